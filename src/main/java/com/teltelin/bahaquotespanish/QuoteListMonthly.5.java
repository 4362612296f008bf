package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuoteListMonthly extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

	ProgressDialog proDialog;
	String eid;
	String store, userid, emailid;
	String eMesage;
	String eSubject;
	DataBaseHandler dataBaseHandler;
	String quoteid;
	String taxservice;
	String invoiceLocationxml = "", Terimappingxml = "",
			salesTerixml = "";
	Locale myLocale;
	String lang;
	String searchintent="";
	String searchword,filter="",passData="";
	String monthStartDate="",monthEndDate="";
	int  totInv;

	private class SendMailTask extends AsyncTask<Message, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected Void doInBackground(Message... messages) {
			try {
				// Only the first message is sent; a send failure is printed and otherwise ignored.
				Transport.send(messages[0]);
			} catch (MessagingException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * Builds taxservice as a JSON object {"Taxes":[...]}, with one entry per tax row of the
	 * current quoteid. Empty tax amounts become "0.00", and inclusive flags become "1" only for
	 * the exact string "true", otherwise "0".
	 */
	public void taxData() {
		taxservice = "";
		JSONArray edprdarr = new JSONArray();
		Cursor salesQuotesValue = dataBaseHandler
				.getSalesQuotesValue(quoteid);
		// The rows are read by position, and moveToNext runs at the end of each pass. A
		// JSONException skips only that row's entry, but the cursor still advances.
		if (salesQuotesValue.getCount() != 0) {
			for (int i = 0; i < salesQuotesValue.getCount(); i++) {
				JSONObject edprdjobSuper = new JSONObject();
				try {

					edprdjobSuper.put("TaxName1", salesQuotesValue
							.getString(salesQuotesValue
									.getColumnIndex("TaxName")));
					String Tax1 = salesQuotesValue.getString(salesQuotesValue
							.getColumnIndex("SalesTax"));
					// isEmpty throws if the column value is null, because getString can return
					// null for SQL NULL.
					if (Tax1.isEmpty()) {
						edprdjobSuper.put("Tax1", "0.00");
					} else {
						edprdjobSuper.put("Tax1", Tax1);
					}
					String Inclusive = salesQuotesValue
							.getString(salesQuotesValue
									.getColumnIndex("Inclusive"));
					if (Inclusive.equals("true")) {
						edprdjobSuper.put("Inclusive", "1");
					} else {
						edprdjobSuper.put("Inclusive", "0");
					}
					edprdjobSuper.put("TaxName2", salesQuotesValue
							.getString(salesQuotesValue
									.getColumnIndex("TaxName2")));
					String Tax2 = salesQuotesValue.getString(salesQuotesValue
							.getColumnIndex("Tax2"));
					if (Tax2.isEmpty()) {
						edprdjobSuper.put("Tax2", "0.00");
					} else {
						edprdjobSuper.put("Tax2", Tax2);
					}
					String Inclusive2 = salesQuotesValue
							.getString(salesQuotesValue
									.getColumnIndex("Inclusive2"));
					if (Inclusive2.equals("true")) {
						edprdjobSuper.put("Inclusive2", "1");
					} else {
						edprdjobSuper.put("Inclusive2", "0");
					}
					edprdjobSuper.put("TaxName3", salesQuotesValue
							.getString(salesQuotesValue
									.getColumnIndex("TaxName3")));
					String Tax3 = salesQuotesValue.getString(salesQuotesValue
							.getColumnIndex("Tax3"));
					if (Tax3.isEmpty()) {
						edprdjobSuper.put("Tax3", "0.00");
					} else {
						edprdjobSuper.put("Tax3", Tax3);
					}
					String Inclusive3 = salesQuotesValue
							.getString(salesQuotesValue
									.getColumnIndex("Inclusive3"));
					if (Inclusive3.equals("true")) {
						edprdjobSuper.put("Inclusive3", "1");
					} else {
						edprdjobSuper.put("Inclusive3", "0");
					}
					edprdjobSuper.put("TaxType", salesQuotesValue
							.getString(salesQuotesValue
									.getColumnIndex("TaxType")));
					edprdarr.put(edprdjobSuper);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				salesQuotesValue.moveToNext();
			}
		}

		JSONObject edprddis = new JSONObject();
		try {
			System.out.println(edprdarr);
			edprddis.put("Taxes", edprdarr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// taxservice is reset to "" at the start and always ends as the JSON text, even when no
		// rows exist, e.g. {"Taxes":[]}.
		taxservice = edprddis.toString();

	}

	/**
	 * Builds the message on the caller's thread but sends it through SendMailTask, because
	 * Transport.send does network I/O. Address and encoding failures are only logged, and nothing
	 * is sent.
	 */
	private void sendMail(String email, String subject, String messageBody) {
		Session session = createSessionObject();

		try {

			Message message = createMessage(email, subject, messageBody, session);
			new SendMailTask().execute(message);

		} catch (AddressException e) {
			e.printStackTrace();
		} catch (MessagingException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	private Message createMessage(String email, String subject,
			String messageBody, Session session) throws MessagingException,
			UnsupportedEncodingException {
		Message message = new MimeMessage(session);
		message.setFrom(new InternetAddress("info@sample-mail.example","BahaQuote"));

		// The recipient address is also used as its display name.
		message.addRecipient(Message.RecipientType.TO, new InternetAddress(
				email, email));
		message.addRecipient(Message.RecipientType.CC, new InternetAddress("",
				""));
		message.setSubject(subject);
		message.setText(messageBody);

		return message;

	}

	/**
	 * The session authenticates with SMTP over STARTTLS on port 25; the Authenticator supplies the
	 * fixed credentials on each connection.
	 */
	private Session createSessionObject() {
		Properties properties = new Properties();
		properties.put("mail.smtp.auth", "true");
		properties.put("mail.smtp.starttls.enable", "true");
		properties.put("mail.smtp.host", "smtpout.secureserver.net");
		properties.put("mail.smtp.port", "25");

		return Session.getInstance(properties, new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication("info@sample-mail.example",
						"YOUR_SMTP_PASSWORD");
			}
		});
	}

	public static boolean isValid(String email) {
		String EMAIL_STRING = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		Pattern r = Pattern.compile(EMAIL_STRING, Pattern.CASE_INSENSITIVE);
		Matcher m = r.matcher(email);
		if (m.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This opens the SMS app with a prefilled number and body; nothing is sent by the code itself.
	 * A toast is shown only when no activity can handle the intent.
	 */
	protected void sendSMS() {
		Log.i("Send SMS", "");
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);

		smsIntent.setData(Uri.parse("smsto:"));
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.putExtra("address", new String("12345"));
		smsIntent.putExtra("sms_body", "Thank you ");

		try {
			startActivity(smsIntent);
			Log.i("Finished sending SMS...", "");
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getActivity(), "SMS faild, please try again later.",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Reports a sync problem by mail to the fixed eid address; store, userid and emailid are put
	 * into the body as they currently stand, including null.
	 */
	public void mMail(String emailby) {
		eid = "android@dev-team.example";
		String[] TO = { eid,"info@sample-mail.example" };
		eSubject = "BahaQuote";
		eMesage = "Sync Problem  from Store-ID: " + store + ", and User-ID : "
				+ userid + "\n" + "User email-id. is " + emailid + "\n"
				+ "Problem on sync  : " + emailby + "\n"
				+ "BahaQuote Regards," + "\n" + "BahaQuote Team" + "\n"
				+ "www.product-site.example" + "\n";
		sendMail(eid, eSubject, eMesage);
	}

	/**
	 * The stored language code under "key_name5" in the "MyLang" preferences becomes the resource
	 * locale. When nothing is stored, a fixed default locale is applied. Either branch changes the
	 * shared Resources configuration, so strings loaded afterwards follow it.
	 */
	public void setlang() {
		SharedPreferences pref = getActivity().getSharedPreferences("MyLang",
				getActivity().MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		lang = pref.getString("key_name5", null);
		if (lang != null) {
			myLocale = new Locale(lang);
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);

		} else {

			myLocale = new Locale("en_us");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);

		}
	}

	    @Override
	    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	        inflater.inflate(R.menu.new_stimate_menu, menu);
	        super.onCreateOptionsMenu(menu, inflater);
	        SearchManager searchManager = (SearchManager) 
	        getActivity().getSystemService(Context.SEARCH_SERVICE); 
	        SearchView searchView = (SearchView) menu.findItem(R.id.action_search_estimate).getActionView();  
	        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));  
	        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {  
	            @Override
	            public boolean onQueryTextSubmit(String query) {
	            	try {
	            		searchword= query.toString();
	            		boolean exp2=false,exp1=false;
	            		exp2 = searchword.contains("Q");
						exp1 = searchword.contains("q");
						if(exp2){
							String editTextValue2 = searchword.replace("Q", "");
							searchword=editTextValue2;
						}
						if(exp1){
							String editTextValue1 = searchword.replace("q", "");
							searchword=editTextValue1;
						}
	            		System.out.print("searchword :"+searchword);
	            		searchintent="search";
	            		onResume();
	            	} catch (Exception e) {
	            		e.printStackTrace();
	            	}  
	            	return false;  
	            }  
	            @Override
	            public boolean onQueryTextChange(String newText) {  
	                return false;  
	            }  
	        });  
	        searchView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
	            		boolean exp2=false,exp1=false;
	            		exp2 = searchword.contains("Q");
						exp1 = searchword.contains("q");
						if(exp2){
							String editTextValue2 = searchword.replace("Q", "");
							searchword=editTextValue2;
						}
						if(exp1){
							String editTextValue1 = searchword.replace("q", "");
							searchword=editTextValue1;
						}
	            		System.out.print("searchword :"+searchword);
	            		searchintent="search";
	            		onResume();
	            	} catch (Exception e) {
	            		e.printStackTrace();
	            	}  	
				}
			});
	    } 

	
	/**
	 * mkdirs returns false both on failure and when the directory already exists, so the error log
	 * also appears on every call after the first. The File is returned either way.
	 */
	public File getAlbumStorageDir(String albumName) {
		File file = new File(Environment.getExternalStoragePublicDirectory(
				"/bahaquote/"), albumName);
		if (!file.mkdirs()) {
			Log.e("SignaturePad", "Directory not created");
		}
		return file;
	}

	/**
	 * Builds invoiceLocationxml as {"InvoiceLocation":[...]} from the location rows of quoteid.
	 * Each row's local QuoteID is swapped for the sale's SQSyncId, or "" when no sale is found.
	 */
	public void InvoiceLocationXML() {
		invoiceLocationxml = "";
		JSONArray InvoiceLocationarr = new JSONArray();
		Cursor invloc = dataBaseHandler.MailSalLocation(quoteid);
		if (invloc.getCount() != 0) {
			for (int i = 0; i < invloc.getCount(); i++) {
				JSONObject InvoiceLocationjosn = new JSONObject();
				try {
					InvoiceLocationjosn.put("LOID", invloc.getString(invloc
							.getColumnIndex("LOID")));
					// This local quoteid hides the field of the same name, so the lookup uses the
					// row's own QuoteID column.
					String quoteid = invloc.getString(invloc
							.getColumnIndex("QuoteID"));
					Cursor salesQuteid = dataBaseHandler
							.getSalesQuteid(quoteid);
					// The lookup cursor is read without moving it, which relies on getSalesQuteid
					// returning a cursor already placed on its first row.
					if (salesQuteid.getCount() != 0) {
						InvoiceLocationjosn
								.put("QuoteID",
										salesQuteid.getString(salesQuteid
												.getColumnIndex("SQSyncId")));
					} else {
						InvoiceLocationjosn.put("QuoteID", "");
					}

					InvoiceLocationjosn.put("longitude", invloc.getString(invloc
							.getColumnIndex("longitude")));
					InvoiceLocationjosn.put("latitude", invloc.getString(invloc
							.getColumnIndex("latitude")));
					InvoiceLocationjosn.put("Address", invloc.getString(invloc
							.getColumnIndex("Address")));
					InvoiceLocationjosn.put("StoreID", invloc.getString(invloc
							.getColumnIndex("StoreID")));
					InvoiceLocationjosn.put("UserID", invloc.getString(invloc
							.getColumnIndex("UserID")));
					InvoiceLocationjosn.put("SyncStatus",
							invloc.getString(invloc
									.getColumnIndex("SyncStatus")));
					InvoiceLocationjosn.put("SyncType", invloc.getString(invloc
							.getColumnIndex("SyncType")));
					InvoiceLocationjosn.put("LocationSyncID",
							invloc.getString(invloc
									.getColumnIndex("LocationSyncID")));
					InvoiceLocationjosn.put("CreateDate",
							invloc.getString(invloc
									.getColumnIndex("CreateDate")));
					InvoiceLocationjosn.put("IsDeleted", invloc.getString(invloc
							.getColumnIndex("IsDeleted")));

					InvoiceLocationarr.put(InvoiceLocationjosn);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				invloc.moveToNext();
			}
		}

		JSONObject InvoiceLocationjson2 = new JSONObject();
		try {
			System.out.println(InvoiceLocationarr);
			InvoiceLocationjson2.put("InvoiceLocation", InvoiceLocationarr);
		} catch (Exception e) {
			// A failure while wrapping the array is reported by mail with the exception text, and
			// the (possibly empty) object is still serialized.
			mMail(String.valueOf(e));
			e.printStackTrace();
		}

		invoiceLocationxml = InvoiceLocationjson2.toString();
	}

	/**
	 * Builds salesTerixml as {"SalesTerritory":[...]} from every offline row returned for the
	 * "SalesTerritory" table, one JSON object per row.
	 */
	public void SalesTerritoryUploadXML() {
		salesTerixml = "";
		JSONArray SalesTerarr = new JSONArray();
		Cursor terr = dataBaseHandler
				.SyncAllOfflineSalesTerritory("SalesTerritory");
		if (terr.getCount() != 0) {
			for (int i = 0; i < terr.getCount(); i++) {
				JSONObject salesTeriject = new JSONObject();
				try {
					salesTeriject.put("TerID", terr.getString(terr
							.getColumnIndex("TerID")));
					salesTeriject.put("StoreID", terr.getString(terr
							.getColumnIndex("StoreID")));
					salesTeriject.put("UserID", terr.getString(terr
							.getColumnIndex("UserID")));
					salesTeriject.put("TerName", terr.getString(terr
							.getColumnIndex("TerName")));
					salesTeriject.put("SyncStatus", terr.getString(terr
							.getColumnIndex("SyncStatus")));
					salesTeriject.put("TerSyncID", terr.getString(terr
							.getColumnIndex("TerSyncID")));
					salesTeriject.put("CreateDate", terr.getString(terr
							.getColumnIndex("CreateDate")));
					salesTeriject.put("isDeleted", terr.getString(terr
							.getColumnIndex("isDeleted")));
					salesTeriject.put("SyncType", terr.getString(terr
							.getColumnIndex("SyncType")));
					salesTeriject.put("Terlatitude", terr.getString(terr
							.getColumnIndex("Terlatitude")));
					salesTeriject.put("Terlongitude", terr.getString(terr
							.getColumnIndex("Terlongitude")));

					SalesTerarr.put(salesTeriject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				terr.moveToNext();
			}
		}

		JSONObject salesTeriject1 = new JSONObject();
		try {
			System.out.println(SalesTerarr);
			salesTeriject1.put("SalesTerritory", SalesTerarr);
		} catch (Exception e) {
			mMail(String.valueOf(e));
			e.printStackTrace();
		}

		salesTerixml = salesTeriject1.toString();
	}

	/**
	 * Builds Terimappingxml as {"TerritoryCustomerMapping":[...]}. Local TerID and CustID values
	 * are swapped for their TerSyncID and CustSyncId, or "" when the lookup finds nothing.
	 */
	public void TerritoryCustomerMappingUploadXML() {
		Terimappingxml = "";
		JSONArray TerritoryMaparr = new JSONArray();
		Cursor tmaping = dataBaseHandler
				.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
		if (tmaping.getCount() != 0) {
			for (int i = 0; i < tmaping.getCount(); i++) {
				JSONObject TerMappingJson = new JSONObject();
				try {
					TerMappingJson.put("TerMapID", tmaping.getString(tmaping
							.getColumnIndex("TerMapID")));
					TerMappingJson.put("StoreID", tmaping.getString(tmaping
							.getColumnIndex("StoreID")));
					TerMappingJson.put("UserID", tmaping.getString(tmaping
							.getColumnIndex("UserID")));
					String terid = tmaping.getString(tmaping
							.getColumnIndex("TerID"));
					Cursor salesterID = dataBaseHandler.getSaleTeriID(terid);
					if (salesterID.getCount() != 0) {
						TerMappingJson.put("TerID", salesterID.getString(salesterID
								.getColumnIndex("TerSyncID")));
					} else {
						TerMappingJson.put("TerID", "");
					}

					String customerid = tmaping.getString(tmaping
							.getColumnIndex("CustID"));
					Cursor customer = dataBaseHandler
							.getCustomerValue(customerid);
					if (customer.getCount() != 0) {
						TerMappingJson.put("CustID", customer.getString(customer
								.getColumnIndex("CustSyncId")));
					} else {
						TerMappingJson.put("CustID", "");
					}

					TerMappingJson.put("SyncStatus", tmaping.getString(tmaping
							.getColumnIndex("SyncStatus")));
					TerMappingJson.put("TerMapSyncID", tmaping.getString(tmaping
							.getColumnIndex("TerMapSyncID")));
					TerMappingJson.put("CreateDate", tmaping.getString(tmaping
							.getColumnIndex("CreateDate")));
					TerMappingJson.put("isDeleted", tmaping.getString(tmaping
							.getColumnIndex("isDeleted")));
					TerMappingJson.put("SyncType", tmaping.getString(tmaping
							.getColumnIndex("SyncType")));

					TerritoryMaparr.put(TerMappingJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				tmaping.moveToNext();
			}
		}

		JSONObject TerMappingJson1 = new JSONObject();
		try {
			System.out.println(TerritoryMaparr);
			TerMappingJson1.put("TerritoryCustomerMapping", TerritoryMaparr);
		} catch (Exception e) {
			mMail(String.valueOf(e));
			e.printStackTrace();
		}

		Terimappingxml = TerMappingJson1.toString();
	}

	/**
	 * The list indexes 0, 1 and 2 map to the sort keys CusName, CreateDate and Amount. Reordering
	 * the list means changing the switch cases with it.
	 */
	public void ShowAlertDialogWithListview() {
	
        List<String> list = new ArrayList<String>();
        list.add(getString(R.string.customername));
        list.add(getString(R.string.currentdateone));
        list.add(getString(R.string.amount));
        final CharSequence[] Report = list.toArray(new String[list.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.sort));
        builder.setItems(Report, new DialogInterface.OnClickListener() {
 
            @Override
            public void onClick(DialogInterface dialog, int item) {
                String selectedText = Report[item].toString();  //Selected item in listview
                switch (item) {
                case 0:
                	// filter and passData are set before onResume, which then reloads the list
                	// with the chosen sort.
                	filter="choice";
                	passData="CusName";
                	onResume();
                	dialog.dismiss();
                	break;
                case 1:
                	filter="choice";
                	passData="CreateDate";
                	onResume();
                	dialog.dismiss();
                	break;
                case 2:
                	filter="choice";
                   	passData="Amount";
                	onResume();
                	dialog.dismiss();
                	break;
                }
            }
        });
        builder.create().show();
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case R.id.sort:
			ShowAlertDialogWithListview();
			return true;
	
		
		}
		return false;
	}
	
	/**
	 * Shows the limit dialog with an upgrade button that opens App_Plan. "GotoPaid" is saved as
	 * soon as the dialog is shown, whether or not the user taps upgrade.
	 */
	public void StorerLimit(String title,String message)
	{
	  try {
		  DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			    
			        case DialogInterface.BUTTON_POSITIVE:
			        	try {
							
			        		Intent browserIntent = new Intent(getActivity(),App_Plan.class);
			        		startActivity(browserIntent);
							
						} catch (Exception e) {
							e.printStackTrace();
						}
			      
			             break;    
			        }
			    }
			};
			
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(title);
			builder.setIcon(R.drawable.sync_error1);
			builder.setCancelable(true);
			builder.setMessage(message)
			    .setPositiveButton("Upgrade Account", dialogClickListener)
			    .show();
			
			savePreferences("GotoPaid", "GotoPaid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private void savePreferences(String key, String value) {
	    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
	    SharedPreferences.Editor editor = sharedPreferences.edit();
	    editor.putString(key, value);
	    // commit writes synchronously and returns only when the preference is stored.
	    editor.commit();
	}
	
	// Sets the first and last day of the current month and reads the invoice count for that range.
	public void getCurdata()
	{
		// Month bounds use the default time zone and locale calendar. Only year and month are read
		// from today; the year is never applied, so calStart keeps the current year from its own
		// construction.
		Calendar today = Calendar.getInstance();

        int curYear = today.get(Calendar.YEAR);

        int curMonth = today.get(Calendar.MONTH); 

        Calendar calStart = new GregorianCalendar();
        // Day 1 is set before formatting so startDate is the first of the month, e.g. 2024-03-01
        // when today is 2024-03-17.
        calStart.set(Calendar.MONTH, curMonth);
        calStart.set(Calendar.DAY_OF_MONTH, 1);

        Date startDate = calStart.getTime();

        // Adding one month and then subtracting one day lands on the last day of the current month
        // whatever its length: 03-01 becomes 04-01, then 03-31; for February in a leap year, 02-01
        // becomes 03-01, then 02-29.
        calStart.add(Calendar.MONTH, 1);
        calStart.add(Calendar.DAY_OF_MONTH, -1);

        Date endDate = calStart.getTime();

        // Both bounds are formatted as yyyy-MM-dd strings and passed to getInvCount, so the query
        // compares dates in that text form.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
      
        monthStartDate = formatter.format(startDate);
        
        monthEndDate = formatter.format(endDate);
      
        Cursor cur= dataBaseHandler.getInvCount(monthStartDate, monthEndDate);
        // totInv is left unchanged when the cursor is empty, so it keeps any earlier value.
        // Integer.parseInt throws NumberFormatException if Totinv is not a plain integer.
        if (cur.getCount() != 0) {
			// The loop never moves the cursor, so every pass reads the same row and the last
			// assignment wins.
			for (int i = 0; i < cur.getCount(); i++) {
				totInv=Integer.parseInt(cur.getString(cur.getColumnIndex("Totinv")));
				
			}
        }
       
	}
	
	/**
	 * This offline variant uses a fixed message and adds a Close button; both buttons dismiss the
	 * dialog.
	 */
	public void StorerLimitOffline()
	{
	  try {
		  DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			    
			        case DialogInterface.BUTTON_POSITIVE:
			        	try {
			        			dialog.dismiss();
			        			Intent browserIntent = new Intent(getActivity(),App_Plan.class);
			        			startActivity(browserIntent);
							
							
						} catch (Exception e) {
							e.printStackTrace();
						}
			      
			             break;    
			        
			        case DialogInterface.BUTTON_NEUTRAL:
			        	dialog.dismiss();
			        	break;
			        }
			    }
			};
			
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Upgrade Account");
			builder.setCancelable(true);
			builder.setMessage("Your monthly limit to use Estimate/Invoice has been exceed, please upgrade your account!")
			    .setPositiveButton("Upgrade", dialogClickListener).setNeutralButton("Close",dialogClickListener)
			    .show();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	/**
	 * onPreExecute shows a non-cancelable spinner in proDialog. doInBackground does nothing and
	 * returns null, and there is no onPostExecute, so nothing here dismisses the dialog.
	 */
	class ShareEstimatePDF extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

	}
}

/*
 * Lists locally stored purchase orders and lets the user edit, delete, mail or download one of
 * them. On each resume, DataBaseHandler.getPOAllValue(order) is read, and each row becomes a
 * PO_model shown through POProlistviewAdapter. Tapping a row copies that order's columns into the
 * get* fields and builds its item JSON into poxml, then opens an options dialog. Mail and PDF
 * requests post those fields to appurl.getPOmail() with Action EMAIL or PDFURL. On a "200" reply,
 * the ids the server returns are written back as sync status "I". Every option reads state left by
 * the last tap, so onItemClick must run before any of the tasks it starts.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own list item listener. The click and touch callbacks exist only to satisfy the
 * implemented interfaces; neither acts on the event.
 */
public class POCancelFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,View.OnTouchListener{

	/**
	 * Root layout inflated in onCreateView. Being static, one value is shared by every instance of
	 * this fragment, and each new inflation replaces it.
	 */
	public static View view;
	ListView listV;
	TextView tx_hide;
	/**
	 * Replaced by each task's onPreExecute with a new spinner, so dismiss calls reach whichever
	 * dialog the current task showed.
	 */
	ProgressDialog proDialog;
	DataBaseHandler dataBaseHandler;
	/**
	 * A new client is created in each network task's doInBackground. On a failed or unreadable
	 * reply, onPostExecute shuts down its connection manager.
	 */
	HttpClient httpClient;
	/**
	 * Response body written by both network tasks. The list, delete and edit tasks do no
	 * background work and just return this field unchanged.
	 */
	String result;
	Context context;
	
	/**
	 * Prefix for list row numbers, so a PONo of 15 is shown as "PO :15".
	 */
	String po = "PO :";
	
	/**
	 * Shared scratch fields. loadPreferences fills the preference values and customerDetails fills
	 * the store settings. PODataMail fills the per-product values and the mail handler fills the
	 * text* fields.
	 */
	String emailid,store,userid,currency,format,thoushand,emailId="", storeNm="",phoneNo="",
			Url="",street="",city="",state="",country="",zipCode="",taxName="",taxAmntPer="",curNm="",
			saleTaxAmnt="",MeasureMent="",procode,posellingprice="",textfrom="",textto="",textcc="",textsub="",textmain="",
		    pdescription,createdDate,modifiedDate,actualProductPrice,Stock,Inventory,prodSyncId,VendorID,dateformat,place,
		    strval="yes",mobno,usercode,logintype,poxml,emailto;
	
	/**
	 * Result of the mail form checks. It is reset to true on each Mail press before the fields are
	 * tested in turn.
	 */
	Boolean isValid = true;
	App_Url appurl = App_Url.getInstance();
	
	/**
	 * These lists are replaced with new ArrayLists by Task6 and passed to the detail screen as
	 * extras. Entries at the same index describe the same item row.
	 */
	List<String> QuoteProductid = new ArrayList<String>();
	List<String> Productgrandtotal  = new ArrayList<String>();
	public String[] Products1 = new String[200];
	
	List<String> Productcode  = new ArrayList<String>();
	List<String> PnEId  = new ArrayList<String>();
	List<String> Productid  = new ArrayList<String>();
	List<String> Productname  = new ArrayList<String>();
	List<String> Productnote  = new ArrayList<String>();
	List<String> Productqty  = new ArrayList<String>();
	List<String> Producttax  = new ArrayList<String>();
	List<String> Productprice  = new ArrayList<String>();
	List<String> Productidnew  = new ArrayList<String>();
	List<String> Productqtynew  = new ArrayList<String>();
	/**
	 * Number of item rows found by Task6 for the selected order. It keeps its previous value when
	 * the query returns no rows.
	 */
	int prono;
	/**
	 * Backing list of the adapter. onResume recreates it and Taskinvoicelist appends one entry per
	 * stored order.
	 */
	List<PO_model> rowItems;
	/**
	 * As a boolean field it starts false. QuoteDownloadPDFTask opens the returned link only while
	 * it is false.
	 */
	boolean statusDownload;
	POProlistviewAdapter adapter;
	/**
	 * check is "Yes" while the SMS box is ticked. order is passed to getPOAllValue both when
	 * listing and when resolving a tapped row, so both read the same row order and a tapped
	 * position matches the row shown.
	 */
	String check = "No", order = "C",searchintent = "";
	

	/**
	 * Snapshot of the tapped order's columns, filled by onItemClick. The mail, PDF, delete and
	 * edit paths read these later, and each holds "" until a row has been tapped.
	 */
	String gettaxname = "",getautoid = "",getpoid = "",getstoreid = "",getpno = "",getpodate = "",getdelvydate = "",
			getstorename = "",getstoremail = "",getbilladd = "",getbilcity = "",getbilstate = "",getbilzip = "",
			getbilcountry = "",getshipadd = "",getshipcity = "",getshipstate = "",getshipzip = "",
			getshipcountry = "",getlogo = "",getvendorid = "",getvname = "",getvcompny = "",getvenail = "",
			getvaddress = "",getvcity = "",getvstate = "",getvzip = "",getvcountry = "",getvphone = "",
			getnotes = "",getsubtotal = "",gettaxrate = "",gettaxamount = "",getdiscount = "",getgrandtotal = "",
			getstatus = "",getcreatedate = "",getcreateby = "",getmodiby = "",getmodidate = "",getisdeleted = "",
			getposyncid = "",getcurrency = "",getSyncstatus = "",getSynctype = "",getshipreq = "",getweb = "",
			getshiptotal = "";
	
	/**
	 * Inflates the list layout, finds its views, reads preferences and opens the database. The
	 * list itself is loaded later in onResume.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// With no parent container there is no view to show, so no layout is inflated.
		if(container == null) { return null; }
		view = (LinearLayout)inflater.inflate(R.layout.ragment_pro, container, false);
		
		tx_hide = (TextView)view.findViewById(R.id.tv_hide);
		listV = (ListView)view.findViewById(R.id.list_process);
	    proDialog = new ProgressDialog(getActivity());
	    
	    // Preferences must be read before onResume starts the list task. Its onPostExecute reads
	    // format, thoushand, place, logintype and usercode.
	    loadPreferences();

		dataBaseHandler = new DataBaseHandler(getActivity());
		// Keeps the handler returned by open(), and every later query goes through it.
		dataBaseHandler = dataBaseHandler.open();
		
		listV.setOnItemClickListener(POCancelFragment.this);
		
		return view;
	}
	
	private void loadPreferences() {
		
		SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(getActivity());
		
		emailid = prefs.getString("useremail", null);
		store = prefs.getString("storeid", null);
		userid = prefs.getString("userid", null);
		currency = prefs.getString("currency", null);
		format = prefs.getString("format", null);
		thoushand = prefs.getString("thoushand", null);
		place = prefs.getString("place", null);
		dateformat = prefs.getString("dateformat", null);
		logintype = prefs.getString("logintype", null);
		usercode = prefs.getString("usercode", null);
	}

	/**
	 * Required by View.OnClickListener; the body takes no action.
	 */
	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Starts the list task and then installs a fresh empty list and adapter. onPostExecute is
	 * posted to the main thread and cannot run until onResume returns, so the rows always land in
	 * the new rowItems. Invoicedeletetask also calls this method directly to reload after a
	 * delete.
	 */
	public void onResume() {
		super.onResume();
		
		try {

			new Taskinvoicelist().execute(store,userid);

			// A new list per resume drops the rows of the previous load, so returning to the
			// screen does not show each order twice.
			rowItems = null;
			rowItems = new ArrayList<PO_model>();
			
			adapter = new POProlistviewAdapter(getActivity(),R.layout.po_row_list, rowItems);
			listV.setAdapter(adapter);
			listV.setOnItemClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	
	// Fills the list with the stored purchase orders
	class Taskinvoicelist extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
		}

		@Override
		protected String doInBackground(String... arg0) {

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			
			System.out.println("onpost");
			Cursor cursor = null;
			try {

				if (!searchintent.equals("search")) {
					cursor = dataBaseHandler.getPOAllValue(order);
				}

				// No moveToFirst is called, so the loop relies on getPOAllValue returning a cursor
				// already on its first row. It advances one row per pass with moveToNext.
				if (cursor.getCount() != 0) {
					tx_hide.setVisibility(View.GONE);
					for (int i = 0; i < cursor.getCount(); i++) {

						PO_model pm= new PO_model();

						if (logintype.equals("SuperAdmin")) {
							String allData = cursor.getString(cursor.getColumnIndex("CreatedBy"));
							
						} else {
							pm.setOrderno(usercode + cursor.getString(cursor.getColumnIndex("PONo")));
						}
						// This call replaces whatever the branches above set, so each row's number
						// reads the po prefix followed by PONo.
						pm.setOrderno(po+ cursor.getString(cursor.getColumnIndex("PONo")));
						String podate = cursor.getString(cursor.getColumnIndex("PODate"));
						String DM = cursor.getString(cursor.getColumnIndex("DM"));
						pm.setOrderdate(DM);
						String delvdate = cursor.getString(cursor.getColumnIndex("DeliveryDate"));
						pm.setOrdername(cursor.getString(cursor.getColumnIndex("VendorName")));
						pm.setOrdercurrency(cursor.getString(cursor.getColumnIndex("Currency")));
						// GrandTotal is formatted with the user's number format, thousands
						// separator and decimal places taken from preferences.
						pm.setOrdertotal(FormatList.numberformat(cursor.getString(cursor.getColumnIndex("GrandTotal")),format,thoushand,place));
						pm.setOrderdate(DM);
						
						// A delivery date that is empty or only whitespace counts as missing and
						// falls through to the computed due date.
						if(!delvdate.trim().equalsIgnoreCase("")){
							pm.setOrderduedate(delvdate);
						}else{
							// Without a delivery date the due date is 30 days after the order date
							SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
							Calendar c1 = Calendar.getInstance();
							// PODate must match MM/dd/yyyy. Calendar.add rolls over months and
							// years, so an order dated day 15 of a 31-day month gets a due date of
							// day 14 of the next month. A date that fails to parse throws and
							// leaves the loop, so later rows are not added.
							c1.setTime(df.parse(podate));
							c1.add(Calendar.DATE, 30);
							String ddate1 = df.format(c1.getTime());
							pm.setOrderduedate(ddate1);
						}
						pm.setOrdercompany(cursor.getString(cursor.getColumnIndex("VendorName")));
						pm.setOrderstatus("");
						pm.setOrderformat(format);
						pm.setOrderdateformat(dateformat);
						rowItems.add(pm);
						cursor.moveToNext();
					}

				} else {
					System.out.println("no");
					tx_hide.setVisibility(View.VISIBLE);

				}
				// Setting the adapter again makes the ListView redraw from rowItems, which was
				// filled after onResume first set the adapter.
				listV.setAdapter(adapter);
			

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}
	}
	
	/**
	 * Reloads the same query, copies the row at the tapped position into the get* fields and
	 * builds poxml for it. It then shows the options dialog, which appears even when loading
	 * fails.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
		Cursor cursor = null;

		try{

			if(searchintent.equals("search")){
				System.out.println("search list");
			}else{
				System.out.println("general list");
				cursor = dataBaseHandler.getPOAllValue(order);
			}


			// Reads the fields of the clicked purchase order
			if(cursor.getCount()!=0){
				// Walks every row and copies fields only when the index equals position. The
				// cursor must be on its first row and in the same order as the list for the right
				// order to be picked.
				for (int i = 0; i < cursor.getCount(); i++) {
					if(i == position){


						getautoid = cursor.getString(cursor.getColumnIndex("Autoid"));

						getpoid = cursor.getString(cursor.getColumnIndex("PoID"));
						getstoreid = cursor.getString(cursor.getColumnIndex("StoreID"));
						getpno = cursor.getString(cursor.getColumnIndex("PONo"));
						getpodate = cursor.getString(cursor.getColumnIndex("PODate"));
						getdelvydate = cursor.getString(cursor.getColumnIndex("DeliveryDate"));
						getstorename = cursor.getString(cursor.getColumnIndex("StoreName"));
						getstoremail = cursor.getString(cursor.getColumnIndex("StoreEmail"));
						getbilladd = cursor.getString(cursor.getColumnIndex("BillingAddress"));
						getbilcity = cursor.getString(cursor.getColumnIndex("BillingCity"));
						getbilstate = cursor.getString(cursor.getColumnIndex("BillingState"));
						getbilzip = cursor.getString(cursor.getColumnIndex("BillingZipCode"));
						getbilcountry = cursor.getString(cursor.getColumnIndex("BillingCountry"));
						getshipadd = cursor.getString(cursor.getColumnIndex("ShippingAddress"));
						getshipcity = cursor.getString(cursor.getColumnIndex("ShippingCity"));
						getshipstate = cursor.getString(cursor.getColumnIndex("ShippingState"));
						getshipzip = cursor.getString(cursor.getColumnIndex("ShippingZipCode"));
						getshipcountry = cursor.getString(cursor.getColumnIndex("ShippingCountry"));
						getlogo = cursor.getString(cursor.getColumnIndex("Logo"));
						getvendorid = cursor.getString(cursor.getColumnIndex("VendorID"));
						getvcompny = cursor.getString(cursor.getColumnIndex("VendorName"));
						getvenail = cursor.getString(cursor.getColumnIndex("VEmail"));
						getvphone = cursor.getString(cursor.getColumnIndex("VPhone"));
						getvaddress = cursor.getString(cursor.getColumnIndex("VAddress"));
						getvcity = cursor.getString(cursor.getColumnIndex("VCity"));
						getvzip = cursor.getString(cursor.getColumnIndex("VZip"));
						getvstate = cursor.getString(cursor.getColumnIndex("VState"));
						getvcountry = cursor.getString(cursor.getColumnIndex("VCountry"));
						getnotes = cursor.getString(cursor.getColumnIndex("Notes"));
						getsubtotal = cursor.getString(cursor.getColumnIndex("SubTotal"));
						gettaxname =  cursor.getString(cursor.getColumnIndex("TaxName"));
						gettaxrate =  cursor.getString(cursor.getColumnIndex("TaxRate"));
						gettaxamount = cursor.getString(cursor.getColumnIndex("TaxAmount"));
						getdiscount = cursor.getString(cursor.getColumnIndex("Discount"));
						getgrandtotal = cursor.getString(cursor.getColumnIndex("GrandTotal"));
						getstatus = cursor.getString(cursor.getColumnIndex("Status"));
						getcreatedate = cursor.getString(cursor.getColumnIndex("CreateDate"));
						getcreateby = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						getmodiby = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
						getmodidate = cursor.getString(cursor.getColumnIndex("ModifyDate"));
						getisdeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
						getposyncid = cursor.getString(cursor.getColumnIndex("POSyncId"));
						getcurrency = cursor.getString(cursor.getColumnIndex("Currency"));
						getSyncstatus = cursor.getString(cursor.getColumnIndex("SyncStatus"));
						getSynctype = cursor.getString(cursor.getColumnIndex("SyncType"));
						getshipreq = cursor.getString(cursor.getColumnIndex("ShippingAddressRequired"));
						getweb = cursor.getString(cursor.getColumnIndex("WebURL"));
						getshiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));


					}
					cursor.moveToNext();
				}

				// Runs once, after the walk, with the tapped row's Autoid. If no index matched,
				// getautoid still holds the previous tap's value.
				PODataMail(getautoid);

			}


		}catch(Exception e){
			e.printStackTrace();
		}
		// Built whether or not the database read succeeded, so the buttons act on whatever the
		// get* fields hold.
		final Dialog dialogoption = new Dialog(getActivity());

		System.out.println("order :"+order);

		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogoption.setContentView(R.layout.dialog_poprocess);
		Button edit = (Button)dialogoption.findViewById(R.id.editonly);
		Button email = (Button)dialogoption.findViewById(R.id.emailonly);
		Button delete = (Button)dialogoption.findViewById(R.id.deleteonly);
		Button downloadpdf = (Button)dialogoption.findViewById(R.id.downloadpdf);
		Button cancelinvoice = (Button)dialogoption.findViewById(R.id.cancelinvoice);
		// Edit dismisses the options and lets Task6 load the items and open the detail screen.
		edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();

				new Task6().execute();


			}
		});
		// Delete asks for confirmation first. Only the positive button starts Invoicedeletetask;
		// the neutral button just closes the prompt.
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				DialogInterface.OnClickListener dialog = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						switch (which){
							case DialogInterface.BUTTON_POSITIVE:
								dialog.dismiss();

								new Invoicedeletetask().execute();

								break;
							case DialogInterface.BUTTON_NEUTRAL:
								dialog.dismiss();
								break;
						}
					}
				};

				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("Are you sure you want to delete the purchaseorder?").setPositiveButton("Delete", dialog).setNeutralButton("Cancel", dialog).show();

			}
		});
		// customerDetails must run before the PDF task, because that request sends the store email
		// and billing address from the settings row.
		downloadpdf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isOnline()){
					dialogoption.dismiss();
					customerDetails();

					new QuoteDownloadPDFTask().execute();
				}else if(!isOnline()){
					Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
				}

			}
		});
		// Replaces the options dialog with a mail form. The inner dialogoption shadows the outer
		// one, so the listeners below act on the mail form only.
		email.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialogoption.dismiss();

				final Dialog dialogoption = new Dialog(getActivity());
				dialogoption.setContentView(R.layout.po_mail);
				dialogoption.setTitle(R.string.Mail);
				Button mail = (Button)dialogoption.findViewById(R.id.mail);
				Button cancel = (Button)dialogoption.findViewById(R.id.cancel);
				final EditText email_from = (EditText)dialogoption.findViewById(R.id.email_from);
				final EditText email_to = (EditText)dialogoption.findViewById(R.id.email_to);
				final EditText email_CC = (EditText)dialogoption.findViewById(R.id.email_CC);
				final EditText email_subj = (EditText)dialogoption.findViewById(R.id.email_subject);
				final EditText email_mainbox = (EditText)dialogoption.findViewById(R.id.email_main);
				final EditText ph_no = (EditText)dialogoption.findViewById(R.id.Mobile_no);
				final CheckBox sms =(CheckBox)dialogoption.findViewById(R.id.smscheck);

				// Defaults: the subject is the PurchaseOrder string plus the PO number, the sender
				// is the user's email preference and the recipient is the vendor email of the
				// tapped order.
				email_subj.setText(getResources().getString(R.string.PurchaseOrder)+" "+getpno);
				email_from.setText(emailid);
				email_to.setText(getvenail);
				email_mainbox.setText(R.string.mailpo);


				// Toggles check, which the Mail button reads to decide whether a mobile number is
				// required.
				sms.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (sms.isChecked()) {

							Toast.makeText(getActivity(), R.string.smsen, Toast.LENGTH_SHORT).show();
							check ="Yes";
						}

						else {
							check ="No";
							Toast.makeText(getActivity(), R.string.smsdn, Toast.LENGTH_SHORT).show();
							strval="yes";

						}
					}
				});

				mail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// With SMS enabled a mobile number is required
						strval="yes";
						if (check.equals("Yes")) {
							if (ph_no.getText().toString().trim().isEmpty()) {
								strval="no";
							}
						}

						if(strval.equals("yes")){

							// Borders are reset before checking, so a field that was flagged red
							// on an earlier attempt and since filled in loses its red border.
							email_from.setBackgroundResource(R.drawable.border_layout);
							email_to.setBackgroundResource(R.drawable.border_layout);
							email_subj.setBackgroundResource(R.drawable.border_layout);
							email_mainbox.setBackgroundResource(R.drawable.border_layout);
							isValid = true;
							textfrom = email_from.getText().toString().trim();
							textto = email_to.getText().toString().trim();
							textcc = email_CC.getText().toString().trim();
							textsub = email_subj.getText().toString().trim();
							textmain = email_mainbox.getText().toString().trim();
							mobno= ph_no.getText().toString().trim();
							emailto = textto;


							// Fields are tested in order: from, to, subject, body. Each test runs
							// only while isValid is still true, so only the first empty field is
							// flagged and gets a toast.
							if (isValid) {
								if (textfrom.isEmpty()) {
									Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
									email_from.setBackgroundResource(R.drawable.border_layout_red);
									isValid = false;
								} else {
									isValid = true;
								}
							}

							if (isValid) {
								if (textto.isEmpty()) {
									email_to.setBackgroundResource(R.drawable.border_layout_red);
									Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
									isValid = false;
								} else {
									isValid = true;
								}
							}


							if (isValid) {
								if (textsub.isEmpty()) {
									Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
									email_subj.setBackgroundResource(R.drawable.border_layout_red);
									isValid = false;
								} else {
									isValid = true;
								}
							}

							if (isValid) {
								if (textmain.isEmpty()) {
									Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
									isValid = false;
									email_mainbox.setBackgroundResource(R.drawable.border_layout_red);
								} else {
									isValid = true;
								}
							}

							if (isValid) {

								// customerDetails refreshes the store settings, whose storeNm is
								// sent as StoreName in the mail request.
								if (isOnline()) {

									dialogoption.dismiss();
									customerDetails();

									// Argument order matters: QuoteMailTask reads FROM from
									// arg0[0], TO from arg0[1], CC from [2], the subject from [3]
									// and NOTES from [4].
									new QuoteMailTask().execute(textfrom,textto,textcc,textsub,textmain);

									System.out.println("mail result :"+result);

								} else if (!isOnline()) {

									Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();

								}
							}

						}else{
							// The mobile number was missing while SMS is on. check stays "Yes", so
							// the next press still demands a number.
							Toast.makeText(getActivity(), R.string.validMobile , Toast.LENGTH_SHORT).show();
							check="Yes";
						}
					}

				});
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						dialogoption.dismiss();
					}

				});

				dialogoption.show();


			}
		});
		// This button only closes the options dialog.
		cancelinvoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
			}
		});
		dialogoption.show();
	}

	// Builds the JSON of the purchase order items into poxml
	public void PODataMail(String getautoid){
		if(!getautoid.equals("")){
			JSONArray PurchaseOrderItem = new JSONArray();
			Cursor cursor = dataBaseHandler.getPOProductsValue(getautoid);

			// Like the other cursor loops here, this reads from the cursor's current position
			// without moveToFirst and steps with moveToNext.
			if (cursor.getCount() != 0) {

				for(int i = 0;i<cursor.getCount();i++){
					JSONObject PurchaseOrderItem1 = new JSONObject();

					String ProductID = cursor.getString(cursor.getColumnIndex("ProductID"));

					// One product lookup per item row, read at the cursor's current position. Only
					// the first matching row is used.
					Cursor cursor1 = dataBaseHandler.getProductValue(ProductID);

					try {
						pdescription = createdDate = modifiedDate = Stock = Inventory = prodSyncId = procode = actualProductPrice = VendorID = MeasureMent = posellingprice = "";
						if (cursor1.getCount() != 0) {
							pdescription = cursor1.getString(cursor1.getColumnIndex("Description"));
							createdDate = cursor1.getString(cursor1.getColumnIndex("CreatedDate"));
							modifiedDate = cursor1.getString(cursor1.getColumnIndex("ModifiedDate"));
							Stock = cursor1.getString(cursor1.getColumnIndex("Stock"));
							Inventory = cursor1.getString(cursor1.getColumnIndex("Inventory"));
							prodSyncId = cursor1.getString(cursor1.getColumnIndex("ProdSyncId"));
							procode = cursor1.getString(cursor1.getColumnIndex("ProductCode"));
							actualProductPrice = cursor1.getString(cursor1.getColumnIndex("ProductPrice"));
							VendorID = cursor1.getString(cursor1.getColumnIndex("VendorID"));
							MeasureMent =  cursor1.getString(cursor1.getColumnIndex("MeasureMent"));
							posellingprice =  cursor1.getString(cursor1.getColumnIndex("SellingPrice"));
							if(VendorID == null) {
								VendorID = "";
							}
						}

						// The product fields are instance fields, cleared per item. If a product has
						// no matching row in the product table, they are sent empty. A null or empty
						// selling price is sent as "0".
						if(posellingprice == null || posellingprice.isEmpty()){
							posellingprice = "0";
						}

						// On Android, JSONObject.put with a null value removes the key instead of
						// storing null, so a null database value leaves that field out of the
						// item.
						PurchaseOrderItem1.put("SellingPrice", posellingprice);
						PurchaseOrderItem1.put("MeasureMent", MeasureMent);

						PurchaseOrderItem1.put("ProductStock", Stock);
						PurchaseOrderItem1.put("ProductSyncID", prodSyncId);
						PurchaseOrderItem1.put("ProductCode",procode);

						// POID carries the local Autoid of the order, not its PoID column.
						PurchaseOrderItem1.put("POID", getautoid);

						PurchaseOrderItem1.put("POItemID",cursor.getString(cursor.getColumnIndex("POItemID")));
						PurchaseOrderItem1.put("ProductID",cursor.getString(cursor.getColumnIndex("ProductID")));
						PurchaseOrderItem1.put("ProductPrice",cursor.getString(cursor.getColumnIndex("ProductPrice")));

						PurchaseOrderItem1.put("Qty", cursor.getString(cursor.getColumnIndex("Qty")));
						PurchaseOrderItem1.put("Discount", cursor.getString(cursor.getColumnIndex("Discount")));
						PurchaseOrderItem1.put("ProductName", cursor.getString(cursor.getColumnIndex("ProductName")));
						PurchaseOrderItem1.put("PDescription", cursor.getString(cursor.getColumnIndex("PDescription")));
						PurchaseOrderItem1.put("TotalAmount",cursor.getString(cursor.getColumnIndex("TotalAmount")));
						PurchaseOrderItem1.put("IsDeleted",cursor.getString(cursor.getColumnIndex("IsDeleted")));
						PurchaseOrderItem1.put("POItemSyncID",cursor.getString(cursor.getColumnIndex("POItemSyncID")));
						PurchaseOrderItem1.put("SyncStatus",cursor.getString(cursor.getColumnIndex("SyncStatus")));
						PurchaseOrderItem1.put("SyncType",cursor.getString(cursor.getColumnIndex("SyncType")));

						// The try covers a single item, so a JSONException drops only that item
						// and the loop moves on.
						PurchaseOrderItem.put(PurchaseOrderItem1);

					}catch(JSONException e1){
						e1.printStackTrace();
					}
					cursor.moveToNext();

				}

			}

			JSONObject PurchaseOrderItems = new JSONObject();

			try {
				System.out.println(PurchaseOrderItem);
				PurchaseOrderItems.put("PurchaseOrderItem", PurchaseOrderItem);
			}catch(Exception e){
				e.printStackTrace();
			}
			// Both network tasks send this string as the POItemXML form value.
			poxml = PurchaseOrderItems.toString();
			System.out.println("service and time");


		}
	}
	/**
	 * True only when there is an active network and it is both available and connected. A null
	 * active network gives false before its methods are called.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
	}
	/**
	 * Copies the store's settings row into the store fields by column position: 2 email, 3 name, 4
	 * phone, 5 URL, 6 to 10 the address parts, 12 tax name and 14 currency name. These positions
	 * depend on the settings table's column order. With no row, the fields keep their earlier
	 * values.
	 */
	public void customerDetails() {
		Cursor cursor = dataBaseHandler.getSettings(store);

		if (cursor.getCount() != 0) {
			emailId = cursor.getString(2);
			storeNm = cursor.getString(3);
			phoneNo = cursor.getString(4);
			Url = cursor.getString(5);
			street = cursor.getString(6);
			city = cursor.getString(7);
			state = cursor.getString(8);
			country = cursor.getString(9);
			zipCode = cursor.getString(10);
			taxName = cursor.getString(12);
			curNm = cursor.getString(14);
		}
	}


	/**
	 * Returning false leaves the touch event unconsumed, so it reaches other handlers.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}



	// Sends the purchase order by mail through the server
	class QuoteMailTask extends AsyncTask<String, Integer, String> {

		/**
		 * The spinner cannot be cancelled by back or by touching outside, so it stays up until the
		 * task dismisses it.
		 */
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			httpClient = new DefaultHttpClient();
		    // Posts to the same endpoint as the PDF request; the Action value selects what the
		    // server does.
		    HttpPost httpPost = new HttpPost(appurl.getPOmail());

		    try {

		    	Log.e("input is goinig here", "((((((((((((((((((((");

		    	// The capacity of 3 is only a starting size; the list grows to hold every pair
		    	// added below.
		    	List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(3);

				nameValuePair.add(new BasicNameValuePair("Action","EMAIL"));
				nameValuePair.add(new BasicNameValuePair("PoID",getautoid));
				nameValuePair.add(new BasicNameValuePair("StoreID", store));
				nameValuePair.add(new BasicNameValuePair("PONo",getpno));
				nameValuePair.add(new BasicNameValuePair("PODate", getpodate));
				nameValuePair.add(new BasicNameValuePair("DeliveryDate", getdelvydate));
				nameValuePair.add(new BasicNameValuePair("TO", arg0[1]));
				nameValuePair.add(new BasicNameValuePair("FROM", arg0[0]));
				nameValuePair.add(new BasicNameValuePair("CC", arg0[2]));
				nameValuePair.add(new BasicNameValuePair("MSUBJECT", arg0[3]));
				nameValuePair.add(new BasicNameValuePair("NOTES", arg0[4]));

				// StoreName comes from the settings row loaded by customerDetails. StoreEmail is
				// the user's email preference, and billing fields are the tapped order's own
				// columns.
				nameValuePair.add(new BasicNameValuePair("StoreName", storeNm));
				nameValuePair.add(new BasicNameValuePair("StoreEmail",emailid));
				nameValuePair.add(new BasicNameValuePair("BillingAddress",getbilladd));
				nameValuePair.add(new BasicNameValuePair("BillingCity",getbilcity));
				nameValuePair.add(new BasicNameValuePair("BillingState",getbilstate));
				nameValuePair.add(new BasicNameValuePair("BillingZipCode",getbilzip));
				nameValuePair.add(new BasicNameValuePair("BillingCountry",getbilcountry));
				nameValuePair.add(new BasicNameValuePair("ShippingAddress",getshipadd));
				nameValuePair.add(new BasicNameValuePair("ShippingCity",getshipcity));
				nameValuePair.add(new BasicNameValuePair("ShippingState",getshipstate));
				nameValuePair.add(new BasicNameValuePair("ShippingZipCode",getshipzip));
				nameValuePair.add(new BasicNameValuePair("ShippingCountry",getshipcountry));
				// The logo is always sent empty, and IsDeleted below is always "false" whatever
				// the stored value is.
				nameValuePair.add(new BasicNameValuePair("Logo",""));
				nameValuePair.add(new BasicNameValuePair("VendorID",getvendorid));
				nameValuePair.add(new BasicNameValuePair("VendorName",getvcompny));
				nameValuePair.add(new BasicNameValuePair("VEmail",getvenail));
				nameValuePair.add(new BasicNameValuePair("VPhone",getvphone));
				nameValuePair.add(new BasicNameValuePair("VAddress",getvaddress));
				nameValuePair.add(new BasicNameValuePair("VCity",getvcity));
				nameValuePair.add(new BasicNameValuePair("VZip",getvzip));
				nameValuePair.add(new BasicNameValuePair("VState",getvstate));
				nameValuePair.add(new BasicNameValuePair("VCountry",getvcountry));
				nameValuePair.add(new BasicNameValuePair("Notes",getnotes));
				nameValuePair.add(new BasicNameValuePair("SubTotal",getsubtotal));
				nameValuePair.add(new BasicNameValuePair("TaxRate",gettaxrate));
				nameValuePair.add(new BasicNameValuePair("TaxName",	gettaxname));
				nameValuePair.add(new BasicNameValuePair("TaxAmount",gettaxamount));
				nameValuePair.add(new BasicNameValuePair("Discount",getdiscount));
				nameValuePair.add(new BasicNameValuePair("GrandTotal",getgrandtotal));
				nameValuePair.add(new BasicNameValuePair("Status",getstatus));
				nameValuePair.add(new BasicNameValuePair("CreateDate",getcreatedate));
				nameValuePair.add(new BasicNameValuePair("CreatedBy",getcreateby));
				nameValuePair.add(new BasicNameValuePair("ModifiedBy",getmodiby));
				nameValuePair.add(new BasicNameValuePair("ModifyDate",getmodidate));
				nameValuePair.add(new BasicNameValuePair("POItemXML",poxml));

				nameValuePair.add(new BasicNameValuePair("IsDeleted","false"));
				nameValuePair.add(new BasicNameValuePair("POSyncId",getposyncid));
				nameValuePair.add(new BasicNameValuePair("Currency",getcurrency));
				nameValuePair.add(new BasicNameValuePair("SyncStatus",getSyncstatus));
				nameValuePair.add(new BasicNameValuePair("SyncType",getSynctype));
				nameValuePair.add(new BasicNameValuePair("ShippingAddressRequired",getshipreq));
				nameValuePair.add(new BasicNameValuePair("ShippingTotal",getshiptotal));
				nameValuePair.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));

			    System.out.println(nameValuePair);
			    Log.e("pairs are going here", "::::" + nameValuePair);

			    Log.e("pairs are", "pairs" + appurl.getPOmail() + "URL"
					    + nameValuePair);

				// The form is URL-encoded as UTF-8, so non-ASCII names and notes reach the server
				// intact.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update"+response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				StringBuilder builder = new StringBuilder();
				String line;

				// Reads the body line by line and appends a newline after each, so the stored
				// result ends with "\n".
				while ((line = reader.readLine()) != null) {

					builder.append(line + "\n");
				}

				reader.close();
				result = builder.toString();
				System.out.println(result);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);

			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			Log.e("Result is", "result" + result);

			try {
				JSONObject jsonobj = new JSONObject(result);
				String success = jsonobj.getString("success");
				System.out.println(success);

				if (success.equals("200")) {

					System.out.println("yes");

					// getJSONArray throws when the key is absent, which skips to the catch and
					// also skips the later updates and the success screen. Each entry maps a local
					// id to the server's sync id. For example, POID 7 with POSyncId 12 calls
					// UpdatePOSyncStatus(store, "7", "I", "12").
					JSONArray jsonArray = jsonobj.getJSONArray("POReturn");
					if (jsonArray.length() != 0) {
						int length = jsonArray.length();
						for (int j = 0; j < length; j++) {

							JSONObject jsonobject = jsonArray.getJSONObject(j);
							String POSyncId = jsonobject.getString("POSyncId");
							String POID = jsonobject.getString("POID");

							Boolean upResult = dataBaseHandler.UpdatePOSyncStatus(store,POID,"I",POSyncId);
							System.out.println("Email cust upResult :"+upResult);
						}
					}
				}

				if (success.equals("200")) {

					System.out.println("yes");

					// Product ids returned by the server are marked "I" with their sync ids the
					// same way.
					JSONArray jsonArray = jsonobj.getJSONArray("ProductReturn");
					if (jsonArray.length() != 0) {
						int length = jsonArray.length();
						for (int j = 0; j < length; j++) {

							JSONObject jsonobject = jsonArray.getJSONObject(j);
							String Productid = jsonobject.getString("Productid");
							String ProductSyncId = jsonobject.getString("ProductSyncId");

							Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,Productid,"I",ProductSyncId);
							System.out.println("Email Prod upResult :"+upResult);
						}
					}
				}

				if (success.equals("200")) {

					System.out.println("yes");

					// Item rows are marked "I" by POItemID. The returned flag is not read here.
					JSONArray jsonArray = jsonobj.getJSONArray("POItemsReturn");
					if (jsonArray.length() != 0) {
						int length = jsonArray.length();
						for (int j = 0; j < length; j++) {

							JSONObject jsonobject = jsonArray.getJSONObject(j);
							String POItemSyncID = jsonobject.getString("POItemSyncID");
							String POItemID = jsonobject.getString("POItemID");

							dataBaseHandler.UpdatePOITEMSyncStatus(POItemID,"I",POItemSyncID);
						}
					}
				}

				System.out.println(success);

				if (success.equals("200")) {

					System.out.println("yes");
					Toast.makeText(getActivity(),R.string.PurchaseOrderMailedSuccessfully, Toast.LENGTH_SHORT).show();
					proDialog.dismiss();

					// NEW_TASK together with CLEAR_TASK clears the back stack, so the order list
					// becomes the only screen. This activity is then finished.
					Intent intent = new Intent(getActivity(),PurchaseOrderList.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					getActivity().finish();

				} else {
					System.out.println("no");
					// Any reply other than "200" closes the client's connections and asks the user
					// to try again.
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}

			}catch(JSONException e){
				proDialog.dismiss();
				e.printStackTrace();

				httpClient.getConnectionManager().shutdown();
			}

		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

	}



	// Asks the server for the purchase order PDF and opens its link
	class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {


		/**
		 * Same spinner setup as the mail task, titled PurchaseOrder.
		 */
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.PurchaseOrder);
			proDialog.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}
		@Override
		protected String doInBackground(String... arg0) {
			
			httpClient = new DefaultHttpClient();
		    HttpPost httpPost = new HttpPost(appurl.getPOmail());

		    try {
		    	Log.e("input is goinig here", "((((((((((((((((((((");

		    	List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(3);

		    	// Differs from the mail request: there are no TO, FROM, CC, MSUBJECT or TaxName
		    	// fields, and NOTES is the order's own notes. StoreEmail and the billing fields
		    	// come from the settings row loaded by customerDetails.
		    	nameValuePair.add(new BasicNameValuePair("Action","PDFURL"));
			    nameValuePair.add(new BasicNameValuePair("PoID",getautoid));
			    nameValuePair.add(new BasicNameValuePair("StoreID", store));
			    nameValuePair.add(new BasicNameValuePair("PONo",getpno));
			    nameValuePair.add(new BasicNameValuePair("PODate", getpodate));
			    nameValuePair.add(new BasicNameValuePair("DeliveryDate", getdelvydate));
			    nameValuePair.add(new BasicNameValuePair("NOTES", getnotes));
			    nameValuePair.add(new BasicNameValuePair("StoreName", storeNm));
				nameValuePair.add(new BasicNameValuePair("StoreEmail",emailId));
				nameValuePair.add(new BasicNameValuePair("BillingAddress",street));
				nameValuePair.add(new BasicNameValuePair("BillingCity",city));
				nameValuePair.add(new BasicNameValuePair("BillingState",state));
				nameValuePair.add(new BasicNameValuePair("BillingZipCode",zipCode));
				nameValuePair.add(new BasicNameValuePair("BillingCountry",country));
				nameValuePair.add(new BasicNameValuePair("ShippingAddress",getshipadd));
				nameValuePair.add(new BasicNameValuePair("ShippingCity",getshipcity));
				nameValuePair.add(new BasicNameValuePair("ShippingState",getshipstate));
				nameValuePair.add(new BasicNameValuePair("ShippingZipCode",getshipzip));
				nameValuePair.add(new BasicNameValuePair("ShippingCountry",getshipcountry));
				nameValuePair.add(new BasicNameValuePair("Logo",""));
				nameValuePair.add(new BasicNameValuePair("VendorID",getvendorid));
				nameValuePair.add(new BasicNameValuePair("VendorName",getvcompny));
				nameValuePair.add(new BasicNameValuePair("VEmail",getvenail));
				nameValuePair.add(new BasicNameValuePair("VPhone",getvphone));
				nameValuePair.add(new BasicNameValuePair("VAddress",getvaddress));
				nameValuePair.add(new BasicNameValuePair("VCity",getvcity));
				nameValuePair.add(new BasicNameValuePair("VZip",getvzip));
				nameValuePair.add(new BasicNameValuePair("VState",getvstate));
				nameValuePair.add(new BasicNameValuePair("VCountry",getvcountry));
				nameValuePair.add(new BasicNameValuePair("Notes",getnotes));
				nameValuePair.add(new BasicNameValuePair("SubTotal",getsubtotal));
				nameValuePair.add(new BasicNameValuePair("TaxRate",gettaxrate));
				nameValuePair.add(new BasicNameValuePair("TaxAmount",gettaxamount));
				nameValuePair.add(new BasicNameValuePair("Discount",getdiscount));
				nameValuePair.add(new BasicNameValuePair("GrandTotal",getgrandtotal));
				nameValuePair.add(new BasicNameValuePair("Status",getstatus));
				nameValuePair.add(new BasicNameValuePair("CreateDate",getcreatedate));
				nameValuePair.add(new BasicNameValuePair("CreatedBy",getcreateby));
				nameValuePair.add(new BasicNameValuePair("ModifiedBy",getmodiby));
				nameValuePair.add(new BasicNameValuePair("ModifyDate",getmodidate));
				nameValuePair.add(new BasicNameValuePair("POItemXML",poxml));
				nameValuePair.add(new BasicNameValuePair("IsDeleted","false"));
				nameValuePair.add(new BasicNameValuePair("POSyncId",getposyncid));
				nameValuePair.add(new BasicNameValuePair("Currency",getcurrency));
				nameValuePair.add(new BasicNameValuePair("SyncStatus",getSyncstatus));
				nameValuePair.add(new BasicNameValuePair("SyncType",getSynctype));
				nameValuePair.add(new BasicNameValuePair("ShippingAddressRequired", getshipreq));
				nameValuePair.add(new BasicNameValuePair("ShippingTotal",getshiptotal));
				nameValuePair.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));

			    System.out.println(nameValuePair);
			    Log.e("pairs are going here", "::::" + nameValuePair);

				// The form is encoded as UTF-8, as the mail request does.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update"+response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				StringBuilder builder = new StringBuilder();
				String line;

				while ((line = reader.readLine()) != null) {

					builder.append(line + "\n");
				}

				reader.close();
				result = builder.toString();
				System.out.println(result);
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);

			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
		    Log.e("Result is", "result" + result);


			try {
				// Applies the same three sync write-backs as the mail reply before reading the
				// link.
				JSONObject jsonobj = new JSONObject(result);
				String success = jsonobj.getString("success");
				System.out.println(success);

				if (success.equals("200")) {

					System.out.println("yes");

					JSONArray jsonArray = jsonobj.getJSONArray("POReturn");
					if (jsonArray.length() != 0) {
						int length = jsonArray.length();
						for (int j = 0; j < length; j++) {

							JSONObject jsonobject = jsonArray.getJSONObject(j);
							String POSyncId = jsonobject.getString("POSyncId");
							String POID = jsonobject.getString("POID");

							Boolean upResult = dataBaseHandler.UpdatePOSyncStatus(store,POID,"I",POSyncId);
							System.out.println("Email cust upResult :"+upResult);
						}
					}
				}

				if (success.equals("200")) {

					System.out.println("yes");

					JSONArray jsonArray = jsonobj.getJSONArray("ProductReturn");
					if (jsonArray.length() != 0) {
						int length = jsonArray.length();
						for (int j = 0; j < length; j++) {

							JSONObject jsonobject = jsonArray.getJSONObject(j);
							String Productid = jsonobject.getString("Productid");
							String ProductSyncId = jsonobject.getString("ProductSyncId");

							Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,Productid,"I",ProductSyncId);
							System.out.println("Email Prod upResult :"+upResult);
						}
					}
				}

				if (success.equals("200")) {

					System.out.println("yes");

					JSONArray jsonArray = jsonobj.getJSONArray("POItemsReturn");
					if (jsonArray.length() != 0) {
						int length = jsonArray.length();
						for (int j = 0; j < length; j++) {

							JSONObject jsonobject = jsonArray.getJSONObject(j);
							String POItemSyncID = jsonobject.getString("POItemSyncID");
							String POItemID = jsonobject.getString("POItemID");

							dataBaseHandler.UpdatePOITEMSyncStatus(POItemID,"I",POItemSyncID);
						}
					}
				}

				System.out.println(success);

				if (success.equals("200")) {
					System.out.println("yes");

					// On success, "msg" holds the document link. ACTION_VIEW with that URI lets
					// the system choose an app to open it.
					String msgUrl = jsonobj.getString("msg");
					System.out.println("msgUrl :"+msgUrl);
					Log.e("msg url", msgUrl);

					if(!statusDownload){
						Intent ie = new Intent(Intent.ACTION_VIEW,Uri.parse(msgUrl));
						startActivity(ie);
					}
					// The hosting activity is finished whether or not the link was opened.
					getActivity().finish();


				}else {

					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity(),   R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}


			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();

				httpClient.getConnectionManager().shutdown();
			}

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

	}
	
	// Deletes the selected purchase order locally and reloads the list
	class Invoicedeletetask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.deletingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			
			proDialog.dismiss();
			try {

				// deletePOList reports success as a boolean, and only a false result shows the
				// retry toast.
				boolean delResult = dataBaseHandler.deletePOList(getautoid);
				System.out.println("delResult :"+delResult);
				if (delResult) {
					System.out.println("yes");

				} else {
					System.out.println("no");
					Toast.makeText(getActivity(),
							R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();
				}
				// Calling onResume directly reruns the list task with a fresh adapter, so the
				// deleted order disappears either way.
				onResume();
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();

			}
			

		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}
	}
	
	// Loads the items of the selected purchase order and opens the detail screen
	class Task6 extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.PurchaseOrder);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			
			System.out.println("onpost");
			proDialog.dismiss();
			try {

				// Fresh lists keep a second edit from appending to the first edit's items.
				Productcode = new ArrayList<String>();
				PnEId  = new ArrayList<String>();
				Productid  = new ArrayList<String>();
				Productname  = new ArrayList<String>();
				Productnote  = new ArrayList<String>();
				Productqty  = new ArrayList<String>();
				Producttax  = new ArrayList<String>();
				Productprice  = new ArrayList<String>();
				Productgrandtotal  = new ArrayList<String>();
				QuoteProductid  = new ArrayList<String>();
				Productidnew = new ArrayList<String>();
				Productqtynew = new ArrayList<String>();

				// A separate query gives product ids and quantities, passed as Productidnew and
				// Productqtynew alongside the full item lists.
				Cursor cursor1 = dataBaseHandler.getPOProductsQty(getautoid);

				if (cursor1.getCount() != 0) {
					for (int i = 0; i < cursor1.getCount(); i++) {

						Productidnew.add(cursor1.getString(cursor1.getColumnIndex("ProductID")));
						Productqtynew.add(cursor1.getString(cursor1.getColumnIndex("Qty")));

						cursor1.moveToNext();
					}
				}

				Cursor cursor = dataBaseHandler.getPOProductsValue(getautoid);

				if (cursor.getCount() != 0) {

					for (int i = 0; i < cursor.getCount(); i++) {


						Productprice.add(cursor.getString(cursor.getColumnIndex("ProductPrice")));
						PnEId.add(cursor.getString(cursor.getColumnIndex("POItemID")));
						// Productcode and QuoteProductid are both filled from the PDescription
						// column. Producttax takes the Discount column and each note is "".
						Productcode.add(cursor.getString(cursor.getColumnIndex("PDescription")));
						QuoteProductid.add(cursor.getString(cursor.getColumnIndex("PDescription")));
						Productid.add(cursor.getString(cursor.getColumnIndex("ProductID")));
						Productname.add(cursor.getString(cursor.getColumnIndex("ProductName")));
						Productnote.add("");
						Productqty.add(cursor.getString(cursor.getColumnIndex("Qty")));
						Producttax.add(cursor.getString(cursor.getColumnIndex("Discount")));
						Productgrandtotal.add(cursor.getString(cursor.getColumnIndex("TotalAmount")));
						cursor.moveToNext();
					}

					// Item count for the detail screen, sent below as a string.
					prono = cursor.getCount();

				}
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

			// Reached even after an exception above, so the detail screen opens with whatever
			// lists were filled by then.
			Intent intent = new Intent(getActivity(), PurchaseOrderDetail.class);

			// The casts hold because every list was just assigned a new ArrayList.
			intent.putStringArrayListExtra("Productname",(ArrayList<String>) Productname);
			intent.putStringArrayListExtra("Productnote",(ArrayList<String>) Productnote);
			intent.putStringArrayListExtra("Productcode",(ArrayList<String>) Productcode);
			intent.putStringArrayListExtra("PnEId",(ArrayList<String>) PnEId);
			intent.putStringArrayListExtra("Productqty",(ArrayList<String>) Productqty);
			intent.putStringArrayListExtra("Producttax",(ArrayList<String>) Producttax);
			intent.putStringArrayListExtra("Productprice",(ArrayList<String>) Productprice);
			intent.putStringArrayListExtra("Productgrandtotal",(ArrayList<String>) Productgrandtotal);
			intent.putStringArrayListExtra("QuoteProductid",(ArrayList<String>) QuoteProductid);

			intent.putStringArrayListExtra("Productid",(ArrayList<String>) Productid);
			intent.putStringArrayListExtra("Productidnew",(ArrayList<String>) Productidnew);
			intent.putStringArrayListExtra("Productqtynew",(ArrayList<String>) Productqtynew);
			intent.putExtra("getautoid",getautoid);
			intent.putExtra("getpoid",getpoid);
			intent.putExtra("getstoreid",getstoreid);
			intent.putExtra("getpno",getpno);
			intent.putExtra("getpodate",getpodate);
			intent.putExtra("getdelvydate",getdelvydate);
			intent.putExtra("getstorename",getstorename);
			intent.putExtra("getstoremail",getstoremail);
			intent.putExtra("getbilladd",getbilladd);
			intent.putExtra("getbilcity",getbilcity);
			intent.putExtra("getbilstate",getbilstate);
			intent.putExtra("getbilzip",getbilzip);
			intent.putExtra("getbilcountry",getbilcountry);
			intent.putExtra("getshipadd",getshipadd);
			intent.putExtra("getshipcity",getshipcity);
			intent.putExtra("getshipstate",getshipstate);
			intent.putExtra("getshipzip",getshipzip);
			intent.putExtra("getshipcountry",getshipcountry);
			intent.putExtra("getlogo",getlogo);
			intent.putExtra("getvendorid",getvendorid);
			intent.putExtra("getvcompny",getvcompny);
			System.out.println("getvenail :"+getvenail);
			intent.putExtra("getvenail",getvenail);
			intent.putExtra("getvaddress",getvaddress);
			intent.putExtra("getvcity",getvcity);
			intent.putExtra("getvstate",getvstate);
			intent.putExtra("getvzip",getvzip);
			intent.putExtra("getvcountry",getvcountry);
			intent.putExtra("getvphone",getvphone);
			intent.putExtra("getnotes",getnotes);
			intent.putExtra("prono", String.valueOf(prono));
			intent.putExtra("getsubtotal",getsubtotal);
			intent.putExtra("gettaxname",gettaxname);
			intent.putExtra("gettaxrate",gettaxrate);
			intent.putExtra("gettaxamount",gettaxamount);
			intent.putExtra("getdiscount",getdiscount);
			intent.putExtra("getgrandtotal",getgrandtotal);
			intent.putExtra("getstatus",getstatus);
			intent.putExtra("getcreatedate",getcreatedate);
			intent.putExtra("getcreateby",getcreateby);
			intent.putExtra("getmodiby",getmodiby);
			intent.putExtra("getmodidate",getmodidate);
			intent.putExtra("getisdeleted",getisdeleted);
			intent.putExtra("getposyncid",getposyncid);
			intent.putExtra("getcurrency",getcurrency);
			intent.putExtra("getSyncstatus",getSyncstatus);
			intent.putExtra("getSynctype",getSynctype);
			intent.putExtra("getshipreq",getshipreq);
			intent.putExtra("getweb",getweb);
			intent.putExtra("getshiptotal",getshiptotal);

			startActivity(intent);
				
			// Finishing the hosting activity leaves the detail screen in its place.
			getActivity().finish();
			
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}
	
	
}

package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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

/**
 * Fragment for listing quotes. The sort, filter, search and refund handlers only set fields and
 * call onResume(), so the listing has to read passData, filter, searchintent, searchword,
 * fromSortAnount/toSortAmount and expandView when it redraws.
 */
public class ScrollingFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

	ArrayList<Integer> mSelectedItems;

	String fromSortAnount = "", toSortAmount,passData = "",eSubject,eMesage,lang,eid,store,emailid,userid;

	DataBaseHandler dataBaseHandler;

	String searchword;

	String filter = "",grandtotal,totalrecvalue,count ="20",paymentxml, commissionxml,finalcredit = "",searchintent = "",dueDate,custId = "",paybalance, QQuoteID;

	String defDate, getdebited, quoteid, payrecived, paycreditamt;

	boolean expandView;

	Locale myLocale;

	/**
	 * This initializer runs while the fragment is being constructed, before it is attached, so
	 * getActivity() returns null here. exportQuoteCSV builds its Dialog from this field.
	 */
	Context context = getActivity();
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
				Transport.send(messages[0]);
			} catch (MessagingException e) {
				e.printStackTrace();
			}
			return null;
		}

	}
	/**
	 * Builds paymentxml as a JSON string shaped like {"Payments":[...]} from the payment rows for
	 * quoteid. When there are no rows the string is {"Payments":[]}.
	 */
	public void paymentData()
	{
		paymentxml = "";
		JSONArray itemArray = new JSONArray();
		Cursor payment = dataBaseHandler.getSOPaymentsValue2(quoteid);
		// Reading starts without a moveToFirst() here, so the cursor returned by
		// getSOPaymentsValue2 must already be positioned on its first row.
		if (!(payment.getCount() == 0))
		{
			for(int i=0; i < payment.getCount(); i++)
			{
				JSONObject purchase_item = new JSONObject();
				try {
					purchase_item.put("OrderPaymentID", payment.getString(payment.getColumnIndex("OrderPaymentID")));
					purchase_item.put("PaymentAmount", payment.getString(payment.getColumnIndex("PaymentAmount")));
					String pay = payment.getString(payment.getColumnIndex("PaymentMethod"));
					// Payment method labels are matched against localized strings, trimmed and
					// ignoring case, and mapped to numeric codes 1–6 and 10. "Bank Cheque" also
					// maps to 1. A label that matches none of them leaves PaymentMethod out of the
					// object.
					if(pay.trim().equalsIgnoreCase(getResources().getString(R.string.cheque)) || pay.trim().equalsIgnoreCase("Bank Cheque"))
					{
						purchase_item.put("PaymentMethod","1");
					}
					else if(pay.trim().equalsIgnoreCase(getResources().getString(R.string.cod)))
					{
						purchase_item.put("PaymentMethod","2");
					}else if(pay.trim().equalsIgnoreCase(getResources().getString(R.string.cash)))
					{
						purchase_item.put("PaymentMethod","3");
					}else if(pay.trim().equalsIgnoreCase(getResources().getString(R.string.creditcard)))
					{
						purchase_item.put("PaymentMethod","4");
					}else if(pay.trim().equalsIgnoreCase(getResources().getString(R.string.paypal)))
					{
						purchase_item.put("PaymentMethod","5");
					}else if(pay.trim().equalsIgnoreCase(getResources().getString(R.string.onlinebanktransfer)))
					{
						purchase_item.put("PaymentMethod","6");
					}else if(pay.trim().equalsIgnoreCase("CreditAmount"))
					{
						purchase_item.put("PaymentMethod","10");
					}
					purchase_item.put("PaymentDate", payment.getString(payment.getColumnIndex("PaymentDate")));
					purchase_item.put("Notes", payment.getString(payment.getColumnIndex("Notes")));
					purchase_item.put("CreatedDate", payment.getString(payment.getColumnIndex("CreatedDate")));
					String value = payment.getString(payment.getColumnIndex("IsDeleted"));
					// Only the exact string "true" marks the row as deleted ("1"). Any other value
					// gives "0", and a null value throws a NullPointerException.
					if(value.equals("true"))
					{
						purchase_item.put("IsDeleted", "1");
					}
					else
					{
						purchase_item.put("IsDeleted", "0");
					}
					Log.e("value is:::::","::::"+value);
					purchase_item.put("SOPSyncId",payment.getString(payment.getColumnIndex("SOPSyncId")));
					itemArray.put(purchase_item);
				}
				catch (JSONException e){
					e.printStackTrace();
				}
				payment.moveToNext();
			}
		}
		JSONObject request = new JSONObject();
		try {
			System.out.println(itemArray);
			request.put("Payments", itemArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		paymentxml = request.toString();
		System.out.println("Payment Data");
	}
		private void sendMail(String email, String subject, String body) {
		Session session = createSessionObject();

		try {
			Message message = createMessage(email, subject, body, session);
			// Transport.send does network I/O, so it runs in an AsyncTask off the main thread. A
			// send failure there is only printed.
			new SendMailTask().execute(message);
		} catch (AddressException e) {
			e.printStackTrace();
		} catch (MessagingException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
		Message message = new MimeMessage(session);
		message.setFrom(new InternetAddress("info@sales.example", "BahaQuote"));
		message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
		// An empty CC address is added to every message.
		message.addRecipient(Message.RecipientType.CC, new InternetAddress("", ""));
		message.setSubject(subject);
		message.setText(messageBody);
		return message;
	}

	private Session createSessionObject
			() {
		Properties properties = new Properties();

		properties.put("mail.smtp.auth", "true");
		properties.put("mail.smtp.starttls.enable", "true");
		properties.put("mail.smtp.host", "smtpout.secureserver.net");
		// Port 25 is used together with STARTTLS, and SMTP authentication is required.
		properties.put("mail.smtp.port", "25");

		return Session.getInstance(properties, new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication("info@sales.example", "SMTP_PASSWORD_PLACEHOLDER");
			}
		});
	}

	public static boolean isValid(String email) {
		String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		Pattern pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	protected void sendSMS()
	{
		Log.i("Send SMS", "");
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);

		smsIntent.setData(Uri.parse("smsto:"));
		smsIntent.setType("vnd.android-dir/mms-sms");
		// The SMS intent is pre-filled with a fixed recipient and body. Nothing is sent until the
		// user confirms in the SMS app.
		smsIntent.putExtra("address"  , new String ("12345"));
		smsIntent.putExtra("sms_body"  , "Thank you ");

		try
		{
			startActivity(smsIntent);

			Log.i("Finished sending SMS...", "");
		}

		catch (ActivityNotFoundException ex)
		{
			Toast.makeText(getActivity(),
					"SMS faild, please try again later.", Toast.LENGTH_LONG).show();
		}
	}

	public void mMail(String problem)
	{
		eid ="android@support.example";
		// This array is built but never used. Only eid receives the mail.
		String to[]={eid,"info@sales.example"};
		eSubject = "BahaQuote";
		eMesage = "Sync Problem  from Store-ID: "+store+", and User-ID : "+userid+"\nUser email-id. is "+emailid+"\nProblem on sync  : "+problem+"\nBahaQuote Regards,\nBahaQuote Team\nwww.sales.example\n";

		sendMail(eid,eSubject ,eMesage );
	}

	public void setlang()
	{
		SharedPreferences preferences = getActivity().getSharedPreferences("MyLang", getActivity().MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = preferences.edit();
		// A saved language code replaces the resources locale. Without one, the locale "en_us" is
		// applied.
		lang = preferences.getString("key_name5", null);
		if(lang != null)
		{
			myLocale = new Locale(lang);
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);

		}
		else{
			// Set English Language.
			myLocale = new Locale("en_us");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);

		}



	}

	float newdebit;

	public void managerefund(){

		final Dialog dialogoption = new Dialog(getActivity());

		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialogoption.setContentView(R.layout.dialog_refund);

		TextView gtotal = (TextView)dialogoption.findViewById(R.id.gtotal);

		TextView totrec = (TextView)dialogoption.findViewById(R.id.totrec);

		TextView totbal = (TextView)dialogoption.findViewById(R.id.totbal);

		TextView refundamount = (TextView)dialogoption.findViewById(R.id.refundamount);

		Button btnrefund = (Button)dialogoption.findViewById(R.id.btn_refund);

		Button btnexit = (Button)dialogoption.findViewById(R.id.btn_exit);


		try {

			gtotal.setText(grandtotal);

			// The amount received is the paid amount plus the credit amount, for example 40.00 +
			// 10.00 = 50.0. Both strings must parse as floats. A null or non-numeric value jumps
			// to the outer catch, and the dialog then shows without click handlers.
			float rec = Float.parseFloat(payrecived) + Float.parseFloat(paycreditamt);

			totrec.setText(String.valueOf(rec));

			// Kept in a field because the refund listener writes this value into the credit table
			// later.
			totalrecvalue = String.valueOf(rec);

			totbal.setText(paybalance);

			refundamount.setText(String.valueOf(rec));

			Cursor getcusdetails = dataBaseHandler.getCusidbyCredit(custId);

			float creditamt = 0;

			String cramt;

			// The stored customer credit is read only when the cursor has rows, and only when the
			// CreditAmount text is non-empty. Otherwise it counts as 0.
			if (!(getcusdetails.getCount() == 0)) {

				cramt = getcusdetails.getString(getcusdetails.
						getColumnIndex("CreditAmount"));

				if(!cramt.isEmpty())
				{
					creditamt = Float.parseFloat(cramt.toString());
				}

			}

			// The new customer credit is the existing credit plus the amount refunded, for example
			// 25.0 + 50.0 = 75.0.
			finalcredit = String.valueOf(creditamt + rec);


			Cursor getdebitamount = dataBaseHandler.getDebitAmountSalesquotes(quoteid);

			String dbtamt;

			if (!(getdebitamount.getCount() == 0)) {

				// The cursor is never advanced in this loop, so every pass reads the same row.
				// getdebited keeps the value from the previous quote when the cursor is empty.
				for (int f = 0; f < getdebitamount.getCount(); f++) {

					dbtamt = getdebitamount.getString(getdebitamount.
							getColumnIndex("DebitAmount"));

					getdebited = dbtamt;

				}

				if (getdebited.isEmpty()) {
					getdebited = "0.00";
				}

			}



			btnrefund.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					try {

						boolean check = dataBaseHandler.UpdateCustomerCredit(custId, finalcredit);

						boolean UpdateSalesOrder=dataBaseHandler.UpdateSalesOrderPayment(quoteid);

						Long  checkinsert=  dataBaseHandler.insertCreditTable(custId,quoteid,totalrecvalue,
								"0.0",userid,defDate, "", finalcredit,"N","O","",store);

						// This is a text comparison, so "0" or "0.0" take this branch and subtract
						// zero. Only the exact string "0.00" takes the else branch.
						if(!paycreditamt.equals("0.00"))
						{
							// The remaining debit is the old debit minus the credit that was
							// applied, for example 30.0 − 10.0 = 20.0.
							newdebit = Float.parseFloat(getdebited) - Float.parseFloat(paycreditamt);
							String stringdouble = String.valueOf(newdebit);
							boolean updatedebit = dataBaseHandler.UpdateSalesDebitAmountStatus(quoteid, stringdouble, "UP");
						}
						else {
							boolean updatedebit = dataBaseHandler.UpdateSalesOrder2(quoteid, "UP");
						}
						dialogoption.dismiss();

						Toast.makeText(getActivity(), "Amount Refund Successfully",Toast.LENGTH_SHORT).show();

						// The list is redrawn by calling the lifecycle method directly, not
						// through a framework callback.
						onResume();

					} catch (Exception e) {

						e.printStackTrace();
					}
				}
			});
			btnexit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dialogoption.dismiss();

				}

			});} catch (Exception e) {

			e.printStackTrace();

		}

		dialogoption.show();
	}
	public void alertMultipleChoiceItems() {

		// Only the first box the user checks matters. Each check sets the sort key, refreshes the
		// list and closes the dialog.
		mSelectedItems = new ArrayList<Integer>();


		new AlertDialog.Builder(getActivity())

				.setTitle(getString(R.string.sort))

				.setMultiChoiceItems(R.array.choices, null,

						new DialogInterface.OnMultiChoiceClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which,
												boolean isChecked) {

								if (isChecked) {
									if(which == 0)
									{
										filter = "choice";
										passData = "CusName";
										onResume();
										dialog.dismiss();

									}else if(which == 1)
									{
										filter = "choice";
										passData = "CreateDate";
										onResume();
										dialog.dismiss();
									}
									else if(which == 2)
									{
										filter = "choice";
										passData = "DueDate";
										onResume();
										dialog.dismiss();
									}

								}

							}

						}).show();

	}

	private void exportQuoteCSV() {

		final Dialog dialogoption = new Dialog(context);

		dialogoption.setContentView(R.layout.dialog_sort_amount);

		dialogoption.setTitle("Export Invoices");

		Button searchAmount = (Button) dialogoption.findViewById(R.id.amountsearch);

		final EditText fromanount = (EditText) dialogoption.findViewById(R.id.amount1);

		final EditText tosortamount = (EditText) dialogoption.findViewById(R.id.amount2);


		searchAmount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialogoption.dismiss();

				try {

					// The dialog is dismissed before validation, so empty input only shows a toast
					// and the user has to reopen the dialog.
					if (fromanount.getText().length() == 0 || tosortamount.getText().length() == 0) {

						if (fromanount.getText().length() == 0) {
							Toast.makeText(getActivity(), "Please Enter From Amount",Toast.LENGTH_LONG).show();
						}

						if (tosortamount.getText().length() == 0) {
							Toast.makeText(getActivity(), "Please Enter From To",Toast.LENGTH_LONG).show();

						}

					}
					else{
						filter = "choice";
						passData = "Amount";
						fromSortAnount = fromanount.getText().toString();
						toSortAmount = tosortamount.getText().toString();

						onResume();
					}

				} catch (Exception e) {

					e.printStackTrace();

				}
			}

		});


		dialogoption.show();
	}

	public void ShowAlertDialogWithListview() {

		List<String> stringList=new ArrayList<String>();

		stringList.add(getString(R.string.customername));

		stringList.add(getString(R.string.currentdateone));

		stringList.add(getString(R.string.dueDate));

		CharSequence [] Report = stringList.toArray(new String[stringList.size()]) ;

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(getResources().getString(R.string.sort	));


		builder.setItems(Report, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int item) {

				// Report is captured by the listener, which works because it is effectively final.
				// The order of items must match cases 0–2.
				String Selected = Report[item].toString();

				switch (item) {

					case 0:
						filter = "choice";
						passData = "CusName";
						onResume();
						dialog.dismiss();

						break;

					case 1:
						filter = "choice";
						passData = "CreateDate";
						onResume();
						dialog.dismiss();

						break;

					case 2:
						filter = "choice";
						passData = "DueDate";
						onResume();
						dialog.dismiss();

						break;

				}
			}
		});

		AlertDialog alert = builder.create();

		alert.show();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

			case R.id.action_search_estimate:

				return true;

			case R.id.sort:

				ShowAlertDialogWithListview();
				return true;


			case R.id.compact:
				// Flips between the expanded and compact layout. The icon is swapped to match, and
				// onResume rebuilds the list.
				if(!expandView)

				{
					expandView = true;
					item.setIcon(R.drawable.sexpand);
					onResume();

				}
				else if(expandView)
				{
					expandView = false;
					item.setIcon(R.drawable.scolapse);
					onResume();
				}
				return true;

			default:

				// Returning false lets other handlers deal with unknown menu items.
				return false;
		}
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater mi) {

		mi.inflate(R.menu.menu_invoice, menu);

		super.onCreateOptionsMenu(menu, mi);

		SearchManager searchManager = (SearchManager)getActivity().getSystemService(Context.SEARCH_SERVICE);

		MenuItem searchItem = menu.findItem(R.id.action_search_estimate);

		SearchView searchView = (SearchView) searchItem.getActionView();

		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {

				try {

					searchword = query.toString();

					// Every "Q" and "q" is removed from the query, so "Q105" searches for "105".
					// Letters anywhere in the string are removed, not only a leading prefix.
					boolean finds = searchword.contains("Q");
					boolean finds2 = searchword.contains("q");

					if (finds) {
						searchword = searchword.replace("Q", "");
					}
					if (finds2) {
						searchword = searchword.replace("q", "");
					}

					System.out.print("searchword :" +searchword);

					searchintent = "search";
					onResume();

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Returning false lets the SearchView also perform its default submit handling.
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

					// searchword is null until the first submit. The catch absorbs the resulting
					// NullPointerException, so clicking before any search does nothing.
					boolean finds = searchword.contains("Q");
					boolean finds2 = searchword.contains("q");

					if (finds) {
						searchword = searchword.replace("Q", "");
					}
					if (finds2) {
						searchword = searchword.replace("q", "");
					}

					System.out.print("searchword :" +searchword);

					searchintent = "search";
					onResume();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Builds commissionxml as {"UserCommission":[...]} from the offline commission rows for
	 * quoteid.
	 */
	public void Commissiondata()
	{
		commissionxml = "";
		JSONArray commision = new JSONArray();
		Cursor commisionCur = dataBaseHandler.getOfflineCommsion(quoteid);
		if (!(commisionCur.getCount() == 0))
		{
			for(int i=0; i < commisionCur.getCount(); i++)
			{
				JSONObject comission_id = new JSONObject();
				try {
					comission_id.put("UCID", commisionCur.getString(commisionCur.getColumnIndex("UCID")));
					comission_id.put("StoreId", commisionCur.getString(commisionCur.getColumnIndex("StoreId")));
					comission_id.put("UserId", commisionCur.getString(commisionCur.getColumnIndex("UserId")));
					String qutidValue = commisionCur.getString(commisionCur.getColumnIndex("QuoteId"));

					// The local QuoteId is swapped for the quote's SQSyncId. If no quote matches,
					// an empty string is used. As with the outer cursor, the first row is read
					// without moveToFirst().
					Cursor c=dataBaseHandler.getSalesQuteid(qutidValue);
					if(!(c.getCount()==0))
					{
						QQuoteID = c.getString(c.getColumnIndex("SQSyncId"));
					}
					else{
						QQuoteID = "";}
					comission_id.put("QuoteId",QQuoteID);
					comission_id.put("InvoiceSubTotal", commisionCur.getString(commisionCur.getColumnIndex("InvoiceSubTotal")));
					String rate= commisionCur.getString(commisionCur.getColumnIndex("CommissionRate"));
					// An empty rate or total is sent as "0", so the receiver always gets a number
					// string.
					if(!rate.isEmpty())
					{
						comission_id.put("CommissionRate",rate);

					}
					else
					{
						comission_id.put("CommissionRate","0");
					}
					comission_id.put("CreateDate", commisionCur.getString(commisionCur.getColumnIndex("CreateDate")));
					String commission = commisionCur.getString(commisionCur.getColumnIndex("TotalCommission"));
					if(!commission.isEmpty())
					{
						comission_id.put("TotalCommission",commission);

					}
					else
					{
						comission_id.put("TotalCommission","0");
					}
					String valueofid = commisionCur.getString(commisionCur.getColumnIndex("UCSyncId"));
					if(!valueofid.isEmpty())
					{
						comission_id.put("UCSyncId",valueofid);

					}
					else
					{
						comission_id.put("UCSyncId","");
					}
					commision.put(comission_id);
				}
				catch (JSONException e){
					e.printStackTrace();
				}
				commisionCur.moveToNext();
			}
		}
		JSONObject request = new JSONObject();
		try {
			System.out.println(commision);
			request.put("UserCommission", commision);
		} catch (Exception e) {
			// Only a failure here, while putting the array into the request, mails a sync-problem
			// report. Errors on individual rows above are only printed.
			mMail(String.valueOf(e));
			e.printStackTrace();
		}
		commissionxml = request.toString();
		System.out.println("poitems");
	}

}

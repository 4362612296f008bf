package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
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

public class OutBoxPending extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, View.OnTouchListener {

	Locale myLocale;

	boolean expandView;
	String store;
	String userid;
	String emailid;
	DataBaseHandler dataBaseHandler;
	String commissionxml;


	String eid,eSubject,eMesage;


	String lang;

	ArrayList<Integer> mSelectedItems;
	String fromSortAnount = "",toSortAmount;
	String getdebited,grandtotal,paybalance,payrecived,paycreditamt,totalrecvalue,dueDate,defDate;
	float newdebit;


	boolean statusDownload;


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
				// Sending runs in the background because network I/O on the main thread is not
				// allowed; failures are only logged.
				Transport.send(messages[0]);
			} catch (MessagingException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	private void sendMail(String email, String messageSubject, String messageText) {
		Session session = createSessionObject();

		Message message;
		try {
			message = createMessage(email, messageSubject, messageText, session);
			new SendMailTask().execute(message);
		} catch (AddressException e) {
			e.printStackTrace();
		} catch (MessagingException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	private Message createMessage(String email, String messageSubject, String messageText, Session session) throws MessagingException, UnsupportedEncodingException {
		Message message = new MimeMessage(session);
		message.setFrom(new InternetAddress("info@quoteapp.example", "BahaQuote"));
		message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
		message.addRecipient(Message.RecipientType.CC, new InternetAddress("", ""));
		message.setSubject(messageSubject);
		message.setText(messageText);
		return message;
	}

	private Session createSessionObject() {
		Properties properties = new Properties();
		properties.put("mail.smtp.auth", "true");
		properties.put("mail.smtp.starttls.enable", "true");

		properties.put("mail.smtp.host", "smtpout.secureserver.net");
		properties.put("mail.smtp.port", "25");

		return Session.getInstance(properties, new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication("info@quoteapp.example", "YOUR_SMTP_PASSWORD");
			}
		});
	}


	public static boolean isValid(String str)
	{
		// The top-level domain must be 2 to 4 letters, so longer endings such as ".travel" fail;
		// case is ignored.
		String ePattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern, java.util.regex.Pattern.CASE_INSENSITIVE);
		java.util.regex.Matcher m = p.matcher(str);
		return m.matches();
	}



	protected void sendSMS() {
		Log.i("Send SMS", "");
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		smsIntent.setData(Uri.parse("smsto:"));
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.putExtra("address"  , new String ("12345"));
		smsIntent.putExtra("sms_body"  , "Thank you ");
		try {
			startActivity(smsIntent);
			Log.i("Finished sending SMS...", "");
		}
		catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(getActivity(),"SMS faild, please try again later.", Toast.LENGTH_LONG).show();
		}
	}


	// Sends a sync problem report by e-mail to the development team
	public void mMail(String e) {
		eid = "android@devteam.example";
		// The cc array is built but only eid receives the report.
		String [] cc={eid,"info@quoteapp.example"};
		eSubject = "BahaQuote";
		eMesage = "Sync Problem  from Store-ID: "+store+", and User-ID : "+userid+"\nUser email-id. is "+emailid+"\nProblem on sync  : "+e+"\n"+"BahaQuote Regards,"+"\n"+"BahaQuote Team"+"\n"+"www.quoteapp.example"+"\n";
		sendMail(eid, eSubject, eMesage);
	}


	/**
	 * Applies the saved language to this fragment's resources; must run before strings are loaded.
	 */
	public void setlang(){
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"MyLang", Context.MODE_PRIVATE);
		preferences.edit();
		lang=preferences.getString("key_name5",null);
		if (lang != null) {
			myLocale = new Locale(lang);
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);

		}else{
			// With no saved language the app falls back to a fixed default locale.
			myLocale = new Locale("en_us");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);

		}
	}

	// Shows a dialog with the amounts of the quote and lets the user refund them
	public void managerefund(){

		final Dialog dialogoption = new Dialog(getActivity());
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogoption.setContentView(R.layout.dialog_refund);

		TextView totalamount=(TextView)dialogoption.findViewById(R.id.gtotal);
		TextView totalrecex=(TextView)dialogoption.findViewById(R.id.totrec);
		TextView totalbalex=(TextView)dialogoption.findViewById(R.id.totbal);

		TextView refundamountEx=(TextView)dialogoption.findViewById(R.id.refundamount);

		Button btn_add=(Button)dialogoption.findViewById(R.id.btn_refund);
		Button btn_exit=(Button)dialogoption.findViewById(R.id.btn_exit);
		try {


			totalamount.setText(grandtotal);


			// Received and credit amounts must both be numeric strings; a null or non-numeric
			// value throws here, the catch below skips the remaining setup, and the dialog still
			// shows with its buttons unwired.
			float reccre = Float.parseFloat(payrecived)+Float.parseFloat(paycreditamt) ;

			totalrecvalue = String.valueOf(reccre);
			totalrecex.setText(totalrecvalue);



			totalbalex.setText(paybalance);


			refundamountEx.setText(totalrecvalue);

			// the refunded amount is added to the customer's existing credit amount
			Cursor c=dataBaseHandler.getCusidbyCredit(custId);
			int count=c.getCount();
			float creditam;

			if(count==0){
				creditam=0;
			}else{
				String credit=c.getString(c.getColumnIndex("CreditAmount"));
				if(credit.isEmpty()){
					credit="0";
				}
				// A blank CreditAmount counts as 0 so parseFloat does not throw; with no customer
				// row the existing credit is 0 and the new credit equals the received amount, e.g.
				// 0 + (40 + 10) = 50.
				creditam=Float.parseFloat(credit.toString());
			}
			// finalcredit is computed when the dialog opens, not when Refund is pressed, so the
			// stored credit is the value seen at open time.
			float finalcre=creditam+reccre;

			finalcredit = String.valueOf(finalcre);


			// get debit amount by quoteid
			Cursor debit = dataBaseHandler.getDebitAmountSalesquotes(quoteid);
			if(debit.getCount()==0){

			}else{
				// The loop never moves the cursor, so every pass reads the same row; getdebited
				// holds one DebitAmount value, not a total.
				for(int i=0;i<debit.getCount();i++){
					getdebited=debit.getString(debit.getColumnIndex("DebitAmount"));
				}
				if(getdebited.isEmpty()){
					getdebited="0.00";

				}

			}
			btn_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					try {
						/// update credit amount to the particular customer
						dataBaseHandler.UpdateCustomerCredit(custId, finalcredit);
						// update SO payment
						dataBaseHandler.UpdateSalesOrderPayment(quoteid);


						// The refund is recorded as a credit row for the received total, with the
						// new running credit and the store id.
						dataBaseHandler.insertCreditTable(custId,
								quoteid,  totalrecvalue,  "0.0", userid,
								defDate,  "",  finalcredit, "N", "O", "",store);




						// The comparison is on the exact text "0.00"; a credit written as "0" or
						// "0.0" takes the debit branch and subtracts zero.
						if(!paycreditamt.equals("0.00")){

							//  debit=debit-credit

							newdebit=Float.parseFloat(getdebited)-Float.parseFloat(paycreditamt);
							String getdebitnew=String.valueOf(newdebit);

							dataBaseHandler.UpdateSalesDebitAmountStatus(quoteid, getdebitnew, "UP");



						}else{
							dataBaseHandler.UpdateSalesOrder2(quoteid, "UP");
						}



						dialogoption.dismiss();
						Toast.makeText(getActivity(), "Amount Refund Successfully", Toast.LENGTH_SHORT).show();
						// Calling onResume reloads the list so the refunded quote shows its new
						// state.
						onResume();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			btn_exit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogoption.dismiss();

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialogoption.show();

	}

	/////Sorting dialog
	public void alertMultipleChoiceItems(){
		mSelectedItems = new ArrayList<Integer>();




		new AlertDialog.Builder(getActivity())
				.setTitle(getString(R.string.sort))
				.setMultiChoiceItems(R.array.choices,null,
						new DialogInterface.OnMultiChoiceClickListener() {
							public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
								// Only a check selects a sort; the dialog closes on the first
								// checked choice, so one choice applies at a time.
								if (isChecked) {

									if (whichButton==0) {
										filter="choice";
										passData="CusName";

										////create to fetch data
										onResume();
										dialog.dismiss();

									}else if(whichButton==1){
										filter="choice";
										passData="CreateDate";

										////create to fetch data
										onResume();
										dialog.dismiss();

									}else if(whichButton==2){
										filter="choice";
										passData="DueDate";

										////create to fetch data
										onResume();
										dialog.dismiss();

									}
								}
							}
						})




				.show();



	}

	///End sort dialog
	///------------------

	///////---------- sort by filters-------
	private void exportQuoteCSV() {


		final  EditText sortamount3;
		final EditText sortamount4;


		final Dialog dialogoption = new Dialog(context);
		dialogoption.setContentView(R.layout.dialog_sort_amount);
		dialogoption.setTitle("Export Invoices");

		Button  amountsearch=(Button)dialogoption.findViewById(R.id.amountsearch);


		sortamount3=(EditText)dialogoption.findViewById(R.id.amount1);
		sortamount4=(EditText)dialogoption.findViewById(R.id.amount2);

		amountsearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes before validation, so a missing amount means reopening it to
				// retry.
				dialogoption.dismiss();
				try {

					if(sortamount3.getText().length()==0||sortamount4.getText().length()==0){
						if(sortamount3.getText().length()==0){

							Toast.makeText(getActivity(),"Please Enter From Amount",Toast.LENGTH_LONG).show();
						}
						if(sortamount4.getText().length()==0){
							Toast.makeText(getActivity(), "Please Enter From To", Toast.LENGTH_LONG).show();
						}
					}else{
						filter = "choice";
						passData = "Amount";
						fromSortAnount = sortamount3.getText().toString();
						toSortAmount = sortamount4.getText().toString();
						onResume();


					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		dialogoption.show();

	}
	/////
	String passData = "",
			finalcredit = "",		filter="",count="20";
	/**
	 * This field is set when the fragment object is built, before it is attached, so it may hold
	 * null.
	 */
	Context context = getActivity();

	String custId = "" ,quoteid ;


	public void ShowAlertDialogWithListview(){


		final CharSequence[] Report ;
		// Creating and Building the Dialog
		List<String> list = new ArrayList<String>();
		list.add(getString(R.string.customername));
		list.add(getString(R.string.currentdateone));
		list.add(getString(R.string.dueDate));

		Report  = list.toArray(new String[list.size()]);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.sort));
		builder.setItems(Report, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {





				Report[item].toString();
				switch (item) {
					case 0:
						filter = "choice";
						passData = "CusName";

						////create to fetch data
						onResume();
						dialog.dismiss();

						break;
					case 1:
						filter = "choice";
						passData = "CreateDate";

						////create to fetch data
						onResume();
						dialog.dismiss();

						break;
					case 2:
						filter = "choice";
						passData = "DueDate";

						////create to fetch data
						onResume();
						dialog.dismiss();

						break;

				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();


	}
	/////VIEW OPTION
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case R.id.sort:
				ShowAlertDialogWithListview();
				return true;
			case R.id.action_search_estimate:

				return true;
			case R.id.compact:
				// Each press toggles between the compact and expanded list and redraws it.
				if (expandView == false) {
					expandView = true;
					item.setIcon(R.drawable.sexpand);

					onResume();

				} else if (expandView==true) {
					expandView = false;
					item.setIcon(R.drawable.scolapse);

					onResume();
				}
				return true;
			default:
				return false;

		}



	}

	/////Commission xml
	String QQuoteID;
	public void Commissiondata() {
		commissionxml = "";

		JSONArray ja = new JSONArray();


		Cursor cUc= dataBaseHandler.getOfflineCommsion(quoteid);
		if(cUc.getCount()==0){

		}else{

			for(int n=0; n<cUc.getCount();n++){
				JSONObject pr_in = new JSONObject();
				try {
					pr_in.put("UCID",cUc.getString(cUc.getColumnIndex("UCID")));
					pr_in.put("StoreId",cUc.getString(cUc.getColumnIndex("StoreId")));
					pr_in.put("UserId",cUc.getString(cUc.getColumnIndex("UserId")));
				// This local quoteid hides the field for the rest of the loop body; the commission
				// rows were picked by the field's value.
				String quoteid=   cUc.getString(cUc.getColumnIndex("QuoteId"));
					Cursor sq = dataBaseHandler.getSalesQuteid(quoteid);

					// A quote with no row sends an empty QuoteId; otherwise the server-side
					// SQSyncId is sent instead of the local id.
					if(sq.getCount()==0){
						QQuoteID="";
					}else{
						QQuoteID=sq.getString(sq.getColumnIndex("SQSyncId"));
					}
					pr_in.put("QuoteId",QQuoteID);
					pr_in.put("InvoiceSubTotal",cUc.getString(cUc.getColumnIndex("InvoiceSubTotal")));

					String commssionrate=cUc.getString(cUc.getColumnIndex("CommissionRate"));
					// Empty rate and total commission values are sent as "0" so the server
					// receives a number.
					if(!commssionrate.isEmpty()){

						pr_in.put("CommissionRate",commssionrate);
					}else{

						pr_in.put("CommissionRate","0");
					}

					pr_in.put("CreateDate",cUc.getString(cUc.getColumnIndex("CreateDate")));

					String totalcommission=cUc.getString(cUc.getColumnIndex("TotalCommission"));
					if(!totalcommission.isEmpty()){

						pr_in.put("TotalCommission",totalcommission);
					}else{

						pr_in.put("TotalCommission","0");
					}



					String UCSyncID=cUc.getString(cUc.getColumnIndex("UCSyncId"));
					if(!UCSyncID.isEmpty()){

						pr_in.put("UCSyncId",UCSyncID);
					}else{

						pr_in.put("UCSyncId","");
					}


					ja.put(pr_in);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The cursor moves once per pass; the first read relies on the cursor already
				// being on its first row.
				cUc.moveToNext();}
		}


		JSONObject plnitem = new JSONObject();
		try {
			System.out.println(ja);
			plnitem.put("UserCommission",ja);
		} catch (Exception e) {
			// A failure while building the payload is reported by e-mail to the development team.
			mMail(String.valueOf(e));
			e.printStackTrace();
		}


		// commissionxml holds JSON text; on failure it is an empty JSON object, not an empty
		// string.
		commissionxml=plnitem.toString();
		System.out.println("poitems");

	}


	//// Print Invoice //////////////

	public boolean openPdfDocument(File file){

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

		try {
			startActivity(intent);
			return true;

		}
		catch (ActivityNotFoundException e) {

			Toast.makeText(getActivity(), "No PDF reader found", Toast.LENGTH_LONG).show();

			return false;
		}
	}

	public File getAlbumStorageDir(String albumName) {
		// Get the named directory inside the public "/bahaquote/" directory.
		File file = new File(Environment.getExternalStoragePublicDirectory(
				"/bahaquote/"), albumName);
		// mkdirs returns false when the folder already exists too, so the log does not always mean
		// failure.
		if (!file.mkdirs()) {
			Log.e("SignaturePad", "Directory not created");
		}
		return file;
	}
	public void printDialog() {

		if (isOnline()){
			customerDetails();

			String path=null;
			statusDownload=true;
			customerDetails();
			QuoteDownloadPDFTask t=new QuoteDownloadPDFTask();

			try {

				// get() blocks the calling thread until the download task finishes, so the UI
				// waits on the network here.
				String res =	t.execute().get();
				Log.e("reslus isflkjasfdlkjas", ""+res);
				JSONObject jobj=new JSONObject(res);

				String s=jobj.getString("success");
				// path is set only on a "200" response; on any other code it stays null and is
				// still handed to PrintPDF.
				if(s.equals("200")){

					System.out.println("yes");


					String msg=jobj.getString("msg");
					path=msg;

				}

				File folder =null;
				// Without mounted external storage the PDF goes to the app's private files
				// directory instead.
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){

					Log.e("MOUNTEDDDDDDDDDDDD","MOUNT");
					folder = new File(
							Environment
									.getExternalStorageDirectory()
									+"/bahaquote/");
					File folderdelete = new File(
							Environment
									.getExternalStorageDirectory()
									+"/bahaquote/");
					Log.e("File Location for delete",""+folder);
					// Every file already in the bahaquote folder is deleted before the new PDF is
					// written, so only the latest print remains.
					File[] apps = folderdelete.listFiles();

					if(apps != null){
						for(File file : apps){
							if(file != null){
								file.delete();
							}
						}
					}

					if(!folder.exists()){
						Log.e("going to make new directory","@@@@@@@@@");
						folder.mkdirs();
					}else{
						Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");

					}




					customerDetails();
					new PrintPDF().execute(path).get();
				}else{
					Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>"," nooo MOUNTED........");
					folder = new File(
							getActivity().getFilesDir().getAbsolutePath()
									+"/bahaquote/");

					File folderdelete = new File(
							getActivity().getFilesDir().getAbsolutePath()
									+"/bahaquote/");
					Log.e("File Location for delete",""+folder);

					File[] apps = folderdelete.listFiles();

					if(apps != null){
						for(File file : apps){
							if(file != null){
								file.delete();
							}
						}
					}
					if(!folder.exists()){
						Log.e("going to make new directory","@@@@@@@@@");
						folder.mkdirs();
					}else{
						Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");

					}


					customerDetails();
					new PrintPDF().execute(path).get();

				}


				// The print activity always opens folder/test.pdf, so PrintPDF must write the file
				// under that name in the same folder.
				File dfil = new  File(folder+"/test.pdf");

				if(dfil.exists()){

					Log.e("file is here",""+dfil.getAbsolutePath());

				}else{


					Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE","file does not exist"+dfil.getAbsolutePath());
				}







				Log.e("Print pdf file path", "filepath" +dfil.getPath());


				Intent intent = new Intent(getActivity(), PrintDialogActivity.class);
				intent.setDataAndType(Uri.fromFile(dfil), "application/pdf");
				intent.putExtra("InvoicePrint","InvoicePrint");
				startActivity(intent);


			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// else user is not online
		}else if(!isOnline()){
			Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();

		}





	}



	public void printDialogMessage() {
		final Dialog dialogoption = new Dialog(getActivity());
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogoption.setContentView(R.layout.print_dialog_activity);
		Button print=(Button)dialogoption.findViewById(R.id.cloudprint);

		Button bluetooth=(Button)dialogoption.findViewById(R.id.bluetooth);


		bluetooth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				dialogoption.dismiss();
				new Bluetoothprint().execute();
			}
		});

		print.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				dialogoption.dismiss();
				printDialog();
			}
		});













		dialogoption.show();


	}

}

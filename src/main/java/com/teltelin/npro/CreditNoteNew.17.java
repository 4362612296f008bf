package com.teltelin.npro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.Invoice_ListNew;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.util.LanguagePref;
import java.util.List;
import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditNoteNew extends AppCompatActivity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, View.OnClickListener,AdapterView.OnItemClickListener, LocationProvider.LocationCallback{

	DataBaseHandler dataBaseHandler;
	ProgressDialog proDialog;
	LanguagePref languagePref;
	HttpClient httpClient;

	MyApp app;
	Context context;
	String result;
	Button cancel;
	String firstFilePath,secondFilePath,thirdFilePath;
	Boolean b=true;
	String getCustomdata,check="No",textmain;
	String store,user,textfrom,textto,textcc,textsub,
			defDate,invoiceno ="1001";
	String getNextNum,expid="",expense,disType = "-",discountmain;
	String dateformat,finalimg;
	TextView dueDate;
	String customcheck,getcompid;
	String mobno;
	String currencyvalue,salesOrderStatus,cusName,cusEmail,cusZipcode,order,
			syncstatus,synctype,syncid,taxname,inclusive,
			taxname2,inclusive2,taxname3,inclusive3,
			salestax2,salestax3,taxtype,
			stgcus1,stgcus2,stgcus3,stgcus4,custTax,
			addcustxt1,addcustxt2,addcustxt3,addcustxt4,DueDate;
	TextView edpaydate;
	String CreateDate,exp1 ="e",Quoteid,isPaymentGatwaySelected,ponumber;
	List<String> termlist;
	List<String> termlistid;

	/**
	 * Shows a blocking spinner, then loads the payment terms on the UI thread once the background
	 * step finishes.
	 */
	class QuoteDropdown extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.InvoiceForm);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// No background work happens here; the stored result is handed straight to
			// onPostExecute.
			return result;
		}

		@Override
		protected void onPostExecute(String result1) {
			// Dismissed before the terms are read, so the dialog is gone even if the query throws.
			proDialog.dismiss();
			try {
				// load the payment terms and their ids
				Cursor cursor1 = dataBaseHandler.getTermsValue(store,user);
				// An empty terms query adds nothing and leaves both lists as they were.
				if(cursor1.getCount() != 0){
					for(int i=0;i< cursor1.getCount();i++) {
						// Each term and its id are added in the same pass, so termlist and
						// termlistid stay index-aligned. A selection position in one list gives
						// the matching id in the other.
						termlist.add(cursor1.getString(cursor1.getColumnIndex("Terms")));
						termlistid.add(cursor1.getString(cursor1.getColumnIndex("TermID")));
						cursor1.moveToNext();
					}
				}
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}
	}

	/**
	 * Saves the invoice to the local database. params[0] to params[9] go into the insert in order,
	 * and params[1] carries the status label.
	 */
	class Quotesavetask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.SavingInvoice);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				Long reqResult;
				// The invoice number is always cleared before the insert, so the "1001" default is
				// never written from here.
				invoiceno = "";

				// Maps the localized status label to its stored code: pending becomes PE,
				// processing PR, completed CP. Any other label is stored unchanged.
				if (params[1].equals(getResources().getString(R.string.pending))){
					params[1]="PE";
				}else if (params[1].equals(getResources().getString(R.string.processing))){
					params[1]="PR";
				}else if (params[1].equals(getResources().getString(R.string.completed))){
					params[1]="CP";
				}
				String languagestr = languagePref.setlangForDate();
				String createString;
				createString = edpaydate.getText().toString();
				createString = createString.trim();
				// The date text is converted from the display format and language to the save
				// format before storing.
				CreateDate = FormatList.dateformatforSaveLang(dateformat, createString,languagestr);
				// When the due date shows the "due today" label there is no date to parse, so the
				// default date is used instead.
				if(dueDate.getText().toString().equals(getResources().getString(R.string.duetoday))){
					Log.e("Duedate Today","::::::::::"+DueDate+"  "+CreateDate);
					DueDate=defDate;
				}else{
					String createString1;
					createString1=dueDate.getText().toString();
					createString1 = createString1.trim();
					DueDate=FormatList.dateformatforSaveLang(dateformat, createString1,languagestr);
				}
				Log.e("Duedate and Cresate","::::::::::"+DueDate+"  "+CreateDate);

				// Joins the three attachment paths with ",," between them, for example
				// "a.jpg,,b.jpg,,c.jpg". A null path is written as the text "null" by Java string
				// concatenation.
				String uploadimgstr=firstFilePath+",,"+secondFilePath+",,"+thirdFilePath;

				Log.e("is Payment Delete","::::::::::"+isPaymentGatwaySelected);
				// Custom data is stored as an empty string rather than null.
				if(getCustomdata==null) {
					getCustomdata = "";
				}

				reqResult = dataBaseHandler.insertIntoSalesQuotesTable(invoiceno,
						params[0], params[1], params[2], params[3], params[4], params[5], params[6],
						params[7], params[8], params[9], store, "", CreateDate, user, defDate, salesOrderStatus
						, cusName, cusEmail, cusZipcode, order, syncstatus, synctype, syncid,
						currencyvalue,"","",
						"","0",DueDate,isPaymentGatwaySelected,"false",ponumber,"false",user,
						defDate,taxname,inclusive,taxname2,salestax2,inclusive2,taxname3,
						salestax3,inclusive3,taxtype,uploadimgstr,stgcus1,stgcus2,stgcus3,stgcus4,
						addcustxt1,addcustxt2,addcustxt3,addcustxt4,customcheck,getCustomdata,""
						,discountmain,disType,getNextNum,"",custTax,getcompid,"0");

				System.out.println("save result :" + reqResult);

			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				// Cancelling means onCancelled runs instead of onPostExecute, so the task's
				// post-save steps are skipped after a failure.
				cancel(true);
			}
			return result;
		}
	}

	/**
	 * Handles the server reply to the invoice mail request and applies the sync results to the
	 * local tables.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			Log.e("Result is", "result" + result);
			try {
				// The pending image is cleared before parsing, so it is dropped whether or not the
				// reply is valid.
				finalimg="";
				app.setStringimage(null);
				JSONObject jsonObject = new JSONObject(result);
				String success = jsonObject.getString("success");
				System.out.println(success);
				// "-3" means the server refused the mail. It shows the server message, frees the
				// orientation lock and returns before any local update.
				if (success.equals("-3")) {
					httpClient.getConnectionManager().shutdown();
					String msg = jsonObject.getString("msg");
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG)
							.show();
					StorerLimit("Mail Failed",msg);
					setRequestedOrientation ( ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					return;
				} else if (success.equals("200")) {

					System.out.println("yes");
					// Every block below runs only on "200" and marks each returned row as synced
					// with status "I". getJSONArray throws if a key is absent. That jumps to the
					// catch, skipping all later updates, the outbox insert and the success
					// handling.
					JSONArray emailupdateexdate = jsonObject.getJSONArray("SettingReturn");
					int length = emailupdateexdate.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateexdate
								.getJSONObject(i);
						String expdate = c.getString("ExpDate");
						// Each returned expiry date updates the store setting in turn, so with
						// several entries the last one wins.
						Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store,expdate);
						System.out.println("updateExpdate :" + updateExpdate);
					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateCustsync = jsonObject.getJSONArray("CustomerReturn");
					int length = emailupdateCustsync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateCustsync
								.getJSONObject(i);
						String custID = c.getString("CustID");
						String custsyncid = c.getString("CustSyncID");
						Boolean upResult = dataBaseHandler
								.UpdateCustSyncStatus(store, custsyncid,
										"I", custID);
						System.out.println("Email cust upResult :" + upResult);
					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateProdsync = jsonObject.getJSONArray("ProductReturn");
					int length = emailupdateProdsync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateProdsync
								.getJSONObject(i);
						String proID = c.getString("ProductID");
						String prodsyncid = c.getString("ProdSyncID");
						Boolean upResult = dataBaseHandler
								.UpdateProdSyncStatus(store, prodsyncid,
										"I", proID);
						System.out.println("Email Prod upResult :" + upResult);
					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateSQsync = jsonObject.getJSONArray("SalesQuoteReturn");
					int length = emailupdateSQsync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateSQsync
								.getJSONObject(i);
						String proID = c.getString("QuoteID");
						String prodsyncid = c.getString("SQSyncID");
						Boolean upResult = dataBaseHandler
								.UpdateSQSyncStatus(store, prodsyncid,
										"I", proID);
						System.out.println("Email Salesquotes upResult :" + upResult);
					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateSQPsync = jsonObject.getJSONArray("QuoteProductReturn");
					int length = emailupdateSQPsync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateSQPsync
								.getJSONObject(i);
						String proID = c.getString("QuoteProductID");
						String prodsyncid = c.getString("QPSyncID");
						Boolean upResult = dataBaseHandler
								.UpdateQuoteProductsSyncStatus(prodsyncid,
										"I", proID);
						System.out.println("Email QuoteProducts upResult :" + upResult);
					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateSOPsync = jsonObject.getJSONArray("CommissionReturn");
					int length = emailupdateSOPsync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateSOPsync
								.getJSONObject(i);
						String proID = c.getString("UCID");
						String prodsyncid = c.getString("UCSyncId");
						Boolean upResult = dataBaseHandler
								.UpdateCommission(store,proID,prodsyncid,"I");
						System.out.println("Email SalesOrderPayments upResult :" + upResult);
					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateEXPsync = jsonObject.getJSONArray("ExpenseReturn");
					int length = emailupdateEXPsync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateEXPsync
								.getJSONObject(i);
						String proID = c.getString("ExpenseID");
						String prodsyncid = c.getString("ExpenseSyncID");
						Boolean upResult = dataBaseHandler
								.UpdateExpSyncStatus(store,prodsyncid,
										"I", proID);
						System.out.println("Email Expensemaster upResult :" + upResult);
					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateLOsync = jsonObject.getJSONArray("InvoiceLocationReturn");
					int length = emailupdateLOsync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateLOsync
								.getJSONObject(i);
						String proID = c.getString("LOID");
						String prodsyncid = c.getString("LocationSyncID");
						dataBaseHandler
								.UpdateLocationaftersync(store,proID,prodsyncid,"I");

					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateTersync = jsonObject.getJSONArray("SalesTerritoryReturn");
					int length = emailupdateTersync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateTersync
								.getJSONObject(i);
						String proID = c.getString("TerID");
						String prodsyncid = c.getString("TerSyncID");
						dataBaseHandler
								.SalesTerritoryaftersync(store,proID,prodsyncid,"I");
					}
				}if (success.equals("200")) {
					System.out.println("yes");
					JSONArray emailupdateTCMsync = jsonObject.getJSONArray("TerritoryCustomerMappingReturn");
					int length = emailupdateTCMsync.length();
					for (int i = 0; i < length; i++) {
						JSONObject c = emailupdateTCMsync
								.getJSONObject(i);
						String proID = c.getString("TerMapID");
						String prodsyncid = c.getString("TerMapSyncID");
						dataBaseHandler
								.SalesTerritoryMapaftersync(store,proID,prodsyncid,"I");
					}
				}if (success.equals("200")) {
					// The mail is logged in the outbox only after all sync updates have gone
					// through, because a missing array above prevents this insert.
					Long mailresult = dataBaseHandler
							.insertIntoMAILOUTBOXTable(store, user,
									Quoteid, textfrom, textto, textcc,
									textsub, textmain, "0", defDate,"false");
					System.out.println("mail result :" + mailresult);

				}
				System.out.println(success);
				if (success.equals("200")) {
					System.out.println("yes");
					Toast.makeText(getBaseContext(),
							R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT)
							.show();
					{
						String source = getResources().getString(
								R.string.invoicemail)
								+ " " + app.getUsermail();

						// The SMS is sent only when the check flag is exactly "Yes".
						if (check.equals("Yes")) {
							sendSMS(mobno, source);
						}
					}
					// Coming from an expense, the activity opens the invoice list as a fresh task
					// and clears the back stack. Otherwise this screen just closes.
					if (exp1.equals("Expense")) {
						Intent i = new Intent(context,
								Invoice_ListNew.class);
						i.putExtra("expense", expense);
						i.putExtra("expid", expid);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(i);
					} else {
						finish();
					}

				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(),
							R.string.TryAgainLater, Toast.LENGTH_SHORT)
							.show();

				}
				// Frees the orientation lock for every reply except "-3", which does this itself
				// before returning.
				setRequestedOrientation ( ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				// A reply that is not valid JSON is passed to mMail as text, and the connection is
				// shut down.
				mMail(String.valueOf(e));
				httpClient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}
	}


}

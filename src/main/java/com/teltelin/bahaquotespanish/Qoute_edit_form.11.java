package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Context;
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
import java.util.List;
import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Estimate edit screen. The tasks below mail an estimate, fill the stage and terms lists,
// and save a new estimate to the local database.
public class Qoute_edit_form extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener,View.OnClickListener, AdapterView.OnItemClickListener,LocationProvider.LocationCallback {
	String Quoteid;
	Button cancel;
	String createDate;
	String currency;
	DataBaseHandler dataBaseHandler;
	String dateformat;
	String defDate;
	String discountmain;
	TextView edpaydate;
	String finalimg;
	String firstFilePath;
	String getCustomdata;
	String getcompid;
	HttpClient httpClient;
	String inclusive;
	String inclusive2;
	String inclusive3;
	String mobno;
	ProgressDialog proDialog;
	String result;
	String salestax2;
	String salestax3;
	String secondFilePath;
	String store;
	String taxname;
	String taxname2;
	String taxname3;
	String taxtype;
	String textcc;
	String textfrom;
	String textmain;
	String textsub;
	String textto;
	String thirdFilePath;
	String user;
	String check = "No";
	Boolean b = true;
	List<String> stagelist;
	List<String> stagelistid;
	List<String> termlist;
	List<String> termlistid;
	Context context;
	MyApp app;
	String getNextNum;
	String customcheck;
	String quoteono;
	String Quoteno;
	String salesOrderStatus;
	String cusName;
	String cusEmail;
	String cusZipcode;
	String order;
	String custTax;
	String syncstatus;
	String synctype;
	String syncid;
	String salesOrderDate;
	String addcustxt1;
	String addcustxt2;
	String addcustxt3;
	String addcustxt4;
	String disType;
	String stgcus1;
	String stgcus2;
	String stgcus3;
	String stgcus4;

	/**
	 * Sends an estimate by mail and, on a "200" reply, records the server-side sync ids for every
	 * table it returns before queuing the mail locally.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String response) {
			// The dialog is dismissed first so it closes even when the reply cannot be parsed.
			proDialog.dismiss();
			System.out.println("on post"+response);
			try {
				// The attached image is cleared before parsing, so it is reset whatever the reply
				// turns out to be.
				finalimg ="";
				app.setStringimage(null);
				JSONObject jsonObj = new JSONObject(response);
				final String success = jsonObj.getString("success");
				System.out.println(success);
				// "-3" is handled apart from other failures because it carries a server message
				// that is shown to the user and passed to StorerLimit.
				if (!success.equals("-3")) {
					// Each "200" block marks the returned rows with sync status "I" using the ids
					// the server sent back; an empty array leaves the local rows untouched.
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray Settingreturn  = jsonObj.getJSONArray("SettingReturn");
						int Lenth = Settingreturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = Settingreturn.getJSONObject(i);
							String ExpDate = jsonrespose.getString("ExpDate");
							Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, ExpDate);
							System.out.println("updateExpdate :" + updateExpdate);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray CustomerReturn  = jsonObj.getJSONArray("CustomerReturn");
						int Lenth = CustomerReturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = CustomerReturn.getJSONObject(i);
							String CustID = jsonrespose.getString("CustID");
							String CustSyncID = jsonrespose.getString("CustSyncID");
							Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncID,"I", CustID);
							System.out.println("Email cust upResult :" + upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray ProductReturn  = jsonObj.getJSONArray("ProductReturn");
						int Lenth = ProductReturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = ProductReturn.getJSONObject(i);
							String ProductID = jsonrespose.getString("ProductID");
							String ProdSyncID = jsonrespose.getString("ProdSyncID");
							Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, ProdSyncID,"I", ProductID);
							System.out.println("Email Prod upResult :" + upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray SalesQuoteReturn  = jsonObj.getJSONArray("SalesQuoteReturn");
						int Lenth = SalesQuoteReturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = SalesQuoteReturn.getJSONObject(i);
							String QuoteID = jsonrespose.getString("QuoteID");
							String SQSyncID = jsonrespose.getString("SQSyncID");
							Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, SQSyncID,"I", QuoteID);
							System.out.println("Email Salesquotes upResult :" + upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray QuoteProductReturn  = jsonObj.getJSONArray("QuoteProductReturn");
						int Lenth = QuoteProductReturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = QuoteProductReturn.getJSONObject(i);
							String QuoteProductID = jsonrespose.getString("QuoteProductID");
							String QPSyncID = jsonrespose.getString("QPSyncID");
							Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QPSyncID,"I", QuoteProductID);
							System.out.println("Email QuoteProducts upResult :" + upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray ExpenseReturn  = jsonObj.getJSONArray("ExpenseReturn");
						int Lenth = ExpenseReturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = ExpenseReturn.getJSONObject(i);
							String ExpenseID = jsonrespose.getString("ExpenseID");
							String ExpenseSyncID = jsonrespose.getString("ExpenseSyncID");
							Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, ExpenseSyncID, "I",ExpenseID);
							System.out.println("Email Expensemaster upResult :" + upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray InvoiceLocationReturn  = jsonObj.getJSONArray("InvoiceLocationReturn");
						int Lenth = InvoiceLocationReturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = InvoiceLocationReturn.getJSONObject(i);
							String LOID = jsonrespose.getString("LOID");
							String LocationSyncID = jsonrespose.getString("LocationSyncID");
							dataBaseHandler.UpdateLocationaftersync(store, LOID,LocationSyncID, "I");
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray SalesTerritoryReturn  = jsonObj.getJSONArray("SalesTerritoryReturn");
						int Lenth = SalesTerritoryReturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = SalesTerritoryReturn.getJSONObject(i);
							String TerID = jsonrespose.getString("TerID");
							String TerSyncID = jsonrespose.getString("TerSyncID");
							dataBaseHandler.SalesTerritoryaftersync(store, TerID,TerSyncID, "I");
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray TerritoryCustomerMappingReturn  = jsonObj.getJSONArray("TerritoryCustomerMappingReturn");
						int Lenth = TerritoryCustomerMappingReturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = TerritoryCustomerMappingReturn.getJSONObject(i);
							String TerMapID = jsonrespose.getString("TerMapID");
							String TerMapSyncID = jsonrespose.getString("TerMapSyncID");
							dataBaseHandler.SalesTerritoryMapaftersync(store, TerMapID,TerMapSyncID, "I");
						}
					}
					// The mail is queued in the outbox only after every sync update above has run,
					// and only for a "200" reply.
					if (success.equals("200")) {
						Long Mailresult = dataBaseHandler.insertIntoMAILOUTBOXTable(store,
								user, Quoteid, textfrom, textto, textcc, textsub,
								textmain, "0", defDate, "false");
						System.out.println("mail result :" + Mailresult);
					}
					System.out.println(success);
					if (success.equals("200")) {
						System.out.println("yes");
						Toast.makeText(getBaseContext(), R.string.EstimateMailedSuccessfully, Toast.LENGTH_SHORT).show();
						String SMSBody = getResources().getString(R.string.estmatemail)+" "+app.getUsermail();
						// An SMS is sent only when check was set to "Yes"; its default is "No".
						if(check.equals("Yes"))
						{
							System.out.println("sms method 1");
							sendSMS(mobno, SMSBody);
							System.out.println("sms method 2");
						}
						// The screen closes only on success, so on any other code the user stays
						// on the form and can retry.
						Qoute_edit_form.this.finish();
						finish();
						 
					} else {
						System.out.println("no");
						Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					}
				} else if (success.equals("-3")) {
					// The HTTP connections are released on "-3" and on unexpected codes, but not
					// on success.
					httpClient.getConnectionManager().shutdown();
					String err_msg = jsonObj.getString("msg");
					Toast.makeText(getApplicationContext(), err_msg,
							Toast.LENGTH_LONG).show();
					StorerLimit("Mail Failed",err_msg);
				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();

				}

				// The orientation is released after every parsed reply, whichever branch ran.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
			}
		}
	}
	@SuppressWarnings("deprecation")
	 class QuoteDropdown extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// proDialog is a shared field, so each task replaces the dialog that the previous task
			// opened.
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.EstimateForm);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0) {
			// No background work is done here; the database reads happen in onPostExecute on the
			// UI thread.
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {
				// Each pass reads the row the cursor currently points at, then moves to the next
				// one. Stage names and ids are added in pairs, so the same index in both lists
				// refers to the same stage.
				Cursor cursor1 = dataBaseHandler.getStageValue(store, user);
				if(cursor1.getCount() != 0) {
					for (int i = 0; i < cursor1.getCount(); i++) {
						stagelist.add(cursor1.getString(cursor1.getColumnIndex("Stage")));
						stagelistid.add(cursor1.getString(cursor1.getColumnIndex("StageID")));
						cursor1.moveToNext();
					}
				}

				// Terms follow the same pairing: termlist and termlistid grow together.
				Cursor cursor2 = dataBaseHandler.getTermsValue(store, user);
				if(cursor2.getCount() != 0) {
					for (int j = 0; j < cursor2.getCount(); j++) {
						termlist.add(cursor2.getString(cursor2.getColumnIndex("Terms")));
						termlistid.add(cursor2.getString(cursor2.getColumnIndex("TermID")));
						cursor2.moveToNext();
					}
				}
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {


		}

	}

	@SuppressWarnings("deprecation")
	 class Quotesavetask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.SavingEstimate);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// The new estimate takes the number after the last stored one
				Cursor cursor = dataBaseHandler.getSalesQuotesNumber();
				// When no estimate is stored, quoteono keeps whatever value it already held. For
				// example, a stored QuoteNo of "41" gives "42".
				if (cursor.getCount() != 0) {
					Quoteno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
					System.out.println("Quoteno :" + Quoteno);
					// A QuoteNo that is not numeric throws NumberFormatException, which the catch
					// below handles.
					int uprquote = Integer.parseInt(Quoteno)+1;
					quoteono = String.valueOf(uprquote);
					System.out.println("quoteono :" + quoteono);

				}
				// Dates typed as dd/MM/yyyy are converted to MM/dd/yyyy, so the stored createDate
				// is always in that order.
				if(dateformat.equals("dd/MM/yyyy")){
					createDate = FormatList.dateformat1("MM/dd/yyyy",edpaydate.getText().toString().trim());}
				else {
					createDate =edpaydate.getText().toString().trim();
				}
				// The three paths are joined with ",,"; a null path ends up as the text "null"
				// through string concatenation.
				String images = firstFilePath + ",," + secondFilePath + ",," + thirdFilePath;
				// getfields runs before the insert, so the customer, tax and custom fields it
				// fills are current.
				getfields();
				Long result1 = dataBaseHandler.insertIntoSalesQuotesTable(quoteono, params[0], params[1],params[2],params[3],
						params[4],params[5],params[6],params[7],params[8],params[9],
						store,"",salesOrderDate,user,createDate,salesOrderStatus,cusName,cusEmail,
						cusZipcode,order,syncstatus,synctype,syncid,currency,"","","","0","","",
						"false","","false",user,defDate,taxname,inclusive,taxname2,salestax2,inclusive2,taxname3,
						salestax3,inclusive3,taxtype,images,stgcus1,stgcus2,stgcus3,stgcus4,addcustxt1,addcustxt2,addcustxt3,
						addcustxt4,customcheck,getCustomdata,"",discountmain,disType,"",getNextNum,custTax,getcompid,"0");
				System.out.println("result 12345 :" + result1);

			} catch (Exception e) {
				// Any failure, including the number parse above, closes the dialog and cancels the
				// task.
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				// Once the task is cancelled, onPostExecute is never called; AsyncTask calls
				// onCancelled instead.
				cancel(true);
			}

			return result;
		}
	}
}

package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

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

/*
 * Invoice detail screen. Its background tasks save or update the invoice,
 * register a payment gateway and load the saved gateway settings.
 */
public class RInvoice_Detail extends AppCompatActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	DataBaseHandler dataBaseHandler;

	TextView dueDateBox;
	String tax2, tax3;
	App_Url appurl = App_Url.getInstance();
	HttpClient httpClient;
	ProgressDialog proDialog;
	String result;
	boolean updateResult;
	String defDate, Invoiceno, Quoteid, dateformat, quoteId, Gateway;
	/**
	 * Invoice number used when no previous quote number exists. It is replaced by the last stored
	 * QuoteNo plus one once the table has a row.
	 */
	String invoiceno = "1001", store, order, currencyval;
	String cname, czipcode, cmail, csub, cdiscription, csubtotal, ctaxper,
			cgranttotal, cdiscount, cshiptotal, cdate, startdate, endeddate,
			cusid, cusfield1, cusfield2, cusfield3, cusfield4, freqmode,
			getcompid;
	String ponumber, taxName, inclusive, taxName2,
			inclusive2, taxName3, inclusive3, taxtype, custTax, recive, user;
	String clonevar = "", addcustxt1, addcustxt2, addcustxt3, addcustxt4,
			cquoteterms;
	String dueDate, paymentGatewayID, isPaymentGatwaySelected, emailIDGateway,
			loginIDGateway, transctionKeyGateway;
	Context context = this;
	int list;

	String firstFilePath;
	String secondFilePath;
	String thirdFilePath;

	/**
	 * Saves the invoice locally. In clone mode it inserts a new row under a fresh invoice number.
	 * Otherwise it updates the row identified by quoteId. The shared dialog is created here before
	 * the work starts.
	 */
	class Quotesavetask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle("Saving Profile");
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				Cursor cur1 = dataBaseHandler.getSalesQuotesNumber();

				// The number is taken from the cursor's current row. For example, a stored "1041"
				// gives invoiceno "1042". If the stored value is not numeric, parseInt throws and
				// the outer catch cancels the task.
				if (cur1.getCount() != 0) {
					Invoiceno = cur1.getString(cur1.getColumnIndex("QuoteNo"));
					System.out.println("Invoiceno :" + Invoiceno);

					int ps = Integer.parseInt(Invoiceno);
					ps = ps + 1;
					invoiceno = String.valueOf(ps);

					System.out.println("invoiceno :" + invoiceno);
				}

				// The due date is stored in MM/dd/yyyy. Only the dd/MM/yyyy display format is
				// converted first; any other format is stored exactly as typed.
				if (dateformat.equals("dd/MM/yyyy")) {
					String que = FormatList.dateformat1("MM/dd/yyyy", dueDateBox
							.getText().toString().trim());
					dueDate = que;
				} else {
					dueDate = dueDateBox.getText().toString().trim();
				}

				// Clone mode is recognised only by the exact string "clone". Any other value,
				// including the default empty string, takes the update branch.
				if (clonevar.equals("clone")) {

					// The three attachment paths are joined with ",," as the separator. Java
					// string concatenation writes an unset path as the text "null", so the joined
					// string always has three slots.
					String filePaths = firstFilePath + ",," + secondFilePath
							+ ",," + thirdFilePath;

					Long insertResult = dataBaseHandler.insertIntoSalesQuotesTable(
							invoiceno, csub, "PR", cusid, cquoteterms,
							csubtotal, ctaxper, cgranttotal, cdiscount,
							cshiptotal, cdiscription, store, "", cdate, user,
							defDate, "I", cname, cmail, czipcode, "UP", "N",
							"O", "", currencyval, "", "", "", "0",dueDate,isPaymentGatwaySelected,"false",ponumber,"false", user,
							defDate, taxName, inclusive, taxName2, tax2,
							inclusive2, taxName3, tax3, inclusive3, taxtype,
							filePaths, cusfield1, cusfield2, cusfield3,
							cusfield4, addcustxt1, addcustxt2, addcustxt3,
							addcustxt4, "false", "","","","","","",custTax, getcompid,"0");

					System.out.println("result :" + insertResult);

				} else {

					System.out.println("result recive:" + recive);
					System.out.println("result cgranttotal:" + cgranttotal);
					// A fully paid status "PA" becomes partly paid "PP" whenever the received
					// amount differs from the grand total. This is a string comparison, so "100"
					// and "100.00" count as different.
					if (order.equals("PA")) {

						if (!cgranttotal.equals(recive)) {

							order = "PP";
						}
					}
					String filePaths = firstFilePath + ",," + secondFilePath
							+ ",," + thirdFilePath;

					updateResult = dataBaseHandler.UpdateSalesQuotesInvoice(
							quoteId, csubtotal, ctaxper, cgranttotal,
							cdiscount, cshiptotal, cdiscription, order, user,
							defDate, "U", startdate, endeddate, freqmode,
							currencyval,dueDate,isPaymentGatwaySelected,cusid,cname,cmail,czipcode,cdate,ponumber, tax2, tax3,filePaths, cusfield1, cusfield2, cusfield3, cusfield4, addcustxt1, addcustxt2, addcustxt3, addcustxt4, "false", "","","","",custTax,"");

					System.out.println("updateResult :" + updateResult);
				}
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				// Cancelling means onPostExecute does not run for this execution.
				this.cancel(true);
			}

			// Returns the activity-wide result field. This task never assigns it.
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			try {

				// After a clone insert, the ID of the new row is read back for later use. An empty
				// cursor is reported to the user as a failure.
				if (clonevar.equals("clone")) {
					Cursor cur1 = dataBaseHandler.getSalesQuotesValue();

					if (cur1.getCount() != 0) {
						Quoteid = cur1.getString(cur1.getColumnIndex("QuoteID"));
						System.out.println("Quoteid :" + Quoteid);
					} else {
						System.out.println("no");
						Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					}

				} else {

					if (updateResult) {
						System.out.println("sucess updateResult :" + updateResult);
					} else {
						System.out.println("no");
						Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}

	/**
	 * Sends the selected gateway settings for this store to the server with Action=SET. On a "200"
	 * reply it saves the gateway locally and rebuilds the online payment options.
	 */
	class AddPaymentGateWay extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			httpClient = new DefaultHttpClient();
			
			// http post
			HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());

			try {

				// The capacity of 3 is only an initial size. The list grows to hold all six
				// fields.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs
						.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("Action", "SET"));
				nameValuePairs.add(new BasicNameValuePair("PaymentGateway",
						paymentGatewayID));
				nameValuePairs.add(new BasicNameValuePair("EmailIDGateway",
						emailIDGateway));
				nameValuePairs.add(new BasicNameValuePair("LoginIDGateway",
						loginIDGateway));
				nameValuePairs.add(new BasicNameValuePair("TransactionKey",
						transctionKeyGateway));
				
				Log.e("to add the value pairs ", "" + nameValuePairs.size());

				// The form body is sent UTF-8 encoded so non-ASCII credentials survive the trip.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(
								response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();
				String line = null;
				// The response is collected line by line, and a newline is appended after each
				// line. The JSON parser ignores these extra newlines.
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}

				reader.close();

				result = sb.toString();

				proDialog.dismiss();

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.e("00Exception to send", "" + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				Log.e("00Exception to send", "" + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("00Exception to send", "" + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			}
			// On any failure the task is cancelled before returning, so onPostExecute never sees
			// the value of result from that run.
			return result;

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {

			proDialog.dismiss();

			System.out.println("on post");
			try {

				JSONObject jsonob = new JSONObject(result);

				// The server reports success as the string "200" in the "success" field, not as
				// the HTTP status. getString throws JSONException if the field is absent, and the
				// catch below handles that.
				String Success = jsonob.getString("success");
				System.out.println(Success);

				if (Success.equals("200")) {

					System.out.println(Success);

					if (Success.equals("200")) {
						// The local payment settings are updated only after the server has
						// accepted the change, which keeps the two stores consistent.
						Boolean upResult = dataBaseHandler
								.UpdatePaymentSettings(
										store,
										paymentGatewayID);
						System.out.println("upResult :" + upResult);
						System.out.println("yes");
						Toast.makeText(context,
								R.string.gatewaysavesuccessfully, Toast.LENGTH_SHORT).show();

						addDynmicallyOnlinePayment();

					} else {
						if (isOnline() == false) {
							Toast.makeText(context,R.string.Internetmsj, Toast.LENGTH_SHORT).show();
						}
					}

				}

			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
		}
	}

	// for payment gateway selection here
	class StartDialogBoxForSelection extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.setting);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			httpClient = new DefaultHttpClient();
			
			// http post
			HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());

			try {

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs
						.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("Action", "GET"));
				Log.e("pairs are going here", "" + nameValuePairs);

				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(
								response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}

				reader.close();

				result = sb.toString();
				Log.e("@@@@ restult for payment Gateways is", "" + result.length());

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				Log.e("@@@@ error payment Gateways is", "" + e.toString());
				this.cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				Log.e("@@@@ error payment Gateways is", "" + e.toString());
				this.cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				Log.e("@@@@ error payment Gateways is", "" + e.toString());
				this.cancel(true);
			} catch (Exception e) {
				proDialog.dismiss();
				this.cancel(true);
			}
			return result;

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {

			proDialog.dismiss();

			System.out.println("on post");
			try {

				JSONObject jsonob = new JSONObject(result);

				String Success = jsonob.getString("success");

				if (Success.equals("200")) {

					JSONArray jsar = jsonob.getJSONArray("Table");

					int count = jsar.length();

					// Every row overwrites the same gateway fields before paymentGatewaySetting
					// runs. After the loop, the fields hold the values of the last row. If the
					// "Table" array is empty, nothing is changed.
					for (int i = 0; i < count; i++) {

						JSONObject jsobj = jsar.getJSONObject(i);

						Gateway = jsobj.getString("PaymentGateway");
						emailIDGateway = jsobj.getString("EmailIDGateway");
						loginIDGateway = jsobj.getString("LoginIDGateway");
						transctionKeyGateway = jsobj
								.getString("TransactionKey");
						// paymentGatewayID and Gateway are both filled from the same
						// "PaymentGateway" value.
						paymentGatewayID = jsobj.getString("PaymentGateway");

						paymentGatewaySetting();

					}

				}

			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				Log.e("onPostExecute Method is run",
						"catch Exception is going here");
				// The client's connections are shut down here, only when the reply cannot be
				// parsed.
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
}

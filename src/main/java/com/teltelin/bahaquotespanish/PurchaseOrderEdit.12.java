package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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

public class PurchaseOrderEdit extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	
	DataBaseHandler dataBaseHandler;
	Context context;

	ProgressDialog proDialog;
	App_Url appurl=App_Url.getInstance();
	
	Button cancel;

	HttpClient httpClient;
	String result;
	String store,Gateway,emailIDGateway,loginIDGateway,transctionKeyGateway,paymentGatewayID;
	Boolean b=true;
	
	int list=0;
	/**
	 * Placeholder task: it returns null and does nothing with progress.
	 */
	class Quotesavetask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}

	/** Sends the store's payment gateway settings to the server. **/

	class AddPaymentGateWay extends AsyncTask<String, Integer, String> {

		/**
		 * Each task makes a new dialog into the shared proDialog field, so only the most recently
		 * started task's dialog can be dismissed through it.
		 */
		@Override
		protected void onPreExecute() {
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, by back key or by touching outside, so the user waits for the
			// request to finish or fail.
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... urls) {

			// Each run replaces the shared httpClient, so the GET task's JSON-error path shuts
			// down whichever client was made last.
			httpClient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
			try {

				List<NameValuePair> nameValuePairs;
				// 3 is only a starting capacity; the list grows to hold the six pairs added below.
				nameValuePairs = new ArrayList<NameValuePair>(3);

				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("Action", "SET"));

				nameValuePairs.add(new BasicNameValuePair(
						"PaymentGateway", paymentGatewayID));
				nameValuePairs.add(new BasicNameValuePair(
						"EmailIDGateway", emailIDGateway));
				nameValuePairs.add(new BasicNameValuePair(
						"LoginIDGateway", loginIDGateway));
				nameValuePairs.add(new BasicNameValuePair(
						"TransactionKey", transctionKeyGateway));

				// Only a length is logged, never the credentials being sent; result may still hold
				// an earlier task's response here.
				Log.e("to add the value pairs ", "" + (result == null ? 0 : result.length()));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				// readLine drops line endings, so "\n" is added back to keep the body's line
				// breaks.
				for (String line = null; (line = reader.readLine()) != null;) {
					builder.append(line + "\n");
				}
				reader.close();
				result = builder.toString();
				proDialog.dismiss();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.e("00Exception to send", "" + (result == null ? 0 : result.length()));
				proDialog.dismiss();
				// A cancelled task gets onCancelled instead of onPostExecute, so the success
				// handling below is skipped.
				cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				Log.e("00Exception to send", "" + (result == null ? 0 : result.length()));
				proDialog.dismiss();
				cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("00Exception to send", "" + (result == null ? 0 : result.length()));
				proDialog.dismiss();
				cancel(true);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
			}

			// result is the shared field, not a local, so the GET task and this task read and
			// write the same value.
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();

			System.out.println("on post" + result);

			try {
				JSONObject json = new JSONObject(result);
				String happy = json.getString("success");
				System.out.println(happy);
				// The server reports status in the "success" field as the string "200"; any other
				// value gives no message.
				if (happy.equals("200")) {
					System.out.println(happy);
					if (happy.equals("200")) {

						/** Stores the saved payment gateway locally **/

						Boolean upResult = dataBaseHandler
								.UpdatePaymentSettings(store, paymentGatewayID);
						System.out.println("upResult :" + upResult);
						System.out.println("yes");

						Toast.makeText(context,
								R.string.gatewaysavesuccessfully,
								Toast.LENGTH_SHORT).show();
						
						// Runs after the local update so the added online-payment entry reflects
						// the saved gateway.
						addDynmicallyOnlinePayment();
					} else {

						if (isOnline()) {
						}

						else {

							Toast.makeText(context, R.string.Internetmsj,
									Toast.LENGTH_SHORT).show();

						}

					}

				}
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}
	
	
	/** Loads the store's payment gateway settings from the server. **/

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
		protected String doInBackground(String... urls) {

			// Same request address as the SET task; the "Action" pair selects reading instead of
			// writing.
			httpClient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
			try {

				List<NameValuePair> nameValuePairs;
				// 3 is only a starting capacity; two pairs are added.
				nameValuePairs = new ArrayList<NameValuePair>(3);

				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("Action", "GET"));

				Log.e("pairs are going here", "" + nameValuePairs);
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				for (String line = null; (line = reader.readLine()) != null;) {
					builder.append(line + "\n");
				}
				reader.close();
				result = builder.toString();
				// The response holds gateway credentials, so only its size is logged
				Log.e("@@@@ restult for payment Gateways is", "" + result.length());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();

				Log.e("@@@@ error payment Gateways is", "" + (result == null ? 0 : result.length()));
				cancel(true);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();

				Log.e("@@@@ error payment Gateways is", "" + (result == null ? 0 : result.length()));

				cancel(true);
			} catch (IOException e) {

				e.printStackTrace();
				proDialog.dismiss();

				Log.e("@@@@ error payment Gateways is", "" + (result == null ? 0 : result.length()));
				cancel(true);
			} catch (Exception e) {
				// Any other failure is dismissed and cancelled without logging.
				proDialog.dismiss();

				cancel(true);
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			proDialog.dismiss();
			System.out.println("on post" + (result == null ? 0 : result.length()));
		
			try {

				// A response that is not a JSON object throws JSONException, handled below.
				JSONObject json = new JSONObject(result);
				String happy = json.getString("success");
				if (happy.equals("200")) {
					JSONArray jsonarray = json.getJSONArray("Table");
					int count = jsonarray.length();
					// Every row overwrites the same fields, so after the loop they hold the last
					// row's values; paymentGatewaySetting runs once per row with that row's
					// values.
					for (int i = 0; i < count; i++) {
						JSONObject mJsonObject = jsonarray.getJSONObject(i);

						// Gateway and paymentGatewayID both come from "PaymentGateway", so they
						// always hold the same value after a load.
						Gateway = mJsonObject.getString("PaymentGateway");
						emailIDGateway = mJsonObject
								.getString("EmailIDGateway");
						loginIDGateway = mJsonObject
								.getString("LoginIDGateway");
						transctionKeyGateway = mJsonObject
								.getString("TransactionKey");
						paymentGatewayID = mJsonObject
								.getString("PaymentGateway");

						paymentGatewaySetting();

					}
				}

			} catch (JSONException e) {
				proDialog.dismiss();

				e.printStackTrace();
				Log.e("onPostExecute Method is run", "catch Exception is going here");
				// Releases the connections of the current httpClient after a response that could
				// not be parsed.
				httpClient.getConnectionManager().shutdown();
			}

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		
		}
	}


}

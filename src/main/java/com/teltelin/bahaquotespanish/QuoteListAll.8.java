package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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

/**
 * Fragment that posts a quote as a recurring profile and, when the server reports success, writes
 * the server IDs it returns back into the local database through dataBaseHandler.
 */
public class QuoteListAll extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, View.OnTouchListener {
	DataBaseHandler dataBaseHandler;
	ProgressDialog proDialog1;

	HttpClient httpClient;

	Boolean b = true;

	App_Url appurl = App_Url.getInstance();

	ProgressDialog proDialog;
	/**
	 * These fields are read by Recurring on its background thread, so they must be set before the
	 * task is executed and must not change while it runs.
	 */
	String quoteid, quoteNo, subject, stage, store, userid, createDate,
			paymentxml, finalproduct, finalimg;
	String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "",
			street = "", city = "", state = "", country = "", zipCode = "";
	String csubtotal, grandtotal, discountmain, shiptotal;
	String taxName = "", taxAmntPer = "", saleTaxAmnt = "";
	String companyName = "", cEmail = "", cPhoneNo = "", billAdd = "",
			billCity = "", billState = "", billZip = "", billCountry = "",
			shipAdd = "", shipCity = "", shipState = "", shipZip = "",
			shipCountry = "";
	String CCustSyncId;
	String customerLati = "";
	String customerlongi = "";
	String cuistomergstin = "";
	String invoiceLocationxml = "";
	String Terimappingxml = "";
	String salesTerixml = "";
	String gstNumber = "";
	String compmailid, finalservice, taxservice, getestNext, currencyValue;
	String defDate, strDate, endDate, str1, term, discription;
	String sqSyncId, salesOrderDate, format;
	String result;
	boolean updateResult;

	/**
	 * Usage is execute(startDate, frequency, endDate): params[0] is sent as StartDate, params[1]
	 * as Frequency and params[2] as EndDate, so the argument order differs from the order of the
	 * form fields.
	 */
	class Recurring extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			// This dialog is shown here, but onPostExecute and the catch blocks dismiss proDialog,
			// not proDialog1.
			proDialog1 = new ProgressDialog(getActivity());
			proDialog1.setTitle(R.string.Invoice);
			proDialog1.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog1
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog1.setCancelable(false);
			proDialog1.setCanceledOnTouchOutside(false);

			proDialog1.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Create new HttpClient and Post Header
			httpClient = new DefaultHttpClient();
			// The recurring request is posted to the estimate mail endpoint; the "Action" field
			// chosen below decides what the server does.
			HttpPost httppost = new HttpPost(appurl.getEstimatemail());

			try {
				// Add data
				List<NameValuePair> listAdd = new ArrayList<NameValuePair>(3);

				listAdd.add(new BasicNameValuePair("Action", "Recurring"));
				listAdd.add(new BasicNameValuePair("QuoteID", quoteid));
				listAdd.add(new BasicNameValuePair("QuoteNo", quoteNo));
				listAdd.add(new BasicNameValuePair("StoreID", store));
				listAdd.add(new BasicNameValuePair("UserID", userid));
				listAdd.add(new BasicNameValuePair("Subject", subject));
				listAdd.add(new BasicNameValuePair("Stage", stage));
				listAdd.add(new BasicNameValuePair("StoreName", storeNm));
				listAdd.add(new BasicNameValuePair("GSTNumber", gstNumber));
				listAdd.add(new BasicNameValuePair("StoreEmail", emailId));
				listAdd.add(new BasicNameValuePair("StorePhone", phoneNo));
				listAdd.add(new BasicNameValuePair("WebURL", Url));
				listAdd.add(new BasicNameValuePair("StoreAddress", street));
				listAdd.add(new BasicNameValuePair("StoreState", state));
				listAdd.add(new BasicNameValuePair("StoreCity", city));
				listAdd.add(new BasicNameValuePair("StoreCountry", country));
				listAdd.add(new BasicNameValuePair("StoreZipCode", zipCode));

				listAdd.add(new BasicNameValuePair("CustId", custId));
				listAdd.add(new BasicNameValuePair("CustName", companyName));
				listAdd.add(new BasicNameValuePair("CustEmail", cEmail));
				listAdd.add(new BasicNameValuePair("CustPhone", cPhoneNo));
				listAdd.add(new BasicNameValuePair("BillingAddress", billAdd));
				listAdd.add(new BasicNameValuePair("BillingCity", billCity));
				listAdd.add(new BasicNameValuePair("BillingState", billState));
				listAdd.add(new BasicNameValuePair("BillingZipCode", billZip));
				listAdd.add(new BasicNameValuePair("BillingCountry",
						billCountry));
				listAdd.add(new BasicNameValuePair("ShippingAddress", shipAdd));
				listAdd.add(new BasicNameValuePair("ShippingCity", shipCity));
				listAdd.add(new BasicNameValuePair("ShippingState", shipState));
				listAdd.add(new BasicNameValuePair("ShippingZipCode", shipZip));
				listAdd.add(new BasicNameValuePair("ShippingCountry",
						shipCountry));
				listAdd.add(new BasicNameValuePair("CustSyncId", CCustSyncId));

				listAdd.add(new BasicNameValuePair("Terms", term));
				listAdd.add(new BasicNameValuePair("Description", discription));
				// format replaces every "." in the amount, so it sets the decimal separator the
				// server receives; with format "," the string "12.50" is sent as "12,50".
				listAdd.add(new BasicNameValuePair("SubTotal", csubtotal.replace(".",format)));
				listAdd.add(new BasicNameValuePair("GrandTotal", grandtotal.replace(".",format)));
				// An empty amount is sent as an empty string as it is. A non-empty one must parse
				// as a Float, or the NumberFormatException is caught below and the request is
				// never sent.
				if (discountmain.isEmpty()) {
					listAdd.add(new BasicNameValuePair("Discount",discountmain));
				} else {
					// Rounds to two decimals before the separator is swapped; "3.456" becomes
					// "3.46", then "3,46" when format is ",".
					listAdd.add(new BasicNameValuePair("Discount", String.format("%.2f", Float.valueOf(discountmain))
							.replace(".",format)));
				}
				if (shiptotal.isEmpty()) {
					listAdd.add(new BasicNameValuePair("ShippingTotal",shiptotal));
				} else {
					listAdd.add(new BasicNameValuePair("ShippingTotal", String.format("%.2f", Float.valueOf(shiptotal))
							.replace(".", format)));
				}
				listAdd.add(new BasicNameValuePair("SalesTaxName", taxName));
				if (taxAmntPer.isEmpty()) {
					listAdd.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));
				} else {
					listAdd.add(new BasicNameValuePair("SalesTaxValue", String.format("%.2f", Float.valueOf(taxAmntPer))
							.replace(".",format)));
				}
				if (saleTaxAmnt.isEmpty()) {
					listAdd.add(new BasicNameValuePair("SalesTaxAmount",saleTaxAmnt));
				} else {
					listAdd.add(new BasicNameValuePair("SalesTaxAmount", String.format("%.2f", Float.valueOf(saleTaxAmnt))
							.replace(".",format)));
				}
				listAdd.add(new BasicNameValuePair("StartDate", params[0]));
				listAdd.add(new BasicNameValuePair("EndDate", params[2]));
				listAdd.add(new BasicNameValuePair("Frequency", params[1]));
				listAdd.add(new BasicNameValuePair("CreateDate", createDate));
				listAdd.add(new BasicNameValuePair("SalesOrderStatus","N"));
				listAdd.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
				listAdd.add(new BasicNameValuePair("PaymentTerms",discription));
				listAdd.add(new BasicNameValuePair("SYMBOL", currencyValue));
				listAdd.add(new BasicNameValuePair("SQSyncId", sqSyncId));
				listAdd.add(new BasicNameValuePair("PaymentMode", "1"));
				listAdd.add(new BasicNameValuePair("InvoiceLocationXML",invoiceLocationxml));
				listAdd.add(new BasicNameValuePair("SalesTerritoryXML",salesTerixml));
				listAdd.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
				listAdd.add(new BasicNameValuePair("CustLatitude", customerLati));
				listAdd.add(new BasicNameValuePair("CustLongitude", customerlongi));
				listAdd.add(new BasicNameValuePair("TaxNumber", cuistomergstin));
				listAdd.add(new BasicNameValuePair("CompanyID", compmailid));
				listAdd.add(new BasicNameValuePair("EstNextNumber", getestNext));
				listAdd.add(new BasicNameValuePair("QuoteProducts", finalproduct));
				listAdd.add(new BasicNameValuePair("ServiceXML",finalservice));
				listAdd.add(new BasicNameValuePair("TaxXML", taxservice));


				Log.e("pairs are", "pairs" + listAdd);

				// The form body is encoded as UTF-8 so that names and addresses outside ASCII
				// reach the server unchanged.
				httppost.setEntity(new UrlEncodedFormEntity(listAdd,"utf-8"));
				HttpResponse Httpresponse = httpClient.execute(httppost);
				System.out.println("update" + Httpresponse);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(Httpresponse.getEntity()
								.getContent()));
				StringBuilder stringBuilder = new StringBuilder();

				String stringLine = "";
				// Each line is rebuilt with a trailing newline. The body is expected to be a
				// single JSON object, and the extra whitespace does not affect how it is parsed.
				while ((stringLine = reader.readLine()) != null) {
					stringBuilder.append(stringLine + "\n");
				}

				reader.close();
				result = stringBuilder.toString();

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
			// This returns the field result, which may still hold the response of an earlier run
			// if this request failed.
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			System.out.println("on post" + result);
			try {
				String success;
				// The payload strings are cleared before parsing, so they are empty whether or not
				// the response turns out to be successful.
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";

				JSONObject json_data = new JSONObject(result);
				// A success value of "200" means the server accepted the data. Each block below
				// then needs its own array key; if any key is missing, getJSONArray throws and the
				// remaining blocks are skipped.
				success = json_data.getString("success");
				System.out.println(success);
				if (success.equals("200")) {
					System.out.println("yes");

					JSONArray json_datum=json_data.getJSONArray("CustomerReturn");
					int size = json_datum.length();
					for (int a = 0; a < size; a++) {
						JSONObject json_jsonObject = json_datum.getJSONObject(a);
						String json_1 = json_jsonObject.getString("CustID");
						String json_1_SyncId = json_jsonObject.getString("CustSyncID");
						// Marks each customer as synced with status "I" and stores the server
						// CustID against its local sync ID. The same pattern repeats for every
						// entity below.
						Boolean Cupresult = dataBaseHandler.UpdateCustSyncStatus(store, json_1_SyncId, "I", json_1);
						System.out.println("Recurring cust upResult :" + Cupresult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");

					JSONArray json_datum=json_data.getJSONArray("ProductReturn");
					int size = json_datum.length();
					for (int a = 0; a < size; a++) {
						JSONObject json_jsonObject = json_datum.getJSONObject(a);
						String json_1 = json_jsonObject.getString("ProductID");
						String json_1_SyncId = json_jsonObject.getString("ProdSyncID");
						Boolean Pupresult = dataBaseHandler.UpdateProdSyncStatus(store, json_1_SyncId, "I", json_1);
						System.out.println("Recurring Prod upResult :" + Pupresult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");

					JSONArray json_datum=json_data.getJSONArray("SalesQuoteReturn");
					int size = json_datum.length();
					for (int a = 0; a < size; a++) {
						JSONObject json_jsonObject = json_datum.getJSONObject(a);
						String json_1 = json_jsonObject.getString("QuoteID");
						String json_1_SyncId = json_jsonObject.getString("SQSyncID");
						// Besides the sync status, this stores the recurring schedule fields
						// defDate, strDate, endDate and str1 on the quote, with "1" as the extra
						// flag.
						updateResult = dataBaseHandler.UpdateRecurringProfile(
								store, json_1_SyncId, "I", "1", defDate,
								strDate, endDate, str1, json_1);
						System.out.println("Recurring SalesQuotes updateResult"
								+ updateResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");

					JSONArray json_datum=json_data.getJSONArray("QuoteProductReturn");
					int size = json_datum.length();
					for (int a = 0; a < size; a++) {
						JSONObject json_jsonObject = json_datum.getJSONObject(a);
						String json_5 = json_jsonObject.getString("QuoteProductID");
						String json_5_SyncId = json_jsonObject.getString("QPSyncID");
						// Quote product rows are updated by sync ID alone, without the store ID
						// that the other updates take.
						Boolean ipresult = dataBaseHandler.UpdateQuoteProductsSyncStatus(json_5_SyncId, "I",json_5);
						System.out.println("Recurring QuoteProducts upResult :" + ipresult);
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");

					JSONArray json_datum=json_data.getJSONArray("ExpenseReturn");
					int size = json_datum.length();
					for (int a = 0; a < size; a++) {
						JSONObject json_jsonObject = json_datum.getJSONObject(a);
						String json_1 = json_jsonObject.getString("ExpenseID");
						String json_1_SyncId = json_jsonObject.getString("ExpenseSyncID");
						Boolean epresult = dataBaseHandler.UpdateExpSyncStatus(store, json_1_SyncId, "I", json_1);
						System.out.println("Recurring Expensemaster upResult :" + epresult);
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray json_array = json_data
							.getJSONArray("InvoiceLocationReturn");
					int size = json_array.length();
					for (int i = 0; i < size; i++) {
						JSONObject json_1 = json_array.getJSONObject(i);
						String LOID = json_1.getString("LOID");
						String LocationSyncID = json_1
								.getString("LocationSyncID");
						// For locations and territories, the server ID comes before the sync ID in
						// the argument list, which is the reverse of the order used for customers
						// and products.
						dataBaseHandler.UpdateLocationaftersync(store, LOID,
								LocationSyncID, "I");
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray json_array = json_data
							.getJSONArray("SalesTerritoryReturn");
					int size = json_array.length();
					for (int i = 0; i < size; i++) {
						JSONObject json_1 = json_array.getJSONObject(i);
						String TerID = json_1.getString("TerID");
						String TerSyncID = json_1.getString("TerSyncID");
						dataBaseHandler.SalesTerritoryaftersync(store, TerID,
								TerSyncID, "I");
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray json_array = json_data.getJSONArray("TerritoryCustomerMappingReturn");
					int size = json_array.length();
					for (int i = 0; i < size; i++) {
						JSONObject json_1 = json_array.getJSONObject(i);
						String TerMapID = json_1.getString("TerMapID");
						String TerMapSyncID = json_1.getString("TerMapSyncID");
						dataBaseHandler.SalesTerritoryMapaftersync(store,TerMapID, TerMapSyncID, "I");
					}
				}
				System.out.println(success);
				// Navigation to the recurring list happens only after every sync-back block has
				// finished without throwing.
				if (success.equals("200")) {
					System.out.println("yes");
					// getActivity() returns null if the fragment has been detached while the
					// request was running, and this line would then throw.
					Toast.makeText(getActivity().getBaseContext(), R.string.estrecurring,Toast.LENGTH_SHORT).show();
					Intent i = new Intent(getActivity().getBaseContext(),Reccuring_list.class);
					startActivity(i);
				} else {
					System.out.println("no");
					// On failure the client's connection manager is shut down, so the next run of
					// doInBackground has to create a new client.
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity().getBaseContext(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();

			}

		}
	}

}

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
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This fragment holds the quote, store and customer fields that Recurring reads when it builds its
 * request. Those fields must be filled before the task is executed.
 */
public class QuoteListMonthly extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		View.OnTouchListener {

	ProgressDialog proDialog,proDialog1;
	String currencyValue;
	String format;
	String subject, discription, term, grandtotal, shiptotal, csubtotal,
			discountmain;
	DataBaseHandler dataBaseHandler;
	String paymentxml,finalimg,finalproduct, finalservice, taxservice;
	String customerLati = "", customerlongi = "";
	String cuistomergstin = "", invoiceLocationxml = "", Terimappingxml = "",
			salesTerixml = "";
	HttpClient httpClient;
	String quoteNo, sqSyncId, createDate, CCustSyncId, str1,
			salesOrderDate, stage, result, strDate, endDate, defDate,
			quoteid, userid, store, gstNumber = "", compmailid;
	Boolean b = true;
	App_Url appurl = App_Url.getInstance();
	String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "",
			street = "", city = "", state = "", country = "", zipCode = "",
			taxName = "", taxAmntPer = "", companyName = "", cEmail = "",
			cPhoneNo = "", billAdd = "", billCity = "", billState = "",
			billZip = "", billCountry = "", shipAdd = "", shipCity = "",
			shipState = "", shipZip = "", shipCountry = "", saleTaxAmnt = "";
	boolean updateResult;

	/**
	 * Sends the current quote as a recurring profile, then copies the server-assigned ids back
	 * into the local database. Execute it with start date, frequency and end date.
	 */
	class Recurring extends AsyncTask<String, Integer, String> {
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog1 = new ProgressDialog(getActivity());
			proDialog1.setTitle(R.string.Invoice);
			proDialog1.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog1.setCancelable(false);
			proDialog1.setCanceledOnTouchOutside(false);
			proDialog1.show();
		}

		// Posts the recurring profile to the server; urls holds start date,
		// frequency and end date

		protected String doInBackground(String... urls) {

			// A new client is created for each run and kept in a field so that onPostExecute can
			// shut down its connection manager.
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getEstimatemail());

			try {
				// Add data
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);

				// The Action value selects the operation on the shared endpoint returned by
				// getEstimatemail.
				pairs.add(new BasicNameValuePair("Action", "Recurring"));

				pairs.add(new BasicNameValuePair("QuoteID", quoteid));
				pairs.add(new BasicNameValuePair("QuoteNo", quoteNo));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("Subject", subject));
				pairs.add(new BasicNameValuePair("Stage", stage));
				pairs.add(new BasicNameValuePair("StoreName", storeNm));
				pairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
				pairs.add(new BasicNameValuePair("StoreEmail", emailId));
				pairs.add(new BasicNameValuePair("StorePhone", phoneNo));
				pairs.add(new BasicNameValuePair("WebURL", Url));
				pairs.add(new BasicNameValuePair("StoreAddress", street));
				pairs.add(new BasicNameValuePair("StoreState", state));
				pairs.add(new BasicNameValuePair("StoreCity", city));
				pairs.add(new BasicNameValuePair("StoreCountry", country));
				pairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
				pairs.add(new BasicNameValuePair("CustId", custId));
				pairs.add(new BasicNameValuePair("CustName", companyName));
				pairs.add(new BasicNameValuePair("CustEmail", cEmail));
				pairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
				pairs.add(new BasicNameValuePair("BillingAddress", billAdd));
				pairs.add(new BasicNameValuePair("BillingCity", billCity));
				pairs.add(new BasicNameValuePair("BillingState", billState));
				pairs.add(new BasicNameValuePair("BillingZipCode", billZip));
				pairs.add(new BasicNameValuePair("BillingCountry", billCountry));
				pairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
				pairs.add(new BasicNameValuePair("ShippingCity", shipCity));
				pairs.add(new BasicNameValuePair("ShippingState", shipState));
				pairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
				pairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
				pairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));

				pairs.add(new BasicNameValuePair("Terms", term));
				pairs.add(new BasicNameValuePair("Description", discription));
				// Totals are sent with the decimal point replaced by the separator in format. For
				// example, "125.40" with a format of "," is sent as "125,40".
				pairs.add(new BasicNameValuePair("SubTotal", csubtotal.replace(
						".", format)));
				pairs.add(new BasicNameValuePair("GrandTotal", grandtotal
						.replace(".", format)));
				// An empty discount is sent as an empty string. Any other value is parsed as a
				// float and rounded to two decimals before the separator swap, so "7.5" becomes
				// "7.50". A non-numeric value throws NumberFormatException, which the final catch
				// handles.
				if (discountmain.isEmpty()) {
					pairs.add(new BasicNameValuePair("Discount", discountmain));

				} else {
					pairs.add(new BasicNameValuePair("Discount", String
							.format("%.2f", Float.valueOf(discountmain))
							.replace(".", format)));
				}

				// Same rule as the discount: empty stays empty, and anything else is sent with two
				// decimals and the configured separator.
				if (shiptotal.isEmpty()) {
					pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));

				} else {
					pairs.add(new BasicNameValuePair("ShippingTotal", String
							.format("%.2f", Float.valueOf(shiptotal)).replace(
									".", format)));
				}
				pairs.add(new BasicNameValuePair("SalesTaxName", taxName));

				// Same empty-or-two-decimals rule for the tax rate.
				if (taxAmntPer.isEmpty()) {
					pairs.add(new BasicNameValuePair("SalesTaxValue",
							taxAmntPer));

				} else {
					pairs.add(new BasicNameValuePair("SalesTaxValue", String
							.format("%.2f", Float.valueOf(taxAmntPer)).replace(
									".", format)));
				}
				// Same empty-or-two-decimals rule for the tax amount.
				if (saleTaxAmnt.isEmpty()) {
					pairs.add(new BasicNameValuePair("SalesTaxAmount",
							saleTaxAmnt));

				} else {
					pairs.add(new BasicNameValuePair("SalesTaxAmount", String
							.format("%.2f", Float.valueOf(saleTaxAmnt))
							.replace(".", format)));
				}
				// The urls arguments are read by position: urls[0] is the start date, urls[1] the
				// frequency and urls[2] the end date. Callers must pass at least three values in
				// that order, or this line throws and the generic catch below cancels the task.
				pairs.add(new BasicNameValuePair("StartDate", urls[0]));
				pairs.add(new BasicNameValuePair("EndDate", urls[2]));
				pairs.add(new BasicNameValuePair("Frequency", urls[1]));

				pairs.add(new BasicNameValuePair("CreateDate", createDate));
				pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
				pairs.add(new BasicNameValuePair("SalesOrderDate",
						salesOrderDate));
				pairs.add(new BasicNameValuePair("PaymentTerms", discription));

				pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
				pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
				pairs.add(new BasicNameValuePair("PaymentMode", "1"));

				pairs.add(new BasicNameValuePair("InvoiceLocationXML",
						invoiceLocationxml));
				pairs.add(new BasicNameValuePair("SalesTerritoryXML",
						salesTerixml));
				pairs.add(new BasicNameValuePair(
						"TerritoryCustomerMappingXML", Terimappingxml));
				pairs.add(new BasicNameValuePair("CustLatitude", customerLati));
				pairs.add(new BasicNameValuePair("CustLongitude",
						customerlongi));
				pairs.add(new BasicNameValuePair("TaxNumber", cuistomergstin));
				pairs.add(new BasicNameValuePair("CompanyID", compmailid));
				pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
				pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
				pairs.add(new BasicNameValuePair("TaxXML", taxservice));

				Log.e("pairs are", "pairs" + pairs);

				// The pairs are sent as a form-encoded body in UTF-8, so non-ASCII names and
				// addresses survive.
				httpPost.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));

				// Execute HTTP Post Request
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);
				// creating response object and reading response data

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line = "";
				StringBuilder build = new StringBuilder();
				// readLine drops line terminators, so a newline is added back after each line. A
				// response of two lines "a" and "b" becomes "a\nb\n".
				while ((line = rd.readLine()) != null) {
					build.append(line + "\n");
				}
				rd.close();
				result = build.toString();
				System.out.println(result);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);

			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);

			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);

			}

			return result;

		}

		// Called when the background task is complete, this returns a String
		// type result which is passed to the UI Thread.
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			System.out.println("on post" + result);

			try {
				// The payload strings are cleared before parsing. This happens even if the
				// response turns out to be malformed, so the next submission starts from freshly
				// built product, service and tax data.
				finalimg="";
				finalproduct = "";

				paymentxml = "";
				finalservice = "";
				taxservice = "";

				JSONObject obj = new JSONObject(result);
				String success = obj.getString("success");
				System.out.println(success);
				// Each block below calls getJSONArray, which throws JSONException when its key is
				// absent. A missing array therefore skips every later block, including the toast
				// and navigation. The "200" response must carry all eight arrays, even if they are
				// empty.
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray logError = null;
					logError = obj.getJSONArray("CustomerReturn");
					for (int i = 0, count = logError.length(); i < count; i++) {

						JSONObject jsonObject1 = logError.getJSONObject(i);
						String cusId = jsonObject1.getString("CustID");
						String custSyncId = jsonObject1
								.getString("CustSyncID");

						// The local customer row found by its sync id is marked "I" and linked to
						// the server id. The response is read as pairs of CustID and CustSyncID.
						Boolean upResult = dataBaseHandler
								.UpdateCustSyncStatus(store, custSyncId, "I",
										cusId);
						System.out.println("Recurring cust upResult :"
								+ upResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray logError = null;
					logError = obj.getJSONArray("ProductReturn");
					for (int i = 0, count = logError.length(); i < count; i++) {

						JSONObject jsonObject1 = logError.getJSONObject(i);
						String prodId = jsonObject1.getString("ProductID");
						String prodSyncId = jsonObject1.getString("ProdSyncID");

						Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(
								store, prodSyncId, "I", prodId);
						System.out.println("Recurring Prod upResult :"
								+ upResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray logError = null;
					logError = obj.getJSONArray("SalesQuoteReturn");
					for (int i = 0, count = logError.length(); i < count; i++) {

						JSONObject jsonObject1 = logError.getJSONObject(i);
						String quotId = jsonObject1.getString("QuoteID");
						String sQSyncI = jsonObject1.getString("SQSyncID");

						// The quote is stored with the recurring fields strDate, endDate and str1,
						// not with the urls values that were posted. The field updateResult keeps
						// only the result of the last row processed.
						updateResult = dataBaseHandler.UpdateRecurringProfile(
								store, sQSyncI, "I", "1", defDate, strDate,
								endDate, str1, quotId);
						System.out
								.println("Recurring SalesQuotes updateResult"
										+ updateResult);
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray logError = null;
					logError = obj.getJSONArray("QuoteProductReturn");
					for (int i = 0, count = logError.length(); i < count; i++) {

						JSONObject jsonObject1 = logError.getJSONObject(i);
						String quoPId = jsonObject1.getString("QuoteProductID");
						String qPSyncI = jsonObject1.getString("QPSyncID");

						// Quote product rows are matched by sync id alone; no store argument is
						// passed here, unlike the other updates.
						Boolean upResult = dataBaseHandler
								.UpdateQuoteProductsSyncStatus(qPSyncI, "I",
										quoPId);
						System.out
								.println("Recurring QuoteProducts upResult :"
										+ upResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray logError = null;
					logError = obj.getJSONArray("ExpenseReturn");
					for (int i = 0, count = logError.length(); i < count; i++) {

						JSONObject jsonObject1 = logError.getJSONObject(i);
						String expId = jsonObject1.getString("ExpenseID");
						String expSyncId = jsonObject1
								.getString("ExpenseSyncID");

						Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(
								store, expSyncId, "I", expId);
						System.out
								.println("Recurring Expensemaster upResult :"
										+ upResult);
					}
				}
                 if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray logError = null;
						 logError=obj.getJSONArray("InvoiceLocationReturn");
						for(int i=0,count=logError.length(); i<count; i++)
				    {
							
				    JSONObject jsonObject1 = logError.getJSONObject(i);
				    String loId=jsonObject1.getString("LOID");
				    String locationSyncId=jsonObject1.getString("LocationSyncID");
				    
				    // The location, territory and territory-mapping updates ignore their return
				    // value.
				    dataBaseHandler.UpdateLocationaftersync(store, loId, locationSyncId, "I");
							
				    }
					}
					

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray logError = null;
						 logError=obj.getJSONArray("SalesTerritoryReturn");
						for(int i=0,count=logError.length(); i<count; i++)
				    {
							
				    JSONObject jsonObject1 = logError.getJSONObject(i);
				    String terId=jsonObject1.getString("TerID");
				    String terSyncId=jsonObject1.getString("TerSyncID");
				    
				    dataBaseHandler.SalesTerritoryaftersync(store, terId, terSyncId, "I");
				    
				    
							
				    }
					}
					
					
					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray logError = null;
						 logError=obj.getJSONArray("TerritoryCustomerMappingReturn");
						for(int i=0,count=logError.length(); i<count; i++)
				    {
							
				    JSONObject jsonObject1 = logError.getJSONObject(i);
				    String terMapId=jsonObject1.getString("TerMapID");
				    String TerMapSyncId=jsonObject1.getString("TerMapSyncID");
				    
				    dataBaseHandler.SalesTerritoryMapaftersync(store, terMapId, TerMapSyncId, "I");
							
				    }
					}

				System.out.println(success);

				// On success the screen moves to Reccuring_list. Any other success code shows a
				// retry message and leaves the user here.
				if (success.equals("200")) {
					System.out.println("yes");
					Toast.makeText(getActivity().getBaseContext(),
							R.string.estrecurring, Toast.LENGTH_SHORT).show();
					Intent i = new Intent(getActivity()
							.getBaseContext(), Reccuring_list.class);
					startActivity(i);

				} else {
					System.out.println("no");
					// The client is shut down only on the failure and parse-error paths.
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity().getBaseContext(),
							R.string.TryAgainLater, Toast.LENGTH_SHORT)
							.show();
				}

			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();

			}

		}

		// Runs in UI when background thread calls publishProgress()
		// Not used
		protected void onProgressUpdate(Integer... progress) {
		}

	}

}

package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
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

public class QuoteListMonthly extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

	String CCustSyncId, term, discription, csubtotal, grandtotal,discountmain, shiptotal,taxservice,createDate,sqSyncId;
	String Url = "", taxName = "", taxAmntPer = "", saleTaxAmnt = "", companyName = "", cEmail = "", cPhoneNo = "", billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "", shipAdd = "", shipCity = "",
			shipState = "", shipZip = "", shipCountry = "";
	String quoteid, store, userid, subject, stage, salesOrderDate,currencyValue;
	String storeNm = "", street = "", city = "", state = "", country = "", zipCode = "", gstNumber = "",emailId = "", phoneNo = "", custId = "";
			
	String finalimg, finalservice,finalproduct,paymentxml;
	String result;
	HttpClient httpClient;
	DataBaseHandler dataBaseHandler;
	String getDebitAmount, getcuscheck,getcusvalue,invoiceLocationxml ="";
	String Terimappingxml = "", salesTerixml = "";
	ProgressDialog proDialog;
	boolean statusDownload;
	String lang;
	String customerLati = "",customerlongi = "";
	String getestNext, cuistomergstin = "";
	String disAmount = "",disType = "";
	String custTax = "";
	String quoteNo,compmailid;
	Boolean b = true;
	App_Url appurl = App_Url.getInstance();

	/**
	 * Posts the current quote, store, customer and sync payload to the language-specific estimate
	 * endpoint, then applies the returned sync ids to the local database.
	 */
	class DownloadPDF extends AsyncTask<String, Integer, String> {

			@Override
			protected void onPreExecute() {
				Log.d("MyAsyncTask", "MyAsyncTask Started");
				// proDialog is a field shared with QuoteMailTask; starting both at once would
				// leave the first dialog unreferenced.
				proDialog = new ProgressDialog(getActivity());
				proDialog.setTitle(R.string.Estimate);
				proDialog.setMessage("Printing....");
				proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// The dialog cannot be dismissed by the user, so every exit path must call
				// dismiss.
				proDialog.setCancelable(false);
				proDialog.setCanceledOnTouchOutside(false);
				proDialog.show();
			}

			@Override
			protected String doInBackground(String... params) {
				httpClient = new DefaultHttpClient();

				HttpPost httpPost  = null;
				// A null lang is treated the same as an unlisted language code and uses the
				// default endpoint.
				if(lang != null) {
					if(lang.equals("es")) {
						httpPost = new HttpPost(
								appurl.getEstimatemail_es());
					} else if(lang.equals("zh")){
						httpPost = new HttpPost(
								appurl.getEstimatemail_chi());
					}else if(lang.equals("fr")){
						httpPost = new HttpPost(
								appurl.getEstimatemail_fr());
					}
					else if(lang.equals("de")){
						httpPost = new HttpPost(
								appurl.getEstimatemail_de());
					}
					else if(lang.equals("ru")){
						httpPost = new HttpPost(
								appurl.getEstimatemail_ru());
					}
					else if(lang.equals("it")){
						httpPost = new HttpPost(
								appurl.getEstimatemail_it());
					}
					else {
						httpPost = new HttpPost(
								appurl.getEstimatemail());
					}
				} else {
					httpPost = new HttpPost(
							appurl.getEstimatemail());
				}
				try {
					// The initial capacity of 3 is only a hint; the list grows to hold every field
					// added below.
					List<NameValuePair> nameValuePairs=new	ArrayList<NameValuePair>(3);
					nameValuePairs.add(new BasicNameValuePair("Action", "PDFURL"));
					nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
					nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteNo));
					nameValuePairs.add(new BasicNameValuePair("StoreID", store));
					nameValuePairs.add(new BasicNameValuePair("UserID", userid));
					
					nameValuePairs.add(new BasicNameValuePair("Subject", subject));
					nameValuePairs.add(new BasicNameValuePair("Stage", stage));
					nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
					nameValuePairs.add(new BasicNameValuePair("GSTNumber",gstNumber));
					nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
					nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
					nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
					nameValuePairs.add(new BasicNameValuePair("StoreAddress", street));
					nameValuePairs.add(new BasicNameValuePair("StoreState", state));
					nameValuePairs.add(new BasicNameValuePair("StoreCity", city));
					nameValuePairs.add(new BasicNameValuePair("StoreCountry", country));
					nameValuePairs.add(new BasicNameValuePair("StoreZipCode",zipCode));
					nameValuePairs.add(new BasicNameValuePair("CustId",custId));
					
					nameValuePairs.add(new BasicNameValuePair("CustName",companyName));
					nameValuePairs.add(new BasicNameValuePair("CustEmail",cEmail));
					nameValuePairs.add(new BasicNameValuePair("CustPhone",cPhoneNo));
					nameValuePairs.add(new BasicNameValuePair("BillingAddress",billAdd));
					nameValuePairs.add(new BasicNameValuePair("BillingCity",billCity));
					nameValuePairs.add(new BasicNameValuePair("BillingState",billState));
					nameValuePairs.add(new BasicNameValuePair("BillingZipCode",billZip));
					nameValuePairs.add(new BasicNameValuePair("BillingCountry",billCountry));
					nameValuePairs.add(new BasicNameValuePair("ShippingAddress",shipAdd));
					nameValuePairs.add(new BasicNameValuePair("ShippingCity",shipCity));
					nameValuePairs.add(new BasicNameValuePair("ShippingState",shipState));
					nameValuePairs.add(new BasicNameValuePair("ShippingZipCode",shipZip));
					nameValuePairs.add(new BasicNameValuePair("ShippingCountry",shipCountry));
					nameValuePairs.add(new BasicNameValuePair("CustSyncId",CCustSyncId));
					
					nameValuePairs.add(new BasicNameValuePair("Terms", term));
					nameValuePairs.add(new BasicNameValuePair("Description",discription));
					nameValuePairs.add(new BasicNameValuePair("SubTotal",csubtotal));
					nameValuePairs.add(new BasicNameValuePair("GrandTotal",grandtotal));
					nameValuePairs.add(new BasicNameValuePair("Discount",discountmain));
					
					nameValuePairs.add(new BasicNameValuePair("DiscountValue", disAmount));
					
					nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));
					nameValuePairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
					
					nameValuePairs.add(new BasicNameValuePair("ShippingTotal",shiptotal));
					
					nameValuePairs.add(new BasicNameValuePair("SalesTaxName",taxName));
					nameValuePairs.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));
					nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount",saleTaxAmnt));
					
					nameValuePairs.add(new BasicNameValuePair("CreateDate",createDate));
					
					// SalesOrderStatus is always sent empty from this request.
					nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus",""));
					nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
					// PaymentTerms sends the same value as Description.
					nameValuePairs.add(new BasicNameValuePair("PaymentTerms",discription));
					nameValuePairs.add(new BasicNameValuePair("SYMBOL",currencyValue));
					
					nameValuePairs.add(new BasicNameValuePair("SQSyncId",sqSyncId));
					nameValuePairs.add(new BasicNameValuePair("QuoteProducts",finalproduct));
					
					nameValuePairs.add(new BasicNameValuePair("TaxXML",taxservice));
					nameValuePairs.add(new BasicNameValuePair("ServiceXML",finalservice));
					nameValuePairs.add(new BasicNameValuePair("PaymentXML",paymentxml));
					nameValuePairs.add(new BasicNameValuePair("ImageXML",finalimg));
					nameValuePairs.add(new BasicNameValuePair("DebitAmount",getDebitAmount));
					nameValuePairs.add(new BasicNameValuePair("CustomNoCheck",getcuscheck));
					nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo",getcusvalue));
					nameValuePairs.add(new BasicNameValuePair("InvoiceLocationXML",invoiceLocationxml));
					nameValuePairs.add(new BasicNameValuePair("SalesTerritoryXML",salesTerixml));
					nameValuePairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML",Terimappingxml));
					nameValuePairs.add(new BasicNameValuePair("CustLatitude",customerLati));
					nameValuePairs.add(new BasicNameValuePair("CustLongitude",customerlongi));
					nameValuePairs.add(new BasicNameValuePair("EstNextNumber",getestNext));
					nameValuePairs.add(new BasicNameValuePair("TaxNumber",cuistomergstin));
					nameValuePairs.add(new BasicNameValuePair("CompanyID",compmailid));
					// LanguageCode comes from resources, independent of lang, which only chooses
					// the endpoint URL.
					nameValuePairs.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));

					Log.e("pairs are", "pairs"+nameValuePairs);
					// The form body is encoded as UTF-8 so accented and non-Latin names and
					// addresses reach the server intact.
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
					HttpResponse response = httpClient.execute(httpPost);
					System.out.println("update" + response);
					// The response body is read with the platform default charset, not the UTF-8
					// used for the request.
					BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
					StringBuilder builder = new StringBuilder();
					// Each line is rejoined with "\n"; that does not matter for JSON parsing.
					for(String line = null; (line = reader.readLine()) != null;) {
						builder.append(line + "\n");
					}
					reader.close();
					result = builder.toString();
					Log.e("REsult", "REsult"+result);

				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
					// The dialog is dismissed from the background thread here because
					// onPostExecute will not run after cancel(true).
					proDialog.dismiss();
					// Cancelling from doInBackground means onCancelled runs instead of
					// onPostExecute, so the sync-status updates below are skipped for any failed
					// request.
					this.cancel(true);
				}
				catch (ClientProtocolException e) {

					e.printStackTrace();
					proDialog.dismiss();
					this.cancel(true);
				} catch (IOException e) {
					e.printStackTrace();
					proDialog.dismiss();
					this.cancel(true);
				} 
				catch (Exception e) {
					Log.e("", "Error connecting to Server "+e.toString());
					proDialog.dismiss();
					this.cancel(true);
				}
				// On success this is the full response body with a trailing newline per line; on
				// failure it is whatever result held before, which is null on a first run.
				return result;
			}

			@Override
			protected void onPostExecute(String result) {


				proDialog.dismiss();
				System.out.println("on post" + result);
				try {

					// These payload fields are cleared before parsing so a later request does not
					// resend the same products, services, payments, images and tax data even if
					// parsing fails.
					finalimg = "";
					finalproduct = "";
					paymentxml = "";
					finalservice = "";
					taxservice = "";
					
					// result is null here when doInBackground failed before assigning it, so
					// JSONObject throws JSONException and the catch below only dismisses the
					// dialog and shuts down the client; no toast is shown on that path.
					JSONObject json = new JSONObject(result);
					String success = json.getString("success");
					// "-3" carries a server message in "msg" that is shown both as a toast and
					// through StorerLimit; any other non-"200" code falls to the final else and
					// shows TryAgainLater.
					if (success.equals("-3")) {

						// This inner test repeats the outer one, so only the first branch can run
						// when success is "-3".
						if (success.equals("-3")) {
							String msg = json.getString("msg");
							Toast.makeText(
									getActivity(), msg, Toast.LENGTH_LONG)
									.show();
							StorerLimit("Print Failed", msg);
						} else {
							httpClient.getConnectionManager().shutdown();
							Toast.makeText(
									getActivity().getBaseContext(),
									R.string.TryAgainLater, Toast.LENGTH_SHORT)
									.show();
						}

					} else {

						System.out.println(success);
						if (success.equals("200")) {

							System.out.println("yes");
							
							// Each "200" block below reads a separate array with getJSONArray,
							// which throws if that key is absent; one missing array skips every
							// later block, including the finish() at the end.
							JSONArray setrecArray = json
									.getJSONArray("SettingReturn");
							int setjlen = setrecArray.length();
							for (int m = 0; m < setjlen; m++) {
								JSONObject json1 = setrecArray
										.getJSONObject(m);
								String sExpDate = json1.getString("ExpDate");
								
								Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, sExpDate);
								System.out.println("updateExpdate :"
										+ updateExpdate);
							}
						}

						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray recArray = json
									.getJSONArray("CustomerReturn");
							int jlen = recArray.length();
							for (int k = 0; k < jlen; k++) {
								JSONObject json1 = recArray.getJSONObject(k);
								String CustID = json1.getString("CustID");
								String CustSyncID = json1.getString("CustSyncID");
								// "I" is written as the sync status for every record the server
								// echoes back, keyed by the server id and the local sync id.
								Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncID, "I", CustID);
								System.out.println("Email cust upResult :"
										+ upResult);
							}
						}

						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray recArray = json
									.getJSONArray("ProductReturn");
							int pjlen = recArray.length();
							for (int k = 0; k < pjlen; k++) {
								JSONObject json1 = recArray.getJSONObject(k);
								String ProdID = json1.getString("ProductID");
								String ProdSyncID = json1.getString("ProdSyncID");
								Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, ProdSyncID, "I", ProdID);
								System.out.println("Email Prod upResult :"
										+ upResult);
							}
						}

						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray recArray = json
									.getJSONArray("SalesQuoteReturn");
							int sjlen = recArray.length();
							for (int m = 0; m < sjlen; m++) {
								JSONObject json1 = recArray.getJSONObject(m);
								String squoteID = json1.getString("QuoteID");
								String SQSyncID = json1.getString("SQSyncID");
								Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, SQSyncID, "I", squoteID);
								System.out.println("Email Salesquotes upResult :"
										+ upResult);
							}
						}

						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray recArray = json
									.getJSONArray("QuoteProductReturn");
							int qjlen = recArray.length();
							for (int m = 0; m < qjlen; m++) {
								JSONObject json1 = recArray.getJSONObject(m);
								String QuotePID = json1.getString("QuoteProductID");
								String QPSyncID = json1.getString("QPSyncID");
								
								// Unlike the other updates, quote products are matched by sync id
								// alone, without the store.
								Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QPSyncID, "I", QuotePID);
								System.out.println("Email QuoteProducts upResult :"
										+ upResult);
							}
						}
						
						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray expArray = json
									.getJSONArray("ExpenseReturn");
							int exlen = expArray.length();
							for (int m = 0; m < exlen; m++) {
								JSONObject json1 = expArray.getJSONObject(m);
								String ExpID = json1.getString("ExpenseID");
								String ExpSyncID = json1.getString("ExpenseSyncID");
								Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, ExpSyncID, "I", ExpID);
								System.out.println("Email Expensemaster upResult :"
										+ upResult);
							}
						}
						
						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray recArray = json
									.getJSONArray("InvoiceLocationReturn");
							int ijlen = recArray.length();
							for (int m = 0; m < ijlen; m++) {
								JSONObject json1 = recArray.getJSONObject(m);
								String LOID = json1.getString("LOID");
								String LOCATIONSyncID = json1.getString("LocationSyncID");
								dataBaseHandler.UpdateLocationaftersync(store, LOID, LOCATIONSyncID, "I");
							}
						}
						
						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray recArray = json
									.getJSONArray("SalesTerritoryReturn");
							int ijlen = recArray.length();
							for (int m = 0; m < ijlen; m++) {
								JSONObject json1 = recArray.getJSONObject(m);
								String TerID = json1.getString("TerID");
								String TERSyncID = json1.getString("TerSyncID");
								dataBaseHandler.SalesTerritoryaftersync(store, TerID, TERSyncID, "I");
							}
						}

						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray recArray = json
									.getJSONArray("TerritoryCustomerMappingReturn");
							int ijlen = recArray.length();
							for (int m = 0; m < ijlen; m++) {
								JSONObject json1 = recArray.getJSONObject(m);
								String TMAPID = json1.getString("TerMapID");
								String TERMAPSyncID = json1.getString("TerMapSyncID");
								dataBaseHandler.SalesTerritoryMapaftersync(store, TMAPID, TERMAPSyncID, "I");
							}
						}
						
						// Shutting down the client and finishing the activity happen only after
						// all sync-status updates have been applied.
						if (success.equals("200")) {

							System.out.println("yes");

							// On success "msg" holds a URL that is only logged, never opened.
							String urlFromServer = json.getString("msg");
							Log.e("Url is", "url" + urlFromServer);
							Log.e("msg url", urlFromServer);
							// httpClient is a field shared with any other task, so shutting it
							// down here affects whichever task created it last.
							httpClient.getConnectionManager().shutdown();
							getActivity().finish();

						} else {
							System.out.println("no");
							httpClient.getConnectionManager().shutdown();
							Toast.makeText(
									getActivity().getBaseContext(),
									R.string.TryAgainLater, Toast.LENGTH_SHORT)
									.show();

						}
					}

				} catch (JSONException e) {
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
	 * doInBackground sends nothing and returns whatever result the last DownloadPDF run left in
	 * the field.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {

			@Override
			protected void onPreExecute() {
				Log.d("MyAsyncTask", "MyAsyncTask Started");
				// This task does not override onPostExecute, so the dialog shown here is never
				// dismissed by the task.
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
				return result;
			}

		}
	}

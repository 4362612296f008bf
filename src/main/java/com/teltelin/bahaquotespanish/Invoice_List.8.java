package com.teltelin.bahaquotespanish;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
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
 * Activity whose tasks send a quote to the server as an invoice, write back the sync IDs the
 * server returns, then open or download the resulting PDF.
 */
public class Invoice_List extends AppCompatActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, View.OnTouchListener {
	DataBaseHandler dataBaseHandler;
	HttpClient httpClient;
	String result;
	ProgressDialog proDialog;
	String subject, discountmain, csubtotal, discription;
	String finalproduct, stage, quoteno, CCustSyncId;
	String taxservice, finalservice;
	String finalcustom, disAmount = "", disType = "", getDebitAmount = "";
	String paymentxml, finalimg;
	String paybalance, payrecived;
	String store, userid, quoteid;
	String grandtotal, lang;
	String getcuscheck, getcusvalue, term;
	String sqSyncId;
	App_Url appurl = App_Url.getInstance();

	String gateway, ponumber, shiptotal, dueDate, currencyValue, createDate;

	Boolean b = true;
	String salesOrderDate;
	Context context = this;

	boolean statusDownload;
	String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "",
			country = "", zipCode = "", taxName = "", taxAmntPer = "";
	String companyName = "", cEmail1 = "", cPhoneNo = "", billAdd = "", billCity = "", billState = "",
			billZip = "", billCountry = "";
	String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "", saleTaxAmnt = "";

	/**
	 * Posts every invoice field to the invoice-detail service. On a "200" reply it writes the
	 * returned server IDs into the local database and opens the PDF link. It reads and writes the
	 * activity's fields, so those must be filled before execute().
	 */
	class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			// proDialog is a shared field; starting either task replaces it, and every dismiss
			// acts on the most recently created dialog.
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);

			proDialog.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			// Not cancelable, so the user cannot leave the spinner while the request is in flight;
			// only the task's own dismiss calls close it.
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);

			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			httpClient = new DefaultHttpClient();

			// pick the invoice service endpoint matching the app language
		  HttpPost httppost = null;
		  // A null lang, or any code not listed, uses the default endpoint. The language chosen
		  // here can differ from the LanguageCode parameter, which comes from resources.
		  if (lang != null){
			  if (lang.equals("es")) {
	                        httppost = new HttpPost(
	                                appurl.getInvoicedetail_es());
	                    } else if (lang.equals("zh")) {
	                        httppost = new HttpPost(
	                                appurl.getInvoicedetail_chi());
	                    } else if (lang.equals("fr")) {
	                        httppost = new HttpPost(
	                                appurl.getInvoicedetail_fr());
	                    } else if (lang.equals("de")) {
	                        httppost = new HttpPost(
	                                appurl.getInvoicedetail_de());
	                    } else if (lang.equals("ru")) {
	                        httppost = new HttpPost(
	                                appurl.getInvoicedetail_ru());
	                    } else if (lang.equals("it")) {
	                        httppost = new HttpPost(
	                                appurl.getInvoicedetail_it());
	                    } else {
	                        httppost = new HttpPost(
	                                appurl.getInvoicedetail());
	                    }}
		  else {
			  httppost = new HttpPost(appurl.getInvoicedetail());
		  }

			try {

				Log.d("MyAsyncTask", "MyAsyncTask Started121");

				List<NameValuePair> localArrayList = new ArrayList<>(3);

				localArrayList.add(new BasicNameValuePair("Action", "PDFURL"));

				localArrayList.add(new BasicNameValuePair("QuoteID", quoteid));

				localArrayList.add(new BasicNameValuePair("QuoteNo", quoteno));

				localArrayList.add(new BasicNameValuePair("StoreID", store));

				localArrayList.add(new BasicNameValuePair("UserID", userid));

				localArrayList.add(new BasicNameValuePair("Subject", subject));

				localArrayList.add(new BasicNameValuePair("Stage", stage));

				localArrayList.add(new BasicNameValuePair("StoreName", storeNm));

				localArrayList.add(new BasicNameValuePair("StoreEmail", emailId));

				localArrayList.add(new BasicNameValuePair("StorePhone", phoneNo));

				localArrayList.add(new BasicNameValuePair("WebURL", Url));

				localArrayList.add(new BasicNameValuePair("StoreAddress",
						street));

				localArrayList.add(new BasicNameValuePair("StoreState", state));

				localArrayList.add(new BasicNameValuePair("StoreCity", city));

				localArrayList.add(new BasicNameValuePair("StoreCountry",
						country));

				localArrayList.add(new BasicNameValuePair("StoreZipCode",
						zipCode));

				localArrayList.add(new BasicNameValuePair("CustId", custId));

				localArrayList.add(new BasicNameValuePair("CustName",
						companyName));

				localArrayList.add(new BasicNameValuePair("CustEmail", cEmail1));

				localArrayList.add(new BasicNameValuePair("CustPhone", cPhoneNo));

				localArrayList.add(new BasicNameValuePair("BillingAddress",
						billAdd));

				localArrayList.add(new BasicNameValuePair("BillingCity",
						billCity));

				localArrayList.add(new BasicNameValuePair("BillingState",
						billState));

				localArrayList.add(new BasicNameValuePair("BillingZipCode",
						billZip));

				localArrayList.add(new BasicNameValuePair("BillingCountry",
						billCountry));

				localArrayList.add(new BasicNameValuePair("ShippingAddress",
						shipAdd));

				localArrayList.add(new BasicNameValuePair("ShippingCity",
						shipCity));

				localArrayList.add(new BasicNameValuePair("ShippingState",
						shipState));

				localArrayList.add(new BasicNameValuePair("ShippingZipCode",
						shipZip));

				localArrayList.add(new BasicNameValuePair("ShippingCountry",
						shipCountry));

				localArrayList
						.add(new BasicNameValuePair("CustSyncId", CCustSyncId));

				localArrayList.add(new BasicNameValuePair("Terms", term));

				localArrayList.add(new BasicNameValuePair("Description",
						discription));

				Log.d("MyAsyncTask", "MyAsyncTask Started122");

				localArrayList.add(new BasicNameValuePair("SubTotal", csubtotal));

				localArrayList.add(new BasicNameValuePair("GrandTotal",
						grandtotal));

				localArrayList
						.add(new BasicNameValuePair("Discount", discountmain));

				localArrayList.add(new BasicNameValuePair("DiscountAmount",
						disAmount));

				localArrayList
						.add(new BasicNameValuePair("DiscountType", disType));

				localArrayList.add(new BasicNameValuePair("ShippingTotal",
						shiptotal));

				localArrayList.add(new BasicNameValuePair("Balanced", paybalance));

				localArrayList.add(new BasicNameValuePair("Received", payrecived));

				localArrayList.add(new BasicNameValuePair("SalesTaxName",
						taxName));

				localArrayList.add(new BasicNameValuePair("SalesTaxValue",
						taxAmntPer));

				localArrayList.add(new BasicNameValuePair("SalesTaxAmount",
						saleTaxAmnt));

				localArrayList
						.add(new BasicNameValuePair("CreateDate", createDate));

				localArrayList.add(new BasicNameValuePair("Gateway", gateway));

				localArrayList
						.add(new BasicNameValuePair("DueDate", dueDate));

				// Sent as the fixed value "N" for every invoice created here.
				localArrayList.add(new BasicNameValuePair("SalesOrderStatus",
						"N"));

				localArrayList.add(new BasicNameValuePair("SalesOrderDate",
						salesOrderDate));

				// PaymentTerms carries the same value as Description.
				localArrayList.add(new BasicNameValuePair("PaymentTerms",
						discription));

				localArrayList.add(new BasicNameValuePair("SYMBOL",
						currencyValue));

				localArrayList.add(new BasicNameValuePair("PONumber",ponumber));

				localArrayList.add(new BasicNameValuePair("SQSyncId",sqSyncId));

				Log.d("MyAsyncTask", "MyAsyncTask Started123");
				localArrayList.add(new BasicNameValuePair("QuoteProducts",
						finalproduct));

				localArrayList.add(new BasicNameValuePair("TaxXML", taxservice));

				localArrayList.add(new BasicNameValuePair("ServiceXML",
						finalservice));

				localArrayList.add(new BasicNameValuePair("CustomFieldXML",
						finalcustom));

				localArrayList.add(new BasicNameValuePair("PaymentXML",
						paymentxml));

				localArrayList.add(new BasicNameValuePair("ImageXML", finalimg));

				localArrayList.add(new BasicNameValuePair("CustomNoCheck",
						getcuscheck));
				localArrayList.add(new BasicNameValuePair("CustomInvoiceNo",
						getcusvalue));

				localArrayList.add(new BasicNameValuePair("DebitAmount",
						getDebitAmount));

				// The language code comes from the app's localized resources, not from the lang
				// field.
				localArrayList.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));

				Log.e("pairs are", "pairs" + localArrayList);
				// UTF-8 form encoding keeps non-ASCII names and addresses intact in the POST body.
				httppost.setEntity(new UrlEncodedFormEntity(localArrayList,
						"utf-8"));
				// Making HTTP Request

				HttpResponse response = httpClient.execute(httppost);

				System.out.println("update" + response);

				/* reading response */

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));

				StringBuilder builder = new StringBuilder();

				String line = null;

				// readLine strips line breaks, so one "\n" is appended per line; the JSON parser
				// ignores it.
				while ((line = reader.readLine()) != null) {
					builder.append(line + "\n");
				}
				reader.close();

				result = builder.toString();

				System.out.println(result);

			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
				// cancel(true) means onPostExecute will not run and onCancelled runs instead. The
				// dialog is dismissed here because nothing later in this task will do it.
				proDialog.dismiss();
				mMail(String.valueOf(nfe));
				cancel(true);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();

				proDialog.dismiss();
				cancel(true);
				mMail(String.valueOf(e));
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				mMail(String.valueOf(e));
				cancel(true);
				mMail(String.valueOf(e));
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
				mMail(String.valueOf(e));
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
				mMail(String.valueOf(e));
			}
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
				// The XML payload fields are cleared before parsing, so even a failed reply leaves
				// them empty and they are not re-sent by a later run.
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";

			// getJSONArray throws when a key is absent, so one missing array skips every later
			// sync-status update and the PDF step. Control then goes to the JSONException handler
			// below.
			JSONObject jsonObject = new JSONObject(result);

			String sCode = jsonObject.getString("success");

			System.out.println(sCode);

			// success is compared as the string "200". Any other value, including other 2xx codes,
			// falls to the retry toast.
			if (sCode.equals("200")) {
				System.out.println("yes");
				JSONArray weatherArray = jsonObject
                        .getJSONArray("SettingReturn");
				int lengthJsonArr = weatherArray.length();

				for (int i = 0; i < lengthJsonArr; i++) {

					/****** Get Object for each JSON node. ***********/
					JSONObject j = weatherArray.getJSONObject(i);

                    String ExpDate = j.getString("ExpDate");

                    Boolean upResult = dataBaseHandler.UpdateSettExpDate(store, ExpDate);
                    System.out.println("updateExpdate :" + upResult);

				}
			}
			if (sCode.equals("200")) {
				System.out.println("yes");
				JSONArray weatherArray = jsonObject
						.getJSONArray("CustomerReturn");
				int lengthJsonArr = weatherArray.length();
				for (int i = 0; i < lengthJsonArr; i++) {

					/****** Get Object for each JSON node. ***********/
					JSONObject j = weatherArray.getJSONObject(i);

					String CustID = j.getString("CustID");
					String CustSyncID = j.getString("CustSyncID");

					// "I" is passed as the sync status for every record the server confirmed,
					// together with the server-side ID for the local sync ID.
					Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(
							store, CustSyncID, "I", CustID);
					System.out.println("PDF cust upResult :" + upResult);

				}
			}
			if (sCode.equals("200")) {
				System.out.println("yes");
				JSONArray weatherArray = jsonObject
						.getJSONArray("ProductReturn");
				int lengthJsonArr = weatherArray.length();
				for (int i = 0; i < lengthJsonArr; i++) {

					/****** Get Object for each JSON node. ***********/
					JSONObject j = weatherArray.getJSONObject(i);

					String ProdID = j.getString("ProductID");
					String ProdSyncID = j.getString("ProdSyncID");

					Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(
							store, ProdSyncID, "I", ProdID);
					System.out.println("PDF Prod upResult :" + upResult);

				}
			}

			if (sCode.equals("200")) {
				System.out.println("yes");
				JSONArray weatherArray = jsonObject
						.getJSONArray("SalesQuoteReturn");
				int lengthJsonArr = weatherArray.length();
				for (int i = 0; i < lengthJsonArr; i++) {

					/****** Get Object for each JSON node. ***********/
					JSONObject j = weatherArray.getJSONObject(i);

					String QuoteID = j.getString("QuoteID");
					String SQSyncID = j.getString("SQSyncID");

					Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(
							store, SQSyncID, "I", QuoteID);
					System.out.println("PDF Salesquotes upResult :" + upResult);

				}
			}

			if (sCode.equals("200")) {
				System.out.println("yes");
				JSONArray weatherArray = jsonObject
						.getJSONArray("QuoteProductReturn");
				int lengthJsonArr = weatherArray.length();
				for (int i = 0; i < lengthJsonArr; i++) {

					/****** Get Object for each JSON node. ***********/
					JSONObject j = weatherArray.getJSONObject(i);

					String ProdID = j.getString("QuoteProductID");
					String ProdSyncID = j.getString("QPSyncID");

					// Unlike the other updates, quote products are matched by sync ID alone,
					// without the store.
					Boolean upResult = dataBaseHandler
							.UpdateQuoteProductsSyncStatus(ProdSyncID, "I",
									ProdID);
					System.out.println("PDF QuoteProducts upResult :"
							+ upResult);

				}
			}

			if (sCode.equals("200")) {
				System.out.println("yes");
				JSONArray weatherArray = jsonObject
						.getJSONArray("ExpenseReturn");
				int lengthJsonArr = weatherArray.length();
				for (int i = 0; i < lengthJsonArr; i++) {

					/****** Get Object for each JSON node. ***********/
					JSONObject j = weatherArray.getJSONObject(i);

					String ExpID = j.getString("ExpenseID");
					String ExpSyncID = j.getString("ExpenseSyncID");

					Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(
							store, ExpSyncID, "I", ExpID);
					System.out.println("PDF Expensemaster upResult :"
							+ upResult);

				}
			}

			if (sCode.equals("200")) {
				System.out.println("yes");
				JSONArray weatherArray = jsonObject
						.getJSONArray("PaymentReturn");
				int lengthJsonArr = weatherArray.length();
				for (int i = 0; i < lengthJsonArr; i++) {

					/****** Get Object for each JSON node. ***********/
					JSONObject j = weatherArray.getJSONObject(i);

					String PayID = j.getString("OrderPaymentID");
					String SOPSyncID = j.getString("SOPSyncId");


					Boolean upResult = dataBaseHandler
							.UpdatePaymentSyncStatus(store, SOPSyncID, "I",
									PayID);

					System.out.println("Email SalesOrderPayments upResult :"
							+ upResult);

				}
			}

			if (sCode.equals("200")) {
				System.out.println("yes");

				String msgUrl = jsonObject.getString("msg");
				System.out.println("msgUrl :" + msgUrl);
				Log.e("msg url",msgUrl);

				// When statusDownload is false the PDF link is handed to an external viewer.
				// Either way the activity then finishes.
				if (!statusDownload) {
					Intent mIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(msgUrl));
					// NEW_TASK lets the viewer start in its own task, because this activity
					// finishes right after.
					mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(mIntent);
				}
				finish();
			} else {
				System.out.println("no");

				// The connection manager is shut down only on the failure paths; the success path
				// leaves it to finish().
				httpClient.getConnectionManager().shutdown();

				Toast.makeText(getBaseContext(), R.string.TryAgainLater,
						Toast.LENGTH_SHORT).show();
			}
			}
			catch (JSONException e){
				proDialog.dismiss();

				e.printStackTrace();
				mMail(String.valueOf(e));

				httpClient.getConnectionManager().shutdown();
			}
		}

	}

	/**
	 * Queues the PDF at the given URL with the system DownloadManager. params[0] must hold that
	 * URL, or doInBackground throws.
	 */
	class PrintPDF extends AsyncTask<String, Integer, String> {
		String msgUrl ="";

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);

			proDialog.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);

			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// The background step only records the URL. The actual download is enqueued on the
			// main thread in onPostExecute.
			msgUrl = params[0];

			// Returns the activity's last result field, which onPostExecute does not use.
			return result;

		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();

			DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
			Uri uri = Uri.parse(msgUrl);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			// Allowed over Wi-Fi or mobile data but not while roaming. The file always goes to the
			// same name under the "bahaquote" folder in public external storage.
			request.setAllowedNetworkTypes(
					DownloadManager.Request.NETWORK_WIFI
							| DownloadManager.Request.NETWORK_MOBILE)
					.setAllowedOverRoaming(false).setTitle("PrintInvoice")
					.setDescription("Invoice Print, really.")
					.setDestinationInExternalPublicDir("/bahaquote", "test.pdf");

			// enqueue returns at once; the download runs inside the system service after this task
			// ends.
			manager.enqueue(request);

		}
	}

}

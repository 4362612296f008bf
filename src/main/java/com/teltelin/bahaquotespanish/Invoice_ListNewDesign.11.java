package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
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

public class Invoice_ListNewDesign extends AppCompatActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, View.OnTouchListener{
	DataBaseHandler dataBaseHandler;
	String quoteid, quoteno, discription, lang;
	String userid, CCustSyncId, sqSyncId, store, mobno, disAmount = "", disType = "",
			dueDate, salesOrderDate, getcuscheck, getcusvalue,getDebitAmount = "";
	String check = "No";
	Boolean b = true;
	String commissionxml = "";
	HttpClient httpClient;
	String discountmain;
	App_Url appurl = App_Url.getInstance();
	Context context = this;
	MyApp app = MyApp.getInstance();
	ProgressDialog proDialog;

	String custId = "", subject, emailId = "", storeNm = "", phoneNo = "", Url = "",
			street = "", city = "", state = "", country = "", zipCode = "", stage, taxName = "",
			taxAmntPer = "", companyName = "", cEmail1 = "", cPhoneNo = "", billAdd = "", billCity = "", billState = "",
			billZip = "", billCountry = "", shipAdd = "", shipCity = "", shipState = "", shipZip = "",
			shipCountry = "",  saleTaxAmnt = "", term,payrecived, paybalance, gateway, ponumber, currencyValue;
	String finalproduct, taxservice, finalservice, finalcustom, finalimg, paymentxml;
	String result,createDate,grandtotal,shiptotal,csubtotal;

	ArrayList<String> list;
	String firstFileName,secondFileName,thirdFileName;
	String firstFileString,secondFileString,thirdFileString;

	/**
	 * Background task that posts the whole invoice, its XML sections and up to three attachments
	 * to the invoice endpoint with Action EMAIL, then applies the sync results the server returns.
	 * Expects str to hold at least five entries, in the order FROM, TO, CC, mail subject, notes.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// The dialog is stored in the activity field rather than a local so both
			// doInBackground and onPostExecute can dismiss it. Starting a second task replaces the
			// reference, and the earlier dialog can then no longer be dismissed through it.
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Neither a back press nor a touch outside can close the dialog, so it stays up until
			// one of the dismiss calls below runs.
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();	}

		@Override
		protected String doInBackground(String... str) {

			httpClient = new DefaultHttpClient();
			HttpPost httpPost;
			// A null language, or any code not listed here, falls back to the default invoice
			// endpoint. Codes are compared case-sensitively, so "ES" also takes the default.
			if (lang!=null){
				if (lang.equals("es")){
					httpPost = new HttpPost(appurl.getInvoicedetail_es());
				}
				else if (lang.equals("zh")){
					httpPost = new HttpPost(appurl.getInvoicedetail_chi());
				}
				else if (lang.equals("fr")){
					httpPost = new HttpPost(appurl.getInvoicedetail_fr());
				}
				else if (lang.equals("de")){
					httpPost = new HttpPost(appurl.getInvoicedetail_de());
				}
				else if (lang.equals("ru")){
					httpPost = new HttpPost(appurl.getInvoicedetail_ru());
				}
				else if (lang.equals("it")){
					httpPost = new HttpPost(appurl.getInvoicedetail_it());
				}
				else{
					httpPost = new HttpPost(appurl.getInvoicedetail());
				}
			}
			else {
				httpPost = new HttpPost(appurl.getInvoicedetail());
			}

			try {

				// The capacity of 3 is only an initial size; the list grows to hold every field
				// added below.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));
				nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
				nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteno));
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));
				nameValuePairs.add(new BasicNameValuePair("Subject", subject));
				nameValuePairs.add(new BasicNameValuePair("Stage", stage));
				nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
				nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
				nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
				nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
				nameValuePairs.add(new BasicNameValuePair("StoreAddress", street));
				nameValuePairs.add(new BasicNameValuePair("StoreState", state));
				nameValuePairs.add(new BasicNameValuePair("StoreCity", city));
				nameValuePairs.add(new BasicNameValuePair("StoreCountry", country));
				nameValuePairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
				nameValuePairs.add(new BasicNameValuePair("CustId", custId));
				nameValuePairs.add(new BasicNameValuePair("CustName", companyName));
				nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
				nameValuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
				nameValuePairs.add(new BasicNameValuePair("BillingAddress", billAdd));
				nameValuePairs.add(new BasicNameValuePair("BillingCity", billCity));
				nameValuePairs.add(new BasicNameValuePair("BillingState", billState));
				nameValuePairs.add(new BasicNameValuePair("BillingZipCode", billZip));
				nameValuePairs.add(new BasicNameValuePair("BillingCountry", billCountry));
				nameValuePairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
				nameValuePairs.add(new BasicNameValuePair("ShippingCity", shipCity));
				nameValuePairs.add(new BasicNameValuePair("ShippingState", shipState));
				nameValuePairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
				nameValuePairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
				nameValuePairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
				nameValuePairs.add(new BasicNameValuePair("Terms", term));
				nameValuePairs.add(new BasicNameValuePair("Description", discription));
				nameValuePairs.add(new BasicNameValuePair("SubTotal", csubtotal));
				nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
				nameValuePairs.add(new BasicNameValuePair("Discount", discountmain));
				nameValuePairs.add(new BasicNameValuePair("DiscountValue", disAmount));
				nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));
				nameValuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
				nameValuePairs.add(new BasicNameValuePair("Balanced", paybalance));
				nameValuePairs.add(new BasicNameValuePair("Received", payrecived));
				nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
				nameValuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
				nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
				nameValuePairs.add(new BasicNameValuePair("CreateDate", createDate));
				nameValuePairs.add(new BasicNameValuePair("Gateway", gateway));
				nameValuePairs.add(new BasicNameValuePair("DueDate", dueDate));
				nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
				nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
				nameValuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
				nameValuePairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
				nameValuePairs.add(new BasicNameValuePair("PONumber", ponumber));
				nameValuePairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));

				nameValuePairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
				nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
				nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
				nameValuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
				nameValuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
				nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));
				
				// The str indexes are positional. TO is str[1] and FROM is str[0], so callers must
				// pass the sender first. Fewer than five arguments throws
				// ArrayIndexOutOfBoundsException, which the generic Exception handler below
				// catches.
				nameValuePairs.add(new BasicNameValuePair("TO", str[1]));
				nameValuePairs.add(new BasicNameValuePair("FROM", str[0]));
				nameValuePairs.add(new BasicNameValuePair("CC", str[2]));
				nameValuePairs.add(new BasicNameValuePair("MSUBJECT", str[3]));
				nameValuePairs.add(new BasicNameValuePair("NOTES", str[4]));
                
                // Attachment contents and their file names are sent as two separate groups, paired
                // by number. AttachmentN must stay aligned with FileNameN.
                nameValuePairs.add(new BasicNameValuePair("Attachment1", firstFileString));
				nameValuePairs.add(new BasicNameValuePair("Attachment2", secondFileString));
				nameValuePairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                
                nameValuePairs.add(new BasicNameValuePair("FileName1", firstFileName));
				nameValuePairs.add(new BasicNameValuePair("FileName2", secondFileName));
				nameValuePairs.add(new BasicNameValuePair("FileName3", thirdFileName));
				nameValuePairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
				nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
				nameValuePairs.add(new BasicNameValuePair("DebitAmount", getDebitAmount));
				nameValuePairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
				nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));

				// The logged URL is always the default endpoint, even when a language-specific
				// endpoint was chosen above.
				Log.e("pairs are", "pairs" + appurl.getInvoicedetail() + "URL" + nameValuePairs);
				// The form is encoded as UTF-8 so non-ASCII text survives the request, such as
				// Spanish, Chinese or Russian descriptions and addresses.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response
						.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				String line;
				// readLine strips line endings, so a newline is appended back after each line. The
				// result always ends in "\n", and JSONObject ignores that trailing whitespace.
				while ((line = reader.readLine()) != null) {
					builder.append(line + "\n");
				}
				reader.close();
				// The response is kept in the activity field result, not a local. After a failure
				// the method returns whatever result held before, which is null on the first run.
				result = builder.toString();
				System.out.println(result);
				// This dismiss runs on the worker thread. onPostExecute dismisses the dialog
				// again, so both paths must tolerate the dialog already being closed.
				proDialog.dismiss();
			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				mMail(String.valueOf(e));
				// Cancelling here means onCancelled runs instead of onPostExecute, so none of the
				// sync-status updates below are applied after a network or encoding failure.
				cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				mMail(String.valueOf(e));
				cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				mMail(String.valueOf(e));
				cancel(true);
			}

			catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				mMail(String.valueOf(e));
				cancel(true);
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
				// The large XML payload fields are cleared before parsing. They are already sent
				// at this point, and even a parse failure leaves them empty, so a retry needs them
				// rebuilt.
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";
				// Parse the server response and mark the returned records as synced
				JSONObject jsonObject = new JSONObject(result);
				String success = jsonObject.getString("success");
				System.out.println(success);
				// Each of the return arrays below is processed only on "200". Each item's server
				// ID and sync ID are written back locally with status "I".
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("SettingReturn");
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						String expDate = jsonArray.getJSONObject(i).getString("ExpDate");
						Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store,
								expDate);
						System.out.println("updateExpdate :" + updateExpdate);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("CustomerReturn");
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						String custid = item.getString("CustID");
						String custSyncId = item.getString("CustSyncID");
						Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store,
								custSyncId, "I", custid);
						System.out.println("Email cust upResult :" + upResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("ProductReturn");
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						String productid = item.getString("ProductID");
						String prodSyncID = item.getString("ProdSyncID");
						Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,
								prodSyncID, "I", productid);
						System.out.println("Email Prod upResult :" + upResult);
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("SalesQuoteReturn");
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						String sq_id = item.getString("QuoteID");
						String syncId = item.getString("SQSyncID");
						Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store,
								syncId, "I", sq_id);
						System.out.println("Email Salesquotes upResult :" + upResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("QuoteProductReturn");
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						String quotePId = item.getString("QuoteProductID");
						String qpsyncID = item.getString("QPSyncID");
						// Unlike the other updates, quote product rows are matched by sync ID
						// alone, without the store.
						Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(qpsyncID,
								"I", quotePId);
						System.out.println("Email QuoteProducts upResult :" + upResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("ExpenseReturn");
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						String expid = item.getString("ExpenseID");
						String expensesyncid = item.getString("ExpenseSyncID");
						Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store,
								expensesyncid, "I", expid);
						System.out.println("Email Expensemaster upResult :" + upResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("PaymentReturn");
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						String salespayid = item.getString("OrderPaymentID");
						String sopsyncid = item.getString("SOPSyncId");
						Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store,
								sopsyncid, "I", salespayid);
						System.out.println("Email SalesOrderPayments upResult :" + upResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray jsonArray = jsonObject.getJSONArray("CommissionReturn");
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						String upcid = item.getString("UCID");
						String najSuncId = item.getString("UCSyncId");
						// Argument order differs from the other updates here: the server ID comes
						// before the sync ID.
						Boolean upResult = dataBaseHandler.UpdateCommission(store,upcid,
								najSuncId, "I");
						System.out.println("Email SalesOrderPayments upResult :" + upResult);
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");
					Toast.makeText(Invoice_ListNewDesign.this,
							R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
					String message = getResources().getString(R.string.invoicemail)+" "+app.getUsermail();
					// The SMS is sent only when the check field was set to "Yes". With the default
					// "No", a successful mail sends no text.
					if (check.equals("Yes")) {
						sendSMS(mobno,message);
					}
				} else {
					System.out.println("no");
					Toast.makeText(Invoice_ListNewDesign.this,
							R.string.TryAgainLater, 0).show();
				}

				// Orientation is released only after a parse that does not throw. A JSONException
				// skips this line and leaves the orientation as it was requested earlier.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
			}
		}
	}

}

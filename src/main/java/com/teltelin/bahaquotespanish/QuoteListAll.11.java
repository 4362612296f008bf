package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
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

public class QuoteListAll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

	DataBaseHandler dataBaseHandler;
	Boolean b = true;
	HttpClient httpClient;
	ProgressDialog proDialog;
	MyApp app = MyApp.getInstance();
	App_Url appurl = App_Url.getInstance();
	String result,subject,stage,quoteNo,textfrom,textto,textcc,textsub,textmain;
	String discription,taxservice,term,discountmain,csubtotal,grandtotal,shiptotal,salesOrderDate,quoteid,store,userid,createDate,currencyValue,finalproduct,finalservice,finalcustom,paymentxml,finalimg,sqSyncId,CCustSyncId,mobno,defDate;
	String compmailid;
	String firstFileName,secondFileName,thirdFileName,firstFileString,secondFileString,thirdFileString;
	String getDebitAmount,getcuscheck,getcusvalue ;
	String getestNext ;
	String customerLati="", customerlongi="",cuistomergstin="",custTax= "";
	String invoiceLocationxml = "", Terimappingxml="",salesTerixml="";
	String gstNumber = "", disAmount = "", disType = "";
	String check = "No";
	String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "";
	String taxName = "", taxAmntPer = "";
	String companyName = "", cEmail = "", cPhoneNo = "";
	String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
	String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
	String saleTaxAmnt = "";
	String lang;

	// Sends the quote by e-mail through the server, then stores the sync ids the server returns.
	class QuoteMailTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... f_url) {
            // A new client is created on every run. Its connection manager is shut down on the
            // failure paths below.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost ;
			// The endpoint is chosen from lang. A null value, or any code other than es, zh, fr,
			// de, ru or it, falls back to the default mail URL.
			if (lang != null) {
				if (lang.equals("es")) {
					httpPost = new HttpPost(appurl.getEstimatemail_es());
				} else if (lang.equals("zh")) {
					httpPost = new HttpPost(appurl.getEstimatemail_chi());
				} else if (lang.equals("fr")) {
					httpPost = new HttpPost(appurl.getEstimatemail_fr());
				} else if (lang.equals("de")) {
					httpPost = new HttpPost(appurl.getEstimatemail_de());
				} else if (lang.equals("ru")) {
					httpPost = new HttpPost(appurl.getEstimatemail_ru());
				} else if (lang.equals("it")) {
					httpPost = new HttpPost(appurl.getEstimatemail_it());
				}else{
					httpPost = new HttpPost(appurl.getEstimatemail());
				}
			} else {
				httpPost = new HttpPost(appurl.getEstimatemail());
			}

			try {
				// Locks the screen to portrait while the request runs. It is set back to
				// unspecified only at the end of onPostExecute, once the response has parsed as
				// JSON.
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// 3 is only the initial capacity; the list grows to hold all the pairs added.
				List<NameValuePair> valuePairs = new ArrayList<NameValuePair>(3);
				valuePairs.add(new BasicNameValuePair("Action", "EMAIL"));
				valuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
				valuePairs.add(new BasicNameValuePair("QuoteNo", quoteNo));
				valuePairs.add(new BasicNameValuePair("StoreID", store));
				valuePairs.add(new BasicNameValuePair("UserID", userid));
				valuePairs.add(new BasicNameValuePair("Subject", subject));
				valuePairs.add(new BasicNameValuePair("Stage", stage));
				valuePairs.add(new BasicNameValuePair("StoreName", storeNm));
				valuePairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
				valuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
				valuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
				valuePairs.add(new BasicNameValuePair("WebURL", Url));
				valuePairs.add(new BasicNameValuePair("StoreAddress", street));
				valuePairs.add(new BasicNameValuePair("StoreState", state));
				valuePairs.add(new BasicNameValuePair("StoreCity", city));
				valuePairs.add(new BasicNameValuePair("StoreCountry", country));
				valuePairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
				valuePairs.add(new BasicNameValuePair("CustId", custId));
				valuePairs.add(new BasicNameValuePair("CustName", companyName));
				valuePairs.add(new BasicNameValuePair("CustEmail", cEmail));
				valuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
				valuePairs.add(new BasicNameValuePair("BillingAddress", billAdd));
				valuePairs.add(new BasicNameValuePair("BillingCity", billCity));
				valuePairs.add(new BasicNameValuePair("BillingState", billState));
				valuePairs.add(new BasicNameValuePair("BillingZipCode", billZip));
				valuePairs.add(new BasicNameValuePair("BillingCountry", billCountry));
				valuePairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
				valuePairs.add(new BasicNameValuePair("ShippingCity", shipCity));
				valuePairs.add(new BasicNameValuePair("ShippingState", shipState));
				valuePairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
				valuePairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
				valuePairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
				valuePairs.add(new BasicNameValuePair("Terms", term));
				valuePairs.add(new BasicNameValuePair("Description", discription));
				valuePairs.add(new BasicNameValuePair("SubTotal", csubtotal));
				valuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
				valuePairs.add(new BasicNameValuePair("Discount", discountmain));
				valuePairs.add(new BasicNameValuePair("DiscountValue", disAmount));
				valuePairs.add(new BasicNameValuePair("DiscountType", disType));
				valuePairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
				valuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
				valuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
				valuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
				valuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
				valuePairs.add(new BasicNameValuePair("CreateDate", createDate));
				valuePairs.add(new BasicNameValuePair("SalesOrderStatus", ""));
				valuePairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
				valuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
				valuePairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
				valuePairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
				valuePairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
				valuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
				valuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
				valuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));

				valuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
				valuePairs.add(new BasicNameValuePair("ImageXML", finalimg));

				// The caller's arguments are positional: 0 is FROM, 1 is TO, 2 is CC, 3 is the
				// mail subject and 4 is the notes. At least five values must be passed, or
				// indexing throws, which is caught below and reported through mMail.
				valuePairs.add(new BasicNameValuePair("TO", f_url[1]));
				valuePairs.add(new BasicNameValuePair("FROM", f_url[0]));
				valuePairs.add(new BasicNameValuePair("CC", f_url[2]));
				valuePairs.add(new BasicNameValuePair("MSUBJECT",f_url[3]));
				valuePairs.add(new BasicNameValuePair("NOTES", f_url[4]));
				valuePairs.add(new BasicNameValuePair("Attachment1",firstFileString));
				valuePairs.add(new BasicNameValuePair("Attachment2",secondFileString));
				valuePairs.add(new BasicNameValuePair("Attachment3",thirdFileString));

				valuePairs.add(new BasicNameValuePair("FileName1",firstFileName));
				valuePairs.add(new BasicNameValuePair("FileName2",secondFileName));
				valuePairs.add(new BasicNameValuePair("FileName3",thirdFileName));
				valuePairs.add(new BasicNameValuePair("DebitAmount",getDebitAmount));
				valuePairs.add(new BasicNameValuePair("CustomNoCheck",getcuscheck));
				valuePairs.add(new BasicNameValuePair("CustomInvoiceNo",getcusvalue));
				valuePairs.add(new BasicNameValuePair("InvoiceLocationXML",invoiceLocationxml));
				valuePairs.add(new BasicNameValuePair("SalesTerritoryXML",salesTerixml));
				valuePairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML",Terimappingxml));
				valuePairs.add(new BasicNameValuePair("CustLatitude",customerLati));
				valuePairs.add(new BasicNameValuePair("CustLongitude",customerlongi));
				valuePairs.add(new BasicNameValuePair("EstNextNumber",getestNext));
				valuePairs.add(new BasicNameValuePair("TaxNumber",cuistomergstin));
				valuePairs.add(new BasicNameValuePair("CompanyID",compmailid));

				// This sends the language code from the app's resources. It is independent of
				// lang, which only picks the endpoint, so the two can differ.
				valuePairs.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));

				Log.e("pairs are", "pairs"+valuePairs);
				System.out.println("update"+valuePairs);
				// Form values are encoded as UTF-8 so that non-ASCII text in names, addresses and
				// notes reaches the server unchanged.
				httpPost.setEntity(new UrlEncodedFormEntity(valuePairs,"utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update"+response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder stringBuilder = new StringBuilder();
				String line = "";
				while ((line = rd.readLine()) != null) {
					// A newline is appended after every line, so result always ends with one.
					// JSONObject accepts that trailing whitespace.
					stringBuilder.append(line + "\n");
				}
				rd.close();
				result = stringBuilder.toString();
				System.out.println(result);
			} catch (UnsupportedEncodingException e) {
				// On any failure the dialog is dismissed and the task is cancelled. With
				// cancel(true), AsyncTask skips onPostExecute, so no sync ids or outbox row are
				// written for a failed send.
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
				mMail(String.valueOf(e));
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
				mMail(String.valueOf(e));
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
				mMail(String.valueOf(e));
			}
			catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
				mMail(String.valueOf(e));
			}
			// After a failure this may still hold the result of an earlier run, because result is
			// a field and is not cleared before the request.
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is dismissed before parsing, so it closes even when the JSON is rejected.
			// The catch dismisses it again.
			proDialog.dismiss();
			
			System.out.println("on post" + result);

			try {
				// These payload fields are cleared before parsing, so they end up empty whatever
				// the outcome of the parse.
				finalimg= "";
				finalproduct= "";
				paymentxml= "";
				finalservice= "";
				taxservice = "";
				
				// Every block below reads its array with getJSONArray, which throws if the key is
				// absent. The server must therefore send all the return arrays, even empty ones.
				// Otherwise the catch is reached, the remaining updates are skipped and the
				// orientation is left locked.
				JSONObject jObj = new JSONObject(result);
				String success = jObj.getString("success");

				// "-3" is handled apart from other failures: the server's own "msg" text is shown
				// and passed to StorerLimit. Any other code that is not "200" gets the generic
				// retry toast.
				if (!success.equals("-3")) {
					System.out.println(success);
					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "SettingReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemServerID = explrObject.getString("ExpDate");
							// Each entry's ExpDate is stored against the current store, in server
							// order. With several entries, the last one written remains.
							Boolean upResult = dataBaseHandler.UpdateSettExpDate(store, expItemServerID);
							System.out.println("updateExpdate :"+upResult);
						}
					}
					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "CustomerReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemID = explrObject.getString("CustID");
							String expItemServerID = explrObject.getString("CustSyncID");
							// "I" is passed as the sync status for every id the server returns
							// here. The same value is used for products, quotes, expenses,
							// locations and territories.
							Boolean upResult = dataBaseHandler.UpdateCustSyncStatus( store, expItemServerID, "I", expItemID);
							System.out.println("Email cust upResult :"+upResult);
						}
					}
					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "ProductReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemID = explrObject.getString("ProductID");
							String expItemServerID = explrObject.getString("ProdSyncID");
							Boolean upResult = dataBaseHandler.UpdateProdSyncStatus( store, expItemServerID, "I", expItemID);
							System.out.println("Email Prod upResult :"+upResult);
						}
					}


					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "SalesQuoteReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemID = explrObject.getString("QuoteID");
							String expItemServerID = explrObject.getString("SQSyncID");
							Boolean upResult = dataBaseHandler.UpdateSQSyncStatus( store, expItemServerID, "I", expItemID);
							System.out.println("Email Salesquotes upResult :"+upResult);
						}
					}

					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "QuoteProductReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemID = explrObject.getString("QuoteProductID");
							String expItemServerID = explrObject.getString("QPSyncID");
							// Unlike the other updates, this call is not scoped by store; it uses
							// only the server id and the local quote product id.
							Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus( expItemServerID, "I", expItemID);
							System.out.println("Email QuoteProducts upResult :"+upResult);
						}
					}

					if(success.equals("200")){
						// The outbox row is written only after a "200" reply, and after the
						// customer, product and quote sync ids are stored. "0" and "false" are
						// passed as fixed values.
						Long mailResult = dataBaseHandler.insertIntoMAILOUTBOXTable(store, userid,quoteid,textfrom,textto,textcc,textsub,textmain,"0",defDate,"false");
						System.out.println("mail result :"+mailResult);
					}

					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "ExpenseReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemID = explrObject.getString("ExpenseID");
							String expItemServerID = explrObject.getString("ExpenseSyncID");
							Boolean upResult = dataBaseHandler.UpdateExpSyncStatus( store, expItemServerID, "I", expItemID);
							System.out.println("Email Expensemaster upResult :"+upResult);
						}
					}

					//invoice location
					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "InvoiceLocationReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemID = explrObject.getString("LOID");
							String expItemServerID = explrObject.getString("LocationSyncID");
							// The order here is local id then server id, the reverse of the
							// customer and product updates above.
							dataBaseHandler.UpdateLocationaftersync(store, expItemID, expItemServerID, "I");
						}
					}
					//SalesTerritoryReturn
					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "SalesTerritoryReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemID = explrObject.getString("TerID");
							String expItemServerID = explrObject.getString("TerSyncID");
							dataBaseHandler.SalesTerritoryaftersync(store, expItemID, expItemServerID, "I");
						}

					}
					//TerritoryCustomerMappingReturn

					if(success.equals("200")){
						System.out.println("yes");
						String ItemListReturnKey = "TerritoryCustomerMappingReturn";
						JSONArray serviceListReturnItems = jObj.getJSONArray(ItemListReturnKey);
						int listLength = serviceListReturnItems.length();
						for(int i = 0;i<listLength;i++ ){
							JSONObject explrObject = serviceListReturnItems.getJSONObject(i);
							String expItemID = explrObject.getString("TerMapID");
							String expItemServerID = explrObject.getString("TerMapSyncID");
							dataBaseHandler.SalesTerritoryMapaftersync(store, expItemID, expItemServerID, "I");
						}
					}


					if(success.equals("200")){
						System.out.println("yes");
						Toast.makeText(getActivity()
								.getBaseContext(), R.string.EstimateMailedSuccessfully,
								Toast.LENGTH_SHORT).show();
						// The SMS text is the localized estmatemail string followed by a space and
						// the app user's e-mail.
						String message = getResources().getString(R.string.estmatemail)+" "+app.getUsermail();

						// The SMS is sent only when check is exactly "Yes". The comparison is
						// case-sensitive, and the field defaults to "No".
						if(check.equals("Yes" )){
						System.out.println("sms method 1");
						sendSMS(mobno, message);
						System.out.println("sms method 2");
						}
					} else {
						System.out.println("no");
						// The connection manager is shut down only on failure. On success the
						// client is left as it is, and the next run creates a new one.
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity().getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					}
				} else {
					if(success.equals("-3")){
						final String errorMsg = jObj.getString("msg");
						Toast.makeText(getActivity(),
								errorMsg, Toast.LENGTH_LONG).show();
						StorerLimit("Mail Failed",errorMsg);
					} else {
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity().getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					}
				}
				// This is reached for every parsed reply, success or not. It is skipped only when
				// the JSON cannot be read.
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				// JSON errors are reported through mMail with the exception text, the same way
				// network errors are in doInBackground.
				mMail(String.valueOf(e));
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

}

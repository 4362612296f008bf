package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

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

public class ScrollingFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		View.OnTouchListener {

	String lang;
	HttpClient httpClient;
	ProgressDialog proDialog;
	String result = null;

		String userid, store, sqSyncId, discription, taxservice;
		String subject, stage, quoteno, quoteid, gateway, discountmain, ponumber;
		String dueDate;
		String getcuscheck, getcusvalue;
		String currencyValue;
		String disAmount = "", disType = "", getDebitAmount = "";

		App_Url appurl = App_Url.getInstance();

		// From Store url
		String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "";
		String street = "", city = "", state = "", country = "", zipCode = "";
		String taxName = "", taxAmntPer = "", gstNumber = "";
		String commissionxml, Terimappingxml, salesTerixml;

		//PickUpFrom Customer url
		String companyName ="",cEmail1 = "", cPhoneNo="", billAdd="", shipAdd="";
		String billCity="", billState="", billZip="", billCountry="";
		String shipCity="", shipState="", shipZip="", shipCountry="",saleTaxAmnt = "";
		String CCustSyncId, term, shiptotal, paybalance, payrecived,
				csubtotal, grandtotal, createDate, salesOrderDate;
		String paymentxml, invoiceLocationxml;
		String finalproduct, finalservice, finalcustom, finalimg;
		String customerLati, customerlongi;

		/**
		 * Sends every quote, store and customer field to the invoice-detail endpoint with
		 * Action=PDFURL and returns the raw response body as one string. Any failure dismisses the
		 * progress dialog, cancels the task and passes the exception text to mMail; result then
		 * keeps whatever value it held before this run.
		 */
		class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {
			@Override
			protected String doInBackground(String... arg0) {
				// A new client is built for each run and stored in the shared field, replacing any
				// client left from an earlier run.
				httpClient = new DefaultHttpClient();

				// Making HTTP Request
				HttpPost httpPost = null;

				if (lang != null) {
					// The "en" branch posts to the _es endpoint, and any code not listed, or a
					// null lang, falls back to the default endpoint, so adding a language needs a
					// branch here and a matching App_Url getter.
					if (lang.equals("en")) {
						httpPost = new HttpPost(appurl.getInvoicedetail_es());
					} else if (lang.equals("zh")) {
						httpPost = new HttpPost(appurl.getInvoicedetail_chi());
					} else if (lang.equals("fr")) {
						httpPost = new HttpPost(appurl.getInvoicedetail_fr());
					} else if (lang.equals("de")) {
						httpPost = new HttpPost(appurl.getInvoicedetail_de());
					} else if (lang.equals("ru")) {
						httpPost = new HttpPost(appurl.getInvoicedetail_ru());
					} else if (lang.equals("it")) {
						httpPost = new HttpPost(appurl.getInvoicedetail_it());
					} else {
						httpPost = new HttpPost(appurl.getInvoicedetail());
					}
				} else {
					httpPost = new HttpPost(appurl.getInvoicedetail());
				}

				try {

					Log.d("MyAsyncTask", "MyAsyncTask Started121");
					// Add your data
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
							3);
					// The server reads these by name, so the key strings must stay exactly as
					// written. Values that are still null are passed straight into the pairs.
					nameValuePairs.add(new BasicNameValuePair("Action",
							"PDFURL"));
					nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
					nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteno));
					nameValuePairs.add(new BasicNameValuePair("StoreID", store));
					nameValuePairs.add(new BasicNameValuePair("UserID", userid));
					nameValuePairs.add(new BasicNameValuePair("Subject", subject));
					nameValuePairs.add(new BasicNameValuePair("Stage", stage));
					nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
					nameValuePairs.add(new BasicNameValuePair("GSTNumber",gstNumber));
					nameValuePairs.add(new BasicNameValuePair("StoreEmail",emailId));
					nameValuePairs.add(new BasicNameValuePair("StorePhone",phoneNo));
					nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
					nameValuePairs.add(new BasicNameValuePair("StoreAddress",street));
					nameValuePairs.add(new BasicNameValuePair("StoreState",state));
					nameValuePairs.add(new BasicNameValuePair("StoreCity",city));
					nameValuePairs.add(new BasicNameValuePair("StoreCountry",country));
					nameValuePairs.add(new BasicNameValuePair("StoreZipCode",zipCode));
					nameValuePairs.add(new BasicNameValuePair("CustId", custId));
					nameValuePairs.add(new BasicNameValuePair("CustName", companyName));
					nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
					nameValuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
					nameValuePairs.add(new BasicNameValuePair("BillingAddress",billAdd));
					nameValuePairs.add(new BasicNameValuePair("BillingCity", billCity));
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

					Log.d("MyAsyncTask", "MyAsyncTask Started122");
					nameValuePairs.add(new BasicNameValuePair("SubTotal",csubtotal));
					nameValuePairs.add(new BasicNameValuePair("GrandTotal",grandtotal));
					// Discount is sent next to the separate DiscountValue and DiscountType fields;
					// those two and DebitAmount start as empty strings, so they go out empty
					// unless set first.
					nameValuePairs.add(new BasicNameValuePair("Discount",discountmain));
					nameValuePairs.add(new BasicNameValuePair("DiscountValue",disAmount));
					nameValuePairs.add(new BasicNameValuePair("DiscountType",disType));
					nameValuePairs.add(new BasicNameValuePair("ShippingTotal",shiptotal));
					nameValuePairs.add(new BasicNameValuePair("Balanced",paybalance));
					nameValuePairs.add(new BasicNameValuePair("Received",payrecived));
					nameValuePairs.add(new BasicNameValuePair("SalesTaxName",taxName));
					nameValuePairs.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));
					nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount",saleTaxAmnt));
					nameValuePairs.add(new BasicNameValuePair("CreateDate",createDate));
					nameValuePairs.add(new BasicNameValuePair("Gateway",gateway));
					nameValuePairs.add(new BasicNameValuePair("DueDate",dueDate));
					// Every request from this task sends the order status as the literal "N".
					nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus",
							"N"));
					nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",
							salesOrderDate));
					// PaymentTerms takes the same discription value as Description above, so both
					// keys always carry identical text.
					nameValuePairs.add(new BasicNameValuePair("PaymentTerms",
							discription));
					nameValuePairs.add(new BasicNameValuePair("SYMBOL",
							currencyValue));
					nameValuePairs.add(new BasicNameValuePair("PONumber",
							ponumber));
					nameValuePairs
							.add(new BasicNameValuePair("SQSyncId", sqSyncId));

					Log.d("MyAsyncTask", "MyAsyncTask Started123");
					nameValuePairs.add(new BasicNameValuePair("QuoteProducts",
							finalproduct));
					nameValuePairs
							.add(new BasicNameValuePair("TaxXML", taxservice));
					nameValuePairs.add(new BasicNameValuePair("ServiceXML",
							finalservice));
					nameValuePairs.add(new BasicNameValuePair("CustomFieldXML",
							finalcustom));
					nameValuePairs.add(new BasicNameValuePair("PaymentXML",
							paymentxml));
					nameValuePairs.add(new BasicNameValuePair("ImageXML",
							finalimg));
					nameValuePairs.add(new BasicNameValuePair("CustomNoCheck",
							getcuscheck));
					nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo",
							getcusvalue));
					nameValuePairs.add(new BasicNameValuePair("DebitAmount",
							getDebitAmount));
					// The language code sent to the server comes from the string resources, not
					// from lang, so the endpoint and the code can differ when the two disagree.
					nameValuePairs
							.add(new BasicNameValuePair("LanguageCode", getResources()
									.getString(R.string.languagecode)));

					nameValuePairs.add(new BasicNameValuePair("CommissionXML",
							commissionxml));
					nameValuePairs.add(new BasicNameValuePair(
							"InvoiceLocationXML", invoiceLocationxml));
					nameValuePairs.add(new BasicNameValuePair(
							"SalesTerritoryXML", salesTerixml));
					nameValuePairs.add(new BasicNameValuePair(
							"TerritoryCustomerMappingXML", Terimappingxml));
					nameValuePairs.add(new BasicNameValuePair("CustLatitude",
							customerLati));
					nameValuePairs.add(new BasicNameValuePair("CustLongitude",
							customerlongi));
					Log.e("pairs are", "pairs" + nameValuePairs);
					// Encodes the form as UTF-8 so non-ASCII names, addresses and translated text
					// keep their characters.
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
							"utf-8"));

					// Execute HTTP Post Request
					HttpResponse response = httpClient.execute(httpPost);

					System.out.println("update" + response);

					// The response is decoded with the platform default charset, while the request
					// is sent as UTF-8.
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(response.getEntity()
									.getContent()));

					StringBuilder builder = new StringBuilder();
					String line = "";
					// Each line gets a trailing newline, so a non-empty body always ends with "\n"
					// even if the server sent none.
					while ((line = reader.readLine()) != null) {
						builder.append(line + "\n");
					}
					reader.close();
					result = builder.toString();
					System.out.println(result);

					// Runs on the background thread, so it touches the activity off the UI thread;
					// getActivity() is null if the fragment has detached by the time the response
					// arrives, and the resulting NullPointerException falls to the generic catch
					// below.
					getActivity()
							.setRequestedOrientation(
									ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				}

				catch (NumberFormatException e) {
					e.printStackTrace();
					proDialog.dismiss();
					mMail(String.valueOf(e));
					// cancel(true) means onPostExecute is skipped and onCancelled runs once this
					// method returns.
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
					// This branch calls mMail twice with the same text, so a protocol error is
					// reported twice.
					mMail(String.valueOf(e));
				} catch (IOException e) {
					e.printStackTrace();
					proDialog.dismiss();
					cancel(true);
					mMail(String.valueOf(e));
				} catch (Exception e) {
					// The catch-all also covers runtime failures such as a null activity or
					// dialog, but if proDialog is null here the dismiss call throws again and the
					// task ends with that exception.
					Log.e("", "Error connecting to Server " + e.toString());
					proDialog.dismiss();
					cancel(true);
					mMail(String.valueOf(e));
				}
				// After an exception this returns the previous result, or null on a first run, yet
				// because the task was cancelled that value does not reach onPostExecute.
				return result;
			}
		}

}

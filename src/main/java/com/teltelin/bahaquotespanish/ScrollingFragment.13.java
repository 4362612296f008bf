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

public class ScrollingFragment extends Fragment
		implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
	String CCustSyncId;
	String commissionxml;
	String createDate;
	String csubtotal;
	String currencyValue;
	String discountmain;
	String discription;
	String dueDate;
	String finalcustom;
	String finalimg;
	String finalservice;
	String gateway;
	String getcuscheck;
	String getcusvalue;
	String grandtotal;
	HttpClient httpClient;
	String lang;
	String paymentxml;
	String ponumber;
	ProgressDialog proDialog;
	String quoteid;
	String quoteno;
	String result;
	String salesOrderDate;
	String shiptotal;
	String sqSyncId;
	String stage;
	String store;
	String subject;
	String taxservice;
	String term;
	String userid;
	String disAmount = "";
	String disType = "";
	String getDebitAmount = "";
	App_Url appurl = App_Url.getInstance();
	String custId = "";
	String emailId = "";
	String storeNm = "";
	String phoneNo = "";
	String Url = "";
	String street = "";
	String city = "";
	String state = "";
	String country = "";
	String zipCode = "";
	String taxName = "";
	String taxAmntPer = "";
	String gstNumber = "";
	String companyName = "";
	String cEmail1 = "";
	String cPhoneNo = "";
	String billAdd = "";
	String billCity = "";
	String billState = "";
	String billZip = "";
	String billCountry = "";
	String shipAdd = "";
	String shipCity = "";
	String shipState = "";
	String shipZip = "";
	String shipCountry = "";
	String saleTaxAmnt = "";
	String paybalance;
	String payrecived;
	String finalproduct;
	String customerLati;
	String customerlongi;
	String invoiceLocationxml;
	String Terimappingxml;
	String salesTerixml;

	/**
	 * Posts every quote field as one form to the invoice-detail endpoint with Action=PDFURL and
	 * returns the raw response body. All inputs are read from the enclosing fragment's fields at
	 * run time, so they must be filled before execute() is called.
	 */
	class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {

		@Override
		// doInBackground()- perform the time consuming tasks in background
		protected String doInBackground(String... parms) {

			// A new client is made on every run and stored on the fragment, which replaces any
			// client left by an earlier run.
			httpClient = new DefaultHttpClient();
			HttpPost clientsummary;

			// Chooses the endpoint by language code. A null, unknown or absent code falls back to
			// the default invoice-detail URL, so adding a language needs its own branch here.
			if (lang != null) {
				if (lang.equals("es")) {
					clientsummary = new HttpPost(appurl.getInvoicedetail_es());
				} else if (lang.equals("zh")) {
					clientsummary = new HttpPost(appurl.getInvoicedetail_chi());
				} else if (lang.equals("fr")) {
					clientsummary = new HttpPost(appurl.getInvoicedetail_fr());
				} else if(lang.equals("de")){
					clientsummary = new HttpPost(appurl.getInvoicedetail_de());
				}else if(lang.equals("ru")){
					clientsummary = new HttpPost(appurl.getInvoicedetail_ru());
				}else if(lang.equals("it")){
					clientsummary = new HttpPost(appurl.getInvoicedetail_it());
				}else {
					clientsummary = new HttpPost(appurl.getInvoicedetail());
				}
			} else {
				clientsummary = new HttpPost(appurl.getInvoicedetail());
			}
			try {

				Log.d("MyAsyncTask", "MyAsyncTask Started121");
				// The capacity of 3 is only an initial size; the list grows to hold all the pairs
				// added below.
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
				pairs.add(new BasicNameValuePair("Action", "PDFURL"));
				pairs.add(new BasicNameValuePair("QuoteID", quoteid));
				pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("Subject", subject));
				pairs.add(new BasicNameValuePair("Stage", stage));
				pairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
				pairs.add(new BasicNameValuePair(("StoreName"), storeNm));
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
				pairs.add(new BasicNameValuePair("CustEmail", cEmail1));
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

				// The same description value is sent twice, here as Description and again as
				// PaymentTerms.
				pairs.add(new BasicNameValuePair("Description", discription));
				Log.d("MyAsyncTask", "MyAsyncTask Started122");
				pairs.add(new BasicNameValuePair("SubTotal", csubtotal));
				pairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
				pairs.add(new BasicNameValuePair("Discount", discountmain));
				pairs.add(new BasicNameValuePair("DiscountValue", disAmount));
				pairs.add(new BasicNameValuePair("DiscountType", disType));
				pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));

				pairs.add(new BasicNameValuePair("Balanced", paybalance));
				pairs.add(new BasicNameValuePair("Received", payrecived));
				pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
				pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
				pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
				pairs.add(new BasicNameValuePair("CreateDate", createDate));
				pairs.add(new BasicNameValuePair("Gateway", gateway));
				pairs.add(new BasicNameValuePair("DueDate", dueDate));
				// The sales order status is always sent as "N", whatever the quote's stage.
				pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
				pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
				pairs.add(new BasicNameValuePair("PaymentTerms", discription));
				pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
				pairs.add(new BasicNameValuePair("PONumber", ponumber));
				pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
				Log.d("MyAsyncTask", "MyAsyncTask Started123");
				pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));

				pairs.add(new BasicNameValuePair("TaxXML", taxservice));
				pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
				pairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
				pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
				pairs.add(new BasicNameValuePair("ImageXML", finalimg));
				pairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
				pairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
				pairs.add(new BasicNameValuePair("DebitAmount", getDebitAmount));
				// This reads a resource through the fragment on the background thread. It depends
				// on the fragment still being attached when the task runs.
				pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
				pairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
				pairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
				pairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
				pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
				pairs.add(new BasicNameValuePair("CustLatitude", customerLati));
				pairs.add(new BasicNameValuePair("CustLongitude", customerlongi));


				Log.e("pairs are", "pairs" + pairs);

				// The form is encoded as UTF-8 so that non-ASCII text in names, addresses and
				// descriptions reaches the server intact.
				clientsummary.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

				HttpResponse response = httpClient.execute(clientsummary);
				System.out.println("update" + response);
				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder inputStr = new StringBuilder();
				String line = "";
				// readLine drops line endings, so each line is given back a "\n". The result
				// therefore always ends with a newline when the body is not empty.
				while ((line = rd.readLine()) != null) {
					inputStr.append(line + "\n");
				}
				// close the inputStream
				rd.close();
				// The body is kept on the fragment as well as returned, so other code can read it
				// after the task finishes.
				result = inputStr.toString();
				System.out.println(result);
				// This calls getActivity() off the main thread; a detached fragment returns null
				// here, which falls to the generic catch below. The orientation is only released
				// on success.
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

			} catch (NumberFormatException e) {
				e.printStackTrace();
				// Every failure path dismisses the dialog, cancels the task and passes the
				// exception text to mMail. Because of the cancel, onPostExecute will not run for a
				// failed request.
				proDialog.dismiss();
				mMail(String.valueOf(e));
				cancel(true);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
				mMail(String.valueOf(e));
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				// In this branch mMail is called twice for the same exception.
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
			// On failure this returns whatever result held before. That is null on a first run, or
			// the body left by an earlier successful run.
			return result;

		}

	}

}

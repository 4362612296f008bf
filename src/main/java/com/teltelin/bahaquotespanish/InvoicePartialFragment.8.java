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

/**
 * Fields below are read by ShareDownloadPDFTask on its worker thread, so they must be filled in
 * before the task is executed; later changes may or may not reach the request.
 */
public class InvoicePartialFragment extends Fragment implements
		AdapterView.OnItemClickListener, View.OnClickListener, View.OnTouchListener {

	
	String userid,lang;
	String store;
	String subject, discription, createDate, salesOrderDate,stage,paymentxml,
			gateway, term, ponumber,
			sqSyncId, currencyValue, dueDate, quoteno,quoteid;
	HttpClient httpClient;
	String result,finalproduct;
	ProgressDialog proDialog;

	String csubtotal, grandtotal, discountmain, shiptotal, taxservice,
			finalservice, finalcustom,finalimg,commissionxml,compmailid,
			getcuscheck,getcusvalue,getDebitAmount = "",customerLati = "", customerlongi = "";
	String companyName = "", cEmail1 = "", cPhoneNo = "", billAdd = "", billCity = "",
	        billState = "", billZip = "", billCountry = "";
	String getinvNext;
	String gstNumber = "";
	String taxName = "";
	String taxAmntPer = "";
	String saleTaxAmnt = "";
	String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
	String CCustSyncId;
	String invoiceLocationxml = "",Terimappingxml="",salesTerixml="",disAmount="",disType="";
	String paybalance;

	String payrecived;
	
	/**
	 * One shared App_Url instance supplies every endpoint used here.
	 */
	App_Url appurl = App_Url.getInstance();
	String custTax = "";
	String cuistomergstin="";
	String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "",
			street = "", city = "", state = "", country = "", zipCode = "";

	/**
	 * Posts the invoice details to the language-specific invoice endpoint and
	 * returns the server's reply.
	 */
	class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {


		@Override
		protected String doInBackground(String... params) {

			 
			// A new client is created on each run and kept in the field, replacing any earlier
			// one.
			httpClient = new DefaultHttpClient();
			HttpPost httpPost;
			// A null code, or any code not listed below, falls back to the default invoice
			// endpoint.
			if (lang !=null){
				if (lang.equals("en")){
					httpPost =  new HttpPost(appurl.getInvoicedetail_es());
				}
				else if (lang.equals("zh")){
					httpPost =  new HttpPost(appurl.getInvoicedetail_chi());
				}
				else if (lang.equals("fr")){
					httpPost =  new HttpPost(appurl.getInvoicedetail_fr());
				}
                else if (lang.equals("de")){
                    httpPost =  new HttpPost(appurl.getInvoicedetail_de());
                }
				else if (lang.equals("ru")){
					httpPost =  new HttpPost(appurl.getInvoicedetail_ru());
				}
				else if (lang.equals("it")){
					httpPost =  new HttpPost(appurl.getInvoicedetail_it());
				}
				else{
					httpPost =  new HttpPost(appurl.getInvoicedetail());
				}

			}
			else{
				httpPost =  new HttpPost(appurl.getInvoicedetail());
			}

			try {

				Log.d("MyAsyncTask", "MyAsyncTask Started121");
				// The 3 is only an initial capacity; the list grows to hold every field added
				// below.
				List<NameValuePair> valuePairs = new ArrayList<NameValuePair>(3);
				valuePairs.add(new BasicNameValuePair("Action", "PDFURL"));
				valuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
				valuePairs.add(new BasicNameValuePair("QuoteNo", quoteno));
				valuePairs.add(new BasicNameValuePair("StoreID", store));
				valuePairs.add(new BasicNameValuePair("UserID", userid));
				valuePairs.add(new BasicNameValuePair("Subject", subject));
				valuePairs.add(new BasicNameValuePair("Stage",stage));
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
				valuePairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
				valuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
				valuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
				valuePairs.add(new BasicNameValuePair("BillingAddress", billAdd));
				valuePairs.add(new BasicNameValuePair("BillingCity", billCity));
				valuePairs.add(new BasicNameValuePair("BillingState", billState));
				valuePairs.add(new BasicNameValuePair("BillingZipCode", billZip));
				valuePairs.add(new BasicNameValuePair("BillingCountry",
						billCountry));
				valuePairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
				valuePairs.add(new BasicNameValuePair("ShippingCity", shipCity));
				valuePairs.add(new BasicNameValuePair("ShippingState", shipState));
				valuePairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
				valuePairs.add(new BasicNameValuePair("ShippingCountry",
						shipCountry));
				valuePairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
				valuePairs.add(new BasicNameValuePair("Terms", term));
				valuePairs.add(new BasicNameValuePair("Description", discription));
				Log.d("MyAsyncTask", "MyAsyncTask Started122");
				valuePairs.add(new BasicNameValuePair("SubTotal", csubtotal));
				valuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
				valuePairs.add(new BasicNameValuePair("Discount", discountmain));
				valuePairs.add(new BasicNameValuePair("DiscountValue", disAmount));
				valuePairs.add(new BasicNameValuePair("DiscountType", disType));
				valuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
				valuePairs.add(new BasicNameValuePair("Balanced", paybalance));
				valuePairs.add(new BasicNameValuePair("Received", payrecived));
				valuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
				valuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
				valuePairs
						.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
				valuePairs.add(new BasicNameValuePair("CreateDate", createDate));
				valuePairs.add(new BasicNameValuePair("Gateway", gateway));
				valuePairs.add(new BasicNameValuePair("DueDate", dueDate));
				// Sent as a constant, independent of any field value.
				valuePairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
				valuePairs.add(new BasicNameValuePair("SalesOrderDate",
						salesOrderDate));
				// PaymentTerms reuses the description value, the same one sent as Description.
				valuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
				valuePairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
				valuePairs.add(new BasicNameValuePair("PONumber", ponumber));
				valuePairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
                Log.d("MyAsyncTask", "MyAsyncTask Started123");
				valuePairs
						.add(new BasicNameValuePair("QuoteProducts", finalproduct));
				valuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
				valuePairs
						.add(new BasicNameValuePair("ServiceXML", finalservice));
				valuePairs.add(new BasicNameValuePair("CustomFieldXML",
						finalcustom));
				valuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
				valuePairs.add(new BasicNameValuePair("ImageXML", finalimg));

				valuePairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
				valuePairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
				valuePairs.add(new BasicNameValuePair("DebitAmount", getDebitAmount));
				// getResources() needs the fragment to be attached; if it has been detached this
				// throws, and the generic catch below handles it.
				valuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                valuePairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
                valuePairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                valuePairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                valuePairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                valuePairs.add(new BasicNameValuePair("CustLatitude", customerLati));
                valuePairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
                valuePairs.add(new BasicNameValuePair("TaxNumber", cuistomergstin));
                valuePairs.add(new BasicNameValuePair("InvNextNumber", getinvNext));
				valuePairs.add(new BasicNameValuePair("CompanyID", compmailid));
				Log.e("pairs are", "pairs" + valuePairs);

				// Values are form-encoded as UTF-8, so non-ASCII names and addresses survive the
				// trip.
				httpPost.setEntity(new UrlEncodedFormEntity(valuePairs, "utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);

				// No charset is given, so the reply is decoded with the platform default charset.
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				for (String s = bufferedReader.readLine(); s != null; s = bufferedReader
						.readLine()) {
					// Every line, including the last, gets a trailing newline, so a non-empty
					// result always ends with "\n".
					builder.append(s + "\n");
				}
				bufferedReader.close();
				// On failure this line is skipped, so the returned result keeps its previous
				// value, or null on a first run.
				result = builder.toString();
				System.out.println(result);
				// Only reached when the request succeeds; every catch block leaves the requested
				// orientation unchanged.
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

			} catch (NumberFormatException e) {

				e.printStackTrace();
				proDialog.dismiss();

				mMail(String.valueOf(e));
				this.cancel(true);
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
				mMail(String.valueOf(e));
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();

				mMail(String.valueOf(e));
				this.cancel(true);
				mMail(String.valueOf(e));
			} catch (IOException e) {
				e.printStackTrace();

				proDialog.dismiss();
				this.cancel(true);
				mMail(String.valueOf(e));
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				this.cancel(true);
				mMail(String.valueOf(e));

			}
			// After a cancel, this value goes to onCancelled rather than onPostExecute.
			return result;
		}


	}

}

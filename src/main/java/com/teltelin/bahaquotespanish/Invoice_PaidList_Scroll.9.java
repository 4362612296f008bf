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

public class Invoice_PaidList_Scroll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,View.OnTouchListener {
	App_Url appurl = App_Url.getInstance();
	
	HttpClient httpClient;
	ProgressDialog proDialog;
	String result;

	String  discription, term, store, userid,quoteid,quoteno,subject,stage;
	String gateway;
	String dueDate,createDate,ponumber;
	String grandtotal,csubtotal;
	String paybalance,payrecived;
	String shiptotal;
	String disAmount="";
	String disType="";
	String getcuscheck,getcusvalue;
	String CCustSyncId;
	String discountmain;
	String finalcustom,finalproduct,finalimg,finalservice;
	String taxservice,paymentxml,commissionxml;
	String lang;
	String salesOrderDate;
	String sqSyncId;
	String customerLati = "", customerlongi = "";
	String invoiceLocationxml = "", Terimappingxml = "", salesTerixml = "";
	String getDebitAmount="";
	String currencyValue;
	String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "";
	String street = "", city = "", state = "", country = "", zipCode = "";
	String taxName = "", taxAmntPer = "", gstNumber = "";
	String companyName = "", cEmail1 = "", cPhoneNo = "";
	String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
	String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
	String saleTaxAmnt = "";
	/**
	 * Posts every field of the current invoice to the invoice-detail endpoint with Action "PDFURL"
	 * and returns the raw response body; the fields must be filled in before execute() is called.
	 */
	class ShareDownloadPDFTask extends
	AsyncTask<String, Integer, String> {
		

		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... params) {
			// A new client is built on every run and stored in the field, so the field only ever
			// holds the client of the most recent task.
			httpClient = new DefaultHttpClient();
			HttpPost httpPost;
			// The endpoint is picked from lang; a null lang or any code not listed falls back to
			// the default invoice-detail URL.
			if (lang != null) {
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
// add nameValuePairs to post
 				Log.d("MyAsyncTask", "MyAsyncTask Started121");
				// Add your data
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
				// The server reads these as form fields by name, so the key strings must stay
				// exactly as written; the list order does not affect the keys.
				pairs.add(new BasicNameValuePair("Action", "PDFURL"));
				// Fields that are still null are passed to BasicNameValuePair as they are; those
				// declared with an initial "" are sent as empty values instead.
				pairs.add(new BasicNameValuePair("QuoteID", quoteid));
				pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
				pairs.add(new BasicNameValuePair("StoreID",store));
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
				pairs.add(new BasicNameValuePair("Description", discription));
				Log.d("MyAsyncTask", "MyAsyncTask Started122");
				pairs.add(new BasicNameValuePair("SubTotal", csubtotal));
				pairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
				pairs.add(new BasicNameValuePair("Discount", discountmain));
				pairs.add(new BasicNameValuePair("DiscountValue",disAmount));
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
				// The sales order status is always sent as "N" from this screen.
				pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
				pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
				// PaymentTerms and Description both carry discription, so the two fields always
				// hold the same text.
				pairs.add(new BasicNameValuePair("PaymentTerms", discription));
				pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
				pairs.add(new BasicNameValuePair("PONumber", ponumber));
				pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
				Log.d("MyAsyncTask", "MyAsyncTask Started123");
				pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
				pairs.add(new BasicNameValuePair("TaxXML",taxservice));
				pairs.add(new BasicNameValuePair("ServiceXML",finalservice));
				pairs.add(new BasicNameValuePair("CustomFieldXML",finalcustom));
				pairs.add(new BasicNameValuePair("PaymentXML",paymentxml));
				pairs.add(new BasicNameValuePair("ImageXML",finalimg));
				pairs.add(new BasicNameValuePair("CustomNoCheck",getcuscheck));
				pairs.add(new BasicNameValuePair("CustomInvoiceNo",getcusvalue));
				pairs.add(new BasicNameValuePair("DebitAmount",getDebitAmount));
				// The language code comes from the app resources, not from lang, so the URL choice
				// and this field can differ.
				pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
				pairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
				pairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
				pairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
				pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
				pairs.add(new BasicNameValuePair("CustLatitude", customerLati));
				pairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
				Log.e("pairs are", "pairs" + pairs);
				// The form body is encoded as UTF-8, so non-ASCII names and addresses are sent
				// intact whatever the platform default charset is.
				httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

				HttpResponse response = httpClient
						.execute(httpPost);
				System.out.println("update" + response);
				// The response is decoded with the platform default charset, because
				// InputStreamReader is given no charset here.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();

				// Read each line
				for (String line; (line = reader.readLine()) != null;) {
					// Each line gets a trailing "\n", so even a one-line reply ends with a
					// newline; for example, "OK" becomes "OK\n".
					builder.append(line + "\n");
				}
				// Close the reader
				reader.close();

				// result is a field, so a failed request leaves the value from an earlier run in
				// place, or null if no earlier run succeeded.
				result = builder.toString();
				System.out.println(result);
				// The screen orientation is unlocked only after a successful read; the catch
				// blocks below leave it unchanged.
				getActivity().setRequestedOrientation(
		                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

			} catch (NumberFormatException e) {
				e.printStackTrace();
				// On any failure the dialog is dismissed, the task is cancelled and the error text
				// is passed to mMail. Because cancel(true) is called, onCancelled runs instead of
				// onPostExecute, but result is still returned.
				proDialog.dismiss();
				mMail(String.valueOf(e));
				this.cancel(true);
			}
			catch (UnsupportedEncodingException e) {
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
			return result;
		}
	}

}

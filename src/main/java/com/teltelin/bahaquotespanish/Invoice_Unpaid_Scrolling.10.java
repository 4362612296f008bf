package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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

public class Invoice_Unpaid_Scrolling extends Fragment implements AdapterView.OnItemClickListener,
        View.OnClickListener, View.OnTouchListener {
	String userid, quoteid, quoteno, subject, stage, storeNm = "", emailId = "", phoneNo = "",
			Url = "", street = "", city = "", state = "", country = "", zipCode = "", gstNumber = "", companyName = "",
			CCustSyncId, cEmail1 = "", cPhoneNo = "", billAdd = "", billCity = "", billState = "",
			billZip = "", billCountry = "", shipAdd = "", shipCity = "", shipState = "", shipZip = "",
			shipCountry = "", taxName = "", term, discription, csubtotal,
			grandtotal, discountmain, disAmount = "", disType = "",
			shiptotal, paybalance, payrecived, salesOrderDate, dueDate,
			createDate, sqSyncId, ponumber, finalproduct, taxservice,
			finalservice, finalcustom, finalimg, saleTaxAmnt = "",
			invoiceLocationxml, lang, paymentxml, taxAmntPer = "", store, gateway,
			currencyValue, getDebitAmount = "",commissionxml;
	App_Url appurl = App_Url.getInstance();

	String result, custId = "", getcusvalue, getcuscheck;
	ProgressDialog proDialog;
	HttpClient httpClient;
	String Terimappingxml,salesTerixml;
	String customerLati, customerlongi;


// Posts the invoice details to the server (Action "PDFURL") and keeps the response in result.
class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {

	@Override
	protected String doInBackground(String... arg0) {

		httpClient = new DefaultHttpClient();
		HttpPost request = null;
		// The endpoint depends on lang. A null lang or any code not listed below falls back to
		// getInvoicedetail(). "en" maps to getInvoicedetail_es(), not to the default endpoint.
		if (lang != null) {
			if (lang.equals("en")) {
				request = new HttpPost(appurl.getInvoicedetail_es());
			} else if (lang.equals("zh")) {
				request = new HttpPost(appurl.getInvoicedetail_chi());
			} else if (lang.equals("fr")) {
				request = new HttpPost(appurl.getInvoicedetail_fr());
			} else if (lang.equals("de")) {
				request = new HttpPost(appurl.getInvoicedetail_de());
			} else if (lang.equals("ru")) {
				request = new HttpPost(appurl.getInvoicedetail_ru());
			} else if (lang.equals("it")) {
				request = new HttpPost(appurl.getInvoicedetail_it());
			} else {
				request = new HttpPost(appurl.getInvoicedetail());
			}

		} else {

			request = new HttpPost(appurl.getInvoicedetail());
		}

		try {
			Log.d("MyAsyncTask", "MyAsyncTask Started121");
			// The capacity of 3 is only a starting size. The list grows to hold every field added
			// below.
			List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
			pairs.add(new BasicNameValuePair("Action", "PDFURL"));
			pairs.add(new BasicNameValuePair("QuoteID", quoteid));
			pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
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
            Resources resources = getResources();
            // LanguageCode comes from the app's string resources, not from lang. The two can
            // differ. getResources() needs the fragment to still be attached when this runs on the
            // background thread.
            String yourText = resources.getString(R.string.languagecode);
			pairs.add(new BasicNameValuePair("LanguageCode", yourText));
			pairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
			pairs.add(new BasicNameValuePair("InvoiceLocationXML",
					invoiceLocationxml));
			pairs.add(new BasicNameValuePair("SalesTerritoryXML",
					salesTerixml));
			pairs.add(new BasicNameValuePair(
					"TerritoryCustomerMappingXML", Terimappingxml));
			pairs.add(new BasicNameValuePair(
					"CustLatitude", customerLati));
			pairs.add(new BasicNameValuePair(
					"CustLongitude", customerlongi));
			Log.e("pairs are", "pairs" + pairs);

			// Form-encodes the pairs as UTF-8 so non-ASCII store, customer and address text
			// reaches the server intact. A null value is passed as it stands to
			// UrlEncodedFormEntity.
			request.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
			HttpResponse response = httpClient.execute(request);
			System.out.println("update" + response);
			// The response is read with the platform default charset, even though the request was
			// sent as UTF-8.
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			StringBuilder builder = new StringBuilder();
			String line;
			// readLine strips line breaks, so each line gets "\n" appended again. The result
			// always ends with a newline when the body has any lines.
			while ((line = rd.readLine()) != null) {
				builder.append(line + "\n");
			}
			rd.close();
			// The response is stored in the shared field result, which doInBackground also
			// returns. If an exception is caught, result keeps whatever value it held before,
			// possibly null.
			result = builder.toString();
			System.out.println(result);

			// Orientation is unlocked only on success. The catch blocks leave it as it was. This
			// call reaches the activity from a background thread, and getActivity() is null if the
			// fragment has been detached.
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		} catch (NumberFormatException e) {
			e.printStackTrace();
			// The dialog is dismissed from the background thread, in doInBackground, and not in a
			// UI callback.
			proDialog.dismiss();
			mMail(String.valueOf(e));
			// cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so the
			// caller does not receive result through onPostExecute after a failure.
			this.cancel(true);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			proDialog.dismiss();
			this.cancel(true);
			mMail(String.valueOf(e));
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			proDialog.dismiss();
			// For ClientProtocolException, mMail is called twice, before and after cancel.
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

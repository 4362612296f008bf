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

/**
 * Fragment for the paid-invoice list. It archives an invoice locally and asks the server for an
 * invoice PDF, both through the AsyncTasks below, which read and write this fragment's fields.
 */
public class Invoice_PaidList_Scroll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		View.OnTouchListener {
	DataBaseHandler dataBaseHandler;
	ProgressDialog proDialog;
	HttpClient httpClient;
	String quoteid, quoteno, result, store, userid, subject, term, stage,
			currencyValue, ponumber, discription, discountmain, shiptotal,
			csubtotal, disAmount = "", disType = "", grandtotal, getDebitAmount = "", gateway,
			getcuscheck, getcusvalue, salesOrderDate, createDate, dueDate,
			sqSyncId, CCustSyncId, lang;

	String taxservice, finalproduct, finalservice, finalcustom, finalimg,
			paymentxml, commissionxml, paybalance, payrecived,
			invoiceLocationxml = "", Terimappingxml = "", salesTerixml = "";
	String customerLati = "", customerlongi = "";
	App_Url appurl = App_Url.getInstance();

	/**
	 * Shows a blocking spinner, then archives the invoice held in quoteid through the local
	 * database when the task finishes.
	 */
	@SuppressWarnings({ "deprecation", "resource" })
	class InvoiceArchivetask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// The dialog is stored in the shared proDialog field, so whichever task started last
			// owns the one that later calls dismiss.
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(
					R.string.archivemessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		// Nothing is fetched here; the archiving is done in onPostExecute.
		@Override
		protected String doInBackground(String... params) {
			return result;

		}

		// This runs on the UI thread, so archiveSalesQuotesList blocks the UI while it runs.
		@Override
		protected void onPostExecute(String result1) {
			proDialog.dismiss();

			try {
				// Only quoteid is used here. It must be set before execute, or the wrong row or no
				// row is archived.
				boolean arcResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
				System.out.println("arcResult :" + arcResult);
				if (arcResult) {
                    Toast.makeText(getActivity(), "Your invoice is archived. You can view the invoice in the Archived list", Toast.LENGTH_SHORT).show();

				} else {
					System.out.println("no");
					Toast.makeText(
							getActivity(),
							R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();
				}
				// Calls onResume directly so the fragment's resume logic runs again after an
				// archive attempt, whether it succeeded or not.
				onResume();

			} catch (Exception e) {
				// The dialog was already dismissed above. This only covers an exception thrown
				// after that point.
				proDialog.dismiss();
				e.printStackTrace();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}
	}

	String custId = "", emailId = "", storeNm = "", gstNumber = "", phoneNo = "",
			Url = "", street = "", city = "", state = "", country = "",
			zipCode = "", companyName = "", cEmail1 = "", cPhoneNo = "", billAdd = "",
			billCity = "", billState = "", billZip = "", billCountry = "",
			shipAdd = "", shipCity = "", shipState = "", shipZip = "",
			shipCountry = "", saleTaxAmnt = "",taxName = "",taxAmntPer = "";

	/**
	 * Posts the full invoice to the server with Action PDFURL and stores the raw response text in
	 * the result field.
	 */
	@SuppressWarnings("deprecation")
	class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(
					R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
			// Locks the screen to portrait while the request runs. It is set back to unspecified
			// only after the whole response has been read.
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		}

		@Override
		protected String doInBackground(String... params) {

			// Attempts update here.
			httpClient = new DefaultHttpClient();

			// A null language or a code other than es, zh, fr, de, ru or it falls back to the
			// default invoice-detail URL.
			HttpPost httpPost;
			if (lang != null) {
				if (lang.equals("es")) {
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
				// The 3 is only the starting capacity. The list grows to hold all of the pairs
				// added below.
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);

				pairs.add(new BasicNameValuePair("Action", "PDFURL"));
				pairs.add(new BasicNameValuePair("QuoteID", quoteid));
				pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserID", userid));
				pairs.add(new BasicNameValuePair("Subject", subject));
				pairs.add(new BasicNameValuePair("Stage", stage));

				pairs.add(new BasicNameValuePair("StoreName", storeNm));
				pairs.add(new BasicNameValuePair("StoreEmail", emailId));
				pairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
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
				// The sales order status is always sent as "N" from this screen.
				pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
				pairs.add(new BasicNameValuePair("SalesOrderDate",
						salesOrderDate));

				// PaymentTerms carries the same value as Description.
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
				pairs.add(new BasicNameValuePair("CommissionXML", commissionxml));

				pairs.add(new BasicNameValuePair("InvoiceLocationXML",
						invoiceLocationxml));
				pairs.add(new BasicNameValuePair("SalesTerritoryXML",
						salesTerixml));
				pairs.add(new BasicNameValuePair(
						"TerritoryCustomerMappingXML", Terimappingxml));

				pairs.add(new BasicNameValuePair("CustLatitude", customerLati));
				pairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
				// The language code comes from the app's string resources, not from the lang field
				// that chose the URL. The two can differ.
				pairs.add(new BasicNameValuePair("LanguageCode", getResources()
						.getString(R.string.languagecode)));
				Log.e("pairs are", "pairs" + pairs);

				// The form body is encoded as UTF-8, so non-ASCII names and addresses reach the
				// server intact.
				httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));

				StringBuilder builder = new StringBuilder();

				// Every line gets a "\n" appended, so the text keeps a trailing newline. A body of
				// "OK" becomes "OK\n".
				for (String line = null; (line = reader.readLine()) != null;) {
					builder.append(line).append("\n");
				}
				reader.close();
				// result is a field shared with the rest of the fragment. If the request fails,
				// the return below hands back whatever result held before.
				result = builder.toString();
				System.out.println(result);
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

			} catch (NumberFormatException e) {
				e.printStackTrace();
				proDialog.dismiss();
				mMail(String.valueOf(e));
				// With cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so no
				// success handling runs after an error.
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
				// Any other failure, such as getActivity() returning null after the fragment
				// detaches, ends up here.
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				this.cancel(true);
				mMail(String.valueOf(e));
			}
			return result;
		}

	}

}

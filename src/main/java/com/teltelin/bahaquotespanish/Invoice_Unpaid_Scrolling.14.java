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

// Background tasks for deleting, archiving and sending invoice PDF data to the server.
public class Invoice_Unpaid_Scrolling extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    String result, disAmount = "", disType = "", getDebitAmount = "";
    String quoteid, quoteno, subject, term;
    String grandtotal;
    String commissionxml, invoiceLocationxml, customerLati, customerlongi, salesTerixml, Terimappingxml;
    ProgressDialog proDialog;
    HttpClient httpClient;
    String currencyValue, getcuscheck, getcusvalue, store, paymentxml;
    String userid, stage, shiptotal, csubtotal, discountmain, ponumber, finalservice, lang, finalimg;
    String sqSyncId, CCustSyncId, taxservice, discription, createDate, gateway, dueDate;
    String salesOrderDate, paybalance, payrecived, taxName = "", taxAmntPer = "", saleTaxAmnt = "";

    String storeNm = "", emailId = "", phoneNo = "", Url = "", street = "",
            city = "", state = "", country = "", zipCode = "";
    String custId = "", companyName = "", gstNumber = "", cEmail1 = "",
            cPhoneNo = "", billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "",
            shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
    String finalproduct, finalcustom;

    DataBaseHandler dataBaseHandler;
    App_Url appurl = App_Url.getInstance();

    /**
     * Posts the invoice with store, customer, totals, tax and XML sections to the server with
     * Action "PDFURL", and keeps the response body in result. Reads its data from the enclosing
     * fragment's fields, which must be filled in before execute.
     */
    class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {


        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog cannot be cancelled by the user, and the screen is locked to portrait so
            // that rotating the device does not recreate the activity while the request runs.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            proDialog.show();
        }


        @Override
        protected String doInBackground(String... params) {
            // Picks the invoice-detail endpoint by the fragment's lang field: es, zh, fr, de, ru
            // and it each have their own URL, and anything else, including null, falls back to the
            // default endpoint. httpPost is therefore never null when the entity is set below.
            HttpPost httpPost = null;
            httpClient = new DefaultHttpClient();
            if (lang != null) {
                if (lang.equals("es")) {
                    httpPost = new HttpPost(appurl.getInvoicedetail_es());
                } else if (lang.equals("zh")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_chi());
                } else if (lang.equals("fr")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_fr());
                } else if (lang.equals("de")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_de());
                } else if (lang.equals("ru")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_ru());
                } else if (lang.equals("it")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_it());
                }  else {
                    httpPost = new HttpPost(appurl.getInvoicedetail());
                }
            } else {
                httpPost = new HttpPost(appurl.getInvoicedetail());
            }
            try {
                Log.d("MyAsyncTask", "MyAsyncTask Started121");
                // The capacity of 3 is only an initial size; the list grows to hold every field
                // added below, and the server receives them in this order.
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
                pairs.add(new BasicNameValuePair("Action", "PDFURL"));
                pairs.add(new BasicNameValuePair("QuoteID", quoteid));
                pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("UserID", userid));
                pairs.add(new BasicNameValuePair("Subject", subject));
                pairs.add(new BasicNameValuePair("Stage", stage));
                pairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
                pairs.add(new BasicNameValuePair("StoreName", storeNm));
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
                // SalesOrderStatus is always sent as the fixed value "N" from this task, whatever
                // the invoice's stage is.
                pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                // PaymentTerms is sent with the same value as Description, so both form fields
                // always carry discription.
                pairs.add(new BasicNameValuePair("PaymentTerms", discription));
                pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                pairs.add(new BasicNameValuePair("PONumber", ponumber));
                pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
                Log.d("MyAsyncTask", "MyAsyncTask Started123");
                pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
                pairs.add(new BasicNameValuePair("TaxXML", taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                pairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                pairs.add(new BasicNameValuePair("PaymentXML",paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML", finalimg));
                pairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                pairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                pairs.add(new BasicNameValuePair("DebitAmount",getDebitAmount));
                // LanguageCode comes from the string resources of the current locale, not from
                // lang, so it can differ from the endpoint chosen above.
                pairs.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));
                pairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
                pairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                pairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                pairs.add(new BasicNameValuePair("CustLatitude", customerLati));
                pairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
                Log.e("pairs are", "pairs" + pairs);

                // Form fields are URL-encoded as UTF-8 so non-ASCII names and addresses reach the
                // server intact; fields whose value is null are still added to the list.
                httpPost.setEntity(new UrlEncodedFormEntity(pairs,
                        "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity()
                                .getContent()));
                StringBuilder builder = new StringBuilder();
                // Reads the whole response body line by line, appending a newline after each line,
                // so result always ends with "\n" when the body is non-empty.
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line).append("\n");
                }
                reader.close();
                // result is a field shared with the other tasks, so the delete and archive tasks
                // return whatever value this task last stored here.
                result = builder.toString();
                System.out.println(result);
                // Releases the portrait lock set in onPreExecute, but only on success; on any
                // exception the orientation stays locked to portrait.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            } catch (NumberFormatException e) {
                e.printStackTrace();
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
                // For a ClientProtocolException, mMail is called twice with the same text, once
                // before and once after cancel.
                mMail(String.valueOf(e));
                cancel(true);
                mMail(String.valueOf(e));
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            } catch (Exception e) {
                // The catch-all branch covers anything the specific handlers miss, such as a
                // runtime failure while building the request.
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            }
            return result;
        }
    }

    /**
     * Deletes the invoice locally. doInBackground does no work, so the actual deletion happens on
     * the UI thread in onPostExecute.
     */
    class Invoicedeletetask extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.deletingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();


        }


        @Override
        protected String doInBackground(String... params) {

            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }


        @Override
        protected void onPostExecute(String result) {

            proDialog.dismiss();
            try {
                // The deletion is keyed on quoteid, so that field must name the invoice to remove
                // before execute is called.
                boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                System.out.println("delResult :" + delResult);
                // addstock runs whether or not the delete succeeded.
                addstock();
                if (delResult) {
                    System.out.println("yes");
                } else {
                    System.out.println("no");
                    Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
                // Calls the fragment's onResume directly so the list is reloaded after the change,
                // in both the success and failure cases.
                onResume();
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

        }
    }

    /**
     * Archives the invoice locally. As with delete, the background step is empty and the database
     * work happens in onPostExecute on the UI thread.
     */
    class InvoiceArchivetask extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {

            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.archivemessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();


        }


        @Override
        protected String doInBackground(String... params) {

            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }


        @Override
        protected void onPostExecute(String result) {

            proDialog.dismiss();
            try {
                // Archiving is keyed on quoteid in the same way as deletion.
                boolean arcResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
                System.out.println("arcResult :" + arcResult);
                if (arcResult) {
                    System.out.println("yes");
                    // On success the user is pointed to the Archived list; this message is a fixed
                    // English string rather than a resource.
                    Toast.makeText(getActivity(), "Your invoice is archived. You can view the invoice in the Archived list", Toast.LENGTH_SHORT).show();
                } else {
                    System.out.println("no");
                    Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
                // Refreshes the list by calling onResume directly, whether or not archiving
                // succeeded.
                onResume();
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

        }
    }

}

package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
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
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ScrollingFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, View.OnTouchListener {

    /**
     * These are sent as form fields without any check, so any that is still unset reaches the
     * server as a null-valued pair.
     */
    String stage, subject, quoteno, quoteid, store, userid, CCustSyncId,
            term, discription, csubtotal, grandtotal, shiptotal,paybalance,payrecived,discountmain,
            salesOrderDate,sqSyncId,paymentxml,finalservice,finalproduct,finalimg,finalcustom,taxservice;

    /**
     * Starting these at "" means an unset field is posted as an empty value rather than as null.
     */
    String disAmount = "", disType = "", custId = "", emailId = "", storeNm = "", phoneNo = "",
            Url = "", street = "", city = "", state = "", country = "", zipCode = "", taxName = "",
            taxAmntPer = "", gstNumber = "", companyName = "", cEmail1 = "", cPhoneNo = "",
            billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "",
            shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "",
            saleTaxAmnt = "";

    ProgressDialog proDialog;
    HttpClient httpClient;
    String result;
    String firstFileName, secondFileName, thirdFileName,
            firstFileString, secondFileString, thirdFileString, lang, gateway, dueDate, currencyValue, ponumber;
    String customerLati, customerlongi, invoiceLocationxml, Terimappingxml, salesTerixml, createDate;
    String getDebitAmount = "", getcuscheck,getcusvalue;

    App_Url appurl = App_Url.getInstance();

    String commissionxml;

    class QuoteMailTask extends AsyncTask<String, Integer, String> {

        /**
         * Runs off the UI thread. Expects sendTo to hold at least five entries in the order FROM,
         * TO, CC, mail subject, notes; fewer throws ArrayIndexOutOfBoundsException, which is
         * caught below and reported like a network failure.
         */
        @Override
        protected String doInBackground(String... sendTo) {

            // Instantiating an HttpClient object
            httpClient = new DefaultHttpClient();

            // Defining a HttpPost object
            HttpPost httpPost;
            // A null lang falls back to the default invoice endpoint, and so does any code not
            // listed here, so a newly supported language needs its own branch or it is sent to the
            // default URL.
            if(lang!=null) {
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
            }else {
                httpPost = new HttpPost(appurl.getInvoicedetail());
            }
            try {

                // Adding data
                List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>(
                        3);
                // Action EMAIL tells the invoice endpoint to send the document by mail with the
                // fields below.
                pairs.add(new BasicNameValuePair("Action",
                        "EMAIL"));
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
                // The status is always posted as "N", whatever state the fragment holds.
                pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                pairs.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
                // PaymentTerms repeats the same value as Description, the discription field.
                pairs.add(new BasicNameValuePair("PaymentTerms",discription));
                pairs.add(new BasicNameValuePair("SYMBOL",currencyValue));
                pairs.add(new BasicNameValuePair("PONumber",ponumber));
                pairs.add(new BasicNameValuePair("SQSyncId",sqSyncId));
                pairs.add(new BasicNameValuePair("QuoteProducts",finalproduct));
                pairs.add(new BasicNameValuePair("TaxXML",taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML",finalservice));
                pairs.add(new BasicNameValuePair("CustomFieldXML",finalcustom));
                pairs.add(new BasicNameValuePair("PaymentXML",paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML",finalimg));
                // The first two sendTo entries go in reverse order: index 1 is the recipient and
                // index 0 the sender.
                pairs.add(new BasicNameValuePair("TO", sendTo[1]));
                pairs.add(new BasicNameValuePair("FROM",sendTo[0]));
                pairs.add(new BasicNameValuePair("CC",sendTo[2]));
                pairs.add(new BasicNameValuePair("MSUBJECT",sendTo[3]));
                pairs.add(new BasicNameValuePair("NOTES",sendTo[4]));
                // The attachment contents and their file names are paired by number, so
                // Attachment1 belongs with FileName1, and so on.
                pairs.add(new BasicNameValuePair("Attachment1",firstFileString));
                pairs.add(new BasicNameValuePair("Attachment2",secondFileString));
                pairs.add(new BasicNameValuePair("Attachment3",thirdFileString));
                pairs.add(new BasicNameValuePair("FileName1",firstFileName));
                pairs.add(new BasicNameValuePair("FileName2",secondFileName));
                pairs.add(new BasicNameValuePair("FileName3",thirdFileName));
                pairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                pairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                pairs.add(new BasicNameValuePair("DebitAmount", getDebitAmount));
                pairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
                pairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                pairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                pairs.add(new BasicNameValuePair("CustLatitude", customerLati));
                pairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
                // The language code is read from the app's resources, not from lang, so it follows
                // the device locale even when lang has chosen a different endpoint.
                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                // The logged URL is always the default endpoint, even when a language-specific one
                // was chosen above.
                Log.e("pairs are", "pairs" + appurl.getInvoicedetail() + "URL" + pairs);
                // The UTF-8 form encoding keeps accented and non-Latin text in the fields intact.
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

                // Making HTTP Request
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);

                // reading the response body
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));

                StringBuilder builder = new StringBuilder();

                // readLine drops the line terminators, so each line gets "\n" added back; a body
                // without a final newline gains one.
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line).append("\n");
                }

                // The reader is not closed if readLine throws, because the catch blocks do not
                // close it.
                reader.close();
                result = builder.toString();

                System.out.println(result);


                // The dialog is dismissed from the background thread on every path, both here and
                // in each catch, so nothing after doInBackground is relied on to close it.
                proDialog.dismiss();
            } catch (UnsupportedEncodingException e) {
                // writing exception to log
                e.printStackTrace();
                proDialog.dismiss();
                // The exception text goes to mMail, while cancel(true) only marks the task as
                // cancelled; the method still runs on and returns result.
                mMail(String.valueOf(e));
                cancel(true);

            } catch (ClientProtocolException e) {
                // writing exception to log
                e.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e));
                cancel(true);

            } catch (IOException e) {
                // writing exception to log
                e.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e));
                cancel(true);

            } catch (Exception e) {


                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                mMail(String.valueOf(e));
                cancel(true);
            }
            // On success this is the whole response body with a newline after every line. After a
            // failure it is whatever an earlier run left in the shared field, possibly null, and
            // cancel(true) means onPostExecute is not invoked anyway.
            return result;

        }


    }


}

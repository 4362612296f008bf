package com.teltelin.npro;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;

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
 * Activity that builds a credit note and posts it to the invoice-detail endpoint. It also receives
 * location callbacks and Google API client connection callbacks.
 */
public class CreditNoteNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener,
        LocationProvider.LocationCallback{

    TextView dueDate, edpaydate;
    Button cancel;
    String defDate, store, user, Quoteid, Invoiceno, subject, term, discription, ponumber, stage, saleTaxAmnt, grnddisval, discountmain, disType = "-", shiptotal, taxAmntPer,
            stsubtotal, grandtotal, taxName, dateformat, lang, getcompid, storeNm, gstNumber, billAdd, billCity, billState, billZip, shipAdd, shipCity, shipState, shipZip,
            cEmail1, cPhoneNo, companyName, CCustSyncId, emailId, phoneNo, Url, street, city, state, country, zipCode, billCountry, shipCountry, customerLati, customerlongi, currencyvalue, getNextNum;
    HttpClient httpClient;
    public String[] Products;
    String customcheck;
    ProgressDialog proDialog;
    String taxservice, Terimappingxml, invoiceLocationxml, finalservice, finalimg;
    String finalcustom, getCustomdata;
    String custTax;
    String result, paymentxml;
    String commissionxml, salesTerixml = "";
    String firstFileName, secondFileName, thirdFileName, firstFileString, secondFileString, thirdFileString;
    String isPaymentGatwaySelected;
    MyApp app;
    String recieve;
    App_Url appurl = App_Url.getInstance();
    int list = 0;

    /**
     * Background task that sends the whole credit note, plus the mail fields, in one form-encoded
     * POST. The caller passes FROM, TO, CC, subject and notes in sendMail[0..4]. Fewer than five
     * arguments throws an ArrayIndexOutOfBoundsException, which the generic catch turns into
     * mMail.
     */
    class QuoteMailTask extends AsyncTask<String, Integer, String> {

        // Do the long-running work in here
        protected String doInBackground(String... sendMail) {

            httpClient = new DefaultHttpClient();

            HttpPost httpPost = null;

            // The endpoint is chosen by language code. A null lang, or any code other than es, zh,
            // fr, de, ru or it, falls back to the default invoice-detail URL.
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
                // The activity is locked to portrait before the request is sent. This call runs on
                // the background thread, not the UI thread.
                CreditNoteNew.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                Log.e("input is goinig here", "((((((((((((((((((((");

                // The stage is mapped from its localized label to the two-letter code the server
                // expects. A label that matches none of the three keeps its current value. Because
                // the field itself is overwritten, running the task a second time compares "PE"
                // against the labels, and it is then passed through unchanged. A null stage throws
                // here and ends in the generic catch.
                if (stage.equals(getResources().getString(R.string.pending))) {

                    stage = "PE";
                } else if (stage.equals(getResources().getString(R.string.processing))) {

                    stage = "PR";

                } else if (stage.equals(getResources().getString(R.string.completed))) {
                    stage = "CP";

                }

                // The capacity of 3 is only an initial size. The list grows to hold every pair
                // added below.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);

                nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));
                nameValuePairs.add(new BasicNameValuePair("QuoteID", Quoteid));
                nameValuePairs.add(new BasicNameValuePair("QuoteNo", Invoiceno));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", user));
                nameValuePairs.add(new BasicNameValuePair("Subject", subject));
                nameValuePairs.add(new BasicNameValuePair("Stage", stage));
                nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
                nameValuePairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
                nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
                nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
                nameValuePairs.add(new BasicNameValuePair("StoreAddress", street));
                nameValuePairs.add(new BasicNameValuePair("StoreState", state));
                nameValuePairs.add(new BasicNameValuePair("StoreCity", city));
                nameValuePairs.add(new BasicNameValuePair("StoreCountry", country));
                nameValuePairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
                nameValuePairs.add(new BasicNameValuePair("CustId", app.getCustomerID()));
                nameValuePairs.add(new BasicNameValuePair("CustName", companyName));
                nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
                nameValuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
                nameValuePairs.add(new BasicNameValuePair("TaxNumber", custTax));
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
                nameValuePairs.add(new BasicNameValuePair("PONumber", ponumber));
                Log.e("gateway is here going", "!!!!"+isPaymentGatwaySelected);
                nameValuePairs.add(new BasicNameValuePair("Gateway", isPaymentGatwaySelected));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                nameValuePairs.add(new BasicNameValuePair("Discount", grnddisval));
                nameValuePairs.add(new BasicNameValuePair("DiscountValue", discountmain));
                nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                nameValuePairs.add(new BasicNameValuePair("SubTotal", stsubtotal));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                // Balanced is sent as the full grand total, so the balance equals the grand total
                // whatever Received holds.
                nameValuePairs.add(new BasicNameValuePair("Balanced", grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Received", recieve));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                nameValuePairs.add(new BasicNameValuePair("CreateDate", defDate));
                nameValuePairs.add(new BasicNameValuePair("CompanyID", getcompid));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                // When the display format is dd/MM/yyyy, the due date text is converted with
                // FormatList.dateformat1 using "MM/dd/yyyy". Any other format sends the text as
                // typed. A null dateformat throws here.
                if (dateformat.equals("dd/MM/yyyy")) {

                    nameValuePairs.add(new BasicNameValuePair("DueDate", FormatList.dateformat1("MM/dd/yyyy", dueDate.getText().toString().trim())));

                } else {

                    nameValuePairs.add(new BasicNameValuePair("DueDate", dueDate.getText().toString().trim()));

                }
                // The sales order date follows the same rule as the due date. Both dates must be
                // rendered by the same dateformat check so they reach the server in one format.
                if (dateformat.equals("dd/MM/yyyy")) {
                    nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim())));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", edpaydate.getText().toString().trim()));
                }
                // PaymentTerms carries the same value as Description.
                nameValuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
                nameValuePairs.add(new BasicNameValuePair("SYMBOL", currencyvalue));
                nameValuePairs.add(new BasicNameValuePair("SQSyncId", ""));

                // The product rows are joined in index order with no separator. For example,
                // entries "A", null, "B" produce "AB". Only the first 30 slots are read: a shorter
                // Products array throws, and slots past 29 are never sent.
                String prod_quote = "";
                for (int i = 0; i < 30; i++) {
                    if (Products[i] != null) {
                        prod_quote = prod_quote + Products[i];
                    }
                }
                nameValuePairs.add(new BasicNameValuePair("QuoteProducts", prod_quote));

                nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
                nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                nameValuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                nameValuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));

                nameValuePairs.add(new BasicNameValuePair("TO", sendMail[1]));
                nameValuePairs.add(new BasicNameValuePair("FROM", sendMail[0]));
                nameValuePairs.add(new BasicNameValuePair("CC", sendMail[2]));
                nameValuePairs.add(new BasicNameValuePair("MSUBJECT", sendMail[3]));
                nameValuePairs.add(new BasicNameValuePair("NOTES", sendMail[4]));
                nameValuePairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                nameValuePairs.add(new BasicNameValuePair("FileName1", firstFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName2", secondFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName3", thirdFileName));
                nameValuePairs.add(new BasicNameValuePair("CustomNoCheck", customcheck));
                nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo", getCustomdata));
                // DebitAmount is always sent as zero from this screen.
                nameValuePairs.add(new BasicNameValuePair("DebitAmount", "0"));
                nameValuePairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
                nameValuePairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                nameValuePairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                nameValuePairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                nameValuePairs.add(new BasicNameValuePair("CustLatitude", customerLati));
                nameValuePairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
                nameValuePairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
                nameValuePairs.add(new BasicNameValuePair("InvNextNumber", getNextNum));
                nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                System.out.println(nameValuePairs);
                Log.e("pairs are going here", "::::" + nameValuePairs);
                // Log.e rejects a null message, so any attachment or file name that is still null
                // throws at this point. The exception reaches the generic catch and the request is
                // never sent.
                Log.e("Attachment1", firstFileString);
                Log.e("Attachment1", secondFileString);
                Log.e("Attachment2", thirdFileString);
                Log.e("file1", firstFileName);
                Log.e("file2", secondFileName);
                Log.e("file3", thirdFileName);

                // The form is encoded with the entity's default charset. If encoding fails, the
                // UnsupportedEncodingException branch below handles it.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                // read the response body line by line
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line).append("\n");
                }
                reader.close();
                // The response is stored in the shared result field as well as returned. A failed
                // request returns whatever result held before, which is null on the first run.
                result = builder.toString();

                System.out.println(result);
            } catch (UnsupportedEncodingException e) {
                // writing error to Log
                e.printStackTrace();
                // Every failure path dismisses the progress dialog, cancels the task and reports
                // the exception text through mMail. Because the task is cancelled, onPostExecute
                // is not called for a failed request.
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            } catch (ClientProtocolException e) {
                // writing exception to log
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            } catch (IOException e) {
                // writing exception to log
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            } catch (Exception e) {
                // This branch also catches runtime errors raised while building the request, such
                // as a null stage, dateformat or attachment string, or a short sendMail array.
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            }

            return result;
        }
    }
}

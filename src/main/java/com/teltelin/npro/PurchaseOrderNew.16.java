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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Activity for a purchase order; sends the order to the server to be e-mailed.
 */
public class PurchaseOrderNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback{



    MyApp app;
    String user;

    String Invoiceno, discountmain;
    String dateformat;

	String result;
    TextView dueDate, edpaydate;
    HttpClient httpClient;
    ProgressDialog proDialog;


    Button cancel;

    String Quoteid, subject, store, stage,
            billState, billZip, billCountry, shipAdd, shipCity, shipState, shipZip, shipCountry,

            taxName, defDate,isPaymentGatwaySelected,companyName,cEmail1,cPhoneNo,billAdd,billCity,Url,phoneNo
            ,emailId,street,city,state,zipCode,country,storeNm,grandtotal,gstNumber,taxAmntPer,grnddisval,stsubtotal,taxservice,paymentxml,
            finalcustom,finalservice,getcompid,CCustSyncId,term,ponumber,discription,shiptotal,
            custTax,getCustomdata,recieve,commissionxml,Terimappingxml,getNextNum,invoiceLocationxml,currencyvalue,saleTaxAmnt,finalimg,lang,
            customcheck,customerLati,customerlongi;
    String salesTerixml = "";
    int list = 0;
    String disType = "-";
    public String[] Products;
    String firstFileName, secondFileName, thirdFileName;
    String firstFileString, secondFileString, thirdFileString;

    App_Url appurl = App_Url.getInstance();

    class QuoteMailTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... aurl) {

            // A new client is created on every run and stored in the activity field, replacing the
            // previous one.
            httpClient = new DefaultHttpClient();
            HttpPost httppost;
            // The endpoint is chosen by language code. A null code or any code not listed here
            // uses the default invoice-detail URL.
            if (lang!=null){

                if (lang.equals("es")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_es());
                } else if (lang.equals("zh")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_chi());
                } else if (lang.equals("fr")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_fr());
                } else if (lang.equals("de")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_de());
                } else if (lang.equals("ru")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_ru());
                } else if (lang.equals("it")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_it());
                } else {
                    httppost = new HttpPost(appurl.getInvoicedetail());
                }
            } else {
                httppost = new HttpPost(appurl.getInvoicedetail());
            }

            try {
                // The screen is locked to portrait while the request runs. Nothing shown here
                // unlocks it again.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Log.e("input is goinig here","((((((((((((((((((((");

                // The stage label shown in the current locale's strings is mapped to a two-letter
                // server code. The field itself is overwritten, so a second run sees "PE", "PR" or
                // "CP", matches no label and sends the code unchanged. A label outside these three
                // is sent as it stands.
                if (stage.equals(getResources().getString(R.string.pending))) {
                    stage = "PE";
                } else if (stage.equals(getResources().getString(R.string.processing))) {
                    stage = "PR";

                } else if (stage.equals(getResources().getString(R.string.completed))) {
                    stage = "CP";

                }
                // The initial capacity of 3 is only a hint. The list grows to hold every field
                // added below.
                List<NameValuePair> nameValuePairs = new ArrayList<>(3);
                nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));
                nameValuePairs.add(new BasicNameValuePair("QuoteID",Quoteid));
                nameValuePairs.add(new BasicNameValuePair("QuoteNo", Invoiceno));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID",user));
                nameValuePairs.add(new BasicNameValuePair("Subject", subject));
                nameValuePairs.add(new BasicNameValuePair("Stage",stage));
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
                nameValuePairs.add(new BasicNameValuePair("CustId",app.getCustomerID()));
                nameValuePairs.add(new BasicNameValuePair("CustName", companyName));
                nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
                nameValuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
                nameValuePairs.add(new BasicNameValuePair("TaxNumber",custTax));
                nameValuePairs.add(new BasicNameValuePair("BillingAddress", billAdd));
                nameValuePairs.add(new BasicNameValuePair("BillingCity", billCity));
                nameValuePairs.add(new BasicNameValuePair("BillingState", billState));
                nameValuePairs.add(new BasicNameValuePair("BillingZipCode",billZip));
                nameValuePairs.add(new BasicNameValuePair("BillingCountry", billCountry));
                nameValuePairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
                nameValuePairs.add(new BasicNameValuePair("ShippingCity", shipCity));
                nameValuePairs.add(new BasicNameValuePair("ShippingState", shipState));
                nameValuePairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
                nameValuePairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
                nameValuePairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
                nameValuePairs.add(new BasicNameValuePair("Terms",term));
                nameValuePairs.add(new BasicNameValuePair("Description", discription));
                nameValuePairs.add(new BasicNameValuePair("PONumber", ponumber));
                Log.e("gateway is here going","!!!!"+isPaymentGatwaySelected);
                nameValuePairs.add(new BasicNameValuePair("Gateway", isPaymentGatwaySelected));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                nameValuePairs.add(new BasicNameValuePair("Discount", grnddisval));
                nameValuePairs.add(new BasicNameValuePair("DiscountValue",discountmain));
                nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));
                nameValuePairs.add(new BasicNameValuePair("SubTotal", stsubtotal));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                // Balanced carries the same grand total value as GrandTotal.
                nameValuePairs.add(new BasicNameValuePair("Balanced",grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Received", recieve));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                nameValuePairs.add(new BasicNameValuePair("CreateDate", defDate));
                nameValuePairs.add(new BasicNameValuePair("CompanyID", getcompid));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                // Both date fields are sent in MM/dd/yyyy. When the user's format is dd/MM/yyyy
                // the on-screen text is converted first, and any other format is sent as typed.
                // For example, 25/12/2024 becomes 12/25/2024.
                if (dateformat.equals("dd/MM/yyyy")){
                 nameValuePairs.add(new BasicNameValuePair("DueDate",FormatList.dateformat1("MM/dd/yyyy",dueDate.getText().toString().trim())));
                }else
                {
                  nameValuePairs.add(new BasicNameValuePair("DueDate",dueDate.getText().toString().trim()));
                }

                if (dateformat.equals("dd/MM/yyyy")) {
                    nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", FormatList.dateformat1("MM/dd/yyyy",edpaydate.getText().toString().trim())));
                }else    {
                    nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", edpaydate.getText().toString().trim()));

                }
                // PaymentTerms reuses the description value already sent as Description.
                nameValuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
                nameValuePairs.add(new BasicNameValuePair("SYMBOL",currencyvalue));
                // SQSyncId is always sent empty from this screen.
                nameValuePairs.add(new BasicNameValuePair("SQSyncId", ""));
                String pro = "";
                // Only the first 30 slots of Products are joined, and null slots are skipped.
                // Products must hold at least 30 elements or this throws
                // ArrayIndexOutOfBoundsException, which the generic catch below handles like any
                // other failure.
                for (int m = 0; m < 30; m++) {

                    if (Products[m] != null) {
                        pro += Products[m];
                    }
                }


                nameValuePairs.add(new BasicNameValuePair("QuoteProducts", pro));
                nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
                nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                nameValuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                nameValuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));
                // The execute arguments are positional: index 0 is FROM, 1 is TO, 2 is CC, 3 is
                // the mail subject and 4 is the notes. Fewer than five arguments throws, which the
                // generic catch handles.
                nameValuePairs.add(new BasicNameValuePair("TO", aurl[1]));
                nameValuePairs.add(new BasicNameValuePair("FROM", aurl[0]));
                nameValuePairs.add(new BasicNameValuePair("CC", aurl[2]));
                nameValuePairs.add(new BasicNameValuePair("MSUBJECT",  aurl[3]));
                nameValuePairs.add(new BasicNameValuePair("NOTES",  aurl[4]));


                nameValuePairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                nameValuePairs.add(new BasicNameValuePair("FileName1", firstFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName2", secondFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName3", thirdFileName));
                nameValuePairs.add(new BasicNameValuePair("CustomNoCheck",customcheck));
                nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo",getCustomdata));
                // DebitAmount is always "0" for this request.
                nameValuePairs.add(new BasicNameValuePair("DebitAmount","0"));
                nameValuePairs.add(new BasicNameValuePair("CommissionXML",commissionxml));
                nameValuePairs.add(new BasicNameValuePair("InvoiceLocationXML",invoiceLocationxml));
                // salesTerixml starts as an empty string, so the field is present even when no
                // territory data was set.
                nameValuePairs.add(new BasicNameValuePair("SalesTerritoryXML",salesTerixml));
                nameValuePairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML",Terimappingxml));
                nameValuePairs.add(new BasicNameValuePair("CustLatitude",customerLati));
                nameValuePairs.add(new BasicNameValuePair("CustLongitude",customerlongi));
                // The customer tax value goes out twice, as TaxNumber and as CustTaxNumber.
                nameValuePairs.add(new BasicNameValuePair("CustTaxNumber",custTax));
                nameValuePairs.add(new BasicNameValuePair("InvNextNumber",getNextNum));
                // The language code comes from string resources, so it follows the app's locale
                // rather than the lang field that chose the URL.
                nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));


                System.out.println(nameValuePairs);
                Log.e("pairs are going here","::::"+nameValuePairs);
                // Log.e throws on a null message, so a null attachment string or file name ends
                // the request here. It is then reported through the generic catch, and the post is
                // never sent.
                Log.e("Attachment1", firstFileString);
                Log.e("Attachment1", secondFileString);
                Log.e("Attachment2", thirdFileString);
                Log.e("file1", firstFileName);
                Log.e("file2", secondFileName);
                Log.e("file3", thirdFileName);

                // UrlEncodedFormEntity without a charset argument uses the library's default
                // encoding. This is the source of UnsupportedEncodingException.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpClient.execute(httppost);
                System.out.println("update" + response);
                HttpEntity entity = response.getEntity();
                InputStream is = entity.getContent();

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        is));
                StringBuilder sb = new StringBuilder();
                String line = null;
                // Each line is rejoined with "\n", so the result always ends with a newline when
                // the body is non-empty, whatever line endings the server used.
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                // The response is stored in the activity field as well as returned, so other code
                // can read the last reply.
                result = sb.toString();
                System.out.println(result);
            } catch (UnsupportedEncodingException e) {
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

            } catch (final Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));

            }

            // On success this is the full response body. After a failure it is the field's
            // previous value.
            return result;

        }
    }


}

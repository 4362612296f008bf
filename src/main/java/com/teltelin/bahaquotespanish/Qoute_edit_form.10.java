package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Transport;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Edit form for a quote. Holds the fields and the mail-sending tasks used to
 * send a quote by email in the background.
 */
public class Qoute_edit_form extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
    HttpClient httpClient;
    String result,CCustSyncId,getNextNum,customcheck,getcompid,cPhoneNo,Terimappingxml=""
            ,Quoteid,Quoteno
            ,getCustomdata,lang,url, store, user, subject, stage,storeNm, phoneNo,emailId,customerLati="",customerlongi="",
            state,country,city,street, zipCode, companyName, cEmail,shiptotal,billAdd, billCity,gstNumber="",curNm,cuistomergstin="",
            billState,billZip,billCountry,shipAdd, shipCity,discountmain,stsubtotal, shipState,grnddisval, shipZip, shipCountry,grandtotal,
            invoiceLocationxml="",salesTerixml="", taxservice,paymentxml,dateformat,discription,finalservice,finalcustom,finalimg,firstFileName,term,disType;

    String firstFileString;
    String secondFileName;
    String thirdFileName;
    String secondFileString;
    String thirdFileString;

    ProgressDialog proDialog;
    Button cancel;
    TextView edpaydate;
    Context context;
    int list=0;
    com.teltelin.bahaquotespanish.App_Url appurl;
    String salesOrderDate;
    MyApp app;
    public String[] Products;

    /**
     * Sends a single prepared mail message off the UI thread. Only messages[0] is sent; any
     * further arguments are ignored, and a failed send is only printed, with no retry and no
     * result.
     */
    private class SendMailTask extends AsyncTask<Message, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected Void doInBackground(Message... messages) {
            try {
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Posts the quote and the mail details to a language-specific endpoint and returns the raw
     * response text. The execute() arguments are positional and at least five are required: 0 is
     * FROM, 1 is TO, 2 is CC, 3 is the mail subject and 4 is the notes.
     */
    class QuoteMailTask extends AsyncTask<String, Integer, String> {
        @Override
        // can use UI thread here
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog is built from the activity context on the UI thread. It is not
            // cancelable, so the worker must dismiss it on every failure path.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Estimate);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        // automatically done on worker thread (separate from UI thread)
        protected String doInBackground(final String... args) {

            httpClient = new DefaultHttpClient();

            HttpPost httpPost;

            // The mail endpoint depends on the app language.
             if (lang != null) {
             // Only these six language codes have their own endpoint. Any other code, or a null
             // lang, falls back to the default estimate mail URL.
             if (lang.equals("es")) {
             httpPost = new HttpPost(appurl.getEstimatemail_es());

             } else if (lang.equals("zh")) {
             httpPost = new HttpPost(appurl.getEstimatemail_chi());

             } else if (lang.equals("fr")) {
             httpPost = new HttpPost(appurl.getEstimatemail_fr());

             } else if (lang.equals("de")) {
             httpPost = new HttpPost(appurl.getEstimatemail_de());

             } else if (lang.equals("ru")) {
             httpPost = new HttpPost(appurl.getEstimatemail_ru());

             } else if (lang.equals("it")) {
             httpPost = new HttpPost(appurl.getEstimatemail_it());

             }
             else
             {
                 httpPost = new HttpPost(appurl.getEstimatemail());

             }
             }
             else
             {
             httpPost = new HttpPost(appurl.getEstimatemail());

             }



            try {
                // Locks the screen to portrait while the request runs. A rotation would recreate
                // the activity and leave this task and its dialog tied to the old instance.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // The capacity of 3 is only an initial size. The list grows to hold every field
                // that is added below.
                final List<NameValuePair> pairs = new ArrayList<>(3);
                pairs.add(new BasicNameValuePair("Action", "EMAIL"));
                pairs.add(new BasicNameValuePair("QuoteID", Quoteid));
                pairs.add(new BasicNameValuePair("QuoteNo", Quoteno));
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("UserID", user));
                pairs.add(new BasicNameValuePair("Subject", subject));
                pairs.add(new BasicNameValuePair("Stage", stage));
                pairs.add(new BasicNameValuePair("StoreName", storeNm));
                pairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
                pairs.add(new BasicNameValuePair("StoreEmail", emailId));
                pairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                pairs.add(new BasicNameValuePair("WebURL", url));
                pairs.add(new BasicNameValuePair("StoreAddress", street));
                pairs.add(new BasicNameValuePair("StoreState", state));
                pairs.add(new BasicNameValuePair("StoreCity", city));
                pairs.add(new BasicNameValuePair("StoreCountry", country));
                pairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
                pairs.add(new BasicNameValuePair("CustId", app.getCustomerID()));
                pairs.add(new BasicNameValuePair("CustName", companyName));
                pairs.add(new BasicNameValuePair("CustEmail", cEmail));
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
                pairs.add(new BasicNameValuePair("SubTotal", stsubtotal));
                pairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                pairs.add(new BasicNameValuePair("Discount", grnddisval));
                pairs.add(new BasicNameValuePair("DiscountValue", discountmain));
                pairs.add(new BasicNameValuePair("DiscountType", disType));
                pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                // When the user's format is dd/MM/yyyy, the date is reordered to MM/dd/yyyy before
                // sending, so 05/03/2024 becomes 03/05/2024. Any other setting sends the field
                // text unchanged.
                if (dateformat.equals("dd/MM/yyyy")) {
                    pairs.add(new BasicNameValuePair("CreateDate", FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim())));
                } else {
                    pairs.add(new BasicNameValuePair("CreateDate",edpaydate.getText().toString().trim()));
                }
                pairs.add(new BasicNameValuePair("SalesOrderStatus", ""));
                pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                // PaymentTerms carries the same description value as Description.
                pairs.add(new BasicNameValuePair("PaymentTerms", discription));
                pairs.add(new BasicNameValuePair("SYMBOL", curNm));
                pairs.add(new BasicNameValuePair("SQSyncId",""));

                String prods = "";
                // Only the first 30 slots of Products are read, so the array must hold at least 30
                // entries. Null slots are skipped, and the non-null product strings are joined
                // with no separator.
                for(int i=0;i<30;i++){
                    if(Products[i]!=null){
                        prods+=Products[i];
                    }
                }

                pairs.add(new BasicNameValuePair("QuoteProducts", prods));
                pairs.add(new BasicNameValuePair("TaxXML", taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                pairs.add(new BasicNameValuePair("CustomFieldXML",finalcustom));
                pairs.add(new BasicNameValuePair("PaymentXML",paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML",finalimg));
                // The order FROM, TO is not the index order: TO comes from args[1] and FROM from
                // args[0].
                pairs.add(new BasicNameValuePair("TO",args[1]));
                pairs.add(new BasicNameValuePair("FROM",args[0]));
                pairs.add(new BasicNameValuePair("CC",args[2]));
                pairs.add(new BasicNameValuePair("MSUBJECT",args[3]));
                pairs.add(new BasicNameValuePair("NOTES",args[4]));
                // The language code sent to the server comes from the string resources, not from
                // the lang field that picked the endpoint.
                pairs.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));

                pairs.add(new BasicNameValuePair("Attachment1",firstFileString));
                pairs.add(new BasicNameValuePair("Attachment2",secondFileString));
                pairs.add(new BasicNameValuePair("Attachment3",thirdFileString));
                pairs.add(new BasicNameValuePair("FileName1",firstFileName));
                pairs.add(new BasicNameValuePair("FileName2",secondFileName));
                pairs.add(new BasicNameValuePair("FileName3",thirdFileName));
                pairs.add(new BasicNameValuePair("DebitAmount","0"));
               pairs.add(new BasicNameValuePair("InvoiceLocationXML",invoiceLocationxml));
              pairs.add(new BasicNameValuePair("SalesTerritoryXML",salesTerixml));
                pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML",Terimappingxml));
                pairs.add(new BasicNameValuePair("CustLatitude",customerLati));
                pairs.add(new BasicNameValuePair("CustLongitude",customerlongi));
                pairs.add(new BasicNameValuePair("EstNextNumber",getNextNum));
                pairs.add(new BasicNameValuePair("CustomNoCheck",customcheck));
                pairs.add(new BasicNameValuePair("CustomInvoiceNo",getCustomdata));
                pairs.add(new BasicNameValuePair("TaxNumber",cuistomergstin));
                pairs.add(new BasicNameValuePair("CompanyID",getcompid));



                Log.e("pairs are","pairs"+pairs);
                // The form body is URL-encoded as UTF-8, so accented and non-Latin quote text
                // survives the post.
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update"+response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

                StringBuilder builder = new StringBuilder();
                // Every line is read and a newline is added after each one, so result always ends
                // with a newline when the body is not empty.
                for (String line; (line = reader.readLine()) != null; ) {
                    builder.append(line + "\n");
                }
                reader.close();
                // The response is stored in the shared field result as well as returned. A failed
                // request leaves result holding whatever value it had before.
                result = builder.toString();
                System.out.println(result);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();


                // Each failure path dismisses the dialog, cancels the task and hands the error
                // text to mMail. Because cancel(true) is called, the task's onPostExecute is not
                // run, and onCancelled runs instead.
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
            } catch (Exception e) {
                // This is the catch-all for anything other than the I/O errors above, for example
                // a null dateformat or a Products array shorter than 30.
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();


                cancel(true);

                mMail(String.valueOf(e));

            }
            return result;
        }
    }

}

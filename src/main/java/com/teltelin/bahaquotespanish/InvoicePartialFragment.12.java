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
 * Holds the invoice and store details that the tasks below send as form fields. Each task shares
 * proDialog and result, so two tasks running at once would overwrite each other's dialog.
 */
public class InvoicePartialFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {



    /**
     * App_Url is reached through getInstance(), so every task reads its endpoints from that shared
     * object.
     */
    App_Url appurl=App_Url.getInstance();
    ProgressDialog proDialog;
    String emailId="",userid,lang,quoteid,store,stage,ponumber,subject,quoteno,taxservice,compmailid,getcuscheck,getcusvalue,CCustSyncId,finalcustom,getinvNext;

    String salesOrderDate,dueDate,createDate,gateway,sqSyncId,Url="";
    String paymentxml,csubtotal,discountmain,shiptotal,paybalance,payrecived,grandtotal;
    HttpClient httpClient;
    String result;

    String finalproduct,finalservice,finalimg,currencyValue,storeNm="",phoneNo="";
    DataBaseHandler dataBaseHandler;
    String term,discription;
    String commissionxml;
    String customerLati="",customerlongi="",invoiceLocationxml="",Terimappingxml="",salesTerixml="";
    String disAmount="",disType="",getDebitAmount="";
    String custTax="",cuistomergstin="",custId="";
    String street="",city="",state="",country="",zipCode="";
    String taxName="",taxAmntPer="",gstNumber="",saleTaxAmnt="";
    String companyName="",cEmail1="",cPhoneNo="";
    String billAdd="",billCity="",billState="",billZip="",billCountry="";
    String shipAdd="",shipCity="",shipState="",shipZip="",shipCountry="";

    /**
     * This task has no doInBackground override of its own here, and its progress callback is
     * empty, so progress updates have no visible effect.
     */
    class Task6 extends AsyncTask<String, Integer, String> {

        @SuppressWarnings("deprecation")
        @Override
        protected void onProgressUpdate(Integer... values) {


        }

    }



    // used to connecting server for PDF Download process
    class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {
        @SuppressWarnings("deprecation")
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog cannot be cancelled by back or an outside touch, so only this task's own
            // paths close it.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(0);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            // Portrait is locked for the whole request so a rotation cannot recreate the activity
            // while the dialog is up and getActivity() is still needed.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            proDialog.show();

        }

        @Override
        protected String doInBackground(String... path) {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost=null;

            // A null lang and any code not listed here both fall through to the default invoice
            // endpoint, so a new language only needs its own branch here.
            if(lang!=null){
                if(lang.equals("es")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_es());
                }else if(lang.equals("zh")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_chi());
                }else if(lang.equals("fr")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_fr());
                }else if(lang.equals("de")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_de());
                }else if(lang.equals("ru")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_ru());
                }else if(lang.equals("it")){
                    httpPost = new HttpPost(appurl.getInvoicedetail_it());
                }else{

                    httpPost = new HttpPost(appurl.getInvoicedetail());
                }
            }else {

                httpPost = new HttpPost(appurl.getInvoicedetail());
            }
            try {
                Log.d("MyAsyncTask", "MyAsyncTask Started121");
                // The 3 is only a starting capacity; the list grows to hold all the fields added
                // below.
                List<NameValuePair> pairs = new ArrayList<>(3);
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
                pairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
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
                pairs.add(new BasicNameValuePair("SalesTaxName",  taxName));
                pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                pairs.add(new BasicNameValuePair("CreateDate",createDate));
                pairs.add(new BasicNameValuePair("Gateway", gateway));
                pairs.add(new BasicNameValuePair("DueDate", dueDate));
                // Status is always sent as "N" from this task.
                pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                pairs.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
                // PaymentTerms sends the same discription value as Description above.
                pairs.add(new BasicNameValuePair("PaymentTerms",discription));
                pairs.add(new BasicNameValuePair("SYMBOL",currencyValue));
                pairs.add(new BasicNameValuePair("PONumber",ponumber));
                pairs.add(new BasicNameValuePair("SQSyncId",sqSyncId));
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

                pairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                pairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                pairs.add(new BasicNameValuePair("CustLatitude",customerLati));
                pairs.add(new BasicNameValuePair("TaxNumber",cuistomergstin));
                pairs.add(new BasicNameValuePair("CustLongitude",customerlongi));

                // LanguageCode comes from the app resources for the current locale, separately
                // from lang, which only chooses the endpoint.
                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                pairs.add(new BasicNameValuePair("InvNextNumber", getinvNext));
                pairs.add(new BasicNameValuePair("CompanyID", compmailid));

                Log.e("pairs are","pairs"+pairs);
                // The form is encoded as UTF-8 so non-ASCII store, customer and address text
                // survives whichever language endpoint was picked.
                httpPost.setEntity(new UrlEncodedFormEntity(pairs,"utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update"+response);
                // Each line gets a "\n" appended, so result always ends with a newline when the
                // body is not empty.
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder sbu = new StringBuilder();
                String line = null;
                while ( (line = reader.readLine()) != null) {
                    sbu.append(line + "\n");
                }
                reader.close();
                result = sbu.toString();
                System.out.println(result);
                // Rotation is released here, after the full response body has been read; the
                // portrait lock was set in onPreExecute.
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
                mMail(String.valueOf(e));
                cancel(true);
                mMail(String.valueOf(e));
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            }

            // This returns the shared result field, not a local, so a failed call hands back the
            // text left by an earlier request, or null if none ran.
            return result;

        }
    }



    // AsyncTask used to delete the quote
    class Invoicedeletetask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.deletingmessage));
            proDialog.setProgressStyle(0);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... path) {

            // No background work is done; the delete runs in onPostExecute on the main thread, and
            // the returned value is just the shared result field.
            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            try {


                // addstock() runs whether or not the delete succeeded, so stock is added back even
                // when delResult is false.
                boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                System.out.println("delResult :" + delResult);
                addstock();
                if (delResult) {
                    System.out.println("yes");
                } else {
                    System.out.println("no");
                    Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
                // onResume() is called directly to reload the list after the delete.
                onResume();

            } catch (Exception e) {
                // The dialog was already dismissed at the top of onPostExecute, so this second
                // dismiss only matters if the first one threw.
                proDialog.dismiss();
                e.printStackTrace();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

    }

    /**
     * Archives the quote in the local database; like the delete task, the work happens in
     * onPostExecute and doInBackground only returns result.
     */
    class InvoiceArchivetask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.archivemessage));
            proDialog.setProgressStyle(0);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... path) {

            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            try {

                boolean arcResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
                System.out.println("arcResult :" + arcResult);
                if (arcResult) {
                    // This message is a fixed English string rather than a resource, so it stays
                    // in English in every locale.
                    Toast.makeText(getActivity(), "Your invoice is archived. You can view the invoice in the Archived list", Toast.LENGTH_SHORT).show();
                } else {
                    System.out.println("no");
                    Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
                // onResume() is called to refresh the list, so the archived invoice drops out of
                // the current view.
                onResume();

            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

    }
}

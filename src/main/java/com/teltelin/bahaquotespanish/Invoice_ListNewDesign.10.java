package com.teltelin.bahaquotespanish;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Invoice_ListNewDesign extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {


    HttpClient httpClient;
    ProgressDialog proDialog;
    String result;
    String createDate, quoteid, quoteno, store, userid, subject, stage, ponumber, gateway;

    String paybalance, payrecived;
    String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "";
    String companyName = "", cEmail1 = "", cPhoneNo = "";
    String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
    String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
    String taxName = "", taxAmntPer = "", saleTaxAmnt = "";
    String term;
    String discription;
    String csubtotal;
    String grandtotal;
    String discountmain;
    String disAmount = "";
    String disType = "";
    String getcuscheck;

    String finalproduct;
    String taxservice;
    String finalservice;
    String finalcustom;
    String paymentxml;
    String shiptotal;
    String CCustSyncId;
    String getcusvalue;
    String sqSyncId;
    String dueDate,salesOrderDate,currencyValue,getDebitAmount = "";
    String finalimg;
    ArrayList<String> list;
    DataBaseHandler dataBaseHandler;
    Boolean b = true;
    App_Url appurl = App_Url.getInstance();
    boolean statusDownload;
    String lang;
    Context context=this;
    /**
     * Posts the whole invoice as form fields to the invoice-detail endpoint with Action=PDFURL. On
     * a "200" reply it writes the returned server ids into the local database, then opens the PDF
     * link and closes this activity.
     */
    class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            // Lock to portrait while the request runs, so a rotation cannot rebuild the activity
            // under the dialog. Only the success path of doInBackground sets it back to
            // UNSPECIFIED; after an exception it stays portrait.
            Invoice_ListNewDesign.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            httpClient = new DefaultHttpClient();
            HttpPost httppost;
            // The endpoint is chosen by lang: "es", "zh", "fr", "de", "ru" and "it" each have
            // their own URL. A null lang or any other code falls back to getInvoicedetail().
            if(lang!=null)
            {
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
            }
            else
            {
                httppost = new HttpPost(appurl.getInvoicedetail());
            }

            try {
                Log.d("MyAsyncTask", "MyAsyncTask Started121");
                // The 3 is only the starting capacity; the list grows to hold every field added
                // below.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("Action", "PDFURL"));
                nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
                nameValuePairs.add(new BasicNameValuePair("QuoteNo",quoteno));
                nameValuePairs.add(new BasicNameValuePair("StoreID",store));
                nameValuePairs.add(new BasicNameValuePair("UserID",userid));
                nameValuePairs.add(new BasicNameValuePair("Subject",subject));
                nameValuePairs.add(new BasicNameValuePair("Stage", stage));

                nameValuePairs.add(new BasicNameValuePair("StoreName",storeNm));
                nameValuePairs.add(new BasicNameValuePair("StoreEmail",emailId));
                nameValuePairs.add(new BasicNameValuePair("StorePhone",phoneNo));
                nameValuePairs.add(new BasicNameValuePair("WebURL",Url));

                nameValuePairs.add(new BasicNameValuePair("StoreAddress",street));
                nameValuePairs.add(new BasicNameValuePair("StoreState",state));
                nameValuePairs.add(new BasicNameValuePair("StoreCity",city));
                nameValuePairs.add(new BasicNameValuePair("StoreCountry",country));
                nameValuePairs.add(new BasicNameValuePair("StoreZipCode",zipCode));

                nameValuePairs.add(new BasicNameValuePair("CustId",custId));
                nameValuePairs.add(new BasicNameValuePair("CustName",companyName));
                nameValuePairs.add(new BasicNameValuePair("CustEmail",cEmail1));
                nameValuePairs.add(new BasicNameValuePair("CustPhone",cPhoneNo));

                nameValuePairs.add(new BasicNameValuePair("BillingAddress",billAdd));
                nameValuePairs.add(new BasicNameValuePair("BillingCity",billCity));
                nameValuePairs.add(new BasicNameValuePair("BillingState",billState));
                nameValuePairs.add(new BasicNameValuePair("BillingZipCode",billZip));
                nameValuePairs.add(new BasicNameValuePair("BillingCountry",billCountry));

                nameValuePairs.add(new BasicNameValuePair("ShippingAddress",shipAdd));
                nameValuePairs.add(new BasicNameValuePair("ShippingCity",shipCity));
                nameValuePairs.add(new BasicNameValuePair("ShippingState",shipState));
                nameValuePairs.add(new BasicNameValuePair("ShippingZipCode",shipZip));
                nameValuePairs.add(new BasicNameValuePair("ShippingCountry",shipCountry));

                nameValuePairs.add(new BasicNameValuePair("CustSyncId",CCustSyncId));
                nameValuePairs.add(new BasicNameValuePair("Terms", term));
                nameValuePairs.add(new BasicNameValuePair("Description", discription));
                Log.d("MyAsyncTask", "MyAsyncTask Started122");
                nameValuePairs.add(new BasicNameValuePair("SubTotal",csubtotal));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Discount", discountmain));
                nameValuePairs.add(new BasicNameValuePair("DiscountValue", disAmount));
                nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal",shiptotal));
                nameValuePairs.add(new BasicNameValuePair("Balanced", paybalance));
                nameValuePairs.add(new BasicNameValuePair("Received", payrecived));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                nameValuePairs.add(new BasicNameValuePair("CreateDate",createDate));
                nameValuePairs.add(new BasicNameValuePair("Gateway",gateway));
                nameValuePairs.add(new BasicNameValuePair("DueDate",dueDate));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus","N"));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
                // PaymentTerms carries the same value as Description above.
                nameValuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
                nameValuePairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                nameValuePairs.add(new BasicNameValuePair("PONumber",ponumber));
                nameValuePairs.add(new BasicNameValuePair("SQSyncId",sqSyncId));

                Log.d("MyAsyncTask", "MyAsyncTask Started123");
                nameValuePairs.add(new BasicNameValuePair("QuoteProducts",finalproduct));
                nameValuePairs.add(new BasicNameValuePair("TaxXML",taxservice));
                nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                nameValuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                nameValuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));
                nameValuePairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                nameValuePairs.add(new BasicNameValuePair("DebitAmount", getDebitAmount));
                // LanguageCode comes from the app's string resources, not from lang, so it follows
                // the device locale even when lang picked a different endpoint.
                nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));

                Log.e("pairs are", "pairs" + nameValuePairs);
                // Encoding the form as UTF-8 keeps non-ASCII text in names, addresses and
                // descriptions intact.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));

                HttpResponse response = httpClient.execute(httppost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                String str = "";
                while ((str = reader.readLine()) != null) {
                    // readLine strips line breaks, so one "\n" is added back per line; the result
                    // always ends with a newline when the body is not empty.
                    builder.append(str + "\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
                Invoice_ListNewDesign.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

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
                // In this branch mMail is called twice with the same exception text.
                mMail(String.valueOf(e));
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            }

            // result is a field of the activity, so after a failure this returns whatever an
            // earlier run left in it, or null on the first run.
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed before parsing, so it is gone whatever the reply holds.
            proDialog.dismiss();
            System.out.println("on post" + result);
            try {
                // The XML payload fields are cleared before parsing. A later send must rebuild
                // them and cannot resend these values.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";
                // A null or non-JSON result throws JSONException, which the catch below handles. A
                // missing "success" key or missing return array throws the same way. Any section
                // processed before that point keeps its database updates.
                JSONObject json = new JSONObject(result);
                String msg = json.getString("success");
                System.out.println(msg);
                // Each block below checks the same "200" code and reads its own array. The reply
                // must carry all seven arrays; a missing one stops processing at that point.
                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray jsonArray = json.getJSONArray("SettingReturn");
                    int arrLen = jsonArray.length();
                    for (int i = 0; i < arrLen; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String ExpDate = obj.getString("ExpDate");

                        // Stores the expiry date sent by the server for this store.
                        Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, ExpDate);
                        System.out.println("updateExpdate :" + updateExpdate);

                    }
                }

                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray jsonArray = json.getJSONArray("CustomerReturn");
                    int arrLen = jsonArray.length();
                    for (int i = 0; i < arrLen; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String custinstId = obj.getString("CustID");
                        String custinstSyncId = obj.getString("CustSyncID");
                        // "I" is the sync status written for each record the server confirms. It
                        // pairs the local sync id with the id the server returned.
                        Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, custinstSyncId, "I", custinstId);
                        System.out.println("PDF cust upResult :" + upResult);

                    }
                }


                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray jsonArray = json.getJSONArray("ProductReturn");
                    int arrLen = jsonArray.length();
                    for (int i = 0; i < arrLen; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String prodinstId = obj.getString("ProductID");
                        String prodinstSyncId = obj.getString("ProdSyncID");

                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, prodinstSyncId, "I", prodinstId);
                        System.out.println("PDF Prod upResult :" + upResult);

                    }
                }


                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray jsonArray = json.getJSONArray("SalesQuoteReturn");
                    int arrLen = jsonArray.length();
                    for (int i = 0; i < arrLen; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String quoteinstId = obj.getString("QuoteID");
                        String quoteinstSyncId = obj.getString("SQSyncID");
                        Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, quoteinstSyncId, "I", quoteinstId);
                        System.out.println("PDF Salesquotes upResult :" + upResult);
                    }
                }

                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray jsonArray = json.getJSONArray("QuoteProductReturn");
                    int arrLen = jsonArray.length();
                    for (int i = 0; i < arrLen; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String qoinstId = obj.getString("QuoteProductID");
                        String qoinstestSyncId = obj.getString("QPSyncID");
                        // Quote product updates are keyed only by sync id, with no store argument,
                        // unlike the other tables.
                        Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(qoinstestSyncId, "I", qoinstId);
                        System.out.println("PDF QuoteProducts upResult :" + upResult);

                    }
                }


                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray jsonArray = json.getJSONArray("ExpenseReturn");
                    int arrLen = jsonArray.length();
                    for (int i = 0; i < arrLen; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String expinstId = obj.getString("ExpenseID");
                        String expinstestSyncId = obj.getString("ExpenseSyncID");
                        Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, expinstestSyncId, "I", expinstId);
                        System.out.println("PDF Expensemaster upResult :" + upResult);

                    }
                }

                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray jsonArray = json.getJSONArray("PaymentReturn");
                    int arrLen = jsonArray.length();
                    for (int i = 0; i < arrLen; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String paymentId = obj.getString("OrderPaymentID");
                        String paymentsyncId = obj.getString("SOPSyncId");
                        Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, paymentsyncId, "I", paymentId);
                        System.out.println("Email SalesOrderPayments upResult :" + upResult);

                    }
                }

                if (msg.equals("200")) {
                    System.out.println("yes");
                    // On success "msg" holds the URL of the generated PDF.
                    String msgUrl = json.getString("msg");
                    System.out.println("msgUrl :" + msgUrl);
                    Log.e("msg url", msgUrl);

                    // When statusDownload is false the URL opens in an outside viewer. Either way
                    // this activity then finishes.
                    if (!statusDownload) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(msgUrl));
                        // NEW_TASK together with CLEAR_TOP opens the viewer in its own task, apart
                        // from this activity that is about to finish.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                    Invoice_ListNewDesign.this.finish();
                } else {
                    System.out.println("no");
                    // Any code other than "200" ends the HTTP client's connections and shows a
                    // retry message. This activity stays open.
                    httpClient.getConnectionManager().shutdown();
                    Toast.makeText(Invoice_ListNewDesign.this, R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                mMail(String.valueOf(e));
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * Queues a download of an already known PDF URL through the system DownloadManager. No HTTP
     * request of its own is made here.
     */
    class PrintPDF extends AsyncTask<String, Integer, String> {
        String msgUrl = "";

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            // This dialog is never dismissed in this class, and unlike the upload task the
            // orientation is not locked.
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] must be the PDF URL; calling execute() with no arguments throws
            // ArrayIndexOutOfBoundsException. The returned value is the shared result field and is
            // not used by onPostExecute.
            msgUrl = params[0];
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
            // The download runs on main-thread callbacks, but DownloadManager does the transfer in
            // the background after enqueue.
            DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(msgUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false).setTitle("PrintInvoice")
                    .setDescription("Invoice Print, really.")
                    .setDestinationInExternalPublicDir("/bahaquote", "test.pdf");
            dm.enqueue(request);

        }
    }
}

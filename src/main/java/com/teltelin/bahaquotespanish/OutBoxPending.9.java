package com.teltelin.bahaquotespanish;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

public class OutBoxPending extends Fragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    String stage,  finalimg,gateway,
            quoteid, quoteno, userid, subject, store, finalcustom, format, CCustSyncId,  finalproduct,finalservice,commissionxml,
            discountmain, grandtotal, shiptotal, createDate, getcusvalue, getcuscheck, getDebitAmount = "", csubtotal, discription,
            currencyValue, paybalance, payrecived,dueDate,invoiceLocationxml;

    String salesOrderDate,sqSyncId, ponumber,salesTerixml,Terimappingxml,customerLati,customerlongi;
    String term,lang;

    String taxservice, paymentxml;
    String result;
    HttpClient httpClient;
    ProgressDialog proDialog;
    DataBaseHandler dataBaseHandler;
    boolean statusDownload;

    String disAmount = "";
    String disType = "";
    Boolean b = true;
    App_Url appurl = App_Url.getInstance();

    String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "",
            country = "", zipCode = "", taxName = "", taxAmntPer = "", companyName = "", cEmail1 = "", cPhoneNo = "";

    String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
    String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
    String saleTaxAmnt = "";

    // Posts the quote to the server to get its PDF, then updates the local sync status
    // and opens and downloads the returned PDF.
    class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        /**
         * Runs on the UI thread once the request finishes. It is not reached when doInBackground
         * called cancel(true), because AsyncTask then calls onCancelled instead.
         */
        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);
            try {

                // Clears the payload fields that were just posted, so a later request from this
                // fragment sends them empty unless they are rebuilt first.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";

                // The raw body is parsed as one JSON object. The trailing newline added while
                // reading is allowed as whitespace. A body that is not JSON goes to the
                // JSONException handler.
                JSONObject jasonob = new JSONObject(result);

                // The status is compared as the text "200". Any other value skips every sync
                // update and shows the try-again toast.
                String succuss = jasonob.getString("success");
                System.out.println(succuss);


                if (succuss.equals("200")) {
                    System.out.println("yes");
                    // Each block below uses getJSONArray, which throws when its key is absent. A
                    // missing key jumps to the catch, so later blocks, the PDF step and finish()
                    // are all skipped. The order of the blocks therefore decides which local
                    // updates are applied before such a failure.
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("SettingReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String ExpDate = cart_items_detail.getString("ExpDate");
                        // Stores the expiry date for the current store. If the array has several
                        // entries, the last one wins.
                        Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store,ExpDate);
                        System.out.println("updateExpdate :"+updateExpdate);
                    }
                }



                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("CustomerReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String CustID = cart_items_detail.getString("CustID");
                        String CustSyncID = cart_items_detail.getString("CustSyncID");

                        // Marks each customer sync id with status "I" and records the server
                        // CustID against it.
                        Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncID, "I",
                                CustID);
                        System.out.println("PDF cust upResult :"+upResult);
                    }
                }

                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("ProductReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String ProductID = cart_items_detail.getString("ProductID");
                        String ProdSyncID = cart_items_detail.getString("ProdSyncID");

                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, ProdSyncID, "I",
                                ProductID);
                        System.out.println("PDF Prod upResult :"+upResult);
                    }
                }


                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("SalesQuoteReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String QuoteID = cart_items_detail.getString("QuoteID");
                        String SQSyncID = cart_items_detail.getString("SQSyncID");

                        Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, SQSyncID, "I",
                                QuoteID);
                        System.out.println("PDF Salesquotes upResult :"+upResult);
                    }
                }

                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("QuoteProductReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String QuoteProductID = cart_items_detail.getString("QuoteProductID");
                        String QPSyncID = cart_items_detail.getString("QPSyncID");

                        // Unlike the other updates, this one takes no store argument. Rows are
                        // matched by QPSyncID alone.
                        Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QPSyncID, "I",
                                QuoteProductID);
                        System.out.println("PDF QuoteProducts upResult :"+upResult);
                    }
                }
                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("ExpenseReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String ExpenseID = cart_items_detail.getString("ExpenseID");
                        String ExpenseSyncID = cart_items_detail.getString("ExpenseSyncID");

                        Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, ExpenseSyncID, "I",
                                ExpenseID);
                        System.out.println("PDF Expensemaster upResult :"+upResult);
                    }
                }

                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("CommissionReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String UCID = cart_items_detail.getString("UCID");
                        String UCSyncId = cart_items_detail.getString("UCSyncId");


                        // Argument order differs from the neighbouring calls: the server id comes
                        // before the sync id here.
                        Boolean upResult = dataBaseHandler.UpdateCommission(store,UCID ,UCSyncId, "I");
                        System.out.println("Email SalesOrderPayments upResult :"+upResult);
                    }
                }
                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("InvoiceLocationReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String LOID = cart_items_detail.getString("LOID");
                        String LocationSyncId = cart_items_detail.getString("LocationSyncID");
                        // The JSON key is "LocationSyncID" with a capital D, while the local
                        // variable uses "Id".
                        dataBaseHandler.UpdateLocationaftersync(store,LOID,LocationSyncId, "I");
                    }
                }
                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("SalesTerritoryReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String TerID = cart_items_detail.getString("TerID");
                        String TerSyncID = cart_items_detail.getString("TerSyncID");
                        dataBaseHandler.SalesTerritoryaftersync(store,TerID,TerSyncID, "I");
                    }
                }
                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("TerritoryCustomerMappingReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String TerMapID = cart_items_detail.getString("TerMapID");
                        String TerMapSyncID = cart_items_detail.getString("TerMapSyncID");
                        dataBaseHandler.SalesTerritoryMapaftersync(store,TerMapID,TerMapSyncID, "I");
                    }
                }
                if (succuss.equals("200")){
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob.
                            getJSONArray("PaymentReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items
                                .getJSONObject(i);

                        String OrderPaymentID = cart_items_detail
                                .getString("OrderPaymentID");
                        String SOPSyncId = cart_items_detail
                                .getString("SOPSyncId");

                        // Payment ids come back under "OrderPaymentID" and "SOPSyncId". The sync
                        // status is set to "I" like the other tables.
                        Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, SOPSyncId, "I",
                                OrderPaymentID);
                        System.out.println("Email SalesOrderPayments upResult :"+upResult);
                    }
                }
                if (succuss.equals("200")) {
                    System.out.println("yes");
                    // "msg" holds the URL of the generated PDF. It is used both to open a viewer
                    // and as the download source.
                    final String msgUrl = jasonob.getString("msg");
                    System.out.println("msgUrl :"+msgUrl);
                    Log.e("msg url", msgUrl);
                    // When statusDownload is true, nothing is opened or downloaded, but the
                    // activity is still finished below.
                    if (!statusDownload) {
                        // New-task and clear-top flags let the viewer start outside this
                        // activity's task, since the activity is finished right after.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(msgUrl));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);


                        Calendar c = Calendar.getInstance();
                        // The timestamp has minute resolution. The file is named "<yyyy-MM-dd
                        // HH:mm>_<quoteno>.pdf" inside the bahaquotePdf album directory.
                        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String datetime = dateformat.format(c.getTime());
                        final File pdf = new File(getAlbumStorageDir("bahaquotePdf"), datetime + "_" + quoteno + ".pdf");
                        // A second request for the same quote within the same minute maps to the
                        // same name. If that file already exists, the download and the toast are
                        // skipped.
                        if (!pdf.isFile()) {
                            final DownloadManager downloadmanager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri uri = Uri.parse(msgUrl);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setDestinationUri(Uri.fromFile(pdf));
                            // The download runs without a system notification, so the toast is the
                            // only sign the file is being saved.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                            BroadcastReceiver onComplete = new BroadcastReceiver() {

                                @Override
                                public void onReceive(Context ctxt, Intent intent) {
                                    // The receiver removes itself on the first completion
                                    // broadcast. That broadcast can belong to any DownloadManager
                                    // download, not only this one.
                                    getActivity().unregisterReceiver(this);
                                    pdf.exists();
                                }
                            };
                            // The receiver is registered before enqueue so that a fast completion
                            // is not missed.
                            getActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                            downloadmanager.enqueue(request);
                            Toast.makeText(getActivity(), getResources().getString(R.string.invoicesavemessage), Toast.LENGTH_LONG).show();
                        }

                    }
                    // On success the hosting activity always closes, whether or not a download was
                    // started.
                    getActivity().finish();
                } else {
                    System.out.println("no");
                    // On a non-200 status the shared client's connections are released before the
                    // user is told to retry.
                    httpClient.getConnectionManager().shutdown();
                    Toast.makeText(getActivity(), R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A malformed or incomplete response is reported through mMail and the client is
                // shut down. Sync updates already applied above are kept.
                proDialog.dismiss();
                e.printStackTrace();
                mMail(String.valueOf(e));
                httpClient.getConnectionManager().shutdown();
            }
        }

        /**
         * Builds the form POST for the "PDFURL" action and returns the raw response body. It reads
         * many fragment fields, so those must be filled before execute().
         */
        @Override
        protected String doInBackground(String... params) {
            // A new client is created on every run and stored in the field, so onPostExecute can
            // shut down the connections of this run.
            httpClient = new DefaultHttpClient();
            HttpPost httppost;
            // The endpoint is chosen by language code. A null lang, or any code other than es, zh,
            // fr, de, ru or it, uses the default endpoint.
            if(lang!=null){
                if (lang.equals("es")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_es());
                }else if (lang.equals("zh")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_chi());
                }else if (lang.equals("fr")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_fr());
                }else if (lang.equals("de")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_de());
                }else if (lang.equals("ru")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_ru());
                }else if (lang.equals("it")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_it());
                }else {
                    httppost = new HttpPost(appurl.getInvoicedetail());
                }
            } else {
                httppost = new HttpPost(appurl.getInvoicedetail());
            }


            try {
                Log.d("MyAsyncTask", "MyAsyncTask Started121");
                // The initial capacity of 3 is only a hint; the list grows to hold all the fields
                // added below.
                List<NameValuePair> values = new ArrayList<>(3);
                values.add(new BasicNameValuePair("Action", "PDFURL"));
                values.add(new BasicNameValuePair("QuoteID", quoteid));
                values.add(new BasicNameValuePair("QuoteNo", quoteno));
                values.add(new BasicNameValuePair("StoreID", store));
                values.add(new BasicNameValuePair("UserID", userid));
                values.add(new BasicNameValuePair("Subject", subject));
                values.add(new BasicNameValuePair("Stage", stage));

                values.add(new BasicNameValuePair("StoreName", storeNm));
                values.add(new BasicNameValuePair("StoreEmail", emailId));
                values.add(new BasicNameValuePair("StorePhone", phoneNo));
                values.add(new BasicNameValuePair("WebURL", Url));
                values.add(new BasicNameValuePair("StoreAddress", street));
                values.add(new BasicNameValuePair("StoreState", state));
                values.add(new BasicNameValuePair("StoreCity", city));
                values.add(new BasicNameValuePair("StoreCountry", country));
                values.add(new BasicNameValuePair("StoreZipCode", zipCode));

                values.add(new BasicNameValuePair("CustId", custId));
                values.add(new BasicNameValuePair("CustName",companyName));
                values.add(new BasicNameValuePair("CustEmail", cEmail1));
                values.add(new BasicNameValuePair("CustPhone", cPhoneNo));


                values.add(new BasicNameValuePair("BillingAddress", billAdd));
                values.add(new BasicNameValuePair("BillingCity", billCity));
                values.add(new BasicNameValuePair("BillingState", billState));
                values.add(new BasicNameValuePair("BillingZipCode", billZip));
                values.add(new BasicNameValuePair("BillingCountry", billCountry));
                values.add(new BasicNameValuePair("ShippingAddress", shipAdd));
                values.add(new BasicNameValuePair("ShippingCity", shipCity));
                values.add(new BasicNameValuePair("ShippingState", shipState));
                values.add(new BasicNameValuePair("ShippingZipCode", shipZip));
                values.add(new BasicNameValuePair("ShippingCountry", shipCountry));


                values.add(new BasicNameValuePair("CustSyncId", CCustSyncId));

                values.add(new BasicNameValuePair("Terms", term));
                // The same value is sent as both Description and PaymentTerms.
                values.add(new BasicNameValuePair("Description", discription));

                Log.d("MyAsyncTask", "MyAsyncTask Started122");

                values.add(new BasicNameValuePair("SubTotal", csubtotal));
                values.add(new BasicNameValuePair("GrandTotal", grandtotal));
                values.add(new BasicNameValuePair("Discount", discountmain));
                values.add(new BasicNameValuePair("DiscountValue", disAmount));

                values.add(new BasicNameValuePair("DiscountType", disType));
                values.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                values.add(new BasicNameValuePair("Balanced", paybalance));

                values.add(new BasicNameValuePair("Received", payrecived));


                values.add(new BasicNameValuePair("SalesTaxName", taxName));
                values.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                values.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));

                values.add(new BasicNameValuePair("CreateDate", createDate));


                values.add(new BasicNameValuePair("Gateway", gateway));
                values.add(new BasicNameValuePair("DueDate", dueDate));

                // The sales order status is always sent as "N" from this screen.
                values.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                values.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));

                values.add(new BasicNameValuePair("PaymentTerms", discription));
                values.add(new BasicNameValuePair("SYMBOL", currencyValue));

                values.add(new BasicNameValuePair("PONumber", ponumber));
                values.add(new BasicNameValuePair("SQSyncId", sqSyncId));


                Log.d("MyAsyncTask", "MyAsyncTask Started123");
                values.add(new BasicNameValuePair("QuoteProducts",finalproduct ));

                values.add(new BasicNameValuePair("TaxXML",taxservice ));
                values.add(new BasicNameValuePair("ServiceXML", finalservice ));
                values.add(new BasicNameValuePair("CustomFieldXML",finalcustom ));
                values.add(new BasicNameValuePair("PaymentXML", paymentxml ));
                values.add(new BasicNameValuePair("ImageXML", finalimg));
                values.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                values.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                values.add(new BasicNameValuePair("DebitAmount", getDebitAmount));
                // The language code comes from the current locale's resources, independent of the
                // lang field used to pick the URL.
                values.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                values.add(new BasicNameValuePair("CommissionXML", commissionxml ));
                values.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                values.add(new BasicNameValuePair("SalesTerritoryXML",salesTerixml ));
                values.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                values.add(new BasicNameValuePair("CustLatitude", customerLati));
                values.add(new BasicNameValuePair("CustLongitude", customerlongi));
                Log.e("pairs are", "pairs"+values);
                // Fields are form-encoded as UTF-8, so non-ASCII names and addresses reach the
                // server unchanged.
                httppost.setEntity(new UrlEncodedFormEntity(values, "utf-8"));


                HttpResponse response2 = httpClient.execute(httppost);
                System.out.println("update" + response2);



                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response2.getEntity()
                                .getContent()));


                StringBuilder sBuilder = new StringBuilder();
                String response = null;


                // readLine drops line endings, so each line is re-terminated with "\n". For a
                // two-line body "a", "b", the result is "a\nb\n".
                while ((response = reader.readLine()) != null) {
                    sBuilder.append(response + "\n");

                }


                reader.close();

                // The result is kept in a field as well as returned, so it stays visible to other
                // code in the fragment.
                result = sBuilder.toString();
                System.out.println(result);


                // Releases any orientation lock once the response has been read.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            } catch (NumberFormatException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e1));
                // On every failure path the dialog is dismissed, the error is sent through mMail
                // and the task is cancelled. onPostExecute then never runs, so no sync status
                // changes.
                cancel(true);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e1));
            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e1));
                cancel(true);
                mMail(String.valueOf(e1));
            } catch (IOException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e1));
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            }

            // After a caught exception this returns whatever the result field already held, which
            // is null on the first run. Because the task is cancelled, that value is not passed to
            // onPostExecute.
            return result;
        }

    }
}

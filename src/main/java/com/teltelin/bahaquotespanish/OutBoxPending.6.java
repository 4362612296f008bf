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

/**
 * Fragment listing quotes that are still pending upload. The fields hold the quote, store and
 * customer data that ShareDownloadPDFTask reads when it builds its request, so they must be filled
 * before the task runs.
 */
public class OutBoxPending extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        View.OnTouchListener {
    DataBaseHandler dataBaseHandler;
    /**
     * The URL holder is obtained once, when the fragment instance is created.
     */
    App_Url appurl = App_Url.getInstance();
    ProgressDialog proDialog;
    /**
     * store is passed to every local sync-status update. The server results are applied to the
     * store held here when the task finishes.
     */
    String store = null, userid = null, stage = null, subject = null;
    String lang = null;
    String quoteid, quoteno;
    String CCustSyncId;
    String commissionxml;
    String createDate;
    String csubtotal;
    String currencyValue;
    String discountmain;
    String discription;
    String dueDate;
    String finalcustom;
    String finalimg;
    String finalservice;
    String format;
    String gateway;
    String getcuscheck;
    String getcusvalue;
    String grandtotal;
    HttpClient httpClient;
    String paymentxml;
    String ponumber;
    String result;
    String salesOrderDate;
    String shiptotal;
    String sqSyncId;
    /**
     * Read in onPostExecute; false means the returned PDF should be downloaded and shared.
     */
    boolean statusDownload;
    String taxservice;
    String term;
    /**
     * Fields initialised to "" are sent as empty strings when never set. The fields without an
     * initialiser are still null at that point.
     */
    String disAmount = "";
    String disType = "";
    String getDebitAmount = "";
    Boolean b = true;
    String custId = "";
    String emailId = "";
    String storeNm = "";
    String phoneNo = "";
    String Url = "";
    String street = "";
    String city = "";
    String state = "";
    String country = "";
    String zipCode = "";
    String taxName = "";
    String taxAmntPer = "";
    String companyName = "";
    String cEmail1 = "";
    String cPhoneNo = "";
    String billAdd = "";
    String billCity = "";
    String billState = "";
    String billZip = "";
    String billCountry = "";
    String shipAdd = "";
    String shipCity = "";
    String shipState = "";
    String shipZip = "";
    String shipCountry = "";
    String saleTaxAmnt = "";
    String paybalance;
    String payrecived;
    String finalproduct;
    String customerLati;
    String customerlongi;
    String invoiceLocationxml;
    String Terimappingxml;
    String salesTerixml;

    /**
     * Sends the full quote, with store, customer, totals and XML payloads, to the invoice-detail
     * endpoint with Action PDFURL. It then applies the server's id mappings to the local tables
     * and, on success, downloads and shares the returned PDF.
     */
    class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {

            // A new client is created on each run and kept in a field so that onPostExecute can
            // shut down its connection manager.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = null;
            // The endpoint depends on lang. A null lang or a code not listed here falls through to
            // the default getInvoicedetail().
            if (lang != null) {
                if (lang.equals("en")) {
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
                // The 3 is only the initial capacity; the list grows to hold all the pairs added
                // below.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                nameValuePairs.add(new BasicNameValuePair("Action", "PDFURL"));
                nameValuePairs
                        .add(new BasicNameValuePair("QuoteID", quoteid));
                nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteno));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid));
                nameValuePairs.add(new BasicNameValuePair("Subject", subject));
                nameValuePairs.add(new BasicNameValuePair("Stage", stage));
                nameValuePairs
                        .add(new BasicNameValuePair("StoreName", storeNm));
                nameValuePairs.add(new BasicNameValuePair("StoreEmail",
                        emailId));
                nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
                nameValuePairs.add(new BasicNameValuePair("StoreAddress",
                        street));
                nameValuePairs
                        .add(new BasicNameValuePair("StoreState", state));
                nameValuePairs.add(new BasicNameValuePair("StoreCity", city));
                nameValuePairs.add(new BasicNameValuePair("StoreCountry",
                        country));
                nameValuePairs
                        .add(new BasicNameValuePair("StoreZipCode", zipCode));
                nameValuePairs.add(new BasicNameValuePair("CustId", custId));
                nameValuePairs.add(new BasicNameValuePair("CustName",
                        companyName));
                nameValuePairs.add(new BasicNameValuePair("CustEmail",
                        cEmail1));
                nameValuePairs.add(new BasicNameValuePair("CustPhone",
                        cPhoneNo));
                nameValuePairs.add(new BasicNameValuePair("BillingAddress",
                        billAdd));
                nameValuePairs.add(new BasicNameValuePair("BillingCity",
                        billCity));
                nameValuePairs.add(new BasicNameValuePair("BillingState",
                        billState));
                nameValuePairs.add(new BasicNameValuePair("BillingZipCode",
                        billZip));
                nameValuePairs.add(new BasicNameValuePair("BillingCountry",
                        billCountry));
                nameValuePairs.add(new BasicNameValuePair("ShippingAddress",
                        shipAdd));
                nameValuePairs.add(new BasicNameValuePair("ShippingCity",
                        shipCity));
                nameValuePairs.add(new BasicNameValuePair("ShippingState",
                        shipState));
                nameValuePairs.add(new BasicNameValuePair("ShippingZipCode",
                        shipZip));
                nameValuePairs.add(new BasicNameValuePair("ShippingCountry",
                        shipCountry));
                nameValuePairs.add(new BasicNameValuePair("CustSyncId",
                        CCustSyncId));
                nameValuePairs.add(new BasicNameValuePair("Terms", term));
                nameValuePairs.add(new BasicNameValuePair("Description",
                        discription));
                Log.d("MyAsyncTask", "MyAsyncTask Started122");

                nameValuePairs.add(new BasicNameValuePair("SubTotal", csubtotal));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal",
                        grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Discount",
                        discountmain));
                nameValuePairs.add(new BasicNameValuePair("DiscountValue",
                        disAmount));
                nameValuePairs
                        .add(new BasicNameValuePair("DiscountType", disType));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal",
                        shiptotal));
                nameValuePairs.add(new BasicNameValuePair("Balanced",
                        paybalance));
                nameValuePairs.add(new BasicNameValuePair("Received",
                        payrecived));

                nameValuePairs
                        .add(new BasicNameValuePair("SalesTaxName", taxName));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxValue",
                        taxAmntPer));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount",
                        saleTaxAmnt));
                nameValuePairs.add(new BasicNameValuePair("CreateDate",
                        createDate));
                nameValuePairs.add(new BasicNameValuePair("Gateway",
                        gateway));
                nameValuePairs.add(new BasicNameValuePair("DueDate", dueDate));
                // SalesOrderStatus is always sent as "N" from this screen.
                nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus",
                        "N"));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",
                        salesOrderDate));
                // PaymentTerms carries the same value as Description.
                nameValuePairs.add(new BasicNameValuePair("PaymentTerms",
                        discription));
                nameValuePairs.add(new BasicNameValuePair("SYMBOL",
                        currencyValue));
                nameValuePairs
                        .add(new BasicNameValuePair("PONumber", ponumber));
                nameValuePairs
                        .add(new BasicNameValuePair("SQSyncId", sqSyncId));
                Log.d("MyAsyncTask", "MyAsyncTask Started123");
                nameValuePairs.add(new BasicNameValuePair("QuoteProducts",
                        finalproduct));
                nameValuePairs
                        .add(new BasicNameValuePair("TaxXML", taxservice));
                nameValuePairs.add(new BasicNameValuePair("ServiceXML",
                        finalservice));
                nameValuePairs.add(new BasicNameValuePair("CustomFieldXML",
                        finalcustom));
                nameValuePairs
                        .add(new BasicNameValuePair("PaymentXML", paymentxml));
                nameValuePairs
                        .add(new BasicNameValuePair("ImageXML", finalimg));
                nameValuePairs
                        .add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                nameValuePairs
                        .add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                nameValuePairs
                        .add(new BasicNameValuePair("DebitAmount", getDebitAmount));
                // getResources() requires the fragment to be attached to an activity, even though
                // this call runs on the background thread.
                nameValuePairs
                        .add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));

                nameValuePairs
                        .add(new BasicNameValuePair("CommissionXML", commissionxml));
                nameValuePairs
                        .add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                nameValuePairs
                        .add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                nameValuePairs
                        .add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                nameValuePairs
                        .add(new BasicNameValuePair("CustLatitude", customerLati));
                nameValuePairs
                        .add(new BasicNameValuePair("CustLongitude", customerlongi));

                Log.e("pairs are", "pairs" + nameValuePairs);

                // The form body is URL-encoded as UTF-8 so that non-ASCII text in names, addresses
                // and XML reaches the server intact. Null values are passed in as they are.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                        "utf-8"));

                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                // readLine strips line terminators, so "\n" is appended to keep the body's line
                // breaks. JSONObject parsing ignores this whitespace.
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line).append("\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
                // Orientation is unlocked only after a successful response has been read. Every
                // exception path skips this line.
                getActivity().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } catch (NumberFormatException e) {
                // Each catch dismisses the dialog, cancels the task so onPostExecute is skipped,
                // and reports the exception text through mMail. The order of cancel and mMail
                // varies between catches with no effect on that outcome.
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
                // In this catch mMail is called twice with the same text.
                mMail(String.valueOf(e));
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            } catch (Exception e) {
                // The general Exception catch covers anything the specific catches miss, such as a
                // null activity or a runtime error while building the request.
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            }
            // On failure this still returns whatever the result field held before, but a cancelled
            // task never passes it to onPostExecute.
            return result;

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("on post" + result);
            try {
                // The XML and product payload fields are cleared before the response is checked,
                // so they are empty afterwards whether the server returns success or not. Any
                // later send must rebuild them first.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";

                // Parsing runs only on a finished request: every catch in doInBackground calls
                // cancel(true), and a cancelled AsyncTask runs onCancelled instead of
                // onPostExecute. A non-JSON or null body still throws JSONException here and ends
                // in the catch below.
                JSONObject jobj = new JSONObject(result);
                String success = jobj.getString("success");
                System.out.println(success);

                // "success" is a value in the JSON body, compared as the string "200", not the
                // HTTP status code. Each block below repeats the same check, and all of them run
                // in order when it matches.
                if (success.equals("200")) {
                    System.out.println("yes");
                    // getJSONArray throws if the key is missing, which jumps to the JSONException
                    // catch. Updates already written by earlier blocks stay in the database, and
                    // later blocks and the download are skipped.
                    JSONArray jarray = jobj.getJSONArray("SettingReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String mExpDate = insideObj.getString("ExpDate");

                        // Every returned ExpDate is written for the same store, so with several
                        // entries the last one processed is the value that remains.
                        Boolean upResult = dataBaseHandler.UpdateSettExpDate(
                                store, mExpDate);
                        System.out.println("updateExpdate :" + upResult);

                    }

                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("CustomerReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String mCustID = insideObj.getString("CustID");
                        String mCustSyncID = insideObj.getString("CustSyncID");

                        // "I" is the sync status written for each customer the server returned,
                        // keyed by the local sync id together with the server-assigned id.
                        Boolean upResult = dataBaseHandler
                                .UpdateCustSyncStatus(store, mCustSyncID, "I",
                                        mCustID);
                        System.out.println("PDF cust upResult :" + upResult);

                    }

                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("ProductReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String mProductID = insideObj.getString("ProductID");
                        String mProdSyncID = insideObj.getString("ProdSyncID");

                        Boolean upResult = dataBaseHandler
                                .UpdateProdSyncStatus(store, mProdSyncID, "I",
                                        mProductID);
                        System.out.println("PDF Prod upResult :" + upResult);

                    }

                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("SalesQuoteReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String mQuoteID = insideObj.getString("QuoteID");
                        String mSQSyncID = insideObj.getString("SQSyncID");

                        Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(
                                store, mSQSyncID, "I", mQuoteID);
                        System.out.println("PDF Salesquotes upResult :"
                                + upResult);

                    }

                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("QuoteProductReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String mQuoteProductID = insideObj
                                .getString("QuoteProductID");
                        String mQPSyncID = insideObj.getString("QPSyncID");

                        // Unlike the other updates, this one takes no store argument and is keyed
                        // by sync id alone.
                        Boolean upResult = dataBaseHandler
                                .UpdateQuoteProductsSyncStatus(mQPSyncID, "I",
                                        mQuoteProductID);
                        System.out.println("PDF QuoteProducts upResult :"
                                + upResult);

                    }

                }



                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("ExpenseReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String mExpenseID = insideObj.getString("ExpenseID");
                        String mExpenseSyncID = insideObj
                                .getString("ExpenseSyncID");

                        Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(
                                store, mExpenseSyncID, "I", mExpenseID);
                        System.out.println("PDF Expensemaster upResult :"
                                + upResult);

                    }

                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("CommissionReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String mSOPID = insideObj.getString("UCID");
                        String mSOPSyncId = insideObj.getString("UCSyncId");

                        // The argument order here is store, server id, sync id, status. It differs
                        // from UpdatePaymentSyncStatus below, which takes the sync id before the
                        // server id.
                        Boolean upResult = dataBaseHandler.UpdateCommission(
                                store, mSOPID, mSOPSyncId, "I");
                        System.out.println("Email SalesOrderPayments upResult :"
                                + upResult);
                    }

                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("PaymentReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String mSOPID = insideObj.getString("OrderPaymentID");
                        String mSOPSyncId = insideObj.getString("SOPSyncId");

                        Boolean upResult = dataBaseHandler
                                .UpdatePaymentSyncStatus(store, mSOPSyncId, "I",
                                        mSOPID);
                        System.out.println("Email SalesOrderPayments upResult :"
                                + upResult);
                    }

                }

                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("InvoiceLocationReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String location_id = insideObj.getString("LOID");
                        String locationSyncId = insideObj.getString("LocationSyncID");


                        // The return value of these post-sync updates is not checked, unlike the
                        // Update* calls above.
                        dataBaseHandler.UpdateLocationaftersync(store,
                                location_id, locationSyncId, "I");
                    }

                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("SalesTerritoryReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String TerID = insideObj.getString("TerID");
                        String TerSyncID = insideObj.getString("TerSyncID");


                        dataBaseHandler.SalesTerritoryaftersync(store,
                                TerID, TerSyncID, "I");
                    }

                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("TerritoryCustomerMappingReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String TerMapID = insideObj.getString("TerMapID");
                        String TerMapSyncID = insideObj.getString("TerMapSyncID");


                        dataBaseHandler.SalesTerritoryMapaftersync(store,
                                TerMapID, TerMapSyncID, "I");
                    }

                }

                if (success.equals("200")) {
                    System.out.println("yes");
                    String msg = jobj.getString("msg");
                    System.out.println("msgUrl :" + msg);
                    Log.e("msg url", msg);

                    // The PDF is downloaded and shared only while statusDownload is false.
                    // Otherwise the local records are updated but nothing is fetched.
                    if (statusDownload == false) {
                        Calendar c = Calendar.getInstance();
                        // The file name is the current time, to the minute, plus the quote number.
                        // Two requests for the same quote within the same minute resolve to the
                        // same file, and the isFile check below then skips the second download.
                        // The pattern includes a space and a colon in the name.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String formattedDate = df.format(c.getTime());
                        final File pdf = new File(
                                getAlbumStorageDir("bahaquotePdf"), ""
                                + formattedDate + "_" + quoteno + "" + ".pdf");
                        // A download is enqueued only when no file already exists at that path.
                        if (!pdf.isFile()) {

                            // getActivity() must be non-null here. The fragment has to be attached
                            // when the response arrives.
                            DownloadManager downloadManager = (DownloadManager) getActivity()
                                    .getSystemService(Context.DOWNLOAD_SERVICE);

                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(msg));

                            // DownloadManager writes straight to this file, so the existence
                            // checks above and in the receiver refer to the same path.
                            request.setDestinationUri(Uri.fromFile(pdf));
                            // VISIBILITY_HIDDEN suppresses the system notification for this
                            // download. The platform accepts it only when the app holds the
                            // DOWNLOAD_WITHOUT_NOTIFICATION permission.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

                            BroadcastReceiver onComplete = new BroadcastReceiver() {

                                @Override
                                public void onReceive(Context context, Intent intent) {

                                    // The receiver unregisters itself on the first
                                    // ACTION_DOWNLOAD_COMPLETE broadcast it gets, so the share
                                    // step runs at most once per registration. That broadcast is
                                    // sent for any completed download, not only this one.
                                    getActivity()
                                            .unregisterReceiver(this);

                                    proDialog.dismiss();
                                    // The share chooser opens only if the file exists when the
                                    // completion broadcast arrives. Otherwise only the dialog is
                                    // dismissed.
                                    if (pdf.exists()) {
                                        Intent share = new Intent(
                                                Intent.ACTION_SEND);
                                        share.setType("application/pdf");
                                        share.putExtra(
                                                Intent.EXTRA_STREAM,
                                                Uri.parse("file://"
                                                        + pdf));
                                        share.putExtra(
                                                Intent.EXTRA_SUBJECT,
                                                "Sharing File");
                                        share.putExtra(
                                                Intent.EXTRA_TEXT,
                                                "Sharing File...");

                                        startActivity(Intent.createChooser(
                                                share, "Share File"));
                                    }

                                }
                            };

                            // The receiver is registered before enqueue so that a completion
                            // broadcast sent right after enqueue is not missed.
                            getActivity().registerReceiver(
                                    onComplete,
                                    new IntentFilter(
                                            DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                            downloadManager.enqueue(request);
                        }
                    }
                } else {
                    // Any success value other than "200" shuts down the client's connection
                    // manager and shows a retry toast. The dialog is not dismissed on this path.
                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();
                    Toast.makeText(getActivity(), R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                mMail(String.valueOf(e));
                httpClient.getConnectionManager().shutdown();

            }

        }
    }

}

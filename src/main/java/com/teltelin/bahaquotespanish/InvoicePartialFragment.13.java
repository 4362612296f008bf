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
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that sends a partial invoice, then applies the server's sync results to the local
 * database and opens or saves the returned PDF. The AsyncTasks below share proDialog, httpClient,
 * store and the string fields declared here.
 */
public class InvoicePartialFragment extends Fragment  implements View.OnClickListener, AdapterView.OnItemClickListener,View.OnTouchListener  {

    /**
     * When false, a successful PDF response is opened in a viewer and also saved under
     * bahaquotePdf. When true, both steps are skipped.
     */
    boolean statusDownload;
    HttpClient httpClient;
    String result;
    String finalproduct;
    String quoteno;
    String finalimg;
    String finalservice;

    ProgressDialog proDialog;


    String taxservice;
    String paymentxml;
    String store;
    String format;
    DataBaseHandler dataBaseHandler;

    /**
     * Starts as true.
     */
    Boolean b = true;

    /**
     * Hands a PDF URL to the system DownloadManager. No network work runs on the task's own worker
     * thread.
     */
    class PrintPDF extends AsyncTask<String, Integer, String> {
        String msgUrl = "";

        /**
         * The dialog cannot be cancelled by the user or by touching outside it, so it stays until
         * code dismisses it.
         */
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");

            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }


        @Override
        protected String doInBackground(String... params) {
            // Only the URL is kept here. The return value is the outer field result, not anything
            // fetched by this task.
            msgUrl = params[0];
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground, so msgUrl is already set from params[0].
            DownloadManager downloadmanager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            Uri Download_Uri = Uri.parse(msgUrl);
            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
            // Allows Wi-Fi or mobile data, but not roaming because of the next call.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle("PrintInvoice");
            request.setDescription("Invoice Print, really.");
            // The name is fixed, so every print goes to the same file name in the public bahaquote
            // directory.
            request.setDestinationInExternalPublicDir("/bahaquote", "test.pdf");

            downloadmanager.enqueue(request);

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

    }


    /**
     * Handles the server's reply to a PDF request. The reply must be JSON with a "success" string.
     */
    class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPostExecute(String result) {
            // Closes the dialog before parsing, so it is closed even when parsing fails.
            proDialog.dismiss();
            System.out.println("on post" + result);
            try {

                // These fields are reset on every reply, whatever the outcome.
                finalimg = "";

                finalproduct = "";
                paymentxml = "";

                finalservice = "";
                taxservice = "";

                JSONObject data = new JSONObject(result);
                String res = data.getString("success");
                System.out.println(res);
                // A "-3" reply is a store-limit response and is handled in the outer else. Any
                // other reply except "200" counts as a generic failure.
                if (!res.equals("-3")) {
                    if (res.equals("200")) {
                        System.out.println("yes");

                        // On "200", every one of these arrays must be present. getJSONArray throws
                        // on a missing key, which jumps to the catch block and stops the remaining
                        // updates. Updates already made in earlier blocks stay applied.
                        JSONArray json = data.getJSONArray("SettingReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String ExpDate = d.getString("ExpDate");
                            Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, ExpDate);
                            System.out.println("updateExpdate :" + updateExpdate);
                        }
                    }

                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("CustomerReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String custID = d.getString("CustID");
                            String syncID = d.getString("CustSyncID");
                            // Each row the server returns is marked "I" locally, using the server
                            // ID paired with its sync ID. An empty array changes nothing.
                            Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, syncID, "I", custID);
                            System.out.println("PDF cust upResult :" + upResult);
                        }
                    }

                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("ProductReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String productID = d.getString("ProductID");
                            String syncID = d.getString("ProdSyncID");
                            Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, syncID, "I", productID);
                            System.out.println("PDF Prod upResult :" + upResult);
                        }
                    }


                    if (res.equals("200")) {
                        System.out.println("yes");
                        JSONArray json = data.getJSONArray("SalesQuoteReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String QuoteID = d.getString("QuoteID");
                            String syncID = d.getString("SQSyncID");

                            Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, syncID, "I", QuoteID);
                            System.out.println("PDF Salesquotes upResult :" + upResult);
                        }
                    }


                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("QuoteProductReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String QuoteProductID = d.getString("QuoteProductID");
                            String syncID = d.getString("QPSyncID");

                            // This update is the only one that takes no store argument.
                            Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(syncID, "I", QuoteProductID);
                            System.out.println("PDF QuoteProducts upResult :" + upResult);
                        }
                    }


                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("ExpenseReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String ExpenseID = d.getString("ExpenseID");
                            String syncID = d.getString("ExpenseSyncID");

                            Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, syncID, "I", ExpenseID);
                            System.out.println("PDF Expensemaster upResult :" + upResult);
                        }
                    }


                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("CommissionReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String ucid = d.getString("UCID");
                            String ucsyncid = d.getString("UCSyncId");
                            Boolean upResult = dataBaseHandler.UpdateCommission(store, ucid, ucsyncid, "I");
                            System.out.println("Email SalesOrderPayments upResult :" + upResult);
                        }
                    }


                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("PaymentReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String sopId = d.getString("OrderPaymentID");
                            String syncID = d.getString("SOPSyncId");
                            Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, syncID, "I", sopId);
                            System.out.println("Email SalesOrderPayments upResult :" + upResult);
                        }
                    }


                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("InvoiceLocationReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String LOID = d.getString("LOID");
                            String syncID = d.getString("LocationSyncID");
                            // The return values of these three updates are ignored.
                            dataBaseHandler.UpdateLocationaftersync(store, LOID, syncID, "I");

                        }
                    }

                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("SalesTerritoryReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String TerID = d.getString("TerID");
                            String syncID = d.getString("TerSyncID");
                            dataBaseHandler.SalesTerritoryaftersync(store, TerID, syncID, "I");

                        }
                    }

                    if (res.equals("200")) {
                        System.out.println("yes");

                        JSONArray json = data.getJSONArray("TerritoryCustomerMappingReturn");
                        for (int j = 0; j < json.length(); j++) {
                            JSONObject d = json.getJSONObject(j);
                            String TerMapID = d.getString("TerMapID");
                            String syncID = d.getString("TerMapSyncID");
                            dataBaseHandler.SalesTerritoryMapaftersync(store, TerMapID, syncID, "I");

                        }
                    }

                    if (res.equals("200")) {
                        System.out.println("yes");
                        // "msg" holds the PDF URL on success and the error text on "-3".
                        String msgUrl = data.getString("msg");
                        System.out.println("msgUrl :" + msgUrl);
                        Log.e("msg url", msgUrl);

                        if (!statusDownload) {
                            Intent dashBoIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(msgUrl));
                            // NEW_TASK lets the viewer start from this fragment's context, and
                            // CLEAR_TOP reuses an existing instance.
                            dashBoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(dashBoIntent);

                            Calendar cal = Calendar.getInstance();
                            // The pattern has minute precision, so the file name looks like
                            // "yyyy-MM-dd HH:mm_<quoteno>.pdf". A repeat request for the same
                            // quote within the same minute finds the file already present and
                            // skips the download.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            String date = sdf.format(cal.getTime());

                            final File pdf = new File(getAlbumStorageDir("bahaquotePdf"), date + "_" + quoteno + ".pdf");
                            // An existing file is never overwritten.
                            if (!pdf.isFile()) {

                                DownloadManager downloadmanager = (DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
                                Uri Download_Uri = Uri.parse(msgUrl);
                                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                                request.setDestinationUri(Uri.fromFile(pdf));
                                // The notification is hidden, so the Toast below is the only sign
                                // shown to the user.
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                                BroadcastReceiver onComplete = new BroadcastReceiver() {
                                    // The filter is not tied to this download's ID, so the
                                    // receiver fires on the first completion broadcast from any
                                    // download and then removes itself.
                                    public void onReceive(Context ctxt, Intent intent) {

                                        getActivity().unregisterReceiver(this);

                                        if (pdf.exists()) {


                                        }
                                    }
                                };
                                getActivity().registerReceiver(onComplete,
                                        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


                                downloadmanager.enqueue(request);
                                // Shown when the download is enqueued, not when it completes.
                                Toast.makeText(getActivity(), getResources().getString(R.string.invoicesavemessage), Toast.LENGTH_LONG).show();


                            }

                        }

                        // On success the hosting activity is closed, whether or not a download was
                        // started.
                        getActivity().finish();

                    } else {
                        System.out.println("no");
                        // On failure the shared connection manager is shut down, so httpClient
                        // cannot be reused without being recreated.
                        httpClient.getConnectionManager().shutdown();
                        Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (res.equals("-3")) {
                        httpClient.getConnectionManager().shutdown();
                        String msg=data.getString("msg");
                        Toast.makeText(getActivity(),msg, Toast.LENGTH_LONG).show();
                        // The server's message is passed on to StorerLimit along with the "PDF
                        // Failed" label.
                        StorerLimit("PDF Failed",msg);
                    } else {
                        httpClient.getConnectionManager().shutdown();
                        Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (JSONException e) {
                // Dismissing a second time is harmless because the dialog was already closed at
                // the top.
                proDialog.dismiss();
                e.printStackTrace();

                // The exception text is passed to mMail.
                mMail(String.valueOf(e));
                httpClient.getConnectionManager().shutdown();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

    }


    class QuoteMailTask extends AsyncTask<String, Integer, String> {


        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");

            // This dialog is not cancellable, the same as in PrintPDF.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
            // The screen is locked to portrait while the send runs. Nothing shown here restores
            // the previous orientation.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
    }

}

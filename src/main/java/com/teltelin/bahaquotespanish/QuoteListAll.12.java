package com.teltelin.bahaquotespanish;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.List;

/**
 * Shows the stored quotes for the current company as a list, optionally searched or sorted, and
 * can download a quote PDF through the system download manager.
 */
public class QuoteListAll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    DataBaseHandler dataBaseHandler;
    ListView listView;
    List<Quote_model> rowItems;
    Quotelistviewadapter adapter;
    TextView tx_hide;
    String result, store, logintype, userid, searchword, usercode, getcompid, thoushand, format, place, dateformat;
    String filter = "", passData = "", searchintent = "";
    String salesOrderStatus = "E";
    ProgressDialog proDialog;

    /**
     * doInBackground only records the URL. The download request itself is built and queued on the
     * UI thread in onPostExecute.
     */
    class PrintPDF extends AsyncTask<String, Integer, String> {
        String msgUrl = "";

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog can't be dismissed by back or by an outside touch while the task runs.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        protected String doInBackground(String... url) {
            msgUrl = url[0];
            return result;
        }

        protected void onPostExecute(String result1) {
            // Hand the PDF URL to the system download manager
            try {
                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
                Uri uri2 = Uri.parse(msgUrl);
                DownloadManager.Request request = new DownloadManager.Request(uri2);
                // The download may use Wi-Fi or mobile data but not roaming.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false).setTitle("PrintInvoice")
                        .setDescription("Invoice Print, really.")
                        .setDestinationInExternalPublicDir("/bahaquote", "test.pdf");
                downloadManager.enqueue(request);
            } catch (Exception e) {
            }
        }

        protected void onProgressUpdate(Integer... progress) {

        }
    }

    class Task5 extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
        }

        @Override
        protected String doInBackground(String... param) {
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            try {

                // This first query only decides whether any quotes exist. A search or sort below
                // replaces the cursor, so an empty search result still shows tx_hide through the
                // second count check.
                Cursor c = dataBaseHandler.getEstimateAllValue(salesOrderStatus, "0", getcompid);
                if (c.getCount() != 0) {
                    tx_hide.setVisibility(View.GONE);
                    // Search takes precedence over the sort choice. If filter is "choice" but
                    // passData matches none of the three keys, the unsorted cursor from the first
                    // query is used.
                    if (searchintent.equals("search")) {
                        c = dataBaseHandler.searchEstimates(searchword, salesOrderStatus, "0", getcompid);
                    } else if (filter.equals("choice")) {
                        if (passData.equals("CusName")) {
                            c = dataBaseHandler.getSortEstimateAllCustomer(salesOrderStatus, "0", getcompid);
                        } else if (passData.equals("CreateDate")) {
                            c = dataBaseHandler.getSortEstimateAllCdate(salesOrderStatus, "0", getcompid);
                        } else if (passData.equals("Amount")) {
                            c = dataBaseHandler.getSortEstimateAllAmt(salesOrderStatus, "0", getcompid);
                        }
                    }
                    if (c.getCount() != 0) {
                        System.out.println("yes");
                        // The count is read from the cursor chosen above. Each pass builds one row
                        // and advances with moveToNext at the end, so rows are added in cursor
                        // order.
                        for (int i = 0; i < c.getCount(); i++) {
                            Quote_model item = new Quote_model();
                            String qQuoteNo;
                            // For "SuperAdmin" the prefix comes from the user who created the
                            // quote. Other logins always prefix their own usercode.
                            if (logintype.equals("SuperAdmin")) {
                                // Prefix with the creator's user code when known, else fall back to the custom or sync-typed number
                                String qDm = c.getString(c.getColumnIndex("CreatedBy"));
                                Cursor getuser = dataBaseHandler.getUserQuoteNo(store, userid, qDm);
                                if (getuser.getCount() != 0) {
                                    qQuoteNo = getuser.getString(getuser.getColumnIndex("UserCode"));
                                    qQuoteNo = qQuoteNo + c.getString(c.getColumnIndex("QuoteNo"));
                                    item.setQuoteNo(qQuoteNo);
                                } else {
                                    if (!c.getString(c.getColumnIndex("CustomInvoiceNo")).isEmpty()) {
                                        qQuoteNo = c.getString(c.getColumnIndex("CustomInvoiceNo"));
                                        item.setQuoteNo(qQuoteNo);
                                    } else {
                                        // Only SyncType "O" gets "QO"; every other value,
                                        // including an unexpected one, gets "QW". For example,
                                        // QuoteNo "12" with SyncType "O" gives "QO12".
                                        if(c.getString(c.getColumnIndex("SyncType")).equals("O"))
                                        {
                                            qQuoteNo = "QO"+c.getString(c.getColumnIndex("QuoteNo"));
                                            item.setQuoteNo(qQuoteNo);
                                        }
                                        else {
                                            qQuoteNo = "QW"+c.getString(c.getColumnIndex("QuoteNo"));
                                            item.setQuoteNo(qQuoteNo);
                                        }
                                    }
                                }
                            } else {
                                if (!c.getString(c.getColumnIndex("CustomInvoiceNo")).isEmpty()) {
                                    qQuoteNo = c.getString(c.getColumnIndex("CustomInvoiceNo"));
                                    // Here the user code is prepended to the custom number as
                                    // well. For example, usercode "AB" and custom number "7" give
                                    // "AB7".
                                    qQuoteNo = usercode + qQuoteNo;
                                    item.setQuoteNo(qQuoteNo);
                                } else {
                                    qQuoteNo = c.getString(c.getColumnIndex("QuoteNo"));
                                    qQuoteNo = usercode + qQuoteNo;
                                    item.setQuoteNo(qQuoteNo);
                                }
                            }
                            // The DM column is shown as the quote stage, not as a date.
                            String qDue = c.getString(c.getColumnIndex("DM"));
                            String getSigntoQuoteSync = c.getString(c.getColumnIndex("SQSyncId"));
                            // The signature image is set only when a sign-to-quote id exists and
                            // the lookup finds a row. Otherwise the item keeps no signature.
                            if (!getSigntoQuoteSync.isEmpty()) {
                                Cursor getSigntoQuote = dataBaseHandler.getSigntoQuote(getSigntoQuoteSync);
                                if (getSigntoQuote.getCount() != 0) {
                                    String getSigntoQuoteImage = getSigntoQuote.getString(getSigntoQuote.getColumnIndex("SignImageName"));
                                    item.setQuoteSignchk(getSigntoQuoteImage);
                                }
                            }
                            item.setQuoteName(c.getString(c.getColumnIndex("Subject")));
                            item.setQuoteTitle(c.getString(c.getColumnIndex("CusName")));
                            String qTotal = c.getString(c.getColumnIndex("GrandTotal"));
                            // GrandTotal is stored as raw text and formatted here with the
                            // company's decimal format, thousands separator and place setting.
                            qTotal = FormatList.numberformat(qTotal, format, thoushand, place);
                            item.setQuoteTotal(qTotal);
                            item.setQuoteStage(qDue);
                            item.setQuoteDueDate(c.getString(c.getColumnIndex("DueDate")));
                            item.setQuoteFormat(format);
                            item.setQuoteDateFormat(dateformat);
                            rowItems.add(item);
                            c.moveToNext();
                        }
                    } else {
                        System.out.println("no");
                        tx_hide.setVisibility(View.VISIBLE);
                    }
                } else {
                    System.out.println("no");
                    tx_hide.setVisibility(View.VISIBLE);
                }
                // The adapter is attached in every branch, so the list also refreshes when no rows
                // were added.
                listView.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }
}

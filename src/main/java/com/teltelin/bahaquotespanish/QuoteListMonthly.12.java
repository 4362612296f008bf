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

public class QuoteListMonthly extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        View.OnTouchListener {

    ListView listView;
    Quotelistviewadapter adapter;
    List<Quote_model> rowItems;
    String result,format,searchword,logintype,userid,store,place,dateformat,thoushand;
    TextView tx_hide;
    ProgressDialog proDialog;
    DataBaseHandler dataBaseHandler;

    String searchintent="";
    String filter="";
    String passData="";

    String salesOrderStatus="E";



    String usercode,getcompid;

    // Downloads the PDF at the given URL into the public "bahaquote" directory.
    class PrintPDF extends AsyncTask<String,Integer,String>
    {
        String msgUrl = "";

        @Override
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

            // Only the URL is kept here; the download itself is queued from onPostExecute on the
            // UI thread.
            msgUrl=params[0];

            return result;
        }

        @Override
        protected void onPostExecute(String output) {
            try {
                String url = msgUrl;

                FragmentActivity activity = getActivity();
                DownloadManager downloadManager = (DownloadManager) activity.getSystemService(FragmentActivity.DOWNLOAD_SERVICE);
                // The URL in params[0] is used as given; every download is saved as "test.pdf"
                // under "/bahaquote", so each one targets the same file name.
                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                        .setAllowedOverRoaming(false).setTitle("PrintInvoice")
                        .setDescription("Invoice Print, really.")
                        .setDestinationInExternalPublicDir("/bahaquote", "test.pdf");

                // Enqueue the download
                downloadManager.enqueue(request);
            }
            catch (Exception e){

            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

    }

    // Loads the monthly quotes from the database into the list.
    class Task5 extends AsyncTask<String,Integer,String>
    {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
        }

        @Override
        protected String doInBackground(String... params) {

            return result;
        }

        @Override
        protected void onPostExecute(String output) {
            System.out.println("onpost");
            try {
                Cursor cursor;
                // The monthly query with offset "0" only decides between showing rows and the
                // empty-state text; its rows are listed only when no search or sort branch
                // replaces the cursor.
                cursor=dataBaseHandler.getEstimateMonthly(salesOrderStatus,"0",getcompid);
                if(cursor.getCount()!=0) {
                    tx_hide.setVisibility(View.GONE);
                    if (searchintent.equals("search")) {
                        // Search and the three sorts pass "0","30", so at most the rows those
                        // queries return for that window are listed; any other passData value
                        // under "choice" keeps the unsorted monthly cursor.
                        cursor = dataBaseHandler.searchEstimatesNew(searchword,salesOrderStatus,"0","30",getcompid);

                    } else if (filter.equals("choice")) {
                        if (passData.equals("CusName")) {
                            cursor = dataBaseHandler.getSortEsCustomer(salesOrderStatus,"0","30",getcompid);
                        } else if (passData.equals("CreateDate")) {
                            cursor = dataBaseHandler.getSortEsCredate(salesOrderStatus,"0","30",getcompid);
                        } else if (passData.equals("Amount")) {
                            cursor = dataBaseHandler.getSortEsAmnt(salesOrderStatus,"0","30",getcompid);
                        }
                    }
                    // Checked again because a search or sort query can return no rows even when
                    // the monthly query had some, and then the empty text is shown instead.
                    if (cursor.getCount() != 0) {
                        System.out.println("yes");
                        // Rows are read by advancing with moveToNext at the end of each pass, so
                        // the loop relies on the cursor starting at its first row.
                        for (int i = 0; i < cursor.getCount(); i++) {


                            Quote_model items = new Quote_model();

                            // SuperAdmin rows take their prefix from the creator's UserCode when
                            // getUserQuoteNo finds one, else a custom invoice number, else "QO" or
                            // "QW" by SyncType; other users always get their own usercode as
                            // prefix.
                            if(logintype.equals("SuperAdmin"))
                            {
                                String createdby = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                                Cursor cursor1 = dataBaseHandler.getUserQuoteNo(store, userid, createdby);
                                if (cursor1.getCount() != 0) {
                                    // The creator's UserCode is put in front of the QuoteNo, e.g.
                                    // "AB" and "17" give "AB17".
                                    items.setQuoteNo(cursor1.getString(cursor1.getColumnIndex("UserCode")) + cursor.getString(cursor.getColumnIndex("QuoteNo")));
                                } else if (!((cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"))).isEmpty())) {
                                    items.setQuoteNo(cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")));

                                } else {
                                    if (cursor.getString(cursor.getColumnIndex("SyncType")).equals("O")) {
                                        items.setQuoteNo("QO" + cursor.getString(cursor.getColumnIndex("QuoteNo")));
                                    } else {
                                        items.setQuoteNo("QW" + cursor.getString(cursor.getColumnIndex("QuoteNo")));
                                    }
                                }
                            }
                            else
                            {
                                if (!((cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"))).isEmpty())) {
                                    items.setQuoteNo(usercode + cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")));

                                } else {
                                    items.setQuoteNo(usercode + cursor.getString(cursor.getColumnIndex("QuoteNo")));

                                }
                            }
                            String stage = cursor.getString(cursor.getColumnIndex("DM"));
                            String qusign = cursor.getString(cursor.getColumnIndex("SQSyncId"));
                            // A sign image name is set only when SQSyncId is not empty and a
                            // matching signature row exists; otherwise the item keeps no sign
                            // value.
                            if(!qusign.isEmpty()) {
                                Cursor cursor2 = dataBaseHandler.getSigntoQuote(qusign);
                                if (cursor2.getCount() != 0) {


                                    items.setQuoteSignchk(cursor2.getString(cursor2.getColumnIndex("SignImageName")));
                                }
                            }
                            items.setQuoteName(cursor.getString(cursor.getColumnIndex("Subject")));
                            items.setQuoteTitle(cursor.getString(cursor.getColumnIndex("CusName")));
                            // GrandTotal is shown as formatted by FormatList.numberformat with the
                            // fragment's format, thousands separator and place settings.
                            items.setQuoteTotal(FormatList.numberformat(cursor.getString(cursor.getColumnIndex("GrandTotal")),format,thoushand,place));
                            items.setQuoteStage(stage);
                            items.setQuoteDueDate(cursor.getString(cursor.getColumnIndex("DueDate")));
                            items.setQuoteFormat(format);
                            items.setQuoteDateFormat(dateformat);

                            // Rows are appended to rowItems without clearing it, so running this
                            // task again adds to what is already listed.
                            rowItems.add(items);
                            cursor.moveToNext();
                        }
                    } else {
                        System.out.println("no");

                        tx_hide.setVisibility(View.VISIBLE);

                    }
                }else

                {
                    System.out.println("no");

                    tx_hide.setVisibility(View.VISIBLE);

                }
                // The adapter is set even when nothing was found, so the list is bound in both the
                // empty and filled cases.
                listView.setAdapter(adapter);



            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values)


        {

        }


    }


}

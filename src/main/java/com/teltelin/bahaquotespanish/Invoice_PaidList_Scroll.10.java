package com.teltelin.bahaquotespanish;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Transport;
import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that shares a quote PDF: it applies the sync result the server returns, then downloads
 * the PDF the server points to and offers it through a share chooser.
 */
public class Invoice_PaidList_Scroll extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,View.OnTouchListener
{

    DataBaseHandler dataBaseHandler;
    String store,quoteno;

    HttpClient httpClient;

    String format;
    Boolean b = true;

    boolean statusDownload;
    String finalimg;
    String finalproduct;
    String finalservice;
    String paymentxml;
    String taxservice;

    ProgressDialog proDialog;
    /*Upload pdf **/

    class ShareDownloadPDFTask extends AsyncTask<String, Integer, String>
    {

        /**
         * Runs on the UI thread with the raw server response. Any JSONException, including a
         * missing key or a response that is not JSON, goes to the catch block, which dismisses the
         * dialog and mails the exception text.
         */
        @Override
        protected void onPostExecute(String s)
        {
            System.out.println("on post"+s);

            try
            {
                // These fields are cleared before parsing, so leftover values from an earlier
                // share cannot leak into the next request.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";
                JSONObject responseJsonpdf = new JSONObject(s);
                String  success_statuspdf = responseJsonpdf.getString("success");
                // "-3" is handled in the else branch as a limit error carrying a server message.
                // Every other status enters here, but only "200" does any work.
                if(!success_statuspdf.equals("-3"))
                {

                    System.out.println(success_statuspdf);
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        // Each "200" block uses getJSONArray, which throws if the key is absent. A
                        // response without one of the arrays therefore stops every later update
                        // and also skips the download.
                        JSONArray settingarray = responseJsonpdf.getJSONArray("SettingReturn");
                        int lengthsetting = settingarray.length();
                        for (int i = 0; i < lengthsetting; i++)
                        {
                            JSONObject item = settingarray.getJSONObject(i);
                            String expDatesync = item.getString("ExpDate");
                            // Every setting row writes its ExpDate to the same store, so the last
                            // element in the array wins.
                            Boolean updateexpdate = dataBaseHandler.UpdateSettExpDate(store, expDatesync);
                            System.out.println("updateExpdate :" + updateexpdate);
                         }
                     }
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray customerarray = responseJsonpdf.getJSONArray("CustomerReturn");
                        int lengthcustomer = customerarray.length();
                        for (int i = 0; i < lengthcustomer; i++)
                        {
                            JSONObject item = customerarray.getJSONObject(i);
                            String custid = item.getString("CustID");
                            String CustSyncID = item.getString("CustSyncID");
                            // "I" is passed as the new sync status for every entity type below.
                            // Each row maps a local sync id to the id the server assigned.
                            Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncID, "I", custid);
                            System.out.println("PDF cust upResult :" + upResult);

                        }
                    }
                    /*Update product Master*/
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray productarray = responseJsonpdf.getJSONArray("ProductReturn");
                        int lengthproduct = productarray.length();
                        for (int i = 0; i < lengthproduct; i++)
                        {
                            JSONObject item = productarray.getJSONObject(i);
                            String productid = item.getString("ProductID");
                            String prodsyncid = item.getString("ProdSyncID");
                            Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, prodsyncid, "I", productid);
                            System.out.println("PDF Prod upResult :" + upResult);

                        }
                    }
                    /*update salequotes*/
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray salesquotesarray = responseJsonpdf.getJSONArray("SalesQuoteReturn");
                        int lengthquotes = salesquotesarray.length();
                        for (int i = 0; i < lengthquotes; i++)
                        {
                            JSONObject item = salesquotesarray.getJSONObject(i);
                            String quoteid = item.getString("QuoteID");
                            String Sqsyncid = item.getString("SQSyncID");
                            Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, Sqsyncid, "I", quoteid);
                            System.out.println("PDF Salesquotes upResult :" + upResult);

                        }
                    }
                    /*QuoteProducts*/
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray quoteproductarray = responseJsonpdf.getJSONArray("QuoteProductReturn");
                        int lengthqp = quoteproductarray.length();
                        for (int i = 0; i < lengthqp; i++)
                        {
                            JSONObject item = quoteproductarray.getJSONObject(i);
                            String quotepid = item.getString("QuoteProductID");
                            String QPsyncid = item.getString("QPSyncID");
                            // Unlike the other updates, this call takes no store argument.
                            Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QPsyncid, "I", quotepid);
                            System.out.println("PDF QuoteProducts upResult :" + upResult);

                        }
                    }
                    /*Update expenses*/
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray expensearray = responseJsonpdf.getJSONArray("ExpenseReturn");
                        int lengthexpense = expensearray.length();
                        for (int i = 0; i < lengthexpense; i++)
                        {
                            JSONObject item = expensearray.getJSONObject(i);
                            String expenseid = item.getString("ExpenseID");
                            String expensesyncid = item.getString("ExpenseSyncID");
                            Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, expensesyncid, "I", expenseid);
                            System.out.println("PDF Expensemaster upResult :" + upResult);
                        }
                    }
                    /*Update UserCommission*/
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray commissionarray = responseJsonpdf.getJSONArray("CommissionReturn");
                        int lengthcomm = commissionarray.length();
                        for (int i = 0; i < lengthcomm; i++)
                        {
                            JSONObject item = commissionarray.getJSONObject(i);
                            String ucid = item.getString("UCID");
                            String ucsyncid = item.getString("UCSyncId");
                            // The argument order differs from the other updates here: the server
                            // id comes before the sync id.
                            Boolean upResult = dataBaseHandler.UpdateCommission(store, ucid, ucsyncid, "I");
                            System.out.println("Email SalesOrderPayments upResult :" + upResult);

                        }
                    }
                    /*update sop*/
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray paymentsarray = responseJsonpdf.getJSONArray("PaymentReturn");
                        int lengthpayment = paymentsarray.length();
                        for (int i = 0; i < lengthpayment; i++)
                        {
                            JSONObject item = paymentsarray.getJSONObject(i);
                            String opid = item.getString("OrderPaymentID");
                            String sopSyncId = item.getString("SOPSyncId");
                            Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, sopSyncId, "I", opid);
                            System.out.println("Email SalesOrderPayments upResult :" + upResult);

                        }
                    }
                    /* Location update */
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray  Locationarray = responseJsonpdf.getJSONArray("InvoiceLocationReturn");
                        int locationlen = Locationarray.length();
                        for (int l = 0; l < locationlen; l++) {
                            JSONObject json = Locationarray.getJSONObject(l);
                            String LOID = json.getString("LOID");
                            String lsynid = json.getString("LocationSyncID");

                            // The location, territory and territory-map updates discard their
                            // return values.
                            dataBaseHandler.UpdateLocationaftersync(store, LOID, lsynid, "I");
                        }
                    }

                     /*Update SalesTerritories*/
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray territoryarray = responseJsonpdf.getJSONArray("SalesTerritoryReturn");
                        int lengthterritory = territoryarray.length();
                        for (int i = 0; i < lengthterritory; i++)
                        {
                            JSONObject item = territoryarray.getJSONObject(i);
                            String terId = item.getString("TerID");
                            String terSyncID = item.getString("TerSyncID");
                            dataBaseHandler.SalesTerritoryaftersync(store, terId, terSyncID, "I");
                        }
                    }

                    /*Update SalesTerritoryMap*/
                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray territorymapparray = responseJsonpdf.getJSONArray("TerritoryCustomerMappingReturn");
                        int lengthterrmappterritory = territorymapparray.length();
                        for (int i = 0; i < lengthterrmappterritory; i++)
                        {
                            JSONObject item = territorymapparray.getJSONObject(i);
                            String terMapID = item.getString("TerMapID");
                            String terMapSyncID = item.getString("TerMapSyncID");
                            dataBaseHandler.SalesTerritoryMapaftersync(store, terMapID, terMapSyncID, "I");
                        }
                    }

                    if (success_statuspdf.equals("200"))
                    {
                        System.out.println("yes");
                        // Under "200", "msg" holds the PDF download URL. Under "-3", it holds a
                        // text message for the user.
                        String url = responseJsonpdf.getString("msg");
                        System.out.println("msgUrl :"+url);
                        Log.e("msg url", url);
                        // When statusDownload is true, nothing happens here, and the progress
                        // dialog is not dismissed on this path.
                        if(statusDownload)
                        {
                        }
                        else
                        {
                            Calendar c = Calendar.getInstance();
                            // The timestamp has minute resolution. Two shares of the same quote
                            // within one minute map to the same file name, so the isFile check
                            // below skips the second download.
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            String formattedDate = df.format(c.getTime());
                            // Example: quoteno "Q12" at 14:05 on 2024-03-01 gives "2024-03-01
                            // 14:05_Q12.pdf". The name contains a space and colons.
                            File pdf = new File(getAlbumStorageDir("bahaquotePdf"),formattedDate+"_"+quoteno+".pdf");
                            // An existing file stops the whole branch: no download starts, no
                            // receiver is registered, and the dialog stays open.
                            if(!pdf.isFile())
                            {
                                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                request.setDestinationUri(Uri.fromFile(pdf));
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                                // ACTION_DOWNLOAD_COMPLETE is broadcast for every DownloadManager
                                // download, not just this one. The first completion of any
                                // download unregisters the receiver and tries to share.
                                BroadcastReceiver onComplete = new BroadcastReceiver() {
                                    public void onReceive(Context ctxt, Intent intent) {
                                        // Unregistering first makes the receiver fire at most
                                        // once. This calls getActivity() again, so the fragment
                                        // must still be attached when the broadcast arrives.
                                        getActivity().unregisterReceiver(this);
                                        proDialog.dismiss();
                                        // The share only happens if the file is present after
                                        // completion. A failed download still dismisses the
                                        // dialog, but shows nothing else.
                                        if (pdf.exists())
                                        {

                                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                            shareIntent.setType("application/pdf");
                                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pdf));
                                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File");
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
                                            startActivity(Intent.createChooser(shareIntent, "Share File"));
                                        }

                                    }
                                };
                                // The receiver is registered before enqueue, so a completion
                                // broadcast cannot arrive before there is a listener for it.
                                getActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                                downloadManager.enqueue(request);
                            }
                        }
                      }
                    else
                    {
                        System.out.println("no");
                        // A non-"200", non-"-3" status shuts down the shared HttpClient. After
                        // that, the client's connection manager cannot serve later requests. The
                        // dialog is not dismissed here.
                        httpClient.getConnectionManager().shutdown();
                        Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                      }
                }
                else
                {
                    proDialog.dismiss();

                    // This condition is always true inside this branch, because the outer test
                    // already excluded every other value, so the else below never runs.
                    if(success_statuspdf.equals("-3"))
                    {

                        proDialog.dismiss();
                        httpClient.getConnectionManager().shutdown();

                        String code_msg  = responseJsonpdf.getString("msg");

                        Toast.makeText(getActivity(),code_msg, Toast.LENGTH_LONG).show();

                        // The limit failure is passed on with a label and the server's message,
                        // after the user has seen the message in a long toast.
                        StorerLimit("SharePDF Failed", code_msg);

                    }
                    else
                    {
                        proDialog.dismiss();
                        httpClient.getConnectionManager().shutdown();
                        Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            catch (JSONException e)
            {
                proDialog.dismiss();
                e.printStackTrace();
                // The parse error is reported by mail, and the connection manager is shut down as
                // in the other failure paths.
                mMail(String.valueOf(e));
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
        }
    }

    /**
     * Sends a single prepared mail message off the UI thread. Only the first argument is sent, and
     * any further arguments are ignored.
     */
    private class SendMailTask extends AsyncTask<Message,Void,Void>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Message... messages)
        {
            try
            {
                // Transport.send opens a connection and blocks, which is why it runs in
                // doInBackground. Calling execute with no message would throw
                // ArrayIndexOutOfBoundsException.
                Transport.send(messages[0]);
            }
            catch (MessagingException e)
            {
                // A send failure is only printed. The caller is never told about it, because
                // onPostExecute always receives null.
                e.printStackTrace();
            }
            return null;
        }

    }

}

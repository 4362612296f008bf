package com.teltelin.npro;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.App_Plan;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.printer.NewActivity;
import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CreditNoteDetail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    DataBaseHandler dataBaseHandler;

    // Root varate declear
    int prono;
    String cdiscription, dueDate, gateway;
    String invoiceid, cname, cmail, cphone, czipcode, cadd, cadd2, csubtotal, cterms, cexpirydate, cshiptotal,
            ctaxtotal, cgranttotal, cdiscount, quoteid, cdate, ponumber, order, cproductcode, cproductname, ctaxper,
            currencyValue, filePathName, cusfield1, cusfield2, cusfield3, cusfield4, cusfield1value, cusfield2value, cusfield3value, cusfield4value,
            getcuscheck, getcusvalue, taxtype, inclusive, tax2, inclusive2, tax3, inclusive3, getcustomerSign = "";

    String paycreditamt = "",paybalance = "0.00",payrecived = "0.00",disType = "",disAmount;

    String defDate;
    int totInv;
    String monthStartDate = "";
    String monthEndDate = "";
    NumberFormat format = NumberFormat.getInstance();

    App_Url appurl = App_Url.getInstance();
    String subject, stage, custId, createBy, custTax;
    List<String> Productgrandtotal;

    // List Arrays Declear

    List<String> Productcode = new ArrayList<String>();
    List<String> PnEId = new ArrayList<String>();
    List<String> Productid = new ArrayList<String>();
    List<String> Productname = new ArrayList<String>();
    List<String> Productnote = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Producttax = new ArrayList<String>();
    List<String> Productprice = new ArrayList<String>();
    List<String> QuoteProductid = new ArrayList<String>();
    List<String> Productidnew = new ArrayList<String>();
    List<String> Productqtynew = new ArrayList<String>();
    Context context = this;
    String sharePdfDownload = "", sendMailUrl = "",companyname;
    ProgressDialog proDialog;
    TextView txstatus;


    String result;
    String storeName, store;

    // Loads the number of invoices created in the current month
    public void getCurdata() {

        // Uses only the current month; the year and time of day come from the new
        // GregorianCalendar below.
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH);


        // A second calendar is used so the month bounds can be moved without touching the
        // reference time in now.
        Calendar gc = new GregorianCalendar();
        gc.set(Calendar.MONTH, month);

        // Setting day 1 before reading date1 makes it the first day of the month.
        gc.set(Calendar.DATE, 1);

        Date date1 = gc.getTime();

        // Adding one month and then subtracting one day gives the last day of the same month. From
        // the 1st of a 30-day month this lands on the 30th, and in a 31-day month on the 31st, so
        // month length never has to be looked up.
        gc.add(Calendar.MONTH, 1);
        gc.add(Calendar.DATE, -1);
        Date date2 = gc.getTime();


        // Both bounds use yyyy-MM-dd, so getInvCount receives plain date strings with no time
        // part.
        monthStartDate = new SimpleDateFormat("yyyy-MM-dd").format(date1);
        monthEndDate = new SimpleDateFormat("yyyy-MM-dd").format(date2);

        Cursor invtotcnt = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);
        // With no rows, totInv keeps whatever value it already had.
        if (invtotcnt.getCount() == 0) {
        } else {
            for (int i = 0; i < invtotcnt.getCount(); i++) {
                // Reads the Totinv column as an int; a non-numeric value throws
                // NumberFormatException, which is not caught here.
                totInv = Integer.parseInt(invtotcnt.getString(invtotcnt.getColumnIndex("Totinv")));

            }
        }
    }


    /**
     * Shows the plan limit dialog. Upgrade opens App_Plan and Close only dismisses. Any failure
     * while building the dialog is printed and otherwise ignored.
     */
    public void StorerLimitOffline() {

        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                dialog.dismiss();
                                Intent intent = new Intent(getApplicationContext(), App_Plan.class);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case DialogInterface.BUTTON_NEUTRAL:
                            dialog.dismiss();
                            break;
                    }
                }
            };
            // The dialog is cancelable, so a back press or outside tap closes it without calling
            // the listener.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.UpgradeAccount));
            builder.setCancelable(true);
            builder.setMessage(getResources().getString(R.string.limitmessage))
                    .setPositiveButton(getResources().getString(R.string.Upgrade), dialogClickListener)
                    .setNeutralButton(getResources().getString(R.string.close), dialogClickListener).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // This Method is use for Bluetooth Print invoice
    public void bluetoohprint() {

        // Hands the whole invoice to NewActivity for printing. The extra keys are what the
        // receiving screen reads, so renaming one here breaks that screen.
        Intent intent = new Intent(getApplicationContext(), NewActivity.class);
        intent.putExtra("company", companyname);
        // putStringArrayListExtra needs ArrayList instances, so every list passed here must stay
        // an ArrayList or the cast throws ClassCastException.
        intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
        intent.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
        intent.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
        intent.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
        intent.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
        intent.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
        intent.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
        // Productgrandtotal is never assigned in this class, so it is passed as whatever value it
        // holds at call time.
        intent.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
        intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
        intent.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
        intent.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
        intent.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);
        intent.putExtra("cname", cname);
        intent.putExtra("cmail", cmail);
        intent.putExtra("czipcode", czipcode);
        intent.putExtra("cadd", cadd);
        intent.putExtra("cadd2", cadd2);
        intent.putExtra("cphone", cphone);
        intent.putExtra("csub", subject);
        intent.putExtra("cquotestage", stage);
        intent.putExtra("cquoteterms", cterms);
        intent.putExtra("cexpirydate", cexpirydate);
        intent.putExtra("cproductcode", cproductcode);
        intent.putExtra("cproductname", cproductname);
        intent.putExtra("csubtotal", csubtotal);
        intent.putExtra("cshiptotal", cshiptotal);
        intent.putExtra("ctaxper", ctaxper);
        intent.putExtra("ctaxtotal", ctaxtotal);
        intent.putExtra("cgranttotal", cgranttotal);
        intent.putExtra("cdiscount", cdiscount);
        intent.putExtra("quoteid", quoteid);
        // The same id is sent under both quoteid and quote, and paybalance is sent under both
        // paybalance and balance, so both keys must be kept in step.
        intent.putExtra("quote", quoteid);
        intent.putExtra("invoiceid", invoiceid);
        System.out.println("Invoice_Unpaidlist custId :" + custId);
        intent.putExtra("cdate", cdate);
        intent.putExtra("paybalance", paybalance);
        intent.putExtra("cusid", custId);
        intent.putExtra("ponumber", ponumber);
        intent.putExtra("balance", paybalance);
        intent.putExtra("recived", payrecived);
        intent.putExtra("order", order);
        intent.putExtra("cdiscription", cdiscription);
        // prono is an int but is passed as a String, so the receiver reads it with getStringExtra.
        intent.putExtra("prono", String.valueOf(prono));
        intent.putExtra("dueDate", dueDate);
        intent.putExtra("isPaymentGatwaySelected", gateway);
        intent.putExtra("currencyValue", currencyValue);
        intent.putExtra("createBy", createBy);
        intent.putExtra("inclusive", inclusive);
        intent.putExtra("tax2", tax2);
        intent.putExtra("inclusive2", inclusive2);
        intent.putExtra("tax3", tax3);
        intent.putExtra("inclusive3", inclusive3);
        intent.putExtra("taxtype", taxtype);
        intent.putExtra("filePath", filePathName);
        intent.putExtra("getcustomerSign", getcustomerSign);
        intent.putExtra("cusfield1", cusfield1);
        intent.putExtra("cusfield2", cusfield2);
        intent.putExtra("cusfield3", cusfield3);
        intent.putExtra("cusfield4", cusfield4);
        intent.putExtra("cusfield1value", cusfield1value);
        intent.putExtra("cusfield2value", cusfield2value);
        intent.putExtra("cusfield3value", cusfield3value);
        intent.putExtra("cusfield4value", cusfield4value);
        intent.putExtra("getcuscheck", getcuscheck);
        intent.putExtra("getcusvalue", getcusvalue);
        intent.putExtra("paycreditamt", paycreditamt);
        intent.putExtra("disAmount", disAmount);
        intent.putExtra("disType", disType);
        intent.putExtra("custTax", custTax);
        startActivity(intent);
    }


    /**
     * Opens the invoice PDF URL in an external viewer. doInBackground does no work and only passes
     * the result field on.
     */
    class DownloadPDFFileold extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceList);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

            // Locks the screen to portrait while the dialog is up, so a rotation does not recreate
            // the activity under the running task.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        protected String doInBackground(String... args) {

            return result;
        }

        @Override
        protected void onPostExecute(String status) {
            try {

                String syncid = "";
                try {
                    // getSalesQuteid looks up the local row for quoteid. With no row, or on a
                    // lookup error, syncid stays empty and the URL is still opened with an empty
                    // QuoteID.
                    Cursor projectitem = dataBaseHandler.getSalesQuteid(quoteid);

                    if (projectitem.getCount() == 0) {

                    } else {
                        syncid = projectitem.getString(projectitem.getColumnIndex("SQSyncId"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                String strurl = "http://account.quotes.example/webapi/Invoice/invoicepdf?QuoteID=" + syncid + "&StoreID=" + store;

                Intent dwnloadfile = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(strurl));
                // NEW_TASK together with CLEAR_TOP opens the viewer in its own task.
                dwnloadfile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dwnloadfile);
                proDialog.dismiss();

            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

    }


    /**
     * Downloads the invoice PDF into the album folder and then offers it through a share chooser.
     */
    class SharePDFFile extends AsyncTask<Void, Void, Boolean> {
        /**
         * Set in doInBackground and read in onPostExecute and in the download receiver, so all
         * three see the same file.
         */
        File pdf = null;

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceList);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            try {

                String syncid = "";
                try {
                    Cursor projectitem = dataBaseHandler.getSalesQuteid(quoteid);

                    if (projectitem.getCount() == 0) {

                    } else {
                        syncid = projectitem.getString(projectitem.getColumnIndex("SQSyncId"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Kept in a field because onPostExecute builds the download request from it.
                sharePdfDownload = appurl.getPdfUrl() + "invoicepdf?QuoteID=" + syncid + "&StoreID=" + store;


                Calendar now = Calendar.getInstance();
                // The file name is the time to the minute plus the sync id. Two shares of the same
                // invoice within one minute resolve to the same file.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
                String now1 = formatter.format(now.getTime());
                pdf = new File(getAlbumStorageDir("bahaquoteProPdf"), now1 + "_" + syncid + ".pdf");

                // Keeps the progress dialog up for at least two seconds. An interrupt makes the
                // task report failure, and failure only dismisses the dialog.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return false;
            }
            return true;
        }


        @Override
        protected void onPostExecute(final Boolean success) {
            try {
                if (success) {
                    // If the file is already present, no download is queued and no chooser is
                    // shown.
                    if (!pdf.isFile()) {

                        DownloadManager mManager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
                        DownloadManager.Request mRequest = new DownloadManager.Request(Uri.parse(sharePdfDownload));
                        mRequest.setDestinationUri(Uri.fromFile(pdf));
                        // The download runs without a system notification, so the chooser is the
                        // only visible result.
                        mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                        // Shares the PDF once the download has finished
                        BroadcastReceiver onComplete = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context ctxt, Intent intent) {
                                // The receiver removes itself on the first completion broadcast,
                                // so it handles exactly one event.
                                getApplicationContext().unregisterReceiver(this);
                                // The chooser opens only if the file really landed on disk; a
                                // failed download shows nothing.
                                if (pdf.exists()) {
                                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                                    emailIntent.setType("application/pdf");
                                    emailIntent.putExtra(Intent.EXTRA_STREAM,
                                            Uri.parse("file://" + pdf));
                                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Send Mail");
                                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
                                    startActivity(Intent.createChooser(emailIntent, "Share File "));
                                }
                            }
                        };

                        // The receiver is registered before enqueue, so a download that finishes
                        // quickly cannot be missed.
                        getApplicationContext().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        mManager.enqueue(mRequest);
                    }
                    // The dialog closes as soon as the download is queued, not when it completes.
                    proDialog.dismiss();
                } else {
                    proDialog.dismiss();
                }
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Like SharePDFFile, but the chooser is addressed to the customer's mail address, and the
     * invoice is marked as mailed.
     */
    class MailPDFFile extends AsyncTask<Void, Void, Boolean> {
        File pdf = null;

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceList);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }


        @Override
        protected Boolean doInBackground(Void... voids) {

            try {

                String syncid = "";
                try {
                    Cursor projectitem = dataBaseHandler.getSalesQuteid(quoteid);

                    if (projectitem.getCount() == 0) {

                    } else {
                        syncid = projectitem.getString(projectitem.getColumnIndex("SQSyncId"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Without a sync id, neither the URL nor pdf is set. pdf stays null, so the check
                // in onPostExecute throws, and the catch there only dismisses the dialog.
                if (!syncid.isEmpty()) {
                    sendMailUrl = appurl.getPdfUrl() + "invoicepdf?QuoteID=" + syncid + "&StoreID=" + store;


                    Calendar now = Calendar.getInstance();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
                    String now1 = formatter.format(now.getTime());
                    pdf = new File(getAlbumStorageDir("bahaquoteProPdf"), now1 + "_" + syncid + ".pdf");

                }
                // The two-second pause applies even when no sync id was found.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return false;
            }
            return true;
        }


        @Override
        protected void onPostExecute(final Boolean success) {
            try {
                if (success) {
                    Log.e("msg url", sendMailUrl);
                    Calendar now1 = Calendar.getInstance();
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
                    String now = formatter1.format(now1.getTime());
                    // storeName ends the mail body, so null becomes an empty string instead of the
                    // text "null".
                    if (storeName == null) {
                        storeName = "";
                    }
                    // An existing file for the same minute and sync id skips the download, the
                    // mail, and the status update.
                    if (!pdf.isFile()) {
                        DownloadManager mManager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
                        DownloadManager.Request mRequest = new DownloadManager.Request(Uri.parse(sendMailUrl));
                        mRequest.setDestinationUri(Uri.fromFile(pdf));
                        mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                        // Opens a mail chooser with the PDF attached once the download has finished
                        BroadcastReceiver onComplete = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context ctxt, Intent intent) {
                                getApplicationContext().unregisterReceiver(this);
                                if (pdf.exists()) {
                                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                                    emailIntent.setType("application/pdf");
                                    emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pdf));
                                    // EXTRA_EMAIL takes an array, so the single customer address
                                    // is wrapped in one.
                                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{cmail});
                                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File");
                                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear " + cname + "\n\n " +
                                            "\n\nThanks for your business, Invoice is enclosed for your reference. We appreciate your business.\n\n " +
                                            "\n\nThank You,\n\n" + storeName);
                                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                                }
                            }
                        };
                        getApplicationContext().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        mManager.enqueue(mRequest);

                        // The mail date and the Sent label are set once the download is queued,
                        // before the user has picked or sent anything in the chooser.
                        dataBaseHandler.UpdateSalesMailDate(quoteid, defDate);
                        txstatus.setText("Sent");

                    }

                    proDialog.dismiss();
                } else {
                    proDialog.dismiss();
                }
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

        }
    }


}

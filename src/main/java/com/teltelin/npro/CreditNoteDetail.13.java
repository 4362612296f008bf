package com.teltelin.npro;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.print.PrintAttributes;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.hp.mss.hpprint.model.PDFPrintItem;
import com.hp.mss.hpprint.model.PrintItem;
import com.hp.mss.hpprint.model.PrintJobData;
import com.hp.mss.hpprint.model.asset.PDFAsset;
import com.hp.mss.hpprint.util.PrintUtil;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;
import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Credit note screen: sends, mails and prints a PDF copy of the credit note and opens it in a viewer.
 */
public class CreditNoteDetail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    String getcusvalue;
    public  static  String MIME_TYPE_PDF = "application/pdf";
    boolean showCustomData;
    PrintJobData printJobData;
    PrintAttributes.Margins margins;
    PrintItem.ScaleType scaleType;
    PrintAttributes.MediaSize mediaSize5x7;
    EditText valueText, tagText;
    String FilePath = "";
    String store;
    File pdfcreate = null;
    DataBaseHandler dataBaseHandler;
    String storeName;
    String quoteid;
    String cmail,defDate,cname;
    ProgressDialog proDialog;
     TextView txstatus;
    Context context = this;
    private void SharePDFFile() {
        proDialog = new ProgressDialog(context);
        proDialog.setTitle(R.string.Invoice);
        proDialog.setMessage(getResources().getString(R.string.loading));
        proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDialog.setCancelable(false);
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        String SQSyncId = "";
        try {
            // SQSyncId stays "" when the quote has no local row or the lookup throws, and the
            // download request is still sent with that empty id.
            Cursor catcount = dataBaseHandler.getSalesQuteid(quoteid);
            if (catcount.getCount() != 0) {
                SQSyncId = catcount.getString(catcount.getColumnIndex("SQSyncId"));
            } else {
                SQSyncId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiFactory.createService(this.getApplicationContext(), ApiRequest.class).downloadpdf(SQSyncId, store).enqueue(new ErrorCallback.MyCallback<ResponseBody>() {
            public void success(final Response<ResponseBody> response) {
                // The callback may arrive off the main thread. The dialog, toasts and txstatus are
                // only touched from the UI thread, so the whole result is handled inside
                // runOnUiThread.
                CreditNoteDetail.this.runOnUiThread(new Runnable() {
                    public String da;

                    public void run() {
                        da = "";
                        try {

                            // The body can be read only once. If reading fails, da stays "", new
                            // JSONObject("") throws JSONException, and the catch below closes the
                            // dialog.
                            da = response.body().string();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        try {


                            JSONObject object = new JSONObject(da);
                            final String status = object.getString("Status");
                            System.out.println(da);
                            // The server's Status is compared as the text "200", not as a number.
                            // Any other value, or a missing PDFUrl, ends in the toast or the
                            // JSONException path.
                            if (status.equals("200")) {
                                final String PDFPath = object.getString("PDFUrl");

                                Calendar cal = Calendar.getInstance();
                                // The pattern gives 14 digits: day, month, four-digit year,
                                // 12-hour hour, minute and second. The hour has no AM/PM marker,
                                // so 2 AM and 2 PM produce the same digits. The file name becomes
                                // "<14 digits>:<getcusvalue>.pdf".
                                SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");
                                String Pdf_Name = sdf.format(cal.getTime()) + ":" + getcusvalue + ".pdf";

                                final File pdf = new File(getAlbumStorageDir("bahaquoteProPdf"), Pdf_Name);

                                // The name carries a timestamp, so the file normally does not
                                // exist yet. If it does exist, nothing is downloaded or mailed,
                                // but the dialog is still closed.
                                if (!pdf.isFile()) {
                                    DownloadManager downloadManager = (DownloadManager) getApplicationContext().getSystemService(getApplicationContext().DOWNLOAD_SERVICE);
                                    Uri download_uri = Uri.parse(PDFPath);

                                    DownloadManager.Request request = new DownloadManager.Request(

                                            download_uri);
                                    request.setDestinationUri(Uri.fromFile(pdf));
                                    request.setNotificationVisibility(
                                            DownloadManager.Request.VISIBILITY_HIDDEN);
                                    // Once the download finishes, share the PDF by mail
                                    BroadcastReceiver onComplete = new BroadcastReceiver() {
                                        @Override
                                        public void onReceive(Context context, Intent intent) {
                                            // The receiver removes itself first, so it runs once.
                                            // The filter matches every DownloadManager completion,
                                            // not only this request, so the first completion of
                                            // any download triggers it.
                                            getApplicationContext().unregisterReceiver(this);

                                            if (pdf.exists()) {

                                                // The authority must match the FileProvider declared
                                                // for the app. pdf must lie under a path that
                                                // provider exposes, or getUriForFile throws
                                                // IllegalArgumentException.
                                                Uri pdfuri = FileProvider.getUriForFile(CreditNoteDetail.this, "com.teltelin.bahaquotespanish.provider", pdf);
                                                Log.e("create pdf uri path==>", pdfuri + "");

                                                try {
                                                    Intent i = new Intent(Intent.ACTION_SEND);
                                                    i.setType("application/pdf");
                                                    i.putExtra(Intent.EXTRA_STREAM, pdfuri);
                                                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{cmail});
                                                    i.putExtra(Intent.EXTRA_SUBJECT, getcusvalue);
                                                    i.putExtra(Intent.EXTRA_TEXT, "Dear " + cname + "\n\n " +
                                                            "\n\nThanks for your business, Invoice is enclosed for your reference. We appreciate your business." +
                                                            "\n\n " +
                                                            "\n\nThank You" + "\n\n" + storeName);
                                                    // Lets the receiving mail app read the content URI,
                                                    // which it could not open otherwise.
                                                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                            Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                    // setFlags above replaces every flag set so far,
                                                    // including the read grant added earlier, so the
                                                    // grant is added again here.
                                                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                                    startActivity(i);

                                                } catch (ActivityNotFoundException e) {
                                                    Toast.makeText(getApplicationContext(), "There is no any PDF Viewer", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                        }
                                    };

                                    // The receiver is registered on the application context, so it
                                    // can still fire after this activity has finished. That is
                                    // also why it must be unregistered on that same context.
                                    getApplicationContext().registerReceiver(onComplete,
                                            new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                                    downloadManager.enqueue(request);

                                    // The mail date and the "Sent" status are recorded as soon as
                                    // the download is queued, before the file arrives or any mail
                                    // app opens.
                                    dataBaseHandler.UpdateSalesMailDate(quoteid, defDate);
                                    txstatus.setText("Sent");
                                }
                                proDialog.dismiss();
                            } else {
                                proDialog.dismiss();
                                System.out.println("no");
                                Toast.makeText(CreditNoteDetail.this, R.string.correct, Toast.LENGTH_SHORT).show();

                            }
                            // Calling dismiss again on a dialog that is already closed has no
                            // effect, so every path can close it without tracking state.
                            proDialog.dismiss();
                        } catch (JSONException e) {
                            proDialog.dismiss();
                        }
                    }
                });
            }

            // A network or server failure only closes the dialog; no message is shown from here.
            public void error(String error) {
                proDialog.dismiss();
            }
        }, getApplicationContext(), true);
    }

    /**
     * Same flow as SharePDFFile: fetch the PDF URL, download it to the album folder, then offer it
     * through ACTION_SEND when the download completes.
     */
    private void MailPDFFile() {
        proDialog = new ProgressDialog(context);
        proDialog.setTitle(R.string.Invoice);
        proDialog.setMessage(getResources().getString(R.string.loading));
        proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDialog.setCancelable(false);
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        String SQSyncId = "";
        try {
            Cursor catcount = dataBaseHandler.getSalesQuteid(quoteid);
            if (catcount.getCount() != 0) {
                SQSyncId = catcount.getString(catcount.getColumnIndex("SQSyncId"));
            } else {
                SQSyncId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiFactory.createService(this.getApplicationContext(), ApiRequest.class).downloadpdf(SQSyncId, store).enqueue(new ErrorCallback.MyCallback<ResponseBody>() {
            public void success(final Response<ResponseBody> response) {
                CreditNoteDetail.this.runOnUiThread(new Runnable() {
                    public String da;

                    public void run() {
                        da = "";
                        try {

                            da = response.body().string();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        try {


                            JSONObject object = new JSONObject(da);
                            final String status = object.getString("Status");
                            System.out.println(da);
                            if (status.equals("200")) {
                                final String PDFPath = object.getString("PDFUrl");

                                // Keeps the mail text from ending in the word "null" when no store
                                // name was loaded.
                                if (storeName == null) {
                                    storeName = "";
                                }

                                Calendar cal = Calendar.getInstance();
                                SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");
                                String Pdf_Name = sdf.format(cal.getTime()) + ":" + getcusvalue + ".pdf";

                                final File pdf = new File(getAlbumStorageDir("bahaquoteProPdf"), Pdf_Name);

                                if (!pdf.isFile()) {
                                    DownloadManager downloadManager = (DownloadManager) getApplicationContext().getSystemService(getApplicationContext().DOWNLOAD_SERVICE);
                                    Uri download_uri = Uri.parse(PDFPath);

                                    DownloadManager.Request request = new DownloadManager.Request(

                                            download_uri);
                                    request.setDestinationUri(Uri.fromFile(pdf));
                                    request.setNotificationVisibility(
                                            DownloadManager.Request.VISIBILITY_HIDDEN);
                                    // Once the download finishes, share the PDF by mail
                                    BroadcastReceiver onComplete = new BroadcastReceiver() {
                                        @Override
                                        public void onReceive(Context context, Intent intent) {
                                            // One-shot: it removes itself before acting, because
                                            // the filter matches every completed download.
                                            getApplicationContext().unregisterReceiver(this);

                                            if (pdf.exists()) {

                                                // This authority must match the declared
                                                // FileProvider, and pdf must sit under one of its
                                                // exposed paths.
                                                Uri pdfuri = FileProvider.getUriForFile(CreditNoteDetail.this, "com.teltelin.bahaquotespanish.provider", pdf);
                                                Log.e("create pdf uri path==>", pdfuri + "");

                                                try {
                                                    Intent i = new Intent(Intent.ACTION_SEND);
                                                    i.setType("application/pdf");
                                                    i.putExtra(Intent.EXTRA_STREAM, pdfuri);
                                                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{cmail});
                                                    i.putExtra(Intent.EXTRA_SUBJECT, getcusvalue);
                                                    i.putExtra(Intent.EXTRA_TEXT, "Dear " + cname + "\n\n " +
                                                            "\n\nThanks for your business, Invoice is enclosed for your reference. We appreciate your business." +
                                                            "\n\n " +
                                                            "\n\nThank You" + "\n\n" + storeName);
                                                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                            Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                    // The grant is added again because setFlags above
                                                    // cleared the earlier one.
                                                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                                    startActivity(i);

                                                } catch (ActivityNotFoundException e) {
                                                    Toast.makeText(getApplicationContext(), "There is no any PDF Viewer", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                        }
                                    };

                                    getApplicationContext().registerReceiver(onComplete,
                                            new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                                    downloadManager.enqueue(request);

                                    // Recorded at enqueue time, not when the download or the mail
                                    // actually finishes.
                                    dataBaseHandler.UpdateSalesMailDate(quoteid, defDate);
                                    txstatus.setText("Sent");
                                }
                                proDialog.dismiss();
                            } else {
                                proDialog.dismiss();
                                System.out.println("no");
                                Toast.makeText(CreditNoteDetail.this, R.string.correct, Toast.LENGTH_SHORT).show();

                            }
                            proDialog.dismiss();
                        } catch (JSONException e) {
                            proDialog.dismiss();
                        }
                    }
                });
            }

            public void error(String error) {
                proDialog.dismiss();
            }
        }, getApplicationContext(), true);
    }
    private String getContentMimeType() {
        return MIME_TYPE_PDF;
    }
    /**
     * Printing needs API 19 or higher. Below that, only a toast is shown and printJobData keeps
     * whatever value it had before.
     */
    private void createPrintJobData() {
        if (Build.VERSION.SDK_INT >= 19) {
            createUserSelectedPDFJobData();
            printJobData.setJobName("Example");
            // The print dialog opens on US Letter by default. The 4x6 and 5x7 items added in
            // createUserSelectedPDFJobData stay available to choose.
            PrintAttributes atr = new PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.NA_LETTER)
                    .build();
            printJobData.setPrintDialogOptions(atr);
        } else {
            Toast.makeText(getApplicationContext(), "Sorry device version is not compatible to print", Toast.LENGTH_SHORT).show();
        }
    }
    private String getMimeType(Uri uri) {
        return getContentResolver().getType(uri);
    }
    /**
     * getColumnIndex returns -1 when the provider lacks a column. The cursor must be moved to its
     * first row before values are read from it.
     */
    private void showFileInfo(Uri uri) {
        Cursor returnCursor =
                getContentResolver().query(uri, null, null, null, null);

        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        Toast.makeText(getApplicationContext(), "File " + returnCursor.getString(nameIndex) + "(" + Long.toString(returnCursor.getLong(sizeIndex)) + "0", Toast.LENGTH_LONG).show();
    }
    NumberFormat format = NumberFormat.getInstance();
    Uri userPickedUri = null;


    /**
     * The PDF asset is built from userPickedUri, so that URI must be set before this runs.
     * PrintPdfFile sets it just before continuePrint.
     */
    private void createUserSelectedPDFJobData() {
        if (Build.VERSION.SDK_INT >= 19) {
            PDFAsset value = new PDFAsset(userPickedUri, false);

            PDFPrintItem indexCard = new PDFPrintItem(PrintAttributes.MediaSize.NA_INDEX_4X6, margins, scaleType, value);
            PDFPrintItem fiveBySeven = new PDFPrintItem(mediaSize5x7, margins, scaleType, value);
            PDFPrintItem letter = new PDFPrintItem(PrintAttributes.MediaSize.NA_LETTER, margins, scaleType, value);

            // The item passed to the constructor is the first one; letter and 5x7 are added as
            // further sizes for the same PDF.
            printJobData = new PrintJobData(this, indexCard);
            printJobData.addPrintItem(letter);
            printJobData.addPrintItem(fiveBySeven);
        } else {
            Toast.makeText(getApplicationContext(), "Sorry your device version is not compatible to print", Toast.LENGTH_SHORT).show();
        }

    }
    private void createCustomData() {
        // PrintUtil.customData is static and shared, so it is cleared first to keep entries from
        // an earlier job out of this one.
        PrintUtil.customData.clear();
        if (showCustomData) {
            PrintUtil.customData.put(tagText.getText(), valueText.getText());
        }
    }

    /**
     * Order matters: the job data has to be handed to PrintUtil before PrintUtil.print reads it.
     */
    public void continuePrint() {
        createPrintJobData();
        PrintUtil.setPrintJobData(printJobData);
        createCustomData();
        PrintUtil.print(this);

    }
    /**
     * Fetches the credit note PDF URL from the server, saves it under the album folder, and starts
     * printing from that file's content URI.
     */
    private void PrintPdfFile() {
        proDialog = new ProgressDialog(context);
        proDialog.setTitle(R.string.Invoice);
        proDialog.setMessage("Printing..");
        proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDialog.setCancelable(false);
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        String SQSyncId = "";

        try {
            Cursor catcount = dataBaseHandler.getSalesQuteid(quoteid);
            if (catcount.getCount() != 0) {
                SQSyncId = catcount.getString(catcount.getColumnIndex("SQSyncId"));
            } else {
                SQSyncId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiFactory.createService(this.getApplicationContext(), ApiRequest.class).downloadpdf(SQSyncId, store).enqueue(new ErrorCallback.MyCallback<ResponseBody>() {
            public void success(final Response<ResponseBody> response) {
                CreditNoteDetail.this.runOnUiThread(new Runnable() {
                    public String da;
                    public void run() {
                        da = "";
                        try {

                            // If reading fails, da stays "" and the JSON parse below throws, which
                            // closes the dialog.
                            da = response.body().string();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        try {


                            JSONObject object = new JSONObject(da);
                            final String status = object.getString("Status");
                            System.out.println(da);
                            // Status is matched as the string "200"; anything else shows the
                            // R.string.correct toast.
                            if (status.equals("200")) {
                                final String PDFPath = object.getString("PDFUrl");

                                Calendar cal = Calendar.getInstance();
                                SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");
                                // 14 timestamp digits plus getcusvalue. The 12-hour hour has no
                                // AM/PM marker.
                                String Pdf_Name = sdf.format(cal.getTime()) + ":" + getcusvalue + ".pdf";

                                final File pdf = new File(getAlbumStorageDir("bahaquoteProPdf"), Pdf_Name);

                                if (!pdf.isFile()) {
                                    DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                    Uri download_uri = Uri.parse(PDFPath);

                                    DownloadManager.Request request = new DownloadManager.Request(

                                            download_uri);
                                    request.setDestinationUri(Uri.fromFile(pdf));
                                    request.setNotificationVisibility(
                                            DownloadManager.Request.VISIBILITY_HIDDEN);
                                    BroadcastReceiver onComplete = new BroadcastReceiver() {
                                        @Override
                                        public void onReceive(Context context, Intent intent) {
                                            unregisterReceiver(this);

                                            pdf.exists();

                                        }
                                    };

                                    registerReceiver(onComplete,
                                            new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                                    downloadManager.enqueue(request);
                                    unregisterReceiver(onComplete);

                                }
                                // Runs whether the file already existed or its download was only
                                // just queued. The URI is built from the destination path either
                                // way.
                                Uri pdfuri = FileProvider.getUriForFile(CreditNoteDetail.this, "com.teltelin.bahaquotespanish.provider", pdf);
                                // createUserSelectedPDFJobData reads this field when continuePrint
                                // builds the job.
                                userPickedUri = pdfuri;
                                FilePath = pdf.toString();
                                proDialog.dismiss();
                                continuePrint();

                            } else {
                                proDialog.dismiss();
                                System.out.println("no");
                                Toast.makeText(CreditNoteDetail.this, R.string.correct, Toast.LENGTH_SHORT).show();

                            }
                            proDialog.dismiss();
                        } catch (JSONException e) {
                            proDialog.dismiss();
                        }
                    }
                });
            }

            public void error(String error) {
                proDialog.dismiss();
            }
        }, getApplicationContext(), true);
    }

    /**
     * Opens the file through the FileProvider URI in an app chooser. The read grant lets the
     * chosen viewer open it.
     */
    public void PreviewPdf(File pdf) {
        Uri pdfuri = FileProvider.getUriForFile(CreditNoteDetail.this, "com.teltelin.bahaquotespanish.provider", pdf);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(pdfuri, "application/pdf");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(i, "View"));
    }

    /**
     * Opens pdfcreate in a viewer. On API 28 and above it goes through a chooser, and below that
     * directly.
     */
    public void displaypdf() {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                // String.valueOf turns a null pdfcreate into the path "null", so this line itself
                // does not throw.
                File file = new File(String.valueOf(pdfcreate));
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setDataAndType(Uri.fromFile(file), "application/pdf");
                target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                Intent intent = Intent.createChooser(target, "Open File");
                try {
                    if ("Download".equals("Download")) {
                        startActivity(intent);
                    } else if ("Download".equals("Preview")) {
                    } else if ("Download".equals("sharepdf")) {
                        Intent sendIntent4 = new Intent(Intent.ACTION_SEND);
                        sendIntent4.setType("application/pdf");
                        sendIntent4.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file));
                        sendIntent4.putExtra(Intent.EXTRA_SUBJECT, "Sharing File");
                        sendIntent4.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
                        startActivity(Intent.createChooser(sendIntent4, "Share File"));

                    }
                } catch (ActivityNotFoundException e) {
                }
            } else {
                Intent target = new Intent(Intent.ACTION_VIEW);
                // Uri.fromFile throws when pdfcreate is null, and the outer catch then shows the
                // retry toast.
                target.setDataAndType(Uri.fromFile(pdfcreate), "application/pdf");
                target.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    if ("Download".equals("Download")) {
                        startActivity(target);
                    } else if ("Download".equals("Preview")) {
                    } else if ("Download".equals("sharepdf")) {
                        Intent sendIntent4 = new Intent(Intent.ACTION_SEND);
                        sendIntent4.setType("application/pdf");
                        sendIntent4.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pdfcreate));
                        sendIntent4.putExtra(Intent.EXTRA_SUBJECT, "Sharing File");
                        sendIntent4.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
                        startActivity(Intent.createChooser(sendIntent4, "Share File"));

                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(),
                            "No PDF reader found", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Any failure other than a missing viewer ends here with a generic retry message.
            Toast.makeText(getApplicationContext(), R.string.pleasetryagain, Toast.LENGTH_LONG).show();
        }
    }


}

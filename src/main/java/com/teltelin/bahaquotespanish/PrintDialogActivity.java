package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Print screen of the "Cloud print" choice: hands the document in the Intent's data (a PDF, with
 * its type) to the device's print service; the "InvoicePrint" extra names the job.
 */
public class PrintDialogActivity extends Activity {

    Uri docUri;
    String docTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        docUri = getIntent().getData();
        docTitle = getIntent().getStringExtra("InvoicePrint");
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        printManager.print(docTitle, new DocumentAdapter(), null);
    }

    /**
     * Opens the print screen that the given Intent names once the device's next download has
     * completed: the lists queue the download of the PDF that it prints just before.
     */
    static void startOnceDownloaded(Context context, final Intent print) {
        final Context appContext = context.getApplicationContext();
        print.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctxt, Intent intent) {
                appContext.unregisterReceiver(this);
                appContext.startActivity(print);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /** Writes the PDF, as it is, to the print service. */
    class DocumentAdapter extends PrintDocumentAdapter {

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
            PrintDocumentInfo info = new PrintDocumentInfo.Builder(docTitle + ".pdf")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
            callback.onLayoutFinished(info, true);
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                            CancellationSignal cancellationSignal, WriteResultCallback callback) {
            try {
                InputStream in = getContentResolver().openInputStream(docUri);
                OutputStream out = new FileOutputStream(destination.getFileDescriptor());
                byte[] buf = new byte[1024];
                for (int readNum; (readNum = in.read(buf)) != -1; ) {
                    out.write(buf, 0, readNum);
                }
                in.close();
                out.close();
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (Exception e) {
                e.printStackTrace();
                callback.onWriteFailed(e.toString());
            }
        }

        @Override
        public void onFinish() {
            PrintDialogActivity.this.finish();
        }
    }
}

package com.teltelin.bahaquotespanish;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class OutBoxPending extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    ProgressDialog proDialog;
    String result;

    /*
     * Background task that shows a progress dialog and queues a PDF invoice
     * for download through the system download manager.
     */
    class PrintPDF extends AsyncTask<String, Integer, String> {
        String msgUrl = "";

        @Override

        protected String doInBackground(String... params) {
            // Only the first argument is read; it must be a URL string that Uri.parse can take in
            // onPostExecute.
            msgUrl = params[0];


            // Returns the fragment's shared result field unchanged; onPostExecute ignores its
            // argument and uses msgUrl instead.
            return result;
        }


        @Override

        protected void onPostExecute(String s) {

            // Runs on the UI thread after doInBackground, so getActivity() must still be attached
            // here; a detached fragment would make this call fail.
            DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse(msgUrl);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);

            // Roaming is refused, so the request waits while the device roams even on mobile data.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false)
                    .setTitle("PrintInvoice")
                    .setDescription("Invoice Print, really.")
                    .setDestinationInExternalPublicDir("/bahaquote", "test.pdf");

            dm.enqueue(request);
        }

        @Override

        protected void onPreExecute() {


            Log.d("MyAsyncTask", "MyAsyncTask Started");

            //set up progress dialog
            proDialog = new ProgressDialog(getActivity());

            proDialog.setTitle(R.string.Invoice);

            proDialog.setMessage(getResources().getString(R.string.sendingmessage));

            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            // Neither back nor outside touches close the dialog, so other code must dismiss
            // proDialog.
            proDialog.setCancelable(false);

            proDialog.setCanceledOnTouchOutside(false);

            proDialog.show();

        }


        @Override

        protected void onProgressUpdate(Integer... values) {
        }
    }
}

package com.teltelin.pdfview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquotespanish.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows a PDF that lives on the server: downloads "url" into the app's cache as "name".pdf and
 * opens it in the device's PDF reader.
 */
public class RemotePDFActivity extends AppCompatActivity {

    ProgressBar progressBar;
    TextView pdfstatus;
    File pdfFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_pdf_activity);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        pdfstatus = (TextView) findViewById(R.id.pdfstatus);
        String name = getIntent().getStringExtra("name");
        if (name == null || name.isEmpty()) {
            name = "document";
        }
        pdfFile = new File(getCacheDir(), name + ".pdf");
        new DownloadTask().execute(getIntent().getStringExtra("url"));
    }

    class DownloadTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse response = httpClient.execute(new HttpGet(params[0]));
                if (response.getStatusLine().getStatusCode() != 200) {
                    return false;
                }
                FileOutputStream out = new FileOutputStream(pdfFile);
                response.getEntity().writeTo(out);
                out.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean done) {
            progressBar.setVisibility(View.GONE);
            if (!done) {
                pdfstatus.setText(R.string.TryAgainLater);
                return;
            }
            pdfstatus.setText(pdfFile.getName());
            Uri uri = FileProvider.getUriForFile(RemotePDFActivity.this, "com.teltelin.bahaquotespanish.provider", pdfFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(RemotePDFActivity.this, "No PDF reader found", Toast.LENGTH_LONG).show();
            }
        }
    }
}

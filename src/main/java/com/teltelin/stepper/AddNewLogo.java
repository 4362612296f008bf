package com.teltelin.stepper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Wizard step for the store logo: the chosen picture is scaled to 250 x 154, shown and posted to
 * AddLogo.aspx (StoreID, Logo as base64 PNG), as Settings does.
 */
public class AddNewLogo extends AbstractStep {
    private static final int SELECT_FILE = 1;
    ImageView logo;
    Button selectlogo;
    String store, imglogo, result;
    ProgressDialog proDialog;
    App_Url appurl = App_Url.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.step_add_logo, container, false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        store = prefs.getString("storeid", null);
        logo = (ImageView) v.findViewById(R.id.logoimage);
        selectlogo = (Button) v.findViewById(R.id.selectlogo);
        selectlogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, getResources().getString(R.string.selectfile)), SELECT_FILE);
            }
        });
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK && data != null) {
            try {
                InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                Bitmap bm = BitmapFactory.decodeStream(in);
                in.close();
                bm = Bitmap.createScaledBitmap(bm, 250, 154, true);
                logo.setImageBitmap(bm);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
                imglogo = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                new logoADD(getActivity()).execute(imglogo);
            } catch (Exception e) {
                Log.e("AddNewLogo", "no picture", e);
                Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
            }
        }
    }

    class logoADD extends AsyncTask<String, Integer, String> {
        Context context;

        logoADD(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setMessage(context.getString(R.string.loadingmessage));
            proDialog.setCancelable(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getApplogo());
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(2);
                nameValuePair.add(new BasicNameValuePair("StoreID", store));
                nameValuePair.add(new BasicNameValuePair("Logo", param[0]));
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder updated = new StringBuilder();
                for (String line = null; (line = bufferReader.readLine()) != null; ) {
                    updated.append(line + "\n");
                }
                bufferReader.close();
                result = updated.toString();
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            try {
                if (new JSONObject(result).getString("success").equals("200")) {
                    Toast.makeText(context, R.string.logoaddedsuccessfully, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(context, R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public String name() {
        return getString(R.string.addlogo);
    }

    @Override
    public void onNext() {
    }

    @Override
    public void onPrevious() {
    }

    @Override
    public boolean nextIf() {
        return imglogo != null;
    }

    @Override
    public String error() {
        return "";
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public String optional() {
        return "You can skip";
    }

    @Override
    public void onStepVisible() {
    }
}

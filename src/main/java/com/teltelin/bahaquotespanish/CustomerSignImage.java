package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The customer signs a document ("quoteid") on the screen; the signature is uploaded as a PNG
 * (Expense.aspx, Action UploadCustomerSign) and, under the name the server gives it, kept in the
 * customersignature table for the document's PDF and mail.
 */
public class CustomerSignImage extends Activity {

    SignView signView;
    Button clear, save;
    String quoteid, store, userid, fileName, uploadString, result;
    DataBaseHandler dataBaseHandler;
    ProgressDialog proDialog;
    Context context = this;
    App_Url appurl = App_Url.getInstance();
    MyApp app = MyApp.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_sign_image);
        setTitle(R.string.setcustomersignater);
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        store = sp.getString("storeid", null);
        userid = sp.getString("userid", null);
        quoteid = getIntent().getStringExtra("quoteid");

        signView = new SignView(this);
        ((FrameLayout) findViewById(R.id.signpad)).addView(signView);
        clear = (Button) findViewById(R.id.signclear);
        save = (Button) findViewById(R.id.signsave);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signView.clear();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signView.path.isEmpty()) {
                    Toast.makeText(context, R.string.signfirst, Toast.LENGTH_SHORT).show();
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                signView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
                uploadString = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                fileName = userid + "_Sign_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                new UploadSignTask().execute();
            }
        });
    }

    /** Draws the strokes of a finger on white. */
    static class SignView extends View {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            return true;
        }

        void clear() {
            path.reset();
            invalidate();
        }

        Bitmap getBitmap() {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            draw(canvas);
            return bitmap;
        }
    }

    class UploadSignTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.setcustomersignater);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getExpenseimge());
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
                nameValuePairs.add(new BasicNameValuePair("CustomerSign", uploadString));
                nameValuePairs.add(new BasicNameValuePair("FileName", fileName));
                nameValuePairs.add(new BasicNameValuePair("FileExt", "png"));
                nameValuePairs.add(new BasicNameValuePair("Action", "UploadCustomerSign"));
                nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                HttpResponse response = httpClient.execute(httpPost);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder sbb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sbb.append(line + "\n");
                }
                reader.close();
                result = sbb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String file_url) {
            proDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(file_url);
                if (jsonObject.getString("success").equals("200")) {
                    String signName = jsonObject.getString("msg");
                    String quoteSync = "";
                    Cursor c = dataBaseHandler.getSalesQuteid(quoteid);
                    if (c.getCount() != 0) {
                        quoteSync = c.getString(c.getColumnIndex("SQSyncId"));
                    }
                    dataBaseHandler.insertSignIntoSalesQuotesImgTable(uploadString, signName, "", "", quoteid, quoteSync);
                    app.setSignEnable(true);
                    Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(context, "Signature Not Save,Please Try Again", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Signature Not Save,Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

package com.teltelin.npro;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Credit note activity; the tasks below load and save the online payment gateway
// settings through background HTTP requests.
public class CreditNoteNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
    HttpClient httpClient;
    ProgressDialog proDialog;
    DataBaseHandler dataBaseHandler;
    Boolean b=true;
    String result;
    String emailIDGateway;
    String loginIDGateway;
    String transctionKeyGateway;
    String paymentGatewayID;
    String razor_txt;
    Button cancel;
    String razorPayKeyid;
    String Gateway;
    Context context;
    String store;
    App_Url appurl = App_Url.getInstance();
    int list = 0;

    // Saves the payment gateway settings on the server
    class AddPaymentGateWay extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            // The dialog is stored in the shared proDialog field, so whichever task ran its
            // onPreExecute last owns the field. Both tasks dismiss through it.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog is neither cancelable nor dismissed by an outside touch, so the user
            // waits until a dismiss call closes it.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // A new client per run replaces the field, so a later shutdown call reaches only the
            // most recently created client.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());

            try {
                // The capacity of 3 is only an initial size. The list grows to hold all seven
                // pairs.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("Action", "SET"));
                nameValuePairs.add(new BasicNameValuePair("PaymentGateway", paymentGatewayID));
                nameValuePairs.add(new BasicNameValuePair("EmailIDGateway", emailIDGateway));
                nameValuePairs.add(new BasicNameValuePair("LoginIDGateway", loginIDGateway));
                nameValuePairs.add(new BasicNameValuePair("TransactionKey", transctionKeyGateway));
                nameValuePairs.add(new BasicNameValuePair("RazorPayKey",razor_txt));
                Log.e("to add the value pairs ",""+result);
                // With no charset given, UrlEncodedFormEntity encodes the pairs as ISO-8859-1.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings, so each line gets a newline back. The body
                    // therefore always ends in one, which the JSON parser skips as whitespace.
                    sb.append(line + "\n");
                }
                reader.close();
                // The result field is shared with StartDialogBoxForSelection. If an exception is
                // thrown first, it keeps its earlier value, or null, and that value is returned.
                result = sb.toString();
                proDialog.dismiss();
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
                // Cancelling from doInBackground makes AsyncTask call onCancelled instead of
                // onPostExecute, so no reply parsing or database update follows a failed request.
                this.cancel(true);
            }
            catch (ClientProtocolException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
                this.cancel(true);
            }
            catch (IOException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
                this.cancel(true);
            }
            catch (Exception e) {
                e.printStackTrace();
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                this.cancel(true);
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String s) {
            // This runs on the UI thread after doInBackground. The dialog may already be dismissed
            // here, in which case this call closes nothing new.
            proDialog.dismiss();
            System.out.println("on post" + s);
            try {
                JSONObject jsonRootObject = new JSONObject(s);
                // getString throws JSONException when "success" is absent. The catch below then
                // swallows it, so no toast and no database change happen.
                String succ = jsonRootObject.getString("success");
                System.out.println(succ);

                // The status is compared as the text "200". A numeric 200 in the JSON still
                // matches, because getString converts it to text.
                if (succ.equals("200")) {
                    System.out.println(succ);
                    if (succ.equals("200")) {
                        // The local settings change only after the server confirms, so the
                        // database never records a gateway the server rejected.
                        Boolean upResult = dataBaseHandler.UpdatePaymentSettings(store, paymentGatewayID);
                        System.out.println("upResult :" + upResult);
                        System.out.println("yes");
                        Toast.makeText(context, R.string.gatewaysavesuccessfully, Toast.LENGTH_SHORT).show();
                        addDynmicallyOnlinePayment();
                    } else {
                        if (!isOnline()) {
                            Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();

            }
        }
    }


    /** Loads the payment gateway settings from the server */
    class StartDialogBoxForSelection extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.setting);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                // Only StoreID and Action are sent. The server is expected to return the saved row
                // in "Table".
                nameValuePairs.add(new BasicNameValuePair("Action", "GET"));
                Log.e("pairs are going here", "" + nameValuePairs);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);

                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                result = sb.toString();

                // The response holds gateway keys, so only its length is logged
                Log.e("@@@@ restult for payment Gateways is", "" + result.length());
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", "" + result);
                this.cancel(true);

            }
            catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", "" + result);
                this.cancel(true);

            }
            catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", "" + result);
                this.cancel(true);

            }
            catch (Exception e) {
                proDialog.dismiss();
                this.cancel(true);
            }
            return result;
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
        }
        @Override
        protected void onPostExecute(String s) {
            proDialog.dismiss();
            // Only the length is printed, and a null body prints 0, for the same reason as the log
            // above.
            System.out.println("on post" + (s == null ? 0 : s.length()));
            try {
                JSONObject jsonRootObject = new JSONObject(s);
                String succ = jsonRootObject.getString("success");

                if (succ.equals("200")) {
                    JSONArray jsonArray = jsonRootObject.getJSONArray("Table");
                    int lengthJsonArr = jsonArray.length();

                    // Each row overwrites the same fields before paymentGatewaySetting is called.
                    // With several rows, the fields end up holding the last row's values. An empty
                    // array leaves them untouched and calls nothing.
                    for (int i = 0; i < lengthJsonArr; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Gateway = jsonObject.getString("PaymentGateway");
                        emailIDGateway = jsonObject.getString("EmailIDGateway");
                        loginIDGateway = jsonObject.getString("LoginIDGateway");
                        transctionKeyGateway = jsonObject.getString("TransactionKey");
                        // Gateway and paymentGatewayID both read "PaymentGateway", so they always
                        // hold the same value after this loop.
                        paymentGatewayID = jsonObject.getString("PaymentGateway");
                        razorPayKeyid=jsonObject.getString("RazorPayKey");

                        paymentGatewaySetting();
                    }
                }
            }
            catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                Log.e("onPostExecute Method is run", "catch Exception is going here");
                // The client is shut down only on a parse failure. On success its connections are
                // left to the client's own lifetime.
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

        /**
         * Its doInBackground does no work and always returns null.
         */
        class Quotesavetask extends AsyncTask<String, Integer, String>
        {
            @Override
            protected String doInBackground(String... params)
            {
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... values)
            {

            }
        }

}

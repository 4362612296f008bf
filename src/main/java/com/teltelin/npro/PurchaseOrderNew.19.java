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

public class  PurchaseOrderNew extends  AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener,AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

    App_Url appurl = App_Url.getInstance();
    String result;
    int list = 0;
    Boolean b = true;

    String transctionKeyGateway;
    String paymentGatewayID;

    ProgressDialog proDialog;

    HttpClient httpClient;


    String store;
    Context context;

    String Gateway;
    String emailIDGateway;
    String loginIDGateway;
    DataBaseHandler dataBaseHandler;
    String razorPayKeyid;
    String razor_txt;
    Button cancel;
    class AddPaymentGateWay extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            // The dialog is built on the activity context and cannot be cancelled by back press or
            // an outside touch, so it stays until a dismiss call on this task's path.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            // A new client is made for each request and stored in the shared httpClient field, so
            // a later task replaces the reference used by this one.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
            try {
                // Add data
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);

                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                // The SET action sends every gateway field together, so fields left unset are
                // posted as they stand rather than skipped.
                nameValuePairs.add(new BasicNameValuePair("Action", "SET"));
                nameValuePairs.add(new BasicNameValuePair("PaymentGateway", paymentGatewayID));
                nameValuePairs.add(new BasicNameValuePair("EmailIDGateway", emailIDGateway));
                nameValuePairs.add(new BasicNameValuePair("LoginIDGateway", loginIDGateway));
                nameValuePairs.add(new BasicNameValuePair("TransactionKey", transctionKeyGateway));
                nameValuePairs.add(new BasicNameValuePair("RazorPayKey", razor_txt));
                Log.e("to add the value pairs ", "" + result);
                // The list is built with capacity 3 but holds seven pairs; ArrayList grows, so the
                // capacity only sizes the first allocation.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));

                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                result = sb.toString();
                // doInBackground runs off the UI thread, yet it dismisses the dialog here and in
                // each catch; onPostExecute dismisses it again, and a second dismiss of a dialog
                // that is no longer showing has no effect.
                proDialog.dismiss();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
                // cancel(true) marks the task cancelled, so onPostExecute is skipped and result
                // keeps whatever value it last held.
                cancel(true);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);
            try {
                // On any caught failure doInBackground calls cancel(true), and AsyncTask then
                // calls onCancelled instead of this method, so this runs only after a response
                // body was read.
                JSONObject responsejson = new JSONObject(result);
                String success = responsejson.getString("success");
                System.out.println(success);

                // success is compared as the string "200"; a non-string value throws JSONException
                // from getString, and any other value skips the local update silently.
                if (success.equals("200")) {
                    System.out.println(success);
                    if (success.equals("200")) {
                         // The local payment settings are written only after the server returns
                         // success, so the database never records a gateway the server rejected.
                         Boolean upResult = dataBaseHandler.UpdatePaymentSettings(store, paymentGatewayID);
                        System.out.println("upResult :" + upResult);
                        System.out.println("yes");
                        Toast.makeText(context, R.string.gatewaysavesuccessfully, Toast.LENGTH_SHORT).show();
                        // Runs after the database update so the payment options it adds come from
                        // the saved gateway.
                        addDynmicallyOnlinePayment();


                    } else {
                        if (!isOnline())
                            Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_SHORT).show();

                    }
                }
            } catch (JSONException e1) {
                proDialog.dismiss();
                e1.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

    }


    class Quotesavetask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

    class StartDialogBoxForSelection extends AsyncTask<String, Integer, String> {
        protected void onPreExecute() {
            // This task reuses the shared proDialog field; starting it while the other task runs
            // replaces the reference and leaves the first dialog undismissed.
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
                // Add data
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);

                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                // A GET request sends only the store and action; the server is expected to return
                // the saved gateway rows in Table.
                nameValuePairs.add(new BasicNameValuePair("Action", "GET"));

                Log.e("pairs are going here", "" + nameValuePairs);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));

                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                // result is an activity field shared by both tasks, so a response from one task
                // can be overwritten by the other if both run at once.
                result = sb.toString();

                // The response carries gateway keys, so only its size is logged
                Log.e("@@@@ restult for payment Gateways is", "" + (result != null ? result.length() : 0));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", "" + result);
                cancel(true);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", "" + result);
                cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", "" + result);
                cancel(true);
            } catch (Exception e) {

                proDialog.dismiss();
                cancel(true);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post");
            try {
                // result is the whole response body with a newline after each line; the JSON
                // parser skips trailing whitespace, so the added newlines do not stop parsing.
                JSONObject jsonobj = new JSONObject(result);
                String success = jsonobj.getString("success");
                if (success.equals("200")) {
                    JSONArray jsontab = jsonobj.getJSONArray("Table");
                    int fulllegth = jsontab.length();
                    // Each row overwrites the same gateway fields and calls
                    // paymentGatewaySetting(), so after the loop the fields hold the last row's
                    // values; an empty Table leaves them unchanged.
                    for (int i = 0; i < fulllegth; i++) {
                        JSONObject jobj = jsontab.getJSONObject(i);
                        Gateway = jobj.getString("PaymentGateway");
                        emailIDGateway = jobj.getString("EmailIDGateway");
                        loginIDGateway = jobj.getString("LoginIDGateway");
                        transctionKeyGateway = jobj.getString("TransactionKey");
                        // PaymentGateway fills both Gateway and paymentGatewayID, so the two hold
                        // the same value after each row.
                        paymentGatewayID = jobj.getString("PaymentGateway");
                        razorPayKeyid = jobj.getString("RazorPayKey");
                        paymentGatewaySetting();

                    }

                }
            } catch (JSONException e1) {
                proDialog.dismiss();
                e1.printStackTrace();
                Log.e("onPostExecute Method is run", "catch Exception is going here");
                // Only this parse-failure path shuts down the client's connection manager; the
                // success path leaves it open.
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

    }

}

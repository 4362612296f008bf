package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;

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

/**
 * Screen for the store's online payment gateway settings; the two tasks below share the fields
 * proDialog, httpClient, result and the gateway strings, so only one should run at a time.
 */
public class RecurringInvoiceNew extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    Context context;
    Boolean b = true;
    String result;
    App_Url appurl = App_Url.getInstance();
    int list = 0;
    String store;
    String Gateway, paymentGatewayID, emailIDGateway, loginIDGateway, transctionKeyGateway;
    ProgressDialog proDialog;
    HttpClient httpClient;
    Button cancel;
    DataBaseHandler dataBaseHandler;


    // Loads the store's saved payment gateway settings from the server.
    class StartDialogBoxForSelection extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.setting);
            proDialog.setMessage(getResources().
                    getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String... arg0) {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());

            try {

                List<NameValuePair> nameValuePairs;

                // Only StoreID and Action are sent; "GET" asks the same endpoint that
                // AddPaymentGateWay writes to with "SET" for the stored settings.
                nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("Action", "GET"));

                Log.e("pairs are going here", "" + nameValuePairs);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }
                reader.close();

                result = builder.toString();
                Log.e("@@@@ restult for payment Gateways is", "" + result);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", "" + result);
                // cancel(true) stops onPostExecute from running, so the dialog has to be dismissed
                // here; the AsyncTask contract has onCancelled run instead.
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

            // result is the outer class field, so a failed request returns whatever an earlier
            // request left in it.
            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);
            JSONObject jsonObj;
            try {
                // When doInBackground failed, result still holds the previous response or null; a
                // null or non-JSON body goes to the JSONException branch, which only logs and
                // shuts the client down.
                jsonObj = new JSONObject(result);
                String success = jsonObj.getString("success");

                // The server reports status as the string "200" inside the body, not through the
                // HTTP status; any other value is ignored without a message.
                if (success.equals("200")) {
                    JSONArray array = jsonObj.getJSONArray("Table");

                    int numberOfItemsInArray = array.length();

                    // Every row overwrites the gateway fields and calls paymentGatewaySetting()
                    // again, so with several rows the last one decides the final state; an empty
                    // "Table" leaves the fields unchanged.
                    for (int i = 0; i < numberOfItemsInArray; i++) {
                        JSONObject objects = array.getJSONObject(i);

                        Gateway = objects.getString("PaymentGateway");
                        emailIDGateway = objects.getString("EmailIDGateway");
                        loginIDGateway = objects.getString("LoginIDGateway");
                        transctionKeyGateway = objects.getString("TransactionKey");


                        // paymentGatewayID takes the same "PaymentGateway" value as Gateway, and
                        // AddPaymentGateWay posts paymentGatewayID back under that key on SET.
                        paymentGatewayID = objects.getString("PaymentGateway");

                        paymentGatewaySetting();

                    }
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                Log.e("onPostExecute Method is run", "catch Exception is going here");
                httpClient.getConnectionManager().shutdown();


            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }


    }


    // Saves the selected payment gateway settings on the server.
    class AddPaymentGateWay extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().
                    getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String... arg0) {
            // A new client is made per request and stored in the shared field;
            // StartDialogBoxForSelection's error path shuts down whichever client the field holds
            // at that moment.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());

            try {
                List<NameValuePair> nameValuePairs;


                // Six pairs are added, so the list grows past the initial capacity of 3; this has
                // no effect on the result.
                nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("Action", "SET"));
                // A null field here, for example when no GET has filled it yet, is passed straight
                // to BasicNameValuePair.
                nameValuePairs.add(new BasicNameValuePair("PaymentGateway", paymentGatewayID));
                nameValuePairs.add(new BasicNameValuePair("EmailIDGateway", emailIDGateway));
                nameValuePairs.add(new BasicNameValuePair("LoginIDGateway", loginIDGateway));
                nameValuePairs.add(new BasicNameValuePair("TransactionKey", transctionKeyGateway));

                Log.e("to add the value pairs ", "" + result);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }
                reader.close();
                result = builder.toString();

                // Called from the background thread; onPostExecute dismisses the dialog again on
                // the UI thread.
                proDialog.dismiss();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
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

            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(result);
                String success = jsonObj.getString("success");

                System.out.println(success);
                // The inner check repeats the outer one, so its else branch and the online check
                // in it can never run.
                if (success.equals("200")) {
                    System.out.println(success);
                    if (success.equals("200")) {
                        Boolean upResult;
                        // The local database gets the gateway only after the server confirms the
                        // save, keeping the local copy behind the server and never ahead of it;
                        // the Boolean returned is just printed.
                        upResult = dataBaseHandler.UpdatePaymentSettings(store, paymentGatewayID);
                        System.out.println("upResult :" + upResult);
                        System.out.println("yes");
                        Toast.makeText(context, R.string.gatewaysavesuccessfully, Toast.LENGTH_SHORT).show();
                        // Adds the online payment option to the screen now that the gateway is
                        // saved on both sides.
                        addDynmicallyOnlinePayment();

                    } else {
                        if (!isOnline()) {
                            Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
            }


        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }


    }
}

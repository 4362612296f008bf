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
import com.google.android.gms.common.api.GoogleApiClient;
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
 * Screen for editing an estimate. It also reads and saves the store's payment gateway settings
 * through two background tasks, AddPaymentGateWay and StartDialogBoxForSelection. Both tasks share
 * the fields result, httpClient and proDialog, so running them at the same time lets one overwrite
 * the other's dialog and response.
 */
public class EstimateEditForm extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,View.OnClickListener,AdapterView.OnItemClickListener,

        LocationProvider.LocationCallback {

    /**
     * Holds the last raw server response. It is reused across requests, so an error log can print
     * the previous request's body.
     */
    String result;


    Context context;
    DataBaseHandler dataBaseHandler;
    App_Url appurl= App_Url.getInstance();
    HttpClient httpClient;
    ProgressDialog proDialog;
       /**
        * Starts at zero; the code here never reads or changes it.
        */
       int  list=0;
    Boolean b=true;


    /**
     * Does no background work of its own; only the empty progress hook is overridden.
     */
    class Quotesavetask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onProgressUpdate(Integer... integers) {

        }

    }

    /**
     * The gateway fields below are filled from the GET response and sent back unchanged by the SET
     * request, so a GET must have finished before a save.
     */
    String  transctionKeyGateway;

    String  loginIDGateway;

    String  emailIDGateway;

    String  paymentGatewayID;
    String razor_txt;
String store;

    String Gateway;
    Button  cancel;
    String razorPayKeyid;





    /**
     * Sends the current gateway fields to the server with Action=SET. On a "200" success code it
     * also stores the gateway in the local database and rebuilds the online payment views.
     */
    class AddPaymentGateWay extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {

            // Made on the UI thread before the request starts and not cancelable, so the user
            // cannot act until a callback dismisses it.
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

            // Create Request to server and get response

            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getPaymentGateway());
            try {
                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("Action", "SET"));
                nameValuePairs.add(new BasicNameValuePair("PaymentGateway", paymentGatewayID));
                nameValuePairs.add(new BasicNameValuePair("EmailIDGateway", emailIDGateway));
                nameValuePairs.add(new BasicNameValuePair("LoginIDGateway", loginIDGateway));
                nameValuePairs.add(new BasicNameValuePair("TransactionKey", transctionKeyGateway));
                nameValuePairs.add(new BasicNameValuePair("RazorPayKey", razor_txt));
                // Runs before the request is sent, so this logs the previous response, not the
                // pairs being added.
                Log.e("to add the value pairs ", ""+result);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


                // Execute HTTP Post Request
                HttpResponse response = httpClient.execute(httppost);
                System.out.println("update"+response);
                BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder stringBuilder = new StringBuilder();
                String line = "";
                while ((line = rd.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
                rd.close();
                result = stringBuilder.toString();
                // Dismisses the dialog from the worker thread when reading succeeds. onPostExecute
                // dismisses it again, which is harmless once it is gone.
                proDialog.dismiss();

            } catch (UnsupportedEncodingException e) {
                // writing exception to log
                e.printStackTrace();
                Log.e("00Exception to send", ""+result);

                proDialog.dismiss();
                // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so
                // nothing on this failure path parses the response or shows a message.
                cancel(true);
            }catch (ClientProtocolException e) {
                // writing exception to log
                e.printStackTrace();
                Log.e("00Exception to send", ""+result);

                proDialog.dismiss();
                cancel(true);
            } catch (IOException e) {
                // writing exception to log
                e.printStackTrace();
                Log.e("00Exception to send", ""+result);

                proDialog.dismiss();
                cancel(true);
            }catch (Exception e) {
                // writing exception to log
                e.printStackTrace();
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            // Returns the shared field, so after a failure it may still hold an older response.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            proDialog.dismiss();

            System.out.println("on post" + result);

            try {
                // The response is expected to be a JSON object whose "success" field is the string
                // "200" on success. A null or non-JSON body throws here and is only logged.
                JSONObject jsonObj = new JSONObject(result);
                String upResult = jsonObj.getString("success");
                System.out.println(upResult);
                if(upResult.equals("200")) {

                    System.out.println(upResult);
                    // Repeats the outer test, so the else branch, including the offline message,
                    // can never run.
                    if(upResult.equals("200")) {
                        // Records the saved gateway ID for this store locally, after the server
                        // has accepted it.
                        Boolean upRes = dataBaseHandler.UpdatePaymentSettings(store, paymentGatewayID);
                        System.out.println("upResult :" + upRes);
                        System.out.println("yes");
                       Toast.makeText(context,R.string.gatewaysavesuccessfully,Toast.LENGTH_SHORT).show();
                        addDynmicallyOnlinePayment();
                    }else{
                        if (!isOnline()) {
                            Toast.makeText(context, R.string.Internetmsj,
                                    Toast.LENGTH_SHORT).show();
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


     /**
      * Fetches the store's saved gateway settings with Action=GET and shows the selection setting
      * for each row returned.
      */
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
            // Create Request to server and get response

            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getPaymentGateway());
            try {
                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                // Only StoreID and Action are sent; the server uses these to decide which settings
                // come back.
                nameValuePairs.add(new BasicNameValuePair("Action", "GET"));

                Log.e("pairs are going here",""+nameValuePairs);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


                // Execute HTTP Post Request
                HttpResponse response = httpClient.execute(httppost);
                System.out.println("update"+response);
                BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder stringBuilder = new StringBuilder();
                String line = "";
                while ((line = rd.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
                rd.close();
                result = stringBuilder.toString();
                Log.e("@@@@ restult for payment Gateways is", ""+result);

            } catch (UnsupportedEncodingException e) {
                // writing exception to log
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", ""+result);

                cancel(true);

            } catch (ClientProtocolException e) {
                // writing exception to log
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", ""+result);
                cancel(true);
            } catch (IOException e) {
                // writing exception to log
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", ""+result);

                cancel(true);
            } catch (Exception e) {
                proDialog.dismiss();
                // A catch-all for any other failure. Unlike the cases above, it logs nothing and
                // only closes the dialog and cancels.
                cancel(true);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            proDialog.dismiss();
            System.out.println("on post" + result);
            try {

                JSONObject jsonObj = new JSONObject(result);
                String upResult = jsonObj.getString("success");
                if (upResult.equals("200")) {

                    // "Table" holds one object per configured gateway. An empty array leaves every
                    // gateway field unchanged and shows nothing.
                    JSONArray array = jsonObj.getJSONArray("Table");
                    int length = array.length();

                    // Each row overwrites the same fields before paymentGatewaySetting() runs. The
                    // fields therefore end up holding the last row's values.
                    for (int i = 0; i < length; i++) {

                        JSONObject jsonObject = array.getJSONObject(i);
                        Gateway = jsonObject.getString("PaymentGateway");
                        emailIDGateway = jsonObject.getString("EmailIDGateway");
                        loginIDGateway = jsonObject.getString("LoginIDGateway");
                        transctionKeyGateway = jsonObject.getString("TransactionKey");
                        // Reads the same "PaymentGateway" key as Gateway, so both fields get the
                        // same value.
                        paymentGatewayID = jsonObject.getString("PaymentGateway");
                        razorPayKeyid = jsonObject.getString("RazorPayKey");


                        paymentGatewaySetting();


                    }
                }

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                Log.e("onPostExecute Method is run", "catch Exception is going here");
                // Closes the connections of the shared client. A later task creates a new one in
                // doInBackground before it is used again.
                httpClient.getConnectionManager().shutdown();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }
}

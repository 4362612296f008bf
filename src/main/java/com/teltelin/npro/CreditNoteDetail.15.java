package com.teltelin.npro;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.util.LanguagePref;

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

public class CreditNoteDetail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    LanguagePref languagePref;
    String csubtotal, ctaxper, cgranttotal, cdiscount, cshiptotal, cdiscription, cname, cmail, czipcode, ponumber, clonevar, user,
            Quoteid, recive, store, tax2, tax3, getcuscheck, getcusvalue, grnddisval, custTax, cusid, getcompid,
            isPaymentGatwaySelected, currency, quoteId, Gateway;
    DataBaseHandler dataBaseHandler;
    HttpClient httpClient;
    ProgressDialog proDialog;
    int list;
    String cusfield1, cusfield2, cusfield3, cusfield4, addcustxt1, addcustxt2, addcustxt3, addcustxt4, dueDate, cdate, order,
            dateformat, defDate;
    TextView createDateBox, dueDateBox;
    String result;
    String paycreditamt = ""; // amount already paid
    String disType = "";
    App_Url appurl = App_Url.getInstance();
    boolean updateResult;
    Context context = this;
    String firstFilePath, secondFilePath, thirdFilePath, transctionKeyGateway, loginIDGateway, paymentGatewayID, emailIDGateway, razorPayKeyid,
            razor_txt;

    /**
     * Saves the edited credit note to the local database off the UI thread, then closes the screen
     * if the save succeeded.
     */
    class Quotesavetask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.SavingInvoice);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                String setlangDate = languagePref.setlangForDate();
                String dueDatetext = dueDateBox.getText().toString();
                // The typed due date is converted with the stored date format and the language's
                // date setting before it is saved. The create date below goes through the same
                // conversion.
                String dateformatfor2xn = FormatList.dateformatforSaveLang(dateformat, dueDatetext, setlangDate);
                dueDate = dateformatfor2xn;

                String todayDate = createDateBox.getText().toString();
                String dateconversion = FormatList.dateformatforSaveLang(dateformat, todayDate, setlangDate);
                cdate = dateconversion;

                System.out.println("result recive:" + recive);
                System.out.println("result cgranttotal:" + cgranttotal);

                // a paid order whose received plus credited amount differs from the grand total becomes partly paid
                if (order.equals("PA")) {
                    // Both amounts are summed as floats, and String.valueOf always prints at least
                    // one decimal, so "100" plus "0" gives "100.0". The equals check below
                    // compares text, not numbers, and a grand total of "100" will not match
                    // "100.0".
                    String value=String.valueOf(Float.valueOf(recive)+Float.valueOf(paycreditamt));
                    // Any textual mismatch with the grand total downgrades the order to "PP",
                    // including a pure formatting difference or a sum above the total. A null or
                    // non-numeric recive or paycreditamt throws here, and the outer catch cancels
                    // the task.
                    if (!cgranttotal.equals(value)) {
                        order = "PP";
                    }
                }

                // The three attachment paths are joined with ",," into one field. A null path is
                // written as the text "null".
                String filePath = firstFilePath + ",," + secondFilePath + ",," + thirdFilePath;
                // Every field goes into one row update keyed by quoteId. The "U" flag is passed as
                // given. The boolean result is kept in updateResult for onPostExecute.
                updateResult = dataBaseHandler.UpdateSalesQuotesInvoice(quoteId, csubtotal, ctaxper, cgranttotal, cdiscount,
                        cshiptotal, cdiscription, order, user, defDate,
                        "U", "", "", "",
                        currency, dueDate, isPaymentGatwaySelected, cusid, cname, cmail, czipcode, cdate, ponumber, tax2, tax3, filePath,
                        cusfield1, cusfield2, cusfield3, cusfield4, addcustxt1, addcustxt2, addcustxt3, addcustxt4,
                        getcuscheck, getcusvalue, grnddisval, disType, custTax, getcompid);
                System.out.println("updateResult :" + updateResult);

            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            // This task never assigns result, so the value returned here is whatever the last
            // network task left in it.
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // In clone mode the outcome is judged by whether the sales quotes query returns
                // any row, not by updateResult. A null clonevar throws and lands in the catch.
                if (clonevar.equals("clone")) {
                    Cursor cursor = dataBaseHandler.getSalesQuotesValue();
                    if (cursor.getCount() != 0) {
                        // The cursor is read without moving it, so getString relies on
                        // getSalesQuotesValue returning a cursor that is already positioned on a
                        // row.
                        Quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
                        System.out.println("Quoteid :" + Quoteid);
                        finish();
                    } else {
                        System.out.println("no");
                        Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A false updateResult keeps the screen open and shows the try-again toast, so
                    // the user can retry the save.
                    if (updateResult) {
                        System.out.println("sucess updateResult :" + updateResult);
                        finish();
                    } else {
                        System.out.println("no");
                        Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    }
                }


            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the store's payment gateway settings with Action "GET", then applies each returned
     * row through paymentGatewaySetting.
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
        protected String doInBackground(String... strings) {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
            try {
                // The initial capacity of 3 is only a hint. The list grows as pairs are added.
                List<NameValuePair> pairs = new ArrayList<>(3);
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("Action", "GET"));
                Log.e("pairs are going here", "" + pairs);
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                System.out.println("update" + httpResponse);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        httpResponse.getEntity().getContent()));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
                reader.close();
                result = stringBuilder.toString();
                // the response holds gateway keys, so only its length is logged
                Log.e("@@@@ restult for payment Gateways is", "" + result.length());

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
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String s) {
            // If doInBackground failed, the task was cancelled and this method is skipped. A null
            // or non-JSON body throws JSONException below.
            proDialog.dismiss();
            System.out.println("on post");
            try {
                JSONObject object = new JSONObject(s);
                String aBoolean = object.getString("success");
                // The "success" field is compared as the string "200". Any other value, or an
                // empty "Table" array, applies no settings.
                if (aBoolean.equals("200")) {
                    JSONArray jsonArray = object.getJSONArray("Table");
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Gateway and paymentGatewayID both come from the same "PaymentGateway"
                        // key. With several rows, the fields end up holding the last row's values,
                        // and paymentGatewaySetting runs once per row.
                        Gateway = jsonObject.getString("PaymentGateway");
                        emailIDGateway = jsonObject.getString("EmailIDGateway");
                        loginIDGateway = jsonObject.getString("LoginIDGateway");
                        transctionKeyGateway = jsonObject.getString("TransactionKey");
                        paymentGatewayID = jsonObject.getString("PaymentGateway");
                        razorPayKeyid = jsonObject.getString("RazorPayKey");
                        paymentGatewaySetting();
                    }
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                Log.e("onPostExecute Method is run", "catch Exception is going here");
                // The HTTP client is shut down only when parsing fails.
                httpClient.getConnectionManager().shutdown();

            }
        }
    }

    /**
     * Saves the gateway settings for the store with Action "SET". After the server confirms, it
     * updates the local payment settings and refreshes the online payment options.
     */
    class AddPaymentGateWay extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
            try {
                // Seven pairs are added despite the capacity hint of 3.
                List<NameValuePair> pairs = new ArrayList<>(3);
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("Action", "SET"));
                pairs.add(new BasicNameValuePair("PaymentGateway", paymentGatewayID));
                pairs.add(new BasicNameValuePair("EmailIDGateway", emailIDGateway));
                pairs.add(new BasicNameValuePair("LoginIDGateway", loginIDGateway));
                pairs.add(new BasicNameValuePair("TransactionKey", transctionKeyGateway));
                // The key sent to the server is razor_txt, not the razorPayKeyid that was read
                // from the GET response.
                pairs.add(new BasicNameValuePair("RazorPayKey", razor_txt));
                // This logs result from the previous request, not the pairs being sent.
                Log.e("to add the value pairs ", "" + result);
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                System.out.println("update" + httpResponse);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        httpResponse.getEntity().getContent()));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
                reader.close();
                result = stringBuilder.toString();
                // The dialog is dismissed from the worker thread here and again in onPostExecute.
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
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String s) {
            proDialog.dismiss();
            System.out.println("on post" + s);
            try {
                JSONObject object = new JSONObject(s);
                String aBoolean = object.getString("success");
                System.out.println(aBoolean);
                if (aBoolean.equals("200")) {
                    System.out.println(aBoolean);
                    // This check repeats the enclosing condition, so the else branch with the
                    // connectivity toast cannot be reached.
                    if (aBoolean.equals("200")) {
                        // The local settings row is updated only after the server reports "200".
                        // upResult is only printed, so a failed local update still shows the
                        // success toast.
                        Boolean upResult =dataBaseHandler.UpdatePaymentSettings(store, paymentGatewayID);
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
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
}

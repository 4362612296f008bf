package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Transport;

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
 * Screen that creates a recurring invoice profile and posts it, with its customer, address,
 * totals, line items and mail fields, to the invoice detail endpoint. It then applies the server's
 * sync results to the local database.
 */
public class RecurringInvoiceNew extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    ScrollView s1;
    View v;
    Boolean b = true;
    Context context;
    MyApp app;
    DataBaseHandler dataBaseHandler;
    String emailId;
    String Quoteid, Invoiceno, Url, store;
    String user, subject, stage, storeNm, phoneNo, tx_startdate, tx_enddate, freqmode, street, city, state, country, zipCode, recieve;
    Button cancel;
    public String[] Products;
    String finalservice, finalcustom, finalimg;
    String companyName, cEmail1, cPhoneNo, billAdd, billCity, billState, billZip, billCountry, shipAdd, shipCity, shipState, shipZip, shipCountry;
    String exp1 = "e";
    String expense, expid = "";
    int list = 0;
    String CCustSyncId;
    String mobno, check = "No";
    String paymentxml;
    ProgressDialog proDialog;
    HttpClient httpClient;
    App_Url appurl = App_Url.getInstance();
    String taxservice;
    String stsubtotal;
    String taxAmntPer;
    String saleTaxAmnt;
    String taxName;
    String discountmain;
    String shiptotal;
    String grandtotal;
    String term;
    String discription;
    String ponumber;
    String dateformat;
    TextView dueDate;
    TextView edpaydate;
    String defDate;
    String currencyvalue;
    String result;
    String lang,isPaymentGatwaySelected;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes this screen, then restarts the slide menu with NEW_TASK and CLEAR_TASK,
                // so Back does not return to this screen or to anything that was stacked under it.
                finish();
                Intent myintent = new Intent(getBaseContext(), SlidemenuActivity.class);
                myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(myintent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void totalCalulation() {
    }
    /**
     * Sends one prebuilt mail message off the main thread.
     */
    private class SendMailTask extends AsyncTask<Message, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);

        }

        @Override
        protected Void doInBackground(Message... messages) {

            try {
                // Only the first message passed in is sent, and any others are ignored. A send
                // failure is printed and swallowed, so the caller is never told about it.
                Transport.send(messages[0]);

            } catch (MessagingException e) {
                e.printStackTrace();

            }
            return null;
        }
    }
    /**
     * Posts the recurring profile and mail fields to the server, then handles the JSON reply.
     * execute must be given at least five strings, in the order FROM, TO, CC, mail subject, notes.
     */
    class QuoteMailTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // context must already be set before execute runs, because the dialog is built from
            // it. The dialog cannot be cancelled by the user, so it stays up until this task
            // dismisses it.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.reccurringprofile);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            HttpPost httppost = null;
            // The client is kept in a field so that onPostExecute can shut down its connection
            // manager when the reply is a failure or cannot be parsed.
            httpClient = new DefaultHttpClient();
            // The endpoint is chosen by language code. A null lang, or a code not listed here,
            // falls back to the default invoice detail URL.
            if (lang != null) {
                if (lang.equals("es")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_es());
                } else if (lang.equals("zh")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_chi());

                } else if (lang.equals("fr")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_fr());

                } else if (lang.equals("de")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_de());

                } else if (lang.equals("ru")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_ru());

                } else if (lang.equals("it")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_it());

                } else {
                    httppost = new HttpPost(appurl.getInvoicedetail());

                }
            } else {
                httppost = new HttpPost(appurl.getInvoicedetail());
            }
            try {
                Log.e("input is goinig here", "((((((((((((((((((((");
                // Map the localized stage label to its server code
                if (stage.equals(getResources().getString(R.string.pending))) {

                    stage = "PE";
                } else if (stage.equals(getResources().getString(R.string.processing))) {

                    stage = "PR";
                } else if (stage.equals(getResources().getString(R.string.completed))) {

                    stage = "CP";

                }
                // The 3 is only an initial capacity; the list grows to hold every field added
                // below.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("Action", "Recurring"));

                nameValuePairs.add(new BasicNameValuePair("QuoteID", Quoteid));
                nameValuePairs.add(new BasicNameValuePair("QuoteNo", Invoiceno));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", user));
                nameValuePairs.add(new BasicNameValuePair("Subject", subject));
                nameValuePairs.add(new BasicNameValuePair("Stage", stage));
                nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
                nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
                nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                nameValuePairs.add(new BasicNameValuePair("StartDate", tx_startdate));
                nameValuePairs.add(new BasicNameValuePair("EndDate", tx_enddate));
                nameValuePairs.add(new BasicNameValuePair("Frequency", freqmode));
                nameValuePairs.add(new BasicNameValuePair("PaymentMode", "1"));
                nameValuePairs.add(new BasicNameValuePair("RIDate", ""));
                nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
                nameValuePairs.add(new BasicNameValuePair("StoreAddress", street));
                nameValuePairs.add(new BasicNameValuePair("StoreState", state));
                nameValuePairs.add(new BasicNameValuePair("StoreCity", city));
                nameValuePairs.add(new BasicNameValuePair("StoreCountry", country));
                nameValuePairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
                nameValuePairs.add(new BasicNameValuePair("CustId", app.getCustomerID()));
                nameValuePairs.add(new BasicNameValuePair("CustName", companyName));
                nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
                nameValuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
                nameValuePairs.add(new BasicNameValuePair("BillingAddress", billAdd));
                nameValuePairs.add(new BasicNameValuePair("BillingCity", billCity));
                nameValuePairs.add(new BasicNameValuePair("BillingState", billState));
                nameValuePairs.add(new BasicNameValuePair("BillingZipCode", billZip));
                nameValuePairs.add(new BasicNameValuePair("BillingCountry", billCountry));
                nameValuePairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
                nameValuePairs.add(new BasicNameValuePair("ShippingCity", shipCity));
                nameValuePairs.add(new BasicNameValuePair("ShippingState", shipState));
                nameValuePairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
                nameValuePairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
                nameValuePairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
                nameValuePairs.add(new BasicNameValuePair("Terms", term));
                nameValuePairs.add(new BasicNameValuePair("Description", discription));
                nameValuePairs.add(new BasicNameValuePair("PONumber", ponumber));
                Log.e("gateway is here going","!!!!"+isPaymentGatwaySelected );
                nameValuePairs.add(new BasicNameValuePair("Gateway", isPaymentGatwaySelected));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                nameValuePairs.add(new BasicNameValuePair("Discount", discountmain));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                nameValuePairs.add(new BasicNameValuePair("SubTotal", stsubtotal));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                // Balanced is sent with the same value as GrandTotal.
                nameValuePairs.add(new BasicNameValuePair("Balanced", grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Received", recieve));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                nameValuePairs.add(new BasicNameValuePair("CreateDate", defDate));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                // Only the day-first pattern dd/MM/yyyy is passed through FormatList.dateformat1
                // with target MM/dd/yyyy. Text typed under any other pattern is sent exactly as
                // entered. A null dateformat throws and lands in the generic Exception branch.
                if (dateformat.equals("dd/MM/yyyy")) {
                    nameValuePairs.add(new BasicNameValuePair("DueDate", FormatList.dateformat1("MM/dd/yyyy", dueDate.getText().toString().trim())));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("DueDate", dueDate.getText().toString().trim()));


                }
                if (dateformat.equals("dd/MM/yyyy")) {
                    nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim())));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", edpaydate.getText().toString().trim()));
                }
                nameValuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
                nameValuePairs.add(new BasicNameValuePair("SYMBOL", currencyvalue));
                nameValuePairs.add(new BasicNameValuePair("SQSyncId", ""));
                String invoiceproducts = "";
                // Exactly the first 30 slots are read, so Products must have at least 30 elements.
                // A shorter array throws and is handled by the generic Exception branch. Null
                // slots are skipped, and the rest are joined with no separator, so each entry has
                // to be complete on its own.
                for (int i = 0; i < 30; i++) {
                    if (Products[i] != null) {

                        invoiceproducts = invoiceproducts + Products[i];
                    }

                }
                nameValuePairs.add(new BasicNameValuePair("QuoteProducts", invoiceproducts));
                nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
                nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                nameValuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                nameValuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));
                // TO comes from arg0[1] and FROM from arg0[0], so the argument order differs from
                // the order of the fields here.
                nameValuePairs.add(new BasicNameValuePair("TO", arg0[1]));
                nameValuePairs.add(new BasicNameValuePair("FROM", arg0[0]));
                nameValuePairs.add(new BasicNameValuePair("CC", arg0[2]));
                nameValuePairs.add(new BasicNameValuePair("MSUBJECT", arg0[3]));
                nameValuePairs.add(new BasicNameValuePair("NOTES", arg0[4]));
                nameValuePairs.add(new BasicNameValuePair("Attachment1", ""));
                nameValuePairs.add(new BasicNameValuePair("Attachment2", ""));
                nameValuePairs.add(new BasicNameValuePair("Attachment3", ""));

                nameValuePairs.add(new BasicNameValuePair("FileName1",""));
                nameValuePairs.add(new BasicNameValuePair("FileName2", ""));
                nameValuePairs.add(new BasicNameValuePair("FileName3", ""));

                System.out.println(nameValuePairs);
                Log.e("pairs are going here","::::"+nameValuePairs);


                Log.e("Attachment1", "");
                Log.e("Attachment1", "");
                Log.e("Attachment2", "");
                Log.e("file1",""+"");
                Log.e("file2",""+"");
                Log.e("file3",""+"");

                // UrlEncodedFormEntity without a charset uses the HttpClient default encoding,
                // which is why UnsupportedEncodingException is caught separately below.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httppost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                // Every line of the reply body is kept, and each one gets a trailing newline
                // before it is parsed as JSON.
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line + "\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Each failure branch dismisses the dialog and calls cancel(true). Because the
                // task is cancelled, AsyncTask does not call onPostExecute, so the result returned
                // below is never handled. The exception text is then passed to mMail.
                proDialog.dismiss();
                this.cancel(true);
                mMail(String.valueOf(e));
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
                mMail(String.valueOf(e));

            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
                mMail(String.valueOf(e));
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                this.cancel(true);
                mMail(String.valueOf(e));

            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            Log.e("Result is", "result" + result);
            try {
                // The pending image data is cleared before the reply is parsed, so it is discarded
                // even when the reply turns out to be a failure or not JSON.
                finalimg = "";
                app.setStringimage(null);
                // A body that is not a JSON object throws JSONException and goes to the catch
                // below. In that case there is no toast and no navigation, and the connection
                // manager is shut down.
                JSONObject obj = new JSONObject(result);
                // success is compared as the string "200". Any other value skips every sync block
                // and goes straight to the retry toast.
                String successflag = obj.getString("success");
                System.out.println(successflag);
                if (successflag.equals("200")) {
                    System.out.println("yes");
                    // The blocks run in a fixed order: settings, customers, products, quotes,
                    // quote products, expenses. Each one needs its array to be present. A missing
                    // key throws, so the later blocks and the navigation to the list are skipped,
                    // while any updates already written stay in place.
                    JSONArray arr = obj.getJSONArray("SettingReturn");
                    int length = arr.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject b1 = arr.getJSONObject(i);
                        String Sexpdate = b1.getString("ExpDate");
                        // Stores the expiry date the server returned for this store.
                        Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, Sexpdate);
                        System.out.println("updateExpdate :" + updateExpdate);
                    }
                }
                if (successflag.equals("200")) {
                    System.out.println("yes");
                    JSONArray arr = obj.getJSONArray("CustomerReturn");
                    int length = arr.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject b1 = arr.getJSONObject(i);
                        String customerID = b1.getString("CustID");
                        String CustSyncID = b1.getString("CustSyncID");
                        // Marks each local record as synced with "I", using the server ID returned
                        // for that sync ID. The same pattern repeats for products, quotes, quote
                        // products and expenses.
                        Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncID, "I", customerID);
                        System.out.println("Email cust upResult :" + upResult);
                    }
                }
                if (successflag.equals("200")) {
                    System.out.println("yes");
                    JSONArray arr = obj.getJSONArray("ProductReturn");
                    int length = arr.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject b1 = arr.getJSONObject(i);
                        String ProductID = b1.getString("ProductID");
                        String ProdSyncID = b1.getString("ProdSyncID");
                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, ProdSyncID, "I", ProductID);
                        System.out.println("Email Prod upResult :" + upResult);
                    }
                }
                if (successflag.equals("200")) {
                    System.out.println("yes");
                    JSONArray arr = obj.getJSONArray("SalesQuoteReturn");
                    int length = arr.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject b1 = arr.getJSONObject(i);
                        String QuoteID = b1.getString("QuoteID");
                        String SQSyncID = b1.getString("SQSyncID");
                        Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, SQSyncID, "I", QuoteID);
                        System.out.println("Email Salesquotes upResult :" + upResult);
                    }
                }
                if (successflag.equals("200")) {
                    System.out.println("yes");
                    JSONArray arr = obj.getJSONArray("QuoteProductReturn");
                    int length = arr.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject b1 = arr.getJSONObject(i);
                        String QuoteProductID = b1.getString("QuoteProductID");
                        String QPSyncID = b1.getString("QPSyncID");
                        // Unlike the other sync updates, this call does not take the store ID.
                        Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QPSyncID, "I", QuoteProductID);
                        System.out.println("Email QuoteProducts upResult :" + upResult);
                    }
                }
                if (successflag.equals("200")) {
                    System.out.println("yes");
                    JSONArray arr = obj.getJSONArray("ExpenseReturn");
                    int length = arr.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject b1 = arr.getJSONObject(i);
                        String ExpenseID = b1.getString("ExpenseID");
                        String ExpenseSyncID = b1.getString("ExpenseSyncID");
                        Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, ExpenseSyncID, "I", ExpenseID);
                        System.out.println("Email Expensemaster upResult :" + upResult);
                    }
                }
                System.out.println(successflag);
                if (successflag.equals("200")) {
                    System.out.println("yes");
                    Toast.makeText(getBaseContext(), "Save Successfully", Toast.LENGTH_SHORT).show();

                    String message = getResources().getString(R.string.invoicemail) + " " + app.getUsermail();

                    // An SMS is sent only when check has been set to "Yes". Its default is "No".
                    if (check.equals("Yes")) {
                        sendSMS(mobno, message);


                    }
                    // When exp1 is "Expense", the expense and expid extras are passed on.
                    // Otherwise the extra "expense" is set to "abc". Both paths clear the task, so
                    // this screen does not stay on the back stack either way.
                    if (exp1.equals("Expense")) {
                        Intent intent = new Intent(context, Reccuring_list.class);
                        intent.putExtra("expense", expense);
                        intent.putExtra("expid", expid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    } else {
                        finish();
                        Intent intent = new Intent(context, Reccuring_list.class);
                        intent.putExtra("expense", "abc");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    }
                } else {
                    System.out.println("no");

                    // The client is shut down only on failure. A later run of the task creates a
                    // new DefaultHttpClient.
                    httpClient.getConnectionManager().shutdown();
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                mMail(String.valueOf(e));
                httpClient.getConnectionManager().shutdown();
            }

        }
    }
}

package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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

public class Invoice_List extends AppCompatActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        View.OnTouchListener {

    String userid, store, stage, quoteid, quoteno, subject;
    DataBaseHandler dataBaseHandler;
    String sqSyncId;
    ProgressDialog proDialog;
    Boolean b = true;
    String disAmount = "";
    String disType = "";
    App_Url appurl = App_Url.getInstance();
    String result;
    Context context = this;
    HttpClient httpClient;
    MyApp app = MyApp.getInstance();
    String custId = "";
    String emailId = "";
    String storeNm = "";
    String phoneNo = "";
    String Url = "";
    String street = "";
    String city = "";
    String state = "";
    String country = "";
    String zipCode = "";

    String taxName = "";
    String taxAmntPer = "";
    String companyName = "";
    String cEmail1 = "";
    String cPhoneNo = "";
    String billAdd = "";
    String billCity = "";
    String billState = "";
    String billZip = "";
    String billCountry = "";
    String shipAdd = "";
    String shipCity = "";
    String shipState = "";
    String shipZip = "";
    String shipCountry = "";
    String saleTaxAmnt = "";
    String CCustSyncId;
    String term, discription, csubtotal, grandtotal, discountmain,
            shiptotal,paybalance,payrecived;

    String gateway;
    String createDate;
    String dueDate;
    String check = "No", mobno;
    String currencyValue;
    String salesOrderDate;
    String ponumber;
    String finalproduct, taxservice,finalservice,paymentxml,finalimg,finalcustom;


    String firstFileString, secondFileString, thirdFileString, firstFileName, secondFileName, thirdFileName;


    /**
     * Sends the invoice by email: posts every field of this activity plus the five params to the
     * invoice-detail URL, then marks the returned records as synced. params must hold at least
     * five entries in this order: FROM, TO, CC, mail subject, notes, or doInBackground throws
     * before the request is sent.
     */
    class QuoteMailTaskmul extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // A new client is created for each run and stored in the field, replacing any client
            // from an earlier send.
            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getInvoicedetail());

            try {
                // The capacity of 3 is only an initial size; the list grows to hold all the pairs
                // added below.
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
                pairs.add(new BasicNameValuePair("Action", "EMAIL"));
                pairs.add(new BasicNameValuePair("QuoteID", quoteid));
                pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("UserID", userid));
                pairs.add(new BasicNameValuePair("Subject", subject));
                pairs.add(new BasicNameValuePair("Stage", stage));
                pairs.add(new BasicNameValuePair("StoreName", storeNm));
                pairs.add(new BasicNameValuePair("StoreEmail", emailId));
                pairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                pairs.add(new BasicNameValuePair("WebURL", Url));
                pairs.add(new BasicNameValuePair("StoreAddress", street));
                pairs.add(new BasicNameValuePair("StoreState", state));
                pairs.add(new BasicNameValuePair("StoreCity", city));
                pairs.add(new BasicNameValuePair("StoreCountry", country));
                pairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
                pairs.add(new BasicNameValuePair("CustId", custId));
                pairs.add(new BasicNameValuePair("CustName", companyName));
                pairs.add(new BasicNameValuePair("CustEmail", cEmail1));
                pairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
                pairs.add(new BasicNameValuePair("BillingAddress", billAdd));
                pairs.add(new BasicNameValuePair("BillingCity", billCity));
                pairs.add(new BasicNameValuePair("BillingState", billState));
                pairs.add(new BasicNameValuePair("BillingZipCode", billZip));
                pairs.add(new BasicNameValuePair("BillingCountry", billCountry));
                pairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
                pairs.add(new BasicNameValuePair("ShippingCity", shipCity));
                pairs.add(new BasicNameValuePair("ShippingState", shipState));
                pairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
                pairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
                pairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
                pairs.add(new BasicNameValuePair("Terms", term));
                pairs.add(new BasicNameValuePair("Description", discription));
                pairs.add(new BasicNameValuePair("SubTotal", csubtotal));
                pairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                pairs.add(new BasicNameValuePair("Discount", discountmain));
                pairs.add(new BasicNameValuePair("DiscountAmount", disAmount));
                pairs.add(new BasicNameValuePair("DiscountType", disType));
                pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                pairs.add(new BasicNameValuePair("Balanced", paybalance));
                pairs.add(new BasicNameValuePair("Received", payrecived));
                pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                pairs.add(new BasicNameValuePair("CreateDate", createDate));
                pairs.add(new BasicNameValuePair("Gateway",gateway));
                pairs.add(new BasicNameValuePair("DueDate", dueDate));
                pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                pairs.add(new BasicNameValuePair("PaymentTerms", discription));
                pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                pairs.add(new BasicNameValuePair("PONumber", ponumber));
                pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));

                pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
                pairs.add(new BasicNameValuePair("TaxXML", taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                pairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML", finalimg));

                // TO is read from params[1] and FROM from params[0], so callers must pass the
                // sender first.
                pairs.add(new BasicNameValuePair("TO", params[1]));
                pairs.add(new BasicNameValuePair("FROM", params[0]));
                pairs.add(new BasicNameValuePair("CC", params[2]));
                pairs.add(new BasicNameValuePair("MSUBJECT", params[3]));
                pairs.add(new BasicNameValuePair("NOTES", params[4]));

                pairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                pairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                pairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                pairs.add(new BasicNameValuePair("FileName1", firstFileName));
                pairs.add(new BasicNameValuePair("FileName2", secondFileName));
                pairs.add(new BasicNameValuePair("FileName3", thirdFileName));
                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));


                System.out.print("Pairs Print " + pairs);
                Log.e("pairs are", "pairs" + appurl.getInvoicedetail() + "URL" + pairs);
                // Form values are encoded as UTF-8 so accented text in names, addresses and notes
                // reaches the server intact.
                httppost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

                HttpResponse response = httpClient.execute(httppost);
                System.out.println("update" + response);
                // The reply is read with the platform default charset and each line is rejoined
                // with "\n", so result always ends with a newline when the body is not empty.
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line).append("\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
                // doInBackground runs off the main thread; the dialog is dismissed again in
                // onPostExecute, so the call here is not the only one.
                proDialog.dismiss();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                // After cancel(true) onPostExecute is not called, so a failed send leaves no
                // success or retry toast; onCancelled is not overridden here.
                cancel(true);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            // result is a field, so on failure this returns whatever an earlier run left in it, or
            // null on the first run.
            return result;

        }

        protected void onProgressUpdate(Integer... progress) {
        }

        protected void onPostExecute(String result1) {
            proDialog.dismiss();
            System.out.println("on post" + result1);
            try {
                // The XML payloads are cleared before parsing, so they are emptied even when the
                // server reply is unusable and must be rebuilt before any retry.
                finalimg = "";
                finalproduct = "";
                 paymentxml = "";
                 finalservice = "";
                 taxservice = "";

                // A null or non-JSON result (left by a failed request or cancel) throws
                // JSONException here, so none of the sync updates run and no toast is shown.
                JSONObject jsonRootObject = new JSONObject(result1);
                // The server signals success with the string "200" in "success"; every other value
                // falls through to the retry toast at the end.
                String success12 = jsonRootObject.getString("success");
                System.out.println(success12);
                Boolean upResult;
                // Each block below needs its array key in the reply; getJSONArray throws if the
                // key is missing, which skips all later blocks and the success toast, while
                // updates already made stay applied.
                if (success12.equals("200")) {

                    System.out.println("yes");
                        JSONArray jsonArrayData = jsonRootObject.getJSONArray("SettingReturn");
                    int sizeData1 = jsonArrayData.length();
                    for (int i = 0; i < sizeData1; i++) {
                        JSONObject rssObjData = jsonArrayData.getJSONObject(i);
                        String expDate = rssObjData.getString("ExpDate");

                        // Every SettingReturn entry writes its ExpDate for the same store, so with
                        // several entries the last one wins.
                        Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, expDate);

                        System.out.println("updateExpdate :" + updateExpdate);

                    }}

                if (success12.equals("200")) {

                    System.out.println("yes");
                    JSONArray jsonArrayData = jsonRootObject
                            .getJSONArray("CustomerReturn");
                    int sizeData1 = jsonArrayData.length();
                    for (int i = 0; i < sizeData1; i++) {
                        JSONObject rssObjData = jsonArrayData.getJSONObject(i);
                        String custId = rssObjData.getString("CustID");
                        String custsyncId = rssObjData.getString("CustSyncID");

                        // "I" is the sync status set on every record the server returned; the
                        // returned CustID replaces the local one for that CustSyncID.
                        upResult = dataBaseHandler.UpdateCustSyncStatus(store,
                                custsyncId, "I", custId);

                        System.out.println("Email cust upResult :" + upResult);

                    }
                }

                if (success12.equals("200")) {

                    System.out.println("yes");
                    JSONArray jsonArrayData = jsonRootObject
                            .getJSONArray("ProductReturn");
                    int sizeData1 = jsonArrayData.length();
                    for (int i = 0; i < sizeData1; i++) {
                        JSONObject rssObjData = jsonArrayData.getJSONObject(i);
                        String prodId = rssObjData.getString("ProductID");
                        String prodsyncId = rssObjData.getString("ProdSyncID");

                        upResult = dataBaseHandler.UpdateProdSyncStatus(store,
                                prodsyncId, "I", prodId);

                        System.out.println("Email Prod upResult :" + upResult);

                    }
                }
                if (success12.equals("200")) {

                    System.out.println("yes");
                    JSONArray jsonArrayData = jsonRootObject
                            .getJSONArray("SalesQuoteReturn");
                    int sizeData1 = jsonArrayData.length();
                    for (int i = 0; i < sizeData1; i++) {
                        JSONObject rssObjData = jsonArrayData.getJSONObject(i);
                        String quoteId = rssObjData.getString("QuoteID");
                        String sqsyncId = rssObjData.getString("SQSyncID");

                        upResult = dataBaseHandler.UpdateSQSyncStatus(store,
                                sqsyncId, "I", quoteId);

                        System.out.println("Email Salesquotes upResult :" + upResult);

                    }
                }
                if (success12.equals("200")) {

                    System.out.println("yes");
                    JSONArray jsonArrayData = jsonRootObject
                            .getJSONArray("QuoteProductReturn");
                    int sizeData1 = jsonArrayData.length();
                    for (int i = 0; i < sizeData1; i++) {
                        JSONObject rssObjData = jsonArrayData.getJSONObject(i);
                        String quoteProdId = rssObjData.getString("QuoteProductID");
                        String qpsyncId = rssObjData.getString("QPSyncID");

                        // Unlike the other updates, this one is not scoped to store; quote
                        // products are matched by QPSyncID alone.
                        upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(
                                qpsyncId, "I", quoteProdId);

                        System.out.println("Email QuoteProducts upResult :" + upResult);

                    }
                }

                if (success12.equals("200")) {

                    System.out.println("yes");
                    JSONArray jsonArrayData = jsonRootObject
                            .getJSONArray("ExpenseReturn");
                    int sizeData1 = jsonArrayData.length();
                    for (int i = 0; i < sizeData1; i++) {
                        JSONObject expenseObj = jsonArrayData.getJSONObject(i);
                        String expenseID = expenseObj.getString("ExpenseID");
                        String expSyncID = expenseObj.getString("ExpenseSyncID");

                        upResult = dataBaseHandler.UpdateExpSyncStatus(store,
                                expSyncID, "I", expenseID);

                        System.out.println("Email Expensemaster upResult :" + upResult);

                    }
                }
                if (success12.equals("200")) {

                    System.out.println("yes");
                    JSONArray jsonArrayData = jsonRootObject
                            .getJSONArray("PaymentReturn");
                    int sizeData1 = jsonArrayData.length();
                    for (int i = 0; i < sizeData1; i++) {
                        JSONObject rssObjData = jsonArrayData.getJSONObject(i);
                        // Payment rows are keyed by OrderPaymentID and SOPSyncId from the reply.
                        String soProdId = rssObjData.getString("OrderPaymentID");
                        String splsyncId = rssObjData.getString("SOPSyncId");

                        upResult = dataBaseHandler.UpdatePaymentSyncStatus(store,
                                splsyncId, "I", soProdId);

                        System.out.println("Email SalesOrderPayments upResult :" + upResult);

                    }
                }


                if (success12.equals("200")) {
                    System.out.println("yes");


                    Toast.makeText(getBaseContext(), R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();

                    // The message appends the user mail from MyApp after a space, e.g. the
                    // invoicemail text followed by " " and the user's address.
                    String msg=getResources().getString(R.string.invoicemail)+" "+app.getUsermail();
                    // The SMS goes out only when check equals "Yes"; it defaults to "No", and
                    // mobno must be set by then.
                    if (check.equals("Yes")){
                        sendSMS(mobno,msg);
                    }

                } else {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                // The dialog is already dismissed at the top of this method; this second call
                // covers the parse failure path.
                proDialog.dismiss();
                e.printStackTrace();
            }

        }
    }


}

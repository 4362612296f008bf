package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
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

/**
 * Fragment that mails an invoice through the server and then records the server-assigned IDs in
 * the local database. The fields below hold the invoice, store and customer data that the tasks
 * send, and most of them are filled before a task runs.
 */
public class InvoicePartialFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    String quoteid, store, userid, storeNm = "", gstNumber = "", quoteno, subject, stage, companyName = "", cPhoneNo = "", dueDate, salesOrderDate, ponumber, cEmail1 = "", currencyValue,
            createDate, term, discription, csubtotal, grandtotal, discountmain, shiptotal, paybalance, payrecived, gateway, custId = "", CCustSyncId, sqSyncId, mobno;
    String disAmount = "", disType = "", check = "No";
    String getinvNext, phoneNo = "";
    DataBaseHandler dataBaseHandler;
    HttpClient httpClient;
    String result;
    String finalproduct, taxservice, finalcustom, paymentxml, finalimg, finalservice;
    ProgressDialog proDialog;
    Boolean b = true;
    App_Url appurl = App_Url.getInstance();
    MyApp app = MyApp.getInstance();

    String custTax = "", emailId = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "", taxName = "",
            taxAmntPer = "", compmailid, billAdd = "", shipAdd = "", billCity = "", billState = "",
            billCountry = "", shipCity = "", shipState = "", shipCountry = "", billZip = "", shipZip = "", saleTaxAmnt = "";
    String paramvar, firstFileName, secondFileName, thirdFileName, firstFileString, secondFileString, thirdFileString;

    /**
     * Background task that posts the whole invoice with Action EMAIL and then applies the sync
     * results returned by the server. Because it reads and clears fragment fields, only one run
     * should be active at a time.
     */
    class QuoteMailTaskmul extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // A new dialog replaces the shared field each time a task starts. A task that
            // dismisses later closes whichever dialog was created last.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be dismissed by the user, so it stays up until the task dismisses
            // it, whether it succeeds or fails.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {

            httpClient = new DefaultHttpClient();
            HttpPost postMethod = new HttpPost(
                    appurl.getInvoicedetail());

            try {
                // The 3 is only an initial capacity, and the list grows to hold all the pairs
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
                pairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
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
                pairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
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
                pairs.add(new BasicNameValuePair("DiscountValue", disAmount));
                pairs.add(new BasicNameValuePair("DiscountType", disType));
                pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                pairs.add(new BasicNameValuePair("Balanced", paybalance));
                pairs.add(new BasicNameValuePair("Received", payrecived));
                pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                pairs.add(new BasicNameValuePair("CreateDate", createDate));
                pairs.add(new BasicNameValuePair("Gateway", gateway));
                pairs.add(new BasicNameValuePair("DueDate", dueDate));
                // The sales order status is always sent as "N" from this screen.
                pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                // PaymentTerms carries the same value as Description.
                pairs.add(new BasicNameValuePair("PaymentTerms", discription));
                pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                pairs.add(new BasicNameValuePair("PONumber", ponumber));
                pairs.add(new BasicNameValuePair("SQSyncId",sqSyncId));

                pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
                pairs.add(new BasicNameValuePair("TaxXML", taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                pairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML", finalimg));

                // param: FROM, TO, CC, subject, notes
                pairs.add(new BasicNameValuePair("TO", param[1]));
                pairs.add(new BasicNameValuePair("FROM", param[0]));
                pairs.add(new BasicNameValuePair("CC", param[2]));
                pairs.add(new BasicNameValuePair("MSUBJECT", param[3]));
                pairs.add(new BasicNameValuePair("NOTES", param[4]));
                pairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                pairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                pairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                pairs.add(new BasicNameValuePair("FileName1", firstFileName));
                pairs.add(new BasicNameValuePair("FileName2", secondFileName));
                pairs.add(new BasicNameValuePair("FileName3", thirdFileName));
                // The language code comes from resources, so the server receives the code that
                // matches the active locale.
                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                pairs.add(new BasicNameValuePair("InvNextNumber", getinvNext));
                pairs.add(new BasicNameValuePair("CompanyID", compmailid));

                System.out.print("Pairs Print " + pairs);

                Log.e("pairs are", "pairs" + appurl.getInvoicedetail() + "URL" + pairs);
                // The form body is encoded as UTF-8, so non-ASCII names and addresses arrive
                // intact.
                postMethod.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

                HttpResponse response1 = httpClient.execute(postMethod);
                System.out.println("update" + response1);

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response1.getEntity().getContent()));

                String line;

                StringBuilder builder = new StringBuilder();

                // Every line, including the last, gets a trailing newline. The JSON parser ignores
                // this whitespace.
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }
                reader.close();
                result = builder.toString();

                System.out.println(result);

                // On success the dialog is dismissed here and again in onPostExecute. Dismissing a
                // dialog that is already closed has no effect.
                proDialog.dismiss();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                // Cancelling from doInBackground means AsyncTask calls onCancelled instead of
                // onPostExecute. A failed send therefore shows no toast, and no local sync status
                // is updated.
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
            // This returns the shared field, not a local value. If this run failed before
            // assigning it, the value left from an earlier run is returned.
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);
            // The XML payloads are cleared before parsing, so they are reset even when the
            // response turns out not to be valid JSON. They must be rebuilt before the next send.
            try {
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";
                // A null or non-JSON result throws JSONException here. The catch at the bottom
                // then skips every update and both toasts.
                JSONObject json = new JSONObject(result);
                String res = json.getString("success");
                System.out.println(res);

                // The success code is compared as the string "200", not as a number. Every block
                // below repeats the same check, so a non-200 response skips all of them and only
                // the final else shows a message.
                if (res.equals("200")) {
                    System.out.println("yes");

                    // Each getJSONArray throws if its key is missing. The blocks then stop at the
                    // first absent array, in this order: settings, customers, products, quotes,
                    // quote products, expenses, payments. The success toast and SMS run only if
                    // all seven arrays are present.
                    JSONArray jsonArray = json.getJSONArray("SettingReturn");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String expdate = jsonObject.getString("ExpDate");

                        // Each settings entry writes its expiry date for the current store. With
                        // several entries, the last one wins.
                        Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, expdate);
                        System.out.println("updateExpdate :" + updateExpdate);
                    }
                }
                if (res.equals("200")) {
                    System.out.println("yes");

                    JSONArray jsonArray = json.getJSONArray("CustomerReturn");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String CustID = jsonObject.getString("CustID");
                        String CustSyncID = jsonObject.getString("CustSyncID");

                        // Every returned record is marked with status "I" and stored against the
                        // server ID, matched by the local sync ID. An empty array leaves the local
                        // rows unchanged.
                        Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncID, "I", CustID);
                        System.out.println("Email cust upResult :" + upResult);
                    }
                }
                if (res.equals("200")) {
                    System.out.println("yes");

                    JSONArray jsonArray = json.getJSONArray("ProductReturn");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String PrdID = jsonObject.getString("ProductID");
                        String PrdSyncID = jsonObject.getString("ProdSyncID");
                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, PrdSyncID, "I", PrdID);
                        System.out.println("Email Prod upResult :" + upResult);
                    }
                }
                if (res.equals("200")) {
                    System.out.println("yes");

                    JSONArray jsonArray = json.getJSONArray("SalesQuoteReturn");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String SQID = jsonObject.getString("QuoteID");
                        String SQSyncID = jsonObject.getString("SQSyncID");
                        Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, SQSyncID, "I", SQID);
                        System.out.println("Email Salesquotes upResult :" + upResult);
                    }
                }
                if (res.equals("200")) {
                    System.out.println("yes");

                    JSONArray jsonArray = json.getJSONArray("QuoteProductReturn");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String OPID = jsonObject.getString("QuoteProductID");
                        String SQPSyncID = jsonObject.getString("QPSyncID");
                        // Unlike the other updates, quote products are matched by sync ID alone,
                        // without the store.
                        Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(SQPSyncID, "I", OPID);
                        System.out.println("Email QuoteProducts upResult :" + upResult);
                    }
                }
                if (res.equals("200")) {
                    System.out.println("yes");

                    JSONArray jsonArray = json.getJSONArray("ExpenseReturn");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String Expenseid = jsonObject.getString("ExpenseID");
                        String Expsyncid = jsonObject.getString("ExpenseSyncID");
                        Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, Expsyncid, "I", Expenseid);
                        System.out.println("Email Expensemaster upResult :" + upResult);
                    }
                }
                if (res.equals("200")) {
                    System.out.println("yes");

                    JSONArray jsonArray = json.getJSONArray("PaymentReturn");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String OPayID = jsonObject.getString("OrderPaymentID");
                        String OPSyncID = jsonObject.getString("SOPSyncId");
                        Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, OPSyncID, "I", OPayID);
                        System.out.println("Email SalesOrderPayments upResult :" + upResult);
                    }
                }
                if (res.equals("200")) {
                    System.out.println("yes");

                    Toast.makeText(getActivity(), R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();

                    String msg = getResources().getString(R.string.invoicemail) + " " + app.getUsermail();
                    // An SMS goes out only when check is exactly "Yes". It defaults to "No", so
                    // nothing is sent unless the flag was set elsewhere.
                    if (check.equals("Yes")) {
                        sendSMS(mobno, msg);
                    }
                } else {
                    System.out.println("no");

                    Toast.makeText(getActivity(),
                            R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

        }

    }

    /**
     * Task that only records the third parameter and performs no network work. The caller must
     * pass at least three strings.
     */
    class Task6 extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.InvoiceDetails);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            paramvar = param[2];
            // This returns the shared result from whichever request last completed, unchanged.
            return result;
        }
    }

}

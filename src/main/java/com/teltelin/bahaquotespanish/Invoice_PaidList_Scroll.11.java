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

public class Invoice_PaidList_Scroll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        View.OnTouchListener {

    DataBaseHandler dataBaseHandler;
    String userid, CCustSyncId, discription, csubtotal, grandtotal, discountmain,
            shiptotal, term, quoteno, stage, subject, mobno, quoteid, store,sqSyncId,gateway, ponumber, createDate;
    String disAmount = "", disType = "";
    String  salesOrderDate, dueDate, paybalance, payrecived, taxservice,taxName = "", taxAmntPer = "",
            saleTaxAmnt = "", currencyValue,finalimg,paymentxml,finalcustom,finalservice,finalproduct;
    String result;
    ProgressDialog proDialog;
    HttpClient httpClient;
    String firstFileName, secondFileName, thirdFileName, firstFileString, secondFileString, thirdFileString;

    String check = "No";
    Boolean b = true;

    App_Url appurl = App_Url.getInstance();
    MyApp app = MyApp.getInstance();

    String custId = "", companyName = "", emailId = "", city = "", state = "", country = "", storeNm = "", gstNumber = "",
            phoneNo = "", zipCode = "", Url = "", cEmail1 = "", cPhoneNo = "", billAdd = "", billCity = "", billState = "",
            billCountry = "", shipAdd = "", shipCity = "", shipState = "", shipCountry = "",billZip = "",shipZip = "",street="";

    /**
     * Posts the invoice data to the server for e-mailing, then updates the
     * local database from the reply.
     */
    class QuoteMailTaskmul extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be dismissed by the user. It stays up until the task closes it,
            // either on success or in one of the catch blocks.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            // A new client is built for every run, and the shared httpClient field is replaced
            // each time the task executes.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getInvoicedetail());

            try {
                // The capacity of 3 is only a starting size. The list grows to hold every pair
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
                pairs.add(new BasicNameValuePair("CreateDate",createDate));
                pairs.add(new BasicNameValuePair("Gateway",gateway));
                pairs.add(new BasicNameValuePair("DueDate",dueDate));
                // The sales order status is always sent as "N" from this screen.
                pairs.add(new BasicNameValuePair("SalesOrderStatus","N"));
                pairs.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
                // PaymentTerms carries the same value as Description. Both read from discription.
                pairs.add(new BasicNameValuePair("PaymentTerms",discription));
                pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                pairs.add(new BasicNameValuePair("PONumber", ponumber));
                pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
                pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
                pairs.add(new BasicNameValuePair("TaxXML", taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                pairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML", finalimg));
                // params must hold at least five entries, in this order: 0 = sender (FROM), 1 =
                // recipient (TO), 2 = CC, 3 = mail subject, 4 = notes. Fewer entries throw
                // ArrayIndexOutOfBoundsException, which the generic catch below turns into a
                // cancelled task.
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
                // The language code comes from the app's localized resources, so the server
                // receives the code for the current locale.
                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));

                System.out.print("Pairs Print " + pairs);
                Log.e("pairs are", "pairs" + appurl.getInvoicedetail() + "URL" + pairs);
                // The form is encoded as UTF-8 so that non-ASCII text in names, addresses and
                // notes reaches the server intact.
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                String line;
                // readLine strips line terminators, so each line gets "\n" appended again. The
                // body therefore always ends with a newline when it is not empty.
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
                proDialog.dismiss();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                // Cancelling here means AsyncTask will call onCancelled instead of onPostExecute.
                // A network or encoding failure shows no toast and leaves the product, image,
                // payment, service and tax payloads unchanged.
                this.cancel(true);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
            } catch (Exception e) {
                // Any other exception is handled the same way as the I/O failures above: the
                // dialog is dismissed and the task is cancelled.
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                this.cancel(true);
            }
            // On success this returns the full response body. The same text is also stored in the
            // result field.
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);
            try {
                // The payload fields are cleared before the response is parsed. They end up empty
                // even if the JSON is malformed or success is not "200".
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";
                // Getting query execution status and status message
                // from response
                JSONObject jsonObject = new JSONObject(result);
                String success = jsonObject.getString("success");
                System.out.println(success);
                /**
                 * Get all Settings after Email...
                 */
                if (success.equals("200")) {
                    System.out.println("yes");
                    // getJSONArray throws if the key is missing. One missing array aborts all
                    // later blocks, including the success toast and the SMS, while earlier updates
                    // stay applied.
                    JSONArray jArrayeme = jsonObject.getJSONArray("SettingReturn");
                    int count2 = jArrayeme.length();
                    for (int k = 0; k < count2; k++) {
                        JSONObject jsonObjb = jArrayeme.getJSONObject(k);
                        String expdate = jsonObjb.getString("ExpDate");
                        // Each settings entry overwrites the expiry date for the current store.
                        // With several entries, the last one wins.
                        Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, expdate);
                        System.out.println("updateExpdate :" + updateExpdate);
                    }
                }
                /**
                 * Get all CustomerReturn after Email...
                 */
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArrayem2 = jsonObject.getJSONArray("CustomerReturn");
                    int count2 = jArrayem2.length();
                    for (int k = 0; k < count2; k++) {
                        JSONObject jsonObjb = jArrayem2.getJSONObject(k);
                        String custid = jsonObjb.getString("CustID");
                        String custsyncid = jsonObjb.getString("CustSyncID");
                        // Each returned customer is marked with status "I" locally, keyed by its
                        // sync id and linked to the server-assigned CustID.
                        Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, custsyncid, "I", custid);
                        System.out.println("Email cust upResult :" + upResult);
                    }
                }
                /**
                 * Get all ProductReturn after Email...
                 */
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArrayem3 = jsonObject.getJSONArray("ProductReturn");
                    int count2 = jArrayem3.length();
                    for (int k = 0; k < count2; k++) {
                        JSONObject jsonObjb = jArrayem3.getJSONObject(k);
                        String prodtid = jsonObjb.getString("ProductID");
                        String prodsyncid = jsonObjb.getString("ProdSyncID");
                        // Products follow the same pattern: the sync id finds the local row,
                        // status becomes "I", and the server ProductID is stored.
                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, prodsyncid, "I", prodtid);
                        System.out.println("Email Prod upResult :" + upResult);
                    }
                }
                /**
                 * Get all SalesQuoteReturns after Email...
                 */
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArrayem7 = jsonObject.getJSONArray("SalesQuoteReturn");
                    int count2 = jArrayem7.length();
                    for (int k = 0; k < count2; k++) {
                        JSONObject jsonObjb = jArrayem7.getJSONObject(k);
                        String sqid = jsonObjb.getString("QuoteID");
                        String sqsyncid = jsonObjb.getString("SQSyncID");
                        // The sales quote rows returned by the server are marked "I" and receive
                        // the server QuoteID.
                        Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, sqsyncid, "I", sqid);
                        System.out.println("Email Salesquotes upResult :" + upResult);
                    }
                }
                /**
                 * Get all QuoteProductReturn after Email...
                 */
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArrayem8 = jsonObject.getJSONArray("QuoteProductReturn");
                    int count2 = jArrayem8.length();
                    for (int k = 0; k < count2; k++) {
                        JSONObject jsonObjb = jArrayem8.getJSONObject(k);
                        String quotepid = jsonObjb.getString("QuoteProductID");
                        String qpsyncid = jsonObjb.getString("QPSyncID");
                        // Unlike the other updates, quote product rows are matched without the
                        // store id, by QPSyncID alone.
                        Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(qpsyncid, "I", quotepid);
                        System.out.println("Email QuoteProducts upResult :" + upResult);
                    }
                }
                /**
                 * Get all ExpenseMasterReturn after Email...
                 */
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArrayem4 = jsonObject.getJSONArray("ExpenseReturn");
                    int count2 = jArrayem4.length();
                    for (int k = 0; k < count2; k++) {
                        JSONObject jsonObjb = jArrayem4.getJSONObject(k);
                        String expid = jsonObjb.getString("ExpenseID");
                        String expsyncid = jsonObjb.getString("ExpenseSyncID");
                        // Expense rows are marked "I" and linked to the server ExpenseID.
                        Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, expsyncid, "I", expid);
                        System.out.println("Email Expensemaster upResult :" + upResult);
                    }
                }
                /**
                 * Get all PaymentMasterReturn after Email...
                 */
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArrayem5 = jsonObject.getJSONArray("PaymentReturn");
                    int count2 = jArrayem5.length();
                    for (int k = 0; k < count2; k++) {
                        JSONObject jsonObjb = jArrayem5.getJSONObject(k);
                        String payid = jsonObjb.getString("OrderPaymentID");
                        // The sync id key here is "SOPSyncId", with lowercase "d", while the other
                        // arrays use "ID". The lookup is case-sensitive.
                        String paysyncid = jsonObjb.getString("SOPSyncId");
                        // Payment rows are marked "I" and linked to the server OrderPaymentID.
                        Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, paysyncid, "I", payid);
                        System.out.println("Email SalesOrderPayments upResult :" + upResult);
                    }
                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    // The user is told the mail succeeded only after all seven arrays were read
                    // and applied without a JSON error.
                    Toast.makeText(getActivity(), R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
                    // The SMS text is the localized invoicemail string followed by the current
                    // user's e-mail address.
                    String mess = getResources().getString(R.string.invoicemail) + " " + app.getUsermail();
                    // The SMS is sent only when check was set to exactly "Yes". The default "No"
                    // skips it.
                    if (check.equals("Yes")) {
                        sendSMS(mobno, mess);
                    }
                } else {
                    System.out.println("no");
                    // This branch runs for any parsed success value other than "200". Malformed
                    // JSON goes to the catch instead and shows nothing.
                    Toast.makeText(getActivity(), R.string.TryAgainLater,Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
}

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

/**
 * Invoice list activity. Holds the invoice state fields and the background task that sends an
 * invoice by mail and then updates the local sync status from the server reply.
 */
public class Invoice_List extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, View.OnTouchListener {

    String result, finalimg, finalcustom, finalservice, taxservice,
            finalproduct, paymentxml;

    String disAmount = "";
    String disType = "";
    ProgressDialog proDialog;
    DataBaseHandler dataBaseHandler;
    Context context = this;
    MyApp app = MyApp.getInstance();
    App_Url appurl = App_Url.getInstance();
    String custId ="", quoteid, quoteno, store, userid, subject, stage, csubtotal, grandtotal, discountmain, shiptotal, paybalance, payrecived, discription, currencyValue;

    HttpClient httpClient;

    String CCustSyncId, term, sqSyncId;

    String gateway, dueDate, salesOrderDate, ponumber, createDate;

    String getcuscheck;
    String getcusvalue;

    String getDebitAmount = "";


    String firstFileName, secondFileName, thirdFileName, firstFileString, secondFileString, thirdFileString;

    Boolean b = true;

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

    String lang, check = "No", mobno;


    /**
     * Sends the current invoice by mail on a background thread, then marks the returned customer,
     * product, quote, quote-product, expense and payment records as synced ("I") in the local
     * database. All request data is read from the activity's fields, so those must be filled
     * before execute() is called.
     */
    class QuoteMailTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // Show a blocking progress dialog while the mail is sent
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog is not cancelable, so the user stays blocked until it is dismissed on
            // success, in a catch block, or in onPostExecute.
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

            // A new client is built on every run and stored in the activity field, replacing any
            // earlier one.
            httpClient = new DefaultHttpClient();
            final HttpPost httPost;

                // Pick the endpoint matching the current language
                if (lang != null) {
                    if (lang.equals("es")) {
                        httPost = new HttpPost(appurl.getInvoicedetail_es());
                    } else if (lang.equals("zh")) {
                        httPost = new HttpPost(appurl.getInvoicedetail_chi());
                    } else if (lang.equals("fr")) {
                        httPost = new HttpPost(appurl.getInvoicedetail_fr());
                    } else if (lang.equals("de")) {
                        httPost = new HttpPost(appurl.getInvoicedetail_de());
                    } else if (lang.equals("ru")) {
                        httPost = new HttpPost(appurl.getInvoicedetail_ru());
                    } else if (lang.equals("it")) {
                        httPost = new HttpPost(appurl.getInvoicedetail_it());
                    } else {
                        httPost = new HttpPost(appurl.getInvoicedetail());
                    }
                } else {
                    httPost = new HttpPost(appurl.getInvoicedetail());
                }


            try {
                // The capacity of 3 is only the starting size; the list grows to hold all of the
                // pairs added below.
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
                pairs.add(new BasicNameValuePair("DiscountAmount",disAmount));
                pairs.add(new BasicNameValuePair("DiscountType",disType));
                pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                pairs.add(new BasicNameValuePair("Balanced", paybalance));
                pairs.add(new BasicNameValuePair("Received", payrecived));
                pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                pairs.add(new BasicNameValuePair("CreateDate", createDate));
                pairs.add(new BasicNameValuePair("Gateway", gateway));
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

                // execute() must be passed at least five strings in the order FROM, TO, CC, mail
                // subject, notes. With fewer, the index access throws, the generic catch handles
                // it, and the task is cancelled.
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

                pairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                pairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));

                pairs.add(new BasicNameValuePair("DebitAmount",getDebitAmount));
                // The language code sent to the server comes from the app's resources, not from
                // lang, so it can differ from the endpoint chosen above.
                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));


                // This log line always prints the default endpoint, even when a language-specific
                // one was used.
                Log.e("pairs are", "pairs" + appurl.getInvoicedetail() + "URL" + pairs);

                //http post request
                httPost.setEntity(new UrlEncodedFormEntity
                        (pairs, "utf-8"));


                HttpResponse response = httpClient.execute(httPost);
                System.out.println("update" + response);
                // The body is read with the platform default charset, and each line gets "\n"
                // appended, so the result always ends in a newline unless the body is empty.
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line + "\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
                proDialog.dismiss();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e));
                cancel(true);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e));
                cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e));
                cancel(true);
            } catch (Exception e) {

                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                mMail(String.valueOf(e));
                cancel(true);
            }
            // On success this is the fresh reply. The value comes from the activity field, not a
            // local variable, so it outlives this run.
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String results) {
            // The dialog may already have been dismissed in doInBackground. It is dismissed again
            // here to cover every path that reaches this method.
            proDialog.dismiss();
            System.out.println("on post" + results);
            try {

                // The large XML payloads are cleared before the reply is parsed, so they are
                // emptied even if parsing fails or the server reports failure. Any later send
                // needs them rebuilt first.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";

                // An unparsable reply or a missing "success" key throws JSONException. That skips
                // every update below and the result toast, and is reported through mMail.
                JSONObject obj = new JSONObject(results);
                String successResult = obj.getString("success");
                System.out.println(successResult);
                // Success is a string comparison with "200", not a numeric status. Each block
                // below runs only on success.
                if (successResult.equals("200")) {
                    System.out.println("yes");

                    // The arrays are processed in a fixed order. If any key is missing,
                    // getJSONArray throws, the local updates already made are kept, and all later
                    // arrays and the success toast are skipped. An empty array simply updates
                    // nothing.
                    JSONArray memberResults = obj.getJSONArray("SettingReturn");
                    int length = memberResults.length();
                    for (int i = 0; i <length ; i++) {
                        JSONObject managerObj = memberResults.getJSONObject(i);
                        String ExpDate = managerObj.getString("ExpDate");

                        // Stores the server's expiry date for this store's settings, one update
                        // per returned entry.
                        Boolean updateExpdate = dataBaseHandler
                                .UpdateSettExpDate(store, ExpDate);
                        System.out.println("updateExpdate :" + updateExpdate);
                    }
                }

                if (successResult.equals("200")) {

                        System.out.println("yes");
                        JSONArray memberResults = obj.getJSONArray("CustomerReturn");
                        int length = memberResults.length();

                        for (int i = 0; i < length; i++) {
                            JSONObject managerObj = memberResults.getJSONObject(i);
                            String CustID = managerObj.getString("CustID");
                            String CustSyncID = managerObj.getString("CustSyncID");


                            // Maps each local sync id to the server-assigned customer id and sets
                            // the status to "I".
                            Boolean upResult = dataBaseHandler
                                    .UpdateCustSyncStatus(store, CustSyncID, "I", CustID);

                            System.out.println("Email cust upResult :" + upResult);

                        }
                    }



                if (successResult.equals("200")) {

                        System.out.println("yes");
                    JSONArray memberResults = obj.getJSONArray("ProductReturn");
                    int length = memberResults.length();

                        for (int i = 0; i < length; i++) {

                            JSONObject managerObj = memberResults.getJSONObject(i);
                            String ProductID = managerObj.getString("ProductID");
                            String ProdSyncID = managerObj.getString("ProdSyncID");

                            // Same pattern for products: the local sync id is linked to the server
                            // ProductID.
                            Boolean upResult = dataBaseHandler
                                    .UpdateProdSyncStatus(store, ProdSyncID, "I", ProductID);

                            System.out.println("Email Prod upResult :" + upResult);
                        }
                    }



                if (successResult.equals("200")) {

                        System.out.println("yes");
                    JSONArray memberResults = obj.getJSONArray("SalesQuoteReturn");
                    int length = memberResults.length();
                        for (int i = 0; i < length; i++) {

                            JSONObject managerObj = memberResults.getJSONObject(i);
                            String QuoteID = managerObj.getString("QuoteID");
                            String SQSyncID = managerObj.getString("SQSyncID");

                            // Links each sales quote's local sync id to the server QuoteID.
                            Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, SQSyncID, "I", QuoteID);

                            System.out.println("Email Salesquotes upResult :" + upResult);

                        }
                    }


                if (successResult.equals("200")) {

                        System.out.println("yes");

                    JSONArray memberResults = obj.getJSONArray("QuoteProductReturn");
                    int length = memberResults.length();

                        for (int i = 0; i<length; i++) {

                            JSONObject managerObj = memberResults.getJSONObject(i);
                            String QuoteProductID = managerObj.getString("QuoteProductID");
                            String QPSyncID = managerObj.getString("QPSyncID");

                            // Unlike the other updates, this one is not scoped by store. It is
                            // keyed only by the quote-product sync id.
                            Boolean upResult = dataBaseHandler
                                    .UpdateQuoteProductsSyncStatus(QPSyncID, "I", QuoteProductID
                                    );

                            System.out.println("Email QuoteProducts upResult :" + upResult);

                        }

                    }



                if (successResult.equals("200")) {

                        System.out.println("yes");

                    JSONArray memberResults = obj.getJSONArray("ExpenseReturn");
                    int length = memberResults.length();

                        for (int i = 0; i < length; i++) {

                            JSONObject managerObj = memberResults.getJSONObject(i);
                            String ExpenseID = managerObj.getString("ExpenseID");
                            String ExpenseSyncID = managerObj.getString("ExpenseSyncID");

                            // Links each expense sync id to the server ExpenseID.
                            Boolean upResult = dataBaseHandler
                                    .UpdateExpSyncStatus(store, ExpenseSyncID, "I", ExpenseID
                                    );

                            System.out.println("Email Expensemaster upResult :" + upResult);

                        }

                    }



                if (successResult.equals("200")) {

                        System.out.println("yes");

                    JSONArray memberResults = obj.getJSONArray("PaymentReturn");
                    int length = memberResults.length();

                        for (int i = 0; i <length; i++) {

                            JSONObject managerObj = memberResults.getJSONObject(i);
                            String OrderPaymentID = managerObj.getString("OrderPaymentID");
                            // The key here is "SOPSyncId" with a lowercase "d", which differs from
                            // the "SyncID" spelling used by the other arrays.
                            String SOPSyncId = managerObj.getString("SOPSyncId");

                            // Links each payment sync id to the server OrderPaymentID.
                            Boolean upResult = dataBaseHandler
                                    .UpdatePaymentSyncStatus(store, SOPSyncId, "I", OrderPaymentID
                                    );

                            System.out.println("Email SalesOrderPayments upResult :" + upResult);

                        }

                    }

                if (successResult.equals("200")) {

                    System.out.println("yes");
                    Toast.makeText(getBaseContext(),
                            R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
                    // The SMS text is the invoicemail string followed by the app's stored user
                    // mail.
                    String invoiceMessage = getResources().getString(R.string.invoicemail) + " " + app.getUsermail();
                    // The SMS is sent only after a successful mail, and only when check was set to
                    // "Yes". Its default is "No".
                    if (check.equals("Yes")) {
                        sendSMS(mobno, invoiceMessage);
                    }

                } else {

                    System.out.println("no");
                    // Any non-"200" success value only shows a retry toast. No sync status is
                    // changed in that case, because every update block above is gated on "200".
                    Toast.makeText(getBaseContext(),
                            R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {

                proDialog.dismiss();
                e.printStackTrace();
                mMail(String.valueOf(e));
            }
        }


    }

}

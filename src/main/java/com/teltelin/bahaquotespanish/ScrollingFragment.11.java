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
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScrollingFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        View.OnTouchListener {
    String CCustSyncId, csubtotal, paybalance, shiptotal, payrecived,
            discountmain, discription,gateway, subject, stage, quoteid, quoteno, userid,
            store, taxservice, finalproduct, paymentxml, finalservice,
            finalimg, finalcustom, firstFileString,secondFileString,thirdFileString, firstFileName,secondFileName,thirdFileName;
    String result, createDate,dueDate, grandtotal,term,salesOrderDate,mobno,sqSyncId , ponumber, currencyValue;
    HttpClient httpClient;
    ProgressDialog proDialog;
    DataBaseHandler dataBaseHandler;

    String emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "",

            state = "", country = "", zipCode = "",

            companyName = "", cEmail1 = "", cPhoneNo = "", billAdd = "", billCity = "",

            billState = "", billZip = "", billCountry = "", shipAdd = "", shipCity = "",

            shipState = "", shipZip = "", shipCountry = "", disAmount = "",

            disType = "";

    String custId = "", taxName = "", taxAmntPer = "", saleTaxAmnt = "", gstNumber = "";

    // "Yes" when an SMS should follow a successful invoice mail
    String check = "No";
    /**
     * b is declared here, but this task does not read it.
     */
    Boolean b = true;
    App_Url appurl = App_Url.getInstance();
    MyApp app = MyApp.getInstance();

    // Posts the invoice with its mail details to the server and marks the returned records as synced.
    class QuoteMailTaskmul extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog is created on the UI thread before the request starts. It is dismissed
            // from doInBackground or onPostExecute, whichever runs.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog is not cancelable, so the user cannot leave it while the request runs.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        // mail holds FROM, TO, CC, subject and notes, in that order
        @Override
        protected String doInBackground(String... mail) {
            // A new client is created on every run and stored in the shared httpClient field.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(
                    appurl.getInvoicedetail());

            try {
                // The capacity is only an initial size hint, and the list grows to hold every
                // field below.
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

                pairs.add(new BasicNameValuePair("CreateDate", createDate));
                pairs.add(new BasicNameValuePair("Gateway", gateway));
                pairs.add(new BasicNameValuePair("DueDate", dueDate));
                // SalesOrderStatus is always sent as "N" from this task.
                pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                // The same discription value is sent as both Description and PaymentTerms.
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

                // The mail arguments are read by fixed index, so callers must pass at least five
                // values or an ArrayIndexOutOfBoundsException is caught by the generic handler
                // below.
                pairs.add(new BasicNameValuePair("TO", mail[1]));
                pairs.add(new BasicNameValuePair("FROM", mail[0]));
                pairs.add(new BasicNameValuePair("CC", mail[2]));
                pairs.add(new BasicNameValuePair("MSUBJECT", mail[3]));
                pairs.add(new BasicNameValuePair("NOTES", mail[4]));
                pairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                pairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                pairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                pairs.add(new BasicNameValuePair("FileName1", firstFileName));
                pairs.add(new BasicNameValuePair("FileName2", secondFileName));
                pairs.add(new BasicNameValuePair("FileName3", thirdFileName));
                // The language code comes from resources, so it follows the device locale's string
                // set.
                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                System.out.print("Pairs Print "+pairs);
                Log.e("pairs are","pairs"+appurl.getInvoicedetail()+"URL"+pairs);
                // The form is encoded as UTF-8 so that non-ASCII text in names, notes and
                // addresses reaches the server intact.
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                System.out.println("update" + httpResponse);
                // The reader uses the platform default charset, since no charset is given to
                // InputStreamReader.
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(httpResponse.getEntity()
                                .getContent()));
                StringBuilder line = new StringBuilder();
                String lines = null;
                while ((lines = reader.readLine()) != null) {
                    line.append(lines + "\n");
                }
                reader.close();
                result = line.toString();

                System.out.println(result);
                // Dismissing here is in addition to the dismiss in onPostExecute. Both paths close
                // the dialog, which cannot be cancelled by the user.
                proDialog.dismiss();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                // Cancelling from the background thread means onCancelled runs instead of
                // onPostExecute. On these paths no toast is shown and no sync status is updated.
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
            // On failure this returns whatever result already held, but a cancelled task never
            // delivers it to onPostExecute.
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
                // The XML payloads are cleared before parsing, so they are gone even when the
                // reply is not valid JSON or reports failure. A resend must rebuild them first.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";
                // s is null when the request threw before result was set, and then the JSONObject
                // constructor throws. Otherwise it holds the whole body with a trailing newline
                // after each line.
                JSONObject object = new JSONObject(s);

                String sucess = object.getString("success");


                System.out.println(sucess);
                // Every later block checks the same "200" code, so a successful reply must carry
                // all seven return arrays. getJSONArray throws on a missing key, which skips the
                // remaining blocks, the success toast and the SMS.
                if (sucess.equals("200")) {

                    System.out.println("yes");

                    JSONArray articles = object.getJSONArray("SettingReturn");

                    int lenarray = articles.length();

                    // Each returned setting row overwrites the store's expiry date. With an empty
                    // array, nothing is changed.
                    for (int i = 0; i < lenarray; i++) {

                        JSONObject jsonobject = articles.getJSONObject(i);

                        String exdate = jsonobject.getString("ExpDate");

                        Boolean upResult = dataBaseHandler.UpdateSettExpDate(store, exdate);

                        System.out.println("updateExpdate :" + upResult);

                    }
                }



                if (sucess.equals("200")) {

                    System.out.println("yes");
                    JSONArray articles = object.getJSONArray("CustomerReturn");

                    int lenarray = articles.length();

                    for (int i = 0; i < lenarray; i++) {

                        JSONObject jsonobject = articles.getJSONObject(i);

                        String custid = jsonobject.getString("CustID");
                        String custsyncid = jsonobject.getString("CustSyncID");

                        // Customers echoed back by the server get status "I" together with their
                        // server-side CustID, keyed by the local sync id.
                        Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(
                                store, custsyncid, "I", custid);

                        System.out.println("Email cust upResult :" + upResult);

                    }
                }

                if (sucess.equals("200")) {

                    System.out.println("yes");
                    JSONArray articles = object.getJSONArray("ProductReturn");

                    int lenarray = articles.length();

                    for (int i = 0; i < lenarray; i++) {

                        JSONObject jsonobject = articles.getJSONObject(i);

                        String prodID = jsonobject.getString("ProductID");
                        String prodSyncID = jsonobject.getString("ProdSyncID");

                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(
                                store, prodSyncID, "I", prodID);

                        System.out.println("Email Prod upResult :" + upResult);

                    }
                }

                if (sucess.equals("200")) {

                    System.out.println("yes");
                    JSONArray articles = object.getJSONArray("SalesQuoteReturn");

                    int lenarray = articles.length();

                    for (int i = 0; i < lenarray; i++) {

                        JSONObject jsonobject = articles.getJSONObject(i);

                        String prodID = jsonobject.getString("QuoteID");
                        String prodSyncID = jsonobject.getString("SQSyncID");

                        Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(
                                store, prodSyncID, "I", prodID);

                        System.out.println("Email Salesquotes upResult :"
                                + upResult);

                    }
                }

                if (sucess.equals("200")) {

                    System.out.println("yes");
                    JSONArray articles = object.getJSONArray("QuoteProductReturn");

                    int lenarray = articles.length();

                    for (int i = 0; i < lenarray; i++) {

                        JSONObject jsonobject = articles.getJSONObject(i);

                        String prodID = jsonobject.getString("QuoteProductID");
                        String prodSyncID = jsonobject.getString("QPSyncID");

                        // Unlike the other updates, quote products are matched by sync id alone,
                        // without the store id.
                        Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(

                                prodSyncID, "I", prodID);

                        System.out.println("Email QuoteProducts upResult :"
                                + upResult);

                    }
                }


                if (sucess.equals("200")) {

                    System.out.println("yes");
                    JSONArray articles = object.getJSONArray("ExpenseReturn");

                    int lenarray = articles.length();

                    for (int i = 0; i < lenarray; i++) {

                        JSONObject jsonobject = articles.getJSONObject(i);

                        String expId = jsonobject.getString("ExpenseID");
                        String expSyncId = jsonobject.getString("ExpenseSyncID");

                        Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(
                                store, expSyncId, "I", expId);

                        System.out.println("Email Expensemaster upResult :"
                                + upResult);

                    }
                }


                if (sucess.equals("200")) {

                    System.out.println("yes");
                    JSONArray articles = object.getJSONArray("PaymentReturn");

                    int lenarray = articles.length();

                    for (int i = 0; i < lenarray; i++) {

                        JSONObject jsonobject = articles.getJSONObject(i);

                        String payId = jsonobject.getString("OrderPaymentID");
                        // The sync id key here is "SOPSyncId", spelled with a lowercase "d",
                        // unlike the other "...SyncID" keys.
                        String paySyncId = jsonobject.getString("SOPSyncId");

                        Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(
                                store, paySyncId, "I", payId);

                        System.out.println("Email SalesOrderPayments upResult :"
                                + upResult);

                    }
                }


                if (sucess.equals("200")) {

                    System.out.println("yes");
                    Toast.makeText(getActivity(), R.string.InvoiceMailedSuccessfully,
                            Toast.LENGTH_SHORT).show();

                    // The SMS body is the localized invoicemail text followed by a space and the
                    // current user's mail address.
                    String smsBody = getResources().getString(R.string.invoicemail)+ " " + app.getUsermail();
                    // The SMS goes only after a successful reply and only when check was set to
                    // "Yes". It uses the mobno held at that moment.
                    if(check.equals("Yes")){
                        sendSMS(mobno,smsBody);
                    }
                } else {
                    System.out.println("no");
                    Toast.makeText(getActivity(), R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
}

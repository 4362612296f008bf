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

public class Invoice_Unpaid_Scrolling extends Fragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    String quoteno, quoteid, store, userid, subject, stage,
            grandtotal, csubtotal, paybalance, payrecived, term,
            discountmain,  discription,  currencyValue,  ponumber;
    String result;
    DataBaseHandler dataBaseHandler;
    ProgressDialog proDialog;
    String createDate, gateway, dueDate, salesOrderDate;
    String CCustSyncId;
    String shiptotal, sqSyncId;
    String finalproduct, finalservice, paymentxml, taxservice, finalcustom, finalimg;
    // discount sent with the invoice
    String disAmount = "", disType = "";
    String check = "No",mobno;
    Boolean b = true;
    App_Url appurl = App_Url.getInstance();
    HttpClient httpClient;
    MyApp app = MyApp.getInstance();
    String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "", taxName = "",
            taxAmntPer = "", gstNumber = "", companyName = "", cEmail1 = "", cPhoneNo = "", billAdd = "", billCity = "", billState = "", billZip = "",
            billCountry = "", shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "", saleTaxAmnt = "";
    String firstFileName, secondFileName, thirdFileName, firstFileString, secondFileString, thirdFileString;

    /**
     * Posts the invoice data to the server to be emailed, then applies the
     * returned sync results to the local database.
     * Parameters: from, to, cc, mail subject, notes.
     */
    class QuoteMailTaskmul extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be dismissed by the user while the post is running. It closes only
            // through the dismiss calls in this task.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String... aurl) {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getInvoicedetail());
            try {
                // The capacity of 3 is only an initial size. The list grows to hold every pair
                // added below.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));
                nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
                nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteno));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid));
                nameValuePairs.add(new BasicNameValuePair("Subject", subject));
                nameValuePairs.add(new BasicNameValuePair("Stage", stage));

                //STARTS CODE FOR STORE INFO
                nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
                nameValuePairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
                nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
                nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
                nameValuePairs.add(new BasicNameValuePair("StoreAddress", street));
                nameValuePairs.add(new BasicNameValuePair("StoreState", state));
                nameValuePairs.add(new BasicNameValuePair("StoreCity", city));
                nameValuePairs.add(new BasicNameValuePair("StoreCountry", country));
                nameValuePairs.add(new BasicNameValuePair("StoreZipCode", zipCode));

                // customer info
                nameValuePairs.add(new BasicNameValuePair("CustId", custId));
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

                nameValuePairs.add(new BasicNameValuePair("SubTotal", csubtotal));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Discount", discountmain));
                // disAmount and disType default to "", so they are sent as empty values rather
                // than null when no discount is set.
                nameValuePairs.add(new BasicNameValuePair("DiscountValue", disAmount));
                nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                nameValuePairs.add(new BasicNameValuePair("Balanced", paybalance));
                nameValuePairs.add(new BasicNameValuePair("Received", payrecived));

                nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));

                nameValuePairs.add(new BasicNameValuePair("CreateDate", createDate));
                nameValuePairs.add(new BasicNameValuePair("Gateway", gateway));
                nameValuePairs.add(new BasicNameValuePair("DueDate", dueDate));
                // Emailed invoices are always sent with a SalesOrderStatus of "N".
                nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                // PaymentTerms carries the same discription value already sent as Description.
                nameValuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
                nameValuePairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                nameValuePairs.add(new BasicNameValuePair("PONumber", ponumber));
                nameValuePairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));

                nameValuePairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));

                nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
                nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                nameValuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                nameValuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));
                // The params are positional: 0 is FROM, 1 is TO, 2 is CC, 3 is the mail subject
                // and 4 is the notes. Fewer than five params throws inside this try block. The
                // general catch below then ends the task by cancelling it.
                nameValuePairs.add(new BasicNameValuePair("TO", aurl[1]));
                nameValuePairs.add(new BasicNameValuePair("FROM", aurl[0]));
                nameValuePairs.add(new BasicNameValuePair("CC", aurl[2]));
                nameValuePairs.add(new BasicNameValuePair("MSUBJECT", aurl[3]));
                nameValuePairs.add(new BasicNameValuePair("NOTES", aurl[4]));
                // Each attachment is paired by number with FileName1 to FileName3. An unused slot
                // is sent with whatever its fields hold, which may be null.
                nameValuePairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                nameValuePairs.add(new BasicNameValuePair("FileName1", firstFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName2", secondFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName3", thirdFileName));
                // The language code comes from the string resources, so the server receives the
                // code of the locale resources currently in use.
                nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                System.out.print("Pairs Print " + nameValuePairs);
                Log.e("pairs are", "pairs" + appurl.getInvoicedetail() + "URL" + nameValuePairs);
                // Form-encoding as UTF-8 keeps non-ASCII characters in names, addresses and notes
                // intact.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));
                StringBuilder building = new StringBuilder();
                String line;
                // readLine strips line endings and "\n" is appended back. The JSON parser treats
                // that trailing whitespace as insignificant.
                while ((line = bufferedReader.readLine()) != null) {
                    building.append(line + "\n");
                }
                bufferedReader.close();
                result = building.toString();
                System.out.println(result);
                proDialog.dismiss();
            } catch (
                    UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                // cancel(true) marks the task cancelled, so AsyncTask calls onCancelled instead of
                // onPostExecute. No response handling or toast runs for a failed request.
                cancel(true);
            } catch (
                    ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (
                    IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server "
                        + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            // This returns the result field rather than a local. When the request fails, the field
            // keeps whatever value it had before, which may be null.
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
                // These XML payloads are cleared before the response is parsed. They are empty
                // afterwards even when parsing fails, so a resend has to rebuild them. finalcustom
                // and the attachments are not cleared here.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";
                JSONObject obj = new JSONObject(result);
                String msg = obj.getString("success");
                System.out.println(msg);
                //FOR APPEXPIRY
                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray data = obj.getJSONArray("SettingReturn");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject userObj = data.getJSONObject(i);
                        String ExpDate = userObj.getString("ExpDate");
                        // The store's expiry date is refreshed from each SettingReturn entry, and
                        // the last entry processed wins.
                        Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, ExpDate);
                        System.out.println("updateExpdate :" + updateExpdate);

                    }
                }
                //Customer
                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray data = obj.getJSONArray("CustomerReturn");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject userObj = data.getJSONObject(i);
                        String CustID = userObj.getString("CustID");
                        String CustSyncID = userObj.getString("CustSyncID");
                        // "I" is the sync status written for each record the server echoes back.
                        // The server-issued id is stored against the local sync id.
                        Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncID, "I", CustID);
                        System.out.println("Email cust upResult :" + upResult);

                    }
                }
                //Products
                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray data = obj.getJSONArray("ProductReturn");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject userObj = data.getJSONObject(i);
                        String ProductID = userObj.getString("ProductID");
                        String ProdSyncID = userObj.getString("ProdSyncID");
                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, ProdSyncID, "I", ProductID);
                        System.out.println("Email Prod upResult :" + upResult);

                    }
                }
                //Sales Quote
                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray data = obj.getJSONArray("SalesQuoteReturn");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject userObj = data.getJSONObject(i);
                        String QuoteID = userObj.getString("QuoteID");
                        String SQSyncID = userObj.getString("SQSyncID");
                        Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, SQSyncID, "I", QuoteID);
                        System.out.println("Email Salesquotes upResult :" + upResult);

                    }
                }
                //Quote Product
                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray data = obj.getJSONArray("QuoteProductReturn");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject userObj = data.getJSONObject(i);
                        String QuoteProductID = userObj.getString("QuoteProductID");
                        String QPSyncID = userObj.getString("QPSyncID");
                        // Unlike the other sync updates, this one is not scoped by store. It is
                        // keyed only by the QPSyncID returned by the server.
                        Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QPSyncID, "I", QuoteProductID);
                        System.out.println("Email QuoteProducts upResult :" + upResult);

                    }
                }

                //Expense
                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray data = obj.getJSONArray("ExpenseReturn");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject userObj = data.getJSONObject(i);
                        String ExpenseID = userObj.getString("ExpenseID");
                        // The server reports the expense sync id under "ExpenseSyncID", not
                        // "SQDSyncID".
                        String SQDSyncID = userObj.getString("ExpenseSyncID");
                        Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, SQDSyncID, "I", ExpenseID);
                        System.out.println("Email Expensemaster upResult :" + upResult);

                    }
                }

                //Payment
                if (msg.equals("200")) {
                    System.out.println("yes");
                    JSONArray data = obj.getJSONArray("PaymentReturn");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject userObj = data.getJSONObject(i);
                        String PayID = userObj.getString("OrderPaymentID");
                        String SOPSyncId = userObj.getString("SOPSyncId");
                        // The payment id arrives under "OrderPaymentID" and is stored against the
                        // SOPSyncId the server returns.
                        Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, SOPSyncId, "I", PayID);
                        System.out.println("Email SalesOrderPayments upResult :" + upResult);

                    }
                }

                // Anything other than "200" is reported as a try-again failure. A "200" response
                // reaches this point only after every sync section above has parsed.
                if (msg.equals("200")) {
                    System.out.println("yes");
                    Toast.makeText(getActivity(), R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
                    // The text message ends with the app user's mail address, read at the time the
                    // response is handled.
                    String textMessage = getResources().getString(R.string.invoicemail) + " " + app.getUsermail();
                    // The SMS goes out only when check is exactly "Yes". It defaults to "No", and
                    // mobno must be set whenever check is changed.
                    if (check.equals("Yes"))
                    {
                    	sendSMS(mobno, textMessage);
                    }

                } else {
                    System.out.println("no");
                    Toast.makeText(getActivity(), R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (
                    JSONException e) {
                // A malformed or non-JSON response ends up here, and the user gets no toast in
                // that case.
                proDialog.dismiss();
                e.printStackTrace();

            }


        }
    }
}

package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class Invoice_ListNewDesign extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener  {
    String sqSyncId, salesOrderDate, finalservice, taxservice, finalimg, finalproduct, finalcustom, paymentxml, dueDate;
    String createDate, gateway, stage, result;
    String shiptotal,discountmain,discription,term,csubtotal,grandtotal,paybalance,payrecived,CCustSyncId;
    Context context = this;
    MyApp app = MyApp.getInstance();
    DataBaseHandler dataBaseHandler;
    App_Url appurl = App_Url.getInstance();
    String custId = "", emailId = "",storeNm="",phoneNo="",Url="",street="",city="",state="",country="",zipCode="";
    String taxName="",taxAmntPer="",companyName ="",cEmail1="",cPhoneNo="",billAdd="",billCity="",billState="";
    String billZip="",billCountry="",shipAdd="",shipCity="",shipState="",shipZip="",shipCountry="",saleTaxAmnt="";
    String subject,mobno,check = "No";
    String currencyValue,quoteno,userid,store,quoteid;
    HttpClient httpClient;
    ProgressDialog proDialog;

    ArrayList<String> list;
    List<String> name1 = new ArrayList<String>();
    String ponumber;
    String disAmount="", disType="";
    Boolean b = true;

    // Attachment File Name and Content
    String firstFileName, secondFileName, thirdFileName, firstFileString,
            secondFileString, thirdFileString;


    /**
     * This adapter backs the list of names in name1 and remembers which rows are checked.
     */
    class MyAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
        CheckBox cb;
        CheckBox select_all;
        private SparseBooleanArray mCheckStates;
        TextView tv1,tvemail;
        LayoutInflater mInflater;
        MyAdapter() {
            // The size given is only a starting capacity; the array still starts empty, so every
            // position reads as unchecked until it is toggled.
            mCheckStates = new SparseBooleanArray(name1.size());
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return name1.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the row's text; the name is in
            // name1.get(position).
            return position;
        }
        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so stable ids cannot tell rows apart; code that needs a row
            // key should use the position.
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            if (convertView == null) {
                vi = mInflater.inflate(R.layout.user_dialog_row, null);
            }
            TextView tv1 = (TextView) vi.findViewById(R.id.contact_name_phone);
            cb = (CheckBox) vi.findViewById(R.id.checkBox_id_phone);
            tv1.setText(name1.get(position));
            cb.setTag(position);
            // The state must be applied before the listener is attached. Otherwise setChecked on a
            // recycled view would fire the listener still bound to the view's old position and
            // overwrite that position's stored state.
            cb.setChecked(mCheckStates.get(position, false));
            cb.setOnCheckedChangeListener(this);

            return vi;
        }
        public boolean isChecked(int position) {
            return mCheckStates.get(position, false);
        }
        public void setChecked(int position, boolean isChecked) {
            mCheckStates.put(position, isChecked);
            System.out.println("hello...........");
            // Redraws the list so visible checkboxes pick up the new state through getView.
            notifyDataSetChanged();
        }
        public void toggle(int position) {
            setChecked(position, !isChecked(position));
        }
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // The tag set in getView is the row position, so this keeps the checked state keyed by
            // list position rather than by view. Recycled row views then show the right state once
            // getView resets them.
            mCheckStates.put((Integer) buttonView.getTag(), isChecked);
        }
    }
    /**
     * Sends a prepared javax.mail Message off the UI thread.
     */
    private class SendMailTask extends AsyncTask<Message, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
        @Override
        protected Void doInBackground(Message... messages) {
            try {
                // Only the first Message is sent; any further ones passed to execute are ignored,
                // and a send failure is only printed, so the caller gets no signal either way.
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
    /**
     * Posts the whole invoice and mail fields to the invoice endpoint, then marks the records the
     * server echoes back as synced.
     */
    class QuoteMailTaskmul extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be dismissed by the user, so it stays up until a dismiss call in
            // doInBackground or onPostExecute closes it.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            // A new client is built on every send and stored in the field, replacing any earlier
            // one.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getInvoicedetail());
            try {
                List<NameValuePair> pairs = null;
                // The capacity of 3 is only a starting size; the list grows to hold all the pairs
                // added below.
                pairs = new ArrayList<NameValuePair>(3);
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
                // Emailing always sends the sales order status as "N", whatever the local record
                // holds.
                pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                // PaymentTerms is filled from the same discription field that is also sent as
                // Description.
                pairs.add(new BasicNameValuePair("PaymentTerms", discription));
                pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                pairs.add(new BasicNameValuePair("PONumber",ponumber ));
                pairs.add(new BasicNameValuePair("SQSyncId",sqSyncId ));
                pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
                pairs.add(new BasicNameValuePair("TaxXML", taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                pairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML", finalimg));
                // params must hold at least five values in this order: from, to, cc, mail subject,
                // notes. Passing fewer throws ArrayIndexOutOfBoundsException, which falls into the
                // generic catch below.
                pairs.add(new BasicNameValuePair("TO", params[1]));
                pairs.add(new BasicNameValuePair("FROM", params[0]));
                pairs.add(new BasicNameValuePair("CC", params[2]));
                pairs.add(new BasicNameValuePair("MSUBJECT", params[3]));
                pairs.add(new BasicNameValuePair("NOTES", params[4]));
                // Attachment contents and names are sent even when unset; null fields go out as
                // whatever the form encoder makes of a null value.
                pairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                pairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                pairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                pairs.add(new BasicNameValuePair("FileName1", firstFileName));
                pairs.add(new BasicNameValuePair("FileName2", secondFileName));
                pairs.add(new BasicNameValuePair("FileName3", thirdFileName));

                // The language code comes from the localized resources, so the server replies in
                // the language of the device's active resource set.
                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                System.out.print("Pairs Print" + " " + pairs);
                Log.e("pairs are", "pairs" + appurl.getInvoicedetail() + "URL" + pairs);
                // The form is encoded as UTF-8 so that non-ASCII text in names, addresses and
                // notes reaches the server intact.
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));
                String line;
                StringBuilder builder = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    // Each line gets its newline back, so the reply keeps its line structure for
                    // the JSON parse.
                    builder.append(line + "\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
                // The dialog is dismissed from the background thread here, and again in
                // onPostExecute on the UI thread, so a second dismiss must be harmless.
                proDialog.dismiss();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so no
                // failure toast is shown for network errors.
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
            // If the request failed, result keeps whatever the field held before, which is null on
            // the first run or the previous reply on a later one. onPostExecute is not called
            // after cancel(true), so that stale value is only seen if cancellation did not take.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();

            System.out.println("on post"+result);

            try {
                // These payload fields are cleared before the reply is looked at, so they are
                // emptied even when the server reports failure and must be rebuilt before a retry.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";

                // A null or non-JSON result throws JSONException here and is caught below, so no
                // toast is shown for a reply that cannot be parsed.
                JSONObject obj = new JSONObject(result);
                String value = obj.getString("success");
                System.out.println(value);
                // Each "200" block reads its array with getJSONArray, which throws if the key is
                // missing. One missing array therefore skips every later block and the success
                // toast, even though the blocks before it have already written their updates.
                if (value.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArray = obj.getJSONArray("SettingReturn");
                    int len = jArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        String expDate = c.getString("ExpDate");
                        // The server returns one or more expiry dates, each stored for the current
                        // store; with several entries, the last one written wins.
                        Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store,expDate);
                        System.out.println("updateExpdate :"+ updateExpdate);
                    }
                }

                if (value.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArray = obj.getJSONArray("CustomerReturn");
                    String upResult = "";
                    int len = jArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        String custID = c.getString("CustID");
                        String custSyncID = c.getString("CustSyncID");
                        // "I" is written as the sync status for every customer the server echoes
                        // back; the other Return blocks below follow the same pattern for their
                        // own tables.
                        upResult = "I";
                        Boolean upresult = dataBaseHandler.UpdateCustSyncStatus(
                                store, custSyncID, upResult, custID);
                        System.out.println("Email cust upResult :" + upresult);
                    }
                }

                if (value.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArray = obj.getJSONArray("ProductReturn");
                    String upResult = "";
                    int len = jArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        String prodID = c.getString("ProductID");
                        String prodSyncID = c.getString("ProdSyncID");
                        upResult = "I";
                        Boolean upresult = dataBaseHandler.UpdateProdSyncStatus(
                                store, prodSyncID, upResult, prodID);
                        System.out.println("Email Prod upResult :" + upresult);
                    }
                }
                if (value.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArray = obj.getJSONArray("SalesQuoteReturn");
                    String upResult = "";
                    int len = jArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        String quoteID = c.getString("QuoteID");
                        String sqSyncID = c.getString("SQSyncID");
                        upResult = "I";
                        Boolean upresult = dataBaseHandler.UpdateSQSyncStatus(
                                store, sqSyncID, upResult, quoteID);
                        System.out.println("Email Salesquotes upResult :" + upresult);
                    }
                }

                if (value.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArray = obj.getJSONArray("QuoteProductReturn");
                    String upResult = "";
                    int len = jArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        String quoteProdID = c.getString("QuoteProductID");
                        String qpSyncID = c.getString("QPSyncID");
                        upResult = "I";
                        // Unlike the other updates, this one is not scoped by store; it takes only
                        // the sync id, status and row id.
                        Boolean upresult = dataBaseHandler.UpdateQuoteProductsSyncStatus(
                                qpSyncID, upResult, quoteProdID);
                        System.out.println("Email QuoteProducts upResult :" + upresult);
                    }
                }
                if (value.equals("200")) {
                    System.out.println("yes");
                    JSONArray jArray = obj.getJSONArray("ExpenseReturn");
                    String upResult = "";
                    int len = jArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        String expID = c.getString("ExpenseID");
                        String expSyncID = c.getString("ExpenseSyncID");
                        upResult = "I";
                        Boolean upresult = dataBaseHandler.UpdateExpSyncStatus(
                                store, expSyncID, upResult,expID);
                        System.out.println("Email Expensemaster upResult :" + upresult);
                    }
                }


                if (value.equals("200")) {
                    System.out.println("yes");

                    JSONArray jArray = obj.getJSONArray("PaymentReturn");
                    String upResult = "";
                    int len = jArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        String orderpayID = c.getString("OrderPaymentID");
                        String SOPSyncID = c.getString("SOPSyncId");
                        upResult = "I";
                        Boolean upresult = dataBaseHandler.UpdatePaymentSyncStatus(
                                store, SOPSyncID, upResult, orderpayID);
                        System.out.println("Email SalesOrderPayments upResult :" + upresult);
                    }
                }

                if (value.equals("200")) {
                    System.out.println("yes");
                    Toast.makeText(Invoice_ListNewDesign.this, R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
                    // The text is the localized notice followed by the signed-in user's mail
                    // address, taken from MyApp.
                    String smsText = getResources().getString(R.string.invoicemail) + " " + app.getUsermail();
                    // The SMS goes out only when check was set to "Yes", which defaults to "No",
                    // and only after the server has confirmed with "200".
                    if(check.equals("Yes")) {
                        sendSMS(mobno, smsText);
                    }

                } else {
                    System.out.println("no");
                    Toast.makeText(Invoice_ListNewDesign.this, R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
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

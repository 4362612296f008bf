package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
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

public class PurchaseOrderEdit extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    TextView dueDate;
    String CreateDate,DueDate;
    String chngtaxname = "SalesTax";
    DataBaseHandler dataBaseHandler;
    String cb_check = "false";
    String finalimg, firstFilePath, secondFilePath, thirdFilePath, getSpstatus, isPaymentGatwaySelected;
    String storeNm, emailId, street, city, state, country, zipCode, synctype, syncstatus, currencyvalue, vid, vCompany, vemail, vphone, vaddress, vcity, vzip,
            vstate, vcountry, salestax, user, defDate, poxml,getPoID="", ponumber, discountmain, stsubtotal, grandtotal, totTaxAmunt, shipadd, shipcity, shipstate, shipzipcode, shipcountry, shiptotal,
            discription ;
    TextView edpaydate;
    ProgressDialog proDialog;
    String dateformat;
    Button cancel;
    Boolean b = true;
    MyApp app;
    App_Url appurl = App_Url.getInstance();
    String result;
    HttpClient httpClient;
    int list = 0;
    String store;
    Context context;
    List<String> termlist, termlistid;

    class QuoteMailTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // Each task replaces the shared proDialog field, so a dialog created by an earlier
            // task can no longer be dismissed through it.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.PurchaseOrder);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPOmail());
            try {

                    Log.e("input is goinig here", "((((((((((((((((((((");
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                    nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));
                    nameValuePairs.add(new BasicNameValuePair("PoID", getPoID));
                    nameValuePairs.add(new BasicNameValuePair("StoreID", store));

                    nameValuePairs.add(new BasicNameValuePair("PONo", ponumber));
                    nameValuePairs.add(new BasicNameValuePair("PODate", CreateDate));
                    // The server expects MM/dd/yyyy. When the device shows dd/MM/yyyy the due date
                    // is reformatted first, so a displayed 25/12/2024 is sent as 12/25/2024; any
                    // other format is passed through unchanged.
                    if (dateformat.equals("dd/MM/yyyy")) {
                        String backtoform = FormatList.dateformat1("MM/dd/yyyy", dueDate.getText().toString().trim());
                        nameValuePairs.add(new BasicNameValuePair("DeliveryDate", backtoform));
                    } else {
                        nameValuePairs.add(new BasicNameValuePair("DeliveryDate", dueDate.getText().toString().trim()));
                    }

                    nameValuePairs.add(new BasicNameValuePair("TO", arg0[1]));
                    nameValuePairs.add(new BasicNameValuePair("FROM", arg0[0]));
                    nameValuePairs.add(new BasicNameValuePair("CC", arg0[2]));
                    nameValuePairs.add(new BasicNameValuePair("MSUBJECT", arg0[3]));
                    nameValuePairs.add(new BasicNameValuePair("NOTES", arg0[4]));
                    nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
                    nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
                    nameValuePairs.add(new BasicNameValuePair("BillingAddress", street));
                    nameValuePairs.add(new BasicNameValuePair("BillingCity", city));
                    nameValuePairs.add(new BasicNameValuePair("BillingState", state));
                    nameValuePairs.add(new BasicNameValuePair("BillingZipCode", zipCode));
                    nameValuePairs.add(new BasicNameValuePair("BillingCountry", country));
                    nameValuePairs.add(new BasicNameValuePair("ShippingAddress", shipadd));
                    nameValuePairs.add(new BasicNameValuePair("ShippingCity", shipcity));
                    nameValuePairs.add(new BasicNameValuePair("ShippingState", shipstate));
                    nameValuePairs.add(new BasicNameValuePair("ShippingZipCode", shipzipcode));
                    nameValuePairs.add(new BasicNameValuePair("ShippingCountry", shipcountry));

                    nameValuePairs.add(new BasicNameValuePair("Logo", ""));

                    nameValuePairs.add(new BasicNameValuePair("VendorID", vid));
                    nameValuePairs.add(new BasicNameValuePair("VendorName", vCompany));
                    nameValuePairs.add(new BasicNameValuePair("VEmail", vemail));
                    nameValuePairs.add(new BasicNameValuePair("VPhone", vphone));
                    nameValuePairs.add(new BasicNameValuePair("VAddress", vaddress));
                    nameValuePairs.add(new BasicNameValuePair("VCity", vcity));
                    nameValuePairs.add(new BasicNameValuePair("VZip", vzip));
                    nameValuePairs.add(new BasicNameValuePair("VState", vstate));
                    nameValuePairs.add(new BasicNameValuePair("VCountry", vcountry));
                    nameValuePairs.add(new BasicNameValuePair("Notes", discription));
                    nameValuePairs.add(new BasicNameValuePair("SubTotal", stsubtotal));
                    nameValuePairs.add(new BasicNameValuePair("TaxRate", salestax));
                    nameValuePairs.add(new BasicNameValuePair("TaxName", chngtaxname));
                    nameValuePairs.add(new BasicNameValuePair("TaxAmount", totTaxAmunt));
                    nameValuePairs.add(new BasicNameValuePair("Discount", discountmain));
                    nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                    nameValuePairs.add(new BasicNameValuePair("Status", getSpstatus));
                    nameValuePairs.add(new BasicNameValuePair("CreateDate", CreateDate));
                    nameValuePairs.add(new BasicNameValuePair("CreatedBy", user));
                    nameValuePairs.add(new BasicNameValuePair("ModifiedBy", user));
                    nameValuePairs.add(new BasicNameValuePair("ModifyDate", defDate));
                    nameValuePairs.add(new BasicNameValuePair("POItemXML", poxml));
                    nameValuePairs.add(new BasicNameValuePair("IsDeleted", "false"));
                    nameValuePairs.add(new BasicNameValuePair("POSyncId", ""));
                    nameValuePairs.add(new BasicNameValuePair("Currency", currencyvalue));
                    nameValuePairs.add(new BasicNameValuePair("SyncStatus", syncstatus));
                    nameValuePairs.add(new BasicNameValuePair("SyncType", synctype));
                    nameValuePairs.add(new BasicNameValuePair("ShippingAddressRequired", cb_check));
                    nameValuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                    nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));

                    System.out.println(nameValuePairs);
                    Log.e("pairs are going here", "::::" + nameValuePairs);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpClient.execute(httpPost);
                    System.out.println("update" + response);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                    StringBuilder sb1 = new StringBuilder();
                    String line1;
                    while ((line1 = reader.readLine()) != null) {
                        sb1.append(line1 + "\n");
                    }
                    reader.close();
                    result = sb1.toString();
                    System.out.println(result);

            } catch (UnsupportedEncodingException e) {
                // writing error to Log
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            } catch (ClientProtocolException e) {
                // writing exception to log
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            }

            // On failure result keeps whatever value an earlier request left in the shared field,
            // or null if none ran.
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result1) {
            proDialog.dismiss();
            Log.e("Result is", "result" + result1);
            try {
                // The stored image is cleared before parsing, so it is gone whether or not the
                // mail succeeded.
                finalimg = "";
                app.setStringimage(null);

                // A null or non-JSON body throws JSONException here and goes to the catch block
                // below, which shows no toast.
                JSONObject json = new JSONObject(result1);

                String ted = json.getString("success");
                System.out.println(ted);
                // Only the literal string "200" in "success" counts as success. The three sync
                // arrays are read in turn, and a missing one throws and skips every later step,
                // including the success toast and navigation.
                if(ted.equals("200"))
                {
                    System.out.println("yes");
                    JSONArray encols = json.getJSONArray("POReturn");
                    int length =  encols.length();
                    for (int i =0 ;i<length ; i++)
                    {
                        JSONObject en = encols.getJSONObject(i);
                        String psyncId = en.getString("POSyncId");
                        String POID = en.getString("POID");
                        // Each returned purchase order is marked with sync status "I" and the
                        // server's sync id, keyed by store and POID.
                        Boolean upResult = dataBaseHandler.UpdatePOSyncStatus(store,POID,"I",psyncId);
                        System.out.println("Email cust upResult :"+upResult);
                    }
                }

                if(ted.equals("200"))
                {
                    System.out.println("yes");
                    JSONArray encols = json.getJSONArray("ProductReturn");
                    int length =  encols.length();
                    for (int i =0 ;i<length ; i++)
                    {
                        JSONObject en = encols.getJSONObject(i);
                        String pid = en.getString("Productid");
                        String Psyncid = en.getString("ProductSyncId");
                        // The product update passes the sync id before the product id, the reverse
                        // of the order update above.
                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,Psyncid,"I",pid);
                        System.out.println("Email Prod upResult :"+upResult);
                    }
                }
                if(ted.equals("200"))
                {
                    System.out.println("yes");
                    JSONArray encols = json.getJSONArray("POItemsReturn");
                    int length =  encols.length();
                    for (int i =0 ;i<length ; i++)
                    {
                        JSONObject en = encols.getJSONObject(i);
                        String POItemsyncid = en.getString("POItemSyncID");
                        String POItemid = en.getString("POItemID");

                        // Item rows are updated by item id alone, with no store id.
                        dataBaseHandler.UpdatePOITEMSyncStatus(POItemid,"I",POItemsyncid);
                    }
                }
                System.out.println(ted);
                // On success the list screen is opened and this activity is finished, so Back does
                // not return to the edit form.
                if(ted.equals("200")) {
                    System.out.println("yes");
                    Toast.makeText(getBaseContext(),R.string.PurchaseOrderMailedSuccessfully , Toast.LENGTH_SHORT).show();

                    proDialog.dismiss();

                    Intent intt = new Intent(context, PurchaseOrderList.class);
                    startActivity(intt);
                    finish();
                }
                else{
                    System.out.println("no");
                    // On a non-200 reply the HTTP client is shut down and the user stays on this
                    // screen to retry.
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

    class Quotesavetask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");

            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.savingpurchaseorder);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

                try {
                    dataBaseHandler.getPONumber();

                    // Both dates are stored in MM/dd/yyyy. A dd/MM/yyyy display value is converted
                    // first, and any other display format is stored as entered.
                    if(dateformat.equals("dd/MM/yyyy"))
                    {
                        CreateDate = FormatList.dateformat1("MM/dd/yyyy",edpaydate.getText().toString().trim());
                    }else{
                        CreateDate = edpaydate.getText().toString().trim();
                    }


                    if(dateformat.equals("dd/MM/yyyy"))
                    {
                        DueDate = FormatList.dateformat1("MM/dd/yyyy", dueDate.getText().toString().trim());
                    }else{
                        DueDate = dueDate.getText().toString().trim();
                    }

                    // The three attachment paths are joined with a double comma, so null paths
                    // appear as the text "null" in the joined string.
                    String zxcv = firstFilePath + ",," + secondFilePath + ",," + thirdFilePath;
                    Log.e("is Payment Delete","::::::::::"+isPaymentGatwaySelected);

                    // getfields() must run before the insert, because the insert reads ponumber
                    // and the other fields it fills.
                    getfields();

                    String pono = ponumber;
                    String str_value = "";


                    // Task arguments are read by position, with indexes 4, 5, 6, 7 and 9 used, so
                    // callers must pass at least ten strings.
                    Long result = dataBaseHandler.insertIntoPurchaseOrder(str_value,store, pono, CreateDate, DueDate, storeNm, emailId, street, city, state, zipCode, country, shipadd, shipcity, shipstate, shipzipcode, shipcountry, "", vid, vCompany, vemail, vphone, vaddress, vcity, vzip, vstate, vcountry, arg0[9], arg0[4], arg0[5], chngtaxname, totTaxAmunt, arg0[7], arg0[6], getSpstatus, CreateDate, user, user, CreateDate, "false", "", currencyvalue, syncstatus, synctype,cb_check,"",shiptotal);
                    System.out.println("save result :"+result);

                }
                catch (Exception e) {
                    Log.e("", "Error connecting to Server " + e.toString());
                    proDialog.dismiss();
                    cancel(true);
                }

            // This returns the activity's result field, not the Long from the insert, which is
            // local to the try block.
            return result;
        }
    }

    /**
     * Loads the payment terms from the local database. doInBackground does no work, so all loading
     * happens on the UI thread in onPostExecute.
     */
    class QuoteDropdown extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");


            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceForm);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result1) {
            proDialog.dismiss();
            try {

                    Cursor cpay = dataBaseHandler.getTermsValue(store, user);

                    // The terms and their ids are appended in step, so the same index in termlist
                    // and termlistid always refers to one row. The lists are not cleared first, so
                    // running this twice adds the rows again.
                    if (cpay.getCount() != 0) {
                        cpay.moveToFirst();
                        for (int i = 0; i < cpay.getCount(); i++) {

                            termlist.add(cpay.getString(cpay.getColumnIndex("Terms")));
                            termlistid.add(cpay.getString(cpay.getColumnIndex("TermID")));
                            cpay.moveToNext();

                        }
                    }

            } catch (Exception e) {
                    proDialog.dismiss();
                e.printStackTrace();
                // httpClient is only created by the mail task, so this line depends on that task
                // having run before.
                httpClient.getConnectionManager().shutdown();
            }
        }
    }


}

package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.List;
import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Background tasks that email the quote, load the payment terms for the dropdown,
// and save the sales quote.
public class EstimateEditForm extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
                                                                 GoogleApiClient.OnConnectionFailedListener,
                                                                 View.OnClickListener,
                                                                 AdapterView.OnItemClickListener,
                                                                 LocationProvider.LocationCallback {


    Context context;
    String result,textmain,textfrom, textsub,textto,textcc;
    String Invoiceno,DueDate,CreateDate,user,getCustomdata,syncstatus,synctype,syncid;
    HttpClient httpClient;
    DataBaseHandler dataBaseHandler;
    MyApp app;
    Boolean b=true;
    String discountmain,store,taxtype;
    String getNextNum;
    String order;
    String custTax,isPaymentGatwaySelected;
    ProgressDialog proDialog;
    String ponumber,getcompid;
    String check="No",mobno;
    String invoiceno="1001", expid="",expense,disType="-",exp1="e";
    String taxname,inclusive,taxname2,inclusive2,salestax2,taxname3,inclusive3,salestax3;
    String cusName,cusEmail,cusZipcode,salesOrderStatus,currencyvalue;
    String Quoteid,defDate;
    String stgcus1,stgcus2,stgcus3,stgcus4,addcustxt1,addcustxt2,addcustxt3,addcustxt4,customcheck;
    List<String> termlist;
    List<String> termlistid;
    Button cancel;
    String finalimg,firstFilePath,secondFilePath,thirdFilePath;


    class QuoteDropdown extends AsyncTask<String, Integer, String> {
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
        protected String doInBackground(String... params) {
            // No work is done in the background; the terms are loaded in onPostExecute on the main
            // thread, and the returned value is whatever the result field holds.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();

            try{

                // The loop reads the current row before moving, so each row's Terms and TermID are
                // appended at the same index; termlist and termlistid stay parallel and must be
                // read by the same position.
                Cursor cursor =dataBaseHandler.getTermsValue(store,user);

                // With an empty cursor nothing is added, so both lists keep whatever they already
                // held; rows are appended, never replacing earlier entries.
                if(cursor.getCount()!= 0){
                    for (int i = 0; i < cursor.getCount(); i++) {
                        termlist.add(cursor.getString(cursor.getColumnIndex("Terms")));
                        termlistid.add(cursor.getString(cursor.getColumnIndex("TermID")));
                        cursor.moveToNext();
                    }
                }

            }
            catch (final Exception e) {
                // Any failure while reading the terms leaves the lists partly filled with the rows
                // read so far.
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

    }


    class Quotesavetask extends AsyncTask<String, Integer, String> {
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
        protected String doInBackground(String... params) {
            try {
                Cursor cursor = dataBaseHandler.getSalesQuotesNumber();
                if (cursor.getCount() != 0) {
                    Invoiceno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
                    System.out.println("Invoiceno :" + Invoiceno);
                    // The next quote number is one more than the stored QuoteNo, for example
                    // "1041" gives "1042". If no row exists, invoiceno keeps its starting value
                    // "1001". A non-numeric QuoteNo throws here and the save is skipped.
                    int invoicCount = Integer.parseInt(Invoiceno) + 1;
                    invoiceno = String.valueOf(invoicCount);
                    System.out.println("invoiceno :" + invoiceno);
                }

                // Convert the localized status label into its stored code
                if (params[1].equals(getResources().getString(R.string.pending))) {
                    params[1] = "PE";
                }
                else if(params[1].equals(getResources().getString(R.string.processing))) {
                    params[1] = "PR";
                }else if(params[1].equals(getResources().getString(R.string.completed))) {
                    params[1] = "CP";
                }

                // The three file paths are joined with ",," as a separator, so a null path is
                // written as the text "null" in its slot and the slot count stays three.
                String imageString = firstFilePath +",,"+secondFilePath+",,"+thirdFilePath;
                Log.e("is Payment Delete", "::::::::::" + isPaymentGatwaySelected);
                // getfields() runs before the insert so the fields it sets are current when passed
                // to insertIntoSalesQuotesTable.
                getfields();
                // The argument order must match insertIntoSalesQuotesTable exactly; params[0]
                // through params[9] fill the first form slots after the quote number, and
                // everything after them comes from fields of the activity.
                Long result = dataBaseHandler.insertIntoSalesQuotesTable(invoiceno, params[0], params[1],
                        params[2], params[3],
                        params[4], params[5],
                        params[6], params[7],
                        params[8], params[9], store, "", CreateDate,user,defDate,salesOrderStatus,cusName,cusEmail,cusZipcode,order
                        ,syncstatus,synctype, syncid, currencyvalue,"","","","0",DueDate,isPaymentGatwaySelected,"false",ponumber,"false",user,
                        defDate,taxname,inclusive,taxname2,salestax2,inclusive2,taxname3,salestax3,inclusive3,taxtype,imageString,stgcus1,stgcus2,stgcus3,stgcus4,addcustxt1,addcustxt2,addcustxt3,addcustxt4,customcheck,getCustomdata,"",discountmain,disType,getNextNum,"",custTax,getcompid,"0");
                System.out.println("save result :"+result);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                // On any failure the task is cancelled, so onCancelled runs instead of
                // onPostExecute; the dialog is dismissed here from the background thread.
                this.cancel(true);
            }

            // This returns the outer String field result, not the Long row id from the insert,
            // which is local to the try block.
            return result;
        }
    }


    class QuoteMailTask extends AsyncTask<String, Integer, String> {

        protected void onPostExecute(String result) {
            proDialog.dismiss();
            Log.e("Result is","result"+result);
            try
            {
                // The pending image is cleared before parsing, so it is dropped whether the mail
                // succeeded or not.
                finalimg="";
                app.setStringimage(null);
                // result must be a JSON object with a "success" string; anything else lands in the
                // JSONException handler below.
                JSONObject jsonObject = new JSONObject(result);
                String insResult = jsonObject.getString("success");
                System.out.println(insResult);

                // "-3" is handled separately below with the server's own message; every other
                // value enters this branch, where only "200" leads to updates.
                if(!insResult.equals("-3")) {

                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        // Every block below reads a required array with getJSONArray; if any one
                        // is missing, a JSONException stops the rest, so earlier tables stay
                        // updated and later ones, the outbox row and the success toast are
                        // skipped.
                        JSONArray jsonArray=jsonObject.getJSONArray("SettingReturn");

                        int settArray=jsonArray.length();
                        for (int i = 0; i <settArray; i++) {
                            JSONObject Explrdate=jsonArray.getJSONObject(i);
                            String groupDate=Explrdate.getString("ExpDate");
                            // Each returned ExpDate is written for the current store in array
                            // order, so with several entries the last one is what remains.
                            Boolean updateExpdate=dataBaseHandler.UpdateSettExpDate(store, groupDate);
                            System.out.println("updateExpdate :"+updateExpdate);
                        }
                    }


                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("CustomerReturn");

                        int custArray=jsonArray.length();
                        for (int i = 0; i <custArray; i++) {
                            JSONObject secondObj=jsonArray.getJSONObject(i);
                            String groupId=secondObj.getString("CustID");
                            String groupName=secondObj.getString("CustSyncID");
                            // Each returned ID pair marks the matching local row with sync status
                            // "I" so it is not sent again.
                            Boolean upResult=dataBaseHandler.UpdateCustSyncStatus(store,groupName,"I",groupId);
                            System.out.println("Email cust upResult :"+upResult);

                        }
                    }

                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("ProductReturn");

                        int prodArray=jsonArray.length();
                        for (int i = 0; i <prodArray; i++) {
                            JSONObject secondObj=jsonArray.getJSONObject(i);
                            String groupId=secondObj.getString("ProductID");
                            String groupName=secondObj.getString("ProdSyncID");
                            Boolean upResult=dataBaseHandler.UpdateProdSyncStatus(store,groupName,"I",groupId);
                            System.out.println("Email Prod upResult :"+upResult);

                        }
                    }

                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("SalesQuoteReturn");

                        int prodArray=jsonArray.length();
                        for (int i = 0; i <prodArray; i++) {
                            JSONObject secondObj=jsonArray.getJSONObject(i);
                            String groupId=secondObj.getString("QuoteID");
                            String groupName=secondObj.getString("SQSyncID");
                            Boolean upResult=dataBaseHandler.UpdateSQSyncStatus(store,groupName,"I",groupId);
                            System.out.println("Email Salesquotes upResult :"+upResult);

                        }
                    }
                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("QuoteProductReturn");

                        int prodArray=jsonArray.length();
                        for (int i = 0; i <prodArray; i++) {
                            JSONObject secondObj=jsonArray.getJSONObject(i);
                            String groupId=secondObj.getString("QuoteProductID");
                            String groupName=secondObj.getString("QPSyncID");
                            // Unlike the other updates, quote products are matched without the
                            // store value.
                            Boolean upResult=dataBaseHandler.UpdateQuoteProductsSyncStatus(groupName,"I",groupId);
                            System.out.println("Email QuoteProducts upResult :"+upResult);

                        }
                    }
                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("CommissionReturn");

                        int prodArray=jsonArray.length();
                        for (int i = 0; i <prodArray; i++) {
                            JSONObject secondObj=jsonArray.getJSONObject(i);
                            String groupId=secondObj.getString("UCID");
                            String groupName=secondObj.getString("UCSyncId");
                            // Here the ID comes before the sync ID, the reverse of the order used
                            // for customers and products.
                            Boolean upResult=dataBaseHandler.UpdateCommission(store,groupId,groupName,"I");
                            System.out.println("Email SalesOrderPayments upResult :"+upResult);

                        }
                    }
                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("ExpenseReturn");

                        int prodArray=jsonArray.length();
                        for (int i = 0; i <prodArray; i++) {
                            JSONObject secondObj=jsonArray.getJSONObject(i);
                            String groupId=secondObj.getString("ExpenseID");
                            String groupName=secondObj.getString("ExpenseSyncID");
                            Boolean upResult=dataBaseHandler.UpdateExpSyncStatus(store,groupName,"I",groupId);
                            System.out.println("Email Expensemaster upResult :"+upResult);

                        }
                    }

                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("InvoiceLocationReturn");

                        int totalloc=jsonArray.length();
                        for (int i = 0; i <totalloc; i++) {
                            JSONObject firstObj=jsonArray.getJSONObject(i);
                            String groupId=firstObj.getString("LOID");
                            String Locsyncrtn=firstObj.getString("LocationSyncID");
                            dataBaseHandler.UpdateLocationaftersync(store,groupId,Locsyncrtn,"I");

                        }
                    }

                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("SalesTerritoryReturn");

                        int totalloc=jsonArray.length();
                        for (int i = 0; i <totalloc; i++) {
                            JSONObject firstObj=jsonArray.getJSONObject(i);
                            String groupId=firstObj.getString("TerID");
                            String Locsyncrtn=firstObj.getString("TerSyncID");
                            dataBaseHandler.SalesTerritoryaftersync(store,groupId,Locsyncrtn,"I");

                        }
                    }

                    if(insResult.equals("200"))
                    {
                        System.out.println("yes");
                        JSONArray jsonArray=jsonObject.getJSONArray("TerritoryCustomerMappingReturn");

                        int totalloc=jsonArray.length();
                        for (int i = 0; i <totalloc; i++) {
                            JSONObject firstObj=jsonArray.getJSONObject(i);
                            String groupId=firstObj.getString("TerMapID");
                            String Locsyncrtn=firstObj.getString("TerMapSyncID");
                            dataBaseHandler.SalesTerritoryMapaftersync(store,groupId,Locsyncrtn,"I");

                        }
                    }


                    if(insResult.equals("200"))
                    {
                        // The mail is recorded in the outbox only after every returned array has
                        // been applied.
                        Long data=dataBaseHandler.insertIntoMAILOUTBOXTable(store, user, Quoteid, textfrom, textto, textcc, textsub,
                                textmain, "0", defDate, "false");
                        System.out.println("mail result :" + data);
                    }


                    System.out.println(insResult);
                    if (insResult.equals("200")) {
                        System.out.println("yes");
                        Toast.makeText(getBaseContext(), R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
                        String smsTxt =getResources().getString(R.string.invoicemail) +
                                " " + app.getUsermail();
                        // The SMS is sent only when check is "Yes"; its default is "No".
                        if (check.equals("Yes")) {
                            sendSMS(mobno, smsTxt);
                        }

                        // exp1 starts as "e", so unless it was set to "Expense" the activity
                        // simply finishes.
                        if (exp1.equals("Expense")) {
                            Intent invoice = new Intent(context, Invoice_ListNew.class);
                            invoice.putExtra("expense", expense);
                            invoice.putExtra("expid", expid);
                            // These flags clear the task so the invoice list becomes the only
                            // screen left.
                            invoice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(invoice);
                        } else {
                            finish();
                        }
                    } else {
                        System.out.println("no");
                        httpClient.getConnectionManager().shutdown();
                        Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                    }
                }else if(insResult.equals("-3")){
                    httpClient.getConnectionManager().shutdown();
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    // The server's message is shown both as a toast and through StorerLimit.
                    StorerLimit("Mail Failed",msg);

                } else {
                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
                // Orientation is unlocked only when parsing succeeds; after a JSONException it
                // stays as it was.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                // The exception text is passed to mMail once the dialog is closed.
                mMail(String.valueOf(e));
                httpClient.getConnectionManager().shutdown();

            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

    }



}

package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Transport;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class EstimateEditForm extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,View.OnClickListener,AdapterView.OnItemClickListener, LocationProvider.LocationCallback{

    Calendar dueDateCalender=Calendar.getInstance();
    TextView dueDate;
    DataBaseHandler dataBaseHandler;
    HttpClient httpClient;

    String isPaymentGatwaySelected;

    String recieve;
    public String[] Products;
    String Quoteid,Invoiceno,store,user,subject,stage,storeNm,gstNumber,emailId,phoneNo,Url,street,city,state,country,zipCode,CCustSyncId,

            term,discription,ponumber,saleTaxAmnt,grnddisval,discountmain,disType="-",shiptotal,taxAmntPer,stsubtotal,grandtotal,
            DueDate,defDate,taxName,getcompid,lang,getNextNum,invoiceLocationxml,
            customerLati,customerlongi;
    String getCustomdata,customcheck;
    TextView taxRate,taxRateAmount,edpaydate;
    LinearLayout lineartaxes;

    ArrayList arrtaxName,arrtaxRate,arrtempName,arrtemvalue,containsValue;

    String billAdd,billCity,billState,billZip,billCountry;
    String shipAdd,shipCity,shipState,shipZip,shipCountry;
    String firstFileName,secondFileName,thirdFileName,
            firstFileString,secondFileString,thirdFileString;
    Button cancel;
    ProgressDialog proDialog;
    Context context;
    StringBuilder strBtaxName,strBtaxRate,strBtaxAmount;
    View v;
    String custTax;
    ArrayList arrayfnames = new ArrayList();
    ArrayList arrayfvaue = new ArrayList();
    String result;
    String salesTerixml="",paymentxml;
    MyApp app;
    String commissionxml,Terimappingxml;
    App_Url appurl=App_Url.getInstance();
    String thoushand,place,invformat,dateformat,currencyvalue;
    String companyName,cEmail1,cPhoneNo;
    int list = 0;
    String finalservice;
    String finalcustom;
    String finalimg;
    String taxservice;

    /**
     * Sums the percentage tax for one line as unitpice * qty * rate / 100 for every entry in
     * arrtaxRate. Example: unitpice "10", qty "3" and rates 5 and 2.5 give 1.5 + 0.75 = 2.25. Both
     * arguments and each formatted rate must parse as floats, or Float.valueOf throws
     * NumberFormatException.
     */
    public float taxcal(String unitpice,String qty){
        // Shows the tax block only when at least one rate is present; with no rates the method
        // returns 0 and the block is hidden.
        int sizeTaxRate=arrtaxRate.size();
        if( sizeTaxRate>0){
            lineartaxes.setVisibility(View.VISIBLE);
        } else {
            lineartaxes.setVisibility(View.GONE);
        }

        // Collect distinct tax name/rate pairs; rates that repeat are summed up
        for(int j = 0; j < arrtaxRate.size(); j++) {
            String numberformat = String.valueOf(arrtaxRate.get(j).toString());
            String formatnumber = FormatList.numberformat(numberformat, invformat, thoushand, place);
            String taxName=arrtaxName.get(j).toString();
            // containsValue holds name+rate keys, so the same name with a different rate is added
            // as a separate entry. A repeated pair adds its rate onto the stored value instead of
            // adding a new row.
            if(containsValue.contains(taxName+formatnumber)){
                for(int n=0;n<arrtempName.size();n++){
                    String temval=arrtemvalue.get(n).toString();
                    String temval1=arrtempName.get(n).toString();

                    // Matching is on the concatenated strings, so name "A" with rate "15" and name
                    // "A1" with rate "5" both give "A15" and are treated as the same pair.
                    if((taxName+formatnumber).equals(temval1+temval)){
                        String finalval=String.valueOf((Float.parseFloat(temval)+Float.parseFloat(formatnumber)));
                        // After this set the stored value no longer equals the key in
                        // containsValue. A third occurrence of the same pair then matches nothing
                        // in the inner loop and is not summed again.
                        arrtemvalue.set(n,finalval);
                    }
                }
            } else {
                arrtempName.add(taxName);
                arrtemvalue.add(formatnumber);
                containsValue.add(taxName+formatnumber);
            }
        }
        // The total uses every raw rate in arrtaxRate, not the merged arrtemvalue entries. The
        // merged list only affects what taxShow displays.
        float mainTax = 0;
        for (int is=0;is < arrtaxRate.size(); is++) {
            String taax=String.valueOf(arrtaxRate.get(is).toString());

            taax = FormatList.numberformat(taax, invformat, thoushand, place);
            arrtaxName.get(is).toString();
            mainTax+=Float.valueOf(unitpice) * Float.valueOf(qty) * Float.valueOf(taax)/100.0F;
        }

        return mainTax;
    }

    /**
     * Rebuilds the tax name and amount labels from arrtempName and arrtemvalue using the same
     * price * qty * rate / 100 formula as taxcal. Run taxcal first so the merged lists are filled.
     * The builders are recreated on each call, so earlier text is replaced rather than appended
     * to.
     */
    public void taxShow(String unitpice, String qty){
        strBtaxRate=new StringBuilder();
        strBtaxAmount=new StringBuilder();
        strBtaxName=new StringBuilder();

            for (int is = 0; is < arrtempName.size(); is++) {
                String taax=String.valueOf(arrtemvalue.get(is).toString());
                taax = FormatList.numberformat(taax, invformat, thoushand, place);
                String amnt=String.valueOf(arrtempName.get(is).toString());
                float mainTax=Float.valueOf(unitpice) * Float.valueOf(qty) * Float.valueOf(taax)/100.0F;
                // The amount is shown as a raw float string with the currency prefix, without
                // FormatList rounding, so values such as 0.75 or long fractions appear unrounded.
                strBtaxAmount.append(app.getCurrency()+" "+String.valueOf(mainTax)+"\n");
                strBtaxRate.append(amnt+"("+FormatList.numberformat(String.valueOf(taax),invformat,thoushand,place)+"%)"+"\n");
                taxRate.setText(strBtaxRate);
                taxRateAmount.setText(strBtaxAmount);
            }

            // Sets the labels again after the loop; when arrtempName is empty this leaves both
            // labels showing empty text.
            taxRate.setText(strBtaxRate);
            taxRateAmount.setText(strBtaxAmount);

    }

    /**
     * Posts the invoice and its email fields to the server as a URL-encoded form. The params are
     * FROM, TO, CC, subject and notes in positions 0 to 4, so callers must pass at least five
     * strings.
     */
    class QuoteMailTask extends AsyncTask<String, Integer, String> {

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

        /**
         * Any exception closes the dialog, cancels the task and passes the exception text to
         * mMail. In that case result stays at whatever it held before this call.
         */
        protected String doInBackground(String... param) {
            httpClient = new DefaultHttpClient();
            HttpPost post;

            // Picks the endpoint by the two-letter lang code. A null or unlisted code uses the
            // default invoice detail URL.
            if (lang != null) {
                if (lang.equals("es")) {
                    post = new HttpPost(appurl.getInvoicedetail_es());
                } else if (lang.equals("zh")) {
                    post = new HttpPost(appurl.getInvoicedetail_chi());
                } else if (lang.equals("fr")) {
                    post = new HttpPost(appurl.getInvoicedetail_fr());
                } else if (lang.equals("de")) {
                    post = new HttpPost(appurl.getInvoicedetail_de());
                } else if (lang.equals("ru")) {
                    post = new HttpPost(appurl.getInvoicedetail_ru());
                } else if (lang.equals("it")) {
                    post = new HttpPost(appurl.getInvoicedetail_it());
                }
                else {
                    post = new HttpPost(appurl.getInvoicedetail());
                }
            } else {
                post = new HttpPost(appurl.getInvoicedetail());
            }

            try {
                // Locks the screen to portrait while the request runs, so a rotation does not
                // recreate the activity under the running task.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Log.e("input is goinig here", "((((((((((((((((((((");

                // Maps the localized stage label to the server code. Any other label is sent
                // unchanged, and a null stage throws and ends in the catch path.
                if (stage.equals(getResources().getString(R.string.pending))) {
                    stage = "PE";
                } else if (stage.equals(getResources().getString(R.string.processing))) {
                    stage = "PR";
                } else if (stage.equals(getResources().getString(R.string.completed))) {
                    stage = "CP";
                }

                List nameValuePairs = new ArrayList(3);
                nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));
                nameValuePairs.add(new BasicNameValuePair("QuoteID", Quoteid));
                nameValuePairs.add(new BasicNameValuePair("QuoteNo", Invoiceno));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", user));
                nameValuePairs.add(new BasicNameValuePair("Subject", subject));
                nameValuePairs.add(new BasicNameValuePair("Stage", stage));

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

                nameValuePairs.add(new BasicNameValuePair("CustId", app.getCustomerID()));
                nameValuePairs.add(new BasicNameValuePair("CustName", companyName));
                nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
                nameValuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
                nameValuePairs.add(new BasicNameValuePair("TaxNumber", custTax));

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
                Log.e("gateway is here going", "!!!!" + isPaymentGatwaySelected);
                nameValuePairs.add(new BasicNameValuePair("Gateway", isPaymentGatwaySelected));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                nameValuePairs.add(new BasicNameValuePair("Discount", grnddisval));
                nameValuePairs.add(new BasicNameValuePair("DiscountValue", discountmain));
                nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));

                nameValuePairs.add(new BasicNameValuePair("SubTotal", stsubtotal));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                // Balanced is sent as the grand total, so the whole invoice is reported as
                // outstanding.
                nameValuePairs.add(new BasicNameValuePair("Balanced", grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Received", recieve));


                nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                nameValuePairs.add(new BasicNameValuePair("CreateDate", defDate));
                nameValuePairs.add(new BasicNameValuePair("CompanyID", getcompid));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                // When the app shows dates as dd/MM/yyyy, both dates are converted with
                // FormatList.dateformat1 to MM/dd/yyyy before sending. All other formats are sent
                // exactly as the field text.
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
                String s = "";
                // Reads exactly 30 slots. Products must have length of at least 30 or this throws
                // ArrayIndexOutOfBoundsException. Null slots are skipped and the rest are joined
                // with no separator.
                for (int i = 0; i < 30; i++) {
                    if (Products[i] != null) {
                        s = s + Products[i];

                    }
                }

                nameValuePairs.add(new BasicNameValuePair("QuoteProducts", s));
                nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
                nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                nameValuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                nameValuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));
                nameValuePairs.add(new BasicNameValuePair("TO", param[1]));

                nameValuePairs.add(new BasicNameValuePair("FROM", param[0]));
                nameValuePairs.add(new BasicNameValuePair("CC", param[2]));
                nameValuePairs.add(new BasicNameValuePair("MSUBJECT", param[3]));


                nameValuePairs.add(new BasicNameValuePair("NOTES", param[4]));

                nameValuePairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                nameValuePairs.add(new BasicNameValuePair("FileName1", firstFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName2", secondFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName3", thirdFileName));
                nameValuePairs.add(new BasicNameValuePair("CustomNoCheck", customcheck));
                nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo", getCustomdata));
                nameValuePairs.add(new BasicNameValuePair("DebitAmount",  "0"));
                nameValuePairs.add(new BasicNameValuePair("CommissionXML", commissionxml));
                nameValuePairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                nameValuePairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                nameValuePairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                nameValuePairs.add(new BasicNameValuePair("CustLatitude", customerLati));
                nameValuePairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
                nameValuePairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
                nameValuePairs.add(new BasicNameValuePair("InvNextNumber", getNextNum));
                nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                System.out.println(nameValuePairs);
                Log.e("pairs are going here", "::::" + nameValuePairs);
                // Log.e throws NullPointerException on a null message, so any missing attachment
                // string or file name sends execution to the catch block before the post is made.
                Log.e("Attachment1", firstFileString);
                Log.e("Attachment1", secondFileString);
                Log.e("Attachment2", thirdFileString);
                Log.e("file1", firstFileName);
                Log.e("file2", secondFileName);
                Log.e("file3", thirdFileName);
                post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpClient.execute(post);
                System.out.println("update" + response);
                // The response is read with the platform default charset, and a newline is kept
                // after every line, including the last.
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line + "\n");
                }
                reader.close();
                result = sb.toString();
                System.out.println(result);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                // cancel(true) marks the task cancelled, so onPostExecute is not called. The
                // dialog must be dismissed here because nothing else would close it.
                cancel(true);
                mMail(String.valueOf(e));
            } catch (ClientProtocolException e2) {
                e2.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e2));
            } catch (IOException e3) {
                e3.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e3));
            } catch (Exception e4) {
                Log.e("", "Error connecting to Server " + e4.toString());
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e4));
            }
            return result;
        }
    }

    /**
     * Writes one custom field row per name under secId. arrayfvaue must have at least as many
     * entries as arrayfnames, since values are read by the same index.
     */
    public void insertCustomFields(String secId) {
        for (int j = 0; j < arrayfnames.size(); j++) {
            String fname = arrayfnames.get(j).toString();
            String fvalue = arrayfvaue.get(j).toString();
            dataBaseHandler.insertintoCustomTable(secId, store, fname, fvalue, user, defDate);
        }
    }

    public void totalCalulation() {

    }


    /**
     * Adds daysToAdd to dueDateCalender itself rather than to a fresh date, so repeated calls keep
     * adding up. Example: two calls with 30 move the date 60 days ahead. The result is formatted
     * as MM/dd/yyyy and then converted to the app's dateformat.
     */
    private void updateDueDatefrimTerm(int daysToAdd){
        SimpleDateFormat dfDate  = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        // Setting the calendar to its own time changes nothing, so the addition starts from the
        // calendar's current value.
        this.dueDateCalender.setTime(dueDateCalender.getTime());
        this.dueDateCalender.add(Calendar.DATE, daysToAdd);
        DueDate=FormatList.dateformat(dateformat, dfDate.format(dueDateCalender.getTime()));

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Sends one prepared mail message off the main thread; only params[0] is used. A
     * MessagingException is printed and otherwise ignored, so the caller gets no failure signal.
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
        protected Void doInBackground(Message... params) {
            try {
                Transport.send(params[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }


}

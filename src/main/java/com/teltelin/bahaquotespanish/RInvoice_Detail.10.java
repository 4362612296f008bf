package com.teltelin.bahaquotespanish;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Builds the JSON payloads for services, payments, taxes and custom fields from the local
// database, and holds the helpers that compose and send support e-mail and SMS.
public class RInvoice_Detail extends AppCompatActivity  implements View.OnClickListener, AdapterView.OnItemClickListener  {


    public void serviceAndTimeData(){
        // The field is reset first, so a failure while building still leaves a string here. With
        // no rows, the result is {"Services":[]}.
        finalservice = "";
        JSONArray orderArray = new JSONArray();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Cursor cursor5 = dataBaseHandler.getExpenseMasterValue(quoteid);
        if (cursor5.getCount() != 0) {
            // The loop advances the cursor once per pass and reads from its current position. It
            // runs exactly getCount() times, and the cursor is left open afterwards.
            for (int i = 0; i < cursor5.getCount(); i++) {
                JSONObject menuObj = new JSONObject();
                try {
                    menuObj.put("ExpenseID",cursor5.getString(cursor5.getColumnIndex("ExpenseID")));
                    menuObj.put("StoreID",store);
                    menuObj.put("Amount",cursor5.getString(cursor5.getColumnIndex("Amount")));
                    menuObj.put("Category",cursor5.getString(cursor5.getColumnIndex("Category")));
                    // Type "T" rows get Notes built as "<Qty> hrs @ <Amount>", for example "2 hrs
                    // @ 15". Every other type reuses Category as Notes.
                    if (cursor5.getString(cursor5.getColumnIndex("Type")).equals("T")) {
                        menuObj.put("Notes", cursor5.getString(cursor5.getColumnIndex("Qty")) + " hrs @ " + cursor5.getString(cursor5.getColumnIndex("Amount")));
                    }else{
                        menuObj.put("Notes",cursor5.getString(cursor5.getColumnIndex("Category")));
                    }
                    menuObj.put("QuoteID",quoteid);
                    menuObj.put("Type",cursor5.getString(cursor5.getColumnIndex("Type")));
                    menuObj.put("ExpenseDate",cursor5.getString(cursor5.getColumnIndex("ExpenseDate")));
                    menuObj.put("CreatedBy",cursor5.getString(cursor5.getColumnIndex("CreatedBy")));
                    menuObj.put("CreatedDate",cursor5.getString(cursor5.getColumnIndex("CreatedDate")));
                    menuObj.put("ModifiedDate",cursor5.getString(cursor5.getColumnIndex("ModifiedDate")));
                    menuObj.put("Qty",cursor5.getString(cursor5.getColumnIndex("Qty")));
                    menuObj.put("IsDeleted",cursor5.getString(cursor5.getColumnIndex("IsDeleted")));
                    menuObj.put("ExpSyncId",cursor5.getString(cursor5.getColumnIndex("ExpSyncId")));
                    menuObj.put("Tax",cursor5.getString(cursor5.getColumnIndex("Tax")));
                    try {
                        float total1 = 0;
                        // Only an empty Tax skips the tax part. Any text that is not a number
                        // throws inside this inner try, so TotalAmount is left out while the rest
                        // of the row is still sent.
                        if (!cursor5.getString(cursor5.getColumnIndex("Tax")).equals("")) {
                            float taxapply1 = Float.valueOf(cursor5.getString(cursor5.getColumnIndex("Amount"))) * Float.valueOf(cursor5.getString(cursor5.getColumnIndex("Tax"))) / 100;
                            total1 = taxapply1;
                        }
                        // TotalAmount is Amount * Qty plus one tax charge taken on the unit Amount
                        // only, not on the line total. For example, Amount 10, Qty 3, Tax 5 gives
                        // 10 * 3 + 10 * 5 / 100 = 30.5. An empty Tax adds 0.
                        menuObj.put("TotalAmount",Float.valueOf(cursor5.getString(cursor5.getColumnIndex("Amount"))) * Float.valueOf(cursor5.getString(cursor5.getColumnIndex("Qty"))) + total1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    menuObj.put("Status",cursor5.getString(cursor5.getColumnIndex("Status")));
                    menuObj.put("CustomerID", cursor5.getString(cursor5.getColumnIndex("CustomerID")));
                    orderArray.put(menuObj);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                cursor5.moveToNext();
            }

        }
        JSONObject servicetime = new JSONObject();
        try {
            System.out.println(orderArray);
            servicetime.put("Services", orderArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalservice = servicetime.toString();
        System.out.println("service and time");
    }
    public void paymentData(){
        // The result is always a JSON object with a single "Payments" array, empty when the quote
        // has no payments.
        paymentxml="";
        JSONArray orderArray = new JSONArray();
        Cursor cursor3 = dataBaseHandler.getSOPaymentsValue2(quoteid);
        if (cursor3.getCount() != 0) {
            for (int i = 0; i < cursor3.getCount(); i++) {
                JSONObject menuObj = new JSONObject();
                try {
                    menuObj.put("OrderPaymentID", cursor3.getString(cursor3.getColumnIndex("OrderPaymentID")));
                    menuObj.put("PaymentAmount", cursor3.getString(cursor3.getColumnIndex("PaymentAmount")));
                    String paymethod= cursor3.getString(cursor3.getColumnIndex("PaymentMethod"));
                    // Method names are trimmed and compared without regard to case against the
                    // app's string resources, so the match follows the current locale. "Bank
                    // Cheque" is accepted as a literal alongside the cheque resource. A method
                    // that matches none of the six gets no PaymentMethod key at all.
                    if (paymethod.trim().equalsIgnoreCase(getResources().getString(R.string.cheque)) || paymethod.trim().equalsIgnoreCase("Bank Cheque")) {
                        menuObj.put("PaymentMethod", "1");

                    }else
                    if (paymethod.trim().equalsIgnoreCase(getResources().getString(R.string.cod))) {
                        menuObj.put("PaymentMethod", "2");
                    }else
                    if(paymethod.trim().equalsIgnoreCase(getResources().getString(R.string.cash))){
                        menuObj.put("PaymentMethod", "3");
                    }else
                    if (paymethod.trim().equalsIgnoreCase(getResources().getString(R.string.creditcard))) {
                        menuObj.put("PaymentMethod", "4");
                    }  else
                    if (paymethod.trim().equalsIgnoreCase(getResources().getString(R.string.paypal))) {
                        menuObj.put("PaymentMethod", "5");
                    }
                    else
                    if (paymethod.trim().equalsIgnoreCase(getResources().getString(R.string.onlinebanktransfer))) {
                        menuObj.put("PaymentMethod", "6");
                    }
                    menuObj.put("PaymentDate",cursor3.getString(cursor3.getColumnIndex("PaymentDate")));
                    menuObj.put("Notes", cursor3.getString(cursor3.getColumnIndex("Notes")));
                    menuObj.put("CreatedDate", cursor3.getString(cursor3.getColumnIndex("CreatedDate")));
                    // Only the exact text "true" maps to "1". Any other value, including "True" or
                    // "1", is sent as "0".
                    String value=cursor3.getString(cursor3.getColumnIndex("IsDeleted"));
                    if (value.equals("true")) {
                        menuObj.put("IsDeleted","1");
                    } else {
                        menuObj.put("IsDeleted","0");
                    }
                    Log.e("value is:::::", "::::" + value);
                    menuObj.put("SOPSyncId", cursor3.getString(cursor3.getColumnIndex("SOPSyncId")));
                    orderArray.put(menuObj);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                cursor3.moveToNext();
            }

        }
        JSONObject servicetime = new JSONObject();
        try {
            System.out.println(orderArray);
            servicetime.put("Payments", orderArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentxml = servicetime.toString();
        System.out.println("Payment Data");
    }
    public void taxData(){
        // The output has one "Taxes" entry per sales-quote record row, keyed TaxName1..3 and
        // Tax1..3.
        taxservice="";
        JSONArray orderArray = new JSONArray();
        Cursor salesQuoteRec=dataBaseHandler.getSalesQuotesRECValue(quoteid);
        if (salesQuoteRec.getCount() != 0) {
            for (int i = 0; i < salesQuoteRec.getCount(); i++) {
                JSONObject menuObj = new JSONObject();
                try {
                    menuObj.put("TaxName1", salesQuoteRec.getString(salesQuoteRec.getColumnIndex("TaxName")));
                    String tax1=salesQuoteRec.getString(salesQuoteRec.getColumnIndex("SalesTax"));
                    // Empty tax rates are sent as "0.00" so every tax slot always carries a value.
                    // Non-empty text passes through unchecked.
                    if (tax1.isEmpty()) {
                        menuObj.put("Tax1", "0.00");
                    }
                   else {
                        menuObj.put("Tax1", tax1);
                    }
                    String value=salesQuoteRec.getString(salesQuoteRec.getColumnIndex("Inclusive"));
                    // The Inclusive flags follow the same rule as IsDeleted. Only exact "true"
                    // becomes "1", and anything else becomes "0".
                    if (value.equals("true")) {
                        menuObj.put("Inclusive", "1");
                    }else{
                        menuObj.put("Inclusive", "0");
                    }
                    menuObj.put("TaxName2", salesQuoteRec.getString(salesQuoteRec.getColumnIndex("TaxName2")));
                    String value1 =salesQuoteRec.getString(salesQuoteRec.getColumnIndex("Tax2"));
                    if (value1.isEmpty()) {
                        menuObj.put("Tax2","0.00");
                    } else {
                        menuObj.put("Tax2",value1);
                    }
                    String value2=salesQuoteRec.getString(salesQuoteRec.getColumnIndex("Inclusive2"));
                    if (value2.equals("true")) {
                        menuObj.put("Inclusive2","1");
                    } else {
                        menuObj.put("Inclusive2","0");
                    }
                    menuObj.put("TaxName3", salesQuoteRec.getString(salesQuoteRec.getColumnIndex("TaxName3")));
                    String value3 =salesQuoteRec.getString(salesQuoteRec.getColumnIndex("Tax3"));
                    if (value3.isEmpty()) {
                        menuObj.put("Tax3","0.00");
                    } else {
                        menuObj.put("Tax3",value3);
                    }
                    String value4=salesQuoteRec.getString(salesQuoteRec.getColumnIndex("Inclusive3"));
                    if (value4.equals("true")) {
                        menuObj.put("Inclusive3","1");
                    } else {
                        menuObj.put("Inclusive3","0");
                    }
                    menuObj.put("TaxType", salesQuoteRec.getString(salesQuoteRec.getColumnIndex("TaxType")));
                    orderArray.put(menuObj);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                salesQuoteRec.moveToNext();
            }
        }
        JSONObject servicetime = new JSONObject();
        try {
            System.out.println(orderArray);
            servicetime.put("Taxes", orderArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice = servicetime.toString();

    }
    public void customjson(){
        finalcustom = "";
        JSONArray orderArray = new JSONArray();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Cursor cursor5 = dataBaseHandler.getCustomFValue(quoteid);
        if (cursor5.getCount() != 0) {
            for (int i = 0; i < cursor5.getCount(); i++) {
                JSONObject menuObj = new JSONObject();
                try {
                    // Each column is added only when it is not empty, so a row can carry any
                    // subset of the eight keys. The bitwise & below still evaluates every check,
                    // but the results are plain booleans so the outcome matches &&.
                    String check1=cursor5.getString(cursor5.getColumnIndex("Field1"));
                    if (!check1.equals("")) {
                        menuObj.put("Field1", cursor5.getString(cursor5.getColumnIndex("Field1")));
                    }
                    String check2=cursor5.getString(cursor5.getColumnIndex("Field2"));
                    if (!check2.equals("")) {
                        menuObj.put("Field2", cursor5.getString(cursor5.getColumnIndex("Field2")));
                    }
                    String check3=cursor5.getString(cursor5.getColumnIndex("Field3"));
                    if (!check3.equals("")) {
                        menuObj.put("Field3", cursor5.getString(cursor5.getColumnIndex("Field3")));
                    }
                    String check4=cursor5.getString(cursor5.getColumnIndex("Field4"));
                    if (!check4.equals("")) {
                        menuObj.put("Field4", cursor5.getString(cursor5.getColumnIndex("Field4")));
                    }
                    String check5=cursor5.getString(cursor5.getColumnIndex("Field1Value"));
                    if (!check5.equals("")) {
                        menuObj.put("Field1Value", cursor5.getString(cursor5.getColumnIndex("Field1Value")));
                    }
                    String check6=cursor5.getString(cursor5.getColumnIndex("Field2Value"));
                    if (!check6.equals("")) {
                        menuObj.put("Field2Value", cursor5.getString(cursor5.getColumnIndex("Field2Value")));
                    }
                    String check7=cursor5.getString(cursor5.getColumnIndex("Field3Value"));
                    if (!check7.equals("")) {
                        menuObj.put("Field3Value", cursor5.getString(cursor5.getColumnIndex("Field3Value")));
                    }
                    String check8=cursor5.getString(cursor5.getColumnIndex("Field4Value"));
                    if (!check8.equals("")) {
                        menuObj.put("Field4Value", cursor5.getString(cursor5.getColumnIndex("Field4Value")));
                    }
                    // Each row rewrites finalcustom with the whole array so far, so the last row
                    // read decides the final string. A row whose eight columns are all empty is
                    // not appended but still rewrites finalcustom. With no rows at all,
                    // finalcustom stays "".
                    if(check1.equals("")& check2.equals("")& check3.equals("")& check4.equals("") & check5.equals("") & check6.equals("")& check7.equals("")&check8.equals("")){
                        JSONObject servicetime = new JSONObject();
                        servicetime.put("SalesQuotesCustomFields", orderArray);
                        finalcustom = servicetime.toString();
                        System.out.println("service and time");
                    }else {
                        JSONObject servicetime = new JSONObject();
                        orderArray.put(menuObj);
                        servicetime.put("SalesQuotesCustomFields", orderArray);
                        finalcustom = servicetime.toString();
                        System.out.println("service and time");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                cursor5.moveToNext();
            }
        }

    }

    String eid, eSubject, eMesage;

    /**
     * The report goes to eid as the TO address. The second address in emailAddress is never used
     * here. The body carries the store id and user e-mail so the report can be traced to its
     * source.
     */
    public void mMail(String problem) {
        eid = "android@devteam.example";
        final String[] emailAddress = {eid, "info@quoteapp.example"};
        eSubject = "BahaQuote";
        String storeid = store;
        eMesage = "Sync Problem  from Store-ID: " + storeid + "\nUser email-id. is " + emailid + "\n" +
                "Problem on sync  : " + problem + "\nBahaQuote Regards,\nBahaQuote Team\nwww.quoteapp.example\n";
        sendMail(eid, eSubject, eMesage);

    }



    /**
     * This returns as soon as the send task is queued. Success and failure of the actual send are
     * never reported to the caller, and errors in building the message are only printed.
     */
    private void sendMail(String email, String subject, String messageBody) {
        Session session = createSessionObject();
        Message message = null;

        try {
            message = createMessage(email, subject, messageBody, session);
            new SendMailTask().execute(message);
        } catch (AddressException e) {
            e.printStackTrace();
        } catch (MessagingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * The sender is fixed, and a fixed CC is added to every message, so each report reaches two
     * mailboxes. The recipient address is also used as its display name.
     */
    private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@quoteapp.example", "BahaQuote"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("dev@devteam.example", "dev@devteam.example"));
        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }



    /**
     * SMTP authentication and STARTTLS are switched on for port 25. The Authenticator supplies the
     * fixed account credentials whenever the session asks for them.
     */
    private Session createSessionObject() {
        Properties properties = new Properties();
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", "smtpout.secureserver.net");
        properties.put("mail.smtp.port", "25");

        return Session.getInstance(properties, new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication("info@quoteapp.example", "PASSWORD_PLACEHOLDER");
            }
        });
    }

    /**
     * Transport.send blocks on the network, so it runs off the main thread. Only the first message
     * passed in is sent.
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
            // A failed send is only printed to the stack trace, and no retry or user notice
            // follows.
            try {
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }


    }
    /**
     * This method throws if email is null, because matcher() needs a non-null input.
     */
    public static boolean isValid(String email) {
        Pattern pattern;
        Matcher matcher;
        String emailPattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        pattern = Pattern.compile(emailPattern, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(email);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    protected void sendSMS() {
        Log.i("Send SMS", "");

        // The intent opens an SMS app prefilled with a fixed recipient and body. Nothing is sent
        // without the user acting in that app.
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", new String ("123456"));
        smsIntent.putExtra("sms_body", "Thank you ");

        // This catch applies when no installed app handles the intent. In that case a toast is
        // shown instead of crashing.
        try {
            startActivity(smsIntent);
            Log.i("Finished sending SMS...", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    DataBaseHandler dataBaseHandler;
    String store,quoteid,emailid,finalservice,finalcustom,taxservice,paymentxml;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar Up arrow closes this screen rather than navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

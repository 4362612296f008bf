package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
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

public class Invoice_ListNewDesign extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    String lang;
    Locale myLocale;
    DataBaseHandler dataBaseHandler;
    String defDate,  grandtotal, custId="", paybalance, payrecived, paycreditamt,  emailid,   userid,totalrecvalue,getdebited,quoteid,finalcredit="";
    String eid, eMesage, store, eSubject;
    float newdebit;
    boolean expandView;
    String filter="" ;
    String passData="" ;

    String paymentxml;
    String searchword;
    String searchintent = "";
    String fromSortAnount="";
    String  toSortAmount,dueDate;
    Context context = this;


    /**
     * Rebuilds paymentxml from scratch as {"Payments":[...]} for the current quoteid. With no
     * payment rows the result is still {"Payments":[]}.
     */
    public void paymentData() {
        paymentxml = "";
        // get data from payment table
        JSONArray array =new JSONArray();
        Cursor payCursor =dataBaseHandler.getSOPaymentsValue2(quoteid);
        // The loop reads the cursor's current row and then advances it with moveToNext, so it
        // relies on the cursor starting on the first row.
        if(payCursor.getCount()!=0){
            for (int k=0;k<payCursor.getCount();k++){

                JSONObject payment=new JSONObject();
                try {

                    payment.put("OrderPaymentID",payCursor.getString(payCursor.getColumnIndex("OrderPaymentID")));
                    payment.put("PaymentAmount",payCursor.getString(payCursor.getColumnIndex("PaymentAmount")));
                    String temp=payCursor.getString(payCursor.getColumnIndex("PaymentMethod"));
                    // Method names are trimmed and compared case-insensitively against the
                    // localized labels, plus the literal "Bank Cheque". Labels must match the
                    // active locale, so setlang should run before this method.
                    if(temp.trim().equalsIgnoreCase(getResources().getString(R.string.cheque) ) ||temp.trim().equalsIgnoreCase("Bank Cheque")) {
                        payment.put("PaymentMethod", "1");
                    }
                    else if(temp.trim().equalsIgnoreCase(getResources().getString(R.string.cod) )){
                        payment.put("PaymentMethod","2");
                    }
                    else if(temp.trim().equalsIgnoreCase(getResources().getString(R.string.cash) )){
                        payment.put("PaymentMethod","3");
                    }
                    else if(temp.trim().equalsIgnoreCase(getResources().getString(R.string.creditcard) )){
                        payment.put("PaymentMethod","4");
                    }
                    else if(temp.trim().equalsIgnoreCase(getResources().getString(R.string.paypal) )){
                        payment.put("PaymentMethod","5");
                    }
                    else if(temp.trim().equalsIgnoreCase(getResources().getString(R.string.onlinebanktransfer) )){
                        payment.put("PaymentMethod","6");
                    }
                    else if(temp.trim().equalsIgnoreCase("CreditAmount" )) {
                        payment.put("PaymentMethod", "10");
                    }
                    payment.put("PaymentDate",payCursor.getString(payCursor.getColumnIndex("PaymentDate")));
                    payment.put("Notes",payCursor.getString(payCursor.getColumnIndex("Notes")));
                    payment.put("CreatedDate",payCursor.getString(payCursor.getColumnIndex("CreatedDate")));
                    String temp1=payCursor.getString(payCursor.getColumnIndex("IsDeleted"));
                    // Only the exact lowercase text "true" maps to 1. "True", "1" or any other
                    // value maps to 0, and a null value throws a NullPointerException.
                    if(temp1.equals("true")){
                        payment.put("IsDeleted", "1");
                    }else {
                        payment.put("IsDeleted", "0");
                    }
                    Log.e("value is:::::","::::"+temp1);

                    payment.put("SOPSyncId",payCursor.getString(payCursor.getColumnIndex("SOPSyncId")));
                    array.put(payment);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The cursor advances even after a JSONException, so one bad row is dropped and
                // the following rows are still read.
                payCursor.moveToNext();
            }
        }
        JSONObject po=new JSONObject();
        try {
            System.out.println(array);
            po.put("Payments",array);
        }catch (Exception e){
            e.printStackTrace();
        }
        paymentxml= po.toString();
        System.out.println("Payment Data");
    }
    /**
     * Sends only the first Message passed in, on a background thread. A send failure is only
     * printed, so the caller gets no signal.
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
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * A bad address or encoding stops the message from being built. In that case nothing is queued
     * and the error is only printed.
     */
    private void sendMail(String email, String subject, String messageBody) {
        Session session = createSessionObject();

        try {
            Message message = createMessage(email, subject, messageBody, session);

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
     * The TO recipient uses the address itself as its display name. Every message also carries the
     * same fixed CC address.
     */
    private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@acmebilling.example", "AcmeBilling"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("cc@acmebilling.example", "cc@acmebilling.example"));

        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }

    /**
     * Sets up SMTP with authentication and STARTTLS on port 25. A new Session is built for each
     * mail rather than shared.
     */
    private Session createSessionObject() {
        Properties properties = new Properties();
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", "smtpout.secureserver.net");
        properties.put("mail.smtp.port", "25");
        Session session = Session.getInstance(properties, new javax.mail.Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication("info@acmebilling.example", "SMTP_PASSWORD_PLACEHOLDER");
            }
        });
        return session;
    }

    // email validator
    public static boolean isValid(String string) {

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        CharSequence inputStr = string;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            return true;
        }
        else{
            return false;
        }

    }

    /**
     * Only opens the messaging app's compose screen with a fixed recipient and body. The user
     * still has to send the text. Without a handling app, a toast is shown.
     */
    protected void sendSMS() {
        Log.i("Send SMS", "");
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", new String("12345"));

        smsIntent.putExtra("sms_body", "Thank you ");
        try {
            startActivity(smsIntent);
            Log.i("Finished sending SMS...", "");
        }
        catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(this,
                    "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Composes a sync-problem report from the store, user and email fields. Any of these that are
     * unset appear as "null" in the text.
     */
    public void mMail(String notes) {
        eid = "support@acmebilling.example";
        String[] TO = {eid,"info@acmebilling.example"};
        eSubject = "AcmeBilling";
        eMesage = "Sync Problem  from Store-ID: " + store + ", and User-ID : " + userid
                + "\nUser email-id. is " + emailid + "\nProblem on sync  : " + notes + "\nAcmeBilling Regards,"
                + "\nAcmeBilling Team" + "\nwww.acmebilling.example" + "\n";

        sendMail(eid, eSubject, eMesage);
    }


    /**
     * The saved "key_name5" language is applied to this activity's Resources. Only getString calls
     * made after this point return strings in that language.
     */
    public void setlang(){
        SharedPreferences langprefs = getSharedPreferences("MyLang", MODE_PRIVATE);
        SharedPreferences.Editor edit = langprefs.edit();
        lang=langprefs.getString("key_name5",null);
        if(lang!=null)
        {
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }
        else
        {
            myLocale = new Locale("en_us");
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }
    }

    /**
     * Shows the refund summary. The received total is payrecived + paycreditamt; for example,
     * "40.00" and "10.00" give "50.0". Any parse error before the listeners are attached is
     * caught, so the dialog still shows but its buttons do nothing.
     */
    public void managerefund() {
        final Dialog dialog = new Dialog(Invoice_ListNewDesign.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_refund);

        TextView gtot = (TextView) dialog.findViewById(R.id.gtotal);
        TextView trec = (TextView) dialog.findViewById(R.id.totrec);
        TextView tbal = (TextView) dialog.findViewById(R.id.totbal);
        TextView refamt = (TextView) dialog.findViewById(R.id.refundamount);
        Button Refundbtn = (Button) dialog.findViewById(R.id.btn_refund);
        Button Exitbtn = (Button) dialog.findViewById(R.id.btn_exit);


        try {
            gtot.setText(grandtotal);
            float f1 = Float.parseFloat(payrecived);
            float f2 = Float.parseFloat(paycreditamt);
            float total = f1 + f2;
            totalrecvalue=String.valueOf(total);
            trec.setText(totalrecvalue);
            tbal.setText(paybalance);
            refamt.setText(totalrecvalue);


            // The new customer credit is the stored credit plus the refunded total; for example, a
            // stored 5.00 plus 50.0 gives 55.0. A missing row or empty value counts as 0.
            Cursor getAddCreditAmt2 = dataBaseHandler.getCusidbyCredit(custId);
            float addcredit;
            if (getAddCreditAmt2.getCount() != 0) {
                String getaddcreditamt = getAddCreditAmt2.getString(getAddCreditAmt2.getColumnIndex("CreditAmount"));
                if (getaddcreditamt.isEmpty()) {
                    addcredit = 0.00f;
                } else {
                    addcredit = Float.parseFloat(getaddcreditamt.toString());
                }

            } else {
                addcredit = 0.00f;
            }

            float addcrednew = addcredit + total;
            finalcredit = String.valueOf(addcrednew);


            Cursor getgetdebited = dataBaseHandler.getDebitAmountSalesquotes(quoteid);
            if (getgetdebited.getCount()!=0){
                for(int i=0; i<getgetdebited.getCount();i++) {
                    getdebited = getgetdebited.getString(getgetdebited.getColumnIndex("DebitAmount"));
                }
                // An empty DebitAmount is treated as "0.00" so it can be parsed later. If no debit
                // row exists, getdebited keeps its earlier value.
                if(getdebited.isEmpty()){
                    getdebited = "0.00";
                }
            }


            Refundbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // The click applies the refund in this order: customer credit, payment
                        // rows, a new credit-table entry, then the order's debit or status. All
                        // are written with "UP".
                        boolean booleancustupdate = dataBaseHandler.UpdateCustomerCredit(custId, finalcredit);

                        // ---------------------    update salesorder payment table --------------------------------------

                        boolean booleanpayment = dataBaseHandler.UpdateSalesOrderPayment(quoteid);

                        // ----------------------------- update credit table ---------------------------------------------

                        Long ciredit=dataBaseHandler.insertCreditTable(custId,quoteid,totalrecvalue,"0.0", userid,defDate,"",finalcredit, "N", "O", "", store);
                        // This is a plain string comparison, so only the exact text "0.00" skips
                        // the debit path. The new debit is the stored debit minus the credit used;
                        // for example, 30.00 - 10.00 gives 20.0.
                        if (!paycreditamt.equals("0.00")) {
                            newdebit = Float.parseFloat(getdebited) - Float.parseFloat(paycreditamt);
                            String newdebt = String.valueOf(newdebit);

                            boolean booleandebitamt = dataBaseHandler.UpdateSalesDebitAmountStatus(quoteid, newdebt, "UP");

                        } else {
                            boolean booleaninvstatus = dataBaseHandler.UpdateSalesOrder2(quoteid, "UP");

                        }
                        dialog.dismiss();

                        Toast.makeText(Invoice_ListNewDesign.this, "Amount Refund Successfully", Toast.LENGTH_SHORT).show();
                        // onResume is called directly so the list reloads with the new values
                        // while the activity stays in the foreground.
                        onResume();

                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }

                }
            });

            Exitbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } catch ( Exception e) {
            e.printStackTrace();
        }

        dialog.show();

    }
    ArrayList<Integer> mSelectedItems;

    /**
     * Only a newly checked box acts. Positions 0, 1 and 2 set the CusName, CreateDate and DueDate
     * sort, reload the list and close the dialog.
     */
    public void alertMultipleChoiceItems() {
        mSelectedItems = new ArrayList<>();  // Where we track the selected items
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.sort))

                .setMultiChoiceItems(R.array.choices, null,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which,
                                                boolean isChecked) {
                                if (isChecked) {

                                    if( which == 0 ){

                                        filter = "choice";
                                        passData = "CusName";
                                        onResume();

                                        dialog.dismiss();
                                    }
                                    else if( which == 1 ){

                                        filter = "choice";
                                        passData = "CreateDate";
                                        onResume();

                                        dialog.dismiss();
                                    }

                                    else if( which == 2 ){

                                        filter = "choice";
                                        passData = "DueDate";
                                        onResume();

                                        dialog.dismiss();
                                    }
                                }
                            }
                        })


                .show();
    }



// ---------------------------------------export data ---------------------------------------




    private void exportQuoteCSV() {
        // Despite the name, this dialog sets an amount-range filter (passData "Amount"). It closes
        // before the input is checked.
        final Dialog dialog= new Dialog(context);
        dialog.setContentView(R.layout.dialog_sort_amount);
        dialog.setTitle("Export Invoices");


        Button amountsearch = (Button)dialog.findViewById(R.id.amountsearch);

        final EditText fromanount = (EditText) dialog.findViewById(R.id.amount1);
        final EditText tosortamount = (EditText) dialog.findViewById(R.id.amount2);

        amountsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {

                    // Warnings appear only when both fields are empty. If just one field is
                    // filled, the filter still applies and the other bound stays as an empty
                    // string.
                    if( fromanount.getText().length() == 0 && tosortamount.getText().length() == 0 ){
                        if( fromanount.getText().length() == 0 ) {
                            Toast toast = Toast.makeText(Invoice_ListNewDesign.this, "Please Enter From Amount", Toast.LENGTH_LONG);
                            toast.show();
                        }
                        if( tosortamount.getText().length() == 0 ){
                            Toast toast = Toast.makeText(Invoice_ListNewDesign.this, "Please Enter From To", Toast.LENGTH_LONG);
                            toast.show();

                        }
                    } else {
                        filter = "choice";
                        passData = "Amount";

                        fromSortAnount = fromanount.getText().toString();
                        toSortAmount = tosortamount.getText().toString();

                        onResume();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.show();
    }





    public void ShowAlertDialogWithListview(){
        List<String> Estemates = new ArrayList<>();
        Estemates.add(getString(R.string.customername));
        Estemates.add(getString(R.string.currentdateone));
        Estemates.add(getString(R.string.dueDate));

        final CharSequence[] Report = Estemates.toArray(new String[Estemates.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.sort));
        builder.setItems(Report, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Item positions follow the order of the Estemates list above. Reordering that
                // list changes which sort each row triggers.
                String selectedText = Report[item].toString();
                switch(item){
                    case 0:
                        filter = "choice";
                        passData = "CusName";
                        onResume();

                        dialog.dismiss();
                        break;

                    case 1:
                        filter = "choice";
                        passData = "CreateDate";
                        onResume();

                        dialog.dismiss();
                        break;

                    case 2:
                        filter = "choice";
                        passData = "DueDate";
                        onResume();

                        dialog.dismiss();
                        break;

                    default:

                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.sort:
                ShowAlertDialogWithListview();
                return true;
            case R.id.compact:

                // Flips between compact and expanded layouts and swaps the icon to match, then
                // reloads the list.
                if (expandView == false) {
                    expandView = true;
                    item.setIcon(R.drawable.sexpand);
                    onResume();
                } else if (expandView == true) {
                    expandView = false;
                    item.setIcon(R.drawable.scolapse);
                    onResume();
                }


                return true;


            // Consumed here because the SearchView action view handles the search itself.
            case R.id.action_search_estimate:
                return true;

            case android.R.id.home:
                // app icon in action bar clicked; close this screen.
                finish();
                return true;


        }


        // Unhandled items return false so the framework can process them.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu to add items to action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_invoice, menu);



        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search_estimate);

        final SearchView searchView_action = (SearchView) myActionMenuItem.getActionView();

        searchView_action.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView_action.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                try {

                    // Every 'Q' or 'q' is removed so a typed quote number like "Q1023" searches as
                    // "1023". This also removes those letters from customer names in the query.
                    searchword = s.toString();

                    boolean contains = searchword.contains("Q");
                    boolean contains1 = searchword.contains("q");
                    if(contains == true){
                        searchword = searchword.replace("Q","");
                    }
                    if(contains1 ==true) {

                        searchword = searchword.replace("q", "");
                    }

                    System.out.print("searchword :"+ searchword);


                    searchintent = "search";

                    onResume();


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets the SearchView also run its default submit handling.
                return false;


            }


            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        searchView_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // searchword is still null if this runs before any submit. The resulting
                    // exception is caught and printed, and the search flag is not set.
                    boolean contains = searchword.contains("Q");
                    boolean contains1 = searchword.contains("q");
                    if(contains == true){
                        searchword = searchword.replace("Q","");
                    }
                    if(contains1 == true) {

                        searchword = searchword.replace("q", "");
                    }

                    System.out.print("searchword :"+ searchword);

                    searchintent = "search";


                    onResume();


                } catch (Exception e) {
                    e.printStackTrace();
                }





            }
        });

        return true;
    }
}

package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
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

public class Invoice_List extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, View.OnTouchListener {
    String fromSortAnount = "";
    String toSortAmount;
    String passData = "";
    String emailid;
    ArrayList<Integer> mSelectedItems;
    String store, userid;
    String eid;
    Context context = this;
    String eSubject, eMesage;
    Locale myLocale;
    DataBaseHandler dataBaseHandler;
    String getdebited,
            grandtotal,
            quoteid, paybalance, payrecived, paycreditamt,
            custId = "",
            defDate,
            finalcredit = "",
            dueDate;
    String totalrecvalue;
    String lang;
    float newdebit;
    String paymentxml;
    String filter = "";




    public void paymentData() {
        paymentxml = "";
        JSONArray JsonArray = new JSONArray();
        Cursor salespaymentcursor = dataBaseHandler.getSOPaymentsValue2(quoteid);
        // Each row becomes one JSON object inside the "Payments" array. With no rows, paymentxml
        // is {"Payments":[]}.
        if (salespaymentcursor.getCount() != 0) {
            for (int i = 0; i < salespaymentcursor.getCount(); i++) {
                JSONObject jsonkey1 = new JSONObject();
                try {
                    jsonkey1.put("OrderPaymentID", salespaymentcursor.getString(salespaymentcursor.getColumnIndex("OrderPaymentID")));
                    jsonkey1.put("PaymentAmount", salespaymentcursor.getString(salespaymentcursor.getColumnIndex("PaymentAmount")));
                    String payment_method = salespaymentcursor.getString(salespaymentcursor.getColumnIndex("PaymentMethod"));
                    // The method text is matched, trimmed and case-insensitively, against
                    // localized resource strings. A stored label in another language, or one not
                    // listed here, gets no PaymentMethod key at all. The literal "Bank Cheque" is
                    // also accepted as the first code.
                    if (payment_method.trim().equalsIgnoreCase(getResources().getString(R.string.cheque)) || payment_method.trim().equalsIgnoreCase(("Bank Cheque"))) {
                        jsonkey1.put("PaymentMethod", "1");
                    } else if (payment_method.trim().equalsIgnoreCase(getResources().getString(R.string.cod))) {
                        jsonkey1.put("PaymentMethod", "2");
                    } else if (payment_method.trim().equalsIgnoreCase(getResources().getString(R.string.cash))) {
                        jsonkey1.put("PaymentMethod", "3");
                    } else if (payment_method.trim().equalsIgnoreCase(getResources().getString(R.string.creditcard))) {
                        jsonkey1.put("PaymentMethod", "4");
                    } else if (payment_method.trim().equalsIgnoreCase(getResources().getString(R.string.paypal))) {
                        jsonkey1.put("PaymentMethod", "5");
                    } else if (payment_method.trim().equalsIgnoreCase(getResources().getString(R.string.onlinebanktransfer))) {
                        jsonkey1.put("PaymentMethod", "6");
                    } else if (payment_method.trim().equalsIgnoreCase("CreditAmount")) {
                        jsonkey1.put("PaymentMethod", "10");
                    }

                    jsonkey1.put("PaymentDate", salespaymentcursor.getString(salespaymentcursor.getColumnIndex("PaymentDate")));
                    jsonkey1.put("Notes", salespaymentcursor.getString(salespaymentcursor.getColumnIndex("Notes")));
                    jsonkey1.put("CreatedDate", salespaymentcursor.getString(salespaymentcursor.getColumnIndex("CreatedDate")));
                    String isDeleted = salespaymentcursor.getString(salespaymentcursor.getColumnIndex("IsDeleted"));
                    // Only the exact lowercase text "true" maps to "1". Every other value,
                    // including "1" or "TRUE", maps to "0". A null column throws
                    // NullPointerException here, which is not a JSONException, so it is not caught
                    // inside this loop.
                    if (isDeleted.equals("true")) {
                        jsonkey1.put("IsDeleted", "1");
                    } else {
                        jsonkey1.put("IsDeleted", "0");
                    }
                    Log.e("value is:::::", "::::" + isDeleted);
                    jsonkey1.put("SOPSyncId", salespaymentcursor.getString(salespaymentcursor.getColumnIndex("SOPSyncId")));
                    JsonArray.put(jsonkey1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                salespaymentcursor.moveToNext();
            }
        }
        JSONObject orderdata = new JSONObject();
        try {
            System.out.println(JsonArray);
            orderdata.put("Payments", JsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // paymentxml holds a JSON string despite its name. It is reset to "" at the start, so it
        // never keeps data from an earlier quote.
        paymentxml = orderdata.toString();
        System.out.println("Payment Data");
    }

    private void sendMail(String email, String subject, String messageBody) {
        Session session = createSessionObject();
        Message message;
        try {
            message = createMessage(email, subject, messageBody, session);
            // Transport.send does network I/O and would throw NetworkOnMainThreadException on the
            // UI thread, so the message is built here and sent from an AsyncTask.
            new SendMailTask().execute(message);
        } catch (AddressException e) {
            e.printStackTrace();
        } catch (MessagingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private Message createMessage(String email, String subject, String messageBody, Session session)
            throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@quotes.example", "BahaQuote"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("cc@mailer.example", "cc@mailer.example"));
        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }

    private Session createSessionObject() {
        Properties properties = new Properties();
        // The SMTP session requires authentication and upgrades the connection with STARTTLS on
        // port 25. The Authenticator supplies the credentials only when the server asks for them.
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", "smtpout.secureserver.net");
        properties.put("mail.smtp.port", "25");
        return Session.getInstance(properties, new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication("info@quotes.example", "YOUR_SMTP_PASSWORD");
            }
        });
    }

    /**
     * A null email throws NullPointerException from the matcher instead of returning false.
     */
    public static boolean isValid(String email) {
        CharSequence inputStr = email;
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    protected void sendSMS() {
        Log.i("Send SMS", "");
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        // setType clears the data set by setData, so the intent carries only the MIME type and the
        // "address" and "sms_body" extras.
        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", new String("12345"));
        smsIntent.putExtra("sms_body", "Thank you ");
        try {
            startActivity(smsIntent);
            Log.i("Finished sending SMS...", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    public void mMail(String logdet) {
        eid = "support@mailer.example";
        String[] recieverName = {eid, "info@quotes.example"};
        eSubject = "BahaQuote";
        // The body includes store, userid, emailid and the sync log text. A null field appears in
        // the message as the text "null".
        eMesage = "Sync Problem  from Store-ID: " + store + ", and User-ID : " + userid
                + "\nUser email-id. is " + emailid
                + "\nProblem on sync  : " + logdet + "\n"
                + "BahaQuote Regards,\nBahaQuote Team\nwww.quotes.example\n";
        sendMail(eid, eSubject, eMesage);
    }

    public void setlang() {
        SharedPreferences myPrefs = this.getApplicationContext().getSharedPreferences("MyLang", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        // With no saved language the fallback is the literal tag "en_us". Locale lowercases it
        // into the language code, so it does not select US English resources.
        lang = myPrefs.getString("key_name5", null);
        if (lang != null) {
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            // updateConfiguration changes the resources of this context. Views that are already
            // inflated keep their old text until they are recreated.
            res.updateConfiguration(conf, dm);
        } else {
            myLocale = new Locale("en_us");
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }

    }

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
            // Only a MessagingException is caught, and it is just printed. onPostExecute does
            // nothing, so a send failure is never shown to the user.
            try {
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    public void managerefund() {
        final Dialog dialogoption = new Dialog(this);
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.dialog_refund);
        final TextView gtotal = (TextView) dialogoption.findViewById(R.id.gtotal);
        final TextView totalrec = (TextView) dialogoption.findViewById(R.id.totrec);
        final TextView totalbal = (TextView) dialogoption.findViewById(R.id.totbal);
        TextView refundamt = (TextView) dialogoption.findViewById(R.id.refundamount);
        Button refund = (Button) dialogoption.findViewById(R.id.btn_refund);
        Button exit = (Button) dialogoption.findViewById(R.id.btn_exit);
        try {
            gtotal.setText(grandtotal);
            // Total received is cash received plus credit applied, both parsed from strings. For
            // example "50.00" and "20.00" give 70.0, shown as "70.0" because String.valueOf(float)
            // drops the trailing zero. A blank or non-numeric value throws here, so the dialog
            // opens with no values filled in.
            float tot = Float.parseFloat(payrecived) + Float.parseFloat(paycreditamt);
            totalrecvalue = String.valueOf(tot);
            totalrec.setText(totalrecvalue);
            totalbal.setText(paybalance);
            refundamt.setText(totalrecvalue);
            Cursor customertcursor = dataBaseHandler.getCusidbyCredit(custId);
            int count = customertcursor.getCount();
            String cretedit = "0.00";
            float oldcredit = 0;
            if (count != 0) {
                cretedit = customertcursor.getString(customertcursor.getColumnIndex("CreditAmount"));
                // An empty CreditAmount column counts as zero credit. Only a non-empty value is
                // parsed.
                if (cretedit.isEmpty()) {
                    cretedit = "0.00";
                } else {
                    oldcredit = Float.parseFloat(cretedit.toString());
                }
            }
            // The customer's new credit balance is the old credit plus everything received on this
            // order. For example, an old credit of 10.0 and a total of 70.0 give a finalcredit of
            // 80.0.
            float newcredit = oldcredit + tot;
            finalcredit = String.valueOf(newcredit);
            String quotesvalue = "0.00";
            Cursor salesquotescursor = dataBaseHandler.getDebitAmountSalesquotes(quoteid);
            if (salesquotescursor.getCount() != 0) {
                for (int j = 0; j < salesquotescursor.getCount(); j++) {
                    quotesvalue = salesquotescursor.getString(salesquotescursor.getColumnIndex("DebitAmount"));

                }
                // getdebited is set only when the quote cursor has rows. Otherwise it keeps
                // whatever value it had before, which may be null.
                if (quotesvalue.isEmpty()) {
                    getdebited = "0.00";
                } else {
                    getdebited = quotesvalue;
                }
            }
            // The listener reads finalcredit, totalrecvalue and getdebited from fields when it is
            // clicked, not when the dialog is built. Any change to those fields between show and
            // click is therefore written to the database.
            refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The order of writes is: customer credit, then order payments, then a
                        // credit-table row, then the debit or status update. An exception part-way
                        // leaves the earlier writes in place, and the dialog stays open.
                        dataBaseHandler.UpdateCustomerCredit(custId, finalcredit).booleanValue();
                        dataBaseHandler.UpdateSalesOrderPayment(quoteid).booleanValue();
                        Long
                                refundid = dataBaseHandler.insertCreditTable(custId, quoteid, totalrecvalue, "0.0", userid,
                                defDate, "", finalcredit, "N", "O", "", store);
                        // The comparison is an exact string match against "0.00". A value such as
                        // "0" or "0.0" is treated as a nonzero credit and goes through the debit
                        // subtraction.
                        if (!(paycreditamt.equals("0.00"))) {
                            // The credit that was applied to this order is taken back out of its
                            // debit. For example, a debit of "100.00" and a credit of "20.00" give
                            // 80.0.
                            newdebit = Float.parseFloat(getdebited) - Float.parseFloat(paycreditamt);
                            String newdebited = String.valueOf(newdebit);
                            boolean cstatusupdate = dataBaseHandler.UpdateSalesDebitAmountStatus(quoteid, newdebited, "UP").booleanValue();
                        } else {
                            dataBaseHandler.UpdateSalesOrder2(quoteid, "UP").booleanValue();
                        }
                        dialogoption.dismiss();
                        Toast.makeText(getApplicationContext(), "Amount Refund Successfully", Toast.LENGTH_SHORT).show();
                        // onResume is called directly so the list reloads with the new amounts.
                        // Any other work done in onResume runs again as well.
                        onResume();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            exit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogoption.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogoption.show();

    }

    public void onDoubleTap() {
    }

    public void alertMultipleChoiceItems() {
        mSelectedItems = new ArrayList();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Set the dialog title
        builder.setTitle(getString(R.string.sort))
                // Specify the list array, the items to be selected by default (null for none),
                // and the listener through which to receive callbacks when items are selected
                .setMultiChoiceItems(R.array.choices, null,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which,
                                                boolean isChecked) {
                                // Unchecking an item does nothing. Checking index 0, 1 or 2 sets
                                // the sort key and reloads the list, and the dialog closes on the
                                // first check, so only one choice takes effect.
                                if (isChecked) {
                                    if (which == 0) {
                                        filter = "choice";
                                        passData = "CusName";
                                        onResume();
                                        dialog.dismiss();
                                    }else if (which == 1){
                                        filter = "choice";
                                        passData = "CreateDate";
                                        onResume();
                                        dialog.dismiss();
                                    } else if (which == 2){
                                        filter = "choice";
                                        passData = "DueDate";
                                        onResume();
                                        dialog.dismiss();
                                    }
                                }
                            }
                        });

        // Create the alert dialog and show it
        builder.create().show();

    }

    private void exportQuoteCSV() {
        final Dialog dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.dialog_sort_amount);
        dialogoption.setTitle("Export Invoices");
        Button sortingcall = (Button) dialogoption.findViewById(R.id.amountsearch);
        final EditText fromanount = (EditText) dialogoption.findViewById(R.id.amount1);
        final EditText tosortamount = (EditText) dialogoption.findViewById(R.id.amount2);
        sortingcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                try {
                    // The amounts are kept as raw text and are not parsed here. The dialog is
                    // dismissed before this check, so with an empty field the user has to reopen
                    // it.
                    if (fromanount.getText().length() == 0 || tosortamount.getText().length() == 0) {
                        if (fromanount.getText().length() == 0) {
                            Toast.makeText(Invoice_List.this, "Please Enter From Amount", Toast.LENGTH_LONG).show();
                        }
                        if (tosortamount.getText().length() == 0) {
                            Toast.makeText(Invoice_List.this, "Please Enter From To", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // filter and passData work as a pair: "choice" together with a key tells
                        // onResume which ordering or range to load. For "Amount", fromSortAnount
                        // and toSortAmount must be set before onResume runs.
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
        dialogoption.show();
    }

    public void ShowAlertDialogWithListview()
    {
        List<String> ReportsList = new ArrayList<>();
        ReportsList.add(getString(R.string.customername));
        ReportsList.add(getString(R.string.currentdateone));
        ReportsList.add(getString(R.string.dueDate));
        final CharSequence[] Report= ReportsList.toArray(new String[ReportsList.size()]);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.sort));
        builder.setItems(Report, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String selectedPositionName = Report[item].toString();
                // The cases follow the order in which ReportsList is built above: customer name,
                // created date, due date. Reordering the list without the switch would change
                // which sort each entry applies.
                switch (item) {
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
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action-bar home button closes this screen instead of navigating up.
        if (id == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so clicks and item clicks are still
        // delivered.
        return false;
    }
}

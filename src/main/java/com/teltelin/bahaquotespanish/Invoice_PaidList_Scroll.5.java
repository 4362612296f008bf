package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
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

public class Invoice_PaidList_Scroll extends Fragment implements
        View.OnClickListener,AdapterView.OnItemClickListener,View.OnTouchListener{

    String lang;
    Locale myLocale;

    String defDate;
    String toSortAmount;
    String fromSortAnount="";
    boolean expandView;
    String passData = "";
    String finalcredit = "";
    String filter = "";
    ArrayList<Integer> mSelectedItems;
    float newdebit;
    String grandtotal;
    String totalrecvalue;
    String payrecived;
    String paycreditamt;
    String paybalance;
    String store;
    String emailid;
    String userid;
    String paymentxml;
    String searchword;
    String searchintent = "";
    DataBaseHandler dataBaseHandler;
    Context context = getActivity();
    String eid;
    String eSubject;
    String eMesage;
    String getdebited;
    String dueDate;
    String custId = "";
    String quoteid;

    private class SendMailTask extends AsyncTask<Message, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Message... messages) {

            try {
                // A failed send is only printed, and the caller is never told.
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public void paymentData() {

        paymentxml = "";
        JSONArray joParent = new JSONArray();
        Cursor crsrSOPayments = dataBaseHandler
                .getSOPaymentsValue2(quoteid);
        // With no payment rows the result is still a valid object whose Payments array is empty.
        if (crsrSOPayments.getCount() != 0) {

            for (int pppp = 0; pppp < crsrSOPayments.getCount(); pppp++) {

                JSONObject joOrders = new JSONObject();

                try {

                    joOrders.put("OrderPaymentID", crsrSOPayments

                            .getString(crsrSOPayments.getColumnIndex("OrderPaymentID")));
                    joOrders.put("PaymentAmount", crsrSOPayments

                            .getString(crsrSOPayments.getColumnIndex("PaymentAmount")));

                    String crsrSOPaymentsc = crsrSOPayments.getString(crsrSOPayments.getColumnIndex("PaymentMethod"));

                    // Method names are matched against the localised strings, ignoring case and
                    // surrounding spaces, and are sent as numeric codes. "Bank Cheque" is also
                    // accepted as a cheque.
                    if (crsrSOPaymentsc.trim().equalsIgnoreCase(getResources().getString(R.string.cheque))
                            || (crsrSOPaymentsc.trim().equalsIgnoreCase("Bank Cheque")))
                    {
                        crsrSOPaymentsc = "1";
                        joOrders.put("PaymentMethod",crsrSOPaymentsc);
                    }

                    else if (crsrSOPaymentsc.trim().equalsIgnoreCase(getResources().getString(R.string.cod))) {
                        crsrSOPaymentsc = "2";
                        joOrders.put("PaymentMethod",crsrSOPaymentsc);
                    } else if (crsrSOPaymentsc.trim().equalsIgnoreCase(getResources().getString(R.string.cash))) {
                        crsrSOPaymentsc = "3";
                        joOrders.put("PaymentMethod", crsrSOPaymentsc);

                    } else if (crsrSOPaymentsc.trim().equalsIgnoreCase(getResources().getString(R.string.creditcard))) {
                        crsrSOPaymentsc = "4";
                        joOrders.put("PaymentMethod", crsrSOPaymentsc);

                    } else if (crsrSOPaymentsc.trim().equalsIgnoreCase(getResources().getString(R.string.paypal))) {
                        crsrSOPaymentsc = "5";
                        joOrders.put("PaymentMethod", crsrSOPaymentsc);

                    } else if (crsrSOPaymentsc.trim().equalsIgnoreCase(getResources().getString(R.string.onlinebanktransfer))) {
                        crsrSOPaymentsc = "6";
                        joOrders.put("PaymentMethod", crsrSOPaymentsc);

                    } else if (crsrSOPaymentsc.trim().equalsIgnoreCase("CreditAmount")) {
                        crsrSOPaymentsc = "10";
                        joOrders.put("PaymentMethod", crsrSOPaymentsc);

                    }

                    joOrders.put("PaymentDate", crsrSOPayments

                            .getString(crsrSOPayments.getColumnIndex("PaymentDate")));
                    joOrders.put("Notes", crsrSOPayments

                            .getString(crsrSOPayments.getColumnIndex("Notes")));

                    joOrders.put("CreatedDate", crsrSOPayments

                            .getString(crsrSOPayments.getColumnIndex("CreatedDate")));

                    String isDeleted = crsrSOPayments

                            .getString(crsrSOPayments.getColumnIndex("IsDeleted"));
                    // Only the exact lowercase string "true" marks a row as deleted with "1".
                    // Every other value, including "TRUE", becomes "0".
                    if (isDeleted.equals("true")) {
                        joOrders.put("IsDeleted", "1");
                    } else {
                        joOrders.put("IsDeleted", "0");
                    }
                    Log.e("value is:::::", "::::" + isDeleted);

                    joOrders.put("SOPSyncId", crsrSOPayments

                            .getString(crsrSOPayments.getColumnIndex("SOPSyncId")));

                    joParent.put(joOrders);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The cursor is advanced at the end of each pass, so every iteration reads the
                // next payment row. A JSONException only drops that row's object and the loop
                // continues.
                crsrSOPayments.moveToNext();
            }
        }

        JSONObject jAllData = new JSONObject();
        try {
            System.out.println(joParent);
            jAllData.put("Payments", joParent);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // paymentxml always holds JSON shaped as {"Payments":[...]}, despite its name.
        paymentxml = jAllData.toString();
        System.out.println("Payment Data");

    }

    private void sendMail(String email, String subject, String messageBody) {
        Session session = createSessionObject();

        // The message is built on the calling thread, so address and encoding errors are caught
        // here, while transport errors surface in the task.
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

    private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@mail.example", "ExampleCo"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("", ""));
        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }

    private Session createSessionObject() {
        Properties properties = new Properties();
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", "smtpout.secureserver.net");
        properties.put("mail.smtp.port", "25" );

        return Session.getInstance(properties, new javax.mail.Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication("info@mail.example", "YOUR_SMTP_PASSWORD");
            }
        });
    }

    public static boolean isValid(String emailh) {
        boolean isValid = false;
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        CharSequence inputStr = emailh;
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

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
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getActivity(),
                    "SMS faild, please try again later.", Toast.LENGTH_LONG)
                    .show();
        }

    }

    public void mMail(String val) {

        eid = "dev@mail.example";
        String TO[] = { eid, "info@mail.example" };
        eSubject = "ExampleCo";
        // The body identifies the sender by store, user id and email so a sync failure can be
        // traced. A null field appears as the text "null".
        eMesage = "Sync Problem  from Store-ID: "
                + store
                + ", and User-ID : "
                + userid
                + "\nUser email-id. is "
                + emailid
                + "\nProblem on sync  : "
                + val
                + "\nExampleCo Regards,\nExampleCo Team\nwww.exampleco.example\n";

        sendMail(eid, eSubject, eMesage);

    }

    public void setlang() {
        SharedPreferences prefsm = getActivity().getSharedPreferences("MyLang", Context.MODE_PRIVATE);
        SharedPreferences.Editor emailEditore = prefsm.edit();
        // With no saved language the locale falls back to "en_us". Either way the fragment's
        // resources are updated in place, which affects the string lookups used for payment method
        // matching.
        lang = prefsm.getString("key_name5", null);
        if (lang != null){
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }else{
            myLocale = new Locale("en_us");
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);

        }
    }

    public void managerefund() {

        final Dialog dialoraddnce = new Dialog(getActivity());
        dialoraddnce.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoraddnce.setContentView(R.layout.dialog_refund);

        final TextView grandtotal1 = (TextView) dialoraddnce.findViewById(R.id.gtotal);
        final TextView ttrecmount = (TextView) dialoraddnce.findViewById(R.id.totrec);
        final TextView ttbal1 = (TextView) dialoraddnce.findViewById(R.id.totbal);
        final TextView refundamount = (TextView) dialoraddnce.findViewById(R.id.refundamount);

        final Button btn_refund = (Button) dialoraddnce.findViewById(R.id.btn_refund);
        final Button btn_exit = (Button) dialoraddnce.findViewById(R.id.btn_exit);

        try {

            grandtotal1.setText(grandtotal);
            // Total received is the cash received plus the credit applied, for example payrecived
            // "50" and paycreditamt "20" give "70.0". It is shown both as total received and as
            // the refund amount. A non-numeric value throws, and the outer catch then skips wiring
            // the buttons, although the dialog still shows.
            float recvalue22 = Float.parseFloat(payrecived)+Float.parseFloat(paycreditamt);
            totalrecvalue = String.valueOf(recvalue22);
            ttrecmount.setText(totalrecvalue);
            ttbal1.setText(paybalance);

            refundamount.setText(totalrecvalue);
            float recvalue33 = 0.0f;
            Cursor alreadyCredit = dataBaseHandler.getCusidbyCredit(custId);

            if (alreadyCredit.getCount() == 0) {

            } else {
                String alreadyCreditc = alreadyCredit.getString(alreadyCredit.getColumnIndex("CreditAmount"));

                if (alreadyCreditc.isEmpty()) {

                } else {
                    recvalue33 = Float.parseFloat(alreadyCreditc.toString());
                }
            }
            // The new customer credit is the credit already stored plus the amount being refunded.
            // With a stored credit of 10 and the 70 from above, finalcredit is "80.0". A missing
            // row or an empty CreditAmount counts as 0.
            finalcredit = String.valueOf(recvalue33

                    + recvalue22);

            Cursor ckdebit = dataBaseHandler.getDebitAmountSalesquotes(quoteid);

            int totdebit = ckdebit.getCount();

            if (totdebit != 0) {
                // Each pass reads DebitAmount at the cursor's current position, so getdebited
                // holds the value from that row. An empty value is normalised to "0.00" so that
                // the later parseFloat does not throw.
                for (int rty = 0; rty < ckdebit.getCount(); rty++) {
                    getdebited = ckdebit.getString(ckdebit.getColumnIndex("DebitAmount"));
                }
                if(getdebited.isEmpty()) {
                    getdebited="0.00";
                }
            }

            btn_refund.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {

                        // The refund writes in this order: customer credit, payment rows for the
                        // quote, a new credit record, then the quote's debit status. Any exception
                        // stops the remaining writes and leaves the dialog open.
                        Boolean aju = dataBaseHandler.UpdateCustomerCredit(custId, finalcredit);
                        Boolean usp = dataBaseHandler.UpdateSalesOrderPayment(quoteid);
                        //  Insert to Credit
                        Long insertofcre = dataBaseHandler.insertCreditTable(custId, quoteid, totalrecvalue,"0.0",
                                userid, defDate, "", finalcredit, "N", "O","" ,store);
                        // Update Debit to salesorder table
                        if(!paycreditamt.equals("0.00")){
                            newdebit = Float.parseFloat(getdebited)-Float.parseFloat(paycreditamt);
                            String newdebit1 = String.valueOf(newdebit);
                            dataBaseHandler.UpdateSalesDebitAmountStatus(quoteid,newdebit1,"UP");
                        }else{
                            Boolean salesdatadebit = dataBaseHandler.UpdateSalesOrder2(quoteid, "UP");
                        }
                        dialoraddnce.dismiss();
                        // onResume reloads the list before the hosting activity is finished.
                        onResume();
                        Toast.makeText(getActivity(), "Amount Refund Successfully", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            btn_exit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialoraddnce.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        dialoraddnce.show();
    }

    public void alertMultipleChoiceItems() {
        mSelectedItems = new ArrayList();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.sort)).setMultiChoiceItems(R.array.choices,
                null, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int indexselected,boolean isChecked) {
                        if (isChecked) {

                            // The checked index selects the sort key: 0 sorts by customer name, 1
                            // by created date, and 2 by due date. Unchecking an item does nothing.
                            if(indexselected==0){

                                filter="choice";
                                passData = "CusName";
                                // onResume is called directly to rebuild the list using the new
                                // filter and passData.
                                onResume();
                                dialog.dismiss();
                            }
                            else if(indexselected==1){

                                filter="choice";
                                passData = "CreateDate";
                                onResume();
                                dialog.dismiss();
                            }
                            else if(indexselected==2){

                                filter="choice";
                                passData = "DueDate";
                                onResume();
                                dialog.dismiss();
                            }
                        }

                    }
                });


        builder.show();
    }

    private void exportQuoteCSV() {

        final Dialog dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.dialog_sort_amount);
        dialogoption.setTitle("Export Invoices");

        Button amountsearch = (Button) dialogoption
                .findViewById(R.id.amountsearch);

        final EditText fromanount = (EditText) dialogoption
                .findViewById(R.id.amount1);
        final EditText tosortamount = (EditText) dialogoption
                .findViewById(R.id.amount2);

        amountsearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog closes before validation, so an empty input needs the dialog
                // reopened.
                dialogoption.dismiss();

                try {
                    // The filter is applied when either bound is given, so one of fromSortAnount
                    // or toSortAmount may be an empty string. The toasts appear only when both
                    // fields are empty.
                    if(fromanount.getText().length() !=0 || tosortamount.getText().length() !=0) {
                        filter="choice";
                        passData="Amount";
                        fromSortAnount=fromanount.getText().toString();
                        toSortAmount=tosortamount.getText().toString();
                        onResume();
                    }
                    else{
                        if(fromanount.getText().length() ==0){
                            Toast.makeText(getActivity(),"Please Enter From Amount",Toast.LENGTH_LONG).show();
                        }
                        if(tosortamount.getText().length() ==0){
                            Toast.makeText(getActivity(),"Please Enter From To",Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialogoption.show();
    }

    public void ShowAlertDialogWithListview() {

        List<String> arrayList = new ArrayList<>();
         arrayList.add(getString(R.string.customername));
         arrayList.add(getString(R.string.currentdateone));
         arrayList.add(getString(R.string.dueDate));

        // The order of entries here must match the case numbers below: 0 is customer name, 1 is
        // current date (sorted as CreateDate), and 2 is due date.
        final CharSequence[] Report = arrayList.toArray(new String[arrayList.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getResources().getString(R.string.sort));

        builder.setItems(Report, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {

                String ReportListName = Report[item].toString();

                switch (item) {
                    case 0:
                        filter="choice";
                        passData = "CusName";
                        onResume();
                        dialog.dismiss();
                        break;

                    case 1:
                        filter="choice";
                        passData = "CreateDate";
                        onResume();
                        dialog.dismiss();
                        break;

                    case 2:
                        filter="choice";
                        passData = "DueDate";
                        onResume();
                        dialog.dismiss();
                        break;

                }
            }
        });

        // Create the AlertDialog
       AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_invoice, menu);
        super.onCreateOptionsMenu(menu, inflater);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search_estimate).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    searchword = query.toString();
                    // Drop any Q/q letters from the search term
                    boolean hasUpperQ = searchword.contains("Q");
                    boolean hasLowerQ = searchword.contains("q");
                    if (hasUpperQ) {
                        searchword = searchword.replace("Q", "");
                    }
                    if (hasLowerQ) {
                        searchword = searchword.replace("q", "");
                    }
                    System.out.print("searchword :" + searchword);
                    // searchintent marks the next onResume as a search using searchword. The query
                    // value is cleared of Q/q at this point.
                    searchintent = "search";
                    onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets the SearchView also carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Drop any Q/q letters from the search term
                    boolean hasUpperQ = searchword.contains("Q");
                    boolean hasLowerQ = searchword.contains("q");
                    if (hasUpperQ) {
                        searchword = searchword.replace("Q", "");
                    }
                    if (hasLowerQ) {
                        searchword = searchword.replace("q", "");
                    }
                    System.out.print("searchword :" + searchword);
                    searchintent = "search";
                    onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search_estimate) {
            return true;
        }

        if (id == R.id.compact) {
            // The flag is flipped and the icon swapped before onResume rebuilds the list in the
            // new compact or expanded layout.
            if (!expandView) {
                expandView = true;
                item.setIcon(R.drawable.sexpand);
                onResume();
            } else {
                expandView = false;
                item.setIcon(R.drawable.scolapse);
                onResume();
            }
            return true;
        }

        if (id == R.id.sort) {
            ShowAlertDialogWithListview();
            return true;
        }

        // False means the item was not handled here, so other handlers may process it.
        return false;
    }

}

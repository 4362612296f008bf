package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Payment receipt of an invoice: shows the store, the customer, the invoice and its payments from
 * the extras its callers put, and mails it from the user's address to the customer's.
 */
public class SendReceipt extends Activity {

    EditText receipt_from, receipt_to, receipt_subject;
    TextView receipt_text;
    Button receipt_send;
    ProgressDialog proDialog;
    String receipt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_receipt);
        setTitle(R.string.payment_receipt);
        Intent in = getIntent();
        receipt_from = (EditText) findViewById(R.id.receipt_from);
        receipt_to = (EditText) findViewById(R.id.receipt_to);
        receipt_subject = (EditText) findViewById(R.id.receipt_subject);
        receipt_text = (TextView) findViewById(R.id.receipt_text);
        receipt_send = (Button) findViewById(R.id.receipt_send);

        String currency = in.getStringExtra("currency") == null ? "" : in.getStringExtra("currency") + " ";
        receipt = in.getStringExtra("storeNm") + "\n"
                + in.getStringExtra("street") + "\n"
                + in.getStringExtra("city") + " " + in.getStringExtra("state") + " " + in.getStringExtra("zipCode") + "\n"
                + in.getStringExtra("country") + "\n"
                + in.getStringExtra("phoneNo") + "\n\n"
                + getString(R.string.payment_receipt) + "\n"
                + getString(R.string.Invoice) + ": " + in.getStringExtra("invoiceid") + " (" + in.getStringExtra("orderNo") + ")\n"
                + "Date: " + in.getStringExtra("createDate") + "\n\n"
                + in.getStringExtra("companyName") + "\n"
                + in.getStringExtra("addddd") + "\n"
                + in.getStringExtra("addddd1") + "\n"
                + in.getStringExtra("cPhoneNo") + "\n"
                + in.getStringExtra("custTax") + "\n\n"
                + "Payment date: " + in.getStringExtra("getpaymentdate") + "\n"
                + "Payment method: " + in.getStringExtra("getpaymentmethod") + "\n"
                + "Received: " + currency + in.getStringExtra("payrecived") + "\n"
                + "Credit: " + currency + in.getStringExtra("paycreditamt") + "\n"
                + getString(R.string.Balance) + ": " + currency + in.getStringExtra("paybalance") + "\n";
        receipt_text.setText(receipt);
        receipt_from.setText(in.getStringExtra("fromemailid"));
        receipt_to.setText(in.getStringExtra("TocEmail"));
        receipt_subject.setText(getString(R.string.payment_receipt) + " " + in.getStringExtra("invoiceid"));

        receipt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String from = receipt_from.getText().toString().trim();
                String to = receipt_to.getText().toString().trim();
                if (from.isEmpty()) {
                    receipt_from.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(SendReceipt.this, R.string.validfield, Toast.LENGTH_SHORT).show();
                } else if (to.isEmpty()) {
                    receipt_to.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(SendReceipt.this, R.string.validfield, Toast.LENGTH_SHORT).show();
                } else {
                    new SendMailTask().execute(from, to, receipt_subject.getText().toString().trim());
                }
            }
        });
    }

    class SendMailTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            proDialog = new ProgressDialog(SendReceipt.this);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setCancelable(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Message message = new MimeMessage(createSessionObject());
                message.setFrom(new InternetAddress(params[0]));
                message.addRecipient(Message.RecipientType.TO, new InternetAddress(params[1]));
                message.setSubject(params[2]);
                message.setText(receipt);
                Transport.send(message);
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
        }

        @Override
        protected void onPostExecute(String error) {
            proDialog.dismiss();
            if (error == null) {
                Toast.makeText(SendReceipt.this, R.string.receipt_sent, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(SendReceipt.this, R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private Session createSessionObject() {
        Properties properties = new Properties();
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
        properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));
        // The mail account is read from the system properties mail.smtp.user (the given account by
        // default) and mail.smtp.password, as the host and port are; no password is built in.
        return Session.getInstance(properties, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(System.getProperty("mail.smtp.user", "info@quoteapp.example"), System.getProperty("mail.smtp.password", ""));
            }
        });
    }
}

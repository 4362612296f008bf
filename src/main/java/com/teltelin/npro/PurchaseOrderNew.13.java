package com.teltelin.npro;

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
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MyApp;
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

public class PurchaseOrderNew extends AppCompatActivity implements GoogleApiClient
        .ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View
        .OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback{

    MyApp app;
    DataBaseHandler dataBaseHandler;
    EditText editProductPrice,edquantity;
    EditText edtaxamount;
    TextView choice_discount;
    String emailid,taxAmount,quantity, adminState, eid,eSubject, eMesage,discount;
    String store;
    int finalstock;

    CheckBox allProToadd;

    boolean discountbool;

    String chkincluvice = "";

    public String[] ProductCode;
    public String[] Productid;

    int list = 0;

    String cb_check = "false";

    String disType = "-";
    Locale myLocale;

    public String[]  Discount;

    public String[] INVPROID;
    List<String> productcode=null;
    List<String> productid=null;
    List<String> productname=null;
    List<String> productqty=null;
    List<String> producttax=null;
    List<String> productprice=null;
    List<String> productincl=null;
    List<String> producttotal=null;
    List<String> producttaxname=null;
    List<String> isprodgst=null;
    List<String> prodgstTax=null;
    List<String> prodcessrate=null;
    List<String> prodcessamount=null;

    String lang;
    String currencyvalue;
    String productval;
    String getcessrate;
    Context context;
    boolean chkprogst;


    private LocationProvider mLocationProvider;



    /**
     * Transport.send blocks on network I/O, so it runs off the UI thread here. Only the first
     * message passed in is sent, and a send failure is only printed.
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
     * The session and message are built on the caller's thread and only the send goes to the
     * background. If building the message fails, the error is printed and nothing is sent.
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
     * The recipient's display name is set to the address itself, so the mail client shows the raw
     * address.
     */
    private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("noreply@mailer.example", "BahaQuote"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("", ""));
        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }

    /**
     * SMTP with authentication and STARTTLS enabled. The Authenticator gives the credentials only
     * when the server asks for them during the send.
     */
    private Session createSessionObject() {
        Properties properties = new Properties();
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", "smtpout.secureserver.net");
        properties.put("mail.smtp.port", "25");
        return Session.getInstance(properties, new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication("noreply@mailer.example", "YOUR_SMTP_PASSWORD");
            }
        });
    }

    public  static boolean isValid(String email)
    {
        String regex = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern p = Pattern.compile(regex,
                Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(email);
        if(m.matches())
        {
            return true;
        }else
        {
            return false;
        }
    }

    /**
     * This only opens a messaging app with the number and body filled in; the user still has to
     * send. If no app handles the intent, a toast is shown.
     */
    protected void sendSMS() {
        Log.i("Send SMS", "");
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", new String ("123456"));
        smsIntent.putExtra("sms_body","Thank you ");
        try
        {
            startActivity(smsIntent);
            Log.i("Finished sending SMS...", "");
        }
        catch (ActivityNotFoundException ex)
        {
            Toast.makeText(getApplicationContext(),"SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Builds a report holding the store id, the user's email and the problem text, and mails it to
     * eid.
     */
    public void mMail(String problem)
    {
        eid = "support@helpdesk.example";
        String to[] = {eid,"noreply@mailer.example"};
        eSubject = "BahaQuote";
        eMesage = "Sync Problem  from Store-ID: "+store+ "\nUser email-id. is " + emailid + "\nProblem on sync  : " + problem + "\n" + "BahaQuote Regards,\nBahaQuote Team\nwww.quotes.example"+"\n";

        sendMail(eid,eSubject,eMesage);
    }

    /**
     * Reads the saved language code from the "MyLang" preferences and applies it to this context's
     * resources. Strings looked up after this call use that locale.
     */
    public void setlang(){

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyLang", MODE_PRIVATE);
        prefs.edit();
        lang = prefs.getString("key_name5",null);
        if(lang!=null){
            myLocale = new Locale(lang);
            Resources res1 = getResources();

            DisplayMetrics dm = res1.getDisplayMetrics();
            Configuration conf = res1.getConfiguration();
            conf.locale = myLocale;
            res1.updateConfiguration(conf, dm);
        }else {
            // With no saved choice, a fixed locale is used so the configuration is always set to
            // something.
            myLocale = new Locale("en_us");
            Resources res1 = getResources();
            DisplayMetrics dm = res1.getDisplayMetrics();
            Configuration conf = res1.getConfiguration();
            conf.locale = myLocale;
            res1.updateConfiguration(conf, dm);
        }
    }

    /**
     * Fills INVPROID with the inventory value for each product, index-aligned with ProductCode.
     * Productid must be at least as long as ProductCode. Skipped or unknown products leave their
     * slot null.
     */
    public void productCheck(){

        try {
            INVPROID = new String[ProductCode.length];

            for(int j=0;j<ProductCode.length;j++){
                if(ProductCode[j]!=null && ProductCode[j]!="Service" && ProductCode[j]!="Time" && ProductCode[j]!="Expense" ) {

                    Cursor productcode = dataBaseHandler.getSalesQuotesValue();
                    if (productcode.getCount() != 0) {
                        String id = productcode.getString(productcode.getColumnIndex("QuoteID"));
                    }

                    //getting value from product table
                    Cursor cur = dataBaseHandler.getProductValue(Productid[j]);
                    if (cur.getCount() != 0) {
                        // finalstock is overwritten on every match, so after the loop it holds the
                        // stock of the last matched product only. A non-numeric Stock throws, and
                        // the catch below ends the whole loop early.
                        finalstock = Integer.parseInt(cur.getString(cur.getColumnIndex("Stock")));
                        INVPROID[j] = cur.getString(cur.getColumnIndex("Inventory"));
                    }
                }
            }


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Low-stock dialog. Ticking the checkbox adds the current product anyway; the OK button only
     * closes the dialog.
     */
    public void showmessage(){

        try {
            final Dialog dialog = new Dialog(context);
            dialog.getWindow().getAttributes().windowAnimations = com.teltelin.bahaquotespanish.R.style.animationdialog;
            dialog.setContentView(com.teltelin.bahaquotespanish.R.layout.activity_chechproduct);
            dialog.setTitle("Low Stock");
            TextView text = (TextView) dialog.findViewById(com.wang.avi.R.id.text);
            allProToadd = (CheckBox) dialog.findViewById(com.teltelin.bahaquotespanish.R.id.cbshipping);
            allProToadd.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (allProToadd.isChecked()) {

                        cb_check = "true";
                        System.out.println("Checked");
                        dialog.dismiss();

                        if (cb_check.equals("true")) {

                            Log.e("save and new", "ss");

                            // Tax percent used for this line. For GST products it is the
                            // intra-state rate when the admin's state equals the customer's
                            // billing state, and the inter-state rate otherwise. Without both
                            // rates or a known customer, it falls back to the typed tax field.
                            double taxingPrice = 0;

                            if (chkprogst) {

                                if (!app.getProIntraGST().equals("") && !app.getProInterGST().equals("")) {

                                    Cursor cur = dataBaseHandler.getCustomerValue(app.getCustomerID());
                                    if (cur.getCount() != 0) {
                                        String state = cur.getString(cur.getColumnIndex("BillingState"));
                                        if (adminState.equals(state)) {
                                            // The comma is replaced so that comma-decimal input
                                            // parses, e.g. "12,5" becomes 12.5.
                                            taxingPrice = Double.parseDouble(app.getProIntraGST().toString().replace(",","."));
                                        }else {

                                            taxingPrice = Double.parseDouble(app.getProInterGST().toString().replace(",","."));
                                        }
                                    } else {
                                        if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                            taxingPrice = Double.parseDouble(edtaxamount.getText().toString().replace(",","."));
                                        }

                                    }


                                } else {
                                    if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                        taxingPrice = Double.parseDouble(edtaxamount.getText().toString().replace(",","."));
                                    }
                                }

                            } else {
                                if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                    taxingPrice = Double.parseDouble(edtaxamount.getText().toString().replace(",","."));
                                }

                            }

                            double onfocuspri = 0;
                            if (!editProductPrice.getText().toString().trim().replace(",",".").equalsIgnoreCase("")) {
                                onfocuspri = Double.parseDouble(editProductPrice.getText().toString().replace(",","."));
                            }


                            // A line is only added when the price is present and greater than
                            // zero; otherwise the price toast is shown.
                            if (onfocuspri > 0 && !editProductPrice.getText().toString().trim().replace(",",".").equalsIgnoreCase("")) {

                                // Tax is a percentage, so anything above 100 is refused with a
                                // toast and nothing is added.
                                if (taxingPrice <= 100) {


                                    app.setCurrency(currencyvalue);
                                    quantity = edquantity.getText().toString().trim();
                                    if (chkprogst) {
                                        if (app.getProIsGST().equals("true")) {
                                            taxAmount = String.valueOf(taxingPrice);
                                        } else
                                            taxAmount = edtaxamount.getText().toString().trim().replace(",",".");
                                    } else
                                        taxAmount = edtaxamount.getText().toString().trim().replace(",",".");

                                    String prodcutPricepopup = editProductPrice.getText().toString().trim().replace(",",".");
                                    app.setProductprice(prodcutPricepopup);
                                    Log.e("prodcut price is going here", "product price:::" + " " + prodcutPricepopup);

                                    // An empty quantity defaults to 1 before it is stored or used
                                    // in the totals.
                                    if (quantity.trim().equalsIgnoreCase("")) {
                                        quantity = "1";

                                    }

                                    productval = "xyz";
                                    if (quantity.isEmpty()) {
                                        quantity = "1";
                                        app.setQuantity(quantity);
                                    } else {
                                        app.setQuantity(quantity);
                                    }

                                    // The product lists are parallel: every branch below must add
                                    // exactly one entry to each of them, or the indexes stop
                                    // matching between lists.
                                    productcode.add(app.getProductcode());
                                    if (chkprogst) {
                                        if (app.getProIsGST().equals("true")) {
                                            producttaxname.add("GST" + "(" + taxAmount + ")");
                                            prodgstTax.add(taxAmount);
                                            isprodgst.add(app.getProIsGST());
                                        } else {
                                            producttaxname.add(app.getProTaxname());
                                            prodgstTax.add("0");
                                            isprodgst.add("false");
                                        }
                                    } else {
                                        producttaxname.add(app.getProTaxname());
                                        prodgstTax.add("0");
                                        isprodgst.add("false");
                                    }
                                    productname.add(app.getProductname());
                                    productqty.add(app.getQuantity());
                                    if (!taxAmount.equals("")) {
                                        // Tax and cess are percentages of price × quantity, added
                                        // on top. Example: price 10, qty 2, tax 18, cess 1 gives
                                        // tax 3.6, cess 0.2, total 23.8. getcessrate must hold a
                                        // number here.
                                        float tax = (Float.valueOf(prodcutPricepopup) * Float.valueOf(quantity) * Float.valueOf(taxAmount)) / 100;
                                        float totalCess = ((Float.valueOf(prodcutPricepopup) * Float.valueOf(quantity)) * Float.valueOf(getcessrate)) / 100;
                                        float total = (Float.valueOf(prodcutPricepopup) * Float.valueOf(app.getQuantity())) + tax + totalCess;
                                        if (chkprogst) {
                                            if (chkincluvice.equals("true")) {
                                                app.setProducttotal(String.valueOf(total));
                                            } else {
                                                app.setProducttotal(String.valueOf(total));
                                            }
                                        } else {
                                            app.setProducttotal(String.valueOf(total));
                                        }
                                        if (chkprogst) {
                                            if (app.getProIsGST().equals("true")) {

                                                // For GST products the computed tax amount is
                                                // stored; otherwise the stored tax is the entered
                                                // percentage.
                                                String taxgives = String.valueOf(tax);
                                                app.setProductTax(taxgives);
                                                prodcessrate.add(getcessrate);
                                                prodcessamount.add(String.valueOf(totalCess));
                                            } else {
                                                app.setProductTax(taxAmount);
                                                prodcessrate.add("0");
                                                prodcessamount.add("0");
                                            }
                                        } else {
                                            prodcessrate.add("0");
                                            prodcessamount.add("0");
                                            app.setProductTax(taxAmount);
                                        }
                                    } else {
                                        // With no tax entered, the total is just price × quantity
                                        // and tax and cess are recorded as "0".
                                        float total = (Float.valueOf(prodcutPricepopup) * Float.valueOf(app.getQuantity()));
                                        app.setProducttotal(String.valueOf(total));
                                        taxAmount = "0";
                                        app.setProductTax(taxAmount);
                                        prodcessrate.add("0");
                                        prodcessamount.add("0");
                                    }

                                    if (chkincluvice.equals("true")) {
                                        productincl.add("true");
                                    } else {
                                        productincl.add("false");
                                    }

                                    productprice.add(app.getProductprice());
                                    producttax.add(app.getProductTax());
                                    productid.add(app.getProductid());
                                    producttotal.add(app.getProducttotal());
                                    // Discount is indexed by the line count, so the array must be
                                    // larger than the number of lines that will be added.
                                    Discount[list] = discount;

                                    // list counts the added lines and is shared through app so
                                    // other screens see the same count.
                                    list++;
                                    app.setLists(false);
                                    app.setList(list);

                                    calculate(context);

                                    // Reset so the next tick of the checkbox starts from the
                                    // unchecked state.
                                    cb_check = "false";
                                } else if (taxingPrice > 100) {
                                    Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(com.teltelin.bahaquotespanish.R.string.priceproduct), Toast.LENGTH_SHORT).show();
                            }


                        }


                    } else {
                           cb_check = "false";
                    }

                }

            });


            Button dialogButton = (Button) dialog.findViewById(com.teltelin.bahaquotespanish.R.id.dialogButtonOK);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            dialog.show();
            // Shows the stock left in finalstock by the last productCheck run.
            Toast.makeText(getApplicationContext(), "Product Qty is " + finalstock, Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * choice discount
     */

    public void ShowAlertDiscount() {

        List<String> showNames;
        showNames = new ArrayList<String>();
        showNames.add("Subtract"+"   "+"(-)");
        showNames.add("Percentage"+"   "+"(%)");

        final CharSequence[] Report = showNames.toArray(new String[showNames.size()]);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(com.teltelin.bahaquotespanish.R.string.Discount1));

        builder.setItems(Report, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String report_selected = Report[which].toString();

                switch (which) {


                    case 0:

                        discountbool = false;
                        choice_discount.setText("(-)");
                        choice_discount.setTypeface(choice_discount.getTypeface(), Typeface.BOLD);
                        choice_discount.setTextColor(Color.parseColor("#dc153c"));
                        choice_discount.setTextSize(16);
                        disType = "-";
                        calgrandtotal();
                        dialog.dismiss();


                        break;

                    case 1:
                        discountbool = true;
                        choice_discount.setText("(%)");
                        choice_discount.setTypeface(choice_discount.getTypeface(), Typeface.BOLD);
                        choice_discount.setTextColor(Color.parseColor("#dc153c"));
                        choice_discount.setTextSize(16);
                        disType = "%";
                        calgrandtotal();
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

        // finish() only schedules the close, so the cleanup below still runs. The selected product
        // held in app is cleared so the next screen starts empty, and location updates are
        // disconnected.
        if (id == android.R.id.home) {
            finish();
            app.setProductcode(null);
            app.setProductname(null);
            app.setProductnote(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            app.setProTaxname(null);
            app.setProTaxvalue(null);
            mLocationProvider.disconnect();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

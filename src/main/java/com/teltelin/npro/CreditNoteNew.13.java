package com.teltelin.npro;

import android.app.AlertDialog;
import android.app.Dialog;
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

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class CreditNoteNew extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
    String chkincluvice = "";
    int list = 0;
    String productval, quantity, taxAmount,getcessrate;
    Context context;
    boolean discountbool;
    String eMesage, eSubject, eid, emailid;
    MyApp app;
    List<String> producttaxname;
    List<String> productcode;
    List<String> productid;
    List<String> productname;
    List<String> productqty;
    List<String> producttax;
    List<String> productprice;
    List<String> productincl;
    List<String> producttotal;
    List<String> isprodgst;
    List<String> prodgstTax;
    List<String> prodcessrate;
    List<String> prodcessamount;
    TextView choice_discount;
    String discount;
    EditText editProductPrice;
    EditText edquantity, edtaxamount;
    String disType = "-";
    public String[] INVPROID, ProductCode, Productid, Discount;
    int finalstock;
    CheckBox  allProToadd;
    String cb_check = "false",adminState;
    boolean chkprogst;
    DataBaseHandler dataBaseHandler;
    private LocationProvider mLocationProvider;
    String currencyvalue;
    public void productCheck() {
        try {

            String QuoteId = null;


            INVPROID = new String[ProductCode.length];

            // Only stock-tracked products are looked up, so entries for Service, Time and Expense
            // codes, and for null codes, stay null in INVPROID.
            for (int i = 0; i < ProductCode.length; i++) {
                if (ProductCode[i] != null && !ProductCode[i].equals("Service") && !ProductCode[i].equals("Time") && !ProductCode[i].equals("Expense")) {
                    Cursor course2 = dataBaseHandler.getSalesQuotesValue();
                    // QuoteId is read only when the sales-quote cursor has rows, so it stays null
                    // on an empty table.
                    if (course2.getCount() == 0) {

                    } else {
                        QuoteId = course2.getString(course2.getColumnIndex("QuoteID"));

                    }


                    Cursor course1 = dataBaseHandler.getProductValue(Productid[i]);
                    if (course1.getCount() == 0) {

                    } else {
                        // finalstock is overwritten on every match, so after the loop it holds the
                        // stock of the last matching product, and that is the value the low-stock
                        // toast shows.
                        finalstock = Integer.parseInt(course1.getString(course1.getColumnIndex("Stock")));

                        INVPROID[i] = course1.getString(course1.getColumnIndex("Inventory"));
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showmessage() {
        try {

            final Dialog dialog = new Dialog(context);

            // The animation style is set on the window before the content view is attached.
            dialog.getWindow().getAttributes().windowAnimations = com.teltelin.bahaquotespanish.R.style.animationdialog;

            dialog.setContentView(com.teltelin.bahaquotespanish.R.layout.activity_chechproduct);
            dialog.setTitle("Low Stock");


            TextView text = (TextView) dialog.findViewById(com.wang.avi.R.id.text);
            allProToadd = (CheckBox) dialog.findViewById(com.teltelin.bahaquotespanish.R.id.cbshipping);

            allProToadd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Ticking the checkbox confirms adding the product despite low stock. The
                    // dialog closes and the line is added straight away, while unticking only
                    // clears the flag.
                    if (allProToadd.isChecked()) {

                        cb_check = "true";


                        System.out.println("Checked");

                        dialog.dismiss();
                        if (cb_check.equals("true")) {

                            Double ProductTax = Double.parseDouble("0");
                            Log.e("save and new", "ss");


                            if(chkprogst){
                                // The GST split is used only when both the intra-state and
                                // inter-state rates are set. Otherwise the rate typed in the tax
                                // field is used.
                                if((!app.getProIntraGST().equals("")) && (!app.getProInterGST().equals("")))
                                {
                                    // Intra-state or inter-state GST rate, depending on the customer's billing state
                                    Cursor course1 = dataBaseHandler.getCustomerValue(app.getCustomerID());
                                    String stateCus = "";
                                    // When the customer is not found, the billing state cannot be
                                    // compared, so the typed tax rate is used instead.
                                    if (course1.getCount() == 0) {

                                        if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {

                                            // A comma is turned into a dot so that values entered
                                            // with a decimal comma still parse.
                                            ProductTax = Double.parseDouble(edtaxamount.getText().toString().replace(",","."));

                                        }

                                    } else {
                                        stateCus = course1.getString(course1.getColumnIndex("BillingState"));
                                        // A customer in the same state as the admin gets the
                                        // intra-state rate. Any other state, including a blank
                                        // one, gets the inter-state rate.
                                        if (adminState.equals(stateCus)) {
                                            ProductTax = Double.parseDouble(app.getProIntraGST().toString().replace(",","."));
                                        }
                                        else
                                        {
                                            ProductTax = Double.parseDouble(app.getProInterGST().toString().replace(",","."));
                                        }

                                    }
                                }
                                else
                                {


                                    if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {

                                        ProductTax = Double.parseDouble(edtaxamount.getText().toString().replace(",","."));


                                    }

                                }
                            }
                            else {




                                if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {

                                    ProductTax = Double.parseDouble(edtaxamount.getText().toString().replace(",","."));


                                }

                            }







                            Double price = 0.0;
                            if (editProductPrice.getText().toString().trim().replace(",",".").equalsIgnoreCase("")) {




                            } else {
                                price = Double.parseDouble(editProductPrice.getText().toString().replace(",","."));

                            }

                            // A blank or zero price is rejected with a message, and nothing is
                            // added.
                            if (price> 0 && !editProductPrice.getText().toString().trim().replace(",",".").equalsIgnoreCase("")) {


                                // A rate above 100 percent is refused. A rate of exactly 100 is
                                // allowed.
                                if (ProductTax > 100) {
                                    Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                } else if (ProductTax <= 100) {

                                    app.setCurrency(currencyvalue);


                                    quantity = edquantity.getText().toString().trim();
                                    if(chkprogst) {
                                        // For GST products the tax stored is the rate resolved
                                        // above, not the raw text from the field.
                                        if (app.getProIsGST().equals("true")) {

                                            taxAmount = String.valueOf(ProductTax);


                                        }
                                        else
                                        {
                                            taxAmount = edtaxamount.getText().toString().trim().replace(",",".");
                                        }
                                    }
                                    else
                                    {
                                        taxAmount = edtaxamount.getText().toString().trim().replace(",",".");

                                    }

                                    String product_price = editProductPrice.getText().toString().trim().replace(",",".");

                                    app.setProductprice(product_price);
                                    Log.e("prodcut price is going here", "product price:::" + " " + product_price);
                                    // A blank quantity counts as 1, so the totals below never
                                    // multiply by an empty value.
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

                                    // Every product list below gets exactly one entry per accepted
                                    // product, including the "0" placeholders, so index i refers
                                    // to the same line in all of them. Adding to one list without
                                    // the others would misalign every later row.
                                    productcode.add(app.getProductcode());
                                    if(chkprogst) {
                                        if (app.getProIsGST().equals("true")) {

                                            // The GST rate is shown inside the tax name, for
                                            // example "GST(18.0)".
                                            producttaxname.add("GST(" + taxAmount + ")");
                                            prodgstTax.add(taxAmount);
                                            isprodgst.add(app.getProIsGST());


                                        }
                                        else
                                        {
                                            producttaxname.add(app.getProTaxname());
                                            prodgstTax.add("0");
                                            isprodgst.add("false");
                                        }
                                    }
                                    else
                                    {
                                        producttaxname.add(app.getProTaxname());
                                        prodgstTax.add("0");
                                        isprodgst.add("false");
                                    }





                                    productname.add(app.getProductname());
                                    productqty.add(app.getQuantity());

                                    // When there is no tax rate, the line total is just price
                                    // times quantity, and tax and cess are recorded as "0".
                                    if (!taxAmount.equals("")) {
                                        // Tax is charged on the line amount, not the unit price.
                                        // For example, price 100, quantity 2 and rate 18 give tax
                                        // 100 * 2 * 18 / 100 = 36.
                                        float tax = (Float.valueOf(product_price) * Float.valueOf(quantity) * Float.valueOf(taxAmount)) / 100;
                                        // Cess is worked out the same way from getcessrate, which
                                        // must parse as a number here. For example, a rate of 1 on
                                        // the same line gives 2.
                                        float taxcess = (Float.valueOf(product_price) * Float.valueOf(quantity) * Float.valueOf(getcessrate)) / 100;

                                        float total2 = Float.valueOf(product_price) * Float.valueOf(app.getQuantity());
                                        // Continuing the example, the total is 200 + 36 + 2 = 238,
                                        // stored as a float string.
                                        float totalval = (total2 + tax + taxcess);
                                        if(chkprogst) {
                                            if (chkincluvice.equals("true")) {
                                                app.setProducttotal(String.valueOf(totalval));
                                            } else {
                                                app.setProducttotal(String.valueOf(totalval));
                                            }
                                        }
                                        else
                                        {
                                            app.setProducttotal(String.valueOf(totalval));

                                        }
                                        if(chkprogst) {
                                            if (app.getProIsGST().equals("true")) {


                                                String str1 = String.valueOf(tax);
                                                app.setProductTax(str1);

                                                prodcessrate.add(getcessrate);
                                                prodcessamount.add(String.valueOf(taxcess));
                                            }
                                            else
                                            {
                                                app.setProductTax(String.valueOf(taxAmount));
                                                prodcessrate.add("0");
                                                prodcessamount.add("0");
                                            }
                                        }
                                        else
                                        {
                                            prodcessrate.add("0");
                                            prodcessamount.add("0");
                                            app.setProductTax(String.valueOf(taxAmount));

                                        }

                                    } else {
                                        float total2 = Float.valueOf(product_price) * Float.valueOf(app.getQuantity());
                                        app.setProducttotal(String.valueOf(total2));

                                        taxAmount = "0";
                                        app.setProductTax(String.valueOf(taxAmount));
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

                                    // Discount is indexed by the running row count, so the array
                                    // must already have room for every row added. The count is
                                    // also pushed to app so other screens can read it.
                                    Discount[list] = discount;
                                    list++;

                                    app.setLists(false);
                                    app.setList(list);
                                    // calculate runs only after all lists are appended, so the new
                                    // row is included in the totals.
                                    calculate(context);
                                    // The flag is reset so the next low-stock dialog does not
                                    // treat its checkbox as already confirmed.
                                    cb_check = "false";

                                }


                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(com.teltelin.bahaquotespanish.R.string.priceproduct), Toast.LENGTH_SHORT)
                                        .show();
                            }


                        }


                    } else {
                        cb_check = "false";
                    }
                }
            });


            Button dialogButtonOK = (Button) dialog.findViewById(com.teltelin.bahaquotespanish.R.id.dialogButtonOK);

            // if button is clicked, close the custom dialog
            dialogButtonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            dialog.show();
            // This shows the stock of the last product checked in productCheck.
            Toast.makeText(getApplicationContext(), "Product Qty is " + finalstock, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void ShowAlertDiscount() {


        List<String> list = new ArrayList<String>();
        list.add("Subtract   (-)");
        list.add("Percentage   (%)");





        final CharSequence[] Report = list.toArray(new String[list.size()]);

        // Creating Builder to display Alert dialog with list of reports
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(com.teltelin.bahaquotespanish.R.string.Discount1));

        // Setting up Dialog Items as list by providing "Report" array with onClickListener
        builder.setItems(Report, new DialogInterface.OnClickListener() {

            @SuppressWarnings("deprecation")
            public void onClick(DialogInterface dialog, int which) {


                // The index follows the order of the list built above: 0 is subtract, 1 is
                // percentage.
                switch (which) {
                    case 0:

                        discountbool = false;

                        choice_discount.setText("(-)");
                        choice_discount.setTypeface(choice_discount.getTypeface(), Typeface.BOLD);
                        choice_discount.setTextColor(Color.parseColor("#dc153c"));
                        int val = 16;
                        float fval = (float) val;
                        choice_discount.setTextSize(fval);
                        // disType is set before calgrandtotal so that the recalculation uses the
                        // newly chosen mode.
                        disType="-";
                        calgrandtotal();

                        dialog.dismiss();
                        break;
                    case 1:
                        discountbool = true;
                        choice_discount.setText("(%)");
                        choice_discount.setTypeface(choice_discount.getTypeface(), Typeface.BOLD);
                        choice_discount.setTextColor(Color.parseColor("#dc153c"));
                        int val1 = 16;
                        float fval1 = (float) val1;
                        choice_discount.setTextSize(fval1);
                        disType="%";
                        calgrandtotal();

                        dialog.dismiss();
                        break;


                    default:
                        break;
                }

            }
        });


        // Creating and Building the Dialog
        AlertDialog alert = builder.create();
        alert.show();

    }    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // The shared product selection in app is cleared so that the next screen does not
                // pick up this product. Location updates are stopped as the activity closes.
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

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Mail is sent off the main thread because Transport.send blocks on the network.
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
                // Only the first message is sent. A send failure is printed and not reported to
                // the user.
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }

    }
    private void sendMail(String mail, String subject, String message) {
        //Creating session
        Session session = createSessionObject();

        try {
            //Creating MimeMessage object
            Message mimeMessage = createMessage(mail, subject, message, session);

            //Sending mail
            new SendMailTask().execute(mimeMessage);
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
        message.setFrom(new InternetAddress("info@salesdesk.example", "SalesDesk"));
        // The recipient's display name is the address itself.
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("", ""));

        message.setSubject(subject);

        message.setText(messageBody);
        return message;
    }
    private Session createSessionObject() {
        Properties properties = new Properties();
        // The session authenticates and upgrades to STARTTLS on port 25 before sending.
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", "smtpout.secureserver.net");
        properties.put("mail.smtp.port", "25");

        return Session.getInstance(properties, new javax.mail.Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {

                return new PasswordAuthentication("info@salesdesk.example", "YOUR_SMTP_PASSWORD");
            }
        });
    }
    public static boolean isValid(String email) {
        String regex = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(email);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * This opens the messaging app with a prefilled body rather than sending directly. A device
     * with no such app gets a toast instead.
     */
    protected void sendSMS() {
        Log.i("Send SMS", "");
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", new String("123456"));
        smsIntent.putExtra("sms_body","Thank you ");

        try {
            startActivity(smsIntent);

            Log.i("Finished sending SMS...", "");
        }
        catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(),
                    "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }
    public void mMail(String problem) {
        this.eid = "android@devteam.example";
        String to[] = {this.eid, "info@salesdesk.example"};
        this.eSubject = "SalesDesk";
        // store and emailid are put into the text as they stand, so unset values appear as "null".
        this.eMesage = "Sync Problem  from Store-ID: " + store + "\n" + "User email-id. is " + emailid + "\n" + "Problem on sync  : " + problem + "\n" + "SalesDesk Regards,\nSalesDesk Team\nwww.salesdesk.example\n";
        sendMail(this.eid, this.eSubject, this.eMesage);
    }
    Locale myLocale;
    String lang,store;

    public void setlang() {

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(
                "MyLang", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The saved language code is applied to the app resources. With none saved, the fallback
        // locale is used.
        lang = sharedPreferences.getString("key_name5", null);
        if (lang != null) {
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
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
}

package com.teltelin.bahaquotespanish;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import java.io.UnsupportedEncodingException;
import java.util.List;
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

public class EstimateEditForm extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
    public String[] ProductName, ProductCode, Productprice, ProductTax, Quantity, ProductDiscount, ProGstTax, ISProGst,
            ProductIncl, ProductCessRate;
    List<String> productcode;
    List<String> productid;
    List<String> productname;
    List<String> productqty;
    List<String> productdiscount;
    List<String> producttax;
    boolean chkprogst;
    List<String> productprice, productincl, producttotal, producttaxname, isprodgst, isprotaxable, prodgstTax, prodcessrate, prodcessamount;
    Context context;
    String taxname, invformat;
    int pos;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos is kept in a field because the dialog click handlers run later and read
        // EstimateEditForm.this.pos, not the callback argument.
        this.pos = pos;
        // The row's kind is taken from ProductCode at the tapped position: "Service", "Time", or
        // any other code except "Expense" opens the product dialog. An "Expense" row opens
        // nothing.
        if (ProductCode[this.pos].equals("Service")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.service_dialog_edit);
            dialogoption.setTitle(R.string.Service);
            final EditText seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText servqty = (EditText) dialogoption.findViewById(R.id.Quantity_service);
            final EditText sername = (EditText) dialogoption.findViewById(R.id.service_name);
            final EditText taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
            // Stored numbers use '.', so it is swapped for invformat for display; every save path
            // swaps ',' back to '.' before parsing.
            seramount.setText(Productprice[this.pos].replace(".", invformat));
            sername.setText(ProductName[this.pos]);
            taxname.setText(ProductDiscount[this.pos].replace(".", invformat));
            servqty.setText(Quantity[this.pos]);
            Button button = (Button) dialogoption.findViewById(R.id.doneservedit);
            Button delbtn = (Button) dialogoption.findViewById(R.id.deleteservedit);
            delbtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Every parallel list must lose the same index, or later rows pair the wrong
                    // code, price and tax. This handler also removes productdiscount and
                    // isprotaxable; the time and product delete handlers do not.
                    productcode.remove(EstimateEditForm.this.pos);
                    productid.remove(EstimateEditForm.this.pos);
                    productname.remove(EstimateEditForm.this.pos);
                    producttotal.remove(EstimateEditForm.this.pos);
                    productqty.remove(EstimateEditForm.this.pos);
                    producttax.remove(EstimateEditForm.this.pos);
                    productprice.remove(EstimateEditForm.this.pos);
                    prodgstTax.remove(EstimateEditForm.this.pos);
                    isprodgst.remove(EstimateEditForm.this.pos);
                    productincl.remove(EstimateEditForm.this.pos);
                    prodcessrate.remove(EstimateEditForm.this.pos);
                    prodcessamount.remove(EstimateEditForm.this.pos);
                    productdiscount.remove(EstimateEditForm.this.pos);
                    isprotaxable.remove(EstimateEditForm.this.pos);
                    dialogoption.dismiss();
                    calculate(arg0.getContext());
                }
            });

            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    String produtqty = servqty.getText().toString().trim();
                    // A non-empty discount that is not a number throws NumberFormatException here,
                    // before any list is changed.
                    if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        // Validates the discount field; throws on a malformed number
                        Double.parseDouble(taxname.getText().toString().replace(",", "."));
                    }

                    String serviceprice = seramount.getText().toString().trim().replace(",", ".");
                    if (!serviceprice.equals("")) {
                        productprice.set(EstimateEditForm.this.pos, serviceprice);
                        productname.set(EstimateEditForm.this.pos, sername.getText().toString().trim());
                        // A discount of "" or "0" goes to the else branch; any other value is
                        // subtracted once from the price. Quantity does not take part, so price
                        // 100 with discount 10 gives a total of 90 whatever the quantity is.
                        if (!taxname.getText().toString().equals("") && !taxname.getText().toString().equals("0")) {
                            float totalser = 0;
                            float conttax = Float.valueOf(taxname.getText().toString().replace(",", "."));
                            totalser = ((Float.valueOf(serviceprice)) - conttax);
                            producttotal.set(EstimateEditForm.this.pos, String.valueOf(totalser));
                            productdiscount.set(EstimateEditForm.this.pos, String.valueOf(conttax));
                            productqty.set(EstimateEditForm.this.pos, String.valueOf(produtqty));
                        } else {
                            producttotal.set(EstimateEditForm.this.pos, serviceprice);
                            producttax.set(EstimateEditForm.this.pos, "0");
                            productdiscount.set(EstimateEditForm.this.pos, String.valueOf(""));
                            productqty.set(EstimateEditForm.this.pos, String.valueOf(produtqty));
                        }

                        calculate(arg0.getContext());
                        dialogoption.dismiss();

                    } else {
                        Toast.makeText(getApplicationContext(), R.string.AmountisMandatory,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            dialogoption.show();
        } else if (ProductCode[this.pos].equals("Time")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.time_dialog_edit);
            dialogoption.setTitle(R.string.Time);
            final EditText timeamount = (EditText) dialogoption
                    .findViewById(R.id.Time_amount);
            final EditText timeqty = (EditText) dialogoption
                    .findViewById(R.id.Time_qty);
            final EditText minqty = (EditText) dialogoption
                    .findViewById(R.id.min_qty);
            final EditText timenotes = (EditText) dialogoption
                    .findViewById(R.id.Time_notes);
            timeamount.setText(Productprice[this.pos].replace(".", invformat));
            timenotes.setText(ProductName[this.pos]);

            // Stored quantity is decimal hours: split into whole hours and minutes
            String WholeNumber = Quantity[this.pos];
            // The split accepts both separators because the stored quantity may carry either a
            // point or the locale's comma.
            String[] splitQuantity = WholeNumber.split("[,.]");
            String hour = splitQuantity[0];

            // Only the first two pieces of the split are used; a quantity with no '.' or ',' gives
            // a one-element array and splitQuantity[1] throws. Example: "2.5" gives hour "2" and
            // fraction ".5", which is 30 minutes.
            Float minutetointe = Float.parseFloat("." + splitQuantity[1].replace(",", "."));
            Integer finalminute = Math.round(minutetointe * 60);
            Log.e("Minutes are after caclulateis:  ", finalminute + "");
            minqty.setText(finalminute.toString());
            Log.e("Quantity positionis;", "DD" + Quantity[this.pos]);
            timeqty.setText(hour.replace(".", invformat));
            Button button = (Button) dialogoption.findViewById(R.id.donetimeedit);
            Button delbtn = (Button) dialogoption.findViewById(R.id.deletetimeedit);
            delbtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Same parallel removal as the service case, but productdiscount and
                    // isprotaxable are left alone here.
                    productcode.remove(EstimateEditForm.this.pos);
                    productid.remove(EstimateEditForm.this.pos);
                    productname.remove(EstimateEditForm.this.pos);
                    producttotal.remove(EstimateEditForm.this.pos);
                    productqty.remove(EstimateEditForm.this.pos);
                    producttax.remove(EstimateEditForm.this.pos);
                    productprice.remove(EstimateEditForm.this.pos);
                    prodgstTax.remove(EstimateEditForm.this.pos);
                    isprodgst.remove(EstimateEditForm.this.pos);

                    dialogoption.dismiss();
                    prodcessrate.remove(EstimateEditForm.this.pos);
                    prodcessamount.remove(EstimateEditForm.this.pos);
                    productincl.remove(EstimateEditForm.this.pos);
                    calculate(arg0.getContext());
                }
            });
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    String timeprice = timeamount.getText().toString().trim().replace(",", ".");
                    String timeData1 = timeqty.getText().toString().trim().replace(",", ".");
                    String timeData2 = minqty.getText().toString().trim().replace(",", ".");

                    if (!timeprice.equals("") && (!timeData1.isEmpty() || !timeData2.isEmpty())) {

                        // An empty minutes field counts as 0 minutes, so hours alone are enough;
                        // the check above only requires one of the two fields.
                        float minutesHour = !"".equals(minqty.getEditableText().toString().trim()) ? Float.parseFloat(minqty.getEditableText().toString().trim().replace(",", ".")) : 0;

                        // Minutes to hours, rounded to two decimals
                        double a = minutesHour / 60;
                        a = Math.round(a * 100);
                        // Example: 20 minutes gives 0.3333, which becomes 33 after scaling and
                        // 0.33 hours, so 2 h 20 min is stored as 2.33 hours. Reopening the dialog
                        // turns 0.33 back into round(19.8) = 20 minutes.
                        float hours = (float) (a / 100);
                        Log.e("TimeHour quantity is: ", hours + "");
                        Float timeqnty = hours + (!"".equals(timeData1) ? Float.valueOf(Float.parseFloat(timeData1)) : Float.valueOf(0.0F));
                        String qnty = timeqnty.toString();
                        Log.e("Update timeqnty", "timeqnty :" + qnty);

                        productprice.set(EstimateEditForm.this.pos, timeprice);
                        productname.set(EstimateEditForm.this.pos, timenotes.getText().toString().trim());
                        productqty.set(EstimateEditForm.this.pos, qnty);
                        // The time total is quantity times hourly rate with no tax; producttax is
                        // set to "0" on the next line.
                        producttotal.set(EstimateEditForm.this.pos, String.valueOf(Float.valueOf(qnty) * Float.valueOf(timeprice)));
                        producttax.set(EstimateEditForm.this.pos, "0");

                        calculate(arg0.getContext());
                        dialogoption.dismiss();

                    } else {

                        Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            dialogoption.show();
        } else if (!ProductCode[this.pos].equals("Expense") && !ProductCode[this.pos].equals("Time") && !ProductCode[this.pos].equals("Service")) {
            final Dialog dialogedit = new Dialog(this);
            dialogedit.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
            dialogedit.setContentView(R.layout.product_edit_dialog);
            dialogedit.setTitle("Product");
            final EditText edproductqty = (EditText) dialogedit.findViewById(R.id.product_dialogqty);
            final EditText protaxname = (EditText) dialogedit.findViewById(R.id.service_tax);
            final EditText productPriceToChange = (EditText) dialogedit.findViewById(R.id.pricechange);

            edproductqty.setText(Quantity[pos]);
            productPriceToChange.setText(Productprice[pos]
                    .replace(".", invformat));

            if (chkprogst == true) {
                protaxname.setVisibility(View.GONE);

            } else {
                protaxname.setVisibility(View.VISIBLE);
                protaxname.setText(ProductTax[pos]
                        .replace(".", invformat));
            }

            Button button = (Button) dialogedit.findViewById(R.id.delproductedit);
            Button doneproductbtn = (Button) dialogedit.findViewById(R.id.doneproductedit);
            doneproductbtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String Isprogst = ISProGst[EstimateEditForm.this.pos];
                    double proTax;

                    // For rows marked with product GST, the rate comes from the stored ProGstTax
                    // and the visible tax field is ignored. It is hidden when chkprogst is true.
                    if (Isprogst.equals("true")) {
                        proTax = Double.parseDouble(ProGstTax[EstimateEditForm.this.pos]);

                    } else {

                        proTax = !"".equalsIgnoreCase(protaxname.getText().toString().trim()) ? Double
                                .parseDouble(protaxname.getText().toString().replace(",", ".")) : 0;

                    }

                    double producprice = !"".equalsIgnoreCase(productPriceToChange.getText().toString().trim().replace(",", ".")) ? Double
                            .parseDouble(productPriceToChange.getText().toString().replace(",", ".")) : 0;

                    // A price that is empty or not above zero is rejected before the tax limit is
                    // checked.
                    if (producprice > 0 && !"".equalsIgnoreCase(productPriceToChange.getText().toString().trim().replace(",", "."))) {

                        // The tax rate must be at most 100 percent; a negative rate passes this
                        // check.
                        if (proTax <= 100) {
                            String protaxqty, protaxValue, Proprice;
                            if (Isprogst.equals("true")) {
                                protaxValue = String.valueOf(proTax);

                            } else {
                                protaxValue = protaxname.getText().toString().trim().replace(",", ".");
                            }
                            protaxqty = edproductqty.getText().toString().trim();
                            Proprice = productPriceToChange.getText().toString().trim().replace(",", ".");

                            // The quantity is checked only after price and tax pass, so an empty
                            // quantity shows this toast and leaves the lists unchanged.
                            if (edproductqty.getText().toString().trim().isEmpty()) {
                                Toast.makeText(getApplicationContext(), R.string.PleaseEnterQuantity, Toast.LENGTH_SHORT).show();
                            } else {

                                productqty.set(EstimateEditForm.this.pos, protaxqty);
                                // A GST row hides the tax field, so its text stays empty and such
                                // rows normally go to the else branch below. There the GST rate
                                // and the cess are applied.
                                if (!protaxname.getText().toString().equals("") && !protaxname.getText().toString().equals("0")) {
                                    producttax.set(EstimateEditForm.this.pos, protaxValue);
                                    productprice.set(EstimateEditForm.this.pos, Proprice);
                                    // Example: price 50, quantity 2, tax 10 gives tax 10 and a
                                    // total of 110.
                                    float procotax = Float.valueOf(Proprice) * Float.valueOf(protaxqty) * Float.valueOf(protaxValue) / 100;
                                    float procotaxwithprice = Float.valueOf(Proprice) * Float.valueOf(protaxqty) + procotax;
                                    System.out.println("item 123 :" + procotaxwithprice);
                                    producttotal.set(EstimateEditForm.this.pos, String.valueOf(procotaxwithprice));

                                    if (Isprogst.equals("true")) {
                                        producttaxname.set(EstimateEditForm.this.pos, "GST(" + protaxValue + ")");
                                    }
                                } else {

                                    if (Isprogst.equals("true")) {
                                        productprice.set(EstimateEditForm.this.pos, Proprice);

                                        float procotax = Float.valueOf(Proprice) * Float.valueOf(protaxqty) * Float.valueOf(protaxValue) / 100;

                                        // Cess is a percentage of price times quantity, like the
                                        // tax. Example: price 100, quantity 1, GST 18, cess 12
                                        // gives 18 + 12 and a total of 130.
                                        float prodcess = Float.valueOf(Proprice) * Float.valueOf(protaxqty) * Float.valueOf(ProductCessRate[EstimateEditForm.this.pos]) / 100;
                                        float procotaxwithprice = Float.valueOf(Proprice) * Float.valueOf(protaxqty) + procotax + prodcess;
                                        System.out.println("item 123 :" + procotaxwithprice);
                                        // The total includes the cess either way; only the
                                        // inclusive case records the cess amount in
                                        // prodcessamount.
                                        if (ProductIncl[EstimateEditForm.this.pos].equals("true")) {
                                            producttotal.set(EstimateEditForm.this.pos, String.valueOf(procotaxwithprice));
                                            prodcessamount.set(EstimateEditForm.this.pos, String.valueOf(prodcess));
                                        } else {
                                            producttotal.set(EstimateEditForm.this.pos, String.valueOf(procotaxwithprice));
                                        }
                                        if (Isprogst.equals("true")) {
                                            // For GST rows producttax holds the computed tax
                                            // amount, not the rate, unlike the non-empty-rate
                                            // branch above, which stores the rate.
                                            producttax.set(EstimateEditForm.this.pos, String.valueOf(procotax));
                                        } else {
                                            producttax.set(EstimateEditForm.this.pos, protaxValue);
                                        }

                                    } else {
                                        producttax.set(EstimateEditForm.this.pos, "0");
                                        productprice.set(EstimateEditForm.this.pos, Proprice);
                                        float procotaxwitprice = Float.valueOf(Proprice) * Float.valueOf(protaxqty);
                                        System.out.println("item 1234 :" + procotaxwitprice);
                                        producttotal.set(EstimateEditForm.this.pos, String.valueOf(procotaxwitprice));
                                    }

                                }

                                calculate(v.getContext());
                                dialogedit.dismiss();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), R.string.taxlimit,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources()
                                        .getString(R.string.priceproduct),
                                Toast.LENGTH_SHORT).show();

                    }

                }
            });
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Same parallel removal as the service case, without productdiscount and
                    // isprotaxable.
                    productcode.remove(EstimateEditForm.this.pos);
                    productid.remove(EstimateEditForm.this.pos);
                    productname.remove(EstimateEditForm.this.pos);
                    producttotal.remove(EstimateEditForm.this.pos);
                    productqty.remove(EstimateEditForm.this.pos);
                    producttax.remove(EstimateEditForm.this.pos);
                    productprice.remove(EstimateEditForm.this.pos);
                    prodgstTax.remove(EstimateEditForm.this.pos);
                    isprodgst.remove(EstimateEditForm.this.pos);
                    productincl.remove(EstimateEditForm.this.pos);
                    prodcessrate.remove(EstimateEditForm.this.pos);
                    prodcessamount.remove(EstimateEditForm.this.pos);
                    dialogedit.dismiss();
                    calculate(arg0.getContext());

                }
            });
            dialogedit.show();
        }

    }

    /**
     * Message building errors are only printed. Sending runs on a background AsyncTask, because
     * javax.mail Transport.send blocks on the network.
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

    private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);

        message.setFrom(new InternetAddress("info@sender.example", "Estimates Sender"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        // An empty CC address is added on every message.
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
        properties.put("mail.smtp.port", "25");

        // The Authenticator supplies the credentials when the SMTP server asks for them, because
        // mail.smtp.auth is "true".
        Session session = Session.getInstance(properties, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication("info@sender.example", "YOUR_SMTP_PASSWORD");
            }
        });

        return session;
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
            try {
                // Only the first message passed to execute is sent. A send failure is printed and
                // never shown to the user.
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * The match ignores case, so the final 2 to 4 letter part may be any case. Longer endings such
     * as ".museum" are rejected.
     */
    public static boolean isValid(String email) {
        String pattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

        Pattern patt = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = patt.matcher(email);
        return matcher.matches();
    }

    protected void sendSMS() {
        Log.i("Send SMS", "");
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);

        // setType after setData clears the data Uri set just before, as Intent.setType resets it.
        // The number travels in the "address" extra instead.
        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", new String("123456"));
        smsIntent.putExtra("sms_body", "Thank you ");

        try {
            // ActivityNotFoundException means no app handles the intent; the user sees a toast
            // instead of a crash.
            startActivity(smsIntent);
            Log.i("Finished sending SMS...", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(),
                    "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }

}

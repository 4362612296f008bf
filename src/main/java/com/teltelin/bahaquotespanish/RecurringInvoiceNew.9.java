package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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

public class RecurringInvoiceNew extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    NumberFormat format = NumberFormat.getInstance();
    public String[] ProductName;
    public String[] ProductCode;
    public String[] Productprice;
    public String[] ProductTax;
    public String[] Quantity;
    SimpleDateFormat dateFormatter;
    ScrollView s1;
    Context context;
    String eid,emailid,store;
    Locale myLocale;
    String lang;
    int pos;
    List<String> productcode,productid,productname,productqty,producttax,
            productprice,producttotal;
    MyApp app;
    String emailId,storeNm,phoneNo,Url,street,city,state,
            country,zipCode,taxName,curNm,companyName,cEmail1,
            cPhoneNo,active,billAdd,billCity,billState,billZip,
            billCountry,shipAdd,shipCity,shipState,shipZip,
            shipCountry,eSubject,eMesage,CCustSyncId,invformat,taxname;
    DatePickerDialog fromDatePickerDialog;
    DatePickerDialog toDatePickerDialog;
    TextView tv_startdate,tv_enddate;
    String tx_startdate,tx_enddate;
    DataBaseHandler dataBaseHandler;

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int clickedItem, long id) {
        pos = clickedItem;
        if (ProductCode[pos].equals("Service")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.service_dialog_edit);
            dialogoption.setTitle(R.string.Service);

            final EditText seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText sername = (EditText) dialogoption.findViewById(R.id.service_name);
            final EditText taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
            // Stored values always use "." as the decimal separator. For display it is swapped for
            // the separator chosen in invformat, and every save path converts "," back to "."
            // before parsing.
            seramount.setText(Productprice[pos].replace(".",invformat));
            sername.setText(ProductName[pos]);
            taxname.setText(ProductTax[pos].replace(".",invformat));

            Button button = (Button) dialogoption.findViewById(R.id.doneservedit);
            Button delbutton = (Button) dialogoption.findViewById(R.id.deleteservedit);
            delbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All seven parallel lists are indexed by the same row position. They must
                    // always be removed together, or the rows fall out of step. pos is the field
                    // set on click, so it refers to the row that opened this dialog.
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);
                    dialogoption.dismiss();
                    calculate(v.getContext());
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty tax field counts as 0%. Tax above 100% is rejected before any list
                    // is touched.
                    String edtamount = seramount.getText().toString().trim().replace(",",".");
                    double b=0;
                    if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        b = (Double.parseDouble(taxname.getText().toString().replace(",",".")));
                    }
                    if (b<=100){
                    if (!(edtamount.equals(""))) {
                        productprice.set(pos,edtamount);
                        productname.set(pos,sername.getText().toString().trim());
                        // A tax of "" or "0" stores the amount unchanged as the total. Any other
                        // value adds amount * tax / 100. For example, 200 at 15 gives 200 + 30 =
                        // 230.0.
                        if (taxname.getText().toString().equals("") || taxname.getText().toString().equals("0")) {
                            producttotal.set(pos,edtamount);
                            producttax.set(pos,"0");
                        } else {
                            producttax.set(pos,taxname.getText().toString().replace(",","."));
                            Float taxone = Float.valueOf(edtamount) * Float.valueOf(taxname.getText().toString().replace(",",".")) / 100;
                            Float total = Float.valueOf(edtamount) + taxone;
                            producttotal.set(pos,String.valueOf(total));
                        }
                        calculate(v.getContext());
                        dialogoption.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                    }
                } else if (b>100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                }
                }
            });

            dialogoption.show();
        } else if (ProductCode[pos].equals("Time")) {

            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.time_dialog_edit);
            dialogoption.setTitle(R.string.Time);

            final EditText timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
            final EditText timeqty = (EditText) dialogoption.findViewById(R.id.Time_qty);
            final EditText minqty = (EditText) dialogoption.findViewById(R.id.min_qty);
            final EditText timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
            timeamount.setText(Productprice[pos].replace(".",invformat));
            timenotes.setText(ProductName[pos]);

            //split on dot and comma
            String[] separated = Quantity[pos].split("[,.]");
            String wh = separated[0];
            String mnts = separated[1].replace(",",".");
            // The fractional digits are put back behind a leading dot so they parse as a fraction
            // of an hour. For example, "1.5" gives ".5", which becomes 0.5 hours, or 30 minutes.
            String floatmts = "." + mnts;
            float fmnts = Float.parseFloat(floatmts);
            //to calculate minutes
            Float dd = (fmnts) * 60;
            Integer realise = Math.round(dd);
            Log.e("Minutes are after caclulateis:  ", "" + realise);
            minqty.setText(realise.toString());
            Log.e("Quantity positionis;", "DD" + Quantity[pos]);
            timeqty.setText(wh.replace(".",invformat));

            Button button = (Button) dialogoption.findViewById(R.id.donetimeedit);
            Button delbutton = (Button) dialogoption.findViewById(R.id.deletetimeedit);
            delbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);
                    dialogoption.dismiss();
                    calculate(v.getContext());
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String timepamount = timeamount.getText().toString().trim().replace(",",".");
                    String timeqnty = timeqty.getText().toString().trim().replace(",",".");
                    String mntsqnty = minqty.getText().toString().trim().replace(",",".");
                    if ((!timepamount.equals("")) && ((!timeqnty.isEmpty()) || (!mntsqnty.isEmpty()))) {

                        // Minutes and hours are both optional, but at least one of them must be
                        // filled in. Minutes are converted to hours first and then added to the
                        // whole hours.
                        Float timequantity = 0.0f;
                        if (!minqty.getEditableText().toString().trim().isEmpty()) {
                            Float qty = Float.parseFloat(minqty.getEditableText().toString().trim().replace(",","."));
                            qty = qty / 60;
                            timequantity = qty;
                        }
                        // Rounds the minute fraction to two decimals before the hours are added.
                        // For example, 20 min / 60 = 0.3333 becomes 0.33, so 1 h 20 min is stored
                        // as "1.33". Reopening it then shows round(0.33 * 60) = 20 minutes again.
                        double roundOff = (Math.round(timequantity * 100.0)) / 100.0;
                        timequantity = (float) roundOff;
                        Log.e("TimeHour quantity is: ", "" + timequantity);
                        if (!timeqnty.isEmpty()) {
                            Float qty = Float.parseFloat(timeqnty);
                            timequantity += qty;
                        }
                        String timeqn = timequantity.toString();
                        Log.e("Update timeqnty", "timeqnty :" + timeqn);
                        productprice.set(pos,timepamount);
                        productname.set(pos,timenotes.getText().toString().trim());
                        productqty.set(pos,timeqn);
                        // Time lines carry no tax. The line total is hours times rate, for example
                        // 1.5 * 40 = 60.0.
                        producttotal.set(pos,String.valueOf(Float.valueOf(timeqn) * Float.valueOf(timepamount)));
                        producttax.set(pos,"0");
                        calculate(v.getContext());
                        dialogoption.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialogoption.show();

        } else if (!ProductCode[pos].equals("Expense") && !ProductCode[pos].equals("Time")
                && !ProductCode[pos].equals("Service")) {
            final Dialog dialogedit = new Dialog(this);
            dialogedit.setContentView(R.layout.product_edit_dialog);
            dialogedit.setTitle("Product");
            final EditText edproductqty = (EditText) dialogedit.findViewById(R.id.product_dialogqty);
            final EditText protaxname = (EditText) dialogedit.findViewById(R.id.service_tax);
            final EditText productPriceToChange = (EditText) dialogedit.findViewById(R.id.pricechange);
            edproductqty.setText(Quantity[pos]);
            productPriceToChange.setText(Productprice[pos].replace(".",invformat));
            protaxname.setText(ProductTax[pos].replace(".",invformat));
            Button button = (Button) dialogedit.findViewById(R.id.doneproductedit);
            Button delbutton = (Button) dialogedit.findViewById(R.id.delproductedit);
            delbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);
                    dialogedit.dismiss();
                    calculate(v.getContext());
                }
            });

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bt stays 0, so the price must be strictly positive. A price of 0 or an empty
                    // price shows the priceproduct message.
                    double bu1 = 0, bt = 0, bb = 0;
                    if (!protaxname.getText().toString().trim().equalsIgnoreCase("")) {
                        bu1 = Double.parseDouble(protaxname.getText().toString().replace(",","."));
                    }
                    if ((!productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase(""))) {
                        bb = Double.parseDouble(productPriceToChange.getText().toString().replace(",","."));
                    }
                    if (bb > bt && (!productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase(""))) {
                    if (bu1<=100) {
                        String bb11 = protaxname.getText().toString().trim().replace(",",".");
                        String bb22 = edproductqty.getText().toString().trim();
                        String bb33 = productPriceToChange.getText().toString().trim().replace(",",".");

                        // Quantity is required for products, but it is stored as typed, without
                        // converting "," to "." like the other fields.
                        if (edproductqty.getText().toString().trim().isEmpty()) {
                            Toast.makeText(getApplicationContext(), R.string.PleaseEnterQuantity, Toast.LENGTH_SHORT).show();
                        } else {
                            productqty.set(pos,bb22);
                            if (protaxname.getText().toString().equals("") || protaxname.getText().toString().equals("0")) {
                                producttax.set(pos,"0");
                                productprice.set(pos,bb33);
                                Float total = Float.valueOf(bb33)* Float.valueOf(bb22);
                                System.out.println("item 1234 :" + total);
                                producttotal.set(pos,String.valueOf(total));
                            } else {
                                producttax.set(pos,bb11);
                                productprice.set(pos,String.valueOf(bb33));
                                // Product tax applies to price times quantity. For example, price
                                // 10, qty 3 and tax 5 give 30 + 1.5 = 31.5.
                                Float taxone = Float.valueOf(Float.valueOf(bb33))* Float.valueOf(bb22) * Float.valueOf(bb11)/ 100;
                                Float total = (Float.valueOf(bb33)* Float.valueOf(bb22)) + taxone;
                                System.out.println("item 123 :" + total);
                                producttotal.set(pos,String.valueOf(total));
                            }
                            calculate(v.getContext());
                            dialogedit.dismiss();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                }
                }
            });
            dialogedit.show();
        }
    }
    /**
     * Transport.send blocks on network I/O, so it runs off the main thread. Failures are only
     * printed; the caller is never told whether the message was sent.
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

    /**
     * Building the message can fail on a malformed address. In that case nothing is queued and the
     * error is only printed.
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

    private Message createMessage(String email, String subject, String messageBody, Session session) throws
            MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@invoicedesk.example", "InvoiceDesk"));
        // Every mail is copied to a fixed CC recipient in addition to the given address.
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("staff@devteam.example", "staff@devteam.example"));

        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }

    /**
     * SMTP on port 25 with STARTTLS enabled and authentication required. The Authenticator
     * supplies the credentials whenever the session asks for them.
     */
    private Session createSessionObject() {
        Properties properties = new Properties();

        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", "smtpout.secureserver.net");
        properties.put("mail.smtp.port", "25");

        return Session.getInstance(properties, new javax.mail.Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication("info@invoicedesk.example", "YOUR_SMTP_PASSWORD");
            }
        });
    }

    /**
     * Accepts local parts made of word characters, dots and hyphens, one or more dotted domain
     * labels, and a final label of 2 to 4 letters in either case. Longer final labels, such as
     * ones of 5 or more letters, are rejected.
     */
    public static boolean isValid(String email) {
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$",Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);

        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }

    }

    protected void sendSMS() {
        Log.i("Send SMS", "");
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);

        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        // Opens the messaging app with a prefilled recipient and body. The user still has to send
        // the message, so this sends nothing by itself.
        smsIntent.putExtra("address", new String("123456"));
        smsIntent.putExtra("sms_body", "Thank you ");

        try {
            startActivity(smsIntent);
            Log.i("Finished sending SMS...", "");
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The TO array is built but not used. The mail goes only to eid, with the fixed CC added by
     * createMessage.
     */
    public void mMail(String problem) {
        eid = "android@devteam.example";
        String[] TO = {eid, "info@invoicedesk.example"};
        eSubject = "InvoiceDesk";
        // store and emailid are inserted as they are; if they have not been loaded yet, the text
        // reads "null".
        eMesage = "Sync Problem  from Store-ID: " + store + "\n" + "User email-id. is " + emailid + "\n" + "Problem on sync  : " + problem + "\n" + "InvoiceDesk Regards,\nInvoiceDesk Team\nwww.invoicedesk.example" + "\n";
        sendMail(eid, eSubject, eMesage);
    }

    public void setlang() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyLang", 0); // 0 - for private mode
        final SharedPreferences.Editor editor = pref.edit();
        // key_name5 holds the chosen language code. When it is unset, the fallback locale is
        // applied instead.
        lang = pref.getString("key_name5", null); //2nd argument is the default value if not set
        if (lang != null) {
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            // Changes the shared Resources configuration in place, so strings loaded afterwards
            // use the new locale. Views that are already inflated keep their old text.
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

    public void startSync() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Calendar months are zero-based, and DatePicker reports monthOfYear the same way,
                // so the value can be passed straight through.
                newDate.set(year, monthOfYear, dayOfMonth);
                tv_startdate.setText(dateFormatter.format(newDate.getTime()));
                // The text shown and tx_startdate are kept identical, so later code can read the
                // start date without going back to the view.
                tx_startdate = tv_startdate.getText().toString().trim();
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        fromDatePickerDialog.show();
    }

    public void startSyncend() {
        Calendar newCalendar = Calendar.getInstance();
        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                tv_enddate.setText(dateFormatter.format(newDate.getTime()));
                tx_enddate = tv_enddate.getText().toString().trim();
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog.show();
    }

    public void savetoserver() {
        if (isOnline()) {
            loadSavedPreferences();
            // The cursor columns are read by fixed index, so they must match the column order of
            // the settings table. The cursor is read at its current position; it is not moved
            // first here.
            Cursor cur = dataBaseHandler.getSettings(store);
            if (cur.getCount() != 0) {
                emailId = cur.getString(2);//email
                storeNm = cur.getString(3);//storename
                phoneNo = cur.getString(4);//mobile
                Url = cur.getString(5);
                street = cur.getString(6);
                city = cur.getString(7);
                state = cur.getString(8);
                country = cur.getString(9);//country
                zipCode = cur.getString(10);//zipcode
                taxName = cur.getString(12);//taxname
                curNm = cur.getString(14);//currency name
            }
            // Customer fields are also read by fixed position. Column 37 holds the customer's sync
            // id.
            Cursor customer = dataBaseHandler.getCustomerValue(app.getCustomerID());
            if (customer.getCount() != 0) {
                companyName = customer.getString(3);
                cEmail1 = customer.getString(5);
                cPhoneNo = customer.getString(6);
                active = customer.getString(8);
                billAdd = customer.getString(9);
                billCity = customer.getString(10);
                billState = customer.getString(11);
                billZip = customer.getString(12);
                billCountry = customer.getString(13);
                shipAdd = customer.getString(14);
                shipCity = customer.getString(15);
                shipState = customer.getString(16);
                shipZip = customer.getString(17);
                shipCountry = customer.getString(18);
                CCustSyncId = customer.getString(37);
            }
            // The mail task is started with five empty strings. It must accept this argument
            // count.
            QuoteMailTask quoteMailTask = new QuoteMailTask();
            quoteMailTask.execute("", "", "", "", "");
        } else {
            if (!isOnline()) {
                Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
            }
        }
    }

}

package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Qoute_edit_form extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
        , View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

    int pos;
    Context context;
    boolean checked1;
    String taxservice, finalcustom, paymentxml, invformat;
    DataBaseHandler dataBaseHandler;
    public String[] ProductName, ProductCode, Productprice, Quantity, Productisoptional;
    EditText  seramount,sername;
    CheckBox  checkBox;

    List<String> productcode;
    List<String> productid;
    List<String> productname;
    List<String> productqty;
    List<String> productprice;
    List<String> producttotal;
    List<String> productisoptional;


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
// pos is a field read later by the dialog listeners, so it reflects the row that was last clicked
// when the dialog was opened.
pos=position;

        //edit service dialogbox
        if (ProductCode[pos].equals("Service")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.service_dialog);
            dialogoption.setTitle("Service");
            final EditText seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText sername = (EditText) dialogoption.findViewById(R.id.service_name);
            // Stored amounts always use a dot; they are shown with the invoice's decimal separator
            // and converted back to a dot on save.
            seramount.setText(Productprice[pos].replace(".", invformat));
            sername.setText(ProductName[pos]);
            Button  servedit = (Button) dialogoption.findViewById(R.id.doneservedit);
            Button delservedit = (Button) dialogoption.findViewById(R.id.deleteservedit);
            delservedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All seven per-line lists are indexed in parallel, so a row must be removed
                    // from every one of them at the same position or later rows would pair with
                    // the wrong data.
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    productqty.remove(pos);
                    productprice.remove(pos);
                    producttotal.remove(pos);
                    productisoptional.remove(pos);
                    calculate(v.getContext());
                    dialogoption.dismiss();
                }
            });
            servedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a service line the price and the total are the same value, since there
                    // is no quantity.
                    productprice.set(pos, seramount.getText().toString().trim().replace(",", "."));
                    producttotal.set(pos,seramount.getText().toString().trim().replace(",", "."));
                    productname.set(pos,sername.getText().toString().trim());
                    calculate(v.getContext());
                    dialogoption.dismiss();
                }
            });
            dialogoption.show();

        }
        // edit time dialog box
         else if (ProductCode[pos].equals("Time")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.time_dialog_edit);
            dialogoption.setTitle("Time");
            final EditText timeqty = (EditText) dialogoption.findViewById(R.id.Time_qty);
            final EditText timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
            final EditText minqty = (EditText) dialogoption.findViewById(R.id.min_qty);
            final EditText timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
            timeamount.setText(Productprice[pos].replace(".", invformat));
            timenotes.setText(ProductName[pos]);
            //Get Quantity and split at dot or comma
            String[] split1 = Quantity[pos].split("[,.]");
            String quntity = split1[0];
            String Minutes = "." + split1[1].replace(",", ".");
            Float MinutesFloat=Float.parseFloat(Minutes);//At position 0 is quantity and at position 1 is minutes
            // Turns the fractional hour back into whole minutes for the dialog: ".5" * 60 = 30,
            // ".25" * 60 = 15.
            Integer MinutesInteger=Math.round(MinutesFloat*60);
            Log.e("Minutes are after caclulateis:  ",""+MinutesInteger);
            minqty.setText(MinutesInteger.toString());
            Log.e("Quantity positionis;","DD"+Quantity[pos]);
            timeqty.setText(quntity.replace(".", invformat));
            final Button  timeedit = (Button) dialogoption.findViewById(R.id.donetimeedit);
            Button  timedelete = (Button) dialogoption.findViewById(R.id.deletetimeedit);
            timedelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same parallel removal as for a service line; every list must lose index pos.
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    productqty.remove(pos);
                    productprice.remove(pos);
                    producttotal.remove(pos);
                    productisoptional.remove(pos);
                    calculate(v.getContext());
                    dialogoption.dismiss();
                }
            });
            timeedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String rateH = timeamount.getText().toString().trim().replace(",", ".");
                    String timeSum = timeqty.getText().toString().trim().replace(",", ".");
                    String minSum = minqty.getText().toString().trim().replace(",", ".");
                    // Rate is required, and at least one of hours or minutes must be given;
                    // otherwise nothing is changed and a toast is shown.
                    if (!rateH.equals("") && (!timeSum.isEmpty() || !minSum.isEmpty())) {
                        Float minqty1 =0.0f;
                        if(!minqty.getEditableText().toString().trim().isEmpty()){
                            minqty1=Float.parseFloat(minqty.getEditableText().toString().trim().replace(",", "."));}


                        // minutes as hours, rounded to two decimals
                        double precise_minutesf = (double) Math.round((double) (minqty1 / 60) * 100.0) / 100.0;
                        Float TimeHourQuantity= (float) precise_minutesf;
                        Log.e("TimeHour quantity is: ",""+TimeHourQuantity);
                        // Final quantity is whole hours plus the minute fraction, e.g. 2 hours and
                        // 30 minutes gives 2.5. An empty hours field counts as zero, so a
                        // minutes-only entry is allowed.
                        Float finalTimeQuantity=TimeHourQuantity+(Float) ((timeSum.isEmpty())?0.0f: Float.parseFloat(timeSum));

                        String timeqnty=finalTimeQuantity.toString();
                        Log.e("Update timeqnty","timeqnty :"+timeqnty);
                        productprice.set(pos,timeamount.getText().toString().trim().replace(",", "."));
                        productname.set(pos,timenotes.getText().toString().trim());
                        productqty.set(pos,timeqnty);
                        // Line total is quantity times hourly rate, e.g. 2.5 * 40 = 100.0, stored
                        // as a float string.
                        producttotal.set(pos,String.valueOf(Float.valueOf(timeqnty)*
                                                Float.valueOf(rateH)));
                        calculate(v.getContext());
                        dialogoption.dismiss();

                    } else {
                        Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }

                }
            });
            dialogoption.show();

        }


        //edit Product dialogbox
         else {

            final Dialog productedit = new Dialog(Qoute_edit_form.this);
            productedit.setContentView(R.layout.product_dialog);
            productedit.setTitle("Product");
            final CheckBox checkBox = (CheckBox) productedit.findViewById(R.id.checkBox);
            final EditText edproductqty = (EditText) productedit.findViewById(R.id.product_dialogqty);
            final EditText priceProductEdit = (EditText) productedit.findViewById(R.id.pricechange);
            edproductqty.setText(Quantity[pos]);
            priceProductEdit.setText(Productprice[pos].replace(".", invformat));
            if (Productisoptional[pos].equals("1")) {
                checkBox.setChecked(true);
            }else  {
                checkBox.setChecked(false);
            }
            Button  delproductedit = (Button) productedit.findViewById(R.id.delproductedit);
            Button  done = (Button) productedit.findViewById(R.id.doneproductedit);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //to check product quantity

                    String product_qty = edproductqty.getText().toString().trim();
                    // The quantity is written before validation, so it is kept even when the price
                    // check below fails and the dialog stays open.
                    productqty.set(pos, product_qty);
                    //to chack product price if empty

                    String s = null;
                    if(!priceProductEdit.getEditableText().toString().replace(",", ".").isEmpty()){
                        s = priceProductEdit.getEditableText().toString().trim().replace(",", ".");}

                    // Price must be non-empty and greater than zero. A non-numeric entry throws
                    // NumberFormatException from Float.valueOf instead of showing the toast.
                    if (s != null && Float.valueOf(priceProductEdit.getEditableText().toString()
                                                       .replace(",", ".")) > 0) {

                        // to check Quantity
                        if (product_qty.isEmpty()) {
                            Toast.makeText(getApplicationContext(), R.string.validquantity, Toast.LENGTH_SHORT).show();
                        } else {

                            //set product price with quantity
                            checked1 = checkBox.isChecked();
                            System.out.println("checked1 :" + checked1);
                            // The optional flag is stored as "1" or "0", matching the check used
                            // when the dialog is opened.
                            if (!checked1) {
                                productisoptional.set(pos, "0");
                            } else {
                                productisoptional.set(pos, "1");
                            }
                            productqty.set(pos, product_qty);
                            productprice.set(pos, s);
                            // Line total is price times quantity, e.g. 12.5 * 4 = 50.0.
                            producttotal.set(pos,String.valueOf(Float.valueOf(s)
                                       * Float.valueOf(product_qty)));
                            calculate(v.getContext());
                            productedit.dismiss();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            delproductedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same parallel removal as for the other line types; every list must lose
                    // index pos.
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    productqty.remove(pos);
                    productprice.remove(pos);
                    producttotal.remove(pos);
                    productisoptional.remove(pos);
                    calculate(v.getContext());
                    productedit.dismiss();

                }
            });
            productedit.show();

        }


    }




    /**
     * Builds the message on the calling thread and sends it from a background task. Address or
     * encoding failures are only printed and nothing is sent.
     */
    private void sendMail(String email, String emailSubject, String emailBody) {
        Session session = createSessionObject();

        try {
            Message message = createMessage(email, emailSubject, emailBody, session);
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
     * Every mail goes to the given address with a fixed copy address in CC.
     */
    private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@quotes.example", "BahaQuote"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("copies@quotes.example", "copies@quotes.example"));
        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }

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
                // Only the first message passed to the task is sent.
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Builds finalcustom as {"SalesQuotesCustomFields":[...]} from the custom-field rows of the
     * current quote. It stays empty when there is no quote id and is left unchanged when the
     * current quote has no custom-field rows.
     */
    public void customjsonMail(){
        String quoteid="";
        Cursor getSalesValues = dataBaseHandler.getSalesQuotesValue();
        if (getSalesValues.getCount() != 0) {

            // Reads the current row without a move call, so the cursor from the handler is
            // expected to be positioned already.
            quoteid = getSalesValues.getString(getSalesValues.getColumnIndex("QuoteID"));
        }
        if(!quoteid.equals("")) {
            finalcustom = "";
            JSONArray custom = new JSONArray();
            String DateFormat = "MM/dd/yyyy";
            SimpleDateFormat format = new SimpleDateFormat(DateFormat, Locale.US);


            //custom field values of the quote
            Cursor getCustomFields = dataBaseHandler.getCustomFValue(quoteid);

            if (getCustomFields.getCount() != 0) {
                for (int i = 0; i < getCustomFields.getCount(); i++) {
                    JSONObject val = new JSONObject();
                    try {
                        String field1 = getCustomFields.getString(getCustomFields.getColumnIndex("Field1"));
                        // Only non-empty fields are added, so a row produces only the keys that
                        // hold text.
                        if (!field1.equals("")) {
                            val.put("Field1", getCustomFields.getString(getCustomFields.getColumnIndex("Field1")));
                        }
                        String field2 = getCustomFields.getString(getCustomFields.getColumnIndex("Field2"));
                        if (!field2.equals("")) {
                            val.put("Field2", getCustomFields.getString(getCustomFields.getColumnIndex("Field2")));
                        }
                        String field3 = getCustomFields.getString(getCustomFields.getColumnIndex("Field3"));
                        if (!field3.equals("")) {
                            val.put("Field3", getCustomFields.getString(getCustomFields.getColumnIndex("Field3")));
                        }
                        String field4 = getCustomFields.getString(getCustomFields.getColumnIndex("Field4"));
                        if (!field4.equals("")) {
                            val.put("Field4",getCustomFields.getString(getCustomFields.getColumnIndex("Field4")));
                        }
                        String field1Value = getCustomFields.getString(getCustomFields.getColumnIndex("Field1Value"));
                        if (!field1Value.equals("")) {
                            val.put("Field1Value", getCustomFields.getString(getCustomFields.getColumnIndex("Field1Value")));
                        }
                        String  field2Value = getCustomFields.getString(getCustomFields.getColumnIndex("Field2Value"));
                        if (!field2Value.equals("")) {
                            val.put("Field2Value", getCustomFields.getString(getCustomFields.getColumnIndex("Field2Value")));
                        }
                         String  field3Value= getCustomFields.getString(getCustomFields.getColumnIndex("Field3Value"));
                        if (!field3Value.equals("")) {
                            val.put("Field3Value", getCustomFields.getString(getCustomFields.getColumnIndex("Field3Value")));
                        }
                         String  field4Value= getCustomFields.getString(getCustomFields.getColumnIndex("Field4Value"));
                        if (!field4Value.equals("")) {
                            val.put("Field4Value", getCustomFields.getString(getCustomFields.getColumnIndex("Field4Value")));
                        }

                       // A row with every field empty adds nothing to the array, but finalcustom
                       // is still rebuilt from what has been collected so far.
                       if(field1.equals("")&field2.equals("")&field3.equals("")&field4.equals("")&
                                    field1Value.equals("")&field2Value.equals("")&field3Value.equals("")&field4Value.equals("")){
                            JSONObject invoiceObject = new JSONObject();
                            invoiceObject.put("SalesQuotesCustomFields", custom);
                            finalcustom = invoiceObject.toString();
                            System.out.println("service and time");
                        } else{
                            JSONObject invoiceObject = new JSONObject();
                            custom.put(val);
                            invoiceObject.put("SalesQuotesCustomFields", custom);
                            finalcustom = invoiceObject.toString();
                            System.out.println("service and time");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getCustomFields.moveToNext();
                }
            }


        }

    }



    //builds the taxes json of the quote
    public void taxData() {

        // Builds taxservice as {"Taxes":[...]} with one object per tax row. When there are no rows
        // the array is empty.
        JSONArray Tax = new JSONArray();
        String quoteid = "";
        //take the quote id from the sales quote record
        Cursor getSalesValues = dataBaseHandler.getSalesQuotesValue();
        if (getSalesValues.getCount() != 0) {

            quoteid = getSalesValues.getString(getSalesValues.getColumnIndex("QuoteID"));
        }
        //tax result of sales quotepage to map the columns
        Cursor getTax = dataBaseHandler.getSalesQuotesValue(quoteid);

        if (getTax.getCount() != 0) {
            for (int i = 0; i < getTax.getCount(); i++) {
                JSONObject val = new JSONObject();
                try {
                    val.put("TaxName1", getTax.getString(getTax.getColumnIndex("TaxName")));
                    // Check if tax is entered by user if yes take its value otherwise default value is 0.00
                    String sales_tax = getTax.getString(getTax.getColumnIndex("SalesTax"));
                    // An empty tax amount is sent as "0.00".
                    if (sales_tax.isEmpty()) {
                        val.put("Tax1", "0.00");
                    } else {
                        val.put("Tax1", sales_tax);
                    }
                    String inclu = getTax.getString(getTax.getColumnIndex("Inclusive"));
                    // Only the exact text "true" maps to "1"; anything else, including an empty
                    // value, becomes "0".
                    if (inclu.equals("true")) {
                        val.put("Inclusive", "1");
                    } else {
                        val.put("Inclusive", "0");
                    }
                    //tax2 section
                    val.put("TaxName2", getTax.getString(getTax.getColumnIndex("TaxName2")));
                    // Check if tax2 is entered by user if yes take its value otherwise default value is 0.00
                    String sales_tax2 = getTax.getString(getTax.getColumnIndex("Tax2"));
                    if (sales_tax2.isEmpty()) {
                        val.put("Tax2", "0.00");
                    } else {
                        val.put("Tax2", sales_tax2);
                    }
                    String inclu2 = getTax.getString(getTax.getColumnIndex("Inclusive2"));
                    if (inclu2.equals("true")) {
                        val.put("Inclusive2", "1");
                    } else {
                        val.put("Inclusive2", "0");
                    }
                    //tax3 section
                    val.put("TaxName3", getTax.getString(getTax.getColumnIndex("TaxName3")));
                    // Check if tax3 is entered by user if yes take its value otherwise default value is 0.00
                    String sales_tax3 = getTax.getString(getTax.getColumnIndex("Tax3"));
                    if (sales_tax3.isEmpty()) {
                        val.put("Tax3", "0.00");
                    } else {
                        val.put("Tax3", sales_tax3);
                    }
                    String inclu3 = getTax.getString(getTax.getColumnIndex("Inclusive3"));
                    if (inclu3.equals("true")) {
                        val.put("Inclusive3", "1");
                    } else {
                        val.put("Inclusive3", "0");
                    }
                    //taxtype section
                    val.put("TaxType", getTax.getString(getTax.getColumnIndex("TaxType")));




                    Tax.put(val);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getTax.moveToNext();
            }
        }
        JSONObject invoiceObject = new JSONObject();
        try {
            System.out.println(Tax);


            invoiceObject.put("Taxes", Tax);


        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice = invoiceObject.toString();



    }

    //builds the payments json of the quote
    public void paymentData() {
        Log.e("paymentData","paymentData");
        JSONArray payments = new JSONArray();
        String quoteid = "";
        //take the quote id from the sales quote record
        Cursor getSalesValues = dataBaseHandler.getSalesQuotesValue();
        if (getSalesValues.getCount() != 0) {

            quoteid = getSalesValues.getString(getSalesValues.getColumnIndex("QuoteID"));
        }

        //payment result of sales quotepage to map the columns
        Cursor getPayment = dataBaseHandler.getSOPaymentsValue2(quoteid);
        if (getPayment.getCount() != 0) {
            for (int i = 0; i < getPayment.getCount(); i++) {

                JSONObject paymentval = new JSONObject();
                try {

                    paymentval.put("PaymentAmount", getPayment.getString(getPayment.getColumnIndex("PaymentAmount")));
                    paymentval.put("PaymentMethod", getPayment.getString(getPayment.getColumnIndex("PaymentMethod")));
                    paymentval.put("PaymentDate", getPayment.getString(getPayment.getColumnIndex("PaymentDate")));
                    paymentval.put("Notes", getPayment.getString(getPayment.getColumnIndex("Notes")));
                    paymentval.put("CreatedDate", getPayment.getString(getPayment.getColumnIndex("CreatedDate")));
                    String isDeleted = getPayment.getString(getPayment.getColumnIndex("IsDeleted"));
                    // The stored "true" becomes "1" and every other value becomes "0".
                    if (isDeleted.equals("true")) {
                        paymentval.put("IsDeleted", "1");
                    } else {
                        paymentval.put("IsDeleted", "0");
                    }
                    payments.put(paymentval);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getPayment.moveToNext();
            }
        }
        JSONObject invoiceObject = new JSONObject();

        try {
            System.out.println(payments);
            invoiceObject.put("Payments", payments);


        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentxml = invoiceObject.toString();
        System.out.println("Payment Data");
    }
}

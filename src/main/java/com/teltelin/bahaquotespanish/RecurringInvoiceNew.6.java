package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.ByteArrayOutputStream;

/**
 * Activity for a new recurring invoice: builds the online-payment section from the store's gateway
 * setting, lets a SuperAdmin choose a gateway, and works out the grand total before saving.
 */
public class RecurringInvoiceNew extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    String cusid, shiptotal, discountmain, stage, ponumber, term, salestax,
            salestax2, salestax3, discription, invformat, store, emailto;
    Float Subtotal;
    ScrollView s1;
    EditText edsubject, edshiptotal, eddiscounttotal, edponumber, edterm, edsalestax,
            edsalestax2, edsalestax3, authrizeTrastionKey, loginID;
    TextView Grandtotal;
    Context context;
    Spinner stagespin, termspin, currencySpinner;
    DataBaseHandler dataBaseHandler;
    String subject;
    String currencyname, currencyvalue, logintype;
    MyApp app;
    String grandtotal, stsubtotal;
    String inclusive, inclusive2, inclusive3;
    String place, thoushand;
    //for Paypal Selection
    EditText paypalSelectionEditText;
    String paymentGatewayID, loginIDGateway, transctionKeyGateway, emailIDGateway, isPaymentGatwaySelected;
    String paymentGateway;

    //For Adding OnlinePayment dynamically to linear
    public void addDynmicallyOnlinePayment(){
        Log.e("after reselet it is called", "%%%");
        // Starts at "N" and becomes "Y" only when the stored gateway is 1 or 2, or when the user
        // checks the box again.
        isPaymentGatwaySelected = "N";
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.onlinepaymentoption);
        // Views are cleared first so calling this again after the gateway changes does not add a
        // second set of rows.
        linearLayout.removeAllViews();

        //Creating TextView
        TextView onlinePayment = new TextView(this);
        onlinePayment.setText(getString(R.string.onlinepayment));
        onlinePayment.setTypeface(null, Typeface.BOLD);
        onlinePayment.setTextSize(18);
        onlinePayment.setPadding(7, 7, 12, 7);

        Cursor cursor = dataBaseHandler.getSettings(store);
        // An empty settings cursor leaves the section blank. The column is read without moving the
        // cursor, so this relies on getSettings returning it already positioned on a row.
        if (cursor.getCount() != 0) {
            paymentGateway = cursor.getString(cursor
                    .getColumnIndex("PaymentGateway"));
            // Gateway "0" means none is set up. Only a SuperAdmin gets the link to set one up;
            // other users see an empty section.
            if(paymentGateway.equalsIgnoreCase("0")){
                if(logintype.equals("SuperAdmin")) {
                    //Creating TextView
                    TextView tv2 = new TextView(this);
                    tv2.setText(getString(R.string.setuponlinepayment));
                    tv2.setTypeface(null, Typeface.BOLD_ITALIC);
                    tv2.setTextColor(Color.BLUE);

                    linearLayout.addView(onlinePayment);
                    linearLayout.addView(tv2);

                    tv2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Setting up a gateway needs the network, so the link only opens the
                            // selection dialog when the device is online.
                            if(isOnline()) {
                                new StartDialogBoxForSelection().execute("hello");
                            } else {
                                Toast.makeText(RecurringInvoiceNew.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else{
                //Creating Checkbox
                final CheckBox checkBox = new CheckBox(this);
                // The box starts checked to match the "Y" set below for a known gateway. A gateway
                // value other than 0, 1 or 2 shows a checked box with no label and leaves the flag
                // at "N".
                checkBox.setChecked(true);
                //Creating TextView
                final TextView tv2 = new TextView(this);
                tv2.setTypeface(null, Typeface.BOLD_ITALIC);
                tv2.setTypeface(null, Typeface.BOLD);
                tv2.setTypeface(null, Typeface.ITALIC);
                // Only the last setTypeface call takes effect, so the label ends up normal.
                tv2.setTypeface(null, Typeface.NORMAL);
                tv2.setPadding(6, 6, 6, 6);
                tv2.setTextSize(20);

                if(paymentGateway.equalsIgnoreCase("1")){
                    tv2.setText(R.string.paypal);
                    isPaymentGatwaySelected = "Y";

                } else if(paymentGateway.equalsIgnoreCase("2")){
                    tv2.setText(R.string.authorize_net);
                    isPaymentGatwaySelected = "Y";
                }

                System.out.println("isPaymentGatwaySelected 1:" + isPaymentGatwaySelected);

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (checkBox.isChecked()) {
                            Toast.makeText(RecurringInvoiceNew.this, R.string.invoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected = "Y";
                        } else{
                            Toast.makeText(RecurringInvoiceNew.this, R.string.notinvoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected = "N";
                        }
                    }
                });
                System.out.println("isPaymentGatwaySelected 2:" + isPaymentGatwaySelected);

                linearLayout.addView(onlinePayment);
                linearLayout.addView(checkBox);
                linearLayout.addView(tv2);
            }
        }
    }

    //This is To Setup PaymentGateway
    public void paymentGatewaySetting(){
        final Dialog dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.payment_gateway_setup);
        dialogoption.setTitle(R.string.selectpaymentgateway);
        dialogoption.show();
        Button paypalButton = (Button)dialogoption.findViewById(R.id.paypal_selected);
        Button authorizeNetButton = (Button)dialogoption.findViewById(R.id.authorize_net_select);
        Button notGatewaySelectButton = (Button)dialogoption
                .findViewById(R.id.payment_gateway_notselected);

        // The highlighted button shows the current choice; with a null ID none is highlighted.
        if(paymentGatewayID != null) {
            if(paymentGatewayID.equalsIgnoreCase("1")) {
                paypalButton.setBackgroundColor(Color.parseColor("#669900"));
            } else if(paymentGatewayID.equalsIgnoreCase("2")) {
                authorizeNetButton.setBackgroundColor(Color.parseColor("#669900"));
            } else if(paymentGatewayID.equalsIgnoreCase("0")) {
                notGatewaySelectButton.setBackgroundColor(Color.parseColor("#669900"));
            }
        }

        paypalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog paypaldialog = new Dialog(context);
                paypaldialog.setContentView(R.layout.paypalselection);
                paypaldialog.setTitle(R.string.paypal);
                paypalSelectionEditText = (EditText)paypaldialog.findViewById(R.id.paypalselection);
                Button paypalsavebutton = (Button)paypaldialog.findViewById(R.id.savepaypalmail);
                Button paypalcancelbutton  = (Button) paypaldialog.findViewById(R.id.cancelpaypalemail);
                // The field is pre-filled with the stored PayPal address. Reading it back right
                // away only normalises a null to an empty string.
                paypalSelectionEditText.setText(emailIDGateway);
                emailIDGateway = paypalSelectionEditText.getText().toString();

                paypalsavebutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The address must be non-blank and match Patterns.EMAIL_ADDRESS before
                        // the ID is set to "1" and saved; otherwise both dialogs stay open.
                        if(!paypalSelectionEditText.getText().toString().trim().isEmpty()) {

                            if (isValidEmail(paypalSelectionEditText.getText().toString().trim())){
                                emailIDGateway = paypalSelectionEditText.getText().toString();
                                Toast.makeText(context, context.getString(R.string.Emailid)
                                        + paypalSelectionEditText.getText().toString(), Toast.LENGTH_SHORT).show();
                                paymentGatewayID = "1";
                                new AddPaymentGateWay().execute("abc");
                                dialogoption.dismiss();
                                paypaldialog.dismiss();
                            } else {
                                Toast.makeText(context, R.string.validemail, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, R.string.emailcannotbeempty, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                paypalcancelbutton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        paypaldialog.dismiss();
                        dialogoption.dismiss();
                    }
                });
                paypaldialog.show();
            }
        });


        //This For Setup For Authorize.net
        authorizeNetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog authorizedialog = new Dialog(context);
                authorizedialog.setContentView(R.layout.authorize_net_payment);
                authorizedialog.setTitle(R.string.authorize_net);
                authrizeTrastionKey = (EditText)authorizedialog.findViewById(R.id.authorize_transactionkey);
                loginID = (EditText)authorizedialog.findViewById(R.id.authrize_login_id);
                loginID.setText(loginIDGateway);
                authrizeTrastionKey.setText(transctionKeyGateway);
                Button autorizesAveButton = (Button)authorizedialog.findViewById(R.id.saveauthorize_net);
                Button authorizeCancelButton  = (Button)authorizedialog.findViewById(R.id.cancelauthorize);
                // As with PayPal, the stored credentials are loaded into the fields and read back
                // before any edit.
                loginIDGateway = loginID.getText().toString();
                transctionKeyGateway = authrizeTrastionKey.getText().toString();

                autorizesAveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The login ID is trimmed before the empty check but the key is not, so a
                        // key made only of spaces passes this check.
                        if(!authrizeTrastionKey.getText().toString().isEmpty()
                                && !loginID.getText().toString().trim().isEmpty()) {

                            Toast.makeText(context, "Autho. Key: " + authrizeTrastionKey.getText().toString() +
                                    "Login ID: " + loginID.getText().toString(), Toast.LENGTH_SHORT).show();
                            loginIDGateway = loginID.getText().toString();
                            transctionKeyGateway = authrizeTrastionKey.getText().toString();
                            // The ID is set before the save task starts so the task sees the new
                            // gateway.
                            paymentGatewayID = "2";
                            new AddPaymentGateWay().execute("abc");
                            dialogoption.dismiss();
                            authorizedialog.dismiss();
                        } else {
                            Toast.makeText(context, R.string.Mandatorymsj, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                authorizeCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogoption.dismiss();
                        authorizedialog.dismiss();
                    }
                });
                authorizedialog.show();
            }
        });

        //To Select No Payment Gateway
        notGatewaySelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog noPaymentgatewaySelect = new Dialog(context);
                noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
                noPaymentgatewaySelect.setTitle(R.string.none);
                Button savePayment = (Button)noPaymentgatewaySelect
                        .findViewById(R.id.savenopayment);
                Button cancelPayment  = (Button) noPaymentgatewaySelect.findViewById(R.id.cancelpayment);

                savePayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogoption.dismiss();
                        noPaymentgatewaySelect.dismiss();
                        Toast.makeText(context, R.string.nopaymentgatewayselect, Toast.LENGTH_SHORT).show();
                        // Choosing none stores ID "0" through the same save task as the other
                        // gateways.
                        paymentGatewayID = "0";
                        new AddPaymentGateWay().execute("abc");
                    }
                });

                cancelPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        noPaymentgatewaySelect.dismiss();
                        dialogoption.dismiss();
                    }
                });
                noPaymentgatewaySelect.show();
            }
        });
    }



    //Checks that the text is a well-formed e-mail address
    public static final boolean isValidEmail(CharSequence target) {
        // A null target counts as invalid rather than being passed to the matcher.
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos = new  ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored; the bytes are then Base64-encoded
        // with default line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte [] b=baos.toByteArray();
        String temp= Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }

    //Sends the invoice notice by SMS and reports sent and delivered status
    private void sendSMS(String phoneNumber, String message)
    {
        // The message argument is not used; the text is always the invoice-mail string followed by
        // emailto.
        String DEFAULT_INVOICE_MESSAGE = getResources().getString(R.string.invoicemail) + " " + emailto;
        String SENT = getResources().getString(R.string.smssent1);
        String DELIVERED = getResources().getString(R.string.smsdelivered1);

        // The action strings come from resources, so the sent and delivered receivers match only
        // broadcasts carrying exactly those action texts.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
                new Intent(DELIVERED), 0);

        //---when the SMS has been sent---
        registerReceiver(new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (getResultCode())
                {
                    case Activity.RESULT_OK:
                        Toast.makeText(getBaseContext(), R.string.smssent,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(getBaseContext(), R.string.genericfailure,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(getBaseContext(), R.string.noservice,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(getBaseContext(), R.string.nullpdu,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(getBaseContext(), R.string.radiooff,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(SENT));

        //---when the SMS has been delivered---
        registerReceiver(new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (getResultCode())
                {
                    case Activity.RESULT_OK:
                        Toast.makeText(getBaseContext(), R.string.smsdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(getBaseContext(), R.string.smsnotdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));

        SmsManager sms = SmsManager.getDefault();

        // With no service-centre address, the device default is used. The delivered intent fires
        // only if the carrier returns a delivery report.
        sms.sendTextMessage(phoneNumber, null, DEFAULT_INVOICE_MESSAGE, sentPI, deliveredPI);
    }

    public void calgrandtotal() {
        System.out.println("calgrandtotal Subtotal :"+ Subtotal );
        String total;
        // Nothing is computed when the subtotal is zero, so Grandtotal and grandtotal keep their
        // previous values; a null Subtotal throws on unboxing here.
        if (Subtotal != 0) {

            String dis, shipCost;
            float ftotal;

            if (eddiscounttotal.getText().toString().trim().isEmpty()) {
                dis = "0";
            } else {
                // A comma is replaced by a dot so "2,5" parses as 2.5; any other non-numeric text
                // makes Float.valueOf throw NumberFormatException.
                dis = eddiscounttotal.getText().toString().trim().replace(",", ".");
            }
            if (edshiptotal.getText().toString().trim().isEmpty()) {
                shipCost = "0";
            } else {
                shipCost = edshiptotal.getText().toString().trim().replace(",", ".");
            }
            // With all three tax fields empty the inclusive flags are never read; once any tax
            // field has text, inclusive, inclusive2 and inclusive3 must all be non-null.
            if (edsalestax.getText().toString().trim().isEmpty() && edsalestax2.getText()
                    .toString().trim().isEmpty() && edsalestax3.getText().toString().trim().isEmpty()) {
                // Empty discount and shipping count as 0. Example: subtotal 50, ship 10, discount
                // 5 gives 55.
                ftotal = Subtotal + Float.valueOf(shipCost) - Float.valueOf(dis);
                total = Float.toString(ftotal);
                Grandtotal.setText(FormatList.numberformat(String.valueOf(ftotal),
                        invformat, thoushand, place));
                // grandtotal keeps the raw float text for saving, while the label shows the value
                // formatted with the invoice format, thousands separator and decimal places.
                grandtotal = total;
                System.out.println("calgrandtotal 2 :"+ ftotal );
            } else {
                float fdistax = 0;
                float fdistax2 = 0;
                float fdistax3 = 0;
                float totaltax = 0;

                // A tax marked inclusive is taken to be part of the subtotal already and adds
                // nothing; only "false" adds it. Example: subtotal 100, tax 10 not inclusive, ship
                // 5, discount 3 gives 100 + 10 + 5 - 3 = 112.
                if(inclusive.equals("false")) {
                    if (!edsalestax.getText().toString().trim().isEmpty()) {
                        // Each tax rate is a percentage of the subtotal alone, not of the subtotal
                        // plus shipping or minus discount.
                        fdistax = ((Subtotal * Float.valueOf(edsalestax.getText().toString().trim()
                                .replace(",", ".")))/100);
                    }
                }
                if(inclusive2.equals("false")) {
                    if (!edsalestax2.getText().toString().trim().isEmpty()) {
                        fdistax2 = ((Subtotal * Float.valueOf(edsalestax2.getText().toString()
                                .trim().replace(",", ".")))/100);
                    }
                }
                if(inclusive3.equals("false")) {
                    if (!edsalestax3.getText().toString().trim().isEmpty()) {
                        fdistax3 = ((Subtotal * Float.valueOf(edsalestax3.getText().toString()
                                .trim().replace(",", ".")))/100);
                    }
                }
                totaltax = fdistax + fdistax2 + fdistax3 + Subtotal + Float.valueOf(shipCost)
                        - Float.valueOf(dis);
                Grandtotal.setText(FormatList.numberformat(String.valueOf(totaltax),
                        invformat, thoushand, place));
                grandtotal = Float.toString(totaltax);
                System.out.println("calgrandtotal 3 :"+ totaltax );
            }
        }
    }

    public void saveimg_calc() {
        // The total is computed again first so the saved grandtotal matches the current field
        // values.
        calgrandtotal();
        subject = edsubject.getText().toString().trim();
        stage = stagespin.getSelectedItem().toString();

        // The workflow placeholder is saved as the processing stage; the term placeholder is saved
        // as an empty string.
        if (stage.equals(getResources().getString(R.string.selectworkflow))){
            stage = getResources().getString(R.string.processing);
        } else {
            stage = stagespin.getSelectedItem().toString();
        }
        term = termspin.getSelectedItem().toString();
        if (term.equals(getResources().getString(R.string.selectterm))) {
            term = "";
        } else {
            term = termspin.getSelectedItem().toString();
        }

        discountmain = eddiscounttotal.getText().toString().trim().replace(",", ".");
        shiptotal = edshiptotal.getText().toString().trim().replace(",", ".");
        ponumber = edponumber.getText().toString().trim();
        discription = edterm.getText().toString().trim();
        salestax = edsalestax.getText().toString().trim().replace(",", ".");
        salestax2 = edsalestax2.getText().toString().trim().replace(",", ".");
        salestax3 = edsalestax3.getText().toString().trim().replace(",", ".");
        cusid = app.getCustomerID();

        currencyname = currencySpinner.getSelectedItem().toString();
        Cursor currencycursor = dataBaseHandler.getCurrencyValue(currencyname);
        // If the currency has no row, currencyvalue keeps whatever value it held before.
        if (currencycursor.getCount() != 0) {
            currencyvalue = currencycursor.getString(currencycursor
                    .getColumnIndex("CurValue"));
        }
        Quotesavetask task = new Quotesavetask();
        try {
            // get() blocks this thread until the save task finishes, so the mail JSON and the
            // item, service, payment and tax data are built only after the invoice is saved. If
            // the task fails, the exception is printed and the later steps still run.
            task.execute(subject, stage, cusid, term, stsubtotal, salestax,
                    grandtotal, discountmain, shiptotal, discription).get();
            customjsonMail();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        productData();
        serviceAndTimeData();
        paymentData();
        taxData();
    }
}

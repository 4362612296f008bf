package com.teltelin.npro;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.UserManual;
import java.io.ByteArrayOutputStream;

/**
 * Activity for a purchase order: holds the payment gateway settings and works out the grand total
 * from the subtotal, discount, shipping and up to three sales tax rates.
 */
public class PurchaseOrderNew extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener,
        AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

    Context context;

    boolean discountbool;
    double doGrandtot;
    String invformat,thoushand,place;

    String paymentGatewayID,transctionKeyGateway,loginIDGateway,emailIDGateway,
            emailto,razor_txt,grandtotal,grnddisval;

    EditText paypalSelectionEditText,edsalestax,edsalestax2,edsalestax3,edshiptotal,eddiscounttotal,loginID
            ,authrizeTrastionKey,edt_razortxt;

    RadioButton radio1,radio2,radio3,radio4;

    TextView Grandtotal;
    Double Subtotal, FGSubtotal;

    Button cancel;
    String razorPayKeyid;

    /*===========================================================================
        Payment Gateway Setting Start
    ===========================================================================*/
    public void paymentGatewaySetting() {

        final Dialog dialogoption=new Dialog(context);
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.payment_gateway_setup);
        dialogoption.show();

        Button selectpaypal=(Button)dialogoption.findViewById(R.id.paypal_selected);
        Button selectauthorize=(Button)dialogoption.findViewById(R.id.authorize_net_select);
        Button selectNotpayment=(Button)dialogoption.findViewById(R.id.payment_gateway_notselected);
        Button raZorPayKeyId = (Button)dialogoption.findViewById(R.id.razorPayKey);

        ImageButton hpayment=(ImageButton)dialogoption.findViewById(R.id.helpcustom);

        hpayment.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i=new Intent(getApplicationContext(),UserManual.class);
                i.putExtra("Type", "Select Payment Gateway");
                startActivity(i);
            }

        });

        radio1=(RadioButton)dialogoption.findViewById(R.id.rdbtn1);
        radio2=(RadioButton)dialogoption.findViewById(R.id.rdbtn2);
        radio3=(RadioButton)dialogoption.findViewById(R.id.rdbtn3);
        radio4=(RadioButton)dialogoption.findViewById(R.id.rdbtn4);

        // Codes used for paymentGatewayID: "1" pairs with radio1, "2" with radio2, "3" with
        // radio3, "0" with radio4. Any other value, or null, leaves every button unchecked.
        if(paymentGatewayID!=null){

            if(paymentGatewayID.equalsIgnoreCase("1")){
                radio1.setChecked(true);
            }else if(paymentGatewayID.equalsIgnoreCase("2")){
                radio2.setChecked(true);
            }else if(paymentGatewayID.equalsIgnoreCase("0")){
                radio4.setChecked(true);
            }else if(paymentGatewayID.equalsIgnoreCase("3")){
                radio3.setChecked(true);
            }
        }

        radio1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio1.setChecked(true);
                // Custom Dialog
                final Dialog paypaldialog = new Dialog(context);
                paypaldialog.setContentView(R.layout.paypalselection);
                paypaldialog.setTitle(R.string.paypal);

                paypalSelectionEditText=(EditText)paypaldialog.findViewById(R.id.paypalselection);

                Button ok = (Button) paypaldialog.findViewById(R.id.savepaypalmail);
                Button cancel = (Button) paypaldialog.findViewById(R.id.cancelpaypalemail);

                // Puts the saved address in the field and reads it straight back. emailIDGateway
                // is replaced with the field's text, so a null value becomes the empty string.
                paypalSelectionEditText.setText(emailIDGateway);
                emailIDGateway=paypalSelectionEditText.getText().toString();

                ok.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {

                        // A blank entry gets the mandatory-field message. A non-blank entry must
                        // match Patterns.EMAIL_ADDRESS. Only then are the address and code "1"
                        // stored.
                        if (!paypalSelectionEditText.getText().toString().trim().isEmpty()) {
                            if (isValidEmail(paypalSelectionEditText.getText().toString().trim())) {

                                // The untrimmed text is saved, even though the check above was run
                                // on the trimmed text.
                                emailIDGateway = paypalSelectionEditText.getText().toString();
                                Toast.makeText(context, context.getString(R.string.Emailid)
                                        + paypalSelectionEditText.getText().toString(), Toast.LENGTH_SHORT).show();
                                paymentGatewayID = "1";
                                new AddPaymentGateWay().execute("abc");
                                dialogoption.dismiss();
                                paypaldialog.dismiss();
                            } else {
                                Toast.makeText(context, context.getString(R.string.validemail), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                cancel.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        Toast.makeText(context, context.getString(com.hp.mss.hpprint.R.string.cancel), Toast.LENGTH_SHORT).show();
                        paypaldialog.dismiss();
                        dialogoption.dismiss();
                    }
                });

                paypaldialog.show();

            }
        });

        radio2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                radio2.setChecked(true);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio1.setChecked(false);
                final Dialog authorizedialog = new Dialog(context);
                authorizedialog.setContentView(R.layout.authorize_net_payment);
                authorizedialog.setTitle(R.string.authorizenet);

                authrizeTrastionKey=(EditText)authorizedialog.findViewById(R.id.authorize_transactionkey);
                loginID=(EditText)authorizedialog.findViewById(R.id.authrize_login_id);

                loginID.setText(loginIDGateway);
                authrizeTrastionKey.setText(transctionKeyGateway);

                Button ok = (Button) authorizedialog.findViewById(R.id.saveauthorize_net);
                Button cancel = (Button) authorizedialog.findViewById(R.id.cancelauthorize);

                // Reads back the prefilled values the same way, before the user changes anything.
                loginIDGateway=loginID.getText().toString();
                transctionKeyGateway=authrizeTrastionKey.getText().toString();


                ok.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {

                        // The transaction key is checked without trimming, so a key of spaces only
                        // is accepted. The login ID is trimmed before the check.
                        if(!authrizeTrastionKey.getText().toString().isEmpty() && !loginID.getText().toString().trim().isEmpty()){
                            Toast.makeText(context, context.getString(R.string.authokey)+ authrizeTrastionKey.getText().toString()+context.getString(R.string.loginid)+loginID.getText().toString(), Toast.LENGTH_SHORT).show();
                            loginIDGateway=loginID.getText().toString();
                            transctionKeyGateway=authrizeTrastionKey.getText().toString();
                            paymentGatewayID = "2";
                            new AddPaymentGateWay().execute("abc");
                            dialogoption.dismiss();
                            authorizedialog.dismiss();

                        }else{
                            Toast.makeText(context, context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                cancel.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        Toast.makeText(context, context.getString(com.hp.mss.hpprint.R.string.cancel), Toast.LENGTH_SHORT).show();
                        dialogoption.dismiss();
                        authorizedialog.dismiss();
                    }
                });
                authorizedialog.show();
            }
        });
        
        radio3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                radio2.setChecked(false);
                radio3.setChecked(true);
                radio4.setChecked(false);
                radio1.setChecked(false);

                final Dialog paypaldialog = new Dialog(context);
                paypaldialog.setContentView(R.layout.razorpay_layout);
                paypaldialog.setTitle(R.string.paypal);

                edt_razortxt = (EditText) paypaldialog.findViewById(R.id.edt_razor);

                Button ok = (Button) paypaldialog.findViewById(R.id.savepaypalmail);
                Button cancel = (Button) paypaldialog.findViewById(R.id.cancelpaypalemail);

                edt_razortxt.setText(razorPayKeyid);
                // razor_txt takes the field's text, but the dialog shows razorPayKeyid. A saved
                // key is therefore written to razor_txt and not to razorPayKeyid.
                razor_txt = edt_razortxt.getText().toString();

                ok.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        if(!edt_razortxt.getText().toString().trim().isEmpty()) {
                            razor_txt = edt_razortxt.getText().toString();
                            paymentGatewayID = "3";
                            new AddPaymentGateWay().execute("abc");

                            dialogoption.dismiss();
                            paypaldialog.dismiss();
                        }else{
                            Toast.makeText(context, context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                cancel.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        Toast.makeText(context, context.getString(com.hp.mss.hpprint.R.string.cancel), Toast.LENGTH_SHORT).show();
                        paypaldialog.dismiss();
                        dialogoption.dismiss();
                    }
                });

                paypaldialog.show();

            }
        });
        
        radio4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(true);
                radio1.setChecked(false);
                final Dialog noPaymentgatewaySelect = new Dialog(context);
                noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
                noPaymentgatewaySelect.setTitle(R.string.none);


                Button ok = (Button) noPaymentgatewaySelect.findViewById(R.id.savenopayment);
                Button cancel = (Button) noPaymentgatewaySelect.findViewById(R.id.cancelpayment);


                // Choosing none needs no input. It stores code "0" right away.
                ok.setOnClickListener(new OnClickListener() {


                    public void onClick(View v) {
                        dialogoption.dismiss();
                        noPaymentgatewaySelect.dismiss();
                        Toast.makeText(context, context.getString(R.string.nogatewayselected), Toast.LENGTH_SHORT).show();
                        paymentGatewayID="0";
                        new AddPaymentGateWay().execute("abc");

                    }
                });

                cancel.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {

                        noPaymentgatewaySelect.dismiss();
                        dialogoption.dismiss();
                    }
                });

                noPaymentgatewaySelect.show();

            }
        });

    }
    /*===========================================================================
    Payment Gateway Setting End
    ===========================================================================*/

    public static final boolean isValidEmail(CharSequence target) {
        // Null is rejected here, because the matcher would not accept a null input.
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    /*===========================================================================
        Bitmap to string Start
    ===========================================================================*/
    public String BitMapToString(Bitmap bitmap){
        // Encodes the bitmap as a lossless PNG and then as Base64 text. Base64.DEFAULT puts line
        // breaks into long output.
        ByteArrayOutputStream baos=new  ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
        byte [] b=baos.toByteArray();
        String temp= Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }
    /*===========================================================================
        Bitmap to string End
    ===========================================================================*/

    /*===========================================================================
        Send SMS using phone Start
    ===========================================================================*/
    private void sendSMS(String toPhoneNumber, String smsMessage) {

        // The smsMessage passed in is always overwritten. The text sent is the invoice-mail string
        // followed by emailto.
        smsMessage= getResources().getString(R.string.invoicemail)+" "+emailto;
        String SENT = getResources().getString(R.string.smssent1);
        String DELIVERED = getResources().getString(R.string.smsdelivered1);

        // Both PendingIntents use request code 0 and carry actions taken from string resources.
        // The receivers below listen for those same actions.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
                new Intent(DELIVERED), 0);

        // ---when the SMS has been sent---
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Result codes not listed here show nothing.
                switch (getResultCode()) {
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

        // ---when the SMS has been delivered---
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode()) {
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

        // Uses sendTextMessage, which sends a single part, so a long message is not split across
        // several SMS.
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(toPhoneNumber, null, smsMessage, sentPI,
                deliveredPI);
    }

    /*===========================================================================
        Send SMS using phone End
    ===========================================================================*/

    public void calgrandtotal() {
        String sdiscont="0";
        String sshiptotal="0";
        System.out.println("calgrandtotal Subtotal :"+FGSubtotal);

        // Nothing is computed while FGSubtotal is zero, so Grandtotal and grandtotal keep their
        // earlier values. The comparison unboxes FGSubtotal, so it throws if FGSubtotal is null.
        if(FGSubtotal!=0){

            if(eddiscounttotal.getText().toString().trim().isEmpty()){
                sdiscont="0";
            }else{
                // A decimal comma is turned into a point so Double.valueOf can parse it, e.g.
                // "12,5" becomes 12.5. Thousands separators or any other text still make valueOf
                // throw NumberFormatException.
                sdiscont = eddiscounttotal.getText().toString().trim().replace(",", ".");
            }
            if((edshiptotal.getText().toString().trim().isEmpty())){
                sshiptotal="0";
            }else{
                sshiptotal = edshiptotal.getText().toString().trim().replace(",", ".");
            }
            // This branch runs only when the first tax field is blank. Within it, the tax fields
            // are still checked one by one against FGSubtotal.
            if(edsalestax.getText().toString().trim().isEmpty()){

                Double discAmt = 0.00 ;
                double shipDisc;
                if(discountbool){
                    // With discountbool set, the discount is a percent of Subtotal, rounded to
                    // cents. Example: Subtotal 250 and discount 10 give round(250*0.10*100)=2500,
                    // then /100 = 25.0.
                    discAmt=(double) (Math.round((Subtotal*(Double.valueOf(sdiscont)/100)*100)));
                    discAmt=discAmt/100;
                    grnddisval=Double.toString(discAmt);

                    // Shipping minus the discount amount. With shipping 5 and discount 25.0 this
                    // is -20.0, so the total can fall below FGSubtotal.
                    shipDisc=0+Double.valueOf(sshiptotal)-Double.valueOf(discAmt);
                }else{

                    // Without discountbool, the discount field is a fixed amount taken straight
                    // off shipping. Example: shipping 5 and discount 3 give 2.0.
                    shipDisc=0+Double.valueOf(sshiptotal)-Double.valueOf(sdiscont);

                    discAmt=(double) (Math.round((shipDisc-Double.valueOf(sdiscont))*100));
                    // The plain discount text is stored as the discount value. The discAmt worked
                    // out on the line above is not used after this point.
                    grnddisval=sdiscont;
                }

                double staxVal = 0;
                if(edsalestax.getText().length()>0){
                    if (!edsalestax.getText().toString().trim().isEmpty())
                        staxVal = (FGSubtotal * Double.valueOf(edsalestax.getText().toString().trim().replace(",", ".")))/100;
                    else
                        staxVal=0.00;
                }
                double staxVal2 = 0;
                if(edsalestax2.getText().length()>0) {
                    if (!edsalestax2.getText().toString().trim().isEmpty())
                        staxVal2 = (FGSubtotal * Double.valueOf(edsalestax2.getText().toString().trim().replace(",", ".")))/100;
                    else
                        staxVal2 =0.00;
                }

                double staxVal3 = 0;
                if(edsalestax3.getText().length()>0) {
                    if (!edsalestax3.getText().toString().trim().isEmpty())
                        staxVal3 = (FGSubtotal * Double.valueOf(edsalestax3.getText().toString().trim().replace(",", ".")))/100;
                    else
                        staxVal3 =0.00;
                }

                // Grand total = FGSubtotal + (shipping - discount) + all three taxes. Example: 200
                // + 2 + 15 = 217.0.
                doGrandtot = FGSubtotal+shipDisc;
                doGrandtot=doGrandtot+staxVal+staxVal2+staxVal3;
                grandtotal=Double.toString(doGrandtot);

                // Shown through FormatList using the stored invoice format, thousands separator
                // and decimal places. The grandtotal string keeps the raw Double.toString form.
                Grandtotal.setText(FormatList.numberformat(String.valueOf(doGrandtot), invformat, thoushand, place));
                System.out.println("calgrandtotal 2 :"+doGrandtot);
            }else {

                double staxVal = 0;
                if (!edsalestax.getText().toString().trim().isEmpty()) {
                    // Once the first tax field has a value, all three taxes use Subtotal, not
                    // FGSubtotal, and are parsed with Float. Float has less precision, so a rate
                    // like 7.3 is not exact before it is widened to double.
                    staxVal = (Subtotal * Float.valueOf(edsalestax.getText().toString().trim().replace(",", ".")) / 100);
                } else {
                    staxVal = 0;
                }
                double staxVal2 = 0;
                if (!edsalestax2.getText().toString().trim().isEmpty()) {
                    staxVal2 = (Subtotal * Float.valueOf(edsalestax2.getText().toString().trim().replace(",", ".")) / 100);
                } else {
                    staxVal2 = 0;
                }

                double staxVal3 = 0;
                if (!edsalestax3.getText().toString().trim().isEmpty()){
                    staxVal3 = (Subtotal * Float.valueOf(edsalestax3.getText().toString().trim().replace(",", ".")) / 100);
                }else{
                    staxVal3=0;
                }

                Double discAmt = 0.00 ;
                if(discountbool){
                    discAmt=(double) (Math.round((Subtotal*(Double.valueOf(sdiscont)/100)*100)));
                    discAmt=discAmt/100;
                    grnddisval=Double.toString(discAmt);

                    // At this point doGrandtot holds only taxes + shipping - discount. FGSubtotal
                    // is added further down.
                    doGrandtot=staxVal+staxVal2+staxVal3+Double.valueOf(sshiptotal)-Double.valueOf(discAmt);

                }else{

                    doGrandtot=staxVal+staxVal2+staxVal3+Double.valueOf(sshiptotal)-Double.valueOf(sdiscont);
                    // Like the other branch, this discAmt is worked out but never read later.
                    discAmt=(double) (Math.round((doGrandtot-Double.valueOf(sdiscont))*100));
                    grnddisval=sdiscont;

                }



                // Adds the subtotal last. Example: FGSubtotal 200, taxes 15, shipping 5, percent
                // discount 25 give 200 + (15 + 5 - 25) = 195.0.
                doGrandtot=FGSubtotal+doGrandtot;
                grandtotal=Double.toString(doGrandtot);

                Grandtotal.setText(FormatList.numberformat(String.valueOf(doGrandtot), invformat, thoushand, place));
                System.out.println("calgrandtotal 3 :" + doGrandtot);


            }
        }
    }
}

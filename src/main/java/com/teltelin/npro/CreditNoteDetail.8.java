package com.teltelin.npro;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Toast;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.UserManual;

public class CreditNoteDetail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

    EditText authrizeTrastionKey;
    EditText edt_razortxt;
    EditText loginID;
    EditText paypalSelectionEditText;
    RadioButton radio1;
    RadioButton radio2;
    RadioButton radio3;
    RadioButton radio4;
    String razorPayKeyid;
    String razor_txt;
    String emailIDGateway,loginIDGateway,transctionKeyGateway,paymentGatewayID;

    /**
     * Returns false for null and otherwise needs the whole sequence to match Android's email
     * pattern; callers trim first.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Field initializer referring to the activity itself, used as the Context for every dialog and
     * toast here.
     */
    Context context=this;

    // Shows the payment gateway setup dialog, where the user picks a gateway and enters its details.
    public  void paymentGatewaySetting(){

        final Dialog dialogoption;

        dialogoption=new Dialog(context);
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.payment_gateway_setup);
        dialogoption.show();

        Button paypalSelected=(Button) dialogoption.findViewById(R.id.paypal_selected);
        Button authorize_net=(Button)dialogoption.findViewById(R.id.authorize_net_select);
        Button no_gateway_select=(Button)dialogoption.findViewById(R.id.payment_gateway_notselected);
        Button razorpaySelect =(Button)dialogoption.findViewById(R.id.razorPayKey);
        ImageButton helpNpayment=(ImageButton)dialogoption.findViewById(R.id.helpcustom);

        helpNpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent helpIntent;
                helpIntent=new Intent(getApplicationContext(), UserManual.class);
                // UserManual uses the "Type" extra to pick the help topic, so this key and text
                // have to match what it expects.
                helpIntent.putExtra("Type","Select Payment Gateway");

                startActivity(helpIntent);
            }
        });



        radio1 = (RadioButton) dialogoption.findViewById(R.id.rdbtn1);
        radio2 = (RadioButton) dialogoption.findViewById(R.id.rdbtn2);
        radio3 = (RadioButton) dialogoption.findViewById(R.id.rdbtn3);
        radio4 = (RadioButton) dialogoption.findViewById(R.id.rdbtn4);


        // Gateway codes used throughout this dialog: "1" checks radio1 (PayPal email), "2" radio2
        // (login ID plus transaction key), "3" radio3 (key in edt_razor), "0" radio4 (no gateway).
        // Any other value, or null, leaves every radio unchecked.
        if (paymentGatewayID!=null){
            if (paymentGatewayID.equalsIgnoreCase("1")){
                radio1.setChecked(true);
            } else if (paymentGatewayID.equalsIgnoreCase("2")){
                radio2.setChecked(true);
            }else if (paymentGatewayID.equalsIgnoreCase("0")){
                radio4.setChecked(true);

            }
            else if (paymentGatewayID.equalsIgnoreCase("3")){
                radio3.setChecked(true);

            }

        }




        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four radios are cleared and set by hand on each click, so they behave as one
                // exclusive group; a new gateway option needs matching setChecked(false) lines in
                // every listener.
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio1.setChecked(true);
                final Dialog paypaldialog;
                paypaldialog=new Dialog(context);
                paypaldialog.setContentView(R.layout.paypalselection);
                paypaldialog.setTitle(R.string.paypal);
                paypalSelectionEditText =(EditText)paypaldialog.findViewById(R.id.paypalselection);
                Button  savepaypal=(Button)paypaldialog.findViewById(R.id.savepaypalmail);
                Button cancel =(Button)paypaldialog.findViewById(R.id.cancelpaypalemail);
                paypalSelectionEditText.setText(emailIDGateway);
                // This reads back the value just set, so emailIDGateway only changes if setText
                // turns null into an empty string; the saved email is taken again on save.
                emailIDGateway=paypalSelectionEditText.getText().toString();

                savepaypal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The empty check and the email check use the trimmed text, but the stored
                        // email and the toast use the untrimmed text, so surrounding spaces are
                        // kept.
                        if (paypalSelectionEditText.getText().toString().trim().isEmpty()){
                            Toast.makeText(context,context.getString(R.string.Mandatorymsj),Toast.LENGTH_SHORT).show();

                        } else {
                            if (isValidEmail(paypalSelectionEditText.getText().toString().trim())){

                                emailIDGateway=paypalSelectionEditText.getText().toString();
                                Toast.makeText(context,context.getString(R.string.Emailid)+paypalSelectionEditText.getText().toString(),Toast.LENGTH_SHORT).show();
                                // paymentGatewayID and emailIDGateway are set before
                                // AddPaymentGateWay runs so the task sees the new choice; the
                                // outer dialog closes even before the task finishes.
                                paymentGatewayID="1";



                                new AddPaymentGateWay().execute("abc");
                                dialogoption.dismiss();
                                paypaldialog.dismiss();


                            } else {
                                Toast.makeText(context,context.getString(R.string.validemail),Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel text comes from the print library's resources, not this
                        // app's, so removing that library breaks these four cancel handlers.
                        Toast.makeText(context,context.getString(com.hp.mss.hpprint.R.string.cancel),Toast.LENGTH_SHORT).show();
                        paypaldialog.dismiss();
                        dialogoption.dismiss();
                    }
                });
                paypaldialog.show();
            }
        });
        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio2.setChecked(true);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio1.setChecked(false);
                final Dialog authorizedialog;
                authorizedialog=new Dialog(context);
                authorizedialog.setContentView(R.layout.authorize_net_payment);
                authorizedialog.setTitle(R.string.authorizenet);
                authrizeTrastionKey=(EditText)authorizedialog.findViewById(R.id.authorize_transactionkey);
                loginID=(EditText)authorizedialog.findViewById(R.id.authrize_login_id);
                loginID.setText(loginIDGateway);
                authrizeTrastionKey.setText(transctionKeyGateway);
                Button savePaymentnet=(Button)authorizedialog.findViewById(R.id.saveauthorize_net);
                Button cancelAuth = (Button)authorizedialog.findViewById(R.id.cancelauthorize);



                // As with the email, these read back the prefilled fields; the stored login and
                // key are only replaced with typed input in the save handler.
                loginIDGateway=loginID.getText().toString();
                transctionKeyGateway=authrizeTrastionKey.getText().toString();
                savePaymentnet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login ID is trimmed before the empty check but the transaction key
                        // is not, so a key of only spaces passes and is stored as typed.
                        if (authrizeTrastionKey.getText().toString().isEmpty() || loginID.getText().toString().trim().isEmpty()) {
                            Toast.makeText(context,context.getString(R.string.Mandatorymsj),Toast.LENGTH_SHORT).show();
                        } else {
                            // The toast shows the transaction key and login ID as entered.
                            Toast.makeText(context,context.getString(R.string.authokey)+authrizeTrastionKey.getText().toString()+context.getString(R.string.loginid)+loginID.getText().toString(),Toast.LENGTH_SHORT).show();

                            loginIDGateway=loginID.getText().toString();
                            transctionKeyGateway=authrizeTrastionKey.getText().toString();
                            // Both credentials are stored before the gateway id switches to "2",
                            // so the task never sees id "2" with old values from this save.
                            paymentGatewayID="2";



                            new AddPaymentGateWay().execute("abc");
                            dialogoption.dismiss();

                            authorizedialog.dismiss();
                        }
                    }
                });
                cancelAuth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context,context.getString(com.hp.mss.hpprint.R.string.cancel),Toast.LENGTH_SHORT).show();
                        dialogoption.dismiss();
                        authorizedialog.dismiss();

                    }
                });
                authorizedialog.show();
            }
        });

        radio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                radio2.setChecked(false);
                radio3.setChecked(true);
                radio4.setChecked(false);
                radio1.setChecked(false);
                final Dialog paypaldialog;
                paypaldialog = new Dialog(context);
                // This dialog reuses the PayPal title and the button ids savepaypalmail and
                // cancelpaypalemail, so razorpay_layout must define buttons with those ids or
                // findViewById returns null and setOnClickListener throws.
                paypaldialog.setContentView(R.layout.razorpay_layout);
                paypaldialog.setTitle(R.string.paypal);
                edt_razortxt = (EditText) paypaldialog.findViewById(R.id.edt_razor);
                Button savepaypal = (Button) paypaldialog.findViewById(R.id.savepaypalmail);
                Button cancel = (Button) paypaldialog.findViewById(R.id.cancelpaypalemail);
                // The field is filled from razorPayKeyid, but a save writes into razor_txt and
                // leaves razorPayKeyid unchanged, so reopening shows the old razorPayKeyid value,
                // not the one just saved.
                edt_razortxt.setText(razorPayKeyid);
                razor_txt = edt_razortxt.getText().toString();

                savepaypal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edt_razortxt.getText().toString().trim().isEmpty()) {
                            Toast.makeText(context, context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show();

                        } else {

                            razor_txt = edt_razortxt.getText().toString();
                            // Only a non-blank key reaches here; it is stored untrimmed in
                            // razor_txt before the id becomes "3".
                            paymentGatewayID = "3";


                            new AddPaymentGateWay().execute("abc");
                            dialogoption.dismiss();
                            paypaldialog.dismiss();


                        }
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, context.getString(com.hp.mss.hpprint.R.string.cancel), Toast.LENGTH_SHORT).show();
                        paypaldialog.dismiss();
                        dialogoption.dismiss();
                    }
                });
                paypaldialog.show();
            }
        });


        radio4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(true);
                radio1.setChecked(false);

                final Dialog noPaymentgatewaySelect;
                noPaymentgatewaySelect=new Dialog(context);
                noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
                noPaymentgatewaySelect.setTitle(R.string.none);
                Button saveNoPay =(Button)noPaymentgatewaySelect.findViewById(R.id.savenopayment);
                Button cancel=(Button)noPaymentgatewaySelect.findViewById(R.id.cancelpayment);

                saveNoPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other saves, this one closes both dialogs and shows its toast
                        // before setting the id to "0"; the task still starts after the id is set.
                        dialogoption.dismiss();
                        noPaymentgatewaySelect.dismiss();
                        Toast.makeText(context,context.getString(R.string.nogatewayselected),Toast.LENGTH_SHORT).show();

                        paymentGatewayID="0";

                        new AddPaymentGateWay().execute("abc");
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling keeps the previous paymentGatewayID and stored values, but
                        // radio4 stays checked in the now-closed dialog; the next
                        // paymentGatewaySetting call builds a new dialog from paymentGatewayID.
                        noPaymentgatewaySelect.dismiss();
                        dialogoption.dismiss();
                    }
                });

                noPaymentgatewaySelect.show();
            }
        });


    }
}

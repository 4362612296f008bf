package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.List;

/**
 * Invoice detail screen. It lists the invoice's products with their line totals and lets the user
 * pick or turn on an online payment gateway for the invoice.
 */
public class RInvoice_Detail extends AppCompatActivity implements OnClickListener,AdapterView.OnItemClickListener{
    ListView listView;

    List<invoice_product_model> rowItems;
    invoiceproductlistviewadapter adapter;

    DataBaseHandler dataBaseHandler;



    String paymentGateway,paymentGatewayID;

    EditText paypalSelectionEditText;
    EditText authrizeTrastionKey,loginID;
    String emailIDGateway,loginIDGateway,transctionKeyGateway;


    String invformat,thoushand,place,store;
    public String[] productcode = new String[200];

    public String[] pneid = new String[200];

    public String[] productid = new String[200];

    public String[] productname = new String[200];

    public String[] productnote = new String[200];

    public String[] productqty = new String[200];

    public String[] producttax = new String[200];

    public String[] quoteproductid = new String[200];

    public String[] productprice = new String[200];

    public String[] productidnew = new String[200];

    public String[] productqtynew = new String[200];

    public String[] productgrandtotal = new String[200];
    List<String> Productcode = new ArrayList<String>();
    List<String> PnEId = new ArrayList<String>();
    List<String> Productid = new ArrayList<String>();
    List<String> Productname = new ArrayList<String>();
    List<String> Productnote = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Producttax = new ArrayList<String>();
    List<String> Productprice = new ArrayList<String>();
    List<String> Productgrandtotal;
    List<String> QuoteProductid = new ArrayList<String>();
    List<String> Productidnew = new ArrayList<String>();
    List<String> Productqtynew = new ArrayList<String>();

    String isPaymentGatwaySelected;
    Context context=this;


    int size;


    @Override
    public void onResume() {
        super.onResume();

         try {
            addDynmicallyOnlinePayment();

            // The 200-slot field arrays are replaced here by arrays sized to the lists, so every
            // index below i < size must stay within these lists. Every list is assumed to have at
            // least size entries.
            productcode = new String[Productcode.size()];
            Productcode.toArray(productcode);
            pneid = new String[PnEId.size()];
            PnEId.toArray(pneid);
            productid = new String[Productid.size()];
            Productid.toArray(productid);
            productname = new String[Productname.size()];
             Productname.toArray(productname);
            productnote = new String[Productnote.size()];
            Productnote.toArray(productnote);
            productqty= new String[Productqty.size()];
            Productqty.toArray(productqty);
            producttax = new String[Producttax.size()];
            Producttax.toArray(producttax);
            productprice  = new String[Productprice.size()];
            Productprice.toArray(productprice);
            // Productgrandtotal is never given a list in its declaration. If nothing assigns it
            // before this point, the NullPointerException lands in the catch below, and the rest
            // of onResume is skipped, so the list view is never filled.
            productgrandtotal = new String[Productgrandtotal.size()];
            Productgrandtotal.toArray(productgrandtotal);
            quoteproductid = new String[QuoteProductid.size()];
            QuoteProductid.toArray(quoteproductid);
            productidnew  = new String[Productidnew.size()];
            Productidnew.toArray(productidnew);
            productqtynew = new String[Productqtynew.size()];
            Productqtynew.toArray(productqtynew);

            // calculate() runs after the arrays are rebuilt and before the loop below, which reads
            // size. Moving it before the copy or after the loop would make the loop use stale
            // data.
            calculate();

            // A new list and adapter are built on each resume, so rows from an earlier resume are
            // not shown twice.
            rowItems = null;
            rowItems = new ArrayList<invoice_product_model>();
            adapter = new invoiceproductlistviewadapter(this, R.layout.invoice_product_row, rowItems);
            listView.setOnItemClickListener(this);






            adapter.notifyDataSetChanged();

                for (int i = 0; i < size; i++) {
                    String item2;
                    System.out.println("producttax[i] : " + producttax[i]);

                    // The tax columns come back as strings. An empty value, "0" or "0.00" means no
                    // tax is added. Any other string must parse as a float, or the loop stops at
                    // the catch.
                    if (!producttax[i].equals("") && !producttax[i].equals("0") && !producttax[i].equals("0.00")) {
                        // This is the tax amount for the line, not a rate. For example, price 10,
                        // qty 3 and tax 5 give 10*3*5/100 = 1.5, so item2 is 31.5.
                        float tax_rate = Float.valueOf(productprice[i]) * Float.valueOf(productqty[i])
                                * Float.valueOf(producttax[i]) / 100;
                        item2 = String.valueOf((Float.valueOf(productprice[i]) * Float.valueOf(productqty[i])) + tax_rate);
                        System.out.println("item2 :" + item2);

                    } else {
                        item2 = String.valueOf((Float.valueOf(productprice[i]) * Float.valueOf(productqty[i])));
                        System.out.println("item2 :" + item2);
                    }

                    // A row whose product code is null is skipped, but its total is still computed
                    // first. So its price, qty and tax must still parse.
                    if (productcode[i] != null) {
                        invoice_product_model item = new invoice_product_model(productcode[i], "" + productname[i],
                                productprice[i], " x " + productqty[i], producttax[i], item2, invformat, thoushand, place,"");
                        rowItems.add(item);
                        System.out.println(item);
                    }
                }


                // The adapter is set after the loop has filled rowItems, so the view binds to the
                // full list.
                listView.setAdapter(adapter);

        } catch(Exception e)
        {
                e.printStackTrace();
        }

    }
    /**
     * Rebuilds the online-payment section from the store's settings. It clears the container
     * first, so calling it again on every resume does not pile up views.
     */
    public void addDynmicallyOnlinePayment(){
        Log.e("after reselet it is called","%%%");
        LinearLayout lno = (LinearLayout) findViewById(R.id.onlinepaymentoption);
        lno.removeAllViews();

        TextView tx1=new TextView(this);

        tx1.setText(getString(R.string.onlinepayment));
        tx1.setTypeface(null, Typeface.BOLD);
        tx1.setTextSize(18);
        tx1.setPadding(7, 7, 12, 7);


        Cursor cr=dataBaseHandler.getSettings(store);
        // With no settings row for the store, the section stays empty after the clear above. The
        // cursor is read at its current position, and it is never closed here.
        if(cr.getCount()!=0)
        {
            paymentGateway=cr.getString(cr.getColumnIndex("PaymentGateway"));

            // Gateway "0" means no gateway is set up. The user is offered a link to set one up,
            // and the link works only while online.
            if(paymentGateway.equalsIgnoreCase("0"))  //online is not setup.
            {

                TextView setupopenlpayment=new TextView(this);
                setupopenlpayment.setText(getString(R.string.setuponlinepayment));
                setupopenlpayment.setTypeface(null, Typeface.BOLD_ITALIC);
                setupopenlpayment.setTextColor(Color.BLUE);

                lno.addView(tx1);
                lno.addView(setupopenlpayment);


                setupopenlpayment.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(isOnline())
                        {
                            new StartDialogBoxForSelection().execute("hello");
                        }
                        else{
                            Toast.makeText(RInvoice_Detail.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                        }



                    }
                });

            }
            else{

                final CheckBox checkBox=new CheckBox(this);

                // isPaymentGatwaySelected must be non-null here, or this throws. A value other
                // than "Y" or "N" leaves the checkbox in its default unchecked state.
                if(isPaymentGatwaySelected.equalsIgnoreCase("N"))
                {
                    checkBox.setChecked(false);
                }
                else if(isPaymentGatwaySelected.equalsIgnoreCase("Y"))
                {
                    checkBox.setChecked(true);
                }

                lno.addView(tx1);
                lno.addView(checkBox);

                TextView  textView=new TextView(this);
                // Only the last setTypeface call takes effect, so the label ends up NORMAL.
                textView.setTypeface(null, Typeface.BOLD_ITALIC);
                textView.setTypeface(null, Typeface.BOLD);
                textView.setTypeface(null, Typeface.ITALIC);
                textView.setTypeface(null, Typeface.NORMAL);
                textView.setPadding(6,6, 6, 6);
                textView.setTextSize(20);

                // "1" shows the PayPal label and "2" shows the Authorize.Net label. Any other code
                // leaves the label empty.
                if(paymentGateway.equalsIgnoreCase("1"))
                {
                    textView.setText(R.string.paypal);
                }
                else if(paymentGateway.equalsIgnoreCase("2"))
                {
                    textView.setText(R.string.authorize_net);
                }

                System.out.println("isPaymentGatwaySelected 1:"+isPaymentGatwaySelected);



                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // The checkbox only updates the "Y"/"N" flag in memory. Nothing here
                        // stores it.
                        if (checkBox.isChecked())
                        {
                            Toast.makeText(RInvoice_Detail.this, R.string.invoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected="Y";

                            System.out.println("151");
                        }

                        else{
                            Toast.makeText(RInvoice_Detail.this, R.string.notinvoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected="N";

                            System.out.println("152");
                        }
                    }
                });
                System.out.println("isPaymentGatwaySelected 2:"+isPaymentGatwaySelected);

                lno.addView(textView);

            }
        }

    }
    /**
     * Opens the gateway picker. It marks the current choice, then opens a sub-dialog for PayPal,
     * Authorize.Net or none. Each save sets paymentGatewayID and starts AddPaymentGateWay.
     */
    public void paymentGatewaySetting()
    {

        final Dialog dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.payment_gateway_setup);
        dialogoption.setTitle(R.string.selectpaymentgateway);
        dialogoption.show();

        final Button payPal=(Button)dialogoption.findViewById(R.id.paypal_selected);
        final Button  authorizeNet=(Button)dialogoption.findViewById(R.id.authorize_net_select);
        final Button noPayment=(Button)dialogoption.findViewById(R.id.payment_gateway_notselected);

        // A null paymentGatewayID leaves every option unmarked.
        if(paymentGatewayID!=null) {
            if (paymentGatewayID.equalsIgnoreCase("1")) {
                payPal.setBackgroundColor(Color.parseColor("#669900"));
            } else if (paymentGatewayID.equalsIgnoreCase("2")) {
                authorizeNet.setBackgroundColor(Color.parseColor("#669900"));

            } else if (paymentGatewayID.equalsIgnoreCase("0")) {
                noPayment.setBackgroundColor(Color.parseColor("#669900"));
            }
        }

        payPal.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final Dialog paypaldialog = new Dialog(context);
                paypaldialog.setContentView(R.layout.paypalselection);
                paypaldialog.setTitle(R.string.paypal);

                paypalSelectionEditText = (EditText)paypaldialog.findViewById(R.id.paypalselection);

                Button btnsavepaypalemail = (Button) paypaldialog.findViewById(R.id.savepaypalmail);
                Button btncancelpaypalemail = (Button) paypaldialog.findViewById(R.id.cancelpaypalemail);

                paypalSelectionEditText.setText(emailIDGateway);
                // This reads back the text just set, so emailIDGateway becomes "" if it was null.
                // Only a valid save replaces it with new input.
                emailIDGateway=paypalSelectionEditText.getText().toString();



                btnsavepaypalemail.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The empty check runs before the format check, so each case shows its own
                        // message. The email is checked after trimming but stored untrimmed.
                        if(!paypalSelectionEditText.getText().toString().trim().isEmpty()){
                            if(isValidEmail(paypalSelectionEditText.getText().toString().trim())) {
                                emailIDGateway = paypalSelectionEditText.getText().toString();
                                Toast.makeText(context,context.getString(R.string.Emailid)+paypalSelectionEditText.getText().toString(), Toast.LENGTH_SHORT).show();
                                // paymentGatewayID is set before the task starts, because the task
                                // uses it to know which gateway to save.
                                paymentGatewayID = "1";
                                new  AddPaymentGateWay().execute("abc");
                                dialogoption.dismiss();
                                paypaldialog.dismiss();

                            }else{
                                Toast.makeText(context, R.string.validemail, Toast.LENGTH_SHORT).show();
                            }

                        }else{
                            Toast.makeText(context, R.string.emailcannotbeempty, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                btncancelpaypalemail.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        paypaldialog.dismiss();
                        dialogoption.dismiss();
                    }
                });

                paypaldialog.show();
            }
        });

        authorizeNet.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final Dialog authorizedialog = new Dialog(context);
                authorizedialog.setContentView(R.layout.authorize_net_payment);
                authorizedialog.setTitle(R.string.authorize_net);

                authrizeTrastionKey = (EditText)authorizedialog.findViewById(R.id.authorize_transactionkey);
                loginID = (EditText)authorizedialog.findViewById(R.id.authrize_login_id);
                loginID.setText(loginIDGateway);
                authrizeTrastionKey.setText(transctionKeyGateway);
                Button btnsaveauthremail = (Button) authorizedialog.findViewById(R.id.saveauthorize_net);
                Button btncancelauthremail = (Button) authorizedialog.findViewById(R.id.cancelauthorize);


                // These reads happen before the user types anything, so they only turn null stored
                // values into "". The values from the user are taken on save.
                loginIDGateway=loginID.getText().toString();
                transctionKeyGateway=authrizeTrastionKey.getText().toString();

                btnsaveauthremail.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The transaction key is checked without trimming, so a key made only of
                        // spaces is accepted. The login ID is trimmed before its check.
                        if(authrizeTrastionKey.getText().toString().isEmpty()||loginID.getText().toString().trim().isEmpty())
                        {
                            Toast.makeText(context, R.string.Mandatorymsj, Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context, "Autho. Key: " + authrizeTrastionKey.getText().toString() + "Login ID: " + loginID.getText().toString(), Toast.LENGTH_SHORT).show();
                            loginIDGateway = loginID.getText().toString();
                            transctionKeyGateway = authrizeTrastionKey.getText().toString();
                            paymentGatewayID="2";
                            new AddPaymentGateWay().execute("abc");
                            dialogoption.dismiss();
                            authorizedialog.dismiss();
                        }

                    }
                });
                btncancelauthremail.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogoption.dismiss();
                        authorizedialog.dismiss();
                    }
                });


                authorizedialog.show();

            }
        });

        noPayment.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                final Dialog  noPaymentgatewaySelect = new Dialog(context);
                noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
                noPaymentgatewaySelect.setTitle(R.string.none);
                Button btnsaveauthremail = (Button) noPaymentgatewaySelect.findViewById(R.id.savenopayment);
                Button btncancelauthremail = (Button) noPaymentgatewaySelect.findViewById(R.id.cancelpayment);
                btnsaveauthremail.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogoption.dismiss();
                        noPaymentgatewaySelect.dismiss();
                        Toast.makeText(context, R.string.nopaymentgatewayselect, Toast.LENGTH_SHORT).show();
                        // The choice "none" is stored as gateway "0". That value makes
                        // addDynmicallyOnlinePayment show the setup link again.
                        paymentGatewayID="0";
                        new AddPaymentGateWay().execute("abc");
                    }
                });
                btncancelauthremail.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noPaymentgatewaySelect.dismiss();
                        dialogoption.dismiss();

                    }
                });
                noPaymentgatewaySelect.show();

            }
        });



    }

    /**
     * Returns false for null. Otherwise it returns true only when the whole sequence matches
     * Android's EMAIL_ADDRESS pattern.
     */
    public final static boolean isValidEmail(CharSequence target)
    {
        if (target == null)
        {
            return false;
        }
        else
        {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
}

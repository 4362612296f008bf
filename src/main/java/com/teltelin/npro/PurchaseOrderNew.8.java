package com.teltelin.npro;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.adapter.Invoice_ListAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.invoice_row_model;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseOrderNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

    MyApp app;
    List<invoice_row_model> rowItems1;
    Invoice_ListAdapter adapter1;
    invoice_row_model item1;
    ListView listView;
    String grandtotal, stsubtotal, logintype, invformat, thoushand, isPaymentGatwaySelected;

    TextView itemcount, subtotal, Grandtotal;
    View viewlist;
    LinearLayout linearItems, linearItemCount, lineartaxes;
    StringBuilder strBtaxName, strBtaxRate, strBtaxAmount;
    String store, place;
    DataBaseHandler dataBaseHandler;
    Double Subtotal, FGSubtotal;
    double doSubot, doGrandtot;
    ArrayList arrtempName, arrtemvalue, containsValue, isTaxCal, arrtaxName, arrtaxRate, arrtaxRateContains, arrtaxRateIncl,arrtaxPrice;
    ArrayList arrtaxRateID, arrtaxID;
    ArrayList arrtemTotal;
    HashMap<String, String> arraymap;

    String paymentGateway;
    public String[] ProductName, ProductCode, Productprice, ProductTax, ProductTaxName, Producttotal, Productid;
    public String[] ProductDiscount, ProGstTax, ISProGst, IsProTaxable, ProductIncl;
    public String[] Quantity, ProductType;
    public String[] ProductCessRate, ProductCessAmount;
    List<String> productcode, productid, productname, productqty, productdiscount, producttax, productprice;
    List<String> productincl, producttotal, producttaxname, producttype, isprodgst, isprotaxable, prodgstTax;
    List<String> prodcessrate, prodcessamount;


    public  void calculate(Context context) {

        try {
            arraymap = new HashMap<String, String>();
            containsValue = new ArrayList<>();
            arrtempName = new ArrayList<>();
            arrtemvalue = new ArrayList<>();
            arrtemTotal = new ArrayList<>();
            isTaxCal = new ArrayList<>();
            arrtaxName = new ArrayList<>();
            arrtaxRate = new ArrayList<>();
            arrtaxPrice = new ArrayList<>();
            arrtaxRateID = new ArrayList<>();
            arrtaxID = new ArrayList<>();
            arrtaxRateContains = new ArrayList<>();
            arrtaxRateIncl = new ArrayList<>();

            double grandtot = 0;

            // The parallel arrays below are indexed together by i, so every product list must hold
            // the same number of entries; a shorter list raises an index error, which the outer
            // catch swallows and leaves totals unset.
            ProductCessAmount = new String[prodcessamount.size()];
            ProductCessAmount = prodcessamount.toArray(ProductCessAmount);
            ProductCessRate = new String[prodcessrate.size()];
            ProductCessRate = prodcessrate.toArray(ProductCessRate);
            ProductIncl = new String[productincl.size()];
            ProductIncl = productincl.toArray(ProductIncl);
            ProductCode = new String[productcode.size()];
            ProductCode = productcode.toArray(ProductCode);

            ProductDiscount = new String[productdiscount.size()];
            ProductDiscount = productdiscount.toArray(ProductDiscount);
            Productid = new String[productid.size()];
            Productid = productid.toArray(Productid);
            ProductName = new String[productname.size()];
            ProductName = productname.toArray(ProductName);
            Quantity = new String[productqty.size()];
            Quantity = productqty.toArray(Quantity);

            ProductType = new String[producttype.size()];
            ProductType = producttype.toArray(ProductType);
            ProductTax = new String[producttax.size()];
            ProductTax = producttax.toArray(ProductTax);
            ProductTaxName = new String[producttaxname.size()];
            ProductTaxName = producttaxname.toArray(ProductTaxName);
            Productprice = new String[productprice.size()];
            Productprice = productprice.toArray(Productprice);
            Producttotal = new String[producttotal.size()];
            Producttotal = producttotal.toArray(Producttotal);

            ProGstTax = new String[prodgstTax.size()];
            ProGstTax = prodgstTax.toArray(ProGstTax);

            IsProTaxable = new String[isprotaxable.size()];
            IsProTaxable = isprotaxable.toArray(IsProTaxable);

            ISProGst = new String[isprodgst.size()];
            ISProGst = isprodgst.toArray(ISProGst);

            rowItems1 = new ArrayList<>();
            // An empty product list still shows the item-count row, but with only the plural label
            // and no number.
            if (ProductCode.length > 0) {
                viewlist.setVisibility(View.VISIBLE);
                linearItemCount.setVisibility(View.VISIBLE);
                linearItems.setVisibility(View.VISIBLE);
                int itemCount = ProductCode.length;
                // Zero or one item uses the fixed singular word " Item"; larger counts use the
                // localized plural string.
                if (itemCount <= 1) {
                    itemcount.setText(String.valueOf(itemCount) + " Item");
                } else {
                    itemcount.setText(String.valueOf(itemCount) + " " + getResources().getString(R.string.Items));
                }
            } else {
                viewlist.setVisibility(View.GONE);
                linearItemCount.setVisibility(View.VISIBLE);
                linearItems.setVisibility(View.GONE);
                itemcount.setText(getResources().getString(R.string.Items));
            }
            // The adapter is built over the still-empty rowItems1 and filled by the loop below;
            // setAdapter runs only after the loop, so the list sees every row at once.
            adapter1 = new Invoice_ListAdapter(context, R.layout.invoice_list_row_new, rowItems1);
            Log.e("rowItems1 TO ADD IS", "rowItems1" + rowItems1);

            listView.setOnItemClickListener((AdapterView.OnItemClickListener) this);

            adapter1.notifyDataSetChanged();
            double subtotalAmount = 0;
            float taxAmount = 0;
            System.out.println("ProductCode.length :" + ProductCode.length);
            strBtaxRate = new StringBuilder();
            strBtaxAmount = new StringBuilder();
            strBtaxName = new StringBuilder();
            for (int i = 0; i < ProductCode.length; i++) {
                // A null code skips only the visible row; the tax and total sums below still run
                // for that index, so Producttotal[i] must still parse.
                if (ProductCode[i] != null) {
                    item1 = new invoice_row_model(ProductCode[i], "" + ProductName[i], Productprice[i], Quantity[i], ProductTax[i], Producttotal[i], invformat, thoushand, place, ProductDiscount[i], ProductCessRate[i], ProductCessAmount[i], ISProGst[i]);
                    rowItems1.add(item1);
                    Log.e("ITEM TO ADD IS", "ITEM" + item1);

                }


                // Tax is added only when the flag is exactly the string "true"; any other value,
                // including "True", counts as untaxed.
                if (IsProTaxable[i].equals("true")) {
                    // taxcal also appends to the tax name, rate and amount builders, which decide
                    // below whether the tax rows are shown.
                    taxAmount = taxcal(Producttotal[i].toString(), Quantity[i], Productid[i]);
                } else {
                    taxAmount = 0;
                }

                System.out.println("Producttotal[i] :" + Producttotal[i]);

                // Grand total is line total plus its tax. For example, lines of 100 and 50 with
                // tax 18 on the first give 168, while the subtotal below gives 150.
                grandtot = grandtot + taxAmount + Double.valueOf(Producttotal[i]) * Double.valueOf(1);

                // The subtotal goes through Float, so large totals may lose cents against the
                // double grand total.
                subtotalAmount = subtotalAmount + Float.valueOf(Producttotal[i]);


            }

            // taxcal fills the tax builders; the tax rows are shown only when it added any
            if (strBtaxAmount.length() > 0) {
                lineartaxes.setVisibility(View.VISIBLE);
            } else {
                lineartaxes.setVisibility(View.GONE);
            }


            listView.setAdapter(adapter1);

            Grandtotal.setText(FormatList.numberformat(String.valueOf(grandtot), invformat, thoushand, place));
            grandtotal = Double.toString(grandtot);
            doGrandtot = grandtot;


            subtotal.setText(FormatList.numberformat(String.valueOf(subtotalAmount), invformat, thoushand, place));
            Subtotal = subtotalAmount;


            // FGSubtotal holds the tax-inclusive grand total, not the subtotal, despite its name.
            FGSubtotal = grandtot;

            stsubtotal = Double.toString(subtotalAmount);
            doSubot = subtotalAmount;


            // Clears the shared tax name held by MyApp before calgrandtotal runs, so that step
            // does not see a name left over from an earlier pass.
            app.setProTaxname(null);
            calgrandtotal();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Rebuilds the online-payment block from the store settings, and resets the gateway flag to
     * "N" so it turns "Y" only when a gateway is shown and checked.
     */
    public  void addDynmicallyOnlinePayment() {

        Log.e("after reselet it is called", "%%%");
        isPaymentGatwaySelected = "N";
        LinearLayout onlinepayment = (LinearLayout) findViewById(R.id.onlinepaymentoption);
        String enteredPrice = getString(R.string.onlinepayment);
        // Clearing first lets this method run again, for example after a gateway is reselected,
        // without stacking duplicate views.
        onlinepayment.removeAllViews();
        TextView label = new TextView(this);
        label.setText(enteredPrice);
        label.setTypeface(null, Typeface.BOLD);
        label.setTextSize(15);
        label.setPadding(7, 7, 12, 7);
        SpannableString spannableString = new SpannableString(enteredPrice);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        label.setText(spannableString);

        Cursor cur7 = dataBaseHandler.getSettings(store);
        // With no settings row, nothing is added and the flag stays "N". A non-empty cursor is
        // read without a move call, so its position must already be on a row.
        if (cur7.getCount() != 0) {
            paymentGateway = cur7.getString(cur7.getColumnIndex("PaymentGateway"));

            // Gateway "0" means none is configured; only a SuperAdmin is offered the setup link,
            // and other users see an empty block.
            if (paymentGateway.equalsIgnoreCase("0")) {
                if (logintype.equals("SuperAdmin")) {
                    TextView dueDate = new TextView(this);
                    dueDate.setText(getString(R.string.setuponlinepayment));
                    dueDate.setTypeface(null, Typeface.BOLD_ITALIC);
                    dueDate.setTextColor(Color.BLUE);
                    onlinepayment.addView(label);
                    onlinepayment.addView(dueDate);

                    dueDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The setup dialog needs a network connection; offline users get a
                            // toast instead.
                            if (isOnline()) {
                                new StartDialogBoxForSelection().execute("hello");
                            } else {
                                Toast.makeText(PurchaseOrderNew.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else {
                // Any gateway value other than "0" shows a pre-checked box, but only "1" and "2"
                // set the flag to "Y" and show a name; other values leave the box checked while
                // the flag stays "N".
                final CheckBox checkBox = new CheckBox(this);
                checkBox.setChecked(true);
                onlinepayment.addView(label);
                onlinepayment.addView(checkBox);
                TextView PaymentGatewayName = new TextView(this);
                // Each setTypeface call replaces the one before it, so only NORMAL takes effect.
                PaymentGatewayName.setTypeface(null, Typeface.BOLD_ITALIC);
                PaymentGatewayName.setTypeface(null, Typeface.BOLD);
                PaymentGatewayName.setTypeface(null, Typeface.ITALIC);
                PaymentGatewayName.setTypeface(null, Typeface.NORMAL);
                PaymentGatewayName.setPadding(3, 3, 3, 3);
                PaymentGatewayName.setTextSize(15);
                if (paymentGateway.equalsIgnoreCase("1")) {
                    PaymentGatewayName.setText(getString(R.string.paypal));
                    isPaymentGatwaySelected = "Y";
                } else if (paymentGateway.equalsIgnoreCase("2")) {
                    PaymentGatewayName.setText(R.string.authorize_net);
                    isPaymentGatwaySelected = "Y";
                }

                System.out.println("isPaymentGatwaySelected 1:" + isPaymentGatwaySelected);

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                        // The listener fires only when the user toggles the box; the initial
                        // setChecked(true) runs before the listener is attached.
                        if (checkBox.isChecked()) {
                            Toast.makeText(PurchaseOrderNew.this, R.string.invoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected = "Y";
                        } else {
                            Toast.makeText(PurchaseOrderNew.this, R.string.notinvoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected = "N";
                        }
                    }
                });

                System.out.println("isPaymentGatwaySelected 2:" + isPaymentGatwaySelected);
                onlinepayment.addView(PaymentGatewayName);

                // Tapping the block itself only shows a notice, because the gateway is chosen in
                // settings and not here.
                onlinepayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(PurchaseOrderNew.this, "For changes of payment gateway, please go to settings", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

}

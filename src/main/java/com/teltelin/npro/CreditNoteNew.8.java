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

/**
 * Screen for building a credit note. Per-product data is held in parallel lists that share one
 * index, so every list must have the same length and order as productcode.
 */
public class CreditNoteNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks
        , GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
    List<String> productname;
    List<String> productcode;
    List<String> productid;
    List<String> productqty;
    List<String> producttax;
    List<String> producttotal;
    List<String> producttaxname;
    List<String> productprice;
    List<String> productdiscount;
    List<String> prodgstTax;
    List<String> isprotaxable;
    List<String> isprodgst;
    List<String> producttype;
    List<String> productincl;
    List<String> prodcessrate;
    List<String> prodcessamount;

    public String[] ProductName;
    public String[] ProductCode;
    public String[] Producttotal;
    public String[] Productid;
    public String[] Quantity;
    public String[] ProductTax;
    public String[] ProductDiscount;
    public String[] ProductTaxName;
    public String[] Productprice;
    public String[] ProductType;
    public String[] ProGstTax;
    public String[] IsProTaxable;
    public String[] ISProGst;
    public String[] ProductIncl;
    public String[] ProductCessRate;
    public String[] ProductCessAmount;

    StringBuilder strBtaxName;
    StringBuilder strBtaxRate;
    StringBuilder strBtaxAmount;
    LinearLayout linearItemCount;
    LinearLayout linearItems;
    LinearLayout lineartaxes;
    List<invoice_row_model> rowItems1;
    ListView listView;
    Invoice_ListAdapter adapter1;
    invoice_row_model item1;
    View viewlist;
    TextView itemcount;
    TextView Grandtotal;
    TextView subtotal;
    DataBaseHandler dataBaseHandler;
    String invformat, thoushand, place;
    String grandtotal;
    String stsubtotal;
    ArrayList arrtaxName, arrtaxRate, arrtemTotal, arrtaxPrice, isTaxCal,
            containsValue, arrtemvalue, arrtempName, arrtaxRateID, arrtaxID, arrtaxRateContains, arrtaxRateIncl;

    HashMap<String, String> arraymap;
    Float Subtotal, FGSubtotal;
    String store, logintype;
    MyApp app;
    String paymentGateway;
    String isPaymentGatwaySelected;

    /**
     * Rebuilds the product rows, subtotal and grand total from the product lists. Any exception is
     * printed and swallowed, so the screen may be left partly updated.
     */
    public void calculate(Context context) {
        try {
            // All tax collections are recreated on each call, so totals from an earlier pass never
            // carry over.
            arraymap = new HashMap<String, String>();
            containsValue = new ArrayList();
            arrtempName = new ArrayList();
            arrtemvalue = new ArrayList();
            arrtemTotal = new ArrayList();
            isTaxCal = new ArrayList();
            arrtaxName = new ArrayList();
            arrtaxRate = new ArrayList();
            arrtaxPrice = new ArrayList();
            arrtaxRateID = new ArrayList();
            arrtaxID = new ArrayList();
            arrtaxRateContains = new ArrayList();
            arrtaxRateIncl = new ArrayList();
            // Each list is copied to an array of its own size. The loop below reads every array at
            // the same index, so a shorter list would throw partway through.
            ProductCessAmount = new String[prodcessamount.size()];
            prodcessamount.toArray(ProductCessAmount);
            ProductCessRate = new String[prodcessrate.size()];
            prodcessrate.toArray(ProductCessRate);
            ProductIncl = new String[productincl.size()];
            productincl.toArray(ProductIncl);
            ProductCode = new String[productcode.size()];
            productcode.toArray(ProductCode);
            ProductDiscount = new String[productdiscount.size()];
            productdiscount.toArray(ProductDiscount);
            Productid = new String[productid.size()];
            productid.toArray(Productid);
            ProductName = new String[productname.size()];
            productname.toArray(ProductName);
            Quantity = new String[productqty.size()];
            productqty.toArray(Quantity);
            ProductType = new String[producttype.size()];
            producttype.toArray(ProductType);
            ProductTax = new String[producttax.size()];
            producttax.toArray(ProductTax);
            ProductTaxName = new String[producttaxname.size()];
            producttaxname.toArray(ProductTaxName);
            Productprice = new String[productprice.size()];
            productprice.toArray(Productprice);
            Producttotal = new String[producttotal.size()];
            producttotal.toArray(Producttotal);
            ProGstTax = new String[prodgstTax.size()];
            prodgstTax.toArray(ProGstTax);
            IsProTaxable = new String[isprotaxable.size()];
            isprotaxable.toArray(IsProTaxable);
            ISProGst = new String[isprodgst.size()];
            isprodgst.toArray(ISProGst);
            rowItems1 = new ArrayList<invoice_row_model>();

            // With no products the count label shows only the plural word with no number, and the
            // list is hidden.
            if (ProductCode.length > 0) {
                viewlist.setVisibility(View.VISIBLE);
                linearItemCount.setVisibility(View.VISIBLE);
                linearItems.setVisibility(View.VISIBLE);
                int size = ProductCode.length;
                // Zero cannot reach this branch, so the singular text is used only for exactly one
                // product.
                if (size <= 1) {
                    itemcount.setText(String.valueOf(size) + " Item");
                } else {
                    itemcount.setText(String.valueOf(size) + " " + getResources().getString(R.string.Items));
                }
            } else {
                viewlist.setVisibility(View.GONE);
                linearItemCount.setVisibility(View.VISIBLE);
                linearItems.setVisibility(View.GONE);
                itemcount.setText(getResources().getString(R.string.Items));
            }
            // The adapter wraps rowItems1 while it is still empty. The rows are added in the loop,
            // and the adapter is attached to the list only after the loop.
            adapter1 = new Invoice_ListAdapter(context,
                    R.layout.invoice_list_row_new, rowItems1);
            Log.e("rowItems1 TO ADD IS", "rowItems1" + rowItems1);
            listView.setOnItemClickListener(this);
            adapter1.notifyDataSetChanged();

            float total = 0, sub = 0;
            System.out.println("ProductCode.length :" + ProductCode.length);
            int size = ProductCode.length;
            // The builders are reset here, so the tax section's visibility depends only on what
            // this pass appends.
            strBtaxRate = new StringBuilder();
            strBtaxAmount = new StringBuilder();
            strBtaxName = new StringBuilder();
            for (int i = 0; i < size; i++) {
                float tax = 0;

                // A row with a null code is left out of the list but still counts toward both
                // totals below.
                if (ProductCode[i] != null) {
                    item1 = new invoice_row_model(ProductCode[i], "" + ProductName[i],
                            Productprice[i], Quantity[i], ProductTax[i], Producttotal[i], invformat, thoushand, place, ProductDiscount[i],
                            ProductCessRate[i], ProductCessAmount[i], ISProGst[i]);

                    rowItems1.add(item1);
                    Log.e("ITEM TO ADD IS", "ITEM" + item1);
                }

                // Only the exact lowercase string "true" counts as taxable. Any other value,
                // including "TRUE", adds no tax.
                if (IsProTaxable[i].equals("true")) {
                    tax = taxcal(Producttotal[i].toString(), Quantity[i], Productid[i]);

                } else {
                    tax = 0;
                }
                System.out.println("Producttotal[i] :" + Producttotal[i]);
                // The grand total adds each line total plus its tax, and the subtotal adds line
                // totals only. For example, lines of 10.00 with 1.50 tax and 5.00 untaxed give
                // total 16.5 and sub 15.0. A line total that is not numeric throws here and ends
                // the whole calculation.
                total = total + tax + Float.valueOf(Producttotal[i]) * 1;
                sub = sub + Float.valueOf(Producttotal[i]);

            }

            if (strBtaxAmount.length() > 0) {
                lineartaxes.setVisibility(View.VISIBLE);
            } else {
                lineartaxes.setVisibility(View.GONE);
            }
            listView.setAdapter(adapter1);
            // The screen shows formatted values, while grandtotal and stsubtotal keep the raw
            // float strings.
            Grandtotal.setText(FormatList.numberformat(String.valueOf(total), invformat,thoushand, place));
            grandtotal = Float.toString(total);
            subtotal.setText(FormatList.numberformat(String.valueOf(sub), invformat,thoushand, place));
            Subtotal = sub;
            FGSubtotal = total;
            stsubtotal = Float.toString(sub);
            app.setProTaxname(null);
            // Runs last, after Subtotal and FGSubtotal hold this pass's values.
            calgrandtotal();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    //add dynamically online payment
    public void addDynmicallyOnlinePayment() {
        // Rebuilds the online payment row from the store settings. The selection flag starts at
        // "N" on every call.
        Log.e("after reselet it is called", "%%%");
        isPaymentGatwaySelected = "N";
        LinearLayout onlineStatusLayout = (LinearLayout) findViewById(R.id.onlinepaymentoption);
        String statusMessage = getString(R.string.onlinepayment);
        // Old views are cleared first, so calling this again does not stack duplicate rows.
        onlineStatusLayout.removeAllViews();
        TextView onlineText = new TextView(this);
        onlineText.setText(statusMessage);
        onlineText.setTypeface(null, Typeface.BOLD);
        onlineText.setTextSize(15);
        onlineText.setPadding(7, 7, 12, 7);
        SpannableString content = new SpannableString(statusMessage);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        onlineText.setText(content);

        Cursor mCursor = dataBaseHandler.getSettings(store);
        if (mCursor.getCount() != 0) {

            paymentGateway = mCursor.getString(mCursor.getColumnIndex("PaymentGateway"));
            // "0" means no gateway is set up. Only a SuperAdmin gets the heading and setup link;
            // other users see an empty row.
            if (paymentGateway.equalsIgnoreCase("0")) {
                if (logintype.equals("SuperAdmin")) {
                    TextView onlinesetup = new TextView(this);
                    onlinesetup.setText(getString(R.string.setuponlinepayment));
                    onlinesetup.setTypeface(null, Typeface.BOLD_ITALIC);
                    onlinesetup.setTextColor(Color.BLUE);
                    onlineStatusLayout.addView(onlineText);
                    onlineStatusLayout.addView(onlinesetup);
                    onlinesetup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The setup dialog task starts only while online. Otherwise a toast is
                            // shown and nothing else happens.
                            if (isOnline()) {
                                StartDialogBoxForSelection download = new StartDialogBoxForSelection();
                                download.execute("hello");
                            } else {
                                Toast.makeText(CreditNoteNew.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else {
                // Any nonzero gateway value shows a checked box. Only "1" and "2" set the flag to
                // "Y", so any other value leaves the box checked while the flag stays "N".
                CheckBox checkBox = new CheckBox(this);
                checkBox.setChecked(true);
                onlineStatusLayout.addView(onlineText);
                onlineStatusLayout.addView(checkBox);
                TextView onlineTextMessage = new TextView(this);
                onlineTextMessage.setTypeface(null, Typeface.BOLD_ITALIC);
                onlineTextMessage.setTypeface(null, Typeface.BOLD);
                onlineTextMessage.setTypeface(null, Typeface.ITALIC);
                onlineTextMessage.setTypeface(null, Typeface.NORMAL);
                onlineTextMessage.setPadding(3, 3, 3, 3);
                onlineTextMessage.setTextSize(15);
                if (paymentGateway.equalsIgnoreCase("1")) {
                    onlineTextMessage.setText(getString(R.string.paypal));
                    isPaymentGatwaySelected = "Y";
                } else if (paymentGateway.equalsIgnoreCase("2")) {
                    onlineTextMessage.setText(R.string.authorize_net);
                    isPaymentGatwaySelected = "Y";
                }
                System.out.println("isPaymentGatwaySelected 1:" + isPaymentGatwaySelected);
                // The listener is attached after setChecked(true), so the initial check shows no
                // toast. Afterwards the flag tracks the box.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (checkBox.isChecked()) {
                            Toast.makeText(CreditNoteNew.this, R.string.invoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected = "Y";
                        } else {
                            Toast.makeText(CreditNoteNew.this, R.string.notinvoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected = "N";
                        }
                    }
                });
                System.out.println("isPaymentGatwaySelected 2:" + isPaymentGatwaySelected);
                onlineStatusLayout.addView(onlineTextMessage);
                // Tapping the row only shows a hint. The gateway itself can be changed only in
                // settings.
                onlineStatusLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(CreditNoteNew.this, "For changes of payment gateway, please go to settings", Toast.LENGTH_SHORT).show();
                    }
                });
            }


        }
    }
}

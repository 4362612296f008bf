package com.teltelin.bahaquotespanish;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.adapter.Invoice_ListAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.model.invoice_row_model;
import java.util.ArrayList;
import java.util.List;

public class EstimateEditForm extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback{

    String invformat, thoushand, place, store;
    public String[] ProductName, ProductCode, Productprice, ProductTax, ProductTaxName, Producttotal, Productid, ProductType, Quantity, ProductDiscount, ProGstTax, ISProGst,IsProTaxable, ProductIncl, ProductCessRate, ProductCessAmount;
    List<invoice_row_model> rowItems1;
    TextView itemcount, subtotal, Grandtotal;
    List<String> productname, producttype, producttax, productqty, productdiscount, productprice, productid, producttotal, producttaxname, prodgstTax, prodcessrate, prodcessamount,
            productcode, isprodgst, isprotaxable, productincl;
    Invoice_ListAdapter adapter1;
    ListView listView;
    LinearLayout linearItemCount;

    /**
     * Copies the parallel product lists into arrays, builds the list rows, and sums the totals
     * into the subtotal and grand total views and fields. Any exception, such as a non-numeric
     * total or mismatched list lengths, is only printed, which leaves the views partly updated.
     */
    public void calculate(Context context) {

        try {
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

            // Producttotal is built the same way twice. The second copy replaces the first with
            // the same contents.
            Producttotal = new String[producttotal.size()];
            producttotal.toArray(Producttotal);

            ProGstTax = new String[prodgstTax.size()];
            prodgstTax.toArray(ProGstTax);

            IsProTaxable=new String[isprotaxable.size()];
            isprotaxable.toArray(IsProTaxable);

            ISProGst = new String[isprodgst.size()];
            isprodgst.toArray(ISProGst);


            rowItems1 = new ArrayList<>();

            if (ProductCode.length > 0) {
                viewlist.setVisibility(View.VISIBLE);
                linearItemCount.setVisibility(View.VISIBLE);
                itemcount.setText("Item " + String.valueOf(ProductCode.length));
            } else {
                viewlist.setVisibility(View.GONE);
                linearItemCount.setVisibility(View.GONE);
                itemcount.setText(String.valueOf("0"));
            }

            // The adapter is built while rowItems1 is still empty. The loop fills the same list
            // afterwards, and setAdapter after the loop shows those rows.
            adapter1 = new Invoice_ListAdapter(context, R.layout.invoice_list_row_new, rowItems1);
            Log.e("rowItems1 TO ADD IS", "rowItems1" + rowItems1);
            listView.setOnItemClickListener(this);
            adapter1.notifyDataSetChanged();


            float subtotal1 = 0.0f;
            float subtotal11 = 0.0f;
            float ex;
            System.out.println("ProductCode.length :"+ProductCode.length);
            for (int i = 0; i < ProductCode.length; i++) {

                // Rows with a null code are skipped for display but still counted in the totals.
                // itemcount uses ProductCode.length, so it includes them too.
                if (ProductCode[i] != null) {
                    item1 = new invoice_row_model(ProductCode[i], "" + ProductName[i],
                            Productprice[i], Quantity[i], ProductTax[i], Producttotal[i],
                            invformat, thoushand, place, ProductDiscount[i], ProductCessRate[i], ProductCessAmount[i], ISProGst[i]);
                    rowItems1.add(item1);
                    Log.e("ITEM TO ADD IS", "ITEM" + item1);
                }
                // Reads IsProTaxable at the same index as ProductCode, so every per-product list
                // must have at least as many entries as productcode. A shorter list throws here
                // and the catch below abandons the rest of the totals.
                if (IsProTaxable[i].equals("true")) {
                    ex = taxcal(Producttotal[i].toString(), Quantity[i]);
                    taxShow(Producttotal[i].toString(), Quantity[i]);
                } else {
                    ex = 0.0f;
                }
                System.out.println("Producttotal[i] :"+Producttotal[i]);
                // subtotal1 includes the per-item tax ex and feeds the grand total. subtotal11
                // excludes it and is only shown as the subtotal. For example, a 100.00 line taxed
                // at 5.00 adds 105 to subtotal1 and 100 to subtotal11.
                subtotal1 = subtotal1 + ex + (Float.valueOf(Producttotal[i]) * 1);
                subtotal11+= Float.valueOf(Producttotal[i]);

            }
            listView.setAdapter(adapter1);

            // If all three rate fields are blank, the grand total is subtotal1 with no order-level
            // tax.
            if (edsalestax.getText().toString().trim().isEmpty() && edsalestax2.getText().toString().trim().isEmpty() && edsalestax3.getText().toString().trim().isEmpty()) {
                Grandtotal.setText(FormatList.numberformat(String.valueOf(subtotal1), invformat, thoushand, place));
                grandtotal = Float.toString(subtotal1);
            } else {
                float vat1 = 0.0f;
                float vat2 = 0.0f;
                float vat3 = 0.0f;
                // When chkprogst is true, all three vat values stay 0, so the grand total equals
                // subtotal1 even if the rate fields are filled in.
                if (!chkprogst) {
                    // A rate is applied only when its inclusive flag is the string "false" and its
                    // field is non-empty. A comma is turned into a dot first, so "7,5" parses as
                    // 7.5. On a subtotal1 of 200 that gives vat1 = 15.
                    vat1 = inclusive.equals("false") && !edsalestax.getText().toString().trim().isEmpty() ? (Float.valueOf(edsalestax.getText().toString().trim().replace(",", ".")) * subtotal1) / 100 : 0;
                    vat2 = inclusive2.equals("false") && !edsalestax2.getText().toString().trim().isEmpty() ? (Float.valueOf(edsalestax2.getText().toString().trim().replace(",", ".")) * subtotal1) / 100 : 0;
                    vat3 = inclusive3.equals("false") && !edsalestax3.getText().toString().trim().isEmpty() ? (Float.valueOf(edsalestax3.getText().toString().trim().replace(",", ".")) * subtotal1) / 100 : 0;
                }

                float sum2 = vat1 + vat2 + vat3 + subtotal1 + 0;

                Grandtotal.setText(FormatList.numberformat(String.valueOf(sum2), invformat, thoushand, place));
                grandtotal = Float.toString(sum2);
            }
            subtotal.setText(FormatList.numberformat(String.valueOf(subtotal11), invformat, thoushand, place));
            // Subtotal and stsubtotal keep the tax-inclusive subtotal1, not the subtotal11 that is
            // displayed.
            Subtotal = subtotal1;
            stsubtotal = Float.toString(subtotal1);
            // Clears the product tax name held by app once the totals are computed.
            app.setProTaxname(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    EditText edsalestax, edsalestax2, edsalestax3;
    DataBaseHandler dataBaseHandler;
    Float Subtotal;
    invoice_row_model item1;
    String grandtotal, stsubtotal, inclusive, inclusive2, inclusive3, logintype;
    MyApp app;
    boolean chkprogst;
    String paymentGateway;
    String isPaymentGatwaySelected;
    View viewlist;

    @SuppressWarnings("deprecation")
    public void addDynmicallyOnlinePayment(){
        Log.e("after reselet it is called", "%%%");
        // Reset to "N" on each rebuild. It becomes "Y" only for gateway "1" or "2", or when the
        // box is checked later.
        isPaymentGatwaySelected= "N";

        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.onlinepaymentoption);
        String htmlString = getString(R.string.onlinepayment);
        // Cleared first so repeated calls do not stack duplicate views.
        linearLayout.removeAllViews();
        final TextView onlinepayment = new TextView(this);
        onlinepayment.setText(htmlString);
        onlinepayment.setTypeface(null, Typeface.BOLD);
        onlinepayment.setTextSize(15.0f);
        onlinepayment.setPadding(7,7,12,7);

        SpannableString content = new SpannableString(htmlString);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        onlinepayment.setText(content);

        Cursor cursor1=dataBaseHandler.getSettings(store);
        // Reads the cursor without moving it first. With no settings rows, the section stays empty
        // and the flag stays "N".
        if (cursor1.getCount()!=0){
            paymentGateway=cursor1.getString(cursor1.getColumnIndex("PaymentGateway"));
            if(paymentGateway.equalsIgnoreCase("0")){
                if (logintype.equals("SuperAdmin")){
                    TextView onlinepaymentsetup = new TextView(this);
                    String onlinepaymentsetup1 = getString(R.string.setuponlinepayment);
                    onlinepaymentsetup.setText(onlinepaymentsetup1);
                    onlinepaymentsetup.setTypeface(null, Typeface.BOLD_ITALIC);
                    onlinepaymentsetup.setTextColor(Color.BLUE);

                    linearLayout.addView(onlinepayment);
                    linearLayout.addView(onlinepaymentsetup);

                    onlinepaymentsetup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the gateway selection dialog only when online, otherwise
                            // shows a message.
                            if (isOnline()) {
                                new StartDialogBoxForSelection().execute("hello");
                            } else {
                                Toast.makeText(EstimateEditForm.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }else{
                CheckBox chbInvoiceOnline = new CheckBox(this);
                chbInvoiceOnline.setChecked(true);
                linearLayout.addView(onlinepayment);
                linearLayout.addView(chbInvoiceOnline);

                TextView paypal = new TextView(this);
                paypal.setTypeface(null, Typeface.BOLD_ITALIC);
                paypal.setTypeface(null, Typeface.BOLD);
                paypal.setTypeface(null, Typeface.ITALIC);
                // Only the last setTypeface call takes effect, so the gateway name is drawn in
                // normal style.
                paypal.setTypeface(null, Typeface.NORMAL);
                paypal.setPadding(3,3,3,3);
                paypal.setTextSize(15.0f);
                if (paymentGateway.equalsIgnoreCase("1")) {
                    String paypal1 = getString(R.string.paypal);
                    paypal.setText(paypal1);
                    isPaymentGatwaySelected="Y";
                }else if(paymentGateway.equalsIgnoreCase("2")){
                    paypal.setText(R.string.authorize_net);
                    isPaymentGatwaySelected="Y";
                }

                System.out.println("isPaymentGatwaySelected 1:"+isPaymentGatwaySelected);

                final CheckBox finalChbInvoiceOnline = chbInvoiceOnline;
                chbInvoiceOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The flag follows the checkbox state on every toggle. Unchecking sets "N"
                        // even when a gateway is configured.
                        if (finalChbInvoiceOnline.isChecked()){
                            Toast.makeText(EstimateEditForm.this, R.string.invoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected="Y";
                        }else{
                            Toast.makeText(EstimateEditForm.this, R.string.notinvoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected="N";
                        }
                    }
                });

                System.out.println("isPaymentGatwaySelected 2:"+isPaymentGatwaySelected);
                linearLayout.addView(paypal);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(EstimateEditForm.this, "For changes of payment gateway, please go to settings", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}

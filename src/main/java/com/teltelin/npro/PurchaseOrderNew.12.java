package com.teltelin.npro;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.R;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits order lines held in parallel lists, where one index is one line, and packs the quote's
 * payments into JSON.
 */
public class PurchaseOrderNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener,LocationProvider.LocationCallback {

    DataBaseHandler dataBaseHandler;
    String invformat;
    public String[] ProductName ;
    public String[] ProductCode ;

    public String[] Productprice;
    public String[] Quantity;
    public String[] ProductDiscount;
    public String[] ProGstTax;
    public String[] ISProGst;
    public String[] ProductIncl ;
    public String[] ProductCessRate ;
    List<String> productcode;
    List<String> productid;
    List<String> productname;
    List<String> productqty;
    List<String> productdiscount;
    List<String> producttax;
    List<String> productprice;
    List<String> productincl;
    List<String> producttotal;
    List<String> producttaxname;
    List<String> isprodgst;
    List<String> isprotaxable;
    List<String> prodgstTax;
    List<String> prodcessrate;
    List<String> prodcessamount;
    int pos;
    boolean chkprogst;
    Context context;
    String username;

    String taxname;
    String paymentxml;
    /**
     * Builds {"Payments":[...]} from the payment rows of the current quote and stores the text in
     * paymentxml.
     */
    public void paymentData() {

        Log.e("paymentData","paymentData");
        JSONArray jsonArrayr = new JSONArray();
        Cursor invID = dataBaseHandler.getSalesQuotesValue();
        Cursor  salesorder;
        String InvIDD;
        // With no quote row the id stays empty, and payments are looked up for "" instead.
        if (invID.getCount() != 0)
        {
            InvIDD = invID.getString(invID.getColumnIndex("QuoteID"));
        }else
        {
            InvIDD = "";
        }
        salesorder = dataBaseHandler.getSOPaymentsValue2(InvIDD);
        // With no payment rows the result is still valid JSON with an empty array:
        // {"Payments":[]}.
        if (salesorder.getCount() != 0) {
            // Reads one row per pass and advances with moveToNext at the end, so each row is
            // emitted exactly once.
            for (int cnt = 0; cnt < salesorder.getCount(); cnt++) {

                JSONObject PaymentData = new JSONObject();
                try {
                    PaymentData.put("PaymentAmount", salesorder.getString(salesorder.getColumnIndex("PaymentAmount")));
                    PaymentData.put("PaymentMethod", salesorder.getString(salesorder.getColumnIndex("PaymentMethod")));
                    PaymentData.put("PaymentDate", salesorder.getString(salesorder.getColumnIndex("PaymentDate")));
                    PaymentData.put("Notes", salesorder.getString(salesorder.getColumnIndex("Notes")));
                    PaymentData.put("CreatedDate", salesorder.getString(salesorder.getColumnIndex("CreatedDate")));

                    // The stored flag is the text "true" or something else; only "true" becomes
                    // "1", and every other value becomes "0".
                    if (salesorder.getString(salesorder.getColumnIndex("IsDeleted")).equals("true"))
                    {
                        PaymentData.put("IsDeleted","1");
                    }else
                    {
                        PaymentData.put("IsDeleted","0");
                    }

                    jsonArrayr.put(PaymentData);
                }catch(JSONException e1){
                    e1.printStackTrace();
                }

                salesorder.moveToNext();
            }
        }

        JSONObject Payments = new JSONObject();
        try {
            System.out.println(jsonArrayr);
            Payments.put("Payments", jsonArrayr);

        }catch (Exception e){e.printStackTrace();}
        // paymentxml holds JSON text despite its name.
        paymentxml = Payments.toString();

        System.out.println("Payment Data");

    }

    /**
     * Falls back to "user" when no name has been saved.
     */
    private void loadSavedPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        username = sharedPreferences.getString("user", "user");
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The clicked index is kept in a field, so every dialog callback below acts on the row
        // that was last clicked.
        pos=i;
        // The product code picks the editor: "Service", "Time" and "Expense" are special rows, and
        // anything else is a normal product.
        if(ProductCode[pos].equals("Service"))
        {
            final Dialog dialogoption=new Dialog(context);
            dialogoption.setContentView(R.layout.service_dialog_edit);
            dialogoption.setTitle(R.string.Service);
            final EditText seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText servqty = (EditText) dialogoption.findViewById(R.id.Quantity_service);
            final EditText sername = (EditText) dialogoption.findViewById(R.id.service_name);
            final EditText taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
            // The stored values use "." as the decimal point and are shown with invformat as the
            // separator; on save "," is turned back into ".".
            seramount.setText(Productprice[pos].replace(".",invformat));
            sername.setText(ProductName[pos]);
            taxname.setText(ProductDiscount[pos].replace(".",invformat));
            servqty.setText(Quantity[pos]);
            final Button done=(Button)dialogoption.findViewById(R.id.doneservedit);
            Button delete=(Button)dialogoption.findViewById(R.id.deleteservedit);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                   // Every parallel list must lose the same index, or the later rows would pair
                   // with the wrong product data. Keep this set in step with the lists the
                   // activity fills.
                   productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);
                    prodgstTax.remove(pos);
                    isprodgst.remove(pos);
                    productincl.remove(pos);
                    prodcessrate.remove(pos);
                    prodcessamount.remove(pos);
                    productdiscount.remove(pos);
                    isprotaxable.remove(pos);
                    dialogoption.dismiss();
                    calculate(view.getContext());
                }
            });
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    double servtax;
                    String qty = servqty.getText().toString().trim();
                    // servtax is parsed here but not used below.
                    if(!taxname.getText().toString().trim().equalsIgnoreCase("")){
                        servtax = Double.parseDouble(taxname.getText().toString().replace(",","."));
                    }
                    String servamount = seramount.getText().toString().trim().replace(",",".");
                    // The amount is required; an empty amount only shows a message and keeps the
                    // dialog open.
                    if(!servamount.equals(""))
                    {
                        productprice.set(pos,servamount);
                        productname.set(pos,sername.getText().toString().trim());

                        // With a discount the line total is amount minus discount, e.g. 100 and 10
                        // give "90.0". The quantity is stored but does not multiply the total
                        // here.
                        if((!taxname.getText().toString().equals(""))&&!taxname.getText().toString().equals("0")){

                            double tax = Double.valueOf(taxname.getText().toString().replace(",","."));
                            Double item = (Double.valueOf(servamount)-tax);
                            producttotal.set(pos,String.valueOf(item));
                            productdiscount.set(pos,String.valueOf(tax));
                            productqty.set(pos,String.valueOf(qty));
                        }else
                        {
                            // With no discount or "0", the total equals the amount, tax is "0" and
                            // the discount is cleared to "".
                            producttotal.set(pos,servamount);
                            producttax.set(pos,"0");
                            productdiscount.set(pos,String.valueOf(""));
                            productqty.set(pos,String.valueOf(qty));
                        }
                        calculate(view.getContext());

                        dialogoption.dismiss();
                    }else
                    {
                        Toast.makeText(getApplicationContext(),R.string.AmountisMandatory,Toast.LENGTH_SHORT).show();
                    }


                }
            });
            dialogoption.show();

        }
        else if(ProductCode[pos].equals("Time"))
        {
            final Dialog dialogoption=new Dialog(context);
            dialogoption.setContentView(R.layout.time_dialog_edit);
            dialogoption.setTitle(R.string.Time);
            final EditText amount = (EditText) dialogoption.findViewById(R.id.Time_amount);
            final EditText qnty = (EditText) dialogoption.findViewById(R.id.Time_qty);
            final EditText minqnty = (EditText) dialogoption.findViewById(R.id.min_qty);
            final EditText notes = (EditText) dialogoption.findViewById(R.id.Time_notes);
            amount.setText(Productprice[pos].replace(".",invformat));
            notes.setText(ProductName[pos]);
            String qty=Quantity[pos];

            // The stored quantity is decimal hours, and its fraction is shown as minutes, e.g.
            // "1.5" splits into "1" and "5", giving hours 1 and 0.5 * 60 = 30 minutes.
            String[] editQnty = qty.split("[,.]");//0.23  0,59
            float TimeHour = Float.parseFloat("."+editQnty[1].replace(",","."));
            qty=editQnty[0];
            //minutes
            Integer aTime1=Math.round(TimeHour*60);
            Log.e("Minutes are after caclulateis:  " , aTime1+"");
            minqnty.setText(aTime1.toString());
            Log.e("Quantity positionis;","DD"+ Quantity[pos]);
            qnty.setText(qty.replace(".",invformat));

            final Button done=(Button)dialogoption.findViewById(R.id.donetimeedit);
            Button delete=(Button)dialogoption.findViewById(R.id.deletetimeedit);

            // Same removal as the other delete buttons; all parallel lists drop the same index.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);
                    prodgstTax.remove(pos);
                    isprodgst.remove(pos);
                    dialogoption.dismiss();
                    prodcessrate.remove(pos);
                    prodcessamount.remove(pos);
                    productincl.remove(pos);
                    productdiscount.remove(pos);
                    isprotaxable.remove(pos);
                    calculate(view.getContext());
                }
            });
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String prateofhour = amount.getText().toString().trim().replace(",",".");
                    String totalhours = qnty.getText().toString().trim().replace(",",".");
                    String totalminutes = minqnty.getText().toString().trim().replace(",",".");

                    // A rate is required, along with at least hours or minutes.
                    if(!prateofhour.equals("") && (!totalhours.isEmpty() || !totalminutes.isEmpty()))
                    {
                        float minhour=0;
                        if(!minqnty.getEditableText().toString().trim().isEmpty()){
                            minhour=Float.parseFloat(minqnty.getEditableText().toString().trim().replace(",","."));
                        }
                        // minutes to hours, rounded to two decimals
                        double minuteshourqnty = minhour/60;
                        // Minutes become hours rounded to two decimals, e.g. 20 minutes gives 0.33
                        // and 30 minutes gives 0.5.
                        float roundedhours = (float) ((double) (Math.round(minuteshourqnty*100))/100);
                        Log.e("TimeHour quantity is: " , roundedhours+"");


                        // Empty hours count as 0, so minutes alone are allowed: 45 minutes gives
                        // 0.75.
                        Float minuteshour=roundedhours+(!totalhours.isEmpty()?Float.parseFloat(totalhours):0F);
                        String timeqnty = minuteshour.toString();
                        Log.e("Update timeqnty", "timeqnty :"+timeqnty);

                        productprice.set(pos, prateofhour);
                        productname.set(pos, notes.getText().toString().trim());
                        productqty.set(pos, timeqnty);
                        // The time total is hours times rate, e.g. 1.5 h at 40 gives "60.0". Time
                        // rows never carry tax.
                        producttotal.set(pos, String.valueOf(Float.valueOf(timeqnty) * Float.valueOf(prateofhour)));
                        producttax.set(pos, "0");

                        calculate(view.getContext());
                        dialogoption.dismiss();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),R.string.RateHourandtotalHourisMandatory,Toast.LENGTH_SHORT).show();
                    }



                }
            });
            dialogoption.show();
        }
        else if(ProductCode[pos].equals("Expense"))
        {

            // expenses are not editable
        }
        else {

            final Dialog dialogedit=new Dialog(context);

            // The animation is set on the window attributes before the content view is attached.
            dialogedit.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
            dialogedit.setContentView(R.layout.product_edit_dialog);
            final EditText edproductqty = (EditText) dialogedit.findViewById(R.id.product_dialogqty);
            final EditText protaxname = (EditText) dialogedit.findViewById(R.id.service_tax);
            final EditText productPriceToChange = (EditText)dialogedit.findViewById(R.id.pricechange);
            edproductqty.setText(Quantity[pos]);
            productPriceToChange.setText(Productprice[pos].replace(".",invformat));
            // When chkprogst is set the tax field is hidden and not prefilled; its empty text then
            // decides which branch below is taken.
            if (chkprogst) {


                protaxname.setVisibility(View.GONE);
            } else {

                protaxname.setVisibility(View.VISIBLE);
                protaxname.setText(ProductDiscount[pos].replace(".",invformat));
            }
            Button deleteproduct=(Button)dialogedit.findViewById(R.id.delproductedit);
            final Button done=(Button)dialogedit.findViewById(R.id.doneproductedit);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For GST products the rate comes from the stored ProGstTax, not from the text
                    // field.
                    String ISProdGst=ISProGst[pos];
                    double servdu=0;
                    if(ISProdGst.equals("true")){
                        servdu= Double.parseDouble(ProGstTax[pos]);
                    }
                    else if(!protaxname.getText().toString().trim().equalsIgnoreCase(""))
                    {
                        servdu = Double.parseDouble(protaxname.getText().toString().replace(",","."));

                    }

                    double ProIteamPrice=0;
                    if(!productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase(""))
                    {
                        ProIteamPrice = Double.parseDouble(productPriceToChange.getText().toString().replace(",","."));

                    }

                    // The price must be non-empty and above zero; otherwise only a message is
                    // shown.
                    if(ProIteamPrice>0.0 && !productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase("")){
                        double discounttax;
                        String tax;
                        if(ISProdGst.equals("true")) {

                            tax = String.valueOf(servdu);
                        }
                        else {
                            tax = protaxname.getText().toString().trim().replace(",",".");
                        }
                        String qnt = edproductqty.getText().toString().trim();
                        String Proprice = productPriceToChange.getText().toString().trim().replace(",",".");

                        // An empty quantity is rejected before any list is changed.
                        if(edproductqty.getText().toString().trim().isEmpty()){
                            Toast.makeText(getApplicationContext(),R.string.PleaseEnterQuantity,Toast.LENGTH_SHORT).show();
                        } else {
                                productqty.set(pos,qnt);

                                // A non-empty, non-"0" field is treated as a flat discount: total
                                // = price * qty - discount, e.g. 10 * 3 - 5 = 25.0.
                                if((!protaxname.getText().toString().equals(""))&&!protaxname.getText().toString().equals("0"))
                                {

                                        producttax.set(pos,tax);
                                        productprice.set(pos,Proprice);

                                        Float itemtt = Float.valueOf(Proprice);
                                        double itemrs = Float.valueOf(qnt)*itemtt;
                                        discounttax = Float.valueOf(tax);

                                        Double item = (Double.valueOf(Proprice)*Double.valueOf(qnt))-Double.valueOf(tax);
                                        System.out.println("item 123 :" +item);
                                        productdiscount.set(pos,String.valueOf(tax));
                                        producttotal.set(pos, String.valueOf(item));
                                        if(ISProdGst.equals("true")) {
                                            // The label is built from the EditText object itself,
                                            // not from its text.
                                            producttaxname.set(pos, "GST("+String.valueOf(protaxname)+")");
                                        }
                                }
                                else
                                {
                                    // GST branch: tax = price * qty * rate / 100 and cess = price
                                    // * qty * cess rate / 100, and the total adds both to the net
                                    // amount. For example, 100 * 2 at 18% with 1% cess gives tax
                                    // 36, cess 2 and total 238.
                                    if(ISProdGst.equals("true")) {

                                        productprice.set(pos,Proprice);


                                        Double discounttax1 = Double.valueOf(Proprice);
                                        Double discqtyfloat1 = Double.valueOf(qnt);
                                        Double discountfloat1 = Double.valueOf(tax);
                                        double serfloat1 = discounttax1*discqtyfloat1*discountfloat1/100;
                                        double amtfloat1 = Double.valueOf(Proprice)*Double.valueOf(qnt);

                                        Float servcessfloat = Float.valueOf(Proprice)*Float.valueOf(qnt)*Float.valueOf(ProductCessRate[pos])/100;
                                        double servTOTCssfloat = serfloat1+amtfloat1+servcessfloat;
                                        System.out.println("item 123 :" +servTOTCssfloat);

                                        // The total includes cess either way; the cess amount is
                                        // stored only when ProductIncl is "true".
                                        if(ProductIncl[pos].equals("true"))
                                        {

                                            //cess applies, keep its amount
                                            producttotal.set(pos, String.valueOf(servTOTCssfloat));
                                            prodcessamount.set(pos,String.valueOf(servcessfloat));

                                        }
                                        else
                                        {
                                            producttotal.set(pos, String.valueOf(servTOTCssfloat));
                                        }


                                        // Inside this branch ISProdGst is always "true", so
                                        // producttax gets the computed GST amount.
                                        if(ISProdGst.equals("true")) {
                                            producttax.set(pos,String.valueOf(serfloat1));
                                        } else {
                                            producttax.set(pos,tax);
                                        }

                                    }else{
                                        // A product with no discount and no GST gets tax "0" and
                                        // total price * qty.
                                        producttax.set(pos,"0");
                                        productprice.set(pos,Proprice);

                                        Double item = Double.valueOf(Proprice)*Double.valueOf(qnt);
                                        System.out.println("item 1234 :" +item);
                                        producttotal.set(pos, String.valueOf(item));
                                    }

                                }
                                // Totals are recalculated only after the lists are updated, so the
                                // summary reflects the edit.
                                calculate(view.getContext());
                                dialogedit.dismiss();
                        }


                    }else
                    {
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.priceproduct),Toast.LENGTH_SHORT).show();
                    }


                }
            });
            deleteproduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All parallel lists drop the same index so the rows stay aligned.
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);
                    prodgstTax.remove(pos);
                    isprodgst.remove(pos);
                    productincl.remove(pos);
                    prodcessrate.remove(pos);
                    prodcessamount.remove(pos);
                    productdiscount.remove(pos);
                    isprotaxable.remove(pos);
                    dialogedit.dismiss();
                    calculate(view.getContext());

                }
            });
            dialogedit.show();
        }
    }

}

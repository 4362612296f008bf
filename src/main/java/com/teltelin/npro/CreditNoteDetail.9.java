package com.teltelin.npro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.util.LanguagePref;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class CreditNoteDetail extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    DataBaseHandler dataBaseHandler;
    TextView createDateBox, dueDateBox, edt_cuval;
    EditText tvcshiptotal, tvcdiscount, tvctaxper,tvctaxper2,tvctaxper3,tvcquotetermdis;

    String cname,cmail,czipcode,ctaxper,costPrice,disType = "",custTax,tax2,tax3,
            chkaplycomision,clonevar,user,position,getcommsion,ponumber,store,dueDate,newstock,inventory,stock,cdiscription;
    String getmeasurement = "", cdate;
    String cusid, cshiptotal, QotId, cdiscount, quoteid, quoteId;
    String dateformat, getcusvalue, getcuscheck,defDate;
    EditText edponumber;
    MyApp app;


    List<String> servicename= new ArrayList<String>();
    List<String> serviceid=new ArrayList<String>();

    List<String> serviceamount=new ArrayList<String>();
    List<String> servicetax=new ArrayList<String>();
    List<String> serviceqty=new ArrayList<String>();
    List<String> servicetotalamount=new ArrayList<String>();
    List<String> servicetype=new ArrayList<String>();
    List<String> servicenote=new ArrayList<String>();

    public  String productcode[] = new String[200];
    public  String pneid[] = new String[200];
    public  String productid[] = new String[200];
    public  String productname[] = new String[200];
    public  String productnote[] = new String[200];
    public  String productqty[] = new String[200];
    public  String producttax[] = new String[200];
    public  String producttaxName[] = new String[200];
    public  String productprice[] = new String[200];
    public  String productdiscount[] = new String[200];
    public  String productidnew[] = new String[200];
    public  String productqtynew[] = new String[200];
    public  String productisgst[] = new String[200];
    public  String isproincl[] = new String[200];
    public  String sntid[] = new String[200];
    public  String qpid[] = new String[200];
    public  String productgrandtotal[] = new String[200];
    List<String> Productcode = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Productidnew = new ArrayList<String>();
    public  String IsProTaxable[] = new String[200];
    public  String ProductType[] = new String[200];

    LanguagePref languagePref;
    double taxValue,taxValue2,taxValue3,discountvalid;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The product selection held in the app object is cleared before the list opens, so
            // the picker starts empty. FLAG_ACTIVITY_NO_HISTORY keeps the list screen off the back
            // stack once it is left.
            case R.id.linearpro_list:
                app.setLists(true);
                app.setProductcode(null);
                app.setProductname(null);
                app.setProductnote(null);
                app.setProductprice(null);
                app.setProductid(null);
                app.setQuantity(null);
                app.setProTaxname(null);
                app.setProTaxvalue(null);
                app.setIsAllotax(null);
                app.setProType(null);
                Intent i = new Intent(v.getContext(), ProductNewDesignList.class);
                i.putExtra("fromquote", "1");
                i.putExtra("fromstate", "0");
                i.putExtra("currencylocal", app.getCurrency());
                i.putExtra("redirect", "no");
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(i);
                break;
            case R.id.moreoption:
                break;

            case R.id.choice_discount:
                ShowAlertDiscount();
                break;
            case R.id.saveimg:
                // Commas are swapped for dots so values typed with a decimal comma can be parsed
                // with Double.parseDouble and are stored in one format.
                cshiptotal = tvcshiptotal.getText().toString().trim().replace(",", ".");
                cdiscount = tvcdiscount.getText().toString().trim().replace(",", ".");
                ctaxper = tvctaxper.getText().toString().trim().replace(",", ".");
                tax2 = tvctaxper2.getText().toString().trim().replace(",", ".");
                tax3 = tvctaxper3.getText().toString().trim().replace(",", ".");
                ponumber = edponumber.getText().toString().trim();
                cdiscription = tvcquotetermdis.getText().toString().trim();

                // Empty amount and tax fields are saved as "0.00" rather than as empty strings.
                if (cshiptotal.isEmpty()) {
                    cshiptotal = "0.00";
                }
                if (cdiscount.isEmpty()) {
                    cdiscount = "0.00";
                }
                if (ctaxper.isEmpty()) {
                    ctaxper = "0.00";
                }
                if (tax2.isEmpty()) {
                    tax2 = "0.00";
                }
                if (tax3.isEmpty()) {
                    tax3 = "0.00";
                }

                // The customer name, email, zip code and tax number are only refreshed when the
                // customer lookup returns a row. Otherwise they keep their earlier values.
                Cursor cus1 = dataBaseHandler.getCustomerValue(cusid);
                if (cus1.getCount() != 0) {
                    cname = cus1.getString(cus1.getColumnIndex("CompanyName"));
                    cmail = cus1.getString(cus1.getColumnIndex("CEmail"));
                    czipcode = cus1.getString(cus1.getColumnIndex("BillingZipCode"));
                    custTax = cus1.getString(cus1.getColumnIndex("TaxNumber"));
                }

                // In clone mode the existing expense and quote-product rows are left alone.
                // Otherwise every non-null id in sntid and qpid is linked to quoteId before the
                // quote is saved.
                if (!clonevar.equals("clone")) {
                    for (int i = 0; i < sntid.length; i++) {
                        if (sntid[i] != null) {
                            Boolean upResult = dataBaseHandler.UpdateExpensemasterValue(sntid[i], quoteId);
                            System.out.println("upResult :" + upResult);
                        }
                    }


                    for (int i = 0; i < qpid.length; i++) {
                        if (qpid[i] != null) {
                            Boolean upResult = dataBaseHandler.UpdateQuoteProductsValue(qpid[i], quoteId);
                            System.out.println("upResult :" + upResult);
                        }
                    }
                }

                String gettax = tvctaxper.getText().toString().trim();
                String gettax2 = tvctaxper2.getText().toString().trim();
                String gettax3= tvctaxper3.getText().toString().trim();

                if (!gettax.equals("")){
                    taxValue = Double.parseDouble(tvctaxper.getText().toString().trim().replace(",","."));
                }
                if (!gettax2.equals("")){
                    taxValue2 = Double.parseDouble(tvctaxper2.getText().toString().trim().replace(",","."));
                }
                if (!gettax3.equals("")){
                    taxValue3= Double.parseDouble(tvctaxper3.getText().toString().trim().replace(",","."));
                }

                getcusvalue = edt_cuval.getText().toString().trim();

                // The 100 limit only applies to a percentage discount. For any other discount type
                // discountvalid is forced to 0, so a fixed amount of any size passes the check
                // below.
                if (disType.equals("%")){
                    if (tvcdiscount.getText().length() != 0) {
                        discountvalid = Double.parseDouble(tvcdiscount.getText().toString().trim().replace(",","."));
                    } else {
                        discountvalid = 0;
                    }
                } else {
                    discountvalid = 0;
                }

                // If several commission rows match, the values from the last row read are the ones
                // kept.
                try{
                    Cursor cursor = dataBaseHandler.getUserCommission(store,user);
                    if (cursor.getCount() != 0) {
                        for (int i = 0; i < cursor.getCount(); i++) {
                            getcommsion = cursor.getString(cursor.getColumnIndex("Commission"));
                            chkaplycomision = cursor.getString(cursor.getColumnIndex("ApplyCommission"));
                            cursor.moveToNext();
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

                // Both dates are converted from the on-screen format to the save format. The
                // conversion uses the date format and the language setting's locale.
                String loc = languagePref.setlangForDate();
                String gDuedate = dueDateBox.getText().toString();
                dueDate = FormatList.dateformatforSaveLang(dateformat,gDuedate,loc);

                String gcreatedate = createDateBox.getText().toString();
                cdate = FormatList.dateformatforSaveLang(dateformat,gcreatedate,loc);

                System.out.println("CDate"+cdate+"Due"+dueDate);

                // Saving needs at least one product, each of the three tax rates at or below 100,
                // and a percentage discount at or below 100. When getcuscheck is "true", edt_cuval
                // must also be non-empty. When it is "false", edt_cuval is not checked.
                if (Productcode.size() != 0 && taxValue <= 100 && taxValue2 <= 100 && taxValue3 <= 100
                        && discountvalid <= 100 && (getcuscheck.equals("true")
                        && edt_cuval.getText().toString().length() != 0 || getcuscheck.equals("false"))) {
                    calculate();
                    Quotesavetask task = new Quotesavetask();
                    try {
                        // waits for the save task before the product rows are written
                        task.execute().get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }

                    serviceid= new ArrayList<String>();
                    servicename= new ArrayList<String>();
                    serviceamount= new ArrayList<String>();
                    serviceqty= new ArrayList<String>();
                    servicetax= new ArrayList<String>();
                    servicetotalamount= new ArrayList<String>();
                    servicetype=new ArrayList<String>();
                    servicenote=new ArrayList<String>();

                    // Rows whose code is "Time" are collected into the parallel service lists,
                    // with type "T". The index runs over Productqty, so the product arrays must be
                    // filled at least that far.
                    for (int i = 0; i <= Productqty.size()-1; i++) {

                        if (productcode[i].equals("Time")) {

                            serviceid.add(pneid[i]);
                            servicename.add(productname[i]);
                            serviceamount.add(productprice[i]);
                            serviceqty.add(productqty[i]);
                            servicetax.add(producttax[i]);
                            servicetotalamount.add(productgrandtotal[i]);
                            servicetype.add("T");
                            servicenote.add(productnote[i]);
                        }
                    }
                    String[] itemidservice = new String[serviceid.size()];
                    serviceid.toArray(itemidservice);

                    String[] itemnameservice = new String[servicename.size()];
                    servicename.toArray(itemnameservice);

                    String[] itemprice = new String[serviceamount.size()];
                    serviceamount.toArray(itemprice);

                    String[] itemqty = new String[serviceqty.size()];
                    serviceqty.toArray(itemqty);

                    String[] itemtax = new String[servicetax.size()];
                    servicetax.toArray(itemtax);

                    String[] itemtamount = new String[servicetotalamount.size()];
                    servicetotalamount.toArray(itemtamount);

                    String[] itemtype = new String[servicetype.size()];
                    servicetype.toArray(itemtype);

                    String[] itemnote = new String[servicenote.size()];
                    servicenote.toArray(itemnote);

                    ///oldstock (for edit)

                    if (!clonevar.equals("clone")) {
                        // Stock order matters on edit. oldstock adds the previously saved
                        // quantities back, then newstock subtracts the quantities now stored for
                        // the quote. The net change equals the edit. In clone mode nothing is
                        // added back, because the source quote keeps its stock.
                        oldstock();
                    }

                    for (int m = 0; m < Productqty.size(); m++) {

                        if (productcode[m] != null) {

                            // QotId is read from the first row returned by getSalesQuotesValue. It
                            // is the quote id written into the tax rows below and passed to
                            // newstock when cloning.
                            Cursor cursor = dataBaseHandler.getSalesQuotesValue();
                            if (cursor.getCount() != 0) {
                                QotId = cursor.getString(cursor
                                        .getColumnIndex("QuoteID"));

                            }

                            Cursor pro = dataBaseHandler.getProductValue(productid[m]);
                            if (pro.getCount() != 0) {
                                costPrice = pro.getString(pro.getColumnIndex("CostPrice"));
                                pro.getString(pro.getColumnIndex("ProductPrice"));

                            }

                            isproincl[m].toString();

                            //pneid edit quoteproduct
                            if (!pneid[m].equals("")) {

                                dataBaseHandler.UpdateQuoteProductLists(pneid[m], productqty[m], productgrandtotal[m], "U"
                                        , producttax[m], productprice[m], productdiscount[m]);
                            } else {

                                productisgst[m].toString();

                                String IGST = String.valueOf("0");
                                String SGST = String.valueOf("0");
                                String CGST = String.valueOf("0");
                                String TotalPrice = String.valueOf("0");
                                String TotalTax = String.valueOf("0");
                                String TPrice = String.valueOf("0");

                                if ("false".equals("true")) {

                                    float totalamount = Float.parseFloat(productgrandtotal[m]);
                                    productgrandtotal[m] = String.format("%.2f", totalamount);

                                }


                                Cursor cursor1 = dataBaseHandler.insertIntoQuoteProDetail(quoteId
                                        , productid[m]
                                        , productprice[m]
                                        , productqty[m]
                                        , productname[m]
                                        , productcode[m]
                                        , productgrandtotal[m]
                                        , "false"
                                        , "N", "O", ""
                                        , producttax[m], costPrice, "0", getmeasurement,
                                        producttaxName[m], IGST, SGST, CGST,
                                        TotalPrice, TotalTax, TPrice, "false","false","0",
                                        productdiscount[m],ProductType[m]);


                                // qpid stays empty if the insert returns no row, and the tax rows
                                // are then written with an empty product link.
                                String qpid = "";
                                if (cursor1.getCount() != 0) {

                                    qpid = cursor1.getString(cursor1.getColumnIndex("QuoteProductID"));

                                }

                                ////protax
                                String IsTaxInclusive = null;


                                if (IsProTaxable[m].equals("true")) {


                                    Cursor taxValue = dataBaseHandler.getProTaxMapping(productid[m]);

                                    if (taxValue.getCount() != 0) {

                                        for (int i = 0; i < taxValue.getCount(); i++) {

                                            String TaxRateId = taxValue.getString(taxValue.getColumnIndex("TaxRateId"));
                                            String TaxName = taxValue.getString(taxValue.getColumnIndex("TaxName"));
                                            String TaxRate = taxValue.getString(taxValue.getColumnIndex("TaxRate"));
                                            taxValue.getString(taxValue.getColumnIndex("TaxId"));
                                            IsTaxInclusive = taxValue.getString(taxValue.getColumnIndex("IsTaxInclusive"));

                                            // A null or empty IsTaxInclusive is treated as
                                            // "false", which means exclusive tax.
                                            if (IsTaxInclusive == null) {
                                                IsTaxInclusive = "false";

                                            }
                                            if (IsTaxInclusive.isEmpty()) {
                                                IsTaxInclusive = "false";
                                            }
                                            if (IsTaxInclusive.equals("true")) {

                                                // For inclusive tax, the tax share is taken out of
                                                // the gross amount. For example, total 110, qty 1,
                                                // rate 10 gives 110 × 1 × 10 / 110 = 10.
                                                float tax = Float.valueOf(productgrandtotal[m]).floatValue() *
                                                        Float.valueOf(productqty[m]).floatValue() *
                                                        Float.valueOf(TaxRate).floatValue() / (Float.valueOf(TaxRate).floatValue() + 100);

                                                Long result2 = dataBaseHandler.insertIntoQuoteTaxTable(store, QotId, qpid, TaxRateId, productid[m], productprice[m], TaxRate, TaxName
                                                        , IsTaxInclusive, String.valueOf(tax), defDate,defDate,"");
                                                System.out.println("result2 :" + result2);

                                            } else {

                                                // For exclusive tax, the rate is applied on top of
                                                // the amount. For example, total 100, qty 1, rate 10
                                                // gives 100 × 1 × 10 / 100 = 10.
                                                float tax = Float.valueOf(productgrandtotal[m]).floatValue() *
                                                        Float.valueOf(productqty[m]).floatValue() *
                                                        Float.valueOf(TaxRate).floatValue() / 100;

                                                Long result2 = dataBaseHandler.insertIntoQuoteTaxTable(store, QotId, qpid, TaxRateId, productid[m], productprice[m], TaxRate, TaxName
                                                        , IsTaxInclusive, String.valueOf(tax), defDate,defDate,"");
                                                System.out.println("result2 :" + result2);

                                            }
                                            // The cursor has to be advanced by hand. Without this
                                            // call, every iteration would read the same mapping
                                            // row.
                                            taxValue.moveToNext();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //newstock

                    if (clonevar.equals("clone")) {
                        newstock(QotId);
                    } else {
                        newstock(quoteId);
                    }
                } else if (taxValue > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                } else if (taxValue2 > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                } else if (taxValue3 > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                }  else if (discountvalid > 100) {
                    Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
                } else if (edt_cuval.getText().toString().length() == 0) {
                    edt_cuval.setError("Invoice no required!");
                } else {
                    Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Adds the previously saved quantity of each product in productidnew back to its stock. This
     * is done only for products whose Inventory is "true".
     */
    public void oldstock(){

        Log.e("oldstock:","oldstock");
        for(int a=0;a<Productidnew.size();a++){

            System.out.println("productidnew[m] :"+productidnew[a]);

            System.out.println("productqtynew[m] :"+productqtynew[a]);

            if (productidnew[a] != null) {

                Cursor cursor = dataBaseHandler.getProductValue(productidnew[a]);
                if (cursor.getCount() != 0) {

                    inventory = cursor.getString(cursor.getColumnIndex("Inventory"));
                    stock = cursor.getString(cursor.getColumnIndex("Stock"));

                    // An empty stock value is counted as 0 so that Integer.parseInt can read it.
                    if (stock.isEmpty()){

                        stock= "0";
                    }

                    System.out.println("stock 123:"+stock);

                    if (inventory.equals("true")) {

                        // Quantities may be fractional but stock is whole. Math.round turns 2.5
                        // into 3 and 2.4 into 2 before it is added.
                        float qty = Float.parseFloat(productqtynew[a]);
                        int qtynew = Math.round(qty);

                        newstock = String.valueOf(Integer.parseInt(stock) + qtynew);
                        System.out.println("newstock 123:"+newstock);
                        Boolean result1 = dataBaseHandler.UpdateProdList1(productidnew[a], newstock);
                        System.out.println("result1 :" + result1);

                    }
                }
            }
        }
    }


    /**
     * Subtracts each quantity stored for quoteID from the product's stock, for products whose
     * Inventory is "true". The quantity is rounded the same way as in oldstock. For example, stock
     * 10 and qty 2.6 gives 7.
     */
    public void newstock(String quoteID){
        Log.e("newstock:","newstock");

        Cursor cursor12 = dataBaseHandler.getQuoteProductsQty(quoteID);
        if(cursor12.getCount()!=0)
        {

            for (int k = 0; k < cursor12.getCount(); k++) {

                String productQty = cursor12.getString(cursor12.getColumnIndex("Qty"));
                String productid = cursor12.getString(cursor12.getColumnIndex("ProductID"));

                Cursor cursor = dataBaseHandler.getProductValue(productid);
                if (cursor.getCount() != 0) {

                    inventory = cursor.getString(cursor.getColumnIndex("Inventory"));
                    stock = cursor.getString(cursor.getColumnIndex("Stock"));

                    System.out.println("Qty abc:"+productQty);
                    System.out.println("stock abc:"+stock);

                    if (inventory.equals("true")) {

                        float qty = Float.parseFloat(productQty);
                        int qtynew = Math.round(qty);

                        newstock = String.valueOf(Integer.parseInt(stock)-qtynew);
                        System.out.println("newstock abc:"+newstock);
                        Boolean result1= dataBaseHandler.UpdateProdList1(productid,newstock);
                        System.out.println("result1 :"+result1);

                    }
                }
                // Moves to the next quote-product row. Without it, the first row would be
                // processed again on every iteration.
                cursor12.moveToNext();

            }
        }
    }

    /**
     * Returns true only when an active network exists, is available and is connected.
     */
    public boolean isOnline() {

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Clears the shared product, customer and image selection so the next screen does not inherit
     * it. It then returns the quote id, the list position and the "noResume" status to the caller
     * with RESULT_OK.
     */
    @Override
    public void onBackPressed() {

        app.setStringimageDetail(null);



        app.setProductcode(null);
        app.setProductname(null);
        app.setProTaxname(null);
        app.setProductnote(null);
        app.setProductprice(null);
        app.setProductid(null);
        app.setQuantity(null);
        app.setCustext(null);
        app.setCustomerID(null);

        Intent intent = new Intent();
        intent.putExtra("quoteid", quoteid);
        intent.putExtra("status", "noResume");
        intent.putExtra("position",position);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    /**
     * Decodes a Base64 string into a Bitmap. Any exception during decoding gives null, and
     * BitmapFactory also gives null for bytes that are not an image.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

}

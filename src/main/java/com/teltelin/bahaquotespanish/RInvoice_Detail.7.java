package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class RInvoice_Detail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    DataBaseHandler dataBaseHandler;
    String cdate, cshiptotal, cdiscount, custTax, ctaxper, cname, cdiscription, cmail, cusid, czipcode, store, defDate, user, QotId, ponumber, createBy, costPrice, getmeasurement;
    EditText tvcdiscount, tvctaxper, tvcquotetermdis, tvcshiptotal, edponumber, tvctaxper2, tvctaxper3;
    String inventory, stock, quoteId, newstock;
    MyApp app;
    List<String> servicename = new ArrayList<>(), serviceid = new ArrayList<>(), serviceamount = new ArrayList<>(),
            servicetax = new ArrayList<>(), serviceqty = new ArrayList<>(), servicetotalamount = new ArrayList<>(),
            servicetype = new ArrayList<>(), servicenote = new ArrayList<>();
    public String[] productcode = new String[200];
    public String[] pneid = new String[200];
    public String[] productid = new String[200];
    public String[] productname = new String[200];
    public String[] productnote = new String[200];
    public String[] productqty = new String[200];
    public String[] producttax = new String[200];
    public String[] productprice = new String[200];
    public String[] productidnew = new String[200];
    public String[] productqtynew = new String[200];
    String clonevar = "";
    public String[] sntid = new String[200];
    public String[] qpid = new String[200];
    public String[] productgrandtotal = new String[200];
    List<String> Productcode = new ArrayList<>();
    List<String> Productqty = new ArrayList<>();
    List<String> Productidnew = new ArrayList<>();
    String tax2, tax3;
    double taxValue;
    double taxValue2;
    double taxValue3;
    String notes;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.saveimg:
                cshiptotal = tvcshiptotal.getText().toString().trim();
                // A decimal comma becomes a point so that Double.parseDouble later accepts values
                // typed in a comma locale, for example "7,5" becomes "7.5".
                cshiptotal = cshiptotal.replace(",", ".");
                cdiscount = tvcdiscount.getText().toString().trim();
                cdiscount = cdiscount.replace(",", ".");
                ctaxper = tvctaxper.getText().toString().trim();
                ctaxper = ctaxper.replace(",", ".");
                tax2 = tvctaxper2.getText().toString().trim();
                tax2 = tax2.replace(",", ".");
                tax3 = tvctaxper3.getText().toString().trim();
                tax3 = tax3.replace(",", ".");
                ponumber = edponumber.getText().toString().trim();
                cdiscription = tvcquotetermdis.getText().toString().trim();
                // Empty amount and rate fields default to "0.00" so that later numeric parsing
                // never sees an empty string.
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
                onResume();
                Cursor res = dataBaseHandler.getCustomerValue(cusid);
                if (res.getCount() != 0) {
                    cname = res.getString(res.getColumnIndex("CompanyName"));
                    cmail = res.getString(res.getColumnIndex("CEmail"));
                    czipcode = res.getString(res.getColumnIndex("BillingZipCode"));
                    custTax = res.getString(res.getColumnIndex("TaxNumber"));
                }
                // When editing (not cloning), the existing expense rows and quote product rows are
                // first re-linked to quoteId through their stored ids.
                if (!clonevar.equals("clone")) {
                    for (int m = 0; m < sntid.length; m++) {
                        if (sntid[m] != null) {
                            Boolean upResult = dataBaseHandler.UpdateExpensemasterValue(sntid[m], quoteId);
                            System.out.println("upResult :" + upResult);
                        }
                    }
                    for (int m = 0; m < qpid.length; m++) {
                        if (qpid[m] != null) {
                            Boolean upResult = dataBaseHandler.UpdateQuoteProductsValue(qpid[m], quoteId);
                            System.out.println("upResult :" + upResult);
                        }
                    }
                }
                String taxx1 = tvctaxper.getText().toString().trim();
                String taxx2 = tvctaxper2.getText().toString().trim();
                String taxx3 = tvctaxper3.getText().toString().trim();
                // Each rate field is parsed only when it is not blank. A blank field leaves
                // taxValue, taxValue2 or taxValue3 holding its value from an earlier click, so the
                // limit check below can still fail on that old rate.
                if (!taxx1.equals("")) {
                    taxValue = Double.parseDouble(tvctaxper.getText().toString().trim().replace(",", "."));
                }

                if (!taxx2.equals("")) {
                    taxValue2 = Double.parseDouble(tvctaxper2.getText().toString().trim().replace(",", "."));
                }

                if (!taxx3.equals("")) {
                    taxValue3 = Double.parseDouble(tvctaxper3.getText().toString().trim().replace(",", "."));
                }

                // Saving goes ahead only when at least one product is listed and each of the three
                // tax rates is at most 100. Otherwise exactly one toast is shown: the tax-limit
                // message is checked first, and the missing-product message only appears when
                // every rate is within range.
                if (Productcode.size() != 0 && taxValue <= 100 && taxValue2 <= 100 && taxValue3 <= 100) {
                    Quotesavetask myTask = new Quotesavetask();
                    cussave();

                    try {
                        // get() blocks until Quotesavetask finishes, so the product and stock
                        // writes below run only after the quote has been saved.
                        myTask.execute().get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    // The service lists are recreated on every save, so entries from an earlier
                    // click do not accumulate.
                    serviceid = new ArrayList<>();
                    servicename = new ArrayList<>();
                    serviceamount = new ArrayList<>();
                    serviceqty = new ArrayList<>();
                    servicetax = new ArrayList<>();
                    servicetotalamount = new ArrayList<>();
                    servicetype = new ArrayList<>();
                    servicenote = new ArrayList<>();
                    // Every index below Productqty.size() must have a non-null productcode entry,
                    // because equals() is called on it directly. The arrays hold 200 entries, so
                    // more rows than that cannot be stored.
                    for (int m = 0; m <= Productqty.size() - 1; m++) {
                        // Rows coded "Service", "Time" or "Expense" are collected as service lines
                        // with type S, T or E. Every other code is handled as a product in the
                        // loop further down.
                        if (productcode[m].equals("Service")) {
                            serviceid.add(pneid[m]);
                            servicename.add(productname[m]);
                            serviceamount.add(productprice[m]);
                            serviceqty.add(productqty[m]);
                            servicetax.add(producttax[m]);
                            servicetotalamount.add(productgrandtotal[m]);
                            servicetype.add("S");
                            servicenote.add(productnote[m]);
                        } else {
                            if (productcode[m].equals("Time")) {
                                serviceid.add(pneid[m]);
                                servicename.add(productname[m]);
                                serviceamount.add(productprice[m]);
                                serviceqty.add(productqty[m]);
                                servicetax.add(producttax[m]);
                                servicetotalamount.add(productgrandtotal[m]);
                                servicetype.add("T");
                                servicenote.add(productnote[m]);
                            } else {
                                if (productcode[m].equals("Expense")) {
                                    serviceid.add(pneid[m]);
                                    servicename.add(productname[m]);
                                    serviceamount.add(productprice[m]);
                                    serviceqty.add(productqty[m]);
                                    servicetax.add(producttax[m]);
                                    servicetotalamount.add(productgrandtotal[m]);
                                    servicetype.add("E");
                                    servicenote.add(productnote[m]);
                                }
                            }
                        }
                    }

                    // Each list is copied into an array of exactly its own size, so all eight
                    // arrays share the same index for the same line.
                    String[] sId = new String[serviceid.size()];
                    serviceid.toArray(sId);
                    String[] sname = new String[servicename.size()];
                    servicename.toArray(sname);
                    String[] samount = new String[serviceamount.size()];
                    serviceamount.toArray(samount);
                    String[] sqty = new String[serviceqty.size()];
                    serviceqty.toArray(sqty);
                    String[] stax = new String[servicetax.size()];
                    servicetax.toArray(stax);
                    String[] stotamt = new String[servicetotalamount.size()];
                    servicetotalamount.toArray(stotamt);
                    String[] stype = new String[servicetype.size()];
                    servicetype.toArray(stype);
                    String[] snote = new String[servicenote.size()];
                    servicenote.toArray(snote);

                    for (int m = 0; m < sname.length; m++) {

                        if (sname[m] != null) {
                            String jobdate = cdate;
                            System.out.println(jobdate);
                            try {
                                String expID = sId[m];
                                String expAmount = samount[m];
                                String expSN = sname[m];
                                String expQty = sqty[m];
                                String expType = stype[m];
                                String notes = snote[m];
                                String tax = stax[m];
                                String grand = stotamt[m];
                                System.out.println("save Amount:" + expAmount);
                                System.out.println("save Type :" + expType);
                                System.out.println("cusid :" + cusid);
                                // In clone mode, new lines attach to the QuoteID read from the
                                // first row of getSalesQuotesValue, not to quoteId.
                                Cursor quoteRes = dataBaseHandler.getSalesQuotesValue();
                                if (quoteRes.getCount() != 0) {
                                    QotId = quoteRes.getString(quoteRes.getColumnIndex("QuoteID"));
                                }
                                System.out.println("QotId product:" + QotId);
                                if (clonevar.equals("clone")) {
                                    if (expType.equals("E")){
                                        // Cloned expense lines are inserted with "2" in this
                                        // position. All other cloned lines use "0".
                                        Long result = dataBaseHandler.insertIntoExpenseTable(store, expAmount, defDate, cusid, expSN, notes, "2", user, defDate, user, defDate, "1", QotId, expQty, expType,"false","N","O","",tax,grand,"","","","","","");
                                        System.out.println("clone result Insert:" + result);
                                    }
                                    else{
                                        Long result = dataBaseHandler.insertIntoExpenseTable(store, expAmount, defDate, cusid, expSN, notes, "0", user, defDate, user, defDate, "1", QotId, expQty, expType,"false","N","O","",tax,grand,"","","","","","");
                                        System.out.println("clone result Insert:" + result);
                                    }
                                } else {

                                    if (expType.equals("E")) {
                                        // Expense rows without an id are not stored here
                                        if (!expID.equals("")) {
                                            Boolean upResult = dataBaseHandler.UpdateExpenseValue(store, expID, quoteId);
                                            System.out.println("Expense UpResult1 :" + upResult);
                                        }
                                    } else {
                                        // A non-expense line with an empty id is new and is
                                        // inserted. A line with an id is updated in place and
                                        // marked "U".
                                        if (expID.equals("")) {
                                            Long result = dataBaseHandler.insertIntoExpenseTable(store, expAmount, defDate, cusid, expSN, notes, "0", createBy, defDate, user, defDate, "1", quoteId, expQty, expType, "false","N","O","",tax,grand,"","","","","","");
                                            System.out.println("result Insert:" + result);
                                        } else {
                                            // This update passes the notes field of the activity,
                                            // not the per-line note read above.
                                            Boolean upResult = dataBaseHandler.UpdateSnTList(expID, expAmount, defDate, cusid, expSN, this.notes, user, defDate, expQty, "U",tax,grand);
                                            System.out.println("upResult :" + upResult);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Stock is first restored from the previously saved quantities (oldstock) and
                    // only then reduced by the current quote (newstock). The net effect is the
                    // change in quantity. For example, stock 10, old qty 3 and new qty 5 gives 10
                    // + 3 = 13, then 13 - 5 = 8. A clone skips the restore, so the full new
                    // quantity is deducted.
                    if (!clonevar.equals("clone")) {
                        oldstock();
                    }


                    for (int m = 0; m < Productqty.size(); m++) {
                        if (productcode[m] != null) {
                            Cursor quoteRes = dataBaseHandler.getSalesQuotesValue();
                            if (quoteRes.getCount() != 0) {
                                QotId = quoteRes.getString(quoteRes.getColumnIndex("QuoteID"));
                            }
                            Cursor res111 = dataBaseHandler.getProductValue(productid[m]);
                            if (res111.getCount() != 0) {
                                costPrice = res111.getString(res111.getColumnIndex("CostPrice"));
                                getmeasurement = res111.getString(res111.getColumnIndex("MeasureMent"));
                            }
                            // Service, time and expense lines were already written above, so only
                            // real products are inserted or updated here.
                            if (!(productcode[m].equals("Service") || productcode[m].equals("Time") || productcode[m].equals("Expense"))) {
                                if (clonevar.equals("clone")) {
                                    Long result1 = dataBaseHandler.insertIntoQuoteProductsTable(QotId, productid[m], productprice[m], productqty[m], productname[m], productcode[m], productgrandtotal[m], "false","N","O","",producttax[m],costPrice,"0",getmeasurement,"","","","","","","","","","","","");
                                    System.out.println("clone quoteproducts result1 :" + result1);
                                } else {
                                    // An empty pneid marks a product line that was never stored
                                    // for this quote, so it is inserted. Otherwise the stored row
                                    // is updated.
                                    if (pneid[m].equals("")) {
                                        dataBaseHandler.insertIntoQuoteProductsTable(quoteId, productid[m], productprice[m], productqty[m], productname[m], productcode[m], productgrandtotal[m], "false","N","O","",producttax[m],costPrice,"0",getmeasurement,"","","","","","","","","","","","");
                                        Log.e("#############Result is :::::::::::::", "result1 productqty[m]" + productqty[m] + "productprice[m]" + productprice[m]);
                                    } else {
                                        dataBaseHandler.UpdateQuoteProductLists(pneid[m], productqty[m], productgrandtotal[m], "U",producttax[m],productprice[m],"0");
                                        Log.e("#############Result is :::::::::::::", "upResult " + "productqty[m] " + productqty[m]);

                                    }

                                }
                            }
                        }
                    }
                    // A clone deducts stock for the quote id read from getSalesQuotesValue. An
                    // edit deducts stock for the quote being edited.
                    if (clonevar.equals("clone")) {
                        newstock(QotId);
                    } else {
                        newstock(quoteId);
                    }

                } else if (taxValue > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit,
                            Toast.LENGTH_SHORT).show();
                } else if (taxValue2 > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit,
                            Toast.LENGTH_SHORT).show();
                } else if (taxValue3 > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit,
                            Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(getApplicationContext(), R.string.ProductisMandatory,
                            Toast.LENGTH_SHORT).show();
                }
                // These follow-up steps and the upload run after every save click, whether or not
                // the validation above passed.
                productData();
                serviceAndTimeData();
                paymentData();

                taxData();
                customjson();

                savetoserver();

                break;


            case R.id.linearpro_list:
                app.setLists(true);
                Intent in1 = new Intent(view.getContext(), Product_List_Scroll.class);
                in1.putExtra("fromquote","1");
                in1.putExtra("currencylocal",app.getCurrency());
                // With NO_HISTORY the product list is not kept on the back stack once the user
                // leaves it.
                in1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(in1);
                break;

            case R.id.enddated:
                startSynced();
                break;

            case R.id.moreoption:

                break;
        }
    }

    // Puts the previously saved product quantities back into stock
    public void oldstock() {
        Log.e("oldstock:", "oldstock");
        for (int m = 0; m < Productidnew.size(); m++) {
            System.out.println("productidnew[m] :" + productidnew[m]);
            System.out.println("productqtynew[m] :" + productqtynew[m]);
            if (productidnew[m] != null) {
                Cursor res = dataBaseHandler.getProductValue(productidnew[m]);
                if (res.getCount() != 0) {
                    inventory = res.getString(res.getColumnIndex("Inventory"));
                    stock = res.getString(res.getColumnIndex("Stock"));
                    System.out.println("stock 123:" + stock);
                    if (inventory.equals("true")) {
                        // Only products whose Inventory is "true" track stock. Both stock and
                        // quantity must parse as integers, or Integer.parseInt throws.
                        newstock = String.valueOf(Integer.parseInt(stock) + Integer.parseInt(productqtynew[m]));
                        System.out.println("newstock 123:" + newstock);
                        Boolean result1 = dataBaseHandler.UpdateProdList1(productidnew[m], newstock);
                        System.out.println("result1 :" + result1);
                    }
                }

            }
        }
    }

    // Takes the quote's product quantities out of stock
    public void newstock(String quoteId) {
        Log.e("newstock:", "newstock");
        Cursor res1 = dataBaseHandler.getQuoteProductsQty(quoteId);
        if (res1.getCount() != 0) {
            // Reads the current cursor row, then advances it with moveToNext at the end of each
            // pass, once per row of getQuoteProductsQty.
            for (int i = 0; i < res1.getCount(); i++) {
                String qty = res1.getString(res1.getColumnIndex("Qty"));
                String productid = res1.getString(res1.getColumnIndex("ProductID"));
                Cursor res = dataBaseHandler.getProductValue(productid);
                if (res.getCount() != 0) {
                    inventory = res.getString(res.getColumnIndex("Inventory"));
                    stock = res.getString(res.getColumnIndex("Stock"));
                    System.out.println("Qty abc:" + qty);
                    System.out.println("stock abc:" + stock);
                    if (inventory.equals("true")) {
                        // Subtracts the quote quantity with no lower bound, so the stock value can
                        // go negative.
                        newstock = String.valueOf(Integer.parseInt(stock) - Integer.parseInt(qty));
                        System.out.println("newstock abc:" + newstock);
                        Boolean result1 = dataBaseHandler.UpdateProdList1(productid, newstock);
                        System.out.println("result1 :" + result1);
                    }
                }
                res1.moveToNext();
            }
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts as online only when an active network exists and reports itself both available
        // and connected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }


    @Override
    public void onBackPressed() {

        // Clears the product selection and image kept in the shared MyApp object before finishing,
        // so the next screen does not pick up this quote's items.
        app.setStringimageDetail(null);
        app.setProductcode(null);
        app.setProductname(null);
        app.setProductnote(null);
        app.setProductprice(null);
        app.setProductid(null);
        app.setQuantity(null);

        finish();
    }

    /**
     * Decodes a Base64 string into a Bitmap and returns null if decoding throws.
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

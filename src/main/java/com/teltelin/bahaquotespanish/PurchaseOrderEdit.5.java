package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for editing a purchase order: restores the screen state when the activity returns,
 * adds products through a dialog and recalculates the product list and totals.
 */
public class PurchaseOrderEdit extends AppCompatActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    public String[] ProductName;
    public String[] ProductCode;
    public String[] Productprice;
    public String[] ProductTax;
    public String[] Producttotal;
    public String[] Productid;
    public String[] Quantity;
    public String[] Discount;

    EditText vendor_edtphn;
    String vcode, vid, vCompany, vemail, vaddress, vcity, vstate,
            vzip, vcountry, vphone, billingadd, expense;


    String service;
    String taxAmount;
    Float Subtotal;
    List<String> productcode;
    List<String> productname;
    List<String> servicetotalamount;
    List<String> productqty;
    List<String> producttotal;
    List<String> productprice;
    List<String> producttax;
    List<String> productid;
    String stsubtotal, discount;
    int list = 0;
    float taxamt = 0.0F;
    List<Po_product_model> rowItems1;
    poproductlistadapter adapter1;
    ListView listView;
    EditText edquantity, edt_vcountry, edt_vstate, edt_vzip, edt_vcity, edt_vemail, edt_veaddress,
            edt_veCoompany, edshiptotal, edsalestax, edsalestax2, edsalestax3, eddiscounttotal, editProductPrice;
    LinearLayout vendorlinearhide;
    TextView subtotal, Grandtotal, comp;
    boolean flagProduct;
    LinearLayout mylinear1;
    Bitmap[] bitmap = new Bitmap[10];
    String finalimg, thoushand, companyname, invformat, currencyvalue, place, phone, email;
    String productval;
    EditText edtaxamount;
    String[] imgstr;
    SingleShotImageView[] imageView;
    String grandtotal, quantity;
    MyApp app;
    String firstFileName;

    /**
     * Runs when the user comes back from another screen, such as the product picker. It reloads
     * vendor and company data from the shared MyApp state, rebuilds the attached images, and adds
     * any product chosen there to the order. Any exception thrown along the way is caught and only
     * printed, so a partial update can stay on screen.
     */
    public void onRestart() {
        super.onRestart();
        try {


            String custext = app.getCustext();
            billingadd = app.getBillingadd();
            companyname = app.getCompanyname();
            phone = app.getPhone();
            email = app.getUsermail();
            billingadd = app.getBillingadd();
            vcode = app.getVendorcode();
            vid = app.getVendorid();
            vCompany = app.getVendorcompany();
            vemail = app.getVendorenamil();
            vaddress = app.getVaddress();
            vcity = app.getVcity();
            vstate = app.getVstate();
            vzip = app.getVzip();
            vphone = app.getVendorphone();
            vcountry = app.getVcountry();

            // Null values become empty strings, so later setText and concatenation calls never see
            // null. vaddress and vcity get no such default.
            if (billingadd == null)
                billingadd = "";
            companyname = app.getCompanyname();
            if (companyname == null)
                companyname = "";
            phone = app.getPhone();
            if (phone == null)
                phone = "";
            email = app.getUsermail();
            if (email == null)
                email = "";
            if (vcode == null)
                vcode = "";
            if (vid == null)
                vid = "";
            if (vCompany == null)
                vCompany = "";
            if (vemail == null)
                vemail = "";
            if (vstate == null)
                vstate = "";
            if (vzip == null)
                vzip = "";
            if (vcountry == null)
                vcountry = "";
            if (vphone == null)
                vphone = "";
            Log.e("first FIle name is Going here", "file Name is::" + firstFileName);

            System.out.println(billingadd + companyname + phone + email);


            if (custext != "addnew") {
                System.out.println("vvvvvvvvvvvvvvvvvvvvvv" + custext);
                vendorlinearhide.setVisibility(View.VISIBLE);
                comp.setTextColor(Color.parseColor("#000000"));
                comp.setText(vCompany);
                edt_veaddress.setText(vaddress);
                edt_vemail.setText(vemail);
                edt_veCoompany.setText(vCompany);
                edt_vcity.setText(vcity);
                edt_vstate.setText(vstate);
                edt_vzip.setText(vzip);
                edt_vcountry.setText(vcountry);
                vendor_edtphn.setText(vphone);

                // Once a product has been added, the shipping, discount and tax fields become
                // editable.
                if (flagProduct) {
                    edshiptotal.setFocusableInTouchMode(true);
                    edshiptotal.setFocusable(true);
                    eddiscounttotal.setFocusableInTouchMode(true);
                    eddiscounttotal.setFocusable(true);
                    edsalestax.setFocusableInTouchMode(true);
                    edsalestax.setFocusable(true);
                    edsalestax2.setFocusableInTouchMode(true);
                    edsalestax2.setFocusable(true);
                    edsalestax3.setFocusableInTouchMode(true);
                    edsalestax3.setFocusable(true);
                }

                // expense must not be null here, or equals throws and the rest of the method is
                // skipped by the catch.
                if (expense.equals("Expense")) {
                    app.setLists(true);
                }
                edshiptotal.setFocusableInTouchMode(true);
            }

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The image views are added only while getImage() is true, and the flag is then
            // cleared. This keeps later restarts from adding the same images to mylinear1 a second
            // time.
            bitmap = app.getBitmap();
            if (app.getImage() == true) {
                if (app.getBitmap().length != 0) {
                    // The loop stops one short of the array length, so the last slot is never
                    // shown.
                    for (int i = 0; i < app.getBitmap().length - 1; i++) {


                        imageView[i] = new SingleShotImageView(getBaseContext());
                        imageView[i].setLayoutParams(params);
                        imageView[i].setPadding(4, 4, 4, 4);
                        imageView[i].setImageBitmap(bitmap[i]);
                        mylinear1.addView(imageView[i]);


                    }
                    app.setImage(false);
                }
            }

            // Each non-null encoded image becomes an entry
            // {"ImageName","ImageStream","ImageID":"0"}. The entries are wrapped as
            // {"Images":[...]} in finalimg.
            imgstr = app.getStringimage();
            JSONArray array = new JSONArray();
            if (imgstr != null) {
                // As with the bitmaps, the last slot of the string array is skipped.
                for (int i = 0; i < app.getStringimage().length - 1; i++) {

                    if (imgstr[i] != null) {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("ImageName", "abc");
                            obj.put("ImageStream", imgstr[i]);
                            obj.put("ImageID", "0");
                            array.put(obj);
                            System.out.println(array);
                            System.out.println(obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            JSONObject imageObj = new JSONObject();
            try {
                imageObj.put("Images", array);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            finalimg = imageObj.toString();

            Log.e("app.getLists() ", "app.getLists() :" + app.getLists());

            // getLists() signals that a product was picked on another screen and still has to be
            // added. list is the next free index into Discount.
            if (app.getLists()) {

                list = app.getList();

                flagProduct = true;
                edshiptotal.setFocusableInTouchMode(true);
                edshiptotal.setFocusable(true);
                eddiscounttotal.setFocusableInTouchMode(true);
                eddiscounttotal.setFocusable(true);
                edsalestax.setFocusableInTouchMode(true);
                edsalestax.setFocusable(true);
                edsalestax2.setFocusableInTouchMode(true);
                edsalestax2.setFocusable(true);
                edsalestax3.setFocusableInTouchMode(true);
                edsalestax3.setFocusable(true);
                // The quantity dialog is built every time, but it is shown only for ordinary
                // products. Expense, Service and Time items are added straight away below.
                final Dialog dialog;
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.po_add_pro);
                dialog.setTitle(R.string.PleaseEnterQuantity);
                edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
                edtaxamount = (EditText) dialog.findViewById(R.id.Tax_productquote);
                editProductPrice = (EditText) dialog.findViewById(R.id.pricechange);
                edquantity.setText("1");


                Button btn = (Button) dialog.findViewById(R.id.doneservedit);
                Button saveandnew = (Button) dialog.findViewById(R.id.saveandnew);
                // The cost price is shown with its decimal point replaced by the invoice's decimal
                // separator.
                editProductPrice.setText(app.getPoCosprice().replace(".", invformat));
                btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        Log.e("save", "ss");
                        double priceValue;
                        // This priceValue is always overwritten by the next statement, so only the
                        // price field decides whether the product is saved.
                        if (!edtaxamount.getText().toString().trim()
                                .equalsIgnoreCase("")) {
                            priceValue = Double.parseDouble(edtaxamount
                                    .getText().toString().replace(",", "."));
                        }
                        // An empty price counts as 0. A comma is accepted as the decimal point, so
                        // "12,50" becomes 12.5.
                        priceValue = editProductPrice.getText().toString().trim()
                                .replace(",", ".").equalsIgnoreCase("") ? 0.0 : Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                        // Only a price above zero is accepted. Anything else shows a toast and
                        // leaves the dialog open.
                        if (priceValue > 0
                                && !editProductPrice.getText().toString().trim()
                                .replace(",", ".").equalsIgnoreCase("")) {
                            app.setCurrency(currencyvalue);
                            quantity = edquantity.getText().toString().trim();
                            taxAmount = edtaxamount.getText().toString().trim().replace(",", ".");
                            String proprice = editProductPrice.getText().toString().trim().replace(",", ".");
                            app.setProductprice(proprice);
                            Log.e("set price is :", "price:::: " + proprice);
                            System.out.println(quantity);
                            // An empty quantity defaults to 1. The isEmpty check below repeats
                            // this default.
                            if (quantity.trim().equalsIgnoreCase("")) {
                                quantity = "1";
                            }
                            productval = "xyz";
                            if (quantity.isEmpty()) {
                                quantity = "1";
                                app.setQuantity(quantity);
                            } else {
                                app.setQuantity(quantity);
                            }
                            productcode.add(app.getProductcode());
                            productname.add(app.getProductname());
                            productqty.add(app.getQuantity());

                            // When a tax value is entered, it is subtracted from price × quantity:
                            // price 10, quantity 3, tax 2 gives 28. With no value, the total is
                            // price × quantity and the tax is stored as "0".
                            if (!taxAmount.equals("")) {
                                float tot = (Float.valueOf(proprice).floatValue() * Float
                                        .valueOf(quantity).floatValue())
                                        - Float.valueOf(taxAmount)
                                        .floatValue();
                                app.setProducttotal(String.valueOf(tot));
                                app.setProductTax(taxAmount);
                            } else {

                                float tot = Float.valueOf(proprice).floatValue() * Float
                                        .valueOf(app.getQuantity())
                                        .floatValue();
                                app.setProducttotal(String.valueOf(tot));
                                System.out.println("item 12345 :" + tot);

                                taxAmount = "0";
                                app.setProductTax(taxAmount);
                            }
                            producttax.add(app.getProductTax());
                            productid.add(app.getProductid());
                            producttotal.add(app.getProducttotal());
                            productprice.add(proprice);
                            // Discount is a fixed array indexed by list. Each added product takes
                            // the next slot, so list must stay below its length.
                            Discount[list] = discount;
                            list++;
                            // The flag is cleared before the lists are recalculated and set again
                            // afterwards. The product screen opened next can then hand back
                            // another product.
                            app.setLists(false);
                            app.setList(list);
                            calculate(arg0.getContext());

                            dialog.dismiss();

                            app.setLists(true);
                            // The product list is opened again so another item can be picked.
                            // NO_HISTORY stops that screen from staying on the back stack.
                            Intent productge = new Intent(PurchaseOrderEdit.this,
                                    Product_List_Scroll.class);
                            productge.putExtra("fromquote", "1");
                            productge.putExtra("currencylocal", app.getCurrency());
                            productge.putExtra("redirect", "no");
                            productge.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            startActivity(productge);
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                        }
                    }

                });

                // This button adds the product the same way as done, but it only closes the dialog
                // and stays on this screen, leaving getLists() false.
                saveandnew.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        Log.e("save and new", "ss");
                        double priceValue;
                        if (!edtaxamount.getText().toString().trim()
                                .equalsIgnoreCase("")) {
                            priceValue = Double.parseDouble(edtaxamount
                                    .getText().toString().replace(",", "."));
                        }
                        priceValue = editProductPrice.getText().toString().trim()
                                .replace(",", ".").equalsIgnoreCase("") ? 0.0 : Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                        if (priceValue > 0
                                && !editProductPrice.getText().toString().trim()
                                .replace(",", ".").equalsIgnoreCase("")) {
                            app.setCurrency(currencyvalue);
                            quantity = edquantity.getText().toString().trim();
                            taxAmount = edtaxamount.getText().toString().trim().replace(",", ".");
                            String proprice = editProductPrice.getText().toString().trim().replace(",", ".");
                            app.setProductprice(proprice);
                            Log.e("prodcut price is going here", "product price::: " + proprice);
                            if (quantity.trim().equalsIgnoreCase("")) {
                                quantity = "1";
                            }
                            productval = "xyz";
                            if (quantity.isEmpty()) {
                                quantity = "1";
                                app.setQuantity(quantity);
                            } else {
                                app.setQuantity(quantity);
                            }
                            productcode.add(app.getProductcode());
                            productname.add(app.getProductname());
                            productqty.add(app.getQuantity());

                            if (!taxAmount.equals("")) {
                                float tot = (Float.valueOf(proprice).floatValue() * Float
                                        .valueOf(quantity).floatValue())
                                        - Float.valueOf(taxAmount)
                                        .floatValue();
                                app.setProducttotal(String.valueOf(tot));
                                app.setProductTax(taxAmount);
                            } else {

                                float tot = Float.valueOf(proprice).floatValue() * Float
                                        .valueOf(app.getQuantity())
                                        .floatValue();
                                app.setProducttotal(String.valueOf(tot));

                                taxAmount = "0";
                                app.setProductTax(taxAmount);
                            }
                            productprice.add(proprice);
                            producttax.add(app.getProductTax());
                            productid.add(app.getProductid());
                            producttotal.add(app.getProducttotal());
                            Discount[list] = discount;
                            list++;
                            app.setLists(false);
                            app.setList(list);
                            calculate(arg0.getContext());

                            dialog.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                        }
                    }

                });

                // An expense item is added at its cost price with quantity 1 and tax 0. expense is
                // then cleared so the next restart does not add it again.
                if (expense.equals("Expense")) {
                    app.setProductTax("0");
                    expense = "";
                    productval = "xyz";
                    quantity = "1";
                    app.setQuantity(quantity);
                    productcode.add(app.getProductcode());
                    productname.add(app.getProductname());
                    productprice.add(app.getPoCosprice());
                    productqty.add(app.getQuantity());
                    producttax.add(app.getProductTax());

                    float tot = Float.valueOf(app.getPoCosprice()).floatValue() * Float
                            .valueOf(app.getQuantity())
                            .floatValue();
                    app.setProducttotal(String.valueOf(tot));
                    productid.add(app.getProductid());
                    producttotal.add(app.getProducttotal());
                    Discount[list] = discount;
                    list++;
                    app.setLists(false);
                    app.setList(list);
                    calculate(this);
                } else if (app.getProductcode().equals("Service")) {
                    service = "s";
                    productval = "xyz";

                    productcode.add(app.getProductcode());
                    productname.add(app.getProductname());
                    productprice.add(app.getPoCosprice());
                    productqty.add(app.getQuantity());
                    producttax.add(app.getProductTax());
                    servicetotalamount.add(app.getProducttotal());
                    productid.add(app.getProductid());
                    producttotal.add(app.getProducttotal());
                    Discount[list] = discount;
                    list++;
                    app.setLists(false);
                    app.setList(list);
                    calculate(this);
                } else if (app.getProductcode().equals("Time")) {
                    service = "s";
                    productval = "xyz";

                    productcode.add(app.getProductcode());
                    productname.add(app.getProductname());
                    productprice.add(app.getPoCosprice());
                    productqty.add(app.getQuantity());
                    producttax.add(app.getProductTax());
                    servicetotalamount.add(app.getProducttotal());
                    productid.add(app.getProductid());
                    producttotal.add(app.getProducttotal());
                    Discount[list] = discount;
                    list++;
                    app.setLists(false);
                    app.setList(list);
                    calculate(this);
                } else {
                    // Ordinary products wait for the user to confirm a quantity, price and tax in
                    // the dialog.
                    dialog.show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Rebuilds the product row arrays from the parallel lists, repopulates the list view and
     * recomputes the subtotal and grand total. Every list is read by the same index, so all of
     * them must hold the same number of entries, added together for each product.
     */
    public void calculate(Context context) {

        ProductCode = new String[productcode.size()];
        productcode.toArray(ProductCode);

        Productid = new String[productid.size()];
        productid.toArray(Productid);

        ProductName = new String[productname.size()];
        productname.toArray(ProductName);


        Quantity = new String[productqty.size()];
        productqty.toArray(Quantity);


        ProductTax = new String[producttax.size()];
        producttax.toArray(ProductTax);

        Productprice = new String[productprice.size()];
        productprice.toArray(Productprice);


        Producttotal = new String[producttotal.size()];
        producttotal.toArray(Producttotal);


        Producttotal = new String[producttotal.size()];
        producttotal.toArray(Producttotal);

        rowItems1 = new ArrayList<Po_product_model>();
        adapter1 = new poproductlistadapter(context,
                R.layout.po_product_row, rowItems1);
        Log.e("rowItems1 TO ADD IS", "rowItems1" + rowItems1);

        listView.setOnItemClickListener(this);
        adapter1.notifyDataSetChanged();

        // Total is the plain sum of every row total. Each entry must parse as a float, or valueOf
        // throws before the totals are written.
        float Total = 0;
        System.out.println("ProductCode.length :" + ProductCode.length);
        // Rows with a null code get no list row, but their total still counts toward Total.
        for (int i = 0; i < ProductCode.length; i++) {
            if (ProductCode[i] != null) {
                Po_product_model item = new Po_product_model(ProductCode[i], ""
                        + ProductName[i], Productprice[i], " x " + Quantity[i],
                        ProductTax[i], Producttotal[i], invformat, thoushand,
                        place);
                rowItems1.add(item);
                Log.e("ITEM TO ADD IS", "ITEM" + item);

            }


            System.out.println("Producttotal[i] :" + Producttotal[i]);

            // The multiplier is 1, so each row total is added unchanged.
            float uno = 1;
            float price = Float.valueOf(Producttotal[i]);
            Total = Total + (price * uno);
        }

        // The adapter is attached only after every row is added, so the list shows the complete
        // set in one pass.
        listView.setAdapter(adapter1);

        // With no sales tax entered, the grand total equals the subtotal.
        if (edsalestax.getText().toString().trim().isEmpty())
        {
            Grandtotal.setText(FormatList.numberformat(String
                    .valueOf((Total)), invformat, thoushand, place));
            grandtotal = Float.toString((Total));
        } else
        {
            float taxamountpurchase = 0;
            if (!edsalestax.getText().toString().trim().isEmpty())
            {
                // The sales tax field is a percentage of the subtotal, with a comma read as the
                // decimal point: "8,5" on a subtotal of 200 gives 17, so the grand total is 217.
                taxamountpurchase = Float.valueOf(edsalestax.getText().toString().trim().replace(",", ".")) * Total / 100;
            }
            float Totamount = taxamountpurchase + 0 + 0;
            Totamount = Totamount + Total;
            Grandtotal.setText(FormatList.numberformat(String.valueOf(Totamount), invformat, thoushand, place));
            grandtotal = Float.toString(Totamount);
        }

        subtotal.setText(FormatList.numberformat(String.valueOf(Total),
                invformat, thoushand, place));
        // The subtotal is stored three ways (Float, String and taxamt), and all three hold the
        // same untaxed Total.
        Subtotal = Total;
        stsubtotal = Float.toString(Total);
        taxamt = Total;

    }
}

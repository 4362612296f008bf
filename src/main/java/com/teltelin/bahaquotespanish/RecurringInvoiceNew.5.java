package com.teltelin.bahaquotespanish;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Recurring invoice screen. When the screen returns it restores the saved
 * customer and image state, adds products to the invoice lists from dialog
 * input, and recalculates the subtotal and grand total shown on the invoice.
 */
public class RecurringInvoiceNew extends AppCompatActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    int list = 0;
    EditText edsalestax, edsalestax2, edsalestax3;
    String quantity,
            productval, grandtotal, invformat, thoushand,
            taxAmount, companyname, billingadd, phone, email, service, expense,
            currencyvalue, place;
    ImageView iv;
    TextView comp;
    Bitmap[] bitmap = new Bitmap[10];

    EditText edquantity, edtaxamount;
    boolean flagProduct;
    EditText edshiptotal, eddiscounttotal, editProductPrice;

    LinearLayout mylinear1;
    TextInputLayout designTax;

    SingleShotImageView imageView[];
    String finalimg;
    String[] imgstr;
    List<invoice_product_model> rowItems1;
    invoiceproductlistviewadapter adapter1;
    Float Subtotal;
    invoice_product_model item1;
    public String[] ProductName, ProductCode, Productprice, ProductTax,
            Producttotal, Productid, Quantity, Discount;
    ListView listView;
    List<String> productcode, producttax, productname, productprice,
            producttotal, productqty, productid, servicetotalamount;

    String stsubtotal, inclusive, inclusive2, inclusive3, discount;
    TextView Grandtotal, subtotal;
    MyApp app;
    String firstFileName;

    @Override
    public void onRestart() {
        super.onRestart();

        // Any exception in this method is printed and the rest of the restore is skipped. The
        // screen keeps whatever state it had.
        try {
            String custext = app.getCustext();

            billingadd = app.getBillingadd();
            companyname = app.getCompanyname();
            phone = app.getPhone();
            email = app.getUsermail();
            billingadd = app.getBillingadd();

            // Missing contact fields become empty strings so the header text never shows "null".
            if (billingadd == null) {
                billingadd = "";
            }

            companyname = app.getCompanyname();
            if (companyname == null) {
                companyname = "";
            }

            phone = app.getPhone();
            if (phone == null) {
                phone = "";
            }

            email = app.getUsermail();
            if (email == null) {
                email = "";
            }

            Log.e("first FIle name is Going here", "file Name is::" + firstFileName);

            System.out.println(billingadd + companyname + phone + email);

            if (custext != "addnew") {
                System.out.println("vvvvvvvvvvvvvvvvvvvvvv" + custext);
                comp.setTextColor(Color.parseColor("#000000"));
                comp.setText(companyname + "\n" + billingadd + "\n" + phone
                        + "\n" + email);

                // Once a product exists, the shipping, discount and tax fields become editable.
                if (flagProduct == true) {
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

                iv.setVisibility(View.GONE);
                if (expense.equals("Expense")) {
                    app.setLists(true);
                }
                edshiptotal.setFocusableInTouchMode(true);
            }

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            bitmap = app.getBitmap();

            // Attached images are added to the layout only while the image flag is set. The flag
            // is then cleared so a later restart does not add the same views twice.
            if (app.getImage().equals(true) && app.getBitmap().length != 0) {

                for (int i = 0; i < app.getBitmap().length - 1; i++) {
                    imageView[i] = new SingleShotImageView(getBaseContext());
                    imageView[i].setLayoutParams(params);
                    imageView[i].setPadding(4, 4, 4, 4);
                    imageView[i].setImageBitmap(bitmap[i]);
                    mylinear1.addView(imageView[i]);
                }
                app.setImage(false);
            }

            imgstr = app.getStringimage();

            // Wrap the attached image strings into a JSON object
            JSONArray array = new JSONArray();

            if (imgstr != null) {
                for (int i = 0; i < app.getStringimage().length - 1; i++) {
                    if (imgstr[i] != null) {

                        // Each image entry carries a fixed name and an ID of "0" alongside its
                        // encoded stream.
                        JSONObject myObj = new JSONObject();
                        try {

                            myObj.put("ImageName", "abc");
                            myObj.put("ImageStream", imgstr[i]);
                            myObj.put("ImageID", "0");

                            array.put(myObj);

                            System.out.println(array);

                            System.out.println(myObj);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }

            // finalimg always has the form {"Images":[...]}, with an empty array when there are no
            // image strings.
            JSONObject objfinal = new JSONObject();
            try {
                objfinal.put("Images", array);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            finalimg = objfinal.toString();

            Log.e("app.getLists() ", "app.getLists() :" + app.getLists());

            // A set lists flag means a product was picked on the product list and now has to be
            // added to this invoice.
            if (app.getLists() == true) {
                list = app.getList();

                // flagProduct records that the invoice has at least one product, which later
                // restarts use to keep the total fields editable.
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

                final Dialog dialog = new Dialog(RecurringInvoiceNew.this);
                dialog.setContentView(R.layout.dialog_quantity_invoiceone);
                dialog.setTitle(R.string.PleaseEnterQuantity);

                designTax = (TextInputLayout) dialog.findViewById(R.id.design3);
                edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
                edtaxamount = (EditText) dialog.findViewById(R.id.Tax_productquote);
                editProductPrice = (EditText) dialog.findViewById(R.id.pricechange);
                // The quantity starts at 1 by default.
                edquantity.setText("1");

                Button btsave = (Button) dialog.findViewById(R.id.doneservedit);
                Button btsaveandnew = (Button) dialog
                        .findViewById(R.id.saveandnew);

                // The stored price uses "." as its decimal separator. It is shown with the
                // invoice's separator, invformat, and converted back when saved.
                editProductPrice.setText(app.getProductprice().replace(".", invformat));

                btsave.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Log.e("save", "ss");

                        double taxvalue = 0;
                        // Commas are replaced by dots so that a locale-style entry such as "12,5"
                        // parses as 12.5.
                        if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                            taxvalue = Double.parseDouble(edtaxamount.getText().toString().replace(",", "."));
                        }

                        double priceValue = 0;
                        if (!editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                            priceValue = Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                        }
                        // A blank, zero or negative price only shows a message. The dialog stays
                        // open and nothing is added.
                        if (!(priceValue > 0) || editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                        } else {
                            // A tax of exactly 100 is accepted, and anything above 100 is rejected
                            // with a message. A blank tax counts as 0 here.
                            if (taxvalue <= 100) {
                                app.setCurrency(currencyvalue);
                                quantity = edquantity.getText().toString().trim();

                                taxAmount = edtaxamount.getText().toString().trim().replace(",", ".");

                                String productpr = editProductPrice.getText().toString().trim().replace(",", ".");

                                app.setProductprice(productpr);

                                Log.e("set price is :", "price:::: " + productpr);
                                System.out.println(quantity);

                                // A blank quantity is treated as 1, so the Float.valueOf calls
                                // below receive a number.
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

                                // The product lists are parallel: calculate reads index i from
                                // each one together. Every branch that adds a product must add
                                // exactly one entry to each of productcode, productname,
                                // productqty, productprice, producttax, productid and
                                // producttotal.
                                productcode.add(app.getProductcode());
                                productname.add(app.getProductname());
                                productqty.add(app.getQuantity());

                                // With no tax entered, the line total is price times quantity and
                                // the stored tax becomes "0", so the tax list never holds an empty
                                // string.
                                if (!taxAmount.equals("")) {

                                    float TaxTotal, item;
                                    // The line tax is a percentage of price times quantity, added
                                    // on top of the line amount. For example, price 10, quantity 2
                                    // and tax 5 give a TaxTotal of 10 * 2 * 5 / 100 = 1 and a line
                                    // total of 20 + 1 = 21.
                                    TaxTotal = Float.valueOf(productpr) * Float.valueOf(quantity) * Float.valueOf(taxAmount) / 100;
                                    item = Float.valueOf(productpr) * Float.valueOf(app.getQuantity()) + TaxTotal;

                                    app.setProducttotal(String.valueOf(item));

                                    app.setProductTax(taxAmount);
                                } else {
                                    float item;
                                    item = Float.valueOf(productpr)	* Float.valueOf(app.getQuantity());
                                    app.setProducttotal(String.valueOf(item));
                                    System.out.println("item 12345 :" + item);
                                    taxAmount = "0";
                                    app.setProductTax(taxAmount);
                                }

                                producttax.add(app.getProductTax());
                                productid.add(app.getProductid());
                                producttotal.add(app.getProducttotal());
                                productprice.add(app.getProductprice());
                                // Discount is indexed by the same position counter that grows with
                                // the product lists, so it stays aligned with them.
                                Discount[list] = discount;

                                // list counts the products added so far and is stored in app so
                                // the count survives the next restart.
                                list++;

                                // getLists is cleared before calculate and set again only after
                                // the dialog closes. On return from the product list, the next
                                // onRestart therefore opens the quantity dialog for the newly
                                // picked product.
                                app.setLists(false);
                                app.setList(list);

                                calculate(v.getContext());
                                dialog.dismiss();

                                // Only "save" sets the flag again and opens the product list.
                                // "Save and new" leaves it false, so no product dialog follows on
                                // the next restart.
                                app.setLists(true);

                                Intent importlog = new Intent(RecurringInvoiceNew.this, Product_List_Scroll.class);
                                importlog.putExtra("fromquote", "1");
                                importlog.putExtra("currencylocal", app.getCurrency());
                                importlog.putExtra("redirect", "no");
                                // NO_HISTORY keeps the product list off the back stack. Returning
                                // lands on this screen, and onRestart runs again.
                                importlog.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                startActivity(importlog);

                            } else if (taxvalue > 100) {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                });

                btsaveandnew.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Log.e("save and new", "ss");

                        double taxvalue = 0;
                        if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                            taxvalue = Double.parseDouble(edtaxamount.getText().toString().replace(",", "."));
                        }

                        double priceValue = 0;
                        if (!editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                            priceValue = Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                        }
                        if (!(priceValue > 0) || editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                        } else {
                            if (taxvalue <= 100) {

                                app.setCurrency(currencyvalue);

                                quantity = edquantity.getText().toString().trim();

                                taxAmount = edtaxamount.getText().toString().trim().replace(",", ".");

                                String productpr = editProductPrice.getText().toString().trim().replace(",", ".");

                                app.setProductprice(productpr);

                                Log.e("prodcut price is going here", "product price::: " + productpr);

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

                                    float TaxTotal, item;
                                    TaxTotal = Float.valueOf(productpr)	* Float.valueOf(quantity) * Float.valueOf(taxAmount) / 100;
                                    item = Float.valueOf(productpr) * Float.valueOf(app.getQuantity()) + TaxTotal;

                                    app.setProducttotal(String.valueOf(item));

                                    app.setProductTax(taxAmount);
                                } else {
                                    float item;
                                    item = Float.valueOf(productpr) * Float.valueOf(app.getQuantity());
                                    app.setProducttotal(String.valueOf(item));

                                    taxAmount = "0";
                                    app.setProductTax(taxAmount);
                                }
                                productprice.add(app.getProductprice());
                                producttax.add(app.getProductTax());
                                productid.add(app.getProductid());
                                producttotal.add(app.getProducttotal());

                                Discount[list] = discount;

                                list++;

                                app.setLists(false);

                                app.setList(list);

                                calculate(v.getContext());
                                dialog.dismiss();


                            } else if (taxvalue > 100) {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                });

                // An expense is added directly without the dialog. The quantity is forced to 1 and
                // the tax to 0, so its total is just the price.
                if (expense.equals("Expense")) {
                    app.setProductTax("0");
                    // expense is cleared so the same expense is not added again on a later
                    // restart.
                    expense = "";
                    productval = "xyz";

                    quantity = "1";

                    app.setQuantity(quantity);

                    productcode.add(app.getProductcode());
                    productname.add(app.getProductname());
                    productprice.add(app.getProductprice());

                    productqty.add(app.getQuantity());

                    producttax.add(app.getProductTax());

                    float item;
                    item = Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity());
                    app.setProducttotal(String.valueOf(item));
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
                    productprice.add(app.getProductprice());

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
                    productprice.add(app.getProductprice());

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
                    // Only ordinary products ask for quantity, tax and price through the dialog.
                    dialog.show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the row arrays from the product lists, refills a new adapter and recomputes the
     * subtotal and grand total. The lists must be equal in length, or the indexed reads below go
     * out of range.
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

        // The adapter is rebuilt from scratch on each call, so rows always mirror the current
        // lists and no stale entries remain.
        rowItems1 = new ArrayList<invoice_product_model>();

        adapter1 = new invoiceproductlistviewadapter(context, R.layout.invoice_product_row, rowItems1);

        Log.e("rowItems1 TO ADD IS", "rowItems1" + rowItems1);

        listView.setOnItemClickListener(this);
        adapter1.notifyDataSetChanged();

        float TOTALVALUE = 0;

        System.out.println("ProductCode.length :" + ProductCode.length);

        for (int i = 0; i < ProductCode.length; i++) {
            if (ProductCode[i] != null) {

                // The quantity is shown with a " x " prefix, and amounts are formatted with the
                // invoice's decimal and thousands separators and decimal places.
                item1 = new invoice_product_model(ProductCode[i], "" + ProductName[i], Productprice[i], " x " + Quantity[i], ProductTax[i], Producttotal[i], invformat, thoushand, place, "");

                rowItems1.add(item1);
                Log.e("ITEM TO ADD IS", "ITEM" + item1);
            }

            System.out.println("Producttotal[i] :" + Producttotal[i]);

            // Every row's total is summed, including rows whose code is null and are therefore not
            // listed. The subtotal already includes each line's own tax.
            TOTALVALUE += Float.valueOf(Producttotal[i]) * 1;
        }

        // The adapter is attached after the loop, so the list shows all rows in one pass.
        listView.setAdapter(adapter1);

        // With all three sales tax fields blank, the grand total equals the subtotal.
        if (edsalestax.getText().toString().trim().isEmpty()
                && edsalestax2.getText().toString().trim().isEmpty()
                && edsalestax3.getText().toString().trim().isEmpty()) {

            Grandtotal.setText(FormatList.numberformat(
                    String.valueOf(TOTALVALUE), invformat, thoushand, place));
            grandtotal = Float.toString(TOTALVALUE);
        } else {
            // Only exclusive taxes are added on top of the subtotal
            float exclusivetax_nd_subtotal = 0.0f, GRANDTOTALVALUE = 0;
            // Only taxes flagged as not inclusive add to the grand total. Each one is a percentage
            // of the subtotal. For example, a subtotal of 200 with an exclusive 10 and an
            // inclusive 5 gives 200 + 20 = 220.
            if (inclusive.equals("false") && !edsalestax.getText().toString().trim().isEmpty()) {

                float firsttax = Float.valueOf(edsalestax.getText().toString().trim().replace(",", "."));
                exclusivetax_nd_subtotal = (firsttax * TOTALVALUE) / 100;
            }

            float secondtax = 0.0f;

            if (inclusive2.equals("false") && !edsalestax2.getText().toString().trim().isEmpty()) {
                float taxtotal2 = Float.valueOf(edsalestax2.getText().toString().trim().replace(",", "."));
                secondtax = (taxtotal2 * TOTALVALUE) / 100;
            }

            float thirdtax = 0.0f;
            if (inclusive3.equals("false") && !edsalestax3.getText().toString().trim().isEmpty()) {
                float taxtotal3 = Float.valueOf(edsalestax3.getText().toString().trim().replace(",", "."));
                thirdtax = (taxtotal3 * TOTALVALUE) / 100;
            }

            GRANDTOTALVALUE = exclusivetax_nd_subtotal + secondtax + thirdtax
                    + TOTALVALUE;

            // The shown grand total is formatted, while grandtotal keeps the raw float text for
            // later use.
            Grandtotal.setText(FormatList.numberformat(
                    String.valueOf(GRANDTOTALVALUE), invformat, thoushand,
                    place));
            grandtotal = Float.toString(GRANDTOTALVALUE);
        }

        // The subtotal is kept three ways: formatted for display, as a float, and as raw float
        // text.
        subtotal.setText(FormatList.numberformat(
                String.valueOf(TOTALVALUE), invformat, thoushand, place));
        Subtotal = TOTALVALUE;
        stsubtotal = Float.toString(TOTALVALUE);
    }

}

package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for editing an estimate. It mostly runs when the user returns from other screens, picking
 * up whatever they chose there from the shared MyApp state. Line items are kept as many parallel
 * string lists, one entry per line at the same index. Every add path appends exactly one value to
 * each list it uses so the indices stay in step.
 */
public class EstimateEditForm extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
    DataBaseHandler dataBaseHandler;
    ImageView iv;
    String proDisc;
    TextView comp;
    LinearLayout mylinear1;
    ImageView custimagecancel;
    TextView dueDate;
    String invformat;
    EditText edsalestax, edsalestax2, edsalestax3, eddiscounttotal, edshiptotal;
    Context context;
    MyApp app;
    boolean flagProduct;
    String companyname, adminState;
    String phone, email, billingadd;
    SingleShotImageView[] imageView;
    String finalimg;
    EditText edtaxamount, edquantity, editProductPrice;
    Bitmap[] bitmap = new Bitmap[10];
    String[] imgstr;
    String expense, service;
    int list = 0;
    public String[] Discount;
    String getcessrate;
    int limitpro, finalstock;
    String checkinventory, chkincluvice = "";
    String cb_check = "false";

    String firstFileName;
    String productval, discount, quantity;
    List<String> productcode, productid, productname, productqty, productdiscount, producttax, productprice, producttotal, producttaxname, producttype;
    List<String> servicetotalamount;
    List<String> isprodgst;
    List<String> prodgstTax;
    List<String> isprotaxable;
    ArrayList arrtaxName, arrtaxRate, arrtaxPrice, arrtaxRateID, arrtaxID;
    String taxAmount;
    String currencyvalue;
    List<String> prodcessrate, prodcessamount;
    List<String> productincl;
    boolean chkprogst;

    /**
     * Called each time the activity comes back to the front, for example after a customer, item or
     * image has been picked. All of the state it applies comes from MyApp, so the order of the
     * steps below matters: customer fields first, then images, then any pending line item.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        try {
            // When custext is "addnew", the customer block below is skipped and only the image and
            // line-item steps run.
            String custext = app.getCustext();
            billingadd = app.getBillingadd();
            companyname = app.getCompanyname();
            phone = app.getPhone();
            email = app.getUsermail();
            billingadd = app.getBillingadd();
            // Null customer fields become empty strings so that setText and the concatenation
            // below never show the text "null".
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
                comp.setText(companyname);
                // The customer term is a whole number of days. It is parsed with Integer.parseInt,
                // so a non-numeric term throws and ends the rest of this method through the outer
                // catch.
                if (!app.getCustomerTerm().isEmpty()) {
                    dueDate.setText(getResources().getString(R.string.duein) + " " + app.getCustomerTerm() + " " + getResources().getString(R.string.days));
                    updateDueDatefrimTerm(Integer.parseInt(app.getCustomerTerm()));
                }

                custimagecancel.setVisibility(View.VISIBLE);
                // The total, discount, shipping and tax fields only become editable once at least
                // one line item exists, which flagProduct records.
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
                iv.setVisibility(View.VISIBLE);
                // For an expense customer the list flag is set, so the pending-item block further
                // down also runs on this same restart.
                if (expense.equals("Expense")) {
                    app.setLists(true);
                }
                edshiptotal.setFocusableInTouchMode(true);
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // The image views are added only while app.getImage() is true. The flag is then
            // cleared so that a later restart does not add the same pictures to mylinear1 a second
            // time.
            bitmap = app.getBitmap();
            if (app.getImage().equals(true) && app.getBitmap().length != 0) {
                for (int j = 0; j < app.getBitmap().length - 1; j++) {
                    imageView[j] = new SingleShotImageView(getBaseContext());
                    imageView[j].setLayoutParams(params);
                    imageView[j].setPadding(4, 4, 4, 4);
                    imageView[j].setImageBitmap(bitmap[j]);
                    mylinear1.addView(imageView[j]);
                }
                app.setImage(false);
            }
            // Builds finalimg as {"Images":[{"ImageName":..,"ImageStream":..,"ImageID":"0"},
            // ...]}. Null slots in the image array are skipped. When there is no image array at
            // all, finalimg is still produced as {"Images":[]}.
            imgstr = app.getStringimage();
            org.json.JSONArray jsonArry = new JSONArray();
            if (imgstr != null) {
                for (int k = 0; k < app.getStringimage().length - 1; k++) {
                    if (imgstr[k] != null) {
                        JSONObject ImagesObj = new JSONObject();
                        String s = "abc";
                        try {
                            ImagesObj.put("ImageName", s);
                            ImagesObj.put("ImageStream", imgstr[k]);
                            // An ImageID of "0" marks each of these pictures as a newly attached
                            // image.
                            ImagesObj.put("ImageID", "0");
                            jsonArry.put(ImagesObj);
                            System.out.println(jsonArry);
                            System.out.println(ImagesObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            JSONObject parent1 = new JSONObject();
            try {
                parent1.put("Images", jsonArry);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            finalimg = parent1.toString();
            Log.e("app.getLists() ", "app.getLists() :" + app.getLists());
            // getLists() is true only when an item has just been chosen on another screen and has
            // not been added yet. Each add path sets it back to false, so returning to this screen
            // again does not add the item twice.
            if (app.getLists()) {
                // list is the number of line items already present. It is also the slot that the
                // next Discount entry is written to, so Discount must have room for one more than
                // the current count.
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
                // These stock and tax settings are read once for the chosen product, before the
                // dialog opens, and the save button reads them later.
                Cursor c4 = dataBaseHandler.getProductValue(app.getProductid());
                if (c4.getCount() != 0) {
                    String avstock = c4.getString(c4.getColumnIndex("Stock"));
                    // An empty Stock value counts as zero, so the item can pass the inventory
                    // check below only through the cb_check override.
                    if (avstock.isEmpty()) {
                        finalstock = 0;
                    } else {
                        finalstock = Integer.parseInt(avstock);
                    }
                    checkinventory = c4.getString(c4.getColumnIndex("Inventory"));
                    String chkinclu = c4.getString(c4.getColumnIndex("IsTaxInclusive"));
                    // A null or empty IsTaxInclusive value is treated as "false". This decides
                    // whether the line is flagged as tax-inclusive in productincl.
                    if (chkinclu != null) {
                        if (!chkinclu.isEmpty()) {
                            chkincluvice = chkinclu;
                        } else {
                            chkincluvice = "false";
                        }
                    } else {
                        chkincluvice = "false";
                    }

                    getcessrate = c4.getString(c4.getColumnIndex("CESSRate"));
                    // A null or empty CESSRate value becomes "0", so the later Float.valueOf on
                    // getcessrate gives a zero cess instead of throwing.
                    if (getcessrate != null) {
                        if (!getcessrate.isEmpty()) {
                            getcessrate = c4.getString(c4.getColumnIndex("CESSRate"));
                        } else {
                            getcessrate = "0";
                        }
                    } else {
                        getcessrate = "0";
                    }
                }
                final Dialog dialog = new Dialog(context,
                        R.style.full_screen_dialog);
                dialog.setContentView(R.layout.dialog_quantity_invoiceone);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
                dialog.setContentView(R.layout.dialog_quantity_invoiceone);
                dialog.setTitle(R.string.PleaseEnterQuantity);
                ImageView img = (ImageView) dialog.findViewById(R.id.close);
                img.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
                edtaxamount = (EditText) dialog.findViewById(R.id.Tax_productquote);
                editProductPrice = (EditText) dialog.findViewById(R.id.pricechange);
                // The quantity starts at 1. An empty quantity field is also treated as 1 in the
                // product paths.
                edquantity.setText("1");
                final Button btnsave = (Button) dialog.findViewById(R.id.doneservedit);
                final Button btnsaveandnew = (Button) dialog.findViewById(R.id.saveandnew);
                // The price is shown with the invoice's decimal separator (invformat). The product
                // paths turn "," back into "." before parsing.
                editProductPrice.setText(app.getProductprice().replace(".", invformat));
                // Adds the selected service, expense or product as a new line item
                btnsaveandnew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Services and expenses skip the stock and GST logic. Their line total is
                        // rate × quantity − discount; for example, a rate of 25, quantity 3 and
                        // discount 5 give 70. They are recorded with type "S" and zero GST and
                        // cess.
                        if (app.getProductcode().equals("Service")) {
                            String isAllotax = "";
                            if (app.getIsAllotax().equals("true")) {
                                isAllotax = app.getIsAllotax();
                                if (isAllotax == null) {
                                    isAllotax = "false";
                                }
                                if (isAllotax.equals("true")) {
                                    Cursor myCursor = dataBaseHandler.getProTaxMapping(app.getProductid());
                                    if (myCursor.getCount() != 0) {
                                        arrtaxName = new ArrayList();
                                        arrtaxRate = new ArrayList();
                                        arrtaxPrice = new ArrayList();
                                        arrtaxRateID = new ArrayList();
                                        arrtaxID = new ArrayList();
                                        for (int j = 0; j < myCursor.getCount(); j++) {

                                            String taxratids = myCursor.getString(myCursor.getColumnIndex("TaxRateId"));
                                            String taxnames = myCursor.getString(myCursor.getColumnIndex("TaxName"));
                                            String taxratenames = myCursor.getString(myCursor.getColumnIndex("TaxRate"));
                                            String taxID = myCursor.getString(myCursor.getColumnIndex("TaxId"));

                                            myCursor.moveToNext();
                                            arrtaxName.add(taxnames);
                                            arrtaxRate.add(taxratenames);
                                            arrtaxRateID.add(taxnames);
                                            arrtaxName.add(taxratids);
                                            arrtaxID.add(taxID);

                                        }
                                    }
                                }
                            }
                            if (app.getIsAllotax().equals("true")) {
                                isprotaxable.add("true");
                            } else {
                                isprotaxable.add("false");
                            }
                            String rate = editProductPrice.getText().toString().trim();
                            quantity = edquantity.getText().toString().trim();
                            proDisc = edtaxamount.getText().toString().trim();
                            // An empty discount counts as 0 so that the subtraction below can
                            // parse it.
                            if (proDisc.isEmpty()) {
                                proDisc = "0";
                            }
                            producttype.add("S");
                            float serviceTotal = Float.valueOf(rate) * Float.valueOf(quantity);
                            serviceTotal = serviceTotal - Float.valueOf(proDisc);
                            service = "s";
                            productval = "xyz";
                            app.setQuantity(quantity);
                            app.setProductprice(rate);
                            productdiscount.add(proDisc);
                            productcode.add(app.getProductcode());
                            productname.add(app.getProductname());
                            productprice.add(app.getProductprice());
                            productqty.add(app.getQuantity());
                            producttax.add(app.getProductTax());
                            producttaxname.add(app.getProTaxname());
                            // Only the service and expense paths, plus the Time path, append to
                            // servicetotalamount. Product lines do not.
                            servicetotalamount.add(app.getProducttotal());
                            productid.add(app.getProductid());
                            producttotal.add(String.valueOf(serviceTotal));
                            prodgstTax.add("0");
                            isprodgst.add("false");
                            productincl.add("false");
                            prodcessrate.add("0");
                            prodcessamount.add("0");
                            Discount[list] = discount;
                            list++;
                            app.setLists(false);
                            app.setList(list);
                            calculate(EstimateEditForm.this);
                            dialog.dismiss();
                        } else if (app.getProductcode().equals("Expense")) {
                            String isAllotax = "";
                            if (app.getIsAllotax().equals("true")) {
                                isAllotax = app.getIsAllotax();
                                if (isAllotax == null) {
                                    isAllotax = "false";
                                }
                                if (isAllotax.equals("true")) {
                                    Cursor myCursor = dataBaseHandler.getProTaxMapping(app.getProductid());
                                    if (myCursor.getCount() != 0) {
                                        arrtaxName = new ArrayList();
                                        arrtaxRate = new ArrayList();
                                        arrtaxPrice = new ArrayList();
                                        arrtaxRateID = new ArrayList();
                                        arrtaxID = new ArrayList();
                                        for (int j = 0; j < myCursor.getCount(); j++) {

                                            String taxratids = myCursor.getString(myCursor.getColumnIndex("TaxRateId"));
                                            String taxnames = myCursor.getString(myCursor.getColumnIndex("TaxName"));
                                            String taxratenames = myCursor.getString(myCursor.getColumnIndex("TaxRate"));
                                            String taxID = myCursor.getString(myCursor.getColumnIndex("TaxId"));

                                            myCursor.moveToNext();
                                            arrtaxName.add(taxnames);
                                            arrtaxRate.add(taxratenames);
                                            arrtaxRateID.add(taxnames);
                                            arrtaxName.add(taxratids);
                                            arrtaxID.add(taxID);

                                        }
                                    }
                                }
                            }
                            if (app.getIsAllotax().equals("true")) {
                                isprotaxable.add("true");
                            } else {
                                isprotaxable.add("false");
                            }
                            String rate = editProductPrice.getText().toString().trim();
                            quantity = edquantity.getText().toString().trim();
                            proDisc = edtaxamount.getText().toString().trim();
                            if (proDisc.isEmpty()) {
                                proDisc = "0";
                            }
                            producttype.add("S");
                            float serviceTotal = Float.valueOf(rate) * Float.valueOf(quantity);
                            serviceTotal = serviceTotal - Float.valueOf(proDisc);
                            service = "s";
                            productval = "xyz";
                            app.setQuantity(quantity);
                            app.setProductprice(rate);
                            productdiscount.add(proDisc);
                            productcode.add(app.getProductcode());
                            productname.add(app.getProductname());
                            productprice.add(app.getProductprice());
                            productqty.add(app.getQuantity());
                            producttax.add(app.getProductTax());
                            producttaxname.add(app.getProTaxname());
                            servicetotalamount.add(app.getProducttotal());
                            productid.add(app.getProductid());
                            producttotal.add(String.valueOf(serviceTotal));
                            prodgstTax.add("0");
                            isprodgst.add("false");
                            productincl.add("false");
                            prodcessrate.add("0");
                            prodcessamount.add("0");
                            Discount[list] = discount;
                            list++;
                            app.setLists(false);
                            app.setList(list);
                            calculate(EstimateEditForm.this);
                            dialog.dismiss();
                        } else if ((checkinventory.equals("true") && finalstock >= limitpro && limitpro < finalstock) || cb_check.equals("true")) {
                            Log.e("save and new", "ss");
                            double pricetax = 0;
                            if (app.getIsAllotax().equals("true")) {
                                isprotaxable.add("true");
                            } else {
                                isprotaxable.add("false");
                            }
                            // With tax enabled, the mapped tax rows are loaded. pricetax stays 0
                            // in this path either way, so the limit check below always passes
                            // here.
                            if (app.getIsAllotax().equals("true")) {
                                String isAllotax = "";
                                isAllotax = app.getIsAllotax();
                                if (isAllotax == null) {
                                    isAllotax = "false";
                                }
                                if (isAllotax.equals("true")) {
                                    Cursor myCursor = dataBaseHandler.getProTaxMapping(app.getProductid());
                                    if (myCursor.getCount() != 0) {
                                        arrtaxName = new ArrayList();
                                        arrtaxRate = new ArrayList();
                                        arrtaxPrice = new ArrayList();
                                        arrtaxRateID = new ArrayList();
                                        arrtaxID = new ArrayList();
                                        for (int j = 0; j < myCursor.getCount(); j++) {

                                            String taxratids = myCursor.getString(myCursor.getColumnIndex("TaxRateId"));
                                            String taxnames = myCursor.getString(myCursor.getColumnIndex("TaxName"));
                                            String taxratenames = myCursor.getString(myCursor.getColumnIndex("TaxRate"));
                                            String taxID = myCursor.getString(myCursor.getColumnIndex("TaxId"));

                                            myCursor.moveToNext();
                                            arrtaxName.add(taxnames);
                                            arrtaxRate.add(taxratenames);
                                            arrtaxRateID.add(taxratids);
                                            arrtaxName.add(taxnames);
                                            arrtaxID.add(taxID);

                                        }
                                    }
                                }
                            } else {
                                String pricetax1 = "0";
                                pricetax1 = pricetax1.toString().replace(",", ".");
                                pricetax = Double.parseDouble(pricetax1);
                            }
                            double price = 0;
                            if (editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                price = 0;
                            } else {
                                price = Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                            }
                            // A missing, zero or negative price is rejected with a toast, and the
                            // dialog stays open.
                            if ((price > 0) && !editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                // Tax percentages above 100 are rejected with a toast and nothing
                                // is appended.
                                if (pricetax <= 100) {
                                    app.setCurrency(currencyvalue);
                                    quantity = edquantity.getText().toString().trim();
                                    proDisc = edtaxamount.getText().toString().trim();

                                    if (proDisc.isEmpty()) {
                                        proDisc = "0";
                                    }
                                    if (app.getIsAllotax().equals("true")) {
                                        String str_TaxAmount = String.valueOf(pricetax);
                                        taxAmount = str_TaxAmount;
                                    } else {
                                        taxAmount = "0";
                                        taxAmount = taxAmount.trim();
                                        taxAmount = taxAmount.replace(",", ".");
                                    }

                                    String rate = editProductPrice.getText().toString().trim();
                                    rate = rate.replace(",", ".");
                                    app.setProductprice(rate);
                                    Log.e("prodcut price is going here", "product price::: " + rate);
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
                                    producttype.add("P");
                                    productname.add(app.getProductname());
                                    productqty.add(app.getQuantity());
                                    if (!taxAmount.equals("")) {
                                        // The tax is rate × quantity × tax percent / 100; for
                                        // example, 200 × 2 × 18 / 100 = 72. The cess uses the same
                                        // formula with getcessrate.
                                        float taxa = Float.valueOf(rate) * Float.valueOf(quantity) * Float.valueOf(taxAmount);
                                        taxa = taxa / 100;
                                        float cessrateamt = Float.valueOf(rate) * Float.valueOf(quantity) * Float.valueOf(getcessrate);
                                        float cessrateamount = cessrateamt / 100;
                                        float productAll = Float.valueOf(rate) * Float.valueOf(app.getQuantity());
                                        // In this stocked path the stored line total is rate ×
                                        // quantity − discount, and it does not include tax or
                                        // cess. For example, 200 × 2 − 10 = 390.
                                        float Finaltotalforsingle = (productAll) - Float.valueOf(proDisc);
                                        productdiscount.add(proDisc);
                                        if (app.getIsAllotax().equals("true")) {

                                            if (chkincluvice.equals("true")) {
                                                app.setProducttotal(String.valueOf(Finaltotalforsingle));
                                            } else {
                                                app.setProducttotal(String.valueOf(Finaltotalforsingle));
                                            }
                                        } else {
                                            app.setProducttotal(String.valueOf(Finaltotalforsingle));
                                        }
                                        // For a taxable item the stored tax is the computed
                                        // amount, and the cess rate and amount are recorded.
                                        // Otherwise the cess is recorded as zero and the tax stays
                                        // as the percentage string.
                                        if (app.getIsAllotax().equals("true")) {

                                            if (app.getIsAllotax().equals("true")) {

                                                String str_TaxAmount = String.valueOf(taxa);
                                                app.setProductTax(str_TaxAmount);
                                                prodcessrate.add(getcessrate);
                                                prodcessamount.add(String.valueOf(cessrateamount));
                                            } else {
                                                app.setProductTax(taxAmount);
                                                prodcessrate.add("0");
                                                prodcessamount.add("0");
                                            }

                                        } else {
                                            prodcessrate.add("0");
                                            prodcessamount.add("0");
                                            app.setProductTax(taxAmount);
                                        }


                                    } else {
                                        float productAll = Float.valueOf(rate) * Float.valueOf(app.getQuantity());
                                        app.setProducttotal(String.valueOf(productAll));
                                        taxAmount = "0";
                                        app.setProductTax(taxAmount);
                                        prodcessrate.add("0");
                                        prodcessamount.add("0");
                                    }
                                    productprice.add(app.getProductprice());
                                    producttax.add(app.getProductTax());
                                    // GST lines are labelled "GST(<rate>)" and keep the rate in
                                    // prodgstTax. Other lines keep their own tax name and have a
                                    // GST rate of 0.
                                    if (chkprogst) {
                                        if (app.getProIsGST().equals("true")) {
                                            producttaxname.add("GST(" + taxAmount + ")");
                                            prodgstTax.add(taxAmount);
                                            isprodgst.add(app.getProIsGST());
                                        } else {
                                            producttaxname.add(app.getProTaxname());
                                            prodgstTax.add("0");
                                            isprodgst.add("false");
                                        }

                                    } else {
                                        prodgstTax.add("0");
                                        isprodgst.add("false");
                                        producttaxname.add(app.getProTaxname());
                                    }

                                    if (chkincluvice.equals("true")) {
                                        productincl.add("true");
                                    } else {
                                        productincl.add("false");
                                    }


                                    productid.add(app.getProductid());
                                    producttotal.add(app.getProducttotal());
                                    Discount[list] = discount;
                                    list++;
                                    app.setLists(false);
                                    app.setList(list);
                                    calculate(view.getContext());
                                    dialog.dismiss();
                                } else if (pricetax > 100) {
                                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                }
                                // The stock override applies to one save only; it is reset
                                // afterwards, whether or not the item was added.
                                cb_check = "false";
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                            }

                        } else if (checkinventory.equals("false")) {
                            Log.e("save and new", "ss");
                            double price = 0;
                            double pricetax = 0;
                            // The GST rate depends on where the customer is. When the admin's
                            // state equals the customer's billing state, the intra-state rate is
                            // used; otherwise the inter-state rate is used. If either rate is
                            // missing or the customer is not found, the tax typed into the dialog
                            // is used instead.
                            if (chkprogst) {
                                if (!app.getProIntraGST().equals("") && !app.getProInterGST().equals("")) {
                                    Cursor c4 = dataBaseHandler.getCustomerValue(app.getCustomerID());
                                    if (c4.getCount() != 0) {
                                        String customer_state = c4.getString(c4.getColumnIndex("BillingState"));
                                        if (adminState.equals(customer_state)) {
                                            String pricetax1 = app.getProIntraGST();
                                            pricetax1 = pricetax1.toString().replace(",", ".");
                                            pricetax = Double.parseDouble(pricetax1);
                                        } else {
                                            String pricetax1 = app.getProInterGST();
                                            pricetax1 = pricetax1.toString().replace(",", ".");
                                            pricetax = Double.parseDouble(pricetax1);
                                        }
                                    } else {
                                        if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                            String pricetax1 = edtaxamount.getText().toString();
                                            pricetax1 = pricetax1.toString().replace(",", ".");
                                            pricetax = Double.parseDouble(pricetax1);
                                        } else {
                                            pricetax = 0;
                                        }
                                    }
                                } else {
                                    if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                        String pricetax1 = edtaxamount.getText().toString();
                                        pricetax1 = pricetax1.toString().replace(",", ".");
                                        pricetax = Double.parseDouble(pricetax1);
                                    } else {
                                        pricetax = 0;
                                    }

                                }
                            } else {
                                if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                    String pricetax1 = edtaxamount.getText().toString();
                                    pricetax1 = pricetax1.toString().replace(",", ".");
                                    pricetax = Double.parseDouble(pricetax1);
                                } else {
                                    pricetax = 0;
                                }

                            }

                            if (editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                price = 0;
                            } else {
                                price = Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                            }
                            if ((price > 0) && !editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                if (pricetax <= 100) {
                                    app.setCurrency(currencyvalue);
                                    quantity = edquantity.getText().toString().trim();
                                    if (chkprogst) {
                                        if (app.getProIsGST().equals("true")) {
                                            String str_TaxAmount = String.valueOf(pricetax);
                                            taxAmount = str_TaxAmount;
                                        } else {
                                            taxAmount = edtaxamount.getText().toString().trim();
                                            taxAmount = taxAmount.replace(",", ".");
                                        }
                                    } else {
                                        taxAmount = edtaxamount.getText().toString().trim();
                                        taxAmount = taxAmount.replace(",", ".");
                                    }

                                    String rate = editProductPrice.getText().toString().trim();
                                    rate = rate.replace(",", ".");
                                    app.setProductprice(rate);
                                    Log.e("prodcut price is going here", "product price::: " + rate);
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
                                        float taxa = Float.valueOf(rate) * Float.valueOf(quantity) * Float.valueOf(taxAmount);
                                        taxa = taxa / 100;
                                        float cessrateamt = Float.valueOf(rate) * Float.valueOf(quantity) * Float.valueOf(getcessrate);
                                        float cessrateamount = cessrateamt / 100;
                                        // Unlike the stocked path, this total includes tax and
                                        // cess and does not subtract any discount. For example,
                                        // 200 × 2 + 72 + 4 (a 1% cess) = 476.
                                        float productAll = Float.valueOf(rate) * Float.valueOf(app.getQuantity()) + taxa + cessrateamount;
                                        if (chkprogst) {

                                            if (chkincluvice.equals("true")) {
                                                app.setProducttotal(String.valueOf(productAll));
                                            } else {
                                                app.setProducttotal(String.valueOf(productAll));
                                            }
                                        } else {
                                            app.setProducttotal(String.valueOf(productAll));
                                        }
                                        if (chkprogst) {
                                            if (app.getProIsGST().equals("true")) {
                                                String str_TaxAmount = String.valueOf(taxa);
                                                app.setProductTax(str_TaxAmount);
                                                prodcessrate.add(getcessrate);
                                                prodcessamount.add(String.valueOf(cessrateamount));
                                            } else {
                                                prodcessrate.add("0");
                                                prodcessamount.add("0");
                                                app.setProductTax(taxAmount);
                                            }
                                        } else {
                                            prodcessrate.add("0");
                                            prodcessamount.add("0");
                                            app.setProductTax(taxAmount);
                                        }


                                    } else {
                                        // An empty tax field means no tax. The total is then just
                                        // rate × quantity, and the stored tax is "0".
                                        float productAll = Float.valueOf(rate) * Float.valueOf(app.getQuantity());
                                        app.setProducttotal(String.valueOf(productAll));
                                        taxAmount = "0";
                                        app.setProductTax(taxAmount);
                                        prodcessrate.add("0");
                                        prodcessamount.add("0");
                                    }
                                    productprice.add(app.getProductprice());
                                    producttax.add(app.getProductTax());
                                    if (chkprogst) {
                                        if (app.getProIsGST().equals("true")) {
                                            producttaxname.add("GST(" + taxAmount + ")");
                                            prodgstTax.add(taxAmount);
                                            isprodgst.add(app.getProIsGST());
                                        } else {
                                            producttaxname.add(app.getProTaxname());
                                            prodgstTax.add("0");
                                            isprodgst.add("false");
                                        }

                                    } else {
                                        prodgstTax.add("0");
                                        isprodgst.add("false");
                                        producttaxname.add(app.getProTaxname());
                                    }

                                    if (chkincluvice.equals("true")) {
                                        productincl.add("true");
                                    } else {
                                        productincl.add("false");
                                    }


                                    productid.add(app.getProductid());
                                    producttotal.add(app.getProducttotal());
                                    Discount[list] = discount;
                                    list++;
                                    app.setLists(false);
                                    app.setList(list);
                                    calculate(view.getContext());
                                    dialog.dismiss();
                                } else if (pricetax > 100) {
                                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            dialog.dismiss();
                            showmessage();
                            if (cb_check.equals("true")) {
                                Log.e("save and new", "ss");
                                double pricetax = 0;
                                // Here a typed tax takes precedence, and the GST rate for the
                                // customer's location is only the fallback when the tax field is
                                // empty.
                                if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                                    String pricetax1 = edtaxamount.getText().toString();
                                    pricetax1 = pricetax1.toString().replace(",", ".");
                                    pricetax = Double.parseDouble(pricetax1);
                                } else {
                                    if (chkprogst) {
                                        if (!app.getProIntraGST().equals("") && !app.getProInterGST().equals("")) {
                                            Cursor c4 = dataBaseHandler.getCustomerValue(app.getCustomerID());
                                            if (c4.getCount() != 0) {
                                                String customer_state = c4.getString(c4.getColumnIndex("BillingState"));
                                                if (adminState.equals(customer_state)) {
                                                    String pricetax1 = app.getProIntraGST();
                                                    pricetax1 = pricetax1.toString().replace(",", ".");
                                                    pricetax = Double.parseDouble(pricetax1);
                                                } else {
                                                    String pricetax1 = app.getProInterGST();
                                                    pricetax1 = pricetax1.toString().replace(",", ".");
                                                    pricetax = Double.parseDouble(pricetax1);
                                                }
                                            } else {
                                                pricetax = 0;
                                            }
                                        } else {
                                            pricetax = 0;
                                        }
                                    } else {
                                        pricetax = 0;
                                    }
                                }
                                double price = 0;
                                if (editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                    price = 0;
                                } else {
                                    price = Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                                }
                                if ((price > 0) && !editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                    if (pricetax <= 100) {
                                        app.setCurrency(currencyvalue);
                                        quantity = edquantity.getText().toString().trim();
                                        taxAmount = edtaxamount.getText().toString().trim();
                                        taxAmount = taxAmount.replace(",", ".");
                                        String rate = editProductPrice.getText().toString().trim();
                                        rate = rate.replace(",", ".");
                                        app.setProductprice(rate);
                                        Log.e("prodcut price is going here", "product price::: " + rate);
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
                                            float taxa = Float.valueOf(rate) * Float.valueOf(quantity) * Float.valueOf(taxAmount);
                                            taxa = taxa / 100;
                                            // This path adds tax but no cess to the total, and it
                                            // appends no cess entries.
                                            float productAll = Float.valueOf(rate) * Float.valueOf(app.getQuantity()) + (taxa);


                                            if (chkprogst) {
                                                if (chkincluvice.equals("true")) {
                                                    app.setProducttotal(String.valueOf(productAll));
                                                } else {
                                                    app.setProducttotal(String.valueOf(productAll));
                                                }
                                            } else {
                                                app.setProducttotal(String.valueOf(productAll));
                                            }

                                            if (chkprogst) {
                                                if (app.getProIsGST().equals("true")) {
                                                    String str_TaxAmount = String.valueOf(taxa);
                                                    app.setProductTax(str_TaxAmount);
                                                } else {

                                                    app.setProductTax(taxAmount);
                                                }

                                            } else {
                                                app.setProductTax(taxAmount);
                                            }

                                        } else {
                                            float productAll = Float.valueOf(rate) * Float.valueOf(app.getQuantity());
                                            app.setProducttotal(String.valueOf(productAll));
                                            taxAmount = "0";
                                            app.setProductTax(taxAmount);
                                        }
                                        productprice.add(app.getProductprice());
                                        producttax.add(app.getProductTax());
                                        if (chkprogst) {
                                            if (app.getProIsGST().equals("true")) {
                                                producttaxname.add("GST(" + taxAmount + ")");
                                                prodgstTax.add(taxAmount);
                                                isprodgst.add(app.getProIsGST());
                                            } else {
                                                producttaxname.add(app.getProTaxname());
                                                prodgstTax.add("0");
                                                isprodgst.add("false");
                                            }

                                        } else {
                                            prodgstTax.add("0");
                                            isprodgst.add("false");
                                            producttaxname.add(app.getProTaxname());
                                        }

                                        if (chkincluvice.equals("true")) {
                                            productincl.add("true");
                                        } else {
                                            productincl.add("false");
                                        }

                                        productid.add(app.getProductid());
                                        producttotal.add(app.getProducttotal());
                                        Discount[list] = discount;
                                        list++;
                                        app.setLists(false);
                                        app.setList(list);
                                        calculate(view.getContext());
                                        dialog.dismiss();
                                    } else if (pricetax > 100) {
                                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });

                // Time entries are added directly without asking for a quantity
                if (app.getProductcode().equals("Time")) {
                    service = "s";
                    productval = "xyz";
                    prodgstTax.add("0");
                    isprodgst.add("false");
                    productincl.add("false");
                    prodcessrate.add("0");
                    prodcessamount.add("0");
                    productcode.add(app.getProductcode());
                    productname.add(app.getProductname());
                    productprice.add(app.getProductprice());
                    productqty.add(app.getQuantity());
                    producttax.add(app.getProductTax());
                    producttaxname.add(app.getProTaxname());
                    servicetotalamount.add(app.getProducttotal());
                    productid.add(app.getProductid());
                    producttotal.add(app.getProducttotal());
                    // As in the other add paths, the discount is stored at index list before list
                    // is incremented, so the Discount slots line up with the item lists.
                    Discount[list] = discount;
                    list++;
                    app.setLists(false);
                    app.setList(list);
                    calculate(EstimateEditForm.this);
                } else {
                    dialog.show();
                }
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

}

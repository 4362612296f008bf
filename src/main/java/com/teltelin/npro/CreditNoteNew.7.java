package com.teltelin.npro;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.SingleShotImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Credit note entry screen. Each line item is stored as one entry in each of many parallel lists
 * (code, name, price, quantity, tax, discount, GST, cess, type, total). Every save path must
 * append exactly one entry to every list, so that index i refers to the same line in all of them.
 */
public class CreditNoteNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener,AdapterView.OnItemClickListener,LocationProvider.LocationCallback {


    EditText edquantity,edshiptotal,eddiscounttotal;
    EditText edsalestax,edsalestax2,edsalestax3,edtaxamount;
    EditText editProductPrice;

    ImageView custimagecancel;

    public String[] Discount;
    MyApp app;
    DataBaseHandler dataBaseHandler;
    int finalstock;
    String quantity,productval,checkinventory,discount,proDisc,taxAmount;
    ArrayList arrtaxName,arrtaxRate,arrtaxID,arrtaxPrice,arrtaxRateID;
    HashMap<String,String> hashMapTRate,hashMapTName;

    Context context;
    boolean flagProduct=false;
    LinearLayout mylinear1;
    ImageView iv;
    int list=0;
    Bitmap[]bitmap=new Bitmap[10];
    SingleShotImageView[] imageView;
    String thoushand,currencyvalue,invformat,place;
    String service,finalimg,expense,cusTermDays,getcessrate;
    List<String> servicetotalamount,productcode,productid,productname,
            productprice,productqty,producttaxname;
    String[] imgstr;
    List<String> productdiscount;
    List<String> producttax;
    List<String> productincl;
    List<String> producttotal;
    List<String> isprodgst;
    List<String> prodgstTax;
    List<String> isprotaxable;
    List<String> prodcessrate;
    List<String> prodcessamount;
    List<String> producttype;

    boolean chkprogst;

    String chkincluvice="";
    String billingadd;
    String companyname;
    String phone;
    String email;

    TextView comp,custMail;

    String firstFileName;

    @Override
    public void onRestart() {
        super.onRestart();
        // Everything in this method runs inside one try block. A failure such as a number that
        // does not parse only prints the stack trace, and the steps after it are skipped for this
        // restart.
        try {
            String custext = app.getCustext();
            billingadd = app.getBillingadd();
            companyname = app.getCompanyname();
            phone = app.getPhone();
            email = app.getUsermail();

            billingadd = app.getBillingadd();
            // Customer values from the app may be null. They are replaced with "" so that
            // isEmpty() and setText() calls below work on a string.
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
                comp.setTextColor(Color.parseColor("#000000"));
                // The email row is hidden when there is no email, rather than showing an empty
                // line.
                if (email.isEmpty()) {
                    custMail.setVisibility(View.GONE);
                } else {
                    custMail.setText(email);
                    custMail.setVisibility(View.VISIBLE);
                }

                String customerTerm = app.getCustomerTerm();
                if (customerTerm == null){
                    customerTerm = "";
                }
                // The due date is only updated when the customer has payment terms. The term must
                // parse as a whole number of days.
                if (!customerTerm.isEmpty()) {
                    cusTermDays = app.getCustomerTerm();
                    updateDueDatefrimTerm (Integer.parseInt(app.getCustomerTerm()));
                }
                custimagecancel.setVisibility(View.VISIBLE);

                // The total, discount and tax fields are only made editable once at least one item
                // exists on the note.
                if (flagProduct){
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
                // For an expense, the pending flag is set again, so the item-adding block below
                // runs for it.
                if (expense.equals("Expense")){
                    app.setLists(true);
                }
                edshiptotal.setFocusableInTouchMode(true);
            }


            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bitmap = app.getBitmap();

            // Attached images are added to the layout only once. The image flag is cleared
            // afterwards, so later restarts do not add them again.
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
            JSONObject yup;
            JSONArray accessarray = new JSONArray();
            if (imgstr != null) {
                // Every non-null encoded image becomes one entry of the form
                // {"ImageName","ImageStream","ImageID":"0"}. Null slots are skipped.
                for (int i = 0; i < app.getStringimage().length - 1; i++) {
                    if (imgstr[i]!=null) {
                        yup=new JSONObject();
                        try {
                            yup.put("ImageName", "abc");
                            yup.put("ImageStream", imgstr[i]);
                            yup.put("ImageID", "0");
                            accessarray.put(yup);
                            System.out.println(accessarray);
                            System.out.println(yup);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            JSONObject images=new JSONObject();
            try {
                images.put("Images", accessarray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The result has the shape {"Images":[...]} and is kept as a string. With no images it
            // is {"Images":[]}.
            finalimg = images.toString();

            {
                Log.e("app.getLists() ", "app.getLists() :" + app.getLists() );
                // The app's "lists" flag means a product was just picked on another screen and is
                // waiting to be added. The saves below reset it to false, so returning to this
                // screen again does not add the same item twice.
                if(app.getLists()) {
                    // Restore the running item count from the app, because the Discount slot and
                    // list positions are indexed by it. For example, with two lines already added,
                    // list is 2 and the next discount goes into Discount[2].
                    list=app.getList();
                    flagProduct=true;
                    // A product is being added, so the totals fields become editable here as well.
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
                    Cursor productValue = dataBaseHandler.getProductValue(app.getProductid());
                    if (productValue.getCount() != 0){
                        String stock = productValue.getString(productValue.getColumnIndex("Stock"));
                        // An empty Stock value is treated as zero stock, because Integer.parseInt
                        // would throw on an empty string.
                        if (stock.isEmpty()){
                            finalstock = 0;
                        }else {
                            finalstock = Integer.parseInt (stock);
                        }
                        checkinventory = productValue.getString(productValue.getColumnIndex("Inventory"));


                        String getTaxInc = productValue.getString(productValue.getColumnIndex("IsTaxInclusive"));

                        // A null or empty IsTaxInclusive counts as "false", so the later
                        // equals("true") checks always have a value to compare against.
                        if (getTaxInc != null) {
                            if (!getTaxInc.isEmpty()) {
                                chkincluvice = getTaxInc;
                            } else {
                                chkincluvice = "false";
                            }
                        } else {
                            chkincluvice = "false";
                        }

                        getcessrate = productValue.getString(productValue.getColumnIndex("CESSRate"));
                        // A missing or empty CESSRate becomes "0", because it is later passed to
                        // Float.valueOf and multiplied into the cess amount.
                        if(getcessrate!=null){
                            if(!getcessrate.isEmpty()){
                                getcessrate = productValue.getString(productValue.getColumnIndex("CESSRate"));

                            }else{
                                getcessrate = "0";
                            }
                        }else{
                            getcessrate = "0";
                        }

                    }

                    final Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
                    dialog.setContentView(R.layout.dialog_quantity_invoiceone);
                    // The layout is set to match the parent, so the quantity dialog fills the
                    // screen.
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
                    dialog.setContentView(R.layout.dialog_quantity_invoiceone);
                    dialog.setTitle(R.string.PleaseEnterQuantity);
                    ImageView cancel=(ImageView)dialog.findViewById(R.id.close);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
                    edtaxamount = (EditText) dialog.findViewById(R.id.Tax_productquote);
                    editProductPrice = (EditText) dialog.findViewById(R.id.pricechange);

                    // Quantity starts at 1 and the discount hint shows 0, so an untouched dialog
                    // saves one unit with no discount.
                    edquantity.setText("1");
                    edtaxamount.setHint("0");
                    Button done = (Button) dialog.findViewById(R.id.doneservedit);
                    Button saveandnew = (Button) dialog.findViewById(R.id.saveandnew);
                    {
                        try {
                            // The price is prefilled in the invoice number format. The save code
                            // turns the decimal mark back into "." before parsing. If formatting
                            // fails, the field is left as it was.
                            String str_tovalue_formatedamt = FormatList.numberformatforSave(String.valueOf(app.getProductprice()), invformat, thoushand, place);
                            editProductPrice.setText(str_tovalue_formatedamt.replace(".", invformat));
                        } catch (Exception ex) {
                        }

                    }
                    // Save And New
                    {
                        saveandnew.setOnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public void onClick(View view) {

                                                              // Service is checked in its own if, separate from
                                                              // the Expense and Product chain below, so at most
                                                              // one of the three branches runs for a given type.
                                                              if(app.getProType().equals("Service")) {
                                                                  if (app.getIsAllotax().equals("true")){
                                                                      app.getIsAllotax();
                                                                  }
                                                                  if (app.getIsAllotax().equals("true")){
                                                                      isprotaxable.add("true");
                                                                  }else {
                                                                      isprotaxable.add("false");
                                                                  }
                                                                  // Commas become dots so that Float.valueOf can read
                                                                  // prices typed with a comma as the decimal
                                                                  // separator. For example, "12,50" becomes 12.50.
                                                                  String proPrice = editProductPrice.getText().toString().trim().replace(",",".");
                                                                  quantity = edquantity.getText().toString().trim();
                                                                  // The field held in edtaxamount is used as the
                                                                  // line's flat discount amount, not as a tax. An
                                                                  // empty value counts as 0.
                                                                  proDisc = edtaxamount.getText().toString().trim();
                                                                  if (proDisc.isEmpty()) {
                                                                      proDisc = "0";
                                                                  }

                                                                  producttype.add("S");
                                                                  // A service line total is price times quantity minus
                                                                  // the discount. For example, price 20, quantity 2
                                                                  // and discount 4 give 36.
                                                                  float f2 = Float.valueOf(proPrice) * Float.valueOf(quantity);
                                                                  float finaltotalamount = f2- Float.valueOf(proDisc);
                                                                  service = "s";
                                                                  productval = "xyz";
                                                                  app.setQuantity(quantity);



                                                                  {
                                                                      app.setProductprice(proPrice);
                                                                      productdiscount.add(proDisc);
                                                                      productcode.add(app.getProductcode());
                                                                      productname.add(app.getProductname());
                                                                      productprice.add(app.getProductprice());
                                                                      productqty.add(app.getQuantity());
                                                                      producttax.add(app.getProductTax());
                                                                      producttaxname.add(app.getProTaxname());
                                                                      servicetotalamount.add(app.getProducttotal());
                                                                      productid.add(app.getProductid());
                                                                      producttotal.add(String.valueOf(finaltotalamount));

                                                                      // services carry no GST, no inclusive tax and no cess
                                                                      prodgstTax.add("0");
                                                                      isprodgst.add("false");
                                                                      productincl.add("false");
                                                                      prodcessrate.add("0");
                                                                      prodcessamount.add("0");

                                                                  }

                                                                  // Each save path ends the same way: store the
                                                                  // discount, advance the count, clear the pending
                                                                  // flag, publish the count, recalculate the totals,
                                                                  // then close the dialog.
                                                                  Discount[list] = discount;
                                                                  list++;
                                                                  app.setLists(false);
                                                                  app.setList(list);
                                                                  calculate(CreditNoteNew.this);
                                                                  dialog.dismiss();
                                                              }

                                                              // Expense lines read the product's tax mappings when
                                                              // all-tax is on. Each mapping row is walked in
                                                              // cursor order, and the rate and name are kept per
                                                              // product id in the hash maps.
                                                              if (app.getProType().equals("Expense")) {
                                                                  if (app.getIsAllotax().equals("true")){
                                                                      String str_alltaxselect = app.getIsAllotax();
                                                                      if (str_alltaxselect == null){
                                                                          str_alltaxselect = "false";
                                                                      }
                                                                      if (str_alltaxselect.equals("true")) {
                                                                          Cursor productTaxmapping = dataBaseHandler.getProTaxMapping(app.getProductid());
                                                                          if (productTaxmapping.getCount() != 0) {
                                                                              arrtaxName = new ArrayList<String>();
                                                                              arrtaxRate = new ArrayList<String>();
                                                                              arrtaxPrice = new ArrayList<String>();
                                                                              arrtaxRateID = new ArrayList<String>();
                                                                              arrtaxID = new ArrayList<String>();

                                                                              for (int i = 0; i < productTaxmapping.getCount(); i++) {
                                                                                  String taxRateID = productTaxmapping.getString(productTaxmapping.getColumnIndex("TaxRateId"));
                                                                                  String taxName = productTaxmapping.getString(productTaxmapping.getColumnIndex("TaxName"));
                                                                                  String taxRate = productTaxmapping.getString(productTaxmapping.getColumnIndex("TaxRate"));
                                                                                  String TaxID = productTaxmapping.getString(productTaxmapping.getColumnIndex("TaxId"));

                                                                                  arrtaxName.add(taxName);
                                                                                  arrtaxRate.add(taxRate);
                                                                                  arrtaxRateID.add(taxName);
                                                                                  arrtaxName.add(taxRateID);
                                                                                  arrtaxID.add(TaxID);
                                                                                  // The maps are keyed by product id, so with several
                                                                                  // mapping rows only the last row's rate and name
                                                                                  // remain for that id.
                                                                                  hashMapTRate.put(app.getProductid(), taxRate);
                                                                                  hashMapTName.put(app.getProductid(), taxName);
                                                                                  // Advance the cursor so the next iteration reads the
                                                                                  // next mapping row.
                                                                                  productTaxmapping.moveToNext();
                                                                              }
                                                                          }

                                                                      }

                                                                  }

                                                                  if (app.getIsAllotax().equals("true")){
                                                                      isprotaxable.add("true");
                                                                  }else {
                                                                      isprotaxable.add("false");
                                                                  }

                                                                  String proPrice = editProductPrice.getText().toString().trim().replace(",",".");
                                                                  quantity = edquantity.getText().toString().trim();
                                                                  proDisc = edtaxamount.getText().toString().trim();
                                                                  if (proDisc.isEmpty()) {
                                                                      proDisc = "0";
                                                                  }

                                                                  producttype.add("E");
                                                                  float f2 = Float.valueOf(proPrice) * Float.valueOf(quantity);
                                                                  float finaltotalamount = f2- Float.valueOf(proDisc);
                                                                  service = "s";
                                                                  productval = "xyz";
                                                                  app.setQuantity(quantity);



                                                                  {
                                                                      app.setProductprice(proPrice);
                                                                      productdiscount.add(proDisc);
                                                                      productcode.add(app.getProductcode());
                                                                      productname.add(app.getProductname());
                                                                      productprice.add(app.getProductprice());
                                                                      productqty.add(app.getQuantity());
                                                                      producttax.add(app.getProductTax());
                                                                      producttaxname.add(app.getProTaxname());
                                                                      servicetotalamount.add(app.getProducttotal());
                                                                      productid.add(app.getProductid());
                                                                      producttotal.add(String.valueOf(finaltotalamount));

                                                                      // expenses carry no GST, no inclusive tax and no cess
                                                                      prodgstTax.add("0");
                                                                      isprodgst.add("false");
                                                                      productincl.add("false");
                                                                      prodcessrate.add("0");
                                                                      prodcessamount.add("0");

                                                                  }

                                                                  Discount[list] = discount;
                                                                  list++;
                                                                  app.setLists(false);
                                                                  app.setList(list);
                                                                  calculate(CreditNoteNew.this);
                                                                  dialog.dismiss();
                                                              } else if (app.getProType().equals("Product")) {
                                                                  Log.e("save and new","ss");
                                                                  if (app.getIsAllotax().equals("true")){
                                                                      isprotaxable.add("true");
                                                                  }else {
                                                                      isprotaxable.add("false");
                                                                  }
                                                                  double finalproTax = 0.0;

                                                                  if (app.getIsAllotax().equals("true")){
                                                                      app.getIsAllotax();
                                                                  }else {
                                                                      finalproTax = Double.parseDouble("0".toString().replace(",","."));
                                                                  }
                                                                  String str_tovalue = editProductPrice.getText().toString().trim().replace(",",".");
                                                                  // An empty price field leaves the value at 0, and
                                                                  // that zero then triggers the price warning below.
                                                                  double orginalvale = 0.0f;
                                                                  if (!str_tovalue.equalsIgnoreCase("")) {
                                                                      orginalvale = Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                                                                  }

                                                                  // A product is only added when the parsed price is
                                                                  // above zero. Otherwise a toast is shown, nothing is
                                                                  // appended to any list, and the dialog stays open.
                                                                  if (orginalvale > 0.0 && !editProductPrice.getText().toString().trim().replace(",",".").equalsIgnoreCase("")) {
                                                                      app.setCurrency(currencyvalue);
                                                                      quantity = edquantity.getText().toString().trim();
                                                                      proDisc = edtaxamount.getText().toString().trim();
                                                                      if (proDisc.isEmpty()) {
                                                                          proDisc = "0";
                                                                      }


                                                                      if (app.getIsAllotax().equals("true")) {
                                                                          taxAmount = String.valueOf(finalproTax);
                                                                      } else {
                                                                          taxAmount = "0".toString().trim().replace(",", ".");
                                                                      }

                                                                      str_tovalue = editProductPrice.getText().toString().trim().replace(",",".");
                                                                      app.setProductprice(str_tovalue);
                                                                      Log.e("prodcut price is going here", "product price::: " + str_tovalue);

                                                                      // An empty quantity defaults to 1, so
                                                                      // Float.valueOf(quantity) further down always gets a
                                                                      // number.
                                                                      if (quantity.trim().equalsIgnoreCase("")){
                                                                          quantity = "1";
                                                                      }


                                                                      productval = "xyz";
                                                                      if (quantity.isEmpty()) {
                                                                          quantity = "1";
                                                                          app.setQuantity(quantity);
                                                                      } else {
                                                                          app.setQuantity(quantity);
                                                                      }
                                                                      {
                                                                          productcode.add(app.getProductcode());
                                                                          producttype.add("P");
                                                                          productname.add(app.getProductname());
                                                                          productqty.add(app.getQuantity());



                                                                          if (!taxAmount.equals("")) {
                                                                              // Tax uses the same base of price times quantity. At
                                                                              // a rate of 18, a price of 10 and a quantity of 3
                                                                              // give 5.4. Here taxAmount comes from finalproTax,
                                                                              // which stays 0.0 on every path shown.
                                                                              float taxt = Float.valueOf(str_tovalue ) *
                                                                                      Float.valueOf(quantity) *
                                                                                      Float.valueOf(taxAmount)/100;

                                                                              float cessvalue = Float.valueOf(str_tovalue ) *
                                                                                      Float.valueOf(quantity) *
                                                                                      Float.valueOf(getcessrate)/100;


                                                                              // The line total is price times quantity minus the
                                                                              // flat discount. For example, 10 * 3 - 5 = 25. Tax
                                                                              // and cess are not added into the total.
                                                                              float finaltotalamount = Float.valueOf(str_tovalue ) * Float.valueOf(app.getQuantity()) - Float.valueOf(proDisc);

                                                                              productdiscount.add(proDisc);

                                                                              if (app.getIsAllotax().equals("true")){
                                                                                  if (chkincluvice.equals("true")) {
                                                                                      app.setProducttotal(String.valueOf(finaltotalamount));

                                                                                  } else {
                                                                                      app.setProducttotal(String.valueOf(finaltotalamount));
                                                                                  }
                                                                              }else {
                                                                                  app.setProducttotal(String.valueOf(finaltotalamount));
                                                                              }

                                                                              if (app.getIsAllotax().equals("true")) {
                                                                                  if (app.getIsAllotax().equals("true") ){
                                                                                      String finaltax = String.valueOf(taxt);

                                                                                      app.setProductTax(finaltax);
                                                                                      // cess rate
                                                                                      prodcessrate.add(getcessrate);
                                                                                      // cess amount
                                                                                      prodcessamount.add(String.valueOf(cessvalue));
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
                                                                              // no tax: total is price times quantity
                                                                              float finaltotalamount = Float.valueOf(str_tovalue ) * Float.valueOf(app.getQuantity());

                                                                              app.setProducttotal(String.valueOf(finaltotalamount));
                                                                              taxAmount = "0" ;
                                                                              app.setProductTax(taxAmount);
                                                                              prodcessrate.add("0");
                                                                              prodcessamount.add("0");
                                                                          }

                                                                          productprice.add(app.getProductprice());
                                                                          producttax.add(app.getProductTax());
                                                                          // With GST on and the product marked GST, the tax
                                                                          // name is shown as "GST(rate)", for example
                                                                          // "GST(0.0)". Otherwise the product's own tax name
                                                                          // is used and the GST columns get "0" and "false".
                                                                          if (chkprogst == true) {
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
                                                                          // This records whether the product price already
                                                                          // includes tax, as read from the product row when it
                                                                          // was picked.
                                                                          if (chkincluvice.equals("true")) {
                                                                              productincl.add("true");
                                                                          } else {
                                                                              productincl.add("false");
                                                                          }

                                                                          productid.add(app.getProductid());

                                                                          // Every product path sets the app's product total
                                                                          // before this line, so the list receives this line's
                                                                          // total and not an earlier item's.
                                                                          producttotal.add(app.getProducttotal());
                                                                          Discount[list] = discount;
                                                                          list++;
                                                                          app.setLists(false);
                                                                          app.setList(list);
                                                                          calculate(view.getContext());
                                                                          dialog.dismiss();
                                                                      }
                                                                  } else {
                                                                      Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                                                                  }

                                                              }

                                                          }

                                                      }
                        );

                    }

                    // Items whose code is "Time" are added straight away from the values already
                    // held by the app, without showing the quantity dialog. They get the same zero
                    // GST, inclusive and cess entries as services, which keeps the parallel lists
                    // aligned.
                    if(app.getProductcode().equals("Time")){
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
                        // Store the discount at the current position and then advance it. The
                        // increment must come after the store, so that the next item uses the next
                        // slot.
                        Discount[list] = discount;
                        list++;
                        // Clear the pending flag before calculate() runs, so the item is consumed
                        // exactly once.
                        app.setLists(false);
                        app.setList(list);
                        calculate(this);
                    }else {dialog.show();}
                }}
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}

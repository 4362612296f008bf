package com.teltelin.npro;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import java.util.ArrayList;
import java.util.List;

public class CreditNoteDetail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    DataBaseHandler dataBaseHandler;
    Context context = this;
    int size;
    String service = "s", phone, billingadd, companyname, invformat, thoushand, place, email;
    String cusid, getcessrate = "";
    float quan;
    int list;
    TextView tvcmail, tvcmail_new;
    EditText edquantity, edtax, productPriceToChange;
    String  quantity, proDisc, productPriceToShow, taxAmount;
    MyApp app;
    List<String> servicetotalamount = new ArrayList<>();
    List<String> Productdiscount = new ArrayList<>();
    List<String> Productcode = new ArrayList<>();
    List<String> Productcessrate = new ArrayList<>();
    List<String> Productcessamt = new ArrayList<>();
    List<String> PnEId = new ArrayList<>();
    List<String>  Productid = new ArrayList<>();
    List<String>  Productname = new ArrayList<>();
    List<String> Productnote = new ArrayList<>();
    List<String>  Productqty = new ArrayList<>();
    List<String> Producttax = new ArrayList<>();
    List<String> ProducttaxName = new ArrayList<>();
    List<String> Productprice = new ArrayList<>();
    List<String> QuoteProductid = new ArrayList<>();
    List<String> Productgrandtotal;
    List<String> ProductIsgst = new ArrayList<>();
    List<String> ProdGstTax = new ArrayList<>();
    List<String> IsProIncl = new ArrayList<>();
    List<String> producttype = new ArrayList<>();
    List<String> isprotaxable = new ArrayList<>();


    @Override
    public void onRestart() {
        super.onRestart();
        try {
            String custext = app.getCustext();
            System.out.println("customer :" + custext);
            if (custext != null) {
                // The customer ID "800000" is skipped, and the header is not refreshed for it.
                // getCustomerID() is compared before the null check, so a null ID throws here and
                // is caught below.
                if (!app.getCustomerID().equals("800000")) {
                    System.out.println("app.getCustomerID() :" + app.getCustomerID());
                    if (app.getCustomerID() != null) {
                        cusid = app.getCustomerID();
                    }
                    Log.e("Customer id is", "cust id" + cusid);
                    Cursor cur1 = dataBaseHandler.getCustomerValue(cusid);
                    // An empty cursor leaves the previous customer's name, email and phone in
                    // place. Reading columns assumes getCustomerValue has already moved the cursor
                    // to the first row.
                    if (cur1.getCount() != 0) {
                        companyname = cur1.getString(cur1.getColumnIndex("CompanyName"));
                        email = cur1.getString(cur1.getColumnIndex("CEmail"));
                        phone = cur1.getString(cur1.getColumnIndex("CMobile"));
                        billingadd = cur1.getString(cur1.getColumnIndex("BillingAddress")) + " " + cur1.getString(cur1.getColumnIndex("BillingCity")) + " " + cur1.getString(cur1.getColumnIndex("BillingState")) + " " + cur1.getString(cur1.getColumnIndex("BillingZipCode")) + " " + cur1.getString(cur1.getColumnIndex("BillingCountry"));
                    }
                    Log.e("@@@@", billingadd + companyname + phone + email);
                    Log.e("", "vvvvvvvvvvvvvvvvvvvvvv" + custext);
                    tvcmail.setTextColor(Color.parseColor("#000000"));
                    tvcmail.setText(companyname);
                    // A null email is treated as empty, which hides the email line instead of
                    // showing "null".
                    if (email == null) {
                        email = "";
                    }
                    if (!email.isEmpty()) {
                        tvcmail_new.setText(email);
                        tvcmail_new.setVisibility(View.VISIBLE);
                    } else {
                        tvcmail_new.setVisibility(View.GONE);
                    }
                }
            }
            // The quantity dialog opens only once per flag, because the flag is cleared straight
            // away. The list counter is copied from app so that new lines continue its numbering.
            if (app.getLists()) {
                app.setLists(false);
                list = app.getList();
                final Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
                dialog.setContentView(R.layout.dialog_quantity_invoiceone);
                dialog.setTitle("Please Enter Quantity");
                // set the custom dialog components - text, image and button
                ImageView imgClose = (ImageView) dialog.findViewById(R.id.close);
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
                edtax = (EditText) dialog.findViewById(R.id.Tax_productquote);
                edtax.setVisibility(View.VISIBLE);

                // The quantity defaults to 1. The second field starts empty with a hint of 0, and
                // an empty value is treated as zero discount.
                edquantity.setText("1");
                edtax.setHint("0");

                productPriceToChange = (EditText) dialog.findViewById(R.id.pricechange);
                // The CESS rate defaults to "0" when it is null or empty, so the later
                // Float.valueOf(getcessrate) does not fail. If the product row is missing, the
                // value from the previous dialog is kept, or "" on first use.
                Cursor c3 = dataBaseHandler.getProductValue(app.getProductid());
                if (c3.getCount() != 0) {
                    getcessrate = c3.getString(c3.getColumnIndex("CESSRate"));
                    if (getcessrate != null) {
                        if (getcessrate.isEmpty()) {
                            getcessrate = "0";
                        } else {
                            getcessrate = c3.getString(c3.getColumnIndex("CESSRate"));
                        }
                    } else {
                        getcessrate = "0";
                    }
                }
                // app.getProductprice() is formatted using the invoice separator, the thousands
                // setting and the decimal places loaded for this activity.
                String numberformat= FormatList.numberformatforSave(String.valueOf(app.getProductprice()),invformat,thoushand,place);

                // The formatted number uses a dot as its decimal separator. That dot is swapped
                // for the configured separator so the field matches the invoice format.
                productPriceToChange.setText(numberformat.replace(".",invformat));
                Button amt = (Button) dialog.findViewById(R.id.saveandnew);
                Button btncancel = (Button) dialog.findViewById(R.id.doneservedit);

                // adds the entered item to the lists and closes the dialog
                amt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Service and Expense branches differ only in the type marker, "S" or
                        // "E". Their tax, GST and CESS values are always "0" and their inclusive
                        // flag is "false". Their totals go into both servicetotalamount and
                        // Productgrandtotal.
                        if (app.getProType().equals("Service")) {
                            if (app.getIsAllotax().equals("true")) {
                                app.getIsAllotax();
                            }
                            if (app.getIsAllotax().equals("true")) {
                                isprotaxable.add("true");
                            } else {
                                isprotaxable.add("false");
                            }
                            // The price shown in the dialog uses invformat as its decimal
                            // separator. Replacing commas with dots turns it back into a form
                            // Float can parse. For example, "12,50" becomes "12.50".
                            String productPriceToShow = productPriceToChange.getText().toString().trim().replace(",", ".");

                            quantity = edquantity.getText().toString().trim();
                            if (quantity.isEmpty()) {
                                quantity = "1";
                            }
                            proDisc = edtax.getText().toString().trim();
                            if (proDisc.isEmpty()) {
                                proDisc = "0";
                            }
                            // Float.valueOf throws NumberFormatException on text such as "abc" or
                            // a lone separator. That exception escapes this click handler, because
                            // the surrounding try only covers the code that builds the dialog.
                            // Commas are turned into dots so that a decimal comma parses.
                            float total = (Float.valueOf(productPriceToShow) * Float
                                    .valueOf(quantity)) - Float.valueOf(proDisc);
                            service = "s";
                            producttype.add("S");
                            Productdiscount.add(proDisc);
                            Productcode.add(app.getProductcode());
                            PnEId.add(app.getPneid());
                            Productname.add(app.getProductname());
                            Productnote.add(app.getProductnote());
                            ProducttaxName.add(app.getProTaxname());
                            Productprice.add(app.getProductprice());
                            Productid.add(app.getProductid());
                            Productqty.add(quantity);
                            Producttax.add("0");
                            QuoteProductid.add(app.getQuoteproductid());
                            ProdGstTax.add("0");
                            ProductIsgst.add("false");
                            IsProIncl.add("false");
                            Productcessrate.add("0");
                            Productcessamt.add("0");

                            size = Productqty.size();
                            servicetotalamount.add(String.valueOf(total));
                            // Productgrandtotal is never initialised in this class, so this add
                            // relies on it having been assigned before the dialog is used.
                            Productgrandtotal.add(String.valueOf(total));
                            // The counter is written back to app so the count stays the same after
                            // the activity restarts.
                            int newList = list + 1;
                            list = newList;
                            app.setList(list);
                            dialog.dismiss();
                            // onResume is called directly so the screen refreshes with the newly
                            // appended line.
                            onResume();
                        }
                        if (app.getProType().equals("Expense")) {
                            if (app.getIsAllotax().equals("true")) {
                                app.getIsAllotax();
                            }
                            if (app.getIsAllotax().equals("true")) {
                                isprotaxable.add("true");
                            } else {
                                isprotaxable.add("false");
                            }
                            String productPriceToShow = productPriceToChange.getText().toString().trim().replace(",", ".");

                            quantity = edquantity.getText().toString().trim();
                            if (quantity.isEmpty()) {
                                quantity = "1";
                            }

                            proDisc = edtax.getText().toString().trim();
                            if (proDisc.isEmpty()) {
                                proDisc = "0";
                            }
                            float total = (Float.valueOf(productPriceToShow) * Float
                                    .valueOf(quantity)) - Float.valueOf(proDisc);
                            service = "s";
                            producttype.add("E");
                            Productdiscount.add(proDisc);
                            Productcode.add(app.getProductcode());
                            PnEId.add(app.getPneid());
                            Productname.add(app.getProductname());
                            Productnote.add(app.getProductnote());
                            ProducttaxName.add(app.getProTaxname());
                            Productprice.add(app.getProductprice());
                            Productid.add(app.getProductid());
                            Productqty.add(quantity);
                            Producttax.add("0");
                            QuoteProductid.add(app.getQuoteproductid());
                            ProdGstTax.add("0");
                            ProductIsgst.add("false");
                            IsProIncl.add("false");
                            Productcessrate.add("0");
                            Productcessamt.add("0");

                            size = Productqty.size();
                            servicetotalamount.add(String.valueOf(total));
                            Productgrandtotal.add(String.valueOf(total));
                            int newList = list + 1;
                            list = newList;
                            app.setList(list);
                            dialog.dismiss();
                            onResume();
                        }
                        if (app.getProType().equals("Product")) {
                            productPriceToShow = productPriceToChange.getEditableText().toString().replace(",", ".");
                            app.setProductprice(productPriceToShow);
                            quantity = edquantity.getText().toString().trim();
                            // isprotaxable is added before the price is validated. If the price is
                            // then rejected, this list gains one more entry than the other lists.
                            if (app.getIsAllotax().equals("true")) {
                                isprotaxable.add("true");
                            } else {
                                isprotaxable.add("false");
                            }
                            if (app.getIsAllotax().equals("true")) {
                                app.getIsAllotax();
                            }
                            float taxvalue = 0;
                            if (!edtax.getText().toString().trim().equalsIgnoreCase("")) {
                                String textstringuom = edtax.getText().toString().trim();
                                String new_uom = textstringuom.replace(",", ".");
                                taxvalue = Float.parseFloat(new_uom);
                            } else {
                                String tax = "0";
                                String new_tax = tax.replace(",", ".");
                                taxvalue = Float.parseFloat(new_tax);
                            }

                            taxAmount = String.valueOf(taxvalue);
                            if (taxAmount.equals("")) {
                                System.out.println("taxAmount empty");
                                taxAmount = "0";
                                app.setProductTax(taxAmount);
                            } else {
                                System.out.println("taxAmount not empty");
                                app.setProductTax(taxAmount);
                            }
                            // An empty quantity becomes 1 both here and in app, so the stored line
                            // quantity and the total use the same value.
                            if (quantity.isEmpty()) {
                                quan = 1;
                                quantity = String.valueOf(1);
                                app.setQuantity(quantity);
                            } else {
                                quan = Float.valueOf(quantity);
                                app.setQuantity(quantity);
                            }

                            float productPrice = 0;
                            if (!productPriceToChange.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                                String textstringuom = productPriceToChange.getText().toString().trim();
                                String new_uom = textstringuom.replace(",", ".");
                                productPrice = Float.parseFloat(new_uom);
                            } else {
                                productPrice = 0;
                            }


                            // Product lines are rejected when the price field is blank or not
                            // above zero. Nothing is added to any list, the list counter does not
                            // advance, and the dialog stays open so the user can correct the
                            // price.
                            if (productPriceToChange.getText().toString().trim().replace(",", ".").equalsIgnoreCase("") || !(productPrice > 0)) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                            } else {
                                // The parallel lists must grow together, one entry per line, so
                                // the same index in each refers to the same item. Any new list
                                // added for line data needs an add in every branch that adds a
                                // line.
                                Productcode.add(app.getProductcode());
                                PnEId.add(app.getPneid());
                                Productname.add(app.getProductname());
                                Productnote.add(app.getProductnote());
                                Productprice.add(app.getProductprice());
                                Productid.add(app.getProductid());
                                Productqty.add(app.getQuantity());
                                QuoteProductid.add(app.getQuoteproductid());
                                size = Productqty.size();
                                float quantitytowrite = Float.valueOf(quantity);
                                float taxAmountToWrite = Float.valueOf(taxAmount);
                                float productPriceToWrite = Float.valueOf(app.getProductprice());
                                float pdcountandqty = Float.valueOf(quantity);
                                float pGST = Float.valueOf(getcessrate);
                                // The line total is price times quantity minus the second field,
                                // which here holds a flat discount amount rather than a rate. For
                                // example, price 12.5, quantity 4 and discount 5 give 45.0. The
                                // same value is stored in Productdiscount below.
                                float towrite = (Float.valueOf(productPrice) * Float.valueOf(quantity)) - Float.valueOf(taxAmount);

                                app.setProducttotal(String.valueOf(towrite));

                                Productgrandtotal.add(String.valueOf(towrite));
                                producttype.add("P");
                                Productdiscount.add(String.valueOf(taxAmount));
                                IsProIncl.add("false");
                                ProducttaxName.add(app.getProTaxname());
                                Producttax.add(app.getProductTax());
                                ProdGstTax.add("0");
                                ProductIsgst.add("false");
                                Productcessrate.add("0");
                                Productcessamt.add("0");
                                int newList = list + 1;
                                list = newList;
                                app.setList(list);
                                dialog.dismiss();
                                onResume();

                            }
                        }
                        // This check is independent of the type checks above. If the product code
                        // is "Time" and the type also matched one of them, a second line is
                        // appended and the counter advances twice. Totals and tax here come from
                        // values already stored in app, not from the dialog fields. The dialog is
                        // also not dismissed in this branch.
                        if (app.getProductcode().equals("Time")) {
                            service = "s";
                            Productcode.add(app.getProductcode());
                            PnEId.add(app.getPneid());
                            Productname.add(app.getProductname());
                            ProducttaxName.add(app.getProTaxname());
                            Productnote.add(app.getProductnote());
                            Productprice.add(app.getProductprice());
                            Productid.add(app.getProductid());
                            Productqty.add(app.getQuantity());
                            Producttax.add(app.getProductTax());
                            ProdGstTax.add("0");
                            ProductIsgst.add("false");
                            Productcessrate.add("0");
                            Productcessamt.add("0");
                            IsProIncl.add("false");
                            QuoteProductid.add(app.getQuoteproductid());
                            size = Productqty.size();
                            servicetotalamount.add(app.getProducttotal());
                            Productgrandtotal.add(app.getProducttotal());
                            int newList = list + 1;
                            list = newList;
                            app.setList(list);
                            onResume();

                        }
                    }
                });
                dialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

package com.teltelin.bahaquotespanish;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Invoice detail screen. Each invoice line is kept as one entry in each of the parallel lists
 * below, so every list must grow by exactly one entry per line and in the same order.
 */
public class RInvoice_Detail extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener {



    MyApp app;
    EditText edquantity,edtax, productPriceToChange;
    EditText tvcdiscount, tvcshiptotal, tvctaxper, tvctaxper2, tvctaxper3;
    TextView tvbalance, tvcgranttotal, tvcmail, tvcsubtotal;
    /**
     * service starts as "s" and is set to "s" again whenever a Service or Time line is added.
     */
    String productPriceToShow, service = "s",quantity, taxAmount;
    String billingadd, cdiscount, cgranttotal, companyname, cshiptotal, csubtotal, ctaxper, cusid, email, finalimg,
            inclusive, inclusive2, inclusive3, invformat, phone, place, recive, tax2, tax3, thoushand;
    float quan;
    DataBaseHandler dataBaseHandler;
    List<String> servicetotalamount = new ArrayList<>(),Productgrandtotal;
    int size, list;
    /**
     * Fixed-size arrays. calculate reads line totals from productgrandtotal up to size and skips
     * slots whose productcode entry is null.
     */
    public String[] productcode = new String[200], productgrandtotal = new String[200], Imagestring = new String[8];
    List<String> Productcode = new ArrayList<>(), PnEId = new ArrayList<>(), Productid = new ArrayList<>(), Productname = new ArrayList<>(), Productnote = new ArrayList<>(),
            Productqty = new ArrayList<>(),Producttax = new ArrayList<>(), Productprice = new ArrayList<>(),QuoteProductid = new ArrayList<>();

    /**
     * Runs when the user comes back from another screen. It applies the chosen customer and, if a
     * product was picked, adds it as a new line.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        try {
            // A non-null customer text means a customer has been selected, so the customer block
            // is shown again.
            String custext = app.getCustext();

            System.out.println("customer :"+custext);
            if (custext != null) {


                System.out.println("app.getCustomerID() :"+app.getCustomerID());
                // If the app holds no customer id, the previous cusid is kept.
                if (!(app.getCustomerID() == null)) {
                    cusid = app.getCustomerID();
                }

                Log.e("Customer id is", "cust id" + cusid);

                Cursor cur = dataBaseHandler.getCustomerValue(cusid);
                // The fields are only read when the customer row exists. Otherwise the values from
                // an earlier load stay in place.
                if (cur.getCount() != 0) {
                    companyname = cur.getString(cur.getColumnIndex("CompanyName"));
                    email = cur.getString(cur.getColumnIndex("CEmail"));
                    phone = cur.getString(cur.getColumnIndex("CMobile"));
                    String bilAdd = cur.getString(cur.getColumnIndex("BillingAddress"));
                    String bilCity = cur.getString(cur.getColumnIndex("BillingCity"));
                    String bilState = cur.getString(cur.getColumnIndex("BillingState"));
                    String bilZipcode = cur.getString(cur.getColumnIndex("BillingZipCode"));
                    String bilCountry = cur.getString(cur.getColumnIndex("BillingCountry"));
                    // The billing address is joined with single spaces in the order street, city,
                    // state, zip code, country.
                    billingadd = bilAdd + " " + bilCity + " " + bilState + " " + bilZipcode + " " + bilCountry;



                }
                Log.e("@@@@", billingadd + companyname + phone + email);
                Log.e("", "vvvvvvvvvvvvvvvvvvvvvv" + custext);

                tvcmail.setTextColor(Color.parseColor("#000000"));
                tvcmail.setText(companyname+"\n"+billingadd+"\n"+phone+"\n"+email);
            }

            // The flag is cleared at once, so a later restart does not add the same picked product
            // a second time.
            if (app.getLists()) {
                app.setLists(false);
                // list counts the lines added so far. It is read back from the app and written
                // back after every add.
                list = app.getList();



                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_quantity_invoiceone);
                dialog.setTitle("Please Enter Quantity");

                edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
                edtax = (EditText) dialog.findViewById(R.id.Tax_productquote);
                productPriceToChange = (EditText) dialog.findViewById(R.id.pricechange);
                // The stored price uses "." as its decimal mark. It is shown with the invoice's
                // decimal separator, and both buttons turn "," back into "." before parsing.
                productPriceToChange.setText(app.getProductprice().replace(".",invformat));


                Button btadd = (Button) dialog.findViewById(R.id.saveandnew);
                Button btdone = (Button) dialog.findViewById(R.id.doneservedit);

                btdone.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {



                        double tex,amt;
                        // An empty tax field counts as 0. A non-empty value that is not a number
                        // throws and ends up in the outer catch.
                        tex = (!edtax.getText().toString().trim().equalsIgnoreCase("")) ? Double.parseDouble(edtax.getText().toString().trim().replace(",", ".")):0.0;
                        amt = (!productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase("")) ? Double.parseDouble(productPriceToChange.getText().toString().trim().replace(",",".")):0.0;

                        // A missing price, or a price of zero or less, is rejected and the dialog
                        // stays open.
                        if(productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase("") || amt <= 0.0) {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.priceproduct),
                                    Toast.LENGTH_SHORT).show();

                        }
                        else {



                            // Tax is a percentage, so values above 100 are rejected.
                            if (tex <= 100.00) {

                                quantity = edquantity.getText().toString().trim();
                                taxAmount = edtax.getText().toString().replace(",", ".");
                                productPriceToShow = productPriceToChange.getEditableText().toString().replace(",",".");
                                app.setProductprice(productPriceToShow);


                                // An empty tax is stored as "0", which sends the line down the
                                // no-tax branch below.
                                if (taxAmount.equals("")) {
                                    System.out.println("taxAmount empty");
                                    taxAmount = "0";
                                    app.setProductTax(taxAmount);

                                } else {
                                    System.out.println("taxAmount not empty");
                                    app.setProductTax(taxAmount);
                                }

                                // An empty quantity counts as 1.
                                if (quantity.isEmpty()) {
                                    quan = Float.valueOf(1);
                                    quantity = "1";
                                    app.setQuantity(quantity);

                                } else {
                                    quan = Float.valueOf(quantity);
                                    app.setQuantity(quantity);

                                }


                                // Appends one entry to every parallel list. Adding to only some of
                                // them would shift the indexes of all later lines.
                                Productcode.add(app.getProductcode());
                                PnEId.add(app.getPneid());
                                Productname.add(app.getProductname());
                                Productnote.add(app.getProductnote());
                                Productprice.add(app.getProductprice());
                                Productid.add(app.getProductid());
                                Productqty.add(app.getQuantity());
                                Producttax.add(app.getProductTax());
                                QuoteProductid.add(app.getQuoteproductid());

                                size = Productqty.size();
                                // Line total is price × quantity plus tax. For example, price 10,
                                // quantity 2 and tax 5 give tax 1.0 and a total of 21.0.
                                if (!taxAmount.equals("") && !taxAmount.equals("0")) {
                                    float tax, total1;
                                    tax = Float.valueOf(app.getProductprice()) * Float.valueOf(quantity) * Float.valueOf(taxAmount) / 100;
                                    total1 = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity())) + tax;
                                    app.setProducttotal(String.valueOf(total1));
                                    Productgrandtotal.add(String.valueOf(total1));
                                } else {



                                    float grandtotal1 = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity()));
                                    app.setProducttotal(String.valueOf(grandtotal1));
                                    Productgrandtotal.add(String.valueOf(grandtotal1));
                                }
                                list++;
                                app.setList(list);
                                // onResume is called directly so the screen refreshes with the new
                                // line before the product list opens.
                                dialog.dismiss();
                                onResume();
                                // The flag is set again so that the product picked next is added
                                // on the next restart.
                                app.setLists(true);


                                Intent productintent2 = new Intent(view.getContext(), Product_List_Scroll.class);
                                productintent2.putExtra("fromquote", "1");
                                productintent2.putExtra("currencylocal", app.getCurrency());
                                // NO_HISTORY keeps the product list off the back stack, so leaving
                                // it returns here.
                                productintent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                startActivity(productintent2);

                            } else {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                // Save-and-new adds the line like Done but only closes the dialog. It does not
                // open the product list or set the flag again.
                btadd.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {


                        // Unlike Done, this handler stores price, tax and quantity in the app
                        // before validating. A rejected entry still leaves these values changed.
                        productPriceToShow = productPriceToChange.getEditableText().toString().replace(",",".");
                        app.setProductprice(productPriceToShow);

                        quantity = edquantity.getText().toString().trim();
                        taxAmount = edtax.getText().toString().replace(",", ".");

                        if (taxAmount.equals("")) {
                            System.out.println("taxAmount empty");
                            taxAmount = "0";
                            app.setProductTax(taxAmount);

                        } else {
                            System.out.println("taxAmount not empty");
                            app.setProductTax(taxAmount);
                        }

                        if (quantity.isEmpty()) {
                            quan = Float.valueOf(1);
                            quantity = "1";
                            app.setQuantity(quantity);

                        } else {
                            quan = Float.valueOf(quantity);
                            app.setQuantity(quantity);

                        }


                        double tex,amt;
                        tex = (!edtax.getText().toString().trim().equalsIgnoreCase("")) ? Double.parseDouble(edtax.getText().toString().trim().replace(",", ".")):0.0;
                        amt = (!productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase("")) ? Double.parseDouble(productPriceToChange.getText().toString().trim().replace(",",".")):0.0;

                        if(productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase("") || amt <= 0.0) {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.priceproduct),
                                    Toast.LENGTH_SHORT).show();

                        }
                        else {
                            if (tex <= 100.00) {

                                Productcode.add(app.getProductcode());
                                PnEId.add(app.getPneid());
                                Productname.add(app.getProductname());
                                Productnote.add(app.getProductnote());
                                Productprice.add(app.getProductprice());
                                Productid.add(app.getProductid());
                                Productqty.add(app.getQuantity());
                                Producttax.add(app.getProductTax());
                                QuoteProductid.add(app.getQuoteproductid());


                                size = Productqty.size();
                                if (!taxAmount.equals("") && !taxAmount.equals("0")) {
                                    float tax, total;
                                    tax = Float.valueOf(app.getProductprice()) * Float.valueOf(quantity) * Float.valueOf(taxAmount) / 100;
                                    total = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity())) + tax;
                                    app.setProducttotal(String.valueOf(total));
                                    Productgrandtotal.add(String.valueOf(total));
                                } else {
                                    float grandtotal = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity()));
                                    app.setProducttotal(String.valueOf(grandtotal));
                                    Productgrandtotal.add(String.valueOf(grandtotal));
                                }
                                list++;
                                app.setList(list);
                                dialog.dismiss();
                                onResume();


                            } else {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                // Service and Time lines are added without the quantity dialog. Their total is
                // taken as already worked out in the app.
                if (app.getProductcode().equals("Service"))

                {
                    service = "s";
                    Productcode.add(app.getProductcode());
                    PnEId.add(app.getPneid());
                    Productname.add(app.getProductname());
                    Productnote.add(app.getProductnote());
                    Productprice.add(app.getProductprice());
                    Productid.add(app.getProductid());
                    Productqty.add(app.getQuantity());
                    Producttax.add(app.getProductTax());
                    QuoteProductid.add(app.getQuoteproductid());
                    size = Productqty.size();
                    // Service and Time totals are also collected in servicetotalamount, apart from
                    // product lines.
                    servicetotalamount.add(app.getProducttotal());
                    Productgrandtotal.add(app.getProducttotal());
                    list++;
                    app.setList(list);
                    onResume();

                }

                else if (app.getProductcode().equals("Time"))
                {
                    service = "s";
                    Productcode.add(app.getProductcode());
                    PnEId.add(app.getPneid());
                    Productname.add(app.getProductname());
                    Productnote.add(app.getProductnote());
                    Productprice.add(app.getProductprice());
                    Productid.add(app.getProductid());
                    Productqty.add(app.getQuantity());
                    Producttax.add(app.getProductTax());
                    QuoteProductid.add(app.getQuoteproductid());
                    size = Productqty.size();
                    servicetotalamount.add(app.getProducttotal());
                    Productgrandtotal.add(app.getProducttotal());
                    list++;
                    app.setList(list);
                    onResume();

                }

                else
                {
                    // Ordinary products need a quantity, tax and price, so the dialog is shown and
                    // the line is added only from its buttons.
                    dialog.show();

                }


            }
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Recomputes the subtotal, grand total and balance, then writes them to the screen using the
     * invoice number format.
     */
    public void calculate () {
        System.out.println("calculate");
        float f = 0, g = 0, i = 0, j = 0, k = 0, l = 0, shiptotal1,disctotal1;
        try {


            // f becomes the subtotal: the sum of the line totals of all occupied slots below size.
            for (int m = 0; (m < size); m++) {
                if (!(productcode[m] == null)) {

                    System.out.println("productgrandtotal :"+productgrandtotal[m]);



                    i = Float.valueOf(productgrandtotal[m]);
                    f = f + i;

                }
            }

            Log.e("cshiptotal :", "" + cshiptotal);
            Log.e("cdiscount :", "" + cdiscount);
            // The field contents replace the stored values, so the log lines above show the values
            // from before this call.
            cdiscount = tvcdiscount.getText().toString().trim().replace(",",".");
            cshiptotal = tvcshiptotal.getText().toString().trim().replace(",",".");
            ctaxper = tvctaxper.getText().toString().trim().replace(",",".");
            tax2 = tvctaxper2.getText().toString().trim().replace(",",".") ;
            tax3 = tvctaxper3.getText().toString().trim().replace(",",".");



            // Empty tax, shipping and discount fields count as zero, so Float.valueOf does not
            // fail on them.
            if(ctaxper.isEmpty())
            {
                ctaxper = "0.00";
            }
            if(tax2.isEmpty())
            {
                tax2 = "0.00";
            }
            if(tax3.isEmpty())
            {
                tax3 = "0.00";
            }
            if(cshiptotal.isEmpty())
            {
                cshiptotal = "0.00";
            }
            if(cdiscount.isEmpty())
            {
                cdiscount = "0.00";
            }


            Log.e("ctaxper :", "" + ctaxper);
            Log.e("tax2 :", "" + tax2);
            Log.e("tax3 :", "" + tax3);

            // taxes marked inclusive are already part of the line totals
            if(inclusive.equals("false"))
            {
                // Each extra tax is a percentage of the subtotal. For example, f = 100 and a rate
                // of 10 give l = 10.
                l = (((Float.valueOf(ctaxper) * f) / 100));
            }
            if(inclusive2.equals("false"))
            {
                j = (((Float.valueOf(tax2) * f) / 100));
            }
            if(inclusive3.equals("false"))
            {
                k = (((Float.valueOf(tax3) * f) / 100));
            }
            Log.e(" l :", "" + l);
            Log.e(" j :", "" + j);
            Log.e(" k :", "" + k);
            Log.e(" f :", "" + f);
            shiptotal1 = Float.valueOf(cshiptotal);
            disctotal1 = Float.valueOf(cdiscount);
            // Grand total = subtotal + the three taxes + shipping − discount. For example, 100 +
            // 10 + 0 + 0 + 5 − 2 = 113.
            g = (l + j + k + f) + (shiptotal1 - disctotal1);
            csubtotal = String.valueOf(f);
            cgranttotal = String.valueOf(g);
            System.out.println("csubtotal 1 :" + csubtotal);
            System.out.println("recive 1 :" + recive);
            System.out.println("cgranttotal 1 :" + cgranttotal);

            // Balance is the grand total minus the amount received. If recive is null or not a
            // number this throws, and none of the three totals on screen is updated.
            String bal = String.valueOf(Float.valueOf(g)-Float.valueOf(recive));
            tvbalance.setText(FormatList.numberformat(bal, invformat, thoushand,place));
            tvcgranttotal.setText(FormatList.numberformat(cgranttotal, invformat, thoushand,place));
            tvcsubtotal.setText(FormatList.numberformat(csubtotal, invformat, thoushand,place));



        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the image payload in the form {"Images":[{ImageName, ImageStream, ImageID}, ...]} and
     * keeps it in finalimg.
     */
    public void imagejson()
    {


        for(int i = 0;i<Imagestring.length;i++)
        {
            System.out.println(Imagestring[i]+"kkkkk");
        }

        JSONObject jobimg = new JSONObject();
        JSONArray imagearry= new JSONArray();

        // Empty slots are skipped, so the array holds only the images actually set.
        for(int i = 0 ;i<app.getStringimage().length;i++)
        {
            if(!(Imagestring[i] == null) )
            {
                JSONObject job1 = new JSONObject();
                try {
                    job1.put("ImageName", "abc");
                    job1.put("ImageStream", Imagestring[i]);
                    // Every image is sent with ImageID "0" and the same fixed name.
                    job1.put("ImageID", "0");
                    imagearry.put(job1);
                    System.out.println(imagearry);
                    System.out.println(job1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            System.out.println(imagearry);
            // If no image is set, Images is an empty array, not missing.
            jobimg.put("Images",imagearry);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        finalimg = jobimg.toString();
    }


}

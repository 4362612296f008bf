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
 * Screen for editing the lines of a credit note. Each line item is kept as the same index across
 * the parallel product lists, so every list must grow and shrink together.
 */
public class CreditNoteNew extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        LocationProvider.LocationCallback {
    String invformat;
    String paymentxml;
    List<String> productname, productqty, producttotal, producttaxname, producttax, productcode, productprice, prodgstTax, prodcessrate, prodcessamount, productdiscount, productincl, isprodgst, isprotaxable, productid;
    DataBaseHandler dataBaseHandler;
    String username;
    Context context;
    int pos;
    String taxname = null;
    public String[] ProductName;
    public String[] ProductCode;
    public String[] Productprice;
    public String[] Quantity;
    public String[] ProductDiscount;
    public String[] ProGstTax;
    public String[] ISProGst;
    public String[] ProductIncl;
    public String[] ProductCessRate;
    boolean chkprogst = false;


    /**
     * Builds the payments JSON for the quote ID found in the first row of the sales-quotes cursor
     * and stores it in paymentxml. If that cursor is empty the quote ID stays "", and an empty
     * payment list still yields {"Payments":[]}.
     */
    public void paymentData() {
        Log.e("paymentData", "paymentData");
        JSONArray payArray = new JSONArray();

        String quoteid = "";
        Cursor cur = dataBaseHandler.getSalesQuotesValue();
        if (cur.getCount() != 0) {
            // Reads the current row without moving the cursor, so the cursor returned by the
            // handler is expected to be already positioned.
            quoteid = cur.getString(cur.getColumnIndex("QuoteID"));
        }
        Cursor pay = dataBaseHandler.getSOPaymentsValue2(quoteid);

        if (pay.getCount() != 0) {
            // Walks rows by calling moveToNext after each one; a JSONException on one row skips
            // only that row.
            for (int l = 0; l < pay.getCount(); l++) {
                JSONObject obj = new JSONObject();
                try {

                    obj.put("PaymentAmount", pay.getString(pay.getColumnIndex("PaymentAmount")));
                    obj.put("PaymentMethod", pay.getString(pay.getColumnIndex("PaymentMethod")));
                    obj.put("PaymentDate", pay.getString(pay.getColumnIndex("PaymentDate")));
                    obj.put("Notes", pay.getString(pay.getColumnIndex("Notes")));
                    obj.put("CreatedDate", pay.getString(pay.getColumnIndex("CreatedDate")));
                    String deletestatus = pay.getString(pay.getColumnIndex("IsDeleted"));
                    // Stored flag "true" becomes "1"; any other value becomes "0". A null flag
                    // throws here.
                    if (deletestatus.equals("true")) {
                        obj.put("IsDeleted", "1");
                    } else {
                        obj.put("IsDeleted", "0");
                    }

                    payArray.put(obj);
                } catch (JSONException e) {

                    e.printStackTrace();
                }
                pay.moveToNext();


            }
        }

        JSONObject obj = new JSONObject();

        try {
            System.out.println(payArray);
            obj.put("Payments", payArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentxml = obj.toString();
        System.out.println("Payment Data");

    }


    /**
     * The user name falls back to the literal "user" when no preference is stored.
     */
    private void loadSavedPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        username = sharedPreferences.getString("user", "user");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // pos is a field shared by the dialog handlers below, so they act on whichever row was
        // clicked last.
        pos = position;
        if (ProductCode[pos].equals("Service")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.service_dialog_edit);
            dialogoption.setTitle(R.string.Service);
            final EditText seramount, servqty, sername, taxname;
            Button done, delete;
            seramount = (EditText) dialogoption
                    .findViewById(R.id.service_amount);
            servqty = (EditText) dialogoption
                    .findViewById(R.id.Quantity_service);
            sername = (EditText) dialogoption.findViewById(R.id.service_name);
            taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
            // Stored prices use "." as the decimal mark; invformat replaces it for display, and
            // input is turned back with "," to "." before saving.
            seramount.setText(Productprice[pos].replace(".", invformat));
            sername.setText(ProductName[pos]);
            taxname.setText(ProductDiscount[pos].replace(".", invformat));
            servqty.setText(Quantity[pos]);
            done = (Button) dialogoption.findViewById(R.id.doneservedit);

            delete = (Button) dialogoption.findViewById(R.id.deleteservedit);
            delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Every parallel list must lose the same index or later rows fall out of
                    // alignment. The order does not matter, but the set of lists must match the
                    // ones the other delete handlers clear.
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
                    calculate(v.getContext());
                }
            });

            done.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    String servqty_str;
                    String rate_str;
                    servqty_str = servqty.getText().toString().trim();
                    if (!taxname.getText().toString().trim()
                            .equalsIgnoreCase("")) {
                        // parsed only to reject a malformed discount
                        Double.parseDouble(taxname.getText()
                                .toString().replace(",", "."));
                    }
                    rate_str = seramount.getText().toString().trim()
                            .replace(",", ".");

                    if (!rate_str.equals("")) {
                        productprice.set(pos, rate_str);
                        productname.set(pos, sername.getText().toString()
                                .trim());

                        // A blank or "0" discount stores the rate as the total and clears tax and
                        // discount; otherwise the total is rate minus discount, e.g. 100 - 15 =
                        // 85.0. In that discount branch quantity is saved but does not scale the
                        // total.
                        if (!(taxname.getText().toString().equals("") || taxname
                                .getText().toString().equals("0"))) {

                            float cost1_str;
                            cost1_str = Float.valueOf(taxname.getText()
                                    .toString().replace(",", "."));

                            float t;

                            t = Float.valueOf(rate_str) - cost1_str;

                            producttotal.set(pos, "" + t);
                            productdiscount.set(pos, String.valueOf(cost1_str));
                            productqty.set(pos, String.valueOf(servqty_str));
                        } else {
                            producttotal.set(pos, rate_str);
                            producttax.set(pos, "0");
                            productdiscount.set(pos, String.valueOf(""));
                            productqty.set(pos, String.valueOf(servqty_str));
                        }

                        calculate(v.getContext());
                        dialogoption.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                R.string.AmountisMandatory,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialogoption.show();
        } else if (ProductCode[pos].equals("Time")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.time_dialog_edit);
            dialogoption.setTitle(R.string.Time);
            final EditText timeamount,
                    timeqty,
                    hourqty, timenotes;
            Button done, delete;
            timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
            timeqty = (EditText) dialogoption.findViewById(R.id.Time_qty);
            hourqty = (EditText) dialogoption.findViewById(R.id.min_qty);
            timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);

            timeamount.setText(Productprice[pos].replace(".", invformat));
            timenotes.setText(ProductName[pos]);
            // quantity is stored as decimal hours: whole hours, then the fraction as minutes
            String[] parts = Quantity[pos].split("[,.]");
            String hour = parts[0];
            // Quantity is assumed to hold a decimal separator: a whole number such as "2" gives a
            // one-element array and parts[1] throws. "1.5" yields hour "1" and min "5".
            String min = parts[1];


            // The fraction digits are read back as a decimal fraction of an hour, so "1.5" gives
            // 0.5 * 60 = 30 minutes and "1.25" gives 15 minutes.
            float minfloat = (float) (Float.parseFloat("." + min.replace(",", ".")));
            Integer Minutes = Math.round(minfloat * 60);
            Log.e("Minutes are after caclulateis:  ", "" + Minutes);
            hourqty.setText(Minutes.toString());
            Log.e("Quantity positionis;", "DD" + Quantity[pos]);
            timeqty.setText(hour.replace(".", invformat));


            done = (Button) dialogoption.findViewById(R.id.donetimeedit);
            done.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    String timestrprice, timeqnty, minqnty;
                    timestrprice = timeamount.getText().toString().trim().replace(",", ".");
                    timeqnty = timeqty.getText().toString().trim().replace(",", ".");
                    minqnty = hourqty.getText().toString().trim().replace(",", ".");


                    // Either hours or minutes may be blank, but not both; the rate is always
                    // required.
                    if (timestrprice.equals("") || (timeqnty.isEmpty() && minqnty.isEmpty())) {
                        Toast.makeText(getApplicationContext(),
                                R.string.RateHourandtotalHourisMandatory,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        float minqntyf = 0, timeqntyf = 0;
                        if (!hourqty.getEditableText().toString().trim().isEmpty()) {
                            minqntyf = Float.parseFloat(hourqty.getEditableText().toString().trim().replace(",", "."));
                        }
                        // minutes to hours, rounded to two decimals
                        minqntyf = (float) minqntyf / 60;
                        double value = minqntyf;
                        // Rounds the minutes-as-hours to two decimals before adding whole hours,
                        // so 20 minutes becomes 0.33 and the saved quantity for 1h20m is "1.33",
                        // which reopens as 1h20m (0.33 * 60 = 19.8, rounded to 20).
                        minqntyf = (float) (Math.round(value * 100) / 100.0);
                        Log.e("TimeHour quantity is: ", "" + minqntyf);
                        if (!timeqnty.isEmpty()) {
                            timeqntyf = Float.valueOf(timeqnty);
                        }
                        // Total quantity in hours is whole hours plus the minute fraction, e.g. 2
                        // hours and 30 minutes gives 2.5.
                        float timeqntyFloat = (float) minqntyf + timeqntyf;
                        timeqnty = Float.valueOf(timeqntyFloat).toString();
                        Log.e("Update timeqnty", "timeqnty :" + timeqnty);

                        productprice.set(pos, timestrprice);
                        productname.set(pos, timenotes.getText().toString().trim());
                        productqty.set(pos, timeqnty);
                        // Time lines carry no tax: total is quantity times hourly rate, e.g. 2.5 *
                        // 40 = 100.0.
                        producttotal.set(pos, String.valueOf((Float.valueOf(timeqnty) * Float.valueOf(timestrprice))));
                        producttax.set(pos, "0");
                        calculate(v.getContext());

                        dialogoption.dismiss();
                    }
                }
            });
            delete = (Button) dialogoption.findViewById(R.id.deletetimeedit);
            delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);
                    prodgstTax.remove(pos);
                    isprodgst.remove(pos);
                    // Unlike the other delete handlers, this dialog is dismissed before the last
                    // lists are trimmed; the order has no effect on the result.
                    dialogoption.dismiss();
                    prodcessrate.remove(pos);
                    prodcessamount.remove(pos);
                    productincl.remove(pos);
                    productdiscount.remove(pos);
                    isprotaxable.remove(pos);
                    calculate(v.getContext());
                }
            });
            dialogoption.show();
        } else if (!ProductCode[pos].equals("Expense")
                && !ProductCode[pos].equals("Time")
                && !ProductCode[pos].equals("Service")) {
            final Dialog dialogedit = new Dialog(context);
            // The animation is set through the window attributes before the content view is set.
            dialogedit.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
            dialogedit.setContentView(R.layout.product_edit_dialog);
            final EditText edproductqty, servtax,
                    productPriceToChange;
            Button doneedit, delproductedit;

            edproductqty = (EditText) dialogedit
                    .findViewById(R.id.product_dialogqty);
            servtax = (EditText) dialogedit.findViewById(R.id.service_tax);
            productPriceToChange = (EditText) dialogedit.findViewById(R.id.pricechange);

            edproductqty.setText(Quantity[pos]);

            productPriceToChange.setText(Productprice[pos].replace(".", invformat));
            // When chkprogst is set the discount field is hidden, so its text stays empty and GST
            // items go through the tax path.
            if (chkprogst) {
                servtax.setVisibility(View.GONE);
            } else {
                servtax.setVisibility(View.VISIBLE);
                servtax.setText(ProductDiscount[pos].replace(".", invformat));
            }

            delproductedit = (Button) dialogedit.findViewById(R.id.delproductedit);
            doneedit = (Button) dialogedit.findViewById(R.id.doneproductedit);

            doneedit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    float productTotalCost = 0;

                    double gstTaxRate = 0;
                    // For GST items the rate comes from the stored product tax; for others the
                    // same field holds a discount amount.
                    if (ISProGst[pos].equals("true")) {
                        gstTaxRate = Double.parseDouble(ProGstTax[pos]);
                    } else if (!servtax.getText().toString().trim().equalsIgnoreCase("")) {
                        gstTaxRate = Double.parseDouble(servtax.getText().toString().replace(",", "."));
                    }
                    double newProdprice = 0.0;
                    if (!productPriceToChange.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                        newProdprice = Double.parseDouble(productPriceToChange.getText().toString().replace(",", "."));
                    }
                    // Price must be present and greater than zero. A blank or zero price shows the
                    // price message and saves nothing.
                    if (newProdprice > 0.00 &&
                            !productPriceToChange.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {

                        String dis_rate;
                        if (ISProGst[pos].equals("true")) {
                            dis_rate = String.valueOf(gstTaxRate);
                        } else {
                            dis_rate = servtax.getText().toString().trim().replace(",", ".");
                        }
                        String edqty_str = edproductqty.getText().toString().trim();
                        String newProdprice_str = productPriceToChange.getText().toString().trim().replace(",", ".");
                        if (edproductqty.getText().toString().trim().isEmpty()) {
                            Toast.makeText(getApplicationContext(),
                                    R.string.PleaseEnterQuantity,
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            productqty.set(pos, edqty_str);
                            // Blank or "0" in the discount field takes the tax path; anything else
                            // is treated as a flat discount on the line.
                            if (servtax.getText().toString().equals("") || servtax.getText().toString().equals("0")) {
                                if (ISProGst[pos].equals("true")) {
                                    productprice.set(pos, newProdprice_str);
                                    float gstTaxValue = 0;
                                    float cessValue = 0;
                                    // GST and cess are percentages of price times quantity. For
                                    // example, a price of 10, a quantity of 3 and 18% GST give a
                                    // GST of 5.4, and 2% cess gives 0.6, for a total of 36.0.
                                    gstTaxValue = Float.valueOf(Float.valueOf(newProdprice_str)) * Float.valueOf(edqty_str) * Float.valueOf(dis_rate) / 100;
                                    cessValue = Float.valueOf(Float.valueOf(newProdprice_str)) * Float.valueOf(edqty_str) * Float.valueOf(ProductCessRate[pos]) / 100;
                                    productTotalCost = Float.valueOf(newProdprice_str) * Float.valueOf(edqty_str) + gstTaxValue + cessValue;
                                    System.out.println("item 123 :" + productTotalCost);

                                    // Both branches store the same total; the cess amount is
                                    // updated only for inclusive items.
                                    if (ProductIncl[pos].equals("true")) {
                                        producttotal.set(pos, String.valueOf(productTotalCost));
                                        prodcessamount.set(pos, String.valueOf(cessValue));
                                    } else {
                                        producttotal.set(pos, String.valueOf(productTotalCost));
                                    }
                                    if (ISProGst[pos].equals("true"))
                                        producttax.set(pos, String.valueOf(gstTaxValue));
                                    else
                                        producttax.set(pos, dis_rate);

                                } else {
                                    producttax.set(pos, "0");
                                    productprice.set(pos, newProdprice_str);
                                    productTotalCost = Float.valueOf(newProdprice_str) * Float.valueOf(edqty_str);

                                    System.out.println("item 1234 :" + productTotalCost);
                                    producttotal.set(pos, String.valueOf(productTotalCost));

                                }
                            } else {
                                producttax.set(pos, dis_rate);
                                productprice.set(pos, newProdprice_str);
                                // The discount is taken once from the line amount, not per unit,
                                // e.g. 10 * 3 - 5 = 25.0.
                                productTotalCost = Float.valueOf(newProdprice_str) * Float.valueOf(edqty_str) - Float.valueOf(dis_rate);
                                System.out.println("item 123 :" + productTotalCost);
                                productdiscount.set(pos, String.valueOf(dis_rate));
                                producttotal.set(pos, String.valueOf(productTotalCost));
                                if (ISProGst[pos].equals("true"))
                                    producttaxname.set(pos, "GST(" + servtax.getText().toString() + ")");
                            }

                            calculate(v.getContext());
                            dialogedit.dismiss();
                        }
                    } else {
                        Toast.makeText(
                                getApplicationContext(),
                                getResources().getString(R.string.priceproduct),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            delproductedit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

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
                    calculate(v.getContext());

                }
            });
            dialogedit.show();
        }
    }

}

package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;

public class RInvoice_Detail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    String productPriceToShow;

    // Number of removed product lines (q) and removed service/time lines (p)
    static int q;
    static int p;

    public String[] productcode = new String[200];
    public String[] pneid = new String[200];
    public String[] productid = new String[200];
    public String[] productname = new String[200];
    public String[] productnote = new String[200];
    public String[] productqty = new String[200];
    public String[] producttax = new String[200];
    public String[] quoteproductid = new String[200];
    public String[] productprice = new String[200];
    public String[] sntid = new String[200];
    public String[] qpid = new String[200];
    public String[] productgrandtotal = new String[200];

    TextView taxname;

    int size;

    List<String> Productcode = new ArrayList<String>();
    List<String> PnEId = new ArrayList<String>();
    List<String> Productid = new ArrayList<String>();
    List<String> Productname = new ArrayList<String>();
    List<String> Productnote = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Producttax = new ArrayList<String>();
    List<String> Productprice = new ArrayList<String>();
    List<String> QuoteProductid = new ArrayList<String>();
    List<String> Productgrandtotal;
    String invformat;

    int pos;
    Context context = this;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        pos = position;

        // The line kind is chosen from productcode: "Service" and "Time" get their own dialogs,
        // and any other code gets the product dialog.
        if (productcode[pos].equals("Service")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.service_dialog_edit);
            dialogoption.setTitle(R.string.Service);
            final EditText seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText sername = (EditText) dialogoption.findViewById(R.id.service_name);
            final EditText taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
            // Stored amounts use a dot; it is swapped for invformat for display, and input is
            // turned back to a dot on save.
            seramount.setText(productprice[pos].replace(".",invformat));
            sername.setText(productname[pos]);
            taxname.setText(producttax[pos].replace(".",invformat));
            final Button button = (Button) dialogoption.findViewById(R.id.doneservedit);
            final Button delbutton = (Button) dialogoption.findViewById(R.id.deleteservedit);
            delbutton.setOnClickListener(new Button.OnClickListener() {
                public void onClick(final View arg0) {
                    // Remembers the id of the removed service line in sntid at slot p, so it can
                    // be told apart from lines that still exist; p is static and so is shared
                    // across instances of this screen.
                    sntid[p] = PnEId.get(pos);
                    System.out.println("Quote_Detail service id: " + sntid[p]);
                    p++;
                    // All parallel lists must drop the same index so that each position still
                    // refers to one line.
                    Productcode.remove(pos);
                    PnEId.remove(pos);
                    Productid.remove(pos);
                    Productname.remove(pos);
                    Productnote.remove(pos);
                    Productqty.remove(pos);
                    Producttax.remove(pos);
                    Productprice.remove(pos);
                    Productgrandtotal.remove(pos);
                    QuoteProductid.remove(pos);
                    // The arrays are rebuilt from the lists after removal, because onItemClick
                    // reads the arrays by position; a 200-slot array leaves null after the last
                    // element.
                    productcode = new String[200];
                    Productcode.toArray(productcode);
                    pneid = new String [PnEId.size()];
                    PnEId.toArray(pneid);
                    productid = new String[200];
                    Productid.toArray(productid);
                    productname = new String[200];
                    Productname.toArray(productname);
                    productnote = new String[200];
                    Productnote.toArray(productnote);
                    productqty = new String[200];
                    Productqty.toArray(productqty);
                    producttax = new String[200];
                    Producttax.toArray(producttax);
                    productprice = new String[200];
                    Productprice.toArray(productprice);
                    productgrandtotal = new String[200];
                    Productgrandtotal.toArray(productgrandtotal);
                    quoteproductid = new String[QuoteProductid.size()];
                    QuoteProductid.toArray(quoteproductid);
                    // size follows the number of remaining lines after removal.
                    size = Productqty.size();
                    dialogoption.dismiss();
                    // onResume is called directly to redraw the list from the updated data.
                    onResume();
                }
            });
            button.setOnClickListener(new Button.OnClickListener() {
                public void onClick(final View arg0) {
                    double tax = 0;
                    if (!(taxname.getText().toString().trim().equalsIgnoreCase("")))
                        tax = Double.parseDouble(taxname.getText().toString().replace(",","."));

                    // Tax is a percentage and may not exceed 100; an empty tax field counts as 0.
                    if (tax <= 100) {
                        final String amt = seramount.getText().toString().trim().replace(",",".");

                        if (!amt.equals("")) {

                            Productprice.set(pos, amt);
                            Productname.set(pos, sername.getText().toString().trim());
                            // An empty or "0" tax keeps the total equal to the amount and stores
                            // the tax as "0".
                            if (taxname.getText().toString().equals("") || taxname.getText().toString().equals("0")) {
                                Productgrandtotal.set(pos, amt);
                                Producttax.set(pos, "0");
                            } else {
                                Producttax.set(pos, taxname.getText().toString().replace(",","."));
                                // Service tax is a percentage of the amount, e.g. 200 at 10 gives
                                // 20 tax and a total of 220.0.
                                float taxes =Float.valueOf(amt) * Float.valueOf(taxname.getText().toString().replace(",","."))/100;
                                float finaltotal = Float.valueOf(amt) + taxes;
                                Productgrandtotal.set(pos, String.valueOf(finaltotal));
                            }

                            onResume();
                            dialogoption.dismiss();
                        } else
                            Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                    } else if (tax > 100)
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();


                }
            });
            dialogoption.show();


        } else if (productcode[pos].equals("Time")) {

            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.time_dialog_edit);
            dialogoption.setTitle(R.string.Time);
            final EditText timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
            final EditText timeqty = (EditText) dialogoption.findViewById(R.id.Time_qty);
            final EditText timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
            final EditText minqty = (EditText) dialogoption.findViewById(R.id.min_qty);

            timeamount.setText(productprice[pos].replace(".",invformat));
            // Quantity is stored as decimal hours: split into whole hours and minutes
            String quatity = productqty[pos];
            // Either separator is accepted because a quantity may come in with a comma or a dot,
            // and both split hours from the fraction.
            String[] timesplit = quatity.split("[,.]");
            String stringHours = timesplit[0];
            // The fraction after the separator is read as a decimal part of an hour and turned
            // into minutes, e.g. "2.5" gives ".5" * 60 = 30 minutes. A quantity with no separator
            // leaves timesplit with one element, so timesplit[1] throws.
            Integer intMinutes = java.lang.Math.round(1f * Float.parseFloat("." + timesplit[1].replace(",",".")) * 60);
            Log.e("Minutes are after caclulateis:  ",""+intMinutes);
            minqty.setText(intMinutes.toString());

            timenotes.setText(productname[pos]);
            timeqty.setText(stringHours.replace(".",invformat));
            final Button button = (Button) dialogoption.findViewById(R.id.donetimeedit);
            final Button delbutton = (Button) dialogoption.findViewById(R.id.deletetimeedit);
            delbutton.setOnClickListener(new Button.OnClickListener() {
                public void onClick(final View arg0) {
                    // Remembers the id of the removed time line in sntid at slot p, the same
                    // counter used for service lines.
                    sntid[p] = PnEId.get(pos);
                    System.out.print("Quote_Detail time id: " + sntid[p]);
                    p++;
                    Productcode.remove(pos);
                    PnEId.remove(pos);
                    Productid.remove(pos);
                    Productname.remove(pos);
                    Productnote.remove(pos);
                    Productqty.remove(pos);
                    Producttax.remove(pos);
                    Productprice.remove(pos);
                    Productgrandtotal.remove(pos);
                    QuoteProductid.remove(pos);
                    productcode = new String[200];
                    Productcode.toArray(productcode);
                    pneid = new String [PnEId.size()];
                    PnEId.toArray(pneid);
                    productid = new String[200];
                    Productid.toArray(productid);
                    productname = new String[200];
                    Productname.toArray(productname);
                    productnote = new String[200];
                    Productnote.toArray(productnote);
                    productqty = new String[200];
                    Productqty.toArray(productqty);
                    producttax = new String[200];
                    Producttax.toArray(producttax);
                    productprice = new String[200];
                    Productprice.toArray(productprice);
                    productgrandtotal = new String[200];
                    Productgrandtotal.toArray(productgrandtotal);
                    quoteproductid = new String[QuoteProductid.size()];
                    QuoteProductid.toArray(quoteproductid);
                    size = Productqty.size();
                    dialogoption.dismiss();
                    onResume();
                }
            });
            button.setOnClickListener(new Button.OnClickListener() {
                public void onClick(final View arg0) {

                    final String amt = timeamount.getText().toString().trim().replace(",",".");
                    String qty = timeqty.getText().toString().trim().replace(",",".");
                    String tMinqty = minqty.getText().toString().trim().replace(",",".");

                    // A rate is required, and at least one of hours or minutes must be filled in.
                    if ((amt.equals("")) || (qty.isEmpty() && tMinqty.isEmpty())) {

                        Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    } else {

                        float minutesrate = 0;
                        if(!minqty.getEditableText().toString().trim().isEmpty())
                            minutesrate = Float.parseFloat(minqty.getEditableText().toString().trim().replace(",","."));

                        // Minutes as a fraction of an hour, rounded to two decimals
                        double hourrate = minutesrate/60;
                        // Rounds the minute fraction to two decimals before it is added to the
                        // hours, e.g. 20 minutes gives 0.333 -> 0.33, so 2 hours 20 minutes is
                        // stored as 2.33.
                        hourrate = ((double)Math.round(hourrate * 100) / 100);
                        float decimalvalueHour = (float)hourrate;

                        Log.e("TimeHour quantity is: ",""+decimalvalueHour);

                        // An empty hours field counts as zero, so a time line can be entered in
                        // minutes alone.
                        float qtyfloat = Float.valueOf(!qty.isEmpty() ? Float.valueOf(Float.parseFloat(qty)) : 0);
                        float Minutesquantity = decimalvalueHour+qtyfloat;
                        String totalMinutes = Float.valueOf(Minutesquantity).toString();

                        Productprice.set(pos, amt);
                        Productname.set(pos, timenotes.getText().toString().trim());
                        Productqty.set(pos, totalMinutes);
                        // The time line total is quantity in hours times the rate, with no tax,
                        // e.g. 2.5 * 40 = 100.0.
                        Productgrandtotal.set(pos, String.valueOf(Float.valueOf(totalMinutes) * Float.valueOf(amt)));
                        // Time lines never carry tax.
                        Producttax.set(pos, "0");
                        onResume();
                        dialogoption.dismiss();
                    }
                }
            });
            dialogoption.show();
        }

        else if (productcode[pos].equals("Expense") || productcode[pos].equals("Time") || productcode[pos].equals("Service")) {
        } else {
            System.out.println(pos);
            System.out.println("Enter Product");
            final Dialog dialogedit = new Dialog(this);
            dialogedit.setContentView(R.layout.product_edit_dialog);
            dialogedit.setTitle("Product");

            for (int i=0; i<productqty.length; i++) {
                if (productqty[i] != null) {
                    System.out.println(productqty[i]);
                }
            }
            final EditText edproductqty = (EditText) dialogedit.findViewById(R.id.product_dialogqty);
            final EditText protaxname = (EditText) dialogedit.findViewById(R.id.service_tax);
            final EditText productPriceToShow = (EditText) dialogedit.findViewById(R.id.pricechange);

            productPriceToShow.setText(productprice[pos].replace(".",invformat));
            edproductqty.setText(productqty[pos]);
            protaxname.setText(producttax[pos].replace(".",invformat));

            final Button button = (Button) dialogedit.findViewById(R.id.delproductedit);
            final Button button1 = (Button) dialogedit.findViewById(R.id.doneproductedit);
            button1.setOnClickListener(new Button.OnClickListener() {
                public void onClick(final View arg0) {

                    double tax = 0;
                    if (!(protaxname.getText().toString().trim().equalsIgnoreCase("")))
                        tax = Double.parseDouble(protaxname.getText().toString().replace(",","."));
                    double price=0;
                    if(!(productPriceToShow.getText().toString().trim().replace(",",".").equalsIgnoreCase("")))
                        price=Double.parseDouble(productPriceToShow.getText().toString().replace(",","."));

                    // Price must be present and not negative; a NaN parse also fails the price >=
                    // 0 check.
                    if ((productPriceToShow.getText().toString().trim().replace(",",".").equalsIgnoreCase("")) || !(price >= 0))
                    {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct) , Toast.LENGTH_SHORT).show();

                    }
                    else if (tax <= 100){

                        // The quantity is written before the empty check, so an empty value
                        // reaches the list even when the toast asks for a quantity.
                        Productqty.set(pos, edproductqty.getText().toString().trim());

                        if(edproductqty.getText().toString().trim().isEmpty()){
                            Toast.makeText(getApplicationContext(), R.string.PleaseEnterQuantity, Toast.LENGTH_SHORT).show();

                        }
                        else {
                            Productqty.set(pos, edproductqty.getText().toString().trim());

                            // The arrays are refreshed from the lists before they are read just
                            // below, so the total uses the newly entered values.
                            productqty = new String[Productqty.size()];
                            Productqty.toArray(productqty);

                            if(protaxname.getText().toString().equals("") || protaxname.getText().toString().equals("0")) {
                                Producttax.set(pos, "0");
                                producttax = new String[Producttax.size()];
                                Producttax.toArray(producttax);
                                // The price is turned back from invformat to a dot so that
                                // Float.valueOf can read it.
                                Productprice.set(pos,productPriceToShow.getText().toString().replace(invformat,"."));
                                productprice = new String[Productprice.size()];
                                Productprice.toArray(productprice);
                                float finaltotal = Float.valueOf(productprice[pos])
                                        * Float.valueOf(productqty[pos]) ;
                                productgrandtotal[pos] = String.valueOf(finaltotal);

                                Productgrandtotal.set(pos, String.valueOf(finaltotal));

                            }
                            else {
                                Producttax.set(pos,protaxname.getText().toString().replace(invformat,"."));
                                producttax = new String[Producttax.size()];
                                Producttax.toArray(producttax);


                                Productprice.set(pos,productPriceToShow.getText().toString().replace(invformat,"."));
                                productprice = new String[Productprice.size()];
                                Productprice.toArray(productprice);
                                // Product tax applies to price times quantity, e.g. 10 * 3 at 5
                                // gives 1.5 tax and a total of 31.5.
                                float taxes = Float.valueOf(productprice[pos])
                                        * Float.valueOf(productqty[pos]) * Float.valueOf(producttax[pos]) / 100;
                                float finaltotal = Float.valueOf(productprice[pos])
                                        * Float.valueOf(productqty[pos]) + taxes;
                                System.out.println("item 123" + finaltotal);
                                productgrandtotal[pos] = String.valueOf(finaltotal);
                                Productgrandtotal.set(pos, String.valueOf(finaltotal));
                            }
                            // The grand total array is rebuilt to match the list after the edit.
                            productgrandtotal = new String[Productgrandtotal.size()];
                            Productgrandtotal.toArray(productgrandtotal);
                            onResume();
                            dialogedit.dismiss();
                        }

                    }else
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();

                }
            });
            button.setOnClickListener(new Button.OnClickListener() {
                public void onClick(final View arg0) {
                    // Remembers the id of the removed product line in qpid at slot q; q is static
                    // and so is shared across instances of this screen.
                    qpid[q] = PnEId.get(pos);
                    q++;
                    Productcode.remove(pos);
                    PnEId.remove(pos);
                    Productid.remove(pos);
                    Productname.remove(pos);
                    Productnote.remove(pos);
                    Productqty.remove(pos);
                    Producttax.remove(pos);
                    Productprice.remove(pos);
                    Productgrandtotal.remove(pos);
                    QuoteProductid.remove(pos);
                    productcode = new String[200];
                    Productcode.toArray(productcode);
                    pneid = new String [PnEId.size()];
                    PnEId.toArray(pneid);
                    productid = new String[200];
                    Productid.toArray(productid);
                    productname = new String[200];
                    Productname.toArray(productname);
                    productnote = new String[200];
                    Productnote.toArray(productnote);
                    productqty = new String[200];
                    Productqty.toArray(productqty);
                    producttax = new String[200];
                    Producttax.toArray(producttax);
                    productprice = new String[200];
                    Productprice.toArray(productprice);
                    productgrandtotal = new String[200];
                    Productgrandtotal.toArray(productgrandtotal);
                    quoteproductid = new String[QuoteProductid.size()];
                    QuoteProductid.toArray(quoteproductid);
                    size = Productqty.size();
                    dialogedit.dismiss();
                    onResume();
                }
            });
            dialogedit.show();
        }
    }

}

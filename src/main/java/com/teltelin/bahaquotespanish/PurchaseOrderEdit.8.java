package com.teltelin.bahaquotespanish;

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
import android.widget.ScrollView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseOrderEdit extends AppCompatActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {


    public String[] ProductName,ProductCode,Productprice,ProductTax,Quantity;
    List<String> productcode;
    List<String> productid;
    List<String> productname;
    List<String> producttotal;
    List<String> productqty;
    List<String> producttax;
    List<String> productprice;
    String username;
    int pos;
    Context context;
    String finalservice, taxservice, paymentxml;
    DataBaseHandler dataBaseHandler;
    String taxname, invformat;
    ScrollView s1;
    String store;

    /**
     * Builds the expense and time rows of one quote as JSON under "Services" and keeps the result
     * in finalservice.
     */
    public void serviceAndTimeDataMail(String quoteID) {
        if (!quoteID.equals("")) {
            String serviceid = quoteID;
            Cursor expenseCursor = dataBaseHandler.getExpenseMasterValue(serviceid);
            JSONArray jService = new JSONArray();
            if (expenseCursor.getCount() != 0) {
                for (int i = 0; i < expenseCursor.getCount(); i++) {
                    JSONObject jExpense = new JSONObject();
                    try {
                        jExpense.put("ExpenseID", expenseCursor.getString(expenseCursor.getColumnIndex("ExpenseID")));
                        jExpense.put("StoreID", store);
                        jExpense.put("Amount", expenseCursor.getString(expenseCursor.getColumnIndex("Amount")));
                        jExpense.put("Category", expenseCursor.getString(expenseCursor.getColumnIndex("Category")));

                        String type = expenseCursor.getString(expenseCursor.getColumnIndex("Type"));
                        // Time rows ("T") describe themselves as hours at the rate, for example "2
                        // hrs @ 40". Other rows reuse the category as their notes.
                        if (type.equals("T")) {
                            jExpense.put("Notes", expenseCursor.getString(expenseCursor.getColumnIndex("Qty")) + " hrs @ " + expenseCursor.getString(expenseCursor.getColumnIndex("Amount")));
                        } else {
                            jExpense.put("Notes", expenseCursor.getString(expenseCursor.getColumnIndex("Category")));
                        }
                        jExpense.put("QuoteID", serviceid);
                        jExpense.put("Type", expenseCursor.getString(expenseCursor.getColumnIndex("Type")));

                        jExpense.put("ExpenseDate", expenseCursor.getString(expenseCursor.getColumnIndex("ExpenseDate")));
                        jExpense.put("CreatedBy", expenseCursor.getString(expenseCursor.getColumnIndex("CreatedBy")));
                        jExpense.put("CreatedDate", expenseCursor.getString(expenseCursor.getColumnIndex("CreatedDate")));
                        jExpense.put("ModifiedDate", expenseCursor.getString(expenseCursor.getColumnIndex("ModifiedDate")));
                        jExpense.put("Qty", expenseCursor.getString(expenseCursor.getColumnIndex("Qty")));
                        jExpense.put("IsDeleted", expenseCursor.getString(expenseCursor.getColumnIndex("IsDeleted")));
                        jExpense.put("ExpSyncId", expenseCursor.getString(expenseCursor.getColumnIndex("ExpSyncId")));
                        jExpense.put("Tax", expenseCursor.getString(expenseCursor.getColumnIndex("Tax")));
                        // A parse failure here skips only "TotalAmount"; the other fields of the
                        // row are still sent.
                        try {
                            float tot = 0, tax_amnt;
                            String tax = expenseCursor.getString(expenseCursor.getColumnIndex("Tax"));
                            if (!tax.equals("")) {
                                // The tax is taken on one unit's amount, not on amount times
                                // quantity. Amount 50, quantity 2 and tax 10 give a tax of 5 and a
                                // total of 105.
                                tax_amnt = (Float.valueOf(expenseCursor.getString(expenseCursor.getColumnIndex("Amount")))
                                        * Float.valueOf(expenseCursor.getString(expenseCursor.getColumnIndex("Tax"))) / 100);
                                tot = Float.valueOf(expenseCursor.getString(expenseCursor.getColumnIndex("Amount")))
                                        * Float.valueOf(expenseCursor.getString(expenseCursor.getColumnIndex("Qty"))) + tax_amnt;
                            } else {
                                tot = Float.valueOf(expenseCursor.getString(expenseCursor.getColumnIndex("Amount")))
                                        * Float.valueOf(expenseCursor.getString(expenseCursor.getColumnIndex("Qty")));


                            }

                            jExpense.put("TotalAmount", String.valueOf(tot));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        jExpense.put("Status", expenseCursor.getString(expenseCursor.getColumnIndex("Status")));
                        jExpense.put("CustomerID", expenseCursor.getString(expenseCursor.getColumnIndex("CustomerID")));

                        jService.put(jExpense);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Each row is read before the cursor moves, so the cursor must already sit on
                    // its first row when the loop starts.
                    expenseCursor.moveToNext();
                }
            }
            JSONObject jSerivceandtime = new JSONObject();
            try {
                System.out.println(jService);
                jSerivceandtime.put("Services", jService);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Left unchanged when the quote ID is empty, so an earlier value can remain.
            finalservice = jSerivceandtime.toString();
            System.out.println("service and time");
        }
    }

	/**
	 * Builds the three tax slots of the current quote as JSON under "Taxes" and keeps the result
	 * in taxservice.
	 */
	public void taxData()
    {
        Log.e("taxData","taxData");

        String quoteID="";
        Cursor tocursor=dataBaseHandler.getSalesQuotesValue();

        // With no quotes the ID stays empty, and the tax lookup runs with an empty ID.
        if(tocursor.getCount()!=0){
            quoteID=tocursor.getString(tocursor.getColumnIndex("QuoteID"));
        }

        Cursor SqCursor=dataBaseHandler.getSalesQuotesValue(quoteID);
        JSONArray jTaxes = new JSONArray();
        if (SqCursor.getCount() != 0) {
            for (int i = 0; i < SqCursor.getCount(); i++) {
                JSONObject jExpense = new JSONObject();
                try {
                    jExpense.put("TaxName1",SqCursor.getString(SqCursor.getColumnIndex("TaxName")));

                    String taxamt1 = SqCursor.getString(SqCursor.getColumnIndex("SalesTax"));
                    // An empty tax is sent as "0.00" so the receiver always gets a number.
                    if (taxamt1.isEmpty()) {
                        jExpense.put("Tax1", "0.00");
                    } else {
                        jExpense.put("Tax1", taxamt1);
                    }

                    // A stored "true" is sent as "1"; any other value is sent as "0".
                    if(SqCursor.getString(SqCursor.getColumnIndex("Inclusive")).equals("true")){
                        jExpense.put("Inclusive", "1");
                    }else{
                        jExpense.put("Inclusive", "0");
                    }

                    jExpense.put("TaxName2",SqCursor.getString(SqCursor.getColumnIndex("TaxName2")));

                    String taxamt2 = SqCursor.getString(SqCursor.getColumnIndex("Tax2"));
                    if (taxamt2.isEmpty()) {
                        jExpense.put("Tax2", "0.00");
                    } else {
                        jExpense.put("Tax2", taxamt2);
                    }

                    if(SqCursor.getString(SqCursor.getColumnIndex("Inclusive2")).equals("true")){
                        jExpense.put("Inclusive2", "1");
                    }else{
                        jExpense.put("Inclusive2", "0");
                    }

                    jExpense.put("TaxName3",SqCursor.getString(SqCursor.getColumnIndex("TaxName3")));

                    String taxamt3 = SqCursor.getString(SqCursor.getColumnIndex("Tax3"));
                    if (taxamt3.isEmpty()) {
                        jExpense.put("Tax3", "0.00");
                    } else {
                        jExpense.put("Tax3", taxamt3);
                    }

                    if(SqCursor.getString(SqCursor.getColumnIndex("Inclusive3")).equals("true")){
                        jExpense.put("Inclusive3", "1");
                    }else{
                        jExpense.put("Inclusive3", "0");
                    }

                    jExpense.put("TaxType", SqCursor.getString(SqCursor.getColumnIndex("TaxType")));

                    jTaxes.put(jExpense);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SqCursor.moveToNext();
            }
        }
        JSONObject jtax = new JSONObject();
        try {
            System.out.println(jTaxes);
            jtax.put("Taxes", jTaxes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice=jtax.toString();
    }
	
	/**
	 * Builds the payments of the current quote as JSON under "Payments" and keeps the result in
	 * paymentxml.
	 */
	public void paymentData()
    {
        Log.e("paymentData","paymentData");

        String quoteID="";
        Cursor tocursor=dataBaseHandler.getSalesQuotesValue();

        if(tocursor.getCount()!=0){
            quoteID=tocursor.getString(tocursor.getColumnIndex("QuoteID"));
        }

        Cursor SPcursor=dataBaseHandler.getSOPaymentsValue2(quoteID);
        JSONArray jPayment = new JSONArray();
        if (SPcursor.getCount() != 0) {
            for (int i = 0; i < SPcursor.getCount(); i++) {
                JSONObject jExpense = new JSONObject();
                try {
                    jExpense.put("PaymentAmount",SPcursor.getString(SPcursor.getColumnIndex("PaymentAmount")));

                    jExpense.put("PaymentMethod", SPcursor.getString(SPcursor.getColumnIndex("PaymentMethod")));

                    jExpense.put("PaymentDate", SPcursor.getString(SPcursor.getColumnIndex("PaymentDate")));

                    jExpense.put("Notes",SPcursor.getString(SPcursor.getColumnIndex("Notes")));

                    jExpense.put("CreatedDate",SPcursor.getString(SPcursor.getColumnIndex("CreatedDate")));

                    // The deleted flag is sent as "1" or "0" rather than as the stored text.
                    if(SPcursor.getString(SPcursor.getColumnIndex("IsDeleted")).equals("true")){
                        jExpense.put("IsDeleted", "1");
                    }else{
                        jExpense.put("IsDeleted", "0");
                    }

                    jPayment.put(jExpense);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SPcursor.moveToNext();
            }
        }
        JSONObject jpayment = new JSONObject();
        try {
            System.out.println(jPayment);
            jpayment.put("Payments", jPayment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentxml=jpayment.toString();
        System.out.println("Payment Data");
    }

    private void loadSavedPreferences() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to "user" when no name has been saved.
        username = sp.getString("user", "user");
    }

    /**
     * Opens an edit dialog chosen by the row's code: "Service", "Time", or any other code except
     * "Expense". Expense rows open nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

        // The position is kept in a field because the dialog buttons read it later. The arrays
        // give the values shown, and the lists receive the edits, so both must follow the same row
        // order.
        pos = i;
        if (ProductCode[pos].equals("Service")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.service_dialog_edit);
            dialogoption.setTitle(R.string.Service);

            final EditText seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText sername = (EditText) dialogoption.findViewById(R.id.service_name);
            final EditText taxname = (EditText) dialogoption.findViewById(R.id.service_tax);

            // Dots are swapped for the display separator here. On save, commas are turned back
            // into dots before parsing.
            seramount.setText(Productprice[pos].replace(".", invformat));
            sername.setText(ProductName[pos]);
            taxname.setText(ProductTax[pos].replace(".", invformat));

            Button btndone = (Button) dialogoption.findViewById(R.id.doneservedit);
            Button btndelete = (Button) dialogoption.findViewById(R.id.deleteservedit);
            btndelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // All seven lists are removed at the same index so they stay aligned row for
                    // row. Removing from only some would shift later rows against each other.
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);

                    dialogoption.dismiss();
                    // Totals are recalculated after every change so the summary matches the lists.
                    calculate(view.getContext());
                }
            });

            btndone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    double tax = 0;
                    if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        tax = Double.parseDouble(taxname.getText().toString().replace(",", "."));
                    } else
                        tax = 0;
                    // Tax above 100 percent is refused. An empty tax field counts as 0.
                    if (tax <= 100) {
						String amt = seramount.getText().toString().trim().replace(",", ".");
                        if (!amt.equals("")) {
                            productprice.set(pos, amt);
                            productname.set(pos,sername.getText().toString().trim());
                            // A tax of "" or "0" stores the amount as the total and the tax as
                            // "0".
                            if (!taxname.getText().toString().equals("") && !taxname.getText().toString().equals("0")) {
                                producttax.set(pos, taxname
                                        .getText().toString().replace(",", "."));
                                float tot = 0, tax_amnt;

                                // The service total is the amount plus its percentage tax, so 100
                                // at 10 gives 110.
                                tax_amnt = (Float.valueOf(amt)
                                        * Float
                                        .valueOf(taxname.getText().toString()
                                                .replace(",", "."))) / 100;
                                tot = Float.valueOf(amt) + tax_amnt;
                                producttotal.set(pos, String.valueOf(tot));
                            } else {
                                producttotal.set(pos, amt);
                                producttax.set(pos, "0");
                            }
                            calculate(view.getContext());
                            dialogoption.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        }
                    } else if (tax > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialogoption.show();
        } else if (ProductCode[pos].equals("Time")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.time_dialog_edit);
            dialogoption.setTitle(R.string.Time);

            final EditText timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
            final EditText timeqty = (EditText) dialogoption.findViewById(R.id.Time_qty);
            final EditText minqty = (EditText) dialogoption.findViewById(R.id.min_qty);
            final EditText timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
            timeamount.setText(Productprice[pos].replace(".", invformat));
            timenotes.setText(ProductName[pos]);
            String hours_qty = Quantity[pos];

            // Split the stored hours into whole hours and the fractional part shown as minutes
            String[] lines = hours_qty.split("[,.]");
            String firstWord = lines[0];
            // Expects the stored quantity to hold a separator, as in "1.5", which splits into "1"
            // and "5"; the fraction ".5" times 60 gives 30 minutes. A whole number with no
            // separator leaves no second part to read.
            Float second_word = Float.parseFloat("." + lines[1].replace(",","."));
            Integer result = Math.round(second_word*60);
            Log.e("Minutes are after caclulateis:  ",""+result);
            minqty.setText(result.toString());

            Log.e("Quantity positionis;","DD"+Quantity[pos]);
            timeqty.setText(firstWord.replace(".", invformat));

            Button btndone = (Button) dialogoption.findViewById(R.id.donetimeedit);
            Button btndelete = (Button) dialogoption.findViewById(R.id.deletetimeedit);
            btndelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);

                    dialogoption.dismiss();
                    calculate(view.getContext());
                }
            });

            btndone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    float what =0;
					float latestvalue = 0;
                    String amt = timeamount.getText().toString().trim().replace(",", ".");
                    String qty = timeqty.getText().toString().trim().replace(",", ".");
                    String qtyhrs = minqty.getText().toString().trim().replace(",", ".");

                    // Either hours or minutes may be left empty, but not both, and the rate is
                    // always required.
                    if (amt.equals("") || (qty.isEmpty() && qtyhrs.isEmpty()) ) {
                        Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }else {

                        if(!minqty.getEditableText().toString().trim().isEmpty()){
                            what = Float.parseFloat(minqty.getEditableText().toString().trim().replace(",","."));
                        }else{
                            what = 0;
                        }

                        // Minutes converted to hours, rounded to two decimals
                        double round = (double) Math.round((double) (what/60) * 100) / 100;
                        latestvalue = (float) round;
                        Log.e("TimeHour quantity is: ",""+latestvalue);

                        Float finalQty;
                        if(!qty.isEmpty()){
                            finalQty = latestvalue + Float.valueOf(Float.parseFloat(qty));
                        }else{
                            finalQty = latestvalue + Float.valueOf(0);
                        }

                        String timeqnty = finalQty.toString();

                        Log.e("Update timeqnty", "timeqnty :" + timeqnty);
                        productprice.set(pos, amt);
                        productname.set(pos,timenotes.getText().toString().trim());
                        productqty.set(pos, timeqnty);
                        // The time total is the hour quantity times the hourly rate, and time rows
                        // always carry a tax of "0".
                        producttotal.set(pos, String.valueOf((Float.valueOf(timeqnty)) * (Float.valueOf(amt))));
                        producttax.set(pos, "0");
                        calculate(view.getContext());
                        dialogoption.dismiss();
                    }
                }
            });
            dialogoption.show();

        } else if (!ProductCode[pos].equals("Expense") && !ProductCode[pos].equals("Time") && !ProductCode[pos].equals("Service")) {
            // Built on the activity itself, while the other two dialogs use the stored context.
            final Dialog dialoginsert = new Dialog(this);
            dialoginsert.setContentView(R.layout.product_edit_dialog);
            dialoginsert.setTitle("Product");

            final EditText edproductqty = (EditText) dialoginsert.findViewById(R.id.product_dialogqty);
            final EditText protaxname = (EditText) dialoginsert.findViewById(R.id.service_tax);
            final EditText productPriceToChange = (EditText) dialoginsert.findViewById(R.id.pricechange);

            edproductqty.setText(Quantity[pos]);
            productPriceToChange.setText(Productprice[pos].replace(".", invformat));
            protaxname.setText(ProductTax[pos].replace(".", invformat));


            Button btndelete = (Button) dialoginsert.findViewById(R.id.delproductedit);
            Button btndone = (Button) dialoginsert.findViewById(R.id.doneproductedit);

            btndone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    double PE_amt = 0;
					// This parse keeps nothing, but a tax field that is not a number throws here
					// before any list is changed.
					if (!protaxname.getText().toString().trim()
							.equalsIgnoreCase("")) {
						Double.parseDouble(protaxname.getText()
								.toString().replace(",", "."));
					}
                    if (!productPriceToChange.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                        PE_amt = Double.parseDouble(productPriceToChange.getText().toString().replace(",", "."));
                    } else
                    { PE_amt = 0;}

                    // A price of 0 or an empty price is refused with a message.
                    if(PE_amt>0){
                        String taxValue = protaxname.getText().toString().trim().replace(",", ".");
                        String qntyValue = edproductqty.getText().toString().trim();
                        String priceValue = productPriceToChange.getText().toString().trim().replace(",", ".");

                        if (edproductqty.getText().toString().trim().isEmpty()) {
                            Toast.makeText(getApplicationContext(), R.string.PleaseEnterQuantity, Toast.LENGTH_SHORT).show();
                        } else {
                            // Quantity is stored as typed, without turning commas into dots.
                            productqty.set(pos, qntyValue);
                            if (!protaxname.getText().toString().equals("") && !protaxname.getText().toString().equals("0")) {
                                producttax.set(pos,taxValue);
                                productprice.set(pos, priceValue);
                                // With tax, the total is price times quantity less the tax value.
                                float tot = (Float.valueOf(priceValue) * Float.valueOf(qntyValue))
                                        - Float.valueOf(taxValue);
                                System.out.println("item 123 :" + tot);
                                producttotal.set(pos, String.valueOf(tot));
                            } else {
                                producttax.set(pos, "0");
                                productprice.set(pos, priceValue);
                                // Without tax, the total is price times quantity.
                                float tot1 = Float.valueOf(priceValue) * Float.valueOf(qntyValue);
                                System.out.println("item 1234 :" + tot1);
                                producttotal.set(pos, String.valueOf(tot1));
                            }
                            calculate(view.getContext());
                            dialoginsert.dismiss();
                        }
                    }else{
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            btndelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);
                    dialoginsert.dismiss();
                    calculate(view.getContext());
                }
            });
            dialoginsert.show();
        }
    }
}

package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Edit screen for a purchase order. Service lines, custom fields and dates are staged here, and
 * the order being built is shared through MyApp.
 */
public class PurchaseOrderEdit extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    Spinner termspin,stagespin;
    Button home;
    EditText custxt1,custxt2,custxt3,custxt4;
    TextView comp;
    Button save;
    TextView edpaydate, dueDate;
    Calendar myCalendar = Calendar.getInstance();
    Calendar dueDateCalender = Calendar.getInstance();
    ScrollView s1;
    String emailid,store,user,vid,logintype,usercode, taxname, taxname2, taxname3, tax2, tax3, taxamount, dateformat, currency, currencyvalue,thoushand, invformat,place;
    int position, pos1;
    String cusval;
    DataBaseHandler dataBaseHandler;
    ArrayAdapter dataAdapter1, dataAdapter2;
    String expid = "", exp1 = "e", inclusive, inclusive2, inclusive3, taxtype,service,redirect,expense;
    MyApp app;
    String stgcus1, stgcus2, stgcus3, stgcus4, addcustxt1, addcustxt2, addcustxt3, addcustxt4;

    public void onServiceClick() {
        // A service can only be added once a customer is chosen. The label still showing the
        // placeholder text means none is selected.
        if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
            Toast.makeText(this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();
        }else {
            final Dialog dialogoption = new Dialog(PurchaseOrderEdit.this);
            dialogoption.setContentView(R.layout.invoice_service_dialogone);
            dialogoption.setTitle(R.string.Service);
            final EditText seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText sername = (EditText) dialogoption.findViewById(R.id.service_name);
            final EditText taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
            final Button save = (Button) dialogoption.findViewById(R.id.save);
            // The button with id saveandnew saves the service line like the save button. It also
            // opens a fresh service dialog, so several services can be added in a row.
            Button cancel = (Button) dialogoption.findViewById(R.id.saveandnew);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final double taxFromProduct;
                    // An empty tax box counts as 0%. A comma is replaced by a dot, so "7,5" parses
                    // as 7.5 for users who type a decimal comma.
                    if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        taxFromProduct = Double.parseDouble(taxname.getText().toString().replace(",", "."));
                    } else {
                        taxFromProduct = Double.parseDouble(("0"));
                    }
                    boolean saved = false;
                    // Only rates up to 100% are accepted. Above that, a toast is shown and the
                    // dialog stays open with its values, so the user can correct the rate.
                    if (taxFromProduct <= 100) {
                        Boolean pampexform = true;
                        // Amount is mandatory. When it is empty nothing is written to MyApp and
                        // the dialog stays open.
                        if (!seramount.getEditableText().toString().trim().isEmpty()) {
                            // The dialog is closed before MyApp is filled, so the reopened dialog
                            // at the end starts from empty fields.
                            dialogoption.dismiss();
                            app.setProductcode("Service");
                            String tax = taxname.getEditableText().toString().trim().replace(",", ".");
                            String amt = seramount.getEditableText().toString().trim().replace(",", ".");
                            if(!tax.equals("")) {
                                // The tax is a percentage of the amount. For example, an amount of
                                // 200 with a tax of 5 gives taxx = 10 and a total of 210.
                                float taxx = (Float.valueOf(amt) * Float.valueOf(tax)) / 100 ;
                                float total = Float.valueOf(amt) + taxx;
                                app.setProducttotal(String.valueOf(total));
                            }else{
                                // With no tax the total is the amount text itself, after the
                                // decimal comma is replaced.
                                app.setProducttotal(String.valueOf(amt));
                            }
                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(amt);
                            // The service name is used as the product name and as both quote
                            // product ids, so two services with the same name get the same ids.
                            app.setQuoteproductid(sername.getEditableText().toString().trim());
                            app.setSymbol(currencyvalue);
                            app.setProductid("2");
                            // A service line is always a single unit, so the price and total above
                            // are per line.
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());
                            if(!tax.equals("")){
                                app.setProductTax(tax);
                                // For services, both the tax and the tax amount hold the rate as a
                                // percentage, not a computed money value.
                                app.setTaxAmount(tax);
                            }else{
                                app.setProductTax("0");
                                app.setTaxAmount("0");
                            }
                            // Marks that the last staged line came from the service dialog rather
                            // than from a product pick.
                            service = "service";
                            app.setLists(true);
                            // onRestart is called directly so the staged line is picked up at
                            // once, without waiting for the activity lifecycle.
                            onRestart();
                            saved = true;
                        }else {
                            Toast.makeText(getApplicationContext(),R.string.AmountisMandatory,Toast.LENGTH_SHORT).show();
                        }
                        pampexform = true;
                        // open a fresh dialog for the next service
                        if (saved) {
                            // This call checks the customer selection again before showing the new
                            // dialog.
                            onServiceClick();
                        }
                    } else if (taxFromProduct > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Same as the handler above, except that it closes the dialog for good after a save.
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final double taxFromProduct;
                    if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        taxFromProduct = Double.parseDouble(taxname.getText().toString().replace(",", "."));
                    } else {
                        taxFromProduct = Double.parseDouble(("0"));
                    }
                    if (taxFromProduct <= 100) {

                        Boolean pampexform = true;
                        if (!seramount.getEditableText().toString().trim().isEmpty()) {
                            dialogoption.dismiss();
                            app.setProductcode("Service");
                            String tax = taxname.getEditableText().toString().trim().replace(",", ".");
                            String amt = seramount.getEditableText().toString().trim().replace(",", ".");
                            if(!tax.equals("")){
                                float taxx = (Float.valueOf(amt) * Float.valueOf(tax)) / 100 ;
                                float total = Float.valueOf(amt) + taxx;
                                app.setProducttotal(String.valueOf(total));
                            }else{
                                app.setProducttotal(String.valueOf(amt));
                            }
                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(amt);
                            app.setQuoteproductid(sername.getEditableText().toString().trim());
                            app.setSymbol(currencyvalue);
                            app.setProductid("2");
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());
                            if(!tax.equals("")){
                                app.setProductTax(tax);
                                app.setTaxAmount(tax);
                            }else{
                                app.setProductTax("0");
                                app.setTaxAmount("0");
                            }
                            service = "service";
                            app.setLists(true);
                            onRestart();

                        }else {
                            Toast.makeText(getApplicationContext(),R.string.AmountisMandatory,Toast.LENGTH_SHORT).show();
                        }
                        pampexform = true;
                    } else if (taxFromProduct > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialogoption.show();
        }
    }
    /**
     * These three values are stored so the screen keeps its expense mode, expense id and return
     * target when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        outState.putString("expense",expense);
        outState.putString("expid",expid);
        outState.putString("redirect",redirect);
    }

    /**
     * Every value defaults to null when the key has never been stored. Later string comparisons on
     * these fields assume they are present.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        emailid = sharedPreferences.getString("useremail", null);
        taxname = sharedPreferences.getString("taxname", null);
        taxamount = sharedPreferences.getString("taxamount", null);
        store = sharedPreferences.getString("storeid", null);
        user = sharedPreferences.getString("userid", null);
        currency = sharedPreferences.getString("currency", null);
        invformat = sharedPreferences.getString("format", null);
        thoushand = sharedPreferences.getString("thoushand", null);
        place = sharedPreferences.getString("place",null);
        dateformat = sharedPreferences.getString("dateformat", null);
        logintype = sharedPreferences.getString("logintype",null);
        usercode = sharedPreferences.getString("usercode",null);
        inclusive = sharedPreferences.getString("inclusive", null);

        taxname2 = sharedPreferences.getString("taxname2", null);
        tax2 = sharedPreferences.getString("tax2", null);
        inclusive2 = sharedPreferences.getString("inclusive2", null);

        taxname3 = sharedPreferences.getString("taxname3", null);
        tax3 = sharedPreferences.getString("tax3", null);
        inclusive3 = sharedPreferences.getString("inclusive3", null);
        taxtype=sharedPreferences.getString("taxtype",null);
    }

    /**
     * In expense mode, the home button reads Invoice and the customer text is reset to "new". The
     * screen is then refreshed through onRestart.
     */
    public void fromexpense(){
        if(expense.equals("Expense")){
            home.setText(getResources().getString(R.string.Invoice));
            app.setCustext("new");
            exp1 = "Expense";
            onRestart();
        }
    }

    @Override
    public void onBackPressed() {
        // Both branches clear the staged product fields in MyApp, so a later edit screen does not
        // pick up a half-entered line.
        if(redirect.equals("yes")){
            app.setProductcode(null);
            app.setProductname(null);
            app.setProductnote(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            app.setPoCosprice(null);
            finish();
            // When the screen was opened with redirect "yes", back returns to the purchase order
            // list instead of the previous screen.
            Intent intent = new Intent(getBaseContext(),PurchaseOrderList.class);
            finish();
            startActivity(intent);
        }else{
            app.setProductcode(null);
            app.setProductname(null);
            app.setProductnote(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            app.setPoCosprice(null);
            finish();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Any failure while restoring the spinners is only logged, so the screen still resumes.
        try {
            addDynmicallyOnlinePayment();
            stagespin.setAdapter(dataAdapter1);
            termspin.setAdapter(dataAdapter2);
            // The spinners get their adapters again and return to the positions saved in pos1 and
            // position.
            stagespin.setSelection(pos1);
            termspin.setSelection(position);
            // The customer and vendor are read from MyApp on every resume, so a selection made on
            // another screen shows up here.
            cusval = (app.getCustomerID());
            vid = app.getVendorid();
            System.out.println("onResume cusval :"+cusval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the typed custom field values back into the slots 1 to 4. This must mirror the box
     * layout in customfields. For example, with fields 1 and 3 configured, the values come from
     * custxt3 and custxt4. With only field 2 configured, the value comes from custxt1.
     */
    public void getfields() {
        if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt1 = custxt1.getText().toString();
        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt2 = custxt1.getText().toString();

        } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt3 = custxt1.getText().toString();


        } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
            addcustxt4 = custxt1.getText().toString();


        } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt1 = custxt3.getText().toString();
            addcustxt3 = custxt4.getText().toString();

        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
            addcustxt2 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();


        } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
            addcustxt1 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();


        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt2 = custxt3.getText().toString();
            addcustxt3 = custxt4.getText().toString();


        } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();

        } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
            addcustxt3 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();

        } else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt3 = custxt3.getText().toString();

        } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();

        } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
            addcustxt1 = custxt1.getText().toString();
            addcustxt3 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();

        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
            addcustxt2 = custxt1.getText().toString();
            addcustxt3 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();

        } else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt3 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();

        } else {
            addcustxt1 = "";
            addcustxt2 = "";
            addcustxt3 = "";
            addcustxt4 = "";

        }
    }


    /**
     * Copies all four boxes one to one, whatever the configured fields. Hidden boxes give whatever
     * text they hold.
     */
    public void emptyfields() {
        addcustxt1 = custxt1.getText().toString();
        addcustxt2 = custxt2.getText().toString();
        addcustxt3 = custxt3.getText().toString();
        addcustxt4 = custxt4.getText().toString();

    }

    /**
     * Shows and labels the custom field boxes from the store settings. The configured field names
     * become hints, and the boxes are filled in order from the first visible one.
     */
    public void customfields() {
        try {
            Cursor cursor1 = dataBaseHandler.getSettings(store);
            // With no settings row, the stgcus values keep their earlier values, and the boxes
            // keep their layout visibility.
            if (cursor1.getCount() != 0) {
                String customerfield1 = cursor1.getString(cursor1.getColumnIndex("CustomField1"));
                String customerfield2 = cursor1.getString(cursor1.getColumnIndex("CustomField2"));
                String customerfield3 = cursor1.getString(cursor1.getColumnIndex("CustomField3"));
                String customerfield4 = cursor1.getString(cursor1.getColumnIndex("CustomField4"));
                stgcus1 = customerfield1.toString();
                stgcus2 = customerfield2.toString();
                stgcus3 = customerfield3.toString();
                stgcus4 = customerfield4.toString();

                // When no field is configured, all four boxes are hidden.
                if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
                    custxt1.setVisibility(View.GONE);
                    custxt2.setVisibility(View.GONE);
                    custxt3.setVisibility(View.GONE);
                    custxt4.setVisibility(View.GONE);
                } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus1);

                } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus2);

                } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus3);


                } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus4);


                } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus1);
                    custxt4.setVisibility(View.VISIBLE);
                    custxt4.setHint(stgcus3);

                } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus2);
                    custxt4.setVisibility(View.VISIBLE);
                    custxt4.setHint(stgcus4);


                } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus1);
                    custxt4.setVisibility(View.VISIBLE);
                    custxt4.setHint(stgcus4);


                } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus2);
                    custxt4.setVisibility(View.VISIBLE);
                    custxt4.setHint(stgcus3);


                } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus1);
                    custxt2.setVisibility(View.VISIBLE);
                    custxt2.setHint(stgcus2);

                } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus3);
                    custxt4.setVisibility(View.VISIBLE);
                    custxt4.setHint(stgcus4);

                } else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus1);
                    custxt2.setVisibility(View.VISIBLE);
                    custxt2.setHint(stgcus2);
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus3);

                } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus1);
                    custxt2.setVisibility(View.VISIBLE);
                    custxt2.setHint(stgcus2);
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus4);

                } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus1);
                    custxt2.setVisibility(View.VISIBLE);
                    custxt2.setHint(stgcus3);
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus4);

                } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus2);
                    custxt2.setVisibility(View.VISIBLE);
                    custxt2.setHint(stgcus3);
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus4);


                } else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus1);
                    custxt2.setVisibility(View.VISIBLE);
                    custxt2.setHint(stgcus2);
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus3);
                    custxt4.setVisibility(View.VISIBLE);
                    custxt4.setHint(stgcus4);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Counts as online only when there is an active network that is both available and connected.
     * Having a network interface alone is not enough.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) this
                .getSystemService(CONNECTIVITY_SERVICE);
        return (connMgr.getActiveNetworkInfo() != null && connMgr
                .getActiveNetworkInfo().isAvailable() && connMgr
                .getActiveNetworkInfo().isConnected());
    }
    private void updateLabel() {
        // The date is always built as MM/dd/yyyy with Locale.US so the digits and order are fixed.
        // It is converted only when the user format is dd/MM/yyyy.
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar calender = Calendar.getInstance();
        calender.setTime(dueDateCalender.getTime());
        // A pay date later than the due date is refused with a toast, and the label keeps its
        // previous value.
        if(myCalendar.getTime().after(calender.getTime()))
        {
            Toast.makeText(getBaseContext(),R.string.validduedate,Toast.LENGTH_SHORT).show();
            return;
        }
        if(dateformat.equals("dd/MM/yyyy")){
            edpaydate.setText(com.teltelin.bahaquotespanish.FormatList.dateformat(dateformat,sdf.format(myCalendar.getTime())));
        }else{
            edpaydate.setText(sdf.format(myCalendar.getTime()));
        }
    }



    private void updateLabelDueDateFirstTime() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        dueDateCalender.setTime(dueDateCalender.getTime());
        // The first due date is 30 days after the calendar's current time. For example, 01/15/yyyy
        // becomes 02/14/yyyy. Each further call adds another 30 days.
        dueDateCalender.add(Calendar.DATE, 30);
        // Shown in the user's format only for dd/MM/yyyy. Every other setting shows MM/dd/yyyy.
        if(dateformat.equals("dd/MM/yyyy")){
            dueDate.setText(com.teltelin.bahaquotespanish.FormatList.dateformat(dateformat,sdf.format(dueDateCalender.getTime())));
        }else{
            dueDate.setText(sdf.format(dueDateCalender.getTime()));
        }

    }
}

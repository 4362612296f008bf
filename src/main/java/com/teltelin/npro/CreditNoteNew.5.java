package com.teltelin.npro;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.SlidemenuActivity;
import java.text.DecimalFormat;
import java.util.List;

public class CreditNoteNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

    TextView comp;
    Button save;
    String redirect;
    String expense;
    List<String> servicename;
    List<String> servicetype;
    String expid = "";
    List<String> serviceqty;
   private LocationProvider mLocationProvider;
    List<String> serviceamount;
    MyApp app;
    List<String> servicetax;
    String dateformat;
    int position;
    String store, user, cusval, currency, invformat, thoushand, place, usercode, logintype, taxname2, tax2, taxname3, tax3, taxtype, currencyvalue;
    int datePos;
    String getcompid;
    String[] dateItemsnew;

    /**
     * Opens the time-entry dialog, but only once a customer is chosen; the check compares the
     * label text against the placeholder string, so an unchanged label means no customer yet.
     */
    private void onTimeClick(){
        if (comp.getText().equals(this.getResources().getString(R.string.SelectCustomer))) {
            Toast.makeText(CreditNoteNew.this, this.getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();
        } else {
            final Dialog dialogoption = new Dialog(this);
            dialogoption.setContentView(R.layout.time_dialogone);
            dialogoption.setTitle(R.string.Time);
            final EditText timeamount=(EditText)dialogoption.findViewById(R.id.Time_amount);
            final EditText timenotes=(EditText)dialogoption.findViewById(R.id.Time_notes);
            final EditText timequantityhour=(EditText)dialogoption.findViewById(R.id.hour_qty);
            final EditText timequantityminute=(EditText)dialogoption.findViewById(R.id.minute_qty);
            Button saveandnew=(Button)dialogoption.findViewById(R.id.saveandnew);
            Button save=(Button)dialogoption.findViewById(R.id.save);
            saveandnew.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Boolean a = true;
                    Boolean b = true;
                    // a means a rate was entered, b means at least one of hours or minutes was
                    // entered; both are needed before anything is recorded.
                    a = timeamount.getEditableText().toString().trim().isEmpty() ? false : true;
                    b = (timequantityminute.getEditableText().toString().trim().isEmpty() && timequantityhour.getEditableText().toString().trim().isEmpty()) ? false : true;
                    if (a & b) {
                        dialogoption.dismiss();

                        app.setProductcode("Time");
                        // minutes converted to hours, rounded to two decimals
                        Float m1 = (!timequantityminute.getEditableText().toString().trim().isEmpty()
                                ? Float.parseFloat(timequantityminute.getEditableText().toString().trim().replace(",", "."))
                                : 0f) / 60;
                        // Rounds the minute fraction to two places, so 30 minutes gives 0.5 and 20
                        // minutes gives 0.333…, stored as 0.33.
                        double d = Math.round(m1 * 100.0);
                        d = d / 100;
                        // DecimalFormat follows the device locale and may print a comma as the
                        // decimal mark, which is why the result is switched back to a dot before
                        // parsing.
                        String out = new DecimalFormat("##.##").format((float) d);
                        Float h1 = !timequantityhour.getEditableText().toString().trim().isEmpty()
                                ? Float.parseFloat(timequantityhour.getEditableText().toString().trim().replace(",", "."))
                                : 0f;
                        // Total quantity in hours: 2 hours and 30 minutes gives 0.5 + 2.0 = 2.5.
                        Float q1 = Float.parseFloat(out.replace(",", ".")) + h1;
                        // The combined hours are written back into the hour field, and qty is then
                        // read from that field, so this write must come before the read below.
                        timequantityhour.setText(q1.toString());

                        String amount = timeamount.getEditableText().toString().trim().replace(",", ".");
                        String qty = timequantityhour.getEditableText().toString().trim().replace(",", ".");

                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductnote("");
                        app.setProductprice(amount);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        app.setSymbol(currencyvalue);
                        // Line total is rate times hours, for example 40 × 2.5 = 100.0; a rate
                        // that is not a number throws here.
                        app.setProducttotal(String.valueOf(Float.valueOf(amount) * Float.valueOf(qty)));
                        app.setProducttotal(String.valueOf(Float.valueOf(amount) * Float.valueOf(qty)));
                        app.setProductid("2");
                        app.setQuantity(qty);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        // The five service lists are appended together, one entry per line item,
                        // so an index refers to the same item in each of them.
                        serviceamount.add(amount);
                        servicename.add(timenotes.getEditableText().toString().trim());
                        serviceqty.add(qty);
                        // "T" marks a time entry in servicetype; time entries carry no tax, so a
                        // "0" is also added to servicetax.
                        servicetype.add("T");
                        app.setProductTax("0");
                        app.setTaxAmount("0");
                        servicetax.add("0");
                        service = "service";
                        app.setLists(true);
                        // The new item is handed over through app with setLists(true) before
                        // onRestart runs, so these calls must be in this order.
                        onRestart();
                        // open a fresh dialog for the next entry
                        onTimeClick();

                    } else {
                        // The message depends on which field is missing: no hours, no rate, or
                        // neither.
                        if (a & !b) {
                            Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                    R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        } else if (!a & b) {
                            Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                    R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                        } else if (!a & !b) {
                            Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                    R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        a = true;
                        b = true;
                    }
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Boolean a = true;
                    Boolean b = true;
                    a = timeamount.getEditableText().toString().trim().isEmpty() ? false : true;
                    // Unlike save-and-new, the minute field is not trimmed here, so whitespace
                    // alone in minutes counts as entered and b is true.
                    b = (timequantityhour.getEditableText().toString().trim().isEmpty() && timequantityminute.getEditableText().toString().isEmpty()) ? false : true;
                    if (a & b) {

                        dialogoption.dismiss();
                        app.setProductcode("Time");
                        // minutes converted to hours, rounded to two decimals
                        Float m1 = (!timequantityminute.getEditableText().toString().trim().isEmpty()
                                ? Float.parseFloat(timequantityminute.getEditableText().toString().trim().replace(",", "."))
                                : 0f) / 60;
                        double d = Math.round(m1 * 100.0);
                        d = d / 100;
                        String out = new DecimalFormat("##.##").format((float) d);
                        Float h1 = !timequantityhour.getEditableText().toString().trim().isEmpty()
                                ? Float.parseFloat(timequantityhour.getEditableText().toString().trim().replace(",", "."))
                                : 0f;
                        Float q1 = Float.parseFloat(out.replace(",", ".")) + h1;
                        timequantityhour.setText(q1.toString());
                        String amount = timeamount.getEditableText().toString().trim().replace(",", ".");
                        String qty = timequantityhour.getEditableText().toString().trim().replace(",", ".");
                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductnote("");
                        app.setProductprice(amount);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        app.setSymbol(currencyvalue);
                        app.setProducttotal(String.valueOf(Float.valueOf(amount) * Float.valueOf(qty)));
                        app.setProducttotal(String.valueOf(Float.valueOf(amount) * Float.valueOf(qty)));
                        app.setProductid("2");
                        app.setQuantity(qty);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        serviceamount.add(amount);
                        servicename.add(timenotes.getEditableText().toString().trim());
                        serviceqty.add(qty);
                        servicetype.add("T");
                        app.setProductTax("0");
                        app.setTaxAmount("0");
                        servicetax.add("0");
                        service = "service";
                        app.setLists(true);
                        onRestart();

                    } else {

                        if (a & !b) {
                            Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                    R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        } else if (!a & b) {
                            Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                    R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                        } else if (!a & !b) {
                            Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                    R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }

                        a = true;
                        b = true;
                    }
                }
            });
            dialogoption.show();
        }
    }

    /**
     * Opens the service dialog, which takes a name, an amount and an optional tax percentage; it
     * needs a customer chosen first, just like the time dialog.
     */
    public void onServiceClick(){

        if(comp.getText().equals(this.getResources().getString(R.string.SelectCustomer))){
            Toast.makeText(CreditNoteNew.this, this.getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();

        }else{
            final Dialog dialogoption = new Dialog(this);
            dialogoption.setContentView(R.layout.invoice_service_dialogone);
            dialogoption.setTitle(R.string.Service);
            final EditText seramount=(EditText)dialogoption.findViewById(R.id.service_amount);
            final EditText sername=(EditText)dialogoption.findViewById(R.id.service_name);
            final EditText taxname=(EditText)dialogoption.findViewById(R.id.service_tax);
            final Button save=(Button)dialogoption.findViewById(R.id.save);
            Button saveandnew=(Button)dialogoption.findViewById(R.id.saveandnew);
            saveandnew.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Double taxvalue =(double) 0;
                    if(!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        // An empty tax field counts as 0 percent; any other text must parse as a
                        // number, or an exception is thrown before validation runs.
                        taxvalue =Double.parseDouble(taxname.getText().toString().replace(",","."));
                    }

                    // A tax rate above 100 percent is rejected and the dialog stays open; an
                    // amount is required only once the tax passes this check.
                    if(taxvalue <= 100){
                        Boolean result1 = true;

                        if(seramount.getEditableText().toString().trim().isEmpty())
                        {
                            result1 = false;
                        }
                        else
                        {
                            result1 = true;
                        }

                        if(result1)
                        {
                            dialogoption.dismiss();
                            app.setProductcode("Service");

                            String tax = taxname.getEditableText().toString().trim().replace(",", ".");
                            String amount = seramount.getEditableText().toString().trim().replace(",", ".");
                            if(!tax.equals("")) {
                                // Gross total is amount plus amount × tax / 100, for example 200
                                // at 15 percent gives 200 + 30 = 230.0.
                                float value = Float.valueOf(amount)*Float.valueOf(tax);
                                float totalamount =value/100;
                                float total = totalamount+ Float.valueOf(amount);
                                app.setProducttotal(String.valueOf(total));
                            }else{

                                // With no tax, the total is the amount text unchanged and is not
                                // parsed or reformatted.
                                app.setProducttotal(String.valueOf(amount));
                            }

                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(amount);
                            app.setQuoteproductid(sername.getEditableText().toString().trim());
                            app.setSymbol(currencyvalue);
                            app.setProductid("2");
                            // A service always has quantity 1, so its price is the whole net
                            // amount.
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());
                            if(!tax.equals("")) {
                                app.setProductTax(tax);
                                // The percentage is stored both as the tax and as the tax amount;
                                // the calculated tax value is not stored.
                                app.setTaxAmount(tax);
                            }else {
                                app.setProductTax("0");
                                app.setTaxAmount("0");
                            }
                            service="service";
                            app.setLists(true);

                            onRestart();
                            // open a fresh dialog for the next entry
                            onServiceClick();

                        }
                        else
                        {
                            Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                    R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        result1 = true;
                    }else if(taxvalue > 100){
                        Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Double taxvalue =(double) 0;

                    if(!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        taxvalue =Double.parseDouble(taxname.getText().toString().replace(",","."));
                    }

                    if(taxvalue <= 100){
                        Boolean result1 = true;
                        if(seramount.getEditableText().toString().trim().isEmpty())
                        {
                            result1 = false;
                        }
                        else
                        {
                            result1 = true;
                        }

                        if(result1)
                        {
                            dialogoption.dismiss();
                            app.setProductcode("Service");
                            String tax = taxname.getEditableText().toString().trim().replace(",", ".");
                            String amount = seramount.getEditableText().toString().trim().replace(",", ".");
                            if(!tax.equals("")) {
                                float value = Float.valueOf(amount)*Float.valueOf(tax);
                                float totalamount =value/100;
                                float total = totalamount+ Float.valueOf(amount);
                                app.setProducttotal(String.valueOf(total));
                            }else{

                                app.setProducttotal(String.valueOf(amount));
                            }

                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(amount);
                            app.setQuoteproductid(sername.getEditableText().toString().trim());
                            app.setSymbol(currencyvalue);
                            app.setProductid("2");
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());
                            if(!tax.equals("")) {
                                app.setProductTax(tax);
                                app.setTaxAmount(tax);
                            }else {
                                app.setProductTax("0");
                                app.setTaxAmount("0");
                            }
                            service="service";
                            app.setLists(true);
                            onRestart();
                        }
                        else
                        {
                            Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                    R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        result1 = true;
                    }else if(taxvalue > 100){
                        Toast.makeText(CreditNoteNew.this.getApplicationContext(),
                                R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialogoption.show();
        }
    }

    String service;

    /**
     * Only expense, expid and redirect are saved across recreation; customer and item state stay
     * in the app object.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("onSaveInstanceState ","onSaveInstanceState");
        outState.putString("expense",expense);
        outState.putString("expid", expid);
        outState.putString("redirect",redirect);


    }

    String emailid,taxname,taxamount;
    /**
     * Reads settings saved as default shared preferences; any key that was never written comes
     * back null.
     */
    private void loadPreferences() {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        emailid = pref.getString("useremail", null);
        taxname = pref.getString("taxname", null);
        taxamount = pref.getString("taxamount", null);
        store = pref.getString("storeid", null);
        user = pref.getString("userid", null);
        currency = pref.getString("currency",null);
        invformat = pref.getString("format", null);
        thoushand=pref.getString("thoushand",null);
        place=pref.getString("place",null);
        dateformat=pref.getString("dateformat",null);
        logintype=pref.getString("logintype",null);
        usercode=pref.getString("usercode",null);
        taxname2=pref.getString("taxname2",null);
        tax2=pref.getString("tax2",null);
        taxname3=pref.getString("taxname3",null);
        tax3=pref.getString("tax3",null);
        taxtype=pref.getString("taxtype",null);
        getcompid = pref.getString("companyid", null);
        // A missing or empty company id falls back to "0".
        if(getcompid == null)
        {
            getcompid = "0";
        }
        if(getcompid.isEmpty()){
            getcompid = "0";
        }
        // dateformat must be present in preferences, since a null value throws on isEmpty; only an
        // empty value falls back to MM/dd/yyyy.
        if(dateformat.isEmpty()){
            dateformat = "MM/dd/yyyy";
        }

        dateItemsnew = getResources().getStringArray(R.array.dateformat);
        // datePos is the index of the stored format in the dateformat array; if there is no match,
        // datePos keeps its earlier value.
        for(int i = 0;i < dateItemsnew.length;i++ )
        {
            if(dateItemsnew[i].equals(dateformat))
            {
                System.out.println("d="+dateItemsnew[i]);
                datePos = i;
                break;
            }
        }


    }

    String exp1 = "e";

    /**
     * Only when expense is exactly "Expense" does this mark the customer text as new and refresh
     * through onRestart.
     */
    public void fromexpense()
    {
        if(expense.equals("Expense"))
        {
            app.setCustext("new");
            exp1 = "Expense";
            onRestart();
        }
    }

    @Override
    public void onBackPressed() {

        // When redirect is "yes", the pending product is cleared and the task is reset to
        // SlidemenuActivity; otherwise a result goes back to the caller.
        if (redirect.equals("yes")) {
            app.setProductcode(null);
            app.setProductname(null);
            app.setProductnote(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            app.setProTaxname(null);
            app.setProTaxvalue(null);
            finish();
            // FLAG_ACTIVITY_NEW_TASK together with CLEAR_TASK removes every activity in the task,
            // so back navigation cannot return here.
            Intent i1 = new Intent(getBaseContext(), SlidemenuActivity.class);
            i1.setFlags(i1.FLAG_ACTIVITY_NEW_TASK
                    | i1.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i1);
            // mLocationProvider must be non-null by now, since both branches call disconnect.
            mLocationProvider.disconnect();
        }else {

            app.setProductcode(null);
            app.setProductname(null);
            app.setProductnote(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            app.setProTaxname(null);
            app.setProTaxvalue(null);
            mLocationProvider.disconnect();
            Intent returnIntent = new Intent();
            // The caller receives quoteid "0" and status "noResume", which mean nothing was saved,
            // along with the position this screen was opened for.
            returnIntent.putExtra("quoteid", "0");
            returnIntent.putExtra("status", "noResume");
            returnIntent.putExtra("position", position);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The customer id is read again on each resume, so a customer chosen on another screen
            // is picked up when this one returns.
            cusval = app.getCustomerID();
            System.out.println("onResume cusval :" + cusval);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

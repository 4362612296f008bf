package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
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
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.List;

public class EstimateEditForm extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener,
        LocationProvider.LocationCallback {

    String expid = "";
    String exp1 = "e";

    String usercode;
    String getcompid;
    String thoushand;
    String inclusive,inclusive2;
    private LocationProvider mLocationProvider;

    MyApp app ;

    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        // Content URIs are resolved through the "_data" column. Any failure, or a cursor with no
        // rows, falls through to null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = { "_data" };
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                // Eat it
            }
        }
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File URIs already carry the path directly.
            return uri.getPath();
        }

        return null;
    }

    public double changeTaxValue(String a){
        // This throws NumberFormatException for an empty or non-numeric string, and it expects a
        // dot as the decimal separator.
        return Double.parseDouble(a);
    }
    private void onTimeClick() {
        // Time entries require a customer first. The label still showing the placeholder text
        // means none has been chosen yet.
        if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){
            Toast.makeText(
                    EstimateEditForm.this,
                    getResources().getString(R.string.pleaseselectcustomerfirst),
                    Toast.LENGTH_SHORT).show();
        }else {
            final Dialog d =new Dialog(EstimateEditForm.this);
            d.setContentView(R.layout.time_dialogone);
            d.setTitle(R.string.Time);
            final EditText timeamount=(EditText)d.findViewById(R.id.Time_amount);

            final EditText timenotes=(EditText)d.findViewById(R.id.Time_notes);

            final  EditText timequantity = (EditText)d.findViewById(R.id.hour_qty);
            final  EditText minuteQuantity = (EditText)d.findViewById(R.id.minute_qty);

            final Button saveandnew=(Button)d.findViewById(R.id.saveandnew);
            final Button save=(Button)d.findViewById(R.id.save);

            saveandnew.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    Boolean item1 = true;
                    Boolean item2 = true;
                    boolean isContains = !timeamount.getEditableText().toString().trim().isEmpty();
                    if(isContains){
                        item1 = true;
                    }else{
                        item1 =  false;
                    }
                    isContains = !timequantity.getEditableText().toString().trim().isEmpty() ||
                            !(minuteQuantity.getEditableText().toString().trim().isEmpty());
                    if(isContains){
                        item2 = true;
                    }else{
                        item2 =  false;
                    }
                    // Both the rate and at least one of hours or minutes must be non-empty. The
                    // branches below pick a message for whichever of them is missing.
                    boolean isValid = item1 & item2;
                    if(isValid){
                        d.dismiss();
                        app.setProductcode("Time");
                        // Minutes are optional: an empty minute field counts as 0, and a comma
                        // decimal separator becomes a dot so that parseFloat accepts it.
                        float secondQty = !minuteQuantity.getEditableText().toString().trim().isEmpty() ? Float.parseFloat(minuteQuantity.getEditableText().toString().trim().replace(",", ".")) : 0;
                        // Minutes become a fraction of an hour before they are added to the hours.
                        // For example, 30 minutes gives 0.5 and 45 gives 0.75.
                        double result = secondQty / (float) 60;

                        // The fraction is rounded to two decimals and formatted. DecimalFormat
                        // follows the default locale, so it may write a comma, and the replace on
                        // the next sum line undoes that. For example, 20 minutes gives 0.33.
                        String str = new DecimalFormat("##.##").format(((float) ((double) Math.round(result * 100) / 100)));
                        String strcount1 = String.valueOf(0);
                        if(!timequantity.getEditableText().toString().trim().isEmpty()){
                            strcount1 = timequantity.getEditableText().toString().trim();
                            strcount1 = strcount1.replace(",", ".");
                        }

                        // Total hours are the whole hours plus the minute fraction. For example, 2
                        // hours and 30 minutes gives 2.5. An empty hour field counts as "0".
                        Float sum = Float.parseFloat(str.replace(",", ".")) + Float.parseFloat(strcount1);

                        // The hour field is overwritten with the combined total so that tt, read
                        // back from it below, holds hours and minutes as one number.
                        timequantity.setText(sum.toString());
                        String pamount=timeamount.getEditableText().toString().trim().replace(",", ".");
                        String tt=timequantity.getEditableText().toString().trim().replace(",", ".");
                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductnote("");
                        app.setProductprice(pamount);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        app.setSymbol(currencyvalue);


                        // The line total is rate times combined hours with no tax. For example, a
                        // rate of 40 over 2.5 hours gives 100.0.
                        app.setProducttotal(String.valueOf(Float.valueOf(pamount)* Float.valueOf(tt)));
                        app.setProducttotal(String.valueOf(Float.valueOf(pamount)* Float.valueOf(tt)));
                        app.setProductid("2");
                        app.setQuantity(tt);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        // The five service lists are appended in step, one entry each per saved
                        // line, so the same index refers to the same entry in all of them.
                        serviceamount.add(pamount);
                        servicename.add(timenotes.getEditableText().toString().trim());
                        serviceqty.add(tt);
                        // "T" marks the entry as a time entry. Time entries always carry a tax of
                        // "0".
                        servicetype.add("T");
                        app.setProductTax("0");
                        app.setTaxAmount("0");
                        servicetax.add("0");
                        service = "service";
                        app.setLists(true);

                        // onRestart is called directly to refresh the form from the values just
                        // stored in app before the next entry is started.
                        onRestart();
                        // reopen the dialog for the next entry
                        onTimeClick();


                    }else{
                        if (item1 & !item2) {
                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        else if (!item1 & item2) {
                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        else if (!item1 & !item2) {
                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        Boolean result = true;
                        Boolean result2 = true;
                    }


                }
            });

            save.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    Boolean item1 = true;
                    Boolean item2 = true;
                    boolean isContains = !timeamount.getEditableText().toString().trim().isEmpty();
                    if(isContains){
                        item1 = true;
                    }else{
                        item1 =  false;
                    }
                    isContains = !timequantity.getEditableText().toString().trim().isEmpty()
                            || !minuteQuantity.getEditableText().toString().isEmpty();
                    if(isContains){
                        item2 = true;
                    }else{
                        item2 =  false;
                    }
                    boolean isValid = item1 & item2;
                    if (isValid) {
                        d.dismiss();

                        app.setProductcode("Time");
                        float secondQty = !minuteQuantity.getEditableText().toString().trim().isEmpty() ? Float.parseFloat(minuteQuantity.getEditableText().toString().trim().replace(",", ".")) : 0;
                        double result = secondQty / (float)60;

                        String str = new DecimalFormat("##.##").format(((float)((double)Math.round(result*100)/100)));
                        String strcount1 = String.valueOf(0);
                        if(!timequantity.getEditableText().toString().trim().isEmpty()){
                            strcount1 = timequantity.getEditableText().toString().trim();
                            strcount1 = strcount1.replace(",", ".");
                        }

                        // This is the same hours-plus-minute-fraction sum as in "save and new".
                        // For example, 1 hour and 15 minutes gives 1.25.
                        Float sum = Float.parseFloat(str.replace(",", ".")) + Float.parseFloat(strcount1) ;
                        timequantity.setText(String.valueOf(sum));

                        String pamount=timeamount.getEditableText().toString().trim().replace(",", ".");

                        String tt=timequantity.getEditableText().toString().trim().replace(",", ".");


                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductnote("");
                        app.setProductprice(pamount);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        app.setSymbol(currencyvalue);


                        app.setProducttotal(String.valueOf(Float.valueOf(pamount)* Float.valueOf(tt)));
                        app.setProducttotal(String.valueOf(Float.valueOf(pamount)* Float.valueOf(tt)));
                        app.setProductid("2");
                        app.setQuantity(tt);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        serviceamount.add(pamount);
                        servicename.add(timenotes.getEditableText().toString().trim());
                        serviceqty.add(tt);
                        servicetype.add("T");
                        app.setProductTax("0");
                        app.setTaxAmount("0");
                        servicetax.add("0");
                        service = "service";
                        app.setLists(true);

                        onRestart();
                    }else{
                        if (item1 & !item2) {
                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        else if (!item1 & item2) {
                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        else if (!item1 & !item2) {
                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        Boolean result = true;
                        Boolean result2 = true;

                    }


                }
            });

            d.show();
        }

    }
    public void onServiceClick() {
        // Service entries also require a customer to be selected first.
        if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){
            Toast.makeText(
                    EstimateEditForm.this,
                    getResources().getString(R.string.pleaseselectcustomerfirst),
                    Toast.LENGTH_SHORT).show();
        }else {
            final Dialog d =new Dialog(EstimateEditForm.this);
            d.setContentView(R.layout.invoice_service_dialogone);
            d.setTitle(R.string.Service);
            final EditText seramount=(EditText)d.findViewById(R.id.service_amount);
            final EditText sername=(EditText)d.findViewById(R.id.service_name);
            final  EditText taxname=(EditText)d.findViewById(R.id.service_tax);
            final Button save=(Button)d.findViewById(R.id.save);
            final Button saveandnew=(Button)d.findViewById(R.id.saveandnew);

            saveandnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    double i;
                    // The tax percentage is optional, and an empty field counts as 0. Values above
                    // 100 are rejected further down before anything is stored.
                    if (!(taxname.getText().toString().trim().equalsIgnoreCase(""))){
                        i=       Double.parseDouble(taxname.getText().toString().replace(",", "."));
                    }else
                        i=0;

                    // Only the amount is mandatory here. The tax is already bounded to at most
                    // 100.
                    if(i<=100){
                        Boolean item2 = true;
                        boolean isContains = !seramount.getEditableText().toString().trim().isEmpty();
                        if(isContains){
                            item2 = true;
                        }else{
                            item2 =  false;
                        }

                        boolean isValid = item2;
                        if(isValid){
                            d.dismiss();
                            app.setProductcode("Service");
                            String  staxname1=taxname.getEditableText().toString().trim().replace(",", ".");
                            String pamount=seramount.getEditableText().toString().trim().replace(",", ".");

                            if(!staxname1.equals("")){
                                // The tax is added on top of the amount. For example, an amount of
                                // 200 with 15 tax gives 30, so the total is 230.0.
                                float amountvalue =(Float.valueOf(pamount)* Float.valueOf(staxname1))/100;
                                float finalamount=Float.valueOf(pamount)+amountvalue;
                                app.setProducttotal(String.valueOf(finalamount));
                            }else{
                                // With no tax given, the total is the entered amount string
                                // unchanged.
                                app.setProducttotal(String.valueOf(pamount));
                            }
                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(pamount);
                            app.setQuoteproductid(sername.getEditableText().toString().trim());
                            app.setSymbol(currencyvalue);
                            app.setProductid("2");
                            // A service is always a single unit, so its quantity is fixed at "1".
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());
                            // The tax percentage is stored both as the tax rate and as the tax
                            // amount. When none was given, both are "0".
                            if(!staxname1.equals("")){
                                app.setProductTax(staxname1);
                                app.setTaxAmount(staxname1);
                            }else{
                                app.setProductTax("0");
                                app.setTaxAmount("0");
                            }
                            service = "service";
                            app.setLists(true);

                            onRestart();
                            // reopen the dialog for the next entry
                            onServiceClick();

                        }else{
                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        Boolean result2 = true;
                    }else if(i>100){
                        Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }



                }
            });

            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    double i;
                    if (!(taxname.getText().toString().trim().equalsIgnoreCase(""))){
                        // This is the same optional-tax rule as in "save and new": an empty field
                        // is 0 and values above 100 are refused.
                        i=       Double.parseDouble(taxname.getText().toString().replace(",", "."));
                    }else
                        i=0;

                    if(i<=100){
                        Boolean item2 = true;
                        boolean isContains = !seramount.getEditableText().toString().trim().isEmpty();
                        if(isContains){
                            item2 = true;
                        }else{
                            item2 =  false;
                        }

                        boolean isValid = item2;
                        if(isValid){
                            d.dismiss();
                            app.setProductcode("Service");
                            String  staxname1=taxname.getEditableText().toString().trim().replace(",", ".");
                            String pamount=seramount.getEditableText().toString().trim().replace(",", ".");


                            if(!staxname1.equals("")){
                                // The tax is added to the amount as a percentage. For example, 50
                                // with 10 tax gives 55.0.
                                float amountvalue =(Float.valueOf(pamount)* Float.valueOf(staxname1))/100;
                                float finalamount=Float.valueOf(pamount)+amountvalue;
                                app.setProducttotal(String.valueOf(finalamount));
                            }else{
                                app.setProducttotal(String.valueOf(pamount));
                            }
                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(pamount);
                            app.setQuoteproductid(sername.getEditableText().toString().trim());
                            app.setSymbol(currencyvalue);
                            app.setProductid("2");
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());
                            if(!staxname1.equals("")){
                                app.setProductTax(staxname1);
                                app.setTaxAmount(staxname1);
                            }else{
                                app.setProductTax("0");
                                app.setTaxAmount("0");
                            }
                            service = "service";
                            app.setLists(true);


                            onRestart();

                        }else{
                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        Boolean result2 = true;

                    }else if(i>100){
                        Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }



                }
            });

            d.show();
        }
    }

    public void fromexpense() {

        // This path only runs when expense is exactly "Expense". It marks the customer text as new
        // and refreshes the form.
        if (expense.equals("Expense")) {
            app.setCustext("new");
            exp1 = "Expense";
            onRestart();


        }

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        // The expense flag, expense id and redirect flag are kept across recreation. onBackPressed
        // relies on redirect being set.
        savedInstanceState.putString("expense", this.expense);
        savedInstanceState.putString("expid", this.expid);
        savedInstanceState.putString("redirect", this.redirect);
    }

    String emailid,store,user,currency,invformat,dateformat, tax2,taxname2,tax3, taxname3;
    String place;
    String taxname,taxamount,logintype,taxtype,inclusive3, checklocStatus;

    /** Load the "my preferences" */
    private void loadPreferences() {

        // Get our preferences
        SharedPreferences mySharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(EstimateEditForm.this);
        //Retrieve the values
        emailid = mySharedPreferences.getString("useremail", null); //null is the value that is returned if "useremail" is not found

        taxname=mySharedPreferences.getString("taxname", null);
        taxamount=mySharedPreferences.getString("taxamount",null);
        store=mySharedPreferences.getString("storeid",null);
        user=mySharedPreferences.getString("userid", null);
        currency=mySharedPreferences.getString("currency",null);
        invformat=mySharedPreferences.getString("format",null);
        thoushand=mySharedPreferences.getString("thoushand",null);
        place=mySharedPreferences.getString("place",null);
        dateformat=mySharedPreferences.getString("dateformat",null);
        logintype=mySharedPreferences.getString("logintype",null);
        usercode=mySharedPreferences.getString("usercode",null);
        inclusive=mySharedPreferences.getString("inclusive", null);
        taxname2=mySharedPreferences.getString("taxname2",null);
        tax2=mySharedPreferences.getString("tax2",null);
        inclusive2=mySharedPreferences.getString("inclusive2",null);
        taxname3=mySharedPreferences.getString("taxname3",null);
        tax3=mySharedPreferences.getString("tax3",null);
        inclusive3=mySharedPreferences.getString("inclusive3",null);
        taxtype=mySharedPreferences.getString("taxtype",null);
        getcompid=mySharedPreferences.getString("companyid",null);
        // A missing or empty company id is normalised to "0", so later code always gets a
        // non-empty value.
        if (getcompid == null)
            getcompid = "0";
        if (getcompid.isEmpty())
            getcompid = "0";
    }

    List<String> servicename,serviceamount,servicetax,serviceqty,servicetype;
    String service;
    TextView comp;

    Button save;

    String expense,currencyvalue,redirect,cusval;

    @Override
    public void onBackPressed() {

        // Both paths clear the pending product fields in app so that no half-entered line carries
        // over. Only the "yes" path also starts SlidemenuActivity as a fresh task.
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


            Intent i = new Intent(getBaseContext(),SlidemenuActivity.class);
            // CLEAR_TASK together with NEW_TASK drops the existing back stack, so Back from the
            // menu does not return to this form.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            mLocationProvider.disconnect();
        } else {
            app.setProductcode(null);
            app.setProductname(null);
            app.setProductnote(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            app.setProTaxname(null);
            app.setProTaxvalue(null);
            finish();
            mLocationProvider.disconnect();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Any exception during resume is only logged, so a failure in custom fields or location
        // setup leaves the screen open.
        try {
            addDynmicallyOnlinePayment();
            cusval = app.getCustomerID();
            System.out.println("onResume cusval :"+cusval);
            customfields();
            // Location is used only when online and the location status setting is exactly "1".
            // The null and empty checks come first so that equals is never reached on a null.
            if(isOnline() && checklocStatus!=null && !checklocStatus.isEmpty() && checklocStatus.equals("1")){
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = false;

                // GPS must be enabled for the provider to connect. Otherwise it is disconnected so
                // that no updates are held open.
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if(gps_enabled){
                    mLocationProvider.connect();
                }else{
                    mLocationProvider.disconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

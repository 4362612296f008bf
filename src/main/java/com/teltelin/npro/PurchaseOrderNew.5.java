package com.teltelin.npro;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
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
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.List;

public class PurchaseOrderNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {


    String expid = "";
    String exp1 = "e";
    MyApp app;
    TextView comp;
    String inclusive;
    String inclusive2;
    String inclusive3;
    String service;
    Button save;
    int datePos;
    String[] dateItemsnew;

    String taxtype;
    String taxname, taxname2, taxname3;
    String taxamount, tax2, tax3;
    String emailid, currency, user, store, dateformat, usercode, logintype,
            thoushand, place, invformat, currencyvalue, getcompid;
    List<String> servicename;
    List<String> serviceamount;
    List<String> serviceqty;
    List<String> servicetax;
    List<String> servicetype;

    String redirect;
    String expense;





    /**
     * Resolves a content or file Uri to a filesystem path. Content Uris are looked up through the
     * MediaStore DATA column; any query failure is swallowed and yields null, and a cursor with no
     * rows also yields null. Other schemes always return null. The cursor is never closed here.
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }


    /**
     * Throws NumberFormatException on text that is not a number, and NullPointerException on null.
     */
    public double changeTaxValue(String value) {

        double taxval = Double.parseDouble(value);
        return taxval;
    }
    private void onTimeClick() {
        // Time and service items can only be added once a customer is chosen; the label still
        // showing its placeholder text means none is.
        if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
            Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst),
                    Toast.LENGTH_SHORT).show();
        } else {
            final Dialog dialogoption = new Dialog(PurchaseOrderNew.this);

            dialogoption.setContentView(R.layout.time_dialogone);
            dialogoption.setTitle(R.string.Time);

            final EditText timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
            final EditText timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
            final EditText timequantity = (EditText) dialogoption.findViewById(R.id.hour_qty);
            final EditText minuteQuantity = (EditText) dialogoption.findViewById(R.id.minute_qty);
            Button savewithnew = (Button) dialogoption.findViewById(R.id.saveandnew);
            Button save = (Button) dialogoption.findViewById(R.id.save);
            savewithnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both fields are checked before anything is saved. A non-numeric entry is not
                    // caught and makes the parse below throw.
                    Boolean amountfilled = true;
                    Boolean quantanydfilld = true;
                    boolean errorShown = false;
                    amountfilled = !timeamount.getEditableText().toString().trim().isEmpty();
                    quantanydfilld = !timequantity.getEditableText().toString().trim().isEmpty() || !minuteQuantity.getEditableText().toString().trim().isEmpty();

                    if (amountfilled & quantanydfilld) {

                        dialogoption.dismiss();

                        app.setProductcode("Time");

                        // minutes are converted to hours and added to the hour quantity
                        float minuts = minuteQuantity.getEditableText().toString().trim().isEmpty() ? 0 : Float.parseFloat(minuteQuantity.getEditableText().toString().trim().replace(",", "."));
                        float one = 60.0f;
                        double toatlminuts =(minuts / one);
                        // Rounds the hour fraction to two places: 45 minutes gives 0.75, and 20
                        // minutes gives 0.3333 which becomes 33 after times 100 and 0.33 after the
                        // division.
                        double b=Math.round(toatlminuts * 100);
                        // The formatted text may use the device locale's comma separator, which is
                        // why the next lines replace the comma again before parsing.
                        DecimalFormat f1 = new DecimalFormat("##.##");
                        String val1 = (f1.format((float) (b/100)));
                        float flotonly = timequantity.getEditableText().toString().trim().isEmpty() ? 0 : Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",", "."));
                        // Example: 2 hours and 30 minutes give 0.5 + 2 = 2.5 hours. This total is
                        // written back into the hour field and read again as the stored quantity.
                        Float total = Float.parseFloat(val1.replace(",", ".")) + flotonly;
                        timequantity.setText(total.toString());
                        String amountval = timeamount.getEditableText().toString().trim().replace(",", ".");
                        String qtyval = timequantity.getEditableText().toString().trim().replace(",", ".");
                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductnote("");
                        app.setProductprice(amountval);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        app.setSymbol(currencyvalue);
                        // The line total is rate times combined hours, for example 40 at 2.5 hours
                        // gives 100.0. Time entries carry no tax, so tax fields below are set to
                        // "0".
                        app.setProducttotal(String.valueOf((Float.valueOf(amountval)) * (Float.valueOf(qtyval))));
                        app.setProducttotal(String.valueOf((Float.valueOf(amountval)) * (Float.valueOf(qtyval))));
                        app.setProductid("2");
                        app.setQuantity(qtyval);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        // The five service lists are appended in the same order on every save, so
                        // one index refers to the same entry in each list. Any new save path must
                        // add to all of them to keep them aligned.
                        serviceamount.add(amountval);
                        servicename.add(timenotes.getEditableText().toString().trim());
                        serviceqty.add(qtyval);
                        servicetype.add("T");
                        app.setProductTax("0");


                        app.setTaxAmount("0");
                        servicetax.add("0");

                        service = "service";
                        app.setLists(true);


                        // onRestart is called directly to refresh the screen with the item just
                        // stored on app.
                        onRestart();


                    } else {
                        if (amountfilled & !quantanydfilld) {
                            Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                            errorShown = true;
                        } else if (!amountfilled &quantanydfilld) {
                            Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                            errorShown = true;
                        } else if (!amountfilled&!quantanydfilld) {
                            Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                            errorShown = true;
                        }
                        // These resets only touch locals and have no effect after the handler
                        // returns.
                        amountfilled = true;
                        quantanydfilld = true;

                    }
                    // reopen the dialog for the next entry
                    if (!errorShown) {
                        onTimeClick();
                    }
                }
            });


            // Same save logic as save-and-new, but the dialog is not reopened afterwards.
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Boolean amountfilled = true;
                    Boolean quantanydfilld = true;

                    amountfilled = !timeamount.getEditableText().toString().trim().isEmpty();
                    // Unlike the save-and-new handler, the minute field is not trimmed here, so
                    // minutes made of only spaces count as filled and then parse as 0.
                    quantanydfilld = !timequantity.getEditableText().toString().trim().isEmpty() || !minuteQuantity.getEditableText().toString().isEmpty();

                    if (amountfilled & quantanydfilld) {

                        dialogoption.dismiss();

                        app.setProductcode("Time");

                        // minutes are converted to hours and added to the hour quantity
                        float minuts = minuteQuantity.getEditableText().toString().trim().isEmpty() ? 0 : Float.parseFloat(minuteQuantity.getEditableText().toString().trim().replace(",", "."));
                        float one = 60.0f;
                        double toatlminuts =(minuts / one);
                        double b=Math.round(toatlminuts * 100);
                        DecimalFormat f1 = new DecimalFormat("##.##");
                        String val1 = (f1.format((float) (b/100)));
                        float flotonly = timequantity.getEditableText().toString().trim().isEmpty() ? 0 : Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",", "."));
                        Float total = Float.parseFloat(val1.replace(",", ".")) + flotonly;
                        timequantity.setText(total.toString());
                        String amountval = timeamount.getEditableText().toString().trim().replace(",", ".");
                        String qtyval = timequantity.getEditableText().toString().trim().replace(",", ".");
                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductnote("");
                        app.setProductprice(amountval);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        app.setSymbol(currencyvalue);
                        app.setProducttotal(String.valueOf((Float.valueOf(amountval)) * (Float.valueOf(qtyval))));
                        app.setProducttotal(String.valueOf((Float.valueOf(amountval)) * (Float.valueOf(qtyval))));
                        app.setProductid("2");
                        app.setQuantity(qtyval);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        serviceamount.add(amountval);
                        servicename.add(timenotes.getEditableText().toString().trim());
                        serviceqty.add(qtyval);
                        servicetype.add("T");
                        app.setProductTax("0");


                        app.setTaxAmount("0");
                        servicetax.add("0");

                        service = "service";
                        app.setLists(true);


                        onRestart();
                    } else {
                        if (amountfilled & !quantanydfilld) {
                            Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        } else if (!amountfilled &quantanydfilld) {
                            Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                        } else if (!amountfilled&!quantanydfilld) {
                            Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        amountfilled = true;
                        quantanydfilld = true;

                    }
                }
            });
            dialogoption.show();
        }
    }

    public void onServiceClick() {
        if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
            Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst),
                    Toast.LENGTH_SHORT).show();
        } else {
            final Dialog dialogoption = new Dialog(PurchaseOrderNew.this);

            dialogoption.setContentView(R.layout.invoice_service_dialogone);
            dialogoption.setTitle(R.string.Service);

            final EditText seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText sername = (EditText) dialogoption.findViewById(R.id.service_name);
            final EditText taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
            Button savee = (Button) dialogoption.findViewById(R.id.save);
            Button saveandnew = (Button) dialogoption.findViewById(R.id.saveandnew);

            saveandnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    double tax_rate = 0.0;
                    // An empty tax field means a rate of 0, so it passes the 100 percent limit
                    // below.
                    if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        tax_rate = Double.parseDouble(taxname.getText().toString().replace(",", "."));
                    }
                    Boolean amountfilled = true;
                    boolean saved = false;
                    // A rate above 100 percent is rejected with a message and the dialog stays
                    // open; nothing is stored.
                    if (tax_rate <= 100) {
                        amountfilled = amountfilled;
                        amountfilled = !seramount.getEditableText().toString().trim().isEmpty();

                        if (amountfilled) {

                            dialogoption.dismiss();
                            app.setProductcode("Service");

                            String slabtext = taxname.getEditableText().toString().trim().replace(",", ".");

                            String slabtext1 = seramount.getEditableText().toString().trim().replace(",", ".");
                            if (!slabtext.equals("")) {
                                // Tax is added on top of the amount: 200 at 10 percent gives 20
                                // tax and a total of 220.0. The price stays the net amount; only
                                // the total includes tax.
                                float per = (((Float.valueOf(slabtext1) * Float.valueOf((slabtext))) / 100));
                                float total = ((Float.valueOf(slabtext1)) + per);
                                app.setProducttotal(String.valueOf(total));
                            } else {
                                // Without a tax rate the total is the entered amount text
                                // unchanged.
                                app.setProducttotal(String.valueOf(slabtext1));
                            }
                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(slabtext1);
                            app.setQuoteproductid(sername.getEditableText().toString().trim());
                            app.setSymbol(currencyvalue);
                            app.setProductid("2");
                            // A service is always stored as a single unit with quantity "1".
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());

                            if (!slabtext.equals("")) {
                                // The tax rate text is stored as both product tax and tax amount,
                                // so the tax amount holds the percentage, not a computed money
                                // value.
                                app.setProductTax(slabtext);

                                app.setTaxAmount(slabtext);
                            } else {
                                app.setProductTax("0");

                                app.setTaxAmount("0");
                            }
                            service = "service";
                            app.setLists(true);


                            onRestart();
                            saved = true;
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        amountfilled = true;

                        // reopen the dialog for the next entry
                        if (saved) {
                            onServiceClick();
                        }

                    } else if (tax_rate > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }


                }
            });


            // Same as save-and-new for services, but closes without opening a new dialog. Unlike
            // the time dialog, service saves do not append to the service lists.
            savee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    double tax_rate = 0.0;
                    if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        tax_rate = Double.parseDouble(taxname.getText().toString().replace(",", "."));
                    }
                    Boolean amountfilled = true;
                    if (tax_rate <= 100) {
                        amountfilled = amountfilled;

                        amountfilled = !seramount.getEditableText().toString().trim().isEmpty();
                        if (amountfilled) {

                            dialogoption.dismiss();
                            app.setProductcode("Service");

                            String slabtext = taxname.getEditableText().toString().trim().replace(",", ".");

                            String slabtext1 = seramount.getEditableText().toString().trim().replace(",", ".");
                            if (!slabtext.equals("")) {
                                float per = (((Float.valueOf(slabtext1) * Float.valueOf((slabtext))) / 100));
                                float total = ((Float.valueOf(slabtext1)) + per);
                                app.setProducttotal(String.valueOf(total));
                            } else {
                                app.setProducttotal(String.valueOf(slabtext1));
                            }
                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(slabtext1);
                            app.setQuoteproductid(sername.getEditableText().toString().trim());
                            app.setSymbol(currencyvalue);
                            app.setProductid("2");
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());

                            if (!slabtext.equals("")) {
                                app.setProductTax(slabtext);

                                app.setTaxAmount(slabtext);
                            } else {
                                app.setProductTax("0");

                                app.setTaxAmount("0");
                            }
                            service = "service";
                            app.setLists(true);


                            onRestart();

                        } else {
                            Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        }
                        amountfilled = true;

                    } else if (tax_rate > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialogoption.show();
        }

    }


    /**
     * Keeps expense, expid and redirect across activity recreation so the screen can return to the
     * same mode.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        outState.putString("expense", expense);
        outState.putString("expid", expid);
        outState.putString("redirect", redirect);
    }

    /**
     * Copies stored user and company settings into fields. Tax names default to "" and the company
     * id to "0" when missing or empty, so later code can use them without null checks.
     */
    private void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        emailid = prefs.getString("useremail", null);
        taxname = prefs.getString("taxname", null);
        if (taxname == null) {
            taxname = "";
        }
        taxamount = prefs.getString("taxamount", null);
        store = prefs.getString("storeid", null);
        user = prefs.getString("userid", null);
        currency = prefs.getString("currency", null);
        invformat = prefs.getString("format", null);
        thoushand = prefs.getString("thoushand", null);
        place = prefs.getString("place", null);
        dateformat = prefs.getString("dateformat", null);
        logintype = prefs.getString("logintype", null);
        usercode = prefs.getString("usercode", null);
        inclusive = prefs.getString("inclusive", null);
        taxname2 = prefs.getString("taxname2", null);
        if (taxname2 == null) {
            taxname2 = "";
        }
        tax2 = prefs.getString("tax2", null);
        inclusive2 = prefs.getString("inclusive2", null);
        taxname3 = prefs.getString("taxname3", null);
        if (taxname3 == null) {
            taxname3 = "";
        }
        tax3 = prefs.getString("tax3", null);
        inclusive3 = prefs.getString("inclusive3", null);
        taxtype = prefs.getString("taxtype", null);
        getcompid = prefs.getString("companyid", null);
        if (getcompid == null) {
            getcompid = "0";
        }
        if (getcompid.isEmpty()) {
            getcompid = "0";
        }
        // A stored but empty date format falls back to month-first. A missing dateformat
        // preference is null and throws here, so the key must already exist.
        if (dateformat.isEmpty()) {
            dateformat = "MM/dd/yyyy";
        }
        dateItemsnew = getResources().getStringArray(R.array.dateformat);
        int i = 0;
        // Finds the stored format in the resource list to select it by position.
        while (i < dateItemsnew.length) {
            if (dateItemsnew[i].equals(dateformat)) {
                break;
            }
            i++;
        }
        // an unknown date format leaves datePos unchanged
        if (i >= dateItemsnew.length) {
            return;
        }
        System.out.println("d=" + dateItemsnew[i]);
        datePos = i;

    }


    public void fromexpense() {
        // Expense must be set before this call; only the exact value "Expense" switches the screen
        // into expense mode and refreshes it.
        if (expense.equals("Expense")) {
            app.setCustext("new");
            exp1 = "Expense";
            onRestart();
        }
    }


}

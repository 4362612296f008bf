package com.teltelin.bahaquotespanish;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import org.apache.http.client.HttpClient;

/**
 * Screen for editing a quote: collects time and service lines through dialogs and hands each
 * finished line to the shared MyApp state.
 */
public class Qoute_edit_form extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

    MyApp app;
    String getcompid, place;
    String store, user, currency, logintype;
    Button save;
    String usercode;
    String emailid;
    NumberFormat format = NumberFormat.getInstance();
    Spinner stagespin, termspin;
    String dateformat;
    int pos1, position;
    String service = "s";
    String taxname, taxamount, cusval;
    TextView comp;
    String checklocStatus;
    private LocationProvider mLocationProvider;
    String redirect;
    EditText cus_invno;
    EditText seramount, sername;
    String invformat, symbol, inclusive2, inclusive3, inclusive;
    EditText custxt1, custxt2, custxt3, custxt4;
    String thoushand;
    String addcustxt1, addcustxt2, addcustxt3, addcustxt4;
    String stgcus1, stgcus2, stgcus3, stgcus4;
    ArrayAdapter dataAdapter1, dataAdapter2;
    HttpClient httpClient;
    String tax2, tax3;
    String taxname2, taxname3, taxtype;
    String username;

    /**
     * Every key falls back to null when it is absent, so any of these fields can be null on a
     * fresh install or after the preferences are cleared.
     */
    private void loadPreferences() {
        // Restoring values from SharedPreferences
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        emailid = pref.getString("useremail", null);
        taxname = pref.getString("taxname", null);
        taxamount = pref.getString("taxamount", null);
        store = pref.getString("storeid", null);
        user = pref.getString("userid", null);
        currency = pref.getString("currency", null);
        logintype = pref.getString("logintype", null);
        usercode = pref.getString("usercode", null);
        invformat = pref.getString("format", null);
        thoushand = pref.getString("thoushand", null);
        dateformat = pref.getString("dateformat", null);
        place = pref.getString("place", null);
        inclusive = pref.getString("inclusive", null);
        taxname2 = pref.getString("taxname2", null);
        tax2 = pref.getString("tax2", null);
        inclusive2 = pref.getString("inclusive2", null);
        taxname3 = pref.getString("taxname3", null);
        tax3 = pref.getString("tax3", null);
        inclusive3 = pref.getString("inclusive3", null);
        taxtype = pref.getString("taxtype", null);
        getcompid = pref.getString("companyid", null);

        // This runs after the currency is read, so app receives whatever was stored, which may be
        // null.
        app.setCurrency(currency);
    }

    /**
     * Opens the time-entry dialog. A customer must be chosen first; the check compares the label
     * text against the placeholder string.
     */
    public void onTimeClick() {
        if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
            Toast.makeText(this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();
        } else {
            final Dialog dialogoption = new Dialog(this);
            dialogoption.setContentView(R.layout.time_dialogone);

            dialogoption.setTitle(R.string.Time);
            final EditText timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
            final EditText timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
            final EditText timequantity = (EditText) dialogoption.findViewById(R.id.hour_qty);
            final EditText minuteQuantity = (EditText) dialogoption.findViewById(R.id.minute_qty);
            Button timecancel = (Button) dialogoption.findViewById(R.id.saveandnew);
            Button timesave = (Button) dialogoption.findViewById(R.id.save);

            // Both buttons run the same validation and line building. The second button also
            // reopens the dialog afterwards.
            timesave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    boolean israteamount = true, issecoundamount = true;
                    // The rate is required, along with at least one of hours or minutes. The Toast
                    // branches below report which part is missing.
                    issecoundamount = !timeamount.getEditableText().toString().trim().isEmpty();
                    israteamount = (!timequantity.getEditableText().toString().trim().isEmpty()
                            || !minuteQuantity.getEditableText().toString().trim().isEmpty());
                    if (israteamount & issecoundamount) {
                        dialogoption.dismiss();
                        float totalHour = 0;
                        Float totHour;
                        app.setProductcode("Time");
                        if(!minuteQuantity.getEditableText().toString().trim().isEmpty()) {
                            // A comma is replaced with a period so input typed with a decimal
                            // comma still parses. Text that is not a number makes parseFloat throw
                            // NumberFormatException.
                            totalHour = Float.parseFloat(minuteQuantity.getEditableText().toString().trim().replace(",", "."));
                        }
                        // minutes converted to hours, rounded to two decimals
                        float hour = totalHour / 60;
                        // Example: 90 minutes gives 1.5 hours, and 20 minutes gives 0.333, which
                        // rounds to 0.33.
                        hour = (float) (Math.round(hour * 100.0) / 100.0);
                        DecimalFormat decim = new DecimalFormat("##.##");
                        // DecimalFormat follows the default locale, so this can yield "0,33". The
                        // replace on the next addition turns it back into a form parseFloat
                        // accepts.
                        String Totalhournew = decim.format(hour);

                        float floathour = 0;
                        if(!timequantity.getEditableText().toString().trim().isEmpty()) {
                            floathour = Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",", "."));
                        }
                        // Example: 2 hours plus 90 minutes gives a quantity of 3.5.
                        totHour = floathour + Float.parseFloat(Totalhournew.replace(",","."));
                        // The combined total is written back into the hours field, and the
                        // quantity below is then read from that field rather than from totHour.
                        timequantity.setText(totHour.toString());
                        String rate = timeamount.getEditableText().toString().trim().replace(",", ".");
                        String qty = timequantity.getEditableText().toString().trim().replace(",", ".");

                        app.setProductisoptional("0");
                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductprice(rate);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        System.out.println("timelinear symbol :" + symbol);
                        app.setSymbol(symbol);
                        // The product total is set to the rate alone, not rate times quantity.
                        app.setProducttotal(rate);
                        app.setProductid("2");
                        app.setQuantity(qty);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        service = "service";
                        app.setLists(true);
                        // onRestart is called directly so the activity can pick up the new line
                        // from app.
                        onRestart();
                    } else if (issecoundamount & !israteamount) {
                        Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    } else if (!issecoundamount & israteamount) {
                        Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                    } else if (!issecoundamount & !israteamount) {
                        Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }
                    issecoundamount = true;
                    israteamount = true;
                }
            });
            timecancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    boolean israteamount = true, issecoundamount = true;
                    issecoundamount = !timeamount.getEditableText().toString().trim().isEmpty();
                    israteamount = (!timequantity.getEditableText().toString().trim().isEmpty()
                            || !minuteQuantity.getEditableText().toString().trim().isEmpty());
                    if (israteamount & issecoundamount) {
                        dialogoption.dismiss();
                        float totalHour = 0;
                        Float totHour;
                        app.setProductcode("Time");
                        if(!minuteQuantity.getEditableText().toString().trim().isEmpty()) {
                            totalHour = Float.parseFloat(minuteQuantity.getEditableText().toString().trim().replace(",", "."));
                        }
                        // minutes converted to hours, rounded to two decimals
                        float hour = totalHour / 60;
                        hour = (float) (Math.round(hour * 100.0) / 100.0);
                        DecimalFormat decim = new DecimalFormat("##.##");

                        String Totalhournew = decim.format(hour);

                        float floathour = 0;
                        if(!timequantity.getEditableText().toString().trim().isEmpty()) {
                            floathour = Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",", "."));
                        }

                        totHour = floathour + Float.parseFloat(Totalhournew.replace(",","."));
                        timequantity.setText(totHour.toString());

                        String rate = timeamount.getEditableText().toString().trim().replace(",", ".");
                        String qty = timequantity.getEditableText().toString().trim().replace(",", ".");
                        app.setProductisoptional("0");
                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductprice(rate);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        System.out.println("timelinear symbol :" + symbol);
                        app.setSymbol(symbol);
                        app.setProducttotal(rate);
                        app.setProductid("2");
                        app.setQuantity(qty);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        service = "service";
                        app.setLists(true);
                        onRestart();
                    } else if (issecoundamount & !israteamount) {
                        Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    } else if (!issecoundamount & israteamount) {
                        Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                    } else if (!issecoundamount & !israteamount) {
                        Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }
                    // The flags are forced to true here, so the block below depends only on the
                    // field contents.
                    issecoundamount = true;
                    israteamount = true;

                    if (issecoundamount & israteamount) {
                        // reopen the dialog for the next entry after a successful save
                        if (!timeamount.getEditableText().toString().trim().isEmpty()
                                & (!timequantity.getEditableText().toString().trim().isEmpty()
                                || !minuteQuantity.getEditableText().toString().trim().isEmpty())) {
                            onTimeClick();
                        }
                    }
                }
            });

            dialogoption.show();
        }
    }

    /**
     * Opens the service-entry dialog. It has the same customer precondition as onTimeClick.
     */
    public void onServiceClick() {
        if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
            Toast.makeText(this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();
        } else {
            final Dialog dialogoption = new Dialog(this);
            dialogoption.setContentView(R.layout.service_dialog_insertone);

            dialogoption.setTitle(R.string.Service);
            final EditText ser_amount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText ser_name = (EditText) dialogoption.findViewById(R.id.service_name);
            Button service_save_new = (Button) dialogoption.findViewById(R.id.saveandnew);
            Button service_save = (Button) dialogoption.findViewById(R.id.save);
            service_save_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    boolean amount = true;
                    // Only the amount is required. An empty name is accepted and stored as an
                    // empty string.
                    amount = !ser_amount.getEditableText().toString().trim().isEmpty();

                    if (amount) {
                        dialogoption.dismiss();
                        app.setProductcode("Service");
                        String rate = ser_amount.getEditableText().toString().trim().replace(",", ".");
                        app.setProductisoptional("0");
                        app.setProductname(ser_name.getEditableText().toString().trim());
                        app.setProductprice(rate);
                        app.setQuoteproductid(ser_name.getEditableText().toString().trim());
                        System.out.println("servlinear symbol :" + symbol);
                        app.setSymbol(symbol);
                        app.setProducttotal(rate);
                        app.setProductid("2");
                        // A service line always has a quantity of 1.
                        app.setQuantity("1");
                        app.setQuoteproid(ser_name.getEditableText().toString().trim());
                        service = "service";
                        app.setLists(true);
                        onRestart();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        // After a failed check, amount is set back to true. The reopen below still
                        // depends on the amount field being non-empty, so an empty field does not
                        // reopen the dialog.
                        amount = true;
                    }
                    if (amount) {
                        // reopen the dialog for the next entry after a successful save
                        if (!ser_amount.getEditableText().toString().trim().isEmpty()) {
                            onServiceClick();
                        }
                    }
                    amount = true;
                }
            });
            // The plain save button adds the line without reopening the dialog.
            service_save
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {

                            boolean amount = true;
                            amount = !ser_amount.getEditableText().toString().trim().isEmpty();

                            if (amount) {
                                dialogoption.dismiss();
                                app.setProductcode("Service");
                                String rate = ser_amount.getEditableText().toString().trim().replace(",", ".");
                                app.setProductisoptional("0");
                                app.setProductname(ser_name.getEditableText().toString().trim());
                                app.setProductprice(rate);
                                app.setQuoteproductid(ser_name.getEditableText().toString().trim());
                                System.out.println("servlinear symbol :" + symbol);
                                app.setSymbol(symbol);
                                app.setProducttotal(rate);
                                app.setProductid("2");
                                app.setQuantity("1");
                                app.setQuoteproid(ser_name.getEditableText().toString().trim());
                                service = "service";
                                app.setLists(true);
                                onRestart();
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                            }
                            amount = true;
                        }
                    });
            dialogoption.show();

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        // Only the redirect value and the typed invoice number are kept across recreation.
        // Everything else is reloaded.
        outState.putString("redirect", redirect);
        outState.putString("cus_invno", cus_invno.getText().toString());
    }

    /**
     * After time milliseconds this dismisses the progress dialog and shuts down the shared
     * client's connections. It must be called on a thread with a Looper, because Handler() binds
     * to the current thread.
     */
    public void timerDelayRemoveDialog(long time, final ProgressDialog proDialog) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                proDialog.dismiss();
                // httpClient must already be set when this runs, or the call throws inside the
                // posted Runnable.
                httpClient.getConnectionManager().shutdown();
            }
        }, time);
    }

    private void loadSavedPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The default "user" is returned when no name has been saved.
        username = sharedPreferences.getString("user", "user");
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The adapters are attached before setSelection, because a selection on a spinner
            // without an adapter has no items to select.
            stagespin.setAdapter(dataAdapter1);
            termspin.setAdapter(dataAdapter2);
            stagespin.setSelection(pos1);
            termspin.setSelection(position);

            // The customer id is read on every resume, so a customer picked on another screen is
            // seen here.
            cusval = app.getCustomerID();
            System.out.println("onResume cusval Q :"+cusval);
            customfields();
            if (isOnline()) {
                // Location updates start only when the device is online, the stored status is "1"
                // and GPS is enabled. If GPS is off while the status is "1", the provider is
                // disconnected.
                if (checklocStatus != null && !checklocStatus.isEmpty()) {
                    if (checklocStatus.equals("1")) {
                        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            mLocationProvider.connect();
                        } else {
                            mLocationProvider.disconnect();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the visible custom text boxes onto the four custom-field slots. Which slots are in use
     * is decided by which stgcus labels are set. When no combination matches, all four values are
     * cleared.
     */
    public void getfields(){
        if (stgcus1 != ""
                && stgcus2.equals("")
                && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt1 = custxt1.getText().toString();
        } else if (stgcus1.equals("")
                && stgcus2 != ""
                && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt2 = custxt1.getText().toString();
        } else if (stgcus1.equals("")
                && stgcus2.equals("")
                && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt3 = custxt1.getText().toString();
        } else if (stgcus1.equals("")
                && stgcus2.equals("")
                && stgcus3.equals("") && stgcus4 != "") {
            addcustxt4 = custxt1.getText().toString();
        } else if (stgcus1 != ""
                && stgcus2.equals("")
                && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt1 = custxt3.getText().toString();
            addcustxt3 = custxt4.getText().toString();
        } else if (stgcus1.equals("")
                && stgcus2 != ""
                && stgcus3.equals("") && stgcus4 != "") {
            addcustxt2 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        } else if (stgcus1 != ""
                && stgcus2.equals("")
                && stgcus3.equals("") && stgcus4 != "") {
            addcustxt1 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        } else if (stgcus1.equals("")
                && stgcus2 != ""
                && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt2 = custxt3.getText().toString();
            addcustxt3 = custxt4.getText().toString();
        } else if (stgcus1 != ""
                && stgcus2 != ""
                && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
        } else if (stgcus1.equals("")
                && stgcus2.equals("")
                && stgcus3 != "" && stgcus4 != "") {
            addcustxt3 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        } else if (stgcus1 != ""
                && stgcus2 != ""
                && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt3 = custxt3.getText().toString();
        } else if (stgcus1 != ""
                && stgcus2 != ""
                && stgcus3.equals("") && stgcus4 != "") {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();
        } else if (stgcus1 != ""
                && stgcus2.equals("")
                && stgcus3 != "" && stgcus4 != "") {
            addcustxt1 = custxt1.getText().toString();
            addcustxt3 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();
        } else if (stgcus1.equals("")
                && stgcus2 != ""
                && stgcus3 != "" && stgcus4 != "") {
            addcustxt2 = custxt1.getText().toString();
            addcustxt3 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();
        } else if (stgcus1 != ""
                && stgcus2 != ""
                && stgcus3 != "" && stgcus4 != "") {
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
}

package com.teltelin.bahaquotespanish;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EstimateEditForm extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
    EditText custxt1, custxt2, custxt3, custxt4;
    DataBaseHandler dataBaseHandler;
    Calendar myCalendar = Calendar.getInstance();//Esineen instantiointi

    Calendar dueDateCalender = Calendar.getInstance();

    String stgcus1, stgcus2, stgcus3, stgcus4, addcustxt1, addcustxt2, addcustxt3, addcustxt4;

    String CreateDate;
    TextView edpaydate, dueDate;
    String store;
    String dateformat;

    // Reads the visible custom inputs back into the custom fields that are configured,
    // following the same layout that customfields() uses to show them.
    public void getfields() {
        // The branch order and slot choice must match customfields(). One configured field is read
        // from custxt1. Two fields are read from custxt3 and custxt4, unless they are fields 1 and
        // 2, which use custxt1 and custxt2. Three fields fill custxt1 to custxt3 in ascending
        // field order. All four use every input.
        if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt1 = custxt1.getText().toString();

        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt2 = custxt1.getText().toString();
        } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt3 = custxt1.getText().toString();
        } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
            addcustxt4 = custxt1.getText().toString();
        } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {

            // Field 1 is shown in custxt3 here, not custxt1, because two-field layouts other than
            // 1+2 use the lower pair of inputs.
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
            // Field 4 is read from custxt3 because, with field 3 unset, the third visible input
            // carries field 4's hint.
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
            // Any combination not matched above clears all four values, so stale input from an
            // earlier call is not kept.
            addcustxt1 = "";
    addcustxt2 = "";
    addcustxt3 = "";
    addcustxt4 = "";
        }
    }
    /**
     * This reads all four inputs by position, with no regard to which custom fields are configured
     * or how customfields() mapped them.
     */
    public void emptyfields(){
        addcustxt1 = custxt1.getText().toString();
        addcustxt2 = custxt2.getText().toString();
        addcustxt3 = custxt3.getText().toString();
        addcustxt4 = custxt4.getText().toString();
    }
    // Shows the custom inputs and sets their hints from the custom field names in the settings.
    public void customfields() {
        try {
            // Settings are looked up per store. If no row comes back, stgcus1 to stgcus4 keep
            // their earlier values, which may be null, and getfields() would then fail on them.
            android.database.Cursor resl = dataBaseHandler.getSettings(store);

            if(resl.getCount()!=0){
                String cusfield1= resl.getString(resl.getColumnIndex("CustomField1"));
                String cusfield2= resl.getString(resl.getColumnIndex("CustomField2"));
                String cusfield3= resl.getString(resl.getColumnIndex("CustomField3"));
                String cusfield4= resl.getString(resl.getColumnIndex("CustomField4"));
                // Each custom field's name doubles as the hint of the input that shows it, so
                // renaming a field in settings also changes the label the user sees.
                stgcus1=cusfield1.toString();
                stgcus2=cusfield2.toString();
                stgcus3=cusfield3.toString();
                stgcus4=cusfield4.toString();

                // When no custom field is configured, every input is hidden. In the other
                // branches, inputs that are not made visible keep whatever visibility the layout
                // gave them.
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
                    // Two-field combinations other than 1+2 use custxt3 and custxt4. getfields()
                    // reads them from the same inputs.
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
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online requires an active network that is both available and connected. With no active
        // network, getActiveNetworkInfo() returns null and this yields false.
        return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected();
    }
    private void updateLabel() {
        // CreateDate is always stored as MM/dd/yyyy in the US locale, whatever format is
        // displayed. For example, 5 March 2024 is stored as 03/05/2024.
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The short display form drops the year. For example, 5 March is shown as "05 Mar".
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM", Locale.US);
        Calendar cal3 = Calendar.getInstance();
        cal3.setTime(dueDateCalender.getTime());
        String monthName = (String) android.text.format.DateFormat.format("MMMM", new Date());

        // A payment date after the due date is rejected with a message, and the label and
        // CreateDate stay as they were.
        if (myCalendar.getTime().after(cal3.getTime())) {
            Toast.makeText(getBaseContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();

        } else {
            if (this.dateformat.equals("dd/MM/yyyy")) {
                // For the dd/MM/yyyy setting, the US-format string is passed to FormatList for
                // conversion, and CreateDate is not updated on this path.
                edpaydate.setText(FormatList.dateformat(this.dateformat, sdf.format(myCalendar.getTime())));
            } else {
                edpaydate.setText(sdf1.format(this.myCalendar.getTime()));
                this.CreateDate = sdf.format(this.myCalendar.getTime());
            }
        }
    }

    private void updateLabelDueDateFirstTime() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Setting the calendar to its own time and adding 0 days leaves the due date unchanged, so
        // the first display shows the calendar's current value.
        dueDateCalender.setTime(dueDateCalender.getTime());
        dueDateCalender.add(Calendar.DATE, 0);
        if (dateformat.equals("dd/MM/yyyy")) {
            dueDate.setText(FormatList.dateformat(dateformat, sdf.format(dueDateCalender.getTime())));
        } else {
            // Outside the dd/MM/yyyy setting, the first display shows the "due today" text rather
            // than a date.
            dueDate.setText(R.string.duetoday);
        }
    }


}

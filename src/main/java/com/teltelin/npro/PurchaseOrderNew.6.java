package com.teltelin.npro;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.SlidemenuActivity;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Order-entry screen: maps up to four configured custom fields onto four edit boxes, keeps
 * purchase and due dates, and connects or disconnects location updates.
 */
public class PurchaseOrderNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,View.OnClickListener,AdapterView.OnItemClickListener,LocationProvider.LocationCallback{

    TextView dueDate,edpaydate;
    EditText custxt1,custxt2,custxt3,custxt4;
    private LocationProvider mLocationProvider;
    String checklocStatus;
    String CreateDate;
    String cusval;
    String dateformat;
    DataBaseHandler dataBaseHandler;
    String[] dateItemsnew;
    int datePos;
    // CUSTOM FIELDS
    String stgcus1,stgcus2,stgcus3,stgcus4;
    String addcustxt1,addcustxt2,addcustxt3,addcustxt4;

    Calendar myCalendar = Calendar.getInstance();
    Calendar dueDateCalender = Calendar.getInstance();
    String store;
    String redirect;
    MyApp app;
    @Override
    public void onBackPressed() {
        // Throws NullPointerException if redirect is null, so redirect must be set before Back can
        // be pressed. Both branches clear the same product fields on the app object so the next
        // order starts with no product selected.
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
            // Only with redirect "yes": opens the slide menu with NEW_TASK and CLEAR_TASK, which
            // empties the back stack so Back cannot return to this screen.
            Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Runs after finish() and after the next activity starts; finish() only queues the
            // close, so the provider is still reachable here.
            mLocationProvider.disconnect();
            return;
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
            return;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Re-read on every resume, so a customer picked on another screen shows up when this
            // one comes back.
            cusval =app.getCustomerID();
            System.out.println("onResume cusval :"+ cusval);
            // Location is only touched when a network is up and checklocStatus is exactly "1";
            // null, empty, "0" or any other value leave the provider as it is.
            if (isOnline() == true) {
                if (checklocStatus != null && !(checklocStatus.isEmpty())) {
                    if (!checklocStatus.equals("0")) {
                        if (checklocStatus.equals("1")) {
                            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                            // Connects only when the GPS provider is switched on; otherwise it
                            // disconnects so no location is requested without GPS.
                            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                mLocationProvider.connect();
                            } else {
                                mLocationProvider.disconnect();
                            }
                        }
                    }
                }
            }

            } catch(Exception e){
                e.printStackTrace();
            }

    }


    /**
     * Copies the box texts into addcustxt1..4 by the same layout rules customfields() used, so
     * each value goes back to the setting it was shown for. Requires customfields() to have set
     * stgcus1..4 first; a null value throws NullPointerException. The != "" tests compare object
     * identity, not content, so they are true for any string that is not the interned "" literal.
     * In practice they behave as "non-empty" only because the equals("") tests on the other fields
     * pick the branch.
     */
    public void getfields(){
        //In case any one custom field filled.
        if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
            // With one setting, custxt1 holds it whichever of the four it is.
            addcustxt1= custxt1.getText().toString();
        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt2= custxt1.getText().toString();
        } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt3= custxt1.getText().toString();
        } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
            addcustxt4= custxt1.getText().toString();
        }

        //In case of two custom fields filled
        else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt1= custxt3.getText().toString();
            addcustxt3= custxt4.getText().toString();
        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
            addcustxt2= custxt3.getText().toString();
            addcustxt4= custxt4.getText().toString();
        } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
            addcustxt1= custxt3.getText().toString();
            addcustxt4= custxt4.getText().toString();
        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt2= custxt3.getText().toString();
            addcustxt3= custxt4.getText().toString();
        } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt1= custxt1.getText().toString();
            addcustxt2= custxt2.getText().toString();
        } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
            addcustxt3= custxt3.getText().toString();
            addcustxt4= custxt4.getText().toString();
        }

        //In case of three custom fields filled
        else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt1= custxt1.getText().toString();
            addcustxt2= custxt2.getText().toString();
            addcustxt3= custxt3.getText().toString();
        } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
            addcustxt1= custxt1.getText().toString();
            addcustxt2= custxt2.getText().toString();
            addcustxt4= custxt3.getText().toString();
        } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
            addcustxt1= custxt1.getText().toString();
            addcustxt3= custxt2.getText().toString();
            addcustxt4= custxt3.getText().toString();
        } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
            addcustxt2= custxt1.getText().toString();
            addcustxt3= custxt2.getText().toString();
            addcustxt4= custxt3.getText().toString();
        }

        //In case of all four custom fields filled
        else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
            addcustxt1= custxt1.getText().toString();
            addcustxt2= custxt2.getText().toString();
            addcustxt3= custxt3.getText().toString();
            addcustxt4= custxt4.getText().toString();
        }
        else{
            addcustxt1="";
            addcustxt2="";
            addcustxt3="";
            addcustxt4="";
        }
    }

    /**
     * Reads all four boxes one-to-one, with no mapping, so it fits only the all-four layout or
     * screens where the mapping does not apply.
     */
    public void emptyfields(){
        addcustxt1= custxt1.getText().toString();
        addcustxt2= custxt2.getText().toString();
        addcustxt3= custxt3.getText().toString();
        addcustxt4= custxt4.getText().toString();
    }



    //CUSTOM FIELDS
    public void customfields(){
        // Reads CustomField1..4 from the settings row of the current store; an empty string in a
        // column means that field is not used. If the settings cursor has no rows, the boxes keep
        // their current visibility.
        try {
            Cursor setsavedtax = dataBaseHandler.getSettings(store);
            if(setsavedtax.getCount() != 0){
                String cf1= setsavedtax.getString(setsavedtax.getColumnIndex("CustomField1"));
                String cf2= setsavedtax.getString(setsavedtax.getColumnIndex("CustomField2"));
                String cf3= setsavedtax.getString(setsavedtax.getColumnIndex("CustomField3"));
                String cf4= setsavedtax.getString(setsavedtax.getColumnIndex("CustomField4"));

                // toString() on a String returns the same value; it throws here if a column is
                // null, which drops to the catch and leaves the boxes untouched.
                stgcus1= cf1.toString();
                stgcus2= cf2.toString();
                stgcus3= cf3.toString();
                stgcus4= cf4.toString();

                if(stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals(""))
                {
                    //All Invisible (No value in cus1,cus2,cus3,cus4 found in settings)
                    custxt1.setVisibility(View.GONE);
                    custxt2.setVisibility(View.GONE);
                    custxt3.setVisibility(View.GONE);
                    custxt4.setVisibility(View.GONE);
                }

                // In case when there is only one custom field.
                else{
                    // Only sets boxes to VISIBLE and never hides unused ones, so boxes outside the
                    // chosen layout keep whatever visibility the layout file gave them.
                    if(stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals(""))
                    {
                        //Make cust txt1 hint as cus1
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus1);
                    }
                    else if(stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals(""))
                    {
                        //Make cust txt1 hint as cus2
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus2);
                    }
                    else if(stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals(""))
                    {
                        //Make cust txt1 hint as cus3
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus3);
                    }
                    else if(stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "")
                    {
                        //Make cust txt1 hint as cus4
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus4);
                    }


                    // In case when there are two custom fields.

                    else if(stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals(""))
                    {
                        //Make cust txt3 hint as cus1 and cust txt4 hint as cus3
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus1);
                        custxt4.setVisibility(View.VISIBLE);
                        custxt4.setHint(stgcus3);
                    }
                    else if(stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "")
                    {
                        //Make cust txt3 hint as cus2 and cust txt4 hint as cus4
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus2);
                        custxt4.setVisibility(View.VISIBLE);
                        custxt4.setHint(stgcus4);

                    }
                    else if(stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "")
                    {
                        //Make cust txt3 hint as cus1 and cust txt4 hint as cus4
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus1);
                        custxt4.setVisibility(View.VISIBLE);
                        custxt4.setHint(stgcus4);
                    }
                    else if(stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals(""))
                    {
                        //Make cust txt3 hint as cus2 and cust txt4 hint as cus3
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus2);
                        custxt4.setVisibility(View.VISIBLE);
                        custxt4.setHint(stgcus3);
                    }

                    else if(stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals(""))
                    {
                        //Make cust txt1 hint as cus1  and cust txt2 hint as cus2
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus1);
                        custxt2.setVisibility(View.VISIBLE);
                        custxt2.setHint(stgcus2);
                    }
                    else if(stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "")
                    {
                        //Make cust txt3 hint as cus3  and cust txt4 hint as cus4
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus3);
                        custxt4.setVisibility(View.VISIBLE);
                        custxt4.setHint(stgcus4);
                    }

                    // In case when there are three custom fields.
                    else if(stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals(""))
                    {
                        //Make cust txt1 hint as cus1  and cust txt2 hint as cus2 and cust txt3 hint as cus3
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus1);
                        custxt2.setVisibility(View.VISIBLE);
                        custxt2.setHint(stgcus2);
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus3);
                    }
                    else if(stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "")
                    {
                        //Make cust txt1 hint as cus1  and cust txt2 hint as cus2 and cust txt3 hint as cus4
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus1);
                        custxt2.setVisibility(View.VISIBLE);
                        custxt2.setHint(stgcus2);
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus4);
                    }
                    else if(stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "")
                    {
                        //Make cust txt1 hint as cus1  and cust txt2 hint as cus3 and cust txt3 hint as cus4
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus1);
                        custxt2.setVisibility(View.VISIBLE);
                        custxt2.setHint(stgcus3);
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus4);
                    }
                    else if(stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "")
                    {
                        //Make cust txt1 hint as cus2  and cust txt2 hint as cus3 and cust txt3 hint as cus4
                        custxt1.setVisibility(View.VISIBLE);
                        custxt1.setHint(stgcus2);
                        custxt2.setVisibility(View.VISIBLE);
                        custxt2.setHint(stgcus3);
                        custxt3.setVisibility(View.VISIBLE);
                        custxt3.setHint(stgcus4);
                    }
                    else if(stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "")
                    {
                        //Make cust txt1 hint as cus1  and cust txt2 hint as cus2 and cust txt3 hint as cus3 and custtxt4 hint as cus4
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
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns true only when an active network exists, is available and is connected. It asks the
     * ConnectivityManager three times, so the state could change between calls.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected());
    }

    private void updateLabel() {
        // CreateDate is always stored as MM/dd/yyyy in Locale.US, whatever display format the user
        // chose.
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Calendar c = Calendar.getInstance();
        // Copies the due date into c so the check below does not touch dueDateCalender.
        c.setTime(dueDateCalender.getTime());

        // Throws ArrayIndexOutOfBoundsException if datePos is outside dateItemsnew.
        String Format = dateItemsnew[datePos];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Format,Locale.US);

        // A chosen date after the due date is rejected with a toast, and both the label and
        // CreateDate keep their old values. A date equal to the due date is accepted.
        if(myCalendar.getTime().after(c.getTime())){
            Toast.makeText(getBaseContext(), com.teltelin.bahaquotespanish.R.string.validduedate, Toast.LENGTH_SHORT).show();
        }
        else{
            // The label shows the date in the user's format through FormatList, while CreateDate
            // keeps the fixed MM/dd/yyyy text.
            edpaydate.setText(FormatList.dateformat(dateformat,sdf.format(myCalendar.getTime())));
            CreateDate = sdf.format(myCalendar.getTime());
        }
    }

    private void updateLabelDueDateFirstTime() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Setting the calendar to its own time changes nothing; the due date starts from when the
        // calendar was created.
        dueDateCalender.setTime(dueDateCalender.getTime());
        // The due date is 30 days later, e.g. 1 March becomes 31 March. Calling this again adds
        // another 30 days.
        dueDateCalender.add(Calendar.DATE, 30);

        String Format = dateItemsnew[datePos];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Format,Locale.US);
        // The label shows the duetoday string, not the date computed above.
        dueDate.setText(com.teltelin.bahaquotespanish.R.string.duetoday);
    }


}

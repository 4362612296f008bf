package com.teltelin.npro;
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
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.LocationProvider;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@SuppressWarnings("ALL")
public class CreditNoteNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
    Calendar myCalendar = Calendar.getInstance();
    Calendar dueDateCalender = Calendar.getInstance();

    String CreateDate, store;
    DataBaseHandler dataBaseHandler;
    TextView dueDate, edpaydate;

    String stgcus1, stgcus2, stgcus3, stgcus4;
    String addcustxt1, addcustxt2, addcustxt3, addcustxt4;
    EditText custxt1, custxt2, custxt3, custxt4;
    String dateformat;
    int datePos;
    String[] dateItemsnew;

    /**
     * Copies the entered custom-field values into addcustxt1..4, following the same label-to-box
     * layout that customfields() used for the hints. A value lands in the addcustxt slot of its
     * label, not of its box. Example: labels 1 and 4 set means addcustxt1 comes from custxt3 and
     * addcustxt4 from custxt4.
     */
    public void getfields() {
        // A non-empty label is tested with != "" (a reference comparison) and an empty one with
        // equals(""). A label read from the database is a different String object from the
        // literal, so != "" holds for it even when it is empty. Because the branches are tried in
        // order, the first branch whose equals("") checks pass is taken.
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
     * Reads all four boxes in slot order, whatever the labels are. Hidden boxes still return their
     * text.
     */
    public void emptyfields() {
        addcustxt1 = custxt1.getText().toString();
        addcustxt2 = custxt2.getText().toString();
        addcustxt3 = custxt3.getText().toString();
        addcustxt4 = custxt4.getText().toString();
    }

    /**
     * Loads the four custom-field labels for the current store. It shows one box for each
     * non-empty label and puts the label in that box as a hint. Each label keeps its relative
     * order among the shown boxes.
     */
    public void customfields() {
        try {
            // The cursor is read at once with no moveToFirst call. Any failure, including a null
            // column value reaching toString(), is caught and printed, and the boxes are left as
            // they were.
            Cursor obj = dataBaseHandler.getSettings(store);
            if (obj.getCount() != 0) {
                String stgcustxt1, stgcustxt2, stgcustxt3, stgcustxt4;
                stgcustxt1 = obj.getString(obj.getColumnIndex("CustomField1"));
                stgcustxt2 = obj.getString(obj.getColumnIndex("CustomField2"));
                stgcustxt3 = obj.getString(obj.getColumnIndex("CustomField3"));
                stgcustxt4 = obj.getString(obj.getColumnIndex("CustomField4"));
                stgcus1 = stgcustxt1.toString();
                stgcus2 = stgcustxt2.toString();
                stgcus3 = stgcustxt3.toString();
                stgcus4 = stgcustxt4.toString();

                // Boxes are only ever set to VISIBLE here, never to GONE, except in the all-empty
                // case. Boxes that should stay hidden rely on their starting visibility.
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false when there is no active network. Otherwise the same network must report both
     * available and connected.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Applies the date the user picked to the pay date. A pick later than the due date is refused
     * with a toast, and CreateDate stays unchanged. The picked date is stored as MM/dd/yyyy with
     * Locale.US, so the stored text does not change with the device locale. The displayed text is
     * reformatted through dateformat.
     */
    private void updateLabel() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // Works on a copy of the due date, so the comparison never changes dueDateCalender.
        Calendar c = Calendar.getInstance();
        c.setTime(dueDateCalender.getTime());
        // datePos must be a valid index into dateItemsnew, or this throws before any check runs.
        // The pattern it selects must also be valid for SimpleDateFormat.
        String duedate = dateItemsnew[datePos];
        SimpleDateFormat duedatesdf = new SimpleDateFormat(duedate, Locale.US);
        // after() is strict, so a pick on exactly the due instant is accepted.
        if (myCalendar.getTime().after(c.getTime())) {
            Toast.makeText(getBaseContext(), com.teltelin.bahaquotespanish.R.string.validduedate, Toast.LENGTH_SHORT).show();

        } else {
            edpaydate.setText(FormatList.dateformat(dateformat, sdf.format(myCalendar.getTime())));
            CreateDate = sdf.format(myCalendar.getTime());


        }

    }

    /**
     * Moves the due date 30 days past its current value. For example, an initial value of 01/15
     * becomes 02/14. This changes the shared dueDateCalender, so each further call adds another 30
     * days. The label itself is set to the fixed duetoday string resource.
     */
    private void updateLabelDueDateFirstTime() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        dueDateCalender.setTime(dueDateCalender.getTime());
        dueDateCalender.add(Calendar.DAY_OF_MONTH, 30);
        // This still needs datePos to be in range for dateItemsnew, even though the pattern is
        // only used to build lsdf.
        String duedate = dateItemsnew[datePos];

        SimpleDateFormat lsdf = new SimpleDateFormat(duedate, Locale.US);
        dueDate.setText(com.teltelin.bahaquotespanish.R.string.duetoday);

    }

}

/*
 * Lets the user edit a document number, a start date and a due date, and add up to five name/value
 * field rows, then hands them back to the activity that launched it. onCreate reads the number, a
 * MM/dd/yyyy create date and a one-letter state from the launching intent, sets both the start and
 * due calendars from that date, and shows them in the date pattern chosen in preferences. Picking
 * a new start or due date goes through listeners that reject any pick leaving the due date less
 * than a day after the start. The save button packs the number, both label texts and the field
 * rows into a result intent and finishes, while the close button finishes without result data.
 */
package com.teltelin.npro;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquotespanish.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InvoiceNumDate extends AppCompatActivity {
    TextView mDatestart, mDateend, settitle;
    TextInputLayout textinhint;
    EditText edtInv;
    LinearLayout parentLinearLayout, saveimg;
    /**
     * Index into dateItemsnew of the preferred date pattern; it stays 0 when loadPreferences finds
     * no matching entry.
     */
    int datePos;
    /**
     * Value boxes and name boxes of the added rows; onAddNewField appends to both together, so the
     * same index in each list belongs to the same row.
     */
    List<EditText> allEds;
    List<EditText> allEdFname;
    List arrayfname, arrayfvaue;
    String[] dateItemsnew;
    /**
     * Scratch calendar that both date-set listeners use to test a picked date before anything is
     * committed.
     */
    Calendar currentCalendar;
    String dateformat;
    TextView mPickDate, endDate;
    /**
     * Number of the next row to add; rows are only added while it is at most 5, so at most five
     * rows can exist.
     */
    int cou = 1;
    /**
     * Shared by the two legacy listeners and onCreateDialog; onCreate sets them to today's date.
     */
    private int mYear, mMonth, mDay;
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_IDend = 1;
    String Fromdate, Todate;
    /**
     * Start (create) date. The pickers only change its year, month and day, so its time of day is
     * kept.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Due date, changed only by the dateDue listener after it passes validation.
     */
    Calendar dueDateCalender = Calendar.getInstance();
    String getFromDate = "", getToDate = "", getinvNumber = "", getcreateDate = "", getStateFrom = "";
    Date dtstart = null, dtend = null;
    String cDate = "";
    String eDate = "";

    /**
     * Listener for the dialog built in onCreateDialog with DATE_DIALOG_ID; it stores the pick in
     * the shared mYear/mMonth/mDay and writes it to the start label as MM/dd/yyyy rather than in
     * the preferred pattern.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    mYear = year;
                    mDay = dayOfMonth;
                    mMonth = monthOfYear;
                    updateDisplay();
                }
            };
    //end date picker
    private DatePickerDialog.OnDateSetListener mDateSetListenerend =
            new DatePickerDialog.OnDateSetListener() {

                // Same as the start listener above, but updateDisplayend writes the pick into the
                // end label.
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDisplayend();
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_invoice_date);
        // Has to run before updateLabelNew and updateLabelDueDateFirstTime below, because both
        // index dateItemsnew with datePos.
        loadPreferences();
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Home shows a close icon; onOptionsItemSelected finishes without setting a result, so the
        // caller gets RESULT_CANCELED.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_new);
        mDatestart = (TextView) findViewById(R.id.dateStart);
        mDateend = (TextView) findViewById(R.id.dateEnd);
        settitle = (TextView) findViewById(R.id.settitle);
        textinhint = (TextInputLayout) findViewById(R.id.textinhint);
        Intent intewnt = getIntent();
        getinvNumber = intewnt.getStringExtra("invNumber");
        getFromDate = intewnt.getStringExtra("CreateDate");
        getStateFrom = intewnt.getStringExtra("State");
        if (getStateFrom == null) {
            getStateFrom = "";
        }
        if (!getStateFrom.isEmpty()) {
            if (getStateFrom.equals("E")) {
                settitle.setText(getResources().getString(R.string.Estimate));
                textinhint.setHint(getResources().getString(R.string.estimateenumber));
            } else if (getStateFrom.equals("I")) {
                settitle.setText(getResources().getString(R.string.Invoice));
                textinhint.setHint(getResources().getString(R.string.invoicenumber));
            } else if (getStateFrom.equals("P")) {
                settitle.setText(getResources().getString(R.string.PurchaseOrder));
                textinhint.setHint(getResources().getString(R.string.purchasenumber));
            }
        }
        edtInv = (EditText) findViewById(R.id.edtInv);
        parentLinearLayout = (LinearLayout) findViewById(R.id.parent_linear_layout);
        saveimg = (LinearLayout) findViewById(R.id.saveimg);
        allEds = new ArrayList<EditText>();
        allEdFname = new ArrayList<EditText>();

        // A missing number becomes an empty box instead of a null.
        if (getinvNumber == null)
            getinvNumber = "";
        if (getinvNumber.isEmpty())
            getinvNumber = "";
        edtInv.setText(getinvNumber);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 0);
        c.add(Calendar.DAY_OF_YEAR, -30);
        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.MONTH, 0);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String formattedDate = dateFormat.format(c.getTime());

        SimpleDateFormat dateFormatend = new SimpleDateFormat("MM/dd/yyyy");

        String formattedDate2 = dateFormatend.format(c.getTime());

        final Calendar calender = Calendar.getInstance();
        mYear = calender.get(Calendar.YEAR);
        mMonth = calender.get(Calendar.MONTH);
        mDay = calender.get(Calendar.DAY_OF_MONTH);
        int todateChange = calender.get(Calendar.MONTH);

        // CreateDate must be MM/dd/yyyy in US form; both calendars take it, so start and due begin
        // on the same instant.
        if (getFromDate != null && !getFromDate.isEmpty()) {
            try {
                Date passedDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(getFromDate);
                myCalendar.setTime(passedDate);
                dueDateCalender.setTime(passedDate);
            } catch (ParseException e) {
                // Unreadable date: keep the current time.
            }
        }

        // Both calendars start at the passed create date, or at the current time if none was
        // read, so the start label gets that date.
        // updateLabelNew shows its warning only if the start is after the due date, which cannot
        // happen at this point.
        updateLabelNew();
        updateLabelDueDateFirstTime();

        mDatestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens on the current start date, and the date listener checks the
                // pick against the due date.
                new DatePickerDialog(InvoiceNumDate.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        mDateend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the current due date, and dateDue checks the pick against
                // the start date.
                new DatePickerDialog(InvoiceNumDate.this, dateDue, dueDateCalender
                        .get(Calendar.YEAR), dueDateCalender.get(Calendar.MONTH),
                        dueDateCalender.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        saveimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arrayfname = new ArrayList();
                arrayfvaue = new ArrayList();

                getinvNumber = edtInv.getText().toString();
                // Dates are returned as the label text, so they are in the preferred pattern and
                // not necessarily MM/dd/yyyy.
                getFromDate = mDatestart.getText().toString();
                getToDate = mDateend.getText().toString();

                if (allEds.size() > 0) {
                    // Names and values are read by the same index from the two parallel lists;
                    // with no rows added, both result lists go back empty.
                    for (int i1 = 0; i1 < allEds.size(); i1++) {
                        EditText ed2 = allEds.get(i1);
                        String strValue = ed2.getText().toString();
                        EditText textvalfname = allEdFname.get(i1);
                        String strName = textvalfname.getText().toString();

                        arrayfname.add(strName.toString());
                        arrayfvaue.add(strValue.toString());

                    }


                }
                Intent intewnt = new Intent();
                intewnt.putStringArrayListExtra("arrayfname", (ArrayList) arrayfname);
                intewnt.putStringArrayListExtra("arrayfvaue", (ArrayList) arrayfvaue);
                intewnt.putExtra("invNumber", getinvNumber);
                intewnt.putExtra("getFromDate", getFromDate);
                intewnt.putExtra("getToDate", getToDate);

                // The result carries the number, both date texts and the two field lists under the
                // keys set above.
                setResult(RESULT_OK, intewnt);

                finish();
            }


        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only ids 0 and 1 build a dialog, both starting from mYear/mMonth/mDay; any other id
        // returns null.
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this,
                        mDateSetListener,
                        mYear, mMonth, mDay);
            case DATE_DIALOG_IDend:
                return new DatePickerDialog(this,
                        mDateSetListenerend,
                        mYear, mMonth, mDay);
        }
        return null;
    }

    private void updateDisplay() {
        // Zero-pads a day below 10 and a month index below 9 (months before October), so mMonth 2
        // and mDay 5 give 03/05/ then the year. In this branch the unpadded month is written first
        // and then overwritten when mMonth is below 9.
        if (mDay < 10) {
            mDatestart.setText(new StringBuilder()
                    // Month is 0 based so add 1
                    .append(mMonth + 1).append("/")
                    .append("0").append(mDay).append("/")
                    .append(mYear));
            if (mMonth < 9)
                mDatestart.setText(new StringBuilder()
                        // Month is 0 based so add 1
                        .append("0").append(mMonth + 1).append("/")
                        .append("0").append(mDay).append("/")
                        .append(mYear));
        } else {
            if (mMonth < 9)
                mDatestart.setText(new StringBuilder()
                        // Month is 0 based so add 1
                        .append("0").append(mMonth + 1).append("/")
                        .append(mDay).append("/")
                        .append(mYear));
            else
                mDatestart.setText(new StringBuilder()
                        // Month is 0 based so add 1
                        .append(mMonth + 1).append("/")
                        .append(mDay).append("/")
                        .append(mYear));
        }

    }

    private void updateDisplayend() {
        // Same padding rules as updateDisplay, applied to the end label.
        if (mDay < 10) {
            mDateend.setText(new StringBuilder()
                    // Month is 0 based so add 1
                    .append(mMonth + 1).append("/")
                    .append("0").append(mDay).append("/")
                    .append(mYear));
            if (mMonth < 9)
                mDateend.setText(new StringBuilder()
                        // Month is 0 based so add 1
                        .append("0").append(mMonth + 1).append("/")
                        .append("0").append(mDay).append("/")
                        .append(mYear));
        } else {
            if (mMonth < 9)
                mDateend.setText(new StringBuilder()
                        // Month is 0 based so add 1
                        .append("0").append(mMonth + 1).append("/")
                        .append(mDay).append("/")
                        .append(mYear));
            else
                mDateend.setText(new StringBuilder()
                        // Month is 0 based so add 1
                        .append(mMonth + 1).append("/")
                        .append(mDay).append("/")
                        .append(mYear));
        }
    }

//to add rows of fields

    public void onAddNewField(View v) {

        // Extra calls after the fifth row do nothing.
        if (cou <= 5) {
            LinearLayout layout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(layoutParams);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            EditText fname = new EditText(this);
            LinearLayout.LayoutParams ed1LytPrm = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            fname.setLayoutParams(ed1LytPrm);

            EditText field = new EditText(this);
            LinearLayout.LayoutParams ed2LytPrm = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            field.setLayoutParams(ed2LytPrm);
            layout.addView(fname);
            layout.addView(field);
            allEdFname.add(fname);
            allEds.add(field);
            fname.setHint(getString(R.string.Field));
            // Both boxes of a row get the row number cou as their id.
            fname.setId(cou);
            field.setHint(getString(R.string.Value));
            field.setId(cou);
            // Inserted just before the parent's last child, so that child stays at the bottom
            // below every added row.
            parentLinearLayout.addView(layout, parentLinearLayout.getChildCount() - 1);

            cou++;
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar's home (close) button is handled here; other items go to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the start date in the preferred pattern unless it lies after the due date, in which
     * case it shows the validduedate toast and leaves the label as it was.
     */
    private void updateLabelNew() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);


        // A local copy that hides the field, so nothing here changes the real due date.
        Calendar dueDateCalender = Calendar.getInstance();

        dueDateCalender.setTime(this.dueDateCalender.getTime());

        SimpleDateFormat currentsdf = new SimpleDateFormat(dateItemsnew[datePos], Locale.US);


        String currentDate = sdf.format(new Date());


        if (myCalendar.getTime().after(dueDateCalender.getTime())) {
            Toast.makeText(getBaseContext(), R.string.validduedate,
                    Toast.LENGTH_SHORT).show();
        } else {
            mDatestart.setText(currentsdf.format(myCalendar.getTime()));
        }
    }

    /**
     * Finds the saved date pattern's position in the dateformat string array so the labels can
     * format with it.
     */
    private void loadPreferences() {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(InvoiceNumDate.this);
        dateformat = settings.getString("dateformat", null);

        dateItemsnew = getResources().getStringArray(R.array.dateformat);


        int i = 0;
        for (i = 0; i < dateItemsnew.length; i++) {
            if (dateItemsnew[i].equals(dateformat)) {
                break;
            }
        }
        // No match, including no saved pattern, leaves datePos unchanged, which is 0 on first run.
        if (i >= dateItemsnew.length) {
            return;
        }
        // Prints the matched pattern to standard output.
        System.out.println("d=" + dateItemsnew[i]);
        datePos = i;
    }

    /**
     * Start date picker listener: accepts a pick only if the next day after it is not later than
     * the due date.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);


            Calendar dueDateCalender = (Calendar) InvoiceNumDate.this.dueDateCalender.clone();
            // Cloned from myCalendar so the candidate keeps the start's time of day when compared
            // with the due date.
            currentCalendar = (Calendar) myCalendar.clone();
            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, monthOfYear);
            currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat currentsdf = new SimpleDateFormat(dateItemsnew[datePos], Locale.US);


            String currentDate = sdf.format(new Date());
            //add next day from selected date
            currentCalendar.add(Calendar.DATE, 1);

            // With equal times of day and a due date on the 10th, picking the 9th gives the 10th,
            // which is not after, and is accepted; picking the 10th gives the 11th and shows the
            // validcreatedate toast.
            if (currentCalendar.getTime().after(dueDateCalender.getTime())) {
                Toast.makeText(getBaseContext(), R.string.validcreatedate,
                        Toast.LENGTH_SHORT).show();
            } else {
                // Only after validation does the real start date change, followed by its label.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mDatestart.setText(currentsdf.format(myCalendar.getTime()));
            }
        }

    };
    /**
     * Due date picker listener: accepts a pick only if it is at least one day after the start
     * date.
     */
    DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            currentCalendar = (Calendar) dueDateCalender.clone();
            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, monthOfYear);
            currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);


            // Lower bound is the start date plus one day; the start calendar itself is not
            // changed.
            Calendar dueDateCalenderNew = Calendar.getInstance();
            dueDateCalenderNew.setTime(myCalendar.getTime());
            dueDateCalenderNew.add(Calendar.DATE, 1);

            SimpleDateFormat currentsdf = new SimpleDateFormat(dateItemsnew[datePos], Locale.US);
            String currentDate = sdf.format(new Date());
            // With a start on the 9th, picking the 10th gives a bound equal to the pick and is
            // accepted; picking the 9th leaves the bound after it and shows the validduedate
            // toast.
            if (dueDateCalenderNew.getTime().after(currentCalendar.getTime())) {
                Toast.makeText(getBaseContext(), R.string.validduedate,
                        Toast.LENGTH_SHORT).show();
            } else {
                // The real due date changes only after the check passes, keeping its time of day.
                dueDateCalender.set(Calendar.YEAR, year);
                dueDateCalender.set(Calendar.MONTH, monthOfYear);
                dueDateCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                mDateend.setText(currentsdf.format(dueDateCalender.getTime()));
            }


        }

    };

    /**
     * Writes the due date into the end label in the preferred pattern without any check; onCreate
     * uses it for the first display.
     */
    private void updateLabelDueDateFirstTime() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);


        Calendar cal = Calendar.getInstance();
        cal.setTime(this.dueDateCalender.getTime());
        cal.add(Calendar.DATE, 0);

        SimpleDateFormat currentsdf = new SimpleDateFormat(dateItemsnew[datePos], Locale.US);


        String currentDate = sdf.format(new Date());


        mDateend.setText(currentsdf.format(this.dueDateCalender.getTime()));

    }
}

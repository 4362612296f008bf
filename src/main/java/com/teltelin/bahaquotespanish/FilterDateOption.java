package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date range of the invoice list filter (Invoice_ListNewDesign): a start and an end date picked
 * in MM/dd/yyyy, handed back as "start : end" under "keyName" with RESULT_OK.
 */
public class FilterDateOption extends AppCompatActivity {

    TextView filterstart, filterend;
    Button filterok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_date_option);
        filterstart = (TextView) findViewById(R.id.filterstart);
        filterend = (TextView) findViewById(R.id.filterend);
        filterok = (Button) findViewById(R.id.filterok);
        filterstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(filterstart);
            }
        });
        filterend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(filterend);
            }
        });
        filterok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterstart.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), R.string.startdate, Toast.LENGTH_SHORT).show();
                } else if (filterend.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), R.string.enddate, Toast.LENGTH_SHORT).show();
                } else {
                    Intent result = new Intent();
                    result.putExtra("keyName", filterstart.getText().toString() + " : " + filterend.getText().toString());
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        });
    }

    private void pickDate(final TextView field) {
        final Calendar myCalendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                myCalendar.set(year, month, dayOfMonth);
                field.setText(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(myCalendar.getTime()));
            }
        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}

package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adds several expenses at once (the callers open it with Action "Save" and form "add"): one date
 * and one customer for all of them, and a row of category, amount and notes for each. Every row
 * with an amount is saved as an unbilled expense, as AddExpense saves one.
 */
public class ExpenseMultiple extends AppCompatActivity implements View.OnClickListener {

    DataBaseHandler dataBaseHandler;
    TextView expdate;
    Spinner cusspin;
    LinearLayout rows;
    String store, userid, dateformat, defDate;
    List<String> cuslist = new ArrayList<>();
    List<String> cuslistid = new ArrayList<>();
    Calendar myCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expense_multiple);

        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();

        Toolbar mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.Expense);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
        dateformat = sharedPreferences.getString("dateformat", null);
        defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

        // The customers of the store, the first entry meaning none.
        cuslist.add(getResources().getString(R.string.SelectCustomer));
        cuslistid.add(null);
        Cursor customer = dataBaseHandler.getAllCustomerlist();
        for (int i = 0; i < customer.getCount(); i++) {
            cuslist.add(customer.getString(customer.getColumnIndex("CompanyName")));
            cuslistid.add(customer.getString(customer.getColumnIndex("CustId")));
            customer.moveToNext();
        }
        cusspin = (Spinner) findViewById(R.id.Criteriaspinner);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, cuslist);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cusspin.setAdapter(dataAdapter);

        expdate = (TextView) findViewById(R.id.expdate);
        expdate.setOnClickListener(this);
        updateLabel();

        rows = (LinearLayout) findViewById(R.id.expenserows);
        addRow();
        addRow();
        findViewById(R.id.addrow).setOnClickListener(this);
        findViewById(R.id.saveonly).setOnClickListener(this);
    }

    private void addRow() {
        rows.addView(LayoutInflater.from(this).inflate(R.layout.expense_multiple_row, rows, false));
    }

    private void updateLabel() {
        String date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(myCalendar.getTime());
        if ("dd/MM/yyyy".equals(dateformat)) {
            expdate.setText(FormatList.dateformat(dateformat, date));
        } else {
            expdate.setText(date);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.expdate) {
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar.set(year, monthOfYear, dayOfMonth);
                    updateLabel();
                }
            }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.addrow) {
            addRow();
        } else if (id == R.id.saveonly) {
            saveExpenses();
        }
    }

    /**
     * Saves each row that has an amount, with the date stored as MM/dd/yyyy like AddExpense's.
     * Rows without an amount are skipped; when no row has one nothing is saved.
     */
    public void saveExpenses() {
        String date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(myCalendar.getTime());
        String cusid = cuslistid.get(cusspin.getSelectedItemPosition());
        int saved = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            String amount = ((EditText) row.findViewById(R.id.expamount)).getText().toString().trim().replace(",", ".");
            if (amount.isEmpty()) {
                continue;
            }
            String category = ((EditText) row.findViewById(R.id.expcategory)).getText().toString().trim();
            String notes = ((EditText) row.findViewById(R.id.expnotes)).getText().toString().trim();
            long result = dataBaseHandler.insertIntoExpenseTable(store, amount, date, cusid, category, notes,
                    "0", userid, defDate, userid, defDate, "1", "", "1", "E", "false", "N", "O", "",
                    "", "", "", "", "U", "", "", "");
            if (result != -1) {
                saved++;
            }
        }
        if (saved == 0) {
            rows.getChildAt(0).findViewById(R.id.expamount).setBackgroundResource(R.drawable.border_layout_red);
            Toast.makeText(getBaseContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getBaseContext(), "Success", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

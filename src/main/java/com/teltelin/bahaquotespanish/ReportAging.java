package com.teltelin.bahaquotespanish;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Aging report: each customer's invoiced sales of the last 30, 60, 90 days and the last year, with a
 * search by company name. The other list reports (customer aging, stock, product) subclass it with
 * their own query and columns.
 */
public class ReportAging extends AppCompatActivity implements TextWatcher {

    DataBaseHandler dataBaseHandler;
    ListView listView;
    EditText searchText;
    String currency;
    // The cursor columns shown in a row, in order, and the header of each.
    String[] columns = {"CompanyName", "30", "60", "90", "1year"};
    int[] headers = {R.string.customer, R.string.aging30, R.string.aging60, R.string.aging90,
            R.string.aging1year};
    // Columns from this index on are amounts, shown with the currency.
    int amountsFrom = 1;
    int[] rowViews = {R.id.reportcolumn1, R.id.reportcolumn2, R.id.reportcolumn3,
            R.id.reportcolumn4, R.id.reportcolumn5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_aging);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        currency = prefs.getString("currency", "$");
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();

        for (int i = 0; i < headers.length; i++) {
            ((TextView) findViewById(R.id.reportheader).findViewById(rowViews[i])).setText(headers[i]);
        }
        listView = (ListView) findViewById(R.id.listreport);
        searchText = (EditText) findViewById(R.id.searchreport);
        searchText.addTextChangedListener(this);
        showReport();
    }

    /**
     * The report's rows; search is the text typed in the search field, empty for every row.
     */
    Cursor getReport(String search) {
        if (search.length() == 0) {
            return dataBaseHandler.getAgingReport();
        }
        return dataBaseHandler.searchAgingReport(search);
    }

    void showReport() {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        Cursor cursor = getReport(searchText.getText().toString().trim());
        for (int i = 0; i < cursor.getCount(); i++) {
            Map<String, String> row = new HashMap<String, String>();
            for (int c = 0; c < columns.length; c++) {
                String value = cursor.getString(cursor.getColumnIndex(columns[c]));
                if (c >= amountsFrom) {
                    value = currency + " " + String.format("%.2f", Double.valueOf(value));
                }
                row.put(columns[c], value);
            }
            rows.add(row);
            cursor.moveToNext();
        }
        if (rows.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.norecordfound), Toast.LENGTH_LONG).show();
        }
        int[] to = new int[columns.length];
        System.arraycopy(rowViews, 0, to, 0, columns.length);
        listView.setAdapter(new SimpleAdapter(this, rows, R.layout.row_report_aging, columns, to));
    }

    @Override
    public void afterTextChanged(Editable s) {
        showReport();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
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

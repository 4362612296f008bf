package com.teltelin.bahaquotespanish;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Dashboard report of one year, picked from this year and the four before it: invoiced sales, the
 * number of invoices, payments received, overdue and unpaid amounts, profit, sales by month as a bar
 * chart and the three customers with the most sales.
 */
public class DashBoardReport extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    DataBaseHandler dataBaseHandler;
    Spinner yearSpinner;
    TextView totalSales, totalInvoices, totalPaid, totalOverdue, totalUnpaid, totalProfit;
    BarChart chart;
    ListView topCustomers;
    String currency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_report);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        currency = prefs.getString("currency", "$");
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();

        totalSales = (TextView) findViewById(R.id.totalsales);
        totalInvoices = (TextView) findViewById(R.id.totalinvoices);
        totalPaid = (TextView) findViewById(R.id.totalpaid);
        totalOverdue = (TextView) findViewById(R.id.totaloverdue);
        totalUnpaid = (TextView) findViewById(R.id.totalunpaid);
        totalProfit = (TextView) findViewById(R.id.totalprofit);
        chart = (BarChart) findViewById(R.id.dashchart);
        topCustomers = (ListView) findViewById(R.id.topcustomers);

        List<String> years = new ArrayList<String>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 5; i++) {
            years.add(String.valueOf(year - i));
        }
        yearSpinner = (Spinner) findViewById(R.id.yearspinner);
        yearSpinner.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, years));
        yearSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        showYear(parent.getItemAtPosition(position).toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    void showYear(String year) {
        totalSales.setText(amount(dataBaseHandler.getTotalAmmountbyYear(year), "Grandtotal"));
        totalInvoices.setText(String.valueOf(dataBaseHandler.getTotalInvoicesbyYear(year).getCount()));
        totalPaid.setText(amount(dataBaseHandler.getTotalpaidbyyear(year), "PaymentAmount"));
        totalOverdue.setText(amount(dataBaseHandler.getOverdueAmmountFirstbyYear(year), "Grandtotal"));
        totalUnpaid.setText(amount(dataBaseHandler.getTotalUnpaidyear(year), "Grandtotal"));

        // One profit row per month: the year's profit is their sum.
        double profit = 0;
        Cursor cursor = dataBaseHandler.getTotalProfitbyYear(year);
        for (int i = 0; i < cursor.getCount(); i++) {
            profit += cursor.getDouble(cursor.getColumnIndex("profit"));
            cursor.moveToNext();
        }
        totalProfit.setText(currency + " " + String.format("%.2f", profit));

        // Month "01" is bar 0.
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        cursor = dataBaseHandler.getDashboardbyYear(year);
        for (int i = 0; i < cursor.getCount(); i++) {
            entries.add(new BarEntry((float) cursor.getDouble(cursor.getColumnIndex("amount")),
                    cursor.getInt(cursor.getColumnIndex("month")) - 1));
            cursor.moveToNext();
        }
        BarDataSet dataSet = new BarDataSet(entries, getString(R.string.salesbymonth));
        dataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
        ArrayList<String> months = new ArrayList<String>(
                Arrays.asList(new DateFormatSymbols().getShortMonths()).subList(0, 12));
        chart.setData(new BarData(months, dataSet));
        chart.setDescription("");

        List<CustomerReportModel> customers = new ArrayList<CustomerReportModel>();
        cursor = dataBaseHandler.getTopCustomerbyYEar(year);
        for (int i = 0; i < cursor.getCount(); i++) {
            customers.add(new CustomerReportModel(cursor.getString(cursor.getColumnIndex("companyName")),
                    cursor.getString(cursor.getColumnIndex("amt")), currency));
            cursor.moveToNext();
        }
        topCustomers.setAdapter(new ReportCustomerAdapter(this, R.layout.customer_report_row, customers));
    }

    /**
     * The amount in the column of the cursor's row with the currency; no row for the year shows 0.
     */
    String amount(Cursor cursor, String column) {
        double value = 0;
        if (cursor.getCount() != 0) {
            value = cursor.getDouble(cursor.getColumnIndex(column));
        }
        return currency + " " + String.format("%.2f", value);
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

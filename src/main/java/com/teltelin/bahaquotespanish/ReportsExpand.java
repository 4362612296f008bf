package com.teltelin.bahaquotespanish;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The reports hub: an expandable list of the reports. A group with rows expands and collapses; a
 * row, or a group without rows, opens its report with the store and user ids.
 */
public class ReportsExpand extends AppCompatActivity {

    AnimatedExpandableListView expandableListView;
    List<String> expandableListTitle;
    HashMap<String, List<String>> expandableListDetail;
    // The report that each row title, or the title of a group without rows, opens.
    HashMap<String, Class<?>> reports = new HashMap<String, Class<?>>();
    String store, userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reports_expand);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        store = getIntent().getStringExtra("storeid");
        userid = getIntent().getStringExtra("userid");
        loadReports();

        // The adapter shows the users' group only while the store has active users.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        int actUser = 0;
        try {
            actUser = Integer.parseInt(sp.getString("activeUser", "0"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        expandableListView = (AnimatedExpandableListView) findViewById(R.id.expandableListView);
        expandableListView.setAdapter(new ReportExpandNewAdapter(this, expandableListTitle,
                expandableListDetail, actUser));
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                String title = expandableListTitle.get(groupPosition);
                if (expandableListDetail.get(title).isEmpty()) {
                    openReport(title);
                } else if (expandableListView.isGroupExpanded(groupPosition)) {
                    expandableListView.collapseGroupWithAnimation(groupPosition);
                } else {
                    expandableListView.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                openReport(expandableListDetail.get(expandableListTitle.get(groupPosition))
                        .get(childPosition));
                return true;
            }
        });
    }

    /**
     * The groups in the order of the dashboard's report picker, with their rows from
     * ReportExpandModel.
     */
    void loadReports() {
        expandableListDetail = ReportExpandModel.getData();
        expandableListTitle = Arrays.asList("DashBoard Report", "Sales Report", "Sales Tax Report",
                "Customer With No Sales", "Product Report", "Profit Report", "Expense Report",
                "Customer Sales Report", "Customer Aging Report", "Low Stock Report",
                "Customer Statement Report", "Customer Credit Debit Report");
        reports.put("DashBoard Report", DashBoardReport.class);
        reports.put("Sales Report", ReportSales.class);
        reports.put("Sales Tax Report", ReportTaxSales.class);
        reports.put("Customer With No Sales", ReportCustomer.class);
        reports.put("Product Report", ReportProduct.class);
        reports.put("Profit Report", ProfitReportNew.class);
        reports.put("Expense Paid & Unpaid Report", ReportExpense.class);
        reports.put("Expense Category Report", ExpenseCatReport.class);
        reports.put("Expense By Date & Customer Report", ExpenseCusDayReport.class);
        reports.put("Customer Sales Report", ReportAging.class);
        reports.put("Customer Aging Report", ReportCustomerAging.class);
        reports.put("Low Stock Report", ReportStock.class);
        reports.put("Customer Statement Report", ReportCustomerStatement.class);
        reports.put("Customer Credit Debit Report", CreditDebit.class);
    }

    void openReport(String title) {
        Class<?> report = reports.get(title);
        if (report != null) {
            Intent intent = new Intent(this, report);
            intent.putExtra("storeid", store);
            intent.putExtra("userid", userid);
            startActivity(intent);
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

package com.teltelin.bahaquotespanish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The reports hub of the new dashboard: the same list as ReportsExpand, grouped into sales,
 * estimates and profit, expenses, users, customers and stock, with the dashboard report last.
 */
public class ReportsExpandNew extends ReportsExpand {

    @Override
    void loadReports() {
        expandableListTitle = new ArrayList<String>();
        expandableListDetail = new HashMap<String, List<String>>();
        addGroup(getString(R.string.salesReport),
                getString(R.string.salesReport), ReportSales_New.class,
                getString(R.string.salesbycustomer), ReportSalesCustomerNew.class,
                getString(R.string.salesbyproduct), ReportSalesbyProductNew.class,
                getString(R.string.salestaxreport), ReportTaxSales.class,
                getString(R.string.CustomerwithNoSales), ReportCustomer.class,
                getString(R.string.productwithnosales), ProductWithNoSales.class);
        addGroup(getString(R.string.estimateprofitreports),
                getString(R.string.estimatereport), Estimate_Report_New.class,
                getString(R.string.profitReport), ProfitReportNew.class);
        addGroup(getString(R.string.expensereport),
                getString(R.string.expensepaidunpaid), ReportExpense.class,
                getString(R.string.expensesummary), ExpenseDWMReport.class,
                getString(R.string.expensecategoryreport), ExpenseCatReport.class,
                getString(R.string.expensebydatecustomer), ExpenseCusDayReport.class,
                getString(R.string.ExpensebySalesPerson), ExpenseSalesPersonNew.class);
        addGroup(getString(R.string.userreports),
                getString(R.string.commissionreport), UserCommissionNewReport.class,
                getString(R.string.commissionbyusers), UserCommissionReport.class,
                getString(R.string.salesbyusers), UserSalesReport.class,
                getString(R.string.expensebyusers), UserExpenseReport.class,
                getString(R.string.profitbyusers), UserProfitReport.class);
        addGroup(getString(R.string.customerreport),
                getString(R.string.agingreport), ReportAging.class,
                getString(R.string.customeragingreports), ReportCustomerAging.class,
                getString(R.string.customerstatementreport), ReportCustomerStatement.class);
        addGroup(getString(R.string.rawstockreport),
                getString(R.string.rawstockreport), ReportStock.class,
                getString(R.string.productReport), ReportProduct.class,
                getString(R.string.inventoryforecast), InventoryForcasting.class,
                getString(R.string.stockin), Product_Inventory_List.class);
        addGroup(getString(R.string.dashboardreportitem));
        reports.put(getString(R.string.dashboardreportitem), DashBoardReport.class);
    }

    /**
     * Adds a group and its rows; rows are given as title, report class, title, report class...
     */
    void addGroup(String title, Object... rows) {
        List<String> rowTitles = new ArrayList<String>();
        for (int i = 0; i < rows.length; i += 2) {
            rowTitles.add((String) rows[i]);
            reports.put((String) rows[i], (Class<?>) rows[i + 1]);
        }
        expandableListTitle.add(title);
        expandableListDetail.put(title, rowTitles);
    }
}

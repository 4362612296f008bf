package com.teltelin.bahaquotespanish;

import android.database.Cursor;

/**
 * Customer aging report: each customer's unpaid invoice balance, current (up to 30 days), 31-60,
 * 61-90 and over 90 days old, with a search by company name.
 */
public class ReportCustomerAging extends ReportAging {

    {
        columns = new String[]{"CompanyName", "current", "30", "60", "90"};
        headers = new int[]{R.string.customer, R.string.agingcurrent, R.string.aging3160,
                R.string.aging6190, R.string.agingover90};
    }

    @Override
    Cursor getReport(String search) {
        if (search.length() == 0) {
            return dataBaseHandler.getCustomerAgingReport();
        }
        return dataBaseHandler.searchCustomerAgingReport(search);
    }
}

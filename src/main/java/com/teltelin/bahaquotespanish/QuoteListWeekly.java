package com.teltelin.bahaquotespanish;

import android.database.Cursor;

/**
 * The estimates of the last seven days: the list of QuoteListMonthly over the weekly window.
 */
public class QuoteListWeekly extends QuoteListMonthly {

    {
        days = "7";
    }

    @Override
    Cursor estimates() {
        return dataBaseHandler.getEstimateWeekly(salesOrderStatus, "0", getcompid);
    }
}

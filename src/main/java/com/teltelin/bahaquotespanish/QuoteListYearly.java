package com.teltelin.bahaquotespanish;

import android.database.Cursor;

/**
 * The estimates of the last 365 days: the list of QuoteListMonthly over the yearly window.
 */
public class QuoteListYearly extends QuoteListMonthly {

    {
        days = "365";
    }

    @Override
    Cursor estimates() {
        return dataBaseHandler.getEstimateYearly(salesOrderStatus, "0", getcompid);
    }
}

package com.teltelin.bahaquotespanish;

import android.database.Cursor;

/**
 * Low stock report: the products with fewer than 10 in stock, with a search by name, code or price.
 */
public class ReportStock extends ReportAging {

    {
        columns = new String[]{"ProductName", "ProductCode", "Stock"};
        headers = new int[]{R.string.ProductName, R.string.ProductCode, R.string.stock};
        amountsFrom = columns.length;
    }

    @Override
    Cursor getReport(String search) {
        if (search.length() == 0) {
            return dataBaseHandler.getProductStock();
        }
        return dataBaseHandler.searchProductStock(search);
    }
}

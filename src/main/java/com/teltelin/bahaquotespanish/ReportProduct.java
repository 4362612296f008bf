package com.teltelin.bahaquotespanish;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

/**
 * Product report: quantity sold, sales and profit of each invoiced product, most sold first.
 */
public class ReportProduct extends ReportAging {

    {
        columns = new String[]{"ProductName", "totalqty", "salesamt", "profit"};
        headers = new int[]{R.string.ProductName, R.string.quantity, R.string.salesammount1,
                R.string.profitammount};
        amountsFrom = 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The product query takes no search text.
        searchText.setVisibility(View.GONE);
    }

    @Override
    Cursor getReport(String search) {
        return dataBaseHandler.getProductSales();
    }
}

package com.teltelin.npro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProductNewDesignTest {
    DataBaseHandler db;

    @Before
    public void setUp() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("storeid", "7").putString("userid", "3").commit();
        db = new DataBaseHandler(RuntimeEnvironment.getApplication()).open();
        Cursor vat = db.insertIntoTaxMaster("VAT", "01/01/2024", "true", "false", "7", "", "false");
        db.insertIntoTaxRate(vat.getString(vat.getColumnIndex("TaxId")), "5", "01/01/2024", "true", "false", "");
    }

    @Test
    public void addsAProductWithTaxAndStockThenEditsIt() {
        ProductNewDesign add = Robolectric.buildActivity(ProductNewDesign.class, new Intent()).setup().get();
        EditText code = add.findViewById(R.id.Product_Code);
        ((EditText) add.findViewById(R.id.product_sellingprice)).setText("12,50");
        add.findViewById(R.id.saveproduct).performClick();
        assertNotNull(code.getError());
        assertEquals(0, db.getProductCode("").getCount());

        code.setText("P1");
        ((EditText) add.findViewById(R.id.product_Name)).setText("Pen");
        ((EditText) add.findViewById(R.id.product_costprice)).setText("8");
        ((CheckBox) add.findViewById(R.id.inventory)).setChecked(true);
        ((EditText) add.findViewById(R.id.product_stock)).setText("20");
        LinearLayout taxes = add.findViewById(R.id.lineartax);
        ((CheckBox) taxes.getChildAt(0)).setChecked(true);
        add.findViewById(R.id.saveproduct).performClick();
        assertTrue(add.isFinishing());

        Cursor row = db.getProductCode("P1");
        String proid = row.getString(row.getColumnIndex("ProdId"));
        assertEquals("12.50", row.getString(row.getColumnIndex("SellingPrice")));
        assertEquals("P", row.getString(row.getColumnIndex("Type")));
        assertEquals("true", row.getString(row.getColumnIndex("AllowTax")));
        assertEquals(1, db.getProTaxMapping(proid).getCount());
        assertEquals(1, db.getAllProductServiceList("P").getCount());

        ProductDetailNew detail = Robolectric.buildActivity(ProductDetailNew.class,
                new Intent().putExtra("ProdId", proid)).setup().get();
        assertEquals("Pen", ((EditText) detail.findViewById(R.id.product_Name)).getText().toString());
        CheckBox vat = (CheckBox) ((LinearLayout) detail.findViewById(R.id.lineartax)).getChildAt(0);
        assertTrue(vat.isChecked());
        vat.setChecked(false);
        ((EditText) detail.findViewById(R.id.product_sellingprice)).setText("14");
        detail.findViewById(R.id.saveproduct).performClick();

        row = db.getProductValue(proid);
        assertEquals("14", row.getString(row.getColumnIndex("SellingPrice")));
        assertEquals("false", row.getString(row.getColumnIndex("AllowTax")));
        assertEquals(0, db.getProTaxMapping(proid).getCount());
    }
}

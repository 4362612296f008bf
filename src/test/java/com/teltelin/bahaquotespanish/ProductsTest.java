package com.teltelin.bahaquotespanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.stubserver.ProductPages;
import com.teltelin.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    DataBaseHandler db;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Before
    public void setUp() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("storeid", "7").putString("userid", "3").putString("currency", "$")
                .putString("format", ".").putString("thoushand", ",").putString("place", "2")
                .putString("logintype", "SuperAdmin").commit();
        db = new DataBaseHandler(RuntimeEnvironment.getApplication()).open();
    }

    String product(String code, String price, String inventory, String stock) {
        Cursor row = db.insertintoProductService("7", "3", code + " name", code, "", "1", "", price, price, stock,
                "", "1", "false", "3", "False", "1", "false", "01/01/2024", "3", "01/01/2024", "N", "O", "",
                inventory, "", "", "", "", "", "false", "", "", "false", "0", "P", "", "");
        return row.getString(row.getColumnIndex("ProdId"));
    }

    /** Runs the main looper until the condition holds (AsyncTasks finish on background threads). */
    static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    @Test
    public void addsServicesAndListsThem() {
        Service_list list = Robolectric.buildActivity(Service_list.class,
                new Intent().putExtra("fromquote", "0")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // an empty list opens the add dialog at once
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.service_name)).setText("Repair");
        ((EditText) add.findViewById(R.id.service_amount)).setText("200");
        ((EditText) add.findViewById(R.id.service_tax)).setText("150");
        add.findViewById(R.id.doneservedit).performClick();
        assertEquals(0, db.getServicelist().getCount());

        ((EditText) add.findViewById(R.id.service_tax)).setText("15");
        add.findViewById(R.id.doneservedit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.AddService).performClick();
        add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.service_name)).setText("Install");
        ((EditText) add.findViewById(R.id.service_amount)).setText("50");
        add.findViewById(R.id.doneservedit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView rows = list.findViewById(R.id.listService);
        assertEquals(2, rows.getAdapter().getCount());
        Service_model repair = (Service_model) rows.getAdapter().getItem(1);
        assertEquals("Repair", repair.getServicecode());
        assertEquals("230.00", repair.getServicetotal());
    }

    @Test
    public void stockInIsUploadedAndKept() throws Exception {
        final String pen = product("P1", "2", "true", "10");
        product("P2", "3", "true", "4");
        final Product_Inventory_List stock = Robolectric.buildActivity(Product_Inventory_List.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView rows = stock.findViewById(R.id.listProduct);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(2, rows.getChildCount());
        // rows are newest first: P2, then P1
        ((EditText) rows.getChildAt(1).findViewById(R.id.edstock)).setText("5");
        stock.findViewById(R.id.AddProduct).performClick();
        await(() -> "I".equals(column(pen, "SyncStatus")));

        assertEquals("15", column(pen, "Stock"));
        String serverId = column(pen, "ProdSyncId");
        assertEquals("15", ProductPages.products("7").get(serverId).getString("Stock"));
        assertEquals(1, db.getProductInventory("ProductInventory").getCount());
    }

    String column(String proid, String name) {
        Cursor row = db.getProductValue(proid);
        return row.getString(row.getColumnIndex(name));
    }

    @Test
    public void listsProductsWithNoSales() {
        product("P1", "2", "false", "");
        product("P2", "3", "false", "");
        ProductWithNoSales report = Robolectric.buildActivity(ProductWithNoSales.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ListView) report.findViewById(R.id.listinvoice)).getAdapter().getCount());
        assertEquals("2", ((TextView) report.findViewById(R.id.rowCom)).getText().toString());
    }
}

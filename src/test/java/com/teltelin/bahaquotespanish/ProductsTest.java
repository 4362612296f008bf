package com.teltelin.bahaquotespanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.npro.CheckInternetConnection;
import com.teltelin.npro.ProductDetailNew;
import com.teltelin.npro.ProductNewDesign;
import com.teltelin.npro.ProductNewDesignList;
import com.teltelin.stubserver.PlanPages;
import com.teltelin.stubserver.ProductPages;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    static int stores;
    DataBaseHandler db;
    String store, user;
    SlidemenuActivity home;

    @Before
    public void setUp() {
        home = TestApp.signUp("products" + (++stores) + "@shop.example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TestApp.app());
        store = prefs.getString("storeid", null);
        user = prefs.getString("userid", null);
        // no screen of the app writes the number layout that the lists read
        prefs.edit().putString("thoushand", ",").putString("place", "2").commit();
        db = new DataBaseHandler(TestApp.app()).open();
        // AsyncTasks run where they are started, so their results come in the order of the clicks
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    String product(String code, String price, String inventory, String stock) {
        return item(code, price, inventory, stock, "P");
    }

    String item(String code, String price, String inventory, String stock, String type) {
        Cursor row = db.insertintoProductService(store, user, code + " name", code, "", "1", "", price, price, stock,
                "", "1", "false", user, "False", "1", "false", "01/01/2024", user, "01/01/2024", "N", "O", "",
                inventory, "", "", "", "", "", "false", "", "", "false", "0", type, "", "");
        return row.getString(row.getColumnIndex("ProdId"));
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
        String pen = product("P1", "2", "true", "10");
        product("P2", "3", "true", "4");
        Product_Inventory_List stock = Robolectric.buildActivity(Product_Inventory_List.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = stock.findViewById(R.id.listProduct);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(2, rows.getChildCount());
        // rows are newest first: P2, then P1
        ((EditText) rows.getChildAt(1).findViewById(R.id.edstock)).setText("5");
        stock.findViewById(R.id.AddProduct).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("15", column(pen, "Stock"));
        String serverId = column(pen, "ProdSyncId");
        assertEquals("15", ProductPages.products(store).get(serverId).getString("Stock"));
        Cursor history = db.getProductInventory("ProductInventory");
        assertEquals(1, history.getCount());
        assertEquals("5 15", history.getString(history.getColumnIndex("UpdatedStock")) + " "
                + history.getString(history.getColumnIndex("FinalStock")));
    }

    String column(String proid, String name) {
        Cursor row = db.getProductValue(proid);
        return row.getString(row.getColumnIndex(name));
    }

    @Test
    public void forecastsStockInHand() {
        String pen = product("P1", "2", "true", "12");
        product("P2", "3", "true", "0");
        product("P3", "3", "false", "");
        // an invoice of today sold 6 pens
        ContentValues invoice = new ContentValues();
        invoice.put("SalesOrderStatus", "I");
        invoice.put("IsDeleted", "false");
        invoice.put("PaymentMode", "0");
        invoice.put("SalesOrderDate", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()));
        ContentValues line = new ContentValues();
        line.put("QuoteID", db.insert("salesquotes", invoice));
        line.put("ProductID", pen);
        line.put("Qty", "6");
        db.insert("quoteproducts", line);
        InventoryForcasting forecast = Robolectric.buildActivity(InventoryForcasting.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = forecast.findViewById(R.id.listinvoice);
        assertEquals(1, rows.getAdapter().getCount());
        InventoryAvgModel row = (InventoryAvgModel) rows.getAdapter().getItem(0);
        assertEquals("P1 name", row.getProductname());
        assertEquals("6", row.getSoldqty());
        assertEquals("18", row.getTotalqty());
        assertEquals("60", row.getInventoryforcast());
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

    /** The older product list, from the home drawer's invoice lists and their spinner. */
    ProductNewList productList() {
        ProductNewList list = InvoiceListsTest.section(home, 2, ProductNewList.class);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void listsSearchesAndDeactivatesProducts() {
        product("P1", "2", "false", "");
        product("P2", "3", "false", "");
        ProductNewList list = productList();
        ListView active = list.findViewById(R.id.listProduct);
        assertEquals(2, active.getAdapter().getCount());

        Toolbar toolbar = list.findViewById(R.id.tool_bar);
        ((SearchView) toolbar.getMenu().findItem(R.id.searchlistproduct).getActionView()).setQuery("P1", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, active.getAdapter().getCount());
        assertEquals("P1", ((Product_model) active.getAdapter().getItem(0)).getProductcode());

        active.performItemClick(active.getAdapter().getView(0, null, active), 0, 0);
        Product_Edit edit = Robolectric.buildActivity(Product_Edit.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("P1 name", ((EditText) edit.findViewById(R.id.product_Name)).getText().toString());
        edit.findViewById(R.id.act).performClick();
        edit.findViewById(R.id.saveimg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.isFinishing());

        list = productList();
        assertEquals(1, ((ListView) list.findViewById(R.id.listProduct)).getAdapter().getCount());
        ListView inactive = list.findViewById(R.id.listInProduct);
        assertEquals("P1", ((Product_model) inactive.getAdapter().getItem(0)).getProductcode());

        // opened from the inactive tab, it shows as inactive and stays so when saved
        inactive.performItemClick(inactive.getAdapter().getView(0, null, inactive), 0, 0);
        edit = Robolectric.buildActivity(Product_Edit.class, shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckBox) edit.findViewById(R.id.act)).isChecked());
        ((EditText) edit.findViewById(R.id.product_sellingprice)).setText("4");
        edit.findViewById(R.id.saveimg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.isFinishing());
        Cursor row = db.getProductCode("P1");
        assertEquals("4", row.getString(row.getColumnIndex("SellingPrice")));
        assertEquals("0", row.getString(row.getColumnIndex("ProductStatus")));

        // made active again from the inactive tab: both are active
        list = productList();
        inactive = list.findViewById(R.id.listInProduct);
        inactive.performItemClick(inactive.getAdapter().getView(0, null, inactive), 0, 0);
        edit = Robolectric.buildActivity(Product_Edit.class, shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.act).performClick();
        edit.findViewById(R.id.saveimg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.isFinishing());
        assertEquals("1", db.getProductCode("P1").getString(row.getColumnIndex("ProductStatus")));
        list = productList();
        assertEquals(2, ((ListView) list.findViewById(R.id.listProduct)).getAdapter().getCount());
        assertEquals(0, ((ListView) list.findViewById(R.id.listInProduct)).getAdapter().getCount());
    }

    @Test
    public void searchesAProductWhoseCodeHasAQ() {
        product("Q1", "2", "false", "");
        product("P1", "3", "false", "");
        ProductNewList list = productList();
        ListView active = list.findViewById(R.id.listProduct);
        Toolbar toolbar = list.findViewById(R.id.tool_bar);
        ((SearchView) toolbar.getMenu().findItem(R.id.searchlistproduct).getActionView()).setQuery("Q1", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, active.getAdapter().getCount());
        assertEquals("Q1", ((Product_model) active.getAdapter().getItem(0)).getProductcode());
    }

    @Test
    public void scansABarcodeIntoANewProduct() {
        Product_Edit edit = scanned("4006381333931");
        assertEquals("4006381333931", ((EditText) edit.findViewById(R.id.Product_Code)).getText().toString());

        ((EditText) edit.findViewById(R.id.product_sellingprice)).setText("9");
        edit.findViewById(R.id.saveonly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Cursor row = db.getProductCode("4006381333931");
        assertEquals("9", row.getString(row.getColumnIndex("SellingPrice")));
    }

    /** A new product's form, with the code typed on the barcode scanner's screen. */
    static Product_Edit scanned(String code) {
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA);
        Product_Edit edit = Robolectric.buildActivity(Product_Edit.class, new Intent().putExtra("addnew", "insert")
                .putExtra("editform", "0").putExtra("redirect", "no").putExtra("scancode", "0")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tvbarcode).performClick();
        Intent scan = shadowOf(edit).getNextStartedActivityForResult().intent;
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ShadowActivity shadowCamera = shadowOf(camera);
        ((EditText) shadowCamera.getContentView().getFocusables(0).get(0)).setText(code);
        shadowCamera.getContentView().getFocusables(0).get(1).performClick();
        shadowOf(edit).receiveResult(scan, shadowCamera.getResultCode(), shadowCamera.getResultIntent());
        return edit;
    }

    @Test
    public void importsProductsFromAnXlsFile() throws Exception {
        File xls = new File(TestApp.app().getCacheDir(), "products.xls");
        HSSFWorkbook book = new HSSFWorkbook();
        Sheet products = book.createSheet();
        Row nut = products.createRow(0);
        nut.createCell(0).setCellValue("Nut");
        nut.createCell(1).setCellValue("N1");
        nut.createCell(2).setCellValue(1.5);
        Row bolt = products.createRow(1);
        bolt.createCell(0).setCellValue("Bolt");
        bolt.createCell(1).setCellValue("B1");
        bolt.createCell(2).setCellValue(2);
        book.createSheet();
        try (FileOutputStream out = new FileOutputStream(xls)) {
            book.write(out);
        }
        product("P1", "2", "false", "");
        ProductNewList list = productList();
        shadowOf(list).clickMenuItem(R.id.imp_product);
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(xls)));
        shadowOf(Looper.getMainLooper()).idle();

        Cursor row = db.getProductCode("N1");
        assertEquals("Nut", row.getString(row.getColumnIndex("ProductName")));
        assertEquals("1.5", row.getString(row.getColumnIndex("SellingPrice")));
        assertEquals(1, db.getProductCode("B1").getCount());
    }

    @Test
    public void addsAProductWithTaxAndStockThenEditsIt() {
        Cursor tax = db.insertIntoTaxMaster("VAT", "01/01/2024", "true", "false", store, "", "false");
        db.insertIntoTaxRate(tax.getString(tax.getColumnIndex("TaxId")), "5", "01/01/2024", "true", "false", "");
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

    @Test
    public void picksAProductForADocument() {
        product("P1", "2", "false", "");
        String p2 = product("P2", "3", "false", "");
        Product_List_Scroll picker = Robolectric.buildActivity(Product_List_Scroll.class, new Intent()
                .putExtra("fromquote", "1").putExtra("currencylocal", "$").putExtra("redirect", "no")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = picker.findViewById(R.id.listProduct);
        assertEquals(2, rows.getAdapter().getCount());
        // newest first: P2
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(p2, MyApp.getInstance().getProductid());
        assertEquals("P2", MyApp.getInstance().getProductcode());
        assertEquals("3", MyApp.getInstance().getPrice());
    }

    /** The store buys a month's plan (the billing stand-in paid by this test's own call); a new home reads it. */
    static SlidemenuActivity paidHome(SlidemenuActivity home) throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        PlanPages.setPaid(true);
        InvoiceListsTest.post("/webapi/api/StoreUpdateAuthorize", "StoreID", prefs.getString("storeid", null), "UserID", prefs.getString("userid", null),
                "PlanName", "PREMIUM", "SubscribeType", "Month");
        PlanPages.setPaid(false);
        SlidemenuActivity paid = Robolectric.buildActivity(SlidemenuActivity.class, home.getIntent()).setup().get();
        TestApp.waitFor("the plan", () -> !new CheckInternetConnection(paid).valdate(
                PreferenceManager.getDefaultSharedPreferences(paid).getString("expiredDate", null)));
        shadowOf(paid).clearNextStartedActivities();
        return paid;
    }

    static ProductNewDesignList productTabs(SlidemenuActivity home) {
        home.findViewById(R.id.new_Pro).performClick();
        ProductNewDesignList list = TestApp.waitForStart(home, ProductNewDesignList.class);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static View firstProductRow(ProductNewDesignList list) {
        RecyclerView rows = list.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.property_active_recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void dashboardShowsProductsAndServicesInTabs() throws Exception {
        product("P1", "2", "false", "");
        product("P2", "3", "false", "");
        item("S1", "5", "false", "", "S");
        ProductNewDesignList list = productTabs(home);
        assertEquals("2", ((TextView) list.findViewById(R.id.showtotal)).getText().toString());
        assertEquals("1", ((TextView) list.findViewById(R.id.showtotalpaid)).getText().toString());
        // the plan has expired: a row asks for an upgrade and opens nothing
        firstProductRow(list).performClick();
        assertEquals(list.getString(R.string.planexpired),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(list).getNextStartedActivity());

        list = productTabs(paidHome(home));
        firstProductRow(list).performClick();
        ProductDetailNew detail = TestApp.waitForStart(list, ProductDetailNew.class);
        // newest first
        assertEquals("P2 name", ((EditText) detail.findViewById(R.id.product_Name)).getText().toString());
    }

    @Test
    public void dashboardReportsHubOpensStockInAndTheForecast() throws Exception {
        SlidemenuActivity paid = paidHome(home);
        paid.findViewById(R.id.new_Rep).performClick();
        ReportsExpandNew hub = TestApp.waitForStart(paid, ReportsExpandNew.class);
        ExpandableListView groups = hub.findViewById(R.id.expandableListView);
        // the sixth group, stock: its stock and product reports, then the forecast and stock in
        groups.performItemClick(null, 5, 5);
        groups.performItemClick(null, 8, 0);
        assertEquals(InventoryForcasting.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        groups.performItemClick(null, 9, 0);
        assertEquals(Product_Inventory_List.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scansAnExistingProductAndSavesIt() {
        String pen = product("P1", "2", "true", "10");
        Product_Edit edit = scanned("P1");
        // the form now shows the stored pen
        assertEquals("P1 name", ((EditText) edit.findViewById(R.id.product_Name)).getText().toString());
        assertEquals("10", ((EditText) edit.findViewById(R.id.stockfirst)).getText().toString());

        ((EditText) edit.findViewById(R.id.product_sellingprice)).setText("4");
        edit.findViewById(R.id.saveonly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", column(pen, "SellingPrice"));
        assertEquals("10", column(pen, "Stock"));
        assertEquals(1, db.getProductCode("P1").getCount());
    }

    @Test
    public void stockAddedOnTheEditFormMustBeAWholeNumber() {
        String pen = product("P1", "2", "true", "10");
        ProductNewList list = productList();
        ListView active = list.findViewById(R.id.listProduct);
        active.performItemClick(active.getAdapter().getView(0, null, active), 0, 0);
        Product_Edit edit = Robolectric.buildActivity(Product_Edit.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) edit.findViewById(R.id.product_stock)).setText("2.5");
        edit.findViewById(R.id.saveimg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("10", column(pen, "Stock"));

        ((EditText) edit.findViewById(R.id.product_stock)).setText("5");
        edit.findViewById(R.id.saveimg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.isFinishing());
        assertEquals("15", column(pen, "Stock"));
    }

    @Test
    public void importsProductsPickedThroughTheContentPicker() throws Exception {
        File xls = new File(TestApp.app().getCacheDir(), "picked.xls");
        HSSFWorkbook book = new HSSFWorkbook();
        Row nut = book.createSheet().createRow(0);
        nut.createCell(0).setCellValue("Nut");
        nut.createCell(1).setCellValue("N1");
        nut.createCell(2).setCellValue(1.5);
        book.createSheet();
        try (FileOutputStream out = new FileOutputStream(xls)) {
            book.write(out);
        }
        product("P1", "2", "false", "");
        Product_List_Scroll list = Robolectric.buildActivity(Product_List_Scroll.class, new Intent()
                .putExtra("fromquote", "0").putExtra("currencylocal", "$").putExtra("redirect", "no")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.imp_product).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // the picker answers with a document of its provider, not a file path
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        shadowOf(TestApp.app().getContentResolver()).registerInputStream(picked, new FileInputStream(xls));
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();

        Cursor row = db.getProductCode("N1");
        assertEquals(1, row.getCount());
        assertEquals("Nut", row.getString(row.getColumnIndex("ProductName")));
    }
}

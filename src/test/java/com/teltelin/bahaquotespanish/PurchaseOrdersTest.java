package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.type;
import static com.teltelin.TestApp.waitFor;
import static com.teltelin.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.npro.GetVendorActivity;
import com.teltelin.npro.ProductNewDesignList;
import com.teltelin.npro.PurchaseOrderNew;
import com.teltelin.npro.PurchaseOrderState;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.stubserver.DocumentPages;
import com.teltelin.stubserver.PlanPages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseOrdersTest {
    static int stores;
    DataBaseHandler db;
    String store, user;
    SlidemenuActivity home;

    @Before
    public void setUp() {
        home = TestApp.signUp("po" + (++stores) + "@shop.example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        store = prefs.getString("storeid", null);
        user = prefs.getString("userid", null);
        db = new DataBaseHandler(app()).open();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    String product(String code, String cost, String stock) {
        Cursor row = db.insertintoProductService(store, user, code + " name", code, "", cost, "", "9", "9", stock,
                "", "1", "false", user, "False", "1", "false", "01/01/2024", user, "01/01/2024", "N", "O", "",
                "true", "", "", "", "", "", "false", "", "", "false", "0", "P", "", "");
        return row.getString(row.getColumnIndex("ProdId"));
    }

    /** The screen that the given one started, created and shown. */
    static <T extends android.app.Activity> ActivityController<T> shown(android.app.Activity from, Class<T> type) {
        waitFor(type.getSimpleName() + " to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** Back on a screen from one it started. */
    static void back(ActivityController<?> screen) {
        screen.pause().stop().restart().start().resume();
    }

    /** The old purchase order list, as the invoice list's section spinner opens it. */
    PurchaseOrderList orderList() {
        Invoice_ListNewDesign invoices = Robolectric.buildActivity(Invoice_ListNewDesign.class, new Intent(app(),
                Invoice_ListNewDesign.class).putExtra("storeid", store).putExtra("userid", user).putExtra("expense", "abc")).setup().get();
        ((android.widget.Spinner) invoices.findViewById(R.id.spiner_id)).setSelection(4);
        return waitForStart(invoices, PurchaseOrderList.class);
    }

    static Intent waitForStarted(android.app.Activity from) {
        waitFor("a screen to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Picks the product at the row in the product list the form opened, and adds it in the quantity dialog. */
    static void addProduct(ActivityController<PurchaseOrderEdit> form, int row, String qty) {
        Product_List_Scroll picker = waitForStart(form.get(), Product_List_Scroll.class);
        idle();
        click((ListView) picker.findViewById(R.id.listProduct), row);
        back(form);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.Quantity_productquote)).setText(qty);
        dialog.findViewById(R.id.doneservedit).performClick();
    }

    @Test
    public void createsAPurchaseOrderForAVendorWithTwoProducts() {
        db.insertIntoVendorTable(store, user, "7", "Fox Parts", "Fox", "fox@fox.test", "V1", user, "01/01/2024", "false",
                "1 Road", "Town", "ST", "US", "12345", "555");
        product("BOLT", "2", "10");
        product("NUT", "3", "5");
        PurchaseOrderList list = orderList();
        list.findViewById(R.id.Addinvoice).performClick();
        ActivityController<PurchaseOrderEdit> shownForm = shown(list, PurchaseOrderEdit.class);
        PurchaseOrderEdit form = shownForm.get();

        form.findViewById(R.id.linearcustomer_list).performClick();
        Vendor_List vendors = waitForStart(form, Vendor_List.class);
        waitFor("the vendors", () -> ((ListView) vendors.findViewById(R.id.listvendor)).getCount() == 1);
        click((ListView) vendors.findViewById(R.id.listvendor), 0);
        back(shownForm);
        assertEquals("Fox Parts", ((EditText) form.findViewById(R.id.vecompany)).getText().toString());

        form.findViewById(R.id.linearpro_list).performClick();
        addProduct(shownForm, 0, "4");
        addProduct(shownForm, 1, "5");
        type(form, R.id.PoNumber, "PO-1");
        form.findViewById(R.id.saveimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveonly).performClick();
        idle();

        Cursor po = db.getPOAllValue("P");
        assertEquals(1, po.getCount());
        assertEquals("Fox Parts", po.getString(po.getColumnIndex("VendorName")));
        assertEquals(2, db.getPOProductsValue(po.getString(po.getColumnIndex("Autoid"))).getCount());
        // newest product first: 4 nuts at 3 and 5 bolts at 2 (cost prices)
        assertEquals("22.0", po.getString(po.getColumnIndex("GrandTotal")));
    }

    /** An order kept as PurchaseOrderEdit keeps it, with one line. */
    String order(String no, String vendor, String productId, String qty, String total) {
        long id = db.insertIntoPurchaseOrder("", store, no, "03/01/2024", "", "Ann's Shop", "ann@shop.example", "", "", "", "", "",
                "", "", "", "", "", "", "7", vendor, "fox@fox.test", "555", "", "", "", "", "", "", total, "0", "Tax", "0", "0",
                total, "P", "03/01/2024", user, user, "03/01/2024", "false", "", "$", "N", "O", "false", "", "0");
        db.insertIntoProductsItemsTable(String.valueOf(id), productId, "2", qty, "0", "BOLT name", "BOLT", total, "false", "", "N", "O", "");
        return String.valueOf(id);
    }

    static <T> T tab(android.support.v4.app.FragmentActivity screen, Class<T> type) {
        for (android.support.v4.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static ListView rows(android.support.v4.app.Fragment tab) {
        idle();
        return tab.getView().findViewById(R.id.list_process);
    }

    /** Opens the order at the row of the tab's list with the edit button of its options. */
    static PurchaseOrderDetail open(PurchaseOrderList list, android.support.v4.app.Fragment tab, int row) {
        click(rows(tab), row);
        ShadowDialog.getLatestDialog().findViewById(R.id.editonly).performClick();
        return waitForStart(list, PurchaseOrderDetail.class);
    }

    static void save(PurchaseOrderDetail detail, int status) {
        ((android.widget.Spinner) detail.findViewById(R.id.spinner_status)).setSelection(status);
        detail.findViewById(R.id.posave).performClick();
    }

    @Test
    public void listsOpensCompletesAndCancelsOrders() {
        String bolt = product("BOLT", "2", "10");
        String first = order("PO-1", "Fox Parts", bolt, "4", "8.0");
        order("PO-2", "Gus Tools", bolt, "1", "2.0");
        PurchaseOrderList list = orderList();
        assertEquals(2, rows(tab(list, POProcessFragment.class)).getCount());
        assertEquals(0, rows(tab(list, POComFragment.class)).getCount());

        // the older order, on its own screen: completed, its 4 bolts go into stock
        PurchaseOrderDetail detail = open(list, tab(list, POProcessFragment.class), 1);
        assertEquals("Fox Parts", ((android.widget.TextView) detail.findViewById(R.id.vendorname)).getText().toString());
        assertEquals(1, ((android.widget.LinearLayout) detail.findViewById(R.id.productlist)).getChildCount());
        type(detail, R.id.ponotes, "Deliver to the back door");
        save(detail, 1);
        assertTrue(detail.isFinishing());
        Cursor saved = db.getPOId(first);
        assertEquals("S", saved.getString(saved.getColumnIndex("Status")));
        assertEquals("Deliver to the back door", saved.getString(saved.getColumnIndex("Notes")));
        assertEquals("14", db.getProductValue(bolt).getString(db.getProductValue(bolt).getColumnIndex("Stock")));

        // the other one cancelled, on the list that the home drawer's invoice lists open: each tab lists its own
        list = InvoiceListsTest.section(home, 4, PurchaseOrderList.class);
        save(open(list, tab(list, POProcessFragment.class), 0), 2);
        list = InvoiceListsTest.section(home, 4, PurchaseOrderList.class);
        assertEquals(0, rows(tab(list, POProcessFragment.class)).getCount());
        assertEquals(1, rows(tab(list, POComFragment.class)).getCount());
        assertEquals(1, rows(tab(list, POCancelFragment.class)).getCount());
        assertEquals("14", db.getProductValue(bolt).getString(db.getProductValue(bolt).getColumnIndex("Stock")));
    }

    /** The store's plan paid through the server's plan page (the test's own call sets billing paid). */
    void payPlan() throws Exception {
        PlanPages.setPaid(true);
        ApiFactory.createService(app(), ApiRequest.class).storeupdateAuthorize(store, user, "PREMIUM", "50", "Year",
                "4111111111111111", "12/30", "123", "Ann", "1 Main St", "Springfield", "62701").execute();
        PlanPages.setPaid(false);
    }

    @Test
    public void mailsAnOrderToItsVendor() throws Exception {
        payPlan();
        String bolt = product("BOLT", "2", "10");
        String id = order("PO-3", "Fox Parts", bolt, "4", "8.0");
        int mailed = DocumentPages.purchaseOrders.size();
        PurchaseOrderList list = orderList();
        click(rows(tab(list, POProcessFragment.class)), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.emailonly).performClick();
        Dialog mail = ShadowDialog.getLatestDialog();
        assertEquals("fox@fox.test", ((EditText) mail.findViewById(R.id.email_to)).getText().toString());

        // no address to send to: nothing is sent
        ((EditText) mail.findViewById(R.id.email_to)).setText("");
        mail.findViewById(R.id.mail).performClick();
        assertEquals(app().getString(R.string.validfield), ShadowToast.getTextOfLatestToast());
        assertEquals(mailed, DocumentPages.purchaseOrders.size());

        ((EditText) mail.findViewById(R.id.email_to)).setText("orders@fox.test");
        mail.findViewById(R.id.mail).performClick();
        waitFor("the mailed order", () -> app().getString(R.string.PurchaseOrderMailedSuccessfully).equals(ShadowToast.getTextOfLatestToast()));
        java.util.Map<String, String> sent = DocumentPages.purchaseOrders.get(mailed);
        assertEquals("orders@fox.test", sent.get("TO"));
        assertEquals("PO-3", sent.get("PONo"));
        assertTrue(sent.get("POItemXML").contains("BOLT name"));
        Cursor synced = db.getPOId(id);
        assertEquals("I", synced.getString(synced.getColumnIndex("SyncStatus")));

        // its PDF, made by the server, opens in the browser
        list = orderList();
        click(rows(tab(list, POProcessFragment.class)), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.downloadpdf).performClick();
        Intent pdf = waitForStarted(list);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        java.io.InputStream in = new java.net.URL(pdf.getDataString()).openStream();
        assertEquals("%PDF", new String(new byte[]{(byte) in.read(), (byte) in.read(), (byte) in.read(), (byte) in.read()}));
    }

    /**
     * The plan paid (the test's own call), then the home as the app starts it: its dashboard keeps
     * the plan and expiry date that the server answers, the gate of the purchase order screens.
     */
    SlidemenuActivity behindThePlan() throws Exception {
        payPlan();
        SlidemenuActivity home = Robolectric.buildActivity(SlidemenuActivity.class, new Intent(app(), SlidemenuActivity.class)).setup().get();
        waitFor("the paid plan", () -> "PREMIUM".equals(PreferenceManager.getDefaultSharedPreferences(app()).getString("GotoPaid", null)));
        return home;
    }

    /** The purchase orders screen, opened with the dashboard's button. */
    static PurchaseOrderState orders(SlidemenuActivity home) {
        shadowOf(home).clearNextStartedActivities();
        home.getFragmentManager().findFragmentById(R.id.frame_container).getView().findViewById(R.id.new_Purs).performClick();
        PurchaseOrderState orders = waitForStart(home, PurchaseOrderState.class);
        idle();
        return orders;
    }

    void vendor(String company, String mail) {
        db.insertIntoCustomerTableNew(store, user, company, "", mail, "", "", "1", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "false", user, "01/01/2024", user, "01/01/2024", "N", "O", "",
                "", "", "", "", "0", "", "V");
    }

    /** Clicks the row at the position of the list (a RecyclerView) in the view. */
    static void tap(View in, int position) {
        android.support.v7.widget.RecyclerView rows = in.findViewById(R.id.property_active_recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A new order for Fox Parts, 4 nuts and 5 bolts, made in the form the orders screen opens. */
    static void newOrder(PurchaseOrderState orders) {
        orders.findViewById(R.id.fabButton).performClick();
        ActivityController<PurchaseOrderNew> shownForm = shown(orders, PurchaseOrderNew.class);
        PurchaseOrderNew form = shownForm.get();
        form.findViewById(R.id.linearcustomer_list).performClick();
        GetVendorActivity vendors = waitForStart(form, GetVendorActivity.class);
        idle();
        tap(vendors.getWindow().getDecorView(), 1);
        back(shownForm);
        for (int row = 0; row < 2; row++) {
            form.findViewById(R.id.linearpro_list).performClick();
            ProductNewDesignList products = waitForStart(form, ProductNewDesignList.class);
            idle();
            tap(products.getWindow().getDecorView(), row);
            back(shownForm);
            Dialog quantity = ShadowDialog.getLatestDialog();
            ((EditText) quantity.findViewById(R.id.Quantity_productquote)).setText(row == 0 ? "4" : "5");
            quantity.findViewById(R.id.saveandnew).performClick();
        }
        form.findViewById(R.id.saveimg).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    String stock(String product) {
        Cursor row = db.getProductValue(product);
        return row.getString(row.getColumnIndex("Stock"));
    }

    @Test
    public void createsEditsAndCompletesAnOrderFromTheDashboard() throws Exception {
        SlidemenuActivity home = behindThePlan();
        vendor("Fox Parts", "fox@fox.test");
        String bolt = product("BOLT", "2", "10");
        String nut = product("NUT", "3", "5");
        newOrder(orders(home));
        Cursor saved = db.getPurchaseOrderListNew("P", "0", "", "0");
        assertEquals(1, saved.getCount());
        assertEquals("Fox Parts", saved.getString(saved.getColumnIndex("CusName")));
        // 4 nuts at 3 and 5 bolts at 2 (cost prices)
        assertEquals("22.0", saved.getString(saved.getColumnIndex("grandtotal")));
        String id = saved.getString(saved.getColumnIndex("QuoteID"));
        assertEquals(2, db.getQuoteProductsValue(id).getCount());

        // listed as processing, with its count; opened and edited: a new PO number
        PurchaseOrderState orders = orders(home);
        assertEquals("1", ((android.widget.TextView) orders.findViewById(R.id.showtotal)).getText().toString());
        tap(tab(orders, com.teltelin.npro.PurchaseOrderList.class).getView(), 0);
        com.teltelin.npro.PurchaseOrderDetail detail = shown(orders, com.teltelin.npro.PurchaseOrderDetail.class).get();
        assertTrue(((android.widget.TextView) detail.findViewById(R.id.settitle)).getText().toString().startsWith(app().getString(R.string.PurchaseOrder)));
        type(detail, R.id.Ponumber, "REF-9");
        detail.findViewById(R.id.saveimg).performClick();
        idle();
        Cursor edited = db.getSalesQuotesValue(id);
        assertEquals("REF-9", edited.getString(edited.getColumnIndex("PONumber")));
        // still processing: nothing has come into stock
        assertEquals("10", stock(bolt));
        assertEquals("5", stock(nut));

        // completed: it moves to the completed tab
        orders = orders(home);
        tap(tab(orders, com.teltelin.npro.PurchaseOrderList.class).getView(), 0);
        detail = shown(orders, com.teltelin.npro.PurchaseOrderDetail.class).get();
        assertTrue(shadowOf(detail).clickMenuItem(R.id.complete));
        assertTrue(detail.isFinishing());
        // and its goods go into stock: 5 bolts and 4 nuts
        assertEquals("15", stock(bolt));
        assertEquals("9", stock(nut));
        orders = orders(home);
        assertEquals("0", ((android.widget.TextView) orders.findViewById(R.id.showtotal)).getText().toString());
        assertEquals("1", ((android.widget.TextView) orders.findViewById(R.id.showtotalpaid)).getText().toString());
    }

    @Test
    public void anOrderWithALineWithoutAGstFlagOpensWithAllItsLines() throws Exception {
        SlidemenuActivity home = behindThePlan();
        vendor("Fox Parts", "fox@fox.test");
        product("BOLT", "2", "10");
        product("NUT", "3", "5");
        newOrder(orders(home));
        Cursor saved = db.getPurchaseOrderListNew("P", "0", "", "0");
        String id = saved.getString(saved.getColumnIndex("QuoteID"));
        // a line kept without a GST flag, as the older version's data leaves it
        db.insertIntoQuoteProDetail(id, "", "1", "2", "WASHER name", "WASHER", "2", "false", "N", "O", "", "0", "1", "false", "",
                "", "0", "0", "0", "0", "0", "0", null, "false", "0", "0", "P");

        // processing, then completed: both tabs open it with its three lines
        PurchaseOrderState orders = orders(home);
        tap(tab(orders, com.teltelin.npro.PurchaseOrderList.class).getView(), 0);
        com.teltelin.npro.PurchaseOrderDetail detail = shown(orders, com.teltelin.npro.PurchaseOrderDetail.class).get();
        assertEquals(3, ((ListView) detail.findViewById(R.id.invoice_product_detail_list)).getAdapter().getCount());
        assertTrue(shadowOf(detail).clickMenuItem(R.id.complete));
        orders = orders(home);
        tap(tab(orders, com.teltelin.npro.PurchaseOrderCompleted.class).getView(), 0);
        detail = shown(orders, com.teltelin.npro.PurchaseOrderDetail.class).get();
        assertEquals(3, ((ListView) detail.findViewById(R.id.invoice_product_detail_list)).getAdapter().getCount());
    }

    @Test
    public void aVendorAddedFromTheOrderFormGoesOnTheOrderWithTheServersId() {
        product("BOLT", "2", "10");
        PurchaseOrderList list = orderList();
        list.findViewById(R.id.Addinvoice).performClick();
        ActivityController<PurchaseOrderEdit> shownForm = shown(list, PurchaseOrderEdit.class);
        PurchaseOrderEdit form = shownForm.get();
        form.findViewById(R.id.sendttoVedit).performClick();
        VenderEdit vendor = waitForStart(form, VenderEdit.class);
        type(vendor, R.id.companyname, "Fox Parts");
        type(vendor, R.id.companyemail, "fox@fox.test");
        vendor.findViewById(R.id.saveimg).performClick();
        waitFor("the vendor saved", vendor::isFinishing);
        back(shownForm);
        Cursor saved = db.getVendorList();
        String id = saved.getString(saved.getColumnIndex("VendorID"));

        form.findViewById(R.id.linearpro_list).performClick();
        addProduct(shownForm, 0, "1");
        type(form, R.id.PoNumber, "PO-1");
        form.findViewById(R.id.saveimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveonly).performClick();
        idle();
        Cursor po = db.getPOAllValue("P");
        assertEquals("Fox Parts", po.getString(po.getColumnIndex("VendorName")));
        assertEquals(id, po.getString(po.getColumnIndex("VendorID")));
    }

    @Test
    public void anOrdersPdfCarriesItsVendorsName() throws Exception {
        payPlan();
        String bolt = product("BOLT", "2", "10");
        order("PO-5", "Peña Parts", bolt, "4", "8.0");
        int sent = DocumentPages.purchaseOrders.size();
        PurchaseOrderList list = orderList();
        click(rows(tab(list, POProcessFragment.class)), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.downloadpdf).performClick();
        waitForStarted(list);
        assertEquals(sent + 1, DocumentPages.purchaseOrders.size());
        assertEquals("Peña Parts", DocumentPages.purchaseOrders.get(sent).get("VendorName"));
    }
}

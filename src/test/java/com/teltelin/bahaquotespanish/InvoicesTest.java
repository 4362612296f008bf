package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.type;
import static com.teltelin.TestApp.waitFor;
import static com.teltelin.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.npro.CustomGetActivity;
import com.teltelin.npro.EstimateNumDate;
import com.teltelin.npro.InvoiceNumDateDetail;
import com.teltelin.npro.InvoiceStateActivity;
import com.teltelin.npro.InvoiceUnpaidFragment;
import com.teltelin.npro.ProductNewDesignList;
import com.teltelin.stubserver.InvoicePages;
import com.teltelin.stubserver.PlanPages;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvoicesTest {
    static int stores;
    DataBaseHandler db;
    String store, user;
    SlidemenuActivity home;

    @Before
    public void setUp() {
        home = TestApp.signUp("invoices" + (++stores) + "@shop.example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        store = prefs.getString("storeid", null);
        user = prefs.getString("userid", null);
        db = new DataBaseHandler(app()).open();
        customer();
    }

    @After
    public void tearDown() {
        PlanPages.setPaid(false);
    }

    void customer() {
        db.insertIntoCustomerTable(store, user, "Bea Ltd", "Bea", "bea@c.example", "5550100", "5550100", "1",
                "1 Main St", "Town", "ST", "12345", "US", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "false", user,
                "01/01/2024", user, "01/01/2024", "N", "O", "", "0", "", "", "", "0", "", "C");
    }

    Cursor product(String code, String price, String inventory) {
        return db.insertintoProductService(store, user, code + " name", code, "", "1", "", price, price, "100",
                "", "1", "false", user, "False", "1", "false", "01/01/2024", user, "01/01/2024", "N", "O", "",
                inventory, "", "", "", "", "", "false", "", "", "false", "0", "P", "", "");
    }

    /** What the product list hands on for a pick; the list is behind the plan gate, so the tests start after it. */
    static void picked(Cursor product) {
        MyApp app = MyApp.getInstance();
        app.setProductcode(product.getString(product.getColumnIndex("ProductCode")));
        app.setProductname(product.getString(product.getColumnIndex("ProductName")));
        app.setProductprice(product.getString(product.getColumnIndex("SellingPrice")));
        app.setProductid(product.getString(product.getColumnIndex("ProdId")));
        app.setIsAllotax(product.getString(product.getColumnIndex("AllowTax")));
        app.setProductnote("");
    }

    /** Waits for the screen the form starts; the form stops behind it. */
    static <T extends Activity> T opened(ActivityController<? extends Activity> form, Class<T> type) {
        T screen = waitForStart(form.get(), type);
        form.pause().stop();
        return screen;
    }

    static void back(ActivityController<? extends Activity> form) {
        form.restart().start().resume();
    }

    /** Picks the store's customer, Bea Ltd, from the list that the form's customer field opens. */
    private static void pickCustomer(ActivityController<InvoiceEditForm> controller) {
        controller.get().findViewById(R.id.linearcustomer_list).performClick();
        CustomGetActivity customers = opened(controller, CustomGetActivity.class);
        RecyclerView rows = customers.findViewById(R.id.property_active_recycler_view);
        waitFor("the customers", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // row 0 is the letter heading
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        back(controller);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Fills the quantity dialog that a picked item opens and adds the line. */
    static void line(String quantity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.Quantity_productquote)).setText(quantity);
        dialog.findViewById(R.id.saveandnew).performClick();
    }

    Cursor invoice() {
        return db.getSalesQuotesValue();
    }

    static String column(Cursor row, String name) {
        return row.getString(row.getColumnIndex(name));
    }

    ActivityController<InvoiceEditForm> newInvoice() {
        return Robolectric.buildActivity(InvoiceEditForm.class, new Intent(app(), InvoiceEditForm.class)
                .putExtra("addnew", "insert").putExtra("action", "INSERT").putExtra("storeid", store)
                .putExtra("userid", user).putExtra("exp", "no").putExtra("redirect", "no")).setup();
    }

    /** A year's plan bought through the app's plan screens, paid by this test's own call. */
    void buyPlan() {
        PlanPages.setPaid(true);
        App_Plan plans = Robolectric.buildActivity(App_Plan.class).setup().get();
        ListView list = plans.findViewById(R.id.planlist);
        waitFor("the plans", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        StorerPayment payment = waitForStart(plans, StorerPayment.class);
        PlansTest.fillCard(payment);
        type(payment, R.id.ed_nameoncard, "Ann");
        type(payment, R.id.ed_address, "1 Main St");
        type(payment, R.id.ed_city, "Springfield");
        type(payment, R.id.ed_state, "IL");
        type(payment, R.id.ed_zipcode, "62701");
        shadowOf(Looper.getMainLooper()).idle();
        payment.findViewById(R.id.btn_paymt).performClick();
        waitFor("the plan", () -> PlanPages.expiry(store) != null);
    }

    @Test
    public void createsAnInvoiceWithProductAndServiceLinesAndMailsIt() {
        Cursor[] products = {product("P1", "2.50", "true"), product("P2", "4.00", "false")};
        ActivityController<InvoiceEditForm> controller = newInvoice();
        InvoiceEditForm form = controller.get();
        // the number comes from the server
        waitFor("the next number", () -> text(form, R.id.edt_cusinvo).equals("1"));

        pickCustomer(controller);
        assertEquals("Bea Ltd", text(form, R.id.clickComponyName));
        ((EditText) form.findViewById(R.id.InvoiceSalestax)).setText("10");

        // a stocked product and one without stock tracking
        for (int i = 0; i < 2; i++) {
            form.findViewById(R.id.linearpro_list).performClick();
            opened(controller, ProductNewDesignList.class).finish();
            picked(products[i]);
            back(controller);
            line(i == 0 ? "2" : "3");
        }
        assertEquals("17.00", text(form, R.id.Invoicesubtotal));
        assertEquals("18.70", text(form, R.id.InvoiceGrandtotal));

        form.findViewById(R.id.linearserv_list).performClick();
        opened(controller, Service_list.class);
        // no service yet: the list opens its add dialog once it has loaded, and the new one is the pick
        waitFor("the add dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.service_name) != null);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.service_name)).setText("Repair");
        ((EditText) add.findViewById(R.id.service_amount)).setText("20");
        add.findViewById(R.id.doneservedit).performClick();
        back(controller);
        line("1");
        assertEquals("37.00", text(form, R.id.Invoicesubtotal));
        assertEquals("40.70", text(form, R.id.InvoiceGrandtotal));

        ((EditText) form.findViewById(R.id.Invoicetotaldiscount)).setText("5");
        ((EditText) form.findViewById(R.id.Invoiceshiptotal)).setText("3");
        form.findViewById(R.id.saveimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.savemail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Cursor saved = invoice();
        assertEquals("I", column(saved, "SalesOrderStatus"));
        assertEquals("1", column(saved, "CustomInvoiceNo"));
        assertEquals("37.0", column(saved, "SubTotal"));
        assertEquals("38.7", column(saved, "GrandTotal"));
        assertEquals(2, db.getQuoteProductsValue(column(saved, "QuoteID")).getCount());

        Dialog mail = ShadowDialog.getLatestDialog();
        assertEquals("bea@c.example", ((EditText) mail.findViewById(R.id.email_to)).getText().toString());
        ((EditText) mail.findViewById(R.id.email_main)).setText("");
        mail.findViewById(R.id.mail).performClick();
        assertEquals(app().getString(R.string.validfield), ShadowToast.getTextOfLatestToast());
        // the free plan's expiry has passed: the server refuses to mail
        int mailed = InvoicePages.documents.size();
        ((EditText) mail.findViewById(R.id.email_main)).setText("Thank you");
        mail.findViewById(R.id.mail).performClick();
        waitFor("the plan limit", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(mailed, InvoicePages.documents.size());

        buyPlan();
        mail.findViewById(R.id.mail).performClick();
        String subject = ((EditText) mail.findViewById(R.id.email_subject)).getText().toString();
        waitFor("the mail", () -> InvoicePages.document(subject) != null);
        Map<String, String> sent = InvoicePages.document(subject);
        assertEquals("bea@c.example", sent.get("TO"));
        assertEquals("38.7", sent.get("GrandTotal"));
        String id = column(saved, "QuoteID");
        waitFor("the sync ids", () -> !column(db.getSalesQuotesValue(id), "SQSyncId").isEmpty());
    }

    /** The detail of the only unpaid invoice, opened from the home's invoice lists. */
    static Invoice_Detail unpaidDetail(SlidemenuActivity home) {
        home.findViewById(R.id.new_Inv).performClick();
        InvoiceStateActivity lists = waitForStart(home, InvoiceStateActivity.class);
        InvoiceListsTest.shown(lists.getSupportFragmentManager().getFragments().get(0), 1).getChildAt(0).performClick();
        return waitForStart(lists, Invoice_Detail.class);
    }

    /** The payment screen of the only unpaid invoice, opened from its detail. */
    static Addpayment payment(SlidemenuActivity home) {
        Invoice_Detail detail = unpaidDetail(home);
        shadowOf(detail).clickMenuItem(R.id.enterpaymetn);
        return waitForStart(detail, Addpayment.class);
    }

    @Test
    public void theBalanceShownAfterAPartPaymentPaysTheInvoice() throws Exception {
        Cursor[] products = {product("P1", "12.40", "false"), product("P2", "7.25", "false")};
        ActivityController<InvoiceEditForm> controller = newInvoice();
        pickCustomer(controller);
        for (int i = 0; i < 2; i++) {
            controller.get().findViewById(R.id.linearpro_list).performClick();
            opened(controller, ProductNewDesignList.class).finish();
            picked(products[i]);
            back(controller);
            line(i == 0 ? "3" : "2");
        }
        controller.get().findViewById(R.id.saveimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveonly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String id = column(invoice(), "QuoteID");
        assertEquals("51.699997", column(invoice(), "GrandTotal"));

        SlidemenuActivity paid = ProductsTest.paidHome(home);
        PaymentsTest.pay(payment(paid), 3, "20");
        Addpayment rest = payment(paid);
        assertEquals("$ 31.7", text(rest, R.id.balancepayment));
        // the balance shown settles the invoice, with no overpayment to refund
        PaymentsTest.pay(rest, 3, "31.70");
        assertEquals("PA", column(db.getAllPaymentsValue(id), "OrderNo"));
        Cursor payments = db.getSOPaymentsValueNew(id);
        payments.moveToLast();
        assertEquals("31.7", column(payments, "PaymentAmount"));
    }

    @Test
    public void wizardHandsItsCustomerAndProductToTheForm() {
        product("P1", "2.50", "true");
        StepInvoiceCustomer customers = Robolectric.buildActivity(StepInvoiceCustomer.class, new Intent(app(), StepInvoiceCustomer.class)
                .putExtra("storeid", store).putExtra("userid", user).putExtra("fromquote", "0")).setup().get();
        ListView rows = customers.findViewById(R.id.listcustomer);
        waitFor("the customers", () -> rows.getCount() == 1);
        rows.performItemClick(null, 0, 0);
        StepInvoiceProduct products = waitForStart(customers, StepInvoiceProduct.class);
        ListView items = products.findViewById(R.id.listProduct);
        waitFor("the products", () -> items.getCount() == 1);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        InvoiceEditForm form = waitForStart(products, InvoiceEditForm.class);
        assertEquals("Bea Ltd", text(form, R.id.clickComponyName));
        line("4");
        assertEquals("10.00", text(form, R.id.Invoicesubtotal));
        // the number and dates screen
        form.findViewById(R.id.setimg).performClick();
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        EstimateNumDate numbers = Robolectric.buildActivity(EstimateNumDate.class, asked).setup().get();
        assertEquals(app().getString(R.string.Invoice), text(numbers, R.id.settitle));
        ((EditText) numbers.findViewById(R.id.edtInv)).setText("INV-7");
        numbers.findViewById(R.id.saveimg).performClick();
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, shadowOf(numbers).getResultIntent());
        form.findViewById(R.id.saveimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveonly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Cursor saved = invoice();
        assertEquals("10.0", column(saved, "GrandTotal"));
        assertEquals("INV-7", column(saved, "CustomInvoiceNo"));
        assertEquals(text(numbers, R.id.dateEnd), column(saved, "DueDate"));
    }

    @Test
    public void anExpenseBecomesAnInvoiceLine() {
        ActivityController<AddExpense> controller = Robolectric.buildActivity(AddExpense.class, new Intent(app(), AddExpense.class)
                .putExtra("storeid", store).putExtra("userid", user).putExtra("Action", "Save").putExtra("redirect", "no").putExtra("form", "add")).setup();
        AddExpense expense = controller.get();
        expense.findViewById(R.id.linearcustomer_list).performClick();
        Customer_List customers = opened(controller, Customer_List.class);
        ListView rows = customers.findViewById(R.id.listcustomer);
        waitFor("the customers", () -> rows.getCount() == 1);
        rows.performItemClick(null, 0, 0);
        back(controller);
        ((EditText) expense.findViewById(R.id.expamount)).setText("12.50");
        expense.findViewById(R.id.saveimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.convertexpense).performClick();
        InvoiceEditForm form = waitForStart(expense, InvoiceEditForm.class);
        assertEquals("Bea Ltd", text(form, R.id.clickComponyName));
        line("1");
        assertEquals("12.50", text(form, R.id.Invoicesubtotal));
        form.findViewById(R.id.saveimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveonly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the expense now belongs to the invoice
        Cursor lines = db.getExpenseIdValue(column(invoice(), "QuoteID"));
        assertEquals(1, lines.getCount());
    }

    @Test
    public void detailChangesTheNumberDateAndShipping() {
        Cursor pen = product("P1", "2.50", "true");
        ActivityController<InvoiceEditForm> controller = newInvoice();
        MyApp app = MyApp.getInstance();
        app.setCompanyname("Bea Ltd");
        app.setCustomerID("1");
        app.setCustomerTerm("");
        app.setCustext("add");
        app.setLists(true);
        picked(pen);
        controller.pause().stop();
        back(controller);
        line("4");
        controller.get().findViewById(R.id.saveimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveonly).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the invoice list builds the detail's extras; opening a row is behind the plan gate
        InvoiceStateActivity lists = Robolectric.buildActivity(InvoiceStateActivity.class, new Intent(app(), InvoiceStateActivity.class)
                .putExtra("storeid", store).putExtra("userid", user).putExtra("expense", "abc")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment tab : lists.getSupportFragmentManager().getFragments()) {
            if (tab instanceof InvoiceUnpaidFragment) {
                ((InvoiceUnpaidFragment) tab).getinvId(column(invoice(), "QuoteID"), 0);
            }
        }
        Invoice_Detail detail = waitForStart(lists, Invoice_Detail.class);
        assertEquals(app().getString(R.string.Invoice) + " QO1001", text(detail, R.id.settitle));

        detail.findViewById(R.id.setimg).performClick();
        Intent asked = shadowOf(detail).getNextStartedActivityForResult().intent;
        InvoiceNumDateDetail numbers = Robolectric.buildActivity(InvoiceNumDateDetail.class, asked).setup().get();
        ((EditText) numbers.findViewById(R.id.edtInv)).setText("INV-9");
        numbers.findViewById(R.id.saveimg).performClick();
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, shadowOf(numbers).getResultIntent());
        ((EditText) detail.findViewById(R.id.txt_invoice_shiptotal)).setText("5");
        detail.findViewById(R.id.saveimg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
        Cursor saved = invoice();
        assertEquals("INV-9", column(saved, "CustomInvoiceNo"));
        assertEquals("5", column(saved, "ShippingTotal"));
        assertEquals("15.0", column(saved, "GrandTotal"));
        assertNotNull(column(saved, "DueDate"));
    }

    @Test
    public void theFormsFirstDueDateIsSavedAndListed() {
        Cursor pen = product("P1", "2.50", "true");
        // a store with no invoice yet: the home's invoice lists open the invoice form
        home.mDrawerList.performItemClick(null, 19, 19);
        Invoice_ListNew lists = waitForStart(home, Invoice_ListNew.class);
        waitFor("the invoice form", () -> shadowOf(lists).peekNextStartedActivity() != null);
        ActivityController<InvoiceEditForm> controller = Robolectric.buildActivity(InvoiceEditForm.class,
                shadowOf(lists).getNextStartedActivity()).setup();
        InvoiceEditForm form = controller.get();
        waitFor("the next number", () -> text(form, R.id.edt_cusinvo).equals("1"));
        // a customer with no payment term; the number and dates screen stays closed
        pickCustomer(controller);
        assertEquals(app().getString(R.string.duetoday), text(form, R.id.duedate));
        form.findViewById(R.id.linearpro_list).performClick();
        opened(controller, ProductNewDesignList.class).finish();
        picked(pen);
        back(controller);
        line("4");
        form.findViewById(R.id.saveimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveonly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        assertEquals(today, column(invoice(), "DueDate"));

        // the older unpaid tab and the pipeline list it, due today
        shadowOf(home).clearNextStartedActivities();
        home.mDrawerList.performItemClick(null, 19, 19);
        Invoice_ListNew unpaid = waitForStart(home, Invoice_ListNew.class);
        ListView invoices = unpaid.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listinvoice);
        waitFor("the unpaid invoice", () -> invoices.getAdapter().getCount() == 1);
        assertEquals(today, ((TextView) invoices.getAdapter().getView(0, null, invoices).findViewById(R.id.duedate)).getText().toString());
        home.mDrawerList.performItemClick(null, 14, 14);
        PendingActivity pending = waitForStart(home, PendingActivity.class);
        ListView pipeline = pending.findViewById(R.id.listinvoice);
        waitFor("the pipeline", () -> pipeline.getAdapter().getCount() == 1);
        assertEquals(today, ((TextView) pipeline.getAdapter().getView(0, null, pipeline).findViewById(R.id.duedate)).getText().toString());
    }

    @Test
    public void aCustomerSearchThatMatchesNothingEmptiesTheList() {
        ActivityController<InvoiceEditForm> controller = newInvoice();
        controller.get().findViewById(R.id.linearcustomer_list).performClick();
        CustomGetActivity customers = opened(controller, CustomGetActivity.class);
        RecyclerView rows = customers.findViewById(R.id.property_active_recycler_view);
        waitFor("the customers", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        SearchView search = (SearchView) ((Toolbar) customers.findViewById(R.id.toolbar)).getMenu().findItem(R.id.searchlistproduct).getActionView();
        search.setQuery("Zed", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}

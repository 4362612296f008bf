package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.waitFor;
import static com.teltelin.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.npro.ExpenseActivityFragment;
import com.teltelin.npro.ExpenseActivityNew;
import com.teltelin.npro.ExpenseNew;
import com.teltelin.npro.InvoiceStateActivity;
import com.teltelin.npro.ProductNewDesignList;
import com.teltelin.stubserver.ExpensePages;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExpensesTest {
    DataBaseHandler db;
    SlidemenuActivity home;

    @Before
    public void setUp() {
        home = TestApp.signUp("expenses" + System.nanoTime() + "@shop.example");
        db = new DataBaseHandler(app()).open();
        addCustomer("Bob Ltd", "bob@ltd.example");
    }

    void addCustomer(String company, String email) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null);
        db.insertIntoCustomerTable(store, user, company, "", email, "", "", "1", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "false", user, "01/01/2025", user, "01/01/2025", "N", "O", "",
                "", "", "", "", "0", "", "C");
    }

    /** The phone's pictures: one, at the path that the test gives. */
    public static class Pictures extends ContentProvider {
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor pictures = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            pictures.addRow(new Object[]{path});
            return pictures;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Opens ExpenseMultiple as Expense_Dash and AddExpense do and saves one row per category/amount
     * pair, for the customer at that place in its list (0: none).
     */
    ExpenseMultiple addSeveral(int customer, String... categoryAmount) {
        ExpenseMultiple form = Robolectric.buildActivity(ExpenseMultiple.class, new Intent(app(), ExpenseMultiple.class)
                .putExtra("Action", "Save").putExtra("redirect", "yes").putExtra("form", "add")).setup().get();
        ((Spinner) form.findViewById(R.id.Criteriaspinner)).setSelection(customer);
        LinearLayout rows = form.findViewById(R.id.expenserows);
        for (int i = 0; i < categoryAmount.length / 2; i++) {
            if (i >= rows.getChildCount()) {
                form.findViewById(R.id.addrow).performClick();
            }
            ((EditText) rows.getChildAt(i).findViewById(R.id.expcategory)).setText(categoryAmount[2 * i]);
            ((EditText) rows.getChildAt(i).findViewById(R.id.expamount)).setText(categoryAmount[2 * i + 1]);
        }
        form.findViewById(R.id.saveonly).performClick();
        return form;
    }

    @Test
    public void addSeveralExpensesAtOnce() {
        ExpenseMultiple empty = addSeveral(0);
        assertEquals(app().getString(R.string.AmountisMandatory), ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getExpenseList("0").getCount());
        assertFalse(empty.isFinishing());

        assertTrue(addSeveral(0, "Fuel", "12,50", "Meals", "30", "Taxi", "7").isFinishing());
        Cursor saved = db.getExpenseList("0");
        assertEquals(3, saved.getCount());
        // newest first
        assertEquals("Taxi", saved.getString(saved.getColumnIndex("Category")));
        saved.moveToLast();
        assertEquals("12.50", saved.getString(saved.getColumnIndex("Amount")));
        assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()),
                saved.getString(saved.getColumnIndex("ExpenseDate")));
    }

    @Test
    public void categoryReportTotalsEachCategory() {
        addSeveral(0, "Fuel", "10", "Meals", "30", "Fuel", "5");
        // the expenses screen's summary offers the category report
        ExpenseActivityNew dash = Robolectric.buildActivity(ExpenseActivityNew.class, new Intent(app(), ExpenseActivityNew.class)).setup().get();
        dash.findViewById(R.id.summary).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ExpenseCatReport report = waitForStart(dash, Exp_Cat_new.class);
        ListView list = report.findViewById(R.id.listcatory);
        waitFor("the weekly totals", () -> list.getAdapter().getCount() == 2);
        expreportmode fuel = (expreportmode) list.getAdapter().getItem(0);
        assertEquals("Fuel", fuel.getOrdername());
        assertEquals("15", fuel.getOrdertotal());
        assertEquals("30", ((expreportmode) list.getAdapter().getItem(1)).getOrdertotal());
    }

    @Test
    public void pickAnUnbilledExpenseAsAnInvoiceLine() {
        addSeveral(0, "Fuel", "10", "Meals", "30");
        // as the invoice form opens the item picker
        ProductNewDesignList picker = Robolectric.buildActivity(ProductNewDesignList.class, new Intent(app(), ProductNewDesignList.class)
                .putExtra("fromquote", "1").putExtra("fromstate", "0").putExtra("currencylocal", "$").putExtra("redirect", "no")).setup().get();
        Fragment expenses = null;
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExpenseActivityFragment) {
                expenses = fragment;
            }
        }
        RecyclerView rows = expenses.getView().findViewById(R.id.property_active_recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(2, rows.getAdapter().getItemCount());
        // newest first
        assertEquals("Meals", ((TextView) rows.getChildAt(0).findViewById(R.id.tvProduct_code)).getText().toString());
        rows.getChildAt(1).performClick();

        assertTrue(picker.isFinishing());
        MyApp app = MyApp.getInstance();
        assertEquals("Expense", app.getProductcode());
        assertEquals("10", app.getProductprice());
        assertEquals("1", app.getQuantity());
    }

    @Test
    public void addAnExpenseForACustomerWithItsPicture() throws Exception {
        // as the dashboard opens it
        ActivityController<ExpenseNew> controller = Robolectric.buildActivity(ExpenseNew.class, new Intent(app(), ExpenseNew.class)
                .putExtra("Action", "Save").putExtra("redirect", "yes").putExtra("form", "add")).setup();
        ExpenseNew form = controller.get();
        form.findViewById(R.id.saveimg).performClick();
        assertEquals(app().getString(R.string.AmountisMandatory), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.linearcustomer_list).performClick();
        CustomersTest.rows(waitForStart(form, Customer_List.class)).performItemClick(null, 0, 0);
        controller.pause().stop().restart().start().resume();
        assertTrue(((TextView) form.findViewById(R.id.clickComponyName)).getText().toString().startsWith("Bob Ltd"));
        TestApp.type(form, R.id.expamount, "25");
        TestApp.type(form, R.id.expcategory, "Parking");

        File picture = pickPicture(form);

        form.findViewById(R.id.saveimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveexpense).performClick();
        waitFor("the picture to be uploaded", form::isFinishing);
        Cursor saved = db.getExpenseList("0");
        assertEquals(1, saved.getCount());
        assertEquals("Parking", saved.getString(saved.getColumnIndex("Category")));
        assertEquals("25", saved.getString(saved.getColumnIndex("Amount")));
        Cursor customer = db.getCustomerValue(saved.getString(saved.getColumnIndex("CustomerID")));
        assertEquals("Bob Ltd", customer.getString(customer.getColumnIndex("CompanyName")));
        String image = saved.getString(saved.getColumnIndex("ExpenseImage"));
        assertTrue(image, image.startsWith(picture.getName().replace(".png", "")));
        assertEquals(saved.getString(saved.getColumnIndex("ExpenseImage_byte")), ExpensePages.images.get(image));
    }

    /**
     * A tap on the first expense of a group of the expense list offers to bill all of the
     * customer's unbilled ones there; the invoice form that it opens takes them as a line and is
     * saved. Answers the form's intent.
     */
    /** A picture from the gallery, picked on the expense form. */
    static File pickPicture(ExpenseNew form) throws Exception {
        File picture = File.createTempFile("IMG_7", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Pictures.path = picture.getPath();
        Robolectric.setupContentProvider(Pictures.class, "media");
        form.findViewById(R.id.edit_profile_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_PICK.equals(pick.getAction())) {
            pick = shadowOf(form).getNextStartedActivityForResult().intent;
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        return picture;
    }

    static Intent billAll(ExpandExpense list, int group) {
        ExpandableListView groups = list.findViewById(R.id.expandableListView);
        waitFor("the expenses", () -> groups.getExpandableListAdapter() != null);
        groups.expandGroup(group);
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.convertmultipleexpense).performClick();
        Intent bill = shadowOf(list).getNextStartedActivity();
        InvoiceEditForm invoice = Robolectric.buildActivity(InvoiceEditForm.class, bill).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveandnew).performClick();
        invoice.findViewById(R.id.saveimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveonly).performClick();
        return bill;
    }

    @Test
    public void listExpensesByDateAndByCustomerAndBillThemIntoAnInvoice() {
        addCustomer("Quill & Co", "quill@co.example");
        addSeveral(1, "Fuel", "10", "Meals", "30");
        addSeveral(2, "Courier", "42.75");
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        // as the dashboard opens it
        ExpenseActivityNew dash = Robolectric.buildActivity(ExpenseActivityNew.class, new Intent(app(), ExpenseActivityNew.class)).setup().get();
        assertTrue(((TextView) dash.findViewById(R.id.todayexp)).getText().toString().endsWith(" 82.75"));

        dash.findViewById(R.id.expense_list).performClick();
        ExpandExpense list = waitForStart(dash, ExpandExpense.class);
        ExpandableListView groups = list.findViewById(R.id.expandableListView);
        waitFor("the expenses by date", () -> groups.getExpandableListAdapter() != null);
        ExpandableListAdapter byDate = groups.getExpandableListAdapter();
        assertEquals(1, byDate.getGroupCount());
        assertEquals(today, byDate.getGroup(0));
        assertEquals(3, byDate.getChildrenCount(0));

        list.findViewById(R.id.customerby).performClick();
        waitFor("the expenses by customer", () -> groups.getExpandableListAdapter() != byDate);
        ExpandableListAdapter byCustomer = groups.getExpandableListAdapter();
        assertEquals(2, byCustomer.getGroupCount());
        int bob = "Bob Ltd".equals(byCustomer.getGroup(0)) ? 0 : 1;
        assertEquals("Bob Ltd", byCustomer.getGroup(bob));

        // a tap on an unbilled expense offers to bill all of the customer's
        Intent bill = billAll(list, bob);
        assertEquals(InvoiceEditForm.class.getName(), bill.getComponent().getClassName());
        assertEquals("Expense", bill.getStringExtra("exp"));
        assertEquals("1", bill.getStringExtra("mulexp"));
        assertEquals(2, bill.getStringArrayListExtra("ExpennseArray").size());
        // saved, it bills both expenses
        waitFor("the expenses to be billed", () -> db.getExpenseList("2").getCount() == 2);
        Cursor billed = db.getExpenseList("2");
        String quote = billed.getString(billed.getColumnIndex("QuoteID"));
        assertEquals(2, db.getExpenseIdValue(quote).getCount());
        // their one line is their sum
        Cursor saved = db.getSalesQuotesValue();
        assertEquals(quote, saved.getString(saved.getColumnIndex("QuoteID")));
        assertEquals("40.0", saved.getString(saved.getColumnIndex("GrandTotal")));
        // the other customer's expense stays unbilled
        Cursor unbilled = db.getExpenseList("0");
        assertEquals(1, unbilled.getCount());
        assertEquals("Courier", unbilled.getString(unbilled.getColumnIndex("Category")));
    }

    @Test
    public void billingADayOfExpensesWithoutACustomerAsksForOne() {
        addSeveral(0, "Fuel", "10");
        ExpenseActivityNew dash = Robolectric.buildActivity(ExpenseActivityNew.class, new Intent(app(), ExpenseActivityNew.class)).setup().get();
        dash.findViewById(R.id.expense_list).performClick();
        ExpandExpense list = waitForStart(dash, ExpandExpense.class);
        ExpandableListView groups = list.findViewById(R.id.expandableListView);
        waitFor("the expenses by date", () -> groups.getExpandableListAdapter() != null);
        groups.measure(0, 0);
        groups.layout(0, 0, 480, 800);
        // the day's bill-all icon, confirmed
        groups.getChildAt(0).findViewById(R.id.multiaddclick).performClick();
        SettingsTest.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(app().getString(R.string.CustomerisMandatory), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** The expense lines and total of an invoice's detail, opened from the home's invoice lists. */
    static void showsTheExpenses(Invoice_Detail detail) {
        ListView lines = InvoiceListsTest.shown(detail.getWindow().getDecorView(), R.id.invoice_product_detail_list, 2);
        assertTrue(InvoiceListsTest.texts(lines.getChildAt(0)).startsWith("Expense|Fuel|42.75| x 1.00|"));
        assertTrue(InvoiceListsTest.texts(lines.getChildAt(1)).startsWith("Expense|Meals|17.25| x 1.00|"));
        assertEquals("60.00", ((TextView) detail.findViewById(R.id.txt_invoice_granttotal)).getText().toString());
    }

    @Test
    public void anInvoiceBilledFromExpensesShowsThemInItsDetail() throws Exception {
        addSeveral(1, "Fuel", "42.75", "Meals", "17.25");
        home.findViewById(R.id.new_settings).performClick();
        ExpenseActivityNew dash = waitForStart(home, ExpenseActivityNew.class);
        dash.findViewById(R.id.expense_list).performClick();
        billAll(waitForStart(dash, ExpandExpense.class), 0);

        // opened from the home's unpaid invoices (behind the paid plan)
        SlidemenuActivity paid = ProductsTest.paidHome(home);
        Invoice_Detail detail = InvoicesTest.unpaidDetail(paid);
        showsTheExpenses(detail);

        // paid in full, it is opened from the paid ones
        shadowOf(detail).clickMenuItem(R.id.enterpaymetn);
        PaymentsTest.pay(waitForStart(detail, Addpayment.class), 1, null);
        paid.findViewById(R.id.new_Inv).performClick();
        InvoiceStateActivity lists = waitForStart(paid, InvoiceStateActivity.class);
        InvoiceListsTest.shown(lists.getSupportFragmentManager().getFragments().get(1), 1).getChildAt(0).performClick();
        showsTheExpenses(waitForStart(lists, Invoice_Detail.class));
    }

    @Test
    public void convertingAnExpenseWithItsPictureSavesWhatWasTyped() throws Exception {
        // as the dashboard opens it
        ActivityController<ExpenseNew> controller = Robolectric.buildActivity(ExpenseNew.class, new Intent(app(), ExpenseNew.class)
                .putExtra("Action", "Save").putExtra("redirect", "yes").putExtra("form", "add")).setup();
        ExpenseNew form = controller.get();
        form.findViewById(R.id.linearcustomer_list).performClick();
        CustomersTest.rows(waitForStart(form, Customer_List.class)).performItemClick(null, 0, 0);
        controller.pause().stop().restart().start().resume();
        TestApp.type(form, R.id.expamount, "25");
        TestApp.type(form, R.id.expcategory, "Parking");
        TestApp.type(form, R.id.payee, "City Car Park");
        TestApp.type(form, R.id.refrence, "R-17");

        pickPicture(form);

        // "convert" saves it with its picture first
        form.findViewById(R.id.saveimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.convertexpense).performClick();
        waitFor("the picture to be uploaded", form::isFinishing);
        Cursor saved = db.getExpenseList("0");
        assertEquals(1, saved.getCount());
        assertEquals("Parking 25 City Car Park R-17", saved.getString(saved.getColumnIndex("Category")) + " "
                + saved.getString(saved.getColumnIndex("Amount")) + " " + saved.getString(saved.getColumnIndex("Payee")) + " "
                + saved.getString(saved.getColumnIndex("ReferenceNo")));
        Cursor customer = db.getCustomerValue(saved.getString(saved.getColumnIndex("CustomerID")));
        assertEquals("Bob Ltd", customer.getString(customer.getColumnIndex("CompanyName")));
    }
}

package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.waitFor;
import static com.teltelin.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.stubserver.AccountPages;
import com.teltelin.stubserver.RecurringPages;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecurringTest {
    DataBaseHandler db;
    String store, user, customer;
    SlidemenuActivity home;

    @Before
    public void setUp() {
        start(TestApp.signUp("recurring" + System.nanoTime() + "@shop.example"));
    }

    /** Takes the store that the home was opened for, and adds its customer. */
    void start(SlidemenuActivity home) {
        this.home = home;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        store = prefs.getString("storeid", null);
        user = prefs.getString("userid", null);
        db = new DataBaseHandler(app()).open();
        customer = String.valueOf(db.insertIntoCustomerTable(store, user, "Bob Ltd", "", "bob@ltd.example", "", "", "1", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "false", user, "01/01/2025", user, "01/01/2025",
                "N", "O", "", "", "", "", "", "0", "", "C"));
    }

    static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, fromToday);
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(day.getTime());
    }

    /** A document of the customer with one line of 2 bolts at 10.00, as the forms save it. */
    String document(String no, String status, String paymentMode, String start, String frequency, String end) {
        String quote = String.valueOf(db.insertIntoSalesQuotesTable(no, "Shelves " + no, "", customer, "", "20.00", "", "20.00", "0",
                "0", "", store, "", day(0), user, day(0), status, "Bob Ltd", "bob@ltd.example", "", "UP", "N", "O", "", "$", start,
                frequency, end, paymentMode, "", "", "false", "", "false", user, day(0), "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "0", "", "", "", "", "", "0", "0"));
        db.insertIntoQuoteProductsTable(quote, "1", "10.00", "2", "Bolt", "B1", "20.00", "false", "N", "O", "", "", "10.00", "0", "",
                "", "", "", "", "", "", "", "", "", "", "", "");
        return quote;
    }

    /** Adds the document's second line: 5 nuts at 3.00. */
    void nuts(String quote) {
        db.insertIntoQuoteProductsTable(quote, "2", "3.00", "5", "Nut", "N2", "15.00", "false", "N", "O", "", "", "3.00", "0", "",
                "", "", "", "", "", "", "", "", "", "", "", "");
    }

    /** Makes the estimate at the row of a tab of the estimate tabs recurring, weekly from in 3 days to in 90 days. */
    void makeRecurring(QuoteNewList tabs, int tab, int row) {
        ViewPager pager = tabs.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        ListView list = page.getView().findViewById(R.id.listQuote);
        waitFor("the estimates of tab " + tab, () -> list.getAdapter().getCount() > row);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        ShadowDialog.getLatestDialog().findViewById(R.id.recurringestimate).performClick();
        Dialog recurring = ShadowDialog.getLatestDialog();
        ((TextView) recurring.findViewById(R.id.startdate)).setText(day(3));
        ((TextView) recurring.findViewById(R.id.enddate)).setText(day(90));
        ((Spinner) recurring.findViewById(R.id.Criteriafreq)).setSelection(1);
        recurring.findViewById(R.id.recsave).performClick();
    }

    @Test
    public void makesEstimatesRecurringFromTheTabsThenEditsAndAddsOne() {
        String monthly = document("401", "E", "0", "", "", "");
        nuts(monthly);
        String all = document("402", "E", "0", "", "", "");
        nuts(all);
        // an invoice on file, or the empty invoice list would open the form for a new one
        document("400", "I", "0", "", "", "");
        // from the home: the drawer's invoice lists, whose spinner opens the estimate tabs
        Invoice_ListNew invoices = SettingsTest.open(home, 19, Invoice_ListNew.class);
        ListView unpaid = invoices.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listinvoice);
        waitFor("the invoice list", () -> unpaid.getAdapter().getCount() == 1);
        // chosen as a touch chooses it (Robolectric's setSelection(int) reports the choice twice)
        ((Spinner) invoices.findViewById(R.id.spiner_id)).setSelection(1, false);
        QuoteNewList tabs = waitForStart(invoices, QuoteNewList.class);

        makeRecurring(tabs, 1, 1);
        waitForStart(tabs, Reccuring_list.class);
        makeRecurring(tabs, 3, 0);
        Reccuring_list list = waitForStart(tabs, Reccuring_list.class);
        for (String quote : new String[] {monthly, all}) {
            madeRecurring(quote, day(3) + " " + day(90) + " 0");
        }
        ListView shown = list.findViewById(R.id.listinvoice);
        waitFor("the recurring invoices", () -> shown.getAdapter().getCount() == 2);

        // the newest opens; weekly becomes yearly, and the profile ends in ten days
        RInvoice_Detail detail = open(list, 0);
        ((Spinner) detail.findViewById(R.id.frequency1)).setSelection(2);
        detail.findViewById(R.id.enddated).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar stop = Calendar.getInstance();
        stop.add(Calendar.DAY_OF_YEAR, 10);
        picker.updateDate(stop.get(Calendar.YEAR), stop.get(Calendar.MONTH), stop.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(day(10), ((TextView) detail.findViewById(R.id.enddated)).getText().toString());
        detail.findViewById(R.id.saveimg).performClick();
        waitFor("the profile to be saved", detail::isFinishing);
        Map<String, String> profile = RecurringPages.profiles.get(store + "/" + all);
        assertEquals(day(3) + " " + day(10) + " 2", profile.get("StartDate") + " " + profile.get("EndDate") + " " + profile.get("Frequency"));
        Cursor saved = row(all);
        assertEquals(day(10) + " 2", saved.getString(saved.getColumnIndex("EndDate")) + " " + saved.getString(saved.getColumnIndex("Frequency")));

        // the list's add button: a new recurring invoice of two lines, 2 bolts and 5 nuts
        product("Bolt", "B1", "10.00");
        product("Nut", "N2", "3.00");
        list.findViewById(R.id.Addinvoice).performClick();
        ActivityController<RecurringInvoiceNew> form = Robolectric.buildActivity(RecurringInvoiceNew.class,
                shadowOf(list).getNextStartedActivity()).setup();
        RecurringInvoiceNew invoice = form.get();
        invoice.findViewById(R.id.linearcustomer_list).performClick();
        CustomersTest.rows(waitForStart(invoice, Customer_List.class)).performItemClick(null, 0, 0);
        form.pause().stop().restart().start().resume();
        // the product list shows the newest first: the nut, then the bolt
        EstimatesTest.addLine(form, 1, "2");
        EstimatesTest.addLine(form, 0, "5");
        saveWeekly(invoice);
        Cursor made = db.getEstimateAllValue("I", "1", "0");
        assertEquals(3, made.getCount());
        String quote = made.getString(made.getColumnIndex("QuoteID"));
        assertEquals("Bob Ltd 35.0", made.getString(made.getColumnIndex("CusName")) + " " + made.getString(made.getColumnIndex("GrandTotal")));
        assertEquals(2, db.getQuoteProductsValue(quote).getCount());
        assertEquals(day(1) + " 0", RecurringPages.profiles.get(store + "/" + quote).get("StartDate") + " "
                + RecurringPages.profiles.get(store + "/" + quote).get("Frequency"));
    }

    void product(String name, String code, String price) {
        db.insertIntoProductTable(store, user, name, code, "", price, "0", price, price, "100", "", "1", "false", user, "",
                "", "false", "01/01/2025", user, "01/01/2025", "N", "O", "", "false", "", "", "", "", "0", "false", "0", "0", "false", "0");
    }

    /** Saves the form as a weekly recurring invoice; the recurring list opens and shows it. */
    static void saveWeekly(RecurringInvoiceNew invoice) {
        ((Spinner) invoice.findViewById(R.id.Invoicefrequency)).setSelection(1);
        invoice.findViewById(R.id.saveimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.savemail).performClick();
        ListView shown = waitForStart(invoice, Reccuring_list.class).findViewById(R.id.listinvoice);
        waitFor("the recurring invoices listed", () -> shown.getChildCount() > 0);
    }

    Cursor row(String quote) {
        return db.getRecurringListValue(quote, store);
    }

    @Test
    public void makesAnEstimateRecurring() {
        document("101", "E", "0", "", "", "");
        String estimate = document("102", "E", "0", "", "", "");
        Quote_List estimates = Robolectric.buildActivity(Quote_List.class, new Intent(app(), Quote_List.class)).setup().get();
        ListView list = estimates.findViewById(R.id.listQuote);
        waitFor("the estimates", () -> list.getAdapter().getCount() == 2);
        // the newest first
        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.recurringestimate).performClick();
        Dialog recurring = ShadowDialog.getLatestDialog();
        ((TextView) recurring.findViewById(R.id.startdate)).setText(day(5));
        ((TextView) recurring.findViewById(R.id.enddate)).setText(day(2));
        recurring.findViewById(R.id.recsave).performClick();
        assertEquals(app().getString(R.string.enddate), ShadowToast.getTextOfLatestToast());
        assertEquals(null, RecurringPages.profiles.get(store + "/" + estimate));

        ((TextView) recurring.findViewById(R.id.enddate)).setText(day(200));
        ((Spinner) recurring.findViewById(R.id.Criteriafreq)).setSelection(2);
        recurring.findViewById(R.id.recsave).performClick();
        waitForStart(estimates, Reccuring_list.class);
        madeRecurring(estimate, day(5) + " " + day(200) + " 1");
    }

    @Test
    public void printsNoEstimateWhenTheServerMakesNoPdf() {
        // the plan is not paid: the server makes no PDF, so the list says to try again and stays usable
        document("101", "E", "0", "", "", "");
        Quote_List estimates = Robolectric.buildActivity(Quote_List.class, new Intent(app(), Quote_List.class)).setup().get();
        ListView list = estimates.findViewById(R.id.listQuote);
        waitFor("the estimate", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.print).performClick();
        refusedToPrint();
    }

    /** The server's refusal is told, and no progress dialog is left over the list. */
    static void refusedToPrint() {
        waitFor("the server's answer", () -> app().getString(R.string.TryAgainLater).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }

    /** The server's profile and the invoice's row hold the start, end and frequency ("start end frequency"). */
    void madeRecurring(String quote, String schedule) {
        Map<String, String> profile = RecurringPages.profiles.get(store + "/" + quote);
        assertEquals(schedule, profile.get("StartDate") + " " + profile.get("EndDate") + " " + profile.get("Frequency"));
        Cursor made = row(quote);
        assertEquals("I " + schedule, made.getString(made.getColumnIndex("SalesOrderStatus")) + " "
                + made.getString(made.getColumnIndex("StartDate")) + " " + made.getString(made.getColumnIndex("EndDate")) + " "
                + made.getString(made.getColumnIndex("Frequency")));
    }

    @Test
    public void writesANewRecurringInvoice() {
        product("Bolt", "B1", "10.00");
        // an empty recurring list opens the form for a new one
        Reccuring_list list = Robolectric.buildActivity(Reccuring_list.class, new Intent(app(), Reccuring_list.class)
                .putExtra("expense", "abc")).setup().get();
        RecurringInvoiceNew started = waitForStart(list, RecurringInvoiceNew.class);
        ActivityController<RecurringInvoiceNew> form = Robolectric.buildActivity(RecurringInvoiceNew.class, started.getIntent()).setup();
        RecurringInvoiceNew invoice = form.get();
        invoice.findViewById(R.id.saveimg).performClick();
        assertEquals(app().getString(R.string.ProductandCustomerisMandatory), ShadowToast.getTextOfLatestToast());

        invoice.findViewById(R.id.linearcustomer_list).performClick();
        Customer_List customers = waitForStart(invoice, Customer_List.class);
        CustomersTest.rows(customers).performItemClick(null, 0, 0);
        form.pause().stop().restart().start().resume();
        invoice.findViewById(R.id.linearpro_list).performClick();
        Product_List_Scroll products = waitForStart(invoice, Product_List_Scroll.class);
        ListView rows = products.findViewById(R.id.listProduct);
        waitFor("the product", () -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        form.pause().stop().restart().start().resume();
        Dialog quantity = ShadowDialog.getLatestDialog();
        ((EditText) quantity.findViewById(R.id.Quantity_productquote)).setText("3");
        quantity.findViewById(R.id.saveandnew).performClick();
        saveWeekly(invoice);

        Cursor made = db.getEstimateAllValue("I", "1", "0");
        assertEquals(1, made.getCount());
        String quote = made.getString(made.getColumnIndex("QuoteID"));
        assertEquals("Bob Ltd 30.0", made.getString(made.getColumnIndex("CusName")) + " " + made.getString(made.getColumnIndex("GrandTotal")));
        Map<String, String> profile = RecurringPages.profiles.get(store + "/" + quote);
        assertEquals(day(1) + " 0", profile.get("StartDate") + " " + profile.get("Frequency"));
    }

    /** The recurring list as the screens that make a profile open it. */
    Reccuring_list recurringList(int rows) {
        Reccuring_list list = Robolectric.buildActivity(Reccuring_list.class, new Intent(app(), Reccuring_list.class)
                .putExtra("expense", "abc")).setup().get();
        ListView shown = list.findViewById(R.id.listinvoice);
        waitFor(rows + " recurring invoices", () -> shown.getAdapter().getCount() == rows);
        return list;
    }

    /** Opens a row of the list as its edit option does. */
    RInvoice_Detail open(Reccuring_list list, int position) {
        ((ListView) list.findViewById(R.id.listinvoice)).performItemClick(null, position, position);
        ShadowDialog.getLatestDialog().findViewById(R.id.editonly).performClick();
        return waitForStart(list, RInvoice_Detail.class);
    }

    @Test
    public void listsAndOpensRecurringInvoices() {
        // another store, made on another device, logged in here on the login screen
        AccountPages.signUp("Shop", "Bo", "recurring-login@shop.example", TestApp.PASSWORD);
        MyApp.getInstance().setLogout("1");
        start(waitForStart(LoginTest.logIn("recurring-login@shop.example", TestApp.PASSWORD), SlidemenuActivity.class));
        // the owner's first login here opens the profile setup over the home
        shadowOf(home).clearNextStartedActivities();
        document("201", "I", "1", day(3), "0", day(60));
        document("202", "I", "1", day(4), "2", "");
        // an invoice that is not recurring is not listed
        document("203", "I", "0", "", "", "");
        Reccuring_list list = recurringList(2);
        ListView shown = list.findViewById(R.id.listinvoice);
        assertEquals("Shelves 202", ((TextView) shown.getAdapter().getView(0, null, shown).findViewById(R.id.tvorderName)).getText().toString());

        RInvoice_Detail detail = open(list, 1);
        assertEquals(day(3), ((TextView) detail.findViewById(R.id.startdated)).getText().toString());
        assertEquals(day(60), ((TextView) detail.findViewById(R.id.enddated)).getText().toString());
        assertEquals(app().getString(R.string.Weekly), ((Spinner) detail.findViewById(R.id.frequency1)).getSelectedItem());
    }

    @Test
    public void printsNoRecurringInvoiceWhenTheServerMakesNoPdf() {
        document("201", "I", "1", day(3), "0", day(60));
        ((ListView) recurringList(1).findViewById(R.id.listinvoice)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.print).performClick();
        refusedToPrint();
    }

    @Test
    public void searchesTheRecurringInvoicesAndOpensTheOneFound() {
        document("201", "I", "1", day(3), "0", day(60));
        document("202", "I", "1", day(4), "2", "");
        // an invoice that is not recurring is not found
        document("2013", "I", "0", "", "", "");
        Reccuring_list list = recurringList(2);
        list.findViewById(R.id.searchinvoicelist).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.searchtext)).setText("201");
        search.findViewById(R.id.search_button).performClick();
        ListView shown = list.findViewById(R.id.listinvoice);
        waitFor("the invoice found", () -> shown.getAdapter().getCount() == 1);
        assertEquals("Shelves 201", ((TextView) shown.getAdapter().getView(0, null, shown).findViewById(R.id.tvorderName)).getText().toString());

        RInvoice_Detail detail = open(list, 0);
        assertEquals(day(60), ((TextView) detail.findViewById(R.id.enddated)).getText().toString());
    }

    @Test
    public void refusesToSaveARecurringInvoiceWithATaxAboveAHundred() {
        String invoice = document("201", "I", "1", day(3), "0", day(60));
        RInvoice_Detail detail = open(recurringList(1), 0);
        ((EditText) detail.findViewById(R.id.txt_invoice_salestax)).setText("150");
        detail.findViewById(R.id.saveimg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.taxlimit), ShadowToast.getTextOfLatestToast());
        assertEquals(null, RecurringPages.profiles.get(store + "/" + invoice));
    }

    /** The recurring detail of the list's only invoice, opened with the intent that the list builds for its near-copy. */
    Reccuring_detail recurringDetail() {
        Reccuring_list list = recurringList(1);
        ((ListView) list.findViewById(R.id.listinvoice)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.editonly).performClick();
        waitFor("the detail", () -> shadowOf(list).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(Reccuring_detail.class, shadowOf(list).getNextStartedActivity()
                .setClass(app(), Reccuring_detail.class).putExtra("salesOrderDate", day(0))).setup().get();
    }

    @Test
    public void savesACopyWithTheStartDatePickedOnTheRecurringDetail() {
        String invoice = document("201", "I", "1", day(3), "0", day(60));
        Reccuring_detail detail = recurringDetail();
        pick(detail, R.id.startdated, 5);
        detail.findViewById(R.id.saveimg).performClick();
        waitFor("the copy to be saved", detail::isFinishing);
        // the copy holds the line and the dates, and its profile is posted; the invoice keeps its one line
        Cursor copy = db.getEstimateAllValue("I", "1", "0");
        String quote = copy.getString(copy.getColumnIndex("QuoteID"));
        assertEquals("202 " + day(5) + " " + day(60), copy.getString(copy.getColumnIndex("QuoteNo")) + " "
                + copy.getString(copy.getColumnIndex("StartDate")) + " " + copy.getString(copy.getColumnIndex("EndDate")));
        Cursor line = db.getQuoteProductsValue(quote);
        assertEquals("Bolt 2", line.getString(line.getColumnIndex("ProductName")) + " " + line.getString(line.getColumnIndex("Qty")));
        waitFor("the profile to be posted", () -> RecurringPages.profiles.containsKey(store + "/" + quote));
        Map<String, String> profile = RecurringPages.profiles.get(store + "/" + quote);
        assertEquals("202 " + day(5) + " " + day(60) + " " + customer + " Bob Ltd " + user, profile.get("QuoteNo") + " " + profile.get("StartDate")
                + " " + profile.get("EndDate") + " " + profile.get("CustId") + " " + profile.get("CustName") + " " + profile.get("UserID"));
        assertTrue(profile.get("QuoteProducts").contains("$ProductName:Bolt$ProductPrice:10.00$")
                && profile.get("QuoteProducts").contains("$Qty:2$"));
        assertEquals(1, db.getQuoteProductsValue(invoice).getCount());
    }

    @Test
    public void savesACopyWithoutTheLineDeletedOnTheRecurringDetail() {
        String invoice = document("201", "I", "1", day(3), "0", day(60));
        nuts(invoice);
        Reccuring_detail detail = recurringDetail();
        // the bolt, the invoice's first line, is deleted
        ((ListView) detail.findViewById(R.id.invoice_product_detail_list)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.delproductedit).performClick();
        detail.findViewById(R.id.saveimg).performClick();
        waitFor("the copy to be saved", detail::isFinishing);
        Cursor copy = db.getEstimateAllValue("I", "1", "0");
        Cursor line = db.getQuoteProductsValue(copy.getString(copy.getColumnIndex("QuoteID")));
        assertEquals("1 Nut 5", line.getCount() + " " + line.getString(line.getColumnIndex("ProductName")) + " "
                + line.getString(line.getColumnIndex("Qty")));
        assertEquals(2, db.getQuoteProductsValue(invoice).getCount());
    }

    @Test
    public void savesACopyOfAnInvoiceWithAServiceLineForItsCustomer() {
        String invoice = document("201", "I", "1", day(3), "0", day(60));
        db.insertIntoExpenseTable(store, "25.00", day(0), customer, "Fitting", "", "0", user, day(0), user, day(0), "1", invoice, "1",
                "S", "false", "N", "O", "", "0", "25.00", "", "", "", "", "", "");
        Reccuring_detail detail = recurringDetail();
        detail.findViewById(R.id.saveimg).performClick();
        waitFor("the copy to be saved", detail::isFinishing);
        // the copy's service line and its posted profile are the invoice's customer's
        Cursor copy = db.getEstimateAllValue("I", "1", "0");
        String quote = copy.getString(copy.getColumnIndex("QuoteID"));
        Cursor service = db.getExpenseMasterValue(quote);
        assertEquals("Fitting " + customer, service.getString(service.getColumnIndex("Category")) + " "
                + service.getString(service.getColumnIndex("CustomerID")));
        waitFor("the profile to be posted", () -> RecurringPages.profiles.containsKey(store + "/" + quote));
        assertEquals(customer, RecurringPages.profiles.get(store + "/" + quote).get("CustId"));
    }

    @Test
    public void showsTheEndDatePickedOnTheRecurringDetail() {
        document("201", "I", "1", day(3), "0", day(60));
        Reccuring_detail detail = recurringDetail();
        pick(detail, R.id.enddated, 30);
        assertEquals(day(30), ((TextView) detail.findViewById(R.id.enddated)).getText().toString());
    }

    /** Taps the date field and sets the date of the given day from today on its picker. */
    static void pick(Reccuring_detail detail, int field, int fromToday) {
        detail.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR, fromToday);
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesARecurringProfileWithItsCustomersAccents() {
        customer = String.valueOf(db.insertIntoCustomerTable(store, user, "Peña Ltd", "", "pena@ltd.example", "", "", "1", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "false", user, "01/01/2025", user, "01/01/2025",
                "N", "O", "", "", "", "", "", "0", "", "C"));
        String invoice = document("201", "I", "1", day(3), "0", day(60));
        RInvoice_Detail detail = open(recurringList(1), 0);
        detail.findViewById(R.id.saveimg).performClick();
        waitFor("the profile to be saved", detail::isFinishing);
        assertEquals("Peña Ltd", RecurringPages.profiles.get(store + "/" + invoice).get("CustName"));
    }
}

package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.npro.CheckInternetConnection;
import com.teltelin.npro.InvoiceStateActivity;
import com.teltelin.stubserver.DocumentPages;
import com.teltelin.stubserver.InvoicePages;
import com.teltelin.stubserver.PlanPages;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The invoice lists by state: unpaid, partly paid, paid and overdue invoices, and what a row offers. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceListsTest {
    static int stores;
    SlidemenuActivity home;
    SharedPreferences prefs;
    DataBaseHandler db;

    /** A store behind the login with three invoices: Kai's unpaid, Lea's partly paid and overdue, Max's paid. */
    @Before
    public void setUp() {
        home = TestApp.signUp("lists" + (++stores) + "@shop.example");
        prefs = PreferenceManager.getDefaultSharedPreferences(app());
        db = new DataBaseHandler(app()).open();
        invoice("1", "Kai Ltd", "100", "UP", day(10));
        invoice("2", "Lea Co", "250", "PP", day(-5));
        invoice("3", "Max AG", "80", "PA", day(-1));
    }

    static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(c.getTime());
    }

    /** The days from now to a due date as the lists' query counts them: julianday, rounded half away from zero. */
    static long daysTo(String due) throws Exception {
        SimpleDateFormat utc = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        double days = (utc.parse(due).getTime() - System.currentTimeMillis()) / 86400000.0;
        return (long) Math.signum(days) * Math.round(Math.abs(days));
    }

    /** An invoice as the form keeps it, for its own customer: number, customer, total, state (UP, PP, PA), due date. */
    void invoice(String no, String customer, String total, String state, String due) {
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null), today = day(0);
        long id = db.insertIntoCustomerTable(store, user, customer, "", "", "", "", "1", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "false", user, today, user, today, "N", "O", "", "0.00", "", "", "", "0", "", "C");
        db.insertIntoSalesQuotesTable(no, "", "", String.valueOf(id), "", total, "0", total, "0", "0", "", store, "", today, user, today,
                "I", customer, "", "", state, "N", "O", "", "$", "", "", "", "0", due, "", "false", "", "false", user, today,
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "0", "", "", "", "", "", "0", "0");
    }

    /** As the dashboards open the invoice lists. */
    Intent from(Class<?> list) {
        return new Intent(app(), list).putExtra("storeid", prefs.getString("storeid", null))
                .putExtra("userid", prefs.getString("userid", null)).putExtra("expense", "abc");
    }

    /** The texts of a row, each followed by "|". */
    static String texts(View row) {
        if (row instanceof TextView) {
            return ((TextView) row).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            all.append(texts(((ViewGroup) row).getChildAt(i)));
        }
        return all.toString();
    }

    static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    static RecyclerView shown(Fragment tab, int rows) {
        RecyclerView list = tab.getView().findViewById(R.id.property_active_recycler_view);
        waitFor(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
        layout(list);
        return list;
    }

    static ListView shown(View screen, int id, int rows) {
        ListView list = screen.findViewById(id);
        waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        layout(list);
        return list;
    }

    static TextView text(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** Taps a row of the list, then the given button of the row's options. */
    static void option(ListView list, int row, int button) {
        list.performItemClick(list.getChildAt(row), row, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listsInvoicesByStateWithTheirTotals() throws Exception {
        // the dashboard's list: unpaid (partly paid included, overdue said) and paid, each with its count
        InvoiceStateActivity state = Robolectric.buildActivity(InvoiceStateActivity.class, from(InvoiceStateActivity.class)).setup().get();
        RecyclerView unpaid = shown(state.getSupportFragmentManager().getFragments().get(0), 2);
        assertTrue(texts(unpaid.getChildAt(0)).startsWith("OverDue " + daysTo(day(-5)) + " Days|$ 250.00|"));
        assertTrue(texts(unpaid.getChildAt(0)).contains("|Unsent|Lea Co|Partially paid|"));
        assertTrue(texts(unpaid.getChildAt(1)).startsWith("Due in " + daysTo(day(10)) + " Days|$ 100.00|"));
        assertEquals("2", text(state, R.id.showtotal).getText().toString());
        ((TabLayout) state.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView paid = shown(state.getSupportFragmentManager().getFragments().get(1), 1);
        assertTrue(texts(paid.getChildAt(0)).startsWith("Paid|$ 80.00|#QO3|"));
        assertEquals(View.VISIBLE, text(state, R.id.showtotalpaid).getVisibility());
        assertEquals("1", text(state, R.id.showtotalpaid).getText().toString());
        // opening an invoice waits behind the plan's expiry: the upgrade prompt
        paid.getChildAt(0).performClick();
        assertEquals(app().getString(R.string.planexpired), shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // the three tabs of InvoiceListing, each with its own invoices and the count of the tab chosen
        InvoiceListing listing = Robolectric.buildActivity(InvoiceListing.class, from(InvoiceListing.class)).setup().get();
        int[] lists = {R.id.listinvoice, R.id.partiallistinvoice, R.id.paidlistinvoice};
        String[] rows = {"QO1||$ 100.00|Unpaid|", "QO2||$ 250.00|Partially paid|", "QO3||$ 80.00|Paid|"};
        for (int tab = 0; tab < 3; tab++) {
            ((TabLayout) listing.findViewById(R.id.tabLayout)).getTabAt(tab).select();
            ListView list = shown(listing.getSupportFragmentManager().getFragments().get(tab).getView(), lists[tab], 1);
            assertTrue(texts(list.getChildAt(0)).startsWith(rows[tab]));
            assertEquals("1", text(listing, R.id.showtotal).getText().toString());
        }
    }

    @Test
    public void searchesTheInvoices() {
        InvoiceStateActivity state = Robolectric.buildActivity(InvoiceStateActivity.class, from(InvoiceStateActivity.class)).setup().get();
        Fragment unpaid = state.getSupportFragmentManager().getFragments().get(0);
        shown(unpaid, 2);
        SearchView search = (SearchView) shadowOf(state).getOptionsMenu().findItem(R.id.action_search_estimate).getActionView();
        search.setQuery("Lea", false);
        assertTrue(texts(shown(unpaid, 1).getChildAt(0)).contains("|Lea Co|"));
        assertEquals("1", text(state, R.id.showtotal).getText().toString());
        search.setQuery("", false);
        shown(unpaid, 2);
    }

    @Test
    public void filtersTheListByDates() {
        Invoice_ListNewDesign invoices = Robolectric.buildActivity(Invoice_ListNewDesign.class, from(Invoice_ListNewDesign.class)).setup().get();
        shown(invoices.getWindow().getDecorView(), R.id.listinvoice, 1);
        invoices.findViewById(R.id.filterelative).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.edt_date).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(invoices).getNextStartedActivityForResult();
        FilterDateOption dates = Robolectric.buildActivity(FilterDateOption.class, asked.intent).setup().get();
        // no start date yet
        dates.findViewById(R.id.filterok).performClick();
        assertEquals(app().getString(R.string.startdate), ShadowToast.getTextOfLatestToast());
        pick(dates, R.id.filterstart, 1);
        pick(dates, R.id.filterend, 31);
        dates.findViewById(R.id.filterok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dates).getResultCode());
        shadowOf(invoices).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(dates).getResultIntent());
        assertEquals("01/01/2024 : 01/31/2024", ((TextView) filter.findViewById(R.id.edt_date)).getText().toString());
        filter.findViewById(R.id.FitlerSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences kept = app().getSharedPreferences("Fitler", 0);
        assertEquals("01/01/2024 ", kept.getString("StartDate", null));
        assertEquals(" 01/31/2024", kept.getString("EndDate", null));
        assertEquals("Fitler ON", text(invoices, R.id.fitlertext).getText().toString());
    }

    static void pick(Activity screen, int field, int dayOfJanuary) {
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 0, dayOfJanuary);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipesBetweenTheStates() {
        Invoice_List invoices = Robolectric.buildActivity(Invoice_List.class, from(Invoice_List.class)).setup().get();
        View screen = invoices.getWindow().getDecorView();
        assertTrue(texts(shown(screen, R.id.listinvoice, 1).getChildAt(0)).startsWith("QO1|"));
        swipe(invoices, 400, 40);
        assertTrue(texts(shown(screen, R.id.listinvoice, 1).getChildAt(0)).startsWith("QO2|"));
        swipe(invoices, 400, 40);
        assertTrue(texts(shown(screen, R.id.listinvoice, 1).getChildAt(0)).startsWith("QO3|"));
        swipe(invoices, 40, 400);
        assertTrue(texts(shown(screen, R.id.listinvoice, 1).getChildAt(0)).startsWith("QO2|"));
    }

    static void swipe(Activity screen, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paysOpensMailsAndDeletesFromARow() {
        Invoice_ListNewDesign invoices = Robolectric.buildActivity(Invoice_ListNewDesign.class, from(Invoice_ListNewDesign.class)).setup().get();
        View screen = invoices.getWindow().getDecorView();
        shown(screen, R.id.listinvoice, 1);
        invoices.findViewById(R.id.partial_list).performClick();
        // pay Lea's invoice in full: it moves to the paid ones
        shadowOf(invoices).clearNextStartedActivities();
        option(shown(screen, R.id.listinvoice, 1), 0, R.id.makepayment);
        Addpayment payment = TestApp.waitForStart(invoices, Addpayment.class);
        assertEquals("250", payment.getIntent().getStringExtra("balance"));
        ((EditText) payment.findViewById(R.id.payamount)).setText("250");
        ((Spinner) payment.findViewById(R.id.Criteriaspinner)).setSelection(1);
        payment.findViewById(R.id.savepayform).performClick();
        waitFor("the payment", payment::isFinishing);
        invoices = Robolectric.buildActivity(Invoice_ListNewDesign.class, from(Invoice_ListNewDesign.class)).setup().get();
        screen = invoices.getWindow().getDecorView();
        invoices.findViewById(R.id.paid_list).performClick();
        ListView list = shown(screen, R.id.listinvoice, 2);
        assertTrue(texts(list.getChildAt(0)).startsWith("QO3|"));
        assertTrue(texts(list.getChildAt(1)).startsWith("QO2||$ 250.00|Paid|"));
        // open Max's: the screen opens it once its background task is done
        Invoice_ListNewDesign opening = invoices;
        shadowOf(opening).clearNextStartedActivities();
        option(list, 0, R.id.editonly);
        waitFor("the invoice to open", () -> shadowOf(opening).peekNextStartedActivity() != null);
        Intent open = shadowOf(invoices).getNextStartedActivity();
        assertEquals(Invoice_Detail.class.getName(), open.getComponent().getClassName());
        assertEquals("QO3", open.getStringExtra("invoiceid"));
        // mail it: an empty address is refused; the server refuses a store whose plan is not paid
        int mailed = InvoicePages.documents.size();
        option(list, 0, R.id.emailonly);
        Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.email_to)).setText("");
        mail.findViewById(R.id.mail).performClick();
        assertEquals(app().getString(R.string.validfield), ShadowToast.getTextOfLatestToast());
        ((EditText) mail.findViewById(R.id.email_to)).setText("max@max.example");
        mail.findViewById(R.id.mail).performClick();
        waitFor("the server's answer", () -> app().getString(R.string.TryAgainLater).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(mailed, InvoicePages.documents.size());
        // delete Lea's
        option(list, 1, R.id.deleteonly);
        assertTrue(texts(shown(screen, R.id.listinvoice, 1).getChildAt(0)).startsWith("QO3|"));
        Cursor lea = db.getSalesQuotesValue("2");
        assertEquals("true", lea.getString(lea.getColumnIndex("IsDeleted")));
    }

    @Test
    public void sendsAReceiptFromTheOlderPaidTab() throws Exception {
        // the home's invoice lists: Max's paid invoice sends its receipt by mail
        home.mDrawerList.performItemClick(null, 19, 19);
        Invoice_ListNew lists = TestApp.waitForStart(home, Invoice_ListNew.class);
        option(shown(lists.getSupportFragmentManager().getFragments().get(2).getView(), R.id.paidlistinvoice, 1), 0, R.id.sendrecipt);
        SendReceipt receipt = TestApp.waitForStart(lists, SendReceipt.class);
        ((EditText) receipt.findViewById(R.id.receipt_to)).setText("max@max.example");
        int mailed = DocumentPages.mails().length;
        receipt.findViewById(R.id.receipt_send).performClick();
        waitFor("the receipt", () -> DocumentPages.mails().length == mailed + 1);
        List<String> lines = Arrays.asList(((String) DocumentPages.mails()[mailed].getContent()).split("\r?\n"));
        assertTrue(lines.contains("Max AG"));
        assertFalse(lines.contains("null"));
        waitFor("the screen to close", receipt::isFinishing);
    }

    @Test
    public void deletesTheInvoicesChosenInATab() {
        InvoiceListing listing = Robolectric.buildActivity(InvoiceListing.class, from(InvoiceListing.class)).setup().get();
        ListView unpaid = shown(listing.getSupportFragmentManager().getFragments().get(0).getView(), R.id.listinvoice, 1);
        unpaid.setItemChecked(0, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, listing.findViewById(R.id.toolbar).getVisibility());
        withText(listing.getWindow().getDecorView(), "Delete").performClick();
        assertEquals(app().getString(R.string.invoicedelete) + ": 1", ShadowToast.getTextOfLatestToast());
        Cursor kai = db.getSalesQuotesValue("1");
        assertEquals("true", kai.getString(kai.getColumnIndex("IsDeleted")));
    }

    @Test
    public void mailsAndPrintsAnInvoice() throws Exception {
        // the store's plan is paid (the test's own call): the server mails its documents and makes their PDFs
        payThePlan();
        Invoice_ListNewDesign invoices = Robolectric.buildActivity(Invoice_ListNewDesign.class, from(Invoice_ListNewDesign.class)).setup().get();
        View screen = invoices.getWindow().getDecorView();
        option(shown(screen, R.id.listinvoice, 1), 0, R.id.emailonly);
        Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.email_to)).setText("kai@kai.example");
        mail.findViewById(R.id.mail).performClick();
        waitFor("the server's answer", () -> app().getString(R.string.InvoiceMailedSuccessfully).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = InvoicePages.documents.get(InvoicePages.documents.size() - 1);
        assertEquals("kai@kai.example", sent.get("TO"));
        assertEquals("100", sent.get("GrandTotal"));
        // the dashboard's list says it was sent
        InvoiceStateActivity state = Robolectric.buildActivity(InvoiceStateActivity.class, from(InvoiceStateActivity.class)).setup().get();
        assertTrue(texts(shown(state.getSupportFragmentManager().getFragments().get(0), 2).getChildAt(1)).contains("|Sent|Kai Ltd|"));

        // print: the server's PDF is fetched, and the print screen opens once that download is complete
        option(shown(screen, R.id.listinvoice, 1), 0, R.id.print);
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor("the PDF's download", () -> shadowOf(downloads).getRequestCount() == 1);
        assertNull(shadowOf(app()).peekNextStartedActivity());
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent print = shadowOf(app()).getNextStartedActivity();
        assertEquals(PrintDialogActivity.class.getName(), print.getComponent().getClassName());
        assertEquals("InvoicePrint", print.getStringExtra("InvoicePrint"));

        // the PDF itself, opened in a viewer
        invoices = Robolectric.buildActivity(Invoice_ListNewDesign.class, from(Invoice_ListNewDesign.class)).setup().get();
        Invoice_ListNewDesign list = invoices;
        option(shown(invoices.getWindow().getDecorView(), R.id.listinvoice, 1), 0, R.id.downloadpdf);
        waitFor("the PDF", () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(invoices).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertTrue(pdf.getDataString().contains("/webapi/Invoice/invoicepdf?QuoteID="));
    }

    @Test
    public void printsNothingWhenTheServerMakesNoPdf() {
        // the plan is not paid: the server makes no PDF, so the list says to try again and queues no download
        Invoice_ListNewDesign invoices = Robolectric.buildActivity(Invoice_ListNewDesign.class, from(Invoice_ListNewDesign.class)).setup().get();
        option(shown(invoices.getWindow().getDecorView(), R.id.listinvoice, 1), 0, R.id.print);
        waitFor("the server's answer", () -> app().getString(R.string.TryAgainLater).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void printsNothingFromThePartlyPaidTabWhenTheServerMakesNoPdf() {
        cloudPrintRefused(1, R.id.partiallistinvoice);
    }

    /** Cloud print from a row of a tab of the invoice listing, on the unpaid plan: the server makes no PDF, and no download is queued. */
    void cloudPrintRefused(int tab, int list) {
        InvoiceListing listing = Robolectric.buildActivity(InvoiceListing.class, from(InvoiceListing.class)).setup().get();
        option(shown(listing.getSupportFragmentManager().getFragments().get(tab).getView(), list, 1), 0, R.id.print);
        ShadowDialog.getLatestDialog().findViewById(R.id.cloudprint).performClick();
        waitFor("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void printsNothingFromThePaidTabWhenTheServerMakesNoPdf() {
        cloudPrintRefused(2, R.id.paidlistinvoice);
    }

    /** A section of the older tabbed invoice lists' spinner, from the home drawer's "Invoice lists". */
    public static <T extends Activity> T section(SlidemenuActivity home, int position, Class<T> type) {
        Invoice_ListNew lists = SettingsTest.open(home, 19, Invoice_ListNew.class);
        ((Spinner) lists.findViewById(R.id.spiner_id)).setSelection(position);
        return TestApp.waitForStart(lists, type);
    }

    @Test
    public void opensAnInvoiceFromTheDashboardsList() throws Exception {
        // behind the paid plan, the dashboard's invoice button opens the lists, and a row opens its invoice
        payThePlan();
        SlidemenuActivity paid = Robolectric.buildActivity(SlidemenuActivity.class, home.getIntent()).setup().get();
        waitFor("the plan", () -> !new CheckInternetConnection(paid).valdate(prefs.getString("expiredDate", null)));
        shadowOf(paid).clearNextStartedActivities();
        paid.findViewById(R.id.new_Inv).performClick();
        InvoiceStateActivity state = TestApp.waitForStart(paid, InvoiceStateActivity.class);
        shown(state.getSupportFragmentManager().getFragments().get(0), 2).getChildAt(0).performClick();
        Intent open = shadowOf(state).getNextStartedActivity();
        assertEquals(Invoice_Detail.class.getName(), open.getComponent().getClassName());
        assertEquals("Lea Co", open.getStringExtra("cname"));
    }

    /** The store's plan paid through the server, as the store's purchase is sent (the test's own call). */
    void payThePlan() throws Exception {
        PlanPages.setPaid(true);
        post("/webapi/api/StoreUpdateAuthorize", "StoreID", prefs.getString("storeid", null), "UserID", prefs.getString("userid", null),
                "PlanName", "PREMIUM", "SubscribeType", "Month");
        PlanPages.setPaid(false);
    }

    /** Posts a form to the server stand-in, as the app's pages are posted, and answers its reply. */
    static String post(String page, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.server") + page).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        return new java.util.Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void printsAnInvoiceOnceItsPdfIsSaved() throws Exception {
        // the store's plan is paid (the test's own call): the server makes the invoices' PDFs
        payThePlan();
        Invoice_List invoices = Robolectric.buildActivity(Invoice_List.class, from(Invoice_List.class)).setup().get();
        option(shown(invoices.getWindow().getDecorView(), R.id.listinvoice, 1), 0, R.id.print);
        waitFor("the print screen", () -> shadowOf(invoices).peekNextStartedActivity() != null);
        Intent print = shadowOf(invoices).getNextStartedActivity();
        assertEquals(PrintDialogActivity.class.getName(), print.getComponent().getClassName());
        // the print screen is given the server's PDF, already saved
        File pdf = new File(print.getData().getPath());
        assertTrue(pdf.exists());
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void opensTheInvoiceFoundInTheUnpaidTab() {
        invoice("4", "Zed GmbH", "40", "UP", day(20));
        InvoiceListing listing = Robolectric.buildActivity(InvoiceListing.class, from(InvoiceListing.class)).setup().get();
        View unpaid = listing.getSupportFragmentManager().getFragments().get(0).getView();
        shown(unpaid, R.id.listinvoice, 2);
        TextView end = unpaid.findViewById(R.id.tv_hide);
        waitFor("the list's next page", () -> app().getString(R.string.norecordfound).contentEquals(end.getText()));
        SearchView search = (SearchView) shadowOf(listing).getOptionsMenu().findItem(R.id.action_search_estimate).getActionView();
        search.setQuery("Kai", true);
        ListView found = shown(unpaid, R.id.listinvoice, 1);
        assertTrue(texts(found.getChildAt(0)).startsWith("QO1|"));
        // the row tapped is the invoice that opens
        shadowOf(listing).clearNextStartedActivities();
        option(found, 0, R.id.editonly);
        waitFor("the invoice to open", () -> shadowOf(listing).peekNextStartedActivity() != null);
        Intent open = shadowOf(listing).getNextStartedActivity();
        assertEquals(Invoice_Detail.class.getName(), open.getComponent().getClassName());
        assertEquals("QO1", open.getStringExtra("invoiceid"));
    }

    /** A small picture, as the invoice form keeps one: Base64 text. */
    static final String PICTURE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** The pictures that the invoice's detail screen shows. */
    static int pictures(Activity detail) {
        ViewGroup shown = detail.findViewById(R.id.Lineartotal6);
        int pictures = 0;
        for (int i = 0; i < shown.getChildCount(); i++) {
            pictures += shown.getChildAt(i) instanceof SingleShotImageView ? 1 : 0;
        }
        return pictures;
    }

    @Test
    public void eachTabOpensAnInvoiceWithItsOwnPictures() throws Exception {
        // Lea's unpaid invoice has four pictures and Kai's two; Ned's paid one four and Max's two
        invoice("4", "Ned Inc", "90", "PA", day(-2));
        for (String[] pictures : new String[][]{{"2", "4"}, {"1", "2"}, {"4", "4"}, {"3", "2"}}) {
            for (int i = 0; i < Integer.parseInt(pictures[1]); i++) {
                db.insertIntoSalesQuotesImgTable(PICTURE, pictures[0]);
            }
        }
        ProductsTest.paidHome(home);
        InvoiceStateActivity state = Robolectric.buildActivity(InvoiceStateActivity.class, from(InvoiceStateActivity.class)).setup().get();
        RecyclerView unpaid = shown(state.getSupportFragmentManager().getFragments().get(0), 2);
        unpaid.getChildAt(0).performClick();
        assertEquals(4, pictures(TestApp.waitForStart(state, Invoice_Detail.class)));
        shown(state.getSupportFragmentManager().getFragments().get(0), 2).getChildAt(1).performClick();
        Invoice_Detail kai = TestApp.waitForStart(state, Invoice_Detail.class);
        assertEquals("Kai Ltd", kai.getIntent().getStringExtra("cname"));
        assertEquals(2, pictures(kai));
        ((TabLayout) state.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView paidList = shown(state.getSupportFragmentManager().getFragments().get(1), 2);
        paidList.getChildAt(0).performClick();
        assertEquals(4, pictures(TestApp.waitForStart(state, Invoice_Detail.class)));
        shown(state.getSupportFragmentManager().getFragments().get(1), 2).getChildAt(1).performClick();
        Invoice_Detail max = TestApp.waitForStart(state, Invoice_Detail.class);
        assertEquals("Max AG", max.getIntent().getStringExtra("cname"));
        assertEquals(2, pictures(max));
    }

    @Test
    public void opensAPaidInvoiceWithItsTotalInTheStoresSeparators() throws Exception {
        // the store writes thousands with "." and decimals with ",", as chosen in its settings
        Settings settings = SettingsTest.settings();
        SettingsTest.item(settings, 6);
        Dialog currency = ShadowDialog.getLatestDialog();
        ((Spinner) currency.findViewById(R.id.Criteriaspinner1)).setSelection(1);
        ((Spinner) currency.findViewById(R.id.Criteriaspinner2)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        currency.findViewById(R.id.donecurrencyedit).performClick();
        waitFor("the separators kept here", () -> ".".equals(SettingsTest.settingsRow().getString(SettingsTest.settingsRow().getColumnIndex("ThousandToken"))));
        ProductsTest.paidHome(home);
        // a total of 15 000 000, kept as the form keeps a float's text
        invoice("4", "Ned Inc", "1.5E7", "PA", day(-1));
        InvoiceStateActivity state = Robolectric.buildActivity(InvoiceStateActivity.class, from(InvoiceStateActivity.class)).setup().get();
        ((TabLayout) state.findViewById(R.id.tabLayout)).getTabAt(1).select();
        shown(state.getSupportFragmentManager().getFragments().get(1), 2).getChildAt(0).performClick();
        Intent open = shadowOf(state).getNextStartedActivity();
        assertEquals("Ned Inc", open.getStringExtra("cname"));
        assertEquals("15000000,00", open.getStringExtra("cgranttotal"));
        assertEquals("15000000,00", open.getStringExtra("balance"));
    }

    /** Opens the row's invoice and deletes it on its detail screen; the lists, stopped meanwhile, get its answer and are shown again. */
    static void deleteOnItsDetail(ActivityController<InvoiceStateActivity> lists, View row) {
        InvoiceStateActivity state = lists.get();
        row.performClick();
        Intent open = shadowOf(state).peekNextStartedActivity();
        Invoice_Detail detail = TestApp.waitForStart(state, Invoice_Detail.class);
        lists.pause().stop();
        shadowOf(detail).clickMenuItem(R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
        shadowOf(state).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        lists.restart().start().resume();
    }

    @Test
    public void searchesTheUnpaidInvoicesAfterDeletingOne() throws Exception {
        invoice("4", "Zed GmbH", "40", "UP", day(20));
        ProductsTest.paidHome(home);
        ActivityController<InvoiceStateActivity> lists = Robolectric.buildActivity(InvoiceStateActivity.class, from(InvoiceStateActivity.class)).setup();
        Fragment unpaid = lists.get().getSupportFragmentManager().getFragments().get(0);
        View lea = shown(unpaid, 3).getChildAt(1);
        assertTrue(texts(lea).contains("|Lea Co|"));
        deleteOnItsDetail(lists, lea);
        shown(unpaid, 2);
        SearchView search = (SearchView) shadowOf(lists.get()).getOptionsMenu().findItem(R.id.action_search_estimate).getActionView();
        search.setQuery("Zed", false);
        assertTrue(texts(shown(unpaid, 1).getChildAt(0)).contains("|Zed GmbH|"));
    }

    @Test
    public void deletesAPaidInvoiceAfterTheListsNextPage() throws Exception {
        // 51 paid invoices: the paid tab shows 50, and the next page once the list is scrolled to its end
        for (int no = 10; no < 60; no++) {
            invoice(String.valueOf(no), "Pia " + no, "5", "PA", day(-1));
        }
        ProductsTest.paidHome(home);
        ActivityController<InvoiceStateActivity> lists = Robolectric.buildActivity(InvoiceStateActivity.class, from(InvoiceStateActivity.class)).setup();
        ((TabLayout) lists.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
        Fragment paid = lists.get().getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = shown(paid, 50);
        list.scrollBy(0, 100000);
        list = shown(paid, 51);
        // delete a row shown after the next page: the row below it moves up into its place
        int row = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        String next = texts(list.findViewHolderForAdapterPosition(row + 1).itemView);
        deleteOnItsDetail(lists, list.findViewHolderForAdapterPosition(row).itemView);
        list = shown(paid, 50);
        assertEquals(next, texts(list.findViewHolderForAdapterPosition(row).itemView));
    }

    @Test
    public void listsTheUnpaidInvoicesAfterOneWithoutADueDate() {
        // an invoice kept without a due date is shown with the rest, and does not end the list
        invoice("4", "Ned Inc", "60", "UP", null);
        invoice("5", "Ola Oy", "70", "UP", day(3));
        Invoice_List invoices = Robolectric.buildActivity(Invoice_List.class, from(Invoice_List.class)).setup().get();
        shown(invoices.getWindow().getDecorView(), R.id.listinvoice, 3);
    }
}

package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.EditText;
import android.widget.ListView;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.npro.CreditNoteAdjust;
import com.teltelin.npro.CreditNoteDetail;
import com.teltelin.npro.CreditNoteNew;
import com.teltelin.npro.CustomGetActivity;
import com.teltelin.npro.InvoiceStateActivity;
import com.teltelin.npro.ProductNewDesignList;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Credit notes on the invoices' credit notes tab: made, listed while open, opened, refunded, adjusted against invoices. */
@RunWith(RobolectricTestRunner.class)
public class CreditNotesTest {
    static int stores;
    SharedPreferences prefs;
    DataBaseHandler db;
    String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
    String acme;

    @Before
    public void setUp() {
        TestApp.server();
        prefs = PreferenceManager.getDefaultSharedPreferences(app());
        prefs.edit().putString("storeid", "7").putString("userid", "3").putString("currency", "$")
                .putString("format", ".").putString("thoushand", ",").putString("place", "2")
                .putString("dateformat", "MM/dd/yyyy").putString("logintype", "SuperAdmin").commit();
        db = new DataBaseHandler(app()).open();
        acme = customer();
    }

    /** A store whose plan this test pays for: the screens open behind it. */
    void premium() {
        UsersTest.premium("notes" + (++stores) + "@shop.example");
    }

    String customer() {
        return String.valueOf(db.insertIntoCustomerTableNew(store(), user(), "Acme", "Acme", "", "", "", "1", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "false", user(), today, user(), today, "N", "O", "", "",
                "", "", "", "0", "", "C"));
    }

    String store() {
        return prefs.getString("storeid", null);
    }

    String user() {
        return prefs.getString("userid", null);
    }

    String document(String status, String number, String total) {
        return String.valueOf(db.insertIntoSalesQuotesTable(number, "", "", acme, "", total, "0", total, "0", "0", "", store(), "",
                today, user(), today, status, "Acme", "", "", "UP", "N", "O", "", "$", "", "", "", "0", today, "", "false", "",
                "false", user(), today, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "0", "", "",
                "", "", "", "0", "0"));
    }

    void line(String document, String code, String price, String qty, String total) {
        db.insertIntoQuoteProDetail(document, "1", price, qty, code + " name", code, total, "false", "N", "O", "", "0", price, "false",
                "", "", "0", "0", "0", "0", "0", "0", "false", "false", "0", "0", "P");
    }

    String state(String invoice) {
        Cursor row = db.getAllPaymentsValue(invoice);
        return row.getString(row.getColumnIndex("OrderNo"));
    }

    static void amount(ListView rows, int row, String amount) {
        ((EditText) rows.getChildAt(row).findViewById(R.id.edstock)).setText(amount);
    }

    /** The invoices' screen, as the dashboard opens it, on its credit notes tab. */
    InvoiceStateActivity creditNotes() {
        InvoiceStateActivity state = Robolectric.buildActivity(InvoiceStateActivity.class, new Intent(app(), InvoiceStateActivity.class)
                .putExtra("storeid", store()).putExtra("userid", user()).putExtra("expense", "abc")).setup().get();
        ((TabLayout) state.findViewById(R.id.tabLayout)).getTabAt(2).select();
        return state;
    }

    static RecyclerView notes(InvoiceStateActivity state, int rows) {
        return InvoiceListsTest.shown(state.getSupportFragmentManager().getFragments().get(2), rows);
    }

    @Test
    public void opensAnInvoiceWithItsLinesFromTheOlderList() {
        String invoice = document("I", "1", "30");
        line(invoice, "P1", "10", "2", "20");
        line(invoice, "P2", "5", "2", "10");
        Invoice_ListNewDesign invoices = Robolectric.buildActivity(Invoice_ListNewDesign.class, new Intent(app(), Invoice_ListNewDesign.class)
                .putExtra("storeid", store()).putExtra("userid", user()).putExtra("expense", "abc")).setup().get();
        InvoiceListsTest.option(InvoiceListsTest.shown(invoices.getWindow().getDecorView(), R.id.listinvoice, 1), 0, R.id.editonly);
        Invoice_Detail detail = TestApp.waitForStart(invoices, Invoice_Detail.class);
        assertEquals(2, ((ListView) detail.findViewById(R.id.invoice_product_detail_list)).getAdapter().getCount());
        assertEquals("30.00", InvoicesTest.text(detail, R.id.txt_invoice_granttotal));
    }

    @Test
    public void makesACreditNoteOnTheCreditNotesTab() {
        premium();
        Cursor product = db.insertintoProductService(store(), user(), "P1 name", "P1", "", "1", "", "2.50", "2.50", "100", "", "1",
                "false", user(), "False", "1", "false", today, user(), today, "N", "O", "", "true", "", "", "", "", "", "false", "", "",
                "false", "0", "P", "", "");
        InvoiceStateActivity state = creditNotes();
        state.findViewById(R.id.fabButton).performClick();
        ActivityController<CreditNoteNew> controller = Robolectric.buildActivity(CreditNoteNew.class,
                shadowOf(state).getNextStartedActivity()).setup();
        CreditNoteNew form = controller.get();
        form.findViewById(R.id.saveimg).performClick();
        assertEquals(app().getString(R.string.ProductandCustomerisMandatory), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.linearcustomer_list).performClick();
        CustomGetActivity customers = InvoicesTest.opened(controller, CustomGetActivity.class);
        RecyclerView rows = customers.findViewById(R.id.property_active_recycler_view);
        waitFor("the customers", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        InvoiceListsTest.layout(rows);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        InvoicesTest.back(controller);
        form.findViewById(R.id.linearpro_list).performClick();
        InvoicesTest.opened(controller, ProductNewDesignList.class).finish();
        InvoicesTest.picked(product);
        MyApp.getInstance().setProType("Product");
        InvoicesTest.back(controller);
        InvoicesTest.line("2");
        form.findViewById(R.id.saveimg).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Cursor saved = db.getSalesQuotesValue();
        assertEquals("C Acme 5.0", InvoicesTest.column(saved, "SalesOrderStatus") + " " + InvoicesTest.column(saved, "CusName") + " "
                + InvoicesTest.column(saved, "GrandTotal"));
        assertEquals(1, db.getQuoteProductsValue(InvoicesTest.column(saved, "QuoteID")).getCount());
    }

    @Test
    public void aPickedCustomersTermSetsTheCreditNotesDueDate() {
        premium();
        db.insertIntoCustomerTableNew(store(), user(), "Bo Co", "Bo Co", "", "", "", "1", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "false", user(), today, user(), today, "N", "O", "", "",
                "", "", "", "0", "30", "C");
        InvoiceStateActivity state = creditNotes();
        state.findViewById(R.id.fabButton).performClick();
        ActivityController<CreditNoteNew> controller = Robolectric.buildActivity(CreditNoteNew.class,
                shadowOf(state).getNextStartedActivity()).setup();
        CreditNoteNew form = controller.get();
        form.findViewById(R.id.linearcustomer_list).performClick();
        CustomGetActivity customers = InvoicesTest.opened(controller, CustomGetActivity.class);
        RecyclerView rows = customers.findViewById(R.id.property_active_recycler_view);
        waitFor("the customers", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // rows 0 and 2 are the letter headings
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        InvoicesTest.back(controller);
        assertEquals("Bo Co", InvoicesTest.text(form, R.id.clickComponyName));
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DATE, 30);
        assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(due.getTime()), InvoicesTest.text(form, R.id.duedate));
    }

    @Test
    public void listsTheOpenCreditNotes() {
        String mailed = document("C", "1", "80");
        db.UpdateSalesMailDate(mailed, today);
        String used = document("C", "2", "40");
        db.insertintoSOPaymentsTable(used, "40", "Cash", today, "", user(), store(), today, user(), today, "false", "N", "O", "", "R", "0");
        String part = document("C", "3", "20");
        db.insertintoSOPaymentsTable(part, "5", "Cash", today, "", user(), store(), today, user(), today, "false", "N", "O", "", "R", "0");
        RecyclerView rows = notes(creditNotes(), 2);
        assertTrue(InvoiceListsTest.texts(rows.getChildAt(0)).matches("[^|]*\\|\\$ 20.00\\|#\\|.*\\|Unsent\\|\\|Acme\\|Balance \\$ 15.00\\|.*"));
        assertTrue(InvoiceListsTest.texts(rows.getChildAt(1)).matches("[^|]*\\|\\$ 80.00\\|#\\|.*\\|Sent\\|\\|Acme\\|Balance \\$ 80.00\\|.*"));
    }

    @Test
    public void searchesTheOpenCreditNotes() {
        document("C", "1", "80");
        document("C", "2", "40");
        InvoiceStateActivity state = creditNotes();
        notes(state, 2);
        SearchView search = (SearchView) shadowOf(state).getOptionsMenu().findItem(R.id.action_search_estimate).getActionView();
        search.setQuery("QO2", false);
        assertTrue(InvoiceListsTest.texts(notes(state, 1).getChildAt(0)).contains("|$ 40.00|"));
        search.setQuery("", false);
        notes(state, 2);
    }

    @Test
    public void opensACreditNoteAndRefundsIt() {
        premium();
        String note = document("C", "1", "50");
        line(note, "P1", "25", "2", "50");
        InvoiceStateActivity state = creditNotes();
        notes(state, 1).getChildAt(0).performClick();
        CreditNoteDetail detail = Robolectric.buildActivity(CreditNoteDetail.class, shadowOf(state).getNextStartedActivity()).setup().get();
        assertEquals(app().getString(R.string.CreditNote), InvoicesTest.text(detail, R.id.settitle));
        assertEquals("50.00", InvoicesTest.text(detail, R.id.txt_invoice_granttotal));

        shadowOf(detail).clickMenuItem(R.id.enterpaymetn);
        Addpayment refund = Robolectric.buildActivity(Addpayment.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        PaymentsTest.pay(refund, 1, null);
        Cursor paid = db.getSOPaymentsValueNew(note);
        assertEquals("50.0 R", InvoicesTest.column(paid, "PaymentAmount") + " " + InvoicesTest.column(paid, "PaymentType"));
        notes(creditNotes(), 0);
    }

    @Test
    public void aSalespersonsInvoiceAndCreditNoteCarryHisOwnCode() {
        String sam = UsersTest.samsPhone("notes.example");
        db = new DataBaseHandler(app()).open();
        acme = customer();
        document("I", "1", "30");
        db.updateSaleQuotesValue("PA", document("I", "2", "40"));
        document("C", "3", "50");
        InvoiceStateActivity state = creditNotes();
        notes(state, 1).getChildAt(0).performClick();
        assertEquals(sam + "3", shadowOf(state).getNextStartedActivity().getStringExtra("invoiceid"));
        // his unpaid and his paid invoice
        for (int tab = 0; tab < 2; tab++) {
            InvoiceListsTest.shown(state.getSupportFragmentManager().getFragments().get(tab), 1).getChildAt(0).performClick();
            assertEquals("Invoice " + sam + (tab + 1), InvoicesTest.text(TestApp.waitForStart(state, Invoice_Detail.class), R.id.settitle));
        }
    }

    @Test
    public void adjustsACreditNoteAgainstTheCustomersInvoices() {
        String note = document("C", "1", "80");
        String older = document("I", "2", "50");
        String newer = document("I", "3", "100");
        CreditNoteAdjust adjust = Robolectric.buildActivity(CreditNoteAdjust.class, new Intent(app(), CreditNoteAdjust.class)
                .putExtra("custId", acme).putExtra("creditamt", "80").putExtra("cnoteid", note).putExtra("fromcus", "nofromcus"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = (ListView) adjust.findViewById(R.id.listadjust);
        assertEquals(2, rows.getChildCount());
        // newest first; nothing typed, or more than an invoice owes: nothing is kept
        adjust.findViewById(R.id.saveadjust).performClick();
        assertEquals(app().getString(R.string.PleaseEnterPaymentAmount), ShadowToast.getTextOfLatestToast());
        amount(rows, 1, "60");
        adjust.findViewById(R.id.saveadjust).performClick();
        assertEquals("Amount is Greater", ShadowToast.getTextOfLatestToast());

        amount(rows, 0, "30");
        amount(rows, 1, "50");
        adjust.findViewById(R.id.saveadjust).performClick();
        assertTrue(adjust.isFinishing());
        assertEquals("PP PA", state(newer) + " " + state(older));
        Cursor drawn = db.getSOPaymentsValueNew(note);
        assertEquals(2, drawn.getCount());
        // the whole credit is used: the note is closed
        assertEquals(0, db.getOpenCreaditNotes("Open", "0", "0", 0).getCount());
        assertEquals(1, db.getOpenCreaditNotes("Close", "0", "0", 0).getCount());
    }

    @Test
    public void aLoneDecimalPointInAnAdjustedAmountIsRefused() {
        String note = document("C", "1", "80");
        document("I", "2", "50");
        CreditNoteAdjust adjust = Robolectric.buildActivity(CreditNoteAdjust.class, new Intent(app(), CreditNoteAdjust.class)
                .putExtra("custId", acme).putExtra("creditamt", "80").putExtra("cnoteid", note).putExtra("fromcus", "nofromcus"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = (ListView) adjust.findViewById(R.id.listadjust);
        amount(rows, 0, ".");
        adjust.findViewById(R.id.saveadjust).performClick();
        assertEquals(app().getString(R.string.PleaseEnterPaymentAmount), ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getSOPaymentsValueNew(note).getCount());
    }
}

package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.type;
import static com.teltelin.TestApp.waitFor;
import static com.teltelin.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.npro.CustomGetActivity;
import com.teltelin.npro.EstimateListActivity;
import com.teltelin.npro.EstimateNew;
import com.teltelin.npro.EstimateNumDate;
import com.teltelin.npro.EstimateNewDetail;
import com.teltelin.npro.ProductNewDesignList;
import com.teltelin.npro.presenter.InvoiceDetailGo;
import com.teltelin.stubserver.AccountPages;
import com.teltelin.stubserver.EstimatePages;
import com.teltelin.stubserver.InvoicePages;
import com.teltelin.stubserver.PlanPages;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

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
public class EstimatesTest {

    @Before
    public void setUp() {
        TestApp.server();
        TestApp.grantPermissions();
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("currency", "$").putString("format", ".")
                .putString("thoushand", ",").putString("place", "2").putString("dateformat", "MM/dd/yyyy").commit();
    }

    private static ArrayList<String> list(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void savesTheCampaignTriggers() {
        // an account the server holds logs in on this device
        AccountPages.User owner = AccountPages.signUp("Ann's Shop", "Ann", "camp@shop.example", TestApp.PASSWORD);
        Activity login = TestApp.launch();
        type(login, R.id.username, "camp@shop.example");
        type(login, R.id.password, TestApp.PASSWORD);
        login.findViewById(R.id.login).performClick();
        waitForStart(login, SlidemenuActivity.class);
        String store = owner.storeId;
        Intent intent = new Intent(app(), Camp.class).putStringArrayListExtra("camparraay", list("1", "0", "0", "1", "0", "0", "0", "1"));

        // offline: nothing is sent
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Camp offline = Robolectric.buildActivity(Camp.class, intent).setup().get();
        offline.findViewById(R.id.next).performClick();
        assertEquals(app().getString(R.string.Internetmsj), ShadowToast.getTextOfLatestToast());
        assertNull(EstimatePages.campaigns.get(store));
        shadowOf(connectivity).setActiveNetworkInfo(online);

        Camp camp = Robolectric.buildActivity(Camp.class, intent).setup().get();
        assertEquals(true, ((ToggleButton) camp.findViewById(R.id.toggle4)).isChecked());
        camp.findViewById(R.id.toggle1).performClick();
        camp.findViewById(R.id.toggle2).performClick();
        camp.findViewById(R.id.next).performClick();
        waitFor("the campaign to be saved", camp::isFinishing);
        Map<Integer, String> kept = EstimatePages.campaigns.get(store);
        assertEquals("[0, 1, 0, 1, 0, 0, 0, 1]", kept.values().toString());
    }

    @Test
    public void opensAnEstimate() {
        // as the estimate lists open it
        Intent intent = new Intent(app(), Quote_Detail.class).putExtra("cname", "Bob Ltd").putExtra("cadd", "1 Main St")
                .putExtra("cadd2", "Springfield").putExtra("cmail", "bob@ltd.example").putExtra("csub", "Shelves")
                .putExtra("quoteno", "EST7").putExtra("cdate", "03/02/2025").putExtra("cdiscription", "Valid 30 days")
                .putStringArrayListExtra("Productcode", list("B1", "N2")).putStringArrayListExtra("Productname", list("Bolt", "Nut"))
                .putStringArrayListExtra("Productprice", list("10.00", "3.00")).putStringArrayListExtra("Productqty", list("2", "5"))
                .putStringArrayListExtra("Productgrandtotal", list("20.00", "15.00")).putStringArrayListExtra("Productisoptional", list("0", "1"))
                .putExtra("csubtotal", "35.00").putExtra("cshiptotal", "5.00").putExtra("cdiscount", "2.00")
                .putExtra("taxname", "VAT").putExtra("ctaxper", "3.50").putExtra("taxtype", "1").putExtra("cgranttotal", "41.50")
                .putExtra("prono", "2");
        Quote_Detail detail = Robolectric.buildActivity(Quote_Detail.class, intent).setup().get();
        assertEquals("Estimate #EST7", text(detail, R.id.invoice_no));
        assertEquals("Bob Ltd\n1 Main St\nSpringfield\nbob@ltd.example", text(detail, R.id.txt_invoice_mail));
        assertEquals("$ 41.50", text(detail, R.id.txt_invoice_granttotal));
        assertEquals("$ 3.50", text(detail, R.id.txt_invoice_salestax));
        assertEquals(View.GONE, detail.findViewById(R.id.tax2).getVisibility());
        ListView lines = detail.findViewById(R.id.invoice_product_detail_list);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("$ 20.00", row(lines, 0, R.id.tvQuoteproductTotal));
        assertEquals("", row(lines, 0, R.id.tvproduuctoptional));
        assertEquals("(Optional)", row(lines, 1, R.id.tvproduuctoptional));
    }

    private static void product(DataBaseHandler db, String store, String user, String name, String code, String price) {
        db.insertintoProductService(store, user, name, code, "", price, "", price, price, "100", "", "1", "false", user, "False", "1",
                "false", "01/01/2025", user, "01/01/2025", "N", "O", "", "false", "", "", "", "", "", "false", "", "", "false", "0", "P", "", "");
    }

    /** Picks a product for the form as the product list does, and enters its quantity. */
    static void addLine(ActivityController<? extends Activity> form, int row, String quantity) {
        form.get().findViewById(R.id.linearpro_list).performClick();
        Product_List_Scroll products = waitForStart(form.get(), Product_List_Scroll.class);
        ListView rows = products.findViewById(R.id.listProduct);
        waitFor("the products", () -> rows.getAdapter().getCount() == 2);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        form.pause().stop().restart().start().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.Quantity_productquote)).setText(quantity);
        dialog.findViewById(R.id.saveandnew).performClick();
    }

    @Test
    public void writesAndMailsAnEstimateInTheOldForm() {
        // a store whose plan is paid up: the server mails its documents
        SlidemenuActivity home = UsersTest.premium("quote@shop.example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null);
        DataBaseHandler db = new DataBaseHandler(app()).open();
        db.insertIntoCustomerTable(store, user, "Bob Ltd", "", "bob@ltd.example", "", "", "1", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "false", user, "01/01/2025", user, "01/01/2025", "N", "O", "",
                "", "", "", "", "0", "", "C");
        product(db, store, user, "Bolt", "B1", "10.00");
        product(db, store, user, "Nut", "N2", "3.00");

        // the add button of the estimates that the home drawer's invoice lists open with their spinner
        QuoteNewList estimates = InvoiceListsTest.section(home, 1, QuoteNewList.class);
        estimates.findViewById(R.id.addpo).performClick();
        ActivityController<Qoute_edit_form> form = Robolectric.buildActivity(Qoute_edit_form.class,
                shadowOf(estimates).getNextStartedActivity()).setup();
        Qoute_edit_form quote = form.get();
        quote.findViewById(R.id.saveimg).performClick();
        assertEquals(app().getString(R.string.ProductandCustomerisMandatory), ShadowToast.getTextOfLatestToast());

        quote.findViewById(R.id.linearcustomer_list).performClick();
        Customer_List customers = waitForStart(quote, Customer_List.class);
        CustomersTest.rows(customers).performItemClick(null, 0, 0);
        form.pause().stop().restart().start().resume();
        addLine(form, 1, "2");
        addLine(form, 0, "5");
        assertEquals(2, ((ListView) quote.findViewById(R.id.quote_product_detail_list)).getAdapter().getCount());
        type(quote, R.id.QuoteSalestax, "10");

        quote.findViewById(R.id.saveimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.savemail).performClick();
        waitFor("the estimate to be saved", () -> db.getEstimateAllValue("E", "0", "0").getCount() == 1);
        // the mail form starts from the store's and the customer's addresses
        Dialog mail = ShadowDialog.getLatestDialog();
        assertEquals("bob@ltd.example", ((EditText) mail.findViewById(R.id.email_to)).getText().toString());
        ((EditText) mail.findViewById(R.id.email_subject)).setText("Estimate for Bob");
        mail.findViewById(R.id.mail).performClick();
        waitFor("the mail", () -> InvoicePages.document("Estimate for Bob") != null);
        Map<String, String> sent = InvoicePages.document("Estimate for Bob");
        assertEquals("38.5", sent.get("GrandTotal"));
        assertEquals(2, sent.get("QuoteProducts").split("\\|").length);

        Cursor estimate = db.getEstimateAllValue("E", "0", "0");
        assertEquals("Bob Ltd", estimate.getString(estimate.getColumnIndex("CusName")));
        assertEquals("38.5", estimate.getString(estimate.getColumnIndex("GrandTotal")));
        assertEquals(2, db.getQuoteProductsValue(estimate.getString(estimate.getColumnIndex("QuoteID"))).getCount());
        // the server's answer gives the estimate its sync id
        String id = estimate.getString(estimate.getColumnIndex("QuoteID"));
        waitFor("the sync id", () -> !db.getSalesQuotesValue(id).getString(db.getSalesQuotesValue(id).getColumnIndex("SQSyncId")).isEmpty());
    }

    private static ListView rows(Activity list) {
        ListView rows = list.findViewById(R.id.listinvoice);
        waitFor("the list", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        return rows;
    }

    /** Taps the list's first row and one button of the option dialog it opens. */
    private static void choose(Activity list, int button) {
        ListView rows = rows(list);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void movesAnInvoiceThroughThePipeline() {
        TestApp.signUp("stages@shop.example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null);
        DataBaseHandler db = new DataBaseHandler(app()).open();
        long invoice = db.insertIntoSalesQuotesTable("7", "Shelves", "PE", "", "", "35", "0", "35", "0", "0", "", store, "",
                "03/02/2025", user, "03/02/2025", "I", "Bob Ltd", "", "", "UP", "N", "O", "", "$", "", "", "", "0", "03/02/2025", "",
                "false", "", "false", user, "03/02/2025", "", "", "", "", "", "", "", "", "0", "", "", "", "", "", "", "", "", "",
                "false", "", "0", "", "", "", "", "", "0", "0");
        String id = String.valueOf(invoice);

        PendingActivity pending = Robolectric.buildActivity(PendingActivity.class,
                new Intent(app(), PendingActivity.class).putExtra("stage", "PE")).setup().get();
        assertEquals(1, rows(pending).getAdapter().getCount());
        choose(pending, R.id.process);
        ProcessingActivity processing = waitForStart(pending, ProcessingActivity.class);
        assertEquals("PR", db.getSalesQuotesValue(id).getString(db.getSalesQuotesValue(id).getColumnIndex("Stage")));
        assertEquals(1, rows(processing).getAdapter().getCount());

        choose(processing, R.id.complete);
        CompletedActivity completed = waitForStart(processing, CompletedActivity.class);
        assertEquals(1, rows(completed).getAdapter().getCount());
        choose(completed, R.id.archive);
        waitFor("the invoice to be archived", () -> "true".equals(db.getSalesQuotesValue(id).getString(db.getSalesQuotesValue(id).getColumnIndex("isArchive"))));
        assertEquals("CP", db.getSalesQuotesValue(id).getString(db.getSalesQuotesValue(id).getColumnIndex("Stage")));
    }

    @Test
    public void opensAndEditsAnEstimate() {
        TestApp.signUp("edit@shop.example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null);
        DataBaseHandler db = new DataBaseHandler(app()).open();
        String id = String.valueOf(db.insertIntoSalesQuotesTable("8", "Shelves", "", "", "", "35", "0", "35", "0", "0", "", store, "",
                "03/02/2025", user, "03/02/2025", "E", "Bob Ltd", "", "", "UP", "N", "O", "", "$", "", "", "", "0", "04/01/2025", "",
                "false", "", "false", user, "03/02/2025", "", "false", "", "", "false", "", "", "false", "0", "", "", "", "", "", "", "",
                "", "", "false", "", "0", "0", "", "", "", "", "0", "0"));
        db.insertIntoQuoteProductsTable(id, "1", "10.00", "2", "Bolt", "B1", "20.00", "false", "N", "O", "", "0", "10.00", "0", "",
                "", "", "", "", "", "", "", "false", "false", "", "0", "P");
        db.insertIntoQuoteProductsTable(id, "2", "3.00", "5", "Nut", "N2", "15.00", "false", "N", "O", "", "0", "3.00", "0", "",
                "", "", "", "", "", "", "", "false", "false", "", "0", "P");

        // as the estimate list opens it; shipping of 5 is added there
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        new InvoiceDetailGo(list).saveInvoice(id, 0, list);
        EstimateNewDetail detail = waitForStart(list, EstimateNewDetail.class);
        assertEquals("Estimate QO8", text(detail, R.id.settitle));
        assertEquals(2, ((ListView) detail.findViewById(R.id.invoice_product_detail_list)).getAdapter().getCount());
        ((EditText) detail.findViewById(R.id.txt_invoice_shiptotal)).setText("5");
        detail.findViewById(R.id.saveimg).performClick();
        waitFor("the estimate to be saved", detail::isFinishing);
        Cursor edited = db.getSalesQuotesValue(id);
        assertEquals("40.0", edited.getString(edited.getColumnIndex("GrandTotal")));
        assertEquals("E", edited.getString(edited.getColumnIndex("SalesOrderStatus")));
    }

    @Test
    public void aSalespersonsEstimateOpensUnderHisOwnCode() {
        String sam = UsersTest.samsPhone("estimates.example");
        estimate(new DataBaseHandler(app()).open(), "8", daysAgo(0), "35", "0");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        EstimateListActivity estimates = Robolectric.buildActivity(EstimateListActivity.class, new Intent(app(), EstimateListActivity.class)
                .putExtra("storeid", prefs.getString("storeid", null)).putExtra("userid", prefs.getString("userid", null))
                .putExtra("expense", "abc")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = estimates.findViewById(R.id.viewPager);
        RecyclerView pending = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.property_active_recycler_view);
        pending.measure(0, 0);
        pending.layout(0, 0, 1000, 2000);
        pending.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Estimate " + sam + "8", text(waitForStart(estimates, EstimateNewDetail.class), R.id.settitle));
    }

    /** An estimate of the store for Bob Ltd, created on the given day, open ("0") or done ("1"). */
    private static String estimate(DataBaseHandler db, String number, String created, String total, String done) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null);
        return String.valueOf(db.insertIntoSalesQuotesTable(number, "Shelves", "", "", "", total, "0", total, "0", "0", "", store, "",
                created, user, created, "E", "Bob Ltd", "", "", "", "N", "O", "", "$", "", "", "", "0", created, "", "false", "",
                "false", user, created, "", "false", "", "", "false", "", "", "false", "0", "", "", "", "", "", "", "", "", "", "false",
                "", "0", "0", "", "", "", "", "0", done));
    }

    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(day.getTime());
    }

    @Test
    public void listsEstimatesByPeriodAndConvertsOne() {
        SlidemenuActivity home = TestApp.signUp("periods@shop.example");
        DataBaseHandler db = new DataBaseHandler(app()).open();
        estimate(db, "1", daysAgo(200), "40", "0");
        estimate(db, "2", daysAgo(20), "12", "0");
        String recent = estimate(db, "3", daysAgo(0), "35", "0");

        // from the home drawer's invoice lists and their spinner: weekly, monthly, yearly and all estimates
        QuoteNewList tabs = InvoiceListsTest.section(home, 1, QuoteNewList.class);
        ViewPager pager = tabs.findViewById(R.id.pager);
        int[] shown = new int[4], counts = {1, 2, 3, 3};
        ListView all = null;
        for (int tab = 0; tab < 4; tab++) {
            pager.setCurrentItem(tab);
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
            int wanted = counts[tab];
            // each tab loads its estimates in the background
            waitFor("tab " + tab, () -> ((ListView) page.getView().findViewById(R.id.listQuote)).getAdapter().getCount() == wanted);
            all = page.getView().findViewById(R.id.listQuote);
            shown[tab] = all.getAdapter().getCount();
        }
        assertEquals("[1, 2, 3, 3]", Arrays.toString(shown));

        // the newest one becomes an invoice
        all.performItemClick(all.getAdapter().getView(0, null, all), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.convertestimate).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the estimate to be converted", () -> "I".equals(db.getSalesQuotesValue(recent).getString(db.getSalesQuotesValue(recent).getColumnIndex("SalesOrderStatus"))));
        assertEquals(2, db.getEstimateAllValue("E", "0", "0").getCount());
    }

    @Test
    public void listsPendingAndDoneEstimates() {
        TestApp.signUp("pending@shop.example");
        DataBaseHandler db = new DataBaseHandler(app()).open();
        estimate(db, "1", daysAgo(0), "35", "0");
        estimate(db, "2", daysAgo(1), "12", "0");
        estimate(db, "3", daysAgo(2), "40", "1");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        EstimateListActivity estimates = Robolectric.buildActivity(EstimateListActivity.class, new Intent(app(), EstimateListActivity.class)
                .putExtra("storeid", prefs.getString("storeid", null)).putExtra("userid", prefs.getString("userid", null))
                .putExtra("expense", "abc")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(estimates, R.id.showtotal));
        ViewPager pager = estimates.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(estimates, R.id.showtotalpaid));
        assertEquals(View.VISIBLE, estimates.findViewById(R.id.showtotalpaid).getVisibility());

        // the store's plan has run out: an estimate opens only after an upgrade
        pager.setCurrentItem(0);
        RecyclerView pending = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.property_active_recycler_view);
        pending.measure(0, 0);
        pending.layout(0, 0, 1000, 2000);
        pending.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(estimates).getNextStartedActivity());
        assertEquals(app().getString(R.string.Upgrade), ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void opensTheArchive() {
        TestApp.signUp("archive@shop.example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null);
        DataBaseHandler db = new DataBaseHandler(app()).open();
        db.insertIntoCustomerTable(store, user, "Bob Ltd", "", "bob@ltd.example", "", "", "1", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "false", user, "01/01/2025", user, "01/01/2025", "N", "O", "",
                "", "", "", "", "0", "", "C");
        Cursor bob = db.getCustomerMaxValue();
        String id = String.valueOf(db.insertIntoSalesQuotesTable("9", "Shelves", "CP", bob.getString(bob.getColumnIndex("CustId")), "", "35", "10", "41.5", "2", "5", "", store, "",
                daysAgo(0), user, daysAgo(0), "I", "Bob Ltd", "", "", "UP", "N", "O", "", "$", "", "", "", "0", daysAgo(0), "", "true",
                "", "false", user, daysAgo(0), "VAT", "false", "", "", "false", "", "", "false", "1", "", "", "", "", "", "", "", "", "",
                "false", "", "0", "0", "", "", "", "", "0", "0"));
        db.insertIntoQuoteProductsTable(id, "1", "10.00", "2", "Bolt", "B1", "20.00", "false", "N", "O", "", "0", "10.00", "0", "",
                "", "", "", "", "", "", "", "false", "false", "", "0", "P");
        db.insertIntoQuoteProductsTable(id, "2", "3.00", "5", "Nut", "N2", "15.00", "false", "N", "O", "", "10", "3.00", "0", "",
                "", "", "", "", "", "", "", "false", "false", "", "0", "P");

        Archive_List archive = Robolectric.buildActivity(Archive_List.class, new Intent(app(), Archive_List.class)).setup().get();
        choose(archive, R.id.editonly);
        // the totals are worked out again from the lines: 20 + 15, tax 10% of 35, shipping 5, discount 2
        Archive_Detail detail = waitForStart(archive, Archive_Detail.class);
        assertEquals("Invoice #9", text(detail, R.id.invoice_no));
        assertEquals("$ 41.50", text(detail, R.id.txt_invoice_granttotal));
        ListView lines = detail.findViewById(R.id.invoice_product_detail_list);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("10.00%", row(lines, 1, R.id.tvproduucttax));
    }

    @Test
    public void createsAnEstimateInTheNewFormFromTheHome() {
        SlidemenuActivity start = TestApp.signUp("newform@shop.example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null);
        DataBaseHandler db = new DataBaseHandler(app()).open();
        db.insertIntoCustomerTable(store, user, "Bob Ltd", "", "bob@ltd.example", "", "", "1", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "false", user, "01/01/2025", user, "01/01/2025", "N", "O", "",
                "", "", "", "", "0", "", "C");
        product(db, store, user, "Bolt", "B1", "10.00");
        product(db, store, user, "Nut", "N2", "3.00");

        // the free plan has run out: the home's new estimate asks for an upgrade, which this test pays
        waitFor("the plan's status", () -> prefs.getString("expiredDate", null) != null);
        start.findViewById(R.id.addestimate).performClick();
        assertNull(shadowOf(start).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PlanPages.setPaid(true);
        App_Plan plans = waitForStart(start, App_Plan.class);
        ListView offered = plans.findViewById(R.id.planlist);
        waitFor("the plans", () -> offered.getAdapter() != null && offered.getAdapter().getCount() == 2);
        offered.performItemClick(offered.getAdapter().getView(1, null, offered), 1, 1);
        StorerPayment payment = waitForStart(plans, StorerPayment.class);
        PlansTest.fillCard(payment);
        type(payment, R.id.ed_nameoncard, "Ann");
        type(payment, R.id.ed_address, "1 Main St");
        type(payment, R.id.ed_city, "Springfield");
        type(payment, R.id.ed_state, "IL");
        type(payment, R.id.ed_zipcode, "62701");
        shadowOf(Looper.getMainLooper()).idle();
        payment.findViewById(R.id.btn_paymt).performClick();
        waitFor("the payment's answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Your plan"));
        PlanPages.setPaid(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SlidemenuActivity home = waitForStart(payment, SlidemenuActivity.class);
        waitFor("the plan's new expiry", () -> PlanPages.expiry(store).equals(prefs.getString("expiredDate", null)));

        home.findViewById(R.id.addestimate).performClick();
        ActivityController<EstimateNew> form = Robolectric.buildActivity(EstimateNew.class, shadowOf(home).getNextStartedActivity()).setup();
        EstimateNew estimate = form.get();
        estimate.findViewById(R.id.linearcustomer_list).performClick();
        CustomGetActivity customers = InvoicesTest.opened(form, CustomGetActivity.class);
        RecyclerView people = customers.findViewById(R.id.property_active_recycler_view);
        waitFor("the customers", () -> people.getAdapter() != null && people.getAdapter().getItemCount() == 2);
        people.measure(0, 0);
        people.layout(0, 0, 1000, 2000);
        // row 0 is the letter heading
        people.findViewHolderForAdapterPosition(1).itemView.performClick();
        InvoicesTest.back(form);
        assertEquals("Bob Ltd", text(estimate, R.id.clickComponyName));
        for (String quantity : new String[] {"2", "5"}) {
            estimate.findViewById(R.id.linearpro_list).performClick();
            ProductNewDesignList products = InvoicesTest.opened(form, ProductNewDesignList.class);
            RecyclerView items = products.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.property_active_recycler_view);
            waitFor("the products", () -> items.getAdapter().getItemCount() == 2);
            items.measure(0, 0);
            items.layout(0, 0, 1000, 2000);
            items.findViewHolderForAdapterPosition(quantity.equals("2") ? 0 : 1).itemView.performClick();
            assertEquals(true, products.isFinishing());
            InvoicesTest.back(form);
            InvoicesTest.line(quantity);
        }
        type(estimate, R.id.InvoiceSalestax, "10");
        type(estimate, R.id.Invoicetotaldiscount, "5");
        assertEquals("56.00", text(estimate, R.id.Invoicesubtotal));

        estimate.findViewById(R.id.saveimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveonly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Cursor saved = db.getSalesQuotesValue();
        assertEquals("E", saved.getString(saved.getColumnIndex("SalesOrderStatus")));
        assertEquals("Bob Ltd", saved.getString(saved.getColumnIndex("CusName")));
        assertEquals("56.0", saved.getString(saved.getColumnIndex("SubTotal")));
        // 2 x 3.00 + 5 x 10.00, tax 10% of 56, a discount of 5
        assertEquals("56.6", saved.getString(saved.getColumnIndex("GrandTotal")));
        assertEquals("5", saved.getString(saved.getColumnIndex("Discount")));
        assertEquals(2, db.getQuoteProductsValue(saved.getString(saved.getColumnIndex("QuoteID"))).getCount());
    }

    @Test
    public void numbersANewEstimate() {
        TestApp.signUp("number@shop.example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        // as the dashboard opens it
        ActivityController<EstimateNew> form = Robolectric.buildActivity(EstimateNew.class, new Intent(app(), EstimateNew.class)
                .putExtra("addnew", "insert").putExtra("action", "INSERT").putExtra("storeid", prefs.getString("storeid", null))
                .putExtra("userid", prefs.getString("userid", null)).putExtra("exp", "no").putExtra("redirect", "no")).setup();
        EstimateNew estimate = form.get();
        estimate.findViewById(R.id.saveimg).performClick();
        assertEquals(app().getString(R.string.ProductandCustomerisMandatory), ShadowToast.getTextOfLatestToast());

        // its number and dates
        estimate.findViewById(R.id.setimg).performClick();
        EstimateNumDate numbering = waitForStart(estimate, EstimateNumDate.class);
        assertEquals(app().getString(R.string.Estimate), text(numbering, R.id.settitle));
        type(numbering, R.id.edtInv, "EST-7");
        numbering.findViewById(R.id.saveimg).performClick();
        shadowOf(estimate).receiveResult(shadowOf(estimate).getNextStartedActivityForResult().intent,
                shadowOf(numbering).getResultCode(), shadowOf(numbering).getResultIntent());
        assertEquals("EST-7", text(estimate, R.id.edt_cusinvo));
    }

    @Test
    public void theNumberScreenOpensOnTheDateItWasGiven() {
        TestApp.signUp("dated@shop.example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        ActivityController<EstimateNew> form = Robolectric.buildActivity(EstimateNew.class, new Intent(app(), EstimateNew.class)
                .putExtra("addnew", "insert").putExtra("action", "INSERT").putExtra("storeid", prefs.getString("storeid", null))
                .putExtra("userid", prefs.getString("userid", null)).putExtra("exp", "no").putExtra("redirect", "no")).setup();
        EstimateNew estimate = form.get();
        // the estimate's date is picked on its number and dates screen
        estimate.findViewById(R.id.setimg).performClick();
        EstimateNumDate numbering = waitForStart(estimate, EstimateNumDate.class);
        numbering.findViewById(R.id.dateStart).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, Calendar.MARCH, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        numbering.findViewById(R.id.saveimg).performClick();
        shadowOf(estimate).receiveResult(shadowOf(estimate).getNextStartedActivityForResult().intent,
                shadowOf(numbering).getResultCode(), shadowOf(numbering).getResultIntent());
        assertEquals("05 Mar", text(estimate, R.id.expdate));

        // opened again for the number, it starts from that date and hands it back
        estimate.findViewById(R.id.setimg).performClick();
        EstimateNumDate again = waitForStart(estimate, EstimateNumDate.class);
        assertEquals("03/05/2024", text(again, R.id.dateStart));
        type(again, R.id.edtInv, "EST-8");
        again.findViewById(R.id.saveimg).performClick();
        shadowOf(estimate).receiveResult(shadowOf(estimate).getNextStartedActivityForResult().intent,
                shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals("05 Mar", text(estimate, R.id.expdate));
        assertEquals("EST-8", text(estimate, R.id.edt_cusinvo));
    }

    @Test
    public void convertsTheChosenEstimateAndTakesItsLinesOffTheStockOnce() {
        SlidemenuActivity home = TestApp.signUp("bulk@shop.example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null);
        DataBaseHandler db = new DataBaseHandler(app()).open();
        String first = estimate(db, "1", daysAgo(1), "1", "0");
        String second = estimate(db, "2", daysAgo(0), "30", "0");
        String nut = stocked(db, store, user, "Nut", "N2", "10");
        // the second estimate quotes 3 bolts; what is left of them is the first estimate's number
        String bolt = stocked(db, store, user, "Bolt", "B1", String.valueOf(Integer.parseInt(first) + 3));
        db.insertIntoQuoteProductsTable(first, nut, "1.00", "1", "Nut", "N2", "1.00", "false", "N", "O", "", "", "1.00", "0", "",
                "", "", "", "", "", "", "", "", "", "", "", "");
        db.insertIntoQuoteProductsTable(second, bolt, "10.00", "3", "Bolt", "B1", "30.00", "false", "N", "O", "", "", "10.00", "0", "",
                "", "", "", "", "", "", "", "", "", "", "", "");

        // the all tab of the estimates; the newest is chosen and converted from the selection's bar
        QuoteNewList tabs = InvoiceListsTest.section(home, 1, QuoteNewList.class);
        ViewPager pager = tabs.findViewById(R.id.pager);
        pager.setCurrentItem(3);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        ListView all = page.getView().findViewById(R.id.listQuote);
        waitFor("the estimates", () -> all.getAdapter().getCount() == 2);
        all.setItemChecked(0, true);
        shadowOf(Looper.getMainLooper()).idle();
        InvoiceListsTest.withText(tabs.getWindow().getDecorView(), "Archive").performClick();
        assertEquals("I", db.getSalesQuotesValue(second).getString(db.getSalesQuotesValue(second).getColumnIndex("SalesOrderStatus")));
        assertEquals(String.valueOf(Integer.parseInt(first)), stock(db, bolt));
        assertEquals("10", stock(db, nut));
    }

    /** A product whose stock is kept, as the product form saves one with inventory on. */
    private static String stocked(DataBaseHandler db, String store, String user, String name, String code, String stock) {
        Cursor made = db.insertintoProductService(store, user, name, code, "", "1.00", "", "1.00", "1.00", stock, "", "1", "false", user,
                "False", "1", "false", "01/01/2025", user, "01/01/2025", "N", "O", "", "true", "", "", "", "", "", "false", "", "",
                "false", "0", "P", "", "");
        return made.getString(made.getColumnIndex("ProdId"));
    }

    private static String stock(DataBaseHandler db, String product) {
        return db.getProductValue(product).getString(db.getProductValue(product).getColumnIndex("Stock"));
    }
}

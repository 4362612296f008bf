package com.teltelin.bahaquotespanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    DataBaseHandler db;
    String acme, bolt;

    @Before
    public void setUp() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("storeid", "7").putString("userid", "3").putString("currency", "$")
                .putString("format", ".").putString("thoushand", ",").putString("place", "2")
                .putString("dateformat", "MM/dd/yyyy").putString("logintype", "SuperAdmin").commit();
        db = new DataBaseHandler(RuntimeEnvironment.getApplication()).open();
        acme = customer("Acme");
        bolt = customer("Bolt");
        // Acme: 100 today at 10% tax, 40 of it paid; Bolt: 200 from 45 days ago, unpaid and overdue
        String a = invoice(acme, "100", "10", 0, "PP");
        db.insertintoSOPaymentsTable(a, "40", "Cash", date(0), "", "3", "7", date(0), "3", date(0),
                "false", "N", "O", "", "", "");
        String b = invoice(bolt, "200", "0", 45, "UP");
        String p1 = product("P1", "4");
        product("P2", "20");
        line(a, p1, "P1", "25", "10", "4");
        line(b, p1, "P1", "25", "10", "8");
    }

    static String date(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return new SimpleDateFormat("MM/dd/yyyy").format(c.getTime());
    }

    String customer(String name) {
        return String.valueOf(db.insertIntoCustomerTableNew("7", "3", name, name, name.toLowerCase() + "@x.com",
                "", "", "true", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "false", "3", date(90), "3", date(90), "N", "O", "", "0", "", "", "", "", "", ""));
    }

    String invoice(String customer, String total, String tax, int daysAgo, String orderNo) {
        return quote(customer, total, tax, daysAgo, orderNo, "I", "3");
    }

    String quote(String customer, String total, String tax, int daysAgo, String orderNo, String status, String by) {
        return String.valueOf(db.insertIntoSalesQuotesTable("Q" + total, "", "", customer, "", total, tax,
                total, "0", "0", "", "7", "", date(daysAgo), by, date(daysAgo), status, "", "", "", orderNo, "N",
                "O", "", "$", "", "", "", "0", date(daysAgo - 15), "", "false", "", "false", by, date(daysAgo),
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "0", "", "", "",
                "", "", "", "false"));
    }

    String product(String code, String stock) {
        Cursor row = db.insertintoProductService("7", "3", code + " name", code, "", "10", "", "25", "25", stock,
                "", "1", "false", "3", "False", "1", "false", date(90), "3", date(90), "N", "O", "",
                "true", "", "", "", "", "", "false", "", "", "false", "0", "P", "", "");
        return row.getString(row.getColumnIndex("ProdId"));
    }

    void line(String quote, String product, String name, String price, String cost, String qty) {
        String total = String.valueOf(Double.parseDouble(price) * Double.parseDouble(qty));
        db.insertIntoQuoteProductsTable(quote, product, price, qty, name, name, total, "false", "N", "O", "", "0",
                cost, "false", "", "", "", "", "", "", "", "", "false", "false", "", "0", "P");
    }

    static String cell(ListAdapter rows, int row, String column) {
        return ((Map<?, ?>) rows.getItem(row)).get(column).toString();
    }

    static void type(EditText field, String text) {
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a report with the extras the reports hub gives it. */
    static <T extends android.app.Activity> T open(Class<T> report) {
        return Robolectric.buildActivity(report,
                new Intent().putExtra("storeid", "7").putExtra("userid", "3")).setup().get();
    }

    Intent next(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (AsyncTasks run on background threads). */
    static void await(java.util.concurrent.Callable<Boolean> done) {
        TestApp.waitFor("the report", done);
    }

    static String ymd(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void salesByPeriodAndItsCsv() throws Exception {
        final ReportSales_New sales = Robolectric.buildActivity(ReportSales_New.class).setup().get();
        final ListView list = sales.findViewById(R.id.listinvoice);
        // the last month holds only Acme's invoice
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("$ 100.00", text(sales, R.id.rowtot));
        assertEquals("$ 40.00", text(sales, R.id.rowrec));
        sales.findViewById(R.id.picdate).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        ((TextView) range.findViewById(R.id.setStart)).setText(ymd(60));
        range.findViewById(R.id.saveimg).performClick();
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("$ 300.00", text(sales, R.id.rowtot));

        shadowOf(sales).clickMenuItem(R.id.exportcsv);
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        await(() -> "Export successful !".equals(ShadowToast.getTextOfLatestToast()));
        List<String> csv = Files.readAllLines(
                new File(Environment.getExternalStorageDirectory(), "bahaquote/ReportSales.csv").toPath());
        assertEquals(3, csv.size());
        assertTrue(csv.get(1).contains("Acme") || csv.get(2).contains("Acme"));

        // a range ending 30 days ago holds only Bolt's invoice, and so does its export
        sales.findViewById(R.id.picdate).performClick();
        range = ShadowDialog.getLatestDialog();
        ((TextView) range.findViewById(R.id.setEnd)).setText(ymd(30));
        range.findViewById(R.id.saveimg).performClick();
        await(() -> list.getAdapter().getCount() == 1);
        ShadowToast.reset();
        shadowOf(sales).clickMenuItem(R.id.exportcsv);
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        await(() -> "Export successful !".equals(ShadowToast.getTextOfLatestToast()));
        csv = Files.readAllLines(
                new File(Environment.getExternalStorageDirectory(), "bahaquote/ReportSales.csv").toPath());
        assertEquals(2, csv.size());
        assertTrue(csv.get(1).contains("Bolt"));
    }

    @Test
    public void customersWithAndWithoutSalesSharedAsPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final ReportCustomer report = Robolectric.buildActivity(ReportCustomer.class).setup().get();
        final ListView list = report.findViewById(R.id.listinvoice);
        // first the customers with no sales in the last 30 days
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("Bolt", ((Commssion_model) list.getAdapter().getItem(0)).getComUserName());
        report.findViewById(R.id.activepro_list).performClick();
        await(() -> list.getAdapter().getCount() == 2);
        report.findViewById(R.id.saveimg).performClick();
        Intent share = next(report);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    @Test
    public void hubsOpenTheReports() {
        ReportsExpandNew hub = Robolectric.buildActivity(ReportsExpandNew.class,
                new Intent().putExtra("storeid", "7").putExtra("userid", "3")).setup().get();
        ExpandableListView list = hub.findViewById(R.id.expandableListView);
        // group 4 holds the customer reports: the first tap expands it, its first row opens the aging report
        list.performItemClick(null, 4, 4);
        assertEquals(true, list.isGroupExpanded(4));
        assertNull(next(hub));
        list.performItemClick(null, 5, 0);
        Intent open = next(hub);
        assertEquals(ReportAging.class.getName(), open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("storeid"));
        // the last group has no rows and opens the dashboard report itself
        list.performItemClick(null, list.getCount() - 1, 0);
        assertEquals(DashBoardReport.class.getName(), next(hub).getComponent().getClassName());

        ReportsExpand old = Robolectric.buildActivity(ReportsExpand.class,
                new Intent().putExtra("storeid", "7").putExtra("userid", "3").putExtra("expense", "abc"))
                .setup().get();
        list = old.findViewById(R.id.expandableListView);
        list.performItemClick(null, 9, 9);
        assertEquals(ReportStock.class.getName(), next(old).getComponent().getClassName());
        list.performItemClick(null, 11, 11);
        assertEquals(CreditDebit.class.getName(), next(old).getComponent().getClassName());
    }

    @Test
    public void agingReportsAndTheirSearch() {
        ReportAging aging = Robolectric.buildActivity(ReportAging.class).setup().get();
        ListView list = aging.findViewById(R.id.listreport);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Acme", cell(list.getAdapter(), 0, "CompanyName"));
        assertEquals("$ 100.00", cell(list.getAdapter(), 0, "30"));
        assertEquals("$ 0.00", cell(list.getAdapter(), 1, "30"));
        assertEquals("$ 200.00", cell(list.getAdapter(), 1, "60"));
        type((EditText) aging.findViewById(R.id.searchreport), "Bol");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bolt", cell(list.getAdapter(), 0, "CompanyName"));
        // a search that matches nobody empties the list and says so
        type((EditText) aging.findViewById(R.id.searchreport), "zzz");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(aging.getString(R.string.norecordfound), ShadowToast.getTextOfLatestToast());

        ReportCustomerAging customerAging = Robolectric.buildActivity(ReportCustomerAging.class).setup().get();
        list = customerAging.findViewById(R.id.listreport);
        // the balance left after the payment is current; Bolt's is 31 to 60 days old
        assertEquals("$ 60.00", cell(list.getAdapter(), 0, "current"));
        assertEquals("$ 200.00", cell(list.getAdapter(), 1, "30"));
        assertEquals(customerAging.getString(R.string.agingcurrent),
                ((TextView) customerAging.findViewById(R.id.reportheader).findViewById(R.id.reportcolumn2))
                        .getText().toString());
    }

    @Test
    public void stockAndProductReports() {
        ReportStock stock = Robolectric.buildActivity(ReportStock.class).setup().get();
        ListView list = stock.findViewById(R.id.listreport);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("P1", cell(list.getAdapter(), 0, "ProductCode"));
        assertEquals("4", cell(list.getAdapter(), 0, "Stock"));
        type((EditText) stock.findViewById(R.id.searchreport), "P2");
        assertEquals(0, list.getAdapter().getCount());

        ReportProduct product = Robolectric.buildActivity(ReportProduct.class).setup().get();
        list = product.findViewById(R.id.listreport);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("$ 300.00", cell(list.getAdapter(), 0, "salesamt"));
        // 12 sold at a cost of 10 each
        assertEquals("$ 180.00", cell(list.getAdapter(), 0, "profit"));
    }

    @Test
    public void dashboardReportOfTheYear() {
        DashBoardReport report = Robolectric.buildActivity(DashBoardReport.class,
                new Intent().putExtra("storeid", "7").putExtra("userid", "3")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        boolean bothThisYear = date(45).endsWith(year);
        assertEquals(bothThisYear ? "$ 300.00" : "$ 100.00", text(report, R.id.totalsales));
        assertEquals(bothThisYear ? "2" : "1", text(report, R.id.totalinvoices));
        assertEquals("$ 40.00", text(report, R.id.totalpaid));
        ListView top = report.findViewById(R.id.topcustomers);
        assertEquals(bothThisYear ? 2 : 1, top.getAdapter().getCount());
        assertEquals(bothThisYear ? "Bolt" : "Acme", ((CustomerReportModel) top.getAdapter().getItem(0)).getCustomerName());
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void salesReportOpensTheMonthlyLineChart() {
        ReportSales_New sales = Robolectric.buildActivity(ReportSales_New.class).setup().get();
        sales.findViewById(R.id.viewgraph).performClick();
        Intent open = next(sales);
        assertEquals(LineCharMonthly.class.getName(), open.getComponent().getClassName());

        LineCharMonthly chart = Robolectric.buildActivity(LineCharMonthly.class, open).setup().get();
        org.achartengine.GraphicalView view = (org.achartengine.GraphicalView)
                ((android.view.ViewGroup) chart.findViewById(R.id.linechart)).getChildAt(0);
        double[] expected = new double[12];
        expected[Integer.parseInt(date(0).substring(0, 2)) - 1] += 100;
        expected[Integer.parseInt(date(45).substring(0, 2)) - 1] += 200;
        for (int m = 0; m < 12; m++) {
            assertEquals(expected[m], view.getDataset().getSeries().get(0).getY(m), 0.001);
        }
    }

    @Test
    public void salesByCustomerProductAndTax() throws Exception {
        final ReportSalesCustomerNew byCustomer = open(ReportSalesCustomerNew.class);
        await(() -> ((ListView) byCustomer.findViewById(R.id.listinvoice)).getAdapter().getCount() == 1);
        assertEquals("$ 100.00", text(byCustomer, R.id.rowCom));

        final ReportSalesbyProductNew byProduct = open(ReportSalesbyProductNew.class);
        await(() -> ((ListView) byProduct.findViewById(R.id.listinvoice)).getAdapter().getCount() == 1);
        // 4 sold in the last month, 15 profit on each
        assertEquals("4", text(byProduct, R.id.rowInvoices));
        assertEquals("$ 60", text(byProduct, R.id.rowCom));

        ReportTaxSales tax = open(ReportTaxSales.class);
        assertEquals("$10.00", text(tax, R.id.ammountsale));
        ReportSales sales = open(ReportSales.class);
        assertEquals("$300.00", text(sales, R.id.ammountsale));
        com.github.mikephil.charting.charts.BarChart chart = sales.findViewById(R.id.chartnew);
        assertEquals(2, chart.getData().getDataSet().getEntries().size());
    }

    @Test
    public void profitAndEstimates() throws Exception {
        ProfitReportNew profit = open(ProfitReportNew.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$ 300.00", text(profit, R.id.totsales));
        assertEquals("$ 180.00", text(profit, R.id.totprofit));

        quote(acme, "70", "0", 2, "", "E", "3");
        final Estimate_Report_New estimates = open(Estimate_Report_New.class);
        await(() -> ((ListView) estimates.findViewById(R.id.listinvoice)).getAdapter().getCount() == 1);
    }

    void expense(String by, String amount) {
        db.insertIntoExpenseTable("7", amount, date(0), acme, "1", "", "0", by, date(0), by, date(0), "1", "", "1",
                "E", "false", "N", "O", "", "0", amount, "", "", "", "", "", "");
    }

    @Test
    public void expenseReport() {
        expense("3", "30");
        expense("3", "12");
        ReportExpense report = open(ReportExpense.class);
        assertEquals("$42.00", text(report, R.id.totalexpense));
    }

    @Test
    public void commissionAndPerUserReports() throws Exception {
        db.insertIntoUserTable("7", "ann@x.com", "pw", "User", "3", date(60), "3", date(60), "true", "false",
                "Ann", "", "", "", "", "", "", "", "21", "A", date(0), "5", "true");
        db.insertIntoUserTable("7", "ben@x.com", "pw", "User", "3", date(60), "3", date(60), "true", "false",
                "Ben", "", "", "", "", "", "", "", "22", "B", date(0), "10", "true");
        String q1 = quote(acme, "500", "0", 0, "UP", "I", "21");
        String q2 = quote(bolt, "300", "0", 0, "UP", "I", "22");
        db.insertCommissiontotable("7", "21", q1, "500", "5", "25", date(0), "N", "O", "");
        db.insertCommissiontotable("7", "22", q2, "300", "10", "30", date(0), "N", "O", "");
        expense("21", "30");

        final UserCommissionNewReport commission = open(UserCommissionNewReport.class);
        final ListView users = commission.findViewById(R.id.listinvoice);
        await(() -> users.getAdapter().getCount() == 2);
        assertEquals("$ 55.00", text(commission, R.id.rowCom));
        assertEquals("$ 800.00", text(commission, R.id.rowInAmount));
        int ann = "Ann".equals(((Commssion_model) users.getAdapter().getItem(0)).getComUserName()) ? 0 : 1;
        users.measure(0, 0);
        users.layout(0, 0, 1000, 2000);
        users.getChildAt(ann).findViewById(R.id.rowName).performClick();
        Intent individual = next(commission);
        assertEquals(UserIndividualReport.class.getName(), individual.getComponent().getClassName());
        final UserIndividualReport one = Robolectric.buildActivity(UserIndividualReport.class, individual).setup().get();
        await(() -> ((ListView) one.findViewById(R.id.listinvoice)).getAdapter().getCount() == 1);

        // the other users' totals beside the owner's
        assertEquals("$800.00", text(open(UserSalesReport.class), R.id.ammountsale));
        assertEquals("$30.00", text(open(UserExpenseReport.class), R.id.ammountsale));
        assertEquals("$25.00", text(open(UserCommissionReport.class), R.id.ammountsale));
    }

    @Test
    public void customerStatementFromTheHub() {
        ReportsExpandNew hub = open(ReportsExpandNew.class);
        ExpandableListView list = hub.findViewById(R.id.expandableListView);
        list.performItemClick(null, 4, 4);
        list.performItemClick(null, 7, 0);
        ReportCustomerStatement statement = Robolectric.buildActivity(ReportCustomerStatement.class,
                next(hub)).setup().get();
        android.widget.Spinner customers = statement.findViewById(R.id.customerselectspinner);
        customers.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        String month = new java.text.DateFormatSymbols(java.util.Locale.ENGLISH).getMonths()[
                Calendar.getInstance().get(Calendar.MONTH)].toLowerCase();
        assertEquals("$ 100", text(statement, statement.getResources().getIdentifier(
                month + "monthcredit", "id", statement.getPackageName())));
    }

    void user(String name, String by, String webId) {
        db.insertIntoUserTable("7", name.toLowerCase() + "@x.com", "pw", "User", by, date(60), by, date(60), "true",
                "false", name, "", "", "", "", "", "", "", webId, name.substring(0, 1), date(0), "5", "true");
    }

    static org.achartengine.model.XYSeries bars(android.app.Activity report) {
        return ((org.achartengine.GraphicalView) ((android.view.ViewGroup) report.findViewById(R.id.chart))
                .getChildAt(0)).getDataset().getSeries().get(0);
    }

    @Test
    public void perUserReportsKeepOneBarPerUserOnRefresh() {
        user("Ann", "3", "21");
        user("Ben", "3", "22");
        List<Class<? extends android.app.Activity>> types = java.util.Arrays.asList(UserSalesReport.class,
                UserExpenseReport.class, UserProfitReport.class, UserCommissionReport.class);
        List<android.app.Activity> reports = new java.util.ArrayList<>();
        for (Class<? extends android.app.Activity> type : types) {
            reports.add(open(type));
            assertEquals(2, bars(reports.get(reports.size() - 1)).getItemCount());
        }
        // meanwhile Ann sells 4 at a profit of 15 each, earns 25 commission and spends 30
        String sale = quote(acme, "500", "0", 0, "UP", "I", "21");
        line(sale, product("P3", "9"), "P3", "25", "10", "4");
        db.insertCommissiontotable("7", "21", sale, "500", "5", "25", date(0), "N", "O", "");
        expense("21", "30");
        double[] ann = {500, 30, 60, 25};
        for (int i = 0; i < reports.size(); i++) {
            android.app.Activity report = reports.get(i);
            // the shown tab tapped again, and again after the tax tab, draws the same two users
            report.findViewById(R.id.activepro_list).performClick();
            assertEquals(types.get(i).getSimpleName(), 2, bars(report).getItemCount());
            assertEquals(types.get(i).getSimpleName(), ann[i], bars(report).getY(0), 0.001);
            report.findViewById(R.id.inactivepro_list).performClick();
            report.findViewById(R.id.activepro_list).performClick();
            assertEquals(types.get(i).getSimpleName(), 2, bars(report).getItemCount());
            assertEquals(3, ((android.widget.Spinner) report.findViewById(R.id.usersales)).getCount());
        }
    }

    @Test
    public void perUserReportsWithUserIdsAboveTheRowCount() {
        // four users of another manager come first, so Ann and Ben get the ids 5 and 6
        for (String name : new String[] {"Cy", "Di", "Ed", "Flo"}) {
            user(name, "9", null);
        }
        user("Ann", "3", "21");
        user("Ben", "3", "22");
        quote(acme, "500", "0", 0, "UP", "I", "21");
        expense("21", "30");
        db.insertCommissiontotable("7", "21", "1", "500", "5", "25", date(0), "N", "O", "");
        double[] ann = {500, 30, 25};
        List<Class<? extends android.app.Activity>> types = java.util.Arrays.asList(UserSalesReport.class,
                UserExpenseReport.class, UserCommissionReport.class, UserProfitReport.class);
        for (int i = 0; i < types.size(); i++) {
            android.app.Activity report = open(types.get(i));
            // one bar for each id up to Ben's, Ann's fifth
            assertEquals(types.get(i).getSimpleName(), 6, bars(report).getItemCount());
            if (i < ann.length) {
                assertEquals(ann[i], bars(report).getY(4), 0.001);
            }
        }
    }

    @Test
    public void salesTaxTabsTotalAndChartTheTaxByMonth() {
        int month = Calendar.getInstance().get(Calendar.MONTH);
        for (Class<? extends android.app.Activity> type : java.util.Arrays.asList(ReportSales.class,
                UserSalesReport.class, UserExpenseReport.class, UserProfitReport.class, UserCommissionReport.class)) {
            android.app.Activity report = open(type);
            report.findViewById(R.id.inactivepro_list).performClick();
            // Acme's 10 of tax, this month
            assertEquals(type.getSimpleName(), "$10.00", text(report, R.id.ammountsale));
            if (type != ReportSales.class) {
                assertEquals(type.getSimpleName(), 10, bars(report).getY(month), 0.001);
            }
        }
    }

    @Test
    public void profitReportBackToAllDataAfterTheSalespersonPrompt() {
        org.robolectric.android.controller.ActivityController<ProfitReportNew> screen = Robolectric.buildActivity(
                ProfitReportNew.class, new Intent().putExtra("storeid", "7").putExtra("userid", "3")).setup();
        ProfitReportNew profit = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        // with "--All--" chosen, get data asks for a salesperson
        profit.findViewById(R.id.getdata).performClick();
        assertEquals("Please Select SalesPerson", ShadowToast.getTextOfLatestToast());
        // the next return to the screen shows all the data again, with a sale made meanwhile
        line(invoice(acme, "50", "0", 0, "UP"), product("P3", "9"), "P3", "50", "10", "1");
        ShadowToast.reset();
        screen.pause().resume();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("$ 350.00", text(profit, R.id.totsales));
    }
}

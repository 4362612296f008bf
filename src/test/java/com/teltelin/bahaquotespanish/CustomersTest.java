package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.type;
import static com.teltelin.TestApp.waitFor;
import static com.teltelin.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.TestApp;
import com.teltelin.adapter.CustomerNewAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.npro.CreditNoteDetail;
import com.teltelin.npro.CustomerList;
import com.teltelin.npro.VendorDetail;
import com.teltelin.stubserver.CustomerPages;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomersTest {

    /** The customer list as the dashboard opens it. */
    static Customer_List list(String fromquote) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        return Robolectric.buildActivity(Customer_List.class, new Intent(app(), Customer_List.class)
                .putExtra("storeid", prefs.getString("storeid", null)).putExtra("userid", prefs.getString("userid", null))
                .putExtra("fromquote", fromquote)).setup().get();
    }

    static ListView rows(Customer_List list) {
        waitFor("the customer list", () -> !((Dialog) list.proDialog).isShowing());
        return list.findViewById(R.id.listcustomer);
    }

    /** The phone's contacts: Dee Shop (contact 1) and Eve Mart (contact 2), a number each. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().startsWith("/contacts/")) {
                MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
                contact.addRow(new Object[]{uri.getLastPathSegment()});
                return contact;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID});
            for (Object[] row : new Object[][]{{"11", "Dee Shop", "555 0104", "1"}, {"12", "Eve Mart", "555 0105", "2"}}) {
                if (uri.equals(Phone.CONTENT_URI) && (args == null || args[0].equals(row[3]))) {
                    phones.addRow(row);
                }
            }
            return phones;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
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

    static void save(Customer_edit form) {
        form.findViewById(R.id.saveimg).performClick();
        waitFor("the saved customer", form::isFinishing);
    }

    @Test
    public void addsEditsSearchesAndDeactivatesCustomers() {
        TestApp.signUp("customers@shop.example");
        // no customer yet: the list opens the form at once
        Customer_List empty = list("0");
        Customer_edit form = waitForStart(empty, Customer_edit.class);
        form.findViewById(R.id.saveimg).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.ComponyName)).getError());
        type(form, R.id.ComponyName, "Bea Ltd");
        type(form, R.id.Emailid, "bea@");
        form.findViewById(R.id.saveimg).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.Emailid)).getError());
        type(form, R.id.Emailid, "bea@bea.example");
        type(form, R.id.PhoneNumber, "5550101");
        save(form);

        Customer_List customers = list("0");
        customers.findViewById(R.id.Addcus).performClick();
        form = waitForStart(customers, Customer_edit.class);
        type(form, R.id.ComponyName, "Cal Co");
        type(form, R.id.Emailid, "bea@bea.example");
        form.findViewById(R.id.saveimg).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.Emailid)).getError());
        type(form, R.id.Emailid, "cal@cal.example");
        save(form);
        Cursor cal = new DataBaseHandler(app()).open().getCustomerMail("cal@cal.example");
        assertEquals("C", cal.getString(cal.getColumnIndex("CustType")));

        customers = list("0");
        assertEquals(2, rows(customers).getCount());
        customers.findViewById(R.id.searchlist).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.searchtext)).setText("Cal");
        search.findViewById(R.id.search_button).performClick();
        ListView found = rows(customers);
        assertEquals(1, found.getCount());

        // open it, rename it and make it inactive
        found.performItemClick(null, 0, 0);
        form = waitForStart(customers, Customer_edit.class);
        type(form, R.id.ComponyName, "Cal Company");
        form.findViewById(R.id.actcus).performClick();
        save(form);
        cal = new DataBaseHandler(app()).open().getCustomerMail("cal@cal.example");
        assertEquals("Cal Company", cal.getString(cal.getColumnIndex("CompanyName")));
        assertEquals("0", cal.getString(cal.getColumnIndex("Active")));

        customers = list("0");
        assertEquals(1, rows(customers).getCount());
        customers.findViewById(R.id.inactivecus_list).performClick();
        ListView inactive = rows(customers);
        assertEquals(1, inactive.getCount());
        // and active again
        inactive.performItemClick(null, 0, 0);
        form = waitForStart(customers, Customer_edit.class);
        form.findViewById(R.id.actcus).performClick();
        save(form);
        assertEquals(2, rows(list("0")).getCount());
    }

    static String companyAt(RecyclerView rows, int position) {
        return ((CustomerNewAdapter.ItemViewHolder) rows.findViewHolderForAdapterPosition(position)).tvComp.getText().toString();
    }

    /** Swipes a row to the left as a finger does, and lets the swipe end. */
    static void swipeLeft(RecyclerView rows, int position) {
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        float y = row.getTop() + row.getHeight() / 2f, from = rows.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, from - i * from / 10, y, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 0, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void theDashboardsCustomerListAddsSearchesDeletesAndOpensACustomer() {
        SlidemenuActivity home = TestApp.signUp("newlist@shop.example");
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.new_Cus).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomerList.class.getName(), opened.getComponent().getClassName());
        ActivityController<CustomerList> shown = Robolectric.buildActivity(CustomerList.class, opened).setup();
        CustomerList list = shown.get();
        for (String company : new String[]{"Ada Ltd", "Bo Co"}) {
            list.findViewById(R.id.fabButton).performClick();
            Customer_edit form = waitForStart(list, Customer_edit.class);
            type(form, R.id.ComponyName, company);
            type(form, R.id.Emailid, company.substring(0, 2).toLowerCase(Locale.US) + "@shop.example");
            save(form);
        }
        shown.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // a letter header before each customer
        RecyclerView rows = list.findViewById(R.id.property_active_recycler_view);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("Ada Ltd", companyAt(rows, 1));
        assertEquals("Bo Co", companyAt(rows, 3));

        SearchView search = (SearchView) ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.searchlistproduct).getActionView();
        search.setQuery("Bo", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Bo Co", companyAt(rows, 1));
        search.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, rows.getAdapter().getItemCount());

        // Ada swiped away and confirmed: she and her letter leave the list and the phone's customers
        DataBaseHandler db = new DataBaseHandler(app()).open();
        Cursor adaRow = db.getCustomerMail("ad@shop.example");
        String ada = adaRow.getString(adaRow.getColumnIndex("CustId"));
        swipeLeft(rows, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("1", ((TextView) list.findViewById(R.id.showtotal)).getText().toString());
        assertEquals(0, db.getCustomerlistbyid(ada, "0").getCount());

        // an invoice for Bo; his row opens his own screen: his documents and his details
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        Cursor bo = db.getCustomerMail("bo@shop.example");
        String boId = bo.getString(bo.getColumnIndex("CustId"));
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null);
        db.insertIntoSalesQuotesTable("7", "", "", boId, "", "100", "0", "100", "0", "0", "", store,
                "", today, user, today, "I", "Bo Co", "", "", "UP", "N", "O", "", "$", "", "", "", "0", today, "", "false",
                "", "false", user, today, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "0", "", "", "", "", "", "0", "false");
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.editimage).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(VendorDetail.class.getName(), edit.getComponent().getClassName());
        assertEquals(boId, edit.getStringExtra("getCusId"));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        CustomerEditNew customer = waitForStart(list, CustomerEditNew.class);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager tabs = customer.findViewById(R.id.viewPager);
        View activity = ((Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getView();
        RecyclerView documents = activity.findViewById(R.id.property_active_recycler_view);
        assertEquals(1, documents.getAdapter().getItemCount());
        assertEquals("#QO7", ((TextView) documents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txquote)).getText().toString());
        View details = ((Fragment) tabs.getAdapter().instantiateItem(tabs, 1)).getView();
        assertEquals("Bo Co", ((TextView) details.findViewById(R.id.txcompany)).getText().toString());
        assertEquals("bo@shop.example", ((TextView) details.findViewById(R.id.txemail)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aSalespersonsCustomerOpensHisInvoiceUnderHisCodeAndHisCreditNote() {
        String sam = UsersTest.samsPhone("activity.example");
        DataBaseHandler db = new DataBaseHandler(app()).open();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null);
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        String bo = String.valueOf(db.insertIntoCustomerTableNew(store, user, "Bo Co", "Bo Co", "", "", "", "1", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "false", user, today, user, today, "N", "O", "", "",
                "", "", "", "0", "", "C"));
        for (String status : new String[]{"I", "C"}) {
            db.insertIntoSalesQuotesTable(status.equals("I") ? "7" : "8", "", "", bo, "", "100", "0", "100", "0", "0", "", store,
                    "", today, user, today, status, "Bo Co", "", "", "UP", "N", "O", "", "$", "", "", "", "0", today, "", "false",
                    "", "false", user, today, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "0", "", "", "", "", "", "0", "false");
        }
        // his customer's screen, as the customer list opens it: his invoice under his own code
        CustomerEditNew customer = Robolectric.buildActivity(CustomerEditNew.class, new Intent(app(), CustomerEditNew.class)
                .putExtra("custid", bo).putExtra("companyname", "Bo Co")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager tabs = customer.findViewById(R.id.viewPager);
        RecyclerView documents = ((Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getView().findViewById(R.id.property_active_recycler_view);
        documents.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Invoice " + sam + "7", InvoicesTest.text(waitForStart(customer, Invoice_Detail.class), R.id.settitle));
        // and his credit note on the credit note screen
        documents.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(CreditNoteDetail.class.getName(), shadowOf(customer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aCustomersScreenLeftRightAfterCopyingHisInvoiceClosesCleanly() {
        UsersTest.premium("copy@activity.example");
        DataBaseHandler db = new DataBaseHandler(app()).open();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null);
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        String bo = String.valueOf(db.insertIntoCustomerTableNew(store, user, "Bo Co", "Bo Co", "", "", "", "1", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "false", user, today, user, today, "N", "O", "", "",
                "", "", "", "0", "", "C"));
        db.insertIntoSalesQuotesTable("7", "", "", bo, "", "100", "0", "100", "0", "0", "", store,
                "", today, user, today, "I", "Bo Co", "", "", "UP", "N", "O", "", "$", "", "", "", "0", today, "", "false",
                "", "false", user, today, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "0", "", "", "", "", "", "0", "false");
        ActivityController<CustomerEditNew> shown = Robolectric.buildActivity(CustomerEditNew.class, new Intent(app(), CustomerEditNew.class)
                .putExtra("custid", bo).putExtra("companyname", "Bo Co")).setup();
        CustomerEditNew customer = shown.get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager tabs = customer.findViewById(R.id.viewPager);
        RecyclerView documents = ((Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getView().findViewById(R.id.property_active_recycler_view);
        documents.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(customer).peekNextStartedActivity();
        Invoice_Detail detail = waitForStart(customer, Invoice_Detail.class);
        shown.pause().stop();
        // his invoice copied on its detail: the customer's screen refreshes two seconds after it gets the answer
        shadowOf(detail).clickMenuItem(R.id.clone);
        assertTrue(detail.isFinishing());
        shadowOf(customer).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shown.restart().start().resume();
        // and is left before then: the refresh goes with it
        shown.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aCustomerMadeInactiveOnItsDetailLeavesTheDashboardsListAndComesBack() {
        SlidemenuActivity home = TestApp.signUp("inactive@shop.example");
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.new_Cus).performClick();
        ActivityController<CustomerList> shown = Robolectric.buildActivity(CustomerList.class,
                shadowOf(home).getNextStartedActivity()).setup();
        CustomerList list = shown.get();
        // no customer yet: the list says so
        TextView none = list.findViewById(R.id.tv_hide);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(app().getString(R.string.norecordfound), none.getText().toString());
        list.findViewById(R.id.fabButton).performClick();
        Customer_edit form = waitForStart(list, Customer_edit.class);
        type(form, R.id.ComponyName, "Ada Ltd");
        save(form);
        shown.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.property_active_recycler_view);
        assertEquals(View.GONE, none.getVisibility());

        // her detail shows her active; Inactive chosen and saved
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.editimage).performClick();
        VendorDetail detail = waitForStart(list, VendorDetail.class);
        RadioButton active = detail.findViewById(R.id.radiobutton1), inactive = detail.findViewById(R.id.radiobutton2);
        assertEquals(app().getString(R.string.inactive), inactive.getText().toString());
        assertTrue(active.isChecked());
        inactive.performClick();
        assertFalse(active.isChecked());
        detail.findViewById(R.id.saveimg).performClick();
        waitFor("the saved customer", detail::isFinishing);
        shown.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(0, rows.getAdapter().getItemCount());

        // the older lists' Customers: on the inactive tab, and made active again there
        CustomerNewList tabs = InvoiceListsTest.section(home, 3, CustomerNewList.class);
        ViewPager pager = tabs.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        waitFor("the inactive customer", () -> listOf(tabs, pager, 1).getCount() == 1);
        listOf(tabs, pager, 1).performItemClick(null, 0, 0);
        form = waitForStart(tabs, Customer_edit.class);
        form.findViewById(R.id.actcus).performClick();
        save(form);
        shown.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Ada Ltd", companyAt(rows, 1));
    }

    @Test
    public void importsPhoneContactsListsThemAndPicksOneForADocument() {
        TestApp.signUp("contacts@shop.example");
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // the form for the first customer offers the phone's contacts instead
        Customer_edit form = waitForStart(list("0"), Customer_edit.class);
        form.findViewById(R.id.imp_contact).performClick();
        PhoneContact contacts = waitForStart(form, PhoneContact.class);
        ListView phone = contacts.findViewById(R.id.listcontact);
        assertEquals(2, phone.getCount());
        contacts.findViewById(R.id.importcontacts).performClick();
        assertEquals(app().getString(R.string.selectcontact), ShadowToast.getTextOfLatestToast());
        phone.performItemClick(null, 0, 0);
        phone.performItemClick(null, 1, 1);
        contacts.findViewById(R.id.importcontacts).performClick();
        assertTrue(contacts.isFinishing());
        Cursor dee = new DataBaseHandler(app()).open().getCustomerPhone("555 0104");
        assertEquals("Dee Shop", dee.getString(dee.getColumnIndex("CompanyName")));

        // a number a customer already has is not imported twice
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        CustomerNewList tabs = Robolectric.buildActivity(CustomerNewList.class, new Intent(app(), CustomerNewList.class)
                .putExtra("storeid", prefs.getString("storeid", null)).putExtra("userid", prefs.getString("userid", null))
                .putExtra("fromquote", "0")).setup().get();
        tabs.findViewById(R.id.imp_contact).performClick();
        contacts = waitForStart(tabs, PhoneContact.class);
        ((ListView) contacts.findViewById(R.id.listcontact)).performItemClick(null, 0, 0);
        contacts.findViewById(R.id.importcontacts).performClick();
        assertEquals(1, new DataBaseHandler(app()).open().getCustomerPhone("555 0104").getCount());

        // both are active: the first tab lists them, the second none
        ViewPager pager = tabs.findViewById(R.id.pager);
        waitFor("the active customers", () -> listOf(tabs, pager, 0).getCount() == 2);
        pager.setCurrentItem(1);
        waitFor("the inactive customers", () -> listOf(tabs, pager, 1) != null);
        assertEquals(0, listOf(tabs, pager, 1).getCount());

        // picked for a document: the list closes and hands the customer on
        Customer_List pick = list("1");
        rows(pick).performItemClick(null, 1, 1);
        assertTrue(pick.isFinishing());
        assertEquals("Dee Shop", MyApp.getInstance().getCompanyname());
        assertEquals("add", MyApp.getInstance().getCustext());
    }

    public static ListView listOf(CustomerNewList tabs, ViewPager pager, int page) {
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.listcustomer);
    }

    /** Types a name in the add dialog of the territory screens and presses done. */
    static void addInDialog(String name) {
        // an empty list asks for the first one once its load (an AsyncTask) has ended
        waitFor("the add dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.stage_name) != null);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.stage_name)).setText(name);
        add.findViewById(R.id.donestageedit).performClick();
    }

    static ListView shown(Activity screen, int list, int rows) {
        waitFor(rows + " rows", () -> ((ListView) screen.findViewById(list)).getCount() == rows);
        return screen.findViewById(list);
    }

    @Test
    public void addsTerritoriesAndAssignsCustomersToThemAndToUsers() {
        SlidemenuActivity home = TestApp.signUp("territories@shop.example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null);
        DataBaseHandler db = new DataBaseHandler(app()).open();

        // territory groups: the empty list asks for the first one at once
        AddTeritorryGroup groups = Robolectric.buildActivity(AddTeritorryGroup.class).setup().get();
        addInDialog("");
        assertEquals(app().getString(R.string.PleaseEnterTerm), ShadowToast.getTextOfLatestToast());
        addInDialog("North");
        shown(groups, R.id.listterm, 1);
        groups.findViewById(R.id.Addterm).performClick();
        addInDialog("South");
        shown(groups, R.id.listterm, 2);
        // territories
        AddTerritory territories = Robolectric.buildActivity(AddTerritory.class).setup().get();
        addInDialog("Harbour");
        shown(territories, R.id.listterm, 1);
        territories.findViewById(R.id.Addterm).performClick();
        addInDialog("Old town");
        shown(territories, R.id.listterm, 2);

        // two customers, synced (they carry the server's ids)
        for (String company : new String[]{"Hal Inc", "Ida Co"}) {
            db.insertIntoCustomerTable(store, user, company, "", company.substring(0, 3) + "@shop.example", "", "", "1",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "false", user,
                    "01/01/2024", user, "01/01/2024", "N", "O", "", "", "", "", "", "0", "", "C");
            Cursor max = db.getCustomerMaxValue();
            db.UpdateCustSyncStatus(store, max.getString(max.getColumnIndex("CustId")), "I", "W" + company.charAt(0));
        }

        // both go to the territory North
        AssignTerriroty assign = Robolectric.buildActivity(AssignTerriroty.class).setup().get();
        ListView customers = shown(assign, R.id.listcustomer, 2);
        customers.setItemChecked(0, true);
        customers.setItemChecked(1, true);
        assign.findViewById(R.id.Addcus).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        ((Spinner) pick.findViewById(R.id.userspinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        pick.findViewById(R.id.donecurrencyedit).performClick();
        customers = shown(assign, R.id.listcustomer, 2);
        assertEquals("North", ((usercustomer_model) customers.getItemAtPosition(0)).getUsername());
        assertEquals("North", ((usercustomer_model) customers.getItemAtPosition(1)).getUsername());

        // Ida goes to the user Jo, on the server and on the phone
        db.insertIntoUserTable(store, "jo@shop.example", "pw", "User", user, "01/01/2024", user, "01/01/2024", "true",
                "false", "Jo", "", "", "", "", "", "", "", "21", "U2", "12/31/2099", "0", "false");
        UserCustomerList users = Robolectric.buildActivity(UserCustomerList.class).setup().get();
        customers = shown(users, R.id.listcustomer, 2);
        customers.setItemChecked(0, true);
        users.findViewById(R.id.Addcus).performClick();
        pick = ShadowDialog.getLatestDialog();
        ((Spinner) pick.findViewById(R.id.userspinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        pick.findViewById(R.id.donecurrencyedit).performClick();
        waitFor("the assigned customer", () -> "21".equals(db.getCustSyncId("WI").getString(db.getCustSyncId("WI").getColumnIndex("CreatedBy"))));
        assertEquals("21", CustomerPages.assignee(store, "WI"));
        assertEquals("Jo", ((usercustomer_model) shown(users, R.id.listcustomer, 2).getItemAtPosition(0)).getUsername());

        // the drawer's territory view: each group with its customers, newest group first
        ViewTerritory view = SettingsTest.open(home, 6, ViewTerritory.class);
        ExpandableListView grouped = view.findViewById(R.id.expandableListView);
        waitFor("the territories", () -> grouped.getExpandableListAdapter() != null);
        ExpandableListAdapter shownGroups = grouped.getExpandableListAdapter();
        assertEquals(2, shownGroups.getGroupCount());
        assertEquals("South", shownGroups.getGroup(0));
        assertEquals(0, shownGroups.getChildrenCount(0));
        assertEquals(2, shownGroups.getChildrenCount(1));
        assertEquals("Hal@shop.example", shownGroups.getChild(1, 0));
    }

    @Test
    public void deletingATermWhoseTextWasChangedDeletesTheTappedOne() {
        SlidemenuActivity home = TestApp.signUp("termdelete@shop.example");
        AddTerritory terms = SettingsTest.open(home, 7, AddTerritory.class);
        addInDialog("Harbour");
        shown(terms, R.id.listterm, 1);
        terms.findViewById(R.id.Addterm).performClick();
        addInDialog("Old town");
        // newest first: the tapped row is Old town, whose text is changed before the delete
        shown(terms, R.id.listterm, 2).performItemClick(null, 0, 0);
        Dialog tapped = ShadowDialog.getLatestDialog();
        ((EditText) tapped.findViewById(R.id.stage_name)).setText("Old town centre");
        tapped.findViewById(R.id.deletestageedit).performClick();
        assertEquals("Harbour", shown(terms, R.id.listterm, 1).getItemAtPosition(0));
    }

    @Test
    public void showsCustomersOnTheMapAndTheirMonthlyStatement() {
        TestApp.signUp("statement@shop.example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null);
        DataBaseHandler db = new DataBaseHandler(app()).open();
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        String[] ids = new String[2];
        String[][] customers = {{"Kai Ltd", "12.97", "77.59"}, {"Lea Co", "", ""}};
        for (int i = 0; i < 2; i++) {
            db.insertIntoCustomerTable(store, user, customers[i][0], "", "", "", "", "1", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "false", user, today, user, today, "N", "O", "",
                    "", customers[i][1], customers[i][2], "", "0", "", "C");
            Cursor max = db.getCustomerMaxValue();
            ids[i] = max.getString(max.getColumnIndex("CustId"));
        }
        // Kai has this month's invoice of 100, of which 40 is paid
        long invoice = db.insertIntoSalesQuotesTable("INV-1", "", "", ids[0], "", "100", "0", "100", "0", "0", "", store,
                "", today, user, today, "I", "Kai Ltd", "", "", "1", "N", "O", "", "$", "", "", "", "0", today, "", "false",
                "", "false", user, today, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "0", "", "", "", "", "", "0", "false");
        db.insertintoSOPaymentsTable(String.valueOf(invoice), "40", "Cash", today, "", user, store, today, user, today,
                "false", "N", "O", "", "", "");

        // only the customer with a place is on the map
        ViewCustomeronMap map = Robolectric.buildActivity(ViewCustomeronMap.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View marks = map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        assertEquals("Kai Ltd (12.97, 77.59)\n", ((TextView) marks).getText().toString());

        CustomerMonthlyStatNew statement = Robolectric.buildActivity(CustomerMonthlyStatNew.class).setup().get();
        ((Spinner) statement.findViewById(R.id.customerselectspinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        int[] credit = {R.id.januarymonthcredit, R.id.februarymonthcredit, R.id.marchmonthcredit, R.id.aprilmonthcredit,
                R.id.maymonthcredit, R.id.junemonthcredit, R.id.julymonthcredit, R.id.augustmonthcredit,
                R.id.septembermonthcredit, R.id.octobermonthcredit, R.id.novembermonthcredit, R.id.decembermonthcredit};
        int[] debit = {R.id.januarymonthdebit, R.id.februarymonthdebit, R.id.marchmonthdebit, R.id.aprilmonthdebit,
                R.id.maymonthdebit, R.id.junemonthdebit, R.id.julymonthdebit, R.id.augustmonthdebit,
                R.id.septembermonthdebit, R.id.octobermonthdebit, R.id.novemberrmonthdebit, R.id.decembermonthdebit};
        int month = Calendar.getInstance().get(Calendar.MONTH);
        String currency = prefs.getString("currency", "$");
        assertEquals(currency + " 100", ((TextView) statement.findViewById(credit[month])).getText().toString());
        assertEquals(currency + " 40", ((TextView) statement.findViewById(debit[month])).getText().toString());
        assertEquals(currency + " 0", ((TextView) statement.findViewById(credit[(month + 1) % 12])).getText().toString());

        // saved as a picture and shared (the screen offers no other export)
        statement.findViewById(R.id.saveimg).performClick();
        Intent share = shadowOf(statement).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Monthly Statement Report", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String picture = ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment();
        assertTrue(picture.endsWith("MonthlyStatement.jpg"));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), "ScreenShots/" + picture).length() > 0);
    }

    @Test
    public void theCreditReportFromTheDrawerShowsTheExpensesAndThePaidOnes() {
        SlidemenuActivity home = TestApp.signUp("credit@shop.example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null);
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        // an expense of 30 billed to an invoice (status 1), one of 12 not yet
        for (String[] expense : new String[][]{{"30", "1"}, {"12", "0"}}) {
            new DataBaseHandler(app()).open().insertIntoExpenseTable(store, expense[0], today, "", "1", "", expense[1], user,
                    today, user, today, "1", "", "1", "E", "false", "N", "O", "", "0", expense[0], "", "", "", "", "", "");
        }
        CreditDebit report = SettingsTest.open(home, 11, CreditDebit.class);
        shadowOf(Looper.getMainLooper()).idle();
        String currency = prefs.getString("currency", null);
        assertEquals(currency + "42.00", ((TextView) report.findViewById(R.id.totalexpense)).getText().toString());
        assertEquals(currency + "30.00", ((TextView) report.findViewById(R.id.totalpaid)).getText().toString());
    }

    @Test
    public void doneWithoutChoosingATerritoryKeepsTheCustomersTerritory() {
        SlidemenuActivity home = TestApp.signUp("keepterritory@shop.example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null);
        ViewTerritory view = SettingsTest.open(home, 6, ViewTerritory.class);
        view.findViewById(R.id.AddExpense).performClick();
        AddTeritorryGroup groups = waitForStart(view, AddTeritorryGroup.class);
        addInDialog("North");
        shown(groups, R.id.listterm, 1);
        groups.findViewById(R.id.Addterm).performClick();
        addInDialog("South");
        shown(groups, R.id.listterm, 2);
        new DataBaseHandler(app()).open().insertIntoCustomerTable(store, user, "Hal Inc", "", "hal@shop.example", "", "", "1",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "false", user,
                "01/01/2024", user, "01/01/2024", "N", "O", "", "", "", "", "", "0", "", "C");

        // Hal goes to North
        AssignTerriroty assign = SettingsTest.open(home, 8, AssignTerriroty.class);
        shown(assign, R.id.listcustomer, 1).setItemChecked(0, true);
        assign.findViewById(R.id.Addcus).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        ((Spinner) pick.findViewById(R.id.userspinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        pick.findViewById(R.id.donecurrencyedit).performClick();
        assertEquals("North", ((usercustomer_model) shown(assign, R.id.listcustomer, 1).getItemAtPosition(0)).getUsername());

        // Done again with the picker left on its placeholder: asked to choose, Hal stays in North
        shown(assign, R.id.listcustomer, 1).setItemChecked(0, true);
        assign.findViewById(R.id.Addcus).performClick();
        pick = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        pick.findViewById(R.id.donecurrencyedit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("North", ((usercustomer_model) shown(assign, R.id.listcustomer, 1).getItemAtPosition(0)).getUsername());
        assertEquals(app().getString(R.string.selectcust), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sortingTheTerritoryViewByDateShowsAGroupAddedMeanwhile() {
        SlidemenuActivity home = TestApp.signUp("sortterritory@shop.example");
        ViewTerritory view = SettingsTest.open(home, 6, ViewTerritory.class);
        view.findViewById(R.id.AddExpense).performClick();
        AddTeritorryGroup groups = waitForStart(view, AddTeritorryGroup.class);
        addInDialog("North");
        shown(groups, R.id.listterm, 1);
        // the view, loaded empty, is reloaded by its sort-by-date button
        view.findViewById(R.id.dateby).performClick();
        ExpandableListView grouped = view.findViewById(R.id.expandableListView);
        waitFor("the territories", () -> grouped.getExpandableListAdapter() != null);
        assertEquals("North", grouped.getExpandableListAdapter().getGroup(0));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aCustomersScreenTextsHisMobileFromItsSmsButton() {
        SlidemenuActivity home = TestApp.signUp("sms@shop.example");
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.new_Cus).performClick();
        ActivityController<CustomerList> shown = Robolectric.buildActivity(CustomerList.class,
                shadowOf(home).getNextStartedActivity()).setup();
        CustomerList list = shown.get();
        list.findViewById(R.id.fabButton).performClick();
        Customer_edit form = waitForStart(list, Customer_edit.class);
        type(form, R.id.ComponyName, "Ada Ltd");
        type(form, R.id.Mobile, "5550101");
        save(form);
        shown.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.property_active_recycler_view);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        CustomerEditNew customer = waitForStart(list, CustomerEditNew.class);
        shadowOf(Looper.getMainLooper()).idle();
        customer.findViewById(R.id.txSMS).performClick();
        Intent sms = shadowOf(customer).getNextStartedActivity();
        assertEquals("smsto:5550101", sms.getDataString());
    }
}

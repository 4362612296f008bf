package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.type;
import static com.teltelin.TestApp.waitFor;
import static com.teltelin.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomersTest {

    /** The customer list as the dashboard opens it. */
    static Customer_List list(String fromquote) {
        return Robolectric.buildActivity(Customer_List.class, new Intent(app(), Customer_List.class)
                .putExtra("storeid", "s").putExtra("userid", "u").putExtra("fromquote", fromquote)).setup().get();
    }

    static ListView rows(Customer_List list) {
        waitFor("the customer list", () -> !((Dialog) list.proDialog).isShowing());
        return list.findViewById(R.id.listcustomer);
    }

    /** The phone's contacts: a name and a number each. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor phones = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            phones.addRow(new Object[]{"Dee Shop", "555 0104"});
            phones.addRow(new Object[]{"Eve Mart", "555 0105"});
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
        assertNotNull(((android.widget.EditText) form.findViewById(R.id.ComponyName)).getError());
        type(form, R.id.ComponyName, "Bea Ltd");
        type(form, R.id.Emailid, "bea@");
        form.findViewById(R.id.saveimg).performClick();
        assertNotNull(((android.widget.EditText) form.findViewById(R.id.Emailid)).getError());
        type(form, R.id.Emailid, "bea@bea.example");
        type(form, R.id.PhoneNumber, "5550101");
        save(form);

        Customer_List customers = list("0");
        customers.findViewById(R.id.Addcus).performClick();
        form = waitForStart(customers, Customer_edit.class);
        type(form, R.id.ComponyName, "Cal Co");
        type(form, R.id.Emailid, "bea@bea.example");
        form.findViewById(R.id.saveimg).performClick();
        assertNotNull(((android.widget.EditText) form.findViewById(R.id.Emailid)).getError());
        type(form, R.id.Emailid, "cal@cal.example");
        save(form);
        Cursor cal = new DataBaseHandler(app()).open().getCustomerMail("cal@cal.example");
        assertEquals("C", cal.getString(cal.getColumnIndex("CustType")));

        customers = list("0");
        assertEquals(2, rows(customers).getCount());
        customers.findViewById(R.id.searchlist).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) search.findViewById(R.id.searchtext)).setText("Cal");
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
        CustomerNewList tabs = Robolectric.buildActivity(CustomerNewList.class, new Intent(app(), CustomerNewList.class)
                .putExtra("storeid", "s").putExtra("userid", "u").putExtra("fromquote", "0")).setup().get();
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

    static ListView listOf(CustomerNewList tabs, ViewPager pager, int page) {
        android.support.v4.app.Fragment f = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, page);
        return f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.listcustomer);
    }
}

package com.teltelin.npro;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.type;
import static com.teltelin.TestApp.waitFor;
import static com.teltelin.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltelin.TestApp;
import com.teltelin.adapter.VendorListAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.CustomerNewList;
import com.teltelin.bahaquotespanish.Customer_edit;
import com.teltelin.bahaquotespanish.CustomersTest;
import com.teltelin.bahaquotespanish.InvoiceListsTest;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.VenderEdit;
import com.teltelin.bahaquotespanish.Vendor_List;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.SlidemenuActivity;
import com.teltelin.bahaquotespanish.TermListNew;
import com.teltelin.location.SearchingMap;
import com.teltelin.stubserver.CustomerPages;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VendorsTest {
    static int signUps;
    DataBaseHandler db;
    String store;
    SlidemenuActivity home;

    @Before
    public void setUp() {
        home = TestApp.signUp("vendors" + (++signUps) + "@shop.example");
        store = PreferenceManager.getDefaultSharedPreferences(app()).getString("storeid", null);
        db = new DataBaseHandler(app()).open();
    }

    String vendor(String company) {
        db.insertIntoCustomerTableNew(store, "3", company, "", "", "", "", "1", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "false", "3", "01/01/2024", "3", "01/01/2024", "N", "O", "",
                "", "", "", "", "0", "", "V");
        Cursor max = db.getCustomerMaxValue();
        return max.getString(max.getColumnIndex("CustId"));
    }

    Cursor row(String id) {
        return db.getCustomerlistbyid(id, "0");
    }

    static ListView rows(final Vendor_List list) {
        waitFor("the vendor list", () -> ((ListView) list.findViewById(R.id.listvendor)).getCount() > 0);
        return list.findViewById(R.id.listvendor);
    }

    /** Taps a row as the list does, with the row's view. */
    static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editsAVendorWithItsTermAndLocation() {
        String user = PreferenceManager.getDefaultSharedPreferences(app()).getString("userid", null);
        db.insertIntoTermsTable(store, user, "15");
        db.insertIntoTermsTable(store, user, "30");
        String id = vendor("Acme");
        VendorDetail detail = Robolectric.buildActivity(VendorDetail.class,
                new Intent().putExtra("getCusId", id)).setup().get();
        assertEquals("Acme", ((EditText) detail.findViewById(R.id.ComponyName)).getText().toString());

        // the term list marks nothing yet; picking "30" comes back as "30 days"
        detail.findViewById(R.id.select_term).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        TermListNew terms = Robolectric.buildActivity(TermListNew.class, pick).setup().get();
        ListView list = terms.findViewById(R.id.termlist);
        assertEquals(3, list.getCount());
        list.performItemClick(null, 2, 2);
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, shadowOf(terms).getResultIntent());
        assertEquals("30 days", ((TextView) detail.findViewById(R.id.select_term)).getText().toString());

        // the location of the device, as an address, fills the billing address
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) detail.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        here.setTime(System.currentTimeMillis());
        detail.findViewById(R.id.chooselocation).performClick();
        SearchingMap map = Robolectric.buildActivity(SearchingMap.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 MG Road");
        address.setLocality("Bengaluru");
        address.setAdminArea("Karnataka");
        address.setPostalCode("560001");
        address.setCountryName("India");
        shadowOf((Geocoder) ReflectionHelpers.getField(map, "geocoder")).setFromLocation(Arrays.asList(address));
        shadowOf(locations).simulateLocation(here);
        idle();
        assertEquals("1 MG Road", ((TextView) map.findViewById(R.id.txaddress)).getText().toString());
        map.findViewById(R.id.selectlocation).performClick();
        ReflectionHelpers.callInstanceMethod(detail, "onRestart");
        assertEquals("Bengaluru", ((EditText) detail.findViewById(R.id.bill_City)).getText().toString());

        // an empty company name is refused; a new one is saved with the term and the place
        ((EditText) detail.findViewById(R.id.ComponyName)).setText("");
        detail.findViewById(R.id.saveimg).performClick();
        idle();
        assertEquals("Acme", row(id).getString(row(id).getColumnIndex("CompanyName")));
        ((EditText) detail.findViewById(R.id.ComponyName)).setText("Acme Supplies");
        detail.findViewById(R.id.saveimg).performClick();
        waitFor("the saved vendor", detail::isFinishing);
        Cursor saved = row(id);
        assertEquals("Acme Supplies", saved.getString(saved.getColumnIndex("CompanyName")));
        assertEquals("30", saved.getString(saved.getColumnIndex("TermDays")));
        assertEquals("1 MG Road", saved.getString(saved.getColumnIndex("BillingAddress")));
        assertEquals("12.97", saved.getString(saved.getColumnIndex("CustLatitude")));
        assertEquals("U", saved.getString(saved.getColumnIndex("SyncStatus")));
    }

    @Test
    public void aCreditTypedOnTheVendorsDetailIsAddedToItsCredit() {
        String id = vendor("Acme");
        VendorDetail detail = Robolectric.buildActivity(VendorDetail.class, new Intent().putExtra("getCusId", id)).setup().get();
        type(detail, R.id.credit, "50");
        detail.findViewById(R.id.saveimg).performClick();
        waitFor("the saved vendor", detail::isFinishing);
        assertEquals("50.0", row(id).getString(row(id).getColumnIndex("CreditAmount")));

        // saved again with nothing typed: the credit stays
        detail = Robolectric.buildActivity(VendorDetail.class, new Intent().putExtra("getCusId", id)).setup().get();
        detail.findViewById(R.id.saveimg).performClick();
        waitFor("the saved vendor", detail::isFinishing);
        assertEquals("50.0", row(id).getString(row(id).getColumnIndex("CreditAmount")));
    }

    @Test
    public void addsEditsAndDeletesVendorsOnTheServerAndPicksOne() {
        Vendor_List list = Robolectric.buildActivity(Vendor_List.class, new Intent().putExtra("fromquote", "0")).setup().get();
        list.findViewById(R.id.AddProduct).performClick();
        VenderEdit form = waitForStart(list, VenderEdit.class);
        form.findViewById(R.id.saveimg).performClick();
        assertTrue(!form.isFinishing());
        type(form, R.id.companyname, "Fox Parts");
        type(form, R.id.companyemail, "fox@fox.test");
        type(form, R.id.vendorcode, "V1");
        form.findViewById(R.id.saveimg).performClick();
        waitFor("the vendor from the server", () -> db.getVendorList().getCount() == 1);
        String id = db.getVendorList().getString(db.getVendorList().getColumnIndex("VendorID"));
        assertEquals("Fox Parts", CustomerPages.vendors(store).get(id).get("VCompanyName"));

        // edited: the server and the phone keep the new name
        list = waitForStart(form, Vendor_List.class);
        click(rows(list), 0);
        form = waitForStart(list, VenderEdit.class);
        type(form, R.id.companyname, "Fox Parts Ltd");
        form.findViewById(R.id.saveimg).performClick();
        waitFor("the edited vendor", () -> "Fox Parts Ltd".equals(
                db.getVendorList().getString(db.getVendorList().getColumnIndex("VCompanyName"))));
        assertEquals("Fox Parts Ltd", CustomerPages.vendors(store).get(id).get("VCompanyName"));

        // picked for a purchase order
        Vendor_List pick = Robolectric.buildActivity(Vendor_List.class, new Intent().putExtra("fromquote", "1")).setup().get();
        click(rows(pick), 0);
        assertEquals(id, MyApp.getInstance().getVendorid());

        // deleted on the server, then on the phone
        list = waitForStart(form, Vendor_List.class);
        click(rows(list), 0);
        VenderEdit delete = waitForStart(list, VenderEdit.class);
        delete.findViewById(R.id.moreoptionvendor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteonly).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the deleted vendor", delete::isFinishing);
        assertEquals(0, db.getVendorList().getCount());
        assertTrue(CustomerPages.vendors(store).isEmpty());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void theDashboardsVendorListOpensAVendorAndDeletesOneSwipedAway() {
        String acme = vendor("Acme"), bolt = vendor("Bolt");
        idle();
        home.findViewById(R.id.new_Exp).performClick();
        VendorList list = waitForStart(home, VendorList.class);
        RecyclerView vendors = list.findViewById(R.id.property_active_recycler_view);
        idle();
        // a letter header before each vendor
        assertEquals(4, vendors.getAdapter().getItemCount());
        ((VendorListAdapter.ItemViewHolder) vendors.findViewHolderForAdapterPosition(3)).viewForeground.performClick();
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals(VendorDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(bolt, detail.getStringExtra("getCusId"));

        // swiped away and confirmed: the vendor and its letter leave the list and the phone's vendors
        list.onSwiped(vendors.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, vendors.getAdapter().getItemCount());
        assertEquals("1", ((TextView) list.findViewById(R.id.showtotal)).getText().toString());
        assertEquals(0, row(acme).getCount());
        assertEquals(1, row(bolt).getCount());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void theDashboardsVendorListShowsEachVendorOnceAfterLoadingTheNextPage() {
        for (int i = 10; i <= 60; i++) {
            vendor("Vendor " + i);
        }
        idle();
        home.findViewById(R.id.new_Exp).performClick();
        VendorList list = waitForStart(home, VendorList.class);
        RecyclerView vendors = list.findViewById(R.id.property_active_recycler_view);
        idle();
        // the first page: a letter header and 50 vendors
        assertEquals(51, vendors.getAdapter().getItemCount());

        // scrolled to its end: the 51st vendor comes, and the others stay once each
        vendors.scrollToPosition(50);
        idle();
        assertEquals(52, vendors.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aVendorSwipedAwayStaysAwayWhenTheListIsSorted() {
        vendor("Acme");
        vendor("Bolt");
        idle();
        home.findViewById(R.id.new_Exp).performClick();
        VendorList list = waitForStart(home, VendorList.class);
        RecyclerView vendors = list.findViewById(R.id.property_active_recycler_view);
        idle();
        list.onSwiped(vendors.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        list.findViewById(R.id.sortlist).performClick();
        idle();
        // only Bolt and its letter
        assertEquals(2, vendors.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aVendorMadeInactiveOnItsDetailLeavesTheDashboardsListAndComesBack() {
        idle();
        home.findViewById(R.id.new_Exp).performClick();
        ActivityController<VendorList> shown = Robolectric.buildActivity(VendorList.class,
                shadowOf(home).getNextStartedActivity()).setup();
        VendorList list = shown.get();
        list.findViewById(R.id.fabButton).performClick();
        VendorCreate form = waitForStart(list, VendorCreate.class);
        type(form, R.id.ComponyName, "Gus Tools");
        form.findViewById(R.id.saveimg).performClick();
        waitFor("the saved vendor", form::isFinishing);
        shown.pause().resume();
        idle();
        RecyclerView vendors = list.findViewById(R.id.property_active_recycler_view);

        // its detail, from its row: Inactive chosen and saved
        ((VendorListAdapter.ItemViewHolder) vendors.findViewHolderForAdapterPosition(1)).viewForeground.performClick();
        VendorDetail detail = Robolectric.buildActivity(VendorDetail.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.radiobutton2).performClick();
        detail.findViewById(R.id.saveimg).performClick();
        waitFor("the saved vendor", detail::isFinishing);
        shown.pause().resume();
        idle();
        assertEquals(0, vendors.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_hide).getVisibility());

        // the older lists' Customers: on the inactive tab, and made active again there
        CustomerNewList tabs = InvoiceListsTest.section(home, 3, CustomerNewList.class);
        ViewPager pager = tabs.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        waitFor("the inactive vendor", () -> CustomersTest.listOf(tabs, pager, 1).getCount() == 1);
        CustomersTest.listOf(tabs, pager, 1).performItemClick(null, 0, 0);
        Customer_edit edit = waitForStart(tabs, Customer_edit.class);
        edit.findViewById(R.id.actcus).performClick();
        edit.findViewById(R.id.saveimg).performClick();
        waitFor("the active vendor", edit::isFinishing);
        shown.pause().resume();
        idle();
        assertEquals(2, vendors.getAdapter().getItemCount());
    }

    @Test
    public void addsAVendorInTheNewFormAndPicksItForAPurchaseOrder() {
        ActivityController<GetVendorActivity> shown = Robolectric.buildActivity(GetVendorActivity.class,
                new Intent().putExtra("fromquote", "1").putExtra("redirect", "no")).setup();
        GetVendorActivity picker = shown.get();
        picker.findViewById(R.id.fabButton).performClick();
        VendorCreate form = waitForStart(picker, VendorCreate.class);
        type(form, R.id.ComponyName, "Gus Tools");
        type(form, R.id.Emailid, "gus@");
        form.findViewById(R.id.saveimg).performClick();
        assertTrue(((EditText) form.findViewById(R.id.Emailid)).getError() != null);
        type(form, R.id.Emailid, "gus@gus.example");
        form.findViewById(R.id.saveimg).performClick();
        waitFor("the saved vendor", form::isFinishing);
        Cursor gus = db.getCustomerMail("gus@gus.example");
        assertEquals("V", gus.getString(gus.getColumnIndex("CustType")));

        // back on the picker: a letter header, then the vendor
        shown.pause().resume();
        RecyclerView vendors = picker.findViewById(R.id.property_active_recycler_view);
        vendors.measure(0, 0);
        vendors.layout(0, 0, 480, 800);
        assertEquals(2, vendors.getAdapter().getItemCount());
        vendors.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertEquals("Gus Tools", MyApp.getInstance().getCompanyname());
        assertEquals(gus.getString(gus.getColumnIndex("CustId")), MyApp.getInstance().getCustomerID());
    }

    @Test
    public void aVendorKeptWithoutACreditAmountOpensWithItsPhoneAndAddress() {
        // as a vendor downloaded without a credit amount is kept
        String id = String.valueOf(db.insertIntoCustomerTableNew(store, "3", "Acme", "", "", "555 0101", "", "1", "1 Main St",
                "Springfield", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "false", "3",
                "01/01/2024", "3", "01/01/2024", "N", "O", "", null, "", "", "", "0", "", "V"));
        VendorDetail detail = Robolectric.buildActivity(VendorDetail.class, new Intent().putExtra("getCusId", id)).setup().get();
        assertEquals("555 0101", ((EditText) detail.findViewById(R.id.PhoneNumber)).getText().toString());
        assertEquals("Springfield", ((EditText) detail.findViewById(R.id.bill_City)).getText().toString());
    }

    @Test
    public void aContactPickedFromThePhoneFillsTheVendorsNameAndMobile() {
        Robolectric.setupContentProvider(CustomersTest.Contacts.class, ContactsContract.AUTHORITY);
        VendorDetail detail = Robolectric.buildActivity(VendorDetail.class,
                new Intent().putExtra("getCusId", vendor("Acme"))).setup().get();
        detail.findViewById(R.id.linearphoneaddress).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 1)));
        assertEquals("Dee Shop", ((EditText) detail.findViewById(R.id.ComponyName)).getText().toString());
        assertEquals("555 0104", ((EditText) detail.findViewById(R.id.Mobile)).getText().toString());
    }

    @Test
    public void theMapFindsTheAddressAfterTheUserStepsAwayAndComesBack() {
        VendorDetail detail = Robolectric.buildActivity(VendorDetail.class,
                new Intent().putExtra("getCusId", vendor("Acme"))).setup().get();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) detail.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        detail.findViewById(R.id.chooselocation).performClick();
        ActivityController<SearchingMap> screen = Robolectric.buildActivity(SearchingMap.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        SearchingMap map = screen.get();
        idle();
        // the user leaves the map screen briefly (say, to switch the GPS on) and comes back
        screen.pause().stop().restart().start().resume();
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 MG Road");
        shadowOf((Geocoder) ReflectionHelpers.getField(map, "geocoder")).setFromLocation(Arrays.asList(address));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        idle();
        assertEquals("1 MG Road", ((TextView) map.findViewById(R.id.txaddress)).getText().toString());
    }
}

package com.teltelin.npro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.TermListNew;
import com.teltelin.location.SearchingMap;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VendorsTest {
    DataBaseHandler db;

    @Before
    public void setUp() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("storeid", "7").putString("userid", "3").putString("logintype", "SuperAdmin").commit();
        db = new DataBaseHandler(RuntimeEnvironment.getApplication()).open();
    }

    String vendor(String company) {
        db.insertIntoCustomerTableNew("7", "3", company, "", "", "", "", "1", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "false", "3", "01/01/2024", "3", "01/01/2024", "N", "O", "",
                "", "", "", "", "0", "", "V");
        Cursor max = db.getCustomerMaxValue();
        return max.getString(max.getColumnIndex("CustId"));
    }

    Cursor row(String id) {
        return db.getCustomerlistbyid(id, "0");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (AsyncTasks run on background threads). */
    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void editsAVendorWithItsTermAndLocation() throws Exception {
        db.insertIntoTermsTable("7", "3", "15");
        db.insertIntoTermsTable("7", "3", "30");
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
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
        waitFor(detail::isFinishing);
        Cursor saved = row(id);
        assertEquals("Acme Supplies", saved.getString(saved.getColumnIndex("CompanyName")));
        assertEquals("30", saved.getString(saved.getColumnIndex("TermDays")));
        assertEquals("1 MG Road", saved.getString(saved.getColumnIndex("BillingAddress")));
        assertEquals("12.97", saved.getString(saved.getColumnIndex("CustLatitude")));
        assertEquals("U", saved.getString(saved.getColumnIndex("SyncStatus")));
    }
}

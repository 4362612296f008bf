package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.type;
import static com.teltelin.TestApp.waitFor;
import static com.teltelin.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.stubserver.AccountPages;
import com.teltelin.stubserver.PlanPages;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    @Before
    public void setUp() {
        TestApp.server();
        PlanPages.setPaid(false);
    }

    @After
    public void tearDown() {
        PlanPages.setPaid(false);
    }

    private static long requests(String pathTail) {
        synchronized (TestApp.server()) {
            return TestApp.server().requests.stream().filter(request -> request.path.endsWith(pathTail)).count();
        }
    }

    /** Fills the card form of StorerPayment, UPayment or UPayment_Renew. */
    static void fillCard(android.app.Activity payment) {
        type(payment, R.id.card_no, "4111111111111111");
        type(payment, R.id.edt_cv, "123");
        ((Spinner) payment.findViewById(R.id.cardtype)).setSelection(1, false);
        ((Spinner) payment.findViewById(R.id.exp_month)).setSelection(12, false);
        ((Spinner) payment.findViewById(R.id.exp_year)).setSelection(8, false);
    }

    @Test
    public void chooseAPlanAndPay() {
        SlidemenuActivity home = TestApp.signUp("plan@shop.example");
        AccountPages.User owner = AccountPages.user("plan@shop.example");
        App_Plan plans = Robolectric.buildActivity(App_Plan.class, new Intent(home, App_Plan.class)).setup().get();
        final ListView list = plans.findViewById(R.id.planlist);
        waitFor("the plans", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        StorerPayment payment = waitForStart(plans, StorerPayment.class);
        assertEquals(app().getString(R.string.dollar) + " 50 " + app().getString(R.string.year),
                ((TextView) payment.findViewById(R.id.showprice)).getText().toString());

        // the name on the card left out: nothing is sent
        fillCard(payment);
        type(payment, R.id.ed_address, "1 Main St");
        type(payment, R.id.ed_city, "Springfield");
        type(payment, R.id.ed_state, "IL");
        type(payment, R.id.ed_zipcode, "62701");
        shadowOf(Looper.getMainLooper()).idle();
        long sent = requests("StoreUpdateAuthorize");
        payment.findViewById(R.id.btn_paymt).performClick();
        assertNotNull(((EditText) payment.findViewById(R.id.ed_nameoncard)).getError());
        assertEquals(sent, requests("StoreUpdateAuthorize"));

        // billing answers unpaid: the plan stays as it was, and the screen says so
        type(payment, R.id.ed_nameoncard, "Ann");
        payment.findViewById(R.id.btn_paymt).performClick();
        waitFor("the declined payment", () -> "Payment declined: the card was not charged.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("FREE", AccountPages.store(owner.storeId).planName);
        assertNotEquals("PREMIUM", PreferenceManager.getDefaultSharedPreferences(app()).getString("GotoPaid", null));

        // paid: the store has the yearly plan and the app records it
        PlanPages.setPaid(true);
        payment.findViewById(R.id.btn_paymt).performClick();
        waitFor("the payment's answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Your plan is PREMIUM"));
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        String expiry = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(nextYear.getTime());
        assertEquals("PREMIUM", AccountPages.store(owner.storeId).planName);
        assertEquals(expiry, owner.expDate);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForStart(payment, SlidemenuActivity.class);
        assertEquals("PREMIUM", PreferenceManager.getDefaultSharedPreferences(app()).getString("GotoPaid", null));
    }

    private static String date(int field, int amount) {
        Calendar date = Calendar.getInstance();
        date.add(field, amount);
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date.getTime());
    }

    @Test
    public void anExpiredStoreIsOfferedThePlans() {
        SlidemenuActivity home = TestApp.signUp("expired@shop.example");
        // the home asks the server for the plan: a new store's licence ran out the day before
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app());
        waitFor("the plan's state", () -> sp.getString("expiredDate", null) != null);
        assertEquals(date(Calendar.DATE, -1), sp.getString("expiredDate", null));

        // the settings wait behind the gate: the upgrade prompt, whose Close keeps the home
        home.findViewById(R.id.settingsdash).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.planexpired), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());

        // Upgrade opens the plans
        home.findViewById(R.id.settingsdash).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App_Plan plans = waitForStart(home, App_Plan.class);
        final ListView list = plans.findViewById(R.id.planlist);
        waitFor("the plans", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    @Test
    public void buyUsersWhenTheLimitIsFilled() {
        UserListNew screen = UsersTest.userList(UsersTest.premium("full@shop.example"));
        String store = AccountPages.user("full@shop.example").storeId;
        // the PREMIUM plan's five users: the owner and four more
        for (String name : new String[] {"Ada", "Bob", "Cy", "Dee"}) {
            screen = UsersTest.addUser(screen, name, name.toLowerCase() + "@full.example");
        }
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.Addinvoice).performClick();
        waitFor("the offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Buy User"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UPayment payment = waitForStart(screen, UPayment.class);
        waitFor("the rate", () -> "$ 10 /Year".equals(((TextView) payment.findViewById(R.id.showprice)).getText().toString()));

        // the quantity left out: nothing is bought
        fillCard(payment);
        type(payment, R.id.ed_nameoncard, "Ann");
        type(payment, R.id.ed_address, "1 Main St");
        type(payment, R.id.ed_city, "Springfield");
        type(payment, R.id.ed_state, "IL");
        type(payment, R.id.ed_zipcode, "62701");
        shadowOf(Looper.getMainLooper()).idle();
        payment.findViewById(R.id.btn_paymt).performClick();
        assertNotNull(((EditText) payment.findViewById(R.id.edt_qty)).getError());

        // two users and the owner's own: unpaid, none is bought
        type(payment, R.id.edt_qty, "2");
        assertEquals("3", ((TextView) payment.findViewById(R.id.totalqty)).getText().toString());
        assertEquals("$ 30", ((TextView) payment.findViewById(R.id.totqtyprice)).getText().toString());
        payment.findViewById(R.id.btn_paymt).performClick();
        waitFor("the declined payment", () -> "Payment declined: the card was not charged.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, PlanPages.userLicences(store));

        // paid: the licences are the store's, and the new user's editor opens
        PlanPages.setPaid(true);
        payment.findViewById(R.id.btn_paymt).performClick();
        waitForStart(payment, User_edit.class);
        assertEquals("Payment Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(3, PlanPages.userLicences(store));
    }

    @Test
    public void renewAUsersLicence() {
        SlidemenuActivity home = UsersTest.premium("renew@shop.example");
        UsersTest.addUser(UsersTest.userList(home), "Sam", "sam@renew.example");
        AccountPages.User sam = AccountPages.user("sam@renew.example");
        // the home drawer's users and licences
        User_List users = SettingsTest.open(home, 20, User_List.class);
        final ListView list = users.findViewById(R.id.listuser);
        waitFor("the users", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        UsersTest.option(list, 0, R.id.renewuser);
        UPayment_Renew renew = waitForStart(users, UPayment_Renew.class);
        waitFor("the rate", () -> "$10".equals(((TextView) renew.findViewById(R.id.showprice)).getText().toString()));
        ((Spinner) renew.findViewById(R.id.spnqty)).setSelection(2, false);
        fillCard(renew);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$30", ((TextView) renew.findViewById(R.id.totqtyprice)).getText().toString());
        DataBaseHandler db = new DataBaseHandler(app()).open();
        String before = sam.expDate;

        // the name left out: nothing is sent
        type(renew, R.id.edt_Name, "");
        renew.findViewById(R.id.btn_paymt).performClick();
        assertNotNull(((EditText) renew.findViewById(R.id.edt_Name)).getError());

        // unpaid: the licence stays as it was, here and on the server
        type(renew, R.id.edt_Name, "Ann's Shop");
        renew.findViewById(R.id.btn_paymt).performClick();
        waitFor("the declined payment", () -> "Payment Failed !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, sam.expDate);
        Cursor row = db.getUserSyncId(sam.userId);
        assertEquals("", row.getString(row.getColumnIndex("ExpiryDate")));

        // paid: three months more, kept on the server and on the device, and back to the users
        PlanPages.setPaid(true);
        renew.findViewById(R.id.btn_paymt).performClick();
        waitForStart(renew, User_List.class);
        Calendar renewed = Calendar.getInstance();
        renewed.add(Calendar.YEAR, 1);
        renewed.add(Calendar.MONTH, 3);
        String expiry = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(renewed.getTime());
        assertEquals(expiry, sam.expDate);
        row = db.getUserSyncId(sam.userId);
        assertEquals(expiry, row.getString(row.getColumnIndex("ExpiryDate")));
    }
}

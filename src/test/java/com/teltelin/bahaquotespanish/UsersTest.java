package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.type;
import static com.teltelin.TestApp.waitFor;
import static com.teltelin.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;

import com.teltelin.TestApp;
import com.teltelin.location.UserLocationView;
import com.teltelin.npro.SyncTest;
import com.teltelin.stubserver.AccountPages;
import com.teltelin.stubserver.PlanPages;
import com.teltelin.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    @Before
    public void setUp() {
        TestApp.server();
        PlanPages.setPaid(false);
    }

    @After
    public void tearDown() {
        PlanPages.setPaid(false);
    }

    /** Signs up and buys the PREMIUM plan on the plan screen: the users screen is PREMIUM only. */
    static SlidemenuActivity premium(String email) {
        SlidemenuActivity home = TestApp.signUp(email);
        App_Plan plans = Robolectric.buildActivity(App_Plan.class, new Intent(home, App_Plan.class)).setup().get();
        final ListView list = plans.findViewById(R.id.planlist);
        waitFor("the plans", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        StorerPayment payment = waitForStart(plans, StorerPayment.class);
        PlansTest.fillCard(payment);
        type(payment, R.id.ed_nameoncard, "Ann");
        type(payment, R.id.ed_address, "1 Main St");
        type(payment, R.id.ed_city, "Springfield");
        type(payment, R.id.ed_state, "IL");
        type(payment, R.id.ed_zipcode, "62701");
        shadowOf(Looper.getMainLooper()).idle();
        PlanPages.setPaid(true);
        payment.findViewById(R.id.btn_paymt).performClick();
        waitFor("the plan", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Your plan is PREMIUM"));
        PlanPages.setPaid(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return waitForStart(payment, SlidemenuActivity.class);
    }

    /** UserListNew as the dashboard's users button opens it for a PREMIUM store. */
    static UserListNew userList(Activity from) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app());
        Intent intent = new Intent(from, UserListNew.class).putExtra("storeid", sp.getString("storeid", null))
                .putExtra("userid", sp.getString("userid", null)).putExtra("fromquote", "0");
        return Robolectric.buildActivity(UserListNew.class, intent).setup().get();
    }

    /** The list of a tab of UserListNew, once loaded. */
    static ListView tab(UserListNew screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                final ListView list = fragment.getView().findViewById(R.id.listuser);
                waitFor("the users", () -> list.getAdapter() != null);
                return list;
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static String rows(ListView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            text.append(((TextView) row.findViewById(R.id.tvUsername)).getText()).append(" ")
                    .append(((TextView) row.findViewById(R.id.tvUsermail)).getText()).append(" ")
                    .append(((TextView) row.findViewById(R.id.commission)).getText()).append("\n");
        }
        return text.toString();
    }

    /** Adds a user on the editor that the active tab's add button opens; returns the list it goes back to. */
    static UserListNew addUser(UserListNew screen, String name, String email) {
        screen.findViewById(R.id.Addinvoice).performClick();
        User_edit edit = waitForStart(screen, User_edit.class);
        type(edit, R.id.Name, name);
        type(edit, R.id.Emailid, email);
        type(edit, R.id.InvoiceNumber, "S-" + name);
        type(edit, R.id.Password, "pw-" + name);
        ((Spinner) edit.findViewById(R.id.Usertype)).setSelection(2, false);
        edit.findViewById(R.id.moreoption).performClick();
        return waitForStart(edit, UserListNew.class);
    }

    @Test
    public void addAUserAndEditIt() {
        UserListNew screen = userList(premium("owner@users.example"));
        AccountPages.User owner = AccountPages.user("owner@users.example");

        // the password left out: the editor says so and sends nothing
        screen.findViewById(R.id.Addinvoice).performClick();
        User_edit edit = waitForStart(screen, User_edit.class);
        type(edit, R.id.Name, "Sam");
        type(edit, R.id.Emailid, "sam@users.example");
        edit.findViewById(R.id.moreoption).performClick();
        assertEquals(app().getString(R.string.validfield), ShadowToast.getTextOfLatestToast());
        assertNull(AccountPages.user("sam@users.example"));

        screen = addUser(screen, "Sam", "sam@users.example");
        screen = addUser(screen, "Lee", "lee@users.example");
        AccountPages.User sam = AccountPages.user("sam@users.example");
        assertEquals(owner.storeId, sam.storeId);
        assertEquals("pw-Sam", sam.password);
        assertEquals("SalesPerson", sam.userType);
        ListView active = tab(screen, UserActiveList.class);
        assertEquals("Lee lee@users.example \nSam sam@users.example \n", rows(active));

        // edit: the commission rate and the name
        active.performItemClick(active.getAdapter().getView(1, null, active), 1, 1);
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.editonly).performClick();
        edit = waitForStart(screen, User_edit.class);
        assertEquals("sam@users.example", ((TextView) edit.findViewById(R.id.Emailid)).getText().toString());
        type(edit, R.id.Name, "Samuel");
        type(edit, R.id.edt_com, "5");
        edit.findViewById(R.id.moreoption).performClick();
        screen = waitForStart(edit, UserListNew.class);
        assertEquals("Samuel", sam.userName);
        assertTrue(rows(tab(screen, UserActiveList.class)).contains("Samuel sam@users.example Commission: 5"));
    }

    /** Clicks a row of a list and the button of the row's options. */
    static void option(ListView list, int row, int button) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void deactivateActivateAndDelete() {
        UserListNew screen = userList(premium("boss@users.example"));
        screen = addUser(screen, "Sam", "sam@team.example");
        screen = addUser(screen, "Lee", "lee@team.example");

        // deactivate Sam: the server is told, and Sam moves to the inactive tab
        option(tab(screen, UserActiveList.class), 1, R.id.userdisable);
        screen = waitForStart(screen, UserListNew.class);
        assertEquals("Lee lee@team.example \n", rows(tab(screen, UserActiveList.class)));
        assertEquals("Sam sam@team.example \n", rows(tab(screen, UserInActiveList.class)));

        // activate him again on the editor the inactive tab opens
        option(tab(screen, UserInActiveList.class), 0, R.id.editonly);
        User_edit edit = waitForStart(screen, User_edit.class);
        edit.findViewById(R.id.actcus).performClick();
        edit.findViewById(R.id.moreoption).performClick();
        screen = waitForStart(edit, UserListNew.class);
        assertEquals("Lee lee@team.example \nSam sam@team.example \n", rows(tab(screen, UserActiveList.class)));

        // delete Lee: cancelled first, then confirmed
        ListView active = tab(screen, UserActiveList.class);
        option(active, 0, R.id.deluser);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, active.getAdapter().getCount());
        option(active, 0, R.id.deluser);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the delete", () -> app().getString(R.string.UserAddedUpdatedSuccessfully).equals(ShadowToast.getTextOfLatestToast())
                && active.getAdapter().getCount() == 1);
        assertEquals("Sam sam@team.example \n", rows(active));
        StubServer.Request sent = TestApp.server().requests.get(TestApp.server().requests.size() - 1);
        assertEquals("DeleteUser", sent.get("Action"));
        assertEquals(AccountPages.user("lee@team.example").userId, sent.get("UserID"));
    }

    /** Fills the form of one user on Expandable_Layout (the first has no number in its ids). */
    static void fillUser(Activity form, String n, String name, int type) {
        int[] ids = {R.id.Name, R.id.Emailid, R.id.Password, R.id.InvoiceNumber, R.id.Usertype};
        String[] names = {"Name", "Emailid", "Password", "InvoiceNumber", "Usertype"};
        for (int i = 0; i < ids.length; i++) {
            ids[i] = n.isEmpty() ? ids[i] : form.getResources().getIdentifier(names[i] + n, "id", form.getPackageName());
        }
        type(form, ids[0], name);
        type(form, ids[1], name.toLowerCase() + "@crew.example");
        type(form, ids[2], "pw-" + name);
        type(form, ids[3], "C-" + name);
        ((Spinner) form.findViewById(ids[4])).setSelection(type, false);
    }

    @Test
    public void addSeveralUsersThenKeepOnlyTheOwner() {
        SlidemenuActivity home = premium("crew@users.example");
        String store = PreferenceManager.getDefaultSharedPreferences(app()).getString("storeid", null);
        // the home drawer's users and licences
        User_List users = SettingsTest.open(home, 20, User_List.class);
        users.findViewById(R.id.Addcus).performClick();
        Expandable_Layout form = waitForStart(users, Expandable_Layout.class);
        Dialog count = ShadowDialog.getLatestDialog();
        ((TextView) count.findViewById(R.id.enter_user)).setText("2");
        count.findViewById(R.id.donetaxedit).performClick();
        waitFor("the price", () -> ((TextView) form.findViewById(R.id.totqtyprice)).getText().length() > 0);
        fillUser(form, "", "Ada", 1);
        fillUser(form, "2", "Bob", 2);
        type(form, R.id.card_no, "4111111111111111");
        type(form, R.id.edt_cv, "123");
        ((Spinner) form.findViewById(R.id.cardtype)).setSelection(1, false);
        ((Spinner) form.findViewById(R.id.exp_month)).setSelection(12, false);
        ((Spinner) form.findViewById(R.id.exp_year)).setSelection(8, false);
        shadowOf(Looper.getMainLooper()).idle();

        // billing answers unpaid: no user is added
        form.findViewById(R.id.moreoption).performClick();
        waitFor("the declined payment", () -> " Payment Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AccountPages.user("ada@crew.example"));
        assertEquals(0, PlanPages.userLicences(store));

        // paid: both users are bought and added, and the users list shows them
        PlanPages.setPaid(true);
        form.findViewById(R.id.moreoption).performClick();
        users = waitForStart(form, User_List.class);
        assertEquals(2, PlanPages.userLicences(store));
        assertEquals("Admin", AccountPages.user("ada@crew.example").userType);
        assertEquals("pw-Bob", AccountPages.user("bob@crew.example").password);
        final ListView list = users.findViewById(R.id.listuser);
        waitFor("the users", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Bob bob@crew.example Commission: 0 %\nAda ada@crew.example Commission: 0 %\n", rows(list));

        // renew a user's licence: the renewal screen opens for that user
        option(list, 0, R.id.renewuser);
        Intent renew = shadowOf(users).getNextStartedActivity();
        assertEquals(UPayment_Renew.class.getName(), renew.getComponent().getClassName());
        assertEquals("Bob", renew.getStringExtra("username"));
        assertEquals(AccountPages.user("bob@crew.example").userId, renew.getStringExtra("webuserId"));

        // back to the owner alone
        users.findViewById(R.id.fresingle).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the single user", () -> list.getAdapter().getCount() == 0);
    }

    static long locationsSent() {
        synchronized (TestApp.server()) {
            return TestApp.server().requests.stream().filter(request -> "UpdateUserLocation".equals(request.get("Action"))).count();
        }
    }

    /** Sam logs in on his own phone, which may tell where it is. */
    static void samLogsInOnHisPhone(String email) {
        app().deleteDatabase("offlinedbpro.db");
        PreferenceManager.getDefaultSharedPreferences(app()).edit().clear().commit();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity login = TestApp.launch();
        shadowOf(login).clearNextStartedActivities();
        type(login, R.id.username, email);
        type(login, R.id.password, "pw-Sam");
        login.findViewById(R.id.login).performClick();
        waitForStart(login, SlidemenuActivity.class);
    }

    /** A PREMIUM store's salesperson Sam, logged in on his own phone, his home past the licence check; returns his user code. */
    static String samsPhone(String store) {
        addUser(userList(premium("owner@" + store)), "Sam", "sam@" + store);
        samLogsInOnHisPhone("sam@" + store);
        waitFor("Sam's licence", () -> PreferenceManager.getDefaultSharedPreferences(app()).getString("expiredDate", null) != null);
        return AccountPages.user("sam@" + store).userCode;
    }

    /** Sam's phone knows where it is; the sync service that its screens start runs as the device runs it. */
    static void samsPhoneAt(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        long sent = locationsSent();
        SyncTest.syncOn("sam-phone");
        waitFor("the location sent", () -> locationsSent() == sent + 1);
    }

    static String map(AppCompatActivity screen) {
        return ((TextView) screen.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
    }

    @Test
    public void trackAUserOnTheMap() {
        SlidemenuActivity home = premium("track@users.example");
        UserListNew screen = addUser(userList(home), "Sam", "sam@track.example");

        // turn tracking on for Sam, on the home drawer's user tracking
        UserSetLocation tracking = SettingsTest.open(home, 21, UserSetLocation.class);
        final ListView list = tracking.findViewById(R.id.listuser);
        waitFor("the users", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.tgl_status).performClick();
        tracking = waitForStart(tracking, UserSetLocation.class);
        assertEquals("Tracking of Sam is on", ShadowToast.getTextOfLatestToast());
        final ListView tracked = tracking.findViewById(R.id.listuser);
        waitFor("the users", () -> tracked.getAdapter() != null && tracked.getAdapter().getCount() == 2);
        UserListViewLocation users = Robolectric.buildActivity(UserListViewLocation.class, new Intent(screen, UserListViewLocation.class)).setup().get();
        final ListView history = users.findViewById(R.id.listuser);
        waitFor("the users", () -> history.getAdapter() != null && history.getAdapter().getCount() == 2);

        // Sam logs in on his own phone, which may tell where it is; its syncs send where it was
        samLogsInOnHisPhone("sam@track.example");
        samsPhoneAt(48.85, 2.35);
        samsPhoneAt(48.86, 2.36);

        // the owner's live track of Sam: his latest location
        tracked.getAdapter().getView(1, null, tracked).findViewById(R.id.livestrack).performClick();
        Intent live = shadowOf(tracking).getNextStartedActivity();
        UserLocationView view = Robolectric.buildActivity(UserLocationView.class, live).setup().get();
        waitFor("Sam on the map", () -> map(view).equals(" (48.86, 2.36)\n"));

        // Sam's day: a route from place to place
        history.getAdapter().getView(1, null, history).findViewById(R.id.sdsd).performClick();
        UserLocationHistory day = Robolectric.buildActivity(UserLocationHistory.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        day.findViewById(R.id.tv_download).performClick();
        waitFor("Sam's day", () -> map(day).equals(" (48.85, 2.35)\nroute (48.85, 2.35) > (48.86, 2.36)\n"
                + " (48.85, 2.35)\n (48.86, 2.36)\n"));

        // tracking off: where Sam's phone is next is not kept
        tracked.getAdapter().getView(1, null, tracked).findViewById(R.id.tgl_status).performClick();
        waitFor("tracking off", () -> "Tracking of Sam is off".equals(ShadowToast.getTextOfLatestToast()));
        samsPhoneAt(48.87, 2.37);
        tracked.getAdapter().getView(1, null, tracked).findViewById(R.id.livestrack).performClick();
        UserLocationView again = Robolectric.buildActivity(UserLocationView.class, shadowOf(tracking).getNextStartedActivity()).setup().get();
        waitFor("Sam where tracking left him", () -> map(again).equals(" (48.86, 2.36)\n"));
    }

    @Test
    public void theUserCountIsAskedAgainUntilItIsOneToTen() {
        SlidemenuActivity home = premium("count@users.example");
        User_List users = SettingsTest.open(home, 20, User_List.class);
        users.findViewById(R.id.Addcus).performClick();
        Expandable_Layout form = waitForStart(users, Expandable_Layout.class);
        Dialog count = ShadowDialog.getLatestDialog();
        ((TextView) count.findViewById(R.id.enter_user)).setText("0");
        count.findViewById(R.id.donetaxedit).performClick();
        assertTrue(count.isShowing());

        // written with a leading zero, it is two users
        ((TextView) count.findViewById(R.id.enter_user)).setText("02");
        count.findViewById(R.id.donetaxedit).performClick();
        waitFor("the price", () -> ((TextView) form.findViewById(R.id.totqtyprice)).getText().length() > 0);
        assertTrue(!count.isShowing());
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.mainlinear2).getVisibility());
    }

    @Test
    public void drawsTheRouteOfADayWestOfGreenwich() {
        SlidemenuActivity home = premium("west@users.example");
        addUser(userList(home), "Sam", "sam@west.example");
        UserSetLocation tracking = SettingsTest.open(home, 21, UserSetLocation.class);
        final ListView list = tracking.findViewById(R.id.listuser);
        waitFor("the users", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.tgl_status).performClick();
        waitForStart(tracking, UserSetLocation.class);
        UserListViewLocation users = SettingsTest.open(home, 16, UserListViewLocation.class);
        final ListView history = users.findViewById(R.id.listuser);
        waitFor("the users", () -> history.getAdapter() != null && history.getAdapter().getCount() == 2);

        // Sam's phone, in New York
        samLogsInOnHisPhone("sam@west.example");
        samsPhoneAt(40.71, -74.01);
        samsPhoneAt(40.72, -74.02);

        shadowOf(app()).clearNextStartedActivities();
        history.getAdapter().getView(1, null, history).findViewById(R.id.sdsd).performClick();
        UserLocationHistory day = Robolectric.buildActivity(UserLocationHistory.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        day.findViewById(R.id.tv_download).performClick();
        waitFor("Sam's day", () -> map(day).equals(" (40.71, -74.01)\nroute (40.71, -74.01) > (40.72, -74.02)\n"
                + " (40.71, -74.01)\n (40.72, -74.02)\n"));
    }

    @Test
    public void savingTheUserTrackingWhileOfflineKeepsTheScreen() {
        SlidemenuActivity home = TestApp.signUp("offline@users.example");
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UserSetLocation tracking = SettingsTest.open(home, 21, UserSetLocation.class);
        tracking.findViewById(R.id.saveimg).performClick();
        assertNull(((ListView) tracking.findViewById(R.id.listuser)).getAdapter());
    }
}

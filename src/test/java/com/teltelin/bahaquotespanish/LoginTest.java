package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.PASSWORD;
import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.type;
import static com.teltelin.TestApp.waitFor;
import static com.teltelin.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.facebook.FacebookActivity;
import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.npro.SignupNew;
import com.teltelin.stubserver.AccountPages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestApp.server();
        TestApp.grantPermissions();
    }

    private static Cursor settingsRow() {
        return new DataBaseHandler(app()).open().checkTable();
    }

    private static long logins() {
        return requests("Login.aspx");
    }

    private static long requests(String page) {
        synchronized (TestApp.server()) {
            return TestApp.server().requests.stream().filter(request -> request.path.endsWith(page)).count();
        }
    }

    /** The login screen as the launcher's "Login" link opens it. */
    private static MainActivity loginScreen() {
        Activity launched = TestApp.launch();
        launched.findViewById(R.id.logintext).performClick();
        return waitForStart(launched, MainActivity.class);
    }

    static Activity logIn(String email, String password) {
        return logIn(loginScreen(), email, password);
    }

    /** Logs in on the form of the login screen or of the launcher, which have the same fields. */
    private static Activity logIn(Activity form, String email, String password) {
        type(form, R.id.username, email);
        type(form, R.id.password, password);
        form.findViewById(R.id.login).performClick();
        return form;
    }

    @Test
    public void theLauncherSignsUpANewStore() {
        Activity launched = TestApp.launch();
        assertTrue(launched instanceof SignupNew);
        // the first tap shows the sign-up, the next ones send it: without a password it is refused
        launched.findViewById(R.id.linearsignup).performClick();
        type(launched, R.id.username, "new-store@shop.example");
        launched.findViewById(R.id.linearsignup).performClick();
        assertEquals(app().getString(R.string.password), ((EditText) launched.findViewById(R.id.password)).getError().toString());
        assertEquals(0, requests("api/SignUp"));

        type(launched, R.id.password, PASSWORD);
        launched.findViewById(R.id.linearsignup).performClick();
        SlidemenuActivity home = waitForStart(launched, SlidemenuActivity.class);
        assertEquals("signup", home.getIntent().getStringExtra("action"));
        // the device is registered for the new store's owner
        waitFor("the device registration", () -> !AccountPages.user("new-store@shop.example").devices.isEmpty());

        AccountPages.User owner = AccountPages.user("new-store@shop.example");
        assertEquals(PASSWORD, owner.password);
        madeTheStore(owner, home);
    }

    /** The server made the owner's free store; the device is logged in to it, its settings row holds the account. */
    private static void madeTheStore(AccountPages.User owner, SlidemenuActivity home) {
        assertEquals("SuperAdmin", owner.userType);
        assertEquals("FREE", AccountPages.store(owner.storeId).planName);
        assertEquals(owner.storeId, PreferenceManager.getDefaultSharedPreferences(home).getString("storeid", null));
        Cursor row = settingsRow();
        assertEquals(owner.email, row.getString(row.getColumnIndex("Email")));
        assertEquals(PASSWORD, row.getString(row.getColumnIndex("Password")));
    }

    @Test
    public void signUpMakesTheStoreAndLogsIn() {
        SlidemenuActivity home = TestApp.signUp("new@shop.example");

        AccountPages.User owner = AccountPages.user("new@shop.example");
        madeTheStore(owner, home);
    }

    @Test
    public void logInOnlineThenOfflineAndRefuseAWrongPassword() {
        TestApp.signUp("login@shop.example");
        // a new phone: nothing stored
        PreferenceManager.getDefaultSharedPreferences(app()).edit().clear().commit();
        new DataBaseHandler(app()).open().deleteFromAllTables("settings");
        long logins = logins();
        Activity login = logIn("login@shop.example", PASSWORD);
        SlidemenuActivity home = waitForStart(login, SlidemenuActivity.class);
        // the owner's first login here opens the profile setup over the home
        shadowOf(home).clearNextStartedActivities();
        assertEquals("loginonline", home.getIntent().getStringExtra("login"));
        assertEquals(logins + 1, logins());
        assertEquals(1, settingsRow().getCount());

        // log out as Settings does, then log in against the stored row with no server call
        MyApp.getInstance().setLogout("1");
        logins = logins();
        login = logIn("login@shop.example", PASSWORD);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SlidemenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("loginonline", next.getStringExtra("login"));
        assertEquals(logins, logins());

        final Activity refused = logIn("login@shop.example", "wrong");
        waitFor("the server's answer", () -> app().getString(R.string.correct).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertEquals(logins + 1, logins());
    }

    @Test
    public void theOwnerLogsInOnTheLauncherThenOffline() {
        // a store made on another device; the owner's expiry date has passed, which binds only users
        AccountPages.signUp("Shop", "Bo", "launcher-owner@shop.example", PASSWORD);
        SlidemenuActivity home = waitForStart(logIn(TestApp.launch(), "launcher-owner@shop.example", PASSWORD), SlidemenuActivity.class);
        // the owner's first login here opens the profile setup over the home
        shadowOf(home).clearNextStartedActivities();
        ListAdapter menu = SettingsTest.settings().getListAdapter();
        assertEquals(app().getString(R.string.exportdatabase) + " " + app().getString(R.string.importdatabase),
                menu.getItem(0) + " " + menu.getItem(1));

        MyApp.getInstance().setLogout("1");
        long logins = logins();
        Intent next = shadowOf(logIn(TestApp.launch(), "launcher-owner@shop.example", PASSWORD)).getNextStartedActivity();
        assertEquals(SlidemenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(logins, logins());
    }

    @Test
    public void theLaunchersFacebookButtonStartsTheSignIn() {
        Activity launched = TestApp.launch();
        launched.findViewById(R.id.btn_fblogin).performClick();
        assertEquals(FacebookActivity.class.getName(),
                shadowOf(launched).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aUserWhoseLicenceLapsedIsRefused() {
        AccountPages.User owner = AccountPages.signUp("Shop", "Bo", "boss@shop.example", PASSWORD);
        AccountPages.User staff = AccountPages.addUser(owner.storeId, "Cy", "staff@shop.example", PASSWORD, "User", "12/31/2099");
        waitForStart(logIn("staff@shop.example", PASSWORD), SlidemenuActivity.class);

        // the licence lapses, on the server and in the stored row: the offline login asks the server
        staff.expDate = owner.expDate;
        new DataBaseHandler(app()).open().UpdateSettExpDate(owner.storeId, owner.expDate);
        MyApp.getInstance().setLogout("1");
        Activity refused = logIn("staff@shop.example", PASSWORD);
        waitFor("the server's expiry date", () -> app().getString(R.string.activateaccount).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordMailsThePassword() {
        AccountPages.signUp("Shop", "Bo", "forgot@shop.example", PASSWORD);
        Activity login = loginScreen();
        login.findViewById(R.id.forget).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_forgot)).setText("forgot@shop.example");
        dialog.findViewById(R.id.savebtn).performClick();

        waitFor("the server's answer", () -> app().getString(R.string.passwordsend).equals(ShadowToast.getTextOfLatestToast()));
        String[] mail = AccountPages.mails.get(AccountPages.mails.size() - 1);
        assertEquals("forgot@shop.example", mail[0]);
        assertTrue(mail[2].contains(PASSWORD));
    }

    @Test
    public void logInToAnotherAccount() {
        TestApp.signUp("other@shop.example");
        TestApp.signUp("first@shop.example");
        MyApp.getInstance().setLogout("1");
        String other = AccountPages.user("other@shop.example").storeId;

        LoginAnother another = Robolectric.buildActivity(LoginAnother.class,
                new Intent(app(), LoginAnother.class)).setup().get();
        type(another, R.id.username, "other@shop.example");
        type(another, R.id.password, PASSWORD);
        another.findViewById(R.id.login).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitForStart(another, SlidemenuActivity.class);
        assertEquals(other, PreferenceManager.getDefaultSharedPreferences(app()).getString("storeid", null));
        Cursor row = settingsRow();
        assertEquals(1, row.getCount());
        assertEquals("other@shop.example", row.getString(row.getColumnIndex("Email")));
    }

    @Test
    public void anExpiredUsersFirstLoginClosesTheProgress() {
        AccountPages.User owner = AccountPages.signUp("Shop", "Bo", "lapsed-boss@shop.example", PASSWORD);
        AccountPages.addUser(owner.storeId, "Cy", "lapsed@shop.example", PASSWORD, "User", owner.expDate);
        Activity refused = logIn("lapsed@shop.example", PASSWORD);
        waitFor("the server's expiry date", () -> app().getString(R.string.activateaccount).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aUsersFirstLoginOnTheLauncherOpensNoProfileSetup() {
        AccountPages.User owner = AccountPages.signUp("Shop", "Bo", "clerk-boss@shop.example", PASSWORD);
        AccountPages.addUser(owner.storeId, "Cy", "clerk@shop.example", PASSWORD, "User", "12/31/2099");
        SlidemenuActivity home = waitForStart(logIn(TestApp.launch(), "clerk@shop.example", PASSWORD), SlidemenuActivity.class);
        waitFor("the device registration", () -> !AccountPages.user("clerk@shop.example").devices.isEmpty());
        // only the owner's first login opens the store's profile setup
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("User", home.getIntent().getStringExtra("logintype"));
    }
}

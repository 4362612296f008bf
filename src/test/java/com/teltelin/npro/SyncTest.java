package com.teltelin.npro;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.type;
import static com.teltelin.TestApp.waitFor;
import static com.teltelin.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHandlerOld;
import com.teltelin.bahaquotespanish.Customer_List;
import com.teltelin.bahaquotespanish.Customer_edit;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.Settings;
import com.teltelin.bahaquotespanish.SlidemenuActivity;
import com.teltelin.bahaquotespanish.SyncToQuickbook;
import com.teltelin.stubserver.AccountPages;
import com.teltelin.stubserver.SyncPages;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    static String pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app()).getString(key, null);
    }

    static Cursor customer(String email) {
        return new DataBaseHandler(app()).open().getCustomerMail(email);
    }

    /** A customer made in the customer form, as the customer list opens it. */
    static void addCustomer(String name, String email) {
        Customer_List list = Robolectric.buildActivity(Customer_List.class, new Intent(app(), Customer_List.class)
                .putExtra("storeid", pref("storeid")).putExtra("userid", pref("userid")).putExtra("fromquote", "0")).setup().get();
        list.findViewById(R.id.Addcus).performClick();
        Customer_edit form = waitForStart(list, Customer_edit.class);
        type(form, R.id.ComponyName, name);
        type(form, R.id.Emailid, email);
        form.findViewById(R.id.saveimg).performClick();
        waitFor("the saved customer", form::isFinishing);
    }

    /** The vendor list as the dashboard opens it: it starts the sync service, which is then run on the phone device. */
    public static VendorList syncOn(String device) {
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(device);
        VendorList list = Robolectric.buildActivity(VendorList.class, new Intent(app(), VendorList.class)).setup().get();
        Intent started;
        do {
            started = shadowOf(app()).getNextStartedService();
        } while (started.getComponent() == null || !started.getComponent().getClassName().equals(BackgroundSyncService.class.getName()));
        Robolectric.buildService(BackgroundSyncService.class, started).create().startCommand(0, 1);
        return list;
    }

    @Test
    public void offlineCustomersReachTheServerAndComeBackToAFreshInstall() throws Exception {
        SlidemenuActivity home = TestApp.signUp("sync@shop.example");
        String store = pref("storeid");
        addCustomer("Bea Ltd", "bea@bea.example");
        addCustomer("Cal Co", "cal@cal.example");
        assertEquals("N", customer("cal@cal.example").getString(customer("cal@cal.example").getColumnIndex("SyncStatus")));

        syncOn("phone-1");
        waitFor("the upload's ids", () -> "I".equals(customer("cal@cal.example").getString(customer("cal@cal.example").getColumnIndex("SyncStatus"))));
        String calId = customer("cal@cal.example").getString(customer("cal@cal.example").getColumnIndex("CustSyncId"));
        JSONObject kept = SyncPages.records(store, "Customers").get(calId);
        assertEquals("Cal Co", kept.getString("CompanyName"));
        assertEquals(2, SyncPages.records(store, "Customers").size());

        // a fresh install on another phone: no database, nothing stored; log in and sync
        app().deleteDatabase("offlinedbpro.db");
        PreferenceManager.getDefaultSharedPreferences(app()).edit().clear().commit();
        // the first screen keeps the phone's device id
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("phone-2");
        android.app.Activity login = TestApp.launch();
        shadowOf(login).clearNextStartedActivities();
        type(login, R.id.username, "sync@shop.example");
        type(login, R.id.password, TestApp.PASSWORD);
        login.findViewById(R.id.login).performClick();
        waitForStart(login, SlidemenuActivity.class);
        assertEquals(0, customer("cal@cal.example").getCount());
        syncOn("phone-2");
        waitFor("the download", () -> customer("cal@cal.example").getCount() == 1 && customer("bea@bea.example").getCount() == 1);
        Cursor cal = customer("cal@cal.example");
        assertEquals("Cal Co", cal.getString(cal.getColumnIndex("CompanyName")));
        assertEquals(calId, cal.getString(cal.getColumnIndex("CustSyncId")));
    }

    static ContentValues row(String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return values;
    }

    @Test
    public void theOldAppsDatabaseMovesIntoTheNewOneAtStartAndASyncErrorIsShown() {
        TestApp.server();
        TestApp.grantPermissions();
        AccountPages.User owner = AccountPages.signUp("Old Shop", "Ann", "old@shop.example", "pw");
        // what the old version left: its database and its saved login
        new DataBaseHandlerOld(app()).open();
        SQLiteDatabase old = SQLiteDatabase.openDatabase(app().getDatabasePath("offlinedb.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        old.insert("settings", null, row("StoreID", owner.storeId, "UserID", owner.userId, "Email", owner.email, "Password", "pw",
                "StoreName", "Old Shop", "UserType", "SuperAdmin", "ExpDate", owner.expDate, "ThousandToken", ","));
        for (String name : new String[]{"Dee Ltd", "Eve Co"}) {
            old.insert("customer", null, row("StoreID", owner.storeId, "UserID", owner.userId, "CompanyName", name,
                    "CEmail", name.substring(0, 3).toLowerCase() + "@shop.example", "Active", "1", "IsDeleted", "false", "SyncStatus", "N"));
        }
        old.insert("product", null, row("StoreID", owner.storeId, "UserID", owner.userId, "ProductName", "Pen", "ProductCode", "P1",
                "SellingPrice", "2", "IsDeleted", "false"));
        old.insert("salesquotes", null, row("StoreID", owner.storeId, "QuoteNo", "Q-1", "CusName", "Dee Ltd", "GrandTotal", "4",
                "SalesOrderStatus", "E", "IsDeleted", "false", "SQSyncId", "sq-1"));
        old.close();
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("storedName", "Old Shop")
                .putString("user", owner.email).putString("pass", "pw").putString("storeid", owner.storeId)
                .putString("userid", owner.userId).commit();
        MyApp.getInstance().setLogout("0");

        SignupNew start = (SignupNew) TestApp.launch();
        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app().getString(R.string.versionupdatemessage), shadowOf(update).getMessage().toString());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DataBaseHandler db = new DataBaseHandler(app()).open();
        Cursor settings = db.checkTable();
        assertEquals("Old Shop", settings.getString(settings.getColumnIndex("StoreName")));
        assertEquals("Eve Co", customer("eve@shop.example").getString(customer("eve@shop.example").getColumnIndex("CompanyName")));
        assertEquals(1, customer("dee@shop.example").getCount());
        assertEquals("Pen", db.getProductCode("P1").getString(db.getProductCode("P1").getColumnIndex("ProductName")));
        Cursor quote = db.getQuoteID("sq-1");
        assertEquals("Q-1", quote.getString(quote.getColumnIndex("QuoteNo")));
        assertEquals("4", quote.getString(quote.getColumnIndex("GrandTotal")));
        // the screen starts again and, with the store now in the new database, opens the home
        SignupNew again = Robolectric.buildActivity(SignupNew.class, shadowOf(start).getNextStartedActivity()).setup().get();
        assertEquals(SlidemenuActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // the old customers have no credit amount: the sync can't send them and says so on the next list
        syncOn("phone-3");
        waitFor("the sync error", () -> pref("syncerror") != null && !pref("syncerror").isEmpty());
        VendorList vendors = Robolectric.buildActivity(VendorList.class, new Intent(app(), VendorList.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = vendors.findViewById(R.id.snackbar_text);
        assertTrue(shown.getText().toString().startsWith(app().getString(R.string.syncerror) + " Customer: "));
    }

    @Test
    public void backOnlineTheInvoiceListSyncs() {
        TestApp.signUp("online@shop.example");
        InvoiceStateActivity invoices = Robolectric.buildActivity(InvoiceStateActivity.class,
                new Intent(app(), InvoiceStateActivity.class)).setup().get();
        while (shadowOf(app()).getNextStartedService() != null) {
            // the services its start asked for
        }
        invoices.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BackgroundSyncService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theQuickBooksLinkOpensItsSignInPage() throws Exception {
        TestApp.signUp("books@shop.example");
        SyncToQuickbook books = Robolectric.buildActivity(SyncToQuickbook.class).setup().get();
        WebView web = books.findViewById(R.id.webView1);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(System.getProperty("app.server") + "/QuickBooksIPAD/IpadOauthManager.aspx?StoreID=" + pref("storeid")
                + "&UserID=" + pref("userid"), url);
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("Connect Ann's Shop"));
        }
        // access granted: the screen opens again
        shadowOf(web).getWebViewClient().onLoadResource(web, url + "&oauth_verifier=1");
        assertTrue(books.isFinishing());
        assertEquals(SyncToQuickbook.class.getName(), shadowOf(books).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDatabaseIsExportedAndImportedAgain() throws Exception {
        TestApp.signUp("backup@shop.example");
        addCustomer("Bea Ltd", "bea@bea.example");
        Settings settings = Robolectric.buildActivity(Settings.class, new Intent(app(), Settings.class)).setup().get();
        settings.getListView().performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        assertEquals(app().getString(R.string.exportsuccess), ShadowToast.getTextOfLatestToast());
        File exported = new File(Environment.getExternalStorageDirectory(), "bahaquotePro/offlinedbpro.db");
        assertTrue(exported.length() > 0);

        addCustomer("Cal Co", "cal@cal.example");
        // the copy is put where the import reads it, then imported: the later customer is gone
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        Files.copy(exported.toPath(), new File(downloads, "offlinedbpro.db").toPath());
        settings.getListView().performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        assertEquals(app().getString(R.string.importsuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(1, customer("bea@bea.example").getCount());
        assertEquals(0, customer("cal@cal.example").getCount());
    }
}

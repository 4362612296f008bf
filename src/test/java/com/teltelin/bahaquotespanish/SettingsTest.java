package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.type;
import static com.teltelin.TestApp.waitFor;
import static com.teltelin.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.npro.AddLogoNew;
import com.teltelin.stepper.TextSample;
import com.teltelin.stubserver.AccountPages;
import com.teltelin.stubserver.PlanPages;
import com.teltelin.stubserver.SettingsPages;
import com.teltelin.viewpageindicator.ProfileSetting;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static String store() {
        return PreferenceManager.getDefaultSharedPreferences(app()).getString("storeid", null);
    }

    static Cursor settingsRow() {
        return new DataBaseHandler(app()).open().getSettings(store());
    }

    /** Answers the picture chooser that the activity (or one of its fragments) opened with a small picture. */
    static void pickPicture(Activity activity) {
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** Moves the pager one page, as a swipe does. */
    static void swipe(ViewPager pager, int page) {
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void next(TextSample wizard, String counter) {
        wizard.findViewById(R.id.stepper_next).performClick();
        waitFor("step " + counter, () -> counter.equals(((TextView) wizard.findViewById(R.id.stepper_counter)).getText().toString()));
    }

    @Test
    public void setsUpANewStoreStepByStep() {
        SlidemenuActivity signedUp = TestApp.signUp("wizard@shop.example");
        // the home as sign-up opens it opens the wizard
        SlidemenuActivity home = Robolectric.buildActivity(SlidemenuActivity.class, signedUp.getIntent()).setup().get();
        TextSample wizard = waitForStart(home, TextSample.class);
        SettingsPages.StoreSettings kept = SettingsPages.settings(store());

        // profile
        type(wizard, R.id.compony_name, "Ann's Corner Shop");
        type(wizard, R.id.phone_no, "5550100");
        next(wizard, "2 / 5");
        waitFor("the profile on the server", () -> "5550100".equals(kept.phone));
        waitFor("the profile kept here", () -> "Ann's Corner Shop".equals(settingsRow().getString(settingsRow().getColumnIndex("StoreName"))));

        // template: the server's templates, the third one tapped
        RecyclerView thumbnails = wizard.findViewById(R.id.imagesHorizontalList);
        waitFor("the templates", () -> thumbnails.getAdapter().getItemCount() == 5
                && thumbnails.findViewHolderForAdapterPosition(2) != null);
        thumbnails.findViewHolderForAdapterPosition(2).itemView.performClick();
        next(wizard, "3 / 5");
        waitFor("the template on the server", () -> "3".equals(kept.templateId));

        // logo
        wizard.findViewById(R.id.selectlogo).performClick();
        pickPicture(wizard);
        waitFor("the logo on the server", () -> !kept.logo.isEmpty());
        next(wizard, "4 / 5");

        // currency: the same mark for decimals and thousands is refused
        ((Spinner) wizard.findViewById(R.id.Criteriaspinner1)).setSelection(1);
        ((Spinner) wizard.findViewById(R.id.Criteriaspinner2)).setSelection(0);
        wizard.findViewById(R.id.stepper_next).performClick();
        assertEquals(app().getString(R.string.DecimalandThousandsTokennotbesame), ShadowToast.getTextOfLatestToast());
        assertEquals("4 / 5", ((TextView) wizard.findViewById(R.id.stepper_counter)).getText().toString());
        ((Spinner) wizard.findViewById(R.id.Criteriaspinner)).setSelection(1);
        ((Spinner) wizard.findViewById(R.id.Criteriaspinner2)).setSelection(1);
        ((Spinner) wizard.findViewById(R.id.dateformat)).setSelection(1);
        next(wizard, "5 / 5");
        waitFor("the currency on the server", () -> "EUR (Euro)".equals(kept.curName) && ",".equals(kept.decimalToken));
        waitFor("the date format on the server", () -> "dd/MM/yyyy".equals(kept.dateFormat));

        // tax
        wizard.findViewById(R.id.linearaddtax).performClick();
        Dialog tax = ShadowDialog.getLatestDialog();
        ((TextView) tax.findViewById(R.id.taxname)).setText("VAT");
        ((TextView) tax.findViewById(R.id.standrante)).setText("20");
        tax.findViewById(R.id.saveimg).performClick();
        waitFor("the tax on the server", () -> kept.taxes.size() == 1);
        assertEquals("20", kept.taxes.get(0).get(3).split("=")[1]);
        wizard.findViewById(R.id.stepper_next).performClick();
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void theWizardAsksToTryAgainWhenTheServerRefusesTheProfile() {
        TestApp.server();
        // a store that the server does not know: it refuses the profile
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("storeid", "0").putString("userid", "1").commit();
        TextSample wizard = Robolectric.buildActivity(TextSample.class).setup().get();
        type(wizard, R.id.compony_name, "Ann's Corner Shop");
        next(wizard, "2 / 5");
        waitFor("the refusal", () -> ShadowToast.showedToast(app().getString(R.string.TryAgainLater)));
        assertFalse(ShadowToast.showedToast(app().getString(R.string.successfullyupdate)));
    }

    @Test
    public void setsUpTheProfileAtAFirstLogin() {
        TestApp.signUp("profile@shop.example");
        SettingsPages.StoreSettings kept = SettingsPages.settings(store());
        kept.templateId = "4";
        SlidemenuActivity home = Robolectric.buildActivity(SlidemenuActivity.class, new Intent(app(), SlidemenuActivity.class)
                .putExtra("action", "login").putExtra("firsttime", "firsttime").putExtra("login", "loginonline")
                .putExtra("logintype", "SuperAdmin")).setup().get();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileSetting.class.getName(), started.getComponent().getClassName());
        ProfileSetting setup = Robolectric.buildActivity(ProfileSetting.class, started).setup().get();
        ViewPager pager = setup.findViewById(R.id.pager);

        type(setup, R.id.compony_name, "Bo's Bakery");
        swipe(pager, 1);
        swipe(pager, 2);
        ((Spinner) setup.findViewById(R.id.Criteriaspinner)).setSelection(7);
        setup.findViewById(R.id.savebutton).performClick();
        waitFor("the currency on the server", () -> "\u00a3".equals(kept.curValue));
        // leaving the first page kept the profile here
        assertEquals("Bo's Bakery", settingsRow().getString(settingsRow().getColumnIndex("StoreName")));

        // the template page shows the store's template, and a choice made on a later visit is kept
        swipe(pager, 3);
        waitFor("the store's template", () -> ((RadioButton) setup.findViewById(R.id.radio4)).isChecked());
        swipe(pager, 4);
        swipe(pager, 3);
        ((RadioButton) setup.findViewById(R.id.radio2)).setChecked(true);
        waitFor("the template on the server", () -> "2".equals(kept.templateId));

        setup.findViewById(R.id.doneButton).performClick();
        Intent back = shadowOf(setup).getNextStartedActivity();
        assertEquals(SlidemenuActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("firsttime", 0));
    }

    /** Opens a screen from the home's drawer. */
    static <T extends Activity> T open(SlidemenuActivity home, int item, Class<T> type) {
        shadowOf(home).clearNextStartedActivities();
        home.mDrawerList.performItemClick(null, item, item);
        return waitForStart(home, type);
    }

    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void rows(ListView list, int count) {
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    @Test
    public void addsEditsAndDeletesCompanies() {
        SlidemenuActivity home = TestApp.signUp("companies@shop.example");
        SettingsPages.StoreSettings kept = SettingsPages.settings(store());
        CompanyList companies = open(home, 1, CompanyList.class);
        rows(companies.findViewById(R.id.listuser), 1);

        companies.findViewById(R.id.fabButton).performClick();
        AddCompany add = waitForStart(companies, AddCompany.class);
        add.findViewById(R.id.savepay).performClick();
        assertNotNull(((EditText) add.findViewById(R.id.compname)).getError());
        type(add, R.id.compname, "North Branch");
        type(add, R.id.emailid, "north@shop.example");
        type(add, R.id.phonenumer, "5550111");
        type(add, R.id.state, "Oregon");
        add.findViewById(R.id.savepay).performClick();
        waitFor("the company on the server", () -> kept.companies.size() == 1);
        waitFor("the saved question", () -> "Do you want to create another company?"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        press(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(add.isFinishing());

        companies = Robolectric.buildActivity(CompanyList.class, companies.getIntent()).setup().get();
        ListView both = companies.findViewById(R.id.listuser);
        rows(both, 2);
        // the store itself can't be deleted
        both.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertEquals("You cannot delete store Account", ShadowToast.getTextOfLatestToast());

        both.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.editonly).performClick();
        EditCompany edit = waitForStart(companies, EditCompany.class);
        assertEquals("North Branch", ((EditText) edit.findViewById(R.id.compname)).getText().toString());
        type(edit, R.id.phonenumer, "5550122");
        edit.findViewById(R.id.savepay).performClick();
        waitFor("the change on the server", () -> "5550122".equals(kept.companies.get(0)[7]));

        both.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        waitFor("the deletion on the server", kept.companies::isEmpty);
        waitFor("the deletion here", () -> new DataBaseHandler(app()).open().getAllCompanyList().getCount() == 1);
    }

    @Test
    public void keepsPaymentTermsAndQuoteStages() {
        SlidemenuActivity home = TestApp.signUp("terms@shop.example");
        Term terms = open(home, 2, Term.class);
        // no term yet: the screen asks for one once it has loaded, and a blank one is refused
        waitFor("the first term's dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.stage_name) != null);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.donestageedit).performClick();
        assertEquals(app().getString(R.string.PleaseEnterTerm), ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.stage_name)).setText("Net 30");
        first.findViewById(R.id.donestageedit).performClick();
        ListView termList = terms.findViewById(R.id.listterm);
        rows(termList, 1);
        terms.findViewById(R.id.Addterm).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.stage_name)).setText("Due on receipt");
        second.findViewById(R.id.donestageedit).performClick();
        rows(termList, 2);
        termList.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.deletestageedit).performClick();
        rows(termList, 1);
        assertEquals(1, new DataBaseHandler(app()).open().getTermsValue1().getCount());

        Stage stages = open(home, 3, Stage.class);
        waitFor("the first stage's dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.stage_name) != null);
        Dialog stage = ShadowDialog.getLatestDialog();
        ((EditText) stage.findViewById(R.id.stage_name)).setText("Sent");
        stage.findViewById(R.id.donestageedit).performClick();
        ListView stageList = stages.findViewById(R.id.liststage);
        rows(stageList, 1);
        stageList.performItemClick(null, 0, 0);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.stage_name)).setText("Accepted");
        rename.findViewById(R.id.donestageedit).performClick();
        waitFor("the renamed stage", () -> stageList.getAdapter().getCount() == 1 && "Accepted".equals(stageList.getAdapter().getItem(0)));
    }

    @Test
    public void editsTheStoreProfile() {
        SlidemenuActivity home = TestApp.signUp("owner@shop.example");
        SettingsPages.StoreSettings kept = SettingsPages.settings(store());
        CompanyList companies = open(home, 1, CompanyList.class);
        ((ListView) companies.findViewById(R.id.listuser)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.editonly).performClick();
        Account_Profile_New profile = waitForStart(companies, Account_Profile_New.class);
        assertEquals("owner@shop.example", ((EditText) profile.findViewById(R.id.email)).getText().toString());
        type(profile, R.id.city, "Portland");
        type(profile, R.id.custTax, "GST-77");
        profile.findViewById(R.id.saveimg).performClick();
        waitFor("the profile on the server", () -> "Portland".equals(kept.city) && "GST-77".equals(kept.gstNumber));
        waitFor("the profile kept here", profile::isFinishing);
        assertEquals("Portland", settingsRow().getString(settingsRow().getColumnIndex("City")));
    }

    @Test
    public void setsTheNumberingPrefixes() {
        TestApp.signUp("prefix@shop.example");
        SettingsPages.StoreSettings kept = SettingsPages.settings(store());
        PrefixSettings prefixes = Robolectric.buildActivity(PrefixSettings.class, new Intent(app(), PrefixSettings.class)
                .putExtra("redirect", "no").putExtra("storeid", store()).putExtra("userid", "1")).setup().get();
        waitFor("the store's prefixes", () -> "INV".equals(((EditText) prefixes.findViewById(R.id.invnextprefix)).getText().toString()));
        type(prefixes, R.id.invnextnumber, "");
        prefixes.findViewById(R.id.saveimg).performClick();
        assertNotNull(((EditText) prefixes.findViewById(R.id.invnextnumber)).getError());
        type(prefixes, R.id.invnextprefix, "A-");
        type(prefixes, R.id.invnextnumber, "100");
        type(prefixes, R.id.purchaseprefix, "B-");
        prefixes.findViewById(R.id.saveimg).performClick();
        waitFor("the prefixes on the server", () -> "A-".equals(kept.invPrefix) && "100".equals(kept.invNext) && "B-".equals(kept.poPrefix));
    }

    @Test
    public void choosesTheInvoiceTemplate() {
        TestApp.signUp("template@shop.example");
        SettingsPages.StoreSettings kept = SettingsPages.settings(store());
        InvoiceTemplate templates = Robolectric.buildActivity(InvoiceTemplate.class, new Intent(app(), InvoiceTemplate.class)).setup().get();
        waitFor("the store's template", () -> ((RadioButton) templates.findViewById(R.id.radio1)).isChecked());
        ((RadioButton) templates.findViewById(R.id.radio3)).setChecked(true);
        waitFor("the template saved", () -> app().getString(R.string.templatemsg).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", kept.templateId);
        assertTrue(!((RadioButton) templates.findViewById(R.id.radio1)).isChecked());
    }

    @Test
    public void setsUpThePaymentGateway() {
        // a store made on another device, logged in here for the first time
        AccountPages.signUp("Gate Shop", "Gil", "gateway@shop.example", TestApp.PASSWORD);
        TestApp.server();
        TestApp.grantPermissions();
        Activity login = TestApp.launch();
        type(login, R.id.username, "gateway@shop.example");
        type(login, R.id.password, TestApp.PASSWORD);
        login.findViewById(R.id.login).performClick();
        SlidemenuActivity home = waitForStart(login, SlidemenuActivity.class);
        SettingsPages.StoreSettings kept = SettingsPages.settings(store());
        open(home, 4, PaymentGateway_Setup.class);
        waitFor("the gateways", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.paypal_selected) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.paypal_selected).performClick();
        Dialog paypal = ShadowDialog.getLatestDialog();
        ((EditText) paypal.findViewById(R.id.paypalselection)).setText("pay@");
        paypal.findViewById(R.id.savepaypalmail).performClick();
        assertEquals(app().getString(R.string.validemail), ShadowToast.getTextOfLatestToast());
        ((EditText) paypal.findViewById(R.id.paypalselection)).setText("pay@shop.example");
        paypal.findViewById(R.id.savepaypalmail).performClick();
        waitFor("the gateway on the server", () -> "1".equals(kept.paymentGateway) && "pay@shop.example".equals(kept.emailIdGateway));
        waitFor("the gateway kept here", () -> "1".equals(settingsRow().getString(settingsRow().getColumnIndex("PaymentGateway"))));
    }

    @Test
    public void changesTheLanguageAndShowsAbout() {
        SlidemenuActivity home = TestApp.signUp("language@shop.example");
        AndroidLocalize languages = Robolectric.buildActivity(AndroidLocalize.class, new Intent(app(), AndroidLocalize.class)).setup().get();
        ((ListView) languages.findViewById(R.id.languagelist)).performItemClick(null, 1, 1);
        assertEquals("es", app().getSharedPreferences("MyLang", 0).getString("key_name5", null));
        assertTrue(languages.isFinishing());

        About about = open(home, 5, About.class);
        String shown = shadowOf((WebView) about.findViewById(R.id.txt_about1)).getLastLoadData().data;
        assertTrue(shown.contains(app().getString(R.string.about1)));
    }

    /** Settings as the dashboard's settings button opens it. */
    static Settings settings() {
        return Robolectric.buildActivity(Settings.class, new Intent(app(), Settings.class).putExtra("storeid", store())
                .putExtra("userid", PreferenceManager.getDefaultSharedPreferences(app()).getString("userid", null))).setup().get();
    }

    static void item(Settings settings, int position) {
        settings.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app()).getString(key, null);
    }

    @Test
    public void theHomeShowsTheDashboardAndItsSettings() throws Exception {
        SlidemenuActivity home = TestApp.signUp("home@hub.example");
        assertTrue(home.getFragmentManager().findFragmentById(R.id.frame_container) instanceof DashBoardNewDesign);
        assertEquals(22, home.mDrawerList.getAdapter().getCount());
        // the sign-up plan has lapsed: the settings button offers the plans instead
        String lapsed = AccountPages.user("home@hub.example").expDate;
        waitFor("the plan status", () -> lapsed.equals(pref("expiredDate")));
        home.findViewById(R.id.settingsdash).performClick();
        assertEquals(app().getString(R.string.planexpired), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(home).getNextStartedActivity());

        // a plan paid up (the test's own call): the dashboard, shown again, opens Settings
        PlanPages.setPaid(true);
        InvoiceListsTest.post("/webapi/api/StoreUpdateAuthorize", "StoreID", store(), "UserID", pref("userid"),
                "PlanName", "PREMIUM", "SubscribeType", "Month");
        PlanPages.setPaid(false);
        home.mDrawerList.performItemClick(null, 0, 0);
        waitFor("the new plan", () -> PlanPages.expiry(store()).equals(pref("expiredDate")));
        home.findViewById(R.id.settingsdash).performClick();
        Settings settings = waitForStart(home, Settings.class);
        assertEquals(15, settings.getListView().getAdapter().getCount());
    }

    @Test
    public void changesThePasswordTheLogoAndTheCustomerSignature() {
        TestApp.signUp("password@hub.example");
        SettingsPages.StoreSettings kept = SettingsPages.settings(store());
        Settings settings = settings();
        item(settings, 4);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.old_password)).setText("wrong");
        ((EditText) password.findViewById(R.id.new_password)).setText("secret2");
        ((EditText) password.findViewById(R.id.confirm_password)).setText("secret2");
        password.findViewById(R.id.donetaxedit).performClick();
        assertEquals(app().getString(R.string.correctoldpassword), ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.old_password)).setText(TestApp.PASSWORD);
        password.findViewById(R.id.donetaxedit).performClick();
        waitFor("the password on the server", () -> "secret2".equals(AccountPages.user("password@hub.example").password));
        waitFor("the password kept here", () -> "secret2".equals(settingsRow().getString(settingsRow().getColumnIndex("Password"))));

        item(settings, 3);
        AddLogoNew logo = waitForStart(settings, AddLogoNew.class);
        logo.findViewById(R.id.selectlogo).performClick();
        pickPicture(logo);
        waitFor("the logo on the server", () -> !kept.logo.isEmpty());

        // the store's choice is shown (no signature), and Yes is kept
        item(settings, 11);
        Spinner signature = ShadowDialog.getLatestDialog().findViewById(R.id.viewSpin);
        waitFor("the store's choice", () -> signature.getSelectedItemPosition() == 1);
        signature.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        waitFor("the signature on the server", () -> "1".equals(kept.custSign));
    }

    @Test
    public void changesTheCurrencyAndTheDateFormat() {
        TestApp.signUp("currency@hub.example");
        SettingsPages.StoreSettings kept = SettingsPages.settings(store());
        Settings settings = settings();
        item(settings, 6);
        Dialog currency = ShadowDialog.getLatestDialog();
        ((Spinner) currency.findViewById(R.id.CnameSpinner)).setSelection(1);
        ((Spinner) currency.findViewById(R.id.Criteriaspinner1)).setSelection(1);
        ((Spinner) currency.findViewById(R.id.Criteriaspinner2)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // the same mark for decimals and thousands is refused
        currency.findViewById(R.id.donecurrencyedit).performClick();
        assertEquals(app().getString(R.string.DecimalandThousandsTokennotbesame), ShadowToast.getTextOfLatestToast());
        ((Spinner) currency.findViewById(R.id.Criteriaspinner2)).setSelection(1);
        currency.findViewById(R.id.donecurrencyedit).performClick();
        waitFor("the currency on the server", () -> "EUR (Euro)".equals(kept.curName) && "\u20ac".equals(kept.curValue));
        waitFor("the currency kept here", () -> ",".equals(settingsRow().getString(settingsRow().getColumnIndex("DecimalToken"))));

        item(settings, 7);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogradiobutton3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.datesave).performClick();
        waitFor("the date format on the server", () -> "yyyy-MM-dd".equals(kept.dateFormat));
        waitFor("the date format kept here", () -> "yyyy-MM-dd".equals(settingsRow().getString(settingsRow().getColumnIndex("DateFormat"))));

        // the home hands both on to the screens
        Robolectric.buildActivity(SlidemenuActivity.class, new Intent(app(), SlidemenuActivity.class)).setup();
        assertEquals(",", pref("format"));
        assertEquals("yyyy-MM-dd", pref("dateformat"));
    }

    @Test
    public void changesTheStoreEmailAndLogsOut() {
        TestApp.signUp("old@hub.example");
        Settings settings = settings();
        item(settings, 5);
        Dialog email = ShadowDialog.getLatestDialog();
        ((EditText) email.findViewById(R.id.update_email_id)).setText("new@hub");
        email.findViewById(R.id.donetaxedit).performClick();
        assertEquals("invalid email id", ShadowToast.getTextOfLatestToast());
        ((EditText) email.findViewById(R.id.update_email_id)).setText("new@hub.example");
        email.findViewById(R.id.donetaxedit).performClick();
        waitFor("the log-out", settings::isFinishing);
        assertNotNull(AccountPages.user("new@hub.example"));
        assertEquals("new@hub.example", settingsRow().getString(settingsRow().getColumnIndex("Email")));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("logout"));
        assertEquals("1", MyApp.getInstance().getLogout());
    }

    /**
     * On a device TabHost.addTab puts each tab's label into the TabWidget; Robolectric's TabHost
     * keeps the tab only, so TabActivi found no tab to colour. This one puts the label there too.
     */
    @Implements(TabHost.class)
    public static class TabHostWithLabels extends ShadowTabHost {
        @RealObject
        TabHost host;

        @Implementation
        protected void addTab(TabHost.TabSpec tab) {
            super.addTab(tab);
            TextView label = new TextView(host.getContext());
            label.setText(((ShadowTabHost.ShadowTabSpec) Shadow.extract(tab)).getIndicatorLabel());
            host.getTabWidget().addView(label);
        }
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    @Config(shadows = TabHostWithLabels.class)
    public void theExpenseTabsShowTheListsByDateAndByCustomer() {
        TabActivi tabs = Robolectric.buildActivity(TabActivi.class, new Intent(app(), TabActivi.class)).setup().get();
        TabHost host = tabs.findViewById(android.R.id.tabhost);
        ShadowTabHost shadow = Shadow.extract(host);
        assertEquals(ExpandExpense.class.getName(), ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadow.getSpecByTag("First Tab")))
                .getContentAsIntent().getComponent().getClassName());
        assertEquals(ExpenseListByCustomer.class.getName(), ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadow.getSpecByTag("Second Tab")))
                .getContentAsIntent().getComponent().getClassName());
        TabWidget labels = host.getTabWidget();
        assertEquals(R.drawable.whitebg, background(labels.getChildAt(0)));
        labels.getChildAt(1).performClick();
        assertEquals(1, host.getCurrentTab());
        assertEquals(R.drawable.btnbg, background(labels.getChildAt(0)));
        assertEquals(R.drawable.whitebg, background(labels.getChildAt(1)));
    }

    /** The new store's setup wizard as the home that sign-up opens starts it. */
    static ActivityController<TextSample> wizard(SlidemenuActivity signedUp) {
        SlidemenuActivity home = Robolectric.buildActivity(SlidemenuActivity.class, signedUp.getIntent()).setup().get();
        waitFor("the wizard", () -> shadowOf(home).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(TextSample.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** Leaves the profile as it is and waits on the template step until the server's templates are in. */
    static void toTemplates(TextSample wizard) {
        next(wizard, "2 / 5");
        waitFor("the profile kept here", () -> app().getString(R.string.successfullyupdate).equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView thumbnails = wizard.findViewById(R.id.imagesHorizontalList);
        waitFor("the templates", () -> thumbnails.getAdapter().getItemCount() == 5);
    }

    static long templatesSent() {
        synchronized (TestApp.server()) {
            return TestApp.server().requests.stream().filter(request -> request.path.endsWith("SetTemplate")).count();
        }
    }

    @Test
    public void theWizardSendsTheTemplateItShows() {
        SlidemenuActivity signedUp = TestApp.signUp("shown@shop.example");
        SettingsPages.StoreSettings kept = SettingsPages.settings(store());
        kept.templateId = "4";
        TextSample wizard = wizard(signedUp).get();
        toTemplates(wizard);
        ViewPager pager = wizard.findViewById(R.id.pager);
        assertEquals(3, pager.getCurrentItem());
        // the store's template, shown and left as it is, stays
        long sent = templatesSent();
        next(wizard, "3 / 5");
        waitFor("the template sent", () -> templatesSent() == sent + 1);
        assertEquals("4", kept.templateId);
        // back on the step, the page swiped to is the one sent
        wizard.findViewById(R.id.stepper_previous).performClick();
        swipe(pager, 1);
        next(wizard, "3 / 5");
        waitFor("the template on the server", () -> "2".equals(kept.templateId));
    }

    @Test
    public void theWizardKeepsASpaceAsThousandsMarkWhenClosedAtOnce() {
        ActivityController<TextSample> started = wizard(TestApp.signUp("space@shop.example"));
        TextSample wizard = started.get();
        SettingsPages.StoreSettings kept = SettingsPages.settings(store());
        toTemplates(wizard);
        long sent = templatesSent();
        next(wizard, "3 / 5");
        waitFor("the template sent", () -> templatesSent() == sent + 1);
        next(wizard, "4 / 5");
        ((Spinner) wizard.findViewById(R.id.Criteriaspinner2)).setSelection(2);
        // the server answers only after the wizard, done at once, has closed
        synchronized (TestApp.server()) {
            wizard.findViewById(R.id.stepper_next).performClick();
            wizard.findViewById(R.id.stepper_next).performClick();
            assertTrue(wizard.isFinishing());
            started.pause().stop().destroy();
        }
        waitFor("the currency on the server", () -> "".equals(kept.thousandToken));
        waitFor("the currency kept here", () -> "".equals(settingsRow().getString(settingsRow().getColumnIndex("ThousandToken"))));
    }

    @Test
    public void aTemplateChosenWhenItIsFetchedIsKeptAndShownAtTheNextSetup() {
        TestApp.signUp("nexttemplate@shop.example");
        SettingsPages.StoreSettings kept = SettingsPages.settings(store());
        Intent firstLogin = new Intent(app(), SlidemenuActivity.class).putExtra("action", "login").putExtra("firsttime", "firsttime")
                .putExtra("login", "loginonline").putExtra("logintype", "SuperAdmin");
        ProfileSetting setup = waitForStart(Robolectric.buildActivity(SlidemenuActivity.class, firstLogin).setup().get(), ProfileSetting.class);
        ViewPager pager = setup.findViewById(R.id.pager);
        swipe(pager, 1);
        swipe(pager, 2);
        swipe(pager, 3);
        waitFor("the store's template", () -> ((RadioButton) setup.findViewById(R.id.radio1)).isChecked());
        ((RadioButton) setup.findViewById(R.id.radio3)).setChecked(true);
        waitFor("the template on the server", () -> "3".equals(kept.templateId)
                && app().getString(R.string.templatemsg).equals(ShadowToast.getTextOfLatestToast()));

        // the next first login on this device opens the setup again, which shows the saved template
        ProfileSetting again = waitForStart(Robolectric.buildActivity(SlidemenuActivity.class, firstLogin).setup().get(), ProfileSetting.class);
        ViewPager pagerAgain = again.findViewById(R.id.pager);
        swipe(pagerAgain, 1);
        swipe(pagerAgain, 2);
        swipe(pagerAgain, 3);
        waitFor("the saved template", () -> ((RadioButton) again.findViewById(R.id.radio3)).isChecked());
    }
}

package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.type;
import static com.teltelin.TestApp.waitFor;
import static com.teltelin.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.TestApp;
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
}

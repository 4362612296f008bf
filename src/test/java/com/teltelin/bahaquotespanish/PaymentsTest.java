package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    DataBaseHandler db;
    String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
    String acme, bolt, acme100, bolt200, bolt50;

    @Before
    public void setUp() {
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("storeid", "7").putString("userid", "3").putString("currency", "$")
                .putString("format", ".").putString("thoushand", ",").putString("place", "2")
                .putString("dateformat", "MM/dd/yyyy").putString("logintype", "SuperAdmin").commit();
        db = new DataBaseHandler(app()).open();
        acme = customer("Acme");
        bolt = customer("Bolt");
        acme100 = invoice(acme, "Acme", "100");
        bolt200 = invoice(bolt, "Bolt", "200");
        bolt50 = invoice(bolt, "Bolt", "50");
    }

    String customer(String name) {
        return String.valueOf(db.insertIntoCustomerTableNew("7", "3", name, name, "", "", "", "1", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "false", "3", today, "3", today, "N", "O", "", "", "", "", "",
                "0", "", "C"));
    }

    String invoice(String customer, String name, String total) {
        return String.valueOf(db.insertIntoSalesQuotesTable(total, "", "", customer, "", total, "0", total, "0", "0", "", "7",
                "", today, "3", today, "I", name, "", "", "UP", "N", "O", "", "$", "", "", "", "0", today, "", "false", "", "false",
                "3", today, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "0", "", "", "", "", "",
                "0", "0"));
    }

    String state(String invoice) {
        Cursor row = db.getAllPaymentsValue(invoice);
        return row.getString(row.getColumnIndex("OrderNo"));
    }

    static ListView shown(android.app.Activity screen, int rows) {
        ListView list = (ListView) screen.findViewById(R.id.listpayment);
        waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    /** Pays on the payment screen: method by its place in the list, the amount typed or the full balance. */
    static void pay(Addpayment pay, int method, String amount) {
        ((Spinner) pay.findViewById(R.id.Criteriaspinner)).setSelection(method);
        if (amount == null) {
            pay.findViewById(R.id.payfull).performClick();
        } else {
            TestApp.type(pay, R.id.payamount, amount);
        }
        pay.findViewById(R.id.savepay).performClick();
        waitFor("the payment to be saved", pay::isFinishing);
    }

    @Test
    public void recordsPartialAndFullPaymentsFromTheReceivables() {
        ActivityController<PaymentCustomer> controller = Robolectric.buildActivity(PaymentCustomer.class,
                new Intent(app(), PaymentCustomer.class)).setup();
        PaymentCustomer receivables = controller.get();
        ListView list = shown(receivables, 2);
        Paymentcustomer_model first = (Paymentcustomer_model) list.getItemAtPosition(0);
        assertEquals("Acme 100.00", first.getCompanyname() + " " + first.getTotal());
        assertEquals("250.00", ((Paymentcustomer_model) list.getItemAtPosition(1)).getTotal());

        // Acme owes on one invoice: its payment screen opens straight away
        list.performItemClick(null, 0, 0);
        Addpayment pay = TestApp.waitForStart(receivables, Addpayment.class);
        assertEquals("$ 100", ((TextView) pay.findViewById(R.id.balancepayment)).getText().toString());
        pay.findViewById(R.id.savepay).performClick();
        assertEquals(app().getString(R.string.PleaseselectPaymentmethodandAmount), ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getSOPaymentsValueNew(acme100).getCount());

        pay(pay, 3, "30");
        assertEquals("PP", state(acme100));
        controller.pause().resume();
        assertEquals("70.00", ((Paymentcustomer_model) shown(receivables, 2).getItemAtPosition(0)).getTotal());

        list.performItemClick(null, 0, 0);
        pay = TestApp.waitForStart(receivables, Addpayment.class);
        pay(pay, 1, null);
        assertEquals("PA", state(acme100));
        Cursor paid = db.getSOPaymentsValueNew(acme100);
        paid.moveToLast();
        assertEquals("70.0 " + app().getString(R.string.cheque), paid.getString(paid.getColumnIndex("PaymentAmount")) + " "
                + paid.getString(paid.getColumnIndex("PaymentMethod")));

        // Bolt owes on two invoices: they are listed, and each opens its own payment screen
        controller.pause().resume();
        assertEquals("Bolt", ((Paymentcustomer_model) shown(receivables, 1).getItemAtPosition(0)).getCompanyname());
        list.performItemClick(null, 0, 0);
        Paymentnon_List open = TestApp.waitForStart(receivables, Paymentnon_List.class);
        ListView invoices = shown(open, 2);
        Payment_model second = (Payment_model) invoices.getItemAtPosition(1);
        assertEquals("QO50 50.00", second.getOrderno() + " " + second.getTotal());
        invoices.performItemClick(null, 1, 1);
        Intent next = shadowOf(open).getNextStartedActivity();
        assertEquals(Addpayment.class.getName(), next.getComponent().getClassName());
        assertEquals(bolt50 + " 50.0", next.getStringExtra("orderno") + " " + next.getStringExtra("balance"));
    }

    @Test
    public void refundsAnOverpaymentToTheCustomersCreditThatPaysTheNextInvoice() {
        ActivityController<PaymentCustomer> controller = Robolectric.buildActivity(PaymentCustomer.class,
                new Intent(app(), PaymentCustomer.class)).setup();
        PaymentCustomer receivables = controller.get();
        ListView list = shown(receivables, 2);
        list.performItemClick(null, 0, 0);
        pay(TestApp.waitForStart(receivables, Addpayment.class), 3, "30");
        // 90 on the 70 still open
        controller.pause().resume();
        shown(receivables, 2);
        list.performItemClick(null, 0, 0);
        Addpayment pay = TestApp.waitForStart(receivables, Addpayment.class);
        ((Spinner) pay.findViewById(R.id.Criteriaspinner)).setSelection(3);
        TestApp.type(pay, R.id.payamount, "90");
        pay.findViewById(R.id.savepay).performClick();
        Dialog refund = ShadowDialog.getLatestDialog();
        assertEquals("20.0", ((TextView) refund.findViewById(R.id.refundamount)).getText().toString());
        refund.findViewById(R.id.btn_refund).performClick();
        waitFor("the payment to be saved", pay::isFinishing);
        assertEquals("PA", state(acme100));
        Cursor paid = db.getSOPaymentsValueNew(acme100);
        paid.moveToLast();
        assertEquals("70.0", paid.getString(paid.getColumnIndex("PaymentAmount")));
        assertEquals("20.0", db.getCusidbyCredit(acme).getString(0));

        // the next invoice: 35 paid and 15 drawn on the credit
        String acme50 = invoice(acme, "Acme", "50");
        controller.pause().resume();
        shown(receivables, 2);
        list.performItemClick(null, 0, 0);
        Paymentnon_List open = TestApp.waitForStart(receivables, Paymentnon_List.class);
        shown(open, 1).performItemClick(null, 0, 0);
        pay = TestApp.waitForStart(open, Addpayment.class);
        TestApp.type(pay, R.id.edt_credit, "15");
        pay(pay, 3, "35");
        assertEquals("PA", state(acme50));
        assertEquals("15", db.getSOPaymentsCreditAmount(acme50).getString(db.getSOPaymentsCreditAmount(acme50).getColumnIndex("PaymentAmount")));
        assertEquals("5.0", db.getCusidbyCredit(acme).getString(0));
    }

    @Test
    public void listsThePaymentsDoneAndDeletesOne() {
        db.insertintoSOPaymentsTable(acme100, "30", "Cash", today, "", "3", "7", today, "3", today, "false", "N", "O", "", "P", "0");
        db.insertintoSOPaymentsTable(acme100, "70", "Check", today, "", "3", "7", today, "3", today, "false", "N", "O", "", "P", "0");
        db.insertintoSOPaymentsTable(bolt200, "20", "Cash", today, "", "3", "7", today, "3", today, "false", "N", "O", "", "P", "0");
        db.updateSaleQuotesValue("PA", acme100);

        Paymentdone_List done = Robolectric.buildActivity(Paymentdone_List.class, new Intent(app(), Paymentdone_List.class)).setup().get();
        ListView customers = shown(done, 2);
        assertEquals("100.00", ((Paymentcustomer_model) customers.getItemAtPosition(0)).getTotal());

        // one payment: shown in a dialog
        customers.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("$ 20.00", ((TextView) dialog.findViewById(R.id.receiveamount)).getText().toString());
        assertEquals("$ 180.00", ((TextView) dialog.findViewById(R.id.balanceamount)).getText().toString());

        // several: the customer's payments list, where one is deleted
        customers.performItemClick(null, 0, 0);
        Payment_List payments = TestApp.waitForStart(done, Payment_List.class);
        ListView rows = shown(payments, 2);
        assertEquals("70.00", ((Payment_model) rows.getItemAtPosition(0)).getRecieved());
        rows.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.deletamount).performClick();
        assertEquals(app().getString(R.string.PaymentDeletedSuccessfully), ShadowToast.getTextOfLatestToast());
        assertEquals("30.00", ((Payment_model) shown(payments, 1).getItemAtPosition(0)).getRecieved());
        assertEquals("PP", state(acme100));
        assertTrue(db.getSOPaymentsValueNew(acme100).getCount() == 1);
    }

    @Test
    public void anInvoiceIsNotMarkedPaidWithoutARecordedPayment() {
        // Acme holds credit, so the payment screen offers to draw on it
        db.UpdateCustomerCredit(acme, "20");
        PaymentCustomer receivables = Robolectric.buildActivity(PaymentCustomer.class,
                new Intent(app(), PaymentCustomer.class)).setup().get();
        shown(receivables, 2).performItemClick(null, 0, 0);
        Addpayment pay = TestApp.waitForStart(receivables, Addpayment.class);

        // 30 in cash to be told by SMS, but no number to send it to
        ((Spinner) pay.findViewById(R.id.Criteriaspinner)).setSelection(3);
        TestApp.type(pay, R.id.payamount, "30");
        TestApp.type(pay, R.id.edt_credit, "0");
        pay.findViewById(R.id.smscheck).performClick();
        pay.findViewById(R.id.savepay).performClick();
        assertEquals("UP", state(acme100));
        assertEquals(app().getString(R.string.pleaseenterphoneNumber), ShadowToast.getTextOfLatestToast());

        // no SMS, and nothing paid: no amount and no credit drawn
        pay.findViewById(R.id.smscheck).performClick();
        TestApp.type(pay, R.id.payamount, "");
        pay.findViewById(R.id.savepay).performClick();
        assertEquals("UP", state(acme100));
        assertEquals(0, db.getSOPaymentsValueNew(acme100).getCount());
        assertEquals(app().getString(R.string.PleaseEnterPaymentAmount), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachCustomersBalanceCountsOnlyItsOwnCredit() {
        String cole = customer("Cole");
        String cole80 = invoice(cole, "Cole", "80");
        db.insertintoSOPaymentsTable(acme100, "30", "Cash", today, "", "3", "7", today, "3", today, "false", "N", "O", "", "P", "0");
        db.insertintoSOPaymentsTable(acme100, "10", "CreditAmount", today, "", "3", "7", today, "3", today, "false", "N", "O", "", "P", "0");
        db.insertintoSOPaymentsTable(cole80, "20", "Cash", today, "", "3", "7", today, "3", today, "false", "N", "O", "", "P", "0");
        PaymentCustomer receivables = Robolectric.buildActivity(PaymentCustomer.class,
                new Intent(app(), PaymentCustomer.class)).setup().get();
        ListView list = shown(receivables, 3);

        // Acme: 100 less 30 paid and 10 of credit
        list.performItemClick(null, 0, 0);
        Intent acmePay = shadowOf(receivables).getNextStartedActivity();
        assertEquals(acme100 + " 60.0", acmePay.getStringExtra("orderno") + " " + acmePay.getStringExtra("balance"));

        // back on the list, Cole: 80 less 20 paid, no credit
        int colePosition = "Cole".equals(((Paymentcustomer_model) list.getItemAtPosition(2)).getCompanyname()) ? 2 : 1;
        list.performItemClick(null, colePosition, colePosition);
        Intent colePay = shadowOf(receivables).getNextStartedActivity();
        assertEquals(cole80 + " 60.0", colePay.getStringExtra("orderno") + " " + colePay.getStringExtra("balance"));
        assertEquals("0.0", colePay.getStringExtra("paycreditamt"));
    }
}

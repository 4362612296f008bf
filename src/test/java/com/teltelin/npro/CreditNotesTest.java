package com.teltelin.npro;

import static com.teltelin.TestApp.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreditNotesTest {
    DataBaseHandler db;
    String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
    String acme;

    @Before
    public void setUp() {
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("storeid", "7").putString("userid", "3").putString("currency", "$")
                .putString("format", ".").putString("thoushand", ",").putString("place", "2")
                .putString("dateformat", "MM/dd/yyyy").putString("logintype", "SuperAdmin").commit();
        db = new DataBaseHandler(app()).open();
        acme = String.valueOf(db.insertIntoCustomerTableNew("7", "3", "Acme", "Acme", "", "", "", "1", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "false", "3", today, "3", today, "N", "O", "", "", "", "",
                "", "0", "", "C"));
    }

    String document(String status, String number, String total) {
        return String.valueOf(db.insertIntoSalesQuotesTable(number, "", "", acme, "", total, "0", total, "0", "0", "", "7", "",
                today, "3", today, status, "Acme", "", "", "UP", "N", "O", "", "$", "", "", "", "0", today, "", "false", "",
                "false", "3", today, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "0", "", "",
                "", "", "", "0", "0"));
    }

    String state(String invoice) {
        Cursor row = db.getAllPaymentsValue(invoice);
        return row.getString(row.getColumnIndex("OrderNo"));
    }

    static void amount(ListView rows, int row, String amount) {
        ((EditText) rows.getChildAt(row).findViewById(R.id.edstock)).setText(amount);
    }

    @Test
    public void adjustsACreditNoteAgainstTheCustomersInvoices() {
        String note = document("C", "1", "80");
        String older = document("I", "2", "50");
        String newer = document("I", "3", "100");
        CreditNoteAdjust adjust = Robolectric.buildActivity(CreditNoteAdjust.class, new Intent(app(), CreditNoteAdjust.class)
                .putExtra("custId", acme).putExtra("creditamt", "80").putExtra("cnoteid", note).putExtra("fromcus", "nofromcus"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = (ListView) adjust.findViewById(R.id.listadjust);
        assertEquals(2, rows.getChildCount());
        // newest first; nothing typed, or more than an invoice owes: nothing is kept
        adjust.findViewById(R.id.saveadjust).performClick();
        assertEquals(app().getString(R.string.PleaseEnterPaymentAmount), ShadowToast.getTextOfLatestToast());
        amount(rows, 1, "60");
        adjust.findViewById(R.id.saveadjust).performClick();
        assertEquals("Amount is Greater", ShadowToast.getTextOfLatestToast());

        amount(rows, 0, "30");
        amount(rows, 1, "50");
        adjust.findViewById(R.id.saveadjust).performClick();
        assertTrue(adjust.isFinishing());
        assertEquals("PP PA", state(newer) + " " + state(older));
        Cursor drawn = db.getSOPaymentsValueNew(note);
        assertEquals(2, drawn.getCount());
        // the whole credit is used: the note is closed
        assertEquals(0, db.getOpenCreaditNotes("Open", "0", "0", 0).getCount());
        assertEquals(1, db.getOpenCreaditNotes("Close", "0", "0", 0).getCount());
    }
}

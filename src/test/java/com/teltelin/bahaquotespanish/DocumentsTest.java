package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.printer.NewActivity;
import com.teltelin.pdfview.RemotePDFActivity;
import com.teltelin.stubserver.AccountPages;
import com.teltelin.stubserver.DocumentPages;
import com.teltelin.stubserver.PlanPages;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import javax.mail.internet.MimeMessage;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    @Before
    public void setUp() {
        TestApp.server();
        TestApp.grantPermissions();
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("storeid", "7").putString("userid", "3").commit();
    }

    @Test
    public void customerSignsADocument() {
        CustomerSignImage sign = Robolectric.buildActivity(CustomerSignImage.class,
                new Intent(app(), CustomerSignImage.class).putExtra("Sign", "Sign").putExtra("quoteid", "5")).setup().get();
        int uploaded = DocumentPages.signs.size();
        // nothing drawn yet: nothing is sent
        sign.findViewById(R.id.signsave).performClick();
        assertEquals(app().getString(R.string.signfirst), ShadowToast.getTextOfLatestToast());
        assertEquals(uploaded, DocumentPages.signs.size());

        View pad = ((FrameLayout) sign.findViewById(R.id.signpad)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 40, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 40, 30, 0));
        sign.findViewById(R.id.signsave).performClick();
        waitFor("the signature to be kept", sign::isFinishing);

        Cursor row = new DataBaseHandler(app()).open().getSalesQuotesImgSign("5");
        String name = row.getString(row.getColumnIndex("SignImageName"));
        assertTrue(name.startsWith("3_Sign_") && name.endsWith(".png"));
        byte[] png = Base64.decode(DocumentPages.signs.get(name), Base64.DEFAULT);
        assertEquals("PNG", new String(png, 1, 3));
    }

    private static Intent receipt(String to) {
        return new Intent(app(), SendReceipt.class).putExtra("invoiceid", "INV7").putExtra("orderNo", "Partially Paid")
                .putExtra("storeNm", "Ann's Shop").putExtra("companyName", "Bob Ltd").putExtra("currency", "$")
                .putExtra("getpaymentdate", "03/02/2025").putExtra("getpaymentmethod", "Cash,Check")
                .putExtra("payrecived", "60.00").putExtra("paycreditamt", "15.00").putExtra("paybalance", "25.00")
                .putExtra("fromemailid", "ann@shop.example").putExtra("TocEmail", to);
    }

    @Test
    public void mailsAPaymentReceipt() throws Exception {
        int before = DocumentPages.mails().length;
        SendReceipt empty = Robolectric.buildActivity(SendReceipt.class, receipt("")).setup().get();
        empty.findViewById(R.id.receipt_send).performClick();
        assertEquals(app().getString(R.string.validfield), ShadowToast.getTextOfLatestToast());

        SendReceipt send = Robolectric.buildActivity(SendReceipt.class, receipt("bob@ltd.example")).setup().get();
        assertTrue(((TextView) send.findViewById(R.id.receipt_text)).getText().toString().contains("Cash,Check"));
        send.findViewById(R.id.receipt_send).performClick();
        waitFor("the receipt mail", () -> DocumentPages.mails().length == before + 1);
        MimeMessage mail = DocumentPages.mails()[before];
        assertEquals("bob@ltd.example", mail.getAllRecipients()[0].toString());
        assertEquals("Payment Receipt INV7", mail.getSubject());
        String text = (String) mail.getContent();
        assertTrue(text.contains("Received: $ 60.00") && text.contains("Balance: $ 25.00") && text.contains("Bob Ltd"));
        waitFor("the screen to close", send::isFinishing);
    }

    @Test
    public void showsTheBluetoothPrintOfADocument() {
        Intent intent = new Intent(app(), NewActivity.class).putExtra("company", "Ann's Shop").putExtra("invoiceid", "INV7")
                .putExtra("cname", "Bob Ltd").putExtra("currencyValue", "$").putExtra("cgranttotal", "35.00")
                .putStringArrayListExtra("Productname", new ArrayList<>(Arrays.asList("Bolt", "Nut")))
                .putStringArrayListExtra("Productqty", new ArrayList<>(Arrays.asList("2", "5")))
                .putStringArrayListExtra("Productprice", new ArrayList<>(Arrays.asList("10.00", "3.00")))
                .putStringArrayListExtra("Productgrandtotal", new ArrayList<>(Arrays.asList("20.00", "15.00")));
        NewActivity print = Robolectric.buildActivity(NewActivity.class, intent).setup().get();
        String text = ((TextView) print.findViewById(R.id.printtext)).getText().toString();
        assertTrue(text.contains("Bolt\n  2 x 10.00 = $ 20.00") && text.contains("Nut\n  5 x 3.00 = $ 15.00") && text.contains("Total: $ 35.00"));
        // no printer paired
        print.findViewById(R.id.printbt).performClick();
        assertEquals(app().getString(R.string.no_bluetooth), ShadowToast.getTextOfLatestToast());
    }

    /** Posts a form to the server stand-in, as the app's pages are posted, and answers its reply. */
    private static String post(String page, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.server") + page).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        return new java.util.Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void opensTheRemotePdfOfADocument() throws Exception {
        // a store whose plan is paid (the test's own call): the server makes its documents' PDFs
        AccountPages.User owner = AccountPages.signUp("Ann's Shop", "Ann", "ann@pdf.example", TestApp.PASSWORD);
        PlanPages.setPaid(true);
        post("/webapi/api/StoreUpdateAuthorize", "StoreID", owner.storeId, "UserID", owner.userId, "PlanName", "PREMIUM", "SubscribeType", "Month");
        PlanPages.setPaid(false);
        JSONObject answer = new JSONObject(post("/Ipad/MailOffline.aspx?", "Action", "PDFURL", "StoreID", owner.storeId, "QuoteID", "9",
                "StoreName", "Ann's Shop", "Subject", "Invoice INV9", "CustName", "Bob Ltd", "SYMBOL", "$", "GrandTotal", "35.00",
                "QuoteProducts", "QuoteID:9$ProductName:Bolt$ProductPrice:10.00$Qty:2$QuoteProductID:1$ProductAmount:20.00|"
                        + "QuoteID:9$ProductName:Nut$ProductPrice:3.00$Qty:5$QuoteProductID:2$ProductAmount:15.00|"));
        assertEquals("200", answer.getString("success"));

        RemotePDFActivity view = Robolectric.buildActivity(RemotePDFActivity.class, new Intent(app(), RemotePDFActivity.class)
                .putExtra("url", answer.getString("msg")).putExtra("name", "INV9")).setup().get();
        waitFor("the PDF to open", () -> shadowOf(view).peekNextStartedActivity() != null);
        Intent open = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        PdfReader pdf = new PdfReader(app().getContentResolver().openInputStream(open.getData()));
        String text = new PdfTextExtractor(pdf).getTextFromPage(1);
        assertTrue(text, text.contains("Bolt") && text.contains("Nut") && text.contains("Total $ 35.00"));
    }
}

package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltelin.TestApp;
import com.teltelin.npro.BackgroundSyncService;
import com.teltelin.npro.CreditNoteDetail;
import com.teltelin.npro.CustomGetActivity;
import com.teltelin.npro.EstimateListActivity;
import com.teltelin.npro.EstimateNewDetail;
import com.teltelin.npro.ProductNewDesignList;
import com.teltelin.npro.PurchaseOrderState;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.printer.NewActivity;
import com.teltelin.pdfview.RemotePDFActivity;
import com.teltelin.stubserver.AccountPages;
import com.teltelin.stubserver.DocumentPages;
import com.teltelin.stubserver.InvoicePages;
import com.teltelin.stubserver.PlanPages;

import com.hp.mss.hpprint.model.PDFPrintItem;
import com.hp.mss.hpprint.model.asset.PDFAsset;
import com.hp.mss.hpprint.util.PrintUtil;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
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

    /** A store behind the login, its plan paid up (the test's own call), with unpaid invoices of the given customers. */
    private static SlidemenuActivity storeWithInvoices(String email, String... customers) throws Exception {
        SlidemenuActivity home = TestApp.signUp(email);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null), today = InvoiceListsTest.day(0);
        PlanPages.setPaid(true);
        InvoiceListsTest.post("/webapi/api/StoreUpdateAuthorize", "StoreID", store, "UserID", user, "PlanName", "PREMIUM", "SubscribeType", "Month");
        PlanPages.setPaid(false);
        for (int i = 0; i < customers.length; i++) {
            new DataBaseHandler(app()).open().insertIntoSalesQuotesTable(String.valueOf(i + 1), "", "", "1", "", "100", "0", "100", "0", "0", "",
                    store, "", today, user, today, "I", customers[i], "", "", "UP", "N", "O", "", "$", "", "", "", "0", today, "", "false", "",
                    "false", user, today, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "0", "", "", "", "", "", "0", "0");
        }
        return home;
    }

    /** The outbox's page (0 pending, 1 sent) once it shows the given number of rows. */
    private static ListView outboxPage(OutBoxNewList outbox, int page, int rows) {
        return InvoiceListsTest.shown(outbox.getSupportFragmentManager().getFragments().get(page).getView(), R.id.listinvoice, rows);
    }

    /** Saves a mail of each of the store's invoices in the outbox, as the invoice list does offline. */
    private static void keepInOutbox(int invoices) {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        InvoiceListing list = Robolectric.buildActivity(InvoiceListing.class, new Intent(app(), InvoiceListing.class).putExtra("expense", "abc")).setup().get();
        ListView unpaid = InvoiceListsTest.shown(list.getSupportFragmentManager().getFragments().get(0).getView(), R.id.listinvoice, invoices);
        for (int row = 0; row < invoices; row++) {
            InvoiceListsTest.option(unpaid, row, R.id.emailonly);
            Dialog mail = ShadowDialog.getLatestDialog();
            ((EditText) mail.findViewById(R.id.email_to)).setText("buyer@shop.example");
            mail.findViewById(R.id.mail).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.savemail).performClick();
        }
        shadowOf(connectivity).setActiveNetworkInfo(online);
    }

    @Test
    public void mailsWhatTheOutboxKept() throws Exception {
        SlidemenuActivity home = storeWithInvoices("outbox@shop.example", "Kai Ltd", "Lea Co");
        keepInOutbox(2);
        // back online, the drawer's outbox lists both as pending; one is mailed and moves to the sent ones
        OutBoxNewList outbox = SettingsTest.open(home, 13, OutBoxNewList.class);
        InvoiceListsTest.option(outboxPage(outbox, 0, 2), 0, R.id.emailonly);
        Dialog mail = ShadowDialog.getLatestDialog();
        // the customer has no address of its own: it must be given
        mail.findViewById(R.id.mail).performClick();
        assertEquals(app().getString(R.string.validfield), ShadowToast.getTextOfLatestToast());
        ((EditText) mail.findViewById(R.id.email_to)).setText("kai@kai.example");
        int mailed = InvoicePages.documents.size();
        mail.findViewById(R.id.mail).performClick();
        waitFor("the mail", () -> app().getString(R.string.InvoiceMailedSuccessfully).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("kai@kai.example", InvoicePages.documents.get(mailed).get("TO"));
        outbox = Robolectric.buildActivity(OutBoxNewList.class, outbox.getIntent()).setup().get();
        assertTrue(InvoiceListsTest.texts(outboxPage(outbox, 0, 1).getChildAt(0)).startsWith("QO2||$ 100.00|"));
        String sent = InvoiceListsTest.texts(outboxPage(outbox, 1, 1).getChildAt(0));
        assertTrue(sent, sent.startsWith("QO1||$ 100.00|") && sent.contains("|Kai Ltd|Mailed on: ") && sent.endsWith("|Mailed : 1|"));
    }

    /** The device's print service: keeps the document handed to it. */
    @Implements(PrintManager.class)
    public static class PrintService {
        static String job;
        static PrintDocumentAdapter document;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            job = name;
            document = adapter;
            return null;
        }
    }

    @Test
    @Config(shadows = PrintService.class)
    public void printsAnInvoiceOfTheOutbox() throws Exception {
        SlidemenuActivity home = storeWithInvoices("outprint@shop.example", "Kai Ltd");
        keepInOutbox(1);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        OutBoxNewList outbox = SettingsTest.open(home, 13, OutBoxNewList.class);
        InvoiceListsTest.option(outboxPage(outbox, 0, 1), 0, R.id.print);
        ShadowDialog.getLatestDialog().findViewById(R.id.cloudprint).performClick();
        // the download manager fetches the server's PDF to the file that the print screen is given, once that download is complete
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        waitFor("the PDF's download", () -> downloads.getRequestCount() == 1);
        assertNull(shadowOf(app()).peekNextStartedActivity());
        DownloadManager.Request request = null;
        for (long id = 0; request == null; id++) {
            request = downloads.getRequest(id);
        }
        File pdf = new File(shadowOf(request).getDestination().getPath());
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, pdf.toPath());
        }
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent print = shadowOf(app()).getNextStartedActivity();
        assertEquals(PrintDialogActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(print.getData().getPath(), pdf.getPath());

        PrintDialogActivity screen = Robolectric.buildActivity(PrintDialogActivity.class, print).setup().get();
        assertEquals("InvoicePrint", PrintService.job);
        File printed = new File(app().getCacheDir(), "printed.pdf");
        boolean[] written = {false};
        // the print screen closes what it writes to
        ParcelFileDescriptor out = ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY);
        PrintService.document.onWrite(new PageRange[]{PageRange.ALL_PAGES}, out, null, new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFinished(PageRange[] pages) {
                written[0] = true;
            }
        });
        assertTrue(written[0]);
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(printed.toPath()));
        String text = new PdfTextExtractor(new PdfReader(printed.getPath())).getTextFromPage(1);
        assertTrue(text, text.contains("Ann's Shop") && text.contains("Total $ 100"));
        PrintService.document.onFinish();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void printsNothingFromTheOutboxWhenTheServerMakesNoPdf() {
        // a store whose plan is not paid: the server makes no PDF, so the outbox says to try again and queues no download
        SlidemenuActivity home = TestApp.signUp("outunpaid@shop.example");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null), today = InvoiceListsTest.day(0);
        new DataBaseHandler(app()).open().insertIntoSalesQuotesTable("1", "", "", "1", "", "100", "0", "100", "0", "0", "", store, "", today,
                user, today, "I", "Kai Ltd", "", "", "UP", "N", "O", "", "$", "", "", "", "0", today, "", "false", "", "false", user, today,
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "0", "", "", "", "", "", "0", "0");
        keepInOutbox(1);
        OutBoxNewList outbox = SettingsTest.open(home, 13, OutBoxNewList.class);
        InvoiceListsTest.option(outboxPage(outbox, 0, 1), 0, R.id.print);
        ShadowDialog.getLatestDialog().findViewById(R.id.cloudprint).performClick();
        waitFor("the server's answer", () -> app().getString(R.string.TryAgainLater).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    /** A store behind the login whose plan is paid (the test's own call), with a customer, a vendor and two products; its home as the app starts it. */
    private static SlidemenuActivity paidHome(String email) throws Exception {
        SlidemenuActivity home = TestApp.signUp(email);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        String store = prefs.getString("storeid", null), user = prefs.getString("userid", null);
        PlanPages.setPaid(true);
        post("/webapi/api/StoreUpdateAuthorize", "StoreID", store, "UserID", user, "PlanName", "PREMIUM", "SubscribeType", "Month");
        PlanPages.setPaid(false);
        DataBaseHandler db = new DataBaseHandler(app()).open();
        for (String[] company : new String[][] {{"Bea Ltd", "bea@c.example", "C"}, {"Fox Parts", "fox@fox.example", "V"}}) {
            db.insertIntoCustomerTableNew(store, user, company[0], "", company[1], "", "", "1", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "false", user, "01/01/2025", user, "01/01/2025", "N", "O", "",
                    "", "", "", "", "0", "", company[2]);
        }
        for (String[] product : new String[][] {{"Bolt", "B1", "7.25"}, {"Hinge", "H2", "24.50"}}) {
            db.insertintoProductService(store, user, product[0], product[1], "", product[2], "", product[2], product[2], "100", "",
                    "1", "false", user, "False", "1", "false", "01/01/2025", user, "01/01/2025", "N", "O", "", "false", "", "", "", "",
                    "", "false", "", "", "false", "0", "P", "", "");
        }
        SlidemenuActivity paid = Robolectric.buildActivity(SlidemenuActivity.class, home.getIntent()).setup().get();
        waitFor("the paid plan", () -> "PREMIUM".equals(prefs.getString("GotoPaid", null)));
        shadowOf(paid).clearNextStartedActivities();
        return paid;
    }

    /** Makes a document in the form that the home's button opens: Bea Ltd, 4 bolts and 2 hinges; saved and mailed. */
    private static void makeAndMail(SlidemenuActivity home, int button) throws Exception {
        home.findViewById(button).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        ActivityController<? extends EstimateEditForm> form = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(EstimateEditForm.class), started).setup();
        form.get().findViewById(R.id.linearcustomer_list).performClick();
        CustomGetActivity customers = InvoicesTest.opened(form, CustomGetActivity.class);
        RecyclerView people = customers.findViewById(R.id.property_active_recycler_view);
        waitFor("the customers", () -> people.getAdapter() != null && people.getAdapter().getItemCount() == 2);
        InvoiceListsTest.layout(people);
        // row 0 is the letter heading
        people.findViewHolderForAdapterPosition(1).itemView.performClick();
        InvoicesTest.back(form);
        // the newest product first: 2 hinges, then 4 bolts
        for (String quantity : new String[] {"2", "4"}) {
            form.get().findViewById(R.id.linearpro_list).performClick();
            ProductNewDesignList products = InvoicesTest.opened(form, ProductNewDesignList.class);
            RecyclerView items = products.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.property_active_recycler_view);
            waitFor("the products", () -> items.getAdapter().getItemCount() == 2);
            InvoiceListsTest.layout(items);
            items.findViewHolderForAdapterPosition(quantity.equals("2") ? 0 : 1).itemView.performClick();
            InvoicesTest.back(form);
            InvoicesTest.line(quantity);
        }
        form.get().findViewById(R.id.saveimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.savemail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog mail = ShadowDialog.getLatestDialog();
        String subject = ((EditText) mail.findViewById(R.id.email_subject)).getText().toString();
        mail.findViewById(R.id.mail).performClick();
        waitFor("the mail", () -> InvoicePages.document(subject) != null);
        DataBaseHandler db = new DataBaseHandler(app()).open();
        waitFor("the sync ids", () -> !InvoicesTest.column(db.getSalesQuotesValue(), "SQSyncId").isEmpty());
    }

    /** The text of the first page of the PDF at the address (a content or file one). */
    private static String pdfText(Uri pdf) throws Exception {
        // a content stream is not closed here (Robolectric can't close its descriptor on this JDK)
        return new PdfTextExtractor(new PdfReader(app().getContentResolver().openInputStream(pdf))).getTextFromPage(1);
    }

    /**
     * The download manager's newest request, its file fetched from the server as the device fetches
     * it (a file of the same name, made in the same second, is there already).
     */
    private static File downloaded() throws Exception {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = null;
        for (long id = 0; id < 100; id++) {
            if (downloads.getRequest(id) != null) {
                request = downloads.getRequest(id);
            }
        }
        File pdf = new File(shadowOf(request).getDestination().getPath());
        if (!pdf.exists()) {
            try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                Files.copy(in, pdf.toPath());
            }
        }
        return pdf;
    }

    /**
     * The document's PDF through the detail screen's own menu: downloaded, previewed and handed to
     * the print stand-in; each time its text holds what is expected.
     */
    private static void downloadsPreviewsAndPrints(CreditNoteDetail detail, String... expected) throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // no PDF made earlier under the same name: the app names them to the second and skips a name that is there
        File[] earlier = Environment.getExternalStoragePublicDirectory("/bahaquotePro/bahaquoteProPdf").listFiles();
        for (int i = 0; earlier != null && i < earlier.length; i++) {
            earlier[i].delete();
        }
        List<String> texts = new ArrayList<>();
        assertTrue(shadowOf(detail).clickMenuItem(R.id.downloadpdf));
        assertEquals(1, shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        texts.add(pdfText(Uri.fromFile(downloaded())));

        assertTrue(shadowOf(detail).clickMenuItem(R.id.previewpdf));
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(RemotePDFActivity.class.getName(), preview.getComponent().getClassName());
        RemotePDFActivity view = Robolectric.buildActivity(RemotePDFActivity.class, preview).setup().get();
        waitFor("the PDF to open", () -> shadowOf(view).peekNextStartedActivity() != null);
        texts.add(pdfText(shadowOf(view).getNextStartedActivity().getData()));

        PrintUtil.lastJob = null;
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        int queued = downloads.getRequestCount();
        // none of the same name either, so the print queues the PDF's download
        for (File made : Environment.getExternalStoragePublicDirectory("/bahaquotePro/bahaquoteProPdf").listFiles()) {
            made.delete();
        }
        assertTrue(shadowOf(detail).clickMenuItem(R.id.printpdfnew));
        // the print job is made once that download is complete
        waitFor("the PDF's download", () -> downloads.getRequestCount() == queued + 1);
        File printed = downloaded();
        assertNull(PrintUtil.lastJob);
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        waitFor("the print job", () -> PrintUtil.lastJob != null);
        PDFAsset asset = ((PDFPrintItem) PrintUtil.lastJob.printItems.get(0)).asset;
        texts.add(pdfText(asset.uri));
        assertEquals(printed.getName(), asset.uri.getLastPathSegment());
        for (String text : texts) {
            for (String part : expected) {
                assertTrue(text, text.contains(part));
            }
        }
    }

    @Test
    public void theInvoiceFormsPdfIsDownloadedPreviewedAndPrinted() throws Exception {
        SlidemenuActivity home = paidHome("invpdf@shop.example");
        makeAndMail(home, R.id.addinvoice);
        downloadsPreviewsAndPrints(InvoicesTest.unpaidDetail(home), "Bea Ltd", "Bolt", "7.25", "Hinge", "24.50", "Total $ 78");
    }

    @Test
    public void theEstimateFormsPdfIsDownloadedPreviewedAndPrinted() throws Exception {
        SlidemenuActivity home = paidHome("estpdf@shop.example");
        makeAndMail(home, R.id.addestimate);
        home.findViewById(R.id.new_est).performClick();
        EstimateListActivity estimates = TestApp.waitForStart(home, EstimateListActivity.class);
        InvoiceListsTest.shown(estimates.getSupportFragmentManager().getFragments().get(0), 1).getChildAt(0).performClick();
        EstimateNewDetail detail = TestApp.waitForStart(estimates, EstimateNewDetail.class);
        downloadsPreviewsAndPrints(detail, "Bea Ltd", "Bolt", "7.25", "Hinge", "24.50", "Total $ 78");
    }

    @Test
    public void aNewPurchaseOrdersPdfIsDownloadedPreviewedAndPrinted() throws Exception {
        SlidemenuActivity home = paidHome("popdf@shop.example");
        PurchaseOrdersTest.newOrder(PurchaseOrdersTest.orders(home));
        // the sync service that the screens started, run as the device runs it: the order is uploaded
        Intent started, sync = null;
        while ((started = shadowOf(app()).getNextStartedService()) != null) {
            if (BackgroundSyncService.class.getName().equals(started.getComponent().getClassName())) {
                sync = started;
            }
        }
        Robolectric.buildService(BackgroundSyncService.class, sync).create().startCommand(0, 1);
        DataBaseHandler db = new DataBaseHandler(app()).open();
        waitFor("the upload", () -> !InvoicesTest.column(db.getSalesQuotesValue(), "SQSyncId").isEmpty());

        PurchaseOrderState orders = PurchaseOrdersTest.orders(home);
        PurchaseOrdersTest.tap(PurchaseOrdersTest.tab(orders, com.teltelin.npro.PurchaseOrderList.class).getView(), 0);
        com.teltelin.npro.PurchaseOrderDetail detail = PurchaseOrdersTest.shown(orders, com.teltelin.npro.PurchaseOrderDetail.class).get();
        // 4 hinges and 5 bolts at their cost prices
        downloadsPreviewsAndPrints(detail, "Fox Parts", "Hinge", "24.5", "Bolt", "7.25", "Total $ 134.25");
    }
}

/*
 * The server stand-in's document pages: MailOffline.aspx Action=PDFURL (the document is kept as
 * Action=EMAIL keeps it, and the answer's msg is the address of its PDF), the web API's
 * invoicepdf (a PDF made with OpenPDF from a document the server holds, with its lines: made into
 * a PDF or mailed (InvoicePages), or uploaded by the sync (SyncPages)) and DownloadPdf (the
 * address of a held document's PDF), and Expense.aspx Action=UploadCustomerSign (the signature is
 * kept under the name it answers), and PurchaseOrderOffline.aspx Action=EMAIL and PDFURL (the
 * order is kept, its rows get sync ids that the answer hands back, a PDF is made as for an
 * invoice). Beside it runs the local mail server (GreenMail) that direct
 * mail (JavaMail) goes to: the system properties mail.smtp.host and mail.smtp.port point at it.
 */
package com.teltelin.stubserver;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocumentPages {
    /** the purchase orders whose PDF was asked for, by "store/POSyncId": the fields of their PDF */
    private static final Map<String, Map<String, String>> pdfDocuments = new LinkedHashMap<>();
    /** the customer signatures uploaded, by the name answered: the PNG as sent (Base64) */
    public static final Map<String, String> signs = new LinkedHashMap<>();
    private static GreenMail mailServer;

    static void register(StubServer server) throws IOException {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        mailServer = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        mailServer.start();
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(port));

        server.action("MailOffline.aspx", "PDFURL", DocumentPages::pdfUrl);
        server.page("invoicepdf", DocumentPages::invoicePdf);
        server.page("DownloadPdf", DocumentPages::downloadPdf);
        server.action("Expense.aspx", "UploadCustomerSign", DocumentPages::uploadSign);
        server.action("PurchaseOrderOffline.aspx", "EMAIL", DocumentPages::purchaseOrder);
        server.action("PurchaseOrderOffline.aspx", "PDFURL", DocumentPages::purchaseOrder);
    }

    /** The mails that the local mail server received, oldest first. */
    public static MimeMessage[] mails() {
        return mailServer.getReceivedMessages();
    }

    static String pdfAddress(String store, String sync) {
        return System.getProperty(StubServer.PROPERTY) + "/webapi/Invoice/invoicepdf?QuoteID=" + sync + "&StoreID=" + store;
    }

    static synchronized String pdfUrl(StubServer.Request request) throws Exception {
        JSONObject answer = new JSONObject(InvoicePages.email(request));
        if (answer.getString("success").equals("200")) {
            String sync = answer.getJSONArray("SalesQuoteReturn").getJSONObject(0).getString("QuoteID");
            answer.put("msg", pdfAddress(request.get("StoreID"), sync));
        }
        return answer.toString();
    }

    /**
     * A document the server holds, by the id it has here, in the fields of a mailed one: a purchase
     * order made into a PDF, a document mailed, or one the sync uploaded; null when there is none.
     */
    static Map<String, String> document(String store, String id) throws Exception {
        Map<String, String> document = pdfDocuments.get(store + "/" + id);
        if (document == null) {
            synchronized (InvoicePages.class) {
                document = InvoicePages.mailed.get(store + "/" + id);
            }
        }
        JSONObject quote = SyncPages.records(store, "SalesQuotes").get(id);
        if (document != null || quote == null) {
            return document;
        }
        StringBuilder lines = new StringBuilder();
        for (JSONObject item : SyncPages.records(store, "QuoteProducts").values()) {
            if (item.optString("SQSyncId").equals(id) && !item.optString("IsDeleted").equals("1")) {
                lines.append("ProductName:").append(item.optString("ProductName")).append("$Qty:").append(item.optString("Qty"))
                        .append("$ProductPrice:").append(item.optString("ProductPrice")).append("$ProductAmount:")
                        .append(item.optString("TotalAmount")).append('|');
            }
        }
        String status = quote.optString("SalesOrderStatus");
        document = new LinkedHashMap<>();
        synchronized (SettingsPages.class) {
            SettingsPages.StoreSettings settings = SettingsPages.settings(store);
            document.put("StoreName", settings == null ? "" : settings.storeName);
        }
        // the status as the upload sends it: an estimate "", an invoice "N"
        document.put("Subject", (status.isEmpty() ? "Estimate" : status.equals("N") ? "Invoice" : status.equals("P") ? "Purchase Order"
                : "Credit Note") + " " + quote.optString("CustomInvoiceNo"));
        document.put("CustName", quote.optString("CustName"));
        document.put("SYMBOL", quote.optString("Currency"));
        document.put("GrandTotal", quote.optString("GrandTotal"));
        document.put("QuoteProducts", lines.toString());
        return document;
    }

    static synchronized String downloadPdf(StubServer.Request request) throws Exception {
        if (document(request.get("StoreID"), request.get("SQSyncId")) == null) {
            return new JSONObject().put("Status", "-1").put("Message", "No such document").toString();
        }
        return new JSONObject().put("Status", "200").put("PDFUrl", pdfAddress(request.get("StoreID"), request.get("SQSyncId"))).toString();
    }

    /** The PDF of a kept document; its bytes travel as ISO-8859-1 text (StubServer sends them so). */
    static synchronized String invoicePdf(StubServer.Request request) throws Exception {
        Map<String, String> document = document(request.get("StoreID"), request.get("QuoteID"));
        if (document == null) {
            throw new IllegalArgumentException("no document " + request.get("QuoteID"));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document pdf = new Document();
        PdfWriter.getInstance(pdf, out);
        pdf.open();
        pdf.add(new Paragraph(document.get("StoreName")));
        pdf.add(new Paragraph(document.get("Subject")));
        pdf.add(new Paragraph(document.get("CustName")));
        PdfPTable lines = new PdfPTable(4);
        for (String record : document.get("QuoteProducts").split("\\|")) {
            Map<String, String> line = new LinkedHashMap<>();
            for (String field : record.split("\\$")) {
                int colon = field.indexOf(':');
                if (colon > 0) {
                    line.put(field.substring(0, colon), field.substring(colon + 1));
                }
            }
            if (line.containsKey("ProductName")) {
                lines.addCell(line.get("ProductName"));
                lines.addCell(line.get("Qty"));
                lines.addCell(line.get("ProductPrice"));
                lines.addCell(line.get("ProductAmount"));
            }
        }
        pdf.add(lines);
        pdf.add(new Paragraph("Total " + document.get("SYMBOL") + " " + document.get("GrandTotal")));
        pdf.close();
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** the purchase orders mailed or made into a PDF, oldest first: the fields as sent */
    public static final List<Map<String, String>> purchaseOrders = new ArrayList<>();
    private static int poSyncIds;

    static synchronized String purchaseOrder(StubServer.Request request) throws Exception {
        String store = request.get("StoreID");
        String expiry = PlanPages.expiry(store);
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        if (expiry == null || format.parse(expiry).before(format.parse(format.format(new Date())))) {
            return new JSONObject().put("success", "-3").put("msg", "Your plan has expired: upgrade to mail documents.").toString();
        }
        purchaseOrders.add(new LinkedHashMap<>(request.params));
        String sync = request.get("POSyncId").isEmpty() ? "PO" + (++poSyncIds) : request.get("POSyncId");
        JSONArray products = new JSONArray();
        JSONArray items = new JSONArray();
        StringBuilder lines = new StringBuilder();
        JSONArray sent = request.get("POItemXML").isEmpty() ? new JSONArray()
                : new JSONObject(request.get("POItemXML")).getJSONArray("PurchaseOrderItem");
        for (int i = 0; i < sent.length(); i++) {
            JSONObject item = sent.getJSONObject(i);
            String productSync = item.optString("ProductSyncID").isEmpty() ? "PP" + (++poSyncIds) : item.optString("ProductSyncID");
            String itemSync = item.optString("POItemSyncID").isEmpty() ? "PI" + (++poSyncIds) : item.optString("POItemSyncID");
            products.put(new JSONObject().put("Productid", item.optString("ProductID")).put("ProductSyncId", productSync));
            items.put(new JSONObject().put("POItemID", item.optString("POItemID")).put("POItemSyncID", itemSync));
            lines.append("ProductName:").append(item.optString("ProductName")).append("$Qty:").append(item.optString("Qty"))
                    .append("$ProductPrice:").append(item.optString("ProductPrice")).append("$ProductAmount:").append(item.optString("TotalAmount")).append('|');
        }
        JSONObject answer = new JSONObject().put("success", "200")
                .put("POReturn", new JSONArray().put(new JSONObject().put("POID", request.get("PoID")).put("POSyncId", sync)))
                .put("ProductReturn", products).put("POItemsReturn", items);
        if (request.get("Action").equals("PDFURL")) {
            Map<String, String> document = new LinkedHashMap<>();
            document.put("StoreName", request.get("StoreName"));
            document.put("Subject", "Purchase Order " + request.get("PONo"));
            document.put("CustName", request.get("VendorName"));
            document.put("SYMBOL", request.get("Currency"));
            document.put("GrandTotal", request.get("GrandTotal"));
            document.put("QuoteProducts", lines.toString());
            pdfDocuments.put(store + "/" + sync, document);
            answer.put("msg", pdfAddress(store, sync));
        } else {
            answer.put("msg", "Mailed");
        }
        return answer.toString();
    }

    static synchronized String uploadSign(StubServer.Request request) throws Exception {
        if (request.get("CustomerSign").isEmpty()) {
            return new JSONObject().put("success", "-1").put("msg", "No signature").toString();
        }
        String name = request.get("FileName") + "." + request.get("FileExt");
        signs.put(name, request.get("CustomerSign"));
        return new JSONObject().put("success", "200").put("msg", name).toString();
    }
}

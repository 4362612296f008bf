/*
 * The server stand-in's sync pages (web API): DbAllUpload, SyncDownloadAll, DownloadSuccess,
 * CustomerUpDown, CustomerSuccess, ProductUpDown, ProductCustomerSuccess and SalesUpload, and the
 * QuickBooks sign-in page QuickBooksIPAD/IpadOauthManager.aspx (a plain stand-in page).
 * Customers, quotes, their items and payments are kept here per store, products with ProductPages'
 * products, each as the app last sent it under the id this server gives it; an upload answers each
 * id with the app's own one. A download answers the store's settings (SettingsPages), users
 * (AccountPages) and kept records in the fields the app reads: each device (the DeviceUUID it sends)
 * gets a record once per change, and what it uploaded itself counts as had.
 */
package com.teltelin.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SyncPages {
    static final String CUSTOMER = "CompanyName FirstName CEmail CPhoneNo CMobile BillingAddress BillingCity BillingState"
            + " BillingZipCode BillingCountry ShippingAddress ShippingCity ShippingState ShippingZipCode ShippingCountry"
            + " CIsActive=Active CIsDelete=?IsDeleted IsDeleted=?IsDeleted CreatedBy CreateDate=CreatedDate CreatedDate"
            + " ModifiedBy ModifiedDate SyncType CreditAmount Custlatitude=CustLatitude Custlongitude=CustLongitude"
            + " CustLatitude CustLongitude TaxNumber CompanyID TermDays CustType Department Description";
    static final String PRODUCT = "ProductName ProductCode ProductPrice SellingPrice Description CreatedBy ProductStatus"
            + " CostPrice SyncType ModifiedBy ModifiedDate CreatedDate IsDeleted=?IsDeleted Stock AllowInventory MeasureMent"
            + " HSNCode Type IsTaxChange ExpenseDate CustomerID CatID AllowTax=?AllowTax";
    static final String PRODUCT_TAX = "ID=MappingSyncId TaxRateId CreateDate IsDeleted=?IsDeleted";
    static final String QUOTE = "Description SubTotal GrandTotal Discount DiscountAmount=DiscountValue DiscountValue"
            + " DiscountType ShippingTotal ModifiedBy ModifiedDate IsDeleted=?IsDeleted MailedDate SalesOrderDate"
            + " IsArchive=?IsArchive SyncType Currency PaymentMode StartDate EndDate Frequency DueDate CustName CustEmail"
            + " CustPhone BillingAddress BillingCity BillingState BillingZipCode BillingCountry ShippingAddress ShippingCity"
            + " ShippingState ShippingZipCode ShippingCountry DebitAmount CustomNoCheck=?CustomNoCheck CustomInvoiceNo"
            + " CustTaxNumber CompanyID CreatedBy CreateDate OrderNo SalesTax TaxName TaxName2 TaxName3 Tax2 Tax3"
            + " IsCompleted Termdays=TermDays";
    static final String CUSTOM_FIELD = "ICId=ICFsyncId ICFSyncId=ICFsyncId StoreID CustomFieldName CustomField1Value CreatedBy CreateDate";
    static final String QUOTE_PRODUCT = "ProductName ProductCode ProductPrice Qty Discount CostPrice PDescription Type"
            + " TotalAmount IsDeleted=?IsDeleted SyncType";
    static final String QUOTE_PRODUCT_TAX = "QPTaxId=QPTaxSyncId QpTaxSyncId=QPTaxSyncId TaxRateID ProductPrice TaxRate"
            + " TaxName IsTaxInclusive TaxPrice StoreId CreateDateFormat=CreateDate ModifyDateFormat=ModifyDate";
    static final String PAYMENT = "PaymentAmount PaymentMethod PaymentDate Notes CreatedBy CreatedDate ModifiedBy"
            + " ModifiedDate IsDeleted=?IsDeleted SyncType TransactionID";

    /** the id field of each list a download answers (the settings are one row) */
    static final Map<String, String> ID_KEYS = new HashMap<>();

    static {
        String[] kinds = {"Settings", "", "Users", "UserID", "TaxMaster", "TaxId", "TaxRates", "TaxRateId", "Customers", "CustID",
                "Products", "ProdId", "SalesQuotes", "QuoteID", "QuoteProducts", "QuoteProductID", "SalesOrderPayments", "OrderPaymentID"};
        for (int i = 0; i < kinds.length; i += 2) {
            ID_KEYS.put(kinds[i], kinds[i + 1]);
        }
    }

    /** per store: "Customers", "SalesQuotes", "QuoteProducts", "SalesOrderPayments" -> id here -> the record as sent */
    static final Map<String, Map<String, Map<String, JSONObject>>> records = new HashMap<>();
    /** per store and device: kind and id -> the answer the device last had for it */
    static final Map<String, Map<String, String>> had = new HashMap<>();
    /** the acknowledgements sent after an answer was applied: the page's fields */
    public static final List<Map<String, String>> acknowledged = new ArrayList<>();

    /** The records of a kind ("Customers", "SalesQuotes", ...) kept for a store, by their id here. */
    public static synchronized Map<String, JSONObject> records(String store, String kind) {
        if (kind.equals("Products")) {
            synchronized (ProductPages.class) {
                if (!ProductPages.products.containsKey(store)) {
                    ProductPages.products.put(store, new LinkedHashMap<String, JSONObject>());
                }
                return ProductPages.products.get(store);
            }
        }
        if (!records.containsKey(store)) {
            records.put(store, new HashMap<String, Map<String, JSONObject>>());
        }
        if (!records.get(store).containsKey(kind)) {
            records.get(store).put(kind, new LinkedHashMap<String, JSONObject>());
        }
        return records.get(store).get(kind);
    }

    static void register(StubServer server) {
        server.page("DbAllUpload", SyncPages::uploadAll);
        server.page("SyncDownloadAll", SyncPages::downloadAll);
        server.page("DownloadSuccess", SyncPages::acknowledge);
        server.page("CustomerUpDown", SyncPages::customerUpDown);
        server.page("CustomerSuccess", SyncPages::acknowledge);
        server.page("ProductUpDown", SyncPages::productUpDown);
        server.page("ProductCustomerSuccess", SyncPages::acknowledge);
        server.page("SalesUpload", SyncPages::salesUpload);
        server.page("IpadOauthManager.aspx", SyncPages::quickBooksPage);
    }

    static String nextId() {
        synchronized (ProductPages.class) {
            return String.valueOf(++ProductPages.lastId);
        }
    }

    /** Keeps what was sent over the record of that id (a new one when the id is not kept) and answers the id. */
    static String keep(Map<String, JSONObject> kept, String id, JSONObject sent) throws JSONException {
        if (!kept.containsKey(id)) {
            id = nextId();
            kept.put(id, new JSONObject());
        }
        for (Iterator<String> keys = sent.keys(); keys.hasNext(); ) {
            String key = keys.next();
            kept.get(id).put(key, sent.get(key));
        }
        return id;
    }

    /** Gives each nested row its id here in idKey (kept when it has one) and adds the pair to the answer list. */
    static void keepRows(JSONArray rows, String idKey, String appKey, JSONObject answer, String list, String answerId,
                         String answerAppId) throws JSONException {
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString(idKey).isEmpty()) {
                row.put(idKey, nextId());
            }
            pair(answer, list, answerId, row.getString(idKey), answerAppId, row.optString(appKey));
        }
    }

    static void pair(JSONObject answer, String list, String idKey, String id, String appKey, String appId) throws JSONException {
        if (answer.optJSONArray(list) == null) {
            answer.put(list, new JSONArray());
        }
        answer.getJSONArray(list).put(new JSONObject().put(idKey, id).put(appKey, appId));
    }

    /**
     * The fields of a kept record as the app reads them: "Key" copies the same key, "Key=Sent" another
     * one, "Key=?Sent" a flag sent as "1"/"0" and read as "true"/"false".
     */
    static JSONObject shape(JSONObject sent, String fields) throws JSONException {
        JSONObject shaped = new JSONObject();
        for (String field : fields.split(" ")) {
            String[] names = field.split("=");
            String from = names[names.length - 1];
            boolean flag = from.startsWith("?");
            String value = sent.optString(flag ? from.substring(1) : from);
            shaped.put(names[0], flag ? String.valueOf(value.equals("1")) : value);
        }
        return shaped;
    }

    static JSONArray shapeRows(JSONArray rows, String fields) throws JSONException {
        JSONArray shaped = new JSONArray();
        for (int i = 0; rows != null && i < rows.length(); i++) {
            shaped.put(shape(rows.getJSONObject(i), fields));
        }
        return shaped;
    }

    static JSONObject customer(String store, String id, JSONObject kept) throws JSONException {
        JSONObject customer = shape(kept, CUSTOMER).put("CustID", id).put("CustSyncID", id).put("StoreID", store);
        if (customer.getString("CustType").isEmpty()) {
            customer.put("CustType", "C");
        }
        return customer;
    }

    static JSONObject product(String store, String id, JSONObject kept) throws JSONException {
        JSONArray taxes = shapeRows(kept.optJSONArray("ProductsTaxXML"), PRODUCT_TAX);
        for (int i = 0; i < taxes.length(); i++) {
            taxes.getJSONObject(i).put("ProductId", id);
        }
        return shape(kept, PRODUCT).put("ProdId", id).put("ProdSyncID", id).put("UserID", kept.optString("UserID"))
                .put("Taxs", taxes);
    }

    static JSONObject quote(String store, String id, JSONObject kept) throws JSONException {
        JSONArray fields = shapeRows(kept.optJSONArray("CustomFieldsXML"), CUSTOM_FIELD);
        for (int i = 0; i < fields.length(); i++) {
            fields.getJSONObject(i).put("Quoteid", id);
        }
        // the status as the app keeps it: the upload sends an estimate as "" and an invoice as "N"
        String status = kept.optString("SalesOrderStatus");
        return shape(kept, QUOTE).put("QuoteID", id).put("SQSyncId", id).put("StoreID", store)
                .put("CustomerID", kept.optString("CustSyncId"))
                .put("SalesOrderStatus", status.isEmpty() ? "E" : status.equals("N") ? "I" : status)
                .put("CustomFields", fields);
    }

    static JSONObject quoteProduct(String store, String id, JSONObject kept) throws JSONException {
        JSONArray taxes = shapeRows(kept.optJSONArray("QuoteProductsTaxXML"), QUOTE_PRODUCT_TAX);
        for (int i = 0; i < taxes.length(); i++) {
            taxes.getJSONObject(i).put("QuoteId", kept.optString("SQSyncId")).put("QuoteProductID", id)
                    .put("ProductID", kept.optString("ProdSyncId"));
        }
        return shape(kept, QUOTE_PRODUCT).put("QuoteProductID", id).put("QuoteID", kept.optString("SQSyncId"))
                .put("ProductID", kept.optString("ProdSyncId")).put("Tax", taxes);
    }

    static JSONObject payment(String store, String id, JSONObject kept) throws JSONException {
        JSONObject payment = shape(kept, PAYMENT).put("OrderPaymentID", id).put("SalesOrderID", kept.optString("QuoteID"))
                .put("StoreID", store).put("CreditQuoteID", kept.optString("CreditQuoteID"));
        return payment.put("PaymentType", kept.optString("PaymentType", "P"));
    }

    static JSONObject answer(String kind, String store, String id, JSONObject kept) throws JSONException {
        switch (kind) {
            case "Customers":
                return customer(store, id, kept);
            case "Products":
                return product(store, id, kept);
            case "SalesQuotes":
                return quote(store, id, kept);
            case "QuoteProducts":
                return quoteProduct(store, id, kept);
            default:
                return payment(store, id, kept);
        }
    }

    /** What a device has had of a store: kind and id -> the answer it had. */
    static Map<String, String> had(String store, String device) {
        String key = store + " " + device;
        if (!had.containsKey(key)) {
            had.put(key, new HashMap<String, String>());
        }
        return had.get(key);
    }

    /** The rows of a JSON text's list, none when the text is empty. */
    static JSONArray rows(String text, String list) throws JSONException {
        return text.isEmpty() ? new JSONArray() : new JSONObject(text).optJSONArray(list);
    }

    /** Keeps the customers sent; answers their ids in list as idKey/appKey and fills the app's ids -> ids here. */
    static List<String> keepCustomers(String store, JSONArray sent, JSONObject answer, String list, String idKey, String appKey,
                                      Map<String, String> ids) throws JSONException {
        List<String> kept = new ArrayList<>();
        for (int i = 0; sent != null && i < sent.length(); i++) {
            JSONObject customer = sent.getJSONObject(i);
            String id = keep(records(store, "Customers"), customer.optString("CustSyncId"), customer);
            ids.put(customer.optString("CustId"), id);
            pair(answer, list, idKey, id, appKey, customer.optString("CustId"));
            kept.add(id);
        }
        return kept;
    }

    static List<String> keepProducts(String store, String user, JSONArray sent, JSONObject answer, String list, String taxList,
                                     String taxAppKey, Map<String, String> ids) throws JSONException {
        List<String> kept = new ArrayList<>();
        for (int i = 0; sent != null && i < sent.length(); i++) {
            JSONObject product = sent.getJSONObject(i);
            keepRows(product.optJSONArray("ProductsTaxXML"), "MappingSyncId", "ID", answer, taxList, "Id", taxAppKey);
            String id = keep(records(store, "Products"), product.optString("ProdSyncId"), product.put("UserID", user));
            ids.put(product.optString("ProdId"), id);
            pair(answer, list, "Productid", id, "ProdSyncID", product.optString("ProdId"));
            kept.add(id);
        }
        return kept;
    }

    /** Keeps a quote with its custom fields, items (and their taxes) and payments; their ids go in the answer's lists. */
    static void keepQuote(String store, JSONObject quote, Map<String, String> customers, Map<String, String> products,
                          JSONObject answer, String taxList, List<String[]> kept) throws JSONException {
        if (quote.optString("CustSyncId").isEmpty() && customers.containsKey(quote.optString("CustomerID"))) {
            quote.put("CustSyncId", customers.get(quote.optString("CustomerID")));
        }
        JSONArray items = (JSONArray) quote.remove("QuoteProductXML");
        JSONArray payments = (JSONArray) quote.remove("SalesOrderPaymentXML");
        keepRows(quote.optJSONArray("CustomFieldsXML"), "ICFsyncId", "ICId", answer, "CustomFields", "ICId", "ICFsyncId");
        String id = keep(records(store, "SalesQuotes"), quote.optString("SQSyncId"), quote);
        pair(answer, "SalesQuotes", "QuoteId", id, "SqSyncId", quote.optString("QuoteID"));
        answer.getJSONArray("SalesQuotes").getJSONObject(answer.getJSONArray("SalesQuotes").length() - 1)
                .put("CustomInvoiceNo", quote.optString("CustomInvoiceNo"));
        kept.add(new String[]{"SalesQuotes", id});
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i).put("SQSyncId", id);
            if (item.optString("ProdSyncId").isEmpty() && products.containsKey(item.optString("ProductID"))) {
                item.put("ProdSyncId", products.get(item.optString("ProductID")));
            }
            keepRows(item.optJSONArray("QuoteProductsTaxXML"), "QPTaxSyncId", "QPTaxId", answer, taxList, "QPTaxId", "QPTaxSyncId");
            String itemId = keep(records(store, "QuoteProducts"), item.optString("QPSyncId"), item);
            pair(answer, "QuoteProducts", "QuoteProductid", itemId, "QpSyncID", item.optString("QuoteProductID"));
            kept.add(new String[]{"QuoteProducts", itemId});
        }
        for (int i = 0; payments != null && i < payments.length(); i++) {
            JSONObject payment = payments.getJSONObject(i).put("QuoteID", id);
            String paymentId = keep(records(store, "SalesOrderPayments"), payment.optString("SOPSyncId"), payment);
            pair(answer, "SalesOrderPayments", "OrderPaymentID", paymentId, "SOPSyncId", payment.optString("OrderPaymentID"));
            kept.add(new String[]{"SalesOrderPayments", paymentId});
        }
    }

    /** The store's settings rows, as the app's settings table sends them, go to SettingsPages. */
    static void keepSettings(String store, JSONArray sent) throws JSONException {
        SettingsPages.StoreSettings settings = SettingsPages.settings(store);
        for (int i = 0; settings != null && sent != null && i < sent.length(); i++) {
            JSONObject row = sent.getJSONObject(i);
            synchronized (SettingsPages.class) {
                settings.storeName = row.optString("StoreName", settings.storeName);
                settings.phone = row.optString("Phone", settings.phone);
                settings.webUrl = row.optString("WebURL", settings.webUrl);
                settings.address = row.optString("Street", settings.address);
                settings.city = row.optString("City", settings.city);
                settings.state = row.optString("State", settings.state);
                settings.country = row.optString("Country", settings.country);
                settings.zipCode = row.optString("Zipcode", settings.zipCode);
                settings.gstNumber = row.optString("GSTNumber", settings.gstNumber);
                settings.dateFormat = row.optString("DateFormat", settings.dateFormat);
                settings.decimalToken = row.optString("DecimalToken", settings.decimalToken);
                settings.thousandToken = row.optString("ThousandToken", settings.thousandToken);
                settings.placeToken = row.optString("PlaceToken", settings.placeToken);
                settings.invPrefix = row.optString("InvPrefix", settings.invPrefix);
                settings.invNext = row.optString("InvNextNumber", settings.invNext);
                settings.estPrefix = row.optString("EstPrefix", settings.estPrefix);
                settings.estNext = row.optString("EstNextNumber", settings.estNext);
            }
        }
    }

    /** DbAllUpload: settings, customers, products and quotes (with items, taxes, custom fields and payments). */
    static synchronized String uploadAll(StubServer.Request request) throws JSONException {
        String store = request.get("StoreID");
        JSONObject answer = new JSONObject().put("Status", "200");
        for (String list : new String[]{"Customers", "CustomFields", "Products", "SalesQuotes", "QuoteProducts",
                "QuoteProductTax", "ProductTax", "SalesOrderPayments"}) {
            answer.put(list, new JSONArray());
        }
        keepSettings(store, rows(request.get("DataSyncSettings"), "Settings"));
        Map<String, String> customers = new HashMap<>();
        Map<String, String> products = new HashMap<>();
        List<String[]> kept = new ArrayList<>();
        for (String id : keepCustomers(store, rows(request.get("DataSyncCustomer"), "Customers"), answer, "Customers",
                "Custid", "Custsyncid", customers)) {
            kept.add(new String[]{"Customers", id});
        }
        for (String id : keepProducts(store, request.get("UserID"), rows(request.get("DataSyncProduct"), "Products"), answer,
                "Products", "ProductTax", "PTaxSyncId", products)) {
            kept.add(new String[]{"Products", id});
        }
        JSONArray quotes = rows(request.get("DataSyncSalesQuotes"), "SalesQuotes");
        for (int i = 0; quotes != null && i < quotes.length(); i++) {
            keepQuote(store, quotes.getJSONObject(i), customers, products, answer, "QuoteProductTax", kept);
        }
        for (String[] record : kept) {
            had(store, request.get("DeviceUUID")).put(record[0] + " " + record[1],
                    answer(record[0], store, record[1], records(store, record[0]).get(record[1])).toString());
        }
        return answer.toString();
    }

    /** SyncDownloadAll: what the device has not had of the store's settings, users, taxes and records. */
    static synchronized String downloadAll(StubServer.Request request) throws JSONException {
        String store = request.get("StoreID");
        AccountPages.User user = AccountPages.userById(store, request.get("UserID"));
        SettingsPages.StoreSettings settings = SettingsPages.settings(store);
        if (user == null || settings == null) {
            return new JSONObject().put("Status", "0").toString();
        }
        Map<String, String> device = had(store, request.get("DeviceUUID"));
        JSONObject answer = new JSONObject().put("Status", "200").put("Images", new JSONArray());
        Map<String, List<JSONObject>> lists = new LinkedHashMap<>();
        AccountPages.Store account = AccountPages.store(store);
        synchronized (SettingsPages.class) {
            lists.put("Settings", new ArrayList<JSONObject>());
            lists.get("Settings").add(new JSONObject().put("StoreName", settings.storeName).put("Email", settings.email)
                    .put("Phone", settings.phone).put("WebURL", settings.webUrl).put("Address", settings.address)
                    .put("City", settings.city).put("State", settings.state).put("Country", settings.country)
                    .put("ZipCode", settings.zipCode).put("Currency", settings.curValue).put("CurrencyName", settings.curName)
                    .put("Password", user.password).put("PaymentGateway", settings.paymentGateway).put("TermDesc", "")
                    .put("InvoiceTemplate", settings.templateId).put("SyncStatus", "I").put("DecimalToken", settings.decimalToken)
                    .put("ThousandToken", settings.thousandToken).put("PlaceToken", settings.placeToken)
                    .put("DateFormat", settings.dateFormat).put("ExpiredDate", user.expDate).put("LoginType", user.userType)
                    .put("GPSLocation", "").put("GSTNumber", settings.gstNumber).put("InvPrefix", settings.invPrefix)
                    .put("InvNextNumber", settings.invNext).put("EstPrefix", settings.estPrefix).put("EstNextNumber", settings.estNext)
                    .put("UserCode", user.userCode).put("TaxName", account.taxName).put("TaxAmount", account.tax)
                    .put("TaxName2", "").put("Tax2", "").put("TaxName3", "").put("Tax3", "").put("StoreLogo", settings.logo));
            lists.put("TaxMaster", new ArrayList<JSONObject>());
            lists.put("TaxRates", new ArrayList<JSONObject>());
            for (List<String> tax : settings.taxes) {
                lists.get("TaxMaster").add(new JSONObject().put("TaxId", tax.get(0)).put("TaxName", tax.get(1)).put("CreateDate", "")
                        .put("IsActive", "true").put("IsDelete", "false").put("StoreId", store).put("IsTaxInclusive", tax.get(2)));
                for (String rate : tax.subList(3, tax.size())) {
                    String[] idRate = rate.split("=");
                    lists.get("TaxRates").add(new JSONObject().put("TaxRateId", idRate[0]).put("TaxId", tax.get(0))
                            .put("TaxRate", idRate[1]).put("CreateDate", "").put("IsActive", "true").put("IsDelete", "false"));
                }
            }
        }
        lists.put("Users", new ArrayList<JSONObject>());
        for (AccountPages.User each : AccountPages.users(store)) {
            lists.get("Users").add(new JSONObject().put("StoreID", store).put("UserID", each.userId).put("IsActive", "true")
                    .put("EmailID", each.email).put("Password", each.password).put("UserType", each.userType)
                    .put("IsDeleted", "false").put("UserName", each.userName).put("UserCode", each.userCode)
                    .put("ExpDate", each.expDate).put("Commission", "0").put("ApplyCommission", "0"));
        }
        for (String kind : new String[]{"Customers", "Products", "SalesQuotes", "QuoteProducts", "SalesOrderPayments"}) {
            lists.put(kind, new ArrayList<JSONObject>());
            for (Map.Entry<String, JSONObject> record : records(store, kind).entrySet()) {
                lists.get(kind).add(answer(kind, store, record.getKey(), record.getValue()));
            }
        }
        for (Map.Entry<String, List<JSONObject>> list : lists.entrySet()) {
            JSONArray rows = new JSONArray();
            for (JSONObject row : list.getValue()) {
                String name = list.getKey() + " " + row.optString(ID_KEYS.get(list.getKey()));
                if (!row.toString().equals(device.get(name))) {
                    rows.put(row);
                    device.put(name, row.toString());
                }
            }
            answer.put(list.getKey(), rows);
        }
        return answer.toString();
    }

    /** DownloadSuccess, CustomerSuccess, ProductCustomerSuccess: the app's ids for what it got, kept. */
    static synchronized String acknowledge(StubServer.Request request) {
        acknowledged.add(new LinkedHashMap<>(request.params));
        return "{\"Status\":\"200\"}";
    }

    /** The store's kept records of a kind, shaped, leaving out the ones just sent. */
    static JSONArray others(String store, String kind, List<String> sent) throws JSONException {
        JSONArray others = new JSONArray();
        for (Map.Entry<String, JSONObject> record : records(store, kind).entrySet()) {
            if (!sent.contains(record.getKey())) {
                others.put(answer(kind, store, record.getKey(), record.getValue()));
            }
        }
        return others;
    }

    /** CustomerUpDown: List1 pairs the customers sent with their ids here, List2 is the store's other customers. */
    static synchronized String customerUpDown(StubServer.Request request) throws JSONException {
        String store = request.get("StoreID");
        JSONObject answer = new JSONObject().put("Status", "200").put("List1", new JSONArray());
        List<String> sent = keepCustomers(store, rows(request.get("DataSyncCustomer"), "Customers"), answer, "List1",
                "CustID", "CustSyncId", new HashMap<String, String>());
        return answer.put("List2", others(store, "Customers", sent)).toString();
    }

    /** ProductUpDown: products (with their customer and taxes); List4 and List5 are the store's other customers and products. */
    static synchronized String productUpDown(StubServer.Request request) throws JSONException {
        String store = request.get("StoreID");
        JSONObject answer = new JSONObject().put("Status", "200");
        for (String list : new String[]{"List1", "List2", "List3"}) {
            answer.put(list, new JSONArray());
        }
        JSONArray products = rows(request.get("DataSyncProduct"), "Products");
        List<String> customers = new ArrayList<>();
        for (int i = 0; products != null && i < products.length(); i++) {
            customers.addAll(keepCustomers(store, products.getJSONObject(i).optJSONArray("CustomerXML"), answer, "List1",
                    "custid", "custsyncid", new HashMap<String, String>()));
        }
        List<String> sent = keepProducts(store, request.get("UserID"), products, answer, "List2", "List3", "PTtaxsyncid",
                new HashMap<String, String>());
        return answer.put("List4", others(store, "Customers", customers)).put("List5", others(store, "Products", sent)).toString();
    }

    /** SalesUpload: quotes as DbAllUpload keeps them. */
    static synchronized String salesUpload(StubServer.Request request) throws JSONException {
        String store = request.get("StoreID");
        JSONObject answer = new JSONObject().put("Status", "200");
        JSONArray quotes = rows(request.get("DataSyncSalesQuotes"), "SalesQuotes");
        for (int i = 0; quotes != null && i < quotes.length(); i++) {
            keepQuote(store, quotes.getJSONObject(i), new HashMap<String, String>(), new HashMap<String, String>(), answer,
                    "Taxes", new ArrayList<String[]>());
        }
        return answer.toString();
    }

    /** The QuickBooks sign-in: a page that names the store and offers to connect it or not. */
    static String quickBooksPage(StubServer.Request request) {
        String back = "IpadOauthManager.aspx?StoreID=" + request.get("StoreID") + "&UserID=" + request.get("UserID");
        AccountPages.Store store = AccountPages.store(request.get("StoreID"));
        return "<html><body><h3>QuickBooks</h3><p>" + (store == null ? "No such store" : "Connect " + store.storeName)
                + "</p><a href=\"" + back + "&oauth_verifier=1\">Connect</a> <a href=\"" + back
                + "&authorizedenied&v13=1\">Cancel</a></body></html>";
    }
}

/*
 * The server stand-in's store settings pages: the company profile, logo, currency, date format,
 * invoice template, numbering prefixes, payment gateway, customer signature, store e-mail and
 * password (web API and .aspx forms), taxes added by the setup wizard, the companies of a store
 * (Company.aspx), the plan status the home asks for (UserGetDetail: as sign-up and PlanPages keep
 * it, never paid unless a test paid a plan) and the feedback sent from the home. Each store's settings are kept here and
 * answered from here; other parts read them through settings(storeId).
 */
package com.teltelin.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsPages {

    /** The invoice templates the server offers: id and picture name. */
    static final String[] TEMPLATES = {"Basic", "Original", "Standard", "Modern", "Custom"};

    public static class StoreSettings {
        public String storeName = "", email = "", address = "", state = "", city = "", country = "", zipCode = "",
                webUrl = "", phone = "", gstNumber = "", logo = "";
        public String curName = "USD (US Dollar)", curValue = "$", decimalToken = ".", thousandToken = ",", placeToken = "2";
        public String dateFormat = "MM/dd/yyyy", templateId = "1", custSign = "0";
        public String invPrefix = "INV", invNext = "1", estPrefix = "EST", estNext = "1", poPrefix = "PO", poNext = "1";
        public String paymentGateway = "0", emailIdGateway = "", loginIdGateway = "", transactionKey = "", razorPayKey = "";
        /** the companies of the store: CompanyID, CompanyName, CGSTIN, Address, State, ZipCode, CompanyEmail, CompanyPhone, IsActive */
        public final List<String[]> companies = new ArrayList<>();
        /** the taxes added: TaxId, TaxName, IsTaxInclusive, then the rates as "TaxRateId=TaxRate" */
        public final List<List<String>> taxes = new ArrayList<>();
    }

    private static final Map<String, StoreSettings> settings = new HashMap<>();
    /** the feedback sent from the home: Name, Email, Phone, Category, Urgent, Comment, DeviceModel */
    public static final List<Map<String, String>> feedback = new ArrayList<>();
    private static int nextId = 1;

    /** A store's settings; a store that signed up starts with its name and currency symbol. */
    public static synchronized StoreSettings settings(String storeId) {
        StoreSettings kept = settings.get(storeId);
        if (kept == null) {
            AccountPages.Store store = AccountPages.store(storeId);
            if (store == null) {
                return null;
            }
            kept = new StoreSettings();
            kept.storeName = store.storeName;
            kept.curValue = store.symbol;
            settings.put(storeId, kept);
        }
        return kept;
    }

    static void register(StubServer server) {
        // web API (answers carry "Status")
        server.page("CompanyProfile", SettingsPages::companyProfile);
        server.page("SaveCurrency", request -> status(saveCurrency(request, request.get("CurName"), request.get("CurValue"))));
        server.page("SetDateFormat", request -> status(setDateFormat(request)));
        server.page("GetTemplate", SettingsPages::getTemplate);
        server.page("SetTemplate", request -> status(setTemplate(request)));
        server.page("TaxAdd", SettingsPages::taxAdd);
        server.page("GetPrefix", SettingsPages::getPrefix);
        server.page("SetPrefix", SettingsPages::setPrefix);
        server.page("GetPaymentMethod", SettingsPages::getPaymentMethod);
        server.page("SetPaymentMethod", SettingsPages::setPaymentMethod);
        server.page("ChangePassword", SettingsPages::changePassword);
        server.page("UserGetDetail", SettingsPages::userGetDetail);
        // .aspx forms (answers carry "success")
        server.page("AddLogo.aspx", SettingsPages::addLogo);
        server.action("SetPaymentGateway.aspx", "GET", SettingsPages::getPaymentGateway);
        server.action("SetPaymentGateway.aspx", "SET", SettingsPages::setPaymentGateway);
        server.action("InvoiceTemplate.aspx", "GetTemplate", SettingsPages::getTemplateForm);
        server.action("InvoiceTemplate.aspx", "SaveTemplate", request -> success(setTemplate(request)));
        server.action("SalesTax.aspx", "SaveCurrency", request -> success(saveCurrency(request, null, request.get("Currency"))));
        server.action("Common.aspx", "SET", request -> success(setDateFormat(request)));
        server.action("Common.aspx", "ChangeStoreEmail", SettingsPages::changeStoreEmail);
        server.action("Common.aspx", "CustomerSignature", SettingsPages::customerSignature);
        server.action("Common.aspx", "GetCustomerSignature", SettingsPages::getCustomerSignature);
        server.action("Common.aspx", "SendFeedback", SettingsPages::sendFeedback);
        server.action("Company.aspx", "INSERT", SettingsPages::insertCompany);
        server.action("Company.aspx", "UPDATE", SettingsPages::updateCompany);
        server.action("Company.aspx", "Delete", SettingsPages::deleteCompany);
    }

    static String status(boolean done) {
        return "{\"Status\":\"" + (done ? "200" : "0") + "\"}";
    }

    static String success(boolean done) {
        return "{\"success\":\"" + (done ? "200" : "0") + "\"}";
    }

    static synchronized String companyProfile(StubServer.Request request) {
        StoreSettings kept = settings(request.get("StoreID"));
        if (kept == null) {
            return status(false);
        }
        kept.storeName = request.get("StoreName");
        kept.email = request.get("StoreEmail");
        kept.address = request.get("Address");
        kept.state = request.get("State");
        kept.city = request.get("City");
        kept.country = request.get("Country");
        kept.zipCode = request.get("ZipCode");
        kept.webUrl = request.get("WebURL");
        kept.phone = request.get("Phone");
        kept.gstNumber = request.get("GSTNumber");
        if (!request.get("StoreLogo").isEmpty()) {
            kept.logo = request.get("StoreLogo");
        }
        return status(true);
    }

    /** Keeps a currency; the web API sends its name and value, the SalesTax.aspx form its value only. */
    static synchronized boolean saveCurrency(StubServer.Request request, String name, String value) {
        StoreSettings kept = settings(request.get("StoreID"));
        if (kept == null) {
            return false;
        }
        if (name != null) {
            kept.curName = name;
        }
        kept.curValue = value;
        kept.decimalToken = request.get("DecimalToken");
        kept.thousandToken = request.get("ThousandToken");
        kept.placeToken = request.get("PlaceToken");
        return true;
    }

    static synchronized boolean setDateFormat(StubServer.Request request) {
        StoreSettings kept = settings(request.get("StoreID"));
        if (kept == null || request.get("DateFormat").isEmpty()) {
            return false;
        }
        kept.dateFormat = request.get("DateFormat");
        return true;
    }

    static synchronized boolean setTemplate(StubServer.Request request) {
        StoreSettings kept = settings(request.get("StoreID"));
        String id = request.get("TemplateID");
        if (kept == null || !id.matches("[1-9][0-9]*") || Integer.parseInt(id) > TEMPLATES.length) {
            return false;
        }
        kept.templateId = id;
        return true;
    }

    static synchronized String getTemplate(StubServer.Request request) throws JSONException {
        StoreSettings kept = settings(request.get("StoreID"));
        if (kept == null) {
            return status(false);
        }
        JSONArray list = new JSONArray();
        String base = System.getProperty(StubServer.PROPERTY) + "/Templates/";
        for (int i = 0; i < TEMPLATES.length; i++) {
            list.put(new JSONObject().put("TemplateID", String.valueOf(i + 1)).put("TemplateURL", base + TEMPLATES[i] + ".png"));
        }
        return new JSONObject().put("Status", "200").put("TemplateIDSelected", Integer.parseInt(kept.templateId))
                .put("TemplateList", list).toString();
    }

    static synchronized String getTemplateForm(StubServer.Request request) throws JSONException {
        StoreSettings kept = settings(request.get("StoreID"));
        if (kept == null) {
            return success(false);
        }
        return new JSONObject().put("success", "200").put("TemplateID", kept.templateId).toString();
    }

    /**
     * TaxRateXML is JSON: {"TaxRates":[{"TaxRateId":"0","TaxRate":"5"}]}; a new rate ("0") gets its
     * id here. TaxID "0" adds a tax; another TaxID changes that tax, whose rates become those sent.
     */
    static synchronized String taxAdd(StubServer.Request request) throws JSONException {
        StoreSettings kept = settings(request.get("StoreID"));
        if (kept == null || request.get("TaxName").isEmpty()) {
            return status(false);
        }
        List<String> tax = new ArrayList<>();
        for (List<String> each : kept.taxes) {
            if (each.get(0).equals(request.get("TaxID"))) {
                tax = each;
                tax.subList(1, tax.size()).clear();
            }
        }
        if (tax.isEmpty()) {
            if (!"0".equals(request.get("TaxID"))) {
                return status(false);
            }
            tax.add(String.valueOf(nextId++));
        }
        tax.add(request.get("TaxName"));
        tax.add(request.get("IsTaxInclusive"));
        JSONArray rates = new JSONObject(request.get("TaxRateXML")).getJSONArray("TaxRates");
        JSONArray answered = new JSONArray();
        for (int i = 0; i < rates.length(); i++) {
            String id = rates.getJSONObject(i).getString("TaxRateId");
            id = "0".equals(id) ? String.valueOf(nextId++) : id;
            String rate = rates.getJSONObject(i).getString("TaxRate");
            tax.add(id + "=" + rate);
            answered.put(new JSONObject().put("TaxRateId", id).put("TaxRate", rate));
        }
        // a new tax is listed only once its rates are in, for the readers of kept.taxes
        if (!kept.taxes.contains(tax)) {
            kept.taxes.add(tax);
        }
        return new JSONObject().put("Status", "200").put("TaxId", tax.get(0)).put("TaxRates", answered).toString();
    }

    static synchronized String getPrefix(StubServer.Request request) throws JSONException {
        StoreSettings kept = settings(request.get("StoreID"));
        if (kept == null) {
            return status(false);
        }
        JSONObject row = new JSONObject().put("InvPrefix", kept.invPrefix).put("InvNextNumber", kept.invNext)
                .put("EstPrefix", kept.estPrefix).put("EstNextNumber", kept.estNext)
                .put("POPrefix", kept.poPrefix).put("PONextNumber", kept.poNext);
        return new JSONObject().put("Status", "200").put("List", new JSONArray().put(row)).toString();
    }

    static synchronized String setPrefix(StubServer.Request request) {
        StoreSettings kept = settings(request.get("StoreID"));
        if (kept == null) {
            return status(false);
        }
        kept.invPrefix = request.get("InvoicePrefix");
        kept.invNext = request.get("InvoiceNextNumber");
        kept.estPrefix = request.get("EstimatePrefix");
        kept.estNext = request.get("EstimateNextNumber");
        kept.poPrefix = request.get("POPrefix");
        kept.poNext = request.get("PONextNumber");
        return status(true);
    }

    static synchronized String getPaymentMethod(StubServer.Request request) throws JSONException {
        StoreSettings kept = settings(request.get("StoreID"));
        if (kept == null) {
            return status(false);
        }
        JSONObject row = new JSONObject().put("PaymentGateway", kept.paymentGateway).put("EmailIDGateway", kept.emailIdGateway);
        return new JSONObject().put("Status", "200").put("List", new JSONArray().put(row)).toString();
    }

    static synchronized String setPaymentMethod(StubServer.Request request) {
        StoreSettings kept = settings(request.get("StoreID"));
        if (kept == null) {
            return status(false);
        }
        kept.paymentGateway = request.get("PaymentGateway");
        kept.emailIdGateway = request.get("EmailIDGateway");
        return status(true);
    }

    static String changePassword(StubServer.Request request) {
        AccountPages.User user = AccountPages.userById(request.get("StoreID"), request.get("UserID"));
        synchronized (AccountPages.class) {
            if (user == null || !user.password.equals(request.get("OldPassword")) || request.get("NewPassword").isEmpty()) {
                return status(false);
            }
            user.password = request.get("NewPassword");
        }
        return status(true);
    }

    /**
     * A user's store plan and licence as AccountPages and PlanPages keep them: a store that bought
     * no plan answers its sign-up plan (FREE) and the expiry date stored at sign-up, in the past.
     */
    static String userGetDetail(StubServer.Request request) throws JSONException {
        AccountPages.User user = AccountPages.userById(request.get("StoreID"), request.get("UserID"));
        if (user == null) {
            return status(false);
        }
        String plan = AccountPages.store(user.storeId).planName;
        JSONObject row = new JSONObject().put("StoreID", user.storeId).put("UserID", user.userId).put("isdeleted", "false")
                .put("PlanName", plan).put("IsActive", "true").put("SubscriptionStatus", PlanPages.expiry(user.storeId) == null ? "" : "Active")
                .put("ExpiredDate", user.expDate).put("UserType", user.userType).put("EmailID", user.email)
                .put("CreatedBy", user.userId).put("Commission", "0")
                .put("ActiveUser", String.valueOf(PlanPages.userLicences(user.storeId)));
        return new JSONObject().put("Status", "200").put("List", new JSONArray().put(row)).toString();
    }

    static synchronized String addLogo(StubServer.Request request) {
        StoreSettings kept = settings(request.get("StoreID"));
        if (kept == null || request.get("Logo").isEmpty()) {
            return success(false);
        }
        kept.logo = request.get("Logo");
        return success(true);
    }

    static synchronized String getPaymentGateway(StubServer.Request request) throws JSONException {
        StoreSettings kept = settings(request.get("StoreID"));
        if (kept == null) {
            return success(false);
        }
        JSONObject row = new JSONObject().put("PaymentGateway", kept.paymentGateway).put("EmailIDGateway", kept.emailIdGateway)
                .put("LoginIDGateway", kept.loginIdGateway).put("TransactionKey", kept.transactionKey)
                .put("RazorPayKey", kept.razorPayKey);
        return new JSONObject().put("success", "200").put("Table", new JSONArray().put(row)).toString();
    }

    static synchronized String setPaymentGateway(StubServer.Request request) {
        StoreSettings kept = settings(request.get("StoreID"));
        if (kept == null) {
            return success(false);
        }
        kept.paymentGateway = request.get("PaymentGateway");
        kept.emailIdGateway = request.get("EmailIDGateway");
        kept.loginIdGateway = request.get("LoginIDGateway");
        kept.transactionKey = request.get("TransactionKey");
        kept.razorPayKey = request.get("RazorPayKey");
        return success(true);
    }

    /** The store's e-mail is its owner's login: "0" when another account has it already. */
    static String changeStoreEmail(StubServer.Request request) {
        String email = request.get("NewEmail");
        AccountPages.User owner = AccountPages.userById(request.get("StoreID"), request.get("UserId"));
        if (owner == null || email.isEmpty()) {
            return "{\"success\":\"-1\"}";
        }
        if (AccountPages.user(email) != null) {
            return success(false);
        }
        synchronized (SettingsPages.class) {
            owner.email = email;
            settings(request.get("StoreID")).email = email;
        }
        return success(true);
    }

    static synchronized String customerSignature(StubServer.Request request) {
        StoreSettings kept = settings(request.get("StoreID"));
        if (kept == null) {
            return success(false);
        }
        kept.custSign = request.get("CustSign");
        return success(true);
    }

    static synchronized String getCustomerSignature(StubServer.Request request) throws JSONException {
        StoreSettings kept = settings(request.get("StoreID"));
        if (kept == null) {
            return success(false);
        }
        return new JSONObject().put("success", "200").put("msg", kept.custSign).toString();
    }

    static synchronized String sendFeedback(StubServer.Request request) {
        Map<String, String> sent = new HashMap<>();
        for (String field : new String[]{"StoreID", "Name", "Email", "Phone", "Category", "Urgent", "Comment", "DeviceModel"}) {
            sent.put(field, request.get(field));
        }
        feedback.add(sent);
        return success(true);
    }

    static synchronized String insertCompany(StubServer.Request request) throws JSONException {
        StoreSettings kept = settings(request.get("StoreID"));
        if (kept == null) {
            return new JSONObject().put("success", "0").put("msg", "No such store").toString();
        }
        for (String[] company : kept.companies) {
            if (company[1].equalsIgnoreCase(request.get("CompanyName"))) {
                return new JSONObject().put("success", "0").put("msg", "Company already exists").toString();
            }
        }
        String[] company = company(request, String.valueOf(nextId++));
        kept.companies.add(company);
        return new JSONObject().put("success", "200").put("CompanyID", company[0]).toString();
    }

    static synchronized String updateCompany(StubServer.Request request) throws JSONException {
        StoreSettings kept = settings(request.get("StoreID"));
        for (int i = 0; kept != null && i < kept.companies.size(); i++) {
            if (kept.companies.get(i)[0].equals(request.get("CompanyID"))) {
                kept.companies.set(i, company(request, request.get("CompanyID")));
                return success(true);
            }
        }
        return new JSONObject().put("success", "0").put("msg", "No such company").toString();
    }

    static synchronized String deleteCompany(StubServer.Request request) throws JSONException {
        StoreSettings kept = settings(request.get("StoreID"));
        for (int i = 0; kept != null && i < kept.companies.size(); i++) {
            if (kept.companies.get(i)[0].equals(request.get("CompanyID"))) {
                kept.companies.remove(i);
                return success(true);
            }
        }
        return new JSONObject().put("success", "0").put("msg", "No such company").toString();
    }

    private static String[] company(StubServer.Request request, String id) {
        String active = request.get("IsActive").isEmpty() ? "true" : request.get("IsActive");
        return new String[]{id, request.get("CompanyName"), request.get("CGSTIN"), request.get("Address"), request.get("State"),
                request.get("ZipCode"), request.get("CompanyEmail"), request.get("CompanyPhone"), active};
    }
}

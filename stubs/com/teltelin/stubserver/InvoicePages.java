/*
 * The server stand-in's pages for the invoice form and detail: the web API's GetNextNumber (the
 * next document number of a store, per status, counted from the numbers it has handed out) and
 * MailOffline.aspx Action=EMAIL (a document mailed as it is saved: the document and the mail are
 * kept, also by the id it gets here, and every row sent gets a server id that the answer hands
 * back, from the same count as the sync's records). A store whose plan is not
 * paid up to today gets the plan-limit answer "-3".
 */
package com.teltelin.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoicePages {
    /** the documents mailed, oldest first: the fields as sent */
    public static final List<Map<String, String>> documents = new ArrayList<>();
    /** the documents mailed, by "store/id here" (the id that the answer gave the document) */
    static final Map<String, Map<String, String>> mailed = new HashMap<>();
    /** the numbers handed out, per "store/status" */
    private static final Map<String, Integer> numbers = new HashMap<>();

    static void register(StubServer server) {
        server.page("GetNextNumber", InvoicePages::nextNumber);
        server.action("MailOffline.aspx", "EMAIL", InvoicePages::email);
    }

    static synchronized String nextNumber(StubServer.Request request) throws JSONException {
        String key = request.get("StoreID") + "/" + request.get("SalesOrderStatus");
        int next = (numbers.containsKey(key) ? numbers.get(key) : 0) + 1;
        numbers.put(key, next);
        JSONObject number = new JSONObject().put("NextNumber", String.valueOf(next)).put("TermDesc", "");
        return new JSONObject().put("Status", "200").put("Message", "").put("_object", new JSONArray().put(number)).toString();
    }

    /** The last document mailed under the given mail subject, or null. */
    public static synchronized Map<String, String> document(String subject) {
        Map<String, String> found = null;
        for (Map<String, String> document : documents) {
            if (subject.equals(document.get("MSUBJECT"))) {
                found = document;
            }
        }
        return found;
    }

    static synchronized String email(StubServer.Request request) throws Exception {
        String store = request.get("StoreID");
        String expiry = PlanPages.expiry(store);
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        if (expiry == null || format.parse(expiry).before(format.parse(format.format(new Date())))) {
            return new JSONObject().put("success", "-3").put("msg", "Your plan has expired: upgrade to mail documents.").toString();
        }
        Map<String, String> document = new LinkedHashMap<>(request.params);
        documents.add(document);
        JSONObject answer = synced(request, expiry);
        mailed.put(store + "/" + answer.getJSONArray("SalesQuoteReturn").getJSONObject(0).getString("QuoteID"), document);
        return answer.toString();
    }

    /** The answer to a document sent with its rows: success, the expiry date and each row's server id. */
    static JSONObject synced(StubServer.Request request, String expiry) throws JSONException {
        JSONObject answer = new JSONObject().put("success", "200");
        answer.put("SettingReturn", new JSONArray().put(new JSONObject().put("ExpDate", expiry)));
        answer.put("CustomerReturn", new JSONArray().put(synced("CustID", request.get("CustId"), "CustSyncID", request.get("CustSyncId"))));
        answer.put("SalesQuoteReturn", new JSONArray().put(synced("QuoteID", request.get("QuoteID"), "SQSyncID", request.get("SQSyncId"))));
        JSONArray products = new JSONArray();
        JSONArray lines = new JSONArray();
        for (String record : request.get("QuoteProducts").split("\\|")) {
            Map<String, String> line = new HashMap<>();
            for (String field : record.split("\\$")) {
                int colon = field.indexOf(':');
                if (colon > 0) {
                    line.put(field.substring(0, colon), field.substring(colon + 1));
                }
            }
            if (line.containsKey("QuoteProductID")) {
                products.put(synced("ProductID", line.get("ProductID"), "ProdSyncID", line.get("ProdSyncId")));
                lines.put(synced("QuoteProductID", line.get("QuoteProductID"), "QPSyncID", line.get("QPSyncId")));
            }
        }
        answer.put("ProductReturn", products).put("QuoteProductReturn", lines);
        answer.put("ExpenseReturn", rows(request.get("ServiceXML"), "Services", "ExpenseID", "ExpSyncId", "ExpenseSyncID"));
        answer.put("PaymentReturn", rows(request.get("PaymentXML"), "Payments", "OrderPaymentID", "SOPSyncId", "SOPSyncId"));
        answer.put("CommissionReturn", rows(request.get("CommissionXML"), "UserCommission", "UCID", "UCSyncId", "UCSyncId"));
        answer.put("InvoiceLocationReturn", rows(request.get("InvoiceLocationXML"), "InvoiceLocation", "LOID", "LocationSyncID", "LocationSyncID"));
        answer.put("SalesTerritoryReturn", rows(request.get("SalesTerritoryXML"), "SalesTerritory", "TerID", "TerSyncID", "TerSyncID"));
        answer.put("TerritoryCustomerMappingReturn", rows(request.get("TerritoryCustomerMappingXML"), "TerritoryCustomerMapping", "TerMapID", "TerMapSyncID", "TerMapSyncID"));
        return answer;
    }

    /**
     * A row's answer in the app's sync form: idName holds the server's id (the sync id the row
     * had, or a new one when it had none), syncName the app's own id of the row.
     */
    private static JSONObject synced(String idName, String id, String syncName, String syncId) throws JSONException {
        return new JSONObject().put(idName, syncId == null || syncId.isEmpty() || syncId.equals("null") ? SyncPages.nextId() : syncId).put(syncName, id);
    }

    /** The sync answers for the rows of one JSON list the app sends ({"Services":[...]}). */
    private static JSONArray rows(String json, String list, String idName, String sentSyncName, String syncName) throws JSONException {
        JSONArray answer = new JSONArray();
        if (json.isEmpty()) {
            return answer;
        }
        JSONArray sent = new JSONObject(json).getJSONArray(list);
        for (int i = 0; i < sent.length(); i++) {
            JSONObject row = sent.getJSONObject(i);
            answer.put(synced(idName, row.optString(idName), syncName, row.optString(sentSyncName)));
        }
        return answer;
    }
}

/*
 * The server stand-in's GST pages (Common.aspx, Retrofit 1): Action=GSTENABLE keeps whether a store
 * uses GST (IsGstTax "1" or "0"), Action=SETGST adds a GST rate (GID "0") or changes the store's
 * rate with that GID, Action=GETGST lists the store's rates. Answers are one line of JSON with
 * "success" "200" and the rates under "Table", as the app reads them; a store the server does not
 * know gets "success" "0" with a "msg". The taxes of the tax master (web API TaxAdd) are kept by
 * SettingsPages.
 */
package com.teltelin.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaxPages {

    /** One GST rate of a store, as SETGST keeps it. */
    public static class GstRate {
        public String gid, gstName, intraTaxRate, interTaxRate, userId, createDate, modifyDate;
    }

    /** the GST rates by store id, oldest first */
    public static final Map<String, List<GstRate>> gstRates = new HashMap<>();
    /** whether a store uses GST, by store id: the IsGstTax last sent ("1" or "0") */
    public static final Map<String, String> gstEnabled = new HashMap<>();
    private static int nextGid = 1;

    static void register(StubServer server) {
        server.action("Common.aspx", "GSTENABLE", TaxPages::gstEnable);
        server.action("Common.aspx", "SETGST", TaxPages::setGst);
        server.action("Common.aspx", "GETGST", TaxPages::getGst);
    }

    static String refused() throws JSONException {
        return new JSONObject().put("success", "0").put("msg", "Store not found").toString();
    }

    static synchronized String gstEnable(StubServer.Request request) throws JSONException {
        if (AccountPages.store(request.get("StoreID")) == null) {
            return refused();
        }
        gstEnabled.put(request.get("StoreID"), request.get("IsGstTax"));
        return new JSONObject().put("success", "200").toString();
    }

    static synchronized String setGst(StubServer.Request request) throws JSONException {
        String store = request.get("StoreID");
        if (AccountPages.store(store) == null) {
            return refused();
        }
        List<GstRate> kept = rates(store);
        String now = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        GstRate rate = null;
        for (GstRate each : kept) {
            if (each.gid.equals(request.get("GID"))) {
                rate = each;
            }
        }
        if (rate == null) {
            if (!"0".equals(request.get("GID"))) {
                return new JSONObject().put("success", "0").put("msg", "GST not found").toString();
            }
            rate = new GstRate();
            rate.gid = String.valueOf(nextGid++);
            rate.createDate = now;
            kept.add(rate);
        }
        rate.gstName = request.get("GstName");
        rate.intraTaxRate = request.get("IntraTaxRate");
        rate.interTaxRate = request.get("InterTaxRate");
        rate.userId = request.get("UserID");
        rate.modifyDate = now;
        return new JSONObject().put("success", "200").put("Table", new JSONArray().put(row(store, rate))).toString();
    }

    static synchronized String getGst(StubServer.Request request) throws JSONException {
        String store = request.get("StoreID");
        if (AccountPages.store(store) == null) {
            return refused();
        }
        JSONArray table = new JSONArray();
        for (GstRate rate : rates(store)) {
            table.put(row(store, rate));
        }
        return new JSONObject().put("success", "200").put("Table", table).toString();
    }

    private static List<GstRate> rates(String store) {
        if (!gstRates.containsKey(store)) {
            gstRates.put(store, new ArrayList<GstRate>());
        }
        return gstRates.get(store);
    }

    private static JSONObject row(String store, GstRate rate) throws JSONException {
        return new JSONObject().put("GID", rate.gid).put("GstName", rate.gstName).put("Storeid", store)
                .put("IntraTaxRate", rate.intraTaxRate).put("InterTaxRate", rate.interTaxRate)
                .put("UserId", rate.userId).put("IsActive", "True").put("IsDelete", "False")
                .put("ModifyDate", rate.modifyDate).put("CreateDate", rate.createDate);
    }
}

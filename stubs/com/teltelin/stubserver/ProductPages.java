/*
 * Stand-in for the product page of the app's server: SyncOffline.aspx ProductUpload, the stock
 * upload of the inventory screen. Products are kept per store under the sync ids this server gives
 * them, with the fields last sent; the answer lists each product's local id, the stock now kept
 * and its sync id.
 */
package com.teltelin.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProductPages {
    /** per store: product sync id -> the fields last sent for it */
    static final Map<String, Map<String, JSONObject>> products = new HashMap<>();
    private static int lastSyncId;

    /** The products kept for a store, by sync id. */
    public static synchronized Map<String, JSONObject> products(String store) {
        Map<String, JSONObject> kept = products.get(store);
        return kept == null ? new LinkedHashMap<String, JSONObject>() : kept;
    }

    static void register(StubServer server) {
        server.action("SyncOffline.aspx", "ProductUpload", ProductPages::productUpload);
    }

    /** DataXML is {"Products":[{"ProdId":...,"Stock":...,"ProdSyncId":...}]}. */
    static synchronized String productUpload(StubServer.Request request) throws Exception {
        JSONArray sent = new JSONObject(request.get("DataXML")).getJSONArray("Products");
        Map<String, JSONObject> kept = products.get(request.get("StoreID"));
        if (kept == null) {
            kept = new LinkedHashMap<>();
            products.put(request.get("StoreID"), kept);
        }
        JSONArray table = new JSONArray();
        for (int i = 0; i < sent.length(); i++) {
            JSONObject product = sent.getJSONObject(i);
            String syncId = product.optString("ProdSyncId");
            if (!kept.containsKey(syncId)) {
                syncId = String.valueOf(++lastSyncId);
            }
            kept.put(syncId, product);
            table.put(new JSONObject().put("ProdId", product.getString("ProdId"))
                    .put("Stocks", kept.get(syncId).getString("Stock")).put("ProdSyncID", syncId));
        }
        return new JSONObject().put("success", "200").put("Table", table).toString();
    }
}

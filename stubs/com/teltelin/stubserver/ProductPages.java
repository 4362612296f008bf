/*
 * Stand-in for the product page of the app's server: SyncOffline.aspx ProductUpload, the stock
 * upload of the inventory screen. Products are kept per store under the ids this server gives
 * them, with the fields last sent. As in the app's other sync answers, a row of the answer names
 * the server's id as ProdId and the app's own id as ProdSyncID; Stocks is the stock now kept.
 */
package com.teltelin.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProductPages {
    /** per store: product id on this server -> the fields last sent for it */
    static final Map<String, Map<String, JSONObject>> products = new HashMap<>();
    /** the last id this server gave (SyncPages gives its ids from it too) */
    static int lastId;

    /** The products kept for a store, by their id on this server. */
    public static synchronized Map<String, JSONObject> products(String store) {
        Map<String, JSONObject> kept = products.get(store);
        return kept == null ? new LinkedHashMap<String, JSONObject>() : kept;
    }

    static void register(StubServer server) {
        server.action("SyncOffline.aspx", "ProductUpload", ProductPages::productUpload);
    }

    /** DataXML is {"Products":[{"ProdId": the app's id, "Stock":..., "ProdSyncId": this server's id or ""}]}. */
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
            String id = product.optString("ProdSyncId");
            if (!kept.containsKey(id)) {
                id = String.valueOf(++lastId);
            }
            if (kept.containsKey(id)) {
                kept.get(id).put("Stock", product.getString("Stock"));
            } else {
                kept.put(id, product);
            }
            table.put(new JSONObject().put("ProdId", id).put("Stocks", kept.get(id).getString("Stock"))
                    .put("ProdSyncID", product.getString("ProdId")));
        }
        return new JSONObject().put("success", "200").put("Table", table).toString();
    }
}

/*
 * The server stand-in's pages for the estimates: Campaign.aspx Action=INSERT (the store's
 * campaign triggers as the app sends them, {"Triggers":[{"ID":1,"Value":"1"},...]}, kept per store,
 * a trigger sent again replacing the one kept; the answer hands the store's triggers back).
 */
package com.teltelin.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EstimatePages {
    /** the campaign triggers kept, per store: the value of each trigger id */
    public static final Map<String, Map<Integer, String>> campaigns = new LinkedHashMap<>();

    static void register(StubServer server) {
        server.action("Campaign.aspx", "INSERT", EstimatePages::campaign);
    }

    static synchronized String campaign(StubServer.Request request) throws Exception {
        String store = request.get("StoreID");
        if (!campaigns.containsKey(store)) {
            campaigns.put(store, new TreeMap<Integer, String>());
        }
        Map<Integer, String> kept = campaigns.get(store);
        JSONArray sent = new JSONObject(request.get("TriggerXML")).getJSONArray("Triggers");
        for (int i = 0; i < sent.length(); i++) {
            kept.put(sent.getJSONObject(i).getInt("ID"), sent.getJSONObject(i).getString("Value"));
        }
        JSONArray triggers = new JSONArray();
        for (Map.Entry<Integer, String> trigger : kept.entrySet()) {
            triggers.put(new JSONObject().put("ID", trigger.getKey()).put("Value", trigger.getValue()));
        }
        return new JSONObject().put("success", "200").put("QuoteStage", triggers).toString();
    }
}

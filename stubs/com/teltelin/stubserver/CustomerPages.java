/*
 * Stand-in for the customer and vendor pages of the app's server: Vendor.aspx (INSERT, UPDATE),
 * Common.aspx DeleteVendor and SyncOffline.aspx AssignToCustomer. Vendors are kept per store under
 * the ids this server gives them; assigned customers are kept per store with the user they went to.
 */
package com.teltelin.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CustomerPages {
    /** per store: vendor id -> the fields sent for it */
    static final Map<String, Map<String, Map<String, String>>> vendors = new HashMap<>();
    /** per store: customer id -> the user (AssignID) it is assigned to */
    static final Map<String, Map<String, String>> assigned = new HashMap<>();
    private static int lastVendorId;

    /** The vendors kept for a store, by id. */
    public static synchronized Map<String, Map<String, String>> vendors(String store) {
        Map<String, Map<String, String>> kept = vendors.get(store);
        return kept == null ? new LinkedHashMap<String, Map<String, String>>() : kept;
    }

    /** The user a store's customer is assigned to, or null. */
    public static synchronized String assignee(String store, String customer) {
        Map<String, String> kept = assigned.get(store);
        return kept == null ? null : kept.get(customer);
    }

    static void register(StubServer server) {
        server.action("Vendor.aspx", "INSERT", CustomerPages::saveVendor);
        server.action("Vendor.aspx", "UPDATE", CustomerPages::saveVendor);
        server.action("Common.aspx", "DeleteVendor", CustomerPages::deleteVendor);
        server.action("SyncOffline.aspx", "AssignToCustomer", CustomerPages::assignToCustomer);
    }

    static synchronized String saveVendor(StubServer.Request request) {
        Map<String, Map<String, String>> kept = vendors.get(request.get("StoreID"));
        if (kept == null) {
            kept = new LinkedHashMap<>();
            vendors.put(request.get("StoreID"), kept);
        }
        String id = request.get("VendorID");
        if (request.get("Action").equals("INSERT")) {
            id = String.valueOf(++lastVendorId);
        } else if (!kept.containsKey(id)) {
            return "{\"success\":\"-1\"}";
        }
        kept.put(id, new LinkedHashMap<>(request.params));
        return "{\"success\":\"200\",\"VendorID\":\"" + id + "\"}";
    }

    static synchronized String deleteVendor(StubServer.Request request) {
        Map<String, Map<String, String>> kept = vendors.get(request.get("StoreID"));
        if (kept == null || kept.remove(request.get("VendorID")) == null) {
            return "{\"success\":\"-1\"}";
        }
        return "{\"success\":\"200\"}";
    }

    /** DataXML is {"Customers":[{"CustomerId":...}]}; each customer goes to the user AssignID. */
    static synchronized String assignToCustomer(StubServer.Request request) throws Exception {
        JSONArray customers = new JSONObject(request.get("DataXML")).getJSONArray("Customers");
        Map<String, String> kept = assigned.get(request.get("StoreID"));
        if (kept == null) {
            kept = new HashMap<>();
            assigned.put(request.get("StoreID"), kept);
        }
        for (int i = 0; i < customers.length(); i++) {
            kept.put(customers.getJSONObject(i).getString("CustomerId"), request.get("AssignID"));
        }
        return "{\"success\":\"200\"}";
    }
}

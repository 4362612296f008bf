/*
 * The server stand-in's page for recurring invoices: MailOffline.aspx Action=Recurring (an
 * estimate or invoice made recurring, or its recurring profile edited: the profile is kept per
 * store and quote, the last one sent replacing the one kept, and the answer hands every row sent
 * its server id as the mail action does, with the store's expiry date as kept).
 */
package com.teltelin.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class RecurringPages {
    /** the recurring profiles kept, per "StoreID/QuoteID": the fields as last sent */
    public static final Map<String, Map<String, String>> profiles = new LinkedHashMap<>();

    static void register(StubServer server) {
        server.action("MailOffline.aspx", "Recurring", RecurringPages::recurring);
    }

    static synchronized String recurring(StubServer.Request request) throws Exception {
        String store = request.get("StoreID");
        profiles.put(store + "/" + request.get("QuoteID"), new LinkedHashMap<>(request.params));
        String expiry = PlanPages.expiry(store);
        AccountPages.User user = AccountPages.userById(store, request.get("UserID"));
        if (expiry == null) {
            expiry = user == null ? "" : user.expDate;
        }
        return InvoicePages.synced(request, expiry).toString();
    }
}

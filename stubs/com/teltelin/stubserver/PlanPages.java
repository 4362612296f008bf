/*
 * Stand-in for the billing side of the app's server: the plan and licence actions of Users.aspx
 * (PlanList, UserCurrentRate, BuyUser, RenewUser, CancelSubscription) and the web API's
 * StoreUpdateAuthorize. No card is charged: every payment answers unpaid (declined) unless a
 * test has called setPaid(true). A plan bought sets the store's plan and its owner's expiry date,
 * a licence renewed the user's expiry date (both kept by AccountPages); user licences bought are
 * kept here.
 */
package com.teltelin.stubserver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PlanPages {
    /** the plans offered: PlanID, PlanName, PlanTime, Price (US $), IndianPrice, UserLimit */
    static final String[][] PLANS = {
            {"1", "PREMIUM", "Month", "5", "350", "5"},
            {"2", "PREMIUM", "Year", "50", "3500", "5"},
    };
    /** price of one user licence for a year, in US $ */
    static final int USER_RATE = 10;

    private static boolean paid;
    /** per store: the expiry date (MM/dd/yyyy) of the plan bought, and the user licences bought */
    static final Map<String, String> storeExpiry = new HashMap<>();
    static final Map<String, Integer> storeUsers = new HashMap<>();

    /** Billing answers unpaid until a test's own call sets it paid. */
    public static synchronized void setPaid(boolean value) {
        paid = value;
    }

    /** The expiry date of the plan a store bought, or null. */
    public static synchronized String expiry(String store) {
        return storeExpiry.get(store);
    }

    /** The user licences a store bought. */
    public static synchronized int userLicences(String store) {
        Integer bought = storeUsers.get(store);
        return bought == null ? 0 : bought;
    }

    static void register(StubServer server) {
        server.action("Users.aspx", "PlanList", PlanPages::planList);
        server.action("Users.aspx", "UserCurrentRate",
                request -> "{\"success\":\"200\",\"Unit Price\":" + USER_RATE + "}");
        server.action("Users.aspx", "BuyUser", PlanPages::buyUser);
        server.action("Users.aspx", "RenewUser", PlanPages::renewUser);
        server.action("Users.aspx", "CancelSubscription", PlanPages::cancelSubscription);
        server.page("StoreUpdateAuthorize", PlanPages::storeupdateAuthorize);
    }

    static String planList(StubServer.Request request) {
        StringBuilder list = new StringBuilder();
        for (String[] plan : PLANS) {
            list.append(list.length() == 0 ? "" : ",").append(String.format(
                    "{\"PlanID\":\"%s\",\"PlanName\":\"%s\",\"PlanTime\":\"%s\",\"Price\":\"%s\",\"IndianPrice\":\"%s\",\"UserLimit\":\"%s\"}",
                    (Object[]) plan));
        }
        return "{\"Status\":\"200\",\"List\":[" + list + "]}";
    }

    static synchronized String buyUser(StubServer.Request request) {
        if (!paid) {
            return "{\"success\":\"-1\",\"msg\":\"Payment declined: the card was not charged.\"}";
        }
        int qty = Integer.parseInt(request.get("Qty"));
        storeUsers.put(request.get("StoreID"), userLicences(request.get("StoreID")) + qty);
        return "{\"success\":\"200\",\"msg\":\"" + qty + " user licences bought.\"}";
    }

    static synchronized String renewUser(StubServer.Request request) {
        if (!paid) {
            return "{\"success\":\"-1\",\"msg\":\"Payment declined: the card was not charged.\"}";
        }
        AccountPages.User user = AccountPages.userById(request.get("StoreID"), request.get("RenewID"));
        user.expDate = extend(user.expDate, Calendar.MONTH, Integer.parseInt(request.get("Month")));
        return "{\"success\":\"200\",\"Expiry Date\":\"" + user.expDate + "\"}";
    }

    static synchronized String cancelSubscription(StubServer.Request request) {
        AccountPages.User user = AccountPages.userById(request.get("StoreID"), request.get("UserID"));
        user.expDate = extend(null, Calendar.DATE, -1);
        return "{\"success\":\"200\",\"msg\":\"The subscription is cancelled.\"}";
    }

    /** Fields as ApiRequest.storeupdateAuthorize sends them; the plan is found by PlanName and SubscribeType. */
    static synchronized String storeupdateAuthorize(StubServer.Request request) {
        String[] plan = null;
        for (String[] offered : PLANS) {
            if (offered[1].equals(request.get("PlanName")) && offered[2].equals(request.get("SubscribeType"))) {
                plan = offered;
            }
        }
        if (plan == null) {
            return "{\"Status\":\"-1\",\"Message\":\"No such plan.\"}";
        }
        if (!paid) {
            return "{\"Status\":\"-1\",\"Message\":\"Payment declined: the card was not charged.\"}";
        }
        AccountPages.User owner = AccountPages.userById(request.get("StoreID"), request.get("UserID"));
        owner.expDate = extend(owner.expDate, plan[2].equals("Year") ? Calendar.YEAR : Calendar.MONTH, 1);
        AccountPages.store(owner.storeId).planName = plan[1];
        storeExpiry.put(owner.storeId, owner.expDate);
        return "{\"Status\":\"200\",\"Message\":\"Your plan is " + plan[1] + " until " + owner.expDate + ".\"}";
    }

    /** A date (MM/dd/yyyy) moved on from the later of the given expiry and today. */
    static String extend(String expiry, int field, int amount) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Calendar date = Calendar.getInstance();
        try {
            if (expiry != null && format.parse(expiry).after(date.getTime())) {
                date.setTime(format.parse(expiry));
            }
        } catch (Exception e) {
            // no date: start from today
        }
        date.add(field, amount);
        return format.format(date.getTime());
    }
}

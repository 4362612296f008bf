/*
 * The server stand-in's user pages: the store's users (Users.aspx ActiveUser, SaveUser, InsertUser,
 * ChangeUserStatus, DeleteUser, FreeSingleUser; the web API's SaveUser; SyncOffline.aspx
 * UserDownload) and their tracking (Users.aspx UserLocation, UpdateUserLocation, GetUserLatLong,
 * GetUserLocation). Accounts are kept by AccountPages, so a user added here logs in there; what
 * AccountPages does not keep of a user (address, phone, commission, status, tracking and the
 * locations sent) is kept here. A store may have as many active users, its owner included, as its
 * plan's user limit (PREMIUM) and the user licences bought (PlanPages) allow; InsertUser buys the
 * licences of the users it adds through PlanPages, so it answers unpaid unless a test set it paid.
 */
package com.teltelin.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserPages {

    static class Profile {
        String storeId, phone = "", street = "", city = "", state = "", country = "", zipcode = "";
        String commission = "0", applyCommission = "false", createdBy = "", createdDate;
        boolean active = true, deleted, tracking;
        /** the locations sent while tracking was on: {date and time, latitude, longitude, address} */
        final List<String[]> locations = new ArrayList<>();
    }

    /** by user id: the users added here and the owners that asked */
    private static final Map<String, Profile> profiles = new LinkedHashMap<>();

    static void register(StubServer server) {
        server.action("Users.aspx", "ActiveUser", request -> answer("200").put("ActiveUser",
                room(request.get("StoreID"), request.get("UserId")) ? "True" : "False").toString());
        server.action("Users.aspx", "SaveUser", UserPages::saveUser);
        server.page("SaveUser", UserPages::addUser);
        server.action("Users.aspx", "InsertUser", UserPages::insertUser);
        server.action("Users.aspx", "ChangeUserStatus", UserPages::changeUserStatus);
        server.action("Users.aspx", "DeleteUser", UserPages::deleteUser);
        server.action("Users.aspx", "FreeSingleUser", UserPages::freeSingleUser);
        server.action("SyncOffline.aspx", "UserDownload", UserPages::userDownload);
        server.action("Users.aspx", "UserLocation", UserPages::userLocation);
        server.action("Users.aspx", "UpdateUserLocation", UserPages::updateUserLocation);
        server.action("Users.aspx", "GetUserLatLong", UserPages::getUserLatLong);
        server.action("Users.aspx", "GetUserLocation", UserPages::getUserLocation);
    }

    /** The user with this id who is not deleted, in this store or (store "") any. */
    public static synchronized AccountPages.User user(String storeId, String userId) {
        Profile profile = profiles.get(userId);
        if (profile != null && (profile.deleted || !storeId.isEmpty() && !storeId.equals(profile.storeId))) {
            return null;
        }
        return AccountPages.userById(profile != null ? profile.storeId : storeId, userId);
    }

    static synchronized Profile profile(AccountPages.User user) {
        Profile profile = profiles.get(user.userId);
        if (profile == null) {
            profile = new Profile();
            profile.storeId = user.storeId;
            profile.createdDate = today();
            profiles.put(user.userId, profile);
        }
        return profile;
    }

    /** The store's users who are not deleted: its owner (once it asked) and the users added. */
    static synchronized List<AccountPages.User> users(String storeId) {
        List<AccountPages.User> users = new ArrayList<>();
        for (String userId : storeId.isEmpty() ? new ArrayList<String>() : profiles.keySet()) {
            AccountPages.User user = user(storeId, userId);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /** Whether the store may have one more active user; the asking user (its owner) is kept. */
    static synchronized boolean room(String storeId, String askingId) {
        AccountPages.User asking = AccountPages.userById(storeId, askingId);
        if (asking != null) {
            profile(asking);
        }
        int active = 0;
        for (AccountPages.User user : users(storeId)) {
            active += profile(user).active ? 1 : 0;
        }
        AccountPages.Store store = AccountPages.store(storeId);
        int limit = (store != null && "PREMIUM".equals(store.planName) ? Integer.parseInt(PlanPages.PLANS[0][5]) : 1)
                + PlanPages.userLicences(storeId);
        return active < limit;
    }

    /** Adds a user of type code "2" (Admin) or "3" (SalesPerson), with the licence expiry of its creator. */
    static synchronized AccountPages.User add(String storeId, String createdBy, String userName, String email, String password,
                                              String typeCode, String userCode) {
        AccountPages.User creator = AccountPages.userById(storeId, createdBy);
        AccountPages.User user = AccountPages.addUser(storeId, userName, email, password, "2".equals(typeCode) ? "Admin" : "SalesPerson",
                creator != null ? creator.expDate : new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L)));
        if (!userCode.isEmpty()) {
            user.userCode = userCode;
        }
        profile(user).createdBy = createdBy;
        return user;
    }

    /** Users.aspx SaveUser: UserID "0" adds a user, another id changes that user. */
    static synchronized String saveUser(StubServer.Request request) throws JSONException {
        AccountPages.User user;
        if (request.get("UserID").isEmpty() || "0".equals(request.get("UserID"))) {
            if (AccountPages.user(request.get("EmailId")) != null) {
                return answer("-1").put("msg", "Email already exists").toString();
            }
            if (!room(request.get("StoreID"), request.get("CreatedBy"))) {
                return answer("0").put("msg", "No user licence left").toString();
            }
            user = add(request.get("StoreID"), request.get("CreatedBy"), request.get("UserName"), request.get("EmailId"),
                    request.get("Password"), request.get("UserType"), request.get("UserCode"));
        } else {
            user = user(request.get("StoreID"), request.get("UserID"));
            if (user == null) {
                return answer("0").put("msg", "No such user").toString();
            }
            change(user, request);
            if (!request.get("UserCode").isEmpty()) {
                user.userCode = request.get("UserCode");
            }
        }
        Profile profile = profile(user);
        profile.phone = request.get("PhoneNo");
        profile.street = request.get("Street");
        profile.city = request.get("City");
        profile.state = request.get("State");
        profile.country = request.get("Country");
        profile.zipcode = request.get("Zipcode");
        profile.applyCommission = request.get("ApplyCommission");
        return answer("200").put("Table1", new JSONArray().put(new JSONObject().put("UserId", user.userId)
                .put("ExpDate", user.expDate))).toString();
    }

    /** The web API's SaveUser (ApiRequest.addUser): no StoreUserID adds a user, one changes that user. */
    static synchronized String addUser(StubServer.Request request) throws JSONException {
        AccountPages.User user;
        if (request.get("StoreUserID").isEmpty()) {
            if (AccountPages.user(request.get("EmailId")) != null) {
                return new JSONObject().put("Status", "-1").put("Message", "Email already exists").toString();
            }
            if (!room(request.get("StoreID"), request.get("CreatedBy"))) {
                return new JSONObject().put("Status", "0").put("Message", "No user licence left").toString();
            }
            user = add(request.get("StoreID"), request.get("CreatedBy"), request.get("UserName"), request.get("EmailId"),
                    request.get("Password"), request.get("UserType"), "");
        } else {
            user = user(request.get("StoreID"), request.get("StoreUserID"));
            if (user == null) {
                return new JSONObject().put("Status", "0").put("Message", "No such user").toString();
            }
            change(user, request);
        }
        return new JSONObject().put("Status", "200").put("_object", user.userId).toString();
    }

    private static void change(AccountPages.User user, StubServer.Request request) {
        user.userName = request.get("UserName");
        user.password = request.get("Password");
        user.userType = "2".equals(request.get("UserType")) ? "Admin" : "SalesPerson";
        Profile profile = profile(user);
        profile.active = "1".equals(request.get("Active"));
        profile.commission = request.get("Commission").isEmpty() ? "0" : request.get("Commission");
    }

    /** Users bought and added at once, from DataXML (a JSON array of UserName, EmailId, Password, UserType, PhoneNo, UserCode). */
    static synchronized String insertUser(StubServer.Request request) throws JSONException {
        JSONArray rows = new JSONArray(request.get("DataXML"));
        for (int i = 0; i < rows.length(); i++) {
            if (AccountPages.user(rows.getJSONObject(i).getString("EmailId")) != null) {
                return answer("-1").put("msg", "Email already exists").toString();
            }
        }
        StubServer.Request purchase = new StubServer.Request("POST", "Users.aspx");
        purchase.params.putAll(request.params);
        purchase.params.put("Qty", String.valueOf(rows.length()));
        JSONObject paid = new JSONObject(PlanPages.buyUser(purchase));
        if (!"200".equals(paid.getString("success"))) {
            // the card's decline as the payment gateway gives it, without a success code: "-1" is a known e-mail
            return new JSONObject().put("error", paid.getString("msg")).toString();
        }
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            AccountPages.User user = add(request.get("StoreID"), request.get("CreatedBy"), row.getString("UserName"),
                    row.getString("EmailId"), row.getString("Password"), row.getString("UserType"), row.optString("UserCode"));
            profile(user).phone = row.optString("PhoneNo");
            ids.append(i == 0 ? "" : ",").append(user.userId);
        }
        return answer("200").put("UserID", ids.toString()).toString();
    }

    static synchronized String changeUserStatus(StubServer.Request request) throws JSONException {
        AccountPages.User user = user(request.get("StoreID"), request.get("UserID"));
        if (user == null) {
            return answer("-1").toString();
        }
        profile(user).active = "true".equals(request.get("Status"));
        return answer("200").toString();
    }

    static synchronized String deleteUser(StubServer.Request request) throws JSONException {
        AccountPages.User user = user("", request.get("UserID"));
        if (user == null) {
            return answer("-1").toString();
        }
        profile(user).deleted = true;
        return answer("200").toString();
    }

    /** The store keeps only its owner: every user added is deleted. */
    static synchronized String freeSingleUser(StubServer.Request request) throws JSONException {
        for (AccountPages.User user : users(request.get("StoreID"))) {
            if (!"SuperAdmin".equals(user.userType)) {
                profile(user).deleted = true;
            }
        }
        return answer("200").toString();
    }

    /** The store's users as the lists read them (UserType as its code, UserLocation whether tracked). */
    static synchronized String userDownload(StubServer.Request request) throws JSONException {
        String storeId = request.get("StoreID");
        room(storeId, request.get("UserID"));
        List<AccountPages.User> users = users(storeId);
        int active = 0;
        for (AccountPages.User user : users) {
            active += profile(user).active ? 1 : 0;
        }
        JSONArray table = new JSONArray();
        for (AccountPages.User user : users) {
            Profile profile = profile(user);
            String code = "SuperAdmin".equals(user.userType) ? "1" : "Admin".equals(user.userType) ? "2" : "3";
            table.put(new JSONObject().put("StoreID", storeId).put("UserID", user.userId).put("IsActive", profile.active ? "1" : "0")
                    .put("EmailID", user.email).put("Password", user.password).put("UserType", code).put("CreatedBy", profile.createdBy)
                    .put("CreatedDate", profile.createdDate).put("ModifiedBy", profile.createdBy).put("ModifiedDate", profile.createdDate)
                    .put("IsDeleted", "false").put("UserName", user.userName).put("Address", profile.street).put("State", profile.state)
                    .put("City", profile.city).put("Country", profile.country).put("ZipCode", profile.zipcode).put("Description", "")
                    .put("PhoneNo", profile.phone).put("UserCode", user.userCode).put("ExpDate", user.expDate)
                    .put("Commission", profile.commission).put("ApplyCommission", "true".equals(profile.applyCommission) ? "True" : "False")
                    .put("ActiveUsers", String.valueOf(active)).put("RemainUsers", String.valueOf(Math.max(0, users.size() - active)))
                    .put("UserLocation", profile.tracking));
        }
        return answer("200").put("Table", table).toString();
    }

    /** Turns tracking of a user on ("true") or off. */
    static synchronized String userLocation(StubServer.Request request) throws JSONException {
        AccountPages.User user = user(request.get("StoreID"), request.get("UserID"));
        if (user == null) {
            return answer("-1").put("msg", "No such user").toString();
        }
        profile(user).tracking = "true".equals(request.get("UserLocation"));
        return answer("200").put("msg", "Tracking of " + user.userName + " is " + (profile(user).tracking ? "on" : "off")).toString();
    }

    /** A tracked user's device sends where it is; kept only while tracking is on. */
    static synchronized String updateUserLocation(StubServer.Request request) throws JSONException {
        AccountPages.User user = user(request.get("StoreID"), request.get("UserID"));
        if (user == null || !profile(user).tracking) {
            return answer("-1").put("msg", "Tracking is off").toString();
        }
        profile(user).locations.add(new String[]{new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date()),
                request.get("Lattitude"), request.get("Longitude"), request.get("LocationAddress")});
        return answer("200").toString();
    }

    /** The locations a user sent on one day (TrackingDate, MM/dd/yyyy), oldest first. */
    static synchronized String getUserLatLong(StubServer.Request request) throws JSONException {
        JSONArray table = new JSONArray();
        AccountPages.User user = user(request.get("StoreID"), request.get("UserID"));
        if (user != null) {
            for (String[] location : profile(user).locations) {
                if (location[0].startsWith(request.get("TrackingDate"))) {
                    table.put(location(user, location));
                }
            }
        }
        return new JSONObject().put("Table", table).toString();
    }

    /** The latest location a user sent. */
    static synchronized String getUserLocation(StubServer.Request request) throws JSONException {
        JSONArray table = new JSONArray();
        AccountPages.User user = user(request.get("StoreID"), request.get("UserID"));
        if (user != null && !profile(user).locations.isEmpty()) {
            List<String[]> locations = profile(user).locations;
            table.put(location(user, locations.get(locations.size() - 1)));
        }
        return new JSONObject().put("Table", table).toString();
    }

    private static JSONObject location(AccountPages.User user, String[] location) throws JSONException {
        return new JSONObject().put("StoreId", user.storeId).put("UserId", user.userId).put("CreateDate", location[0])
                .put("Latitude", Double.parseDouble(location[1])).put("Longitude", Double.parseDouble(location[2]))
                .put("LocationAddress", location[3]);
    }

    private static String today() {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
    }

    private static JSONObject answer(String success) throws JSONException {
        return new JSONObject().put("success", success);
    }
}

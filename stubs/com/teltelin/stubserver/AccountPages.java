/*
 * The server stand-in's account pages: SignUp.aspx (sign-up, Facebook/Google login, forgotten
 * password, change password, device registration), Login.aspx, Users.aspx Action=ExpDate and the
 * web API's SignUp and LoginBySocial (SignupNew's sign-up and social login).
 * Stores and users are kept in memory; other parts read them and add users through the static
 * methods. A new store's plan is FREE and its owner's expiry date is the day before sign-up.
 */
package com.teltelin.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountPages {

    public static class Store {
        public String storeId, storeName, planName = "FREE", symbol = "$", taxName = "", tax = "0";
    }

    public static class User {
        public String userId, storeId, email, password, userName, userType, expDate, userCode;
        /** device ids and FCM ids sent by SaveDeviceDetails, as "MacAddress FCMId" */
        public final List<String> devices = new ArrayList<>();
    }

    private static final List<Store> stores = new ArrayList<>();
    private static final List<User> users = new ArrayList<>();
    /** the mails the pages were asked to send: {to, subject, text} */
    public static final List<String[]> mails = new ArrayList<>();

    static void register(StubServer server) {
        server.page("SignUp.aspx", AccountPages::signUpPage);
        server.page("Login.aspx", request -> login(request.get("UserName"), request.get("Password")));
        server.action("Users.aspx", "ExpDate", AccountPages::expDate);
        server.page("SignUp", AccountPages::signUpApi);
        server.page("LoginBySocial", AccountPages::loginBySocial);
    }

    /** The web API's sign-up: a new e-mail makes a store and its owner, a known one is refused. */
    static String signUpApi(StubServer.Request request) throws JSONException {
        if (user(request.get("Email")) != null) {
            return new JSONObject().put("Status", "-1").put("Message", "Email already exists").toString();
        }
        return storeDetails(signUp("", "", request.get("Email"), request.get("Password")), "SIGNUP");
    }

    /**
     * The web API's social login: a known e-mail logs in (unless its user was deleted), a new one
     * signs up as the sign-up does.
     */
    static String loginBySocial(StubServer.Request request) throws JSONException {
        User known = user(request.get("Email"));
        if (known == null) {
            return storeDetails(signUp("", "", request.get("Email"), request.get("Password")), "SIGNUP");
        }
        if (UserPages.user(known.storeId, known.userId) == null) {
            return new JSONObject().put("Status", "0").put("LoginType", "").put("Message", "Invalid email").toString();
        }
        return storeDetails(known, "LOGIN");
    }

    static String signUpPage(StubServer.Request request) throws JSONException {
        String action = request.get("Action");
        switch (action) {
            case "SIGNUP":
                if (user(request.get("Email")) != null) {
                    return answer("0").put("msg", "Email already exists").toString();
                }
                User owner = signUp(request.get("StoreName"), request.get("UserName"), request.get("Email"), request.get("Password"));
                return answer("200").put("Table", new JSONArray().put(row(owner))).toString();
            case "LOGINBYFACEBOOK":
                User known = user(request.get("Email"));
                if (known != null) {
                    return answer("200").put("Table", new JSONArray().put(row(known))).toString();
                }
                User made = signUp(request.get("StoreName"), request.get("UserName"), request.get("Email"), request.get("Password"));
                Store store = store(made.storeId);
                JSONObject storeRow = new JSONObject().put("StoreID", store.storeId).put("StoreName", store.storeName);
                return answer("200").put("Table", new JSONArray().put(row(made)).put(storeRow)).toString();
            case "FORGOTPASSWORD":
                User forgot = user(request.get("Email"));
                if (forgot == null) {
                    return answer("-1").put("msg", "This email is not registered").toString();
                }
                synchronized (AccountPages.class) {
                    mails.add(new String[]{forgot.email, "Your password", "Your password is " + forgot.password});
                }
                return answer("200").put("msg", "Password sent").toString();
            case "CHANGEPASSWORD":
                User changing = user(request.get("Email"));
                if (changing == null || !changing.password.equals(request.get("OldPassword"))) {
                    return answer("0").toString();
                }
                changing.password = request.get("NewPassword");
                return answer("200").toString();
            case "SaveDeviceDetails":
                User device = userById(request.get("StoreID"), request.get("UserID"));
                if (device == null) {
                    return answer("0").toString();
                }
                synchronized (AccountPages.class) {
                    device.devices.add(request.get("MacAddress") + " " + request.get("FCMId"));
                }
                return answer("200").toString();
            default:
                throw new IllegalArgumentException("SignUp.aspx: no action " + action);
        }
    }

    static String login(String email, String password) throws JSONException {
        User found = user(email);
        if (found == null || !found.password.equals(password) || UserPages.user(found.storeId, found.userId) == null) {
            return answer("0").put("msg", "Invalid email or password").toString();
        }
        return answer("200").put("Table", new JSONArray().put(row(found))).toString();
    }

    static String expDate(StubServer.Request request) throws JSONException {
        User found = userById(request.get("StoreID"), request.get("UserID"));
        if (found == null) {
            return answer("0").toString();
        }
        return answer("200").put("Table", new JSONArray().put(new JSONObject().put("ExpDate", found.expDate))).toString();
    }

    /** Makes a store and its owner (a SuperAdmin) whose expiry date is the day before today. */
    public static synchronized User signUp(String storeName, String userName, String email, String password) {
        Store store = new Store();
        store.storeId = String.valueOf(stores.size() + 1);
        store.storeName = storeName;
        stores.add(store);
        return addUser(store.storeId, userName, email, password, "SuperAdmin",
                new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L)));
    }

    public static synchronized User addUser(String storeId, String userName, String email, String password, String userType, String expDate) {
        User user = new User();
        user.userId = String.valueOf(users.size() + 1);
        user.storeId = storeId;
        user.userName = userName;
        user.email = email;
        user.password = password;
        user.userType = userType;
        user.expDate = expDate;
        user.userCode = "U" + user.userId;
        users.add(user);
        return user;
    }

    public static synchronized User user(String email) {
        for (User user : users) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    public static synchronized User userById(String storeId, String userId) {
        for (User user : users) {
            if (user.storeId.equals(storeId) && user.userId.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** The users of a store, oldest first. */
    public static synchronized List<User> users(String storeId) {
        List<User> found = new ArrayList<>();
        for (User user : users) {
            if (user.storeId.equals(storeId)) {
                found.add(user);
            }
        }
        return found;
    }

    public static synchronized Store store(String storeId) {
        for (Store store : stores) {
            if (store.storeId.equals(storeId)) {
                return store;
            }
        }
        return null;
    }

    private static JSONObject answer(String success) throws JSONException {
        return new JSONObject().put("success", success);
    }

    /** The web API's answer to sign-up and social login: the user's store as SettingsPages keeps it. */
    private static String storeDetails(User user, String loginType) throws JSONException {
        Store store = store(user.storeId);
        SettingsPages.StoreSettings kept = SettingsPages.settings(user.storeId);
        JSONObject entity = new JSONObject().put("StoreName", kept.storeName).put("Email", user.email)
                .put("Phone", kept.phone).put("WebURL", kept.webUrl).put("StoreLogo", kept.logo)
                .put("InvoiceTemplate", kept.templateId).put("DateFormat", kept.dateFormat)
                .put("DecimalToken", kept.decimalToken).put("ThousandToken", kept.thousandToken)
                .put("PlaceToken", kept.placeToken).put("CustomerSignature", kept.custSign)
                .put("Address", kept.address).put("State", kept.state).put("City", kept.city)
                .put("Country", kept.country).put("ZipCode", kept.zipCode).put("LogoPath", kept.logo)
                .put("StoreID", store.storeId).put("UserID", user.userId).put("PlanName", store.planName)
                .put("Currency", kept.curValue).put("UserType", user.userType)
                .put("CompanyID", kept.companies.isEmpty() ? "0" : kept.companies.get(0)[0]);
        return new JSONObject().put("Status", "200").put("LoginType", loginType).put("storeDetailsEntity", entity).toString();
    }

    /** The row that login and sign-up answer with, as MainActivity and SignUp read it. */
    private static JSONObject row(User user) throws JSONException {
        Store store = store(user.storeId);
        return new JSONObject().put("StoreID", user.storeId).put("UserID", user.userId).put("EmailID", user.email)
                .put("UserName", user.userName).put("Password", user.password).put("Symbol", store.symbol)
                .put("TaxName", store.taxName).put("Tax", store.tax).put("UserTypeName", user.userType)
                .put("ExpDate", user.expDate).put("UserCode", user.userCode).put("PlanName", store.planName);
    }
}

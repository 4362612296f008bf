/*
 * Runs a two-way sync between the local database and a web API as an Android service. onCreate
 * checks connectivity, then insertintodb downloads every section, writes each row locally keyed by
 * its server id, and records those ids. The get*Json methods turn the recorded ids into
 * local-to-server id pairs, which downloadSuccess posts back. Once the server answers that with
 * status 200, customerData, productData, SettingsData and salesQuotesData serialize local rows
 * into JSON strings held in fields, and uploadDbData sends them and writes the returned server ids
 * back. Each network step starts only from the previous step's callback, and each callback's error
 * handler stops the service.
 */
package com.teltelin.npro;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.SyncBackNewModel;
import com.teltelin.model.SyncUploadModel;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class BackgroundSync extends Service {
    /**
     * The service itself, which is a Context; it is held here as a plain field alongside the other
     * state the callbacks read.
     */
    Context context = this;
    /**
     * Created and opened once in onCreate, then shared by the download upserts, the
     * acknowledgement builders, the upload serializers and the static helpers, which receive it as
     * an argument.
     */
    DataBaseHandler dataBaseHandler;
    MediaPlayer myPlayer;
    /**
     * Upload payloads. customerData fills this one, and SettingsData, productData and
     * salesQuotesData fill dataSyncSettings, dataSyncProduct and dataSyncSalesQuotes the same way.
     * Each is a JSON object with one named array, and uploadDbData reads all four only after
     * downloadSuccess has rebuilt them.
     */
    String dataSyncCustomer = "";
    /**
     * Loaded from the MACID preference in onCreate. It is sent with both the download request and
     * the upload request, so both calls carry the same device id.
     */
    String deviceUUID = "";
    String syncStatus = "N";
    String firstname = "";
    /**
     * fax through title are not assigned anywhere in this class. They reach
     * insertIntoCustomerTable as empty strings for columns that the downloaded customer rows do
     * not carry.
     */
    String fax = "";
    String homephone = "";
    String otherphone = "";
    String assistant = "";
    String assistantno = "";
    String leasdsource = "";
    String birthday = "";
    String department = "";
    String discription = "";
    String reports = "";
    String title = "";
    /**
     * Acknowledgement payloads, filled by the matching get*Json builders. A builder runs only when
     * its section of the download has rows, so these initial empty strings are what
     * downloadSuccess sends for any empty section.
     */
    String custSuccess = "";
    String prodSuccess = "";
    String salSuccess = "";
    String quoteProdSuccess = "";
    String taxmasterSuccess = "";
    String taxRateSuccess = "";
    String sopSuccess = "";
    String userSuccess = "";
    String dataSyncSettings = "";
    /**
     * Table names passed to getOfflineList and getOfflineSalesQuotesList to choose which local
     * rows to serialize for upload; customerData passes its name as a literal instead.
     */
    String settTable = "settings";
    String dataSyncProduct = "";
    String finalcustom = "";
    String CusCreatedDate, CusCreatedBy, CusBillingAddress, CusBillingState,
            CusBillingCountry, CusBillingCity, CusBillingZipCode, CusShippingAddress,
            CusShippingState, CusShippingCountry, CusShippingCity, CusShippingZipCode,
            CusModifiedDate, CusSyncStatus, CusSyncType, CusModifiedBy, CusIsDeleted,
            CusCPhoneNo, CusCMobile, CusCompanyName, CusCEmail, CusActive;
    String salTable = "salesquotes";
    String prodTable = "product";
    /**
     * store and userid come from default preferences in onCreate and go into every API request
     * made here. Both are null if the preference keys were never written.
     */
    String store;
    String logintype;
    /**
     * Company id from preferences. onCreate turns null or empty into "0" before any sync step
     * runs.
     */
    String getcompid;
    String userid;
    String dataSyncSalesQuotes = "";
    String CustId;
    String CustSyncId;
    /**
     * Today's date as MM/dd/yyyy in the US locale, fixed when the service is created. productData
     * uses it when a product has no ExpenseDate or a tax mapping has no CreateDate.
     */
    String defDate;
    String symbol;
    /**
     * format, thoushand and place come from preferences and feed FormatList.numberformat in
     * salesQuotesData. thoushand picks which separator is stripped, and format replaces each
     * remaining "." in a re-formatted total.
     */
    String format;
    String thoushand;
    String place;
    /**
     * cubtotal and separated hold the cleaned subtotal and grand total of the quote that was last
     * re-formatted from scientific notation; each quote assigns them just before putting them.
     */
    String cubtotal;
    String separated;
    //Download WEBID Array

    public String[] WebUserId;

    public String[] WebCustId;

    public String[] WebProId;

    public String[] WebSalesId;

    public String[] WebQuoteProId;
    public String[] WebSalePayId;

    public String[] WebTaxmasterId;
    public String[] WebTaxRateId;

    /**
     * A private preferences file named by preFile. insertintodb writes the full store logo URL
     * into it under the key fileString, or an empty string when the server sends an empty logo
     * name.
     */
    SharedPreferences sharedPreferencesForImageStore;
    private static String preFile = "Save_Image_Pref";
    private static String fileString;
    /**
     * Base URL for store logos. It is taken from the app.server system property when set,
     * otherwise from a default host, and a fixed path is added. insertintodb appends the logo file
     * name sent in settings.
     */
    public static String logopath = System.getProperty("app.server", "http://account.sample-vendor.example") + "/webapi/Content/StoreLogo/";

    public BackgroundSync() {
    }

    /**
     * Returning null means the service cannot be bound; it only runs when started.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Service.onStartCommand forwards here by default. Since the sync is begun in onCreate, a
     * start request for an already running instance does not begin a second pass.
     */
    @Override
    public void onStart(Intent intent, int startid) {
    }


    /**
     * Loads every preference the sync callbacks read later, opens the database, and only then
     * checks the network. The download callback reads store, userid, deviceUUID and the formatting
     * fields long after this method returns.
     */
    @Override
    public void onCreate() {
        // defDate must be set before productData runs, which happens only after two network round
        // trips, so setting it at creation is early enough.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        defDate = df.format(new Date());
        dataBaseHandler = new DataBaseHandler(BackgroundSync.this);
        // open() returns the handler to use, and that value replaces the one just constructed.
        dataBaseHandler = dataBaseHandler.open();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        store = pref.getString("storeid", null);
        userid = pref.getString("userid", null);
        deviceUUID = pref.getString("MACID", null);
        // The logo preferences use the application context, so the file is the same one the rest
        // of the app reads under preFile.
        sharedPreferencesForImageStore = this.getApplicationContext().getSharedPreferences(preFile, Context.MODE_PRIVATE);
        symbol = pref.getString("currency", null);
        format = pref.getString("format", null);
        thoushand = pref.getString("thoushand", null);
        place = pref.getString("place", null);
        logintype = pref.getString("logintype", null);
        getcompid = pref.getString("companyid", null);
        // The null check must come first, because calling isEmpty on a missing preference would
        // throw; both cases end as "0".
        if (getcompid == null) {
            getcompid = "0";
        }
        if (getcompid.isEmpty()) {
            getcompid = "0";
        }
        // When offline the service stops at once, with no request queued, so nothing else in this
        // class runs.
        boolean isOnline = isOnline();

        if (isOnline) {
            // The only entry point into the sync chain; every later step is started from inside a
            // callback.
            insertintodb();
        } else {
            stopSelf();
        }

    }

    /**
     * Only forwards to Service, which calls the empty onStart above.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Starts the download of all sections for store, userid and deviceUUID. The success handler
     * processes sections in a fixed order: settings, users, tax master, tax rates, customers,
     * products, sales quotes, quote products, then payments. Each row is updated if a local row
     * with the same server id exists, otherwise inserted. After each non-empty section its
     * get*Json builder runs, and after all sections downloadSuccess is called.
     */
    public void insertintodb() {
        // This try covers only building and enqueuing the request. The callback runs after enqueue
        // returns, so an exception inside success is not caught here.
        try {
            ApiRequest apiRequest;
            apiRequest = ApiFactory.createService(getApplicationContext(), ApiRequest.class);
            Call<SyncBackNewModel> call = apiRequest.syncDownloadAll(store, userid, deviceUUID);
            call.enqueue(new ErrorCallback.MyCallback<SyncBackNewModel>(getApplicationContext(), true) {
                @Override
                public void success(Response<SyncBackNewModel> response) {
                    // Only status "200" leads anywhere. Any other status ends the pass in this
                    // handler with no further request made.
                    String s = response.body().getStatus();
                    if (s.equals("200")) {
                        System.out.print("Download" + s);
                        // Each settings row is read and written through UpdateSettingsNew with the
                        // service's store id, in response order.
                        if (response.body().getSettings().size() > 0) {
                            for (int i = 0; i < response.body().getSettings().size(); i++) {
                                String storeName = response.body().getSettings().get(i).getStoreName();
                                String phone = response.body().getSettings().get(i).getPhone();
                                String webURL = response.body().getSettings().get(i).getWebURL();
                                String address = response.body().getSettings().get(i).getAddress();
                                String state = response.body().getSettings().get(i).getState();
                                String city = response.body().getSettings().get(i).getCity();
                                String country = response.body().getSettings().get(i).getCountry();
                                String zipCode = response.body().getSettings().get(i).getZipCode();
                                String currency;
                                String currencyDefault = response.body().getSettings().get(i).getCurrency();
                                // Missing currency fields fall back to "$" and "USD" before the
                                // local write.
                                if (currencyDefault == null) {
                                    currency = "$";
                                } else {
                                    currency = currencyDefault;
                                }
                                String currencyIcon;
                                String currentIcon = response.body().getSettings().get(i).getCurrencyName();
                                if (currentIcon == null) {
                                    currencyIcon = "USD";
                                } else {
                                    currencyIcon = currentIcon;
                                }

                                String paymentGateway = response.body().getSettings().get(i).getPassword();
                                String paypalGateway = response.body().getSettings().get(i).getPaymentGateway();
                                String termsCondition = response.body().getSettings().get(i).getTermDesc();
                                String InvTemplateFromServer = response.body().getSettings().get(i).getInvoiceTemplate();
                                String syncStatus = response.body().getSettings().get(i).getSyncStatus();
                                String deviceCurrency = response.body().getSettings().get(i).getDecimalToken();
                                String decimalThoustand = response.body().getSettings().get(i).getThousandToken();
                                // A thousand token made only of whitespace becomes ",". For
                                // example "  " trims to "" and is replaced, while "." is kept as
                                // sent.
                                if (decimalThoustand.trim().isEmpty()) {
                                    decimalThoustand = ",";
                                }
                                String devicePlace = response.body().getSettings().get(i).getPlaceToken();
                                String deviceDateFormat = response.body().getSettings().get(i).getDateFormat();
                                String expiredDate = response.body().getSettings().get(i).getExpiredDate();
                                String loginType = response.body().getSettings().get(i).getLoginType();
                                String googlemap = response.body().getSettings().get(i).getGPSLocation();
                                response.body().getSettings().get(i).getStoreName();
                                String GSTNumber = response.body().getSettings().get(i).getGSTNumber();
                                String InvPrefix = response.body().getSettings().get(i).getInvPrefix();
                                String InvNextNumber = response.body().getSettings().get(i).getInvNextNumber();
                                String EstPrefix = response.body().getSettings().get(i).getEstPrefix();
                                String EstNextNumber = response.body().getSettings().get(i).getEstNextNumber();
                                String storeCode = response.body().getSettings().get(i).getUserCode();
                                String taxName1 = response.body().getSettings().get(i).getTaxName();
                                String taxAmount1 = response.body().getSettings().get(i).getTaxAmount();
                                String taxName2 = response.body().getSettings().get(i).getTaxName2();
                                String taxAmount2 = response.body().getSettings().get(i).getTax2();
                                String taxName3 = response.body().getSettings().get(i).getTaxName3();
                                String taxAmount3 = response.body().getSettings().get(i).getTax3();
                                // A null logo name leaves the stored URL untouched. A non-empty
                                // name stores logopath plus the name, and an empty name stores "",
                                // so a removed logo clears the saved URL.
                                String stores = response.body().getSettings().get(i).getStoreLogo();
                                if (stores != null) {
                                    if (!stores.isEmpty()) {
                                        String imageLogoPath = logopath;
                                        SharedPreferences.Editor editor_Manager = sharedPreferencesForImageStore.edit();
                                        editor_Manager.putString(fileString, imageLogoPath + stores);
                                        // commit writes synchronously, so the URL is saved before
                                        // the settings row below is written.
                                        editor_Manager.commit();
                                        Log.e("LogoPath is", imageLogoPath + stores);
                                    }
                                    if (stores.isEmpty()) {
                                        SharedPreferences.Editor editor_Manager = sharedPreferencesForImageStore.edit();
                                        editor_Manager.putString(fileString, "");
                                        editor_Manager.commit();
                                    }
                                }

                                // The three tax name and amount pairs, the invoice and estimate
                                // numbering, and the formatting tokens all travel to the local
                                // settings row in this one call.
                                dataBaseHandler.UpdateSettingsNew(store, storeName, phone, webURL, address, city, state, country, zipCode, taxName1, taxAmount1, currency, paymentGateway, paypalGateway, termsCondition, InvTemplateFromServer, syncStatus, deviceCurrency, decimalThoustand, devicePlace, deviceDateFormat, expiredDate, loginType, storeCode, googlemap, GSTNumber, InvPrefix, InvNextNumber, EstPrefix, EstNextNumber, currencyIcon, taxName2, taxAmount2, taxName3, taxAmount3);
                            }
                        }
                        // Users are matched by server UserID. WebUserId records every id in the
                        // response, including rows that were only updated, so getUserJson can
                        // report all of them.
                        if (response.body().getUsers().size() > 0) {
                            WebUserId = new String[response.body().getUsers().size()];
                            for (int i = 0; i < response.body().getUsers().size(); i++) {
                                String userId = response.body().getUsers().get(i).getUserID();
                                WebUserId[i] = userId;
                                String storeID = response.body().getUsers().get(i).getStoreID();
                                String userId1 = response.body().getUsers().get(i).getUserID();
                                String active = response.body().getUsers().get(i).getIsActive();
                                String email = response.body().getUsers().get(i).getEmailID();
                                String state = response.body().getUsers().get(i).getState();
                                String password = response.body().getUsers().get(i).getPassword();
                                String userType = response.body().getUsers().get(i).getUserType();
                                String createdBy = response.body().getUsers().get(i).getCreatedBy();
                                String createdDate = response.body().getUsers().get(i).getCreatedDate();
                                String modifiedBy = response.body().getUsers().get(i).getModifiedBy();
                                String modifiedDate = response.body().getUsers().get(i).getModifiedDate();
                                String isDeleted = response.body().getUsers().get(i).getIsDeleted();
                                String username = response.body().getUsers().get(i).getUserName();
                                String address = response.body().getUsers().get(i).getAddress();
                                String city = response.body().getUsers().get(i).getCity();
                                String country = response.body().getUsers().get(i).getCountry();
                                String zipcode = response.body().getUsers().get(i).getZipCode();
                                String description = response.body().getUsers().get(i).getDescription();
                                String phoneNo = response.body().getUsers().get(i).getPhoneNo();
                                String userCode = response.body().getUsers().get(i).getUserCode();
                                String passwordExpiredDate = response.body().getUsers().get(i).getExpDate();
                                String commission = response.body().getUsers().get(i).getCommission();
                                String applyCommission = response.body().getUsers().get(i).getApplyCommission();
                                // A non-empty lookup means the user already exists locally, so it
                                // is updated in place; otherwise a new row is inserted with the
                                // creation fields the update does not take.
                                Cursor cur2 = dataBaseHandler.getUserSyncId(userId1);
                                if (cur2.getCount() != 0) {
                                    Boolean resultUp = dataBaseHandler.UpdateOffUserList(password, userType, modifiedDate, active, isDeleted, username, address, state, city, country, zipcode, description, phoneNo, userId1, userCode, passwordExpiredDate, commission, applyCommission);
                                    System.out.println("resultUp :" + resultUp);

                                } else {
                                    Long resultIn = dataBaseHandler.insertIntoUserTable(storeID, email, password, userType, createdBy, createdDate, modifiedBy, modifiedDate, active, isDeleted, username, address, state, city, country, zipcode, description, phoneNo, userId1, userCode, passwordExpiredDate, commission, applyCommission);
                                    System.out.println("resultIn :" + resultIn);
                                }
                            }
                            // Runs after the loop, so every user from this response is already
                            // stored when its local id is looked up.
                            getUserJson();
                        }
                        // Tax master rows are matched by server TaxId and stored before tax rates
                        // and products, which refer to taxes.
                        if (response.body().getTaxMaster().size() > 0) {
                            WebTaxmasterId = new String[response.body().getTaxMaster().size()];
                            for (int i = 0; i < response.body().getTaxMaster().size(); i++) {
                                String userId = response.body().getTaxMaster().get(i).getTaxId();
                                WebTaxmasterId[i] = userId;
                                String userId1 = response.body().getTaxMaster().get(i).getTaxId();
                                String userId2 = response.body().getTaxMaster().get(i).getTaxName();
                                String userId3 = response.body().getTaxMaster().get(i).getCreateDate();
                                String userId4 = response.body().getTaxMaster().get(i).getIsActive();
                                String userId5 = response.body().getTaxMaster().get(i).getIsDelete();
                                String userId6 = response.body().getTaxMaster().get(i).getStoreId();
                                String IsTax = response.body().getTaxMaster().get(i).getIsTaxInclusive();
                                Cursor cur1 = dataBaseHandler.getTaxMasterSyncid(userId1);
                                if (cur1.getCount() != 0) {
                                    //update SYNC table
                                    dataBaseHandler.UpdateTaxMaster(userId2, userId3, userId4, userId5, userId6, userId1, IsTax);
                                } else {
                                    //insert into sync table
                                    dataBaseHandler.insertIntoTaxMaster(userId2, userId3, userId4, userId5, userId6, userId1, IsTax);
                                }
                            }
                            // Builds taxmasterSuccess from WebTaxmasterId now that every tax of
                            // this response is stored.
                            getTaxMaterJson();
                        }
                        // Tax rates are matched by server TaxRateId and stored before products, so
                        // the product tax mappings below can find their local rate ids.
                        if (response.body().getTaxRates().size() > 0) {
                            WebTaxRateId = new String[response.body().getTaxRates().size()];
                            for (int i = 0; i < response.body().getTaxRates().size(); i++) {
                                String userId = response.body().getTaxRates().get(i).getTaxRateId();
                                WebTaxRateId[i] = userId;
                                String userId1 = response.body().getTaxRates().get(i).getTaxRateId();
                                String userId2 = response.body().getTaxRates().get(i).getTaxId();
                                String userId3 = response.body().getTaxRates().get(i).getTaxRate();
                                String userId4 = response.body().getTaxRates().get(i).getCreateDate();
                                String userId5 = response.body().getTaxRates().get(i).getIsActive();
                                String userId6 = response.body().getTaxRates().get(i).getIsDelete();
                                Cursor cur1 = dataBaseHandler.getTaxRateSyncid(userId1);
                                if (cur1.getCount() != 0) {
                                    //update SYNC table
                                    dataBaseHandler.UpdateTaxRate(userId2, userId3, userId4, userId5, userId6, userId1);
                                } else {
                                    //insert into sync table
                                    Long resultIn1 = dataBaseHandler.insertIntoTaxRate(userId2, userId3, userId4, userId5, userId6, userId1);
                                    dataBaseHandler.UpdatetaxratesSyncBack(userId2, userId1);
                                }
                            }
                            getTaxRateJson();
                        }
                        // Customers are matched by server CustID. Both branches pass "I" as the
                        // sync status value. The insert also receives store, userid, the empty
                        // extra fields and CustomerType, which the update call does not take.
                        if (response.body().getCustomers().size() > 0) {

                            WebCustId = new String[response.body().getCustomers().size()];
                            for (int i = 0; i < response.body().getCustomers().size(); i++) {
                                String cust = response.body().getCustomers().get(i).getCustID();
                                WebCustId[i] = cust;
                                String custId = response.body().getCustomers().get(i).getCustID();
                                String custName = response.body().getCustomers().get(i).getCompanyName();
                                String custEmail = response.body().getCustomers().get(i).getCEmail();
                                String custFirstName = response.body().getCustomers().get(i).getFirstName();
                                String custPhone = response.body().getCustomers().get(i).getCPhoneNo();
                                String custMobile = response.body().getCustomers().get(i).getCMobile();
                                String custBillAdd = response.body().getCustomers().get(i).getBillingAddress();
                                String custBillCity = response.body().getCustomers().get(i).getBillingCity();
                                String custBillState = response.body().getCustomers().get(i).getBillingState();
                                String custBillZip = response.body().getCustomers().get(i).getBillingZipCode();
                                String custshipAdd = response.body().getCustomers().get(i).getShippingAddress();
                                String custShipState = response.body().getCustomers().get(i).getShippingState();
                                String custBillCountry = response.body().getCustomers().get(i).getBillingCountry();
                                String custShipCity = response.body().getCustomers().get(i).getShippingCity();
                                String custShipCountry = response.body().getCustomers().get(i).getShippingCountry();
                                String custShipZipCode = response.body().getCustomers().get(i).getShippingZipCode();
                                String custactive = response.body().getCustomers().get(i).getCIsActive();
                                String custdeleted = response.body().getCustomers().get(i).getCIsDelete();
                                String custcreatedBy = response.body().getCustomers().get(i).getCreatedBy();
                                String custCreatedDate = response.body().getCustomers().get(i).getCreateDate();
                                String custModifyBy = response.body().getCustomers().get(i).getModifiedBy();
                                String custModifyDate = response.body().getCustomers().get(i).getModifiedDate();
                                String synThereType = response.body().getCustomers().get(i).getSyncType();
                                String syncCustomerID = response.body().getCustomers().get(i).getCustID();
                                String creditAmount = response.body().getCustomers().get(i).getCreditAmount();
                                String latitudeLongitude = response.body().getCustomers().get(i).getCustlatitude();
                                String longitude = response.body().getCustomers().get(i).getCustlongitude();
                                String companyID = response.body().getCustomers().get(i).getCompanyID();
                                String CreditDay = response.body().getCustomers().get(i).getTermDays();
                                String TaxNumber = response.body().getCustomers().get(i).getTaxNumber();
                                String CustomerType = response.body().getCustomers().get(i).getCustType();

                                // Lookup by server id. This is the same lookup getCusJson uses to
                                // find the local CustId reported back to the server.
                                Cursor cur2 = dataBaseHandler.getCustSyncId(custId);
                                if (cur2.getCount() != 0) {
                                    Boolean resultUp = dataBaseHandler.UpdateOffCustomerListNewDesign(custName, custEmail, custFirstName, custPhone,
                                            custMobile, custBillAdd, custBillCity, custBillState, custBillZip
                                            , custBillCountry, custshipAdd, custShipCity, custShipState, custShipZipCode
                                            , custShipCountry, custactive, custdeleted, custcreatedBy, custCreatedDate, custModifyBy
                                            , custModifyDate, "I", synThereType, syncCustomerID, creditAmount, latitudeLongitude, longitude, companyID, CreditDay, TaxNumber);
                                    System.out.println("resultUp :" + resultUp);

                                } else {
                                    //insert into sync table
                                    Long resultIn = dataBaseHandler.insertIntoCustomerTable(store, userid, custName, custFirstName, custEmail, custPhone,
                                            custMobile, custactive, custBillAdd, custBillCity, custBillState, custBillZip
                                            , custBillCountry, custshipAdd, custShipCity, custShipState, custShipZipCode, custShipCountry
                                            , fax, homephone, otherphone, assistant, assistantno, leasdsource, birthday, department,
                                            discription, reports, title, custdeleted, custcreatedBy, custCreatedDate, custModifyBy
                                            , custModifyDate, "I", synThereType, syncCustomerID, creditAmount, latitudeLongitude, longitude, TaxNumber, companyID, CreditDay, CustomerType);
                                    System.out.println("resultIn :" + resultIn);
                                }
                            }
                            // Builds custSuccess from WebCustId after every customer of this
                            // response is stored.
                            getCusJson();
                        }
                        // Products are matched by server ProdId. Each product's own tax mappings
                        // are handled right after its upsert, so a product inserted in this
                        // iteration can already be found by its server id.
                        if (response.body().getProducts().size() > 0) {
                            WebProId = new String[response.body().getProducts().size()];
                            for (int i = 0; i < response.body().getProducts().size(); i++) {

                                String prodId = response.body().getProducts().get(i).getProdId();
                                WebProId[i] = prodId;
                                String prodId1 = response.body().getProducts().get(i).getProdId();
                                String productName = response.body().getProducts().get(i).getProductName();
                                String productCode = response.body().getProducts().get(i).getProductCode();
                                String sellingPrice = response.body().getProducts().get(i).getSellingPrice();
                                // The insert passes the selling price twice, once as selling price
                                // and once as product price, since the download has only one price
                                // for a product.
                                String producPrice = response.body().getProducts().get(i).getSellingPrice();
                                String desc = response.body().getProducts().get(i).getDescription();
                                String prodStatus = response.body().getProducts().get(i).getProductStatus();
                                String isDeleted = response.body().getProducts().get(i).getIsDeleted();
                                String createdDate = response.body().getProducts().get(i).getCreatedDate();
                                String modifiedBy = response.body().getProducts().get(i).getModifiedBy();
                                String modifiedDate = response.body().getProducts().get(i).getModifiedDate();
                                String syncThereType = response.body().getProducts().get(i).getSyncType();
                                String costPrice = response.body().getProducts().get(i).getCostPrice();
                                String createdBy = response.body().getProducts().get(i).getCreatedBy();
                                String stock = response.body().getProducts().get(i).getStock();
                                String inventory = response.body().getProducts().get(i).getAllowInventory();
                                // taxConsider is always empty here and is passed only to the
                                // update call.
                                String taxConsider = "";
                                String HSNCode = response.body().getProducts().get(i).getHSNCode();
                                String type = response.body().getProducts().get(i).getType();
                                String IsTaxChange = response.body().getProducts().get(i).getIsTaxChange();
                                String ExpenseDate = response.body().getProducts().get(i).getExpenseDate();
                                String CustomerID = response.body().getProducts().get(i).getCustomerID();
                                String MeasureMent = response.body().getProducts().get(i).getMeasureMent();
                                String CategoryID = response.body().getProducts().get(i).getCatID();
                                String AllowTaxes = response.body().getProducts().get(i).getAllowTax();
                                Cursor cur1 = dataBaseHandler.getProdSyncId(prodId1);
                                if (cur1.getCount() != 0) {
                                    //update SYNC table
                                    Boolean resultUp = dataBaseHandler.UpdateOffProductNew(productName, productCode, sellingPrice, desc, prodStatus, isDeleted, createdDate, modifiedBy, modifiedDate, "I", syncThereType, prodId1, costPrice, stock, inventory, taxConsider, MeasureMent, HSNCode, type, IsTaxChange, ExpenseDate, CustomerID, CategoryID, AllowTaxes);
                                    System.out.println("resultUp :" + resultUp);
                                } else {
                                    //insert into sync table
                                    Long resultIn = dataBaseHandler.insertIntoProductTableNew(store, userid, productName, productCode, CategoryID, costPrice, sellingPrice, producPrice, stock, desc, prodStatus, AllowTaxes, createdBy, isDeleted, createdDate, modifiedBy, modifiedDate, "I", syncThereType, prodId1, inventory, MeasureMent, HSNCode, type, IsTaxChange, ExpenseDate, CustomerID);
                                    System.out.println("resultIn 123:" + resultIn);
                                    dataBaseHandler.UpdateProductCustomerSyncBack(CustomerID, prodId1);

                                }
                                // Each mapping carries server ids. The product and tax rate are
                                // first translated to local ids, then the mapping row is upserted
                                // by its own server Id.
                                if (response.body().getProducts().get(i).getTaxs().size() > 0) {
                                    for (int o = 0; o < response.body().getProducts().get(i).getTaxs().size(); o++) {
                                        String Id = response.body().getProducts().get(i).getTaxs().get(o).getID();
                                        String ProductId = response.body().getProducts().get(i).getTaxs().get(o).getProductId();
                                        String TaxRateId = response.body().getProducts().get(i).getTaxs().get(o).getTaxRateId();
                                        String CreateDate = response.body().getProducts().get(i).getTaxs().get(o).getCreateDate();
                                        String IsDelete = response.body().getProducts().get(i).getTaxs().get(o).getIsDeleted();
                                        String productID = "";
                                        // If the product is not found locally, productID stays ""
                                        // and that empty value is stored in the mapping.
                                        Cursor cur2 = dataBaseHandler.getProdSyncId(ProductId);
                                        if (cur2.getCount() != 0) {
                                            productID = cur2.getString(cur2.getColumnIndex("ProdId"));
                                        }
                                        String taxRateID = "";
                                        // Tax rates were stored earlier in this pass, so a rate
                                        // from this response resolves here. An unknown rate leaves
                                        // taxRateID as "".
                                        Cursor cur3 = dataBaseHandler.getTaxRateSyncId(TaxRateId);
                                        if (cur3.getCount() != 0) {
                                            taxRateID = cur3.getString(cur3.getColumnIndex("TaxRateId"));
                                        }
                                        // Example: mapping Id "90" linking server product "12" to
                                        // server rate "4", where local ids are "3" and "7". If no
                                        // mapping "90" exists yet, insertIntoProductMapping stores
                                        // ("3", "7", CreateDate, "90", IsDelete).
                                        Cursor cur4 = dataBaseHandler.getProdTaxMapSyncId(Id);
                                        if (cur4.getCount() != 0) {
                                            dataBaseHandler.UpdateProdTaxMappingUpdate(productID, taxRateID, Id, IsDelete);
                                        } else {
                                            Long resultIn1 = dataBaseHandler.insertIntoProductMapping(productID, taxRateID, CreateDate, Id, IsDelete);
                                        }
                                    }
                                }
                            }

                            // Builds prodSuccess from WebProId once all products and their
                            // mappings are written.
                            getProdJson();
                        }
                        // Sales quotes are matched by server QuoteID. Both branches pass "I" as
                        // the sync status value and fill columns the download does not carry with
                        // empty strings.
                        if (response.body().getSalesQuotes().size() > 0) {
                            WebSalesId = new String[response.body().getSalesQuotes().size()];
                            for (int i = 0; i < response.body().getSalesQuotes().size(); i++) {
                                String sales = response.body().getSalesQuotes().get(i).getQuoteID();
                                WebSalesId[i] = sales;
                                String quoteID = response.body().getSalesQuotes().get(i).getQuoteID();
                                String description = response.body().getSalesQuotes().get(i).getDescription();
                                String subTotal = response.body().getSalesQuotes().get(i).getSubTotal();
                                String grandTotal = response.body().getSalesQuotes().get(i).getGrandTotal();
                                String discount = response.body().getSalesQuotes().get(i).getDiscount();
                                String discountValue = response.body().getSalesQuotes().get(i).getDiscountValue();
                                String shippingTotal = response.body().getSalesQuotes().get(i).getShippingTotal();
                                String modifiedBy = response.body().getSalesQuotes().get(i).getModifiedBy();
                                String modifiedDate = response.body().getSalesQuotes().get(i).getModifiedDate();
                                String isDeleted = response.body().getSalesQuotes().get(i).getIsDeleted();
                                String salesOrderStatus = response.body().getSalesQuotes().get(i).getSalesOrderStatus();
                                String mailedDate = response.body().getSalesQuotes().get(i).getMailedDate();
                                String salesOrderDate = response.body().getSalesQuotes().get(i).getSalesOrderDate();
                                String isArchive = response.body().getSalesQuotes().get(i).getIsArchive();
                                String syncThereType = response.body().getSalesQuotes().get(i).getSyncType();
                                String getCurrency = response.body().getSalesQuotes().get(i).getCurrency();
                                String paymentMode = response.body().getSalesQuotes().get(i).getPaymentMode();
                                String startDate = response.body().getSalesQuotes().get(i).getStartDate();
                                String endDate = response.body().getSalesQuotes().get(i).getEndDate();
                                String frequency = response.body().getSalesQuotes().get(i).getFrequency();
                                String dueDate = response.body().getSalesQuotes().get(i).getDueDate();
                                String custName = response.body().getSalesQuotes().get(i).getCustName();
                                String custEmail = response.body().getSalesQuotes().get(i).getCustEmail();
                                String custAddress = response.body().getSalesQuotes().get(i).getBillingZipCode();
                                String custID = response.body().getSalesQuotes().get(i).getCustomerID();
                                String customnumbercheck = response.body().getSalesQuotes().get(i).getCustomNoCheck();
                                String customInvNo = response.body().getSalesQuotes().get(i).getCustomInvoiceNo();
                                String customdebitamt = response.body().getSalesQuotes().get(i).getDebitAmount();
                                String customdiscountamt = response.body().getSalesQuotes().get(i).getDiscountAmount();
                                String customdiscounttype = response.body().getSalesQuotes().get(i).getDiscountType();
                                String custTaxNumber = response.body().getSalesQuotes().get(i).getCustTaxNumber();
                                String companyID = response.body().getSalesQuotes().get(i).getCompanyID();
                                String createdBy = response.body().getSalesQuotes().get(i).getCreatedBy();
                                String createDate = response.body().getSalesQuotes().get(i).getCreateDate();
                                String orderno = response.body().getSalesQuotes().get(i).getOrderNo();
                                String salestax = response.body().getSalesQuotes().get(i).getSalesTax();
                                String taxname = response.body().getSalesQuotes().get(i).getTaxName();
                                String taxName2 = response.body().getSalesQuotes().get(i).getTaxName2();
                                String taxName3 = response.body().getSalesQuotes().get(i).getTaxName3();
                                String tax2 = response.body().getSalesQuotes().get(i).getTax2();
                                String tax3 = response.body().getSalesQuotes().get(i).getTax3();
                                String isCompleted = response.body().getSalesQuotes().get(i).getIsCompleted();
                                // getSalSyncId is the same lookup getSalJson uses later to report
                                // the local QuoteID for this server id.
                                Cursor cur1 = dataBaseHandler.getSalSyncId(quoteID);
                                if (cur1.getCount() != 0) {
                                    //update SYNC table

                                    Boolean resultUp = dataBaseHandler.UpdateOffSalesQuotesList("", description, subTotal, grandTotal, discount, salestax, shippingTotal, modifiedBy, modifiedDate,
                                            isDeleted, salesOrderStatus, mailedDate, salesOrderDate, orderno, isArchive, "I", syncThereType, getCurrency, quoteID, paymentMode, startDate, endDate, frequency,
                                            dueDate, "", custName, custEmail, custAddress, custID, customnumbercheck, customInvNo, customdebitamt, customdiscountamt, customdiscounttype, custTaxNumber, companyID, taxname, taxName2, taxName3, tax2, tax3, isCompleted);
                                    System.out.println("resultUp :" + resultUp);
                                    // Called on both branches after the write. Customers were
                                    // stored earlier in this pass, so the quote's server customer
                                    // id can refer to a row written moments ago.
                                    dataBaseHandler.UpdateQuoteCustomerIdSyncBack(custID, quoteID);

                                } else {
                                    //insert into sync table

                                    Long resultIn = dataBaseHandler.insertIntoSalesQuotesTable("", "", "", custID, "", subTotal, "", grandTotal, discount, shippingTotal, description, store, "", salesOrderDate, createdBy, createDate, salesOrderStatus, custName, custEmail, custAddress, orderno, "I", syncThereType, quoteID, getCurrency, startDate, frequency, endDate, paymentMode, dueDate, "", isArchive, "", isDeleted, modifiedBy, modifiedDate, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", customnumbercheck, customInvNo, customdebitamt, customdiscountamt, customdiscounttype, "", "", custTaxNumber, companyID, isCompleted);
                                    dataBaseHandler.UpdateQuoteCustomerIdSyncBack(custID, quoteID);

                                }

                                // Custom fields of each quote are matched by server ICId. Both
                                // branches then call UpdateCustomFieldsIdSyncBack with the server
                                // quote id, after the quote itself has been written above.
                                if (response.body().getSalesQuotes().get(i).getCustomFields().size() > 0) {
                                    for (int h = 0; h < response.body().getSalesQuotes().get(i).getCustomFields().size(); h++) {
                                        String iCId = response.body().getSalesQuotes().get(i).getCustomFields().get(h).getICId();
                                        String storeID = response.body().getSalesQuotes().get(i).getCustomFields().get(h).getStoreID();
                                        String iCFsyncId = response.body().getSalesQuotes().get(i).getCustomFields().get(h).getICFSyncId();
                                        String createDate1 = response.body().getSalesQuotes().get(i).getCustomFields().get(h).getCreateDate();
                                        String createdBy1 = response.body().getSalesQuotes().get(i).getCustomFields().get(h).getCreatedBy();
                                        String customFieldValve = response.body().getSalesQuotes().get(i).getCustomFields().get(h).getCustomField1Value();
                                        String quoteId = response.body().getSalesQuotes().get(i).getCustomFields().get(h).getQuoteid();
                                        String customeName = response.body().getSalesQuotes().get(i).getCustomFields().get(h).getCustomFieldName();
                                        Cursor cur2 = dataBaseHandler.getCustomTableSyncId(iCId);
                                        if (cur2.getCount() != 0) {
                                            dataBaseHandler.UpdateQuoteCustomFieldNew(iCId, storeID, customFieldValve, customeName, quoteId, createDate1, createdBy1, iCFsyncId);
                                            dataBaseHandler.UpdateCustomFieldsIdSyncBack(quoteId, iCId);
                                        } else {
                                            Long resultIn = dataBaseHandler.insertintoCustomTableSync(quoteId, storeID, customeName, customFieldValve, createdBy1, createDate1, iCId);
                                            dataBaseHandler.UpdateCustomFieldsIdSyncBack(quoteId, iCId);
                                        }
                                    }
                                }
                            }

                            // Builds salSuccess once every quote and its custom fields are stored.
                            getSalJson();
                        }
                        // Quote product lines are matched by server QuoteProductID. Quotes and
                        // products were both stored earlier in this pass, so UpdateQuoteIdSyncBack
                        // can refer to either.
                        if (response.body().getQuoteProducts().size() > 0) {
                            WebQuoteProId = new String[response.body().getQuoteProducts().size()];
                            for (int i = 0; i < response.body().getQuoteProducts().size(); i++) {
                                String quotepro = response.body().getQuoteProducts().get(i).getQuoteProductID();
                                WebQuoteProId[i] = quotepro;
                                String quoteId = response.body().getQuoteProducts().get(i).getQuoteID();
                                String quoteProId = response.body().getQuoteProducts().get(i).getQuoteProductID();
                                String totalAmount = response.body().getQuoteProducts().get(i).getTotalAmount();
                                String desc = response.body().getQuoteProducts().get(i).getPDescription();
                                String productId = response.body().getQuoteProducts().get(i).getProductID();
                                String productName = response.body().getQuoteProducts().get(i).getProductName();
                                String productCode = response.body().getQuoteProducts().get(i).getProductCode();
                                String productPrice = response.body().getQuoteProducts().get(i).getProductPrice();
                                String qty = response.body().getQuoteProducts().get(i).getQty();
                                String discount = response.body().getQuoteProducts().get(i).getDiscount();
                                String costPrice = response.body().getQuoteProducts().get(i).getCostPrice();
                                String type = response.body().getQuoteProducts().get(i).getType();
                                String isDeleted = response.body().getQuoteProducts().get(i).getIsDeleted();
                                String syncThereType = response.body().getQuoteProducts().get(i).getSyncType();
                                String syncthere = response.body().getQuoteProducts().get(i).getSyncStatus();
                                Cursor cur1 = dataBaseHandler.getQuoteProdSyncId(quoteProId);
                                if (cur1.getCount() != 0) {
                                    //update SYNC table
                                    Boolean resultUp = dataBaseHandler.UpdateQuoteProNew(quoteId, productId, productName, productCode, productPrice, qty, discount, costPrice, desc, type, totalAmount, quoteProId, isDeleted, "I", syncThereType);
                                    System.out.println("resultUp :" + resultUp);
                                    // Called after both the update and the insert, with the server
                                    // quote, line and product ids.
                                    dataBaseHandler.UpdateQuoteIdSyncBack(quoteId, quoteProId, productId);

                                } else {
                                    //insert into sync table
                                    Long resultIn = dataBaseHandler.insertIntoQuoteProductsSync(quoteId, productId, productPrice, qty, productName, productCode, totalAmount, isDeleted, "I", syncThereType, quoteProId, "", costPrice, "", "", "", "", "", "", "", "", "", "", "", "", "", "", type, discount);
                                    System.out.println("resultIn 123:" + resultIn);
                                    dataBaseHandler.UpdateQuoteIdSyncBack(quoteId, quoteProId, productId);

                                }
                                // Taxes of each line are matched by server QPTaxId. Both branches
                                // then call UpdateQuoteProTaxIdSyncBack with the server ids of the
                                // quote, line, rate and product.
                                if (response.body().getQuoteProducts().get(i).getTax().size() > 0) {
                                    for (int k = 0; k < response.body().getQuoteProducts().get(i).getTax().size(); k++) {
                                        String qPTaxId = response.body().getQuoteProducts().get(i).getTax().get(k).getQPTaxId();
                                        String Quoteid = response.body().getQuoteProducts().get(i).getTax().get(k).getQuoteId();
                                        String QuoteProductID = response.body().getQuoteProducts().get(i).getTax().get(k).getQuoteProductID();
                                        String TaxRateID = response.body().getQuoteProducts().get(i).getTax().get(k).getTaxRateID();
                                        String ProductID = response.body().getQuoteProducts().get(i).getTax().get(k).getProductID();
                                        String productPriceweb = response.body().getQuoteProducts().get(i).getTax().get(k).getProductPrice();
                                        String taxRate = response.body().getQuoteProducts().get(i).getTax().get(k).getTaxRate();
                                        String taxName1 = response.body().getQuoteProducts().get(i).getTax().get(k).getTaxName();
                                        String isTaxInclusive = response.body().getQuoteProducts().get(i).getTax().get(k).getIsTaxInclusive();
                                        String taxPrice = response.body().getQuoteProducts().get(i).getTax().get(k).getTaxPrice();
                                        String storeId = response.body().getQuoteProducts().get(i).getTax().get(k).getStoreId();
                                        String createDate = response.body().getQuoteProducts().get(i).getTax().get(k).getCreateDateFormat();
                                        String modifydate = response.body().getQuoteProducts().get(i).getTax().get(k).getModifyDateFormat();
                                        String qPTaxSyncId = response.body().getQuoteProducts().get(i).getTax().get(k).getQpTaxSyncId();
                                        Cursor cur2 = dataBaseHandler.getQuoteProSyncId(qPTaxId);
                                        if (cur2.getCount() != 0) {
                                            //update SYNC table
                                            dataBaseHandler.UpdateQuoteProTaxNew(Quoteid, QuoteProductID, TaxRateID, ProductID, productPriceweb, taxRate, taxName1, isTaxInclusive, taxPrice, storeId, createDate, modifydate, qPTaxId);
                                            dataBaseHandler.UpdateQuoteProTaxIdSyncBack(Quoteid, QuoteProductID, TaxRateID, ProductID, qPTaxId);

                                        } else {
                                            //insert into sync table
                                            Long resultIn12345 = dataBaseHandler.insertIntoQuoteTaxTable(store, Quoteid, QuoteProductID, TaxRateID, ProductID, productPriceweb, taxRate, taxName1, isTaxInclusive, taxPrice, createDate, modifydate, qPTaxId);
                                            dataBaseHandler.UpdateQuoteProTaxIdSyncBack(Quoteid, QuoteProductID, TaxRateID, ProductID, qPTaxId);

                                        }
                                    }
                                }
                            }

                            // Builds quoteProdSuccess after all lines and their taxes are written.
                            getQuoteProdJson();
                        }
                        // Payments are matched by server OrderPaymentID and stored last, after the
                        // quotes they belong to, so UpdateSalesOPaymentIdSyncBack can refer to
                        // quotes from this pass.
                        if (response.body().getSalesOrderPayments().size() > 0) {
                            WebSalePayId = new String[response.body().getSalesOrderPayments().size()];
                            for (int i = 0; i < response.body().getSalesOrderPayments().size(); i++) {
                                String salePay = response.body().getSalesOrderPayments().get(i).getOrderPaymentID();
                                WebSalePayId[i] = salePay;
                                String SoiD = response.body().getSalesOrderPayments().get(i).getOrderPaymentID();
                                String SalesOrderID = response.body().getSalesOrderPayments().get(i).getSalesOrderID();
                                String PaymentAmount = response.body().getSalesOrderPayments().get(i).getPaymentAmount();
                                String PaymentMethod = response.body().getSalesOrderPayments().get(i).getPaymentMethod();
                                String paymentDate = response.body().getSalesOrderPayments().get(i).getPaymentDate();
                                String Noters = response.body().getSalesOrderPayments().get(i).getNotes();
                                String CreatedBy = response.body().getSalesOrderPayments().get(i).getCreatedBy();
                                String createdDate = response.body().getSalesOrderPayments().get(i).getCreatedDate();
                                String modifiedBy = response.body().getSalesOrderPayments().get(i).getModifiedBy();
                                String modifiedDate = response.body().getSalesOrderPayments().get(i).getModifiedDate();
                                String storeid = response.body().getSalesOrderPayments().get(i).getStoreID();
                                String isDeleted = response.body().getSalesOrderPayments().get(i).getIsDeleted();
                                String type1 = response.body().getSalesOrderPayments().get(i).getPaymentType();
                                String creditt = response.body().getSalesOrderPayments().get(i).getCreditQuoteID();
                                String syncThereType = response.body().getSalesOrderPayments().get(i).getSyncType();
                                Cursor cur1 = dataBaseHandler.getSopSyncId(SoiD);
                                if (cur1.getCount() != 0) {
                                    //update SYNC table
                                    Boolean resultUp = dataBaseHandler.UpdateSOPaymentsList(SalesOrderID, PaymentAmount, PaymentMethod, paymentDate, Noters, CreatedBy, storeid, createdDate, modifiedBy, modifiedDate, isDeleted, "I", syncThereType, SoiD, type1, creditt);
                                    dataBaseHandler.UpdateSalesOPaymentIdSyncBack(SalesOrderID, SoiD);
                                    System.out.println("resultUp :" + resultUp);
                                } else {
                                    //insert into sync table
                                    Long resultIn = dataBaseHandler.insertintoSOPaymentsTable(SalesOrderID, PaymentAmount, PaymentMethod, paymentDate, Noters, CreatedBy, storeid, createdDate, modifiedBy, modifiedDate, isDeleted, "I", syncThereType, SoiD, type1, creditt);
                                    System.out.println("resultIn 123:" + resultIn);
                                    dataBaseHandler.UpdateSalesOPaymentIdSyncBack(SalesOrderID, SoiD);
                                }
                            }
                            // Builds sopSuccess from WebSalePayId after all payments are stored.
                            getSalesPaymentJson();
                        }
                        // Called whenever the status was 200, even if every section was empty; in
                        // that case each acknowledgement string sent is still the initial empty
                        // string.
                        downloadSuccess();
                    }
                }

                // A failed download stops the service; no acknowledgement or upload is sent.
                @Override
                public void error(String e) {
                    stopSelf();
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Pairs each server customer id from the last download with the local CustId found for it. For
     * example, WebCustId ["17"] with a local row whose CustId is "5" gives
     * {"Customers":[{"CustID":"5","CustSyncId":"17"}]}. A server id with no local row is reported
     * with CustID "". Must run only after insertintodb has allocated WebCustId.
     */
    public void getCusJson() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < WebCustId.length; i++) {
            // A JSONException skips only that one entry; the rest of the array is still built.
            try {

                JSONObject jsonObject = new JSONObject();
                String custId = "";
                String syncCustId = WebCustId[i];
                Cursor cur5 = dataBaseHandler.getCustSyncId(syncCustId);
                if (cur5.getCount() != 0) {
                    custId = cur5.getString(cur5.getColumnIndex("CustId"));
                }
                jsonObject.put("CustID", custId);
                jsonObject.put("CustSyncId", syncCustId);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonObject_one = new JSONObject();
        try {

            System.out.println(jsonArray);
            jsonObject_one.put("Customers", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored in a field rather than returned, because downloadSuccess reads it later together
        // with the other acknowledgement strings.
        custSuccess = jsonObject_one.toString();
    }

    /**
     * Rebuilds custSuccess and posts only the customer acknowledgement. The service stops when the
     * reply parses as JSON with Status "200", and also when the request fails.
     */
    private void callcustSuccess() {
        getCusJson();
        ApiRequest apiRequest;
        apiRequest = ApiFactory.createService(getApplicationContext(), ApiRequest.class);
        Call<ResponseBody> call = apiRequest.cutomersuccess(store, userid, custSuccess);
        call.enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    // The body is read as raw text and parsed here, since this call's response
                    // type is a plain ResponseBody rather than a model.
                    String getData = response.body().string();
                    JSONObject jsonObjectresponse = new JSONObject(getData);
                    String getStatus = jsonObjectresponse.getString("Status");
                    if (getStatus.equals("200")) {
                        stopSelf();
                    }
                } catch (Exception e) {
                    onDestroy();
                }

            }

            @Override
            public void error(String e) {
                stopSelf();
            }
        });
    }

    /**
     * Online means a network exists and is both available and connected. With airplane mode,
     * getActiveNetworkInfo returns null and the first test yields false before the other two are
     * checked.
     */
    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info;
        info = manager.getActiveNetworkInfo();
        return info != null && manager.getActiveNetworkInfo().isAvailable() && manager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Serializes the rows getOfflineList returns for customers into dataSyncCustomer as
     * {"Customers":[...]}. Boolean and empty columns are normalized to the values the upload
     * expects. Runs from downloadSuccess before uploadDbData reads the field.
     */
    public void customerData() {
        JSONArray jsonArray1 = new JSONArray();
        Cursor cursor = dataBaseHandler.getOfflineList(store, userid, "customer");
        if (cursor.getCount() != 0) {
            // The loop never moves to the first row itself. It reads from where getOfflineList
            // leaves the cursor and steps once per row with moveToNext.
            for (int i = 0; i < cursor.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("CustId", cursor.getString(cursor.getColumnIndex("CustId")));
                    jsonObject.put("CompanyName", cursor.getString(cursor.getColumnIndex("CompanyName")));
                    jsonObject.put("CEmail", cursor.getString(cursor.getColumnIndex("CEmail")));
                    jsonObject.put("CPhoneNo", cursor.getString(cursor.getColumnIndex("CPhoneNo")));
                    jsonObject.put("CMobile", cursor.getString(cursor.getColumnIndex("CMobile")));
                    jsonObject.put("Active", cursor.getString(cursor.getColumnIndex("Active")));
                    jsonObject.put("BillingAddress", cursor.getString(cursor.getColumnIndex("BillingAddress")));
                    jsonObject.put("BillingCity", cursor.getString(cursor.getColumnIndex("BillingCity")));
                    jsonObject.put("BillingState", cursor.getString(cursor.getColumnIndex("BillingState")));
                    jsonObject.put("BillingZipCode", cursor.getString(cursor.getColumnIndex("BillingZipCode")));
                    jsonObject.put("BillingCountry", cursor.getString(cursor.getColumnIndex("BillingCountry")));
                    jsonObject.put("ShippingAddress", cursor.getString(cursor.getColumnIndex("ShippingAddress")));
                    jsonObject.put("ShippingCity", cursor.getString(cursor.getColumnIndex("ShippingCity")));
                    jsonObject.put("ShippingState", cursor.getString(cursor.getColumnIndex("ShippingState")));
                    jsonObject.put("ShippingZipCode", cursor.getString(cursor.getColumnIndex("ShippingZipCode")));
                    jsonObject.put("ShippingCountry", cursor.getString(cursor.getColumnIndex("ShippingCountry")));

                    // Local booleans are stored as the text "true". Anything else, including
                    // "false", is sent as "0".
                    String IsDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                    if (IsDeleted.equals("true")) {
                        jsonObject.put("IsDeleted", "1");
                    } else {
                        jsonObject.put("IsDeleted", "0");
                    }
                    jsonObject.put("CreatedBy", cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    jsonObject.put("CreatedDate", cursor.getString(cursor.getColumnIndex("CreatedDate")));
                    jsonObject.put("ModifiedBy", cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    jsonObject.put("ModifiedDate", cursor.getString(cursor.getColumnIndex("ModifiedDate")));
                    jsonObject.put("SyncStatus", cursor.getString(cursor.getColumnIndex("SyncStatus")));
                    jsonObject.put("SyncType", cursor.getString(cursor.getColumnIndex("SyncType")));
                    jsonObject.put("CustSyncId", cursor.getString(cursor.getColumnIndex("CustSyncId")));
                    // An empty credit amount is sent as "0.0" rather than "".
                    String creditAmount = cursor.getString(cursor.getColumnIndex("CreditAmount"));
                    if (creditAmount.isEmpty()) {
                        jsonObject.put("CreditAmount", "0.0");
                    } else {
                        jsonObject.put("CreditAmount", creditAmount);
                    }
                    jsonObject.put("CustLatitude", cursor.getString(cursor.getColumnIndex("CustLatitude")));
                    jsonObject.put("CustLongitude", cursor.getString(cursor.getColumnIndex("CustLongitude")));
                    jsonObject.put("TaxNumber", cursor.getString(cursor.getColumnIndex("TaxNumber")));
                    // An empty company id is sent as "0", the same default onCreate applies to the
                    // company preference.
                    String s = cursor.getString(cursor.getColumnIndex("CompanyID"));
                    if (s.isEmpty()) {
                        jsonObject.put("CompanyID", "0");
                    } else {
                        jsonObject.put("CompanyID", s);
                    }
                    // TermDays is checked for null before isEmpty, so a null and an empty value
                    // both become "0".
                    String termDay = cursor.getString(cursor.getColumnIndex("TermDays"));
                    if (termDay == null) {
                        termDay = "";
                    }
                    if (termDay.isEmpty()) {
                        jsonObject.put("TermDays", "0");
                    } else {
                        jsonObject.put("TermDays", termDay);
                    }
                    jsonArray1.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // moveToNext sits outside the try, so a row that throws JSONException is skipped
                // without stalling the cursor on it.
                cursor.moveToNext();
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            System.out.println(jsonArray1);
            jsonObject.put("Customers", jsonArray1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty result still yields {"Customers":[]}, so the upload always receives a named
        // array.
        dataSyncCustomer = jsonObject.toString();
        System.out.println("customer array" + dataSyncCustomer);
    }

    /**
     * Pairs each server product id in WebProId with its local ProdId under the keys ProdId and
     * ProdSyncId, wrapped as {"Products":[...]}. A server id with no local row gets ProdId "".
     * Requires insertintodb to have allocated WebProId.
     */
    public void getProdJson() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < WebProId.length; i++) {
            try {
                JSONObject jsonObject23 = new JSONObject();
                String prodId = "";
                JSONObject jsonObject = new JSONObject();
                String syncId = WebProId[i];
                Cursor cur4 = dataBaseHandler.getProdSyncId(syncId);
                if (cur4.getCount() != 0) {
                    prodId = cur4.getString(cur4.getColumnIndex("ProdId"));
                }
                jsonObject.put("ProdId", prodId);
                jsonObject.put("ProdSyncId", syncId);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonObject_one = new JSONObject();
        try {
            System.out.println(jsonArray);
            jsonObject_one.put("Products", jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        prodSuccess = jsonObject_one.toString();
    }

    /**
     * Same pairing for taxes: the local TaxId goes under TaxID and the server id under TaxSyncId,
     * wrapped as {"Tax":[...]}, and the result is stored in taxmasterSuccess.
     */
    public void getTaxMaterJson() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < WebTaxmasterId.length; i++) {
            try {
                JSONObject jsonObject23 = new JSONObject();
                String taxId = "";
                JSONObject jsonObject = new JSONObject();
                String taxsyncId = WebTaxmasterId[i];
                Cursor cur3 = dataBaseHandler.getTaxmaterSyncId(taxsyncId);
                if (cur3.getCount() != 0) {
                    taxId = cur3.getString(cur3.getColumnIndex("TaxId"));
                }
                jsonObject.put("TaxID", taxId);
                jsonObject.put("TaxSyncId", taxsyncId);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonObject_one = new JSONObject();
        try {
            System.out.println(jsonArray);
            jsonObject_one.put("Tax", jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        taxmasterSuccess = jsonObject_one.toString();
    }

    /**
     * Same pairing for tax rates: TaxRateID holds the local id and TaxRateSyncId the server id,
     * wrapped as {"TaxRates":[...]}. It uses the getTaxRateSyncId lookup that the product mapping
     * code also uses.
     */
    public void getTaxRateJson() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < WebTaxRateId.length; i++) {
            try {
                JSONObject jsonObject23 = new JSONObject();
                String quoteID = "";
                JSONObject jsonObject = new JSONObject();
                String saleID = WebTaxRateId[i];
                Cursor cur3 = dataBaseHandler.getTaxRateSyncId(saleID);
                if (cur3.getCount() != 0) {
                    quoteID = cur3.getString(cur3.getColumnIndex("TaxRateId"));
                }
                jsonObject.put("TaxRateID", quoteID);
                jsonObject.put("TaxRateSyncId", saleID);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonObject_one = new JSONObject();
        try {
            System.out.println(jsonArray);
            jsonObject_one.put("TaxRates", jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        taxRateSuccess = jsonObject_one.toString();
    }

    /**
     * Same pairing for quotes: QuoteID holds the local id and SQSyncId the server id, wrapped as
     * {"SalesQuotes":[...]} in salSuccess.
     */
    public void getSalJson() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < WebSalesId.length; i++) {
            try {
                JSONObject jsonObject23 = new JSONObject();
                String quoteID = "";
                JSONObject jsonObject = new JSONObject();
                String saleID = WebSalesId[i];
                Cursor cur2 = dataBaseHandler.getSalSyncId(saleID);
                if (cur2.getCount() != 0) {
                    quoteID = cur2.getString(cur2.getColumnIndex("QuoteID"));
                }
                jsonObject.put("QuoteID", quoteID);
                jsonObject.put("SQSyncId", saleID);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonObject_one = new JSONObject();
        try {
            System.out.println(jsonArray);
            jsonObject_one.put("SalesQuotes", jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        salSuccess = jsonObject_one.toString();
    }

    /**
     * Same pairing for quote product lines: QuoteProductID holds the local id and QPSyncId the
     * server id, wrapped as {"QuoteProducts":[...]}, using the lookup the download used for its
     * upserts.
     */
    public void getQuoteProdJson() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < WebQuoteProId.length; i++) {
            try {
                JSONObject jsonObject23 = new JSONObject();
                String quoteId = "";
                JSONObject jsonObject = new JSONObject();
                String saleID = WebQuoteProId[i];
                Cursor cur1 = dataBaseHandler.getQuoteProdSyncId(saleID);
                if (cur1.getCount() != 0) {
                    quoteId = cur1.getString(cur1.getColumnIndex("QuoteProductID"));
                }
                jsonObject.put("QuoteProductID", quoteId);
                jsonObject.put("QPSyncId", saleID);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonObject_one = new JSONObject();
        try {
            System.out.println(jsonArray);
            jsonObject_one.put("QuoteProducts", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        quoteProdSuccess = jsonObject_one.toString();
    }

    /**
     * Same pairing for payments: OrderPaymentID holds the local id and SOPSyncId the server id.
     * The array is named SalesOrderPayment in the singular, and the result goes to sopSuccess.
     */
    public void getSalesPaymentJson() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < WebSalePayId.length; i++) {
            try {
                JSONObject jsonObject23 = new JSONObject();
                String payId = "";
                JSONObject jsonObject = new JSONObject();
                String saleID = WebSalePayId[i];
                Cursor cur1 = dataBaseHandler.getSopSyncId(saleID);
                if (cur1.getCount() != 0) {
                    payId = cur1.getString(cur1.getColumnIndex("OrderPaymentID"));
                }
                jsonObject.put("OrderPaymentID", payId);
                jsonObject.put("SOPSyncId", saleID);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonObject_one = new JSONObject();
        try {
            System.out.println(jsonArray);
            jsonObject_one.put("SalesOrderPayment", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sopSuccess = jsonObject_one.toString();
    }

    /**
     * Same pairing for users: UserID holds the local id and UserSyncId the server id, wrapped as
     * {"Users":[...]} in userSuccess.
     */
    public void getUserJson() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < WebUserId.length; i++) {
            try {
                JSONObject jsonObject = new JSONObject();
                String userId = "";
                String syncUserId = WebUserId[i];
                Cursor cur6 = dataBaseHandler.getUserSyncId(syncUserId);
                if (cur6.getCount() != 0) {
                    userId = cur6.getString(cur6.getColumnIndex("UserId"));
                }
                jsonObject.put("UserID", userId);
                jsonObject.put("UserSyncId", syncUserId);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonObject_one = new JSONObject();
        try {
            System.out.println(jsonArray);
            jsonObject_one.put("Users", jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        userSuccess = jsonObject_one.toString();
    }

    /**
     * Sends all eight acknowledgement strings in one request. Only a reply with Status "200" moves
     * on to the upload; a failed call or an unreadable reply stops the service.
     */
    private void downloadSuccess() {
        ApiRequest apiRequest;
        apiRequest = ApiFactory.createService(getApplicationContext(), ApiRequest.class);
        // The argument order must match the API declaration: users, tax master, tax rates,
        // customers, products, quotes, quote products, then payments.
        Call<ResponseBody> call = apiRequest.downloadsuccess(store, userid, userSuccess, taxmasterSuccess, taxRateSuccess, custSuccess, prodSuccess, salSuccess, quoteProdSuccess, sopSuccess);
        call.enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    String getData = response.body().string();
                    JSONObject jsonObjectresponse = new JSONObject(getData);
                    String getStatus = jsonObjectresponse.getString("Status");
                    if (getStatus.equals("200")) {
                        // The four builders run synchronously and in turn, so every upload payload
                        // field is filled before uploadDbData reads them. Moving uploadDbData
                        // earlier would send the empty initial strings.
                        customerData();
                        productData();
                        SettingsData();
                        salesQuotesData();
                        uploadDbData();
                    }
                } catch (Exception e) {
                    // A body that is not JSON or has no Status field stops the service here.
                    stopSelf();
                }
            }

            @Override
            public void error(String e) {
                stopSelf();
            }
        });
    }

    /**
     * Serializes the local settings rows into dataSyncSettings as {"Settings":[...]}. The three
     * inclusive flags and IsGstTax are turned from "true" into "1" and otherwise into "0".
     */
    public void SettingsData() {
        JSONArray jsonArray = new JSONArray();
        Cursor cursor4 = dataBaseHandler.getOfflineList(store, userid, settTable);
        if (cursor4.getCount() != 0) {
            for (int i = 0; i < cursor4.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("StoreName", cursor4.getString(cursor4.getColumnIndex("StoreName")));
                    jsonObject.put("Phone", cursor4.getString(cursor4.getColumnIndex("Phone")));
                    jsonObject.put("WebURL", cursor4.getString(cursor4.getColumnIndex("WebURL")));
                    jsonObject.put("Street", cursor4.getString(cursor4.getColumnIndex("Street")));
                    jsonObject.put("City", cursor4.getString(cursor4.getColumnIndex("City")));
                    jsonObject.put("State", cursor4.getString(cursor4.getColumnIndex("State")));
                    jsonObject.put("Country", cursor4.getString(cursor4.getColumnIndex("Country")));
                    jsonObject.put("Zipcode", cursor4.getString(cursor4.getColumnIndex("Zipcode")));
                    jsonObject.put("LogoImg", cursor4.getString(cursor4.getColumnIndex("LogoImg")));
                    jsonObject.put("TaxName", cursor4.getString(cursor4.getColumnIndex("TaxName")));
                    jsonObject.put("TaxAmount", cursor4.getString(cursor4.getColumnIndex("TaxAmount")));
                    jsonObject.put("CurName", cursor4.getString(cursor4.getColumnIndex("CurName")));
                    jsonObject.put("PaymentGateway", cursor4.getString(cursor4.getColumnIndex("PaymentGateway")));
                    jsonObject.put("TndD", cursor4.getString(cursor4.getColumnIndex("TndD")));
                    // The local column is spelled InvoiceTemplete while the JSON key is
                    // InvoiceTemplate; both spellings must stay as they are to match the table and
                    // the API.
                    jsonObject.put("InvoiceTemplate", cursor4.getString(cursor4.getColumnIndex("InvoiceTemplete")));

                    // Each inclusive flag is compared with "true", so any other stored text, such
                    // as "false" or "1", is sent as "0".
                    String Inclusive = cursor4.getString(cursor4.getColumnIndex("Inclusive"));
                    if (Inclusive.equals("true")) {
                        jsonObject.put("Inclusive", "1");
                    } else {
                        jsonObject.put("Inclusive", "0");
                    }
                    jsonObject.put("TaxName2", cursor4.getString(cursor4.getColumnIndex("TaxName2")));
                    jsonObject.put("Tax2", cursor4.getString(cursor4.getColumnIndex("Tax2")));

                    String Inclusive2 = cursor4.getString(cursor4.getColumnIndex("Inclusive2"));
                    if (Inclusive2.equals("true")) {
                        jsonObject.put("Inclusive2", "1");
                    } else {
                        jsonObject.put("Inclusive2", "0");
                    }
                    jsonObject.put("TaxName3", cursor4.getString(cursor4.getColumnIndex("TaxName3")));
                    jsonObject.put("Tax3", cursor4.getString(cursor4.getColumnIndex("Tax3")));

                    String Inclusive3 = cursor4.getString(cursor4.getColumnIndex("Inclusive3"));
                    if (Inclusive3.equals("true")) {
                        jsonObject.put("Inclusive3", "1");
                    } else {
                        jsonObject.put("Inclusive3", "0");
                    }

                    jsonObject.put("TaxType", cursor4.getString(cursor4.getColumnIndex("TaxType")));

                    jsonObject.put("CustomField1", cursor4.getString(cursor4.getColumnIndex("CustomField1")));
                    jsonObject.put("CustomField2", cursor4.getString(cursor4.getColumnIndex("CustomField2")));
                    jsonObject.put("CustomField3", cursor4.getString(cursor4.getColumnIndex("CustomField3")));
                    jsonObject.put("CustomField4", cursor4.getString(cursor4.getColumnIndex("CustomField4")));
                    jsonObject.put("GPSLocation", cursor4.getString(cursor4.getColumnIndex("GPSLocation")));
                    jsonObject.put("GSTNumber", cursor4.getString(cursor4.getColumnIndex("GSTNumber")));
                    jsonObject.put("InvIsAutoGenerateNo", cursor4.getString(cursor4.getColumnIndex("InvIsAutoGenerateNo")));
                    jsonObject.put("EstIsAutoGenerateNo", cursor4.getString(cursor4.getColumnIndex("EstIsAutoGenerateNo")));
                    jsonObject.put("InvPrefix", cursor4.getString(cursor4.getColumnIndex("InvPrefix")));
                    jsonObject.put("InvNextNumber", cursor4.getString(cursor4.getColumnIndex("InvNextNumber")));
                    jsonObject.put("EstPrefix", cursor4.getString(cursor4.getColumnIndex("EstPrefix")));
                    jsonObject.put("EstNextNumber", cursor4.getString(cursor4.getColumnIndex("EstNextNumber")));

                    // IsGstTax is sent as "1" only for the text "true". Null, empty and any other
                    // value all become "0".
                    String IsGstDefault = cursor4.getString(cursor4.getColumnIndex("IsGstTax"));
                    if (IsGstDefault != null) {
                        if (!IsGstDefault.isEmpty()) {
                            if (IsGstDefault.equals("true")) {
                                jsonObject.put("IsGstTax", "1");
                            } else {
                                jsonObject.put("IsGstTax", "0");
                            }
                        } else {
                            jsonObject.put("IsGstTax", "0");
                        }
                    } else {
                        jsonObject.put("IsGstTax", "0");
                    }

                    jsonObject.put("CurName", cursor4.getString(cursor4.getColumnIndex("CurName")));
                    jsonObject.put("DecimalToken", cursor4.getString(cursor4.getColumnIndex("DecimalToken")));
                    jsonObject.put("ThousandToken", cursor4.getString(cursor4.getColumnIndex("ThousandToken")));
                    jsonObject.put("PlaceToken", cursor4.getString(cursor4.getColumnIndex("PlaceToken")));
                    jsonObject.put("DateFormat", cursor4.getString(cursor4.getColumnIndex("DateFormat")));
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor4.moveToNext();
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            System.out.println(jsonArray);
            jsonObject.put("Settings", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataSyncSettings = jsonObject.toString();
        System.out.println("Settings");
    }

    /**
     * Serializes the local product rows into dataSyncProduct as {"Products":[...]}. Missing prices
     * become "0", flags become "1" or "0", and each product with a local id carries its tax
     * mappings in ProductsTaxXML.
     */
    public void productData() {
        JSONArray jsonArray2 = new JSONArray();
        Cursor cursor1 = dataBaseHandler.getOfflineList(store, userid, prodTable);
        if (cursor1.getCount() != 0) {
            for (int i = 0; i < cursor1.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // Keeps the local ProdId for the tax mapping lookup further down.
                    String chkCustomenmuber = cursor1.getString(cursor1.getColumnIndex("ProdId"));
                    jsonObject.put("ProdId", cursor1.getString(cursor1.getColumnIndex("ProdId")));
                    String chkProductName = cursor1.getString(cursor1.getColumnIndex("ProductName"));
                    // Name and code fall back to "" when null or empty, so the key is always
                    // present.
                    if (chkProductName != null) {
                        if (!chkProductName.isEmpty()) {
                            jsonObject.put("ProductName", cursor1.getString(cursor1.getColumnIndex("ProductName")));
                        } else {
                            jsonObject.put("ProductName", "");
                        }
                    } else {
                        jsonObject.put("ProductName", "");
                    }
                    String chkProductCode = cursor1.getString(cursor1.getColumnIndex("ProductCode"));
                    if (chkProductCode != null) {
                        if (!chkProductCode.isEmpty()) {
                            jsonObject.put("ProductCode", cursor1.getString(cursor1.getColumnIndex("ProductCode")));
                        } else {
                            jsonObject.put("ProductCode", "");
                        }
                    } else {
                        jsonObject.put("ProductCode", "");
                    }
                    // Each price is sent as "0" when null or empty. Null is turned into "" first
                    // so isEmpty can be used safely.
                    String chkCostPrice = cursor1.getString(cursor1.getColumnIndex("CostPrice"));
                    if (chkCostPrice == null) {
                        chkCostPrice = "";
                    }
                    if (!chkCostPrice.isEmpty()) {
                        jsonObject.put("CostPrice", cursor1.getString(cursor1.getColumnIndex("CostPrice")));
                    } else {
                        jsonObject.put("CostPrice", "0");
                    }
                    String chkSellingPrice = cursor1.getString(cursor1.getColumnIndex("SellingPrice"));
                    if (chkSellingPrice == null) {
                        chkSellingPrice = "";
                    }
                    if (!chkSellingPrice.isEmpty()) {
                        jsonObject.put("SellingPrice", cursor1.getString(cursor1.getColumnIndex("SellingPrice")));
                    } else {
                        jsonObject.put("SellingPrice", "0");
                    }

                    String chkProductPrice = cursor1.getString(cursor1.getColumnIndex("ProductPrice"));
                    if (chkProductPrice == null) {
                        chkProductPrice = "";
                    }
                    if (!chkProductPrice.isEmpty()) {
                        jsonObject.put("ProductPrice", cursor1.getString(cursor1.getColumnIndex("ProductPrice")));
                    } else {
                        jsonObject.put("ProductPrice", "0");
                    }
                    jsonObject.put("Stock", cursor1.getString(cursor1.getColumnIndex("Stock")));
                    jsonObject.put("Description", cursor1.getString(cursor1.getColumnIndex("Description")));
                    jsonObject.put("ProductStatus", cursor1.getString(cursor1.getColumnIndex("ProductStatus")));
                    jsonObject.put("CreatedBy", cursor1.getString(cursor1.getColumnIndex("CreatedBy")));
                    // IsDeleted and AllowTax are sent as "1" only for the text "true".
                    String IsDeleted = cursor1.getString(cursor1.getColumnIndex("IsDeleted"));

                    if (IsDeleted.equals("true")) {

                        jsonObject.put("IsDeleted", "1");
                    } else {

                        jsonObject.put("IsDeleted", "0");
                    }
                    String AllowTaxes = cursor1.getString(cursor1.getColumnIndex("AllowTax"));
                    if (AllowTaxes.equals("true")) {

                        jsonObject.put("AllowTax", "1");
                    } else {

                        jsonObject.put("AllowTax", "0");
                    }
                    jsonObject.put("CreatedDate", cursor1.getString(cursor1.getColumnIndex("CreatedDate")));
                    jsonObject.put("ModifiedBy", cursor1.getString(cursor1.getColumnIndex("ModifiedBy")));
                    jsonObject.put("ModifiedDate", cursor1.getString(cursor1.getColumnIndex("ModifiedDate")));
                    jsonObject.put("SyncStatus", cursor1.getString(cursor1.getColumnIndex("SyncStatus")));
                    jsonObject.put("SyncType", cursor1.getString(cursor1.getColumnIndex("SyncType")));
                    jsonObject.put("ProdSyncId", cursor1.getString(cursor1.getColumnIndex("ProdSyncId")));
                    jsonObject.put("AllowInventory", cursor1.getString(cursor1.getColumnIndex("Inventory")));
                    jsonObject.put("MeasureMent", cursor1.getString(cursor1.getColumnIndex("MeasureMent")));
                    jsonObject.put("HSNCode", cursor1.getString(cursor1.getColumnIndex("HSNCode")));
                    // IsTaxChange defaults to "0", ExpenseDate to today's defDate, Type to "P" and
                    // CustomerID to "0" when the column is null or empty.
                    String IsTaxChange = cursor1.getString(cursor1.getColumnIndex("IsTaxChange"));
                    if (IsTaxChange != null) {
                        if (!IsTaxChange.isEmpty()) {
                            jsonObject.put("IsTaxChange", cursor1.getString(cursor1.getColumnIndex("IsTaxChange")));
                        } else {
                            jsonObject.put("IsTaxChange", "0");
                        }
                    } else {
                        jsonObject.put("IsTaxChange", "0");
                    }

                    String ExpenseDate = cursor1.getString(cursor1.getColumnIndex("ExpenseDate"));
                    if (ExpenseDate != null) {
                        if (!ExpenseDate.isEmpty()) {
                            jsonObject.put("ExpenseDate", cursor1.getString(cursor1.getColumnIndex("ExpenseDate")));
                        } else {
                            jsonObject.put("ExpenseDate", defDate);
                        }
                    } else {
                        jsonObject.put("ExpenseDate", defDate);
                    }

                    String Type = cursor1.getString(cursor1.getColumnIndex("Type"));
                    if (Type != null) {
                        if (!Type.isEmpty()) {
                            jsonObject.put("Type", cursor1.getString(cursor1.getColumnIndex("Type")));
                        } else {
                            jsonObject.put("Type", "P");
                        }
                    } else {
                        jsonObject.put("Type", "P");
                    }

                    String CustomerID = cursor1.getString(cursor1.getColumnIndex("CustomerID"));
                    if (CustomerID != null) {
                        if (!CustomerID.isEmpty()) {
                            jsonObject.put("CustomerID", cursor1.getString(cursor1.getColumnIndex("CustomerID")));
                        } else {
                            jsonObject.put("CustomerID", "0");
                        }
                    } else {
                        jsonObject.put("CustomerID", "0");
                    }

                    // Only a product with a non-empty local id gets the ProductsTaxXML array; the
                    // array is attached even when the product has no mappings.
                    if (!chkCustomenmuber.isEmpty()) {
                        JSONArray taxArray = new JSONArray();

                        Cursor cursor = dataBaseHandler.gettaxProductmapping(chkCustomenmuber);

                        if (cursor.getCount() != 0) {
                            for (int j = 0; j < cursor.getCount(); j++) {
                                JSONObject jsonObject1 = new JSONObject();
                                try {
                                    String quoteId = cursor.getString(cursor.getColumnIndex("ID"));
                                    jsonObject1.put("ID", cursor.getString(cursor.getColumnIndex("ID")));
                                    jsonObject1.put("ProductId", cursor.getString(cursor.getColumnIndex("ProductId")));
                                    String chkTaxRateNumber = cursor.getString(cursor.getColumnIndex("TaxRateId"));
                                    // The mapping stores a local tax rate id, but the upload sends
                                    // the rate's TaxRateSyncId. If the rate is not found, the
                                    // entry is sent without a TaxRateId key.
                                    Cursor cursor3 = dataBaseHandler.getTaxRatefmMaterID(chkTaxRateNumber);
                                    if (cursor3.getCount() != 0) {
                                        jsonObject1.put("TaxRateId", cursor3.getString(cursor3.getColumnIndex("TaxRateSyncId")));
                                    }
                                    // A missing CreateDate is replaced by defDate, so a mapping
                                    // created offline still has a date.
                                    if (cursor.getString(cursor.getColumnIndex("CreateDate")) != null) {
                                        jsonObject1.put("CreateDate", cursor.getString(cursor.getColumnIndex("CreateDate")));
                                    } else {
                                        jsonObject1.put("CreateDate", defDate);
                                    }
                                    jsonObject1.put("MappingSyncId", cursor.getString(cursor.getColumnIndex("MappingSyncId")));
                                    // The mapping's IsDeleted becomes "1" only for "true"; null
                                    // and empty are sent as "0".
                                    String chkdeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                                    if (chkdeleted == null) {
                                        chkdeleted = "";
                                    }
                                    if (!chkdeleted.isEmpty()) {
                                        if (chkdeleted.equals("true")) {
                                            jsonObject1.put("IsDeleted", "1");
                                        } else {
                                            jsonObject1.put("IsDeleted", "0");
                                        }
                                    } else {
                                        jsonObject1.put("IsDeleted", "0");
                                    }
                                    taxArray.put(jsonObject1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                cursor.moveToNext();
                            }
                        }
                        taxArray.toString();
                        jsonObject.put("ProductsTaxXML", taxArray);
                    }
                    jsonArray2.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Stepped outside the try, so a failed product does not repeat or stall the loop.
                cursor1.moveToNext();
            }
        }
        JSONObject jsonObject2 = new JSONObject();
        try {
            Log.e("jsonArray for products", "Products" + jsonArray2);

            jsonObject2.put("Products", jsonArray2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The serialized products, tax mappings included, are kept for uploadDbData.
        dataSyncProduct = jsonObject2.toString();
        System.out.println("product array" + dataSyncProduct);
    }

    /**
     * Serializes local quotes into dataSyncSalesQuotes as {"SalesQuotes":[...]}. Each quote
     * carries its customer's details, its lines with their taxes in QuoteProductXML, its payments
     * in SalesOrderPaymentXML and its custom fields in CustomFieldsXML. A JSONException or
     * NullPointerException drops only the quote being built.
     */
    public void salesQuotesData() {
        JSONArray jsonArray3 = new JSONArray();
        Cursor cursor2 = dataBaseHandler.getOfflineSalesQuotesList(store, userid, salTable);
        if (cursor2.getCount() != 0) {
            for (int i = 0; i < cursor2.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {

                    String quoteId = cursor2.getString(cursor2.getColumnIndex("QuoteID"));
                    jsonObject.put("QuoteID", cursor2.getString(cursor2.getColumnIndex("QuoteID")));
                    String customerid = cursor2.getString(cursor2.getColumnIndex("CustomerID"));
                    // The quote stores a local customer id, and the customer's current name,
                    // email, terms and addresses are copied in from the customer row. If no row
                    // matches, none of these keys are sent.
                    Cursor cursor3 = dataBaseHandler.getCustomerValue(customerid);
                    if (cursor3.getCount() != 0) {
                        jsonObject.put("CustomerID", cursor3.getString(cursor3.getColumnIndex("CustId")));
                        jsonObject.put("CustSyncId", cursor3.getString(cursor3.getColumnIndex("CustSyncId")));
                        jsonObject.put("CustName", cursor3.getString(cursor3.getColumnIndex("CompanyName")));
                        jsonObject.put("CustEmail", cursor3.getString(cursor3.getColumnIndex("CEmail")));
                        jsonObject.put("TermDays", cursor3.getString(cursor3.getColumnIndex("TermDays")));
                        jsonObject.put("CustPhone", cursor3.getString(cursor3.getColumnIndex("CPhoneNo")));
                        jsonObject.put("BillingAddress", cursor3.getString(cursor3.getColumnIndex("BillingAddress")));
                        jsonObject.put("BillingCity", cursor3.getString(cursor3.getColumnIndex("BillingCity")));
                        jsonObject.put("BillingState", cursor3.getString(cursor3.getColumnIndex("BillingState")));
                        jsonObject.put("BillingZipCode", cursor3.getString(cursor3.getColumnIndex("BillingZipCode")));
                        jsonObject.put("BillingCountry", cursor3.getString(cursor3.getColumnIndex("BillingCountry")));
                        String taxnumber = cursor3.getString(cursor3.getColumnIndex("TaxNumber"));
                        // An empty customer tax number is sent as "0". The quote's own
                        // CustTaxNumber, put further down, replaces this value in the same object.
                        if (!taxnumber.isEmpty()) {
                            jsonObject.put("CustTaxNumber", taxnumber);
                        } else {
                            jsonObject.put("CustTaxNumber", "0");
                        }
                        String shipping = cursor3.getString(cursor3.getColumnIndex("ShippingAddress"));
                        String ship1 = cursor3.getString(cursor3.getColumnIndex("ShippingCity"));
                        String ship2 = cursor3.getString(cursor3.getColumnIndex("ShippingState"));
                        String ship3 = cursor3.getString(cursor3.getColumnIndex("ShippingZipCode"));
                        String ship4 = cursor3.getString(cursor3.getColumnIndex("ShippingCountry"));
                        jsonObject.put("ShippingAddress", cursor3.getString(cursor3.getColumnIndex("ShippingAddress")));
                        jsonObject.put("ShippingCity", cursor3.getString(cursor3.getColumnIndex("ShippingCity")));
                        jsonObject.put("ShippingState", cursor3.getString(cursor3.getColumnIndex("ShippingState")));
                        jsonObject.put("ShippingZipCode", cursor3.getString(cursor3.getColumnIndex("ShippingZipCode")));
                        jsonObject.put("ShippingCountry", cursor3.getString(cursor3.getColumnIndex("ShippingCountry")));
                        // ShippingAddressRequired is "0" only when all five shipping fields are
                        // empty. For example, an address with only ShippingCity "Lyon" sends "1".
                        if (shipping.isEmpty() && ship1.isEmpty() && ship2.isEmpty() && ship3.isEmpty() && ship4.isEmpty()) {
                            jsonObject.put("ShippingAddressRequired", "0");
                        } else {
                            jsonObject.put("ShippingAddressRequired", "1");
                        }
                    }
                    jsonObject.put("Description", cursor2.getString(cursor2.getColumnIndex("Description")));
                    // String.valueOf turns a null subtotal into the text "null", so the contains
                    // check below does not throw.
                    String subTotal = String.valueOf(cursor2.getString(cursor2.getColumnIndex("SubTotal")));
                    String grandTotal = cursor2.getString(cursor2.getColumnIndex("GrandTotal"));
                    String chkSubTotal = subTotal;

                    // Totals in scientific notation are re-formatted and stripped of thousand separators
                    if (!chkSubTotal.contains("E")) {
                        jsonObject.put("SubTotal", cursor2.getString(cursor2.getColumnIndex("SubTotal")));
                        jsonObject.put("GrandTotal", cursor2.getString(cursor2.getColumnIndex("GrandTotal")));
                    } else {
                        // The subtotal is formatted with the preference tokens, the thousand
                        // separator chosen by thoushand is stripped, and "." is replaced by
                        // format. For example, if numberformat returns "1,500,000.00" with
                        // thoushand ",", the cleaned text is "1500000.00", and format "." keeps it
                        // so.
                        String subTotalFormat = FormatList.numberformat((cursor2.getString(cursor2.getColumnIndex("SubTotal"))), format, thoushand, place);
                        if (thoushand.equals("")) {
                            // An empty thousand token means any whitespace in the formatted number
                            // is removed.
                            cubtotal = subTotalFormat.replaceAll("\\s+", "");
                        } else if (thoushand.equals(".")) {
                            cubtotal = subTotalFormat.replace(".", "");
                        } else if (thoushand.equals(",")) {
                            cubtotal = subTotalFormat.replaceAll(",", "");
                        }
                        jsonObject.put("SubTotal", cubtotal.replace(".", format));

                        // The grand total goes through the same steps, so both totals use the same
                        // separators.
                        String grandTotalFormat = FormatList.numberformat(grandTotal, format, thoushand, place);
                        if (thoushand.equals("")) {
                            separated = grandTotalFormat.replaceAll("\\s+", "");
                        } else if (thoushand.equals(".")) {
                            separated = grandTotalFormat.replace(".", "");
                        } else if (thoushand.equals(",")) {
                            separated = grandTotalFormat.replaceAll(",", "");
                        }
                        jsonObject.put("GrandTotal", separated.replace(".", format));
                    }

                    jsonObject.put("Discount", cursor2.getString(cursor2.getColumnIndex("Discount")));
                    String salestax = cursor2.getString(cursor2.getColumnIndex("SalesTax"));
                    // An empty sales tax is sent as "0.00".
                    if (salestax.isEmpty()) {
                        jsonObject.put("SalesTax", "0.00");
                    } else {
                        jsonObject.put("SalesTax", salestax);
                    }
                    // IsCompleted is checked for null first; null and empty both become "0".
                    String isCompleted = cursor2.getString(cursor2.getColumnIndex("IsCompleted"));
                    if (isCompleted == null) {
                        isCompleted = "";
                    }
                    if (isCompleted.isEmpty()) {
                        jsonObject.put("IsCompleted", "0");
                    } else {
                        jsonObject.put("IsCompleted", isCompleted);
                    }
                    // An empty shipping total is sent as "0".
                    String shipping = cursor2.getString(cursor2.getColumnIndex("ShippingTotal"));

                    if (!shipping.isEmpty()) {
                        jsonObject.put("ShippingTotal", cursor2.getString(cursor2.getColumnIndex("ShippingTotal")));
                    } else {
                        jsonObject.put("ShippingTotal", "0");
                    }

                    jsonObject.put("CreatedBy", cursor2.getString(cursor2.getColumnIndex("CreatedBy")));
                    jsonObject.put("CreateDate", cursor2.getString(cursor2.getColumnIndex("CreateDate")));
                    jsonObject.put("ModifiedBy", cursor2.getString(cursor2.getColumnIndex("ModifiedBy")));
                    jsonObject.put("ModifiedDate", cursor2.getString(cursor2.getColumnIndex("ModifiedDate")));
                    jsonObject.put("IsActive", cursor2.getString(cursor2.getColumnIndex("IsActive")));
                    String IsDeleted = cursor2.getString(cursor2.getColumnIndex("IsDeleted"));

                    // IsDeleted is sent as "1" only for "true".
                    if (IsDeleted.equals("true")) {
                        jsonObject.put("IsDeleted", "1");
                    } else {
                        jsonObject.put("IsDeleted", "0");
                    }
                    // Local status "E" is sent as "", "I" as "N" and "P" as "P". Any other value
                    // leaves SalesOrderStatus out of the object.
                    String getQuoteOrderType = cursor2.getString(cursor2.getColumnIndex("SalesOrderStatus"));
                    if (getQuoteOrderType.equals("E")) {
                        jsonObject.put("SalesOrderStatus", "");
                    } else if (getQuoteOrderType.equals("I")) {
                        jsonObject.put("SalesOrderStatus", "N");
                    } else if (getQuoteOrderType.equals("P")) {
                        jsonObject.put("SalesOrderStatus", "P");
                    }
                    jsonObject.put("MailedDate", cursor2.getString(cursor2.getColumnIndex("MailedDate")));
                    jsonObject.put("Frequency", cursor2.getString(cursor2.getColumnIndex("Frequency")));
                    jsonObject.put("SalesOrderDate", cursor2.getString(cursor2.getColumnIndex("SalesOrderDate")));
                    // Deposit is sent as "0" for every quote.
                    jsonObject.put("Deposit", "0");
                    jsonObject.put("Currency", cursor2.getString(cursor2.getColumnIndex("Currency")));


                    // The local column is isArchive while the key is IsArchive; only "true" gives
                    // "1".
                    String Archive = cursor2.getString(cursor2.getColumnIndex("isArchive"));
                    if (Archive.equals("true")) {
                        jsonObject.put("IsArchive", "1");
                    } else {
                        jsonObject.put("IsArchive", "0");
                    }

                    jsonObject.put("SyncStatus", cursor2.getString(cursor2.getColumnIndex("SyncStatus")));
                    jsonObject.put("SyncType", cursor2.getString(cursor2.getColumnIndex("SyncType")));
                    jsonObject.put("SQSyncId", cursor2.getString(cursor2.getColumnIndex("SQSyncId")));
                    jsonObject.put("DueDate", cursor2.getString(cursor2.getColumnIndex("DueDate")));

                    jsonObject.put("Gateway", cursor2.getString(cursor2.getColumnIndex("Gateway")));
                    // "false" gives "0" and "true" gives "1". Any other value leaves CustomNoCheck
                    // out.
                    String getCustomNo = cursor2.getString(cursor2.getColumnIndex("CustomNoCheck"));
                    if (getCustomNo.equals("false")) {
                        jsonObject.put("CustomNoCheck", "0");
                    } else if (getCustomNo.equals("true")) {
                        jsonObject.put("CustomNoCheck", "1");
                    }

                    // An empty discount value is sent as "0".
                    String discountValue = cursor2.getString(cursor2.getColumnIndex("DiscountValue"));
                    if (discountValue.isEmpty()) {
                        jsonObject.put("DiscountValue", "0");
                    } else {
                        jsonObject.put("DiscountValue", discountValue);
                    }

                    // DiscountType depends on whether the discount value is empty, not on the type
                    // itself: with no discount value it is "-", otherwise the stored type is sent.
                    String discountType = cursor2.getString(cursor2.getColumnIndex("DiscountType"));
                    if (discountValue.isEmpty()) {
                        jsonObject.put("DiscountType", "-");
                    } else {
                        jsonObject.put("DiscountType", discountType);
                    }
                    jsonObject.put("CustomInvoiceNo", cursor2.getString(cursor2.getColumnIndex("CustomInvoiceNo")));
                    jsonObject.put("CustTaxNumber", cursor2.getString(cursor2.getColumnIndex("CustTaxNumber")));
                    // An empty company id is sent as "0".
                    String companyID = cursor2.getString(cursor2.getColumnIndex("CompanyID"));
                    if (companyID.isEmpty()) {
                        jsonObject.put("CompanyID", "0");
                    } else {
                        jsonObject.put("CompanyID", companyID);
                    }

                    // Lines are attached only when the quote has a local id. An empty id skips the
                    // lookup, and no QuoteProductXML key is added.
                    if (!quoteId.isEmpty()) {
                        JSONArray jsonArray = new JSONArray();

                        Cursor cursor = dataBaseHandler.getQuoteProductall(quoteId);
                        if (cursor.getCount() != 0) {
                            for (int j = 0; j < cursor.getCount(); j++) {
                                JSONObject jsonObject1 = new JSONObject();


                                try {
                                    String quoteProID = cursor.getString(cursor.getColumnIndex("QuoteProductID"));
                                    jsonObject1.put("QuoteProductID", cursor.getString(cursor.getColumnIndex("QuoteProductID")));
                                    String chkQuoteID = cursor.getString(cursor.getColumnIndex("QuoteID"));
                                    // The line's local quote id is resolved to the quote row, so
                                    // both the local QuoteID and the server SQSyncId go out with
                                    // the line.
                                    Cursor cursor5 = dataBaseHandler.getSalesQuotesValue(chkQuoteID);
                                    if (cursor5.getCount() != 0) {
                                        jsonObject1.put("QuoteID", cursor5.getString(cursor5.getColumnIndex("QuoteID")));
                                        jsonObject1.put("SQSyncId", cursor5.getString(cursor5.getColumnIndex("SQSyncId")));
                                    }
                                    String chkProductId = cursor.getString(cursor.getColumnIndex("ProductID"));
                                    // The line's local product id is resolved, so the product's
                                    // server id, stock, inventory flag and type travel with the
                                    // line. An unknown product leaves these keys out.
                                    Cursor cursor1 = dataBaseHandler.getProductValue(chkProductId);
                                    if (cursor1.getCount() != 0) {
                                        jsonObject1.put("ProductID", cursor1.getString(cursor1.getColumnIndex("ProdId")));
                                        jsonObject1.put("ProdSyncId", cursor1.getString(cursor1.getColumnIndex("ProdSyncId")));
                                        jsonObject1.put("Stock", cursor1.getString(cursor1.getColumnIndex("Stock")));
                                        jsonObject1.put("Inventory", cursor1.getString(cursor1.getColumnIndex("Inventory")));
                                        jsonObject1.put("ProductCode", cursor1.getString(cursor1.getColumnIndex("ProductCode")));
                                        String ExpenseDate = cursor1.getString(cursor1.getColumnIndex("ExpenseDate"));
                                        // Null ExpenseDate and CustomerID are sent as "" for a
                                        // quote line, not as the defaults productData uses.
                                        if (ExpenseDate != null) {
                                            jsonObject1.put("ExpenseDate", cursor1.getString(cursor1.getColumnIndex("ExpenseDate")));
                                        } else {
                                            jsonObject1.put("ExpenseDate", "");
                                        }

                                        String CustomerID = cursor1.getString(cursor1.getColumnIndex("CustomerID"));
                                        if (CustomerID != null) {
                                            jsonObject1.put("CustomerID", cursor1.getString(cursor1.getColumnIndex("CustomerID")));
                                        } else {
                                            jsonObject1.put("CustomerID", "");
                                        }

                                        jsonObject1.put("Type", cursor1.getString(cursor1.getColumnIndex("Type")));
                                    }

                                    jsonObject1.put("ProductPrice", cursor.getString(cursor.getColumnIndex("ProductPrice")));
                                    jsonObject1.put("CostPrice", cursor.getString(cursor.getColumnIndex("CostPrice")));
                                    jsonObject1.put("Qty", cursor.getString(cursor.getColumnIndex("Qty")));
                                    String discount = cursor.getString(cursor.getColumnIndex("Discount"));

                                    // A null or empty line discount is sent as "0".
                                    if ((discount != null) && (!discount.isEmpty())) {
                                        jsonObject1.put("Discount", cursor.getString(cursor.getColumnIndex("Discount")));
                                    } else {
                                        jsonObject1.put("Discount", "0");
                                    }

                                    jsonObject1.put("ProductName", cursor.getString(cursor.getColumnIndex("ProductName")));
                                    jsonObject1.put("PDescription", cursor.getString(cursor.getColumnIndex("PDescription")));
                                    String QqIsDeleted = cursor.getString(cursor.getColumnIndex("IsDeleted"));

                                    // The line's IsDeleted is sent as "1" only for "true".
                                    if (QqIsDeleted.equals("true")) {
                                        jsonObject1.put("IsDeleted", "1");
                                    } else {
                                        jsonObject1.put("IsDeleted", "0");
                                    }

                                    // Total = price * qty plus the tax percentage of one unit price
                                    float productPrice1 = 0.0f;
                                    try {
                                        String tax = cursor.getString(cursor.getColumnIndex("Tax"));
                                        // Example: ProductPrice "10", Qty "3", Tax "5" gives 10 ×
                                        // 5 / 100 = 0.5 and a TotalAmount of "30.5". An empty Tax
                                        // leaves the tax part at 0, so the total is "30.0". A
                                        // price that does not parse leaves TotalAmount out.
                                        if (!tax.equals(""))
                                            productPrice1 = Float.valueOf(cursor.getString(cursor.getColumnIndex("ProductPrice"))) * Float.valueOf(cursor.getString(cursor.getColumnIndex("Tax"))) / 100.00f;
                                        String price = String.valueOf(Float.valueOf(cursor.getString(cursor.getColumnIndex("ProductPrice"))) * Float.valueOf(cursor.getString(cursor.getColumnIndex("Qty"))) + productPrice1);
                                        jsonObject1.put("TotalAmount", price);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    jsonObject1.put("SyncStatus", cursor.getString(cursor.getColumnIndex("SyncStatus")));
                                    jsonObject1.put("SyncType", cursor.getString(cursor.getColumnIndex("SyncType")));
                                    jsonObject1.put("QPSyncId", cursor.getString(cursor.getColumnIndex("QPSyncId")));
                                    // Taxes are attached only when the line has a local id; they
                                    // are looked up by that id.
                                    if (!quoteProID.isEmpty()) {
                                        JSONArray jsonArray4 = new JSONArray();

                                        Cursor cursora1 = dataBaseHandler.getQuoteProductTaxByQP(quoteProID);
                                        if (cursora1.getCount() != 0) {
                                            for (int q = 0; q < cursora1.getCount(); q++) {
                                                JSONObject jsonObjecta1 = new JSONObject();


                                                try {
                                                    String qPTaxId = cursora1.getString(cursora1.getColumnIndex("QPTaxId"));
                                                    jsonObjecta1.put("QPTaxId", cursora1.getString(cursora1.getColumnIndex("QPTaxId")));
                                                    String Quoteid = cursora1.getString(cursora1.getColumnIndex("QuoteId"));
                                                    jsonObjecta1.put("QuoteId", cursora1.getString(cursora1.getColumnIndex("QuoteId")));

                                                    jsonObjecta1.put("QuoteProductID", cursora1.getString(cursora1.getColumnIndex("QuoteProductID")));
                                                    String TaxRateID = cursora1.getString(cursora1.getColumnIndex("TaxRateID"));

                                                    // The tax row stores a local rate id, and the upload
                                                    // sends the rate's TaxRateSyncId instead. An unknown
                                                    // rate leaves TaxRateID out.
                                                    Cursor taxPrice = dataBaseHandler.getTaxRatefmMaterID(TaxRateID);
                                                    if (taxPrice.getCount() != 0) {

                                                        jsonObjecta1.put("TaxRateID", taxPrice.getString(taxPrice.getColumnIndex("TaxRateSyncId")));
                                                    }


                                                    jsonObjecta1.put("ProductID", cursora1.getString(cursora1.getColumnIndex("ProductID")));
                                                    jsonObjecta1.put("ProductPrice", cursora1.getString(cursora1.getColumnIndex("ProductPrice")));
                                                    jsonObjecta1.put("TaxRate", cursora1.getString(cursora1.getColumnIndex("TaxRate")));
                                                    jsonObjecta1.put("TaxName", cursora1.getString(cursora1.getColumnIndex("TaxName")));
                                                    jsonObjecta1.put("IsTaxInclusive", cursora1.getString(cursora1.getColumnIndex("IsTaxInclusive")));
                                                    jsonObjecta1.put("TaxPrice", cursora1.getString(cursora1.getColumnIndex("TaxPrice")));
                                                    jsonObjecta1.put("StoreId", cursora1.getString(cursora1.getColumnIndex("StoreId")));
                                                    jsonObjecta1.put("CreateDate", cursora1.getString(cursora1.getColumnIndex("CreateDate")));
                                                    jsonObjecta1.put("ModifyDate", cursora1.getString(cursora1.getColumnIndex("ModifyDate")));
                                                    jsonObjecta1.put("QPTaxSyncId", cursora1.getString(cursora1.getColumnIndex("QPTaxSyncId")));

                                                    jsonArray4.put(jsonObjecta1);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                cursora1.moveToNext();
                                            }

                                        }
                                        jsonArray4.toString();
                                        System.out.println("quoteProducts");
                                        jsonObject1.put("QuoteProductsTaxXML", jsonArray4);
                                    }


                                    jsonArray.put(jsonObject1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                cursor.moveToNext();
                            }

                        }
                        System.out.println(jsonArray);

                        JSONObject jsonObject2 = new JSONObject();
                        try {
                            jsonObject2.put("QuoteProducts", jsonArray);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        jsonArray.toString();
                        // The lines go under QuoteProductXML as a JSON array inside the quote
                        // object, not as a string.
                        jsonObject.put("QuoteProductXML", jsonArray);
                        System.out.println("quoteProducts");

                    }

                    // Payments are attached only for quotes with a local id.
                    if (!quoteId.isEmpty()) {
                        JSONArray jsonarray = new JSONArray();
                        if (!quoteId.isEmpty()) {
                            jsonarray = salesPaymentData(quoteId);
                        }

                        jsonObject.put("SalesOrderPaymentXML", jsonarray);
                    }
                    // CustomFieldsXML is always added; a quote with an empty id gets an empty
                    // array.
                    JSONArray jsonArraycustom = new JSONArray();
                    if (!quoteId.isEmpty()) {
                        jsonArraycustom = customjson(quoteId);
                    }

                    jsonObject.put("CustomFieldsXML", jsonArraycustom);

                    jsonArray3.put(jsonObject);
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
                // Stepped outside the try, so a dropped quote does not stop the loop.
                cursor2.moveToNext();
            }
        }
        JSONObject salesQuotes = new JSONObject();
        try {
            System.out.println(jsonArray3);
            salesQuotes.put("SalesQuotes", jsonArray3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataSyncSalesQuotes = salesQuotes.toString();
        System.out.println(dataSyncSalesQuotes);
    }

    /**
     * Resets finalcustom, then delegates to the static builder with this service's database
     * handler.
     */
    public JSONArray customjson(String isQuoteId) {
        finalcustom = "";
        return customjson(dataBaseHandler, isQuoteId);
    }

    /**
     * The custom fields of one local quote id, as both sync services send them.
     */
    static JSONArray customjson(DataBaseHandler dataBaseHandler, String isQuoteId) {
        JSONArray jsonArrayPayment = new JSONArray();

        // Each custom field row of the quote is copied column for column; no values are converted.
        Cursor cursor20 = dataBaseHandler.getCustomFieldsNew(isQuoteId);
        if (cursor20.getCount() != 0) {
            for (int j = 0; j < cursor20.getCount(); j++) {
                JSONObject jsonObject2 = new JSONObject();
                try {
                    jsonObject2.put("ICId", cursor20.getString(cursor20.getColumnIndex("ICId")));
                    jsonObject2.put("Quoteid", cursor20.getString(cursor20.getColumnIndex("Quoteid")));
                    jsonObject2.put("StoreID", cursor20.getString(cursor20.getColumnIndex("StoreID")));
                    jsonObject2.put("CustomFieldName", cursor20.getString(cursor20.getColumnIndex("CustomFieldName")));
                    jsonObject2.put("CustomField1Value", cursor20.getString(cursor20.getColumnIndex("CustomField1Value")));
                    jsonObject2.put("CreatedBy", cursor20.getString(cursor20.getColumnIndex("CreatedBy")));
                    jsonObject2.put("CreateDate", cursor20.getString(cursor20.getColumnIndex("CreateDate")));
                    jsonObject2.put("ICFsyncId", cursor20.getString(cursor20.getColumnIndex("ICFsyncId")));

                    jsonArrayPayment.put(jsonObject2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A row that fails with JSONException is skipped, and the cursor still moves on.
                cursor20.moveToNext();
            }
        }
        return jsonArrayPayment;
    }

    /**
     * Delegates to the static builder with this service as the Context, which the payment method
     * resources are read from.
     */
    public JSONArray salesPaymentData(String isQuoteId) {
        return salesPaymentData(this, dataBaseHandler, isQuoteId);
    }

    /**
     * The payments of one local quote id, as both sync services send them.
     */
    static JSONArray salesPaymentData(Context context, DataBaseHandler dataBaseHandler, String isQuoteId) {
        JSONArray jsonArrayPayment = new JSONArray();

        // Collects the payments stored for the local quote id.
        Cursor cursor2 = dataBaseHandler.getSOPaymentsValue1(isQuoteId);
        if (cursor2.getCount() != 0) {
            for (int j = 0; j < cursor2.getCount(); j++) {
                JSONObject jsonObject2 = new JSONObject();
                try {

                    jsonObject2.put("OrderPaymentID", cursor2.getString(cursor2.getColumnIndex("OrderPaymentID")));
                    // The payment's QuoteID key carries the quote's server SQSyncId, not the local
                    // id. If the quote is not found, the key is left out.
                    String chkQuoteID = cursor2.getString(cursor2.getColumnIndex("QuoteID"));
                    Cursor cursor5 = dataBaseHandler.getSalesQuotesValue(chkQuoteID);
                    if (cursor5.getCount() != 0) {
                        jsonObject2.put("QuoteID", cursor5.getString(cursor5.getColumnIndex("SQSyncId")));
                    }
                    // A null payment amount is sent as "0.0".
                    String chk = cursor2.getString(cursor2.getColumnIndex("PaymentAmount"));
                    if (chk != null) {
                        jsonObject2.put("PaymentAmount", chk);
                    } else {
                        jsonObject2.put("PaymentAmount", "0.0");
                    }
                    String chk2 = cursor2.getString(cursor2.getColumnIndex("PaymentMethod"));
                    if (chk2 != null) {

                        // The stored method text is compared with string resources for the current
                        // locale. A method saved under another language does not match and falls
                        // through to "1". The literal "CreditAmount" maps to "10", and a null
                        // method also gives "1".
                        if (chk2.equals(context.getResources().getString(R.string.cheque))) {
                            jsonObject2.put("PaymentMethod", "1");
                        } else if (chk2.equals(context.getResources().getString(R.string.cod))) {
                            jsonObject2.put("PaymentMethod", "2");
                        } else if (chk2.equals(context.getResources().getString(R.string.cash))) {
                            jsonObject2.put("PaymentMethod", "3");
                        } else if (chk2.equals(context.getResources().getString(R.string.creditcard))) {
                            jsonObject2.put("PaymentMethod", "4");
                        } else if (chk2.equals(context.getResources().getString(R.string.paypal))) {
                            jsonObject2.put("PaymentMethod", "5");
                        } else if (chk2.equals(context.getResources().getString(R.string.onlinebanktransfer))) {
                            jsonObject2.put("PaymentMethod", "6");
                        } else if (chk2.equals("CreditAmount")) {
                            jsonObject2.put("PaymentMethod", "10");

                        } else {
                            jsonObject2.put("PaymentMethod", "1");
                        }


                    } else {
                        jsonObject2.put("PaymentMethod", "1");
                    }

                    jsonObject2.put("PaymentDate", cursor2.getString(cursor2.getColumnIndex("PaymentDate")));
                    jsonObject2.put("Notes", cursor2.getString(cursor2.getColumnIndex("Notes")));
                    jsonObject2.put("CreatedBy", cursor2.getString(cursor2.getColumnIndex("CreatedBy")));
                    jsonObject2.put("CreatedDate", cursor2.getString(cursor2.getColumnIndex("CreatedDate")));
                    jsonObject2.put("ModifiedBy", cursor2.getString(cursor2.getColumnIndex("ModifiedBy")));
                    jsonObject2.put("ModifiedDate", cursor2.getString(cursor2.getColumnIndex("ModifiedDate")));
                    String IsDeletedPayment = cursor2.getString(cursor2.getColumnIndex("IsDeleted"));

                    // IsDeleted is sent as "1" only for "true".
                    if (IsDeletedPayment.equals("true")) {
                        jsonObject2.put("IsDeleted", "1");
                    } else {
                        jsonObject2.put("IsDeleted", "0");
                    }
                    jsonObject2.put("TransactionID", cursor2.getString(cursor2.getColumnIndex("TransactionID")));
                    jsonObject2.put("SyncStatus", cursor2.getString(cursor2.getColumnIndex("SyncStatus")));
                    jsonObject2.put("SyncType", cursor2.getString(cursor2.getColumnIndex("SyncType")));
                    jsonObject2.put("SOPSyncId", cursor2.getString(cursor2.getColumnIndex("SOPSyncId")));

                    jsonArrayPayment.put(jsonObject2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor2.moveToNext();
            }
        }
        System.out.println(jsonArrayPayment);
        return jsonArrayPayment;
    }

    /**
     * Passes the four payload fields and the ids loaded in onCreate to the shared static upload
     * step; it runs only after downloadSuccess has rebuilt those fields.
     */
    private void uploadDbData() {
        uploadDbData(this, dataBaseHandler, store, userid, dataSyncSettings, dataSyncCustomer, dataSyncProduct, dataSyncSalesQuotes, deviceUUID);
    }

    /**
     * The upload step of both sync services; service is the one that stops when it is done.
     */
    static void uploadDbData(final Service service, final DataBaseHandler dataBaseHandler, final String store, String userid,
                             String dataSyncSettings, String dataSyncCustomer, String dataSyncProduct, String dataSyncSalesQuotes, String deviceUUID) {
        ApiRequest apiRequest;
        apiRequest = ApiFactory.createService(service.getApplicationContext(), ApiRequest.class);
        // Sends settings, customers, products and quotes in one request. The quote lines, taxes,
        // payments and custom fields travel inside the quotes payload.
        Call<SyncUploadModel> call = apiRequest.dballupload(store, userid, dataSyncSettings, dataSyncCustomer, dataSyncProduct, dataSyncSalesQuotes, deviceUUID);
        call.enqueue(new ErrorCallback.MyCallback<SyncUploadModel>(service.getApplicationContext(), true) {
            @Override
            public void success(Response<SyncUploadModel> response) {
                try {
                    String s = response.body().getStatus();
                    // A null status stops the service without touching the database.
                    if (s != null) {
                        if (s.equals("200")) {
                            // Each returned pair links the sync id sent in the upload to the id
                            // the server assigned. The local row found by sync id gets sync status
                            // "I" and the server id.
                            if (response.body().getCustomers().size() > 0) {
                                for (int i = 0; i < response.body().getCustomers().size(); i++) {
                                    String custId = response.body().getCustomers().get(i).getCustid();
                                    String custsyncId = response.body().getCustomers().get(i).getCustsyncid();
                                    dataBaseHandler.UpdateCustSyncStatus(store, custsyncId, "I", custId);
                                }
                            }
                            if (response.body().getProducts().size() > 0) {
                                for (int i = 0; i < response.body().getProducts().size(); i++) {
                                    String productId = response.body().getProducts().get(i).getProductid();
                                    String prodsyncId = response.body().getProducts().get(i).getProdSyncID();
                                    dataBaseHandler.UpdateProdSyncStatus(store, prodsyncId, "I", productId);
                                }
                            }
                            // Quotes also receive the CustomInvoiceNo the server returns, so a
                            // number assigned on the server is stored locally.
                            if (response.body().getSalesQuotes().size() > 0) {
                                for (int i = 0; i < response.body().getSalesQuotes().size(); i++) {
                                    String quoteiD = response.body().getSalesQuotes().get(i).getQuoteId();
                                    String syncId = response.body().getSalesQuotes().get(i).getSqSyncId();
                                    String number = response.body().getSalesQuotes().get(i).getCustomInvoiceNo();
                                    dataBaseHandler.UpdateSQSyncStatuswithNumber(store, syncId, "I", quoteiD, number);
                                }
                            }
                            // Quote lines, custom fields and quote product taxes are matched by
                            // their sync ids alone, without the store id.
                            if (response.body().getQuoteProducts().size() > 0) {
                                for (int i = 0; i < response.body().getQuoteProducts().size(); i++) {
                                    String custId = response.body().getQuoteProducts().get(i).getQuoteProductid();
                                    String qpSyncId = response.body().getQuoteProducts().get(i).getQpSyncID();
                                    dataBaseHandler.UpdateQuoteProductsSyncStatus(qpSyncId, "I", custId);
                                }
                            }
                            if (response.body().getCustomFields().size() > 0) {
                                for (int i = 0; i < response.body().getCustomFields().size(); i++) {
                                    String custId = response.body().getCustomFields().get(i).getICId();
                                    String icFsyncId = response.body().getCustomFields().get(i).getICFsyncId();
                                    dataBaseHandler.UpdateQuoteCustomField(icFsyncId, "I", custId);
                                }
                            }
                            if (response.body().getQuoteProductTax().size() > 0) {
                                for (int i = 0; i < response.body().getQuoteProductTax().size(); i++) {
                                    String custId = response.body().getQuoteProductTax().get(i).getQPTaxId();
                                    String qpSyncId = response.body().getQuoteProductTax().get(i).getQPTaxSyncId();
                                    dataBaseHandler.UpdateQuoteProTax(qpSyncId, "I", custId);
                                }
                            }
                            if (response.body().getSalesOrderPayments().size() > 0) {
                                for (int i = 0; i < response.body().getSalesOrderPayments().size(); i++) {
                                    String payId = response.body().getSalesOrderPayments().get(i).getOrderPaymentID();
                                    String syncId = response.body().getSalesOrderPayments().get(i).getSOPSyncId();
                                    Boolean resultUp = dataBaseHandler.UpdatePaymentSyncStatus(store, syncId, "I", payId);
                                    System.out.println("Email SalesOrderPayments upResult :" + resultUp);
                                }
                            }
                            // Product tax mappings are matched by sync id and given the server id;
                            // this call takes no status value.
                            if (response.body().getProductTax().size() > 0) {
                                for (int i = 0; i < response.body().getProductTax().size(); i++) {
                                    String id = response.body().getProductTax().get(i).getId();
                                    String syncId = response.body().getProductTax().get(i).getPTaxSyncId();
                                    Boolean resultUp = dataBaseHandler.UpdateProTaxSyncStatus(syncId, id);
                                    System.out.println("Email SalesOrderPayments upResult :" + resultUp);
                                }
                            }
                            // The service stops once every section of the reply is written back,
                            // and also on any other status.
                            service.stopSelf();
                        } else {
                            service.stopSelf();
                        }
                    } else {
                        service.stopSelf();
                    }
                } catch (Exception e) {
                    // A missing section list or any other failure while writing back also stops
                    // the service; rows handled before the failure keep their new status.
                    service.stopSelf();
                }
            }

            @Override
            public void error(String e) {
                // A failed upload stops the service. The local rows keep their previous sync
                // status.
                service.stopSelf();
            }
        });
    }
}

package com.teltelin.npro;

import android.Manifest;
import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.intclass.UpdateUserLocation;
import com.teltelin.util.LanguagePref;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import android.database.Cursor;
import android.util.Log;
import java.io.File;
import java.io.IOException;
import com.teltelin.model.SyncBackNewModel;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;
import retrofit2.Response;
import android.net.ConnectivityManager;
import android.net.Uri;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.text.NumberFormat;
import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

/**
 * Runs each start request on one worker thread in order; onHandleIntent reads settings, resolves a
 * device id and runs the sync only when online.
 *
 * Android service that builds JSON acknowledgement payloads from local database rows and posts
 * them to the server. It ends itself via stopSelf on any server error, and also on status "200"
 * once callcustSuccess completes.
 *
 * Builds the JSON payloads for offline settings and product rows of the current store and user,
 * keeping each result in a field for later sending.
 *
 * Builds the sales-quote sync payload from the local database. Each quote becomes one JSON object
 * with its products, per-product taxes, payments, custom fields and commissions nested inside.
 */
public class BackgroundSyncService extends IntentService {

    Context context = this;
    private static String preFile = "Save_Image_Pref";
    SharedPreferences sharedPreferencesForImageStore;
    private static String fileString;
    // The store logos' folder on the server; insertintodb stores logopath plus the logo's name. Quote images come from the same host
    public static String logopath = System.getProperty("app.server", "http://api.salesapp.example") + "/webapi/Content/StoreLogo/";
    ArrayList arrquoteID;
    ArrayList quotesyncID;
    MediaPlayer myPlayer;
    DataBaseHandler dataBaseHandler;
    /***** variable for customer *****/
    String dataSyncCustomer = "", CusActive, CusCompanyName, CusBillingAddress, CusBillingCity,
            CusBillingCountry, CusBillingZipCode, CusBillingState, CusShippingCity,
            CusShippingState, CusShippingCountry, CusShippingZipCode, CusCPhoneNo, CusCEmail,
            CusModifiedBy, CusModifiedDate, CusCreatedBy, CusCreatedDate, CusCMobile, CusIsDeleted,
            CusSyncStatus, CusShippingAddress, CusSyncType, CustSyncId, CustId;
    BackgroundBrocast backgroundBrocast;
    String syncStatus = "N";
    // Checking internet connection
    CheckInternetConnection checkInternetConnection;
    long totalSize = 0;
    /***** variable for Settings *****/
    /**
     * syncStatus starts as "N" and deviceUUID starts as "". They are sent as-is if not set before
     * insertintodb runs.
     */
    /**
     * store, storeEmail, defDate and userid are read by both builders, so they must be set before
     * either method runs; defDate is the fallback for missing dates.
     */
    // Setting
    String dataSyncSettings = "", settTable = "settings", deviceUUID = "", userid, store, storeEmail, symbol,
            format, thoushand, place, separated, cubtotal, dateformat, logintype, getcompid, defDate;
    /**
     * Each Web*Id array holds sync ids the server sent. The matching get*Json method must not run
     * before its array is set, or reading length throws.
     */
    public String[] WebCustId, WebProId, WebSalesId, WebQuoteProId, WebSalePayId, WebUserId,
            WebTaxmasterId, WebTaxRateId;
    String finalcustom = "";
    String commissionxml = "";
    /***** variable for Product *****/
    // Product
    String dataSyncProduct = "", prodTable = "product";
    /***** variable for SalesQuotes *****/
    String dataSyncSalesQuotes = "", salTable = "salesquotes";

    String firstname = "", fax = "", homephone = "", otherphone = "", assistant = "",
            assistantno = "", leasdsource = "", birthday = "", department = "", discription = "",
            reports = "", title = "";
    /********** for Handling Response **********/
    String custSuccess = "", prodSuccess = "", salSuccess = "", quoteProdSuccess = "",
            taxmasterSuccess = "", taxRateSuccess = "", sopSuccess = "", userSuccess = "";
    String lang;

    public BackgroundSyncService() {
        super("BackgroundSyncService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Today's date as month/day/year in the US locale, so the digits and separators do not
        // change with the device language.
        defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        lang     = new LanguagePref(this).setlangForDate();
        checkInternetConnection = new CheckInternetConnection(this);
        backgroundBrocast = new BackgroundBrocast(this);
        dataBaseHandler = new DataBaseHandler(this);
        // The handler is replaced by what open() returns, so later calls use that instance.
        dataBaseHandler = dataBaseHandler.open();
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
        storeEmail = sharedPreferences.getString("useremail", null);
        deviceUUID = sharedPreferences.getString("MACID", null);
        dateformat = sharedPreferences.getString("dateformat", null);
        // A missing stored "MACID" falls back to the telephony device id; any exception there
        // leaves an empty id instead of null.
        try {
            if (null == deviceUUID) {
                TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // Checked before getDeviceId because that call needs READ_PHONE_STATE; without it
                // the whole run ends here and insertintodb is never reached.
                if (android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // Without the phone state permission the sync is skipped
                    return;
                }
                deviceUUID = tManager.getDeviceId();

            }
        } catch (Exception e) {
            deviceUUID = "";
        }
        sharedPreferencesForImageStore = getApplicationContext().getSharedPreferences(BackgroundSyncService.preFile, Context.MODE_PRIVATE);
        symbol = sharedPreferences.getString("currency", null);
        format = sharedPreferences.getString("format", null);
        thoushand = sharedPreferences.getString("thoushand", null);
        place = sharedPreferences.getString("place", null);
        logintype = sharedPreferences.getString("logintype", null);
        getcompid = sharedPreferences.getString("companyid", null);

        // A missing or empty company id both become "0", so getcompid is never null or empty past
        // this point.
        if (getcompid == null) {
            getcompid = "0";
        }

        if (getcompid.isEmpty()) {
            getcompid = "0";
        }


        // Offline runs do no work; stopSelf only ends the service early, since an IntentService
        // stops itself once its queue is empty anyway.
        if (isOnline()) {
            sendLocation();
            this.insertintodb();
        } else {

            stopSelf();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Returns whatever IntentService gives, so this service is only started, not bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Downloads every synced entity for the current store, user and device in one request, then
     * mirrors each list into the local database. Each record is updated when the local table
     * already holds its server id, and inserted otherwise. Running it again with the same data
     * updates rows rather than duplicating them, as long as those id lookups find the earlier
     * rows.
     */
    public void insertintodb() {
        try {
            // The request is enqueued, so the body below runs later on the callback. The
            // surrounding try only catches exceptions thrown while building or enqueuing the call.
            // An exception inside success() is not reported through mMail.
            ApiFactory.createService(getApplicationContext(), ApiRequest.class)
                    .syncDownloadAll(store, userid, deviceUUID)
                    .enqueue(new ErrorCallback.MyCallback<SyncBackNewModel>(getApplicationContext(), true) {
                @Override
                public void success(Response<SyncBackNewModel> response) {
                    // A null body or null status here throws. Any status other than "200" skips
                    // every list and never calls downloadSuccess, and the service is not stopped
                    // on that path.
                    String status = response.body().getStatus();
                    if (status.equals("200")) {
                        System.out.print("Download" + status);
                        // Each list is dereferenced for size() without a null check, so the
                        // response must carry every list, possibly empty. An empty list skips its
                        // section, leaves the matching Web*Id array as before, and does not call
                        // that section's get*Json.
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
                                String currency = response.body().getSettings().get(i).getCurrency();
                                // Missing currency values fall back to "$" and "USD". The two
                                // fallbacks are independent, so a response with only one of them
                                // set can pair a symbol with a different code.
                                if (currency == null) {
                                    currency = "$";
                                }
                                String currencyCode = response.body().getSettings().get(i).getCurrencyName();
                                if (currencyCode == null) {
                                    currencyCode = "USD";
                                }
                                String password = response.body().getSettings().get(i).getPassword();
                                String paymentGateway = response.body().getSettings().get(i).getPaymentGateway();
                                String termDesc = response.body().getSettings().get(i).getTermDesc();
                                String invoiceTemplate = response.body().getSettings().get(i).getInvoiceTemplate();
                                String settingsSyncStatus = response.body().getSettings().get(i).getSyncStatus();
                                String decimalToken = response.body().getSettings().get(i).getDecimalToken();
                                String thousandToken = response.body().getSettings().get(i).getThousandToken();
                                // thousandToken must be non-null, since trim() is called on it. A
                                // blank or whitespace-only value is replaced by ",". decimalToken
                                // and placeToken get no such default.
                                if (thousandToken.trim().isEmpty()) {
                                    thousandToken = ",";
                                }
                                String placeToken = response.body().getSettings().get(i).getPlaceToken();
                                String dateFormat = response.body().getSettings().get(i).getDateFormat();
                                String expiredDate = response.body().getSettings().get(i).getExpiredDate();
                                String loginType = response.body().getSettings().get(i).getLoginType();
                                String gpsLocation = response.body().getSettings().get(i).getGPSLocation();
                                String gstNumber = response.body().getSettings().get(i).getGSTNumber();
                                String invoicePrefix = response.body().getSettings().get(i).getInvPrefix();
                                String invoiceNextNumber = response.body().getSettings().get(i).getInvNextNumber();
                                String estimatesPrefix = response.body().getSettings().get(i).getEstPrefix();
                                String estimatesNextNumber = response.body().getSettings().get(i).getEstNextNumber();
                                String userCode = response.body().getSettings().get(i).getUserCode();

                                String sys_tax_name = response.body().getSettings().get(i).getTaxName();
                                String sys_tax_amount = response.body().getSettings().get(i).getTaxAmount();
                                String sys_tax_name2 = response.body().getSettings().get(i).getTaxName2();
                                String sys_tax2 = response.body().getSettings().get(i).getTax2();
                                String sys_tax_name3 = response.body().getSettings().get(i).getTaxName3();
                                String sys_tax3 = response.body().getSettings().get(i).getTax3();

                                String storeLogo = response.body().getSettings().get(i).getStoreLogo();

                                // The logo preference is written only when the field is present. A
                                // non-empty name is stored as a full URL (logopath + name). An
                                // empty name clears the entry to "". A null name leaves whatever
                                // was stored before. fileString is the static key and is never
                                // assigned here, so it must be set before this runs.
                                if (storeLogo != null) {
                                    if (!storeLogo.isEmpty()) {
                                        SharedPreferences.Editor editor = sharedPreferencesForImageStore.edit();
                                        editor.putString(fileString, logopath + storeLogo);
                                        // commit() writes synchronously on the calling thread, so
                                        // the value is stored before the settings row is updated
                                        // below.
                                        editor.commit();
                                        Log.e("LogoPath is", logopath + storeLogo);
                                    }
                                    if (storeLogo.isEmpty()) {
                                        SharedPreferences.Editor editor = sharedPreferencesForImageStore.edit();
                                        editor.putString(fileString, "");
                                        editor.commit();
                                    }
                                }

                                // Settings are written with UpdateSettingsNew for every entry,
                                // never inserted. With several settings entries, each one
                                // overwrites the same store's row in turn, so the last entry wins.
                                dataBaseHandler.UpdateSettingsNew(store, storeName, phone, webURL, address, city, state, country, zipCode,
                                        sys_tax_name, sys_tax_amount, currency, password, paymentGateway, termDesc, invoiceTemplate,
                                        settingsSyncStatus, decimalToken, thousandToken, placeToken, dateFormat, expiredDate, loginType,
                                        userCode, gpsLocation, gstNumber, invoicePrefix, invoiceNextNumber, estimatesPrefix,
                                        estimatesNextNumber, currencyCode, sys_tax_name2, sys_tax2, sys_tax_name3, sys_tax3);
                            }
                        }

                        if (response.body().getUsers().size() > 0) {
                            // The Web*Id arrays are replaced whole on each non-empty download and
                            // hold server ids in response order. The following get*Json call runs
                            // after the whole section has been written.
                            WebUserId = new String[response.body().getUsers().size()];

                            for (int i = 0; i < response.body().getUsers().size(); i++) {
                                WebUserId[i] = response.body().getUsers().get(i).getUserID();
                                String storeid = response.body().getUsers().get(i).getStoreID();
                                String userId = response.body().getUsers().get(i).getUserID();
                                String isActive = response.body().getUsers().get(i).getIsActive();
                                String emailId = response.body().getUsers().get(i).getEmailID();
                                String userState = response.body().getUsers().get(i).getState();
                                String userpassword = response.body().getUsers().get(i).getPassword();
                                String userType = response.body().getUsers().get(i).getUserType();
                                String createdBy = response.body().getUsers().get(i).getCreatedBy();
                                String createDate = response.body().getUsers().get(i).getCreatedDate();
                                String modifiedBy = response.body().getUsers().get(i).getModifiedBy();
                                String modifiedDate = response.body().getUsers().get(i).getModifiedDate();
                                String isDeleted = response.body().getUsers().get(i).getIsDeleted();
                                String userName = response.body().getUsers().get(i).getUserName();
                                String address = response.body().getUsers().get(i).getAddress();
                                String city = response.body().getUsers().get(i).getCity();
                                String country = response.body().getUsers().get(i).getCountry();
                                String zipCode = response.body().getUsers().get(i).getZipCode();
                                String description = response.body().getUsers().get(i).getDescription();
                                String phoneNo = response.body().getUsers().get(i).getPhoneNo();
                                String userCode = response.body().getUsers().get(i).getUserCode();
                                String expDate = response.body().getUsers().get(i).getExpDate();
                                String commission = response.body().getUsers().get(i).getCommission();
                                String applyCommission = response.body().getUsers().get(i).getApplyCommission();
                                // The user id both selects the existing row and is passed as the
                                // key to the update. The cursor is only counted, never closed. The
                                // same pattern repeats for every entity below.
                                Cursor c = dataBaseHandler.getUserSyncId(userId);

                                if (c.getCount() != 0) {
                                    Boolean result = dataBaseHandler.UpdateOffUserList(userpassword, userType, modifiedDate, isActive, isDeleted, userName, address, userState, city, country, zipCode, description, phoneNo, userId, userCode, expDate, commission, applyCommission);
                                    System.out.println("resultUp :" + result);
                                } else {
                                    Long result = dataBaseHandler.insertIntoUserTable(storeid, emailId, userpassword, userType, createdBy, createDate, modifiedBy, modifiedDate, isActive, isDeleted, userName, address, userState, city, country, zipCode, description, phoneNo, userId, userCode, expDate, commission, applyCommission);
                                    System.out.println("resultIn :" + result);
                                }
                            }
                            getUserJson();
                        }

                        // Tax masters are written before tax rates and products. The product tax
                        // mapping below looks up rates already stored in this same pass, so
                        // reordering these sections would leave mapping ids empty for newly
                        // arrived rates.
                        if (response.body().getTaxMaster().size() > 0) {
                            WebTaxmasterId = new String[response.body().getTaxMaster().size()];
                            for (int i = 0; i < response.body().getTaxMaster().size(); i++) {
                                WebTaxmasterId[i] = response.body().getTaxMaster().get(i).getTaxId();
                                String TaxId = response.body().getTaxMaster().get(i).getTaxId();
                                String TaxName = response.body().getTaxMaster().get(i).getTaxName();
                                String CreateDate = response.body().getTaxMaster().get(i).getCreateDate();
                                String IsActive = response.body().getTaxMaster().get(i).getIsActive();
                                String IsDelete = response.body().getTaxMaster().get(i).getIsDelete();
                                String StoreId = response.body().getTaxMaster().get(i).getStoreId();
                                String TaxOption = response.body().getTaxMaster().get(i).getIsTaxInclusive();
                                Cursor c = dataBaseHandler.getTaxMasterSyncid(TaxId);

                                if (c.getCount() != 0) {
                                    dataBaseHandler.UpdateTaxMaster(TaxName, CreateDate, IsActive, IsDelete, StoreId, TaxId, TaxOption);
                                } else {
                                    dataBaseHandler.insertIntoTaxMaster(TaxName, CreateDate, IsActive, IsDelete, StoreId, TaxId, TaxOption);
                                }
                            }
                            getTaxMaterJson();
                        }

                        if (response.body().getTaxRates().size() > 0) {
                            WebTaxRateId = new String[response.body().getTaxRates().size()];
                            for (int i = 0; i < response.body().getTaxRates().size(); i++) {
                                WebTaxRateId[i] = response.body().getTaxRates().get(i).getTaxRateId();
                                String TaxRateUpId = response.body().getTaxRates().get(i).getTaxRateId();
                                String TaxId = response.body().getTaxRates().get(i).getTaxId();
                                String TaxRate = response.body().getTaxRates().get(i).getTaxRate();
                                String CreateDate = response.body().getTaxRates().get(i).getCreateDate();
                                String IsActive = response.body().getTaxRates().get(i).getIsActive();
                                String IsDelete = response.body().getTaxRates().get(i).getIsDelete();
                                Cursor c = dataBaseHandler.getTaxRateSyncid(TaxRateUpId);

                                if (c.getCount() != 0) {
                                    dataBaseHandler.UpdateTaxRate(TaxId, TaxRate, CreateDate, IsActive, IsDelete, TaxRateUpId);
                                } else {
                                    dataBaseHandler.insertIntoTaxRate(TaxId, TaxRate, CreateDate, IsActive, IsDelete, TaxRateUpId);
                                    // Only newly inserted rates get their tax master link
                                    // re-pointed. An updated rate relies on the link set when it
                                    // was first inserted.
                                    dataBaseHandler.UpdatetaxratesSyncBack(TaxId, TaxRateUpId);
                                }
                            }
                            getTaxRateJson();
                        }

                        if (response.body().getCustomers().size() > 0) {
                            WebCustId = new String[response.body().getCustomers().size()];

                            for (int i = 0; i < response.body().getCustomers().size(); i++) {
                                WebCustId[i] = response.body().getCustomers().get(i).getCustID();
                                String custid = response.body().getCustomers().get(i).getCustID();
                                String customerCompany = response.body().getCustomers().get(i).getCompanyName();
                                String customerEmail = response.body().getCustomers().get(i).getCEmail();
                                String custName = response.body().getCustomers().get(i).getFirstName();
                                String customerPhone = response.body().getCustomers().get(i).getCPhoneNo();
                                String customerMobile = response.body().getCustomers().get(i).getCMobile();
                                String custAddr = response.body().getCustomers().get(i).getBillingAddress();
                                String custCity = response.body().getCustomers().get(i).getBillingCity();
                                String custState = response.body().getCustomers().get(i).getBillingState();
                                String custZip = response.body().getCustomers().get(i).getBillingZipCode();
                                String custShipAddr = response.body().getCustomers().get(i).getShippingAddress();
                                String custShipState = response.body().getCustomers().get(i).getShippingState();
                                String custCountry = response.body().getCustomers().get(i).getBillingCountry();
                                String custShipCity = response.body().getCustomers().get(i).getShippingCity();
                                String custShipCountry = response.body().getCustomers().get(i).getShippingCountry();
                                String custShipZip = response.body().getCustomers().get(i).getShippingZipCode();
                                String custIsActive = response.body().getCustomers().get(i).getCIsActive();
                                String custIsDelete = response.body().getCustomers().get(i).getCIsDelete();
                                String custCreatedBy = response.body().getCustomers().get(i).getCreatedBy();
                                String custCreatedDate = response.body().getCustomers().get(i).getCreateDate();
                                String custModifyBy = response.body().getCustomers().get(i).getModifiedBy();
                                String custModifiedDate = response.body().getCustomers().get(i).getModifiedDate();
                                // Rows written from the server are marked with sync flag "I". The
                                // same literal is used for products, quotes, quote products,
                                // payments and images.
                                String syncI = "I";
                                String syncType = response.body().getCustomers().get(i).getSyncType();
                                String custUpdateId = response.body().getCustomers().get(i).getCustID();
                                String creditAmount = response.body().getCustomers().get(i).getCreditAmount();
                                String custlatitude = response.body().getCustomers().get(i).getCustlatitude();
                                String custlongitude = response.body().getCustomers().get(i).getCustlongitude();
                                String customerCompanyID = response.body().getCustomers().get(i).getCompanyID();
                                String customerTermID = response.body().getCustomers().get(i).getTermDays();
                                String customerTaxNumber = response.body().getCustomers().get(i).getTaxNumber();
                                String customerType = response.body().getCustomers().get(i).getCustType();

                                Cursor c = dataBaseHandler.getCustSyncId(custid);

                                if (c.getCount() != 0) {
                                    Boolean result = dataBaseHandler.UpdateOffCustomerListNewDesign(customerCompany, customerEmail, custName,
                                            customerPhone, customerMobile, custAddr, custCity, custState, custZip, custCountry, custShipAddr,
                                            custShipCity, custShipState, custShipZip, custShipCountry, custIsActive, custIsDelete, custCreatedBy,
                                            custCreatedDate, custModifyBy, custModifiedDate, syncI, syncType, custUpdateId, creditAmount,
                                            custlatitude, custlongitude, customerCompanyID, customerTermID, customerTaxNumber);
                                    System.out.println("resultUp :" + result);
                                } else {
                                    // Customer fields the server does not send (fax, phones,
                                    // assistant, birthday and so on) are inserted from this
                                    // service's fields, which start as empty strings. Updates do
                                    // not pass them, so existing local values for those fields are
                                    // left alone.
                                    Long result = dataBaseHandler.insertIntoCustomerTable(
                                            store, userid, customerCompany, custName, customerEmail,
                                            customerPhone, customerMobile, custIsActive, custAddr, custCity,
                                            custState, custZip, custCountry, custShipAddr, custShipCity,
                                            custShipState, custShipZip, custShipCountry, fax, homephone,
                                            otherphone, assistant, assistantno, leasdsource, birthday, department,
                                            discription, reports, title, custIsDelete, custCreatedBy,
                                            custCreatedDate, custModifyBy, custModifiedDate, syncI, syncType,
                                            custUpdateId, creditAmount, custlatitude, custlongitude, customerTaxNumber,
                                            customerCompanyID, customerTermID, customerType);
                                    System.out.println("resultIn :" + result);
                                }
                            }
                            getCusJson();
                        }

                        if (response.body().getProducts().size() > 0) {
                            WebProId = new String[response.body().getProducts().size()];

                            for (int i = 0; i < response.body().getProducts().size(); i++) {
                                WebProId[i] = response.body().getProducts().get(i).getProdId();

                                String prodId = response.body().getProducts().get(i).getProdId();
                                String prodName = response.body().getProducts().get(i).getProductName();
                                String prodSKU = response.body().getProducts().get(i).getProductCode();
                                String prodSellingPrice = response.body().getProducts().get(i).getSellingPrice();
                                // prodPrice and prodSellingPrice both come from the selling price.
                                // Only the insert takes the separate price argument.
                                String prodPrice = response.body().getProducts().get(i).getSellingPrice();
                                String prodDescription = response.body().getProducts().get(i).getDescription();
                                String prodActive = response.body().getProducts().get(i).getProductStatus();
                                String prodDelete = response.body().getProducts().get(i).getIsDeleted();
                                String prodCreatedDate = response.body().getProducts().get(i).getCreatedDate();
                                String prodModifiedBy = response.body().getProducts().get(i).getModifiedBy();
                                String prodModifiedDate = response.body().getProducts().get(i).getModifiedDate();
                                String prodSyncI = "I";
                                String prodSyncType = response.body().getProducts().get(i).getSyncType();
                                String prodCostPrice = response.body().getProducts().get(i).getCostPrice();
                                String prodCreatedBy = response.body().getProducts().get(i).getCreatedBy();
                                String prodStock = response.body().getProducts().get(i).getStock();
                                String allowInventoryCtrl = response.body().getProducts().get(i).getAllowInventory();
                                String hsnCode = response.body().getProducts().get(i).getHSNCode();
                                String productType = response.body().getProducts().get(i).getType();
                                String isTaxChange = response.body().getProducts().get(i).getIsTaxChange();
                                String expenseDate = response.body().getProducts().get(i).getExpenseDate();
                                String customerID = response.body().getProducts().get(i).getCustomerID();
                                String measureMent = response.body().getProducts().get(i).getMeasureMent();
                                String catID = response.body().getProducts().get(i).getCatID();
                                String allowTax = response.body().getProducts().get(i).getAllowTax();
                                Cursor c = dataBaseHandler.getProdSyncId(prodId);

                                if (c.getCount() != 0) {
                                    // The update passes "" in the slot between allowInventoryCtrl
                                    // and measureMent.
                                    Boolean result = dataBaseHandler.UpdateOffProductNew(prodName, prodSKU, prodSellingPrice, prodDescription, prodActive, prodDelete,
                                            prodCreatedDate, prodModifiedBy, prodModifiedDate, prodSyncI, prodSyncType, prodId, prodCostPrice, prodStock,
                                            allowInventoryCtrl, "", measureMent, hsnCode, productType, isTaxChange, expenseDate, customerID, catID, allowTax);
                                    System.out.println("resultUp :" + result);
                                } else {
                                    Long result = dataBaseHandler.insertIntoProductTableNew(store, userid, prodName, prodSKU, catID, prodCostPrice, prodSellingPrice,
                                            prodPrice, prodStock, prodDescription, prodActive, allowTax, prodCreatedBy, prodDelete, prodCreatedDate, prodModifiedBy,
                                            prodModifiedDate, prodSyncI, prodSyncType, prodId, allowInventoryCtrl, measureMent, hsnCode,
                                            productType, isTaxChange, expenseDate, customerID);
                                    System.out.println("resultIn 123:" + result);
                                    // Only a newly inserted product has its customer link
                                    // re-pointed. Updated products keep the link from their first
                                    // insert.
                                    dataBaseHandler.UpdateProductCustomerSyncBack(customerID, prodId);
                                }

                                if (response.body().getProducts().get(i).getTaxs().size() > 0) {
                                    for (int j = 0; j < response.body().getProducts().get(i).getTaxs().size(); j++) {

                                        String productTaxMap = response.body().getProducts().get(i).getTaxs().get(j).getID();
                                        String productIDTaxMap = response.body().getProducts().get(i).getTaxs().get(j).getProductId();
                                        String taxIDTaxMap = response.body().getProducts().get(i).getTaxs().get(j).getTaxRateId();
                                        String createDateTaxMap = response.body().getProducts().get(i).getTaxs().get(j).getCreateDate();
                                        String isDeletedTaxMap = response.body().getProducts().get(i).getTaxs().get(j).getIsDeleted();

                                        // Local product and tax rate ids default to "" when no
                                        // match is found. A mapping is then still written, with an
                                        // empty reference, instead of being skipped.
                                        String getProdSyncID = "";
                                        Cursor productSyncId = dataBaseHandler.getProdSyncId(productIDTaxMap);
                                        if (productSyncId.getCount() != 0) {
                                            // The cursor is read without a move call. This depends
                                            // on getProdSyncId returning a cursor that is already
                                            // positioned on a row.
                                            getProdSyncID = productSyncId.getString(productSyncId.getColumnIndex("ProdId"));
                                        }
                                        String getTaxMapSyncID = "";
                                        Cursor taxRateSyncid = dataBaseHandler.getTaxRateSyncId(taxIDTaxMap);
                                        if (taxRateSyncid.getCount() != 0) {
                                            getTaxMapSyncID = taxRateSyncid.getString(taxRateSyncid.getColumnIndex("TaxRateId"));
                                        }

                                        // A mapping is matched by its own server id, not by the
                                        // product and rate pair, so the same pair under a new id
                                        // adds a second row.
                                        Cursor Productmappingid = dataBaseHandler.getProdTaxMapSyncId(productTaxMap);
                                        if (Productmappingid.getCount() != 0) {
                                            dataBaseHandler.UpdateProdTaxMappingUpdate(getProdSyncID, getTaxMapSyncID, productTaxMap, isDeletedTaxMap);
                                        } else {
                                            dataBaseHandler.insertIntoProductMapping(getProdSyncID, getTaxMapSyncID, createDateTaxMap, productTaxMap, isDeletedTaxMap);
                                        }
                                    }
                                }
                            }
                            getProdJson();
                        }

                        if (response.body().getSalesQuotes().size() > 0) {
                            WebSalesId = new String[response.body().getSalesQuotes().size()];

                            for (int i = 0; i < response.body().getSalesQuotes().size(); i++) {
                                WebSalesId[i] = response.body().getSalesQuotes().get(i).getQuoteID();

                                String quoteId = response.body().getSalesQuotes().get(i).getQuoteID();
                                String salesDesc = response.body().getSalesQuotes().get(i).getDescription();
                                String salesSubTotal = response.body().getSalesQuotes().get(i).getSubTotal();
                                String salesGrandTotal = response.body().getSalesQuotes().get(i).getGrandTotal();
                                String salesDiscount = response.body().getSalesQuotes().get(i).getDiscount();
                                String salesDiscountAmount = response.body().getSalesQuotes().get(i).getDiscountAmount();
                                String salesDiscountType = response.body().getSalesQuotes().get(i).getDiscountType();
                                String salesShippingTotal = response.body().getSalesQuotes().get(i).getShippingTotal();
                                String salesModifiedBy = response.body().getSalesQuotes().get(i).getModifiedBy();
                                String salesModifiedDate = response.body().getSalesQuotes().get(i).getModifiedDate();
                                String salesDelete = response.body().getSalesQuotes().get(i).getIsDeleted();
                                String salesStatus = response.body().getSalesQuotes().get(i).getSalesOrderStatus();
                                String salesMailedDate = response.body().getSalesQuotes().get(i).getMailedDate();
                                String salesOrderDate = response.body().getSalesQuotes().get(i).getSalesOrderDate();
                                String salesArchive = response.body().getSalesQuotes().get(i).getIsArchive();
                                String syncI = "I";
                                String syncType = response.body().getSalesQuotes().get(i).getSyncType();
                                String currency = response.body().getSalesQuotes().get(i).getCurrency();
                                String paymentMode = response.body().getSalesQuotes().get(i).getPaymentMode();
                                String startDate = response.body().getSalesQuotes().get(i).getStartDate();
                                String endDate = response.body().getSalesQuotes().get(i).getEndDate();
                                String frequency = response.body().getSalesQuotes().get(i).getFrequency();
                                String dueDate = response.body().getSalesQuotes().get(i).getDueDate();
                                String custName = response.body().getSalesQuotes().get(i).getCustName();
                                String custMailId = response.body().getSalesQuotes().get(i).getCustEmail();
                                String custZipCode = response.body().getSalesQuotes().get(i).getBillingZipCode();
                                String salesCustID = response.body().getSalesQuotes().get(i).getCustomerID();
                                String debitAmount = response.body().getSalesQuotes().get(i).getDebitAmount();
                                String customNoCheck = response.body().getSalesQuotes().get(i).getCustomNoCheck();
                                String customInvoiceNo = response.body().getSalesQuotes().get(i).getCustomInvoiceNo();
                                String custTaxNo = response.body().getSalesQuotes().get(i).getCustTaxNumber();
                                String companyID = response.body().getSalesQuotes().get(i).getCompanyID();
                                String createdBy = response.body().getSalesQuotes().get(i).getCreatedBy();
                                String createdDate = response.body().getSalesQuotes().get(i).getCreateDate();
                                String OrderNo = response.body().getSalesQuotes().get(i).getOrderNo();
                                String salesTax = response.body().getSalesQuotes().get(i).getSalesTax();

                                String sys_tax_name = response.body().getSalesQuotes().get(i).getTaxName();
                                String sys_tax_name2 = response.body().getSalesQuotes().get(i).getTaxName2();
                                String sys_tax_name3 = response.body().getSalesQuotes().get(i).getTaxName3();
                                String sys_tax2 = response.body().getSalesQuotes().get(i).getTax2();
                                String sys_tax3 = response.body().getSalesQuotes().get(i).getTax3();
                                String IsCompleted = response.body().getSalesQuotes().get(i).getIsCompleted();
                                Cursor c = dataBaseHandler.getSalSyncId(quoteId);

                                if (c.getCount() != 0) {
                                    // The leading "" and the "" between dueDate and custName are
                                    // passed in place of local-only values on every update.
                                    Boolean result = dataBaseHandler.UpdateOffSalesQuotesList("", salesDesc, salesSubTotal, salesGrandTotal, salesDiscount,
                                            salesTax, salesShippingTotal, salesModifiedBy, salesModifiedDate, salesDelete, salesStatus,
                                            salesMailedDate, salesOrderDate, OrderNo, salesArchive, syncI, syncType, currency, quoteId,
                                            paymentMode, startDate, endDate, frequency, dueDate, "", custName, custMailId,
                                            custZipCode, salesCustID, customNoCheck, customInvoiceNo, debitAmount, salesDiscountAmount, salesDiscountType, custTaxNo,
                                            companyID, sys_tax_name, sys_tax_name2, sys_tax_name3, sys_tax2, sys_tax3, IsCompleted);

                                    System.out.println("resultUp :" + result);
                                    // The customer link is refreshed on both the update and the
                                    // insert path, unlike products and tax rates.
                                    dataBaseHandler.UpdateQuoteCustomerIdSyncBack(salesCustID, quoteId);
                                } else {
                                    dataBaseHandler.insertIntoSalesQuotesTable("", "", "", salesCustID, "", salesSubTotal, salesTax,
                                            salesGrandTotal, salesDiscount, salesShippingTotal, salesDesc, store,
                                            "", salesOrderDate, createdBy, createdDate, salesStatus, custName, custMailId, custZipCode, OrderNo,
                                            syncI, syncType, quoteId, currency, startDate, frequency, endDate, paymentMode, dueDate, "", salesArchive,
                                            "", salesDelete, salesModifiedBy, salesModifiedDate, sys_tax_name, Boolean.toString(false), sys_tax_name2, sys_tax2, Boolean.toString(false),
                                            sys_tax_name3, sys_tax3, Boolean.toString(false), "", "", "", "", "", "", "", "", "", "", customNoCheck, customInvoiceNo, debitAmount, salesDiscountAmount, salesDiscountType, "", "", custTaxNo, companyID, IsCompleted);
                                    dataBaseHandler.UpdateQuoteCustomerIdSyncBack(salesCustID, quoteId);
                                }

                                // Custom fields are stored per quote after the quote row itself,
                                // so the quote id they refer to already exists locally.
                                if (response.body().getSalesQuotes().get(i).getCustomFields().size() > 0) {
                                    for (int j = 0; j < response.body().getSalesQuotes().get(i).getCustomFields().size(); j++) {

                                        String customFieldTableId = response.body().getSalesQuotes().get(i).getCustomFields().get(j).getICId();
                                        String customFieldStoreId = response.body().getSalesQuotes().get(i).getCustomFields().get(j).getStoreID();
                                        String customFieldSyncId = response.body().getSalesQuotes().get(i).getCustomFields().get(j).getICFSyncId();
                                        String customFieldCreateDate = response.body().getSalesQuotes().get(i).getCustomFields().get(j).getCreateDate();
                                        String customFieldCreatedBy = response.body().getSalesQuotes().get(i).getCustomFields().get(j).getCreatedBy();
                                        String customFieldValue = response.body().getSalesQuotes().get(i).getCustomFields().get(j).getCustomField1Value();
                                        String customFieldQuoteId = response.body().getSalesQuotes().get(i).getCustomFields().get(j).getQuoteid();
                                        String customFieldName = response.body().getSalesQuotes().get(i).getCustomFields().get(j).getCustomFieldName();

                                        Cursor customtableid = dataBaseHandler.getCustomTableSyncId(customFieldTableId);
                                        if (customtableid.getCount() != 0) {
                                            dataBaseHandler.UpdateQuoteCustomFieldNew(customFieldTableId, customFieldStoreId, customFieldValue, customFieldName, customFieldQuoteId, customFieldCreateDate, customFieldCreatedBy, customFieldSyncId);
                                            dataBaseHandler.UpdateCustomFieldsIdSyncBack(customFieldQuoteId, customFieldTableId);
                                        } else {
                                            dataBaseHandler.insertintoCustomTableSync(customFieldQuoteId, customFieldStoreId, customFieldName, customFieldValue, customFieldCreatedBy, customFieldCreateDate, customFieldTableId);
                                            dataBaseHandler.UpdateCustomFieldsIdSyncBack(customFieldQuoteId, customFieldTableId);
                                        }
                                    }
                                }
                            }
                            getSalJson();
                        }

                        // Quote products come after products and quotes, so UpdateQuoteIdSyncBack
                        // can resolve both the quote and the product written earlier in this pass.
                        if (response.body().getQuoteProducts().size() > 0) {
                            WebQuoteProId = new String[response.body().getQuoteProducts().size()];

                            for (int i = 0; i < response.body().getQuoteProducts().size(); i++) {
                                WebQuoteProId[i] = response.body().getQuoteProducts().get(i).getQuoteProductID();

                                String quoteId = response.body().getQuoteProducts().get(i).getQuoteID();
                                String quoteProductId = response.body().getQuoteProducts().get(i).getQuoteProductID();
                                String totalAmount = response.body().getQuoteProducts().get(i).getTotalAmount();
                                String prodDescription = response.body().getQuoteProducts().get(i).getPDescription();
                                String productId = response.body().getQuoteProducts().get(i).getProductID();
                                String productName = response.body().getQuoteProducts().get(i).getProductName();
                                String productCode = response.body().getQuoteProducts().get(i).getProductCode();
                                String productPrice = response.body().getQuoteProducts().get(i).getProductPrice();
                                String qty = response.body().getQuoteProducts().get(i).getQty();
                                String discount = response.body().getQuoteProducts().get(i).getDiscount();
                                String costPrice = response.body().getQuoteProducts().get(i).getCostPrice();
                                String type = response.body().getQuoteProducts().get(i).getType();
                                String isDeleted = response.body().getQuoteProducts().get(i).getIsDeleted();
                                String syncI = "I";
                                String syncType = response.body().getQuoteProducts().get(i).getSyncType();

                                Cursor c = dataBaseHandler.getQuoteProdSyncId(quoteProductId);

                                if (c.getCount() != 0) {
                                    Boolean result = dataBaseHandler.UpdateQuoteProNew(quoteId, productId, productName, productCode, productPrice,
                                            qty, discount, costPrice, prodDescription, type, totalAmount, quoteProductId, isDeleted,
                                            syncI, syncType);
                                    System.out.println("resultUp :" + result);
                                    dataBaseHandler.UpdateQuoteIdSyncBack(quoteId, quoteProductId, productId);
                                } else {
                                    Long result = dataBaseHandler.insertIntoQuoteProductsSync(quoteId, productId, productPrice, qty,
                                            productName, productCode, totalAmount, isDeleted, syncI, syncType, quoteProductId, "", costPrice,
                                            "", "", "", "", "", "", "", "", "", "",
                                            "", "", "", "", type, discount);
                                    System.out.println("resultIn 123:" + result);
                                    dataBaseHandler.UpdateQuoteIdSyncBack(quoteId, quoteProductId, productId);
                                }

                                if (response.body().getQuoteProducts().get(i).getTax().size() > 0) {
                                    for (int j = 0; j < response.body().getQuoteProducts().get(i).getTax().size(); j++) {

                                        String quoteProTaxId = response.body().getQuoteProducts().get(i).getTax().get(j).getQPTaxId();
                                        String taxQuoteId = response.body().getQuoteProducts().get(i).getTax().get(j).getQuoteId();
                                        String taxQuoteProductId = response.body().getQuoteProducts().get(i).getTax().get(j).getQuoteProductID();
                                        String taxRateId = response.body().getQuoteProducts().get(i).getTax().get(j).getTaxRateID();
                                        String taxProductId = response.body().getQuoteProducts().get(i).getTax().get(j).getProductID();
                                        String taxProductPrice = response.body().getQuoteProducts().get(i).getTax().get(j).getProductPrice();
                                        String taxRate = response.body().getQuoteProducts().get(i).getTax().get(j).getTaxRate();
                                        String taxName = response.body().getQuoteProducts().get(i).getTax().get(j).getTaxName();
                                        String isTaxInclusive = response.body().getQuoteProducts().get(i).getTax().get(j).getIsTaxInclusive();
                                        String taxPrice = response.body().getQuoteProducts().get(i).getTax().get(j).getTaxPrice();
                                        String taxStoreId = response.body().getQuoteProducts().get(i).getTax().get(j).getStoreId();
                                        String createDateFormat = response.body().getQuoteProducts().get(i).getTax().get(j).getCreateDateFormat();
                                        String modifyDateFormat = response.body().getQuoteProducts().get(i).getTax().get(j).getModifyDateFormat();
                                        Cursor cp = dataBaseHandler.getQuoteProSyncId(quoteProTaxId);

                                        if (cp.getCount() != 0) {
                                            dataBaseHandler.UpdateQuoteProTaxNew(taxQuoteId, taxQuoteProductId, taxRateId, taxProductId,
                                                    taxProductPrice, taxRate, taxName, isTaxInclusive, taxPrice, taxStoreId,
                                                    createDateFormat, modifyDateFormat, quoteProTaxId);
                                            dataBaseHandler.UpdateQuoteProTaxIdSyncBack(taxQuoteId, taxQuoteProductId, taxRateId, taxProductId, quoteProTaxId);
                                        } else {
                                            dataBaseHandler.insertIntoQuoteTaxTable(store, taxQuoteId, taxQuoteProductId, taxRateId,
                                                    taxProductId, taxProductPrice, taxRate, taxName, isTaxInclusive, taxPrice,
                                                    createDateFormat, modifyDateFormat, quoteProTaxId);
                                            dataBaseHandler.UpdateQuoteProTaxIdSyncBack(taxQuoteId, taxQuoteProductId, taxRateId, taxProductId, quoteProTaxId);
                                        }
                                    }
                                }
                            }
                            getQuoteProdJson();
                        }
                        if (response.body().getSalesOrderPayments().size() > 0) {
                            WebSalePayId = new String[response.body().getSalesOrderPayments().size()];
                            for (int i = 0; i < response.body().getSalesOrderPayments().size(); i++) {
                                WebSalePayId[i] = response.body().getSalesOrderPayments().get(i).getOrderPaymentID();

                                String orderPaymentId = response.body().getSalesOrderPayments().get(i).getOrderPaymentID();
                                String salesOrderId = response.body().getSalesOrderPayments().get(i).getSalesOrderID();
                                String paymentAmount = response.body().getSalesOrderPayments().get(i).getPaymentAmount();
                                String paymentMethod = response.body().getSalesOrderPayments().get(i).getPaymentMethod();
                                String paymentDate = response.body().getSalesOrderPayments().get(i).getPaymentDate();
                                String paymentNotes = response.body().getSalesOrderPayments().get(i).getNotes();
                                String paymentCreatedBy = response.body().getSalesOrderPayments().get(i).getCreatedBy();
                                String paymentCreatedDate = response.body().getSalesOrderPayments().get(i).getCreatedDate();
                                String paymentModifiedBy = response.body().getSalesOrderPayments().get(i).getModifiedBy();
                                String paymentModifiedDate = response.body().getSalesOrderPayments().get(i).getModifiedDate();
                                String paymentStoreId = response.body().getSalesOrderPayments().get(i).getStoreID();
                                String paymentDeleted = response.body().getSalesOrderPayments().get(i).getIsDeleted();
                                String paymentType = response.body().getSalesOrderPayments().get(i).getPaymentType();
                                String creditQuoteId = response.body().getSalesOrderPayments().get(i).getCreditQuoteID();
                                String paymentSyncType = response.body().getSalesOrderPayments().get(i).getSyncType();

                                Cursor invpayment = dataBaseHandler.getSopSyncId(orderPaymentId);
                                if (invpayment.getCount() != 0) {
                                    // paymentType must be non-null. "P" only re-points the sales
                                    // order. Any other type also re-points the credit quote, using
                                    // creditQuoteId even if it is empty. Both branches make the
                                    // same update and insert call.
                                    if (paymentType.equals("P")) {
                                        dataBaseHandler.UpdateSOPaymentsList(salesOrderId, paymentAmount, paymentMethod, paymentDate, paymentNotes,
                                                paymentCreatedBy, paymentStoreId, paymentCreatedDate, paymentModifiedBy, paymentModifiedDate, paymentDeleted, "I", paymentSyncType, orderPaymentId, paymentType, creditQuoteId);
                                        dataBaseHandler.UpdateSalesOPaymentIdSyncBack(salesOrderId, orderPaymentId);
                                    } else {
                                        dataBaseHandler.UpdateSOPaymentsList(salesOrderId, paymentAmount, paymentMethod, paymentDate, paymentNotes,
                                                paymentCreatedBy, paymentStoreId, paymentCreatedDate, paymentModifiedBy, paymentModifiedDate, paymentDeleted, "I", paymentSyncType, orderPaymentId, paymentType, creditQuoteId);
                                        dataBaseHandler.UpdateSalesOPaymentIdSyncBack(salesOrderId, orderPaymentId);
                                        dataBaseHandler.UpdateCreditQuoteIDSyncBack(creditQuoteId, orderPaymentId);

                                    }
                                } else {
                                    if (paymentType.equals("P")) {
                                        Long result = dataBaseHandler.insertintoSOPaymentsTable(salesOrderId, paymentAmount, paymentMethod, paymentDate, paymentNotes,
                                                paymentCreatedBy, paymentStoreId, paymentCreatedDate, paymentModifiedBy, paymentModifiedDate, paymentDeleted, "I", paymentSyncType, orderPaymentId, paymentType, creditQuoteId);
                                        System.out.println("resultIn 123:" + result);
                                        dataBaseHandler.UpdateSalesOPaymentIdSyncBack(salesOrderId, orderPaymentId);
                                    } else {
                                        Long result = dataBaseHandler.insertintoSOPaymentsTable(salesOrderId, paymentAmount, paymentMethod, paymentDate, paymentNotes,
                                                paymentCreatedBy, paymentStoreId, paymentCreatedDate, paymentModifiedBy, paymentModifiedDate, paymentDeleted, "I", paymentSyncType, orderPaymentId, paymentType, creditQuoteId);
                                        System.out.println("resultIn 123:" + result);
                                        dataBaseHandler.UpdateSalesOPaymentIdSyncBack(salesOrderId, orderPaymentId);
                                        dataBaseHandler.UpdateCreditQuoteIDSyncBack(creditQuoteId, orderPaymentId);
                                    }
                                }
                            }
                            getSalesPaymentJson();
                        }

                        if (response.body().getImages().size() > 0) {
                            for (int i = 0; i < response.body().getImages().size(); i++) {

                                String imageId = response.body().getImages().get(i).getImageID();
                                String imageStoreId = response.body().getImages().get(i).getStoreID();
                                String imageQuoteId = response.body().getImages().get(i).getQuoteID();
                                String imageTitle = response.body().getImages().get(i).getImageTitle();
                                String imageName = response.body().getImages().get(i).getImageName();
                                String imageType = response.body().getImages().get(i).getImageType();
                                String imageDeleted = response.body().getImages().get(i).getIsDeleted();

                                Cursor imageCursor = dataBaseHandler.getSALESQUOTESIMG(imageId);
                                // The attachment folder check runs before either the update or the
                                // insert, so a rejected name touches neither the table nor the
                                // download. The cursor above has already been opened by then and
                                // is left as is on this path.
                                if (!isInsideFolder("/storage/emulated/0/bahaquotePro/attachment/", imageName)) {
                                    Log.e("Image name rejected", String.valueOf(imageName));
                                    continue;
                                }
                                if (imageCursor.getCount() != 0) {
                                    dataBaseHandler.UpdateSalesQuteImagesBack(imageQuoteId, imageId, imageStoreId, imageTitle, imageName, "", imageDeleted, imageId, "I", imageName, imageType);
                                } else {
                                    // The stored local path is built from the same folder literal
                                    // passed to isInsideFolder. If one changes without the other,
                                    // the check no longer guards the path that is written and
                                    // downloaded to.
                                    dataBaseHandler.insertSalesQuotesImgNew("/storage/emulated/0/bahaquotePro/attachment/" + imageName, imageQuoteId, imageStoreId, imageTitle, imageName, "", imageDeleted,
                                            imageId, imageQuoteId, "W", "I", imageName, imageType);

                                    // The download runs only for images new to the local table. An
                                    // image already present is updated in place and is not fetched
                                    // again, even if its name changed.
                                    String pdfDonwloadPath = System.getProperty("app.server", "http://api.salesapp.example") + "/webapi/Content/SalesQuoteImage/" + imageName;
                                    DonwloadPdf(pdfDonwloadPath, imageName);
                                    dataBaseHandler.UpdateSalesImageSyncBack(imageQuoteId, imageId);
                                }
                            }
                        }
                        // downloadSuccess runs only after every section has been processed without
                        // an exception. A failure part-way leaves the earlier sections written.
                        downloadSuccess();
                    }
                }

                @Override
                public void error(String errorMessage) {
                    // On a request error the service stops itself. Nothing is retried and no rows
                    // are written.
                    stopSelf();
                }
            });

        } catch (Exception e) {
            // Exceptions from setup are mailed with the current store and user ids rather than
            // rethrown, so the caller sees no failure.
            checkInternetConnection.mMail(String.valueOf(e), store, userid, storeEmail);
        }
    }

    /**
     * Checks that a name, once joined onto folder, still resolves inside folder after
     * canonicalisation, so names like "../x" or absolute paths are refused. The separator is
     * appended before startsWith so a sibling such as "attachment2" does not pass as a prefix
     * match of "attachment". A null name becomes the text "null" through String.valueOf and is
     * judged like any other name.
     */
    private static boolean isInsideFolder(String folder, String name) {
        try {
            File base = new File(folder).getCanonicalFile();
            File target = new File(base, String.valueOf(name)).getCanonicalFile();
            // Both paths are canonical, so "." and ".." segments and symbolic links are already
            // resolved here. A name equal to the folder itself (empty or ".") gives a target
            // without the trailing separator and is rejected.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * For every id in WebCustId, pairs it with the local CustId. If the lookup returns no rows,
     * CustID is sent as an empty string and the entry is still included. An empty WebCustId yields
     * {"Customers":[]}.
     */
    public void  getCusJson() {
        JSONArray cusList = new JSONArray();
        for (int i=0; i<WebCustId.length; i++) {
            JSONObject cusJsonobj = null;
            try {
                cusJsonobj = new JSONObject();
                String getCustId = "";

                String clId = WebCustId[i];
                // The cursor is read at once without a moveToFirst call here, so the lookup has to
                // return a cursor already positioned on its first row.
                Cursor cusData = dataBaseHandler.getCustSyncId(clId);
                if (cusData.getCount() != 0) {
                    getCustId = cusData.getString(cusData.getColumnIndex("CustId"));

                }

                cusJsonobj.put("CustID", getCustId);
                cusJsonobj.put("CustSyncId",clId);
                cusList.put(cusJsonobj);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        JSONObject finalObjcus = new JSONObject();

        try {
            System.out.println(cusList);
            finalObjcus.put("Customers", cusList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Overwritten on each call. callcustSuccess and downloadSuccess both send this field, so
        // it must be built before either request goes out.
        custSuccess = finalObjcus.toString();

    }

    //call customer web api
    private void callcustSuccess() {

        // Rebuilds custSuccess right before sending, so the body always reflects the current
        // WebCustId.
        getCusJson();

        ApiRequest service = ApiFactory.createService(getApplicationContext(), ApiRequest.class);
        service.cutomersuccess(store,userid,custSuccess).enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), Boolean.TRUE) {
            @Override
            public void success(Response<ResponseBody> result) {

                try
                {
                    String resultstring = result.body().string();
                    JSONObject result_customer = new JSONObject(resultstring);
                    String serverStatus = result_customer.getString("Status");

                    // The status is compared as the string "200", so a numeric "Status" in the
                    // JSON would not match. Any other value leaves the service running.
                    if(serverStatus.equals("200"))
                    {
                        BackgroundSyncService.this.stopSelf();
                    }

                } catch (Exception e) {
                    BackgroundSyncService.this.onDestroy();
                }
            }

            @Override
            public void error(String errorMessage) {
                BackgroundSyncService.this.stopSelf();
            }
        });
    }

    /**
     * Sends the device's last known location, and its address where the device gives one, for the
     * owner's user tracking; the server keeps it only while tracking of this user is on.
     */
    private void sendLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            return;
        }
        String address = "";
        try {
            List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            Log.e("BackgroundSyncService", "no address: " + e);
        }
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(App_Url.getInstance().getRetofiturl()).build();
        restAdapter.create(UpdateUserLocation.class).insertUser("UpdateUserLocation", store, userid,
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), deviceUUID, address,
                new Callback<retrofit.client.Response>() {
                    @Override
                    public void success(retrofit.client.Response result, retrofit.client.Response response) {
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.e("BackgroundSyncService", "location not sent: " + error);
                    }
                });
    }

    /**
     * Counts as online only when an active network exists and reports both available and
     * connected. getActiveNetworkInfo is called three times, so the state can change between the
     * checks.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Serialises every offline "customer" row for this store and user into dataSyncCustomer as
     * {"Customers":[...]}. A row that fails JSON building is reported by mail and skipped, while
     * the rest still go out.
     */
    public void customerData() {

        try
        {
            JSONArray resultCustomer = new JSONArray();
            // The loop below reads columns before it ever calls moveToNext, so this cursor must
            // come back positioned on its first row.
            Cursor cr = dataBaseHandler.getOfflineList(store,userid,"customer");

            if(cr.getCount() != 0)
            {
                for (int i = 0; i < cr.getCount(); i++) {
                    JSONObject obj = new JSONObject();
                    try
                    {
                        obj.put("CustId", cr.getString(cr.getColumnIndex("CustId")));
                        obj.put("CompanyName", cr.getString(cr.getColumnIndex("CompanyName")));
                        obj.put("CEmail", cr.getString(cr.getColumnIndex("CEmail")));
                        obj.put("CPhoneNo", cr.getString(cr.getColumnIndex("CPhoneNo")));
                        obj.put("CMobile", cr.getString(cr.getColumnIndex("CMobile")));
                        obj.put("Active", cr.getString(cr.getColumnIndex("Active")));
                        obj.put("BillingAddress", cr.getString(cr.getColumnIndex("BillingAddress")));
                        obj.put("BillingCity", cr.getString(cr.getColumnIndex("BillingCity")));
                        obj.put("BillingState", cr.getString(cr.getColumnIndex("BillingState")));
                        obj.put("BillingZipCode", cr.getString(cr.getColumnIndex("BillingZipCode")));
                        obj.put("BillingCountry", cr.getString(cr.getColumnIndex("BillingCountry")));
                        obj.put("ShippingAddress", cr.getString(cr.getColumnIndex("ShippingAddress")));
                        obj.put("ShippingCity", cr.getString(cr.getColumnIndex("ShippingCity")));
                        obj.put("ShippingState", cr.getString(cr.getColumnIndex("ShippingState")));
                        obj.put("ShippingZipCode", cr.getString(cr.getColumnIndex("ShippingZipCode")));
                        obj.put("ShippingCountry", cr.getString(cr.getColumnIndex("ShippingCountry")));
                        // Maps the stored text "true" to "1" and anything else to "0". A null
                        // value here throws, and the whole method falls into the outer catch.
                        String del = cr.getString(cr.getColumnIndex("IsDeleted"));
                        if (del.equals("true")) {
                            obj.put("IsDeleted", "1");
                        } else {
                            obj.put("IsDeleted", "0");
                        }
                        obj.put("CreatedBy", cr.getString(cr.getColumnIndex("CreatedBy")));
                        obj.put("CreatedDate", cr.getString(cr.getColumnIndex("CreatedDate")));
                        obj.put("ModifiedBy", cr.getString(cr.getColumnIndex("ModifiedBy")));
                        obj.put("ModifiedDate", cr.getString(cr.getColumnIndex("ModifiedDate")));
                        obj.put("SyncStatus", cr.getString(cr.getColumnIndex("SyncStatus")));
                        obj.put("SyncType", cr.getString(cr.getColumnIndex("SyncType")));
                        obj.put("CustSyncId", cr.getString(cr.getColumnIndex("CustSyncId")));

                        // An empty CreditAmount is sent as "0.0" and an empty CompanyID as "0",
                        // giving numeric defaults. A null in either column throws instead, because
                        // only TermDays and CustType are null-guarded.
                        String creditAmount = cr.getString(cr.getColumnIndex("CreditAmount"));
                        if (creditAmount.isEmpty()) {
                            obj.put("CreditAmount", "0.0");
                        } else {
                            obj.put("CreditAmount", creditAmount);
                        }

                        String lat = cr.getString(cr.getColumnIndex("CustLatitude"));
                        String lon = cr.getString(cr.getColumnIndex("CustLongitude"));
                        obj.put("CustLatitude", lat);
                        obj.put("CustLongitude", lon);

                        String taxnumber = cr.getString(cr.getColumnIndex("TaxNumber"));
                        obj.put("TaxNumber", taxnumber);

                        String companyId = cr.getString(cr.getColumnIndex("CompanyID"));
                        if (companyId.isEmpty()) {
                            obj.put("CompanyID", "0");
                        } else {
                            obj.put("CompanyID", companyId);
                        }
                        // TermDays treats null and empty alike and sends "0" for both.
                        String termDays = cr.getString(cr.getColumnIndex("TermDays"));
                        if (termDays == null) {
                            termDays = "";
                        }
                        if (termDays.isEmpty()) {
                            obj.put("TermDays", "0");
                        } else {
                            obj.put("TermDays", termDays);
                        }

                        // CustType defaults to "C" when the column is null or empty.
                        String custtype = cr.getString(cr.getColumnIndex("CustType"));
                        if (custtype == null) {
                            custtype = "";
                        }
                        if (!custtype.isEmpty()) {
                            obj.put("CustType", custtype);
                        } else {
                            obj.put("CustType", "C");
                        }

                        resultCustomer.put(obj);

                    }
                    catch (JSONException e){
                        e.printStackTrace();
                        checkInternetConnection.mMail(e+"",store,userid,storeEmail);
                    }
                    // Advances even when the row failed, so one bad row cannot stall the loop. The
                    // loop runs getCount() times, with no check on moveToNext's result.
                    cr.moveToNext();

                }
            }

            JSONObject finalObj = new JSONObject();

            try {
                System.out.println(resultCustomer);
                finalObj.put("Customers", resultCustomer);
            } catch (Exception e) {
                checkInternetConnection.mMail("Customer: "+e,store,userid,storeEmail);
                e.printStackTrace();
            }
            // Assigned even after an exception at the inner put, so it can be "{}" rather than
            // keep its old value.
            dataSyncCustomer = finalObj.toString();

            System.out.println("customer array"+dataSyncCustomer);
        }
        catch (Exception e)
        {
            checkInternetConnection.mMail("Customer: "+e,store,userid,storeEmail);
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as getCusJson, for products. Every WebProId becomes {ProdId, ProdSyncId}, and
     * ProdId is "" when no local row matches.
     */
    public void  getProdJson() {
        JSONArray prodList = new JSONArray();

        for (int i=0; i<WebProId.length; i++) {

            JSONObject prodJsonobj;
            try {
                prodJsonobj = new JSONObject();
                // prodJsonobj1 and the matching extra objects in the other builders are never
                // written to or sent.
                JSONObject prodJsonobj1 = new JSONObject();

                String prodId = "";

                String prodSyncId = WebProId[i];
                Cursor prodSyncData = dataBaseHandler.getProdSyncId(prodSyncId);

                if (prodSyncData.getCount() != 0) {

                    prodId = prodSyncData.getString(prodSyncData.getColumnIndex("ProdId"));

                }

                prodJsonobj.put("ProdId", prodId);
                prodJsonobj.put("ProdSyncId", prodSyncId);
                prodList.put(prodJsonobj);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        JSONObject finalObjprod = new JSONObject();

        try {
            System.out.println(prodList);
            finalObjprod.put("Products", prodList);

        } catch (Exception e) {
            e.printStackTrace();
        }

        prodSuccess = finalObjprod.toString();

    }

    /**
     * Builds {"Tax":[{TaxID, TaxSyncId}]} from WebTaxmasterId. TaxID is "" when no local tax row
     * matches.
     */
    public void getTaxMaterJson() {
        JSONArray taxmasterList = new JSONArray();
        for (int i=0; i<WebTaxmasterId.length; i++) {

            JSONObject salJsonobj;
            try {
                salJsonobj = new JSONObject();
                JSONObject salJsonobj1 = new JSONObject();

                String getTaxmasterId = "";

                String taxmasTaxSyncId = WebTaxmasterId[i];

                Cursor cr = dataBaseHandler.getTaxmaterSyncId(taxmasTaxSyncId);

                if (cr.getCount() != 0) {
                    getTaxmasterId = cr.getString(cr.getColumnIndex("TaxId"));

                }

                salJsonobj.put("TaxID", getTaxmasterId);
                salJsonobj.put("TaxSyncId", taxmasTaxSyncId);
                taxmasterList.put(salJsonobj);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        JSONObject finalObjtax1 = new JSONObject();

        try {
            System.out.println(taxmasterList);
            finalObjtax1.put("Tax", taxmasterList);

        } catch (Exception e) {
            e.printStackTrace();
        }

        taxmasterSuccess = finalObjtax1.toString();

    }

    /**
     * Builds {"TaxRates":[{TaxRateID, TaxRateSyncId}]} from WebTaxRateId. An unmatched id sends an
     * empty TaxRateID.
     */
    public void getTaxRateJson() {
        JSONArray taxRatList = new JSONArray();
        for (int i=0; i<WebTaxRateId.length; i++) {

            JSONObject salJsonobj;
            try {
                salJsonobj = new JSONObject();
                JSONObject salJsonobj1 = new JSONObject();

                String getTaxRatId = "";

                String taxRatId = WebTaxRateId[i];

                Cursor taxRatData = dataBaseHandler.getTaxRateSyncId(taxRatId);

                if (taxRatData.getCount() != 0) {
                    getTaxRatId = taxRatData.getString(taxRatData.getColumnIndex("TaxRateId"));


                }

                salJsonobj.put("TaxRateID", getTaxRatId);
                salJsonobj.put("TaxRateSyncId", taxRatId);
                taxRatList.put(salJsonobj);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        JSONObject finalObjTaxRate = new JSONObject();

        try {
            System.out.println(taxRatList);
            finalObjTaxRate.put("TaxRates", taxRatList);

        } catch (Exception e) {
            e.printStackTrace();
        }

        taxRateSuccess = finalObjTaxRate.toString();

    }

    /**
     * Builds {"SalesQuotes":[{QuoteID, SQSyncId}]} from WebSalesId. The local QuoteID is looked up
     * by sync id.
     */
    public void  getSalJson() {
        JSONArray salList = new JSONArray();

        for (int i=0; i<WebSalesId.length; i++) {

            JSONObject salJsonobj;
            try {
                salJsonobj = new JSONObject();
                JSONObject salJsonobj1 = new JSONObject();

                String salId = "";

                String sSalId = WebSalesId[i];
                Cursor salOffId = dataBaseHandler.getSalSyncId(sSalId);
                if (salOffId.getCount() != 0) {
                    salId = salOffId.getString(salOffId.getColumnIndex("QuoteID"));

                }

                salJsonobj.put("QuoteID", salId);
                salJsonobj.put("SQSyncId", sSalId);
                salList.put(salJsonobj);

            } catch (JSONException  e) {
                e.printStackTrace();
            }

        }

        JSONObject finalObjsal = new JSONObject();

        try {
            System.out.println(salList);
            finalObjsal.put("SalesQuotes", salList);

        } catch (Exception e) {
            e.printStackTrace();
        }

        salSuccess = finalObjsal.toString();

    }

    /**
     * Builds {"QuoteProducts":[{QuoteProductID, QPSyncId}]} from WebQuoteProId.
     */
    public void  getQuoteProdJson() {
        JSONArray quoteProdList = new JSONArray();
        for (int i=0; i<WebQuoteProId.length; i++) {

            JSONObject quoteProdJsonobj;
            try {
                quoteProdJsonobj = new JSONObject();
                JSONObject quoteProdJsonobj1 = new JSONObject();

                String quotePro_ID = "";

                String syQuotePro = WebQuoteProId[i];
                Cursor quoteProOffId = dataBaseHandler.getQuoteProdSyncId(syQuotePro);
                if (quoteProOffId.getCount() != 0) {
                    quotePro_ID = quoteProOffId.getString(quoteProOffId.getColumnIndex("QuoteProductID"));

                }

                quoteProdJsonobj.put("QuoteProductID", quotePro_ID);
                quoteProdJsonobj.put("QPSyncId", syQuotePro);
                quoteProdList.put(quoteProdJsonobj);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        JSONObject finalObjQuoPro = new JSONObject();

        try {
            System.out.println(quoteProdList);
            finalObjQuoPro.put("QuoteProducts", quoteProdList);

        } catch (Exception e) {
            e.printStackTrace();
        }

        quoteProdSuccess = finalObjQuoPro.toString();

    }

    /**
     * Builds {"SalesOrderPayment":[{OrderPaymentID, SOPSyncId}]} from WebSalePayId.
     */
    public void  getSalesPaymentJson() {
        JSONArray salesPayList = new JSONArray();
        for (int i=0; i<WebSalePayId.length; i++) {

            JSONObject salPayJsonobj;
            try {
                salPayJsonobj = new JSONObject();
                JSONObject salPayJsonobj1 = new JSONObject();

                String orderPaymentId = "";

                String sopWeb = WebSalePayId[i];
                Cursor salesPaymentOffId = dataBaseHandler.getSopSyncId(sopWeb);
                if (salesPaymentOffId.getCount() != 0) {
                    orderPaymentId = salesPaymentOffId.getString(salesPaymentOffId.getColumnIndex("OrderPaymentID"));

                }

                salPayJsonobj.put("OrderPaymentID", orderPaymentId);
                salPayJsonobj.put("SOPSyncId", sopWeb);
                salesPayList.put(salPayJsonobj);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        JSONObject finalObjSalesPay = new JSONObject();

        try {
            System.out.println(salesPayList);
            finalObjSalesPay.put("SalesOrderPayment", salesPayList);

        } catch (Exception e) {
            e.printStackTrace();
        }

        sopSuccess = finalObjSalesPay.toString();

    }

    /**
     * Builds {"Users":[{UserID, UserSyncId}]} from WebUserId. An unmatched id sends an empty
     * UserID.
     */
    public void  getUserJson() {
        JSONArray userList = new JSONArray();
        for (int i=0; i<WebUserId.length; i++) {
            JSONObject userJsonobj ;
            try {
                userJsonobj = new JSONObject();
                String userId= "";
                String browes_user_webId = WebUserId[i];
                Cursor userWebSyncCursor = dataBaseHandler.getUserSyncId(browes_user_webId);
                if (userWebSyncCursor.getCount() != 0) {
                    userId = userWebSyncCursor.getString(userWebSyncCursor.getColumnIndex("UserId"));
                }
                userJsonobj.put("UserID", userId);
                userJsonobj.put("UserSyncId", browes_user_webId);
                userList.put(userJsonobj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        JSONObject finalObjuser = new JSONObject();
        try {
            System.out.println(userList);
            finalObjuser.put("Users", userList);

        } catch (Exception e) {
            e.printStackTrace();
        }
        userSuccess = finalObjuser.toString();

    }

    /**
     * Sends all eight acknowledgement strings in a single request. Each *Success field must
     * already be built by its get*Json method, or its empty initial value is sent.
     */
    private void downloadSuccess() {

        ApiRequest service = ApiFactory.createService(getApplicationContext(), ApiRequest.class);
        service.downloadsuccess(store,userid,userSuccess,taxmasterSuccess,taxRateSuccess,custSuccess,prodSuccess,salSuccess,quoteProdSuccess,sopSuccess).enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), Boolean.TRUE) {
            @Override
            public void success(Response<ResponseBody> result) {

                try
                {
                    String resultstring = result.body().string();
                    JSONObject result_customer = new JSONObject(resultstring);
                    String serverStatus = result_customer.getString("Status");

                    // Only on status "200" does it go on to the upload phase, running
                    // customerData, productData, SettingsData, salesQuotesData and then
                    // uploadDbData in that order. customerData fills dataSyncCustomer, so it has
                    // to run first.
                    if(serverStatus.equals("200"))
                    {
                        BackgroundSyncService.this.customerData();
                        BackgroundSyncService.this.productData();
                        BackgroundSyncService.this.SettingsData();
                        BackgroundSyncService.this.salesQuotesData();
                        BackgroundSyncService.this.uploadDbData();

                    }

                } catch (Exception e) {
                    // A parse failure or an exception from any of the chained calls stops the
                    // service and mails the exception text.
                    BackgroundSyncService.this.stopSelf();
                    checkInternetConnection.mMail(e+"",store,userid,storeEmail);
                }
            }

            @Override
            public void error(String errorMessage) {
                BackgroundSyncService.this.stopSelf();

            }
        });

    }


    /**
     * Turns every offline settings row into one object of a "Settings" array and stores the
     * wrapped result in dataSyncSettings. With no rows the result is still {"Settings":[]}.
     */
    public void SettingsData() {
        JSONArray jsonArraySettings = new JSONArray();
        Cursor cursorSettings = dataBaseHandler.getOfflineList(store, userid, settTable);
        // An empty cursor skips the loop but still produces the wrapper object below.
        if (cursorSettings.getCount() != 0) {
            for (int i = 0; i < cursorSettings.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("StoreName", cursorSettings.getString(cursorSettings.getColumnIndex("StoreName")));
                    jsonObject.put("Phone", cursorSettings.getString(cursorSettings.getColumnIndex("Phone")));
                    jsonObject.put("WebURL", cursorSettings.getString(cursorSettings.getColumnIndex("WebURL")));
                    jsonObject.put("Street", cursorSettings.getString(cursorSettings.getColumnIndex("Street")));
                    jsonObject.put("City", cursorSettings.getString(cursorSettings.getColumnIndex("City")));
                    jsonObject.put("State", cursorSettings.getString(cursorSettings.getColumnIndex("State")));
                    jsonObject.put("Country", cursorSettings.getString(cursorSettings.getColumnIndex("Country")));
                    jsonObject.put("Zipcode", cursorSettings.getString(cursorSettings.getColumnIndex("Zipcode")));
                    jsonObject.put("LogoImg", cursorSettings.getString(cursorSettings.getColumnIndex("LogoImg")));
                    jsonObject.put("TaxName", cursorSettings.getString(cursorSettings.getColumnIndex("TaxName")));
                    jsonObject.put("TaxAmount", cursorSettings.getString(cursorSettings.getColumnIndex("TaxAmount")));
                    jsonObject.put("CurName", cursorSettings.getString(cursorSettings.getColumnIndex("CurName")));
                    jsonObject.put("PaymentGateway", cursorSettings.getString(cursorSettings.getColumnIndex("PaymentGateway")));
                    jsonObject.put("TndD", cursorSettings.getString(cursorSettings.getColumnIndex("TndD")));
                    // The local column is named InvoiceTemplete while the key sent is
                    // InvoiceTemplate; the two spellings must stay as they are to match each side.
                    jsonObject.put("InvoiceTemplate", cursorSettings.getString(cursorSettings.getColumnIndex("InvoiceTemplete")));
                    // Local flags are stored as the text "true"/"false" and sent as "1"/"0". Any
                    // value other than "true" is sent as "0".
                    if (cursorSettings.getString(cursorSettings.getColumnIndex("Inclusive")).equals("true")) {
                        jsonObject.put("Inclusive", "1");
                    } else {
                        jsonObject.put("Inclusive", "0");
                    }
                    jsonObject.put("TaxName2", cursorSettings.getString(cursorSettings.getColumnIndex("TaxName2")));
                    jsonObject.put("Tax2", cursorSettings.getString(cursorSettings.getColumnIndex("Tax2")));
                    if (cursorSettings.getString(cursorSettings.getColumnIndex("Inclusive2")).equals("true")) {
                        jsonObject.put("Inclusive2", "1");
                    } else {
                        jsonObject.put("Inclusive2", "0");
                    }
                    jsonObject.put("TaxName3", cursorSettings.getString(cursorSettings.getColumnIndex("TaxName3")));
                    jsonObject.put("Tax3", cursorSettings.getString(cursorSettings.getColumnIndex("Tax3")));
                    if (cursorSettings.getString(cursorSettings.getColumnIndex("Inclusive3")).equals("true")) {
                        jsonObject.put("Inclusive3", "1");
                    } else {
                        jsonObject.put("Inclusive3", "0");
                    }
                    jsonObject.put("TaxType", cursorSettings.getString(cursorSettings.getColumnIndex("TaxType")));
                    jsonObject.put("CustomField1", cursorSettings.getString(cursorSettings.getColumnIndex("CustomField1")));
                    jsonObject.put("CustomField2", cursorSettings.getString(cursorSettings.getColumnIndex("CustomField2")));
                    jsonObject.put("CustomField3", cursorSettings.getString(cursorSettings.getColumnIndex("CustomField3")));
                    jsonObject.put("CustomField4", cursorSettings.getString(cursorSettings.getColumnIndex("CustomField4")));
                    jsonObject.put("GPSLocation", cursorSettings.getString(cursorSettings.getColumnIndex("GPSLocation")));
                    jsonObject.put("GSTNumber", cursorSettings.getString(cursorSettings.getColumnIndex("GSTNumber")));
                    jsonObject.put("InvIsAutoGenerateNo", cursorSettings.getString(cursorSettings.getColumnIndex("InvIsAutoGenerateNo")));
                    jsonObject.put("EstIsAutoGenerateNo", cursorSettings.getString(cursorSettings.getColumnIndex("EstIsAutoGenerateNo")));
                    jsonObject.put("InvPrefix", cursorSettings.getString(cursorSettings.getColumnIndex("InvPrefix")));
                    jsonObject.put("InvNextNumber", cursorSettings.getString(cursorSettings.getColumnIndex("InvNextNumber")));
                    jsonObject.put("EstPrefix", cursorSettings.getString(cursorSettings.getColumnIndex("EstPrefix")));
                    jsonObject.put("EstNextNumber", cursorSettings.getString(cursorSettings.getColumnIndex("EstNextNumber")));
                    // GST Type
                    String gstType = cursorSettings.getString(cursorSettings.getColumnIndex("IsGstTax"));
                    if (gstType != null) {
                        if (!gstType.isEmpty()) {
                            if (gstType.equals("true")) {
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
                    // CurName is put a second time with the same column; JSONObject.put replaces
                    // the earlier value, so the key appears once.
                    jsonObject.put("CurName", cursorSettings.getString(cursorSettings.getColumnIndex("CurName")));
                    jsonObject.put("DecimalToken", cursorSettings.getString(cursorSettings.getColumnIndex("DecimalToken")));
                    jsonObject.put("ThousandToken", cursorSettings.getString(cursorSettings.getColumnIndex("ThousandToken")));
                    jsonObject.put("PlaceToken", cursorSettings.getString(cursorSettings.getColumnIndex("PlaceToken")));
                    jsonObject.put("DateFormat", cursorSettings.getString(cursorSettings.getColumnIndex("DateFormat")));
                    jsonObject.put("CurrencyName", cursorSettings.getString(cursorSettings.getColumnIndex("CurrencyName")));


                    jsonArraySettings.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    checkInternetConnection.mMail("Settings: " + e, store, userid, storeEmail);
                }
                // Moving on after each row, including a failed one, keeps the row index and the
                // cursor position in step.
                cursorSettings.moveToNext();
            }
        }
        JSONObject objectSettings = new JSONObject();
        try {
            System.out.println(jsonArraySettings);
            objectSettings.put("Settings", jsonArraySettings);
        } catch (Exception e) {
            e.printStackTrace();
            checkInternetConnection.mMail("Settings: " + e, store, userid, storeEmail);
        }
        // Assigned even if wrapping failed, in which case the field holds "{}".
        dataSyncSettings = objectSettings.toString();

        System.out.println("Settings");

    }


    /**
     * Turns every offline product row, with its tax mappings nested, into one object of a
     * "Products" array and stores the wrapped result in dataSyncProduct. With no rows the result
     * is {"Products":[]}.
     */
    public void productData() {
        JSONArray jsonArrayProduct = new JSONArray();
        Cursor cursorProduct = dataBaseHandler.getOfflineList(store, userid, prodTable);
        if (cursorProduct.getCount() != 0) {
            for (int pos = 0; pos < cursorProduct.getCount(); pos++) {
                JSONObject objectProduct = new JSONObject();
                try {
                    String ProdID = cursorProduct.getString(cursorProduct.getColumnIndex("ProdId"));
                    objectProduct.put("ProdId", cursorProduct.getString(cursorProduct.getColumnIndex("ProdId")));
                    String ProductName = cursorProduct.getString(cursorProduct.getColumnIndex("ProductName"));
                    // Null and empty names are both sent as an empty string, so the key is always
                    // present.
                    if (ProductName != null) {
                        if (!ProductName.isEmpty()) {
                            objectProduct.put("ProductName", cursorProduct.getString(cursorProduct.getColumnIndex("ProductName")));
                        } else {
                            objectProduct.put("ProductName", "");
                        }
                    } else {
                        objectProduct.put("ProductName", "");
                    }
                    String ProductCode = cursorProduct.getString(cursorProduct.getColumnIndex("ProductCode"));
                    if (ProductCode != null) {
                        if (!ProductCode.isEmpty()) {
                            objectProduct.put("ProductCode", cursorProduct.getString(cursorProduct.getColumnIndex("ProductCode")));
                        } else {
                            objectProduct.put("ProductCode", "");
                        }
                    } else {
                        objectProduct.put("ProductCode", "");
                    }

                    String CostPrice = cursorProduct.getString(cursorProduct.getColumnIndex("CostPrice"));
                    // A missing price is sent as "0" rather than left out, so the receiving side
                    // always gets a number text; the same rule holds for SellingPrice and
                    // ProductPrice.
                    if (CostPrice == null) {
                        CostPrice = "";
                    }
                    if (!CostPrice.isEmpty()) {
                        objectProduct.put("CostPrice", cursorProduct.getString(cursorProduct.getColumnIndex("CostPrice")));
                    } else {
                        objectProduct.put("CostPrice", "0");
                    }
                    String SellingPrice = cursorProduct.getString(cursorProduct.getColumnIndex("SellingPrice"));
                    if (SellingPrice == null) {
                        SellingPrice = "";
                    }
                    if (!SellingPrice.isEmpty()) {
                        objectProduct.put("SellingPrice", cursorProduct.getString(cursorProduct.getColumnIndex("SellingPrice")));
                    } else {
                        objectProduct.put("SellingPrice", "0");
                    }
                    String ProductPrice = cursorProduct.getString(cursorProduct.getColumnIndex("ProductPrice"));
                    if (ProductPrice == null) {
                        ProductPrice = "";
                    }
                    if (!ProductPrice.isEmpty()) {
                        objectProduct.put("ProductPrice", cursorProduct.getString(cursorProduct.getColumnIndex("ProductPrice")));
                    } else {
                        objectProduct.put("ProductPrice", "0");
                    }
                    objectProduct.put("Stock", cursorProduct.getString(cursorProduct.getColumnIndex("Stock")));
                    objectProduct.put("Description", cursorProduct.getString(cursorProduct.getColumnIndex("Description")));
                    objectProduct.put("ProductStatus", cursorProduct.getString(cursorProduct.getColumnIndex("ProductStatus")));
                    objectProduct.put("CreatedBy", cursorProduct.getString(cursorProduct.getColumnIndex("CreatedBy")));
                    // Only the text "true" maps to "1"; any other value, including "false", maps
                    // to "0". The same holds for AllowTax.
                    if (cursorProduct.getString(cursorProduct.getColumnIndex("IsDeleted")).equals("true")) {
                        objectProduct.put("IsDeleted", "1");
                    } else {
                        objectProduct.put("IsDeleted", "0");
                    }
                    if (cursorProduct.getString(cursorProduct.getColumnIndex("AllowTax")).equals("true")) {
                        objectProduct.put("AllowTax", "1");
                    } else {
                        objectProduct.put("AllowTax", "0");
                    }
                    objectProduct.put("CreatedDate", cursorProduct.getString(cursorProduct.getColumnIndex("CreatedDate")));
                    objectProduct.put("ModifiedBy", cursorProduct.getString(cursorProduct.getColumnIndex("ModifiedBy")));
                    objectProduct.put("ModifiedDate", cursorProduct.getString(cursorProduct.getColumnIndex("ModifiedDate")));
                    objectProduct.put("SyncStatus", cursorProduct.getString(cursorProduct.getColumnIndex("SyncStatus")));
                    objectProduct.put("SyncType", cursorProduct.getString(cursorProduct.getColumnIndex("SyncType")));
                    objectProduct.put("ProdSyncId", cursorProduct.getString(cursorProduct.getColumnIndex("ProdSyncId")));
                    // The local column Inventory is sent under the key AllowInventory.
                    objectProduct.put("AllowInventory", cursorProduct.getString(cursorProduct.getColumnIndex("Inventory")));
                    objectProduct.put("MeasureMent", cursorProduct.getString(cursorProduct.getColumnIndex("MeasureMent")));
                    objectProduct.put("HSNCode", cursorProduct.getString(cursorProduct.getColumnIndex("HSNCode")));
                    // A missing IsTaxChange is sent as "0"; a present value is passed through as
                    // stored, without the true/false conversion used for other flags.
                    String isTaxChange = cursorProduct.getString(cursorProduct.getColumnIndex("IsTaxChange"));
                    if (isTaxChange != null) {
                        if (!isTaxChange.isEmpty()) {
                            objectProduct.put("IsTaxChange", cursorProduct.getString(cursorProduct.getColumnIndex("IsTaxChange")));
                        } else {
                            objectProduct.put("IsTaxChange", "0");
                        }
                    } else {
                        objectProduct.put("IsTaxChange", "0");
                    }
                    // A missing ExpenseDate falls back to defDate, so defDate should be set before
                    // this runs or the key carries a null value.
                    String expenseDate = cursorProduct.getString(cursorProduct.getColumnIndex("ExpenseDate"));
                    if (expenseDate != null) {
                        if (!expenseDate.isEmpty()) {
                            objectProduct.put("ExpenseDate", cursorProduct.getString(cursorProduct.getColumnIndex("ExpenseDate")));
                        } else {
                            objectProduct.put("ExpenseDate", defDate);
                        }
                    } else {
                        objectProduct.put("ExpenseDate", defDate);
                    }
                    // Rows with no Type are sent as "P".
                    String Type = cursorProduct.getString(cursorProduct.getColumnIndex("Type"));
                    if (Type != null) {
                        if (!Type.isEmpty()) {
                            objectProduct.put("Type", cursorProduct.getString(cursorProduct.getColumnIndex("Type")));
                        } else {
                            objectProduct.put("Type", "P");
                        }
                    } else {
                        objectProduct.put("Type", "P");
                    }

                    // A missing CustomerID is sent as "0".
                    String CustomerID = cursorProduct.getString(cursorProduct.getColumnIndex("CustomerID"));
                    if (CustomerID != null) {
                        if (!CustomerID.isEmpty()) {
                            objectProduct.put("CustomerID", cursorProduct.getString(cursorProduct.getColumnIndex("CustomerID")));
                        } else {
                            objectProduct.put("CustomerID", "0");
                        }
                    } else {
                        objectProduct.put("CustomerID", "0");
                    }


                    // Tax mappings are looked up by the local ProdId, so a product whose ProdId is
                    // empty is sent without a ProductsTaxXML key at all, while one with no
                    // mappings gets an empty array.
                    if (!ProdID.isEmpty()) {
                        JSONArray jsonArrayTaxMapping = new JSONArray();
                        Cursor cursorTaxProductmapping = dataBaseHandler.gettaxProductmapping(ProdID);
                        if (cursorTaxProductmapping.getCount() != 0) {
                            for (int i = 0; i < cursorTaxProductmapping.getCount(); i++) {
                                JSONObject jsonObjectProdctTaxMap = new JSONObject();
                                try {
                                    String ID = cursorTaxProductmapping.getString(cursorTaxProductmapping.getColumnIndex("ID"));
                                    jsonObjectProdctTaxMap.put("ID", cursorTaxProductmapping.getString(cursorTaxProductmapping.getColumnIndex("ID")));
                                    jsonObjectProdctTaxMap.put("ProductId", cursorTaxProductmapping.getString(cursorTaxProductmapping.getColumnIndex("ProductId")));
                                    String ProductId = cursorTaxProductmapping.getString(cursorTaxProductmapping.getColumnIndex("TaxRateId"));

                                    String GetTaxId = ProductId;
                                    // The mapping stores a local tax rate id; the server is sent
                                    // the TaxRateSyncId of the matching tax rate row instead.
                                    Cursor cursor = dataBaseHandler.getTaxRatefmMaterID(GetTaxId);

                                    // When no tax rate row matches, TaxRateId is left out of this
                                    // mapping object entirely rather than sent as empty or zero.
                                    if (cursor.getCount() != 0) {
                                        jsonObjectProdctTaxMap.put("TaxRateId", cursor.getString(cursor.getColumnIndex("TaxRateSyncId")));
                                    }
                                    // Only a null CreateDate falls back to defDate here; an empty
                                    // string is passed through unchanged, unlike ExpenseDate on
                                    // the product.
                                    if (cursorTaxProductmapping.getString(cursorTaxProductmapping.getColumnIndex("CreateDate")) != null) {
                                        jsonObjectProdctTaxMap.put("CreateDate", cursorTaxProductmapping.getString(cursorTaxProductmapping.getColumnIndex("CreateDate")));
                                    } else {
                                        jsonObjectProdctTaxMap.put("CreateDate", defDate);
                                    }
                                    jsonObjectProdctTaxMap.put("MappingSyncId", cursorTaxProductmapping.getString(cursorTaxProductmapping.getColumnIndex("MappingSyncId")));
                                    String isDeleted = cursorTaxProductmapping.getString(cursorTaxProductmapping.getColumnIndex("IsDeleted"));
                                    if (isDeleted == null) {
                                        isDeleted = "";
                                    }
                                    // Null and empty IsDeleted both become "0"; only the exact
                                    // string "true" becomes "1", so "TRUE" or "1" in the table
                                    // would also be sent as "0".
                                    if (!isDeleted.isEmpty()) {
                                        if (isDeleted.equals("true")) {
                                            jsonObjectProdctTaxMap.put("IsDeleted", "1");
                                        } else {
                                            jsonObjectProdctTaxMap.put("IsDeleted", "0");
                                        }
                                    } else {
                                        jsonObjectProdctTaxMap.put("IsDeleted", "0");
                                    }

                                    jsonArrayTaxMapping.put(jsonObjectProdctTaxMap);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    checkInternetConnection.mMail("" + e, store, userid, storeEmail);
                                }
                                // The cursor is advanced even when the object failed to build, so
                                // one bad row cannot repeat or stall the loop.
                                cursorTaxProductmapping.moveToNext();
                            }
                        }
                        String ProdTaxJson = jsonArrayTaxMapping.toString();
                        objectProduct.put("ProductsTaxXML", jsonArrayTaxMapping);
                    }
                    jsonArrayProduct.put(objectProduct);

                } catch (JSONException e) {
                    e.printStackTrace();
                    checkInternetConnection.mMail("Product: " + e, store, userid, storeEmail);
                }
                // Advancing after each product, whether or not it was added, keeps the loop count
                // and cursor row aligned.
                cursorProduct.moveToNext();
            }
        }

        JSONObject objectProduct = new JSONObject();
        try {
            Log.e("jsonArray for products", "Products" + jsonArrayProduct);
            objectProduct.put("Products", jsonArrayProduct);
        } catch (Exception e) {
            e.printStackTrace();
            checkInternetConnection.mMail("Product: " + e, store, userid, storeEmail);
        }
        // Assigned even if wrapping failed, in which case the field holds "{}".
        dataSyncProduct = objectProduct.toString();
        System.out.println("product array" + dataSyncProduct);
    }

    // <------- SalesQuotes  -------
    public void salesQuotesData() {
        try {
            JSONArray quotesArray = new JSONArray();
            Cursor quotesCursor = dataBaseHandler.getOfflineSalesQuotesList(store, userid, salTable);
            // With an empty cursor the loop is skipped, and the payload is {"SalesQuotes":[]}.
            if (quotesCursor.getCount() != 0) {
                // The cursor is advanced with moveToNext at the bottom of each pass, including
                // after a caught JSONException. That keeps each pass on its own row even when a
                // quote fails.
                for (int j = 0; j < quotesCursor.getCount(); j++) {
                    try {
                        JSONObject quotesObject = new JSONObject();
                        // QId is kept separately because the nested product, payment, custom-field
                        // and commission lookups are keyed on it. An empty QId skips all four
                        // sections.
                        String QId = quotesCursor.getString(quotesCursor.getColumnIndex("QuoteID"));
                        quotesObject.put("QuoteID", quotesCursor.getString(quotesCursor.getColumnIndex("QuoteID")));
                        String Id = quotesCursor.getString(quotesCursor.getColumnIndex("CustomerID"));
                        Cursor customer = dataBaseHandler.getCustomerValue(Id);
                        // When no customer row matches, every Customer* and Billing/Shipping key
                        // is left out of the quote object, not sent empty.
                        if (customer.getCount() != 0) {
                            quotesObject.put("CustomerID", customer.getString(customer.getColumnIndex("CustId")));
                            quotesObject.put("CustSyncId", customer.getString(customer.getColumnIndex("CustSyncId")));
                            quotesObject.put("CustName", customer.getString(customer.getColumnIndex("CompanyName")));
                            quotesObject.put("CustEmail", customer.getString(customer.getColumnIndex("CEmail")));
                            String term = customer.getString(customer.getColumnIndex("TermDays"));
                            // A null TermDays is treated like an empty one, so the server always
                            // gets "0" instead of a missing value.
                            if (term == null) {
                                term = "";
                            }
                            if (term.isEmpty()) {
                                quotesObject.put("TermDays", "0");
                            } else {
                                quotesObject.put("TermDays", customer.getString(customer.getColumnIndex("TermDays")));
                            }
                            quotesObject.put("CustPhone", customer.getString(customer.getColumnIndex("CPhoneNo")));
                            quotesObject.put("BillingAddress", customer.getString(customer.getColumnIndex("BillingAddress")));
                            quotesObject.put("BillingCity", customer.getString(customer.getColumnIndex("BillingCity")));
                            quotesObject.put("BillingState", customer.getString(customer.getColumnIndex("BillingState")));
                            quotesObject.put("BillingZipCode", customer.getString(customer.getColumnIndex("BillingZipCode")));
                            quotesObject.put("BillingCountry", customer.getString(customer.getColumnIndex("BillingCountry")));

                            // Unlike TermDays, TaxNumber is not null-checked here. A null value
                            // throws a NullPointerException, which drops this quote.
                            String CustTaxNo = customer.getString(customer.getColumnIndex("TaxNumber"));
                            if (!CustTaxNo.isEmpty()) {
                                quotesObject.put("CustTaxNumber", CustTaxNo);
                            } else {
                                quotesObject.put("CustTaxNumber", "0");
                            }

                            // The five shipping parts are read up front only to decide
                            // ShippingAddressRequired. If any part is non-empty, the flag is "1".
                            // All five must be empty for "0". A null part throws here, as with
                            // TaxNumber.
                            String SA = customer.getString(customer.getColumnIndex("ShippingAddress"));
                            String SC = customer.getString(customer.getColumnIndex("ShippingCity"));
                            String SS = customer.getString(customer.getColumnIndex("ShippingState"));
                            String SZ = customer.getString(customer.getColumnIndex("ShippingZipCode"));
                            String SCn = customer.getString(customer.getColumnIndex("ShippingCountry"));
                            quotesObject.put("ShippingAddress", customer.getString(customer.getColumnIndex("ShippingAddress")));
                            quotesObject.put("ShippingCity", customer.getString(customer.getColumnIndex("ShippingCity")));
                            quotesObject.put("ShippingState", customer.getString(customer.getColumnIndex("ShippingState")));
                            quotesObject.put("ShippingZipCode", customer.getString(customer.getColumnIndex("ShippingZipCode")));
                            quotesObject.put("ShippingCountry", customer.getString(customer.getColumnIndex("ShippingCountry")));

                            if (SA.isEmpty() && SC.isEmpty() && SS.isEmpty() && SZ.isEmpty() && SCn.isEmpty()) {

                                quotesObject.put("ShippingAddressRequired", "0");

                            } else {

                                quotesObject.put("ShippingAddressRequired", "1");
                            }


                        }
                        quotesObject.put("Description", quotesCursor.getString(quotesCursor.getColumnIndex("Description")));
                        // Totals may be stored with US grouping separators; fall back to a locale-aware parse
                        try {
                            quotesObject.put("SubTotal", Double.parseDouble(quotesCursor.getString(quotesCursor.getColumnIndex("SubTotal"))));
                        } catch (Exception e) {
                            String subtot = quotesCursor.getString(quotesCursor.getColumnIndex("SubTotal"));
                            quotesObject.put("SubTotal", NumberFormat.getInstance(Locale.US).parse(subtot).doubleValue());
                        }
                        try {
                            quotesObject.put("GrandTotal", Double.parseDouble(quotesCursor.getString(quotesCursor.getColumnIndex("GrandTotal"))));
                        } catch (Exception e) {
                            String gT = quotesCursor.getString(quotesCursor.getColumnIndex("GrandTotal"));
                            quotesObject.put("GrandTotal", NumberFormat.getInstance(Locale.US).parse(gT).doubleValue());
                        }
                        // Discount has no locale fallback. A grouped or empty value here throws
                        // and aborts the whole sync.
                        quotesObject.put("Discount", Double.parseDouble(quotesCursor.getString(quotesCursor.getColumnIndex("Discount"))));
                        String salesTax = quotesCursor.getString(quotesCursor.getColumnIndex("SalesTax"));
                        if (salesTax == null) {
                            salesTax = "";
                        }
                        // Empty or null tax amounts default to "0.00" for SalesTax but "0" for
                        // Tax2 and Tax3. These values are sent as strings, while the totals above
                        // are sent as numbers.
                        if (salesTax.isEmpty()) {
                            quotesObject.put("SalesTax", "0.00");
                        } else {
                            quotesObject.put("SalesTax", salesTax);
                        }
                        String tax2 = quotesCursor.getString(quotesCursor.getColumnIndex("Tax2"));
                        if (tax2 == null) {
                            tax2 = "";
                        }
                        if (tax2.isEmpty()) {
                            quotesObject.put("Tax2", "0");
                        } else {
                            quotesObject.put("Tax2", tax2);
                        }

                        String tax3 = quotesCursor.getString(quotesCursor.getColumnIndex("Tax3"));
                        if (tax3 == null) {
                            tax3 = "";
                        }
                        if (tax3.isEmpty()) {
                            quotesObject.put("Tax3", "0");
                        } else {
                            quotesObject.put("Tax3", tax3);
                        }

                        String taxName = quotesCursor.getString(quotesCursor.getColumnIndex("TaxName"));
                        if (taxName == null) {
                            taxName = "";
                        }
                        // A missing primary tax name defaults to "SalesTax". The second and third
                        // names default to an empty string.
                        if (!taxName.isEmpty()) {
                            quotesObject.put("TaxName", taxName);
                        } else {
                            quotesObject.put("TaxName", "SalesTax");
                        }
                        String taxName2 = quotesCursor.getString(quotesCursor.getColumnIndex("TaxName2"));
                        if (taxName2 == null) {
                            taxName2 = "";
                        }
                        if (!taxName2.isEmpty()) {
                            quotesObject.put("TaxName2", taxName2);
                        } else {
                            quotesObject.put("TaxName2", "");
                        }

                        String taxName3 = quotesCursor.getString(quotesCursor.getColumnIndex("TaxName3"));
                        if (taxName3 == null) {
                            taxName3 = "";
                        }
                        if (!taxName3.isEmpty()) {
                            quotesObject.put("TaxName3", taxName3);
                        } else {
                            quotesObject.put("TaxName3", "");
                        }

                        String completed = quotesCursor.getString(quotesCursor.getColumnIndex("IsCompleted"));
                        if (completed == null) {
                            completed = "";
                        }
                        if (completed.isEmpty()) {
                            quotesObject.put("IsCompleted", "0");
                        } else {
                            quotesObject.put("IsCompleted", completed);
                        }
                        String shipTotal = quotesCursor.getString(quotesCursor.getColumnIndex("ShippingTotal"));
                        if (!shipTotal.isEmpty()) {
                            quotesObject.put("ShippingTotal", quotesCursor.getString(quotesCursor.getColumnIndex("ShippingTotal")));
                        } else {
                            quotesObject.put("ShippingTotal", "0");
                        }

                        quotesObject.put("CreatedBy", quotesCursor.getString(quotesCursor.getColumnIndex("CreatedBy")));
                        quotesObject.put("CreateDate", quotesCursor.getString(quotesCursor.getColumnIndex("CreateDate")));
                        quotesObject.put("ModifiedBy", quotesCursor.getString(quotesCursor.getColumnIndex("ModifiedBy")));
                        quotesObject.put("ModifiedDate", quotesCursor.getString(quotesCursor.getColumnIndex("ModifiedDate")));
                        quotesObject.put("IsActive", quotesCursor.getString(quotesCursor.getColumnIndex("IsActive")));

                        // Only the exact string "true" maps to "1". Any other non-null value maps
                        // to "0".
                        String isdeleted = quotesCursor.getString(quotesCursor.getColumnIndex("IsDeleted"));
                        if (isdeleted.equals("true"))
                            quotesObject.put("IsDeleted", "1");
                        else
                            quotesObject.put("IsDeleted", "0");
                        String SalesOrderStatus = quotesCursor.getString(quotesCursor.getColumnIndex("SalesOrderStatus"));
                        if (SalesOrderStatus.equals("E")) {
                            quotesObject.put("SalesOrderStatus", "");
                        } else if (SalesOrderStatus.equals("I")) {
                            quotesObject.put("SalesOrderStatus", "N");
                        } else if (SalesOrderStatus.equals("P")) {
                            quotesObject.put("SalesOrderStatus", "P");
                        } else if (SalesOrderStatus.equals("C")) {
                            quotesObject.put("SalesOrderStatus", "C");
                        }


                        quotesObject.put("MailedDate", quotesCursor.getString(quotesCursor.getColumnIndex("MailedDate")));
                        quotesObject.put("Frequency", quotesCursor.getString(quotesCursor.getColumnIndex("Frequency")));
                        quotesObject.put("SalesOrderDate", quotesCursor.getString(quotesCursor.getColumnIndex("SalesOrderDate")));
                        // Deposit is always sent as "0" and is not read from the quote row.
                        quotesObject.put("Deposit", "0");
                        quotesObject.put("Currency", quotesCursor.getString(quotesCursor.getColumnIndex("Currency")));
                        String Isarchive = quotesCursor.getString(quotesCursor.getColumnIndex("isArchive"));
                        if (Isarchive.equals("true")) {
                            quotesObject.put("IsArchive", "1");
                        } else {
                            quotesObject.put("IsArchive", "0");
                        }

                        quotesObject.put("SyncStatus", quotesCursor.getString(quotesCursor.getColumnIndex("SyncStatus")));
                        quotesObject.put("SyncType", quotesCursor.getString(quotesCursor.getColumnIndex("SyncType")));
                        quotesObject.put("SQSyncId", quotesCursor.getString(quotesCursor.getColumnIndex("SQSyncId")));

                        quotesObject.put("DueDate", quotesCursor.getString(quotesCursor.getColumnIndex("DueDate")));

                        // A null or empty PaymentMode is sent as "0".
                        String Paymode = quotesCursor.getString(quotesCursor.getColumnIndex("PaymentMode"));
                        if (Paymode == null) {
                            Paymode = "0";
                        }
                        if (Paymode.isEmpty()) {
                            Paymode = "0";
                        }
                        quotesObject.put("PaymentMode",Paymode);

                        String CustomNoCheck = quotesCursor.getString(quotesCursor.getColumnIndex("CustomNoCheck"));

                          // Only "false" or "true" produce a CustomNoCheck key. Any other value
                          // omits it.
                          if (CustomNoCheck.equals("false"))
                            quotesObject.put("CustomNoCheck", "0");
                        else if  (CustomNoCheck.equals("true"))
                              quotesObject.put("CustomNoCheck", "1");

                        String discValue = quotesCursor.getString(quotesCursor.getColumnIndex("DiscountValue"));
                        if(discValue.isEmpty()){
                            quotesObject.put("DiscountValue", "0");
                        } else{
                            quotesObject.put("DiscountValue", discValue);
                        }
                        // DiscountType is decided by whether DiscountValue is empty, not by its
                        // own value. With no discount value, the type is sent as "-".
                        String discType = quotesCursor.getString(quotesCursor.getColumnIndex("DiscountType"));
                        if(discValue.isEmpty()){
                            quotesObject.put("DiscountType", "-");
                        } else{
                            quotesObject.put("DiscountType", discType);
                        }

                        quotesObject.put("CustomInvoiceNo", quotesCursor.getString(quotesCursor.getColumnIndex("CustomInvoiceNo")));
                        // This put replaces the CustTaxNumber set from the customer row earlier,
                        // so the quote's own column is what gets sent.
                        quotesObject.put("CustTaxNumber", quotesCursor.getString(quotesCursor.getColumnIndex("CustTaxNumber")));

                        String compId = quotesCursor.getString(quotesCursor.getColumnIndex("CompanyID"));
                        if(compId.isEmpty()){
                            quotesObject.put("CompanyID", "0");
                        }else {
                            quotesObject.put("CompanyID", compId);
                        }
                        if (!QId.isEmpty()) {
                            JSONArray quoteproductArray = new JSONArray();
                            // Product rows for the quote. Their cursor is advanced at the end of
                            // each pass, the same way as the quote cursor.
                            Cursor quoteproductCursor = dataBaseHandler.getQuoteProductall(QId);
                            if (quoteproductCursor.getCount() != 0) {
                                for (int i = 0; i < quoteproductCursor.getCount(); i++) {
                                    try {
                                        JSONObject quoteproductObject = new JSONObject();
                                        String QPId = quoteproductCursor.getString(quoteproductCursor.getColumnIndex("QuoteProductID"));
                                        quoteproductObject.put("QuoteProductID", quoteproductCursor.getString(quoteproductCursor.getColumnIndex("QuoteProductID")));
                                        String quoteproductId = quoteproductCursor.getString(quoteproductCursor.getColumnIndex("QuoteID"));
                                        // Re-reads the parent quote to attach its QuoteID and
                                        // SQSyncId. When there is no match, both keys are left out
                                        // of the product object.
                                        Cursor quoteproduct = dataBaseHandler.getSalesQuotesValue(quoteproductId);
                                        if (quoteproduct.getCount() != 0) {
                                            quoteproductObject.put("QuoteID", quoteproduct.getString(quoteproduct.getColumnIndex("QuoteID")));
                                            quoteproductObject.put("SQSyncId", quoteproduct.getString(quoteproduct.getColumnIndex("SQSyncId")));
                                        }
                                        String produId = quoteproductCursor.getString(quoteproductCursor.getColumnIndex("ProductID"));
                                        // Product master data. When there is no match, ProductID,
                                        // stock and type keys are omitted. ExpenseDate and
                                        // CustomerID are sent as empty strings when null.
                                        Cursor produc = dataBaseHandler.getProductValue(produId);
                                        if (produc.getCount() != 0) {
                                            quoteproductObject.put("ProductID", produc.getString(produc.getColumnIndex("ProdId")));
                                            quoteproductObject.put("ProdSyncId", produc.getString(produc.getColumnIndex("ProdSyncId")));
                                            quoteproductObject.put("Stock", produc.getString(produc.getColumnIndex("Stock")));
                                            quoteproductObject.put("Inventory", produc.getString(produc.getColumnIndex("Inventory")));
                                            quoteproductObject.put("ProductCode", produc.getString(produc.getColumnIndex("ProductCode")));
                                            String exp = produc.getString(produc.getColumnIndex("ExpenseDate"));
                                            if (exp != null) {
                                                quoteproductObject.put("ExpenseDate", produc.getString(produc.getColumnIndex("ExpenseDate")));
                                            } else {
                                                quoteproductObject.put("ExpenseDate", "");
                                            }
                                            String CusId = produc.getString(produc.getColumnIndex("CustomerID"));
                                            if (CusId != null) {
                                                quoteproductObject.put("CustomerID", produc.getString(produc.getColumnIndex("CustomerID")));
                                            } else {
                                                quoteproductObject.put("CustomerID", "");
                                            }
                                            quoteproductObject.put("Type", produc.getString(produc.getColumnIndex("Type")));
                                        }

                                        // Prices are parsed as doubles with no fallback. An
                                        // unparsable price aborts the whole sync through the outer
                                        // catch.
                                        quoteproductObject.put("ProductPrice", Double.parseDouble(quoteproductCursor.getString(quoteproductCursor.getColumnIndex("ProductPrice"))));
                                        quoteproductObject.put("CostPrice", Double.parseDouble(quoteproductCursor.getString(quoteproductCursor.getColumnIndex("CostPrice"))));
                                        quoteproductObject.put("Qty", quoteproductCursor.getString(quoteproductCursor.getColumnIndex("Qty")));
                                        String qdisc = quoteproductCursor.getString(quoteproductCursor.getColumnIndex("Discount"));
                                        // Discount is sent as a number when present, but as the
                                        // string "0" when null or empty.
                                        if ((qdisc != null) && (!qdisc.isEmpty())) {
                                            quoteproductObject.put("Discount", Double.parseDouble(quoteproductCursor.getString(quoteproductCursor.getColumnIndex("Discount"))));
                                        } else {
                                            quoteproductObject.put("Discount", "0");
                                        }
                                        quoteproductObject.put("ProductName", quoteproductCursor.getString(quoteproductCursor.getColumnIndex("ProductName")));
                                        quoteproductObject.put("PDescription", quoteproductCursor.getString(quoteproductCursor.getColumnIndex("PDescription")));
                                        // IsDeleted on a product uses the same rule as on the
                                        // quote: only "true" maps to "1".
                                        String isdeleted1 = quoteproductCursor.getString(quoteproductCursor.getColumnIndex("IsDeleted"));
                                        if (isdeleted1.equals("true"))
                                            quoteproductObject.put("IsDeleted", "1");
                                        else
                                            quoteproductObject.put("IsDeleted", "0");


                                        // This block only computes and prints price × qty.
                                        // Failures here are mailed and then the product continues
                                        // to be built. For example, price 2.5 and qty 4 give
                                        // Proitem 10.0.
                                        try {
                                            String proTax = quoteproductCursor.getString(quoteproductCursor.getColumnIndex("Tax"));
                                            quoteproductCursor.getString(quoteproductCursor.getColumnIndex("ProductPrice"));

                                            float Proamount = 0,
                                                    Proitem = 0;

                                            if (proTax == null) {
                                                proTax = "";
                                            }
                                            if (proTax == null) {
                                                proTax = "";
                                            }

                                            System.out.println("Proamount " + Proamount);

                                            Proitem = Float.valueOf(quoteproductCursor.getString(quoteproductCursor.getColumnIndex("ProductPrice")))
                                                    * Float.valueOf(quoteproductCursor.getString(quoteproductCursor.getColumnIndex("Qty")))
                                                    + Proamount;
                                            System.out.println("Proitem " + Double.parseDouble(String.valueOf(Proitem)));

                                        } catch (Exception e) {
                                            Log.d("Error This", String.valueOf(e));
                                            e.printStackTrace();
                                            checkInternetConnection.mMail("QuoteProduct: " + e, store, userid, storeEmail);
                                        }

                                        quoteproductObject.put("SyncStatus", quoteproductCursor.getString(quoteproductCursor.getColumnIndex("SyncStatus")));
                                        quoteproductObject.put("SyncType", quoteproductCursor.getString(quoteproductCursor.getColumnIndex("SyncType")));
                                        String qpsyncid = quoteproductCursor.getString(quoteproductCursor.getColumnIndex("QPSyncId"));
                                        if (qpsyncid == null) {
                                            qpsyncid = "";
                                        }
                                        // A null QPSyncId is sent as an empty string.
                                        if (!qpsyncid.isEmpty()) {
                                            quoteproductObject.put("QPSyncId", qpsyncid);
                                        } else {
                                            quoteproductObject.put("QPSyncId", "");
                                        }
                                        // The tax list is attached only when the product has an
                                        // id. An empty QPId means the QuoteProductsTaxXML key is
                                        // absent.
                                        if (!QPId.isEmpty()) {
                                            JSONArray taxlistArray = new JSONArray();
                                            Cursor taxlistCursor = dataBaseHandler.getQuoteProductTaxByQP(QPId);
                                            if (taxlistCursor.getCount() != 0) {
                                                for (int k = 0; k < taxlistCursor.getCount(); k++) {
                                                    try {
                                                        JSONObject taxlistObject = new JSONObject();
                                                        taxlistCursor.getString(taxlistCursor.getColumnIndex("QPTaxId"));
                                                        taxlistObject.put("QPTaxId", taxlistCursor.getString(taxlistCursor.getColumnIndex("QPTaxId")));
                                                        taxlistCursor.getString(taxlistCursor.getColumnIndex("QuoteId"));
                                                        taxlistObject.put("QuoteId", taxlistCursor.getString(taxlistCursor.getColumnIndex("QuoteId")));
                                                        taxlistObject.put("QuoteProductID", taxlistCursor.getString(taxlistCursor.getColumnIndex("QuoteProductID")));
                                                        String Textrateid = taxlistCursor.getString(taxlistCursor.getColumnIndex("TaxRateID"));
                                                        // TaxRateID is replaced by the master rate's sync
                                                        // id. With no matching master row, the TaxRateID key
                                                        // is omitted.
                                                        Cursor taxrate = dataBaseHandler.getTaxRatefmMaterID(Textrateid);
                                                        if (taxrate.getCount() != 0) {
                                                            taxlistObject.put("TaxRateID", taxrate.getString(taxrate.getColumnIndex("TaxRateSyncId")));
                                                        }
                                                        taxlistObject.put("ProductID", taxlistCursor.getString(taxlistCursor.getColumnIndex("ProductID")));

                                                        taxlistObject.put("ProductPrice", taxlistCursor.getString(taxlistCursor.getColumnIndex("ProductPrice")));
                                                        // TaxRate and TaxPrice are parsed as doubles. An
                                                        // unparsable value is not a JSONException, so it
                                                        // escapes this loop's catch.
                                                        taxlistObject.put("TaxRate", Double.parseDouble(taxlistCursor.getString(taxlistCursor.getColumnIndex("TaxRate"))));
                                                        taxlistObject.put("TaxName", taxlistCursor.getString(taxlistCursor.getColumnIndex("TaxName")));
                                                        taxlistObject.put("IsTaxInclusive", taxlistCursor.getString(taxlistCursor.getColumnIndex("IsTaxInclusive")));

                                                        taxlistObject.put("TaxPrice", Double.parseDouble(taxlistCursor.getString(taxlistCursor.getColumnIndex("TaxPrice"))));
                                                        taxlistObject.put("StoreId", taxlistCursor.getString(taxlistCursor.getColumnIndex("StoreId")));
                                                        taxlistObject.put("CreateDate", taxlistCursor.getString(taxlistCursor.getColumnIndex("CreateDate")));
                                                        taxlistObject.put("ModifyDate", taxlistCursor.getString(taxlistCursor.getColumnIndex("ModifyDate")));
                                                        taxlistObject.put("QPTaxSyncId", taxlistCursor.getString(taxlistCursor.getColumnIndex("QPTaxSyncId")));
                                                        taxlistArray.put(taxlistObject);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        checkInternetConnection.mMail("QuoteProductTax: " + e, store, userid, storeEmail);
                                                    }
                                                    // Advanced outside the try, so a bad tax row is
                                                    // skipped instead of repeated.
                                                    taxlistCursor.moveToNext();
                                                }
                                            }
                                            taxlistArray.toString();
                                            System.out.println("quoteProducts");
                                            quoteproductObject.put("QuoteProductsTaxXML", taxlistArray);
                                        }
                                        quoteproductArray.put(quoteproductObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        checkInternetConnection.mMail("QuoteProduct: " + e, store, userid, storeEmail);
                                    }
                                    quoteproductCursor.moveToNext();
                                }
                            }
                            // The holder object is built and printed but not added to the quote.
                            // The quote receives the bare array under QuoteProductXML.
                            JSONObject quoteproductHolder = new JSONObject();
                            try {
                                System.out.println(quoteproductArray);
                                quoteproductHolder.put("QuoteProducts", quoteproductArray);
                            } catch (Exception e) {
                                e.printStackTrace();
                                checkInternetConnection.mMail("QuoteProduct: " + e, store, userid, storeEmail);
                            }
                            quoteproductArray.toString();
                            quotesObject.put("QuoteProductXML", quoteproductArray);
                            System.out.println("quoteProducts");
                        }



                        // Payments are attached only for a non-empty QId. Custom fields and
                        // commissions, below, are always attached, as an empty array when QId is
                        // empty.
                        if (!QId.isEmpty()) {
                            JSONArray salesorderPaymentArray = new JSONArray();
                            if (!QId.isEmpty()) {

                                salesorderPaymentArray = salesPaymentData(QId);
                            }
                            quotesObject.put("SalesOrderPaymentXML", salesorderPaymentArray);
                        }

                        JSONArray customFieldsArray = new JSONArray();
                        if (!QId.isEmpty()) {

                            customFieldsArray = customjson(QId);
                        }

                        quotesObject.put("CustomFieldsXML", customFieldsArray);

                        JSONArray salesCommission = new JSONArray();
                        if (!QId.isEmpty()) {

                            salesCommission = Commissiondata(QId);
                        }

                        quotesObject.put("UserCommissionXML", salesCommission);


                        // A quote is added only if every put above succeeded. A JSONException or
                        // a NullPointerException drops just this quote, and a mail report is sent.
                        quotesArray.put(quotesObject);

                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                        checkInternetConnection.mMail("SalesQuote: " + e, store, userid, storeEmail);
                    }
                    quotesCursor.moveToNext();
                }

            }
            // The array is wrapped under the SalesQuotes key, and the string form is kept in the
            // field for the caller to send.
            JSONObject salesQuotesHolder = new JSONObject();
            try {
                System.out.println(quotesArray);
                salesQuotesHolder.put("SalesQuotes", quotesArray);
            } catch (Exception e) {
                e.printStackTrace();
                checkInternetConnection.mMail("SalesQuote: " + e, store, userid, storeEmail);
            }
            dataSyncSalesQuotes = salesQuotesHolder.toString();
            System.out.println(dataSyncSalesQuotes);
        } catch (Exception e) {
            // Any uncaught failure from a single row lands here and is reported by mail. The
            // payload of the current run is then discarded.
            e.printStackTrace();
            checkInternetConnection.mMail("SalesQuote: " + e, store, userid, storeEmail);
        }
    }

    /**
     * The payments of one local quote id (shared with BackgroundSync).
     */
    public JSONArray salesPaymentData(String isQuoteId) {
        return BackgroundSync.salesPaymentData(this, dataBaseHandler, isQuoteId);
    }

    /**
     * The custom fields of one local quote id (shared with BackgroundSync).
     */
    public JSONArray customjson(String isQuoteId) {
        finalcustom = "";
        return BackgroundSync.customjson(dataBaseHandler, isQuoteId);
    }

    /**
     * The offline commission rows of one local quote id, each with the quote's SQSyncId as
     * QuoteId ("" when the quote is not found); empty rate, total and sync id as "0", "0", "".
     */
    public JSONArray Commissiondata(String isQuoteId) {
        commissionxml = "";
        JSONArray commision = new JSONArray();
        Cursor commisionCur = dataBaseHandler.getOfflineCommsion(isQuoteId);
        if (commisionCur.getCount() != 0) {
            for (int i = 0; i < commisionCur.getCount(); i++) {
                JSONObject comission_id = new JSONObject();
                try {
                    comission_id.put("UCID", commisionCur.getString(commisionCur.getColumnIndex("UCID")));
                    comission_id.put("StoreId", commisionCur.getString(commisionCur.getColumnIndex("StoreId")));
                    comission_id.put("UserId", commisionCur.getString(commisionCur.getColumnIndex("UserId")));
                    Cursor c = dataBaseHandler.getSalesQuteid(commisionCur.getString(commisionCur.getColumnIndex("QuoteId")));
                    if (c.getCount() != 0) {
                        comission_id.put("QuoteId", c.getString(c.getColumnIndex("SQSyncId")));
                    } else {
                        comission_id.put("QuoteId", "");
                    }
                    comission_id.put("InvoiceSubTotal", commisionCur.getString(commisionCur.getColumnIndex("InvoiceSubTotal")));
                    String rate = commisionCur.getString(commisionCur.getColumnIndex("CommissionRate"));
                    comission_id.put("CommissionRate", rate.isEmpty() ? "0" : rate);
                    comission_id.put("CreateDate", commisionCur.getString(commisionCur.getColumnIndex("CreateDate")));
                    String commission = commisionCur.getString(commisionCur.getColumnIndex("TotalCommission"));
                    comission_id.put("TotalCommission", commission.isEmpty() ? "0" : commission);
                    comission_id.put("UCSyncId", commisionCur.getString(commisionCur.getColumnIndex("UCSyncId")));
                    commision.put(comission_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                    checkInternetConnection.mMail("Commission: " + e, store, userid, storeEmail);
                }
                commisionCur.moveToNext();
            }
        }
        return commision;
    }

    /**
     * Fetches a quote attachment from the web into the attachment folder under its own name.
     */
    public void DonwloadPdf(String downloadURL, String name) {
        try {
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadURL));
            request.setDestinationUri(Uri.fromFile(new File("/storage/emulated/0/bahaquotePro/attachment/", name)));
            downloadManager.enqueue(request);
        } catch (Exception e) {
            checkInternetConnection.mMail("Attachment: " + e, store, userid, storeEmail);
        }
    }

    /**
     * Sends the four upload payloads (shared with BackgroundSync).
     */
    public void uploadDbData() {
        BackgroundSync.uploadDbData(this, dataBaseHandler, store, userid, dataSyncSettings, dataSyncCustomer,
                dataSyncProduct, dataSyncSalesQuotes, deviceUUID);
    }
}

package com.teltelin.npro;

import android.Manifest;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.util.LanguagePref;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Runs each start request on one worker thread in order; onHandleIntent reads settings, resolves a
 * device id and runs the sync only when online.
 */
public class BackgroundSyncService extends IntentService {
    Context context = this;
    private static String preFile = "Save_Image_Pref";
    SharedPreferences sharedPreferencesForImageStore;
    private static String fileString;
    public static String logopath = "http://account.salesdesk.example/webapi/Content/StoreLogo/";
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
    String dataSyncSettings = "", settTable = "settings", deviceUUID = "", userid, store, storeEmail, symbol,
            format, thoushand, place, separated, cubtotal, dateformat, logintype, getcompid, defDate;
    public String[] WebCustId, WebProId, WebSalesId, WebQuoteProId, WebSalePayId, WebUserId,
            WebTaxmasterId, WebTaxRateId;
    String finalcustom = "";
    String commissionxml = "";
    /***** variable for Product *****/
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
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferencesForImageStore = getApplicationContext().getSharedPreferences(BackgroundSyncService.preFile, 0);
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
}

package com.teltelin.npro;
import android.app.IntentService;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;

import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Android service that builds JSON acknowledgement payloads from local database rows and posts
 * them to the server. It ends itself via stopSelf on any server error, and also on status "200"
 * once callcustSuccess completes.
 */
public class BackgroundSyncService extends IntentService {
    /**
     * Each Web*Id array holds sync ids the server sent. The matching get*Json method must not run
     * before its array is set, or reading length throws.
     */
    public String[] WebCustId;
    public String[] WebProId;
    public String[] WebSalePayId;
    public String[] WebSalesId;
    public String[] WebQuoteProId;
    public String[] WebTaxmasterId;
    public String[] WebTaxRateId;
    public String[] WebUserId;
    String userid;
    DataBaseHandler dataBaseHandler;

    CheckInternetConnection checkInternetConnection;
    String dataSyncCustomer="";
    String custSuccess="";
    String prodSuccess="";
    String salSuccess="";
    String quoteProdSuccess="";
    String taxmasterSuccess="";
    String taxRateSuccess="";
    String sopSuccess="";
    String userSuccess="";
    String store;
    String storeEmail;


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
        service.cutomersuccess(store,userid,custSuccess).enqueue(new ErrorCallback.MyCallback<ResponseBody>() {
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
        }, getApplicationContext(), Boolean.TRUE);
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
        service.downloadsuccess(store,userid,userSuccess,taxmasterSuccess,taxRateSuccess,custSuccess,prodSuccess,salSuccess,quoteProdSuccess,sopSuccess).enqueue(new ErrorCallback.MyCallback<ResponseBody>() {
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
        }, getApplicationContext(), Boolean.TRUE);

    }

}

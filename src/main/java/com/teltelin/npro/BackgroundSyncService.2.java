package com.teltelin.npro;

import android.app.IntentService;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.model.SyncBackNewModel;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;

import retrofit2.Response;

public class BackgroundSyncService extends IntentService {
    private static String fileString;
    public String[] WebUserId, WebTaxmasterId, WebTaxRateId, WebCustId, WebProId, WebSalesId, WebQuoteProId, WebSalePayId;
    public static String logopath = "http://api.salesapp.example/webapi/Content/StoreLogo/";
    /**
     * syncStatus starts as "N" and deviceUUID starts as "". They are sent as-is if not set before
     * insertintodb runs.
     */
    String store, userid, deviceUUID = "", syncStatus = "N";
    DataBaseHandler dataBaseHandler;
    SharedPreferences sharedPreferencesForImageStore;
    String fax = "", homephone = "", otherphone = "", assistant = "", assistantno = "", leasdsource = "",
            birthday = "", department = "", discription = "", reports = "", title = "";
    String storeEmail;
    CheckInternetConnection checkInternetConnection;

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
                    .enqueue(new ErrorCallback.MyCallback<SyncBackNewModel>() {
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
                                    String pdfDonwloadPath = "http://api.salesapp.example/webapi/Content/SalesQuoteImage/" + imageName;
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
            }, getApplicationContext(), true);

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

}

package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseHandlerOld
{
    /**
     * Every method uses this handle directly, so it must be set to an open database before any
     * call.
     */
    public SQLiteDatabase db;

    public Cursor getProductlistNew(String pStatus,int limitValue){

        // Rows are paged fifty at a time, newest ProdId first; limitValue is a row offset, not a
        // page number, so limitValue 100 returns rows 101 to 150 of the matching set.
        String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by ProdId desc limit 50 offset '"+limitValue+"'";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pStatus)});
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }

    public Cursor getProductlist(){

        // Lists all non-deleted products whatever their status, newest ProdId first.
        String selectQuery = "select * from product where IsDeleted='false' order by ProdId desc";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }

    public Cursor getVendorList(){

        // Lists non-deleted vendors, newest VendorID first.
        String selectQuery = "select * from vendor where IsDeleted='false' order by VendorID desc";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }

    public Cursor getServicelist(){

        // Lists non-deleted services, newest ServiceId first.
        String selectQuery = "select * from service where IsDeleted='false' order by ServiceId desc";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }

    public Cursor getInvProductlist(){

        // Only active products that are not deleted and have Inventory set to 'true' are listed;
        // the flags are compared as text.
        String selectQuery = "select * from product where ProductStatus='1' AND IsDeleted='false' AND Inventory='true' order by ProdId desc";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }

    public Cursor getProductMaxValue(){

        // Returns at most one row, the product with the highest ProdId, including deleted rows
        // since IsDeleted is not filtered.
        String selectQuery = "select * from product order by ProdId desc limit 1";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }

    public Cursor getServiceMaxValue(){

        // Returns at most one row, the service with the highest ServiceId, deleted rows included.
        String selectQuery = "select * from service order by ServiceId desc limit 1";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }

    public Boolean UpdateProductList(String ProdId,
                                     String productName,
                                     String productCode,
                                     String sellingPrice,
                                     String costPrice,
                                     String description,
                                     String productStatus,
                                     String modifiedBy,
                                     String modifiedDate,
                                     String syncStatus,
                                     String stock,
                                     String inventory,
                                     String vendorID,
                                     String measurement,
                                     String hsnCode,
                                     String taxName,
                                     String taxValue,
                                     String isGST,
                                     String intraGST,
                                     String interGST,
                                     String isTaxInclusive,
                                     String cess)
    {
        ContentValues cv = new ContentValues();
        cv.put("ProductName",productName);
        cv.put("ProductCode", productCode);
        cv.put("CostPrice" , costPrice);
        cv.put("SellingPrice" , sellingPrice);
        // ProductPrice always receives the selling price, so both columns hold the same value
        // after this update.
        cv.put("ProductPrice" , sellingPrice);
        cv.put("Description", description);
        cv.put("ProductStatus", productStatus);
        cv.put("ModifiedBy", modifiedBy);
        cv.put("ModifiedDate", modifiedDate);
        cv.put("SyncStatus", syncStatus);
        cv.put("Stock" , stock);
        cv.put("Inventory" , inventory);
        cv.put("VendorID" , vendorID);
        cv.put("MeasureMent" , measurement);
        cv.put("HSNCode" , hsnCode);
        cv.put("TaxName" , taxName);
        cv.put("TaxValue" , taxValue);
        cv.put("IsGST" , isGST);
        cv.put("IntraGST" , intraGST);
        cv.put("InterGST" , interGST);
        cv.put("IsTaxInclusive" , isTaxInclusive);
        cv.put("CESSRate" , cess);
        // Rows are matched on the local ProdId; the method returns true whether or not any row
        // matched.
        db.update("product", cv, " ProdId=?", new String[]{ProdId});
        return true;
    }

    public Boolean UpdateCustomField(String storeId,
                                     String userId,
                                     String customField1,
                                     String customField2,
                                     String customField3,
                                     String customField4)
    {
        ContentValues cv = new ContentValues();
        cv.put("StoreID", storeId);
        cv.put("UserID", userId);
        // SyncStatus is set to "U" on every call, marking the settings row as changed.
        cv.put("SyncStatus", "U");
        cv.put("CustomField1", customField1);
        cv.put("CustomField2", customField2);
        cv.put("CustomField3", customField3);
        cv.put("CustomField4", customField4);
        // StoreID is both written and used as the filter, so the row keeps the same StoreID value.
        db.update("settings", cv, " StoreID=?", new String[]{storeId});
        return true;
    }


    public Boolean UpdateVendorList(String storeId,String UserId,String VendorId,String vCompname, String vName, String vEmail, String vCode,
                                    String VCreatedBy, String VCreatedDate, String VIsDeleted, String vAddress,String vCity, String vState, String vCountry,
                                    String vZip, String vPhone)
    {
        ContentValues cv = new ContentValues();
        cv.put("StoreID", storeId);
        cv.put("VCompanyName" , vCompname);
        cv.put("VName" , vName);
        cv.put("VEmailID", vEmail);
        cv.put("VendorCode" , vCode);
        cv.put("CreatedBy" , VCreatedBy);
        cv.put("IsDeleted" , VIsDeleted);
        cv.put("UserID" , UserId);
        cv.put("VAddress" , vAddress);
        cv.put("VCity" , vCity);
        cv.put("VState" , vState);
        cv.put("VCountry" , vCountry);
        cv.put("VZip" , vZip);
        cv.put("VPhone" , vPhone);
        // Matched on VendorID; true is returned even when no vendor has that id.
        db.update("vendor", cv, " VendorID=?", new String[]{VendorId});
        return true;
    }

    public Boolean UpdateServiceList(String serviceid ,String servicename,String price,String total,String description, String tax,
                                     String modifiedBy, String modifiedDate, String syncStatus)
    {
        ContentValues cv = new ContentValues();
        cv.put("Service", servicename);
        cv.put("ServicePrice", price);
        cv.put("TotalAmnt", total);
        cv.put("Description", description);
        cv.put("Tax",tax);
        cv.put("ModifiedBy", modifiedBy);
        cv.put("ModifiedDate", modifiedDate);
        cv.put("SyncStatus", syncStatus);
        // The service is selected by ServiceId; the method reports true regardless of the update
        // count.
        db.update("service", cv, " ServiceId=?", new String[]{serviceid});
        return true;
    }


    public Boolean UpdateOffServiceList(String serName,
                                        String Costprice,
                                        String price,
                                        String Total,
                                        String SerDesc,
                                        String tax,
                                        String isDeleted,
                                        String CreatedBy,
                                        String CreatedDate,
                                        String ModifiedBy,
                                        String ModifiedDate,
                                        String SyncStatus,
                                        String SyncType,
                                        String ServSyncId
                                        )
    {
        ContentValues cv = new ContentValues();
        cv.put("Service", serName);
        cv.put("CostPrice", Costprice);
        cv.put("ServicePrice", price);
        cv.put("TotalAmnt", Total);
        cv.put("Description", SerDesc);
        cv.put("Tax", tax);
        cv.put("IsDeleted", isDeleted);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("SyncStatus", SyncStatus);
        cv.put("SyncType", SyncType);
        // Rows are matched on ServSyncId, not ServiceId; true is returned whether or not a row
        // matched.
        db.update("service", cv, " ServSyncId=?", new String[]{ServSyncId});
        return true;
    }


    public Boolean UpdateOffProductList(String pName,
                                        String pCode,
                                        String pPrice,
                                        String pDesc,
                                        String pStatus,
                                        String pDeleted,
                                        String cDate,
                                        String mBy,
                                        String mDate,
                                        String sStatus,
                                        String sType,
                                        String pSyncId,
                                        String costprice,
                                        String stock,
                                        String inventory,
                                        String vendorId,
                                        String measurement,
                                        String hsnCode,
                                        String taxName,
                                        String taxValue,
                                        String isGST,
                                        String intraGST,
                                        String interGST,
                                        String isTaxInclusive)

    {
        ContentValues cv = new ContentValues();
        cv.put("ProductName",pName);
        cv.put("ProductCode", pCode);
        // Overwritten later in this method by the costprice argument under the same key.
        cv.put("CostPrice" ,pPrice);
        // SellingPrice and ProductPrice both take pPrice, so the two columns stay equal for rows
        // updated here.
        cv.put("SellingPrice" , pPrice);
        cv.put("ProductPrice" , pPrice);
        cv.put("Description", pDesc);
        cv.put("ProductStatus", pStatus);
        cv.put("IsDeleted", pDeleted);
        cv.put("CreatedDate", cDate);
        cv.put("ModifiedBy", mBy);
        cv.put("ModifiedDate", mDate);
        cv.put("SyncStatus", sStatus);
        cv.put("SyncType", sType);
        // ContentValues keeps one value per key, so this second CostPrice put replaces the pPrice
        // value put above; after this line pPrice remains only in SellingPrice and ProductPrice.
        cv.put("CostPrice", costprice);
        cv.put("Stock" , stock);
        cv.put("Inventory" , inventory);
        cv.put("VendorID" , vendorId);
        cv.put("MeasureMent" , measurement);
        cv.put("HSNCode" , hsnCode);
        cv.put("TaxName" , taxName);
        cv.put("TaxValue" , taxValue);
        cv.put("IsGST" , isGST);
        cv.put("IntraGST" , intraGST);
        cv.put("InterGST" , interGST);
        cv.put("IsTaxInclusive" , isTaxInclusive);
        // Rows are matched on ProdSyncId rather than ProdId, so this updates a product known by
        // its sync id; the result is true even when no row has that id.
        db.update("product", cv, " ProdSyncId=?", new String[]{pSyncId});
        return true;
    }



    public Boolean UpdateOffProductList1(String ProdId,
                                        String pName,
                                        String pCode,
                                        String pPrice,
                                        String pDesc,
                                        String pStatus,
                                        String pDeleted,
                                        String cDate,
                                        String mBy,
                                        String mDate,
                                        String sStatus,
                                        String sType,
                                        String pSyncId,
                                        String costprice,
                                        String stock,
                                        String inventory)

    {
        ContentValues cv = new ContentValues();
        cv.put("ProductName",pName);
        cv.put("ProductCode", pCode);
        // Overwritten later in this method by the costprice argument under the same key.
        cv.put("CostPrice" ,pPrice);
        cv.put("SellingPrice" , pPrice);
        cv.put("ProductPrice" , pPrice);
        cv.put("Description", pDesc);
        cv.put("ProductStatus", pStatus);
        cv.put("IsDeleted", pDeleted);
        cv.put("CreatedDate", cDate);
        cv.put("ModifiedBy", mBy);
        cv.put("ModifiedDate", mDate);
        cv.put("SyncStatus", sStatus);
        cv.put("SyncType", sType);
        // ProdSyncId is written onto the row found by ProdId, linking the local row to its sync
        // id.
        cv.put("ProdSyncId", pSyncId);
        // This CostPrice put replaces the pPrice value put earlier under the same key; the stored
        // cost is costprice.
        cv.put("CostPrice", costprice);
        cv.put("Stock" , stock);
        cv.put("Inventory" , inventory);
        // The row is selected by the local ProdId; the return is true regardless of how many rows
        // changed.
        db.update("product", cv, " ProdId=?", new String[]{ProdId});
        return true;
    }


    //search products by name, code or price
    public Cursor searchProducts(String product,String pstatus) {
        // The inner select narrows to rows with the given status that are not deleted; the outer
        // LIKE tests run only on that set, so the OR chain cannot pull in deleted rows.
        String selectQuery = "select * from (select * from product where ProductStatus=? AND IsDeleted='false') as a where a.ProductName LIKE ? OR a.ProductCode LIKE ? OR a.ProductPrice LIKE ? order by ProdId desc";
        // The term is wrapped in % on both sides, so it matches anywhere in the name, code or
        // price text. An empty term gives "%%", which matches every non-null value.
        String pattern = "%" + product + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pstatus), pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }

    public Cursor searchProductslimit(String product,String pstatus,int limitValue) {
        // Same paging as getProductlistNew: fifty rows per call, skipping limitValue rows of the
        // search result, ordered by ProdId descending.
        String selectQuery = "select * from (select * from product where ProductStatus=? AND IsDeleted='false') as a where a.ProductName LIKE ? OR a.ProductCode LIKE ? OR a.ProductPrice LIKE ? order by ProdId desc limit 50 offset '"+limitValue+"'";
        String pattern = "%" + product + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pstatus), pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }


    //search vendor
    public Cursor searchVendor(String vendor) {
        // Vendor search has no IsDeleted filter, so deleted vendors can match.
        String selectQuery = "select * from (select * from vendor) as a where a.VCompanyName LIKE ? OR a.VendorCode LIKE ? OR a.VEmailID LIKE ? order by VendorID desc";
        String pattern = "%" + vendor + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }

    //search services by name or price
    public Cursor searchServices(String service) {
        // Only non-deleted services are searched, by name or by price text.
        String selectQuery = "select * from (select * from service where IsDeleted='false') as a where a.Service LIKE ? OR a.ServicePrice LIKE ? order by ServiceId desc";
        String pattern = "%" + service + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }


    //search active inventory products by name, code or price
    public Cursor searchInvProducts(String product) {
        // Same filter as getInvProductlist, then LIKE on name, code or price.
        String selectQuery = "select * from (select * from product where ProductStatus='1' AND IsDeleted='false' AND Inventory='true') as a where a.ProductName LIKE ? OR a.ProductCode LIKE ? OR a.ProductPrice LIKE ? order by ProdId desc";
        String pattern = "%" + product + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }

    //---Adding new row into Settings Table------
    public long insertIntoSettingsTable(String storeid,
                                        String userid,
                                        String email,
                                        String storename,
                                        String phone,
                                        String url,
                                        String street,
                                        String city,
                                        String state,
                                        String country,
                                        String zip,
                                        String logo,
                                        String taxname,
                                        String taxamount,
                                        String curname,
                                        String password,
                                        String paygateway,
                                        String tndd,
                                        String invoicetemp,
                                        String syncstatus,
                                        String decimaltoken,
                                        String thousandtoken,
                                        String placetoken,
                                        String dateformat,
                                        String usertype,
                                        String expdate,
                                        String usercode,
                                        String inclusive,
                                        String taxname2,
                                        String tax2,
                                        String inclusive2,
                                        String taxname3,
                                        String tax3,
                                        String inclusive3,
                                        String taxtype,
                                        String customfield1,
                                        String customfield2,
                                        String customfield3,
                                        String customfield4,
                                        String gpslocation,
                                        String gstNumber,
                                        String invIsAutoGenerateNo,
                                        String estIsAutoGenerateNo,
                                        String invPrefix,
                                        String invNextNumber,
                                        String estPrefix,
                                        String estNextNumber,
                                        String isGstTax)
    {
        ContentValues cv = new ContentValues();
        cv.put("StoreID", storeid);
        cv.put("UserID", userid);
        cv.put("Email", email);
        cv.put("StoreName", storename);
        cv.put("Phone", phone);
        cv.put("WebURL", url);
        cv.put("Street", street);
        cv.put("City", city);
        cv.put("State", state);
        cv.put("Country", country);
        cv.put("Zipcode", zip);
        cv.put("LogoImg", logo);
        cv.put("TaxName", taxname);
        cv.put("TaxAmount", taxamount);
        cv.put("CurName", curname);
        cv.put("Password", password);

        cv.put("PaymentGateway", paygateway);
        cv.put("TndD", tndd);
        cv.put("InvoiceTemplete", invoicetemp);
        cv.put("SyncStatus", syncstatus);

        cv.put("DecimalToken", decimaltoken);
        cv.put("ThousandToken", thousandtoken);
        cv.put("PlaceToken", placetoken);
        cv.put("DateFormat", dateformat);

        cv.put("UserType", usertype);
        cv.put("ExpDate", expdate);
        cv.put("UserCode", usercode);
        cv.put("Inclusive", inclusive);

        cv.put("TaxName2", taxname2);
        cv.put("Tax2", tax2);
        cv.put("Inclusive2", inclusive2);

        cv.put("TaxName3", taxname3);
        cv.put("Tax3", tax3);
        cv.put("Inclusive3", inclusive3);

        cv.put("TaxType", taxtype);

        cv.put("CustomField1", customfield1);
        cv.put("CustomField2", customfield2);
        cv.put("CustomField3", customfield3);
        cv.put("CustomField4", customfield4);

        cv.put("GPSLocation", gpslocation);

        cv.put("GSTNumber", gstNumber);
        cv.put("InvIsAutoGenerateNo",invIsAutoGenerateNo);
        cv.put("EstIsAutoGenerateNo",estIsAutoGenerateNo);
        cv.put("InvPrefix",invPrefix);
        cv.put("InvNextNumber",invNextNumber);
        cv.put("EstPrefix",estPrefix);
        cv.put("EstNextNumber",estNextNumber);
        cv.put("IsGstTax",isGstTax);

        // Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails.
        return db.insert("settings", null, cv);

    }

    //get All Settings where Storeid is given storeid
    public Cursor getSettings(String storeID)
    {

        // The store id is bound as a parameter rather than joined into the SQL text.
        String selectQuery = "select * from settings where StoreID=?";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(storeID)});
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            // Closes the cursor only if it is still open.
            if(!cursor.isClosed()){
                cursor.close();
            }

        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSettings1()
    {

        // Reads every settings row with no store filter.
        String selectQuery = "select * from settings";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }


    public Boolean UpdateEdProfile(String storeid,String name, String phone,String url, String street,String city,String state,String country,
                                   String zip,String gstNumber)
    {
        ContentValues cv = new ContentValues();

        cv.put("StoreName", name);
        cv.put("Phone", phone);
        cv.put("WebURL", url);
        cv.put("Street", street);
        cv.put("City", city);
        cv.put("State", state);
        cv.put("Country", country);
        cv.put("Zipcode", zip);
        // Every profile edit marks the settings row with SyncStatus "U".
        cv.put("SyncStatus", "U");
        cv.put("GSTNumber", gstNumber);
        // Only the settings row for this StoreID is changed; the result is always true.
        db.update("settings", cv, " StoreID=? ", new String[] {storeid});
        return true;

    }



    public Boolean UpdateSettings(String storeid,String name, String phone,String url, String street,String city,String state,String country,
                                  String zip,String taxname,String taxamount,String curname,String password,String paygateway,
                                  String tndd,String invoicetemp, String syncstatus,String decimaltoken, String thousandtoken,String placetoken,String dateformat,
                                  String expdate,String usertype,String usercode,String inclusive,String taxname2,String tax2,String inclusive2,
                                  String taxname3,String tax3,String inclusive3,String taxtype,String customfield1,String customfield2,String customfield3,String customfield4,
                                  String gpslocation,String gstNumber,String invIsAutoGenerateNo,String estIsAutoGenerateNo,
                                  String invPrefix,String invNextNumber,String estPrefix,String estNextNumber, String isGstTax)
    {
        ContentValues cv = new ContentValues();

        cv.put("StoreName", name);
        cv.put("Phone", phone);
        cv.put("WebURL", url);
        cv.put("Street", street);
        cv.put("City", city);
        cv.put("State", state);
        cv.put("Country", country);
        cv.put("Zipcode", zip);
        cv.put("TaxName", taxname);
        cv.put("TaxAmount", taxamount);
        cv.put("CurName", curname);
        cv.put("Password", password);
        cv.put("PaymentGateway", paygateway);
        cv.put("TndD", tndd);
        cv.put("InvoiceTemplete", invoicetemp);
        // SyncStatus comes from the caller here, unlike the narrower update methods that always
        // write "U".
        cv.put("SyncStatus", syncstatus);
        cv.put("DecimalToken", decimaltoken);
        cv.put("ThousandToken", thousandtoken);
        cv.put("PlaceToken", placetoken);
        cv.put("DateFormat", dateformat);
        cv.put("UserType", usertype);
        cv.put("ExpDate", expdate);
        cv.put("UserCode", usercode);
        cv.put("Inclusive", inclusive);
        cv.put("TaxName2", taxname2);
        cv.put("Tax2", tax2);
        cv.put("Inclusive2", inclusive2);
        cv.put("TaxName3", taxname3);
        cv.put("Tax3", tax3);
        cv.put("Inclusive3", inclusive3);
        cv.put("CustomField1", customfield1);
        cv.put("CustomField2", customfield2);
        cv.put("CustomField3", customfield3);
        cv.put("CustomField4", customfield4);
        cv.put("GPSLocation", gpslocation);
        cv.put("GSTNumber", gstNumber);
        cv.put("InvIsAutoGenerateNo",invIsAutoGenerateNo);
        cv.put("EstIsAutoGenerateNo",estIsAutoGenerateNo);
        cv.put("InvPrefix",invPrefix);
        cv.put("InvNextNumber",invNextNumber);
        cv.put("EstPrefix",estPrefix);
        cv.put("EstNextNumber",estNextNumber);
        cv.put("IsGstTax",isGstTax);
        // All listed settings columns are replaced in one update for the given StoreID; StoreID,
        // UserID, Email and LogoImg are left unchanged because they are not put here.
        db.update("settings", cv, " StoreID=? ", new String[] {storeid});
        return true;



    }

    public Boolean UpdatePaymentSettings(String storeid, String paygateway)
    {
        ContentValues cv = new ContentValues();

        cv.put("PaymentGateway", paygateway);

        // Marks the row as updated so the gateway change is picked up by whatever reads
        // SyncStatus.
        cv.put("SyncStatus", "U");

        db.update("settings", cv, " StoreID=? ", new String[] {storeid});
        return true;

    }

    public Boolean UpdateTax(String storeid, String taxname, String taxamount)
    {
        ContentValues cv = new ContentValues();

        cv.put("TaxName", taxname);
        cv.put("TaxAmount", taxamount);

        // Every tax edit marks the settings row with SyncStatus "U".
        cv.put("SyncStatus", "U");

        db.update("settings", cv, " StoreID=? ", new String[] {storeid});
        return true;

    }

    public Boolean UpdateTax1(String storeid, String taxname, String taxamount,String inclusive)
    {
        ContentValues cv = new ContentValues();

        cv.put("TaxName", taxname);
        cv.put("TaxAmount", taxamount);

        // SyncStatus "U" is set along with the first tax slot and its inclusive flag.
        cv.put("SyncStatus", "U");
        cv.put("Inclusive", inclusive);
        db.update("settings", cv, " StoreID=? ", new String[] {storeid});
        return true;

    }

    public Boolean UpdateTax2(String storeid, String taxname2, String tax2,String inclusive2)
    {
        ContentValues cv = new ContentValues();

        cv.put("TaxName2", taxname2);
        cv.put("Tax2", tax2);

        // SyncStatus "U" is set along with the second tax slot.
        cv.put("SyncStatus", "U");
        cv.put("Inclusive2", inclusive2);
        db.update("settings", cv, " StoreID=? ", new String[] {storeid});
        return true;

    }

    public Boolean UpdateTax3(String storeid, String taxname3, String tax3,String inclusive3)
    {
        ContentValues cv = new ContentValues();

        cv.put("TaxName3", taxname3);
        cv.put("Tax3", tax3);

        // SyncStatus "U" is set along with the third tax slot.
        cv.put("SyncStatus", "U");
        cv.put("Inclusive3", inclusive3);
        db.update("settings", cv, " StoreID=? ", new String[] {storeid});
        return true;

    }

    public Boolean UpdateTermsandCondition(String storeid, String tndd)
    {
        ContentValues cv = new ContentValues();

        cv.put("TndD", tndd);

        // Marks the settings row as updated along with the terms text.
        cv.put("SyncStatus", "U");

        db.update("settings", cv, " StoreID=? ", new String[] {storeid});
        return true;

    }

    //---Adding new Currency into Currency Table------
    public long insertIntoCurrencyTable(String storeid,String userid,String currencyName,String currencyValue)
    {
        ContentValues cv = new ContentValues();
        cv.put("StoreID", storeid);
        cv.put("UserID", userid);
        cv.put("CurName", currencyName);
        cv.put("CurValue", currencyValue);
        // Returns the new row id, or -1 when the insert fails.
        return db.insert("currency", null, cv);

    }

    //get All Currency of storeid of perticular user
    public Cursor getAllCurrencyValue(String storeid,String userid){

        // A null column list selects every column; only currencies for this store and user pair
        // are returned.
        Cursor cursor=db.query("currency", null," StoreID=? AND UserID=?",new String[] {storeid,userid},null,null,null);

        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }

    //to get currency value using currency name
    public Cursor getCurrencyValue(String curname){

        // Matches on the currency name alone, so rows from any store or user with that name are
        // returned.
        Cursor cursor=db.query("currency", null," CurName=? ",new String[] {curname},null,null,null);

        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }

    //to get currency name using currency value
    public Cursor getCurrencyName(String curValue){

        // Matches on the currency value alone, across all stores and users.
        Cursor cursor=db.query("currency", null," CurValue=? ",new String[] {curValue},null,null,null);

        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }


    public int UpdateCurrencyFormat(String storeid, String curName,String DecimalToken, String ThousandToken,String Placetoken)
    {
        ContentValues cv = new ContentValues();

        cv.put("CurName", curName);

        cv.put("SyncStatus", "U");
        cv.put("DecimalToken", DecimalToken);
        cv.put("ThousandToken", ThousandToken);
        cv.put("PlaceToken", Placetoken);

        // Unlike the other update methods this returns the number of rows changed, so 0 means no
        // settings row has that StoreID.
        return  db.update("settings", cv, " StoreID=? ", new String[] {storeid});

    }

    //get All Stage of storeid of perticular user
    public Cursor getStageValue(String storeid,String userid){

        // Only stage rows for this store and user pair are returned.
        Cursor cursor=db.query("stage", null," StoreID=? AND UserID=?",new String[] {storeid,userid},null,null,null);

        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }

}

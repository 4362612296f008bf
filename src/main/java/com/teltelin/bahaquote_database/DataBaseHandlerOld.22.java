package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Thin data-access helper over an SQLite database held in the public db field. Every method
 * assumes the caller has already assigned and opened db; none of them opens, checks or closes it.
 */
public class DataBaseHandlerOld {

    public SQLiteDatabase db;

    /**
     * Inserts one product row and then returns a cursor on the newest product row, so the caller
     * gets the generated ProdId and any column defaults without a second lookup. The caller owns
     * the returned cursor and must close it.
     */
    public Cursor insertintoProductService(String storeID, String userID, String proName, String proCode, String CatID, String costPrice,
                                           String markUp, String sellPrice, String proPrice, String stock,
                                           String description, String proStat, String allowTax, String createdBy, String isConfigureable,
                                           String other, String isDelete, String createDate, String modifyBy, String modifyDate,
                                           String syncStat, String syncType, String prodSyncID,
                                           String inventory, String vendorID, String measurement, String HsnNo, String taxName, String taxValue, String isGst,
                                           String igst, String cgst, String isTaxInclusive, String cessRate, String type, String expensedate, String customerID) {

        ContentValues cValues = new ContentValues();
        cValues.put("StoreID", storeID);
        cValues.put("UserID", userID);
        cValues.put("ProductName", proName);
        cValues.put("ProductCode", proCode);
        cValues.put("CatID", CatID);
        cValues.put("CostPrice", costPrice);
        cValues.put("Markup", markUp);
        cValues.put("SellingPrice", sellPrice);
        cValues.put("ProductPrice", proPrice);
        cValues.put("Stock", stock);
        cValues.put("Description", description);
        cValues.put("ProductStatus", proStat);
        cValues.put("AllowTax", allowTax);
        cValues.put("CreatedBy", createdBy);
        cValues.put("IsConfigurable", isConfigureable);
        cValues.put("OtherConfiguration", other);
        cValues.put("IsDeleted", isDelete);
        cValues.put("CreatedDate", createDate);
        cValues.put("ModifiedBy", modifyBy);
        cValues.put("ModifiedDate", modifyDate);
        cValues.put("SyncStatus", syncStat);
        cValues.put("SyncType", syncType);
        cValues.put("ProdSyncId", prodSyncID);
        cValues.put("Inventory", inventory);
        cValues.put("VendorID", vendorID);
        cValues.put("MeasureMent", measurement);
        cValues.put("HSNCode", HsnNo);
        cValues.put("TaxName", taxName);
        cValues.put("TaxValue", taxValue);
        cValues.put("IsGST", isGst);
        cValues.put("IntraGST", igst);
        cValues.put("InterGST", cgst);
        cValues.put("IsTaxInclusive", isTaxInclusive);
        cValues.put("CESSRate", cessRate);
        cValues.put("Type", type);
        cValues.put("ExpenseDate", expensedate);
        cValues.put("CustomerID", customerID);
        db.insert("product", null, cValues);
        System.out.print("Insert ProUpdate");

        // The newest row is picked by the highest ProdId rather than by the row id that insert
        // returns. It matches the row just written only while nothing else inserts into product
        // between these two statements.
        String selectQuery = "select * from product order by ProdId desc limit 1";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        // This positions the cursor on its single row so the caller can read columns straight away
        // without moving it first.
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Lists the active, non-deleted tax rates of one store, one row per rate joined to its tax
     * name. Results are ordered by name and then by rate, so rates of the same tax come out
     * together.
     */
    public Cursor getTaxesforProService(String storeID) {
        String selectQuery = "select TR.TaxRateId,TM.TaxName,TR.TaxRate\n" +
                "from TaxMaster TM join TaxRates TR on TM.TaxId=TR.TaxId\n" +
                "where TM.isactive='true' and tm.isdelete='false' and StoreId=?\n" +
                "order by TM.TaxName,TR.TaxRate ";
        // A String argument goes through String.valueOf(Object), so a null storeID binds the text
        // "null" and matches no store.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(storeID)});

        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Links one product to one tax rate. It returns the new row id, or -1 when SQLite rejects the
     * insert.
     */
    public long insertIntoProductMapping(String ProductId, String TaxRateId, String CreateDate, String MappingSyncId, String IsDeleted) {
        ContentValues cValues = new ContentValues();

        cValues.put("ProductId", ProductId);

        cValues.put("TaxRateId", TaxRateId);
        cValues.put("CreateDate", CreateDate);
        cValues.put("MappingSyncId", MappingSyncId);
        cValues.put("IsDeleted", IsDeleted);

        long rowId = db.insert("ProductTaxMapping", null, cValues);

        Log.e("Rows are updated:  ", "AAA : " + rowId);
        return rowId;
    }

    public Cursor getAllProductServiceList(String type) {

        // Only non-deleted rows of the requested Type are returned, newest first by ProdId.
        String selectQuery = "select * from product where IsDeleted='false' and Type=? order by ProdId desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(type)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getTaxRatefmMaterID(String taxID) {
        String selectQuery = "select * from TaxRates" +
                " where TaxRateId=?";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taxID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getProTaxMapping(String productID) {

        // Joins each mapping of the product to its rate and then to its master tax, so one row
        // carries the rate value, the inclusive flag and both sync ids. Deleted mappings are not
        // filtered out here, unlike in getTaxesforProduct.
        String selectQuery = "select ptm.productid,ptm.taxrateid,m.taxname,ptm.mappingsyncid,tr.taxrate,m.istaxinclusive,m.taxid,tr.taxratesyncid\n" +
                "from producttaxmapping ptm join taxrates tr on ptm.taxrateid=tr.taxrateid\n" +
                "join taxmaster m on tr.taxid=m.taxid\n" +
                "where ptm.ProductId=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Full customer insert that includes the contact, lead and assistant fields. The overload
     * further down takes a shorter list without those fields.
     */
    public long insertIntoCustomerTableNew(String storeID, String userID, String cName, String cShortName, String cEmail, String cPhone, String cMobile,
                                           String isActive,
                                           String billingAddress, String billingCity, String billingState, String billingZip, String billingCountry,
                                           String shippingAddress, String shippingCity, String shippingState, String shippingZip, String shippingCountry,
                                           String fax, String homePhone, String otherPhone, String assistant, String assistantPhone, String leadSource,
                                           String birthDate, String department, String desc, String reportsTo, String title, String isDeleted, String createdBy, String createDate, String modifyBy, String modifyDate,
                                           String syncStatus, String syncType, String custSyncId, String CreditAmount, String custLat, String custLong, String TaxNumber, String company, String termDays, String custtype) {

        ContentValues cValues = new ContentValues();
        cValues.put("StoreID", storeID);
        cValues.put("UserID", userID);
        cValues.put("CompanyName", cName);
        cValues.put("FirstName", cShortName);
        cValues.put("CEmail", cEmail);
        cValues.put("CPhoneNo", cPhone);
        cValues.put("CMobile", cMobile);
        cValues.put("Active", isActive);
        cValues.put("BillingAddress", billingAddress);
        cValues.put("BillingCity", billingCity);
        cValues.put("BillingState", billingState);
        cValues.put("BillingZipCode", billingZip);
        cValues.put("BillingCountry", billingCountry);
        cValues.put("ShippingAddress", shippingAddress);
        cValues.put("ShippingCity", shippingCity);
        cValues.put("ShippingState", shippingState);
        cValues.put("ShippingZipCode", shippingZip);
        cValues.put("ShippingCountry", shippingCountry);
        cValues.put("Fax", fax);
        cValues.put("HomePhone", homePhone);
        cValues.put("OtherPhone", otherPhone);
        cValues.put("Assistant", assistant);
        cValues.put("AssistantPhone", assistantPhone);
        cValues.put("LeasdSource", leadSource);
        cValues.put("BirthDate", birthDate);
        cValues.put("Department", department);
        cValues.put("Description", desc);
        cValues.put("ReportsTo", reportsTo);
        cValues.put("Title", title);
        cValues.put("IsDeleted", isDeleted);
        cValues.put("CreatedBy", createdBy);
        cValues.put("CreatedDate", createDate);
        cValues.put("ModifiedBy", modifyBy);
        cValues.put("ModifiedDate", modifyDate);
        cValues.put("SyncStatus", syncStatus);
        cValues.put("SyncType", syncType);
        cValues.put("CustSyncId", custSyncId);
        cValues.put("CreditAmount", CreditAmount);
        cValues.put("CustLatitude", custLat);
        cValues.put("CustLongitude", custLong);
        cValues.put("TaxNumber", TaxNumber);
        cValues.put("CompanyID", company);
        cValues.put("TermDays", termDays);
        cValues.put("CustType", custtype);

        long rowID = db.insert("customer", null, cValues);
        return rowID;
    }

    /**
     * Adds one line item to a quote and returns a cursor on the newest quoteproducts row, so the
     * caller learns the generated QuoteProductID. The caller must close that cursor.
     */
    public Cursor insertIntoQuoteProductsNew(String quoteID, String productID, String disc, String proPrice, String qty,
                                             String name, String Pcode, String TotalAmount, String isdelete,
                                             String syncStatus, String syncType, String qpSyncID,
                                             String tax, String costPrice,
                                             String isOption, String measurement,
                                             String taxNames, String cGST, String cGSTAmount, String sGST, String sGSTAmount, String iGST, String iGSTAmount, String isGstqp, String IsTaxInclusive, String InclusiveTax, String CessRate, String cessAmount, String type) {

        ContentValues cValues = new ContentValues();
        Log.e("Product Price is going here", "Product Price" + proPrice);

        cValues.put("QuoteID", quoteID);
        cValues.put("ProductID", productID);
        cValues.put("ProductPrice", proPrice);
        cValues.put("Qty", qty);
        cValues.put("Discount", disc);
        cValues.put("CostPrice", costPrice);
        // Catalogue-only fields are not carried onto a quote line and are stored as empty strings
        // rather than null.
        cValues.put("Markup", "");
        cValues.put("product_image", "");
        cValues.put("ProductName", name);
        cValues.put("PDescription", "");
        cValues.put("IsConfigurable", "");
        cValues.put("ProductCode", Pcode);
        cValues.put("TotatAmnt", TotalAmount);
        cValues.put("IsDeleted", isdelete);

        cValues.put("SyncStatus", syncStatus);
        cValues.put("SyncType", syncType);
        cValues.put("QPSyncId", qpSyncID);
        cValues.put("Tax", tax);
        cValues.put("IsOptional", isOption);
        cValues.put("MeasureMent", measurement);
        cValues.put("TaxName", taxNames);
        cValues.put("CGST", cGST);
        cValues.put("CGSTAmount", cGSTAmount);
        cValues.put("SGST", sGST);
        cValues.put("SGSTAmount", sGSTAmount);
        cValues.put("IGST", iGST);
        cValues.put("IGSTAmount", iGSTAmount);
        cValues.put("IsGSTQP", isGstqp);
        cValues.put("IsTaxInclusive", IsTaxInclusive);
        cValues.put("InclusiveAmount", InclusiveTax);
        cValues.put("QpCESSRate", CessRate);
        cValues.put("QpCESSAmount", cessAmount);

        cValues.put("Type", type);


        // Inserting Row
        long rowId = db.insert("quoteproducts", null, cValues);
        Log.e("Rows are updated:  ", "AAA : " + rowId);

        // As with products, the newest row is chosen by the highest QuoteProductID. It matches the
        // row just inserted only when no other insert happens in between.
        String selectQuery = "select * from quoteproducts order by QuoteProductID desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Stores one tax amount for one quote line. A line with several taxes gets one row per tax
     * rate, and getQuoteProductTaxByQP reads them back by QuoteProductID.
     */
    public long insertIntoQuoteTaxTable(String storeID, String quoteID, String quoteProductID, String taxRateID, String proID, String proPrice, String taxRate, String taxName, String isTaxInclusice, String taxPrice, String createDate, String modifyDasta, String qpTaxSyncID) {
        ContentValues cValues = new ContentValues();
        cValues.put("QuoteId", quoteID);
        cValues.put("QuoteProductID", quoteProductID);
        cValues.put("TaxRateID", taxRateID);
        cValues.put("ProductID", proID);
        cValues.put("ProductPrice", proPrice);
        cValues.put("TaxRate", taxRate);
        cValues.put("TaxName", taxName);
        cValues.put("IsTaxInclusive", isTaxInclusice);
        cValues.put("TaxPrice", taxPrice);
        cValues.put("StoreId", storeID);
        cValues.put("CreateDate", createDate);
        cValues.put("ModifyDate", modifyDasta);
        cValues.put("QPTaxSyncId", qpTaxSyncID);

        // SQLiteDatabase.insert returns -1 on failure, so callers must check the result before
        // using it as a key.
        return db.insert("QuoteProductsTax", null, cValues);

    }

    public Cursor getQuoteProductTaxByQP(String qpid) {

        String selectQuery = "select * from quoteproductstax where QuoteProductID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(qpid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getCustomFieldsNew(String quoteID) {
        String selectQuery = "select * from InvoiceCustomFields where Quoteid=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Stores one name/value custom field for a quote. Several rows per quote are allowed, and they
     * are read back by Quoteid.
     */
    public long insertintoCustomTable(String quoteId, String storeID, String CustomName, String CustomValue, String UserId, String CreatedDate) {
        ContentValues cValues = new ContentValues();

        cValues.put("Quoteid", quoteId);
        cValues.put("StoreID", storeID);
        cValues.put("CustomFieldName", CustomName);
        cValues.put("CustomField1Value", CustomValue);
        cValues.put("CreatedBy", UserId);
        cValues.put("CreateDate", CreatedDate);
        // The sync id starts out empty for a locally created field.
        cValues.put("ICFsyncId", "");
        return db.insert("InvoiceCustomFields", null, cValues);

    }

    public Cursor getCustomerlistbyid(String customerId, String companyID) {

        // Lookup is scoped to both customer and company, and soft-deleted customers are excluded.
        String selectQuery = "select * from customer" +
                " where CustId=? AND IsDeleted='false' AND companyid=?";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(customerId), String.valueOf(companyID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor gettaxProductmapping(String prid) {

        String selectQuery = "select * from producttaxmapping where productid=?";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(prid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Returns the full joined rows (mapping, rate and master) for the product's non-deleted
     * mappings. Because of select *, columns with the same name appear once per table.
     */
    public Cursor getTaxesforProduct(String productID) {

        String selectQuery = " select * from producttaxmapping pt join TaxRates r on pt.TaxRateId=r.TaxRateId\n" +
                "  join TaxMaster m on r.taxid=m.taxid\n" +
                "  where pt.isdeleted='false' and pt.productid=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productID)});

        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Updates a product by its local ProdId. The sync-driven update further down keys on
     * ProdSyncId instead.
     */
    public Boolean UpdateProductDetailNew(String productLoc, String proName, String proCode, String sellPrice, String purPrice, String desc, String modifyBy, String modifyDate, String syncStatus, String stock, String taxType, String measurement, String HsnCode, String type, String isTaxChange, String expensdate, String custoemrID, String allow_tax) {
        ContentValues cValues = new ContentValues();
        cValues.put("ProductName", proName);
        cValues.put("ProductCode", proCode);
        cValues.put("CostPrice", purPrice);
        cValues.put("SellingPrice", sellPrice);
        // ProductPrice is kept equal to SellingPrice on every edit.
        cValues.put("ProductPrice", sellPrice);
        cValues.put("Description", desc);
        cValues.put("AllowTax", allow_tax);
        cValues.put("ModifiedBy", modifyBy);
        cValues.put("ModifiedDate", modifyDate);
        cValues.put("SyncStatus", syncStatus);
        cValues.put("Stock", stock);
        // The taxType argument is stored in the Inventory column.
        cValues.put("Inventory", taxType);
        cValues.put("MeasureMent", measurement);
        cValues.put("HSNCode", HsnCode);
        cValues.put("Type", type);
        cValues.put("IsTaxChange", isTaxChange);
        cValues.put("ExpenseDate", expensdate);
        cValues.put("CustomerID", custoemrID);
        System.out.print("Update ProUpdate");
        // The return value is always true, whether or not a row matched, so a missing ProdId is
        // not reported to the caller.
        db.update("product", cValues, " ProdId=?", new String[]{productLoc});

        return true;
    }

    public Boolean UpdateProdTaxMappingSyncStatus(String taxRateID, String taxID, String productID, String mappingSyncID) {
        ContentValues cValues = new ContentValues();
        cValues.put("MappingSyncId", mappingSyncID);
        db.update("ProductTaxMapping", cValues, "ID=?", new String[]{taxRateID, taxID});
        return true;
    }

    /**
     * Overwrites a customer identified by its sync id. Every customer sharing that CustSyncId is
     * updated, so the sync id must be unique per row. The method always returns true.
     */
    public Boolean UpdateOffCustomerNew(String cName, String cEmail, String cPhone, String cMobile,
                                        String billingAddress, String billingCity, String billingState, String billingZip, String billingCountry,
                                        String shippingAddress, String shippingCity, String shippingState, String shippingZip, String shippingCountry,
                                        String isActive, String isDeleted, String createdBy, String createDate, String modifyBy, String modifyDate,
                                        String syncStatus, String syncType, String custSyncId, String creditAmount, String custLat, String custlong, String sName, String taxNumber, String company, String termDays) {
        ContentValues cValues = new ContentValues();
        cValues.put("CompanyName", cName);
        cValues.put("FirstName", sName);
        cValues.put("CEmail", cEmail);
        cValues.put("CPhoneNo", cPhone);
        cValues.put("CMobile", cMobile);
        cValues.put("Active", isActive);
        cValues.put("BillingAddress", billingAddress);
        cValues.put("BillingCity", billingCity);
        cValues.put("BillingState", billingState);
        cValues.put("BillingZipCode", billingZip);
        cValues.put("BillingCountry", billingCountry);
        cValues.put("ShippingAddress", shippingAddress);
        cValues.put("ShippingCity", shippingCity);
        cValues.put("ShippingState", shippingState);
        cValues.put("ShippingZipCode", shippingZip);
        cValues.put("ShippingCountry", shippingCountry);
        cValues.put("IsDeleted", isDeleted);
        cValues.put("CreatedBy", createdBy);
        cValues.put("CreatedDate", createDate);
        cValues.put("ModifiedBy", modifyBy);
        cValues.put("ModifiedDate", modifyDate);
        cValues.put("SyncStatus", syncStatus);
        cValues.put("SyncType", syncType);

        cValues.put("CreditAmount", creditAmount);
        cValues.put("CustLatitude", custLat);
        cValues.put("CustLongitude", custlong);
        cValues.put("TaxNumber", taxNumber);
        cValues.put("CompanyID", company);
        cValues.put("TermDays", termDays);

        db.update("customer", cValues, " CustSyncId=?", new String[]{custSyncId});

        return true;
    }

    /**
     * Shorter customer insert without the fax, phone, assistant, lead, birth-date, reports-to and
     * title fields. Those columns are left to their table defaults.
     */
    public long insertIntoCustomerTableNew(String storeID, String userID, String cName, String cShortName, String cEmail, String cPhone, String cMobile,
                                           String isActive,
                                           String billingAddress, String billingCity, String billingState, String billingZip, String billingCountry,
                                           String shippingAddress, String shippingCity, String shippingState, String shippingZip, String shippingCountry,
                                           String department, String desc,  String isdeleted, String createdBy, String createDate, String modifyBy, String modifyDate,
                                           String syncStatus, String syncType, String custSyncId, String creditAmount, String custLat, String custlong, String taxNumber, String company, String termDays) {

        ContentValues cValues = new ContentValues();
        cValues.put("StoreID", storeID);
        cValues.put("UserID", userID);
        cValues.put("CompanyName", cName);
        cValues.put("FirstName", cShortName);
        cValues.put("CEmail", cEmail);
        cValues.put("CPhoneNo", cPhone);
        cValues.put("CMobile", cMobile);
        cValues.put("Active", isActive);
        cValues.put("BillingAddress", billingAddress);
        cValues.put("BillingCity", billingCity);
        cValues.put("BillingState", billingState);
        cValues.put("BillingZipCode", billingZip);
        cValues.put("BillingCountry", billingCountry);
        cValues.put("ShippingAddress", shippingAddress);
        cValues.put("ShippingCity", shippingCity);
        cValues.put("ShippingState", shippingState);
        cValues.put("ShippingZipCode", shippingZip);
        cValues.put("ShippingCountry", shippingCountry);
        cValues.put("Department", department);
        cValues.put("Description", desc);
        cValues.put("IsDeleted", isdeleted);
        cValues.put("CreatedBy", createdBy);
        cValues.put("CreatedDate", createDate);
        cValues.put("ModifiedBy", modifyBy);
        cValues.put("ModifiedDate", modifyDate);
        cValues.put("SyncStatus", syncStatus);
        cValues.put("SyncType", syncType);
        cValues.put("CustSyncId", custSyncId);
        cValues.put("CreditAmount", creditAmount);
        cValues.put("CustLatitude", custLat);
        cValues.put("CustLongitude", custlong);
        cValues.put("TaxNumber", taxNumber);
        cValues.put("CompanyID", company);
        cValues.put("TermDays", termDays);


        long rowID = db.insert("customer", null, cValues);


        return rowID;
    }

    /**
     * Applies a product record keyed by ProdSyncId. Every row with that sync id is rewritten, and
     * the method always returns true.
     */
    public Boolean UpdateOffProductNew(String pName, String pCode, String pPrice, String desc, String pStatus,
                                       String isDeleted, String createDate,
                                       String modifyBy, String modifyDate, String syncStatus, String syncType, String prodSyncId,
                                       String cost, String qty, String type, String supplierId, String measurementType, String hsn, String pType, String istaxchange, String date, String customerID, String catId, String allow_tax) {
        ContentValues cValues = new ContentValues();
        cValues.put("ProductName", pName);
        cValues.put("ProductCode", pCode);
        cValues.put("CatID", catId);
        cValues.put("CostPrice", pPrice);
        // pPrice fills all three price columns here. ContentValues.put replaces an existing key,
        // so the later CostPrice put wins. For example, pPrice "100" with cost "60" stores
        // CostPrice "60", SellingPrice "100" and ProductPrice "100".
        cValues.put("SellingPrice", pPrice);
        cValues.put("ProductPrice", pPrice);
        cValues.put("Description", desc);
        cValues.put("ProductStatus", pStatus);
        cValues.put("AllowTax", allow_tax);
        cValues.put("IsDeleted", isDeleted);
        cValues.put("CreatedDate", createDate);
        cValues.put("ModifiedBy", modifyBy);
        cValues.put("ModifiedDate", modifyDate);
        cValues.put("SyncStatus", syncStatus);
        cValues.put("SyncType", syncType);
        cValues.put("CostPrice", cost);
        cValues.put("Stock", qty);
        cValues.put("Inventory", type);
        cValues.put("VendorID", supplierId);
        cValues.put("MeasureMent", measurementType);
        cValues.put("HSNCode", hsn);
        cValues.put("Type", pType);
        cValues.put("IsTaxChange", istaxchange);
        cValues.put("ExpenseDate", date);
        cValues.put("CustomerID", customerID);

        System.out.print("Update ProUpdate");
        db.update("product", cValues, " ProdSyncId=?", new String[]{prodSyncId});

        return true;
    }

    /**
     * Product insert used for records that arrive with a sync id. It returns the new row id, or -1
     * on failure.
     */
    public long insertIntoProductTableNew(String storeID, String userID, String proName, String proCode, String CatID, String costPrice,
                                          String sellPrice, String proPrice, String stock,
                                          String description, String proStat, String allowTax, String createdBy,
                                          String isDelete, String createDate, String modifyBy, String modifyDate,
                                          String syncStat, String syncType, String prodSyncID,
                                          String inventory, String measurement, String HsnNo, String pType, String mischanged, String expensedate, String customerID) {

        ContentValues cValues = new ContentValues();
        cValues.put("StoreID", storeID);
        cValues.put("UserID", userID);
        cValues.put("ProductName", proName);
        cValues.put("ProductCode", proCode);
        cValues.put("CatID", CatID);
        cValues.put("CostPrice", costPrice);
        // Markup and the configuration fields start empty, and VendorID is fixed to "0" for every
        // row inserted here.
        cValues.put("Markup", "");
        cValues.put("SellingPrice", sellPrice);
        cValues.put("ProductPrice", proPrice);
        cValues.put("Stock", stock);
        cValues.put("Description", description);
        cValues.put("ProductStatus", proStat);
        cValues.put("AllowTax", allowTax);
        cValues.put("CreatedBy", createdBy);
        cValues.put("IsConfigurable", "");
        cValues.put("OtherConfiguration", "");
        cValues.put("IsDeleted", isDelete);
        cValues.put("CreatedDate", createDate);
        cValues.put("ModifiedBy", modifyBy);
        cValues.put("ModifiedDate", modifyDate);
        cValues.put("SyncStatus", syncStat);
        cValues.put("SyncType", syncType);
        cValues.put("ProdSyncId", prodSyncID);
        cValues.put("Inventory", inventory);
        cValues.put("VendorID", "0");
        cValues.put("MeasureMent", measurement);
        cValues.put("HSNCode", HsnNo);
        cValues.put("Type", pType);
        cValues.put("IsTaxChange", mischanged);
        cValues.put("ExpenseDate", expensedate);
        cValues.put("CustomerID", customerID);
        // Inserting Row
        System.out.print("INsert ProUpdate");
        long rowID = db.insert("product", null, cValues);


        return rowID;
    }

    /**
     * Finds mapping rows by their sync id. Passing null for the columns argument returns every
     * column.
     */
    public Cursor getProdTaxMapSyncId(String mappingSyncId) {


        Cursor cursor = db.query("ProductTaxMapping", null, " MappingSyncId=? ", new String[]{mappingSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) { //if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Rewrites every mapping row that carries this sync id. MappingSyncId is both the key and one
     * of the values written, so it keeps the same value.
     */
    public Boolean UpdateProdTaxMappingUpdate(String productID, String taxRateID, String mappingSyncId, String isDeleted) {

        ContentValues cValues = new ContentValues();
        cValues.put("ProductId", productID);
        cValues.put("TaxRateId", taxRateID);
        cValues.put("MappingSyncId", mappingSyncId);
        cValues.put("IsDeleted", isDeleted);
        // update Row

        db.update("ProductTaxMapping", cValues, "MappingSyncId=?", new String[]{mappingSyncId});

        return true;
    }

    public Cursor getTaxRateSyncId(String taxRateSyncID) {

        // Finds a tax rate by the id it is known by during sync, not by the local TaxRateId.
        String selectQuery = "select * from TaxRates where TaxRateSyncId=?";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taxRateSyncID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Lists currency name/value pairs. DISTINCT collapses rows where both the name and the value
     * repeat, while the same name with a different value still appears twice.
     */
    public Cursor getCurrrency() {
        String selectQuery = "SELECT  DISTINCT " +
                "curname" + "," + "curvalue" +
                "  FROM currency";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            // Closing is guarded by isClosed, so the close is only issued on a cursor that is
            // still open.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        cursor.moveToFirst();
        return cursor;
    }

}

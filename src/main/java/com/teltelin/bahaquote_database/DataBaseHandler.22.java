package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Thin data-access layer over one SQLiteDatabase that callers assign to db before any method runs.
 * Every value goes in and out as a String, and flag columns are compared with the text 'true' and
 * 'false'.
 */
public class DataBaseHandler {
    /**
     * Public and never set here, so every method depends on the caller opening the database and
     * assigning it first.
     */
    public SQLiteDatabase db;
    /**
     * Inserts one product row, then returns a cursor over the row with the highest ProdId. That is
     * taken to be the row just inserted, which holds only while ProdId grows with each insert.
     */
    public Cursor insertintoProductService(String storeId, String userId, String progrmatic, String productCode, String getCatID, String productPrice, String markup, String sellingPrice,
                                           String productPrice1, String stock, String description, String productStatus, String allowTax, String createdBy, String IsConfigurable,
                                           String OtherConfiguration, String IsDeleted, String CreatedDate, String ModifiedBy, String ModifiedDate, String SyncStatus, String SyncType, String ProdSyncId, String Inventory, String VendorId,
                                           String MeasureMent, String HSnCode, String TaxName,
                                           String TaxValue, String IsGST, String IntraGST, String InterGST, String IsTaxInclusive, String CESSRate, String Type, String ExpenceDate, String CustomerID) {
        ContentValues values = new ContentValues();
        values.put("StoreID", storeId);
        values.put("UserID", userId);
        // The value from progrmatic is stored as ProductName.
        values.put("ProductName", progrmatic);
        values.put("ProductCode", productCode);
        values.put("CatID", getCatID);
        // productPrice goes to CostPrice and productPrice1 goes to ProductPrice, so the two price
        // arguments feed different columns.
        values.put("CostPrice", productPrice);
        values.put("Markup", markup);
        values.put("SellingPrice", sellingPrice);
        values.put("ProductPrice", productPrice1);
        values.put("Stock", stock);
        values.put("Description", description);
        values.put("ProductStatus", productStatus);
        values.put("AllowTax", allowTax);
        values.put("CreatedBy", createdBy);
        values.put("IsConfigurable", IsConfigurable);
        values.put("OtherConfiguration", OtherConfiguration);
        values.put("IsDeleted", IsDeleted);
        values.put("CreatedDate", CreatedDate);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("SyncStatus", SyncStatus);
        values.put("SyncType", SyncType);
        values.put("ProdSyncId", ProdSyncId);
        values.put("Inventory", Inventory);
        values.put("VendorID", VendorId);
        values.put("MeasureMent", MeasureMent);
        values.put("HSNCode",HSnCode);
        values.put("TaxName", TaxName);
        values.put("TaxValue", TaxValue);
        values.put("IsGST", IsGST);
        values.put("IntraGST", IntraGST);
        values.put("InterGST",InterGST);
        values.put("IsTaxInclusive", IsTaxInclusive);
        values.put("CESSRate", CESSRate);
        values.put("Type", Type);
        // The parameter is spelled ExpenceDate but the column is ExpenseDate; the column name has
        // to match the table.
        values.put("ExpenseDate",ExpenceDate);
        values.put("CustomerID", CustomerID);
        // The row id returned by insert is not kept; the re-query below is how the caller gets the
        // new row.
        db.insert("product", null, values);
        System.out.print("Insert ProUpdate");

        // Reading back the newest row by ProdId rather than by the insert's return value means
        // another insert landing in between would be returned instead.
        String selectQuery = "select * from product order by ProdId desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;
        cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1)
            cursor.close();

        // When a row exists, the cursor is positioned on it so the caller can read columns without
        // moving first.
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Lists each tax rate with its tax name for one store, limited to tax masters whose isactive
     * is 'true' and isdelete is 'false'. Rows are sorted by name and then rate, so several rates
     * under one tax stay together.
     */
    public Cursor getTaxesforProService(String strStoreId) {
        String strSql = "select TR.TaxRateId,TM.TaxName,TR.TaxRate\n" +
                "from TaxMaster TM join TaxRates TR on TM.TaxId=TR.TaxId\n" +
                "where TM.isactive='true' and tm.isdelete='false' and StoreId=?\n" +
                "order by TM.TaxName,TR.TaxRate ";
        // The store id is bound as a parameter rather than joined into the SQL text.
        Cursor cursor = db.rawQuery(strSql, new String[]{String.valueOf(strStoreId)});
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Adds one product-to-tax-rate link and returns the new row id, or -1 when SQLite rejects the
     * insert.
     */
    public long insertIntoProductMapping(String ProductId, String TaxRateId, String CreateDate, String MappingSyncId, String IsDelete) {
        ContentValues cv = new ContentValues();
        cv.put("ProductId", ProductId);
        cv.put("TaxRateId", TaxRateId);
        cv.put("CreateDate", CreateDate);
        cv.put("MappingSyncId", MappingSyncId);
        // The parameter is IsDelete but the column it fills is IsDeleted.
        cv.put("IsDeleted", IsDelete);

        long rows = db.insert("ProductTaxMapping", null, cv);
        Log.e("Rows are updated:  ", "AAA : " + rows);
        return rows;
    }

    /**
     * Products of one Type that are not soft-deleted, newest ProdId first.
     */
    public Cursor getAllProductServiceList(String Type) {
        String selectQuery = "select * from product where IsDeleted='false' and Type=? order by ProdId desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Type)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();


        return cursor;

    }

    /**
     * Looks up a single tax rate by its local TaxRateId.
     */
    public Cursor getTaxRatefmMaterID(String TaxRateId) {

        String selectQuery = "select * from TaxRates where TaxRateId=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TaxRateId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;

    }

    /**
     * Active tax links for one product, joined out to the rate and its tax master so each row
     * carries the rate, name, inclusive flag and both sync ids. Links with isdeleted other than
     * 'false' are left out.
     */
    public Cursor getProTaxMapping(String pID) {
        String selectQuery = "select ptm.productid,ptm.taxrateid,m.taxname,ptm.mappingsyncid,tr.taxrate,m.istaxinclusive,m.taxid,tr.taxratesyncid\n" +
                "from producttaxmapping ptm join taxrates tr on ptm.taxrateid=tr.taxrateid\n" +
                "join taxmaster m on tr.taxid=m.taxid\n" +
                "where ptm.ProductId=? and ptm.isdeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Full customer insert that also fills the contact-person columns such as HomePhone, Assistant
     * and ReportsTo. Returns the new row id, or -1 on failure.
     */
    public long insertIntoCustomerTableNew(String storeId, String userId, String companyName, String firstName,
                                           String emailId, String phone, String mobile, String active, String billingAddress, String b_city, String b_state, String b_postalCode, String b_country,
                                           String s_address, String s_city, String s_state, String s_postalCode, String s_country,String fax,
                                           String homePhone, String otherPhone, String assistant, String assistantPhone,
                                           String leadSource, String birthDate, String department, String description, String reportsTo,
                                           String title, String isDeleted, String createdBy, String cteaedDate, String modifiedBy,
                                           String modifiedDate, String syncStatus, String syncType, String custSyncId, String creditamount,
                                           String latitude, String longitude, String taxNum, String CompID, String TermDays, String CustType) {

        ContentValues values = new ContentValues();

        values.put("StoreID", storeId);
        values.put("UserID", userId);
        values.put("CompanyName", companyName);
        values.put("FirstName", firstName);
        values.put("CEmail", emailId);
        values.put("CPhoneNo", phone);
        values.put("CMobile", mobile);
        values.put("Active", active);
        values.put("BillingAddress", billingAddress);

        values.put("BillingCity", b_city);
        values.put("BillingState", b_state);
        values.put("BillingZipCode", b_postalCode);
        values.put("BillingCountry", b_country);

        values.put("ShippingAddress", s_address);
        values.put("ShippingCity",s_city);
        values.put("ShippingState", s_state);
        values.put("ShippingZipCode", s_postalCode);
        values.put("ShippingCountry", s_country);

        values.put("Fax", fax);
        values.put("HomePhone", homePhone);
        values.put("OtherPhone", otherPhone);
        values.put("Assistant", assistant);
        values.put("AssistantPhone", assistantPhone);
        // The column name LeasdSource is written as the table spells it; correcting the spelling
        // here alone would target a column that does not exist.
        values.put("LeasdSource", leadSource);
        values.put("BirthDate", birthDate);
        values.put("Department", department);
        values.put("Description", description);
        values.put("ReportsTo", reportsTo);
        values.put("Title", title);
        values.put("IsDeleted", isDeleted);
        values.put("CreatedBy", createdBy);
        values.put("CreatedDate", cteaedDate);
        values.put("ModifiedBy", modifiedBy);
        values.put("ModifiedDate", modifiedDate);
        values.put("SyncStatus", syncStatus);
        values.put("SyncType", syncType);
        values.put("CustSyncId", custSyncId);
        values.put("CreditAmount", creditamount);
        values.put("CustLatitude", latitude);
        values.put("CustLongitude", longitude);
        values.put("TaxNumber", taxNum);
        values.put("CompanyID", CompID);
        values.put("TermDays", TermDays);
        // CustType is written only by this overload; the shorter overload below leaves it unset.
        values.put("CustType", CustType);

        long id = db.insert("customer", null, values);

        return id;

    }

    /**
     * Inserts one quote line, then returns a cursor on the highest QuoteProductID, which is taken
     * to be this line. The caller can read the generated id from it for the tax rows that follow.
     */
    public Cursor insertIntoQuoteProductsNew(String quoteId, String prodId, String disOunt, String pPriCE,
                                             String qtYt, String productName, String productCode, String ToTAmmt, String isDeleted, String syncStatus, String syncType,
                                             String qpSyncId, String tax, String costPrice, String isOptional, String MeasureMent,
                                             String TaxName, String CGST, String CGSTAmount, String SGST, String SGSTAmount,
                                             String IGST, String IGSTAmount, String IsGSTQP, String IsTaxInclusive, String InclusiveAmount, String QPCESSRate,
                                             String QPCESSAmount, String Type) {
        ContentValues values = new ContentValues();
        Log.e("Product Price is going here", "Product Price" + pPriCE);
        values.put("QuoteID", quoteId);
        values.put("ProductID", prodId);
        values.put("ProductPrice", pPriCE);
        values.put("Qty", qtYt);
        values.put("Discount", disOunt);
        values.put("CostPrice", costPrice);
        // Markup, image, description and configurable are always stored as empty strings for quote
        // lines.
        values.put("Markup", "");
        values.put("product_image", "");
        values.put("ProductName",productName);
        values.put("PDescription", "");
        values.put("IsConfigurable", "");
        values.put("ProductCode", productCode);
        // TotatAmnt is the column's own spelling.
        values.put("TotatAmnt", ToTAmmt);
        values.put("IsDeleted", isDeleted);
        values.put("SyncStatus", syncStatus);
        values.put("SyncType", syncType);
        values.put("QPSyncId", qpSyncId);
        values.put("Tax", tax);
        values.put("IsOptional", isOptional);
        values.put("MeasureMent", MeasureMent);
        values.put("TaxName", TaxName);
        values.put("CGST", CGST);
        values.put("CGSTAmount", CGSTAmount);
        values.put("SGST", SGST);
        values.put("SGSTAmount", SGSTAmount);
        values.put("IGST", IGST);
        values.put("IGSTAmount", IGSTAmount);
        values.put("IsGSTQP", IsGSTQP);
        values.put("IsTaxInclusive", IsTaxInclusive);
        values.put("InclusiveAmount", InclusiveAmount);
        // The column keys use the QpCESS casing, while the parameters use QPCESS.
        values.put("QpCESSRate", QPCESSRate);
        values.put("QpCESSAmount", QPCESSAmount);
        values.put("Type", Type);
        long l;
        l = db.insert("quoteproducts", null, values);
        Log.e("Rows are updated:  ", "AAA : " + l);

        // Reading back the newest row by QuoteProductID has the same limit as the product insert:
        // a concurrent insert would be returned instead.
        String selectQuery = "select * from quoteproducts order by QuoteProductID desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Stores one tax applied to one quote line, keyed by both quote and quote-product ids.
     * _StoreId is the first parameter even though it is written to the StoreId column near the
     * end.
     */
    public long insertIntoQuoteTaxTable(String _StoreId, String _QuoteId, String quoteProID, String TaxRateID, String ProductID, String Pprice, String _taxRate, String taxName, String Istaxinclusive, String _taxprice, String datetime, String datetime2, String _qpsyncid) {

        ContentValues cv = new ContentValues();
        cv.put("QuoteId", _QuoteId);
        cv.put("QuoteProductID", quoteProID);
        cv.put("TaxRateID", TaxRateID);
        cv.put("ProductID", ProductID);
        cv.put("ProductPrice", Pprice);
        cv.put("TaxRate", _taxRate);
        cv.put("TaxName", taxName);
        cv.put("IsTaxInclusive",Istaxinclusive);
        cv.put("TaxPrice", _taxprice);
        cv.put("StoreId", _StoreId);
        // datetime fills CreateDate and datetime2 fills ModifyDate.
        cv.put("CreateDate", datetime);
        cv.put("ModifyDate", datetime2);

        cv.put("QPTaxSyncId", _qpsyncid);
        long rows = db.insert("QuoteProductsTax", null, cv);
        return rows;
    }

    /**
     * All tax rows recorded against one quote line.
     */
    public Cursor getQuoteProductTaxByQP(String quoteProductID){
        String selectQuery = "select * from quoteproductstax where QuoteProductID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteProductID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Custom field rows attached to one quote.
     */
    public Cursor getCustomFieldsNew(String quoteid) {
        String selectQuery = "select * from InvoiceCustomFields where Quoteid=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Adds one custom field to a quote. ICFsyncId is always stored empty at creation.
     */
    public long insertintoCustomTable(String _QId, String _StId, String _CFN, String _CF1V, String _CB, String _CDate) {
        ContentValues cv = new ContentValues();
        cv.put("Quoteid", _QId);
        cv.put("StoreID", _StId);
        cv.put("CustomFieldName", _CFN);
        cv.put("CustomField1Value", _CF1V);
        cv.put("CreatedBy", _CB);
        cv.put("CreateDate", _CDate);
        cv.put("ICFsyncId", "");
        long id = db.insert("InvoiceCustomFields", null, cv);
        return id;

    }

    /**
     * A customer is returned only when both the id and the company id match and the row is not
     * soft-deleted. A customer from another company gives an empty result.
     */
    public Cursor getCustomerlistbyid(String custid, String custcompID) {
        String query = "select * from customer where CustId=? AND IsDeleted='false' AND companyid=?";
        System.out.println("selectQuery:" + query);
        Cursor cursor = null;

        cursor = db.rawQuery(query, new String[]{String.valueOf(custid), String.valueOf(custcompID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();
        return cursor;
    }

    /**
     * All tax links for a product, including soft-deleted ones, unlike getProTaxMapping and
     * getTaxesforProduct.
     */
    public Cursor gettaxProductmapping(String tp_id) {

        String selectQuery = "select * from producttaxmapping where productid=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(tp_id)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Joins links, rates and tax masters with select star. Columns with the same name in several
     * tables appear more than once, so reading by name may pick either copy.
     */
    public Cursor getTaxesforProduct(String ProductID) {
        String selectQuery = " select * from producttaxmapping pt join TaxRates r on pt.TaxRateId=r.TaxRateId\n" +
                "  join TaxMaster m on r.taxid=m.taxid\n" +
                "  where pt.isdeleted='false' and pt.productid=?";

        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ProductID)});
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Updates a product by its local ProdId. The selling price is written to both SellingPrice and
     * ProductPrice, so the two stay equal after this call. Always returns true, whatever the
     * update affected.
     */
    public Boolean UpdateProductDetailNew(String PID, String productName, String productCode, String s_Price, String cost_Price,
                                          String disc, String modifyBy, String modifyDate, String Syncstatus, String stock_N,
                                          String inventory,String measurement,String hsnCode,String Type,String isTaxChange,String ExpenceDate,String CustomerID,
                                          String AllowTax) {
        ContentValues cv = new ContentValues();

        cv.put("ProductName", productName);
        cv.put("ProductCode", productCode);
        cv.put("CostPrice", cost_Price);
        cv.put("SellingPrice", s_Price);
        cv.put("ProductPrice", s_Price);
        cv.put("Description", disc);
        cv.put("AllowTax",AllowTax);
        cv.put("ModifiedBy", modifyBy);
        cv.put("ModifiedDate", modifyDate);
        cv.put("SyncStatus", Syncstatus);
        cv.put("Stock",stock_N);
        cv.put("Inventory", inventory);
        cv.put("MeasureMent",measurement);
        cv.put("HSNCode",hsnCode);
        cv.put("Type",Type);
        cv.put("IsTaxChange",isTaxChange);
        cv.put("ExpenseDate",ExpenceDate);
        cv.put("CustomerID",CustomerID);
        System.out.print("Update ProUpdate");

        db.update("product", cv, " ProdId" + "=?", new String[]{PID});
        return true;
    }


    /**
     * Updates the mapping row whose ID equals TaxSyncId. split2 is not used.
     */
    public Boolean UpdateProdTaxMappingSyncStatus(String TaxSyncId, String Status, String split2, String SyncId) {
        ContentValues cv = new ContentValues();
        cv.put("MappingSyncId", SyncId);

        db.update("ProductTaxMapping", cv, "ID" + "=?", new String[]{TaxSyncId, Status});

        return true;
    }

    /**
     * Updates a customer found by CustSyncId rather than the local id. contacts goes to FirstName
     * and Customer goes to CompanyName. Always returns true.
     */
    public Boolean UpdateOffCustomerNew(String Customer, String eamilID, String phoneNo, String mobNo, String billingAdd, String b_city,
                                        String b_state, String b_postcode, String b_country, String s_address, String s_city, String s_state, String s_postcode,
                                        String s_country, String active, String is_delete, String create_by, String create_date, String modify_by, String modify_date, String sync_status,
                                        String sync_type, String custsync_id,String creditamount, String latitude, String longitude, String contacts
    , String taxnum, String CompanyId,String TermDays )
    {

        ContentValues cv = new ContentValues();

        cv.put("CompanyName", Customer);
        cv.put("FirstName", contacts);
        cv.put("CEmail", eamilID);
        cv.put("CPhoneNo", phoneNo);
        cv.put("CMobile", mobNo);
        cv.put("Active", active);
        cv.put("BillingAddress", billingAdd);

        cv.put("BillingCity", b_city);
        cv.put("BillingState", b_state);
        cv.put("BillingZipCode", b_postcode);
        cv.put("BillingCountry", b_country);
        cv.put("ShippingAddress", s_address);
        cv.put("ShippingCity", s_city);
        cv.put("ShippingState", s_state);
        cv.put("ShippingZipCode", s_postcode);
        cv.put("ShippingCountry", s_country);
        cv.put("IsDeleted", is_delete);
        cv.put("CreatedBy", create_by);
        cv.put("CreatedDate", create_date);
        cv.put("ModifiedBy", modify_by);
        cv.put("ModifiedDate", modify_date);
        cv.put("SyncStatus", sync_status);
        cv.put("SyncType", sync_type);
        cv.put("CreditAmount", creditamount);
        cv.put("CustLatitude", latitude);
        cv.put("CustLongitude", longitude);
        cv.put("TaxNumber", taxnum);
        cv.put("CompanyID", CompanyId);
        cv.put("TermDays", TermDays);
        // When no row has this CustSyncId, nothing changes and true is still returned.
        db.update("customer", cv, " CustSyncId" + "=?", new String[]{custsync_id});
        return true;
    }

    /**
     * Shorter overload without the contact-person fields and CustType. Those columns keep their
     * table defaults.
     */
    public long insertIntoCustomerTableNew(String storeId, String userId, String companyName, String firstName,
                                           String emailId, String phone, String mobile, String active, String billingAddress, String b_city, String b_state, String b_postalCode, String b_country,
                                           String s_address, String s_city, String s_state, String s_postalCode, String s_country, String Department,
                                           String Description, String isDeleted, String createdBy, String cteaedDate, String modifiedBy,
                                           String modifiedDate, String syncStatus, String syncType, String custSyncId, String creditamount,
                                           String latitude, String longitude, String taxNum, String CompID, String TermDays) {
        ContentValues values = new ContentValues();

        values.put("StoreID", storeId);
        values.put("UserID", userId);
        values.put("CompanyName", companyName);
        values.put("FirstName", firstName);
        values.put("CEmail", emailId);
        values.put("CPhoneNo", phone);
        values.put("CMobile", mobile);
        values.put("Active", active);
        values.put("BillingAddress", billingAddress);

        values.put("BillingCity", b_city);
        values.put("BillingState", b_state);
        values.put("BillingZipCode", b_postalCode);
        values.put("BillingCountry", b_country);

        values.put("ShippingAddress", s_address);
        values.put("ShippingCity",s_city);
        values.put("ShippingState", s_state);
        values.put("ShippingZipCode", s_postalCode);
        values.put("ShippingCountry", s_country);


        values.put("Department", Department);
        values.put("Description", Description);
        values.put("IsDeleted", isDeleted);
        values.put("CreatedBy", createdBy);
        values.put("CreatedDate", cteaedDate);
        values.put("ModifiedBy", modifiedBy);
        values.put("ModifiedDate", modifiedDate);
        values.put("SyncStatus", syncStatus);
        values.put("SyncType", syncType);
        values.put("CustSyncId", custSyncId);
        values.put("CreditAmount", creditamount);
        values.put("CustLatitude", latitude);
        values.put("CustLongitude", longitude);
        values.put("TaxNumber", taxNum);
        values.put("CompanyID", CompID);
        values.put("TermDays", TermDays);


        long id = db.insert("customer", null, values);

        return id;

    }


    /**
     * Updates a product by ProdSyncId. productPrice is written to SellingPrice and ProductPrice.
     * It is also put into CostPrice first, but the later CostPrice put replaces it with cost.
     */
    public Boolean UpdateOffProductNew(String productName, String productCode, String productPrice, String description, String productStatus,
                                       String isDeleted, String createdDate, String modifiedBy, String modifiedDate, String syncStatus,
                                       String syncType, String psyncid, String cost, String stock_N, String inventory, String vednorID,
                                       String measurement, String hsnCode, String Type,String addTax,String ExpenceDate,String CustomerID,
                                       String CategoryID,String AllowTax) {
        ContentValues cv = new ContentValues();

        cv.put("ProductName", productName);
        cv.put("ProductCode", productCode);
        cv.put("CatID",CategoryID);
        cv.put("CostPrice", productPrice);
        cv.put("SellingPrice",productPrice);
        cv.put("ProductPrice", productPrice);
        cv.put("Description", description);
        cv.put("ProductStatus", productStatus);
        cv.put("AllowTax", AllowTax);
        cv.put("IsDeleted", isDeleted);
        cv.put("CreatedDate", createdDate);
        cv.put("ModifiedBy", modifiedBy);
        cv.put("ModifiedDate", modifiedDate);
        cv.put("SyncStatus", syncStatus);
        cv.put("SyncType", syncType);
        // ContentValues keeps one value per key, so this value is the CostPrice that gets stored.
        cv.put("CostPrice", cost);
        cv.put("Stock", stock_N);
        cv.put("Inventory", inventory);
        cv.put("VendorID", vednorID);
        cv.put("MeasureMent", measurement);
        cv.put("HSNCode", hsnCode);
        cv.put("Type", Type);
        cv.put("IsTaxChange",addTax);
        cv.put("ExpenseDate",ExpenceDate);
        cv.put("CustomerID",CustomerID);
        System.out.print("Update ProUpdate");

        // Rows are matched on ProdSyncId, so a product with no sync id yet cannot be reached by
        // this call.
        db.update("product", cv, " ProdSyncId" + "=?", new String[]{psyncid});
        return true;
    }


    /**
     * Product insert that returns the new row id and does not re-query. Markup, IsConfigurable and
     * OtherConfiguration are stored empty, and VendorID is always "0".
     */
    public long insertIntoProductTableNew(String storeId, String userId, String productName, String productCode, String catId, String costPrice, String sellingPrice, String productPrice, String stock, String description, String productStatus, String allowTax, String createdBy, String isDeleted, String cDate, String mBy, String mDate, String syncStatus, String syncType, String pSyncId, String Inventory, String MeasureMent,
                                          String HSnCode, String Type,String isTaxChange,String ExpenceDate,String CustomerID) {

        ContentValues values = new ContentValues();
        values.put("StoreID", storeId);
        values.put("UserID", userId);
        values.put("ProductName", productName);
        values.put("ProductCode", productCode);
        values.put("CatID", catId);
        values.put("CostPrice", costPrice);
        values.put("Markup", "");
        values.put("SellingPrice", sellingPrice);
        values.put("ProductPrice", productPrice);
        values.put("Stock", stock);
        values.put("Description", description);
        values.put("ProductStatus", productStatus);
        values.put("AllowTax", allowTax);
        values.put("CreatedBy", createdBy);
        values.put("IsConfigurable", "");
        values.put("OtherConfiguration", "");
        values.put("IsDeleted", isDeleted);
        values.put("CreatedDate", cDate);
        values.put("ModifiedBy", mBy);
        values.put("ModifiedDate", mDate);
        values.put("SyncStatus", syncStatus);
        values.put("SyncType", syncType);
        values.put("ProdSyncId", pSyncId);
        values.put("Inventory", Inventory);
        values.put("VendorID", "0");
        values.put("MeasureMent", MeasureMent);
        values.put("HSNCode",HSnCode);
        values.put("Type", Type);
        values.put("IsTaxChange",isTaxChange);
        values.put("ExpenseDate",ExpenceDate);
        values.put("CustomerID",CustomerID);
        System.out.print("INsert ProUpdate");
        long id = db.insert("product", null, values);

        return id;

    }

    /**
     * Finds mapping rows by their MappingSyncId through query() rather than raw SQL.
     */
    public Cursor getProdTaxMapSyncId(String MappingSyncId) {

        Cursor cursor = null;
        cursor = db.query("ProductTaxMapping", null, " MappingSyncId" + "=? ", new String[]{MappingSyncId}, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;

    }

    /**
     * Updates the mapping row whose MappingSyncId equals the third argument. That same argument is
     * written back to MappingSyncId, and the fourth goes to IsDeleted.
     */
    public Boolean UpdateProdTaxMappingUpdate(String ProductId, String TaxRateId, String Delete, String SyncId) {
        ContentValues cv = new ContentValues();
        cv.put("ProductId", ProductId);
        cv.put("TaxRateId", TaxRateId);
        cv.put("MappingSyncId", Delete);
        cv.put("IsDeleted", SyncId);
        db.update("ProductTaxMapping", cv, "MappingSyncId" + "=?", new String[]{Delete});
        return true;
    }

    /**
     * Looks up a tax rate by its TaxRateSyncId instead of the local TaxRateId.
     */
    public Cursor getTaxRateSyncId(String TaxRateSyncId) {
        String selectQuery = "select * from TaxRates where TaxRateSyncId=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TaxRateSyncId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * One row per distinct name and value pair, so a name stored with two different values comes
     * back twice.
     */
    public Cursor getCurrrency() {
        String selectQuery = "SELECT  DISTINCT curname,curvalue  FROM currency";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        // Unlike the other readers, this one checks isClosed before closing an empty cursor.
        if (cursor.getCount() < 1 && !cursor.isClosed()) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


}

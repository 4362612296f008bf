package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Thin wrapper over the SQLite tables. The db field must be assigned an open database before any
 * method is called, because every method uses it directly. The Boolean methods always return true,
 * whether or not any row matched.
 */
public class DataBaseHandler {

    /**
     * Shared handle, assigned by the caller. This class never opens or closes it.
     */
    public SQLiteDatabase db;

    public Boolean UpdateOffCustomerList(String cName, String email,
                                                 String phNo, String vatNo, String bAddress,
                                                 String bCity,String bState, String bZip,String bCountry,
                                                 String ship_Address,String ship_City,String ship_State,
                                                 String ship_Zip,String ship_Country,String active,String IsDeleted,String CreatedBy,String CreatedDate,String ModifiedBy,String ModifiedDate,String SyncStatus,String SyncType, String CustSyncId,String CreditAmount,String CustLatitude,String CustLongitude) {

        ContentValues non_locked = new ContentValues();
        non_locked.put("CompanyName", cName);
        non_locked.put("CEmail", email);
        non_locked.put("CPhoneNo", phNo);
        non_locked.put("CMobile", vatNo);
        non_locked.put("Active",active);
        non_locked.put("BillingAddress", bAddress);
        non_locked.put("BillingCity",bCity);
        non_locked.put("BillingState", bState);
        non_locked.put("BillingZipCode", bZip);
        non_locked.put("BillingCountry", bCountry);
        non_locked.put("ShippingAddress", ship_Address);
        non_locked.put("ShippingCity", ship_City);
        non_locked.put("ShippingState", ship_State);
        non_locked.put("ShippingZipCode", ship_Zip);
        non_locked.put("ShippingCountry",ship_Country);
        non_locked.put("IsDeleted",IsDeleted);
        non_locked.put("CreatedBy",CreatedBy);
        non_locked.put("CreatedDate",CreatedDate);
        non_locked.put("ModifiedBy",ModifiedBy);
        non_locked.put("ModifiedDate",ModifiedDate);
        non_locked.put("SyncStatus",SyncStatus);
        non_locked.put("SyncType",SyncType);
        non_locked.put("CreditAmount",CreditAmount);
        non_locked.put("CustLatitude",CustLatitude);
        non_locked.put("CustLongitude",CustLongitude);

        // Rows are matched by CustSyncId, so every customer row that shares that sync id gets the
        // same values. The method returns true even when nothing matched.
        db.update("customer", non_locked, " CustSyncId=?", new String[]{CustSyncId});
        return true;
    }

    public Boolean UpdateOffCustomerList1(String custId,String cName, String email,
                                                 String phNo, String vatNo, String bAddress,
                                                 String bCity,String bState, String bZip,String bCountry,
                                                 String ship_Address,String ship_City,String ship_State,
                                                 String ship_Zip,String ship_Country,String active,String IsDeleted,String CreatedBy,String CreatedDate,String ModifiedBy,String ModifiedDate,String SyncStatus,String SyncType, String CustSyncId) {

        ContentValues non_locked = new ContentValues();
        non_locked.put("CompanyName", cName);
        non_locked.put("CEmail", email);
        non_locked.put("CPhoneNo", phNo);
        non_locked.put("CMobile", vatNo);
        non_locked.put("Active",active);
        non_locked.put("BillingAddress", bAddress);
        non_locked.put("BillingCity",bCity);
        non_locked.put("BillingState", bState);
        non_locked.put("BillingZipCode", bZip);
        non_locked.put("BillingCountry", bCountry);
        non_locked.put("ShippingAddress", ship_Address);
        non_locked.put("ShippingCity", ship_City);
        non_locked.put("ShippingState", ship_State);
        non_locked.put("ShippingZipCode", ship_Zip);
        non_locked.put("ShippingCountry",ship_Country);
        non_locked.put("IsDeleted",IsDeleted);
        non_locked.put("CreatedBy",CreatedBy);
        non_locked.put("CreatedDate",CreatedDate);
        non_locked.put("ModifiedBy",ModifiedBy);
        non_locked.put("ModifiedDate",ModifiedDate);
        non_locked.put("SyncStatus",SyncStatus);
        non_locked.put("SyncType",SyncType);
        non_locked.put("CustSyncId",CustSyncId);

        // This variant keys on the local CustId and writes CustSyncId, so it can attach a server
        // id to a row that has none yet.
        db.update("customer", non_locked, " CustId=?", new String[]{custId});
        return true;
    }

    public Boolean UpdateQuotePtoductsTableLists() {

        // There is no WHERE clause, so this resets IsOptional on every quoteproducts row in the
        // database.
        db.execSQL("update quoteproducts set IsOptional='0'");
        return true;
    }

    public Boolean UpdateRecurringProfile( String storeId ,
                                           String quoteId,
                                           String salesOrderStatus,
                                           String paymentMode,
                                           String salesOrderDate,
                                           String startDate,
                                           String endDate,
                                           String frequency,
                                           String sqSyncId
                                          ) {

        ContentValues non_locked = new ContentValues();
        non_locked.put("SalesOrderStatus", salesOrderStatus);
        non_locked.put("PaymentMode", paymentMode);
        non_locked.put("SalesOrderDate", salesOrderDate);
        non_locked.put("StartDate", startDate);
        non_locked.put("EndDate", endDate);
        non_locked.put("Frequency", frequency);
        non_locked.put("SQSyncId", sqSyncId);
        // Only the row with this store and QuoteID pair changes. SQSyncId is overwritten with the
        // value passed in.
        db.update("salesquotes", non_locked, " StoreID=? AND QuoteID=?", new String[]{storeId, quoteId});
        return true;
    }

    public Boolean UpdateExpenseValue( String storeId ,
                                           String expenseId,
                                           String quoteId
                                         ) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("QuoteID", quoteId);
        // Moves the expense under the given quote by rewriting its QuoteID.
        db.update("expensemaster", non_locked, " StoreID=? AND ExpenseID=?", new String[]{storeId, expenseId});
        return true;
    }

    public Boolean UpdateCustSyncStatus(String storeId,
                                        String custId,
                                        String SSyncSts,
                                        String custSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("CustSyncId", custSyncId);
        // Keyed by the local CustId within the store, and stores the sync id returned for that
        // customer.
        db.update("customer", non_locked, " StoreID=? AND CustId=? ", new String[]{storeId, custId});
        return true;
    }

    public Boolean UpdateCustomerValue(String storeId,
                                        String custSyncId,
                                        String createdBy) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("CreatedBy", createdBy);
        // Hard-codes SyncStatus "U" so the row is picked up as changed by whatever reads that
        // flag.
        non_locked.put("SyncStatus", "U");
        db.update("customer", non_locked, " StoreID=? AND CustSyncId=? ", new String[]{storeId, custSyncId});
        return true;
    }

    public Boolean UpdateSettSyncStatus(String storeId,
                                        String settSyncId,
                                        String SSyncSts) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        // Only StoreID is in the WHERE clause, so every settings row for the store gets the new
        // status.
        db.update("settings", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateSettToken(String storeId, String decimalToken, String thousandToken,
                                   String placeToken, String dateFormat, String userType, String ExpDate,
                                   String UserCode, String Inclusive, String TaxName2, String Tax2, String Inclusive2,
                                   String TaxName3, String Tax3, String Inclusive3,String TaxType
    ) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("DecimalToken", decimalToken);
        non_locked.put("ThousandToken", thousandToken);
        non_locked.put("PlaceToken", placeToken);
        non_locked.put("DateFormat", dateFormat);
        non_locked.put("UserType", userType);
        non_locked.put("ExpDate", ExpDate);
        non_locked.put("UserCode", UserCode);
        non_locked.put("Inclusive", Inclusive);
        non_locked.put("TaxName2", TaxName2);
        non_locked.put("Tax2", Tax2);
        non_locked.put("Inclusive2", Inclusive2);
        non_locked.put("TaxName3", TaxName3);
        non_locked.put("Tax3", Tax3);
        non_locked.put("Inclusive3", Inclusive3);
        non_locked.put("TaxType", TaxType);
        // Overwrites the formatting and tax settings for every settings row of the store in one
        // update.
        db.update("settings", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateSalesQuotes(String storeId, String TaxName, String Inclusive,String TaxName2,
                                     String Tax2, String Inclusive2, String TaxName3, String Tax3, String Inclusive3,String TaxType
    ) {
        ContentValues non_locked = new ContentValues();

        non_locked.put("TaxName", TaxName);
        non_locked.put("Inclusive", Inclusive);
        non_locked.put("TaxName2", TaxName2);
        non_locked.put("Tax2", Tax2);
        non_locked.put("Inclusive2", Inclusive2);
        non_locked.put("TaxName3", TaxName3);
        non_locked.put("Tax3", Tax3);
        non_locked.put("Inclusive3", Inclusive3);
        non_locked.put("TaxType", TaxType);
        // No quote filter here: every salesquotes row of the store takes these tax names, rates
        // and inclusive flags, including existing quotes.
        db.update("salesquotes", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateSettExpDate(String storeId, String ExpDate) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("ExpDate", ExpDate);
        db.update("settings", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateSettPassword(String storeId, String password) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("Password", password);
        db.update("settings", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateExpImage(String expId, String expimg) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("ExpenseImage", expimg);
        // Keyed by ExpenseID alone, with no store filter.
        db.update("expensemaster", non_locked, " ExpenseID=? ", new String[]{expId});
        return true;
    }

    public Boolean UpdateSettEmail(String storeId, String email) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("Email", email);
        db.update("settings", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateSettDF(String storeId, String df) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("DateFormat", df);
        db.update("settings", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateSettTaxType(String storeId, String TaxType,String Inclusive,String Inclusive2,String Inclusive3) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("TaxType", TaxType);
        non_locked.put("Inclusive", Inclusive);
        non_locked.put("Inclusive2", Inclusive2);
        non_locked.put("Inclusive3", Inclusive3);

        // Updates the tax type together with all three inclusive flags so they stay consistent
        // with each other.
        db.update("settings", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateProdSyncStatus(String storeId, String prodId, String SSyncSts, String prodSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("ProdSyncId", prodSyncId);
        // Keyed by the local ProdId within the store, and stores the product's sync id.
        db.update("product", non_locked, " StoreID=? AND ProdId=? ", new String[]{storeId, prodId});
        return true;
    }

    public Boolean UpdateServiceSyncStatus(String storeId, String servId, String SSyncSts, String servSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("ServSyncId", servSyncId);
        db.update("service", non_locked, " StoreID=? AND ServiceId=? ", new String[]{storeId, servId});
        return true;
    }

    public Boolean UpdateProdInvSyncStatus(String storeId, String prodId, String SSyncSts, String prodSyncId, String stock) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("Stock", stock);
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("ProdSyncId", prodSyncId);
        // Same as above, but also writes Stock in the same update.
        db.update("product", non_locked, " StoreID=? AND ProdId=? ", new String[]{storeId, prodId});
        return true;
    }

    public Boolean UpdateProdList(String storeId, String inventory) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("Inventory", inventory);
        // Sets Inventory on every product of the store.
        db.update("product", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateProdList1(String prodId, String stock) {
        ContentValues non_locked = new ContentValues();
        // Sets SyncStatus to "U" alongside the stock change, so the edit is flagged like other
        // local changes.
        non_locked.put("SyncStatus", "U");
        non_locked.put("Stock", stock);
        db.update("product", non_locked, " ProdId=? ", new String[]{prodId});
        return true;
    }

    public Boolean UpdateInventory(String productId, String stock,
                                   String inventory) {
        ContentValues now_locked = new ContentValues();
        now_locked.put("Stock", stock);
        now_locked.put("Inventory", inventory);
        String[] columnname = new String[]{productId};
        // Matches on the local ProdId.
        db.update("product", now_locked, " ProdId=? ",
                columnname);
        return true;
    }

    public Boolean UpdateInventory1(String stock, String inventory, String productId) {
        ContentValues now_locked = new ContentValues();
        now_locked.put("Stock", stock);
        now_locked.put("Inventory", inventory);
        String[] columnname = new String[]{productId};
        // Matches on ProdSyncId instead, for rows identified by their server id.
        db.update("product", now_locked, " ProdSyncId=? ",
                columnname);
        return true;
    }

    public Boolean UpdateExpSyncStatus(String storeId, String expId, String SSyncSts, String expSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("ExpSyncId", expSyncId);
        db.update("expensemaster", non_locked, " StoreID=? AND ExpenseId=? ", new String[]{storeId, expId});
        return true;
    }

    public Boolean UpdatePaymentSyncStatus(String storeId, String opId, String SSyncSts, String sopSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("SOPSyncId", sopSyncId);
        // Keyed by store and OrderPaymentID. The sibling method below omits the store.
        db.update("salesorderpayments", non_locked, " StoreID=? AND OrderPaymentID=? ", new String[]{storeId, opId});
        return true;
    }

    public Boolean UpdateSQSyncStatus(String storeId, String saleId, String SSyncSts, String sqSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("SQSyncId", sqSyncId);
        db.update("salesquotes", non_locked, " StoreID=? AND QuoteID=? ", new String[]{storeId, saleId});
        return true;
    }

    public Boolean UpdateSQSyncStatuswithNumber(String storeId, String saleId, String SSyncSts, String sqSyncId,String invoicenumber) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("SQSyncId", sqSyncId);
        non_locked.put("CustomInvoiceNo", invoicenumber);
        // Writes CustomInvoiceNo in the same update as the sync fields.
        db.update("salesquotes", non_locked, " StoreID=? AND QuoteID=? ", new String[]{storeId, saleId});
        return true;
    }

    public Boolean UpdateQuoteProductsSyncStatus(String qpId, String SSyncSts, String qpSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("QPSyncId", qpSyncId);
        // Keyed by QuoteProductID alone.
        db.update("quoteproducts", non_locked, " QuoteProductID=? ", new String[]{qpId});
        return true;
    }

    public Boolean UpdateQuoteCustomField(String qpId, String SSyncSts, String qpSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("ICFsyncId", qpSyncId);
        // Only the sync id column changes here.
        db.update("InvoiceCustomFields", non_locked, " ICId=? ", new String[]{qpId});
        return true;
    }

    public Boolean UpdateQuoteProTax(String qpId, String SSyncSts, String qpSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("QPTaxSyncId", qpSyncId);
        // Only QPTaxSyncId changes here.
        db.update("QuoteProductsTax", non_locked, " QPTaxId=? ", new String[]{qpId});
        return true;
    }

    public Boolean UpdateSalesPaymentSyncStatus(String opId, String SSyncSts, String sopSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("SOPSyncId", sopSyncId);
        db.update("salesorderpayments", non_locked, " OrderPaymentID=? ", new String[]{opId});
        return true;
    }

    //get firsttime login
    public Cursor checkTable() {
        String selectQuery = "select * from settings";
        System.out.println("selectQuery:" + selectQuery);
        // Reads every settings row with no filter.
        Cursor c = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) // UserName Not Exist
        {
            c.close();
        }
        // The returned cursor is positioned on the first row, if there is one.
        c.moveToFirst();
        return c;

    }

    //get firsttime login
    public Cursor checkTablefromLogin(String email, String password) {
        String selectQuery = "select * from settings where Email=? AND Password=?";
        System.out.println("selectQuery:" + selectQuery);
        // String.valueOf turns a null argument into the text "null", which is then compared
        // literally.
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(email), String.valueOf(password)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) // UserName Not Exist
        {
            c.close();
        }
        c.moveToFirst();
        return c;
    }

    public Cursor checkemailfromLogin(String email) {
        String selectQuery = "select * from settings where Email=?";
        System.out.println("selectQuery:" + selectQuery);
        // Same null handling as above: a null email is matched as the text "null".
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(email)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) // UserName Not Exist
        {
            c.close();
        }
        c.moveToFirst();
        return c;
    }

    // delete customer list starts
    public Boolean deleteCustomerList(String custId, String SynSts) {
        ContentValues non_locked = new ContentValues();
        // Soft delete. IsDeleted is stored as the text "true", matching the IsDeleted='false'
        // filters in the searches below.
        non_locked.put("IsDeleted", "true");
        non_locked.put("SyncStatus", SynSts);
        String[] columnname = new String[]{custId};
        db.update("customer", non_locked, "CustId=?", columnname);
        return true;
    }

    public Boolean deleteVenderList(String vendorID, String value) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("IsDeleted", "true");
        non_locked.put("VendorID", value);
        String[] columnname = new String[]{value};
        // Soft delete of the vendor row whose VendorID equals value.
        db.update("vendor", non_locked, "VendorID=?", columnname);
        return true;
    }

    public Boolean deleteRecList(String quoteID,String value) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("IsDeleted", "true");
        non_locked.put("SQSyncId", value);
        String[] columnname = new String[]{value};
        // Soft delete keyed by SQSyncId, so every quote sharing that sync id is marked deleted.
        db.update("salesquotes", non_locked, "SQSyncId=?", columnname);
        return true;
    }

    public Boolean deletePaymentList(String paymentId, String SynSts) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("IsDeleted", "true");
        non_locked.put("SyncStatus", SynSts);
        String[] columnname = new String[]{paymentId};
        // Soft delete: the payment row stays and is only flagged.
        db.update("salesorderpayments", non_locked, "OrderPaymentID=?", columnname);
        return true;
    }

    public Boolean deleteExpense(String expId, String SynSts) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("IsDeleted", "true");
        non_locked.put("SyncStatus", SynSts);
        String[] columnname = new String[]{expId};
        // Soft delete: the expense row stays and is only flagged.
        db.update("expensemaster", non_locked, "ExpenseID=?", columnname);
        return true;
    }

    public Boolean deleteProduct(String prodId, String SynSts) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("IsDeleted", "true");
        non_locked.put("SyncStatus", SynSts);
        String[] columnname = new String[]{prodId};
        // Soft delete: the product row stays and is only flagged.
        db.update("product", non_locked, "ProdId=?", columnname);
        return true;
    }

    public Boolean deleteFromAllTables(String tableName) {
        // Empties the named table.
        String selectQuery = "delete from " + tableName;
        System.out.println("selectQuery:" + selectQuery);
        // Also drops its AUTOINCREMENT counter, so new ids in that table start again from 1.
        String tablename = "delete from sqlite_sequence where name='" + tableName + "'";
        System.out.println("selectQuery 1:" + tablename);
        // the statements only run once the cursors are read
        Cursor c = db.rawQuery(selectQuery, null);
        Cursor c1 = db.rawQuery(tablename, null);
        System.out.println("Cursor:" + c.getCount());
        System.out.println("Cursor1:" + c1.getCount());
        return true;
    }

    //get search all CUstomers
    public Cursor searchCustomers(String searchtxt, String active, String companyId) {
        // The OR of LIKE tests sits in the outer query so the deleted, active and company filters
        // from the inner query apply to every branch. Without the subquery, AND would bind tighter
        // than OR and those filters would apply to only one branch.
        String selectQuery = "select * from (select * from customer where IsDeleted='false' AND Active=? AND companyid=?) as a " +
                "where a.CompanyName LIKE ? OR a.CEmail LIKE ? OR " +
                "a.BillingZipCode LIKE ? OR a.CPhoneNo LIKE " +
                "? order by CustId desc";
        // The pattern wraps the search text in %, so an empty search matches every row, and % or _
        // typed by the user act as wildcards.
        String pattern = "%" + searchtxt + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(active), String.valueOf(companyId), pattern, pattern, pattern, pattern});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) // no matching rows
        {
            c.close();
        }
        c.moveToFirst();
        return c;
    }

    //get search all CUstomers
    public Cursor searchCustomersNew(String searchtxt, String active, String companyId,String custType, int offset) {
        // Balance per customer is the sum of grandtotal minus the sum of amounts paid, counting
        // only quotes with salesorderstatus 'I' and payments not marked deleted. Payments on a
        // quote are capped at that quote's grandtotal. Example: quote A has a total of 100 and
        // payments of 30 and 90, so the 120 paid counts as 100. Quote B has a total of 50 and 20
        // paid. The balance is (100+50)-(100+20) = 30. Customers with no such quotes get 0 through
        // the left join and ifnull.
        String selectQuery="  select * from (select c.CompanyName,c.FirstName,c.CEmail,c.CustId,ifnull(p.balance,0) balance  from customer c left join ( \n" +
                "select ss.customerid,sum(ss.grandtotal) - sum(ss.totpaid) balance from (                                                                                                                                                                                                \n" +
                " select s.customerid,  s.quoteid, s.grandtotal,case when ifnull(cast(sp.totpaid as double),0) >cast(s.grandtotal as double)\n" +
                " then s.grandtotal else ifnull(sp.totpaid,0) end  totpaid from salesquotes  s left join(             \n" +
                "SELECT Sum(paymentamount) AS totpaid, quoteid \n" +
                "FROM   salesorderpayments    WHERE  isdeleted ='false' GROUP  BY quoteid \n" +
                ") sp on  s.quoteid=sp.quoteid  where s.salesorderstatus='I' \n" +
                ") ss group by ss.customerid\n" +
                ") P on c.custid=p.customerid\n" +
                "where c.active=1 and isdeleted='false' and CompanyID=? and CustType=?\n" +
                ") A where (a.companyname like ? or a.firstname like ? or a.cemail like ?) limit 50 offset ?";
        // Same wrapping as above: an empty search text returns all customers of that type.
        String pattern = "%" + searchtxt + "%";

        System.out.println("selectQuery:" + selectQuery);
        // Results come in pages of 50. The offset is bound as text and counts rows, not pages:
        // page 3 is offset 100.
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(companyId), String.valueOf(custType), pattern, pattern, pattern, String.valueOf(offset)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) // no matching rows
        {
            c.close();
        }
       c.moveToFirst();
        return c;
    }

    //get search all User CUstomers
    public Cursor searchUserCustomers(String searchtxt) {
        // CustSyncId!='' also leaves out rows where CustSyncId is NULL, because a comparison with
        // NULL is never true in SQL.
        String selectQuery = "select * from (select * from customer where IsDeleted='false' AND Active='1' AND CustSyncId!='') as a " +
                "where a.CompanyName LIKE ? OR a.CEmail LIKE ? OR " +
                "a.BillingZipCode LIKE ? OR a.CPhoneNo LIKE " +
                "? order by CustId desc";
        String pattern = "%" + searchtxt + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{pattern, pattern, pattern, pattern});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) // no matching rows
        {
            c.close();
        }
        c.moveToFirst();
        return c;
    }

    /**
     * Inserts a product row. Values are written in the column order shown, so keep the argument
     * order aligned with it when adding columns.
     */
    public long insertIntoProductTable(String storeId, String userId, String prodName, String prodQty,
                                       String catName, String taxPercent, String unitPrice, String
                                               discount, String shipping, String promoDiscount, String totalAmt,
                                       String measurement, String prodDisc, String isDeleted, String prodAddedDate, String
                                               prodDelDate, String prodQtyChng, String QtyChngType, String statProComplete, String searchKey,
                                       String syncStatus, String syncType, String prodSyncId,String AvailableStock,String VendorID,String MeasureMent,String HSNCode,String TaxName,String TaxValue,String IsGST,String IntraGST,String InterGST,String IsTaxInclusive,String CESSRate) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("StoreID", storeId);
        initialValues.put("UserID", userId);
        initialValues.put("ProductName", prodName);
        initialValues.put("ProductCode", prodQty);
        initialValues.put("CatID", catName);
        initialValues.put("CostPrice", taxPercent);
        initialValues.put("Markup", unitPrice);
        initialValues.put("SellingPrice", discount);
        initialValues.put("ProductPrice", shipping);
        initialValues.put("Stock", promoDiscount);
        initialValues.put("Description", totalAmt);
        initialValues.put("ProductStatus", measurement);
        initialValues.put("AllowTax", prodDisc);
        initialValues.put("CreatedBy", isDeleted);
        initialValues.put("IsConfigurable", prodAddedDate);
        initialValues.put("OtherConfiguration", prodDelDate);
        initialValues.put("IsDeleted", prodQtyChng);
        initialValues.put("CreatedDate", QtyChngType);
        initialValues.put("ModifiedBy", statProComplete);
        initialValues.put("ModifiedDate", searchKey);
        initialValues.put("SyncStatus", syncStatus);
        initialValues.put("SyncType", syncType);
        initialValues.put("ProdSyncId", prodSyncId);
        initialValues.put("Inventory", AvailableStock);
        initialValues.put("VendorID", VendorID);
        initialValues.put("MeasureMent", MeasureMent);
        initialValues.put("HSNCode", HSNCode);
        initialValues.put("TaxName", TaxName);
        initialValues.put("TaxValue", TaxValue);
        initialValues.put("IsGST", IsGST);
        initialValues.put("IntraGST", IntraGST);
        initialValues.put("InterGST", InterGST);
        initialValues.put("IsTaxInclusive", IsTaxInclusive);
        initialValues.put("CESSRate", CESSRate);

        // Returns the new row id, or -1 if the insert failed.
        return db.insert("product", null, initialValues);

    }

    public long insertIntoVendorTable(String storeId,String userId,String VendorID,String VCompanyName,String VName,String VEmailID,String VendorCode,String CreatedBy,String CreatedDate,String IsDeleted,String VAddress,String VCity,String VState,String VCountry,String VZip,String VPhone) {
        ContentValues vendorValues = new ContentValues();

        // VendorID comes from the caller rather than being generated.
        vendorValues.put("VendorID", VendorID);
        vendorValues.put("StoreID", storeId);
        vendorValues.put("VCompanyName", VCompanyName);
        vendorValues.put("VName", VName);
        vendorValues.put("VEmailID", VEmailID);
        vendorValues.put("VendorCode", VendorCode);
        vendorValues.put("CreatedBy", CreatedBy);
        vendorValues.put("CreatedDate", CreatedDate);
        vendorValues.put("IsDeleted", IsDeleted);
        vendorValues.put("UserID", userId);
        vendorValues.put("VAddress", VAddress);
        vendorValues.put("VCity", VCity);
        vendorValues.put("VState", VState);
        vendorValues.put("VCountry", VCountry);
        vendorValues.put("VZip", VZip);
        vendorValues.put("VPhone", VPhone);

        // Returns the new row id, or -1 if the insert failed.
        return db.insert("vendor", null, vendorValues);
    }

    public long insertIntoProductImgTable(String prodImg, String prodSync) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("Images", prodImg);
        // Links the image to a product by the value passed as prodSync.
        initialValues.put("ProductId", prodSync);
        return db.insert("productimg", null, initialValues);

    }

    public long insertIntoServiceTable(String storeId, String userId, String service, String stockAvail,
                                       String notes, String unitPrice, String discount, String
                                               totalAmnt, String measurement, String isDeleted, String serviceAddedDate, String
                                               serviceDelDate, String servQtyChng, String QtyChngType, String statServComplete,
                                       String searchKey) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("StoreID", storeId);
        initialValues.put("UserID", userId);
        initialValues.put("Service", service);
        initialValues.put("CostPrice", stockAvail);
        initialValues.put("ServicePrice", notes);
        initialValues.put("TotalAmnt", unitPrice);
        initialValues.put("Description", discount);
        initialValues.put("Tax", totalAmnt);
        initialValues.put("IsDeleted", measurement);
        initialValues.put("CreatedBy", isDeleted);
        initialValues.put("CreatedDate", serviceAddedDate);
        initialValues.put("ModifiedBy", serviceDelDate);
        initialValues.put("ModifiedDate", servQtyChng);
        initialValues.put("SyncStatus", QtyChngType);
        initialValues.put("SyncType", statServComplete);
        initialValues.put("ServSyncId", searchKey);

        // Returns the new row id, or -1 if the insert failed.
        return db.insert("service", null, initialValues);

    }

    public long insertIntoCusFieldsTable(String storeId, String userID, String cf1, String cf2, String cf3, String cf4) {
        ContentValues yearNewvalues = new ContentValues();

        yearNewvalues.put("StoreID", storeId);
        yearNewvalues.put("UserID", userID);
        // A new settings row always starts with SyncStatus "N".
        yearNewvalues.put("SyncStatus", "N");
        yearNewvalues.put("CustomField1", cf1);
        yearNewvalues.put("CustomField2", cf2);
        yearNewvalues.put("CustomField3", cf3);
        yearNewvalues.put("CustomField4", cf4);


        // This inserts a new settings row instead of updating one, so calling it again for the
        // same store adds another row. Store-wide updates above then hit every such row.
        return db.insert("settings", null, yearNewvalues);

    }

}

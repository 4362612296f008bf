package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Query and update helpers over the local SQLite tables; every method reads the public db field,
 * so it must be opened before any call and is not guarded against null here.
 */
public class DataBaseHandler {

    private DataBaseHelper dbHelper;
    public SQLiteDatabase db;

    /**
     * Pattern shared by the lookups: when the result is empty the cursor is closed before being
     * returned, so callers must not read it when getCount() would be 0. Otherwise it comes back
     * already positioned on the first row.
     */
    public Cursor getSigntoQuote(String quotesyncid) {

        String selectQuery = "select * from customersignature where QuoteSyncID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quotesyncid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSyncIdForImage(String quoteid, String storeid) {

        String selectQuery = "select * from salesquotes where QuoteID=?" + " AND StoreID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteid), String.valueOf(storeid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSigntoQuoteID(String quoteId) {

        String selectQuery = "select * from customersignature where QuoteID=? order by SignImgID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Lists invoices (SalesOrderStatus 'I') that are not deleted or archived and have PaymentMode
     * '0', filtered by store, creator and company, sorted by customer name case-insensitively and
     * then newest QuoteID first.
     */
    public Cursor InvoiceCustName(String storeid, String userid, String orderby, String companyID) {
        // DM is built from SalesOrderDate read as MM-DD-YYYY: "03-15-2024" gives "15-MAR". A month
        // part outside 01..12 gives the day followed by "-" and an empty month.
        String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' " +
                "when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM " +
                " from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I'" +
                " AND OrderNo=?" +
                " AND " + " StoreID=?" + " and CreatedBy=?" +
                " AND companyid=?" +
                " order by CusName COLLATE NOCASE ASC ,QuoteID DESC";
        System.out.println("selectQuery:" + selectQuery);
        // Binding order must match the placeholders: OrderNo comes first, so the orderby argument
        // is compared with OrderNo, then StoreID, CreatedBy and companyid.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(orderby), String.valueOf(storeid),
                String.valueOf(userid), String.valueOf(companyID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Paged form of InvoiceCustName that returns at most 50 rows starting at row newsize. A caller
     * asking for the next page passes 50, 100 and so on.
     */
    public Cursor InvoiceCustNamelimit(String storeid, String userid, String orderby, int newsize, String companyID) {
        // newsize is an int and is concatenated rather than bound, so only digits and an optional
        // minus sign can reach the SQL. The quotes make the offset a string literal, which SQLite
        // converts to an integer.
        String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' " +
                "when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM " +
                " from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I'" +
                " AND OrderNo=?" +
                " AND " + " StoreID=?" + " and CreatedBy=?" +
                " AND companyid=?" +
                " order by CusName COLLATE NOCASE ASC ,QuoteID DESC limit 50 offset" + " " + "'" + newsize + "'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(orderby), String.valueOf(storeid),
                String.valueOf(userid), String.valueOf(companyID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Same filter as InvoiceCustName, but ordered by due date, latest first, with QuoteID
     * descending as the tie-breaker.
     */
    public Cursor InvoiceDueDate(String storeid, String userid, String orderby, String companyID) {
        // The date column reorders DueDate from MM-DD-YYYY into YYYY/MM/DD so the text sort
        // follows the calendar: "03-15-2024" becomes "2024/03/15". This only works if DueDate
        // always uses that fixed-width layout.
        String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' " +
                "when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM ," +
                "substr(DueDate,7,4)||\"/\"||substr(DueDate,1,2)||\"/\"||substr(DueDate,4,2)" +
                " as date from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I'" +
                " AND OrderNo=?" +
                " AND " + " StoreID=?" + " and CreatedBy=?" +
                " AND companyid=?" +
                " order by date desc,QuoteID desc ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(orderby), String.valueOf(storeid),
                String.valueOf(userid), String.valueOf(companyID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Paged form of InvoiceDueDate that returns 50 rows from offset newsize. Its ordering must
     * stay the same as InvoiceDueDate or pages will overlap or skip rows.
     */
    public Cursor InvoiceDueDatelimit(String storeid, String userid, String orderby, int newsize, String companyID) {
        String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' " +
                "when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM ," +
                "substr(DueDate,7,4)||\"/\"||substr(DueDate,1,2)||\"/\"||substr(DueDate,4,2)" +
                " as date from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I'" +
                " AND OrderNo=?" +
                " AND " + " StoreID=?" + " and CreatedBy=?" +
                " AND companyid=?" +
                " order by date desc,QuoteID desc limit 50 offset" + " " + "'" + newsize + "'" + " ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(orderby), String.valueOf(storeid),
                String.valueOf(userid), String.valueOf(companyID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Same filter as InvoiceCustName, ordered by SalesOrderDate rearranged into a sortable
     * YYYY/MM/DD value, latest first.
     */
    public Cursor InvoiceCreateDate(String storeid, String userid, String orderby, String companyID) {
        String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' " +
                "when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM ," +
                "substr(SalesOrderDate,7,4)||\"/\"||substr(SalesOrderDate,1,2)||\"/\"||substr(SalesOrderDate,4,2)" +
                " as date  from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I'" +
                " AND OrderNo=?" +
                " AND " + " StoreID=?" + " and CreatedBy=?" +
                " AND companyid=?" +
                " order by date desc,QuoteID desc ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(orderby), String.valueOf(storeid),
                String.valueOf(userid), String.valueOf(companyID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Paged form of InvoiceCreateDate that returns 50 rows from offset newsize.
     */
    public Cursor InvoiceCreateDatelimit(String storeid, String userid, String orderby, int newsize, String companyID) {
        String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' " +
                "when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM ," +
                "substr(SalesOrderDate,7,4)||\"/\"||substr(SalesOrderDate,1,2)||\"/\"||substr(SalesOrderDate,4,2)" +
                " as date  from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I'" +
                " AND OrderNo=?" +
                " AND " + " StoreID=?" + " and CreatedBy=?" +
                " AND companyid=?" +
                " order by date desc,QuoteID desc limit 50 offset" + " " + "'" + newsize + "'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(orderby), String.valueOf(storeid),
                String.valueOf(userid), String.valueOf(companyID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Sets the currency name on every settings row for the store and marks those rows 'U' so they
     * are picked up for sync. Returns the number of rows changed, which is 0 when the store has no
     * settings row.
     */
    public int UpdateCurrency(String storeid, String stringcurrencyName) {
        ContentValues initialValue = new ContentValues();
        initialValue.put("CurName", stringcurrencyName);
        initialValue.put("SyncStatus", "U");
        return db.update("settings", initialValue, " StoreID=? ", new String[]{storeid});
    }


    /**
     * Changes the measurement on every quoteproducts row for the product, not just one quote's
     * line, and flags those rows 'U'.
     */
    public int UpdateProItemsMeasure(String proid, String mea) {
        ContentValues cv = new ContentValues();
        cv.put("MeasureMent", mea);
        cv.put("SyncStatus", "U");
        return db.update("quoteproducts", cv, " ProductID=? ", new String[]{proid});
    }

    /**
     * Same as UpdateProItemsMeasure, but for purchase order items.
     */
    public int UpdatePurchaseItemsMeasure(String proid, String mea) {
        ContentValues cv = new ContentValues();
        cv.put("MeasureMent", mea);
        cv.put("SyncStatus", "U");
        return db.update("PurchaseOrderItem", cv, " ProductID=? ", new String[]{proid});
    }

    /**
     * The erro argument is stored in SyncStatus and deleted in SyncType; the names do not match
     * the columns. db.insert returns the new row id, or -1 if the insert fails.
     */
    public long insertCommissiontotable(String storeid, String userid, String quoteid, String invoicetot, String percentage, String totcommission, String createDate, String erro, String deleted, String usercomid) {
        ContentValues values = new ContentValues();
        values.put("StoreId", storeid);
        values.put("UserId", userid);
        values.put("QuoteId", quoteid);
        values.put("InvoiceSubTotal", invoicetot);
        values.put("CommissionRate", percentage);
        values.put("TotalCommission", totcommission);
        values.put("CreateDate", createDate);
        values.put("SyncStatus", erro);
        values.put("SyncType", deleted);
        values.put("UCSyncId", usercomid);

        long value = db.insert("UserCommission", null, values);
        return value;
    }

    public Cursor getUserCommission(String storeId, String webUserId) {
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND WebUserID=?", new String[]{storeId, webUserId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns true whatever the outcome; the number of rows updated is discarded, so a WebUserID
     * with no matching row also reports success.
     */
    public Boolean UpdateComision(String userID, String comission, String applyCommission) {

        ContentValues values = new ContentValues();
        values.put("Commission", comission);
        values.put("ApplyCommission", applyCommission);

        db.update("usermaster", values, " " + "WebUserID" + "=? ", new String[]{userID});
        return true;
    }

    public Cursor getOfflineCommsion(String quoteID) {
        String selectQuery = "select * from UserCommission where QuoteId=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Writes the sync status and the server sync id back onto one local commission row, keyed by
     * store and local UCID. Always returns true.
     */
    public Boolean UpdateCommission(String storeId, String UCSyncId, String ucid, String errror) {
        ContentValues values = new ContentValues();
        values.put("SyncStatus", errror);
        values.put("UCSyncId", UCSyncId);
        db.update("UserCommission", values, " StoreId=? AND UCID=?", new String[]{storeId, ucid});
        return true;
    }


    /**
     * spl is used as a table name. Doubling any embedded double quotes and wrapping the result in
     * double quotes keeps it a single quoted identifier rather than raw SQL. Rows with SyncStatus
     * 'N' (new) or 'U' (updated) are returned.
     */
    public Cursor SyncAllOfflineCommsion(String spl) {
        String selectQuery = "select * from " + "\"" + spl.replace("\"", "\"\"") + "\"" + " where SyncStatus='N' OR SyncStatus='U'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getCommissionSyncId(String syncid) {
        Cursor cursor = db.query("UserCommission", null, " " + "UCSyncId" + "=? ", new String[]{syncid}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Overwrites every column of the row matched by the old sync id ucSync, and can replace
     * UCSyncId itself with usercomid. Always returns true.
     */
    public Boolean UpdateCommissionOnSYyncAll(String ucSync, String storeID, String userid, String quoteid, String invoicetot, String percentage, String totcommission, String date1, String erro, String deleted, String usercomid) {

        ContentValues values = new ContentValues();
        values.put("StoreId", storeID);
        values.put("UserId", userid);
        values.put("QuoteId", quoteid);
        values.put("InvoiceSubTotal", invoicetot);
        values.put("CommissionRate", percentage);
        values.put("TotalCommission", totcommission);
        values.put("CreateDate", date1);
        values.put("SyncStatus", erro);
        values.put("SyncType", deleted);
        values.put("UCSyncId", usercomid);

        db.update("UserCommission", values, "UCSyncId=?", new String[]{ucSync});
        return true;
    }

    public Cursor checkCommquoteid(String quoteid) {
        String selectQuery = "select * from UserCommission where QuoteId" + " " + "=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Used when an invoice is edited: it refreshes the subtotal and commission and sets SyncStatus
     * to 'U' so the change is sent on the next sync.
     */
    public Boolean UpdateCommissiononEDit(String storeID, String invoicetot, String ucid, String totcommission) {
        ContentValues values = new ContentValues();
        values.put("InvoiceSubTotal", invoicetot);
        values.put("TotalCommission", totcommission);
        values.put("SyncStatus", "U");
        db.update("UserCommission", values, " StoreId" + "=? AND UCID=?", new String[]{storeID, ucid});
        return true;
    }


    /**
     * Sums commission per user for every user other than userID in the store, counting only quotes
     * that are not deleted. It is the complement of getUserCommissionReport.
     */
    public Cursor getUserCommissionReportAll(String storeID, String userID) {

        // The join condition is in WHERE rather than ON. A commission row with no matching
        // salesquotes row is dropped from the totals.
        String selectQuery = "select sum(Com.TotalCommission) as Total ,Com.UserId from UserCommission as Com inner join salesquotes as  sal where sal.QuoteID=Com.QuoteId and sal.IsDeleted='false' and Com.UserId!=?" +
                " and Com.StoreID=?" +
                " group by Com.UserId";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userID), String.valueOf(storeID)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Commission total for userID alone in the store. It returns no row, not a zero total, when
     * the user has nothing recorded.
     */
    public Cursor getUserCommissionReport(String storeID, String userID) {

        String selectQuery = "select sum(Com.TotalCommission) as Total ,Com.UserId from UserCommission as Com inner join salesquotes as  sal where sal.QuoteID=Com.QuoteId and sal.IsDeleted='false' and Com.UserId=?" +
                " and Com.StoreID=?" +
                " group by Com.UserId";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userID), String.valueOf(storeID)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getDeviceModel(String storeId, String userId) {
        String selectQuery = " select * from settings where UserId=? and StoreID=?";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userId), String.valueOf(storeId)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getUserCode(String storeId, String webUserId) {
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND WebUserID=?", new String[]{storeId, webUserId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getUserExists(String storeId, String webUserId) {
        String selectQuery = " select * from usermaster where WebUserID=? and StoreID=?";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(webUserId), String.valueOf(storeId)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Looks up the local product id for a server sync id. If an SQLException is thrown, db is
     * reopened writable and the cursor may still be null, so callers must check for null.
     */
    public Cursor getProductIDD(String quoteproductid) {
        Cursor cursor = null;
        try {
            String selectQuery = "select ProdId from product where ProdSyncId=?";
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteproductid)});

            try {
                if(cursor.getCount() < 1) {
                    cursor.close();
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            cursor.moveToFirst();
        }
        catch (SQLException e) {
            db = dbHelper.getWritableDatabase();
        }
        return cursor;

    }

    /**
     * Local QuoteID for a server sync id. Exceptions are printed and swallowed, so the result can
     * be null.
     */
    public Cursor getQuoteIDD(String quoteproductid) {
        Cursor cursor = null;
        try {
            String selectQuery = "select QuoteID from salesquotes where SQSyncId=?";
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteproductid)});

            if(cursor.getCount() < 1) {
                cursor.close();
            }
            cursor.moveToFirst();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Points a quote line at the given quote id and marks it 'I'. Always returns true.
     */
    public Boolean UpdateQuoteInSync(String quoteproductid, String quotesyncid) {
        ContentValues values = new ContentValues();
        values.put("QuoteID", quotesyncid);
        values.put("SyncStatus", "I");
        db.update("quoteproducts", values, " QuoteProductID=? ", new String[]{quoteproductid});
        return true;
    }

    public Cursor getCustomerPhone(String phoneno) {

        String selectQuery = "select * from customer where IsDeleted='false' AND CPhoneNo=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(phoneno)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Sums expenses (type 'E', not deleted) whose expensedate, stored as MM-DD-YYYY, falls within
     * the last 30 days including today. The date is rearranged to YYYY-MM-DD to compare against
     * DATE('now').
     */
    public Cursor getExpenseByMonthlyAdmin(String storeID)
    {
        // substr(expensedate,7) takes everything from the year onward, so "03-15-2024" becomes
        // "2024-03-15". DATE('now') is a UTC date, so close to midnight "today" can differ from
        // the device's local date.
        String selectQuery = "SELECT 'Monthly Expense',sum(Amount) as Tot FROM expensemaster where storeid="+
                "?" +
                " " + " and type='E' and isDeleted='false'  and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
                "between DATE('now','-30 day') AND DATE('now')";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(storeID)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Today's expense total. Because sum() runs with no GROUP BY, one row is always returned, and
     * Tot is NULL when nothing matches.
     */
    public Cursor getExpenseByDailyAdmin(String storeID)//CurrentDate
    {

        String selectQuery = "SELECT 'Today Expense' EXpensetype,sum(Amount) as Tot FROM expensemaster where storeid="+
                "?" +" " +
                "" + " and type='E' and isDeleted='false' " +
                " and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2) =DATE('now')";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(storeID)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Expense total for the last 7 days including today.
     */
    public Cursor getExpenseByWeeklyAdmin(String storeID)
    {

        String selectQuery = "SELECT 'weekly Expense',sum(Amount) as Tot FROM expensemaster where storeid="+
                "?" +" " +
                "" + " and type='E' and isDeleted='false' and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
                "between DATE('now','-7 day') AND DATE('now')";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(storeID)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Expense total for the last 365 days including today.
     */
    public Cursor getExpenseByYeatlyAdmin(String storeID)
    {

        String selectQuery = "SELECT 'Yearly Expense',sum(Amount) as Tot FROM expensemaster where storeid="+
                "?" +
                "" + " and type='E' and isDeleted='false' and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
                "between DATE('now','-365 day') AND DATE('now')";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(storeID)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns the Credit entries recorded for this customer against this quote; more than one row
     * can match.
     */
    public Cursor getExtraCredit(String customer1,String quoteid) {

        String selectQuery = "select Credit from CreditDebit where CustomerId=?"+" and QuoteId=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(customer1), String.valueOf(quoteid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Finds a purchase order item by its sync id. Like the other lookups, the cursor is closed
     * when empty and must be checked before use.
     */
    public Cursor getPOItemSyncId(String syncid){
        Cursor cursor= db.query("PurchaseOrderItem", null," POItemSyncID=? ", new String[]{syncid}, null, null, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount() < 1){
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


}

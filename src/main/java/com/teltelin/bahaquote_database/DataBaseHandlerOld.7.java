package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Plain SQLite access helper for the stage, terms, usermaster, customer, product, service,
 * expensemaster, salesorderpayments, salesquotes and quoteproducts tables. The db field must be
 * set and open before any method is called. Flags such as IsDeleted and IsActive are stored and
 * matched as text ("true", "false", "1"), not as integers.
 */
public class DataBaseHandlerOld {
    public SQLiteDatabase db;

    /**
     * Looks up stage rows matching all three of store, user and stage text. When the result is
     * empty the cursor is closed before it is returned, so callers must check getCount before
     * reading a row. The cursor is the caller's to close.
     */
    public Cursor getStageValue2(String StoreID, String UserID, String Stage) {
        // The arguments are bound through selectionArgs, so quotes or other special characters in
        // the values reach SQLite as literal text.
        Cursor cursor = db.query("stage", null, " StoreID=? AND UserID=? AND Stage=?", new String[]{StoreID, UserID, Stage}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        try {
            if (cursor.getCount() < 1)
            {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns every stage row, newest StageID first. An empty table gives back a cursor that has
     * already been closed.
     */
    public Cursor getStageValue1() {
        String selectQuery = "select * from stage order by StageID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns the new row id, or -1 if the insert fails, as SQLiteDatabase.insert does. Nothing
     * here stops a duplicate StoreID, UserID and Stage combination.
     */
    public long insertIntoStageTable(String STid, String UserID, String Stage) {
        ContentValues values = new ContentValues();
        values.put("StoreID", STid);
        values.put("UserID", UserID);
        values.put("Stage", Stage);
        return db.insert("stage", null, values);
    }

    /**
     * Always returns true, whether zero, one or several rows matched StageID. Callers cannot use
     * the result to tell whether anything changed.
     */
    public Boolean UpdateStageValue(String StageID, String Stage) {
        ContentValues values = new ContentValues();
        values.put("Stage", Stage);
        db.update("stage", values, " StageID=? ", new String[]{StageID});
        return true;
    }

    /**
     * Deletes every stage row with this exact Stage text, across all stores and users, and returns
     * the number of rows removed.
     */
    public int deleteStageValue(String Stage) {
        return db.delete("stage", "Stage=?", new String[]{Stage});
    }

    /**
     * Returns the terms rows for one store and user. An empty result comes back closed.
     */
    public Cursor getTermsValue(String StoreID, String UserID) {
        Cursor cursor = db.query("terms", null, " StoreID=? AND UserID=?", new String[]{StoreID, UserID}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Only rows whose IsDeleted is the text "false" are returned. A null IsDeleted, or any other
     * spelling, leaves the row out.
     */
    public Cursor getUsersValue(String StoreID, String CreatedBy) {
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND CreatedBy=? AND IsDeleted=?", new String[]{StoreID, CreatedBy, "false"}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Unlike getUsersValue and getUserId, this lookup does not filter on IsDeleted, so
     * soft-deleted users are also returned.
     */
    public Cursor getUserQuoteNo(String StoreID, String CreatedBy, String WebUserID) {
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND CreatedBy=? AND WebUserID=?", new String[]{StoreID, CreatedBy, WebUserID}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Finds a live user by store and WebUserID. Rows marked IsDeleted "true" are skipped.
     */
    public Cursor getUserId(String StoreID, String WebUserID) {
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND WebUserID=? AND IsDeleted=?", new String[]{StoreID, WebUserID, "false"}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * The column is written UserId here. SQLite matches column names without regard to case, so
     * UserId and UserID refer to the same column.
     */
    public Cursor getUsersValue1(String StoreID, String UserID) {
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND UserId=?", new String[]{StoreID, UserID}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Looks up terms rows matching all three of store, user and terms text. An empty result comes
     * back closed.
     */
    public Cursor getTermsValue2(String StoreID, String UserID, String Terms) {
        Cursor cursor = db.query("terms", null, " StoreID=? AND UserID=? AND Terms=?", new String[]{StoreID, UserID, Terms}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        try {
            if (cursor.getCount() < 1)
            {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns every terms row, newest TermID first, with no store or user filter.
     */
    public Cursor getTermsValue1() {
        String selectQuery = "select * from terms order by TermID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns the new row id, or -1 if the insert fails.
     */
    public long insertIntoTermsTable(String STid, String UserID, String Terms) {
        ContentValues values = new ContentValues();
        values.put("StoreID", STid);
        values.put("UserID", UserID);
        values.put("Terms", Terms);
        return db.insert("terms", null, values);
    }

    /**
     * Always returns true, even when no row has this TermID.
     */
    public Boolean UpdateTermsValue(String TermID, String Terms) {
        ContentValues values = new ContentValues();
        values.put("Terms", Terms);
        db.update("terms", values, " TermID=? ", new String[]{TermID});
        return true;
    }

    /**
     * Removes every terms row whose text matches exactly, in all stores, and returns the count
     * removed.
     */
    public int deleteTermsValue(String Terms) {
        return db.delete("terms", "Terms=?", new String[]{Terms});
    }



    /**
     * The sync-id lookups below each return the rows that carry the given sync id. None of them
     * limits the result to one row. An empty result comes back closed.
     */
    public Cursor getCustSyncId(String CustSyncId) {
        Cursor cursor = db.query("customer", null, " CustSyncId=? ", new String[]{CustSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getUserSyncId(String WebUserID) {
        Cursor cursor = db.query("usermaster", null, " WebUserID=? ", new String[]{WebUserID}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getProdSyncId(String ProdSyncId) {
        Cursor cursor = db.query("product", null, " ProdSyncId=? ", new String[]{ProdSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getServiceSyncId(String ServSyncId) {
        Cursor cursor = db.query("service", null, " ServSyncId=? ", new String[]{ServSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Of the sync-id lookups, only this one leaves out soft-deleted rows. An id whose only row has
     * IsDeleted "true" gives an empty result.
     */
    public Cursor getExpSyncId(String ExpSyncId) {
        Cursor cursor = db.query("expensemaster", null, " ExpSyncId=? AND IsDeleted='false'", new String[]{ExpSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSopSyncId(String SOPSyncId) {
        Cursor cursor = db.query("salesorderpayments", null, " SOPSyncId=? ", new String[]{SOPSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSalSyncId(String SQSyncId) {
        Cursor cursor = db.query("salesquotes", null, " SQSyncId=? ", new String[]{SQSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getQuoteProdSyncId(String QPSyncId) {
        Cursor cursor = db.query("quoteproducts", null, " QPSyncId=?", new String[]{QPSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }



    /**
     * Inserts a full expense row. The Image argument goes into the ExpenseImage_byte column as
     * text, and ExpenseImage is stored separately. The method returns the row id, or -1 if the
     * insert fails.
     */
    public long insertIntoExpenseTable(String StoreID, String Amount, String ExpenseDate,String CustomerID, String Category,String Notes,String Status,String CreatedBy,String CreatedDate,String ModifiedBy,String ModifiedDate,
                                       String IsActive,String strQuoteID,String Qty,String Type,String IsDeleted,String SyncStatus,String SyncType,String ExpSyncId,String Tax,String TotalAmount,String ExpenseImage,String ExpenseType,String ExpenseStatus,
                                       String Payee,String ReferenceNo,String Image) {
        ContentValues values = new ContentValues();
        values.put("StoreID", StoreID);
        values.put("Amount", Amount);
        values.put("ExpenseDate",ExpenseDate);
        values.put("CustomerID",CustomerID);
        values.put("Category", Category);
        values.put("Notes", Notes);
        values.put("Status", Status);
        values.put("CreatedBy", CreatedBy);
        values.put("CreatedDate", CreatedDate);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("IsActive",IsActive);
        values.put("QuoteID",strQuoteID);
        values.put("Qty", Qty);
        values.put("Type", Type);
        values.put("IsDeleted", IsDeleted);
        values.put("SyncStatus", SyncStatus);
        values.put("SyncType",SyncType);
        values.put("ExpSyncId", ExpSyncId);
        values.put("Tax",Tax);
        values.put("TotalAmount",TotalAmount);
        values.put("ExpenseImage",ExpenseImage);
        values.put("ExpenseType",ExpenseType);
        values.put("ExpenseStatus",ExpenseStatus);
        values.put("Payee",Payee);
        values.put("ReferenceNo",ReferenceNo);
        values.put("ExpenseImage_byte",Image);

        return db.insert("expensemaster", null, values);

    }

    /**
     * Same as insertIntoExpenseTable without the image, ExpenseType, ExpenseStatus, Payee and
     * ReferenceNo columns. Those columns are left at their table defaults.
     */
    public long insertIntoExpenseTableOLD(String StoreID, String Amount, String ExpenseDate, String CustomerID, String Category, String Notes, String Status, String CreatedBy, String CreatedDate, String ModifiedBy, String ModifiedDate,
                                          String IsActive, String strQuoteID, String Qty, String Type, String IsDeleted, String SyncStatus, String SyncType, String ExpSyncId, String Tax, String TotalAmount) {
        ContentValues values = new ContentValues();
        values.put("StoreID", StoreID);
        values.put("Amount", Amount);
        values.put("ExpenseDate", ExpenseDate);
        values.put("CustomerID", CustomerID);
        values.put("Category", Category);
        values.put("Notes", Notes);
        values.put("Status", Status);
        values.put("CreatedBy", CreatedBy);
        values.put("CreatedDate", CreatedDate);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("IsActive", IsActive);
        values.put("QuoteID", strQuoteID);
        values.put("Qty", Qty);
        values.put("Type", Type);
        values.put("IsDeleted", IsDeleted);
        values.put("SyncStatus", SyncStatus);
        values.put("SyncType", SyncType);
        values.put("ExpSyncId", ExpSyncId);
        values.put("Tax", Tax);
        values.put("TotalAmount", TotalAmount);

        return db.insert("expensemaster", null, values);

    }




    /**
     * Updates the editable amount and detail columns of one expense by ExpenseID. Always returns
     * true.
     */
    public Boolean UpdateSnTList(String ExpenseID,String Amount,String ExpenseDate,String CustomerID,String Category,String Notes,String ModifiedBy,String ModifiedDate,String Qty,String SyncStatus,String Tax,String TotalAmount) {
        ContentValues values = new ContentValues();
        values.put("Amount", Amount);
        values.put("ExpenseDate", ExpenseDate);
        values.put("CustomerID", CustomerID);
        values.put("Category", Category);
        values.put("Notes",Notes);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("Qty", Qty);
        values.put("SyncStatus", SyncStatus);
        values.put("Tax",Tax);
        values.put("TotalAmount",TotalAmount);

        db.update("expensemaster", values, "ExpenseID=?", new String[]{ExpenseID});
        return true;
    }


    /**
     * Unlike the Boolean updaters, this returns the number of rows changed, widened to long. A
     * result of 0 means no expense had this ExpenseID.
     */
    public Long UpdateExpenseList(String Amount,String ExpenseDate,String CustomerID,String Category,String Notes,String ExpenseID,String ModifiedBy,String ModifiedDate,String SyncStatus,String ExpenseStatus,
                                  String Payee,String ReferenceNo) {
        ContentValues values = new ContentValues();
        values.put("Amount", Amount);
        values.put("ExpenseDate", ExpenseDate);
        values.put("CustomerID", CustomerID);
        values.put("Category", Category);
        values.put("Notes",Notes);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("SyncStatus", SyncStatus);
        values.put("ExpenseStatus", ExpenseStatus);
        values.put("Payee",Payee);
        values.put("ReferenceNo",ReferenceNo);

        return (long)db.update("expensemaster", values, "ExpenseID=?", new String[]{ExpenseID});

    }

    /**
     * Matches on ExpSyncId instead of ExpenseID, so every row sharing that sync id is overwritten.
     * ExpSyncId itself is only used to match and is not written.
     */
    public Boolean UpdateOffExpenseList(String Amount,String ExpenseDate,String CustomerID,String Category,String Notes,String Status,String CreatedBy,String CreatedDate,String ModifiedBy,String ModifiedDate,
                                        String IsActive,String strQuoteID,String Qty,String Type,String IsDeleted,String SyncStatus,String SyncType,String ExpSyncId,String Tax,String TotalAmount) {
        ContentValues values = new ContentValues();
        values.put("Amount",Amount);
        values.put("ExpenseDate", ExpenseDate);
        values.put("CustomerID", CustomerID);
        values.put("Category", Category);
        values.put("Notes", Notes);
        values.put("Status", Status);
        values.put("CreatedBy", CreatedBy);
        values.put("CreatedDate", CreatedDate);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("IsActive", IsActive);
        values.put("QuoteID", strQuoteID);
        values.put("Qty", Qty);
        values.put("Type", Type);
        values.put("IsDeleted", IsDeleted);
        values.put("SyncStatus", SyncStatus);
        values.put("SyncType",SyncType);
        values.put("Tax",Tax);
        values.put("TotalAmount",TotalAmount);

        db.update("expensemaster", values, "ExpSyncId=?", new String[]{ExpSyncId});
        return true;
    }

    /**
     * Matches on ExpenseID and also rewrites ExpSyncId. Always returns true.
     */
    public Boolean UpdateOffExpenseList1(String ExpenseID,String Amount,String ExpenseDate,String CustomerID,String Category,String Notes,String Status,String CreatedBy,String CreatedDate,String ModifiedBy,String ModifiedDate,
                                         String IsActive,String strQuoteID,String Qty,String Type,String IsDeleted,String SyncStatus,String SyncType,String ExpSyncId,String Tax,String TotalAmount) {
        ContentValues values = new ContentValues();
        values.put("Amount", Amount);
        values.put("ExpenseDate", ExpenseDate);
        values.put("CustomerID", CustomerID);
        values.put("Category", Category);
        values.put("Notes", Notes);
        values.put("Status", Status);
        values.put("CreatedBy", CreatedBy);
        values.put("CreatedDate", CreatedDate);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("IsActive", IsActive);
        values.put("QuoteID", strQuoteID);
        values.put("Qty", Qty);
        values.put("Type", Type);
        values.put("IsDeleted", IsDeleted);
        values.put("SyncStatus", SyncStatus);
        values.put("SyncType", SyncType);
        values.put("ExpSyncId", ExpSyncId);
        values.put("Tax", Tax);
        values.put("TotalAmount", TotalAmount);

        db.update("expensemaster", values, "ExpenseID=?", new String[]{ExpenseID});
        return true;
    }



    /**
     * The column name TotatAmnt is used as it stands. It must match the quoteproducts schema
     * exactly, or SQLite rejects the update. Always returns true.
     */
    public Boolean UpdateQuoteProductwithOptional(String QuoteProductID,String Qty,String TotatAmnt,String SyncStatus,String Tax,String IsOptional) {
        ContentValues values = new ContentValues();
        values.put("Qty", Qty);
        values.put("TotatAmnt", TotatAmnt);
        values.put("SyncStatus", SyncStatus);
        values.put("Tax",Tax);
        values.put("IsOptional",IsOptional);

        db.update("quoteproducts", values, "QuoteProductID=?", new String[]{QuoteProductID});
        return true;
    }

    /**
     * Only salesquotes rows with PaymentMode "1" are returned. The query is built as a single
     * string but still binds its arguments.
     */
    public Cursor getRecurringListValue(String QuoteID,String StoreID) {
        String selectQuery = "select * from salesquotes where QuoteID=? AND StoreID=? AND PaymentMode='1'";
        System.out.println("selectQuery:" + selectQuery);
        // String.valueOf turns a null id into the text "null", so a null argument searches for
        // that literal text and does not raise an error.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteID), String.valueOf(StoreID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Updates price, discount, quantity, tax and total for one quote line. Always returns true.
     */
    public Boolean UpdateQuoteProductLists(String QuoteProductID,String Qty,String TotatAmnt,String SyncStatus,String Tax,String ProductPrice,String Discount) {
        ContentValues values = new ContentValues();
        values.put("Qty", Qty);
        values.put("Discount", Discount);
        values.put("TotatAmnt", TotatAmnt);
        values.put("SyncStatus", SyncStatus);
        values.put("Tax",Tax);
        values.put("ProductPrice",ProductPrice);

        db.update("quoteproducts", values, "QuoteProductID=?", new String[]{QuoteProductID});
        return true;
    }

    /**
     * Stores the three tax splits exactly as the caller passes them. Nothing here checks that they
     * add up to Tax.
     */
    public Boolean UpdateQuoteProductCgstgstupdate(String QuoteProductID,String Qty,String TotatAmnt,String SyncStatus,String Tax,String ProductPrice,String CGSTAmount,String SGSTAmount,String IGSTAmount ) {
        ContentValues values = new ContentValues();
        values.put("Qty", Qty);
        values.put("TotatAmnt", TotatAmnt);
        values.put("SyncStatus", SyncStatus);
        values.put("Tax",Tax);
        values.put("ProductPrice",ProductPrice);
        values.put("CGSTAmount",CGSTAmount);
        values.put("SGSTAmount",SGSTAmount);
        values.put("IGSTAmount",IGSTAmount);

        db.update("quoteproducts", values, "QuoteProductID=?", new String[]{QuoteProductID});
        return true;
    }



    /**
     * Sets Status to "2", links the expense to QuoteID and marks the row "U" for the next sync.
     * Returns the number of rows changed.
     */
    public Long UpdateExpensemaster(String ExpenseID,String QuoteID) {
        ContentValues values = new ContentValues();
        values.put("Status","2");
        values.put("QuoteID", QuoteID);
        values.put("SyncStatus","U");

        return (long)db.update("expensemaster", values, "ExpenseID=?", new String[]{ExpenseID});

    }

    /**
     * Every status change sets SyncStatus to "U", so the row is picked up again by sync.
     */
    public Long updateExpenses2(String Status, String ExpenseID) {
        ContentValues values = new ContentValues();
        values.put("Status",Status);
        values.put("SyncStatus","U");

        return (long)db.update("expensemaster", values, "ExpenseID=?", new String[]{ExpenseID});

    }

    /**
     * A soft delete. The row stays in the table with IsDeleted "true", and it only changes when
     * both ExpenseID and QuoteID match.
     */
    public Boolean UpdateExpensemasterValue(String ExpenseID,String QuoteID) {
        ContentValues values = new ContentValues();
        values.put("IsDeleted", "true");
        values.put("SyncStatus","U");

        db.update("expensemaster", values, "ExpenseID=? AND QuoteID=?", new String[]{ExpenseID,QuoteID});
        return true;
    }

    /**
     * Soft-deletes a quote line only when both ids match, and marks it "U" for sync.
     */
    public Boolean UpdateQuoteProductsValue(String QuoteProductID,String QuoteID) {
        ContentValues values = new ContentValues();
        values.put("IsDeleted", "true");
        values.put("SyncStatus","U");

        db.update("quoteproducts", values, "QuoteProductID=? AND QuoteID=?", new String[]{QuoteProductID,QuoteID});
        return true;
    }


    public Boolean UpdateExpenseMasterStatus() {

        // Swaps Status 1 and 2 on every 'E' row in one statement, so no row is swapped twice.
        // Status 0 stays 0. Any other status, including null, becomes NULL because the CASE has no
        // ELSE. The swapped values are written back as integers, not text. Every 'E' row also
        // becomes IsActive "1".
        db.execSQL("update expensemaster set Status= (case when Status='1' then 2 when Status='2' then 1 when Status='0' then 0 end), IsActive='1' where Type='E'");
        return true;
    }

    /**
     * The ExpSyncID argument is matched against the ExpenseID column, not ExpSyncId.
     */
    public boolean updateExpenses(String Status,String ExpSyncID) {

        ContentValues values = new ContentValues();
        values.put("Status",Status);
        values.put("SyncStatus","U");
        db.update("expensemaster", values, "ExpenseID=?", new String[]{ExpSyncID});
        return true;
    }

    /**
     * Returns the live 'E' expenses linked to one quote.
     */
    public Cursor getExpenseIdValue(String Quoteid) {
        String selectQuery = "select * from expensemaster where QuoteID=? AND Type='E' AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Quoteid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns at most one row, the live expense with the highest ExpenseID.
     */
    public Cursor getExpenseMaxValue() {
        String selectQuery = "select * from expensemaster where IsDeleted='false' order by ExpenseID desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Returns live, active 'E' expenses with the given Status, newest first. Status is compared as
     * text, so a row holding the integer 2 written by UpdateExpenseMasterStatus may not match "2".
     */
    public Cursor getExpenseList(String Status) {
        String selectQuery = "select * from expensemaster where Type='E' AND IsDeleted='false' AND IsActive='1' AND Status=? order by ExpenseID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Status)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Same filter as getExpenseList, but only five columns are returned. Callers must read those
     * columns by name or in this order.
     */
    public Cursor getExpenseListnew(String Status) {
        String selectQuery = "select ExpenseDate,Category,CustomerID,Status,Amount from expensemaster where Type='E' AND IsDeleted='false' AND IsActive='1' AND Status=? order by ExpenseID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Status)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns all live, active 'E' expenses in whatever order SQLite returns them.
     */
    public Cursor getExpenseAllList() {
        String selectQuery = "select * from expensemaster where Type='E' AND IsActive='1' AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }



    /**
     * Returns one expense by id unless it is soft-deleted. An empty result comes back closed.
     */
    public Cursor getExpenseValue(String ExpenseID) {
        String selectQuery = "select * from expensemaster where ExpenseID=? AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ExpenseID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

}

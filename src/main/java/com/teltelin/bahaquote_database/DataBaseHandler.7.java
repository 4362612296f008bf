package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Thin wrapper over the SQLite tables. The public db field must be assigned an open SQLiteDatabase
 * before any method is called. Cursor-returning methods hand the cursor to the caller, who is
 * responsible for closing it.
 */
public class DataBaseHandler
{

    public SQLiteDatabase db;


    /*
     * CURRENCY Table Methods
     */

    public Cursor getCurrencyValue(String curName)
    {
        Cursor cursor = db.query("currency", null, " CurName=? ", new String[] { curName }, null,
                null, null);

        System.out.println("Cursor:" + cursor.getCount());

        // An empty result is closed here. A non-empty cursor is left open and positioned on its
        // first row, so callers can read columns without calling moveToFirst themselves.
        if (cursor.getCount() < 1) // No Record Found
        {
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getCurrencyName(String curValue)
    {
        Cursor cursor = db.query("currency", null, " CurValue=? ",
                new String[] { curValue }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
        {
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    public int UpdateCurrencyFormat(String storeID, String CurName, String DecimalToken, String ThousandToken,
            String PlaceToken)
    {
        int i;

        ContentValues args = new ContentValues();
        args.put("CurName", CurName);
        // The flag 'U' is set on every update in this class so the sync layer will pick the row
        // up.
        args.put("SyncStatus", "U");
        args.put("DecimalToken", DecimalToken);
        args.put("ThousandToken", ThousandToken);
        args.put("PlaceToken", PlaceToken);
        // Writes to the settings table, not the currency table, keyed by StoreID. SyncStatus 'U'
        // marks the row for the next sync. The return value is the number of rows changed, 0 when
        // the store has no settings row.
        i = db.update("settings", args, " StoreID=? ", new String[] { storeID });
        return i;

    }

    /*
     * STAGE Table Methods
     */

    public Cursor getStageValue(String storeID, String userID)
    {
        Cursor cursor = db.query("stage", null, " StoreID=? AND UserID=?", new String[] { storeID, userID }, null,
                null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getStageValue2(String storeID, String userID, String stage)
    {
        Cursor cursor = db.query("stage", null, " StoreID=? AND UserID=? AND Stage=?",
                new String[] { storeID, userID, stage }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        // The close is wrapped so that an exception thrown by getCount or close is only printed
        // and the cursor is still returned.
        try{
            if (cursor.getCount() < 1) // No Record Found
                cursor.close();
        }catch (Exception e){

            e.printStackTrace();

        }


        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getStageValue1()
    {
        // All stage rows across stores and users, newest StageID first.
        String selectQuery = "select * from stage order by StageID desc";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public long insertIntoStageTable(String storeIDValue, String userIDVal, String stageVal)
    {

        long result;

        ContentValues args = new ContentValues();
        args.put("StoreID", storeIDValue);
        args.put("UserID", userIDVal);
        args.put("Stage", stageVal);

        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed. Callers should
        // test for -1.
        result = (long) db.insert("stage", null, args);
        return result;
    }

    public Boolean UpdateStageValue(String StageID, String Stage)
    {
        ContentValues args = new ContentValues();
        args.put("Stage", Stage);
        // Always returns true, even when no row has that StageID, because the affected-row count
        // from update is discarded.
        db.update("stage", args, " StageID=? ", new String[] { StageID });
        return true;
    }

    public int deleteStageValue(String Stage)
    {
        // Removes every stage row whose Stage text equals the argument, across all stores and
        // users. The return value is the number of rows removed.
        int i = db.delete("stage", "Stage=?", new String[] { Stage });
        return i;

    }

    /*
     * 'terms' Table Methods
     */

    public Cursor getTermsValue(String storeID, String userID)
    {
        Cursor cursor = db.query("terms", null, " StoreID=? AND UserID=?", new String[] { storeID, userID }, null,
                null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getUsersValue(String storeID, String userName)
    {
        // IsDeleted is stored as the text 'false', so the comparison is against a string, not a
        // boolean.
        String isDelete = "false";
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND CreatedBy=? AND IsDeleted=?",
                new String[] { storeID, userName, isDelete }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getUserQuoteNo(String storeID, String userName, String userID)
    {
        // Unlike getUsersValue, this lookup does not filter on IsDeleted, so deleted users are
        // returned too.
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND CreatedBy=? AND WebUserID=?",
                new String[] { storeID, userName, userID }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getUserId(String storeID, String userID)
    {
        String isDelete = "false";
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND WebUserID=? AND IsDeleted=?",
                new String[] { storeID, userID, isDelete }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getUsersValue1(String storeID, String userID)
    {
        // Matches on UserId, the local key, rather than WebUserID, and includes deleted rows.
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND UserId=?", new String[] { storeID, userID }, null,
                null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getTermsValue2(String storeID, String userID, String term)
    {
        Cursor cursor = db.query("terms", null, " StoreID=? AND UserID=? AND Terms=?",
                new String[] { storeID, userID, term }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        // Same guarded close as getStageValue2. An exception here is printed and the cursor is
        // still returned.
        try{
            if (cursor.getCount() < 1) // No Record Found
                cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getTermsValue1()
    {
        // All terms rows across stores and users, newest TermID first.
        String selectQuery = "select * from terms order by TermID desc";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public long insertIntoTermsTable(String storeIDValue, String userIDVal, String termsVal)
    {

        long result;

        ContentValues args = new ContentValues();
        args.put("StoreID", storeIDValue);
        args.put("UserID", userIDVal);
        args.put("Terms", termsVal);

        result = (long) db.insert("terms", null, args);
        return result;
    }

    public Boolean UpdateTermsValue(String TermID, String Term)
    {
        ContentValues args = new ContentValues();
        args.put("Terms", Term);

        // Always returns true, even when no row matched TermID.
        db.update("terms", args, " TermID=? ", new String[] { TermID });
        return true;
    }

    public int deleteTermsValue(String Term)
    {
        // Deletes every terms row with this exact Terms text, regardless of StoreID or UserID, and
        // returns the count.
        int i = db.delete("terms", "Terms=?", new String[] { Term });
        return i;

    }

    /*
     * Lookups by sync id
     */

    public Cursor getCustSyncId(String SyncId)
    {

        Cursor cursor = db.query("customer", null, " CustSyncId=? ", new String[] { SyncId }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getUserSyncId(String userID)
    {

        // Matches on WebUserID only, across all stores, and includes deleted rows.
        Cursor cursor = db.query("usermaster", null, " WebUserID=? ", new String[] { userID }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getProdSyncId(String SyncId)
    {

        Cursor cursor = db.query("product", null, " ProdSyncId=? ", new String[] { SyncId }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getServiceSyncId(String servSyncId)
    {

        Cursor cursor = db.query("service", null, " ServSyncId=? ", new String[] { servSyncId }, null, null,
                null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getExpSyncId(String ExpSyncId)
    {

        // Expenses marked IsDeleted='true' are excluded, so a soft-deleted expense looks absent
        // when looked up by sync id.
        Cursor cursor = db.query("expensemaster", null, " ExpSyncId=? AND IsDeleted='false'", new String[] { ExpSyncId }, null, null,
                null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getSopSyncId(String SopSyncId)
    {

        Cursor cursor = db.query("salesorderpayments", null, " SOPSyncId=? ", new String[] { SopSyncId }, null, null,
                null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getSalSyncId(String SqSyncId)
    {

        Cursor cursor = db.query("salesquotes", null, " SQSyncId=? ", new String[] { SqSyncId }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getQuoteProdSyncId(String QpSyncId)
    {

        Cursor cursor = db.query("quoteproducts", null, " QPSyncId=?", new String[] { QpSyncId }, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    /*
     * EXPENSE Table Methods
     */

    public long insertIntoExpenseTable(String StoreIDVal, String AmountVal, String ExpenseDate, String CustomerId, String CategoryID,
                                       String NotesValues, String Status, String CreatedBy, String CreatedDate, String ModifiedBy, String ModifiedDate,
                                       String IsActiVal, String QuoteID, String Qty, String Type, String IsDeletedVal, String SyncStatusVal,
                                       String SyncTypeVal, String ExpSyncVal, String Tax, String TotalAmount, String ExpenseImage,String ExpenseType,String
                                               ExpenseStatus,String Payee, String ReferenceNo,String ExpenseImageByte)
    {
        long result;

        ContentValues args = new ContentValues();
        args.put("StoreID", StoreIDVal);
        args.put("Amount", AmountVal);
        args.put("ExpenseDate", ExpenseDate);
        args.put("CustomerID", CustomerId);
        args.put("Category", CategoryID);
        args.put("Notes", NotesValues);
        args.put("Status", Status);
        args.put("CreatedBy", CreatedBy);
        args.put("CreatedDate", CreatedDate);
        args.put("ModifiedBy", ModifiedBy);
        args.put("ModifiedDate", ModifiedDate);
        args.put("IsActive", IsActiVal);
        args.put("QuoteID", QuoteID);
        args.put("Qty",Qty);
        args.put("Type", Type);
        args.put("IsDeleted", IsDeletedVal);
        args.put("SyncStatus", SyncStatusVal);
        args.put("SyncType", SyncTypeVal);
        args.put("ExpSyncId", ExpSyncVal);
        args.put("Tax", Tax);
        args.put("TotalAmount", TotalAmount);
        args.put("ExpenseImage", ExpenseImage);
        args.put("ExpenseType", ExpenseType);
        args.put("ExpenseStatus", ExpenseStatus);
        args.put("Payee", Payee);
        args.put("ReferenceNo", ReferenceNo);
        // Both ExpenseImage and ExpenseImage_byte are stored as passed, both as strings.
        args.put("ExpenseImage_byte", ExpenseImageByte);

        result = (long) db.insert("expensemaster", null, args);
        return result;
    }

    /**
     * Same insert without the image, type, status, payee and reference columns, which are left at
     * their column defaults.
     */
    public long insertIntoExpenseTableOLD(String StoreIDVal, String AmountVal, String ExpenseDate, String CustomerId, String CategoryID,
                                          String NotesValues, String Status, String CreatedBy, String CreatedDate, String ModifiedBy, String ModifiedDate,
                                          String IsActiVal, String QuoteID, String Qty, String Type, String IsDeletedVal, String SyncStatusVal,
                                          String SyncTypeVal, String ExpSyncVal, String Tax, String TotalAmount)
    {
        long result;

        ContentValues args = new ContentValues();
        args.put("StoreID", StoreIDVal);
        args.put("Amount", AmountVal);
        args.put("ExpenseDate", ExpenseDate);
        args.put("CustomerID", CustomerId);
        args.put("Category", CategoryID);
        args.put("Notes", NotesValues);
        args.put("Status", Status);
        args.put("CreatedBy", CreatedBy);
        args.put("CreatedDate", CreatedDate);
        args.put("ModifiedBy", ModifiedBy);
        args.put("ModifiedDate", ModifiedDate);
        args.put("IsActive", IsActiVal);
        args.put("QuoteID", QuoteID);
        args.put("Qty",Qty);
        args.put("Type", Type);
        args.put("IsDeleted", IsDeletedVal);
        args.put("SyncStatus", SyncStatusVal);
        args.put("SyncType", SyncTypeVal);
        args.put("ExpSyncId", ExpSyncVal);
        args.put("Tax", Tax);
        args.put("TotalAmount", TotalAmount);

        result = (long) db.insert("expensemaster", null, args);
        return result;
    }

    public Boolean UpdateSnTList(String ExpID, String AmountVal, String ExpenseDate, String CustomerId, String CategoryID, String NotesValues,
                                 String ModifiedBy, String ModifiedDate, String Qty, String SyncStatusVal, String Tax, String TotalAmount )
    {
        ContentValues args = new ContentValues();
        args.put("Amount", AmountVal);
        args.put("ExpenseDate", ExpenseDate);
        args.put("CustomerID", CustomerId);
        args.put("Category", CategoryID);
        args.put("Notes", NotesValues);
        args.put("ModifiedBy", ModifiedBy);
        args.put("ModifiedDate", ModifiedDate);
        args.put("Qty",Qty);
        args.put("SyncStatus", SyncStatusVal);
        args.put("Tax", Tax);
        args.put("TotalAmount", TotalAmount);

        // Always returns true, whether or not an ExpenseID matched. Status, IsActive and sync ids
        // are left untouched.
        db.update("expensemaster", args, "ExpenseID=?", new String[] { ExpID });
        return true;
    }

    public Long UpdateExpenseList(String AmountVal, String ExpenseDate, String CustomerId, String CategoryID, String NotesValues, String ExpenseId,String ModifiedBy,
                                  String ModifiedDate,String SyncStatusVal,String ExpenseStatus, String Payee, String ReferenceNo )
    {
        ContentValues args = new ContentValues();
        args.put("Amount", AmountVal);
        args.put("ExpenseDate", ExpenseDate);
        args.put("CustomerID", CustomerId);
        args.put("Category", CategoryID);
        args.put("Notes", NotesValues);
        args.put("ModifiedBy", ModifiedBy);
        args.put("ModifiedDate", ModifiedDate);
        args.put("SyncStatus", SyncStatusVal);
        args.put("ExpenseStatus", ExpenseStatus);
        args.put("Payee", Payee);
        args.put("ReferenceNo", ReferenceNo);
        // Returns the number of rows updated, 0 when ExpenseId does not exist, boxed as a Long.
        return (long) db.update("expensemaster", args, "ExpenseID=?", new String[]{ExpenseId});
    }

    public Boolean UpdateOffExpenseList(String AmountVal, String ExpenseDate, String CustomerId, String CategoryID, String NotesValues,
                                        String Status, String CreatedBy, String CreatedDate, String ModifiedBy, String ModifiedDate,String IsActiVal, String QuoteID,
                                        String Qty, String Type, String IsDeletedVal, String SyncStatusVal, String SyncTypeVal, String ExpSyncVal, String Tax,
                                        String TotalAmount)
    {
        ContentValues args = new ContentValues();
        args.put("Amount", AmountVal);
        args.put("ExpenseDate", ExpenseDate);
        args.put("CustomerID", CustomerId);
        args.put("Category", CategoryID);
        args.put("Notes", NotesValues);
        args.put("Status", Status);
        args.put("CreatedBy", CreatedBy);
        args.put("CreatedDate", CreatedDate);
        args.put("ModifiedBy", ModifiedBy);
        args.put("ModifiedDate", ModifiedDate);
        args.put("IsActive", IsActiVal);
        args.put("QuoteID", QuoteID);
        args.put("Qty", Qty);
        args.put("Type", Type);
        args.put("IsDeleted", IsDeletedVal);
        args.put("SyncStatus", SyncStatusVal);
        args.put("SyncType", SyncTypeVal);
        args.put("Tax", Tax);
        args.put("TotalAmount",TotalAmount);

        // Rows are matched by ExpSyncId, so ExpSyncVal is only the key and is never written. Every
        // expense row sharing that sync id gets the same values.
        db.update("expensemaster", args, "ExpSyncId=?", new String[] { ExpSyncVal });
        return true;
    }

    public Boolean UpdateOffExpenseList1(String ExpenseID,String AmountVal, String ExpenseDate, String CustomerId, String CategoryID, String NotesValues,
                                         String Status, String CreatedBy, String CreatedDate, String ModifiedBy, String ModifiedDate,String IsActiVal, String QuoteID,
                                         String Qty, String Type, String IsDeletedVal, String SyncStatusVal, String SyncTypeVal, String ExpSyncVal, String Tax,
                                         String TotalAmount)
    {
        ContentValues args = new ContentValues();
        args.put("Amount", AmountVal);
        args.put("ExpenseDate", ExpenseDate);
        args.put("CustomerID", CustomerId);
        args.put("Category", CategoryID);
        args.put("Notes", NotesValues);
        args.put("Status", Status);
        args.put("CreatedBy", CreatedBy);
        args.put("CreatedDate", CreatedDate);
        args.put("ModifiedBy", ModifiedBy);
        args.put("ModifiedDate", ModifiedDate);
        args.put("IsActive", IsActiVal);
        args.put("QuoteID", QuoteID);
        args.put("Qty", Qty);
        args.put("Type", Type);
        args.put("IsDeleted", IsDeletedVal);
        args.put("SyncStatus", SyncStatusVal);
        args.put("SyncType", SyncTypeVal);
        // Unlike UpdateOffExpenseList, this variant matches on ExpenseID and overwrites ExpSyncId
        // with ExpSyncVal.
        args.put("ExpSyncId", ExpSyncVal);
        args.put("Tax", Tax);
        args.put("TotalAmount",TotalAmount);

        db.update("expensemaster", args, "ExpenseID=?", new String[] { ExpenseID });
        return true;
    }

    public Boolean UpdateQuoteProductwithOptional(String QuoteProductID, String Qty, String TotalAmount, String SyncStatus, String Tax,
                                                  String IsOptional)
    {
        ContentValues args = new ContentValues();
        args.put("Qty", Qty);
        // The column is named TotatAmnt in the quoteproducts table. It must be spelled this way to
        // match.
        args.put("TotatAmnt", TotalAmount);
        args.put("SyncStatus", SyncStatus);
        args.put("Tax", Tax);
        args.put("IsOptional", IsOptional);

        // Always returns true, whether or not the QuoteProductID matched.
        db.update("quoteproducts", args, "QuoteProductID=?", new String[] { QuoteProductID });
        return true;
    }

    // Sales quote of the given quote and store with PaymentMode '1'
    public Cursor getRecurringListValue(String quoteId,String storeIDval)
    {
        // PaymentMode is compared to the text '1'. Only that payment mode is returned for the
        // given quote and store.
        String selectQuery = "select * from salesquotes where QuoteID=? AND StoreID=? AND PaymentMode='1'";
        System.out.println("selectQuery:" + selectQuery);

        // String.valueOf on a null String argument yields the text "null", so a null quoteId or
        // storeIDval is bound as that literal and matches nothing real.
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(quoteId), String.valueOf(storeIDval) });

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }
    public Boolean UpdateQuoteProductLists(String QuoteProductID, String Qty, String TotalAmount, String SyncStatus, String Tax,
                                           String Productprice, String Discount)
    {
        ContentValues args = new ContentValues();
        args.put("Qty", Qty);
        args.put("Discount", Discount);
        args.put("TotatAmnt", TotalAmount);
        args.put("SyncStatus", SyncStatus);
        args.put("Tax", Tax);
        args.put("ProductPrice", Productprice);

        db.update("quoteproducts", args, "QuoteProductID=?", new String[] { QuoteProductID });
        return true;
    }

    public Boolean UpdateQuoteProductCgstgstupdate(String QuoteProductID, String Qty, String TotalAmount, String SyncStatus, String Tax,
                                                   String Productprice,String cgst,String sgst,String igst)
    {
        ContentValues args = new ContentValues();
        args.put("Qty", Qty);
        args.put("TotatAmnt", TotalAmount);
        args.put("SyncStatus", SyncStatus);
        args.put("Tax", Tax);
        args.put("ProductPrice", Productprice);
        // The three tax amounts are stored as passed. This method does not check that they add up
        // to Tax.
        args.put("CGSTAmount", cgst);
        args.put("SGSTAmount", sgst);
        args.put("IGSTAmount", igst);

        db.update("quoteproducts", args, "QuoteProductID=?", new String[] { QuoteProductID });
        return true;
    }



    public Long UpdateExpensemaster(String expenseID, String quoteID1)
    {
        ContentValues args = new ContentValues();
        // Sets Status '2' and links the expense to quoteID1, returning the count of rows changed.
        args.put("Status", "2");
        args.put("QuoteID", quoteID1);
        args.put("SyncStatus", "U");

        return (long) db.update("expensemaster", args, "ExpenseID=?", new String[] { expenseID });
    }

    public Long updateExpenses2(String status, String expenseID)
    {
        ContentValues args = new ContentValues();
        args.put("Status", status);
        args.put("SyncStatus", "U");
        // Returns the number of rows changed, 0 if ExpenseID is unknown.
        return (long) db.update("expensemaster", args, "ExpenseID=?", new String[] { expenseID });
    }

    public Boolean UpdateExpensemasterValue(String ExpenseID, String QuoteID) {
        ContentValues args = new ContentValues();
        args.put("IsDeleted", "true");
        args.put("SyncStatus", "U");
        // Soft delete that applies only when both ExpenseID and QuoteID match, so an expense
        // linked to another quote is left as is. It always returns true.
        db.update("expensemaster", args, "ExpenseID=? AND QuoteID=?", new String[] { ExpenseID, QuoteID });
        return true;
    }

    public Boolean UpdateQuoteProductsValue(String QuoteProductID, String QuoteID) {
        ContentValues args = new ContentValues();
        args.put("IsDeleted", "true");
        args.put("SyncStatus", "U");
        // Soft delete of a quote product that requires both ids to match. It always returns true.
        db.update("quoteproducts", args, "QuoteProductID=? AND QuoteID=?", new String[] { QuoteProductID, QuoteID });
        return true;
    }
    // Swaps status 1 and 2 of all expenses and marks them active
    public Boolean UpdateExpenseMasterStatus(){
        // Status values are swapped, 1 becomes 2 and 2 becomes 1, while 0 stays 0. The CASE has no
        // ELSE, so any other Status becomes NULL. The new values are written as integers, not the
        // quoted text used elsewhere. Only rows with Type='E' are touched, and every one of them
        // is also set to IsActive='1'.
        db.execSQL("update expensemaster set Status= (case when Status='1' then 2" +
                " when Status='2' then 1" +
                " when Status='0' then 0 end), " +
                "IsActive='1' where Type='E'");
        return true;
    }
    public boolean updateExpenses(String status,String expenseID)
    {
        ContentValues args = new ContentValues();
        args.put("Status", status);
        args.put("SyncStatus", "U");
        // Returns true even when no row was updated.
        db.update("expensemaster", args, "ExpenseID=?", new String[] { expenseID});
        return true;

    }

    public Cursor getExpenseIdValue(String quoteID)
    {

        // Only Type 'E' rows that are not deleted are returned, and all rows for the quote are
        // returned, not just one.
        String selectQuery = "select * from expensemaster where QuoteID=? AND Type='E'"
                + " AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(quoteID) });

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }
    public Cursor getExpenseMaxValue()
    {
        // Returns at most one row, the non-deleted expense with the highest ExpenseID.
        String selectQuery = "select * from expensemaster where IsDeleted='false' order by ExpenseID desc limit 1";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getExpenseList(String Status)
    {
        // Lists active, non-deleted Type 'E' expenses with the given Status text, newest ExpenseID
        // first.
        String selectQuery = "select * from expensemaster where Type='E'"
                + " AND IsDeleted='false' AND IsActive='1' AND Status=? order by ExpenseID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Status) });

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getExpenseListnew(String Status)
    {
        // Only these five columns are selected, so column indexes in the cursor follow this order:
        // ExpenseDate is 0 and Amount is 4.
        String selectQuery = "select ExpenseDate,Category,CustomerID,Status,Amount from expensemaster where Type='E'"
                + " AND IsDeleted='false' AND IsActive='1' AND Status=? order by ExpenseID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Status) });

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getExpenseAllList()
    {
        // No Status filter and no ORDER BY, so row order is whatever SQLite returns.
        String selectQuery = "select * from expensemaster where Type='E' AND IsActive='1'" +
                " AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }
    public Cursor getExpenseValue(String expID)
    {

        // A deleted expense is not found even when its ExpenseID exists.
        String selectQuery = "select * from expensemaster where ExpenseID=? AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(expID) });
        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

}

package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Query and sync-remap helper over a SQLite database that the caller opens and assigns to db;
 * every method dereferences db, so it must be set before the first call.
 */
public class DataBaseHandler {
    public SQLiteDatabase db;

    
    /**
     * Sums and counts active, undeleted expenses of type 'E' per creator over an inclusive date
     * range; mindate and maxdate must be yyyy-MM-dd for DATE(?) to parse them.
     */
    public Cursor getExpensebySalesPerson(String mindate,String maxdate) {

        // CreatedDate is stored as MM/dd/yyyy and rebuilt as yyyy-MM-dd so that BETWEEN compares
        // text in date order, e.g. "03/15/2024" becomes "2024-03-15". A creator with no usermaster
        // row gets username 0 from ifnull, and the CASE then shows the settings email instead.
        String selectQuery = "select sum(e.amount) toTExp,count(*) totcount,e.createdby as Createdby,e.username as username from (\n" +
                "select s.amount,s.createdby,case s.username when 0 then s.email else s.username end username from (\n" +
                "SELECT e.amount,e.createdby,ifnull(u.username,0) username,s.email\n" +
                "        FROM expensemaster e \n" +
                "left join usermaster u on e.createdby=u.webuserid\n" +
                "left join settings s on e.createdby=s.userid                         \n" +
                "        where  substr(e.CreatedDate,7)||'-'||substr(e.CreatedDate,1,2)||'-'||substr (e.CreatedDate,4,2) between DATE(?) AND DATE(?) and  e.isactive=1 and e.isdeleted='false'  and e.type='E'\n" +
                ") s\n" +
                ") e group by e.createdby,e.username";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mindate), String.valueOf(maxdate)});
        System.out.println("Cursor:" + cursor.getCount());
        // On zero rows the cursor is closed but still returned, so callers must check getCount
        // before reading from it; reading a closed cursor throws.
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        // Positions on the first row so callers can read columns without moving the cursor first.
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Grand total of the per-creator sums from getExpensebySalesPerson, using the same filters and
     * date rules. It always yields one row, and GTot is NULL when nothing matches.
     */
    public Cursor getExpenseSalesCount(String mindate,String maxdate) {

        String selectQuery = "select sum(totexp) GTot from(\n" +
                "select sum(e.amount) toTExp,count(*) totcount,e.createdby,e.username from (\n" +
                "select s.amount,s.createdby,case s.username when 0 then s.email else s.username end username from (\n" +
                "SELECT e.amount,e.createdby,ifnull(u.username,0) username,s.email\n" +
                "        FROM expensemaster e \n" +
                "left join usermaster u on e.createdby=u.webuserid\n" +
                "left join settings s on e.createdby=s.userid                         \n" +
                "        where  substr(e.CreatedDate,7)||'-'||substr(e.CreatedDate,1,2)||'-'||substr (e.CreatedDate,4,2) between DATE(?) AND DATE(?) and e.isactive=1 and e.isdeleted='false'  and e.type='E'\n" +
                ") s\n" +
                ") e group by e.createdby,e.username\n" +
                ")D";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mindate), String.valueOf(maxdate)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Lists undeleted products that appear in no invoiced ('I'), undeleted, non-paymentmode-'1'
     * sales quote dated within the range, together with their creator's name or email.
     */
    public Cursor getProductWithNoSales(String mindate,String maxdate) {

        // SalesOrderDate gets the same MM/dd/yyyy to yyyy-MM-dd rewrite as expense dates. If the
        // subquery ever returned a NULL productid, NOT IN would match nothing and the list would
        // come back empty.
        String selectQuery = "select d.productname as name,d.createddate as Date,d.status as Status,case d.username when 0 then d.email else d.username end username from (\n" +
                "select p.*,ifnull(u.username,0) username,s.email from (\n" +
                "select productname,createddate,createdby,case productstatus when 1 then 'Active' else 'Inactive' end status from product where prodid not in (                   \n" +
                "select distinct q.productid from quoteproducts q join salesquotes s on q.quoteid=s.quoteid\n" +
                "where  substr(s.SalesOrderDate,7)||'-'||substr(s.SalesOrderDate,1,2)||'-'||substr (s.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and s.isdeleted='false' and s.salesorderstatus='I' and s.paymentmode!='1'\n" +
                ") and isdeleted='false'\n" +
                ") p\n" +
                "left join usermaster u on p.createdby=u.webuserid\n" +
                "left join settings s on p.createdby=s.userid\n" +
                ") D";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mindate), String.valueOf(maxdate)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Row count of the same set that getProductWithNoSales lists; the two queries must stay in
     * step so the count matches the list.
     */
    public Cursor getProductNoSalesCount(String mindate,String maxdate) {

        String selectQuery = "select count(*) totnosale from (\n" +
                "select p.*,ifnull(u.username,0) username,s.email from (\n" +
                "select productname,createddate,createdby,case productstatus when 1 then 'Active' else 'Inactive' end status from product where prodid not in (                   \n" +
                "select distinct q.productid from quoteproducts q join salesquotes s on q.quoteid=s.quoteid\n" +
                "where  substr(s.SalesOrderDate,7)||'-'||substr(s.SalesOrderDate,1,2)||'-'||substr (s.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and s.isdeleted='false' and s.salesorderstatus='I' and s.paymentmode!='1'\n" +
                ") and isdeleted='false'\n" +
                ") p\n" +
                "left join usermaster u on p.createdby=u.webuserid\n" +
                "left join settings s on p.createdby=s.userid\n" +
                ") D";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mindate), String.valueOf(maxdate)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * A non-empty result means at least one user row exists, whether or not it is deleted.
     */
    public Cursor CheckUserExists() {

        String selectQuery = "select * from usermaster ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) // no user exists
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Soft-deletes every user whose UserType differs from check; rows of that type are left
     * untouched.
     */
    public Boolean UpdateUserListFromSingleUser(String check) {
        ContentValues cv = new ContentValues();
        cv.put("IsDeleted", "true");
        db.update("usermaster", cv, " UserType!=? ", new String[]{check});

        return true;
    }



    /**
     * Products with the given status, ordered by name without regard to case, with the newest
     * ProdId first among equal names.
     */
    public Cursor SortProName(String check) {

        String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by ProductName COLLATE NOCASE ASC ,ProdId DESC  ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(check)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * One page of 50 rows from SortProName's ordering; the limit argument is the row offset, not
     * the page size, and is concatenated into the SQL text.
     */
    public Cursor SortProNameLimit(String check, int limit) {

        String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by ProductName COLLATE NOCASE ASC ,ProdId DESC limit 50 offset '" + limit + "'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(check)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor SortProCode(String check) {

        String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by ProductCode COLLATE NOCASE ASC ,ProdId DESC";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(check)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Paged form of SortProCode: 50 rows starting at offset.
     */
    public Cursor SortProCodelimir(String check, int offset) {

        String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by ProductCode COLLATE NOCASE ASC ,ProdId DESC limit 50 offset '" + offset + "'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(check)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Stock is cast to integer so that "10" sorts above "9"; plain text ordering would put "9"
     * first.
     */
    public Cursor SortProStock(String check) {

        String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by cast(Stock as integer) DESC ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(check)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor SortProStocklimit(String check, int offset) {

        String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by cast(Stock as integer) DESC limit 50 offset '" + offset + "'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(check)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * count(...) with no GROUP BY always gives exactly one row, so a Dele of 0 means no deleted
     * non-admin users rather than an empty cursor.
     */
    public Cursor CheckUserIsdel() {

        String selectQuery = "select count(isDeleted) as Dele, isDeleted from usermaster where isDeleted='true' and UserType!='1'";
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
     * After sync, quoteproducts.quoteid holds the server sync id; this swaps it for the local
     * quoteid. Rows with no matching salesquotes row become NULL, and the *null methods below turn
     * those into ''.
     */
    public  Boolean UpdateQuteAfterSync()
    {
        db.execSQL("update quoteproducts\n" +
                "set quoteid=(select quoteid\n" +
                "from salesquotes where sqsyncid=quoteproducts.quoteid)" );
        return true;
    }

    /**
     * Remaps product.CustomerID from a customer sync id to the local CustId; non-matching ids,
     * including '0', become NULL. UpdateCustomerInProAftersync does the same but skips '0'.
     */
    public  Boolean UpdateProductCustomerSync()
    {
        db.execSQL("update product\n" +
                "set CustomerID=(select CustId\n" +
                "from customer where CustSyncId=product.CustomerID)" );
        return true;
    }

    /**
     * Per-row form of the customer remap, limited to the product with the given ProdSyncId.
     */
    public Boolean UpdateProductCustomerSyncBack(String custSyncId,String prodSyncId)
    {
        String upsql ;
        upsql = "update product set CustomerID=(select CustId from customer where CustSyncId=?) where ProdSyncId=?";

        db.execSQL(upsql, new Object[]{String.valueOf(custSyncId), String.valueOf(prodSyncId)});
        return true;
    }


    /**
     * Points one tax mapping, found by MappingSyncId, at the local ProdId of the product with sync
     * id proId.
     */
    public Boolean UpdateProductTaxProSyncBack(String proId,String mapId)
    {
        String tupdate;
        tupdate="update producttaxmapping set ProductId=(select ProdId from product where ProdSyncId=?) where MappingSyncId=?";
        db.execSQL(tupdate, new Object[]{String.valueOf(proId), String.valueOf(mapId)});
        return  true;
    }

    public Boolean UpdateProductTaxTaxRateSyncBack(String taxrateId,String mapId)
    {
        String tupdate;
        tupdate="update producttaxmapping set TaxRateId=(select TaxRateId from TaxRates where TaxRateSyncId=?) where MappingSyncId=?";
        db.execSQL(tupdate, new Object[]{String.valueOf(taxrateId), String.valueOf(mapId)});
        return  true;
    }

    /**
     * Sets TaxId on the TaxRates row with the given sync id from the matching TaxMaster sync id;
     * no match yields NULL.
     */
    public Boolean UpdatetaxratesSyncBack(String taxMasterId,String taxrateId)
    {
        String tupdate;
        tupdate="update TaxRates set TaxId=(select TaxId from TaxMaster where TaxMasterSyncId=?)where taxratesyncid=?";
        db.execSQL(tupdate, new Object[]{String.valueOf(taxMasterId), String.valueOf(taxrateId)});
        return  true;
    }

    /**
     * Bulk remap of TaxRates.TaxId from a TaxMaster sync id to the local id. It must run only once
     * per sync: a second run would look up local ids as sync ids and null them out.
     */
    public Boolean UpdatetaxratesSync()
    {
        String qUpdate="update TaxRates set TaxId=(select TaxId from TaxMaster where TaxMasterSyncId=TaxRates.TaxId)";
        db.execSQL(qUpdate);
        return  true;
    }

    public Boolean UpdateQuoteProductAfterSync()
    {
        db.execSQL("update quoteproducts\n" +
                "set productid=(select prodid\n" +
                "from product where prodsyncid=quoteproducts.productid)" );
        return true;
    }

    public Boolean UpdateSalesCustAfterSync()
    {
        db.execSQL("update salesquotes\n" +
                "set customerid=(select custid\n" +
                "from customer where custsyncid=salesquotes.customerid)" );
        return true;
    }

    public Boolean UpdatePOProidAftersync()
    {
        db.execSQL("update purchaseorderitem\n" +
                "set productid=(select prodid\n" +
                "from product where prodsyncid=purchaseorderitem.productid)" );
        return true;
    }

    public Boolean UpdatePOIDAftersync()
    {
        db.execSQL("update purchaseorderitem\n" +
                "set poid=(select autoid\n" +
                "from purchaseorder where posyncid=purchaseorderitem.poid)" );
        return true;
    }


    public Boolean UpdateSalesQIDAftersync()
    {
        db.execSQL("update salesorderpayments set quoteid=(select quoteid \n" +
                "from salesquotes where sqsyncid=salesorderpayments.quoteid)");
        return true;
    }

    public Boolean UpdateCreditQuoteIDAftersync()
    {
        db.execSQL("update salesorderpayments set CreditQuoteID=(select quoteid \n" +
                "from salesquotes where sqsyncid=salesorderpayments.CreditQuoteID)");
        return true;
    }

    public Boolean UpdateInvCustomAftersync()
    {
        db.execSQL("update invoicecustomfields set quoteid=(select quoteid \n" +
                "from salesquotes where sqsyncid=invoicecustomfields.quoteid)");
        return true;

    }

    /**
     * Remaps four foreign keys in one statement. Each subquery reads the row's old value, so all
     * four translate from sync ids together.
     */
    public Boolean UpdateQPTaxIdAftersync()
    {
        db.execSQL("update quoteproductstax set quoteid=(select quoteid from salesquotes where sqsyncid=quoteproductstax.quoteid),\n" +
                "\t\t\t\tquoteproductid=(select quoteproductid from quoteproducts where qpsyncid=quoteproductstax.quoteproductid),\n" +
                "\t\t\t\tTaxRateID=(select TaxRateId from taxrates where TaxRateSyncId=quoteproductstax.TaxRateID),\n" +
                "\t\t\t\tProductID=(select ProdId from product where ProdSyncId=quoteproductstax.ProductID)");
        return true;
    }


    public Boolean UpdatePTaxMappingIdAftersync()
    {
        db.execSQL("update producttaxmapping set productid=(select ProdId from product where ProdSyncId=producttaxmapping.productid)");
        return true;
    }

    public Boolean UpdateProductTaxTaxRateSyncAfter()
    {

        db.execSQL("update producttaxmapping set TaxRateId=(select TaxRateId from TaxRates where TaxRateSyncId=producttaxmapping.TaxRateId) ");

        return  true;

    }

    /**
     * Leaves CustomerId '0', which means no customer, unchanged instead of turning it into NULL.
     */
    public Boolean UpdateCustomerInProAftersync()
    {
        db.execSQL("update product set CustomerId=" +
                "(select CustId from customer where CustSyncId=product.CustomerId) " +
                "where product.CustomerId !='0' ");

        return  true;

    }

    public Boolean UpdateExpCustIdDAftersync()
    {
        db.execSQL("update expensemaster set customerid=(select custid \n" +
                "from customer where custsyncid=expensemaster.customerid)");
        return true;

    }

    public Boolean UpdateExpquoteidAftersync()
    {
        db.execSQL("update expensemaster set quoteid=(select quoteid \n" +
                "from salesquotes where sqsyncid=expensemaster.quoteid)");
        return true;

    }

    public Boolean UpdateCredDebCustIdDAftersync()
    {
        db.execSQL("update CreditDebit set customerid=(select custid \n" +
                "from customer where custsyncid=CreditDebit.customerid)");
        return true;

    }

    public Boolean UpdateCredDebquoteidAftersync()
    {
        db.execSQL("update CreditDebit set quoteid=(select quoteid \n" +
                "from salesquotes where sqsyncid=CreditDebit.quoteid)");
        return true;

    }

    public Boolean UpdateUserComQuoteAfetert()
    {
        db.execSQL("update UserCommission set quoteid=(select quoteid \n" +
                "from salesquotes where sqsyncid=UserCommission.quoteid)");
        return true;

    }

    public Boolean UpdateProdIventProidQuoteAfetert()
    {
        db.execSQL("update ProductInventory set productid=(select ProdId \n" +
                "from product where prodsyncid=ProductInventory.productid)");
        return true;

    }

    public Boolean UpdateProdIventQuteQuoteAfetert()
    {
        db.execSQL("update ProductInventory set invoiceid=(select quoteid \n" +
                "from salesquotes where sqsyncid=ProductInventory.invoiceid)");

        return true;
    }

    public Boolean UpdateProdIventPOIAfetert()
    {
        db.execSQL("update ProductInventory set purchaseorderid=(select autoid \n" +
                "from purchaseorder where posyncid=ProductInventory.purchaseorderid)");
        return true;

    }

    /**
     * Replaces NULLs left by failed remaps with '' so later string comparisons and reads see text;
     * run it after the matching remap.
     */
    public Boolean UpdateExpeQIDNUll()
    {
        db.execSQL("update expensemaster set quoteid='' where quoteid is null ");
        return true;
    }

    public Boolean UpdateExpCusNull()
    {
        db.execSQL("update expensemaster set customerid='' where customerid is null ");
        return true;
    }

    public Boolean UpdateCredQIDNull()
    {
        db.execSQL("update CreditDebit set quoteid='' where quoteid is null ");
        return true;
    }

    public Boolean UpdateCredCustNull()
    {
        db.execSQL("update CreditDebit set customerid='' where customerid is null");
        return true;
    }

    public Boolean UpdateInvPOnull()
    {
        db.execSQL("update ProductInventory set purchaseorderid='' where purchaseorderid is null");
        return true;
    }


    public Boolean UpdateInvQOInull()
    {
        db.execSQL("update ProductInventory set invoiceid='' where invoiceid is null");
        return true;
    }

    public Boolean UpdateInvPROIDnull()
    {
        db.execSQL("update ProductInventory set productid=''  where productid is null ");
        return true;
    }

    public Boolean UpdatePOITEMPOIDnull()
    {
        db.execSQL("update purchaseorderitem set poid='' where poid is null ");
        return true;
    }

    public Boolean UpdatePOITEMPROIDnull()
    {
        db.execSQL("update purchaseorderitem set productid='' where productid is null");
        return true;
    }

    public Boolean UpdateSQCustnull()
    {
        db.execSQL("update salesquotes set customerid='' where customerid is null");
        return true;
    }

    public Boolean UpdateUserCoQuoteidnull()
    {
        db.execSQL("update UserCommission set quoteid='' where quoteid is null");
        return true;
    }

    public Boolean UpdateSOrderPnull()
    {
        db.execSQL("update salesorderpayments set quoteid='' where quoteid is null ");
        return true;
    }

    public Boolean UpdateQProQIdnull()
    {
        db.execSQL("update quoteproducts set quoteid='' where quoteid is null");
        return true;
    }

    public Boolean UpdateQProPROIDnull()
    {
        db.execSQL("update quoteproducts set productid='' where productid is null ");
        return true;
    }

    public Boolean UpdateCreditQuoteIDnull()
    {
        db.execSQL("update salesorderpayments set CreditQuoteID='' where CreditQuoteID is null ");
        return true;
    }



    /**
     * Soft-deletes just the user with the given WebUserID.
     */
    public Boolean UpdateOnlySingleUser(String Webuserideq)
    {
        ContentValues cv = new ContentValues();
        cv.put("IsDeleted", "true");
        db.update("usermaster", cv, " WebUserID=? ", new String[]{Webuserideq});
        return true;
    }

    public Boolean UpdateUserStaus(String WebUserIDup,String IsActiveup)
    {
        ContentValues cv = new ContentValues();
        cv.put("IsActive",IsActiveup);
        db.update("usermaster", cv, " WebUserID=?", new String[]{WebUserIDup});
        return true;
    }

    /**
     * Remaining balance of one partly paid ('PP') invoice: the grand total rounded to 2 places
     * minus the rounded sum of undeleted payments, e.g. 100.00 - 40.50 = 59.50. Because of the
     * inner join, an invoice with no payments returns no row.
     */
    public Cursor getPartialBal(String quoteId) {

        String selectquery = "select sq.quoteid,round((sq.grandtotal),2)-p.rec as Bal from salesquotes sq join \n" +
                "  (\n" +
                "  select  round(sum(paymentamount),2) rec,quoteid from salesorderpayments where isdeleted='false' group by quoteid ) p on \n" +
                "  sq.quoteid=p.quoteid \n" +
                "  where  sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1' and sq.isarchive='false'\n" +
                "  and  sq.orderNO='PP' and sq.QuoteID=?";
        System.out.println("selectQuery:" + selectquery);
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(quoteId)});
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
    public long insertlocationtable(String quotid,String latis,String longis,String address,String storeid,String userid,String syncStatus,String syncType,String locSyncid,String createD,String IsDeleted)
    {
        long insert=0;
        ContentValues values = new ContentValues();
        values.put("QuoteID", quotid);
        values.put("latitude", latis);
        values.put("longitude", longis);
        values.put("Address", address);
        values.put("StoreID",storeid);
        values.put("UserID",userid);
        values.put("SyncStatus", syncStatus);
        values.put("SyncType",syncType);
        values.put("LocationSyncID",locSyncid);
        values.put("CreateDate",createD);
        values.put("IsDeleted",IsDeleted);


        long d = db.insert("InvoiceLocation", null, values);
        insert = d;
        Log.e("Rows are updated:  ", "AAA : " + insert);

        return insert;
    }


    /**
     * Newest location first, since LOID is taken to rise with each insert.
     */
    public Cursor getloationfromquote(String quoteID) {

        String selectQuery = "select latitude,longitude from InvoiceLocation where QuoteID=? order by LOID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * The key "Terlongitude " ends with a space, so it names a column that differs from
     * Terlongitude.
     */
    public long insertIntoTerritoryTable(String storeid, String userid, String terName,String syncStatus,String terSynid,String createDate,String isDeleted,String syncType,String terlatis,String terlogis) {
        ContentValues cVValues = new ContentValues();
        long d;
        cVValues.put("StoreID", storeid);
        cVValues.put("UserID", userid);
        cVValues.put("TerName", terName);
        cVValues.put("SyncStatus", syncStatus);
        cVValues.put("TerSyncID", terSynid);
        cVValues.put("CreateDate", createDate);
        cVValues.put("isDeleted", isDeleted);
        cVValues.put("SyncType", syncType);
        cVValues.put("Terlatitude", terlatis);
        // The key must match the column name exactly, trailing space included.
        cVValues.put("Terlongitude ", terlogis);
        d = db.insert("SalesTerritory", null, cVValues);
        return d;
    }

    public Cursor getTerrirotyValue() {

        String selectQuery = "select * from SalesTerritory order by TerID desc";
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

    public Boolean UpdateTerrirotyValue(String terId,String terName) {

        ContentValues cv = new ContentValues();
        cv.put("TerName",terName);
        db.update("SalesTerritory", cv, " TerID=? ", new String[]{terId});
        return true;
    }


    /**
     * Deletes every territory with this name, not just one row, and returns how many rows were
     * removed.
     */
    public int deleteTerValue(String terName) {
        return db.delete("SalesTerritory", "TerName=?", new String[]{terName});
    }

    /**
     * Holds only undeleted territories for this store and user; the empty-result handling is the
     * same closed-cursor case as above.
     */
    public Cursor getTerterotyValue(String strId, String UserId) {
        Cursor c = db.query("SalesTerritory", null, " StoreID=? AND UserID=? AND isDeleted=?", new String[]{strId, UserId, "false"}, null, null, null);
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1)
        {
            c.close();
        }
        c.moveToFirst();
        return c;
    }

    public Cursor getCustomerTerr(String strId, String UserId) {
        Cursor c = db.query("customer", null, " StoreID=? AND UserId=?", new String[]{strId, UserId}, null, null, null);
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1)
        {
            c.close();
        }
        c.moveToFirst();
        return c;
    }


}

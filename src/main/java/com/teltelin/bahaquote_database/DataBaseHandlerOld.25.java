package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/*
 * Cursor queries for quotes, invoices and purchase orders, and helpers that update
 * tax and settings rows in the local database.
 */
public class DataBaseHandlerOld {
    /**
     * This must be set to an open database before any method is called. Every method uses it
     * directly and does not check for null.
     */
    public SQLiteDatabase db;

    /**
     * Returns up to 50 rows of credit notes (salesorderstatus 'C', PaymentMode '0') whose computed
     * CreditStatus equals status. limitValue is the number of rows to skip, not a page number, so
     * the caller steps it by 50.
     */
    public Cursor getOpenCreaditNotes(String status, String companyid,String isCompleted,int limitValue)
    {
        // A credit note counts as Open while grandtotal minus the sum of its undeleted payments is
        // above zero, and Close otherwise. A payment is matched by quoteid or by creditquoteid.
        // With no payments, TotCredit is null and ifnull turns it into 0. For example, a
        // grandtotal of 100 with payments of 30 and 20 gives a Balance of 50 and a status of Open.
        String selectQuery="select * from (\n" +
                "\n" +
                "select *, round(s.days1,0) days,     \n" +
                "\n" +
                "        case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'     \n" +
                "\n" +
                "        when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     \n" +
                "\n" +
                "        when invoicestatus='Paid' then 'Fully Paid'     \n" +
                "\n" +
                "        else '' end InvoiceNewStatus,\n" +
                "\n" +
                "                                case when cast(grandtotal as double)-cast (ifnull(TotCredit,0) as double)>0 then 'Open' else 'Close' end CreditStatus,\n" +
                "\n" +
                "                                cast(grandtotal as double)-cast (ifnull(TotCredit,0) as double) as Balance\n" +
                "\n" +
                "                               \n" +
                "\n" +
                "        from (\n" +
                "\n" +
                "                                select case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n" +
                "\n" +
                "        case substr(SalesOrderDate,1,2)     \n" +
                "\n" +
                "        when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
                "\n" +
                "        when '06' then 'JUN'             \n" +
                "\n" +
                "        when '07' then 'JUL'            \n" +
                "\n" +
                "        when '08' then 'AUG'            \n" +
                "\n" +
                "        when '09' then 'SEP'            \n" +
                "\n" +
                "        when '10' then 'OCT'            \n" +
                "\n" +
                "        when '11' then 'NOV'             \n" +
                "\n" +
                "        when '12' then 'DEC'            \n" +
                "\n" +
                "        ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n" +
                "\n" +
                "        Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n" +
                "\n" +
                "        quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n" +
                "\n" +
                "        case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n" +
                "\n" +
                "        Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n" +
                "\n" +
                "        Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n" +
                "\n" +
                "  substr(salesorderdate,7,4)||\"-\"||substr(salesorderdate,1,2)||\"-\"||substr(salesorderdate,4,2)              newdate,createdby,\n" +
                "\n" +
                "(select username from usermaster where s.createdby=webuserid) username ,\n" +
                "\n" +
                "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus,\n" +
                "\n" +
                "s.customerid,(select sum(p.paymentamount) TotCredit from salesorderpayments p where (p.quoteid=s.quoteid or p.creditquoteid=s.quoteid)\n" +
                "\n" +
                "                and p.isdeleted='false') TotCredit\n" +
                "\n" +
                "        from salesquotes s  where isdeleted='false'  AND PaymentMode='0'\n" +
                " and salesorderstatus ='C' and iscompleted=? and companyid=?\n" +
                " ) s ) c where c.creditstatus=?"+" order by newdate desc,quoteid desc limit 50 offset '" + limitValue + "'";

        // Binds fill the placeholders in order: iscompleted, companyid, then creditstatus. The
        // paging offset is spliced into the SQL text, so it is not a bind value.
        Cursor cursor   = db.rawQuery(selectQuery, new String[]{String.valueOf(isCompleted), String.valueOf(companyid), String.valueOf(status)});
        // On an empty result the cursor is closed here and then still moved and returned, so a
        // caller must not read from it when nothing matched.
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Searches unpaid or partly paid documents: orderno must differ from the given value. Each
     * keyword is matched as a substring of InvoiceNo, CusName or CusEmail. The filter keeps
     * companyid = 0 and also companyid = ?, so rows appear only when the given companyid matches
     * 0.
     */
    public Cursor getInvoicesSeachNew(String searckKeyword,String salesorderstatus, String companyid, String orderno,int limitValue) {

        // days1 is the due date minus now, in fractional days. Duedate is read as MM?DD?YYYY and
        // rebuilt as YYYY-MM-DD. For example, '03/15/2024' becomes '2024-03-15'. A due date 2.6
        // days ahead rounds to 3 and shows 'Due in 3 Days'. A past due date keeps its minus sign,
        // such as 'OverDue -4 Days'. A rounded value of exactly 0 falls through to an empty
        // status.
        String selectQuery = "select *, round(s.days1,0) days, case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     \n" +
                "when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     \n" +
                "when invoicestatus='Paid' then 'Fully Paid'     \n" +
                "else '' end InvoiceNewStatus from (\n" +
                "select case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n" +
                "case substr(SalesOrderDate,1,2)     \n" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
                "when '06' then 'JUN'             \n" +
                "when '07' then 'JUL'            \n" +
                "when '08' then 'AUG'            \n" +
                "when '09' then 'SEP'            \n" +
                "when '10' then 'OCT'            \n" +
                "when '11' then 'NOV'             \n" +
                "when '12' then 'DEC'            \n" +
                "ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n" +
                "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n" +
                "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n" +
                "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n" +
                "Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n" +
                "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n" +
                "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)newdate,createdby,\n" +
                "(select username from usermaster where s.createdby=webuserid) username ,\n" +
                "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n" +
                "from salesquotes s where isdeleted='false' and companyid =0 \n" +
                "and salesorderstatus =? and iscompleted=0 and companyid=? and  orderno !=?\n" +
                ") s where (invoiceno like '%' || ? || '%' or cusname like '%' || ? || '%' or cusemail like '%' || ? || '%')\n" +
                "order by newdate desc,quoteid desc limit 50 offset '" + limitValue + "'";

        // The same keyword is bound three times, once for each LIKE, in the order the placeholders
        // appear. A null keyword becomes the text "null" through String.valueOf.
        String keyword = String.valueOf(searckKeyword);
        // Bind order follows the placeholders: salesorderstatus, companyid, orderno, then the
        // keyword three times.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(salesorderstatus), String.valueOf(companyid), String.valueOf(orderno), keyword, keyword, keyword});
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Same as the unpaid search, except that orderno must equal the given value. Here days is
     * compared after rounding but without the int cast, so the status text shows the rounded real
     * value.
     */
    public Cursor getInvoicesPaidSeachNew(String searckKeyword,String salesorderstatus, String companyid, String orderno,int limitValue) {

        String selectQuery = "select *, round(s.days1,0) days, case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'     \n" +
                "when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     \n" +
                "when invoicestatus='Paid' then 'Fully Paid'     \n" +
                "else '' end InvoiceNewStatus from (\n" +
                "select case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n" +
                "case substr(SalesOrderDate,1,2)     \n" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
                "when '06' then 'JUN'             \n" +
                "when '07' then 'JUL'            \n" +
                "when '08' then 'AUG'            \n" +
                "when '09' then 'SEP'            \n" +
                "when '10' then 'OCT'            \n" +
                "when '11' then 'NOV'             \n" +
                "when '12' then 'DEC'            \n" +
                "ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n" +
                "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n" +
                "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n" +
                "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n" +
                "Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n" +
                "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n" +
                "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)newdate,createdby,\n" +
                "(select username from usermaster where s.createdby=webuserid) username ,\n" +
                "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n" +
                "from salesquotes s where isdeleted='false' and companyid =0  \n" +
                "and salesorderstatus =? and iscompleted=0 and companyid=? and  orderno =?\n" +
                ") s where (invoiceno like '%' || ? || '%' or cusname like '%' || ? || '%' or cusemail like '%' || ? || '%')\n" +
                "order by newdate desc,quoteid desc limit 50 offset '" + limitValue + "'";

        String keyword = String.valueOf(searckKeyword);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(salesorderstatus), String.valueOf(companyid), String.valueOf(orderno), keyword, keyword, keyword});
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Lists documents whose orderno equals the given value, with no keyword filter and no
     * iscompleted condition. Like the search queries, it returns only rows that satisfy both
     * companyid = 0 and companyid = ?.
     */
    public Cursor getPaidNewInvoices(String salesorderstatus, String companyid, String orderno,int limitValue) {

        // newdate is rebuilt as YYYY-MM-DD from the MM?DD?YYYY salesorderdate, so that sorting it
        // as text gives date order. For example, '12/01/2023' becomes '2023-12-01'. quoteid breaks
        // ties within the same date.
        String selectQuery = "select *, round(s.days1,0) days,     \n" +
                "case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     \n" +
                "when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     \n" +
                "when invoicestatus='Paid' then 'Fully Paid'     \n" +
                "else '' end InvoiceNewStatus \n" +
                "from (\n" +
                "select case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n" +
                "case substr(SalesOrderDate,1,2)     \n" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
                "when '06' then 'JUN'             \n" +
                "when '07' then 'JUL'            \n" +
                "when '08' then 'AUG'            \n" +
                "when '09' then 'SEP'            \n" +
                "when '10' then 'OCT'            \n" +
                "when '11' then 'NOV'             \n" +
                "when '12' then 'DEC'            \n" +
                " ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n" +
                "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n" +
                "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n" +
                "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n" +
                " Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n" +
                "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n" +
                "substr(salesorderdate,7,4)||\"-\"||substr(salesorderdate,1,2)||\"-\"||substr(salesorderdate,4,2)              newdate,createdby,\n" +
                "(select username from usermaster where s.createdby=webuserid) username ,\n" +
                "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n" +
                " from salesquotes s\n" +
                "where isdeleted='false' and companyid =0  \n" +
                "and salesorderstatus =? and companyid=? and  orderno =?\n" +
                ") s " +
                "order by newdate desc,quoteid desc limit 50 offset '" + limitValue + "'";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(salesorderstatus), String.valueOf(companyid), String.valueOf(orderno)});
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Returns every matching row with no limit. The binds are companyid, salesorderstatus, then
     * IsCompleted. Unlike the other lists, IE here is only 'Invoice' or 'Estimate'.
     */
    public Cursor getPurchaseOrderListNew(String salesorderstatus, String companyid, String orderno,String isCompleted) {

        // The sort key joins year, then substr(4,2), then substr(1,2) with no separators, so its
        // order differs from the YYYY-MM-DD newdate used elsewhere. The 'Due in' and 'OverDue'
        // text casts the raw day difference to int rather than rounding it.
        String selectQuery = "select *, round(s.days,0) days,\n" +
                "case  when invoicestatus='Unpaid' and cast(s.days as int)>0 then 'Due in '|| cast(s.days as int) || ' ' ||'Days'\n" +
                "when invoicestatus='Unpaid' and cast(s.days as int)<0 then 'OverDue '|| cast(s.days as int)  || ' ' || 'Days'\n" +
                "when invoicestatus='Paid' then 'Fully Paid' else '' end InvoiceNewStatus from (select\n" +
                "case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,\n" +
                "case substr(SalesOrderDate,1,2) when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' \n" +
                "when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC'\n" +
                "ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM, Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end\n" +
                "as invoiceStatus,Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus,\n" +
                "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,\n" +
                "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus, Duedate,\n" +
                "julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days,\n" +
                "Case when salesorderstatus='I' then 'Invoice' else 'Estimate' end 'IE' from salesquotes where isdeleted='false' and companyid =?  AND PaymentMode='0'\n" +
                "and salesorderstatus =? and IsCompleted=?" +
                ") s order by DATE(substr(s.salesorderdate,7,4)||substr(s.salesorderdate,4,2)||substr(s.salesorderdate,1,2)) desc,s.quoteid desc";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(companyid), String.valueOf(salesorderstatus), String.valueOf(isCompleted)});
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }
    /**
     * Writes three tax name and rate pairs into the settings row for the store, and marks it
     * SyncStatus 'U'. The rates are stored as the given strings. It returns true even when no row
     * matched StoreID.
     */
    public Boolean UpdateTaxinSettings(String getStoreID, String getTaxName, String getTaxRateA, String getTaxNameA, String getTaxRateB, String getTaxNameB, String getTaxRateC) {
        ContentValues cv = new  ContentValues();
        cv.put("TaxName", getTaxName);
        cv.put("TaxAmount", getTaxRateA);
        cv.put("TaxName2", getTaxNameA);
        cv.put("Tax2", getTaxRateB);
        cv.put("SyncStatus", "U");
        cv.put("TaxName3", getTaxNameB);
        cv.put("Tax3", getTaxRateC);
        db.update("settings", cv, " StoreID=? ", new String[]{getStoreID});
        return true;
}
    /**
     * Keeps only active, undeleted products of the given Type, then matches the keyword against
     * name, code or price as a substring. Newest ProdId comes first. The outer OR clauses apply
     * only inside the filtered subquery.
     */
    public Cursor searchProductsNew(String searchkey, String producttype) {

        String selectQuery = "select * from (select * from product where Type=?"
                + " AND IsDeleted='false' and ProductStatus='1') as a where a.ProductName LIKE '%' || ? || '%' OR a.ProductCode LIKE '%' || ? || '%' OR a.ProductPrice LIKE '%' || ? || '%' order by ProdId desc";

        System.out.println("selectQuery:" + selectQuery);
        String keyword = String.valueOf(searchkey);
        // Binds in order: the product type, then the keyword for each of the three LIKE clauses.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(producttype), keyword, keyword, keyword});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Finds the TaxMaster row by TaxMasterSyncId and writes that same id back along with the name,
     * store and inclusive flag. It returns true whether or not a row was updated.
     */
    public Boolean UpdateTxMast(String getTaxName, String getStoreID, String getTaxMasterSyncId, String getIsTaxInclusive) {
        ContentValues cv = new  ContentValues();
        cv.put("TaxName", getTaxName);
        cv.put("StoreId", getStoreID);
        cv.put("TaxMasterSyncId", getTaxMasterSyncId);
        cv.put("IsTaxInclusive", getIsTaxInclusive);
        db.update("TaxMaster", cv, " TaxMasterSyncId=?", new String[]{getTaxMasterSyncId});
        return true;
    }
    /**
     * getTaxRateId is not used. The row is matched only by TaxRateSyncId.
     */
    public Boolean UpdateTaxRateEdit(String getTaxRateId, String getTaxRate, String getTaxRateSyncId) {
        ContentValues cv = new  ContentValues();
        cv.put("TaxRate", getTaxRate);
        cv.put("TaxRateSyncId", getTaxRateSyncId);
        db.update("TaxRates", cv, " TaxRateSyncId=?", new String[]{getTaxRateSyncId});
        return true;
    }
    /**
     * Copies Email and StoreID from the settings table of a database attached under the name
     * 'offlinedb.db' into this database's settings. That database must already be attached to db,
     * or the statement fails. The insert runs through rawQuery, so the rows are written only when
     * the cursor is first evaluated, which happens at the getCount call below.
     */
    public Cursor insertNewSettings() {
        String selectQuery = "INSERT INTO  settings(Email,StoreID) " +
                "SELECT Email,StoreID FROM 'offlinedb.db'.settings";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        // This call is what makes the insert actually run. The count it returns is that of an
        // INSERT statement, not the number of rows copied.
        System.out.println("Cursor overide Database:" + cursor.getCount());
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Returns every row of quoteproducts unfiltered, including rows a flag might mark as deleted.
     */
    public Cursor getQuoteProductallOveride() {
        String selectQuery = "select * from quoteproducts";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Returns the whole PurchaseOrder table with no filter or ordering.
     */
    public Cursor getPONumberAll() {
        String selectQuery = "select * from PurchaseOrder";

        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Returns every purchase order item row with no filter or ordering.
     */
    public Cursor getOfflinePOItemsNew() {

        String selectQuery = "select * from purchaseorderitem  ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
}

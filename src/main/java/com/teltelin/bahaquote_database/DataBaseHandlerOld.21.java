package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DataBaseHandlerOld {

    public SQLiteDatabase db;


    //======================================================GET LAST ESTIMATE OR INVOICE NO  =======================================================================================================================================================================================================================================//
    public Cursor getSalesINcrementValue() {


        // Picks the single salesquotes row with SyncType 'O' that has the highest InvNextNumber,
        // which the caller reads as the latest estimate or invoice number.
        String selectQuery = "select * from salesquotes where SyncType='O' order by InvNextNumber desc limit 1";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());
        // A cursor with no rows is closed here but still returned, so callers must not read from
        // it when the count is zero.
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Stores the next invoice number on the settings row for this store and marks it 'U' so the
     * sync step picks it up. The result is true whatever db.update reports.
     */
    public Boolean updateSettingsInvxt(String StoreID, String InvNextNumber) {

        ContentValues values = null;
        values = new ContentValues();
        values.put("SyncStatus", "U");
        values.put("InvNextNumber", InvNextNumber);

        String where = " StoreID=?";
        db.update("settings", values, where, new String[]{StoreID});

        return true;

    }

    /**
     * Same as updateSettingsInvxt, but for the next estimate number.
     */
    public Boolean updateSettingsEstxt(String StoreID, String EstNextNumber) {

        ContentValues values = null;
        values = new ContentValues();
        values.put("SyncStatus", "U");
        values.put("EstNextNumber", EstNextNumber);
        String where = " StoreID=?";
        db.update("settings", values, where, new String[]{StoreID});
        return true;

    }

    /**
     * Turns an estimate into an unpaid invoice: stage 'PR', status 'I', OrderNo 'UP' and
     * SyncStatus 'U'. The caller's CustomNoCheck and InvNextNumber are kept with the custom
     * invoice number.
     */
    public Boolean ConvertEstimateToInvoicePrefix(String QuoteID, String SalesOrderDate, String DueDate, String CustomNoCheck, String CustomInvoiceNo, String InvNextNumber) {
        ContentValues values = null;
        values = new ContentValues();

        values.put("Stage", "PR");
        values.put("SalesOrderDate", SalesOrderDate);
        values.put("SalesOrderStatus", "I");
        values.put("OrderNo", "UP");
        values.put("SyncStatus", "U");
        values.put("DueDate", DueDate);
        values.put("CustomNoCheck", CustomNoCheck);
        values.put("CustomInvoiceNo", CustomInvoiceNo);
        values.put("InvNextNumber", InvNextNumber);

        String where = " QuoteID=? ";
        db.update("salesquotes", values, where, new String[]{QuoteID});
        return true;

    }

    /**
     * Same conversion as ConvertEstimateToInvoicePrefix, but CustomNoCheck is forced to "false"
     * and InvNextNumber is left unchanged.
     */
    public Boolean ConvertEstimateToInvoiceFasle(String QuoteID, String SalesOrderDate, String DueDate, String CustomInvoiceNo) {
        ContentValues values = null;
        values = new ContentValues();

        values.put("Stage", "PR");
        values.put("SalesOrderDate", SalesOrderDate);
        values.put("SalesOrderStatus", "I");
        values.put("OrderNo", "UP");
        values.put("SyncStatus", "U");
        values.put("DueDate", DueDate);
        values.put("CustomInvoiceNo", CustomInvoiceNo);
        values.put("CustomNoCheck", "false");


        String where = " QuoteID=? ";
        db.update("salesquotes", values, where, new String[]{QuoteID});
        return true;

    }

    public Cursor getInvCount(String FromDate, String ToDate) {


        // CreateDate is read as MM/DD/YYYY and rebuilt as YYYY-MM-DD, so "03/15/2024" becomes
        // "2024-03-15". The BETWEEN is a text comparison, so FromDate and ToDate must reach date()
        // in a form it accepts. Both ends are inclusive.
        String selectQuery = "" +
                "select count(*)as Totinv from salesquotes sq where  " +
                "\n" +
                "substr(sq.CreateDate,7)||'-'||substr(sq.CreateDate,1,2)||'-'||substr (sq.CreateDate,4,2)  between date(?)" + " AND date(?)";


        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(FromDate), String.valueOf(ToDate)});

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    // Method For  Add GST  List

    public long insertIntoGST(String GstName, String IntraGST, String InterGst, String active, String changesGST, String modifyDate,
                              String currentDate, String storeid, String createdby, String gstSucc) {
        ContentValues values = null;
        long ID = -1;
        values = new ContentValues();

        values.put("GstName", GstName);
        values.put("IntraTaxRate", IntraGST);

        values.put("InterTaxRate", InterGst);


        values.put("Storeid", storeid);
        values.put("UserId", createdby);

        values.put("IsActive", active);
        values.put("IsDelete", changesGST);
        values.put("CreateDate", currentDate);
        values.put("ModifyDate", modifyDate);
        values.put("GSTSyncId", gstSucc);
        ID = db.insert("GstTaxMaster", null, values);

        return ID;

    }


    // Method For finding GST rows by sync id
    public Cursor getGSTSyncId(String userId) {


        String WHERE = " GSTSyncId=? ";
        String[] WHERE_VALUES = {userId};
        Cursor cursor = db.query("GstTaxMaster", null, WHERE, WHERE_VALUES, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Rows are matched on GSTSyncId. Every other field is overwritten with the values passed in,
     * including CreateDate.
     */
    public Boolean UpdateGSTList(String GstName, String IntraGST, String InterGst, String active, String changesGST, String modifyDate,
                                 String currentDate, String storeid, String createdby, String gstSucc) {

        ContentValues values = null;
        values = new ContentValues();

        values.put("GstName", GstName);
        values.put("IntraTaxRate", IntraGST);
        values.put("InterTaxRate", InterGst);
        values.put("Storeid", storeid);
        values.put("UserId", createdby);
        values.put("IsActive", active);
        values.put("IsDelete", changesGST);
        values.put("CreateDate", currentDate);
        values.put("ModifyDate", modifyDate);

        String where = " GSTSyncId=?";

        db.update("GstTaxMaster", values, where, new String[]{gstSucc});

        return true;


    }

    public Cursor getAllGSTlist() {

        // Only rows whose IsDelete is the text 'false' are listed. Any other stored form of false
        // is excluded.
        String selectQuery = "select * from GstTaxMaster where IsDelete='false'";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;

    }

    public Cursor getGSTMasterList() {

        // Same filter as getAllGSTlist, with the newest GID first.
        String selectQuery = "select * from GstTaxMaster where isDelete='false' order by GID desc";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;

    }

    /**
     * Switches GST tax on or off in the store's settings and marks the row 'U' for sync.
     */
    public Boolean checkgst(String StoreID, String isgst) {

        ContentValues values = null;
        values = new ContentValues();
        values.put("IsGstTax", isgst);
        values.put("SyncStatus", "U");
        String where = " StoreID=? ";
        db.update("settings", values, where, new String[]{StoreID});


        return true;

    }

    public Cursor getproquoteid(String proquoteid) {
        String selectQuery = "select * from quoteproducts where QuoteProductID=?";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(proquoteid)});

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getGSTRB2CS(String Storeid) {

        // Returns one row per quote product on invoices, not one row per invoice. The customer's
        // firstname is shown in place of CompanyName when firstname is set. Rate is IGST when IGST
        // is above zero, else CGST+SGST, so 9 and 9 give 18. TaxableAmount subtracts this line's
        // taxes from the whole invoice's grandtotal.
        String getDetail = "select case when firstname is null then CompanyName else firstname end CompanyName\n" +
                "\n" +
                ",taxnumber,c.billingstate,customerid,quoteno,custominvoiceno,salesorderdate,grandtotal,\n" +
                "\n" +
                "q.CGST,q.CGSTAmount,q.SGST,q.SGSTAmount,case when q.IGST>0 then q.IGST else q.CGST+q.SGST end Rate,\n" +
                "\n" +
                "q.IGSTAmount,q.QpCESSAmount,\n" +
                "\n" +
                "grandtotal-(q.CGSTAmount+q.SGSTAmount+q.IGSTAmount) as TaxableAmount\n" +
                "\n" +
                " from customer c join salesquotes s\n" +
                "\n" +
                "on s.customerid=c.CustID\n" +
                "\n" +
                "join quoteproducts q on s.quoteid=q.quoteid\n" +
                "\n" +
                " where s.storeid=?";

        // Only live, unarchived invoices are kept where PaymentMode is 0 or null. The flags are
        // compared as the text 'false'.
        getDetail = getDetail + "\n" +
                "\n" +
                " and\n" +
                "\n" +
                " s.SalesOrderStatus='I'  and s.IsDeleted='false' and s.IsArchive = 'false' and\n" +
                "\n" +
                " (s.PaymentMode = 0 or s.PaymentMode is null) ";

        Log.e("total ammount databaase", "" + getDetail);
        Cursor executions = db.rawQuery(getDetail, new String[]{String.valueOf(Storeid)});

        Log.e("total count of cursor databaase", "" + executions.getCount());
        if (executions.getCount() < 1) {
            executions.close();
        }
        executions.moveToFirst();

        return executions;
    }

    public Cursor getGSTRHS(String Storeid) {

        // The inner query sums each product's quantities, taxes and ProductPrice across the
        // store's live invoices. TotalValue is taxes plus price, so 18+100 gives 118. The join
        // keeps only products that still exist in product.
        String getDetail = "select p.productname,p.hsncode,p.description,p.MeasureMent,q.TotalQuantity,CGST,SGST,IGST,TaxableValue,TotalValue,CESSAmount\n" +
                "\n" +
                "       \n" +
                "\n" +
                "         from product p join (\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        select\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        sum(qp.qty) TotalQuantity,\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        sum(qp.CGSTAmount) CGST,sum(qp.SGSTAmount) SGST,sum(qp.IGSTAmount) IGST,sum(ProductPrice) TaxableValue,\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        (sum(qp.CGSTAmount)+sum(qp.SGSTAmount)+sum(qp.IGSTAmount)+sum(ProductPrice)) TotalValue,ProductID,sum(qpcessamount) as CESSAmount\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        from quoteproducts qp join salesquotes sq on qp.quoteid=sq.quoteid\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        where\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        sq.storeid=? and\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        sq.SalesOrderStatus='I'  and sq.IsDeleted='false' and sq.IsArchive = 'false' and\n" +
                "\n" +
                "       \n" +
                "\n" +
                "         (sq.PaymentMode = 0 or sq.PaymentMode is null)\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        --where\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        --ProductID=446578\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        group by ProductID\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        ) Q on p.ProdID=q.ProductID";


        Log.e("total ammount databaase", "" + getDetail);
        Cursor executions = db.rawQuery(getDetail, new String[]{String.valueOf(Storeid)});

        Log.e("total count of cursor databaase", "" + executions.getCount());
        if (executions.getCount() < 1) {
            executions.close();
        }
        executions.moveToFirst();

        return executions;
    }

    /**
     * Adds a company and returns the new row id, or -1 if the insert fails.
     */
    public long insertIntocompany(String StoreID, String CompanyName, String Cgstin, String address, String state,
                                  String zipcode, String currentDate, String isdelete, String isactive, String compid, String compemail, String compphone) {
        ContentValues values = null;
        long ID = -1;
        values = new ContentValues();

        values.put("StoreID", StoreID);
        values.put("CompanyName", CompanyName);
        values.put("CGSTIN", Cgstin);
        values.put("Address", address);
        values.put("State", state);
        values.put("ZipCode", zipcode);
        values.put("CreateDate", currentDate);
        values.put("IsDelete", isdelete);
        values.put("IsActive", isactive);
        values.put("CompanyID", compid);
        values.put("CompanyEmail", compemail);
        values.put("CompanyPhone", compphone);

        ID = db.insert("Company", null, values);

        return ID;

    }
    // ===================================================================Update  Company===================================


    public Boolean UpdateCompnay(String CompanyName, String Cgstin, String address, String state,
                                 String zipcode, String sccid, String email, String phone, String isactive) {

        ContentValues values = null;
        values = new ContentValues();

        values.put("CompanyName", CompanyName);
        values.put("CGSTIN", Cgstin);
        values.put("Address", address);
        values.put("State", state);
        values.put("ZipCode", zipcode);
        values.put("CompanyEmail", email);
        values.put("CompanyPhone", phone);
        values.put("IsActive", isactive);


        String where = "CompanyID=?";

        db.update("Company", values, where, new String[]{sccid});

        return true;


    }

    /**
     * Soft delete that writes only IsDelete. The isactive argument holds the value stored there.
     */
    public Boolean deleteComp(String sccid, String isactive) {

        ContentValues values = null;

        values = new ContentValues();
        values.put("IsDelete", isactive);


        String where = "CompanyID=?";

        db.update("Company", values, where, new String[]{sccid});


        return true;

    }

    public Cursor getAllCompanyList() {

        // The settings rows come first with an empty companyid, so callers can tell them apart
        // from the active, undeleted companies listed after them. UNION ALL keeps duplicates.
        String selectQuery1 = "select email,storename,gstnumber,'' as companyid" +

                "   from settings" +
                "" +
                " union all" +
                " select companyemail,companyname,cgstin,companyid" +
                " from company" +
                " where isdelete='false'" + " and isactive='true'";
        Log.e("total ammount databaase", "" + selectQuery1);
        Cursor executions = db.rawQuery(selectQuery1, null);


        if (executions.getCount() < 1) {
            executions.close();
        }
        executions.moveToFirst();

        return executions;

    }

    public Cursor getcompdetail(String cmid) {
        String selectQuery = "select * from company" +
                " where companyid=?" + " and isdelete='false'" + " and isactive='true'";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor executions = db.rawQuery(selectQuery, new String[]{String.valueOf(cmid)});
        if (executions.getCount() < 1) {
            executions.close();
        }
        executions.moveToFirst();

        return executions;
    }

    public Cursor getUserlistskipStore(String userId) {

        // The argument is bound to IsActive, not to a user id. Users with UserType '1' are
        // skipped, and the newest UserId comes first.
        String selectQuery = "select * from usermaster" +
                " where IsActive=?" + " AND IsDeleted='false' AND UserType!='1' order by UserId desc";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userId)});

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }


    public Cursor getCustomerDataList(String CompanyId, String custype) {

        // Each invoice's payments are capped at its grandtotal, so an overpaid invoice adds 0
        // rather than a negative amount. A customer with no invoices gets balance 0 through
        // ifnull.
        String selectQuery = "select c.companyname,c.firstname,c.cemail,c.custid,ifnull(p.balance,0) balance  from customer c left join (\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        select ss.customerid,sum(ss.grandtotal) - sum(ss.totpaid) balance from (                                                                                                                                                                                               \n" +
                "\n" +
                "        \n" +
                "\n" +
                "         select s.customerid,  s.quoteid, s.grandtotal,case when ifnull(cast(sp.totpaid as double),0) >cast(s.grandtotal as double) then s.grandtotal else ifnull(sp.totpaid,0) end  totpaid from salesquotes           s              left join(             \n" +
                "\n" +
                "        \n" +
                "\n" +
                "        SELECT Sum(paymentamount) AS totpaid, quoteid\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        FROM   salesorderpayments\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        WHERE  isdeleted ='false' GROUP  BY quoteid\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        ) sp on  s.quoteid=sp.quoteid  where s.salesorderstatus='I'\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        ) ss group by ss.customerid\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        ) P on c.custid=p.customerid\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        where c.active=1 and isdeleted='false' and CompanyID=?" + " and CustType=?";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CompanyId), String.valueOf(custype)});

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getCustomerBalance(String Cid, String CompId) {
        // Counts this customer's live invoices that are not fully paid ('PA'). It does not return
        // an amount.
        String selectQuery = "" +
                "select count(*) as Total from salesquotes where isdeleted='false' and salesorderstatus='I' and orderno !='PA'\n" +
                "\n" +
                "and companyid=? and customerid=?";

        Log.e("total ammount databaase", "" + selectQuery);
        Cursor executions = db.rawQuery(selectQuery, new String[]{String.valueOf(CompId), String.valueOf(Cid)});
        if (executions.getCount() < 1) {
            executions.close();
        }
        executions.moveToFirst();

        return executions;
    }

    public Cursor getCustomerSalesData(String CId, String CompId) {

        // days is the due date minus now, in fractional days. After rounding, a positive value
        // gives "Due in N Days" and a negative one gives "OverDue -N Days". Zero matches neither
        // branch and yields ''. Paid invoices show "Fully Paid".
        String selectQuery = "select *, round(s.days,0) days,\n" +
                "case  when invoicestatus='Unpaid' and cast(round(s.days,0) as int)>0 then 'Due in '|| cast(round(s.days,0) as int) || ' ' ||'Days'\n" +
                "when invoicestatus='Unpaid' and cast(round(s.days,0) as int)<0 then 'OverDue '|| cast(round(s.days,0) as int)  || ' ' || 'Days'\n" +
                "when invoicestatus='Paid' then 'Fully Paid' else '' end InvoiceNewStatus,\n" +
                "case  when invoicestatus='Unpaid' and cast(round(s.days,0) as int)>0 then 'Due'\n" +
                "when invoicestatus='Unpaid' and cast(round(s.days,0) as int)<0 then 'OverDue'\n" +
                "when invoicestatus='Paid' then 'Fully Paid' else '' end ColorStatus from (select\n" +
                "quoteid, case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,\n" +
                "case substr(SalesOrderDate,1,2) when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'      \n" +
                "when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV'  when '12' then 'DEC'      \n" +
                "ELSE ''  END  ||' ' ||substr(SalesOrderDate,4,2) as DM,\n" +
                "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,\n" +
                "quoteno,grandtotal,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,\n" +
                "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,Duedate, \n" +
                "julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days,\n" +
                "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PO' else 'Estimate' end 'IE',\n" +
                "createdby,(select username from usermaster where webuserid=s.createdby) username\n" +
                "from salesquotes s where isdeleted='false' and companyid =? " +
                " AND PaymentMode=" + "'0'" + "" + " and customerid =?";
        selectQuery = selectQuery + "\n" +
                ") s";


        Cursor executions = db.rawQuery(selectQuery, new String[]{String.valueOf(CompId), String.valueOf(CId)});

        if (executions.getCount() < 1) {
            executions.close();
        }
        executions.moveToFirst();

        return executions;
    }

    public Cursor getTotalOwned(String CId) {
        // Outstanding amount across the customer's unpaid live invoices. Payments here are not
        // capped, so an overpayment lowers the total. HAVING filters after grouping, and no row is
        // returned when the customer has no open invoice.
        String selectQuery = "" +
                "select s.customerid,sum(s.grandtotal-s.Totpaid) as TotUnpaid from (\n" +
                "\n" +
                "select s.customerid,s.grandtotal,ifnull(p.Totpaid,0) Totpaid  from salesquotes s\n" +
                "\n" +
                "left join\n" +
                "\n" +
                "(\n" +
                "\n" +
                "select quoteid,sum(paymentamount) Totpaid from salesorderpayments where isdeleted='false' group by quoteid\n" +
                "\n" +
                ") p on s.quoteid=p.quoteid\n" +
                "\n" +
                "where s.isdeleted='false' and s.salesorderstatus='I' and s.orderno !='PA'\n" +
                "\n" +
                ") s\n" +
                "\n" +
                "group by s.customerid\n" +
                "\n" +
                "having s.customerid=?";

        Log.e("total ammount databaase", "" + selectQuery);
        Cursor executions = db.rawQuery(selectQuery, new String[]{String.valueOf(CId)});
        if (executions.getCount() < 1) {
            executions.close();
        }
        executions.moveToFirst();

        return executions;
    }

    public Cursor getTotalOverdue(String CId) {
        // Only invoices whose rounded days are below zero count as overdue, so an invoice due
        // today is not included.
        String selectQuery = "" +
                "select a.customerid,sum(TAmount) OverDueAmount from (\n" +
                "\n" +
                " select s.customerid,s.grandtotal-s.Totpaid as TAmount,case when round(s.days,0)<0 then 'Overdue' else 'Due' end as Istat from (\n" +
                "\n" +
                " \n" +
                "\n" +
                "select s.customerid,s.grandtotal,ifnull(p.Totpaid,0) Totpaid,\n" +
                "\n" +
                "julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days\n" +
                "\n" +
                "  from salesquotes s\n" +
                "\n" +
                "left join\n" +
                "\n" +
                "(\n" +
                "\n" +
                "select quoteid,sum(paymentamount) Totpaid from salesorderpayments where isdeleted='false' group by quoteid\n" +
                "\n" +
                ") p on s.quoteid=p.quoteid\n" +
                "\n" +
                "where s.isdeleted='false' and s.salesorderstatus='I' and s.orderno !='PA'\n" +
                "\n" +
                ") s\n" +
                "\n" +
                ") A where istat='Overdue' and A.customerid= ?" +
                "\n" +
                "\n" +
                "group by A.customerid";


        Log.e("total ammount databaase", "" + selectQuery);
        Cursor executions = db.rawQuery(selectQuery, new String[]{String.valueOf(CId)});
        if (executions.getCount() < 1) {
            executions.close();
        }
        executions.moveToFirst();

        return executions;
    }

    //======================================================== Update Offline Customer with New Design Vendor===============================

    public Boolean UpdateOffCustomerListNewDesign(String companyName, String cEmail, String firstName, String cPhoneNo, String cMobile,
                                                  String mBillingAddress, String billingCity, String billingState, String billingZipCode,
                                                  String billingCountry, String mShippingAddress, String shippingCity, String shippingState,
                                                  String shippingZipCode, String shippingCountry, String active, String isDeleted, String createdBy,
                                                  String createdDate, String modifiedBy, String mModifiedDate, String syncStatus, String syncTyp, String custSyncId,
                                                  String creditamount, String Custlatitude, String Custlongitude, String companyId, String termDays, String Taxno) {
        ContentValues values = null;
        values = new ContentValues();
        values.put("CompanyName", companyName);
        values.put("CEmail", cEmail);
        values.put("FirstName", firstName);
        values.put("CPhoneNo", cPhoneNo);
        values.put("CMobile", cMobile);
        values.put("Active", active);

        values.put("BillingAddress", mBillingAddress);
        values.put("BillingCity", billingCity);
        values.put("BillingState", billingState);
        values.put("BillingZipCode", billingZipCode);
        values.put("BillingCountry", billingCountry);

        values.put("ShippingAddress", mShippingAddress);
        values.put("ShippingCity", shippingCity);
        values.put("ShippingState", shippingState);
        values.put("ShippingZipCode", shippingZipCode);
        values.put("ShippingCountry", shippingCountry);

        values.put("IsDeleted", isDeleted);
        values.put("CreatedBy", createdBy);
        values.put("CreatedDate", createdDate);
        values.put("ModifiedBy", modifiedBy);
        values.put("ModifiedDate", mModifiedDate);
        values.put("SyncStatus", syncStatus);
        values.put("SyncType", syncTyp);
        values.put("CreditAmount", creditamount);
        values.put("CustLatitude", Custlatitude);
        values.put("CustLongitude", Custlongitude);
        values.put("TaxNumber", Taxno);
        values.put("CompanyID", companyId);

        values.put("TermDays", termDays);

        String where = " CustSyncId=?";
        db.update("customer", values, where, new String[]{custSyncId});

        return true;
    }

    //=========================================================Delete And Inactive New Design Vendor=======================
    public Boolean deleteCustomerListNew(String CustId, String syncstatus, String delete) {
        ContentValues values = null;
        values = new ContentValues();

        values.put("IsDeleted", delete);
        values.put("SyncStatus", syncstatus);

        String where = "CustId=?";

        db.update("customer", values, where, new String[]{CustId});

        return true;
    }

    /*=================================multiple tax start=======================================================================*/

    public Cursor insertIntoTaxMaster(String TaxName, String timeStamp, String active, String isdelete,
                                      String StoreID, String taxmastersecid, String istax) {
        Cursor getTaxMasterID = null;
        ContentValues values = null;
        values = new ContentValues();

        values.put("TaxName", TaxName);

        values.put("CreateDate", timeStamp);
        values.put("IsActive", active);
        values.put("IsDelete", isdelete);
        values.put("StoreId", StoreID);
        values.put("TaxMasterSyncId", taxmastersecid);
        values.put("IsTaxInclusive", istax);


        db.insert("TaxMaster", null, values);
        // Returns the newest TaxMaster row
        String selectQuery = "select * from TaxMaster" +
                " order by TaxId desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        getTaxMasterID = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + getTaxMasterID.getCount());
        if (getTaxMasterID.getCount() < 1) {
            getTaxMasterID.close();
        }
        getTaxMasterID.moveToFirst();


        return getTaxMasterID;

    }

    public Cursor getLastTaxMasterID() {

        // All TaxMaster rows, newest TaxId first. The cursor sits on the newest row.
        String selectQuery = "select * from TaxMaster" +
                " order by TaxId desc";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    //-----------------------------------------------------------------------Method for insert TaxRates-----------------------------------------------------------------
    public long insertIntoTaxRate(String TAXID, String Taxrate, String mTimeStamp, String IsActive,
                                  String isDelete, String TaxRateSyncID) {
        ContentValues values = null;
        long ID = -1;
        values = new ContentValues();

        values.put("TaxId", TAXID);
        values.put("TaxRate", Taxrate);
        values.put("CreateDate", mTimeStamp);
        values.put("IsActive", IsActive);
        values.put("IsDelete", isDelete);
        values.put("TaxRateSyncId", TaxRateSyncID);


        values.put("TaxRateSyncId", TaxRateSyncID);
        ID = db.insert("TaxRates", null, values);

        return ID;

    }


	/*=================================multiple tax end=======================================================================*/

}

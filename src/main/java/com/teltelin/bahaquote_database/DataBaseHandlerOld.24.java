package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Database handler methods for quotes, invoices, taxes and sync-back id updates.
 */
public class DataBaseHandlerOld {

    public SQLiteDatabase db;

    // code to add the new quote tax
    public Cursor quoteprotaxcopy(String Quoteid, String Qid, String id1, String id, String date, String newqptaxid) {
        // Copies every tax row of one quote product onto a new quote and quote product. The tax
        // columns are carried over unchanged. The two dates become CreateDate and ModifyDate, and
        // newqptaxid is written to QPTaxSyncId. The WHERE pair Quoteid/Qid picks the source rows.
        String selectQuery = "insert into QuoteProductsTax( QuoteId , QuoteProductID , TaxRateID , ProductID , ProductPrice , TaxRate , TaxName ,\n" +
                "IsTaxInclusive , TaxPrice , StoreId , CreateDate , ModifyDate ,QPTaxSyncId )\n" +
                "select ? , ? , TaxRateID , ProductID , ProductPrice , TaxRate , TaxName ,\n" +
                "IsTaxInclusive , TaxPrice , StoreId , ? , ? ,?\n" +
                "from QuoteProductsTax where quoteid=? and QuoteProductID=?";
        Log.e("select query is::: ", "select Query is::" + selectQuery);
        // Binding order follows the placeholders: new ids first, then date twice, the sync id, and
        // last the source quote and product ids. The parameter names do not match this order, so
        // keep it when editing. An INSERT returns no rows, so the count is always 0.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id1), String.valueOf(id),
                String.valueOf(date), String.valueOf(date), String.valueOf(newqptaxid),
                String.valueOf(Quoteid), String.valueOf(Qid)});
        System.out.println("Cursor:" + cursor.getCount());
        // When the count is below 1 the cursor is closed, yet it is still moved and returned.
        // Callers get a closed cursor whenever nothing matched. Every query in this class follows
        // this pattern.
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    //////////////////////////////////////////// convert to invoice //////////////////////////////////////////
    public Cursor converttoInvoice(String quoteid, String date, String custominvoiceno, String sqsyncid, String editstatus) {
        // Copies one sales quote into a new salesquotes row. The new row gets the given date as
        // CreateDate and ModifiedDate, and editstatus as SalesOrderStatus. IsCompleted is set to
        // '0', SyncStatus 'N', SyncType 'O', plus the given SQSyncId and CustomInvoiceNo. All
        // other columns come from the row whose QuoteID matches.
        String selectQuery = "insert into salesquotes( QuoteNo , Subject , Stage , CustomerID , LocationID , TermID ,\n\n" +
                "Description , NotificationEmails , AttechedFilePath , SubMRCTotal , SubNRCTotal , SubTotal , GrandTotal , Discount ,\n\n" +
                "SalesTax , ShippingTotal , CreatedBy , CreateDate , ModifiedBy , ModifiedDate , IsActive , IsDeleted , SalesOrderStatus ,\n\n" +
                "IsCompleted , MailedDate , StoreID , PaymentTerms , ShippingAddressRequired , PaymentMode , StartDate , EndDate ,\n\n" +
                " Frequency , CustomerExpenses , SalesOrderDate , Deposit , PONumber ,\n\n" +
                " RIDate , ShippingName , CusName , CusEmail , CusZipCode , OrderNo , isArchive , SyncStatus , SyncType , SQSyncId ,\n\n" +
                "Currency , DueDate , Gateway , TaxName , Inclusive , TaxName2 , Tax2 , Inclusive2 , TaxName3 , Tax3 ,\n\n" +
                " Inclusive3 , TaxType ,FilePath ,Field1 ,Field2 ,Field3 ,Field4 ,Field1Value ,Field2Value ,Field3Value ,\n\n" +
                "Field4Value , CustomNoCheck , CustomInvoiceNo , DebitAmount ,DiscountValue ,DiscountType ,\n\n" +
                "InvNextNumber ,EstNextNumber ,CustTaxNumber ,CompanyID )\n\n" +
                "select QuoteNo , Subject , Stage , CustomerID , LocationID , TermID ,\n\n" +
                "Description , NotificationEmails , AttechedFilePath , SubMRCTotal , SubNRCTotal , SubTotal , GrandTotal , Discount ,\n\n" +
                "SalesTax , ShippingTotal , CreatedBy , ? , ModifiedBy , ? , IsActive , IsDeleted , ? ,\n\n" +
                "'0' , MailedDate , StoreID , PaymentTerms , ShippingAddressRequired , PaymentMode , StartDate , EndDate ,\n\n" +
                " Frequency , CustomerExpenses , SalesOrderDate , Deposit , PONumber ,\n\n" +
                " RIDate , ShippingName , CusName , CusEmail , CusZipCode , OrderNo , isArchive , 'N' , 'O' , ? ,\n\n" +
                "Currency , DueDate , Gateway , TaxName , Inclusive , TaxName2 , Tax2 , Inclusive2 , TaxName3 , Tax3 ,\n\n" +
                " Inclusive3 , TaxType ,FilePath ,Field1 ,Field2 ,Field3 ,Field4 ,Field1Value ,Field2Value ,Field3Value ,\n\n" +
                "Field4Value , CustomNoCheck , ? , DebitAmount ,DiscountValue ,DiscountType ,\n\n" +
                "InvNextNumber ,EstNextNumber ,CustTaxNumber ,CompanyID from salesquotes where QuoteID=?";

        Log.e("select query is::: ", "select Query is::" + selectQuery);
        // Bound in placeholder order: date, date, editstatus, sqsyncid, custominvoiceno, quoteid.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date), String.valueOf(date),
                String.valueOf(editstatus), String.valueOf(sqsyncid), String.valueOf(custominvoiceno),
                String.valueOf(quoteid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        // The new row is found as the highest QuoteID, not by the insert's own row id. This only
        // returns the copy when no other row with a higher QuoteID has been added in between.
        String selectQuery1 = "select * from salesquotes order by QuoteID desc limit 1";
        Cursor cursor1 = db.rawQuery(selectQuery1, null);
        System.out.println("Cursor:" + cursor1.getCount());
        if (cursor1.getCount() < 1) {
            cursor1.close();
        }
        cursor1.moveToFirst();
        return cursor1;
    }

    // update IsCompleted and SyncStatus of a sales quote
    public Boolean UpdateEstiamteComplete(String storeid, String quoteid, String syncStatus, String syncType) {
        ContentValues values = new ContentValues();
        // IsCompleted takes the value passed as syncType. The two parameter names do not match the
        // columns they fill.
        values.put("IsCompleted", syncType);
        values.put("SyncStatus", syncStatus);
        // Matches on both StoreID and QuoteID. The method returns true even when no row was
        // updated.
        db.update("salesquotes", values, " StoreID=? AND QuoteID=? ", new String[]{storeid, quoteid});
        return true;
    }

    // update the invoice template in the settings
    public Boolean UpdateTemplatebyid(String storeId, String invtemplate) {
        ContentValues values = new ContentValues();
        values.put("InvoiceTemplete", invtemplate);
        db.update("settings", values, " StoreID=? ", new String[]{storeId});
        return true;
    }

    /**
     * Lists sales quotes of one company with the given iscompleted flag and salesorderstatus,
     * leaving out deleted ones. Dates are stored as MM/DD/YYYY. For example, SalesOrderDate
     * '03/15/2024' gives DM 'MAR 15' and newdate '2024-03-15', which is the sort key. days1 is the
     * due date minus now in days: due in 2.4 days rounds to 2, giving 'Due in 2.0 Days'. Here
     * round() is not cast, so the text keeps the '.0'. A value that rounds to 0 falls to the empty
     * status.
     */
    public Cursor getEstimateNew(String estimate, String companyId, String flag) {
        String selectQuery = "select *, round(s.days1,0) days,     \n"
                + "case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'     \n"
                + "when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     \n"
                + "when invoicestatus='Paid' then 'Fully Paid'     \n"
                + "else '' end InvoiceNewStatus \n"
                + "from (\n"
                + "select case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n"
                + "case substr(SalesOrderDate,1,2)     \n"
                + "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n"
                + "when '06' then 'JUN'             \n"
                + "when '07' then 'JUL'            \n"
                + "when '08' then 'AUG'            \n"
                + "when '09' then 'SEP'            \n"
                + "when '10' then 'OCT'            \n"
                + "when '11' then 'NOV'             \n"
                + "when '12' then 'DEC'            \n"
                + " ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n"
                + "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n"
                + "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n"
                + "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n"
                + " Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n"
                + "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n"
                + "substr(salesorderdate,7,4)||\"-\"||substr(salesorderdate,1,2)||\"-\"||substr(salesorderdate,4,2)              newdate,createdby,\n"
                + "(select username from usermaster where s.createdby=webuserid) username ,\n"
                + "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n"
                + " from salesquotes s\n"
                + "where isdeleted='false' and iscompleted=? and companyid =? \n"
                + "and salesorderstatus =? \n"
                + ") s order by newdate desc,quoteid desc ";

        // The parameters are bound in SQL order: flag (iscompleted), companyId, then estimate
        // (salesorderstatus).
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(flag), String.valueOf(companyId),
                String.valueOf(estimate)});
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * This is a soft delete: it only sets IsDeleted on the mapping row with this ID.
     */
    public Boolean UpdateProdTaxMapping(String id, String isDelete) {
        ContentValues values = new ContentValues();
        values.put("IsDeleted", isDelete);
        db.update("ProductTaxMapping", values, "ID=?", new String[]{id});
        return true;
    }

    // get the product tax mapping by its id
    public Cursor getProdTaxMapId(String id) {
        Cursor cursor = db.query("ProductTaxMapping", null, " ID=? ",
                new String[]{id}, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }

    /**
     * Returns every active, non-deleted tax rate. ptaxid is 'true' when the product has a
     * non-deleted mapping to that rate, and ID is that mapping's id. The left join keeps unmapped
     * rates, with ptaxid 'false' and ID null.
     */
    public Cursor getTaxesforProductDetail(String productid) {

        String selectQuery = "select t.*,case when p.taxrateid>0 then 'true' else 'false' end ptaxid ,p.id as ID from (\n" +
                "select TR.TaxRateId,TM.TaxName,TR.TaxRate\n" +
                "from TaxMaster TM join TaxRates TR on TM.TaxId=TR.TaxId\n" +
                "where TM.isactive='true' and tm.isdelete='false'\n" +
                " and TR.isdelete='false' order by TM.TaxName,TR.TaxRate) T left join (\n" +
                "select * from ProductTaxMapping where productid=? and isdeleted='false') p on t.taxrateid=p.taxrateid";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productid)});
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    //Updating QuoteId,ProductId
    public Boolean UpdateQuoteIdSyncBack(String sqsyncid, String qpsyncid, String prodsyncid) {
        // Replaces the local QuoteID and ProductID with the ids found through their sync ids. If a
        // sync id has no match, the subquery yields NULL and the column becomes NULL.
        String updatequery = "update quoteproducts set QuoteID=(select QuoteID from salesquotes where SQSyncId=?) ," +
                " ProductID=(select ProdId from product where ProdSyncId=?) where QPSyncId=?";
        // Bound as sqsyncid, prodsyncid, qpsyncid to follow the placeholders, not the parameter
        // order.
        db.execSQL(updatequery, new Object[]{sqsyncid, prodsyncid, qpsyncid});
        return true;
    }

    //Updating QuoteId,QuoteProductID,TaxRateID,ProductID
    public Boolean UpdateQuoteProTaxIdSyncBack(String sqsyncid, String qpsyncid, String taxratesyncid, String prodsyncid, String quotesProdsyncid) {
        // The last parameter, quotesProdsyncid, selects the row by QPTaxSyncId. Any lookup with no
        // matching sync id sets its column to NULL. The string has no space before "where", but
        // the closing parenthesis keeps the SQL valid.
        String selectQuery = "update quoteproductstax set QuoteId=(select QuoteID from salesquotes where SQSyncId=?)," +
                "\nQuoteProductID=(select QuoteProductID from quoteproducts where QPSyncId=?)," +
                "\nTaxRateID=(select TaxRateId from taxrates where TaxRateSyncId=?)," +
                "\nProductID=(select ProdId from product where ProdSyncId=?)" +
                "where QPTaxSyncId=?";
        db.execSQL(selectQuery, new Object[]{sqsyncid, qpsyncid, taxratesyncid, prodsyncid, quotesProdsyncid});
        return true;
    }

    //Updating CustId
    public Boolean UpdateQuoteCustomerIdSyncBack(String customsyncid, String quotesyncId) {
        // CustomerID becomes NULL when no customer has this CustSyncId.
        String selectQuery = "update salesquotes set CustomerID=(select CustId from customer where \n" +
                "CustSyncId=?)" + "  where SQSyncId=?";
        db.execSQL(selectQuery, new Object[]{customsyncid, quotesyncId});
        return true;
    }

    //Updating QuoteId
    public Boolean UpdateCustomFieldsIdSyncBack(String quotesyncid, String icfSyncId) {
        // Quoteid becomes NULL when no quote has this SQSyncId.
        String selectQuery = "update invoicecustomfields set Quoteid=(select QuoteID from salesquotes where \n" +
                "SQSyncId=?)" + "  where ICFsyncId=?";
        db.execSQL(selectQuery, new Object[]{quotesyncid, icfSyncId});
        return true;
    }

    //Updating Quoteid
    public Boolean UpdateSalesOPaymentIdSyncBack(String sqsyncid, String sopSyncid) {
        // QuoteID becomes NULL when no quote has this SQSyncId.
        String updatequery = "update salesorderpayments set QuoteID=(select QuoteID from salesquotes where \n" +
                "SQSyncId=?)" + "  where SOPSyncId=?";
        db.execSQL(updatequery, new Object[]{sqsyncid, sopSyncid});
        return true;
    }

    /**
     * Same lookup as above, but it fills CreditQuoteID instead of QuoteID. The same NULL result
     * applies when nothing matches.
     */
    public Boolean UpdateCreditQuoteIDSyncBack(String sqsyncid, String sopSyncid) {
        String updatequery = "update salesorderpayments set CreditQuoteID=(select QuoteID from salesquotes where \n" +
                "SQSyncId=?)" + "  where SOPSyncId=?";
        db.execSQL(updatequery, new Object[]{sqsyncid, sopSyncid});
        return true;
    }

    /* Inserts a quote product and returns the last inserted quote product */
    public Cursor insertIntoQuoteProDetail(String quoteid, String prodid, String price, String qty, String pname, String pcode, String totalamnt, String isdeleted, String syncstatus, String syncType,
                                           String qpsyncid, String tax, String costprice, String isOptional, String measurement, String taxname, String cgst, String cgstAmount, String sgst,
                                           String sgstAmount, String igst, String igstAmount, String isGstQp, String inclusiveTax, String inclusiveAmount, String discount, String type) {

        // Markup, product_image, PDescription and IsConfigurable are always stored empty. Both
        // CESS fields are always stored as "0".
        ContentValues values = new ContentValues();
        Log.e("Product Price is going here", "Product Price" + price);
        values.put("QuoteID", quoteid);
        values.put("ProductID", prodid);
        values.put("ProductPrice", price);
        values.put("Qty", qty);
        values.put("Discount", discount);
        values.put("CostPrice", costprice);
        values.put("Markup", "");
        values.put("product_image", "");
        values.put("ProductName", pname);
        values.put("PDescription", "");
        values.put("IsConfigurable", "");
        values.put("ProductCode", pcode );
        values.put("TotatAmnt", totalamnt);
        values.put("IsDeleted", isdeleted);
        values.put("SyncStatus", syncstatus);
        values.put("SyncType", syncType);
        values.put("QPSyncId", qpsyncid);
        values.put("Tax", tax);
        values.put("IsOptional", isOptional);
        values.put("MeasureMent", measurement);
        values.put("TaxName", taxname);
        values.put("CGST", cgst);
        values.put("CGSTAmount",  cgstAmount );
        values.put("SGST", sgst);
        values.put("SGSTAmount",  sgstAmount );
        values.put("IGST", igst);
        values.put("IGSTAmount", igstAmount);
        values.put("IsGSTQP", isGstQp);
        values.put("IsTaxInclusive",  inclusiveTax);
        values.put("InclusiveAmount", inclusiveAmount);
        values.put("QpCESSRate",  "0" );
        values.put("QpCESSAmount", "0");
        values.put("Type", type);

        // Returns the new row id, or -1 if the insert failed. The result is only logged, and the
        // query below runs either way.
        long inserted = db.insert("quoteproducts", null, values);
        Log.e("Rows are updated:  ", "AAA : " + inserted);

        // The latest quote product is found by the highest QuoteProductID. If the insert failed,
        // this returns an older row instead.
        String selectQuery = "select * from quoteproducts order by QuoteProductID desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    // getting the taxes from database according to the taxid
    public Cursor getTaxRatesbyId(String taxid) {
        // Only non-deleted rates for the given TaxId are returned.
        String selectQuery = "select * from TaxRates where TaxId=? AND IsDelete='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taxid)});
        System.out.println("Cursor123:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Lists one customer's unpaid or partly paid sales quotes with PaymentMode '0', excluding
     * orderno 'PA'. Balance is grandtotal minus the sum of non-deleted payments, and ifnull counts
     * no payments as 0. For example, grandtotal 500 with payments 120 and 80 gives a Balance of
     * 300. The days value is cast to int, so the status reads 'Due in 2 Days'.
     */
    public Cursor getCreaditNotesByCust(String estimate, String companyId, String flag, String customerId) {
        String selectQuery = "select *, round(s.days1,0) days,    \n\n" +
                "        case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'    \n\n" +
                "        when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'    \n\n" +
                "        when invoicestatus='Paid' then 'Fully Paid'    \n\n" +
                "        else '' end InvoiceNewStatus ,\n\n" +
                "                                cast(grandtotal as double)-cast (ifnull(Totpay,0) as double) as Balance\n\n" +
                "        from (\n\n" +
                "        select case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,    \n\n" +
                "        case substr(SalesOrderDate,1,2)    \n\n" +
                "        when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n\n" +
                "        when '06' then 'JUN'            \n\n" +
                "        when '07' then 'JUL'           \n\n" +
                "        when '08' then 'AUG'           \n\n" +
                "        when '09' then 'SEP'           \n\n" +
                "        when '10' then 'OCT'           \n\n" +
                "        when '11' then 'NOV'            \n\n" +
                "        when '12' then 'DEC'           \n\n" +
                "         ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,    \n\n" +
                "        Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,    \n\n" +
                "        quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,    \n\n" +
                "        case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,    \n\n" +
                "         Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,    \n\n" +
                "        Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n\n" +
                "        substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)              newdate,createdby,\n\n" +
                "        (select username from usermaster where s.createdby=webuserid) username ,\n\n" +
                "        Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n\n" +
                "                                ,(select sum(p.paymentamount) Totpay from salesorderpayments p where p.quoteid=s.quoteid\n\n" +
                "                and p.isdeleted='false') Totpay\n\n" +
                " \n\n" +
                "         from salesquotes s\n\n" +
                "        where isdeleted='false' and iscompleted=? and CustomerID=? and companyid =?  AND PaymentMode='0'\n\n" +
                "        and salesorderstatus =? and  orderno!='PA'\n\n" +
                "        ) s order by newdate desc,quoteid desc";
        // Bound in SQL order: flag, customerId, companyId, estimate.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(flag), String.valueOf(customerId),
                String.valueOf(companyId), String.valueOf(estimate)});
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    public Cursor getUnpaidInvoices(String estimate, String companyId, String excludeOrderNo, int count) {
        // Builds one page of open invoices: rows with iscompleted=0 for the company, the given
        // salesorderstatus and any orderno except excludeOrderNo. Pages are 50 rows, and count is
        // the number of rows to skip, so count=100 returns rows 101 to 150.
        String selectQuery = "select *, round(s.days1,0) days,     \n"
                + "case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     \n"
                + "when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     \n"
                + "when invoicestatus='Paid' then 'Fully Paid'     \n"
                + "else '' end InvoiceNewStatus \n"
                + "from (\n"
                + "select case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n"
                + "case substr(SalesOrderDate,1,2)     \n"
                + "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n"
                + "when '06' then 'JUN'             \n"
                + "when '07' then 'JUL'            \n"
                + "when '08' then 'AUG'            \n"
                + "when '09' then 'SEP'            \n"
                + "when '10' then 'OCT'            \n"
                + "when '11' then 'NOV'             \n"
                + "when '12' then 'DEC'            \n"
                + " ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n"
                + "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n"
                + "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n"
                + "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n"
                + " Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n"
                + "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n"
                + "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)              newdate,createdby,\n"
                + "(select username from usermaster where s.createdby=webuserid) username ,\n"
                + "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n"
                + " from salesquotes s\n"
                + "where isdeleted='false' and iscompleted=0 and companyid =?  \n"
                + "and salesorderstatus =? and  orderno !=?\n"
                + ") s order by newdate desc,quoteid desc limit 50 offset '" + count + "'";
        // Only three values are bound here. The page offset is joined into the SQL text as a
        // quoted number. SQLite converts '100' to an integer for OFFSET.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(companyId), String.valueOf(estimate),
                String.valueOf(excludeOrderNo)});
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

}

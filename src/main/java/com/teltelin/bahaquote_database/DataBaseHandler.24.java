package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DataBaseHandler {

    public SQLiteDatabase db;


    /**
     * Copies every tax row of one quote product onto a new quote and quote product. CreateDate and
     * ModifyDate both get createdate, and every copied row receives the same QPTaxSyncId. If the
     * source has no tax rows, nothing is inserted.
     */
    public Cursor quoteprotaxcopy(String oldQuoteid, String oldQuoteProductID, String newQuoteID, String newQuoteProductID,
                                  String createdate, String QPTaxSyncId) {
        Cursor cur;
        String query = "insert into QuoteProductsTax( QuoteId , QuoteProductID , TaxRateID , ProductID , ProductPrice , TaxRate , TaxName ,\n" +
                "IsTaxInclusive , TaxPrice , StoreId , CreateDate , ModifyDate ,QPTaxSyncId )\n" +
                "select ? , ? , TaxRateID , ProductID , ProductPrice , TaxRate , TaxName ,\n" +
                "IsTaxInclusive , TaxPrice , StoreId , ? , ? ," +
                "?\nfrom QuoteProductsTax where quoteid=? and QuoteProductID=?";
        Log.e("select query is::: ", "select Query is::" + query);
        // Bind order must follow the ? placeholders: new ids, the date twice, the sync id, then
        // the old ids in the where clause.
        cur = db.rawQuery(query, new String[]{String.valueOf(newQuoteID), String.valueOf(newQuoteProductID),
                String.valueOf(createdate), String.valueOf(createdate), String.valueOf(QPTaxSyncId),
                String.valueOf(oldQuoteid), String.valueOf(oldQuoteProductID)});
        // rawQuery is lazy; getCount runs the statement, which is what performs this insert.
        System.out.println("Cursor:" + cur.getCount());
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;
    }

    /**
     * Copies a quote into a new salesquotes row with the given status and invoice number.
     * IsCompleted is reset to '0', SyncStatus to 'N' and SyncType to 'O'. It then returns the
     * highest-QuoteID row, taken to be the copy just made.
     */
    public Cursor converttoInvoice(String Quoteid, String createdate, String InoiceNo, String SQSyncId, String SalesOrderStatus) {
        Cursor cur;
        String query = "insert into salesquotes( QuoteNo , Subject , Stage , CustomerID , LocationID , TermID ,\n" +
                "\n" +
                "Description , NotificationEmails , AttechedFilePath , SubMRCTotal , SubNRCTotal , SubTotal , GrandTotal , Discount ,\n" +
                "\n" +
                "SalesTax , ShippingTotal , CreatedBy , CreateDate , ModifiedBy , ModifiedDate , IsActive , IsDeleted , SalesOrderStatus ,\n" +
                "\n" +
                "IsCompleted , MailedDate , StoreID , PaymentTerms , ShippingAddressRequired , PaymentMode , StartDate , EndDate ,\n" +
                "\n" +
                " Frequency , CustomerExpenses , SalesOrderDate , Deposit , PONumber ,\n" +
                "\n" +
                " RIDate , ShippingName , CusName , CusEmail , CusZipCode , OrderNo , isArchive , SyncStatus , SyncType , SQSyncId ,\n" +
                "\n" +
                "Currency , DueDate , Gateway , TaxName , Inclusive , TaxName2 , Tax2 , Inclusive2 , TaxName3 , Tax3 ,\n" +
                "\n" +
                " Inclusive3 , TaxType ,FilePath ,Field1 ,Field2 ,Field3 ,Field4 ,Field1Value ,Field2Value ,Field3Value ,\n" +
                "\n" +
                "Field4Value , CustomNoCheck , CustomInvoiceNo , DebitAmount ,DiscountValue ,DiscountType ,\n" +
                "\n" +
                "InvNextNumber ,EstNextNumber ,CustTaxNumber ,CompanyID )\n" +
                "\n" +
                "select QuoteNo , Subject , Stage , CustomerID , LocationID , TermID ,\n" +
                "\n" +
                "Description , NotificationEmails , AttechedFilePath , SubMRCTotal , SubNRCTotal , SubTotal , GrandTotal , Discount ,\n" +
                "\n" +
                "SalesTax , ShippingTotal , CreatedBy , ? , ModifiedBy , ? , IsActive , IsDeleted , ? ,\n" +
                "\n" +
                "'0' , MailedDate , StoreID , PaymentTerms , ShippingAddressRequired , PaymentMode , StartDate , EndDate ,\n" +
                "\n" +
                " Frequency , CustomerExpenses , SalesOrderDate , Deposit , PONumber ,\n" +
                "\n" +
                " RIDate , ShippingName , CusName , CusEmail , CusZipCode , OrderNo , isArchive , 'N' , 'O' , ? ,\n" +
                "\n" +
                "Currency , DueDate , Gateway , TaxName , Inclusive , TaxName2 , Tax2 , Inclusive2 , TaxName3 , Tax3 ,\n" +
                "\n" +
                " Inclusive3 , TaxType ,FilePath ,Field1 ,Field2 ,Field3 ,Field4 ,Field1Value ,Field2Value ,Field3Value ,\n" +
                "\n" +
                "Field4Value , CustomNoCheck , ? , DebitAmount ,DiscountValue ,DiscountType ,\n" +
                "\n" +
                "InvNextNumber ,EstNextNumber ,CustTaxNumber ,CompanyID from salesquotes where QuoteID=?";
        Log.e("select query is::: ", "select Query is::" + query);
        // Placeholders in order: createdate for CreateDate and ModifiedDate, SalesOrderStatus,
        // SQSyncId, InoiceNo for CustomInvoiceNo, and Quoteid in the where clause.
        cur = db.rawQuery(query, new String[]{String.valueOf(createdate), String.valueOf(createdate),
                String.valueOf(SalesOrderStatus), String.valueOf(SQSyncId), String.valueOf(InoiceNo),
                String.valueOf(Quoteid)});
        // getCount forces the insert-select to run. Without it the copy is never written before
        // the cursor is replaced.
        System.out.println("Cursor:" + cur.getCount());
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();

        // Reads back the newest row by QuoteID. This relies on QuoteID growing with each insert
        // and on no other insert happening in between.
        query = "select * from salesquotes order by QuoteID desc limit 1";
        cur = db.rawQuery(query, null);
        System.out.println("Cursor:" + cur.getCount());
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;
    }


    //Update Complete Quotes
    public Boolean UpdateEstiamteComplete(String storeId, String QuoteId, String SyncStatus, String iscompl) {
        ContentValues values = new ContentValues();
        values.put("IsCompleted", iscompl);
        values.put("SyncStatus", SyncStatus);
        // Matches on both store and quote, so a QuoteID from another store changes nothing. The
        // method returns true regardless.
        db.update("salesquotes", values, " StoreID=? AND QuoteID=? ", new String[]{storeId, QuoteId});
        return true;
    }

    public Boolean UpdateTemplatebyid(String storeId, String Templatename) {
        ContentValues values = new ContentValues();
        values.put("InvoiceTemplete", Templatename);
        db.update("settings", values, " StoreID=? ", new String[]{storeId});
        return true;
    }


    /**
     * Builds the estimate/invoice list for one company. Bind order is iscompl, then N as
     * companyid, then status as salesorderstatus, which is not the order of the parameters.
     * Callers pass them by name, so swapping the array order silently filters the wrong columns.
     */
    public Cursor getEstimateNew(String status, String N, String iscompl) {
        Cursor cur;
        // days1 is the due date minus now, in fractional days. Duedate is read as MM-DD-YYYY, so
        // '03-15-2024' becomes '2024-03-15' for julianday. A due date in any other layout gives
        // NULL, and then neither the 'Due in' branch nor the 'OverDue' branch matches.
        String selectQuery = "select *, round(s.days1,0) days,     \n" +
                "case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'     \n" +
                "when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     \n" +
                "when invoicestatus='Paid' then 'Fully Paid'     \n" +
                "else '' end InvoiceNewStatus \n" +
                "from (\n" +
                "select case when custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n" +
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
                "where isdeleted='false' and iscompleted=? and companyid =? \n" +
                "and salesorderstatus =? \n" +
                ") s order by newdate desc,quoteid desc ";

        // Empty results are closed, yet moveToFirst and the return still run, so callers must not
        // use the cursor when nothing matched.
        cur = db.rawQuery(selectQuery, new String[]{String.valueOf(iscompl), String.valueOf(N), String.valueOf(status)});
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;
    }

    public Boolean UpdateProdTaxMapping(String ID, String flag) {
        ContentValues values = new ContentValues();
        values.put("IsDeleted", flag);
        // Soft delete or restore: only IsDeleted is set to flag, and the row stays in the table.
        db.update("ProductTaxMapping", values, "ID=?", new String[]{ID});
        return true;
    }

    //Get the product tax mapping row by id
    public Cursor getProdTaxMapId(String ID) {
        Cursor cur = db.query("ProductTaxMapping", null, " ID=? ", new String[]{ID}, null, null, null);
        System.out.println("Cursor:" + cur.getCount());
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;
    }

    public Cursor getTaxesforProductDetail(String proid) {
        Cursor cur;
        // Every active rate of every active tax, ordered by tax name and rate. ptaxid is 'true'
        // when this product has a non-deleted mapping to that rate, and ID is the mapping id or
        // NULL.
        String selectQuery = "select t.*,case when p.taxrateid>0 then 'true' else 'false' end ptaxid ,p.id as ID from (\n" +
                "select TR.TaxRateId,TM.TaxName,TR.TaxRate\n" +
                "from TaxMaster TM join TaxRates TR on TM.TaxId=TR.TaxId\n" +
                "where TM.isactive='true' and tm.isdelete='false'\n" +
                " and TR.isdelete='false' order by TM.TaxName,TR.TaxRate) T left join (\n" +
                "select * from ProductTaxMapping where productid=? and isdeleted='false') p on t.taxrateid=p.taxrateid";

        cur = db.rawQuery(selectQuery, new String[]{String.valueOf(proid)});
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;
    }

    public Boolean UpdateQuoteIdSyncBack(String SQSyncId, String QPSyncId, String ProdSyncId) {
        // Rewrites local foreign keys on a quote product after sync by looking them up through the
        // sync ids. An unknown sync id makes the subquery return NULL, so the column becomes NULL.
        String query = "update quoteproducts set QuoteID=(select QuoteID from salesquotes where SQSyncId=?) , ProductID=(select ProdId from product where ProdSyncId=?) where QPSyncId=?";
        // The array order (quote, product, quote product) follows the placeholders, not the
        // parameter order.
        db.execSQL(query, new Object[]{String.valueOf(SQSyncId), String.valueOf(ProdSyncId), String.valueOf(QPSyncId)});
        return true;
    }

    public Boolean UpdateQuoteProTaxIdSyncBack(String SQSyncId, String QPSyncId, String TRSyncId, String ProdSyncId, String QPTSyncId) {
        // Same lookup-by-sync-id rewrite for a quote product's tax row. Each unmatched sync id
        // sets its column to NULL.
        String query = "update quoteproductstax set QuoteId=(select QuoteID from salesquotes where SQSyncId=?),\n" +
                "QuoteProductID=(select QuoteProductID from quoteproducts where QPSyncId=?),\n" +
                "TaxRateID=(select TaxRateId from taxrates where TaxRateSyncId=?),\n" +
                "ProductID=(select ProdId from product where ProdSyncId=?)where QPTaxSyncId=?";
        db.execSQL(query, new Object[]{String.valueOf(SQSyncId), String.valueOf(QPSyncId), String.valueOf(TRSyncId),
                String.valueOf(ProdSyncId), String.valueOf(QPTSyncId)});
        return true;
    }

    public Boolean UpdateQuoteCustomerIdSyncBack(String CustSyncId, String SQSyncId) {
        String query = "update salesquotes set CustomerID=(select CustId from customer where \n" +
                "CustSyncId=?)  where SQSyncId=?";
        db.execSQL(query, new Object[]{String.valueOf(CustSyncId), String.valueOf(SQSyncId)});
        return true;
    }

    public Boolean UpdateCustomFieldsIdSyncBack(String SQSyncId, String ICFSyncId) {
        String query = "update invoicecustomfields set Quoteid=(select QuoteID from salesquotes where \n" +
                "SQSyncId=?)  where ICFsyncId=?";
        db.execSQL(query, new Object[]{String.valueOf(SQSyncId), String.valueOf(ICFSyncId)});
        return true;
    }

    public Boolean UpdateSalesOPaymentIdSyncBack(String SQSyncId, String SOPSyncId) {
        String query = "update salesorderpayments set QuoteID=(select QuoteID from salesquotes where \n" +
                "SQSyncId=?)  where SOPSyncId=?";
        db.execSQL(query, new Object[]{String.valueOf(SQSyncId), String.valueOf(SOPSyncId)});
        return true;
    }

    /**
     * Same lookup as UpdateSalesOPaymentIdSyncBack, but it fills CreditQuoteID instead of QuoteID.
     */
    public Boolean UpdateCreditQuoteIDSyncBack(String SQSyncId, String SOPSyncId) {
        String query = "update salesorderpayments set CreditQuoteID=(select QuoteID from salesquotes where \n" +
                "SQSyncId=?)  where SOPSyncId=?";
        db.execSQL(query, new Object[]{String.valueOf(SQSyncId), String.valueOf(SOPSyncId)});
        return true;
    }

    /**
     * Inserts one quote line, then returns the row with the largest QuoteProductID as the inserted
     * one. Markup, image, description and IsConfigurable are stored empty, and the cess fields are
     * stored as "0". hsn_code is stored in Type.
     */
    public Cursor insertIntoQuoteProDetail(String qid, String productid, String productprice, String qty, String productname,
                                           String pcode, String amnt, String isdeleted, String syncStatus, String SyncType,
                                           String qpsyncid, String tax, String cspr, String OptionalityStatus, String measurement,
                                           String taxnameid, String CGST, String CGSTAmnt, String SGST, String SGSTAmnt, String IGST,
                                           String IGSTAmt, String IsGstFld, String QpTaxInculsive, String QpTaxInculsiveAmt, String discnt,
                                           String hsn_code) {
        Cursor cur;

        ContentValues values = new ContentValues();
        Log.e("Product Price is going here", "Product Price" + productprice);
        values.put("QuoteID", qid);
        values.put("ProductID", productid);
        values.put("ProductPrice", productprice);
        values.put("Qty", qty);
        values.put("Discount", discnt);
        values.put("CostPrice", cspr);
        values.put("Markup", "");
        values.put("product_image", "");
        values.put("ProductName", productname);
        values.put("PDescription", "");
        values.put("IsConfigurable", "");
        values.put("ProductCode", pcode);
        values.put("TotatAmnt", amnt);
        values.put("IsDeleted", isdeleted);
        values.put("SyncStatus", syncStatus);
        values.put("SyncType", SyncType);
        values.put("QPSyncId", qpsyncid);

        values.put("Tax", tax);
        values.put("IsOptional", OptionalityStatus);
        values.put("MeasureMent", measurement);
        values.put("TaxName", taxnameid);

        //GST Purpose
        values.put("CGST", CGST);
        values.put("CGSTAmount", CGSTAmnt);
        values.put("SGST", SGST);
        values.put("SGSTAmount", SGSTAmnt);
        values.put("IGST", IGST);
        values.put("IGSTAmount", IGSTAmt);
        values.put("IsGSTQP", IsGstFld);

        //Tax Inclusive Values

        values.put("IsTaxInclusive", QpTaxInculsive);
        values.put("InclusiveAmount", QpTaxInculsiveAmt);
        values.put("QpCESSRate", "0");
        values.put("QpCESSAmount", "0");
        values.put("Type", hsn_code);

        // insert returns -1 on failure. The follow-up select would then return some earlier line,
        // not the one just inserted.
        long value = db.insert("quoteproducts", null, values);
        Log.e("Rows are updated:  ", "AAA : " + value);

        //To get the id
        String selectQuery = "select * from quoteproducts order by QuoteProductID desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        cur = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cur.getCount());
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;

    }

    public Cursor getTaxRatesbyId(String TaxId) {
        Cursor cur;
        // Only non-deleted rates of the given tax.
        String selectQuery = "select * from TaxRates where TaxId=? AND IsDelete='false'";
        System.out.println("selectQuery:" + selectQuery);
        cur = db.rawQuery(selectQuery, new String[]{String.valueOf(TaxId)});
        System.out.println("Cursor123:" + cur.getCount());
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;
    }



    /**
     * Lists one customer's open documents with their outstanding balance. Binds are iscompl,
     * customerid, N as companyid, then status, in that order. Only rows with PaymentMode '0' and
     * orderno not 'PA' are returned.
     */
    public Cursor getCreaditNotesByCust(String status, String N, String iscompl, String customerid) {
        Cursor cur;
        // Balance is grandtotal minus the sum of non-deleted payments for the quote. ifnull makes
        // a quote with no payment rows show its full total, so a 250.00 total with no payments
        // gives a balance of 250.0.
        String selectQuery = "select *, round(s.days1,0) days,    \n" +
                "\n" +
                "        case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'    \n" +
                "\n" +
                "        when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'    \n" +
                "\n" +
                "        when invoicestatus='Paid' then 'Fully Paid'    \n" +
                "\n" +
                "        else '' end InvoiceNewStatus ,\n" +
                "\n" +
                "                                cast(grandtotal as double)-cast (ifnull(Totpay,0) as double) as Balance\n" +
                "\n" +
                "        from (\n" +
                "\n" +
                "        select case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,    \n" +
                "\n" +
                "        case substr(SalesOrderDate,1,2)    \n" +
                "\n" +
                "        when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
                "\n" +
                "        when '06' then 'JUN'            \n" +
                "\n" +
                "        when '07' then 'JUL'           \n" +
                "\n" +
                "        when '08' then 'AUG'           \n" +
                "\n" +
                "        when '09' then 'SEP'           \n" +
                "\n" +
                "        when '10' then 'OCT'           \n" +
                "\n" +
                "        when '11' then 'NOV'            \n" +
                "\n" +
                "        when '12' then 'DEC'           \n" +
                "\n" +
                "         ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,    \n" +
                "\n" +
                "        Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,    \n" +
                "\n" +
                "        quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,    \n" +
                "\n" +
                "        case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,    \n" +
                "\n" +
                "         Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,    \n" +
                "\n" +
                "        Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n" +
                "\n" +
                "        substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)              newdate,createdby,\n" +
                "\n" +
                "        (select username from usermaster where s.createdby=webuserid) username ,\n" +
                "\n" +
                "        Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n" +
                "\n" +
                "                                ,(select sum(p.paymentamount) Totpay from salesorderpayments p where p.quoteid=s.quoteid\n" +
                "\n" +
                "                and p.isdeleted='false') Totpay\n" +
                "\n" +
                " \n" +
                "\n" +
                "         from salesquotes s\n" +
                "\n" +
                "        where isdeleted='false' and iscompleted=? and CustomerID=? and companyid =?  AND PaymentMode='0'\n" +
                "\n" +
                "        and salesorderstatus =? and  orderno!='PA'\n" +
                "\n" +
                "        ) s order by newdate desc,quoteid desc";

        cur = db.rawQuery(selectQuery, new String[]{String.valueOf(iscompl), String.valueOf(customerid),
                String.valueOf(N), String.valueOf(status)});
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;
    }

    /**
     * Pages through open invoices 50 rows at a time. paging is the row offset, so callers step it
     * by 50. iscompl is bound to orderno !=, not to iscompleted, which is fixed at 0 here.
     */
    public Cursor getUnpaidInvoices(String status, String N, String iscompl, int paging) {
        Cursor cur;
        // The offset is concatenated into the SQL rather than bound. Since paging is an int, only
        // digits can enter the string.
        String selectQuery = "select *, round(s.days1,0) days,     \n" +
                "case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     \n" +
                "when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     \n" +
                "when invoicestatus='Paid' then 'Fully Paid'     \n" +
                "else '' end InvoiceNewStatus \n" +
                "from (\n" +
                "select case when custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n" +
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
                "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)              newdate,createdby,\n" +
                "(select username from usermaster where s.createdby=webuserid) username ,\n" +
                "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n" +
                " from salesquotes s\n" +
                "where isdeleted='false' and iscompleted=0 and companyid =?  \n" +
                "and salesorderstatus =? and  orderno !=?\n" +
                ") s order by newdate desc,quoteid desc limit 50 offset '" + paging + "'";

        cur = db.rawQuery(selectQuery, new String[]{String.valueOf(N), String.valueOf(status), String.valueOf(iscompl)});
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;
    }

}

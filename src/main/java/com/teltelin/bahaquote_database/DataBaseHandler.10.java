package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Wraps queries on the quote, payment and expense tables. The db field is public and must be
 * opened by the caller before any method here runs. Flags such as IsDeleted, IsOptional and
 * SyncStatus are stored and matched as text ('false', '0', 'U').
 */
public class DataBaseHandler {

    /*Queries to manipulate quoteproducts table*/

    public SQLiteDatabase db;

    /**
     * Every field arrives as a String and is stored as given. Markup, product_image, PDescription
     * and IsConfigurable are always written blank, and both CESS columns are always "0". The
     * return value is the row id from SQLiteDatabase.insert, or -1 if the insert failed.
     */
    public long insertIntoQuoteProductsTable(String quoteid, String productid, String productprice, String qty, String productname, String productcode, String totatamnt, String isdeleted, String syncstatus, String synctype, String qpsyncid, String tax, String costPrice, String IsOptional, String MeasureMent, String TaxName,String CGST,String CGSTAmount,String SGST,String SGSTAmount,String IGST,String IGSTAmount,String IsGSTQP,String IsTaxInclusive,String InclusiveAmount,String Discount, String itemType) {
        long insertedRows;
        ContentValues values = new ContentValues();
        Log.e("Product Price is going here", "Product Price" + productprice);
        values.put("QuoteID", quoteid);
        values.put("ProductID", productid);
        values.put("ProductPrice", productprice);
        values.put("Qty", qty);
        values.put("Discount", Discount);
        values.put("CostPrice", costPrice);
        values.put("Markup", "");
        values.put("product_image", "");
        values.put("ProductName", productname);
        values.put("PDescription", "");
        values.put("IsConfigurable", "");
        values.put("ProductCode", productcode);
        values.put("TotatAmnt", totatamnt);
        values.put("IsDeleted", isdeleted);
        values.put("SyncStatus", syncstatus);
        values.put("SyncType", synctype);
        values.put("QPSyncId", qpsyncid);
        values.put("Tax", tax);
        values.put("IsOptional", IsOptional);
        values.put("MeasureMent", MeasureMent);
        values.put("TaxName", TaxName);
        values.put("CGST",CGST);
        values.put("CGSTAmount", CGSTAmount);
        values.put("SGST", SGST);
        values.put("SGSTAmount",SGSTAmount);
        values.put("IGST", IGST);
        values.put("IGSTAmount", IGSTAmount);
        values.put("IsGSTQP",IsGSTQP);
        values.put("IsTaxInclusive", IsTaxInclusive);
        values.put("InclusiveAmount", InclusiveAmount);
        values.put("QpCESSRate", "0");
        values.put("QpCESSAmount", "0");
        values.put("Type", itemType);


// Inserting Row
        insertedRows = db.insert("quoteproducts", null, values);
        Log.e("Rows are updated:  ", "AAA : " + insertedRows);
        return insertedRows;
    }

    public Boolean UpdateOffQuoteProductList(String qty, String Tax, String productprice, String qpsyncid, String isoptional,String isDeleted,String totalAmnt) {

        ContentValues values = new ContentValues();
        Log.e("  price get to update is", "Quote Product Price" + productprice);
        values.put("ProductPrice", productprice);
        values.put("Qty", qty);
        values.put("Tax", Tax);
        values.put("IsOptional", isoptional);
        values.put("TotatAmnt", totalAmnt);
        values.put("IsDeleted", isDeleted);
        // Matches on QPSyncId, so every row sharing that sync id is changed. The method returns
        // true whether or not any row matched.
        db.update("quoteproducts", values, " QPSyncId=?", new String[]{qpsyncid});
        return true;
    }

    public Boolean UpdateOffQuoteProductList1(String quoteproductid, String qty, String Tax, String qpsyncid, String productprice, String isoptional,String isdeleted,String totalAmnt) {

        ContentValues values = new ContentValues();
        values.put("Qty", qty);
        values.put("QPSyncId", qpsyncid);
        values.put("Tax", Tax);
        values.put("IsOptional", isoptional);
        values.put("IsDeleted", isdeleted);
        values.put("TotatAmnt", totalAmnt);
        // Matches on the local QuoteProductID and also writes QPSyncId, so this form can attach a
        // sync id to an existing row. ProductPrice is not among the written columns.
        db.update("quoteproducts", values, " QuoteProductID=?", new String[]{quoteproductid});
        return true;
    }

    public Cursor getQuoteProductswithOptional(String quoteID) {
        // Only rows whose IsDeleted text is exactly 'false' are returned. Optional items are
        // included.
        String selectQuery = "select * from quoteproducts where QuoteID=? AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + mcursor.getCount());
        // When no rows match, the cursor is closed here and still returned, so callers receive a
        // closed cursor on empty results. Every query method below follows the same pattern.
        if (mcursor.getCount() < 1) {
            mcursor.close();
        }
        mcursor.moveToFirst();
        return mcursor;

    }

    public Cursor getQuoteProductall(String quoteID) {
        // Includes soft-deleted rows, unlike the IsDeleted='false' queries.
        String selectQuery = "select * from quoteproducts where QuoteID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + mcursor.getCount());
        if (mcursor.getCount() < 1) {
            mcursor.close();
        }
        mcursor.moveToFirst();
        return mcursor;

    }

    public Cursor getQuoteProductsValue(String quoteID) {
        String selectQuery = "select * from quoteproducts where QuoteID=? AND IsDeleted='false'";
        Log.e("select query is::: ", "select Query is::" + selectQuery);
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + mcursor.getCount());
        if (mcursor.getCount() < 1) {
            mcursor.close();
        }
        mcursor.moveToFirst();
        return mcursor;
    }

    public Cursor getPOProductsValue(String poID) {
        String selectQuery = "select * from PurchaseOrderItem where POID=? AND IsDeleted='false'";
        Log.e("select query is::: ", "select Query is::" + selectQuery);
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{String.valueOf(poID)});
        System.out.println("Cursor:" + mcursor.getCount());
        if (mcursor.getCount() < 1) {
            mcursor.close();
        }
        mcursor.moveToFirst();
        return mcursor;
    }

    public Cursor getQuoteProductsQty(String quoteID) {
        // Gives one row per product, with Qty summed over non-deleted, non-optional lines. SQLite
        // converts the text quantities to numbers for sum. For example, two lines for product 5
        // with Qty "2" and "3" give a single row with Qty 5 and ProductID 5.
        String selectQuery = "select sum(qty) as Qty, ProductID from quoteproducts where QuoteID=? AND IsDeleted='false' AND IsOptional='0' group by productid";
        System.out.println("selectQuery:" + selectQuery);
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + mcursor.getCount());
        if (mcursor.getCount() < 1) {
            mcursor.close();
        }
        mcursor.moveToFirst();
        return mcursor;
    }

    public Cursor getExpenseMasterValue(String quoteID) {
        String selectQuery = "select * from expensemaster where QuoteID=? AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + mcursor.getCount());
        if (mcursor.getCount() < 1) {
            mcursor.close();
        }
        mcursor.moveToFirst();
        return mcursor;
    }

    public int deleteQuoteproductsValue(String id) {
        System.out.println("QuoteId :" + id);
        // This is a hard delete of every line of the quote, including soft-deleted ones. It
        // returns the number of rows removed, 0 if none matched.
        int numberOFEntriesDeleted = db.delete("quoteproducts", "QuoteID=?", new String[]{id});
        System.out.println("numberOFEntriesDeleted :" + numberOFEntriesDeleted);
        return numberOFEntriesDeleted;
    }

    /**
     * Writes only the quote header columns. The line items in quoteproducts are untouched, so the
     * totals passed in must already agree with them.
     */
    public Boolean UpdateSalesQuotesValue(String quoteID, String subtotal, String salestax, String grandtotal, String discount, String shippingcharge, String description, String modifiedby, String modifieddate,
                                          String syncstatus, String currency, String createddate, String customerID, String cusname, String cusemail, String CusZipCode, String Tax2, String Tax3, String filepath,
                                          String Field1, String Field2, String Field3, String Field4, String Field1Value, String Field2Value, String Field3Value, String Field4Value,
                                          String discountValue,String discountType,String CustomNoCheck,String CustomInvoiceNo) {
        ContentValues values = new ContentValues();
        values.put("Description", description);
        values.put("SubTotal", subtotal);
        values.put("GrandTotal", grandtotal);
        values.put("Discount", discount);
        values.put("SalesTax", salestax);
        values.put("ShippingTotal", shippingcharge);
        values.put("ModifiedBy", modifiedby);
        values.put("ModifiedDate", modifieddate);
        values.put("SyncStatus", syncstatus);
        values.put("Currency", currency);
        values.put("CreateDate", createddate);
        values.put("CustomerID", customerID);
        values.put("CusName", cusname);
        values.put("CusEmail", cusemail);
        values.put("CusZipCode", CusZipCode);
        values.put("Tax2", Tax2);
        values.put("Tax3", Tax3);
        values.put("FilePath", filepath);
        values.put("Field1", Field1);
        values.put("Field2", Field2);
        values.put("Field3", Field3);
        values.put("Field4", Field4);
        values.put("Field1Value", Field1Value);
        values.put("Field2Value", Field2Value);
        values.put("Field3Value", Field3Value);
        values.put("Field4Value",Field4Value);
        values.put("CustomNoCheck", CustomNoCheck);
        values.put("CustomInvoiceNo", CustomInvoiceNo);
        values.put("DiscountValue",discountValue);
        values.put("DiscountType", discountType);
        // Returns true whether or not a salesquotes row with this QuoteID exists.
        db.update("salesquotes", values, " QuoteID=? ", new String[]{quoteID});
        return true;

    }

    public Boolean UpdateSalesQuotesInvoicedouble(String quoteID, double subtotal, String salesTax, double grandtotal, String discount, String shippingcharge, String description, String orderNo, String modifiedby, String modifiedDate, String syncStatus, String startDate, String endDate, String frequency, String currency, String dueDate, String paymentmode, String customerID, String cusname, String cusemail, String CusZipCode, String SalesOrderDate, String PONumber, String Tax2, String Tax3, String filepath,
                                                  String Field1, String Field2, String Field3, String Field4, String Field1Value, String Field2Value, String Field3Value, String Field4Value, String CustomNoCheck, String CustomInvoiceNo,
                                                  String discountValue,String discountType, String CustTaxNumber, String CompanyID) {
        // Locale.US fixes '.' as the decimal separator whatever the device locale is. The pattern
        // gives at most four decimals, drops trailing zeros and uses no grouping. For example,
        // 1234.56789 becomes "1234.5679" and 10.0 becomes "10".
        DecimalFormatSymbols Dfs = DecimalFormatSymbols.getInstance(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("#.####", Dfs);
        String formattedGrandTotal = decimalFormat.format(grandtotal);
        String formattedsubtotal = decimalFormat.format(subtotal);
        ContentValues values = new ContentValues();
        values.put("Description", description);
        values.put("SubTotal", formattedsubtotal);
        values.put("GrandTotal", formattedGrandTotal);
        values.put("Discount", discount);
        values.put("SalesTax", salesTax);
        values.put("ShippingTotal", shippingcharge);
        values.put("ModifiedBy", modifiedby);
        values.put("ModifiedDate", modifiedDate);
        values.put("StartDate", startDate);
        values.put("EndDate", endDate);
        values.put("Frequency", frequency);
        values.put("OrderNo", orderNo);
        values.put("SyncStatus", syncStatus);
        values.put("Currency", currency);
        values.put("DueDate", dueDate);
        values.put("PaymentMode", paymentmode);
        values.put("CustomerID", customerID);
        values.put("CusName", cusname);
        values.put("CusEmail", cusemail);
        values.put("CusZipCode", CusZipCode);
        values.put("SalesOrderDate", SalesOrderDate);
        values.put("PONumber", PONumber);
        values.put("Tax2", Tax2);
        values.put("Tax3", Tax3);
        values.put("FilePath", filepath);
        values.put("Field1", Field1);
        values.put("Field2", Field2);
        values.put("Field3", Field3);
        values.put("Field4", Field4);
        values.put("Field1Value", Field1Value);
        values.put("Field2Value", Field2Value);
        values.put("Field3Value", Field3Value);
        values.put("Field4Value", Field4Value);
        values.put("CustomNoCheck", CustomNoCheck);
        values.put("CustomInvoiceNo", CustomInvoiceNo);
        values.put("DiscountValue", discountValue);
        values.put("DiscountType", discountType);
        values.put("CustTaxNumber", CustTaxNumber);
        values.put("CompanyID", CompanyID);

        db.update("salesquotes", values, " QuoteID=? ", new String[]{quoteID});
        return true;

    }

    /**
     * Same column set as the double variant, except that it writes Gateway instead of PaymentMode,
     * and the totals are stored exactly as the strings passed in.
     */
    public Boolean UpdateSalesQuotesInvoice(String quoteID, String subtotal, String salesTax, String grandtotal, String discount, String shippingcharge, String description, String orderNo, String modifiedby, String modifiedDate, String syncStatus, String startDate, String endDate, String frequency, String currency, String dueDate, String gateway, String customerID, String cusname, String cusemail, String CusZipCode, String SalesOrderDate, String PONumber, String Tax2, String Tax3, String filepath,
                                            String Field1, String Field2, String Field3, String Field4, String Field1Value, String Field2Value, String Field3Value, String Field4Value, String CustomNoCheck, String CustomInvoiceNo,
                                            String discountValue,String discountType,String CustTaxNumber, String CompanyID) {

        ContentValues values = new ContentValues();
        values.put("Description", description);
        values.put("SubTotal", subtotal);
        values.put("GrandTotal", grandtotal);
        values.put("Discount", discount);
        values.put("SalesTax", salesTax);
        values.put("ShippingTotal", shippingcharge);
        values.put("ModifiedBy", modifiedby);
        values.put("ModifiedDate", modifiedDate);
        values.put("StartDate", startDate);
        values.put("EndDate", endDate);
        values.put("Frequency", frequency);
        values.put("OrderNo", orderNo);
        values.put("SyncStatus", syncStatus);
        values.put("Currency", currency);
        values.put("DueDate", dueDate);
        values.put("Gateway", gateway);
        values.put("CustomerID", customerID);
        values.put("CusName", cusname);
        values.put("CusEmail", cusemail);
        values.put("CusZipCode", CusZipCode);
        values.put("SalesOrderDate", SalesOrderDate);
        values.put("PONumber", PONumber);
        values.put("Tax2", Tax2);
        values.put("Tax3", Tax3);
        values.put("FilePath", filepath);
        values.put("Field1", Field1);
        values.put("Field2", Field2);
        values.put("Field3", Field3);
        values.put("Field4", Field4);
        values.put("Field1Value", Field1Value);
        values.put("Field2Value", Field2Value);
        values.put("Field3Value", Field3Value);
        values.put("Field4Value", Field4Value);
        values.put("CustomNoCheck", CustomNoCheck);
        values.put("CustomInvoiceNo", CustomInvoiceNo);
        values.put("DiscountValue", discountValue);
        values.put("DiscountType",discountType);
        values.put("CustTaxNumber", CustTaxNumber);
        values.put("CompanyID", CompanyID);

        db.update("salesquotes", values, " QuoteID=? ", new String[]{quoteID});
        return true;

    }

    public long insertintoSOPaymentsTable(String quoteid, String paymentamount, String paymentmethod,
                                          String paymentdate, String notes, String createdby, String storeid,
                                          String createddate, String modifiedby, String modifieddate, String isdeleted, String syncstatus,
                                          String synctype, String sopsyncid, String paymentType, String creditQuoteId) {
        long insertedRows;
        ContentValues values = new ContentValues();
        values.put("QuoteID", quoteid);
        values.put("PaymentAmount", paymentamount);
        values.put("PaymentMethod", paymentmethod);
        values.put("PaymentDate", paymentdate);
        values.put("Notes", notes);
        values.put("CreatedBy", createdby);
        values.put("CreatedDate", createddate);
        values.put("ModifiedBy", modifiedby);
        values.put("ModifiedDate", modifieddate);
        values.put("StoreID", storeid);
        values.put("IsDeleted", isdeleted);
        // TransactionID is always inserted blank.
        values.put("TransactionID", "");
        values.put("SyncStatus", syncstatus);
        values.put("SyncType", synctype);
        values.put("SOPSyncId", sopsyncid);
        values.put("PaymentType", paymentType);
        values.put("CreditQuoteID", creditQuoteId);

        // Inserting Row
        insertedRows = db.insert("salesorderpayments", null, values);
        return insertedRows;

    }

    public Boolean UpdateSOPaymentsList(String quoteid, String paymentamnt, String paymentmethod, String paymentdate, String notes, String createdby, String storeid, String createddate, String modifiedby, String modifieddate, String isdeleted ,
                                        String syncstatus, String synctype, String sopsyncid, String paymentType, String creditQuoteId) {

        ContentValues values = new ContentValues();
        values.put("QuoteID", quoteid);
        values.put("PaymentAmount", paymentamnt);
        values.put("PaymentMethod", paymentmethod);
        values.put("PaymentDate", paymentdate);
        values.put("Notes", notes);
        values.put("CreatedBy", createdby);
        values.put("CreatedDate", createddate);
        values.put("ModifiedBy", modifiedby);
        values.put("ModifiedDate", modifieddate);
        values.put("StoreID", storeid);
        values.put("IsDeleted", isdeleted);
        values.put("SyncStatus", syncstatus);
        values.put("SyncType", synctype);
        values.put("PaymentType", paymentType);
        values.put("CreditQuoteID", creditQuoteId);

        // Matches on SOPSyncId and never rewrites it. Every payment row sharing that sync id is
        // updated.
        db.update("salesorderpayments", values, "SOPSyncId=?", new String[]{sopsyncid});
        return true;

    }

    public Boolean UpdateSOPaymentsList1(String orderpaymentid, String quoteid, String paymentamnt, String paymentmethod, String paymentdate, String notes, String createdby, String storeid, String createddate, String modifiedby, String modifieddate, String isdeleted,
                                         String syncstatus, String synctype, String sopsyncid) {

        ContentValues values = new ContentValues();
        values.put("QuoteID", quoteid);
        values.put("PaymentAmount", paymentamnt);
        values.put("PaymentMethod", paymentmethod);
        values.put("PaymentDate", paymentdate);
        values.put("Notes", notes);
        values.put("CreatedBy", createdby);
        values.put("CreatedDate", createddate);
        values.put("ModifiedBy", modifiedby);
        values.put("ModifiedDate", modifieddate);
        values.put("StoreID", storeid);
        values.put("IsDeleted", isdeleted);
        values.put("SyncStatus", syncstatus);
        values.put("SyncType", synctype);
        values.put("SOPSyncId", sopsyncid);


        // Matches on the local OrderPaymentID and writes SOPSyncId. PaymentType and CreditQuoteID
        // are left as they were.
        db.update("salesorderpayments", values, "OrderPaymentID=?", new String[]{orderpaymentid});
        return true;

    }

    public Cursor getSOPaymentsValue1(String quoteID) {
        String selectQuery = "select * from salesorderpayments where QuoteID=? AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor123:" + mcursor.getCount());
        if (mcursor.getCount() < 1) {
            mcursor.close();
        }
        mcursor.moveToFirst();
        return mcursor;

    }

    public Cursor getSOPaymentsValue2(String quoteID) {
        // Includes soft-deleted payments.
        String selectQuery = "select * from salesorderpayments where QuoteID=? ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor123:" + mcursor.getCount());
        if (mcursor.getCount() < 1) {
            mcursor.close();
        }
        mcursor.moveToFirst();
        return mcursor;

    }

    public Boolean updateSaleQuotesValue(String orderNo, String quoteId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("OrderNo", orderNo);
        // Setting SyncStatus to "U" flags the quote as changed locally, alongside the new order
        // number.
        contentValues.put("SyncStatus", "U");
        db.update("salesquotes", contentValues, "QuoteID=?", new String[]{quoteId});
        return true;

    }

    public Cursor getCustomerPaymentList(){
        // Computes one row per customer with unpaid invoices. Only invoices with status 'I',
        // PaymentMode '0', not deleted and not archived count. Payments are summed per quote, and
        // quotes whose total is not above 0 are dropped by the having clause. Outstanding is the
        // sum of GrandTotal minus the sum of matched payments. For example, invoices of 100 and 50
        // with 30 paid against one of them give outstandingbal 120 and noofinvoice 2. Customers at
        // 0 or below are excluded.
        String query = "select * from  (select s.customerID as custId,(select companyname from customer where custId=s.customerID) as companyname, (select Cmobile from customer where custId=s.customerID) as Cmobile,(select CreditAmount from customer where custId=s.customerID) as CreditAmount, (sum(s.GrandTotal) -(case when sum(p.bal) is null then 0 else sum(p.bal) end)) as outstandingbal,count(*) as noofinvoice from salesquotes s left join  (select quoteid,case when sum(paymentamount) is null then 0 else sum(paymentamount) end as bal from salesorderpayments where isdeleted='false'  group by quoteid having bal>0) p on s.quoteid=p.quoteid where s.salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0'  group by s.customerID) N where N.outstandingbal>0";
        Log.e("selectQuery:", "QUERY   SSS "+query);
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        Log.e("count is:", "count is:" + cursor.getCount());
        return cursor;
    }

    public Cursor getPaymentDoneList(){
        // The noofpayment column counts payment rows, not invoices, so one invoice paid in three
        // parts counts 3. Quotes of any status are joined.
        String query = "select  s.customerid,(select companyname from customer where custid=s.customerid) as CompanyName,count(sp.quoteid) as noofpayment,sum(sp.paymentamount) as paid from salesquotes s join salesorderpayments sp on s.quoteid=sp.quoteid where sp.isdeleted='false' group by s.customerid";
        System.out.println("selectQuery:"+query);
        Cursor cursor = db.rawQuery(query, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor searchCustomerPayments(String searchCharges){
        // In SQL, AND binds tighter than OR. The outstandingbal=? branch is therefore not limited
        // by outstandingbal>0. This query also returns no CreditAmount column, unlike
        // getCustomerPaymentList.
        String query = "select * from   (select s.customerID as custId,(select companyname from customer where custId=s.customerID) as companyname," +
                "(select Cmobile from customer where custId=s.customerID) as Cmobile, (sum(s.GrandTotal) -(case when sum(p.bal) is null then 0 else sum(p.bal) end)) "+
                "as outstandingbal,count(*) as noofinvoice from salesquotes s left join   (select quoteid,case when sum(paymentamount) is null then 0 else sum(paymentamount)" +
                " end as bal from salesorderpayments where isdeleted='false'   group by quoteid having bal>0) p on s.quoteid=p.quoteid where s.salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0'  "+
                " group by s.customerID) N where N.outstandingbal>0 And N.companyname like ? or N.outstandingbal=?";
        // The same %-wrapped pattern is bound to both placeholders, so the outstandingbal
        // comparison receives the wrapped text.
        String pattern = "%" + searchCharges + "%";
        System.out.println("selectQuery:"+query);
        Cursor cursor = db.rawQuery(query, new String[]{pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor searchDonePayments(String searchCharges){
        // AND binds tighter than OR here too, so sp.isdeleted='false' only restricts the
        // companyname branch. The email, phone and zip branches are exact matches against the
        // bound value.
        String query = "select  s.customerid, c.companyname, c.CEmail, c.CPhoneNo, c.BillingZipCode, count(sp.quoteid) as noofpayment,sum(sp.paymentamount) as paid from salesquotes s"+
                        " join salesorderpayments sp on s.quoteid=sp.quoteid join customer c on s.customerid = c.custid where  sp.isdeleted='false' AND " +
                "companyname like ? or CEmail=? or CPhoneNo =? or BillingZipCode=? " +
                "group by s.customerid, c.companyname, c.CEmail, c.CPhoneNo, c.BillingZipCode";
        // The same %-wrapped pattern is bound to all four placeholders.
        String pattern = "%" + searchCharges + "%";
        System.out.println("selectQuery:"+query);
        Cursor cursor = db.rawQuery(query, new String[]{pattern, pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    public Cursor getSalesQuotesPayment(String customerId){
        // Uses the same invoice filters as the outstanding-balance queries but returns every
        // matching invoice, whether or not it is already paid.
        String query =  "select * from salesquotes where IsDeleted= 'false' AND isArchive='false' AND PaymentMode='0' AND SalesOrderStatus='I' AND CustomerID=?";
        System.out.println("selectQuery:"+query);
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(customerId)});
            System.out.println("Cursor:" + cursor.getCount());
            if (cursor.getCount() < 1) {
                cursor.close();
            }
            cursor.moveToFirst();
            return cursor;
    }

    public Cursor getSalesQuotesPayment1(String customerId){
       // Gives a per-invoice balance, GrandTotal minus the non-deleted payments for that quote,
       // keeping only invoices with a balance above 0. For example, GrandTotal 80 with payments of
       // 50 and 30 gives 0, so that invoice is dropped.
       String query = "  select * from (select s.QuoteID,s.CreatedBy,s.GrandTotal, s.Currency, s.CustomerID,(s.GrandTotal-(case when p.bal is null then 0 else p.bal end)) as bal from salesquotes s left join "+
                "(select quoteid,case when sum(paymentamount) is null then 0 else sum(paymentamount) end as bal from "+
                "salesorderpayments where isdeleted='false' group by quoteid having bal>0) p on s.quoteid=p.quoteid where s.salesOrderstatus='I' AND s.IsDeleted='false' "+
                "AND s.isArchive='false' AND s.PaymentMode='0' and s.customerID=? ) d where d.bal>0";
        Log.e("selectQuery:", "DDDDD"+query);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(customerId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
}

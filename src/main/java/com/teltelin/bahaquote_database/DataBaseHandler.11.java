package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

// Queries and updates for sales quotes, payments and expenses.
public class DataBaseHandler {

    public SQLiteDatabase db;
    
    /**
     * Returns the customer's undeleted payments joined to their quote, newest OrderPaymentID
     * first. When there are no rows the cursor is closed before it is returned.
     */
    public Cursor getSalesQuotesPaymentValue(String CusId) {
        String selectQuery = "select  customerID, p.QuoteID, p.PaymentAmount, p.PaymentDate, p.PaymentMethod, p.Notes,p.OrderPaymentID, s.Currency, s.SyncType, s.QuoteNo, s.GrandTotal, s.CusName from salesorderpayments p inner join salesquotes  s on p.QuoteID=s.QuoteID where customerID=? AND p.isDeleted='false' order by OrderPaymentID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CusId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * The same rows as getSalesQuotesPaymentValue with fewer quote columns; the filter and the
     * ordering must stay the same for both lists to agree.
     */
    public Cursor getAllDonePayments(String cusId) {
        String selectQuery = "select p.QuoteID, p.PaymentAmount, p.PaymentDate,p.OrderPaymentID, p.PaymentMethod, p.Notes, s.Currency, s.GrandTotal from salesorderpayments p inner join salesquotes  s on p.QuoteID=s.QuoteID where p.isdeleted='false' and customerID=? order by OrderPaymentID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(cusId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * The inner join means a quote with no undeleted payments returns zero rows instead of a row
     * with totalpayment 0. Callers must check the cursor before reading grandtotal.
     */
    public Cursor getInvoiceStatus(String quoteId) {
        String selectQuery = "select grandtotal,s.quoteid,sum(sp.paymentamount) as totalpayment from salesquotes s join salesorderpayments sp on s.quoteid= sp.quoteid where sp.isdeleted='false' and sp.quoteid=? group by grandtotal,s.quoteid";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteId)});
        Log.e("query for select status invoice", "####" + selectQuery);
        cursor.getCount();
        //take cursor to first point
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * The same search term is bound three times and wrapped in '%' on each side, so it matches
     * anywhere inside QuoteNo, CusName or CusZipCode. An empty term matches every payment of the
     * customer.
     */
    public Cursor searchPayments(String searchstring, String cusId) {
        String search = String.valueOf(searchstring);
        String selectQuery = "select  customerID, p.QuoteID, p.PaymentAmount, p.PaymentDate, p.PaymentMethod, p.Notes, s.Currency, s.SyncType, s.QuoteNo, s.GrandTotal, s.CusName from salesorderpayments p inner join salesquotes  s on p.QuoteID=s.QuoteID where customerID=?"
                + " AND (QuoteNo LIKE '%' || ? || '%'"
                + " OR CusName LIKE '%' || ? || '%'"
                + " OR CusZipCode LIKE '%' || ? || '%') AND p.isdeleted='false' order by OrderPaymentID desc";
        System.out.println("selectQuery:" + selectQuery);
        // Bind order follows the placeholders: customer id first, then the three search slots.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(cusId), search, search, search});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * The Stage moves from pending to process ('PR'). SyncStatus 'U' marks the row for upload.
     * CreateDate is overwritten with modifyDate, and the method returns true even when no row
     * matched quoteID.
     */
    public Boolean ConvertPendingtoProcess(String quoteID, String modifyDate) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Stage", "PR");
        contentValues.put("CreateDate", modifyDate);
        contentValues.put("SyncStatus", "U");
        db.update("salesquotes", contentValues, " QuoteID=? ", new String[]{quoteID});
        return true;
    }


    /**
     * Unlike the stage conversions, this one reports false when no quote row matched quoteID.
     */
    public Boolean updateStatusforInvoice(String quoteID, String orderno) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("OrderNo", orderno);
        contentValues.put("SyncStatus", "U");
        int rowsEffected = db.update("salesquotes", contentValues, " QuoteID=? ", new String[]{quoteID});
        if (rowsEffected != 0) {
            Log.e("Call and return ture", "Trueee from db " + rowsEffected);
            return true;
        } else {
            Log.e("Call and return false", "False false from db " + rowsEffected);
            return false;
        }
    }


    /**
     * Sets Stage 'CP' and marks the row for sync; it always returns true, as
     * ConvertPendingtoProcess does.
     */
    public Boolean ConvertProcesstoComplete(String quoteID, String modifyDate) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Stage", "CP");
        contentValues.put("CreateDate", modifyDate);
        contentValues.put("SyncStatus", "U");
        db.update("salesquotes", contentValues, " QuoteID=? ", new String[]{quoteID});
        return true;
    }

    /**
     * Sets Stage 'PE' and marks the row for sync; it always returns true.
     */
    public Boolean ConvertProcesstoPending(String quoteID, String modifyDate) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Stage", "PE");
        contentValues.put("CreateDate", modifyDate);
        contentValues.put("SyncStatus", "U");
        db.update("salesquotes", contentValues, " QuoteID=? ", new String[]{quoteID});
        return true;
    }

    /**
     * An aggregate without GROUP BY always yields exactly one row, so the count check never closes
     * this cursor. With no matching rows, column 0 is NULL, so callers must handle NULL rather
     * than expect 0.
     */
    public Cursor getTotalAmmount() {
        Cursor c = db.rawQuery("select sum(Grandtotal)  from salesquotes where salesOrderstatus='I' AND Isdeleted='false' AND PaymentMode!=1", null);
        if (c.getCount() < 1) {
            c.close();
        }
        c.moveToFirst();
        return c;

    }

    /**
     * Only Type 'E' rows count as expenses. Like the other single aggregates, this returns one row
     * whose value is NULL when nothing matches.
     */
    public Cursor getTotalExpenseAmmount() {
        Cursor c = db.rawQuery("SELECT sum(Amount) FROM expensemaster where Isdeleted='false' and Type='E'", null);
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    /**
     * status 0 marks an expense as unbilled and status 1 as paid, matching getPaidExpenseAmmount.
     */
    public Cursor getUnbillExpense() {
        String selectQuery = "SELECT sum(Amount) FROM expensemaster  where  Isdeleted='false' and Type='E' and status in (0)";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() < 1) {
            cursor.close();
        }

        cursor.moveToFirst();
        return cursor;
    }


    public Cursor getPaidExpenseAmmount() {
        Cursor c = db.rawQuery("SELECT sum(Amount) FROM expensemaster where Isdeleted='false'and Type='E' and status=1", null);
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    /**
     * The same percent rule as getTotalSalesTaxByMonth, over all invoiced, non-deleted quotes
     * whose PaymentMode is not 1.
     */
    public Cursor getSalesTax() {
        Cursor c = db.rawQuery("select sum(salesTax*subtotal/100) from salesquotes where salesOrderStatus='I' and Isdeleted='false' AND PaymentMode!=1", null);
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    /**
     * Sums the salestax rate column itself; unlike getSalesTax it applies no PaymentMode filter.
     */
    public Cursor getUnbilledExpenseAmmount() {
        Cursor c = db.rawQuery("select sum(salesTax) from salesquotes  where salesOrderStatus='I' and Isdeleted='false'", null);
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    /**
     * Counts every invoice row, including deleted ones and those with PaymentMode 1, unlike the
     * money totals.
     */
    public Cursor getTotalInvocie() {
        Cursor c = db.rawQuery("select count(*)  from salesquotes where salesOrderstatus='I'", null);
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    /**
     * Sums all undeleted payments across every customer and quote.
     */
    public Cursor getTotalpaid() {

        Log.e("total ammount databaase", "" + "select sum(PaymentAmount)  from salesorderpayments where isDeleted='false'");
        Cursor c = db.rawQuery("select sum(PaymentAmount)  from salesorderpayments where isDeleted='false'", null);
        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }



    /**
     * Sums grand totals of invoices (salesOrderstatus 'I') with no payment rows and an empty
     * duedate, whose salesOrderDate is more than 30 days old. The left join with "p.quoteid is
     * null" keeps only quotes with no payment at all, so one partial payment removes the whole
     * quote from this total.
     */
    public Cursor getOverdueAmmountFirst() {
        Log.e("total ammount databaase", "" + "select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where p.quoteid is null" +
                " and julianday('now') - julianday((substr(salesOrderDate,7)||'-'||substr(salesOrderDate,1,2)||'-'||substr(salesOrderDate,4,2))) >30 and duedate =''and salesOrderstatus='I' ");
        // salesOrderDate is stored as MM/DD/YYYY and rebuilt as YYYY-MM-DD so julianday can read
        // it; for example "03/15/2024" becomes "2024-03-15". A value in any other layout gives
        // julianday NULL, and that row drops out of the sum.
        Cursor c = db.rawQuery("select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where p.quoteid is null" +
                " and julianday('now') - julianday((substr(salesOrderDate,7)||'-'||substr(salesOrderDate,1,2)||'-'||substr(salesOrderDate,4,2))) >30 and duedate =''and salesOrderstatus='I' ", null);
        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }


    /**
     * The companion of getOverdueAmmountFirst for quotes that do have a duedate: unpaid invoices
     * count once the due date is more than one day past. The two queries split on duedate being
     * empty or not, so no quote is counted by both.
     */
    public Cursor getOverdueAmmountSecond() {
        Log.e("total ammount databaase", "" + "select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where p.quoteid is null" +
                " and julianday('now') - julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2))) >1 and duedate !='' and salesOrderstatus='I'");
        // duedate uses the same MM/DD/YYYY layout and is rebuilt the same way before the day
        // difference is taken.
        Cursor c = db.rawQuery("select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where p.quoteid is null" +
                " and julianday('now') - julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2))) >1 and duedate !='' and salesOrderstatus='I'", null);
        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }


    /**
     * Returns at most three rows: customers ranked by invoiced grand total, largest first.
     * Customers with no row in the customer table are dropped by the join.
     */
    public Cursor getTopCustomer() {
        Log.e("total ammount databaase", "" + "select  c.companyName,sum(s.grandtotal) as amt from salesquotes s join customer c on s.customerid=c.custid where salesorderstatus='I' and paymentmode != '1' and s.isdeleted = 'false' group by customerId order by amt desc LIMIT 3");
        Cursor c = db.rawQuery("select  c.companyName,sum(s.grandtotal) as amt from salesquotes s join customer c on s.customerid=c.custid where salesorderstatus='I' and paymentmode != '1' and s.isdeleted = 'false' group by customerId order by amt desc LIMIT 3", null);
        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    


    /**
     * Groups by the two-digit month taken from createdate. Over a 12-month window, the same month
     * of last year and this year fall into one group. count(GrandTotal) counts rows whose
     * GrandTotal is not NULL, not amounts.
     */
    public Cursor getInvoiceCountByMonth() {
        Log.e("total ammount databaase", "" + "SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, count(GrandTotal) as amount FROM salesquotes where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') AND salesOrderStatus='I'AND isDeleted='false' and paymentmode != '1' Group by month");
        Cursor c = db.rawQuery("SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, count(GrandTotal) as amount FROM salesquotes where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') AND salesOrderStatus='I'AND isDeleted='false' and paymentmode != '1' Group by month", null);
        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }



    /**
     * The same monthly grouping as getInvoiceCountByMonth but keyed on SalesOrderDate and summing
     * GrandTotal. The cast to double keeps the month totals fractional when every GrandTotal is an
     * integer.
     */
    public Cursor getSakesByMonth() {
        Log.e("total ammount databaase", "" + "SELECT strftime('%m',(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month, cast(sum(GrandTotal) as double) as amount FROM salesquotes where substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2) between DATE('now','-12 month') AND DATE('now') AND salesOrderstatus='I' AND PaymentMode!=1 AND Isdeleted='false' Group by month");
        Cursor c = db.rawQuery("SELECT strftime('%m',(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month, cast(sum(GrandTotal) as double) as amount FROM salesquotes where substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2) between DATE('now','-12 month') AND DATE('now') AND salesOrderstatus='I' AND PaymentMode!=1 AND Isdeleted='false' Group by month", null);
        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    /**
     * The BETWEEN bounds compare YYYY-MM-DD strings, which works only because the rebuilt text
     * sorts the same way as the dates.
     */
    public Cursor getTotalExpenseByMonth() {
        Log.e("total ammount databaase", "" + "SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, sum(Amount) as amt FROM expensemaster where " +
                "substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now') and Type='E' Group by month");
        Cursor c = db.rawQuery("SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, sum(Amount) as amt FROM expensemaster where " +
                "substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now') and Type='E' Group by month", null);
        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }


    /**
     * There is no GROUP BY, so this returns one aggregate row, and its month column comes from an
     * arbitrary matching row rather than a per-month breakdown.
     */
    public Cursor getUnbilledExpenseByMonth() {
        Log.e("total ammount databaase", "" + "SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, sum(Amount) as amt " +
                "FROM expensemaster where substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month')" +
                " AND DATE('now') and Type='E' and status in (0)");
        Cursor c = db.rawQuery("SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, sum(Amount) as amt " +
                "FROM expensemaster where substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') " +
                "AND DATE('now') and Type='E' and status in (0)", null);
        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    public Cursor getPaidExpenseByMonth() {
        Log.e("total ammount databaase", "" + "SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, sum(Amount) as amt FROM expensemaster " +
                "where substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now') and Type='E' and status=1 Group by month");
        Cursor c = db.rawQuery("SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, sum(Amount) as amt FROM expensemaster where substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now') and Type='E' and status=1 Group by month", null);

        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    /**
     * Tax per quote is subtotal * salestax / 100, with salestax read as a percent; a subtotal of
     * 200 at 5 gives 10. Months come from createdate, not SalesOrderDate.
     */
    public Cursor getTotalSalesTaxByMonth() {
        Log.e("total ammount databaase", "" + "SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, sum((subtotal*salestax)/100) as no FROM salesquotes " +
                " where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') and salesOrderStatus='I' and Isdeleted='false'AND PaymentMode!=1 Group by month");
        Cursor c = db.rawQuery("SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, sum((subtotal*salestax)/100) as no FROM salesquotes " +
                " where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') and salesOrderStatus='I' and Isdeleted='false'AND PaymentMode!=1 Group by month", null);

        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }


    /**
     * Sums the raw salestax column, which is the rate as used in getTotalSalesTaxByMonth, not a
     * tax amount.
     */
    public Cursor getUnbillExpenseByMonth() {
        Log.e("total ammount databaase", "" + "SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, sum(salestax) as no FROM salesquotes " +
                "where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') and salesOrderStatus='I' AND PaymentMode!=1 AND Isdeleted='false' Group by month");
        Cursor c = db.rawQuery("SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, sum(salestax) as no FROM salesquotes " +
                "where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') and salesOrderStatus='I' AND PaymentMode!=1 AND Isdeleted='false' Group by month", null);

        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    /**
     * Profit per line is (ProductPrice - cost) * Qty. A CostPrice of the exact text '0.00' is
     * replaced by ProductPrice, so that line adds 0. With ProductPrice 50, CostPrice 30 and Qty 2
     * the line adds 40; with CostPrice '0.00' it adds 0. Months come from SalesOrderDate, limited
     * to the last 12 months.
     */
    public Cursor getProfitByMonth() {
        Log.e("total ammount databaase", "" + "SELECT strftime('%m',(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month,\n" +
                " sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID \n" +
                " where substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2)\n" +
                " between DATE('now','-12 month') AND DATE('now') and q.salesorderstatus='I' and q.isdeleted='false'\n" +
                " and paymentmode!='1' Group by month");
        // The comparison is against the string '0.00', so a cost stored as a number 0 or as "0" is
        // not replaced and counts as full margin.
        Cursor c = db.rawQuery("SELECT strftime('%m',(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month,\n" +
                " sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID \n" +
                " where substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2)\n" +
                " between DATE('now','-12 month') AND DATE('now') and q.salesorderstatus='I' and q.isdeleted='false'\n" +
                " and paymentmode!='1' Group by month", null);

        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }


    /**
     * The same per-line profit rule as getProfitByMonth, summed over all invoiced, non-deleted
     * quotes with no date limit.
     */
    public Cursor getTotalProfit() {
        Log.e("total ammount databaase", "" + "SELECT sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID\n" +
                "\n" +
                "    where q.salesorderstatus='I' and q.isdeleted='false'\n" +
                "\n" +
                "     and paymentmode!='1'");
        Cursor c = db.rawQuery("SELECT sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID\n" +
                "\n" +
                "    where q.salesorderstatus='I' and q.isdeleted='false'\n" +
                "\n" +
                "     and paymentmode!='1'", null);

        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }



}

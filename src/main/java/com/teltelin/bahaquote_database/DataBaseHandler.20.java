package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Runs the app's SQLite queries and one settings update. Each query method returns a cursor moved
 * to its first row; on no rows the cursor is closed before the move and returned closed, so
 * callers check the count or handle the closed state.
 */
public class DataBaseHandler {

    /**
     * Must be set and open before any method here runs; every query and update goes through it,
     * and it is never opened or closed in this class.
     */
    public SQLiteDatabase db;

    /**
     * Quotes with the given status, payment mode and company created within the last days days,
     * richest first. Dates are stored as MM-DD-YYYY text, so they are reordered to YYYY-MM-DD for
     * DATE() to compare; for example "03-07-2024" becomes "2024-03-07". DM is built as day then
     * month name, so the same value reads "07-MAR".
     */
    public Cursor getSortEsAmnt(String status, String paymentMode, String days, String companyId) {
        // The days argument is joined into a modifier such as '-30 day'; text that is not a number
        // makes DATE() return NULL and matches no rows. grandtotal is cast to float so "100.00"
        // sorts above "9.50", which text order would not do.
        String selectQuery = "select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' " +
                "when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'" +
                " when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' " +
                "then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE '' END DM FROM salesquotes" +
                " where SalesOrderStatus=? and companyid=? and isArchive='false' " +
                " AND PaymentMode=? and isDeleted='false' " + " and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)" +
                "\nbetween DATE('now','-'||?||' day') AND DATE('now')\n" + "group by QuoteId order by cast(grandtotal as float) desc";
        System.out.println("selectQuery" + ":" + selectQuery);
        // Bind values follow the order of the placeholders: status, companyId, paymentMode, days.
        // Reordering the SQL means reordering this array.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status), String.valueOf(companyId),
                String.valueOf(paymentMode), String.valueOf(days)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        // A closed cursor is still handed back; calling moveToFirst on it below and using it in
        // the caller must allow for that state.
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Like the amount sort but over all dates, ordered by customer name without regard to case and
     * then the newest quote id first within a name.
     */
    public Cursor getSortEstimateAllCustomer(String status, String paymentMode, String companyId) {
        String selectQuery = "select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' " +
                "when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' " +
                "when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM from salesquotes" +
                " where IsDeleted= 'false' AND isArchive='false' AND SalesOrderStatus=? " +
                "AND PaymentMode=? " +
                "and companyid=? " +
                "order by CusName COLLATE NOCASE ASC ,QuoteID DESC";
        System.out.println("selectQuery" + ":" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status), String.valueOf(paymentMode),
                String.valueOf(companyId)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Same filter as the customer sort, ordered by the date column and then quote id, both
     * descending.
     */
    public Cursor getSortEstimateAllCdate(String status, String paymentMode, String companyId) {
        String selectQuery = "select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when " +
                "'03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' " +
                "when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM from salesquotes" +
                " where IsDeleted= 'false' AND isArchive='false' AND SalesOrderStatus=? " +
                "AND PaymentMode=? " +
                "and companyid=? " +
                "order by date desc,QuoteID desc";
        System.out.println("selectQuery" + ":" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status), String.valueOf(paymentMode),
                String.valueOf(companyId)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Same filter with no date window, highest grand total first; the float cast keeps the numbers
     * in numeric order.
     */
    public Cursor getSortEstimateAllAmt(String status, String paymentMode, String companyId) {
        String selectQuery = "select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' " +
                "when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' " +
                "when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM from salesquotes" +
                " where IsDeleted= 'false' AND isArchive='false' AND SalesOrderStatus=? " +
                "AND PaymentMode=? " +
                "and companyid=? " +
                " order by cast(grandtotal as float) desc";
        System.out.println("selectQuery" + ":" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status), String.valueOf(paymentMode),
                String.valueOf(companyId)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * One page of up to 50 invoices with PaymentMode fixed at '0'. DM is taken from SalesOrderDate
     * here, not CreateDate. Page is the row offset, not a page number: the third page is offset
     * "100".
     */
    public Cursor getInvoiceAllValueNew(String status, String orderNo, String isArchive, String Page) {
        String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01' then 'JAN'" +
                " when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
                "\n" + "when '06' then 'JUN'\n" + "\n" + "when '07' then 'JUL'\n" +
                "\n" + "when '08' then 'AUG'\n" + "\n" + "when '09' then 'SEP'\n" + "\n" + "when '10' then 'OCT'\n" +
                "\n" + "when '11' then 'NOV'\n" + "\n" + "when '12' then 'DEC'\n" + "\n" + "ELSE ''\n" + "\n" +
                "END DM from salesquotes where IsDeleted= 'false' " + "AND isArchive=? " +
                "AND SalesOrderStatus=? " + "AND OrderNo=? " + "AND PaymentMode='0'" +
                " order by QuoteID desc limit 50 offset ?";
        Log.e("selectQuery:", "@@@@" + selectQuery);
        // Bind order is isArchive, status, orderNo, Page, the order of the placeholders, which
        // differs from the parameter order.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(isArchive), String.valueOf(status),
                String.valueOf(orderNo), String.valueOf(Page)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    //Invoice Filters Count

    public Cursor getInvoiceCount(String status, String orderNo, String isArchive, String company_id) {
        String selectQuery = "select count(*) as Total from salesquotes where IsDeleted= 'false' " +
                "AND isArchive=? " + "AND companyid=? " + "AND SalesOrderStatus=? " +
                "AND OrderNo=? " + "AND PaymentMode='0'";
        Log.e("selectQuery:", "@@@@" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(isArchive), String.valueOf(company_id),
                String.valueOf(status), String.valueOf(orderNo)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Product count for one store and user; the bind order storeId, userId, status follows the
     * placeholders.
     */
    public Cursor getProductCount(String status, String storeId, String userId) {
        String selectQuery = "select  count(*) as Total from product where StoreID=? and UserID=? and isdeleted='false' and ProductStatus=?";
        Log.e("selectQuery:", "@@@@" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(storeId), String.valueOf(userId),
                String.valueOf(status)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Customer count; Active is compared as stored text, so the caller passes the same text form
     * as the table.
     */
    public Cursor getCustomerCount(String active, String storeId, String userId, String companyId) {
        String selectQuery = "select  count(*) as Total from customer where StoreID=?" +
                " and UserID=? and isdeleted='false' and companyid=? and Active=?";
        Log.e("selectQuery:", "@@@@" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(storeId), String.valueOf(userId),
                String.valueOf(companyId), String.valueOf(active)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * The inner query filters by mode, company, status and day window; the outer keyword match
     * runs only on those rows, so the ORs cannot widen the filter. The keyword is bound as is, so
     * % or _ typed by the user act as LIKE wildcards.
     */
    public Cursor searchEstimatesNew(String keyword, String salesQuoteStatus, String paymentMode, String days, String
            company_id) {

        // Select All Query; the search keyword is bound as an argument
        String selectQuery = "select  *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE '' END DM  from (select * from salesquotes" +
                " where IsDeleted='false' AND PaymentMode=? AND isArchive='false' " +
                "AND companyid=? AND SalesOrderStatus=?" + " and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2) " +
                "between DATE('now','-'||?||' day') AND DATE('now')" + ") as a where a.Subject LIKE '%'||?||'%'" +
                " OR a.QuoteNo LIKE '%'||?||'%' OR a.CusName LIKE '%'||?||'%'" +
                " OR a.CusEmail LIKE '%'||?||'%' OR a.CusZipCode LIKE '%'||?||'%'" +
                " order by QuoteID desc";

        System.out.println("selectQuery" + ":" + selectQuery);
        // One bound copy for each of the five LIKE placeholders; adding a searched column needs
        // one more copy here.
        String keywordArg = String.valueOf(keyword);
        // The first four values go to the inner query in its placeholder order; the keyword copies
        // come after them.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(paymentMode), String.valueOf(company_id),
                String.valueOf(salesQuoteStatus), String.valueOf(days),
                keywordArg, keywordArg, keywordArg, keywordArg, keywordArg});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Monthly invoice totals for one year, one row per month that has sales. month is two-digit
     * text from strftime, "01" to "12"; months without sales give no row rather than a zero.
     */
    public Cursor getDashboardbyYear(String year) {
        String selectQuery = "select s.month as month,s.amount as amount from (\n" +
                "SELECT strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| " +
                "substr(salesorderdate,4,2))) as Year,strftime('%m',(substr(SalesOrderDate,7)||'-'||" +
                "substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month,cast(sum(GrandTotal) as double) as " +
                "amount FROM salesquotes where  salesOrderstatus='I' " +
                "AND PaymentMode!=1 AND Isdeleted='false'\n" +
                "Group by month,year) S where year=?";

        System.out.println("selectQuery" + ":" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Monthly profit for one year. A cost of exactly '0.00' is treated as the sale price, so those
     * lines add zero profit instead of their full price.
     */
    public Cursor getProfitByYealy(String Year) {
        String selectQuery = "select s.month as month,s.profit as profit  from " +
                "(SELECT strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| " +
                "substr(salesorderdate,4,2))) as Year,strftime('%m',(substr(SalesOrderDate,7)||'-'||" +
                "substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month,\n" +
                "sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) " +
                "as profit FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID" +
                " where  q.salesorderstatus='I' and q.isdeleted='false' and paymentmode!='1' Group by month,year) S  " +
                "where year=?";

        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Year)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Sum of invoice grand totals for one year; no matching invoice gives no row, not a row
     * holding 0.
     */
    public Cursor getTotalAmmountbyYear(String year) {
        String selectQuery = "select s.Grandtotal as Grandtotal from (\n" +
                "select sum(Grandtotal) Grandtotal,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year  from salesquotes\n" +
                " where salesOrderstatus='I' AND Isdeleted='false' AND PaymentMode!=1\n" +
                " group by year\n" +
                " ) s where year=?\n";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * All invoice rows for the year; the computed Year alias is what the year=? filter tests.
     */
    public Cursor getTotalInvoicesbyYear(String Year) {
        String selectQuery = "select *,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| " +
                "substr(salesorderdate,4,2))) as Year from salesquotes " +
                "where IsDeleted='false' AND SalesOrderStatus='I' and paymentmode !='1'\n" +
                "and year=?";

        System.out.println("selectQuery" + ":" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Year)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Sum of payments grouped by year of paymentdate, which is stored MM-DD-YYYY like the other
     * dates.
     */
    public Cursor getTotalpaidbyyear(String year) {
        String selectQuery = "select PaymentAmount from (\n" +
                "select sum(PaymentAmount) PaymentAmount ," +
                "strftime('%Y',(substr(paymentdate,7)||'-'||substr(paymentdate,1,2)||'-'|| " +
                "substr(paymentdate,4,2))) as Year \n" +
                "  from salesorderpayments where isDeleted='false'\n" +
                "  group by year\n" +
                "  ) s where year=?";

        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Unpaid ('UP') invoice totals for the year whose due date is already past.
     */
    public Cursor getOverdueAmmountFirstbyYear(String year) {

        String selectQuery = "select Grandtotal  from (\n\n" +
                "  select sum(Grandtotal) Grandtotal," +
                "strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| " +
                "substr(salesorderdate,4,2))) as Year\n\n" +
                " from salesquotes  where  salesOrderstatus='I'\n\n" +
                " AND Isdeleted='false' AND PaymentMode!=1 and orderno='UP'\n\n" +
                " and julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2)))\n\n" +
                " < julianday('now')\n\n" +
                " group by year\n\n" +
                "  )s where year=?";

        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }


    /**
     * Takes no year: it sums every invoice with no payment row whose due date is more than a day
     * past. Rows with an empty duedate are excluded because they give no julianday value. The year
     * argument is not bound.
     */
    public Cursor getOverdueAmmountSecondbyYear(String year) {
        String selectQuery = "select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where p.quoteid is null and julianday('now') - julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2))) >1 and duedate !='' and salesOrderstatus='I'";

        Log.e("total ammount databaase", "" + selectQuery);
        // The SQL has no placeholders, so no arguments are passed.
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Top three customers by invoiced amount for the year; the order is applied inside the
     * subquery and LIMIT 3 is applied after the year filter.
     */
    public Cursor getTopCustomerbyYEar(String year) {
        String selectQuery = "select companyName, amt from (\n" +
                " select  c.companyName,sum(s.grandtotal) as amt,\n" +
                " strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year " +
                " from salesquotes s join customer c on s.customerid=c.custid \n" +
                " where salesorderstatus='I' and paymentmode != '1' and s.isdeleted = 'false' \n" +
                " group by c.companyName,year order by amt desc \n" +
                " ) s where year=?\n" +
                " LIMIT 3\n";


        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Gives one profit row per month, not a yearly sum, so a caller wanting the year total adds
     * the rows.
     */
    public Cursor getTotalProfitbyYear(String year) {

        String selectQuery = "select s.profit as profit from (\n" +
                "\n" +
                "SELECT strftime('%m',(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month,\n" +
                "\n" +
                "strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year,\n" +
                "\n" +
                "         sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID\n" +
                "\n" +
                "         where q.salesorderstatus='I' and q.isdeleted='false'\n" +
                "\n" +
                "         and paymentmode!='1' Group by month,Year\n" +
                "\n" +
                "                         ) s where year=?";

        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }

        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Same as the overdue query but for unpaid invoices whose due date is still ahead; a due date
     * of exactly now is in neither.
     */
    public Cursor getTotalUnpaidyear(String year) {
        String selectQuery = "select Grandtotal  from (\n\n" +
                "  select sum(Grandtotal) Grandtotal,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year\n\n" +
                " from salesquotes  where  salesOrderstatus='I'\n\n" +
                " AND Isdeleted='false' AND PaymentMode!=1 and orderno='UP'\n\n" +
                " and julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2)))\n\n" +
                " > julianday('now')\n\n" +
                " group by year\n\n" +
                "  )s where year=?";

        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Forcastday is days of stock left at last month's sales rate: stock 20 with 60 sold gives
     * 20/60*30 = 10. The cast to float keeps integer division from dropping it to 0.
     */
    public Cursor getInventorySalesAvg() {
        // Products sold in the last month with their stock forecast, plus in-stock products not sold in that month
        String selectQuery = "select * from " +
                "( select s.productid,p.productname,s.soldqty ,p.stock As InhandQty,s.soldqty+p.stock as totalqty,(cast(p.stock as float)/s.soldqty)*30  as Forcastday\n" +
                "from ( select q.productid,sum(q.qty) soldqty from salesquotes s join quoteproducts q on s.quoteid=q.quoteid  where  s.salesOrderstatus='I'       \n\n" +
                "         AND s.Isdeleted='false' AND s.PaymentMode!=1 and\n\n" +
                "         substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2)\n\n" +
                "         between DATE('now','-1 month') AND DATE('now')\n\n" +
                "         group by q.productid\n\n" +
                "        ) s join product p on s.productid=p.prodid\n\n" +
                "        where p.inventory='true' and p.stock>0\n\n" +
                "        --and p.stock\n" +
                " ) s union all " +
                "select ProdID,ProductName,0,stock,stock,0 from product where inventory='true' " +
                "and  prodid not in " +
                " (  select s.productid\n" +
                " from (    select q.productid,sum(q.qty) soldqty from salesquotes s join quoteproducts q on s.quoteid=q.quoteid\n\n" +
                "        where  s.salesOrderstatus='I'       \n\n" +
                "         AND s.Isdeleted='false' AND s.PaymentMode!=1 and\n\n" +
                "         substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2)\n\n" +
                "         between DATE('now','-1 month') AND DATE('now')\n\n" +
                "         group by q.productid\n\n" +
                "        ) s join product p on s.productid=p.prodid\n\n" +
                "        where p.inventory='true' and p.stock>0\n\n" +
                "                                ) and stock>0";


        System.out.println("selectQuery" + ":" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Writes both numbering schemes to the store's settings row and marks it 'U' for sync. It
     * returns true even when no row has StoreID equal to storeId, because the update count is
     * ignored.
     */
    public Boolean updateinestincrement(String storeId, String isAutoGenerateNo, String estIsAutoGenerateNo, String invPrefix, String invNextNumber, String estPrefix, String estNextNumber) {
        ContentValues cv = new ContentValues();
        cv.put("SyncStatus", "U");
        cv.put("InvIsAutoGenerateNo", isAutoGenerateNo);
        cv.put("EstIsAutoGenerateNo", estIsAutoGenerateNo);
        cv.put("InvPrefix", invPrefix);
        cv.put("InvNextNumber", invNextNumber);
        cv.put("EstPrefix", estPrefix);
        cv.put("EstNextNumber", estNextNumber);
        db.update("settings", cv, " StoreID=?", new String[]{storeId});
        return true;
    }
}

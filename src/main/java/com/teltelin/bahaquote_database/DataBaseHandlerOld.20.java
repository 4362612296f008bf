package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

// Report and list queries that run against the local database, plus one settings update.
public class DataBaseHandlerOld {

    /**
     * Every method here dereferences db directly, so it must be assigned an open database before
     * any query or update is called.
     */
    public SQLiteDatabase db;


    /**
     * Quotes matching a status, payment mode and company that were created within the last
     * allesdate days, one row per QuoteId, highest grand total first.
     */
    public Cursor getSortEsAmnt(String esSort, String custId, String allesdate, String companyid) {
        String selectQuery;
        // Dates are stored as MM-DD-YYYY; DM is the day followed by the short month name.
        selectQuery = "select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR'" +
                " when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE '' END DM FROM salesquotes" +
                " where SalesOrderStatus=? and companyid=?" +
                " and isArchive='false'  " +
                "AND PaymentMode=? and isDeleted='false'  and " +
                "substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)\n" +
                "between DATE('now','-' || ? || ' day') AND DATE('now')\n" +
                "group by QuoteId order by cast(grandtotal as float) desc";
        System.out.println("selectQuery:" + selectQuery);
        // Bind order follows the placeholders, not the parameter list: custId fills PaymentMode
        // and allesdate fills the day count, so callers must pass a payment mode in custId.
        Cursor cr = db.rawQuery(selectQuery, new String[]{esSort, companyid, custId, allesdate});
        System.out.println("Cursor:" + cr.getCount());


        // An empty cursor is closed but still returned, so callers must check isClosed() or
        // getCount() before reading; the moveToFirst below then runs on a closed cursor.
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }

    /**
     * Non-deleted, non-archived quotes for one status, payment mode and company, sorted by
     * customer name ignoring case and then newest QuoteID first.
     */
    public Cursor getSortEstimateAllCustomer(String esSort, String custId, String companyid) {
        String selectQuery;

        selectQuery = "select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR'" +
                " when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM from salesquotes" +
                " where IsDeleted= 'false' AND isArchive='false' AND SalesOrderStatus=? AND PaymentMode=? and" +
                " companyid=?" +
                " order by CusName COLLATE NOCASE ASC ,QuoteID DESC";

        System.out.println("selectQuery:" + selectQuery);
        // custId is bound to PaymentMode here, as in the other sort queries.
        Cursor cr = db.rawQuery(selectQuery, new String[]{esSort, custId, companyid});
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }

    /**
     * Same filter as getSortEstimateAllCustomer, ordered by the date column and then QuoteID, both
     * descending.
     */
    public Cursor getSortEstimateAllCdate(String esSort, String custId, String companyid) {
        String selectQuery;


        selectQuery = "select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR'" +
                " when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM from salesquotes" +
                " where IsDeleted= 'false' AND isArchive='false' AND SalesOrderStatus=? AND PaymentMode=? and" +
                " companyid=?" +
                " order by date desc,QuoteID desc";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cr = db.rawQuery(selectQuery, new String[]{esSort, custId, companyid});
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }

    /**
     * Same filter, ordered by grand total; the cast makes 900 sort below 1000, which a text
     * comparison would not do because '9' is greater than '1'.
     */
    public Cursor getSortEstimateAllAmt(String esSort, String custId, String companyid) {
        String selectQuery;
        selectQuery = "select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR'" +
                " when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM from salesquotes" +
                " where IsDeleted= 'false' AND isArchive='false' AND SalesOrderStatus=? AND PaymentMode=? and" +
                " companyid=? " +
                " order by cast(grandtotal as float) desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cr = db.rawQuery(selectQuery, new String[]{esSort, custId, companyid});
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }


    /**
     * One page of at most 50 invoices with payment mode '0'; invoiceoffset is the number of rows
     * to skip, so page three is offset 100. SalesOrderDate feeds the DM label here instead of
     * CreateDate.
     */
    public Cursor getInvoiceAllValueNew(String status, String userid, String archived, String invoiceoffset) {
        String selectQuery;

        selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01'" +
                " then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n\n" +
                "when '06' then 'JUN'\n\n" +
                "when '07' then 'JUL'\n\n" +
                "when '08' then 'AUG'\n\n" +
                "when '09' then 'SEP'\n\n" +
                "when '10' then 'OCT'\n\n" +
                "when '11' then 'NOV'\n\n" +
                "when '12' then 'DEC'\n\n" +
                "ELSE ''\n\n" +
                "END DM from salesquotes" +
                " where IsDeleted= 'false' AND isArchive=? AND SalesOrderStatus=? AND OrderNo=? AND PaymentMode='0' order by QuoteID desc" +
                " limit 50 offset ?";


        Log.e("selectQuery:", "@@@@" + selectQuery);

        // userid is bound to OrderNo; no company filter is applied, unlike getInvoiceCount.
        Cursor cr = db.rawQuery(selectQuery, new String[]{archived, status, userid, invoiceoffset});
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }

    /**
     * Row total behind the paging in getInvoiceAllValueNew, limited by company as well; count(*)
     * always yields exactly one row, so the close branch below is not taken.
     */
    public Cursor getInvoiceCount(String status, String userid, String archived, String companyid) {
        String selectQuery;

        selectQuery = "select count(*) as Total from salesquotes where" +
                " IsDeleted= 'false' AND isArchive=? AND companyid=? AND SalesOrderStatus=? AND OrderNo=? AND PaymentMode='0'";


        Log.e("selectQuery:", "@@@@" + selectQuery);

        // Binds in placeholder order: archive flag, company, status, then userid as OrderNo.
        Cursor cr = db.rawQuery(selectQuery, new String[]{archived, companyid, status, userid});
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }

    /**
     * Counts live products; userid binds to StoreID and ownerId to UserID, following the
     * placeholder order rather than the names.
     */
    public Cursor getProductCount(String status, String userid, String ownerId) {
        String selectQuery;

        selectQuery = "select  count(*) as Total from product where StoreID=? and UserID=? and isdeleted='false' and ProductStatus=?";

        Log.e("selectQuery:", "@@@@" + selectQuery);

        Cursor cr = db.rawQuery(selectQuery, new String[]{userid, ownerId, status});
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }

    /**
     * Counts live customers; status binds to the Active column, and userid and ownerId go to
     * StoreID and UserID as in getProductCount.
     */
    public Cursor getCustomerCount(String status, String userid, String ownerId, String companyid) {
        String selectQuery;

        selectQuery = "select  count(*) as Total from customer where StoreID=? and UserID=?" +
                " and isdeleted='false' and companyid=? and Active=?";

        Log.e("selectQuery:", "@@@@" + selectQuery);

        Cursor cr = db.rawQuery(selectQuery, new String[]{userid, ownerId, companyid, status});
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }


    /**
     * Searches recent quotes in a subquery first, then matches the text anywhere in subject,
     * number, name, email or zip code. Each parameter is bound by position: iSquotes is the
     * payment mode and id2 the status.
     */
    public Cursor searchEstimatesNew(String searchtext, String id2, String iSquotes, String allesdate, String companyid) {
        String selectQuery;

        selectQuery = "select  *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR'" +
                " when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE '' END DM " +
                " from (select * from salesquotes" +
                " where IsDeleted='false' AND PaymentMode=? AND isArchive='false' AND companyid=? AND SalesOrderStatus=?" +
                " and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2) between DATE('now','-' || ?" +
                " || ' day') AND DATE('now')) as a where a.Subject LIKE ? OR a.QuoteNo LIKE ?" +
                " OR a.CusName LIKE ? OR a.CusEmail LIKE ?" +
                " OR a.CusZipCode LIKE ? order by QuoteID desc";

        // The search text is bound as an argument so quotes typed by the user do not break the query.
        String pattern = "%" + searchtext + "%";

        System.out.println("selectQuery:" + selectQuery);
        // The same LIKE pattern must be supplied five times, once for each OR term; changing the
        // column count means changing this array too.
        Cursor cr = db.rawQuery(selectQuery, new String[]{iSquotes, companyid, id2, allesdate, pattern, pattern, pattern, pattern, pattern});
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }

    /**
     * Monthly invoiced totals for one year. Dates are MM-DD-YYYY, so they are rebuilt as
     * YYYY-MM-DD for strftime; 03-15-2023 becomes 2023-03-15 and gives month '03'. Months without
     * sales produce no row.
     */
    public Cursor getDashboardbyYear(String year) {
        String selectQuery;
        selectQuery = "select s.month as month,s.amount as amount from (\n" +
                "SELECT strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)" +
                "||'-'|| substr(salesorderdate,4,2))) as Year," +
                "strftime('%m',(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)" +
                "||'-'||substr(SalesOrderDate,4,2))) as month," +
                "cast(sum(GrandTotal) as double) as amount FROM salesquotes where  salesOrderstatus='I' AND PaymentMode!=1 AND Isdeleted='false'\n" +
                "Group by month,year) S where year=?";


        System.out.println("selectQuery:" + selectQuery);
        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        System.out.println("Cursor:" + cr.getCount());

        // The year is compared with strftime's four-digit text, so pass it as '2023', not '23'.
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;
    }

    /**
     * Monthly profit per line, taken as (price - cost) times quantity. A cost stored exactly as
     * '0.00' is treated as equal to the price, so such lines count as zero profit rather than full
     * price.
     */
    public Cursor getProfitByYealy(String year) {
        String selectQuery;
        selectQuery = "select s.month as month,s.profit as profit  from (" +
                "SELECT strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||" +
                "'-'|| substr(salesorderdate,4,2))) as Year," +
                "strftime('%m',(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||" +
                "substr(SalesOrderDate,4,2))) as month,\n" +
                "sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID where" +
                "  q.salesorderstatus='I' and q.isdeleted='false' and paymentmode!='1' Group by month,year) S  where year=?";

        Log.e("total ammount databaase", "" + selectQuery);

        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        Log.e("total count of cursor databaase", "" + cr.getCount());
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;

    }

    /**
     * One row holding the year's invoiced grand total, or an empty, closed cursor when nothing was
     * invoiced that year.
     */
    public Cursor getTotalAmmountbyYear(String year) {
        String selectQuery;
        selectQuery = "select s.Grandtotal as Grandtotal from (\n" +
                "select sum(Grandtotal) Grandtotal,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||" +
                "'-'|| substr(salesorderdate,4,2))) as Year  from salesquotes\n" +
                " where salesOrderstatus='I' AND Isdeleted='false' AND PaymentMode!=1\n" +
                " group by year\n" +
                " ) s where year=?\n";
        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;

    }

    /**
     * Filters on the computed Year alias in WHERE, which SQLite allows; returns full invoice rows
     * for that year.
     */
    public Cursor getTotalInvoicesbyYear(String year) {
        String selectQuery;
        selectQuery = "select *,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)" +
                "||'-'|| substr(salesorderdate,4,2))) as Year from salesquotes where IsDeleted='false' AND SalesOrderStatus='I'" +
                " and paymentmode !='1'\nand year=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        System.out.println("Cursor:" + cr.getCount());

        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;
    }

    /**
     * Payments are grouped by payment date rather than invoice date, so a payment can fall in a
     * different year from its invoice.
     */
    public Cursor getTotalpaidbyyear(String year) {
        String selectQuery;
        selectQuery = "select PaymentAmount from (\n" +
                "select sum(PaymentAmount) PaymentAmount ," +
                "strftime('%Y',(substr(paymentdate,7)||'-'||substr(paymentdate,1,2)||'-'|| substr(paymentdate,4,2))) as Year \n" +
                "  from salesorderpayments where isDeleted='false'\n" +
                "  group by year\n  ) s where year=?";


        Log.e("total ammount databaase", "" + selectQuery);

        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        Log.e("total count of cursor databaase", "" + cr.getCount());
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;
    }

    /**
     * Unpaid ('UP') invoices whose due date has passed, summed per invoice year. julianday('now')
     * carries the time of day, so an invoice due today already counts as overdue.
     */
    public Cursor getOverdueAmmountFirstbyYear(String year) {
        String selectQuery;
        selectQuery = "select Grandtotal  from (\n\n  select sum(Grandtotal) Grandtotal," +
                "strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year\n" +
                "\n from salesquotes  where  salesOrderstatus='I'\n\n " +
                "AND Isdeleted='false' AND PaymentMode!=1 and orderno='UP'\n\n and " +
                "julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||" +
                "substr(duedate ,4,2)))\n\n < julianday('now')\n\n group by year\n\n  )s where year=?";

        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        Log.e("total count of cursor databaase", "" + cr.getCount());
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;

    }

    /**
     * The year argument is not used: this sums every invoice with no payment row that is more than
     * one day past due, across all years. An empty due date is excluded because it cannot be
     * parsed into a date.
     */
    public Cursor getOverdueAmmountSecondbyYear(String year) {
        String selectQuery;
        selectQuery = "select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where " +
                "p.quoteid is null and julianday('now') - julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2))) >1 " +
                "and duedate !='' " +
                "and salesOrderstatus='I'";

        Log.e("total ammount databaase", "" + selectQuery);
        // The sum always returns one row, holding NULL when nothing matches, so callers should
        // check for null before reading the value.
        Cursor cr = db.rawQuery(selectQuery, null);
        Log.e("total count of cursor databaase", "" + cr.getCount());
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;
    }

    /**
     * The three customers with the highest invoiced totals for the year. Sorting happens before
     * the outer year filter, and the LIMIT applies after it.
     */
    public Cursor getTopCustomerbyYEar(String year) {

        String selectQuery;
        selectQuery = "select companyName, amt from (\n select  c.companyName,sum(s.grandtotal) as amt," +
                "\n strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year  " +
                "from salesquotes s join customer c on s.customerid=c.custid \n" +
                " where salesorderstatus='I' and paymentmode != '1' and s.isdeleted = 'false' \n" +
                " group by c.companyName,year order by amt desc \n ) s where year=?\n" +
                " LIMIT 3\n";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        Log.e("total count of cursor databaase", "" + cr.getCount());
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;
    }

    /**
     * Returns the same monthly profit rows as getProfitByYealy, without the month column; callers
     * add the rows themselves to get a yearly total.
     */
    public Cursor getTotalProfitbyYear(String year) {
        String selectQuery;
        selectQuery = "select s.profit as profit from (\n" +
                "\n" +
                "SELECT strftime('%m',(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month,\n" +
                "\n" +
                "strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year,\n" +
                "\n" +
                "         sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit " +
                "FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID\n" +
                "\n" +
                "         where q.salesorderstatus='I' and q.isdeleted='false'\n" +
                "\n" +
                "         and paymentmode!='1' " +
                "Group by month,Year\n" +
                "\n" +
                "                         ) s where year=?";

        Log.e("total ammount databaase", "" + selectQuery);

        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        Log.e("total count of cursor databaase", "" + cr.getCount());
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;

    }


    /**
     * Mirror of getOverdueAmmountFirstbyYear for unpaid invoices not yet past due; an invoice due
     * today falls in neither result.
     */
    public Cursor getTotalUnpaidyear(String year) {
        String selectQuery;
        selectQuery = "select Grandtotal  from (\n\n  select sum(Grandtotal) Grandtotal," +
                "strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year\n" +
                "\n from salesquotes  where  salesOrderstatus='I'\n\n " +
                "AND Isdeleted='false' AND PaymentMode!=1 and orderno='UP'\n\n and " +
                "julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||" +
                "substr(duedate ,4,2)))\n\n > julianday('now')\n\n group by year\n\n  )s where year=?";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        Log.e("total count of cursor databaase", "" + cr.getCount());
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;
    }

    /**
     * Stock cover for inventory products. Forcastday is stock divided by the last month's sales,
     * times 30; stock 60 with 20 sold gives 90 days. The second UNION branch adds in-stock
     * products with no sales that month as zero-sale rows, so each product appears once.
     */
    public Cursor getInventorySalesAvg() {
        String selectQuery;

        // Both branches must keep the same six columns in the same order for UNION ALL; soldqty is
        // never zero here because only products that sold appear in the first branch.
        selectQuery = "select * from ( select s.productid,p.productname,s.soldqty ,p.stock As InhandQty,s.soldqty+p.stock as totalqty,(cast(p.stock as float)/s.soldqty)*30  as Forcastday\n" +
                "from ( select q.productid,sum(q.qty) soldqty from salesquotes s join quoteproducts q on s.quoteid=q.quoteid  where  s.salesOrderstatus='I'       \n\n " +
                "        AND s.Isdeleted='false' AND s.PaymentMode!=1 and\n\n" +
                "         substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2)\n\n" +
                "         between DATE('now','-1 month') AND DATE('now')\n\n" +
                "         group by q.productid\n\n" +
                "        ) s join product p on s.productid=p.prodid\n\n" +
                "        where p.inventory='true' and p.stock>0\n\n" +
                "        --and p.stock\n" +
                " ) s union all " +
                "select ProdID,ProductName,0,stock,stock,0 from product where inventory='true' and " +
                " prodid not in " +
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

        System.out.println("selectQuery:" + selectQuery);
        Cursor cr = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }





    /**
     * Saves the numbering settings for one store and marks the row 'U' so it is picked up for
     * sync.
     */
    public Boolean updateinestincrement(String storeid, String invautogenerateno, String eststautogeterno, String invoicepreffix, String invoicestartno, String estiprerfix, String estimatestartno) {

        ContentValues cv = new ContentValues();
        cv.put("SyncStatus", "U");
        cv.put("InvIsAutoGenerateNo", invautogenerateno);
        cv.put("EstIsAutoGenerateNo", eststautogeterno);
        cv.put("InvPrefix", invoicepreffix);
        cv.put("InvNextNumber", invoicestartno);
        cv.put("EstPrefix", estiprerfix);
        cv.put("EstNextNumber", estimatestartno);
        // The number of affected rows is discarded, so true is returned even when no settings row
        // exists for storeid.
        db.update("settings", cv, " StoreID=?", new String[]{storeid});

        return true;
    }

}

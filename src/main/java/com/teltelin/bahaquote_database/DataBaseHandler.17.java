package com.teltelin.bahaquote_database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Helper class that runs the report queries on the database.
 * Stored dates are in MM-DD-YYYY form and are rearranged to YYYY-MM-DD inside the queries.
 */

public class DataBaseHandler {

    /**
     * Must be assigned an open database before any query method is called; every method reads it
     * directly.
     */
    public SQLiteDatabase db;


    /**
     * Expense report for the given date range.
     */
    public Cursor getExpenseDateNew(String sdate, String edate) {
        Cursor returnCursor1 = null;
        // Rows are grouped by status, date, category and customer name, so several expenses
        // sharing all four appear as one row with their amounts summed. Status 0, 1 and 2 become
        // 'unbill', 'paid' and 'inquote'; any other value, including null, becomes 'uncate'. The
        // customer name falls back to companyname when firstname is empty.
        String selectQuery = "select estatus,expensedate,category,name,sum(amount) Tamount from (\n" +
                "select case status when 0 then 'unbill' when 1 then 'paid' when 2 then 'inquote' else 'uncate' end as estatus,\n" +
                "expensedate,category,(select case when  firstname='' then companyname else firstname end as Name from customer where custid=customerid) Name,amount\n" +
                " from expensemaster where  " +
                " substr(ExpenseDate ,7)||'-'||substr(ExpenseDate,1,2)||'-'||substr (ExpenseDate,4,2) between DATE(?) AND DATE(?)" +
                " and isactive=1 and isdeleted='false' and type='E'\n" +
                ") ed group by  estatus,expensedate,category,name\n";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor1 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor1.getCount());
        // When nothing matches, the cursor is closed before it is returned, so callers must check
        // for that before reading from it.
        if (returnCursor1.getCount() < 1) {
            returnCursor1.close();
        }
        returnCursor1.moveToFirst();
        return returnCursor1;
    }

    public Cursor getExpenseDateNewTotal(String sdate, String edate) {
        Cursor returnCursor1 = null;
        // Sums the grouped rows of getExpenseDateNew, so the filters in the two queries must stay
        // identical for the total to match the list. SUM over no rows still yields one row holding
        // null, so the count here is 1 even when no expense falls in the range.
        String selectQuery = "select sum(Tamount) GTotal from (\n" +
                "select estatus,expensedate,category,name,sum(amount) Tamount from (\n" +
                "select case status when 0 then 'unbill' when 1 then 'paid' when 2 then 'inquote' else 'uncate' end as estatus,\n" +
                "expensedate,category,(select case when  firstname='' then companyname else firstname end as Name from customer where custid=customerid) Name,amount\n" +
                " from expensemaster where substr(ExpenseDate ,7)||'-'||substr(ExpenseDate,1,2)||'-'||substr (ExpenseDate,4,2) between DATE(?) AND DATE(?)" +
                " and  isactive=1 and isdeleted='false' and type='E'\n" +
                ") ed group by  estatus,expensedate,category,name\n" +
                ") G";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor1 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor1.getCount());
        if (returnCursor1.getCount() < 1) {
            returnCursor1.close();
        }
        returnCursor1.moveToFirst();
        return returnCursor1;
    }


    /**
     * Estimate performance
     */
    public Cursor getEstimate(String sdate, String edate) {
        Cursor returnCursor2 = null;
        // A quote whose synctype is 'O' or 'W' gets a 'QO' or 'QW' prefix on its number. A
        // non-empty CustomInvoiceNo replaces that number entirely. The inner join on customer
        // drops quotes whose customerid has no matching customer row.
        String selectQuery = " select case when CustomInvoiceNo='' then quoteno else CustomInvoiceNo end quoteno,stage,grandtotal,CreateDate,custname from (\n" +
                "\n" +
                "select case sq.synctype when 'O' then 'QO'|| quoteno when 'W' then 'QW'|| quoteno else quoteno end quoteno,\n" +
                "\n" +
                "        stage,\n" +
                "\n" +
                "        grandtotal,CreateDate,\n" +
                "\n" +
                "        case when c.firstname='' then c.companyname else c.firstname end as custname,sq.CustomInvoiceNo\n" +
                "\n" +
                "        from salesquotes sq\n" +
                "\n" +
                "        join customer c on sq.customerid=c.custid\n" +
                "\n" +
                "        where substr(sq.CreateDate ,7)||'-'||substr(sq.CreateDate,1,2)||'-'||substr\n" +
                "\n" +
                "                (sq.CreateDate,4,2) between DATE(?) AND DATE(?)" +
                " and sq.isdeleted='false' \n" +
                "\n" +
                "                and sq.salesorderstatus='E'  and sq.isarchive='false'\n" +
                "\n" +
                ") s ";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor2 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor2.getCount());
        if (returnCursor2.getCount() < 1) {
            returnCursor2.close();
        }
        returnCursor2.moveToFirst();
        return returnCursor2;
    }

    public Cursor getEstimateTotal(String sdate, String edate) {
        Cursor returnCursor2 = null;
        // Uses the same filters as getEstimate but reads salesquotes directly, so it must be kept
        // in step with that query by hand. With no matches it returns one row whose TotAmt is
        // null.
        String selectQuery = "select\n" +
                "sum(grandtotal) TotAmt\n" +
                "from salesquotes sq\n" +
                "join customer c on sq.customerid=c.custid\n" +
                "where  substr(sq.CreateDate ,7)||'-'||substr(sq.CreateDate,1,2)||'-'||substr (sq.CreateDate,4,2) between DATE(?) AND DATE(?)" +
                " and sq.isdeleted='false'  and sq.salesorderstatus='E'  and sq.isarchive='false'";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor2 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor2.getCount());
        if (returnCursor2.getCount() < 1) {
            returnCursor2.close();
        }
        returnCursor2.moveToFirst();
        return returnCursor2;
    }

    /**
     * Sales by salesperson
     */
    public Cursor getSalesbySalesperson(String sdate, String edate) {
        Cursor returnCursor3 = null;
        // Cost per line falls back to productprice when costprice is '0.00' or empty, so such
        // lines add zero profit. For example, productprice 10, qty 3 and costprice '' give cprice
        // 30 and prodprice 30. Quotes with no quoteproducts rows, or whose creator is missing from
        // usermaster or is deleted there, are dropped by the inner joins. An empty username is
        // shown as 'SuperAdmin'.
        String selectQuery = " select s.username as username,s.createdby,sum(s.grandtotal) totsales,sum(s.totalcommission) totcomm,(sum(prodprice)-sum(cprice)) as Profit from (\n" +
                " select case when u.username='' then 'SuperAdmin' else u.username end as username,sq.createdby,sq.quoteid,sq.grandtotal,\n" +
                " sq.totalcommission\n" +
                " --,p.cprice,p.prodprice,p.quoteid\n" +
                " from usermaster u join (\n" +
                " select sq.createdby,sq.quoteid,sq.grandtotal,ifnull(uc.totalcommission,0) totalcommission\n" +
                " from salesquotes sq left join usercommission uc on sq.quoteid=uc.quoteid\n" +
                " where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1' and " +
                " substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?)  ) " +
                "sq on u.webuserid=sq.createdby where u.isdeleted='false'\n" +
                " ) s\n" +
                " join\n" +
                " (\n" +
                " select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n" +
                "  select (case costprice when '0.00'  then productprice\n" +
                " when ''  then productprice\n" +
                " else costprice end*qty) as CPrice,productprice*qty as productprice, quoteid from quoteproducts\n" +
                " ) q group by quoteid\n" +
                " ) p\n" +
                " on s.quoteid=p.quoteid\n" +
                " group by s.username,s.createdby";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor3 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor3.getCount());
        if (returnCursor3.getCount() < 1) {
            returnCursor3.close();
        }
        returnCursor3.moveToFirst();
        return returnCursor3;
    }


    /**
     * Users (with their e-mail) and the settings admin, for the profit report
     */
    public Cursor getProfitOtherNew() {
        Cursor returnCursor4 = null;
        // UNION removes rows that are exact duplicates. Usertype 1 is labelled 'Admin'; every
        // other usertype shows the username. Column createdby is the value matched against
        // salesquotes.createdby in the profit filters.
        String selectQuery = "select * from (\n" +
                "select case when usertype=3 then username||'(' || emailid||')'  when usertype=1 then 'Admin'||'(' || emailid||')' else username||'(' || emailid||')' end as Name,\n" +
                "webuserid createdby from usermaster  where isdeleted='false'\n" +
                "union \n" +
                "select 'Admin'||'('||email||')',userid from settings\n" +
                ") l";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor4 = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + returnCursor4.getCount());
        if (returnCursor4.getCount() < 1) {
            returnCursor4.close();
        }
        returnCursor4.moveToFirst();
        return returnCursor4;
    }

    public Cursor getProfitNewALL(String year) {
        Cursor returnCursor5 = null;
        // Year and month come from strftime on the rearranged salesorderdate, giving text such as
        // '2024' and '03'. The year argument must therefore be the four-digit string. Months with
        // no sales produce no row.
        String selectQuery = "select  year,month,sum(grandtotal) totsales,(sum(prodprice)-sum(cprice)) profit from (\n" +
                " select createdby,quoteid,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year, strftime('%m',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as month,grandtotal\n" +
                " from salesquotes sq \n" +
                " where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
                " ) sq\n" +
                " join\n" +
                " (\n" +
                "  select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n" +
                "  select (case costprice when '0.00'  then productprice\n" +
                " when ''  then productprice\n" +
                " else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n" +
                " ) q group by quoteid\n" +
                " ) qp on sq.quoteid=qp.quoteid\n" +
                " where  Year=?\n" +
                " group by year,month";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor5 = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        System.out.println("Cursor:" + returnCursor5.getCount());
        if (returnCursor5.getCount() < 1) {
            returnCursor5.close();
        }
        returnCursor5.moveToFirst();
        return returnCursor5;
    }


   public Cursor getProfitNewFilter(String year, String usercode) {
       Cursor returnCursor6 = null;
       // The placeholders appear in the order createdby first, then Year. The binding below
       // therefore passes usercode before year, which is the reverse of the parameter order.
       String selectQuery = "select createdby,year,month,sum(grandtotal) Tsales,(sum(prodprice)-sum(cprice)) profit from (\n" +
               " select createdby,quoteid,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year, strftime('%m',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as month,grandtotal\n" +
               " from salesquotes sq \n" +
               " where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
               " ) sq\n" +
               " join\n" +
               " (\n" +
               "  select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n" +
               "  select (case costprice when '0.00'  then productprice\n" +
               " when ''  then productprice\n" +
               " else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n" +
               " ) q group by quoteid\n" +
               " ) qp on sq.quoteid=qp.quoteid\n" +
               " where createdby=? and Year=? group by createdby,year,month";
       System.out.println("selectQuery:" + selectQuery);
       // The order here must match the placeholders, not the method signature.
       returnCursor6 = db.rawQuery(selectQuery, new String[]{String.valueOf(usercode), String.valueOf(year)});
       System.out.println("Cursor:" + returnCursor6.getCount());
       if (returnCursor6.getCount() < 1) {
           returnCursor6.close();
       }
       returnCursor6.moveToFirst();
       return returnCursor6;
   }

    public Cursor getProfitNewAllCount(String year) {
        Cursor returnCursor7 = null;
        // Adds up the per-month rows of getProfitNewALL for one year. If no month matches, the
        // single row holds nulls rather than zeros.
        String selectQuery = "  select sum(totsales) totsales,sum(profit) profit from(\n" +
                "  select  year,month,sum(grandtotal) totsales,(sum(prodprice)-sum(cprice)) profit from (\n" +
                " select createdby,quoteid,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year, strftime('%m',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as month,grandtotal\n" +
                " from salesquotes sq \n" +
                " where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
                " ) sq\n" +
                " join\n" +
                " (\n" +
                "  select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n" +
                "  select (case costprice when '0.00'  then productprice\n" +
                " when ''  then productprice\n" +
                " else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n" +
                " ) q group by quoteid\n" +
                " ) qp on sq.quoteid=qp.quoteid\n" +
                " where  Year=? \n" +
                " group by year,month\n" +
                " ) s\n";

        System.out.println("selectQuery:" + selectQuery);
        returnCursor7 = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        System.out.println("Cursor:" + returnCursor7.getCount());
        if (returnCursor7.getCount() < 1) {
            returnCursor7.close();
        }
        returnCursor7.moveToFirst();
        return returnCursor7;


    }

    /**
     * This overload filters on Year first and createdby second, so it binds year before usercode.
     * That is the opposite of getProfitNewFilter.
     */
    public Cursor getProfitNewAllCount(String year, String usercode) {
        Cursor returnCursor8 = null;
        String selectQuery = "select sum(totsales) totsales,sum(profit) profit from(\n" +
                "  select  year,month,sum(grandtotal) totsales,(sum(prodprice)-sum(cprice)) profit from (\n" +
                " select createdby,quoteid,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year, strftime('%m',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as month,grandtotal\n" +
                " from salesquotes sq \n" +
                " where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
                " ) sq\n" +
                " join\n" +
                " (\n" +
                "  select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n" +
                "  select (case costprice when '0.00'  then productprice\n" +
                " when ''  then productprice\n" +
                " else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n" +
                " ) q group by quoteid\n" +
                " ) qp on sq.quoteid=qp.quoteid\n" +
                " where  Year=? and createdby=?\n" +
                " group by year,month\n" +
                " ) s";

        System.out.println("selectQuery:" + selectQuery);
        returnCursor8 = db.rawQuery(selectQuery, new String[]{String.valueOf(year), String.valueOf(usercode)});
        System.out.println("Cursor:" + returnCursor8.getCount());
        if (returnCursor8.getCount() < 1) {
            returnCursor8.close();
        }
        returnCursor8.moveToFirst();
        return returnCursor8;
    }

    /**
     * Sales report totals (grand total, received, balance)
     */
    public Cursor getSalesRepoToCount(String sdate, String edate) {
        Cursor returnCursor9 = null;
        // recamount is null for an order without live payments and is treated as 0. Bal is
        // grandtotal minus received; for example, 100 with payments of 40 gives 60. QuoteNoNew
        // uses the prefixed number when the creator has no usermaster row, because usercode then
        // defaults to 0; otherwise it is usercode followed by quoteno.
        String selectQuery = "select sum(grandtotal) Tgrand,sum(recamount) Trec,sum(bal) TBal from ( \n" +
                "select s.quoteno,\n" +
                "case s.usercode when 0 then s.quoteno1 else s.usercode||s.quoteno end QuoteNoNew,\n" +
                "s.quoteno1,s.OStatus,round(s.grandtotal,2) as grandtotal  ,s.salesorderdate,s.custname,\n" +
                " ifnull(s.recamount,0) recamount,(s.grandtotal-ifnull(s.recamount,0)) Bal from (\n" +
                "        select quoteno,ifnull(u.usercode,0) usercode,case sq.synctype when 'O' then 'QO'|| quoteno when 'W' then 'QW'|| quoteno else quoteno end quoteno1,\n" +
                "        case orderno when 'PA' then 'Paid'\n" +
                "         when 'PP' then'Partialy Paid' when 'UP' then 'Unpaid' else orderno end As OStatus,\n" +
                "        grandtotal,salesorderdate,\n" +
                "        case when c.firstname='' then c.companyname else c.firstname end as custname,\n" +
                "        (select round(sum(paymentamount),2)  from salesorderpayments where    quoteid=sq.quoteid and isdeleted='false') recamount\n" +
                "                        from salesquotes sq\n" +
                "        join customer c on sq.customerid=c.custid\n" +
                "                        left join usermaster u on sq.createdby=u.webuserid\n" +
                "        where   substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?)" +
                " and \n" +
                "        sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1' and sq.isarchive='false'\n" +
                "        ) S          \n" +
                "                        ) ss";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor9 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor9.getCount());
        if (returnCursor9.getCount() < 1) {
            returnCursor9.close();
        }
        returnCursor9.moveToFirst();
        return returnCursor9;
    }



    /**
     * Sales by product totals
     */
    public Cursor getSalesbyProductCount(String sdate, String edate) {
        Cursor returnCursor10 = null;
        // Unlike the other profit queries, only a costprice of '0.00' falls back to productprice
        // here. An empty costprice is used as it is. Profit per line is (price - cost) * qty,
        // summed per product and then over all products.
        String selectQuery = "select sum(p.qty) qty,sum(p.cprice) cprice,sum(p.price) price,sum(p.profit) profit  from (\n" +
                "select sum(s.qty) qty,sum(s.cost) cprice,sum(s.productprice) Price ,s.productid as ProID,sum(s.profit) profit,s.productname as Pname\n" +
                "         from (\n" +
                "        select a.qty,a.cost,a.productprice*a.Qty as productprice ,a.productid,a.quoteid,(a.ProductPrice*a.Qty) - (a.Cost*a.Qty) as profit,p.productname  from (\n" +
                "        select qty,case costprice when '0.00' then productprice else costprice end as cost,productprice,productid,q.quoteid from quoteproducts q\n" +
                "        --where productid=43\n" +
                "        ) a join product p on a.productid=p.prodid join salesquotes sq on a.quoteid=sq.quoteid\n" +
                "          where  substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?)" +
                " and  sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
                "        ) s group by s.productid,s.productname\n" +
                ") p";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor10 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor10.getCount());
        if (returnCursor10.getCount() < 1) {
            returnCursor10.close();
        }
        returnCursor10.moveToFirst();
        return returnCursor10;
    }

    /**
     * List of payment report
     */
    public Cursor getPaymentReportNew(String sdate, String edate) {
        Cursor returnCursor11 = null;
        // Payments are summed per quote, method, date and creator's usercode, so two payments made
        // the same day by the same method appear as one row. The date range applies to the order's
        // SalesOrderDate, not to paymentdate. Groups whose sum is zero or negative are left out.
        String selectQuery = "select p.paymentamount as paymentamount,p.paymentmethod as paymentmethod,p.paymentdate as paymentdate,\n" +
                "        case p.usercode when 0 then s.quoteno1 else p.usercode||s.quoteno1 end QuoteNoNew,\n" +
                "        s.custname as custname from (\n" +
                "        select sp.quoteid,sum(sp.paymentamount) paymentamount,sp.paymentmethod,sp.paymentdate,ifnull(u.usercode,0) usercode from salesorderpayments sp left join usermaster u on sp.createdby=u.webuserid\n" +
                "        where sp.isdeleted='false'\n" +
                "        group by sp.quoteid,sp.paymentmethod,sp.paymentdate,u.usercode\n" +
                "        ) p\n" +
                "        join (select pp.quoteno,pp.quoteid,pp.customerid,pp.synctype,case when pp.CustomInvoiceNo='' then pp.quoteno1 else pp.CustomInvoiceNo end as    quoteno1 ,custname\n" +
                "                               from (\n" +
                "        select sq.quoteno,sq.quoteid,sq.customerid,sq.synctype,sq.CustomInvoiceNo,\n" +
                "                               case sq.synctype when 'O' then 'QO'|| sq.quoteno when 'W' then 'QW'|| sq.quoteno else sq.quoteno end quoteno1,\n" +
                "        case when c.firstname='' then c.companyname else c.firstname end as custname\n" +
                "         from salesquotes sq join customer c on sq.customerid=c.custid\n" +
                "         where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?)" +
                " and  sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
                "                                ) pp ) s on p.quoteid=s.quoteid where p.paymentamount>0";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor11 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor11.getCount());
        if (returnCursor11.getCount() < 1) {
            returnCursor11.close();
        }
        returnCursor11.moveToFirst();
        return returnCursor11;
    }

    public Cursor getPaymentTotCount(String sdate, String edate) {
        Cursor returnCursor12 = null;
        // Uses the same grouping and order filters as getPaymentReportNew but has no
        // paymentamount>0 condition, so every group's sum is counted, including any zero or
        // negative ones.
        String selectQuery = "select sum(p.paymentamount) Total\n" +
                " from (\n" +
                "select sp.quoteid,sum(sp.paymentamount) paymentamount,sp.paymentmethod,sp.paymentdate,ifnull(u.usercode,0) usercode from salesorderpayments sp left join usermaster u on sp.createdby=u.webuserid\n" +
                "where sp.isdeleted='false'\n" +
                "group by sp.quoteid,sp.paymentmethod,sp.paymentdate,u.usercode\n" +
                ") p\n" +
                "join (\n" +
                "select sq.quoteno,sq.quoteid,sq.customerid,sq.synctype,case sq.synctype when 'O' then 'QO'|| sq.quoteno when 'W' then 'QW'|| sq.quoteno else sq.quoteno end quoteno1,\n" +
                "case when c.firstname='' then c.companyname else c.firstname end as custname\n" +
                " from salesquotes sq join customer c on sq.customerid=c.custid\n" +
                " where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?)" +
                " and  sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
                ") s on p.quoteid=s.quoteid";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor12 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor12.getCount());
        if (returnCursor12.getCount() < 1) {
            returnCursor12.close();
        }
        returnCursor12.moveToFirst();
        return returnCursor12;
    }


    /**
     * Fetch count to display in salesbysalesperson
     */
    public Cursor getCountSalesbySalesperson(String sdate, String edate) {
        Cursor returnCursor13 = null;
        // Totals the per-salesperson rows of getSalesbySalesperson. The inner query and its joins
        // must match that method for the totals to agree with the listed rows.
        String selectQuery = " select sum(totsales) as Tsales,sum(profit) Tprofit from (\n" +
                "  select s.username,s.createdby,sum(s.grandtotal) totsales,sum(s.totalcommission) totcomm,(sum(prodprice)-sum(cprice)) as profit from (\n" +
                " select case when u.username='' then 'SuperAdmin' else u.username end as username,sq.createdby,sq.quoteid,sq.grandtotal,\n" +
                " sq.totalcommission\n" +
                " --,p.cprice,p.prodprice,p.quoteid\n" +
                " from usermaster u join (\n" +
                " select sq.createdby,sq.quoteid,sq.grandtotal,ifnull(uc.totalcommission,0) totalcommission\n" +
                " from salesquotes sq left join usercommission uc on sq.quoteid=uc.quoteid\n" +
                " where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?)" +
                " and  sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
                " ) sq on u.webuserid=sq.createdby where u.isdeleted='false'\n" +
                " ) s\n" +
                " join\n" +
                " (\n" +
                " select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n" +
                "  select (case costprice when '0.00'  then productprice\n" +
                " when ''  then productprice\n" +
                " else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n" +
                " ) q group by quoteid\n" +
                " ) p\n" +
                " on s.quoteid=p.quoteid\n" +
                " group by s.username,s.createdby\n" +
                " ) Tot";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor13 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor13.getCount());
        if (returnCursor13.getCount() < 1) {
            returnCursor13.close();
        }
        returnCursor13.moveToFirst();
        return returnCursor13;
    }
}

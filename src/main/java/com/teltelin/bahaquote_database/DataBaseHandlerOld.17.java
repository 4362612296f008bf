package com.teltelin.bahaquote_database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

// Report queries: each builds SQL filtered by a date range, a year or a creator,
// runs it on the database and returns a cursor moved to its first row.
public class DataBaseHandlerOld {
	
	/**
	 * Must hold an open database before any method here runs, since every method calls rawQuery on
	 * it without a check.
	 */
	public SQLiteDatabase db;
	/**
	 * Expense rows in the range, summed per status label, expense date, category and customer
	 * name.
	 */
	public Cursor getExpenseDateNew(String dateFrom,String dateTo) {
		// Status 0, 1 and 2 become 'unbill', 'paid' and 'inquote'; any other value, NULL included,
		// becomes 'uncate'. The customer name is the first name, or the company name when the
		// first name is an empty string.
		String selectQuery="select estatus,expensedate,category,name,sum(amount) Tamount from (\n"+ 
				"select case status when 0 then 'unbill' when 1 then 'paid' when 2 then 'inquote' else 'uncate' end as estatus,\n"+
				"expensedate,category,(select case when  firstname='' then companyname else firstname end as Name from customer where custid=customerid) Name,amount\n"+ 
				" from expensemaster where   "+
				"substr(ExpenseDate ,7)||'-'||substr(ExpenseDate,1,2)||'-'||substr (ExpenseDate,4,2) between DATE(?) AND DATE(?)" +
				" and isactive=1 and isdeleted='false' and type='E'\n"+
				") ed group by  estatus,expensedate,category,name\n";
				;
	    System.out.println("selectQuery:"+selectQuery);
		// The two bind values fill the placeholders in order: dateFrom for the first DATE(?),
		// dateTo for the second.
		Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
		System.out.println("Cursor:"+cursor.getCount());
		// An empty result is closed here, so callers must not read from a cursor that returned no
		// rows.
		if(cursor.getCount()<1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;        
	}
/**
 * Grand total of the same grouped rows getExpenseDateNew returns, as the single column GTotal.
 * Filters must stay identical in both methods or the total will not match the list.
 */
public Cursor getExpenseDateNewTotal(String dateFrom,String dateTo) {
		String selectQuery="select sum(Tamount) GTotal from (\n"+
				"select estatus,expensedate,category,name,sum(amount) Tamount from (\n"+ 
				"select case status when 0 then 'unbill' when 1 then 'paid' when 2 then 'inquote' else 'uncate' end as estatus,\n"+
				"expensedate,category,(select case when  firstname='' then companyname else firstname end as Name from customer where custid=customerid) Name,amount\n"+ 
				" from expensemaster where "+
				"substr(ExpenseDate ,7)||'-'||substr(ExpenseDate,1,2)||'-'||substr (ExpenseDate,4,2) between DATE(?) AND DATE(?)" +
				" and  isactive=1 and isdeleted='false' and type='E'\n"+
				") ed group by  estatus,expensedate,category,name\n"+
				") G";
				;
	    System.out.println("selectQuery:"+selectQuery);
		Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;        
	}
/**
 * Estimates: quotes with salesorderstatus 'E' created in the range, not deleted or archived.
 */
public Cursor getEstimate(String dateFrom,String dateTo) {
	// A non-empty CustomInvoiceNo replaces the quote number. Otherwise synctype 'O' prefixes 'QO'
	// and 'W' prefixes 'QW', so quote 17 from 'O' shows as QO17. Any other synctype keeps the bare
	// number.
	String selectQuery=" select case when CustomInvoiceNo='' then quoteno else CustomInvoiceNo end quoteno,stage,grandtotal,CreateDate,custname from (\n"+
			"\n" +
			"select case sq.synctype when 'O' then 'QO'|| quoteno when 'W' then 'QW'|| quoteno else quoteno end quoteno,\n"+
			"\n" +
			"        stage,\n"+
			"\n" +
			"        grandtotal,CreateDate,\n"+
			"\n" +
			"        case when c.firstname='' then c.companyname else c.firstname end as custname,sq.CustomInvoiceNo\n"+
			"\n" +
			"        from salesquotes sq\n"+
			"\n" +
			"        join customer c on sq.customerid=c.custid\n"+
			"\n" +
			"        where substr(sq.CreateDate ,7)||'-'||substr(sq.CreateDate,1,2)||'-'||substr\n"+
			"\n" +
			"                (sq.CreateDate,4,2) between DATE(?) AND DATE(?)" +
			" and sq.isdeleted='false' \n"+
			"\n" +
			"                and sq.salesorderstatus='E'  and sq.isarchive='false'\n"+
			"\n" +
			") s "; 	
	System.out.println("selectQuery:"+selectQuery);
	Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
	System.out.println("Cursor:"+cursor.getCount());
	if(cursor.getCount()<1)
	{
		cursor.close();
	}
	cursor.moveToFirst();
	return cursor;        
}
/**
 * Sum of grandtotal for the same quotes getEstimate lists, including its customer join. A quote
 * whose customer row is missing is left out of both.
 */
public Cursor getEstimateTotal(String dateFrom,String dateTo) {
	String selectQuery="select\n"+
	"sum(grandtotal) TotAmt\n"+
	"from salesquotes sq\n"+
	"join customer c on sq.customerid=c.custid\n"+
	"where  substr(sq.CreateDate ,7)||'-'||substr(sq.CreateDate,1,2)||'-'||substr (sq.CreateDate,4,2) between DATE(?) AND DATE(?)" +
	" and sq.isdeleted='false'  and sq.salesorderstatus='E'  and sq.isarchive='false'";
	System.out.println("selectQuery:"+selectQuery);
	Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
	System.out.println("Cursor:"+cursor.getCount());
	if(cursor.getCount()<1)
	{
		cursor.close();
	}
	cursor.moveToFirst();
	return cursor;        
}

/**
 * Per creator: total sales, total commission and profit from quotes with status 'I' whose
 * paymentmode is not '1' and whose sales order date is in the range.
 */
public Cursor getSalesbySalesperson(String dateFrom, String dateTo) {
	// Only creators found in usermaster and not deleted are counted, because the join is an inner
	// join. An empty username is shown as 'SuperAdmin'. A quote with no commission row counts 0
	// commission, because of the left join and ifnull.
	String selectQuery=" select s.username as username,s.createdby,sum(s.grandtotal) totsales,sum(s.totalcommission) totcomm,(sum(prodprice)-sum(cprice)) as Profit from (\n"+
    " select case when u.username='' then 'SuperAdmin' else u.username end as username,sq.createdby,sq.quoteid,sq.grandtotal,\n"+
    " sq.totalcommission\n"+
    " --,p.cprice,p.prodprice,p.quoteid\n"+
    " from usermaster u join (\n"+
    " select sq.createdby,sq.quoteid,sq.grandtotal,ifnull(uc.totalcommission,0) totalcommission\n"+
    " from salesquotes sq left join usercommission uc on sq.quoteid=uc.quoteid\n"+
    " where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1' and  substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) " +
    " ) sq on u.webuserid=sq.createdby where u.isdeleted='false'\n"+
    " ) s\n"+
    " join\n"+
    " (\n"+
    " select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n"+
    "  select (case costprice when '0.00'  then productprice\n"+
   " when ''  then productprice\n"+
   " else costprice end*qty) as CPrice,productprice*qty as productprice, quoteid from quoteproducts\n"+
   " ) q group by quoteid\n"+
   " ) p\n"+
   " on s.quoteid=p.quoteid\n"+
    " group by s.username,s.createdby";
 System.out.println("selectQuery:"+selectQuery);
 Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
 System.out.println("Cursor:"+cursor.getCount());
 if(cursor.getCount()<1)
 {
     cursor.close();
 }
 cursor.moveToFirst();
 return cursor;    
}

/**
 * Names for a creator picker. Each row gives a label with the email in brackets and a creator id.
 * usertype 1 is labelled 'Admin'; every other type uses the username. The settings row is also
 * labelled Admin.
 */
public Cursor getProfitOtherNew() {
	String selectQuery="select * from (\n"+
			"select case when usertype=3 then username||'(' || emailid||')'  when usertype=1 then 'Admin'||'(' || emailid||')' else username||'(' || emailid||')' end as Name,\n"+
			"webuserid createdby from usermaster  where isdeleted='false'\n"+
			"union \n"+
			"select 'Admin'||'('||email||')',userid from settings\n"+
			") l";
	System.out.println("selectQuery:"+selectQuery);
	Cursor  cursor = db.rawQuery(selectQuery, null);
	System.out.println("Cursor:"+cursor.getCount());
	if(cursor.getCount()<1)
	{
	    cursor.close();
	}
	cursor.moveToFirst();
	return cursor;    
	}

/**
 * Monthly sales and profit for one year, over all creators.
 */
public Cursor getProfitNewALL(String year) {
	String selectQuery="select  year,month,sum(grandtotal) totsales,(sum(prodprice)-sum(cprice)) profit from (\n"+
			" select createdby,quoteid,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year, strftime('%m',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as month,grandtotal\n"+
			" from salesquotes sq \n"+
			" where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n"+
			" ) sq\n"+
			" join\n"+
			" (\n"+
			"  select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n"+
			"  select (case costprice when '0.00'  then productprice\n"+
			" when ''  then productprice\n"+
			" else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n"+
			" ) q group by quoteid\n"+
			" ) qp on sq.quoteid=qp.quoteid\n"+
			" where  Year=?\n"+
			" group by year,month";
	System.out.println("selectQuery:"+selectQuery);
	Cursor  cursor = db.rawQuery(selectQuery, new String[]{year});
	System.out.println("Cursor:"+cursor.getCount());
	if(cursor.getCount()<1)
	{
		cursor.close();
	}
	cursor.moveToFirst();
	return cursor;    
}

/**
 * Monthly sales and profit for one year and one creator.
 */
public Cursor getProfitNewFilter(String year,String createdBy) {
	String selectQuery="select createdby,year,month,sum(grandtotal) Tsales,(sum(prodprice)-sum(cprice)) profit from (\n"+
			" select createdby,quoteid,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year, strftime('%m',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as month,grandtotal\n"+
			" from salesquotes sq \n"+
			" where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n"+
			" ) sq\n"+
			" join\n"+
			" (\n"+
			"  select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n"+
			"  select (case costprice when '0.00'  then productprice\n"+
			" when ''  then productprice\n"+
			" else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n"+
			" ) q group by quoteid\n"+
			" ) qp on sq.quoteid=qp.quoteid\n"+
			" where createdby=? and Year=? group by createdby,year,month";
	System.out.println("selectQuery:"+selectQuery);
	// createdBy comes first here because createdby=? appears before Year=? in the query.
	Cursor  cursor = db.rawQuery(selectQuery, new String[]{createdBy, year});
	System.out.println("Cursor:"+cursor.getCount());
	if(cursor.getCount()<1)
	{
		cursor.close();
	}
	cursor.moveToFirst();
	return cursor;    
}
/**
 * One row: the year's total sales and profit, summed from the monthly rows of getProfitNewALL.
 */
public Cursor getProfitNewAllCount(String year) {
	String selectQuery="  select sum(totsales) totsales,sum(profit) profit from(\n"+
			"  select  year,month,sum(grandtotal) totsales,(sum(prodprice)-sum(cprice)) profit from (\n"+
			" select createdby,quoteid,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year, strftime('%m',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as month,grandtotal\n"+
			" from salesquotes sq \n"+
			" where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n"+
			" ) sq\n"+
			" join\n"+
			" (\n"+
			"  select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n"+
			"  select (case costprice when '0.00'  then productprice\n"+
			" when ''  then productprice\n"+
			" else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n"+
			" ) q group by quoteid\n"+
			" ) qp on sq.quoteid=qp.quoteid\n"+
			" where  Year=? \n"+
			" group by year,month\n"+
			" ) s\n";
	System.out.println("selectQuery:"+selectQuery);
	Cursor  cursor = db.rawQuery(selectQuery, new String[]{year});
	System.out.println("Cursor:"+cursor.getCount());
	if(cursor.getCount()<1)
	{
		cursor.close();
	}
	cursor.moveToFirst();
	return cursor;    
}
/**
 * Same as the one-argument overload, limited to one creator.
 */
public Cursor getProfitNewAllCount(String year,String createdBy) {
	String selectQuery="select sum(totsales) totsales,sum(profit) profit from(\n"+
			"  select  year,month,sum(grandtotal) totsales,(sum(prodprice)-sum(cprice)) profit from (\n"+
			" select createdby,quoteid,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year, strftime('%m',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as month,grandtotal\n"+
			" from salesquotes sq \n"+
			" where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n"+
			" ) sq\n"+
			" join\n"+
			" (\n"+
			"  select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n"+
			"  select (case costprice when '0.00'  then productprice\n"+
			" when ''  then productprice\n"+
			" else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n"+
			" ) q group by quoteid\n"+
			" ) qp on sq.quoteid=qp.quoteid\n"+
			" where  Year=? and createdby=?\n"+
			" group by year,month\n"+
			" ) s";
	
	System.out.println("selectQuery:"+selectQuery);
	// The order is year, then createdBy, matching Year=? and createdby=? in this query. It is the
	// reverse of getProfitNewFilter.
	Cursor  cursor = db.rawQuery(selectQuery, new String[]{year, createdBy});
	System.out.println("Cursor:"+cursor.getCount());
	if(cursor.getCount()<1)
	{
		cursor.close();
	}
	cursor.moveToFirst();
	return cursor;    
}

/**
 * Totals over invoiced quotes in the range: grand total, amount received and balance. Received is
 * the sum of non-deleted payments, rounded to 2 places and 0 when none. Balance is grand total
 * minus received, so 100 with 40 paid leaves 60.
 */
public Cursor getSalesRepoToCount(String dateFrom,String dateTo) {
	String selectQuery="select sum(grandtotal) Tgrand,sum(recamount) Trec,sum(bal) TBal from ( \n"+
	"select s.quoteno,\n"+
	"case s.usercode when 0 then s.quoteno1 else s.usercode||s.quoteno end QuoteNoNew,\n"+
	"s.quoteno1,s.OStatus,round(s.grandtotal,2) as grandtotal  ,s.salesorderdate,s.custname,\n"+
	" ifnull(s.recamount,0) recamount,(s.grandtotal-ifnull(s.recamount,0)) Bal from (\n"+
	"        select quoteno,ifnull(u.usercode,0) usercode,case sq.synctype when 'O' then 'QO'|| quoteno when 'W' then 'QW'|| quoteno else quoteno end quoteno1,\n"+
	"        case orderno when 'PA' then 'Paid'\n"+
	"         when 'PP' then'Partialy Paid' when 'UP' then 'Unpaid' else orderno end As OStatus,\n"+
	"        grandtotal,salesorderdate,\n"+
	"        case when c.firstname='' then c.companyname else c.firstname end as custname,\n"+
	"        (select round(sum(paymentamount),2)  from salesorderpayments where    quoteid=sq.quoteid and isdeleted='false') recamount\n"+
	"                        from salesquotes sq\n"+
	"        join customer c on sq.customerid=c.custid\n"+
	"                        left join usermaster u on sq.createdby=u.webuserid\n"+
	"        where   substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and \n"+
	"        sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1' and sq.isarchive='false'\n"+
	"        ) S          \n"+
	"                        ) ss";

    System.out.println("selectQuery:"+selectQuery);
    Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
    System.out.println("Cursor:"+cursor.getCount());
    if(cursor.getCount()<1)
    {
        cursor.close();
    }
    cursor.moveToFirst();
    return cursor;    
}

/**
 * One row of totals across products: quantity, cost, sales price and profit. Here cost falls back
 * to the price only when costprice is '0.00'.
 */
public Cursor getSalesbyProductCount(String dateFrom,String dateTo) {
	String selectQuery="select sum(p.qty) qty,sum(p.cprice) cprice,sum(p.price) price,sum(p.profit) profit  from (\n"+
	"select sum(s.qty) qty,sum(s.cost) cprice,sum(s.productprice) Price ,s.productid as ProID,sum(s.profit) profit,s.productname as Pname\n"+
	"         from (\n"+
	"        select a.qty,a.cost,a.productprice*a.Qty as productprice ,a.productid,a.quoteid,(a.ProductPrice*a.Qty) - (a.Cost*a.Qty) as profit,p.productname  from (\n"+
	"        select qty,case costprice when '0.00' then productprice else costprice end as cost,productprice,productid,q.quoteid from quoteproducts q\n"+
	"        --where productid=43\n"+
	"        ) a join product p on a.productid=p.prodid join salesquotes sq on a.quoteid=sq.quoteid\n"+
	"          where  substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and  sq.isdeleted='false'  " +
	"and sq.salesorderstatus='I' and sq.paymentmode!='1'\n"+
	"        ) s group by s.productid,s.productname\n"+
	") p";
	
    System.out.println("selectQuery:"+selectQuery);

    Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
    System.out.println("Cursor:"+cursor.getCount());
    if(cursor.getCount()<1)
    {
        cursor.close();
    }
    cursor.moveToFirst();
    return cursor;
}

/**
 * Payments grouped per quote, method, date and creator code, joined to invoiced quotes in the
 * range. Groups summing to 0 or less are left out.
 */
public Cursor getPaymentReportNew(String dateFrom,String dateTo) {
	String selectQuery="select p.paymentamount as paymentamount,p.paymentmethod as paymentmethod,p.paymentdate as paymentdate,\n"+
	"        case p.usercode when 0 then s.quoteno1 else p.usercode||s.quoteno1 end QuoteNoNew,\n"+
	"        s.custname as custname from (\n"+
	"        select sp.quoteid,sum(sp.paymentamount) paymentamount,sp.paymentmethod,sp.paymentdate,ifnull(u.usercode,0) usercode from salesorderpayments sp left join usermaster u on sp.createdby=u.webuserid\n"+
	"        where sp.isdeleted='false'\n"+
	"        group by sp.quoteid,sp.paymentmethod,sp.paymentdate,u.usercode\n"+
	"        ) p\n"+
	"        join (select pp.quoteno,pp.quoteid,pp.customerid,pp.synctype,case when pp.CustomInvoiceNo='' then pp.quoteno1 else pp.CustomInvoiceNo end as    quoteno1 ,custname\n"+
	"                               from (\n"+
	"        select sq.quoteno,sq.quoteid,sq.customerid,sq.synctype,sq.CustomInvoiceNo,\n"+
	"                               case sq.synctype when 'O' then 'QO'|| sq.quoteno when 'W' then 'QW'|| sq.quoteno else sq.quoteno end quoteno1,\n"+
	"        case when c.firstname='' then c.companyname else c.firstname end as custname\n"+
	"         from salesquotes sq join customer c on sq.customerid=c.custid\n"+
	"         where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and  sq.isdeleted='false'  and sq.salesorderstatus='I'" +
	" and sq.paymentmode!='1'\n"+
	"                                ) pp ) s on p.quoteid=s.quoteid where p.paymentamount>0";
			
	
    System.out.println("selectQuery:"+selectQuery);
    Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
    System.out.println("Cursor:"+cursor.getCount());
    if(cursor.getCount()<1)
    {
        cursor.close();
    }
    cursor.moveToFirst();
    return cursor;    
}

/**
 * Sum of grouped payments for invoiced quotes in the range. Unlike getPaymentReportNew, it has no
 * paymentamount>0 condition.
 */
public Cursor getPaymentTotCount(String dateFrom,String dateTo) {
	String selectQuery="select sum(p.paymentamount) Total\n"+
			 " from (\n"+
			 "select sp.quoteid,sum(sp.paymentamount) paymentamount,sp.paymentmethod,sp.paymentdate,ifnull(u.usercode,0) usercode from salesorderpayments sp left join usermaster u on sp.createdby=u.webuserid\n"+
			 "where sp.isdeleted='false'\n"+
			 "group by sp.quoteid,sp.paymentmethod,sp.paymentdate,u.usercode\n"+
			 ") p\n"+
			 "join (\n"+
			 "select sq.quoteno,sq.quoteid,sq.customerid,sq.synctype,case sq.synctype when 'O' then 'QO'|| sq.quoteno when 'W' then 'QW'|| sq.quoteno else sq.quoteno end quoteno1,\n"+
			 "case when c.firstname='' then c.companyname else c.firstname end as custname\n"+
			 " from salesquotes sq join customer c on sq.customerid=c.custid\n"+
			 " where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and  sq.isdeleted='false'  and sq.salesorderstatus='I' " +
			 "and sq.paymentmode!='1'\n"+
			 ") s on p.quoteid=s.quoteid";
    
    System.out.println("selectQuery:"+selectQuery);
    Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
    System.out.println("Cursor:"+cursor.getCount());
    if(cursor.getCount()<1)
    {
        cursor.close();
    }
    cursor.moveToFirst();
    return cursor;    
}

/**
 * One row: totals of getSalesbySalesperson's per-creator sales and profit. The same usermaster and
 * cost rules apply, so both should change together.
 */
public Cursor getCountSalesbySalesperson(String dateFrom, String dateTo) {
	String selectQuery=" select sum(totsales) as Tsales,sum(profit) Tprofit from (\n"+
			"  select s.username,s.createdby,sum(s.grandtotal) totsales,sum(s.totalcommission) totcomm,(sum(prodprice)-sum(cprice)) as profit from (\n"+
			" select case when u.username='' then 'SuperAdmin' else u.username end as username,sq.createdby,sq.quoteid,sq.grandtotal,\n"+
			" sq.totalcommission\n"+
			" --,p.cprice,p.prodprice,p.quoteid\n"+
			" from usermaster u join (\n"+
			" select sq.createdby,sq.quoteid,sq.grandtotal,ifnull(uc.totalcommission,0) totalcommission\n"+
			" from salesquotes sq left join usercommission uc on sq.quoteid=uc.quoteid\n"+
			" where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and  sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n"+
			" ) sq on u.webuserid=sq.createdby where u.isdeleted='false'\n"+
			" ) s\n"+
			" join\n"+
			" (\n"+
			" select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n"+
			"  select (case costprice when '0.00'  then productprice\n"+
			" when ''  then productprice\n"+
			" else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n"+
			" ) q group by quoteid\n"+
			" ) p\n"+
			" on s.quoteid=p.quoteid\n"+
			" group by s.username,s.createdby\n"+
			" ) Tot";
	System.out.println("selectQuery:"+selectQuery);
	Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
	System.out.println("Cursor:"+cursor.getCount());
	if(cursor.getCount()<1)
	{
	    cursor.close();
	}
	cursor.moveToFirst();
	return cursor;    
}
}

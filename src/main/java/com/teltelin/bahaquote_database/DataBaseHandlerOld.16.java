package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Every method uses db directly, so db must be an open database before any call. When a query
 * finds no rows, the returned cursor has already been closed, so callers must not read from it.
 */
public class DataBaseHandlerOld {

	public SQLiteDatabase db;
	/**
	 * Matches on POItemSyncID and also writes the same value back. Returns true even when no row
	 * matches, since the update count is ignored.
	 */
	public Boolean UpdatePoItemSyncAll(String POItemSyncID,String POID, String ProductID, String ProductPrice,
									   String Qty, String Discount, String ProductName,
									   String Description, String TotalAmount, String IsDeleted,
									   String Extra1, String SyncStatus,
									   String SyncType,String MeasureMent) {


		ContentValues values = new ContentValues();
		values.put("POID", POID);
		values.put("ProductID",ProductID);
		values.put("ProductPrice", ProductPrice);
		values.put("Qty", Qty);
		values.put("Discount", Discount);
		values.put("ProductName", ProductName);
		values.put("PDescription", Description);
		values.put("TotalAmount", TotalAmount);
		values.put("IsDeleted", IsDeleted);
		values.put("POItemSyncID", POItemSyncID);
		values.put("SyncStatus", SyncStatus);
		values.put("SyncType", SyncType);
		values.put("MeasureMent", MeasureMent);
		db.update("PurchaseOrderItem", values, " POItemSyncID=? ", new String[]{POItemSyncID});
		return true;
	}

	/**
	 * Returns the new row id, or -1 when SQLite rejects the insert.
	 */
	public long insertIntoPurchaseOrderItems(String POID, String ProductID, String ProductPrice,
											 String Qty, String Discount, String ProductName,
											 String Description, String TotalAmount,
											 String IsDeleted, String POItemSyncID, String SyncStatus,
											 String SyncType,String MeasureMent) {

		ContentValues values = new ContentValues();
		values.put("POID", POID);
		values.put("ProductID", ProductID);
		values.put("ProductPrice", ProductPrice);
		values.put("Qty", Qty);
		values.put("Discount", Discount);
		values.put("ProductName", ProductName);
		values.put("PDescription", Description);
		values.put("TotalAmount", TotalAmount);
		values.put("IsDeleted", IsDeleted);
		values.put("POItemSyncID", POItemSyncID);
		values.put("SyncStatus", SyncStatus);
		values.put("SyncType", SyncType);
		values.put("MeasureMent", MeasureMent);

		return db.insert("PurchaseOrderItem", null, values);
	}

	/**
	 * Finds service descriptions whose ServicePrice and Service equal the given text values
	 * exactly.
	 */
	public Cursor getServiceDesc(String Amount, String ProductId) {
		String selectQuery = "select Description from service where ServicePrice=? and Service=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Amount), String.valueOf(ProductId)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;

	}

	/**
	 * Autoid selects the row and is not itself written. Returns true whether or not any row was
	 * changed.
	 */
	public Boolean  UpdatePurchaseOrderOnEdit(String Autoid, String StoreID, String PONo, String PODate, String DeliveryDate, String StoreName, String StoreEmail, String BillingAddress, String BillingCity, String BillingState,
                                       String BillingZipCode, String BillingCountry, String ShippingAddress, String ShippingCity, String ShippingState,
                                       String ShippingZipCode, String ShippingCountry, String Logo,String VendorID, String VendorName, String VEmail, String VPhone, String VAddress, String VCity,
                                       String VZip, String VState, String VCountry, String Notes,  String SubTotal, String TaxName, String TaxRate,
                                       String TaxAmount, String Discount, String GrandTotal, String Status, String CreateDate, String CreatedBy, String ModifiedBy,
                                       String ModifyDate, String IsDeleted, String POSyncId, String Currency, String SyncStatus, String SyncType,
									   String ShippingAddressRequired,String WebURL,String ShippingTotal) {

		ContentValues values = new ContentValues();
		values.put("StoreID",StoreID);
		values.put("PONo", PONo);
		values.put("PODate", PODate);
		values.put("DeliveryDate", DeliveryDate);
		values.put("StoreName", StoreName);
		values.put("StoreEmail", StoreEmail);
		values.put("BillingAddress", BillingAddress);
		values.put("BillingCity", BillingCity);
		values.put("BillingState", BillingState);
		values.put("BillingZipCode", BillingZipCode);
		values.put("BillingCountry", BillingCountry);
		values.put("ShippingAddress", ShippingAddress);
		values.put("ShippingCity", ShippingCity);
		values.put("ShippingState", ShippingState);
		values.put("ShippingZipCode",ShippingZipCode);
		values.put("ShippingCountry",ShippingCountry);
		values.put("Logo",Logo);
		values.put("VendorID",VendorID);
		values.put("VendorName", VendorName);
		values.put("VEmail", VEmail);
		values.put("VPhone", VPhone);
		values.put("VAddress", VAddress);
		values.put("VCity", VCity);
		values.put("VZip", VZip);
		values.put("VState", VState);
		values.put("VCountry", VCountry);
		values.put("Notes", Notes);
		values.put("SubTotal", SubTotal);
		values.put("TaxRate",TaxRate);
		values.put("TaxName", TaxName);
		values.put("TaxAmount", TaxAmount);
		values.put("Discount", Discount);
		values.put("GrandTotal", GrandTotal);
		values.put("Status", Status);
		values.put("CreateDate", CreateDate);
		values.put("CreatedBy", CreatedBy);
		values.put("ModifiedBy", ModifiedBy);
		values.put("ModifyDate", ModifyDate);
		values.put("IsDeleted", IsDeleted);
		values.put("POSyncId", POSyncId);
		values.put("Currency", Currency);
		values.put("SyncStatus", SyncStatus);
		values.put("SyncType", SyncType);
		values.put("ShippingAddressRequired", ShippingAddressRequired);
		values.put("WebURL", WebURL);
		values.put("ShippingTotal", ShippingTotal);
		db.update("PurchaseOrder", values, " Autoid=? ", new String[]{Autoid});
		return true;
	}

	/**
	 * Although the joins are written as LEFT JOIN with no ON clause, the WHERE conditions on sales
	 * and usercom drop users who have no matching quote and commission row.
	 */
	public Cursor getCommisionAllUsers() {
		String selectQuery = "SELECT users.UserName,sales.CreatedBy,users.UserId,sum(usercom.TotalCommission) TotalCom from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where " +
				"sales.isDeleted='false' and sales.CreatedBy=users.WebUserID and usercom.QuoteId=sales.QuoteID group by users.UserId order by usercom.UCID desc";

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
	 * Returns one row per non-deleted quote by the given creator that has a matching
	 * UserCommission row.
	 */
	public Cursor getCommissionByQID(String CreatedBy) {


		String selectQuery = "SELECT sales.QuoteID,sales.SyncType,sales.QuoteNo,sales.OrderNo,sales.CreateDate,usercom.TotalCommission from  salesquotes as sales " +
				"left join  UserCommission  as usercom where  sales.CreatedBy=? and " +
				"sales.isDeleted='false' and sales.QuoteID=usercom.QuoteId  ";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CreatedBy)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;

	}
	/**
	 * SalesOrderDate is text in MM/dd/yyyy form. substr(...,7) takes the year, substr(...,1,2) the
	 * month and substr(...,4,2) the day, giving yyyy-MM-dd. Only then does the text compare
	 * correctly with DATE() values. A stored date without two-digit month and day would land in
	 * the wrong place.
	 */
	public Cursor getNewCommission() {
		// SalesOrderDate is stored as MM/dd/yyyy and rearranged to yyyy-MM-dd for the date comparison
		String selectQuery = "SELECT users.UserName,count(sales.QuoteID) TotInv,sales.QuoteID,users.UserId,sales.CreatedBy,sum(usercom.TotalCommission) TotalCom,sum(sales.GrandTotal) \n" +
				"InvTotalAmt from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where sales.isDeleted='false'\n" +
				" and sales.CreatedBy=users.WebUserID and\n" +
				" substr(sales.SalesOrderDate,7)||'-'||substr(sales.SalesOrderDate,1,2)||'-'||substr (sales.SalesOrderDate,4,2) between DATE('now','-1 month') AND DATE('now') and usercom.QuoteId=sales.QuoteID group by users.UserName order by usercom.UCID desc\n ";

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
	 * fromDate and toDate must be yyyy-MM-dd, because DATE(?) returns NULL for text it cannot
	 * read, and BETWEEN NULL then matches no row. BETWEEN includes both end days.
	 */
	public Cursor getNewCommissionDateWise(String fromDate, String toDate) {
		String selectQuery = " SELECT users.UserName,count(sales.QuoteID) TotInv,sales.QuoteID,sales.CreatedBy,users.UserId,sum(usercom.TotalCommission) TotalCom,sum(sales.GrandTotal) \n" +
				"InvTotalAmt from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where sales.isDeleted='false'\n" +
				" and sales.CreatedBy=users.WebUserID and\n" +
				" substr(sales.SalesOrderDate,7)||'-'||substr(sales.SalesOrderDate,1,2)||'-'||substr (sales.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and usercom.QuoteId=sales.QuoteID group by users.UserName order by usercom.UCID desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;
	}
	/**
	 * An aggregate with no GROUP BY always yields one row. With no matches its sums are NULL and
	 * the count is 0.
	 */
	public Cursor getTotalAllNewCommission() {
		String selectQuery = "SELECT count(sales.QuoteID) TotInv,sum(usercom.TotalCommission) TotalCom,sum(sales.GrandTotal) InvTotalAmt from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where sales.isDeleted='false' and sales.CreatedBy=users.WebUserID and usercom.QuoteId=sales.QuoteID ";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;
	}
	public Cursor getTotalAllNewCommissionByDate(String fromDate, String toDate) {
		String selectQuery = " SELECT count(sales.QuoteID) TotInv,sum(usercom.TotalCommission) TotalCom,sum(sales.GrandTotal) InvTotalAmt \n" +
				" from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where \n" +
				" substr(sales.SalesOrderDate,7)||'-'||substr(sales.SalesOrderDate,1,2)||'-'||substr (sales.SalesOrderDate,4,2) between DATE(?) AND DATE(?)and sales.isDeleted='false' and\n" +
				" sales.CreatedBy=users.WebUserID and usercom.QuoteId=sales.QuoteID";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;
	}
	public Cursor getSalesbyCustomerNew() {
		// Only rows with salesorderstatus 'I' and paymentmode other than '1' count as sales.
		// isdeleted holds the text 'false', not a number, so the comparison must stay quoted.
		String selectQuery = "SELECT sum(s.grandtotal) Total,count(*) totainv,c.custid,c.firstname,c.companyname FROM salesquotes s join customer c on s.customerid=c.custid\n" +
				"where s.isdeleted='false'  and s.salesorderstatus='I' and s.paymentmode!='1'\n" +
				"group by c.custid,c.firstname,c.companyname";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;

	}
	public Cursor getSalesbyCustomerNewDate(String fromDate, String toDate) {
		String selectQuery = "SELECT sum(s.grandtotal) Total,count(*) totainv,c.custid,c.firstname,c.companyname FROM salesquotes s join customer c on s.customerid=c.custid\n" +
				"where substr(s.SalesOrderDate,7)||'-'||substr(s.SalesOrderDate,1,2)||'-'||substr (s.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and s.isdeleted='false'  and s.salesorderstatus='I' and s.paymentmode!='1'\n" +
				"group by c.custid,c.firstname,c.companyname";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;
	}
	/**
	 * The outer sum adds up the per-customer totals, giving one row. TotAmo is NULL when no
	 * invoice falls in the range.
	 */
	public Cursor getSalesbyCustomerNewDateToCount(String fromDate, String toDate) {
		String selectQuery = "select sum(atotal) TotAmo,sum(totainv) TotInv from (\n" +
				"SELECT sum(s.grandtotal) atotal,count(*) totainv,c.custid,c.firstname,c.companyname FROM salesquotes s join customer c on s.customerid=c.custid\n" +
				"where  substr(s.SalesOrderDate,7)||'-'||substr(s.SalesOrderDate,1,2)||'-'||substr (s.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and s.isdeleted='false'  and s.salesorderstatus='I' and s.paymentmode!='1'\n" +
				"group by c.custid,c.firstname,c.companyname)A";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;
	}
	public Cursor getSalesbyProductNewDate(String fromDate, String toDate) {

		// When costprice is the text '0.00', the selling price is used as the cost, so that line
		// adds zero profit. Profit is (price*qty)-(cost*qty), so qty 2, price 10, cost 6 gives
		// 20-12=8.
		String selectQuery = "select sum(s.qty) qty,sum(s.cost) cprice,sum(s.productprice) Price ,s.productid as ProID,sum(s.profit) profit,s.productname as Pname from (\n" +
				"select a.qty,a.cost,a.productprice*a.Qty as productprice,a.productid,a.quoteid,(a.ProductPrice*a.Qty) - (a.Cost*a.Qty) as profit,p.productname  from (\n" +
				"select qty,case costprice when '0.00' then productprice else costprice end as cost,productprice,productid,q.quoteid from quoteproducts q\n" +
				"                ) a join product p on a.productid=p.prodid join salesquotes sq on a.quoteid=sq.quoteid \n" +
				"\t\t\t\twhere substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1') s group by s.productid,s.productname";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor getSalesbyProductNewDateToCount(String fromDate, String toDate) {
		// Unlike getSalesbyProductNewDate, productprice is not multiplied by qty in this inner
		// query. Tamount sums the per-unit cost values, not cost times quantity.
		String selectQuery = "select sum(a.qty) Tqty ,sum(a.cprice) Tamount,sum(a.profit) profit from (\n" +
				"select sum(s.qty) qty,sum(s.cost) cprice,sum(s.productprice) Price ,s.productid as ProID,sum(s.profit) profit,s.productname\n" +
				" from (\n" +
				"select a.qty,a.cost,a.productprice ,a.productid,a.quoteid,(a.ProductPrice*a.Qty) - (a.Cost*a.Qty) as profit,p.productname  from (\n" +
				"select qty,case costprice when '0.00' then productprice else costprice end as cost,productprice,productid,q.quoteid from quoteproducts q\n" +
				"--where productid=43\n" +
				") a join product p on a.productid=p.prodid join salesquotes sq on a.quoteid=sq.quoteid\n" +
				"where   substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
				") s group by s.productid,s.productname\n" +
				") A";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor getSalesbyNewDate(String fromDate, String toDate) {
		// The invoice label is built in layers. The sync type prefixes quoteno with 'QO' for 'O'
		// or 'QW' for 'W'. A non-empty CustomInvoiceNo replaces the result, and a non-zero
		// usercode is put in front. For example, usercode 7, quoteno 15 and synctype 'O' give
		// "7QO15".
		String selectQuery = "select\n" +
				"\n" +
				"        case s.usercode when 0 then s.quoteno1 else s.usercode||s.quoteno1 end QuoteNoNew,\n" +
				"\n" +
				"        s.quoteno1,s.OStatus as OStatus,round(s.grandtotal,2) as grandtotal,s.salesorderdate as salesorderdate,s.custname as custname,\n" +
				"\n" +
				"         ifnull(s.recamount,0) recamount,(s.grandtotal-ifnull(s.recamount,0)) Bal from (\n" +
				"\n" +
				"                 select quoteno,usercode,\n" +
				"\n" +
				"                 case when CustomInvoiceNo='' then quoteno1 else CustomInvoiceNo end as quoteno1,\n" +
				"\n" +
				"                 OStatus,grandtotal,salesorderdate,custname,recamount,custominvoiceno from(\n" +
				"\n" +
				"                select quoteno,ifnull(u.usercode,0) usercode,case sq.synctype when 'O' then 'QO'|| quoteno when 'W' then 'QW'|| quoteno else quoteno end quoteno1,\n" +
				"\n" +
				"                case orderno when 'PA' then 'Paid'\n" +
				"\n" +
				"                 when 'PP' then'Partialy Paid' when 'UP' then 'Unpaid' else orderno end As OStatus,\n" +
				"\n" +
				"                grandtotal,salesorderdate,\n" +
				"\n" +
				"                case when c.firstname='' then c.companyname else c.firstname end as custname,\n" +
				"\n" +
				"                (select round(sum(paymentamount),2) from salesorderpayments where quoteid=sq.quoteid and isdeleted='false') recamount,custominvoiceno\n" +
				"\n" +
				"                                from salesquotes sq\n" +
				"\n" +
				"                join customer c on sq.customerid=c.custid\n" +
				"\n" +
				"                                left join usermaster u on sq.createdby=u.webuserid\n" +
				"\n" +
				"                where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr\n" +
				"\n" +
				"(sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1' and sq.isarchive='false'\n" +
				"\n" +
				") PP\n" +
				"\n" +
				"                ) S";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	/**
	 * Expenses count only when isactive=1, isdeleted is 'false' and type is 'E'. A customer is
	 * shown by firstname, or by companyname when firstname is empty. Rows are sorted by largest
	 * total first.
	 */
	public Cursor getExpenseCustomerNew(String fromDate, String toDate) {
		String selectQuery = "SELECT\n" +
				"         case when  c.firstname='' then c.companyname else c.firstname end as Name ,\n" +
				"        sum(e.amount)  tot,count(*) NExp FROM expensemaster e join customer c on e.customerid=c.custid  \n" +
				"        where substr(e.ExpenseDate ,7)||'-'||substr(e.ExpenseDate,1,2)||'-'||substr (e.ExpenseDate,4,2) between DATE(?) AND DATE(?) and e.isactive=1 and e.isdeleted='false' \n" +
				"                        and e.type='E' group by e.customerid order by sum(amount) desc\n";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Adds the per-customer expense totals into one row. TExp is NULL when nothing matches.
	 */
	public Cursor getExpenseCustomerNewTotCount(String fromDate, String toDate) {
		String selectQuery = "select sum(e.tot) TExp from (\n" +
				"            SELECT\n" +
				"         case when  c.firstname='' then c.companyname else c.firstname end as Name ,\n" +
				"        sum(e.amount)  tot,count(*) NExp FROM expensemaster e join customer c on e.customerid=c.custid  \n" +
				"        where substr(e.ExpenseDate ,7)||'-'||substr(e.ExpenseDate,1,2)||'-'||substr (e.ExpenseDate,4,2) between DATE(?) AND DATE(?) and e.isactive=1 and e.isactive=1 and e.isdeleted='false' \n" +
				"                        and e.type='E' group by e.customerid\n" +
				"                        ) E";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Groups expenses by category only, so the customer is ignored. The date filter uses the same
	 * MM/dd/yyyy rearrangement as the sales reports.
	 */
	public Cursor getExpenseCatergoryNew(String fromDate, String toDate) {
		String selectQuery = "SELECT category,sum(amount)  tot,count(*) NExp FROM expensemaster   where substr(ExpenseDate ,7)||'-'||substr(ExpenseDate,1,2)||'-'||substr (ExpenseDate,4,2) between DATE(?) AND DATE(?) and isactive=1 and isdeleted='false'  and type='E' group by category order by sum(amount) desc\n";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * The inner ORDER BY has no effect on the single summed row.
	 */
	public Cursor getExpenseCatergoryNewTotCount(String fromDate, String toDate) {
		String selectQuery = "select sum(tot) grandtot from (\n" +
				"SELECT category,sum(amount)  tot,count(*) NExp FROM expensemaster  where substr(ExpenseDate ,7)||'-'||substr(ExpenseDate,1,2)||'-'||substr (ExpenseDate,4,2) between DATE(?) AND DATE(?) and  isactive=1 and isdeleted='false'  and type='E' group by category order by sum(amount) desc\n" +
				") a";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

}

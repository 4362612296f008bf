package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Every method reads or writes through db, so the caller must assign an open database before
 * calling anything here. Each returned Cursor belongs to the caller, who must close it.
 */
public class DataBaseHandlerOld {

	public SQLiteDatabase db;

	public Cursor getSalesQuotesPaymentValue(String CustomerId) {

		// Deletion is a text flag, so rows are filtered with the string 'false', not a boolean.
		// Rows are ordered newest payment id first.
		String selectQuery = "select  "
				+ "customerID, p.QuoteID, p.PaymentAmount, p.PaymentDate, p.PaymentMethod, p.Notes,"
				+ "p.OrderPaymentID," + " s.Currency, s.SyncType,"
				+ " s.QuoteNo, s.GrandTotal," + " s.CusName "
				+ "from "
				+ "salesorderpayments"
				+ " p "
				+ "inner join "
				+ "salesquotes"
				+ "  s "
				+ "on p.QuoteID=s.QuoteID " + "where "
				+ "customerID=? AND p.isDeleted='false' order by OrderPaymentID desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(CustomerId)});
		System.out.println("Cursor:" + c.getCount());
		// An empty result is closed here. Otherwise the cursor is returned positioned on its first
		// row.
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}
	
	
	
	public Cursor getAllDonePayments(String CustomerId) {

		String selectQuery = "select "
				+ "p.QuoteID, p.PaymentAmount, p.PaymentDate,p.OrderPaymentID, p.PaymentMethod, p.Notes,"
				+ " s.Currency, s.GrandTotal" + " from "
				+ "salesorderpayments" + " p " + "inner join "
				+ "salesquotes" + "  s "
				+ "on p.QuoteID=s.QuoteID where p.isdeleted='false' and customerID=? order by OrderPaymentID desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(CustomerId)});
		System.out.println("Cursor:" + c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}
	public Cursor getInvoiceStatus(String QuoteId) {
		// Payments are summed per quote. Because of the inner join, a quote with no undeleted
		// payments yields no row at all rather than a total of zero.
		String selectQuery="select grandtotal,s.quoteid,sum(sp.paymentamount) as totalpayment from salesquotes s join salesorderpayments sp on s.quoteid= sp.quoteid where sp.isdeleted='false' and sp.quoteid=? group by grandtotal,s.quoteid";

		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteId)});
		Log.e("query for select status invoice", "####"+selectQuery);
		c.getCount();
		c.moveToFirst();
		return c;
	}
	public Cursor searchPayments(String key, String CustomerId)
	{
		String selectQuery = "select  "
				+ "customerID, p.QuoteID, p.PaymentAmount, p.PaymentDate, p.PaymentMethod, p.Notes,"
				+ " s.Currency, s.SyncType,"
				+ " s.QuoteNo, s.GrandTotal,"
				+ " s.CusName "
				+ "from "
				+ "salesorderpayments"
				+ " p "
				+ "inner join "
				+ "salesquotes"
				+ "  s "
				+ "on p.QuoteID=s.QuoteID " + "where "
				+ "customerID=? AND (QuoteNo LIKE ?"
				+ " OR CusName LIKE ?"
				+ " OR CusZipCode LIKE ?)"
				+ " AND p.isdeleted='false' order by OrderPaymentID desc";
		// The key is wrapped as %key% for a substring match. Any % or _ inside the key also act as
		// LIKE wildcards.
		String pattern = "%" + key + "%";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(CustomerId), pattern, pattern, pattern});
		System.out.println("Cursor:" + c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}

			c.moveToFirst();

		return c;
	}

	/**
	 * The stage is set to PR and SyncStatus to U, which marks the row as changed for sync. The
	 * method returns true even when no row matched QuoteID.
	 */
	public Boolean ConvertPendingtoProcess(String QuoteID, String createDate)
	{
		ContentValues Values =new ContentValues();
		Values.put("Stage", "PR");
		Values.put("CreateDate", createDate);
		Values.put("SyncStatus", "U");
		
		String Where=" QuoteID=? ";
		String[] WhereValue={QuoteID};
		db.update("salesquotes", Values, Where, WhereValue);
		return true;
	}

	/**
	 * Unlike the Convert methods, this one reports whether any row was actually updated.
	 */
	public Boolean updateStatusforInvoice(String QuoteId,String invoiceNo)
	{
		ContentValues Values =new ContentValues();

		Values.put("OrderNo",invoiceNo);
		Values.put("SyncStatus", "U");
		String Where=" QuoteID=? ";
		String[] WhereValue={QuoteId};
		int a=db.update("salesquotes", Values, Where, WhereValue);
		if(a!=0)
		{
			Log.e("Call and return ture", "Trueee from db "+a);
			return true;
		}else
		{
			Log.e("Call and return false", "False false from db "+a);
			return false;
		}
	}

	/**
	 * The stage becomes CP, CreateDate is overwritten, and the row is flagged U. The result is
	 * true whatever the update count.
	 */
	public Boolean ConvertProcesstoComplete(String QuoteID,String createDate)
	{
		ContentValues Values =new ContentValues();
		Values.put("Stage", "CP");
		Values.put("CreateDate", createDate);
		Values.put("SyncStatus", "U");
		String Where=" QuoteID=? ";
		String[] WhereValue={QuoteID};
		db.update("salesquotes", Values, Where, WhereValue);
		return true;
	}

	/**
	 * The stage goes back to PE, again flagged U for sync. The result is always true.
	 */
	public Boolean ConvertProcesstoPending(String QuoteID,String createDate)
	{
		ContentValues Values =new ContentValues();
		Values.put("Stage", "PE");
		Values.put("CreateDate", createDate);
		Values.put("SyncStatus", "U");
		String Where=" QuoteID=? ";
		String[] WhereValue={QuoteID};
		db.update("salesquotes", Values, Where, WhereValue);
		return true;
	}
	public Cursor getTotalAmmount() {
		// An aggregate without GROUP BY always returns exactly one row. Its value is NULL when no
		// invoice matches, so callers must handle a null sum.
		String selectTotalAmmount ="select sum(Grandtotal)  from salesquotes where salesOrderstatus='I' AND Isdeleted='false' AND PaymentMode!=1";
		Cursor c = db.rawQuery(selectTotalAmmount, null);
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;

	}

	public Cursor getTotalExpenseAmmount() {
		// Only expense rows of Type 'E' that are not deleted are included. The sum is NULL if
		// there are none.
		String selectTotalAmmount ="SELECT sum(Amount) FROM "+"expensemaster"+" where Isdeleted='false' and Type='E'";
		Cursor c = db.rawQuery(selectTotalAmmount, null);
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getUnbillExpense() {

		// Status 0 selects unbilled expenses; status 1 in getPaidExpenseAmmount selects paid ones.
		String selectTotalAmmount ="SELECT sum(Amount) FROM "+"expensemaster"+"  where  Isdeleted='false' and Type='E' and status in (0)";
		Cursor c = db.rawQuery(selectTotalAmmount, null);
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getPaidExpenseAmmount() {
		String selectTotalAmmount ="SELECT sum(Amount) FROM "+"expensemaster"+" where Isdeleted='false'and Type='E' and status=1";
		Cursor c = db.rawQuery(selectTotalAmmount, null);
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getSalesTax() {
		// salesTax holds a percentage of subtotal. For example, subtotal 200 with salesTax 8 adds
		// 16.
		String selectTotalAmmount ="select sum(salesTax*subtotal/100) from salesquotes where salesOrderStatus='I' and Isdeleted='false' AND PaymentMode!=1";
		Cursor c = db.rawQuery(selectTotalAmmount, null);
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getUnbilledExpenseAmmount() {
		// This sums the raw salesTax column, not tax computed from subtotal, and it does not
		// exclude PaymentMode 1.
		String selectTotalAmmount ="select sum(salesTax) from salesquotes  where salesOrderStatus='I' and Isdeleted='false'";
		Cursor c = db.rawQuery(selectTotalAmmount, null);
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}
	public Cursor getTotalInvocie() {
		// count(*) yields 0, not NULL, when there are no invoices. Deleted invoices are included
		// in the count.
		String selectTotalInvoice ="select count(*)  from salesquotes where salesOrderstatus='I'";
		Cursor c = db.rawQuery(selectTotalInvoice, null);
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}
	public Cursor getTotalpaid() {
		// This sums every undeleted payment, whatever the customer or the state of the invoice.
		String selectTotalpaid ="select sum(PaymentAmount)  from salesorderpayments where isDeleted='false'";
		Log.e("total ammount databaase", ""+selectTotalpaid);
		Cursor c = db.rawQuery(selectTotalpaid, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}
	public Cursor getOverdueAmmountFirst() {
		// The sales order date is stored as MM-DD-YYYY. The substr calls rebuild it as YYYY-MM-DD
		// so julianday can parse it: substr(x,7) is the year, substr(x,1,2) the month and
		// substr(x,4,2) the day. This query sums invoices that have no payment row (the left join
		// finds no match), no due date, and an order date more than 30 days ago.
		String selectOverdueAmmountFirst ="select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where p.quoteid is null and julianday('now') - julianday((substr(salesOrderDate,7)||'-'||substr(salesOrderDate,1,2)||'-'||substr(salesOrderDate,4,2))) >30 and duedate =''and salesOrderstatus='I' ";
		Log.e("total ammount databaase", ""+selectOverdueAmmountFirst);
		Cursor c = db.rawQuery(selectOverdueAmmountFirst, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getOverdueAmmountSecond() {
		// This is the counterpart of the first overdue query. It sums invoices that have a due
		// date, have no payment row, and whose due date is more than one day in the past. Together
		// the two queries split invoices by whether duedate is empty.
		String selectOverdueAmmountSecond ="select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where p.quoteid is null and julianday('now') - julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2))) >1 and duedate !='' and salesOrderstatus='I'";
		Log.e("total ammount databaase", ""+selectOverdueAmmountSecond);
		Cursor c = db.rawQuery(selectOverdueAmmountSecond, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getTopCustomer() {

		// Results are limited to the three customers with the highest invoiced totals. Ties beyond
		// third place are cut arbitrarily.
		String selectTopCustomer ="select  c.companyName,sum(s.grandtotal) as amt from salesquotes s join customer c on s.customerid=c.custid where salesorderstatus='I' and paymentmode != '1' and s.isdeleted = 'false' group by customerId order by amt desc LIMIT 3";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getInvoiceCountByMonth() {
		// Grouping uses only the month number. The window from DATE('now','-12 month') to now can
		// include the same month in two years, and rows from both fall under one key. Rows are
		// counted, not summed.
		String selectTopCustomer ="SELECT strftime('%m',"
				+ "(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, "
				+ "count(GrandTotal) as amount "
				+ "FROM salesquotes "
				+ "where "
				+ "substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') "
				+ "AND salesOrderStatus='I'"
				+ "AND isDeleted='false' and paymentmode != '1' "
				+ "Group by month";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getSakesByMonth() {
		// The sum is cast to double so the amount column reads back as a floating-point value.
		String selectTopCustomer ="SELECT strftime('%m',"
				+ "(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month, "
				+ "cast(sum(GrandTotal) as double) as amount "
				+ "FROM salesquotes "
				+ "where "
				+ "substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2) between DATE('now','-12 month') AND DATE('now') "
				+ "AND salesOrderstatus='I'"
				+ " AND PaymentMode!=1"
				+ " AND Isdeleted='false'"
				+ " Group by month";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getTotalExpenseByMonth() {
		// Expenses use the createddate column, unlike createdate in salesquotes. The date is
		// rebuilt from MM-DD-YYYY as in the other monthly queries. Deleted rows are not filtered
		// out here.
		String selectTopCustomer ="SELECT strftime('%m',"
				+ "(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, "
				+ "sum(Amount) as amt "
				+ "FROM "+"expensemaster"+" "
				+ "where "
				+ "substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now') "
				+ "and Type='E' "
				+ "Group by month";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getUnbilledExpenseByMonth() {
		// With no GROUP BY, this returns one total for the whole 12-month window, not one row per
		// month.
		String selectTopCustomer ="SELECT strftime('%m',"
				+ "(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, "
				+ "sum(Amount) as amt "
				+ "FROM "+"expensemaster"+" "
				+ "where "
				+ "substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now')"
				+ " and Type='E' "
				+ "and status in (0)";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getPaidExpenseByMonth() {
		String selectTopCustomer ="SELECT strftime('%m',"
				+ "(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, "
				+ "sum(Amount) as amt "
				+ "FROM "+"expensemaster"+" "
				+ "where "
				+ "substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now') "
				+ "and Type='E' "
				+ "and status=1 "
				+ "Group by month";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getTotalSalesTaxByMonth() {
		// Tax per month is computed as in getSalesTax: subtotal 200 at 8 gives 16.
		String selectTopCustomer ="SELECT strftime('%m',"
				+ "(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, "
				+ "sum((subtotal*salestax)/100) as no "
				+ "FROM salesquotes "
				+ " where "
				+ "substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') "
				+ "and salesOrderStatus='I' and Isdeleted='false'"
				+ "AND PaymentMode!=1"
				+ " Group by month";

		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getUnbillExpenseByMonth() {
		// The raw salesTax percentages are summed by month, with no subtotal applied.
		String selectTopCustomer ="SELECT strftime('%m',"
				+ "(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, "
				+ "sum(salestax) as no "
				+ "FROM salesquotes "
				+ "where "
				+ "substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') "
				+ "and salesOrderStatus='I'"
				+ " AND PaymentMode!=1"
				+ " AND Isdeleted='false' Group by month";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}


	public Cursor getProfitByMonth() {
		// A CostPrice of exactly '0.00' is replaced by ProductPrice, so that line adds zero
		// profit. For example, price 10, qty 3 and cost '0.00' give 0, while cost 4 gives (10-4)*3
		// = 18. The comparison is on text, so only the exact string '0.00' gets this treatment.
		String selectTopCustomer ="SELECT strftime('%m',"
				+ "(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month,\n" +
				" sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit"
				+ " FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID \n" +
				" where "
				+ "substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2)\n"
				+ " between DATE('now','-12 month') AND DATE('now') and q.salesorderstatus='I' and q.isdeleted='false'\n"
				+ " and paymentmode!='1' Group by month";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getTotalProfit() {
		// This uses the same profit rule as getProfitByMonth, with a zero cost counted as no
		// profit, but over all invoices with no date window.
		String selectTopCustomer ="SELECT sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit" +
				" FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID\n" +
				"\n" +
				"    where q.salesorderstatus='I' and q.isdeleted='false'\n" +
				"\n" +
				"     and paymentmode!='1'";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

}

package com.teltelin.bahaquote_database;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.teltelin.bahaquotespanish.FileUtils;
import com.teltelin.bahaquotespanish.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DataBaseHandlerOld {

	/** Database Path and Constant **/
	public static String DB_FILEPATH = "/data/data/com.teltelin.bahaquotespanish/databases/offlinedbpro.db";

	/** Database Objects and Helpers **/
	public SQLiteDatabase db;
	private DataBaseHelperOld dbHelper;
    private final Context context;

	/** Report Code **/
	// Sales amount, quantity and profit per product
	public Cursor getProductSales() {

		// Profit subtracts the product's current costprice times the total quantity, not the cost
		// recorded on each quote line. Only issued invoices ('I') that are not deleted and whose
		// paymentmode is not '1' are counted.
		String selectQuery = "SELECT p.ProductName,sum(qp.TotatAmnt) salesamt,sum(qp.qty) totalqty,  ( sum(qp.TotatAmnt) - (p.costprice * sum(qp.qty))) as profit FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID join product p on p.ProdID=qp.ProductID where q.salesorderstatus='I' and q.isdeleted='false' and q.paymentmode!='1' group by p.ProdID order by totalqty desc";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	// New customers per month over the last twelve months
	public Cursor getCustomerByMonth() {

		// createddate is read as MM?DD?YYYY text; the substr calls rebuild it as YYYY-MM-DD so
		// that strftime and the BETWEEN against DATE('now','-12 month') compare in ISO order. For
		// example, "MM/DD/YYYY" becomes "YYYY-MM-DD". Rows in any other layout fail both the month
		// extraction and the range test.
		String selectQuery = "SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, count(custID) as no FROM customer where substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now') Group by month";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getTotalCountCustomer() {

		// Counts every customer row, including those marked IsDeleted. The count is returned under
		// the alias customerid.
		String selectQuery = "select count(*) customerid from customer";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getCustomerReport() {

		String selectQuery = "select c.companyName,Count(QuoteNo) as cnt, Sum(GrandTotal) "
				+ " as amt from salesquotes s inner join customer c on c.custID=s.CustomerID Where s.salesOrderStatus='I' "
				+ " and s.IsDeleted='false' and s.paymentmode !='1' Group By s.CustomerID";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	// Aging Report
	public Cursor getAgingReport() {

		// Each bucket is cumulative (0-30, 0-60, 0-90, 0-365 days), so an invoice 20 days old is
		// counted in all four columns. Because the CASE sits outside SUM and rows are grouped by
		// CustomerID, the age tested is that of whichever row SQLite picks for the group, not of
		// each invoice.
		String selectQuery = "select companyName,"
				+ "case when (julianday('now') - julianday((substr(createdate,7)"
				+ "||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 "
				+ "and 30 then SUM(GrandTotal) else '0' end '30', case when (julianday('now') "
				+ "- julianday((substr(createdate,7)||'-'||substr "
				+ "(createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 60 then "
				+ "SUM(GrandTotal) else '0' end '60', case when (julianday('now') - julianday((substr"
				+ "(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between "
				+ "0 and 90 then SUM(GrandTotal) else '0' end '90', case when (julianday('now') "
				+ "- julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr"
				+ "(createdate,4,2)))) between 0 and 365 then SUM(GrandTotal) else '0' end '1year' "
				+ "from customer c join salesquotes s on c.custID=s.CustomerID where s.salesOrderStatus='I' "
				+ "and paymentMode!=1 and s.isDeleted='false' group by CustomerID";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor searchAgingReport(String searchText) {

		String selectQuery = "select companyName,"
				+ "case when (julianday('now') - julianday((substr(createdate,7)"
				+ "||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 "
				+ "and 30 then SUM(GrandTotal) else '0' end '30', case when (julianday('now') "
				+ "- julianday((substr(createdate,7)||'-'||substr "
				+ "(createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 60 then "
				+ "SUM(GrandTotal) else '0' end '60', case when (julianday('now') - julianday((substr"
				+ "(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between "
				+ "0 and 90 then SUM(GrandTotal) else '0' end '90', case when (julianday('now') "
				+ "- julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr"
				+ "(createdate,4,2)))) between 0 and 365 then SUM(GrandTotal) else '0' end '1year' "
				+ "from customer c join salesquotes s on c.custID=s.CustomerID where s.salesOrderStatus='I' "
				+ "and paymentMode!=1 and s.isDeleted='false' and companyname like ? "
				+ "or CEmail=? or CPhoneNo =? or BillingZipCode=? group by CustomerID ";
		// The same %text% pattern is bound to all four placeholders. The LIKE matches substrings,
		// but CEmail, CPhoneNo and BillingZipCode use '=', so they only match a value that
		// literally equals the wrapped pattern.
		String pattern = "%" + searchText + "%";

		Log.e("total ammount databaase", selectQuery + "");

		// AND binds tighter than OR in the WHERE clause, so the status, payment-mode and deleted
		// filters apply only to the companyname branch.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { pattern, pattern, pattern, pattern });
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getCustomerAgingReport() {

		// The inner query nets payments off each invoice: an invoice of 100 with payments of 30
		// and 20 yields a GrandTotal of 50. An invoice with no payment rows keeps its full total.
		// The outer buckets do not overlap (0-30, 31-60, 61-90, over 90), unlike getAgingReport.
		String selectQuery = "select companyName, case when (julianday('now') - julianday((substr(createdate,7)"
				+ "||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and"
				+ " 30 then SUM(GrandTotal) else '0' end 'current', case when (julianday('now')"
				+ " - julianday((substr(createdate,7)||'-'||"
				+ "substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 31 and 60 then "
				+ "SUM(GrandTotal) else '0' end '30', case when (julianday('now') - julianday((substr"
				+ "(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr"
				+ "(createdate,4,2)))) between 61 and 90 then SUM(GrandTotal) else '0' end '60', "
				+ "case when (julianday('now') - julianday((substr(createdate,7)||'-'||"
				+ "substr(createdate,1,2)||'-'||substr(createdate,4,2)))) >90 then SUM(GrandTotal) "
				+ "else '0' end '90' from (SELECT s.Quoteid,CustomerID, s.GrandTotal,s.createdate, "
				+ "case when sum(PaymentAmount) > 0 then (s.GrandTotal-sum(PaymentAmount)) else "
				+ "s.GrandTotal end as GrandTotal FROM salesquotes s left join salesorderpayments p "
				+ " on s.quoteid=p.quoteid where salesOrderstatus='I'"
				+ " group by s.quoteid) g left join customer c on c.custid=g.CustomerID group by g.CustomerID";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor searchCustomerAgingReport(String searchText) {

		String selectQuery = "select companyName, case when (julianday('now') - julianday((substr(createdate,7)"
				+ "||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and"
				+ " 30 then SUM(GrandTotal) else '0' end 'current', case when (julianday('now')"
				+ " - julianday((substr(createdate,7)||'-'||"
				+ "substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 31 and 60 then "
				+ "SUM(GrandTotal) else '0' end '30', case when (julianday('now') - julianday((substr"
				+ "(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr"
				+ "(createdate,4,2)))) between 61 and 90 then SUM(GrandTotal) else '0' end '60', "
				+ "case when (julianday('now') - julianday((substr(createdate,7)||'-'||"
				+ "substr(createdate,1,2)||'-'||substr(createdate,4,2)))) >90 then SUM(GrandTotal) "
				+ "else '0' end '90' from (SELECT s.Quoteid,CustomerID, s.GrandTotal,s.createdate, "
				+ "case when sum(PaymentAmount) > 0 then (s.GrandTotal-sum(PaymentAmount)) else "
				+ "s.GrandTotal end as GrandTotal FROM salesquotes s left join salesorderpayments p "
				+ " on s.quoteid=p.quoteid where salesOrderstatus='I'"
				+ " group by s.quoteid) g left join customer c on c.custid=g.CustomerID " +
				"where companyname like ? "
				+ "or CEmail=? or CPhoneNo =? or BillingZipCode=? group by g.CustomerID";
		String pattern = "%" + searchText + "%";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, new String[] { pattern, pattern, pattern, pattern });
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	

	public Cursor getCustomerReportNotSaleLastDays() {

		// A customer is listed when no issued invoice of theirs is under 30 days old. The date is
		// rebuilt from createdate in the same MM?DD?YYYY layout used by the other reports.
		String selectQuery = "select companyName from customer where IsDeleted='false' and custid not in (select customerId from salesquotes where salesquotes.salesOrderStatus='I' "
				+ " and customer.IsDeleted='false' and  julianday('now') - julianday((substr(createdate,7)"
				+ "||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2))) <30)";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getTotalCustomer() {

		String selectQuery = "select * from customer";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getTotalProduct() {

		String selectQuery = "select * from product";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getTotalEstimates() {

		// Estimates are quotes with status 'E' that are neither deleted nor archived.
		String selectQuery = "select * from salesquotes where IsDeleted='false' AND SalesOrderStatus='E' AND isArchive='false'";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getTotalInvoices() {

		// Invoices with paymentmode '1' are excluded here, matching the sales reports.
		String selectQuery = "select * from salesquotes where IsDeleted='false' AND "
				+ "SalesOrderStatus='I' and paymentmode !='1'";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getProductMargin() {
		// Per-line margin uses the cost stored on the quote line. A stored cost of '0.00' is
		// replaced by the sale price, so that line contributes zero profit instead of its full
		// price.
		String selectQuery = "SELECT p.ProductName,sum(qp.TotatAmnt) salesamt,sum(qp.qty) totalqty, "
				+ "(sum((qp.ProductPrice-case when qp.CostPrice='0.00' then "
				+ "qp.ProductPrice else qp.CostPrice end)*qp.Qty)) as profit\n "
				+ "FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID"
				+ " join product p on p.ProdID=qp.ProductID\n where q.salesorderstatus='I' and "
				+ "q.isdeleted='false' and q.paymentmode!='1' \n group by "
				+ "p.ProdID order by profit desc";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getProductStock() {
		// Stock is stored as text and cast to an integer for the comparison. Only products with
		// Inventory='true' are counted as low stock below 10.
		String selectQuery = "select * from product where Cast(Stock as int) < 10 AND Inventory='true'";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor searchProductStock(String searchText) {
		// Unlike getProductStock, this search does not filter on Inventory='true'. The LIKE on
		// ProductPrice matches the price's text form.
		String selectQuery = "select * from (select * from product where Cast"
				+ "(Stock as int) < 10) as a where a.ProductName LIKE ? OR "
				+ "a.ProductCode LIKE ? OR a.ProductPrice "
				+ "LIKE ? order by ProdId desc";
		String pattern = "%" + searchText + "%";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, new String[] { pattern, pattern, pattern });
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

    public Cursor selectCustomer() {
        // Only non-deleted customers are listed, as name and id pairs.
        String selectQuery = "select companyName, custId from customer where isDeleted='false';";
		
		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
    }
	
	public Cursor getMonthlyStatementReport(String customerId) {
		// Credit is the monthly sum of invoice totals and Debit the monthly sum of payments.
		// Payments are pre-summed per quote in the subquery so that several payments do not repeat
		// the invoice total in the join. Both columns fall back to 0 when their sum is null.
		String selectQuery = "SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'|| "
				+ "substr(createdate,4,2))) as month, (case when sum(GrandTotal) is null then 0 else "
				+ "sum(GrandTotal)  end) as Credit, (case when sum(p.PaymentAmount)  is null then "
				+ "0 else sum(p.PaymentAmount) end) as Debit FROM salesquotes s left join "
				+ "(select quoteid,sum(paymentamount) as PaymentAmount from salesorderpayments " +
				"where isdeleted='false' " +
				" group by quoteid ) as p on s.quoteid=p.quoteid where substr(createdate,7)|"
				+ "|'-'||substr(createdate,1,2)||'-'||substr (createdate,4,2) " +
				"between DATE('now','-12 month') AND DATE('now') and customerId=" 
				+ "? and salesOrderstatus='I' and s.isdeleted='false' " +
				"and s.paymentMode != 1 Group by month";
		
		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, new String[] { customerId });
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	// ---import database---
	public boolean importDatabase(String dbPath) throws IOException {

		// The file at dbPath is copied byte for byte over the live database file at DB_FILEPATH.
		File newDb = new File(dbPath);
		File oldDb = new File(DB_FILEPATH);

		System.out.println("newDb :" + newDb);
		System.out.println("oldDb :" + oldDb);
		if (newDb.exists()) {
			System.out.println("101 :");
			FileUtils.copyFile(new FileInputStream(newDb),
					new FileOutputStream(oldDb));
			System.out.println("102 :");
			// The helper's writable handle is opened and closed after the copy. db, opened
			// earlier, still refers to whatever it opened before the copy.
			dbHelper.getWritableDatabase().close();
			return true;
		}
		// The toast is shown only when the source file is absent, and the method then returns
		// false. A copy failure instead surfaces as an IOException.
		Toast.makeText(context, R.string.importvalue1, Toast.LENGTH_LONG).show();
		return false;
	}

	public Cursor getQuoteIdfirmails(String searchValue) {
		// One value is matched against both QuoteNo and CustomInvoiceNo, so either number finds
		// the quote.
		String selectQuery = "select * from salesquotes where QuoteNo=? OR CustomInvoiceNo=?";
		String value = String.valueOf(searchValue);

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, new String[] { value, value });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
}

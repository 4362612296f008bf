package com.teltelin.bahaquote_database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Database helper that runs the sales quote, estimate, invoice, workflow and
 * payment queries and returns their cursors.
 */
public class DataBaseHandler {

	public SQLiteDatabase db;

	/**
	 * Each value is passed through String.valueOf, so a null argument binds as the text "null"
	 * instead of reaching rawQuery as a null bind value. A null search term or id therefore
	 * matches rows literally containing "null".
	 */
	private static String[] bindArgs(String... values) {
		String[] args = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			args[i] = String.valueOf(values[i]);
		}
		return args;
	}

	/**
	 * Returns at most 50 rows starting at offset, so page 3 uses offset 100. The caller owns the
	 * returned cursor and must close it. When no rows match, the cursor comes back already closed.
	 */
	public Cursor getInvoiceAllValuelimit(String ch, String orderno,
			String isarchive, int offset, String cid) {
		// SalesOrderDate is stored as MM-DD-YYYY. DM turns "03-15-2024" into "15-MAR", and any
		// month outside 01..12 gives "15-".
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||"
				+ "case substr(SalesOrderDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY'\n\n"
				+ "when '06' then 'JUN'\n\n" + "when '07' then 'JUL'\n\n"
				+ "when '08' then 'AUG'\n\n" + "when '09' then 'SEP'\n\n"
				+ "when '10' then 'OCT'\n\n" + "when '11' then 'NOV'\n\n"
				+ "when '12' then 'DEC'\n\n" + "ELSE ''\n\n" + "END DM "
				+ "from salesquotes where IsDeleted= 'false' AND isArchive=?"
				+ " AND SalesOrderStatus=? AND "
				+ "OrderNo=? AND " + "PaymentMode='" + 0
				+ "' and companyid=? "
				+ "order by substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr (SalesOrderDate,4,2) desc,QuoteID desc limit 50"
				+ " offset '" + offset + "'";
		Log.e("selectQuery:", "@@@@" + selectQuery);
		// Bind order must follow the placeholder order: isArchive, SalesOrderStatus, OrderNo,
		// companyid.
		Cursor cursor = db.rawQuery(selectQuery,
				bindArgs(isarchive, ch, orderno, cid));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor getWorkflowAllValue(String SalesOrderStatus, String stage,
			String delete, String cid) {
		String selectQuery = "select * from salesquotes where IsDeleted= 'false' AND isArchive=?"
				+ " AND SalesOrderStatus=?"
				+ " AND " + "Stage=? and companyid=?"
				+ " AND PaymentMode='" + 0 + "'" + " order by QuoteID desc";
		System.out.println("selectQuery:" + selectQuery);
		// Arguments follow the placeholder order, so delete fills isArchive, not IsDeleted.
		Cursor cursor = db.rawQuery(selectQuery,
				bindArgs(delete, SalesOrderStatus, stage, cid));
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor getIncoiceNonPaymentList(String cusno) {
		// bal is GrandTotal minus the sum of non-deleted payments. An invoice of 500 with 200 paid
		// shows bal 300. The left join keeps invoices with no payments, and the null sum counts as
		// 0. Only invoices with bal above 0, meaning something is still owed, are returned.
		String selectQuery = "select * from (select s.Quoteid,s.CreatedBy,s.Synctype, s.quoteno, s.Currency, s.GrandTotal,s.CustomInvoiceNo, s.CreateDate, s.DueDate, s.Subject,s.customerID,s.CusName,s.OrderNo,(s.GrandTotal-(case when p.bal is null then 0 else p.bal end)) as bal from salesquotes s left join (select quoteid,case when sum(paymentamount) is null then 0 else sum(paymentamount) end as bal from salesorderpayments where isdeleted='false'  group by quoteid having bal>0) p on s.quoteid=p.quoteid  where s.salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0' and s.customerID=? "
				+ ") d where d.bal>0";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(cusno));
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	public Cursor searchNonPaymentIncoices(String searchtext, String cusno) {
		String term = String.valueOf(searchtext);
		// The term is wrapped as '%term%', so it matches anywhere in the field. Any % or _ the
		// user types still acts as a LIKE wildcard.
		String selectQuery = "select * from  (select s.CusEmail, s.CusZipCode,s.Quoteid, s.Synctype, s.quoteno, s.Currency,s.CustomInvoiceNo, s.GrandTotal, s.CreateDate, s.DueDate, s.Subject,s.customerID,s.CusName,s.OrderNo,(s.GrandTotal-(case when p.bal is null then 0 else p.bal end)) as bal from salesquotes s "
				+ "left join  (select quoteid,case when sum(paymentamount) is null then 0 else sum(paymentamount) end as bal from salesorderpayments where isdeleted='false' group by quoteid having bal>0 ) p on s.quoteid=p.quoteid "
				+ "where s.salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0' and s.customerID=?"
				+ " ) e "
				+ "where e.bal>0 And (e.Subject LIKE '%' || ? || '%' OR "
				+ "e.QuoteNo LIKE '%' || ? || '%' OR e.CusName LIKE '%' || ? || '%'"
				+ " OR e.CusEmail LIKE '%' || ? || '%'"
				+ " OR e.CusZipCode LIKE '%' || ? || '%')";
		System.out.println("selectQuery:" + selectQuery);
		// cusno binds the customerID placeholder first. The same term then fills all five LIKE
		// placeholders.
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(cusno, term, term,
				term, term, term));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	// estimate module

	public Cursor getEstimateAllValue(String SalesOrderStatus,
			String paymentmode, String cid) {
		// CreateDate uses the same MM-DD-YYYY layout. DM is built the same way as in the invoice
		// list.
		String selectQuery = "select *,substr(CreateDate,4,2) ||'-'||"
				+ "case substr(CreateDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' " + "when '07' then 'JUL' "
				+ "when '08' then 'AUG' " + "when '09' then 'SEP' "
				+ "when '10' then 'OCT' " + "when '11' then 'NOV' "
				+ "when '12' then 'DEC' " + "ELSE '' " + " END DM "
				+ "from salesquotes where IsDeleted= 'false' AND isArchive='false' AND SalesOrderStatus=?"
				+ " AND " + "PaymentMode=?"
				+ " and companyid=? order by QuoteID desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				bindArgs(SalesOrderStatus, paymentmode, cid));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor getEstimateWeekly(String SalesOrderStatus,
			String paymentmode, String cid) {
		String selectQuery = "select *,substr(CreateDate,4,2) ||'-'||"
				+ "case substr(CreateDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' " + "when '07' then 'JUL' "
				+ "when '08' then 'AUG' " + "when '09' then 'SEP' "
				+ "when '10' then 'OCT' " + "when '11' then 'NOV' "
				+ "when '12' then 'DEC' " + "ELSE '' " + "END DM "
				+ "FROM salesquotes where SalesOrderStatus=?"
				+ " and isArchive='false'  and companyid=?"
				+ "  AND PaymentMode=? "
				+ "and isDeleted='false' "
				+ " and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)\n"
				+ "between DATE('now','-7 day') AND DATE('now')\n"
				+ "group by QuoteId order by QuoteId desc\n";

		System.out.println("selectQuery:" + selectQuery);
		// The placeholder order in this query is status, companyid, payment mode, which differs
		// from the order of the method parameters.
		Cursor cursor = db.rawQuery(selectQuery,
				bindArgs(SalesOrderStatus, cid, paymentmode));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor getEstimateMonthly(String SalesOrderStatus,
			String paymentmode, String cid) {
		String selectQuery = "select *,substr(CreateDate,4,2) ||'-'||"
				+ "case substr(CreateDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' " + "when '07' then 'JUL' "
				+ "when '08' then 'AUG' " + "when '09' then 'SEP' "
				+ "when '10' then 'OCT' " + "when '11' then 'NOV' "
				+ "when '12' then 'DEC' " + "ELSE '' " + " END DM "
				+ " FROM salesquotes where SalesOrderStatus=?"
				+ " and isArchive='false' "
				+ " AND PaymentMode=? and "
				+ "isDeleted='false' " + " and companyid=? "
				+ "and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)\n"
				+ "between DATE('now','-30 day') AND DATE('now')\n"
				+ "group by QuoteId order by QuoteId desc\n";

		System.out.println("selectQuery:" + selectQuery);
		// The placeholder order here is status, payment mode, companyid.
		Cursor cursor = db.rawQuery(selectQuery,
				bindArgs(SalesOrderStatus, paymentmode, cid));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getEstimateYearly(String SalesOrderStatus, String paymentmode,
			String cid) {
		String selectQuery = "select *,substr(CreateDate,4,2) ||'-'||"
				+ "case substr(CreateDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' " + "when '07' then 'JUL' "
				+ "when '08' then 'AUG' " + "when '09' then 'SEP' "
				+ "when '10' then 'OCT' " + "when '11' then 'NOV' "
				+ "when '12' then 'DEC' " + "ELSE '' " + " END DM "
				+ " FROM salesquotes where SalesOrderStatus=?"
				+ " and isArchive='false' "
				+ " AND PaymentMode=? " + " and companyid=? "
				+ "and isDeleted='false' "
				+ " and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)\n"
				+ "between DATE('now','-365 day') AND DATE('now')\n"
				+ "group by QuoteId order by QuoteId desc\n";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				bindArgs(SalesOrderStatus, paymentmode, cid));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;
	}

	// invoice values

	public Cursor getIncoiceAllList(String delete) {
		String selectQuery = "select * from salesquotes where IsDeleted='false' AND SalesOrderStatus='I' "
				+ "AND isArchive=? AND PaymentMode='0'";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(delete));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	public Cursor getWorkflowList(String delete, String stage) {
		String selectQuery = "select * from salesquotes where IsDeleted='false' AND SalesOrderStatus='I' "
				+ "AND isArchive=?"
				+ " AND PaymentMode='0' AND Stage=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(delete, stage));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	public Cursor getIncoiceAllOverduePayment(String cid) {
		// Both halves keep only invoices with no payment row at all. Without a due date, an
		// invoice counts once its SalesOrderDate is more than 30 days old. With a due date, it
		// counts once that date is more than 1 day past.
		String selectQuery = "select s.*  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid"
				+ " where p.quoteid is null and julianday('now') - julianday((substr(salesOrderDate,7)||'-'||substr(salesOrderDate,1,2)||'-'||substr(salesOrderDate,4,2))) >30 "
				+ "and duedate ='' and salesOrderstatus='I' and s.IsDeleted='false' "
				+ "union "
				+ "select s.*  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid "
				+ "where p.quoteid is null and julianday('now') - julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2))) >1 "
				+ "and duedate !=''and salesOrderstatus='I' and CompanyID=?"
				+ " and s.IsDeleted='false'";

		System.out.println("selectQuery:" + selectQuery);
		// The single argument fills only the companyid placeholder in the second half of the
		// union.
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(cid));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor getPaymentsAllValue() {
		// Lists invoices whose OrderNo is 'PP' or 'PA'.
		String selectQuery = "select * from salesquotes where IsDeleted='false' AND SalesOrderStatus='I' AND PaymentMode='0' "
				+ "AND isArchive='false' AND (OrderNo='PP' or OrderNo= 'PA') order by QuoteID desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	public Cursor getAllPaymentsValue(String quoteid) {
		// Matches by QuoteID and invoice status only. Deleted and archived rows are included.
		String selectQuery = "select * from salesquotes where SalesOrderStatus='I' AND  "
				+ "QuoteID=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(quoteid));
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor searchSalesQuotesList(String searchColumn, String searchText,
			String SalesOrderstatus) {
		// A column name cannot be bound as a parameter. It is therefore put in double quotes, with
		// any embedded quote doubled, so the text stays a single identifier.
		String selectQuery = "select * from salesquotes where IsDeleted='false'  AND isArchive='false' AND PaymentMode='0' AND "
				+ "SalesOrderStatus=?"
				+ " AND \""
				+ String.valueOf(searchColumn).replace("\"", "\"\"")
				+ "\" LIKE '%' || ? || '%'";

		System.out.println("selectQuery:" + selectQuery);
		// The status fills the first placeholder and searchText fills the LIKE placeholder.
		Cursor cursor = db.rawQuery(selectQuery,
				bindArgs(SalesOrderstatus, searchText));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor searchEstimates(String searchtext, String SalesOrderstatus,
			String paymentmode, String cid) {
		// search query
		String term = String.valueOf(searchtext);
		String selectQuery = "select * from "
				+ "(select * from salesquotes where IsDeleted='false' AND PaymentMode=?"
				+ " AND isArchive='false' AND SalesOrderStatus=?"
				+ " and companyid=?"
				+ ") as a "
				+ "where a.Subject LIKE '%' || ? || '%'"
				+ " OR a.QuoteNo LIKE '%' || ? || '%'"
				+ " OR a.CusName LIKE '%' || ? || '%'"
				+ " OR a.CusEmail LIKE '%' || ? || '%'"
				+ " OR a.CusZipCode LIKE '%' || ? || '%'"
				+ " order by QuoteID desc";

		System.out.println("selectQuery:" + selectQuery);
		// Bind order: payment mode, status and companyid for the inner filter, then the same term
		// five times.
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(paymentmode,
				SalesOrderstatus, cid, term, term, term, term, term));
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	public Cursor searchIncoices(String searchtext, String SalesOrderstatus,
			String orderno, String paymentmode, String cid) {
		// search query
		String term = String.valueOf(searchtext);
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||"
				+ "case substr(SalesOrderDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' " + "when '07' then 'JUL' "
				+ "when '08' then 'AUG' " + "when '09' then 'SEP' "
				+ "when '10' then 'OCT' " + "when '11' then 'NOV' "
				+ "when '12' then 'DEC' " + "ELSE '' " + " END DM "
				+ "from "
				+ "(select * from salesquotes where IsDeleted='false' AND PaymentMode=?"
				+ " AND isArchive='false' AND "
				+ "SalesOrderStatus=? "
				+ "AND OrderNo=? " + "AND companyid=?"
				+ ") as a " + "where a.Subject LIKE '%' || ? || '%'"
				+ " OR a.QuoteNo LIKE '%' || ? || '%'"
				+ " OR a.CusName LIKE '%' || ? || '%'"
				+ " OR a.CusEmail LIKE '%' || ? || '%'"
				+ " OR a.CusZipCode LIKE '%' || ? || '%'"
				+ " order by QuoteID desc";

		System.out.println("selectQuery:" + selectQuery);
		// Bind order: payment mode, status, OrderNo and companyid for the inner filter, then the
		// term five times.
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(paymentmode,
				SalesOrderstatus, orderno, cid, term, term, term, term, term));
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	/**
	 * Same query as searchIncoices but paged 50 rows at a time from offset.
	 */
	public Cursor searchIncoiceslimit(String searchtext,
			String SalesOrderstatus, String orderno, String paymentmode,
			int offset, String cid) {
		// search query
		String term = String.valueOf(searchtext);
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||"
				+ "case substr(SalesOrderDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' " + "when '07' then 'JUL' "
				+ "when '08' then 'AUG' " + "when '09' then 'SEP' "
				+ "when '10' then 'OCT' " + "when '11' then 'NOV' "
				+ "when '12' then 'DEC' " + "ELSE '' " + " END DM "
				+ "from "
				+ "(select * from salesquotes where IsDeleted='false' AND PaymentMode=?"
				+ " AND isArchive='false' AND "
				+ "SalesOrderStatus=? "
				+ "AND OrderNo=? " + "AND companyid=?"
				+ ") as a " + "where a.Subject LIKE '%' || ? || '%'"
				+ " OR a.QuoteNo LIKE '%' || ? || '%'"
				+ " OR a.CusName LIKE '%' || ? || '%'"
				+ " OR a.CusEmail LIKE '%' || ? || '%'"
				+ " OR a.CusZipCode LIKE '%' || ? || '%'"
				+ " order by QuoteID desc limit 50 offset '" + offset + "'";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(paymentmode,
				SalesOrderstatus, orderno, cid, term, term, term, term, term));
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	public Cursor getEstimateSeachNew(String searchtext, String SalesOrderstatus,
			String cid, String stage, int ofset) {
		// search query
		String term = String.valueOf(searchtext);
		// days is the due date minus now, rounded to whole days. Due in 10 days gives "Due in 10
		// Days", and 3 days late gives "OverDue -3 Days". A rounded value of 0, or a status other
		// than Unpaid or Paid, yields an empty InvoiceNewStatus.
		String selectQuery = "select *,"
				+ " round(s.days1,0) days,"
				+ " case "
				+ " when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||"
				+ "'Days'     \n"
				+ "when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     \n"
				+ "when invoicestatus='Paid' then 'Fully Paid'     \n"
				+ "else '' end InvoiceNewStatus"
				+ " from "
				+ "(\n"
				+ "select case when custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n"
				+ "case substr(SalesOrderDate,1,2)     \n"
				+ "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n"
				+ "when '06' then 'JUN'             \n"
				+ "when '07' then 'JUL'            \n"
				+ "when '08' then 'AUG'            \n"
				+ "when '09' then 'SEP'            \n"
				+ "when '10' then 'OCT'            \n"
				+ "when '11' then 'NOV'             \n"
				+ "when '12' then 'DEC'            \n"
				+ "ELSE '' END  ||' ' "
				+ "||substr(SalesOrderDate,4,2) as DM,     \n"
				+ "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n"
				+ "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,"
				+ "salesorderstatus,maileddate,orderno,currency,customnocheck,"
				+ "custominvoiceno,     \n"
				+ "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus, "
				+ "    \n"
				+ "Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1, "
				+ "    \n"
				+ "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' "
				+ ",\n"
				+ "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)newdate,createdby,\n"
				+ "(select username from usermaster where s.createdby=webuserid) username ,\n"
				+ "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n"
				+ "from salesquotes s where isdeleted='false' and companyid =0  AND PaymentMode='0'\n"
				+ "and salesorderstatus =?" + " and iscompleted=? "
				+ "and companyid=? \n" + ") s " + "where (invoiceno like '%' || ? || '%' "
				+ "or cusname like '%' || ? || '%' or cusemail like '%' || ? || '%')\n"
				+ "order by newdate desc,quoteid desc ";
		// stage binds to iscompleted. The term fills the three search placeholders.
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(SalesOrderstatus,
				stage, cid, term, term, term));

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	public Cursor searchWorkflow(String searchtext, String SalesOrderstatus,
			String stage, String paymentmode, String cid) {
		// search query
		String term = String.valueOf(searchtext);
		String selectQuery = "select * from "
				+ "(select * from salesquotes where IsDeleted='false' AND PaymentMode=?"
				+ " AND isArchive='false' AND "
				+ "SalesOrderStatus=? "
				+ "AND Stage=? " + "and companyid=?"
				+ ") as a " + "where a.Subject LIKE '%' || ? || '%'"
				+ " OR a.QuoteNo LIKE '%' || ? || '%'"
				+ " OR a.CusName LIKE '%' || ? || '%'"
				+ " OR a.CusEmail LIKE '%' || ? || '%'"
				+ " OR a.CusZipCode LIKE '%' || ? || '%'"
				+ " order by QuoteID desc";

		System.out.println("selectQuery:" + selectQuery);
		// Bind order: payment mode, status, Stage and companyid, then the term five times.
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(paymentmode,
				SalesOrderstatus, stage, cid, term, term, term, term, term));
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

}

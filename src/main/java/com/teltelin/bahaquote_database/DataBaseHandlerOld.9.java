package com.teltelin.bahaquote_database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Methods here build SQL queries over sales quotes, invoices, estimates and payments,
 * run them against the shared database, and return the resulting cursors.
 */
public class DataBaseHandlerOld {
	public SQLiteDatabase db;

	/**
	 * Returns one page of non-deleted rows with PaymentMode '0' for the given archive flag,
	 * status, order number and company, plus a DM display column.
	 */
	public Cursor getInvoiceAllValuelimit(String status,String ordNo, String trash,int Limt,String companyID) {

		// Dates in SalesOrderDate are MM-DD-YYYY. DM takes day then month name, so '03-15-2024'
		// yields '15-MAR'. The ORDER BY rebuilds YYYY-MM-DD so rows sort by calendar date, newest
		// first, with QuoteID breaking ties.
		String selectQuery = "select *,"
				+ "substr(SalesOrderDate,4,2) ||'-'||"
				+ "case substr(SalesOrderDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY'\n\n"
				+ "when '06' then 'JUN'\n\n"
				+ "when '07' then 'JUL'\n\n"
				+ "when '08' then 'AUG'\n\n"
				+ "when '09' then 'SEP'\n\n"
				+ "when '10' then 'OCT'\n\n"
				+ "when '11' then 'NOV'\n\n"
				+ "when '12' then 'DEC'\n\n"
				+ "ELSE ''\n\n"
				+ "END DM "
				+ "from salesquotes where IsDeleted= 'false' "
				+ "AND isArchive=?"
				+ " AND SalesOrderStatus=?"
				+ " AND OrderNo=?" + " AND PaymentMode='0'"
				+ " and companyid=? order by substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr (SalesOrderDate,4,2) desc,QuoteID desc limit 50 offset '"+Limt+"'";

		Log.e("selectQuery:", "@@@@" + selectQuery);

		// Binding order must follow the placeholders: isArchive (trash), status, ordNo, companyID.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(trash), String.valueOf(status),
				String.valueOf(ordNo), String.valueOf(companyID) });
		System.out.println("Cursor:" + cursor.getCount());
		// When there are no rows the cursor is closed but still returned, and moveToFirst runs on
		// it anyway. Callers get a closed cursor on empty results and must not read from it.
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Workflow rows for one archive flag, status, stage and company, newest QuoteID first. Bind
	 * order is trash, status, stage, companyID.
	 */
	public Cursor getWorkflowAllValue(String status, String stage, String trash,
			String companyID) {

		String selectQuery = "select * from salesquotes "
				+ "where IsDeleted= 'false' "
				+ "AND isArchive=?"
				+ " AND SalesOrderStatus=?" + " AND Stage=?"
				+ " and companyid=?"
				+ " AND PaymentMode='0'" + " order by QuoteID desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(trash), String.valueOf(status),
				String.valueOf(stage), String.valueOf(companyID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	public Cursor getIncoiceNonPaymentList(String cusId){
		// Balance is GrandTotal minus the sum of non-deleted payments. An invoice with no payments
		// has a null p.bal, which counts as 0, so its balance is the full total. Only rows with a
		// balance above 0 are kept; e.g. a total of 500 with payments of 200 gives a balance of
		// 300.
		String selectQuery="select * from (select s.Quoteid,s.CreatedBy," +
				"s.Synctype, s.quoteno, s.Currency, s.GrandTotal,s.CustomInvoiceNo," +
				" s.CreateDate, s.DueDate, s.Subject,s.customerID,s.CusName," +
				"s.OrderNo,(s.GrandTotal-(case when p.bal is null then 0 else p.bal end)) as bal" +
				" from salesquotes s left join (select quoteid,case when sum(paymentamount) is null" +
				" then 0 else sum(paymentamount) end as bal from salesorderpayments where isdeleted='false' " +
				" group by quoteid having bal>0) p on s.quoteid=p.quoteid " +
				" where s.salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0' " +
				"and s.customerID=? ) d where d.bal>0";
		
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cusId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

		
	}
	
	public Cursor searchNonPaymentIncoices(String searchText,String cusID) {
		String search = String.valueOf(searchText);
		// Same balance rule as getIncoiceNonPaymentList, plus a substring search over five fields.
		// Here the parentheses make the whole OR group apply together with e.bal>0.
		String selectQuery = "select * from  (select s.CusEmail, s.CusZipCode,s.Quoteid, "
				+ "s.Synctype, s.quoteno, s.Currency,s.CustomInvoiceNo,"
				+ " s.GrandTotal, s.CreateDate, s.DueDate,"
				+ " s.Subject,s.customerID,s.CusName,s.OrderNo,"
				+ "(s.GrandTotal-"
				+ "(case when p.bal is null then 0 else p.bal end)) as bal"
				+ " from salesquotes s "
				+ "left join  (select quoteid,case when sum(paymentamount) is null then 0 else sum(paymentamount)"
				+ " end as bal from salesorderpayments where isdeleted='false' "
				+ "group by quoteid having bal>0 ) p on s.quoteid=p.quoteid "
				+ "where s.salesOrderstatus='I' AND s.IsDeleted='false' AND "
				+ "s.isArchive='false' AND s.PaymentMode='0' "
				+ "and s.customerID=?"
				+ " ) e where e.bal>0 And (e.Subject LIKE '%' || ? || '%'"
				+ " OR e.QuoteNo LIKE '%' || ? || '%'"
				+ " OR e.CusName LIKE '%' || ? || '%'"
				+ " OR e.CusEmail LIKE '%' || ? || '%'"
				+ " OR e.CusZipCode LIKE '%' || ? || '%')";

		System.out.println("selectQuery:" + selectQuery);
		// customerID first, then the search text once for each of the five LIKE placeholders.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cusID), search, search, search,
				search, search });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}
	
	
	
		public Cursor getEstimateAllValue(String status, String isPayment,
			String companyID) {
		String selectQuery = "select *,"
				+ "substr(CreateDate,4,2) ||'-'||"
				+ "case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' "
				+ "then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN'" +
				" when '07' then 'JUL' " +
				"when '08' then 'AUG' " +
				"when '09' then 'SEP' " +
				"when '10' then 'OCT' " +
				"when '11' then 'NOV' " +
				"when '12' then 'DEC' " +
				"ELSE '' "
				+ " END DM "
				+ "from salesquotes where IsDeleted= 'false' AND isArchive='false' AND SalesOrderStatus=?"
				+ " AND PaymentMode=?"
				+ " and companyid=?" + " order by QuoteID desc";

		
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(status), String.valueOf(isPayment),
				String.valueOf(companyID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/*** CreateDate is stored as MM-DD-YYYY; it is rearranged to YYYY-MM-DD to compare with DATE(). ***/
	public Cursor getEstimateWeekly(String status, String isPayment,
			String companyID) {

		// Keeps rows whose rearranged CreateDate lies within the last 7 days, counting today. The
		// compare is by text, so it only works when CreateDate is zero-padded MM-DD-YYYY.
		String selectQuery =
				"select *,"
						+ "substr(CreateDate,4,2) ||'-'||"
						+ "case substr(CreateDate,1,2)"
						+ "when '01' then 'JAN' "
						+ "when '02' then 'FEB' "
						+ "when '03' then 'MAR' "
						+ "when '04' then 'APR' "
						+ "when '05' then 'MAY' "
						+ "when '06' then 'JUN' "
						+ "when '07' then 'JUL' "
						+ "when '08' then 'AUG' "
						+ "when '09' then 'SEP' "
						+ "when '10' then 'OCT' "
						+ "when '11' then 'NOV' "
						+ "when '12' then 'DEC' "
						+ "ELSE '' END DM "
						+ "FROM salesquotes where SalesOrderStatus=?"
						+ " and isArchive='false' "
						+ " and companyid=? "
						+ " AND PaymentMode=? "
						+ "and isDeleted='false' "
						+ " and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)"
						+ "\nbetween DATE('now','-7 day') AND DATE('now')"
						+ "\ngroup by QuoteId order by QuoteId desc" + "\n";

		
		System.out.println("selectQuery:" + selectQuery);
		// Placeholder order here is status, companyID, isPayment, which differs from the monthly
		// and yearly versions.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(status), String.valueOf(companyID),
				String.valueOf(isPayment) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Same as getEstimateWeekly with a 30-day window. Bind order is status, isPayment, companyID.
	 */
	public Cursor getEstimateMonthly(String status, String isPayment,
			String companyID) {

		String selectQuery = "select *,"
				+ "substr(CreateDate,4,2) ||'-'||"
				+ "case substr(CreateDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' "
				+ "when '07' then 'JUL' "
				+ "when '08' then 'AUG' "
				+ "when '09' then 'SEP' "
				+ "when '10' then 'OCT' "
				+ "when '11' then 'NOV' "
				+ "when '12' then 'DEC' "
				+ "ELSE ''  END DM  "
				+ "FROM salesquotes where SalesOrderStatus=?"
				+ " and isArchive='false' "
				+ " AND PaymentMode=?"
				+ " and isDeleted='false' "
				+ " and companyid=?"
				+ " and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)"
				+ "\nbetween DATE('now','-30 day') AND DATE('now')"
				+ "\ngroup by QuoteId order by QuoteId desc" + "\n";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(status), String.valueOf(isPayment),
				String.valueOf(companyID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Same as getEstimateWeekly with a 365-day window. Bind order is status, isPayment, companyID.
	 */
	public Cursor getEstimateYearly(String status, String isPayment,
			String companyID) {

		String selectQuery = "select *,"
				+ "substr(CreateDate,4,2) ||'-'||"
				+ "case substr(CreateDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' "
				+ "when '07' then 'JUL' "
				+ "when '08' then 'AUG' "
				+ "when '09' then 'SEP' "
				+ "when '10' then 'OCT' "
				+ "when '11' then 'NOV' "
				+ "when '12' then 'DEC' "
				+ "ELSE ''  END DM  "
				+ "FROM salesquotes where SalesOrderStatus=?"
				+ " and isArchive='false' "
				+ " AND PaymentMode=? "
				+ " and companyid=?"
				+ " and isDeleted='false' "
				+ " and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)"
				+ "\nbetween DATE('now','-365 day') AND DATE('now')"
				+ "\ngroup by QuoteId order by QuoteId desc" + "\n";

		
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(status), String.valueOf(isPayment),
				String.valueOf(companyID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getIncoiceAllList(String isArchive) {

		String selectQuery = "select * from salesquotes where IsDeleted='false' "
				+ "AND SalesOrderStatus='I' "
				+ "AND isArchive=? "
				+ "AND PaymentMode='0'";

		System.out.println("selectQuery:" + selectQuery);	
		
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(isArchive) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	// workflow filter stage wise data
	public Cursor getWorkflowList(String isArchive, String stage) {
		String selectQuery = "select * from salesquotes where IsDeleted='false' "
				+ "AND SalesOrderStatus='I' "
				+ "AND isArchive=? "
				+ "AND PaymentMode='0'"
				+ " AND Stage=?";

		System.out.println("selectQuery:" + selectQuery);
	
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(isArchive), String.valueOf(stage) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	public Cursor getIncoiceAllOverduePayment(String cID) {
		// Unpaid invoices are those with no payment rows at all, through a left join with
		// p.quoteid null. The first branch covers invoices with no due date that were ordered more
		// than 30 days ago. The second covers those whose due date is more than 1 day past. Only
		// the second branch filters on CompanyID. UNION removes rows that appear in both branches.
		String selectQuery="select s.* " +
				" from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid " +
				"where p.quoteid is null and " +
				"julianday('now') - julianday((substr(salesOrderDate,7)||'-'||substr(salesOrderDate,1,2)||'-'||" +
				"substr(salesOrderDate,4,2))) >30 and duedate ='' and salesOrderstatus='I' and s.IsDeleted='false'" +
				" union select s.*  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where p.quoteid is null" +
				" and julianday('now') - julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2))) >1 and duedate !=''" +
				"and salesOrderstatus='I' and CompanyID=? and s.IsDeleted='false'";
		
		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getPaymentsAllValue() {
		// Invoices whose OrderNo is 'PP' or 'PA'. No parameters are bound.
		String selectQuery = "select * from salesquotes where IsDeleted='false' "
				+ "AND SalesOrderStatus='I' "
				+ "AND PaymentMode='0' "
				+ "AND isArchive='false' "
				+ "AND (OrderNo='PP' or OrderNo= 'PA') " +
						"order by QuoteID desc";

		System.out.println("selectQuery:" + selectQuery);	
		
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}
	
	public Cursor getAllPaymentsValue(String strQuoteID) {

		// Does not filter on IsDeleted, so deleted invoices with this QuoteID are also returned.
		String selectQuery = "select * " +
				"from salesquotes " +
				"where SalesOrderStatus='I'" +
				" AND  QuoteID=?";

		System.out.println("selectQuery:" + selectQuery);
	
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(strQuoteID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}
	
	public Cursor searchSalesQuotesList(String Column,String searchText,String status) {

		// Column is a column name and cannot be bound as a parameter
		String strSqlSearch = "select * from salesquotes " +
						"where IsDeleted='false' " +
						" AND isArchive='false' " +
						"AND PaymentMode='0' " +
						"AND SalesOrderStatus=? " +
						"AND " +Column+" LIKE '%' || ? || '%'";

		System.out.println("selectQuery:" + strSqlSearch);
		
		Cursor cursor = db.rawQuery(strSqlSearch, new String[] { String.valueOf(status), String.valueOf(searchText) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}	

	public Cursor searchEstimates(String searchText,String status, String IsDnP, String strcompanyID) {
		String search = String.valueOf(searchText);
		// AND binds tighter than OR, so only the Subject test is held to the inner filter's rows.
		// The other LIKE tests stand alone in the outer WHERE, which reads only the already
		// filtered subquery "a", so every row still meets PaymentMode, status and companyid.
		String selectQuery = "select * from (select * from salesquotes where "
				+ "IsDeleted='false' AND PaymentMode=?"
				+ " AND isArchive='false' "
				+ "AND SalesOrderStatus=?"
				+ " and companyid=?"
				+ ") as a where a.Subject LIKE '%' || ? || '%'"
				+ " OR a.QuoteNo LIKE '%' || ? || '%'"
				+ " OR a.CusName LIKE '%' || ? || '%'"
				+ " OR a.CusEmail LIKE '%' || ? || '%'"
				+ " OR a.CusZipCode LIKE '%' || ? || '%'"
				+ " order by QuoteID desc";

		
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsDnP), String.valueOf(status),
				String.valueOf(strcompanyID), search, search, search, search, search });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	/**** converts the month of SalesOrderDate into a three letter month ****/
	public Cursor searchIncoices(String searchText, String status,
			String ordNo, String IsDnP, String companyID) {
		String search = String.valueOf(searchText);
		// Bind order is IsDnP as PaymentMode, status, ordNo, companyID, then the search text five
		// times.
		String selectQuery = "select *,"

				+ "substr(SalesOrderDate,4,2) ||'-'||"
				+ "case substr(SalesOrderDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' "
				+ "when '07' then 'JUL' "
				+ "when '08' then 'AUG' "
				+ "when '09' then 'SEP' "
				+ "when '10' then 'OCT' "
				+ "when '11' then 'NOV' "
				+ "when '12' then 'DEC' "
				+ "ELSE '' "
				+ " END DM "


				+ "from (select * from salesquotes where IsDeleted='false' AND PaymentMode=? "
				+ "AND isArchive='false' "
				+ "AND SalesOrderStatus=?"
				+ " AND OrderNo=?"
				+ " AND companyid=?"
				+ ") as a where a.Subject LIKE '%' || ? || '%'"
				+ " OR a.QuoteNo LIKE '%' || ? || '%'"
				+ " OR a.CusName LIKE '%' || ? || '%'"
				+ " OR a.CusEmail LIKE '%' || ? || '%'"
				+ " OR a.CusZipCode LIKE '%' || ? || '%'"
				+ " order by QuoteID desc";


		System.out.println("selectQuery:" + selectQuery);
		
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsDnP), String.valueOf(status),
				String.valueOf(ordNo), String.valueOf(companyID), search, search, search, search, search });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	public Cursor searchIncoiceslimit(String searchText, String status,
			String ordNo, String IsDnP,int Limit, String companyID) {
		String search = String.valueOf(searchText);
		String selectQuery = "select *,"

				+ "substr(SalesOrderDate,4,2) ||'-'||"
				+ "case substr(SalesOrderDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' "
				+ "when '07' then 'JUL' "
				+ "when '08' then 'AUG' "
				+ "when '09' then 'SEP' "
				+ "when '10' then 'OCT' "
				+ "when '11' then 'NOV' "
				+ "when '12' then 'DEC' "
				+ "ELSE '' "
				+ " END DM "


				+ "from (select * from salesquotes where IsDeleted='false' AND PaymentMode=? "
				+ "AND isArchive='false' "
				+ "AND SalesOrderStatus=?"
				+ " AND OrderNo=?"
				+ " AND companyid=?"
				+ ") as a where a.Subject LIKE '%' || ? || '%'"
				+ " OR a.QuoteNo LIKE '%' || ? || '%'"
				+ " OR a.CusName LIKE '%' || ? || '%'"
				+ " OR a.CusEmail LIKE '%' || ? || '%'"
				+ " OR a.CusZipCode LIKE '%' || ? || '%'"
				+ " order by QuoteID desc limit 50 offset '"+Limit+"'";


		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsDnP), String.valueOf(status),
				String.valueOf(ordNo), String.valueOf(companyID), search, search, search, search, search });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	public Cursor getEstimateSeachNew(String searchText, String status, String companyID,String stage, int offset) {
		String search = String.valueOf(searchText);
		// Bound parameters in order: status, stage as iscompleted, companyID, then search three
		// times. The inner WHERE also has a literal companyid =0 ANDed with companyid=?, so rows
		// come back only when both agree.
		String selectQuery="select *, round(s.days1,0) days,"
				+ " case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'"
				+ "     \nwhen invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'"
				+ "     \nwhen invoicestatus='Paid' then 'Fully Paid'"
				+ "     \nelse ''"
				+ " end InvoiceNewStatus from ("
				+ "\nselect case when customnocheck='true' and custominvoiceno !='' then custominvoiceno "
				+ "else 'QO'|| quoteno end as InvoiceNo,     "
				+ "\ncase substr(SalesOrderDate,1,2)     "
				+ "\nwhen '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'"
				+ "\nwhen '06' then 'JUN'             "
				+ "\nwhen '07' then 'JUL'            "
				+ "\nwhen '08' then 'AUG'            "
				+ "\nwhen '09' then 'SEP'            "
				+ "\nwhen '10' then 'OCT'            "
				+ "\nwhen '11' then 'NOV'             "
				+ "\nwhen '12' then 'DEC'            "
				+ "\nELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     "
				+ "\nCase orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     "
				+ "\nquoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     "
				+ "\ncase when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     "
				+ "\nDuedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     "
				+ "\nCase when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,"
				+ "\nsubstr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)newdate,createdby,"
				+ "\n(select username from usermaster where s.createdby=webuserid) username ,"
				+ "\nCase orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus"
				+ "\nfrom salesquotes s where isdeleted='false' and companyid =0  AND PaymentMode='0'"
				+ "\nand salesorderstatus =? and iscompleted=? and companyid=? "
				+ "\n) s where (invoiceno like '%' || ? || '%' or cusname like '%' || ? || '%' or cusemail like '%' || ? || '%')"
				+ "\norder by newdate desc,quoteid desc ";
		// This method does not log the query or the row count, unlike the others in this class.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(status), String.valueOf(stage),
				String.valueOf(companyID), search, search, search });

		if (cursor.getCount() < 1)
		{
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;

	}

	public Cursor searchWorkflow(String searchText, String status, String stage,
			String payment, String companyID) {
		String search = String.valueOf(searchText);
		// Bind order is payment, status, stage, companyID, then the search text five times.
		String selectQuery = "select * from (select * from salesquotes where "
				+ "IsDeleted='false' AND PaymentMode=? "
				+ "AND isArchive='false' "
				+ "AND SalesOrderStatus=?"
				+ " AND Stage=?"
				+ " and companyid=?) as a where " + "a.Subject LIKE '%' || ? || '%'"
				+ " OR a.QuoteNo LIKE '%' || ? || '%'"
				+ " OR a.CusName LIKE '%' || ? || '%'"
				+ " OR a.CusEmail LIKE '%' || ? || '%'"
				+ " OR a.CusZipCode LIKE '%' || ? || '%'"
				+ " order by QuoteID desc";

		
		System.out.println("selectQuery:" + selectQuery);
	
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(payment), String.valueOf(status),
				String.valueOf(stage), String.valueOf(companyID), search, search, search, search, search });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}
}

package com.teltelin.bahaquote_database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Builds read-only cursors over the sales quote tables for the invoice and credit-note lists.
 * Every query reads salesquotes rows with isdeleted='false' and derives the same display columns
 * (InvoiceNo, DM, invoiceStatus, mailStatus, days1, IE, newdate, username, PaymentStatus).
 */
public class DataBaseHandler {

	/**
	 * Must be opened and assigned by the caller before any query method runs; nothing here opens
	 * or closes it.
	 */
	public SQLiteDatabase db;

	// //////// For Pagination------------------------------------------------------------------------------------------------------------------------------------------

	public Cursor getUnpaidInvoicesTotalInv(String OrderStatus,
			String CompanyID, String OrderNO, int OffSet) {
		// Unpaid-style list for one company with no LIMIT, so it returns every matching row, and
		// OffSet is not read. The outer select turns days1 into a whole-day label. For example,
		// days1 = 4.6 rounds to 5 and gives "Due in 5 Days", and days1 = -2.3 rounds to -2 and
		// gives "OverDue -2 Days". A rounded value of exactly 0 matches neither branch, so
		// InvoiceNewStatus is ''. The cast to int keeps the label free of a ".0" suffix. Dates are
		// stored as MM/DD/YYYY, so with month '03' and day '15', DM becomes "MAR 15". newdate is
		// rebuilt as YYYY-MM-DD so that a plain text sort orders by date. orderno 'PP' counts as
		// 'Unpaid' for invoiceStatus but as 'Partial-Paid' for PaymentStatus.
		String selectQuery = "select *, round(s.days1,0) days,     "
				+ "\ncase  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     "
				+ "\nwhen invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     "
				+ "\nwhen invoicestatus='Paid' then 'Fully Paid'     "
				+ "\nelse '' end InvoiceNewStatus "
				+ "\nfrom (\n"
				+ "select case when "
				+ "custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     "
				+ "\ncase substr(SalesOrderDate,1,2)     "
				+ "\nwhen '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n"
				+ "when '06' then 'JUN'             "
				+ "\nwhen '07' then 'JUL'            "
				+ "\nwhen '08' then 'AUG'            "
				+ "\nwhen '09' then 'SEP'            "
				+ "\nwhen '10' then 'OCT'            "
				+ "\nwhen '11' then 'NOV'             "
				+ "\nwhen '12' then 'DEC'            "
				+ "\n ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     "
				+ "\nCase orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     "
				+ "\nquoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     "
				+ "\ncase when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     "
				+ "\n Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     "
				+ "\nCase when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n"
				+ "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)              newdate,createdby,\n"
				+ "(select username from usermaster where s.createdby=webuserid) username ,\n"
				+ "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n "
				+ "from salesquotes s\n"
				+ "where isdeleted='false'"
				+ " and iscompleted=0 and companyid =?"
				+ "  \n"
				+ "and salesorderstatus =?"
				+ " and  orderno !=?" + "\n"
				+ ") s order by newdate desc,quoteid desc ";
		// Bind order must match the placeholders: companyid, then salesorderstatus, then the
		// orderno that is excluded with !=.
		Cursor cursor = db
				.rawQuery(
						selectQuery,
						new String[] { String.valueOf(CompanyID),
								String.valueOf(OrderStatus),
								String.valueOf(OrderNO) });
		// A result with no rows is closed here, but it is still returned below.
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		// Positions a non-empty cursor on its first row, so callers read the current row before
		// calling moveToNext.
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Lists credit notes (salesorderstatus 'C', PaymentMode '0') for one company, 50 rows per
	 * page. TotCredit sums the non-deleted payments whose quoteid or creditquoteid is this quote,
	 * and ifnull turns a missing sum into 0. Balance = grandtotal - TotCredit. For example, 100 -
	 * 40 = 60 gives 'Open', while 100 - 100 = 0 gives 'Close', because only a positive balance
	 * counts as open. OpenCreditstatus is compared against this derived CreditStatus, so it should
	 * be 'Open' or 'Close'.
	 */
	public Cursor getOpenCreaditNotes(String OpenCreditstatus, String CompanyID,
			String IsCompleted, int OffSet) {

		  // InvoiceNo uses the custom number here only when customnocheck='true' and
		  // custominvoiceno is non-empty; otherwise it falls back to 'QO' plus quoteno. Without a
		  // cast, round() yields a real value, so the label reads like "Due in 5.0 Days". OffSet
		  // is concatenated into the SQL as a quoted literal rather than bound. It skips OffSet
		  // rows, so page n uses an offset of 50*n.
		  String selectQuery = "select * from (\n" + "\n" + "select *, round(s.days1,0) days,     "
				+ "\n\n        case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'     "
				+ "\n\n        when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     "
				+ "\n\n        when invoicestatus='Paid' then 'Fully Paid'     "
				+ "\n\n        else '' end InvoiceNewStatus,"
				+ "\n\n                                case when cast(grandtotal as double)-cast (ifnull(TotCredit,0) as double)>0 then 'Open' else 'Close' end CreditStatus,"
				+ "\n\n                                cast(grandtotal as double)-cast (ifnull(TotCredit,0) as double) as Balance"
				+ "\n\n                               "

				+ "\n\n        from (" + "\n\n                                select case when customnocheck='true' and "
				+ "custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     "
				+ "\n\n        case substr(SalesOrderDate,1,2)     "
				+ "\n\n        when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'"
				+ "\n\n        when '06' then 'JUN'             "
				+ "\n\n        when '07' then 'JUL'            "
				+ "\n\n        when '08' then 'AUG'            "
				+ "\n\n        when '09' then 'SEP'            "
				+ "\n\n        when '10' then 'OCT'            "
				+ "\n\n        when '11' then 'NOV'             "
				+ "\n\n        when '12' then 'DEC'            "
				+ "\n\n        ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     "
				+ "\n\n        Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     "
				+ "\n\n        quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     "
				+ "\n\n        case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     "
				+ "\n\n        Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     "
				+ "\n\n        Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,"
				+ "\n\n  substr(salesorderdate,7,4)||\"-\"||substr(salesorderdate,1,2)||\"-\"||substr(salesorderdate,4,2)              newdate,createdby,"
				+ "\n\n(select username from usermaster where s.createdby=webuserid) username ,"
				+ "\n\nCase orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus,"
				+ "\n\ns.customerid,(select sum(p.paymentamount) TotCredit from salesorderpayments p "
				+ "where (p.quoteid=s.quoteid or p.creditquoteid=s.quoteid)"
				+ "\n\n                and p.isdeleted='false') TotCredit"
				+ "\n\n        from salesquotes s  where isdeleted='false'  AND PaymentMode='0'\n"
				+ " and salesorderstatus ='C' and iscompleted=?"
				+ " and companyid=?"
				+ "\n ) s ) c where c.creditstatus=?"
				+ " order by newdate desc,quoteid desc limit 50 offset '"
				+ OffSet + "'";
		  
		// Bind order: iscompleted, then companyid, then creditstatus, the last of which is matched
		// in the outermost query.
		Cursor cursor = db
				.rawQuery(
						selectQuery,
						new String[] { String.valueOf(IsCompleted),
								String.valueOf(CompanyID),
								String.valueOf(OpenCreditstatus) });
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Search page of 50 rows among uncompleted quotes whose orderno differs from OrderNO. Seach
	 * matches as a substring of InvoiceNo, CusName or CusEmail. Because InvoiceNo is derived, a
	 * search can hit the 'QO'-prefixed number.
	 */
	public Cursor getInvoicesSeachNew(String Seach, String OrderStatus,
			String CompanyID, String OrderNO, int OffSet) {
		// The LIKE pattern is built as '%' || ? || '%', so the bound text is used as given. Any %
		// or _ inside it still acts as a wildcard. An empty Seach matches every row whose searched
		// column is non-null.
		String selectQuery = "select *, round(s.days1,0) days, case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     \n"
				+ "when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     \n"
				+ "when invoicestatus='Paid' then 'Fully Paid'     \n"
				+ "else '' end InvoiceNewStatus from (\n"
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
				+ "ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n"
				+ "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n"
				+ "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n"
				+ "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n"
				+ "Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n"
				+ "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n"
				+ "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)newdate,createdby,\n"
				+ "(select username from usermaster where s.createdby=webuserid) username ,\n"
				+ "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n"
				+ "from salesquotes s where isdeleted='false' and companyid =0 \n"
				+ "and salesorderstatus =?"
				+ " and iscompleted=0 and companyid=?"
				+ " and  orderno !=?"
				+ "\n"
				+ ") s where (invoiceno like '%' || ? || '%'"
				+ " or cusname like '%' || ? || '%'"
				+ " or cusemail like '%' || ? || '%')\n"
				+ "order by newdate desc,quoteid desc limit 50 offset '" + OffSet + "'";
		// Bind order: salesorderstatus, companyid, orderno, then Seach three times, once for each
		// LIKE.
		Cursor cursor = db
				.rawQuery(
						selectQuery,
						new String[] { String.valueOf(OrderStatus),
								String.valueOf(CompanyID),
								String.valueOf(OrderNO),
								String.valueOf(Seach),
								String.valueOf(Seach),
								String.valueOf(Seach) });
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	/**
	 * Same filter and search as getInvoicesSeachNew, but with no LIMIT, so all matches are
	 * returned and OffSet is not read.
	 */
	public Cursor getInvoicesSeachTotalInv(String Seach, String OrderStatus,
			String CompanyID, String OrderNO, int OffSet) {
		String selectQuery = "select *, round(s.days1,0) days, case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     \n"
				+ "when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     \n"
				+ "when invoicestatus='Paid' then 'Fully Paid'     \n"
				+ "else '' end InvoiceNewStatus from (\n"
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
				+ "ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n"
				+ "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n"
				+ "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n"
				+ "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n"
				+ "Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n"
				+ "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n"
				+ "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)newdate,createdby,\n"
				+ "(select username from usermaster where s.createdby=webuserid) username ,\n"
				+ "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n"
				+ "from salesquotes s where isdeleted='false' and companyid =0 \n"
				+ "and salesorderstatus =?"
				+ " and iscompleted=0 and companyid=?"
				+ " and  orderno !=?"
				+ "\n"
				+ ") s where (invoiceno like '%' || ? || '%'"
				+ " or cusname like '%' || ? || '%'"
				+ " or cusemail like '%' || ? || '%')\n"
				+ "order by newdate desc,quoteid desc ";
		// Bind order is the same as in getInvoicesSeachNew: three filter values, then Seach three
		// times.
		Cursor cursor = db
				.rawQuery(
						selectQuery,
						new String[] { String.valueOf(OrderStatus),
								String.valueOf(CompanyID),
								String.valueOf(OrderNO),
								String.valueOf(Seach),
								String.valueOf(Seach),
								String.valueOf(Seach) });
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Search page of 50 rows among uncompleted quotes whose orderno equals OrderNO, not differs
	 * from it as in the other search queries.
	 */
	public Cursor getInvoicesPaidSeachNew(String Seach, String OrderStatus,
			String CompanyID, String OrderNO, int OffSet) {

		// Uses round() without a cast, so a due label reads like "Due in 5.0 Days" instead of "Due
		// in 5 Days".
		String selectQuery = "select *, round(s.days1,0) days, case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'     \n"
				+ "when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     \n"
				+ "when invoicestatus='Paid' then 'Fully Paid'     \n"
				+ "else '' end InvoiceNewStatus from (\n"
				+ "select case when  custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n"
				+ "case substr(SalesOrderDate,1,2)     \n"
				+ "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n"
				+ "when '06' then 'JUN'             \n"
				+ "when '07' then 'JUL'            \n"
				+ "when '08' then 'AUG'            \n"
				+ "when '09' then 'SEP'            \n"
				+ "when '10' then 'OCT'            \n"
				+ "when '11' then 'NOV'             \n"
				+ "when '12' then 'DEC'            \n"
				+ "ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n"
				+ "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n"
				+ "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n"
				+ "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n"
				+ "Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n"
				+ "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n"
				+ "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)newdate,createdby,\n"
				+ "(select username from usermaster where s.createdby=webuserid) username ,\n"
				+ "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n"
				+ "from salesquotes s where isdeleted='false' and companyid =0  \n"
				+ "and salesorderstatus =?"
				+ " and iscompleted=0 and companyid=?"
				+ " and  orderno =?"
				+ "\n"
				+ ") s where (invoiceno like '%' || ? || '%'"
				+ " or cusname like '%' || ? || '%'"
				+ " or cusemail like '%' || ? || '%')\n"
				+ "order by newdate desc,quoteid desc limit 50"
				+ " offset '" + OffSet + "'";
		// Bind order: salesorderstatus, companyid, orderno, then Seach once for each of the three
		// LIKE clauses.
		Cursor cursor = db
				.rawQuery(
						selectQuery,
						new String[] { String.valueOf(OrderStatus),
								String.valueOf(CompanyID),
								String.valueOf(OrderNO),
								String.valueOf(Seach),
								String.valueOf(Seach),
								String.valueOf(Seach) });
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Same as getInvoicesPaidSeachNew, but with no LIMIT and no read of OffSet, so every match is
	 * returned.
	 */
	public Cursor getInvoicesPaidSeachToalInv(String Seach, String OrderStatus,
			String CompanyID, String OrderNO, int OffSet) {

		// Uses the same un-cast round() labels as the paged paid search, so the two results format
		// days alike.
		String selectQuery = "select *, round(s.days1,0) days, case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'     \n"
				+ "when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     \n"
				+ "when invoicestatus='Paid' then 'Fully Paid'     \n"
				+ "else '' end InvoiceNewStatus from (\n"
				+ "select case when  custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n"
				+ "case substr(SalesOrderDate,1,2)     \n"
				+ "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n"
				+ "when '06' then 'JUN'             \n"
				+ "when '07' then 'JUL'            \n"
				+ "when '08' then 'AUG'            \n"
				+ "when '09' then 'SEP'            \n"
				+ "when '10' then 'OCT'            \n"
				+ "when '11' then 'NOV'             \n"
				+ "when '12' then 'DEC'            \n"
				+ "ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n"
				+ "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n"
				+ "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n"
				+ "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n"
				+ "Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n"
				+ "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n"
				+ "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)newdate,createdby,\n"
				+ "(select username from usermaster where s.createdby=webuserid) username ,\n"
				+ "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n"
				+ "from salesquotes s where isdeleted='false' and companyid =0  \n"
				+ "and salesorderstatus =?"
				+ " and iscompleted=0 and companyid=?"
				+ " and  orderno =?"
				+ "\n"
				+ ") s where (invoiceno like '%' || ? || '%'"
				+ " or cusname like '%' || ? || '%'"
				+ " or cusemail like '%' || ? || '%')\n"
				+ "order by newdate desc,quoteid desc ";
		Cursor cursor = db
				.rawQuery(
						selectQuery,
						new String[] { String.valueOf(OrderStatus),
								String.valueOf(CompanyID),
								String.valueOf(OrderNO),
								String.valueOf(Seach),
								String.valueOf(Seach),
								String.valueOf(Seach) });
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Page of 50 quotes whose orderno equals OrderNO. Unlike the other lists, it has no
	 * iscompleted filter, so completed quotes are included.
	 */
	public Cursor getPaidNewInvoices(String OrderStatus, String CompanyID,
			String OrderNO, int OffSet) {
		// The date parts here are joined with double-quoted "-". SQLite reads a double-quoted
		// token that names no column as a string, so newdate still comes out as YYYY-MM-DD.
		String selectQuery = "select *, round(s.days1,0) days,     "
				+ "\ncase  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     "
				+ "\nwhen invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     "
				+ "\nwhen invoicestatus='Paid' then 'Fully Paid'     "
				+ "\nelse '' end InvoiceNewStatus "
				+ "\nfrom (\n"
				+ "select case when "
				+ "  custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     "
				+ "\ncase substr(SalesOrderDate,1,2)     "
				+ "\nwhen '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n"
				+ "when '06' then 'JUN'             "
				+ "\nwhen '07' then 'JUL'            "
				+ "\nwhen '08' then 'AUG'            "
				+ "\nwhen '09' then 'SEP'            "
				+ "\nwhen '10' then 'OCT'            "
				+ "\nwhen '11' then 'NOV'             "
				+ "\nwhen '12' then 'DEC'            "
				+ "\n ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     "
				+ "\nCase orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     "
				+ "\nquoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     "
				+ "\ncase when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     "
				+ "\n Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     "
				+ "\nCase when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n"
				+ "substr(salesorderdate,7,4)||\"-\"||substr(salesorderdate,1,2)||\"-\"||substr(salesorderdate,4,2)              newdate,createdby,\n"
				+ "(select username from usermaster where s.createdby=webuserid) username ,\n"
				+ "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n "
				+ "from salesquotes s\n"
				+ "where isdeleted='false' and companyid =0  \n"
				+ "and salesorderstatus =?"
				+ " and companyid=?"
				+ " and  orderno =?"
				+ "\n"
				+ ") s order by newdate desc,quoteid desc "
				+ "limit 50 offset '" + OffSet + "'";
		// Bind order: salesorderstatus, companyid, orderno.
		Cursor cursor = db
				.rawQuery(
						selectQuery,
						new String[] { String.valueOf(OrderStatus),
								String.valueOf(CompanyID),
								String.valueOf(OrderNO) });

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}
}

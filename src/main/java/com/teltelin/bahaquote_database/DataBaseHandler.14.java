package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Runs SQL on the shared db field, which must be set and open before any method is called. Each
 * query method returns its cursor already moved to the first row. When nothing matches, the cursor
 * is closed before it is returned, so callers must check getCount() or isClosed() before reading
 * it.
 */
public class DataBaseHandler {

	public SQLiteDatabase db;

	/**
	 * get expense totals per date over the last 12 months
	 */

	public Cursor getExpenseDatewise(String storeId, String isuserId) {

		String selectQuery = "SELECT expensedate,sum(Amount) as Tot FROM expensemaster"
				+ " where storeid=?"
				+ " and CreatedBy=?"
				+ " and type='E' and isDeleted='false'  and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n"
				+ "between DATE('now','-12 month') AND DATE('now')\n"
				+ "group by expensedate";
		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(storeId), String.valueOf(isuserId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		// An empty cursor is closed here, and the moveToFirst below still runs on it. Callers get
		// that closed cursor back, not null.
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	/**
	 * get expense totals per customer over the last 12 months
	 */

	public Cursor getExpenseCustomerwise(String storeId, String isuserId) {

		// The company name comes from a correlated subquery, so it is null for an expense whose
		// customer row is missing or has no matching custid.
		String selectQuery = "SELECT (select companyname from customer where custid=customerid) company,sum(Amount) as Tot FROM expensemaster"
				+ " where storeid=?"
				+ " and CreatedBy=?"
				+ " and type='E' and isDeleted='false'  and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n"
				+ "between DATE('now','-12 month') AND DATE('now')\n"
				+ "group by customerid";
		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(storeId), String.valueOf(isuserId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getcheckcolum() {

		String selectQuery = "select * from salesquotes";
		Log.e("selectQuery:", "@@@@" + selectQuery);
		Cursor cur = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Long UpdateExpenseImage(String expenseid, String storeId,
			String expenseimage) {

		ContentValues initialValues_credit = new ContentValues();
		initialValues_credit.put("StoreID", storeId);
		initialValues_credit.put("ExpenseImage_byte", expenseimage);
		// update() returns the number of rows changed as an int, and it is widened to Long here. A
		// value of 0 means no expensemaster row has that ExpenseID.
		return (long) db.update("expensemaster", initialValues_credit,
				"ExpenseID=?", new String[] { expenseid });

	}

	public long insertCreditTable(String custid, String quoteid, String credit,
			String debit, String createdby, String createddate,
			String creditnota, String balance, String syncstatus,
			String sync_type, String credit_syncid, String storeId) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("CustomerId", custid);
		initialValues.put("QuoteId", quoteid);
		initialValues.put("Credit", credit);
		initialValues.put("Debit", debit);
		initialValues.put("CreatedBy", createdby);
		initialValues.put("CreatedDate", createddate);
		initialValues.put("CreditNote", creditnota);
		initialValues.put("Balance", balance);
		initialValues.put("SyncStatus", syncstatus);
		initialValues.put("SyncType", sync_type);
		initialValues.put("CreditSyncId", credit_syncid);

		initialValues.put("StoreID", storeId);
		// insert() returns the new row id, or -1 when the insert fails.
		return db.insert("CreditDebit", null, initialValues);
	}

	public Cursor getCusidbyCredit(String cusid) {

		String selectQuery = "select CreditAmount from customer"
				+ " where IsDeleted='false' and CustId=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(cusid) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Boolean UpdateCustomerCredit(String cusid, String creditamt) {
		ContentValues initialValues = new ContentValues();
		// Setting SyncStatus to 'U' puts the row back into the set that getDataCreditDebit picks
		// up for syncing.
		initialValues.put("SyncStatus", "U");
		initialValues.put("CreditAmount", creditamt);

		db.update("customer", initialValues, " CustId=?",
				new String[] { cusid });
		// Always returns true, whether or not any customer row matched.
		return true;
	}

	// payments of a quote, without credit amount payments

	public Cursor getSOPaymentsValueNew(String quoteid) {

		String selectQuery = "select * from salesorderpayments"
				+ " where (QuoteID=? or CreditQuoteID=?)"
				+ " AND IsDeleted='false' AND PaymentMethod !='CreditAmount'";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(quoteid), String.valueOf(quoteid) });
		System.out.println("Cursor123:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	// credit amount get
	public Cursor getSOPaymentsCreditAmount(String quoteid) {

		String selectQuery = "select * from salesorderpayments"
				+ " where QuoteID=?"
				+ " AND IsDeleted='false' AND PaymentMethod=='CreditAmount'";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(quoteid) });
		System.out.println("Cursor123:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Boolean UpdateSalesDebitAmount(String quoteid, String debitamt) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("SyncStatus", "U");
		initialValues.put("DebitAmount", debitamt);

		db.update("salesquotes", initialValues, " QuoteID=?",
				new String[] { quoteid });
		return true;
	}

	public Cursor getDebitAmountSalesquotes(String quoteid) {

		String selectQuery = "select DebitAmount from salesquotes"
				+ " where QuoteID=? AND IsDeleted='false'";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(quoteid) });
		System.out.println("Cursor123:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getDataCreditDebit(String DATABASE_TABLE) {

		// The table name is joined straight into the SQL because SQLite cannot bind identifiers.
		// It must therefore be a fixed table name that has SyncStatus, where 'N' and 'U' mark rows
		// still waiting to sync.
		String selectQuery = "select * from " + DATABASE_TABLE
				+ " where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Boolean UpdateCeditDebitSyncStatus(String credit_id, String syncstatus,
			String sync_id) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("SyncStatus", syncstatus);
		initialValues.put("CreditSyncId", sync_id);

		db.update("CreditDebit", initialValues, " CreditId=? ",
				new String[] { credit_id });
		return true;
	}

	public Cursor getCreditDebitReport(String cuid) {
		// createddate is also MM-DD-YYYY, so it is rebuilt as ISO text before strftime('%m') can
		// read the month. For example, 07-04-2023 gives '07'. There is no GROUP BY, so all of the
		// customer's rows collapse into a single row. Month is then taken from one row that SQLite
		// picks.
		String selectQuery = "select  strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'|| substr(createddate,4,2))) as month,\n"
				+ " (case when sum(Credit) is null then 0 else sum(Credit) end) as Credit,\n"
				+ " (case when sum(Debit) is null then 0 else sum(Debit) end) as Debit\n"
				+ " From CreditDebit where customerid=?";
		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(cuid) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Boolean UpdateSalesOrderPayment(String quoteid) {
		ContentValues initialValues = new ContentValues();

		// This marks every payment of the quote as deleted in place of removing it, and flags them
		// for sync.
		initialValues.put("IsDeleted", "true");
		initialValues.put("SyncStatus", "U");

		db.update("salesorderpayments", initialValues, " QuoteID=?",
				new String[] { quoteid });
		return true;
	}

	public Boolean UpdateSalesDebitAmountStatus(String quoteid, String debitamt,
			String orderno) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("SyncStatus", "U");
		initialValues.put("DebitAmount", debitamt);
		initialValues.put("OrderNo", orderno);

		db.update("salesquotes", initialValues, " QuoteID=?",
				new String[] { quoteid });
		return true;
	}

	public Boolean UpdateSalesOrder2(String quoteid, String ordernumber) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("SyncStatus", "U");
		initialValues.put("OrderNo", ordernumber);

		db.update("salesquotes", initialValues, " QuoteID=?",
				new String[] { quoteid });

		return true;
	}

	/**
	 * get Invoice total amount from sales
	 */

	public Cursor getTotalInvoiceAmount(String storeId, String isuserId) {
		// An aggregate with no GROUP BY always returns exactly one row. The empty branch below
		// never runs, and Total is null when nothing matches.
		String selectQuery = " select sum(GrandTotal) as Total"
				+ " from salesquotes where CreatedBy=?"
				+ " and StoreID=?"
				+ " and isDeleted='false' and PaymentMode='0' and SalesOrderStatus='I'";
		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(isuserId), String.valueOf(storeId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	/**
	 * get Estimate total amount from salesquotes
	 */
	public Cursor getTotalEstimateAmount(String storeId, String isuserId) {
		String selectQuery = " select sum(GrandTotal) as Total"
				+ " from salesquotes where CreatedBy=?"
				+ " and StoreID=?"
				+ " and isDeleted='false' and PaymentMode='0' and SalesOrderStatus='E'";
		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(isuserId), String.valueOf(storeId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpenseid(String qtid) {

		// this is to get Expense.
		String selectQuery = "SELECT * FROM expensemaster"
				+ " where QuoteID=? and isDeleted='false' ";

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(qtid) });
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	/**
	 * get expenses of a customer with the given status
	 */

	public Cursor getExpenseAllListByCustomer(String cid, String expType) {
		String selectQuery = "select * from expensemaster"
				+ " where Type='E' AND IsActive='1' AND IsDeleted='false'"
				+ " AND CustomerId=? AND Status=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(cid), String.valueOf(expType) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpenseAllListByDate(String expenseStatus) {
		// Only ExpenseDate and the sum come back, grouped per stored date. The DESC order sorts
		// MM-DD-YYYY text, so the order is by month first and not by date across years.
		String selectQuery = "SELECT ExpenseDate,sum(amount) TotalExpense FROM expensemaster"
				+ " where isactive=1"
				+ " AND Status=?"
				+ " and isDeleted='false' and type='E'\n"
				+ "group by ExpenseDate order by ExpenseDate desc";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(expenseStatus) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpenseDateselect(String expenseDate) {
		String selectQuery = "Select * from expensemaster"
				+ " where ExpenseDate=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(expenseDate) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	// Get expense by date

	public Cursor getExpenseByParDate(String expenseDate, String expenseStatus) {

		String selectQuery = "Select * from expensemaster"
				+ " where ExpenseDate=?"
				+ " and isDeleted='false' and isactive=1"
				+ " and type='E' and  Status=?"
				+ " order by ExpenseID desc";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(expenseDate), String.valueOf(expenseStatus) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpenseListFromID(String expenseId) {
		String selectQuery = "select * from expensemaster"
				+ " where Type='E' AND IsDeleted='false' AND IsActive='1' AND "
				+ "ExpenseID=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(expenseId) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	// By Customerwise

	public Cursor getExpenseAllStatusCustomer(String cid, String expenseStatus) {
		String selectQuery = "SELECT ExpenseDate,sum(amount) TotalExpense FROM expensemaster"
				+ " where CustomerID=?"
				+ " and isactive=1"
				+ " AND Status=?"
				+ " and isDeleted='false' and type='E'\n" + "group by ExpenseDate";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(cid), String.valueOf(expenseStatus) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpenseAmountbyCustomer(String cid, String date) {

		String selectQuery = "select Amount,ExpenseID,ExpenseDate from "
				+ "expensemaster  where ( CustomerID=?"
				+ " or CustomerID is null) and  Status='0' and isDeleted='false'"
				+ " and isactive=1"
				+ " and type='E' and ExpenseDate=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(cid), String.valueOf(date) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	// Get expense totals with the given status grouped by customer

	public Cursor getExpenseAllGroupCustomer(String expType) {

		// ExpenseDate is not in the GROUP BY, so the date returned for each customer comes from
		// one of its rows that SQLite picks.
		String selectQuery = "SELECT ExpenseDate,CustomerID,sum(amount) TotalExpense FROM expensemaster"
				+ " where  isactive=1"
				+ " and CustomerID!='' AND Status=?"
				+ " and isDeleted='false'"
				+ " and type='E' group by CustomerID";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(expType) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpenseAllGroupCustomerChild(String cid, String text) {
		String selectQuery = "Select * from expensemaster"
				+ " where CustomerID=?"
				+ " and isactive='1'"
				+ " and CustomerID!='' and type='E'"
				+ " and isDeleted='false' and  "
				+ "Status=?"
				+ " order by ExpenseID desc";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(cid), String.valueOf(text) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpensebyCustomerName(String cname) {
		String selectQuery = "select * from customer"
				+ " where CompanyName=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(cname) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpensebyCustomer(String cid) {

		String selectQuery = "select Amount,ExpenseID,ExpenseDate from "
				+ "expensemaster  where CustomerID=?"
				+ " and  Status='0' and isDeleted='false'"
				+ " and isactive=1 and type='E' ";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(cid) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getcountExpense(String expenseDate, String expenseStatus) {

		// Counts the distinct customers with expenses on that date. A null CustomerID is not
		// counted.
		String selectQuery = "Select count(distinct CustomerID) as Count from expensemaster"
				+ " where ExpenseDate=?"
				+ " and isactive=1"
				+ " and type='E'"
				+ " and isDeleted='false'"
				+ " and  Status=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(expenseDate), String.valueOf(expenseStatus) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpbydate(String dateVal, String expenseStatus) {

		// use Distinct
		String selectQuery = "Select distinct CustomerID as CustId from "
				+ "expensemaster where ExpenseDate=?"
				+ " and isactive=1 and type='E' and isDeleted='false'"
				+ "and Status=?" + " " + " ";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(dateVal), String.valueOf(expenseStatus) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	/**
	 * Get user expire and remaind days
	 */

	public Cursor getUserRemaindDays(String emailid) {
		// expirydate is MM-DD-YYYY, rebuilt as ISO text. ExpDate is the fractional number of days
		// from now until midnight of the expiry date, and it is negative once that date has
		// passed. For example, if the date is 2 days ahead and it is noon now, the value is 1.5.
		String selectQuery = "SELECT date('now') as Today,julianday(substr("
				+ "expirydate,7)||'-'||substr(expirydate"
				+ ",1,2)||'-'|| substr(expirydate,4,2))-julianday('now') as ExpDate from "
				+ "usermaster where EmailID=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(emailid) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	/**
	 * Update user expiry date
	 */
	public Boolean UpdateUserExpiry(String userid, String expDate) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("ExpiryDate", expDate);

		db.update("usermaster", initialValues, " UserId=?",
				new String[] { userid });
		return true;
	}

	/**
	 * Get users of a store created by the given user
	 */

	public Cursor getUserTotal(String storeId, String isuserId) {
		String selectQuery = "Select * from usermaster"
				+ " where StoreID=?"
				+ " and CreatedBy=?";

		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(storeId), String.valueOf(isuserId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getUserSalesReport(String storeId, String isuserId) {
		// PaymentMode!=1 compares against a number while other queries use '0' or '1' as text, so
		// the result depends on how the column stores its values.
		String selectQuery = "select sum(Grandtotal) as Total ,CreatedBy from "
				+ "salesquotes where "
				+ "salesOrderstatus='I' AND "
				+ "Isdeleted='false' AND "
				+ "PaymentMode!=1 and StoreID=?"
				+ " and CreatedBy=?"
				+ " group by CreatedBy";

		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(storeId), String.valueOf(isuserId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getUserCreated(String getUserID) {
		String selectQuery = "select * from usermaster"
				+ " where WebUserID=? and CreatedBy !=0 ";

		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(getUserID) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getusercode(String userID) {
		String selectQuery = "select * from usermaster"
				+ " where UserId=?";

		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(userID) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getTotalAmmountSalesUer(String getuserID) {

		// The sum column has no alias, so callers have to read it by index 0. It covers invoices
		// from every user except the one given, across all stores.
		String selectQuery = "select sum(Grandtotal)  from "
				+ "salesquotes where "
				+ "salesOrderstatus='I' AND Isdeleted='false' AND "
				+ "PaymentMode!=1 AND CreatedBy!=?";

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(getuserID) });
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	/**
	 * Expense Report
	 */

	public Cursor getUserExpenseReport(String storeId, String isuserId) {
		// This one sums TotalAmount, not Amount, unlike the date and customer expense totals
		// above.
		String selectQuery = "select sum(TotalAmount) as Total ,CreatedBy from "
				+ "expensemaster"
				+ " where Type='E' AND Isdeleted='false' AND IsActive='1' "
				+
				" and StoreID=? and CreatedBy=?"
				+ " group by CreatedBy";

		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(storeId), String.valueOf(isuserId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	// Total expense of the users other than the given one

	public Cursor getTotalAmmountExpenseUesr(String getuserID) {

		String selectQuery = "select sum(TotalAmount) as Total from "
				+ "expensemaster"
				+ " where Type='E' AND Isdeleted='false' AND IsActive='1' AND "
				+ "CreatedBy!=?";

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(getuserID) });
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getUserProfitReport(String storeId, String isuserId) {
		// Profit per line is (ProductPrice - CostPrice) * Qty, for example (12 - 8) * 3 = 12. Only
		// invoiced, non-deleted quotes with paymentmode other than '1' count.
		String selectQuery = "SELECT CreatedBy, sum((ProductPrice*Qty) - (CostPrice*Qty)) as profit "
				+ " FROM "
				+ "quoteproducts"
				+ " qt "
				+ "inner join "
				+ "salesquotes"
				+ " sq on sq.QuoteID=qt.QuoteID where sq.StoreID=?"
				+ " and "
				+ " sq.CreatedBy=?"
				+ " and sq.isdeleted='false'"
				+ "  and sq.salesorderstatus='I' and sq.paymentmode!='1' group by sq.CreatedBy";

		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(storeId), String.valueOf(isuserId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	// Get profit of the users other than the given one
	public Cursor getTotalUserProfit(String storeId, String isuserId) {

		// This has the same profit rule as getUserProfitReport, but it totals all users except the
		// one given within the store, and always returns one row, which is null when nothing
		// matches.
		String selectQuery = "SELECT sum((ProductPrice*Qty) - (CostPrice*Qty)) as profit "
				+ " FROM "
				+ "quoteproducts"
				+ " qt "
				+ "inner join "
				+ "salesquotes"
				+ " sq on sq.QuoteID=qt.QuoteID where sq.StoreID=?"
				+ " and "
				+ " sq.CreatedBy!=?"
				+ " and sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1'";

		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(storeId), String.valueOf(isuserId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	// Get sign Images value

	public Cursor getSignimageValue(String signimg) {

		String selectQuery = "select * from customersignature"
				+ " where SignImageName=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(signimg) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

}

package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DataBaseHandlerOld {

	public Cursor getExpenseDatewise(String StoreId,String CreatedBy){
		// The stored expensedate is rebuilt into ISO form before the range check, assuming
		// MM?DD?YYYY with separators at positions 3 and 6. For example, "03/15/2024" becomes
		// "2024-03-15". Only then does the text comparison with DATE('now', '-12 month') order
		// correctly. DATE('now') is evaluated in UTC, so the window ends at today's UTC date.
		String selectQuery="SELECT expensedate,sum(Amount) as Tot FROM expensemaster where storeid=?"
				+" and CreatedBy=? and type='E' and isDeleted='false'  and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
				"between DATE('now','-12 month') AND DATE('now')\n" +
				"group by expensedate";
		Log.e("total ammount databaase", "" + selectQuery);
		// The arguments bind in query order: store first, then creator.
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(StoreId), String.valueOf(CreatedBy)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;

	}
	public Cursor getExpenseCustomerwise(String StoreId,String CreatedBy){
		// The correlated subquery resolves each customerid to its company name. Rows with no
		// matching customer still form a group, with a NULL company.
		String selectQuery="SELECT (select companyname from customer where custid=customerid) company,sum(Amount) as Tot FROM expensemaster where storeid=?"
				+" and CreatedBy=? and type='E' and isDeleted='false'  and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
				"between DATE('now','-12 month') AND DATE('now')\n" +
				"group by customerid";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(StoreId), String.valueOf(CreatedBy)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getcheckcolum() {
		String selectQuery = "select * from salesquotes";

		Log.e("selectQuery:", "@@@@"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
//To Update Expense Image
	public Long UpdateExpenseImage(String ExpenseID, String StoreID,
								   String ExpenseImageByte) {

		long Id = 0;

		ContentValues cv = new ContentValues();
		cv.put("StoreID", StoreID);
		cv.put("ExpenseImage_byte", ExpenseImageByte);


		// update returns the number of rows changed, not an ID. A result of 0 means no expense has
		// this ExpenseID.
		Id = db.update("expensemaster", cv, "ExpenseID=?",
				new String[]{ExpenseID});

		return Id;
	}
	// To Insert Data into Credit Table
	public long insertCreditTable(String CustomerID, String QuoteID, String Credit, String Debit, String CreatedBy, String CreatedDate, String CreditNote, String Balance, String SyncStatus, String SyncType, String CreditSyncID, String StoreID) {
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("CustomerId", CustomerID);
		contentvalues.put("QuoteId", QuoteID);
		contentvalues.put("Credit", Credit);
		contentvalues.put("Debit", Debit);
		contentvalues.put("CreatedBy", CreatedBy);
		contentvalues.put("CreatedDate", CreatedDate);
		contentvalues.put("CreditNote", CreditNote);
		contentvalues.put("Balance", Balance);
		contentvalues.put("SyncStatus", SyncStatus);
		contentvalues.put("SyncType", SyncType);
		contentvalues.put("CreditSyncId", CreditSyncID);
		contentvalues.put("StoreID", StoreID);

		// SQLiteDatabase.insert returns the new row ID, or -1 if the insert failed.
		return db.insert("CreditDebit", null, contentvalues);
	}

	//To Get Customer Credit Amount
	public Cursor getCusidbyCredit(String CustID) {

		String selectQuery = "select CreditAmount from customer where IsDeleted='false' and CustId=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustID)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	// To Update Credit Amount
	public Boolean UpdateCustomerCredit(String CustomerID, String CreditAmount) {

		ContentValues cv = new ContentValues();
		// Marking the row 'U' queues it for the next sync pass.
		cv.put("SyncStatus", "U");
		cv.put("CreditAmount", CreditAmount);


		db.update("customer", cv, " CustId=?",
				new String[]{CustomerID});


		return true;
	}

	public Cursor getSOPaymentsValueNew(String QuoteID) {

		// QuoteID is bound twice so a payment matches either as its own quote or as the quote it
		// credits. Payments made with the 'CreditAmount' mode are excluded here.
		String selectQuery = "select * from salesorderpayments where (QuoteID=? or CreditQuoteID=?) AND IsDeleted='false' AND PaymentMode !='CreditAmount'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteID), String.valueOf(QuoteID)});
		System.out.println("Cursor123:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getSOPaymentsCreditAmount(String QuoteID) {
		// This is the complement of getSOPaymentsValueNew: it returns only the 'CreditAmount'
		// payments, matched on QuoteID alone.
		String selectQuery = "select * from salesorderpayments where QuoteID=? AND IsDeleted='false' AND PaymentMode=='CreditAmount'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteID)});
		System.out.println("Cursor123:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Boolean UpdateSalesDebitAmount(String QuoteID, String DebitAmount) {


		ContentValues cv = new ContentValues();
		cv.put("SyncStatus", "U");
		cv.put("DebitAmount", DebitAmount);
		db.update("salesquotes", cv, " QuoteID=?",
				new String[]{QuoteID});


		return true;
	}
	public Cursor getDebitAmountSalesquotes(String QuoteID) {
		String selectQuery = "select DebitAmount from salesquotes where QuoteID=? AND IsDeleted='false'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteID)});
		System.out.println("Cursor123:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	//To Get Credit/Debit Details For Sync
	public Cursor getDataCreditDebit(String tableName) {
		// tableName is placed directly into the SQL, so it must name a table with a SyncStatus
		// column. Rows marked 'N' or 'U' are the ones pending sync.
		String selectQuery = "select * from "+tableName+" where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//To Update Credit/Debit Sync Details

	public Boolean UpdateCeditDebitSyncStatus(String CreditID, String SyncStatus,
											  String CreditSyncId) {


		ContentValues cv = new ContentValues();
		cv.put("SyncStatus", SyncStatus);
		cv.put("CreditSyncId", CreditSyncId);
		// This records the sync result on one CreditDebit row, keyed by CreditId.
		db.update("CreditDebit", cv, " CreditId=? ",
				new String[]{CreditID});


		return true;
	}

	public Cursor getCreditDebitReport(String customerID){
		// createddate is reordered into YYYY-MM-DD so strftime can read it. For example,
		// "07/04/2024" gives month "07". A value in any other layout yields a NULL month.
		String selectQuery = "select  strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'|| substr(createddate,4,2))) as month,\n" +
				" (case when sum(Credit) is null then 0 else sum(Credit) end) as Credit,\n" +
				" (case when sum(Debit) is null then 0 else sum(Debit) end) as Debit\n" +
				" From CreditDebit where customerid=?";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(customerID)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	public Boolean UpdateSalesOrderPayment(String QuoteID) {


		ContentValues cv = new ContentValues();
		// This soft-deletes every payment of the quote by setting IsDeleted, and flags them 'U' so
		// the deletion is synced.
		cv.put("IsDeleted", "true");
		cv.put("SyncStatus", "U");
		db.update("salesorderpayments", cv, " QuoteID=?",
				new String[]{QuoteID});


		return true;
	}


	/**
	 * This is the same as UpdateSalesDebitAmount but also stores OrderNo. It returns true
	 * regardless of the rows affected.
	 */
	public Boolean UpdateSalesDebitAmountStatus(String QuoteID, String DebitAmount, String OrderNo) {


		ContentValues cv = new ContentValues();
		cv.put("SyncStatus", "U");
		cv.put("DebitAmount", DebitAmount);
		cv.put("OrderNo", OrderNo);
		db.update("salesquotes", cv, " QuoteID=?",
				new String[]{QuoteID});


		return true;
	}

	public Boolean UpdateSalesOrder2(String QuoteID, String OrderNo) {


		ContentValues cv = new ContentValues();
		cv.put("SyncStatus", "U");
		cv.put("OrderNo", OrderNo);
		db.update("salesquotes", cv, " QuoteID=?",
				new String[]{QuoteID});


		return true;
	}


	/**
	 * This sums GrandTotal of invoices ('I') with PaymentMode '0'. The aggregate returns one row,
	 * holding NULL when nothing matches.
	 */
	public Cursor getTotalInvoiceAmount(String StoreId,String CreatedBy){
		String selectQuery=" select sum(GrandTotal) as Total from salesquotes where CreatedBy=?"
				+" and StoreID=? and isDeleted='false' and PaymentMode='0' and SalesOrderStatus='I'";
		Log.e("total ammount databaase", "" + selectQuery);
		// The arguments bind in query order, CreatedBy before StoreId, which is the reverse of the
		// parameter list.
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CreatedBy), String.valueOf(StoreId)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	/**
	 * This mirrors the invoice total but for estimates ('E').
	 */
	public Cursor getTotalEstimateAmount(String StoreId,String CreatedBy){
		String selectQuery=" select sum(GrandTotal) as Total from salesquotes where CreatedBy=?"
				+" and StoreID=? and isDeleted='false' and PaymentMode='0' and SalesOrderStatus='E'";
		Log.e("total ammount databaase", "" + selectQuery);
		// As with the invoice total, CreatedBy binds first because it appears first in the query.
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CreatedBy), String.valueOf(StoreId)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor getExpenseid(String QuoteID){
		String selectQuery="SELECT * FROM expensemaster where QuoteID=?"
				+" and isDeleted='false' ";
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteID)});
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	// Expense All List Customer Wise
	public Cursor getExpenseAllListByCustomer(String CustID, String Status) {

		String selectQuery = "select * from expensemaster where Type='E' AND IsActive='1' AND IsDeleted='false' AND CustomerId=? AND Status=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustID), String.valueOf(Status)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//Expense All List Date Wise
	public Cursor getExpenseAllListByDate(String Status) {

		// isactive=1 is compared as a number here, while other queries compare IsActive to the
		// text '1'.
		String selectQuery = "SELECT ExpenseDate,sum(amount) TotalExpense FROM expensemaster where isactive=1 AND Status=? and isDeleted='false' and type='E'\n" +
				"group by ExpenseDate order by ExpenseDate desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Status)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//Expense By Date
	public Cursor getExpenseDateselect(String ExpenseDate) {
		// This query has no deleted, active or type filter, so soft-deleted expenses are returned
		// too.
		String selectQuery = "Select * from expensemaster where ExpenseDate=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ExpenseDate)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//Expense By Par Date
	public Cursor getExpenseByParDate(String ExpenseDate,String Status) {
		// Newest expenses come first, by descending ExpenseID.
		String selectQuery = "Select * from expensemaster where ExpenseDate=? and isDeleted='false' and isactive=1 and type='E' and  Status=? order by ExpenseID desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ExpenseDate), String.valueOf(Status)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}


	//To Get Expense From ID
	public Cursor getExpenseListFromID(String ExpenseId){

		String selectQuery = "select * from expensemaster where Type='E' AND IsDeleted='false' AND IsActive='1' AND ExpenseID=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ExpenseId)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	//Expense All by Status
	public Cursor getExpenseAllStatusCustomer(String CustomerID,String Status){
		String selectQuery="SELECT ExpenseDate,sum(amount) TotalExpense FROM expensemaster where CustomerID=?" +
				" and isactive=1 AND Status=? and isDeleted='false' and type='E'\n" +
				"group by ExpenseDate";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustomerID), String.valueOf(Status)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	// Expense Amount by Customer
	public Cursor getExpenseAmountbyCustomer(String CustID, String ExpenseDate) {

		// Expenses with a NULL CustomerID are included alongside the given customer's. Only Status
		// '0' rows on the given date are returned.
		String selectQuery = "select Amount,ExpenseID,ExpenseDate from expensemaster  where ( CustomerID=? or CustomerID is null) and  Status='0' and isDeleted='false' and isactive=1 and type='E' and ExpenseDate=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustID), String.valueOf(ExpenseDate)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}


	//Expense All Group Customer
	public Cursor getExpenseAllGroupCustomer(String Status){
		// The empty-string check drops unassigned expenses, and rows with a NULL CustomerID also
		// fail the != test. ExpenseDate in each group comes from an arbitrary row of that
		// customer.
		String selectQuery="SELECT ExpenseDate,CustomerID,sum(amount) TotalExpense FROM expensemaster where  isactive=1 and CustomerID!='' AND Status=? and isDeleted='false' and type='E'" +
				" group by CustomerID";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Status)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	//Expense All Customer for child
	public Cursor getExpenseAllGroupCustomerChild(String CustID, String Status) {
		String selectQuery = "Select * from expensemaster where CustomerID=? and isactive='1' and CustomerID!='' and type='E' and isDeleted='false' and  Status=? order by ExpenseID desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustID), String.valueOf(Status)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	//To Get Expense Customer by Name
	public Cursor getExpensebyCustomerName(String CustomerName){
		// Customers are matched on exact CompanyName, and deleted customers are included.
		String selectQuery = "select * from customer where CompanyName=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustomerName)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	//To Get ExpenseID by  CustomerID
	public Cursor getExpensebyCustomer(String CustID) {
		String selectQuery = "select Amount,ExpenseID,ExpenseDate from expensemaster  where CustomerID=? and  Status='0' and isDeleted='false' and isactive=1 and type='E' ";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustID)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getcountExpense(String ExpenseDate,String Status) {
		// count(distinct) ignores NULL CustomerIDs, so expenses without a customer add nothing to
		// Count.
		String selectQuery = "Select count(distinct CustomerID) as Count from expensemaster where ExpenseDate=? and isactive=1 and type='E' and isDeleted='false' and  Status=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ExpenseDate), String.valueOf(Status)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getExpbydate(String ExpenseDate,String Status) {
		// A NULL CustomerID appears here as one row, unlike the count in getcountExpense.
		String selectQuery = "Select distinct CustomerID as CustId from expensemaster where ExpenseDate=? and isactive=1 and type='E' and isDeleted='false'and Status=?  ";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ExpenseDate), String.valueOf(Status)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor getUserRemaindDays(String EmailID) {

		// ExpDate is the number of days until expirydate, and it can be fractional or negative.
		// For example, an expiry of "03/20/2024" read at noon UTC on 2024-03-15 gives 4.5.
		// julianday('now') uses UTC, not local time.
		String selectQuery = "SELECT date('now') as Today,julianday(substr(expirydate,7)||'-'||substr(expirydate,1,2)||'-'|| substr(expirydate,4,2))-julianday('now') as ExpDate from usermaster where EmailID=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(EmailID)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//To Update Expiry Date
	public Boolean UpdateUserExpiry(String UserID, String Expirydate) {

		ContentValues cv = new ContentValues();
		cv.put("ExpiryDate", Expirydate);
		db.update("usermaster", cv, " UserId=?", new String[]{UserID});
		return true;
	}

	//To get List of Users by Store and Creator
	public Cursor getUserTotal(String StoreId,String CreatedBy){
		String selectQuery="Select * from usermaster where StoreID=? and CreatedBy=?";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(StoreId), String.valueOf(CreatedBy)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//To get List of Sales Invoice Report
	public Cursor getUserSalesReport(String StoreId,String CreatedBy){
		// PaymentMode!=1 compares numerically, so both text '1' and integer 1 values are excluded
		// only if the column affinity converts them.
		String selectQuery="select sum(Grandtotal) as Total ,CreatedBy from salesquotes where salesOrderstatus='I' AND Isdeleted='false' AND PaymentMode!=1 and StoreID=? and CreatedBy=? group by CreatedBy";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(StoreId), String.valueOf(CreatedBy)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//To get UserCreated by WebUserID
	public Cursor getUserCreated(String WebID){

		// CreatedBy !=0 keeps only users created by another user.
		String selectQuery = "select * from usermaster where WebUserID=? and CreatedBy !=0 ";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(WebID)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	//To Get User by UserId
	public Cursor getusercode(String UserId){
		String selectQuery="select * from usermaster where UserId=?";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(UserId)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//Total amount for sales
	public Cursor getTotalAmmountSalesUer(String CreatedBy){
		// This is the sum over all creators except the given one. With no matches the single row
		// holds NULL.
		String selectQuery="select sum(Grandtotal)  from salesquotes where salesOrderstatus='I' AND Isdeleted='false' AND PaymentMode!=1 AND CreatedBy!=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CreatedBy)});
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	//To Get User Expense Report
	public Cursor getUserExpenseReport(String StoreId,String CreatedBy){
		// This totals TotalAmount, not Amount as the date and customer reports do.
		String selectQuery="select sum(TotalAmount) as Total ,CreatedBy from expensemaster where Type='E' AND Isdeleted='false' AND IsActive='1'  and StoreID=? and CreatedBy=? group by CreatedBy";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(StoreId), String.valueOf(CreatedBy)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//To Get Total Expense Amount of Other Users
	public Cursor getTotalAmmountExpenseUesr(String CreatedBy){
		// This is the expense counterpart of getTotalAmmountSalesUer: every creator except the
		// given one.
		String selectQuery="select sum(TotalAmount) as Total from expensemaster where Type='E' AND Isdeleted='false' AND IsActive='1' AND CreatedBy!=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CreatedBy)});
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//To Get ProfitReport to Each User
	public Cursor getUserProfitReport(String StoreId,String CreatedBy){
		// Profit is summed per line as (price - cost) * qty. For example, price 10, cost 7 and qty
		// 3 give 9. Only non-deleted invoices ('I') whose payment mode is not '1' are counted.
		String selectQuery="SELECT CreatedBy, sum((ProductPrice*Qty) - (CostPrice*Qty)) as profit  FROM quoteproducts qt inner join salesquotes sq on sq.QuoteID=qt.QuoteID where sq.StoreID=? and  sq.CreatedBy=? and sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1' group by sq.CreatedBy";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(StoreId), String.valueOf(CreatedBy)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//To Get Total Profit of Other Users
	public Cursor getTotalUserProfit(String StoreId,String CreatedBy){
		// This is the same profit formula as the per-user report, summed over every creator in the
		// store except the given one. With no matches the single row holds NULL.
		String selectQuery="SELECT sum((ProductPrice*Qty) - (CostPrice*Qty)) as profit  FROM quoteproducts qt inner join salesquotes sq on sq.QuoteID=qt.QuoteID where sq.StoreID=? and  sq.CreatedBy!=? and sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1'";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(StoreId), String.valueOf(CreatedBy)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getSignimageValue(String ImageName) {
		String selectQuery = "select * from customersignature where SignImageName=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ImageName)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;

	}

	/**
	 * Every method uses this handle. It must be set and open before any call.
	 */
	public SQLiteDatabase db;
}

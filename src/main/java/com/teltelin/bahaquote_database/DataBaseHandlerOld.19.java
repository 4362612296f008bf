package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/*
 * Reads, inserts and updates sales territory, customer mapping, invoice location
 * and mailbox records in SQLite.
 */
public class DataBaseHandlerOld {
	/**
	 * Used only to reopen the database after a failed settings query. Every other method goes
	 * through db.
	 */
	private DataBaseHelperOld dbHelper;

	/**
	 * Public and reassignable. getGolcationset replaces it after an SQLException, and all later
	 * calls use the new handle.
	 */
	public SQLiteDatabase db;

	public long insertIntoAssignTerritoryTable(String strorid, String UserId, String TerID,
											   String CustId, String SyncType,
											   String StatusValue, String CreateDate,
											   String isDelete, String Tame) {

		ContentValues contentValue = new ContentValues();
		contentValue.put("StoreID", strorid);
		contentValue.put("UserID", UserId);
		contentValue.put("TerID", TerID);
		contentValue.put("CustID", CustId);
		contentValue.put("SyncStatus", SyncType);
		contentValue.put("TerMapSyncID ", StatusValue);
		contentValue.put("CreateDate", CreateDate);
		contentValue.put("isDeleted", isDelete);
		contentValue.put("SyncType ", Tame);
		long insertid = db.insert("TerritoryCustomerMapping", null, contentValue);
		return insertid;
	}

	public Cursor getTerirottyID() {

		// Active territories, highest TerID first.
		String selectQuery = "select * from SalesTerritory where isDeleted='false' order by TerID desc";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cur.getCount());
		Log.e("cusor count is:", "count" + cur.getCount());
		// An empty result is closed here, before the cursor is returned.
		if(cur.getCount()<1)
		{
			cur.close();
		}

		cur.moveToFirst();

		return cur;

	}

	public Cursor getTeriDExpandable(String TerID) {

		// Customers mapped to one territory, one row per customer via the group by.
		String selectQuery = "select *  from SalesTerritory as ter inner join TerritoryCustomerMapping as termap  " +
				"on  ter.TerID=termap.TerID inner join customer as cus on termap.CustID=cus.CustId " +
				"where ter.TerID=? group by cus.CustID";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { TerID });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}

		cur.moveToFirst();

		return cur;

	}

	public Boolean UpdateLocationinSetting(String Storeid,
										   String GPSlocation) {
		ContentValues values = new ContentValues();

		values.put("SyncStatus", "U");

		values.put("GPSLocation", GPSlocation);

		// Marking SyncStatus 'U' queues the settings row for upload. Returns true whatever the
		// number of rows changed.
		db.update("settings", values, " StoreID=?", new String[] { Storeid });

		return true;

	}

	// Returns the settings rows; reopens the database if the query fails
	public Cursor getGolcationset() {
		Cursor cur = null;
		// Returns null when the query throws an SQLException; db is reopened for the next call.
		try {
			String selectQuery = "select * from settings";
			cur = db.rawQuery(selectQuery, null);
			try {
				if(cur.getCount()<1)
				{
					cur.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			cur.moveToFirst();
		} catch (SQLException e) {

			db = dbHelper.getWritableDatabase();
		}

		return cur;

	}


	public Boolean UpdateCustomerAssifn(String strorid, String CustID, String UserID) {
		ContentValues values = new ContentValues();

		values.put("CreatedBy", UserID);
		// SyncStatus 'U' marks the customer as changed so that the sync queries pick it up.
		values.put("SyncStatus", "U");

		db.update("customer", values,
				" StoreID=? AND CustId=? ",
				new String[] { strorid, CustID });

		return true;

	}


	public Cursor SyncAllOfflineSalLocation(String LocationTable) {
		// The table name cannot be bound as a parameter, so it is placed inside single quotes and
		// any quote inside it is doubled. SQLite accepts a single-quoted string in FROM as a table
		// name. For example, a'b becomes 'a''b'. Only rows marked new (N) or updated (U) are
		// returned for upload.
		String selectQuery = "select * from '" + LocationTable.replace("'", "''")
				+ "' where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor SyncAllOfflineSalesTerritory(String SalesTerritory) {
		// Same pattern as SyncAllOfflineSalLocation, with the table name passed by the caller.
		String selectQuery = "select * from '" + SalesTerritory.replace("'", "''")
				+ "' where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor SyncAllOfflineSalesTerritoryMap(String SalesTerritoryMap) {
		// Same pattern as SyncAllOfflineSalLocation, with the table name passed by the caller.
		String selectQuery = "select * from '" + SalesTerritoryMap.replace("'", "''")
				+ "' where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getSaleTeriID(String TerID) {

		String selectQuery = "select * from SalesTerritory where TerID=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { TerID });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();

		return cur;

	}

	public Boolean UpdateLocationaftersync(String Strorid, String StatusValue,
										   String Name, String SyncType) {
		ContentValues values = new ContentValues();

		values.put("SyncStatus", SyncType);
		// Stores the server id and the caller's sync status after upload, keyed by store and LOID.
		values.put("LocationSyncID", StatusValue);

		db.update("InvoiceLocation", values,
				" StoreID=? AND LOID=?",
				new String[] { Strorid, Name });

		return true;

	}

	public Boolean SalesTerritoryaftersync(String Strorid, String StatusValue,
										   String Name, String SyncType) {
		ContentValues values = new ContentValues();

		values.put("SyncStatus", SyncType);
		// Stores the server TerSyncID that UpdateTeriMapaftersync later matches against.
		values.put("TerSyncID", StatusValue);

		db.update("SalesTerritory", values,
				" StoreID=? AND TerID=?",
				new String[] { Strorid, Name });

		return true;

	}

	public Boolean SalesTerritoryMapaftersync(String Strorid,
											  String StatusValue, String Name, String SyncType) {
		ContentValues values = new ContentValues();

		values.put("SyncStatus", SyncType);
		values.put("TerMapSyncID ", StatusValue);

		db.update("TerritoryCustomerMapping", values,
				" StoreID=? AND TerMapID=?",
				new String[] { Strorid, Name });

		return true;

	}

	// Replaces synced quote ids in InvoiceLocation with the local quote ids
public Boolean UpdateSalesLocationaftersync() {


	// Correlated subquery that maps each row's synced quote id back to the local quoteid. A row
	// with no matching sqsyncid gets NULL, which UpdateSalesLocationull later turns into ''.
	db.execSQL("update InvoiceLocation set QuoteID=(select quoteid \n" +
			"from salesquotes where sqsyncid=InvoiceLocation.QuoteID)");


	return true;
}
	public Boolean UpdateTeriMapaftersync() {


		// Same remapping for territories: TerID currently holds the server TerSyncID. Unmatched
		// rows become NULL, so run UpdateTerritoryCustomerMappingnull after this.
		db.execSQL("update TerritoryCustomerMapping set TerID=(select TerID \n" +
				"from SalesTerritory where TerSyncID=TerritoryCustomerMapping.TerID)");


		return true;
	}
	public Boolean UpdateTeriMapCustIdDAftersync() {


		// Same remapping for customers through custsyncid. Unmatched rows become NULL until
		// UpdateTeriCustnull runs.
		db.execSQL("update TerritoryCustomerMapping set CustID=(select custid \n" +
				"from customer where custsyncid=TerritoryCustomerMapping.CustID)");


		return true;
	}

	public Boolean UpdateTerritoryCustomerMappingnull() {


		// Run after UpdateTeriMapaftersync so that no TerID is left NULL. Queries compare with =
		// and joins, and NULL never matches either.
		db.execSQL("update TerritoryCustomerMapping set TerID='' where TerID is null ");


		return true;
	}
	public Boolean UpdateSalesLocationull() {


		// Run after UpdateSalesLocationaftersync for the same reason, replacing NULL QuoteIDs with
		// ''.
		db.execSQL("update InvoiceLocation set QuoteID='' where QuoteID is null ");


		return true;
	}

	public Boolean UpdateTeriCustnull() {


		// Run after UpdateTeriMapCustIdDAftersync, replacing NULL CustIDs with ''.
		db.execSQL("update TerritoryCustomerMapping set CustID='' where CustID is null ");


		return true;
	}


	// update GPS location in settings
	public Boolean UpdateLocationActDec(String Strorid, String Userid, String Date) {
		ContentValues values = new ContentValues();

		// The Date argument is stored in GPSLocation, scoped to store and user.
		values.put("GPSLocation", Date);

		db.update("settings", values,
				" StoreID=? AND UserID=? ",
				new String[] { Strorid, Userid });

		return true;

	}


	public Cursor MailSalLocation(String id) {

		String selectQuery = "select * from InvoiceLocation where QuoteId=?";

		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { id });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();

		return cur;

	}

	public Boolean Updateinsertlocationtable(String QuoteID, String latitude,
											 String longitude, String Address, String StoreID,
											 String UserID, String SyncStatus, String Update,
											 String DataBase, String CreatedDate, String isDeleted) {


		ContentValues values = new ContentValues();

		values.put("QuoteID", QuoteID);
		values.put("latitude", latitude);
		values.put("longitude", longitude);
		values.put("Address", Address);
		values.put("StoreID", StoreID);
		values.put("UserID", UserID);
		values.put("SyncStatus", SyncStatus);
		values.put("SyncType", Update);
		values.put("CreateDate", CreatedDate);
		values.put("IsDeleted", isDeleted);

		// Matches on LocationSyncID, so only rows that have already been synced are updated.
		db.update("InvoiceLocation", values,
				"LocationSyncID=?", new String[] { DataBase });

		return true;

	}
	public Cursor getLOIDSyncId(String DataBaseId) {
		// Passing null columns returns every column.
		Cursor cur = db.query("InvoiceLocation",
				null, " LocationSyncID=? ", new String[] {DataBaseId}, null, null, null);

		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}
	public Cursor getUserCustomerlistForTeri() {
		String selectQuery ="select * from customer where Active='1' AND IsDeleted='false' order by CustId desc";

		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}

		cur.moveToFirst();

		return cur;
	}
	public Cursor searchUserCustomersForTeri(String searchText) {
		// The inner select limits the rows to active, non-deleted customers before the OR chain
		// runs. Without it, the ORs would bypass those filters.
		String selectQuery ="select * from (select * from customer " +
				"where IsDeleted='false' AND Active='1') as a where " +
				"a.CompanyName LIKE ? " +
				"OR a.CEmail LIKE ? " +
				"OR a.BillingZipCode LIKE ? " +
				"OR a.CPhoneNo LIKE ? order by CustId desc";
		// The search text is wrapped for a contains match. An empty string matches every row, and
		// % or _ typed by the user act as wildcards.
		String pattern = "%" + searchText + "%";

		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { pattern, pattern, pattern, pattern });

		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}

		cur.moveToFirst();
		return cur;
	}


	// getCustIDForAssign
	public Cursor getCustIDForAssign(String custId) {

		// Returns the territory name per customer. The group by keeps one row even when several
		// mappings exist.
		String selectQuery = "select ter.TerName " +
				"from SalesTerritory as ter inner join TerritoryCustomerMapping as termap  " +
				"on  ter.TerID=termap.TerID inner join customer as cus on termap.CustID=cus.CustId " +
				"where termap.CustID=? group by cus.CustID";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { custId });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}

		cur.moveToFirst();

		return cur;

	}

	public Cursor CheckForAssign(String custId) {

		String selectQuery =
				"select * from TerritoryCustomerMapping where CustID=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { custId });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}

		cur.moveToFirst();

		return cur;

	}

	public Boolean UpdateTeriMapCus(String TeriID, String CustID, String StatusValue) {


		ContentValues values = new ContentValues();

		values.put("TerID", TeriID);
		values.put("SyncStatus", StatusValue);

		// Updates every mapping of the customer, moving the customer to one territory.
		db.update("TerritoryCustomerMapping", values,
				"CustID=?", new String[] { CustID });

		return true;

	}

	public Cursor getCuslatlong(String mStoreId, String mUserRole) {

		// Only customers with non-empty coordinates, so every row can be placed on a map.
		// mUserRole is matched against UserID.
		String selectQuery1="select CompanyName,CustId,CustLatitude,CustLongitude from customer " +
				"where StoreID=? and UserID=? and " +
				"isDeleted='false' and  CustLatitude!='' and CustLongitude!=''";

		System.out.println("selectQuery:"+selectQuery1);
		Cursor cur1 = db.rawQuery(selectQuery1, new String[] { mStoreId, mUserRole });
		System.out.println("Cursor:"+cur1.getCount());
		if(cur1.getCount()<1)
		{
			cur1.close();
		}
		cur1.moveToFirst();
		return cur1;
	}


	public Cursor getOfflineMailSalesQuotesList(String id) {
		String selectQuery = null;



		// Only unsynced (N), non-deleted quotes whose OrderNO is 'UP'.
		selectQuery="select * from salesquotes where  QuoteID=? and SyncStatus='N' and isdeleted='false' and OrderNO='UP'";

		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { id });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;

	}


	public long insertIntoMAILOUTBOXTable(String UserId, String StorId, String CustId,
										  String MailFrom, String MailTo,
										  String MailCC, String MailSubject,
										  String MailContent, String IsSynced,
										  String SyncDate, String IsDeleted) {

		ContentValues contentValue = new ContentValues();


		contentValue.put("StoreID", UserId);

		contentValue.put("UserID", StorId);

		contentValue.put("QuoteID", CustId);

		contentValue.put("MailFrom", MailFrom);

		contentValue.put("MailTo", MailTo);

		contentValue.put("MailCC", MailCC);

		contentValue.put("MailSubject", MailSubject);

		contentValue.put("MailContent", MailContent);

		contentValue.put("isMail", IsSynced);

		contentValue.put("MailDate", SyncDate);

		contentValue.put("isDeleted", IsDeleted);

		long insertid = db.insert("Mailoutbox", null, contentValue);

		return insertid;
	}

	public Cursor getfrmMailboxtable(String strorid, String userid) {
		// Only mails still flagged '1' and not deleted are returned, one row per QuoteID, ordered
		// by quote.
		String selectQuery = "select sales.QuoteID,mail.MailboxID,mail.MailFrom,mail.MailTo,mail.MailCC," +
				"mail.MailSubject,mail.MailContent from salesquotes as sales inner join Mailoutbox as mail " +
				"where sales.QuoteID=mail.QuoteID " +
				" and mail.isMail='1' and mail.StoreID=? and mail.UserID=? and mail.isDeleted='false' " +
				"group by mail.QuoteID order by sales.QuoteID";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { strorid, userid });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor checkMailOutbox(String strorid, String MailBoxId) {
		// Newest mailbox row first, so the first row is the latest pending mail for the quote.
		String selectQuery = "select * from Mailoutbox where StoreID=?"
				+ " and QuoteID=? and isMail='1' order by MailboxID desc";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { strorid, MailBoxId });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}

		cur.moveToFirst();

		return cur;
	}

	/**
	 * Sets the send flag and date for one mailbox row, matched by store and MailboxID.
	 */
	public Boolean UpdateMAILBOXID(String storid, String IsmailSend, String customer, String MailDate) {
		ContentValues values = new ContentValues();


		values.put("isMail", IsmailSend);
		values.put("MailDate", MailDate);

		db.update("Mailoutbox", values,
				" StoreID=? AND MailboxID=?",
				new String[] { storid, customer });

		return true;

	}

	public Cursor getfrmMailboxtableALl(String storid,String useriD) {
		// QID aliases the quote id because select * also returns the mail table's QuoteID column.
		String selectQuery = "select sales.QuoteID as QID,* from salesquotes as sales " +
				"inner join Mailoutbox as mail where sales.QuoteID=mail.QuoteID and " +
				"mail.isMail='1' and  mail.StoreID=? " +
				"and mail.UserID=? and mail.isDeleted='false' " +
				"group by mail.QuoteID order by sales.QuoteID";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { storid, useriD });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getOutboxPendingAll(String storid,String useriD) {
		// Pending outbox: mails with isMail '1', non-archived quotes with PaymentMode '0', one row
		// per quote, newest mailbox entry first.
		String selectQuery = "select  sales.CreatedBy ,sales.DueDate,sales.CustomNoCheck, " +
				"mail.MailDate as SentDate,sales.SQSyncId as SQSyncId,sales.OrderNo as OrderNo," +
				"sales.CusName as CusName,sales.QuoteID as QuoteID,sales.GrandTotal as GrandTotal,\n" +
				"sales.Currency as Currency,sales.Subject as Subject," +
				"sales.MailedDate as MailedDate,sales.SalesOrderDate as SalesOrderDate," +
				"sales.SalesOrderStatus as SalesOrderStatus,sales.CreateDate as CreateDate," +
				"sales.QuoteNo as QuoteNo," +
				"sales.CustomInvoiceNo as CustomInvoiceNo,sales.SyncType as SyncType,sales.QuoteNo as QuoteNo" +
				" ," +
				"substr(CreateDate,4,2) ||'-'||" +
				"case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
				" when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' \n" +
				"\t\t\t\twhen '12' then 'DEC' ELSE '' END DM " +
				"from salesquotes as sales inner join Mailoutbox as mail " +
				"where sales.QuoteID=mail.QuoteID and  sales.IsDeleted='false' " +
				"and mail.isDeleted='false' AND sales.isArchive='false'  and sales.PaymentMode='0'" +
				"AND sales.StoreID=? AND sales.CreatedBy=?\n" +
				"\t\t\t\tand mail.isMail='1' group by mail.QuoteID order by mail.MailboxID desc\n" +
				"\t\t\t\t";
		Log.e("selectQuery:", "@@@@"+selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] { storid, useriD });


		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) {
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}



	public Cursor getOutboxMailedAll(String storid,String useriD) {
		// Mailed outbox: same shape as getOutboxPendingAll but with isMail '0'. QIDCOUNT counts
		// the joined mail rows within each quote's group.
		String selectQuery = "select  count(sales.QuoteID) as QIDCOUNT,sales.DueDate," +
				"sales.CreatedBy ,sales.CustomNoCheck, " +
				"mail.MailDate as SentDate,sales.SQSyncId as SQSyncId,sales.OrderNo as OrderNo," +
				"sales.CusName as CusName,sales.QuoteID as QuoteID," +
				"sales.GrandTotal as GrandTotal,\n" +
				"sales.Currency as Currency,sales.Subject as Subject," +
				"sales.MailedDate as MailedDate," +
				"sales.SalesOrderDate as SalesOrderDate," +
				"sales.SalesOrderStatus as SalesOrderStatus," +
				"sales.CreateDate as CreateDate," +
				"sales.QuoteNo as QuoteNo," +
				"sales.CustomInvoiceNo as CustomInvoiceNo,sales.SyncType as SyncType," +
				"sales.QuoteNo as QuoteNo ," +
				"substr(CreateDate,4,2) ||'-'||" +
				"case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
				" when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' \n" +
				"\t\t\t\twhen '12' then 'DEC' ELSE '' END DM " +
				"from salesquotes as sales inner join Mailoutbox as mail " +
				"where sales.QuoteID=mail.QuoteID and  sales.IsDeleted= 'false' " +
				"AND sales.isArchive='false' and mail.isDeleted='false' and sales.PaymentMode='0' " +
				"AND sales.StoreID=? AND sales.CreatedBy=?\n" +
				"\t\t\t\tand mail.isMail='0' group by mail.QuoteID order by mail.MailboxID desc";

		Log.e("selectQuery:", "@@@@"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { storid, useriD });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) {
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Boolean deleteMailList(String id) {
		ContentValues values = new ContentValues();

		// Soft delete: rows stay in the table, and the outbox queries drop them via isDeleted.
		values.put("isDeleted", "true");

		db.update("Mailoutbox", values,
				"QuoteID=?", new String[] { id });

		return true;

	}

	/**
	 * This method gets Sales  Orders Payments list....
	 **/
	public Cursor getSOPaymentsDate(String quoteId) {

		// Non-deleted payments for the quote, newest OrderPaymentID first.
		String selectQuery = "select * from salesorderpayments where QuoteID=?" +
				" AND IsDeleted='false' order by OrderPaymentID desc";

		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { quoteId });
		System.out.println("Cursor123:" + cur.getCount());
		if (cur.getCount() < 1) {
			cur.close();
		}

		cur.moveToFirst();

		return cur;

	}

	public Boolean updategstnumber(String Storeid, String gst) {
		ContentValues values = new ContentValues();

		// 'U' queues the settings row for upload along with the new GST number.
		values.put("SyncStatus", "U");
		values.put("GSTNumber", gst);

		db.update("settings", values, " StoreID=?", new String[] { Storeid });

		return true;

	}

	public Cursor getSortEsCustomer( String qID,String paymentMode,String days,
									  String CompanyId) {
		// CreateDate is read as MM-DD-YYYY. DM builds day-month text, so "03-15-2024" gives
		// "15-MAR". A month outside 01..12 gives "15-".
		String selectQuery ="select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)" +
				"when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' " +
				"when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' " +
				"when '11' then 'NOV' when '12' then 'DEC' ELSE '' END DM FROM salesquotes " +
				"where SalesOrderStatus=? and companyid=? and isArchive='false'  " +
				"AND PaymentMode=? and isDeleted='false'  and " +
				"substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)\n" +
				"between DATE('now','-' || ? || ' day') AND DATE('now')\n" +
				"group by QuoteId order by CusName COLLATE NOCASE ASC ,QuoteID DESC";

				System.out.println("selectQuery:" + selectQuery);

				// Bind order must follow the placeholders: status, company, payment mode, then day
				// count.
				Cursor cursor = db.rawQuery(selectQuery,
						new String[] { qID, CompanyId, paymentMode, days });

				System.out.println("Cursor:"+cursor.getCount());
				if(cursor.getCount()<1)
				{
					cursor.close();
				}
				cursor.moveToFirst();
				return cursor;


	}
	public Cursor getSortEsCredate( String qID,String paymentMode,String days,
									 String CompanyId) {
		// Same filter as getSortEsCustomer. Only the ordering differs: newest CreateDate first.
		// That is text order on MM-DD-YYYY, so it is not chronological across years.
		String selectQuery ="select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)" +
				"when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' " +
				"when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' " +
				"when '11' then 'NOV' when '12' then 'DEC' ELSE '' END DM FROM salesquotes " +
				"where SalesOrderStatus=? and companyid=? and isArchive='false'  " +
				"AND PaymentMode=? and isDeleted='false'  and " +
				"substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)\n" +
				"between DATE('now','-' || ? || ' day') AND DATE('now')\n" +
				"group by QuoteId order by CreateDate desc,QuoteID desc";
		System.out.println("selectQuery:" + selectQuery);
		// Bind order must follow the placeholders: status, company, payment mode, then day count.
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { qID, CompanyId, paymentMode, days });
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
}

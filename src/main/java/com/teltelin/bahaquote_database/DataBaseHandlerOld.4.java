package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

/**
 * Data-access wrapper over one SQLiteDatabase. Each read method returns a Cursor the caller must
 * close. Each write method maps its arguments one-to-one onto column names.
 */
public class DataBaseHandlerOld {

    private DataBaseHelperOld dbHelper;

	public SQLiteDatabase db;

	List<String[]> settTable;

	List<String[]> prodTable;

	List<String[]> salTable;

	List<String[]> quoteProdTable;

	/**
	 * Fixed sizes: the copy loops below fill indexes 0..50, 0..37, 0..74 and 0..32, so each array
	 * must be at least as long as its loop bound plus one.
	 */
	String[] sett  =new String[51];

	String[] prod   =new String[38];

	String[] sal =new String[75];

	String[] quoteProd=new String[33];

    /*----------- Inserting values into SettingsTable---------*/

	public List<String[]> SettArrToList() {
		// A new list is built on every call, but every add appends the same shared sett array. All
		// 51 entries are therefore one array object, and each reflects the last values copied in.
		settTable = new ArrayList<String[]>();

		for (int i=0;i<=50;i++)
		{
			sett[i]=settings[i];

			// Adding inside the loop gives 51 references to sett, not one row per column.
			settTable.add(sett);
		}
		return settTable;
	}

	public List<String[]> ProdArrToList() {
		// Same pattern as SettArrToList: 38 references to the one prod array.
		prodTable = new ArrayList<String[]>();

		for (int i=0;i<=37;i++)
		{
			prod[i]=product[i];

			prodTable.add(prod);
		}
		return prodTable;
	}

	public List<String[]> QuoteProdArrToList() {
		// Same pattern: 33 references to the one quoteProd array.
		quoteProdTable = new ArrayList<String[]>();

		for (int i=0;i<=32;i++)
		{
			quoteProd[i]=quoteproducts[i];

			quoteProdTable.add(quoteProd);
		}
		return quoteProdTable;
	}

	public List<String[]> sqArrToList() {
		// Same pattern: 75 references to the one sal array.
		salTable = new ArrayList<String[]>();

		for (int i=0;i<=74;i++)
		{
			sal[i]=salesquotes[i];

			salTable.add(sal);
		}
		return salTable;
	}

	/**
	 * Returns this so the call can be chained. Any exception from getWritableDatabase is only
	 * printed, so db keeps its earlier value, which is null if no earlier open succeeded.
	 */
	public DataBaseHandlerOld open() throws SQLException {
		try {
			db = dbHelper.getWritableDatabase();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return this;
	}

	/*----- closing the database instance ----*/

	public void close() {
		// Closes the shared handle. Later calls on this object then operate on a closed database
		// until open() runs again.
		db.close();
	}

	/*- returns the database instance -*/

	public SQLiteDatabase getDatabaseInstance() {
		return db;
	}

	/*- inserting data into usermaster -*/

	public long insertIntoUserTable(String storeID, String eMailID,
									String password, String userType, String createdBy,
									String createdDate, String modifiedBy, String modifiedDate,
									String isActive, String isDeleted, String userName,
									String address, String state,  String city, String country,
									String zipCode, String description, String phoneNo,
									String webUserID, String userCode, String expiryDate,String commission,
									String applyCommission) {

		ContentValues values = new ContentValues();

		values.put("StoreID", storeID);
		values.put("EmailID", eMailID);
		values.put("Password", password);
		values.put("UserType", userType);
		values.put("CreatedBy", createdBy);
		values.put("CreatedDate", createdDate);
		values.put("ModifiedBy", modifiedBy);
		values.put("ModifiedDate", modifiedDate);
		values.put("IsActive", isActive);
		values.put("IsDeleted", isDeleted);
		values.put("UserName", userName);
		values.put("Address", address);
		values.put("State", state);
		values.put("City", city);
		values.put("Country", country);
		values.put("ZipCode", zipCode);
		values.put("Description", description);
		values.put("PhoneNo", phoneNo);
		values.put("WebUserID", webUserID);
		values.put("UserCode", userCode);
		values.put("ExpiryDate",  expiryDate);
		values.put("Commission",  commission);
		values.put("ApplyCommission",  applyCommission);

		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		return db.insert("usermaster", null, values);
	}

	/*- ----------updating user list---------- -*/

	public Boolean UpdateOffUserList( String password,
									  String userType, String modifiedDate,
									  String isActive, String isDeleted, String userName,
									  String address, String state,String city,String country,
									  String zipCode, String description, String phoneNo,String webUserID,
									  String userCode, String expiryDate, String commission,String applyCommission) {

		ContentValues values = new ContentValues();

		values.put("Password", password);
		values.put("UserType", userType);
		values.put("ModifiedDate", modifiedDate);
		values.put("IsActive", isActive);
		values.put("IsDeleted", isDeleted);
		values.put("UserName", userName);
		values.put("Address", address);
		values.put("State", state);
		values.put("City", city);
		values.put("Country", country);
		values.put("ZipCode", zipCode);
		values.put("Description", description);
		values.put("PhoneNo", phoneNo);
		values.put("UserCode",  userCode);
		values.put("ExpiryDate",  expiryDate);
		values.put("Commission",  commission);
		values.put("ApplyCommission",  applyCommission);
		// Every row with this WebUserID is updated, so duplicates all receive the same values.
		db.update("usermaster", values, " WebUserID=?", new String[] { webUserID });

		return true;
	}

	/*- ----------updating user list---------- -*/

	public Boolean UpdateUserList(String userID, String password,
								  String userType, String modifiedDate,
								  String isActive, String userName,
								  String address, String state,String city,String country,
								  String zipCode, String phoneNo,String userCode,String expiryDate,String commission,String applyCommission) {

		ContentValues values = new ContentValues();

		values.put("Password", password);
		values.put("UserType", userType);
		values.put("ModifiedDate", modifiedDate);
		values.put("IsActive", isActive);
		values.put("UserName", userName);
		values.put("Address", address);
		values.put("State", state);
		values.put("City", city);
		values.put("Country", country);
		values.put("ZipCode", zipCode);
		values.put("PhoneNo", phoneNo);
		values.put("UserCode", userCode);
		values.put("ExpiryDate", expiryDate);
		values.put("Commission",  commission);
		values.put("ApplyCommission",  applyCommission);

		db.update("usermaster", values, " UserId=?", new String[] { userID });

		return true;
	}

	/**
	 * The inner select limits rows to non-deleted users with the given IsActive value before the
	 * outer ORs run. The ORs therefore never reach deleted or other-status users, even though
	 * AND/OR precedence would otherwise mix them.
	 */
	public Cursor searchUsers(String searchKey, String val) {

		String selectQuery = "select * from (select * from usermaster"+ " " +
				"where IsDeleted='false' AND " +
				"IsActive=?) as a where a.EmailID LIKE ?"
				+ " OR a.UserName LIKE ?"
				+ " OR a.UserType LIKE ?"
				+ " order by UserId desc";

		// the search key is matched anywhere in the column
		String likeKey = "%" + searchKey + "%";

		System.out.println("selectQuery:" + selectQuery);
		// The same likeKey is bound three times, once for each LIKE placeholder, in the order they
		// appear in the query. For example, "ann" becomes "%ann%".
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(val), likeKey, likeKey, likeKey });
		System.out.println("Cursor:" + cursor.getCount());

		// An empty result closes the cursor before it is returned. Callers need to check for this
		// before reading from it.
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
    /*- Inserting InTo Customer -*/

	public long insertIntoCustomerTable(String storeID, String userID,
										String companyName, String firstName, String cEmail, String cPhoneNo,
										String cMobile, String active, String billingAddress,
										String billCity, String billState,
										String billZipCode, String billCountry,
										String shipAddress, String shipCity, String shipState,
										String shipZipCode, String shipCountry, String fax,
										String homePhone, String otherPhone,
										String assistant, String assistantPhone, String leadSource,
										String birthDate, String department, String description,
										String reportsTo, String title, String isDeleted,
										String createdBy, String createdDate, String modifiedBy,
										String modifiedDate, String syncStatus, String syncType,
										String custSyncId, String creditAmount, String custLatitude,
										String custLongitude,String taxNumber,String companyID,
										String termDays,String CustType) {

		ContentValues values = new ContentValues();

		values.put("StoreID", storeID);
		values.put("UserID", userID);
		values.put("CompanyName", companyName);
		values.put("FirstName", firstName);
		values.put("CEmail", cEmail);
		values.put("CPhoneNo", cPhoneNo);
		values.put("CMobile", cMobile);
		values.put("Active", active);
		values.put("BillingAddress", billingAddress);
		values.put("BillingCity", billCity);
		values.put("BillingState", billState);
		values.put("BillingZipCode", billZipCode);
		values.put("BillingCountry", billCountry);
		values.put("ShippingAddress", shipAddress);
		values.put("ShippingCity", shipCity);
		values.put("ShippingState", shipState);
		values.put("ShippingZipCode", shipZipCode);
		values.put("ShippingCountry", shipCountry);
		values.put("Fax", fax);
		values.put("HomePhone", homePhone);
		values.put("OtherPhone", otherPhone);
		values.put("Assistant", assistant);
		values.put("AssistantPhone", assistantPhone);
		// The key is written as "LeasdSource" and must stay in step with the table definition.
		values.put("LeasdSource", leadSource);
		values.put("BirthDate", birthDate);
		values.put("Department", department);
		values.put("Description", description);
		values.put("ReportsTo", reportsTo);
		values.put("Title", title);
		values.put("IsDeleted", isDeleted);
		values.put("CreatedBy", createdBy);
		values.put("CreatedDate", createdDate);
		values.put("ModifiedBy", modifiedBy);
		values.put("ModifiedDate", modifiedDate);
		values.put("SyncStatus", syncStatus);
		values.put("SyncType", syncType);
		values.put("CustSyncId", custSyncId);
		values.put("CreditAmount", creditAmount);
		values.put("CustLatitude", custLatitude);
		values.put("CustLongitude", custLongitude);
		values.put("TaxNumber", taxNumber);
		values.put("CompanyID", companyID);
		values.put("TermDays", termDays);
		values.put("CustType", CustType);

		return db.insert("customer", null, values);
	}

	/* to get all users list */

	public Cursor getAllUserlist() {

		// IsDeleted is stored as the text 'false', not 0/1, so the comparison is a string
		// comparison.
		String selectQuery = "select * from usermaster"+
				" " +	" where IsDeleted='false'";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get all active users list */

	public Cursor getUserlist(String val) {

		String selectQuery = "select * from usermaster"+ " " +
				"where IsActive=? " +
				"AND IsDeleted='false' order by UserId desc";

		System.out.println("selectQuery:" + selectQuery);
		// val must match the stored IsActive text exactly. Rows come back newest UserId first.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(val) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get all customers list */

	public Cursor getAllCustomerlist() {

		String selectQuery = "select * from customer"+ " " +
				"where IsDeleted='false'";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get all customers list */

	public Cursor getAllCustomerlist(String custType) {
		// Returns only non-deleted customers whose CustType equals the given text.
		String selectQuery = "select * from customer where" +
				" IsDeleted='false' and CustType=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(custType) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get all customers list */

	public Cursor getCustomerlist(String val,String storeID) {

		// The storeID argument is bound to companyid, not StoreID.
		String selectQuery = "select * from customer"+ " " +
				"where Active=? " +
				"AND IsDeleted='false' AND companyid=? order by CustId desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(val), String.valueOf(storeID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get all customers list */

	public Cursor getUserCustomerlist() {

		// The Active flag is stored as the text '1'. CustSyncId!='' also drops NULL ids, because a
		// comparison with NULL is not true. The result is therefore only customers that already
		// have a sync id.
		String selectQuery = "select * from customer"+" " +
				"where Active='1' " +
				"AND IsDeleted='false' AND CustSyncId!='' order by CustId desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get customer by e-mail */

	public Cursor getCustomerMail(String cMail) {

		String selectQuery =
				"select * from customer"+" " +
				"where IsDeleted='false'" +
				" AND CEmail=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cMail) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get customer max value */

	public Cursor getCustomerMaxValue() {

		// Returns at most one row, the non-deleted customer with the highest CustId, for deriving
		// the next id or reading the latest one.
		String selectQuery = "select * from customer where IsDeleted='false' order by CustId desc limit 1";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get customer value */

	public Cursor getCustomerValue(String custID) {
		Log.e("custoemr id is: ", "ID: "+custID);

		// Deleted customers are not filtered here, unlike the list queries.
		String selectQuery = "select * from customer"+
				" where CustId" +
				"=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(custID) });
		System.out.println("Cursor:" + cursor.getCount());
		Log.e("cusor count is:", "count"+cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get customer id by using customer code */

	public Cursor getCustomerID(String custCode) {

		String selectQuery = "select * from customer"+ " " +
				"where CustSyncId=?";

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(custCode) });
		// Only the count check and close are guarded. moveToFirst below still runs on whatever
		// cursor came back.
		try {
			if (cursor.getCount() < 1) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		cursor.moveToFirst();
		return cursor;
	}

	/* to get product id by using product code */

	public Cursor getProductID(String prodCode) {

		// Looks up by ProdSyncId. Deleted status is not filtered.
		String selectQuery = "select * from product where ProdSyncId=?";

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(prodCode) });
		try {
			if (cursor.getCount() < 1) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		cursor.moveToFirst();
		return cursor;
	}

	/* to get Inv product id */

	public Cursor getProductInvID(String storeID,String prodID) {

		// Both StoreID and ProdId must match. The values are bound as text.
		String selectQuery = "select * from product where StoreID" +
				"=? AND ProdId=?" ;

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(storeID), String.valueOf(prodID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get quotes id by using quote code */

		public Cursor getQuoteID(String quoteCode) {

		// Looks up a quote by its SQSyncId.
		String selectQuery = "select * from salesquotes where SQSyncId=?";

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(quoteCode) });
			try {
				if (cursor.getCount() < 1) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		cursor.moveToFirst();
		return cursor;
	}

	/* to get product value */

	public Cursor getProductValue(String prodID) {

		String selectQuery = "select * from product"+ " where " +
				"ProdId=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(prodID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get product by product code */

	public Cursor getProductCode(String prodCode) {

		String selectQuery = "select * from product"+ " where ProductCode" +
				"=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(prodCode) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get product image value */

	public Cursor getProductImgValue(String prodID) {

		// Image rows are keyed by ProductId, so one product may return several rows.
		String selectQuery = "select * from productimg"+" where ProductId" +
				"=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(prodID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/*----------------to get sales quote value-----------------*/

	public Cursor getSalesQuotesValue(String quoteID) {

		String selectQuery = "select * from salesquotes where QuoteID" +
				"=? ";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(quoteID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Same as getSalesQuotesValue but limited to rows with PaymentMode stored as the text '1'.
	 */
	public Cursor getSalesQuotesRECValue(String quoteID) {

		String selectQuery = "select * from salesquotes where QuoteID"+
				"=? AND " +
				"PaymentMode='1'";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(quoteID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Looks up by CustSyncId with no deleted filter.
	 */
	public Cursor getOffCustomerValue(String custSyncID) {
		String selectQuery = "select * from customer"+" where CustSyncId"+
				"=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(custSyncID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Both CustId and CEmail must match for a row to be returned.
	 */
	public Cursor getCustomerValue1(String custID, String mailID) {
		String selectQuery ="select * from customer"+" where CustId" +
				"=? AND CEmail=?";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(custID), String.valueOf(mailID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * tableName is concatenated into the SQL as-is, since table names cannot be bound. It must
	 * name a table that has StoreID, UserID and SyncStatus columns. SyncStatus 'N' and 'U' are the
	 * rows still to be synced.
	 */
	public Cursor getOfflineList(String storeID,String userID,String tableName) {
		String selectQuery = "select * from" +" "+
				tableName+
				" where StoreID=? " +
				"AND UserID=? AND " +
				"(SyncStatus='N' OR SyncStatus='U')";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(storeID), String.valueOf(userID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/*----------------to get offline List-----------------*/

	public Cursor getOfflineExpenseList(String storeID,String userID,String tableName,String type) {
		// The left join repeats each pending row once for every customfields row with the same
		// StoreID, and yields NULL cu columns when there is none. The type argument does not
		// appear in the query.
		String selectQuery = "select * from" +" "+
				tableName+
				" as se left join customfields as cu" +" "+
				"on se.StoreID=cu.StoreID" +" "+
				"where se.StoreID=? " +
				"AND se.UserID=? AND " +
				"(se.SyncStatus='N' OR se.SyncStatus='U')";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,new String[] { String.valueOf(storeID), String.valueOf(userID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/*----------------to get offline List-----------------*/

	public Cursor getOfflineExpenseList1(String storeID,String userID,String tableName) {
		// Same pending-row filter as getOfflineList, without the UserID condition.
		String selectQuery = "select * from" +" "+
				tableName+
				" where StoreID=? " +
				"AND " +
				"(SyncStatus='N' OR SyncStatus='U')";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(storeID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/*----------------to get All List-----------------*/

	public Cursor getTableList(String tableName) {
		// Returns every row of tableName with no filter. The name is placed into the SQL
		// unchanged.
		String selectQuery = "select * from" +" "+
				tableName;

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/*----------------to get offline List-----------------*/

	public Cursor getOfflineList1(String tableName) {
		// Without a StoreID or UserID filter, the unparenthesised OR is equivalent to SyncStatus
		// IN ('N','U').
		String selectQuery = "select * from" +" "+tableName+
				" where SyncStatus='N' " +
				"OR SyncStatus='U'";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/*----------------to get Sales offline List-----------------*/

	public Cursor getOfflineSalesQuotesList(String storeID,String userID,String tableName) {
		// userID and tableName-based user filtering are not applied. Only StoreID and pending sync
		// status are checked.
		String selectQuery = "select * from" +" "+tableName+
				" where " +
				" StoreID" +
				"=? AND " +
				"(SyncStatus='N' OR SyncStatus='U')";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(storeID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/*----------------to get active customers of a store-----------------*/

	public Cursor getCustomerListValue(String storeID) {
		// Active is compared as the text '1' and IsDeleted as the text 'false', matching how they
		// are stored.
		String selectQuery = "select * from customer"+" where StoreID"+
				"=? AND " +
				"Active='1' " +
				"AND IsDeleted='false'";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(storeID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Rows are matched on CustId. StoreID, UserID, the Created* columns and SyncType are left
	 * unchanged. Always returns true, even when no row matched.
	 */
	public Boolean UpdateCustomerList(String custID, String companyName,
									  String cEmail, String cPhoneNo,
									  String cMobile, String billingAddress,
									  String billCity, String billState,
									  String billZipCode, String billCountry,
									  String shipAddress, String shipCity,
									  String shipState, String shipZipCode,
									  String shipCountry, String active,
									  String modifiedBy, String modifiedDate,
									  String syncStatus, String creditAmount,
									  String custLat,String custLong,String taxNum, String termDays) {

		ContentValues values = new ContentValues();

		values.put("CompanyName", companyName);
		values.put("CEmail", cEmail);
		values.put("CPhoneNo", cPhoneNo);
		values.put("CMobile", cMobile);
		values.put("Active", active);
		values.put("BillingAddress", billingAddress);
		values.put("BillingCity", billCity);
		values.put("BillingState", billState);
		values.put("BillingZipCode", billZipCode);
		values.put("BillingCountry", billCountry);
		values.put("ShippingAddress", shipAddress);
		values.put("ShippingCity", shipCity);
		values.put("ShippingState", shipState);
		values.put("ShippingZipCode", shipZipCode);
		values.put("ShippingCountry", shipCountry);
		values.put("ModifiedBy", modifiedBy);
		values.put("ModifiedDate", modifiedDate);
		values.put("SyncStatus", syncStatus);
		values.put("CreditAmount", creditAmount);
		values.put("CustLatitude", custLat);
		values.put("CustLongitude", custLong);
		values.put("TaxNumber", taxNum);
		values.put("TermDays", termDays);

		// Every customer row with this CustId is updated.
		db.update("customer", values, " CustId=?", new String[]{custID});

		return true;
	}

	/*- ----------updating customer list---------- -*/

	public Boolean UpdateOffCustomerList( String companyName,
										  String cEmail, String cPhoneNo,
										  String cMobile, String billingAddress,
										  String billCity, String billState,
										  String billZipCode, String billCountry,
										  String shipAddress, String shipCity,
										  String shipState, String shipZipCode,
										  String shipCountry, String active,
										  String isDeleted, String createdBy,
										  String createdDate, String modifiedBy,
										  String modifiedDate, String syncStatus,
										  String syncType,String custSyncID,
										  String creditAmount, String custLat,
										  String custLong) {

		ContentValues values = new ContentValues();

		values.put("CompanyName", companyName);
		values.put("CEmail", cEmail);
		values.put("CPhoneNo", cPhoneNo);
		values.put("CMobile", cMobile);
		values.put("Active", active);
		values.put("BillingAddress", billingAddress);
		values.put("BillingCity", billCity);
		values.put("BillingState", billState);
		values.put("BillingZipCode", billZipCode);
		values.put("BillingCountry", billCountry);
		values.put("ShippingAddress", shipAddress);
		values.put("ShippingCity", shipCity);
		values.put("ShippingState", shipState);
		values.put("ShippingZipCode", shipZipCode);
		values.put("ShippingCountry", shipCountry);
		values.put("IsDeleted", isDeleted);
		values.put("CreatedBy", createdBy);
		values.put("CreatedDate", createdDate);
		values.put("ModifiedBy", modifiedBy);
		values.put("ModifiedDate", modifiedDate);
		values.put("SyncStatus", syncStatus);
		values.put("SyncType", syncType);
		values.put("CreditAmount", creditAmount);
		values.put("CustLatitude", custLat);
		values.put("CustLongitude", custLong);

		db.update("customer", values, " CustSyncId=?", new String[]{custSyncID});

		return true;
	}


}

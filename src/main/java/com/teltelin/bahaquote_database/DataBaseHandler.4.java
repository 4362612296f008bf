package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

/**
 * Data-access helper for the local SQLite file "offlinedbpro.db". Call open() before any query or
 * write, since every method uses db, which stays null until open() succeeds.
 */
public class DataBaseHandler {
    String[] sett = new String[51];
    String[] prod = new String[38];
    String[] sal = new String[75];
    String[] quoteProd = new String[33];
    List<String[]> settTable;
    List<String[]> prodTable;
    List<String[]> salTable;
    List<String[]> quoteProdTable;

// Invoice Custom Fields 

	String[] InvoiceCustomFields = {


			"ICId", "Quoteid", "StoreID", "CustomFieldName",
			"CustomField1Value", "CreatedBy", "CreateDate"};


// Product TaxMapping 

		String[] ProductTaxMapping ={

									"ID",
									"ProductId",
									"TaxRateId",


									"CreateDate",
									"MappingSyncId"};

// Tax Master

        String[] TaxMaster ={

       		           "TaxId",
									"TaxName",
									"CreateDate",
									"IsActive",
									"IsDelete",
									"StoreId"};

// Tax Rates


		String[] TaxRates ={

       		"TaxRateId",
				"TaxId",

				"TaxRate",

				"CreateDate",
				"IsActive",
				"IsDelete"};

	// Sales Quotes Images
	String[] salesquotesimg = {
			"QuoteImgID",

			"Images",
			"QuoteID",

			"StoreID",
			"ImageTitle",
			"ImageName",

			"ImageDesc",

			"IsDeleted",
			"QISyncId",
			"SQSyncId",
			"SyncType",
			"SyncStatus",
			"QIUrl",
			"imageType"};


	// sales Order Payments
	String[] salesorderpayments = {
			"OrderPaymentID",

			"QuoteID",

			"PaymentAmount",
			"PaymentMethod",

			"PaymentDate",

			"Notes",
			"CreatedBy",

			"CreatedDate",
			"ModifiedBy",
			"ModifiedDate",
			"StoreID",
			"TransactionID",
			"IsDeleted",
			"SyncStatus",
			"SyncType",
			"SOPSyncId"
	};

	public SQLiteDatabase db;
	private final Context context;
	private DataBaseHelper dbHelper;

	public DataBaseHandler(Context _context) {
		this.context = _context;
		dbHelper = new DataBaseHelper(context, "offlinedbpro.db", null,
				1);
	}



	/**
	 * The returned list holds 51 references to the same sett array, not 51 different rows. Each
	 * entry shows the fully copied array once the loop ends, and a later change to sett shows
	 * through every entry.
	 */
	public List<String[]> SettArrToList() {
		settTable = new ArrayList<String[]>();
		// The bound 51 must match the length of sett, and settings must have at least 51 elements,
		// or an ArrayIndexOutOfBoundsException is thrown.
		for (int i = 0; i < 51; i++) {
			sett[i] = settings[i];
			settTable.add(sett);
		}
		return settTable;
	}

	/**
	 * Same pattern as SettArrToList: 38 references to the single prod array, copied from product.
	 */
	public List<String[]> ProdArrToList() {
		prodTable = new ArrayList<String[]>();
		for (int i = 0; i < 38; i++) {
			prod[i] = product[i];
			prodTable.add(prod);
		}
		return prodTable;
	}

	/**
	 * Same pattern: 33 references to the single quoteProd array, copied from quoteproducts.
	 */
	public List<String[]> QuoteProdArrToList() {
		quoteProdTable = new ArrayList<String[]>();
		for (int i = 0; i < 33; i++) {
			quoteProd[i] = quoteproducts[i];
			quoteProdTable.add(quoteProd);
		}
		return quoteProdTable;
	}

	/**
	 * Same pattern: 75 references to the single sal array, copied from salesquotes. The loop bound
	 * must equal the length of sal.
	 */
	public List<String[]> sqArrToList() {
		salTable = new ArrayList<String[]>();
		for (int i = 0; i < 75; i++) {
			sal[i] = salesquotes[i];
			salTable.add(sal);
		}
		return salTable;
	}

	/**
	 * Any failure to open is printed and swallowed, so this can return with db still null (or
	 * still holding an earlier handle). Callers then fail with a NullPointerException on their
	 * first query instead of getting an SQLException here.
	 */
	public DataBaseHandler open() throws SQLException {
		try {
			db = dbHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * Throws a NullPointerException if open() never set db.
	 */
	public void close() {
		db.close();
	}

	public SQLiteDatabase getDatabaseInstance() {
		return db;
	}

	/**
	 * Returns the new row id, or -1 if the insert failed. The CurrentDate argument is stored in
	 * the ExpiryDate column.
	 */
	public long insertIntoUserTable(String STOREID, String EmailID,
			String Password, String UserType, String CreatedBy,
			String CreatedDate, String ModifiedBy, String ModifiedDate,
			String IsActive, String IsDeleted, String UserName,
                                    String Address, String State, String City, String Country,
			String ZipCode, String Description, String PhoneNo,
			String WebUserID, String UserCode, String CurrentDate,
			String Commision, String CommApply) {
		
		ContentValues cv = new ContentValues();
		cv.put("StoreID", STOREID);
		cv.put("EmailID", EmailID);
		cv.put("Password", Password);
		cv.put("UserType", UserType);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("IsActive", IsActive);
		cv.put("IsDeleted", IsDeleted);
		cv.put("UserName", UserName);
		cv.put("Address", Address);
		cv.put("State", State);
		cv.put("City", City);
		cv.put("Country", Country);
		cv.put("ZipCode", ZipCode);
		cv.put("Description", Description);
		cv.put("PhoneNo", PhoneNo);
		cv.put("WebUserID", WebUserID);
		cv.put("UserCode", UserCode);
		cv.put("ExpiryDate", CurrentDate);
		cv.put("Commission", Commision);
		cv.put("ApplyCommission", CommApply);
		return db.insert("usermaster", null, cv);
	}

    /**
     * Matches rows by WebUserID, not by UserId. WebUserID itself is not changed. Always returns
     * true, whatever the number of rows updated.
     */
    public Boolean UpdateOffUserList(String Password, String UserType,
                                     String ModifiedDate, String IsActive, String IsDeleted,
                                     String UserName, String Address, String State, String City, String Country,
                                     String ZipCode, String Description, String PhoneNo, String WebUserID,

                                     String UserCode, String ExpiryDate,String Commission,String CommApply){

        ContentValues cv = new ContentValues();

        cv.put("Password", Password);
        cv.put("UserType",UserType);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsActive", IsActive);
        cv.put("IsDeleted",IsDeleted);
        cv.put("UserName", UserName);
        cv.put("Address", Address);
        cv.put("State", State);
        cv.put("City", City);
        cv.put("Country",Country);
        cv.put("ZipCode",ZipCode);
        cv.put("Description",Description);
        cv.put("PhoneNo",PhoneNo);

        cv.put("UserCode", UserCode);
        cv.put("ExpiryDate", ExpiryDate);
        cv.put("Commission", Commission);
        cv.put("ApplyCommission", CommApply);

        db.update("usermaster", cv, " WebUserID=?", new String[]{WebUserID});
        return true;
    }

	/**
	 * Matches by UserId. This variant leaves IsDeleted, Description and WebUserID unchanged.
	 * Always returns true.
	 */
	public Boolean UpdateUserList(String UserID, String Password,
			String UserType, String ModifiedDate, String IsActive,
			String UserName, String Address, String State, String City, String Country,
			String ZipCode, String PhoneNo,  String UserCode,String ExpiryDate,String Commission,String CommApply) {
		
		ContentValues cv = new ContentValues();

		cv.put("Password", Password);
		cv.put("UserType", UserType);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("IsActive", IsActive);
		cv.put("UserName", UserName);
		cv.put("Address", Address);
		cv.put("State", State);
		cv.put("City", City);
		cv.put("Country", Country);
		cv.put("ZipCode", ZipCode);
		cv.put("PhoneNo", PhoneNo);
		cv.put("UserCode", UserCode);
		cv.put("ExpiryDate", ExpiryDate);
		cv.put("Commission", Commission);
		cv.put("ApplyCommission", CommApply);


		db.update("usermaster", cv, " UserId=?", new String[] { UserID });
		return true;
	}

	/**
	 * Filters on IsActive first, then ORs the three LIKE terms inside the outer query, so the
	 * active/deleted filter applies to every match. A null search becomes "%null%".
	 */
	public Cursor searchUsers(String search, String IsActive) {
		String selectQuery;
		selectQuery = "select * from (select * from usermaster where IsDeleted='false' AND IsActive=?"
				+ ") as a where a.EmailID LIKE ?"
				+ " OR a.UserName LIKE ?"
				+ " OR a.UserType LIKE ?"
				+ " order by UserId desc";
		// values are bound as text; String.valueOf keeps a null value matching 'null' as before
		String pattern = "%" + search + "%";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsActive), pattern, pattern, pattern });
		System.out.println("Cursor:" + cursor.getCount());
		// When there are no rows the cursor is closed but still returned. The moveToFirst() that
		// follows, and any use by the caller, act on a closed cursor. Every query method below
		// follows the same pattern.
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		// Positions a non-empty result on its first row, so callers can read columns without
		// moving the cursor first.
		cursor.moveToFirst();
		return cursor;
	}

	
	/**
	 * Returns the new row id, or -1 on failure. The insert carries 44 columns, and each argument
	 * goes to the column of the same name. LeasdSource is written with that exact spelling.
	 */
	public long insertIntoCustomerTable(String STOREID, String UserID,
			String CompanyName, String FirstName, String CEmail,
			String CPhoneNo, String CMobile, String Active, String BillingAddress,
			String BillingCity, String BillingState, String BillingZipCode,
			String BillingCountry, String ShippingAddress,
			String ShippingCity, String ShippingState, String ShippingZipCode,
			String ShippingCountry, String Fax, String HomePhone,
			String OtherPhone, String Assistant, String AssistantPhone,
			String LeasdSource, String BirthDate, String Department,
			String Description, String ReportsTo, String Title,
			String IsDeleted, String CreatedBy, String CreatedDate,
			String ModifiedBy, String ModifiedDate, String SyncStatus,String SyncType,
			String CustSyncId, String CreditAmount,String CustLatitude,
			String CustLongitude, String TaxNumber,String CompanyID,String TermDays,String CustType) {
		
		ContentValues cv = new ContentValues();
		cv.put("StoreID", STOREID);
		cv.put("UserID", UserID);
		cv.put("CompanyName", CompanyName);
		cv.put("FirstName", FirstName);
		cv.put("CEmail", CEmail);
		cv.put("CPhoneNo", CPhoneNo);
		cv.put("CMobile", CMobile);
		cv.put("Active", Active);
		cv.put("BillingAddress", BillingAddress);
		cv.put("BillingCity", BillingCity);
		cv.put("BillingState", BillingState);
		cv.put("BillingZipCode", BillingZipCode);
		cv.put("BillingCountry", BillingCountry);
		cv.put("ShippingAddress", ShippingAddress);
		cv.put("ShippingCity", ShippingCity);
		cv.put("ShippingState", ShippingState);
		cv.put("ShippingZipCode", ShippingZipCode);
		cv.put("ShippingCountry", ShippingCountry);
		cv.put("Fax", Fax);
		cv.put("HomePhone", HomePhone);
		cv.put("OtherPhone", OtherPhone);
		cv.put("Assistant", Assistant);
		cv.put("AssistantPhone", AssistantPhone);
		cv.put("LeasdSource", LeasdSource);
		cv.put("BirthDate", BirthDate);
		cv.put("Department", Department);
		cv.put("Description", Description);
		cv.put("ReportsTo", ReportsTo);
		cv.put("Title", Title);
		cv.put("IsDeleted", IsDeleted);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("SyncStatus", SyncStatus);
		cv.put("SyncType",SyncType );
		cv.put("CustSyncId", CustSyncId);
		cv.put("CreditAmount", CreditAmount);
		cv.put("CustLatitude", CustLatitude);
		cv.put("CustLongitude", CustLongitude);
		cv.put("TaxNumber", TaxNumber);
		cv.put("CompanyID", CompanyID);
		cv.put("TermDays", TermDays);
		cv.put("CustType", CustType);
		
		return db.insert("customer", null, cv);
	}

	/**
	 * Lists every user that is not soft-deleted, whether active or not. IsDeleted is compared as
	 * the text 'false'.
	 */
	public Cursor getAllUserlist() {
		String selectQuery;
		selectQuery = "select * from usermaster  where IsDeleted='false'";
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
	 * String.valueOf turns a null IsActive into the text "null", which matches no normal row.
	 */
	public Cursor getUserlist(String IsActive) {
		String selectQuery;
		selectQuery = "select * from usermaster where IsActive=?"
				+ " AND IsDeleted='false' order by UserId desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsActive) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getAllCustomerlist() {
		String selectQuery;
		
		selectQuery ="select * from customer where IsDeleted='false'";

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
	 * Overload of getAllCustomerlist that also filters on CustType.
	 */
	public Cursor getAllCustomerlist(String CustType) {
		String selectQuery;

		selectQuery ="select * from customer where IsDeleted='false' and CustType=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(CustType) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * The STOREID argument is compared with the companyid column, not StoreID.
	 */
	public Cursor getCustomerlist(String Active, String STOREID) {
		String selectQuery;
		
		selectQuery = "select * from customer where Active=? AND IsDeleted='false' AND companyid=? order by CustId desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Active), String.valueOf(STOREID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getUserCustomerlist() {
		String selectQuery;

		// Keeps only active, non-deleted customers whose CustSyncId is not empty. Rows where
		// CustSyncId is NULL are also left out, because the comparison with NULL is never true.
		selectQuery = "select * from customer where Active='1' AND IsDeleted='false' AND CustSyncId!='' order by CustId desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getCustomerMail(String CEmail) {
		String selectQuery;
		
		selectQuery = "select * from customer where IsDeleted='false' AND CEmail=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(CEmail) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

    /**
     * Returns at most one row: the non-deleted customer with the highest CustId.
     */
    public Cursor getCustomerMaxValue() {
        String selectQuery;

        selectQuery = "select * from customer where IsDeleted='false' order by CustId desc limit 1";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    public Cursor getCustomerValue(String CustId) {
		Log.e("custoemr id is: ","ID: "+CustId+"");
        String selectQuery;
		selectQuery = "select * from customer where CustId=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(CustId) });
		System.out.println("Cursor:" + cursor.getCount());
		Log.e("cusor count is:","count"+cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Same query as getOffCustomerValue. Here the count check sits in a try block, but
	 * moveToFirst() still runs even if the cursor was closed.
	 */
	public Cursor getCustomerID(String CustSyncId) {
		String selectQuery;
		
		selectQuery = "select * from customer where CustSyncId=?";
		 Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(CustSyncId) });
		try {
			if (cursor.getCount() < 1) {
		         cursor.close();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	     cursor.moveToFirst();
	    return cursor;
	    
	}

	/**
	 * Looks up a product by its sync id. The empty-result handling is the same as in
	 * getCustomerID.
	 */
	public Cursor getProductID(String ProdSyncId) {
		String selectQuery;

		selectQuery = "select * from product where ProdSyncId=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(ProdSyncId) });
		try {
			if (cursor.getCount() < 1) {
				cursor.close();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		cursor.moveToFirst();
		return cursor;

	}



	/**
	 * Both StoreID and ProdId must match, so a ProdId from another store returns nothing.
	 */
	public Cursor getProductInvID(String STOREID, String ProdId) {
		String selectQuery;
		
		selectQuery = "select * from product where StoreID=? AND ProdId=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(STOREID), String.valueOf(ProdId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Looks up a sales quote by its sync id. The empty-result handling is the same as in
	 * getCustomerID.
	 */
	public Cursor getQuoteID(String SQSyncId) {
		String selectQuery;

		selectQuery = "select * from salesquotes where SQSyncId=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(SQSyncId) });
		try {
			if (cursor.getCount() < 1) {
				cursor.close();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor getProductValue(String ProdId) {
		String selectQuery;
		selectQuery = "select * from product where ProdId=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(ProdId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getProductCode(String ProductCode) {
		String selectQuery;
		selectQuery = "select * from product where ProductCode=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(ProductCode) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor getProductImgValue(String ProductID) {
		String selectQuery;
		selectQuery = "select * from productimg where ProductId=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(ProductID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getSalesQuotesValue(String QuoteID) {
		String selectQuery;
		selectQuery = "select * from salesquotes where QuoteID=? ";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(QuoteID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Returns the quote only when its PaymentMode is '1'.
	 */
	public Cursor getSalesQuotesRECValue(String QuoteID) {
		String selectQuery;
		selectQuery = "select * from salesquotes where QuoteID=? AND PaymentMode='1'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(QuoteID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor getOffCustomerValue(String CustSyncId) {
		String selectQuery;
		selectQuery = "select * from customer where CustSyncId=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(CustSyncId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getCustomerValue1(String CustId, String CEmail) {
		String selectQuery;
		
		selectQuery = "select * from customer where CustId=? AND CEmail=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(CustId), String.valueOf(CEmail) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * TableName is joined into the SQL text, not bound, so it must be a known table name that has
	 * StoreID, UserID and SyncStatus columns. Only rows marked 'N' or 'U' are returned.
	 */
	public Cursor getOfflineList(String StoreId, String UserId, String TableName) {
		String selectQuery;
	
		selectQuery = "select * from " + TableName + " where StoreID=?"
				+ " AND UserID=? AND (SyncStatus='N' OR SyncStatus='U')";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(StoreId), String.valueOf(UserId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * The ExpSyncId argument is not used. Each row of TableName is repeated once for each
	 * customfields row with the same StoreID, and is returned once with null custom fields when
	 * none match.
	 */
	public Cursor getOfflineExpenseList(String StoreId, String UserId, String TableName,String ExpSyncId) {
		String selectQuery;

		// SELECT * over the join returns columns from both tables. Where names clash, such as
		// StoreID, the value read by column name can come from either table.
		selectQuery = "select * from " + TableName + " as se left join customfields as cu on se.StoreID=cu.StoreID where se.StoreID=?"
				+ " AND se.UserID=? AND (se.SyncStatus='N' OR se.SyncStatus='U')";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(StoreId), String.valueOf(UserId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Same as getOfflineList but without the UserID filter. The UserId argument is not used.
	 */
	public Cursor getOfflineExpenseList1(String StoreId, String UserId, String TableName) {
		String selectQuery;

		selectQuery = "select * from " + TableName + " where StoreID=?"
				+ " AND (SyncStatus='N' OR SyncStatus='U')";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(StoreId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	/**
	 * Returns every row of the named table. The name goes into the SQL text as is, so it must be a
	 * known table.
	 */
	public Cursor getTableList(String TableName) {
		String selectQuery;

		selectQuery = "select * from " + TableName;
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
	 * No store or user filter: every pending row ('N' or 'U') in the table is returned.
	 */
	public Cursor getOfflineList1(String TableName) {
		String selectQuery;

		selectQuery = "select * from " + TableName + " where SyncStatus='N' OR SyncStatus='U'";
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
	 * The UserId argument is not used. Rows are filtered by store and sync status only.
	 */
	public Cursor getOfflineSalesQuotesList(String StoreId, String UserId,
			String TableName) {
		String selectQuery;
		selectQuery = "select * from " + TableName + " where  StoreID=?"
				+ " AND (SyncStatus='N' OR SyncStatus='U')";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(StoreId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * The CompanyId argument is compared with the StoreID column.
	 */
	public Cursor getCustomerListValue(String CompanyId) {
		String selectQuery;
		selectQuery = "select * from customer where StoreID=? AND Active='1' AND IsDeleted='false'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(CompanyId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Matches by CustId. Columns not in the list, such as IsDeleted, SyncType and CustSyncId, are
	 * left unchanged. Always returns true.
	 */
	public Boolean UpdateCustomerList(String CustomerId, String CompanyName,
			String Email, String CPhoneNo, String CMobile,String BillingAddr, String BillingCity, String BillingState,
			String BillingZipcode, String BillingCountry, String ShippingAddr,
			String ShippingCity, String ShippingState, String ShippingZipcode,
			String ShippingCountry,String Active,String ModifiedBy,String ModifiedDate,String SyncStatus,String CreditAmount,String CustLatitude,String CustLongitude,String TaxNumber,String TermDays) {
		
		ContentValues cv = new ContentValues();
		cv.put("CompanyName", CompanyName);
		cv.put("CEmail", Email);
		cv.put("CPhoneNo", CPhoneNo);
		cv.put("CMobile", CMobile);
		cv.put("Active", Active);
		cv.put("BillingAddress", BillingAddr);
		cv.put("BillingCity", BillingCity);
		cv.put("BillingState", BillingState);
		cv.put("BillingZipCode", BillingZipcode);
		cv.put("BillingCountry", BillingCountry);
		cv.put("ShippingAddress", ShippingAddr);
		cv.put("ShippingCity", ShippingCity);
		cv.put("ShippingState", ShippingState);
		cv.put("ShippingZipCode", ShippingZipcode);
		cv.put("ShippingCountry", ShippingCountry);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("SyncStatus", SyncStatus);
		cv.put("CreditAmount", CreditAmount);
		cv.put("CustLatitude", CustLatitude);
		cv.put("CustLongitude", CustLongitude);
		cv.put("TaxNumber", TaxNumber);
		cv.put("TermDays", TermDays);
		db.update("customer", cv, " CustId=?", new String[] { CustomerId });
		return true;
	}



}

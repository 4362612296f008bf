package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseHandlerOld {
	public SQLiteDatabase db;

	/**
	 * Overwrites every listed column of the customer row whose CustId equals cSync; the result of
	 * update is ignored, so true is returned even when no row matched.
	 */
	public Boolean UpdateOffCustomerList1(String cSync, String CompanyName,
									   String CEmail, String CPhoneNo, String CMobile, String BillingAddress,
									   String BillingCity, String BillingState, String BillingZipCode,
									   String BillingCountry, String ShippingAddress, String ShippingCity,
									   String ShippingState, String ShippingZipCode, String ShippingCountry,
									   String Active, String IsDeleted, String CreatedBy, String CreatedDate,
									   String ModifiedBy, String ModifiedDate, String SyncStatus,
									   String SyncType, String CustSyncId) {

		ContentValues data = new ContentValues();
		data.put("CompanyName", CompanyName);
		data.put("CEmail", CEmail);
		data.put("CPhoneNo", CPhoneNo);
		data.put("CMobile", CMobile);
		data.put("Active", Active);
		data.put("BillingAddress", BillingAddress);
		data.put("BillingCity", BillingCity);
		data.put("BillingState", BillingState);
		data.put("BillingZipCode", BillingZipCode);
		data.put("BillingCountry", BillingCountry);
		data.put("ShippingAddress", ShippingAddress);
		data.put("ShippingCity", ShippingCity);
		data.put("ShippingState", ShippingState);
		data.put("ShippingZipCode", ShippingZipCode);
		data.put("ShippingCountry", ShippingCountry);
		data.put("IsDeleted", IsDeleted);
		data.put("CreatedBy", CreatedBy);
		data.put("CreatedDate", CreatedDate);
		data.put("ModifiedBy", ModifiedBy);
		data.put("ModifiedDate", ModifiedDate);
		data.put("SyncStatus", SyncStatus);
		data.put("SyncType", SyncType);
		data.put("CustSyncId", CustSyncId);
		// CustId is matched against cSync, not CustSyncId; CustSyncId is only written as a value.
		db.update("customer", data, " CustId=?",
				new String[] { cSync });
		return true;
	}

	public Boolean UpdateQuotePtoductsTableLists() {
		// No WHERE clause, so every row of quoteproducts is reset to IsOptional '0'.
		String Query = "update quoteproducts set IsOptional='0'";
		db.execSQL(Query);
		return true;
	}

	public Boolean UpdateRecurringProfile(String storeid, String QuoteId, String SalesOrderStatus, String PaymentMode,
										  String SalesOrderDate, String StartDate, String EndDate, String Frequency, String SQSyncId) {
		ContentValues data = new ContentValues();
		data.put("SalesOrderStatus", SalesOrderStatus);
		data.put("PaymentMode", PaymentMode);
		data.put("SalesOrderDate", SalesOrderDate);
		data.put("StartDate", StartDate);
		data.put("EndDate", EndDate);
		data.put("Frequency", Frequency);
		data.put("SQSyncId", SQSyncId);
		db.update("salesquotes", data, " StoreID=? AND QuoteID=?",
				new String[] { storeid, QuoteId });
		return true;
	}

	public Boolean UpdateExpenseValue(String storeid, String ExpenseId, String SQSyncId) {
		ContentValues data = new ContentValues();
		data.put("QuoteID", SQSyncId);
		db.update("expensemaster", data,
				" StoreID=? AND ExpenseID=?", new String[] { storeid, ExpenseId });
		return true;
	}

	public Boolean UpdateCustSyncStatus(String storeid, String Cid, String Sstatus, String Csid) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", Sstatus);
		data.put("CustSyncId", Csid);
		db.update("customer", data, " StoreID=? AND CustId=? ",
				new String[] { storeid, Cid });
		return true;
	}

	public Boolean UpdateCustomerValue(String storeid,String custsyncid,String values) {
		ContentValues data = new ContentValues();
		data.put("CreatedBy", values);
		data.put("SyncStatus", "U");
		db.update("customer", data,
				" StoreID=? AND CustSyncId=? ", new String[] { storeid, custsyncid });
		return true;
	}

	/**
	 * Only StoreID limits the update; Set_Id is not used, so every settings row of the store gets
	 * the new status.
	 */
	public Boolean UpdateSettSyncStatus(String storeid, String Set_Id, String Set_Sync) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", Set_Sync);
		db.update("settings", data, " StoreID=? ",
				new String[] { storeid });
		return true;
	}
	public Boolean UpdateSettToken(String storeid, String Decimal, String Thousand, String Place,
								   String DateFormat, String UserType, String ExpDate, String UserCode,
								   String Inclusive, String TaxName2, String Tax2, String Inclusive2,
								   String TaxName3, String Tax3, String Inclusive3, String TaxType) {
		ContentValues data = new ContentValues();
		data.put("DecimalToken", Decimal);
		data.put("ThousandToken", Thousand);
		data.put("PlaceToken", Place);
		data.put("DateFormat", DateFormat);
		data.put("UserType", UserType);
		data.put("ExpDate", ExpDate);
		data.put("UserCode", UserCode);
		data.put("Inclusive", Inclusive);
		data.put("TaxName2", TaxName2);
		data.put("Tax2", Tax2);
		data.put("Inclusive2", Inclusive2);
		data.put("TaxName3", TaxName3);
		data.put("Tax3", Tax3);
		data.put("Inclusive3", Inclusive3);
		data.put("TaxType", TaxType);
		db.update("settings", data, " StoreID=? ",
				new String[] { storeid });
		return true;
	}

	/**
	 * Updates the tax columns of every quote of the store at once, not a single quote.
	 */
	public Boolean UpdateSalesQuotes(String storeid, String TaxName ,String Inclusive,
									 String TaxName2, String Tax2, String Inclusive2, String TaxName3,
									 String Tax3, String Inclusive3, String TaxType) {
		ContentValues data = new ContentValues();
		data.put("TaxName", TaxName);
		data.put("Inclusive", Inclusive);
		data.put("TaxName2", TaxName2);
		data.put("Tax2", Tax2);
		data.put("Inclusive2", Inclusive2);
		data.put("TaxName3", TaxName3);
		data.put("Tax3", Tax3);
		data.put("Inclusive3", Inclusive3);
		data.put("TaxType", TaxType);
		db.update("salesquotes", data, " StoreID=? ",
				new String[] { storeid });
		return true;
	}
	public Boolean UpdateSettExpDate(String storeid, String date) {
		ContentValues data = new ContentValues();
		data.put("ExpDate", date);
		db.update("settings", data, " StoreID=? ",
				new String[] { storeid });
		return true;
	}

    public Boolean UpdateSettPassword(String storeid, String pass) {
        ContentValues data = new ContentValues();
        data.put("Password", pass);
        db.update("settings", data, " StoreID=? ",
                new String[] { storeid });
        return true;
    }

	public Boolean UpdateExpImage(String ExpenseId, String ExpenseImage) {
		ContentValues data = new ContentValues();
		data.put("ExpenseImage", ExpenseImage);
		db.update("expensemaster", data, " ExpenseID=? ",
				new String[] { ExpenseId });
		return true;
	}

	public Boolean UpdateSettEmail(String storeid, String Email) {
		ContentValues data = new ContentValues();
		data.put("Email", Email);
		db.update("settings", data, " StoreID=? ",
				new String[] { storeid });
		return true;
	}

	public Boolean UpdateSettDF(String storeid, String DF) {
		ContentValues data = new ContentValues();
		data.put("DateFormat", DF);
		db.update("settings", data, " StoreID=? ",
				new String[] { storeid });
		return true;
	}

	public Boolean UpdateSettTaxType(String storeid, String TT, String Inclusive, String Inclusive2, String Inclusive3) {
		ContentValues data = new ContentValues();
		data.put("TaxType", TT);
		data.put("Inclusive", Inclusive);
		data.put("Inclusive2", Inclusive2);
		data.put("Inclusive3", Inclusive3);
		db.update("settings", data, " StoreID=? ",
				new String[] { storeid });
		return true;
	}

	public Boolean UpdateProdSyncStatus(String storeid, String Pid, String Psync, String Psyncid) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", Psync);
		data.put("ProdSyncId", Psyncid);
		db.update("product", data, " StoreID=? AND ProdId=? ",
				new String[] { storeid, Pid });
		return true;
	}

	public Boolean UpdateServiceSyncStatus(String storeid, String Sid, String Sstatus, String Ssyncid) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", Sstatus);
		data.put("ServSyncId", Ssyncid);
		db.update("service", data, " StoreID=? AND ServiceId=? ",
				new String[] { storeid, Sid });
		return true;
	}
	public Boolean UpdateProdInvSyncStatus(String storeid, String Pid, String Psync, String Psyncid, String Stock) {
		ContentValues data = new ContentValues();
		data.put("Stock", Stock);
		data.put("SyncStatus", Psync);
		data.put("ProdSyncId", Psyncid);
		db.update("product", data, " StoreID=? AND ProdId=? ",
				new String[] { storeid, Pid });
		return true;
	}
	public Boolean UpdateProdList(String storeid,String Status) {
		ContentValues data = new ContentValues();
		data.put("Inventory", Status);
		db.update("product", data, " StoreID=? ",
				new String[]{storeid});
		return true;
	}
	/**
	 * Marks the product 'U' so a later sync picks up the stock change; the row is found by ProdId
	 * alone, across stores.
	 */
	public Boolean UpdateProdList1(String Pid,String Stock) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus","U");
		data.put("Stock", Stock);
		db.update("product", data, " ProdId=? ",
				new String[]{Pid});
		return true;
	}
	public Boolean UpdateInventory(String Pid,String Stock,String Inventory) {
		ContentValues data = new ContentValues();
		data.put("Stock", Stock);
		data.put("Inventory",Inventory);
		db.update("product", data, " ProdId=? ",
				new String[]{Pid});
		return true;
	}

	/**
	 * Rows are matched by their server sync id instead of the local ProdId.
	 */
	public Boolean UpdateInventory1(String Stock,String Inventory,String ProdSyncId) {
		ContentValues data = new ContentValues();
		data.put("Stock", Stock);
		data.put("Inventory",Inventory);
		db.update("product", data, " ProdSyncId=? ",
				new String[]{ProdSyncId});
		return true;
	}

	public Boolean UpdateExpSyncStatus(String storeid, String Expid, String Expsync, String Expsyncid) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", Expsync);
		data.put("ExpSyncId", Expsyncid);
		db.update("expensemaster", data, " StoreID=? AND ExpenseId=? ",
				new String[] { storeid, Expid });
		return true;
	}

	public Boolean UpdatePaymentSyncStatus(String storeid, String Pid, String Paysync, String Paysyncid) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", Paysync);
		data.put("SOPSyncId", Paysyncid);
		db.update("salesorderpayments", data, " StoreID=? AND OrderPaymentID=? ",
				new String[] { storeid, Pid });
		return true;
	}
	public Boolean UpdateSQSyncStatus(String storeid, String SQid, String SQSync, String SQSyncid) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", SQSync);
		data.put("SQSyncId", SQSyncid);
		db.update("salesquotes", data, " StoreID=? AND QuoteID=? ",
				new String[] { storeid, SQid });
		return true;
	}
	public Boolean UpdateSQSyncStatuswithNumber(String storeid, String SQid, String SQSync, String SQSyncid, String Invoice) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", SQSync);
		data.put("SQSyncId", SQSyncid);
		data.put("CustomInvoiceNo", Invoice);
		db.update("salesquotes", data, " StoreID=? AND QuoteID=? ",
				new String[] { storeid, SQid });
		return true;
	}
	public Boolean UpdateQuoteProductsSyncStatus(String QPid, String QPSync, String QPSyncid) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", QPSync);
		data.put("QPSyncId", QPSyncid);
		db.update("quoteproducts", data, " QuoteProductID=? ",
				new String[] { QPid });
		return true;
	}
	/**
	 * Sync is not written; only the sync id is stored on the row found by ICId.
	 */
	public Boolean UpdateQuoteCustomField(String ICid, String Sync, String Syncid) {
		ContentValues data = new ContentValues();
		data.put("ICFsyncId", Syncid);
		db.update("InvoiceCustomFields", data, " ICId=? ",
				new String[] { ICid });
		return true;
	}
	/**
	 * Sync is not written here either; QPid is matched against QPTaxId.
	 */
	public Boolean UpdateQuoteProTax(String QPid, String Sync, String Syncid) {
		ContentValues data = new ContentValues();
		data.put("QPTaxSyncId", Syncid);
		db.update("QuoteProductsTax", data, " QPTaxId=? ",
				new String[] { QPid });
		return true;
	}

	public Boolean UpdateSalesPaymentSyncStatus(String SopID, String sopsync, String sopidsync) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", sopsync);
		data.put("SOPSyncId", sopidsync);
		db.update("salesorderpayments", data, " OrderPaymentID=? ",
				new String[] { SopID });
		return true;
	}

	public Cursor checkTable() {
		String selectQuery = "select * from settings";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		// When no row matches the cursor is closed before moveToFirst and returned closed, so
		// callers must check the count before reading it.
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		// Moves to the first row so callers can read columns at once; on an empty result it
		// returns false and the cursor stays before the first row.
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor checkTablefromLogin(String email, String password) {
		// Credentials are bound as arguments so they are neither injected nor logged
		String selectQuery = "select * from settings where Email=? AND Password=?";
		System.out.println("selectQuery:" +selectQuery);
		// String.valueOf turns a null argument into the text "null" rather than binding SQL NULL,
		// so a null email or password matches only that literal text.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(email), String.valueOf(password) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor checkemailfromLogin(String email) {
		String selectQuery = "select * from settings where Email=?";
		System.out.println("selectQuery:" +selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(email) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	/**
	 * Soft delete: the row stays with IsDeleted 'true', which the list queries filter out; the
	 * second argument is written into SyncStatus.
	 */
	public Boolean deleteCustomerList(String CustId, String CustSyncId) {
		ContentValues data = new ContentValues();
		data.put("IsDeleted", "true");
		data.put("SyncStatus", CustSyncId);
		db.update("customer", data, "CustId=?",
				new String[] { CustId });
		return true;
	}
	/**
	 * Rows are found and rewritten by VSyncId alone; Vid is not used, and VendorID is set to the
	 * value it already matched.
	 */
	public Boolean deleteVenderList(String Vid, String VSyncId) {
		ContentValues data = new ContentValues();
		data.put("IsDeleted", "true");
		data.put("VendorID", VSyncId);
		db.update("vendor", data, "VendorID=?",
				new String[] { VSyncId });
		return true;
	}
	/**
	 * Rows are matched by SQSyncId, so every quote with that sync id is marked deleted; RecId is
	 * not used.
	 */
	public Boolean deleteRecList(String RecId, String QId) {
		ContentValues data = new ContentValues();
		data.put("IsDeleted", "true");
		data.put("SQSyncId", QId);
		db.update("salesquotes", data, "SQSyncId=?",
				new String[] { QId });
		return true;
	}

	public Boolean deletePaymentList(String OrderId, String OId) {
		ContentValues data = new ContentValues();
		data.put("IsDeleted", "true");
		data.put("SyncStatus", OId);
		db.update("salesorderpayments", data, "OrderPaymentID=?",
				new String[] { OrderId });
		return true;
	}

	public Boolean deleteExpense(String ExpId, String ExpSyncId) {
		ContentValues data = new ContentValues();
		data.put("IsDeleted", "true");
		data.put("SyncStatus", ExpSyncId);
		db.update("expensemaster", data, "ExpenseID=?",
				new String[] { ExpId });
		return true;
	}

	public Boolean deleteProduct(String ProdId, String ProdSyncId) {
		ContentValues data = new ContentValues();
		data.put("IsDeleted", "true");
		data.put("SyncStatus", ProdSyncId);
		db.update("product", data, "ProdId=?",
				new String[]{ProdId});
		return true;
	}

	public Boolean deleteFromAllTables(String tableName) {
			// The table name is double-quoted and embedded quotes are doubled, so any string
			// becomes a single quoted identifier; it cannot be bound as an argument because SQLite
			// only binds values.
			String deleteQueryBasisOfSalesTable = "delete from \"" + String.valueOf(tableName).replace("\"", "\"\"") + "\"";
			System.out.println("selectQuery:" + deleteQueryBasisOfSalesTable);
			// Removing the sqlite_sequence row restarts AUTOINCREMENT numbering for the table, so
			// the next insert gets id 1 again; the table name here is bound as a value, unquoted.
			String deleteQueryBasisOfSalesTable1 = "delete from sqlite_sequence where name=?";
			System.out.println("selectQuery 1:" + deleteQueryBasisOfSalesTable1);
			// rawQuery compiles the statement lazily, so the delete only runs once the cursor is
			// stepped; the getCount calls below are what execute both deletes.
			Cursor cursor = db.rawQuery(deleteQueryBasisOfSalesTable, null);
			Cursor cursor1 = db.rawQuery(deleteQueryBasisOfSalesTable1, new String[] { String.valueOf(tableName) });
			System.out.println("Cursor:" + cursor.getCount());
			System.out.println("Cursor1:" + cursor1.getCount());
			return true;
	}

	public Cursor searchCustomers(String editText, String act, String compId) {
		// The search text is bound as an argument, so quotes in it cannot break the query
		String slqQuery = "select * from (select * from customer where IsDeleted=" + "'false'" + " AND Active=? AND companyid=?) as a"
				+ " where a.CompanyName LIKE ? OR a.CEmail LIKE ? OR a.BillingZipCode LIKE ? OR a.CPhoneNo LIKE ?" + " order by CustId desc";
		System.out.println("selectQuery:" + slqQuery);
		// The text is wrapped in % so it matches anywhere in the field; an empty string matches
		// every row, and % or _ typed by the user act as wildcards.
		String like = "%" + editText + "%";
		// The first two arguments fill the Active and companyid placeholders in the inner query,
		// the last four the LIKE tests, matching the placeholder order.
		Cursor cursor = db.rawQuery(slqQuery, new String[] { String.valueOf(act), String.valueOf(compId), like, like, like, like });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}
	public Cursor searchCustomersNew(String editText, String act, String compId, String CustType) {
		// Customers with their outstanding balance over invoiced quotes, filtered by the search text
		String slqQuery = "  select * from (select c.CompanyName,c.FirstName,c.CEmail,c.CustId,ifnull(p.balance,0) balance  from customer c left join ( \n" +
				"select ss.customerid,sum(ss.grandtotal) - sum(ss.totpaid) balance from (                                                                                                                                                                                                \n" +
				" select s.customerid,  s.quoteid, s.grandtotal,case when ifnull(cast(sp.totpaid as double),0) >cast(s.grandtotal as double)\n" +
				" then s.grandtotal else ifnull(sp.totpaid,0) end  totpaid from salesquotes  s left join(             \n" +
				"SELECT Sum(paymentamount) AS totpaid, quoteid \n" +
				"FROM   salesorderpayments    WHERE  isdeleted ='false' GROUP  BY quoteid \n" +
				") sp on  s.quoteid=sp.quoteid  where s.salesorderstatus='I' \n" +
				") ss group by ss.customerid\n" +
				") P on c.custid=p.customerid\n" +
				"where c.active=1 and isdeleted='false' and CompanyID=? and CustType=?\n" +
				") A where (a.companyname like ? or a.firstname like ? or a.cemail like ?)";


		System.out.println("selectQuery:" + slqQuery);

		String like = "%" + editText + "%";
		// Arguments bind in order of the placeholders: company, customer type, then the same LIKE
		// pattern for name, first name and email.
		Cursor cursor = db.rawQuery(slqQuery, new String[] { String.valueOf(compId), String.valueOf(CustType), like, like, like });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}
	public Cursor searchUserCustomers(String editText) {
		// Only customers already synced, with a non-empty CustSyncId, and active are listed; there
		// is no store or company filter.
		String slqQuery = "select * from (select * from customer where IsDeleted=" + "'false'"
				+ " AND Active='1' AND CustSyncId!='') as a"
				+ " where a.CompanyName LIKE ? OR a.CEmail LIKE ? OR a.BillingZipCode LIKE ? OR a.CPhoneNo LIKE ?" + " order by CustId desc";
		System.out.println("selectQuery:" + slqQuery);
		String like = "%" + editText + "%";
		Cursor cursor = db.rawQuery(slqQuery, new String[] { like, like, like, like });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}
	/**
	 * Returns the new row id, or -1 when the insert fails; the caller's Profit value goes into
	 * ProductPrice and Taxable into IsTaxInclusive.
	 */
	public long insertIntoProductTable(String StoreId, String UserId, String pName, String pCode,
									   String CategoryId, String Cprice, String mark, String Sprice, String Profit,
									   String Stock, String pDescription, String Active, String isTax, String createdBy,
									   String IsConfigurable, String OtherConfiguration, String IsDeleted,
									   String CreatedDate, String ModifiedBy, String ModifiedDate, String SyncStatus,
									   String SyncType, String ProdSyncId, String Inventory, String VendorId,
									   String Measurement, String HSNCode,String TaxName,String TaxValue,String ISGST,String IntraGST,String InterGST,String Taxable,String CESSRate) {
		ContentValues data = new ContentValues();
		data.put("StoreID", StoreId);
		data.put("UserID", UserId);
		data.put("ProductName", pName);
		data.put("ProductCode", pCode);
		data.put("CatID", CategoryId);
		data.put("CostPrice", Cprice);
		data.put("Markup", mark);
		data.put("SellingPrice", Sprice);
		data.put("ProductPrice", Profit);
		data.put("Stock", Stock);
		data.put("Description", pDescription);
		data.put("ProductStatus", Active);
		data.put("AllowTax", isTax);
		data.put("CreatedBy", createdBy);
		data.put("IsConfigurable", IsConfigurable);
		data.put("OtherConfiguration", OtherConfiguration);
		data.put("IsDeleted", IsDeleted);
		data.put("CreatedDate", CreatedDate);
		data.put("ModifiedBy", ModifiedBy);
		data.put("ModifiedDate", ModifiedDate);
		data.put("SyncStatus", SyncStatus);
		data.put("SyncType", SyncType);
		data.put("ProdSyncId", ProdSyncId);
		data.put("Inventory", Inventory);
		data.put("VendorID", VendorId);
		data.put("MeasureMent", Measurement);
		data.put("HSNCode", HSNCode);
		data.put("TaxName",TaxName);
		data.put("TaxValue",TaxValue);
		data.put("IsGST",ISGST);
		data.put("IntraGST",IntraGST);
		data.put("InterGST",InterGST);
		data.put("IsTaxInclusive",Taxable);
		data.put("CESSRate",CESSRate);
		return db.insert("product", null, data);
	}

	public long insertIntoVendorTable(String StoreId, String UserId,String VendorId,String CompName, String Name,
									  String Email, String Vcode, String createdBy, String createdDate,
									  String isDeleted, String vAddress, String vCity, String vState, String vCountry,
									  String vZip, String vPhone) {
		ContentValues data = new ContentValues();
		data.put("VendorID", VendorId);
		data.put("StoreID", StoreId);
		data.put("VCompanyName", CompName);
		data.put("VName", Name);
		data.put("VEmailID", Email);
		data.put("VendorCode", Vcode);
		data.put("CreatedBy", createdBy);
		data.put("CreatedDate", createdDate);
		data.put("IsDeleted", isDeleted);
		data.put("UserID", UserId);
		data.put("VAddress", vAddress);
		data.put("VCity", vCity);
		data.put("VState", vState);
		data.put("VCountry", vCountry);
		data.put("VZip", vZip);
		data.put("VPhone", vPhone);
		return db.insert("vendor", null, data);
	}

	public long insertIntoProductImgTable(String image, String ProductId) {
		ContentValues data = new ContentValues();
		data.put("Images", image);
		data.put("ProductId", ProductId);
		return db.insert("productimg", null, data);
	}

	public long insertIntoServiceTable(String StoreId, String UserId,String Service, String CostPrice, String ServPrice, String totAmnt, String Description, String Tax,
									   String isDeleted, String createdBy, String createdDate, String modifiedBy, String ModifiedDate, String syncStatus,
									   String Synctype, String SyncId) {
		ContentValues data = new ContentValues();
		data.put("StoreID", StoreId);
		data.put("UserID", UserId);
		data.put("Service", Service);
		data.put("CostPrice", CostPrice);
		data.put("ServicePrice", ServPrice);
		data.put("TotalAmnt", totAmnt);
		data.put("Description", Description);
		data.put("Tax", Tax);
		data.put("IsDeleted", isDeleted);
		data.put("CreatedBy", createdBy);
		data.put("CreatedDate", createdDate);
		data.put("ModifiedBy", modifiedBy);
		data.put("ModifiedDate", ModifiedDate);
		data.put("SyncStatus", syncStatus);
		data.put("SyncType", Synctype);
		data.put("ServSyncId", SyncId);
		return db.insert("service", null, data);
	}

	/**
	 * Adds a new settings row with SyncStatus 'N' rather than updating the store's existing one.
	 */
	public long insertIntoCusFieldsTable(String storeId, String userId,String cust1, String cust2, String cust3, String cust4) {
		ContentValues data = new ContentValues();
		data.put("StoreID",storeId);
		data.put("UserID",userId);
		data.put("SyncStatus", "N");
		data.put("CustomField1", cust1);
		data.put("CustomField2", cust2);
		data.put("CustomField3", cust3);
		data.put("CustomField4", cust4);
		return db.insert("settings", null, data);
	}

	public Cursor getCustomValue() {

		// Takes the settings row with the highest customID, which is the latest one added by
		// insertIntoCusFieldsTable when customID grows with each insert.
		String selectQuery1 = "select * from settings order by customID desc limit 1";

		System.out.println("selectQuery:" + selectQuery1);
		Cursor cursor = db.rawQuery(selectQuery1, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getAllProductlist() {
		String selectQuery = "select * from product where IsDeleted='false'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getProductlist(String Active) {
		// Newest products come first, by descending ProdId; soft-deleted rows are left out.
		String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by ProdId desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Active) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
}

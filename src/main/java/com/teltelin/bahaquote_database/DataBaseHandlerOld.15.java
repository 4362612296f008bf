package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Data-access helper over an open SQLiteDatabase. Most readers bind their arguments as "?"
 * parameters, and on a hit they return the cursor already moved to its first row.
 */
public class DataBaseHandlerOld {

	private DataBaseHelperOld dbHelper;
	public SQLiteDatabase db;

	public Cursor getSigntoQuote(String SQSyncId) {
		String selectQuery = "select * from customersignature"
				+ " where QuoteSyncID=?";
		System.out.println("selectQuery:" + selectQuery);

		// The sync id is matched against QuoteSyncID, not QuoteID. Use getSigntoQuoteID to look up
		// by quote number.
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(SQSyncId) });
		System.out.println("Cursor:" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	public Cursor getSyncIdForImage(String quoteId, String storeId) {
		String selectQuery = "select * from salesquotes where QuoteID=? AND StoreID=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(quoteId), String.valueOf(storeId) });
		System.out.println("Cursor:" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	public Cursor getSigntoQuoteID(String QuoteID) {
		// Newest signature first, so the first row is the one with the highest SignImgID.
		String selectQuery = "select * from customersignature where QuoteID=? order by SignImgID desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(QuoteID) });
		System.out.println("Cursor:" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}
		c1.moveToFirst();
		return c1;
	}

	/**
	 * InvoiceStatus is bound to OrderNo, the first placeholder, not to SalesOrderStatus.
	 * SalesOrderStatus is fixed to 'I' in the query.
	 */
	public Cursor InvoiceCustName(String StoreId, String UserId, String InvoiceStatus, String CompanyId) {
		// DM turns a SalesOrderDate stored as MM/DD/YYYY into "day-month". For example,
		// "03/15/yyyy" gives "15-MAR". A month outside 01..12 yields "15-".
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM  from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I' AND OrderNo=? AND  StoreID=? and CreatedBy=? AND companyid=? order by CusName COLLATE NOCASE ASC ,QuoteID DESC";
		System.out.println("selectQuery:" + selectQuery);
		// Argument order must follow the placeholders: OrderNo, StoreID, CreatedBy, companyid.
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(InvoiceStatus), String.valueOf(StoreId), String.valueOf(UserId), String.valueOf(CompanyId) });
		System.out.println("Cursor:" + c1.getCount());

		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	/**
	 * Pageindex is a row offset, not a page number. Each call returns at most 50 rows, so 0, 50
	 * and 100 give rows 1-50, 51-100 and 101-150.
	 */
	public Cursor InvoiceCustNamelimit(String StoreId, String UserId, String InvoiceStatus, int Pageindex, String CompanyId) {
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM  from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I' AND OrderNo=? AND  StoreID=? and CreatedBy=? AND companyid=? order by CusName COLLATE NOCASE ASC ,QuoteID DESC limit 50 offset '" + Pageindex + "'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(InvoiceStatus), String.valueOf(StoreId), String.valueOf(UserId), String.valueOf(CompanyId) });
		System.out.println("Cursor:" + c1.getCount());

		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}


	public Cursor InvoiceDueDate(String StoreId, String UserId, String InvoiceStatus, String CompanyId) {
		// The "date" column rebuilds DueDate from MM/DD/YYYY into YYYY/MM/DD. For example,
		// "07/04/yyyy" becomes "yyyy/07/04", so the descending text sort follows calendar order.
		// The double-quoted "/" is read by SQLite as a string literal, because no column has that
		// name.
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM ,substr(DueDate,7,4)||\"/\"||substr(DueDate,1,2)||\"/\"||substr(DueDate,4,2) as date from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I' AND OrderNo=? AND  StoreID=? and CreatedBy=? AND companyid=? order by date desc,QuoteID desc ";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(InvoiceStatus), String.valueOf(StoreId), String.valueOf(UserId), String.valueOf(CompanyId) });
		System.out.println("Cursor:" + c1.getCount());

		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	/**
	 * This is the paged form of InvoiceDueDate. It uses the same 50-row window with Pageindex as
	 * the row offset.
	 */
	public Cursor InvoiceDueDatelimit(String StoreId, String UserId, String InvoiceStatus, int Pageindex, String CompanyId) {
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM ,substr(DueDate,7,4)||\"/\"||substr(DueDate,1,2)||\"/\"||substr(DueDate,4,2) as date from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I' AND OrderNo=? AND  StoreID=? and CreatedBy=? AND companyid=? order by date desc,QuoteID desc limit 50 offset '" + Pageindex + "' ";

		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(InvoiceStatus), String.valueOf(StoreId), String.valueOf(UserId), String.valueOf(CompanyId) });
		System.out.println("Cursor:" + c1.getCount());

		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	public Cursor InvoiceCreateDate(String StoreId, String UserId, String InvoiceStatus, String CompanyId) {
		// Same YYYY/MM/DD rebuild as the due-date query, applied to SalesOrderDate. Newest
		// invoices come first, and ties are broken by QuoteID descending.
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM ,substr(SalesOrderDate,7,4)||\"/\"||substr(SalesOrderDate,1,2)||\"/\"||substr(SalesOrderDate,4,2) as date  from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I' AND OrderNo=? AND  StoreID=? and CreatedBy=? AND companyid=? order by date desc,QuoteID desc ";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(InvoiceStatus), String.valueOf(StoreId), String.valueOf(UserId), String.valueOf(CompanyId) });
		System.out.println("Cursor:" + c1.getCount());

		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	/**
	 * This is the paged form of InvoiceCreateDate. It uses the same 50-row window with Pageindex
	 * as the row offset.
	 */
	public Cursor InvoiceCreateDatelimit(String StoreId, String UserId, String InvoiceStatus, int Pageindex, String CompanyId) {
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM ,substr(SalesOrderDate,7,4)||\"/\"||substr(SalesOrderDate,1,2)||\"/\"||substr(SalesOrderDate,4,2) as date  from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I' AND OrderNo=? AND  StoreID=? and CreatedBy=? AND companyid=? order by date desc,QuoteID desc limit 50 offset '" + Pageindex + "'";

		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(InvoiceStatus), String.valueOf(StoreId), String.valueOf(UserId), String.valueOf(CompanyId) });
		System.out.println("Cursor:" + c1.getCount());

		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}


	 /**
	  * Flags every settings row of the store with SyncStatus 'U' so the change is picked up as
	  * pending. Returns the number of rows changed.
	  */
	 public int UpdateCurrency(String StoreId,String Curnname) {
		 ContentValues cv_settings = new ContentValues();
			cv_settings.put("CurName", Curnname);
			cv_settings.put("SyncStatus", "U");
			return db.update("settings", cv_settings, " StoreID=? ", new String[] { StoreId });


	}

	/**
	 * Updates every quoteproducts row for the product, not a single line item.
	 */
	public int UpdateProItemsMeasure(String ProductID, String toupdateMeasure) {
		ContentValues cv_settings = new ContentValues();
		cv_settings.put("MeasureMent", toupdateMeasure);
		cv_settings.put("SyncStatus", "U");
		return db.update("quoteproducts", cv_settings, " ProductID=? ", new String[] { ProductID });
	}

	/**
	 * Same as UpdateProItemsMeasure, applied to PurchaseOrderItem rows.
	 */
	public int UpdatePurchaseItemsMeasure(String ProductID, String toupdateMeasure) {
		ContentValues cv_settings = new ContentValues();
		cv_settings.put("MeasureMent", toupdateMeasure);
		cv_settings.put("SyncStatus", "U");
		return db.update("PurchaseOrderItem", cv_settings, " ProductID=? ", new String[] { ProductID });
	}

	/**
	 * Returns the new rowid, or -1 when the insert fails.
	 */
	public long insertCommissiontotable(String StoreID, String UserId, String QuoteID, String InvoiceSubTotal, String CommissionRate, String TotalCommission, String CreateDate, String SyncStatus, String SyncType, String UCSyncId) {
		ContentValues cv_Comission = new ContentValues();
		cv_Comission.put("StoreId", StoreID);
		cv_Comission.put("UserId", UserId);
		cv_Comission.put("QuoteId", QuoteID);
		cv_Comission.put("InvoiceSubTotal", InvoiceSubTotal);
		cv_Comission.put("CommissionRate", CommissionRate);
		cv_Comission.put("TotalCommission", TotalCommission);
		cv_Comission.put("CreateDate", CreateDate);
		cv_Comission.put("SyncStatus", SyncStatus);
		cv_Comission.put("SyncType", SyncType);
		cv_Comission.put("UCSyncId", UCSyncId);

		return db.insert("UserCommission", null, cv_Comission);

	}

	public Cursor getUserCommission(String StoreID, String UserId) {

		// Commission settings are read from usermaster, keyed by the web user id.
		Cursor c = db.query("usermaster", null, " StoreID=? AND WebUserID=?", new String[] { StoreID, UserId }, null, null, null);
		System.out.println("Cursor:" + c.getCount());
		if (c.getCount() < 1) {
			c.close();
		}
		c.moveToFirst();
		return c;

	}

	/**
	 * Returns true even when no usermaster row matches WebUserID.
	 */
	public Boolean UpdateComision(String WebUserID, String CommissionRate, String ApplyCommission) {
		ContentValues cv_GlobalSetting = new ContentValues();
		cv_GlobalSetting.put("Commission", CommissionRate);
		cv_GlobalSetting.put("ApplyCommission", ApplyCommission);
		db.update("usermaster", cv_GlobalSetting, " WebUserID=? ", new String[] { WebUserID });
		return true;

	}

	public Cursor getOfflineCommsion(String QuoteID) {
		String selectQuery = "select * from UserCommission where QuoteId=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(QuoteID) });

		System.out.println("Cursor:" + c1.getCount());

		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();

		return c1;

	}

	/**
	 * The row is found by StoreId and UCID. UCSyncId is written, not matched.
	 */
	public Boolean UpdateCommission(String storeid, String UCSyncId, String UCID, String Status) {
		ContentValues cv_UpdateComission = new ContentValues();
		cv_UpdateComission.put("SyncStatus", Status);
		cv_UpdateComission.put("UCSyncId", UCSyncId);
		db.update("UserCommission", cv_UpdateComission, " StoreId=? AND UCID=?", new String[] { storeid, UCID });
		return true;

	}

	// The parameter is used as the table name to read unsynced rows from.
	public Cursor SyncAllOfflineCommsion(String StoreID) {
		String selectQuery = "select * from \"" + StoreID.replace("\"", "\"\"") + "\" where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:" + selectQuery);

		Cursor c1 = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;
	}

	public Cursor getCommissionSyncId(String UCSyncId) {
		Cursor cur = db.query("UserCommission", null, " UCSyncId=? ", new String[] { UCSyncId }, null, null, null);
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) {
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	/**
	 * UCSyncId_where selects the row. UCSyNcID is the value stored, so the sync id can be replaced
	 * in the same update.
	 */
	public Boolean UpdateCommissionOnSYyncAll(String UCSyncId_where, String StoreID, String userid, String quoteId, String invoicesubtotal, String commisionRate, String totalcommsion, String crt_date, String status, String type, String UCSyNcID) {
		ContentValues cv_UpdateComission = new ContentValues();
		cv_UpdateComission.put("StoreId", StoreID);
		cv_UpdateComission.put("UserId", userid);
		cv_UpdateComission.put("QuoteId", quoteId);
		cv_UpdateComission.put("InvoiceSubTotal", invoicesubtotal);
		cv_UpdateComission.put("CommissionRate", commisionRate);
		cv_UpdateComission.put("TotalCommission", totalcommsion);
		cv_UpdateComission.put("CreateDate", crt_date);
		cv_UpdateComission.put("SyncStatus", status);
		cv_UpdateComission.put("SyncType", type);
		cv_UpdateComission.put("UCSyncId", UCSyNcID);
		db.update("UserCommission", cv_UpdateComission, "UCSyncId=?", new String[] { UCSyncId_where });
		return true;
	}

	public Cursor checkCommquoteid(String Quoteid) {
		String selectQuery = "select * from UserCommission where QuoteId =?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(Quoteid) });

		System.out.println("Cursor:" + c1.getCount());

		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();

		return c1;

	}

	/**
	 * An edit marks the commission 'U' so the next sync resends it.
	 */
	public Boolean UpdateCommissiononEDit(String Storeid, String InvoiceSubTotal, String UCID, String TotalCommision) {
		ContentValues cv_UpdateComissionedit = new ContentValues();
		cv_UpdateComissionedit.put("InvoiceSubTotal", InvoiceSubTotal);
		cv_UpdateComissionedit.put("TotalCommission", TotalCommision);
		cv_UpdateComissionedit.put("SyncStatus", "U");
		db.update("UserCommission", cv_UpdateComissionedit, " StoreId=? AND UCID=?", new String[] { Storeid, UCID });
		return true;

	}

	public Cursor getUserCommissionReportAll(String StoreId, String UserType) {

		// Commission totals for every user except the given one. Only commissions whose quote
		// exists in salesquotes and is not deleted are counted.
		String selectQuery = "select sum(Com.TotalCommission) as Total ,Com.UserId from UserCommission as Com inner join salesquotes as  sal where sal.QuoteID=Com.QuoteId and sal.IsDeleted='false' and Com.UserId!=? and Com.StoreID=? group by Com.UserId";

		Log.e("total ammount databaase", "" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(UserType), String.valueOf(StoreId) });
		Log.e("total count of cursor databaase", "" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	public Cursor getUserCommissionReport(String StoreId, String UserType) {

		// Same total as the report above, restricted to the single given user.
		String selectQuery = "select sum(Com.TotalCommission) as Total ,Com.UserId from UserCommission as Com inner join salesquotes as  sal where sal.QuoteID=Com.QuoteId and sal.IsDeleted='false' and Com.UserId=? and Com.StoreID=? group by Com.UserId";

		Log.e("total ammount databaase", "" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(UserType), String.valueOf(StoreId) });
		Log.e("total count of cursor databaase", "" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	public Cursor getDeviceModel(String storeId, String userType) {
		String selectQuery = " select * from settings where UserId=? and StoreID=?";

		Log.e("total ammount databaase", "" + selectQuery);
		// userType is bound to UserId, the first placeholder.
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(userType), String.valueOf(storeId) });
		Log.e("total count of cursor databaase", "" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	public Cursor getUserCode(String StoreId, String UserId) {

		Cursor c = db.query("usermaster", null, " StoreID=? AND WebUserID=?", new String[] { StoreId, UserId }, null, null, null);
		System.out.println("Cursor:" + c.getCount());
		if (c.getCount() < 1) {
			c.close();
		}
		c.moveToFirst();
		return c;

	}

	public Cursor getUserExists(String storeId, String userType) {
		String selectQuery = " select * from usermaster where WebUserID=? and StoreID=?";

		Log.e("total ammount databaase", "" + selectQuery);
		// userType is bound to WebUserID here.
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(userType), String.valueOf(storeId) });
		Log.e("total count of cursor databaase", "" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	public Cursor getProductIDD(String ProdSyncId) {
		Cursor c1 = null;
		try {
			String selectQuery = "select ProdId from product where ProdSyncId=?";
			c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(ProdSyncId) });
			try {
				if (c1.getCount() < 1) {
					c1.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			c1.moveToFirst();
		} catch (SQLException e) {
			// On an SQL error the database is reopened through the helper. c1 is then still null,
			// so null is returned.
			db = dbHelper.getWritableDatabase();
		}
		return c1;
	}

	public Cursor getQuoteIDD(String QuoteSyncId) {
		Cursor c1 = null;
		try {
			String selectQuery = "select QuoteID from salesquotes where SQSyncId=?";
			// If the query throws, the exception is printed and null is returned.
			c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(QuoteSyncId) });
			if (c1.getCount() < 1) {
				c1.close();
			}
			c1.moveToFirst();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return c1;
	}

	/**
	 * Moves the product line to the given QuoteID and flags it 'I'. Returns true regardless of the
	 * match count.
	 */
	public Boolean UpdateQuoteInSync(String QuoteProductID1, String QuoteID) {
		ContentValues cv_quoteitempdt = new ContentValues();
		cv_quoteitempdt.put("QuoteID", QuoteID);
		cv_quoteitempdt.put("SyncStatus", "I");
		db.update("quoteproducts", cv_quoteitempdt, " QuoteProductID=? ", new String[] { QuoteProductID1 });
		return true;
	}

	public Cursor getCustomerPhone(String Phonenumber) {

		String selectQuery = "select * from customer where IsDeleted='false' AND CPhoneNo=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(Phonenumber) });
		System.out.println("Cursor:" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;
	}

	public Cursor getExpenseByMonthlyAdmin(String storeid) {
		// substr(expensedate,7) takes everything from position 7 onward. An expense date of
		// MM/DD/YYYY is thus rebuilt as YYYY-MM-DD, the form DATE() produces. DATE('now') is in
		// UTC, and both bounds are inclusive, so the window spans 31 days.
		String selectQuery ="SELECT 'Monthly Expense',sum(Amount) as Tot FROM expensemaster where storeid=? " +
				" and type='E' and isDeleted='false' " +
				" and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
				"between DATE('now','-30 day') AND DATE('now')";

		Log.e("total ammount databaase",""+selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(storeid) });
		Log.e("total count of cursor databaase",""+c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	public Cursor getExpenseByDailyAdmin(String storeid) {
		// Only expenses whose rebuilt date equals today's UTC date are summed. With no matching
		// rows, sum() gives one row with a NULL Tot.
		String selectQuery ="SELECT 'Today Expense' EXpensetype,sum(Amount) as Tot FROM expensemaster where storeid=? " +
				" and type='E' and isDeleted='false' " +
				" and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2) =DATE('now')";

		Log.e("total ammount databaase",""+selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(storeid) });
		Log.e("total count of cursor databaase",""+c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;
	}

	public Cursor getExpenseByWeeklyAdmin(String storeid) {
		// The window is inclusive of both ends: the last 7 days plus today, in UTC.
		String selectQuery ="SELECT 'weekly Expense',sum(Amount) as Tot FROM expensemaster where storeid=? " +
				" and type='E' and isDeleted='false'" +
				" and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
				"between DATE('now','-7 day') AND DATE('now')";

		Log.e("total ammount databaase",""+selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(storeid) });
		Log.e("total count of cursor databaase",""+c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;
	}

	public Cursor getExpenseByYeatlyAdmin(String storeid) {
		// The window is 365 days back from today in UTC, not the calendar year.
		String selectQuery ="SELECT 'Yearly Expense',sum(Amount) as Tot FROM expensemaster where storeid=?" +
				" and type='E' and isDeleted='false'" +
				" and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
				"between DATE('now','-365 day') AND DATE('now')";

		Log.e("total ammount databaase",""+selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(storeid) });
		Log.e("total count of cursor databaase",""+c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;
	}

	public Cursor getExtraCredit(String CustId, String Appcredit) {
		// Appcredit is matched against QuoteId.
		String selectQuery = "select Credit from CreditDebit where CustomerId=? and QuoteId=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(CustId), String.valueOf(Appcredit) });

		System.out.println("Cursor:" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();

		return c1;

	}

	public Cursor getPOItemSyncId(String POItemID) {
		// The argument is compared with POItemSyncID, not with the item id.
		Cursor c = db.query("PurchaseOrderItem", null, " POItemSyncID=? ", new String[] { POItemID }, null, null, null);
		System.out.println("Cursor:" + c.getCount());
		if (c.getCount() < 1) {
			c.close();
		}
		c.moveToFirst();
		return c;
	}
}

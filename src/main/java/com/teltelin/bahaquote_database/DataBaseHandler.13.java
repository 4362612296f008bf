package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Data-access helper over SQLite for purchase orders and their items, inventory history, products
 * and expenses. The caller must assign db before any method is called. Flags such as IsDeleted are
 * stored as the text 'true' or 'false', and SyncStatus 'N' or 'U' marks a row still waiting to be
 * sent.
 */
public class DataBaseHandler {

	public SQLiteDatabase db;

	// Purchase order
	public long insertIntoPurchaseOrder(String PoID, String StoreID,
			String PoNo, String PoDate, String DeliveryDate, String StoreName,
			String StoreEmail, String BillingAddress, String BillingCity,
			String BillingState, String BillingZipCode, String BillingCountry,
			String ShippingAddress, String ShippingCity, String ShippingState,
			String ShippingZipCode, String ShippingCountry, String Logo,
			String VendorID, String VendorName, String VEmail, String VPhone,
			String VAddress, String VCity, String VZip, String VState,
			String VCountry, String Notes, String SubTotal, String TaxRate,
			String TaxName, String TaxAmt, String Discount, String GrandTotal,
			String Status, String CreateDate, String CreatedBy,
			String ModifiedBy, String ModifyDate, String IsDeleted,
			String POSyncId, String Currency, String SyncStatus,
			String SyncType, String ShippingAddressRequired, String WebURL,
			String ShippingTotal) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("PoID", PoID);
		contentValues.put("StoreID", StoreID);
		contentValues.put("PONo", PoNo);
		contentValues.put("PODate", PoDate);
		contentValues.put("DeliveryDate", DeliveryDate);
		contentValues.put("StoreName", StoreName);
		contentValues.put("StoreEmail", StoreEmail);
		contentValues.put("BillingAddress", BillingAddress);
		contentValues.put("BillingCity", BillingCity);
		contentValues.put("BillingState", BillingState);
		contentValues.put("BillingZipCode", BillingZipCode);
		contentValues.put("BillingCountry", BillingCountry);
		contentValues.put("ShippingAddress", ShippingAddress);
		contentValues.put("ShippingCity", ShippingCity);
		contentValues.put("ShippingState", ShippingState);
		contentValues.put("ShippingZipCode", ShippingZipCode);
		contentValues.put("ShippingCountry", ShippingCountry);
		contentValues.put("Logo", Logo);
		contentValues.put("VendorID", VendorID);
		contentValues.put("VendorName", VendorName);
		contentValues.put("VEmail", VEmail);
		contentValues.put("VPhone", VPhone);
		contentValues.put("VAddress", VAddress);
		contentValues.put("VCity", VCity);
		contentValues.put("VZip", VZip);
		contentValues.put("VState", VState);
		contentValues.put("VCountry", VCountry);
		contentValues.put("Notes", Notes);
		contentValues.put("SubTotal", SubTotal);
		contentValues.put("TaxRate", TaxRate);
		contentValues.put("TaxName", TaxName);
		// The TaxAmt parameter fills the column TaxAmount.
		contentValues.put("TaxAmount", TaxAmt);
		contentValues.put("Discount", Discount);
		contentValues.put("GrandTotal", GrandTotal);
		contentValues.put("Status", Status);
		contentValues.put("CreateDate", CreateDate);
		contentValues.put("CreatedBy", CreatedBy);

		contentValues.put("ModifiedBy", ModifiedBy);
		contentValues.put("ModifyDate", ModifyDate);
		contentValues.put("IsDeleted", IsDeleted);
		contentValues.put("POSyncId", POSyncId);
		contentValues.put("Currency", Currency);
		contentValues.put("SyncStatus", SyncStatus);
		contentValues.put("SyncType", SyncType);
		contentValues.put("ShippingAddressRequired", ShippingAddressRequired);
		contentValues.put("WebURL", WebURL);
		contentValues.put("ShippingTotal", ShippingTotal);

		return db.insert("PurchaseOrder", null, contentValues);

	}

	// Purchase Order Items

	public long insertIntoProductsItemsTable(String POID, String ProductId,
			String Price, String Qty, String Discount, String ProductName,
			String PDescription, String TotalAmount, String IsDeleted,
			String POItemSyncID, String SyncStatus, String SyncType,
			String MeasureMent) {

		ContentValues con = new ContentValues();
		con.put("POID", POID);
		con.put("ProductID", ProductId);
		con.put("ProductPrice", Price);
		con.put("Qty", Qty);
		con.put("Discount", Discount);
		con.put("ProductName", ProductName);
		con.put("PDescription", PDescription);
		con.put("TotalAmount", TotalAmount);
		con.put("IsDeleted", IsDeleted);
		con.put("POItemSyncID", POItemSyncID);
		con.put("SyncStatus", SyncStatus);
		con.put("SyncType", SyncType);
		con.put("MeasureMent", MeasureMent);

		long rows = db.insert("PurchaseOrderItem", null, con);

		Log.e("Rows are updated:  ", "AAA : " + rows);
		return rows;
	}

	/**
	 * Overwrites quantity, total, discount and price of one order line by POItemID. Returns true
	 * even when no row matches.
	 */
	public Boolean UpdatePOList(String POItemID, String TotalQty,
			String TotalAmount, String SyncStatus, String TotalDiscount,
			String price) {
		String where = "POItemID=?";

		ContentValues cont = new ContentValues();
		cont.put("Qty", TotalQty);
		cont.put("TotalAmount", TotalAmount);
		cont.put("SyncStatus", SyncStatus);
		cont.put("Discount", TotalDiscount);
		cont.put("ProductPrice", price);

		db.update("PurchaseOrderItem", cont, where,
				new String[] { POItemID });
		return true;

	}

	/**
	 * Returns undeleted purchase orders with the given Status, newest Autoid first, plus a derived
	 * DM column. DM takes characters 4-5 of PODate as the day and characters 1-2 as the month, so
	 * PODate must start MM-DD; e.g. "03-05-2024" gives DM "05-MAR". An unrecognised month yields a
	 * day followed by a bare dash, as in "05-".
	 */
	public Cursor getPOAllValue(String Status) {
		// DM is the PO date shown as day-month, e.g. "05-MAR"
		String selectQuery = "select *,"
				+ "substr(PODate,4,2) ||'-'||"
				+ "case substr(PODate,1,2)" +

				"when '01' then 'JAN'" + " when '02' then 'FEB'"
				+ " when '03' then 'MAR'" + " when '04' then 'APR'"
				+ " when '05' then 'MAY'" + " when '06' then 'JUN'"
				+ " when '07' then 'JUL'" + " when '08' then 'AUG'"
				+ " when '09' then 'SEP'" + " when '10' then 'OCT'"
				+ " when '11' then 'NOV'" + " when '12' then 'DEC'"

				+ " ELSE '' "
				+ " END"
				+ " DM "
				+ "from PurchaseOrder where IsDeleted= 'false'  AND Status=?"
				+ " order by Autoid desc";
		Log.e("selectQuery:", "@@@@" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(Status) });
		System.out.println("Cursor:" + cursor.getCount());
		// An empty cursor is closed here yet still moved and returned, so callers must check its
		// count before reading from it.
		if (cursor.getCount() < 1) {
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	public Cursor getPOProductsQty(String poid) {

		// Quantities of the same product across several undeleted lines of one order are added
		// together, giving one row per ProductID.
		String selectQuery = "select sum(qty) as Qty, ProductID from PurchaseOrderItem where POID=?"
				+ " AND IsDeleted='false'  group by productid";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(poid) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	/**
	 * Records the id the server assigned and the new sync state. Matching on both StoreID and
	 * Autoid means a row from another store is never touched.
	 */
	public Boolean UpdatePOSyncStatus(String StoreId, String POSyncId,
			String SyncStatas, String Autoid) {

		String WHERECLAUSE = " StoreID=? AND Autoid=? ";
		ContentValues cv = new ContentValues();
		cv.put("SyncStatus", SyncStatas);
		cv.put("POSyncId", POSyncId);

		db.update("PurchaseOrder", cv, WHERECLAUSE, new String[] { StoreId,
				Autoid });

		return true;

	}

	public Boolean UpdatePOITEMSyncStatus(String POItemSyncID, String SyncStatas,
			String POItemID) {

		String WHERECLAUSE = " POItemID=? ";
		ContentValues cv = new ContentValues();
		cv.put("SyncStatus", SyncStatas);
		cv.put("POItemSyncID", POItemSyncID);

		db.update("PurchaseOrderItem", cv, WHERECLAUSE,
				new String[] { POItemID });

		return true;

	}

	/**
	 * A soft delete: the row stays, it is hidden from getPOAllValue by IsDeleted, and marked 'U'
	 * so the deletion is sent on the next sync.
	 */
	public Boolean deletePOList(String POAutoid) {

		String WHERECLAUSE = "Autoid=?";
		ContentValues cv = new ContentValues();
		cv.put("IsDeleted", "true");
		cv.put("SyncStatus", "U");

		db.update("PurchaseOrder", cv, WHERECLAUSE, new String[] { POAutoid });

		return true;

	}

	public Cursor getVenderValue(String custid) {

		Log.e("custoemr id is: ", "ID: " + custid);

		String selectQuery = "select * from customer where CustId=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(custid) });
		System.out.println("Cursor:" + cursor.getCount());
		Log.e("cusor count is:", "count" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	/**
	 * Matches on POSyncId, not Autoid, so it only reaches orders already given a sync id. Every
	 * row sharing that POSyncId is overwritten. The PoID argument is not written. TaxName and
	 * TaxRate come in the opposite order to insertIntoPurchaseOrder.
	 */
	public Boolean UpdatePurchaseOrder(String PoID, String StoreID,
			String PoNo, String PoDate, String DeliveryDate, String StoreName,
			String StoreEmail, String BillingAddress, String BillingCity,
			String BillingState, String BillingZipCode, String BillingCountry,
			String ShippingAddress, String ShippingCity, String ShippingState,
			String ShippingZipCode, String ShippingCountry, String Logo,
			String VendorID, String VendorName, String VEmail, String VPhone,
			String VAddress, String VCity, String VZip, String VState,
			String VCountry, String Notes, String SubTotal, String TaxName,
			String TaxRate, String TaxAmt, String Discount, String GrandTotal,
			String Status, String CreateDate, String CreatedBy,
			String ModifiedBy, String ModifyDate, String IsDeleted,
			String POSyncId, String Currency, String SyncStatus,
			String SyncType, String ShippingAddressRequired, String WebURL,
			String ShippingTotal) {

		ContentValues contentValues = new ContentValues();
		contentValues.put("StoreID", StoreID);
		contentValues.put("PONo", PoNo);
		contentValues.put("PODate", PoDate);
		contentValues.put("DeliveryDate", DeliveryDate);
		contentValues.put("StoreName", StoreName);
		contentValues.put("StoreEmail", StoreEmail);
		contentValues.put("BillingAddress", BillingAddress);
		contentValues.put("BillingCity", BillingCity);
		contentValues.put("BillingState", BillingState);
		contentValues.put("BillingZipCode", BillingZipCode);
		contentValues.put("BillingCountry", BillingCountry);
		contentValues.put("ShippingAddress", ShippingAddress);
		contentValues.put("ShippingCity", ShippingCity);
		contentValues.put("ShippingState", ShippingState);
		contentValues.put("ShippingZipCode", ShippingZipCode);
		contentValues.put("ShippingCountry", ShippingCountry);
		contentValues.put("Logo", Logo);
		contentValues.put("VendorID", VendorID);
		contentValues.put("VendorName", VendorName);
		contentValues.put("VEmail", VEmail);
		contentValues.put("VPhone", VPhone);
		contentValues.put("VAddress", VAddress);
		contentValues.put("VCity", VCity);
		contentValues.put("VZip", VZip);
		contentValues.put("VState", VState);
		contentValues.put("VCountry", VCountry);
		contentValues.put("Notes", Notes);
		contentValues.put("SubTotal", SubTotal);
		contentValues.put("TaxRate", TaxRate);
		contentValues.put("TaxName", TaxName);
		contentValues.put("TaxAmount", TaxAmt);
		contentValues.put("Discount", Discount);
		contentValues.put("GrandTotal", GrandTotal);
		contentValues.put("Status", Status);
		contentValues.put("CreateDate", CreateDate);
		contentValues.put("CreatedBy", CreatedBy);

		contentValues.put("ModifiedBy", ModifiedBy);
		contentValues.put("ModifyDate", ModifyDate);
		contentValues.put("IsDeleted", IsDeleted);
		contentValues.put("POSyncId", POSyncId);
		contentValues.put("Currency", Currency);
		contentValues.put("SyncStatus", SyncStatus);
		contentValues.put("SyncType", SyncType);
		contentValues.put("ShippingAddressRequired", ShippingAddressRequired);
		contentValues.put("WebURL", WebURL);
		contentValues.put("ShippingTotal", ShippingTotal);

		String WHERECLAUSE = " POSyncId=? ";
		db.update("PurchaseOrder", contentValues, WHERECLAUSE,
				new String[] { POSyncId });

		return true;

	}

	/**
	 * Picks up rows with SyncStatus 'N' or 'U' for one store from any table that has StoreID and
	 * SyncStatus columns. tableName is pasted into the SQL text, so it must be a fixed table name
	 * and never user input. SyncTypes does not affect the query.
	 */
	public Cursor getOfflinePOList(String StoreId, String SyncTypes,
			String tableName) {
		// rows created or updated offline and not yet synced
		String selectQuery = "select * from " + tableName
				+ " where StoreID=? AND (SyncStatus='N' OR SyncStatus='U')";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(StoreId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	/**
	 * Unlike getOfflinePOList this has no store filter, so it returns pending rows of every store.
	 */
	public Cursor getOfflinePOItems(String tableName) {
		String selectQuery = "select * from " + tableName
				+ " where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor getPOAutoid(String Autoid) {
		String selectQuery = "select * from PurchaseOrder where Autoid=?";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(Autoid) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	/**
	 * Soft-deletes one line of one order and marks it 'U' for sync; the POID condition keeps a
	 * mismatched item id from touching another order.
	 */
	public Boolean UpdatePOitemsProductValue(String POItemid, String POid) {
		String where = "POItemID=? AND POID=?";

		ContentValues ct = new ContentValues();
		ct.put("IsDeleted", "true");
		ct.put("SyncStatus", "U");

		db.update("PurchaseOrderItem", ct, where, new String[] {
				POItemid, POid });
		return true;

	}

	/**
	 * Looks up a purchase order by POSyncId, whatever the parameter's name suggests; the null
	 * columns argument selects every column.
	 */
	public Cursor getPOSyncId(String POItemsID) {

		Cursor c = null;

		String[] columns = null;
		String where = " POSyncId=? ";
		String groupBy = null;
		String having = null;
		String order = null;

		c = db.query("PurchaseOrder", columns, where, new String[] { POItemsID },
				groupBy, having, order);

		System.out.println("Cursor:" + c.getCount());
		if (c.getCount() < 1) {
			c.close();
		}

		c.moveToFirst();

		return c;
	}

	/**
	 * Also searches POSyncId, not Autoid, in spite of the parameter name.
	 */
	public Cursor getPOID(String Autoid) {

		String selectQuery = "select * from PurchaseOrder where POSyncId=?";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(Autoid) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	/**
	 * Each call appends one stock-movement row rather than changing an existing one, so
	 * ProductInventory keeps the full history.
	 */
	public long insertIntoProductInvent(String StoreId, String UserId,
			String ProductId, String Action, String UpdatedStock,
			String FinalStock, String CreateDate, String InvoiceId,
			String PurchaseOrderId, String SyncStatus, String InvSyncId) {

		ContentValues contentValues = new ContentValues();
		contentValues.put("StoreId", StoreId);
		contentValues.put("UserId", UserId);
		contentValues.put("ProductId", ProductId);
		contentValues.put("Action", Action);
		contentValues.put("UpdatedStock", UpdatedStock);
		contentValues.put("FinalStock", FinalStock);
		contentValues.put("CreateDate", CreateDate);
		contentValues.put("InvoiceId", InvoiceId);
		contentValues.put("PurchaseOrderId", PurchaseOrderId);
		contentValues.put("SyncStatus", SyncStatus);
		contentValues.put("InvSyncId", InvSyncId);

		long rows = db.insert("ProductInventory", null, contentValues);

		Log.e("Rows are updated:  ", "AAA : " + rows);
		return rows;

	}

	/**
	 * Picks the latest inventory row for a product in one store: the one with the highest InvId.
	 */
	public Cursor getProductInvId(String StoreId, String ProductId) {
		String selectQuery = "select * from ProductInventory where StoreID=?"
				+ " AND ProductId=?"
				+ " order by InvId desc limit 1";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, new String[] {
				String.valueOf(StoreId), String.valueOf(ProductId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor getLowInv() {
		// The condition Inventory=true compares against the SQLite keyword true, which is the
		// number 1, so a column holding the text 'true' would not match.
		String selectQuery = "select * from product where Inventory=true order by ProdId desc ";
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
	 * Same as getProductInvId but across every store.
	 */
	public Cursor getInvTable(String ProductId) {
		String selectQuery = "select * from ProductInventory where ProductId=?"
				+ " order by InvId desc limit 1";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(ProductId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	/**
	 * Overwrites the stock value with Stock; it does not add to the existing figure.
	 */
	public Boolean UpdateProductfromInvoice(String prodId, String SyncStatus,
			String Stock) {

		String WHERECLAUSE = " ProdId=?";
		ContentValues cv = new ContentValues();
		cv.put("SyncStatus", SyncStatus);
		cv.put("Stock", Stock);

		db.update("product", cv, WHERECLAUSE, new String[] { prodId });

		return true;

	}

	public Cursor getProductInventory(String TableName) {

		String selectQuery = "select * from " + TableName
				+ " where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;

	}

	public Boolean UpdateProInvSyncStatus(String StoreId, String InvSyncId,
			String SyncStatus, String InvId) {

		String WHERECLAUSE = " StoreId=? AND InvId=? ";
		ContentValues cv = new ContentValues();
		cv.put("SyncStatus", SyncStatus);
		cv.put("InvSyncId", InvSyncId);

		db.update("ProductInventory", cv, WHERECLAUSE, new String[] { StoreId,
				InvId });

		return true;

	}

	public Cursor getSalesQuteid(String QuoteID) {

		String selectQuery = "select * from salesquotes where QuoteID=?";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(QuoteID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor getPOId(String POid) {

		String selectQuery = "select * from PurchaseOrder where Autoid=?";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(POid) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	/**
	 * Always marks the product 'U' so the new stock is sent on the next sync.
	 */
	public Boolean UpdatePro(String ProdId, String stock) {

		String WHERECLAUSE = " ProdId=? ";
		ContentValues cv = new ContentValues();
		cv.put("SyncStatus", "U");
		cv.put("Stock", stock);

		db.update("product", cv, WHERECLAUSE, new String[] { ProdId });

		return true;
	}

	/**
	 * The long row id from SQLite is cast to int, so ids above Integer.MAX_VALUE would wrap
	 * around; -1 still signals failure.
	 */
	public int insert(String table, ContentValues contentValues) {
		return (int) db.insert(table, null, contentValues);
	}

	/* Expense */

	public long insertIntoExpenseImgTable(String ExpenseID,
			String StoreID, String ImageString) {

		ContentValues cont = new ContentValues();
		cont.put("ExpenseID", ExpenseID);
		cont.put("StoreID", StoreID);
		cont.put("ImageString", ImageString);

		return db.insert("ExpenseImage", null, cont);

	}

	public Cursor getExpenseImgValue(String expID) {

		String selectQuery = "select * from ExpenseImage where ExpenseID=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(expID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	/* Daily */

	public Cursor getExpenseByDaily(String StoreId, String CreatedBy) {
		// Reorders expensedate from MM-DD-YYYY into YYYY-MM-DD so it can be compared with
		// DATE('now'); e.g. "03-05-2024" becomes "2024-03-05". substr(expensedate,7) takes
		// everything from the seventh character on, so the stored date must be exactly two-digit
		// month, two-digit day and a four-digit year.
		String selectQuery = "SELECT 'Today Expense' EXpensetype,sum(Amount) as Tot FROM expensemaster where storeid=?"
				+ " and CreatedBy=?"
				+ " and type="
				+ "'"
				+ "E'"
				+ " and isDeleted='false'  and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2) =DATE('now')";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] {
				String.valueOf(StoreId), String.valueOf(CreatedBy) });
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	/* Weekly */

	public Cursor getExpenseByWeekly(String StoreId, String CreatedBy) {
		// The range is inclusive at both ends, so it covers eight calendar days counting today;
		// the comparison is textual, which works only because both sides are YYYY-MM-DD.
		// sum(Amount) gives a single row whose Tot is NULL when nothing matches.
		String selectQuery = "SELECT 'weekly Expense',sum(Amount) as Tot FROM expensemaster where storeid=?"
				+ " and CreatedBy=?"
				+ " and type="
				+ "'"
				+ "E'"
				+ " and isDeleted='false' and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n"
				+ "between DATE('now','-7 day') AND DATE('now')";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] {
				String.valueOf(StoreId), String.valueOf(CreatedBy) });
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	/* Monthly */
	public Cursor getExpenseByMonthly(String StoreId, String CreatedBy) {
		// The window is the last 30 days plus today, not the calendar month; an expense dated 31
		// days ago is excluded.
		String selectQuery = "SELECT 'Monthly Expense',sum(Amount) as Tot FROM expensemaster where storeid=?"
				+ " and CreatedBy=?"
				+ " and type="
				+ "'"
				+ "E'"
				+ " and isDeleted='false'  and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n"
				+ "between DATE('now','-30 day') AND DATE('now')";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] {
				String.valueOf(StoreId), String.valueOf(CreatedBy) });
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* Yearly */
	public Cursor getExpenseByYeatly(String StoreId, String CreatedBy) {
		// The window is the last 365 days plus today, not the calendar year.
		String selectQuery = "SELECT 'Yearly Expense',sum(Amount) as Tot FROM expensemaster where storeid=?"
				+ " and CreatedBy=?"
				+ " and type="
				+ "'"
				+ "E'"
				+ " and isDeleted='false' and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n"
				+ "between DATE('now','-365 day') AND DATE('now')";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] {
				String.valueOf(StoreId), String.valueOf(CreatedBy) });
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* Expense totals by category */
	public Cursor getExpenseCatByWeekly(String StoreId, String CreatedBy) {
		// Gives one row per category for the last seven days plus today; categories with no
		// expense in the window do not appear at all.
		String selectQuery = "SELECT category,sum(Amount) as Tot FROM expensemaster where storeid=?"
				+ " and CreatedBy=?"
				+ " and type="
				+ "'"
				+ "E'"
				+ " and isDeleted='false' and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n"
				+ "  between DATE('now','-7 day') AND DATE('now')\n"
				+ "  group by category\n" + "";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] {
				String.valueOf(StoreId), String.valueOf(CreatedBy) });
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Has no date filter, so every undeleted expense of this store and user is summed per
	 * category.
	 */
	public Cursor getExpenseCatByAll(String StoreId, String CreatedBy) {
		String selectQuery = "SELECT category,sum(Amount) as Tot FROM expensemaster where storeid=?"
				+ " and CreatedBy=?"
				+ " and type="
				+ "'"
				+ "E'"
				+ " and isDeleted='false' \n"
				+ "group by category";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] {
				String.valueOf(StoreId), String.valueOf(CreatedBy) });
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getExpenseCatByMonthly(String StoreId, String CreatedBy) {
		String selectQuery = "SELECT category,sum(Amount) as Tot FROM expensemaster where storeid=?"
				+ " and CreatedBy=?"
				+ " and type="
				+ "'"
				+ "E'"
				+ " and isDeleted='false'  and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n"
				+ "between DATE('now','-30 day') AND DATE('now')\n"
				+ "group by category";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] {
				String.valueOf(StoreId), String.valueOf(CreatedBy) });
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getExpenseCatByYearly(String StoreId, String CreatedBy) {
		// The rows come out the same as the monthly and weekly versions, only with a 365-day
		// window.
		String selectQuery = "SELECT category,sum(Amount) as Tot FROM expensemaster where storeid=?"
				+ " and CreatedBy=?"
				+ " and type="
				+ "'"
				+ "E'"
				+ "and isDeleted='false'  and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n"
				+ "between DATE('now','-365 day') AND DATE('now')\n"
				+ "group by category";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] {
				String.valueOf(StoreId), String.valueOf(CreatedBy) });
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

}

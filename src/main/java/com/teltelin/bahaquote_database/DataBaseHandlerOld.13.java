package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Database helpers for purchase orders, purchase order items, product inventory,
 * products and expenses.
 */
public class DataBaseHandlerOld {
	
	public SQLiteDatabase db;
	
	
	/**
	 * Every field is stored as text exactly as passed. Nothing is checked or converted here.
	 */
	public long insertIntoPurchaseOrder(String poID,String storeID, String pONo,String pODate, String deliveryDate,
			String storeName,String storeEmail,String billingAddress,String billingCity,String billingState,String billingZipCode,
			String billingCountry, String shipAddress, String shipCity, String shipState, String shipZipCode,String shipCountry,String logo,String vendorID,String vName, String vEmail, String vPhone, String vAddress, String vCity, String vZip, String vState, String vCountry,
			String notes, String subTotal,String taxRate, String taxName, String taxAmt, String discount, String grandTotal, String status,
			String cDate, String createdBy, String modifiedBy, String modifyDate, String isDeleted, String poSyncID, String currency, String syncStatus, String syncType, String shippingAddressRequired,String webURL,String ShippingTotal){
		long result=0;


		ContentValues cv=new ContentValues();
		cv.put("PoID", poID);
		cv.put("StoreID", storeID);
		cv.put("PONo", pONo);
		cv.put("PODate", pODate);
		cv.put("DeliveryDate", deliveryDate);
		cv.put("StoreName", storeName);
		cv.put("StoreEmail", storeEmail);
		cv.put("BillingAddress", billingAddress);
		cv.put("BillingCity", billingCity);
		cv.put("BillingState", billingState);
		cv.put("BillingZipCode", billingZipCode);
		cv.put("BillingCountry", billingCountry);
		cv.put("ShippingAddress", shipAddress);
		cv.put("ShippingCity", shipCity);
		cv.put("ShippingState",shipState);
		cv.put("ShippingZipCode", shipZipCode);
		cv.put("ShippingCountry", shipCountry);
		cv.put("Logo", logo);
		cv.put("VendorID", vendorID);
		cv.put("VendorName", vName);
		cv.put("VEmail", vEmail);
		cv.put("VPhone", vPhone);
		cv.put("VAddress", vAddress);
		cv.put("VCity", vCity);
		cv.put("VZip", vZip);
		cv.put("VState", vState);
		cv.put("VCountry", vCountry);
		cv.put("Notes", notes);
		cv.put("SubTotal", subTotal);
		cv.put("TaxRate", taxRate);
		cv.put("TaxName", taxName);
		cv.put("TaxAmount", taxAmt);
		cv.put("Discount", discount);
		cv.put("GrandTotal", grandTotal);
		cv.put("Status", status);
		cv.put("CreateDate", cDate);
		cv.put("CreatedBy", createdBy);
		cv.put("ModifiedBy", modifiedBy);
		cv.put("ModifyDate", modifyDate);
		cv.put("IsDeleted", isDeleted);
		cv.put("POSyncId", poSyncID);
		cv.put("Currency", currency);
		cv.put("SyncStatus", syncStatus);
		cv.put("SyncType", syncType);
		cv.put("ShippingAddressRequired", shippingAddressRequired);
		cv.put("WebURL", webURL);
		cv.put("ShippingTotal", ShippingTotal);

		// The new row id, or -1 if the insert failed.
		result = db.insert("PurchaseOrder", null, cv);
		return result;
	}
	
	/**
	 * Adds one order line. POID links the line to its purchase order.
	 */
	public long insertIntoProductsItemsTable(String pOId, String prodId, String vAmount, String qty, String itemDis,
	   String prodName, String desc, String amount, String isDeleted, String poItemSyncId, String syncStatus, String syncType, String measureMent){

		long result=0;

		ContentValues cv=new ContentValues();
		cv.put("POID", pOId);
		cv.put("ProductID", prodId);
		cv.put("ProductPrice", vAmount);
		cv.put("Qty", qty);
		cv.put("Discount", itemDis);
		cv.put("ProductName", prodName);
		cv.put("PDescription", desc);
		cv.put("TotalAmount", amount);
		cv.put("IsDeleted", isDeleted);
		cv.put("POItemSyncID", poItemSyncId);
		cv.put("SyncStatus", syncStatus);
		cv.put("SyncType", syncType);

		cv.put("MeasureMent",measureMent);
		result= db.insert("PurchaseOrderItem", null, cv);

		Log.e("Rows are updated:  ","AAA : "+ result);
		return result;
	}
	
	/**
	 * Rewrites the editable amounts of one order line. autoID is matched against POItemID.
	 */
	public Boolean UpdatePOList(String autoID, String qty,
			String amount, String syncStatus,String discount,String price) {
		ContentValues values = new ContentValues();

		values.put("Qty", qty);
		values.put("TotalAmount", amount);
		values.put("SyncStatus", syncStatus);
		values.put("Discount",discount);
		values.put("ProductPrice", price);

		db.update("PurchaseOrderItem", values, "POItemID=?", new String[] { autoID });
		return true;

		
	}


	public Cursor getPOAllValue(String status){

		// Builds a DM column as day-month from a PODate read as MM/DD/…: "03/15/2024" gives
		// "15-MAR". A month outside 01–12 leaves only "15-".
		String  selectQuery = "select *,substr(PODate,4,2) ||'-'||" +
				"case substr(PODate,1,2)" +
				"when '01' then 'JAN' " +
				"when '02' then 'FEB' " +
				"when '03' then 'MAR' " +
				"when '04' then 'APR' " +
				"when '05' then 'MAY' " +
				"when '06' then 'JUN' " +
				"when '07' then 'JUL' " +
				"when '08' then 'AUG' " +
				"when '09' then 'SEP' " +
				"when '10' then 'OCT' " +
				"when '11' then 'NOV' " +
				"when '12' then 'DEC'" +
				" ELSE '' " +
				" END DM from PurchaseOrder where IsDeleted= 'false'  AND Status=?" +
				" order by Autoid desc";
		Log.e("selectQuery:", "@@@@"+selectQuery);
		Cursor cuu = db.rawQuery(selectQuery, new String[] { String.valueOf(status) });
		System.out.println("Cursor:"+cuu.getCount());
		// An empty result is closed before it is returned, so callers must check the count before
		// reading. The same holds for every query method below.
		if (cuu.getCount() < 1)
		{
			cuu.close();
		}

		cuu.moveToFirst();
		return cuu;
	}



	
	public Cursor getPOProductsQty(String AutoID){
		
		// Lines of the same product within one order are summed into a single Qty. Soft-deleted
		// lines are left out.
		String  selectQuery = "select sum(qty) as Qty, ProductID from PurchaseOrderItem where POID=? AND IsDeleted='false'  group by productid";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cuu = db.rawQuery(selectQuery, new String[] { String.valueOf(AutoID) });
		System.out.println("Cursor:"+cuu.getCount());
		if (cuu.getCount() < 1)
		{
			cuu.close();
		}

		cuu.moveToFirst();
		return cuu;
	}
	
	public Boolean UpdatePOSyncStatus(String storeID, String poSyncId, String status,String autoId){
		ContentValues values = new ContentValues();
		values.put("SyncStatus", status);
		values.put("POSyncId", poSyncId);

		// Both StoreID and Autoid must match. The server-side sync id and status are written after
		// an upload.
		db.update("PurchaseOrder", values, " StoreID=? AND Autoid=? ", new String[] {
				storeID, autoId });
		// Returns true whether or not any row matched; the update count is not checked.
		return true;
	}
	
	/**
	 * Records the sync id the server assigned to one order line, together with its new status.
	 */
	public Boolean UpdatePOITEMSyncStatus( String poItemSyncId, String status,String poItemId){
		ContentValues values = new ContentValues();
		values.put("SyncStatus", status);
		values.put("POItemSyncID", poItemSyncId);
		
		db.update("PurchaseOrderItem", values, " POItemID=? ", new String[] {
				  poItemId });
		return true;
	}


	
	/**
	 * Soft delete: the row stays in place, marked 'true' and set to 'U' so the next sync sends the
	 * change.
	 */
	public Boolean deletePOList(String  Id){
		ContentValues cv =new ContentValues();
		cv.put("IsDeleted", "true");
		cv.put("SyncStatus", "U");
		db.update("PurchaseOrder", cv, "Autoid=?",	new String[] { Id });
		return true;
	}

	
	/**
	 * Reads from the customer table by CustId.
	 */
	public Cursor getVenderValue( String CustId){
		
		Log.e("custoemr id is: ","ID: "+CustId);
		String  selectQuery = "select * from customer where CustId=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cuu = db.rawQuery(selectQuery, new String[] { String.valueOf(CustId) });
		System.out.println("Cursor:"+cuu.getCount());
		Log.e("cusor count is:","count"+cuu.getCount());
		 
		if (cuu.getCount() < 1)
		{
			cuu.close();
		}

		cuu.moveToFirst();
		return cuu;
	}






	
	/**
	 * Here taxName comes before taxRate, the reverse of insertIntoPurchaseOrder. Callers must pass
	 * them in this order.
	 */
	public Boolean UpdatePurchaseOrder(String purchaseOrdId, String storeID, String pONo,String pODate, String deliveryDate,
			String storeName,String storeEmail,String billingAddress,String billingCity,String billingState,String billingZipCode, 
			String billingCountry, String shipping, String shipCity, String shipState, String shipZipCode, String shippingCountry, String logo, String venID, String vName, String vEmail,
			String vPhone, String vAddress, String vCity, String vZip, String vState, String vCountry,String notes, String subTotal,
			String taxName, String taxRate, String taxAmt, String discount,String grandTotal, String status,String cDate, String createdBy, String modifiedBy, String modifyDate, 
			String isDeleted, String poSyncId, String currency, String syncStatus, String syncType, String shippingAddrRequired,String weburl,String ShippingTotal) {

		ContentValues cv=new ContentValues();
		cv.put("StoreID", storeID);
		cv.put("PONo", pONo);
		cv.put("PODate", pODate);
		cv.put("DeliveryDate", deliveryDate);
		cv.put("StoreName", storeName);
		cv.put("StoreEmail", storeEmail);
		cv.put("BillingAddress", billingAddress);
		cv.put("BillingCity", billingCity);
		cv.put("BillingState", billingState);
		cv.put("BillingZipCode", billingZipCode);
		cv.put("BillingCountry", billingCountry);
		cv.put("ShippingAddress", shipping);
		cv.put("ShippingCity", shipCity);
		cv.put("ShippingState", shipState);
		cv.put("ShippingZipCode", shipZipCode);
		cv.put("ShippingCountry", shippingCountry);
		cv.put("Logo", logo);
		cv.put("VendorID", venID);
		cv.put("VendorName", vName);
		cv.put("VEmail", vEmail);
		cv.put("VPhone", vPhone);
		cv.put("VAddress", vAddress);
		cv.put("VCity", vCity);
		cv.put("VZip", vZip);
		cv.put("VState", vState);
		cv.put("VCountry", vCountry);
		cv.put("Notes", notes);
		cv.put("SubTotal", subTotal);
		cv.put("TaxRate", taxRate);
		cv.put("TaxName", taxName);
		cv.put("TaxAmount", taxAmt);
		cv.put("Discount", discount);
		cv.put("GrandTotal", grandTotal);
		cv.put("Status", status);
		cv.put("CreateDate", cDate);
		cv.put("CreatedBy", createdBy);
		cv.put("ModifiedBy", modifiedBy);
		cv.put("ModifyDate", modifyDate);
		cv.put("IsDeleted", isDeleted);
		cv.put("POSyncId", poSyncId);
		cv.put("Currency", currency);
		cv.put("SyncStatus", syncStatus);
		cv.put("SyncType", syncType);
		cv.put("ShippingAddressRequired",shippingAddrRequired);
		cv.put("WebURL",weburl);
		cv.put("ShippingTotal", ShippingTotal);


		// Rows are matched by POSyncId, and every row sharing that id is overwritten. POSyncId is
		// also written back with the same value.
		db.update("PurchaseOrder", cv, " POSyncId=? ", new String[] {
				  poSyncId });
		return true;

		
	}

	public Cursor getOfflinePOList(String name,String statusValue,	String tableName){
		
		// tableName is joined into the SQL text as given. Only rows still to be sent, 'N' or 'U',
		// are returned.
		String  selectQuery = "select * from "+tableName+" where StoreID=? AND (SyncStatus='N' OR SyncStatus='U')";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cuu = db.rawQuery(selectQuery, new String[] { String.valueOf(name) });
		System.out.println("Cursor:"+cuu.getCount());
		if (cuu.getCount() < 1)
		{
			cuu.close();
		}

		cuu.moveToFirst();
		return cuu;

	}
	public Cursor getOfflinePOItems(String tableName){
		
		// Returns unsent rows from every store, since no StoreID filter is applied.
		String  selectQuery = "select * from "+tableName+" where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cuu = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cuu.getCount());
		if (cuu.getCount() < 1)
		{
			cuu.close();
		}

		cuu.moveToFirst();
		return cuu;

	}

	public Cursor getPOAutoid(String AtoId){

		String  selectQuery = "select * from PurchaseOrder where Autoid=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cuu = db.rawQuery(selectQuery, new String[] { String.valueOf(AtoId) });
		System.out.println("Cursor:"+cuu.getCount());
		if (cuu.getCount() < 1)
		{
			cuu.close();
		}

		cuu.moveToFirst();
		return cuu;

	}

	/**
	 * Soft-deletes one item line. The second argument is matched against POID, not POSyncId.
	 */
	public Boolean UpdatePOitemsProductValue(String poItemId, String posyncid) {
		ContentValues values = new ContentValues();

		values.put("IsDeleted", "true");
		values.put("SyncStatus", "U");

		// Flagged 'U' so the deletion is sent on the next sync.
		db.update("PurchaseOrderItem", values,"POItemID=? AND POID=?", new String[] { poItemId, posyncid });
		return true;

	}


	/**
	 * Same lookup as getPOID, built with query() instead of raw SQL.
	 */
	public Cursor getPOSyncId( String poSyncId){


		String selection=" POSyncId=? ";
		String[] selectionArgs={poSyncId};
		Cursor cursor = db.query("PurchaseOrder", null,selection,selectionArgs,null,null,null);
		System.out.println("Cursor:"+cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;
	}

	public Cursor  getPOID(String poSyncId){

		String  selectQuery = "select * from PurchaseOrder where POSyncId=?";
		System.out.println("selectQuery:"+selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(poSyncId) });
		System.out.println("Cursor:"+cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;
	}







//Invoice Transactions

	public long insertIntoProductInvent(String StoreId, String UserId, String ProductId,
										String Action, String UpdatedStock, String FinalStock, String CreateDate,
										String InvoiceId, String PurchaseOrderId, String SyncStatus, String InvSyncId){

		long result = 0;
		ContentValues cv=new ContentValues();
		cv.put("StoreId",StoreId);
		cv.put("UserId", UserId);
		cv.put("ProductId", ProductId);
		cv.put("Action",Action);
		cv.put("UpdatedStock",UpdatedStock);
		cv.put("FinalStock",FinalStock);
		cv.put("CreateDate",CreateDate);
		cv.put("InvoiceId",InvoiceId);
		cv.put("PurchaseOrderId",PurchaseOrderId);
		cv.put("SyncStatus",SyncStatus);
		cv.put("InvSyncId",InvSyncId);


		result= db.insert("ProductInventory", null, cv);

		Log.e("Rows are updated:  ","AAA : "+ result);
		return result;
	}

	/**
	 * Only the newest inventory entry (highest InvId) for this store and product is returned.
	 */
	public Cursor getProductInvId(String storeId, String pId){
		String  selectQuery = "select * from ProductInventory where" +
				" StoreID=? AND ProductId=? order by InvId desc limit 1";
		System.out.println("selectQuery:"+selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(storeId), String.valueOf(pId) });
		System.out.println("Cursor:"+cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;
	}


//LowInventory Transactions

	public Cursor  getLowInv(){

		// The Java boolean joins as the word true, giving "Inventory=true" in the SQL text. No
		// argument is bound.
		String  selectQuery = "select * from product" +
				" where Inventory="+true+" order by ProdId desc ";

		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;
	}



	public Cursor getInvTable(String productId) {

		String ProID=productId;
		// Same as getProductInvId but across all stores.
		String  selectQuery = "select * from ProductInventory where ProductId=? order by InvId desc limit 1";


		System.out.println("selectQuery:"+selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(ProID) });
		System.out.println("Cursor:"+cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;
	}


	/**
	 * The caller supplies the sync status. UpdatePro always sets 'U' instead.
	 */
	public Boolean UpdateProductfromInvoice( String ProdId, String SyncStatus, String stock){
		ContentValues values = new ContentValues();
		values.put("SyncStatus", SyncStatus);
		values.put("Stock", stock);
		db.update("product", values, " ProdId=?", new String[] {ProdId });
		return true;
	}


/**
 * SQLiteDatabase.insert returns -1 on failure. The cast to int keeps that -1, but a row id above
 * the int range would be cut short.
 */
public int insert(String tableName, ContentValues cv) {

	return (int)db.insert(tableName, null, cv);
}

	/**
	 * One image row per call. Several rows may share an ExpenseID.
	 */
	public long insertIntoExpenseImgTable(String expenseId, String storeId, String ImageString){

		long result=0;

		ContentValues cv=new ContentValues();
		cv.put("ExpenseID",expenseId);
		cv.put("StoreID", storeId);
		cv.put("ImageString", ImageString);


		result= db.insert("ExpenseImage", null, cv);

		return result;
	}

	/**
	 * Returns every image row stored for this expense.
	 */
	public Cursor getExpenseImgValue(String expenseId){

		String  selectQuery = "select * from ExpenseImage where ExpenseID=?";
		System.out.println("selectQuery:"+selectQuery);

		Cursor cuu = db.rawQuery(selectQuery, new String[] { String.valueOf(expenseId) });
		System.out.println("Cursor:"+cuu.getCount());
		if (cuu.getCount() < 1)
		{
			cuu.close();
		}

		cuu.moveToFirst();
		return cuu;
	}

	/**
	 * tableName is joined into the SQL text. Returns unsent 'N' or 'U' rows from any store.
	 */
	public Cursor getProductInventory(String tableName){

		String  selectQuery = "select * from "+tableName+" where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cuu = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cuu.getCount());
		if (cuu.getCount() < 1)
		{
			cuu.close();
		}

		cuu.moveToFirst();
		return cuu;

	}



	/**
	 * Marks one inventory entry as sent. Both StoreId and InvId must match.
	 */
	public Boolean UpdateProInvSyncStatus(String storeId, String invSyncId, String syncStatus, String invId){
		ContentValues values = new ContentValues();
		values.put("SyncStatus", syncStatus);
		values.put("InvSyncId", invSyncId);

		db.update("ProductInventory", values, " StoreId=? AND InvId=? ", new String[] {
				storeId, invId });
		return true;
	}


	
	public Cursor getSalesQuteid( String quoteId){
		String  selectQuery = "select * from salesquotes where QuoteID=?";
		System.out.println("selectQuery:"+selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(quoteId) });
		System.out.println("Cursor:"+cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;
	}

	
	
	public Cursor getPOId(String Id){
		 
		String  selectQuery = "select * from PurchaseOrder where Autoid=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Id) });
		System.out.println("Cursor:"+cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;

	}

	/**
	 * Sets 'U' so the changed stock is picked up by the next sync.
	 */
	public Boolean UpdatePro(String ProdId, String stock) {
		ContentValues values = new ContentValues();
		values.put("SyncStatus", "U");
		values.put("Stock", stock);
		db.update("product", values, " ProdId=? ", new String[] { ProdId });
		return true;

	}


	//expense details by Daily, weekly, month and yearly


	public Cursor getExpenseByDaily(String storId, String crtby){
		// expensedate is read as MM/DD/YYYY and rebuilt as YYYY-MM-DD, so "03/15/2024" becomes
		// "2024-03-15". That ISO form can be compared as text with DATE('now'), which is the
		// current UTC date. A stored date in any other layout never matches.
		String  selectQuery = "SELECT 'Today Expense' EXpensetype,sum(Amount) as Tot FROM expensemaster where " +
				"storeid=CAST(? AS NUMERIC) and CreatedBy=CAST(? AS NUMERIC) and type='E' and isDeleted='false' " +
				" and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2) =DATE('now')";

		Log.e("total ammount databaase",""+selectQuery);
		// sum() with no GROUP BY always yields one row. When nothing matches, that row's Tot is
		// NULL, so the count is never below 1 here.
		Cursor cuu = db.rawQuery(selectQuery, new String[] { storId, crtby });
		Log.e("total count of cursor databaase",""+cuu.getCount());
		if (cuu.getCount() < 1)
		{
			cuu.close();
		}

		cuu.moveToFirst();
		return cuu;
	}

	public Cursor getExpenseByWeekly(String storId, String crtby){
		// BETWEEN includes both ends: '-7 day' through today covers eight calendar days.
		String  selectQuery = "SELECT 'weekly Expense',sum(Amount) as Tot FROM expensemaster where storeid=CAST(? AS NUMERIC)" +
				" and CreatedBy=CAST(? AS NUMERIC) and type='E' and isDeleted='false'" +
				" and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
				"between DATE('now','-7 day') AND DATE('now')";
		Log.e("total ammount databaase",""+selectQuery);
		Cursor cuu = db.rawQuery(selectQuery, new String[] { storId, crtby });
		Log.e("total count of cursor databaase",""+cuu.getCount());
		if (cuu.getCount() < 1)
		{
			cuu.close();
		}

		cuu.moveToFirst();
		return cuu;
	}


	public Cursor getExpenseByMonthly(String storId, String crtby){
		// '-30 day' through today, both ends included, covers 31 days.
		String  selectQuery = "SELECT 'Monthly Expense',sum(Amount) as Tot FROM expensemaster where storeid=CAST(? AS NUMERIC)" +
				" and CreatedBy=CAST(? AS NUMERIC) and type='E' and isDeleted='false' " +
				" and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
				"between DATE('now','-30 day') AND DATE('now')";
		Log.e("total ammount databaase",""+selectQuery);
		Cursor cuu = db.rawQuery(selectQuery, new String[] { storId, crtby });
		Log.e("total count of cursor databaase",""+cuu.getCount());
		if (cuu.getCount() < 1)
		{
			cuu.close();
		}

		cuu.moveToFirst();
		return cuu;
	}



	public Cursor getExpenseByYeatly(String storId, String crtby){
		// '-365 day' through today, both ends included, covers 366 days.
		String  selectQuery = "SELECT 'Yearly Expense',sum(Amount) as Tot FROM expensemaster where storeid=CAST(? AS NUMERIC)" +
				" and CreatedBy=CAST(? AS NUMERIC) and type='E' and isDeleted='false'" +
				" and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
				"between DATE('now','-365 day') AND DATE('now')";
		Log.e("total ammount databaase",""+selectQuery);
		Cursor cuu = db.rawQuery(selectQuery, new String[] { storId, crtby });
		Log.e("total count of cursor databaase",""+cuu.getCount());
		if (cuu.getCount() < 1)
		{
			cuu.close();
		}

		cuu.moveToFirst();
		return cuu;
	}

	public Cursor getExpenseCatByWeekly(String storId, String crtby){
		// One row per category in the last eight days. When no row matches, the cursor is empty
		// and comes back closed.
		String  selectQuery = "SELECT category,sum(Amount) as Tot FROM expensemaster where storeid=CAST(? AS NUMERIC) and CreatedBy=CAST(? AS NUMERIC) and type='E' and isDeleted='false' " +
				"and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
				"  between DATE('now','-7 day') AND DATE('now')\n" +
				"  group by category\n";

		Log.e("total ammount databaase",""+selectQuery);
		Cursor cuu = db.rawQuery(selectQuery, new String[] { storId, crtby });
		Log.e("total count of cursor databaase",""+cuu.getCount());
		if (cuu.getCount() < 1)
		{
			cuu.close();
		}

		cuu.moveToFirst();
		return cuu;
	}

	public Cursor getExpenseCatByAll(String storId, String crtby){
		// Per-category totals with no date limit. Only rows with type 'E' that are not marked
		// deleted count.
		String  selectQuery = "SELECT category,sum(Amount) as Tot FROM expensemaster where storeid=CAST(? AS NUMERIC) and CreatedBy=CAST(? AS NUMERIC) and type='E' and isDeleted='false' \n" +
				"group by category";

		Log.e("total ammount databaase",""+selectQuery);
		Cursor cuu = db.rawQuery(selectQuery, new String[] { storId, crtby });
		Log.e("total count of cursor databaase",""+cuu.getCount());
		if (cuu.getCount() < 1)
		{
			cuu.close();
		}

		cuu.moveToFirst();
		return cuu;
	}
	public Cursor getExpenseCatByMonthly(String storId, String crtby){
		String  selectQuery = "SELECT category,sum(Amount) as Tot FROM expensemaster where storeid=CAST(? AS NUMERIC) and CreatedBy=CAST(? AS NUMERIC) and type='E' and isDeleted='false' " +
				" and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
				"between DATE('now','-30 day') AND DATE('now')\n" +
				"group by category";

		Log.e("total ammount databaase",""+selectQuery);
		Cursor cuu = db.rawQuery(selectQuery, new String[] { storId, crtby });
		Log.e("total count of cursor databaase",""+cuu.getCount());
		if (cuu.getCount() < 1)
		{
			cuu.close();
		}

		cuu.moveToFirst();
		return cuu;
	}

	public Cursor getExpenseCatByYearly(String storId, String crtby){
		String  selectQuery = "SELECT category,sum(Amount) as Tot FROM expensemaster where storeid=CAST(? AS NUMERIC)" +
				" and CreatedBy=CAST(? AS NUMERIC) and type='E'and isDeleted='false' " +
				" and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
				"between DATE('now','-365 day') AND DATE('now')\n" +
				"group by category";

		Log.e("total ammount databaase",""+selectQuery);
		Cursor cuu = db.rawQuery(selectQuery, new String[] { storId, crtby });
		Log.e("total count of cursor databaase",""+cuu.getCount());
		if (cuu.getCount() < 1)
		{
			cuu.close();
		}

		cuu.moveToFirst();
		return cuu;
	}

	
}

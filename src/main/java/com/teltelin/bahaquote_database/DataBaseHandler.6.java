package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseHandler{
	public SQLiteDatabase db;

	/////////////////////////////////////////////////////////////////// SELECT QUERY ////////////////////////////////////////////////////////////////	
	public Cursor getCustomValue(){
		// Takes the settings row with the highest customID, giving at most one row.
		String selectQuery = "select * from settings order by customID desc limit 1";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getAllProductlist(){
		String selectQuery = "select * from product where IsDeleted='false'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getProductlist(String productStatus){
		String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by ProdId desc";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(productStatus) });
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getProductlistNew(String productStatus,int startlimit){
		// The offset value is concatenated as a quoted string while ProductStatus is bound, and
		// each call returns at most 50 rows; pass startlimit 0, 50, 100 and so on to walk pages in
		// ProdId descending order.
		String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by ProdId desc limit 50 offset '"+startlimit+"'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(productStatus) });
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getProductlist(){
		String selectQuery = "select * from product where IsDeleted='false' order by ProdId desc";
		System.out.println("selectQuery:"+selectQuery);
		// When nothing matches, the cursor is closed before moveToFirst runs, so callers get a
		// closed cursor and should check getCount or isClosed before reading it; every select
		// method in this class follows this same shape.
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getVendorList(){
		String selectQuery = "select * from vendor where IsDeleted='false' order by VendorID desc";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getServicelist(){
		String selectQuery = "select * from service where IsDeleted='false' order by ServiceId desc";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getInvProductlist(){
		// ProductStatus, IsDeleted and Inventory are stored as text, so they are compared with
		// quoted literals '1', 'false' and 'true'.
		String selectQuery = "select * from product where ProductStatus='1' AND IsDeleted='false' AND Inventory='true' order by ProdId desc";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	/**
	 * Reads the newest product row by ProdId regardless of deletion or status, so deleted rows
	 * still count toward the maximum.
	 */
	public Cursor getProductMaxValue(){
		String selectQuery = "select * from product order by ProdId desc limit 1";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	/**
	 * Same as getProductMaxValue but over service rows by ServiceId, deleted ones included.
	 */
	public Cursor getServiceMaxValue(){
		String selectQuery = "select * from service order by ServiceId desc limit 1";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	///////////////////////////////////////////// UPDATE QUERY ///////////////////////////////////////////////
	public Boolean UpdateProductList(String productId, String productName, String productCode,
			String productPrice,String costPrice, String productDetail, String productStatus, String userId,
			String modifiedDate, String syncStatus, String stock, String inventory, String vendorId,
			String measurement, String hsnCode, String tax_name, String tax_val, String isgst,
			String igst, String cgst, String isinclusive, String cesRate) {
		ContentValues cv = new ContentValues();
		cv.put("ProductName", productName);
		cv.put("ProductCode", productCode);
		cv.put("CostPrice", costPrice);
		// SellingPrice and ProductPrice both receive productPrice, so the two columns are kept
		// equal by this update.
		cv.put("SellingPrice", productPrice);
		cv.put("ProductPrice", productPrice);
		cv.put("Description", productDetail);
		cv.put("ProductStatus", productStatus);
		cv.put("ModifiedBy", userId);
		cv.put("ModifiedDate", modifiedDate);
		cv.put("SyncStatus", syncStatus);
		cv.put("Stock", stock);
		cv.put("Inventory", inventory);
		cv.put("VendorID", vendorId);
		cv.put("MeasureMent", measurement);
		cv.put("HSNCode", hsnCode);
		cv.put("TaxName", tax_name);
		cv.put("TaxValue", tax_val);
		cv.put("IsGST", isgst);
		cv.put("IntraGST", igst);
		cv.put("InterGST", cgst);
		cv.put("IsTaxInclusive", isinclusive);
		cv.put("CESSRate", cesRate);
		// The return value is true whether or not any row had that ProdId; the number of updated
		// rows from db.update is discarded.
		db.update("product", cv, " ProdId=?", new String[] { productId });
		return true;
	}
	
	public Boolean UpdateCustomField(String CId,String userId,String customField1,String customField2,String customField3, String customField4) {
		ContentValues cv = new ContentValues();
		cv.put("StoreID", CId);
		cv.put("UserID", userId);
		cv.put("SyncStatus", "U");
		cv.put("CustomField1", customField1);
		cv.put("CustomField2", customField2);
		cv.put("CustomField3", customField3);
		cv.put("CustomField4", customField4);
		// StoreID is both the match key and a written value, so the row keeps the same StoreID;
		// SyncStatus is always set to "U" here.
		db.update("settings", cv, " StoreID=?", new String[] { CId });
		return true;
	}
	
	public Boolean UpdateVendorList(String storeId, String userId, String vendorId, String companyName, String vendorName,
		String emailId, String vendorCode, String createdBy, String createdDate, String isDeleted,
		String address, String city, String state, String country, String zipCode, String phone) {
		ContentValues cv = new ContentValues();
		cv.put("StoreID", storeId);
		cv.put("VCompanyName", companyName);
		cv.put("VName", vendorName);
		cv.put("VEmailID", emailId);
		cv.put("VendorCode", vendorCode);
		cv.put("CreatedBy", createdBy);
		cv.put("IsDeleted", isDeleted);
		cv.put("UserID", userId);
		cv.put("VAddress", address);
		cv.put("VCity", city);
		cv.put("VState", state);
		cv.put("VCountry", country);
		cv.put("VZip", zipCode);
		cv.put("VPhone", phone);
		// vendorId selects the row, but createdDate is accepted and not written.
		db.update("vendor", cv, " VendorID=?", new String[] { vendorId });
		return true;
	}
	
	public Boolean UpdateServiceList(String productId, String productName, String productPrice,String costPrice, String productDetail, String productStatus, String userId,String modifiedDate, String syncStatus) {
		ContentValues cv = new ContentValues();
		cv.put("Service", productName);
		cv.put("ServicePrice", productPrice);
		// In the service table TotalAmnt takes the costPrice argument and Tax takes productStatus,
		// so callers must pass values in that order.
		cv.put("TotalAmnt", costPrice);
		cv.put("Description", productDetail);
		cv.put("Tax", productStatus);
		cv.put("ModifiedBy", userId);
		cv.put("ModifiedDate", modifiedDate);
		cv.put("SyncStatus", syncStatus);
		db.update("service", cv, " ServiceId=?", new String[] { productId });
		return true;
	}
	
	public Boolean UpdateOffServiceList(String productName, String productPrice,
			String amount, String costPrice, String productDetail,
			String productStatus, String userId, String customField1,
			String modifiedDate1, String customField2, String customField3,
			String modifiedDate2, String customField4, String servSyncId) {
		ContentValues cv = new ContentValues();
		cv.put("Service", productName);
		// Arguments land in columns offset from their names: productPrice goes to CostPrice,
		// userId to IsDeleted, the customField and date arguments to the created, modified and
		// sync columns; match the call by position, not by name.
		cv.put("CostPrice", productPrice);
		cv.put("ServicePrice", amount);
		cv.put("TotalAmnt", costPrice);
		cv.put("Description", productDetail);
		cv.put("Tax", productStatus);
		cv.put("IsDeleted", userId);
		cv.put("CreatedBy", customField1);
		cv.put("CreatedDate", modifiedDate1);
		cv.put("ModifiedBy", customField2);
		cv.put("ModifiedDate", customField3);
		cv.put("SyncStatus", modifiedDate2);
		cv.put("SyncType", customField4);
		// Rows are matched by ServSyncId, not ServiceId.
		db.update("service", cv, " ServSyncId=?", new String[] { servSyncId });
		return true;
	}
	
	public Boolean UpdateOffProductList(String productName,String productCode,String productPrice,String productDetail,String productStatus,String isDeleted,String createdDate,String modifiedBy,
			String modifiedDate,String syncStatus,String syncType,String prodSyncId,String costPrice, String stock, String inventory,
			String vendorId, String measurement, String hsnCode, String taxName, String taxValue, String isGst,
			String intraGst, String interGst, String isTaxInclusive) {
		ContentValues cv = new ContentValues();
		cv.put("ProductName", productName);
		cv.put("ProductCode", productCode);
		// CostPrice is first given productPrice, then replaced by costPrice further down, because
		// a later put on the same key overwrites the earlier one.
		cv.put("CostPrice", productPrice);
		cv.put("SellingPrice", productPrice);
		cv.put("ProductPrice", productPrice);
		cv.put("Description", productDetail);
		cv.put("ProductStatus", productStatus);
		cv.put("IsDeleted", isDeleted);
		cv.put("CreatedDate", createdDate);
		cv.put("ModifiedBy", modifiedBy);
		cv.put("ModifiedDate", modifiedDate);
		cv.put("SyncStatus", syncStatus);
		cv.put("SyncType", syncType);
		cv.put("CostPrice", costPrice);
		cv.put("Stock",  stock);
		cv.put("Inventory", inventory);
		cv.put("VendorID", vendorId);
		cv.put("MeasureMent", measurement);
		cv.put("HSNCode", hsnCode);
		cv.put("TaxName", taxName);
		cv.put("TaxValue", taxValue);
		cv.put("IsGST", isGst);
		cv.put("IntraGST", intraGst);
		cv.put("InterGST",  interGst);
		cv.put("IsTaxInclusive", isTaxInclusive);
		// Rows are matched by ProdSyncId; a product with no sync id yet is not reached by this
		// method.
		db.update("product", cv, " ProdSyncId=?", new String[] { prodSyncId });
		return true;
	}
	
	/**
	 * Matches by ProdId and also writes ProdSyncId, so it can attach a sync id to a product row
	 * that only has a local id.
	 */
	public Boolean UpdateOffProductList1(String productId,String productName,String productCode,String productPrice,String productDetail,String productStatus,String isDeleted,String createdDate,
			String modifiedBy,String modifiedDate,String syncStatus,String syncType,	String prodSyncId, String costPrice, String stock,
			String inventory) {
		ContentValues cv = new ContentValues();
		cv.put("ProductName", productName);
		cv.put("ProductCode", productCode);
		cv.put("CostPrice", productPrice);
		cv.put("SellingPrice", productPrice);
		cv.put("ProductPrice", productPrice);
		cv.put("Description", productDetail);
		cv.put("ProductStatus", productStatus);
		cv.put("IsDeleted", isDeleted);
		cv.put("CreatedDate", createdDate);
		cv.put("ModifiedBy", modifiedBy);
		cv.put("ModifiedDate", modifiedDate);
		cv.put("SyncStatus", syncStatus);
		cv.put("SyncType", syncType);
		cv.put("ProdSyncId", prodSyncId);
		// Overwrites the CostPrice set from productPrice above.
		cv.put("CostPrice", costPrice);
		cv.put("Stock",  stock);
		cv.put("Inventory", inventory);
		db.update("product", cv, " ProdId=?", new String[] { productId });
		return true;
	}
	
	///////////////////////////////////////////////////// SEARCH QUERY ////////////////////////////////////////////
	public Cursor searchProducts(String name, String productStatus) {
		// The inner select fixes status and non-deleted rows first, so the three LIKE tests joined
		// by OR cannot pull in rows of another status or deleted ones; the outer OR would escape
		// the filter if the conditions were flattened into one WHERE.
		String selectQuery = "select * from (select * from product " +
				"where ProductStatus=? AND IsDeleted='false') as a " +
				"where a.ProductName LIKE '%'||?||'%' OR " +
			              "a.ProductCode LIKE '%'||?||'%' OR " +
			              "a.ProductPrice LIKE '%'||?||'%' " +
			              "order by ProdId desc";
		System.out.println("selectQuery:"+selectQuery);
		// String.valueOf turns a null name into the text "null", which is then matched as a
		// substring rather than matching everything.
		String searchText = String.valueOf(name);
		// Bind order must follow the placeholders: status first, then the same search text once
		// per LIKE column.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(productStatus), searchText, searchText, searchText });
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor searchProductslimit(String name, String productStatus,int startlimit) {
		String selectQuery = "select * from (select * from product where ProductStatus=? AND IsDeleted='false') " +
				"as a where a.ProductName LIKE '%'||?||'%' OR " +
			              "a.ProductCode LIKE '%'||?||'%' OR " +
			              "a.ProductPrice LIKE '%'||?||'%' " +
			              "order by ProdId desc limit 50 offset '"+startlimit+"'";
		System.out.println("selectQuery:"+selectQuery);
		String searchText = String.valueOf(name);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(productStatus), searchText, searchText, searchText });
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor searchVendor(String name) {
		// Unlike the product and service searches, this one has no IsDeleted filter, so deleted
		// vendors also match.
		String selectQuery = "select * from (select * from vendor) as a " +
				"where a.VCompanyName LIKE '%'||?||'%' OR " +
					  "a.VendorCode LIKE '%'||?||'%' OR " +
					  "a.VEmailID LIKE '%'||?||'%' " +
					  "order by VendorID desc";
		System.out.println("selectQuery:"+selectQuery);
		String searchText = String.valueOf(name);
		// Three placeholders, three copies of the search text; adding a searched column needs one
		// more argument here.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { searchText, searchText, searchText });
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor searchServices(String name) {
		String selectQuery = "select * from (select * from service where IsDeleted='false') as a " +
				"where a.Service LIKE '%'||?||'%' OR " +
			              "a.ServicePrice LIKE '%'||?||'%' " +
			              "order by ServiceId desc";
		System.out.println("selectQuery:"+selectQuery);
		String searchText = String.valueOf(name);
		// Two placeholders, so exactly two copies of the search text are bound.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { searchText, searchText });
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor searchInvProducts(String name) {
		String selectQuery = "select * from (select * from product where ProductStatus='1' AND IsDeleted='false' AND Inventory='true') as a " +
				"where a.ProductName LIKE '%'||?||'%' OR " +
			              "a.ProductCode LIKE '%'||?||'%' OR " +
			              "a.ProductPrice LIKE '%'||?||'%' " +
			              "order by ProdId desc";
		System.out.println("selectQuery:"+selectQuery);
		String searchText = String.valueOf(name);
		// Status, deletion and inventory flags are literals in the inner select, so only the
		// search text is bound.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { searchText, searchText, searchText });
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	///////////////////////////////////////////////////////////////////////////// APP SETTINGS /////////////////////////////////////////////////////////
	public long insertIntoSettingsTable(String storeId, String userId, String emailId, String storeName, String mobileNumber, String webUrl, String address,
			String city, String state, String country, String zipCode, String logoImg,
			String tax_name, String tax_value, String curn_name, String password,
			String paymentGateway, String tndD, String invoiceTemplate, String syncStatus,
			String decimal_type, String thousand_type, String price_type, String date_format,
			String userType, String expDate, String userCode, String is_inclusive,
			String tax_name2, String tax_value2, String tax_outof2,String tax_name3, String tax_value3, String tax_outof3,
			String taxType, String customField1, String customField2, String customField3, String customField4,
			String gpsLocation, String gstNumber, String invIsAutoGenerateNo, String estIsAutoGenerateNo,
			String invPrefix, String invNextNumber, String estPrefix, String estNextNumber, String isGstTax)
	{
		ContentValues cv = new ContentValues();
		cv.put("StoreID", storeId);
		cv.put("UserID", userId);
		cv.put("Email", emailId);
		cv.put("StoreName", storeName);
		cv.put("Phone", mobileNumber);
		cv.put("WebURL", webUrl);
		cv.put("Street", address);
		cv.put("City", city);
		cv.put("State", state);
		cv.put("Country", country);
		cv.put("Zipcode", zipCode);
		cv.put("LogoImg", logoImg);
		cv.put("TaxName", tax_name);
		cv.put("TaxAmount", tax_value);
		cv.put("CurName", curn_name);
		cv.put("Password", password);
		cv.put("PaymentGateway", paymentGateway);
		cv.put("TndD", tndD);
		cv.put("InvoiceTemplete", invoiceTemplate);
		cv.put("SyncStatus",  syncStatus);
		cv.put("DecimalToken",  decimal_type);
		cv.put("ThousandToken",  thousand_type);
		cv.put("PlaceToken", price_type);
		cv.put("DateFormat", date_format);
		cv.put("UserType", userType);
		cv.put("ExpDate", expDate);
		cv.put("UserCode", userCode);
		cv.put("Inclusive", is_inclusive);
		cv.put("TaxName2", tax_name2);
		cv.put("Tax2", tax_value2);
		cv.put("Inclusive2", tax_outof2);
		cv.put("TaxName3", tax_name3);
		cv.put("Tax3", tax_value3);
		cv.put("Inclusive3", tax_outof3);
		cv.put("TaxType", taxType);
		cv.put("CustomField1", customField1);
		cv.put("CustomField2", customField2);
		cv.put("CustomField3", customField3);
		cv.put("CustomField4", customField4);
		cv.put("GPSLocation", gpsLocation);
		cv.put("GSTNumber", gstNumber);
		cv.put("InvIsAutoGenerateNo", invIsAutoGenerateNo);
		cv.put("EstIsAutoGenerateNo", estIsAutoGenerateNo);
		cv.put("InvPrefix", invPrefix);
		cv.put("InvNextNumber", invNextNumber);
		cv.put("EstPrefix", estPrefix);
		cv.put("EstNextNumber", estNextNumber);
		cv.put("IsGstTax", isGstTax);
		// The PO numbering and CurrencyName columns always start as empty strings on insert.
		cv.put("POPrefix", "");		
		cv.put("PONextNumber", "");		
		cv.put("CurrencyName", "");		
		// Returns the new row id, or -1 if the insert fails.
		long id =  db.insert("settings", null, cv);
		return id;
	}
	
	public Cursor getSettings(String userId) {
		Cursor cursor = null;
		String selectQuery = "select * from settings where StoreID=?";
		System.out.println("selectQuery:"+selectQuery);
		cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(userId) });
		System.out.println("Cursor:"+cursor.getCount());
		// The isClosed check is redundant for a freshly opened cursor, so the result is the same
		// as in the other getters.
		if(cursor.getCount()<1 && !cursor.isClosed()){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getSettings1() {
		String selectQuery = "select * from settings";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1){
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Boolean UpdateEdProfile(String userId, String storeName, String mobileNumber, String webUrl, String address,
			String city, String state, String country, String zipCode, String gstinNUmber)
	{
		ContentValues cv = new ContentValues();
		cv.put("StoreName", storeName);
		cv.put("Phone", mobileNumber);
		cv.put("WebURL", webUrl);
		cv.put("Street", address);
		cv.put("City", city);
		cv.put("State", state);
		cv.put("Country", country);
		cv.put("Zipcode", zipCode);
		cv.put("SyncStatus","U");
		cv.put("GSTNumber",gstinNUmber);
		// Matched by StoreID, even though the argument is named userId; SyncStatus is forced to
		// "U" so the change is picked up for sync.
		db.update("settings", cv, " StoreID=? ", new String[] {userId});
		return true;
	}
	
	// taxType is accepted but not written
	public Boolean UpdateSettings(String userId, String storeName, String mobileNumber, String webUrl, String address,
			String city, String state, String country, String zipCode,
			String tax_name, String tax_value, String curn_name, String password,
			String paymentGateway, String tndD, String invoiceTemplate, String syncStatus,
			String decimal_type, String thousand_type, String price_type, String date_format,
			String expDate, String userType, String userCode, String is_inclusive,
			String tax_name2, String tax_value2, String tax_outof2,String tax_name3, String tax_value3, String tax_outof3,
			String taxType, String customField1, String customField2, String customField3, String customField4,
			String gpsLocation, String gstNUmber, String invIsAutoGenerateNo, String estIsAutoGenerateNo,
			String invPrefix, String invNextNumber, String estPrefix, String estNextNumber, String isGstTax)
	{
		ContentValues cv = new ContentValues();
		cv.put("StoreName", storeName);
		cv.put("Phone", mobileNumber);
		cv.put("WebURL", webUrl);
		cv.put("Street", address);
		cv.put("City", city);
		cv.put("State", state);
		cv.put("Country", country);
		cv.put("Zipcode", zipCode);
		cv.put("TaxName", tax_name);
		cv.put("TaxAmount", tax_value);
		cv.put("CurName", curn_name);
		cv.put("Password", password);
		cv.put("PaymentGateway", paymentGateway);
		cv.put("TndD", tndD);
		cv.put("InvoiceTemplete", invoiceTemplate);
		cv.put("SyncStatus",  syncStatus);
		cv.put("DecimalToken",  decimal_type);
		cv.put("ThousandToken",  thousand_type);
		cv.put("PlaceToken", price_type);
		cv.put("DateFormat", date_format);
		cv.put("UserType", userType);
		cv.put("ExpDate", expDate);
		cv.put("UserCode", userCode);
		cv.put("Inclusive", is_inclusive);
		cv.put("TaxName2", tax_name2);
		cv.put("Tax2", tax_value2);
		cv.put("Inclusive2", tax_outof2);
		cv.put("TaxName3", tax_name3);
		cv.put("Tax3", tax_value3);
		cv.put("Inclusive3", tax_outof3);
		cv.put("CustomField1", customField1);
		cv.put("CustomField2", customField2);
		cv.put("CustomField3", customField3);
		cv.put("CustomField4", customField4);
		cv.put("GPSLocation", gpsLocation);
		cv.put("GSTNumber", gstNUmber);
		cv.put("InvIsAutoGenerateNo", invIsAutoGenerateNo);
		cv.put("EstIsAutoGenerateNo", estIsAutoGenerateNo);
		cv.put("InvPrefix", invPrefix);
		cv.put("InvNextNumber", invNextNumber);
		cv.put("EstPrefix", estPrefix);
		cv.put("EstNextNumber", estNextNumber);
		cv.put("IsGstTax", isGstTax);
		// Writes every settings column except TaxType, StoreID, UserID and LogoImg, which keep
		// their stored values.
		db.update("settings", cv, " StoreID=? ", new String[] {userId});
		return true;
	}
	
	public Boolean UpdatePaymentSettings(String userId, String paymentGateway)
	{
		ContentValues cv = new ContentValues();
		cv.put("PaymentGateway", paymentGateway);
		cv.put("SyncStatus", "U");
		db.update("settings", cv, " StoreID=? ", new String[] {userId});
		return true;
	}

	/**
	 * Only the first tax slot changes here; Inclusive is left as it was, while UpdateTax1 also
	 * sets it.
	 */
	public Boolean UpdateTax(String userId, String tax_name, String tax_value)
	{
		ContentValues cv = new ContentValues();
		cv.put("TaxName", tax_name);
		cv.put("TaxAmount", tax_value);
		cv.put("SyncStatus", "U");
		db.update("settings", cv, " StoreID=? ", new String[] {userId});
		return true;
	}

	public Boolean UpdateTax1(String userId, String tax_name, String tax_value, String isinclusive)
	{
		ContentValues cv = new ContentValues();
		cv.put("TaxName", tax_name);
		cv.put("TaxAmount", tax_value);
		cv.put("SyncStatus", "U");
		cv.put("Inclusive", isinclusive);
		db.update("settings", cv, " StoreID=? ", new String[] {userId});
		return true;
	}

	/**
	 * Second tax slot, stored in TaxName2, Tax2 and Inclusive2.
	 */
	public Boolean UpdateTax2(String userId, String tax_name2, String tax_value2, String isinclusive2)
	{
		ContentValues cv = new ContentValues();
		cv.put("TaxName2", tax_name2);
		cv.put("Tax2", tax_value2);
		cv.put("SyncStatus", "U");
		cv.put("Inclusive2", isinclusive2);
		db.update("settings", cv, " StoreID=? ", new String[] {userId});
		return true;
	}
	
	/**
	 * Third tax slot, stored in TaxName3, Tax3 and Inclusive3.
	 */
	public Boolean UpdateTax3(String userId, String tax_name3, String tax_value3, String isinclusive3)
	{
		ContentValues cv = new ContentValues();
		cv.put("TaxName3", tax_name3);
		cv.put("Tax3", tax_value3);
		cv.put("SyncStatus", "U");
		cv.put("Inclusive3", isinclusive3);
		db.update("settings", cv, " StoreID=? ", new String[] {userId});
		return true;
	}
	
	public Boolean UpdateTermsandCondition(String userId, String tndD)
	{
		ContentValues cv = new ContentValues();
		cv.put("TndD", tndD);
		cv.put("SyncStatus", "U");
		db.update("settings", cv, " StoreID=? ", new String[] {userId});
		return true;
	}
	
	//===========================================================CURRENCY===================================================================
	public long insertIntoCurrencyTable(String storeID, String userID, String currencyName, String currencyValue)
	{
		ContentValues cv = new ContentValues();
		cv.put("StoreID", storeID);
		cv.put("UserID", userID);
		cv.put("CurName", currencyName);
		cv.put("CurValue", currencyValue);
		// Returns the new row id, or -1 on failure.
		return db.insert("currency", null, cv);
	}
	
	public Cursor getAllCurrencyValue(String storeID, String userID) {
		String[] columns = null;
		String selection = " StoreID=? AND UserID=?";
		String[] selectionArgs = new String[] {storeID,userID};
		String groupBy = null;
		String having = null;
		String orderBy = null;
		// Null columns select all columns, and with no orderBy the row order is whatever SQLite
		// returns.
		Cursor cursor = db.query("currency", columns, selection, selectionArgs,groupBy, having, orderBy);
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
}

package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Database queries and update helpers for sales quotes, invoices, taxes,
 * products and quote images.
 */
public class DataBaseHandler {

	public SQLiteDatabase db;

	/**
	 * Lists sales quotes of one status, company and order code, newest first, with display fields
	 * derived in SQL. The inner query also requires companyid = 0, so rows come back only when
	 * allPurposeString is "0".
	 */
	public Cursor getPaidNewInvoicesTotal(String salesPurchaseStatus,
			String allPurposeString, String OrderString, int position) {
		String selectQuery;
		// Duedate and SalesOrderDate are stored as MM-DD-YYYY. days1 rebuilds the due date as
		// YYYY-MM-DD and subtracts the current time in days, so the result is fractional. For
		// example, "03-15-2024" becomes "2024-03-15", and a due date two and a half days ahead
		// gives 2.5, which rounds to 3 and shows "Due in 3 Days".
		selectQuery = "select *, round(s.days1,0) days,     \n" +
				"case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     \n"
				+ "when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     \n"
				+ "when invoicestatus='Paid' then 'Fully Paid'     \n"
				+ "else '' end InvoiceNewStatus \n"

				+ "from (\n"

				+ "select case when custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n"
				+ "case substr(SalesOrderDate,1,2)     \n"
				+ "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n"
				+ "when '06' then 'JUN'             \n"
				+ "when '07' then 'JUL'            \n"
				+ "when '08' then 'AUG'            \n"
				+ "when '09' then 'SEP'            \n"
				+ "when '10' then 'OCT'            \n"
				+ "when '11' then 'NOV'             \n"
				+ "when '12' then 'DEC'            \n"
				+ " ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n"
				+ "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n"
				+ "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n"
				+ "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n"
				+ " Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n"
				+ "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n"
				+ "substr(salesorderdate,7,4)||\"-\"||substr(salesorderdate,1,2)||\"-\"||substr(salesorderdate,4,2)              newdate,createdby,\n"
				+ "(select username from usermaster where s.createdby=webuserid) username ,\n"
				+ "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n"
				+ " from salesquotes s\n"
				+ "where isdeleted='false' and companyid =0  \n"
				+ "and salesorderstatus =?"
				+ " and companyid=?"
				+ " and  orderno =?"
				+ "\n"
				+ ") s order by newdate desc,quoteid desc ";

		// Bind order must match the placeholders: status, company, order code.
		Cursor cursor = db.rawQuery(selectQuery, new String[] {
				salesPurchaseStatus, allPurposeString, OrderString });
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Lists quotes with PaymentMode '0' for one company, status and completion flag. The binds are
	 * in the order company, status, isCompleted.
	 */
	public Cursor getPurchaseOrderListNew(String salesPurchaseStatus,
			String allPurposeString, String OrderString, String isCompleted) {

		String selectQuery = "select *, round(s.days,0) days,\n" +
				"case  when invoicestatus='Unpaid' and cast(s.days as int)>0 then 'Due in '|| cast(s.days as int) || ' ' ||'Days'\n"
				+ "when invoicestatus='Unpaid' and cast(s.days as int)<0 then 'OverDue '|| cast(s.days as int)  || ' ' || 'Days'\n"
				+ "when invoicestatus='Paid' then 'Fully Paid' else '' end InvoiceNewStatus from ("

				+ "select\n"
				+ "case when custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,\n"
				+ "case substr(SalesOrderDate,1,2) when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' \n"
				+ "when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC'\n"
				+ "ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM, Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end\n"
				+ "as invoiceStatus,Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus,\n"
				+ "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,\n"
				+ "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus, Duedate,\n"
				+ "julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days,\n"
				+ "Case when salesorderstatus='I' then 'Invoice' else 'Estimate' end 'IE' from salesquotes where isdeleted='false' and companyid =?"
				+ "  AND PaymentMode='0'\n" +

				"and salesorderstatus =?"
				+ " and IsCompleted=?"
				+ ") s order by DATE("
				+ "substr(s.salesorderdate,7,4)||substr(s.salesorderdate,4,2)||substr(s.salesorderdate,1,2)"
				+ ") desc,s.quoteid desc";

		Cursor cursor = db.rawQuery(selectQuery, new String[] {
				allPurposeString, salesPurchaseStatus, isCompleted });
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;
	}
	/**
	 * Writes the three tax name and rate pairs onto the settings row for the store and marks it
	 * 'U' so it is sent on the next sync. Returns true whatever the number of rows changed.
	 */
	public Boolean UpdateTaxinSettings(String id, String taxname,
			String TaxAmount, String TaxName2, String Tax2, String TaxName3,
			String TaxAmount3) {

		ContentValues newValues1 = new ContentValues();
		newValues1.put("TaxName", taxname);
		newValues1.put("TaxAmount", TaxAmount);
		newValues1.put("TaxName2", TaxName2);
		newValues1.put("Tax2", Tax2);
		newValues1.put("SyncStatus", "U");
		newValues1.put("TaxName3", TaxName3);
		newValues1.put("Tax3", TaxAmount3);
		db.update("settings", newValues1, " StoreID=? ", new String[] { id });
		return true;
	}

	/**
	 * Finds active, non-deleted products of one Type whose name, code or price contains searchkey.
	 * The OR conditions apply to the filtered subquery, so Type and status always hold. An empty
	 * key matches every row whose compared column is not null.
	 */
	public Cursor searchProductsNew(String searchkey, String isProduct) {

		String query = "select * from (" + "select * from product where Type=?"
				+ " " + "AND IsDeleted='false' "
				+ "and ProductStatus='1') as a where a.ProductName LIKE '%' || ? || '%'"
				+ " OR a.ProductCode LIKE '%' || ? || '%'"
				+ " OR a.ProductPrice LIKE '%' || ? || '%' "
				+ "order by ProdId desc";

		System.out.println("selectQuery:" + query);
		// searchkey is bound three times, once for each LIKE.
		Cursor cursor = db.rawQuery(query, new String[] { isProduct,
				searchkey, searchkey, searchkey });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Rows are matched by TaxMasterSyncId, and the same value is written back, so the sync id
	 * itself never changes here.
	 */
	public Boolean UpdateTxMast(String TaxName, String StoreId,
			String taxmastersyncid,String IsTaxInclusive) {
		ContentValues newValues = new ContentValues();
		newValues.put("TaxName", TaxName);
		newValues.put("StoreId", StoreId);
		newValues.put("TaxMasterSyncId", taxmastersyncid);
		newValues.put("IsTaxInclusive", IsTaxInclusive);
		db.update("TaxMaster", newValues, " TaxMasterSyncId=?",
				new String[] { taxmastersyncid });
		return true;
	}

	/**
	 * TaxMasterId is not used. The row is found by its rate sync id.
	 */
	public Boolean UpdateTaxRateEdit(String TaxMasterId, String TaxRate,
			String taxratesyncid) {
		ContentValues newValues = new ContentValues();
		newValues.put("TaxRate", TaxRate);
		newValues.put("TaxRateSyncId", taxratesyncid);
		db.update("TaxRates", newValues, " TaxRateSyncId=?",
				new String[] { taxratesyncid });
		return true;
	}

	/**
	 * Attaches the file under the alias used in the INSERT ... SELECT, on the connection held by
	 * dbhandover.
	 */
	public Cursor insertNewSettings(DataBaseHandlerOld dbhandover,
			Context context) {

		// Attach the offline database to the old handler's connection
		dbhandover.db.execSQL("attach database ? as offlinedb.db",
				new String[] { "offlinedb.db" });
		context.getDatabasePath("offlinedb.db");
		String selectQuery = "INSERT INTO "
				+ "settings(Email,StoreID) SELECT Email,StoreID FROM " + "'"
				+ "offlinedb.db" + "." + "settings" + "'";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);

		System.out.println("Cursor overide Database:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Inserts one quote line. Markup and product_image are always stored empty. Returns the new
	 * row id, or -1 if the insert fails.
	 */
	public long insertIntoQuoteProductsTableOveride(String Uquoteid,
			String uproduct_id, String uproduct_price, String uquote_product_qty, String uname, String ucode,
			String utotalamount, String uproductdeleted, String uproductStatus, String UsyncType,
			String quoteProductSyncId, String tax, String costpriceproduct, String isOptional, String measureMent,
			String TaxName, String CGST, String CGSTAmount, String SGST, String SGSTAmount, String IGST,
			String IGSTAmount, String IsGSTQP, String isTaxInclusive, String InclusiveAmount, String discountQP,
			String PType, String cessRate, String cessAmount, String isConfigurable, String PDescription) {

		ContentValues initialValues = new ContentValues();
		Log.e("Product Price is going here", "Product Price"+uproduct_price);
		initialValues.put("QuoteID", Uquoteid);
		initialValues.put("ProductID", uproduct_id);
		initialValues.put("ProductPrice", uproduct_price);
		initialValues.put("Qty", uquote_product_qty);
		initialValues.put("Discount", discountQP);
		initialValues.put("CostPrice", costpriceproduct);
		initialValues.put("Markup", "");
		initialValues.put("product_image", "");
		initialValues.put("ProductName", uname);
		initialValues.put("PDescription", PDescription);
		initialValues.put("IsConfigurable", isConfigurable);
		initialValues.put("ProductCode", ucode);
		initialValues.put("TotatAmnt", utotalamount);
		initialValues.put("IsDeleted", uproductdeleted);
		initialValues.put("SyncStatus", uproductStatus);
		initialValues.put("SyncType", UsyncType);
		initialValues.put("QPSyncId", quoteProductSyncId);
		initialValues.put("Tax", tax);
		initialValues.put("IsOptional", isOptional);
		initialValues.put("MeasureMent", measureMent);
		initialValues.put("TaxName", TaxName);
		initialValues.put("CGST", CGST);
		initialValues.put("CGSTAmount", CGSTAmount);
		initialValues.put("SGST", SGST);
		initialValues.put("SGSTAmount", SGSTAmount);
		initialValues.put("IGST", IGST);
		initialValues.put("IGSTAmount", IGSTAmount);
		initialValues.put("IsGSTQP", IsGSTQP);
		initialValues.put("IsTaxInclusive", isTaxInclusive);
		initialValues.put("InclusiveAmount", InclusiveAmount);
		initialValues.put("QpCESSRate", cessRate);
		initialValues.put("QpCESSAmount", cessAmount);
		initialValues.put("Type", PType);
		long l = db.insert("quoteproducts", null, initialValues);

		Log.e("Rows are updated:  ", "AAA : " + l);
		return l;
	}

	/**
	 * Inserts one product, service or expense row as given. Returns the row id, or -1 on failure.
	 */
	public long insertintoProductServiceOveride(String ustoreid, String uuserId,
			String uname, String ucode, String ucatid, String ucostprice,
			String umarkup, String usellingprice, String uproductprice,
			String uopeningstock, String udescription, String productStatus,
			String ualoowtax, String CreatedBy, String IsConfigurable,
			String OtherConfiguration, String uproductdeleted, String dateTime,
			String ModifiedBy, String ModifiedDate, String usyncstatus,
			String uproducttype, String pSyncId, String Inventory,
			String VendorID, String expenseMeasurement,String pHSN,String TAX,String TAXValue,String IsGST,
			String IntraGST, String InterGST, String inclusiveStatus,String cess, String productType,String ExpenseDate,String CustomerID) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("StoreID", ustoreid);
		initialValues.put("UserID", uuserId);
		initialValues.put("ProductName", uname);
		initialValues.put("ProductCode", ucode);
		initialValues.put("CatID", ucatid);
		initialValues.put("CostPrice", ucostprice);
		initialValues.put("Markup", umarkup);
		initialValues.put("SellingPrice", usellingprice);
		initialValues.put("ProductPrice", uproductprice);
		initialValues.put("Stock", uopeningstock);
		initialValues.put("Description", udescription);
		initialValues.put("ProductStatus", productStatus);
		initialValues.put("AllowTax", ualoowtax);
		initialValues.put("CreatedBy", CreatedBy);
		initialValues.put("IsConfigurable", IsConfigurable);
		initialValues.put("OtherConfiguration", OtherConfiguration);
		initialValues.put("IsDeleted", uproductdeleted);
		initialValues.put("CreatedDate", dateTime);
		initialValues.put("ModifiedBy", ModifiedBy);
		initialValues.put("ModifiedDate", ModifiedDate);
		initialValues.put("SyncStatus", usyncstatus);
		initialValues.put("SyncType", uproducttype);
		initialValues.put("ProdSyncId", pSyncId);
		initialValues.put("Inventory", Inventory);
		initialValues.put("VendorID", VendorID);
		initialValues.put("MeasureMent", expenseMeasurement);
		initialValues.put("HSNCode", pHSN);
		initialValues.put("TaxName", TAX);
		initialValues.put("TaxValue", TAXValue);
		initialValues.put("IsGST", IsGST);
		initialValues.put("IntraGST", IntraGST);
		initialValues.put("InterGST", InterGST);
		initialValues.put("IsTaxInclusive", inclusiveStatus);
		initialValues.put("CESSRate", cess);
		initialValues.put("Type", productType);
		initialValues.put("ExpenseDate", ExpenseDate);		
		initialValues.put("CustomerID", CustomerID);

		long l1 = db.insert("product", null, initialValues);
		return l1;
	}

	/**
	 * Stores an image record for a quote. salesQuoteImgStatus goes into imageType, which the
	 * readers below filter on ('Invoice' or 'Expense').
	 */
	public long insertSalesQuotesImgNew(String path, String QuoteImgID,
			String StoreID, String ImageTitle, String imagename,
			String ImageDesc, String IsDeleted, String QISyncId,
			String SQSyncId, String SyncType, String SyncStatus,
			String QIUrl, String salesQuoteImgStatus) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("Images", path);
		initialValues.put("QuoteID", QuoteImgID);
		initialValues.put("StoreID", StoreID);
		initialValues.put("ImageTitle", ImageTitle);
		initialValues.put("ImageName", imagename);
		initialValues.put("ImageDesc", ImageDesc);
		initialValues.put("IsDeleted", IsDeleted);
		initialValues.put("QISyncId", QISyncId);
		initialValues.put("SQSyncId", SQSyncId);
		initialValues.put("SyncType", SyncType);
		initialValues.put("SyncStatus", SyncStatus);
		initialValues.put("QIUrl", QIUrl);
		initialValues.put("imageType", salesQuoteImgStatus);
		long l = db.insert("salesquotesimg", null, initialValues);
		return l;
	}

	public Cursor getSalesQimg(String getclickquoteid) {

		// The inner join hides images whose quote row no longer exists. Only non-deleted images of
		// type 'Invoice' are returned.
		String selectQuery = "select salesquotesimg.IsDeleted,"
				+ "salesquotesimg.QuoteImgID," + "salesquotesimg.Images,"
				+ "salesquotesimg.ImageTitle,"
				+ "salesquotesimg.ImageName,salesquotesimg.QISyncId,salesquotesimg.imageType from salesquotesimg inner join salesquotes on \n"
				+ "salesquotes.QuoteID=salesquotesimg.QuoteID "
				+ "where salesquotesimg.IsDeleted='false' and salesquotesimg.imageType='Invoice' "
				+ "and salesquotes.QuoteID=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { getclickquoteid });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getSalesQimgExpense(String getclickquoteid) {

		// Same as getSalesQimg, but for images of type 'Expense'.
		String selectQuery = "select salesquotesimg.IsDeleted,"
				+ "salesquotesimg.QuoteImgID," + "salesquotesimg.Images,"
				+ "salesquotesimg.ImageTitle,"
				+ "salesquotesimg.ImageName,salesquotesimg.QISyncId,salesquotesimg.imageType from salesquotesimg inner join salesquotes on \n"
				+ "salesquotes.QuoteID=salesquotesimg.QuoteID "
				+ "where salesquotesimg.IsDeleted='false' and salesquotesimg.imageType='Expense' "
				+ "and salesquotes.QuoteID=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { getclickquoteid });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Marks the parent quote 'U' so that image changes are sent with it. The argument is matched
	 * against the local QuoteID.
	 */
	public Boolean UpdateSalesOrderImages(String qsyncid) {

		ContentValues newValues = new ContentValues();
		newValues.put("SyncStatus", "U");
		db.update("salesquotes", newValues, " QuoteID=?",
				new String[] { qsyncid });
		return true;

	}

	/**
	 * deletesyncstatus holds the local QuoteImgID used to find the row. It is not a status.
	 */
	public Boolean UpdateSalesQuteImages(String QISyncId,
			String deletesyncstatus, String QIUrl, String sstatus) {

		ContentValues newValues = new ContentValues();
		newValues.put("QISyncId", QISyncId);
		newValues.put("SyncStatus", sstatus);
		newValues.put("QIUrl", QIUrl);
		db.update("salesquotesimg", newValues, "QuoteImgID=?",
				new String[] { deletesyncstatus });
		return true;

	}

	/**
	 * Soft delete: the row stays and only IsDeleted and SyncStatus change. QISyncId here is the
	 * local QuoteImgID.
	 */
	public Boolean UpdateSalesImgeDel(String QISyncId, String deletesyncstatus,
			String isDeleted) {

		ContentValues newValues = new ContentValues();
		newValues.put("IsDeleted", isDeleted);
		newValues.put("SyncStatus", deletesyncstatus);
		db.update("salesquotesimg", newValues, "QuoteImgID=?",
				new String[] { QISyncId });
		return true;

	}

	public Cursor getSALESQUOTESIMG(String syncStatus) {

		// syncStatus is compared with QISyncId, so the caller passes an image sync id.
		Cursor cursor = db.query("salesquotesimg", null, "QISyncId=? ",
				new String[] { syncStatus }, null, null, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	/**
	 * Overwrites a local image row from server data, found by QISyncId. Both QuoteID and SQSyncId
	 * receive QuoteImgID.
	 */
	public Boolean UpdateSalesQuteImagesBack(String QuoteImgID, String QISyncId,
			String StoreID, String ImageTitle, String imagename,
			String ImageDesc, String IsDeleted, String SQSyncId,
			String SyncStatus, String QIUrl, String imageType) {

		ContentValues newValues = new ContentValues();
		newValues.put("QuoteID", QuoteImgID);
		newValues.put("StoreID", StoreID);
		newValues.put("ImageTitle", ImageTitle);
		newValues.put("ImageName", imagename);
		newValues.put("ImageDesc", ImageDesc);
		newValues.put("IsDeleted", IsDeleted);
		newValues.put("QISyncId", QISyncId);
		newValues.put("SQSyncId", QuoteImgID);
		newValues.put("SyncStatus", SyncStatus);
		newValues.put("QIUrl", QIUrl);
		newValues.put("imageType", imageType);
		db.update("salesquotesimg", newValues, "QISyncId=?",
				new String[] { QISyncId });
		return true;

	}

	public Boolean UpdateSalesImageSyncBack(String QuoteImgID2,
			String QuoteImgID) {

		// Maps a quote sync id to the local QuoteID. If no quote has that SQSyncId, the subquery
		// yields NULL and the image's QuoteID becomes NULL.
		String selectQuery = "update salesquotesimg set QuoteID=(select QuoteID from salesquotes where \n"
				+ "SQSyncId=?"
				+ ")  where QISyncId=?";

		db.execSQL(selectQuery, new Object[] { QuoteImgID2, QuoteImgID });
		return true;
	}

	public Boolean UpdateSalesImgSyncAfter() {

		// Applies to every image row, on the assumption that QuoteID currently holds the quote's
		// sync id. Rows with no matching quote get NULL. Running this a second time would treat
		// local ids as sync ids.
		String selectQuery = "update salesquotesimg set QuoteID=(select QuoteID from salesquotes where SQSyncId=salesquotesimg.QuoteID)";

		db.execSQL(selectQuery);
		return true;
	}

	public Cursor getSalesQuotesImgID(String ID) {

		// Returns every image of the quote, including soft-deleted ones and all image types.
		String selectQuery = "select * from salesquotesimg where QuoteID=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { ID });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

}

package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.text.DecimalFormat;

/**
 * Thin write/read layer over the quote tables. The public db handle must be assigned an open
 * SQLiteDatabase before any method is called, because every method uses it directly.
 */
public class DataBaseHandlerOld {
	
	public SQLiteDatabase db;

	// ---------------------------------------------------------------------------------------
	// insertion for the Estimate

	public long insertIntoSalesQuotesTabledouble(String QuoteNo, String Subject,
			String Stage, String CustomerID, String TermID,double SubTotal,
			String SalesTax, double GrandTotal,String Discount,String ShippingTotal,
			String Description,String StoreID,String CustomerExpenses, String SalesOrderDate,
			String CreatedBy,String CreateDate,String SalesOrderStatus,String CusName, 
			String CusEmail,String CusZipCode,String OrderNo,String SyncStatus,
			String SyncType,String SQSyncId, String Currency, String startdate ,
			String frequency, String enddate, String paymentMode, String dueDate, 
			String gateway, String isArchive, String poNumber, String IsDeleted, 
			String modifiedby, String modifieddate, String taxName, String inclusive, 
			String taxName2, String tax2, String inclusive2, String taxName3, String tax3, String inclusive3,
			String taxType, String filePath, String field1, String field2, 
			String field3, String field4, String field1Value, String field2Value, 
			String field3Value, String field4Value,String customNoCheck, String customInvoiceNo, 
			String debitAmount, String discountValue, String discountType, String invNextNumber, 
			String estNextNumber, String custTaxNumber, String companyID, String isCompleted) {
		
		long id;
		// The DecimalFormat pattern keeps at most four fraction digits and drops trailing zeros,
		// so 12.345678 becomes "12.3457" and 5.10 becomes "5.1". Its default rounding is
		// HALF_EVEN. It formats with the default locale, so parseDouble only reads the result back
		// when that locale uses '.' as the decimal separator. With ',' as the separator it throws
		// NumberFormatException.
		DecimalFormat df = new DecimalFormat("#.####");
		double GrandTotal1 = Double.parseDouble(df.format(GrandTotal));
		double SubTotal1 = Double.parseDouble(df.format(SubTotal));
		ContentValues Val = new ContentValues();
		Val.put("QuoteNo", QuoteNo);
		Val.put("Subject", Subject);
		Val.put("Stage", Stage);
		Val.put("CustomerID", CustomerID);
		// These columns have no parameter and get fixed defaults on every new row: LocationID "0",
		// empty strings, and "0.00" for the MRC/NRC subtotals.
		Val.put("LocationID","0");
		Val.put("TermID", TermID);
		Val.put("Description", Description);
		Val.put("NotificationEmails", "");
		Val.put("AttechedFilePath", "");
		Val.put("SubMRCTotal", "0.00");
		Val.put("SubNRCTotal", "0.00");
		Val.put("SubTotal", SubTotal1);
		Val.put("GrandTotal", GrandTotal1);
		Val.put("Discount", Discount);
		Val.put("SalesTax", SalesTax);
		Val.put("ShippingTotal", ShippingTotal);
		Val.put("CreatedBy", CreatedBy);
		Val.put("CreateDate", CreateDate);
		Val.put("ModifiedBy", modifiedby );
		Val.put("ModifiedDate", modifieddate);
		// New rows always start active. Deletion later happens by flag rather than by removing the
		// row.
		Val.put("IsActive", "1");
		Val.put("IsDeleted", IsDeleted);
		Val.put("SalesOrderStatus", SalesOrderStatus);
		Val.put("IsCompleted", isCompleted);
		Val.put("MailedDate", "");
		Val.put("StoreID", StoreID);
		Val.put("PaymentTerms", "");
		Val.put("ShippingAddressRequired", "");
		Val.put("PaymentMode", paymentMode);
		Val.put("StartDate", startdate);
		Val.put("EndDate", enddate);
		Val.put("Frequency", frequency);
		Val.put("CustomerExpenses", CustomerExpenses);
		Val.put("SalesOrderDate", SalesOrderDate);
		Val.put("Deposit", "");
		Val.put("PONumber",poNumber );
		Val.put("RIDate", "");
		Val.put("ShippingName", "");
		Val.put("CusName", CusName);
		Val.put("CusEmail",CusEmail); 
		Val.put("CusZipCode", CusZipCode);
		Val.put("OrderNo", OrderNo);
		Val.put("isArchive",isArchive );
		Val.put("SyncStatus", SyncStatus);
		Val.put("SyncType", SyncType);
		Val.put("SQSyncId", SQSyncId);
		Val.put("Currency", Currency);
		Val.put("DueDate", dueDate);
		Val.put("Gateway", gateway);
		Val.put("TaxName", taxName);
		Val.put("Inclusive", inclusive);
		Val.put("TaxName2", taxName2);
		Val.put("Tax2", tax2);
		Val.put("Inclusive2", inclusive2);
		Val.put("TaxName3", taxName3);
		Val.put("Tax3", tax3);
		Val.put("Inclusive3", inclusive3);
		Val.put("TaxType", taxType);
		Val.put("FilePath", filePath);
		Val.put("Field1", field1);
		Val.put("Field2", field2);
		Val.put("Field3", field3);
		Val.put("Field4", field4);
		Val.put("Field1Value", field1Value);
		Val.put("Field2Value", field2Value);
		Val.put("Field3Value", field3Value);
		Val.put("Field4Value", field4Value);
		Val.put("CustomNoCheck", customNoCheck);
		Val.put("CustomInvoiceNo", customInvoiceNo);
		Val.put("DebitAmount", debitAmount );
		Val.put("DiscountValue", discountValue);
		Val.put("DiscountType", discountType);
		Val.put("InvNextNumber", invNextNumber);
		Val.put("EstNextNumber", estNextNumber);
		Val.put("CustTaxNumber", custTaxNumber);
		Val.put("CompanyID", companyID);
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert failed. Callers
		// receive that value unchanged.
		id=(db.insert("salesquotes", null, Val));
		return (id);
	}
	
	// ---------------
	// SalesOrder list
	public long insertIntoSalesQuotesTable(String QuoteNo, String Subject,
			String Stage, String CustomerID, String TermID, String SubTotal,
			String SalesTax, String GrandTotal,String Discount,String ShippingTotal,
			String Description,String StoreID,String CustomerExpenses, String SalesOrderDate,
			String CreatedBy,String CreateDate,String SalesOrderStatus,String CusName, 
			String CusEmail,String CusZipCode,String OrderNo,String SyncStatus,
			String SyncType,String SQSyncId, String Currency, String startdate ,
			String frequency, String enddate, String paymentMode, String dueDate, 
			String gateway, String isArchive, String poNumber, String IsDeleted, 
			String modifiedby, String modifieddate, String taxName, String inclusive, 
			String taxName2, String tax2, String inclusive2, String taxName3, String tax3, String inclusive3,
			String taxType, String filePath, String field1, String field2, 
			String field3, String field4, String field1Value, String field2Value, 
			String field3Value, String field4Value,String customNoCheck, String customInvoiceNo, 
			String debitAmount, String discountValue, String discountType, String invNextNumber, 
			String estNextNumber, String custTaxNumber, String companyID, String isCompleted) {
		long id;
		ContentValues Val = new ContentValues();
		Val.put("QuoteNo", QuoteNo);
		Val.put("Subject", Subject);
		Val.put("Stage", Stage);
		Val.put("CustomerID", CustomerID);
		Val.put("LocationID","0");
		Val.put("TermID", TermID);
		Val.put("Description", Description);
		Val.put("NotificationEmails", "");
		Val.put("AttechedFilePath", "");
		Val.put("SubMRCTotal", "0.00");
		Val.put("SubNRCTotal", "0.00");
		// Totals are stored exactly as the caller formatted them. There is no rounding here,
		// unlike the double overload.
		Val.put("SubTotal", SubTotal);
		Val.put("GrandTotal", GrandTotal);
		Val.put("Discount", Discount);
		Val.put("SalesTax", SalesTax);
		Val.put("ShippingTotal", ShippingTotal);
		Val.put("CreatedBy", CreatedBy);
		Val.put("CreateDate", CreateDate);
		Val.put("ModifiedBy", modifiedby );
		Val.put("ModifiedDate", modifieddate);
		Val.put("IsActive", "1");
		Val.put("IsDeleted", IsDeleted);
		Val.put("SalesOrderStatus", SalesOrderStatus);
		Val.put("IsCompleted", isCompleted);
		Val.put("MailedDate", "");
		Val.put("StoreID", StoreID);
		Val.put("PaymentTerms", "");
		Val.put("ShippingAddressRequired", "");
		Val.put("PaymentMode", paymentMode);
		Val.put("StartDate", startdate);
		Val.put("EndDate", enddate);
		Val.put("Frequency", frequency);
		Val.put("CustomerExpenses", CustomerExpenses);
		Val.put("SalesOrderDate", SalesOrderDate);
		Val.put("Deposit", "");
		Val.put("PONumber",poNumber );
		Val.put("RIDate", "");
		Val.put("ShippingName", "");
		Val.put("CusName", CusName);
		Val.put("CusEmail",CusEmail); 
		Val.put("CusZipCode", CusZipCode);
		Val.put("OrderNo", OrderNo);
		Val.put("isArchive",isArchive );
		Val.put("SyncStatus", SyncStatus);
		Val.put("SyncType", SyncType);
		Val.put("SQSyncId", SQSyncId);
		Val.put("Currency", Currency);
		Val.put("DueDate", dueDate);
		Val.put("Gateway", gateway);
		Val.put("TaxName", taxName);
		Val.put("Inclusive", inclusive);
		Val.put("TaxName2", taxName2);
		Val.put("Tax2", tax2);
		Val.put("Inclusive2", inclusive2);
		Val.put("TaxName3", taxName3);
		Val.put("Tax3", tax3);
		Val.put("Inclusive3", inclusive3);
		Val.put("TaxType", taxType);
		Val.put("FilePath", filePath);
		Val.put("Field1", field1);
		Val.put("Field2", field2);
		Val.put("Field3", field3);
		Val.put("Field4", field4);
		Val.put("Field1Value", field1Value);
		Val.put("Field2Value", field2Value);
		Val.put("Field3Value", field3Value);
		Val.put("Field4Value", field4Value);
		Val.put("CustomNoCheck", customNoCheck);
		Val.put("CustomInvoiceNo", customInvoiceNo);
		Val.put("DebitAmount", debitAmount );
		Val.put("DiscountValue", discountValue);
		Val.put("DiscountType", discountType);
		Val.put("InvNextNumber", invNextNumber);
		Val.put("EstNextNumber", estNextNumber);
		Val.put("CustTaxNumber", custTaxNumber);
		Val.put("CompanyID", companyID);
		id=(db.insert("salesquotes", null, Val));
		return (id);
	}

	// ------------------
	// insert SalesOrder image table
	public long insertIntoSalesQuotesImgTable(String Images,
			String QuoteID) {
		long id;
		ContentValues Val = new ContentValues();
		Val.put("Images", Images);
		Val.put("QuoteID", QuoteID);
		// QuoteID links each image row to its quote. getSalesQuotesImgValue reads the rows back by
		// the same key.
		id=(db.insert("salesquotesimg", null, Val));
		return (id);
	}

	// ------------------
	public long insertSignIntoSalesQuotesImgTable(String SignImages,
			String SignImageName, String PhotoImages, String PhotoName,
			String QuoteID, String QuoteSyncID) {
		ContentValues Val = new ContentValues();
		Val.put("QuoteSyncID", QuoteSyncID);
		Val.put("QuoteID", QuoteID);
		Val.put("PhotoName", PhotoName);
		Val.put("PhotoImages", PhotoImages);
		Val.put("SignImageName", SignImageName);
		Val.put("SignImages", SignImages);
		// Returns the row id from insert, or -1 on failure. The update methods below find this row
		// through QuoteSyncID, not QuoteID.
		return (db.insert("customersignature", null, Val));
	}

	// ------------------
	public Boolean UpdateSignImage(String QuoteSyncID,
			String SignatureImages, String SignImageName2) {
		ContentValues Val = new ContentValues();
		Val.put("SignImages", SignatureImages);
		Val.put("SignImageName", SignImageName2);

		// The update's row count is discarded. The method returns true even when no row has this
		// QuoteSyncID.
		db.update("customersignature", Val, " QuoteSyncID=? ",
				new String[] { QuoteSyncID });

		return true;
	}

	// ------------------
	public Boolean UpdateCusPhtoImage(String QuoteSyncID,
			String CusPhotoImage, String CusPhotoName) {
		ContentValues Val = new ContentValues();
		Val.put("PhotoImages", CusPhotoImage);
		Val.put("PhotoName", CusPhotoName);

		db.update("customersignature", Val, " QuoteSyncID=? ",
				new String[] { QuoteSyncID });

		return true;
	}

	// ------------------
	
	public Boolean UpdateallCusPhtoImage(String QuoteSyncID,
			String SignatureImages, String SignImageName2, String CusPhotoImage,
			String CusPhotoName) {
		ContentValues Val = new ContentValues();
		Val.put("SignImages", SignatureImages);
		Val.put("SignImageName", SignImageName2);
		Val.put("PhotoImages", CusPhotoImage);
		Val.put("PhotoName", CusPhotoName);

		db.update("customersignature", Val, " QuoteSyncID=? ",
				new String[] { QuoteSyncID });

		return true;
	}

	// ---------------
	// SalesOrder Update List
	
	public Boolean UpdateOffSalesQuotesList(String Subject,
			String Description, String SubTotal, String GrandTotal,
			String Discount, String SalesTax, String ShippingTotal,
			String ModifiedBy, String ModifiedDate, String IsDeleted,
			String SalesOrderStatus, String MailedDate, String SalesOrderDate,
			String OrderNo, String isArchive, String SyncStatus,
			String SyncType, String Currency, String SQSyncId, String paymentMode, 
			String startDate, String endDate, String frequency, String dueDate, 
			String gateway, String poNumber, String stage, String taxName, String inclusive, 
			String taxName2, String tax2, String inclusive2, String taxName3, String tax3, String inclusive3,
			String taxType, String cusName, String cusEmail, String cusZipCode, String customerId,
			String field1, String field2, String field3, String field4, String field1Value, 
			String field2Value, String field3Value, String field4Value,String customNoCheck, 
			String customInvoiceNo, String debitAmount, String discountValue, String discountType,
			String invNextNumber, String estNextNumber, String custTaxNumber) {
		ContentValues Val = new ContentValues();
		Val.put("Subject", Subject);
		Val.put("Stage", stage);
		Val.put("CustomerID", customerId);
		Val.put("Description", Description);
		Val.put("SubTotal", SubTotal);
		Val.put("GrandTotal", GrandTotal);
		Val.put("Discount", Discount);
		Val.put("SalesTax", SalesTax);
		Val.put("ShippingTotal", ShippingTotal);
		Val.put("ModifiedBy", ModifiedBy);
		Val.put("ModifiedDate", ModifiedDate);
		Val.put("IsDeleted", IsDeleted);
		Val.put("SalesOrderStatus", SalesOrderStatus);
		Val.put("MailedDate", MailedDate);
		Val.put("PaymentMode", paymentMode);
		Val.put("StartDate", startDate);
		Val.put("EndDate", endDate);
		Val.put("Frequency", frequency);
		Val.put("SalesOrderDate", SalesOrderDate);
		Val.put("PONumber",poNumber );
		Val.put("CusName", cusName);
		Val.put("CusEmail",cusEmail); 
		Val.put("CusZipCode", cusZipCode);	
		Val.put("OrderNo", OrderNo);
		Val.put("isArchive",isArchive );
		Val.put("SyncStatus", SyncStatus);
		Val.put("SyncType", SyncType);
		Val.put("Currency", Currency);
		Val.put("DueDate", dueDate);
		Val.put("Gateway", gateway);
		Val.put("TaxName", taxName);
		Val.put("Inclusive", inclusive);
		Val.put("TaxName2", taxName2);
		Val.put("Tax2", tax2);
		Val.put("Inclusive2", inclusive2);
		Val.put("TaxName3", taxName3);
		Val.put("Tax3", tax3);
		Val.put("Inclusive3", inclusive3);
		Val.put("TaxType", taxType);
		Val.put("Field1", field1);
		Val.put("Field2", field2);
		Val.put("Field3", field3);
		Val.put("Field4", field4);
		Val.put("Field1Value", field1Value);
		Val.put("Field2Value", field2Value);
		Val.put("Field3Value", field3Value);
		Val.put("Field4Value", field4Value);
		Val.put("CustomNoCheck", customNoCheck);
		Val.put("CustomInvoiceNo", customInvoiceNo);
		Val.put("DebitAmount", debitAmount );
		Val.put("DiscountValue", discountValue);
		Val.put("DiscountType", discountType);
		Val.put("InvNextNumber", invNextNumber);
		Val.put("EstNextNumber", estNextNumber);
		Val.put("CustTaxNumber", custTaxNumber);

		// Rows are matched on SQSyncId, so a quote without a sync id is not reached here. Columns
		// not put above, such as StoreID and CompanyID, keep their stored values.
		db.update("salesquotes", Val, " SQSyncId=? ",
				new String[] { SQSyncId });

		return true;
	}

	// ------------------
	// SalesQuotesUpdateOff
	
	public Boolean UpdateOffSalesQuotesList1(String QuoteID, String Subject,
			String Description, String SubTotal, String GrandTotal,
			String Discount, String SalesTax, String ShippingTotal,
			String ModifiedBy, String ModifiedDate, String IsDeleted,
			String SalesOrderStatus, String MailedDate, String SalesOrderDate,
			String OrderNo, String isArchive, String SyncStatus,
			String SyncType, String Currency, String SQSyncId, String paymentMode, 
			String startDate, String endDate, String frequency, String dueDate, 
			String gateway, String poNumber, String stage) {
		ContentValues Val = new ContentValues();
		Val.put("Subject", Subject);
		Val.put("Stage", stage);
		Val.put("Description", Description);
		Val.put("SubTotal", SubTotal);
		Val.put("GrandTotal", GrandTotal);
		Val.put("Discount", Discount);
		Val.put("SalesTax", SalesTax);
		Val.put("ShippingTotal", ShippingTotal);
		Val.put("ModifiedBy", ModifiedBy);
		Val.put("ModifiedDate", ModifiedDate);
		Val.put("IsDeleted", IsDeleted);
		Val.put("SalesOrderStatus", SalesOrderStatus);
		Val.put("MailedDate", MailedDate);
		Val.put("PaymentMode", paymentMode);
		Val.put("StartDate", startDate);
		Val.put("EndDate", endDate);
		Val.put("Frequency", frequency);
		Val.put("SalesOrderDate", SalesOrderDate);
		Val.put("PONumber",poNumber );
		Val.put("OrderNo", OrderNo);
		Val.put("isArchive",isArchive );
		Val.put("SyncStatus", SyncStatus);
		Val.put("SyncType", SyncType);
		// This variant matches on QuoteID and can overwrite SQSyncId, which the other update uses
		// as its key.
		Val.put("SQSyncId", SQSyncId);
		Val.put("Currency", Currency);
		Val.put("DueDate", dueDate);
		Val.put("Gateway", gateway);
		// Returns true regardless of how many rows matched.
		db.update("salesquotes", Val, " QuoteID=? ",
				new String[] { QuoteID });

		return true;
	}

	// ---------------
	// SalesOrder Delete List
	public Boolean deleteSalesQuotesList(String SQSyncId) {

		ContentValues Val4 = new ContentValues();
        // Soft delete: the row stays in the table and is hidden by queries filtering on
        // IsDeleted='false'. The flag is the string "true", not a boolean. SyncStatus "U" marks
        // the row as changed for sync.
        Val4.put("IsDeleted", "true");
        Val4.put("SyncStatus", "U");
		// The parameter is compared with the QuoteID column, so callers must pass the local quote
		// id despite the parameter name.
		db.update("salesquotes", Val4, "QuoteID=?", new String[] { SQSyncId });

		return true;
	}

	// ---------------
	// SalesOrder archive to Invoice
	public Boolean archivetoinvoice(String SQSyncId) {

		ContentValues Val4 = new ContentValues();
		// Sets isArchive to "false", which puts the quote back into the unarchived lists queried
		// with isArchive=?.
		Val4.put("isArchive", "false");
		Val4.put("SyncStatus", "U");
		db.update("salesquotes", Val4, "QuoteID=?", new String[] { SQSyncId });

		return true;
	}

	// ---------------
	// SalesOrder archive List
	public Boolean archiveSalesQuotesList(String SQSyncId) {

		ContentValues Val4 = new ContentValues();
		Val4.put("isArchive", "true");
		Val4.put("SyncStatus", "U");
		db.update("salesquotes", Val4, "QuoteID=?", new String[] { SQSyncId });

		return true;
	}

	// ---------------
	// get Salesorder latest value
	public Cursor getSalesQuotesValue() {
		// Picks the single row with the highest QuoteID among rows with SyncType 'O', which is the
		// most recently inserted local quote when ids ascend.
		String selectQuery = "select * from salesquotes where SyncType='O' order by QuoteID desc limit 1";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) // record not exist
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	// ---------------

	public Cursor getPOValue() {
		// Unlike getPONumber, this has no SyncType filter and so returns the newest PurchaseOrder
		// row of any sync type.
		String selectQuery = "select * from PurchaseOrder order by Autoid desc limit 1";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) // record not exist
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	// ---------------
	public Cursor getPONumber() {
		String selectQuery = "select * from PurchaseOrder where SyncType='O' order by Autoid desc limit 1";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) // record not exist
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	// ---------------
public Cursor getCustomFValue(String QuoteID) {
		// Rows flagged deleted are excluded, so a soft-deleted quote yields no row here.
		String selectQuery = "select * from salesquotes where QuoteID=? AND IsDeleted='false'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(QuoteID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) // record not exist
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	// ---------------
	// get Salesorder latest value
	public Cursor getSalesQuotesNumber() {
		// The latest row is chosen by QuoteNo ordering rather than by insertion id. The result
		// follows how SQLite compares the stored QuoteNo values.
		String selectQuery = "select * from salesquotes where SyncType='O' order by QuoteNo desc limit 1";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) // record not exist
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	// ---------------
	public Cursor getSalesQuotesId(String customerId) {
		// PaymentMode '0' rows are the non-recurring quotes, and SalesOrderStatus 'I' is the
		// status written by ConvertEstimateToInvoice.
		String selectQuery = "select * from salesquotes where IsDeleted= 'false' AND" +
				" isArchive='false' AND PaymentMode='0' AND SalesOrderStatus='I' AND CustomerID=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(customerId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) // record not exist
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	// ------------------
	// get SalesOrder image value
	public Cursor getSalesQuotesImgValue(String QuoteID) {
		String selectQuery = "select * from salesquotesimg where QuoteID=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(QuoteID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) // record not exist
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	// ------------------
	// get SalesOrder signature value
	public Cursor getSalesQuotesImgSign(String QuoteID) {
		// Newest signature first, so moveToFirst lands on the latest SignImgID for the quote.
		String selectQuery = "select * from customersignature where QuoteID=? order by SignImgID desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(QuoteID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) // record not exist
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getSalesQuotesListValue(String QuoteID, String StoreID, String OrderNo) {
		// All three keys must match, plus PaymentMode '0', so recurring rows (PaymentMode '1') are
		// never returned here.
		String selectQuery = "select * from salesquotes where QuoteID=? AND StoreID=?" +
				" AND OrderNo=? AND PaymentMode='0'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(QuoteID),
				String.valueOf(StoreID), String.valueOf(OrderNo) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) // record not exist
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getWorkFlowListValue(String QuoteID, String StoreID, String workFlowTitle) {
		// Same lookup as getSalesQuotesListValue, but it filters on Stage, the workflow title,
		// instead of OrderNo.
		String selectQuery = "select * from salesquotes where QuoteID=? AND StoreID=?" +
				" AND Stage=? AND PaymentMode='0'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(QuoteID),
				String.valueOf(StoreID), String.valueOf(workFlowTitle) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) // record not exist
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getRecurringListValue(String QuoteID, String StoreID, String OrderNo) {
		// Only QuoteID and StoreID are bound. PaymentMode '1' selects the recurring rows.
		String selectQuery = "select * from salesquotes where QuoteID=? AND StoreID=?" +
				" AND PaymentMode='1'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(QuoteID),
				String.valueOf(StoreID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) // record not exist
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	/**
	 * Converting rewrites the stage to "PR", the status to "I" and OrderNo to "UP", sets a new
	 * date and due date, and flags SyncStatus "U" so the change is synced. These values must match
	 * the filters used by getInvoiceAllValue and getSalesQuotesId.
	 */
	public Boolean ConvertEstimateToInvoice(String QuoteID, String SalesOrderDate, String dueDate) {

        ContentValues Val4 = new ContentValues();
		Val4.put("Stage", "PR");
        Val4.put("SalesOrderDate", SalesOrderDate);
        Val4.put("SalesOrderStatus", "I");
        Val4.put("OrderNo", "UP");
        Val4.put("SyncStatus", "U");
        Val4.put("DueDate", dueDate);
        db.update("salesquotes", Val4, " QuoteID=? ", new String[] { QuoteID });

        return true;
    }
	
	// -------------- update Mail Date in SalesOrder------------//
	public Boolean UpdateSalesMailDate(String QuoteID, String MaileDate) {
		ContentValues Val = new ContentValues();
		// Only MailedDate changes. SyncStatus is left as it was, so this alone does not mark the
		// row for sync.
		Val.put("MailedDate", MaileDate);

		db.update("salesquotes", Val, " QuoteID=? ",
				new String[] { QuoteID });
		return true;
	}

	// ------------------get SalesOrders list ------------------//
	public Cursor getInvoiceAllValue(String SalesOrderstatus, String orderno,
			String archive, String CompanyID) {

		// SalesOrderDate is read as MM?DD?YYYY: characters 1-2 are the month, 4-5 the day and 7
		// onward the year. The extra DM column is day plus month name, so month "03" with day "15"
		// gives "15-MAR". A month outside 01-12 gives "15-".
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||" +
							"case substr(SalesOrderDate,1,2)" +
							"when '01' then 'JAN'" +
							" when '02' then 'FEB'" +
							" when '03' then 'MAR'" +
							" when '04' then 'APR'" +
							" when '05' then 'MAY'" +
							"\n\nwhen '06' then 'JUN'\n\n" +
							"when '07' then 'JUL'\n\nwhen '08' then" +
							" 'AUG'\n\nwhen '09' then" +
							" 'SEP'\n\nwhen '10' then" +
							" 'OCT'\n\nwhen '11' then" +
							" 'NOV'\n\nwhen '12' then" +
							" 'DEC'\n\nELSE ''\n\nEND DM" +
							" from salesquotes where IsDeleted= 'false' AND isArchive=?" +
							" AND SalesOrderStatus=? AND OrderNo=?" +
							" AND PaymentMode='0' AND companyid=?" +
							" order by" +
							" substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||" +
							"substr (SalesOrderDate,4,2) desc,QuoteID desc";

		 Log.e("selectQuery:", "@@@@"+selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(archive),
				String.valueOf(SalesOrderstatus), String.valueOf(orderno), String.valueOf(CompanyID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) // record not exist
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
}

package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Wraps the open SQLiteDatabase in db. Every method here uses it directly, so it must be set and
 * open before any call.
 */
public class DataBaseHandler {
    public SQLiteDatabase db;


	/*****************  Helper Methods (Insert,Update,Delete)   ***********/

    /**
     * Insert Table Data
     * ***/

    public long insertIntoSalesQuotesTabledouble(String quote_no, String subject, String stage, String cust_Id, String term_Id, double sub_Total,
                                                 String sales_tax, double grand_total, String discount, String shipping_total, String description,
                                                 String store_ID, String cus_expense, String sales_ord_date, String created_by, String create_date, String sales_ord_status,
                                                 String cus_name, String cus_email, String cus_zipcode, String order_no, String sync_status,
                                                 String sync_type, String sq_sync_id, String currency, String start_date, String frequency, String end_date,
                                                 String payment_mode, String due_date, String gateway, String isArchive, String po_number, String isDeleted,
                                                 String modified_by, String modifiedDate, String tax_name, String inclusive, String tax_name2, String tax_rate2,
                                                 String inclusive2, String tax_name3, String tax3, String inclusive3, String tax_type, String file_path,
                                                 String field1, String field2, String field3, String field4,
                                                 String field1Value, String field2Value, String field3Value, String field4Value, String cust_no_chk,
                                                 String custom_inv_no, String debit_amount,String discount_value,String discount_type,
                                                 String inv_next_no, String est_next_no, String cust_tax_no, String CompanyID, String isCompleted) {
        ContentValues initialValues = new ContentValues();

        // The US symbols make the formatter always write '.' as the decimal point.
        // Double.parseDouble only accepts '.', so a device locale that uses ',' would otherwise
        // make the parse below throw.
        Locale locale = Locale.US;
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(locale);
        // The pattern "#.####" keeps at most four decimals, drops trailing zeros and adds no
        // grouping commas. For example, 12.345678 formats as "12.3457" and parses back to 12.3457,
        // and 5.10 becomes 5.1.
        DecimalFormat df = new DecimalFormat("#.####", otherSymbols);
        double myDouble = grand_total;
        myDouble = Double.parseDouble(df.format(myDouble));
        grand_total = myDouble;

        // The subtotal gets the same four-decimal rounding as the grand total, so both stored
        // totals carry the same precision.
        double myDouble1 = sub_Total;
        myDouble1 = Double.parseDouble(df.format(myDouble1));
        sub_Total = myDouble1;

        initialValues.put("QuoteNo", quote_no);
        initialValues.put("Subject", subject);
        initialValues.put("Stage", stage);
        initialValues.put("CustomerID", cust_Id);
        // Several columns are not taken from the caller and get fixed defaults. LocationID is "0",
        // IsActive is "1", the MRC and NRC subtotals are "0.00", and the other fixed columns are
        // empty strings.
        initialValues.put("LocationID", "0");
        initialValues.put("TermID", term_Id);

        initialValues.put("Description", description);
        initialValues.put("NotificationEmails", "");
        initialValues.put("AttechedFilePath", "");
        initialValues.put("SubMRCTotal", "0.00");
        initialValues.put("SubNRCTotal", "0.00");
        initialValues.put("SubTotal", sub_Total);
        initialValues.put("GrandTotal", grand_total);
        initialValues.put("Discount", discount);
        initialValues.put("SalesTax", sales_tax);
        initialValues.put("ShippingTotal", shipping_total);
        initialValues.put("CreatedBy", created_by);
        initialValues.put("CreateDate", create_date);
        initialValues.put("ModifiedBy", modified_by);
        initialValues.put("ModifiedDate", modifiedDate);
        initialValues.put("IsActive", "1");
        initialValues.put("IsDeleted", isDeleted);
        initialValues.put("SalesOrderStatus", sales_ord_status);
        initialValues.put("IsCompleted", isCompleted);
        initialValues.put("MailedDate", "");
        initialValues.put("StoreID", store_ID);
        initialValues.put("PaymentTerms", "");
        initialValues.put("ShippingAddressRequired", "");
        initialValues.put("PaymentMode", payment_mode);
        initialValues.put("StartDate", start_date);
        initialValues.put("EndDate", end_date);
        initialValues.put("Frequency", frequency);
        initialValues.put("CustomerExpenses", cus_expense);
        initialValues.put("SalesOrderDate", sales_ord_date);
        initialValues.put("Deposit", "");
        initialValues.put("PONumber", po_number);
        initialValues.put("RIDate", "");
        initialValues.put("ShippingName", "");
        initialValues.put("CusName", cus_name);
        initialValues.put("CusEmail", cus_email);
        initialValues.put("CusZipCode", cus_zipcode);
        initialValues.put("OrderNo", order_no);
        initialValues.put("isArchive", isArchive);
        initialValues.put("SyncStatus", sync_status);
        initialValues.put("SyncType", sync_type);
        initialValues.put("SQSyncId", sq_sync_id);
        initialValues.put("Currency", currency);
        initialValues.put("DueDate", due_date);
        initialValues.put("Gateway", gateway);

        initialValues.put("TaxName", tax_name);
        initialValues.put("Inclusive", inclusive);
        initialValues.put("TaxName2", tax_name2);
        initialValues.put("Tax2", tax_rate2);
        initialValues.put("Inclusive2", inclusive2);
        initialValues.put("TaxName3", tax_name3);
        initialValues.put("Tax3", tax3);
        initialValues.put("Inclusive3", inclusive3);

        initialValues.put("TaxType", tax_type);
        initialValues.put("FilePath", file_path);

        initialValues.put("Field1", field1);
        initialValues.put("Field2", field2);
        initialValues.put("Field3", field3);
        initialValues.put("Field4", field4);

        initialValues.put("Field1Value", field1Value);
        initialValues.put("Field2Value", field2Value);
        initialValues.put("Field3Value", field3Value);
        initialValues.put("Field4Value", field4Value);
        initialValues.put("CustomNoCheck", cust_no_chk);
        initialValues.put("CustomInvoiceNo", custom_inv_no);
        initialValues.put("DebitAmount", debit_amount);
        initialValues.put("DiscountValue",discount_value);
        initialValues.put("DiscountType", discount_type);
        initialValues.put("InvNextNumber", inv_next_no);
        initialValues.put("EstNextNumber", est_next_no);
        initialValues.put("CustTaxNumber", cust_tax_no);

        initialValues.put("CompanyID", CompanyID);

        return db.insert("salesquotes", null, initialValues);
    }

    /**
     * Inserts a salesquotes row with the totals stored exactly as the caller's strings, with no
     * rounding. The fixed defaults match the double overload. Returns the new row id, or -1 on
     * failure.
     */
    public long insertIntoSalesQuotesTable(String quote_no, String subject, String stage, String cust_Id, String term_Id, String sub_Total,
                                           String sales_tax, String grand_total, String discount, String shipping_total, String description,
                                           String store_ID, String cus_expense, String sales_ord_date, String created_by, String create_date,
                                           String sales_ord_status, String cus_name, String cus_email, String cus_zipcode, String order_no,
                                           String sync_status, String sync_type, String sq_sync_id, String currency, String start_date, String frequency,
                                           String end_date, String payment_mode, String due_date, String gateway, String isArchive, String po_number,
                                           String isDeleted, String modified_by, String modifiedDate, String tax_name, String inclusive,
                                           String tax_name2, String tax_rate2, String inclusive2, String tax_name3, String tax3, String inclusive3,
                                           String tax_type, String file_path,
                                           String field1, String field2, String field3, String field4,
                                           String field1Value, String field2Value, String field3Value, String field4Value, String cust_no_chk,
                                           String custom_inv_no, String debit_amount,String discount_value,String discount_type,
                                           String inv_next_no, String est_next_no, String cust_tax_no, String CompanyID,String isCompleted) {

        ContentValues initialValues = new ContentValues();

        initialValues.put("QuoteNo", quote_no);
        initialValues.put("Subject", subject);
        initialValues.put("Stage", stage);
        initialValues.put("CustomerID", cust_Id);
        initialValues.put("LocationID", "0");
        initialValues.put("TermID", term_Id);

        initialValues.put("Description", description);
        initialValues.put("NotificationEmails", "");
        initialValues.put("AttechedFilePath", "");
        initialValues.put("SubMRCTotal", "0.00");
        initialValues.put("SubNRCTotal", "0.00");
        initialValues.put("SubTotal", sub_Total);
        initialValues.put("GrandTotal", grand_total);
        initialValues.put("Discount", discount);
        initialValues.put("SalesTax", sales_tax);
        initialValues.put("ShippingTotal", shipping_total);
        initialValues.put("CreatedBy", created_by);
        initialValues.put("CreateDate", create_date);
        initialValues.put("ModifiedBy", modified_by);
        initialValues.put("ModifiedDate", modifiedDate);
        initialValues.put("IsActive", "1");
        initialValues.put("IsDeleted", isDeleted);
        initialValues.put("SalesOrderStatus", sales_ord_status);
        initialValues.put("IsCompleted", isCompleted);
        initialValues.put("MailedDate", "");
        initialValues.put("StoreID", store_ID);
        initialValues.put("PaymentTerms", "");
        initialValues.put("ShippingAddressRequired", "");
        initialValues.put("PaymentMode", payment_mode);
        initialValues.put("StartDate", start_date);
        initialValues.put("EndDate", end_date);
        initialValues.put("Frequency", frequency);
        initialValues.put("CustomerExpenses", cus_expense);
        initialValues.put("SalesOrderDate", sales_ord_date);
        initialValues.put("Deposit", "");
        initialValues.put("PONumber", po_number);
        initialValues.put("RIDate", "");
        initialValues.put("ShippingName", "");
        initialValues.put("CusName", cus_name);
        initialValues.put("CusEmail", cus_email);
        initialValues.put("CusZipCode", cus_zipcode);
        initialValues.put("OrderNo", order_no);
        initialValues.put("isArchive", isArchive);
        initialValues.put("SyncStatus", sync_status);
        initialValues.put("SyncType", sync_type);
        initialValues.put("SQSyncId", sq_sync_id);
        initialValues.put("Currency", currency);
        initialValues.put("DueDate", due_date);
        initialValues.put("Gateway", gateway);

        initialValues.put("TaxName", tax_name);
        initialValues.put("Inclusive", inclusive);
        initialValues.put("TaxName2", tax_name2);
        initialValues.put("Tax2", tax_rate2);
        initialValues.put("Inclusive2", inclusive2);
        initialValues.put("TaxName3", tax_name3);
        initialValues.put("Tax3", tax3);
        initialValues.put("Inclusive3", inclusive3);

        initialValues.put("TaxType", tax_type);
        initialValues.put("FilePath", file_path);

        initialValues.put("Field1", field1);
        initialValues.put("Field2", field2);
        initialValues.put("Field3", field3);
        initialValues.put("Field4", field4);

        initialValues.put("Field1Value", field1Value);
        initialValues.put("Field2Value", field2Value);
        initialValues.put("Field3Value", field3Value);
        initialValues.put("Field4Value", field4Value);
        initialValues.put("CustomNoCheck", cust_no_chk);
        initialValues.put("CustomInvoiceNo", custom_inv_no);
        initialValues.put("DebitAmount", debit_amount);
        initialValues.put("DiscountValue",discount_value);
        initialValues.put("DiscountType", discount_type);
        initialValues.put("InvNextNumber", inv_next_no);
        initialValues.put("EstNextNumber", est_next_no);
        initialValues.put("CustTaxNumber", cust_tax_no);

        initialValues.put("CompanyID", CompanyID);

        return db.insert("salesquotes", null, initialValues);
    }


    /**
     * Adds one image row linked to a quote by QuoteID. Calling it again adds another row rather
     * than replacing the first.
     */
    public long insertIntoSalesQuotesImgTable(String salesQuotesImg, String QuoteID) {

        ContentValues initialValues = new ContentValues();


        initialValues.put("Images", salesQuotesImg);
        initialValues.put("QuoteID", QuoteID);


        return db.insert("salesquotesimg", null, initialValues);
    }

    /**
     * Stores the signature image and the customer photo together in one customersignature row.
     * Both the QuoteID and the QuoteSyncID are recorded so the row can be found by either.
     */
    public long insertSignIntoSalesQuotesImgTable(String blobSignImage, String SignImageName, String blobImageCus, String ImageNameCus,
                                                  String Quoteid, String quoteSync) {

        ContentValues initialValues = new ContentValues();

        initialValues.put("QuoteSyncID", quoteSync);
        initialValues.put("QuoteID", Quoteid);
        initialValues.put("PhotoName", ImageNameCus);
        initialValues.put("PhotoImages", blobImageCus);
        initialValues.put("SignImageName", SignImageName);

        initialValues.put("SignImages", blobSignImage);


        return db.insert("customersignature", null, initialValues);
    }


    /**
     * Replaces the signature on every customersignature row with this QuoteSyncID. It returns true
     * even when no row matched, because the count returned by update is not checked.
     */
    public Boolean UpdateSignImage(String quoteSyncID, String signimages, String SignImageName) {

        ContentValues values = new ContentValues();
        values.put("SignImages", signimages);
        values.put("SignImageName", SignImageName);

        db.update("customersignature", values, " QuoteSyncID=? ", new String[]{quoteSyncID});

        return true;
    }


    /**
     * Replaces only the photo columns on the rows matching QuoteSyncID. The signature columns are
     * left as they are. Always returns true.
     */
    public Boolean UpdateCusPhtoImage(String quoteSyncID, String PhotoImages, String PhotoName) {

        ContentValues values = new ContentValues();
        values.put("PhotoImages", PhotoImages);
        values.put("PhotoName", PhotoName);

        db.update("customersignature", values, " QuoteSyncID=? ", new String[]{quoteSyncID});

        return true;
    }

    /**
     * Replaces the signature and the photo together on the rows matching QuoteSyncID. Always
     * returns true.
     */
    public Boolean UpdateallCusPhtoImage(String quoteSyncID, String signimages, String SignImageName, String PhotoImages, String PhotoName) {

        ContentValues values = new ContentValues();
        values.put("SignImages", signimages);
        values.put("SignImageName", SignImageName);
        values.put("PhotoImages", PhotoImages);
        values.put("PhotoName", PhotoName);

        db.update("customersignature", values, " QuoteSyncID=? ", new String[]{quoteSyncID});

        return true;
    }


    /**
     * Finds the row by SQSyncId. The value in updated_index is matched against that column, not
     * against QuoteID. Columns such as QuoteNo, StoreID, CompanyID, SQSyncId and FilePath are not
     * included, so they keep their values. Always returns true.
     */
    public Boolean UpdateOffSalesQuotesList(String subject, String dec,
                                            String sub_total, String amount, String discount,
                                            String tax, String shipping, String ModifiedBy, String ModifiedDate,
                                            String isdeleted, String salesorderstatus, String mailddate,
                                            String salesorderdate, String order_no, String isarchive,
                                            String syncStatus, String syncType, String currency,
                                            String updated_index, String payment_mode, String start_date, String end_date,
                                            String frequency, String DueDate, String gateway,
                                            String ponumber, String stage, String tax_name, String inclusive, String tax_name2, String tax_rate2,
                                            String inclusive2, String tax_name3, String tax3, String inclusive3, String tax_type,
                                            String cus_name, String cus_email, String cus_zipcode, String cust_id,
                                            String field1, String field2, String field3, String field4,
                                            String field1Value, String field2Value, String field3Value, String field4Value, String cust_no_chk,
                                            String custom_inv_no, String debit_amount,
                                            String discount_value,String discount_type,
                                            String inv_next_no, String est_next_no, String cust_tax_no) {

        ContentValues values = new ContentValues();
        values.put("Subject", subject);
        values.put("Stage", stage);
        values.put("CustomerID", cust_id);
        values.put("Description", dec);
        values.put("SubTotal", sub_total);
        values.put("GrandTotal", amount);
        values.put("Discount", discount);
        values.put("SalesTax", tax);
        values.put("ShippingTotal", shipping);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("IsDeleted", isdeleted);
        values.put("SalesOrderStatus", salesorderstatus);
        values.put("MailedDate", mailddate);
        values.put("PaymentMode", payment_mode);
        values.put("StartDate", start_date);
        values.put("EndDate", end_date);
        values.put("Frequency", frequency);
        values.put("SalesOrderDate", salesorderdate);
        values.put("PONumber", ponumber);
        values.put("CusName", cus_name);
        values.put("CusEmail", cus_email);
        values.put("CusZipCode", cus_zipcode);
        values.put("OrderNo", order_no);
        values.put("isArchive", isarchive);
        values.put("SyncStatus", syncStatus);
        values.put("SyncType", syncType);
        values.put("Currency", currency);
        values.put("DueDate", DueDate);
        values.put("Gateway", gateway);

        values.put("TaxName", tax_name);
        values.put("Inclusive", inclusive);
        values.put("TaxName2", tax_name2);
        values.put("Tax2", tax_rate2);
        values.put("Inclusive2", inclusive2);
        values.put("TaxName3", tax_name3);
        values.put("Tax3", tax3);
        values.put("Inclusive3", inclusive3);

        values.put("TaxType", tax_type);

        values.put("Field1", field1);
        values.put("Field2", field2);
        values.put("Field3", field3);
        values.put("Field4", field4);

        values.put("Field1Value", field1Value);
        values.put("Field2Value", field2Value);
        values.put("Field3Value", field3Value);
        values.put("Field4Value", field4Value);
        values.put("CustomNoCheck", cust_no_chk);
        values.put("CustomInvoiceNo", custom_inv_no);
        values.put("DebitAmount", debit_amount);
        values.put("DiscountValue",discount_value);
        values.put("DiscountType",discount_type);
        values.put("InvNextNumber", inv_next_no);
        values.put("EstNextNumber", est_next_no);
        values.put("CustTaxNumber", cust_tax_no);

        // The count of changed rows is ignored. No matching SQSyncId leaves the table unchanged,
        // and the method still reports true.
        db.update("salesquotes", values, " SQSyncId=? ", new String[]{updated_index});

        return true;
    }

    /**
     * Finds the row by QuoteID, which is passed in updated_index, and can overwrite that row's
     * SQSyncId with the SQSyncId argument. The order matters: the first parameter selects the row
     * and the twentieth is written into it. Customer, tax and custom field columns are left
     * untouched.
     */
    public Boolean UpdateOffSalesQuotesList1(String updated_index, String subject, String dec,
                                             String sub_total, String amount, String discount,
                                             String tax, String shipping, String ModifiedBy, String ModifiedDate,
                                             String isdeleted, String salesorderstatus, String mailddate,
                                             String salesorderdate, String order_no, String isArchive,
                                             String syncStatus, String syncType, String currency,
                                             String SQSyncId, String payment_mode, String start_date, String end_date,
                                             String frequency, String DueDate, String gateway, String ponumber, String stage) {

        ContentValues values = new ContentValues();
        values.put("Subject", subject);
        values.put("Stage", stage);
        values.put("Description", dec);
        values.put("SubTotal", sub_total);
        values.put("GrandTotal", amount);
        values.put("Discount", discount);
        values.put("SalesTax", tax);
        values.put("ShippingTotal", shipping);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("IsDeleted", isdeleted);

        values.put("SalesOrderStatus", salesorderstatus);
        values.put("MailedDate", mailddate);
        values.put("PaymentMode", payment_mode);
        values.put("StartDate", start_date);
        values.put("EndDate", end_date);
        values.put("Frequency", frequency);
        values.put("SalesOrderDate", salesorderdate);
        values.put("PONumber", ponumber);
        values.put("OrderNo", order_no);
        values.put("isArchive", isArchive);
        values.put("SyncStatus", syncStatus);
        values.put("SyncType", syncType);
        values.put("SQSyncId", SQSyncId);

        values.put("Currency", currency);
        values.put("DueDate", DueDate);
        values.put("Gateway", gateway);

        // Always returns true, whether or not any row had this QuoteID.
        db.update("salesquotes", values, " QuoteID=? ", new String[]{updated_index});

        return true;
    }

	/* Delete */

    public Boolean deleteSalesQuotesList(String quoteID) {

        // This is a soft delete: the row stays in the table. IsDeleted is set to the text "true",
        // which the queries below skip by testing IsDeleted='false'. SyncStatus "U" marks the row
        // so it is picked up as changed.
        ContentValues values = new ContentValues();
        values.put("IsDeleted", "true");
        values.put("SyncStatus", "U");

        db.update("salesquotes", values, "QuoteID=?", new String[]{quoteID});
        return true;
    }

    public Boolean archivetoinvoice(String quoteID) {

        // Sets isArchive back to "false" and marks the row "U". The list queries compare isArchive
        // as text, so only the exact strings "true" and "false" work as values.
        ContentValues values = new ContentValues();
        values.put("isArchive", "false");
        values.put("SyncStatus", "U");

        db.update("salesquotes", values, "QuoteID=?", new String[]{quoteID});
        return true;
    }

    public Boolean archiveSalesQuotesList(String quoteID) {

        // Sets isArchive to "true" and marks the row "U" for sync. Rows in this state drop out of
        // queries that require isArchive='false'.
        ContentValues values = new ContentValues();
        values.put("isArchive", "true");
        values.put("SyncStatus", "U");

        db.update("salesquotes", values, "QuoteID=?", new String[]{quoteID});
        return true;
    }
	/*****************  Helper Methods end (Insert,Update,Delete)   ***********/

    public Cursor getSalesQuotesValue() {

        // Selects only rows with SyncType 'O' and returns the one with the highest QuoteID.
        String selectQuery = "select * from salesquotes where SyncType='O' order by QuoteID desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        // This pattern repeats in every query below: when nothing matches, the cursor is closed
        // here. Otherwise the cursor is returned moved to its first row.
        if (cursor.getCount() < 1) // Value not Exists
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getPOValue() {

        // Returns the PurchaseOrder row with the highest Autoid, with no SyncType filter.
        String selectQuery = "select * from PurchaseOrder order by Autoid desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) // Value not Exists
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getPONumber() {

        // Same as getPOValue, but limited to rows with SyncType 'O'.
        String selectQuery = "select * from PurchaseOrder where SyncType='O' order by Autoid desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) // Value not Exists
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getCustomFValue(String quoteID) {

        // Returns the quote only if it is not soft-deleted. A row with IsDeleted "true" gives an
        // empty result.
        String selectQuery = "select * from salesquotes where QuoteID=? AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) // Value not Exists
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSalesQuotesNumber() {

        // Sorts by QuoteNo, not QuoteID. The order therefore follows how SQLite compares the
        // stored QuoteNo values.
        String selectQuery = "select * from salesquotes where SyncType='O' order by QuoteNo desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) // Value not Exists
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSalesQuotesId(String SQId) {

        // The SQId argument is matched against CustomerID. The query returns that customer's live
        // rows: not deleted, not archived, PaymentMode '0' and SalesOrderStatus 'I'.
        String selectQuery = "select * from salesquotes where IsDeleted= 'false' AND isArchive='false' AND PaymentMode='0' AND SalesOrderStatus='I' AND CustomerID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SQId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) // Value not Exists
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getSalesQuotesImgValue(String quoteID) {

        // Returns every image row for the quote, in no guaranteed order.
        String selectQuery = "select * from salesquotesimg where QuoteID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) // Value not Exists
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSalesQuotesImgSign(String imgId) {

        // Matches on QuoteID, not QuoteSyncID. The newest signature, the one with the highest
        // SignImgID, comes first.
        String selectQuery = "select * from customersignature where QuoteID=? order by SignImgID desc";
        System.out
                .println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(imgId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) // Value not Exists
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSalesQuotesListValue(String quoteID,String StoreID,String Type)
    {
        // The Type argument is compared with OrderNo, and only PaymentMode '0' rows can match.
        String selectQuery = "select * from salesquotes where QuoteID=? AND StoreID=? AND OrderNo=?" + " AND PaymentMode='0'";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery
                , new String[]{String.valueOf(quoteID), String.valueOf(StoreID), String.valueOf(Type)});
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1) // Value not Exists
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getWorkFlowListValue(String quoteID, String StoreID, String Type) {
        // The same lookup as above, except Type is compared with Stage instead of OrderNo.
        String selectQuery = "select * from salesquotes where QuoteID=? AND StoreID=? AND Stage=?" + " AND PaymentMode='0'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery
                , new String[]{String.valueOf(quoteID), String.valueOf(StoreID), String.valueOf(Type)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) // Value not Exists
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getRecurringListValue(String QuoteID, String StoreID, String PaymentMode) {

        // The PaymentMode filter is fixed to '1' in the query text. Only QuoteID and StoreID are
        // bound as arguments.
        String selectQuery = "select * from salesquotes where QuoteID=? AND StoreID=?" + " AND PaymentMode='1'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery
                , new String[]{String.valueOf(QuoteID), String.valueOf(StoreID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) // Value not Exists
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Moves a quote to Stage "PR" and SalesOrderStatus "I", and sets OrderNo to "UP". The new
     * status is what getInvoiceAllValue and getSalesQuotesId filter on. SyncStatus "U" marks the
     * row for sync. Always returns true.
     */
    public Boolean ConvertEstimateToInvoice(String quoteID,String salesorderdate,String due_date)
    {

        ContentValues values = new ContentValues();
        values.put("Stage", "PR");
        values.put("SalesOrderDate", salesorderdate);
        values.put("SalesOrderStatus", "I");
        values.put("OrderNo", "UP");
        values.put("SyncStatus", "U");
        values.put("DueDate", due_date);

        db.update("salesquotes", values, " QuoteID=? ", new String[] { quoteID });

        return true;
    }

    /**
     * Only MailedDate changes. SyncStatus is left alone, unlike the state changes above.
     */
    public Boolean UpdateSalesMailDate(String quoteID, String MailedDate)

    {

        ContentValues values = new ContentValues();
        values.put("MailedDate", MailedDate);

        db.update("salesquotes", values, " QuoteID=? ", new String[]{quoteID});

        return true;
    }


    /**
     * The bind order differs from the parameter order. The arguments are bound as isArchive,
     * salesOrderStatus, orderNo, companyID, matching the placeholders in the query.
     */
    public Cursor getInvoiceAllValue(String salesOrderStatus,String orderNo,String isArchive,String companyID) {

        // DM column: the sales order date shown as day and short month name
        String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n\nwhen '06' then 'JUN'\n\nwhen '07' then 'JUL'\n\nwhen '08' then 'AUG'\n\nwhen '09' then 'SEP'\n\nwhen '10' then 'OCT'\n\nwhen '11' then 'NOV'\n\nwhen '12' then 'DEC'\n\nELSE ''\n\nEND DM from salesquotes where IsDeleted= 'false' AND isArchive=? AND SalesOrderStatus=? AND OrderNo=? AND PaymentMode='0' AND companyid=? order by substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr (SalesOrderDate,4,2) desc,QuoteID desc";
        Log.e("selectQuery:","@@@@"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery
                , new String[]{String.valueOf(isArchive), String.valueOf(salesOrderStatus), String.valueOf(orderNo), String.valueOf(companyID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) // Value not Exists
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

}

package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/*
 * Database helpers that update and query settings, tax, currency, invoice custom field,
 * and quote and quote product records through the shared database handle.
 */
public class DataBaseHandlerOld {

    /**
     * Shared handle that every method uses; it must be open before any call, since no method opens
     * or checks it.
     */
    public SQLiteDatabase db;

    /**
     * Rewrites the currency fields of the settings row for storeId and marks it "U" for sync.
     * Returns the number of rows changed, so 0 means no row has that StoreID.
     */
    public int UpdateCurrencyFormatNew(String storeId, String curName, String CurrencyName, String cuDecimal,
                                       String cuThousand, String Cuplacetoken) {

        ContentValues values = new ContentValues();
        // curName goes to CurName and CurrencyName goes to a separate CurrencyName column; the two
        // are not interchangeable.
        values.put("CurName", curName);
        values.put("SyncStatus", "U");
        values.put("DecimalToken", cuDecimal);
        values.put("ThousandToken", cuThousand);
        values.put("PlaceToken", Cuplacetoken);
        values.put("CurrencyName", CurrencyName);

        return db.update("settings", values, " StoreID=? ", new String[]{storeId});

    }

    /**
     * Overwrites the settings row for storeId with the given values, with the sync status supplied
     * by the caller. The result is always true, even when no row matches storeId.
     */
    public Boolean UpdateSettingsNew(String storeId, String storeName, String storePhone, String websiteUrl,
                                     String address, String city, String state, String country, String zipcode,
                                     String taxName, String taxRate, String currencyName, String password,
                                     String paymentGateway, String activeDate, String siteToken, String sync_status,
                                     String currencyDecimal, String currencyThousand, String currencyPlace,
                                     String dateFormat, String daysLeft, String userType, String storeEmail,
                                     String gpsLocation, String gstNumber, String invPrefix, String invNextNumber,
                                     String estPrefix, String estNextNumber, String CurrencyName, String TaxName2,
                                     String TaxRate2, String taxname3, String taxrate3) {


        ContentValues values = new ContentValues();
        values.put("StoreName", storeName);
        values.put("Phone", storePhone);
        values.put("WebURL", websiteUrl);
        values.put("Street", address);
        values.put("City", city);
        values.put("State", state);
        values.put("Country", country);
        values.put("Zipcode", zipcode);
        values.put("TaxName", taxName);
        values.put("TaxAmount", taxRate);
        // currencyName fills CurName, while the later CurrencyName parameter fills the
        // CurrencyName column.
        values.put("CurName", currencyName);
        values.put("Password", password);
        values.put("PaymentGateway", paymentGateway);
        // activeDate is stored under TndD, siteToken under InvoiceTemplete, daysLeft under ExpDate
        // and storeEmail under UserCode; readers of these columns expect these values.
        values.put("TndD", activeDate);
        values.put("InvoiceTemplete", siteToken);
        values.put("SyncStatus", sync_status);
        values.put("DecimalToken", currencyDecimal);
        values.put("ThousandToken", currencyThousand);
        values.put("PlaceToken", currencyPlace);
        values.put("DateFormat", dateFormat);
        values.put("UserType", userType);
        values.put("ExpDate", daysLeft);
        values.put("UserCode", storeEmail);
        values.put("TaxName2", TaxName2);
        values.put("Tax2", TaxRate2);
        values.put("TaxName3", taxname3);
        values.put("Tax3", taxrate3);
        values.put("GPSLocation", gpsLocation);
        values.put("GSTNumber", gstNumber);
        values.put("InvPrefix", invPrefix);
        values.put("InvNextNumber", invNextNumber);
        values.put("EstPrefix", estPrefix);
        values.put("EstNextNumber", estNextNumber);
        values.put("CurrencyName", CurrencyName);

        db.update("settings", values, " StoreID=? ", new String[]{storeId});
        return true;
    }

    /**
     * Returns a cursor on TaxMaster rows with this sync id, positioned on the first row. The
     * caller owns it and must close it. When nothing matches, the cursor comes back already
     * closed, so check the count before reading.
     */
    public Cursor getTaxMasterSyncid(String taxmastersync) {
        String selectQuery = "select TaxMasterSyncId from TaxMaster where TaxMasterSyncId=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor getCursor = db.rawQuery(selectQuery,
                new String[]{String.valueOf(taxmastersync)});
        System.out.println("Cursor:" + getCursor.getCount());
        if (getCursor.getCount() < 1) {
            getCursor.close();
        }
        getCursor.moveToFirst();
        return getCursor;
    }

    /**
     * Updates the TaxMaster row found by SyncId and writes the same SyncId back into it. Always
     * returns true, whether or not a row matched.
     */
    public Boolean UpdateTaxMaster(String TaxName, String CreatedDate, String IsActive,
                                   String isDeleted, String storeId, String SyncId, String istax) {
        ContentValues values = new ContentValues();
        values.put("TaxName", TaxName);
        values.put("CreateDate", CreatedDate);
        values.put("IsActive", IsActive);
        values.put("IsDelete", isDeleted);
        values.put("StoreId", storeId);
        values.put("TaxMasterSyncId", SyncId);
        values.put("IsTaxInclusive", istax);
        db.update("TaxMaster", values, " TaxMasterSyncId=?",
                new String[]{SyncId});
        return true;
    }

    /**
     * Same contract as getTaxMasterSyncid, for TaxRates keyed by TaxRateSyncId.
     */
    public Cursor getTaxRateSyncid(String taxrateSyncid) {
        String selectQuery = "select TaxRateSyncId from TaxRates where TaxRateSyncId=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor getCursor = db.rawQuery(selectQuery,
                new String[]{String.valueOf(taxrateSyncid)});
        System.out.println("Cursor:" + getCursor.getCount());
        if (getCursor.getCount() < 1) {
            getCursor.close();
        }
        getCursor.moveToFirst();
        return getCursor;
    }

    /**
     * Updates the TaxRates row found by SyncId. TaxId is not written, so the rate keeps its parent
     * tax. Always returns true.
     */
    public Boolean UpdateTaxRate(String TaxId, String TaxRate, String CreatedDate, String IsActive,
                                 String isDelete, String SyncId) {
        ContentValues values = new ContentValues();
        values.put("TaxRate", TaxRate);
        values.put("CreateDate", CreatedDate);
        values.put("IsActive", IsActive);
        values.put("IsDelete", isDelete);
        values.put("TaxRateSyncId", SyncId);
        db.update("TaxRates", values, " TaxRateSyncId=?",
                new String[]{SyncId});
        return true;
    }

    /**
     * Updates the sales quote identified by its sync id.
     */
    public Boolean UpdateOffSalesQuotesList(String Subject, String Description,
                                            String SubTotal, String GrandTotal, String Discount,
                                            String SalesTax, String ShippingTotal, String ModifiedBy,
                                            String ModifiedDate, String IsDeleted,
                                            String SalesOrderStatus, String MailedDate,
                                            String SalesOrderDate, String OrderNo, String isArchive,
                                            String SyncStatus, String SyncType, String Currency,
                                            String SQSyncId, String PaymentMode, String StartDate,
                                            String EndDate, String Frequency, String DueDate,
                                            String Gateway, String CusName, String CusEmail,
                                            String CusZipCode, String CustomerID, String customNoCheck,
                                            String customInvoiceNo, String debitAmount, String discountValue,
                                            String DiscountType, String CustTaxNumber, String CompanyID,
                                            String ShippingAddressRequired, String imagePath,
                                            String ClientSyncId, String PortalQuoteID, String TaxType,
                                            String isCompleted) {

        ContentValues values = new ContentValues();
        values.put("Subject", Subject);
        values.put("CustomerID", CustomerID);
        values.put("Description", Description);
        values.put("SubTotal", SubTotal);
        values.put("GrandTotal", GrandTotal);
        values.put("Discount", Discount);
        values.put("SalesTax", SalesTax);
        values.put("ShippingTotal", ShippingTotal);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("IsDeleted", IsDeleted);
        values.put("SalesOrderStatus", SalesOrderStatus);
        values.put("IsCompleted", isCompleted);
        values.put("MailedDate", MailedDate);
        values.put("PaymentMode", PaymentMode);
        values.put("StartDate", StartDate);
        values.put("EndDate", EndDate);
        values.put("Frequency", Frequency);
        values.put("SalesOrderDate", SalesOrderDate);
        values.put("CusName", CusName);
        values.put("CusEmail", CusEmail);
        values.put("CusZipCode", CusZipCode);
        values.put("OrderNo", OrderNo);
        values.put("isArchive", isArchive);
        values.put("SyncStatus", SyncStatus);
        values.put("SyncType", SyncType);
        values.put("Currency", Currency);
        values.put("DueDate", DueDate);
        values.put("Gateway", Gateway);
        values.put("CustomNoCheck", customNoCheck);
        values.put("CustomInvoiceNo", customInvoiceNo);
        values.put("DebitAmount", debitAmount);
        values.put("DiscountValue", discountValue);
        values.put("DiscountType", DiscountType);
        values.put("CustTaxNumber", CustTaxNumber);
        values.put("CompanyID", CompanyID);

        db.update("salesquotes", values, " SQSyncId=? ",
                new String[]{SQSyncId});

        return true;
    }

    /**
     * Matches the InvoiceCustomFields row on ICFsyncId and stores the same sqsync value as its
     * MappingSyncId.
     */
    public Boolean UpdateInvoiceCustomTable(String productId, String taxId, String sqsync) {
        ContentValues values = new ContentValues();

        values.put("ProductId", productId);
        values.put("TaxRateId", taxId);
        values.put("MappingSyncId", sqsync);
        db.update("InvoiceCustomFields", values, "ICFsyncId=?",
                new String[]{sqsync});
        return true;
    }

    /**
     * Cursor on every column of the custom-field rows with this ICFsyncId, positioned on the first
     * row. It is already closed when nothing matches, and otherwise the caller closes it.
     */
    public Cursor getCustomTableSyncId(String SyncId) {

        Cursor getCursor = db.query("InvoiceCustomFields", null,
                " ICFsyncId=? ",
                new String[]{SyncId}, null, null, null);
        System.out.println("Cursor:" + getCursor.getCount());
        if (getCursor.getCount() < 1) {
            getCursor.close();
        }
        getCursor.moveToFirst();
        return getCursor;

    }

    /**
     * Rewrites the quote link and field data of the custom-field row whose ICFsyncId is
     * co_icfMapping_Sync_ID. CusNrcID is not stored.
     */
    public Boolean UpdateQuoteCustomFieldNew(String co_icfMapping_Sync_ID, String StoreId, String newCusValue,
                                             String newCusName, String quoteNo, String CreateDate,
                                             String createdBy, String CusNrcID) {
        ContentValues values = new ContentValues();

        values.put("Quoteid", quoteNo);
        values.put("StoreID", StoreId);
        values.put("CustomFieldName", newCusName);
        values.put("CustomField1Value", newCusValue);
        values.put("CreatedBy", createdBy);
        values.put("CreateDate", CreateDate);

        db.update("InvoiceCustomFields", values, " ICFsyncId=? ",
                new String[]{co_icfMapping_Sync_ID});
        return true;
    }

    /**
     * Inserts a custom-field row with its sync id and returns the new row id, or -1 if the insert
     * fails.
     */
    public long insertintoCustomTableSync(String quoteNo, String StoreId, String cusFieldName, String cusFieldValue,
                                          String createdBy, String CreateDate, String syncId) {
        ContentValues values = new ContentValues();

        values.put("Quoteid", quoteNo);
        values.put("StoreID", StoreId);
        values.put("CustomFieldName", cusFieldName);
        values.put("CustomField1Value", cusFieldValue);
        values.put("CreatedBy", createdBy);
        values.put("CreateDate", CreateDate);
        values.put("ICFsyncId", syncId);

        return db.insert("InvoiceCustomFields", null, values);
    }

    /**
     * Updates the quote product found by QPSyncId. Columns not listed here, such as tax and GST
     * amounts, keep their stored values.
     */
    public Boolean UpdateQuoteProNew(String QuoteID, String ProductID, String ProductName, String ProductCode,
                                     String ProductPrice, String Qty, String Discount, String CostPrice,
                                     String PDescription, String type, String TotatAmnt, String QPSyncId,
                                     String isDeleted, String SyncStatus, String SyncType) {
        ContentValues values = new ContentValues();
        values.put("QuoteID", QuoteID);
        values.put("ProductID", ProductID);
        values.put("ProductPrice", ProductPrice);
        values.put("Qty", Qty);
        values.put("Discount", Discount);
        values.put("CostPrice", CostPrice);
        values.put("PDescription", PDescription);
        values.put("TotatAmnt", TotatAmnt);
        values.put("ProductName", ProductName);
        values.put("ProductCode", ProductCode);
        values.put("IsDeleted", isDeleted);
        values.put("SyncStatus", SyncStatus);
        values.put("SyncType", SyncType);
        values.put("Type", type);

        db.update("quoteproducts", values, " QPSyncId=?",
                new String[]{QPSyncId});
        return true;
    }

    /**
     * Inserts a quote product and returns its row id, or -1 on failure. InvoiceNo is stored as the
     * QuoteID, and pid becomes QPSyncId.
     */
    public long insertIntoQuoteProductsSync(String InvoiceNo, String ProductId, String unitPrice, String Qty,
                                            String ProductName, String ProductCode, String TotatAmnt,
                                            String isDeleted, String SyncStatus, String SyncType, String pid,
                                            String tax, String CostPrice, String Markup, String MeasureMent,
                                            String product_image, String PDescription, String IsConfigurable,
                                            String IsOptional, String TaxName, String CGST, String CGSTAmount,
                                            String SGST, String SGSTAmount, String IGST, String IGSTAmount,
                                            String IsGSTQP, String Type, String Discount) {
        ContentValues values = new ContentValues();
        Log.e("Product Price is going here", "Product Price" + unitPrice);
        values.put("QuoteID", InvoiceNo);
        values.put("ProductID", ProductId);
        values.put("ProductPrice", unitPrice);
        values.put("Qty", Qty);
        values.put("Discount", Discount);
        values.put("CostPrice", CostPrice);
        // Markup, image, description, configurable flag, tax name and all GST/CESS columns are
        // written as fixed defaults ("" or "0", not inclusive), whatever values the caller passes
        // for them.
        values.put("Markup", "");
        values.put("product_image", "");
        values.put("ProductName", ProductName);
        values.put("PDescription", "");
        values.put("IsConfigurable", "");
        values.put("ProductCode", ProductCode);
        values.put("TotatAmnt", TotatAmnt);
        values.put("IsDeleted", isDeleted);
        values.put("SyncStatus", SyncStatus);
        values.put("SyncType", SyncType);
        values.put("QPSyncId", pid);
        values.put("Tax", tax);
        values.put("IsOptional", "0");
        values.put("MeasureMent", MeasureMent);
        values.put("TaxName", "");
        values.put("CGST", "0");
        values.put("CGSTAmount", "0");
        values.put("SGST", "0");
        values.put("SGSTAmount", "0");
        values.put("IGST", "0");
        values.put("IGSTAmount", "0");
        values.put("IsGSTQP", "0");
        values.put("IsTaxInclusive", "false");

        values.put("InclusiveAmount", "0");
        values.put("QpCESSRate", "0");
        values.put("QpCESSAmount", "0");
        values.put("Type", Type);

        long rowId = db.insert("quoteproducts", null, values);
        Log.e("Rows are updated:  ", "AAA : " + rowId);
        return rowId;
    }

    /**
     * Cursor on QuoteProductsTax rows with this QPTaxSyncId. It is already closed when empty, and
     * otherwise the caller closes it.
     */
    public Cursor getQuoteProSyncId(String SyncId) {

        Cursor getCursor = db.query("QuoteProductsTax", null,
                " QPTaxSyncId=? ",
                new String[]{SyncId}, null, null, null);
        System.out.println("Cursor:" + getCursor.getCount());
        if (getCursor.getCount() < 1) {
            getCursor.close();
        }
        getCursor.moveToFirst();
        return getCursor;
    }

    /**
     * Updates the QuoteProductsTax row found by SyncId. The key column itself is not rewritten.
     * Always returns true.
     */
    public Boolean UpdateQuoteProTaxNew(String QuoteId, String QuoteProductID, String TaxRateID,
                                        String ProductID, String ProductPrice, String TaxRate,
                                        String TaxName, String isTaxInclusive, String TaxPrice, String storeId,
                                        String createDate, String modifyDate, String SyncId) {
        ContentValues values = new ContentValues();

        values.put("QuoteId", QuoteId);
        values.put("QuoteProductID", QuoteProductID);
        values.put("TaxRateID", TaxRateID);
        values.put("ProductID", ProductID);
        values.put("ProductPrice", ProductPrice);
        values.put("TaxRate", TaxRate);
        values.put("TaxName", TaxName);
        values.put("IsTaxInclusive", isTaxInclusive);
        values.put("TaxPrice", TaxPrice);
        values.put("StoreId", storeId);
        values.put("CreateDate", createDate);
        values.put("ModifyDate", modifyDate);

        db.update("QuoteProductsTax", values, " QPTaxSyncId=? ",
                new String[]{SyncId});
        return true;
    }

    /**
     * Returns full TaxMaster rows, unlike getTaxMasterSyncid, which selects only the sync id
     * column.
     */
    public Cursor getTaxmaterSyncId(String SyncId) {

        Cursor getCursor = db.query("TaxMaster", null,
                " TaxMasterSyncId=? ",
                new String[]{SyncId}, null, null, null);
        System.out.println("Cursor:" + getCursor.getCount());
        if (getCursor.getCount() < 1) {
            getCursor.close();
        }
        getCursor.moveToFirst();
        return getCursor;

    }

    /**
     * Sets MappingSyncId on the ProductTaxMapping row with local ID id. Always returns true.
     */
    public Boolean UpdateProTaxSyncStatus(String id, String proId) {
        ContentValues values = new ContentValues();

        values.put("MappingSyncId", proId);

        db.update("ProductTaxMapping", values, "ID=? ",
                new String[]{id});

        return true;
    }

    /**
     * Updates the product row found by ProdId. Salesprice is written to both SellingPrice and
     * ProductPrice so the two stay equal.
     */
    public Boolean UpdateExpenseDetailNew(String ProductId, String productname, String productCode,
                                          String Salesprice, String Costprice, String description,
                                          String entryby, String modifiedDate, String SyncStatus,
                                          String stock, String inventory, String measurement,
                                          String hsnCode, String type, String isTaxChange,
                                          String expenseDate, String category, String AllowTax) {
        ContentValues values = new ContentValues();

        values.put("ProductName", productname);
        values.put("ProductCode", productCode);
        values.put("CostPrice", Costprice);
        values.put("SellingPrice", Salesprice);
        values.put("ProductPrice", Salesprice);
        values.put("Description", description);
        values.put("AllowTax", AllowTax);
        values.put("ModifiedBy", entryby);
        values.put("ModifiedDate", modifiedDate);
        values.put("SyncStatus", SyncStatus);
        values.put("Stock", stock);
        values.put("Inventory", inventory);
        values.put("MeasureMent", measurement);
        values.put("HSNCode", hsnCode);
        values.put("Type", type);
        values.put("IsTaxChange", isTaxChange);
        values.put("ExpenseDate", expenseDate);

        db.update("product", values, " ProdId=?",
                new String[]{ProductId});
        return true;
    }

    public Cursor getQuoteProductsTax(String quoteproductid) {

        String selectQuery = "select * from quoteproductstax where quoteproductid=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor getCursor = db.rawQuery(selectQuery,
                new String[]{String.valueOf(quoteproductid)});
        System.out.println("Cursor:" + getCursor.getCount());
        if (getCursor.getCount() < 1) {
            getCursor.close();
        }
        getCursor.moveToFirst();
        return getCursor;
    }

    public Cursor getTaxRatefmMaterIDnew(String taxmaterid) {

        // IsDelete is compared with the text 'false', so only rows stored with exactly that string
        // count as live.
        String selectQuery = "select * from TaxRates where IsDelete='false' and TaxId=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor getCursor = db.rawQuery(selectQuery,
                new String[]{String.valueOf(taxmaterid)});
        System.out.println("Cursor:" + getCursor.getCount());
        if (getCursor.getCount() < 1) {
            getCursor.close();
        }
        getCursor.moveToFirst();
        return getCursor;
    }

    /**
     * Non-deleted tax masters, newest first: the row the cursor lands on has the largest TaxId.
     */
    public Cursor getLastTaxMasterIDNew() {

        String selectQuery = "select * from TaxMaster where isDelete='false' order by TaxId desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor getCursor = db.rawQuery(selectQuery,
                null);
        System.out.println("Cursor:" + getCursor.getCount());
        if (getCursor.getCount() < 1) {
            getCursor.close();
        }
        getCursor.moveToFirst();
        return getCursor;
    }

    /**
     * COUNT(*) always yields exactly one row, so the cursor is never closed early. Read the value
     * from the column "Total"; 0 means the quote product has no tax rows.
     */
    public Cursor getQuoteProTaxCheck(String quoteproductid) {

        String selectQuery = "select COUNT(*)as Total from quoteproductstax where quoteproductid=?";

        Log.e("select query is::: ", "select Query is::" + selectQuery);

        Cursor getCursor = db.rawQuery(selectQuery,
                new String[]{String.valueOf(quoteproductid)});
        System.out.println("Cursor:" + getCursor.getCount());
        if (getCursor.getCount() < 1) {
            getCursor.close();
        }
        getCursor.moveToFirst();
        return getCursor;
    }

    /**
     * Copies a sales quote into a new row and returns a cursor on the newest quote.
     */
    public Cursor salesquotecopy(String sqtablid, String CutDateString, String CustomInvno, String SQsyncid) {

        // Placeholders bind in this order: CreateDate, ModifiedDate, SalesOrderDate (all set to
        // CutDateString), SQSyncId, CustomInvoiceNo, then the source QuoteID. For example, ("12",
        // "2024-01-05", "INV-7", "abc") copies quote 12 with the new dates, custom number INV-7
        // and sync id abc.
        String selectQuery="insert into salesquotes( QuoteNo , Subject , Stage , CustomerID , LocationID , TermID ,\n" +
                "\n" +
                "Description , NotificationEmails , AttechedFilePath , SubMRCTotal , SubNRCTotal , SubTotal , GrandTotal , Discount ,\n" +
                "\n" +
                "SalesTax , ShippingTotal , CreatedBy , CreateDate , ModifiedBy , ModifiedDate , IsActive , IsDeleted , SalesOrderStatus ,\n" +
                "\n" +
                "IsCompleted , MailedDate , StoreID , PaymentTerms , ShippingAddressRequired , PaymentMode , StartDate , EndDate ,\n" +
                "\n" +
                " Frequency , CustomerExpenses , SalesOrderDate , Deposit , PONumber ,\n" +
                "\n" +
                " RIDate , ShippingName , CusName , CusEmail , CusZipCode , OrderNo , isArchive , SyncStatus , SyncType , SQSyncId ,\n" +
                "\n" +
                "Currency , DueDate , Gateway , TaxName , Inclusive , TaxName2 , Tax2 , Inclusive2 , TaxName3 , Tax3 ,\n" +
                "\n" +
                " Inclusive3 , TaxType ,FilePath ,Field1 ,Field2 ,Field3 ,Field4 ,Field1Value ,Field2Value ,Field3Value ,\n" +
                "\n" +
                "Field4Value , CustomNoCheck , CustomInvoiceNo , DebitAmount ,DiscountValue ,DiscountType ,\n" +
                "\n" +
                "InvNextNumber ,EstNextNumber ,CustTaxNumber ,CompanyID )\n" +
                "\n" +
                "select QuoteNo , Subject , Stage , CustomerID , LocationID , TermID ,\n" +
                "\n" +
                "Description , NotificationEmails , AttechedFilePath , SubMRCTotal , SubNRCTotal , SubTotal , GrandTotal , Discount ,\n" +
                "\n" +
                "SalesTax , ShippingTotal , CreatedBy , ? , ModifiedBy , ? , IsActive , IsDeleted , SalesOrderStatus ,\n" +
                "\n" +
                "IsCompleted , MailedDate , StoreID , PaymentTerms , ShippingAddressRequired , PaymentMode , StartDate , EndDate ,\n" +
                "\n" +
                " Frequency , CustomerExpenses , ? , Deposit , PONumber ,\n" +
                "\n" +
                " RIDate , ShippingName , CusName , CusEmail , CusZipCode , 'UP' , isArchive , 'N' , 'O' , ? ,\n" +
                "\n" +
                "Currency , DueDate , Gateway , TaxName , Inclusive , TaxName2 , Tax2 , Inclusive2 , TaxName3 , Tax3 ,\n" +
                "\n" +
                " Inclusive3 , TaxType ,FilePath ,Field1 ,Field2 ,Field3 ,Field4 ,Field1Value ,Field2Value ,Field3Value ,\n" +
                "\n" +
                "Field4Value , CustomNoCheck , ? , DebitAmount ,DiscountValue ,DiscountType ,\n" +
                "\n" +
                "InvNextNumber ,EstNextNumber ,CustTaxNumber ,CompanyID from salesquotes where QuoteID=?";

        Log.e("select query is::: ", "select Query is::" + selectQuery);

        // The order of the bind array must match the placeholder order described above; swapping
        // entries puts values into the wrong columns.
        Cursor getCursor = db.rawQuery(selectQuery,
                new String[]{String.valueOf(CutDateString), String.valueOf(CutDateString),
                        String.valueOf(CutDateString), String.valueOf(SQsyncid),
                        String.valueOf(CustomInvno), String.valueOf(sqtablid)});
        System.out.println("Cursor:" + getCursor.getCount());
        if (getCursor.getCount() < 1) {
            getCursor.close();
        }
        getCursor.moveToFirst();
        // Returns the row with the largest QuoteID, which is taken as the copy just inserted. A
        // nonexistent source QuoteID inserts nothing, and the result is then simply the latest
        // existing quote.
        String last ="select * from salesquotes order by QuoteID desc limit 1";
        Cursor getCursor2 = db.rawQuery(last,
                null);
        System.out.println("Cursor:" + getCursor2.getCount());
        if (getCursor2.getCount() < 1) {
            getCursor2.close();
        }
        getCursor2.moveToFirst();
        return getCursor2;
    }

    /**
     * Copies the custom fields and images of one quote onto another quote.
     */
    public Cursor customfieldscopy(String sqtablid, String cutsqtabid, String CutDateString, String ReturnSyncID) {

        String selectQuery="insert into  InvoiceCustomFields( Quoteid , StoreID , CustomFieldName,\n" +
                "CustomField1Value , CreatedBy , CreateDate ,ICFsyncId )\n" +
                "select  ? , StoreID , CustomFieldName ,\n" +
                "CustomField1Value , CreatedBy , ? , ? from InvoiceCustomFields where Quoteid=?";

        Log.e("select query is::: ", "select Query is::" + selectQuery);

        // Bind order: target quote id, date, sync id, source quote id.
        Cursor getCursor = db.rawQuery(selectQuery,
                new String[]{String.valueOf(cutsqtabid), String.valueOf(CutDateString),
                        String.valueOf(ReturnSyncID), String.valueOf(sqtablid)});
        System.out.println("Cursor:" + getCursor.getCount());
        if (getCursor.getCount() < 1) {
            getCursor.close();
        }
        getCursor.moveToFirst();

        // Images are copied by value onto the target QuoteID. The filter uses Quoteid, and SQLite
        // column names are case-insensitive, so it matches QuoteID.
        String selectQuery2="insert into  salesquotesimg( Images , QuoteID )\n\n" +
                "select Images , ? from salesquotesimg where Quoteid=?";

        Log.e("select query is::: ", "select Query is::" + selectQuery2);

        Cursor getCursor2 = db.rawQuery(selectQuery2,
                new String[]{String.valueOf(cutsqtabid), String.valueOf(sqtablid)});
        System.out.println("Cursor:" + getCursor2.getCount());
        if (getCursor2.getCount() < 1) {
            getCursor2.close();
        }
        getCursor2.moveToFirst();

        return getCursor;
    }

    /**
     * Copies one quote product onto another quote and returns a cursor on the newest quote product.
     */
    public Cursor quoteproquotecopy(String sqtablid, String cutsqtabid, String CutDateString, String ReturnSyncID, String QP) {

        String selectQuery="insert into quoteproducts( QuoteID , ProductID , ProductPrice , Qty ,\n" +
                "Discount , CostPrice , Markup , product_image , ProductName , PDescription , IsConfigurable ,\n" +
                "ProductCode , TotatAmnt , IsDeleted , SyncStatus , SyncType , QPSyncId , Tax , IsOptional ,\n" +
                "MeasureMent , TaxName , CGST , CGSTAmount , SGST , SGSTAmount , IGST , IGSTAmount , IsGSTQP ,\n" +
                "IsTaxInclusive , InclusiveAmount , QpCESSRate ,QpCESSAmount , Type )\n" +
                "select ? , ProductID , ProductPrice , Qty ,\n" +
                "Discount , CostPrice , Markup , product_image , ProductName , PDescription , IsConfigurable ,\n" +
                "ProductCode , TotatAmnt , IsDeleted , 'N' , 'O' , ? , Tax , IsOptional ,\n" +
                "MeasureMent , TaxName , CGST , CGSTAmount , SGST , SGSTAmount , IGST , IGSTAmount , IsGSTQP ,\n" +
                "IsTaxInclusive , InclusiveAmount , QpCESSRate ,QpCESSAmount , Type from quoteproducts where quoteid=? and QuoteProductID=? ";

        Log.e("select query is::: ", "select Query is::" + selectQuery);

        // Bind order: target quote id, new sync id, source quote id, source QuoteProductID.
        Cursor getCursor = db.rawQuery(selectQuery,
                new String[]{String.valueOf(cutsqtabid), String.valueOf(ReturnSyncID),
                        String.valueOf(sqtablid), String.valueOf(QP)});
        System.out.println("Cursor:" + getCursor.getCount());
        if (getCursor.getCount() < 1) {
            getCursor.close();
        }
        getCursor.moveToFirst();

        // The row with the largest QuoteProductID is taken as the inserted copy. If nothing was
        // copied, it is the latest existing product instead.
        String last ="select * from quoteproducts order by QuoteProductID desc limit 1";
        Cursor getCursor2 = db.rawQuery(last,
                null);
        System.out.println("Cursor:" + getCursor2.getCount());
        if (getCursor2.getCount() < 1) {
            getCursor2.close();
        }
        getCursor2.moveToFirst();

        return getCursor2;

    }
}

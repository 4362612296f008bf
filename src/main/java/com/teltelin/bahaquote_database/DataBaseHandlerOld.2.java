package com.teltelin.bahaquote_database;

/**
 * Holds only name constants for two SQLite database files and their tables; no column here is
 * written or read by code in this class, so each string must match a column already in the file it
 * describes.
 */
public class DataBaseHandlerOld {

    /**
     * Kept equal to DATABASE_VERSIONOLD, so both file layouts are described as version 13.
     */
    public static final int DATABASE_VERSION = 13;
    private static final String DATABASE_NAME = "offlinedbpro.db";
    /**
     * Absolute path built from the package directory and DATABASE_NAME; it is not derived from
     * DATABASE_NAME, so renaming the database file means editing both strings together.
     */
    public static String DB_FILEPATH = "/data/data/com.teltelin.bahaquotespanish/databases/offlinedbpro.db";


    /**
     * Same value as DATABASE_VERSION even though it names the older file, so the version number
     * alone cannot tell the two databases apart.
     */
    public static final int DATABASE_VERSIONOLD = 13;
    public static final String DATABASE_NAMEOLD = "offlinedb.db";
    /**
     * Path to the older file "offlinedb.db", which sits in the same databases directory as
     * "offlinedbpro.db"; the two paths differ only in the file name.
     */
    public static String DB_FILEPATHOLD = "/data/data/com.teltelin.bahaquotespanish/databases/offlinedb.db";

    //Customer Table Columns names
    private static final String CUSTOMER_COL3 = "UserID";
    private static final String CUSTOMER_COL4 = "CompanyName";
    private static final String CUSTOMER_COL5 = "FirstName";
    private static final String CUSTOMER_COL6 = "CEmail";
    private static final String CUSTOMER_COL7 = "CPhoneNo";
    private static final String CUSTOMER_COL8 = "CMobile";
    private static final String CUSTOMER_COL9 = "Active";
    private static final String CUSTOMER_COL22 = "OtherPhone";
    private static final String CUSTOMER_COL23 = "Assistant";
    private static final String CUSTOMER_COL24 = "AssistantPhone";
    /**
     * Spelling "LeasdSource" must stay as written, because it has to equal the stored column name;
     * correcting it would point queries at a column that does not exist.
     */
    private static final String CUSTOMER_COL25 = "LeasdSource";
    private static final String CUSTOMER_COL26 = "BirthDate";
    private static final String CUSTOMER_COL27 = "Department";
    private static final String CUSTOMER_COL28 = "Description";
    private static final String CUSTOMER_COL29 = "ReportsTo";
    private static final String CUSTOMER_COL30 = "Title";
    private static final String CUSTOMER_COL31 = "IsDeleted";
    private static final String CUSTOMER_COL32 = "CreatedBy";
    private static final String CUSTOMER_COL33 = "CreatedDate";
    private static final String CUSTOMER_COL34 = "ModifiedBy";
    private static final String CUSTOMER_COL35 = "ModifiedDate";
    private static final String CUSTOMER_COL36 = "SyncStatus";
    private static final String CUSTOMER_COL37 = "SyncType";
    private static final String CUSTOMER_COL38 = "CustSyncId";
    private static final String CUSTOMER_COL39 = "CreditAmount";
    private static final String CUSTOMER_COL40 = "CustLatitude";
    private static final String CUSTOMER_COL41 = "CustLongitude";
    private static final String CUSTOMER_COL42 = "TaxNumber";
    private static final String CUSTOMER_COL43 = "CompanyID";
    private static final String CUSTOMER_COL44 = "TermDays";
    private static final String CUSTOMER_COL45 = "CustType";

    //ExpenseImage Table Columns names
    private static final String ExpenseImage_COL1 = "EIID ";
    private static final String ExpenseImage_COL2 = "ExpenseID";
    private static final String ExpenseImage_COL3 = "StoreID";
    private static final String ExpenseImage_COL4 = "ImageString";

    //Expense Table Columns names
    private static final String EXPENSE_COL1 = "ExpenseID";
    private static final String EXPENSE_COL2 = "StoreID";
    private static final String EXPENSE_COL3 = "Amount";
    private static final String EXPENSE_COL4 = "ExpenseDate";
    private static final String EXPENSE_COL5 = "CustomerID";
    private static final String EXPENSE_COL6 = "Category";
    private static final String EXPENSE_COL7 = "Notes";
    private static final String EXPENSE_COL8 = "Status";
    private static final String EXPENSE_COL9 = "CreatedBy";
    private static final String EXPENSE_COL10 = "CreatedDate";
    private static final String EXPENSE_COL11 = "ModifiedBy";
    private static final String EXPENSE_COL12 = "ModifiedDate";
    private static final String EXPENSE_COL13 = "IsActive";
    private static final String EXPENSE_COL14 = "QuoteID";
    private static final String EXPENSE_COL15 = "Qty";
    private static final String EXPENSE_COL16 = "Type";
    private static final String EXPENSE_COL17 = "IsDeleted";
    private static final String EXPENSE_COL18 = "SyncStatus";
    private static final String EXPENSE_COL19 = "SyncType";
    private static final String EXPENSE_COL20 = "ExpSyncId";
    private static final String EXPENSE_COL21 = "Tax";
    private static final String EXPENSE_COL22 = "TotalAmount";
    private static final String EXPENSE_COL23 = "ExpenseImage";
    private static final String EXPENSE_COL24 = "ExpenseType";
    private static final String EXPENSE_COL25 = "ExpenseStatus";
    private static final String EXPENSE_COL26 = "Payee";
    private static final String EXPENSE_COL27 = "ReferenceNo";
    /**
     * Stored beside EXPENSE_COL23 "ExpenseImage", giving an expense two image columns;
     * ExpenseImage_COL4 "ImageString" in the separate image table is a third place an expense
     * image can live.
     */
    private static final String EXPENSE_COL28 = "ExpenseImage_byte";

    //SalesQuotes Table Columns names
    private static final String SALESQUOTES_COL1 = "QuoteID";
    private static final String SALESQUOTES_COL2 = "QuoteNo";
    private static final String SALESQUOTES_COL3 = "Subject";
    private static final String SALESQUOTES_COL4 = "Stage";
    /**
     * "AttechedFilePath" is spelled as the column is named; changing the spelling breaks the match
     * with the stored schema.
     */
    private static final String SALESQUOTES_COL10 = "AttechedFilePath";
    private static final String SALESQUOTES_COL11 = "SubMRCTotal";
    private static final String SALESQUOTES_COL12 = "SubNRCTotal";
    private static final String SALESQUOTES_COL13 = "SubTotal";
    private static final String SALESQUOTES_COL14 = "GrandTotal";
    private static final String SALESQUOTES_COL15 = "Discount";
    private static final String SALESQUOTES_COL16 = "SalesTax";
    private static final String SALESQUOTES_COL17 = "ShippingTotal";
    private static final String SALESQUOTES_COL18 = "CreatedBy";
    /**
     * Quotes use "CreateDate" while customers and expenses use "CreatedDate"; each table keeps its
     * own spelling, so the names cannot be shared across tables.
     */
    private static final String SALESQUOTES_COL19 = "CreateDate";
    private static final String SALESQUOTES_COL20 = "ModifiedBy";
    private static final String SALESQUOTES_COL21 = "ModifiedDate";
    private static final String SALESQUOTES_COL22 = "IsActive";
    private static final String SALESQUOTES_COL23 = "IsDeleted";
    private static final String SALESQUOTES_COL24 = "SalesOrderStatus";
    private static final String SALESQUOTES_COL25 = "IsCompleted";
    private static final String SALESQUOTES_COL26 = "MailedDate";
    private static final String SALESQUOTES_COL27 = "StoreID";
    private static final String SALESQUOTES_COL28 = "PaymentTerms";
    private static final String SALESQUOTES_COL29 = "ShippingAddressRequired";
    private static final String SALESQUOTES_COL30 = "PaymentMode";
    private static final String SALESQUOTES_COL31 = "StartDate";
    private static final String SALESQUOTES_COL32 = "EndDate";
    private static final String SALESQUOTES_COL33 = "Frequency";
    private static final String SALESQUOTES_COL34 = "CustomerExpenses";
    private static final String SALESQUOTES_COL35 = "SalesOrderDate";
    private static final String SALESQUOTES_COL36 = "Deposit";
    private static final String SALESQUOTES_COL37 = "PONumber";
    private static final String SALESQUOTES_COL38 = "RIDate";
    private static final String SALESQUOTES_COL39 = "ShippingName";
    private static final String SALESQUOTES_COL40 = "CusName";
    private static final String SALESQUOTES_COL41 = "CusEmail";
    private static final String SALESQUOTES_COL42 = "CusZipCode";
    private static final String SALESQUOTES_COL43 = "OrderNo";
    private static final String SALESQUOTES_COL44 = "isArchive";
    private static final String SALESQUOTES_COL45 = "SyncStatus";
    private static final String SALESQUOTES_COL46 = "SyncType";

    //Quote Products table columns
    private static final String QUOTEPRODUCTS_COL1 = "QuoteProductID";
    private static final String QUOTEPRODUCTS_COL2 = "QuoteID";
    private static final String QUOTEPRODUCTS_COL3 = "ProductID";
    private static final String QUOTEPRODUCTS_COL4 = "ProductPrice";
    private static final String QUOTEPRODUCTS_COL5 = "Qty";
    private static final String QUOTEPRODUCTS_COL6 = "Discount";
    private static final String QUOTEPRODUCTS_COL7 = "CostPrice";
    private static final String QUOTEPRODUCTS_COL8 = "Markup";
    private static final String QUOTEPRODUCTS_COL9 = "product_image";
    private static final String QUOTEPRODUCTS_COL10 = "ProductName";
    private static final String QUOTEPRODUCTS_COL11 = "PDescription";
    private static final String QUOTEPRODUCTS_COL12 = "IsConfigurable";
    private static final String QUOTEPRODUCTS_COL13 = "ProductCode";
    /**
     * "TotatAmnt" is the column name as stored, unlike "TotalAmount" used for purchase order items
     * and expenses.
     */
    private static final String QUOTEPRODUCTS_COL14 = "TotatAmnt";
    private static final String QUOTEPRODUCTS_COL15 = "IsDeleted";
    private static final String QUOTEPRODUCTS_COL16 = "SyncStatus";
    private static final String QUOTEPRODUCTS_COL17 = "SyncType";
    private static final String QUOTEPRODUCTS_COL18 = "QPSyncId";
    private static final String QUOTEPRODUCTS_COL19 = "Tax";
    private static final String QUOTEPRODUCTS_COL20 = "IsOptional";
    private static final String QUOTEPRODUCTS_COL21 = "MeasureMent";
    private static final String QUOTEPRODUCTS_COL22 = "TaxName";
    private static final String QUOTEPRODUCTS_COL23 = "CGST";
    private static final String QUOTEPRODUCTS_COL24 = "CGSTAmount";
    private static final String QUOTEPRODUCTS_COL25 = "SGST";
    private static final String QUOTEPRODUCTS_COL26 = "SGSTAmount";
    private static final String QUOTEPRODUCTS_COL27 = "IGST";
    private static final String QUOTEPRODUCTS_COL28 = "IGSTAmount";
    private static final String QUOTEPRODUCTS_COL29 = "IsGSTQP";
    private static final String QUOTEPRODUCTS_COL30 = "IsTaxInclusive";
    private static final String QUOTEPRODUCTS_COL31 = "InclusiveAmount";
    private static final String QUOTEPRODUCTS_COL32 = "QpCESSRate";
    private static final String QUOTEPRODUCTS_COL33 = "QpCESSAmount";
    private static final String QUOTEPRODUCTS_COL34 = "Type";

    //Purchase Order
    private static final String PurchaseOrder_COL1 = "Autoid";
    private static final String PurchaseOrder_COL2 = "PoID";
    private static final String PurchaseOrder_COL3 = "StoreID";
    private static final String PurchaseOrder_COL4 = "PONo";
    private static final String PurchaseOrder_COL5 = "PODate";
    private static final String PurchaseOrder_COL6 = "DeliveryDate";
    private static final String PurchaseOrder_COL7 = "StoreName";
    private static final String PurchaseOrder_COL8 = "StoreEmail";
    private static final String PurchaseOrder_COL9 = "BillingAddress";
    private static final String PurchaseOrder_COL10 = "BillingCity";
    private static final String PurchaseOrder_COL11 = "BillingState";
    private static final String PurchaseOrder_COL12 = "BillingZipCode";
    private static final String PurchaseOrder_COL13 = "BillingCountry";
    private static final String PurchaseOrder_COL14 = "ShippingAddress";
    private static final String PurchaseOrder_COL15 = "ShippingCity";
    private static final String PurchaseOrder_COL16 = "ShippingState";
    private static final String PurchaseOrder_COL17 = "ShippingZipCode";
    private static final String PurchaseOrder_COL18 = "ShippingCountry";
    private static final String PurchaseOrder_COL19 = "Logo";
    private static final String PurchaseOrder_COL20 = "VendorID";
    private static final String PurchaseOrder_COL21 = "VendorName";
    private static final String PurchaseOrder_COL22 = "VEmail";
    private static final String PurchaseOrder_COL23 = "VPhone";
    private static final String PurchaseOrder_COL24 = "VAddress";
    private static final String PurchaseOrder_COL25 = "VCity";
    private static final String PurchaseOrder_COL26 = "VZip";
    private static final String PurchaseOrder_COL27 = "VState";
    private static final String PurchaseOrder_COL28 = "VCountry";
    private static final String PurchaseOrder_COL29 = "Notes";
    private static final String PurchaseOrder_COL30 = "SubTotal";
    private static final String PurchaseOrder_COL31 = "TaxRate";
    private static final String PurchaseOrder_COL32 = "TaxName";
    private static final String PurchaseOrder_COL33 = "TaxAmount";
    private static final String PurchaseOrder_COL34 = "Discount";
    private static final String PurchaseOrder_COL35 = "GrandTotal";
    private static final String PurchaseOrder_COL36 = "Status";
    private static final String PurchaseOrder_COL37 = "CreateDate";
    private static final String PurchaseOrder_COL38 = "CreatedBy";
    private static final String PurchaseOrder_COL39 = "ModifiedBy";
    /**
     * Purchase orders use "ModifyDate" where products and expenses use "ModifiedDate"; a shared
     * constant would address the wrong column in one of them.
     */
    private static final String PurchaseOrder_COL40 = "ModifyDate";
    private static final String PurchaseOrder_COL41 = "IsDeleted";
    private static final String PurchaseOrder_COL42 = "POSyncId";
    private static final String PurchaseOrder_COL43 = "Currency";
    private static final String PurchaseOrder_COL44 = "SyncStatus";
    private static final String PurchaseOrder_COL45 = "SyncType";
    private static final String PurchaseOrder_COL46 = "ShippingAddressRequired";
    private static final String PurchaseOrder_COL47 = "WebURL";
    private static final String PurchaseOrder_COL48 = "ShippingTotal";

    //Purchase Order Item
    private static final String PurchaseOrderItem_COL1 = "POItemID";
    /**
     * Written "POID" here but "PoID" in PurchaseOrder_COL2; SQLite matches identifiers without
     * regard to case, yet a case-sensitive lookup of a cursor column name will see them as
     * different.
     */
    private static final String PurchaseOrderItem_COL2 = "POID";
    private static final String PurchaseOrderItem_COL3 = "ProductID";
    private static final String PurchaseOrderItem_COL4 = "ProductPrice";
    private static final String PurchaseOrderItem_COL5 = "Qty";
    private static final String PurchaseOrderItem_COL6 = "Discount";
    private static final String PurchaseOrderItem_COL7 = "ProductName";
    private static final String PurchaseOrderItem_COL8 = "PDescription";
    private static final String PurchaseOrderItem_COL9 = "TotalAmount";
    private static final String PurchaseOrderItem_COL10 = "IsDeleted";
    private static final String PurchaseOrderItem_COL11 = "POItemSyncID";
    private static final String PurchaseOrderItem_COL12 = "SyncStatus";
    private static final String PurchaseOrderItem_COL13 = "SyncType";
    private static final String PurchaseOrderItem_COL14 = "MeasureMent";

    //Product Inventory Table
    private static final String ProductInventory_COL1 = "InvId ";
    /**
     * Case differs from other tables ("StoreId" and "UserId" against "StoreID" and "UserID"); this
     * only matters where names are compared as Java strings, not in SQLite.
     */
    private static final String ProductInventory_COL2 = "StoreId";
    private static final String ProductInventory_COL3 = "UserId";
    private static final String ProductInventory_COL4 = "ProductId";
    private static final String ProductInventory_COL5 = "Action";
    private static final String ProductInventory_COL6 = "UpdatedStock";
    private static final String ProductInventory_COL7 = "FinalStock";
    private static final String ProductInventory_COL8 = "CreateDate";
    private static final String ProductInventory_COL9 = "InvoiceId";
    private static final String ProductInventory_COL10 = "PurchaseOrderId";
    private static final String ProductInventory_COL11 = "SyncStatus";
    private static final String ProductInventory_COL12 = "InvSyncId";

    //Quote Products Tax Table
    private static final String QuoteProductsTax_COL1 = "QPTaxId";
    private static final String QuoteProductsTax_COL2 = "QuoteId";
    private static final String QuoteProductsTax_COL3 = "QuoteProductID";
    private static final String QuoteProductsTax_COL4 = "TaxRateID";
    private static final String QuoteProductsTax_COL5 = "ProductID";
    private static final String QuoteProductsTax_COL6= "ProductPrice";
    private static final String QuoteProductsTax_COL7 = "TaxRate";
    private static final String QuoteProductsTax_COL8 = "TaxName";
    private static final String QuoteProductsTax_COL9 = "IsTaxInclusive";
    private static final String QuoteProductsTax_COL10 = "TaxPrice";
    private static final String QuoteProductsTax_COL11 = "StoreId";
    private static final String QuoteProductsTax_COL12 = "CreateDate";
    private static final String QuoteProductsTax_COL13 = "ModifyDate";
    private static final String QuoteProductsTax_COL14 = "QPTaxSyncId";

    //Salesquotes images Table Columns names
    private static final String SALESQUOTESIMG_COL1 = "QuoteImgID";
    private static final String SALESQUOTESIMG_COL2 = "Images";
    private static final String SALESQUOTESIMG_COL3 = "QuoteID";

    //Products images table columns
    private static final String PRODUCTIMG_COL1 = "ProdImgId";
    private static final String PRODUCTIMG_COL2 = "Images";
    private static final String PRODUCTIMG_COL3 = "ProductId";

    //Product table columns
    private static final String PRODUCT_COL1 = "ProdId";
    private static final String PRODUCT_COL2 = "StoreID";
    private static final String PRODUCT_COL3 = "UserID";
    private static final String PRODUCT_COL4 = "ProductName";
    private static final String PRODUCT_COL5 = "ProductCode";
    private static final String PRODUCT_COL6 = "CatID";
    private static final String PRODUCT_COL7 = "CostPrice";
    private static final String PRODUCT_COL8 = "Markup";
    private static final String PRODUCT_COL9 = "SellingPrice";
    private static final String PRODUCT_COL10 = "ProductPrice";
    private static final String PRODUCT_COL11 = "Stock";
    private static final String PRODUCT_COL12 = "Description";
    private static final String PRODUCT_COL13 = "ProductStatus";
    private static final String PRODUCT_COL14 = "AllowTax";
    private static final String PRODUCT_COL15 = "CreatedBy";
    private static final String PRODUCT_COL16 = "IsConfigurable";
    private static final String PRODUCT_COL17 = "OtherConfiguration";
    private static final String PRODUCT_COL18 = "IsDeleted";
    private static final String PRODUCT_COL19 = "CreatedDate";
    private static final String PRODUCT_COL20 = "ModifiedBy";
    private static final String PRODUCT_COL21 = "ModifiedDate";
    private static final String PRODUCT_COL22 = "SyncStatus";
    private static final String PRODUCT_COL23 = "SyncType";
    private static final String PRODUCT_COL24 = "ProdSyncId";
    private static final String PRODUCT_COL25 = "Inventory";
    private static final String PRODUCT_COL26 = "VendorID";
    private static final String PRODUCT_COL27 = "MeasureMent";
    private static final String PRODUCT_COL28 = "HSNCode";
    private static final String PRODUCT_COL29 = "TaxName";
    private static final String PRODUCT_COL30 = "TaxValue";
    private static final String PRODUCT_COL31 = "IsGST";
    private static final String PRODUCT_COL32 = "IntraGST";
    private static final String PRODUCT_COL33 = "InterGST";
    private static final String PRODUCT_COL34 = "IsTaxInclusive";
    private static final String PRODUCT_COL35 = "CESSRate";
    private static final String PRODUCT_COL36 = "Type";
    private static final String PRODUCT_COL37 = "IsTaxChange";
    /**
     * Product columns end with "ExpenseDate" and "CustomerID", the same names as EXPENSE_COL4 and
     * EXPENSE_COL5, so selecting across both tables without a table prefix is ambiguous.
     */
    private static final String PRODUCT_COL38 = "ExpenseDate";
    private static final String PRODUCT_COL39 = "CustomerID";

    //MultipleCompany details Table Columns names
    private static final String MULTIPLECOMPANY_COL1 = "CompID";
    private static final String MULTIPLECOMPANY_COL2 = "StoreID";
    private static final String MULTIPLECOMPANY_COL3 = "CompanyName";
    private static final String MULTIPLECOMPANY_COL4 = "CGSTIN";
    private static final String MULTIPLECOMPANY_COL5 = "Address";
    private static final String MULTIPLECOMPANY_COL6 = "State";
    private static final String MULTIPLECOMPANY_COL7 = "ZipCode";
    private static final String MULTIPLECOMPANY_COL8 = "CreateDate";
    /**
     * Company and tax master rows use "IsDelete", while most other tables use "IsDeleted"; a
     * soft-delete filter must use the name that belongs to each table.
     */
    private static final String MULTIPLECOMPANY_COL9 = "IsDelete";
    private static final String MULTIPLECOMPANY_COL10 = "IsActive";
    private static final String MULTIPLECOMPANY_COL11 = "CompanyID";
    private static final String MULTIPLECOMPANY_COL12 = "CompanyEmail";
    private static final String MULTIPLECOMPANY_COL13 = "CompanyPhone";

    //GstTaxMaster Table Columns names
    private static final String GstTaxMaster_COL1 = "GID";
    private static final String GstTaxMaster_COL2 = "GstName";
    private static final String GstTaxMaster_COL3 = "IntraTaxRate";
    private static final String GstTaxMaster_COL4 = "InterTaxRate";
    private static final String GstTaxMaster_COL5 = "Storeid";
    private static final String GstTaxMaster_COL6 = "UserId";
    private static final String GstTaxMaster_COL7 = "IsActive";
    private static final String GstTaxMaster_COL8 = "IsDelete";
    private static final String GstTaxMaster_COL9 = "CreateDate";
    private static final String GstTaxMaster_COL10 = "ModifyDate";
    private static final String GstTaxMaster_COL11 = "GSTSyncId";

    //ProductTax Mapping Table Columns names
    private static final String ProductTaxMapping_COL1 = "ID";
    private static final String ProductTaxMapping_COL2 = "ProductId";
    private static final String ProductTaxMapping_COL3 = "TaxRateId";
    private static final String ProductTaxMapping_COL4 = "CreateDate";
    private static final String ProductTaxMapping_COL5 = "MappingSyncId";
    private static final String ProductTaxMapping_COL6 = "IsDeleted";

    //Invoice Custom_Fields Table Columns names
    private static final String INVOICECUSTOMFIELDS_COL1 ="ICId";
    private static final String INVOICECUSTOMFIELDS_COL2="Quoteid";
    private static final String INVOICECUSTOMFIELDS_COL3="StoreID";
    private static final String INVOICECUSTOMFIELDS_COL4="CustomFieldName";
    /**
     * The value column is named "CustomField1Value", with the 1 part of the stored name, and pairs
     * with "CustomFieldName" in the same row.
     */
    private static final String INVOICECUSTOMFIELDS_COL5="CustomField1Value";
    private static final String INVOICECUSTOMFIELDS_COL6="CreatedBy";
    private static final String INVOICECUSTOMFIELDS_COL7="CreateDate";
    private static final String INVOICECUSTOMFIELDS_COL8="ICFsyncId";

    //MAILOUTBOX Columns names
    private static final String MAILOUTBOX_COL1 = "MailboxID";
    private static final String MAILOUTBOX_COL2 = "StoreID";
    private static final String MAILOUTBOX_COL3 = "UserID";
    private static final String MAILOUTBOX_COL4 = "QuoteID";
    private static final String MAILOUTBOX_COL5 = "MailFrom";
    private static final String MAILOUTBOX_COL6 = "MailTo";
    private static final String MAILOUTBOX_COL7 = "MailCC";
    private static final String MAILOUTBOX_COL8 = "MailSubject";
    private static final String MAILOUTBOX_COL9 = "MailContent";
    /**
     * "isMail" and "isDeleted" start with a lower-case letter, unlike the other flag columns; keep
     * them as written for string comparisons.
     */
    private static final String MAILOUTBOX_COL10 = "isMail";
    private static final String MAILOUTBOX_COL11 = "MailDate";
    private static final String MAILOUTBOX_COL12 = "isDeleted";

    //Location Table Columns names
    private static final String Location_COL1="LOID";
    private static final String Location_COL2="QuoteID";
    /**
     * "latitude" and "longitude" are lower case here, while customers hold their position in
     * "CustLatitude" and "CustLongitude".
     */
    private static final String Location_COL3="latitude";
    private static final String Location_COL4="longitude";
    private static final String Location_COL5="Address";
    private static final String Location_COL6="StoreID";
    private static final String Location_COL7="UserID";
    private static final String Location_COL8="SyncStatus";
    private static final String Location_COL9="SyncType";
    /**
     * Like the other SyncId constants, each table has its own sync id column name, so the sync
     * code needs the constant for that particular table.
     */
    private static final String Location_COL10="LocationSyncID";
    private static final String Location_COL11="CreateDate";
    private static final String Location_COL12="IsDeleted";
}

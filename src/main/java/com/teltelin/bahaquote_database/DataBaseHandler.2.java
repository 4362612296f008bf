package com.teltelin.bahaquote_database;

/**
 * Holds the database file names, schema versions, column names and file paths for the offline
 * store. Each table's columns are separate constants, so a name shared by several tables (StoreID,
 * IsDeleted, SyncStatus, CreatedBy and others) can be changed for one table without touching the
 * rest.
 */
public class DataBaseHandler {

    /**
     * Schema version of the current database file named by DATABASE_NAME. It is separate from
     * DATABASE_VERSIONOLD, so the two files are versioned on their own: raising one says nothing
     * about the other.
     */
    public static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "offlinedbpro.db";
    /**
     * Version number that belongs to DATABASE_NAMEOLD, not to the current file. Keeping it apart
     * lets the two databases be told apart by both name and version.
     */
    public static final int DATABASE_VERSIONOLD = 13;
    /**
     * Name of the older database file. It must stay equal to the file name at the end of
     * DB_FILEPATHOLD, or the two will point at different files.
     */
    private static final String DATABASE_NAMEOLD = "offlinedb.db";



    //COLUMN NAME DEFINITION...........................................

    private static final String CUSTOMER_COL2= "StoreID";
    /**
     * The values below are the literal column names stored in the database file. Changing a value
     * renames the column only for new files, so rows already written under the old name are no
     * longer found by it.
     */
    private static final String CUSTOMER_COL3 = "UserID";
    private static final String CUSTOMER_COL4 = "CompanyName";
    private static final String CUSTOMER_COL5 = "FirstName";
    private static final String CUSTOMER_COL6 = "CEmail";
    private static final String CUSTOMER_COL7 = "CPhoneNo";
    private static final String CUSTOMER_COL8 = "CMobile";
    private static final String CUSTOMER_COL9 = "Active";

    /**
     * Some names here ("LeasdSource" and others) are stored exactly as spelled and must be kept as
     * they are to match columns already written.
     */
    private static final String CUSTOMER_COL18 = "ShippingZipCode";
    private static final String CUSTOMER_COL19 = "ShippingCountry";
    private static final String CUSTOMER_COL20 = "Fax";
    private static final String CUSTOMER_COL21 = "HomePhone";
    private static final String CUSTOMER_COL22 = "OtherPhone";
    private static final String CUSTOMER_COL23 = "Assistant";
    private static final String CUSTOMER_COL24 = "AssistantPhone";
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
    /**
     * SyncStatus, SyncType and CustSyncId appear with the same or similar names in most tables
     * below. Keep each table's set consistent so that rows from every table are tracked the same
     * way.
     */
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



//SalesQuotes Table
    private static final String SALESQUOTES_COL1 = "QuoteID";
    private static final String SALESQUOTES_COL2 = "QuoteNo";
    private static final String SALESQUOTES_COL3 = "Subject";
    /**
     * "AttechedFilePath" is kept exactly as spelled because it is the stored column name.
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

// SalesQuotesImg Table
    private static final String SALESQUOTESIMG_COL1 = "QuoteImgID";
    private static final String SALESQUOTESIMG_COL2 = "Images";
    private static final String SALESQUOTESIMG_COL3 = "QuoteID";
    private static final String SALESQUOTESIMG_COL4 = "StoreID";
    private static final String SALESQUOTESIMG_COL5 = "ImageTitle";
    private static final String SALESQUOTESIMG_COL6 = "ImageName";
    private static final String SALESQUOTESIMG_COL7 = "ImageDesc";
    private static final String SALESQUOTESIMG_COL8 = "IsDeleted";
    private static final String SALESQUOTESIMG_COL9 = "QISyncId";
    /**
     * This table has both its own sync id (QISyncId) and the quote's sync id (SQSyncId), so an
     * image row can be tied to its quote by either QuoteID or the quote's sync id.
     */
    private static final String SALESQUOTESIMG_COL10 = "SQSyncId";
    private static final String SALESQUOTESIMG_COL11 = "SyncType";
    private static final String SALESQUOTESIMG_COL12 = "SyncStatus";
    private static final String SALESQUOTESIMG_COL13 = "QIUrl";
    private static final String SALESQUOTESIMG_COL14 = "imageType";

    // QUOTES PRODUCTS TABLE ITEM NAMES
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
     * "TotatAmnt" is the stored column name and is used exactly as spelled.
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
    /**
     * The CGST/SGST/IGST rate and amount pairs are stored side by side, so a rate and its computed
     * amount must be written together to stay in step.
     */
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



    // MULTIPLE COMPANY TABLE ITEM NAMES

    private static final String MULTIPLECOMPANY_COL1 = "CompID";
    /**
     * StoreID and CompanyID are separate columns, so one store can hold several company rows, each
     * with its own CompanyID.
     */
    private static final String MULTIPLECOMPANY_COL2 = "StoreID";
    private static final String MULTIPLECOMPANY_COL3 = "CompanyName";
    private static final String MULTIPLECOMPANY_COL4 = "CGSTIN";
    private static final String MULTIPLECOMPANY_COL5 = "Address";
    private static final String MULTIPLECOMPANY_COL6 = "State";
    private static final String MULTIPLECOMPANY_COL7 = "ZipCode";
    private static final String MULTIPLECOMPANY_COL8 = "CreateDate";
    /**
     * This table spells the flag "IsDelete", while most other tables use "IsDeleted". Use this
     * table's own constant instead of reusing another table's.
     */
    private static final String MULTIPLECOMPANY_COL9 = "IsDelete";

    private static final String MULTIPLECOMPANY_COL10 = "IsActive";
    private static final String MULTIPLECOMPANY_COL11 = "CompanyID";
    private static final String MULTIPLECOMPANY_COL12 = "CompanyEmail";
    private static final String MULTIPLECOMPANY_COL13 = "CompanyPhone";


    // PRODUCT TABLE ITEM NAMES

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
    private static final String PRODUCT_COL26= "VendorID";
    private static final String PRODUCT_COL27= "MeasureMent";
    private static final String PRODUCT_COL28= "HSNCode";
    private static final String PRODUCT_COL29= "TaxName";
    private static final String PRODUCT_COL30= "TaxValue";
    private static final String PRODUCT_COL31= "IsGST";
    /**
     * IntraGST and InterGST hold two separate rates for the same product. They line up with
     * IntraTaxRate and InterTaxRate in the GST tax master table.
     */
    private static final String PRODUCT_COL32= "IntraGST";
    private static final String PRODUCT_COL33= "InterGST";
    private static final String PRODUCT_COL34= "IsTaxInclusive";
    private static final String PRODUCT_COL35= "CESSRate";
    private static final String PRODUCT_COL36= "Type";
    private static final String PRODUCT_COL37 = "IsTaxChange";
    private static final String PRODUCT_COL38 = "ExpenseDate";
    private static final String PRODUCT_COL39 = "CustomerID";



    // PRODUCT IMAGE TABLE ITEM NAMES

    private static final String PRODUCTIMG_COL1 = "ProdImgId";
    private static final String PRODUCTIMG_COL2 = "Images";
    private static final String PRODUCTIMG_COL3 = "ProductId";



    // CUSTOM FIELDS TABLE ITEM NAMES

    private static final String INVOICECUSTOMFIELDS_COL1 = "ICId";
    private static final String INVOICECUSTOMFIELDS_COL2 = "Quoteid";
    private static final String INVOICECUSTOMFIELDS_COL3 = "StoreID";
    private static final String INVOICECUSTOMFIELDS_COL4 = "CustomFieldName";
    private static final String INVOICECUSTOMFIELDS_COL5 = "CustomField1Value";
    private static final String INVOICECUSTOMFIELDS_COL6 = "CreatedBy";
    private static final String INVOICECUSTOMFIELDS_COL7 = "CreateDate";
    private static final String INVOICECUSTOMFIELDS_COL8 = "ICFsyncId";

    // GST Tax Master field
    private static final String GstTaxMaster_COL1 = "GID";
    private static final String GstTaxMaster_COL2 = "GstName";
    private static final String GstTaxMaster_COL3 = "IntraTaxRate";
    private static final String GstTaxMaster_COL4 = "InterTaxRate";
    private static final String GstTaxMaster_COL5 = "Storeid";
    private static final String GstTaxMaster_COL6 = "UserId";
    private static final String GstTaxMaster_COL7 = "IsActive";
    /**
     * The flag is named "IsDelete" here too, not "IsDeleted".
     */
    private static final String GstTaxMaster_COL8 = "IsDelete";
    private static final String GstTaxMaster_COL9 = "CreateDate";
    private static final String GstTaxMaster_COL10 = "ModifyDate";
    private static final String GstTaxMaster_COL11 = "GSTSyncId";

    // Location Table
    private static final String Location_COL1 = "LOID";
    private static final String Location_COL2 = "QuoteID";
    private static final String Location_COL3 = "latitude";
    private static final String Location_COL4 = "longitude";
    private static final String Location_COL5 = "Address";
    private static final String Location_COL6 = "StoreID";
    private static final String Location_COL7 = "UserID";
    private static final String Location_COL8 = "SyncStatus";
    private static final String Location_COL9 = "SyncType";
    private static final String Location_COL10 = "LocationSyncID";
    private static final String Location_COL11 = "CreateDate";
    private static final String Location_COL12 = "IsDeleted";


    // Mailbox OUTBOX Table ITEM NAMES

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
     * The flag names in this table start with a lowercase letter ("isMail", "isDeleted"). They
     * differ from other tables only in case.
     */
    private static final String MAILOUTBOX_COL10 = "isMail";
    private static final String MAILOUTBOX_COL11 = "MailDate";
    private static final String MAILOUTBOX_COL12 = "isDeleted";



    // EXPENSE TABLE FIELDS NAMES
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
    /**
     * ExpenseImage and ExpenseImage_byte are two separate columns. Code that stores an image
     * should be clear about which of the two it writes.
     */
    private static final String EXPENSE_COL23 = "ExpenseImage";
    private static final String EXPENSE_COL24= "ExpenseType";
    private static final String EXPENSE_COL25= "ExpenseStatus";
    private static final String EXPENSE_COL26= "Payee";
    private static final String EXPENSE_COL27= "ReferenceNo";
    private static final String EXPENSE_COL28 = "ExpenseImage_byte";


    // PURCHASE ORDER TABLE ITEM NAMES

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
    private static final String PurchaseOrder_COL12= "BillingZipCode";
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
    private static final String PurchaseOrder_COL30= "SubTotal";
    private static final String PurchaseOrder_COL31= "TaxRate";
    private static final String PurchaseOrder_COL32 = "TaxName";
    private static final String PurchaseOrder_COL33 = "TaxAmount";
    private static final String PurchaseOrder_COL34 = "Discount";
    private static final String PurchaseOrder_COL35 = "GrandTotal";
    private static final String PurchaseOrder_COL36 = "Status";
    private static final String PurchaseOrder_COL37= "CreateDate";
    private static final String PurchaseOrder_COL38 = "CreatedBy";
    private static final String PurchaseOrder_COL39 = "ModifiedBy";
    private static final String PurchaseOrder_COL40= "ModifyDate";
    private static final String PurchaseOrder_COL41= "IsDeleted";
    private static final String PurchaseOrder_COL42= "POSyncId";
    private static final String PurchaseOrder_COL43= "Currency";
    private static final String PurchaseOrder_COL44= "SyncStatus";
    private static final String PurchaseOrder_COL45= "SyncType";
    private static final String PurchaseOrder_COL46= "ShippingAddressRequired";
    private static final String PurchaseOrder_COL47= "WebURL";
    private static final String PurchaseOrder_COL48= "ShippingTotal";



    // PURCHASE ORDER ITEM TABLE ITEM NAMES

    private static final String PurchaseOrderItem_COL1 = "POItemID";
    /**
     * "POID" differs from the parent's "PoID" only in case. Each constant must be used only with
     * its own table.
     */
    private static final String PurchaseOrderItem_COL2 = "POID";
    private static final String PurchaseOrderItem_COL3 = "ProductID";
    private static final String PurchaseOrderItem_COL4 = "ProductPrice";
    private static final String PurchaseOrderItem_COL5 = "Qty";
    private static final String PurchaseOrderItem_COL6 = "Discount";
    private static final String PurchaseOrderItem_COL7 = "ProductName";
    private static final String PurchaseOrderItem_COL8 = "PDescription";
    private static final String PurchaseOrderItem_COL9 = "TotalAmount";
    private static final String PurchaseOrderItem_COL10= "IsDeleted";
    /**
     * "POItemSyncID" ends in an upper-case "ID", while most sync columns end in "Id". Use the
     * constant instead of retyping the name.
     */
    private static final String PurchaseOrderItem_COL11 = "POItemSyncID";
    private static final String PurchaseOrderItem_COL12 = "SyncStatus";
    private static final String PurchaseOrderItem_COL13 = "SyncType";
    private static final String PurchaseOrderItem_COL14 = "MeasureMent";



    // PRODUCT INVENTORY TABLE ITEM NAMES

    private static final String ProductInventory_COL1 = "InvId ";
    /**
     * The columns in this table use "StoreId"/"UserId"/"ProductId" with a lowercase d, unlike
     * "StoreID" in most other tables.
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


    // EXPENSE IMAGE TABLE ITEM NAME
    private static final String ExpenseImage_COL1 = "EIID ";
    private static final String ExpenseImage_COL2 = "ExpenseID";
    private static final String ExpenseImage_COL3 = "StoreID";
    private static final String ExpenseImage_COL4 = "ImageString";


    // QUOTE PRODUCT TAX TABLE ITEM NAMES

    private static final String QuoteProductsTax_COL1 = "QPTaxId";
    /**
     * This table links a tax rate to one quote line through QuoteProductID, and keeps
     * ProductPrice, TaxRate and TaxPrice alongside it. Because it stores its own copies of these
     * values, later changes to the rate table do not change them here.
     */
    private static final String QuoteProductsTax_COL2 = "QuoteId";
    private static final String QuoteProductsTax_COL3 = "QuoteProductID";
    private static final String QuoteProductsTax_COL4 = "TaxRateID";
    private static final String QuoteProductsTax_COL5 = "ProductID";
    private static final String QuoteProductsTax_COL6 = "ProductPrice";
    private static final String QuoteProductsTax_COL7 = "TaxRate";
    private static final String QuoteProductsTax_COL8 = "TaxName";
    private static final String QuoteProductsTax_COL9 = "IsTaxInclusive";
    private static final String QuoteProductsTax_COL10 = "TaxPrice";
    private static final String QuoteProductsTax_COL11 = "StoreId";
    private static final String QuoteProductsTax_COL12 = "CreateDate";
    private static final String QuoteProductsTax_COL13 = "ModifyDate";
    private static final String QuoteProductsTax_COL14 = "QPTaxSyncId";


    // PRODUCT TAX MAPPING TABLE ITEM NAMES

    private static final String ProductTaxMapping_COL1 = "ID";
    /**
     * This table maps a product to a tax rate, one row per pair. IsDeleted lets a mapping be
     * switched off while its row stays in place.
     */
    private static final String ProductTaxMapping_COL2 = "ProductId";
    private static final String ProductTaxMapping_COL3 = "TaxRateId";
    private static final String ProductTaxMapping_COL4 = "CreateDate";
    private static final String ProductTaxMapping_COL5 = "MappingSyncId";
    private static final String ProductTaxMapping_COL6 = "IsDeleted";

     /**
      * Full path to the current database file. The package directory is written out in the string
      * itself, and the file name at the end must match DATABASE_NAME. The field is public and not
      * final, so other code can reassign it while the app runs.
      */
     public static String DB_FILEPATH = "/data/data/com.teltelin.bahaquotespanish/databases/offlinedbpro.db";

    /**
     * Full path to the older database file under the same package directory. Its file name must
     * match DATABASE_NAMEOLD. Like DB_FILEPATH, it is public and not final, so it can be
     * reassigned at run time.
     */
    public static String DB_FILEPATHOLD = "/data/data/com.teltelin.bahaquotespanish/databases/offlinedb.db";
}

package com.teltelin.bahaquote_database;

/**
 * Holds the SQLite schema as CREATE TABLE statements; every column except the INTEGER PRIMARY KEY
 * ones is declared TEXT or BLOB, so amounts, dates and flags are stored as strings and any numeric
 * comparison or sort on them needs a cast in the query.
 */
public class DataBaseHandler {

    /**
     * Column names for the CreditDebit table; CREATE_TABLE_CREDIT joins these in this exact order,
     * so renaming a constant renames the column in newly created databases only.
     */
    private static final String CREDIT_COL1 = "CreditId";
    private static final String CREDIT_COL2 = "CustomerId";
    private static final String CREDIT_COL3 = "QuoteId";
    private static final String CREDIT_COL4 = "Credit";
    private static final String CREDIT_COL5 = "Debit";
    private static final String CREDIT_COL6 = "CreatedBy";
    private static final String CREDIT_COL7 = "CreatedDate";
    private static final String CREDIT_COL8 = "CreditNote";
    private static final String CREDIT_COL9 = "Balance";
    private static final String CREDIT_COL10 = "SyncStatus";
    private static final String CREDIT_COL11 = "SyncType";
    private static final String CREDIT_COL12 = "CreditSyncId";
    private static final String CREDIT_COL13 = "StoreID";

    /**
     * Column names for the currency table, used only to build CREATE_TABLE_CURRENCY.
     */
    private static final String CURRENCY_COL1 = "CurID";
    private static final String CURRENCY_COL2 = "StoreID";
    private static final String CURRENCY_COL3 = "UserID";
    private static final String CURRENCY_COL4 = "CurName";
    private static final String CURRENCY_COL5 = "CurValue";

    /**
     * Column names for the customfields table, used only to build CREATE_TABLE_CUSFIELDS.
     */
    private static final String CUSF_COL1 = "customID";
    private static final String CUSF_COL2 = "StoreID";
    private static final String CUSF_COL3 = "UserID";
    private static final String CUSF_COL4 = "CustomField1";
    private static final String CUSF_COL5 = "CustomField2";
    private static final String CUSF_COL6 = "CustomField3";
    private static final String CUSF_COL7 = "CustomField4";

    /**
     * Column names for the customersignature table; COL2 and COL4 become BLOB columns and the rest
     * become TEXT.
     */
    private static final String CUSTOMERSINGATURE_COL1 = "SignImgID";
    private static final String CUSTOMERSINGATURE_COL2 = "SignImages";
    private static final String CUSTOMERSINGATURE_COL3 = "SignImageName";
    private static final String CUSTOMERSINGATURE_COL4 = "PhotoImages";
    private static final String CUSTOMERSINGATURE_COL5 = "PhotoName";
    private static final String CUSTOMERSINGATURE_COL6 = "QuoteID";
    private static final String CUSTOMERSINGATURE_COL7 = "QuoteSyncID";

    /**
     * These customer column names are not used by any statement here; CREATE_TABLE_CUSTOMER spells
     * its columns out literally, so a change to one of these constants does not reach that table.
     */
    private static final String CUSTOMER_COL1 = "CustId";
    private static final String CUSTOMER_COL10 = "BillingAddress";
    private static final String CUSTOMER_COL11 = "BillingCity";
    private static final String CUSTOMER_COL12 = "BillingState";
    private static final String CUSTOMER_COL13 = "BillingZipCode";
    private static final String CUSTOMER_COL14 = "BillingCountry";
    private static final String CUSTOMER_COL15 = "ShippingAddress";
    private static final String CUSTOMER_COL16 = "ShippingCity";
    private static final String CUSTOMER_COL17 = "ShippingState";

    /**
     * IF NOT EXISTS makes this statement a no-op when the table is already there, so adding a
     * column to this string does not change an existing database; that needs a separate ALTER
     * TABLE.
     */
    static final String CREATE_TABLE_PRODUCT = "CREATE TABLE IF NOT EXISTS product(ProdId INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT , ProductName TEXT, ProductCode TEXT, CatID TEXT, CostPrice TEXT, Markup TEXT, SellingPrice TEXT, ProductPrice TEXT, Stock TEXT, Description TEXT, ProductStatus TEXT, AllowTax TEXT, CreatedBy TEXT, IsConfigurable TEXT, OtherConfiguration TEXT, IsDeleted TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, SyncStatus TEXT, SyncType TEXT, ProdSyncId TEXT,Inventory TEXT, VendorID TEXT,MeasureMent TEXT, HSNCode TEXT, TaxName TEXT,TaxValue TEXT,IsGST TEXT,IntraGST TEXT ,InterGST TEXT ,IsTaxInclusive TEXT ,CESSRate TEXT , Type TEXT ,IsTaxChange TEXT,ExpenseDate TEXT,CustomerID TEXT);";

    /**
     * Without IF NOT EXISTS this statement throws if productimg already exists, so it can run only
     * once per database, such as on first creation.
     */
    static final String CREATE_TABLE_PRODUCTIMG = "create table productimg(ProdImgId INTEGER PRIMARY KEY AUTOINCREMENT, Images BLOB, ProductId TEXT);";


    /**
     * The text is built by concatenation, so the spaces inside the quoted pieces keep each name
     * separate from its type; dropping one yields a column such as "StoreIDTEXT".
     */
    public static final String CREATE_TABLE_CUSFIELDS = "create table customfields("
            + CUSF_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " + CUSF_COL2
            + " TEXT, " + CUSF_COL3 + " TEXT , " + CUSF_COL4 + " TEXT, "
            + CUSF_COL5 + " TEXT, " + CUSF_COL6 + " TEXT, " + CUSF_COL7
            + " TEXT);";

    /**
     * Stores Password as a plain TEXT column; there is no IF NOT EXISTS here, so running it again
     * on an existing database throws.
     */
    public static final String CREATE_TABLE_USER = "create table usermaster(UserId INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, EmailID TEXT, Password TEXT, UserType TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, IsActive TEXT, IsDeleted TEXT, UserName TEXT, Address TEXT, State TEXT, City TEXT, Country TEXT, ZipCode TEXT, Description TEXT, PhoneNo TEXT, WebUserID TEXT, UserCode TEXT, ExpiryDate TEXT, Commission TEXT, ApplyCommission TEXT);";


    public static final String CREATE_TABLE_SERVICE = "CREATE TABLE IF NOT EXISTS service(ServiceId INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT , Service TEXT, CostPrice TEXT, ServicePrice TEXT, TotalAmnt TEXT, Description TEXT, Tax TEXT, IsDeleted TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, SyncStatus TEXT, SyncType TEXT, ServSyncId TEXT);";

    /**
     * VIDForSync is the local autoincrement key, while VendorID is a separate TEXT column, so one
     * vendor row carries both a local id and a VendorID value.
     */
    public static final String CREATE_TABLE_VENDOR = "create table vendor(VIDForSync INTEGER PRIMARY KEY AUTOINCREMENT, VendorID TEXT, StoreID TEXT, VCompanyName TEXT, VName TEXT, VEmailID TEXT, VendorCode TEXT, CreatedBy TEXT, CreatedDate TEXT, IsDeleted TEXT, UserID TEXT, VAddress TEXT, VCity TEXT, VState TEXT, VCountry TEXT, VZip Text, VPhone TEXT);";

    /**
     * Built from the CURRENCY_COL constants, so the column order follows COL1 to COL5.
     */
    static final String CREATE_TABLE_CURRENCY = "create table currency("
            + CURRENCY_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + CURRENCY_COL2 + " TEXT, " + CURRENCY_COL3 + " TEXT, "
            + CURRENCY_COL4 + " TEXT, " + CURRENCY_COL5 + " TEXT);";


    /**
     * StoreID is the TEXT primary key, so this table holds at most one row per store and inserting
     * a second row with the same StoreID fails on the constraint.
     */
    static final String CREATE_TABLE_SETTINGS = "CREATE TABLE IF NOT EXISTS settings(StoreID TEXT PRIMARY KEY, UserID TEXT, Email TEXT , StoreName TEXT, Phone TEXT, WebURL TEXT, Street TEXT, City TEXT, State TEXT, Country TEXT, Zipcode TEXT, LogoImg BLOB, TaxName TEXT, TaxAmount TEXT, CurName TEXT, Password TEXT, PaymentGateway TEXT, TndD TEXT, InvoiceTemplete TEXT, SyncStatus TEXT, DecimalToken TEXT, ThousandToken TEXT, PlaceToken TEXT, DateFormat TEXT, UserType TEXT, ExpDate TEXT, UserCode TEXT, Inclusive TEXT, TaxName2 TEXT, Tax2 TEXT, Inclusive2 TEXT, TaxName3 TEXT, Tax3 TEXT, Inclusive3 TEXT, TaxType TEXT, CustomField1 TEXT, CustomField2 TEXT, CustomField3 TEXT, CustomField4 TEXT, GPSLocation TEXT,GSTNumber TEXT, InvIsAutoGenerateNo TEXT, EstIsAutoGenerateNo TEXT, InvPrefix TEXT,InvNextNumber TEXT,EstPrefix TEXT, EstNextNumber TEXT,IsGstTax TEXT, POPrefix TEXT, PONextNumber TEXT, CurrencyName TEXT);";

    /**
     * Column names such as AttechedFilePath are the stored names; queries must use them exactly as
     * written here or SQLite will report no such column.
     */
    static final String CREATE_TABLE_SALESQUOTE = "create table salesquotes(QuoteID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteNo TEXT, Subject TEXT, Stage TEXT, CustomerID TEXT, LocationID TEXT, TermID TEXT, Description TEXT, NotificationEmails TEXT, AttechedFilePath TEXT, SubMRCTotal TEXT, SubNRCTotal TEXT, SubTotal TEXT, GrandTotal TEXT, Discount TEXT, SalesTax TEXT, ShippingTotal TEXT, CreatedBy TEXT, CreateDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, IsActive TEXT, IsDeleted TEXT, SalesOrderStatus TEXT, IsCompleted TEXT, MailedDate TEXT, StoreID TEXT, PaymentTerms TEXT, ShippingAddressRequired TEXT, PaymentMode TEXT, StartDate TEXT, EndDate TEXT, Frequency TEXT, CustomerExpenses TEXT, SalesOrderDate TEXT, Deposit TEXT, PONumber TEXT, RIDate TEXT, ShippingName TEXT, CusName TEXT, CusEmail TEXT, CusZipCode TEXT, OrderNo TEXT, isArchive TEXT, SyncStatus TEXT, SyncType TEXT, SQSyncId TEXT, Currency TEXT, DueDate TEXT, Gateway TEXT, TaxName TEXT, Inclusive TEXT, TaxName2 TEXT, Tax2 TEXT, Inclusive2 TEXT, TaxName3 TEXT, Tax3 TEXT, Inclusive3 TEXT, TaxType TEXT,FilePath TEXT,Field1 TEXT,Field2 TEXT,Field3 TEXT,Field4 TEXT,Field1Value TEXT,Field2Value TEXT,Field3Value TEXT,Field4Value TEXT, CustomNoCheck TEXT, CustomInvoiceNo TEXT, DebitAmount TEXT,DiscountValue TEXT,DiscountType TEXT,InvNextNumber TEXT,EstNextNumber TEXT,CustTaxNumber TEXT,CompanyID  TEXT);";


    /**
     * This statement has no closing semicolon, unlike most of the others; SQLite accepts a single
     * statement either way.
     */
    static final String CREATE_TABLE_SALESQUOTEIMG = "CREATE TABLE IF NOT EXISTS salesquotesimg(QuoteImgID INTEGER PRIMARY KEY AUTOINCREMENT, Images BLOB, QuoteID TEXT, StoreID TEXT, ImageTitle TEXT,ImageName TEXT, ImageDesc TEXT, IsDeleted TEXT, QISyncId TEXT, SQSyncId TEXT, SyncType TEXT, SyncStatus TEXT, QIUrl TEXT, imageType TEXT)";

    /**
     * TotatAmnt is the stored column name; quote lines reach their quote only through the TEXT
     * QuoteID column, since no foreign key is declared.
     */
    static final String CREATE_TABLE_QUOTEPRODUCTS = "create table quoteproducts(QuoteProductID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteID TEXT, ProductID TEXT, ProductPrice TEXT, Qty TEXT, Discount TEXT, CostPrice TEXT, Markup TEXT, product_image TEXT, ProductName TEXT, PDescription TEXT, IsConfigurable TEXT, ProductCode TEXT, TotatAmnt TEXT, IsDeleted TEXT, SyncStatus TEXT, SyncType TEXT, QPSyncId TEXT, Tax TEXT, IsOptional TEXT, MeasureMent TEXT, TaxName TEXT, CGST TEXT, CGSTAmount TEXT, SGST TEXT, SGSTAmount TEXT, IGST TEXT, IGSTAmount TEXT, IsGSTQP TEXT, IsTaxInclusive TEXT, InclusiveAmount TEXT, QpCESSRate TEXT,QpCESSAmount TEXT, Type TEXT);";


    public static final String CREATE_TABLE_MAILOUTBOX = "CREATE TABLE IF NOT EXISTS Mailoutbox(MailboxID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT , QuoteID TEXT, MailFrom TEXT, MailTo TEXT, MailCC TEXT, MailSubject TEXT, MailContent TEXT, isMail TEXT, MailDate TEXT, isDeleted TEXT);";

    /**
     * CreditQuoteID is a second quote reference held beside QuoteID on the same payment row.
     */
    static final String CREATE_TABLE_SOPAYMENTS = "create table salesorderpayments(OrderPaymentID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteID TEXT, PaymentAmount TEXT, PaymentMethod TEXT, PaymentDate TEXT, Notes TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, StoreID TEXT, IsDeleted TEXT, TransactionID TEXT, SyncStatus TEXT, SyncType TEXT, SOPSyncId TEXT, PaymentType TEXT, CreditQuoteID TEXT);";

    public static final String CREATE_TABLE_GstTaxMaster = "CREATE TABLE IF NOT EXISTS GstTaxMaster(GID INTEGER PRIMARY KEY AUTOINCREMENT, GstName TEXT, IntraTaxRate TEXT , InterTaxRate TEXT, Storeid TEXT, UserId TEXT, IsActive TEXT, IsDelete TEXT, CreateDate TEXT, ModifyDate TEXT, GSTSyncId TEXT);";

    /**
     * Keeps one row per custom field value for each quote, so a quote with four filled fields has
     * four rows.
     */
    public static final String CREATE_InvoiceCustomFields = "CREATE TABLE IF NOT EXISTS InvoiceCustomFields(ICId INTEGER PRIMARY KEY AUTOINCREMENT, Quoteid TEXT, StoreID TEXT, CustomFieldName TEXT, CustomField1Value TEXT, CreatedBy TEXT, CreateDate TEXT,ICFsyncId TEXT);";

    /**
     * Keeps one row per tax rate applied to a quote product, linked through the TEXT
     * QuoteProductID and TaxRateID columns.
     */
    public static final String CREATE_QuoteProductsTax = "CREATE TABLE IF NOT EXISTS QuoteProductsTax(QPTaxId INTEGER PRIMARY KEY AUTOINCREMENT, QuoteId TEXT, QuoteProductID TEXT, TaxRateID TEXT, ProductID TEXT, ProductPrice TEXT, TaxRate TEXT, TaxName TEXT, IsTaxInclusive TEXT, TaxPrice TEXT, StoreId TEXT, CreateDate TEXT, ModifyDate TEXT,QPTaxSyncId TEXT);";


    static final String CREATE_TABLE_STERMS = "create table terms(TermID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, Terms TEXT);";

    static final String CREATE_TABLE_SSTAGE = "create table stage(StageID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, Stage TEXT);";


    /**
     * This statement lists the customer columns literally and does not use the CUSTOMER_COL
     * constants above; CreditAmount is stored as TEXT like every other amount.
     */
    static final String CREATE_TABLE_CUSTOMER = "create table customer(CustId INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, CompanyName TEXT, FirstName TEXT, CEmail TEXT, CPhoneNo TEXT, CMobile TEXT, Active TEXT, BillingAddress TEXT, BillingCity TEXT, BillingState TEXT, BillingZipCode TEXT, BillingCountry TEXT, ShippingAddress TEXT, ShippingCity TEXT, ShippingState TEXT, ShippingZipCode TEXT, ShippingCountry TEXT, Fax TEXT, HomePhone TEXT, OtherPhone TEXT, Assistant TEXT, AssistantPhone TEXT, LeasdSource TEXT, BirthDate TEXT, Department TEXT, Description TEXT, ReportsTo TEXT, Title TEXT, IsDeleted TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, SyncStatus TEXT, SyncType TEXT, CustSyncId TEXT, CreditAmount TEXT, CustLatitude TEXT, CustLongitude TEXT, TaxNumber TEXT,CompanyID TEXT, TermDays TEXT, CustType TEXT);";


    /**
     * The expense image can be stored either as the ExpenseImage TEXT column or as the
     * ExpenseImage_byte BLOB column.
     */
    static final String CREATE_TABLE_ESPENSEMASTER = "create table expensemaster(ExpenseID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, Amount TEXT, ExpenseDate TEXT, CustomerID TEXT, Category TEXT, Notes TEXT, Status TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, IsActive TEXT, QuoteID TEXT, Qty TEXT, Type TEXT, IsDeleted TEXT, SyncStatus TEXT, SyncType TEXT, ExpSyncId TEXT, Tax TEXT, TotalAmount TEXT, ExpenseImage TEXT,ExpenseType TEXT,ExpenseStatus TEXT, Payee TEXT,ReferenceNo TEXT,ExpenseImage_byte BLOB);";


    /**
     * Links to an expense only through the TEXT ExpenseID column, so an expense can have several
     * image rows.
     */
    public static final String CREATE_ExpenseImage = "create table ExpenseImage(EIID  INTEGER PRIMARY KEY AUTOINCREMENT, ExpenseID TEXT, StoreID TEXT, ImageString TEXT);";


    /**
     * Terlatitude and Terlongitude are TEXT, so each coordinate must be parsed before any range or
     * distance comparison.
     */
    static final String CREATE_TABLE_Territory = "CREATE TABLE IF NOT EXISTS SalesTerritory(TerID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, TerName TEXT, SyncStatus TEXT, TerSyncID TEXT, CreateDate TEXT, isDeleted TEXT, SyncType TEXT, Terlatitude TEXT, Terlongitude  TEXT);";

    /**
     * Maps territories to customers by TEXT TerID and CustID; the table has no unique constraint,
     * so the same pair can be inserted twice.
     */
    static final String CREATE_Territory_Mapping = "CREATE TABLE IF NOT EXISTS TerritoryCustomerMapping(TerMapID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT, TerID TEXT, CustID TEXT, SyncStatus TEXT, TerMapSyncID  TEXT, CreateDate TEXT, isDeleted TEXT, SyncType  TEXT);";

    //For Location
    public static final String CREATE_Location = "CREATE TABLE IF NOT EXISTS InvoiceLocation(LOID INTEGER PRIMARY KEY AUTOINCREMENT, QuoteID TEXT, latitude TEXT, longitude TEXT, Address TEXT, StoreID TEXT, UserID TEXT, SyncStatus TEXT, SyncType TEXT, LocationSyncID TEXT, CreateDate TEXT, IsDeleted TEXT);";


    /**
     * Items point to their order through the TEXT POID column, which matches PoID in PurchaseOrder
     * and not its Autoid key.
     */
    public static final String CREATE_PurchaseOrderItem = "CREATE TABLE IF NOT EXISTS PurchaseOrderItem(POItemID INTEGER PRIMARY KEY AUTOINCREMENT, POID TEXT, ProductID TEXT, ProductPrice TEXT, Qty TEXT, Discount TEXT, ProductName TEXT, PDescription TEXT, TotalAmount TEXT, IsDeleted TEXT, POItemSyncID TEXT, SyncStatus TEXT,  SyncType TEXT, MeasureMent TEXT);";


    /**
     * Autoid is the local key, and PoID is a separate TEXT column that PurchaseOrderItem.POID
     * refers to.
     */
    static final String CREATE_TABLE_PurchaseOrder = "CREATE TABLE IF NOT EXISTS PurchaseOrder(Autoid INTEGER PRIMARY KEY AUTOINCREMENT, PoID TEXT, StoreID TEXT, PONo TEXT, PODate TEXT, DeliveryDate TEXT, StoreName TEXT, StoreEmail TEXT, BillingAddress TEXT, BillingCity TEXT, BillingState TEXT, BillingZipCode TEXT, BillingCountry TEXT, ShippingAddress TEXT, ShippingCity TEXT, ShippingState TEXT, ShippingZipCode TEXT, ShippingCountry TEXT, Logo TEXT, VendorID TEXT, VendorName TEXT, VEmail TEXT, VPhone TEXT, VAddress TEXT, VCity TEXT, VZip TEXT, VState TEXT, VCountry TEXT, Notes TEXT, SubTotal TEXT, TaxRate TEXT, TaxName TEXT, TaxAmount TEXT, Discount TEXT, GrandTotal TEXT, Status TEXT, CreateDate TEXT, CreatedBy TEXT, ModifiedBy TEXT, ModifyDate TEXT, IsDeleted TEXT, POSyncId TEXT, Currency TEXT, SyncStatus TEXT, SyncType TEXT, ShippingAddressRequired TEXT, WebURL TEXT, ShippingTotal TEXT);";

    /**
     * The last three column pieces add no space after the comma; SQLite still parses them because
     * the comma alone separates the column definitions.
     */
    public static final String CREATE_TABLE_CREDIT = "CREATE TABLE IF NOT EXISTS CreditDebit("
            + CREDIT_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + CREDIT_COL2 + " TEXT, "
            + CREDIT_COL3 + " TEXT, "
            + CREDIT_COL4 + " TEXT, "
            + CREDIT_COL5 + " TEXT, "
            + CREDIT_COL6 + " TEXT, "
            + CREDIT_COL7 + " TEXT, "
            + CREDIT_COL8 + " TEXT,"
            + CREDIT_COL9 + " TEXT,"
            + CREDIT_COL10 + " TEXT,"
            + CREDIT_COL11 + " TEXT,"
            + CREDIT_COL12 + " TEXT,"
            + CREDIT_COL13 + " TEXT);";

    /**
     * The declared type "Text" works the same as "TEXT" because SQLite type names are
     * case-insensitive.
     */
    static final String CREATE_CUSTOMERSINGATURE = "CREATE TABLE IF NOT EXISTS customersignature("
            + CUSTOMERSINGATURE_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + CUSTOMERSINGATURE_COL2 + " BLOB, "
            + CUSTOMERSINGATURE_COL3 + " TEXT,"
            + CUSTOMERSINGATURE_COL4 + " BLOB, "
            + CUSTOMERSINGATURE_COL5 + " TEXT,"
            + CUSTOMERSINGATURE_COL6 + " Text,"
            + CUSTOMERSINGATURE_COL7 + " TEXT)";

    /**
     * Holds the company rows that salesquotes.CompanyID and customer.CompanyID refer to as TEXT.
     */
    static final String CREATE_MULTIPLECOMPANY = "CREATE TABLE IF NOT EXISTS Company(CompID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, CompanyName TEXT, CGSTIN TEXT, Address TEXT, State TEXT, ZipCode TEXT, CreateDate TEXT, IsDelete TEXT, IsActive TEXT, CompanyID TEXT, CompanyEmail TEXT, CompanyPhone TEXT);";

    /**
     * Tax names live here, with their rates kept in TaxRates through the TEXT TaxId column.
     */
    public static final String CREATE_TaxMaster = "CREATE TABLE IF NOT EXISTS TaxMaster(TaxId INTEGER PRIMARY KEY AUTOINCREMENT, TaxName TEXT, CreateDate TEXT, IsActive TEXT, IsDelete TEXT, StoreId TEXT, TaxMasterSyncId TEXT, IsTaxInclusive TEXT);";

    /**
     * Holds one row per rate, so a single tax can carry several rates.
     */
    public static final String CREATE_TaxRates = "CREATE TABLE IF NOT EXISTS TaxRates(TaxRateId INTEGER PRIMARY KEY AUTOINCREMENT, TaxId TEXT, TaxRate TEXT, CreateDate TEXT, IsActive TEXT, IsDelete TEXT, TaxRateSyncId TEXT);";

    /**
     * Has no unique constraint on ProductId with TaxRateId, so the same product can be mapped to
     * the same rate more than once.
     */
    public static final String CREATE_ProductTaxMapping = "CREATE TABLE IF NOT EXISTS ProductTaxMapping(ID INTEGER PRIMARY KEY AUTOINCREMENT, ProductId TEXT, TaxRateId TEXT, CreateDate TEXT ,MappingSyncId TEXT, IsDeleted TEXT);";

    /**
     * Logs each stock change as its own row, with UpdatedStock and FinalStock kept as TEXT;
     * InvoiceId or PurchaseOrderId records what caused the change.
     */
    public static final String CREATE_ProductInventory = "CREATE TABLE IF NOT EXISTS ProductInventory(InvId  INTEGER PRIMARY KEY AUTOINCREMENT, StoreId TEXT, UserId TEXT, ProductId TEXT, Action TEXT, UpdatedStock TEXT," +
            " FinalStock TEXT, CreateDate TEXT, InvoiceId TEXT, PurchaseOrderId Text, SyncStatus Text, InvSyncId TEXT);";


    /**
     * TotalCommission is stored as computed rather than derived when read, for example a subtotal
     * of 1000 at a rate of 5 gives 50 when the rate is a percentage.
     */
    public static final String CREATE_UserCommission = "CREATE TABLE IF NOT EXISTS UserCommission(UCID INTEGER PRIMARY KEY AUTOINCREMENT, StoreId TEXT, UserId TEXT, QuoteId TEXT, InvoiceSubTotal TEXT," +
            " CommissionRate TEXT, TotalCommission TEXT, CreateDate TEXT,SyncStatus TEXT,SyncType TEXT, UCSyncId TEXT);";


}

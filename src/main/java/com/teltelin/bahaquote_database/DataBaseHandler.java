package com.teltelin.bahaquote_database;

import android.database.sqlite.SQLiteDatabase;
import java.util.List;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;
import java.util.ArrayList;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import android.widget.Toast;
import com.teltelin.bahaquotespanish.FileUtils;
import com.teltelin.bahaquotespanish.R;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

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


    /**
     * The SETTINGS_COLn constants follow the order of the settings array below, so SETTINGS_COLn
     * names the same column as settings[n-1]. For example, SETTINGS_COL1 "StoreID" is settings[0]
     * and SETTINGS_COL51 "CurrencyName" is settings[50]. Keep both lists in the same order when
     * adding or moving a column.
     */
    private static final String SETTINGS_COL1 = "StoreID";
    private static final String SETTINGS_COL2 = "UserID";
    private static final String SETTINGS_COL3 = "Email";
    private static final String SETTINGS_COL4 = "StoreName";
    private static final String SETTINGS_COL5 = "Phone";
    private static final String SETTINGS_COL6 = "WebURL";
    private static final String SETTINGS_COL7 = "Street";
    private static final String SETTINGS_COL8 = "City";
    private static final String SETTINGS_COL9 = "State";
    private static final String SETTINGS_COL10 = "Country";
    private static final String SETTINGS_COL11 = "Zipcode";
    private static final String SETTINGS_COL12 = "LogoImg";
    private static final String SETTINGS_COL13 = "TaxName";
    private static final String SETTINGS_COL14 = "TaxAmount";
    private static final String SETTINGS_COL15 = "CurName";
    private static final String SETTINGS_COL16 = "Password";
    private static final String SETTINGS_COL17 = "PaymentGateway";
    private static final String SETTINGS_COL18 = "TndD";
    private static final String SETTINGS_COL19 = "InvoiceTemplete";
    private static final String SETTINGS_COL20 = "SyncStatus";
    private static final String SETTINGS_COL21 = "DecimalToken";
    private static final String SETTINGS_COL22 = "ThousandToken";
    private static final String SETTINGS_COL23 = "PlaceToken";
    private static final String SETTINGS_COL24 = "DateFormat";
    private static final String SETTINGS_COL25 = "UserType";
    private static final String SETTINGS_COL26 = "ExpDate";
    private static final String SETTINGS_COL27 = "UserCode";
    private static final String SETTINGS_COL28 = "Inclusive";
    private static final String SETTINGS_COL29 = "TaxName2";
    private static final String SETTINGS_COL30 = "Tax2";
    private static final String SETTINGS_COL31 = "Inclusive2";
    private static final String SETTINGS_COL32 = "TaxName3";
    private static final String SETTINGS_COL33 = "Tax3";
    private static final String SETTINGS_COL34 = "Inclusive3";
    private static final String SETTINGS_COL35 = "TaxType";
    private static final String SETTINGS_COL36 = "CustomField1";
    private static final String SETTINGS_COL37 = "CustomField2";
    private static final String SETTINGS_COL38 = "CustomField3";
    private static final String SETTINGS_COL39 = "CustomField4";
    private static final String SETTINGS_COL40 = "GPSLocation";
    private static final String SETTINGS_COL41 = "GSTNumber";
    private static final String SETTINGS_COL42 = "InvIsAutoGenerateNo";
    private static final String SETTINGS_COL43 = "EstIsAutoGenerateNo";
    private static final String SETTINGS_COL44 = "InvPrefix";
    private static final String SETTINGS_COL45 = "InvNextNumber";
    private static final String SETTINGS_COL46 = "EstPrefix";
    private static final String SETTINGS_COL47 = "EstNextNumber";
    private static final String SETTINGS_COL48 = "IsGstTax";
    private static final String SETTINGS_COL49 = "POPrefix";
    private static final String SETTINGS_COL50 = "PONextNumber";
    private static final String SETTINGS_COL51 = "CurrencyName";

    /**
     * The service table gets its own column constants here but no name array or row buffer in this
     * class.
     */
    private static final String TABLE_SERVICE = "service";
    private static final String SERVICE_COL1 = "ServiceId";
    private static final String SERVICE_COL2 = "StoreID";
    private static final String SERVICE_COL3 = "UserID";
    private static final String SERVICE_COL4 = "Service";
    private static final String SERVICE_COL5 = "CostPrice";
    private static final String SERVICE_COL6 = "ServicePrice";
    private static final String SERVICE_COL7 = "TotalAmnt";
    private static final String SERVICE_COL8 = "Description";
    private static final String SERVICE_COL9 = "Tax";
    private static final String SERVICE_COL10 = "IsDeleted";
    private static final String SERVICE_COL11 = "CreatedBy";
    private static final String SERVICE_COL12 = "CreatedDate";
    private static final String SERVICE_COL13 = "ModifiedBy";
    private static final String SERVICE_COL14 = "ModifiedDate";
    private static final String SERVICE_COL15 = "SyncStatus";
    private static final String SERVICE_COL16 = "SyncType";
    private static final String SERVICE_COL17 = "ServSyncId";

    /**
     * TaxMaster rows are linked to TaxRates rows through the shared "TaxId" column name.
     */
    private static final String TABLE_TaxMaster = "TaxMaster";
    private static final String TaxMaster_COL1 = "TaxId";
    private static final String TaxMaster_COL2 = "TaxName";
    private static final String TaxMaster_COL3 = "CreateDate";
    private static final String TaxMaster_COL4 = "IsActive";
    private static final String TaxMaster_COL5 = "IsDelete";
    private static final String TaxMaster_COL6 = "StoreId";
    private static final String TaxMaster_COL7 = "TaxMasterSyncId";
    private static final String TaxMaster_COL8 = "IsTaxInclusive";

    private static final String TABLE_TaxRates = "TaxRates";
    private static final String TaxRates_COL1 = "TaxRateId";
    private static final String TaxRates_COL2 = "TaxId";
    private static final String TaxRates_COL3 = "TaxRate";
    private static final String TaxRates_COL4 = "CreateDate";
    private static final String TaxRates_COL5 = "IsActive";
    private static final String TaxRates_COL6 = "IsDelete";
    private static final String TaxRates_COL7 = "TaxRateSyncId";

    /**
     * This is the open database handle that the table and column names here are used against. It
     * is public, so code outside this class can reach it directly.
     */
    public SQLiteDatabase db;
    /**
     * These are per-row buffers, one slot per column. sett has 51 slots, matching the 51 names in
     * settings and SETTINGS_COL1..COL51. sal has 75 slots, matching the 75 names in salesquotes.
     * quoteProd has 33 slots, matching the 33 elements of quoteproducts. sop has 18 slots,
     * matching SOPAYMENTS_COL1..COL18. prodimg and salimg each have 3 slots, the length of
     * productimg. If a column is added to one of those lists, the matching buffer size must grow
     * with it, or writing the new slot throws ArrayIndexOutOfBoundsException.
     */
    String[] sett = new String[51];
    String[] exp = new String[28];
    String[] sal = new String[75];
    String[] quoteProd = new String[33];
    String[] sop = new String[18];
    String[] prodimg = new String[3];
    String[] salimg = new String[3];

    /**
     * Each list holds the rows of one table, one String[] per row, laid out in the column order of
     * the matching name array. These lists are only declared here, so they stay null until they
     * are assigned.
     */
    List<String[]> settTable;
    List<String[]> custTable;
    List<String[]> expTable;
    List<String[]> prodImgTable;
    List<String[]> prodTable;
    List<String[]> quoteProdTable;
    List<String[]> salImgTable;
    List<String[]> salTable;
    List<String[]> sopTable;


    //GST Tax Master Table
    private static final String TABLE_GstTaxMaster = "GstTaxMaster";

    private static final String TABLE_Location = "InvoiceLocation";

    private static final String TABLE_SSTAGE = "stage";
    private static final String SSTAGE_COL1 = "StageID";
    private static final String SSTAGE_COL2 = "StoreID";
    private static final String SSTAGE_COL3 = "UserID";
    private static final String SSTAGE_COL4 = "Stage";

    private static final String TABLE_STERMS = "terms";
    private static final String STERMS_COL1 = "TermID";
    private static final String STERMS_COL2 = "StoreID";
    private static final String STERMS_COL3 = "UserID";
    private static final String STERMS_COL4 = "Terms";


    /**
     * SOPAYMENTS_COL2 "QuoteID" links a payment to its sales quote. SOPAYMENTS_COL18
     * "CreditQuoteID" holds a second quote reference.
     */
    private static final String TABLE_SALESORDERPAYMENTS = "salesorderpayments";
    private static final String SOPAYMENTS_COL1 = "OrderPaymentID";
    private static final String SOPAYMENTS_COL2 = "QuoteID";
    private static final String SOPAYMENTS_COL3 = "PaymentAmount";
    private static final String SOPAYMENTS_COL4 = "PaymentMethod";
    private static final String SOPAYMENTS_COL5 = "PaymentDate";
    private static final String SOPAYMENTS_COL6 = "Notes";
    private static final String SOPAYMENTS_COL7= "CreatedBy";
    private static final String SOPAYMENTS_COL8 = "CreatedDate";
    private static final String SOPAYMENTS_COL9 = "ModifiedBy";
    private static final String SOPAYMENTS_COL10 = "ModifiedDate";
    private static final String SOPAYMENTS_COL11 = "StoreID";
    private static final String SOPAYMENTS_COL12 = "IsDeleted";
    private static final String SOPAYMENTS_COL13 = "TransactionID";
    private static final String SOPAYMENTS_COL14 = "SyncStatus";
    private static final String SOPAYMENTS_COL15 = "SyncType";
    private static final String SOPAYMENTS_COL16 = "SOPSyncId";
    private static final String SOPAYMENTS_COL17 = "PaymentType";
    private static final String SOPAYMENTS_COL18 = "CreditQuoteID";

    private static final String TABLE_EXPENSEMASTER = "expensemaster";
    private static final String TABLE_ExpenseImage = "ExpenseImage";

    private static final String TABLE_MAILOUTBOX = "Mailoutbox";

    private static final String TABLE_ProductInventory = "ProductInventory";

    private static final String TABLE_PurchaseOrder = "PurchaseOrder";
    private static final String TABLE_PurchaseOrderItem = "PurchaseOrderItem";

    /**
     * Both territory tables carry SyncStatus, SyncType and a per-row sync id, the same sync
     * columns used by most other tables here.
     */
    private static final String TABLE_Territory = "SalesTerritory";
    private static final String Territory_COL1 = "TerID";
    private static final String Territory_COL2 = "StoreID";
    private static final String Territory_COL3 = "UserID";
    private static final String Territory_COL4 = "TerName";
    private static final String Territory_COL5 = "SyncStatus";
    private static final String Territory_COL6 = "TerSyncID";
    private static final String Territory_COL7 = "CreateDate";
    private static final String Territory_COL8 = "isDeleted";
    private static final String Territory_COL9 = "SyncType";
    private static final String Territory_COL10 = "Terlatitude";
    private static final String Territory_COL11 = "Terlongitude ";
    /**
     * A TerritoryCustomerMapping row links one territory (TerID) to one customer (CustID).
     */
    private static final String TABLE_Territory_Mapping = "TerritoryCustomerMapping";
    private static final String TerritoryMapping_COL1 = "TerMapID";
    private static final String TerritoryMapping_COL2 = "StoreID";
    private static final String TerritoryMapping_COL3 = "UserID";
    private static final String TerritoryMapping_COL4 = "TerID";
    private static final String TerritoryMapping_COL5 = "CustID";
    private static final String TerritoryMapping_COL6 = "SyncStatus";
    private static final String TerritoryMapping_COL7 = "TerMapSyncID ";
    private static final String TerritoryMapping_COL8 = "CreateDate";
    private static final String TerritoryMapping_COL9 = "isDeleted";
    private static final String TerritoryMapping_COL10 = "SyncType ";



    private static final String TABLE_QUOTEPRODUCTS = "quoteproducts";


    private static final String TABLE_QuoteProductsTax = "QuoteProductsTax";

    private static final String TABLE_CUSTOMER = "customer";

    private static final String TABLE_PRODUCT = "product";

    /**
     * The usermaster table uses "EmailID" and "PhoneNo", while the settings table uses "Email" and
     * "Phone". Column names differ between tables, so they cannot be reused across tables.
     */
    private static final String TABLE_USER = "usermaster";
    private static final String USER_COL1 = "UserId";
    private static final String USER_COL2 = "StoreID";
    private static final String USER_COL3 = "EmailID";
    private static final String USER_COL4 = "Password";
    private static final String USER_COL5 = "UserType";
    private static final String USER_COL6 = "CreatedBy";
    private static final String USER_COL7 = "CreatedDate";
    private static final String USER_COL8 = "ModifiedBy";
    private static final String USER_COL9 = "ModifiedDate";
    private static final String USER_COL10 = "IsActive";
    private static final String USER_COL11 = "IsDeleted";
    private static final String USER_COL12 = "UserName";
    private static final String USER_COL13 = "Address";
    private static final String USER_COL14 = "State";
    private static final String USER_COL15 = "City";
    private static final String USER_COL16 = "Country";
    private static final String USER_COL17 = "ZipCode";
    private static final String USER_COL18 = "Description";
    private static final String USER_COL19 = "PhoneNo";
    private static final String USER_COL20 = "WebUserID";
    private static final String USER_COL21 = "UserCode";
    private static final String USER_COL22 = "ExpiryDate";
    private static final String USER_COL23 = "Commission";
    private static final String USER_COL24 = "ApplyCommission";

    /**
     * A UserCommission row belongs to one user and one quote. It keeps the invoice subtotal, the
     * commission rate and the total commission computed from them.
     */
    private static final String TABLE_UserCommission = "UserCommission";
    private static final String UserCommission_COL1 = "UCID";
    private static final String UserCommission_COL2 = "StoreId";
    private static final String UserCommission_COL3 = "UserId";
    private static final String UserCommission_COL4 = "QuoteId";
    private static final String UserCommission_COL5 = "InvoiceSubTotal";
    private static final String UserCommission_COL6 = "CommissionRate";
    private static final String UserCommission_COL7 = "TotalCommission";
    private static final String UserCommission_COL8 = "CreateDate";
    private static final String UserCommission_COL9 = "SyncStatus";
    private static final String UserCommission_COL10 = "SyncType";
    private static final String UserCommission_COL11 = "UCSyncId";

    /**
     * TABLE_SALESQUOTES and SALESQUOTES_COL69 are public, unlike the other constants, so they can
     * be referenced from outside this class.
     */
    public static final String TABLE_SALESQUOTES = "salesquotes";

    private static final String TABLE_CURRENCY = "currency";

    private static final String TABLE_SALESQUOTESIMG = "salesquotesimg";



    private static final String TABLE_PRODUCTIMG = "productimg";

    private static final String TABLE_CREDIT = "CreditDebit";

    private static final String TABLE_CUSFIELDS = "customfields";

    private static final String TABLE_INVOICECUSTOMFIELDS="InvoiceCustomFields";

    private static final String TABLE_MULTIPLECOMPANY = "Company";

    private static final String TABLE_CUSTOMERSINGATURE = "customersignature";


    /**
     * From COL4 up to COL71, SALESQUOTES_COLn names salesquotes[n-1]. For example, COL4 "Stage" is
     * salesquotes[3], COL30 "PaymentMode" is salesquotes[29], and COL71 "DebitAmount" is
     * salesquotes[70]. COL1 to COL3 and COL10 to COL29 have no constant here and appear only in
     * the array.
     */
    private static final String SALESQUOTES_COL4 = "Stage";
    private static final String SALESQUOTES_COL5 = "CustomerID";
    private static final String SALESQUOTES_COL6 = "LocationID";
    private static final String SALESQUOTES_COL7 = "TermID";
    private static final String SALESQUOTES_COL8 = "Description";
    private static final String SALESQUOTES_COL9 = "NotificationEmails";
    private static final String SALESQUOTES_COL30 = "PaymentMode";
    private static final String SALESQUOTES_COL31 = "StartDate";
  private static final String SALESQUOTES_COL32 = "EndDate";

    private static final String SALESQUOTES_COL33 = "Frequency";
    private static final String SALESQUOTES_COL34 = "CustomerExpenses";
    private static final String SALESQUOTES_COL35 = "SalesOrderDate";
    private static final String SALESQUOTES_COL36 = "Deposit";
    private static final String SALESQUOTES_COL37 = "PONumber";
    private static final String SALESQUOTES_COL38 = "RIDate";
    private static final String SALESQUOTES_COL39= "ShippingName";
    private static final String SALESQUOTES_COL40 = "CusName";
    private static final String SALESQUOTES_COL41 = "CusEmail";
    private static final String SALESQUOTES_COL42 = "CusZipCode";
    private static final String SALESQUOTES_COL43 = "OrderNo";
    private static final String SALESQUOTES_COL44 = "isArchive";
    private static final String SALESQUOTES_COL45 = "SyncStatus";
    private static final String SALESQUOTES_COL46 = "SyncType";
    private static final String SALESQUOTES_COL47 = "SQSyncId";
    private static final String SALESQUOTES_COL48 = "Currency";
    private static final String SALESQUOTES_COL49 = "DueDate";
    private static final String SALESQUOTES_COL50 = "Gateway";

    private static final String SALESQUOTES_COL51 = "TaxName";
    private static final String SALESQUOTES_COL52 = "Inclusive";
    private static final String SALESQUOTES_COL53 = "TaxName2";
    private static final String SALESQUOTES_COL54 = "Tax2";
    private static final String SALESQUOTES_COL55 = "Inclusive2";
    private static final String SALESQUOTES_COL56 = "TaxName3";
    private static final String SALESQUOTES_COL57= "Tax3";
    private static final String SALESQUOTES_COL58 = "Inclusive3";
    private static final String SALESQUOTES_COL59 = "TaxType";
    private static final String SALESQUOTES_COL60 = "FilePath";

    private static final String SALESQUOTES_COL61= "Field1";
    private static final String SALESQUOTES_COL62 = "Field2";
    private static final String SALESQUOTES_COL63 = "Field3";
    private static final String SALESQUOTES_COL64 = "Field4";
    private static final String SALESQUOTES_COL65 = "Field1Value";
    private static final String SALESQUOTES_COL66 = "Field2Value";
    private static final String SALESQUOTES_COL67 = "Field3Value";
    private static final String SALESQUOTES_COL68 = "Field4Value";


    public static final String SALESQUOTES_COL69 = "CustomNoCheck";
    private static final String SALESQUOTES_COL70 = "CustomInvoiceNo";

    private static final String SALESQUOTES_COL71 = "DebitAmount";

    /**
     * DiscountValue and DiscountType do not appear in the salesquotes array, so the pattern of
     * COLn matching salesquotes[n-1] stops here. COL74 "InvNextNumber" sits at salesquotes[71].
     */
    private static final String SALESQUOTES_COL72 = "DiscountValue";
    private static final String SALESQUOTES_COL73 = "DiscountType";

    private static final String SALESQUOTES_COL74 = "InvNextNumber";
    private static final String SALESQUOTES_COL75 = "EstNextNumber";
    //<-------------Customer Tax Number------>
    private static final String SALESQUOTES_COL76 = "CustTaxNumber";

    //<-------------Multiple Company------>
    private static final String SALESQUOTES_COL77 = "CompanyID";

    private static final String TABLE_VENDOR = "vendor";


    /**
     * In the vendor table, "VIDForSync" comes before "VendorID". This differs from the other
     * tables, where the id comes first and the sync id comes last.
     */
    private static final String VENDOR_COL1 = "VIDForSync";
    private static final String VENDOR_COL2 = "VendorID";
    private static final String VENDOR_COL3 = "StoreID";
    private static final String VENDOR_COL4 = "VCompanyName";
    private static final String VENDOR_COL5 = "VName";
    private static final String VENDOR_COL6 = "VEmailID";
    private static final String VENDOR_COL7 = "VendorCode";
    private static final String VENDOR_COL8 = "CreatedBy";
    private static final String VENDOR_COL9 = "CreatedDate";
    private static final String VENDOR_COL10 = "IsDeleted";
    private static final String VENDOR_COL11 = "UserID";
    private static final String VENDOR_COL12 = "VAddress";
    private static final String VENDOR_COL13 = "VCity";
    private static final String VENDOR_COL14 = "VState";
    private static final String VENDOR_COL15 = "VCountry";
    private static final String VENDOR_COL16 = "VZip";
    private static final String VENDOR_COL17 = "VPhone";

    private static final String TABLE_ProductTaxMapping = "ProductTaxMapping";
    /**
     * cust has 38 slots, which matches the 38 column names in customer. A customer row is read or
     * written by position, so cust[i] holds the value of column customer[i].
     */
    String[] cust = new String[38];
    String[] prod = new String[38];
    /**
     * The column order here is the row layout that cust uses. The last three entries are the sync
     * fields SyncStatus, SyncType and CustSyncId.
     */
    String[] customer = new String[]{"CustId", "StoreID", "UserID", "CompanyName", "FirstName", "CEmail", "CPhoneNo", "CMobile", "Active", "BillingAddress", "BillingCity", "BillingState", "BillingZipCode", "BillingCountry", "ShippingAddress", "ShippingCity", "ShippingState", "ShippingZipCode", "ShippingCountry", "Fax", "HomePhone", "OtherPhone", "Assistant", "AssistantPhone", "LeasdSource", "BirthDate", "Department", "Description", "ReportsTo", "Title", "IsDeleted", "CreatedBy", "CreatedDate", "ModifiedBy", "ModifiedDate", "SyncStatus", "SyncType", "CustSyncId"};
    String[] product = new String[]{"ProdId", "StoreID", "UserID", "ProductName", "ProductCode", "CatID", "CostPrice", "Markup", "SellingPrice", "ProductPrice", "Stock", "Description", "ProductStatus", "AllowTax", "CreatedBy", "IsConfigurable", "OtherConfiguration", "IsDeleted", "CreatedDate", "ModifiedBy", "ModifiedDate", "SyncStatus", "SyncType", "ProdSyncId", "Inventory", "VendorID", "MeasureMent", "HSNCode", "TaxName", "TaxValue", "TaxType", "IntraGST", "InterGST", "IsTaxInclusive", "CESSRate", "Type", "IsTaxChange", "ExpenseDate", "CustomerID"};
    //[0]=ProdID
    //[1]=StoreID
    //[2]=UserID
    //[3]=Product Name
    //[4]=Product Code
    //[5]=Category
    //[6]=Cost Price
    //[7]=Markup
    //[8]=Sell Price
    //[9]=Product Price
    //[10]=Stock
    String[] productimg = new String[]{"ProdImgId", "Images", "ProductId"};
    /**
     * This array mirrors SETTINGS_COL1..COL51 in the same order. The settings table itself has no
     * TABLE_ constant in this class.
     */
    String[] settings = new String[]{"StoreID", "UserID", "Email", "StoreName", "Phone", "WebURL", "Street", "City", "State", "Country", "Zipcode", "LogoImg", "TaxName", "TaxAmount", "CurName", "Password", "PaymentGateway", "TndD", "InvoiceTemplete", "SyncStatus", "DecimalToken", "ThousandToken", "PlaceToken", "DateFormat", "UserType", "ExpDate", "UserCode", "Inclusive", "TaxName2", "Tax2", "Inclusive2", "TaxName3", "Tax3", "Inclusive3", "TaxType", "CustomField1", "CustomField2", "CustomField3", "CustomField4", "GPSLocation", "GSTNumber", "InvIsAutoGenerateNo", "EstIsAutoGenerateNo", "InvPrefix", "InvNextNumber", "EstPrefix", "EstNextNumber", "IsGstTax", "POPrefix", "PONextNumber", "CurrencyName"};
    String[] expense = new String[]{"ExpenseID", "StoreID", "Amount", "ExpenseDate", "CustomerID", "Category", "Notes", "Status", "CreatedBy", "CreatedDate", "ModifiedBy", "ModifiedDate", "IsActive", "QuoteID", "Qty", "Type", "IsDeleted", "SyncStatus", "SyncType", "ExpSyncId", "Tax", "TotalAmount"};
    /**
     * The 21st element is the single string "MeasureMent,TaxName". Positions after it are counted
     * from that single element, so CGST is index 21 and Type is index 32.
     */
    String[] quoteproducts = new String[]{"QuoteProductID", "QuoteID", "ProductID", "ProductPrice", "Qty", "Discount", "CostPrice", "Markup", "product_image", "ProductName", "PDescription", "IsConfigurable", "ProductCode", "TotatAmnt", "IsDeleted", "SyncStatus", "SyncType", "QPSyncId", "Tax", "IsOptional", "MeasureMent,TaxName", "CGST", "CGSTAmount", "SGST", "SGSTAmount", "IGST", "IGSTAmount", "IsGSTQP", "IsTaxInclusive", "InclusiveAmount", "QpCESSRate", "QpCESSAmount", "Type"};
    /**
     * The row layout runs from index 0, "QuoteID", to index 74, "CompanyID". This is the column
     * order that sal uses.
     */
    String[] salesquotes = new String[]{"QuoteID", "QuoteNo", "Subject", "Stage", "CustomerID", "LocationID", "TermID", "Description", "NotificationEmails", "AttechedFilePath", "SubMRCTotal", "SubNRCTotal", "SubTotal", "GrandTotal", "Discount", "SalesTax", "ShippingTotal", "CreatedBy", "CreateDate", "ModifiedBy", "ModifiedDate", "IsActive", "IsDeleted", "SalesOrderStatus", "IsCompleted", "MailedDate", "StoreID", "PaymentTerms", "ShippingAddressRequired", "PaymentMode", "StartDate", "EndDate", "Frequency", "CustomerExpenses", "SalesOrderDate", "Deposit", "PONumber", "RIDate", "ShippingName", "CusName", "CusEmail", "CusZipCode", "OrderNo", "isArchive", "SyncStatus", "SyncType", "SQSyncId", "Currency", "DueDate", "Gateway", "TaxName", "Inclusive", "TaxName2", "Tax2", "Inclusive2", "TaxName3", "Tax3", "Inclusive3", "TaxType", "FilePath", "Field1", "Field2", "Field3", "Field4", "Field1Value", "Field2Value", "Field3Value", "Field4Value", "CustomNoCheck", "CustomInvoiceNo", "DebitAmount", "InvNextNumber", "EstNextNumber", "CustTaxNumber", "CompanyID"};
    /**
     * A CreditDebit row can be tied to both a customer (CustomerId) and a quote (Quoteid), and it
     * stores credit, debit and balance side by side.
     */
    String[] Credit = new String[]{"CreditId", "CustomerId", "Quoteid", "Credit", "Debit", "CreatedBy", "CreatedDate", "CreditNote", "Balance", "SyncStatus", "SyncType", "CreditSyncId"};

    /**
     * A signature row is tied to a sales quote through its last column, "QuoteID".
     */
    String[] customersignature = new String[]{"SignImgID", "SignImages", "SignImageName", "QuoteID"};










// Invoice Custom Fields 

	String[] InvoiceCustomFields = {


			"ICId", "Quoteid", "StoreID", "CustomFieldName",
			"CustomField1Value", "CreatedBy", "CreateDate"};


// Product TaxMapping 

		String[] ProductTaxMapping ={

									"ID",
									"ProductId",
									"TaxRateId",


									"CreateDate",
									"MappingSyncId"};

// Tax Master

        String[] TaxMaster ={

       		           "TaxId",
									"TaxName",
									"CreateDate",
									"IsActive",
									"IsDelete",
									"StoreId"};

// Tax Rates


		String[] TaxRates ={

       		"TaxRateId",
				"TaxId",

				"TaxRate",

				"CreateDate",
				"IsActive",
				"IsDelete"};

	// Sales Quotes Images
	String[] salesquotesimg = {
			"QuoteImgID",

			"Images",
			"QuoteID",

			"StoreID",
			"ImageTitle",
			"ImageName",

			"ImageDesc",

			"IsDeleted",
			"QISyncId",
			"SQSyncId",
			"SyncType",
			"SyncStatus",
			"QIUrl",
			"imageType"};


	// sales Order Payments
	String[] salesorderpayments = {
			"OrderPaymentID",

			"QuoteID",

			"PaymentAmount",
			"PaymentMethod",

			"PaymentDate",

			"Notes",
			"CreatedBy",

			"CreatedDate",
			"ModifiedBy",
			"ModifiedDate",
			"StoreID",
			"TransactionID",
			"IsDeleted",
			"SyncStatus",
			"SyncType",
			"SOPSyncId"
	};

	private final Context context;
	private DataBaseHelper dbHelper;

	public DataBaseHandler(Context _context) {
		this.context = _context;
		dbHelper = new DataBaseHelper(context, "offlinedbpro.db", null,
				1);
	}



	/**
	 * The returned list holds 51 references to the same sett array, not 51 different rows. Each
	 * entry shows the fully copied array once the loop ends, and a later change to sett shows
	 * through every entry.
	 */
	public List<String[]> SettArrToList() {
		settTable = new ArrayList<String[]>();
		// The bound 51 must match the length of sett, and settings must have at least 51 elements,
		// or an ArrayIndexOutOfBoundsException is thrown.
		for (int i = 0; i < 51; i++) {
			sett[i] = settings[i];
			settTable.add(sett);
		}
		return settTable;
	}

	/**
	 * Same pattern as SettArrToList: 38 references to the single prod array, copied from product.
	 */
	public List<String[]> ProdArrToList() {
		prodTable = new ArrayList<String[]>();
		for (int i = 0; i < 38; i++) {
			prod[i] = product[i];
			prodTable.add(prod);
		}
		return prodTable;
	}

	/**
	 * Same pattern: 33 references to the single quoteProd array, copied from quoteproducts.
	 */
	public List<String[]> QuoteProdArrToList() {
		quoteProdTable = new ArrayList<String[]>();
		for (int i = 0; i < 33; i++) {
			quoteProd[i] = quoteproducts[i];
			quoteProdTable.add(quoteProd);
		}
		return quoteProdTable;
	}

	/**
	 * Same pattern: 75 references to the single sal array, copied from salesquotes. The loop bound
	 * must equal the length of sal.
	 */
	public List<String[]> sqArrToList() {
		salTable = new ArrayList<String[]>();
		for (int i = 0; i < 75; i++) {
			sal[i] = salesquotes[i];
			salTable.add(sal);
		}
		return salTable;
	}

	/**
	 * Any failure to open is printed and swallowed, so this can return with db still null (or
	 * still holding an earlier handle). Callers then fail with a NullPointerException on their
	 * first query instead of getting an SQLException here.
	 */
	public DataBaseHandler open() throws SQLException {
		try {
			db = dbHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * Throws a NullPointerException if open() never set db.
	 */
	public void close() {
		db.close();
	}

	public SQLiteDatabase getDatabaseInstance() {
		return db;
	}

	/**
	 * Returns the new row id, or -1 if the insert failed. The CurrentDate argument is stored in
	 * the ExpiryDate column.
	 */
	public long insertIntoUserTable(String STOREID, String EmailID,
			String Password, String UserType, String CreatedBy,
			String CreatedDate, String ModifiedBy, String ModifiedDate,
			String IsActive, String IsDeleted, String UserName,
                                    String Address, String State, String City, String Country,
			String ZipCode, String Description, String PhoneNo,
			String WebUserID, String UserCode, String CurrentDate,
			String Commision, String CommApply) {
		
		ContentValues cv = new ContentValues();
		cv.put("StoreID", STOREID);
		cv.put("EmailID", EmailID);
		cv.put("Password", Password);
		cv.put("UserType", UserType);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("IsActive", IsActive);
		cv.put("IsDeleted", IsDeleted);
		cv.put("UserName", UserName);
		cv.put("Address", Address);
		cv.put("State", State);
		cv.put("City", City);
		cv.put("Country", Country);
		cv.put("ZipCode", ZipCode);
		cv.put("Description", Description);
		cv.put("PhoneNo", PhoneNo);
		cv.put("WebUserID", WebUserID);
		cv.put("UserCode", UserCode);
		cv.put("ExpiryDate", CurrentDate);
		cv.put("Commission", Commision);
		cv.put("ApplyCommission", CommApply);
		return db.insert("usermaster", null, cv);
	}

    /**
     * Matches rows by WebUserID, not by UserId. WebUserID itself is not changed. Always returns
     * true, whatever the number of rows updated.
     */
    public Boolean UpdateOffUserList(String Password, String UserType,
                                     String ModifiedDate, String IsActive, String IsDeleted,
                                     String UserName, String Address, String State, String City, String Country,
                                     String ZipCode, String Description, String PhoneNo, String WebUserID,

                                     String UserCode, String ExpiryDate,String Commission,String CommApply){

        ContentValues cv = new ContentValues();

        cv.put("Password", Password);
        cv.put("UserType",UserType);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsActive", IsActive);
        cv.put("IsDeleted",IsDeleted);
        cv.put("UserName", UserName);
        cv.put("Address", Address);
        cv.put("State", State);
        cv.put("City", City);
        cv.put("Country",Country);
        cv.put("ZipCode",ZipCode);
        cv.put("Description",Description);
        cv.put("PhoneNo",PhoneNo);

        cv.put("UserCode", UserCode);
        cv.put("ExpiryDate", ExpiryDate);
        cv.put("Commission", Commission);
        cv.put("ApplyCommission", CommApply);

        db.update("usermaster", cv, " WebUserID=?", new String[]{WebUserID});
        return true;
    }

	/**
	 * Matches by UserId. This variant leaves IsDeleted, Description and WebUserID unchanged.
	 * Always returns true.
	 */
	public Boolean UpdateUserList(String UserID, String Password,
			String UserType, String ModifiedDate, String IsActive,
			String UserName, String Address, String State, String City, String Country,
			String ZipCode, String PhoneNo,  String UserCode,String ExpiryDate,String Commission,String CommApply) {
		
		ContentValues cv = new ContentValues();

		cv.put("Password", Password);
		cv.put("UserType", UserType);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("IsActive", IsActive);
		cv.put("UserName", UserName);
		cv.put("Address", Address);
		cv.put("State", State);
		cv.put("City", City);
		cv.put("Country", Country);
		cv.put("ZipCode", ZipCode);
		cv.put("PhoneNo", PhoneNo);
		cv.put("UserCode", UserCode);
		cv.put("ExpiryDate", ExpiryDate);
		cv.put("Commission", Commission);
		cv.put("ApplyCommission", CommApply);


		db.update("usermaster", cv, " UserId=?", new String[] { UserID });
		return true;
	}

	/**
	 * Filters on IsActive first, then ORs the three LIKE terms inside the outer query, so the
	 * active/deleted filter applies to every match. A null search becomes "%null%".
	 */
	public Cursor searchUsers(String search, String IsActive) {
		String selectQuery;
		selectQuery = "select * from (select * from usermaster where IsDeleted='false' AND IsActive=?"
				+ ") as a where a.EmailID LIKE ?"
				+ " OR a.UserName LIKE ?"
				+ " OR a.UserType LIKE ?"
				+ " order by UserId desc";
		// values are bound as text; String.valueOf keeps a null value matching 'null' as before
		String pattern = "%" + search + "%";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsActive), pattern, pattern, pattern });
		System.out.println("Cursor:" + cursor.getCount());
		// When there are no rows the cursor is closed but still returned. The moveToFirst() that
		// follows, and any use by the caller, act on a closed cursor. Every query method below
		// follows the same pattern.
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		// Positions a non-empty result on its first row, so callers can read columns without
		// moving the cursor first.
		cursor.moveToFirst();
		return cursor;
	}

	
	/**
	 * Returns the new row id, or -1 on failure. The insert carries 44 columns, and each argument
	 * goes to the column of the same name. LeasdSource is written with that exact spelling.
	 */
	public long insertIntoCustomerTable(String STOREID, String UserID,
			String CompanyName, String FirstName, String CEmail,
			String CPhoneNo, String CMobile, String Active, String BillingAddress,
			String BillingCity, String BillingState, String BillingZipCode,
			String BillingCountry, String ShippingAddress,
			String ShippingCity, String ShippingState, String ShippingZipCode,
			String ShippingCountry, String Fax, String HomePhone,
			String OtherPhone, String Assistant, String AssistantPhone,
			String LeasdSource, String BirthDate, String Department,
			String Description, String ReportsTo, String Title,
			String IsDeleted, String CreatedBy, String CreatedDate,
			String ModifiedBy, String ModifiedDate, String SyncStatus,String SyncType,
			String CustSyncId, String CreditAmount,String CustLatitude,
			String CustLongitude, String TaxNumber,String CompanyID,String TermDays,String CustType) {
		
		ContentValues cv = new ContentValues();
		cv.put("StoreID", STOREID);
		cv.put("UserID", UserID);
		cv.put("CompanyName", CompanyName);
		cv.put("FirstName", FirstName);
		cv.put("CEmail", CEmail);
		cv.put("CPhoneNo", CPhoneNo);
		cv.put("CMobile", CMobile);
		cv.put("Active", Active);
		cv.put("BillingAddress", BillingAddress);
		cv.put("BillingCity", BillingCity);
		cv.put("BillingState", BillingState);
		cv.put("BillingZipCode", BillingZipCode);
		cv.put("BillingCountry", BillingCountry);
		cv.put("ShippingAddress", ShippingAddress);
		cv.put("ShippingCity", ShippingCity);
		cv.put("ShippingState", ShippingState);
		cv.put("ShippingZipCode", ShippingZipCode);
		cv.put("ShippingCountry", ShippingCountry);
		cv.put("Fax", Fax);
		cv.put("HomePhone", HomePhone);
		cv.put("OtherPhone", OtherPhone);
		cv.put("Assistant", Assistant);
		cv.put("AssistantPhone", AssistantPhone);
		cv.put("LeasdSource", LeasdSource);
		cv.put("BirthDate", BirthDate);
		cv.put("Department", Department);
		cv.put("Description", Description);
		cv.put("ReportsTo", ReportsTo);
		cv.put("Title", Title);
		cv.put("IsDeleted", IsDeleted);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("SyncStatus", SyncStatus);
		cv.put("SyncType",SyncType );
		cv.put("CustSyncId", CustSyncId);
		cv.put("CreditAmount", CreditAmount);
		cv.put("CustLatitude", CustLatitude);
		cv.put("CustLongitude", CustLongitude);
		cv.put("TaxNumber", TaxNumber);
		cv.put("CompanyID", CompanyID);
		cv.put("TermDays", TermDays);
		cv.put("CustType", CustType);
		
		return db.insert("customer", null, cv);
	}

	/**
	 * Lists every user that is not soft-deleted, whether active or not. IsDeleted is compared as
	 * the text 'false'.
	 */
	public Cursor getAllUserlist() {
		String selectQuery;
		selectQuery = "select * from usermaster  where IsDeleted='false'";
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
	 * String.valueOf turns a null IsActive into the text "null", which matches no normal row.
	 */
	public Cursor getUserlist(String IsActive) {
		String selectQuery;
		selectQuery = "select * from usermaster where IsActive=?"
				+ " AND IsDeleted='false' order by UserId desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsActive) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getAllCustomerlist() {
		String selectQuery;
		
		selectQuery ="select * from customer where IsDeleted='false'";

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
	 * Overload of getAllCustomerlist that also filters on CustType.
	 */
	public Cursor getAllCustomerlist(String CustType) {
		String selectQuery;

		selectQuery ="select * from customer where IsDeleted='false' and CustType=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(CustType) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * The STOREID argument is compared with the companyid column, not StoreID.
	 */
	public Cursor getCustomerlist(String Active, String STOREID) {
		String selectQuery;
		
		selectQuery = "select * from customer where Active=? AND IsDeleted='false' AND companyid=? order by CustId desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Active), String.valueOf(STOREID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getUserCustomerlist() {
		String selectQuery;

		// Keeps only active, non-deleted customers whose CustSyncId is not empty. Rows where
		// CustSyncId is NULL are also left out, because the comparison with NULL is never true.
		selectQuery = "select * from customer where Active='1' AND IsDeleted='false' AND CustSyncId!='' order by CustId desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getCustomerMail(String CEmail) {
		String selectQuery;
		
		selectQuery = "select * from customer where IsDeleted='false' AND CEmail=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(CEmail) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

    /**
     * Returns at most one row: the non-deleted customer with the highest CustId.
     */
    public Cursor getCustomerMaxValue() {
        String selectQuery;

        selectQuery = "select * from customer where IsDeleted='false' order by CustId desc limit 1";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    public Cursor getCustomerValue(String CustId) {
		Log.e("custoemr id is: ","ID: "+CustId+"");
        String selectQuery;
		selectQuery = "select * from customer where CustId=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(CustId) });
		System.out.println("Cursor:" + cursor.getCount());
		Log.e("cusor count is:","count"+cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Same query as getOffCustomerValue. Here the count check sits in a try block, but
	 * moveToFirst() still runs even if the cursor was closed.
	 */
	public Cursor getCustomerID(String CustSyncId) {
		String selectQuery;
		
		selectQuery = "select * from customer where CustSyncId=?";
		 Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(CustSyncId) });
		try {
			if (cursor.getCount() < 1) {
		         cursor.close();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	     cursor.moveToFirst();
	    return cursor;
	    
	}

	/**
	 * Looks up a product by its sync id. The empty-result handling is the same as in
	 * getCustomerID.
	 */
	public Cursor getProductID(String ProdSyncId) {
		String selectQuery;

		selectQuery = "select * from product where ProdSyncId=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(ProdSyncId) });
		try {
			if (cursor.getCount() < 1) {
				cursor.close();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		cursor.moveToFirst();
		return cursor;

	}



	/**
	 * Both StoreID and ProdId must match, so a ProdId from another store returns nothing.
	 */
	public Cursor getProductInvID(String STOREID, String ProdId) {
		String selectQuery;
		
		selectQuery = "select * from product where StoreID=? AND ProdId=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(STOREID), String.valueOf(ProdId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Looks up a sales quote by its sync id. The empty-result handling is the same as in
	 * getCustomerID.
	 */
	public Cursor getQuoteID(String SQSyncId) {
		String selectQuery;

		selectQuery = "select * from salesquotes where SQSyncId=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(SQSyncId) });
		try {
			if (cursor.getCount() < 1) {
				cursor.close();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor getProductValue(String ProdId) {
		String selectQuery;
		selectQuery = "select * from product where ProdId=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(ProdId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getProductCode(String ProductCode) {
		String selectQuery;
		selectQuery = "select * from product where ProductCode=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(ProductCode) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor getProductImgValue(String ProductID) {
		String selectQuery;
		selectQuery = "select * from productimg where ProductId=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(ProductID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getSalesQuotesValue(String QuoteID) {
		String selectQuery;
		selectQuery = "select * from salesquotes where QuoteID=? ";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(QuoteID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Returns the quote only when its PaymentMode is '1'.
	 */
	public Cursor getSalesQuotesRECValue(String QuoteID) {
		String selectQuery;
		selectQuery = "select * from salesquotes where QuoteID=? AND PaymentMode='1'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(QuoteID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor getOffCustomerValue(String CustSyncId) {
		String selectQuery;
		selectQuery = "select * from customer where CustSyncId=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(CustSyncId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getCustomerValue1(String CustId, String CEmail) {
		String selectQuery;
		
		selectQuery = "select * from customer where CustId=? AND CEmail=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(CustId), String.valueOf(CEmail) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * TableName is joined into the SQL text, not bound, so it must be a known table name that has
	 * StoreID, UserID and SyncStatus columns. Only rows marked 'N' or 'U' are returned.
	 */
	public Cursor getOfflineList(String StoreId, String UserId, String TableName) {
		String selectQuery;
	
		selectQuery = "select * from " + TableName + " where StoreID=?"
				+ " AND UserID=? AND (SyncStatus='N' OR SyncStatus='U')";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(StoreId), String.valueOf(UserId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * The ExpSyncId argument is not used. Each row of TableName is repeated once for each
	 * customfields row with the same StoreID, and is returned once with null custom fields when
	 * none match.
	 */
	public Cursor getOfflineExpenseList(String StoreId, String UserId, String TableName,String ExpSyncId) {
		String selectQuery;

		// SELECT * over the join returns columns from both tables. Where names clash, such as
		// StoreID, the value read by column name can come from either table.
		selectQuery = "select * from " + TableName + " as se left join customfields as cu on se.StoreID=cu.StoreID where se.StoreID=?"
				+ " AND se.UserID=? AND (se.SyncStatus='N' OR se.SyncStatus='U')";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(StoreId), String.valueOf(UserId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Same as getOfflineList but without the UserID filter. The UserId argument is not used.
	 */
	public Cursor getOfflineExpenseList1(String StoreId, String UserId, String TableName) {
		String selectQuery;

		selectQuery = "select * from " + TableName + " where StoreID=?"
				+ " AND (SyncStatus='N' OR SyncStatus='U')";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(StoreId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	/**
	 * Returns every row of the named table. The name goes into the SQL text as is, so it must be a
	 * known table.
	 */
	public Cursor getTableList(String TableName) {
		String selectQuery;

		selectQuery = "select * from " + TableName;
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
	 * No store or user filter: every pending row ('N' or 'U') in the table is returned.
	 */
	public Cursor getOfflineList1(String TableName) {
		String selectQuery;

		selectQuery = "select * from " + TableName + " where SyncStatus='N' OR SyncStatus='U'";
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
	 * The UserId argument is not used. Rows are filtered by store and sync status only.
	 */
	public Cursor getOfflineSalesQuotesList(String StoreId, String UserId,
			String TableName) {
		String selectQuery;
		selectQuery = "select * from " + TableName + " where  StoreID=?"
				+ " AND (SyncStatus='N' OR SyncStatus='U')";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(StoreId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * The CompanyId argument is compared with the StoreID column.
	 */
	public Cursor getCustomerListValue(String CompanyId) {
		String selectQuery;
		selectQuery = "select * from customer where StoreID=? AND Active='1' AND IsDeleted='false'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(CompanyId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Matches by CustId. Columns not in the list, such as IsDeleted, SyncType and CustSyncId, are
	 * left unchanged. Always returns true.
	 */
	public Boolean UpdateCustomerList(String CustomerId, String CompanyName,
			String Email, String CPhoneNo, String CMobile,String BillingAddr, String BillingCity, String BillingState,
			String BillingZipcode, String BillingCountry, String ShippingAddr,
			String ShippingCity, String ShippingState, String ShippingZipcode,
			String ShippingCountry,String Active,String ModifiedBy,String ModifiedDate,String SyncStatus,String CreditAmount,String CustLatitude,String CustLongitude,String TaxNumber,String TermDays) {
		
		ContentValues cv = new ContentValues();
		cv.put("CompanyName", CompanyName);
		cv.put("CEmail", Email);
		cv.put("CPhoneNo", CPhoneNo);
		cv.put("CMobile", CMobile);
		cv.put("Active", Active);
		cv.put("BillingAddress", BillingAddr);
		cv.put("BillingCity", BillingCity);
		cv.put("BillingState", BillingState);
		cv.put("BillingZipCode", BillingZipcode);
		cv.put("BillingCountry", BillingCountry);
		cv.put("ShippingAddress", ShippingAddr);
		cv.put("ShippingCity", ShippingCity);
		cv.put("ShippingState", ShippingState);
		cv.put("ShippingZipCode", ShippingZipcode);
		cv.put("ShippingCountry", ShippingCountry);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("SyncStatus", SyncStatus);
		cv.put("CreditAmount", CreditAmount);
		cv.put("CustLatitude", CustLatitude);
		cv.put("CustLongitude", CustLongitude);
		cv.put("TaxNumber", TaxNumber);
		cv.put("TermDays", TermDays);
		db.update("customer", cv, " CustId=?", new String[] { CustomerId });
		return true;
	}



    public Boolean UpdateOffCustomerList(String cName, String email,
                                                 String phNo, String vatNo, String bAddress,
                                                 String bCity,String bState, String bZip,String bCountry,
                                                 String ship_Address,String ship_City,String ship_State,
                                                 String ship_Zip,String ship_Country,String active,String IsDeleted,String CreatedBy,String CreatedDate,String ModifiedBy,String ModifiedDate,String SyncStatus,String SyncType, String CustSyncId,String CreditAmount,String CustLatitude,String CustLongitude) {

        ContentValues non_locked = new ContentValues();
        non_locked.put("CompanyName", cName);
        non_locked.put("CEmail", email);
        non_locked.put("CPhoneNo", phNo);
        non_locked.put("CMobile", vatNo);
        non_locked.put("Active",active);
        non_locked.put("BillingAddress", bAddress);
        non_locked.put("BillingCity",bCity);
        non_locked.put("BillingState", bState);
        non_locked.put("BillingZipCode", bZip);
        non_locked.put("BillingCountry", bCountry);
        non_locked.put("ShippingAddress", ship_Address);
        non_locked.put("ShippingCity", ship_City);
        non_locked.put("ShippingState", ship_State);
        non_locked.put("ShippingZipCode", ship_Zip);
        non_locked.put("ShippingCountry",ship_Country);
        non_locked.put("IsDeleted",IsDeleted);
        non_locked.put("CreatedBy",CreatedBy);
        non_locked.put("CreatedDate",CreatedDate);
        non_locked.put("ModifiedBy",ModifiedBy);
        non_locked.put("ModifiedDate",ModifiedDate);
        non_locked.put("SyncStatus",SyncStatus);
        non_locked.put("SyncType",SyncType);
        non_locked.put("CreditAmount",CreditAmount);
        non_locked.put("CustLatitude",CustLatitude);
        non_locked.put("CustLongitude",CustLongitude);

        // Rows are matched by CustSyncId, so every customer row that shares that sync id gets the
        // same values. The method returns true even when nothing matched.
        db.update("customer", non_locked, " CustSyncId=?", new String[]{CustSyncId});
        return true;
    }

    public Boolean UpdateOffCustomerList1(String custId,String cName, String email,
                                                 String phNo, String vatNo, String bAddress,
                                                 String bCity,String bState, String bZip,String bCountry,
                                                 String ship_Address,String ship_City,String ship_State,
                                                 String ship_Zip,String ship_Country,String active,String IsDeleted,String CreatedBy,String CreatedDate,String ModifiedBy,String ModifiedDate,String SyncStatus,String SyncType, String CustSyncId) {

        ContentValues non_locked = new ContentValues();
        non_locked.put("CompanyName", cName);
        non_locked.put("CEmail", email);
        non_locked.put("CPhoneNo", phNo);
        non_locked.put("CMobile", vatNo);
        non_locked.put("Active",active);
        non_locked.put("BillingAddress", bAddress);
        non_locked.put("BillingCity",bCity);
        non_locked.put("BillingState", bState);
        non_locked.put("BillingZipCode", bZip);
        non_locked.put("BillingCountry", bCountry);
        non_locked.put("ShippingAddress", ship_Address);
        non_locked.put("ShippingCity", ship_City);
        non_locked.put("ShippingState", ship_State);
        non_locked.put("ShippingZipCode", ship_Zip);
        non_locked.put("ShippingCountry",ship_Country);
        non_locked.put("IsDeleted",IsDeleted);
        non_locked.put("CreatedBy",CreatedBy);
        non_locked.put("CreatedDate",CreatedDate);
        non_locked.put("ModifiedBy",ModifiedBy);
        non_locked.put("ModifiedDate",ModifiedDate);
        non_locked.put("SyncStatus",SyncStatus);
        non_locked.put("SyncType",SyncType);
        non_locked.put("CustSyncId",CustSyncId);

        // This variant keys on the local CustId and writes CustSyncId, so it can attach a server
        // id to a row that has none yet.
        db.update("customer", non_locked, " CustId=?", new String[]{custId});
        return true;
    }

    public Boolean UpdateQuotePtoductsTableLists() {

        // There is no WHERE clause, so this resets IsOptional on every quoteproducts row in the
        // database.
        db.execSQL("update quoteproducts set IsOptional='0'");
        return true;
    }

    public Boolean UpdateRecurringProfile( String storeId ,
                                           String quoteId,
                                           String salesOrderStatus,
                                           String paymentMode,
                                           String salesOrderDate,
                                           String startDate,
                                           String endDate,
                                           String frequency,
                                           String sqSyncId
                                          ) {

        ContentValues non_locked = new ContentValues();
        non_locked.put("SalesOrderStatus", salesOrderStatus);
        non_locked.put("PaymentMode", paymentMode);
        non_locked.put("SalesOrderDate", salesOrderDate);
        non_locked.put("StartDate", startDate);
        non_locked.put("EndDate", endDate);
        non_locked.put("Frequency", frequency);
        non_locked.put("SQSyncId", sqSyncId);
        // Only the row with this store and QuoteID pair changes. SQSyncId is overwritten with the
        // value passed in.
        db.update("salesquotes", non_locked, " StoreID=? AND QuoteID=?", new String[]{storeId, quoteId});
        return true;
    }

    public Boolean UpdateExpenseValue( String storeId ,
                                           String expenseId,
                                           String quoteId
                                         ) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("QuoteID", quoteId);
        // Moves the expense under the given quote by rewriting its QuoteID.
        db.update("expensemaster", non_locked, " StoreID=? AND ExpenseID=?", new String[]{storeId, expenseId});
        return true;
    }

    public Boolean UpdateCustSyncStatus(String storeId,
                                        String custId,
                                        String SSyncSts,
                                        String custSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("CustSyncId", custSyncId);
        // Keyed by the local CustId within the store, and stores the sync id returned for that
        // customer.
        db.update("customer", non_locked, " StoreID=? AND CustId=? ", new String[]{storeId, custId});
        return true;
    }

    public Boolean UpdateCustomerValue(String storeId,
                                        String custSyncId,
                                        String createdBy) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("CreatedBy", createdBy);
        // Hard-codes SyncStatus "U" so the row is picked up as changed by whatever reads that
        // flag.
        non_locked.put("SyncStatus", "U");
        db.update("customer", non_locked, " StoreID=? AND CustSyncId=? ", new String[]{storeId, custSyncId});
        return true;
    }

    public Boolean UpdateSettSyncStatus(String storeId,
                                        String settSyncId,
                                        String SSyncSts) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        // Only StoreID is in the WHERE clause, so every settings row for the store gets the new
        // status.
        db.update("settings", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateSettToken(String storeId, String decimalToken, String thousandToken,
                                   String placeToken, String dateFormat, String userType, String ExpDate,
                                   String UserCode, String Inclusive, String TaxName2, String Tax2, String Inclusive2,
                                   String TaxName3, String Tax3, String Inclusive3,String TaxType
    ) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("DecimalToken", decimalToken);
        non_locked.put("ThousandToken", thousandToken);
        non_locked.put("PlaceToken", placeToken);
        non_locked.put("DateFormat", dateFormat);
        non_locked.put("UserType", userType);
        non_locked.put("ExpDate", ExpDate);
        non_locked.put("UserCode", UserCode);
        non_locked.put("Inclusive", Inclusive);
        non_locked.put("TaxName2", TaxName2);
        non_locked.put("Tax2", Tax2);
        non_locked.put("Inclusive2", Inclusive2);
        non_locked.put("TaxName3", TaxName3);
        non_locked.put("Tax3", Tax3);
        non_locked.put("Inclusive3", Inclusive3);
        non_locked.put("TaxType", TaxType);
        // Overwrites the formatting and tax settings for every settings row of the store in one
        // update.
        db.update("settings", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateSalesQuotes(String storeId, String TaxName, String Inclusive,String TaxName2,
                                     String Tax2, String Inclusive2, String TaxName3, String Tax3, String Inclusive3,String TaxType
    ) {
        ContentValues non_locked = new ContentValues();

        non_locked.put("TaxName", TaxName);
        non_locked.put("Inclusive", Inclusive);
        non_locked.put("TaxName2", TaxName2);
        non_locked.put("Tax2", Tax2);
        non_locked.put("Inclusive2", Inclusive2);
        non_locked.put("TaxName3", TaxName3);
        non_locked.put("Tax3", Tax3);
        non_locked.put("Inclusive3", Inclusive3);
        non_locked.put("TaxType", TaxType);
        // No quote filter here: every salesquotes row of the store takes these tax names, rates
        // and inclusive flags, including existing quotes.
        db.update("salesquotes", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateSettExpDate(String storeId, String ExpDate) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("ExpDate", ExpDate);
        db.update("settings", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateSettPassword(String storeId, String password) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("Password", password);
        db.update("settings", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateExpImage(String expId, String expimg) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("ExpenseImage", expimg);
        // Keyed by ExpenseID alone, with no store filter.
        db.update("expensemaster", non_locked, " ExpenseID=? ", new String[]{expId});
        return true;
    }

    public Boolean UpdateSettEmail(String storeId, String email) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("Email", email);
        db.update("settings", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateSettDF(String storeId, String df) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("DateFormat", df);
        db.update("settings", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateSettTaxType(String storeId, String TaxType,String Inclusive,String Inclusive2,String Inclusive3) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("TaxType", TaxType);
        non_locked.put("Inclusive", Inclusive);
        non_locked.put("Inclusive2", Inclusive2);
        non_locked.put("Inclusive3", Inclusive3);

        // Updates the tax type together with all three inclusive flags so they stay consistent
        // with each other.
        db.update("settings", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateProdSyncStatus(String storeId, String prodId, String SSyncSts, String prodSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("ProdSyncId", prodSyncId);
        // Keyed by the local ProdId within the store, and stores the product's sync id.
        db.update("product", non_locked, " StoreID=? AND ProdId=? ", new String[]{storeId, prodId});
        return true;
    }

    public Boolean UpdateServiceSyncStatus(String storeId, String servId, String SSyncSts, String servSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("ServSyncId", servSyncId);
        db.update("service", non_locked, " StoreID=? AND ServiceId=? ", new String[]{storeId, servId});
        return true;
    }

    public Boolean UpdateProdInvSyncStatus(String storeId, String prodId, String SSyncSts, String prodSyncId, String stock) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("Stock", stock);
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("ProdSyncId", prodSyncId);
        // Same as above, but also writes Stock in the same update.
        db.update("product", non_locked, " StoreID=? AND ProdId=? ", new String[]{storeId, prodId});
        return true;
    }

    public Boolean UpdateProdList(String storeId, String inventory) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("Inventory", inventory);
        // Sets Inventory on every product of the store.
        db.update("product", non_locked, " StoreID=? ", new String[]{storeId});
        return true;
    }

    public Boolean UpdateProdList1(String prodId, String stock) {
        ContentValues non_locked = new ContentValues();
        // Sets SyncStatus to "U" alongside the stock change, so the edit is flagged like other
        // local changes.
        non_locked.put("SyncStatus", "U");
        non_locked.put("Stock", stock);
        db.update("product", non_locked, " ProdId=? ", new String[]{prodId});
        return true;
    }

    public Boolean UpdateInventory(String productId, String stock,
                                   String inventory) {
        ContentValues now_locked = new ContentValues();
        now_locked.put("Stock", stock);
        now_locked.put("Inventory", inventory);
        String[] columnname = new String[]{productId};
        // Matches on the local ProdId.
        db.update("product", now_locked, " ProdId=? ",
                columnname);
        return true;
    }

    public Boolean UpdateInventory1(String stock, String inventory, String productId) {
        ContentValues now_locked = new ContentValues();
        now_locked.put("Stock", stock);
        now_locked.put("Inventory", inventory);
        String[] columnname = new String[]{productId};
        // Matches on ProdSyncId instead, for rows identified by their server id.
        db.update("product", now_locked, " ProdSyncId=? ",
                columnname);
        return true;
    }

    public Boolean UpdateExpSyncStatus(String storeId, String expId, String SSyncSts, String expSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("ExpSyncId", expSyncId);
        db.update("expensemaster", non_locked, " StoreID=? AND ExpenseId=? ", new String[]{storeId, expId});
        return true;
    }

    public Boolean UpdatePaymentSyncStatus(String storeId, String opId, String SSyncSts, String sopSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("SOPSyncId", sopSyncId);
        // Keyed by store and OrderPaymentID. The sibling method below omits the store.
        db.update("salesorderpayments", non_locked, " StoreID=? AND OrderPaymentID=? ", new String[]{storeId, opId});
        return true;
    }

    public Boolean UpdateSQSyncStatus(String storeId, String saleId, String SSyncSts, String sqSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("SQSyncId", sqSyncId);
        db.update("salesquotes", non_locked, " StoreID=? AND QuoteID=? ", new String[]{storeId, saleId});
        return true;
    }

    public Boolean UpdateSQSyncStatuswithNumber(String storeId, String saleId, String SSyncSts, String sqSyncId,String invoicenumber) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("SQSyncId", sqSyncId);
        non_locked.put("CustomInvoiceNo", invoicenumber);
        // Writes CustomInvoiceNo in the same update as the sync fields.
        db.update("salesquotes", non_locked, " StoreID=? AND QuoteID=? ", new String[]{storeId, saleId});
        return true;
    }

    public Boolean UpdateQuoteProductsSyncStatus(String qpId, String SSyncSts, String qpSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("QPSyncId", qpSyncId);
        // Keyed by QuoteProductID alone.
        db.update("quoteproducts", non_locked, " QuoteProductID=? ", new String[]{qpId});
        return true;
    }

    public Boolean UpdateQuoteCustomField(String qpId, String SSyncSts, String qpSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("ICFsyncId", qpSyncId);
        // Only the sync id column changes here.
        db.update("InvoiceCustomFields", non_locked, " ICId=? ", new String[]{qpId});
        return true;
    }

    public Boolean UpdateQuoteProTax(String qpId, String SSyncSts, String qpSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("QPTaxSyncId", qpSyncId);
        // Only QPTaxSyncId changes here.
        db.update("QuoteProductsTax", non_locked, " QPTaxId=? ", new String[]{qpId});
        return true;
    }

    public Boolean UpdateSalesPaymentSyncStatus(String opId, String SSyncSts, String sopSyncId) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("SyncStatus", SSyncSts);
        non_locked.put("SOPSyncId", sopSyncId);
        db.update("salesorderpayments", non_locked, " OrderPaymentID=? ", new String[]{opId});
        return true;
    }

    //get firsttime login
    public Cursor checkTable() {
        String selectQuery = "select * from settings";
        System.out.println("selectQuery:" + selectQuery);
        // Reads every settings row with no filter.
        Cursor c = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) // UserName Not Exist
        {
            c.close();
        }
        // The returned cursor is positioned on the first row, if there is one.
        c.moveToFirst();
        return c;

    }

    //get firsttime login
    public Cursor checkTablefromLogin(String email, String password) {
        String selectQuery = "select * from settings where Email=? AND Password=?";
        System.out.println("selectQuery:" + selectQuery);
        // String.valueOf turns a null argument into the text "null", which is then compared
        // literally.
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(email), String.valueOf(password)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) // UserName Not Exist
        {
            c.close();
        }
        c.moveToFirst();
        return c;
    }

    public Cursor checkemailfromLogin(String email) {
        String selectQuery = "select * from settings where Email=?";
        System.out.println("selectQuery:" + selectQuery);
        // Same null handling as above: a null email is matched as the text "null".
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(email)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) // UserName Not Exist
        {
            c.close();
        }
        c.moveToFirst();
        return c;
    }

    // delete customer list starts
    public Boolean deleteCustomerList(String custId, String SynSts) {
        ContentValues non_locked = new ContentValues();
        // Soft delete. IsDeleted is stored as the text "true", matching the IsDeleted='false'
        // filters in the searches below.
        non_locked.put("IsDeleted", "true");
        non_locked.put("SyncStatus", SynSts);
        String[] columnname = new String[]{custId};
        db.update("customer", non_locked, "CustId=?", columnname);
        return true;
    }

    public Boolean deleteVenderList(String vendorID, String value) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("IsDeleted", "true");
        non_locked.put("VendorID", value);
        String[] columnname = new String[]{value};
        // Soft delete of the vendor row whose VendorID equals value.
        db.update("vendor", non_locked, "VendorID=?", columnname);
        return true;
    }

    public Boolean deleteRecList(String quoteID,String value) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("IsDeleted", "true");
        non_locked.put("SQSyncId", value);
        String[] columnname = new String[]{value};
        // Soft delete keyed by SQSyncId, so every quote sharing that sync id is marked deleted.
        db.update("salesquotes", non_locked, "SQSyncId=?", columnname);
        return true;
    }

    public Boolean deletePaymentList(String paymentId, String SynSts) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("IsDeleted", "true");
        non_locked.put("SyncStatus", SynSts);
        String[] columnname = new String[]{paymentId};
        // Soft delete: the payment row stays and is only flagged.
        db.update("salesorderpayments", non_locked, "OrderPaymentID=?", columnname);
        return true;
    }

    public Boolean deleteExpense(String expId, String SynSts) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("IsDeleted", "true");
        non_locked.put("SyncStatus", SynSts);
        String[] columnname = new String[]{expId};
        // Soft delete: the expense row stays and is only flagged.
        db.update("expensemaster", non_locked, "ExpenseID=?", columnname);
        return true;
    }

    public Boolean deleteProduct(String prodId, String SynSts) {
        ContentValues non_locked = new ContentValues();
        non_locked.put("IsDeleted", "true");
        non_locked.put("SyncStatus", SynSts);
        String[] columnname = new String[]{prodId};
        // Soft delete: the product row stays and is only flagged.
        db.update("product", non_locked, "ProdId=?", columnname);
        return true;
    }

    public Boolean deleteFromAllTables(String tableName) {
        // Empties the named table.
        String selectQuery = "delete from " + tableName;
        System.out.println("selectQuery:" + selectQuery);
        // Also drops its AUTOINCREMENT counter, so new ids in that table start again from 1.
        String tablename = "delete from sqlite_sequence where name='" + tableName + "'";
        System.out.println("selectQuery 1:" + tablename);
        // the statements only run once the cursors are read
        Cursor c = db.rawQuery(selectQuery, null);
        Cursor c1 = db.rawQuery(tablename, null);
        System.out.println("Cursor:" + c.getCount());
        System.out.println("Cursor1:" + c1.getCount());
        return true;
    }

    //get search all CUstomers
    public Cursor searchCustomers(String searchtxt, String active, String companyId) {
        // The OR of LIKE tests sits in the outer query so the deleted, active and company filters
        // from the inner query apply to every branch. Without the subquery, AND would bind tighter
        // than OR and those filters would apply to only one branch.
        String selectQuery = "select * from (select * from customer where IsDeleted='false' AND Active=? AND companyid=?) as a " +
                "where a.CompanyName LIKE ? OR a.CEmail LIKE ? OR " +
                "a.BillingZipCode LIKE ? OR a.CPhoneNo LIKE " +
                "? order by CustId desc";
        // The pattern wraps the search text in %, so an empty search matches every row, and % or _
        // typed by the user act as wildcards.
        String pattern = "%" + searchtxt + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(active), String.valueOf(companyId), pattern, pattern, pattern, pattern});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) // no matching rows
        {
            c.close();
        }
        c.moveToFirst();
        return c;
    }

    //get search all CUstomers
    public Cursor searchCustomersNew(String searchtxt, String active, String companyId,String custType, int offset) {
        // Balance per customer is the sum of grandtotal minus the sum of amounts paid, counting
        // only quotes with salesorderstatus 'I' and payments not marked deleted. Payments on a
        // quote are capped at that quote's grandtotal. Example: quote A has a total of 100 and
        // payments of 30 and 90, so the 120 paid counts as 100. Quote B has a total of 50 and 20
        // paid. The balance is (100+50)-(100+20) = 30. Customers with no such quotes get 0 through
        // the left join and ifnull.
        String selectQuery="  select * from (select c.CompanyName,c.FirstName,c.CEmail,c.CustId,c.TermDays,ifnull(p.balance,0) balance  from customer c left join ( \n" +
                "select ss.customerid,sum(ss.grandtotal) - sum(ss.totpaid) balance from (                                                                                                                                                                                                \n" +
                " select s.customerid,  s.quoteid, s.grandtotal,case when ifnull(cast(sp.totpaid as double),0) >cast(s.grandtotal as double)\n" +
                " then s.grandtotal else ifnull(sp.totpaid,0) end  totpaid from salesquotes  s left join(             \n" +
                "SELECT Sum(paymentamount) AS totpaid, quoteid \n" +
                "FROM   salesorderpayments    WHERE  isdeleted ='false' GROUP  BY quoteid \n" +
                ") sp on  s.quoteid=sp.quoteid  where s.salesorderstatus='I' \n" +
                ") ss group by ss.customerid\n" +
                ") P on c.custid=p.customerid\n" +
                "where c.active=1 and isdeleted='false' and CompanyID=? and CustType=?\n" +
                ") A where (a.companyname like ? or a.firstname like ? or a.cemail like ?) limit 50 offset ?";
        // Same wrapping as above: an empty search text returns all customers of that type.
        String pattern = "%" + searchtxt + "%";

        System.out.println("selectQuery:" + selectQuery);
        // Results come in pages of 50. The offset is bound as text and counts rows, not pages:
        // page 3 is offset 100.
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(companyId), String.valueOf(custType), pattern, pattern, pattern, String.valueOf(offset)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) // no matching rows
        {
            c.close();
        }
       c.moveToFirst();
        return c;
    }

    //get search all User CUstomers
    public Cursor searchUserCustomers(String searchtxt) {
        // CustSyncId!='' also leaves out rows where CustSyncId is NULL, because a comparison with
        // NULL is never true in SQL.
        String selectQuery = "select * from (select * from customer where IsDeleted='false' AND Active='1' AND CustSyncId!='') as a " +
                "where a.CompanyName LIKE ? OR a.CEmail LIKE ? OR " +
                "a.BillingZipCode LIKE ? OR a.CPhoneNo LIKE " +
                "? order by CustId desc";
        String pattern = "%" + searchtxt + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{pattern, pattern, pattern, pattern});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) // no matching rows
        {
            c.close();
        }
        c.moveToFirst();
        return c;
    }

    /**
     * Inserts a product row. Values are written in the column order shown, so keep the argument
     * order aligned with it when adding columns.
     */
    public long insertIntoProductTable(String storeId, String userId, String prodName, String prodQty,
                                       String catName, String taxPercent, String unitPrice, String
                                               discount, String shipping, String promoDiscount, String totalAmt,
                                       String measurement, String prodDisc, String isDeleted, String prodAddedDate, String
                                               prodDelDate, String prodQtyChng, String QtyChngType, String statProComplete, String searchKey,
                                       String syncStatus, String syncType, String prodSyncId,String AvailableStock,String VendorID,String MeasureMent,String HSNCode,String TaxName,String TaxValue,String IsGST,String IntraGST,String InterGST,String IsTaxInclusive,String CESSRate) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("StoreID", storeId);
        initialValues.put("UserID", userId);
        initialValues.put("ProductName", prodName);
        initialValues.put("ProductCode", prodQty);
        initialValues.put("CatID", catName);
        initialValues.put("CostPrice", taxPercent);
        initialValues.put("Markup", unitPrice);
        initialValues.put("SellingPrice", discount);
        initialValues.put("ProductPrice", shipping);
        initialValues.put("Stock", promoDiscount);
        initialValues.put("Description", totalAmt);
        initialValues.put("ProductStatus", measurement);
        initialValues.put("AllowTax", prodDisc);
        initialValues.put("CreatedBy", isDeleted);
        initialValues.put("IsConfigurable", prodAddedDate);
        initialValues.put("OtherConfiguration", prodDelDate);
        initialValues.put("IsDeleted", prodQtyChng);
        initialValues.put("CreatedDate", QtyChngType);
        initialValues.put("ModifiedBy", statProComplete);
        initialValues.put("ModifiedDate", searchKey);
        initialValues.put("SyncStatus", syncStatus);
        initialValues.put("SyncType", syncType);
        initialValues.put("ProdSyncId", prodSyncId);
        initialValues.put("Inventory", AvailableStock);
        initialValues.put("VendorID", VendorID);
        initialValues.put("MeasureMent", MeasureMent);
        initialValues.put("HSNCode", HSNCode);
        initialValues.put("TaxName", TaxName);
        initialValues.put("TaxValue", TaxValue);
        initialValues.put("IsGST", IsGST);
        initialValues.put("IntraGST", IntraGST);
        initialValues.put("InterGST", InterGST);
        initialValues.put("IsTaxInclusive", IsTaxInclusive);
        initialValues.put("CESSRate", CESSRate);

        // Returns the new row id, or -1 if the insert failed.
        return db.insert("product", null, initialValues);

    }

    public long insertIntoVendorTable(String storeId,String userId,String VendorID,String VCompanyName,String VName,String VEmailID,String VendorCode,String CreatedBy,String CreatedDate,String IsDeleted,String VAddress,String VCity,String VState,String VCountry,String VZip,String VPhone) {
        ContentValues vendorValues = new ContentValues();

        // VendorID comes from the caller rather than being generated.
        vendorValues.put("VendorID", VendorID);
        vendorValues.put("StoreID", storeId);
        vendorValues.put("VCompanyName", VCompanyName);
        vendorValues.put("VName", VName);
        vendorValues.put("VEmailID", VEmailID);
        vendorValues.put("VendorCode", VendorCode);
        vendorValues.put("CreatedBy", CreatedBy);
        vendorValues.put("CreatedDate", CreatedDate);
        vendorValues.put("IsDeleted", IsDeleted);
        vendorValues.put("UserID", userId);
        vendorValues.put("VAddress", VAddress);
        vendorValues.put("VCity", VCity);
        vendorValues.put("VState", VState);
        vendorValues.put("VCountry", VCountry);
        vendorValues.put("VZip", VZip);
        vendorValues.put("VPhone", VPhone);

        // Returns the new row id, or -1 if the insert failed.
        return db.insert("vendor", null, vendorValues);
    }

    public long insertIntoProductImgTable(String prodImg, String prodSync) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("Images", prodImg);
        // Links the image to a product by the value passed as prodSync.
        initialValues.put("ProductId", prodSync);
        return db.insert("productimg", null, initialValues);

    }

    public long insertIntoServiceTable(String storeId, String userId, String service, String stockAvail,
                                       String notes, String unitPrice, String discount, String
                                               totalAmnt, String measurement, String isDeleted, String serviceAddedDate, String
                                               serviceDelDate, String servQtyChng, String QtyChngType, String statServComplete,
                                       String searchKey) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("StoreID", storeId);
        initialValues.put("UserID", userId);
        initialValues.put("Service", service);
        initialValues.put("CostPrice", stockAvail);
        initialValues.put("ServicePrice", notes);
        initialValues.put("TotalAmnt", unitPrice);
        initialValues.put("Description", discount);
        initialValues.put("Tax", totalAmnt);
        initialValues.put("IsDeleted", measurement);
        initialValues.put("CreatedBy", isDeleted);
        initialValues.put("CreatedDate", serviceAddedDate);
        initialValues.put("ModifiedBy", serviceDelDate);
        initialValues.put("ModifiedDate", servQtyChng);
        initialValues.put("SyncStatus", QtyChngType);
        initialValues.put("SyncType", statServComplete);
        initialValues.put("ServSyncId", searchKey);

        // Returns the new row id, or -1 if the insert failed.
        return db.insert("service", null, initialValues);

    }

    public long insertIntoCusFieldsTable(String storeId, String userID, String cf1, String cf2, String cf3, String cf4) {
        ContentValues yearNewvalues = new ContentValues();

        yearNewvalues.put("StoreID", storeId);
        yearNewvalues.put("UserID", userID);
        // A new settings row always starts with SyncStatus "N".
        yearNewvalues.put("SyncStatus", "N");
        yearNewvalues.put("CustomField1", cf1);
        yearNewvalues.put("CustomField2", cf2);
        yearNewvalues.put("CustomField3", cf3);
        yearNewvalues.put("CustomField4", cf4);


        // This inserts a new settings row instead of updating one, so calling it again for the
        // same store adds another row. Store-wide updates above then hit every such row.
        return db.insert("settings", null, yearNewvalues);

    }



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




    /*
     * CURRENCY Table Methods
     */

    public Cursor getCurrencyValue(String curName)
    {
        Cursor cursor = db.query("currency", null, " CurName=? ", new String[] { curName }, null,
                null, null);

        System.out.println("Cursor:" + cursor.getCount());

        // An empty result is closed here. A non-empty cursor is left open and positioned on its
        // first row, so callers can read columns without calling moveToFirst themselves.
        if (cursor.getCount() < 1) // No Record Found
        {
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getCurrencyName(String curValue)
    {
        Cursor cursor = db.query("currency", null, " CurValue=? ",
                new String[] { curValue }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
        {
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    public int UpdateCurrencyFormat(String storeID, String CurName, String DecimalToken, String ThousandToken,
            String PlaceToken)
    {
        int i;

        ContentValues args = new ContentValues();
        args.put("CurName", CurName);
        // The flag 'U' is set on every update in this class so the sync layer will pick the row
        // up.
        args.put("SyncStatus", "U");
        args.put("DecimalToken", DecimalToken);
        args.put("ThousandToken", ThousandToken);
        args.put("PlaceToken", PlaceToken);
        // Writes to the settings table, not the currency table, keyed by StoreID. SyncStatus 'U'
        // marks the row for the next sync. The return value is the number of rows changed, 0 when
        // the store has no settings row.
        i = db.update("settings", args, " StoreID=? ", new String[] { storeID });
        return i;

    }

    /*
     * STAGE Table Methods
     */

    public Cursor getStageValue(String storeID, String userID)
    {
        Cursor cursor = db.query("stage", null, " StoreID=? AND UserID=?", new String[] { storeID, userID }, null,
                null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getStageValue2(String storeID, String userID, String stage)
    {
        Cursor cursor = db.query("stage", null, " StoreID=? AND UserID=? AND Stage=?",
                new String[] { storeID, userID, stage }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        // The close is wrapped so that an exception thrown by getCount or close is only printed
        // and the cursor is still returned.
        try{
            if (cursor.getCount() < 1) // No Record Found
                cursor.close();
        }catch (Exception e){

            e.printStackTrace();

        }


        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getStageValue1()
    {
        // All stage rows across stores and users, newest StageID first.
        String selectQuery = "select * from stage order by StageID desc";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public long insertIntoStageTable(String storeIDValue, String userIDVal, String stageVal)
    {

        long result;

        ContentValues args = new ContentValues();
        args.put("StoreID", storeIDValue);
        args.put("UserID", userIDVal);
        args.put("Stage", stageVal);

        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed. Callers should
        // test for -1.
        result = db.insert("stage", null, args);
        return result;
    }

    public Boolean UpdateStageValue(String StageID, String Stage)
    {
        ContentValues args = new ContentValues();
        args.put("Stage", Stage);
        // Always returns true, even when no row has that StageID, because the affected-row count
        // from update is discarded.
        db.update("stage", args, " StageID=? ", new String[] { StageID });
        return true;
    }

    public int deleteStageValue(String Stage)
    {
        // Removes every stage row whose Stage text equals the argument, across all stores and
        // users. The return value is the number of rows removed.
        return db.delete("stage", "Stage=?", new String[] { Stage });

    }

    public int deleteStageValueByID(String StageID)
    {
        return db.delete("stage", "StageID=?", new String[] { StageID });
    }

    /*
     * 'terms' Table Methods
     */

    public Cursor getTermsValue(String storeID, String userID)
    {
        Cursor cursor = db.query("terms", null, " StoreID=? AND UserID=?", new String[] { storeID, userID }, null,
                null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getUsersValue(String storeID, String userName)
    {
        // IsDeleted is stored as the text 'false', so the comparison is against a string, not a
        // boolean.
        String isDelete = "false";
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND CreatedBy=? AND IsDeleted=?",
                new String[] { storeID, userName, isDelete }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getUserQuoteNo(String storeID, String userName, String userID)
    {
        // Unlike getUsersValue, this lookup does not filter on IsDeleted, so deleted users are
        // returned too.
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND CreatedBy=? AND WebUserID=?",
                new String[] { storeID, userName, userID }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getUserId(String storeID, String userID)
    {
        String isDelete = "false";
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND WebUserID=? AND IsDeleted=?",
                new String[] { storeID, userID, isDelete }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getUsersValue1(String storeID, String userID)
    {
        // Matches on UserId, the local key, rather than WebUserID, and includes deleted rows.
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND UserId=?", new String[] { storeID, userID }, null,
                null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getTermsValue2(String storeID, String userID, String term)
    {
        Cursor cursor = db.query("terms", null, " StoreID=? AND UserID=? AND Terms=?",
                new String[] { storeID, userID, term }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        // Same guarded close as getStageValue2. An exception here is printed and the cursor is
        // still returned.
        try{
            if (cursor.getCount() < 1) // No Record Found
                cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getTermsValue1()
    {
        // All terms rows across stores and users, newest TermID first.
        String selectQuery = "select * from terms order by TermID desc";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public long insertIntoTermsTable(String storeIDValue, String userIDVal, String termsVal)
    {

        long result;

        ContentValues args = new ContentValues();
        args.put("StoreID", storeIDValue);
        args.put("UserID", userIDVal);
        args.put("Terms", termsVal);

        result = db.insert("terms", null, args);
        return result;
    }

    public Boolean UpdateTermsValue(String TermID, String Term)
    {
        ContentValues args = new ContentValues();
        args.put("Terms", Term);

        // Always returns true, even when no row matched TermID.
        db.update("terms", args, " TermID=? ", new String[] { TermID });
        return true;
    }

    public int deleteTermsValue(String Term)
    {
        // Deletes every terms row with this exact Terms text, regardless of StoreID or UserID, and
        // returns the count.
        return db.delete("terms", "Terms=?", new String[] { Term });

    }

    public int deleteTermsValueByID(String TermID)
    {
        return db.delete("terms", "TermID=?", new String[] { TermID });
    }

    /*
     * Lookups by sync id
     */

    public Cursor getCustSyncId(String SyncId)
    {

        Cursor cursor = db.query("customer", null, " CustSyncId=? ", new String[] { SyncId }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getUserSyncId(String userID)
    {

        // Matches on WebUserID only, across all stores, and includes deleted rows.
        Cursor cursor = db.query("usermaster", null, " WebUserID=? ", new String[] { userID }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getProdSyncId(String SyncId)
    {

        Cursor cursor = db.query("product", null, " ProdSyncId=? ", new String[] { SyncId }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getServiceSyncId(String servSyncId)
    {

        Cursor cursor = db.query("service", null, " ServSyncId=? ", new String[] { servSyncId }, null, null,
                null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getExpSyncId(String ExpSyncId)
    {

        // Expenses marked IsDeleted='true' are excluded, so a soft-deleted expense looks absent
        // when looked up by sync id.
        Cursor cursor = db.query("expensemaster", null, " ExpSyncId=? AND IsDeleted='false'", new String[] { ExpSyncId }, null, null,
                null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getSopSyncId(String SopSyncId)
    {

        Cursor cursor = db.query("salesorderpayments", null, " SOPSyncId=? ", new String[] { SopSyncId }, null, null,
                null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getSalSyncId(String SqSyncId)
    {

        Cursor cursor = db.query("salesquotes", null, " SQSyncId=? ", new String[] { SqSyncId }, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getQuoteProdSyncId(String QpSyncId)
    {

        Cursor cursor = db.query("quoteproducts", null, " QPSyncId=?", new String[] { QpSyncId }, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    /*
     * EXPENSE Table Methods
     */

    public long insertIntoExpenseTable(String StoreIDVal, String AmountVal, String ExpenseDate, String CustomerId, String CategoryID,
                                       String NotesValues, String Status, String CreatedBy, String CreatedDate, String ModifiedBy, String ModifiedDate,
                                       String IsActiVal, String QuoteID, String Qty, String Type, String IsDeletedVal, String SyncStatusVal,
                                       String SyncTypeVal, String ExpSyncVal, String Tax, String TotalAmount, String ExpenseImage,String ExpenseType,String
                                               ExpenseStatus,String Payee, String ReferenceNo,String ExpenseImageByte)
    {
        long result;

        ContentValues args = new ContentValues();
        args.put("StoreID", StoreIDVal);
        args.put("Amount", AmountVal);
        args.put("ExpenseDate", ExpenseDate);
        args.put("CustomerID", CustomerId);
        args.put("Category", CategoryID);
        args.put("Notes", NotesValues);
        args.put("Status", Status);
        args.put("CreatedBy", CreatedBy);
        args.put("CreatedDate", CreatedDate);
        args.put("ModifiedBy", ModifiedBy);
        args.put("ModifiedDate", ModifiedDate);
        args.put("IsActive", IsActiVal);
        args.put("QuoteID", QuoteID);
        args.put("Qty",Qty);
        args.put("Type", Type);
        args.put("IsDeleted", IsDeletedVal);
        args.put("SyncStatus", SyncStatusVal);
        args.put("SyncType", SyncTypeVal);
        args.put("ExpSyncId", ExpSyncVal);
        args.put("Tax", Tax);
        args.put("TotalAmount", TotalAmount);
        args.put("ExpenseImage", ExpenseImage);
        args.put("ExpenseType", ExpenseType);
        args.put("ExpenseStatus", ExpenseStatus);
        args.put("Payee", Payee);
        args.put("ReferenceNo", ReferenceNo);
        // Both ExpenseImage and ExpenseImage_byte are stored as passed, both as strings.
        args.put("ExpenseImage_byte", ExpenseImageByte);

        result = db.insert("expensemaster", null, args);
        return result;
    }

    /**
     * Same insert without the image, type, status, payee and reference columns, which are left at
     * their column defaults.
     */
    public long insertIntoExpenseTableOLD(String StoreIDVal, String AmountVal, String ExpenseDate, String CustomerId, String CategoryID,
                                          String NotesValues, String Status, String CreatedBy, String CreatedDate, String ModifiedBy, String ModifiedDate,
                                          String IsActiVal, String QuoteID, String Qty, String Type, String IsDeletedVal, String SyncStatusVal,
                                          String SyncTypeVal, String ExpSyncVal, String Tax, String TotalAmount)
    {
        long result;

        ContentValues args = new ContentValues();
        args.put("StoreID", StoreIDVal);
        args.put("Amount", AmountVal);
        args.put("ExpenseDate", ExpenseDate);
        args.put("CustomerID", CustomerId);
        args.put("Category", CategoryID);
        args.put("Notes", NotesValues);
        args.put("Status", Status);
        args.put("CreatedBy", CreatedBy);
        args.put("CreatedDate", CreatedDate);
        args.put("ModifiedBy", ModifiedBy);
        args.put("ModifiedDate", ModifiedDate);
        args.put("IsActive", IsActiVal);
        args.put("QuoteID", QuoteID);
        args.put("Qty",Qty);
        args.put("Type", Type);
        args.put("IsDeleted", IsDeletedVal);
        args.put("SyncStatus", SyncStatusVal);
        args.put("SyncType", SyncTypeVal);
        args.put("ExpSyncId", ExpSyncVal);
        args.put("Tax", Tax);
        args.put("TotalAmount", TotalAmount);

        result = db.insert("expensemaster", null, args);
        return result;
    }

    public Boolean UpdateSnTList(String ExpID, String AmountVal, String ExpenseDate, String CustomerId, String CategoryID, String NotesValues,
                                 String ModifiedBy, String ModifiedDate, String Qty, String SyncStatusVal, String Tax, String TotalAmount )
    {
        ContentValues args = new ContentValues();
        args.put("Amount", AmountVal);
        args.put("ExpenseDate", ExpenseDate);
        args.put("CustomerID", CustomerId);
        args.put("Category", CategoryID);
        args.put("Notes", NotesValues);
        args.put("ModifiedBy", ModifiedBy);
        args.put("ModifiedDate", ModifiedDate);
        args.put("Qty",Qty);
        args.put("SyncStatus", SyncStatusVal);
        args.put("Tax", Tax);
        args.put("TotalAmount", TotalAmount);

        // Always returns true, whether or not an ExpenseID matched. Status, IsActive and sync ids
        // are left untouched.
        db.update("expensemaster", args, "ExpenseID=?", new String[] { ExpID });
        return true;
    }

    public Long UpdateExpenseList(String AmountVal, String ExpenseDate, String CustomerId, String CategoryID, String NotesValues, String ExpenseId,String ModifiedBy,
                                  String ModifiedDate,String SyncStatusVal,String ExpenseStatus, String Payee, String ReferenceNo )
    {
        ContentValues args = new ContentValues();
        args.put("Amount", AmountVal);
        args.put("ExpenseDate", ExpenseDate);
        args.put("CustomerID", CustomerId);
        args.put("Category", CategoryID);
        args.put("Notes", NotesValues);
        args.put("ModifiedBy", ModifiedBy);
        args.put("ModifiedDate", ModifiedDate);
        args.put("SyncStatus", SyncStatusVal);
        args.put("ExpenseStatus", ExpenseStatus);
        args.put("Payee", Payee);
        args.put("ReferenceNo", ReferenceNo);
        // Returns the number of rows updated, 0 when ExpenseId does not exist, boxed as a Long.
        return (long) db.update("expensemaster", args, "ExpenseID=?", new String[]{ExpenseId});
    }

    public Boolean UpdateOffExpenseList(String AmountVal, String ExpenseDate, String CustomerId, String CategoryID, String NotesValues,
                                        String Status, String CreatedBy, String CreatedDate, String ModifiedBy, String ModifiedDate,String IsActiVal, String QuoteID,
                                        String Qty, String Type, String IsDeletedVal, String SyncStatusVal, String SyncTypeVal, String ExpSyncVal, String Tax,
                                        String TotalAmount)
    {
        ContentValues args = new ContentValues();
        args.put("Amount", AmountVal);
        args.put("ExpenseDate", ExpenseDate);
        args.put("CustomerID", CustomerId);
        args.put("Category", CategoryID);
        args.put("Notes", NotesValues);
        args.put("Status", Status);
        args.put("CreatedBy", CreatedBy);
        args.put("CreatedDate", CreatedDate);
        args.put("ModifiedBy", ModifiedBy);
        args.put("ModifiedDate", ModifiedDate);
        args.put("IsActive", IsActiVal);
        args.put("QuoteID", QuoteID);
        args.put("Qty", Qty);
        args.put("Type", Type);
        args.put("IsDeleted", IsDeletedVal);
        args.put("SyncStatus", SyncStatusVal);
        args.put("SyncType", SyncTypeVal);
        args.put("Tax", Tax);
        args.put("TotalAmount",TotalAmount);

        // Rows are matched by ExpSyncId, so ExpSyncVal is only the key and is never written. Every
        // expense row sharing that sync id gets the same values.
        db.update("expensemaster", args, "ExpSyncId=?", new String[] { ExpSyncVal });
        return true;
    }

    public Boolean UpdateOffExpenseList1(String ExpenseID,String AmountVal, String ExpenseDate, String CustomerId, String CategoryID, String NotesValues,
                                         String Status, String CreatedBy, String CreatedDate, String ModifiedBy, String ModifiedDate,String IsActiVal, String QuoteID,
                                         String Qty, String Type, String IsDeletedVal, String SyncStatusVal, String SyncTypeVal, String ExpSyncVal, String Tax,
                                         String TotalAmount)
    {
        ContentValues args = new ContentValues();
        args.put("Amount", AmountVal);
        args.put("ExpenseDate", ExpenseDate);
        args.put("CustomerID", CustomerId);
        args.put("Category", CategoryID);
        args.put("Notes", NotesValues);
        args.put("Status", Status);
        args.put("CreatedBy", CreatedBy);
        args.put("CreatedDate", CreatedDate);
        args.put("ModifiedBy", ModifiedBy);
        args.put("ModifiedDate", ModifiedDate);
        args.put("IsActive", IsActiVal);
        args.put("QuoteID", QuoteID);
        args.put("Qty", Qty);
        args.put("Type", Type);
        args.put("IsDeleted", IsDeletedVal);
        args.put("SyncStatus", SyncStatusVal);
        args.put("SyncType", SyncTypeVal);
        // Unlike UpdateOffExpenseList, this variant matches on ExpenseID and overwrites ExpSyncId
        // with ExpSyncVal.
        args.put("ExpSyncId", ExpSyncVal);
        args.put("Tax", Tax);
        args.put("TotalAmount",TotalAmount);

        db.update("expensemaster", args, "ExpenseID=?", new String[] { ExpenseID });
        return true;
    }

    public Boolean UpdateQuoteProductwithOptional(String QuoteProductID, String Qty, String TotalAmount, String SyncStatus, String Tax,
                                                  String IsOptional)
    {
        ContentValues args = new ContentValues();
        args.put("Qty", Qty);
        // The column is named TotatAmnt in the quoteproducts table. It must be spelled this way to
        // match.
        args.put("TotatAmnt", TotalAmount);
        args.put("SyncStatus", SyncStatus);
        args.put("Tax", Tax);
        args.put("IsOptional", IsOptional);

        // Always returns true, whether or not the QuoteProductID matched.
        db.update("quoteproducts", args, "QuoteProductID=?", new String[] { QuoteProductID });
        return true;
    }

    // Sales quote of the given quote and store with PaymentMode '1'
    public Cursor getRecurringListValue(String quoteId,String storeIDval)
    {
        // PaymentMode is compared to the text '1'. Only that payment mode is returned for the
        // given quote and store.
        String selectQuery = "select * from salesquotes where QuoteID=? AND StoreID=? AND PaymentMode='1'";
        System.out.println("selectQuery:" + selectQuery);

        // String.valueOf on a null String argument yields the text "null", so a null quoteId or
        // storeIDval is bound as that literal and matches nothing real.
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(quoteId), String.valueOf(storeIDval) });

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }
    public Boolean UpdateQuoteProductLists(String QuoteProductID, String Qty, String TotalAmount, String SyncStatus, String Tax,
                                           String Productprice, String Discount)
    {
        ContentValues args = new ContentValues();
        args.put("Qty", Qty);
        args.put("Discount", Discount);
        args.put("TotatAmnt", TotalAmount);
        args.put("SyncStatus", SyncStatus);
        args.put("Tax", Tax);
        args.put("ProductPrice", Productprice);

        db.update("quoteproducts", args, "QuoteProductID=?", new String[] { QuoteProductID });
        return true;
    }

    public Boolean UpdateQuoteProductCgstgstupdate(String QuoteProductID, String Qty, String TotalAmount, String SyncStatus, String Tax,
                                                   String Productprice,String cgst,String sgst,String igst)
    {
        ContentValues args = new ContentValues();
        args.put("Qty", Qty);
        args.put("TotatAmnt", TotalAmount);
        args.put("SyncStatus", SyncStatus);
        args.put("Tax", Tax);
        args.put("ProductPrice", Productprice);
        // The three tax amounts are stored as passed. This method does not check that they add up
        // to Tax.
        args.put("CGSTAmount", cgst);
        args.put("SGSTAmount", sgst);
        args.put("IGSTAmount", igst);

        db.update("quoteproducts", args, "QuoteProductID=?", new String[] { QuoteProductID });
        return true;
    }



    public Long UpdateExpensemaster(String expenseID, String quoteID1)
    {
        ContentValues args = new ContentValues();
        // Sets Status '2' and links the expense to quoteID1, returning the count of rows changed.
        args.put("Status", "2");
        args.put("QuoteID", quoteID1);
        args.put("SyncStatus", "U");

        return (long) db.update("expensemaster", args, "ExpenseID=?", new String[] { expenseID });
    }

    public Long updateExpenses2(String status, String expenseID)
    {
        ContentValues args = new ContentValues();
        args.put("Status", status);
        args.put("SyncStatus", "U");
        // Returns the number of rows changed, 0 if ExpenseID is unknown.
        return (long) db.update("expensemaster", args, "ExpenseID=?", new String[] { expenseID });
    }

    public Boolean UpdateExpensemasterValue(String ExpenseID, String QuoteID) {
        ContentValues args = new ContentValues();
        args.put("IsDeleted", "true");
        args.put("SyncStatus", "U");
        // Soft delete that applies only when both ExpenseID and QuoteID match, so an expense
        // linked to another quote is left as is. It always returns true.
        db.update("expensemaster", args, "ExpenseID=? AND QuoteID=?", new String[] { ExpenseID, QuoteID });
        return true;
    }

    public Boolean UpdateQuoteProductsValue(String QuoteProductID, String QuoteID) {
        ContentValues args = new ContentValues();
        args.put("IsDeleted", "true");
        args.put("SyncStatus", "U");
        // Soft delete of a quote product that requires both ids to match. It always returns true.
        db.update("quoteproducts", args, "QuoteProductID=? AND QuoteID=?", new String[] { QuoteProductID, QuoteID });
        return true;
    }
    // Swaps status 1 and 2 of all expenses and marks them active
    public Boolean UpdateExpenseMasterStatus(){
        // Status values are swapped, 1 becomes 2 and 2 becomes 1, while 0 stays 0. The CASE has no
        // ELSE, so any other Status becomes NULL. The new values are written as integers, not the
        // quoted text used elsewhere. Only rows with Type='E' are touched, and every one of them
        // is also set to IsActive='1'.
        db.execSQL("update expensemaster set Status= (case when Status='1' then 2" +
                " when Status='2' then 1" +
                " when Status='0' then 0 end), " +
                "IsActive='1' where Type='E'");
        return true;
    }
    public boolean updateExpenses(String status,String expenseID)
    {
        ContentValues args = new ContentValues();
        args.put("Status", status);
        args.put("SyncStatus", "U");
        // Returns true even when no row was updated.
        db.update("expensemaster", args, "ExpenseID=?", new String[] { expenseID});
        return true;

    }

    public Cursor getExpenseIdValue(String quoteID)
    {

        // Only Type 'E' rows that are not deleted are returned, and all rows for the quote are
        // returned, not just one.
        String selectQuery = "select * from expensemaster where QuoteID=? AND Type='E'"
                + " AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(quoteID) });

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }
    public Cursor getExpenseMaxValue()
    {
        // Returns at most one row, the non-deleted expense with the highest ExpenseID.
        String selectQuery = "select * from expensemaster where IsDeleted='false' order by ExpenseID desc limit 1";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getExpenseList(String Status)
    {
        // Lists active, non-deleted Type 'E' expenses with the given Status text, newest ExpenseID
        // first.
        String selectQuery = "select * from expensemaster where Type='E'"
                + " AND IsDeleted='false' AND IsActive='1' AND Status=? order by ExpenseID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Status) });

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getExpenseListnew(String Status)
    {
        // Only these five columns are selected, so column indexes in the cursor follow this order:
        // ExpenseDate is 0 and Amount is 4.
        String selectQuery = "select ExpenseDate,Category,CustomerID,Status,Amount from expensemaster where Type='E'"
                + " AND IsDeleted='false' AND IsActive='1' AND Status=? order by ExpenseID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Status) });

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getExpenseAllList()
    {
        // No Status filter and no ORDER BY, so row order is whatever SQLite returns.
        String selectQuery = "select * from expensemaster where Type='E' AND IsActive='1'" +
                " AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }
    public Cursor getExpenseValue(String expID)
    {

        // A deleted expense is not found even when its ExpenseID exists.
        String selectQuery = "select * from expensemaster where ExpenseID=? AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(expID) });
        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1) // No Record Found
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }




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



	/**
	 * Each value is passed through String.valueOf, so a null argument binds as the text "null"
	 * instead of reaching rawQuery as a null bind value. A null search term or id therefore
	 * matches rows literally containing "null".
	 */
	private static String[] bindArgs(String... values) {
		String[] args = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			args[i] = String.valueOf(values[i]);
		}
		return args;
	}

	/**
	 * Returns at most 50 rows starting at offset, so page 3 uses offset 100. The caller owns the
	 * returned cursor and must close it. When no rows match, the cursor comes back already closed.
	 */
	public Cursor getInvoiceAllValuelimit(String ch, String orderno,
			String isarchive, int offset, String cid) {
		// SalesOrderDate is stored as MM-DD-YYYY. DM turns "03-15-2024" into "15-MAR", and any
		// month outside 01..12 gives "15-".
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||"
				+ "case substr(SalesOrderDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY'\n\n"
				+ "when '06' then 'JUN'\n\n" + "when '07' then 'JUL'\n\n"
				+ "when '08' then 'AUG'\n\n" + "when '09' then 'SEP'\n\n"
				+ "when '10' then 'OCT'\n\n" + "when '11' then 'NOV'\n\n"
				+ "when '12' then 'DEC'\n\n" + "ELSE ''\n\n" + "END DM "
				+ "from salesquotes where IsDeleted= 'false' AND isArchive=?"
				+ " AND SalesOrderStatus=? AND "
				+ "OrderNo=? AND " + "PaymentMode='" + 0
				+ "' and companyid=? "
				+ "order by substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr (SalesOrderDate,4,2) desc,QuoteID desc limit 50"
				+ " offset '" + offset + "'";
		Log.e("selectQuery:", "@@@@" + selectQuery);
		// Bind order must follow the placeholder order: isArchive, SalesOrderStatus, OrderNo,
		// companyid.
		Cursor cursor = db.rawQuery(selectQuery,
				bindArgs(isarchive, ch, orderno, cid));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor getWorkflowAllValue(String SalesOrderStatus, String stage,
			String delete, String cid) {
		String selectQuery = "select * from salesquotes where IsDeleted= 'false' AND isArchive=?"
				+ " AND SalesOrderStatus=?"
				+ " AND " + "Stage=? and companyid=?"
				+ " AND PaymentMode='" + 0 + "'" + " order by QuoteID desc";
		System.out.println("selectQuery:" + selectQuery);
		// Arguments follow the placeholder order, so delete fills isArchive, not IsDeleted.
		Cursor cursor = db.rawQuery(selectQuery,
				bindArgs(delete, SalesOrderStatus, stage, cid));
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor getIncoiceNonPaymentList(String cusno) {
		// bal is GrandTotal minus the sum of non-deleted payments. An invoice of 500 with 200 paid
		// shows bal 300. The left join keeps invoices with no payments, and the null sum counts as
		// 0. Only invoices with bal above 0, meaning something is still owed, are returned.
		String selectQuery = "select * from (select s.Quoteid,s.CreatedBy,s.Synctype, s.quoteno, s.Currency, s.GrandTotal,s.CustomInvoiceNo, s.CreateDate, s.DueDate, s.Subject,s.customerID,s.CusName,s.OrderNo,(s.GrandTotal-(case when p.bal is null then 0 else p.bal end)) as bal from salesquotes s left join (select quoteid,case when sum(paymentamount) is null then 0 else sum(paymentamount) end as bal from salesorderpayments where isdeleted='false'  group by quoteid having bal>0) p on s.quoteid=p.quoteid  where s.salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0' and s.customerID=? "
				+ ") d where d.bal>0";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(cusno));
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	public Cursor searchNonPaymentIncoices(String searchtext, String cusno) {
		String term = String.valueOf(searchtext);
		// The term is wrapped as '%term%', so it matches anywhere in the field. Any % or _ the
		// user types still acts as a LIKE wildcard.
		String selectQuery = "select * from  (select s.CusEmail, s.CusZipCode,s.Quoteid, s.Synctype, s.quoteno, s.Currency,s.CustomInvoiceNo, s.GrandTotal, s.CreateDate, s.DueDate, s.Subject,s.customerID,s.CusName,s.OrderNo,(s.GrandTotal-(case when p.bal is null then 0 else p.bal end)) as bal from salesquotes s "
				+ "left join  (select quoteid,case when sum(paymentamount) is null then 0 else sum(paymentamount) end as bal from salesorderpayments where isdeleted='false' group by quoteid having bal>0 ) p on s.quoteid=p.quoteid "
				+ "where s.salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0' and s.customerID=?"
				+ " ) e "
				+ "where e.bal>0 And (e.Subject LIKE '%' || ? || '%' OR "
				+ "e.QuoteNo LIKE '%' || ? || '%' OR e.CusName LIKE '%' || ? || '%'"
				+ " OR e.CusEmail LIKE '%' || ? || '%'"
				+ " OR e.CusZipCode LIKE '%' || ? || '%')";
		System.out.println("selectQuery:" + selectQuery);
		// cusno binds the customerID placeholder first. The same term then fills all five LIKE
		// placeholders.
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(cusno, term, term,
				term, term, term));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	// estimate module

	public Cursor getEstimateAllValue(String SalesOrderStatus,
			String paymentmode, String cid) {
		// CreateDate uses the same MM-DD-YYYY layout. DM is built the same way as in the invoice
		// list.
		String selectQuery = "select *,substr(CreateDate,4,2) ||'-'||"
				+ "case substr(CreateDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' " + "when '07' then 'JUL' "
				+ "when '08' then 'AUG' " + "when '09' then 'SEP' "
				+ "when '10' then 'OCT' " + "when '11' then 'NOV' "
				+ "when '12' then 'DEC' " + "ELSE '' " + " END DM "
				+ "from salesquotes where IsDeleted= 'false' AND isArchive='false' AND SalesOrderStatus=?"
				+ " AND " + "PaymentMode=?"
				+ " and companyid=? order by QuoteID desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				bindArgs(SalesOrderStatus, paymentmode, cid));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor getEstimateWeekly(String SalesOrderStatus,
			String paymentmode, String cid) {
		String selectQuery = "select *,substr(CreateDate,4,2) ||'-'||"
				+ "case substr(CreateDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' " + "when '07' then 'JUL' "
				+ "when '08' then 'AUG' " + "when '09' then 'SEP' "
				+ "when '10' then 'OCT' " + "when '11' then 'NOV' "
				+ "when '12' then 'DEC' " + "ELSE '' " + "END DM "
				+ "FROM salesquotes where SalesOrderStatus=?"
				+ " and isArchive='false'  and companyid=?"
				+ "  AND PaymentMode=? "
				+ "and isDeleted='false' "
				+ " and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)\n"
				+ "between DATE('now','-7 day') AND DATE('now')\n"
				+ "group by QuoteId order by QuoteId desc\n";

		System.out.println("selectQuery:" + selectQuery);
		// The placeholder order in this query is status, companyid, payment mode, which differs
		// from the order of the method parameters.
		Cursor cursor = db.rawQuery(selectQuery,
				bindArgs(SalesOrderStatus, cid, paymentmode));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor getEstimateMonthly(String SalesOrderStatus,
			String paymentmode, String cid) {
		String selectQuery = "select *,substr(CreateDate,4,2) ||'-'||"
				+ "case substr(CreateDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' " + "when '07' then 'JUL' "
				+ "when '08' then 'AUG' " + "when '09' then 'SEP' "
				+ "when '10' then 'OCT' " + "when '11' then 'NOV' "
				+ "when '12' then 'DEC' " + "ELSE '' " + " END DM "
				+ " FROM salesquotes where SalesOrderStatus=?"
				+ " and isArchive='false' "
				+ " AND PaymentMode=? and "
				+ "isDeleted='false' " + " and companyid=? "
				+ "and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)\n"
				+ "between DATE('now','-30 day') AND DATE('now')\n"
				+ "group by QuoteId order by QuoteId desc\n";

		System.out.println("selectQuery:" + selectQuery);
		// The placeholder order here is status, payment mode, companyid.
		Cursor cursor = db.rawQuery(selectQuery,
				bindArgs(SalesOrderStatus, paymentmode, cid));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getEstimateYearly(String SalesOrderStatus, String paymentmode,
			String cid) {
		String selectQuery = "select *,substr(CreateDate,4,2) ||'-'||"
				+ "case substr(CreateDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' " + "when '07' then 'JUL' "
				+ "when '08' then 'AUG' " + "when '09' then 'SEP' "
				+ "when '10' then 'OCT' " + "when '11' then 'NOV' "
				+ "when '12' then 'DEC' " + "ELSE '' " + " END DM "
				+ " FROM salesquotes where SalesOrderStatus=?"
				+ " and isArchive='false' "
				+ " AND PaymentMode=? " + " and companyid=? "
				+ "and isDeleted='false' "
				+ " and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)\n"
				+ "between DATE('now','-365 day') AND DATE('now')\n"
				+ "group by QuoteId order by QuoteId desc\n";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				bindArgs(SalesOrderStatus, paymentmode, cid));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;
	}

	// invoice values

	public Cursor getIncoiceAllList(String delete) {
		String selectQuery = "select * from salesquotes where IsDeleted='false' AND SalesOrderStatus='I' "
				+ "AND isArchive=? AND PaymentMode='0'";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(delete));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	public Cursor getWorkflowList(String delete, String stage) {
		String selectQuery = "select * from salesquotes where IsDeleted='false' AND SalesOrderStatus='I' "
				+ "AND isArchive=?"
				+ " AND PaymentMode='0' AND Stage=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(delete, stage));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	public Cursor getIncoiceAllOverduePayment(String cid) {
		// Both halves keep only invoices with no payment row at all. Without a due date, an
		// invoice counts once its SalesOrderDate is more than 30 days old. With a due date, it
		// counts once that date is more than 1 day past.
		String selectQuery = "select s.*  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid"
				+ " where p.quoteid is null and julianday('now') - julianday((substr(salesOrderDate,7)||'-'||substr(salesOrderDate,1,2)||'-'||substr(salesOrderDate,4,2))) >30 "
				+ "and duedate ='' and salesOrderstatus='I' and s.IsDeleted='false' "
				+ "union "
				+ "select s.*  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid "
				+ "where p.quoteid is null and julianday('now') - julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2))) >1 "
				+ "and duedate !=''and salesOrderstatus='I' and CompanyID=?"
				+ " and s.IsDeleted='false'";

		System.out.println("selectQuery:" + selectQuery);
		// The single argument fills only the companyid placeholder in the second half of the
		// union.
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(cid));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor getPaymentsAllValue() {
		// Lists invoices whose OrderNo is 'PP' or 'PA'.
		String selectQuery = "select * from salesquotes where IsDeleted='false' AND SalesOrderStatus='I' AND PaymentMode='0' "
				+ "AND isArchive='false' AND (OrderNo='PP' or OrderNo= 'PA') order by QuoteID desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	public Cursor getAllPaymentsValue(String quoteid) {
		// Matches by QuoteID and invoice status only. Deleted and archived rows are included.
		String selectQuery = "select * from salesquotes where SalesOrderStatus='I' AND  "
				+ "QuoteID=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(quoteid));
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor searchSalesQuotesList(String searchColumn, String searchText,
			String SalesOrderstatus) {
		// A column name cannot be bound as a parameter. It is therefore put in double quotes, with
		// any embedded quote doubled, so the text stays a single identifier.
		String selectQuery = "select * from salesquotes where IsDeleted='false'  AND isArchive='false' AND PaymentMode='0' AND "
				+ "SalesOrderStatus=?"
				+ " AND \""
				+ String.valueOf(searchColumn).replace("\"", "\"\"")
				+ "\" LIKE '%' || ? || '%'";

		System.out.println("selectQuery:" + selectQuery);
		// The status fills the first placeholder and searchText fills the LIKE placeholder.
		Cursor cursor = db.rawQuery(selectQuery,
				bindArgs(SalesOrderstatus, searchText));

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;
	}

	public Cursor searchEstimates(String searchtext, String SalesOrderstatus,
			String paymentmode, String cid) {
		// search query
		String term = String.valueOf(searchtext);
		String selectQuery = "select * from "
				+ "(select * from salesquotes where IsDeleted='false' AND PaymentMode=?"
				+ " AND isArchive='false' AND SalesOrderStatus=?"
				+ " and companyid=?"
				+ ") as a "
				+ "where a.Subject LIKE '%' || ? || '%'"
				+ " OR a.QuoteNo LIKE '%' || ? || '%'"
				+ " OR a.CusName LIKE '%' || ? || '%'"
				+ " OR a.CusEmail LIKE '%' || ? || '%'"
				+ " OR a.CusZipCode LIKE '%' || ? || '%'"
				+ " order by QuoteID desc";

		System.out.println("selectQuery:" + selectQuery);
		// Bind order: payment mode, status and companyid for the inner filter, then the same term
		// five times.
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(paymentmode,
				SalesOrderstatus, cid, term, term, term, term, term));
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	public Cursor searchIncoices(String searchtext, String SalesOrderstatus,
			String orderno, String paymentmode, String cid) {
		// search query
		String term = String.valueOf(searchtext);
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||"
				+ "case substr(SalesOrderDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' " + "when '07' then 'JUL' "
				+ "when '08' then 'AUG' " + "when '09' then 'SEP' "
				+ "when '10' then 'OCT' " + "when '11' then 'NOV' "
				+ "when '12' then 'DEC' " + "ELSE '' " + " END DM "
				+ "from "
				+ "(select * from salesquotes where IsDeleted='false' AND PaymentMode=?"
				+ " AND isArchive='false' AND "
				+ "SalesOrderStatus=? "
				+ "AND OrderNo=? " + "AND companyid=?"
				+ ") as a " + "where a.Subject LIKE '%' || ? || '%'"
				+ " OR a.QuoteNo LIKE '%' || ? || '%'"
				+ " OR a.CusName LIKE '%' || ? || '%'"
				+ " OR a.CusEmail LIKE '%' || ? || '%'"
				+ " OR a.CusZipCode LIKE '%' || ? || '%'"
				+ " order by QuoteID desc";

		System.out.println("selectQuery:" + selectQuery);
		// Bind order: payment mode, status, OrderNo and companyid for the inner filter, then the
		// term five times.
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(paymentmode,
				SalesOrderstatus, orderno, cid, term, term, term, term, term));
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	/**
	 * Same query as searchIncoices but paged 50 rows at a time from offset.
	 */
	public Cursor searchIncoiceslimit(String searchtext,
			String SalesOrderstatus, String orderno, String paymentmode,
			int offset, String cid) {
		// search query
		String term = String.valueOf(searchtext);
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||"
				+ "case substr(SalesOrderDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' " + "when '07' then 'JUL' "
				+ "when '08' then 'AUG' " + "when '09' then 'SEP' "
				+ "when '10' then 'OCT' " + "when '11' then 'NOV' "
				+ "when '12' then 'DEC' " + "ELSE '' " + " END DM "
				+ "from "
				+ "(select * from salesquotes where IsDeleted='false' AND PaymentMode=?"
				+ " AND isArchive='false' AND "
				+ "SalesOrderStatus=? "
				+ "AND OrderNo=? " + "AND companyid=?"
				+ ") as a " + "where a.Subject LIKE '%' || ? || '%'"
				+ " OR a.QuoteNo LIKE '%' || ? || '%'"
				+ " OR a.CusName LIKE '%' || ? || '%'"
				+ " OR a.CusEmail LIKE '%' || ? || '%'"
				+ " OR a.CusZipCode LIKE '%' || ? || '%'"
				+ " order by QuoteID desc limit 50 offset '" + offset + "'";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(paymentmode,
				SalesOrderstatus, orderno, cid, term, term, term, term, term));
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	public Cursor getEstimateSeachNew(String searchtext, String SalesOrderstatus,
			String cid, String stage, int ofset) {
		// search query
		String term = String.valueOf(searchtext);
		// days is the due date minus now, rounded to whole days. Due in 10 days gives "Due in 10
		// Days", and 3 days late gives "OverDue -3 Days". A rounded value of 0, or a status other
		// than Unpaid or Paid, yields an empty InvoiceNewStatus.
		String selectQuery = "select *,"
				+ " round(s.days1,0) days,"
				+ " case "
				+ " when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||"
				+ "'Days'     \n"
				+ "when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     \n"
				+ "when invoicestatus='Paid' then 'Fully Paid'     \n"
				+ "else '' end InvoiceNewStatus"
				+ " from "
				+ "(\n"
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
				+ "ELSE '' END  ||' ' "
				+ "||substr(SalesOrderDate,4,2) as DM,     \n"
				+ "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n"
				+ "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,"
				+ "salesorderstatus,maileddate,orderno,currency,customnocheck,"
				+ "custominvoiceno,     \n"
				+ "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus, "
				+ "    \n"
				+ "Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1, "
				+ "    \n"
				+ "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' "
				+ ",\n"
				+ "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)newdate,createdby,\n"
				+ "(select username from usermaster where s.createdby=webuserid) username ,\n"
				+ "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n"
				+ "from salesquotes s where isdeleted='false' and companyid =0  AND PaymentMode='0'\n"
				+ "and salesorderstatus =?" + " and iscompleted=? "
				+ "and companyid=? \n" + ") s " + "where (invoiceno like '%' || ? || '%' "
				+ "or cusname like '%' || ? || '%' or cusemail like '%' || ? || '%')\n"
				+ "order by newdate desc,quoteid desc ";
		// stage binds to iscompleted. The term fills the three search placeholders.
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(SalesOrderstatus,
				stage, cid, term, term, term));

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}

	public Cursor searchWorkflow(String searchtext, String SalesOrderstatus,
			String stage, String paymentmode, String cid) {
		// search query
		String term = String.valueOf(searchtext);
		String selectQuery = "select * from "
				+ "(select * from salesquotes where IsDeleted='false' AND PaymentMode=?"
				+ " AND isArchive='false' AND "
				+ "SalesOrderStatus=? "
				+ "AND Stage=? " + "and companyid=?"
				+ ") as a " + "where a.Subject LIKE '%' || ? || '%'"
				+ " OR a.QuoteNo LIKE '%' || ? || '%'"
				+ " OR a.CusName LIKE '%' || ? || '%'"
				+ " OR a.CusEmail LIKE '%' || ? || '%'"
				+ " OR a.CusZipCode LIKE '%' || ? || '%'"
				+ " order by QuoteID desc";

		System.out.println("selectQuery:" + selectQuery);
		// Bind order: payment mode, status, Stage and companyid, then the term five times.
		Cursor cursor = db.rawQuery(selectQuery, bindArgs(paymentmode,
				SalesOrderstatus, stage, cid, term, term, term, term, term));
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) // list is empty
		{
			cursor.close();
		}

		cursor.moveToFirst();

		return cursor;

	}



    /**
     * Every field arrives as a String and is stored as given. Markup, product_image, PDescription
     * and IsConfigurable are always written blank, and both CESS columns are always "0". The
     * return value is the row id from SQLiteDatabase.insert, or -1 if the insert failed.
     */
    public long insertIntoQuoteProductsTable(String quoteid, String productid, String productprice, String qty, String productname, String productcode, String totatamnt, String isdeleted, String syncstatus, String synctype, String qpsyncid, String tax, String costPrice, String IsOptional, String MeasureMent, String TaxName,String CGST,String CGSTAmount,String SGST,String SGSTAmount,String IGST,String IGSTAmount,String IsGSTQP,String IsTaxInclusive,String InclusiveAmount,String Discount, String itemType) {
        long insertedRows;
        ContentValues values = new ContentValues();
        Log.e("Product Price is going here", "Product Price" + productprice);
        values.put("QuoteID", quoteid);
        values.put("ProductID", productid);
        values.put("ProductPrice", productprice);
        values.put("Qty", qty);
        values.put("Discount", Discount);
        values.put("CostPrice", costPrice);
        values.put("Markup", "");
        values.put("product_image", "");
        values.put("ProductName", productname);
        values.put("PDescription", "");
        values.put("IsConfigurable", "");
        values.put("ProductCode", productcode);
        values.put("TotatAmnt", totatamnt);
        values.put("IsDeleted", isdeleted);
        values.put("SyncStatus", syncstatus);
        values.put("SyncType", synctype);
        values.put("QPSyncId", qpsyncid);
        values.put("Tax", tax);
        values.put("IsOptional", IsOptional);
        values.put("MeasureMent", MeasureMent);
        values.put("TaxName", TaxName);
        values.put("CGST",CGST);
        values.put("CGSTAmount", CGSTAmount);
        values.put("SGST", SGST);
        values.put("SGSTAmount",SGSTAmount);
        values.put("IGST", IGST);
        values.put("IGSTAmount", IGSTAmount);
        values.put("IsGSTQP",IsGSTQP);
        values.put("IsTaxInclusive", IsTaxInclusive);
        values.put("InclusiveAmount", InclusiveAmount);
        values.put("QpCESSRate", "0");
        values.put("QpCESSAmount", "0");
        values.put("Type", itemType);


// Inserting Row
        insertedRows = db.insert("quoteproducts", null, values);
        Log.e("Rows are updated:  ", "AAA : " + insertedRows);
        return insertedRows;
    }

    public Boolean UpdateOffQuoteProductList(String qty, String Tax, String productprice, String qpsyncid, String isoptional,String isDeleted,String totalAmnt) {

        ContentValues values = new ContentValues();
        Log.e("  price get to update is", "Quote Product Price" + productprice);
        values.put("ProductPrice", productprice);
        values.put("Qty", qty);
        values.put("Tax", Tax);
        values.put("IsOptional", isoptional);
        values.put("TotatAmnt", totalAmnt);
        values.put("IsDeleted", isDeleted);
        // Matches on QPSyncId, so every row sharing that sync id is changed. The method returns
        // true whether or not any row matched.
        db.update("quoteproducts", values, " QPSyncId=?", new String[]{qpsyncid});
        return true;
    }

    public Boolean UpdateOffQuoteProductList1(String quoteproductid, String qty, String Tax, String qpsyncid, String productprice, String isoptional,String isdeleted,String totalAmnt) {

        ContentValues values = new ContentValues();
        values.put("Qty", qty);
        values.put("QPSyncId", qpsyncid);
        values.put("Tax", Tax);
        values.put("IsOptional", isoptional);
        values.put("IsDeleted", isdeleted);
        values.put("TotatAmnt", totalAmnt);
        // Matches on the local QuoteProductID and also writes QPSyncId, so this form can attach a
        // sync id to an existing row. ProductPrice is not among the written columns.
        db.update("quoteproducts", values, " QuoteProductID=?", new String[]{quoteproductid});
        return true;
    }

    public Cursor getQuoteProductswithOptional(String quoteID) {
        // Only rows whose IsDeleted text is exactly 'false' are returned. Optional items are
        // included.
        String selectQuery = "select * from quoteproducts where QuoteID=? AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + mcursor.getCount());
        // When no rows match, the cursor is closed here and still returned, so callers receive a
        // closed cursor on empty results. Every query method below follows the same pattern.
        if (mcursor.getCount() < 1) {
            mcursor.close();
        }
        mcursor.moveToFirst();
        return mcursor;

    }

    public Cursor getQuoteProductall(String quoteID) {
        // Includes soft-deleted rows, unlike the IsDeleted='false' queries.
        String selectQuery = "select * from quoteproducts where QuoteID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + mcursor.getCount());
        if (mcursor.getCount() < 1) {
            mcursor.close();
        }
        mcursor.moveToFirst();
        return mcursor;

    }

    public Cursor getQuoteProductsValue(String quoteID) {
        String selectQuery = "select * from quoteproducts where QuoteID=? AND IsDeleted='false'";
        Log.e("select query is::: ", "select Query is::" + selectQuery);
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + mcursor.getCount());
        if (mcursor.getCount() < 1) {
            mcursor.close();
        }
        mcursor.moveToFirst();
        return mcursor;
    }

    public Cursor getPOProductsValue(String poID) {
        String selectQuery = "select * from PurchaseOrderItem where POID=? AND IsDeleted='false'";
        Log.e("select query is::: ", "select Query is::" + selectQuery);
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{String.valueOf(poID)});
        System.out.println("Cursor:" + mcursor.getCount());
        if (mcursor.getCount() < 1) {
            mcursor.close();
        }
        mcursor.moveToFirst();
        return mcursor;
    }

    public Cursor getQuoteProductsQty(String quoteID) {
        // Gives one row per product, with Qty summed over non-deleted, non-optional lines. SQLite
        // converts the text quantities to numbers for sum. For example, two lines for product 5
        // with Qty "2" and "3" give a single row with Qty 5 and ProductID 5.
        String selectQuery = "select sum(qty) as Qty, ProductID from quoteproducts where QuoteID=? AND IsDeleted='false' AND IsOptional='0' group by productid";
        System.out.println("selectQuery:" + selectQuery);
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + mcursor.getCount());
        if (mcursor.getCount() < 1) {
            mcursor.close();
        }
        mcursor.moveToFirst();
        return mcursor;
    }

    public Cursor getExpenseMasterValue(String quoteID) {
        String selectQuery = "select * from expensemaster where QuoteID=? AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + mcursor.getCount());
        if (mcursor.getCount() < 1) {
            mcursor.close();
        }
        mcursor.moveToFirst();
        return mcursor;
    }

    public int deleteQuoteproductsValue(String id) {
        System.out.println("QuoteId :" + id);
        // This is a hard delete of every line of the quote, including soft-deleted ones. It
        // returns the number of rows removed, 0 if none matched.
        int numberOFEntriesDeleted = db.delete("quoteproducts", "QuoteID=?", new String[]{id});
        System.out.println("numberOFEntriesDeleted :" + numberOFEntriesDeleted);
        return numberOFEntriesDeleted;
    }

    /**
     * Writes only the quote header columns. The line items in quoteproducts are untouched, so the
     * totals passed in must already agree with them.
     */
    public Boolean UpdateSalesQuotesValue(String quoteID, String subtotal, String salestax, String grandtotal, String discount, String shippingcharge, String description, String modifiedby, String modifieddate,
                                          String syncstatus, String currency, String createddate, String customerID, String cusname, String cusemail, String CusZipCode, String Tax2, String Tax3, String filepath,
                                          String Field1, String Field2, String Field3, String Field4, String Field1Value, String Field2Value, String Field3Value, String Field4Value,
                                          String discountValue,String discountType,String CustomNoCheck,String CustomInvoiceNo) {
        ContentValues values = new ContentValues();
        values.put("Description", description);
        values.put("SubTotal", subtotal);
        values.put("GrandTotal", grandtotal);
        values.put("Discount", discount);
        values.put("SalesTax", salestax);
        values.put("ShippingTotal", shippingcharge);
        values.put("ModifiedBy", modifiedby);
        values.put("ModifiedDate", modifieddate);
        values.put("SyncStatus", syncstatus);
        values.put("Currency", currency);
        values.put("CreateDate", createddate);
        values.put("CustomerID", customerID);
        values.put("CusName", cusname);
        values.put("CusEmail", cusemail);
        values.put("CusZipCode", CusZipCode);
        values.put("Tax2", Tax2);
        values.put("Tax3", Tax3);
        values.put("FilePath", filepath);
        values.put("Field1", Field1);
        values.put("Field2", Field2);
        values.put("Field3", Field3);
        values.put("Field4", Field4);
        values.put("Field1Value", Field1Value);
        values.put("Field2Value", Field2Value);
        values.put("Field3Value", Field3Value);
        values.put("Field4Value",Field4Value);
        values.put("CustomNoCheck", CustomNoCheck);
        values.put("CustomInvoiceNo", CustomInvoiceNo);
        values.put("DiscountValue",discountValue);
        values.put("DiscountType", discountType);
        // Returns true whether or not a salesquotes row with this QuoteID exists.
        db.update("salesquotes", values, " QuoteID=? ", new String[]{quoteID});
        return true;

    }

    public Boolean UpdateSalesQuotesInvoicedouble(String quoteID, double subtotal, String salesTax, double grandtotal, String discount, String shippingcharge, String description, String orderNo, String modifiedby, String modifiedDate, String syncStatus, String startDate, String endDate, String frequency, String currency, String dueDate, String paymentmode, String customerID, String cusname, String cusemail, String CusZipCode, String SalesOrderDate, String PONumber, String Tax2, String Tax3, String filepath,
                                                  String Field1, String Field2, String Field3, String Field4, String Field1Value, String Field2Value, String Field3Value, String Field4Value, String CustomNoCheck, String CustomInvoiceNo,
                                                  String discountValue,String discountType, String CustTaxNumber, String CompanyID) {
        // Locale.US fixes '.' as the decimal separator whatever the device locale is. The pattern
        // gives at most four decimals, drops trailing zeros and uses no grouping. For example,
        // 1234.56789 becomes "1234.5679" and 10.0 becomes "10".
        DecimalFormatSymbols Dfs = DecimalFormatSymbols.getInstance(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("#.####", Dfs);
        String formattedGrandTotal = decimalFormat.format(grandtotal);
        String formattedsubtotal = decimalFormat.format(subtotal);
        ContentValues values = new ContentValues();
        values.put("Description", description);
        values.put("SubTotal", formattedsubtotal);
        values.put("GrandTotal", formattedGrandTotal);
        values.put("Discount", discount);
        values.put("SalesTax", salesTax);
        values.put("ShippingTotal", shippingcharge);
        values.put("ModifiedBy", modifiedby);
        values.put("ModifiedDate", modifiedDate);
        values.put("StartDate", startDate);
        values.put("EndDate", endDate);
        values.put("Frequency", frequency);
        values.put("OrderNo", orderNo);
        values.put("SyncStatus", syncStatus);
        values.put("Currency", currency);
        values.put("DueDate", dueDate);
        values.put("PaymentMode", paymentmode);
        values.put("CustomerID", customerID);
        values.put("CusName", cusname);
        values.put("CusEmail", cusemail);
        values.put("CusZipCode", CusZipCode);
        values.put("SalesOrderDate", SalesOrderDate);
        values.put("PONumber", PONumber);
        values.put("Tax2", Tax2);
        values.put("Tax3", Tax3);
        values.put("FilePath", filepath);
        values.put("Field1", Field1);
        values.put("Field2", Field2);
        values.put("Field3", Field3);
        values.put("Field4", Field4);
        values.put("Field1Value", Field1Value);
        values.put("Field2Value", Field2Value);
        values.put("Field3Value", Field3Value);
        values.put("Field4Value", Field4Value);
        values.put("CustomNoCheck", CustomNoCheck);
        values.put("CustomInvoiceNo", CustomInvoiceNo);
        values.put("DiscountValue", discountValue);
        values.put("DiscountType", discountType);
        values.put("CustTaxNumber", CustTaxNumber);
        values.put("CompanyID", CompanyID);

        db.update("salesquotes", values, " QuoteID=? ", new String[]{quoteID});
        return true;

    }

    /**
     * Same column set as the double variant, except that it writes Gateway instead of PaymentMode,
     * and the totals are stored exactly as the strings passed in.
     */
    public Boolean UpdateSalesQuotesInvoice(String quoteID, String subtotal, String salesTax, String grandtotal, String discount, String shippingcharge, String description, String orderNo, String modifiedby, String modifiedDate, String syncStatus, String startDate, String endDate, String frequency, String currency, String dueDate, String gateway, String customerID, String cusname, String cusemail, String CusZipCode, String SalesOrderDate, String PONumber, String Tax2, String Tax3, String filepath,
                                            String Field1, String Field2, String Field3, String Field4, String Field1Value, String Field2Value, String Field3Value, String Field4Value, String CustomNoCheck, String CustomInvoiceNo,
                                            String discountValue,String discountType,String CustTaxNumber, String CompanyID) {

        ContentValues values = new ContentValues();
        values.put("Description", description);
        values.put("SubTotal", subtotal);
        values.put("GrandTotal", grandtotal);
        values.put("Discount", discount);
        values.put("SalesTax", salesTax);
        values.put("ShippingTotal", shippingcharge);
        values.put("ModifiedBy", modifiedby);
        values.put("ModifiedDate", modifiedDate);
        values.put("StartDate", startDate);
        values.put("EndDate", endDate);
        values.put("Frequency", frequency);
        values.put("OrderNo", orderNo);
        values.put("SyncStatus", syncStatus);
        values.put("Currency", currency);
        values.put("DueDate", dueDate);
        values.put("Gateway", gateway);
        values.put("CustomerID", customerID);
        values.put("CusName", cusname);
        values.put("CusEmail", cusemail);
        values.put("CusZipCode", CusZipCode);
        values.put("SalesOrderDate", SalesOrderDate);
        values.put("PONumber", PONumber);
        values.put("Tax2", Tax2);
        values.put("Tax3", Tax3);
        values.put("FilePath", filepath);
        values.put("Field1", Field1);
        values.put("Field2", Field2);
        values.put("Field3", Field3);
        values.put("Field4", Field4);
        values.put("Field1Value", Field1Value);
        values.put("Field2Value", Field2Value);
        values.put("Field3Value", Field3Value);
        values.put("Field4Value", Field4Value);
        values.put("CustomNoCheck", CustomNoCheck);
        values.put("CustomInvoiceNo", CustomInvoiceNo);
        values.put("DiscountValue", discountValue);
        values.put("DiscountType",discountType);
        values.put("CustTaxNumber", CustTaxNumber);
        values.put("CompanyID", CompanyID);

        db.update("salesquotes", values, " QuoteID=? ", new String[]{quoteID});
        return true;

    }

    public long insertintoSOPaymentsTable(String quoteid, String paymentamount, String paymentmethod,
                                          String paymentdate, String notes, String createdby, String storeid,
                                          String createddate, String modifiedby, String modifieddate, String isdeleted, String syncstatus,
                                          String synctype, String sopsyncid, String paymentType, String creditQuoteId) {
        long insertedRows;
        ContentValues values = new ContentValues();
        values.put("QuoteID", quoteid);
        values.put("PaymentAmount", paymentamount);
        values.put("PaymentMethod", paymentmethod);
        values.put("PaymentDate", paymentdate);
        values.put("Notes", notes);
        values.put("CreatedBy", createdby);
        values.put("CreatedDate", createddate);
        values.put("ModifiedBy", modifiedby);
        values.put("ModifiedDate", modifieddate);
        values.put("StoreID", storeid);
        values.put("IsDeleted", isdeleted);
        // TransactionID is always inserted blank.
        values.put("TransactionID", "");
        values.put("SyncStatus", syncstatus);
        values.put("SyncType", synctype);
        values.put("SOPSyncId", sopsyncid);
        values.put("PaymentType", paymentType);
        values.put("CreditQuoteID", creditQuoteId);

        // Inserting Row
        insertedRows = db.insert("salesorderpayments", null, values);
        return insertedRows;

    }

    public Boolean UpdateSOPaymentsList(String quoteid, String paymentamnt, String paymentmethod, String paymentdate, String notes, String createdby, String storeid, String createddate, String modifiedby, String modifieddate, String isdeleted ,
                                        String syncstatus, String synctype, String sopsyncid, String paymentType, String creditQuoteId) {

        ContentValues values = new ContentValues();
        values.put("QuoteID", quoteid);
        values.put("PaymentAmount", paymentamnt);
        values.put("PaymentMethod", paymentmethod);
        values.put("PaymentDate", paymentdate);
        values.put("Notes", notes);
        values.put("CreatedBy", createdby);
        values.put("CreatedDate", createddate);
        values.put("ModifiedBy", modifiedby);
        values.put("ModifiedDate", modifieddate);
        values.put("StoreID", storeid);
        values.put("IsDeleted", isdeleted);
        values.put("SyncStatus", syncstatus);
        values.put("SyncType", synctype);
        values.put("PaymentType", paymentType);
        values.put("CreditQuoteID", creditQuoteId);

        // Matches on SOPSyncId and never rewrites it. Every payment row sharing that sync id is
        // updated.
        db.update("salesorderpayments", values, "SOPSyncId=?", new String[]{sopsyncid});
        return true;

    }

    public Boolean UpdateSOPaymentsList1(String orderpaymentid, String quoteid, String paymentamnt, String paymentmethod, String paymentdate, String notes, String createdby, String storeid, String createddate, String modifiedby, String modifieddate, String isdeleted,
                                         String syncstatus, String synctype, String sopsyncid) {

        ContentValues values = new ContentValues();
        values.put("QuoteID", quoteid);
        values.put("PaymentAmount", paymentamnt);
        values.put("PaymentMethod", paymentmethod);
        values.put("PaymentDate", paymentdate);
        values.put("Notes", notes);
        values.put("CreatedBy", createdby);
        values.put("CreatedDate", createddate);
        values.put("ModifiedBy", modifiedby);
        values.put("ModifiedDate", modifieddate);
        values.put("StoreID", storeid);
        values.put("IsDeleted", isdeleted);
        values.put("SyncStatus", syncstatus);
        values.put("SyncType", synctype);
        values.put("SOPSyncId", sopsyncid);


        // Matches on the local OrderPaymentID and writes SOPSyncId. PaymentType and CreditQuoteID
        // are left as they were.
        db.update("salesorderpayments", values, "OrderPaymentID=?", new String[]{orderpaymentid});
        return true;

    }

    public Cursor getSOPaymentsValue1(String quoteID) {
        String selectQuery = "select * from salesorderpayments where QuoteID=? AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor123:" + mcursor.getCount());
        if (mcursor.getCount() < 1) {
            mcursor.close();
        }
        mcursor.moveToFirst();
        return mcursor;

    }

    public Cursor getSOPaymentsValue2(String quoteID) {
        // Includes soft-deleted payments.
        String selectQuery = "select * from salesorderpayments where QuoteID=? ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor mcursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor123:" + mcursor.getCount());
        if (mcursor.getCount() < 1) {
            mcursor.close();
        }
        mcursor.moveToFirst();
        return mcursor;

    }

    public Boolean updateSaleQuotesValue(String orderNo, String quoteId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("OrderNo", orderNo);
        // Setting SyncStatus to "U" flags the quote as changed locally, alongside the new order
        // number.
        contentValues.put("SyncStatus", "U");
        db.update("salesquotes", contentValues, "QuoteID=?", new String[]{quoteId});
        return true;

    }

    public Cursor getCustomerPaymentList(){
        // Computes one row per customer with unpaid invoices. Only invoices with status 'I',
        // PaymentMode '0', not deleted and not archived count. Payments are summed per quote, and
        // quotes whose total is not above 0 are dropped by the having clause. Outstanding is the
        // sum of GrandTotal minus the sum of matched payments. For example, invoices of 100 and 50
        // with 30 paid against one of them give outstandingbal 120 and noofinvoice 2. Customers at
        // 0 or below are excluded.
        String query = "select * from  (select s.customerID as custId,(select companyname from customer where custId=s.customerID) as companyname, (select Cmobile from customer where custId=s.customerID) as Cmobile,(select CreditAmount from customer where custId=s.customerID) as CreditAmount, (sum(s.GrandTotal) -(case when sum(p.bal) is null then 0 else sum(p.bal) end)) as outstandingbal,count(*) as noofinvoice from salesquotes s left join  (select quoteid,case when sum(paymentamount) is null then 0 else sum(paymentamount) end as bal from salesorderpayments where isdeleted='false'  group by quoteid having bal>0) p on s.quoteid=p.quoteid where s.salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0'  group by s.customerID) N where N.outstandingbal>0";
        Log.e("selectQuery:", "QUERY   SSS "+query);
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        Log.e("count is:", "count is:" + cursor.getCount());
        return cursor;
    }

    public Cursor getPaymentDoneList(){
        // The noofpayment column counts payment rows, not invoices, so one invoice paid in three
        // parts counts 3. Quotes of any status are joined.
        String query = "select  s.customerid,(select companyname from customer where custid=s.customerid) as CompanyName,count(sp.quoteid) as noofpayment,sum(sp.paymentamount) as paid from salesquotes s join salesorderpayments sp on s.quoteid=sp.quoteid where sp.isdeleted='false' group by s.customerid";
        System.out.println("selectQuery:"+query);
        Cursor cursor = db.rawQuery(query, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor searchCustomerPayments(String searchCharges){
        // In SQL, AND binds tighter than OR. The outstandingbal=? branch is therefore not limited
        // by outstandingbal>0. This query also returns no CreditAmount column, unlike
        // getCustomerPaymentList.
        String query = "select * from   (select s.customerID as custId,(select companyname from customer where custId=s.customerID) as companyname," +
                "(select Cmobile from customer where custId=s.customerID) as Cmobile, (sum(s.GrandTotal) -(case when sum(p.bal) is null then 0 else sum(p.bal) end)) "+
                "as outstandingbal,count(*) as noofinvoice from salesquotes s left join   (select quoteid,case when sum(paymentamount) is null then 0 else sum(paymentamount)" +
                " end as bal from salesorderpayments where isdeleted='false'   group by quoteid having bal>0) p on s.quoteid=p.quoteid where s.salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0'  "+
                " group by s.customerID) N where N.outstandingbal>0 And N.companyname like ? or N.outstandingbal=?";
        // The same %-wrapped pattern is bound to both placeholders, so the outstandingbal
        // comparison receives the wrapped text.
        String pattern = "%" + searchCharges + "%";
        System.out.println("selectQuery:"+query);
        Cursor cursor = db.rawQuery(query, new String[]{pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor searchDonePayments(String searchCharges){
        // AND binds tighter than OR here too, so sp.isdeleted='false' only restricts the
        // companyname branch. The email, phone and zip branches are exact matches against the
        // bound value.
        String query = "select  s.customerid, c.companyname, c.CEmail, c.CPhoneNo, c.BillingZipCode, count(sp.quoteid) as noofpayment,sum(sp.paymentamount) as paid from salesquotes s"+
                        " join salesorderpayments sp on s.quoteid=sp.quoteid join customer c on s.customerid = c.custid where  sp.isdeleted='false' AND " +
                "companyname like ? or CEmail=? or CPhoneNo =? or BillingZipCode=? " +
                "group by s.customerid, c.companyname, c.CEmail, c.CPhoneNo, c.BillingZipCode";
        // The same %-wrapped pattern is bound to all four placeholders.
        String pattern = "%" + searchCharges + "%";
        System.out.println("selectQuery:"+query);
        Cursor cursor = db.rawQuery(query, new String[]{pattern, pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    public Cursor getSalesQuotesPayment(String customerId){
        // Uses the same invoice filters as the outstanding-balance queries but returns every
        // matching invoice, whether or not it is already paid.
        String query =  "select * from salesquotes where IsDeleted= 'false' AND isArchive='false' AND PaymentMode='0' AND SalesOrderStatus='I' AND CustomerID=?";
        System.out.println("selectQuery:"+query);
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(customerId)});
            System.out.println("Cursor:" + cursor.getCount());
            if (cursor.getCount() < 1) {
                cursor.close();
            }
            cursor.moveToFirst();
            return cursor;
    }

    public Cursor getSalesQuotesPayment1(String customerId){
       // Gives a per-invoice balance, GrandTotal minus the non-deleted payments for that quote,
       // keeping only invoices with a balance above 0. For example, GrandTotal 80 with payments of
       // 50 and 30 gives 0, so that invoice is dropped.
       String query = "  select * from (select s.QuoteID,s.CreatedBy,s.GrandTotal, s.Currency, s.CustomerID,(s.GrandTotal-(case when p.bal is null then 0 else p.bal end)) as bal from salesquotes s left join "+
                "(select quoteid,case when sum(paymentamount) is null then 0 else sum(paymentamount) end as bal from "+
                "salesorderpayments where isdeleted='false' group by quoteid having bal>0) p on s.quoteid=p.quoteid where s.salesOrderstatus='I' AND s.IsDeleted='false' "+
                "AND s.isArchive='false' AND s.PaymentMode='0' and s.customerID=? ) d where d.bal>0";
        Log.e("selectQuery:", "DDDDD"+query);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(customerId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    
    /**
     * Returns the customer's undeleted payments joined to their quote, newest OrderPaymentID
     * first. When there are no rows the cursor is closed before it is returned.
     */
    public Cursor getSalesQuotesPaymentValue(String CusId) {
        String selectQuery = "select  customerID, p.QuoteID, p.PaymentAmount, p.PaymentDate, p.PaymentMethod, p.Notes,p.OrderPaymentID, s.Currency, s.SyncType, s.QuoteNo, s.GrandTotal, s.CusName from salesorderpayments p inner join salesquotes  s on p.QuoteID=s.QuoteID where customerID=? AND p.isDeleted='false' order by OrderPaymentID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CusId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * The same rows as getSalesQuotesPaymentValue with fewer quote columns; the filter and the
     * ordering must stay the same for both lists to agree.
     */
    public Cursor getAllDonePayments(String cusId) {
        String selectQuery = "select p.QuoteID, p.PaymentAmount, p.PaymentDate,p.OrderPaymentID, p.PaymentMethod, p.Notes, s.Currency, s.GrandTotal from salesorderpayments p inner join salesquotes  s on p.QuoteID=s.QuoteID where p.isdeleted='false' and customerID=? order by OrderPaymentID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(cusId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * The inner join means a quote with no undeleted payments returns zero rows instead of a row
     * with totalpayment 0. Callers must check the cursor before reading grandtotal.
     */
    public Cursor getInvoiceStatus(String quoteId) {
        String selectQuery = "select grandtotal,s.quoteid,sum(sp.paymentamount) as totalpayment from salesquotes s join salesorderpayments sp on s.quoteid= sp.quoteid where sp.isdeleted='false' and sp.quoteid=? group by grandtotal,s.quoteid";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteId)});
        Log.e("query for select status invoice", "####" + selectQuery);
        cursor.getCount();
        //take cursor to first point
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * The same search term is bound three times and wrapped in '%' on each side, so it matches
     * anywhere inside QuoteNo, CusName or CusZipCode. An empty term matches every payment of the
     * customer.
     */
    public Cursor searchPayments(String searchstring, String cusId) {
        String search = String.valueOf(searchstring);
        String selectQuery = "select  customerID, p.QuoteID, p.PaymentAmount, p.PaymentDate, p.PaymentMethod, p.Notes, s.Currency, s.SyncType, s.QuoteNo, s.GrandTotal, s.CusName from salesorderpayments p inner join salesquotes  s on p.QuoteID=s.QuoteID where customerID=?"
                + " AND (QuoteNo LIKE '%' || ? || '%'"
                + " OR CusName LIKE '%' || ? || '%'"
                + " OR CusZipCode LIKE '%' || ? || '%') AND p.isdeleted='false' order by OrderPaymentID desc";
        System.out.println("selectQuery:" + selectQuery);
        // Bind order follows the placeholders: customer id first, then the three search slots.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(cusId), search, search, search});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * The Stage moves from pending to process ('PR'). SyncStatus 'U' marks the row for upload.
     * CreateDate is overwritten with modifyDate, and the method returns true even when no row
     * matched quoteID.
     */
    public Boolean ConvertPendingtoProcess(String quoteID, String modifyDate) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Stage", "PR");
        contentValues.put("CreateDate", modifyDate);
        contentValues.put("SyncStatus", "U");
        db.update("salesquotes", contentValues, " QuoteID=? ", new String[]{quoteID});
        return true;
    }


    /**
     * Unlike the stage conversions, this one reports false when no quote row matched quoteID.
     */
    public Boolean updateStatusforInvoice(String quoteID, String orderno) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("OrderNo", orderno);
        contentValues.put("SyncStatus", "U");
        int rowsEffected = db.update("salesquotes", contentValues, " QuoteID=? ", new String[]{quoteID});
        if (rowsEffected != 0) {
            Log.e("Call and return ture", "Trueee from db " + rowsEffected);
            return true;
        } else {
            Log.e("Call and return false", "False false from db " + rowsEffected);
            return false;
        }
    }


    /**
     * Sets Stage 'CP' and marks the row for sync; it always returns true, as
     * ConvertPendingtoProcess does.
     */
    public Boolean ConvertProcesstoComplete(String quoteID, String modifyDate) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Stage", "CP");
        contentValues.put("CreateDate", modifyDate);
        contentValues.put("SyncStatus", "U");
        db.update("salesquotes", contentValues, " QuoteID=? ", new String[]{quoteID});
        return true;
    }

    /**
     * Sets Stage 'PE' and marks the row for sync; it always returns true.
     */
    public Boolean ConvertProcesstoPending(String quoteID, String modifyDate) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Stage", "PE");
        contentValues.put("CreateDate", modifyDate);
        contentValues.put("SyncStatus", "U");
        db.update("salesquotes", contentValues, " QuoteID=? ", new String[]{quoteID});
        return true;
    }

    /**
     * An aggregate without GROUP BY always yields exactly one row, so the count check never closes
     * this cursor. With no matching rows, column 0 is NULL, so callers must handle NULL rather
     * than expect 0.
     */
    public Cursor getTotalAmmount() {
        Cursor c = db.rawQuery("select sum(Grandtotal)  from salesquotes where salesOrderstatus='I' AND Isdeleted='false' AND PaymentMode!=1", null);
        if (c.getCount() < 1) {
            c.close();
        }
        c.moveToFirst();
        return c;

    }

    /**
     * Only Type 'E' rows count as expenses. Like the other single aggregates, this returns one row
     * whose value is NULL when nothing matches.
     */
    public Cursor getTotalExpenseAmmount() {
        Cursor c = db.rawQuery("SELECT sum(Amount) FROM expensemaster where Isdeleted='false' and Type='E'", null);
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    /**
     * status 0 marks an expense as unbilled and status 1 as paid, matching getPaidExpenseAmmount.
     */
    public Cursor getUnbillExpense() {
        String selectQuery = "SELECT sum(Amount) FROM expensemaster  where  Isdeleted='false' and Type='E' and status in (0)";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() < 1) {
            cursor.close();
        }

        cursor.moveToFirst();
        return cursor;
    }


    public Cursor getPaidExpenseAmmount() {
        Cursor c = db.rawQuery("SELECT sum(Amount) FROM expensemaster where Isdeleted='false'and Type='E' and status=1", null);
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    /**
     * The same percent rule as getTotalSalesTaxByMonth, over all invoiced, non-deleted quotes
     * whose PaymentMode is not 1.
     */
    public Cursor getSalesTax() {
        Cursor c = db.rawQuery("select sum(salesTax*subtotal/100) from salesquotes where salesOrderStatus='I' and Isdeleted='false' AND PaymentMode!=1", null);
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    /**
     * Sums the salestax rate column itself; unlike getSalesTax it applies no PaymentMode filter.
     */
    public Cursor getUnbilledExpenseAmmount() {
        Cursor c = db.rawQuery("select sum(salesTax) from salesquotes  where salesOrderStatus='I' and Isdeleted='false'", null);
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    /**
     * Counts every invoice row, including deleted ones and those with PaymentMode 1, unlike the
     * money totals.
     */
    public Cursor getTotalInvocie() {
        Cursor c = db.rawQuery("select count(*)  from salesquotes where salesOrderstatus='I'", null);
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    /**
     * Sums all undeleted payments across every customer and quote.
     */
    public Cursor getTotalpaid() {

        Log.e("total ammount databaase", "" + "select sum(PaymentAmount)  from salesorderpayments where isDeleted='false'");
        Cursor c = db.rawQuery("select sum(PaymentAmount)  from salesorderpayments where isDeleted='false'", null);
        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }



    /**
     * Sums grand totals of invoices (salesOrderstatus 'I') with no payment rows and an empty
     * duedate, whose salesOrderDate is more than 30 days old. The left join with "p.quoteid is
     * null" keeps only quotes with no payment at all, so one partial payment removes the whole
     * quote from this total.
     */
    public Cursor getOverdueAmmountFirst() {
        Log.e("total ammount databaase", "" + "select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where p.quoteid is null" +
                " and julianday('now') - julianday((substr(salesOrderDate,7)||'-'||substr(salesOrderDate,1,2)||'-'||substr(salesOrderDate,4,2))) >30 and duedate =''and salesOrderstatus='I' ");
        // salesOrderDate is stored as MM/DD/YYYY and rebuilt as YYYY-MM-DD so julianday can read
        // it; for example "03/15/2024" becomes "2024-03-15". A value in any other layout gives
        // julianday NULL, and that row drops out of the sum.
        Cursor c = db.rawQuery("select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where p.quoteid is null" +
                " and julianday('now') - julianday((substr(salesOrderDate,7)||'-'||substr(salesOrderDate,1,2)||'-'||substr(salesOrderDate,4,2))) >30 and duedate =''and salesOrderstatus='I' ", null);
        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }


    /**
     * The companion of getOverdueAmmountFirst for quotes that do have a duedate: unpaid invoices
     * count once the due date is more than one day past. The two queries split on duedate being
     * empty or not, so no quote is counted by both.
     */
    public Cursor getOverdueAmmountSecond() {
        Log.e("total ammount databaase", "" + "select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where p.quoteid is null" +
                " and julianday('now') - julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2))) >1 and duedate !='' and salesOrderstatus='I'");
        // duedate uses the same MM/DD/YYYY layout and is rebuilt the same way before the day
        // difference is taken.
        Cursor c = db.rawQuery("select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where p.quoteid is null" +
                " and julianday('now') - julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2))) >1 and duedate !='' and salesOrderstatus='I'", null);
        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }


    /**
     * Returns at most three rows: customers ranked by invoiced grand total, largest first.
     * Customers with no row in the customer table are dropped by the join.
     */
    public Cursor getTopCustomer() {
        Log.e("total ammount databaase", "" + "select  c.companyName,sum(s.grandtotal) as amt from salesquotes s join customer c on s.customerid=c.custid where salesorderstatus='I' and paymentmode != '1' and s.isdeleted = 'false' group by customerId order by amt desc LIMIT 3");
        Cursor c = db.rawQuery("select  c.companyName,sum(s.grandtotal) as amt from salesquotes s join customer c on s.customerid=c.custid where salesorderstatus='I' and paymentmode != '1' and s.isdeleted = 'false' group by customerId order by amt desc LIMIT 3", null);
        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    


    /**
     * Groups by the two-digit month taken from createdate. Over a 12-month window, the same month
     * of last year and this year fall into one group. count(GrandTotal) counts rows whose
     * GrandTotal is not NULL, not amounts.
     */
    public Cursor getInvoiceCountByMonth() {
        Log.e("total ammount databaase", "" + "SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, count(GrandTotal) as amount FROM salesquotes where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') AND salesOrderStatus='I'AND isDeleted='false' and paymentmode != '1' Group by month");
        Cursor c = db.rawQuery("SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, count(GrandTotal) as amount FROM salesquotes where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') AND salesOrderStatus='I'AND isDeleted='false' and paymentmode != '1' Group by month", null);
        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }



    /**
     * The same monthly grouping as getInvoiceCountByMonth but keyed on SalesOrderDate and summing
     * GrandTotal. The cast to double keeps the month totals fractional when every GrandTotal is an
     * integer.
     */
    public Cursor getSakesByMonth() {
        Log.e("total ammount databaase", "" + "SELECT strftime('%m',(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month, cast(sum(GrandTotal) as double) as amount FROM salesquotes where substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2) between DATE('now','-12 month') AND DATE('now') AND salesOrderstatus='I' AND PaymentMode!=1 AND Isdeleted='false' Group by month");
        Cursor c = db.rawQuery("SELECT strftime('%m',(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month, cast(sum(GrandTotal) as double) as amount FROM salesquotes where substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2) between DATE('now','-12 month') AND DATE('now') AND salesOrderstatus='I' AND PaymentMode!=1 AND Isdeleted='false' Group by month", null);
        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    /**
     * The BETWEEN bounds compare YYYY-MM-DD strings, which works only because the rebuilt text
     * sorts the same way as the dates.
     */
    public Cursor getTotalExpenseByMonth() {
        Log.e("total ammount databaase", "" + "SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, sum(Amount) as amt FROM expensemaster where " +
                "substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now') and Type='E' Group by month");
        Cursor c = db.rawQuery("SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, sum(Amount) as amt FROM expensemaster where " +
                "substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now') and Type='E' Group by month", null);
        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }


    /**
     * There is no GROUP BY, so this returns one aggregate row, and its month column comes from an
     * arbitrary matching row rather than a per-month breakdown.
     */
    public Cursor getUnbilledExpenseByMonth() {
        Log.e("total ammount databaase", "" + "SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, sum(Amount) as amt " +
                "FROM expensemaster where substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month')" +
                " AND DATE('now') and Type='E' and status in (0)");
        Cursor c = db.rawQuery("SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, sum(Amount) as amt " +
                "FROM expensemaster where substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') " +
                "AND DATE('now') and Type='E' and status in (0)", null);
        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    public Cursor getPaidExpenseByMonth() {
        Log.e("total ammount databaase", "" + "SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, sum(Amount) as amt FROM expensemaster " +
                "where substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now') and Type='E' and status=1 Group by month");
        Cursor c = db.rawQuery("SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, sum(Amount) as amt FROM expensemaster where substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now') and Type='E' and status=1 Group by month", null);

        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    /**
     * Tax per quote is subtotal * salestax / 100, with salestax read as a percent; a subtotal of
     * 200 at 5 gives 10. Months come from createdate, not SalesOrderDate.
     */
    public Cursor getTotalSalesTaxByMonth() {
        Log.e("total ammount databaase", "" + "SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, sum((subtotal*salestax)/100) as no FROM salesquotes " +
                " where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') and salesOrderStatus='I' and Isdeleted='false'AND PaymentMode!=1 Group by month");
        Cursor c = db.rawQuery("SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, sum((subtotal*salestax)/100) as no FROM salesquotes " +
                " where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') and salesOrderStatus='I' and Isdeleted='false'AND PaymentMode!=1 Group by month", null);

        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }


    /**
     * Sums the raw salestax column, which is the rate as used in getTotalSalesTaxByMonth, not a
     * tax amount.
     */
    public Cursor getUnbillExpenseByMonth() {
        Log.e("total ammount databaase", "" + "SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, sum(salestax) as no FROM salesquotes " +
                "where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') and salesOrderStatus='I' AND PaymentMode!=1 AND Isdeleted='false' Group by month");
        Cursor c = db.rawQuery("SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, sum(salestax) as no FROM salesquotes " +
                "where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') and salesOrderStatus='I' AND PaymentMode!=1 AND Isdeleted='false' Group by month", null);

        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }

    /**
     * Profit per line is (ProductPrice - cost) * Qty. A CostPrice of the exact text '0.00' is
     * replaced by ProductPrice, so that line adds 0. With ProductPrice 50, CostPrice 30 and Qty 2
     * the line adds 40; with CostPrice '0.00' it adds 0. Months come from SalesOrderDate, limited
     * to the last 12 months.
     */
    public Cursor getProfitByMonth() {
        Log.e("total ammount databaase", "" + "SELECT strftime('%m',(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month,\n" +
                " sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID \n" +
                " where substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2)\n" +
                " between DATE('now','-12 month') AND DATE('now') and q.salesorderstatus='I' and q.isdeleted='false'\n" +
                " and paymentmode!='1' Group by month");
        // The comparison is against the string '0.00', so a cost stored as a number 0 or as "0" is
        // not replaced and counts as full margin.
        Cursor c = db.rawQuery("SELECT strftime('%m',(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month,\n" +
                " sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID \n" +
                " where substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2)\n" +
                " between DATE('now','-12 month') AND DATE('now') and q.salesorderstatus='I' and q.isdeleted='false'\n" +
                " and paymentmode!='1' Group by month", null);

        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }


    /**
     * The same per-line profit rule as getProfitByMonth, summed over all invoiced, non-deleted
     * quotes with no date limit.
     */
    public Cursor getTotalProfit() {
        Log.e("total ammount databaase", "" + "SELECT sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID\n" +
                "\n" +
                "    where q.salesorderstatus='I' and q.isdeleted='false'\n" +
                "\n" +
                "     and paymentmode!='1'");
        Cursor c = db.rawQuery("SELECT sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID\n" +
                "\n" +
                "    where q.salesorderstatus='I' and q.isdeleted='false'\n" +
                "\n" +
                "     and paymentmode!='1'", null);

        Log.e("total count of cursor databaase", "" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }

        c.moveToFirst();
        return c;

    }





	

	 public Cursor getProductSales(){
			 // Profit here is total sales minus the product's current cost price times quantity
			 // sold. This differs from getProductMargin, which uses the cost stored on each quote
			 // line.
			 String query="SELECT p.ProductName,sum(qp.TotatAmnt) salesamt,sum(qp.qty) totalqty,  ( sum(qp.TotatAmnt) - (p.costprice * sum(qp.qty))) as profit FROM quoteproducts qp " +
					 "join salesquotes q on q.QuoteID=qp.QuoteID join product p on p.ProdID=qp.ProductID " +
					 "where q.salesorderstatus='I' and q.isdeleted='false' and q.paymentmode!='1' group by p.ProdID order by totalqty desc";

		  		 Log.e("total ammount databaase", ""+query);
		 Cursor mCursor = db.rawQuery(query, null);
		 Log.e("total count of cursor databaase", ""+mCursor.getCount());
		    if(mCursor.getCount() < 1){
		    mCursor.close();
		    }
		    mCursor.moveToFirst();
		    return mCursor;
	     }

	
	 public Cursor getCustomerByMonth(){
		 // createddate is read as MM-DD-YYYY. substr(x,7) takes the year, substr(x,1,2) the month
		 // and substr(x,4,2) the day, giving YYYY-MM-DD, which strftime and the BETWEEN range can
		 // compare. For example, 03-15-YYYY becomes YYYY-03-15.
		 String query="SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, count(custID) as no FROM customer where substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now') Group by month";
		 Log.e("total ammount databaase", ""+query);
		 Cursor mCursor = db.rawQuery(query, null);
		 Log.e("total count of cursor databaase", ""+mCursor.getCount());
		    if(mCursor.getCount() < 1){
		    mCursor.close();
		    }
		    mCursor.moveToFirst();
		    return mCursor;
	     }
	
	 public Cursor getTotalCountCustomer(){
		  
		  String query = "select count(*) customerid from customer";
		  Log.e("total ammount databaase", ""+query);
		  Cursor mCursor = db.rawQuery(query, null);
		  Log.e("total count of cursor databaase", ""+mCursor.getCount());
			    if(mCursor.getCount() < 1){
			    mCursor.close();
			    }
			    mCursor.moveToFirst();
			    return mCursor;
		 }

	 public Cursor getCustomerReport(){
		 // Totals count invoices that are not deleted and not paymentmode '1', grouped per
		 // customer. The company name comes from the inner join, so quotes without a matching
		 // customer are dropped.
		 String query="select c.companyName,Count(QuoteNo) as cnt, Sum(GrandTotal)  as amt from salesquotes s inner join customer c on c.custID=s.CustomerID Where s.salesOrderStatus='I'  and s.IsDeleted='false' and s.paymentmode !='1' Group By s.CustomerID";
		 Log.e("total ammount databaase", ""+query);
		 Cursor mCursor = db.rawQuery(query, null);
		 Log.e("total count of cursor databaase", ""+mCursor.getCount());
		    if(mCursor.getCount() < 1){
		    mCursor.close();
		    }
		    mCursor.moveToFirst();
		    return mCursor;
	     }
	
	 //AgingReport
	 public Cursor getAgingReport(){
		    
		    // Each column tests the age in days of the grouped row against a range that starts at
		    // 0. The 30, 60, 90 and 1year columns therefore overlap: a sale 20 days old counts in
		    // all four. Dates use the same MM-DD-YYYY rearrangement as the other reports.
		    String query="select companyName," +
		    		"case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 30 then SUM(GrandTotal) else '0' end '30'," +
		    		" case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 60 then SUM(GrandTotal) else '0' end '60'," +
		    		" case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 90 then SUM(GrandTotal) else '0' end '90'," +
		    		" case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 365 then SUM(GrandTotal) else '0' end '1year'" +
		    		" from customer c join salesquotes s on c.custID=s.CustomerID where s.salesOrderStatus='I' and paymentMode!=1 and s.isDeleted='false' group by CustomerID";
		    		Log.e("total ammount databaase", ""+query);
		    		Cursor mCursor = db.rawQuery(query, null);
		    		Log.e("total count of cursor databaase", ""+mCursor.getCount());
		    		if(mCursor.getCount() < 1){
		    		mCursor.close();
		    		}
		    		mCursor.moveToFirst();
		    		return mCursor;
			
	 }
	 
	 public Cursor searchAgingReport(String searchtext){
			 
			 String searchValue = searchtext;
			 
			   // Same buckets as getAgingReport, with the search text bound four times. The
			   // company name match uses LIKE with wildcards on both sides, while email, phone and
			   // zip use '=' against the wildcard-wrapped text.
			   String query="select companyName," +
		    		"case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 30 then SUM(GrandTotal) else '0' end '30'," +
						" case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 60 then SUM(GrandTotal) else '0' end '60'," +
		    		" case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 90 then SUM(GrandTotal) else '0' end '90'," +
		    		" case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 365 then SUM(GrandTotal) else '0' end '1year'" +
		    		" from customer c join salesquotes s on c.custID=s.CustomerID where s.salesOrderStatus='I' and paymentMode!=1 and s.isDeleted='false' and companyname like '%' || ? || '%' "+
				     "or CEmail='%' || ? || '%' or CPhoneNo ='%' || ? || '%' or BillingZipCode='%' || ? || '%' group by CustomerID ";
		    		
		    		Log.e("total ammount databaase", ""+query);
		    		// One argument per '?', in query order. The array length must stay equal to
		    		// the number of placeholders.
		    		Cursor mCursor = db.rawQuery(query, new String[] { searchValue, searchValue, searchValue, searchValue });
		    		Log.e("total count of cursor databaase", ""+mCursor.getCount());
		    		if(mCursor.getCount() < 1){
		    		mCursor.close();
		    		}
		    		mCursor.moveToFirst();
		    		return mCursor;
			
	 }
	 
	 
	public Cursor getCustomerAgingReport(){
		
		 
		 // Unlike getAgingReport, these buckets do not overlap: 0-30 is current, 31-60, 61-90 and
		 // over 90 days. The inner query first reduces each quote to its unpaid balance. For
		 // example, a GrandTotal of 100 with payments of 40 leaves 60. A quote with no payments
		 // has a null sum and keeps its full GrandTotal.
		 String query="select companyName,"+
				" case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 30 then SUM(GrandTotal) else '0' end 'current',"+
				" case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 31 and 60 then SUM(GrandTotal) else '0' end '30',"+
				" case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) between 61 and 90 then SUM(GrandTotal) else '0' end '60',"+
				" case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) >90 then SUM(GrandTotal) else '0' end '90'"+
				" from ("+
				"SELECT s.Quoteid,CustomerID,s.createdate, case when sum(PaymentAmount) > 0 then (s.GrandTotal-sum(PaymentAmount)) else s.GrandTotal end as GrandTotal"+
				" FROM salesquotes s left join salesorderpayments p "+
				" on s.quoteid=p.quoteid where salesOrderstatus='I' group by s.quoteid) g"+
				" left join customer c on c.custid=g.CustomerID group by g.CustomerID";
		 
		 Log.e("total ammount databaase", ""+query);
		 Cursor mCursor = db.rawQuery(query, null);
		 Log.e("total count of cursor databaase", ""+mCursor.getCount());
		    if(mCursor.getCount() < 1){
		    mCursor.close();
		    }
		    mCursor.moveToFirst();
		    return mCursor;
	 }
	 
	 public Cursor searchCustomerAgingReport(String searchtext){
		 
		 String searchValue = searchtext;
		 
		 // Search variant of getCustomerAgingReport. The filter is applied after joining customer,
		 // so customer fields are matched against the per-quote balances.
		 String query="select companyName,"+
				" case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 30 then SUM(GrandTotal) else '0' end 'current',"+
				" case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 31 and 60 then SUM(GrandTotal) else '0' end '30',"+
				" case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) between 61 and 90 then SUM(GrandTotal) else '0' end '60',"+
				" case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) >90 then SUM(GrandTotal) else '0' end '90'"+
				" from ("+
				"SELECT s.Quoteid,CustomerID,s.createdate, case when sum(PaymentAmount) > 0 then (s.GrandTotal-sum(PaymentAmount)) else s.GrandTotal end as GrandTotal"+
				" FROM salesquotes s left join salesorderpayments p "+
				" on s.quoteid=p.quoteid where salesOrderstatus='I' group by s.quoteid) g"+
				" left join customer c on c.custid=g.CustomerID where"+
				" companyname like '%' || ? || '%' or CEmail='%' || ? || '%' or CPhoneNo ='%' || ? || '%' or BillingZipCode='%' || ? || '%' group by g.CustomerID";
		 
		 Log.e("total ammount databaase", ""+query);
		 Cursor mCursor = db.rawQuery(query, new String[] { searchValue, searchValue, searchValue, searchValue });
		 Log.e("total count of cursor databaase", ""+mCursor.getCount());
		    if(mCursor.getCount() < 1){
		    mCursor.close();
		    }
		    mCursor.moveToFirst();
		    return mCursor;
	 }
	 
	 public Cursor getCustomerReportNotSaleLastDays(){
		 // Lists active customers with no invoice created under 30 days ago. NOT IN with a
		 // subquery returns no rows if any customerId in the subquery is null.
		 String query="select companyName from customer where IsDeleted='false' and custid not in"
	+" (select customerId from salesquotes where salesquotes.salesOrderStatus='I'  and customer.IsDeleted='false' and "
    +" julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2))) <30)";
		 Log.e("total ammount databaase", ""+query);
		 Cursor mCursor = db.rawQuery(query, null);
		 Log.e("total count of cursor databaase", ""+mCursor.getCount());
		    if(mCursor.getCount() < 1){
		    mCursor.close();
		    }
		    mCursor.moveToFirst();
		    return mCursor;
	     }
	
	 public Cursor getTotalCustomer(){
		    
		    String selectQuery = "select * from customer";
		    System.out.println("selectQuery:"+selectQuery);
		    Cursor mCursor = db.rawQuery(selectQuery, null);
		    System.out.println("Cursor:"+mCursor.getCount());
		    if(mCursor.getCount() < 1){
		    mCursor.close();
		    }
		    mCursor.moveToFirst();
		    return mCursor;
	
		}
	
	 public Cursor getTotalProduct(){
			
			  
		     String selectQuery = "select * from product";
		     System.out.println("selectQuery:"+selectQuery);
		     Cursor mCursor = db.rawQuery(selectQuery, null);
		     System.out.println("Cursor:"+mCursor.getCount());
		     
		     if(mCursor.getCount() < 1){
		     mCursor.close();
		     }
		     mCursor.moveToFirst();
		     return mCursor;
		     }
	 
	 public Cursor getTotalEstimates(){
			
	   	 // Status 'E' marks estimates and 'I' marks invoices throughout this class. Boolean flags
	   	 // are stored as the text 'false' or 'true'.
	   	 String selectQuery = "select * from salesquotes where IsDeleted='false' AND SalesOrderStatus='E' AND isArchive='false'";
	     System.out.println("selectQuery:"+selectQuery);
	     Cursor mCursor = db.rawQuery(selectQuery, null);
	     System.out.println("Cursor:"+mCursor.getCount());
	    if(mCursor.getCount() < 1){
	    mCursor.close();
	    }
	    	mCursor.moveToFirst();
	    	return mCursor;
	     }
	 public Cursor getTotalInvoices(){
			
	   	 // Invoices with paymentmode '1' are left out here, as in the sales, customer and aging
	   	 // reports.
	   	 String selectQuery = "select * from salesquotes where IsDeleted='false' AND SalesOrderStatus='I' and paymentmode !='1'";
	     System.out.println("selectQuery:"+selectQuery);
	     Cursor mCursor = db.rawQuery(selectQuery, null);
	     System.out.println("Cursor:"+mCursor.getCount());
		     if(mCursor.getCount() < 1){
		     mCursor.close();
		     }
		     mCursor.moveToFirst();
	    return mCursor;
	     }
	 
	 
	public Cursor getProductMargin(){
	 // Profit per line is (price - cost) * qty. A cost stored as the text '0.00' is replaced by
	 // the price, so lines with unknown cost add 0 profit instead of their full price. Only the
	 // exact text '0.00' triggers this.
	 String query="SELECT p.ProductName,sum(qp.TotatAmnt) salesamt,sum(qp.qty) totalqty, (sum((qp.ProductPrice-case when qp.CostPrice='0.00' then qp.ProductPrice else qp.CostPrice end)*qp.Qty)) as profit\n" +
			 " FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID join product p on p.ProdID=qp.ProductID\n" +
			 " where q.salesorderstatus='I' and q.isdeleted='false' and q.paymentmode!='1' \n" +
			 " group by p.ProdID order by profit desc";
	 Log.e("total ammount databaase", ""+query);
	 Cursor mCursor = db.rawQuery(query, null);
	 Log.e("total count of cursor databaase", ""+mCursor.getCount());
		    if(mCursor.getCount() < 1){
		    mCursor.close();
		    }
		    mCursor.moveToFirst();
		    return mCursor;
  }
	 
	 public Cursor getProductStock(){
		  // Low stock means under 10 after casting Stock to an integer. Only products flagged
		  // Inventory='true' count here.
		  String query="select * from product where Cast(Stock as int) < 10 AND Inventory='true'";	 
		Log.e("total ammount databaase", ""+query);
		 Cursor mCursor = db.rawQuery(query, null);
		 Log.e("total count of cursor databaase", ""+mCursor.getCount());
			    if(mCursor.getCount() < 1){
			    mCursor.close();
			    }
			    mCursor.moveToFirst();
			    return mCursor;
	  }
	 
	 public Cursor searchProductStock(String searchtext){
		 
		 String searchValue = searchtext;
		
		 // Unlike getProductStock, this has no Inventory filter. The three LIKE tests are ORed
		 // inside the outer query, so any one match is enough.
		 String query = "select * from (select * from product where Cast(Stock as int) < 10) as a where a.ProductName LIKE '%' || ? || '%'"+
			     " OR a.ProductCode LIKE '%' || ? || '%'"+
			     " OR a.ProductPrice LIKE '%' || ? || '%' order by ProdId desc";
		 
		 Log.e("total ammount databaase", ""+query);
		 Cursor mCursor = db.rawQuery(query, new String[] { searchValue, searchValue, searchValue });
		 Log.e("total count of cursor databaase", ""+mCursor.getCount());
			    if(mCursor.getCount() < 1){
			    mCursor.close();
			    }
			    mCursor.moveToFirst();
			    return mCursor;
	 }
	 public Cursor selectCustomer(){
  		 String query="select companyName, custId from customer where isDeleted='false';";
  		 Log.e("total ammount databaase", ""+query);
  		 Cursor mCursor = db.rawQuery(query, null);
  		 Log.e("total count of cursor databaase", ""+mCursor.getCount());
  		    if(mCursor.getCount() < 1){
  		    mCursor.close();
  		    }
  		    mCursor.moveToFirst();
  		    return mCursor;
  	     }
	    public Cursor getMonthlyStatementReport(String customerId){
	        // Credit is the monthly sum of invoice totals and Debit is the sum of non-deleted
	        // payments. Payments are pre-aggregated per quote so the join adds at most one row per
	        // quote and does not multiply GrandTotal. Missing sums become 0.
	        String query="SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'|| " +
	                "substr(createdate,4,2))) as month, (case when sum(GrandTotal) is null then 0 else sum(GrandTotal)  end) as " +
	                "Credit, (case when sum(p.PaymentAmount)  is null then 0 else sum(p.PaymentAmount) end) as Debit FROM salesquotes s " +
	                "left join (select quoteid,sum(paymentamount) as PaymentAmount from salesorderpayments where isdeleted='false'  group by quoteid ) " +
	                "as p on s.quoteid=p.quoteid where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr " +
	                "(createdate,4,2) between DATE('now','-12 month') AND DATE('now') and customerId=CAST(? AS INTEGER) and salesOrderstatus='I' and s.isdeleted='false' and s.paymentMode != 1 Group by month";

	        Log.e("total ammount databaase", ""+query);
	        // customerId arrives as text and is cast to INTEGER in SQL, so it compares against the
	        // numeric column.
	        Cursor mCursor = db.rawQuery(query, new String[] { customerId });
	        Log.e("total count of cursor databaase", ""+mCursor.getCount());
	        if(mCursor.getCount() < 1){
	            mCursor.close();
	        }
	        mCursor.moveToFirst();
	        return mCursor;
	    }
	 /**
	  * Replaces the live database file with the file at dbPath. It returns false and shows a toast
	  * when that file does not exist. An IOException from the copy propagates to the caller.
	  */
	 public boolean importDatabase(String dbPath) throws IOException {

	     File newDb     = new File(dbPath);
	     File oldDb     = context.getDatabasePath("offlinedbpro.db");
		 System.out.println("newDb :"+newDb);
		 System.out.println("oldDb :"+oldDb);
	     if (newDb.exists()) {
			 System.out.println("101 :");
	         // The streams are passed straight to FileUtils.copyFile, and nothing here closes
	         // them.
	         FileUtils.copyFile(new FileInputStream(newDb), new FileOutputStream(oldDb));
			 System.out.println("102 :");
	         // Access the copied database so SQLiteHelper will cache it and mark it as created.
	         dbHelper.getWritableDatabase().close();
	         return true;
	     }
	     else {
	    	 // context must be able to show a Toast, which normally means this runs on the main
	    	 // thread.
	    	 Toast.makeText(context, R.string.importvalue1, Toast.LENGTH_LONG).show();
	     return false;
	     }
	 }
	    /**
	     * Matches either the quote number or the custom invoice number against the same value, so
	     * one lookup serves both kinds of identifier.
	     */
	    public Cursor getQuoteIdfirmails(String quoteno){
		   String searchValue =quoteno;
		   String selectQuery = "select * from salesquotes where QuoteNo=?"+
				   " OR CustomInvoiceNo=?";		   
	       System.out.println("selectQuery:"+selectQuery);
	       Cursor mCursor = db.rawQuery(selectQuery, new String[] { searchValue, searchValue });
	       System.out.println("Cursor:"+mCursor.getCount());
	      if(mCursor.getCount() < 1){
	      mCursor.close();
	      }
	       mCursor.moveToFirst();
	      return mCursor;
		  }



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
	public Boolean UpdatePOSyncStatus(String StoreId, String Autoid,
			String SyncStatas, String POSyncId) {

		String WHERECLAUSE = " StoreID=? AND Autoid=? ";
		ContentValues cv = new ContentValues();
		cv.put("SyncStatus", SyncStatas);
		cv.put("POSyncId", POSyncId);

		db.update("PurchaseOrder", cv, WHERECLAUSE, new String[] { StoreId,
				Autoid });

		return true;

	}

	public Boolean UpdatePOITEMSyncStatus(String POItemID, String SyncStatas,
			String POItemSyncID) {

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



	/**
	 * get expense totals per date over the last 12 months
	 */

	public Cursor getExpenseDatewise(String storeId, String isuserId) {

		String selectQuery = "SELECT expensedate,sum(Amount) as Tot FROM expensemaster"
				+ " where storeid=?"
				+ " and CreatedBy=?"
				+ " and type='E' and isDeleted='false'  and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n"
				+ "between DATE('now','-12 month') AND DATE('now')\n"
				+ "group by expensedate";
		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(storeId), String.valueOf(isuserId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		// An empty cursor is closed here, and the moveToFirst below still runs on it. Callers get
		// that closed cursor back, not null.
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	/**
	 * get expense totals per customer over the last 12 months
	 */

	public Cursor getExpenseCustomerwise(String storeId, String isuserId) {

		// The company name comes from a correlated subquery, so it is null for an expense whose
		// customer row is missing or has no matching custid.
		String selectQuery = "SELECT (select companyname from customer where custid=customerid) company,sum(Amount) as Tot FROM expensemaster"
				+ " where storeid=?"
				+ " and CreatedBy=?"
				+ " and type='E' and isDeleted='false'  and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n"
				+ "between DATE('now','-12 month') AND DATE('now')\n"
				+ "group by customerid";
		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(storeId), String.valueOf(isuserId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getcheckcolum() {

		String selectQuery = "select * from salesquotes";
		Log.e("selectQuery:", "@@@@" + selectQuery);
		Cursor cur = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Long UpdateExpenseImage(String expenseid, String storeId,
			String expenseimage) {

		ContentValues initialValues_credit = new ContentValues();
		initialValues_credit.put("StoreID", storeId);
		initialValues_credit.put("ExpenseImage_byte", expenseimage);
		// update() returns the number of rows changed as an int, and it is widened to Long here. A
		// value of 0 means no expensemaster row has that ExpenseID.
		return (long) db.update("expensemaster", initialValues_credit,
				"ExpenseID=?", new String[] { expenseid });

	}

	public long insertCreditTable(String custid, String quoteid, String credit,
			String debit, String createdby, String createddate,
			String creditnota, String balance, String syncstatus,
			String sync_type, String credit_syncid, String storeId) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("CustomerId", custid);
		initialValues.put("QuoteId", quoteid);
		initialValues.put("Credit", credit);
		initialValues.put("Debit", debit);
		initialValues.put("CreatedBy", createdby);
		initialValues.put("CreatedDate", createddate);
		initialValues.put("CreditNote", creditnota);
		initialValues.put("Balance", balance);
		initialValues.put("SyncStatus", syncstatus);
		initialValues.put("SyncType", sync_type);
		initialValues.put("CreditSyncId", credit_syncid);

		initialValues.put("StoreID", storeId);
		// insert() returns the new row id, or -1 when the insert fails.
		return db.insert("CreditDebit", null, initialValues);
	}

	public Cursor getCusidbyCredit(String cusid) {

		String selectQuery = "select CreditAmount from customer"
				+ " where IsDeleted='false' and CustId=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(cusid) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Boolean UpdateCustomerCredit(String cusid, String creditamt) {
		ContentValues initialValues = new ContentValues();
		// Setting SyncStatus to 'U' puts the row back into the set that getDataCreditDebit picks
		// up for syncing.
		initialValues.put("SyncStatus", "U");
		initialValues.put("CreditAmount", creditamt);

		db.update("customer", initialValues, " CustId=?",
				new String[] { cusid });
		// Always returns true, whether or not any customer row matched.
		return true;
	}

	// payments of a quote, without credit amount payments

	public Cursor getSOPaymentsValueNew(String quoteid) {

		String selectQuery = "select * from salesorderpayments"
				+ " where (QuoteID=? or CreditQuoteID=?)"
				+ " AND IsDeleted='false' AND PaymentMethod !='CreditAmount'";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(quoteid), String.valueOf(quoteid) });
		System.out.println("Cursor123:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	// credit amount get
	public Cursor getSOPaymentsCreditAmount(String quoteid) {

		String selectQuery = "select * from salesorderpayments"
				+ " where QuoteID=?"
				+ " AND IsDeleted='false' AND PaymentMethod=='CreditAmount'";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(quoteid) });
		System.out.println("Cursor123:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Boolean UpdateSalesDebitAmount(String quoteid, String debitamt) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("SyncStatus", "U");
		initialValues.put("DebitAmount", debitamt);

		db.update("salesquotes", initialValues, " QuoteID=?",
				new String[] { quoteid });
		return true;
	}

	public Cursor getDebitAmountSalesquotes(String quoteid) {

		String selectQuery = "select DebitAmount from salesquotes"
				+ " where QuoteID=? AND IsDeleted='false'";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(quoteid) });
		System.out.println("Cursor123:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getDataCreditDebit(String DATABASE_TABLE) {

		// The table name is joined straight into the SQL because SQLite cannot bind identifiers.
		// It must therefore be a fixed table name that has SyncStatus, where 'N' and 'U' mark rows
		// still waiting to sync.
		String selectQuery = "select * from " + DATABASE_TABLE
				+ " where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Boolean UpdateCeditDebitSyncStatus(String credit_id, String syncstatus,
			String sync_id) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("SyncStatus", syncstatus);
		initialValues.put("CreditSyncId", sync_id);

		db.update("CreditDebit", initialValues, " CreditId=? ",
				new String[] { credit_id });
		return true;
	}

	public Cursor getCreditDebitReport(String cuid) {
		// createddate is also MM-DD-YYYY, so it is rebuilt as ISO text before strftime('%m') can
		// read the month. For example, 07-04-2023 gives '07'. There is no GROUP BY, so all of the
		// customer's rows collapse into a single row. Month is then taken from one row that SQLite
		// picks.
		String selectQuery = "select  strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'|| substr(createddate,4,2))) as month,\n"
				+ " (case when sum(Credit) is null then 0 else sum(Credit) end) as Credit,\n"
				+ " (case when sum(Debit) is null then 0 else sum(Debit) end) as Debit\n"
				+ " From CreditDebit where customerid=?";
		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(cuid) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Boolean UpdateSalesOrderPayment(String quoteid) {
		ContentValues initialValues = new ContentValues();

		// This marks every payment of the quote as deleted in place of removing it, and flags them
		// for sync.
		initialValues.put("IsDeleted", "true");
		initialValues.put("SyncStatus", "U");

		db.update("salesorderpayments", initialValues, " QuoteID=?",
				new String[] { quoteid });
		return true;
	}

	public Boolean UpdateSalesDebitAmountStatus(String quoteid, String debitamt,
			String orderno) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("SyncStatus", "U");
		initialValues.put("DebitAmount", debitamt);
		initialValues.put("OrderNo", orderno);

		db.update("salesquotes", initialValues, " QuoteID=?",
				new String[] { quoteid });
		return true;
	}

	public Boolean UpdateSalesOrder2(String quoteid, String ordernumber) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("SyncStatus", "U");
		initialValues.put("OrderNo", ordernumber);

		db.update("salesquotes", initialValues, " QuoteID=?",
				new String[] { quoteid });

		return true;
	}

	/**
	 * get Invoice total amount from sales
	 */

	public Cursor getTotalInvoiceAmount(String storeId, String isuserId) {
		// An aggregate with no GROUP BY always returns exactly one row. The empty branch below
		// never runs, and Total is null when nothing matches.
		String selectQuery = " select sum(GrandTotal) as Total"
				+ " from salesquotes where CreatedBy=?"
				+ " and StoreID=?"
				+ " and isDeleted='false' and PaymentMode='0' and SalesOrderStatus='I'";
		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(isuserId), String.valueOf(storeId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	/**
	 * get Estimate total amount from salesquotes
	 */
	public Cursor getTotalEstimateAmount(String storeId, String isuserId) {
		String selectQuery = " select sum(GrandTotal) as Total"
				+ " from salesquotes where CreatedBy=?"
				+ " and StoreID=?"
				+ " and isDeleted='false' and PaymentMode='0' and SalesOrderStatus='E'";
		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(isuserId), String.valueOf(storeId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpenseid(String qtid) {

		// this is to get Expense.
		String selectQuery = "SELECT * FROM expensemaster"
				+ " where QuoteID=? and isDeleted='false' ";

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(qtid) });
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	/**
	 * get expenses of a customer with the given status
	 */

	public Cursor getExpenseAllListByCustomer(String cid, String expType) {
		String selectQuery = "select * from expensemaster"
				+ " where Type='E' AND IsActive='1' AND IsDeleted='false'"
				+ " AND CustomerId=? AND Status=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(cid), String.valueOf(expType) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpenseAllListByDate(String expenseStatus) {
		// Only ExpenseDate and the sum come back, grouped per stored date. The DESC order sorts
		// MM-DD-YYYY text, so the order is by month first and not by date across years.
		String selectQuery = "SELECT ExpenseDate,sum(amount) TotalExpense FROM expensemaster"
				+ " where isactive=1"
				+ " AND Status=?"
				+ " and isDeleted='false' and type='E'\n"
				+ "group by ExpenseDate order by ExpenseDate desc";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(expenseStatus) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpenseDateselect(String expenseDate) {
		String selectQuery = "Select * from expensemaster"
				+ " where ExpenseDate=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(expenseDate) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	// Get expense by date

	public Cursor getExpenseByParDate(String expenseDate, String expenseStatus) {

		String selectQuery = "Select * from expensemaster"
				+ " where ExpenseDate=?"
				+ " and isDeleted='false' and isactive=1"
				+ " and type='E' and  Status=?"
				+ " order by ExpenseID desc";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(expenseDate), String.valueOf(expenseStatus) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpenseListFromID(String expenseId) {
		String selectQuery = "select * from expensemaster"
				+ " where Type='E' AND IsDeleted='false' AND IsActive='1' AND "
				+ "ExpenseID=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(expenseId) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	// By Customerwise

	public Cursor getExpenseAllStatusCustomer(String cid, String expenseStatus) {
		String selectQuery = "SELECT ExpenseDate,sum(amount) TotalExpense FROM expensemaster"
				+ " where CustomerID=?"
				+ " and isactive=1"
				+ " AND Status=?"
				+ " and isDeleted='false' and type='E'\n" + "group by ExpenseDate";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(cid), String.valueOf(expenseStatus) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpenseAmountbyCustomer(String cid, String date) {

		String selectQuery = "select Amount,ExpenseID,ExpenseDate from "
				+ "expensemaster  where ( CustomerID=?"
				+ " or CustomerID is null) and  Status='0' and isDeleted='false'"
				+ " and isactive=1"
				+ " and type='E' and ExpenseDate=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(cid), String.valueOf(date) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	// Get expense totals with the given status grouped by customer

	public Cursor getExpenseAllGroupCustomer(String expType) {

		// ExpenseDate is not in the GROUP BY, so the date returned for each customer comes from
		// one of its rows that SQLite picks.
		String selectQuery = "SELECT ExpenseDate,CustomerID,sum(amount) TotalExpense FROM expensemaster"
				+ " where  isactive=1"
				+ " and CustomerID!='' AND Status=?"
				+ " and isDeleted='false'"
				+ " and type='E' group by CustomerID";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(expType) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpenseAllGroupCustomerChild(String cid, String text) {
		String selectQuery = "Select * from expensemaster"
				+ " where CustomerID=?"
				+ " and isactive='1'"
				+ " and CustomerID!='' and type='E'"
				+ " and isDeleted='false' and  "
				+ "Status=?"
				+ " order by ExpenseID desc";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(cid), String.valueOf(text) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpensebyCustomerName(String cname) {
		String selectQuery = "select * from customer"
				+ " where CompanyName=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(cname) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpensebyCustomer(String cid) {

		String selectQuery = "select Amount,ExpenseID,ExpenseDate from "
				+ "expensemaster  where CustomerID=?"
				+ " and  Status='0' and isDeleted='false'"
				+ " and isactive=1 and type='E' ";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(cid) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getcountExpense(String expenseDate, String expenseStatus) {

		// Counts the distinct customers with expenses on that date. A null CustomerID is not
		// counted.
		String selectQuery = "Select count(distinct CustomerID) as Count from expensemaster"
				+ " where ExpenseDate=?"
				+ " and isactive=1"
				+ " and type='E'"
				+ " and isDeleted='false'"
				+ " and  Status=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(expenseDate), String.valueOf(expenseStatus) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getExpbydate(String dateVal, String expenseStatus) {

		// use Distinct
		String selectQuery = "Select distinct CustomerID as CustId from "
				+ "expensemaster where ExpenseDate=?"
				+ " and isactive=1 and type='E' and isDeleted='false'"
				+ "and Status=?" + " " + " ";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(dateVal), String.valueOf(expenseStatus) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	/**
	 * Get user expire and remaind days
	 */

	public Cursor getUserRemaindDays(String emailid) {
		// expirydate is MM-DD-YYYY, rebuilt as ISO text. ExpDate is the fractional number of days
		// from now until midnight of the expiry date, and it is negative once that date has
		// passed. For example, if the date is 2 days ahead and it is noon now, the value is 1.5.
		String selectQuery = "SELECT date('now') as Today,julianday(substr("
				+ "expirydate,7)||'-'||substr(expirydate"
				+ ",1,2)||'-'|| substr(expirydate,4,2))-julianday('now') as ExpDate from "
				+ "usermaster where EmailID=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(emailid) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	/**
	 * Update user expiry date
	 */
	public Boolean UpdateUserExpiry(String userid, String expDate) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("ExpiryDate", expDate);

		db.update("usermaster", initialValues, " UserId=?",
				new String[] { userid });
		return true;
	}

	/**
	 * Get users of a store created by the given user
	 */

	public Cursor getUserTotal(String storeId, String isuserId) {
		String selectQuery = "Select * from usermaster"
				+ " where StoreID=?"
				+ " and CreatedBy=?";

		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(storeId), String.valueOf(isuserId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getUserSalesReport(String storeId, String isuserId) {
		// PaymentMode!=1 compares against a number while other queries use '0' or '1' as text, so
		// the result depends on how the column stores its values.
		String selectQuery = "select sum(Grandtotal) as Total ,CreatedBy from "
				+ "salesquotes where "
				+ "salesOrderstatus='I' AND "
				+ "Isdeleted='false' AND "
				+ "PaymentMode!=1 and StoreID=?"
				+ " and CreatedBy=?"
				+ " group by CreatedBy";

		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(storeId), String.valueOf(isuserId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getUserCreated(String getUserID) {
		String selectQuery = "select * from usermaster"
				+ " where WebUserID=? and CreatedBy !=0 ";

		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(getUserID) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getusercode(String userID) {
		String selectQuery = "select * from usermaster"
				+ " where UserId=?";

		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(userID) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getTotalAmmountSalesUer(String getuserID) {

		// The sum column has no alias, so callers have to read it by index 0. It covers invoices
		// from every user except the one given, across all stores.
		String selectQuery = "select sum(Grandtotal)  from "
				+ "salesquotes where "
				+ "salesOrderstatus='I' AND Isdeleted='false' AND "
				+ "PaymentMode!=1 AND CreatedBy!=?";

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(getuserID) });
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	/**
	 * Expense Report
	 */

	public Cursor getUserExpenseReport(String storeId, String isuserId) {
		// This one sums TotalAmount, not Amount, unlike the date and customer expense totals
		// above.
		String selectQuery = "select sum(TotalAmount) as Total ,CreatedBy from "
				+ "expensemaster"
				+ " where Type='E' AND Isdeleted='false' AND IsActive='1' "
				+
				" and StoreID=? and CreatedBy=?"
				+ " group by CreatedBy";

		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(storeId), String.valueOf(isuserId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	// Total expense of the users other than the given one

	public Cursor getTotalAmmountExpenseUesr(String getuserID) {

		String selectQuery = "select sum(TotalAmount) as Total from "
				+ "expensemaster"
				+ " where Type='E' AND Isdeleted='false' AND IsActive='1' AND "
				+ "CreatedBy!=?";

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(getuserID) });
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getUserProfitReport(String storeId, String isuserId) {
		// Profit per line is (ProductPrice - CostPrice) * Qty, for example (12 - 8) * 3 = 12. Only
		// invoiced, non-deleted quotes with paymentmode other than '1' count.
		String selectQuery = "SELECT CreatedBy, sum((ProductPrice*Qty) - (CostPrice*Qty)) as profit "
				+ " FROM "
				+ "quoteproducts"
				+ " qt "
				+ "inner join "
				+ "salesquotes"
				+ " sq on sq.QuoteID=qt.QuoteID where sq.StoreID=?"
				+ " and "
				+ " sq.CreatedBy=?"
				+ " and sq.isdeleted='false'"
				+ "  and sq.salesorderstatus='I' and sq.paymentmode!='1' group by sq.CreatedBy";

		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(storeId), String.valueOf(isuserId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	// Get profit of the users other than the given one
	public Cursor getTotalUserProfit(String storeId, String isuserId) {

		// This has the same profit rule as getUserProfitReport, but it totals all users except the
		// one given within the store, and always returns one row, which is null when nothing
		// matches.
		String selectQuery = "SELECT sum((ProductPrice*Qty) - (CostPrice*Qty)) as profit "
				+ " FROM "
				+ "quoteproducts"
				+ " qt "
				+ "inner join "
				+ "salesquotes"
				+ " sq on sq.QuoteID=qt.QuoteID where sq.StoreID=?"
				+ " and "
				+ " sq.CreatedBy!=?"
				+ " and sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1'";

		Log.e("total ammount databaase", "" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] {
				String.valueOf(storeId), String.valueOf(isuserId) });
		Log.e("total count of cursor databaase", "" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	// Get sign Images value

	public Cursor getSignimageValue(String signimg) {

		String selectQuery = "select * from customersignature"
				+ " where SignImageName=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor cur = db.rawQuery(selectQuery,
				new String[] { String.valueOf(signimg) });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) // Empty
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}




    /**
     * Pattern shared by the lookups: when the result is empty the cursor is closed before being
     * returned, so callers must not read it when getCount() would be 0. Otherwise it comes back
     * already positioned on the first row.
     */
    public Cursor getSigntoQuote(String quotesyncid) {

        String selectQuery = "select * from customersignature where QuoteSyncID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quotesyncid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSyncIdForImage(String quoteid, String storeid) {

        String selectQuery = "select * from salesquotes where QuoteID=?" + " AND StoreID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteid), String.valueOf(storeid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSigntoQuoteID(String quoteId) {

        String selectQuery = "select * from customersignature where QuoteID=? order by SignImgID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Lists invoices (SalesOrderStatus 'I') that are not deleted or archived and have PaymentMode
     * '0', filtered by store, creator and company, sorted by customer name case-insensitively and
     * then newest QuoteID first.
     */
    public Cursor InvoiceCustName(String storeid, String userid, String orderby, String companyID) {
        // DM is built from SalesOrderDate read as MM-DD-YYYY: "03-15-2024" gives "15-MAR". A month
        // part outside 01..12 gives the day followed by "-" and an empty month.
        String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' " +
                "when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM " +
                " from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I'" +
                " AND OrderNo=?" +
                " AND " + " StoreID=?" + " and CreatedBy=?" +
                " AND companyid=?" +
                " order by CusName COLLATE NOCASE ASC ,QuoteID DESC";
        System.out.println("selectQuery:" + selectQuery);
        // Binding order must match the placeholders: OrderNo comes first, so the orderby argument
        // is compared with OrderNo, then StoreID, CreatedBy and companyid.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(orderby), String.valueOf(storeid),
                String.valueOf(userid), String.valueOf(companyID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Paged form of InvoiceCustName that returns at most 50 rows starting at row newsize. A caller
     * asking for the next page passes 50, 100 and so on.
     */
    public Cursor InvoiceCustNamelimit(String storeid, String userid, String orderby, int newsize, String companyID) {
        // newsize is an int and is concatenated rather than bound, so only digits and an optional
        // minus sign can reach the SQL. The quotes make the offset a string literal, which SQLite
        // converts to an integer.
        String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' " +
                "when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM " +
                " from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I'" +
                " AND OrderNo=?" +
                " AND " + " StoreID=?" + " and CreatedBy=?" +
                " AND companyid=?" +
                " order by CusName COLLATE NOCASE ASC ,QuoteID DESC limit 50 offset" + " " + "'" + newsize + "'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(orderby), String.valueOf(storeid),
                String.valueOf(userid), String.valueOf(companyID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Same filter as InvoiceCustName, but ordered by due date, latest first, with QuoteID
     * descending as the tie-breaker.
     */
    public Cursor InvoiceDueDate(String storeid, String userid, String orderby, String companyID) {
        // The date column reorders DueDate from MM-DD-YYYY into YYYY/MM/DD so the text sort
        // follows the calendar: "03-15-2024" becomes "2024/03/15". This only works if DueDate
        // always uses that fixed-width layout.
        String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' " +
                "when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM ," +
                "substr(DueDate,7,4)||\"/\"||substr(DueDate,1,2)||\"/\"||substr(DueDate,4,2)" +
                " as date from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I'" +
                " AND OrderNo=?" +
                " AND " + " StoreID=?" + " and CreatedBy=?" +
                " AND companyid=?" +
                " order by date desc,QuoteID desc ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(orderby), String.valueOf(storeid),
                String.valueOf(userid), String.valueOf(companyID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Paged form of InvoiceDueDate that returns 50 rows from offset newsize. Its ordering must
     * stay the same as InvoiceDueDate or pages will overlap or skip rows.
     */
    public Cursor InvoiceDueDatelimit(String storeid, String userid, String orderby, int newsize, String companyID) {
        String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' " +
                "when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM ," +
                "substr(DueDate,7,4)||\"/\"||substr(DueDate,1,2)||\"/\"||substr(DueDate,4,2)" +
                " as date from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I'" +
                " AND OrderNo=?" +
                " AND " + " StoreID=?" + " and CreatedBy=?" +
                " AND companyid=?" +
                " order by date desc,QuoteID desc limit 50 offset" + " " + "'" + newsize + "'" + " ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(orderby), String.valueOf(storeid),
                String.valueOf(userid), String.valueOf(companyID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Same filter as InvoiceCustName, ordered by SalesOrderDate rearranged into a sortable
     * YYYY/MM/DD value, latest first.
     */
    public Cursor InvoiceCreateDate(String storeid, String userid, String orderby, String companyID) {
        String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' " +
                "when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM ," +
                "substr(SalesOrderDate,7,4)||\"/\"||substr(SalesOrderDate,1,2)||\"/\"||substr(SalesOrderDate,4,2)" +
                " as date  from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I'" +
                " AND OrderNo=?" +
                " AND " + " StoreID=?" + " and CreatedBy=?" +
                " AND companyid=?" +
                " order by date desc,QuoteID desc ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(orderby), String.valueOf(storeid),
                String.valueOf(userid), String.valueOf(companyID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Paged form of InvoiceCreateDate that returns 50 rows from offset newsize.
     */
    public Cursor InvoiceCreateDatelimit(String storeid, String userid, String orderby, int newsize, String companyID) {
        String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' " +
                "when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM ," +
                "substr(SalesOrderDate,7,4)||\"/\"||substr(SalesOrderDate,1,2)||\"/\"||substr(SalesOrderDate,4,2)" +
                " as date  from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I'" +
                " AND OrderNo=?" +
                " AND " + " StoreID=?" + " and CreatedBy=?" +
                " AND companyid=?" +
                " order by date desc,QuoteID desc limit 50 offset" + " " + "'" + newsize + "'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(orderby), String.valueOf(storeid),
                String.valueOf(userid), String.valueOf(companyID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Sets the currency name on every settings row for the store and marks those rows 'U' so they
     * are picked up for sync. Returns the number of rows changed, which is 0 when the store has no
     * settings row.
     */
    public int UpdateCurrency(String storeid, String stringcurrencyName) {
        ContentValues initialValue = new ContentValues();
        initialValue.put("CurName", stringcurrencyName);
        initialValue.put("SyncStatus", "U");
        return db.update("settings", initialValue, " StoreID=? ", new String[]{storeid});
    }


    /**
     * Changes the measurement on every quoteproducts row for the product, not just one quote's
     * line, and flags those rows 'U'.
     */
    public int UpdateProItemsMeasure(String proid, String mea) {
        ContentValues cv = new ContentValues();
        cv.put("MeasureMent", mea);
        cv.put("SyncStatus", "U");
        return db.update("quoteproducts", cv, " ProductID=? ", new String[]{proid});
    }

    /**
     * Same as UpdateProItemsMeasure, but for purchase order items.
     */
    public int UpdatePurchaseItemsMeasure(String proid, String mea) {
        ContentValues cv = new ContentValues();
        cv.put("MeasureMent", mea);
        cv.put("SyncStatus", "U");
        return db.update("PurchaseOrderItem", cv, " ProductID=? ", new String[]{proid});
    }

    /**
     * The erro argument is stored in SyncStatus and deleted in SyncType; the names do not match
     * the columns. db.insert returns the new row id, or -1 if the insert fails.
     */
    public long insertCommissiontotable(String storeid, String userid, String quoteid, String invoicetot, String percentage, String totcommission, String createDate, String erro, String deleted, String usercomid) {
        ContentValues values = new ContentValues();
        values.put("StoreId", storeid);
        values.put("UserId", userid);
        values.put("QuoteId", quoteid);
        values.put("InvoiceSubTotal", invoicetot);
        values.put("CommissionRate", percentage);
        values.put("TotalCommission", totcommission);
        values.put("CreateDate", createDate);
        values.put("SyncStatus", erro);
        values.put("SyncType", deleted);
        values.put("UCSyncId", usercomid);

        long value = db.insert("UserCommission", null, values);
        return value;
    }

    public Cursor getUserCommission(String storeId, String webUserId) {
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND WebUserID=?", new String[]{storeId, webUserId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns true whatever the outcome; the number of rows updated is discarded, so a WebUserID
     * with no matching row also reports success.
     */
    public Boolean UpdateComision(String userID, String comission, String applyCommission) {

        ContentValues values = new ContentValues();
        values.put("Commission", comission);
        values.put("ApplyCommission", applyCommission);

        db.update("usermaster", values, " " + "WebUserID" + "=? ", new String[]{userID});
        return true;
    }

    public Cursor getOfflineCommsion(String quoteID) {
        String selectQuery = "select * from UserCommission where QuoteId=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Writes the sync status and the server sync id back onto one local commission row, keyed by
     * store and local UCID. Always returns true.
     */
    public Boolean UpdateCommission(String storeId, String UCSyncId, String ucid, String errror) {
        ContentValues values = new ContentValues();
        values.put("SyncStatus", errror);
        values.put("UCSyncId", UCSyncId);
        db.update("UserCommission", values, " StoreId=? AND UCID=?", new String[]{storeId, ucid});
        return true;
    }


    /**
     * spl is used as a table name. Doubling any embedded double quotes and wrapping the result in
     * double quotes keeps it a single quoted identifier rather than raw SQL. Rows with SyncStatus
     * 'N' (new) or 'U' (updated) are returned.
     */
    public Cursor SyncAllOfflineCommsion(String spl) {
        String selectQuery = "select * from " + "\"" + spl.replace("\"", "\"\"") + "\"" + " where SyncStatus='N' OR SyncStatus='U'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getCommissionSyncId(String syncid) {
        Cursor cursor = db.query("UserCommission", null, " " + "UCSyncId" + "=? ", new String[]{syncid}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Overwrites every column of the row matched by the old sync id ucSync, and can replace
     * UCSyncId itself with usercomid. Always returns true.
     */
    public Boolean UpdateCommissionOnSYyncAll(String ucSync, String storeID, String userid, String quoteid, String invoicetot, String percentage, String totcommission, String date1, String erro, String deleted, String usercomid) {

        ContentValues values = new ContentValues();
        values.put("StoreId", storeID);
        values.put("UserId", userid);
        values.put("QuoteId", quoteid);
        values.put("InvoiceSubTotal", invoicetot);
        values.put("CommissionRate", percentage);
        values.put("TotalCommission", totcommission);
        values.put("CreateDate", date1);
        values.put("SyncStatus", erro);
        values.put("SyncType", deleted);
        values.put("UCSyncId", usercomid);

        db.update("UserCommission", values, "UCSyncId=?", new String[]{ucSync});
        return true;
    }

    public Cursor checkCommquoteid(String quoteid) {
        String selectQuery = "select * from UserCommission where QuoteId" + " " + "=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Used when an invoice is edited: it refreshes the subtotal and commission and sets SyncStatus
     * to 'U' so the change is sent on the next sync.
     */
    public Boolean UpdateCommissiononEDit(String storeID, String invoicetot, String ucid, String totcommission) {
        ContentValues values = new ContentValues();
        values.put("InvoiceSubTotal", invoicetot);
        values.put("TotalCommission", totcommission);
        values.put("SyncStatus", "U");
        db.update("UserCommission", values, " StoreId" + "=? AND UCID=?", new String[]{storeID, ucid});
        return true;
    }


    /**
     * Sums commission per user for every user other than userID in the store, counting only quotes
     * that are not deleted. It is the complement of getUserCommissionReport.
     */
    public Cursor getUserCommissionReportAll(String storeID, String userID) {

        // The join condition is in WHERE rather than ON. A commission row with no matching
        // salesquotes row is dropped from the totals.
        String selectQuery = "select sum(Com.TotalCommission) as Total ,Com.UserId from UserCommission as Com inner join salesquotes as  sal where sal.QuoteID=Com.QuoteId and sal.IsDeleted='false' and Com.UserId!=?" +
                " and Com.StoreID=?" +
                " group by Com.UserId";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userID), String.valueOf(storeID)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Commission total for userID alone in the store. It returns no row, not a zero total, when
     * the user has nothing recorded.
     */
    public Cursor getUserCommissionReport(String storeID, String userID) {

        String selectQuery = "select sum(Com.TotalCommission) as Total ,Com.UserId from UserCommission as Com inner join salesquotes as  sal where sal.QuoteID=Com.QuoteId and sal.IsDeleted='false' and Com.UserId=?" +
                " and Com.StoreID=?" +
                " group by Com.UserId";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userID), String.valueOf(storeID)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getDeviceModel(String storeId, String userId) {
        String selectQuery = " select * from settings where UserId=? and StoreID=?";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userId), String.valueOf(storeId)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getUserCode(String storeId, String webUserId) {
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND WebUserID=?", new String[]{storeId, webUserId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getUserExists(String storeId, String webUserId) {
        String selectQuery = " select * from usermaster where WebUserID=? and StoreID=?";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(webUserId), String.valueOf(storeId)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Looks up the local product id for a server sync id. If an SQLException is thrown, db is
     * reopened writable and the cursor may still be null, so callers must check for null.
     */
    public Cursor getProductIDD(String quoteproductid) {
        Cursor cursor = null;
        try {
            String selectQuery = "select ProdId from product where ProdSyncId=?";
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteproductid)});

            try {
                if(cursor.getCount() < 1) {
                    cursor.close();
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            cursor.moveToFirst();
        }
        catch (SQLException e) {
            db = dbHelper.getWritableDatabase();
        }
        return cursor;

    }

    /**
     * Local QuoteID for a server sync id. Exceptions are printed and swallowed, so the result can
     * be null.
     */
    public Cursor getQuoteIDD(String quoteproductid) {
        Cursor cursor = null;
        try {
            String selectQuery = "select QuoteID from salesquotes where SQSyncId=?";
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteproductid)});

            if(cursor.getCount() < 1) {
                cursor.close();
            }
            cursor.moveToFirst();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Points a quote line at the given quote id and marks it 'I'. Always returns true.
     */
    public Boolean UpdateQuoteInSync(String quoteproductid, String quotesyncid) {
        ContentValues values = new ContentValues();
        values.put("QuoteID", quotesyncid);
        values.put("SyncStatus", "I");
        db.update("quoteproducts", values, " QuoteProductID=? ", new String[]{quoteproductid});
        return true;
    }

    public Cursor getCustomerPhone(String phoneno) {

        String selectQuery = "select * from customer where IsDeleted='false' AND CPhoneNo=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(phoneno)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Sums expenses (type 'E', not deleted) whose expensedate, stored as MM-DD-YYYY, falls within
     * the last 30 days including today. The date is rearranged to YYYY-MM-DD to compare against
     * DATE('now').
     */
    public Cursor getExpenseByMonthlyAdmin(String storeID)
    {
        // substr(expensedate,7) takes everything from the year onward, so "03-15-2024" becomes
        // "2024-03-15". DATE('now') is a UTC date, so close to midnight "today" can differ from
        // the device's local date.
        String selectQuery = "SELECT 'Monthly Expense',sum(Amount) as Tot FROM expensemaster where storeid="+
                "?" +
                " " + " and type='E' and isDeleted='false'  and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
                "between DATE('now','-30 day') AND DATE('now')";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(storeID)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Today's expense total. Because sum() runs with no GROUP BY, one row is always returned, and
     * Tot is NULL when nothing matches.
     */
    public Cursor getExpenseByDailyAdmin(String storeID)//CurrentDate
    {

        String selectQuery = "SELECT 'Today Expense' EXpensetype,sum(Amount) as Tot FROM expensemaster where storeid="+
                "?" +" " +
                "" + " and type='E' and isDeleted='false' " +
                " and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2) =DATE('now')";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(storeID)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Expense total for the last 7 days including today.
     */
    public Cursor getExpenseByWeeklyAdmin(String storeID)
    {

        String selectQuery = "SELECT 'weekly Expense',sum(Amount) as Tot FROM expensemaster where storeid="+
                "?" +" " +
                "" + " and type='E' and isDeleted='false' and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
                "between DATE('now','-7 day') AND DATE('now')";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(storeID)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Expense total for the last 365 days including today.
     */
    public Cursor getExpenseByYeatlyAdmin(String storeID)
    {

        String selectQuery = "SELECT 'Yearly Expense',sum(Amount) as Tot FROM expensemaster where storeid="+
                "?" +
                "" + " and type='E' and isDeleted='false' and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
                "between DATE('now','-365 day') AND DATE('now')";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(storeID)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns the Credit entries recorded for this customer against this quote; more than one row
     * can match.
     */
    public Cursor getExtraCredit(String customer1,String quoteid) {

        String selectQuery = "select Credit from CreditDebit where CustomerId=?"+" and QuoteId=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(customer1), String.valueOf(quoteid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Finds a purchase order item by its sync id. Like the other lookups, the cursor is closed
     * when empty and must be checked before use.
     */
    public Cursor getPOItemSyncId(String syncid){
        Cursor cursor= db.query("PurchaseOrderItem", null," POItemSyncID=? ", new String[]{syncid}, null, null, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount() < 1){
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }



    /**
     * Rewrites every column of the item matched by POItemSyncID, and also writes POItemSyncID with
     * the same value. The POItemSyncIDNew parameter is never written. The method returns true even
     * when no row matches.
     */
    public Boolean UpdatePoItemSyncAll(String POItemSyncID, String POID, String ProductId, String ProductPrice, String Qty, String Discount, String ProductName, String PDescription, String TotalAmount, String IsDeleted, String POItemSyncIDNew, String SyncStatus, String SyncType, String MeasureMent)
    {
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("POID",POID);
        values.put("ProductID",ProductId);
        values.put("ProductPrice",ProductPrice);
        values.put("Qty",Qty);
        values.put("Discount",Discount);
        values.put("ProductName",ProductName);
        values.put("PDescription",PDescription);
        values.put("TotalAmount",TotalAmount);
        values.put("IsDeleted",IsDeleted);
        values.put("POItemSyncID",POItemSyncID);
        values.put("SyncStatus",SyncStatus);
        values.put("SyncType",SyncType);
        values.put("MeasureMent",MeasureMent);

        // Which row to update, based on the sync ID
        db.update( "PurchaseOrderItem", values, " POItemSyncID" + "=? ", new String[] { POItemSyncID });
        return true;
    }


    /**
     * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails. Callers should
     * check for -1.
     */
    public long insertIntoPurchaseOrderItems(
            String POID, String ProductId, String ProductPrice, String Qty, String Discount, String productName, String PDescription, String TotalAmount, String IsDeleted, String POItemSyncID, String SyncStatus, String SyncType, String MeasureMent) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("POID", POID);
        contentValues.put("ProductID", ProductId);
        contentValues.put("ProductPrice", ProductPrice);
        contentValues.put("Qty", Qty);
        contentValues.put("Discount", Discount);
        contentValues.put("ProductName", productName);
        contentValues.put("PDescription", PDescription);
        contentValues.put("TotalAmount", TotalAmount);
        contentValues.put("IsDeleted", IsDeleted);
        contentValues.put("POItemSyncID", POItemSyncID);
        contentValues.put("SyncStatus", SyncStatus);
        contentValues.put("SyncType", SyncType);
        contentValues.put("MeasureMent", MeasureMent);



        return db.insert("PurchaseOrderItem", null, contentValues);

    }



    public Cursor getServiceDesc(String id,String Name)
    {
        // The id argument is compared with ServicePrice, not with an id column, and Name is
        // compared with Service.
        String selectQuery = "select Description from service where ServicePrice=? and Service=?";

        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(id), String.valueOf(Name)});
        System.out.println("Cursor:" + c.getCount());
        // The returned cursor is positioned on its first row. When the query finds no rows, the
        // cursor is closed before it is returned, so callers must not read from an empty result.
        // Every query method in this class follows this pattern.
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }

    /**
     * Every column is overwritten, so any value the caller passes as null is stored as NULL. The
     * method returns true whether or not a row with this Autoid exists.
     */
    public Boolean UpdatePurchaseOrderOnEdit(String Autoid,
                                             String StoreID, String PONo, String PODate, String DeliveryDate, String StoreName, String StoreEmail, String BillingAddress, String BillingCity, String BillingState, String BillingZipCode, String BillingCountry, String ShippingAddress, String ShippingCity, String ShippingState, String ShippingZipCode, String ShippingCountry, String Logo, String VendorID, String VendorName, String VEmail, String VPhone, String VAddress, String VCity, String VZip, String VState, String VCountry, String Notes, String SubTotal, String TaxName, String TaxRate, String TaxAmount, String Discount, String GrandTotal, String Status, String CreateDate, String CreatedBy, String ModifyBy, String ModifyDate, String IsDeleted, String POSyncId, String Currency, String SyncStatus, String SyncType, String ShippingAddressRequired, String WebURL, String ShippingTotal)
    {
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("StoreID",StoreID);
        values.put("PONo",PONo);
        values.put("PODate",PODate);
        values.put("DeliveryDate",DeliveryDate);
        values.put("StoreName",StoreName);
        values.put("StoreEmail",StoreEmail);
        values.put("BillingAddress",BillingAddress);
        values.put("BillingCity",BillingCity);
        values.put("BillingState",BillingState);
        values.put("BillingZipCode",BillingZipCode);
        values.put("BillingCountry",BillingCountry);
        values.put("ShippingAddress",ShippingAddress);
        values.put("ShippingCity",ShippingCity);
        values.put("ShippingState",ShippingState);
        values.put("ShippingZipCode",ShippingZipCode);
        values.put("ShippingCountry",ShippingCountry);
        values.put("Logo",Logo);
        values.put("VendorID",VendorID);
        values.put("VendorName",VendorName);
        values.put("VEmail",VEmail);
        values.put("VPhone",VPhone);
        values.put("VAddress",VAddress);
        values.put("VCity",VCity);
        values.put("VZip",VZip);
        values.put("VState",VState);
        values.put("VCountry",VCountry);
        values.put("Notes",Notes);
        values.put("SubTotal",SubTotal);
        values.put("TaxRate",TaxRate);
        values.put("TaxName",TaxName);
        values.put("TaxAmount",TaxAmount);
        values.put("Discount",Discount);
        values.put("GrandTotal",GrandTotal);
        values.put("Status",Status);
        values.put("CreateDate",CreateDate);
        values.put("CreatedBy",CreatedBy);
        // The parameter is named ModifyBy, but the column it is written to is ModifiedBy.
        values.put("ModifiedBy",ModifyBy);
        values.put("ModifyDate",ModifyDate);
        values.put("IsDeleted",IsDeleted);
        values.put("POSyncId",POSyncId);
        values.put("Currency",Currency);
        values.put("SyncStatus",SyncStatus);
        values.put("SyncType",SyncType);
        values.put("ShippingAddressRequired",ShippingAddressRequired);
        values.put("WebURL",WebURL);
        values.put("ShippingTotal",ShippingTotal);

        // Which row to update, based on the ID
        db.update( "PurchaseOrder", values, " Autoid" + "=? ", new String[] { Autoid });
        return true;
    }


    public Cursor getCommisionAllUsers()
    {
        // Sums each user's commission over non-deleted quotes they created. The joins have no ON
        // clause, so the WHERE conditions link the three tables. A quote with no UserCommission
        // row fails the usercom.QuoteId test and drops out, so only quotes with commission are
        // counted.
        String selectQuery = "SELECT users.UserName,sales.CreatedBy,users.UserId,sum(usercom.TotalCommission) TotalCom from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where sales.isDeleted='false' and sales.CreatedBy=users.WebUserID and usercom.QuoteId=sales.QuoteID group by users.UserId order by usercom.UCID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }

    public Cursor getCommissionByQID(String eid)
    {
        String selectQuery = "SELECT sales.QuoteID,sales.SyncType,sales.QuoteNo,sales.OrderNo,sales.CreateDate,usercom.TotalCommission from  salesquotes as sales left join  UserCommission  as usercom where  sales.CreatedBy=? and sales.isDeleted='false' and sales.QuoteID=usercom.QuoteId  " ;

        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(eid)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }
    public Cursor getNewCommission()
    {
        // Each row is one user, grouped by UserName. TotInv counts the user's quotes that have
        // commission. TotalCom sums their commission and InvTotalAmt sums those quotes'
        // GrandTotal.
        String selectQuery = "SELECT users.UserName,count(sales.QuoteID) TotInv,sales.QuoteID,users.UserId,sales.CreatedBy,sum(usercom.TotalCommission) TotalCom,sum(sales.GrandTotal) \n" +
                "InvTotalAmt from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where sales.isDeleted='false'\n" +
                " and sales.CreatedBy=users.WebUserID and\n" +
                " substr(sales.SalesOrderDate,7)||'-'||substr(sales.SalesOrderDate,1,2)||'-'||substr (sales.SalesOrderDate,4,2) between DATE('now','-1 month') AND DATE('now') and usercom.QuoteId=sales.QuoteID group by users.UserName order by usercom.UCID desc\n ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }

    public Cursor getNewCommissionDateWise(String sd, String ed)
    {
        // Same as getNewCommission, but between ? and ? is inclusive on both ends. sd and ed must
        // be YYYY-MM-DD strings that DATE() accepts; any other text makes DATE() return NULL, and
        // then no row matches.
        String selectQuery = " SELECT users.UserName,count(sales.QuoteID) TotInv,sales.QuoteID,sales.CreatedBy,users.UserId,sum(usercom.TotalCommission) TotalCom,sum(sales.GrandTotal) \n" +
                "InvTotalAmt from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where sales.isDeleted='false'\n" +
                " and sales.CreatedBy=users.WebUserID and\n" +
                " substr(sales.SalesOrderDate,7)||'-'||substr(sales.SalesOrderDate,1,2)||'-'||substr (sales.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and usercom.QuoteId=sales.QuoteID group by users.UserName order by usercom.UCID desc";

        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }



    public Cursor getTotalAllNewCommission()
    {
        // Returns a single totals row across all users. It has no date filter, unlike
        // getTotalAllNewCommissionByDate.
        String selectQuery = "SELECT count(sales.QuoteID) TotInv,sum(usercom.TotalCommission) TotalCom,sum(sales.GrandTotal) InvTotalAmt from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where sales.isDeleted='false' and sales.CreatedBy=users.WebUserID and usercom.QuoteId=sales.QuoteID ";

        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }


    public Cursor getTotalAllNewCommissionByDate(String sd, String ed)
    {
        // Returns a single totals row for the sd..ed range, using the same month-first to ISO date
        // conversion as the per-user queries.
        String selectQuery = " SELECT count(sales.QuoteID) TotInv,sum(usercom.TotalCommission) TotalCom,sum(sales.GrandTotal) InvTotalAmt \n" +
                " from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where \n" +
                " substr(sales.SalesOrderDate,7)||'-'||substr(sales.SalesOrderDate,1,2)||'-'||substr (sales.SalesOrderDate,4,2) between DATE(?) AND DATE(?)and sales.isDeleted='false' and\n" +
                " sales.CreatedBy=users.WebUserID and usercom.QuoteId=sales.QuoteID";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }

    public Cursor getSalesbyCustomerNew()
    {
        // Counts only invoices that are not deleted, have salesorderstatus 'I' and have
        // paymentmode other than '1'. The other sales reports use these same three filters, so
        // totals agree across them.
        String selectQuery = "SELECT sum(s.grandtotal) Total,count(*) totainv,c.custid,c.firstname,c.companyname FROM salesquotes s join customer c on s.customerid=c.custid\n" +
                "where s.isdeleted='false'  and s.salesorderstatus='I' and s.paymentmode!='1'\n"+
                "group by c.custid,c.firstname,c.companyname";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }

    public Cursor getSalesbyCustomerNewDate(String sd, String ed)
    {
        String selectQuery = "SELECT sum(s.grandtotal) Total,count(*) totainv,c.custid,c.firstname,c.companyname FROM salesquotes s join customer c on s.customerid=c.custid\n" +
                "where substr(s.SalesOrderDate,7)||'-'||substr(s.SalesOrderDate,1,2)||'-'||substr (s.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and s.isdeleted='false'  and s.salesorderstatus='I' and s.paymentmode!='1'\n"+
                "group by c.custid,c.firstname,c.companyname";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }



    public Cursor getSalesbyCustomerNewDateToCount(String sd, String ed)
    {
        // Adds up the per-customer rows of getSalesbyCustomerNewDate into one row, TotAmo and
        // TotInv, using the same filters.
        String selectQuery = "select sum(atotal) TotAmo,sum(totainv) TotInv from (\n" +
                "SELECT sum(s.grandtotal) atotal,count(*) totainv,c.custid,c.firstname,c.companyname FROM salesquotes s join customer c on s.customerid=c.custid\n" +
                "where  substr(s.SalesOrderDate,7)||'-'||substr(s.SalesOrderDate,1,2)||'-'||substr (s.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and s.isdeleted='false'  and s.salesorderstatus='I' and s.paymentmode!='1'\n"+
                "group by c.custid,c.firstname,c.companyname)A";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }

    public Cursor getSalesbyProductNewDate(String sd, String ed)
    {
        String selectQuery = "select sum(s.qty) qty,sum(s.cost) cprice,sum(s.productprice) Price ,s.productid as ProID,sum(s.profit) profit,s.productname as Pname from (\n" +


                "select a.qty,a.cost,a.productprice*a.Qty as productprice,a.productid,a.quoteid,(a.ProductPrice*a.Qty) - (a.Cost*a.Qty) as profit,p.productname  from (\n" +
                "select qty,case costprice when '0.00' then productprice else costprice end as cost,productprice,productid,q.quoteid from quoteproducts q\n"+
                "                ) a join product p on a.productid=p.prodid join salesquotes sq on a.quoteid=sq.quoteid \n"+
                "\t\t\t\twhere substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1') s group by s.productid,s.productname";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }

    public Cursor getSalesbyProductNewDateToCount(String sd, String ed)
    {
        // Wraps the per-product grouping and returns one row. Tqty is total quantity, Tamount is
        // the sum of the cost column and profit is the sum of per-line profit. The inner
        // productprice is not multiplied by qty in this query.
        String selectQuery = "select sum(a.qty) Tqty ,sum(a.cprice) Tamount,sum(a.profit) profit from (\n" +
                "select sum(s.qty) qty,sum(s.cost) cprice,sum(s.productprice) Price ,s.productid as ProID,sum(s.profit) profit,s.productname\n" +
                " from (\n"+
                "select a.qty,a.cost,a.productprice ,a.productid,a.quoteid,(a.ProductPrice*a.Qty) - (a.Cost*a.Qty) as profit,p.productname  from (\n"+
                "select qty,case costprice when '0.00' then productprice else costprice end as cost,productprice,productid,q.quoteid from quoteproducts q\n"+
                "--where productid=43\n" +
                ") a join product p on a.productid=p.prodid join salesquotes sq on a.quoteid=sq.quoteid\n"+
                "where   substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1'\n"+
                ") s group by s.productid,s.productname\n" +
                ") A";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }

    public Cursor getSalesbyNewDate(String sd, String ed)
    {
        // Builds one display row per invoice. If CustomInvoiceNo is non-empty, it replaces the
        // generated number. Otherwise the quote number gets the prefix 'QO' for SyncType 'O', 'QW'
        // for 'W', or nothing for other types. A user code other than 0 is then put in front.
        // OStatus maps PA, PP and UP to words and passes any other orderno through unchanged.
        String selectQuery = "select\n" +
                "\n" +
                "        case s.usercode when 0 then s.quoteno1 else s.usercode||s.quoteno1 end QuoteNoNew,\n" +
                "\n" +
                "        s.quoteno1,s.OStatus as OStatus,round(s.grandtotal,2) as grandtotal,s.salesorderdate as salesorderdate,s.custname as custname,\n" +
                "\n" +
                "         ifnull(s.recamount,0) recamount,(s.grandtotal-ifnull(s.recamount,0)) Bal from (\n" +
                "\n" +
                "                 select quoteno,usercode,\n" +
                "\n" +
                "                 case when CustomInvoiceNo='' then quoteno1 else CustomInvoiceNo end as quoteno1,\n" +
                "\n" +
                "                 OStatus,grandtotal,salesorderdate,custname,recamount,custominvoiceno from(\n" +
                "\n" +
                "                select quoteno,ifnull(u.usercode,0) usercode,case sq.synctype when 'O' then 'QO'|| quoteno when 'W' then 'QW'|| quoteno else quoteno end quoteno1,\n" +
                "\n" +
                "                case orderno when 'PA' then 'Paid'\n" +
                "\n" +
                "                 when 'PP' then'Partialy Paid' when 'UP' then 'Unpaid' else orderno end As OStatus,\n" +
                "\n" +
                "                grandtotal,salesorderdate,\n" +
                "\n" +
                "                case when c.firstname='' then c.companyname else c.firstname end as custname,\n" +
                "\n" +
                "                (select round(sum(paymentamount),2) from salesorderpayments where quoteid=sq.quoteid and isdeleted='false') recamount,custominvoiceno\n" +
                "\n" +
                "                                from salesquotes sq\n" +
                "\n" +
                "                join customer c on sq.customerid=c.custid\n" +
                "\n" +
                "                                left join usermaster u on sq.createdby=u.webuserid\n" +
                "\n" +
                "                where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr\n" +
                "\n" +
                "(sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1' and sq.isarchive='false'\n" +
                "\n" +
                ") PP\n" +
                "\n" +
                "                ) S";

        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }



    public Cursor getExpenseCustomerNew(String sd, String ed)
    {
        // ExpenseDate uses the same month-first layout as SalesOrderDate. Only active, non-deleted
        // rows of type 'E' are counted. Rows are grouped by customer id, with the largest total
        // first.
        String selectQuery = "SELECT\n" +
                "         case when  c.firstname='' then c.companyname else c.firstname end as Name ,\n" +
                "        sum(e.amount)  tot,count(*) NExp FROM expensemaster e join customer c on e.customerid=c.custid  \n" +
                "        where substr(e.ExpenseDate ,7)||'-'||substr(e.ExpenseDate,1,2)||'-'||substr (e.ExpenseDate,4,2) between DATE(?) AND DATE(?) and e.isactive=1 and e.isdeleted='false' \n"+
                "                        and e.type='E' group by e.customerid order by sum(amount) desc\n";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }


    public Cursor getExpenseCustomerNewTotCount(String sd, String ed)
    {
        // Returns one row, TExp, the sum of the per-customer totals over the same filtered
        // expenses.
        String selectQuery = "select sum(e.tot) TExp from (\n" +
                "            SELECT\n" +
                "         case when  c.firstname='' then c.companyname else c.firstname end as Name ,\n" +
                "        sum(e.amount)  tot,count(*) NExp FROM expensemaster e join customer c on e.customerid=c.custid  \n" +
                "        where substr(e.ExpenseDate ,7)||'-'||substr(e.ExpenseDate,1,2)||'-'||substr (e.ExpenseDate,4,2) between DATE(?) AND DATE(?) and e.isactive=1 and e.isactive=1 and e.isdeleted='false' \n"+
                "                        and e.type='E' group by e.customerid\n" +
                "                        ) E";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }


    public Cursor getExpenseCatergoryNew(String sd, String ed)
    {
        // Groups the same filtered expenses by category, with the largest total first.
        String selectQuery = "SELECT category,sum(amount)  tot,count(*) NExp FROM expensemaster   where substr(ExpenseDate ,7)||'-'||substr(ExpenseDate,1,2)||'-'||substr (ExpenseDate,4,2) between DATE(?) AND DATE(?) and isactive=1 and isdeleted='false'  and type='E' group by category order by sum(amount) desc\n";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }
        c.moveToFirst();
        return c;
    }


    public Cursor getExpenseCatergoryNewTotCount(String sd, String ed)
    {
        // Returns one row, grandtot, over the same filtered expenses. The inner ORDER BY does not
        // change the sum.
        String selectQuery = "select sum(tot) grandtot from (\n" +
                "SELECT category,sum(amount)  tot,count(*) NExp FROM expensemaster  where substr(ExpenseDate ,7)||'-'||substr(ExpenseDate,1,2)||'-'||substr (ExpenseDate,4,2) between DATE(?) AND DATE(?) and  isactive=1 and isdeleted='false'  and type='E' group by category order by sum(amount) desc\n" +
                ") a";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }
        c.moveToFirst();
        return c;
    }




    /**
     * Expense report for the given date range.
     */
    public Cursor getExpenseDateNew(String sdate, String edate) {
        Cursor returnCursor1 = null;
        // Rows are grouped by status, date, category and customer name, so several expenses
        // sharing all four appear as one row with their amounts summed. Status 0, 1 and 2 become
        // 'unbill', 'paid' and 'inquote'; any other value, including null, becomes 'uncate'. The
        // customer name falls back to companyname when firstname is empty.
        String selectQuery = "select estatus,expensedate,category,name,sum(amount) Tamount from (\n" +
                "select case status when 0 then 'unbill' when 1 then 'paid' when 2 then 'inquote' else 'uncate' end as estatus,\n" +
                "expensedate,category,(select case when  firstname='' then companyname else firstname end as Name from customer where custid=customerid) Name,amount\n" +
                " from expensemaster where  " +
                " substr(ExpenseDate ,7)||'-'||substr(ExpenseDate,1,2)||'-'||substr (ExpenseDate,4,2) between DATE(?) AND DATE(?)" +
                " and isactive=1 and isdeleted='false' and type='E'\n" +
                ") ed group by  estatus,expensedate,category,name\n";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor1 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor1.getCount());
        // When nothing matches, the cursor is closed before it is returned, so callers must check
        // for that before reading from it.
        if (returnCursor1.getCount() < 1) {
            returnCursor1.close();
        }
        returnCursor1.moveToFirst();
        return returnCursor1;
    }

    public Cursor getExpenseDateNewTotal(String sdate, String edate) {
        Cursor returnCursor1 = null;
        // Sums the grouped rows of getExpenseDateNew, so the filters in the two queries must stay
        // identical for the total to match the list. SUM over no rows still yields one row holding
        // null, so the count here is 1 even when no expense falls in the range.
        String selectQuery = "select sum(Tamount) GTotal from (\n" +
                "select estatus,expensedate,category,name,sum(amount) Tamount from (\n" +
                "select case status when 0 then 'unbill' when 1 then 'paid' when 2 then 'inquote' else 'uncate' end as estatus,\n" +
                "expensedate,category,(select case when  firstname='' then companyname else firstname end as Name from customer where custid=customerid) Name,amount\n" +
                " from expensemaster where substr(ExpenseDate ,7)||'-'||substr(ExpenseDate,1,2)||'-'||substr (ExpenseDate,4,2) between DATE(?) AND DATE(?)" +
                " and  isactive=1 and isdeleted='false' and type='E'\n" +
                ") ed group by  estatus,expensedate,category,name\n" +
                ") G";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor1 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor1.getCount());
        if (returnCursor1.getCount() < 1) {
            returnCursor1.close();
        }
        returnCursor1.moveToFirst();
        return returnCursor1;
    }


    /**
     * Estimate performance
     */
    public Cursor getEstimate(String sdate, String edate) {
        Cursor returnCursor2 = null;
        // A quote whose synctype is 'O' or 'W' gets a 'QO' or 'QW' prefix on its number. A
        // non-empty CustomInvoiceNo replaces that number entirely. The inner join on customer
        // drops quotes whose customerid has no matching customer row.
        String selectQuery = " select case when CustomInvoiceNo='' then quoteno else CustomInvoiceNo end quoteno,stage,grandtotal,CreateDate,custname from (\n" +
                "\n" +
                "select case sq.synctype when 'O' then 'QO'|| quoteno when 'W' then 'QW'|| quoteno else quoteno end quoteno,\n" +
                "\n" +
                "        stage,\n" +
                "\n" +
                "        grandtotal,CreateDate,\n" +
                "\n" +
                "        case when c.firstname='' then c.companyname else c.firstname end as custname,sq.CustomInvoiceNo\n" +
                "\n" +
                "        from salesquotes sq\n" +
                "\n" +
                "        join customer c on sq.customerid=c.custid\n" +
                "\n" +
                "        where substr(sq.CreateDate ,7)||'-'||substr(sq.CreateDate,1,2)||'-'||substr\n" +
                "\n" +
                "                (sq.CreateDate,4,2) between DATE(?) AND DATE(?)" +
                " and sq.isdeleted='false' \n" +
                "\n" +
                "                and sq.salesorderstatus='E'  and sq.isarchive='false'\n" +
                "\n" +
                ") s ";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor2 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor2.getCount());
        if (returnCursor2.getCount() < 1) {
            returnCursor2.close();
        }
        returnCursor2.moveToFirst();
        return returnCursor2;
    }

    public Cursor getEstimateTotal(String sdate, String edate) {
        Cursor returnCursor2 = null;
        // Uses the same filters as getEstimate but reads salesquotes directly, so it must be kept
        // in step with that query by hand. With no matches it returns one row whose TotAmt is
        // null.
        String selectQuery = "select\n" +
                "sum(grandtotal) TotAmt\n" +
                "from salesquotes sq\n" +
                "join customer c on sq.customerid=c.custid\n" +
                "where  substr(sq.CreateDate ,7)||'-'||substr(sq.CreateDate,1,2)||'-'||substr (sq.CreateDate,4,2) between DATE(?) AND DATE(?)" +
                " and sq.isdeleted='false'  and sq.salesorderstatus='E'  and sq.isarchive='false'";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor2 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor2.getCount());
        if (returnCursor2.getCount() < 1) {
            returnCursor2.close();
        }
        returnCursor2.moveToFirst();
        return returnCursor2;
    }

    /**
     * Sales by salesperson
     */
    public Cursor getSalesbySalesperson(String sdate, String edate) {
        Cursor returnCursor3 = null;
        // Cost per line falls back to productprice when costprice is '0.00' or empty, so such
        // lines add zero profit. For example, productprice 10, qty 3 and costprice '' give cprice
        // 30 and prodprice 30. Quotes with no quoteproducts rows, or whose creator is missing from
        // usermaster or is deleted there, are dropped by the inner joins. An empty username is
        // shown as 'SuperAdmin'.
        String selectQuery = " select s.username as username,s.createdby,sum(s.grandtotal) totsales,sum(s.totalcommission) totcomm,(sum(prodprice)-sum(cprice)) as Profit from (\n" +
                " select case when u.username='' then 'SuperAdmin' else u.username end as username,sq.createdby,sq.quoteid,sq.grandtotal,\n" +
                " sq.totalcommission\n" +
                " --,p.cprice,p.prodprice,p.quoteid\n" +
                " from usermaster u join (\n" +
                " select sq.createdby,sq.quoteid,sq.grandtotal,ifnull(uc.totalcommission,0) totalcommission\n" +
                " from salesquotes sq left join usercommission uc on sq.quoteid=uc.quoteid\n" +
                " where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1' and " +
                " substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?)  ) " +
                "sq on u.webuserid=sq.createdby where u.isdeleted='false'\n" +
                " ) s\n" +
                " join\n" +
                " (\n" +
                " select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n" +
                "  select (case costprice when '0.00'  then productprice\n" +
                " when ''  then productprice\n" +
                " else costprice end*qty) as CPrice,productprice*qty as productprice, quoteid from quoteproducts\n" +
                " ) q group by quoteid\n" +
                " ) p\n" +
                " on s.quoteid=p.quoteid\n" +
                " group by s.username,s.createdby";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor3 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor3.getCount());
        if (returnCursor3.getCount() < 1) {
            returnCursor3.close();
        }
        returnCursor3.moveToFirst();
        return returnCursor3;
    }


    /**
     * Users (with their e-mail) and the settings admin, for the profit report
     */
    public Cursor getProfitOtherNew() {
        Cursor returnCursor4 = null;
        // UNION removes rows that are exact duplicates. Usertype 1 is labelled 'Admin'; every
        // other usertype shows the username. Column createdby is the value matched against
        // salesquotes.createdby in the profit filters.
        String selectQuery = "select * from (\n" +
                "select case when usertype=3 then username||'(' || emailid||')'  when usertype=1 then 'Admin'||'(' || emailid||')' else username||'(' || emailid||')' end as Name,\n" +
                "webuserid createdby from usermaster  where isdeleted='false'\n" +
                "union \n" +
                "select 'Admin'||'('||email||')',userid from settings\n" +
                ") l";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor4 = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + returnCursor4.getCount());
        if (returnCursor4.getCount() < 1) {
            returnCursor4.close();
        }
        returnCursor4.moveToFirst();
        return returnCursor4;
    }

    public Cursor getProfitNewALL(String year) {
        Cursor returnCursor5 = null;
        // Year and month come from strftime on the rearranged salesorderdate, giving text such as
        // '2024' and '03'. The year argument must therefore be the four-digit string. Months with
        // no sales produce no row.
        String selectQuery = "select  year,month,sum(grandtotal) totsales,(sum(prodprice)-sum(cprice)) profit from (\n" +
                " select createdby,quoteid,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year, strftime('%m',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as month,grandtotal\n" +
                " from salesquotes sq \n" +
                " where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
                " ) sq\n" +
                " join\n" +
                " (\n" +
                "  select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n" +
                "  select (case costprice when '0.00'  then productprice\n" +
                " when ''  then productprice\n" +
                " else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n" +
                " ) q group by quoteid\n" +
                " ) qp on sq.quoteid=qp.quoteid\n" +
                " where  Year=?\n" +
                " group by year,month";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor5 = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        System.out.println("Cursor:" + returnCursor5.getCount());
        if (returnCursor5.getCount() < 1) {
            returnCursor5.close();
        }
        returnCursor5.moveToFirst();
        return returnCursor5;
    }


   public Cursor getProfitNewFilter(String year, String usercode) {
       Cursor returnCursor6 = null;
       // The placeholders appear in the order createdby first, then Year. The binding below
       // therefore passes usercode before year, which is the reverse of the parameter order.
       String selectQuery = "select createdby,year,month,sum(grandtotal) Tsales,(sum(prodprice)-sum(cprice)) profit from (\n" +
               " select createdby,quoteid,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year, strftime('%m',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as month,grandtotal\n" +
               " from salesquotes sq \n" +
               " where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
               " ) sq\n" +
               " join\n" +
               " (\n" +
               "  select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n" +
               "  select (case costprice when '0.00'  then productprice\n" +
               " when ''  then productprice\n" +
               " else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n" +
               " ) q group by quoteid\n" +
               " ) qp on sq.quoteid=qp.quoteid\n" +
               " where createdby=? and Year=? group by createdby,year,month";
       System.out.println("selectQuery:" + selectQuery);
       // The order here must match the placeholders, not the method signature.
       returnCursor6 = db.rawQuery(selectQuery, new String[]{String.valueOf(usercode), String.valueOf(year)});
       System.out.println("Cursor:" + returnCursor6.getCount());
       if (returnCursor6.getCount() < 1) {
           returnCursor6.close();
       }
       returnCursor6.moveToFirst();
       return returnCursor6;
   }

    public Cursor getProfitNewAllCount(String year) {
        Cursor returnCursor7 = null;
        // Adds up the per-month rows of getProfitNewALL for one year. If no month matches, the
        // single row holds nulls rather than zeros.
        String selectQuery = "  select sum(totsales) totsales,sum(profit) profit from(\n" +
                "  select  year,month,sum(grandtotal) totsales,(sum(prodprice)-sum(cprice)) profit from (\n" +
                " select createdby,quoteid,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year, strftime('%m',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as month,grandtotal\n" +
                " from salesquotes sq \n" +
                " where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
                " ) sq\n" +
                " join\n" +
                " (\n" +
                "  select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n" +
                "  select (case costprice when '0.00'  then productprice\n" +
                " when ''  then productprice\n" +
                " else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n" +
                " ) q group by quoteid\n" +
                " ) qp on sq.quoteid=qp.quoteid\n" +
                " where  Year=? \n" +
                " group by year,month\n" +
                " ) s\n";

        System.out.println("selectQuery:" + selectQuery);
        returnCursor7 = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        System.out.println("Cursor:" + returnCursor7.getCount());
        if (returnCursor7.getCount() < 1) {
            returnCursor7.close();
        }
        returnCursor7.moveToFirst();
        return returnCursor7;


    }

    /**
     * This overload filters on Year first and createdby second, so it binds year before usercode.
     * That is the opposite of getProfitNewFilter.
     */
    public Cursor getProfitNewAllCount(String year, String usercode) {
        Cursor returnCursor8 = null;
        String selectQuery = "select sum(totsales) totsales,sum(profit) profit from(\n" +
                "  select  year,month,sum(grandtotal) totsales,(sum(prodprice)-sum(cprice)) profit from (\n" +
                " select createdby,quoteid,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year, strftime('%m',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as month,grandtotal\n" +
                " from salesquotes sq \n" +
                " where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
                " ) sq\n" +
                " join\n" +
                " (\n" +
                "  select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n" +
                "  select (case costprice when '0.00'  then productprice\n" +
                " when ''  then productprice\n" +
                " else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n" +
                " ) q group by quoteid\n" +
                " ) qp on sq.quoteid=qp.quoteid\n" +
                " where  Year=? and createdby=?\n" +
                " group by year,month\n" +
                " ) s";

        System.out.println("selectQuery:" + selectQuery);
        returnCursor8 = db.rawQuery(selectQuery, new String[]{String.valueOf(year), String.valueOf(usercode)});
        System.out.println("Cursor:" + returnCursor8.getCount());
        if (returnCursor8.getCount() < 1) {
            returnCursor8.close();
        }
        returnCursor8.moveToFirst();
        return returnCursor8;
    }

    /**
     * Sales report totals (grand total, received, balance)
     */
    public Cursor getSalesRepoToCount(String sdate, String edate) {
        Cursor returnCursor9 = null;
        // recamount is null for an order without live payments and is treated as 0. Bal is
        // grandtotal minus received; for example, 100 with payments of 40 gives 60. QuoteNoNew
        // uses the prefixed number when the creator has no usermaster row, because usercode then
        // defaults to 0; otherwise it is usercode followed by quoteno.
        String selectQuery = "select sum(grandtotal) Tgrand,sum(recamount) Trec,sum(bal) TBal from ( \n" +
                "select s.quoteno,\n" +
                "case s.usercode when 0 then s.quoteno1 else s.usercode||s.quoteno end QuoteNoNew,\n" +
                "s.quoteno1,s.OStatus,round(s.grandtotal,2) as grandtotal  ,s.salesorderdate,s.custname,\n" +
                " ifnull(s.recamount,0) recamount,(s.grandtotal-ifnull(s.recamount,0)) Bal from (\n" +
                "        select quoteno,ifnull(u.usercode,0) usercode,case sq.synctype when 'O' then 'QO'|| quoteno when 'W' then 'QW'|| quoteno else quoteno end quoteno1,\n" +
                "        case orderno when 'PA' then 'Paid'\n" +
                "         when 'PP' then'Partialy Paid' when 'UP' then 'Unpaid' else orderno end As OStatus,\n" +
                "        grandtotal,salesorderdate,\n" +
                "        case when c.firstname='' then c.companyname else c.firstname end as custname,\n" +
                "        (select round(sum(paymentamount),2)  from salesorderpayments where    quoteid=sq.quoteid and isdeleted='false') recamount\n" +
                "                        from salesquotes sq\n" +
                "        join customer c on sq.customerid=c.custid\n" +
                "                        left join usermaster u on sq.createdby=u.webuserid\n" +
                "        where   substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?)" +
                " and \n" +
                "        sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1' and sq.isarchive='false'\n" +
                "        ) S          \n" +
                "                        ) ss";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor9 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor9.getCount());
        if (returnCursor9.getCount() < 1) {
            returnCursor9.close();
        }
        returnCursor9.moveToFirst();
        return returnCursor9;
    }



    /**
     * Sales by product totals
     */
    public Cursor getSalesbyProductCount(String sdate, String edate) {
        Cursor returnCursor10 = null;
        // Unlike the other profit queries, only a costprice of '0.00' falls back to productprice
        // here. An empty costprice is used as it is. Profit per line is (price - cost) * qty,
        // summed per product and then over all products.
        String selectQuery = "select sum(p.qty) qty,sum(p.cprice) cprice,sum(p.price) price,sum(p.profit) profit  from (\n" +
                "select sum(s.qty) qty,sum(s.cost) cprice,sum(s.productprice) Price ,s.productid as ProID,sum(s.profit) profit,s.productname as Pname\n" +
                "         from (\n" +
                "        select a.qty,a.cost,a.productprice*a.Qty as productprice ,a.productid,a.quoteid,(a.ProductPrice*a.Qty) - (a.Cost*a.Qty) as profit,p.productname  from (\n" +
                "        select qty,case costprice when '0.00' then productprice else costprice end as cost,productprice,productid,q.quoteid from quoteproducts q\n" +
                "        --where productid=43\n" +
                "        ) a join product p on a.productid=p.prodid join salesquotes sq on a.quoteid=sq.quoteid\n" +
                "          where  substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?)" +
                " and  sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
                "        ) s group by s.productid,s.productname\n" +
                ") p";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor10 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor10.getCount());
        if (returnCursor10.getCount() < 1) {
            returnCursor10.close();
        }
        returnCursor10.moveToFirst();
        return returnCursor10;
    }

    /**
     * List of payment report
     */
    public Cursor getPaymentReportNew(String sdate, String edate) {
        Cursor returnCursor11 = null;
        // Payments are summed per quote, method, date and creator's usercode, so two payments made
        // the same day by the same method appear as one row. The date range applies to the order's
        // SalesOrderDate, not to paymentdate. Groups whose sum is zero or negative are left out.
        String selectQuery = "select p.paymentamount as paymentamount,p.paymentmethod as paymentmethod,p.paymentdate as paymentdate,\n" +
                "        case p.usercode when 0 then s.quoteno1 else p.usercode||s.quoteno1 end QuoteNoNew,\n" +
                "        s.custname as custname from (\n" +
                "        select sp.quoteid,sum(sp.paymentamount) paymentamount,sp.paymentmethod,sp.paymentdate,ifnull(u.usercode,0) usercode from salesorderpayments sp left join usermaster u on sp.createdby=u.webuserid\n" +
                "        where sp.isdeleted='false'\n" +
                "        group by sp.quoteid,sp.paymentmethod,sp.paymentdate,u.usercode\n" +
                "        ) p\n" +
                "        join (select pp.quoteno,pp.quoteid,pp.customerid,pp.synctype,case when pp.CustomInvoiceNo='' then pp.quoteno1 else pp.CustomInvoiceNo end as    quoteno1 ,custname\n" +
                "                               from (\n" +
                "        select sq.quoteno,sq.quoteid,sq.customerid,sq.synctype,sq.CustomInvoiceNo,\n" +
                "                               case sq.synctype when 'O' then 'QO'|| sq.quoteno when 'W' then 'QW'|| sq.quoteno else sq.quoteno end quoteno1,\n" +
                "        case when c.firstname='' then c.companyname else c.firstname end as custname\n" +
                "         from salesquotes sq join customer c on sq.customerid=c.custid\n" +
                "         where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?)" +
                " and  sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
                "                                ) pp ) s on p.quoteid=s.quoteid where p.paymentamount>0";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor11 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor11.getCount());
        if (returnCursor11.getCount() < 1) {
            returnCursor11.close();
        }
        returnCursor11.moveToFirst();
        return returnCursor11;
    }

    public Cursor getPaymentTotCount(String sdate, String edate) {
        Cursor returnCursor12 = null;
        // Uses the same grouping and order filters as getPaymentReportNew but has no
        // paymentamount>0 condition, so every group's sum is counted, including any zero or
        // negative ones.
        String selectQuery = "select sum(p.paymentamount) Total\n" +
                " from (\n" +
                "select sp.quoteid,sum(sp.paymentamount) paymentamount,sp.paymentmethod,sp.paymentdate,ifnull(u.usercode,0) usercode from salesorderpayments sp left join usermaster u on sp.createdby=u.webuserid\n" +
                "where sp.isdeleted='false'\n" +
                "group by sp.quoteid,sp.paymentmethod,sp.paymentdate,u.usercode\n" +
                ") p\n" +
                "join (\n" +
                "select sq.quoteno,sq.quoteid,sq.customerid,sq.synctype,case sq.synctype when 'O' then 'QO'|| sq.quoteno when 'W' then 'QW'|| sq.quoteno else sq.quoteno end quoteno1,\n" +
                "case when c.firstname='' then c.companyname else c.firstname end as custname\n" +
                " from salesquotes sq join customer c on sq.customerid=c.custid\n" +
                " where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?)" +
                " and  sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
                ") s on p.quoteid=s.quoteid";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor12 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor12.getCount());
        if (returnCursor12.getCount() < 1) {
            returnCursor12.close();
        }
        returnCursor12.moveToFirst();
        return returnCursor12;
    }


    /**
     * Fetch count to display in salesbysalesperson
     */
    public Cursor getCountSalesbySalesperson(String sdate, String edate) {
        Cursor returnCursor13 = null;
        // Totals the per-salesperson rows of getSalesbySalesperson. The inner query and its joins
        // must match that method for the totals to agree with the listed rows.
        String selectQuery = " select sum(totsales) as Tsales,sum(profit) Tprofit from (\n" +
                "  select s.username,s.createdby,sum(s.grandtotal) totsales,sum(s.totalcommission) totcomm,(sum(prodprice)-sum(cprice)) as profit from (\n" +
                " select case when u.username='' then 'SuperAdmin' else u.username end as username,sq.createdby,sq.quoteid,sq.grandtotal,\n" +
                " sq.totalcommission\n" +
                " --,p.cprice,p.prodprice,p.quoteid\n" +
                " from usermaster u join (\n" +
                " select sq.createdby,sq.quoteid,sq.grandtotal,ifnull(uc.totalcommission,0) totalcommission\n" +
                " from salesquotes sq left join usercommission uc on sq.quoteid=uc.quoteid\n" +
                " where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?)" +
                " and  sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
                " ) sq on u.webuserid=sq.createdby where u.isdeleted='false'\n" +
                " ) s\n" +
                " join\n" +
                " (\n" +
                " select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n" +
                "  select (case costprice when '0.00'  then productprice\n" +
                " when ''  then productprice\n" +
                " else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n" +
                " ) q group by quoteid\n" +
                " ) p\n" +
                " on s.quoteid=p.quoteid\n" +
                " group by s.username,s.createdby\n" +
                " ) Tot";
        System.out.println("selectQuery:" + selectQuery);
        returnCursor13 = db.rawQuery(selectQuery, new String[]{String.valueOf(sdate), String.valueOf(edate)});
        System.out.println("Cursor:" + returnCursor13.getCount());
        if (returnCursor13.getCount() < 1) {
            returnCursor13.close();
        }
        returnCursor13.moveToFirst();
        return returnCursor13;
    }



    
    /**
     * Sums and counts active, undeleted expenses of type 'E' per creator over an inclusive date
     * range; mindate and maxdate must be yyyy-MM-dd for DATE(?) to parse them.
     */
    public Cursor getExpensebySalesPerson(String mindate,String maxdate) {

        // CreatedDate is stored as MM/dd/yyyy and rebuilt as yyyy-MM-dd so that BETWEEN compares
        // text in date order, e.g. "03/15/2024" becomes "2024-03-15". A creator with no usermaster
        // row gets username 0 from ifnull, and the CASE then shows the settings email instead.
        String selectQuery = "select sum(e.amount) toTExp,count(*) totcount,e.createdby as Createdby,e.username as username from (\n" +
                "select s.amount,s.createdby,case s.username when 0 then s.email else s.username end username from (\n" +
                "SELECT e.amount,e.createdby,ifnull(u.username,0) username,s.email\n" +
                "        FROM expensemaster e \n" +
                "left join usermaster u on e.createdby=u.webuserid\n" +
                "left join settings s on e.createdby=s.userid                         \n" +
                "        where  substr(e.CreatedDate,7)||'-'||substr(e.CreatedDate,1,2)||'-'||substr (e.CreatedDate,4,2) between DATE(?) AND DATE(?) and  e.isactive=1 and e.isdeleted='false'  and e.type='E'\n" +
                ") s\n" +
                ") e group by e.createdby,e.username";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mindate), String.valueOf(maxdate)});
        System.out.println("Cursor:" + cursor.getCount());
        // On zero rows the cursor is closed but still returned, so callers must check getCount
        // before reading from it; reading a closed cursor throws.
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        // Positions on the first row so callers can read columns without moving the cursor first.
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Grand total of the per-creator sums from getExpensebySalesPerson, using the same filters and
     * date rules. It always yields one row, and GTot is NULL when nothing matches.
     */
    public Cursor getExpenseSalesCount(String mindate,String maxdate) {

        String selectQuery = "select sum(totexp) GTot from(\n" +
                "select sum(e.amount) toTExp,count(*) totcount,e.createdby,e.username from (\n" +
                "select s.amount,s.createdby,case s.username when 0 then s.email else s.username end username from (\n" +
                "SELECT e.amount,e.createdby,ifnull(u.username,0) username,s.email\n" +
                "        FROM expensemaster e \n" +
                "left join usermaster u on e.createdby=u.webuserid\n" +
                "left join settings s on e.createdby=s.userid                         \n" +
                "        where  substr(e.CreatedDate,7)||'-'||substr(e.CreatedDate,1,2)||'-'||substr (e.CreatedDate,4,2) between DATE(?) AND DATE(?) and e.isactive=1 and e.isdeleted='false'  and e.type='E'\n" +
                ") s\n" +
                ") e group by e.createdby,e.username\n" +
                ")D";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mindate), String.valueOf(maxdate)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Lists undeleted products that appear in no invoiced ('I'), undeleted, non-paymentmode-'1'
     * sales quote dated within the range, together with their creator's name or email.
     */
    public Cursor getProductWithNoSales(String mindate,String maxdate) {

        // SalesOrderDate gets the same MM/dd/yyyy to yyyy-MM-dd rewrite as expense dates. If the
        // subquery ever returned a NULL productid, NOT IN would match nothing and the list would
        // come back empty.
        String selectQuery = "select d.productname as name,d.createddate as Date,d.status as Status,case d.username when 0 then d.email else d.username end username from (\n" +
                "select p.*,ifnull(u.username,0) username,s.email from (\n" +
                "select productname,createddate,createdby,case productstatus when 1 then 'Active' else 'Inactive' end status from product where prodid not in (                   \n" +
                "select distinct q.productid from quoteproducts q join salesquotes s on q.quoteid=s.quoteid\n" +
                "where  substr(s.SalesOrderDate,7)||'-'||substr(s.SalesOrderDate,1,2)||'-'||substr (s.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and s.isdeleted='false' and s.salesorderstatus='I' and s.paymentmode!='1'\n" +
                ") and isdeleted='false'\n" +
                ") p\n" +
                "left join usermaster u on p.createdby=u.webuserid\n" +
                "left join settings s on p.createdby=s.userid\n" +
                ") D";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mindate), String.valueOf(maxdate)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Row count of the same set that getProductWithNoSales lists; the two queries must stay in
     * step so the count matches the list.
     */
    public Cursor getProductNoSalesCount(String mindate,String maxdate) {

        String selectQuery = "select count(*) totnosale from (\n" +
                "select p.*,ifnull(u.username,0) username,s.email from (\n" +
                "select productname,createddate,createdby,case productstatus when 1 then 'Active' else 'Inactive' end status from product where prodid not in (                   \n" +
                "select distinct q.productid from quoteproducts q join salesquotes s on q.quoteid=s.quoteid\n" +
                "where  substr(s.SalesOrderDate,7)||'-'||substr(s.SalesOrderDate,1,2)||'-'||substr (s.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and s.isdeleted='false' and s.salesorderstatus='I' and s.paymentmode!='1'\n" +
                ") and isdeleted='false'\n" +
                ") p\n" +
                "left join usermaster u on p.createdby=u.webuserid\n" +
                "left join settings s on p.createdby=s.userid\n" +
                ") D";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mindate), String.valueOf(maxdate)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * A non-empty result means at least one user row exists, whether or not it is deleted.
     */
    public Cursor CheckUserExists() {

        String selectQuery = "select * from usermaster ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) // no user exists
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Soft-deletes every user whose UserType differs from check; rows of that type are left
     * untouched.
     */
    public Boolean UpdateUserListFromSingleUser(String check) {
        ContentValues cv = new ContentValues();
        cv.put("IsDeleted", "true");
        db.update("usermaster", cv, " UserType!=? ", new String[]{check});

        return true;
    }



    /**
     * Products with the given status, ordered by name without regard to case, with the newest
     * ProdId first among equal names.
     */
    public Cursor SortProName(String check) {

        String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by ProductName COLLATE NOCASE ASC ,ProdId DESC  ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(check)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * One page of 50 rows from SortProName's ordering; the limit argument is the row offset, not
     * the page size, and is concatenated into the SQL text.
     */
    public Cursor SortProNameLimit(String check, int limit) {

        String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by ProductName COLLATE NOCASE ASC ,ProdId DESC limit 50 offset '" + limit + "'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(check)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor SortProCode(String check) {

        String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by ProductCode COLLATE NOCASE ASC ,ProdId DESC";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(check)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Paged form of SortProCode: 50 rows starting at offset.
     */
    public Cursor SortProCodelimir(String check, int offset) {

        String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by ProductCode COLLATE NOCASE ASC ,ProdId DESC limit 50 offset '" + offset + "'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(check)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Stock is cast to integer so that "10" sorts above "9"; plain text ordering would put "9"
     * first.
     */
    public Cursor SortProStock(String check) {

        String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by cast(Stock as integer) DESC ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(check)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor SortProStocklimit(String check, int offset) {

        String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by cast(Stock as integer) DESC limit 50 offset '" + offset + "'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(check)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * count(...) with no GROUP BY always gives exactly one row, so a Dele of 0 means no deleted
     * non-admin users rather than an empty cursor.
     */
    public Cursor CheckUserIsdel() {

        String selectQuery = "select count(isDeleted) as Dele, isDeleted from usermaster where isDeleted='true' and UserType!='1'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * After sync, quoteproducts.quoteid holds the server sync id; this swaps it for the local
     * quoteid. Rows with no matching salesquotes row become NULL, and the *null methods below turn
     * those into ''.
     */
    public  Boolean UpdateQuteAfterSync()
    {
        db.execSQL("update quoteproducts\n" +
                "set quoteid=(select quoteid\n" +
                "from salesquotes where sqsyncid=quoteproducts.quoteid)" );
        return true;
    }

    /**
     * Remaps product.CustomerID from a customer sync id to the local CustId; non-matching ids,
     * including '0', become NULL. UpdateCustomerInProAftersync does the same but skips '0'.
     */
    public  Boolean UpdateProductCustomerSync()
    {
        db.execSQL("update product\n" +
                "set CustomerID=(select CustId\n" +
                "from customer where CustSyncId=product.CustomerID)" );
        return true;
    }

    /**
     * Per-row form of the customer remap, limited to the product with the given ProdSyncId.
     */
    public Boolean UpdateProductCustomerSyncBack(String custSyncId,String prodSyncId)
    {
        String upsql ;
        upsql = "update product set CustomerID=(select CustId from customer where CustSyncId=?) where ProdSyncId=?";

        db.execSQL(upsql, new Object[]{String.valueOf(custSyncId), String.valueOf(prodSyncId)});
        return true;
    }


    /**
     * Points one tax mapping, found by MappingSyncId, at the local ProdId of the product with sync
     * id proId.
     */
    public Boolean UpdateProductTaxProSyncBack(String proId,String mapId)
    {
        String tupdate;
        tupdate="update producttaxmapping set ProductId=(select ProdId from product where ProdSyncId=?) where MappingSyncId=?";
        db.execSQL(tupdate, new Object[]{String.valueOf(proId), String.valueOf(mapId)});
        return  true;
    }

    public Boolean UpdateProductTaxTaxRateSyncBack(String taxrateId,String mapId)
    {
        String tupdate;
        tupdate="update producttaxmapping set TaxRateId=(select TaxRateId from TaxRates where TaxRateSyncId=?) where MappingSyncId=?";
        db.execSQL(tupdate, new Object[]{String.valueOf(taxrateId), String.valueOf(mapId)});
        return  true;
    }

    /**
     * Sets TaxId on the TaxRates row with the given sync id from the matching TaxMaster sync id;
     * no match yields NULL.
     */
    public Boolean UpdatetaxratesSyncBack(String taxMasterId,String taxrateId)
    {
        String tupdate;
        tupdate="update TaxRates set TaxId=(select TaxId from TaxMaster where TaxMasterSyncId=?)where taxratesyncid=?";
        db.execSQL(tupdate, new Object[]{String.valueOf(taxMasterId), String.valueOf(taxrateId)});
        return  true;
    }

    /**
     * Bulk remap of TaxRates.TaxId from a TaxMaster sync id to the local id. It must run only once
     * per sync: a second run would look up local ids as sync ids and null them out.
     */
    public Boolean UpdatetaxratesSync()
    {
        String qUpdate="update TaxRates set TaxId=(select TaxId from TaxMaster where TaxMasterSyncId=TaxRates.TaxId)";
        db.execSQL(qUpdate);
        return  true;
    }

    public Boolean UpdateQuoteProductAfterSync()
    {
        db.execSQL("update quoteproducts\n" +
                "set productid=(select prodid\n" +
                "from product where prodsyncid=quoteproducts.productid)" );
        return true;
    }

    public Boolean UpdateSalesCustAfterSync()
    {
        db.execSQL("update salesquotes\n" +
                "set customerid=(select custid\n" +
                "from customer where custsyncid=salesquotes.customerid)" );
        return true;
    }

    public Boolean UpdatePOProidAftersync()
    {
        db.execSQL("update purchaseorderitem\n" +
                "set productid=(select prodid\n" +
                "from product where prodsyncid=purchaseorderitem.productid)" );
        return true;
    }

    public Boolean UpdatePOIDAftersync()
    {
        db.execSQL("update purchaseorderitem\n" +
                "set poid=(select autoid\n" +
                "from purchaseorder where posyncid=purchaseorderitem.poid)" );
        return true;
    }


    public Boolean UpdateSalesQIDAftersync()
    {
        db.execSQL("update salesorderpayments set quoteid=(select quoteid \n" +
                "from salesquotes where sqsyncid=salesorderpayments.quoteid)");
        return true;
    }

    public Boolean UpdateCreditQuoteIDAftersync()
    {
        db.execSQL("update salesorderpayments set CreditQuoteID=(select quoteid \n" +
                "from salesquotes where sqsyncid=salesorderpayments.CreditQuoteID)");
        return true;
    }

    public Boolean UpdateInvCustomAftersync()
    {
        db.execSQL("update invoicecustomfields set quoteid=(select quoteid \n" +
                "from salesquotes where sqsyncid=invoicecustomfields.quoteid)");
        return true;

    }

    /**
     * Remaps four foreign keys in one statement. Each subquery reads the row's old value, so all
     * four translate from sync ids together.
     */
    public Boolean UpdateQPTaxIdAftersync()
    {
        db.execSQL("update quoteproductstax set quoteid=(select quoteid from salesquotes where sqsyncid=quoteproductstax.quoteid),\n" +
                "\t\t\t\tquoteproductid=(select quoteproductid from quoteproducts where qpsyncid=quoteproductstax.quoteproductid),\n" +
                "\t\t\t\tTaxRateID=(select TaxRateId from taxrates where TaxRateSyncId=quoteproductstax.TaxRateID),\n" +
                "\t\t\t\tProductID=(select ProdId from product where ProdSyncId=quoteproductstax.ProductID)");
        return true;
    }


    public Boolean UpdatePTaxMappingIdAftersync()
    {
        db.execSQL("update producttaxmapping set productid=(select ProdId from product where ProdSyncId=producttaxmapping.productid)");
        return true;
    }

    public Boolean UpdateProductTaxTaxRateSyncAfter()
    {

        db.execSQL("update producttaxmapping set TaxRateId=(select TaxRateId from TaxRates where TaxRateSyncId=producttaxmapping.TaxRateId) ");

        return  true;

    }

    /**
     * Leaves CustomerId '0', which means no customer, unchanged instead of turning it into NULL.
     */
    public Boolean UpdateCustomerInProAftersync()
    {
        db.execSQL("update product set CustomerId=" +
                "(select CustId from customer where CustSyncId=product.CustomerId) " +
                "where product.CustomerId !='0' ");

        return  true;

    }

    public Boolean UpdateExpCustIdDAftersync()
    {
        db.execSQL("update expensemaster set customerid=(select custid \n" +
                "from customer where custsyncid=expensemaster.customerid)");
        return true;

    }

    public Boolean UpdateExpquoteidAftersync()
    {
        db.execSQL("update expensemaster set quoteid=(select quoteid \n" +
                "from salesquotes where sqsyncid=expensemaster.quoteid)");
        return true;

    }

    public Boolean UpdateCredDebCustIdDAftersync()
    {
        db.execSQL("update CreditDebit set customerid=(select custid \n" +
                "from customer where custsyncid=CreditDebit.customerid)");
        return true;

    }

    public Boolean UpdateCredDebquoteidAftersync()
    {
        db.execSQL("update CreditDebit set quoteid=(select quoteid \n" +
                "from salesquotes where sqsyncid=CreditDebit.quoteid)");
        return true;

    }

    public Boolean UpdateUserComQuoteAfetert()
    {
        db.execSQL("update UserCommission set quoteid=(select quoteid \n" +
                "from salesquotes where sqsyncid=UserCommission.quoteid)");
        return true;

    }

    public Boolean UpdateProdIventProidQuoteAfetert()
    {
        db.execSQL("update ProductInventory set productid=(select ProdId \n" +
                "from product where prodsyncid=ProductInventory.productid)");
        return true;

    }

    public Boolean UpdateProdIventQuteQuoteAfetert()
    {
        db.execSQL("update ProductInventory set invoiceid=(select quoteid \n" +
                "from salesquotes where sqsyncid=ProductInventory.invoiceid)");

        return true;
    }

    public Boolean UpdateProdIventPOIAfetert()
    {
        db.execSQL("update ProductInventory set purchaseorderid=(select autoid \n" +
                "from purchaseorder where posyncid=ProductInventory.purchaseorderid)");
        return true;

    }

    /**
     * Replaces NULLs left by failed remaps with '' so later string comparisons and reads see text;
     * run it after the matching remap.
     */
    public Boolean UpdateExpeQIDNUll()
    {
        db.execSQL("update expensemaster set quoteid='' where quoteid is null ");
        return true;
    }

    public Boolean UpdateExpCusNull()
    {
        db.execSQL("update expensemaster set customerid='' where customerid is null ");
        return true;
    }

    public Boolean UpdateCredQIDNull()
    {
        db.execSQL("update CreditDebit set quoteid='' where quoteid is null ");
        return true;
    }

    public Boolean UpdateCredCustNull()
    {
        db.execSQL("update CreditDebit set customerid='' where customerid is null");
        return true;
    }

    public Boolean UpdateInvPOnull()
    {
        db.execSQL("update ProductInventory set purchaseorderid='' where purchaseorderid is null");
        return true;
    }


    public Boolean UpdateInvQOInull()
    {
        db.execSQL("update ProductInventory set invoiceid='' where invoiceid is null");
        return true;
    }

    public Boolean UpdateInvPROIDnull()
    {
        db.execSQL("update ProductInventory set productid=''  where productid is null ");
        return true;
    }

    public Boolean UpdatePOITEMPOIDnull()
    {
        db.execSQL("update purchaseorderitem set poid='' where poid is null ");
        return true;
    }

    public Boolean UpdatePOITEMPROIDnull()
    {
        db.execSQL("update purchaseorderitem set productid='' where productid is null");
        return true;
    }

    public Boolean UpdateSQCustnull()
    {
        db.execSQL("update salesquotes set customerid='' where customerid is null");
        return true;
    }

    public Boolean UpdateUserCoQuoteidnull()
    {
        db.execSQL("update UserCommission set quoteid='' where quoteid is null");
        return true;
    }

    public Boolean UpdateSOrderPnull()
    {
        db.execSQL("update salesorderpayments set quoteid='' where quoteid is null ");
        return true;
    }

    public Boolean UpdateQProQIdnull()
    {
        db.execSQL("update quoteproducts set quoteid='' where quoteid is null");
        return true;
    }

    public Boolean UpdateQProPROIDnull()
    {
        db.execSQL("update quoteproducts set productid='' where productid is null ");
        return true;
    }

    public Boolean UpdateCreditQuoteIDnull()
    {
        db.execSQL("update salesorderpayments set CreditQuoteID='' where CreditQuoteID is null ");
        return true;
    }



    /**
     * Soft-deletes just the user with the given WebUserID.
     */
    public Boolean UpdateOnlySingleUser(String Webuserideq)
    {
        ContentValues cv = new ContentValues();
        cv.put("IsDeleted", "true");
        db.update("usermaster", cv, " WebUserID=? ", new String[]{Webuserideq});
        return true;
    }

    public Boolean UpdateUserStaus(String WebUserIDup,String IsActiveup)
    {
        ContentValues cv = new ContentValues();
        cv.put("IsActive",IsActiveup);
        db.update("usermaster", cv, " WebUserID=?", new String[]{WebUserIDup});
        return true;
    }

    /**
     * Remaining balance of one partly paid ('PP') invoice: the grand total rounded to 2 places
     * minus the rounded sum of undeleted payments, e.g. 100.00 - 40.50 = 59.50. Because of the
     * inner join, an invoice with no payments returns no row.
     */
    public Cursor getPartialBal(String quoteId) {

        String selectquery = "select sq.quoteid,round((sq.grandtotal),2)-p.rec as Bal from salesquotes sq join \n" +
                "  (\n" +
                "  select  round(sum(paymentamount),2) rec,quoteid from salesorderpayments where isdeleted='false' group by quoteid ) p on \n" +
                "  sq.quoteid=p.quoteid \n" +
                "  where  sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1' and sq.isarchive='false'\n" +
                "  and  sq.orderNO='PP' and sq.QuoteID=?";
        System.out.println("selectQuery:" + selectquery);
        Cursor cursor = db.rawQuery(selectquery, new String[]{String.valueOf(quoteId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns the new row id, or -1 if the insert fails.
     */
    public long insertlocationtable(String quotid,String latis,String longis,String address,String storeid,String userid,String syncStatus,String syncType,String locSyncid,String createD,String IsDeleted)
    {
        long insert=0;
        ContentValues values = new ContentValues();
        values.put("QuoteID", quotid);
        values.put("latitude", latis);
        values.put("longitude", longis);
        values.put("Address", address);
        values.put("StoreID",storeid);
        values.put("UserID",userid);
        values.put("SyncStatus", syncStatus);
        values.put("SyncType",syncType);
        values.put("LocationSyncID",locSyncid);
        values.put("CreateDate",createD);
        values.put("IsDeleted",IsDeleted);


        long d = db.insert("InvoiceLocation", null, values);
        insert = d;
        Log.e("Rows are updated:  ", "AAA : " + insert);

        return insert;
    }


    /**
     * Newest location first, since LOID is taken to rise with each insert.
     */
    public Cursor getloationfromquote(String quoteID) {

        String selectQuery = "select latitude,longitude from InvoiceLocation where QuoteID=? order by LOID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * The key "Terlongitude " ends with a space, so it names a column that differs from
     * Terlongitude.
     */
    public long insertIntoTerritoryTable(String storeid, String userid, String terName,String syncStatus,String terSynid,String createDate,String isDeleted,String syncType,String terlatis,String terlogis) {
        ContentValues cVValues = new ContentValues();
        long d;
        cVValues.put("StoreID", storeid);
        cVValues.put("UserID", userid);
        cVValues.put("TerName", terName);
        cVValues.put("SyncStatus", syncStatus);
        cVValues.put("TerSyncID", terSynid);
        cVValues.put("CreateDate", createDate);
        cVValues.put("isDeleted", isDeleted);
        cVValues.put("SyncType", syncType);
        cVValues.put("Terlatitude", terlatis);
        // The key must match the column name exactly, trailing space included.
        cVValues.put("Terlongitude ", terlogis);
        d = db.insert("SalesTerritory", null, cVValues);
        return d;
    }

    public Cursor getTerrirotyValue() {

        String selectQuery = "select * from SalesTerritory order by TerID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }

    public Boolean UpdateTerrirotyValue(String terId,String terName) {

        ContentValues cv = new ContentValues();
        cv.put("TerName",terName);
        db.update("SalesTerritory", cv, " TerID=? ", new String[]{terId});
        return true;
    }


    /**
     * Deletes every territory with this name, not just one row, and returns how many rows were
     * removed.
     */
    public int deleteTerValue(String terName) {
        return db.delete("SalesTerritory", "TerName=?", new String[]{terName});
    }

    public int deleteTerValueByID(String terId) {
        return db.delete("SalesTerritory", "TerID=?", new String[]{terId});
    }

    /**
     * Holds only undeleted territories for this store and user; the empty-result handling is the
     * same closed-cursor case as above.
     */
    public Cursor getTerterotyValue(String strId, String UserId) {
        Cursor c = db.query("SalesTerritory", null, " StoreID=? AND UserID=? AND isDeleted=?", new String[]{strId, UserId, "false"}, null, null, null);
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1)
        {
            c.close();
        }
        c.moveToFirst();
        return c;
    }

    public Cursor getCustomerTerr(String strId, String UserId) {
        Cursor c = db.query("customer", null, " StoreID=? AND UserId=?", new String[]{strId, UserId}, null, null, null);
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1)
        {
            c.close();
        }
        c.moveToFirst();
        return c;
    }




	/**
	 * Wraps a table name in double quotes and doubles any quote inside it, so the name is always
	 * read as one identifier. For example, a"b becomes "a""b".
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

 // Insert Table TerritoryCustomerMapping


    public long insertIntoAssignTerritoryTable(String StoreID,
                                               String UserID, String TerID, String CustID,String SyncStatus,String TerMapSyncID,String CreateDate,String isDeleted,String SyncType) {
        // The return value is the new rowid, or -1 if the insert fails.
        ContentValues initialValues = new ContentValues();

        initialValues.put("StoreID", StoreID);
        initialValues.put("UserID", UserID);
        initialValues.put("TerID", TerID);
        initialValues.put("CustID", CustID);
        initialValues.put("SyncStatus", SyncStatus);
        initialValues.put("TerMapSyncID ", TerMapSyncID);
        initialValues.put("CreateDate", CreateDate);
        initialValues.put("isDeleted", isDeleted);
        initialValues.put("SyncType ", SyncType);

        return db.insert("TerritoryCustomerMapping", null, initialValues);


    }

	//get TerritoryID get
		public Cursor getTerirottyID(){

			// Only territories not soft-deleted are listed, newest TerID first. Each
			// cursor-returning method here is left on its first row. When there are no rows, the
			// cursor is closed before it is returned.
			String selectQuery = "select * from SalesTerritory where isDeleted='false' order by TerID desc";
			System.out.println("selectQuery:"+ selectQuery);
			Cursor cursor = db.rawQuery(selectQuery, null);

			System.out.println("Cursor:"+ cursor.getCount());
			Log.e("cusor count is:","count"+cursor.getCount());

		    if (cursor.getCount() < 1)
		    {
		        // Cursor is empty
		        cursor.close();
		    }

		    cursor.moveToFirst();
		    return cursor;


		}

		
		//getTerirottyID click expandablelistview
		public Cursor getTeriDExpandable(String TerID){

			// group by cus.CustID keeps one row per customer, even when a customer has several
			// mapping rows for the territory.
			String selectQuery = "select *  from SalesTerritory as ter" +
					" inner join TerritoryCustomerMapping as termap  on  ter.TerID=termap.TerID" +
					" inner join customer as cus on termap.CustID=cus.CustId where ter.TerID=? group by cus.CustID";

			System.out.println("selectQuery:"+ selectQuery);
			Cursor cursor = db.rawQuery(selectQuery, new String[]{TerID});

			System.out.println("Cursor:"+ cursor.getCount());

		    if (cursor.getCount() < 1)
		    {
		        // Cursor is empty
		        cursor.close();
		    }

		    cursor.moveToFirst();
		    return cursor;


		}


	//UpdateLocationinSetting
	public Boolean UpdateLocationinSetting(String Storeid,String GPSLocation)
	{
		ContentValues row = new ContentValues();
		row.put("SyncStatus","U");
		row.put("GPSLocation",GPSLocation);
		// Setting SyncStatus to 'U' queues the settings row for the next sync. Like the other
		// update methods, this returns true whatever the number of rows changed.
		db.update("settings", row," StoreID=?",new String[]{Storeid});
		return true;

	}

	//getGolcationset
	 public Cursor getGolcationset() {
        // This returns null if the query throws SQLException. In that case the handle is reopened
        // from dbHelper, and the caller gets null for this call.
        Cursor cursor = null;
        try {
            String selectQuery = "select * from settings";
            cursor = db.rawQuery(selectQuery, null);
            try {
                if (cursor.getCount() < 1) {
                    // Cursor is empty

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.moveToFirst();
        } catch (SQLException e) {
            db = dbHelper.getWritableDatabase();
        }
        return cursor;
    }

    //UpdateCustomerAssifn
    public Boolean UpdateCustomerAssifn(String Storeid, String CustId,String CreatedBy)
    {
        ContentValues row = new ContentValues();
        row.put("CreatedBy", CreatedBy);
        row.put("SyncStatus","U");
        // Setting SyncStatus to 'U' marks the customer for re-sync. Both StoreID and CustId must
        // match.
        db.update("customer", row," StoreID=? AND CustId=? ",new String[]{Storeid, CustId});
        return true;

    }



	public Cursor SyncAllOfflineSalLocation(String Tablename) {

        // The table name cannot be a bound parameter, so it goes through quoteIdentifier. Rows
        // marked 'N' or 'U' are the ones still waiting to be synced.
        String selectQuery = "select * from " + quoteIdentifier(Tablename) + " where SyncStatus='N' OR SyncStatus='U'";

        System.out.println("selectQuery:" + selectQuery+"");
        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1)
        {
            // Cursor is empty
            cursor.close();
        }

        cursor.moveToFirst();
        return cursor;
    }


	public Cursor SyncAllOfflineSalesTerritory(String Tablename){


		// Same pending-sync filter as SyncAllOfflineSalLocation, with the table name quoted the
		// same way.
		String selectQuery = "select * from "+quoteIdentifier(Tablename)+" where SyncStatus='N' OR SyncStatus='U'";

		System.out.println("selectQuery:"+ selectQuery+"");
		Cursor cursor = db.rawQuery(selectQuery, null);

		System.out.println("Cursor:"+ cursor.getCount());

	    if (cursor.getCount() < 1)
	    {
	        // Cursor is empty
	        cursor.close();
	    }

	    cursor.moveToFirst();
	    return cursor;



	}


	public Cursor SyncAllOfflineSalesTerritoryMap(String Tablename){


		// Same pending-sync filter as SyncAllOfflineSalLocation, with the table name quoted the
		// same way.
		String selectQuery = "select * from "+quoteIdentifier(Tablename)+" where SyncStatus='N' OR SyncStatus='U'";

        System.out.println("selectQuery:"+ selectQuery+"");
		Cursor cursor = db.rawQuery(selectQuery, null);

		System.out.println("Cursor:"+ cursor.getCount());

	    if (cursor.getCount() < 1)
	    {
	        // Cursor is empty
	        cursor.close();
	    }

	    cursor.moveToFirst();
	    return cursor;



	}

	//getSaleTeriID offline
	public Cursor getSaleTeriID(String TerID) {
		String selectQuery = "select * from SalesTerritory where TerID=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{TerID});

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			// Cursor is empty
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;

	}

	//Update Location
		public Boolean UpdateLocationaftersync(String Storeid,String LocationSyncID,String LOID,String SyncStatus) {
			ContentValues row = new ContentValues();
			row.put("SyncStatus", SyncStatus);
			row.put("LocationSyncID", LocationSyncID);
			// The server's LocationSyncID and the given status are written back onto the local
			// row.
			db.update("InvoiceLocation", row," StoreID=? AND LOID=?",new String[]{Storeid,LOID});
			return true;

		}

	//Update SalesTerritory
		public Boolean SalesTerritoryaftersync(String Storeid,String TerSyncID,String TerID,String SyncStatus) {
			ContentValues row = new ContentValues();
			row.put("SyncStatus", SyncStatus);
			row.put("TerSyncID", TerSyncID);
			db.update("SalesTerritory", row," StoreID=? AND TerID=?",new String[]{Storeid,TerID});
			return true;

		}


	//Update SalesTerritoryMap
		public Boolean SalesTerritoryMapaftersync(String Storeid,String TerMapSyncID,String TerMapID,String SyncStatus) {
			ContentValues row = new ContentValues();
			row.put("SyncStatus", SyncStatus);
			row.put("TerMapSyncID ", TerMapSyncID);
			db.update("TerritoryCustomerMapping", row," StoreID=? AND TerMapID=?",new String[]{Storeid,TerMapID});
			return true;

		}

			//Update SaleLocationMap
			public Boolean UpdateSalesLocationaftersync() {
				// Before this runs, InvoiceLocation.QuoteID holds the quote's sync id. This swaps
				// it for the local quoteid. When no salesquotes row matches, the subquery gives
				// NULL, which UpdateSalesLocationull later turns into ''. Run this before that
				// cleanup.
				db.execSQL("update InvoiceLocation set QuoteID=(select quoteid \n" +
						"from salesquotes where sqsyncid=InvoiceLocation.QuoteID)");
				return true;

			}

		//Update TeriMap
				public Boolean UpdateTeriMapaftersync() {
					// Before this runs, TerritoryCustomerMapping.TerID holds a TerSyncID. This
					// maps it to the local TerID. Unmatched rows become NULL, so
					// UpdateTerritoryCustomerMappingnull must run after this, not before.
					db.execSQL("update TerritoryCustomerMapping set TerID=(select TerID \n" +
							"from SalesTerritory where TerSyncID=TerritoryCustomerMapping.TerID)");
					return true;

				}

			//Update TeriMap Cust ID
			public Boolean UpdateTeriMapCustIdDAftersync() {
				// Maps CustID from the customer's sync id to the local custid. Rows with no match
				// become NULL until UpdateTeriCustnull runs.
				db.execSQL("update TerritoryCustomerMapping set CustID=(select custid \n" +
						"from customer where custsyncid=TerritoryCustomerMapping.CustID)");
				return true;

			}

				//Update TeriMap null
				public Boolean UpdateTerritoryCustomerMappingnull() {
					// Turns the NULLs left by UpdateTeriMapaftersync into ''. Queries that compare
					// TerID then see an empty string instead of NULL.
					db.execSQL("update TerritoryCustomerMapping set TerID='' where TerID is null ");
					return true;

				}

				//Update InvoiceLocation null
				public Boolean UpdateSalesLocationull() {
					// Turns the NULLs left by UpdateSalesLocationaftersync into ''.
					db.execSQL("update InvoiceLocation set QuoteID='' where QuoteID is null ");
					return true;

				}

				

				public Boolean UpdateTeriCustnull() {
					// Turns the NULLs left by UpdateTeriMapCustIdDAftersync into ''.
					db.execSQL("update TerritoryCustomerMapping set CustID='' where CustID is null ");
					return true;

				}



		//UpdateLocationActDec

		public Boolean UpdateLocationActDec(String Storeid,String UserID,String GPSLocation)

		{
			ContentValues row = new ContentValues();
			row.put("GPSLocation",GPSLocation);

			// Unlike UpdateLocationinSetting, this leaves SyncStatus alone, so the change is not
			// queued for sync.
			db.update("settings", row," StoreID=? AND UserID=? ",new String[]{Storeid,UserID});

			return true;

		}

	//MailSalLocation

	public Cursor MailSalLocation(String quoteID) {
		Cursor cursor = null;
		String	selectQuery = "select * from InvoiceLocation where QuoteId=?";
		System.out.println("selectQuery:" + selectQuery);
		cursor = db.rawQuery(selectQuery, new String[]{quoteID});
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	//Updateinsertlocationtable
	public Boolean Updateinsertlocationtable(String quoteID,String lati,String longi,
        String add,String Storeid,String userid,String sync,String synctype,
        String locationsyncid,String createdate,String isdeleted) {
		ContentValues row = new ContentValues();
		row.put("QuoteID", quoteID);
		row.put("latitude", lati);
		row.put("longitude", longi);
		row.put("Address", add);
		row.put("StoreID", Storeid);
		row.put("UserID", userid);
		row.put("SyncStatus", sync);
		row.put("SyncType", synctype);
		row.put("CreateDate", createdate);
		row.put("IsDeleted",isdeleted);
		// Rows are matched by LocationSyncID, not by LOID. Rows that have not synced yet have no
		// id to match on.
		db.update("InvoiceLocation", row,"LocationSyncID=?",new String[]{locationsyncid});
		return true;

	}


	//getLOIDSyncId
	public Cursor getLOIDSyncId(String LocationSyncID)
	{
		// Passing null columns selects all columns.
		Cursor cursor = db.query("InvoiceLocation", null, " LocationSyncID=? ",
			new String[]{LocationSyncID}, null, null, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{

			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}



	//For Territory Mapping Customer List
	public Cursor getUserCustomerlistForTeri(){

		String selectQuery = "select * from customer where Active='1' AND IsDeleted='false' order by CustId desc";
		System.out.println("selectQuery:"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);

		System.out.println("Cursor:"+ cursor.getCount());

	    if (cursor.getCount() < 1)
	    {
	        // Cursor is empty
	        cursor.close();
	    }

	    cursor.moveToFirst();
	    return cursor;


	}

	/*-----------------------------------------------------
    Search Module for Teritory
    -------------------------------------------------------*/

    public Cursor searchUserCustomersForTeri(String searchText) {
      
        // The inner select limits matches to active, non-deleted customers before the OR filters
        // apply. Without it, an OR branch could bring back deleted rows.
        String selectQuery = "select * from (select * from customer where IsDeleted='false' AND Active='1') as a where a.CompanyName LIKE ? OR a.CEmail LIKE ? OR a.BillingZipCode LIKE ? OR a.CPhoneNo LIKE ? order by CustId desc";
        // The text is wrapped in % on both sides, so it matches anywhere in each of the four
        // columns. Any % or _ in searchText also acts as a wildcard.
        String pattern = "%" + searchText + "%";
		System.out.println("selectQuery:"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{pattern, pattern, pattern, pattern});

		System.out.println("Cursor:"+ cursor.getCount());

	    if (cursor.getCount() < 1)
	    {
	        // Cursor is empty
	        cursor.close();
	    }

	    cursor.moveToFirst();
	    return cursor;
    }


	//getCustIDForAssign
	public Cursor getCustIDForAssign(String CustID){

		// This returns the territory name for the customer. group by leaves one row even when the
		// customer is mapped more than once.
		String selectQuery = "select ter.TerName from SalesTerritory as ter" +
				" inner join TerritoryCustomerMapping as termap  on  ter.TerID=termap.TerID" +
				" inner join customer as cus on termap.CustID=cus.CustId" +
				" where termap.CustID=? group by cus.CustID";
		System.out.println("selectQuery:"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{CustID});

		System.out.println("Cursor:"+ cursor.getCount());

	    if (cursor.getCount() < 1)
	    {
	        // Cursor is empty
	        cursor.close();
	    }

	    cursor.moveToFirst();
	    return cursor;

	}

	//CheckForAssign
	public Cursor CheckForAssign(String CustID){

		String selectQuery = "select * from TerritoryCustomerMapping where CustID=?";
		System.out.println("selectQuery:"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{CustID});

		System.out.println("Cursor:"+ cursor.getCount());

	    if (cursor.getCount() < 1)
	    {
	        // Cursor is empty
	        cursor.close();
	    }

	    cursor.moveToFirst();
	    return cursor;


	}
	//UpdateTeriMapCus

    public Boolean UpdateTeriMapCus(String TerID,  String CustID,String SyncStatus)

    {

        ContentValues row = new ContentValues();

        row.put("TerID",TerID);
        row.put("SyncStatus",SyncStatus);

        // Every mapping row for this CustID is moved to TerID, whatever StoreID it has.
        db.update("TerritoryCustomerMapping", row, "CustID=?", new String[]{CustID});

        return true; 
    }
	
	
	//getCuslatlong
	
	public Cursor getCuslatlong(String Storeid,String UserID){
		// Customers with an empty latitude or longitude are left out, so every row returned has
		// both coordinates set.
		String selectQuery="select CompanyName,CustId,CustLatitude,CustLongitude from customer where StoreID=?"
				+ " and UserID=?"
				+ " and isDeleted='false'"
				+ " and  CustLatitude!=''"
				+ " and CustLongitude!=''";

		System.out.println("selectQuery:"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{Storeid, UserID});
		
		System.out.println("Cursor:"+ cursor.getCount());

 	    if (cursor.getCount() < 1) 
 	    {
			// Cursor is empty
			cursor.close();
 	    }
 	    cursor.moveToFirst();
 	    return cursor;
 	
	}

	//getOfflineMailSalesQuotesList

	public Cursor getOfflineMailSalesQuotesList(String quoteIdMatchfrom)
	{
		// Picks only an unsynced, non-deleted quote whose OrderNO is 'UP'.
		String selectQuery = "select * from salesquotes where  QuoteID=? and SyncStatus='N' and isdeleted='false' and OrderNO='UP'";
		System.out.println("selectQuery:"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{quoteIdMatchfrom});
		System.out.println("Cursor:"+ cursor.getCount());
	    if (cursor.getCount() < 1)
	    {
				// Cursor is empty
				cursor.close();
	    }
	    cursor.moveToFirst();
	    return cursor;

	}

	//INSERT MAILOUTBOX TABLE

	public long insertIntoMAILOUTBOXTable(String StoreID, String UserID, String QuoteID, String emailFrom,
			String emailTo, String emailCC, String emailSubject, String emailContent,String isMail,
			String MailDate,String isDeleted) {
		// isMail and isDeleted are stored as given. The outbox queries compare them against '1'
		// and 'false'.
		ContentValues initialValues = new ContentValues();

		initialValues.put("StoreID", StoreID);
		initialValues.put("UserID", UserID);
		initialValues.put("QuoteID", QuoteID);
		initialValues.put("MailFrom", emailFrom);
		initialValues.put("MailTo", emailTo);
		initialValues.put("MailCC", emailCC);
		initialValues.put("MailSubject", emailSubject);
		initialValues.put("MailContent", emailContent);
		initialValues.put("isMail", isMail);
		initialValues.put("MailDate", MailDate);
		initialValues.put("isDeleted", isDeleted);


		return db.insert("Mailoutbox", null, initialValues);


	}

	//getfrmMailboxtable
	public Cursor getfrmMailboxtable(String StoreID, String Userid) {
		// The join condition sits in WHERE, so this works as an inner join. group by mail.QuoteID
		// gives one row per quote even with several outbox entries.
		String selectQuery = "select sales.QuoteID,mail.MailboxID,mail.MailFrom,mail.MailTo,mail.MailCC,mail.MailSubject," +
				"mail.MailContent from salesquotes as sales inner join Mailoutbox as mail where sales.QuoteID=mail.QuoteID" +
				" and mail.isMail='1' and " +
				" mail.StoreID=?" +
				" and mail.UserID=?" +
				" and mail.isDeleted='false'" +
				" group by mail.QuoteID order by sales.QuoteID";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{StoreID, Userid});

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			// Cursor is empty
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;

	}

	//checkMailOutbox
	public Cursor checkMailOutbox(String StoreID,String QuoteID) {
		// Newest outbox entry first. Only rows with isMail='1' count.
		String selectQuery = "select * from Mailoutbox where StoreID=? and QuoteID=? and isMail='1' order by MailboxID desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{StoreID, QuoteID});

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			// Cursor is empty
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;

	}

	//UpdateMAILBOXID
	public Boolean UpdateMAILBOXID(String StoreID, String ismail, String MailboxID,
			String MailDate) {
		ContentValues row = new ContentValues();
		row.put("isMail", ismail);
		row.put("MailDate", MailDate);
		// Both StoreID and MailboxID must match for the entry to change.
		db.update("Mailoutbox", row, " StoreID=? AND MailboxID=?",
              new String[]{StoreID, MailboxID});
		return true;

	}

	//getfrmMailboxtableALl
	public Cursor getfrmMailboxtableALl(String StoreID, String Userid) {
		// QID is added because select * across both tables brings back two QuoteID columns.
		String selectQuery = "select sales.QuoteID as QID,* from salesquotes as sales" +
				" inner join Mailoutbox as mail where sales.QuoteID=mail.QuoteID and mail.isMail='1' and "
				+ " mail.StoreID=?" +
				" and mail.UserID=?" +
				" and mail.isDeleted='false' group by mail.QuoteID order by sales.QuoteID";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{StoreID, Userid});

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			// Cursor is empty
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;

	}

	//getOutboxPendingAll
	public Cursor getOutboxPendingAll(String StoreID, String Userid){


       
    // isMail='1' entries are listed here as pending. Only PaymentMode '0' quotes created by the
    // given user are included. The DM label is built as in getSortEsCustomer.
    String selectQuery ="select  sales.CreatedBy ," +
    		"sales.DueDate," +
    		"sales.CustomNoCheck," +
    		" mail.MailDate as SentDate," +
    		"sales.SQSyncId as SQSyncId," +
    		"sales.OrderNo as OrderNo," +
    		"sales.CusName as CusName," +
    		"sales.QuoteID as QuoteID," +
    		"sales.GrandTotal as GrandTotal,\n" +
			"sales.Currency as Currency," +
			"sales.Subject as Subject," +
			"sales.MailedDate as MailedDate," +
			"sales.SalesOrderDate as SalesOrderDate," +
			"sales.SalesOrderStatus as SalesOrderStatus," +
			"sales.CreateDate as CreateDate," +
			"sales.QuoteNo as QuoteNo," +
			"sales.CustomInvoiceNo as CustomInvoiceNo," +
			"sales.SyncType as SyncType," +
			"sales.QuoteNo as QuoteNo ," +
			"substr(CreateDate,4,2) ||'-'||" +
			"case substr(CreateDate,1,2)" +
			"when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' " +
			"then 'APR' when '05' then 'MAY'\n" +
			" when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09'" +
			" then 'SEP' when '10' then 'OCT' when '11' then 'NOV' \n" +
			"\t\t\t\twhen '12' then 'DEC' ELSE '' END DM" +
			" from salesquotes as sales inner join Mailoutbox as mail where sales.QuoteID=mail.QuoteID " +
			"and  sales.IsDeleted='false' and mail.isDeleted='false' AND sales.isArchive='false' " +
			" and sales.PaymentMode='0'AND sales.StoreID=?" +
			" AND sales.CreatedBy=?\n" +
			"\t\t\t\tand mail.isMail='1' group by mail.QuoteID order by mail.MailboxID desc\n" +
			"\t\t\t\t";

		Log.e("selectQuery:","@@@@"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{StoreID, Userid});
		System.out.println("Cursor:"+ cursor.getCount());
	    if (cursor.getCount() < 1)

	    {
	        // Cursor is empty
	        cursor.close();
	    }
	    cursor.moveToFirst();
	    return cursor;


	}

	//getOutboxMailedAll
	public Cursor getOutboxMailedAll(String StoreID, String Userid){
		// This is the mailed list: isMail='0'. QIDCOUNT counts the joined rows for each quote.
		String selectQuery ="select  count(sales.QuoteID) as QIDCOUNT,sales.DueDate," +
				"sales.CreatedBy ,sales.CustomNoCheck," +
    		" mail.MailDate as SentDate," +
    		"sales.SQSyncId as SQSyncId," +
    		"sales.OrderNo as OrderNo," +
    		"sales.CusName as CusName," +
    		"sales.QuoteID as QuoteID," +
    		"sales.GrandTotal as GrandTotal,\n" +
			"sales.Currency as Currency," +
			"sales.Subject as Subject," +
			"sales.MailedDate as MailedDate," +
			"sales.SalesOrderDate as SalesOrderDate," +
			"sales.SalesOrderStatus as SalesOrderStatus," +
			"sales.CreateDate as CreateDate," +
			"sales.QuoteNo as QuoteNo," +
			"sales.CustomInvoiceNo as CustomInvoiceNo," +
			"sales.SyncType as SyncType," +
			"sales.QuoteNo as QuoteNo ," +
			"substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)" +
			"when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' " +
			"when '04' then 'APR' when '05' then 'MAY'\n " +
			"when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP'" +
			" when '10' then 'OCT' when '11' then 'NOV' \n" +
			"\t\t\t\twhen '12' then 'DEC' ELSE '' END DM from salesquotes as sales" +
			" inner join Mailoutbox as mail where sales.QuoteID=mail.QuoteID " +
			"and  sales.IsDeleted= 'false' " +
			"AND sales.isArchive='false' and mail.isDeleted='false' " +
			"and sales.PaymentMode='0' AND sales.StoreID=? AND sales.CreatedBy=?\n" +
			"\t\t\t\tand mail.isMail='0' group by mail.QuoteID order by mail.MailboxID desc";

		Log.e("selectQuery:","@@@@"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{StoreID, Userid});

		System.out.println("Cursor:"+ cursor.getCount());

	    if (cursor.getCount() < 1)
	    {
	        // Cursor is empty
	        cursor.close();
	    }

	    cursor.moveToFirst();
	    return cursor;


	}

	//deleteMailList

    public Boolean deleteMailList( String QuoteID)
    {

        ContentValues row = new ContentValues();
        row.put("isDeleted", "true");
        // This is a soft delete: every outbox entry for the quote is flagged, and no row is
        // removed.
        db.update("Mailoutbox", row,"QuoteID=?",new String[]{QuoteID});
        return true;

    }

    //getSOPaymentsDate

    public Cursor getSOPaymentsDate(String quoteID) {

	    // Newest payment first, soft-deleted payments left out.
	    String selectQuery = "select * from salesorderpayments where QuoteID=? AND IsDeleted='false' order by OrderPaymentID desc";
		System.out.println("selectQuery:"+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{quoteID});

		System.out.println("Cursor123:"+ cursor.getCount());

	    if (cursor.getCount() < 1) 
	    {
	        // Cursor is empty
	        cursor.close();
	    }
	    cursor.moveToFirst();
	    return cursor;

	}

	//updategstnumber

	public Boolean updategstnumber(String Storeid,String GSTNumber)

	{

		ContentValues row = new ContentValues();
		// Setting SyncStatus to 'U' queues the settings row for sync.
		row.put("SyncStatus","U");
		row.put("GSTNumber",GSTNumber);
		db.update("settings", row," StoreID=?",new String[]{Storeid});

		return true;

	}

	//getSortEsCustomer
	public Cursor getSortEsCustomer(String SalesOrderStatus,
			String PaymentMode, String to, String COmpanyId) {

		// CreateDate is read as MM-DD-YYYY. substr(1,2) is the month, substr(4,2) the day and
		// substr(7) the year. DM builds a day-month label, so "03-15-…" gives "15-MAR". A month
		// outside 01 to 12 gives "15-".
		String selectQuery="select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then" +
				" 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT'" +
				" when '11' then 'NOV' when '12' then 'DEC' ELSE '' END DM FROM salesquotes where SalesOrderStatus=?" +
				" and companyid=? and isArchive='false'" +
				"  AND PaymentMode=? and isDeleted='false' " +
				" and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)\n" +
				"between DATE('now',?) AND DATE('now')\n" +
				"group by QuoteId order by CusName COLLATE NOCASE ASC ,QuoteID DESC";
		 System.out.println("selectQuery:"+ selectQuery);
		 // The last argument becomes a DATE modifier. For example, to="30" gives "-30 day", a
		 // window from 30 days ago up to today, both ends included. The to value must be a plain
		 // number for the modifier to parse.
		 Cursor cursor = db.rawQuery(selectQuery,
				 new String[]{SalesOrderStatus, COmpanyId, PaymentMode, "-" + to + " day"});
		 	
		 System.out.println("Cursor:"+ cursor.getCount());
		
	 	    if (cursor.getCount() < 1) 
	 	    {
				// Cursor is empty
				cursor.close();
	 	    }
	 	    cursor.moveToFirst();
	 	    return cursor;
	 	
	}

	//getSortEsCredate
	public Cursor getSortEsCredate(String SalesOrderStatus,
			String PaymentMode, String to, String COmpanyId)

	{

		// Same date parsing and window as getSortEsCustomer. Only the order differs: newest
		// CreateDate first. That order is by the raw MM-DD-YYYY text, so it is not calendar order
		// across years.
		String selectQuery="select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then" +
				" 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT'" +
				" when '11' then 'NOV' when '12' then 'DEC' ELSE '' END DM FROM salesquotes where SalesOrderStatus=?" +
				" and companyid=? " +
				"and isArchive='false'" +
				"  AND PaymentMode=? and isDeleted='false' " +
				" and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)\n" +
				"between DATE('now',?) AND DATE('now')\n" +
				"group by QuoteId order by CreateDate desc,QuoteID desc";

		System.out.println("selectQuery:"+ selectQuery);
		// "-" + to + " day" follows the same rule as in getSortEsCustomer. For example, to="7"
		// covers the last seven days including today.
		Cursor cursor = db.rawQuery(selectQuery,
				new String[]{SalesOrderStatus, COmpanyId, PaymentMode, "-" + to + " day"});

		System.out.println("Cursor:"+ cursor.getCount());

		if (cursor.getCount() < 1)
		{
			// Cursor is empty
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}



    /**
     * Quotes with the given status, payment mode and company created within the last days days,
     * richest first. Dates are stored as MM-DD-YYYY text, so they are reordered to YYYY-MM-DD for
     * DATE() to compare; for example "03-07-2024" becomes "2024-03-07". DM is built as day then
     * month name, so the same value reads "07-MAR".
     */
    public Cursor getSortEsAmnt(String status, String paymentMode, String days, String companyId) {
        // The days argument is joined into a modifier such as '-30 day'; text that is not a number
        // makes DATE() return NULL and matches no rows. grandtotal is cast to float so "100.00"
        // sorts above "9.50", which text order would not do.
        String selectQuery = "select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' " +
                "when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'" +
                " when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' " +
                "then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE '' END DM FROM salesquotes" +
                " where SalesOrderStatus=? and companyid=? and isArchive='false' " +
                " AND PaymentMode=? and isDeleted='false' " + " and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)" +
                "\nbetween DATE('now','-'||?||' day') AND DATE('now')\n" + "group by QuoteId order by cast(grandtotal as float) desc";
        System.out.println("selectQuery" + ":" + selectQuery);
        // Bind values follow the order of the placeholders: status, companyId, paymentMode, days.
        // Reordering the SQL means reordering this array.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status), String.valueOf(companyId),
                String.valueOf(paymentMode), String.valueOf(days)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        // A closed cursor is still handed back; calling moveToFirst on it below and using it in
        // the caller must allow for that state.
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Like the amount sort but over all dates, ordered by customer name without regard to case and
     * then the newest quote id first within a name.
     */
    public Cursor getSortEstimateAllCustomer(String status, String paymentMode, String companyId) {
        String selectQuery = "select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' " +
                "when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' " +
                "when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM from salesquotes" +
                " where IsDeleted= 'false' AND isArchive='false' AND SalesOrderStatus=? " +
                "AND PaymentMode=? " +
                "and companyid=? " +
                "order by CusName COLLATE NOCASE ASC ,QuoteID DESC";
        System.out.println("selectQuery" + ":" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status), String.valueOf(paymentMode),
                String.valueOf(companyId)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Same filter as the customer sort, ordered by the date column and then quote id, both
     * descending.
     */
    public Cursor getSortEstimateAllCdate(String status, String paymentMode, String companyId) {
        String selectQuery = "select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when " +
                "'03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' " +
                "when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM from salesquotes" +
                " where IsDeleted= 'false' AND isArchive='false' AND SalesOrderStatus=? " +
                "AND PaymentMode=? " +
                "and companyid=? " +
                "order by date desc,QuoteID desc";
        System.out.println("selectQuery" + ":" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status), String.valueOf(paymentMode),
                String.valueOf(companyId)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Same filter with no date window, highest grand total first; the float cast keeps the numbers
     * in numeric order.
     */
    public Cursor getSortEstimateAllAmt(String status, String paymentMode, String companyId) {
        String selectQuery = "select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' " +
                "when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' " +
                "when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM from salesquotes" +
                " where IsDeleted= 'false' AND isArchive='false' AND SalesOrderStatus=? " +
                "AND PaymentMode=? " +
                "and companyid=? " +
                " order by cast(grandtotal as float) desc";
        System.out.println("selectQuery" + ":" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status), String.valueOf(paymentMode),
                String.valueOf(companyId)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * One page of up to 50 invoices with PaymentMode fixed at '0'. DM is taken from SalesOrderDate
     * here, not CreateDate. Page is the row offset, not a page number: the third page is offset
     * "100".
     */
    public Cursor getInvoiceAllValueNew(String status, String orderNo, String isArchive, String Page) {
        String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01' then 'JAN'" +
                " when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
                "\n" + "when '06' then 'JUN'\n" + "\n" + "when '07' then 'JUL'\n" +
                "\n" + "when '08' then 'AUG'\n" + "\n" + "when '09' then 'SEP'\n" + "\n" + "when '10' then 'OCT'\n" +
                "\n" + "when '11' then 'NOV'\n" + "\n" + "when '12' then 'DEC'\n" + "\n" + "ELSE ''\n" + "\n" +
                "END DM from salesquotes where IsDeleted= 'false' " + "AND isArchive=? " +
                "AND SalesOrderStatus=? " + "AND OrderNo=? " + "AND PaymentMode='0'" +
                " order by QuoteID desc limit 50 offset ?";
        Log.e("selectQuery:", "@@@@" + selectQuery);
        // Bind order is isArchive, status, orderNo, Page, the order of the placeholders, which
        // differs from the parameter order.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(isArchive), String.valueOf(status),
                String.valueOf(orderNo), String.valueOf(Page)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    //Invoice Filters Count

    public Cursor getInvoiceCount(String status, String orderNo, String isArchive, String company_id) {
        String selectQuery = "select count(*) as Total from salesquotes where IsDeleted= 'false' " +
                "AND isArchive=? " + "AND companyid=? " + "AND SalesOrderStatus=? " +
                "AND OrderNo=? " + "AND PaymentMode='0'";
        Log.e("selectQuery:", "@@@@" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(isArchive), String.valueOf(company_id),
                String.valueOf(status), String.valueOf(orderNo)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Product count for one store and user; the bind order storeId, userId, status follows the
     * placeholders.
     */
    public Cursor getProductCount(String status, String storeId, String userId) {
        String selectQuery = "select  count(*) as Total from product where StoreID=? and UserID=? and isdeleted='false' and ProductStatus=?";
        Log.e("selectQuery:", "@@@@" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(storeId), String.valueOf(userId),
                String.valueOf(status)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Customer count; Active is compared as stored text, so the caller passes the same text form
     * as the table.
     */
    public Cursor getCustomerCount(String active, String storeId, String userId, String companyId) {
        String selectQuery = "select  count(*) as Total from customer where StoreID=?" +
                " and UserID=? and isdeleted='false' and companyid=? and Active=?";
        Log.e("selectQuery:", "@@@@" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(storeId), String.valueOf(userId),
                String.valueOf(companyId), String.valueOf(active)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * The inner query filters by mode, company, status and day window; the outer keyword match
     * runs only on those rows, so the ORs cannot widen the filter. The keyword is bound as is, so
     * % or _ typed by the user act as LIKE wildcards.
     */
    public Cursor searchEstimatesNew(String keyword, String salesQuoteStatus, String paymentMode, String days, String
            company_id) {

        // Select All Query; the search keyword is bound as an argument
        String selectQuery = "select  *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE '' END DM  from (select * from salesquotes" +
                " where IsDeleted='false' AND PaymentMode=? AND isArchive='false' " +
                "AND companyid=? AND SalesOrderStatus=?" + " and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2) " +
                "between DATE('now','-'||?||' day') AND DATE('now')" + ") as a where a.Subject LIKE '%'||?||'%'" +
                " OR a.QuoteNo LIKE '%'||?||'%' OR a.CusName LIKE '%'||?||'%'" +
                " OR a.CusEmail LIKE '%'||?||'%' OR a.CusZipCode LIKE '%'||?||'%'" +
                " order by QuoteID desc";

        System.out.println("selectQuery" + ":" + selectQuery);
        // One bound copy for each of the five LIKE placeholders; adding a searched column needs
        // one more copy here.
        String keywordArg = String.valueOf(keyword);
        // The first four values go to the inner query in its placeholder order; the keyword copies
        // come after them.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(paymentMode), String.valueOf(company_id),
                String.valueOf(salesQuoteStatus), String.valueOf(days),
                keywordArg, keywordArg, keywordArg, keywordArg, keywordArg});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Monthly invoice totals for one year, one row per month that has sales. month is two-digit
     * text from strftime, "01" to "12"; months without sales give no row rather than a zero.
     */
    public Cursor getDashboardbyYear(String year) {
        String selectQuery = "select s.month as month,s.amount as amount from (\n" +
                "SELECT strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| " +
                "substr(salesorderdate,4,2))) as Year,strftime('%m',(substr(SalesOrderDate,7)||'-'||" +
                "substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month,cast(sum(GrandTotal) as double) as " +
                "amount FROM salesquotes where  salesOrderstatus='I' " +
                "AND PaymentMode!=1 AND Isdeleted='false'\n" +
                "Group by month,year) S where year=?";

        System.out.println("selectQuery" + ":" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Monthly profit for one year. A cost of exactly '0.00' is treated as the sale price, so those
     * lines add zero profit instead of their full price.
     */
    public Cursor getProfitByYealy(String Year) {
        String selectQuery = "select s.month as month,s.profit as profit  from " +
                "(SELECT strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| " +
                "substr(salesorderdate,4,2))) as Year,strftime('%m',(substr(SalesOrderDate,7)||'-'||" +
                "substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month,\n" +
                "sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) " +
                "as profit FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID" +
                " where  q.salesorderstatus='I' and q.isdeleted='false' and paymentmode!='1' Group by month,year) S  " +
                "where year=?";

        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Year)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Sum of invoice grand totals for one year; no matching invoice gives no row, not a row
     * holding 0.
     */
    public Cursor getTotalAmmountbyYear(String year) {
        String selectQuery = "select s.Grandtotal as Grandtotal from (\n" +
                "select sum(Grandtotal) Grandtotal,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year  from salesquotes\n" +
                " where salesOrderstatus='I' AND Isdeleted='false' AND PaymentMode!=1\n" +
                " group by year\n" +
                " ) s where year=?\n";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * All invoice rows for the year; the computed Year alias is what the year=? filter tests.
     */
    public Cursor getTotalInvoicesbyYear(String Year) {
        String selectQuery = "select *,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| " +
                "substr(salesorderdate,4,2))) as Year from salesquotes " +
                "where IsDeleted='false' AND SalesOrderStatus='I' and paymentmode !='1'\n" +
                "and year=?";

        System.out.println("selectQuery" + ":" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Year)});
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Sum of payments grouped by year of paymentdate, which is stored MM-DD-YYYY like the other
     * dates.
     */
    public Cursor getTotalpaidbyyear(String year) {
        String selectQuery = "select PaymentAmount from (\n" +
                "select sum(PaymentAmount) PaymentAmount ," +
                "strftime('%Y',(substr(paymentdate,7)||'-'||substr(paymentdate,1,2)||'-'|| " +
                "substr(paymentdate,4,2))) as Year \n" +
                "  from salesorderpayments where isDeleted='false'\n" +
                "  group by year\n" +
                "  ) s where year=?";

        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Unpaid ('UP') invoice totals for the year whose due date is already past.
     */
    public Cursor getOverdueAmmountFirstbyYear(String year) {

        String selectQuery = "select Grandtotal  from (\n\n" +
                "  select sum(Grandtotal) Grandtotal," +
                "strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| " +
                "substr(salesorderdate,4,2))) as Year\n\n" +
                " from salesquotes  where  salesOrderstatus='I'\n\n" +
                " AND Isdeleted='false' AND PaymentMode!=1 and orderno='UP'\n\n" +
                " and julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2)))\n\n" +
                " < julianday('now')\n\n" +
                " group by year\n\n" +
                "  )s where year=?";

        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }


    /**
     * Takes no year: it sums every invoice with no payment row whose due date is more than a day
     * past. Rows with an empty duedate are excluded because they give no julianday value. The year
     * argument is not bound.
     */
    public Cursor getOverdueAmmountSecondbyYear(String year) {
        String selectQuery = "select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where p.quoteid is null and julianday('now') - julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2))) >1 and duedate !='' and salesOrderstatus='I'";

        Log.e("total ammount databaase", "" + selectQuery);
        // The SQL has no placeholders, so no arguments are passed.
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Top three customers by invoiced amount for the year; the order is applied inside the
     * subquery and LIMIT 3 is applied after the year filter.
     */
    public Cursor getTopCustomerbyYEar(String year) {
        String selectQuery = "select companyName, amt from (\n" +
                " select  c.companyName,sum(s.grandtotal) as amt,\n" +
                " strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year " +
                " from salesquotes s join customer c on s.customerid=c.custid \n" +
                " where salesorderstatus='I' and paymentmode != '1' and s.isdeleted = 'false' \n" +
                " group by c.companyName,year order by amt desc \n" +
                " ) s where year=?\n" +
                " LIMIT 3\n";


        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Gives one profit row per month, not a yearly sum, so a caller wanting the year total adds
     * the rows.
     */
    public Cursor getTotalProfitbyYear(String year) {

        String selectQuery = "select s.profit as profit from (\n" +
                "\n" +
                "SELECT strftime('%m',(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month,\n" +
                "\n" +
                "strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year,\n" +
                "\n" +
                "         sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID\n" +
                "\n" +
                "         where q.salesorderstatus='I' and q.isdeleted='false'\n" +
                "\n" +
                "         and paymentmode!='1' Group by month,Year\n" +
                "\n" +
                "                         ) s where year=?";

        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }

        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Same as the overdue query but for unpaid invoices whose due date is still ahead; a due date
     * of exactly now is in neither.
     */
    public Cursor getTotalUnpaidyear(String year) {
        String selectQuery = "select Grandtotal  from (\n\n" +
                "  select sum(Grandtotal) Grandtotal,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year\n\n" +
                " from salesquotes  where  salesOrderstatus='I'\n\n" +
                " AND Isdeleted='false' AND PaymentMode!=1 and orderno='UP'\n\n" +
                " and julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2)))\n\n" +
                " > julianday('now')\n\n" +
                " group by year\n\n" +
                "  )s where year=?";

        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(year)});
        Log.e("total count of cursor databaase", "" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Forcastday is days of stock left at last month's sales rate: stock 20 with 60 sold gives
     * 20/60*30 = 10. The cast to float keeps integer division from dropping it to 0.
     */
    public Cursor getInventorySalesAvg() {
        // Products sold in the last month with their stock forecast, plus in-stock products not sold in that month
        String selectQuery = "select * from " +
                "( select s.productid,p.productname,s.soldqty ,p.stock As InhandQty,s.soldqty+p.stock as totalqty,(cast(p.stock as float)/s.soldqty)*30  as Forcastday\n" +
                "from ( select q.productid,sum(q.qty) soldqty from salesquotes s join quoteproducts q on s.quoteid=q.quoteid  where  s.salesOrderstatus='I'       \n\n" +
                "         AND s.Isdeleted='false' AND s.PaymentMode!=1 and\n\n" +
                "         substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2)\n\n" +
                "         between DATE('now','-1 month') AND DATE('now')\n\n" +
                "         group by q.productid\n\n" +
                "        ) s join product p on s.productid=p.prodid\n\n" +
                "        where p.inventory='true' and p.stock>0\n\n" +
                "        --and p.stock\n" +
                " ) s union all " +
                "select ProdID,ProductName,0,stock,stock,0 from product where inventory='true' " +
                "and  prodid not in " +
                " (  select s.productid\n" +
                " from (    select q.productid,sum(q.qty) soldqty from salesquotes s join quoteproducts q on s.quoteid=q.quoteid\n\n" +
                "        where  s.salesOrderstatus='I'       \n\n" +
                "         AND s.Isdeleted='false' AND s.PaymentMode!=1 and\n\n" +
                "         substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2)\n\n" +
                "         between DATE('now','-1 month') AND DATE('now')\n\n" +
                "         group by q.productid\n\n" +
                "        ) s join product p on s.productid=p.prodid\n\n" +
                "        where p.inventory='true' and p.stock>0\n\n" +
                "                                ) and stock>0";


        System.out.println("selectQuery" + ":" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor" + ":" + cursor.getCount());
        if (cursor.getCount() < 1) // No Data
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Writes both numbering schemes to the store's settings row and marks it 'U' for sync. It
     * returns true even when no row has StoreID equal to storeId, because the update count is
     * ignored.
     */
    public Boolean updateinestincrement(String storeId, String isAutoGenerateNo, String estIsAutoGenerateNo, String invPrefix, String invNextNumber, String estPrefix, String estNextNumber) {
        ContentValues cv = new ContentValues();
        cv.put("SyncStatus", "U");
        cv.put("InvIsAutoGenerateNo", isAutoGenerateNo);
        cv.put("EstIsAutoGenerateNo", estIsAutoGenerateNo);
        cv.put("InvPrefix", invPrefix);
        cv.put("InvNextNumber", invNextNumber);
        cv.put("EstPrefix", estPrefix);
        cv.put("EstNextNumber", estNextNumber);
        db.update("settings", cv, " StoreID=?", new String[]{storeId});
        return true;
    }



	/**
	 * The Cursor-returning methods here hand back a cursor already moved to its first row, and the
	 * caller owns closing it. When no rows match, the cursor is closed before it is returned.
	 */
	public Cursor getSalesINcrementValue() {
		// This picks the single row with the largest InvNextNumber among rows whose SyncType is
		// 'O'. The ordering follows SQLite's comparison of the stored column values.
		String selectQuery = "select * from salesquotes where SyncType='O' order by InvNextNumber desc limit 1";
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
	 * The row is marked SyncStatus 'U'. The method returns true whether or not any settings row
	 * matched storeid.
	 */
	public Boolean updateSettingsInvxt(String storeid, String invNextNumber) {
		ContentValues values = new ContentValues();
		values.put("SyncStatus", "U");
		values.put("InvNextNumber", invNextNumber);
		db.update("settings", values, " StoreID=?",
				new String[] { storeid });
		return true;
	}

	public Boolean updateSettingsEstxt(String storeid, String estNextNumber) {
		ContentValues values = new ContentValues();
		values.put("SyncStatus", "U");
		values.put("EstNextNumber", estNextNumber);
		db.update("settings", values, " StoreID=?",
				new String[] { storeid });
		return true;
	}

	/**
	 * Converting an estimate sets SalesOrderStatus 'I' (invoice) and OrderNo 'UP', which the sales
	 * history reports as Unpaid. The stage becomes 'PR' and the row is marked SyncStatus 'U'.
	 */
	public Boolean ConvertEstimateToInvoicePrefix(String QuoteID,
			String SalesOrderDate, String DueDate, String CustomNoCheck,
			String CustomInvoiceNo, String invNextNumber) {
		ContentValues values = new ContentValues();
		values.put("Stage", "PR");
		values.put("SalesOrderDate", SalesOrderDate);
		values.put("SalesOrderStatus", "I");
		values.put("OrderNo", "UP");
		values.put("SyncStatus", "U");
		values.put("DueDate", DueDate);
		values.put("CustomNoCheck", CustomNoCheck);
		values.put("CustomInvoiceNo", CustomInvoiceNo);
		values.put("InvNextNumber", invNextNumber);

		db.update("salesquotes", values, " QuoteID=? ",
				new String[] { QuoteID });
		return true;
	}

	/**
	 * This is the same conversion, except that CustomNoCheck is forced to 'false', so listings
	 * fall back to the 'QO' number. InvNextNumber is left untouched.
	 */
	public Boolean ConvertEstimateToInvoiceFasle(String QuoteID,
			String SalesOrderDate, String DueDate, String CustomInvoiceNo) {
		ContentValues values = new ContentValues();
		values.put("Stage", "PR");
		values.put("SalesOrderDate", SalesOrderDate);
		values.put("SalesOrderStatus", "I");
		values.put("OrderNo", "UP");
		values.put("SyncStatus", "U");
		values.put("DueDate", DueDate);
		values.put("CustomInvoiceNo", CustomInvoiceNo);
		values.put("CustomNoCheck", "false");

		db.update("salesquotes", values, " QuoteID=? ",
				new String[] { QuoteID });
		return true;
	}

	public Cursor getInvCount(String FromDate, String ToDate) {

		String selectQuery = "select count(*)as Totinv from salesquotes sq where  \n"
				+ "substr(sq.CreateDate,7)||'-'||substr(sq.CreateDate,1,2)||'-'||substr (sq.CreateDate,4,2)  between date(?) AND date(?)";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] {
				String.valueOf(FromDate), String.valueOf(ToDate) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	// ///////////////////Gst master
	public long insertIntoGST(String GstName, String InTaxRate,
			String InterTaxRate, String IsActive, String IsDelete,
			String ModifyDate, String CreateDate, String Storeid,
			String userid, String GSTSyncId) {
		ContentValues values = new ContentValues();
		values.put("GstName", GstName);
		values.put("IntraTaxRate", InTaxRate);
		values.put("InterTaxRate", InterTaxRate);
		values.put("Storeid", Storeid);
		values.put("UserId", userid);
		values.put("IsActive", IsActive);
		values.put("IsDelete", IsDelete);
		values.put("CreateDate", CreateDate);

		values.put("ModifyDate", ModifyDate);
		values.put("GSTSyncId", GSTSyncId);

		// db.insert returns the new row id, or -1 if the insert fails.
		long row = db.insert("GstTaxMaster", null, values);
		return row;
	}

	public Cursor getGSTSyncId(String GSTSyncId) {

		Cursor cursor = db.query("GstTaxMaster", null,
				" GSTSyncId=? ", new String[] { GSTSyncId }, null, null, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	/**
	 * Rows are matched by GSTSyncId rather than the local GID, so every row sharing that sync id
	 * is updated.
	 */
	public Boolean UpdateGSTList(String GstName, String IntraTaxRate,
			String InterTaxRate, String IsActive, String IsDelete,
			String ModifyDate, String CreateDate, String Storeid,
			String UserID, String GSTSynId) {
		ContentValues values = new ContentValues();
		values.put("GstName", GstName);
		values.put("IntraTaxRate", IntraTaxRate);
		values.put("InterTaxRate", InterTaxRate);
		values.put("Storeid", Storeid);
		values.put("UserId", UserID);
		values.put("IsActive", IsActive);
		values.put("IsDelete", IsDelete);
		values.put("CreateDate", CreateDate);
		values.put("ModifyDate", ModifyDate);

		db.update("GstTaxMaster", values, " GSTSyncId=?",
				new String[] { GSTSynId });
		return true;

	}

	public Cursor getAllGSTlist() {

		String selectQuery = "select * from GstTaxMaster where IsDelete='false'";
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
	 * This is the same filter as getAllGSTlist, with the newest GID first.
	 */
	public Cursor getGSTMasterList() {

		String selectQuery = "select * from GstTaxMaster where isDelete='false' order by GID desc";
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
	 * Flag is stored as given into IsGstTax, and the settings row is marked 'U' for sync.
	 */
	public Boolean checkgst(String Storeid, String Flag) {
		ContentValues values = new ContentValues();
		values.put("IsGstTax", Flag);
		values.put("SyncStatus", "U");
		db.update("settings", values, " StoreID=? ",
				new String[] { Storeid });
		return true;

	}

	public Cursor getproquoteid(String ProductQuoteID) {
		String selectQuery = "select * from quoteproducts where QuoteProductID=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(ProductQuoteID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;
	}

	public Cursor getGSTRB2CS(String storeid) {
		String selectQuery = "select case when firstname is null then CompanyName else firstname end CompanyName\n\n"
				+ ",taxnumber,c.billingstate,customerid,quoteno,custominvoiceno,salesorderdate,grandtotal,\n\n"
				+ "q.CGST,q.CGSTAmount,q.SGST,q.SGSTAmount,case when q.IGST>0 then q.IGST else q.CGST+q.SGST end Rate,\n\n"
				+ "q.IGSTAmount,q.QpCESSAmount,\n\n"
				+ "grandtotal-(q.CGSTAmount+q.SGSTAmount+q.IGSTAmount) as TaxableAmount\n\n" 
				+" from customer c join salesquotes s\n\n"
				+ "on s.customerid=c.CustID\n\n"
				+ "join quoteproducts q on s.quoteid=q.quoteid\n\n"
				+ " where s.storeid=?"
                + "\n\n"
                + " and\n\n"
                + " s.SalesOrderStatus='I'  and s.IsDeleted='false' and s.IsArchive = 'false' and\n\n"
				+ " (s.PaymentMode = 0 or s.PaymentMode is null) ";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(storeid) });
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;

	}

	public Cursor getGSTRHS(String storeid) {
		// Quote products are aggregated per ProductID across all qualifying invoices of the store,
		// then joined to product for HSN details. TotalValue is the summed taxes plus the summed
		// ProductPrice.
		String selectQuery = "select p.productname,p.hsncode,p.description,p.MeasureMent,q.TotalQuantity,CGST,SGST,IGST,TaxableValue,TotalValue,CESSAmount\n\n"
				+ "       \n\n"
				+ "         from product p join (\n\n"
				+ "       \n\n"
				+ "        select\n\n"
				+ "       \n\n"
				+ "        sum(qp.qty) TotalQuantity,\n\n"
				+ "       \n\n"
				+ "        sum(qp.CGSTAmount) CGST,sum(qp.SGSTAmount) SGST,sum(qp.IGSTAmount) IGST,sum(ProductPrice) TaxableValue,\n\n"
				+ "       \n\n"
				+ "        (sum(qp.CGSTAmount)+sum(qp.SGSTAmount)+sum(qp.IGSTAmount)+sum(ProductPrice)) TotalValue,ProductID,sum(qpcessamount) as CESSAmount\n\n"
				+ "       \n\n"
				+ "        from quoteproducts qp join salesquotes sq on qp.quoteid=sq.quoteid\n\n"
				+ "       \n\n"
				+ "        where\n\n"
				+ "       \n\n"
				+ "        sq.storeid=?"
                + " and\n\n"
                + "       \n\n"
                + "        sq.SalesOrderStatus='I'  and sq.IsDeleted='false' and sq.IsArchive = 'false' and\n\n"
				+ "       \n\n"
                + "         (sq.PaymentMode = 0 or sq.PaymentMode is null)\n\n"
				+ "       \n\n"
				+ "        --where\n\n"
				+ "       \n\n"
				+ "        --ProductID=446578\n\n"
				+ "       \n\n"
				+ "        group by ProductID\n\n"
				+ "       \n\n"
				+ "        ) Q on p.ProdID=q.ProductID";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(storeid) });
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;

	}

	// For Company
	public long insertIntocompany(String StoreID, String companyname,
			String cgstin, String address, String state, String zipcode,
			String createdate, String isDelete, String IsActive,
			String companyid, String companyemail, String companyphone) {
		ContentValues values = new ContentValues();
		values.put("StoreID", StoreID);
		values.put("CompanyName", companyname);
		values.put("CGSTIN", cgstin);
		values.put("Address", address);
		values.put("State", state);
		values.put("ZipCode", zipcode);
		values.put("CreateDate", createdate);
		values.put("IsDelete", isDelete);
		values.put("IsActive", IsActive);
		values.put("CompanyID", companyid);
		values.put("CompanyEmail", companyemail);
		values.put("CompanyPhone", companyphone);

		return db.insert("Company", null, values);

	}

	public Boolean UpdateCompnay(String companyname, String cgstin,
			String address, String state, String zipcode, String companyid,
			String companyemail, String companyphone, String isActive) {
		ContentValues values = new ContentValues();
		values.put("CompanyName", companyname);
		values.put("CGSTIN", cgstin);
		values.put("Address", address);
		values.put("State", state);
		values.put("ZipCode", zipcode);
		values.put("CompanyEmail", companyemail);
		values.put("CompanyPhone", companyphone);
		values.put("IsActive", isActive);
		db.update("Company", values, "CompanyID=?",
				new String[] { companyid });
		return true;
	}

	/**
	 * Deletion only sets the IsDelete flag, and the row stays in the table. Lists filter on
	 * isdelete='false'.
	 */
	public Boolean deleteComp(String companyid, String IsDelete) {
		ContentValues values = new ContentValues();
		values.put("IsDelete", IsDelete);
		db.update("Company", values, "CompanyID=?",
				new String[] { companyid });
		return true;
	}

	public Cursor getAllCompanyList() {
		// The store's own settings row comes first, with companyid '' so callers can tell it
		// apart. It is followed by each active, non-deleted extra company. With an empty settings
		// table, only companies are returned.
		String selectQuery = "select email,storename,gstnumber,'' as companyid   from settings union all select companyemail,companyname,cgstin,companyid from company where isdelete='false' and isactive='true'";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;

	}

	public Cursor getcompdetail(String CompnayID) {
		String selectQuery = 
				"select * from company where companyid=? and isdelete='false' and isactive='true'";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(CompnayID) });

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;
		}

	public Cursor getUserlistskipStore(String IsActive) {
		String usermasterList = "select * from usermaster"
				+ " where IsActive=? AND "
				+ "IsDeleted='false"
				+ "' AND UserType!='1' order by UserId desc";
		System.out.println("selectQuery:" + usermasterList);
		Cursor cursor = db.rawQuery(usermasterList,
				new String[] { String.valueOf(IsActive) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getCustomerDataList(String CompanyID, String CustType, int offset) {
		String customerList = "select c.companyname,c.firstname,c.cemail,c.custid,c.termdays,ifnull(p.balance,0) balance  from customer c left join (\n\n"
				+ "       \n\n"
				+ "        select ss.customerid,sum(ss.grandtotal) - sum(ss.totpaid) balance from (                                                                                                                                                                                               \n\n"
				+ "        \n\n"
				+ "         select s.customerid,  s.quoteid, s.grandtotal,case when ifnull(cast(sp.totpaid as double),0) >cast(s.grandtotal as double) then s.grandtotal else ifnull(sp.totpaid,0) end  totpaid from salesquotes           s              left join(             \n\n"
				+ "        \n\n"
				+ "        SELECT Sum(paymentamount) AS totpaid, quoteid\n\n"
				+ "       \n\n"
				+ "        FROM   salesorderpayments\n\n"
				+ "       \n\n"
				+ "        WHERE  isdeleted ='false' GROUP  BY quoteid\n\n"
				+ "       \n\n"
				+ "        ) sp on  s.quoteid=sp.quoteid  where s.salesorderstatus='I'\n\n"
				+ "       \n\n"
				+ "        ) ss group by ss.customerid\n\n" + "       \n\n"
				+ "        ) P on c.custid=p.customerid\n\n" + "       \n\n"
				+ "        where c.active=1 and isdeleted='false' and CompanyID=?"
				+ " and CustType=?"
				+ " limit 50 offset '" + offset + "'";
		System.out.println("selectQuery:" + customerList);
		Cursor cursor = db.rawQuery(customerList, new String[] {
				String.valueOf(CompanyID), String.valueOf(CustType) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;

	}

	public Cursor getCustomerBalance(String CustID, String CompanyID) {
		String customerTransHistoryTot = "select count(*) as Total from salesquotes where isdeleted='false' and salesorderstatus='I' and orderno !='PA'\n\n"
				+ "and companyid=? and customerid=?";
		// This counts live invoices for the customer in this company that are not marked 'PA'
		// (fully paid).
		Log.e("total ammount databaase", "" + customerTransHistoryTot);
		Cursor cursor = db.rawQuery(customerTransHistoryTot, new String[] {
				String.valueOf(CompanyID), String.valueOf(CustID) });

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;
	}

	public Cursor getCustomerSalesData(String CuID, String CompnayID) {
		String customerTransHistory = "select *, round(s.days,0) days,\n"
				+ "case  when invoicestatus='Unpaid' and cast(round(s.days,0) as int)>0 then 'Due in '|| cast(round(s.days,0) as int) || ' ' ||'Days'\n"
				+ "when invoicestatus='Unpaid' and cast(round(s.days,0) as int)<0 then 'OverDue '|| cast(round(s.days,0) as int)  || ' ' || 'Days'\n"
				+ "when invoicestatus='Paid' then 'Fully Paid' else '' end InvoiceNewStatus,\n"
				+ "case  when invoicestatus='Unpaid' and cast(round(s.days,0) as int)>0 then 'Due'\n"
				+ "when invoicestatus='Unpaid' and cast(round(s.days,0) as int)<0 then 'OverDue'\n"
				+ "when invoicestatus='Paid' then 'Fully Paid' else '' end ColorStatus from (select\n"
				+ "quoteid, case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,\n"
				+ "case substr(SalesOrderDate,1,2) when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'      \n"
				+ "when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV'  when '12' then 'DEC'      \n"
				+ "ELSE ''  END  ||' ' ||substr(SalesOrderDate,4,2) as DM,\n"
				+ "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,\n"
				+ "quoteno,grandtotal,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,\n"
				+ "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,Duedate, \n"
				+ "julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days,\n"
				+ "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PO' else 'Estimate' end 'IE',\n"
				+ "createdby,(select username from usermaster where webuserid=s.createdby) username\n"
				+ "from salesquotes s where isdeleted='false' and companyid =?"
				+ "  AND PaymentMode='0' and customerid =?"
				+ "\n"
				+ ") s";
		Cursor cursor = db.rawQuery(customerTransHistory, new String[] {
				String.valueOf(CompnayID), String.valueOf(CuID) });

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;

	}

	public Cursor getTotalOwned(String CuID) {
		String totalOwned = "select s.customerid,sum(s.grandtotal-s.Totpaid) as TotUnpaid from (\n\n"
				+ "select s.customerid,s.grandtotal,ifnull(p.Totpaid,0) Totpaid  from salesquotes s\n\n"
				+ "left join\n\n"
				+ "(\n\n"
				+ "select quoteid,sum(paymentamount) Totpaid from salesorderpayments where isdeleted='false' group by quoteid\n\n"
				+ ") p on s.quoteid=p.quoteid\n\n"
				+ "where s.isdeleted='false' and s.salesorderstatus='I' and s.orderno !='PA'\n\n"
				+ ") s\n\n"
				+ "group by s.customerid\n\n"
				+ "having s.customerid=?";
		Log.e("total ammount databaase", "" + totalOwned);
		Cursor cursor = db.rawQuery(totalOwned,
				new String[] { String.valueOf(CuID) });

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;
	}
	
	public Cursor getTotalOverdue(String CuID) {
		String TotalOverDue = "select a.customerid,sum(TAmount) OverDueAmount from (\n\n"
				+ " select s.customerid,s.grandtotal-s.Totpaid as TAmount,case when round(s.days,0)<0 then 'Overdue' else 'Due' end as Istat from (\n\n"
				+ " \n\n"
				+ "select s.customerid,s.grandtotal,ifnull(p.Totpaid,0) Totpaid,\n\n"
				+ "julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days\n\n"
				+ "  from salesquotes s\n\n"
				+ "left join\n\n"
				+ "(\n\n"
				+ "select quoteid,sum(paymentamount) Totpaid from salesorderpayments where isdeleted='false' group by quoteid\n\n"
				+ ") p on s.quoteid=p.quoteid\n\n"
				+ "where s.isdeleted='false' and s.salesorderstatus='I' and s.orderno !='PA'\n\n"
				+ ") s\n\n"
				+ ") A where istat='Overdue' and A.customerid= ?"
				+ "\n\ngroup by A.customerid";
		Log.e("total ammount databaase", "" + TotalOverDue);
		Cursor cursor = db.rawQuery(TotalOverDue,
				new String[] { String.valueOf(CuID) });

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;
	}
	
	/**
	 * The row is matched by CustSyncId, and every column is overwritten, so null arguments are
	 * stored as null.
	 */
	public Boolean UpdateOffCustomerListNewDesign(String CompanyName, String CEmail,
			String FirstName, String CPhoneNo, String CMobile,
			String BillingAddress, String BillingCity, String BillingState,
			String BillingZipCode, String BillingCountry,
			String ShippingAddress, String ShippingCity, String ShippingState,
			String ShippingZipCode, String ShippingCountry, String Active,
			String IsDeleted, String CreatedBy, String CreatedDate,
			String ModifiedBy, String ModifiedDate, String SyncStatus,
			String SyncType, String CustSyncId, String CreditAmount, 
			String CustLatitude, String CustLongitude, String CompanyID , String TermDays, String TaxNumber) {

		ContentValues values = new ContentValues();
		values.put("CompanyName", CompanyName);
		values.put("CEmail", CEmail);
		values.put("FirstName", FirstName);
		values.put("CPhoneNo", CPhoneNo);
		values.put("CMobile", CMobile);
		values.put("Active", Active);
		values.put("BillingAddress", BillingAddress);
		values.put("BillingCity", BillingCity);
		values.put("BillingState", BillingState);
		values.put("BillingZipCode", BillingZipCode);
		values.put("BillingCountry", BillingCountry);
		values.put("ShippingAddress", ShippingAddress);
		values.put("ShippingCity", ShippingCity);
		values.put("ShippingState", ShippingState);
		values.put("ShippingZipCode", ShippingZipCode);
		values.put("ShippingCountry", ShippingCountry);
		values.put("IsDeleted", IsDeleted);
		values.put("CreatedBy", CreatedBy);
		values.put("CreatedDate", CreatedDate);
		values.put("ModifiedBy", ModifiedBy);
		values.put("ModifiedDate", ModifiedDate);
		values.put("SyncStatus", SyncStatus);
		values.put("SyncType", SyncType);
		values.put("CreditAmount", CreditAmount);
		values.put("CustLatitude", CustLatitude);
		values.put("CustLongitude", CustLongitude);
		values.put("TaxNumber", TaxNumber);

		values.put("CompanyID", CompanyID);
		values.put("TermDays", TermDays);

		db.update("customer", values, " CustSyncId=?",
				new String[] { CustSyncId });
		return true;

	}

	/**
	 * This is a soft delete through the IsDeleted flag. SyncStatus is written as supplied.
	 */
	public Boolean deleteCustomerListNew(String CustID, String SyncStatus, String IsDeleted) {

		ContentValues values = new ContentValues();
		values.put("IsDeleted", IsDeleted);
		values.put("SyncStatus", SyncStatus);

		db.update("customer", values, "CustId=?",
				new String[] { CustID });
		return true;

	}

	// Inserts a tax master row and returns a cursor on the newest TaxMaster row
	public Cursor insertIntoTaxMaster(String taxname, String createDate,
			String IsActive, String IsDelete, String StoreID,
			String TaxMasterSysId, String IsTaxInclusive) {

		ContentValues values = new ContentValues();
		values.put("TaxName", taxname);
		values.put("CreateDate", createDate);
		values.put("IsActive", IsActive);
		values.put("IsDelete", IsDelete);
		values.put("StoreId", StoreID);
		values.put("TaxMasterSyncId", TaxMasterSysId);
		values.put("IsTaxInclusive", IsTaxInclusive);

		db.insert("TaxMaster", null, values);

		// The newest row is found by the highest TaxId, which assumes the insert just made
		// received the largest TaxId. The insert result is not checked, so a failed insert still
		// returns whatever row is newest.
		String selectQuery = "select * from TaxMaster order by TaxId desc limit 1";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getLastTaxMasterID() {

		// This returns all TaxMaster rows, newest TaxId first, with the cursor positioned on the
		// newest.
		String selectQuery = "select * from TaxMaster order by TaxId desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	public long insertIntoTaxRate(String taxid, String TaxRate,
			String createdate, String isActive, String isDelete,
			String taxRateSyncId) {

		ContentValues values = new ContentValues();
		values.put("TaxId", taxid);
		values.put("TaxRate", TaxRate);
		values.put("CreateDate", createdate);
		values.put("IsActive", isActive);
		values.put("IsDelete", isDelete);
		values.put("TaxRateSyncId", taxRateSyncId);
		// Putting the same key twice keeps the last value, so this line leaves values unchanged.
		values.put("TaxRateSyncId", taxRateSyncId);

		return db.insert("TaxRates", null, values);

	}


    /**
     * Inserts one product row, then returns a cursor over the row with the highest ProdId. That is
     * taken to be the row just inserted, which holds only while ProdId grows with each insert.
     */
    public Cursor insertintoProductService(String storeId, String userId, String progrmatic, String productCode, String getCatID, String productPrice, String markup, String sellingPrice,
                                           String productPrice1, String stock, String description, String productStatus, String allowTax, String createdBy, String IsConfigurable,
                                           String OtherConfiguration, String IsDeleted, String CreatedDate, String ModifiedBy, String ModifiedDate, String SyncStatus, String SyncType, String ProdSyncId, String Inventory, String VendorId,
                                           String MeasureMent, String HSnCode, String TaxName,
                                           String TaxValue, String IsGST, String IntraGST, String InterGST, String IsTaxInclusive, String CESSRate, String Type, String ExpenceDate, String CustomerID) {
        ContentValues values = new ContentValues();
        values.put("StoreID", storeId);
        values.put("UserID", userId);
        // The value from progrmatic is stored as ProductName.
        values.put("ProductName", progrmatic);
        values.put("ProductCode", productCode);
        values.put("CatID", getCatID);
        // productPrice goes to CostPrice and productPrice1 goes to ProductPrice, so the two price
        // arguments feed different columns.
        values.put("CostPrice", productPrice);
        values.put("Markup", markup);
        values.put("SellingPrice", sellingPrice);
        values.put("ProductPrice", productPrice1);
        values.put("Stock", stock);
        values.put("Description", description);
        values.put("ProductStatus", productStatus);
        values.put("AllowTax", allowTax);
        values.put("CreatedBy", createdBy);
        values.put("IsConfigurable", IsConfigurable);
        values.put("OtherConfiguration", OtherConfiguration);
        values.put("IsDeleted", IsDeleted);
        values.put("CreatedDate", CreatedDate);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("SyncStatus", SyncStatus);
        values.put("SyncType", SyncType);
        values.put("ProdSyncId", ProdSyncId);
        values.put("Inventory", Inventory);
        values.put("VendorID", VendorId);
        values.put("MeasureMent", MeasureMent);
        values.put("HSNCode",HSnCode);
        values.put("TaxName", TaxName);
        values.put("TaxValue", TaxValue);
        values.put("IsGST", IsGST);
        values.put("IntraGST", IntraGST);
        values.put("InterGST",InterGST);
        values.put("IsTaxInclusive", IsTaxInclusive);
        values.put("CESSRate", CESSRate);
        values.put("Type", Type);
        // The parameter is spelled ExpenceDate but the column is ExpenseDate; the column name has
        // to match the table.
        values.put("ExpenseDate",ExpenceDate);
        values.put("CustomerID", CustomerID);
        // The row id returned by insert is not kept; the re-query below is how the caller gets the
        // new row.
        db.insert("product", null, values);
        System.out.print("Insert ProUpdate");

        // Reading back the newest row by ProdId rather than by the insert's return value means
        // another insert landing in between would be returned instead.
        String selectQuery = "select * from product order by ProdId desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;
        cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1)
            cursor.close();

        // When a row exists, the cursor is positioned on it so the caller can read columns without
        // moving first.
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Lists each tax rate with its tax name for one store, limited to tax masters whose isactive
     * is 'true' and isdelete is 'false'. Rows are sorted by name and then rate, so several rates
     * under one tax stay together.
     */
    public Cursor getTaxesforProService(String strStoreId) {
        String strSql = "select TR.TaxRateId,TM.TaxName,TR.TaxRate\n" +
                "from TaxMaster TM join TaxRates TR on TM.TaxId=TR.TaxId\n" +
                "where TM.isactive='true' and tm.isdelete='false' and StoreId=?\n" +
                "order by TM.TaxName,TR.TaxRate ";
        // The store id is bound as a parameter rather than joined into the SQL text.
        Cursor cursor = db.rawQuery(strSql, new String[]{String.valueOf(strStoreId)});
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Adds one product-to-tax-rate link and returns the new row id, or -1 when SQLite rejects the
     * insert.
     */
    public long insertIntoProductMapping(String ProductId, String TaxRateId, String CreateDate, String MappingSyncId, String IsDelete) {
        ContentValues cv = new ContentValues();
        cv.put("ProductId", ProductId);
        cv.put("TaxRateId", TaxRateId);
        cv.put("CreateDate", CreateDate);
        cv.put("MappingSyncId", MappingSyncId);
        // The parameter is IsDelete but the column it fills is IsDeleted.
        cv.put("IsDeleted", IsDelete);

        long rows = db.insert("ProductTaxMapping", null, cv);
        Log.e("Rows are updated:  ", "AAA : " + rows);
        return rows;
    }

    /**
     * Products of one Type that are not soft-deleted, newest ProdId first.
     */
    public Cursor getAllProductServiceList(String Type) {
        String selectQuery = "select * from product where IsDeleted='false' and Type=? order by ProdId desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Type)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();


        return cursor;

    }

    /**
     * Looks up a single tax rate by its local TaxRateId.
     */
    public Cursor getTaxRatefmMaterID(String TaxRateId) {

        String selectQuery = "select * from TaxRates where TaxRateId=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TaxRateId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;

    }

    /**
     * Active tax links for one product, joined out to the rate and its tax master so each row
     * carries the rate, name, inclusive flag and both sync ids. Links with isdeleted other than
     * 'false' are left out.
     */
    public Cursor getProTaxMapping(String pID) {
        String selectQuery = "select ptm.productid,ptm.taxrateid,m.taxname,ptm.mappingsyncid,tr.taxrate,m.istaxinclusive,m.taxid,tr.taxratesyncid\n" +
                "from producttaxmapping ptm join taxrates tr on ptm.taxrateid=tr.taxrateid\n" +
                "join taxmaster m on tr.taxid=m.taxid\n" +
                "where ptm.ProductId=? and ptm.isdeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Full customer insert that also fills the contact-person columns such as HomePhone, Assistant
     * and ReportsTo. Returns the new row id, or -1 on failure.
     */
    public long insertIntoCustomerTableNew(String storeId, String userId, String companyName, String firstName,
                                           String emailId, String phone, String mobile, String active, String billingAddress, String b_city, String b_state, String b_postalCode, String b_country,
                                           String s_address, String s_city, String s_state, String s_postalCode, String s_country,String fax,
                                           String homePhone, String otherPhone, String assistant, String assistantPhone,
                                           String leadSource, String birthDate, String department, String description, String reportsTo,
                                           String title, String isDeleted, String createdBy, String cteaedDate, String modifiedBy,
                                           String modifiedDate, String syncStatus, String syncType, String custSyncId, String creditamount,
                                           String latitude, String longitude, String taxNum, String CompID, String TermDays, String CustType) {

        ContentValues values = new ContentValues();

        values.put("StoreID", storeId);
        values.put("UserID", userId);
        values.put("CompanyName", companyName);
        values.put("FirstName", firstName);
        values.put("CEmail", emailId);
        values.put("CPhoneNo", phone);
        values.put("CMobile", mobile);
        values.put("Active", active);
        values.put("BillingAddress", billingAddress);

        values.put("BillingCity", b_city);
        values.put("BillingState", b_state);
        values.put("BillingZipCode", b_postalCode);
        values.put("BillingCountry", b_country);

        values.put("ShippingAddress", s_address);
        values.put("ShippingCity",s_city);
        values.put("ShippingState", s_state);
        values.put("ShippingZipCode", s_postalCode);
        values.put("ShippingCountry", s_country);

        values.put("Fax", fax);
        values.put("HomePhone", homePhone);
        values.put("OtherPhone", otherPhone);
        values.put("Assistant", assistant);
        values.put("AssistantPhone", assistantPhone);
        // The column name LeasdSource is written as the table spells it; correcting the spelling
        // here alone would target a column that does not exist.
        values.put("LeasdSource", leadSource);
        values.put("BirthDate", birthDate);
        values.put("Department", department);
        values.put("Description", description);
        values.put("ReportsTo", reportsTo);
        values.put("Title", title);
        values.put("IsDeleted", isDeleted);
        values.put("CreatedBy", createdBy);
        values.put("CreatedDate", cteaedDate);
        values.put("ModifiedBy", modifiedBy);
        values.put("ModifiedDate", modifiedDate);
        values.put("SyncStatus", syncStatus);
        values.put("SyncType", syncType);
        values.put("CustSyncId", custSyncId);
        values.put("CreditAmount", creditamount);
        values.put("CustLatitude", latitude);
        values.put("CustLongitude", longitude);
        values.put("TaxNumber", taxNum);
        values.put("CompanyID", CompID);
        values.put("TermDays", TermDays);
        // CustType is written only by this overload; the shorter overload below leaves it unset.
        values.put("CustType", CustType);

        long id = db.insert("customer", null, values);

        return id;

    }

    /**
     * Inserts one quote line, then returns a cursor on the highest QuoteProductID, which is taken
     * to be this line. The caller can read the generated id from it for the tax rows that follow.
     */
    public Cursor insertIntoQuoteProductsNew(String quoteId, String prodId, String disOunt, String pPriCE,
                                             String qtYt, String productName, String productCode, String ToTAmmt, String isDeleted, String syncStatus, String syncType,
                                             String qpSyncId, String tax, String costPrice, String isOptional, String MeasureMent,
                                             String TaxName, String CGST, String CGSTAmount, String SGST, String SGSTAmount,
                                             String IGST, String IGSTAmount, String IsGSTQP, String IsTaxInclusive, String InclusiveAmount, String QPCESSRate,
                                             String QPCESSAmount, String Type) {
        ContentValues values = new ContentValues();
        Log.e("Product Price is going here", "Product Price" + pPriCE);
        values.put("QuoteID", quoteId);
        values.put("ProductID", prodId);
        values.put("ProductPrice", pPriCE);
        values.put("Qty", qtYt);
        values.put("Discount", disOunt);
        values.put("CostPrice", costPrice);
        // Markup, image, description and configurable are always stored as empty strings for quote
        // lines.
        values.put("Markup", "");
        values.put("product_image", "");
        values.put("ProductName",productName);
        values.put("PDescription", "");
        values.put("IsConfigurable", "");
        values.put("ProductCode", productCode);
        // TotatAmnt is the column's own spelling.
        values.put("TotatAmnt", ToTAmmt);
        values.put("IsDeleted", isDeleted);
        values.put("SyncStatus", syncStatus);
        values.put("SyncType", syncType);
        values.put("QPSyncId", qpSyncId);
        values.put("Tax", tax);
        values.put("IsOptional", isOptional);
        values.put("MeasureMent", MeasureMent);
        values.put("TaxName", TaxName);
        values.put("CGST", CGST);
        values.put("CGSTAmount", CGSTAmount);
        values.put("SGST", SGST);
        values.put("SGSTAmount", SGSTAmount);
        values.put("IGST", IGST);
        values.put("IGSTAmount", IGSTAmount);
        values.put("IsGSTQP", IsGSTQP);
        values.put("IsTaxInclusive", IsTaxInclusive);
        values.put("InclusiveAmount", InclusiveAmount);
        // The column keys use the QpCESS casing, while the parameters use QPCESS.
        values.put("QpCESSRate", QPCESSRate);
        values.put("QpCESSAmount", QPCESSAmount);
        values.put("Type", Type);
        long l;
        l = db.insert("quoteproducts", null, values);
        Log.e("Rows are updated:  ", "AAA : " + l);

        // Reading back the newest row by QuoteProductID has the same limit as the product insert:
        // a concurrent insert would be returned instead.
        String selectQuery = "select * from quoteproducts order by QuoteProductID desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Stores one tax applied to one quote line, keyed by both quote and quote-product ids.
     * _StoreId is the first parameter even though it is written to the StoreId column near the
     * end.
     */
    public long insertIntoQuoteTaxTable(String _StoreId, String _QuoteId, String quoteProID, String TaxRateID, String ProductID, String Pprice, String _taxRate, String taxName, String Istaxinclusive, String _taxprice, String datetime, String datetime2, String _qpsyncid) {

        ContentValues cv = new ContentValues();
        cv.put("QuoteId", _QuoteId);
        cv.put("QuoteProductID", quoteProID);
        cv.put("TaxRateID", TaxRateID);
        cv.put("ProductID", ProductID);
        cv.put("ProductPrice", Pprice);
        cv.put("TaxRate", _taxRate);
        cv.put("TaxName", taxName);
        cv.put("IsTaxInclusive",Istaxinclusive);
        cv.put("TaxPrice", _taxprice);
        cv.put("StoreId", _StoreId);
        // datetime fills CreateDate and datetime2 fills ModifyDate.
        cv.put("CreateDate", datetime);
        cv.put("ModifyDate", datetime2);

        cv.put("QPTaxSyncId", _qpsyncid);
        long rows = db.insert("QuoteProductsTax", null, cv);
        return rows;
    }

    /**
     * All tax rows recorded against one quote line.
     */
    public Cursor getQuoteProductTaxByQP(String quoteProductID){
        String selectQuery = "select * from quoteproductstax where QuoteProductID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteProductID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Custom field rows attached to one quote.
     */
    public Cursor getCustomFieldsNew(String quoteid) {
        String selectQuery = "select * from InvoiceCustomFields where Quoteid=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Adds one custom field to a quote. ICFsyncId is always stored empty at creation.
     */
    public long insertintoCustomTable(String _QId, String _StId, String _CFN, String _CF1V, String _CB, String _CDate) {
        ContentValues cv = new ContentValues();
        cv.put("Quoteid", _QId);
        cv.put("StoreID", _StId);
        cv.put("CustomFieldName", _CFN);
        cv.put("CustomField1Value", _CF1V);
        cv.put("CreatedBy", _CB);
        cv.put("CreateDate", _CDate);
        cv.put("ICFsyncId", "");
        long id = db.insert("InvoiceCustomFields", null, cv);
        return id;

    }

    /**
     * A customer is returned only when both the id and the company id match and the row is not
     * soft-deleted. A customer from another company gives an empty result.
     */
    public Cursor getCustomerlistbyid(String custid, String custcompID) {
        String query = "select * from customer where CustId=? AND IsDeleted='false' AND companyid=?";
        System.out.println("selectQuery:" + query);
        Cursor cursor = null;

        cursor = db.rawQuery(query, new String[]{String.valueOf(custid), String.valueOf(custcompID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();
        return cursor;
    }

    /**
     * All tax links for a product, including soft-deleted ones, unlike getProTaxMapping and
     * getTaxesforProduct.
     */
    public Cursor gettaxProductmapping(String tp_id) {

        String selectQuery = "select * from producttaxmapping where productid=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(tp_id)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Joins links, rates and tax masters with select star. Columns with the same name in several
     * tables appear more than once, so reading by name may pick either copy.
     */
    public Cursor getTaxesforProduct(String ProductID) {
        String selectQuery = " select * from producttaxmapping pt join TaxRates r on pt.TaxRateId=r.TaxRateId\n" +
                "  join TaxMaster m on r.taxid=m.taxid\n" +
                "  where pt.isdeleted='false' and pt.productid=?";

        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ProductID)});
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Updates a product by its local ProdId. The selling price is written to both SellingPrice and
     * ProductPrice, so the two stay equal after this call. Always returns true, whatever the
     * update affected.
     */
    public Boolean UpdateProductDetailNew(String PID, String productName, String productCode, String s_Price, String cost_Price,
                                          String disc, String modifyBy, String modifyDate, String Syncstatus, String stock_N,
                                          String inventory,String measurement,String hsnCode,String Type,String isTaxChange,String ExpenceDate,String CustomerID,
                                          String AllowTax) {
        ContentValues cv = new ContentValues();

        cv.put("ProductName", productName);
        cv.put("ProductCode", productCode);
        cv.put("CostPrice", cost_Price);
        cv.put("SellingPrice", s_Price);
        cv.put("ProductPrice", s_Price);
        cv.put("Description", disc);
        cv.put("AllowTax",AllowTax);
        cv.put("ModifiedBy", modifyBy);
        cv.put("ModifiedDate", modifyDate);
        cv.put("SyncStatus", Syncstatus);
        cv.put("Stock",stock_N);
        cv.put("Inventory", inventory);
        cv.put("MeasureMent",measurement);
        cv.put("HSNCode",hsnCode);
        cv.put("Type",Type);
        cv.put("IsTaxChange",isTaxChange);
        cv.put("ExpenseDate",ExpenceDate);
        cv.put("CustomerID",CustomerID);
        System.out.print("Update ProUpdate");

        db.update("product", cv, " ProdId" + "=?", new String[]{PID});
        return true;
    }


    /**
     * Updates the mapping row whose ID equals TaxSyncId. split2 is not used.
     */
    public Boolean UpdateProdTaxMappingSyncStatus(String TaxSyncId, String Status, String split2, String SyncId) {
        ContentValues cv = new ContentValues();
        cv.put("MappingSyncId", SyncId);

        db.update("ProductTaxMapping", cv, "ID" + "=?", new String[]{TaxSyncId, Status});

        return true;
    }

    /**
     * Updates a customer found by CustSyncId rather than the local id. contacts goes to FirstName
     * and Customer goes to CompanyName. Always returns true.
     */
    public Boolean UpdateOffCustomerNew(String Customer, String eamilID, String phoneNo, String mobNo, String billingAdd, String b_city,
                                        String b_state, String b_postcode, String b_country, String s_address, String s_city, String s_state, String s_postcode,
                                        String s_country, String active, String is_delete, String create_by, String create_date, String modify_by, String modify_date, String sync_status,
                                        String sync_type, String custsync_id,String creditamount, String latitude, String longitude, String contacts
    , String taxnum, String CompanyId,String TermDays )
    {

        ContentValues cv = new ContentValues();

        cv.put("CompanyName", Customer);
        cv.put("FirstName", contacts);
        cv.put("CEmail", eamilID);
        cv.put("CPhoneNo", phoneNo);
        cv.put("CMobile", mobNo);
        cv.put("Active", active);
        cv.put("BillingAddress", billingAdd);

        cv.put("BillingCity", b_city);
        cv.put("BillingState", b_state);
        cv.put("BillingZipCode", b_postcode);
        cv.put("BillingCountry", b_country);
        cv.put("ShippingAddress", s_address);
        cv.put("ShippingCity", s_city);
        cv.put("ShippingState", s_state);
        cv.put("ShippingZipCode", s_postcode);
        cv.put("ShippingCountry", s_country);
        cv.put("IsDeleted", is_delete);
        cv.put("CreatedBy", create_by);
        cv.put("CreatedDate", create_date);
        cv.put("ModifiedBy", modify_by);
        cv.put("ModifiedDate", modify_date);
        cv.put("SyncStatus", sync_status);
        cv.put("SyncType", sync_type);
        cv.put("CreditAmount", creditamount);
        cv.put("CustLatitude", latitude);
        cv.put("CustLongitude", longitude);
        cv.put("TaxNumber", taxnum);
        cv.put("CompanyID", CompanyId);
        cv.put("TermDays", TermDays);
        // When no row has this CustSyncId, nothing changes and true is still returned.
        db.update("customer", cv, " CustSyncId" + "=?", new String[]{custsync_id});
        return true;
    }

    /**
     * Shorter overload without the contact-person fields and CustType. Those columns keep their
     * table defaults.
     */
    public long insertIntoCustomerTableNew(String storeId, String userId, String companyName, String firstName,
                                           String emailId, String phone, String mobile, String active, String billingAddress, String b_city, String b_state, String b_postalCode, String b_country,
                                           String s_address, String s_city, String s_state, String s_postalCode, String s_country, String Department,
                                           String Description, String isDeleted, String createdBy, String cteaedDate, String modifiedBy,
                                           String modifiedDate, String syncStatus, String syncType, String custSyncId, String creditamount,
                                           String latitude, String longitude, String taxNum, String CompID, String TermDays) {
        ContentValues values = new ContentValues();

        values.put("StoreID", storeId);
        values.put("UserID", userId);
        values.put("CompanyName", companyName);
        values.put("FirstName", firstName);
        values.put("CEmail", emailId);
        values.put("CPhoneNo", phone);
        values.put("CMobile", mobile);
        values.put("Active", active);
        values.put("BillingAddress", billingAddress);

        values.put("BillingCity", b_city);
        values.put("BillingState", b_state);
        values.put("BillingZipCode", b_postalCode);
        values.put("BillingCountry", b_country);

        values.put("ShippingAddress", s_address);
        values.put("ShippingCity",s_city);
        values.put("ShippingState", s_state);
        values.put("ShippingZipCode", s_postalCode);
        values.put("ShippingCountry", s_country);


        values.put("Department", Department);
        values.put("Description", Description);
        values.put("IsDeleted", isDeleted);
        values.put("CreatedBy", createdBy);
        values.put("CreatedDate", cteaedDate);
        values.put("ModifiedBy", modifiedBy);
        values.put("ModifiedDate", modifiedDate);
        values.put("SyncStatus", syncStatus);
        values.put("SyncType", syncType);
        values.put("CustSyncId", custSyncId);
        values.put("CreditAmount", creditamount);
        values.put("CustLatitude", latitude);
        values.put("CustLongitude", longitude);
        values.put("TaxNumber", taxNum);
        values.put("CompanyID", CompID);
        values.put("TermDays", TermDays);


        long id = db.insert("customer", null, values);

        return id;

    }


    /**
     * Updates a product by ProdSyncId. productPrice is written to SellingPrice and ProductPrice.
     * It is also put into CostPrice first, but the later CostPrice put replaces it with cost.
     */
    public Boolean UpdateOffProductNew(String productName, String productCode, String productPrice, String description, String productStatus,
                                       String isDeleted, String createdDate, String modifiedBy, String modifiedDate, String syncStatus,
                                       String syncType, String psyncid, String cost, String stock_N, String inventory, String vednorID,
                                       String measurement, String hsnCode, String Type,String addTax,String ExpenceDate,String CustomerID,
                                       String CategoryID,String AllowTax) {
        ContentValues cv = new ContentValues();

        cv.put("ProductName", productName);
        cv.put("ProductCode", productCode);
        cv.put("CatID",CategoryID);
        cv.put("CostPrice", productPrice);
        cv.put("SellingPrice",productPrice);
        cv.put("ProductPrice", productPrice);
        cv.put("Description", description);
        cv.put("ProductStatus", productStatus);
        cv.put("AllowTax", AllowTax);
        cv.put("IsDeleted", isDeleted);
        cv.put("CreatedDate", createdDate);
        cv.put("ModifiedBy", modifiedBy);
        cv.put("ModifiedDate", modifiedDate);
        cv.put("SyncStatus", syncStatus);
        cv.put("SyncType", syncType);
        // ContentValues keeps one value per key, so this value is the CostPrice that gets stored.
        cv.put("CostPrice", cost);
        cv.put("Stock", stock_N);
        cv.put("Inventory", inventory);
        cv.put("VendorID", vednorID);
        cv.put("MeasureMent", measurement);
        cv.put("HSNCode", hsnCode);
        cv.put("Type", Type);
        cv.put("IsTaxChange",addTax);
        cv.put("ExpenseDate",ExpenceDate);
        cv.put("CustomerID",CustomerID);
        System.out.print("Update ProUpdate");

        // Rows are matched on ProdSyncId, so a product with no sync id yet cannot be reached by
        // this call.
        db.update("product", cv, " ProdSyncId" + "=?", new String[]{psyncid});
        return true;
    }


    /**
     * Product insert that returns the new row id and does not re-query. Markup, IsConfigurable and
     * OtherConfiguration are stored empty, and VendorID is always "0".
     */
    public long insertIntoProductTableNew(String storeId, String userId, String productName, String productCode, String catId, String costPrice, String sellingPrice, String productPrice, String stock, String description, String productStatus, String allowTax, String createdBy, String isDeleted, String cDate, String mBy, String mDate, String syncStatus, String syncType, String pSyncId, String Inventory, String MeasureMent,
                                          String HSnCode, String Type,String isTaxChange,String ExpenceDate,String CustomerID) {

        ContentValues values = new ContentValues();
        values.put("StoreID", storeId);
        values.put("UserID", userId);
        values.put("ProductName", productName);
        values.put("ProductCode", productCode);
        values.put("CatID", catId);
        values.put("CostPrice", costPrice);
        values.put("Markup", "");
        values.put("SellingPrice", sellingPrice);
        values.put("ProductPrice", productPrice);
        values.put("Stock", stock);
        values.put("Description", description);
        values.put("ProductStatus", productStatus);
        values.put("AllowTax", allowTax);
        values.put("CreatedBy", createdBy);
        values.put("IsConfigurable", "");
        values.put("OtherConfiguration", "");
        values.put("IsDeleted", isDeleted);
        values.put("CreatedDate", cDate);
        values.put("ModifiedBy", mBy);
        values.put("ModifiedDate", mDate);
        values.put("SyncStatus", syncStatus);
        values.put("SyncType", syncType);
        values.put("ProdSyncId", pSyncId);
        values.put("Inventory", Inventory);
        values.put("VendorID", "0");
        values.put("MeasureMent", MeasureMent);
        values.put("HSNCode",HSnCode);
        values.put("Type", Type);
        values.put("IsTaxChange",isTaxChange);
        values.put("ExpenseDate",ExpenceDate);
        values.put("CustomerID",CustomerID);
        System.out.print("INsert ProUpdate");
        long id = db.insert("product", null, values);

        return id;

    }

    /**
     * Finds mapping rows by their MappingSyncId through query() rather than raw SQL.
     */
    public Cursor getProdTaxMapSyncId(String MappingSyncId) {

        Cursor cursor = null;
        cursor = db.query("ProductTaxMapping", null, " MappingSyncId" + "=? ", new String[]{MappingSyncId}, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;

    }

    /**
     * Updates the mapping row whose MappingSyncId equals the third argument. That same argument is
     * written back to MappingSyncId, and the fourth goes to IsDeleted.
     */
    public Boolean UpdateProdTaxMappingUpdate(String ProductId, String TaxRateId, String Delete, String SyncId) {
        ContentValues cv = new ContentValues();
        cv.put("ProductId", ProductId);
        cv.put("TaxRateId", TaxRateId);
        cv.put("MappingSyncId", Delete);
        cv.put("IsDeleted", SyncId);
        db.update("ProductTaxMapping", cv, "MappingSyncId" + "=?", new String[]{Delete});
        return true;
    }

    /**
     * Looks up a tax rate by its TaxRateSyncId instead of the local TaxRateId.
     */
    public Cursor getTaxRateSyncId(String TaxRateSyncId) {
        String selectQuery = "select * from TaxRates where TaxRateSyncId=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TaxRateSyncId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
            cursor.close();

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * One row per distinct name and value pair, so a name stored with two different values comes
     * back twice.
     */
    public Cursor getCurrrency() {
        String selectQuery = "SELECT  DISTINCT curname,curvalue  FROM currency";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = null;

        cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        // Unlike the other readers, this one checks isClosed before closing an empty cursor.
        if (cursor.getCount() < 1 && !cursor.isClosed()) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }



	/**
	 * Updates the currency fields of the settings row for StoreID strID. Returns the number of
	 * rows changed, 0 when no store matches. SyncStatus is set to "U" so the change is picked up
	 * for sync.
	 */
	public int UpdateCurrencyFormatNew(String strID, String strCurrencyFormat,
			String strCurName, String strDecimal, String strThousand,
			String strPlace) {
		ContentValues storeData = new ContentValues();
		// The format argument goes to CurName, and the display name goes to CurrencyName.
		storeData.put("CurName", strCurrencyFormat);
		storeData.put("SyncStatus", "U");
		storeData.put("DecimalToken", strDecimal);
		storeData.put("ThousandToken", strThousand);
		storeData.put("PlaceToken", strPlace);
		storeData.put("CurrencyName", strCurName);

		return db.update("settings", storeData, " StoreID=? ", new String[] {
				strID });

	}

	/**
	 * Overwrites the whole settings row for StoreId with the given values. The result is true even
	 * if no row had that StoreID.
	 */
	public Boolean UpdateSettingsNew(String StoreId, String StoreName,
			String Phone, String WebURL, String Street, String City,
			String State, String Country, String ZipCode, String TaxName,
			String TaxAmount, String CurrencyFormat, String Password,
			String PaymentGateway, String TnDFormat, String InvoiceTemplete,
			String SyncStatus, String Dec, String Thousand, String Place,
			String DateFormate, String strExpDate, String strUserTypes,
			String strUserCode, String strLat, String strGstNumber,
			String strInvPrifix, String strInvNext, String strEstPrifix,
			String strEstNext, String strCurName, String strTaxName2,
			String strTax2, String strTaxName3, String strTax3) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("StoreName", StoreName);
		contentValues.put("Phone", Phone);
		contentValues.put("WebURL", WebURL);
		contentValues.put("Street", Street);
		contentValues.put("City", City);
		contentValues.put("State", State);
		contentValues.put("Country", Country);
		contentValues.put("Zipcode", ZipCode);
		contentValues.put("TaxName", TaxName);
		contentValues.put("TaxAmount", TaxAmount);
		// CurrencyFormat is stored in CurName, while strCurName below goes to CurrencyName. This
		// mapping matches UpdateCurrencyFormatNew.
		contentValues.put("CurName", CurrencyFormat);
		contentValues.put("Password", Password);
		contentValues.put("PaymentGateway", PaymentGateway);
		contentValues.put("TndD", TnDFormat);
		contentValues.put("InvoiceTemplete", InvoiceTemplete);
		contentValues.put("SyncStatus", SyncStatus);
		contentValues.put("DecimalToken", Dec);
		contentValues.put("ThousandToken", Thousand);
		contentValues.put("PlaceToken", Place);
		contentValues.put("DateFormat", DateFormate);
		contentValues.put("UserType", strUserTypes);
		contentValues.put("ExpDate", strExpDate);
		contentValues.put("UserCode", strUserCode);
		contentValues.put("TaxName2", strTaxName2);
		contentValues.put("Tax2", strTax2);
		contentValues.put("TaxName3", strTaxName3);
		contentValues.put("Tax3", strTax3);
		contentValues.put("GPSLocation", strLat);
		contentValues.put("GSTNumber", strGstNumber);
		contentValues.put("InvPrefix", strInvPrifix);
		contentValues.put("InvNextNumber", strInvNext);
		contentValues.put("EstPrefix", strEstPrifix);
		contentValues.put("EstNextNumber", strEstNext);
		contentValues.put("CurrencyName", strCurName);


		// The row count from update is not checked, so a missing store is silent.
		db.update("settings", contentValues, " StoreID=? ",
				new String[] { StoreId });

		return true;

	}
	
	/**
	 * Returns a cursor over rows whose TaxMasterSyncId equals the argument, positioned on the
	 * first row. Callers can test getCount to see whether the id exists.
	 */
	public Cursor getTaxMasterSyncid(String taxmasterSyncId){

		String selectQuery = "select TaxMasterSyncId from TaxMaster where TaxMasterSyncId=?";
		System.out.println("selectQuery:" + selectQuery);

		// bound as text; a null id is looked up as the text "null"
		Cursor taxMasterCursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(taxmasterSyncId) });

		System.out.println("Cursor:" + taxMasterCursor.getCount());
		if (taxMasterCursor.getCount() < 1) {
			taxMasterCursor.close();
		}

		taxMasterCursor.moveToFirst();

		return taxMasterCursor;

	}
	
	
	
	/**
	 * Updates the TaxMaster row identified by taxMasterSyncId. The same id is written back into
	 * the key column, so the row keeps its key.
	 */
	public Boolean UpdateTaxMaster(String TaxName, String createdDate,
			String strIsActive, String strIsDelete, String StoreId,
			String taxMasterSyncId, String strInclusive) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("TaxName", TaxName);
		contentValues.put("CreateDate", createdDate);
		contentValues.put("IsActive", strIsActive);
		contentValues.put("IsDelete", strIsDelete);
		contentValues.put("StoreId", StoreId);
		contentValues.put("TaxMasterSyncId", taxMasterSyncId);
		contentValues.put("IsTaxInclusive", strInclusive);

		db.update("TaxMaster", contentValues, " TaxMasterSyncId=?",
				new String[] { taxMasterSyncId });
		return true;

	}
	
	/**
	 * Looks up a TaxRates row by its sync id. An empty result means the rate is not yet stored
	 * locally.
	 */
	public Cursor getTaxRateSyncid(String taxratesyncId){

		String selectQuery = "select TaxRateSyncId from TaxRates where TaxRateSyncId=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor taxRatesCursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(taxratesyncId) });

		System.out.println("Cursor:" + taxRatesCursor.getCount());
		if (taxRatesCursor.getCount() < 1) {
			taxRatesCursor.close();
		}

		taxRatesCursor.moveToFirst();

		return taxRatesCursor;

	}
	
	
	/**
	 * Updates the TaxRates row keyed by taxrateSyncId. TaxId is not written, so the rate stays
	 * under its tax master.
	 */
	public Boolean UpdateTaxRate(String TaxId, String TaxRate,
			String createdDate, String strIsActive, String strIsDelete,
			String taxrateSyncId) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("TaxRate", TaxRate);
		contentValues.put("CreateDate", createdDate);
		contentValues.put("IsActive", strIsActive);
		contentValues.put("IsDelete", strIsDelete);
		contentValues.put("TaxRateSyncId", taxrateSyncId);

		db.update("TaxRates", contentValues, " TaxRateSyncId=?",
				new String[] { taxrateSyncId });
		return true;

	}
	/**
	 * Updates the salesquotes row whose SQSyncId matches. Only the columns put below are changed;
	 * the quote number, store and tax columns keep their stored values.
	 */
	public Boolean UpdateOffSalesQuotesList(String strSubject,
			String strDescription, String strSubTotal, String strGrandTotal,
			String strDiscount, String strSalesTax, String strShippingTotal,
			String strModifiedBy, String ModifiedDate, String IsDeleted,
			String SalesOrderStatus, String strMailedDate,
			String strSalesOrderDate, String strOrderNo, String isArchive,
			String SyncStatus, String SyncType, String Currency, String SQSyncId,
			String PaymentMode, String StartDate, String EndDate,
			String Frequency, String DueDate, String Gateway,
			String CusName, String CusEmail, String CusZipCode,
			String strCustID, String strNoCheck, String strCustomInvocieNo,
			String debitamount, String DiscountValue, String DiscountType,
			String CustTaxNumber, String CompanyID, String strTax3,
			String strInclusive3, String strTaxType, String paymentTerms,
			String TaxName, String strCompleted)
	{
		ContentValues salesquoteData = new ContentValues();
		salesquoteData.put("Subject", strSubject);
		salesquoteData.put("CustomerID", strCustID);
		salesquoteData.put("Description", strDescription);
		salesquoteData.put("SubTotal", strSubTotal);
		salesquoteData.put("GrandTotal", strGrandTotal);
		salesquoteData.put("Discount", strDiscount);
		salesquoteData.put("SalesTax", strSalesTax);
		salesquoteData.put("ShippingTotal", strShippingTotal);
		salesquoteData.put("ModifiedBy", strModifiedBy);
		salesquoteData.put("ModifiedDate", ModifiedDate);
		salesquoteData.put("IsDeleted", IsDeleted);
		salesquoteData.put("SalesOrderStatus", SalesOrderStatus);
		salesquoteData.put("IsCompleted", strCompleted);
		salesquoteData.put("MailedDate", strMailedDate);

		salesquoteData.put("PaymentMode", PaymentMode);
		salesquoteData.put("StartDate", StartDate);
		salesquoteData.put("EndDate", EndDate);
		salesquoteData.put("Frequency", Frequency);
		salesquoteData.put("SalesOrderDate", strSalesOrderDate);

		salesquoteData.put("CusName", CusName);
		salesquoteData.put("CusEmail", CusEmail);
		salesquoteData.put("CusZipCode", CusZipCode);
		salesquoteData.put("OrderNo", strOrderNo);
		salesquoteData.put("isArchive", isArchive);
		salesquoteData.put("SyncStatus", SyncStatus);
		salesquoteData.put("SyncType", SyncType);
		salesquoteData.put("Currency", Currency);

		salesquoteData.put("DueDate", DueDate);
		salesquoteData.put("Gateway", Gateway);
		salesquoteData.put("CustomNoCheck", strNoCheck);
		salesquoteData.put("CustomInvoiceNo", strCustomInvocieNo);
		salesquoteData.put("DebitAmount", debitamount);
		salesquoteData.put("DiscountValue", DiscountValue);
		salesquoteData.put("DiscountType", DiscountType);
		salesquoteData.put("CustTaxNumber", CustTaxNumber);
		salesquoteData.put("CompanyID", CompanyID);

		db.update("salesquotes", salesquoteData, " SQSyncId=? ", new String[] {
				SQSyncId });

		return true;
	}
	
	
	
	
	/**
	 * Writes ProductId, TaxRateId and MappingSyncId into the InvoiceCustomFields row whose
	 * ICFsyncId equals strSycnId. MappingSyncId receives that same id.
	 */
	public Boolean UpdateInvoiceCustomTable(String ProuduuctId,
				String TaxRateId, String strSycnId) {
			ContentValues contentValues = new ContentValues();
			contentValues.put("ProductId", ProuduuctId);
			contentValues.put("TaxRateId", TaxRateId);
			contentValues.put("MappingSyncId", strSycnId);

			db.update("InvoiceCustomFields", contentValues, "ICFsyncId=?",
					new String[] { strSycnId });

			return true;

		}
	
	
	/**
	 * Returns all columns of the custom-field rows with this ICFsyncId, positioned on the first
	 * row.
	 */
	public Cursor getCustomTableSyncId(String icfSyncId) {

		String selection = " ICFsyncId=? ";
		String[] selectionArgs = { icfSyncId };

		Cursor customTableCursor = db.query("InvoiceCustomFields", null, selection,
				selectionArgs, null, null, null);

		System.out.println("Cursor:" + customTableCursor.getCount());
		if (customTableCursor.getCount() < 1) {
			customTableCursor.close();
		}

		customTableCursor.moveToFirst();

		return customTableCursor;

	}
	
	
	/**
	 * Updates a custom field by ICFsyncId. The id itself and strSyncType are not written.
	 */
	public Boolean UpdateQuoteCustomFieldNew(String ICFsyncid, String strStoreID,
			String strCustomField1Value, String strCustomFieldName, String Quoteid,
			String CreateDate, String CreatedBy, String strSyncType) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("Quoteid", Quoteid);
		contentValues.put("StoreID", strStoreID);
		contentValues.put("CustomFieldName", strCustomFieldName);
		contentValues.put("CustomField1Value", strCustomField1Value);
		contentValues.put("CreatedBy", CreatedBy);
		contentValues.put("CreateDate", CreateDate);

		db.update("InvoiceCustomFields", contentValues,
				" ICFsyncId=? ", new String[] { ICFsyncid });
		return true;
	}
	
	/**
	 * Inserts a custom field row under its sync id. Returns the new row id, or -1 if the insert
	 * fails.
	 */
	public long insertintoCustomTableSync(String Quoteid, String strStoreID,
			String strCustomFieldName, String strCustomField1Value,
			String CreatedBy, String CreateDate, String strsyncid) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("Quoteid", Quoteid);
		contentValues.put("StoreID", strStoreID);
		contentValues.put("CustomFieldName", strCustomFieldName);
		contentValues.put("CustomField1Value", strCustomField1Value);
		contentValues.put("CreatedBy", CreatedBy);
		contentValues.put("CreateDate", CreateDate);
		contentValues.put("ICFsyncId", strsyncid);

		return db.insert("InvoiceCustomFields", null, contentValues);

	}
	
	
	/**
	 * Updates the product line keyed by QPSyncId. Tax and GST columns are left as stored.
	 */
	public Boolean UpdateQuoteProNew(String QuoteID, String ProductID,
			String ProductName, String ProductCode, String ProductPrice,
			String Qty, String Discount, String CostPrice,
			String strDescription, String Type, String TotatAmnt,
			String QPSyncId, String IsDeleted, String SyncStatus,
			String SyncType) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("QuoteID", QuoteID);
		contentValues.put("ProductID", ProductID);
		contentValues.put("ProductPrice", ProductPrice);
		contentValues.put("Qty", Qty);
		contentValues.put("Discount", Discount);
		contentValues.put("CostPrice", CostPrice);
		contentValues.put("PDescription", strDescription);
		contentValues.put("TotatAmnt", TotatAmnt);
		contentValues.put("ProductName", ProductName);
		contentValues.put("ProductCode", ProductCode);
		contentValues.put("IsDeleted", IsDeleted);
		contentValues.put("SyncStatus", SyncStatus);
		contentValues.put("SyncType", SyncType);
		contentValues.put("Type", Type);

		db.update("quoteproducts", contentValues, " QPSyncId=?",
				new String[] { QPSyncId });
		return true;

	}
	
	
	/**
	 * Inserts a quote product line and returns its row id, or -1 on failure. Only the listed
	 * values are taken from the arguments. The Discount column gets DisPrice, and every GST, CESS
	 * and inclusive-tax column starts at "0", with IsTaxInclusive set to "false" and the text
	 * fields empty. The tax-related arguments are therefore not stored by this insert.
	 */
	public long insertIntoQuoteProductsSync(String QuoteID, String ProductID,
			String ProductPrice, String Qty, String ProductName,
			String ProductCode, String TotatAmnt, String IsDeleted,
			String SyncStatus, String SyncType, String QPSyncId, String Tax,
			String CostPrice, String strTaxName, String MeasureMent,
			String IsTaxInclusive2, String strInclusiveAmount,
			String CESSRate, String CESSAmount, String strTaxPrice,
			String strCGSTAmount, String strSGSTAmount, String strIGSTAmount,
			String strIsGstQP, String strInclusive, String strCGST,
			String strSGST, String Type, String DisPrice) {

		ContentValues contentValues = new ContentValues();
		Log.e("Product Price is going here","Product Price"+ProductPrice);
		
		contentValues.put("QuoteID", QuoteID);
		contentValues.put("ProductID", ProductID);
		contentValues.put("ProductPrice", ProductPrice);
		contentValues.put("Qty", Qty);
		contentValues.put("Discount", DisPrice);
		contentValues.put("CostPrice", CostPrice);
		contentValues.put("Markup", "");
		contentValues.put("product_image", "");
		contentValues.put("ProductName", ProductName);

		contentValues.put("PDescription", "");
		contentValues.put("IsConfigurable", "");
		contentValues.put("ProductCode", ProductCode);
		contentValues.put("TotatAmnt", TotatAmnt);

		contentValues.put("IsDeleted", IsDeleted);
		contentValues.put("SyncStatus", SyncStatus);
		contentValues.put("SyncType", SyncType);
		contentValues.put("QPSyncId", QPSyncId);

		contentValues.put("Tax", Tax);
		contentValues.put("IsOptional", "0");
		contentValues.put("MeasureMent", MeasureMent);

		contentValues.put("TaxName", "");
		contentValues.put("CGST", "0");
		contentValues.put("CGSTAmount", "0");

		contentValues.put("SGST", "0");
		contentValues.put("SGSTAmount", "0");
		contentValues.put("IGST", "0");

		contentValues.put("IGSTAmount", "0");
		contentValues.put("IsGSTQP", "0");
		contentValues.put("IsTaxInclusive", "false");
		contentValues.put("InclusiveAmount", "0");

		contentValues.put("QpCESSRate", "0");
		contentValues.put("QpCESSAmount", "0");
		contentValues.put("Type", Type);

		long AA = db.insert("quoteproducts", null, contentValues);
		Log.e("Rows are updated:  ", "AAA : " + AA);
		return AA;

	}
	
	
		/**
		 * Looks up QuoteProductsTax rows by QPTaxSyncId, despite the method name.
		 */
		public Cursor getQuoteProSyncId(String qptaxsyncid) {

			String selection = " QPTaxSyncId=? ";
			String[] selectionArgs = { qptaxsyncid };

			Cursor quoteProductCursor = db.query("QuoteProductsTax", null,
					selection, selectionArgs, null, null, null);

			System.out.println("Cursor:" + quoteProductCursor.getCount());
			if (quoteProductCursor.getCount() < 1) {
				quoteProductCursor.close();
			}

			quoteProductCursor.moveToFirst();

			return quoteProductCursor;

		}

		/**
		 * Updates the QuoteProductsTax row with this QPTaxSyncId. The sync id itself is not
		 * rewritten.
		 */
		public Boolean UpdateQuoteProTaxNew(String QuoteId, String QuoteProductID,
				String TaxRateId, String ProductID, String productPrice,
				String TaxRate, String TaxName, String IsTaxInclusive,
				String TaxPrice, String StoreId, String createDate,
				String ModifyDate, String QPTaxSyncId) {
			ContentValues contentValues = new ContentValues();

			contentValues.put("QuoteId", QuoteId);
			contentValues.put("QuoteProductID", QuoteProductID);
			contentValues.put("TaxRateID", TaxRateId);
			contentValues.put("ProductID", ProductID);
			contentValues.put("ProductPrice", productPrice);
			contentValues.put("TaxRate", TaxRate);
			contentValues.put("TaxName", TaxName);
			contentValues.put("IsTaxInclusive", IsTaxInclusive);
			contentValues.put("TaxPrice", TaxPrice);
			contentValues.put("StoreId", StoreId);
			contentValues.put("CreateDate", createDate);
			contentValues.put("ModifyDate", ModifyDate);

			db.update("QuoteProductsTax", contentValues, " QPTaxSyncId=? ",
					new String[] { QPTaxSyncId });

			return true;

		}

		/**
		 * Returns every column of the TaxMaster rows with this sync id. getTaxMasterSyncid returns
		 * only the id column.
		 */
		public Cursor getTaxmaterSyncId(String strTaxMasterSyncId) {

			String selection = " TaxMasterSyncId=? ";
			String[] selectionArgs = { strTaxMasterSyncId };

			Cursor taxMasterCursor = db.query("TaxMaster", null, selection,
					selectionArgs, null, null, null);

			System.out.println("Cursor:" + taxMasterCursor.getCount());
			if (taxMasterCursor.getCount() < 1) {
				taxMasterCursor.close();
			}

			taxMasterCursor.moveToFirst();

			return taxMasterCursor;

		}

		/**
		 * Sets MappingSyncId on the ProductTaxMapping row with this local ID.
		 */
		public Boolean UpdateProTaxSyncStatus(String id, String qpTaxIdSyncStatus) {
			ContentValues contentValues = new ContentValues();
			contentValues.put("MappingSyncId", qpTaxIdSyncStatus);

			db.update("ProductTaxMapping", contentValues, "ID=? ", new String[] { id });

			return true;

		}
		
		/**
		 * Updates the product row strProdId. The selling price is written to both SellingPrice and
		 * ProductPrice so the two stay equal. strInventory is stored in Inventory, and strUSEmail
		 * is not stored.
		 */
		public Boolean UpdateExpenseDetailNew(String strProdId,
				String strProductName, String strProductCode,
				String strSellingPrice, String strCostPrice,
				String strDescription, String strModifiedBy,
				String strModifiedDate, String strSyncStatus,
				String strStock, String strInventory, String MeasureMent,
				String strHSNCode, String Type, String strIsTaxChange,
				String strExpenseDate, String strUSEmail,
				String strAllowTax) {
			ContentValues contentValues = new ContentValues();

			contentValues.put("ProductName", strProductName);
			contentValues.put("ProductCode", strProductCode);
			contentValues.put("CostPrice", strCostPrice);
			contentValues.put("SellingPrice", strSellingPrice);
			contentValues.put("ProductPrice", strSellingPrice);
			contentValues.put("Description", strDescription);
			contentValues.put("AllowTax", strAllowTax);
			contentValues.put("ModifiedBy", strModifiedBy);
			contentValues.put("ModifiedDate", strModifiedDate);
			contentValues.put("SyncStatus", strSyncStatus);
			contentValues.put("Stock", strStock);
			contentValues.put("Inventory", strInventory);
			contentValues.put("MeasureMent", MeasureMent);
			contentValues.put("HSNCode", strHSNCode);
			contentValues.put("Type", Type);
			contentValues.put("IsTaxChange", strIsTaxChange);
			contentValues.put("ExpenseDate", strExpenseDate);


			db.update("product", contentValues, " ProdId=?",
					new String[] { strProdId });
			return true;

		}
		
		
		
		
				/**
				 * Returns every tax line of one quote product, positioned on the first.
				 */
				public Cursor getQuoteProductsTax(String selectTaxQuoteProID) {

					String selectQuery = "select * from quoteproductstax where quoteproductid=?";
					System.out.println("selectQuery:" + selectQuery);

					Cursor taxmaster = db.rawQuery(selectQuery,
							new String[] { String.valueOf(selectTaxQuoteProID) });

					System.out.println("Cursor:" + taxmaster.getCount());
					if (taxmaster.getCount() < 1) {
						taxmaster.close();
					}

					taxmaster.moveToFirst();

					return taxmaster;

				}

		/**
		 * Returns the rates of tax TaxId, skipping rows whose IsDelete is the text 'false'
		 * comparison's opposite. Deletion is stored as text, so only rows holding exactly 'false'
		 * are returned.
		 */
		public Cursor getTaxRatefmMaterIDnew(String TaxId) {

			String selectQuery = "select * from TaxRates where IsDelete='false' and TaxId=?";
			System.out.println("selectQuery:" + selectQuery);

			Cursor taxmaster = db.rawQuery(selectQuery,
					new String[] { String.valueOf(TaxId) });

			System.out.println("Cursor:" + taxmaster.getCount());
			if (taxmaster.getCount() < 1) {
				taxmaster.close();
			}

			taxmaster.moveToFirst();

			return taxmaster;

		}

		/**
		 * The first row is the non-deleted tax master with the highest TaxId, which makes it the
		 * most recent one by id.
		 */
		public Cursor getLastTaxMasterIDNew() {


			String selectQuery = "select * from TaxMaster where isDelete='false' order by "
					+ "TaxId desc";
			System.out.println("selectQuery:" + selectQuery);

			Cursor taxmasterCursor = db.rawQuery(selectQuery, null);

			System.out.println("Cursor:" + taxmasterCursor.getCount());
			if (taxmasterCursor.getCount() < 1) {
				taxmasterCursor.close();
			}

			taxmasterCursor.moveToFirst();

			return taxmasterCursor;
		}

				/**
				 * COUNT(*) always yields exactly one row, so the close branch is never taken. Read
				 * the Total column: 0 means the product has no tax lines.
				 */
				public Cursor getQuoteProTaxCheck(String quoteProIDNew) {

					String selectQuery = "select COUNT(*)as Total from "
							+"quoteproductstax where quoteproductid=?";
					Log.e("select query is::: ", "select Query is::" + selectQuery);

					Cursor quoteProTaxNew = db.rawQuery(selectQuery,
							new String[] { String.valueOf(quoteProIDNew) });

					System.out.println("Cursor:" + quoteProTaxNew.getCount());
					if (quoteProTaxNew.getCount() < 1) {
						quoteProTaxNew.close();
					}

					quoteProTaxNew.moveToFirst();

					return quoteProTaxNew;

				}
				
				/**
				 * Copies the quote with QuoteID equal to AlertValue into a new salesquotes row and
				 * returns a cursor over the newest quote. The INSERT is sent through rawQuery, so
				 * it only runs when the cursor is first filled, which the getCount call below
				 * does. Dropping that call would leave nothing copied.
				 */
				public Cursor salesquotecopy(String AlertValue, String FormattedDate,
						String strCustomerInvoiceNumber, String SQSyncId) {
					// The six placeholders bind in text order: CreateDate, ModifiedDate,
					// SalesOrderDate, SQSyncId, CustomInvoiceNo, then the source QuoteID. The
					// argument array below must keep that order. The copy also gets OrderNo 'UP',
					// SyncStatus 'N' and SyncType 'O', and every other column comes from the
					// source row.
					String selectQuery = "insert into salesquotes( QuoteNo , Subject , Stage , CustomerID , LocationID , TermID ,"
							+ "\n\n"
							+ "Description , NotificationEmails , AttechedFilePath , SubMRCTotal , SubNRCTotal , SubTotal , GrandTotal , Discount ,"
							+ "\n\n"
							+ "SalesTax , ShippingTotal , CreatedBy , CreateDate , ModifiedBy , ModifiedDate , IsActive , IsDeleted , SalesOrderStatus ,"
							+ "\n\n"
							+ "IsCompleted , MailedDate , StoreID , PaymentTerms , ShippingAddressRequired , PaymentMode , StartDate , EndDate ,"
							+ "\n\n"
							+ " Frequency , CustomerExpenses , SalesOrderDate , Deposit , PONumber ,"
							+ "\n\n"
							+ " RIDate , ShippingName , CusName , CusEmail , CusZipCode , OrderNo , isArchive , SyncStatus , SyncType , SQSyncId ,"
							+ "\n\n"
							+ "Currency , DueDate , Gateway , TaxName , Inclusive , TaxName2 , Tax2 , Inclusive2 , TaxName3 , Tax3 ,"
							+ "\n\n"
							+ " Inclusive3 , TaxType ,FilePath ,Field1 ,Field2 ,Field3 ,Field4 ,Field1Value ,Field2Value ,Field3Value ,"
							+ "\n\n"
							+ "Field4Value , CustomNoCheck , CustomInvoiceNo , DebitAmount ,DiscountValue ,DiscountType ,"
							+ "\n\n"

							+ "InvNextNumber ,EstNextNumber ,CustTaxNumber ,CompanyID )"
							+ "\n\n"

							+ "select QuoteNo , Subject , Stage , CustomerID , LocationID , TermID ,"
							+ "\n\n"
							+ "Description , NotificationEmails , AttechedFilePath , SubMRCTotal , SubNRCTotal , SubTotal , GrandTotal , Discount ,"
							+ "\n\n"
							+ "SalesTax , ShippingTotal , CreatedBy , ? , ModifiedBy , ? , IsActive , IsDeleted , SalesOrderStatus ,"
							+ "\n\n"
							+ "IsCompleted , MailedDate , StoreID , PaymentTerms , ShippingAddressRequired , PaymentMode , StartDate , EndDate ,"
							+ "\n\n"
							+ " Frequency , CustomerExpenses , ? , Deposit , PONumber ,"
							+ "\n\n"
							+ " RIDate , ShippingName , CusName , CusEmail , CusZipCode , 'UP' , isArchive , 'N' , 'O' , ? ,"
							+ "\n\n"
							+ "Currency , DueDate , Gateway , TaxName , Inclusive , TaxName2 , Tax2 , Inclusive2 , TaxName3 , Tax3 ,"
							+ "\n\n"
							+ " Inclusive3 , TaxType ,FilePath ,Field1 ,Field2 ,Field3 ,Field4 ,Field1Value ,Field2Value ,Field3Value ,"
							+ "\n\n"
							+ "Field4Value , CustomNoCheck , ? , DebitAmount ,DiscountValue ,DiscountType ,"
							+ "\n\n"

							+ "InvNextNumber ,EstNextNumber ,CustTaxNumber ,CompanyID from salesquotes where QuoteID=?";

					Log.e("select query is::: ", "select Query is::" + selectQuery);
					// creation, modification and order date all take the new date
					Cursor customFieldCursor = db.rawQuery(selectQuery, new String[] {
							String.valueOf(FormattedDate), String.valueOf(FormattedDate),
							String.valueOf(FormattedDate), String.valueOf(SQSyncId),
							String.valueOf(strCustomerInvoiceNumber),
							String.valueOf(AlertValue) });

					// getCount forces the INSERT to execute. The cursor holds no rows, so it is
					// closed here.
					System.out.println("Cursor:" + customFieldCursor.getCount());
					if (customFieldCursor.getCount() < 1) {
						customFieldCursor.close();
					}

					customFieldCursor.moveToFirst();

					// the copy is the most recently inserted quote
					String newSelect = "select * from salesquotes order by QuoteID desc limit 1";

					Cursor salesCursor = db.rawQuery(newSelect, null);

					System.out.println("Cursor:" + salesCursor.getCount());
					if (salesCursor.getCount() < 1) {
						salesCursor.close();
					}

					salesCursor.moveToFirst();

					return salesCursor;

				}

				/**
				 * Copies every custom field and image row of quote AlertValue onto the quote whose
				 * id is passed as salesCursor. Both INSERTs run only when their cursor's getCount
				 * is called. The cursor returned is the one from the custom-field INSERT, not a
				 * query of the new rows.
				 */
				public Cursor customfieldscopy(String AlertValue, String salesCursor,
						String strSalesDatenew, String strICFSyncId) {

					// Placeholders bind in order: new Quoteid, CreateDate, ICFsyncId, source
					// Quoteid. Every copied field row receives the same ICFsyncId, so when a quote
					// has several fields, later lookups by that id match all of them.
					String selectQuery = "insert into  InvoiceCustomFields( Quoteid , StoreID , CustomFieldName,"
							+ "\n"
							+ "CustomField1Value , CreatedBy , CreateDate ,ICFsyncId )"
							+ "\n"
							+ "select  ? , StoreID , CustomFieldName ,"
							+ "\n"
							+ "CustomField1Value , CreatedBy , ? , ? from InvoiceCustomFields where Quoteid=?";

					Log.e("select query is::: ", "select Query is::" + selectQuery);
					Cursor customFieldCursor = db.rawQuery(selectQuery, new String[] {
							String.valueOf(salesCursor), String.valueOf(strSalesDatenew),
							String.valueOf(strICFSyncId), String.valueOf(AlertValue) });

					System.out.println("Cursor:" + customFieldCursor.getCount());
					if (customFieldCursor.getCount() >= 1) {
					} else {
						customFieldCursor.close();
					}

					customFieldCursor.moveToFirst();

					// copy the quote's images as well
					String newSelect = "insert into  salesquotesimg( Images , QuoteID )"
							+ "\n\n"
							+ "select Images , ? from salesquotesimg where Quoteid=?";

					Log.e("select query is::: ", "select Query is::" + newSelect);
					// Arguments are the new quote id, then the source quote id, matching the two
					// placeholders in order.
					Cursor imageCursor = db.rawQuery(newSelect, new String[] {
							String.valueOf(salesCursor), String.valueOf(AlertValue) });

					System.out.println("Cursor:" + imageCursor.getCount());
					if (imageCursor.getCount() < 1) {
						imageCursor.close();
					}

					imageCursor.moveToFirst();

					return customFieldCursor;

				}
				
				
				/**
				 * Copies the single product line matching both quote AlertValue and QuoteProductID
				 * quoteProductId onto quote newSalesCursor, then returns a cursor over the newest
				 * quoteproducts row. If no source row matches, nothing is inserted, but the newest
				 * existing row is still returned.
				 */
				public Cursor quoteproquotecopy(String AlertValue, String newSalesCursor,
						String Cost, String strNewQuoteProSyncId, String quoteProductId) {

					// Placeholders bind in order: new QuoteID, QPSyncId, source quoteid, source
					// QuoteProductID. The copy gets SyncStatus 'N' and SyncType 'O'. The Cost
					// argument is not bound here; CostPrice comes from the source row.
					String selectQuery = "insert into quoteproducts( QuoteID , ProductID , ProductPrice , Qty ,"
							+ "\n"
							+ "Discount , CostPrice , Markup , product_image , ProductName , PDescription , IsConfigurable ,"
							+ "\n"
							+ "ProductCode , TotatAmnt , IsDeleted , SyncStatus , SyncType , QPSyncId , Tax , IsOptional ,"
							+ "\n"
							+ "MeasureMent , TaxName , CGST , CGSTAmount , SGST , SGSTAmount , IGST , IGSTAmount , IsGSTQP ,"
							+ "\n"
							+ "IsTaxInclusive , InclusiveAmount , QpCESSRate ,QpCESSAmount , Type )"
							+ "\n"
							+ "select ? , ProductID , ProductPrice , Qty ,"
							+ "\n"
							+ "Discount , CostPrice , Markup , product_image , ProductName , PDescription , IsConfigurable ,"
							+ "\n"
							+ "ProductCode , TotatAmnt , IsDeleted , 'N' , 'O' , ? , Tax , IsOptional ,"
							+ "\n"
							+ "MeasureMent , TaxName , CGST , CGSTAmount , SGST , SGSTAmount , IGST , IGSTAmount , IsGSTQP ,"
							+ "\n"
							+ "IsTaxInclusive , InclusiveAmount , QpCESSRate ,QpCESSAmount , Type from quoteproducts where quoteid=? and QuoteProductID=? ";

					Log.e("select query is::: ", "select Query is::" + selectQuery);
					Cursor quoteProCursor = db.rawQuery(selectQuery, new String[] {
							String.valueOf(newSalesCursor),
							String.valueOf(strNewQuoteProSyncId),
							String.valueOf(AlertValue), String.valueOf(quoteProductId) });

					// getCount is what makes the INSERT actually run.
					System.out.println("Cursor:" + quoteProCursor.getCount());
					if (quoteProCursor.getCount() < 1) {
						quoteProCursor.close();
					}

					quoteProCursor.moveToFirst();

					// the copy is the most recently inserted quote product
					String newSelect = "select * from quoteproducts order by QuoteProductID desc limit 1";

					Cursor salesCursor = db.rawQuery(newSelect, null);

					System.out.println("Cursor:" + salesCursor.getCount());
					if (salesCursor.getCount() < 1) {
						salesCursor.close();
					}

					salesCursor.moveToFirst();

					return salesCursor;

				}




    /**
     * Copies every tax row of one quote product onto a new quote and quote product. CreateDate and
     * ModifyDate both get createdate, and every copied row receives the same QPTaxSyncId. If the
     * source has no tax rows, nothing is inserted.
     */
    public Cursor quoteprotaxcopy(String oldQuoteid, String oldQuoteProductID, String newQuoteID, String newQuoteProductID,
                                  String createdate, String QPTaxSyncId) {
        Cursor cur;
        String query = "insert into QuoteProductsTax( QuoteId , QuoteProductID , TaxRateID , ProductID , ProductPrice , TaxRate , TaxName ,\n" +
                "IsTaxInclusive , TaxPrice , StoreId , CreateDate , ModifyDate ,QPTaxSyncId )\n" +
                "select ? , ? , TaxRateID , ProductID , ProductPrice , TaxRate , TaxName ,\n" +
                "IsTaxInclusive , TaxPrice , StoreId , ? , ? ," +
                "?\nfrom QuoteProductsTax where quoteid=? and QuoteProductID=?";
        Log.e("select query is::: ", "select Query is::" + query);
        // Bind order must follow the ? placeholders: new ids, the date twice, the sync id, then
        // the old ids in the where clause.
        cur = db.rawQuery(query, new String[]{String.valueOf(newQuoteID), String.valueOf(newQuoteProductID),
                String.valueOf(createdate), String.valueOf(createdate), String.valueOf(QPTaxSyncId),
                String.valueOf(oldQuoteid), String.valueOf(oldQuoteProductID)});
        // rawQuery is lazy; getCount runs the statement, which is what performs this insert.
        System.out.println("Cursor:" + cur.getCount());
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;
    }

    /**
     * Copies a quote into a new salesquotes row with the given status and invoice number.
     * IsCompleted is reset to '0', SyncStatus to 'N' and SyncType to 'O'. It then returns the
     * highest-QuoteID row, taken to be the copy just made.
     */
    public Cursor converttoInvoice(String Quoteid, String createdate, String InoiceNo, String SQSyncId, String SalesOrderStatus) {
        Cursor cur;
        String query = "insert into salesquotes( QuoteNo , Subject , Stage , CustomerID , LocationID , TermID ,\n" +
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
                "SalesTax , ShippingTotal , CreatedBy , ? , ModifiedBy , ? , IsActive , IsDeleted , ? ,\n" +
                "\n" +
                "'0' , MailedDate , StoreID , PaymentTerms , ShippingAddressRequired , PaymentMode , StartDate , EndDate ,\n" +
                "\n" +
                " Frequency , CustomerExpenses , SalesOrderDate , Deposit , PONumber ,\n" +
                "\n" +
                " RIDate , ShippingName , CusName , CusEmail , CusZipCode , OrderNo , isArchive , 'N' , 'O' , ? ,\n" +
                "\n" +
                "Currency , DueDate , Gateway , TaxName , Inclusive , TaxName2 , Tax2 , Inclusive2 , TaxName3 , Tax3 ,\n" +
                "\n" +
                " Inclusive3 , TaxType ,FilePath ,Field1 ,Field2 ,Field3 ,Field4 ,Field1Value ,Field2Value ,Field3Value ,\n" +
                "\n" +
                "Field4Value , CustomNoCheck , ? , DebitAmount ,DiscountValue ,DiscountType ,\n" +
                "\n" +
                "InvNextNumber ,EstNextNumber ,CustTaxNumber ,CompanyID from salesquotes where QuoteID=?";
        Log.e("select query is::: ", "select Query is::" + query);
        // Placeholders in order: createdate for CreateDate and ModifiedDate, SalesOrderStatus,
        // SQSyncId, InoiceNo for CustomInvoiceNo, and Quoteid in the where clause.
        cur = db.rawQuery(query, new String[]{String.valueOf(createdate), String.valueOf(createdate),
                String.valueOf(SalesOrderStatus), String.valueOf(SQSyncId), String.valueOf(InoiceNo),
                String.valueOf(Quoteid)});
        // getCount forces the insert-select to run. Without it the copy is never written before
        // the cursor is replaced.
        System.out.println("Cursor:" + cur.getCount());
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();

        // Reads back the newest row by QuoteID. This relies on QuoteID growing with each insert
        // and on no other insert happening in between.
        query = "select * from salesquotes order by QuoteID desc limit 1";
        cur = db.rawQuery(query, null);
        System.out.println("Cursor:" + cur.getCount());
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;
    }


    //Update Complete Quotes
    public Boolean UpdateEstiamteComplete(String storeId, String QuoteId, String SyncStatus, String iscompl) {
        ContentValues values = new ContentValues();
        values.put("IsCompleted", iscompl);
        values.put("SyncStatus", SyncStatus);
        // Matches on both store and quote, so a QuoteID from another store changes nothing. The
        // method returns true regardless.
        db.update("salesquotes", values, " StoreID=? AND QuoteID=? ", new String[]{storeId, QuoteId});
        return true;
    }

    public Boolean UpdateTemplatebyid(String storeId, String Templatename) {
        ContentValues values = new ContentValues();
        values.put("InvoiceTemplete", Templatename);
        db.update("settings", values, " StoreID=? ", new String[]{storeId});
        return true;
    }


    /**
     * Builds the estimate/invoice list for one company. Bind order is iscompl, then N as
     * companyid, then status as salesorderstatus, which is not the order of the parameters.
     * Callers pass them by name, so swapping the array order silently filters the wrong columns.
     */
    public Cursor getEstimateNew(String status, String N, String iscompl) {
        Cursor cur;
        // days1 is the due date minus now, in fractional days. Duedate is read as MM-DD-YYYY, so
        // '03-15-2024' becomes '2024-03-15' for julianday. A due date in any other layout gives
        // NULL, and then neither the 'Due in' branch nor the 'OverDue' branch matches.
        String selectQuery = "select *, round(s.days1,0) days,     \n" +
                "case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'     \n" +
                "when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     \n" +
                "when invoicestatus='Paid' then 'Fully Paid'     \n" +
                "else '' end InvoiceNewStatus \n" +
                "from (\n" +
                "select case when custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n" +
                "case substr(SalesOrderDate,1,2)     \n" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
                "when '06' then 'JUN'             \n" +
                "when '07' then 'JUL'            \n" +
                "when '08' then 'AUG'            \n" +
                "when '09' then 'SEP'            \n" +
                "when '10' then 'OCT'            \n" +
                "when '11' then 'NOV'             \n" +
                "when '12' then 'DEC'            \n" +
                " ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n" +
                "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n" +
                "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n" +
                "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n" +
                " Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n" +
                "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n" +
                "substr(salesorderdate,7,4)||\"-\"||substr(salesorderdate,1,2)||\"-\"||substr(salesorderdate,4,2)              newdate,createdby,\n" +
                "(select username from usermaster where s.createdby=webuserid) username ,\n" +
                "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n" +
                " from salesquotes s\n" +
                "where isdeleted='false' and iscompleted=? and companyid =? \n" +
                "and salesorderstatus =? \n" +
                ") s order by newdate desc,quoteid desc ";

        // Empty results are closed, yet moveToFirst and the return still run, so callers must not
        // use the cursor when nothing matched.
        cur = db.rawQuery(selectQuery, new String[]{String.valueOf(iscompl), String.valueOf(N), String.valueOf(status)});
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;
    }

    public Boolean UpdateProdTaxMapping(String ID, String flag) {
        ContentValues values = new ContentValues();
        values.put("IsDeleted", flag);
        // Soft delete or restore: only IsDeleted is set to flag, and the row stays in the table.
        db.update("ProductTaxMapping", values, "ID=?", new String[]{ID});
        return true;
    }

    //Get the product tax mapping row by id
    public Cursor getProdTaxMapId(String ID) {
        Cursor cur = db.query("ProductTaxMapping", null, " ID=? ", new String[]{ID}, null, null, null);
        System.out.println("Cursor:" + cur.getCount());
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;
    }

    public Cursor getTaxesforProductDetail(String proid) {
        Cursor cur;
        // Every active rate of every active tax, ordered by tax name and rate. ptaxid is 'true'
        // when this product has a non-deleted mapping to that rate, and ID is the mapping id or
        // NULL.
        String selectQuery = "select t.*,case when p.taxrateid>0 then 'true' else 'false' end ptaxid ,p.id as ID from (\n" +
                "select TR.TaxRateId,TM.TaxName,TR.TaxRate\n" +
                "from TaxMaster TM join TaxRates TR on TM.TaxId=TR.TaxId\n" +
                "where TM.isactive='true' and tm.isdelete='false'\n" +
                " and TR.isdelete='false' order by TM.TaxName,TR.TaxRate) T left join (\n" +
                "select * from ProductTaxMapping where productid=? and isdeleted='false') p on t.taxrateid=p.taxrateid";

        cur = db.rawQuery(selectQuery, new String[]{String.valueOf(proid)});
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;
    }

    public Boolean UpdateQuoteIdSyncBack(String SQSyncId, String QPSyncId, String ProdSyncId) {
        // Rewrites local foreign keys on a quote product after sync by looking them up through the
        // sync ids. An unknown sync id makes the subquery return NULL, so the column becomes NULL.
        String query = "update quoteproducts set QuoteID=(select QuoteID from salesquotes where SQSyncId=?) , ProductID=(select ProdId from product where ProdSyncId=?) where QPSyncId=?";
        // The array order (quote, product, quote product) follows the placeholders, not the
        // parameter order.
        db.execSQL(query, new Object[]{String.valueOf(SQSyncId), String.valueOf(ProdSyncId), String.valueOf(QPSyncId)});
        return true;
    }

    public Boolean UpdateQuoteProTaxIdSyncBack(String SQSyncId, String QPSyncId, String TRSyncId, String ProdSyncId, String QPTSyncId) {
        // Same lookup-by-sync-id rewrite for a quote product's tax row. Each unmatched sync id
        // sets its column to NULL.
        String query = "update quoteproductstax set QuoteId=(select QuoteID from salesquotes where SQSyncId=?),\n" +
                "QuoteProductID=(select QuoteProductID from quoteproducts where QPSyncId=?),\n" +
                "TaxRateID=(select TaxRateId from taxrates where TaxRateSyncId=?),\n" +
                "ProductID=(select ProdId from product where ProdSyncId=?)where QPTaxSyncId=?";
        db.execSQL(query, new Object[]{String.valueOf(SQSyncId), String.valueOf(QPSyncId), String.valueOf(TRSyncId),
                String.valueOf(ProdSyncId), String.valueOf(QPTSyncId)});
        return true;
    }

    public Boolean UpdateQuoteCustomerIdSyncBack(String CustSyncId, String SQSyncId) {
        String query = "update salesquotes set CustomerID=(select CustId from customer where \n" +
                "CustSyncId=?)  where SQSyncId=?";
        db.execSQL(query, new Object[]{String.valueOf(CustSyncId), String.valueOf(SQSyncId)});
        return true;
    }

    public Boolean UpdateCustomFieldsIdSyncBack(String SQSyncId, String ICFSyncId) {
        String query = "update invoicecustomfields set Quoteid=(select QuoteID from salesquotes where \n" +
                "SQSyncId=?)  where ICFsyncId=?";
        db.execSQL(query, new Object[]{String.valueOf(SQSyncId), String.valueOf(ICFSyncId)});
        return true;
    }

    public Boolean UpdateSalesOPaymentIdSyncBack(String SQSyncId, String SOPSyncId) {
        String query = "update salesorderpayments set QuoteID=(select QuoteID from salesquotes where \n" +
                "SQSyncId=?)  where SOPSyncId=?";
        db.execSQL(query, new Object[]{String.valueOf(SQSyncId), String.valueOf(SOPSyncId)});
        return true;
    }

    /**
     * Same lookup as UpdateSalesOPaymentIdSyncBack, but it fills CreditQuoteID instead of QuoteID.
     */
    public Boolean UpdateCreditQuoteIDSyncBack(String SQSyncId, String SOPSyncId) {
        String query = "update salesorderpayments set CreditQuoteID=(select QuoteID from salesquotes where \n" +
                "SQSyncId=?)  where SOPSyncId=?";
        db.execSQL(query, new Object[]{String.valueOf(SQSyncId), String.valueOf(SOPSyncId)});
        return true;
    }

    /**
     * Inserts one quote line, then returns the row with the largest QuoteProductID as the inserted
     * one. Markup, image, description and IsConfigurable are stored empty, and the cess fields are
     * stored as "0". hsn_code is stored in Type.
     */
    public Cursor insertIntoQuoteProDetail(String qid, String productid, String productprice, String qty, String productname,
                                           String pcode, String amnt, String isdeleted, String syncStatus, String SyncType,
                                           String qpsyncid, String tax, String cspr, String OptionalityStatus, String measurement,
                                           String taxnameid, String CGST, String CGSTAmnt, String SGST, String SGSTAmnt, String IGST,
                                           String IGSTAmt, String IsGstFld, String QpTaxInculsive, String QpTaxInculsiveAmt, String discnt,
                                           String hsn_code) {
        Cursor cur;

        ContentValues values = new ContentValues();
        Log.e("Product Price is going here", "Product Price" + productprice);
        values.put("QuoteID", qid);
        values.put("ProductID", productid);
        values.put("ProductPrice", productprice);
        values.put("Qty", qty);
        values.put("Discount", discnt);
        values.put("CostPrice", cspr);
        values.put("Markup", "");
        values.put("product_image", "");
        values.put("ProductName", productname);
        values.put("PDescription", "");
        values.put("IsConfigurable", "");
        values.put("ProductCode", pcode);
        values.put("TotatAmnt", amnt);
        values.put("IsDeleted", isdeleted);
        values.put("SyncStatus", syncStatus);
        values.put("SyncType", SyncType);
        values.put("QPSyncId", qpsyncid);

        values.put("Tax", tax);
        values.put("IsOptional", OptionalityStatus);
        values.put("MeasureMent", measurement);
        values.put("TaxName", taxnameid);

        //GST Purpose
        values.put("CGST", CGST);
        values.put("CGSTAmount", CGSTAmnt);
        values.put("SGST", SGST);
        values.put("SGSTAmount", SGSTAmnt);
        values.put("IGST", IGST);
        values.put("IGSTAmount", IGSTAmt);
        values.put("IsGSTQP", IsGstFld);

        //Tax Inclusive Values

        values.put("IsTaxInclusive", QpTaxInculsive);
        values.put("InclusiveAmount", QpTaxInculsiveAmt);
        values.put("QpCESSRate", "0");
        values.put("QpCESSAmount", "0");
        values.put("Type", hsn_code);

        // insert returns -1 on failure. The follow-up select would then return some earlier line,
        // not the one just inserted.
        long value = db.insert("quoteproducts", null, values);
        Log.e("Rows are updated:  ", "AAA : " + value);

        //To get the id
        String selectQuery = "select * from quoteproducts order by QuoteProductID desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        cur = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cur.getCount());
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;

    }

    public Cursor getTaxRatesbyId(String TaxId) {
        Cursor cur;
        // Only non-deleted rates of the given tax.
        String selectQuery = "select * from TaxRates where TaxId=? AND IsDelete='false'";
        System.out.println("selectQuery:" + selectQuery);
        cur = db.rawQuery(selectQuery, new String[]{String.valueOf(TaxId)});
        System.out.println("Cursor123:" + cur.getCount());
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;
    }



    /**
     * Lists one customer's open documents with their outstanding balance. Binds are iscompl,
     * customerid, N as companyid, then status, in that order. Only rows with PaymentMode '0' and
     * orderno not 'PA' are returned.
     */
    public Cursor getCreaditNotesByCust(String status, String N, String iscompl, String customerid) {
        Cursor cur;
        // Balance is grandtotal minus the sum of non-deleted payments for the quote. ifnull makes
        // a quote with no payment rows show its full total, so a 250.00 total with no payments
        // gives a balance of 250.0.
        String selectQuery = "select *, round(s.days1,0) days,    \n" +
                "\n" +
                "        case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'    \n" +
                "\n" +
                "        when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'    \n" +
                "\n" +
                "        when invoicestatus='Paid' then 'Fully Paid'    \n" +
                "\n" +
                "        else '' end InvoiceNewStatus ,\n" +
                "\n" +
                "                                cast(grandtotal as double)-cast (ifnull(Totpay,0) as double) as Balance\n" +
                "\n" +
                "        from (\n" +
                "\n" +
                "        select case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,    \n" +
                "\n" +
                "        case substr(SalesOrderDate,1,2)    \n" +
                "\n" +
                "        when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
                "\n" +
                "        when '06' then 'JUN'            \n" +
                "\n" +
                "        when '07' then 'JUL'           \n" +
                "\n" +
                "        when '08' then 'AUG'           \n" +
                "\n" +
                "        when '09' then 'SEP'           \n" +
                "\n" +
                "        when '10' then 'OCT'           \n" +
                "\n" +
                "        when '11' then 'NOV'            \n" +
                "\n" +
                "        when '12' then 'DEC'           \n" +
                "\n" +
                "         ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,    \n" +
                "\n" +
                "        Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,    \n" +
                "\n" +
                "        quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,    \n" +
                "\n" +
                "        case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,    \n" +
                "\n" +
                "         Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,    \n" +
                "\n" +
                "        Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n" +
                "\n" +
                "        substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)              newdate,createdby,\n" +
                "\n" +
                "        (select username from usermaster where s.createdby=webuserid) username ,\n" +
                "\n" +
                "        Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n" +
                "\n" +
                "                                ,(select sum(p.paymentamount) Totpay from salesorderpayments p where p.quoteid=s.quoteid\n" +
                "\n" +
                "                and p.isdeleted='false') Totpay\n" +
                "\n" +
                " \n" +
                "\n" +
                "         from salesquotes s\n" +
                "\n" +
                "        where isdeleted='false' and iscompleted=? and CustomerID=? and companyid =?  AND PaymentMode='0'\n" +
                "\n" +
                "        and salesorderstatus =? and  orderno!='PA'\n" +
                "\n" +
                "        ) s order by newdate desc,quoteid desc";

        cur = db.rawQuery(selectQuery, new String[]{String.valueOf(iscompl), String.valueOf(customerid),
                String.valueOf(N), String.valueOf(status)});
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;
    }

    /**
     * Pages through open invoices 50 rows at a time. paging is the row offset, so callers step it
     * by 50. iscompl is bound to orderno !=, not to iscompleted, which is fixed at 0 here.
     */
    public Cursor getUnpaidInvoices(String status, String N, String iscompl, int paging) {
        Cursor cur;
        // The offset is concatenated into the SQL rather than bound. Since paging is an int, only
        // digits can enter the string.
        String selectQuery = "select *, round(s.days1,0) days,     \n" +
                "case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     \n" +
                "when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     \n" +
                "when invoicestatus='Paid' then 'Fully Paid'     \n" +
                "else '' end InvoiceNewStatus \n" +
                "from (\n" +
                "select case when custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n" +
                "case substr(SalesOrderDate,1,2)     \n" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
                "when '06' then 'JUN'             \n" +
                "when '07' then 'JUL'            \n" +
                "when '08' then 'AUG'            \n" +
                "when '09' then 'SEP'            \n" +
                "when '10' then 'OCT'            \n" +
                "when '11' then 'NOV'             \n" +
                "when '12' then 'DEC'            \n" +
                " ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n" +
                "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n" +
                "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n" +
                "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n" +
                " Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n" +
                "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n" +
                "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)              newdate,createdby,\n" +
                "(select username from usermaster where s.createdby=webuserid) username ,\n" +
                "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n" +
                " from salesquotes s\n" +
                "where isdeleted='false' and iscompleted=0 and companyid =?  \n" +
                "and salesorderstatus =? and  orderno !=?\n" +
                ") s order by newdate desc,quoteid desc limit 50 offset '" + paging + "'";

        cur = db.rawQuery(selectQuery, new String[]{String.valueOf(N), String.valueOf(status), String.valueOf(iscompl)});
        if (cur.getCount() < 1) {
            cur.close();
        }
        cur.moveToFirst();
        return cur;
    }



	// //////// For Pagination------------------------------------------------------------------------------------------------------------------------------------------

	public Cursor getUnpaidInvoicesTotalInv(String OrderStatus,
			String CompanyID, String OrderNO, int OffSet) {
		// Unpaid-style list for one company with no LIMIT, so it returns every matching row, and
		// OffSet is not read. The outer select turns days1 into a whole-day label. For example,
		// days1 = 4.6 rounds to 5 and gives "Due in 5 Days", and days1 = -2.3 rounds to -2 and
		// gives "OverDue -2 Days". A rounded value of exactly 0 matches neither branch, so
		// InvoiceNewStatus is ''. The cast to int keeps the label free of a ".0" suffix. Dates are
		// stored as MM/DD/YYYY, so with month '03' and day '15', DM becomes "MAR 15". newdate is
		// rebuilt as YYYY-MM-DD so that a plain text sort orders by date. orderno 'PP' counts as
		// 'Unpaid' for invoiceStatus but as 'Partial-Paid' for PaymentStatus.
		String selectQuery = "select *, round(s.days1,0) days,     "
				+ "\ncase  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     "
				+ "\nwhen invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     "
				+ "\nwhen invoicestatus='Paid' then 'Fully Paid'     "
				+ "\nelse '' end InvoiceNewStatus "
				+ "\nfrom (\n"
				+ "select case when "
				+ "custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     "
				+ "\ncase substr(SalesOrderDate,1,2)     "
				+ "\nwhen '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n"
				+ "when '06' then 'JUN'             "
				+ "\nwhen '07' then 'JUL'            "
				+ "\nwhen '08' then 'AUG'            "
				+ "\nwhen '09' then 'SEP'            "
				+ "\nwhen '10' then 'OCT'            "
				+ "\nwhen '11' then 'NOV'             "
				+ "\nwhen '12' then 'DEC'            "
				+ "\n ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     "
				+ "\nCase orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     "
				+ "\nquoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     "
				+ "\ncase when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     "
				+ "\n Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     "
				+ "\nCase when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n"
				+ "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)              newdate,createdby,\n"
				+ "(select username from usermaster where s.createdby=webuserid) username ,\n"
				+ "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n "
				+ "from salesquotes s\n"
				+ "where isdeleted='false'"
				+ " and iscompleted=0 and companyid =?"
				+ "  \n"
				+ "and salesorderstatus =?"
				+ " and  orderno !=?" + "\n"
				+ ") s order by newdate desc,quoteid desc ";
		// Bind order must match the placeholders: companyid, then salesorderstatus, then the
		// orderno that is excluded with !=.
		Cursor cursor = db
				.rawQuery(
						selectQuery,
						new String[] { String.valueOf(CompanyID),
								String.valueOf(OrderStatus),
								String.valueOf(OrderNO) });
		// A result with no rows is closed here, but it is still returned below.
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		// Positions a non-empty cursor on its first row, so callers read the current row before
		// calling moveToNext.
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Lists credit notes (salesorderstatus 'C', PaymentMode '0') for one company, 50 rows per
	 * page. TotCredit sums the non-deleted payments whose quoteid or creditquoteid is this quote,
	 * and ifnull turns a missing sum into 0. Balance = grandtotal - TotCredit. For example, 100 -
	 * 40 = 60 gives 'Open', while 100 - 100 = 0 gives 'Close', because only a positive balance
	 * counts as open. OpenCreditstatus is compared against this derived CreditStatus, so it should
	 * be 'Open' or 'Close'.
	 */
	public Cursor getOpenCreaditNotes(String OpenCreditstatus, String CompanyID,
			String IsCompleted, int OffSet) {

		  // InvoiceNo uses the custom number here only when customnocheck='true' and
		  // custominvoiceno is non-empty; otherwise it falls back to 'QO' plus quoteno. Without a
		  // cast, round() yields a real value, so the label reads like "Due in 5.0 Days". OffSet
		  // is concatenated into the SQL as a quoted literal rather than bound. It skips OffSet
		  // rows, so page n uses an offset of 50*n.
		  String selectQuery = "select * from (\n" + "\n" + "select *, round(s.days1,0) days,     "
				+ "\n\n        case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'     "
				+ "\n\n        when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     "
				+ "\n\n        when invoicestatus='Paid' then 'Fully Paid'     "
				+ "\n\n        else '' end InvoiceNewStatus,"
				+ "\n\n                                case when cast(grandtotal as double)-cast (ifnull(TotCredit,0) as double)>0 then 'Open' else 'Close' end CreditStatus,"
				+ "\n\n                                cast(grandtotal as double)-cast (ifnull(TotCredit,0) as double) as Balance"
				+ "\n\n                               "

				+ "\n\n        from (" + "\n\n                                select case when customnocheck='true' and "
				+ "custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     "
				+ "\n\n        case substr(SalesOrderDate,1,2)     "
				+ "\n\n        when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'"
				+ "\n\n        when '06' then 'JUN'             "
				+ "\n\n        when '07' then 'JUL'            "
				+ "\n\n        when '08' then 'AUG'            "
				+ "\n\n        when '09' then 'SEP'            "
				+ "\n\n        when '10' then 'OCT'            "
				+ "\n\n        when '11' then 'NOV'             "
				+ "\n\n        when '12' then 'DEC'            "
				+ "\n\n        ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     "
				+ "\n\n        Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     "
				+ "\n\n        quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     "
				+ "\n\n        case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     "
				+ "\n\n        Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     "
				+ "\n\n        Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,"
				+ "\n\n  substr(salesorderdate,7,4)||\"-\"||substr(salesorderdate,1,2)||\"-\"||substr(salesorderdate,4,2)              newdate,createdby,"
				+ "\n\n(select username from usermaster where s.createdby=webuserid) username ,"
				+ "\n\nCase orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus,"
				+ "\n\ns.customerid,(select sum(p.paymentamount) TotCredit from salesorderpayments p "
				+ "where (p.quoteid=s.quoteid or p.creditquoteid=s.quoteid)"
				+ "\n\n                and p.isdeleted='false') TotCredit"
				+ "\n\n        from salesquotes s  where isdeleted='false'  AND PaymentMode='0'\n"
				+ " and salesorderstatus ='C' and iscompleted=?"
				+ " and companyid=?"
				+ "\n ) s ) c where c.creditstatus=?"
				+ " order by newdate desc,quoteid desc limit 50 offset '"
				+ OffSet + "'";
		  
		// Bind order: iscompleted, then companyid, then creditstatus, the last of which is matched
		// in the outermost query.
		Cursor cursor = db
				.rawQuery(
						selectQuery,
						new String[] { String.valueOf(IsCompleted),
								String.valueOf(CompanyID),
								String.valueOf(OpenCreditstatus) });
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * The same page of credit notes as getOpenCreaditNotes, narrowed to those whose InvoiceNo,
	 * CusName or CusEmail holds Seach.
	 */
	public Cursor getOpenCreaditNotesSeach(String Seach, String OpenCreditstatus, String CompanyID,
			String IsCompleted, int OffSet) {

		  String selectQuery = "select * from (\n" + "\n" + "select *, round(s.days1,0) days,     "
				+ "\n\n        case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'     "
				+ "\n\n        when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     "
				+ "\n\n        when invoicestatus='Paid' then 'Fully Paid'     "
				+ "\n\n        else '' end InvoiceNewStatus,"
				+ "\n\n                                case when cast(grandtotal as double)-cast (ifnull(TotCredit,0) as double)>0 then 'Open' else 'Close' end CreditStatus,"
				+ "\n\n                                cast(grandtotal as double)-cast (ifnull(TotCredit,0) as double) as Balance"
				+ "\n\n                               "

				+ "\n\n        from (" + "\n\n                                select case when customnocheck='true' and "
				+ "custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     "
				+ "\n\n        case substr(SalesOrderDate,1,2)     "
				+ "\n\n        when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'"
				+ "\n\n        when '06' then 'JUN'             "
				+ "\n\n        when '07' then 'JUL'            "
				+ "\n\n        when '08' then 'AUG'            "
				+ "\n\n        when '09' then 'SEP'            "
				+ "\n\n        when '10' then 'OCT'            "
				+ "\n\n        when '11' then 'NOV'             "
				+ "\n\n        when '12' then 'DEC'            "
				+ "\n\n        ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     "
				+ "\n\n        Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     "
				+ "\n\n        quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     "
				+ "\n\n        case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     "
				+ "\n\n        Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     "
				+ "\n\n        Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,"
				+ "\n\n  substr(salesorderdate,7,4)||\"-\"||substr(salesorderdate,1,2)||\"-\"||substr(salesorderdate,4,2)              newdate,createdby,"
				+ "\n\n(select username from usermaster where s.createdby=webuserid) username ,"
				+ "\n\nCase orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus,"
				+ "\n\ns.customerid,(select sum(p.paymentamount) TotCredit from salesorderpayments p "
				+ "where (p.quoteid=s.quoteid or p.creditquoteid=s.quoteid)"
				+ "\n\n                and p.isdeleted='false') TotCredit"
				+ "\n\n        from salesquotes s  where isdeleted='false'  AND PaymentMode='0'\n"
				+ " and salesorderstatus ='C' and iscompleted=?"
				+ " and companyid=?"
				+ "\n ) s ) c where c.creditstatus=?"
				+ " and (c.invoiceno like '%' || ? || '%'"
				+ " or c.cusname like '%' || ? || '%'"
				+ " or c.cusemail like '%' || ? || '%')"
				+ " order by newdate desc,quoteid desc limit 50 offset '"
				+ OffSet + "'";

		// Bind order: iscompleted, companyid, creditstatus, then Seach once for each LIKE.
		Cursor cursor = db
				.rawQuery(
						selectQuery,
						new String[] { String.valueOf(IsCompleted),
								String.valueOf(CompanyID),
								String.valueOf(OpenCreditstatus),
								String.valueOf(Seach),
								String.valueOf(Seach),
								String.valueOf(Seach) });
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Search page of 50 rows among uncompleted quotes whose orderno differs from OrderNO. Seach
	 * matches as a substring of InvoiceNo, CusName or CusEmail. Because InvoiceNo is derived, a
	 * search can hit the 'QO'-prefixed number.
	 */
	public Cursor getInvoicesSeachNew(String Seach, String OrderStatus,
			String CompanyID, String OrderNO, int OffSet) {
		// The LIKE pattern is built as '%' || ? || '%', so the bound text is used as given. Any %
		// or _ inside it still acts as a wildcard. An empty Seach matches every row whose searched
		// column is non-null.
		String selectQuery = "select *, round(s.days1,0) days, case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     \n"
				+ "when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     \n"
				+ "when invoicestatus='Paid' then 'Fully Paid'     \n"
				+ "else '' end InvoiceNewStatus from (\n"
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
				+ "ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n"
				+ "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n"
				+ "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n"
				+ "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n"
				+ "Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n"
				+ "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n"
				+ "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)newdate,createdby,\n"
				+ "(select username from usermaster where s.createdby=webuserid) username ,\n"
				+ "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n"
				+ "from salesquotes s where isdeleted='false' and companyid =0 \n"
				+ "and salesorderstatus =?"
				+ " and iscompleted=0 and companyid=?"
				+ " and  orderno !=?"
				+ "\n"
				+ ") s where (invoiceno like '%' || ? || '%'"
				+ " or cusname like '%' || ? || '%'"
				+ " or cusemail like '%' || ? || '%')\n"
				+ "order by newdate desc,quoteid desc limit 50 offset '" + OffSet + "'";
		// Bind order: salesorderstatus, companyid, orderno, then Seach three times, once for each
		// LIKE.
		Cursor cursor = db
				.rawQuery(
						selectQuery,
						new String[] { String.valueOf(OrderStatus),
								String.valueOf(CompanyID),
								String.valueOf(OrderNO),
								String.valueOf(Seach),
								String.valueOf(Seach),
								String.valueOf(Seach) });
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	/**
	 * Same filter and search as getInvoicesSeachNew, but with no LIMIT, so all matches are
	 * returned and OffSet is not read.
	 */
	public Cursor getInvoicesSeachTotalInv(String Seach, String OrderStatus,
			String CompanyID, String OrderNO, int OffSet) {
		String selectQuery = "select *, round(s.days1,0) days, case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     \n"
				+ "when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     \n"
				+ "when invoicestatus='Paid' then 'Fully Paid'     \n"
				+ "else '' end InvoiceNewStatus from (\n"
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
				+ "ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n"
				+ "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n"
				+ "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n"
				+ "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n"
				+ "Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n"
				+ "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n"
				+ "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)newdate,createdby,\n"
				+ "(select username from usermaster where s.createdby=webuserid) username ,\n"
				+ "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n"
				+ "from salesquotes s where isdeleted='false' and companyid =0 \n"
				+ "and salesorderstatus =?"
				+ " and iscompleted=0 and companyid=?"
				+ " and  orderno !=?"
				+ "\n"
				+ ") s where (invoiceno like '%' || ? || '%'"
				+ " or cusname like '%' || ? || '%'"
				+ " or cusemail like '%' || ? || '%')\n"
				+ "order by newdate desc,quoteid desc ";
		// Bind order is the same as in getInvoicesSeachNew: three filter values, then Seach three
		// times.
		Cursor cursor = db
				.rawQuery(
						selectQuery,
						new String[] { String.valueOf(OrderStatus),
								String.valueOf(CompanyID),
								String.valueOf(OrderNO),
								String.valueOf(Seach),
								String.valueOf(Seach),
								String.valueOf(Seach) });
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Search page of 50 rows among uncompleted quotes whose orderno equals OrderNO, not differs
	 * from it as in the other search queries.
	 */
	public Cursor getInvoicesPaidSeachNew(String Seach, String OrderStatus,
			String CompanyID, String OrderNO, int OffSet) {

		// Uses round() without a cast, so a due label reads like "Due in 5.0 Days" instead of "Due
		// in 5 Days".
		String selectQuery = "select *, round(s.days1,0) days, case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'     \n"
				+ "when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     \n"
				+ "when invoicestatus='Paid' then 'Fully Paid'     \n"
				+ "else '' end InvoiceNewStatus from (\n"
				+ "select case when  custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n"
				+ "case substr(SalesOrderDate,1,2)     \n"
				+ "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n"
				+ "when '06' then 'JUN'             \n"
				+ "when '07' then 'JUL'            \n"
				+ "when '08' then 'AUG'            \n"
				+ "when '09' then 'SEP'            \n"
				+ "when '10' then 'OCT'            \n"
				+ "when '11' then 'NOV'             \n"
				+ "when '12' then 'DEC'            \n"
				+ "ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n"
				+ "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n"
				+ "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n"
				+ "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n"
				+ "Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n"
				+ "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n"
				+ "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)newdate,createdby,\n"
				+ "(select username from usermaster where s.createdby=webuserid) username ,\n"
				+ "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n"
				+ "from salesquotes s where isdeleted='false' and companyid =0  \n"
				+ "and salesorderstatus =?"
				+ " and iscompleted=0 and companyid=?"
				+ " and  orderno =?"
				+ "\n"
				+ ") s where (invoiceno like '%' || ? || '%'"
				+ " or cusname like '%' || ? || '%'"
				+ " or cusemail like '%' || ? || '%')\n"
				+ "order by newdate desc,quoteid desc limit 50"
				+ " offset '" + OffSet + "'";
		// Bind order: salesorderstatus, companyid, orderno, then Seach once for each of the three
		// LIKE clauses.
		Cursor cursor = db
				.rawQuery(
						selectQuery,
						new String[] { String.valueOf(OrderStatus),
								String.valueOf(CompanyID),
								String.valueOf(OrderNO),
								String.valueOf(Seach),
								String.valueOf(Seach),
								String.valueOf(Seach) });
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Same as getInvoicesPaidSeachNew, but with no LIMIT and no read of OffSet, so every match is
	 * returned.
	 */
	public Cursor getInvoicesPaidSeachToalInv(String Seach, String OrderStatus,
			String CompanyID, String OrderNO, int OffSet) {

		// Uses the same un-cast round() labels as the paged paid search, so the two results format
		// days alike.
		String selectQuery = "select *, round(s.days1,0) days, case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'     \n"
				+ "when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     \n"
				+ "when invoicestatus='Paid' then 'Fully Paid'     \n"
				+ "else '' end InvoiceNewStatus from (\n"
				+ "select case when  custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n"
				+ "case substr(SalesOrderDate,1,2)     \n"
				+ "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n"
				+ "when '06' then 'JUN'             \n"
				+ "when '07' then 'JUL'            \n"
				+ "when '08' then 'AUG'            \n"
				+ "when '09' then 'SEP'            \n"
				+ "when '10' then 'OCT'            \n"
				+ "when '11' then 'NOV'             \n"
				+ "when '12' then 'DEC'            \n"
				+ "ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n"
				+ "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n"
				+ "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n"
				+ "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n"
				+ "Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n"
				+ "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n"
				+ "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)newdate,createdby,\n"
				+ "(select username from usermaster where s.createdby=webuserid) username ,\n"
				+ "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n"
				+ "from salesquotes s where isdeleted='false' and companyid =0  \n"
				+ "and salesorderstatus =?"
				+ " and iscompleted=0 and companyid=?"
				+ " and  orderno =?"
				+ "\n"
				+ ") s where (invoiceno like '%' || ? || '%'"
				+ " or cusname like '%' || ? || '%'"
				+ " or cusemail like '%' || ? || '%')\n"
				+ "order by newdate desc,quoteid desc ";
		Cursor cursor = db
				.rawQuery(
						selectQuery,
						new String[] { String.valueOf(OrderStatus),
								String.valueOf(CompanyID),
								String.valueOf(OrderNO),
								String.valueOf(Seach),
								String.valueOf(Seach),
								String.valueOf(Seach) });
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Page of 50 quotes whose orderno equals OrderNO. Unlike the other lists, it has no
	 * iscompleted filter, so completed quotes are included.
	 */
	public Cursor getPaidNewInvoices(String OrderStatus, String CompanyID,
			String OrderNO, int OffSet) {
		// The date parts here are joined with double-quoted "-". SQLite reads a double-quoted
		// token that names no column as a string, so newdate still comes out as YYYY-MM-DD.
		String selectQuery = "select *, round(s.days1,0) days,     "
				+ "\ncase  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     "
				+ "\nwhen invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     "
				+ "\nwhen invoicestatus='Paid' then 'Fully Paid'     "
				+ "\nelse '' end InvoiceNewStatus "
				+ "\nfrom (\n"
				+ "select case when "
				+ "  custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     "
				+ "\ncase substr(SalesOrderDate,1,2)     "
				+ "\nwhen '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n"
				+ "when '06' then 'JUN'             "
				+ "\nwhen '07' then 'JUL'            "
				+ "\nwhen '08' then 'AUG'            "
				+ "\nwhen '09' then 'SEP'            "
				+ "\nwhen '10' then 'OCT'            "
				+ "\nwhen '11' then 'NOV'             "
				+ "\nwhen '12' then 'DEC'            "
				+ "\n ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     "
				+ "\nCase orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     "
				+ "\nquoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     "
				+ "\ncase when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     "
				+ "\n Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     "
				+ "\nCase when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n"
				+ "substr(salesorderdate,7,4)||\"-\"||substr(salesorderdate,1,2)||\"-\"||substr(salesorderdate,4,2)              newdate,createdby,\n"
				+ "(select username from usermaster where s.createdby=webuserid) username ,\n"
				+ "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n "
				+ "from salesquotes s\n"
				+ "where isdeleted='false' and companyid =0  \n"
				+ "and salesorderstatus =?"
				+ " and companyid=?"
				+ " and  orderno =?"
				+ "\n"
				+ ") s order by newdate desc,quoteid desc "
				+ "limit 50 offset '" + OffSet + "'";
		// Bind order: salesorderstatus, companyid, orderno.
		Cursor cursor = db
				.rawQuery(
						selectQuery,
						new String[] { String.valueOf(OrderStatus),
								String.valueOf(CompanyID),
								String.valueOf(OrderNO) });

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}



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

		return db.insert("product", null, initialValues);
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
		return db.insert("salesquotesimg", null, initialValues);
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

	}}

package com.teltelin.bahaquote_database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import java.util.List;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;
import java.util.ArrayList;
import java.text.DecimalFormat;
import android.widget.Toast;
import com.teltelin.bahaquotespanish.FileUtils;
import com.teltelin.bahaquotespanish.R;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds SQLite DDL strings and column-name constants for the local tables; it has no methods, so
 * every table shape in the schema is fixed by the string constants below and a column change means
 * editing the matching string.
 */
public class DataBaseHandlerOld {



	/**
	 * Uses IF NOT EXISTS, so running it against a database that already has customersignature
	 * leaves the existing table and its columns untouched; a column added here will not appear in
	 * an existing table.
	 */
	static final String CREATE_CUSTOMERSINGATURE = "CREATE TABLE IF NOT EXISTS customersignature(SignImgID INTEGER PRIMARY KEY " +
			 "AUTOINCREMENT, SignImages BLOB, SignImageName TEXT," +
			"PhotoImages BLOB, PhotoName TEXT,QuoteID Text,QuoteSyncID TEXT)";

	/**
	 * The statement ends with a semicolon, unlike the signature table; SQLite accepts either form
	 * when a single statement is executed.
	 */
	static final String CREATE_MULTIPLECOMPANY = "CREATE TABLE IF NOT EXISTS Company(CompID INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, CompanyName TEXT, CGSTIN TEXT," +
			" Address TEXT, State TEXT, ZipCode TEXT, CreateDate TEXT, IsDelete TEXT, IsActive TEXT, CompanyID TEXT, CompanyEmail TEXT, CompanyPhone TEXT);";


	/**
	 * These names must match the column spelling in CREATE_CUSTOMERSINGATURE exactly, since SQLite
	 * resolves column names by text; renaming one without the other makes queries built from it
	 * fail.
	 */
	private static final String CUSTOMERSINGATURE_COL1 = "SignImgID";
	private static final String CUSTOMERSINGATURE_COL2 = "SignImages";
	private static final String CUSTOMERSINGATURE_COL3 = "SignImageName";
	private static final String CUSTOMERSINGATURE_COL4 = "PhotoImages";
	private static final String CUSTOMERSINGATURE_COL5 = "PhotoName";
	private static final String CUSTOMERSINGATURE_COL6 = "QuoteID";
	private static final String CUSTOMERSINGATURE_COL7 = "QuoteSyncID";

	/**
	 * Has no IF NOT EXISTS, so executing it when currency already exists raises an error instead
	 * of being skipped; it can only run once per database.
	 */
	static final String CREATE_TABLE_CURRENCY = "create table currency(CurID INTEGER PRIMARY KEY " +
			"AUTOINCREMENT, StoreID TEXT, UserID TEXT, CurName TEXT, CurValue TEXT);";

	private static final String CURRENCY_COL1 = "CurID";
	private static final String CURRENCY_COL2 = "StoreID";
	private static final String CURRENCY_COL3 = "UserID";
	private static final String CURRENCY_COL4 = "CurName";
	private static final String CURRENCY_COL5 = "CurValue";

	/**
	 * Declared public, unlike most other create strings here, so it can be read outside this
	 * package; the four CustomField columns hold one value each per store and user row.
	 */
	public static final String CREATE_TABLE_CUSFIELDS = "create table customfields(customID INTEGER PRIMARY KEY " +
			"AUTOINCREMENT, StoreID TEXT, UserID TEXT , CustomField1 TEXT, CustomField2 TEXT, CustomField3 TEXT, CustomField4 TEXT);";

	private static final String CUSF_COL1 = "customID";
	private static final String CUSF_COL2 = "StoreID";
	private static final String CUSF_COL3 = "UserID";
	private static final String CUSF_COL4 = "CustomField1";
	private static final String CUSF_COL5 = "CustomField2";
	private static final String CUSF_COL6 = "CustomField3";
	private static final String CUSF_COL7 = "CustomField4";

	/**
	 * Every column except the key is TEXT, including CreditAmount, coordinates and TermDays, so
	 * numeric comparisons or sums on them in SQL compare text unless the query casts them. Plain
	 * CREATE TABLE, so it fails if customer already exists.
	 */
	static final String CREATE_TABLE_CUSTOMER = "create table customer(CustId INTEGER PRIMARY KEY " +
			"AUTOINCREMENT, StoreID TEXT, UserID TEXT," +
			" CompanyName TEXT, FirstName TEXT, CEmail TEXT, CPhoneNo TEXT, CMobile TEXT, Active TEXT," +
			" BillingAddress TEXT, BillingCity TEXT, BillingState TEXT, BillingZipCode TEXT," +
			" BillingCountry TEXT, ShippingAddress TEXT, ShippingCity TEXT, ShippingState TEXT," +
			" ShippingZipCode TEXT, ShippingCountry TEXT, Fax TEXT, HomePhone TEXT, OtherPhone TEXT," +
			" Assistant TEXT, AssistantPhone TEXT, LeasdSource TEXT, BirthDate TEXT, Department TEXT," +
			" Description TEXT, ReportsTo TEXT, Title TEXT, IsDeleted TEXT, CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT," +
			" ModifiedDate TEXT, SyncStatus TEXT, SyncType TEXT, CustSyncId TEXT, CreditAmount TEXT, CustLatitude TEXT," +
			" CustLongitude TEXT, TaxNumber TEXT,CompanyID TEXT, TermDays TEXT, CustType TEXT);";


	/**
	 * TaxMaster and TaxRates are linked only by the TaxId text column in TaxRates; there is no
	 * foreign key, so deleting a TaxMaster row leaves its rates in place.
	 */
	public static final String CREATE_TaxMaster = "CREATE TABLE IF NOT EXISTS TaxMaster(TaxId INTEGER PRIMARY KEY AUTOINCREMENT, TaxName TEXT, " +
			"CreateDate TEXT, IsActive TEXT, IsDelete TEXT, StoreId TEXT, TaxMasterSyncId TEXT, " +
			"IsTaxInclusive TEXT);";

	public static final String CREATE_TaxRates = "CREATE TABLE IF NOT EXISTS TaxRates(TaxRateId INTEGER PRIMARY KEY AUTOINCREMENT, TaxId TEXT, " +
			"TaxRate TEXT, CreateDate TEXT, IsActive TEXT, IsDelete TEXT, TaxRateSyncId TEXT);";

	/**
	 * Copies rate, name and price onto each quote line rather than referring to TaxRates by value,
	 * so a later rate change does not alter stored quote taxes.
	 */
	public static final String CREATE_QuoteProductsTax = "CREATE TABLE IF NOT EXISTS QuoteProductsTax(QPTaxId INTEGER PRIMARY KEY AUTOINCREMENT, QuoteId TEXT, " +
			"QuoteProductID TEXT, TaxRateID TEXT, ProductID TEXT, ProductPrice TEXT, TaxRate TEXT, " +
			"TaxName TEXT, IsTaxInclusive TEXT, TaxPrice TEXT, StoreId TEXT, CreateDate TEXT, ModifyDate TEXT,QPTaxSyncId TEXT);";

	public static final String CREATE_ProductTaxMapping = "CREATE TABLE IF NOT EXISTS ProductTaxMapping(ID INTEGER PRIMARY KEY AUTOINCREMENT, ProductId TEXT, TaxRateId TEXT, " +
			"CreateDate TEXT ,MappingSyncId TEXT, IsDeleted TEXT);";

	/**
	 * IntraTaxRate and InterTaxRate are separate columns, so each GST entry carries one rate for
	 * intra-state and one for inter-state sales.
	 */
	public static final String CREATE_TABLE_GstTaxMaster = "CREATE TABLE IF NOT EXISTS GstTaxMaster(GID INTEGER PRIMARY KEY AUTOINCREMENT, GstName TEXT," +
										" IntraTaxRate TEXT , InterTaxRate TEXT," +
			                            " Storeid TEXT, UserId TEXT, IsActive TEXT, IsDelete TEXT, CreateDate TEXT, " +
			                            "ModifyDate TEXT, GSTSyncId TEXT);";
	public static final String CREATE_InvoiceCustomFields = "CREATE TABLE IF NOT EXISTS InvoiceCustomFields(ICId INTEGER PRIMARY KEY AUTOINCREMENT," +
			                          " Quoteid TEXT, StoreID TEXT, CustomFieldName TEXT," +
			                          " CustomField1Value TEXT, CreatedBy TEXT, CreateDate TEXT," +
			                          "ICFsyncId TEXT);";

	public static final String CREATE_UserCommission = "CREATE TABLE IF NOT EXISTS UserCommission(UCID INTEGER PRIMARY KEY AUTOINCREMENT, StoreId TEXT, " +
			                          "UserId TEXT, QuoteId TEXT, InvoiceSubTotal TEXT, CommissionRate TEXT, " +
			                          "TotalCommission TEXT, CreateDate TEXT,SyncStatus TEXT,SyncType TEXT, UCSyncId TEXT);";

	/**
	 * Only part of the customer columns have constants; the numbering follows the column order in
	 * CREATE_TABLE_CUSTOMER, so CUSTOMER_COL10 is BillingAddress because it is the tenth column
	 * counting CustId as the first.
	 */
	private static final String CUSTOMER_COL1 = "CustId";
	private static final String CUSTOMER_COL2 = "StoreID";
	private static final String CUSTOMER_COL10 = "BillingAddress";
	private static final String CUSTOMER_COL11 = "BillingCity";
	private static final String CUSTOMER_COL12 = "BillingState";
	private static final String CUSTOMER_COL13 = "BillingZipCode";
	private static final String CUSTOMER_COL14 = "BillingCountry";
	private static final String CUSTOMER_COL15 = "ShippingAddress";
	private static final String CUSTOMER_COL16 = "ShippingCity";
	private static final String CUSTOMER_COL17 = "ShippingState";
	private static final String CUSTOMER_COL18 = "ShippingZipCode";
	private static final String CUSTOMER_COL19 = "ShippingCountry";
	private static final String CUSTOMER_COL20 = "Fax";
	private static final String CUSTOMER_COL21 = "HomePhone";


	/**
	 * The image can be kept both as text in ExpenseImage and as bytes in ExpenseImage_byte, and
	 * also in the separate ExpenseImage table keyed by ExpenseID text.
	 */
	static final String CREATE_TABLE_ESPENSEMASTER = "create table expensemaster(ExpenseID INTEGER PRIMARY KEY " +
			"AUTOINCREMENT, StoreID TEXT, Amount TEXT, ExpenseDate TEXT, " +
			"CustomerID TEXT, Category TEXT, Notes TEXT, Status TEXT," +
			" CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, " +
			"IsActive TEXT, QuoteID TEXT, Qty TEXT, Type TEXT, IsDeleted TEXT, SyncStatus TEXT, SyncType TEXT, ExpSyncId TEXT, " +
			"Tax TEXT, TotalAmount TEXT, ExpenseImage TEXT,ExpenseType TEXT,ExpenseStatus TEXT, Payee TEXT,ReferenceNo TEXT," +
			"ExpenseImage_byte BLOB);";

	/**
	 * The table name matches a column name in expensemaster; SQLite keeps table and column names
	 * in separate namespaces, so both are accepted.
	 */
	public static final String CREATE_ExpenseImage = "create table ExpenseImage(EIID  INTEGER PRIMARY KEY AUTOINCREMENT," +
			" ExpenseID TEXT, StoreID TEXT, "+
			"ImageString TEXT);";


	/**
	 * StoreID is the primary key and has no AUTOINCREMENT, so there is at most one settings row
	 * per StoreID and inserting a second row for the same store fails unless the insert uses a
	 * replace conflict rule.
	 */
	static final String CREATE_TABLE_SETTINGS = "CREATE TABLE IF NOT EXISTS settings(StoreID TEXT PRIMARY KEY," +
			" UserID TEXT, Email TEXT , StoreName TEXT, Phone TEXT, WebURL TEXT, " +
			"Street TEXT, City TEXT, State TEXT, Country TEXT, Zipcode TEXT, LogoImg BLOB, TaxName TEXT, " +
			"TaxAmount TEXT, CurName TEXT, Password TEXT, PaymentGateway TEXT, TndD TEXT," +
			" InvoiceTemplete TEXT, SyncStatus TEXT, DecimalToken TEXT, ThousandToken TEXT," +
			" PlaceToken TEXT, DateFormat TEXT, UserType TEXT, ExpDate TEXT, UserCode TEXT," +
			" Inclusive TEXT, TaxName2 TEXT, Tax2 TEXT, Inclusive2 TEXT, TaxName3 TEXT," +
			" Tax3 TEXT, Inclusive3 TEXT, TaxType TEXT, CustomField1 TEXT, CustomField2 TEXT," +
			" CustomField3 TEXT, CustomField4 TEXT, GPSLocation TEXT,GSTNumber TEXT, InvIsAutoGenerateNo TEXT, EstIsAutoGenerateNo TEXT, " +
			"InvPrefix TEXT,InvNextNumber TEXT,EstPrefix TEXT, EstNextNumber TEXT,IsGstTax TEXT," +
			" POPrefix TEXT, PONextNumber TEXT, CurrencyName TEXT);";



	/**
	 * Coordinates are stored as TEXT, so any numeric precision is whatever the string written
	 * holds.
	 */
	public static final String CREATE_Location = "CREATE TABLE IF NOT EXISTS InvoiceLocation(LOID INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"QuoteID TEXT, latitude TEXT, longitude TEXT, Address TEXT, StoreID TEXT, UserID TEXT, SyncStatus TEXT, SyncType TEXT," +
			" LocationSyncID TEXT, CreateDate TEXT, IsDeleted TEXT);";

	/**
	 * The key column is ProdId while the other tables refer to products through ProductID or
	 * ProductId text columns; SQLite matches column names case-insensitively, but values joined
	 * across the TEXT and INTEGER columns compare by type affinity.
	 */
	static final String CREATE_TABLE_PRODUCT = "CREATE TABLE IF NOT EXISTS product(ProdId INTEGER PRIMARY KEY " +
			"AUTOINCREMENT, StoreID TEXT, UserID TEXT , ProductName TEXT, ProductCode TEXT, CatID TEXT," +
			" CostPrice TEXT, Markup TEXT, SellingPrice TEXT, ProductPrice TEXT, Stock TEXT," +
			" Description TEXT, ProductStatus TEXT, AllowTax TEXT, CreatedBy TEXT, IsConfigurable TEXT, " +
			"OtherConfiguration TEXT, IsDeleted TEXT, CreatedDate TEXT, ModifiedBy TEXT, " +
			"ModifiedDate TEXT, SyncStatus TEXT, SyncType TEXT, ProdSyncId TEXT,Inventory TEXT, VendorID TEXT," +
			"MeasureMent TEXT, HSNCode TEXT, TaxName TEXT,TaxValue TEXT,IsGST TEXT," +
			"IntraGST TEXT ,InterGST TEXT ,IsTaxInclusive TEXT ,CESSRate TEXT , Type TEXT ,IsTaxChange TEXT,ExpenseDate TEXT," +
			"CustomerID TEXT);";

	public static final String CREATE_ProductInventory = "CREATE TABLE IF NOT EXISTS ProductInventory(InvId  INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"StoreId TEXT, UserId TEXT, ProductId TEXT, Action TEXT, UpdatedStock TEXT, FinalStock TEXT, CreateDate TEXT," +
			" InvoiceId TEXT, PurchaseOrderId Text, SyncStatus Text, InvSyncId TEXT);";


	/**
	 * Plain CREATE TABLE, so running it on a database that already has salesquotes throws. QuoteID
	 * is the integer key that other tables store as QuoteID or Quoteid text.
	 */
	static final String CREATE_TABLE_SALESQUOTE = "create table salesquotes(QuoteID INTEGER PRIMARY KEY " +
			"AUTOINCREMENT, QuoteNo TEXT, Subject TEXT, Stage TEXT, CustomerID TEXT, " +
			"LocationID TEXT, TermID TEXT, Description TEXT, NotificationEmails TEXT, AttechedFilePath TEXT," +
			" SubMRCTotal TEXT, SubNRCTotal TEXT, SubTotal TEXT, GrandTotal TEXT, " +
			"Discount TEXT, SalesTax TEXT, ShippingTotal TEXT, CreatedBy TEXT, " +
			"CreateDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, IsActive TEXT," +
			" IsDeleted TEXT, SalesOrderStatus TEXT, IsCompleted TEXT, MailedDate TEXT," +
			" StoreID TEXT, PaymentTerms TEXT, ShippingAddressRequired TEXT, PaymentMode TEXT," +
			" StartDate TEXT, EndDate TEXT, Frequency TEXT, CustomerExpenses TEXT, " +
			"SalesOrderDate TEXT, Deposit TEXT, PONumber TEXT, RIDate TEXT, " +
			"ShippingName TEXT, CusName TEXT, CusEmail TEXT, CusZipCode TEXT, OrderNo TEXT, " +
			"isArchive TEXT, SyncStatus TEXT, SyncType TEXT, SQSyncId TEXT, Currency TEXT, DueDate TEXT," +
			" Gateway TEXT, TaxName TEXT, Inclusive TEXT, TaxName2 TEXT, Tax2 TEXT, Inclusive2 TEXT," +
			" TaxName3 TEXT, Tax3 TEXT, Inclusive3 TEXT, TaxType TEXT," +
			"FilePath TEXT,Field1 TEXT,Field2 TEXT,Field3 TEXT,Field4 TEXT,Field1Value TEXT,Field2Value TEXT,Field3Value TEXT,Field4Value TEXT," +
			" CustomNoCheck TEXT, CustomInvoiceNo TEXT, DebitAmount TEXT," +
			"DiscountValue TEXT,DiscountType TEXT,InvNextNumber TEXT,EstNextNumber TEXT,CustTaxNumber TEXT,"+
			"CompanyID  TEXT);";

	/**
	 * Images are stored as BLOB per row; several rows can share one QuoteID, giving many images
	 * per quote.
	 */
	static final String CREATE_TABLE_SALESQUOTEIMG = "CREATE TABLE IF NOT EXISTS salesquotesimg(QuoteImgID " +
			"INTEGER PRIMARY KEY AUTOINCREMENT, Images BLOB, QuoteID TEXT)";

	static final String CREATE_TABLE_SSTAGE = "create table stage(StageID INTEGER PRIMARY KEY " +
			"AUTOINCREMENT, StoreID TEXT, UserID TEXT, Stage TEXT);";

	static final String CREATE_TABLE_QUOTEPRODUCTS = "create table quoteproducts(QuoteProductID " +
			"INTEGER PRIMARY KEY AUTOINCREMENT, QuoteID TEXT, " +
			"ProductID TEXT, ProductPrice TEXT, Qty TEXT, Discount TEXT, CostPrice TEXT, Markup TEXT, " +
			"product_image TEXT, ProductName TEXT, PDescription TEXT, IsConfigurable TEXT, ProductCode TEXT," +
			" TotatAmnt TEXT, IsDeleted TEXT, SyncStatus TEXT, SyncType TEXT, QPSyncId TEXT, Tax TEXT," +
			" IsOptional TEXT, MeasureMent TEXT, TaxName TEXT, CGST TEXT, CGSTAmount TEXT," +
			" SGST TEXT, SGSTAmount TEXT, IGST TEXT, IGSTAmount TEXT, IsGSTQP TEXT," +
			" IsTaxInclusive TEXT, InclusiveAmount TEXT, QpCESSRate TEXT," +
			"QpCESSAmount TEXT, Type TEXT);";

	public static final String CREATE_PurchaseOrderItem = "CREATE TABLE IF NOT EXISTS PurchaseOrderItem(POItemID INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"POID TEXT, ProductID TEXT, ProductPrice TEXT, Qty TEXT, Discount TEXT, " +
			"ProductName TEXT, PDescription TEXT, TotalAmount TEXT, IsDeleted TEXT, POItemSyncID TEXT," +
			" SyncStatus TEXT,  SyncType TEXT, MeasureMent TEXT);";


	/**
	 * CreditQuoteID is a second quote reference beside QuoteID, so one payment row can name two
	 * quotes.
	 */
	static final String CREATE_TABLE_SOPAYMENTS = "create table salesorderpayments(OrderPaymentID " +
			"INTEGER PRIMARY KEY AUTOINCREMENT, QuoteID TEXT, " +
			"PaymentAmount TEXT, PaymentMethod TEXT, PaymentDate TEXT, Notes TEXT, CreatedBy TEXT, " +
			"CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT, StoreID TEXT," +
			" IsDeleted TEXT, TransactionID TEXT, SyncStatus TEXT, SyncType TEXT, SOPSyncId TEXT," +
			" PaymentType TEXT, CreditQuoteID TEXT);";

	public static final String CREATE_TABLE_MAILOUTBOX = "CREATE TABLE IF NOT EXISTS Mailoutbox(MailboxID INTEGER " +
			"PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT , QuoteID TEXT, MailFrom TEXT, MailTo TEXT, MailCC TEXT, MailSubject TEXT, " +
			"MailContent TEXT, isMail TEXT, MailDate TEXT, isDeleted TEXT);";



	public static final String CREATE_TABLE_SERVICE = "CREATE TABLE IF NOT EXISTS service(ServiceId " +
			"INTEGER PRIMARY KEY AUTOINCREMENT, StoreID TEXT, UserID TEXT , " +
			"Service TEXT, CostPrice TEXT, ServicePrice TEXT, TotalAmnt TEXT, Description TEXT, " +
			"Tax TEXT, IsDeleted TEXT, CreatedBy TEXT, CreatedDate TEXT, " +
			"ModifiedBy TEXT, ModifiedDate TEXT, SyncStatus TEXT," +
			" SyncType TEXT, ServSyncId TEXT);";

	public static final String CREATE_TABLE_USER = "create table usermaster(UserId INTEGER PRIMARY KEY " +
			"AUTOINCREMENT, StoreID TEXT, EmailID TEXT, Password TEXT, UserType TEXT, " +
			"CreatedBy TEXT, CreatedDate TEXT, ModifiedBy TEXT, ModifiedDate TEXT," +
			" IsActive TEXT, IsDeleted TEXT, UserName TEXT, Address TEXT, " +
			"State TEXT, City TEXT, Country TEXT, ZipCode TEXT," +
			" Description TEXT, PhoneNo TEXT, WebUserID TEXT, UserCode TEXT, ExpiryDate TEXT, Commission TEXT, ApplyCommission TEXT);";

	/**
	 * VIDForSync is the row key, while VendorID is a separate text column that other tables such
	 * as product and PurchaseOrder store as their vendor reference.
	 */
	public static final String CREATE_TABLE_VENDOR = "create table vendor(VIDForSync INTEGER PRIMARY KEY " +
			"AUTOINCREMENT, VendorID TEXT, StoreID TEXT, VCompanyName TEXT, VName TEXT, " +
			"VEmailID TEXT, VendorCode TEXT, CreatedBy TEXT, CreatedDate TEXT, IsDeleted TEXT," +
			" UserID TEXT, VAddress TEXT, VCity TEXT, VState TEXT, VCountry TEXT, VZip Text, VPhone TEXT);";

	static final String CREATE_TABLE_STERMS = "create table terms(TermID INTEGER PRIMARY KEY " +
			"AUTOINCREMENT, StoreID TEXT, UserID TEXT, Terms TEXT);";

	static final String CREATE_TABLE_Territory = "CREATE TABLE IF NOT EXISTS SalesTerritory(TerID INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"StoreID TEXT, UserID TEXT, TerName TEXT, SyncStatus TEXT, TerSyncID TEXT, CreateDate TEXT, " +
			"isDeleted TEXT, SyncType TEXT, Terlatitude TEXT, Terlongitude  TEXT);";

	static final String CREATE_Territory_Mapping = "CREATE TABLE IF NOT EXISTS TerritoryCustomerMapping(TerMapID INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"StoreID TEXT, UserID TEXT, TerID TEXT, CustID TEXT, SyncStatus TEXT, TerMapSyncID  TEXT, " +
			"CreateDate TEXT, isDeleted TEXT, SyncType  TEXT);";

	/**
	 * Credit, Debit and Balance are TEXT, so any balance arithmetic in SQL needs a cast.
	 */
	public static final String CREATE_TABLE_CREDIT = "CREATE TABLE IF NOT EXISTS CreditDebit(CreditId INTEGER PRIMARY KEY AUTOINCREMENT, CustomerId TEXT, " +
			"QuoteId TEXT, Credit TEXT, Debit TEXT, CreatedBy TEXT, " +
			"CreatedDate TEXT, CreditNote TEXT,Balance TEXT," +
			"SyncStatus TEXT,SyncType TEXT,CreditSyncId TEXT,StoreID TEXT);";

	/**
	 * These names follow the column order of CREATE_TABLE_CREDIT one to one, from CreditId as COL1
	 * to StoreID as COL13.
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

	static final String CREATE_TABLE_PRODUCTIMG = "create table productimg(ProdImgId INTEGER PRIMARY KEY " +
			"AUTOINCREMENT, Images BLOB, ProductId TEXT);";


	/**
	 * Autoid is the row key and PoID is a separate text id; PurchaseOrderItem links to an order
	 * through its POID text column.
	 */
	static final String CREATE_TABLE_PurchaseOrder = "CREATE TABLE IF NOT EXISTS PurchaseOrder(Autoid INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"PoID TEXT, StoreID TEXT, PONo TEXT, PODate TEXT, DeliveryDate TEXT, " +
			"StoreName TEXT, StoreEmail TEXT, BillingAddress TEXT, BillingCity TEXT, " +
			"BillingState TEXT, BillingZipCode TEXT, BillingCountry TEXT, " +
			"ShippingAddress TEXT, ShippingCity TEXT, ShippingState TEXT, ShippingZipCode TEXT, " +
			"ShippingCountry TEXT, Logo TEXT, VendorID TEXT, VendorName TEXT," +
			" VEmail TEXT, VPhone TEXT, VAddress TEXT, VCity TEXT, VZip TEXT, " +
			"VState TEXT, VCountry TEXT, Notes TEXT, SubTotal TEXT, TaxRate TEXT, " +
			"TaxName TEXT, TaxAmount TEXT, Discount TEXT, GrandTotal TEXT, Status TEXT, CreateDate TEXT, " +
			"CreatedBy TEXT, ModifiedBy TEXT, ModifyDate TEXT, IsDeleted TEXT, POSyncId TEXT, Currency TEXT," +
			" SyncStatus TEXT, SyncType TEXT, ShippingAddressRequired TEXT, WebURL TEXT, ShippingTotal TEXT);";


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


	
	/**
	 * Sized to match the 51 entries of the settings array below, so one row of settings fills it
	 * position for position. Changing the settings column list means changing this size with it.
	 */
	String[] sett = new String[51];
	/**
	 * Sized to match the 38 names in the customer array. If a customer column is added or removed,
	 * this size must change too, or the array stops lining up with the column list.
	 */
	String[] cust = new String[38];
	String[] prod = new String[38];
	String[] exp = new String[28];
	String[] sal = new String[75];
	String[] quoteProd = new String[33];
	String[] sop = new String[18];
	/**
	 * Three slots, matching the three productimg columns: image id, image data and owning product
	 * id.
	 */
	String[] prodimg = new String[3];
	/**
	 * Three slots, matching the three salesquotesimg columns: image id, image data and owning
	 * quote id.
	 */
	String[] salimg = new String[3];

	private static final String TABLE_INVOICECUSTOMFIELDS = "InvoiceCustomFields";

	private static final String TABLE_ProductTaxMapping = "ProductTaxMapping";
	private static final String TABLE_TaxMaster = "TaxMaster";
	private static final String TABLE_TaxRates = "TaxRates";


	private static final String TaxMaster_COL1 = "TaxId";
	private static final String TaxMaster_COL2 = "TaxName";
	private static final String TaxMaster_COL3 = "CreateDate";
	private static final String TaxMaster_COL4 = "IsActive";
	private static final String TaxMaster_COL5 = "IsDelete";
	private static final String TaxMaster_COL6 = "StoreId";
	private static final String TaxMaster_COL7 = "TaxMasterSyncId";
	private static final String TaxMaster_COL8 = "IsTaxInclusive";



	private static final String TaxRates_COL1 = "TaxRateId";
	private static final String TaxRates_COL2 = "TaxId";
	private static final String TaxRates_COL3 = "TaxRate";
	private static final String TaxRates_COL4 = "CreateDate";
	private static final String TaxRates_COL5 = "IsActive";
	private static final String TaxRates_COL6 = "IsDelete";
	private static final String TaxRates_COL7 = "TaxRateSyncId";



	private static final String TABLE_CUSTOMERSINGATURE = "customersignature";



	/**
	 * The last column, QuoteID, ties each signature image to one sales quote. Any lookup that uses
	 * this array reads it in this order.
	 */
	String[] customersignature = {"SignImgID", "SignImages", "SignImageName", "QuoteID"};

	/**
	 * Quoteid links each custom field value to a quote, and StoreID scopes it to a store. The
	 * array order is the order callers read positionally.
	 */
	String[] InvoiceCustomFields = {"ICId", "Quoteid", "StoreID", "CustomFieldName", "CustomField1Value", "CreatedBy", "CreateDate"};


	/**
	 * Each row links one product to one tax rate through ProductId and TaxRateId. A product with
	 * several rates therefore has several rows here.
	 */
	String[] ProductTaxMapping = {"ID", "ProductId", "TaxRateId", "CreateDate", "MappingSyncId"};


	/**
	 * Only the first six TaxMaster columns are listed. TaxMasterSyncId (COL7) and IsTaxInclusive
	 * (COL8) are not part of this array, so code that walks this array never sees them.
	 */
	String[] TaxMaster = {TaxMaster_COL1, TaxMaster_COL2, TaxMaster_COL3, TaxMaster_COL4, TaxMaster_COL5, TaxMaster_COL6};

	/**
	 * Only the first six TaxRates columns are listed. TaxRateSyncId (COL7) is left out of this
	 * array.
	 */
	String[] TaxRates = {TaxRates_COL1, TaxRates_COL2, TaxRates_COL3, TaxRates_COL4, TaxRates_COL5, TaxRates_COL6};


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
	/**
	 * The trailing space is part of the stored name. Any SQL built from this constant carries it
	 * exactly as written, so it must match wherever the column is defined.
	 */
	private static final String Territory_COL11 = "Terlongitude ";


	private static final String TABLE_Territory_Mapping = "TerritoryCustomerMapping";
	// territory mapping table columns
	private static final String TerritoryMapping_COL1 = "TerMapID";
	private static final String TerritoryMapping_COL2 = "StoreID";
	private static final String TerritoryMapping_COL3 = "UserID";

	private static final String TerritoryMapping_COL4 = "TerID";
	private static final String TerritoryMapping_COL5 = "CustID";
	private static final String TerritoryMapping_COL6 = "SyncStatus";

	/**
	 * The trailing space here is part of the constant, just as on the sync type name below. Both
	 * must stay in step with how the table was created.
	 */
	private static final String TerritoryMapping_COL7 = "TerMapSyncID ";
	private static final String TerritoryMapping_COL8 = "CreateDate";
	private static final String TerritoryMapping_COL9 = "isDeleted";
	private static final String TerritoryMapping_COL10 = "SyncType ";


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




	private static final String TABLE_CURRENCY = "currency";
	// stage table columns
	private static final String TABLE_SSTAGE = "stage";
	private static final String SSTAGE_COL1 = "StageID";
	private static final String SSTAGE_COL2 = "StoreID";
	private static final String SSTAGE_COL3 = "UserID";
	private static final String SSTAGE_COL4 = "Stage";

	// terms table columns
	private static final String TABLE_STERMS = "terms";
	private static final String STERMS_COL1 = "TermID";
	private static final String STERMS_COL2 = "StoreID";
	private static final String STERMS_COL3 = "UserID";
	private static final String STERMS_COL4 = "Terms";


	private static final String TABLE_SALESORDERPAYMENTS = "salesorderpayments";
	/**
	 * The constants are numbered 1 to 18, but their order differs from the salesorderpayments
	 * array below. In that array TransactionID comes before IsDeleted, and PaymentType and
	 * CreditQuoteID are absent. Index the array by position, never by constant number.
	 */
	private static final String SOPAYMENTS_COL1 = "OrderPaymentID";

	private static final String SOPAYMENTS_COL2 = "QuoteID";
	private static final String SOPAYMENTS_COL3 = "PaymentAmount";
	private static final String SOPAYMENTS_COL4 = "PaymentMethod";
	private static final String SOPAYMENTS_COL5 = "PaymentDate";
	private static final String SOPAYMENTS_COL6 = "Notes";
	private static final String SOPAYMENTS_COL7 = "CreatedBy";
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


	/**
	 * These are sixteen names in a fixed order. Positional reads of a payment row must follow this
	 * order, not the SOPAYMENTS_COL numbering.
	 */
	String[] salesorderpayments = {"OrderPaymentID", "QuoteID", "PaymentAmount", "PaymentMethod", "PaymentDate",
			"Notes", "CreatedBy", "CreatedDate", "ModifiedBy", "ModifiedDate", "StoreID", "TransactionID", "IsDeleted",
			"SyncStatus", "SyncType", "SOPSyncId"};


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


	private static final String TABLE_CREDIT = "CreditDebit";

	/**
	 * Credit and Debit are separate columns, and Balance is stored alongside them per row. Rows
	 * link to a customer and, through Quoteid, to a quote.
	 */
	String[] Credit = {"CreditId", "CustomerId", "Quoteid", "Credit", "Debit", "CreatedBy", "CreatedDate", "CreditNote",
			"Balance", "SyncStatus", "SyncType", "CreditSyncId"};

	/**
	 * This is public so other classes can name the quotes table without repeating the string.
	 */
	public static final String TABLE_SALESQUOTES = "salesquotes";
	private static final String TABLE_SALESQUOTESIMG = "salesquotesimg";
	// salesquotes table columns
	private static final String SALESQUOTES_COL5 = "CustomerID";
	private static final String SALESQUOTES_COL6 = "LocationID";
	private static final String SALESQUOTES_COL7 = "TermID";
	private static final String SALESQUOTES_COL8 = "Description";
	private static final String SALESQUOTES_COL9 = "NotificationEmails";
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
	private static final String SALESQUOTES_COL57 = "Tax3";
	private static final String SALESQUOTES_COL58 = "Inclusive3";
	private static final String SALESQUOTES_COL59 = "TaxType";
	private static final String SALESQUOTES_COL60 = "FilePath";
	private static final String SALESQUOTES_COL61 = "Field1";
	private static final String SALESQUOTES_COL62 = "Field2";
	private static final String SALESQUOTES_COL63 = "Field3";
	private static final String SALESQUOTES_COL64 = "Field4";
	private static final String SALESQUOTES_COL65 = "Field1Value";
	private static final String SALESQUOTES_COL66 = "Field2Value";
	private static final String SALESQUOTES_COL67 = "Field3Value";
	private static final String SALESQUOTES_COL68 = "Field4Value";

	/**
	 * This is public, unlike its neighbours, so callers outside this class can refer to this
	 * column by name.
	 */
	public static final String SALESQUOTES_COL69 = "CustomNoCheck";
	private static final String SALESQUOTES_COL70 = "CustomInvoiceNo";
	private static final String SALESQUOTES_COL71 = "DebitAmount";
	private static final String SALESQUOTES_COL72 = "DiscountValue";
	private static final String SALESQUOTES_COL73 = "DiscountType";
	private static final String SALESQUOTES_COL74 = "InvNextNumber";
	private static final String SALESQUOTES_COL75 = "EstNextNumber";
	private static final String SALESQUOTES_COL76 = "CustTaxNumber";

	private static final String SALESQUOTES_COL77 = "CompanyID";


	/**
	 * This is public so other classes can query the settings table by name.
	 */
	public static final String TABLE_SETTINGS = "settings";

	/**
	 * This is a public, mutable handle that callers assign and use directly. It is not set in this
	 * class's constructor.
	 */
	public SQLiteDatabase db;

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


	private static final String TABLE_CUSTOMER = "customer";

	private static final String TABLE_PRODUCT = "product";
	private static final String TABLE_PRODUCTIMG = "productimg";
	private static final String TABLE_ProductInventory = "ProductInventory";
	private static final String TABLE_QUOTEPRODUCTS = "quoteproducts";
	private static final String TABLE_QuoteProductsTax = "QuoteProductsTax";
	private static final String TABLE_PurchaseOrder = "PurchaseOrder";
	private static final String TABLE_PurchaseOrderItem = "PurchaseOrderItem";
	private static final String TABLE_EXPENSEMASTER = "expensemaster";
	private static final String TABLE_ExpenseImage = "ExpenseImage";
	private static final String TABLE_Location = "InvoiceLocation";
	private static final String TABLE_MAILOUTBOX = "Mailoutbox";
	private static final String TABLE_MULTIPLECOMPANY = "Company";

	// Login table columns names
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

	// vendor table columns
	private static final String TABLE_VENDOR = "vendor";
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


	/**
	 * These are 38 customer columns in table order. They include the sync trio SyncStatus,
	 * SyncType and CustSyncId that each syncable table carries at the end.
	 */
	String[] customer = {"CustId", "StoreID", "UserID", "CompanyName", "FirstName", "CEmail", "CPhoneNo", "CMobile",
			"Active", "BillingAddress", "BillingCity", "BillingState", "BillingZipCode", "BillingCountry",
			"ShippingAddress", "ShippingCity", "ShippingState", "ShippingZipCode", "ShippingCountry", "Fax",
			"HomePhone", "OtherPhone", "Assistant", "AssistantPhone", "LeasdSource", "BirthDate", "Department",
			"Description", "ReportsTo", "Title", "IsDeleted", "CreatedBy", "CreatedDate", "ModifiedBy", "ModifiedDate",
			"SyncStatus", "SyncType", "CustSyncId"};

	/**
	 * This is the product column order used for positional reads. The sync columns sit in the
	 * middle here, followed by inventory, vendor and tax fields.
	 */
	String[] product = {"ProdId", "StoreID", "UserID", "ProductName", "ProductCode", "CatID", "CostPrice", "Markup",
			"SellingPrice", "ProductPrice", "Stock", "Description", "ProductStatus", "AllowTax", "CreatedBy",
			"IsConfigurable", "OtherConfiguration", "IsDeleted", "CreatedDate", "ModifiedBy", "ModifiedDate",
			"SyncStatus", "SyncType", "ProdSyncId", "Inventory", "VendorID", "MeasureMent", "HSNCode", "TaxName",
			"TaxValue", "TaxType", "IntraGST", "InterGST", "IsTaxInclusive", "CESSRate", "Type", "IsTaxChange",
			"ExpenseDate", "CustomerID"};

	/**
	 * ProductId is the link back to the owning product row.
	 */
	String[] productimg = {"ProdImgId", "Images", "ProductId"};

	/**
	 * QuoteID is the link back to the owning quote row.
	 */
	String[] salesquotesimg = {"QuoteImgID", "Images", "QuoteID"};

	/**
	 * This is built from the SETTINGS_COL constants in numeric order, so it has exactly 51 names
	 * and matches the size of sett. Add new settings columns both as a constant and here.
	 */
	String[] settings = {SETTINGS_COL1, SETTINGS_COL2, SETTINGS_COL3, SETTINGS_COL4, SETTINGS_COL5, SETTINGS_COL6, SETTINGS_COL7, SETTINGS_COL8, SETTINGS_COL9, SETTINGS_COL10, SETTINGS_COL11, SETTINGS_COL12, SETTINGS_COL13, SETTINGS_COL14, SETTINGS_COL15, SETTINGS_COL16, SETTINGS_COL17, SETTINGS_COL18, SETTINGS_COL19, SETTINGS_COL20, SETTINGS_COL21, SETTINGS_COL22, SETTINGS_COL23, SETTINGS_COL24, SETTINGS_COL25, SETTINGS_COL26, SETTINGS_COL27, SETTINGS_COL28, SETTINGS_COL29, SETTINGS_COL30, SETTINGS_COL31, SETTINGS_COL32, SETTINGS_COL33, SETTINGS_COL34, SETTINGS_COL35, SETTINGS_COL36, SETTINGS_COL37, SETTINGS_COL38, SETTINGS_COL39, SETTINGS_COL40, SETTINGS_COL41, SETTINGS_COL42, SETTINGS_COL43, SETTINGS_COL44, SETTINGS_COL45, SETTINGS_COL46, SETTINGS_COL47, SETTINGS_COL48, SETTINGS_COL49, SETTINGS_COL50, SETTINGS_COL51};

	/**
	 * This is the expense column order. QuoteID lets an expense be attached to a quote, and Tax
	 * and TotalAmount come after the sync columns.
	 */
	String[] expense = {"ExpenseID", "StoreID", "Amount", "ExpenseDate", "CustomerID", "Category", "Notes", "Status",
			"CreatedBy", "CreatedDate", "ModifiedBy", "ModifiedDate", "IsActive", "QuoteID", "Qty", "Type", "IsDeleted",
			"SyncStatus", "SyncType", "ExpSyncId", "Tax", "TotalAmount"};

	/**
	 * This is the per-line item order of a quote. QuoteID links each line to its quote, and the
	 * GST split is stored as paired rate and amount columns (CGST with CGSTAmount, and so on).
	 */
	String[] quoteproducts = {"QuoteProductID", "QuoteID", "ProductID", "ProductPrice", "Qty", "Discount", "CostPrice",
			"Markup", "product_image", "ProductName", "PDescription", "IsConfigurable", "ProductCode", "TotatAmnt",
			"IsDeleted", "SyncStatus", "SyncType", "QPSyncId", "Tax", "IsOptional", "MeasureMent,TaxName", "CGST",
			"CGSTAmount", "SGST", "SGSTAmount", "IGST", "IGSTAmount", "IsGSTQP", "IsTaxInclusive", "InclusiveAmount",
			"QpCESSRate", "QpCESSAmount", "Type"};

	/**
	 * This is the full quote column order. Several names here also appear as SALESQUOTES_COL
	 * constants, so renaming one means changing both places.
	 */
	String[] salesquotes = {"QuoteID", "QuoteNo", "Subject", "Stage", "CustomerID", "LocationID", "TermID",
			"Description", "NotificationEmails", "AttechedFilePath", "SubMRCTotal", "SubNRCTotal", "SubTotal",
			"GrandTotal", "Discount", "SalesTax", "ShippingTotal", "CreatedBy", "CreateDate", "ModifiedBy",
			"ModifiedDate", "IsActive", "IsDeleted", "SalesOrderStatus", "IsCompleted", "MailedDate", "StoreID",
			"PaymentTerms", "ShippingAddressRequired", "PaymentMode", "StartDate", "EndDate", "Frequency",
			"CustomerExpenses", "SalesOrderDate", "Deposit", "PONumber", "RIDate", "ShippingName", "CusName",
			"CusEmail", "CusZipCode", "OrderNo", "isArchive", "SyncStatus", "SyncType", "SQSyncId", "Currency",
			"DueDate", "Gateway", "TaxName", "Inclusive", "TaxName2", "Tax2", "Inclusive2", "TaxName3", "Tax3",
			"Inclusive3", "TaxType", "FilePath", "Field1", "Field2", "Field3", "Field4", "Field1Value", "Field2Value",
			"Field3Value", "Field4Value", "CustomNoCheck", "CustomInvoiceNo", "DebitAmount", "InvNextNumber",
			"EstNextNumber", "CustTaxNumber", "CompanyID"};

	private static final String TABLE_GstTaxMaster = "GstTaxMaster";

	private final Context context;
	/**
	 * These lists hold rows read as string arrays, one list per table. Each array is expected to
	 * follow the matching column array's order.
	 */
	List<String[]> settTable;
	List<String[]> custTable;
	List<String[]> prodTable;
	List<String[]> salTable;
	List<String[]> quoteProdTable;
	List<String[]> sopTable;
	List<String[]> prodImgTable;
	List<String[]> salImgTable;
	List<String[]> expTable;
	private DataBaseHelperOld dbHelper;
	private static final String TABLE_CUSFIELDS = "customfields";



	/**
	 * Only the context and the helper are set up here. No database is opened in this constructor,
	 * and db stays unassigned.
	 */
	public DataBaseHandlerOld(Context ctx) {
		this.context = ctx;

		// The file name "offlinedb.db" and version 13 are the values handed to the helper. The
		// null argument leaves the cursor factory unset.
		dbHelper = new DataBaseHelperOld(this.context, "offlinedb.db", null, 13);

	}












    /*----------- Inserting values into SettingsTable---------*/

	public List<String[]> SettArrToList() {
		// A new list is built on every call, but every add appends the same shared sett array. All
		// 51 entries are therefore one array object, and each reflects the last values copied in.
		settTable = new ArrayList<String[]>();

		for (int i=0;i<=50;i++)
		{
			sett[i]=settings[i];

			// Adding inside the loop gives 51 references to sett, not one row per column.
			settTable.add(sett);
		}
		return settTable;
	}

	public List<String[]> ProdArrToList() {
		// Same pattern as SettArrToList: 38 references to the one prod array.
		prodTable = new ArrayList<String[]>();

		for (int i=0;i<=37;i++)
		{
			prod[i]=product[i];

			prodTable.add(prod);
		}
		return prodTable;
	}

	public List<String[]> QuoteProdArrToList() {
		// Same pattern: 33 references to the one quoteProd array.
		quoteProdTable = new ArrayList<String[]>();

		for (int i=0;i<=32;i++)
		{
			quoteProd[i]=quoteproducts[i];

			quoteProdTable.add(quoteProd);
		}
		return quoteProdTable;
	}

	public List<String[]> sqArrToList() {
		// Same pattern: 75 references to the one sal array.
		salTable = new ArrayList<String[]>();

		for (int i=0;i<=74;i++)
		{
			sal[i]=salesquotes[i];

			salTable.add(sal);
		}
		return salTable;
	}

	/**
	 * Returns this so the call can be chained. Any exception from getWritableDatabase is only
	 * printed, so db keeps its earlier value, which is null if no earlier open succeeded.
	 */
	public DataBaseHandlerOld open() throws SQLException {
		try {
			db = dbHelper.getWritableDatabase();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return this;
	}

	/*----- closing the database instance ----*/

	public void close() {
		// Closes the shared handle. Later calls on this object then operate on a closed database
		// until open() runs again.
		db.close();
	}

	/*- returns the database instance -*/

	public SQLiteDatabase getDatabaseInstance() {
		return db;
	}

	/*- inserting data into usermaster -*/

	public long insertIntoUserTable(String storeID, String eMailID,
									String password, String userType, String createdBy,
									String createdDate, String modifiedBy, String modifiedDate,
									String isActive, String isDeleted, String userName,
									String address, String state,  String city, String country,
									String zipCode, String description, String phoneNo,
									String webUserID, String userCode, String expiryDate,String commission,
									String applyCommission) {

		ContentValues values = new ContentValues();

		values.put("StoreID", storeID);
		values.put("EmailID", eMailID);
		values.put("Password", password);
		values.put("UserType", userType);
		values.put("CreatedBy", createdBy);
		values.put("CreatedDate", createdDate);
		values.put("ModifiedBy", modifiedBy);
		values.put("ModifiedDate", modifiedDate);
		values.put("IsActive", isActive);
		values.put("IsDeleted", isDeleted);
		values.put("UserName", userName);
		values.put("Address", address);
		values.put("State", state);
		values.put("City", city);
		values.put("Country", country);
		values.put("ZipCode", zipCode);
		values.put("Description", description);
		values.put("PhoneNo", phoneNo);
		values.put("WebUserID", webUserID);
		values.put("UserCode", userCode);
		values.put("ExpiryDate",  expiryDate);
		values.put("Commission",  commission);
		values.put("ApplyCommission",  applyCommission);

		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		return db.insert("usermaster", null, values);
	}

	/*- ----------updating user list---------- -*/

	public Boolean UpdateOffUserList( String password,
									  String userType, String modifiedDate,
									  String isActive, String isDeleted, String userName,
									  String address, String state,String city,String country,
									  String zipCode, String description, String phoneNo,String webUserID,
									  String userCode, String expiryDate, String commission,String applyCommission) {

		ContentValues values = new ContentValues();

		values.put("Password", password);
		values.put("UserType", userType);
		values.put("ModifiedDate", modifiedDate);
		values.put("IsActive", isActive);
		values.put("IsDeleted", isDeleted);
		values.put("UserName", userName);
		values.put("Address", address);
		values.put("State", state);
		values.put("City", city);
		values.put("Country", country);
		values.put("ZipCode", zipCode);
		values.put("Description", description);
		values.put("PhoneNo", phoneNo);
		values.put("UserCode",  userCode);
		values.put("ExpiryDate",  expiryDate);
		values.put("Commission",  commission);
		values.put("ApplyCommission",  applyCommission);
		// Every row with this WebUserID is updated, so duplicates all receive the same values.
		db.update("usermaster", values, " WebUserID=?", new String[] { webUserID });

		return true;
	}

	/*- ----------updating user list---------- -*/

	public Boolean UpdateUserList(String userID, String password,
								  String userType, String modifiedDate,
								  String isActive, String userName,
								  String address, String state,String city,String country,
								  String zipCode, String phoneNo,String userCode,String expiryDate,String commission,String applyCommission) {

		ContentValues values = new ContentValues();

		values.put("Password", password);
		values.put("UserType", userType);
		values.put("ModifiedDate", modifiedDate);
		values.put("IsActive", isActive);
		values.put("UserName", userName);
		values.put("Address", address);
		values.put("State", state);
		values.put("City", city);
		values.put("Country", country);
		values.put("ZipCode", zipCode);
		values.put("PhoneNo", phoneNo);
		values.put("UserCode", userCode);
		values.put("ExpiryDate", expiryDate);
		values.put("Commission",  commission);
		values.put("ApplyCommission",  applyCommission);

		db.update("usermaster", values, " UserId=?", new String[] { userID });

		return true;
	}

	/**
	 * The inner select limits rows to non-deleted users with the given IsActive value before the
	 * outer ORs run. The ORs therefore never reach deleted or other-status users, even though
	 * AND/OR precedence would otherwise mix them.
	 */
	public Cursor searchUsers(String searchKey, String val) {

		String selectQuery = "select * from (select * from usermaster"+ " " +
				"where IsDeleted='false' AND " +
				"IsActive=?) as a where a.EmailID LIKE ?"
				+ " OR a.UserName LIKE ?"
				+ " OR a.UserType LIKE ?"
				+ " order by UserId desc";

		// the search key is matched anywhere in the column
		String likeKey = "%" + searchKey + "%";

		System.out.println("selectQuery:" + selectQuery);
		// The same likeKey is bound three times, once for each LIKE placeholder, in the order they
		// appear in the query. For example, "ann" becomes "%ann%".
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(val), likeKey, likeKey, likeKey });
		System.out.println("Cursor:" + cursor.getCount());

		// An empty result closes the cursor before it is returned. Callers need to check for this
		// before reading from it.
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
    /*- Inserting InTo Customer -*/

	public long insertIntoCustomerTable(String storeID, String userID,
										String companyName, String firstName, String cEmail, String cPhoneNo,
										String cMobile, String active, String billingAddress,
										String billCity, String billState,
										String billZipCode, String billCountry,
										String shipAddress, String shipCity, String shipState,
										String shipZipCode, String shipCountry, String fax,
										String homePhone, String otherPhone,
										String assistant, String assistantPhone, String leadSource,
										String birthDate, String department, String description,
										String reportsTo, String title, String isDeleted,
										String createdBy, String createdDate, String modifiedBy,
										String modifiedDate, String syncStatus, String syncType,
										String custSyncId, String creditAmount, String custLatitude,
										String custLongitude,String taxNumber,String companyID,
										String termDays,String CustType) {

		ContentValues values = new ContentValues();

		values.put("StoreID", storeID);
		values.put("UserID", userID);
		values.put("CompanyName", companyName);
		values.put("FirstName", firstName);
		values.put("CEmail", cEmail);
		values.put("CPhoneNo", cPhoneNo);
		values.put("CMobile", cMobile);
		values.put("Active", active);
		values.put("BillingAddress", billingAddress);
		values.put("BillingCity", billCity);
		values.put("BillingState", billState);
		values.put("BillingZipCode", billZipCode);
		values.put("BillingCountry", billCountry);
		values.put("ShippingAddress", shipAddress);
		values.put("ShippingCity", shipCity);
		values.put("ShippingState", shipState);
		values.put("ShippingZipCode", shipZipCode);
		values.put("ShippingCountry", shipCountry);
		values.put("Fax", fax);
		values.put("HomePhone", homePhone);
		values.put("OtherPhone", otherPhone);
		values.put("Assistant", assistant);
		values.put("AssistantPhone", assistantPhone);
		// The key is written as "LeasdSource" and must stay in step with the table definition.
		values.put("LeasdSource", leadSource);
		values.put("BirthDate", birthDate);
		values.put("Department", department);
		values.put("Description", description);
		values.put("ReportsTo", reportsTo);
		values.put("Title", title);
		values.put("IsDeleted", isDeleted);
		values.put("CreatedBy", createdBy);
		values.put("CreatedDate", createdDate);
		values.put("ModifiedBy", modifiedBy);
		values.put("ModifiedDate", modifiedDate);
		values.put("SyncStatus", syncStatus);
		values.put("SyncType", syncType);
		values.put("CustSyncId", custSyncId);
		values.put("CreditAmount", creditAmount);
		values.put("CustLatitude", custLatitude);
		values.put("CustLongitude", custLongitude);
		values.put("TaxNumber", taxNumber);
		values.put("CompanyID", companyID);
		values.put("TermDays", termDays);
		values.put("CustType", CustType);

		return db.insert("customer", null, values);
	}

	/* to get all users list */

	public Cursor getAllUserlist() {

		// IsDeleted is stored as the text 'false', not 0/1, so the comparison is a string
		// comparison.
		String selectQuery = "select * from usermaster"+
				" " +	" where IsDeleted='false'";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get all active users list */

	public Cursor getUserlist(String val) {

		String selectQuery = "select * from usermaster"+ " " +
				"where IsActive=? " +
				"AND IsDeleted='false' order by UserId desc";

		System.out.println("selectQuery:" + selectQuery);
		// val must match the stored IsActive text exactly. Rows come back newest UserId first.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(val) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get all customers list */

	public Cursor getAllCustomerlist() {

		String selectQuery = "select * from customer"+ " " +
				"where IsDeleted='false'";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get all customers list */

	public Cursor getAllCustomerlist(String custType) {
		// Returns only non-deleted customers whose CustType equals the given text.
		String selectQuery = "select * from customer where" +
				" IsDeleted='false' and CustType=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(custType) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get all customers list */

	public Cursor getCustomerlist(String val,String storeID) {

		// The storeID argument is bound to companyid, not StoreID.
		String selectQuery = "select * from customer"+ " " +
				"where Active=? " +
				"AND IsDeleted='false' AND companyid=? order by CustId desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(val), String.valueOf(storeID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get all customers list */

	public Cursor getUserCustomerlist() {

		// The Active flag is stored as the text '1'. CustSyncId!='' also drops NULL ids, because a
		// comparison with NULL is not true. The result is therefore only customers that already
		// have a sync id.
		String selectQuery = "select * from customer"+" " +
				"where Active='1' " +
				"AND IsDeleted='false' AND CustSyncId!='' order by CustId desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get customer by e-mail */

	public Cursor getCustomerMail(String cMail) {

		String selectQuery =
				"select * from customer"+" " +
				"where IsDeleted='false'" +
				" AND CEmail=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cMail) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get customer max value */

	public Cursor getCustomerMaxValue() {

		// Returns at most one row, the non-deleted customer with the highest CustId, for deriving
		// the next id or reading the latest one.
		String selectQuery = "select * from customer where IsDeleted='false' order by CustId desc limit 1";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get customer value */

	public Cursor getCustomerValue(String custID) {
		Log.e("custoemr id is: ", "ID: "+custID);

		// Deleted customers are not filtered here, unlike the list queries.
		String selectQuery = "select * from customer"+
				" where CustId" +
				"=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(custID) });
		System.out.println("Cursor:" + cursor.getCount());
		Log.e("cusor count is:", "count"+cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get customer id by using customer code */

	public Cursor getCustomerID(String custCode) {

		String selectQuery = "select * from customer"+ " " +
				"where CustSyncId=?";

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(custCode) });
		// Only the count check and close are guarded. moveToFirst below still runs on whatever
		// cursor came back.
		try {
			if (cursor.getCount() < 1) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		cursor.moveToFirst();
		return cursor;
	}

	/* to get product id by using product code */

	public Cursor getProductID(String prodCode) {

		// Looks up by ProdSyncId. Deleted status is not filtered.
		String selectQuery = "select * from product where ProdSyncId=?";

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(prodCode) });
		try {
			if (cursor.getCount() < 1) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		cursor.moveToFirst();
		return cursor;
	}

	/* to get Inv product id */

	public Cursor getProductInvID(String storeID,String prodID) {

		// Both StoreID and ProdId must match. The values are bound as text.
		String selectQuery = "select * from product where StoreID" +
				"=? AND ProdId=?" ;

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(storeID), String.valueOf(prodID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get quotes id by using quote code */

		public Cursor getQuoteID(String quoteCode) {

		// Looks up a quote by its SQSyncId.
		String selectQuery = "select * from salesquotes where SQSyncId=?";

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(quoteCode) });
			try {
				if (cursor.getCount() < 1) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		cursor.moveToFirst();
		return cursor;
	}

	/* to get product value */

	public Cursor getProductValue(String prodID) {

		String selectQuery = "select * from product"+ " where " +
				"ProdId=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(prodID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get product by product code */

	public Cursor getProductCode(String prodCode) {

		String selectQuery = "select * from product"+ " where ProductCode" +
				"=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(prodCode) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/* to get product image value */

	public Cursor getProductImgValue(String prodID) {

		// Image rows are keyed by ProductId, so one product may return several rows.
		String selectQuery = "select * from productimg"+" where ProductId" +
				"=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(prodID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/*----------------to get sales quote value-----------------*/

	public Cursor getSalesQuotesValue(String quoteID) {

		String selectQuery = "select * from salesquotes where QuoteID" +
				"=? ";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(quoteID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Same as getSalesQuotesValue but limited to rows with PaymentMode stored as the text '1'.
	 */
	public Cursor getSalesQuotesRECValue(String quoteID) {

		String selectQuery = "select * from salesquotes where QuoteID"+
				"=? AND " +
				"PaymentMode='1'";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(quoteID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Looks up by CustSyncId with no deleted filter.
	 */
	public Cursor getOffCustomerValue(String custSyncID) {
		String selectQuery = "select * from customer"+" where CustSyncId"+
				"=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(custSyncID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Both CustId and CEmail must match for a row to be returned.
	 */
	public Cursor getCustomerValue1(String custID, String mailID) {
		String selectQuery ="select * from customer"+" where CustId" +
				"=? AND CEmail=?";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(custID), String.valueOf(mailID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * tableName is concatenated into the SQL as-is, since table names cannot be bound. It must
	 * name a table that has StoreID, UserID and SyncStatus columns. SyncStatus 'N' and 'U' are the
	 * rows still to be synced.
	 */
	public Cursor getOfflineList(String storeID,String userID,String tableName) {
		String selectQuery = "select * from" +" "+
				tableName+
				" where StoreID=? " +
				"AND UserID=? AND " +
				"(SyncStatus='N' OR SyncStatus='U')";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(storeID), String.valueOf(userID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/*----------------to get offline List-----------------*/

	public Cursor getOfflineExpenseList(String storeID,String userID,String tableName,String type) {
		// The left join repeats each pending row once for every customfields row with the same
		// StoreID, and yields NULL cu columns when there is none. The type argument does not
		// appear in the query.
		String selectQuery = "select * from" +" "+
				tableName+
				" as se left join customfields as cu" +" "+
				"on se.StoreID=cu.StoreID" +" "+
				"where se.StoreID=? " +
				"AND se.UserID=? AND " +
				"(se.SyncStatus='N' OR se.SyncStatus='U')";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,new String[] { String.valueOf(storeID), String.valueOf(userID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/*----------------to get offline List-----------------*/

	public Cursor getOfflineExpenseList1(String storeID,String userID,String tableName) {
		// Same pending-row filter as getOfflineList, without the UserID condition.
		String selectQuery = "select * from" +" "+
				tableName+
				" where StoreID=? " +
				"AND " +
				"(SyncStatus='N' OR SyncStatus='U')";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(storeID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/*----------------to get All List-----------------*/

	public Cursor getTableList(String tableName) {
		// Returns every row of tableName with no filter. The name is placed into the SQL
		// unchanged.
		String selectQuery = "select * from" +" "+
				tableName;

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/*----------------to get offline List-----------------*/

	public Cursor getOfflineList1(String tableName) {
		// Without a StoreID or UserID filter, the unparenthesised OR is equivalent to SyncStatus
		// IN ('N','U').
		String selectQuery = "select * from" +" "+tableName+
				" where SyncStatus='N' " +
				"OR SyncStatus='U'";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/*----------------to get Sales offline List-----------------*/

	public Cursor getOfflineSalesQuotesList(String storeID,String userID,String tableName) {
		// userID and tableName-based user filtering are not applied. Only StoreID and pending sync
		// status are checked.
		String selectQuery = "select * from" +" "+tableName+
				" where " +
				" StoreID" +
				"=? AND " +
				"(SyncStatus='N' OR SyncStatus='U')";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(storeID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/*----------------to get active customers of a store-----------------*/

	public Cursor getCustomerListValue(String storeID) {
		// Active is compared as the text '1' and IsDeleted as the text 'false', matching how they
		// are stored.
		String selectQuery = "select * from customer"+" where StoreID"+
				"=? AND " +
				"Active='1' " +
				"AND IsDeleted='false'";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(storeID) });
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Rows are matched on CustId. StoreID, UserID, the Created* columns and SyncType are left
	 * unchanged. Always returns true, even when no row matched.
	 */
	public Boolean UpdateCustomerList(String custID, String companyName,
									  String cEmail, String cPhoneNo,
									  String cMobile, String billingAddress,
									  String billCity, String billState,
									  String billZipCode, String billCountry,
									  String shipAddress, String shipCity,
									  String shipState, String shipZipCode,
									  String shipCountry, String active,
									  String modifiedBy, String modifiedDate,
									  String syncStatus, String creditAmount,
									  String custLat,String custLong,String taxNum, String termDays) {

		ContentValues values = new ContentValues();

		values.put("CompanyName", companyName);
		values.put("CEmail", cEmail);
		values.put("CPhoneNo", cPhoneNo);
		values.put("CMobile", cMobile);
		values.put("Active", active);
		values.put("BillingAddress", billingAddress);
		values.put("BillingCity", billCity);
		values.put("BillingState", billState);
		values.put("BillingZipCode", billZipCode);
		values.put("BillingCountry", billCountry);
		values.put("ShippingAddress", shipAddress);
		values.put("ShippingCity", shipCity);
		values.put("ShippingState", shipState);
		values.put("ShippingZipCode", shipZipCode);
		values.put("ShippingCountry", shipCountry);
		values.put("ModifiedBy", modifiedBy);
		values.put("ModifiedDate", modifiedDate);
		values.put("SyncStatus", syncStatus);
		values.put("CreditAmount", creditAmount);
		values.put("CustLatitude", custLat);
		values.put("CustLongitude", custLong);
		values.put("TaxNumber", taxNum);
		values.put("TermDays", termDays);

		// Every customer row with this CustId is updated.
		db.update("customer", values, " CustId=?", new String[]{custID});

		return true;
	}

	/*- ----------updating customer list---------- -*/

	public Boolean UpdateOffCustomerList( String companyName,
										  String cEmail, String cPhoneNo,
										  String cMobile, String billingAddress,
										  String billCity, String billState,
										  String billZipCode, String billCountry,
										  String shipAddress, String shipCity,
										  String shipState, String shipZipCode,
										  String shipCountry, String active,
										  String isDeleted, String createdBy,
										  String createdDate, String modifiedBy,
										  String modifiedDate, String syncStatus,
										  String syncType,String custSyncID,
										  String creditAmount, String custLat,
										  String custLong) {

		ContentValues values = new ContentValues();

		values.put("CompanyName", companyName);
		values.put("CEmail", cEmail);
		values.put("CPhoneNo", cPhoneNo);
		values.put("CMobile", cMobile);
		values.put("Active", active);
		values.put("BillingAddress", billingAddress);
		values.put("BillingCity", billCity);
		values.put("BillingState", billState);
		values.put("BillingZipCode", billZipCode);
		values.put("BillingCountry", billCountry);
		values.put("ShippingAddress", shipAddress);
		values.put("ShippingCity", shipCity);
		values.put("ShippingState", shipState);
		values.put("ShippingZipCode", shipZipCode);
		values.put("ShippingCountry", shipCountry);
		values.put("IsDeleted", isDeleted);
		values.put("CreatedBy", createdBy);
		values.put("CreatedDate", createdDate);
		values.put("ModifiedBy", modifiedBy);
		values.put("ModifiedDate", modifiedDate);
		values.put("SyncStatus", syncStatus);
		values.put("SyncType", syncType);
		values.put("CreditAmount", creditAmount);
		values.put("CustLatitude", custLat);
		values.put("CustLongitude", custLong);

		db.update("customer", values, " CustSyncId=?", new String[]{custSyncID});

		return true;
	}



	/**
	 * Overwrites every listed column of the customer row whose CustId equals cSync; the result of
	 * update is ignored, so true is returned even when no row matched.
	 */
	public Boolean UpdateOffCustomerList1(String cSync, String CompanyName,
									   String CEmail, String CPhoneNo, String CMobile, String BillingAddress,
									   String BillingCity, String BillingState, String BillingZipCode,
									   String BillingCountry, String ShippingAddress, String ShippingCity,
									   String ShippingState, String ShippingZipCode, String ShippingCountry,
									   String Active, String IsDeleted, String CreatedBy, String CreatedDate,
									   String ModifiedBy, String ModifiedDate, String SyncStatus,
									   String SyncType, String CustSyncId) {

		ContentValues data = new ContentValues();
		data.put("CompanyName", CompanyName);
		data.put("CEmail", CEmail);
		data.put("CPhoneNo", CPhoneNo);
		data.put("CMobile", CMobile);
		data.put("Active", Active);
		data.put("BillingAddress", BillingAddress);
		data.put("BillingCity", BillingCity);
		data.put("BillingState", BillingState);
		data.put("BillingZipCode", BillingZipCode);
		data.put("BillingCountry", BillingCountry);
		data.put("ShippingAddress", ShippingAddress);
		data.put("ShippingCity", ShippingCity);
		data.put("ShippingState", ShippingState);
		data.put("ShippingZipCode", ShippingZipCode);
		data.put("ShippingCountry", ShippingCountry);
		data.put("IsDeleted", IsDeleted);
		data.put("CreatedBy", CreatedBy);
		data.put("CreatedDate", CreatedDate);
		data.put("ModifiedBy", ModifiedBy);
		data.put("ModifiedDate", ModifiedDate);
		data.put("SyncStatus", SyncStatus);
		data.put("SyncType", SyncType);
		data.put("CustSyncId", CustSyncId);
		// CustId is matched against cSync, not CustSyncId; CustSyncId is only written as a value.
		db.update("customer", data, " CustId=?",
				new String[] { cSync });
		return true;
	}

	public Boolean UpdateQuotePtoductsTableLists() {
		// No WHERE clause, so every row of quoteproducts is reset to IsOptional '0'.
		String Query = "update quoteproducts set IsOptional='0'";
		db.execSQL(Query);
		return true;
	}

	public Boolean UpdateRecurringProfile(String storeid, String QuoteId, String SalesOrderStatus, String PaymentMode,
										  String SalesOrderDate, String StartDate, String EndDate, String Frequency, String SQSyncId) {
		ContentValues data = new ContentValues();
		data.put("SalesOrderStatus", SalesOrderStatus);
		data.put("PaymentMode", PaymentMode);
		data.put("SalesOrderDate", SalesOrderDate);
		data.put("StartDate", StartDate);
		data.put("EndDate", EndDate);
		data.put("Frequency", Frequency);
		data.put("SQSyncId", SQSyncId);
		db.update("salesquotes", data, " StoreID=? AND QuoteID=?",
				new String[] { storeid, QuoteId });
		return true;
	}

	public Boolean UpdateExpenseValue(String storeid, String ExpenseId, String SQSyncId) {
		ContentValues data = new ContentValues();
		data.put("QuoteID", SQSyncId);
		db.update("expensemaster", data,
				" StoreID=? AND ExpenseID=?", new String[] { storeid, ExpenseId });
		return true;
	}

	public Boolean UpdateCustSyncStatus(String storeid, String Cid, String Sstatus, String Csid) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", Sstatus);
		data.put("CustSyncId", Csid);
		db.update("customer", data, " StoreID=? AND CustId=? ",
				new String[] { storeid, Cid });
		return true;
	}

	public Boolean UpdateCustomerValue(String storeid,String custsyncid,String values) {
		ContentValues data = new ContentValues();
		data.put("CreatedBy", values);
		data.put("SyncStatus", "U");
		db.update("customer", data,
				" StoreID=? AND CustSyncId=? ", new String[] { storeid, custsyncid });
		return true;
	}

	/**
	 * Only StoreID limits the update; Set_Id is not used, so every settings row of the store gets
	 * the new status.
	 */
	public Boolean UpdateSettSyncStatus(String storeid, String Set_Id, String Set_Sync) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", Set_Sync);
		db.update("settings", data, " StoreID=? ",
				new String[] { storeid });
		return true;
	}
	public Boolean UpdateSettToken(String storeid, String Decimal, String Thousand, String Place,
								   String DateFormat, String UserType, String ExpDate, String UserCode,
								   String Inclusive, String TaxName2, String Tax2, String Inclusive2,
								   String TaxName3, String Tax3, String Inclusive3, String TaxType) {
		ContentValues data = new ContentValues();
		data.put("DecimalToken", Decimal);
		data.put("ThousandToken", Thousand);
		data.put("PlaceToken", Place);
		data.put("DateFormat", DateFormat);
		data.put("UserType", UserType);
		data.put("ExpDate", ExpDate);
		data.put("UserCode", UserCode);
		data.put("Inclusive", Inclusive);
		data.put("TaxName2", TaxName2);
		data.put("Tax2", Tax2);
		data.put("Inclusive2", Inclusive2);
		data.put("TaxName3", TaxName3);
		data.put("Tax3", Tax3);
		data.put("Inclusive3", Inclusive3);
		data.put("TaxType", TaxType);
		db.update("settings", data, " StoreID=? ",
				new String[] { storeid });
		return true;
	}

	/**
	 * Updates the tax columns of every quote of the store at once, not a single quote.
	 */
	public Boolean UpdateSalesQuotes(String storeid, String TaxName ,String Inclusive,
									 String TaxName2, String Tax2, String Inclusive2, String TaxName3,
									 String Tax3, String Inclusive3, String TaxType) {
		ContentValues data = new ContentValues();
		data.put("TaxName", TaxName);
		data.put("Inclusive", Inclusive);
		data.put("TaxName2", TaxName2);
		data.put("Tax2", Tax2);
		data.put("Inclusive2", Inclusive2);
		data.put("TaxName3", TaxName3);
		data.put("Tax3", Tax3);
		data.put("Inclusive3", Inclusive3);
		data.put("TaxType", TaxType);
		db.update("salesquotes", data, " StoreID=? ",
				new String[] { storeid });
		return true;
	}
	public Boolean UpdateSettExpDate(String storeid, String date) {
		ContentValues data = new ContentValues();
		data.put("ExpDate", date);
		db.update("settings", data, " StoreID=? ",
				new String[] { storeid });
		return true;
	}

    public Boolean UpdateSettPassword(String storeid, String pass) {
        ContentValues data = new ContentValues();
        data.put("Password", pass);
        db.update("settings", data, " StoreID=? ",
                new String[] { storeid });
        return true;
    }

	public Boolean UpdateExpImage(String ExpenseId, String ExpenseImage) {
		ContentValues data = new ContentValues();
		data.put("ExpenseImage", ExpenseImage);
		db.update("expensemaster", data, " ExpenseID=? ",
				new String[] { ExpenseId });
		return true;
	}

	public Boolean UpdateSettEmail(String storeid, String Email) {
		ContentValues data = new ContentValues();
		data.put("Email", Email);
		db.update("settings", data, " StoreID=? ",
				new String[] { storeid });
		return true;
	}

	public Boolean UpdateSettDF(String storeid, String DF) {
		ContentValues data = new ContentValues();
		data.put("DateFormat", DF);
		db.update("settings", data, " StoreID=? ",
				new String[] { storeid });
		return true;
	}

	public Boolean UpdateSettTaxType(String storeid, String TT, String Inclusive, String Inclusive2, String Inclusive3) {
		ContentValues data = new ContentValues();
		data.put("TaxType", TT);
		data.put("Inclusive", Inclusive);
		data.put("Inclusive2", Inclusive2);
		data.put("Inclusive3", Inclusive3);
		db.update("settings", data, " StoreID=? ",
				new String[] { storeid });
		return true;
	}

	public Boolean UpdateProdSyncStatus(String storeid, String Pid, String Psync, String Psyncid) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", Psync);
		data.put("ProdSyncId", Psyncid);
		db.update("product", data, " StoreID=? AND ProdId=? ",
				new String[] { storeid, Pid });
		return true;
	}

	public Boolean UpdateServiceSyncStatus(String storeid, String Sid, String Sstatus, String Ssyncid) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", Sstatus);
		data.put("ServSyncId", Ssyncid);
		db.update("service", data, " StoreID=? AND ServiceId=? ",
				new String[] { storeid, Sid });
		return true;
	}
	public Boolean UpdateProdInvSyncStatus(String storeid, String Pid, String Psync, String Psyncid, String Stock) {
		ContentValues data = new ContentValues();
		data.put("Stock", Stock);
		data.put("SyncStatus", Psync);
		data.put("ProdSyncId", Psyncid);
		db.update("product", data, " StoreID=? AND ProdId=? ",
				new String[] { storeid, Pid });
		return true;
	}
	public Boolean UpdateProdList(String storeid,String Status) {
		ContentValues data = new ContentValues();
		data.put("Inventory", Status);
		db.update("product", data, " StoreID=? ",
				new String[]{storeid});
		return true;
	}
	/**
	 * Marks the product 'U' so a later sync picks up the stock change; the row is found by ProdId
	 * alone, across stores.
	 */
	public Boolean UpdateProdList1(String Pid,String Stock) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus","U");
		data.put("Stock", Stock);
		db.update("product", data, " ProdId=? ",
				new String[]{Pid});
		return true;
	}
	public Boolean UpdateInventory(String Pid,String Stock,String Inventory) {
		ContentValues data = new ContentValues();
		data.put("Stock", Stock);
		data.put("Inventory",Inventory);
		db.update("product", data, " ProdId=? ",
				new String[]{Pid});
		return true;
	}

	/**
	 * Rows are matched by their server sync id instead of the local ProdId.
	 */
	public Boolean UpdateInventory1(String Stock,String Inventory,String ProdSyncId) {
		ContentValues data = new ContentValues();
		data.put("Stock", Stock);
		data.put("Inventory",Inventory);
		db.update("product", data, " ProdSyncId=? ",
				new String[]{ProdSyncId});
		return true;
	}

	public Boolean UpdateExpSyncStatus(String storeid, String Expid, String Expsync, String Expsyncid) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", Expsync);
		data.put("ExpSyncId", Expsyncid);
		db.update("expensemaster", data, " StoreID=? AND ExpenseId=? ",
				new String[] { storeid, Expid });
		return true;
	}

	public Boolean UpdatePaymentSyncStatus(String storeid, String Pid, String Paysync, String Paysyncid) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", Paysync);
		data.put("SOPSyncId", Paysyncid);
		db.update("salesorderpayments", data, " StoreID=? AND OrderPaymentID=? ",
				new String[] { storeid, Pid });
		return true;
	}
	public Boolean UpdateSQSyncStatus(String storeid, String SQid, String SQSync, String SQSyncid) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", SQSync);
		data.put("SQSyncId", SQSyncid);
		db.update("salesquotes", data, " StoreID=? AND QuoteID=? ",
				new String[] { storeid, SQid });
		return true;
	}
	public Boolean UpdateSQSyncStatuswithNumber(String storeid, String SQid, String SQSync, String SQSyncid, String Invoice) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", SQSync);
		data.put("SQSyncId", SQSyncid);
		data.put("CustomInvoiceNo", Invoice);
		db.update("salesquotes", data, " StoreID=? AND QuoteID=? ",
				new String[] { storeid, SQid });
		return true;
	}
	public Boolean UpdateQuoteProductsSyncStatus(String QPid, String QPSync, String QPSyncid) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", QPSync);
		data.put("QPSyncId", QPSyncid);
		db.update("quoteproducts", data, " QuoteProductID=? ",
				new String[] { QPid });
		return true;
	}
	/**
	 * Sync is not written; only the sync id is stored on the row found by ICId.
	 */
	public Boolean UpdateQuoteCustomField(String ICid, String Sync, String Syncid) {
		ContentValues data = new ContentValues();
		data.put("ICFsyncId", Syncid);
		db.update("InvoiceCustomFields", data, " ICId=? ",
				new String[] { ICid });
		return true;
	}
	/**
	 * Sync is not written here either; QPid is matched against QPTaxId.
	 */
	public Boolean UpdateQuoteProTax(String QPid, String Sync, String Syncid) {
		ContentValues data = new ContentValues();
		data.put("QPTaxSyncId", Syncid);
		db.update("QuoteProductsTax", data, " QPTaxId=? ",
				new String[] { QPid });
		return true;
	}

	public Boolean UpdateSalesPaymentSyncStatus(String SopID, String sopsync, String sopidsync) {
		ContentValues data = new ContentValues();
		data.put("SyncStatus", sopsync);
		data.put("SOPSyncId", sopidsync);
		db.update("salesorderpayments", data, " OrderPaymentID=? ",
				new String[] { SopID });
		return true;
	}

	public Cursor checkTable() {
		String selectQuery = "select * from settings";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		// When no row matches the cursor is closed before moveToFirst and returned closed, so
		// callers must check the count before reading it.
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		// Moves to the first row so callers can read columns at once; on an empty result it
		// returns false and the cursor stays before the first row.
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor checkTablefromLogin(String email, String password) {
		// Credentials are bound as arguments so they are neither injected nor logged
		String selectQuery = "select * from settings where Email=? AND Password=?";
		System.out.println("selectQuery:" +selectQuery);
		// String.valueOf turns a null argument into the text "null" rather than binding SQL NULL,
		// so a null email or password matches only that literal text.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(email), String.valueOf(password) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor checkemailfromLogin(String email) {
		String selectQuery = "select * from settings where Email=?";
		System.out.println("selectQuery:" +selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(email) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	/**
	 * Soft delete: the row stays with IsDeleted 'true', which the list queries filter out; the
	 * second argument is written into SyncStatus.
	 */
	public Boolean deleteCustomerList(String CustId, String CustSyncId) {
		ContentValues data = new ContentValues();
		data.put("IsDeleted", "true");
		data.put("SyncStatus", CustSyncId);
		db.update("customer", data, "CustId=?",
				new String[] { CustId });
		return true;
	}
	/**
	 * Rows are found and rewritten by VSyncId alone; Vid is not used, and VendorID is set to the
	 * value it already matched.
	 */
	public Boolean deleteVenderList(String Vid, String VSyncId) {
		ContentValues data = new ContentValues();
		data.put("IsDeleted", "true");
		data.put("VendorID", VSyncId);
		db.update("vendor", data, "VendorID=?",
				new String[] { VSyncId });
		return true;
	}
	/**
	 * Rows are matched by SQSyncId, so every quote with that sync id is marked deleted; RecId is
	 * not used.
	 */
	public Boolean deleteRecList(String RecId, String QId) {
		ContentValues data = new ContentValues();
		data.put("IsDeleted", "true");
		data.put("SQSyncId", QId);
		db.update("salesquotes", data, "SQSyncId=?",
				new String[] { QId });
		return true;
	}

	public Boolean deletePaymentList(String OrderId, String OId) {
		ContentValues data = new ContentValues();
		data.put("IsDeleted", "true");
		data.put("SyncStatus", OId);
		db.update("salesorderpayments", data, "OrderPaymentID=?",
				new String[] { OrderId });
		return true;
	}

	public Boolean deleteExpense(String ExpId, String ExpSyncId) {
		ContentValues data = new ContentValues();
		data.put("IsDeleted", "true");
		data.put("SyncStatus", ExpSyncId);
		db.update("expensemaster", data, "ExpenseID=?",
				new String[] { ExpId });
		return true;
	}

	public Boolean deleteProduct(String ProdId, String ProdSyncId) {
		ContentValues data = new ContentValues();
		data.put("IsDeleted", "true");
		data.put("SyncStatus", ProdSyncId);
		db.update("product", data, "ProdId=?",
				new String[]{ProdId});
		return true;
	}

	public Boolean deleteFromAllTables(String tableName) {
			// The table name is double-quoted and embedded quotes are doubled, so any string
			// becomes a single quoted identifier; it cannot be bound as an argument because SQLite
			// only binds values.
			String deleteQueryBasisOfSalesTable = "delete from \"" + String.valueOf(tableName).replace("\"", "\"\"") + "\"";
			System.out.println("selectQuery:" + deleteQueryBasisOfSalesTable);
			// Removing the sqlite_sequence row restarts AUTOINCREMENT numbering for the table, so
			// the next insert gets id 1 again; the table name here is bound as a value, unquoted.
			String deleteQueryBasisOfSalesTable1 = "delete from sqlite_sequence where name=?";
			System.out.println("selectQuery 1:" + deleteQueryBasisOfSalesTable1);
			// rawQuery compiles the statement lazily, so the delete only runs once the cursor is
			// stepped; the getCount calls below are what execute both deletes.
			Cursor cursor = db.rawQuery(deleteQueryBasisOfSalesTable, null);
			Cursor cursor1 = db.rawQuery(deleteQueryBasisOfSalesTable1, new String[] { String.valueOf(tableName) });
			System.out.println("Cursor:" + cursor.getCount());
			System.out.println("Cursor1:" + cursor1.getCount());
			return true;
	}

	public Cursor searchCustomers(String editText, String act, String compId) {
		// The search text is bound as an argument, so quotes in it cannot break the query
		String slqQuery = "select * from (select * from customer where IsDeleted=" + "'false'" + " AND Active=? AND companyid=?) as a"
				+ " where a.CompanyName LIKE ? OR a.CEmail LIKE ? OR a.BillingZipCode LIKE ? OR a.CPhoneNo LIKE ?" + " order by CustId desc";
		System.out.println("selectQuery:" + slqQuery);
		// The text is wrapped in % so it matches anywhere in the field; an empty string matches
		// every row, and % or _ typed by the user act as wildcards.
		String like = "%" + editText + "%";
		// The first two arguments fill the Active and companyid placeholders in the inner query,
		// the last four the LIKE tests, matching the placeholder order.
		Cursor cursor = db.rawQuery(slqQuery, new String[] { String.valueOf(act), String.valueOf(compId), like, like, like, like });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}
	public Cursor searchCustomersNew(String editText, String act, String compId, String CustType) {
		// Customers with their outstanding balance over invoiced quotes, filtered by the search text
		String slqQuery = "  select * from (select c.CompanyName,c.FirstName,c.CEmail,c.CustId,ifnull(p.balance,0) balance  from customer c left join ( \n" +
				"select ss.customerid,sum(ss.grandtotal) - sum(ss.totpaid) balance from (                                                                                                                                                                                                \n" +
				" select s.customerid,  s.quoteid, s.grandtotal,case when ifnull(cast(sp.totpaid as double),0) >cast(s.grandtotal as double)\n" +
				" then s.grandtotal else ifnull(sp.totpaid,0) end  totpaid from salesquotes  s left join(             \n" +
				"SELECT Sum(paymentamount) AS totpaid, quoteid \n" +
				"FROM   salesorderpayments    WHERE  isdeleted ='false' GROUP  BY quoteid \n" +
				") sp on  s.quoteid=sp.quoteid  where s.salesorderstatus='I' \n" +
				") ss group by ss.customerid\n" +
				") P on c.custid=p.customerid\n" +
				"where c.active=1 and isdeleted='false' and CompanyID=? and CustType=?\n" +
				") A where (a.companyname like ? or a.firstname like ? or a.cemail like ?)";


		System.out.println("selectQuery:" + slqQuery);

		String like = "%" + editText + "%";
		// Arguments bind in order of the placeholders: company, customer type, then the same LIKE
		// pattern for name, first name and email.
		Cursor cursor = db.rawQuery(slqQuery, new String[] { String.valueOf(compId), String.valueOf(CustType), like, like, like });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}
	public Cursor searchUserCustomers(String editText) {
		// Only customers already synced, with a non-empty CustSyncId, and active are listed; there
		// is no store or company filter.
		String slqQuery = "select * from (select * from customer where IsDeleted=" + "'false'"
				+ " AND Active='1' AND CustSyncId!='') as a"
				+ " where a.CompanyName LIKE ? OR a.CEmail LIKE ? OR a.BillingZipCode LIKE ? OR a.CPhoneNo LIKE ?" + " order by CustId desc";
		System.out.println("selectQuery:" + slqQuery);
		String like = "%" + editText + "%";
		Cursor cursor = db.rawQuery(slqQuery, new String[] { like, like, like, like });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}
	/**
	 * Returns the new row id, or -1 when the insert fails; the caller's Profit value goes into
	 * ProductPrice and Taxable into IsTaxInclusive.
	 */
	public long insertIntoProductTable(String StoreId, String UserId, String pName, String pCode,
									   String CategoryId, String Cprice, String mark, String Sprice, String Profit,
									   String Stock, String pDescription, String Active, String isTax, String createdBy,
									   String IsConfigurable, String OtherConfiguration, String IsDeleted,
									   String CreatedDate, String ModifiedBy, String ModifiedDate, String SyncStatus,
									   String SyncType, String ProdSyncId, String Inventory, String VendorId,
									   String Measurement, String HSNCode,String TaxName,String TaxValue,String ISGST,String IntraGST,String InterGST,String Taxable,String CESSRate) {
		ContentValues data = new ContentValues();
		data.put("StoreID", StoreId);
		data.put("UserID", UserId);
		data.put("ProductName", pName);
		data.put("ProductCode", pCode);
		data.put("CatID", CategoryId);
		data.put("CostPrice", Cprice);
		data.put("Markup", mark);
		data.put("SellingPrice", Sprice);
		data.put("ProductPrice", Profit);
		data.put("Stock", Stock);
		data.put("Description", pDescription);
		data.put("ProductStatus", Active);
		data.put("AllowTax", isTax);
		data.put("CreatedBy", createdBy);
		data.put("IsConfigurable", IsConfigurable);
		data.put("OtherConfiguration", OtherConfiguration);
		data.put("IsDeleted", IsDeleted);
		data.put("CreatedDate", CreatedDate);
		data.put("ModifiedBy", ModifiedBy);
		data.put("ModifiedDate", ModifiedDate);
		data.put("SyncStatus", SyncStatus);
		data.put("SyncType", SyncType);
		data.put("ProdSyncId", ProdSyncId);
		data.put("Inventory", Inventory);
		data.put("VendorID", VendorId);
		data.put("MeasureMent", Measurement);
		data.put("HSNCode", HSNCode);
		data.put("TaxName",TaxName);
		data.put("TaxValue",TaxValue);
		data.put("IsGST",ISGST);
		data.put("IntraGST",IntraGST);
		data.put("InterGST",InterGST);
		data.put("IsTaxInclusive",Taxable);
		data.put("CESSRate",CESSRate);
		return db.insert("product", null, data);
	}

	public long insertIntoVendorTable(String StoreId, String UserId,String VendorId,String CompName, String Name,
									  String Email, String Vcode, String createdBy, String createdDate,
									  String isDeleted, String vAddress, String vCity, String vState, String vCountry,
									  String vZip, String vPhone) {
		ContentValues data = new ContentValues();
		data.put("VendorID", VendorId);
		data.put("StoreID", StoreId);
		data.put("VCompanyName", CompName);
		data.put("VName", Name);
		data.put("VEmailID", Email);
		data.put("VendorCode", Vcode);
		data.put("CreatedBy", createdBy);
		data.put("CreatedDate", createdDate);
		data.put("IsDeleted", isDeleted);
		data.put("UserID", UserId);
		data.put("VAddress", vAddress);
		data.put("VCity", vCity);
		data.put("VState", vState);
		data.put("VCountry", vCountry);
		data.put("VZip", vZip);
		data.put("VPhone", vPhone);
		return db.insert("vendor", null, data);
	}

	public long insertIntoProductImgTable(String image, String ProductId) {
		ContentValues data = new ContentValues();
		data.put("Images", image);
		data.put("ProductId", ProductId);
		return db.insert("productimg", null, data);
	}

	public long insertIntoServiceTable(String StoreId, String UserId,String Service, String CostPrice, String ServPrice, String totAmnt, String Description, String Tax,
									   String isDeleted, String createdBy, String createdDate, String modifiedBy, String ModifiedDate, String syncStatus,
									   String Synctype, String SyncId) {
		ContentValues data = new ContentValues();
		data.put("StoreID", StoreId);
		data.put("UserID", UserId);
		data.put("Service", Service);
		data.put("CostPrice", CostPrice);
		data.put("ServicePrice", ServPrice);
		data.put("TotalAmnt", totAmnt);
		data.put("Description", Description);
		data.put("Tax", Tax);
		data.put("IsDeleted", isDeleted);
		data.put("CreatedBy", createdBy);
		data.put("CreatedDate", createdDate);
		data.put("ModifiedBy", modifiedBy);
		data.put("ModifiedDate", ModifiedDate);
		data.put("SyncStatus", syncStatus);
		data.put("SyncType", Synctype);
		data.put("ServSyncId", SyncId);
		return db.insert("service", null, data);
	}

	/**
	 * Adds a new settings row with SyncStatus 'N' rather than updating the store's existing one.
	 */
	public long insertIntoCusFieldsTable(String storeId, String userId,String cust1, String cust2, String cust3, String cust4) {
		ContentValues data = new ContentValues();
		data.put("StoreID",storeId);
		data.put("UserID",userId);
		data.put("SyncStatus", "N");
		data.put("CustomField1", cust1);
		data.put("CustomField2", cust2);
		data.put("CustomField3", cust3);
		data.put("CustomField4", cust4);
		return db.insert("settings", null, data);
	}

	public Cursor getCustomValue() {

		// Takes the settings row with the highest customID, which is the latest one added by
		// insertIntoCusFieldsTable when customID grows with each insert.
		String selectQuery1 = "select * from settings order by customID desc limit 1";

		System.out.println("selectQuery:" + selectQuery1);
		Cursor cursor = db.rawQuery(selectQuery1, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getAllProductlist() {
		String selectQuery = "select * from product where IsDeleted='false'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getProductlist(String Active) {
		// Newest products come first, by descending ProdId; soft-deleted rows are left out.
		String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by ProdId desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Active) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}



    public Cursor getProductlistNew(String pStatus,int limitValue){

        // Rows are paged fifty at a time, newest ProdId first; limitValue is a row offset, not a
        // page number, so limitValue 100 returns rows 101 to 150 of the matching set.
        String selectQuery = "select * from product where ProductStatus=? AND IsDeleted='false' order by ProdId desc limit 50 offset '"+limitValue+"'";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pStatus)});
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }

    public Cursor getProductlist(){

        // Lists all non-deleted products whatever their status, newest ProdId first.
        String selectQuery = "select * from product where IsDeleted='false' order by ProdId desc";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }

    public Cursor getVendorList(){

        // Lists non-deleted vendors, newest VendorID first.
        String selectQuery = "select * from vendor where IsDeleted='false' order by VendorID desc";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }

    public Cursor getServicelist(){

        // Lists non-deleted services, newest ServiceId first.
        String selectQuery = "select * from service where IsDeleted='false' order by ServiceId desc";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }

    public Cursor getInvProductlist(){

        // Only active products that are not deleted and have Inventory set to 'true' are listed;
        // the flags are compared as text.
        String selectQuery = "select * from product where ProductStatus='1' AND IsDeleted='false' AND Inventory='true' order by ProdId desc";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }

    public Cursor getProductMaxValue(){

        // Returns at most one row, the product with the highest ProdId, including deleted rows
        // since IsDeleted is not filtered.
        String selectQuery = "select * from product order by ProdId desc limit 1";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }

    public Cursor getServiceMaxValue(){

        // Returns at most one row, the service with the highest ServiceId, deleted rows included.
        String selectQuery = "select * from service order by ServiceId desc limit 1";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }

    public Boolean UpdateProductList(String ProdId,
                                     String productName,
                                     String productCode,
                                     String sellingPrice,
                                     String costPrice,
                                     String description,
                                     String productStatus,
                                     String modifiedBy,
                                     String modifiedDate,
                                     String syncStatus,
                                     String stock,
                                     String inventory,
                                     String vendorID,
                                     String measurement,
                                     String hsnCode,
                                     String taxName,
                                     String taxValue,
                                     String isGST,
                                     String intraGST,
                                     String interGST,
                                     String isTaxInclusive,
                                     String cess)
    {
        ContentValues cv = new ContentValues();
        cv.put("ProductName",productName);
        cv.put("ProductCode", productCode);
        cv.put("CostPrice" , costPrice);
        cv.put("SellingPrice" , sellingPrice);
        // ProductPrice always receives the selling price, so both columns hold the same value
        // after this update.
        cv.put("ProductPrice" , sellingPrice);
        cv.put("Description", description);
        cv.put("ProductStatus", productStatus);
        cv.put("ModifiedBy", modifiedBy);
        cv.put("ModifiedDate", modifiedDate);
        cv.put("SyncStatus", syncStatus);
        cv.put("Stock" , stock);
        cv.put("Inventory" , inventory);
        cv.put("VendorID" , vendorID);
        cv.put("MeasureMent" , measurement);
        cv.put("HSNCode" , hsnCode);
        cv.put("TaxName" , taxName);
        cv.put("TaxValue" , taxValue);
        cv.put("IsGST" , isGST);
        cv.put("IntraGST" , intraGST);
        cv.put("InterGST" , interGST);
        cv.put("IsTaxInclusive" , isTaxInclusive);
        cv.put("CESSRate" , cess);
        // Rows are matched on the local ProdId; the method returns true whether or not any row
        // matched.
        db.update("product", cv, " ProdId=?", new String[]{ProdId});
        return true;
    }

    public Boolean UpdateCustomField(String storeId,
                                     String userId,
                                     String customField1,
                                     String customField2,
                                     String customField3,
                                     String customField4)
    {
        ContentValues cv = new ContentValues();
        cv.put("StoreID", storeId);
        cv.put("UserID", userId);
        // SyncStatus is set to "U" on every call, marking the settings row as changed.
        cv.put("SyncStatus", "U");
        cv.put("CustomField1", customField1);
        cv.put("CustomField2", customField2);
        cv.put("CustomField3", customField3);
        cv.put("CustomField4", customField4);
        // StoreID is both written and used as the filter, so the row keeps the same StoreID value.
        db.update("settings", cv, " StoreID=?", new String[]{storeId});
        return true;
    }


    public Boolean UpdateVendorList(String storeId,String UserId,String VendorId,String vCompname, String vName, String vEmail, String vCode,
                                    String VCreatedBy, String VCreatedDate, String VIsDeleted, String vAddress,String vCity, String vState, String vCountry,
                                    String vZip, String vPhone)
    {
        ContentValues cv = new ContentValues();
        cv.put("StoreID", storeId);
        cv.put("VCompanyName" , vCompname);
        cv.put("VName" , vName);
        cv.put("VEmailID", vEmail);
        cv.put("VendorCode" , vCode);
        cv.put("CreatedBy" , VCreatedBy);
        cv.put("IsDeleted" , VIsDeleted);
        cv.put("UserID" , UserId);
        cv.put("VAddress" , vAddress);
        cv.put("VCity" , vCity);
        cv.put("VState" , vState);
        cv.put("VCountry" , vCountry);
        cv.put("VZip" , vZip);
        cv.put("VPhone" , vPhone);
        // Matched on VendorID; true is returned even when no vendor has that id.
        db.update("vendor", cv, " VendorID=?", new String[]{VendorId});
        return true;
    }

    public Boolean UpdateServiceList(String serviceid ,String servicename,String price,String total,String description, String tax,
                                     String modifiedBy, String modifiedDate, String syncStatus)
    {
        ContentValues cv = new ContentValues();
        cv.put("Service", servicename);
        cv.put("ServicePrice", price);
        cv.put("TotalAmnt", total);
        cv.put("Description", description);
        cv.put("Tax",tax);
        cv.put("ModifiedBy", modifiedBy);
        cv.put("ModifiedDate", modifiedDate);
        cv.put("SyncStatus", syncStatus);
        // The service is selected by ServiceId; the method reports true regardless of the update
        // count.
        db.update("service", cv, " ServiceId=?", new String[]{serviceid});
        return true;
    }


    public Boolean UpdateOffServiceList(String serName,
                                        String Costprice,
                                        String price,
                                        String Total,
                                        String SerDesc,
                                        String tax,
                                        String isDeleted,
                                        String CreatedBy,
                                        String CreatedDate,
                                        String ModifiedBy,
                                        String ModifiedDate,
                                        String SyncStatus,
                                        String SyncType,
                                        String ServSyncId
                                        )
    {
        ContentValues cv = new ContentValues();
        cv.put("Service", serName);
        cv.put("CostPrice", Costprice);
        cv.put("ServicePrice", price);
        cv.put("TotalAmnt", Total);
        cv.put("Description", SerDesc);
        cv.put("Tax", tax);
        cv.put("IsDeleted", isDeleted);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("SyncStatus", SyncStatus);
        cv.put("SyncType", SyncType);
        // Rows are matched on ServSyncId, not ServiceId; true is returned whether or not a row
        // matched.
        db.update("service", cv, " ServSyncId=?", new String[]{ServSyncId});
        return true;
    }


    public Boolean UpdateOffProductList(String pName,
                                        String pCode,
                                        String pPrice,
                                        String pDesc,
                                        String pStatus,
                                        String pDeleted,
                                        String cDate,
                                        String mBy,
                                        String mDate,
                                        String sStatus,
                                        String sType,
                                        String pSyncId,
                                        String costprice,
                                        String stock,
                                        String inventory,
                                        String vendorId,
                                        String measurement,
                                        String hsnCode,
                                        String taxName,
                                        String taxValue,
                                        String isGST,
                                        String intraGST,
                                        String interGST,
                                        String isTaxInclusive)

    {
        ContentValues cv = new ContentValues();
        cv.put("ProductName",pName);
        cv.put("ProductCode", pCode);
        // Overwritten later in this method by the costprice argument under the same key.
        cv.put("CostPrice" ,pPrice);
        // SellingPrice and ProductPrice both take pPrice, so the two columns stay equal for rows
        // updated here.
        cv.put("SellingPrice" , pPrice);
        cv.put("ProductPrice" , pPrice);
        cv.put("Description", pDesc);
        cv.put("ProductStatus", pStatus);
        cv.put("IsDeleted", pDeleted);
        cv.put("CreatedDate", cDate);
        cv.put("ModifiedBy", mBy);
        cv.put("ModifiedDate", mDate);
        cv.put("SyncStatus", sStatus);
        cv.put("SyncType", sType);
        // ContentValues keeps one value per key, so this second CostPrice put replaces the pPrice
        // value put above; after this line pPrice remains only in SellingPrice and ProductPrice.
        cv.put("CostPrice", costprice);
        cv.put("Stock" , stock);
        cv.put("Inventory" , inventory);
        cv.put("VendorID" , vendorId);
        cv.put("MeasureMent" , measurement);
        cv.put("HSNCode" , hsnCode);
        cv.put("TaxName" , taxName);
        cv.put("TaxValue" , taxValue);
        cv.put("IsGST" , isGST);
        cv.put("IntraGST" , intraGST);
        cv.put("InterGST" , interGST);
        cv.put("IsTaxInclusive" , isTaxInclusive);
        // Rows are matched on ProdSyncId rather than ProdId, so this updates a product known by
        // its sync id; the result is true even when no row has that id.
        db.update("product", cv, " ProdSyncId=?", new String[]{pSyncId});
        return true;
    }



    public Boolean UpdateOffProductList1(String ProdId,
                                        String pName,
                                        String pCode,
                                        String pPrice,
                                        String pDesc,
                                        String pStatus,
                                        String pDeleted,
                                        String cDate,
                                        String mBy,
                                        String mDate,
                                        String sStatus,
                                        String sType,
                                        String pSyncId,
                                        String costprice,
                                        String stock,
                                        String inventory)

    {
        ContentValues cv = new ContentValues();
        cv.put("ProductName",pName);
        cv.put("ProductCode", pCode);
        // Overwritten later in this method by the costprice argument under the same key.
        cv.put("CostPrice" ,pPrice);
        cv.put("SellingPrice" , pPrice);
        cv.put("ProductPrice" , pPrice);
        cv.put("Description", pDesc);
        cv.put("ProductStatus", pStatus);
        cv.put("IsDeleted", pDeleted);
        cv.put("CreatedDate", cDate);
        cv.put("ModifiedBy", mBy);
        cv.put("ModifiedDate", mDate);
        cv.put("SyncStatus", sStatus);
        cv.put("SyncType", sType);
        // ProdSyncId is written onto the row found by ProdId, linking the local row to its sync
        // id.
        cv.put("ProdSyncId", pSyncId);
        // This CostPrice put replaces the pPrice value put earlier under the same key; the stored
        // cost is costprice.
        cv.put("CostPrice", costprice);
        cv.put("Stock" , stock);
        cv.put("Inventory" , inventory);
        // The row is selected by the local ProdId; the return is true regardless of how many rows
        // changed.
        db.update("product", cv, " ProdId=?", new String[]{ProdId});
        return true;
    }


    //search products by name, code or price
    public Cursor searchProducts(String product,String pstatus) {
        // The inner select narrows to rows with the given status that are not deleted; the outer
        // LIKE tests run only on that set, so the OR chain cannot pull in deleted rows.
        String selectQuery = "select * from (select * from product where ProductStatus=? AND IsDeleted='false') as a where a.ProductName LIKE ? OR a.ProductCode LIKE ? OR a.ProductPrice LIKE ? order by ProdId desc";
        // The term is wrapped in % on both sides, so it matches anywhere in the name, code or
        // price text. An empty term gives "%%", which matches every non-null value.
        String pattern = "%" + product + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pstatus), pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }

    public Cursor searchProductslimit(String product,String pstatus,int limitValue) {
        // Same paging as getProductlistNew: fifty rows per call, skipping limitValue rows of the
        // search result, ordered by ProdId descending.
        String selectQuery = "select * from (select * from product where ProductStatus=? AND IsDeleted='false') as a where a.ProductName LIKE ? OR a.ProductCode LIKE ? OR a.ProductPrice LIKE ? order by ProdId desc limit 50 offset '"+limitValue+"'";
        String pattern = "%" + product + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pstatus), pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }


    //search vendor
    public Cursor searchVendor(String vendor) {
        // Vendor search has no IsDeleted filter, so deleted vendors can match.
        String selectQuery = "select * from (select * from vendor) as a where a.VCompanyName LIKE ? OR a.VendorCode LIKE ? OR a.VEmailID LIKE ? order by VendorID desc";
        String pattern = "%" + vendor + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }

    //search services by name or price
    public Cursor searchServices(String service) {
        // Only non-deleted services are searched, by name or by price text.
        String selectQuery = "select * from (select * from service where IsDeleted='false') as a where a.Service LIKE ? OR a.ServicePrice LIKE ? order by ServiceId desc";
        String pattern = "%" + service + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }


    //search active inventory products by name, code or price
    public Cursor searchInvProducts(String product) {
        // Same filter as getInvProductlist, then LIKE on name, code or price.
        String selectQuery = "select * from (select * from product where ProductStatus='1' AND IsDeleted='false' AND Inventory='true') as a where a.ProductName LIKE ? OR a.ProductCode LIKE ? OR a.ProductPrice LIKE ? order by ProdId desc";
        String pattern = "%" + product + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }

    //---Adding new row into Settings Table------
    public long insertIntoSettingsTable(String storeid,
                                        String userid,
                                        String email,
                                        String storename,
                                        String phone,
                                        String url,
                                        String street,
                                        String city,
                                        String state,
                                        String country,
                                        String zip,
                                        String logo,
                                        String taxname,
                                        String taxamount,
                                        String curname,
                                        String password,
                                        String paygateway,
                                        String tndd,
                                        String invoicetemp,
                                        String syncstatus,
                                        String decimaltoken,
                                        String thousandtoken,
                                        String placetoken,
                                        String dateformat,
                                        String usertype,
                                        String expdate,
                                        String usercode,
                                        String inclusive,
                                        String taxname2,
                                        String tax2,
                                        String inclusive2,
                                        String taxname3,
                                        String tax3,
                                        String inclusive3,
                                        String taxtype,
                                        String customfield1,
                                        String customfield2,
                                        String customfield3,
                                        String customfield4,
                                        String gpslocation,
                                        String gstNumber,
                                        String invIsAutoGenerateNo,
                                        String estIsAutoGenerateNo,
                                        String invPrefix,
                                        String invNextNumber,
                                        String estPrefix,
                                        String estNextNumber,
                                        String isGstTax)
    {
        ContentValues cv = new ContentValues();
        cv.put("StoreID", storeid);
        cv.put("UserID", userid);
        cv.put("Email", email);
        cv.put("StoreName", storename);
        cv.put("Phone", phone);
        cv.put("WebURL", url);
        cv.put("Street", street);
        cv.put("City", city);
        cv.put("State", state);
        cv.put("Country", country);
        cv.put("Zipcode", zip);
        cv.put("LogoImg", logo);
        cv.put("TaxName", taxname);
        cv.put("TaxAmount", taxamount);
        cv.put("CurName", curname);
        cv.put("Password", password);

        cv.put("PaymentGateway", paygateway);
        cv.put("TndD", tndd);
        cv.put("InvoiceTemplete", invoicetemp);
        cv.put("SyncStatus", syncstatus);

        cv.put("DecimalToken", decimaltoken);
        cv.put("ThousandToken", thousandtoken);
        cv.put("PlaceToken", placetoken);
        cv.put("DateFormat", dateformat);

        cv.put("UserType", usertype);
        cv.put("ExpDate", expdate);
        cv.put("UserCode", usercode);
        cv.put("Inclusive", inclusive);

        cv.put("TaxName2", taxname2);
        cv.put("Tax2", tax2);
        cv.put("Inclusive2", inclusive2);

        cv.put("TaxName3", taxname3);
        cv.put("Tax3", tax3);
        cv.put("Inclusive3", inclusive3);

        cv.put("TaxType", taxtype);

        cv.put("CustomField1", customfield1);
        cv.put("CustomField2", customfield2);
        cv.put("CustomField3", customfield3);
        cv.put("CustomField4", customfield4);

        cv.put("GPSLocation", gpslocation);

        cv.put("GSTNumber", gstNumber);
        cv.put("InvIsAutoGenerateNo",invIsAutoGenerateNo);
        cv.put("EstIsAutoGenerateNo",estIsAutoGenerateNo);
        cv.put("InvPrefix",invPrefix);
        cv.put("InvNextNumber",invNextNumber);
        cv.put("EstPrefix",estPrefix);
        cv.put("EstNextNumber",estNextNumber);
        cv.put("IsGstTax",isGstTax);

        // Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails.
        return db.insert("settings", null, cv);

    }

    //get All Settings where Storeid is given storeid
    public Cursor getSettings(String storeID)
    {

        // The store id is bound as a parameter rather than joined into the SQL text.
        String selectQuery = "select * from settings where StoreID=?";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(storeID)});
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            // Closes the cursor only if it is still open.
            if(!cursor.isClosed()){
                cursor.close();
            }

        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSettings1()
    {

        // Reads every settings row with no store filter.
        String selectQuery = "select * from settings";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;
    }


    public Boolean UpdateEdProfile(String storeid,String name, String phone,String url, String street,String city,String state,String country,
                                   String zip,String gstNumber)
    {
        ContentValues cv = new ContentValues();

        cv.put("StoreName", name);
        cv.put("Phone", phone);
        cv.put("WebURL", url);
        cv.put("Street", street);
        cv.put("City", city);
        cv.put("State", state);
        cv.put("Country", country);
        cv.put("Zipcode", zip);
        // Every profile edit marks the settings row with SyncStatus "U".
        cv.put("SyncStatus", "U");
        cv.put("GSTNumber", gstNumber);
        // Only the settings row for this StoreID is changed; the result is always true.
        db.update("settings", cv, " StoreID=? ", new String[] {storeid});
        return true;

    }



    public Boolean UpdateSettings(String storeid,String name, String phone,String url, String street,String city,String state,String country,
                                  String zip,String taxname,String taxamount,String curname,String password,String paygateway,
                                  String tndd,String invoicetemp, String syncstatus,String decimaltoken, String thousandtoken,String placetoken,String dateformat,
                                  String expdate,String usertype,String usercode,String inclusive,String taxname2,String tax2,String inclusive2,
                                  String taxname3,String tax3,String inclusive3,String taxtype,String customfield1,String customfield2,String customfield3,String customfield4,
                                  String gpslocation,String gstNumber,String invIsAutoGenerateNo,String estIsAutoGenerateNo,
                                  String invPrefix,String invNextNumber,String estPrefix,String estNextNumber, String isGstTax)
    {
        ContentValues cv = new ContentValues();

        cv.put("StoreName", name);
        cv.put("Phone", phone);
        cv.put("WebURL", url);
        cv.put("Street", street);
        cv.put("City", city);
        cv.put("State", state);
        cv.put("Country", country);
        cv.put("Zipcode", zip);
        cv.put("TaxName", taxname);
        cv.put("TaxAmount", taxamount);
        cv.put("CurName", curname);
        cv.put("Password", password);
        cv.put("PaymentGateway", paygateway);
        cv.put("TndD", tndd);
        cv.put("InvoiceTemplete", invoicetemp);
        // SyncStatus comes from the caller here, unlike the narrower update methods that always
        // write "U".
        cv.put("SyncStatus", syncstatus);
        cv.put("DecimalToken", decimaltoken);
        cv.put("ThousandToken", thousandtoken);
        cv.put("PlaceToken", placetoken);
        cv.put("DateFormat", dateformat);
        cv.put("UserType", usertype);
        cv.put("ExpDate", expdate);
        cv.put("UserCode", usercode);
        cv.put("Inclusive", inclusive);
        cv.put("TaxName2", taxname2);
        cv.put("Tax2", tax2);
        cv.put("Inclusive2", inclusive2);
        cv.put("TaxName3", taxname3);
        cv.put("Tax3", tax3);
        cv.put("Inclusive3", inclusive3);
        cv.put("CustomField1", customfield1);
        cv.put("CustomField2", customfield2);
        cv.put("CustomField3", customfield3);
        cv.put("CustomField4", customfield4);
        cv.put("GPSLocation", gpslocation);
        cv.put("GSTNumber", gstNumber);
        cv.put("InvIsAutoGenerateNo",invIsAutoGenerateNo);
        cv.put("EstIsAutoGenerateNo",estIsAutoGenerateNo);
        cv.put("InvPrefix",invPrefix);
        cv.put("InvNextNumber",invNextNumber);
        cv.put("EstPrefix",estPrefix);
        cv.put("EstNextNumber",estNextNumber);
        cv.put("IsGstTax",isGstTax);
        // All listed settings columns are replaced in one update for the given StoreID; StoreID,
        // UserID, Email and LogoImg are left unchanged because they are not put here.
        db.update("settings", cv, " StoreID=? ", new String[] {storeid});
        return true;



    }

    public Boolean UpdatePaymentSettings(String storeid, String paygateway)
    {
        ContentValues cv = new ContentValues();

        cv.put("PaymentGateway", paygateway);

        // Marks the row as updated so the gateway change is picked up by whatever reads
        // SyncStatus.
        cv.put("SyncStatus", "U");

        db.update("settings", cv, " StoreID=? ", new String[] {storeid});
        return true;

    }

    public Boolean UpdateTax(String storeid, String taxname, String taxamount)
    {
        ContentValues cv = new ContentValues();

        cv.put("TaxName", taxname);
        cv.put("TaxAmount", taxamount);

        // Every tax edit marks the settings row with SyncStatus "U".
        cv.put("SyncStatus", "U");

        db.update("settings", cv, " StoreID=? ", new String[] {storeid});
        return true;

    }

    public Boolean UpdateTax1(String storeid, String taxname, String taxamount,String inclusive)
    {
        ContentValues cv = new ContentValues();

        cv.put("TaxName", taxname);
        cv.put("TaxAmount", taxamount);

        // SyncStatus "U" is set along with the first tax slot and its inclusive flag.
        cv.put("SyncStatus", "U");
        cv.put("Inclusive", inclusive);
        db.update("settings", cv, " StoreID=? ", new String[] {storeid});
        return true;

    }

    public Boolean UpdateTax2(String storeid, String taxname2, String tax2,String inclusive2)
    {
        ContentValues cv = new ContentValues();

        cv.put("TaxName2", taxname2);
        cv.put("Tax2", tax2);

        // SyncStatus "U" is set along with the second tax slot.
        cv.put("SyncStatus", "U");
        cv.put("Inclusive2", inclusive2);
        db.update("settings", cv, " StoreID=? ", new String[] {storeid});
        return true;

    }

    public Boolean UpdateTax3(String storeid, String taxname3, String tax3,String inclusive3)
    {
        ContentValues cv = new ContentValues();

        cv.put("TaxName3", taxname3);
        cv.put("Tax3", tax3);

        // SyncStatus "U" is set along with the third tax slot.
        cv.put("SyncStatus", "U");
        cv.put("Inclusive3", inclusive3);
        db.update("settings", cv, " StoreID=? ", new String[] {storeid});
        return true;

    }

    public Boolean UpdateTermsandCondition(String storeid, String tndd)
    {
        ContentValues cv = new ContentValues();

        cv.put("TndD", tndd);

        // Marks the settings row as updated along with the terms text.
        cv.put("SyncStatus", "U");

        db.update("settings", cv, " StoreID=? ", new String[] {storeid});
        return true;

    }

    //---Adding new Currency into Currency Table------
    public long insertIntoCurrencyTable(String storeid,String userid,String currencyName,String currencyValue)
    {
        ContentValues cv = new ContentValues();
        cv.put("StoreID", storeid);
        cv.put("UserID", userid);
        cv.put("CurName", currencyName);
        cv.put("CurValue", currencyValue);
        // Returns the new row id, or -1 when the insert fails.
        return db.insert("currency", null, cv);

    }

    //get All Currency of storeid of perticular user
    public Cursor getAllCurrencyValue(String storeid,String userid){

        // A null column list selects every column; only currencies for this store and user pair
        // are returned.
        Cursor cursor=db.query("currency", null," StoreID=? AND UserID=?",new String[] {storeid,userid},null,null,null);

        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }

    //to get currency value using currency name
    public Cursor getCurrencyValue(String curname){

        // Matches on the currency name alone, so rows from any store or user with that name are
        // returned.
        Cursor cursor=db.query("currency", null," CurName=? ",new String[] {curname},null,null,null);

        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }

    //to get currency name using currency value
    public Cursor getCurrencyName(String curValue){

        // Matches on the currency value alone, across all stores and users.
        Cursor cursor=db.query("currency", null," CurValue=? ",new String[] {curValue},null,null,null);

        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }


    public int UpdateCurrencyFormat(String storeid, String curName,String DecimalToken, String ThousandToken,String Placetoken)
    {
        ContentValues cv = new ContentValues();

        cv.put("CurName", curName);

        cv.put("SyncStatus", "U");
        cv.put("DecimalToken", DecimalToken);
        cv.put("ThousandToken", ThousandToken);
        cv.put("PlaceToken", Placetoken);

        // Unlike the other update methods this returns the number of rows changed, so 0 means no
        // settings row has that StoreID.
        return  db.update("settings", cv, " StoreID=? ", new String[] {storeid});

    }

    //get All Stage of storeid of perticular user
    public Cursor getStageValue(String storeid,String userid){

        // Only stage rows for this store and user pair are returned.
        Cursor cursor=db.query("stage", null," StoreID=? AND UserID=?",new String[] {storeid,userid},null,null,null);

        System.out.println("Cursor:"+cursor.getCount());
        if(cursor.getCount() < 1)
        {
            cursor.close();

        }
        cursor.moveToFirst();
        return cursor;

    }



    /**
     * Looks up stage rows matching all three of store, user and stage text. When the result is
     * empty the cursor is closed before it is returned, so callers must check getCount before
     * reading a row. The cursor is the caller's to close.
     */
    public Cursor getStageValue2(String StoreID, String UserID, String Stage) {
        // The arguments are bound through selectionArgs, so quotes or other special characters in
        // the values reach SQLite as literal text.
        Cursor cursor = db.query("stage", null, " StoreID=? AND UserID=? AND Stage=?", new String[]{StoreID, UserID, Stage}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        try {
            if (cursor.getCount() < 1)
            {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns every stage row, newest StageID first. An empty table gives back a cursor that has
     * already been closed.
     */
    public Cursor getStageValue1() {
        String selectQuery = "select * from stage order by StageID desc";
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
     * Returns the new row id, or -1 if the insert fails, as SQLiteDatabase.insert does. Nothing
     * here stops a duplicate StoreID, UserID and Stage combination.
     */
    public long insertIntoStageTable(String STid, String UserID, String Stage) {
        ContentValues values = new ContentValues();
        values.put("StoreID", STid);
        values.put("UserID", UserID);
        values.put("Stage", Stage);
        return db.insert("stage", null, values);
    }

    /**
     * Always returns true, whether zero, one or several rows matched StageID. Callers cannot use
     * the result to tell whether anything changed.
     */
    public Boolean UpdateStageValue(String StageID, String Stage) {
        ContentValues values = new ContentValues();
        values.put("Stage", Stage);
        db.update("stage", values, " StageID=? ", new String[]{StageID});
        return true;
    }

    /**
     * Deletes every stage row with this exact Stage text, across all stores and users, and returns
     * the number of rows removed.
     */
    public int deleteStageValue(String Stage) {
        return db.delete("stage", "Stage=?", new String[]{Stage});
    }

    /**
     * Returns the terms rows for one store and user. An empty result comes back closed.
     */
    public Cursor getTermsValue(String StoreID, String UserID) {
        Cursor cursor = db.query("terms", null, " StoreID=? AND UserID=?", new String[]{StoreID, UserID}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Only rows whose IsDeleted is the text "false" are returned. A null IsDeleted, or any other
     * spelling, leaves the row out.
     */
    public Cursor getUsersValue(String StoreID, String CreatedBy) {
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND CreatedBy=? AND IsDeleted=?", new String[]{StoreID, CreatedBy, "false"}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Unlike getUsersValue and getUserId, this lookup does not filter on IsDeleted, so
     * soft-deleted users are also returned.
     */
    public Cursor getUserQuoteNo(String StoreID, String CreatedBy, String WebUserID) {
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND CreatedBy=? AND WebUserID=?", new String[]{StoreID, CreatedBy, WebUserID}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Finds a live user by store and WebUserID. Rows marked IsDeleted "true" are skipped.
     */
    public Cursor getUserId(String StoreID, String WebUserID) {
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND WebUserID=? AND IsDeleted=?", new String[]{StoreID, WebUserID, "false"}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * The column is written UserId here. SQLite matches column names without regard to case, so
     * UserId and UserID refer to the same column.
     */
    public Cursor getUsersValue1(String StoreID, String UserID) {
        Cursor cursor = db.query("usermaster", null, " StoreID=? AND UserId=?", new String[]{StoreID, UserID}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Looks up terms rows matching all three of store, user and terms text. An empty result comes
     * back closed.
     */
    public Cursor getTermsValue2(String StoreID, String UserID, String Terms) {
        Cursor cursor = db.query("terms", null, " StoreID=? AND UserID=? AND Terms=?", new String[]{StoreID, UserID, Terms}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        try {
            if (cursor.getCount() < 1)
            {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns every terms row, newest TermID first, with no store or user filter.
     */
    public Cursor getTermsValue1() {
        String selectQuery = "select * from terms order by TermID desc";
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
     * Returns the new row id, or -1 if the insert fails.
     */
    public long insertIntoTermsTable(String STid, String UserID, String Terms) {
        ContentValues values = new ContentValues();
        values.put("StoreID", STid);
        values.put("UserID", UserID);
        values.put("Terms", Terms);
        return db.insert("terms", null, values);
    }

    /**
     * Always returns true, even when no row has this TermID.
     */
    public Boolean UpdateTermsValue(String TermID, String Terms) {
        ContentValues values = new ContentValues();
        values.put("Terms", Terms);
        db.update("terms", values, " TermID=? ", new String[]{TermID});
        return true;
    }

    /**
     * Removes every terms row whose text matches exactly, in all stores, and returns the count
     * removed.
     */
    public int deleteTermsValue(String Terms) {
        return db.delete("terms", "Terms=?", new String[]{Terms});
    }



    /**
     * The sync-id lookups below each return the rows that carry the given sync id. None of them
     * limits the result to one row. An empty result comes back closed.
     */
    public Cursor getCustSyncId(String CustSyncId) {
        Cursor cursor = db.query("customer", null, " CustSyncId=? ", new String[]{CustSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getUserSyncId(String WebUserID) {
        Cursor cursor = db.query("usermaster", null, " WebUserID=? ", new String[]{WebUserID}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getProdSyncId(String ProdSyncId) {
        Cursor cursor = db.query("product", null, " ProdSyncId=? ", new String[]{ProdSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getServiceSyncId(String ServSyncId) {
        Cursor cursor = db.query("service", null, " ServSyncId=? ", new String[]{ServSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Of the sync-id lookups, only this one leaves out soft-deleted rows. An id whose only row has
     * IsDeleted "true" gives an empty result.
     */
    public Cursor getExpSyncId(String ExpSyncId) {
        Cursor cursor = db.query("expensemaster", null, " ExpSyncId=? AND IsDeleted='false'", new String[]{ExpSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSopSyncId(String SOPSyncId) {
        Cursor cursor = db.query("salesorderpayments", null, " SOPSyncId=? ", new String[]{SOPSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSalSyncId(String SQSyncId) {
        Cursor cursor = db.query("salesquotes", null, " SQSyncId=? ", new String[]{SQSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getQuoteProdSyncId(String QPSyncId) {
        Cursor cursor = db.query("quoteproducts", null, " QPSyncId=?", new String[]{QPSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());

        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }



    /**
     * Inserts a full expense row. The Image argument goes into the ExpenseImage_byte column as
     * text, and ExpenseImage is stored separately. The method returns the row id, or -1 if the
     * insert fails.
     */
    public long insertIntoExpenseTable(String StoreID, String Amount, String ExpenseDate,String CustomerID, String Category,String Notes,String Status,String CreatedBy,String CreatedDate,String ModifiedBy,String ModifiedDate,
                                       String IsActive,String strQuoteID,String Qty,String Type,String IsDeleted,String SyncStatus,String SyncType,String ExpSyncId,String Tax,String TotalAmount,String ExpenseImage,String ExpenseType,String ExpenseStatus,
                                       String Payee,String ReferenceNo,String Image) {
        ContentValues values = new ContentValues();
        values.put("StoreID", StoreID);
        values.put("Amount", Amount);
        values.put("ExpenseDate",ExpenseDate);
        values.put("CustomerID",CustomerID);
        values.put("Category", Category);
        values.put("Notes", Notes);
        values.put("Status", Status);
        values.put("CreatedBy", CreatedBy);
        values.put("CreatedDate", CreatedDate);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("IsActive",IsActive);
        values.put("QuoteID",strQuoteID);
        values.put("Qty", Qty);
        values.put("Type", Type);
        values.put("IsDeleted", IsDeleted);
        values.put("SyncStatus", SyncStatus);
        values.put("SyncType",SyncType);
        values.put("ExpSyncId", ExpSyncId);
        values.put("Tax",Tax);
        values.put("TotalAmount",TotalAmount);
        values.put("ExpenseImage",ExpenseImage);
        values.put("ExpenseType",ExpenseType);
        values.put("ExpenseStatus",ExpenseStatus);
        values.put("Payee",Payee);
        values.put("ReferenceNo",ReferenceNo);
        values.put("ExpenseImage_byte",Image);

        return db.insert("expensemaster", null, values);

    }

    /**
     * Same as insertIntoExpenseTable without the image, ExpenseType, ExpenseStatus, Payee and
     * ReferenceNo columns. Those columns are left at their table defaults.
     */
    public long insertIntoExpenseTableOLD(String StoreID, String Amount, String ExpenseDate, String CustomerID, String Category, String Notes, String Status, String CreatedBy, String CreatedDate, String ModifiedBy, String ModifiedDate,
                                          String IsActive, String strQuoteID, String Qty, String Type, String IsDeleted, String SyncStatus, String SyncType, String ExpSyncId, String Tax, String TotalAmount) {
        ContentValues values = new ContentValues();
        values.put("StoreID", StoreID);
        values.put("Amount", Amount);
        values.put("ExpenseDate", ExpenseDate);
        values.put("CustomerID", CustomerID);
        values.put("Category", Category);
        values.put("Notes", Notes);
        values.put("Status", Status);
        values.put("CreatedBy", CreatedBy);
        values.put("CreatedDate", CreatedDate);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("IsActive", IsActive);
        values.put("QuoteID", strQuoteID);
        values.put("Qty", Qty);
        values.put("Type", Type);
        values.put("IsDeleted", IsDeleted);
        values.put("SyncStatus", SyncStatus);
        values.put("SyncType", SyncType);
        values.put("ExpSyncId", ExpSyncId);
        values.put("Tax", Tax);
        values.put("TotalAmount", TotalAmount);

        return db.insert("expensemaster", null, values);

    }




    /**
     * Updates the editable amount and detail columns of one expense by ExpenseID. Always returns
     * true.
     */
    public Boolean UpdateSnTList(String ExpenseID,String Amount,String ExpenseDate,String CustomerID,String Category,String Notes,String ModifiedBy,String ModifiedDate,String Qty,String SyncStatus,String Tax,String TotalAmount) {
        ContentValues values = new ContentValues();
        values.put("Amount", Amount);
        values.put("ExpenseDate", ExpenseDate);
        values.put("CustomerID", CustomerID);
        values.put("Category", Category);
        values.put("Notes",Notes);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("Qty", Qty);
        values.put("SyncStatus", SyncStatus);
        values.put("Tax",Tax);
        values.put("TotalAmount",TotalAmount);

        db.update("expensemaster", values, "ExpenseID=?", new String[]{ExpenseID});
        return true;
    }


    /**
     * Unlike the Boolean updaters, this returns the number of rows changed, widened to long. A
     * result of 0 means no expense had this ExpenseID.
     */
    public Long UpdateExpenseList(String Amount,String ExpenseDate,String CustomerID,String Category,String Notes,String ExpenseID,String ModifiedBy,String ModifiedDate,String SyncStatus,String ExpenseStatus,
                                  String Payee,String ReferenceNo) {
        ContentValues values = new ContentValues();
        values.put("Amount", Amount);
        values.put("ExpenseDate", ExpenseDate);
        values.put("CustomerID", CustomerID);
        values.put("Category", Category);
        values.put("Notes",Notes);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("SyncStatus", SyncStatus);
        values.put("ExpenseStatus", ExpenseStatus);
        values.put("Payee",Payee);
        values.put("ReferenceNo",ReferenceNo);

        return (long)db.update("expensemaster", values, "ExpenseID=?", new String[]{ExpenseID});

    }

    /**
     * Matches on ExpSyncId instead of ExpenseID, so every row sharing that sync id is overwritten.
     * ExpSyncId itself is only used to match and is not written.
     */
    public Boolean UpdateOffExpenseList(String Amount,String ExpenseDate,String CustomerID,String Category,String Notes,String Status,String CreatedBy,String CreatedDate,String ModifiedBy,String ModifiedDate,
                                        String IsActive,String strQuoteID,String Qty,String Type,String IsDeleted,String SyncStatus,String SyncType,String ExpSyncId,String Tax,String TotalAmount) {
        ContentValues values = new ContentValues();
        values.put("Amount",Amount);
        values.put("ExpenseDate", ExpenseDate);
        values.put("CustomerID", CustomerID);
        values.put("Category", Category);
        values.put("Notes", Notes);
        values.put("Status", Status);
        values.put("CreatedBy", CreatedBy);
        values.put("CreatedDate", CreatedDate);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("IsActive", IsActive);
        values.put("QuoteID", strQuoteID);
        values.put("Qty", Qty);
        values.put("Type", Type);
        values.put("IsDeleted", IsDeleted);
        values.put("SyncStatus", SyncStatus);
        values.put("SyncType",SyncType);
        values.put("Tax",Tax);
        values.put("TotalAmount",TotalAmount);

        db.update("expensemaster", values, "ExpSyncId=?", new String[]{ExpSyncId});
        return true;
    }

    /**
     * Matches on ExpenseID and also rewrites ExpSyncId. Always returns true.
     */
    public Boolean UpdateOffExpenseList1(String ExpenseID,String Amount,String ExpenseDate,String CustomerID,String Category,String Notes,String Status,String CreatedBy,String CreatedDate,String ModifiedBy,String ModifiedDate,
                                         String IsActive,String strQuoteID,String Qty,String Type,String IsDeleted,String SyncStatus,String SyncType,String ExpSyncId,String Tax,String TotalAmount) {
        ContentValues values = new ContentValues();
        values.put("Amount", Amount);
        values.put("ExpenseDate", ExpenseDate);
        values.put("CustomerID", CustomerID);
        values.put("Category", Category);
        values.put("Notes", Notes);
        values.put("Status", Status);
        values.put("CreatedBy", CreatedBy);
        values.put("CreatedDate", CreatedDate);
        values.put("ModifiedBy", ModifiedBy);
        values.put("ModifiedDate", ModifiedDate);
        values.put("IsActive", IsActive);
        values.put("QuoteID", strQuoteID);
        values.put("Qty", Qty);
        values.put("Type", Type);
        values.put("IsDeleted", IsDeleted);
        values.put("SyncStatus", SyncStatus);
        values.put("SyncType", SyncType);
        values.put("ExpSyncId", ExpSyncId);
        values.put("Tax", Tax);
        values.put("TotalAmount", TotalAmount);

        db.update("expensemaster", values, "ExpenseID=?", new String[]{ExpenseID});
        return true;
    }



    /**
     * The column name TotatAmnt is used as it stands. It must match the quoteproducts schema
     * exactly, or SQLite rejects the update. Always returns true.
     */
    public Boolean UpdateQuoteProductwithOptional(String QuoteProductID,String Qty,String TotatAmnt,String SyncStatus,String Tax,String IsOptional) {
        ContentValues values = new ContentValues();
        values.put("Qty", Qty);
        values.put("TotatAmnt", TotatAmnt);
        values.put("SyncStatus", SyncStatus);
        values.put("Tax",Tax);
        values.put("IsOptional",IsOptional);

        db.update("quoteproducts", values, "QuoteProductID=?", new String[]{QuoteProductID});
        return true;
    }

    /**
     * Only salesquotes rows with PaymentMode "1" are returned. The query is built as a single
     * string but still binds its arguments.
     */
    public Cursor getRecurringListValue(String QuoteID,String StoreID) {
        String selectQuery = "select * from salesquotes where QuoteID=? AND StoreID=? AND PaymentMode='1'";
        System.out.println("selectQuery:" + selectQuery);
        // String.valueOf turns a null id into the text "null", so a null argument searches for
        // that literal text and does not raise an error.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteID), String.valueOf(StoreID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Updates price, discount, quantity, tax and total for one quote line. Always returns true.
     */
    public Boolean UpdateQuoteProductLists(String QuoteProductID,String Qty,String TotatAmnt,String SyncStatus,String Tax,String ProductPrice,String Discount) {
        ContentValues values = new ContentValues();
        values.put("Qty", Qty);
        values.put("Discount", Discount);
        values.put("TotatAmnt", TotatAmnt);
        values.put("SyncStatus", SyncStatus);
        values.put("Tax",Tax);
        values.put("ProductPrice",ProductPrice);

        db.update("quoteproducts", values, "QuoteProductID=?", new String[]{QuoteProductID});
        return true;
    }

    /**
     * Stores the three tax splits exactly as the caller passes them. Nothing here checks that they
     * add up to Tax.
     */
    public Boolean UpdateQuoteProductCgstgstupdate(String QuoteProductID,String Qty,String TotatAmnt,String SyncStatus,String Tax,String ProductPrice,String CGSTAmount,String SGSTAmount,String IGSTAmount ) {
        ContentValues values = new ContentValues();
        values.put("Qty", Qty);
        values.put("TotatAmnt", TotatAmnt);
        values.put("SyncStatus", SyncStatus);
        values.put("Tax",Tax);
        values.put("ProductPrice",ProductPrice);
        values.put("CGSTAmount",CGSTAmount);
        values.put("SGSTAmount",SGSTAmount);
        values.put("IGSTAmount",IGSTAmount);

        db.update("quoteproducts", values, "QuoteProductID=?", new String[]{QuoteProductID});
        return true;
    }



    /**
     * Sets Status to "2", links the expense to QuoteID and marks the row "U" for the next sync.
     * Returns the number of rows changed.
     */
    public Long UpdateExpensemaster(String ExpenseID,String QuoteID) {
        ContentValues values = new ContentValues();
        values.put("Status","2");
        values.put("QuoteID", QuoteID);
        values.put("SyncStatus","U");

        return (long)db.update("expensemaster", values, "ExpenseID=?", new String[]{ExpenseID});

    }

    /**
     * Every status change sets SyncStatus to "U", so the row is picked up again by sync.
     */
    public Long updateExpenses2(String Status, String ExpenseID) {
        ContentValues values = new ContentValues();
        values.put("Status",Status);
        values.put("SyncStatus","U");

        return (long)db.update("expensemaster", values, "ExpenseID=?", new String[]{ExpenseID});

    }

    /**
     * A soft delete. The row stays in the table with IsDeleted "true", and it only changes when
     * both ExpenseID and QuoteID match.
     */
    public Boolean UpdateExpensemasterValue(String ExpenseID,String QuoteID) {
        ContentValues values = new ContentValues();
        values.put("IsDeleted", "true");
        values.put("SyncStatus","U");

        db.update("expensemaster", values, "ExpenseID=? AND QuoteID=?", new String[]{ExpenseID,QuoteID});
        return true;
    }

    /**
     * Soft-deletes a quote line only when both ids match, and marks it "U" for sync.
     */
    public Boolean UpdateQuoteProductsValue(String QuoteProductID,String QuoteID) {
        ContentValues values = new ContentValues();
        values.put("IsDeleted", "true");
        values.put("SyncStatus","U");

        db.update("quoteproducts", values, "QuoteProductID=? AND QuoteID=?", new String[]{QuoteProductID,QuoteID});
        return true;
    }


    public Boolean UpdateExpenseMasterStatus() {

        // Swaps Status 1 and 2 on every 'E' row in one statement, so no row is swapped twice.
        // Status 0 stays 0. Any other status, including null, becomes NULL because the CASE has no
        // ELSE. The swapped values are written back as integers, not text. Every 'E' row also
        // becomes IsActive "1".
        db.execSQL("update expensemaster set Status= (case when Status='1' then 2 when Status='2' then 1 when Status='0' then 0 end), IsActive='1' where Type='E'");
        return true;
    }

    /**
     * The ExpSyncID argument is matched against the ExpenseID column, not ExpSyncId.
     */
    public boolean updateExpenses(String Status,String ExpSyncID) {

        ContentValues values = new ContentValues();
        values.put("Status",Status);
        values.put("SyncStatus","U");
        db.update("expensemaster", values, "ExpenseID=?", new String[]{ExpSyncID});
        return true;
    }

    /**
     * Returns the live 'E' expenses linked to one quote.
     */
    public Cursor getExpenseIdValue(String Quoteid) {
        String selectQuery = "select * from expensemaster where QuoteID=? AND Type='E' AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Quoteid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns at most one row, the live expense with the highest ExpenseID.
     */
    public Cursor getExpenseMaxValue() {
        String selectQuery = "select * from expensemaster where IsDeleted='false' order by ExpenseID desc limit 1";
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
     * Returns live, active 'E' expenses with the given Status, newest first. Status is compared as
     * text, so a row holding the integer 2 written by UpdateExpenseMasterStatus may not match "2".
     */
    public Cursor getExpenseList(String Status) {
        String selectQuery = "select * from expensemaster where Type='E' AND IsDeleted='false' AND IsActive='1' AND Status=? order by ExpenseID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Status)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Same filter as getExpenseList, but only five columns are returned. Callers must read those
     * columns by name or in this order.
     */
    public Cursor getExpenseListnew(String Status) {
        String selectQuery = "select ExpenseDate,Category,CustomerID,Status,Amount from expensemaster where Type='E' AND IsDeleted='false' AND IsActive='1' AND Status=? order by ExpenseID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Status)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns all live, active 'E' expenses in whatever order SQLite returns them.
     */
    public Cursor getExpenseAllList() {
        String selectQuery = "select * from expensemaster where Type='E' AND IsActive='1' AND IsDeleted='false'";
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
     * Returns one expense by id unless it is soft-deleted. An empty result comes back closed.
     */
    public Cursor getExpenseValue(String ExpenseID) {
        String selectQuery = "select * from expensemaster where ExpenseID=? AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ExpenseID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }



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



	/**
	 * Returns one page of non-deleted rows with PaymentMode '0' for the given archive flag,
	 * status, order number and company, plus a DM display column.
	 */
	public Cursor getInvoiceAllValuelimit(String status,String ordNo, String trash,int Limt,String companyID) {

		// Dates in SalesOrderDate are MM-DD-YYYY. DM takes day then month name, so '03-15-2024'
		// yields '15-MAR'. The ORDER BY rebuilds YYYY-MM-DD so rows sort by calendar date, newest
		// first, with QuoteID breaking ties.
		String selectQuery = "select *,"
				+ "substr(SalesOrderDate,4,2) ||'-'||"
				+ "case substr(SalesOrderDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY'\n\n"
				+ "when '06' then 'JUN'\n\n"
				+ "when '07' then 'JUL'\n\n"
				+ "when '08' then 'AUG'\n\n"
				+ "when '09' then 'SEP'\n\n"
				+ "when '10' then 'OCT'\n\n"
				+ "when '11' then 'NOV'\n\n"
				+ "when '12' then 'DEC'\n\n"
				+ "ELSE ''\n\n"
				+ "END DM "
				+ "from salesquotes where IsDeleted= 'false' "
				+ "AND isArchive=?"
				+ " AND SalesOrderStatus=?"
				+ " AND OrderNo=?" + " AND PaymentMode='0'"
				+ " and companyid=? order by substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr (SalesOrderDate,4,2) desc,QuoteID desc limit 50 offset '"+Limt+"'";

		Log.e("selectQuery:", "@@@@" + selectQuery);

		// Binding order must follow the placeholders: isArchive (trash), status, ordNo, companyID.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(trash), String.valueOf(status),
				String.valueOf(ordNo), String.valueOf(companyID) });
		System.out.println("Cursor:" + cursor.getCount());
		// When there are no rows the cursor is closed but still returned, and moveToFirst runs on
		// it anyway. Callers get a closed cursor on empty results and must not read from it.
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Workflow rows for one archive flag, status, stage and company, newest QuoteID first. Bind
	 * order is trash, status, stage, companyID.
	 */
	public Cursor getWorkflowAllValue(String status, String stage, String trash,
			String companyID) {

		String selectQuery = "select * from salesquotes "
				+ "where IsDeleted= 'false' "
				+ "AND isArchive=?"
				+ " AND SalesOrderStatus=?" + " AND Stage=?"
				+ " and companyid=?"
				+ " AND PaymentMode='0'" + " order by QuoteID desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(trash), String.valueOf(status),
				String.valueOf(stage), String.valueOf(companyID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	public Cursor getIncoiceNonPaymentList(String cusId){
		// Balance is GrandTotal minus the sum of non-deleted payments. An invoice with no payments
		// has a null p.bal, which counts as 0, so its balance is the full total. Only rows with a
		// balance above 0 are kept; e.g. a total of 500 with payments of 200 gives a balance of
		// 300.
		String selectQuery="select * from (select s.Quoteid,s.CreatedBy," +
				"s.Synctype, s.quoteno, s.Currency, s.GrandTotal,s.CustomInvoiceNo," +
				" s.CreateDate, s.DueDate, s.Subject,s.customerID,s.CusName," +
				"s.OrderNo,(s.GrandTotal-(case when p.bal is null then 0 else p.bal end)) as bal" +
				" from salesquotes s left join (select quoteid,case when sum(paymentamount) is null" +
				" then 0 else sum(paymentamount) end as bal from salesorderpayments where isdeleted='false' " +
				" group by quoteid having bal>0) p on s.quoteid=p.quoteid " +
				" where s.salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0' " +
				"and s.customerID=? ) d where d.bal>0";
		
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cusId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

		
	}
	
	public Cursor searchNonPaymentIncoices(String searchText,String cusID) {
		String search = String.valueOf(searchText);
		// Same balance rule as getIncoiceNonPaymentList, plus a substring search over five fields.
		// Here the parentheses make the whole OR group apply together with e.bal>0.
		String selectQuery = "select * from  (select s.CusEmail, s.CusZipCode,s.Quoteid, "
				+ "s.Synctype, s.quoteno, s.Currency,s.CustomInvoiceNo,"
				+ " s.GrandTotal, s.CreateDate, s.DueDate,"
				+ " s.Subject,s.customerID,s.CusName,s.OrderNo,"
				+ "(s.GrandTotal-"
				+ "(case when p.bal is null then 0 else p.bal end)) as bal"
				+ " from salesquotes s "
				+ "left join  (select quoteid,case when sum(paymentamount) is null then 0 else sum(paymentamount)"
				+ " end as bal from salesorderpayments where isdeleted='false' "
				+ "group by quoteid having bal>0 ) p on s.quoteid=p.quoteid "
				+ "where s.salesOrderstatus='I' AND s.IsDeleted='false' AND "
				+ "s.isArchive='false' AND s.PaymentMode='0' "
				+ "and s.customerID=?"
				+ " ) e where e.bal>0 And (e.Subject LIKE '%' || ? || '%'"
				+ " OR e.QuoteNo LIKE '%' || ? || '%'"
				+ " OR e.CusName LIKE '%' || ? || '%'"
				+ " OR e.CusEmail LIKE '%' || ? || '%'"
				+ " OR e.CusZipCode LIKE '%' || ? || '%')";

		System.out.println("selectQuery:" + selectQuery);
		// customerID first, then the search text once for each of the five LIKE placeholders.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cusID), search, search, search,
				search, search });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}
	
	
	
		public Cursor getEstimateAllValue(String status, String isPayment,
			String companyID) {
		String selectQuery = "select *,"
				+ "substr(CreateDate,4,2) ||'-'||"
				+ "case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' "
				+ "then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN'" +
				" when '07' then 'JUL' " +
				"when '08' then 'AUG' " +
				"when '09' then 'SEP' " +
				"when '10' then 'OCT' " +
				"when '11' then 'NOV' " +
				"when '12' then 'DEC' " +
				"ELSE '' "
				+ " END DM "
				+ "from salesquotes where IsDeleted= 'false' AND isArchive='false' AND SalesOrderStatus=?"
				+ " AND PaymentMode=?"
				+ " and companyid=?" + " order by QuoteID desc";

		
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(status), String.valueOf(isPayment),
				String.valueOf(companyID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/*** CreateDate is stored as MM-DD-YYYY; it is rearranged to YYYY-MM-DD to compare with DATE(). ***/
	public Cursor getEstimateWeekly(String status, String isPayment,
			String companyID) {

		// Keeps rows whose rearranged CreateDate lies within the last 7 days, counting today. The
		// compare is by text, so it only works when CreateDate is zero-padded MM-DD-YYYY.
		String selectQuery =
				"select *,"
						+ "substr(CreateDate,4,2) ||'-'||"
						+ "case substr(CreateDate,1,2)"
						+ "when '01' then 'JAN' "
						+ "when '02' then 'FEB' "
						+ "when '03' then 'MAR' "
						+ "when '04' then 'APR' "
						+ "when '05' then 'MAY' "
						+ "when '06' then 'JUN' "
						+ "when '07' then 'JUL' "
						+ "when '08' then 'AUG' "
						+ "when '09' then 'SEP' "
						+ "when '10' then 'OCT' "
						+ "when '11' then 'NOV' "
						+ "when '12' then 'DEC' "
						+ "ELSE '' END DM "
						+ "FROM salesquotes where SalesOrderStatus=?"
						+ " and isArchive='false' "
						+ " and companyid=? "
						+ " AND PaymentMode=? "
						+ "and isDeleted='false' "
						+ " and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)"
						+ "\nbetween DATE('now','-7 day') AND DATE('now')"
						+ "\ngroup by QuoteId order by QuoteId desc" + "\n";

		
		System.out.println("selectQuery:" + selectQuery);
		// Placeholder order here is status, companyID, isPayment, which differs from the monthly
		// and yearly versions.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(status), String.valueOf(companyID),
				String.valueOf(isPayment) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Same as getEstimateWeekly with a 30-day window. Bind order is status, isPayment, companyID.
	 */
	public Cursor getEstimateMonthly(String status, String isPayment,
			String companyID) {

		String selectQuery = "select *,"
				+ "substr(CreateDate,4,2) ||'-'||"
				+ "case substr(CreateDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' "
				+ "when '07' then 'JUL' "
				+ "when '08' then 'AUG' "
				+ "when '09' then 'SEP' "
				+ "when '10' then 'OCT' "
				+ "when '11' then 'NOV' "
				+ "when '12' then 'DEC' "
				+ "ELSE ''  END DM  "
				+ "FROM salesquotes where SalesOrderStatus=?"
				+ " and isArchive='false' "
				+ " AND PaymentMode=?"
				+ " and isDeleted='false' "
				+ " and companyid=?"
				+ " and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)"
				+ "\nbetween DATE('now','-30 day') AND DATE('now')"
				+ "\ngroup by QuoteId order by QuoteId desc" + "\n";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(status), String.valueOf(isPayment),
				String.valueOf(companyID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Same as getEstimateWeekly with a 365-day window. Bind order is status, isPayment, companyID.
	 */
	public Cursor getEstimateYearly(String status, String isPayment,
			String companyID) {

		String selectQuery = "select *,"
				+ "substr(CreateDate,4,2) ||'-'||"
				+ "case substr(CreateDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' "
				+ "when '07' then 'JUL' "
				+ "when '08' then 'AUG' "
				+ "when '09' then 'SEP' "
				+ "when '10' then 'OCT' "
				+ "when '11' then 'NOV' "
				+ "when '12' then 'DEC' "
				+ "ELSE ''  END DM  "
				+ "FROM salesquotes where SalesOrderStatus=?"
				+ " and isArchive='false' "
				+ " AND PaymentMode=? "
				+ " and companyid=?"
				+ " and isDeleted='false' "
				+ " and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)"
				+ "\nbetween DATE('now','-365 day') AND DATE('now')"
				+ "\ngroup by QuoteId order by QuoteId desc" + "\n";

		
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(status), String.valueOf(isPayment),
				String.valueOf(companyID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getIncoiceAllList(String isArchive) {

		String selectQuery = "select * from salesquotes where IsDeleted='false' "
				+ "AND SalesOrderStatus='I' "
				+ "AND isArchive=? "
				+ "AND PaymentMode='0'";

		System.out.println("selectQuery:" + selectQuery);	
		
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(isArchive) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	// workflow filter stage wise data
	public Cursor getWorkflowList(String isArchive, String stage) {
		String selectQuery = "select * from salesquotes where IsDeleted='false' "
				+ "AND SalesOrderStatus='I' "
				+ "AND isArchive=? "
				+ "AND PaymentMode='0'"
				+ " AND Stage=?";

		System.out.println("selectQuery:" + selectQuery);
	
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(isArchive), String.valueOf(stage) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	public Cursor getIncoiceAllOverduePayment(String cID) {
		// Unpaid invoices are those with no payment rows at all, through a left join with
		// p.quoteid null. The first branch covers invoices with no due date that were ordered more
		// than 30 days ago. The second covers those whose due date is more than 1 day past. Only
		// the second branch filters on CompanyID. UNION removes rows that appear in both branches.
		String selectQuery="select s.* " +
				" from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid " +
				"where p.quoteid is null and " +
				"julianday('now') - julianday((substr(salesOrderDate,7)||'-'||substr(salesOrderDate,1,2)||'-'||" +
				"substr(salesOrderDate,4,2))) >30 and duedate ='' and salesOrderstatus='I' and s.IsDeleted='false'" +
				" union select s.*  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where p.quoteid is null" +
				" and julianday('now') - julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2))) >1 and duedate !=''" +
				"and salesOrderstatus='I' and CompanyID=? and s.IsDeleted='false'";
		
		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getPaymentsAllValue() {
		// Invoices whose OrderNo is 'PP' or 'PA'. No parameters are bound.
		String selectQuery = "select * from salesquotes where IsDeleted='false' "
				+ "AND SalesOrderStatus='I' "
				+ "AND PaymentMode='0' "
				+ "AND isArchive='false' "
				+ "AND (OrderNo='PP' or OrderNo= 'PA') " +
						"order by QuoteID desc";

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
	
	public Cursor getAllPaymentsValue(String strQuoteID) {

		// Does not filter on IsDeleted, so deleted invoices with this QuoteID are also returned.
		String selectQuery = "select * " +
				"from salesquotes " +
				"where SalesOrderStatus='I'" +
				" AND  QuoteID=?";

		System.out.println("selectQuery:" + selectQuery);
	
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(strQuoteID) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}
	
	public Cursor searchSalesQuotesList(String Column,String searchText,String status) {

		// Column is a column name and cannot be bound as a parameter
		String strSqlSearch = "select * from salesquotes " +
						"where IsDeleted='false' " +
						" AND isArchive='false' " +
						"AND PaymentMode='0' " +
						"AND SalesOrderStatus=? " +
						"AND " +Column+" LIKE '%' || ? || '%'";

		System.out.println("selectQuery:" + strSqlSearch);
		
		Cursor cursor = db.rawQuery(strSqlSearch, new String[] { String.valueOf(status), String.valueOf(searchText) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}	

	public Cursor searchEstimates(String searchText,String status, String IsDnP, String strcompanyID) {
		String search = String.valueOf(searchText);
		// AND binds tighter than OR, so only the Subject test is held to the inner filter's rows.
		// The other LIKE tests stand alone in the outer WHERE, which reads only the already
		// filtered subquery "a", so every row still meets PaymentMode, status and companyid.
		String selectQuery = "select * from (select * from salesquotes where "
				+ "IsDeleted='false' AND PaymentMode=?"
				+ " AND isArchive='false' "
				+ "AND SalesOrderStatus=?"
				+ " and companyid=?"
				+ ") as a where a.Subject LIKE '%' || ? || '%'"
				+ " OR a.QuoteNo LIKE '%' || ? || '%'"
				+ " OR a.CusName LIKE '%' || ? || '%'"
				+ " OR a.CusEmail LIKE '%' || ? || '%'"
				+ " OR a.CusZipCode LIKE '%' || ? || '%'"
				+ " order by QuoteID desc";

		
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsDnP), String.valueOf(status),
				String.valueOf(strcompanyID), search, search, search, search, search });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	/**** converts the month of SalesOrderDate into a three letter month ****/
	public Cursor searchIncoices(String searchText, String status,
			String ordNo, String IsDnP, String companyID) {
		String search = String.valueOf(searchText);
		// Bind order is IsDnP as PaymentMode, status, ordNo, companyID, then the search text five
		// times.
		String selectQuery = "select *,"

				+ "substr(SalesOrderDate,4,2) ||'-'||"
				+ "case substr(SalesOrderDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' "
				+ "when '07' then 'JUL' "
				+ "when '08' then 'AUG' "
				+ "when '09' then 'SEP' "
				+ "when '10' then 'OCT' "
				+ "when '11' then 'NOV' "
				+ "when '12' then 'DEC' "
				+ "ELSE '' "
				+ " END DM "


				+ "from (select * from salesquotes where IsDeleted='false' AND PaymentMode=? "
				+ "AND isArchive='false' "
				+ "AND SalesOrderStatus=?"
				+ " AND OrderNo=?"
				+ " AND companyid=?"
				+ ") as a where a.Subject LIKE '%' || ? || '%'"
				+ " OR a.QuoteNo LIKE '%' || ? || '%'"
				+ " OR a.CusName LIKE '%' || ? || '%'"
				+ " OR a.CusEmail LIKE '%' || ? || '%'"
				+ " OR a.CusZipCode LIKE '%' || ? || '%'"
				+ " order by QuoteID desc";


		System.out.println("selectQuery:" + selectQuery);
		
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsDnP), String.valueOf(status),
				String.valueOf(ordNo), String.valueOf(companyID), search, search, search, search, search });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	public Cursor searchIncoiceslimit(String searchText, String status,
			String ordNo, String IsDnP,int Limit, String companyID) {
		String search = String.valueOf(searchText);
		String selectQuery = "select *,"

				+ "substr(SalesOrderDate,4,2) ||'-'||"
				+ "case substr(SalesOrderDate,1,2)"
				+ "when '01' then 'JAN' "
				+ "when '02' then 'FEB' "
				+ "when '03' then 'MAR' "
				+ "when '04' then 'APR' "
				+ "when '05' then 'MAY' "
				+ "when '06' then 'JUN' "
				+ "when '07' then 'JUL' "
				+ "when '08' then 'AUG' "
				+ "when '09' then 'SEP' "
				+ "when '10' then 'OCT' "
				+ "when '11' then 'NOV' "
				+ "when '12' then 'DEC' "
				+ "ELSE '' "
				+ " END DM "


				+ "from (select * from salesquotes where IsDeleted='false' AND PaymentMode=? "
				+ "AND isArchive='false' "
				+ "AND SalesOrderStatus=?"
				+ " AND OrderNo=?"
				+ " AND companyid=?"
				+ ") as a where a.Subject LIKE '%' || ? || '%'"
				+ " OR a.QuoteNo LIKE '%' || ? || '%'"
				+ " OR a.CusName LIKE '%' || ? || '%'"
				+ " OR a.CusEmail LIKE '%' || ? || '%'"
				+ " OR a.CusZipCode LIKE '%' || ? || '%'"
				+ " order by QuoteID desc limit 50 offset '"+Limit+"'";


		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(IsDnP), String.valueOf(status),
				String.valueOf(ordNo), String.valueOf(companyID), search, search, search, search, search });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}

	public Cursor getEstimateSeachNew(String searchText, String status, String companyID,String stage, int offset) {
		String search = String.valueOf(searchText);
		// Bound parameters in order: status, stage as iscompleted, companyID, then search three
		// times. The inner WHERE also has a literal companyid =0 ANDed with companyid=?, so rows
		// come back only when both agree.
		String selectQuery="select *, round(s.days1,0) days,"
				+ " case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'"
				+ "     \nwhen invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'"
				+ "     \nwhen invoicestatus='Paid' then 'Fully Paid'"
				+ "     \nelse ''"
				+ " end InvoiceNewStatus from ("
				+ "\nselect case when customnocheck='true' and custominvoiceno !='' then custominvoiceno "
				+ "else 'QO'|| quoteno end as InvoiceNo,     "
				+ "\ncase substr(SalesOrderDate,1,2)     "
				+ "\nwhen '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'"
				+ "\nwhen '06' then 'JUN'             "
				+ "\nwhen '07' then 'JUL'            "
				+ "\nwhen '08' then 'AUG'            "
				+ "\nwhen '09' then 'SEP'            "
				+ "\nwhen '10' then 'OCT'            "
				+ "\nwhen '11' then 'NOV'             "
				+ "\nwhen '12' then 'DEC'            "
				+ "\nELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     "
				+ "\nCase orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     "
				+ "\nquoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     "
				+ "\ncase when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     "
				+ "\nDuedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     "
				+ "\nCase when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,"
				+ "\nsubstr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)newdate,createdby,"
				+ "\n(select username from usermaster where s.createdby=webuserid) username ,"
				+ "\nCase orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus"
				+ "\nfrom salesquotes s where isdeleted='false' and companyid =0  AND PaymentMode='0'"
				+ "\nand salesorderstatus =? and iscompleted=? and companyid=? "
				+ "\n) s where (invoiceno like '%' || ? || '%' or cusname like '%' || ? || '%' or cusemail like '%' || ? || '%')"
				+ "\norder by newdate desc,quoteid desc ";
		// This method does not log the query or the row count, unlike the others in this class.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(status), String.valueOf(stage),
				String.valueOf(companyID), search, search, search });

		if (cursor.getCount() < 1)
		{
			cursor.close();
		}

		cursor.moveToFirst();
		return cursor;

	}

	public Cursor searchWorkflow(String searchText, String status, String stage,
			String payment, String companyID) {
		String search = String.valueOf(searchText);
		// Bind order is payment, status, stage, companyID, then the search text five times.
		String selectQuery = "select * from (select * from salesquotes where "
				+ "IsDeleted='false' AND PaymentMode=? "
				+ "AND isArchive='false' "
				+ "AND SalesOrderStatus=?"
				+ " AND Stage=?"
				+ " and companyid=?) as a where " + "a.Subject LIKE '%' || ? || '%'"
				+ " OR a.QuoteNo LIKE '%' || ? || '%'"
				+ " OR a.CusName LIKE '%' || ? || '%'"
				+ " OR a.CusEmail LIKE '%' || ? || '%'"
				+ " OR a.CusZipCode LIKE '%' || ? || '%'"
				+ " order by QuoteID desc";

		
		System.out.println("selectQuery:" + selectQuery);
	
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(payment), String.valueOf(status),
				String.valueOf(stage), String.valueOf(companyID), search, search, search, search, search });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;

	}



	// //************  QuoteProduct Related Methods Starts  *****************//
	
	
public long insertIntoQuoteProductsTable(String QuoteID, String ProductID,String ProductPrice,
			String Qty, String ProductName, String ProductCode, String TotatAmnt,
			String IsDeleted, String SyncStatus,String SyncType, String QPSyncId, String Tax,String costprice,
			String IsOptional, String measurement, String taxname, String cgst, String cgstamount,String sgst,
			String sgstamount, String igst, String igstamount, String isgstqp,String isTaxInclusive,String InclusiveAmount,String discount,String type) {

		long ID = -1;
	
		ContentValues cv = new ContentValues();
		Log.e("Product Price is going here", "Product Price"+ProductPrice);

		cv.put("QuoteID", QuoteID);
		cv.put("ProductID", ProductID);
		cv.put("ProductPrice", ProductPrice);
		cv.put("Qty", Qty);
		cv.put("Discount", discount);
		cv.put("CostPrice", costprice);
		cv.put("Markup", "");
		cv.put("product_image", "");
		cv.put("ProductName", ProductName);
		cv.put("PDescription", "");
		cv.put("IsConfigurable", "");
		cv.put("ProductCode", ProductCode);
		cv.put("TotatAmnt", TotatAmnt);
		cv.put("IsDeleted", IsDeleted);
		cv.put("SyncStatus", SyncStatus);
		cv.put("SyncType", SyncType);
		cv.put("QPSyncId", QPSyncId);
		cv.put("Tax", Tax);
		cv.put("IsOptional", IsOptional);
		cv.put("MeasureMent", measurement);
		cv.put("TaxName", taxname);
		cv.put("CGST", cgst);
		cv.put("CGSTAmount", cgstamount);
		cv.put("SGST", sgst);
		cv.put("SGSTAmount", sgstamount);
		cv.put("IGST", igst);
		cv.put("IGSTAmount", igstamount);
		cv.put("IsGSTQP", isgstqp);
		cv.put("IsTaxInclusive", isTaxInclusive);
		cv.put("InclusiveAmount", InclusiveAmount);
		cv.put("QpCESSRate", "0");
		cv.put("QpCESSAmount", "0");
		cv.put("Type", type);

		ID = db.insert("quoteproducts", null, cv);

		Log.e("Rows are updated:  ", "AAA : " +   ID);

		return ID;

	}
	
	/**
	 * The row is matched by QPSyncId rather than the local key, so every row sharing that sync id
	 * is updated. Always returns true, whatever the number of rows changed.
	 */
	public Boolean UpdateOffQuoteProductList(String Qty, String Tax,
			String ProductPrice, String QPSyncID, String IsOptional,
			String IsDeleted,String TotatAmnt) {

		ContentValues cv = new ContentValues();

		Log.e("  price get to update is", "Quote Product Price" + ProductPrice);

		cv.put("ProductPrice" , ProductPrice);
		cv.put("Qty", Qty);
		cv.put("Tax", Tax);
		cv.put("IsOptional", IsOptional);
		cv.put("TotatAmnt", TotatAmnt);
		cv.put("IsDeleted", IsDeleted);

		@SuppressWarnings("unused")
		long rows = db.update("quoteproducts", cv," QPSyncId=?", new String[] { QPSyncID });

		return true;

	}
	
	/**
	 * The row is matched by QuoteProductID and QPSyncId is overwritten with the given value.
	 * ProductPrice is passed in but not written.
	 */
	public Boolean UpdateOffQuoteProductList1(String PRODUCT_ID, String Qty, String Tax,
			String QPSyncID, String ProductPrice, String IsOptional,
			String IsDeleted,String TotatAmnt) {

		ContentValues cv = new ContentValues();

		cv.put("Qty", Qty);
		cv.put("QPSyncId", QPSyncID);
		cv.put("Tax", Tax);
		cv.put("IsOptional", IsOptional);
		cv.put("IsDeleted", IsDeleted);
		cv.put("TotatAmnt", TotatAmnt);

		@SuppressWarnings("unused")
		long rows = db.update("quoteproducts", cv,
				" QuoteProductID=?", new String[] { PRODUCT_ID });

		return true;

	}
	
	/**
	 * Rows are included only when IsDeleted is exactly the text 'false'. The cursor is positioned
	 * on the first row before it is returned.
	 */
	public Cursor getQuoteProductswithOptional(String quoteID){
		
		
		String selectQuery = "select * from quoteproducts where QuoteID=? AND IsDeleted='false'";
		System.out.println("selectQuery:"+selectQuery);
		
		 Cursor Cur = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});

			System.out.println("Cursor:"+Cur.getCount());
		
		if(Cur.getCount()<1)
		{
			Cur.close();
		}
	
		Cur.moveToFirst();
		
		
		return Cur;
		
	}
	
	/**
	 * Unlike the method above, this also returns rows marked deleted.
	 */
	public Cursor getQuoteProductall(String quoteID){
		
		
		String selectQuery = "select * from quoteproducts where QuoteID=?";
		System.out.println("selectQuery:"+selectQuery);
		
		 Cursor Cur = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});

			System.out.println("Cursor:"+Cur.getCount());
		
		if(Cur.getCount()<1)
		{
			Cur.close();
		}
	
		Cur.moveToFirst();
		
		
		return Cur;
		
	}
	
	public Cursor getQuoteProductsValue(String quoteID){
		
		String selectQuery = "select * from quoteproducts where QuoteID=? AND IsDeleted='false'";
        Log.e("select query is::: ", "select Query is::"+ selectQuery);
        
       
		 Cursor Cur = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});

		System.out.println("Cursor:"+Cur.getCount());
		
		if(Cur.getCount()<1)
		{
			Cur.close();
		}

		Cur.moveToFirst();
		
		
		return Cur;
		
	}
	public Cursor getPOProductsValue(String poId){

		String selectQuery = "select * from PurchaseOrderItem where POID=? AND IsDeleted='false'";
		Log.e("select query is::: ", "select Query is::"+ selectQuery);


		Cursor Cur = db.rawQuery(selectQuery, new String[]{String.valueOf(poId)});

		System.out.println("Cursor:"+Cur.getCount());

		if(Cur.getCount()<1)
		{
			Cur.close();
		}

		Cur.moveToFirst();


		return Cur;

	}
	
	
	public Cursor getQuoteProductsQty(String quoteID){
		
// Optional lines (IsOptional other than '0') and deleted lines are excluded. Quantities are summed
// per product, so two lines of the same product with Qty 2 and 3 give one row with Qty 5.
String selectQuery = "select sum(qty) as Qty, ProductID from quoteproducts where QuoteID=? AND IsDeleted='false' AND IsOptional='0' group by productid";
		
		System.out.println("selectQuery:"+selectQuery);
		
		 Cursor Cur = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});

			System.out.println("Cursor:"+Cur.getCount());

		if(Cur.getCount()<1)
		{
			Cur.close();
		}
	
		Cur.moveToFirst();
		
		
		return Cur;
		
	}
	
public Cursor getExpenseMasterValue(String quoteID){
		
		String selectQuery = "select * from expensemaster where QuoteID=? AND IsDeleted='false'";
		
		System.out.println("selectQuery:"+selectQuery);
		
		 Cursor Cur = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});

			System.out.println("Cursor:"+Cur.getCount());

		if(Cur.getCount()<1)
		{
			Cur.close();
		}
	
		Cur.moveToFirst();
		
		
		return Cur;
		
	}

	/**
	 * This physically removes every product line of the quote, not just flagging it deleted. It
	 * returns the number of rows removed.
	 */
	public int deleteQuoteproductsValue(String QuoteID) {

		System.out.println("QuoteId :"+QuoteID);

		int numberOFEntriesDeleted=db.delete("quoteproducts", "QuoteID" + "=?", new String[]{QuoteID});

		System.out.println("numberOFEntriesDeleted :"+numberOFEntriesDeleted);
		return numberOFEntriesDeleted;

	}
	
	/**
	 * The row is matched by QuoteID. All the listed columns are overwritten, so callers must pass
	 * current values for fields they do not mean to change. Always returns true.
	 */
	public Boolean UpdateSalesQuotesValue(String QuoteID,String SubTotal,String SalesTax, String GrandTotal, String Discount, String shipping,
			String QuoteDescription,String ModifiedBy, String ModifiedDate, String SyncStatus, String Currency, String CreateDate,
			String CustomerID, String CusName, String CusEmail, String CusZipCode, String Tax2, String Tax3, String FilePath,
			String Field1, String Field2, String Field3, String Field4, String Field1Value, String Field2Value, String Field3Value,
			String Field4Value,String DiscountValue,String Discount_Type,String CustomNoCheck,String Custom_IN_No){

		ContentValues cv=new ContentValues();

		cv.put("Description", QuoteDescription);
		cv.put("SubTotal", SubTotal);
		cv.put("GrandTotal", GrandTotal);
		cv.put("Discount", Discount);
		cv.put("SalesTax", SalesTax);
		cv.put("ShippingTotal", shipping);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("SyncStatus", SyncStatus);
		cv.put("Currency", Currency);
		cv.put("CreateDate", CreateDate);
		cv.put("CustomerID", CustomerID);
		cv.put("CusName", CusName);
		cv.put("CusEmail", CusEmail);
		cv.put("CusZipCode", CusZipCode);
		cv.put("Tax2", Tax2);
		cv.put("Tax3", Tax3);
		cv.put("FilePath", FilePath);
		cv.put("Field1", Field1);
		cv.put("Field2", Field2);
		cv.put("Field3", Field3);
		cv.put("Field4", Field4); 
		cv.put("Field1Value", Field1Value);
		cv.put("Field2Value", Field2Value);
		cv.put("Field3Value", Field3Value);
		cv.put("Field4Value", Field4Value);
		cv.put("CustomNoCheck", CustomNoCheck);
		cv.put("CustomInvoiceNo", Custom_IN_No);
		cv.put("DiscountValue", DiscountValue);
		cv.put("DiscountType", Discount_Type);

		@SuppressWarnings("unused")
		long rows = db.update("salesquotes",cv," QuoteID=? ", new String[] { QuoteID });

		return true;
	}
	
	public Boolean UpdateSalesQuotesInvoicedouble(String QuoteID, double SubTotal,String SalesTax, double GrandTotal, String Discount, String shipping,
			String QuoteDescription, String OrderNo ,String ModifiedBy, String ModifiedDate, String SyncStatus, String StartDate, String EndDate,
			String PaymentType1, String Currency, String DueDate, String PaymentMode, String CustomerID, String CusName, String CusEmail,
			String CusZipCode, String SalesOrderDate, String PONumber, String Tax2, String Tax3, String FilePath,	String Field1,String Field2,String Field3,String Field4,
			String Field1Value, String Field2Value, String Field3Value, String Field4Value, String CustomNoCheck, String Custom_IN_No, String DiscountValue, String Discount_Type, String CustomerTaxno,String companyid){

		// Totals are stored as text with at most four decimals and no trailing zeros. For example,
		// 12.345678 becomes "12.3457" and 10.0 becomes "10". DecimalFormat uses the default
		// locale's symbols, so the decimal separator follows the device locale.
		DecimalFormat df5 = new DecimalFormat("#.####");
		String grandtotal1 =  df5.format(GrandTotal);

		DecimalFormat df6 = new DecimalFormat("#.####");
		String SubTotal1 =  df6.format(SubTotal);

		ContentValues cv=new ContentValues();

		cv.put("Description", QuoteDescription);
		cv.put("SubTotal", SubTotal1);
		cv.put("GrandTotal", grandtotal1);
		cv.put("Discount", Discount);
		cv.put("SalesTax", SalesTax);
		cv.put("ShippingTotal", shipping);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("StartDate", StartDate);
		cv.put("EndDate", EndDate);
		cv.put("Frequency", PaymentType1);
		cv.put("OrderNo", OrderNo);
		cv.put("SyncStatus", SyncStatus);
		cv.put("Currency", Currency);
		cv.put("DueDate", DueDate);
		cv.put("PaymentMode", PaymentMode);
		cv.put("CustomerID", CustomerID);
		cv.put("CusName", CusName);
		cv.put("CusEmail", CusEmail);
		cv.put("CusZipCode", CusZipCode);
		cv.put("SalesOrderDate", SalesOrderDate);
		cv.put("PONumber", PONumber);
		cv.put("Tax2", Tax2);
		cv.put("Tax3", Tax3);
		cv.put("FilePath", FilePath);
		cv.put("Field1", Field1);
		cv.put("Field2", Field2);
		cv.put("Field3", Field3);
		cv.put("Field4", Field4);
		cv.put("Field1Value", Field1Value);
		cv.put("Field2Value", Field2Value);
		cv.put("Field3Value", Field3Value);
		cv.put("Field4Value", Field4Value);
		cv.put("CustomNoCheck", CustomNoCheck);
		cv.put("CustomInvoiceNo", Custom_IN_No);
		cv.put("DiscountValue", DiscountValue);
		cv.put("DiscountType", Discount_Type);
		cv.put("CustTaxNumber", CustomerTaxno);
		cv.put("CompanyID", companyid);
		long rows = db.update("salesquotes",cv," QuoteID=? ", new String[] { QuoteID });

		return true;
	}

	/**
	 * This is the same as the double variant, but the totals are stored exactly as passed, with no
	 * rounding. Gateway is written here in place of PaymentMode.
	 */
	public Boolean UpdateSalesQuotesInvoice(String QuoteID, String SubTotal,String SalesTax, String GrandTotal, String Discount, String shipping,
			String QuoteDescription, String OrderNo ,String ModifiedBy, String ModifiedDate, String SyncStatus, String StartDate, String EndDate,
			String PaymentType1, String Currency, String DueDate, String Gateway, String CustomerID, String CusName, String CusEmail,
			String CusZipCode, String SalesOrderDate, String PONumber, String Tax2, String Tax3, String FilePath,	String Field1,String Field2,String Field3,String Field4,
			String Field1Value, String Field2Value, String Field3Value, String Field4Value, String CustomNoCheck, String Custom_IN_No,
			String DiscountValue, String Discount_Type, String CustTaxNumber, String companyId){


		ContentValues cv=new ContentValues();

		cv.put("Description", QuoteDescription);
		cv.put("SubTotal", SubTotal);
		cv.put("GrandTotal", GrandTotal);
		cv.put("Discount", Discount);
		cv.put("SalesTax", SalesTax);
		cv.put("ShippingTotal", shipping);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("StartDate", StartDate);
		cv.put("EndDate", EndDate);
		cv.put("Frequency", PaymentType1);
		cv.put("OrderNo", OrderNo);
		cv.put("SyncStatus", SyncStatus);
		cv.put("Currency", Currency);
		cv.put("DueDate", DueDate);
		cv.put("Gateway", Gateway);
		cv.put("CustomerID", CustomerID);
		cv.put("CusName", CusName);
		cv.put("CusEmail", CusEmail);
		cv.put("CusZipCode", CusZipCode);
		cv.put("SalesOrderDate", SalesOrderDate);
		cv.put("PONumber", PONumber);
		cv.put("Tax2", Tax2);
		cv.put("Tax3", Tax3);
		cv.put("FilePath", FilePath);
		cv.put("Field1", Field1);
		cv.put("Field2", Field2);
		cv.put("Field3", Field3);
		cv.put("Field4", Field4);
		cv.put("Field1Value", Field1Value);
		cv.put("Field2Value", Field2Value);
		cv.put("Field3Value", Field3Value);
		cv.put("Field4Value", Field4Value);
		cv.put("CustomNoCheck", CustomNoCheck);
		cv.put("CustomInvoiceNo", Custom_IN_No);
		cv.put("DiscountValue", DiscountValue);
		cv.put("DiscountType", Discount_Type);
		cv.put("CustTaxNumber", CustTaxNumber);
		cv.put("CompanyID", companyId);
		long rows = db.update("salesquotes",cv," QuoteID=? ", new String[] { QuoteID });

		return true;
	}

	// ************  SOPayment Related Methods   ********************//

	public long insertintoSOPaymentsTable(String QuoteID, String PaymentAmount, String PaymentMethod,
			String PaymentDate, String Notes, String CreatedBy, String StoreID,
			String CreatedDate, String ModifiedBy, String ModifiedDate, String IsDeleted,
			String SyncStatus, String SyncType, String SOPSyncId, String PaymentType,String CreditQuoteID) {
		
	
		// SOPSyncId is written on insert and later used as the match key by UpdateSOPaymentsList.
		long ID = -1;
	
		ContentValues cv = new ContentValues();
		cv.put("QuoteID", QuoteID);
		cv.put("PaymentAmount", PaymentAmount);
		cv.put("PaymentMethod", PaymentMethod);
		cv.put("PaymentDate", PaymentDate);
		cv.put("Notes", Notes);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("StoreID", StoreID);
		cv.put("IsDeleted", IsDeleted);
		cv.put("TransactionID","");
		cv.put("SyncStatus", SyncStatus);
		cv.put("SyncType", SyncType);
		cv.put("SOPSyncId", SOPSyncId);
		cv.put("PaymentType", PaymentType);
		cv.put("CreditQuoteID", CreditQuoteID);
		ID = db.insert("salesorderpayments", null, cv);
		return ID;

	}

	/**
	 * Because SOPSyncId is the match key, it is not among the written columns. TransactionID is
	 * left untouched.
	 */
	public Boolean UpdateSOPaymentsList(String QuoteID, String PaymentAmount, String PaymentMethod,
			String PaymentDate, String Notes, String CreatedBy, String StoreID,
			String CreatedDate, String ModifiedBy, String ModifiedDate, String IsDeleted,
			String SyncStatus, String SyncType, String SOPSyncId, String PaymentType,String CreditQuoteID) {

		ContentValues cv = new ContentValues();

		cv.put("QuoteID", QuoteID);
		cv.put("PaymentAmount", PaymentAmount);
		cv.put("PaymentMethod", PaymentMethod);
		cv.put("PaymentDate", PaymentDate);
		cv.put("Notes", Notes);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("StoreID", StoreID);
		cv.put("IsDeleted", IsDeleted);
		cv.put("SyncStatus", SyncStatus);
		cv.put("SyncType", SyncType);
		
		cv.put("PaymentType", PaymentType);
		cv.put("CreditQuoteID", CreditQuoteID);

		@SuppressWarnings("unused")
		long rows = db.update("salesorderpayments", cv,"SOPSyncId=?", new String[]{SOPSyncId });

		return true;

	}
	
	/**
	 * The row is matched by OrderPaymentID. PaymentType and CreditQuoteID are not written here.
	 */
	public Boolean UpdateSOPaymentsList1(String PaymentID,String QuoteID, String PaymentAmount, String PaymentMethod,
			String PaymentDate, String Notes, String CreatedBy, String StoreID,
			String CreatedDate, String ModifiedBy, String ModifiedDate, String IsDeleted,
			String SyncStatus, String SyncType, String SOPSyncId) {

		ContentValues cv = new ContentValues();

		
		cv.put("QuoteID", QuoteID);
		cv.put("PaymentAmount", PaymentAmount);
		cv.put("PaymentMethod", PaymentMethod);
		cv.put("PaymentDate", PaymentDate);
		cv.put("Notes", Notes);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("StoreID", StoreID);
		cv.put("IsDeleted", IsDeleted);
		cv.put("SyncStatus", SyncStatus);
		cv.put("SyncType", SyncType);
		cv.put("SOPSyncId", SOPSyncId);

		@SuppressWarnings("unused")
		long rows = db.update("salesorderpayments", cv,"OrderPaymentID=?", new String[]{PaymentID });

		return true;

	}
	
	public Cursor getSOPaymentsValue1(String QuoteID){
		
		String selectQuery = "select * from salesorderpayments where QuoteID=? AND IsDeleted='false'";
		System.out.println("selectQuery:"+selectQuery);
		
		 Cursor Cur = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteID)});

			System.out.println("Cursor123:"+Cur.getCount());
		
		if(Cur.getCount()<1)
		{
			Cur.close();
		}
	
		Cur.moveToFirst();
		
		
		return Cur;
		
	}
	
/**
 * This includes payments flagged deleted, unlike getSOPaymentsValue1.
 */
public Cursor getSOPaymentsValue2(String QuoteID){
		
		String selectQuery = "select * from salesorderpayments where QuoteID=? ";
		System.out.println("selectQuery:"+selectQuery);
		
		 Cursor Cur = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteID)});

			System.out.println("Cursor123:"+Cur.getCount());
		
		if(Cur.getCount()<1)
		{
			Cur.close();
		}
	
		Cur.moveToFirst();
		
		
		return Cur;
		
	}
	
    /**
     * Setting SyncStatus to "U" marks the quote for the next sync along with the new order number.
     */
    public Boolean updateSaleQuotesValue(String OrderNo,String QuoteID){
		
		ContentValues cv=new ContentValues();
		cv.put("OrderNo", OrderNo);
		cv.put("SyncStatus", "U");
		
		@SuppressWarnings("unused")
		long  rows=db.update("salesquotes", cv,"QuoteID=?", new String[]{QuoteID});
		
		return true;
		
	}

	
	public Cursor getCustomerPaymentList(){

		// This logs the same SQL text that selectQuery builds below, so the two strings must be
		// changed together to keep the log accurate.
		Log.e("selectQuery:", "QUERY   SSS "+"select * from  (select s.customerID as custId,"
				+ "(select companyname from customer where custId=s.customerID) as companyname, "
				+ "(select Cmobile from customer where custId=s.customerID) as Cmobile,"
				+"(select CreditAmount from customer where custId=s.customerID) as CreditAmount,"
				+ " (sum(s.GrandTotal) -(case when sum(p.bal) is null then 0 else sum(p.bal) end)) as outstandingbal,count(*) as noofinvoice from"
				+ " salesquotes s left join "
				+ " (select quoteid,case when sum(paymentamount) is null then 0 else sum(paymentamount) end as bal from salesorderpayments where isdeleted='false' " 
				+ " group by quoteid having bal>0) p on s.quoteid=p.quoteid where s.salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0' "
				+ " group by s.customerID) N where N.outstandingbal>0");

		// This returns one row per customer with unpaid invoices ('I' status, not deleted, not
		// archived, PaymentMode '0'). outstandingbal is the sum of those invoices' GrandTotal
		// minus the sum of their non-deleted payments. For example, invoices of 100 and 50 with 30
		// paid on the first give 150 - 30 = 120 and noofinvoice 2. Customers whose balance is 0 or
		// below are dropped.
		String selectQuery = "select * from  (select s.customerID as custId,"
					+ "(select companyname from customer where custId=s.customerID) as companyname, "
					+ "(select Cmobile from customer where custId=s.customerID) as Cmobile,"
					+"(select CreditAmount from customer where custId=s.customerID) as CreditAmount,"
					+ " (sum(s.GrandTotal) -(case when sum(p.bal) is null then 0 else sum(p.bal) end)) as outstandingbal,count(*) as noofinvoice from"
					+ " salesquotes s left join "
					+ " (select quoteid,case when sum(paymentamount) is null then 0 else sum(paymentamount) end as bal from salesorderpayments where isdeleted='false' " 
					+ " group by quoteid having bal>0) p on s.quoteid=p.quoteid where s.salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0' "
					+ " group by s.customerID) N where N.outstandingbal>0";  
		
		 Cursor Cur = db.rawQuery(selectQuery, null);

		if(Cur.getCount()<1)
		{
			Cur.close();
		}
	
		Cur.moveToFirst();

		Log.e("count is:", "count is:" + Cur.getCount());
				
		return Cur;

		
	}
 
	public Cursor getPaymentDoneList(){

  // Only non-deleted payments are counted or summed. Because of the inner join, customers with no
  // payment rows do not appear.
  String selectQuery =
		  "select  s.customerid,(select companyname from customer where custid=s.customerid) as CompanyName,count(sp.quoteid) as noofpayment,sum(sp.paymentamount) as paid"+
		  " from salesquotes s join salesorderpayments sp on s.quoteid=sp.quoteid where sp.isdeleted='false' group by s.customerid";

	System.out.println("selectQuery:"+selectQuery);
			
			 Cursor Cur = db.rawQuery(selectQuery, null);

				System.out.println("Cursor:"+Cur.getCount());

		if(Cur.getCount()<1)
			{
				Cur.close();
			}

		Cur.moveToFirst();

		return Cur;

		
	}
	
	
	 /**
	  * The same search text is bound to both placeholders. It is matched against company name with
	  * LIKE and compared to outstandingbal as a literal pattern string.
	  */
	 public Cursor searchCustomerPayments(String customerName){

		// the search text is bound as a parameter and wrapped in '%' inside SQL
		String selectQuery = "select * from   (select s.customerID as custId,"
				+ "(select companyname from customer where custId=s.customerID) as companyname,"
				+ "(select Cmobile from customer where custId=s.customerID) as Cmobile, "
				+ "(sum(s.GrandTotal) -(case when sum(p.bal) is null then 0 else sum(p.bal) end)) as outstandingbal,count(*) as noofinvoice from salesquotes s left join  " 
				+ " (select quoteid,case when sum(paymentamount) is null then 0 else sum(paymentamount) end as bal from salesorderpayments where isdeleted='false'  "
				+ " group by quoteid having bal>0) p on s.quoteid=p.quoteid where s.salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0'  "
				+ " group by s.customerID) N where N.outstandingbal>0 And N.companyname like '%' || ? || '%' or N.outstandingbal='%' || ? || '%'"
				;
		String searchArg = String.valueOf(customerName);

		 System.out.println("selectQuery:"+selectQuery);
			
			 Cursor Cur = db.rawQuery(selectQuery, new String[]{searchArg, searchArg});

				System.out.println("Cursor:"+Cur.getCount());
			
			if(Cur.getCount()<1)
			{
				Cur.close();
			}
		
			Cur.moveToFirst();
			
			
			return Cur;
			
		}
	 
	 public Cursor searchDonePayments(String customerName){

		// the search text is bound as a parameter and wrapped in '%' inside SQL
		  String selectQuery =
				  "select  s.customerid, c.companyname, c.CEmail, c.CPhoneNo, c.BillingZipCode, count(sp.quoteid) as noofpayment,sum(sp.paymentamount) as paid"+
				 " from salesquotes s join salesorderpayments sp on s.quoteid=sp.quoteid join customer c on s.customerid = c.custid where  sp.isdeleted='false' AND "
				  + "companyname like '%' || ? || '%' or CEmail='%' || ? || '%' or CPhoneNo ='%' || ? || '%' or BillingZipCode='%' || ? || '%' group by s.customerid, c.companyname, c.CEmail, c.CPhoneNo, c.BillingZipCode";
		  // One value fills all four placeholders, so the argument array must have as many entries
		  // as there are '?' in the query.
		  String searchArg = String.valueOf(customerName);

		 System.out.println("selectQuery:"+selectQuery);
			
			 Cursor Cur = db.rawQuery(selectQuery, new String[]{searchArg, searchArg, searchArg, searchArg});

				System.out.println("Cursor:"+Cur.getCount());
			
			if(Cur.getCount()<1)
			{
				Cur.close();
			}
		
			Cur.moveToFirst();
			
			
			return Cur;
			
		}
	 
	    /**
	     * This selects all unpaid-type invoices of the customer regardless of their payment
	     * balance. Use getSalesQuotesPayment1 for invoices that still owe money.
	     */
	    public Cursor getSalesQuotesPayment(String customerId){
			
			String selectQuery = "select * from salesquotes where IsDeleted= 'false' AND isArchive='false' AND PaymentMode='0' AND "
					 +"SalesOrderStatus='I'" + " AND CustomerID=?";
			System.out.println("selectQuery:"+selectQuery);
			
			 Cursor Cur = db.rawQuery(selectQuery, new String[]{String.valueOf(customerId)});

				System.out.println("Cursor:"+Cur.getCount());
			
			if(Cur.getCount()<1)
			{
				Cur.close();
			}
		
			Cur.moveToFirst();
			
			
			return Cur;
			
		}
	    
	    
	    
	    public Cursor getSalesQuotesPayment1(String customerId){
			
	    	// This gives the per-invoice balance for one customer: GrandTotal minus the
	    	// non-deleted payments, or the full GrandTotal when nothing is paid. For example,
	    	// GrandTotal 200 with 150 paid gives bal 50. Invoices with bal 0 or less are excluded.
	    	String selectQuery ="  select * from (select s.QuoteID,s.CreatedBy,s.GrandTotal, s.Currency, s.CustomerID,(s.GrandTotal-(case when p.bal is null then 0 else p.bal end)) as bal" 
					  +" from salesquotes s left join (select quoteid,case when sum(paymentamount) is null then 0 else sum(paymentamount) end as bal" 
					  +" from salesorderpayments where isdeleted='false' group by quoteid having bal>0) p on s.quoteid=p.quoteid"
					  +" where s.salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0' and"
					  +" s.customerID=? ) d where d.bal>0";
				  
			Log.e("selectQuery:", "DDDDD"+selectQuery);
			
			 Cursor Cur = db.rawQuery(selectQuery, new String[]{String.valueOf(customerId)});

				System.out.println("Cursor:"+Cur.getCount());
			
			if(Cur.getCount()<1)
			{
				Cur.close();
			}
		
			Cur.moveToFirst();
			
			
			return Cur;
			
		}



	public Cursor getSalesQuotesPaymentValue(String CustomerId) {

		// Deletion is a text flag, so rows are filtered with the string 'false', not a boolean.
		// Rows are ordered newest payment id first.
		String selectQuery = "select  "
				+ "customerID, p.QuoteID, p.PaymentAmount, p.PaymentDate, p.PaymentMethod, p.Notes,"
				+ "p.OrderPaymentID," + " s.Currency, s.SyncType,"
				+ " s.QuoteNo, s.GrandTotal," + " s.CusName "
				+ "from "
				+ "salesorderpayments"
				+ " p "
				+ "inner join "
				+ "salesquotes"
				+ "  s "
				+ "on p.QuoteID=s.QuoteID " + "where "
				+ "customerID=? AND p.isDeleted='false' order by OrderPaymentID desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(CustomerId)});
		System.out.println("Cursor:" + c.getCount());
		// An empty result is closed here. Otherwise the cursor is returned positioned on its first
		// row.
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}
	
	
	
	public Cursor getAllDonePayments(String CustomerId) {

		String selectQuery = "select "
				+ "p.QuoteID, p.PaymentAmount, p.PaymentDate,p.OrderPaymentID, p.PaymentMethod, p.Notes,"
				+ " s.Currency, s.GrandTotal" + " from "
				+ "salesorderpayments" + " p " + "inner join "
				+ "salesquotes" + "  s "
				+ "on p.QuoteID=s.QuoteID where p.isdeleted='false' and customerID=? order by OrderPaymentID desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(CustomerId)});
		System.out.println("Cursor:" + c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}
	public Cursor getInvoiceStatus(String QuoteId) {
		// Payments are summed per quote. Because of the inner join, a quote with no undeleted
		// payments yields no row at all rather than a total of zero.
		String selectQuery="select grandtotal,s.quoteid,sum(sp.paymentamount) as totalpayment from salesquotes s join salesorderpayments sp on s.quoteid= sp.quoteid where sp.isdeleted='false' and sp.quoteid=? group by grandtotal,s.quoteid";

		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteId)});
		Log.e("query for select status invoice", "####"+selectQuery);
		c.getCount();
		c.moveToFirst();
		return c;
	}
	public Cursor searchPayments(String key, String CustomerId)
	{
		String selectQuery = "select  "
				+ "customerID, p.QuoteID, p.PaymentAmount, p.PaymentDate, p.PaymentMethod, p.Notes,"
				+ " s.Currency, s.SyncType,"
				+ " s.QuoteNo, s.GrandTotal,"
				+ " s.CusName "
				+ "from "
				+ "salesorderpayments"
				+ " p "
				+ "inner join "
				+ "salesquotes"
				+ "  s "
				+ "on p.QuoteID=s.QuoteID " + "where "
				+ "customerID=? AND (QuoteNo LIKE ?"
				+ " OR CusName LIKE ?"
				+ " OR CusZipCode LIKE ?)"
				+ " AND p.isdeleted='false' order by OrderPaymentID desc";
		// The key is wrapped as %key% for a substring match. Any % or _ inside the key also act as
		// LIKE wildcards.
		String pattern = "%" + key + "%";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(CustomerId), pattern, pattern, pattern});
		System.out.println("Cursor:" + c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}

			c.moveToFirst();

		return c;
	}

	/**
	 * The stage is set to PR and SyncStatus to U, which marks the row as changed for sync. The
	 * method returns true even when no row matched QuoteID.
	 */
	public Boolean ConvertPendingtoProcess(String QuoteID, String createDate)
	{
		ContentValues Values =new ContentValues();
		Values.put("Stage", "PR");
		Values.put("CreateDate", createDate);
		Values.put("SyncStatus", "U");
		
		String Where=" QuoteID=? ";
		String[] WhereValue={QuoteID};
		db.update("salesquotes", Values, Where, WhereValue);
		return true;
	}

	/**
	 * Unlike the Convert methods, this one reports whether any row was actually updated.
	 */
	public Boolean updateStatusforInvoice(String QuoteId,String invoiceNo)
	{
		ContentValues Values =new ContentValues();

		Values.put("OrderNo",invoiceNo);
		Values.put("SyncStatus", "U");
		String Where=" QuoteID=? ";
		String[] WhereValue={QuoteId};
		int a=db.update("salesquotes", Values, Where, WhereValue);
		if(a!=0)
		{
			Log.e("Call and return ture", "Trueee from db "+a);
			return true;
		}else
		{
			Log.e("Call and return false", "False false from db "+a);
			return false;
		}
	}

	/**
	 * The stage becomes CP, CreateDate is overwritten, and the row is flagged U. The result is
	 * true whatever the update count.
	 */
	public Boolean ConvertProcesstoComplete(String QuoteID,String createDate)
	{
		ContentValues Values =new ContentValues();
		Values.put("Stage", "CP");
		Values.put("CreateDate", createDate);
		Values.put("SyncStatus", "U");
		String Where=" QuoteID=? ";
		String[] WhereValue={QuoteID};
		db.update("salesquotes", Values, Where, WhereValue);
		return true;
	}

	/**
	 * The stage goes back to PE, again flagged U for sync. The result is always true.
	 */
	public Boolean ConvertProcesstoPending(String QuoteID,String createDate)
	{
		ContentValues Values =new ContentValues();
		Values.put("Stage", "PE");
		Values.put("CreateDate", createDate);
		Values.put("SyncStatus", "U");
		String Where=" QuoteID=? ";
		String[] WhereValue={QuoteID};
		db.update("salesquotes", Values, Where, WhereValue);
		return true;
	}
	public Cursor getTotalAmmount() {
		// An aggregate without GROUP BY always returns exactly one row. Its value is NULL when no
		// invoice matches, so callers must handle a null sum.
		String selectTotalAmmount ="select sum(Grandtotal)  from salesquotes where salesOrderstatus='I' AND Isdeleted='false' AND PaymentMode!=1";
		Cursor c = db.rawQuery(selectTotalAmmount, null);
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;

	}

	public Cursor getTotalExpenseAmmount() {
		// Only expense rows of Type 'E' that are not deleted are included. The sum is NULL if
		// there are none.
		String selectTotalAmmount ="SELECT sum(Amount) FROM "+"expensemaster"+" where Isdeleted='false' and Type='E'";
		Cursor c = db.rawQuery(selectTotalAmmount, null);
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getUnbillExpense() {

		// Status 0 selects unbilled expenses; status 1 in getPaidExpenseAmmount selects paid ones.
		String selectTotalAmmount ="SELECT sum(Amount) FROM "+"expensemaster"+"  where  Isdeleted='false' and Type='E' and status in (0)";
		Cursor c = db.rawQuery(selectTotalAmmount, null);
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getPaidExpenseAmmount() {
		String selectTotalAmmount ="SELECT sum(Amount) FROM "+"expensemaster"+" where Isdeleted='false'and Type='E' and status=1";
		Cursor c = db.rawQuery(selectTotalAmmount, null);
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getSalesTax() {
		// salesTax holds a percentage of subtotal. For example, subtotal 200 with salesTax 8 adds
		// 16.
		String selectTotalAmmount ="select sum(salesTax*subtotal/100) from salesquotes where salesOrderStatus='I' and Isdeleted='false' AND PaymentMode!=1";
		Cursor c = db.rawQuery(selectTotalAmmount, null);
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getUnbilledExpenseAmmount() {
		// This sums the raw salesTax column, not tax computed from subtotal, and it does not
		// exclude PaymentMode 1.
		String selectTotalAmmount ="select sum(salesTax) from salesquotes  where salesOrderStatus='I' and Isdeleted='false'";
		Cursor c = db.rawQuery(selectTotalAmmount, null);
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}
	public Cursor getTotalInvocie() {
		// count(*) yields 0, not NULL, when there are no invoices. Deleted invoices are included
		// in the count.
		String selectTotalInvoice ="select count(*)  from salesquotes where salesOrderstatus='I'";
		Cursor c = db.rawQuery(selectTotalInvoice, null);
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}
	public Cursor getTotalpaid() {
		// This sums every undeleted payment, whatever the customer or the state of the invoice.
		String selectTotalpaid ="select sum(PaymentAmount)  from salesorderpayments where isDeleted='false'";
		Log.e("total ammount databaase", ""+selectTotalpaid);
		Cursor c = db.rawQuery(selectTotalpaid, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}
	public Cursor getOverdueAmmountFirst() {
		// The sales order date is stored as MM-DD-YYYY. The substr calls rebuild it as YYYY-MM-DD
		// so julianday can parse it: substr(x,7) is the year, substr(x,1,2) the month and
		// substr(x,4,2) the day. This query sums invoices that have no payment row (the left join
		// finds no match), no due date, and an order date more than 30 days ago.
		String selectOverdueAmmountFirst ="select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where p.quoteid is null and julianday('now') - julianday((substr(salesOrderDate,7)||'-'||substr(salesOrderDate,1,2)||'-'||substr(salesOrderDate,4,2))) >30 and duedate =''and salesOrderstatus='I' ";
		Log.e("total ammount databaase", ""+selectOverdueAmmountFirst);
		Cursor c = db.rawQuery(selectOverdueAmmountFirst, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getOverdueAmmountSecond() {
		// This is the counterpart of the first overdue query. It sums invoices that have a due
		// date, have no payment row, and whose due date is more than one day in the past. Together
		// the two queries split invoices by whether duedate is empty.
		String selectOverdueAmmountSecond ="select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where p.quoteid is null and julianday('now') - julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2))) >1 and duedate !='' and salesOrderstatus='I'";
		Log.e("total ammount databaase", ""+selectOverdueAmmountSecond);
		Cursor c = db.rawQuery(selectOverdueAmmountSecond, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getTopCustomer() {

		// Results are limited to the three customers with the highest invoiced totals. Ties beyond
		// third place are cut arbitrarily.
		String selectTopCustomer ="select  c.companyName,sum(s.grandtotal) as amt from salesquotes s join customer c on s.customerid=c.custid where salesorderstatus='I' and paymentmode != '1' and s.isdeleted = 'false' group by customerId order by amt desc LIMIT 3";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getInvoiceCountByMonth() {
		// Grouping uses only the month number. The window from DATE('now','-12 month') to now can
		// include the same month in two years, and rows from both fall under one key. Rows are
		// counted, not summed.
		String selectTopCustomer ="SELECT strftime('%m',"
				+ "(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, "
				+ "count(GrandTotal) as amount "
				+ "FROM salesquotes "
				+ "where "
				+ "substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') "
				+ "AND salesOrderStatus='I'"
				+ "AND isDeleted='false' and paymentmode != '1' "
				+ "Group by month";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getSakesByMonth() {
		// The sum is cast to double so the amount column reads back as a floating-point value.
		String selectTopCustomer ="SELECT strftime('%m',"
				+ "(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month, "
				+ "cast(sum(GrandTotal) as double) as amount "
				+ "FROM salesquotes "
				+ "where "
				+ "substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2) between DATE('now','-12 month') AND DATE('now') "
				+ "AND salesOrderstatus='I'"
				+ " AND PaymentMode!=1"
				+ " AND Isdeleted='false'"
				+ " Group by month";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getTotalExpenseByMonth() {
		// Expenses use the createddate column, unlike createdate in salesquotes. The date is
		// rebuilt from MM-DD-YYYY as in the other monthly queries. Deleted rows are not filtered
		// out here.
		String selectTopCustomer ="SELECT strftime('%m',"
				+ "(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, "
				+ "sum(Amount) as amt "
				+ "FROM "+"expensemaster"+" "
				+ "where "
				+ "substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now') "
				+ "and Type='E' "
				+ "Group by month";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getUnbilledExpenseByMonth() {
		// With no GROUP BY, this returns one total for the whole 12-month window, not one row per
		// month.
		String selectTopCustomer ="SELECT strftime('%m',"
				+ "(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, "
				+ "sum(Amount) as amt "
				+ "FROM "+"expensemaster"+" "
				+ "where "
				+ "substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now')"
				+ " and Type='E' "
				+ "and status in (0)";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getPaidExpenseByMonth() {
		String selectTopCustomer ="SELECT strftime('%m',"
				+ "(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, "
				+ "sum(Amount) as amt "
				+ "FROM "+"expensemaster"+" "
				+ "where "
				+ "substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now') "
				+ "and Type='E' "
				+ "and status=1 "
				+ "Group by month";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getTotalSalesTaxByMonth() {
		// Tax per month is computed as in getSalesTax: subtotal 200 at 8 gives 16.
		String selectTopCustomer ="SELECT strftime('%m',"
				+ "(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, "
				+ "sum((subtotal*salestax)/100) as no "
				+ "FROM salesquotes "
				+ " where "
				+ "substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') "
				+ "and salesOrderStatus='I' and Isdeleted='false'"
				+ "AND PaymentMode!=1"
				+ " Group by month";

		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getUnbillExpenseByMonth() {
		// The raw salesTax percentages are summed by month, with no subtotal applied.
		String selectTopCustomer ="SELECT strftime('%m',"
				+ "(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, "
				+ "sum(salestax) as no "
				+ "FROM salesquotes "
				+ "where "
				+ "substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') "
				+ "and salesOrderStatus='I'"
				+ " AND PaymentMode!=1"
				+ " AND Isdeleted='false' Group by month";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}


	public Cursor getProfitByMonth() {
		// A CostPrice of exactly '0.00' is replaced by ProductPrice, so that line adds zero
		// profit. For example, price 10, qty 3 and cost '0.00' give 0, while cost 4 gives (10-4)*3
		// = 18. The comparison is on text, so only the exact string '0.00' gets this treatment.
		String selectTopCustomer ="SELECT strftime('%m',"
				+ "(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month,\n" +
				" sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit"
				+ " FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID \n" +
				" where "
				+ "substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2)\n"
				+ " between DATE('now','-12 month') AND DATE('now') and q.salesorderstatus='I' and q.isdeleted='false'\n"
				+ " and paymentmode!='1' Group by month";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}

	public Cursor getTotalProfit() {
		// This uses the same profit rule as getProfitByMonth, with a zero cost counted as no
		// profit, but over all invoices with no date window.
		String selectTopCustomer ="SELECT sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit" +
				" FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID\n" +
				"\n" +
				"    where q.salesorderstatus='I' and q.isdeleted='false'\n" +
				"\n" +
				"     and paymentmode!='1'";
		Log.e("total ammount databaase", ""+selectTopCustomer);
		Cursor c = db.rawQuery(selectTopCustomer, null);
		Log.e("total count of cursor databaase", ""+c.getCount());
		if (c.getCount() < 1)
		{
			c.close();
		}
		c.moveToFirst();
		return c;
	}






	/** Report Code **/
	// Sales amount, quantity and profit per product
	public Cursor getProductSales() {

		// Profit subtracts the product's current costprice times the total quantity, not the cost
		// recorded on each quote line. Only issued invoices ('I') that are not deleted and whose
		// paymentmode is not '1' are counted.
		String selectQuery = "SELECT p.ProductName,sum(qp.TotatAmnt) salesamt,sum(qp.qty) totalqty,  ( sum(qp.TotatAmnt) - (p.costprice * sum(qp.qty))) as profit FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID join product p on p.ProdID=qp.ProductID where q.salesorderstatus='I' and q.isdeleted='false' and q.paymentmode!='1' group by p.ProdID order by totalqty desc";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	// New customers per month over the last twelve months
	public Cursor getCustomerByMonth() {

		// createddate is read as MM?DD?YYYY text; the substr calls rebuild it as YYYY-MM-DD so
		// that strftime and the BETWEEN against DATE('now','-12 month') compare in ISO order. For
		// example, "MM/DD/YYYY" becomes "YYYY-MM-DD". Rows in any other layout fail both the month
		// extraction and the range test.
		String selectQuery = "SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, count(custID) as no FROM customer where substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now') Group by month";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getTotalCountCustomer() {

		// Counts every customer row, including those marked IsDeleted. The count is returned under
		// the alias customerid.
		String selectQuery = "select count(*) customerid from customer";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getCustomerReport() {

		String selectQuery = "select c.companyName,Count(QuoteNo) as cnt, Sum(GrandTotal) "
				+ " as amt from salesquotes s inner join customer c on c.custID=s.CustomerID Where s.salesOrderStatus='I' "
				+ " and s.IsDeleted='false' and s.paymentmode !='1' Group By s.CustomerID";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	// Aging Report
	public Cursor getAgingReport() {

		// Each bucket is cumulative (0-30, 0-60, 0-90, 0-365 days), so an invoice 20 days old is
		// counted in all four columns. Because the CASE sits outside SUM and rows are grouped by
		// CustomerID, the age tested is that of whichever row SQLite picks for the group, not of
		// each invoice.
		String selectQuery = "select companyName,"
				+ "case when (julianday('now') - julianday((substr(createdate,7)"
				+ "||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 "
				+ "and 30 then SUM(GrandTotal) else '0' end '30', case when (julianday('now') "
				+ "- julianday((substr(createdate,7)||'-'||substr "
				+ "(createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 60 then "
				+ "SUM(GrandTotal) else '0' end '60', case when (julianday('now') - julianday((substr"
				+ "(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between "
				+ "0 and 90 then SUM(GrandTotal) else '0' end '90', case when (julianday('now') "
				+ "- julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr"
				+ "(createdate,4,2)))) between 0 and 365 then SUM(GrandTotal) else '0' end '1year' "
				+ "from customer c join salesquotes s on c.custID=s.CustomerID where s.salesOrderStatus='I' "
				+ "and paymentMode!=1 and s.isDeleted='false' group by CustomerID";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor searchAgingReport(String searchText) {

		String selectQuery = "select companyName,"
				+ "case when (julianday('now') - julianday((substr(createdate,7)"
				+ "||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 "
				+ "and 30 then SUM(GrandTotal) else '0' end '30', case when (julianday('now') "
				+ "- julianday((substr(createdate,7)||'-'||substr "
				+ "(createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 60 then "
				+ "SUM(GrandTotal) else '0' end '60', case when (julianday('now') - julianday((substr"
				+ "(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between "
				+ "0 and 90 then SUM(GrandTotal) else '0' end '90', case when (julianday('now') "
				+ "- julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr"
				+ "(createdate,4,2)))) between 0 and 365 then SUM(GrandTotal) else '0' end '1year' "
				+ "from customer c join salesquotes s on c.custID=s.CustomerID where s.salesOrderStatus='I' "
				+ "and paymentMode!=1 and s.isDeleted='false' and companyname like ? "
				+ "or CEmail=? or CPhoneNo =? or BillingZipCode=? group by CustomerID ";
		// The same %text% pattern is bound to all four placeholders. The LIKE matches substrings,
		// but CEmail, CPhoneNo and BillingZipCode use '=', so they only match a value that
		// literally equals the wrapped pattern.
		String pattern = "%" + searchText + "%";

		Log.e("total ammount databaase", selectQuery + "");

		// AND binds tighter than OR in the WHERE clause, so the status, payment-mode and deleted
		// filters apply only to the companyname branch.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { pattern, pattern, pattern, pattern });
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getCustomerAgingReport() {

		// The inner query nets payments off each invoice: an invoice of 100 with payments of 30
		// and 20 yields a GrandTotal of 50. An invoice with no payment rows keeps its full total.
		// The outer buckets do not overlap (0-30, 31-60, 61-90, over 90), unlike getAgingReport.
		String selectQuery = "select companyName, case when (julianday('now') - julianday((substr(createdate,7)"
				+ "||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and"
				+ " 30 then SUM(GrandTotal) else '0' end 'current', case when (julianday('now')"
				+ " - julianday((substr(createdate,7)||'-'||"
				+ "substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 31 and 60 then "
				+ "SUM(GrandTotal) else '0' end '30', case when (julianday('now') - julianday((substr"
				+ "(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr"
				+ "(createdate,4,2)))) between 61 and 90 then SUM(GrandTotal) else '0' end '60', "
				+ "case when (julianday('now') - julianday((substr(createdate,7)||'-'||"
				+ "substr(createdate,1,2)||'-'||substr(createdate,4,2)))) >90 then SUM(GrandTotal) "
				+ "else '0' end '90' from (SELECT s.Quoteid,CustomerID, s.GrandTotal,s.createdate, "
				+ "case when sum(PaymentAmount) > 0 then (s.GrandTotal-sum(PaymentAmount)) else "
				+ "s.GrandTotal end as GrandTotal FROM salesquotes s left join salesorderpayments p "
				+ " on s.quoteid=p.quoteid where salesOrderstatus='I'"
				+ " group by s.quoteid) g left join customer c on c.custid=g.CustomerID group by g.CustomerID";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor searchCustomerAgingReport(String searchText) {

		String selectQuery = "select companyName, case when (julianday('now') - julianday((substr(createdate,7)"
				+ "||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and"
				+ " 30 then SUM(GrandTotal) else '0' end 'current', case when (julianday('now')"
				+ " - julianday((substr(createdate,7)||'-'||"
				+ "substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 31 and 60 then "
				+ "SUM(GrandTotal) else '0' end '30', case when (julianday('now') - julianday((substr"
				+ "(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr"
				+ "(createdate,4,2)))) between 61 and 90 then SUM(GrandTotal) else '0' end '60', "
				+ "case when (julianday('now') - julianday((substr(createdate,7)||'-'||"
				+ "substr(createdate,1,2)||'-'||substr(createdate,4,2)))) >90 then SUM(GrandTotal) "
				+ "else '0' end '90' from (SELECT s.Quoteid,CustomerID, s.GrandTotal,s.createdate, "
				+ "case when sum(PaymentAmount) > 0 then (s.GrandTotal-sum(PaymentAmount)) else "
				+ "s.GrandTotal end as GrandTotal FROM salesquotes s left join salesorderpayments p "
				+ " on s.quoteid=p.quoteid where salesOrderstatus='I'"
				+ " group by s.quoteid) g left join customer c on c.custid=g.CustomerID " +
				"where companyname like ? "
				+ "or CEmail=? or CPhoneNo =? or BillingZipCode=? group by g.CustomerID";
		String pattern = "%" + searchText + "%";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, new String[] { pattern, pattern, pattern, pattern });
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	
	

	public Cursor getCustomerReportNotSaleLastDays() {

		// A customer is listed when no issued invoice of theirs is under 30 days old. The date is
		// rebuilt from createdate in the same MM?DD?YYYY layout used by the other reports.
		String selectQuery = "select companyName from customer where IsDeleted='false' and custid not in (select customerId from salesquotes where salesquotes.salesOrderStatus='I' "
				+ " and customer.IsDeleted='false' and  julianday('now') - julianday((substr(createdate,7)"
				+ "||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2))) <30)";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getTotalCustomer() {

		String selectQuery = "select * from customer";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getTotalProduct() {

		String selectQuery = "select * from product";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getTotalEstimates() {

		// Estimates are quotes with status 'E' that are neither deleted nor archived.
		String selectQuery = "select * from salesquotes where IsDeleted='false' AND SalesOrderStatus='E' AND isArchive='false'";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getTotalInvoices() {

		// Invoices with paymentmode '1' are excluded here, matching the sales reports.
		String selectQuery = "select * from salesquotes where IsDeleted='false' AND "
				+ "SalesOrderStatus='I' and paymentmode !='1'";

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getProductMargin() {
		// Per-line margin uses the cost stored on the quote line. A stored cost of '0.00' is
		// replaced by the sale price, so that line contributes zero profit instead of its full
		// price.
		String selectQuery = "SELECT p.ProductName,sum(qp.TotatAmnt) salesamt,sum(qp.qty) totalqty, "
				+ "(sum((qp.ProductPrice-case when qp.CostPrice='0.00' then "
				+ "qp.ProductPrice else qp.CostPrice end)*qp.Qty)) as profit\n "
				+ "FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID"
				+ " join product p on p.ProdID=qp.ProductID\n where q.salesorderstatus='I' and "
				+ "q.isdeleted='false' and q.paymentmode!='1' \n group by "
				+ "p.ProdID order by profit desc";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getProductStock() {
		// Stock is stored as text and cast to an integer for the comparison. Only products with
		// Inventory='true' are counted as low stock below 10.
		String selectQuery = "select * from product where Cast(Stock as int) < 10 AND Inventory='true'";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor searchProductStock(String searchText) {
		// Unlike getProductStock, this search does not filter on Inventory='true'. The LIKE on
		// ProductPrice matches the price's text form.
		String selectQuery = "select * from (select * from product where Cast"
				+ "(Stock as int) < 10) as a where a.ProductName LIKE ? OR "
				+ "a.ProductCode LIKE ? OR a.ProductPrice "
				+ "LIKE ? order by ProdId desc";
		String pattern = "%" + searchText + "%";

		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, new String[] { pattern, pattern, pattern });
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

    public Cursor selectCustomer() {
        // Only non-deleted customers are listed, as name and id pairs.
        String selectQuery = "select companyName, custId from customer where isDeleted='false';";
		
		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
    }
	
	public Cursor getMonthlyStatementReport(String customerId) {
		// Credit is the monthly sum of invoice totals and Debit the monthly sum of payments.
		// Payments are pre-summed per quote in the subquery so that several payments do not repeat
		// the invoice total in the join. Both columns fall back to 0 when their sum is null.
		String selectQuery = "SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'|| "
				+ "substr(createdate,4,2))) as month, (case when sum(GrandTotal) is null then 0 else "
				+ "sum(GrandTotal)  end) as Credit, (case when sum(p.PaymentAmount)  is null then "
				+ "0 else sum(p.PaymentAmount) end) as Debit FROM salesquotes s left join "
				+ "(select quoteid,sum(paymentamount) as PaymentAmount from salesorderpayments " +
				"where isdeleted='false' " +
				" group by quoteid ) as p on s.quoteid=p.quoteid where substr(createdate,7)|"
				+ "|'-'||substr(createdate,1,2)||'-'||substr (createdate,4,2) " +
				"between DATE('now','-12 month') AND DATE('now') and customerId=" 
				+ "? and salesOrderstatus='I' and s.isdeleted='false' " +
				"and s.paymentMode != 1 Group by month";
		
		Log.e("total ammount databaase", selectQuery + "");

		Cursor cursor = db.rawQuery(selectQuery, new String[] { customerId });
		Log.e("total count of cursor databaase", cursor.getCount() + "");
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	// ---import database---
	public boolean importDatabase(String dbPath) throws IOException {

		// The file at dbPath is copied byte for byte over the live database file at DB_FILEPATH.
		File newDb = new File(dbPath);
		File oldDb = new File(DB_FILEPATH);

		System.out.println("newDb :" + newDb);
		System.out.println("oldDb :" + oldDb);
		if (newDb.exists()) {
			System.out.println("101 :");
			FileUtils.copyFile(new FileInputStream(newDb),
					new FileOutputStream(oldDb));
			System.out.println("102 :");
			// The helper's writable handle is opened and closed after the copy. db, opened
			// earlier, still refers to whatever it opened before the copy.
			dbHelper.getWritableDatabase().close();
			return true;
		}
		// The toast is shown only when the source file is absent, and the method then returns
		// false. A copy failure instead surfaces as an IOException.
		Toast.makeText(context, R.string.importvalue1, Toast.LENGTH_LONG).show();
		return false;
	}

	public Cursor getQuoteIdfirmails(String searchValue) {
		// One value is matched against both QuoteNo and CustomInvoiceNo, so either number finds
		// the quote.
		String selectQuery = "select * from salesquotes where QuoteNo=? OR CustomInvoiceNo=?";
		String value = String.valueOf(searchValue);

		System.out.println("selectQuery:" + selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, new String[] { value, value });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}


	
	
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


	public Cursor getExpenseDatewise(String StoreId,String CreatedBy){
		// The stored expensedate is rebuilt into ISO form before the range check, assuming
		// MM?DD?YYYY with separators at positions 3 and 6. For example, "03/15/2024" becomes
		// "2024-03-15". Only then does the text comparison with DATE('now', '-12 month') order
		// correctly. DATE('now') is evaluated in UTC, so the window ends at today's UTC date.
		String selectQuery="SELECT expensedate,sum(Amount) as Tot FROM expensemaster where storeid=?"
				+" and CreatedBy=? and type='E' and isDeleted='false'  and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
				"between DATE('now','-12 month') AND DATE('now')\n" +
				"group by expensedate";
		Log.e("total ammount databaase", "" + selectQuery);
		// The arguments bind in query order: store first, then creator.
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(StoreId), String.valueOf(CreatedBy)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;

	}
	public Cursor getExpenseCustomerwise(String StoreId,String CreatedBy){
		// The correlated subquery resolves each customerid to its company name. Rows with no
		// matching customer still form a group, with a NULL company.
		String selectQuery="SELECT (select companyname from customer where custid=customerid) company,sum(Amount) as Tot FROM expensemaster where storeid=?"
				+" and CreatedBy=? and type='E' and isDeleted='false'  and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
				"between DATE('now','-12 month') AND DATE('now')\n" +
				"group by customerid";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(StoreId), String.valueOf(CreatedBy)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getcheckcolum() {
		String selectQuery = "select * from salesquotes";

		Log.e("selectQuery:", "@@@@"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
//To Update Expense Image
	public Long UpdateExpenseImage(String ExpenseID, String StoreID,
								   String ExpenseImageByte) {

		long Id = 0;

		ContentValues cv = new ContentValues();
		cv.put("StoreID", StoreID);
		cv.put("ExpenseImage_byte", ExpenseImageByte);


		// update returns the number of rows changed, not an ID. A result of 0 means no expense has
		// this ExpenseID.
		Id = db.update("expensemaster", cv, "ExpenseID=?",
				new String[]{ExpenseID});

		return Id;
	}
	// To Insert Data into Credit Table
	public long insertCreditTable(String CustomerID, String QuoteID, String Credit, String Debit, String CreatedBy, String CreatedDate, String CreditNote, String Balance, String SyncStatus, String SyncType, String CreditSyncID, String StoreID) {
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("CustomerId", CustomerID);
		contentvalues.put("QuoteId", QuoteID);
		contentvalues.put("Credit", Credit);
		contentvalues.put("Debit", Debit);
		contentvalues.put("CreatedBy", CreatedBy);
		contentvalues.put("CreatedDate", CreatedDate);
		contentvalues.put("CreditNote", CreditNote);
		contentvalues.put("Balance", Balance);
		contentvalues.put("SyncStatus", SyncStatus);
		contentvalues.put("SyncType", SyncType);
		contentvalues.put("CreditSyncId", CreditSyncID);
		contentvalues.put("StoreID", StoreID);

		// SQLiteDatabase.insert returns the new row ID, or -1 if the insert failed.
		return db.insert("CreditDebit", null, contentvalues);
	}

	//To Get Customer Credit Amount
	public Cursor getCusidbyCredit(String CustID) {

		String selectQuery = "select CreditAmount from customer where IsDeleted='false' and CustId=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustID)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	// To Update Credit Amount
	public Boolean UpdateCustomerCredit(String CustomerID, String CreditAmount) {

		ContentValues cv = new ContentValues();
		// Marking the row 'U' queues it for the next sync pass.
		cv.put("SyncStatus", "U");
		cv.put("CreditAmount", CreditAmount);


		db.update("customer", cv, " CustId=?",
				new String[]{CustomerID});


		return true;
	}

	public Cursor getSOPaymentsValueNew(String QuoteID) {

		// QuoteID is bound twice so a payment matches either as its own quote or as the quote it
		// credits. Payments made with the 'CreditAmount' mode are excluded here.
		String selectQuery = "select * from salesorderpayments where (QuoteID=? or CreditQuoteID=?) AND IsDeleted='false' AND PaymentMode !='CreditAmount'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteID), String.valueOf(QuoteID)});
		System.out.println("Cursor123:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getSOPaymentsCreditAmount(String QuoteID) {
		// This is the complement of getSOPaymentsValueNew: it returns only the 'CreditAmount'
		// payments, matched on QuoteID alone.
		String selectQuery = "select * from salesorderpayments where QuoteID=? AND IsDeleted='false' AND PaymentMode=='CreditAmount'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteID)});
		System.out.println("Cursor123:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Boolean UpdateSalesDebitAmount(String QuoteID, String DebitAmount) {


		ContentValues cv = new ContentValues();
		cv.put("SyncStatus", "U");
		cv.put("DebitAmount", DebitAmount);
		db.update("salesquotes", cv, " QuoteID=?",
				new String[]{QuoteID});


		return true;
	}
	public Cursor getDebitAmountSalesquotes(String QuoteID) {
		String selectQuery = "select DebitAmount from salesquotes where QuoteID=? AND IsDeleted='false'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteID)});
		System.out.println("Cursor123:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	//To Get Credit/Debit Details For Sync
	public Cursor getDataCreditDebit(String tableName) {
		// tableName is placed directly into the SQL, so it must name a table with a SyncStatus
		// column. Rows marked 'N' or 'U' are the ones pending sync.
		String selectQuery = "select * from "+tableName+" where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//To Update Credit/Debit Sync Details

	public Boolean UpdateCeditDebitSyncStatus(String CreditID, String SyncStatus,
											  String CreditSyncId) {


		ContentValues cv = new ContentValues();
		cv.put("SyncStatus", SyncStatus);
		cv.put("CreditSyncId", CreditSyncId);
		// This records the sync result on one CreditDebit row, keyed by CreditId.
		db.update("CreditDebit", cv, " CreditId=? ",
				new String[]{CreditID});


		return true;
	}

	public Cursor getCreditDebitReport(String customerID){
		// createddate is reordered into YYYY-MM-DD so strftime can read it. For example,
		// "07/04/2024" gives month "07". A value in any other layout yields a NULL month.
		String selectQuery = "select  strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'|| substr(createddate,4,2))) as month,\n" +
				" (case when sum(Credit) is null then 0 else sum(Credit) end) as Credit,\n" +
				" (case when sum(Debit) is null then 0 else sum(Debit) end) as Debit\n" +
				" From CreditDebit where customerid=?";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(customerID)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	public Boolean UpdateSalesOrderPayment(String QuoteID) {


		ContentValues cv = new ContentValues();
		// This soft-deletes every payment of the quote by setting IsDeleted, and flags them 'U' so
		// the deletion is synced.
		cv.put("IsDeleted", "true");
		cv.put("SyncStatus", "U");
		db.update("salesorderpayments", cv, " QuoteID=?",
				new String[]{QuoteID});


		return true;
	}


	/**
	 * This is the same as UpdateSalesDebitAmount but also stores OrderNo. It returns true
	 * regardless of the rows affected.
	 */
	public Boolean UpdateSalesDebitAmountStatus(String QuoteID, String DebitAmount, String OrderNo) {


		ContentValues cv = new ContentValues();
		cv.put("SyncStatus", "U");
		cv.put("DebitAmount", DebitAmount);
		cv.put("OrderNo", OrderNo);
		db.update("salesquotes", cv, " QuoteID=?",
				new String[]{QuoteID});


		return true;
	}

	public Boolean UpdateSalesOrder2(String QuoteID, String OrderNo) {


		ContentValues cv = new ContentValues();
		cv.put("SyncStatus", "U");
		cv.put("OrderNo", OrderNo);
		db.update("salesquotes", cv, " QuoteID=?",
				new String[]{QuoteID});


		return true;
	}


	/**
	 * This sums GrandTotal of invoices ('I') with PaymentMode '0'. The aggregate returns one row,
	 * holding NULL when nothing matches.
	 */
	public Cursor getTotalInvoiceAmount(String StoreId,String CreatedBy){
		String selectQuery=" select sum(GrandTotal) as Total from salesquotes where CreatedBy=?"
				+" and StoreID=? and isDeleted='false' and PaymentMode='0' and SalesOrderStatus='I'";
		Log.e("total ammount databaase", "" + selectQuery);
		// The arguments bind in query order, CreatedBy before StoreId, which is the reverse of the
		// parameter list.
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CreatedBy), String.valueOf(StoreId)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	/**
	 * This mirrors the invoice total but for estimates ('E').
	 */
	public Cursor getTotalEstimateAmount(String StoreId,String CreatedBy){
		String selectQuery=" select sum(GrandTotal) as Total from salesquotes where CreatedBy=?"
				+" and StoreID=? and isDeleted='false' and PaymentMode='0' and SalesOrderStatus='E'";
		Log.e("total ammount databaase", "" + selectQuery);
		// As with the invoice total, CreatedBy binds first because it appears first in the query.
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CreatedBy), String.valueOf(StoreId)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor getExpenseid(String QuoteID){
		String selectQuery="SELECT * FROM expensemaster where QuoteID=?"
				+" and isDeleted='false' ";
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteID)});
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	// Expense All List Customer Wise
	public Cursor getExpenseAllListByCustomer(String CustID, String Status) {

		String selectQuery = "select * from expensemaster where Type='E' AND IsActive='1' AND IsDeleted='false' AND CustomerId=? AND Status=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustID), String.valueOf(Status)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//Expense All List Date Wise
	public Cursor getExpenseAllListByDate(String Status) {

		// isactive=1 is compared as a number here, while other queries compare IsActive to the
		// text '1'.
		String selectQuery = "SELECT ExpenseDate,sum(amount) TotalExpense FROM expensemaster where isactive=1 AND Status=? and isDeleted='false' and type='E'\n" +
				"group by ExpenseDate order by ExpenseDate desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Status)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//Expense By Date
	public Cursor getExpenseDateselect(String ExpenseDate) {
		// This query has no deleted, active or type filter, so soft-deleted expenses are returned
		// too.
		String selectQuery = "Select * from expensemaster where ExpenseDate=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ExpenseDate)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//Expense By Par Date
	public Cursor getExpenseByParDate(String ExpenseDate,String Status) {
		// Newest expenses come first, by descending ExpenseID.
		String selectQuery = "Select * from expensemaster where ExpenseDate=? and isDeleted='false' and isactive=1 and type='E' and  Status=? order by ExpenseID desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ExpenseDate), String.valueOf(Status)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}


	//To Get Expense From ID
	public Cursor getExpenseListFromID(String ExpenseId){

		String selectQuery = "select * from expensemaster where Type='E' AND IsDeleted='false' AND IsActive='1' AND ExpenseID=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ExpenseId)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	//Expense All by Status
	public Cursor getExpenseAllStatusCustomer(String CustomerID,String Status){
		String selectQuery="SELECT ExpenseDate,sum(amount) TotalExpense FROM expensemaster where CustomerID=?" +
				" and isactive=1 AND Status=? and isDeleted='false' and type='E'\n" +
				"group by ExpenseDate";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustomerID), String.valueOf(Status)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	// Expense Amount by Customer
	public Cursor getExpenseAmountbyCustomer(String CustID, String ExpenseDate) {

		// Expenses with a NULL CustomerID are included alongside the given customer's. Only Status
		// '0' rows on the given date are returned.
		String selectQuery = "select Amount,ExpenseID,ExpenseDate from expensemaster  where ( CustomerID=? or CustomerID is null) and  Status='0' and isDeleted='false' and isactive=1 and type='E' and ExpenseDate=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustID), String.valueOf(ExpenseDate)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}


	//Expense All Group Customer
	public Cursor getExpenseAllGroupCustomer(String Status){
		// The empty-string check drops unassigned expenses, and rows with a NULL CustomerID also
		// fail the != test. ExpenseDate in each group comes from an arbitrary row of that
		// customer.
		String selectQuery="SELECT ExpenseDate,CustomerID,sum(amount) TotalExpense FROM expensemaster where  isactive=1 and CustomerID!='' AND Status=? and isDeleted='false' and type='E'" +
				" group by CustomerID";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Status)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	//Expense All Customer for child
	public Cursor getExpenseAllGroupCustomerChild(String CustID, String Status) {
		String selectQuery = "Select * from expensemaster where CustomerID=? and isactive='1' and CustomerID!='' and type='E' and isDeleted='false' and  Status=? order by ExpenseID desc";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustID), String.valueOf(Status)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	//To Get Expense Customer by Name
	public Cursor getExpensebyCustomerName(String CustomerName){
		// Customers are matched on exact CompanyName, and deleted customers are included.
		String selectQuery = "select * from customer where CompanyName=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustomerName)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	//To Get ExpenseID by  CustomerID
	public Cursor getExpensebyCustomer(String CustID) {
		String selectQuery = "select Amount,ExpenseID,ExpenseDate from expensemaster  where CustomerID=? and  Status='0' and isDeleted='false' and isactive=1 and type='E' ";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustID)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getcountExpense(String ExpenseDate,String Status) {
		// count(distinct) ignores NULL CustomerIDs, so expenses without a customer add nothing to
		// Count.
		String selectQuery = "Select count(distinct CustomerID) as Count from expensemaster where ExpenseDate=? and isactive=1 and type='E' and isDeleted='false' and  Status=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ExpenseDate), String.valueOf(Status)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getExpbydate(String ExpenseDate,String Status) {
		// A NULL CustomerID appears here as one row, unlike the count in getcountExpense.
		String selectQuery = "Select distinct CustomerID as CustId from expensemaster where ExpenseDate=? and isactive=1 and type='E' and isDeleted='false'and Status=?  ";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ExpenseDate), String.valueOf(Status)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor getUserRemaindDays(String EmailID) {

		// ExpDate is the number of days until expirydate, and it can be fractional or negative.
		// For example, an expiry of "03/20/2024" read at noon UTC on 2024-03-15 gives 4.5.
		// julianday('now') uses UTC, not local time.
		String selectQuery = "SELECT date('now') as Today,julianday(substr(expirydate,7)||'-'||substr(expirydate,1,2)||'-'|| substr(expirydate,4,2))-julianday('now') as ExpDate from usermaster where EmailID=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(EmailID)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//To Update Expiry Date
	public Boolean UpdateUserExpiry(String UserID, String Expirydate) {

		ContentValues cv = new ContentValues();
		cv.put("ExpiryDate", Expirydate);
		db.update("usermaster", cv, " UserId=?", new String[]{UserID});
		return true;
	}

	//To get List of Users by Store and Creator
	public Cursor getUserTotal(String StoreId,String CreatedBy){
		String selectQuery="Select * from usermaster where StoreID=? and CreatedBy=?";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(StoreId), String.valueOf(CreatedBy)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//To get List of Sales Invoice Report
	public Cursor getUserSalesReport(String StoreId,String CreatedBy){
		// PaymentMode!=1 compares numerically, so both text '1' and integer 1 values are excluded
		// only if the column affinity converts them.
		String selectQuery="select sum(Grandtotal) as Total ,CreatedBy from salesquotes where salesOrderstatus='I' AND Isdeleted='false' AND PaymentMode!=1 and StoreID=? and CreatedBy=? group by CreatedBy";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(StoreId), String.valueOf(CreatedBy)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//To get UserCreated by WebUserID
	public Cursor getUserCreated(String WebID){

		// CreatedBy !=0 keeps only users created by another user.
		String selectQuery = "select * from usermaster where WebUserID=? and CreatedBy !=0 ";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(WebID)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	//To Get User by UserId
	public Cursor getusercode(String UserId){
		String selectQuery="select * from usermaster where UserId=?";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(UserId)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//Total amount for sales
	public Cursor getTotalAmmountSalesUer(String CreatedBy){
		// This is the sum over all creators except the given one. With no matches the single row
		// holds NULL.
		String selectQuery="select sum(Grandtotal)  from salesquotes where salesOrderstatus='I' AND Isdeleted='false' AND PaymentMode!=1 AND CreatedBy!=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CreatedBy)});
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	//To Get User Expense Report
	public Cursor getUserExpenseReport(String StoreId,String CreatedBy){
		// This totals TotalAmount, not Amount as the date and customer reports do.
		String selectQuery="select sum(TotalAmount) as Total ,CreatedBy from expensemaster where Type='E' AND Isdeleted='false' AND IsActive='1'  and StoreID=? and CreatedBy=? group by CreatedBy";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(StoreId), String.valueOf(CreatedBy)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//To Get Total Expense Amount of Other Users
	public Cursor getTotalAmmountExpenseUesr(String CreatedBy){
		// This is the expense counterpart of getTotalAmmountSalesUer: every creator except the
		// given one.
		String selectQuery="select sum(TotalAmount) as Total from expensemaster where Type='E' AND Isdeleted='false' AND IsActive='1' AND CreatedBy!=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CreatedBy)});
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//To Get ProfitReport to Each User
	public Cursor getUserProfitReport(String StoreId,String CreatedBy){
		// Profit is summed per line as (price - cost) * qty. For example, price 10, cost 7 and qty
		// 3 give 9. Only non-deleted invoices ('I') whose payment mode is not '1' are counted.
		String selectQuery="SELECT CreatedBy, sum((ProductPrice*Qty) - (CostPrice*Qty)) as profit  FROM quoteproducts qt inner join salesquotes sq on sq.QuoteID=qt.QuoteID where sq.StoreID=? and  sq.CreatedBy=? and sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1' group by sq.CreatedBy";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(StoreId), String.valueOf(CreatedBy)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	//To Get Total Profit of Other Users
	public Cursor getTotalUserProfit(String StoreId,String CreatedBy){
		// This is the same profit formula as the per-user report, summed over every creator in the
		// store except the given one. With no matches the single row holds NULL.
		String selectQuery="SELECT sum((ProductPrice*Qty) - (CostPrice*Qty)) as profit  FROM quoteproducts qt inner join salesquotes sq on sq.QuoteID=qt.QuoteID where sq.StoreID=? and  sq.CreatedBy!=? and sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1'";
		Log.e("total ammount databaase", "" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(StoreId), String.valueOf(CreatedBy)});
		Log.e("total count of cursor databaase", "" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getSignimageValue(String ImageName) {
		String selectQuery = "select * from customersignature where SignImageName=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ImageName)});
		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;

	}





	public Cursor getSigntoQuote(String SQSyncId) {
		String selectQuery = "select * from customersignature"
				+ " where QuoteSyncID=?";
		System.out.println("selectQuery:" + selectQuery);

		// The sync id is matched against QuoteSyncID, not QuoteID. Use getSigntoQuoteID to look up
		// by quote number.
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(SQSyncId) });
		System.out.println("Cursor:" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	public Cursor getSyncIdForImage(String quoteId, String storeId) {
		String selectQuery = "select * from salesquotes where QuoteID=? AND StoreID=?";
		System.out.println("selectQuery:" + selectQuery);

		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(quoteId), String.valueOf(storeId) });
		System.out.println("Cursor:" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	public Cursor getSigntoQuoteID(String QuoteID) {
		// Newest signature first, so the first row is the one with the highest SignImgID.
		String selectQuery = "select * from customersignature where QuoteID=? order by SignImgID desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(QuoteID) });
		System.out.println("Cursor:" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}
		c1.moveToFirst();
		return c1;
	}

	/**
	 * InvoiceStatus is bound to OrderNo, the first placeholder, not to SalesOrderStatus.
	 * SalesOrderStatus is fixed to 'I' in the query.
	 */
	public Cursor InvoiceCustName(String StoreId, String UserId, String InvoiceStatus, String CompanyId) {
		// DM turns a SalesOrderDate stored as MM/DD/YYYY into "day-month". For example,
		// "03/15/yyyy" gives "15-MAR". A month outside 01..12 yields "15-".
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM  from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I' AND OrderNo=? AND  StoreID=? and CreatedBy=? AND companyid=? order by CusName COLLATE NOCASE ASC ,QuoteID DESC";
		System.out.println("selectQuery:" + selectQuery);
		// Argument order must follow the placeholders: OrderNo, StoreID, CreatedBy, companyid.
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(InvoiceStatus), String.valueOf(StoreId), String.valueOf(UserId), String.valueOf(CompanyId) });
		System.out.println("Cursor:" + c1.getCount());

		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	/**
	 * Pageindex is a row offset, not a page number. Each call returns at most 50 rows, so 0, 50
	 * and 100 give rows 1-50, 51-100 and 101-150.
	 */
	public Cursor InvoiceCustNamelimit(String StoreId, String UserId, String InvoiceStatus, int Pageindex, String CompanyId) {
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM  from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I' AND OrderNo=? AND  StoreID=? and CreatedBy=? AND companyid=? order by CusName COLLATE NOCASE ASC ,QuoteID DESC limit 50 offset '" + Pageindex + "'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(InvoiceStatus), String.valueOf(StoreId), String.valueOf(UserId), String.valueOf(CompanyId) });
		System.out.println("Cursor:" + c1.getCount());

		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}


	public Cursor InvoiceDueDate(String StoreId, String UserId, String InvoiceStatus, String CompanyId) {
		// The "date" column rebuilds DueDate from MM/DD/YYYY into YYYY/MM/DD. For example,
		// "07/04/yyyy" becomes "yyyy/07/04", so the descending text sort follows calendar order.
		// The double-quoted "/" is read by SQLite as a string literal, because no column has that
		// name.
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM ,substr(DueDate,7,4)||\"/\"||substr(DueDate,1,2)||\"/\"||substr(DueDate,4,2) as date from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I' AND OrderNo=? AND  StoreID=? and CreatedBy=? AND companyid=? order by date desc,QuoteID desc ";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(InvoiceStatus), String.valueOf(StoreId), String.valueOf(UserId), String.valueOf(CompanyId) });
		System.out.println("Cursor:" + c1.getCount());

		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	/**
	 * This is the paged form of InvoiceDueDate. It uses the same 50-row window with Pageindex as
	 * the row offset.
	 */
	public Cursor InvoiceDueDatelimit(String StoreId, String UserId, String InvoiceStatus, int Pageindex, String CompanyId) {
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM ,substr(DueDate,7,4)||\"/\"||substr(DueDate,1,2)||\"/\"||substr(DueDate,4,2) as date from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I' AND OrderNo=? AND  StoreID=? and CreatedBy=? AND companyid=? order by date desc,QuoteID desc limit 50 offset '" + Pageindex + "' ";

		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(InvoiceStatus), String.valueOf(StoreId), String.valueOf(UserId), String.valueOf(CompanyId) });
		System.out.println("Cursor:" + c1.getCount());

		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	public Cursor InvoiceCreateDate(String StoreId, String UserId, String InvoiceStatus, String CompanyId) {
		// Same YYYY/MM/DD rebuild as the due-date query, applied to SalesOrderDate. Newest
		// invoices come first, and ties are broken by QuoteID descending.
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM ,substr(SalesOrderDate,7,4)||\"/\"||substr(SalesOrderDate,1,2)||\"/\"||substr(SalesOrderDate,4,2) as date  from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I' AND OrderNo=? AND  StoreID=? and CreatedBy=? AND companyid=? order by date desc,QuoteID desc ";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(InvoiceStatus), String.valueOf(StoreId), String.valueOf(UserId), String.valueOf(CompanyId) });
		System.out.println("Cursor:" + c1.getCount());

		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	/**
	 * This is the paged form of InvoiceCreateDate. It uses the same 50-row window with Pageindex
	 * as the row offset.
	 */
	public Cursor InvoiceCreateDatelimit(String StoreId, String UserId, String InvoiceStatus, int Pageindex, String CompanyId) {
		String selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM ,substr(SalesOrderDate,7,4)||\"/\"||substr(SalesOrderDate,1,2)||\"/\"||substr(SalesOrderDate,4,2) as date  from salesquotes where IsDeleted='false' AND PaymentMode='0' AND isArchive='false' AND SalesOrderStatus='I' AND OrderNo=? AND  StoreID=? and CreatedBy=? AND companyid=? order by date desc,QuoteID desc limit 50 offset '" + Pageindex + "'";

		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(InvoiceStatus), String.valueOf(StoreId), String.valueOf(UserId), String.valueOf(CompanyId) });
		System.out.println("Cursor:" + c1.getCount());

		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}


	 /**
	  * Flags every settings row of the store with SyncStatus 'U' so the change is picked up as
	  * pending. Returns the number of rows changed.
	  */
	 public int UpdateCurrency(String StoreId,String Curnname) {
		 ContentValues cv_settings = new ContentValues();
			cv_settings.put("CurName", Curnname);
			cv_settings.put("SyncStatus", "U");
			return db.update("settings", cv_settings, " StoreID=? ", new String[] { StoreId });


	}

	/**
	 * Updates every quoteproducts row for the product, not a single line item.
	 */
	public int UpdateProItemsMeasure(String ProductID, String toupdateMeasure) {
		ContentValues cv_settings = new ContentValues();
		cv_settings.put("MeasureMent", toupdateMeasure);
		cv_settings.put("SyncStatus", "U");
		return db.update("quoteproducts", cv_settings, " ProductID=? ", new String[] { ProductID });
	}

	/**
	 * Same as UpdateProItemsMeasure, applied to PurchaseOrderItem rows.
	 */
	public int UpdatePurchaseItemsMeasure(String ProductID, String toupdateMeasure) {
		ContentValues cv_settings = new ContentValues();
		cv_settings.put("MeasureMent", toupdateMeasure);
		cv_settings.put("SyncStatus", "U");
		return db.update("PurchaseOrderItem", cv_settings, " ProductID=? ", new String[] { ProductID });
	}

	/**
	 * Returns the new rowid, or -1 when the insert fails.
	 */
	public long insertCommissiontotable(String StoreID, String UserId, String QuoteID, String InvoiceSubTotal, String CommissionRate, String TotalCommission, String CreateDate, String SyncStatus, String SyncType, String UCSyncId) {
		ContentValues cv_Comission = new ContentValues();
		cv_Comission.put("StoreId", StoreID);
		cv_Comission.put("UserId", UserId);
		cv_Comission.put("QuoteId", QuoteID);
		cv_Comission.put("InvoiceSubTotal", InvoiceSubTotal);
		cv_Comission.put("CommissionRate", CommissionRate);
		cv_Comission.put("TotalCommission", TotalCommission);
		cv_Comission.put("CreateDate", CreateDate);
		cv_Comission.put("SyncStatus", SyncStatus);
		cv_Comission.put("SyncType", SyncType);
		cv_Comission.put("UCSyncId", UCSyncId);

		return db.insert("UserCommission", null, cv_Comission);

	}

	public Cursor getUserCommission(String StoreID, String UserId) {

		// Commission settings are read from usermaster, keyed by the web user id.
		Cursor c = db.query("usermaster", null, " StoreID=? AND WebUserID=?", new String[] { StoreID, UserId }, null, null, null);
		System.out.println("Cursor:" + c.getCount());
		if (c.getCount() < 1) {
			c.close();
		}
		c.moveToFirst();
		return c;

	}

	/**
	 * Returns true even when no usermaster row matches WebUserID.
	 */
	public Boolean UpdateComision(String WebUserID, String CommissionRate, String ApplyCommission) {
		ContentValues cv_GlobalSetting = new ContentValues();
		cv_GlobalSetting.put("Commission", CommissionRate);
		cv_GlobalSetting.put("ApplyCommission", ApplyCommission);
		db.update("usermaster", cv_GlobalSetting, " WebUserID=? ", new String[] { WebUserID });
		return true;

	}

	public Cursor getOfflineCommsion(String QuoteID) {
		String selectQuery = "select * from UserCommission where QuoteId=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(QuoteID) });

		System.out.println("Cursor:" + c1.getCount());

		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();

		return c1;

	}

	/**
	 * The row is found by StoreId and UCID. UCSyncId is written, not matched.
	 */
	public Boolean UpdateCommission(String storeid, String UCSyncId, String UCID, String Status) {
		ContentValues cv_UpdateComission = new ContentValues();
		cv_UpdateComission.put("SyncStatus", Status);
		cv_UpdateComission.put("UCSyncId", UCSyncId);
		db.update("UserCommission", cv_UpdateComission, " StoreId=? AND UCID=?", new String[] { storeid, UCID });
		return true;

	}

	// The parameter is used as the table name to read unsynced rows from.
	public Cursor SyncAllOfflineCommsion(String StoreID) {
		String selectQuery = "select * from \"" + StoreID.replace("\"", "\"\"") + "\" where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:" + selectQuery);

		Cursor c1 = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;
	}

	public Cursor getCommissionSyncId(String UCSyncId) {
		Cursor cur = db.query("UserCommission", null, " UCSyncId=? ", new String[] { UCSyncId }, null, null, null);
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) {
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	/**
	 * UCSyncId_where selects the row. UCSyNcID is the value stored, so the sync id can be replaced
	 * in the same update.
	 */
	public Boolean UpdateCommissionOnSYyncAll(String UCSyncId_where, String StoreID, String userid, String quoteId, String invoicesubtotal, String commisionRate, String totalcommsion, String crt_date, String status, String type, String UCSyNcID) {
		ContentValues cv_UpdateComission = new ContentValues();
		cv_UpdateComission.put("StoreId", StoreID);
		cv_UpdateComission.put("UserId", userid);
		cv_UpdateComission.put("QuoteId", quoteId);
		cv_UpdateComission.put("InvoiceSubTotal", invoicesubtotal);
		cv_UpdateComission.put("CommissionRate", commisionRate);
		cv_UpdateComission.put("TotalCommission", totalcommsion);
		cv_UpdateComission.put("CreateDate", crt_date);
		cv_UpdateComission.put("SyncStatus", status);
		cv_UpdateComission.put("SyncType", type);
		cv_UpdateComission.put("UCSyncId", UCSyNcID);
		db.update("UserCommission", cv_UpdateComission, "UCSyncId=?", new String[] { UCSyncId_where });
		return true;
	}

	public Cursor checkCommquoteid(String Quoteid) {
		String selectQuery = "select * from UserCommission where QuoteId =?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(Quoteid) });

		System.out.println("Cursor:" + c1.getCount());

		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();

		return c1;

	}

	/**
	 * An edit marks the commission 'U' so the next sync resends it.
	 */
	public Boolean UpdateCommissiononEDit(String Storeid, String InvoiceSubTotal, String UCID, String TotalCommision) {
		ContentValues cv_UpdateComissionedit = new ContentValues();
		cv_UpdateComissionedit.put("InvoiceSubTotal", InvoiceSubTotal);
		cv_UpdateComissionedit.put("TotalCommission", TotalCommision);
		cv_UpdateComissionedit.put("SyncStatus", "U");
		db.update("UserCommission", cv_UpdateComissionedit, " StoreId=? AND UCID=?", new String[] { Storeid, UCID });
		return true;

	}

	public Cursor getUserCommissionReportAll(String StoreId, String UserType) {

		// Commission totals for every user except the given one. Only commissions whose quote
		// exists in salesquotes and is not deleted are counted.
		String selectQuery = "select sum(Com.TotalCommission) as Total ,Com.UserId from UserCommission as Com inner join salesquotes as  sal where sal.QuoteID=Com.QuoteId and sal.IsDeleted='false' and Com.UserId!=? and Com.StoreID=? group by Com.UserId";

		Log.e("total ammount databaase", "" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(UserType), String.valueOf(StoreId) });
		Log.e("total count of cursor databaase", "" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	public Cursor getUserCommissionReport(String StoreId, String UserType) {

		// Same total as the report above, restricted to the single given user.
		String selectQuery = "select sum(Com.TotalCommission) as Total ,Com.UserId from UserCommission as Com inner join salesquotes as  sal where sal.QuoteID=Com.QuoteId and sal.IsDeleted='false' and Com.UserId=? and Com.StoreID=? group by Com.UserId";

		Log.e("total ammount databaase", "" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(UserType), String.valueOf(StoreId) });
		Log.e("total count of cursor databaase", "" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	public Cursor getDeviceModel(String storeId, String userType) {
		String selectQuery = " select * from settings where UserId=? and StoreID=?";

		Log.e("total ammount databaase", "" + selectQuery);
		// userType is bound to UserId, the first placeholder.
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(userType), String.valueOf(storeId) });
		Log.e("total count of cursor databaase", "" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	public Cursor getUserCode(String StoreId, String UserId) {

		Cursor c = db.query("usermaster", null, " StoreID=? AND WebUserID=?", new String[] { StoreId, UserId }, null, null, null);
		System.out.println("Cursor:" + c.getCount());
		if (c.getCount() < 1) {
			c.close();
		}
		c.moveToFirst();
		return c;

	}

	public Cursor getUserExists(String storeId, String userType) {
		String selectQuery = " select * from usermaster where WebUserID=? and StoreID=?";

		Log.e("total ammount databaase", "" + selectQuery);
		// userType is bound to WebUserID here.
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(userType), String.valueOf(storeId) });
		Log.e("total count of cursor databaase", "" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	public Cursor getProductIDD(String ProdSyncId) {
		Cursor c1 = null;
		try {
			String selectQuery = "select ProdId from product where ProdSyncId=?";
			c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(ProdSyncId) });
			try {
				if (c1.getCount() < 1) {
					c1.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			c1.moveToFirst();
		} catch (SQLException e) {
			// On an SQL error the database is reopened through the helper. c1 is then still null,
			// so null is returned.
			db = dbHelper.getWritableDatabase();
		}
		return c1;
	}

	public Cursor getQuoteIDD(String QuoteSyncId) {
		Cursor c1 = null;
		try {
			String selectQuery = "select QuoteID from salesquotes where SQSyncId=?";
			// If the query throws, the exception is printed and null is returned.
			c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(QuoteSyncId) });
			if (c1.getCount() < 1) {
				c1.close();
			}
			c1.moveToFirst();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return c1;
	}

	/**
	 * Moves the product line to the given QuoteID and flags it 'I'. Returns true regardless of the
	 * match count.
	 */
	public Boolean UpdateQuoteInSync(String QuoteProductID1, String QuoteID) {
		ContentValues cv_quoteitempdt = new ContentValues();
		cv_quoteitempdt.put("QuoteID", QuoteID);
		cv_quoteitempdt.put("SyncStatus", "I");
		db.update("quoteproducts", cv_quoteitempdt, " QuoteProductID=? ", new String[] { QuoteProductID1 });
		return true;
	}

	public Cursor getCustomerPhone(String Phonenumber) {

		String selectQuery = "select * from customer where IsDeleted='false' AND CPhoneNo=?";

		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(Phonenumber) });
		System.out.println("Cursor:" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;
	}

	public Cursor getExpenseByMonthlyAdmin(String storeid) {
		// substr(expensedate,7) takes everything from position 7 onward. An expense date of
		// MM/DD/YYYY is thus rebuilt as YYYY-MM-DD, the form DATE() produces. DATE('now') is in
		// UTC, and both bounds are inclusive, so the window spans 31 days.
		String selectQuery ="SELECT 'Monthly Expense',sum(Amount) as Tot FROM expensemaster where storeid=? " +
				" and type='E' and isDeleted='false' " +
				" and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
				"between DATE('now','-30 day') AND DATE('now')";

		Log.e("total ammount databaase",""+selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(storeid) });
		Log.e("total count of cursor databaase",""+c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;

	}

	public Cursor getExpenseByDailyAdmin(String storeid) {
		// Only expenses whose rebuilt date equals today's UTC date are summed. With no matching
		// rows, sum() gives one row with a NULL Tot.
		String selectQuery ="SELECT 'Today Expense' EXpensetype,sum(Amount) as Tot FROM expensemaster where storeid=? " +
				" and type='E' and isDeleted='false' " +
				" and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2) =DATE('now')";

		Log.e("total ammount databaase",""+selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(storeid) });
		Log.e("total count of cursor databaase",""+c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;
	}

	public Cursor getExpenseByWeeklyAdmin(String storeid) {
		// The window is inclusive of both ends: the last 7 days plus today, in UTC.
		String selectQuery ="SELECT 'weekly Expense',sum(Amount) as Tot FROM expensemaster where storeid=? " +
				" and type='E' and isDeleted='false'" +
				" and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
				"between DATE('now','-7 day') AND DATE('now')";

		Log.e("total ammount databaase",""+selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(storeid) });
		Log.e("total count of cursor databaase",""+c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;
	}

	public Cursor getExpenseByYeatlyAdmin(String storeid) {
		// The window is 365 days back from today in UTC, not the calendar year.
		String selectQuery ="SELECT 'Yearly Expense',sum(Amount) as Tot FROM expensemaster where storeid=?" +
				" and type='E' and isDeleted='false'" +
				" and substr(expensedate,7)||'-'||substr(expensedate,1,2)||'-'||substr(expensedate,4,2)\n" +
				"between DATE('now','-365 day') AND DATE('now')";

		Log.e("total ammount databaase",""+selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(storeid) });
		Log.e("total count of cursor databaase",""+c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();
		return c1;
	}

	public Cursor getExtraCredit(String CustId, String Appcredit) {
		// Appcredit is matched against QuoteId.
		String selectQuery = "select Credit from CreditDebit where CustomerId=? and QuoteId=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor c1 = db.rawQuery(selectQuery, new String[] { String.valueOf(CustId), String.valueOf(Appcredit) });

		System.out.println("Cursor:" + c1.getCount());
		if (c1.getCount() < 1) {
			c1.close();
		}

		c1.moveToFirst();

		return c1;

	}

	public Cursor getPOItemSyncId(String POItemID) {
		// The argument is compared with POItemSyncID, not with the item id.
		Cursor c = db.query("PurchaseOrderItem", null, " POItemSyncID=? ", new String[] { POItemID }, null, null, null);
		System.out.println("Cursor:" + c.getCount());
		if (c.getCount() < 1) {
			c.close();
		}
		c.moveToFirst();
		return c;
	}


	/**
	 * Matches on POItemSyncID and also writes the same value back. Returns true even when no row
	 * matches, since the update count is ignored.
	 */
	public Boolean UpdatePoItemSyncAll(String POItemSyncID,String POID, String ProductID, String ProductPrice,
									   String Qty, String Discount, String ProductName,
									   String Description, String TotalAmount, String IsDeleted,
									   String Extra1, String SyncStatus,
									   String SyncType,String MeasureMent) {


		ContentValues values = new ContentValues();
		values.put("POID", POID);
		values.put("ProductID",ProductID);
		values.put("ProductPrice", ProductPrice);
		values.put("Qty", Qty);
		values.put("Discount", Discount);
		values.put("ProductName", ProductName);
		values.put("PDescription", Description);
		values.put("TotalAmount", TotalAmount);
		values.put("IsDeleted", IsDeleted);
		values.put("POItemSyncID", POItemSyncID);
		values.put("SyncStatus", SyncStatus);
		values.put("SyncType", SyncType);
		values.put("MeasureMent", MeasureMent);
		db.update("PurchaseOrderItem", values, " POItemSyncID=? ", new String[]{POItemSyncID});
		return true;
	}

	/**
	 * Returns the new row id, or -1 when SQLite rejects the insert.
	 */
	public long insertIntoPurchaseOrderItems(String POID, String ProductID, String ProductPrice,
											 String Qty, String Discount, String ProductName,
											 String Description, String TotalAmount,
											 String IsDeleted, String POItemSyncID, String SyncStatus,
											 String SyncType,String MeasureMent) {

		ContentValues values = new ContentValues();
		values.put("POID", POID);
		values.put("ProductID", ProductID);
		values.put("ProductPrice", ProductPrice);
		values.put("Qty", Qty);
		values.put("Discount", Discount);
		values.put("ProductName", ProductName);
		values.put("PDescription", Description);
		values.put("TotalAmount", TotalAmount);
		values.put("IsDeleted", IsDeleted);
		values.put("POItemSyncID", POItemSyncID);
		values.put("SyncStatus", SyncStatus);
		values.put("SyncType", SyncType);
		values.put("MeasureMent", MeasureMent);

		return db.insert("PurchaseOrderItem", null, values);
	}

	/**
	 * Finds service descriptions whose ServicePrice and Service equal the given text values
	 * exactly.
	 */
	public Cursor getServiceDesc(String Amount, String ProductId) {
		String selectQuery = "select Description from service where ServicePrice=? and Service=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Amount), String.valueOf(ProductId)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;

	}

	/**
	 * Autoid selects the row and is not itself written. Returns true whether or not any row was
	 * changed.
	 */
	public Boolean  UpdatePurchaseOrderOnEdit(String Autoid, String StoreID, String PONo, String PODate, String DeliveryDate, String StoreName, String StoreEmail, String BillingAddress, String BillingCity, String BillingState,
                                       String BillingZipCode, String BillingCountry, String ShippingAddress, String ShippingCity, String ShippingState,
                                       String ShippingZipCode, String ShippingCountry, String Logo,String VendorID, String VendorName, String VEmail, String VPhone, String VAddress, String VCity,
                                       String VZip, String VState, String VCountry, String Notes,  String SubTotal, String TaxName, String TaxRate,
                                       String TaxAmount, String Discount, String GrandTotal, String Status, String CreateDate, String CreatedBy, String ModifiedBy,
                                       String ModifyDate, String IsDeleted, String POSyncId, String Currency, String SyncStatus, String SyncType,
									   String ShippingAddressRequired,String WebURL,String ShippingTotal) {

		ContentValues values = new ContentValues();
		values.put("StoreID",StoreID);
		values.put("PONo", PONo);
		values.put("PODate", PODate);
		values.put("DeliveryDate", DeliveryDate);
		values.put("StoreName", StoreName);
		values.put("StoreEmail", StoreEmail);
		values.put("BillingAddress", BillingAddress);
		values.put("BillingCity", BillingCity);
		values.put("BillingState", BillingState);
		values.put("BillingZipCode", BillingZipCode);
		values.put("BillingCountry", BillingCountry);
		values.put("ShippingAddress", ShippingAddress);
		values.put("ShippingCity", ShippingCity);
		values.put("ShippingState", ShippingState);
		values.put("ShippingZipCode",ShippingZipCode);
		values.put("ShippingCountry",ShippingCountry);
		values.put("Logo",Logo);
		values.put("VendorID",VendorID);
		values.put("VendorName", VendorName);
		values.put("VEmail", VEmail);
		values.put("VPhone", VPhone);
		values.put("VAddress", VAddress);
		values.put("VCity", VCity);
		values.put("VZip", VZip);
		values.put("VState", VState);
		values.put("VCountry", VCountry);
		values.put("Notes", Notes);
		values.put("SubTotal", SubTotal);
		values.put("TaxRate",TaxRate);
		values.put("TaxName", TaxName);
		values.put("TaxAmount", TaxAmount);
		values.put("Discount", Discount);
		values.put("GrandTotal", GrandTotal);
		values.put("Status", Status);
		values.put("CreateDate", CreateDate);
		values.put("CreatedBy", CreatedBy);
		values.put("ModifiedBy", ModifiedBy);
		values.put("ModifyDate", ModifyDate);
		values.put("IsDeleted", IsDeleted);
		values.put("POSyncId", POSyncId);
		values.put("Currency", Currency);
		values.put("SyncStatus", SyncStatus);
		values.put("SyncType", SyncType);
		values.put("ShippingAddressRequired", ShippingAddressRequired);
		values.put("WebURL", WebURL);
		values.put("ShippingTotal", ShippingTotal);
		db.update("PurchaseOrder", values, " Autoid=? ", new String[]{Autoid});
		return true;
	}

	/**
	 * Although the joins are written as LEFT JOIN with no ON clause, the WHERE conditions on sales
	 * and usercom drop users who have no matching quote and commission row.
	 */
	public Cursor getCommisionAllUsers() {
		String selectQuery = "SELECT users.UserName,sales.CreatedBy,users.UserId,sum(usercom.TotalCommission) TotalCom from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where " +
				"sales.isDeleted='false' and sales.CreatedBy=users.WebUserID and usercom.QuoteId=sales.QuoteID group by users.UserId order by usercom.UCID desc";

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
	 * Returns one row per non-deleted quote by the given creator that has a matching
	 * UserCommission row.
	 */
	public Cursor getCommissionByQID(String CreatedBy) {


		String selectQuery = "SELECT sales.QuoteID,sales.SyncType,sales.QuoteNo,sales.OrderNo,sales.CreateDate,usercom.TotalCommission from  salesquotes as sales " +
				"left join  UserCommission  as usercom where  sales.CreatedBy=? and " +
				"sales.isDeleted='false' and sales.QuoteID=usercom.QuoteId  ";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CreatedBy)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;

	}
	/**
	 * SalesOrderDate is text in MM/dd/yyyy form. substr(...,7) takes the year, substr(...,1,2) the
	 * month and substr(...,4,2) the day, giving yyyy-MM-dd. Only then does the text compare
	 * correctly with DATE() values. A stored date without two-digit month and day would land in
	 * the wrong place.
	 */
	public Cursor getNewCommission() {
		// SalesOrderDate is stored as MM/dd/yyyy and rearranged to yyyy-MM-dd for the date comparison
		String selectQuery = "SELECT users.UserName,count(sales.QuoteID) TotInv,sales.QuoteID,users.UserId,sales.CreatedBy,sum(usercom.TotalCommission) TotalCom,sum(sales.GrandTotal) \n" +
				"InvTotalAmt from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where sales.isDeleted='false'\n" +
				" and sales.CreatedBy=users.WebUserID and\n" +
				" substr(sales.SalesOrderDate,7)||'-'||substr(sales.SalesOrderDate,1,2)||'-'||substr (sales.SalesOrderDate,4,2) between DATE('now','-1 month') AND DATE('now') and usercom.QuoteId=sales.QuoteID group by users.UserName order by usercom.UCID desc\n ";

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
	 * fromDate and toDate must be yyyy-MM-dd, because DATE(?) returns NULL for text it cannot
	 * read, and BETWEEN NULL then matches no row. BETWEEN includes both end days.
	 */
	public Cursor getNewCommissionDateWise(String fromDate, String toDate) {
		String selectQuery = " SELECT users.UserName,count(sales.QuoteID) TotInv,sales.QuoteID,sales.CreatedBy,users.UserId,sum(usercom.TotalCommission) TotalCom,sum(sales.GrandTotal) \n" +
				"InvTotalAmt from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where sales.isDeleted='false'\n" +
				" and sales.CreatedBy=users.WebUserID and\n" +
				" substr(sales.SalesOrderDate,7)||'-'||substr(sales.SalesOrderDate,1,2)||'-'||substr (sales.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and usercom.QuoteId=sales.QuoteID group by users.UserName order by usercom.UCID desc";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;
	}
	/**
	 * An aggregate with no GROUP BY always yields one row. With no matches its sums are NULL and
	 * the count is 0.
	 */
	public Cursor getTotalAllNewCommission() {
		String selectQuery = "SELECT count(sales.QuoteID) TotInv,sum(usercom.TotalCommission) TotalCom,sum(sales.GrandTotal) InvTotalAmt from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where sales.isDeleted='false' and sales.CreatedBy=users.WebUserID and usercom.QuoteId=sales.QuoteID ";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;
	}
	public Cursor getTotalAllNewCommissionByDate(String fromDate, String toDate) {
		String selectQuery = " SELECT count(sales.QuoteID) TotInv,sum(usercom.TotalCommission) TotalCom,sum(sales.GrandTotal) InvTotalAmt \n" +
				" from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where \n" +
				" substr(sales.SalesOrderDate,7)||'-'||substr(sales.SalesOrderDate,1,2)||'-'||substr (sales.SalesOrderDate,4,2) between DATE(?) AND DATE(?)and sales.isDeleted='false' and\n" +
				" sales.CreatedBy=users.WebUserID and usercom.QuoteId=sales.QuoteID";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;
	}
	public Cursor getSalesbyCustomerNew() {
		// Only rows with salesorderstatus 'I' and paymentmode other than '1' count as sales.
		// isdeleted holds the text 'false', not a number, so the comparison must stay quoted.
		String selectQuery = "SELECT sum(s.grandtotal) Total,count(*) totainv,c.custid,c.firstname,c.companyname FROM salesquotes s join customer c on s.customerid=c.custid\n" +
				"where s.isdeleted='false'  and s.salesorderstatus='I' and s.paymentmode!='1'\n" +
				"group by c.custid,c.firstname,c.companyname";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;

	}
	public Cursor getSalesbyCustomerNewDate(String fromDate, String toDate) {
		String selectQuery = "SELECT sum(s.grandtotal) Total,count(*) totainv,c.custid,c.firstname,c.companyname FROM salesquotes s join customer c on s.customerid=c.custid\n" +
				"where substr(s.SalesOrderDate,7)||'-'||substr(s.SalesOrderDate,1,2)||'-'||substr (s.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and s.isdeleted='false'  and s.salesorderstatus='I' and s.paymentmode!='1'\n" +
				"group by c.custid,c.firstname,c.companyname";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;
	}
	/**
	 * The outer sum adds up the per-customer totals, giving one row. TotAmo is NULL when no
	 * invoice falls in the range.
	 */
	public Cursor getSalesbyCustomerNewDateToCount(String fromDate, String toDate) {
		String selectQuery = "select sum(atotal) TotAmo,sum(totainv) TotInv from (\n" +
				"SELECT sum(s.grandtotal) atotal,count(*) totainv,c.custid,c.firstname,c.companyname FROM salesquotes s join customer c on s.customerid=c.custid\n" +
				"where  substr(s.SalesOrderDate,7)||'-'||substr(s.SalesOrderDate,1,2)||'-'||substr (s.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and s.isdeleted='false'  and s.salesorderstatus='I' and s.paymentmode!='1'\n" +
				"group by c.custid,c.firstname,c.companyname)A";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();

		return cursor;
	}
	public Cursor getSalesbyProductNewDate(String fromDate, String toDate) {

		// When costprice is the text '0.00', the selling price is used as the cost, so that line
		// adds zero profit. Profit is (price*qty)-(cost*qty), so qty 2, price 10, cost 6 gives
		// 20-12=8.
		String selectQuery = "select sum(s.qty) qty,sum(s.cost) cprice,sum(s.productprice) Price ,s.productid as ProID,sum(s.profit) profit,s.productname as Pname from (\n" +
				"select a.qty,a.cost,a.productprice*a.Qty as productprice,a.productid,a.quoteid,(a.ProductPrice*a.Qty) - (a.Cost*a.Qty) as profit,p.productname  from (\n" +
				"select qty,case costprice when '0.00' then productprice else costprice end as cost,productprice,productid,q.quoteid from quoteproducts q\n" +
				"                ) a join product p on a.productid=p.prodid join salesquotes sq on a.quoteid=sq.quoteid \n" +
				"\t\t\t\twhere substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1') s group by s.productid,s.productname";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor getSalesbyProductNewDateToCount(String fromDate, String toDate) {
		// Unlike getSalesbyProductNewDate, productprice is not multiplied by qty in this inner
		// query. Tamount sums the per-unit cost values, not cost times quantity.
		String selectQuery = "select sum(a.qty) Tqty ,sum(a.cprice) Tamount,sum(a.profit) profit from (\n" +
				"select sum(s.qty) qty,sum(s.cost) cprice,sum(s.productprice) Price ,s.productid as ProID,sum(s.profit) profit,s.productname\n" +
				" from (\n" +
				"select a.qty,a.cost,a.productprice ,a.productid,a.quoteid,(a.ProductPrice*a.Qty) - (a.Cost*a.Qty) as profit,p.productname  from (\n" +
				"select qty,case costprice when '0.00' then productprice else costprice end as cost,productprice,productid,q.quoteid from quoteproducts q\n" +
				"--where productid=43\n" +
				") a join product p on a.productid=p.prodid join salesquotes sq on a.quoteid=sq.quoteid\n" +
				"where   substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1'\n" +
				") s group by s.productid,s.productname\n" +
				") A";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor getSalesbyNewDate(String fromDate, String toDate) {
		// The invoice label is built in layers. The sync type prefixes quoteno with 'QO' for 'O'
		// or 'QW' for 'W'. A non-empty CustomInvoiceNo replaces the result, and a non-zero
		// usercode is put in front. For example, usercode 7, quoteno 15 and synctype 'O' give
		// "7QO15".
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
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	/**
	 * Expenses count only when isactive=1, isdeleted is 'false' and type is 'E'. A customer is
	 * shown by firstname, or by companyname when firstname is empty. Rows are sorted by largest
	 * total first.
	 */
	public Cursor getExpenseCustomerNew(String fromDate, String toDate) {
		String selectQuery = "SELECT\n" +
				"         case when  c.firstname='' then c.companyname else c.firstname end as Name ,\n" +
				"        sum(e.amount)  tot,count(*) NExp FROM expensemaster e join customer c on e.customerid=c.custid  \n" +
				"        where substr(e.ExpenseDate ,7)||'-'||substr(e.ExpenseDate,1,2)||'-'||substr (e.ExpenseDate,4,2) between DATE(?) AND DATE(?) and e.isactive=1 and e.isdeleted='false' \n" +
				"                        and e.type='E' group by e.customerid order by sum(amount) desc\n";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Adds the per-customer expense totals into one row. TExp is NULL when nothing matches.
	 */
	public Cursor getExpenseCustomerNewTotCount(String fromDate, String toDate) {
		String selectQuery = "select sum(e.tot) TExp from (\n" +
				"            SELECT\n" +
				"         case when  c.firstname='' then c.companyname else c.firstname end as Name ,\n" +
				"        sum(e.amount)  tot,count(*) NExp FROM expensemaster e join customer c on e.customerid=c.custid  \n" +
				"        where substr(e.ExpenseDate ,7)||'-'||substr(e.ExpenseDate,1,2)||'-'||substr (e.ExpenseDate,4,2) between DATE(?) AND DATE(?) and e.isactive=1 and e.isactive=1 and e.isdeleted='false' \n" +
				"                        and e.type='E' group by e.customerid\n" +
				"                        ) E";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Groups expenses by category only, so the customer is ignored. The date filter uses the same
	 * MM/dd/yyyy rearrangement as the sales reports.
	 */
	public Cursor getExpenseCatergoryNew(String fromDate, String toDate) {
		String selectQuery = "SELECT category,sum(amount)  tot,count(*) NExp FROM expensemaster   where substr(ExpenseDate ,7)||'-'||substr(ExpenseDate,1,2)||'-'||substr (ExpenseDate,4,2) between DATE(?) AND DATE(?) and isactive=1 and isdeleted='false'  and type='E' group by category order by sum(amount) desc\n";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * The inner ORDER BY has no effect on the single summed row.
	 */
	public Cursor getExpenseCatergoryNewTotCount(String fromDate, String toDate) {
		String selectQuery = "select sum(tot) grandtot from (\n" +
				"SELECT category,sum(amount)  tot,count(*) NExp FROM expensemaster  where substr(ExpenseDate ,7)||'-'||substr(ExpenseDate,1,2)||'-'||substr (ExpenseDate,4,2) between DATE(?) AND DATE(?) and  isactive=1 and isdeleted='false'  and type='E' group by category order by sum(amount) desc\n" +
				") a";

		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1) {
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}


	/**
	 * Expense rows in the range, summed per status label, expense date, category and customer
	 * name.
	 */
	public Cursor getExpenseDateNew(String dateFrom,String dateTo) {
		// Status 0, 1 and 2 become 'unbill', 'paid' and 'inquote'; any other value, NULL included,
		// becomes 'uncate'. The customer name is the first name, or the company name when the
		// first name is an empty string.
		String selectQuery="select estatus,expensedate,category,name,sum(amount) Tamount from (\n"+ 
				"select case status when 0 then 'unbill' when 1 then 'paid' when 2 then 'inquote' else 'uncate' end as estatus,\n"+
				"expensedate,category,(select case when  firstname='' then companyname else firstname end as Name from customer where custid=customerid) Name,amount\n"+ 
				" from expensemaster where   "+
				"substr(ExpenseDate ,7)||'-'||substr(ExpenseDate,1,2)||'-'||substr (ExpenseDate,4,2) between DATE(?) AND DATE(?)" +
				" and isactive=1 and isdeleted='false' and type='E'\n"+
				") ed group by  estatus,expensedate,category,name\n";
				;
	    System.out.println("selectQuery:"+selectQuery);
		// The two bind values fill the placeholders in order: dateFrom for the first DATE(?),
		// dateTo for the second.
		Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
		System.out.println("Cursor:"+cursor.getCount());
		// An empty result is closed here, so callers must not read from a cursor that returned no
		// rows.
		if(cursor.getCount()<1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;        
	}
/**
 * Grand total of the same grouped rows getExpenseDateNew returns, as the single column GTotal.
 * Filters must stay identical in both methods or the total will not match the list.
 */
public Cursor getExpenseDateNewTotal(String dateFrom,String dateTo) {
		String selectQuery="select sum(Tamount) GTotal from (\n"+
				"select estatus,expensedate,category,name,sum(amount) Tamount from (\n"+ 
				"select case status when 0 then 'unbill' when 1 then 'paid' when 2 then 'inquote' else 'uncate' end as estatus,\n"+
				"expensedate,category,(select case when  firstname='' then companyname else firstname end as Name from customer where custid=customerid) Name,amount\n"+ 
				" from expensemaster where "+
				"substr(ExpenseDate ,7)||'-'||substr(ExpenseDate,1,2)||'-'||substr (ExpenseDate,4,2) between DATE(?) AND DATE(?)" +
				" and  isactive=1 and isdeleted='false' and type='E'\n"+
				") ed group by  estatus,expensedate,category,name\n"+
				") G";
				;
	    System.out.println("selectQuery:"+selectQuery);
		Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;        
	}
/**
 * Estimates: quotes with salesorderstatus 'E' created in the range, not deleted or archived.
 */
public Cursor getEstimate(String dateFrom,String dateTo) {
	// A non-empty CustomInvoiceNo replaces the quote number. Otherwise synctype 'O' prefixes 'QO'
	// and 'W' prefixes 'QW', so quote 17 from 'O' shows as QO17. Any other synctype keeps the bare
	// number.
	String selectQuery=" select case when CustomInvoiceNo='' then quoteno else CustomInvoiceNo end quoteno,stage,grandtotal,CreateDate,custname from (\n"+
			"\n" +
			"select case sq.synctype when 'O' then 'QO'|| quoteno when 'W' then 'QW'|| quoteno else quoteno end quoteno,\n"+
			"\n" +
			"        stage,\n"+
			"\n" +
			"        grandtotal,CreateDate,\n"+
			"\n" +
			"        case when c.firstname='' then c.companyname else c.firstname end as custname,sq.CustomInvoiceNo\n"+
			"\n" +
			"        from salesquotes sq\n"+
			"\n" +
			"        join customer c on sq.customerid=c.custid\n"+
			"\n" +
			"        where substr(sq.CreateDate ,7)||'-'||substr(sq.CreateDate,1,2)||'-'||substr\n"+
			"\n" +
			"                (sq.CreateDate,4,2) between DATE(?) AND DATE(?)" +
			" and sq.isdeleted='false' \n"+
			"\n" +
			"                and sq.salesorderstatus='E'  and sq.isarchive='false'\n"+
			"\n" +
			") s "; 	
	System.out.println("selectQuery:"+selectQuery);
	Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
	System.out.println("Cursor:"+cursor.getCount());
	if(cursor.getCount()<1)
	{
		cursor.close();
	}
	cursor.moveToFirst();
	return cursor;        
}
/**
 * Sum of grandtotal for the same quotes getEstimate lists, including its customer join. A quote
 * whose customer row is missing is left out of both.
 */
public Cursor getEstimateTotal(String dateFrom,String dateTo) {
	String selectQuery="select\n"+
	"sum(grandtotal) TotAmt\n"+
	"from salesquotes sq\n"+
	"join customer c on sq.customerid=c.custid\n"+
	"where  substr(sq.CreateDate ,7)||'-'||substr(sq.CreateDate,1,2)||'-'||substr (sq.CreateDate,4,2) between DATE(?) AND DATE(?)" +
	" and sq.isdeleted='false'  and sq.salesorderstatus='E'  and sq.isarchive='false'";
	System.out.println("selectQuery:"+selectQuery);
	Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
	System.out.println("Cursor:"+cursor.getCount());
	if(cursor.getCount()<1)
	{
		cursor.close();
	}
	cursor.moveToFirst();
	return cursor;        
}

/**
 * Per creator: total sales, total commission and profit from quotes with status 'I' whose
 * paymentmode is not '1' and whose sales order date is in the range.
 */
public Cursor getSalesbySalesperson(String dateFrom, String dateTo) {
	// Only creators found in usermaster and not deleted are counted, because the join is an inner
	// join. An empty username is shown as 'SuperAdmin'. A quote with no commission row counts 0
	// commission, because of the left join and ifnull.
	String selectQuery=" select s.username as username,s.createdby,sum(s.grandtotal) totsales,sum(s.totalcommission) totcomm,(sum(prodprice)-sum(cprice)) as Profit from (\n"+
    " select case when u.username='' then 'SuperAdmin' else u.username end as username,sq.createdby,sq.quoteid,sq.grandtotal,\n"+
    " sq.totalcommission\n"+
    " --,p.cprice,p.prodprice,p.quoteid\n"+
    " from usermaster u join (\n"+
    " select sq.createdby,sq.quoteid,sq.grandtotal,ifnull(uc.totalcommission,0) totalcommission\n"+
    " from salesquotes sq left join usercommission uc on sq.quoteid=uc.quoteid\n"+
    " where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1' and  substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) " +
    " ) sq on u.webuserid=sq.createdby where u.isdeleted='false'\n"+
    " ) s\n"+
    " join\n"+
    " (\n"+
    " select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n"+
    "  select (case costprice when '0.00'  then productprice\n"+
   " when ''  then productprice\n"+
   " else costprice end*qty) as CPrice,productprice*qty as productprice, quoteid from quoteproducts\n"+
   " ) q group by quoteid\n"+
   " ) p\n"+
   " on s.quoteid=p.quoteid\n"+
    " group by s.username,s.createdby";
 System.out.println("selectQuery:"+selectQuery);
 Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
 System.out.println("Cursor:"+cursor.getCount());
 if(cursor.getCount()<1)
 {
     cursor.close();
 }
 cursor.moveToFirst();
 return cursor;    
}

/**
 * Names for a creator picker. Each row gives a label with the email in brackets and a creator id.
 * usertype 1 is labelled 'Admin'; every other type uses the username. The settings row is also
 * labelled Admin.
 */
public Cursor getProfitOtherNew() {
	String selectQuery="select * from (\n"+
			"select case when usertype=3 then username||'(' || emailid||')'  when usertype=1 then 'Admin'||'(' || emailid||')' else username||'(' || emailid||')' end as Name,\n"+
			"webuserid createdby from usermaster  where isdeleted='false'\n"+
			"union \n"+
			"select 'Admin'||'('||email||')',userid from settings\n"+
			") l";
	System.out.println("selectQuery:"+selectQuery);
	Cursor  cursor = db.rawQuery(selectQuery, null);
	System.out.println("Cursor:"+cursor.getCount());
	if(cursor.getCount()<1)
	{
	    cursor.close();
	}
	cursor.moveToFirst();
	return cursor;    
	}

/**
 * Monthly sales and profit for one year, over all creators.
 */
public Cursor getProfitNewALL(String year) {
	String selectQuery="select  year,month,sum(grandtotal) totsales,(sum(prodprice)-sum(cprice)) profit from (\n"+
			" select createdby,quoteid,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year, strftime('%m',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as month,grandtotal\n"+
			" from salesquotes sq \n"+
			" where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n"+
			" ) sq\n"+
			" join\n"+
			" (\n"+
			"  select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n"+
			"  select (case costprice when '0.00'  then productprice\n"+
			" when ''  then productprice\n"+
			" else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n"+
			" ) q group by quoteid\n"+
			" ) qp on sq.quoteid=qp.quoteid\n"+
			" where  Year=?\n"+
			" group by year,month";
	System.out.println("selectQuery:"+selectQuery);
	Cursor  cursor = db.rawQuery(selectQuery, new String[]{year});
	System.out.println("Cursor:"+cursor.getCount());
	if(cursor.getCount()<1)
	{
		cursor.close();
	}
	cursor.moveToFirst();
	return cursor;    
}

/**
 * Monthly sales and profit for one year and one creator.
 */
public Cursor getProfitNewFilter(String year,String createdBy) {
	String selectQuery="select createdby,year,month,sum(grandtotal) Tsales,(sum(prodprice)-sum(cprice)) profit from (\n"+
			" select createdby,quoteid,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year, strftime('%m',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as month,grandtotal\n"+
			" from salesquotes sq \n"+
			" where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n"+
			" ) sq\n"+
			" join\n"+
			" (\n"+
			"  select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n"+
			"  select (case costprice when '0.00'  then productprice\n"+
			" when ''  then productprice\n"+
			" else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n"+
			" ) q group by quoteid\n"+
			" ) qp on sq.quoteid=qp.quoteid\n"+
			" where createdby=? and Year=? group by createdby,year,month";
	System.out.println("selectQuery:"+selectQuery);
	// createdBy comes first here because createdby=? appears before Year=? in the query.
	Cursor  cursor = db.rawQuery(selectQuery, new String[]{createdBy, year});
	System.out.println("Cursor:"+cursor.getCount());
	if(cursor.getCount()<1)
	{
		cursor.close();
	}
	cursor.moveToFirst();
	return cursor;    
}
/**
 * One row: the year's total sales and profit, summed from the monthly rows of getProfitNewALL.
 */
public Cursor getProfitNewAllCount(String year) {
	String selectQuery="  select sum(totsales) totsales,sum(profit) profit from(\n"+
			"  select  year,month,sum(grandtotal) totsales,(sum(prodprice)-sum(cprice)) profit from (\n"+
			" select createdby,quoteid,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year, strftime('%m',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as month,grandtotal\n"+
			" from salesquotes sq \n"+
			" where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n"+
			" ) sq\n"+
			" join\n"+
			" (\n"+
			"  select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n"+
			"  select (case costprice when '0.00'  then productprice\n"+
			" when ''  then productprice\n"+
			" else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n"+
			" ) q group by quoteid\n"+
			" ) qp on sq.quoteid=qp.quoteid\n"+
			" where  Year=? \n"+
			" group by year,month\n"+
			" ) s\n";
	System.out.println("selectQuery:"+selectQuery);
	Cursor  cursor = db.rawQuery(selectQuery, new String[]{year});
	System.out.println("Cursor:"+cursor.getCount());
	if(cursor.getCount()<1)
	{
		cursor.close();
	}
	cursor.moveToFirst();
	return cursor;    
}
/**
 * Same as the one-argument overload, limited to one creator.
 */
public Cursor getProfitNewAllCount(String year,String createdBy) {
	String selectQuery="select sum(totsales) totsales,sum(profit) profit from(\n"+
			"  select  year,month,sum(grandtotal) totsales,(sum(prodprice)-sum(cprice)) profit from (\n"+
			" select createdby,quoteid,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year, strftime('%m',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as month,grandtotal\n"+
			" from salesquotes sq \n"+
			" where sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n"+
			" ) sq\n"+
			" join\n"+
			" (\n"+
			"  select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n"+
			"  select (case costprice when '0.00'  then productprice\n"+
			" when ''  then productprice\n"+
			" else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n"+
			" ) q group by quoteid\n"+
			" ) qp on sq.quoteid=qp.quoteid\n"+
			" where  Year=? and createdby=?\n"+
			" group by year,month\n"+
			" ) s";
	
	System.out.println("selectQuery:"+selectQuery);
	// The order is year, then createdBy, matching Year=? and createdby=? in this query. It is the
	// reverse of getProfitNewFilter.
	Cursor  cursor = db.rawQuery(selectQuery, new String[]{year, createdBy});
	System.out.println("Cursor:"+cursor.getCount());
	if(cursor.getCount()<1)
	{
		cursor.close();
	}
	cursor.moveToFirst();
	return cursor;    
}

/**
 * Totals over invoiced quotes in the range: grand total, amount received and balance. Received is
 * the sum of non-deleted payments, rounded to 2 places and 0 when none. Balance is grand total
 * minus received, so 100 with 40 paid leaves 60.
 */
public Cursor getSalesRepoToCount(String dateFrom,String dateTo) {
	String selectQuery="select sum(grandtotal) Tgrand,sum(recamount) Trec,sum(bal) TBal from ( \n"+
	"select s.quoteno,\n"+
	"case s.usercode when 0 then s.quoteno1 else s.usercode||s.quoteno end QuoteNoNew,\n"+
	"s.quoteno1,s.OStatus,round(s.grandtotal,2) as grandtotal  ,s.salesorderdate,s.custname,\n"+
	" ifnull(s.recamount,0) recamount,(s.grandtotal-ifnull(s.recamount,0)) Bal from (\n"+
	"        select quoteno,ifnull(u.usercode,0) usercode,case sq.synctype when 'O' then 'QO'|| quoteno when 'W' then 'QW'|| quoteno else quoteno end quoteno1,\n"+
	"        case orderno when 'PA' then 'Paid'\n"+
	"         when 'PP' then'Partialy Paid' when 'UP' then 'Unpaid' else orderno end As OStatus,\n"+
	"        grandtotal,salesorderdate,\n"+
	"        case when c.firstname='' then c.companyname else c.firstname end as custname,\n"+
	"        (select round(sum(paymentamount),2)  from salesorderpayments where    quoteid=sq.quoteid and isdeleted='false') recamount\n"+
	"                        from salesquotes sq\n"+
	"        join customer c on sq.customerid=c.custid\n"+
	"                        left join usermaster u on sq.createdby=u.webuserid\n"+
	"        where   substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and \n"+
	"        sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1' and sq.isarchive='false'\n"+
	"        ) S          \n"+
	"                        ) ss";

    System.out.println("selectQuery:"+selectQuery);
    Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
    System.out.println("Cursor:"+cursor.getCount());
    if(cursor.getCount()<1)
    {
        cursor.close();
    }
    cursor.moveToFirst();
    return cursor;    
}

/**
 * One row of totals across products: quantity, cost, sales price and profit. Here cost falls back
 * to the price only when costprice is '0.00'.
 */
public Cursor getSalesbyProductCount(String dateFrom,String dateTo) {
	String selectQuery="select sum(p.qty) qty,sum(p.cprice) cprice,sum(p.price) price,sum(p.profit) profit  from (\n"+
	"select sum(s.qty) qty,sum(s.cost) cprice,sum(s.productprice) Price ,s.productid as ProID,sum(s.profit) profit,s.productname as Pname\n"+
	"         from (\n"+
	"        select a.qty,a.cost,a.productprice*a.Qty as productprice ,a.productid,a.quoteid,(a.ProductPrice*a.Qty) - (a.Cost*a.Qty) as profit,p.productname  from (\n"+
	"        select qty,case costprice when '0.00' then productprice else costprice end as cost,productprice,productid,q.quoteid from quoteproducts q\n"+
	"        --where productid=43\n"+
	"        ) a join product p on a.productid=p.prodid join salesquotes sq on a.quoteid=sq.quoteid\n"+
	"          where  substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and  sq.isdeleted='false'  " +
	"and sq.salesorderstatus='I' and sq.paymentmode!='1'\n"+
	"        ) s group by s.productid,s.productname\n"+
	") p";
	
    System.out.println("selectQuery:"+selectQuery);

    Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
    System.out.println("Cursor:"+cursor.getCount());
    if(cursor.getCount()<1)
    {
        cursor.close();
    }
    cursor.moveToFirst();
    return cursor;
}

/**
 * Payments grouped per quote, method, date and creator code, joined to invoiced quotes in the
 * range. Groups summing to 0 or less are left out.
 */
public Cursor getPaymentReportNew(String dateFrom,String dateTo) {
	String selectQuery="select p.paymentamount as paymentamount,p.paymentmethod as paymentmethod,p.paymentdate as paymentdate,\n"+
	"        case p.usercode when 0 then s.quoteno1 else p.usercode||s.quoteno1 end QuoteNoNew,\n"+
	"        s.custname as custname from (\n"+
	"        select sp.quoteid,sum(sp.paymentamount) paymentamount,sp.paymentmethod,sp.paymentdate,ifnull(u.usercode,0) usercode from salesorderpayments sp left join usermaster u on sp.createdby=u.webuserid\n"+
	"        where sp.isdeleted='false'\n"+
	"        group by sp.quoteid,sp.paymentmethod,sp.paymentdate,u.usercode\n"+
	"        ) p\n"+
	"        join (select pp.quoteno,pp.quoteid,pp.customerid,pp.synctype,case when pp.CustomInvoiceNo='' then pp.quoteno1 else pp.CustomInvoiceNo end as    quoteno1 ,custname\n"+
	"                               from (\n"+
	"        select sq.quoteno,sq.quoteid,sq.customerid,sq.synctype,sq.CustomInvoiceNo,\n"+
	"                               case sq.synctype when 'O' then 'QO'|| sq.quoteno when 'W' then 'QW'|| sq.quoteno else sq.quoteno end quoteno1,\n"+
	"        case when c.firstname='' then c.companyname else c.firstname end as custname\n"+
	"         from salesquotes sq join customer c on sq.customerid=c.custid\n"+
	"         where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and  sq.isdeleted='false'  and sq.salesorderstatus='I'" +
	" and sq.paymentmode!='1'\n"+
	"                                ) pp ) s on p.quoteid=s.quoteid where p.paymentamount>0";
			
	
    System.out.println("selectQuery:"+selectQuery);
    Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
    System.out.println("Cursor:"+cursor.getCount());
    if(cursor.getCount()<1)
    {
        cursor.close();
    }
    cursor.moveToFirst();
    return cursor;    
}

/**
 * Sum of grouped payments for invoiced quotes in the range. Unlike getPaymentReportNew, it has no
 * paymentamount>0 condition.
 */
public Cursor getPaymentTotCount(String dateFrom,String dateTo) {
	String selectQuery="select sum(p.paymentamount) Total\n"+
			 " from (\n"+
			 "select sp.quoteid,sum(sp.paymentamount) paymentamount,sp.paymentmethod,sp.paymentdate,ifnull(u.usercode,0) usercode from salesorderpayments sp left join usermaster u on sp.createdby=u.webuserid\n"+
			 "where sp.isdeleted='false'\n"+
			 "group by sp.quoteid,sp.paymentmethod,sp.paymentdate,u.usercode\n"+
			 ") p\n"+
			 "join (\n"+
			 "select sq.quoteno,sq.quoteid,sq.customerid,sq.synctype,case sq.synctype when 'O' then 'QO'|| sq.quoteno when 'W' then 'QW'|| sq.quoteno else sq.quoteno end quoteno1,\n"+
			 "case when c.firstname='' then c.companyname else c.firstname end as custname\n"+
			 " from salesquotes sq join customer c on sq.customerid=c.custid\n"+
			 " where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and  sq.isdeleted='false'  and sq.salesorderstatus='I' " +
			 "and sq.paymentmode!='1'\n"+
			 ") s on p.quoteid=s.quoteid";
    
    System.out.println("selectQuery:"+selectQuery);
    Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
    System.out.println("Cursor:"+cursor.getCount());
    if(cursor.getCount()<1)
    {
        cursor.close();
    }
    cursor.moveToFirst();
    return cursor;    
}

/**
 * One row: totals of getSalesbySalesperson's per-creator sales and profit. The same usermaster and
 * cost rules apply, so both should change together.
 */
public Cursor getCountSalesbySalesperson(String dateFrom, String dateTo) {
	String selectQuery=" select sum(totsales) as Tsales,sum(profit) Tprofit from (\n"+
			"  select s.username,s.createdby,sum(s.grandtotal) totsales,sum(s.totalcommission) totcomm,(sum(prodprice)-sum(cprice)) as profit from (\n"+
			" select case when u.username='' then 'SuperAdmin' else u.username end as username,sq.createdby,sq.quoteid,sq.grandtotal,\n"+
			" sq.totalcommission\n"+
			" --,p.cprice,p.prodprice,p.quoteid\n"+
			" from usermaster u join (\n"+
			" select sq.createdby,sq.quoteid,sq.grandtotal,ifnull(uc.totalcommission,0) totalcommission\n"+
			" from salesquotes sq left join usercommission uc on sq.quoteid=uc.quoteid\n"+
			" where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and  sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1'\n"+
			" ) sq on u.webuserid=sq.createdby where u.isdeleted='false'\n"+
			" ) s\n"+
			" join\n"+
			" (\n"+
			" select sum(CPrice) cprice,sum(productprice) prodprice,quoteid from (\n"+
			"  select (case costprice when '0.00'  then productprice\n"+
			" when ''  then productprice\n"+
			" else costprice end*qty) as CPrice,productprice*qty as productprice,quoteid from quoteproducts\n"+
			" ) q group by quoteid\n"+
			" ) p\n"+
			" on s.quoteid=p.quoteid\n"+
			" group by s.username,s.createdby\n"+
			" ) Tot";
	System.out.println("selectQuery:"+selectQuery);
	Cursor  cursor = db.rawQuery(selectQuery, new String[]{dateFrom, dateTo});
	System.out.println("Cursor:"+cursor.getCount());
	if(cursor.getCount()<1)
	{
	    cursor.close();
	}
	cursor.moveToFirst();
	return cursor;    
}



	public Cursor getExpensebySalesPerson(String dateFrom, String dateto) {
		Cursor cursor = null;
		// Returns one row per creator, holding the expense total and the expense count for that
		// creator within the date range.
		String selectQuery = "select sum(e.amount) toTExp,count(*) totcount,e.createdby as Createdby,e.username as username from (\n"
				+ "select s.amount,s.createdby,case s.username when 0 then s.email else s.username end username from (\n"
				+ "SELECT e.amount,e.createdby,ifnull(u.username,0) username,s.email\n"
				+ "        FROM expensemaster e \n"
				+ "left join usermaster u on e.createdby=u.webuserid\n"
				+ "left join settings s on e.createdby=s.userid                         \n"
				+ "        where  substr(e.CreatedDate,7)||'-'||substr(e.CreatedDate,1,2)||'-'||substr (e.CreatedDate,4,2) between DATE(?) AND DATE(?) and  e.isactive=1 and e.isdeleted='false'  and e.type='E'\n"
				+ ") s\n"
				+ ") e group by e.createdby,e.username";

		System.out.println("selectQuery:" + selectQuery);

		cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(dateFrom), String.valueOf(dateto) });

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getExpenseSalesCount(String dateFrom, String dateto) {
		Cursor cursor = null;
		// Wraps the per-creator totals of getExpensebySalesPerson in one more sum, giving a single
		// grand total row. For example, totals of 120 and 80 give GTot 200.
		String selectQuery = "select sum(totexp) GTot from(\n" +
		"select sum(e.amount) toTExp,count(*) totcount,e.createdby,e.username from (\n" +
		"select s.amount,s.createdby,case s.username when 0 then s.email else s.username end username from (\n" +
		"SELECT e.amount,e.createdby,ifnull(u.username,0) username,s.email\n" +
		"        FROM expensemaster e \n" +
		"left join usermaster u on e.createdby=u.webuserid\n" +
		"left join settings s on e.createdby=s.userid                         \n" +
		"        where  substr(e.CreatedDate,7)||'-'||substr(e.CreatedDate,1,2)||'-'||substr (e.CreatedDate,4,2) between DATE(?) AND DATE(?) and e.isactive=1 and e.isdeleted='false'  and e.type='E'\n"+
		") s\n" +
		") e group by e.createdby,e.username\n"+
		")D";

System.out.println("selectQuery:" + selectQuery);

cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(dateFrom), String.valueOf(dateto) });

System.out.println("Cursor:" + cursor.getCount());

if (cursor.getCount() < 1)
	cursor.close();
cursor.moveToFirst();
return cursor;
	}

	public Cursor getProductWithNoSales(String dateFrom, String dateto)
	{
		Cursor cursor = null;
		// Lists non-deleted products that appear in no qualifying sale within the date range. The
		// owner's name falls back to the settings email, as in the expense queries.
		String selectQuery = "select d.productname as name,d.createddate as Date,d.status as Status,case d.username when 0 then d.email else d.username end username from (\n"
				+ "select p.*,ifnull(u.username,0) username,s.email from (\n"
				+ "select productname,createddate,createdby,case productstatus when 1 then 'Active' else 'Inactive' end status from product where prodid not in (                   \n"
				+ "select distinct q.productid from quoteproducts q join salesquotes s on q.quoteid=s.quoteid\n"
				+ "where  substr(s.SalesOrderDate,7)||'-'||substr(s.SalesOrderDate,1,2)||'-'||substr (s.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and s.isdeleted='false' and s.salesorderstatus='I' and s.paymentmode!='1'\n"
				+ ") and isdeleted='false'\n"
				+ ") p\n"
				+ "left join usermaster u on p.createdby=u.webuserid\n"
				+ "left join settings s on p.createdby=s.userid\n" + ") D";

		System.out.println("selectQuery:" + selectQuery);

		cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(dateFrom), String.valueOf(dateto) });

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getProductNoSalesCount(String dateFrom, String dateto) {
		Cursor cursor = null;
		// Uses the same inner query as getProductWithNoSales, so the count matches the number of
		// rows that method returns.
		String selectQuery = "select count(*) totnosale from (\n"
				+ "select p.*,ifnull(u.username,0) username,s.email from (\n"
				+ "select productname,createddate,createdby,case productstatus when 1 then 'Active' else 'Inactive' end status from product where prodid not in (                   \n"
				+ "select distinct q.productid from quoteproducts q join salesquotes s on q.quoteid=s.quoteid\n"
				+ "where  substr(s.SalesOrderDate,7)||'-'||substr(s.SalesOrderDate,1,2)||'-'||substr (s.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and s.isdeleted='false' and s.salesorderstatus='I' and s.paymentmode!='1'\n"
				+ ") and isdeleted='false'\n"
				+ ") p\n"
				+ "left join usermaster u on p.createdby=u.webuserid\n"
				+ "left join settings s on p.createdby=s.userid\n" + ") D";

		System.out.println("selectQuery:" + selectQuery);

		cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(dateFrom), String.valueOf(dateto) });

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor CheckUserExists() {

		Cursor cursor = null;
		// Returns all users, including those marked deleted.
		String selectQuery = "select * from usermaster ";

		System.out.println("selectQuery:" + selectQuery);
		cursor = db.rawQuery(selectQuery,
				null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Marks every user whose UserType differs from usertype as deleted. Users of that type are
	 * left untouched.
	 */
	public Boolean UpdateUserListFromSingleUser(String usertype) {

		ContentValues cv = new ContentValues();
		cv.put("IsDeleted", "true");

		db.update("usermaster", cv, " UserType!=? ",
				new String[] { usertype });

		return true;
	}

	public Cursor SortProName(String actStatus) {

		Cursor cursor = null;
		String selectQuery = "select * from product where ProductStatus=?"
				+ " AND IsDeleted='false' order by ProductName COLLATE NOCASE ASC ,ProdId DESC  ";

		System.out.println("selectQuery:" + selectQuery);
		cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(actStatus) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	// --------------*********************************************-------------limit------------------****************************************-----------
	public Cursor SortProNameLimit(String actStatus, int lastCount) {

		Cursor cursor = null;
		// Returns pages of 50 rows. lastCount is the number of rows already shown, so 100 gives
		// rows 101–150.
		String selectQuery = "select * from product where ProductStatus=?"
				+ " AND IsDeleted='false' order by ProductName COLLATE NOCASE ASC ,ProdId DESC limit 50 offset '"
				+ lastCount + "'";

		System.out.println("selectQuery:" + selectQuery);
		cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(actStatus) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	// -------------------**Sort by code******--------------------****************************************-----------

	public Cursor SortProCode(String actStatus) {

		Cursor cursor = null;
		String selectQuery = "select * from product where ProductStatus=?"
				+ " AND IsDeleted='false' order by ProductCode COLLATE NOCASE ASC ,ProdId DESC";

		System.out.println("selectQuery:" + selectQuery);
		cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(actStatus) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	// -------------limit--------------**Sort by code******--------------------****************************************-----------

	public Cursor SortProCodelimir(String actStatus, int lastcount) {

		Cursor cursor = null;
		String selectQuery = "select * from product where ProductStatus=?"
				+ " AND IsDeleted='false' order by ProductCode COLLATE NOCASE ASC ,ProdId DESC limit 50 offset '"
				+ lastcount + "'";

		System.out.println("selectQuery:" + selectQuery);
		cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(actStatus) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	// -------------------**Sort by Stock Count******--------------------****************************************-----------
	public Cursor SortProStock(String actStatus) {

		Cursor cursor = null;
		String selectQuery = "select * from product where ProductStatus=?"
				+ " AND IsDeleted='false' order by cast(Stock as integer) DESC ";

		System.out.println("selectQuery:" + selectQuery);
		cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(actStatus) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	// -------------limit--------------**Sort by Stock Count******--------------------****************************************-----------
	public Cursor SortProStocklimit(String actStatus, int last) {

		Cursor cursor = null;
		String selectQuery = "select * from product where ProductStatus=?"
				+ " AND IsDeleted='false' order by cast(Stock as integer) DESC limit 50 offset '"
				+ last + "'";

		System.out.println("selectQuery:" + selectQuery);
		cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(actStatus) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	
	   public Cursor CheckUserIsdel() {

			Cursor cursor = null;
			// Because count() is an aggregate with no GROUP BY, this always yields exactly one
			// row. Dele is 0 when no users of a type other than '1' are deleted.
			String selectQuery = "select count(isDeleted) as Dele, isDeleted from usermaster where isDeleted='true' and UserType!='1'";

			System.out.println("selectQuery:" + selectQuery);
			cursor = db.rawQuery(selectQuery,
					null);
			System.out.println("Cursor:" + cursor.getCount());
			if (cursor.getCount() < 1)
				cursor.close();
			cursor.moveToFirst();
			return cursor;
		} 
	   /**
	    * Replaces each quoteproducts.quoteid, which holds a sync id, with the local quoteid of the
	    * matching salesquotes row. With no WHERE clause every row is rewritten, and a row whose
	    * value matches no sqsyncid gets NULL from the subquery.
	    */
	   public Boolean UpdateQuteAfterSync() {

			String senquery = "update quoteproducts\n" +
					"set quoteid=(select quoteid\n" +
					"from salesquotes where sqsyncid=quoteproducts.quoteid)";

			db.execSQL(senquery);

			return true;
		} 
	   
	   /**
	    * Maps product.CustomerID from a customer sync id to the local CustId. Rows with no match
	    * become NULL.
	    */
	   public Boolean UpdateProductCustomerSync() {

			String senquery = "update product\n" +
					"set CustomerID=(select CustId\n" +
					"from customer where CustSyncId=product.CustomerID)";

			db.execSQL(senquery);

			return true;
		} 
	   
	   /**
	    * Remaps a single product, chosen by ProdSyncId, to the local customer with the given sync
	    * id.
	    */
	   public Boolean UpdateProductCustomerSyncBack(String custSyncId,String ProdSyncId) {

			String senquery = "update product set CustomerID=(select CustId from customer where CustSyncId=?) where ProdSyncId=?";

			db.execSQL(senquery, new Object[] { String.valueOf(custSyncId), String.valueOf(ProdSyncId) });

			return true;
		} 
	   
	   /**
	    * Points the one mapping row with this sync id at the local ProdId of the product with the
	    * given sync id.
	    */
	   public Boolean UpdateProductTaxProSyncBack(String ProdSyncId, String mappingSyncIdMob) {

		   String senquery = "update producttaxmapping set ProductId=(select ProdId from product where ProdSyncId=?) where MappingSyncId=?";

		   db.execSQL(senquery, new Object[] { String.valueOf(ProdSyncId), String.valueOf(mappingSyncIdMob) });

		   return true;
	   } 
	   	   
	   /**
	    * Points the one mapping row with this sync id at the local TaxRateId of the rate with the
	    * given sync id.
	    */
	   public Boolean UpdateProductTaxTaxRateSyncBack(String taxRateSyncIdMob, String mappingSyncIdMob) {

		   String senquery = "update producttaxmapping set TaxRateId=(select TaxRateId from TaxRates where TaxRateSyncId=?) where MappingSyncId=?";

		   db.execSQL(senquery, new Object[] { String.valueOf(taxRateSyncIdMob), String.valueOf(mappingSyncIdMob) });

		   return true;
	   } 
	   
	   
	   /**
	    * Sets TaxId on the single rate with this sync id, taking it from the TaxMaster row whose
	    * TaxMasterSyncId matches.
	    */
	   public Boolean UpdatetaxratesSyncBack(String TaxMasterSyncId, String Taxratesyncid) {

		   String senquery = "update TaxRates set TaxId=(select TaxId from TaxMaster where TaxMasterSyncId=?)where taxratesyncid=?";

		   db.execSQL(senquery, new Object[] { String.valueOf(TaxMasterSyncId), String.valueOf(Taxratesyncid) });

		   return true;
	   }
	   
	   /**
	    * Every TaxRates row is rewritten, and a TaxId with no matching TaxMasterSyncId becomes
	    * NULL.
	    */
	   public Boolean UpdatetaxratesSync() {

		   String senquery = "update TaxRates set TaxId=(select TaxId from TaxMaster where TaxMasterSyncId=TaxRates.TaxId)";

		   db.execSQL(senquery);

		   return true;
	   } 
	  
	   
	   
	   /**
	    * The post-sync remaps below follow one pattern: a column holding a sync id is replaced by
	    * the local id of the row with that sync id, and unmatched values become NULL.
	    */
	   public Boolean UpdateQuoteProductAfterSync() {

			String senquery = "update quoteproducts\n" +
					"set productid=(select prodid\n" +
					"from product where prodsyncid=quoteproducts.productid)";

			db.execSQL(senquery);

			return true;
		} 
	   public Boolean UpdateSalesCustAfterSync() {

			String senquery = "update salesquotes\n" +
					"set customerid=(select custid\n" +
					"from customer where custsyncid=salesquotes.customerid)";

			db.execSQL(senquery);

			return true;
		} 
	   public Boolean UpdatePOProidAftersync() {

			String senquery = "update purchaseorderitem\n" +
					"set productid=(select prodid\n" +
					"from product where prodsyncid=purchaseorderitem.productid)";
			db.execSQL(senquery);
			return true;
		} 
	   
	   public Boolean UpdatePOIDAftersync() {

			String senquery = "update purchaseorderitem\n" +
					"set poid=(select autoid\n" +
					"from purchaseorder where posyncid=purchaseorderitem.poid)";
			db.execSQL(senquery);
			return true;
		} 
	   
	   public Boolean UpdateSalesQIDAftersync() {

			String senquery = "update salesorderpayments set quoteid=(select quoteid \n" +
					"from salesquotes where sqsyncid=salesorderpayments.quoteid)";
			db.execSQL(senquery);
			return true;
		} 

	   public Boolean UpdateCreditQuoteIDAftersync() {

			String senquery = "update salesorderpayments set CreditQuoteID=(select quoteid \n" +
					"from salesquotes where sqsyncid=salesorderpayments.CreditQuoteID)";
			db.execSQL(senquery);
			return true;
		} 

	   
	   public Boolean UpdateInvCustomAftersync() {

				String senquery = "update invoicecustomfields set quoteid=(select quoteid \n" +
						"from salesquotes where sqsyncid=invoicecustomfields.quoteid)";
				db.execSQL(senquery);
				return true;
			} 

	   public Boolean UpdateQPTaxIdAftersync() {

			// Remaps four columns in one statement. Each subquery reads the row's pre-update
			// value, and any unmatched value becomes NULL.
			String senquery = "update quoteproductstax set quoteid=(select quoteid from salesquotes where sqsyncid=quoteproductstax.quoteid),\n" +
					"\t\t\t\tquoteproductid=(select quoteproductid from quoteproducts where qpsyncid=quoteproductstax.quoteproductid),\n" +
					"\t\t\t\tTaxRateID=(select TaxRateId from taxrates where TaxRateSyncId=quoteproductstax.TaxRateID),\n" +
					"\t\t\t\tProductID=(select ProdId from product where ProdSyncId=quoteproductstax.ProductID)";
			db.execSQL(senquery);
			return true;
		} 
	   
	   
	   
  public Boolean UpdatePTaxMappingIdAftersync() {

			String senquery = "update producttaxmapping set productid=(select ProdId from product where ProdSyncId=producttaxmapping.productid)";
			db.execSQL(senquery);
			return true;
		} 
	   
  
  public Boolean UpdateProductTaxTaxRateSyncAfter() {

		   String senquery = "update producttaxmapping set TaxRateId=(select TaxRateId from TaxRates where TaxRateSyncId=producttaxmapping.TaxRateId) ";

		   db.execSQL(senquery);

		   return true;
	   } 
  
  
  public Boolean UpdateCustomerInProAftersync() {

		   // Rows with CustomerId '0' are left as they are, so they stay 0 instead of becoming
		   // NULL.
		   String senquery = "update product set CustomerId=(select CustId from customer where CustSyncId=product.CustomerId) where product.CustomerId !='0' ";

		   db.execSQL(senquery);

		   return true;
	   }
  
  public Boolean UpdateExpCustIdDAftersync() {

		   String senquery = "update expensemaster set customerid=(select custid \n" +
				   "from customer where custsyncid=expensemaster.customerid)";
		   db.execSQL(senquery);
		   return true;
	   } 
  
  public Boolean UpdateExpquoteidAftersync() {

		   String senquery = "update expensemaster set quoteid=(select quoteid \n" +
				   "from salesquotes where sqsyncid=expensemaster.quoteid)";
		   db.execSQL(senquery);
		   return true;
	   } 
		public Boolean UpdateCredDebCustIdDAftersync() {

		   String senquery = "update CreditDebit set customerid=(select custid \n" +
				   "from customer where custsyncid=CreditDebit.customerid)";
		   db.execSQL(senquery);
		   return true;
	   } 
		
		public Boolean UpdateCredDebquoteidAftersync() {

		   String senquery = "update CreditDebit set quoteid=(select quoteid \n" +
				   "from salesquotes where sqsyncid=CreditDebit.quoteid)";
		   db.execSQL(senquery);
		   return true;
	   } 
		
		public Boolean UpdateUserComQuoteAfetert() {

		   String senquery = "update UserCommission set quoteid=(select quoteid \n" +
				   "from salesquotes where sqsyncid=UserCommission.quoteid)";
		   db.execSQL(senquery);
		   return true;
	   } 

		public Boolean UpdateProdIventProidQuoteAfetert() {

		   String senquery = "update ProductInventory set productid=(select ProdId \n" +
				   "from product where prodsyncid=ProductInventory.productid)";
		   db.execSQL(senquery);
		   return true;
	   } 
		
		public Boolean UpdateProdIventQuteQuoteAfetert() {

		   String senquery = "update ProductInventory set invoiceid=(select quoteid \n" +
				   "from salesquotes where sqsyncid=ProductInventory.invoiceid)";
		   db.execSQL(senquery);
		   return true;
	   } 
		
		public Boolean UpdateProdIventPOIAfetert() {

		   String senquery = "update ProductInventory set purchaseorderid=(select autoid \n" +
				   "from purchaseorder where posyncid=ProductInventory.purchaseorderid)";
		   db.execSQL(senquery);
		   return true;
	   } 
		
		public Boolean UpdateExpeQIDNUll() {

		   // The *null methods below turn NULLs, including those left by the post-sync remaps,
		   // into empty strings. After they run, these columns hold either an id or ''.
		   String senquery = "update expensemaster set quoteid='' where quoteid is null " ;
		   db.execSQL(senquery);
		   return true;
	   } 
		
		public Boolean UpdateExpCusNull() {

		   String senquery = "update expensemaster set customerid='' where customerid is null " ;
		   db.execSQL(senquery);
		   return true;
	   }
		
		public Boolean UpdateCredQIDNull() {

		   String senquery = "update CreditDebit set quoteid='' where quoteid is null " ;
		   db.execSQL(senquery);
		   return true;
	   }
		
		public Boolean UpdateCredCustNull() {

		   String senquery = "update CreditDebit set customerid='' where customerid is null" ;
		   db.execSQL(senquery);
		   return true;
	   }
		
		public Boolean UpdateInvPOnull() {
		   String senquery = "update ProductInventory set purchaseorderid='' where purchaseorderid is null" ;
		   db.execSQL(senquery);
		   return true;
	   }
		
		public Boolean UpdateInvQOInull() {

		   String senquery = "update ProductInventory set invoiceid='' where invoiceid is null" ;
		   db.execSQL(senquery);
		   return true;
	   }
		public Boolean UpdateInvPROIDnull() {

		   String senquery = "update ProductInventory set productid=''  where productid is null " ;
		   db.execSQL(senquery);
		   return true;
	   }
		
		public Boolean UpdatePOITEMPOIDnull() {

		   String senquery = "update purchaseorderitem set poid='' where poid is null " ;
		   db.execSQL(senquery);
		   return true;
	   }
		
		public Boolean UpdatePOITEMPROIDnull() {

		   String senquery = "update purchaseorderitem set productid='' where productid is null" ;
		   db.execSQL(senquery);
		   return true;
	   }
		
		public Boolean UpdateSQCustnull() {

		   String senquery = "update salesquotes set customerid='' where customerid is null" ;
		   db.execSQL(senquery);
		   return true;
	   }
	   
		public Boolean UpdateUserCoQuoteidnull() {

		   String senquery = "update UserCommission set quoteid='' where quoteid is null" ;
		   db.execSQL(senquery);
		   return true;
	   }
		
		public Boolean UpdateSOrderPnull() {

		   String senquery = "update salesorderpayments set quoteid='' where quoteid is null " ;
		   db.execSQL(senquery);
		   return true;
	   }
		
		public Boolean UpdateQProQIdnull() {

		   String senquery = "update quoteproducts set quoteid='' where quoteid is null" ;
		   db.execSQL(senquery);
		   return true;
	   }
		
		public Boolean UpdateQProPROIDnull() {

		   String senquery = "update quoteproducts set productid='' where productid is null ";
		   db.execSQL(senquery);
		   return true;
	   }
		
		public Boolean UpdateCreditQuoteIDnull() {
			String senquery = "update salesorderpayments set CreditQuoteID='' where CreditQuoteID is null ";
		    db.execSQL(senquery);
			return true;
		} 		

	// marks the single user with the given web user id as deleted
	public Boolean UpdateOnlySingleUser(String webUserId) {

		ContentValues cv = new ContentValues();
		cv.put("IsDeleted", "true");

		db.update("usermaster", cv, " WebUserID=? ",
				new String[] { webUserId });

		return true;
	}
	
	/**
	 * status is written as given into IsActive for the one WebUserID.
	 */
	public Boolean UpdateUserStaus(String webUserId,String status) {

		ContentValues cv = new ContentValues();
		cv.put("IsActive", status);

		db.update("usermaster", cv, " WebUserID=?",
				new String[] { webUserId });

		return true;
	}
	
	public Cursor getPartialBal(String quoteId) {

		Cursor cursor = null;

		// Balance is the rounded grand total minus the rounded sum of non-deleted payments, for
		// example 100.00 - 40.00 = 60.00. The inner join means a quote with no payment rows
		// returns no row at all.
		String sel = "select sq.quoteid,round((sq.grandtotal),2)-p.rec as Bal from salesquotes sq join \n"
				+ "  (\n"
				+ "  select  round(sum(paymentamount),2) rec,quoteid from salesorderpayments where isdeleted='false' group by quoteid ) p on \n"
				+ "  sq.quoteid=p.quoteid \n"
				+ "  where  sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1' and sq.isarchive='false'\n"
				+ "  and  sq.orderNO='PP' and sq.QuoteID=?";

		System.out.println("selectQuery:" + sel);

		cursor = db.rawQuery(sel, new String[] { String.valueOf(quoteId) });

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)

			cursor.close();

		cursor.moveToFirst();

		return cursor;

	}
	
	
	public long insertlocationtable(String QuoteID, String latitute,
			String longitute, String address, String StoreID, String userid,
			String SyncStatus, String SYncType, String LocationSyncID,
			String CreateDate, String IsDeleted) {
		long rowsreturn = 0;

		ContentValues values = new ContentValues();

		values.put("QuoteID", QuoteID);
		values.put("latitude", latitute);
		values.put("longitude", longitute);
		values.put("Address", address);
		values.put("StoreID", StoreID);
		values.put("UserID", userid);
		values.put("SyncStatus", SyncStatus);
		values.put("SyncType", SYncType);
		values.put("LocationSyncID", LocationSyncID);
		values.put("CreateDate",CreateDate);
		values.put("IsDeleted", IsDeleted);

		// insert returns the new row id, or -1 if the row could not be inserted.
		rowsreturn = db.insert("InvoiceLocation", null, values);

		Log.e("Rows are updated:  ", "AAA : " + rowsreturn);

		return rowsreturn;
	}
	
	
	public Cursor getloationfromquote(String quoteId) {

		Cursor cursor = null;

		// Newest location first, so the first row holds the latest coordinates for the quote.
		String sel = "select latitude,longitude from InvoiceLocation where QuoteID=?"
				+ " order by LOID desc";

		System.out.println("selectQuery:" + sel);

		cursor = db.rawQuery(sel, new String[] { String.valueOf(quoteId) });

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)

			cursor.close();

		cursor.moveToFirst();

		return cursor;

	}
	
	
	
	public long insertIntoTerritoryTable(String StoreId, String UserId,
			String TerName, String SyncStatus, String TerSyncID,
			String CreateDate, String isDeleted, String SyncType,String Terlatitude, String Terlongitude) {
		long rowsreturn=0;
		ContentValues values = new ContentValues();
		values.put("StoreID", StoreId);
		values.put("UserID", UserId);
		values.put("TerName", TerName);
		values.put("SyncStatus", SyncStatus);
		values.put("TerSyncID", TerSyncID);
		values.put("CreateDate", CreateDate);
		values.put("isDeleted", isDeleted);
		values.put("SyncType",SyncType);
		values.put("Terlatitude",Terlatitude);
		values.put("Terlongitude ",Terlongitude);
		// Returns the new row id, or -1 on failure.
		rowsreturn = db.insert("SalesTerritory", null, values);
		
		return rowsreturn;
		
	}
	
	public Cursor getTerrirotyValue() {

		Cursor cursor = null;

		String Query = "select * from SalesTerritory order by TerID desc";

		System.out.println("selectQuery:" + Query);

		cursor = db.rawQuery(Query, null);

		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	
	/**
	 * Renames only the territory whose TerID matches.
	 */
	public Boolean UpdateTerrirotyValue(String terId, String terName) {

		ContentValues cv = new ContentValues();
		cv.put("TerName", terName);

		db.update("SalesTerritory", cv, " TerID=? ",
				new String[] { terId });

		return true;
	}

	/**
	 * Deletes every territory with this name, not just one, and returns the number of rows
	 * removed.
	 */
	public int deleteTerValue(String TerValue) {
		return db.delete("SalesTerritory", "TerName=?",
				new String[] { TerValue });
	}
	
	public Cursor getTerterotyValue(String Storeid,String UserId) {

		Cursor cursor = null;

		// Only territories not marked deleted are returned, matched on both store and user.
		cursor = db.query("SalesTerritory", null, " StoreID=? AND UserID=? AND isDeleted=?", new String[]{Storeid,UserId,"false"}, null, null, null);
		
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)

			cursor.close();

		cursor.moveToFirst();

		return cursor;

	}
	
	public Cursor getCustomerTerr(String storeId,String userId) {

		Cursor cursor = null;

		
		// Deleted customers are not filtered out here.
		cursor = db.query("customer",null, " StoreID=? AND UserId=?", new String[] { storeId,userId }, null, null, null);

		System.out.println("Cursor:" + cursor.getCount());

		if (cursor.getCount() < 1)

			cursor.close();

		cursor.moveToFirst();

		return cursor;

	}




	public long insertIntoAssignTerritoryTable(String strorid, String UserId, String TerID,
											   String CustId, String SyncType,
											   String StatusValue, String CreateDate,
											   String isDelete, String Tame) {

		ContentValues contentValue = new ContentValues();
		contentValue.put("StoreID", strorid);
		contentValue.put("UserID", UserId);
		contentValue.put("TerID", TerID);
		contentValue.put("CustID", CustId);
		contentValue.put("SyncStatus", SyncType);
		contentValue.put("TerMapSyncID ", StatusValue);
		contentValue.put("CreateDate", CreateDate);
		contentValue.put("isDeleted", isDelete);
		contentValue.put("SyncType ", Tame);
		long insertid = db.insert("TerritoryCustomerMapping", null, contentValue);
		return insertid;
	}

	public Cursor getTerirottyID() {

		// Active territories, highest TerID first.
		String selectQuery = "select * from SalesTerritory where isDeleted='false' order by TerID desc";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cur.getCount());
		Log.e("cusor count is:", "count" + cur.getCount());
		// An empty result is closed here, before the cursor is returned.
		if(cur.getCount()<1)
		{
			cur.close();
		}

		cur.moveToFirst();

		return cur;

	}

	public Cursor getTeriDExpandable(String TerID) {

		// Customers mapped to one territory, one row per customer via the group by.
		String selectQuery = "select *  from SalesTerritory as ter inner join TerritoryCustomerMapping as termap  " +
				"on  ter.TerID=termap.TerID inner join customer as cus on termap.CustID=cus.CustId " +
				"where ter.TerID=? group by cus.CustID";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { TerID });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}

		cur.moveToFirst();

		return cur;

	}

	public Boolean UpdateLocationinSetting(String Storeid,
										   String GPSlocation) {
		ContentValues values = new ContentValues();

		values.put("SyncStatus", "U");

		values.put("GPSLocation", GPSlocation);

		// Marking SyncStatus 'U' queues the settings row for upload. Returns true whatever the
		// number of rows changed.
		db.update("settings", values, " StoreID=?", new String[] { Storeid });

		return true;

	}

	// Returns the settings rows; reopens the database if the query fails
	public Cursor getGolcationset() {
		Cursor cur = null;
		// Returns null when the query throws an SQLException; db is reopened for the next call.
		try {
			String selectQuery = "select * from settings";
			cur = db.rawQuery(selectQuery, null);
			try {
				if(cur.getCount()<1)
				{
					cur.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			cur.moveToFirst();
		} catch (SQLException e) {

			db = dbHelper.getWritableDatabase();
		}

		return cur;

	}


	public Boolean UpdateCustomerAssifn(String strorid, String CustID, String UserID) {
		ContentValues values = new ContentValues();

		values.put("CreatedBy", UserID);
		// SyncStatus 'U' marks the customer as changed so that the sync queries pick it up.
		values.put("SyncStatus", "U");

		db.update("customer", values,
				" StoreID=? AND CustId=? ",
				new String[] { strorid, CustID });

		return true;

	}


	public Cursor SyncAllOfflineSalLocation(String LocationTable) {
		// The table name cannot be bound as a parameter, so it is placed inside single quotes and
		// any quote inside it is doubled. SQLite accepts a single-quoted string in FROM as a table
		// name. For example, a'b becomes 'a''b'. Only rows marked new (N) or updated (U) are
		// returned for upload.
		String selectQuery = "select * from '" + LocationTable.replace("'", "''")
				+ "' where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor SyncAllOfflineSalesTerritory(String SalesTerritory) {
		// Same pattern as SyncAllOfflineSalLocation, with the table name passed by the caller.
		String selectQuery = "select * from '" + SalesTerritory.replace("'", "''")
				+ "' where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor SyncAllOfflineSalesTerritoryMap(String SalesTerritoryMap) {
		// Same pattern as SyncAllOfflineSalLocation, with the table name passed by the caller.
		String selectQuery = "select * from '" + SalesTerritoryMap.replace("'", "''")
				+ "' where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getSaleTeriID(String TerID) {

		String selectQuery = "select * from SalesTerritory where TerID=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { TerID });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();

		return cur;

	}

	public Boolean UpdateLocationaftersync(String Strorid, String StatusValue,
										   String Name, String SyncType) {
		ContentValues values = new ContentValues();

		values.put("SyncStatus", SyncType);
		// Stores the server id and the caller's sync status after upload, keyed by store and LOID.
		values.put("LocationSyncID", StatusValue);

		db.update("InvoiceLocation", values,
				" StoreID=? AND LOID=?",
				new String[] { Strorid, Name });

		return true;

	}

	public Boolean SalesTerritoryaftersync(String Strorid, String StatusValue,
										   String Name, String SyncType) {
		ContentValues values = new ContentValues();

		values.put("SyncStatus", SyncType);
		// Stores the server TerSyncID that UpdateTeriMapaftersync later matches against.
		values.put("TerSyncID", StatusValue);

		db.update("SalesTerritory", values,
				" StoreID=? AND TerID=?",
				new String[] { Strorid, Name });

		return true;

	}

	public Boolean SalesTerritoryMapaftersync(String Strorid,
											  String StatusValue, String Name, String SyncType) {
		ContentValues values = new ContentValues();

		values.put("SyncStatus", SyncType);
		values.put("TerMapSyncID ", StatusValue);

		db.update("TerritoryCustomerMapping", values,
				" StoreID=? AND TerMapID=?",
				new String[] { Strorid, Name });

		return true;

	}

	// Replaces synced quote ids in InvoiceLocation with the local quote ids
public Boolean UpdateSalesLocationaftersync() {


	// Correlated subquery that maps each row's synced quote id back to the local quoteid. A row
	// with no matching sqsyncid gets NULL, which UpdateSalesLocationull later turns into ''.
	db.execSQL("update InvoiceLocation set QuoteID=(select quoteid \n" +
			"from salesquotes where sqsyncid=InvoiceLocation.QuoteID)");


	return true;
}
	public Boolean UpdateTeriMapaftersync() {


		// Same remapping for territories: TerID currently holds the server TerSyncID. Unmatched
		// rows become NULL, so run UpdateTerritoryCustomerMappingnull after this.
		db.execSQL("update TerritoryCustomerMapping set TerID=(select TerID \n" +
				"from SalesTerritory where TerSyncID=TerritoryCustomerMapping.TerID)");


		return true;
	}
	public Boolean UpdateTeriMapCustIdDAftersync() {


		// Same remapping for customers through custsyncid. Unmatched rows become NULL until
		// UpdateTeriCustnull runs.
		db.execSQL("update TerritoryCustomerMapping set CustID=(select custid \n" +
				"from customer where custsyncid=TerritoryCustomerMapping.CustID)");


		return true;
	}

	public Boolean UpdateTerritoryCustomerMappingnull() {


		// Run after UpdateTeriMapaftersync so that no TerID is left NULL. Queries compare with =
		// and joins, and NULL never matches either.
		db.execSQL("update TerritoryCustomerMapping set TerID='' where TerID is null ");


		return true;
	}
	public Boolean UpdateSalesLocationull() {


		// Run after UpdateSalesLocationaftersync for the same reason, replacing NULL QuoteIDs with
		// ''.
		db.execSQL("update InvoiceLocation set QuoteID='' where QuoteID is null ");


		return true;
	}

	public Boolean UpdateTeriCustnull() {


		// Run after UpdateTeriMapCustIdDAftersync, replacing NULL CustIDs with ''.
		db.execSQL("update TerritoryCustomerMapping set CustID='' where CustID is null ");


		return true;
	}


	// update GPS location in settings
	public Boolean UpdateLocationActDec(String Strorid, String Userid, String Date) {
		ContentValues values = new ContentValues();

		// The Date argument is stored in GPSLocation, scoped to store and user.
		values.put("GPSLocation", Date);

		db.update("settings", values,
				" StoreID=? AND UserID=? ",
				new String[] { Strorid, Userid });

		return true;

	}


	public Cursor MailSalLocation(String id) {

		String selectQuery = "select * from InvoiceLocation where QuoteId=?";

		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { id });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();

		return cur;

	}

	public Boolean Updateinsertlocationtable(String QuoteID, String latitude,
											 String longitude, String Address, String StoreID,
											 String UserID, String SyncStatus, String Update,
											 String DataBase, String CreatedDate, String isDeleted) {


		ContentValues values = new ContentValues();

		values.put("QuoteID", QuoteID);
		values.put("latitude", latitude);
		values.put("longitude", longitude);
		values.put("Address", Address);
		values.put("StoreID", StoreID);
		values.put("UserID", UserID);
		values.put("SyncStatus", SyncStatus);
		values.put("SyncType", Update);
		values.put("CreateDate", CreatedDate);
		values.put("IsDeleted", isDeleted);

		// Matches on LocationSyncID, so only rows that have already been synced are updated.
		db.update("InvoiceLocation", values,
				"LocationSyncID=?", new String[] { DataBase });

		return true;

	}
	public Cursor getLOIDSyncId(String DataBaseId) {
		// Passing null columns returns every column.
		Cursor cur = db.query("InvoiceLocation",
				null, " LocationSyncID=? ", new String[] {DataBaseId}, null, null, null);

		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}
	public Cursor getUserCustomerlistForTeri() {
		String selectQuery ="select * from customer where Active='1' AND IsDeleted='false' order by CustId desc";

		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}

		cur.moveToFirst();

		return cur;
	}
	public Cursor searchUserCustomersForTeri(String searchText) {
		// The inner select limits the rows to active, non-deleted customers before the OR chain
		// runs. Without it, the ORs would bypass those filters.
		String selectQuery ="select * from (select * from customer " +
				"where IsDeleted='false' AND Active='1') as a where " +
				"a.CompanyName LIKE ? " +
				"OR a.CEmail LIKE ? " +
				"OR a.BillingZipCode LIKE ? " +
				"OR a.CPhoneNo LIKE ? order by CustId desc";
		// The search text is wrapped for a contains match. An empty string matches every row, and
		// % or _ typed by the user act as wildcards.
		String pattern = "%" + searchText + "%";

		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { pattern, pattern, pattern, pattern });

		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}

		cur.moveToFirst();
		return cur;
	}


	// getCustIDForAssign
	public Cursor getCustIDForAssign(String custId) {

		// Returns the territory name per customer. The group by keeps one row even when several
		// mappings exist.
		String selectQuery = "select ter.TerName " +
				"from SalesTerritory as ter inner join TerritoryCustomerMapping as termap  " +
				"on  ter.TerID=termap.TerID inner join customer as cus on termap.CustID=cus.CustId " +
				"where termap.CustID=? group by cus.CustID";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { custId });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}

		cur.moveToFirst();

		return cur;

	}

	public Cursor CheckForAssign(String custId) {

		String selectQuery =
				"select * from TerritoryCustomerMapping where CustID=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { custId });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}

		cur.moveToFirst();

		return cur;

	}

	public Boolean UpdateTeriMapCus(String TeriID, String CustID, String StatusValue) {


		ContentValues values = new ContentValues();

		values.put("TerID", TeriID);
		values.put("SyncStatus", StatusValue);

		// Updates every mapping of the customer, moving the customer to one territory.
		db.update("TerritoryCustomerMapping", values,
				"CustID=?", new String[] { CustID });

		return true;

	}

	public Cursor getCuslatlong(String mStoreId, String mUserRole) {

		// Only customers with non-empty coordinates, so every row can be placed on a map.
		// mUserRole is matched against UserID.
		String selectQuery1="select CompanyName,CustId,CustLatitude,CustLongitude from customer " +
				"where StoreID=? and UserID=? and " +
				"isDeleted='false' and  CustLatitude!='' and CustLongitude!=''";

		System.out.println("selectQuery:"+selectQuery1);
		Cursor cur1 = db.rawQuery(selectQuery1, new String[] { mStoreId, mUserRole });
		System.out.println("Cursor:"+cur1.getCount());
		if(cur1.getCount()<1)
		{
			cur1.close();
		}
		cur1.moveToFirst();
		return cur1;
	}


	public Cursor getOfflineMailSalesQuotesList(String id) {
		String selectQuery = null;



		// Only unsynced (N), non-deleted quotes whose OrderNO is 'UP'.
		selectQuery="select * from salesquotes where  QuoteID=? and SyncStatus='N' and isdeleted='false' and OrderNO='UP'";

		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { id });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;

	}


	public long insertIntoMAILOUTBOXTable(String UserId, String StorId, String CustId,
										  String MailFrom, String MailTo,
										  String MailCC, String MailSubject,
										  String MailContent, String IsSynced,
										  String SyncDate, String IsDeleted) {

		ContentValues contentValue = new ContentValues();


		contentValue.put("StoreID", UserId);

		contentValue.put("UserID", StorId);

		contentValue.put("QuoteID", CustId);

		contentValue.put("MailFrom", MailFrom);

		contentValue.put("MailTo", MailTo);

		contentValue.put("MailCC", MailCC);

		contentValue.put("MailSubject", MailSubject);

		contentValue.put("MailContent", MailContent);

		contentValue.put("isMail", IsSynced);

		contentValue.put("MailDate", SyncDate);

		contentValue.put("isDeleted", IsDeleted);

		long insertid = db.insert("Mailoutbox", null, contentValue);

		return insertid;
	}

	public Cursor getfrmMailboxtable(String strorid, String userid) {
		// Only mails still flagged '1' and not deleted are returned, one row per QuoteID, ordered
		// by quote.
		String selectQuery = "select sales.QuoteID,mail.MailboxID,mail.MailFrom,mail.MailTo,mail.MailCC," +
				"mail.MailSubject,mail.MailContent from salesquotes as sales inner join Mailoutbox as mail " +
				"where sales.QuoteID=mail.QuoteID " +
				" and mail.isMail='1' and mail.StoreID=? and mail.UserID=? and mail.isDeleted='false' " +
				"group by mail.QuoteID order by sales.QuoteID";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { strorid, userid });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor checkMailOutbox(String strorid, String MailBoxId) {
		// Newest mailbox row first, so the first row is the latest pending mail for the quote.
		String selectQuery = "select * from Mailoutbox where StoreID=?"
				+ " and QuoteID=? and isMail='1' order by MailboxID desc";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { strorid, MailBoxId });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}

		cur.moveToFirst();

		return cur;
	}

	/**
	 * Sets the send flag and date for one mailbox row, matched by store and MailboxID.
	 */
	public Boolean UpdateMAILBOXID(String storid, String IsmailSend, String customer, String MailDate) {
		ContentValues values = new ContentValues();


		values.put("isMail", IsmailSend);
		values.put("MailDate", MailDate);

		db.update("Mailoutbox", values,
				" StoreID=? AND MailboxID=?",
				new String[] { storid, customer });

		return true;

	}

	public Cursor getfrmMailboxtableALl(String storid,String useriD) {
		// QID aliases the quote id because select * also returns the mail table's QuoteID column.
		String selectQuery = "select sales.QuoteID as QID,* from salesquotes as sales " +
				"inner join Mailoutbox as mail where sales.QuoteID=mail.QuoteID and " +
				"mail.isMail='1' and  mail.StoreID=? " +
				"and mail.UserID=? and mail.isDeleted='false' " +
				"group by mail.QuoteID order by sales.QuoteID";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { storid, useriD });
		System.out.println("Cursor:"+cur.getCount());
		if(cur.getCount()<1)
		{
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Cursor getOutboxPendingAll(String storid,String useriD) {
		// Pending outbox: mails with isMail '1', non-archived quotes with PaymentMode '0', one row
		// per quote, newest mailbox entry first.
		String selectQuery = "select  sales.CreatedBy ,sales.DueDate,sales.CustomNoCheck, " +
				"mail.MailDate as SentDate,sales.SQSyncId as SQSyncId,sales.OrderNo as OrderNo," +
				"sales.CusName as CusName,sales.QuoteID as QuoteID,sales.GrandTotal as GrandTotal,\n" +
				"sales.Currency as Currency,sales.Subject as Subject," +
				"sales.MailedDate as MailedDate,sales.SalesOrderDate as SalesOrderDate," +
				"sales.SalesOrderStatus as SalesOrderStatus,sales.CreateDate as CreateDate," +
				"sales.QuoteNo as QuoteNo," +
				"sales.CustomInvoiceNo as CustomInvoiceNo,sales.SyncType as SyncType,sales.QuoteNo as QuoteNo" +
				" ," +
				"substr(CreateDate,4,2) ||'-'||" +
				"case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
				" when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' \n" +
				"\t\t\t\twhen '12' then 'DEC' ELSE '' END DM " +
				"from salesquotes as sales inner join Mailoutbox as mail " +
				"where sales.QuoteID=mail.QuoteID and  sales.IsDeleted='false' " +
				"and mail.isDeleted='false' AND sales.isArchive='false'  and sales.PaymentMode='0'" +
				"AND sales.StoreID=? AND sales.CreatedBy=?\n" +
				"\t\t\t\tand mail.isMail='1' group by mail.QuoteID order by mail.MailboxID desc\n" +
				"\t\t\t\t";
		Log.e("selectQuery:", "@@@@"+selectQuery);

		Cursor cur = db.rawQuery(selectQuery, new String[] { storid, useriD });


		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) {
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}



	public Cursor getOutboxMailedAll(String storid,String useriD) {
		// Mailed outbox: same shape as getOutboxPendingAll but with isMail '0'. QIDCOUNT counts
		// the joined mail rows within each quote's group.
		String selectQuery = "select  count(sales.QuoteID) as QIDCOUNT,sales.DueDate," +
				"sales.CreatedBy ,sales.CustomNoCheck, " +
				"mail.MailDate as SentDate,sales.SQSyncId as SQSyncId,sales.OrderNo as OrderNo," +
				"sales.CusName as CusName,sales.QuoteID as QuoteID," +
				"sales.GrandTotal as GrandTotal,\n" +
				"sales.Currency as Currency,sales.Subject as Subject," +
				"sales.MailedDate as MailedDate," +
				"sales.SalesOrderDate as SalesOrderDate," +
				"sales.SalesOrderStatus as SalesOrderStatus," +
				"sales.CreateDate as CreateDate," +
				"sales.QuoteNo as QuoteNo," +
				"sales.CustomInvoiceNo as CustomInvoiceNo,sales.SyncType as SyncType," +
				"sales.QuoteNo as QuoteNo ," +
				"substr(CreateDate,4,2) ||'-'||" +
				"case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
				" when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' \n" +
				"\t\t\t\twhen '12' then 'DEC' ELSE '' END DM " +
				"from salesquotes as sales inner join Mailoutbox as mail " +
				"where sales.QuoteID=mail.QuoteID and  sales.IsDeleted= 'false' " +
				"AND sales.isArchive='false' and mail.isDeleted='false' and sales.PaymentMode='0' " +
				"AND sales.StoreID=? AND sales.CreatedBy=?\n" +
				"\t\t\t\tand mail.isMail='0' group by mail.QuoteID order by mail.MailboxID desc";

		Log.e("selectQuery:", "@@@@"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { storid, useriD });
		System.out.println("Cursor:" + cur.getCount());
		if (cur.getCount() < 1) {
			cur.close();
		}
		cur.moveToFirst();
		return cur;
	}

	public Boolean deleteMailList(String id) {
		ContentValues values = new ContentValues();

		// Soft delete: rows stay in the table, and the outbox queries drop them via isDeleted.
		values.put("isDeleted", "true");

		db.update("Mailoutbox", values,
				"QuoteID=?", new String[] { id });

		return true;

	}

	/**
	 * This method gets Sales  Orders Payments list....
	 **/
	public Cursor getSOPaymentsDate(String quoteId) {

		// Non-deleted payments for the quote, newest OrderPaymentID first.
		String selectQuery = "select * from salesorderpayments where QuoteID=?" +
				" AND IsDeleted='false' order by OrderPaymentID desc";

		System.out.println("selectQuery:"+selectQuery);
		Cursor cur = db.rawQuery(selectQuery, new String[] { quoteId });
		System.out.println("Cursor123:" + cur.getCount());
		if (cur.getCount() < 1) {
			cur.close();
		}

		cur.moveToFirst();

		return cur;

	}

	public Boolean updategstnumber(String Storeid, String gst) {
		ContentValues values = new ContentValues();

		// 'U' queues the settings row for upload along with the new GST number.
		values.put("SyncStatus", "U");
		values.put("GSTNumber", gst);

		db.update("settings", values, " StoreID=?", new String[] { Storeid });

		return true;

	}

	public Cursor getSortEsCustomer( String qID,String paymentMode,String days,
									  String CompanyId) {
		// CreateDate is read as MM-DD-YYYY. DM builds day-month text, so "03-15-2024" gives
		// "15-MAR". A month outside 01..12 gives "15-".
		String selectQuery ="select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)" +
				"when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' " +
				"when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' " +
				"when '11' then 'NOV' when '12' then 'DEC' ELSE '' END DM FROM salesquotes " +
				"where SalesOrderStatus=? and companyid=? and isArchive='false'  " +
				"AND PaymentMode=? and isDeleted='false'  and " +
				"substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)\n" +
				"between DATE('now','-' || ? || ' day') AND DATE('now')\n" +
				"group by QuoteId order by CusName COLLATE NOCASE ASC ,QuoteID DESC";

				System.out.println("selectQuery:" + selectQuery);

				// Bind order must follow the placeholders: status, company, payment mode, then day
				// count.
				Cursor cursor = db.rawQuery(selectQuery,
						new String[] { qID, CompanyId, paymentMode, days });

				System.out.println("Cursor:"+cursor.getCount());
				if(cursor.getCount()<1)
				{
					cursor.close();
				}
				cursor.moveToFirst();
				return cursor;


	}
	public Cursor getSortEsCredate( String qID,String paymentMode,String days,
									 String CompanyId) {
		// Same filter as getSortEsCustomer. Only the ordering differs: newest CreateDate first.
		// That is text order on MM-DD-YYYY, so it is not chronological across years.
		String selectQuery ="select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)" +
				"when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' " +
				"when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' " +
				"when '11' then 'NOV' when '12' then 'DEC' ELSE '' END DM FROM salesquotes " +
				"where SalesOrderStatus=? and companyid=? and isArchive='false'  " +
				"AND PaymentMode=? and isDeleted='false'  and " +
				"substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)\n" +
				"between DATE('now','-' || ? || ' day') AND DATE('now')\n" +
				"group by QuoteId order by CreateDate desc,QuoteID desc";
		System.out.println("selectQuery:" + selectQuery);
		// Bind order must follow the placeholders: status, company, payment mode, then day count.
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { qID, CompanyId, paymentMode, days });
		System.out.println("Cursor:"+cursor.getCount());
		if(cursor.getCount()<1)
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}




    /**
     * Quotes matching a status, payment mode and company that were created within the last
     * allesdate days, one row per QuoteId, highest grand total first.
     */
    public Cursor getSortEsAmnt(String esSort, String custId, String allesdate, String companyid) {
        String selectQuery;
        // Dates are stored as MM-DD-YYYY; DM is the day followed by the short month name.
        selectQuery = "select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR'" +
                " when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE '' END DM FROM salesquotes" +
                " where SalesOrderStatus=? and companyid=?" +
                " and isArchive='false'  " +
                "AND PaymentMode=? and isDeleted='false'  and " +
                "substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2)\n" +
                "between DATE('now','-' || ? || ' day') AND DATE('now')\n" +
                "group by QuoteId order by cast(grandtotal as float) desc";
        System.out.println("selectQuery:" + selectQuery);
        // Bind order follows the placeholders, not the parameter list: custId fills PaymentMode
        // and allesdate fills the day count, so callers must pass a payment mode in custId.
        Cursor cr = db.rawQuery(selectQuery, new String[]{esSort, companyid, custId, allesdate});
        System.out.println("Cursor:" + cr.getCount());


        // An empty cursor is closed but still returned, so callers must check isClosed() or
        // getCount() before reading; the moveToFirst below then runs on a closed cursor.
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }

    /**
     * Non-deleted, non-archived quotes for one status, payment mode and company, sorted by
     * customer name ignoring case and then newest QuoteID first.
     */
    public Cursor getSortEstimateAllCustomer(String esSort, String custId, String companyid) {
        String selectQuery;

        selectQuery = "select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR'" +
                " when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM from salesquotes" +
                " where IsDeleted= 'false' AND isArchive='false' AND SalesOrderStatus=? AND PaymentMode=? and" +
                " companyid=?" +
                " order by CusName COLLATE NOCASE ASC ,QuoteID DESC";

        System.out.println("selectQuery:" + selectQuery);
        // custId is bound to PaymentMode here, as in the other sort queries.
        Cursor cr = db.rawQuery(selectQuery, new String[]{esSort, custId, companyid});
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }

    /**
     * Same filter as getSortEstimateAllCustomer, ordered by the date column and then QuoteID, both
     * descending.
     */
    public Cursor getSortEstimateAllCdate(String esSort, String custId, String companyid) {
        String selectQuery;


        selectQuery = "select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR'" +
                " when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM from salesquotes" +
                " where IsDeleted= 'false' AND isArchive='false' AND SalesOrderStatus=? AND PaymentMode=? and" +
                " companyid=?" +
                " order by date desc,QuoteID desc";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cr = db.rawQuery(selectQuery, new String[]{esSort, custId, companyid});
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }

    /**
     * Same filter, ordered by grand total; the cast makes 900 sort below 1000, which a text
     * comparison would not do because '9' is greater than '1'.
     */
    public Cursor getSortEstimateAllAmt(String esSort, String custId, String companyid) {
        String selectQuery;
        selectQuery = "select *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR'" +
                " when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE ''  END DM from salesquotes" +
                " where IsDeleted= 'false' AND isArchive='false' AND SalesOrderStatus=? AND PaymentMode=? and" +
                " companyid=? " +
                " order by cast(grandtotal as float) desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cr = db.rawQuery(selectQuery, new String[]{esSort, custId, companyid});
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }


    /**
     * One page of at most 50 invoices with payment mode '0'; invoiceoffset is the number of rows
     * to skip, so page three is offset 100. SalesOrderDate feeds the DM label here instead of
     * CreateDate.
     */
    public Cursor getInvoiceAllValueNew(String status, String userid, String archived, String invoiceoffset) {
        String selectQuery;

        selectQuery = "select *,substr(SalesOrderDate,4,2) ||'-'||case substr(SalesOrderDate,1,2)when '01'" +
                " then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n\n" +
                "when '06' then 'JUN'\n\n" +
                "when '07' then 'JUL'\n\n" +
                "when '08' then 'AUG'\n\n" +
                "when '09' then 'SEP'\n\n" +
                "when '10' then 'OCT'\n\n" +
                "when '11' then 'NOV'\n\n" +
                "when '12' then 'DEC'\n\n" +
                "ELSE ''\n\n" +
                "END DM from salesquotes" +
                " where IsDeleted= 'false' AND isArchive=? AND SalesOrderStatus=? AND OrderNo=? AND PaymentMode='0' order by QuoteID desc" +
                " limit 50 offset ?";


        Log.e("selectQuery:", "@@@@" + selectQuery);

        // userid is bound to OrderNo; no company filter is applied, unlike getInvoiceCount.
        Cursor cr = db.rawQuery(selectQuery, new String[]{archived, status, userid, invoiceoffset});
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }

    /**
     * Row total behind the paging in getInvoiceAllValueNew, limited by company as well; count(*)
     * always yields exactly one row, so the close branch below is not taken.
     */
    public Cursor getInvoiceCount(String status, String userid, String archived, String companyid) {
        String selectQuery;

        selectQuery = "select count(*) as Total from salesquotes where" +
                " IsDeleted= 'false' AND isArchive=? AND companyid=? AND SalesOrderStatus=? AND OrderNo=? AND PaymentMode='0'";


        Log.e("selectQuery:", "@@@@" + selectQuery);

        // Binds in placeholder order: archive flag, company, status, then userid as OrderNo.
        Cursor cr = db.rawQuery(selectQuery, new String[]{archived, companyid, status, userid});
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }

    /**
     * Counts live products; userid binds to StoreID and ownerId to UserID, following the
     * placeholder order rather than the names.
     */
    public Cursor getProductCount(String status, String userid, String ownerId) {
        String selectQuery;

        selectQuery = "select  count(*) as Total from product where StoreID=? and UserID=? and isdeleted='false' and ProductStatus=?";

        Log.e("selectQuery:", "@@@@" + selectQuery);

        Cursor cr = db.rawQuery(selectQuery, new String[]{userid, ownerId, status});
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }

    /**
     * Counts live customers; status binds to the Active column, and userid and ownerId go to
     * StoreID and UserID as in getProductCount.
     */
    public Cursor getCustomerCount(String status, String userid, String ownerId, String companyid) {
        String selectQuery;

        selectQuery = "select  count(*) as Total from customer where StoreID=? and UserID=?" +
                " and isdeleted='false' and companyid=? and Active=?";

        Log.e("selectQuery:", "@@@@" + selectQuery);

        Cursor cr = db.rawQuery(selectQuery, new String[]{userid, ownerId, companyid, status});
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }


    /**
     * Searches recent quotes in a subquery first, then matches the text anywhere in subject,
     * number, name, email or zip code. Each parameter is bound by position: iSquotes is the
     * payment mode and id2 the status.
     */
    public Cursor searchEstimatesNew(String searchtext, String id2, String iSquotes, String allesdate, String companyid) {
        String selectQuery;

        selectQuery = "select  *,substr(CreateDate,4,2) ||'-'||case substr(CreateDate,1,2)when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR'" +
                " when '04' then 'APR' when '05' then 'MAY' when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' " +
                "when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC' ELSE '' END DM " +
                " from (select * from salesquotes" +
                " where IsDeleted='false' AND PaymentMode=? AND isArchive='false' AND companyid=? AND SalesOrderStatus=?" +
                " and substr(CreateDate,7)||'-'||substr(CreateDate,1,2)||'-'||substr(CreateDate,4,2) between DATE('now','-' || ?" +
                " || ' day') AND DATE('now')) as a where a.Subject LIKE ? OR a.QuoteNo LIKE ?" +
                " OR a.CusName LIKE ? OR a.CusEmail LIKE ?" +
                " OR a.CusZipCode LIKE ? order by QuoteID desc";

        // The search text is bound as an argument so quotes typed by the user do not break the query.
        String pattern = "%" + searchtext + "%";

        System.out.println("selectQuery:" + selectQuery);
        // The same LIKE pattern must be supplied five times, once for each OR term; changing the
        // column count means changing this array too.
        Cursor cr = db.rawQuery(selectQuery, new String[]{iSquotes, companyid, id2, allesdate, pattern, pattern, pattern, pattern, pattern});
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }

    /**
     * Monthly invoiced totals for one year. Dates are MM-DD-YYYY, so they are rebuilt as
     * YYYY-MM-DD for strftime; 03-15-2023 becomes 2023-03-15 and gives month '03'. Months without
     * sales produce no row.
     */
    public Cursor getDashboardbyYear(String year) {
        String selectQuery;
        selectQuery = "select s.month as month,s.amount as amount from (\n" +
                "SELECT strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)" +
                "||'-'|| substr(salesorderdate,4,2))) as Year," +
                "strftime('%m',(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)" +
                "||'-'||substr(SalesOrderDate,4,2))) as month," +
                "cast(sum(GrandTotal) as double) as amount FROM salesquotes where  salesOrderstatus='I' AND PaymentMode!=1 AND Isdeleted='false'\n" +
                "Group by month,year) S where year=?";


        System.out.println("selectQuery:" + selectQuery);
        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        System.out.println("Cursor:" + cr.getCount());

        // The year is compared with strftime's four-digit text, so pass it as '2023', not '23'.
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;
    }

    /**
     * Monthly profit per line, taken as (price - cost) times quantity. A cost stored exactly as
     * '0.00' is treated as equal to the price, so such lines count as zero profit rather than full
     * price.
     */
    public Cursor getProfitByYealy(String year) {
        String selectQuery;
        selectQuery = "select s.month as month,s.profit as profit  from (" +
                "SELECT strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||" +
                "'-'|| substr(salesorderdate,4,2))) as Year," +
                "strftime('%m',(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||" +
                "substr(SalesOrderDate,4,2))) as month,\n" +
                "sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID where" +
                "  q.salesorderstatus='I' and q.isdeleted='false' and paymentmode!='1' Group by month,year) S  where year=?";

        Log.e("total ammount databaase", "" + selectQuery);

        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        Log.e("total count of cursor databaase", "" + cr.getCount());
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;

    }

    /**
     * One row holding the year's invoiced grand total, or an empty, closed cursor when nothing was
     * invoiced that year.
     */
    public Cursor getTotalAmmountbyYear(String year) {
        String selectQuery;
        selectQuery = "select s.Grandtotal as Grandtotal from (\n" +
                "select sum(Grandtotal) Grandtotal,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||" +
                "'-'|| substr(salesorderdate,4,2))) as Year  from salesquotes\n" +
                " where salesOrderstatus='I' AND Isdeleted='false' AND PaymentMode!=1\n" +
                " group by year\n" +
                " ) s where year=?\n";
        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;

    }

    /**
     * Filters on the computed Year alias in WHERE, which SQLite allows; returns full invoice rows
     * for that year.
     */
    public Cursor getTotalInvoicesbyYear(String year) {
        String selectQuery;
        selectQuery = "select *,strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)" +
                "||'-'|| substr(salesorderdate,4,2))) as Year from salesquotes where IsDeleted='false' AND SalesOrderStatus='I'" +
                " and paymentmode !='1'\nand year=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        System.out.println("Cursor:" + cr.getCount());

        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;
    }

    /**
     * Payments are grouped by payment date rather than invoice date, so a payment can fall in a
     * different year from its invoice.
     */
    public Cursor getTotalpaidbyyear(String year) {
        String selectQuery;
        selectQuery = "select PaymentAmount from (\n" +
                "select sum(PaymentAmount) PaymentAmount ," +
                "strftime('%Y',(substr(paymentdate,7)||'-'||substr(paymentdate,1,2)||'-'|| substr(paymentdate,4,2))) as Year \n" +
                "  from salesorderpayments where isDeleted='false'\n" +
                "  group by year\n  ) s where year=?";


        Log.e("total ammount databaase", "" + selectQuery);

        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        Log.e("total count of cursor databaase", "" + cr.getCount());
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;
    }

    /**
     * Unpaid ('UP') invoices whose due date has passed, summed per invoice year. julianday('now')
     * carries the time of day, so an invoice due today already counts as overdue.
     */
    public Cursor getOverdueAmmountFirstbyYear(String year) {
        String selectQuery;
        selectQuery = "select Grandtotal  from (\n\n  select sum(Grandtotal) Grandtotal," +
                "strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year\n" +
                "\n from salesquotes  where  salesOrderstatus='I'\n\n " +
                "AND Isdeleted='false' AND PaymentMode!=1 and orderno='UP'\n\n and " +
                "julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||" +
                "substr(duedate ,4,2)))\n\n < julianday('now')\n\n group by year\n\n  )s where year=?";

        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        Log.e("total count of cursor databaase", "" + cr.getCount());
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;

    }

    /**
     * The year argument is not used: this sums every invoice with no payment row that is more than
     * one day past due, across all years. An empty due date is excluded because it cannot be
     * parsed into a date.
     */
    public Cursor getOverdueAmmountSecondbyYear(String year) {
        String selectQuery;
        selectQuery = "select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where " +
                "p.quoteid is null and julianday('now') - julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2))) >1 " +
                "and duedate !='' " +
                "and salesOrderstatus='I'";

        Log.e("total ammount databaase", "" + selectQuery);
        // The sum always returns one row, holding NULL when nothing matches, so callers should
        // check for null before reading the value.
        Cursor cr = db.rawQuery(selectQuery, null);
        Log.e("total count of cursor databaase", "" + cr.getCount());
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;
    }

    /**
     * The three customers with the highest invoiced totals for the year. Sorting happens before
     * the outer year filter, and the LIMIT applies after it.
     */
    public Cursor getTopCustomerbyYEar(String year) {

        String selectQuery;
        selectQuery = "select companyName, amt from (\n select  c.companyName,sum(s.grandtotal) as amt," +
                "\n strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year  " +
                "from salesquotes s join customer c on s.customerid=c.custid \n" +
                " where salesorderstatus='I' and paymentmode != '1' and s.isdeleted = 'false' \n" +
                " group by c.companyName,year order by amt desc \n ) s where year=?\n" +
                " LIMIT 3\n";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        Log.e("total count of cursor databaase", "" + cr.getCount());
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;
    }

    /**
     * Returns the same monthly profit rows as getProfitByYealy, without the month column; callers
     * add the rows themselves to get a yearly total.
     */
    public Cursor getTotalProfitbyYear(String year) {
        String selectQuery;
        selectQuery = "select s.profit as profit from (\n" +
                "\n" +
                "SELECT strftime('%m',(substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2))) as month,\n" +
                "\n" +
                "strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year,\n" +
                "\n" +
                "         sum((qp.ProductPrice-case when CostPrice='0.00' then ProductPrice else CostPrice end)*qp.Qty) as profit " +
                "FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID\n" +
                "\n" +
                "         where q.salesorderstatus='I' and q.isdeleted='false'\n" +
                "\n" +
                "         and paymentmode!='1' " +
                "Group by month,Year\n" +
                "\n" +
                "                         ) s where year=?";

        Log.e("total ammount databaase", "" + selectQuery);

        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        Log.e("total count of cursor databaase", "" + cr.getCount());
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;

    }


    /**
     * Mirror of getOverdueAmmountFirstbyYear for unpaid invoices not yet past due; an invoice due
     * today falls in neither result.
     */
    public Cursor getTotalUnpaidyear(String year) {
        String selectQuery;
        selectQuery = "select Grandtotal  from (\n\n  select sum(Grandtotal) Grandtotal," +
                "strftime('%Y',(substr(salesorderdate,7)||'-'||substr(salesorderdate,1,2)||'-'|| substr(salesorderdate,4,2))) as Year\n" +
                "\n from salesquotes  where  salesOrderstatus='I'\n\n " +
                "AND Isdeleted='false' AND PaymentMode!=1 and orderno='UP'\n\n and " +
                "julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||" +
                "substr(duedate ,4,2)))\n\n > julianday('now')\n\n group by year\n\n  )s where year=?";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor cr = db.rawQuery(selectQuery, new String[]{year});
        Log.e("total count of cursor databaase", "" + cr.getCount());
        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();
        return cr;
    }

    /**
     * Stock cover for inventory products. Forcastday is stock divided by the last month's sales,
     * times 30; stock 60 with 20 sold gives 90 days. The second UNION branch adds in-stock
     * products with no sales that month as zero-sale rows, so each product appears once.
     */
    public Cursor getInventorySalesAvg() {
        String selectQuery;

        // Both branches must keep the same six columns in the same order for UNION ALL; soldqty is
        // never zero here because only products that sold appear in the first branch.
        selectQuery = "select * from ( select s.productid,p.productname,s.soldqty ,p.stock As InhandQty,s.soldqty+p.stock as totalqty,(cast(p.stock as float)/s.soldqty)*30  as Forcastday\n" +
                "from ( select q.productid,sum(q.qty) soldqty from salesquotes s join quoteproducts q on s.quoteid=q.quoteid  where  s.salesOrderstatus='I'       \n\n " +
                "        AND s.Isdeleted='false' AND s.PaymentMode!=1 and\n\n" +
                "         substr(SalesOrderDate,7)||'-'||substr(SalesOrderDate,1,2)||'-'||substr(SalesOrderDate,4,2)\n\n" +
                "         between DATE('now','-1 month') AND DATE('now')\n\n" +
                "         group by q.productid\n\n" +
                "        ) s join product p on s.productid=p.prodid\n\n" +
                "        where p.inventory='true' and p.stock>0\n\n" +
                "        --and p.stock\n" +
                " ) s union all " +
                "select ProdID,ProductName,0,stock,stock,0 from product where inventory='true' and " +
                " prodid not in " +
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

        System.out.println("selectQuery:" + selectQuery);
        Cursor cr = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cr.getCount());


        if (cr.getCount() < 1) {
            cr.close();
        }
        cr.moveToFirst();

        return cr;
    }





    /**
     * Saves the numbering settings for one store and marks the row 'U' so it is picked up for
     * sync.
     */
    public Boolean updateinestincrement(String storeid, String invautogenerateno, String eststautogeterno, String invoicepreffix, String invoicestartno, String estiprerfix, String estimatestartno) {

        ContentValues cv = new ContentValues();
        cv.put("SyncStatus", "U");
        cv.put("InvIsAutoGenerateNo", invautogenerateno);
        cv.put("EstIsAutoGenerateNo", eststautogeterno);
        cv.put("InvPrefix", invoicepreffix);
        cv.put("InvNextNumber", invoicestartno);
        cv.put("EstPrefix", estiprerfix);
        cv.put("EstNextNumber", estimatestartno);
        // The number of affected rows is discarded, so true is returned even when no settings row
        // exists for storeid.
        db.update("settings", cv, " StoreID=?", new String[]{storeid});

        return true;
    }




    //======================================================GET LAST ESTIMATE OR INVOICE NO  =======================================================================================================================================================================================================================================//
    public Cursor getSalesINcrementValue() {


        // Picks the single salesquotes row with SyncType 'O' that has the highest InvNextNumber,
        // which the caller reads as the latest estimate or invoice number.
        String selectQuery = "select * from salesquotes where SyncType='O' order by InvNextNumber desc limit 1";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());
        // A cursor with no rows is closed here but still returned, so callers must not read from
        // it when the count is zero.
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Stores the next invoice number on the settings row for this store and marks it 'U' so the
     * sync step picks it up. The result is true whatever db.update reports.
     */
    public Boolean updateSettingsInvxt(String StoreID, String InvNextNumber) {

        ContentValues values = null;
        values = new ContentValues();
        values.put("SyncStatus", "U");
        values.put("InvNextNumber", InvNextNumber);

        String where = " StoreID=?";
        db.update("settings", values, where, new String[]{StoreID});

        return true;

    }

    /**
     * Same as updateSettingsInvxt, but for the next estimate number.
     */
    public Boolean updateSettingsEstxt(String StoreID, String EstNextNumber) {

        ContentValues values = null;
        values = new ContentValues();
        values.put("SyncStatus", "U");
        values.put("EstNextNumber", EstNextNumber);
        String where = " StoreID=?";
        db.update("settings", values, where, new String[]{StoreID});
        return true;

    }

    /**
     * Turns an estimate into an unpaid invoice: stage 'PR', status 'I', OrderNo 'UP' and
     * SyncStatus 'U'. The caller's CustomNoCheck and InvNextNumber are kept with the custom
     * invoice number.
     */
    public Boolean ConvertEstimateToInvoicePrefix(String QuoteID, String SalesOrderDate, String DueDate, String CustomNoCheck, String CustomInvoiceNo, String InvNextNumber) {
        ContentValues values = null;
        values = new ContentValues();

        values.put("Stage", "PR");
        values.put("SalesOrderDate", SalesOrderDate);
        values.put("SalesOrderStatus", "I");
        values.put("OrderNo", "UP");
        values.put("SyncStatus", "U");
        values.put("DueDate", DueDate);
        values.put("CustomNoCheck", CustomNoCheck);
        values.put("CustomInvoiceNo", CustomInvoiceNo);
        values.put("InvNextNumber", InvNextNumber);

        String where = " QuoteID=? ";
        db.update("salesquotes", values, where, new String[]{QuoteID});
        return true;

    }

    /**
     * Same conversion as ConvertEstimateToInvoicePrefix, but CustomNoCheck is forced to "false"
     * and InvNextNumber is left unchanged.
     */
    public Boolean ConvertEstimateToInvoiceFasle(String QuoteID, String SalesOrderDate, String DueDate, String CustomInvoiceNo) {
        ContentValues values = null;
        values = new ContentValues();

        values.put("Stage", "PR");
        values.put("SalesOrderDate", SalesOrderDate);
        values.put("SalesOrderStatus", "I");
        values.put("OrderNo", "UP");
        values.put("SyncStatus", "U");
        values.put("DueDate", DueDate);
        values.put("CustomInvoiceNo", CustomInvoiceNo);
        values.put("CustomNoCheck", "false");


        String where = " QuoteID=? ";
        db.update("salesquotes", values, where, new String[]{QuoteID});
        return true;

    }

    public Cursor getInvCount(String FromDate, String ToDate) {


        // CreateDate is read as MM/DD/YYYY and rebuilt as YYYY-MM-DD, so "03/15/2024" becomes
        // "2024-03-15". The BETWEEN is a text comparison, so FromDate and ToDate must reach date()
        // in a form it accepts. Both ends are inclusive.
        String selectQuery = "" +
                "select count(*)as Totinv from salesquotes sq where  " +
                "\n" +
                "substr(sq.CreateDate,7)||'-'||substr(sq.CreateDate,1,2)||'-'||substr (sq.CreateDate,4,2)  between date(?)" + " AND date(?)";


        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(FromDate), String.valueOf(ToDate)});

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    // Method For  Add GST  List

    public long insertIntoGST(String GstName, String IntraGST, String InterGst, String active, String changesGST, String modifyDate,
                              String currentDate, String storeid, String createdby, String gstSucc) {
        ContentValues values = null;
        long ID = -1;
        values = new ContentValues();

        values.put("GstName", GstName);
        values.put("IntraTaxRate", IntraGST);

        values.put("InterTaxRate", InterGst);


        values.put("Storeid", storeid);
        values.put("UserId", createdby);

        values.put("IsActive", active);
        values.put("IsDelete", changesGST);
        values.put("CreateDate", currentDate);
        values.put("ModifyDate", modifyDate);
        values.put("GSTSyncId", gstSucc);
        ID = db.insert("GstTaxMaster", null, values);

        return ID;

    }


    // Method For finding GST rows by sync id
    public Cursor getGSTSyncId(String userId) {


        String WHERE = " GSTSyncId=? ";
        String[] WHERE_VALUES = {userId};
        Cursor cursor = db.query("GstTaxMaster", null, WHERE, WHERE_VALUES, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Rows are matched on GSTSyncId. Every other field is overwritten with the values passed in,
     * including CreateDate.
     */
    public Boolean UpdateGSTList(String GstName, String IntraGST, String InterGst, String active, String changesGST, String modifyDate,
                                 String currentDate, String storeid, String createdby, String gstSucc) {

        ContentValues values = null;
        values = new ContentValues();

        values.put("GstName", GstName);
        values.put("IntraTaxRate", IntraGST);
        values.put("InterTaxRate", InterGst);
        values.put("Storeid", storeid);
        values.put("UserId", createdby);
        values.put("IsActive", active);
        values.put("IsDelete", changesGST);
        values.put("CreateDate", currentDate);
        values.put("ModifyDate", modifyDate);

        String where = " GSTSyncId=?";

        db.update("GstTaxMaster", values, where, new String[]{gstSucc});

        return true;


    }

    public Cursor getAllGSTlist() {

        // Only rows whose IsDelete is the text 'false' are listed. Any other stored form of false
        // is excluded.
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

    public Cursor getGSTMasterList() {

        // Same filter as getAllGSTlist, with the newest GID first.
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
     * Switches GST tax on or off in the store's settings and marks the row 'U' for sync.
     */
    public Boolean checkgst(String StoreID, String isgst) {

        ContentValues values = null;
        values = new ContentValues();
        values.put("IsGstTax", isgst);
        values.put("SyncStatus", "U");
        String where = " StoreID=? ";
        db.update("settings", values, where, new String[]{StoreID});


        return true;

    }

    public Cursor getproquoteid(String proquoteid) {
        String selectQuery = "select * from quoteproducts where QuoteProductID=?";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(proquoteid)});

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getGSTRB2CS(String Storeid) {

        // Returns one row per quote product on invoices, not one row per invoice. The customer's
        // firstname is shown in place of CompanyName when firstname is set. Rate is IGST when IGST
        // is above zero, else CGST+SGST, so 9 and 9 give 18. TaxableAmount subtracts this line's
        // taxes from the whole invoice's grandtotal.
        String getDetail = "select case when firstname is null then CompanyName else firstname end CompanyName\n" +
                "\n" +
                ",taxnumber,c.billingstate,customerid,quoteno,custominvoiceno,salesorderdate,grandtotal,\n" +
                "\n" +
                "q.CGST,q.CGSTAmount,q.SGST,q.SGSTAmount,case when q.IGST>0 then q.IGST else q.CGST+q.SGST end Rate,\n" +
                "\n" +
                "q.IGSTAmount,q.QpCESSAmount,\n" +
                "\n" +
                "grandtotal-(q.CGSTAmount+q.SGSTAmount+q.IGSTAmount) as TaxableAmount\n" +
                "\n" +
                " from customer c join salesquotes s\n" +
                "\n" +
                "on s.customerid=c.CustID\n" +
                "\n" +
                "join quoteproducts q on s.quoteid=q.quoteid\n" +
                "\n" +
                " where s.storeid=?";

        // Only live, unarchived invoices are kept where PaymentMode is 0 or null. The flags are
        // compared as the text 'false'.
        getDetail = getDetail + "\n" +
                "\n" +
                " and\n" +
                "\n" +
                " s.SalesOrderStatus='I'  and s.IsDeleted='false' and s.IsArchive = 'false' and\n" +
                "\n" +
                " (s.PaymentMode = 0 or s.PaymentMode is null) ";

        Log.e("total ammount databaase", "" + getDetail);
        Cursor executions = db.rawQuery(getDetail, new String[]{String.valueOf(Storeid)});

        Log.e("total count of cursor databaase", "" + executions.getCount());
        if (executions.getCount() < 1) {
            executions.close();
        }
        executions.moveToFirst();

        return executions;
    }

    public Cursor getGSTRHS(String Storeid) {

        // The inner query sums each product's quantities, taxes and ProductPrice across the
        // store's live invoices. TotalValue is taxes plus price, so 18+100 gives 118. The join
        // keeps only products that still exist in product.
        String getDetail = "select p.productname,p.hsncode,p.description,p.MeasureMent,q.TotalQuantity,CGST,SGST,IGST,TaxableValue,TotalValue,CESSAmount\n" +
                "\n" +
                "       \n" +
                "\n" +
                "         from product p join (\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        select\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        sum(qp.qty) TotalQuantity,\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        sum(qp.CGSTAmount) CGST,sum(qp.SGSTAmount) SGST,sum(qp.IGSTAmount) IGST,sum(ProductPrice) TaxableValue,\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        (sum(qp.CGSTAmount)+sum(qp.SGSTAmount)+sum(qp.IGSTAmount)+sum(ProductPrice)) TotalValue,ProductID,sum(qpcessamount) as CESSAmount\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        from quoteproducts qp join salesquotes sq on qp.quoteid=sq.quoteid\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        where\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        sq.storeid=? and\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        sq.SalesOrderStatus='I'  and sq.IsDeleted='false' and sq.IsArchive = 'false' and\n" +
                "\n" +
                "       \n" +
                "\n" +
                "         (sq.PaymentMode = 0 or sq.PaymentMode is null)\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        --where\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        --ProductID=446578\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        group by ProductID\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        ) Q on p.ProdID=q.ProductID";


        Log.e("total ammount databaase", "" + getDetail);
        Cursor executions = db.rawQuery(getDetail, new String[]{String.valueOf(Storeid)});

        Log.e("total count of cursor databaase", "" + executions.getCount());
        if (executions.getCount() < 1) {
            executions.close();
        }
        executions.moveToFirst();

        return executions;
    }

    /**
     * Adds a company and returns the new row id, or -1 if the insert fails.
     */
    public long insertIntocompany(String StoreID, String CompanyName, String Cgstin, String address, String state,
                                  String zipcode, String currentDate, String isdelete, String isactive, String compid, String compemail, String compphone) {
        ContentValues values = null;
        long ID = -1;
        values = new ContentValues();

        values.put("StoreID", StoreID);
        values.put("CompanyName", CompanyName);
        values.put("CGSTIN", Cgstin);
        values.put("Address", address);
        values.put("State", state);
        values.put("ZipCode", zipcode);
        values.put("CreateDate", currentDate);
        values.put("IsDelete", isdelete);
        values.put("IsActive", isactive);
        values.put("CompanyID", compid);
        values.put("CompanyEmail", compemail);
        values.put("CompanyPhone", compphone);

        ID = db.insert("Company", null, values);

        return ID;

    }
    // ===================================================================Update  Company===================================


    public Boolean UpdateCompnay(String CompanyName, String Cgstin, String address, String state,
                                 String zipcode, String sccid, String email, String phone, String isactive) {

        ContentValues values = null;
        values = new ContentValues();

        values.put("CompanyName", CompanyName);
        values.put("CGSTIN", Cgstin);
        values.put("Address", address);
        values.put("State", state);
        values.put("ZipCode", zipcode);
        values.put("CompanyEmail", email);
        values.put("CompanyPhone", phone);
        values.put("IsActive", isactive);


        String where = "CompanyID=?";

        db.update("Company", values, where, new String[]{sccid});

        return true;


    }

    /**
     * Soft delete that writes only IsDelete. The isactive argument holds the value stored there.
     */
    public Boolean deleteComp(String sccid, String isactive) {

        ContentValues values = null;

        values = new ContentValues();
        values.put("IsDelete", isactive);


        String where = "CompanyID=?";

        db.update("Company", values, where, new String[]{sccid});


        return true;

    }

    public Cursor getAllCompanyList() {

        // The settings rows come first with an empty companyid, so callers can tell them apart
        // from the active, undeleted companies listed after them. UNION ALL keeps duplicates.
        String selectQuery1 = "select email,storename,gstnumber,'' as companyid" +

                "   from settings" +
                "" +
                " union all" +
                " select companyemail,companyname,cgstin,companyid" +
                " from company" +
                " where isdelete='false'" + " and isactive='true'";
        Log.e("total ammount databaase", "" + selectQuery1);
        Cursor executions = db.rawQuery(selectQuery1, null);


        if (executions.getCount() < 1) {
            executions.close();
        }
        executions.moveToFirst();

        return executions;

    }

    public Cursor getcompdetail(String cmid) {
        String selectQuery = "select * from company" +
                " where companyid=?" + " and isdelete='false'" + " and isactive='true'";
        Log.e("total ammount databaase", "" + selectQuery);
        Cursor executions = db.rawQuery(selectQuery, new String[]{String.valueOf(cmid)});
        if (executions.getCount() < 1) {
            executions.close();
        }
        executions.moveToFirst();

        return executions;
    }

    public Cursor getUserlistskipStore(String userId) {

        // The argument is bound to IsActive, not to a user id. Users with UserType '1' are
        // skipped, and the newest UserId comes first.
        String selectQuery = "select * from usermaster" +
                " where IsActive=?" + " AND IsDeleted='false' AND UserType!='1' order by UserId desc";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userId)});

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }


    public Cursor getCustomerDataList(String CompanyId, String custype) {

        // Each invoice's payments are capped at its grandtotal, so an overpaid invoice adds 0
        // rather than a negative amount. A customer with no invoices gets balance 0 through
        // ifnull.
        String selectQuery = "select c.companyname,c.firstname,c.cemail,c.custid,ifnull(p.balance,0) balance  from customer c left join (\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        select ss.customerid,sum(ss.grandtotal) - sum(ss.totpaid) balance from (                                                                                                                                                                                               \n" +
                "\n" +
                "        \n" +
                "\n" +
                "         select s.customerid,  s.quoteid, s.grandtotal,case when ifnull(cast(sp.totpaid as double),0) >cast(s.grandtotal as double) then s.grandtotal else ifnull(sp.totpaid,0) end  totpaid from salesquotes           s              left join(             \n" +
                "\n" +
                "        \n" +
                "\n" +
                "        SELECT Sum(paymentamount) AS totpaid, quoteid\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        FROM   salesorderpayments\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        WHERE  isdeleted ='false' GROUP  BY quoteid\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        ) sp on  s.quoteid=sp.quoteid  where s.salesorderstatus='I'\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        ) ss group by ss.customerid\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        ) P on c.custid=p.customerid\n" +
                "\n" +
                "       \n" +
                "\n" +
                "        where c.active=1 and isdeleted='false' and CompanyID=?" + " and CustType=?";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CompanyId), String.valueOf(custype)});

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getCustomerBalance(String Cid, String CompId) {
        // Counts this customer's live invoices that are not fully paid ('PA'). It does not return
        // an amount.
        String selectQuery = "" +
                "select count(*) as Total from salesquotes where isdeleted='false' and salesorderstatus='I' and orderno !='PA'\n" +
                "\n" +
                "and companyid=? and customerid=?";

        Log.e("total ammount databaase", "" + selectQuery);
        Cursor executions = db.rawQuery(selectQuery, new String[]{String.valueOf(CompId), String.valueOf(Cid)});
        if (executions.getCount() < 1) {
            executions.close();
        }
        executions.moveToFirst();

        return executions;
    }

    public Cursor getCustomerSalesData(String CId, String CompId) {

        // days is the due date minus now, in fractional days. After rounding, a positive value
        // gives "Due in N Days" and a negative one gives "OverDue -N Days". Zero matches neither
        // branch and yields ''. Paid invoices show "Fully Paid".
        String selectQuery = "select *, round(s.days,0) days,\n" +
                "case  when invoicestatus='Unpaid' and cast(round(s.days,0) as int)>0 then 'Due in '|| cast(round(s.days,0) as int) || ' ' ||'Days'\n" +
                "when invoicestatus='Unpaid' and cast(round(s.days,0) as int)<0 then 'OverDue '|| cast(round(s.days,0) as int)  || ' ' || 'Days'\n" +
                "when invoicestatus='Paid' then 'Fully Paid' else '' end InvoiceNewStatus,\n" +
                "case  when invoicestatus='Unpaid' and cast(round(s.days,0) as int)>0 then 'Due'\n" +
                "when invoicestatus='Unpaid' and cast(round(s.days,0) as int)<0 then 'OverDue'\n" +
                "when invoicestatus='Paid' then 'Fully Paid' else '' end ColorStatus from (select\n" +
                "quoteid, case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,\n" +
                "case substr(SalesOrderDate,1,2) when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'      \n" +
                "when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV'  when '12' then 'DEC'      \n" +
                "ELSE ''  END  ||' ' ||substr(SalesOrderDate,4,2) as DM,\n" +
                "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,\n" +
                "quoteno,grandtotal,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,\n" +
                "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,Duedate, \n" +
                "julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days,\n" +
                "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PO' else 'Estimate' end 'IE',\n" +
                "createdby,(select username from usermaster where webuserid=s.createdby) username\n" +
                "from salesquotes s where isdeleted='false' and companyid =? " +
                " AND PaymentMode=" + "'0'" + "" + " and customerid =?";
        selectQuery = selectQuery + "\n" +
                ") s";


        Cursor executions = db.rawQuery(selectQuery, new String[]{String.valueOf(CompId), String.valueOf(CId)});

        if (executions.getCount() < 1) {
            executions.close();
        }
        executions.moveToFirst();

        return executions;
    }

    public Cursor getTotalOwned(String CId) {
        // Outstanding amount across the customer's unpaid live invoices. Payments here are not
        // capped, so an overpayment lowers the total. HAVING filters after grouping, and no row is
        // returned when the customer has no open invoice.
        String selectQuery = "" +
                "select s.customerid,sum(s.grandtotal-s.Totpaid) as TotUnpaid from (\n" +
                "\n" +
                "select s.customerid,s.grandtotal,ifnull(p.Totpaid,0) Totpaid  from salesquotes s\n" +
                "\n" +
                "left join\n" +
                "\n" +
                "(\n" +
                "\n" +
                "select quoteid,sum(paymentamount) Totpaid from salesorderpayments where isdeleted='false' group by quoteid\n" +
                "\n" +
                ") p on s.quoteid=p.quoteid\n" +
                "\n" +
                "where s.isdeleted='false' and s.salesorderstatus='I' and s.orderno !='PA'\n" +
                "\n" +
                ") s\n" +
                "\n" +
                "group by s.customerid\n" +
                "\n" +
                "having s.customerid=?";

        Log.e("total ammount databaase", "" + selectQuery);
        Cursor executions = db.rawQuery(selectQuery, new String[]{String.valueOf(CId)});
        if (executions.getCount() < 1) {
            executions.close();
        }
        executions.moveToFirst();

        return executions;
    }

    public Cursor getTotalOverdue(String CId) {
        // Only invoices whose rounded days are below zero count as overdue, so an invoice due
        // today is not included.
        String selectQuery = "" +
                "select a.customerid,sum(TAmount) OverDueAmount from (\n" +
                "\n" +
                " select s.customerid,s.grandtotal-s.Totpaid as TAmount,case when round(s.days,0)<0 then 'Overdue' else 'Due' end as Istat from (\n" +
                "\n" +
                " \n" +
                "\n" +
                "select s.customerid,s.grandtotal,ifnull(p.Totpaid,0) Totpaid,\n" +
                "\n" +
                "julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days\n" +
                "\n" +
                "  from salesquotes s\n" +
                "\n" +
                "left join\n" +
                "\n" +
                "(\n" +
                "\n" +
                "select quoteid,sum(paymentamount) Totpaid from salesorderpayments where isdeleted='false' group by quoteid\n" +
                "\n" +
                ") p on s.quoteid=p.quoteid\n" +
                "\n" +
                "where s.isdeleted='false' and s.salesorderstatus='I' and s.orderno !='PA'\n" +
                "\n" +
                ") s\n" +
                "\n" +
                ") A where istat='Overdue' and A.customerid= ?" +
                "\n" +
                "\n" +
                "group by A.customerid";


        Log.e("total ammount databaase", "" + selectQuery);
        Cursor executions = db.rawQuery(selectQuery, new String[]{String.valueOf(CId)});
        if (executions.getCount() < 1) {
            executions.close();
        }
        executions.moveToFirst();

        return executions;
    }

    //======================================================== Update Offline Customer with New Design Vendor===============================

    public Boolean UpdateOffCustomerListNewDesign(String companyName, String cEmail, String firstName, String cPhoneNo, String cMobile,
                                                  String mBillingAddress, String billingCity, String billingState, String billingZipCode,
                                                  String billingCountry, String mShippingAddress, String shippingCity, String shippingState,
                                                  String shippingZipCode, String shippingCountry, String active, String isDeleted, String createdBy,
                                                  String createdDate, String modifiedBy, String mModifiedDate, String syncStatus, String syncTyp, String custSyncId,
                                                  String creditamount, String Custlatitude, String Custlongitude, String companyId, String termDays, String Taxno) {
        ContentValues values = null;
        values = new ContentValues();
        values.put("CompanyName", companyName);
        values.put("CEmail", cEmail);
        values.put("FirstName", firstName);
        values.put("CPhoneNo", cPhoneNo);
        values.put("CMobile", cMobile);
        values.put("Active", active);

        values.put("BillingAddress", mBillingAddress);
        values.put("BillingCity", billingCity);
        values.put("BillingState", billingState);
        values.put("BillingZipCode", billingZipCode);
        values.put("BillingCountry", billingCountry);

        values.put("ShippingAddress", mShippingAddress);
        values.put("ShippingCity", shippingCity);
        values.put("ShippingState", shippingState);
        values.put("ShippingZipCode", shippingZipCode);
        values.put("ShippingCountry", shippingCountry);

        values.put("IsDeleted", isDeleted);
        values.put("CreatedBy", createdBy);
        values.put("CreatedDate", createdDate);
        values.put("ModifiedBy", modifiedBy);
        values.put("ModifiedDate", mModifiedDate);
        values.put("SyncStatus", syncStatus);
        values.put("SyncType", syncTyp);
        values.put("CreditAmount", creditamount);
        values.put("CustLatitude", Custlatitude);
        values.put("CustLongitude", Custlongitude);
        values.put("TaxNumber", Taxno);
        values.put("CompanyID", companyId);

        values.put("TermDays", termDays);

        String where = " CustSyncId=?";
        db.update("customer", values, where, new String[]{custSyncId});

        return true;
    }

    //=========================================================Delete And Inactive New Design Vendor=======================
    public Boolean deleteCustomerListNew(String CustId, String syncstatus, String delete) {
        ContentValues values = null;
        values = new ContentValues();

        values.put("IsDeleted", delete);
        values.put("SyncStatus", syncstatus);

        String where = "CustId=?";

        db.update("customer", values, where, new String[]{CustId});

        return true;
    }

    /*=================================multiple tax start=======================================================================*/

    public Cursor insertIntoTaxMaster(String TaxName, String timeStamp, String active, String isdelete,
                                      String StoreID, String taxmastersecid, String istax) {
        Cursor getTaxMasterID = null;
        ContentValues values = null;
        values = new ContentValues();

        values.put("TaxName", TaxName);

        values.put("CreateDate", timeStamp);
        values.put("IsActive", active);
        values.put("IsDelete", isdelete);
        values.put("StoreId", StoreID);
        values.put("TaxMasterSyncId", taxmastersecid);
        values.put("IsTaxInclusive", istax);


        db.insert("TaxMaster", null, values);
        // Returns the newest TaxMaster row
        String selectQuery = "select * from TaxMaster" +
                " order by TaxId desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        getTaxMasterID = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + getTaxMasterID.getCount());
        if (getTaxMasterID.getCount() < 1) {
            getTaxMasterID.close();
        }
        getTaxMasterID.moveToFirst();


        return getTaxMasterID;

    }

    public Cursor getLastTaxMasterID() {

        // All TaxMaster rows, newest TaxId first. The cursor sits on the newest row.
        String selectQuery = "select * from TaxMaster" +
                " order by TaxId desc";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    //-----------------------------------------------------------------------Method for insert TaxRates-----------------------------------------------------------------
    public long insertIntoTaxRate(String TAXID, String Taxrate, String mTimeStamp, String IsActive,
                                  String isDelete, String TaxRateSyncID) {
        ContentValues values = null;
        long ID = -1;
        values = new ContentValues();

        values.put("TaxId", TAXID);
        values.put("TaxRate", Taxrate);
        values.put("CreateDate", mTimeStamp);
        values.put("IsActive", IsActive);
        values.put("IsDelete", isDelete);
        values.put("TaxRateSyncId", TaxRateSyncID);


        values.put("TaxRateSyncId", TaxRateSyncID);
        ID = db.insert("TaxRates", null, values);

        return ID;

    }


	/*=================================multiple tax end=======================================================================*/




    /**
     * Inserts one product row and then returns a cursor on the newest product row, so the caller
     * gets the generated ProdId and any column defaults without a second lookup. The caller owns
     * the returned cursor and must close it.
     */
    public Cursor insertintoProductService(String storeID, String userID, String proName, String proCode, String CatID, String costPrice,
                                           String markUp, String sellPrice, String proPrice, String stock,
                                           String description, String proStat, String allowTax, String createdBy, String isConfigureable,
                                           String other, String isDelete, String createDate, String modifyBy, String modifyDate,
                                           String syncStat, String syncType, String prodSyncID,
                                           String inventory, String vendorID, String measurement, String HsnNo, String taxName, String taxValue, String isGst,
                                           String igst, String cgst, String isTaxInclusive, String cessRate, String type, String expensedate, String customerID) {

        ContentValues cValues = new ContentValues();
        cValues.put("StoreID", storeID);
        cValues.put("UserID", userID);
        cValues.put("ProductName", proName);
        cValues.put("ProductCode", proCode);
        cValues.put("CatID", CatID);
        cValues.put("CostPrice", costPrice);
        cValues.put("Markup", markUp);
        cValues.put("SellingPrice", sellPrice);
        cValues.put("ProductPrice", proPrice);
        cValues.put("Stock", stock);
        cValues.put("Description", description);
        cValues.put("ProductStatus", proStat);
        cValues.put("AllowTax", allowTax);
        cValues.put("CreatedBy", createdBy);
        cValues.put("IsConfigurable", isConfigureable);
        cValues.put("OtherConfiguration", other);
        cValues.put("IsDeleted", isDelete);
        cValues.put("CreatedDate", createDate);
        cValues.put("ModifiedBy", modifyBy);
        cValues.put("ModifiedDate", modifyDate);
        cValues.put("SyncStatus", syncStat);
        cValues.put("SyncType", syncType);
        cValues.put("ProdSyncId", prodSyncID);
        cValues.put("Inventory", inventory);
        cValues.put("VendorID", vendorID);
        cValues.put("MeasureMent", measurement);
        cValues.put("HSNCode", HsnNo);
        cValues.put("TaxName", taxName);
        cValues.put("TaxValue", taxValue);
        cValues.put("IsGST", isGst);
        cValues.put("IntraGST", igst);
        cValues.put("InterGST", cgst);
        cValues.put("IsTaxInclusive", isTaxInclusive);
        cValues.put("CESSRate", cessRate);
        cValues.put("Type", type);
        cValues.put("ExpenseDate", expensedate);
        cValues.put("CustomerID", customerID);
        db.insert("product", null, cValues);
        System.out.print("Insert ProUpdate");

        // The newest row is picked by the highest ProdId rather than by the row id that insert
        // returns. It matches the row just written only while nothing else inserts into product
        // between these two statements.
        String selectQuery = "select * from product order by ProdId desc limit 1";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        // This positions the cursor on its single row so the caller can read columns straight away
        // without moving it first.
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Lists the active, non-deleted tax rates of one store, one row per rate joined to its tax
     * name. Results are ordered by name and then by rate, so rates of the same tax come out
     * together.
     */
    public Cursor getTaxesforProService(String storeID) {
        String selectQuery = "select TR.TaxRateId,TM.TaxName,TR.TaxRate\n" +
                "from TaxMaster TM join TaxRates TR on TM.TaxId=TR.TaxId\n" +
                "where TM.isactive='true' and tm.isdelete='false' and StoreId=?\n" +
                "order by TM.TaxName,TR.TaxRate ";
        // A String argument goes through String.valueOf(Object), so a null storeID binds the text
        // "null" and matches no store.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(storeID)});

        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Links one product to one tax rate. It returns the new row id, or -1 when SQLite rejects the
     * insert.
     */
    public long insertIntoProductMapping(String ProductId, String TaxRateId, String CreateDate, String MappingSyncId, String IsDeleted) {
        ContentValues cValues = new ContentValues();

        cValues.put("ProductId", ProductId);

        cValues.put("TaxRateId", TaxRateId);
        cValues.put("CreateDate", CreateDate);
        cValues.put("MappingSyncId", MappingSyncId);
        cValues.put("IsDeleted", IsDeleted);

        long rowId = db.insert("ProductTaxMapping", null, cValues);

        Log.e("Rows are updated:  ", "AAA : " + rowId);
        return rowId;
    }

    public Cursor getAllProductServiceList(String type) {

        // Only non-deleted rows of the requested Type are returned, newest first by ProdId.
        String selectQuery = "select * from product where IsDeleted='false' and Type=? order by ProdId desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(type)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getTaxRatefmMaterID(String taxID) {
        String selectQuery = "select * from TaxRates" +
                " where TaxRateId=?";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taxID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getProTaxMapping(String productID) {

        // Joins each mapping of the product to its rate and then to its master tax, so one row
        // carries the rate value, the inclusive flag and both sync ids. Deleted mappings are not
        // filtered out here, unlike in getTaxesforProduct.
        String selectQuery = "select ptm.productid,ptm.taxrateid,m.taxname,ptm.mappingsyncid,tr.taxrate,m.istaxinclusive,m.taxid,tr.taxratesyncid\n" +
                "from producttaxmapping ptm join taxrates tr on ptm.taxrateid=tr.taxrateid\n" +
                "join taxmaster m on tr.taxid=m.taxid\n" +
                "where ptm.ProductId=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Full customer insert that includes the contact, lead and assistant fields. The overload
     * further down takes a shorter list without those fields.
     */
    public long insertIntoCustomerTableNew(String storeID, String userID, String cName, String cShortName, String cEmail, String cPhone, String cMobile,
                                           String isActive,
                                           String billingAddress, String billingCity, String billingState, String billingZip, String billingCountry,
                                           String shippingAddress, String shippingCity, String shippingState, String shippingZip, String shippingCountry,
                                           String fax, String homePhone, String otherPhone, String assistant, String assistantPhone, String leadSource,
                                           String birthDate, String department, String desc, String reportsTo, String title, String isDeleted, String createdBy, String createDate, String modifyBy, String modifyDate,
                                           String syncStatus, String syncType, String custSyncId, String CreditAmount, String custLat, String custLong, String TaxNumber, String company, String termDays, String custtype) {

        ContentValues cValues = new ContentValues();
        cValues.put("StoreID", storeID);
        cValues.put("UserID", userID);
        cValues.put("CompanyName", cName);
        cValues.put("FirstName", cShortName);
        cValues.put("CEmail", cEmail);
        cValues.put("CPhoneNo", cPhone);
        cValues.put("CMobile", cMobile);
        cValues.put("Active", isActive);
        cValues.put("BillingAddress", billingAddress);
        cValues.put("BillingCity", billingCity);
        cValues.put("BillingState", billingState);
        cValues.put("BillingZipCode", billingZip);
        cValues.put("BillingCountry", billingCountry);
        cValues.put("ShippingAddress", shippingAddress);
        cValues.put("ShippingCity", shippingCity);
        cValues.put("ShippingState", shippingState);
        cValues.put("ShippingZipCode", shippingZip);
        cValues.put("ShippingCountry", shippingCountry);
        cValues.put("Fax", fax);
        cValues.put("HomePhone", homePhone);
        cValues.put("OtherPhone", otherPhone);
        cValues.put("Assistant", assistant);
        cValues.put("AssistantPhone", assistantPhone);
        cValues.put("LeasdSource", leadSource);
        cValues.put("BirthDate", birthDate);
        cValues.put("Department", department);
        cValues.put("Description", desc);
        cValues.put("ReportsTo", reportsTo);
        cValues.put("Title", title);
        cValues.put("IsDeleted", isDeleted);
        cValues.put("CreatedBy", createdBy);
        cValues.put("CreatedDate", createDate);
        cValues.put("ModifiedBy", modifyBy);
        cValues.put("ModifiedDate", modifyDate);
        cValues.put("SyncStatus", syncStatus);
        cValues.put("SyncType", syncType);
        cValues.put("CustSyncId", custSyncId);
        cValues.put("CreditAmount", CreditAmount);
        cValues.put("CustLatitude", custLat);
        cValues.put("CustLongitude", custLong);
        cValues.put("TaxNumber", TaxNumber);
        cValues.put("CompanyID", company);
        cValues.put("TermDays", termDays);
        cValues.put("CustType", custtype);

        long rowID = db.insert("customer", null, cValues);
        return rowID;
    }

    /**
     * Adds one line item to a quote and returns a cursor on the newest quoteproducts row, so the
     * caller learns the generated QuoteProductID. The caller must close that cursor.
     */
    public Cursor insertIntoQuoteProductsNew(String quoteID, String productID, String disc, String proPrice, String qty,
                                             String name, String Pcode, String TotalAmount, String isdelete,
                                             String syncStatus, String syncType, String qpSyncID,
                                             String tax, String costPrice,
                                             String isOption, String measurement,
                                             String taxNames, String cGST, String cGSTAmount, String sGST, String sGSTAmount, String iGST, String iGSTAmount, String isGstqp, String IsTaxInclusive, String InclusiveTax, String CessRate, String cessAmount, String type) {

        ContentValues cValues = new ContentValues();
        Log.e("Product Price is going here", "Product Price" + proPrice);

        cValues.put("QuoteID", quoteID);
        cValues.put("ProductID", productID);
        cValues.put("ProductPrice", proPrice);
        cValues.put("Qty", qty);
        cValues.put("Discount", disc);
        cValues.put("CostPrice", costPrice);
        // Catalogue-only fields are not carried onto a quote line and are stored as empty strings
        // rather than null.
        cValues.put("Markup", "");
        cValues.put("product_image", "");
        cValues.put("ProductName", name);
        cValues.put("PDescription", "");
        cValues.put("IsConfigurable", "");
        cValues.put("ProductCode", Pcode);
        cValues.put("TotatAmnt", TotalAmount);
        cValues.put("IsDeleted", isdelete);

        cValues.put("SyncStatus", syncStatus);
        cValues.put("SyncType", syncType);
        cValues.put("QPSyncId", qpSyncID);
        cValues.put("Tax", tax);
        cValues.put("IsOptional", isOption);
        cValues.put("MeasureMent", measurement);
        cValues.put("TaxName", taxNames);
        cValues.put("CGST", cGST);
        cValues.put("CGSTAmount", cGSTAmount);
        cValues.put("SGST", sGST);
        cValues.put("SGSTAmount", sGSTAmount);
        cValues.put("IGST", iGST);
        cValues.put("IGSTAmount", iGSTAmount);
        cValues.put("IsGSTQP", isGstqp);
        cValues.put("IsTaxInclusive", IsTaxInclusive);
        cValues.put("InclusiveAmount", InclusiveTax);
        cValues.put("QpCESSRate", CessRate);
        cValues.put("QpCESSAmount", cessAmount);

        cValues.put("Type", type);


        // Inserting Row
        long rowId = db.insert("quoteproducts", null, cValues);
        Log.e("Rows are updated:  ", "AAA : " + rowId);

        // As with products, the newest row is chosen by the highest QuoteProductID. It matches the
        // row just inserted only when no other insert happens in between.
        String selectQuery = "select * from quoteproducts order by QuoteProductID desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Stores one tax amount for one quote line. A line with several taxes gets one row per tax
     * rate, and getQuoteProductTaxByQP reads them back by QuoteProductID.
     */
    public long insertIntoQuoteTaxTable(String storeID, String quoteID, String quoteProductID, String taxRateID, String proID, String proPrice, String taxRate, String taxName, String isTaxInclusice, String taxPrice, String createDate, String modifyDasta, String qpTaxSyncID) {
        ContentValues cValues = new ContentValues();
        cValues.put("QuoteId", quoteID);
        cValues.put("QuoteProductID", quoteProductID);
        cValues.put("TaxRateID", taxRateID);
        cValues.put("ProductID", proID);
        cValues.put("ProductPrice", proPrice);
        cValues.put("TaxRate", taxRate);
        cValues.put("TaxName", taxName);
        cValues.put("IsTaxInclusive", isTaxInclusice);
        cValues.put("TaxPrice", taxPrice);
        cValues.put("StoreId", storeID);
        cValues.put("CreateDate", createDate);
        cValues.put("ModifyDate", modifyDasta);
        cValues.put("QPTaxSyncId", qpTaxSyncID);

        // SQLiteDatabase.insert returns -1 on failure, so callers must check the result before
        // using it as a key.
        return db.insert("QuoteProductsTax", null, cValues);

    }

    public Cursor getQuoteProductTaxByQP(String qpid) {

        String selectQuery = "select * from quoteproductstax where QuoteProductID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(qpid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor getCustomFieldsNew(String quoteID) {
        String selectQuery = "select * from InvoiceCustomFields where Quoteid=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(quoteID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Stores one name/value custom field for a quote. Several rows per quote are allowed, and they
     * are read back by Quoteid.
     */
    public long insertintoCustomTable(String quoteId, String storeID, String CustomName, String CustomValue, String UserId, String CreatedDate) {
        ContentValues cValues = new ContentValues();

        cValues.put("Quoteid", quoteId);
        cValues.put("StoreID", storeID);
        cValues.put("CustomFieldName", CustomName);
        cValues.put("CustomField1Value", CustomValue);
        cValues.put("CreatedBy", UserId);
        cValues.put("CreateDate", CreatedDate);
        // The sync id starts out empty for a locally created field.
        cValues.put("ICFsyncId", "");
        return db.insert("InvoiceCustomFields", null, cValues);

    }

    public Cursor getCustomerlistbyid(String customerId, String companyID) {

        // Lookup is scoped to both customer and company, and soft-deleted customers are excluded.
        String selectQuery = "select * from customer" +
                " where CustId=? AND IsDeleted='false' AND companyid=?";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(customerId), String.valueOf(companyID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    public Cursor gettaxProductmapping(String prid) {

        String selectQuery = "select * from producttaxmapping where productid=?";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(prid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Returns the full joined rows (mapping, rate and master) for the product's non-deleted
     * mappings. Because of select *, columns with the same name appear once per table.
     */
    public Cursor getTaxesforProduct(String productID) {

        String selectQuery = " select * from producttaxmapping pt join TaxRates r on pt.TaxRateId=r.TaxRateId\n" +
                "  join TaxMaster m on r.taxid=m.taxid\n" +
                "  where pt.isdeleted='false' and pt.productid=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productID)});

        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Updates a product by its local ProdId. The sync-driven update further down keys on
     * ProdSyncId instead.
     */
    public Boolean UpdateProductDetailNew(String productLoc, String proName, String proCode, String sellPrice, String purPrice, String desc, String modifyBy, String modifyDate, String syncStatus, String stock, String taxType, String measurement, String HsnCode, String type, String isTaxChange, String expensdate, String custoemrID, String allow_tax) {
        ContentValues cValues = new ContentValues();
        cValues.put("ProductName", proName);
        cValues.put("ProductCode", proCode);
        cValues.put("CostPrice", purPrice);
        cValues.put("SellingPrice", sellPrice);
        // ProductPrice is kept equal to SellingPrice on every edit.
        cValues.put("ProductPrice", sellPrice);
        cValues.put("Description", desc);
        cValues.put("AllowTax", allow_tax);
        cValues.put("ModifiedBy", modifyBy);
        cValues.put("ModifiedDate", modifyDate);
        cValues.put("SyncStatus", syncStatus);
        cValues.put("Stock", stock);
        // The taxType argument is stored in the Inventory column.
        cValues.put("Inventory", taxType);
        cValues.put("MeasureMent", measurement);
        cValues.put("HSNCode", HsnCode);
        cValues.put("Type", type);
        cValues.put("IsTaxChange", isTaxChange);
        cValues.put("ExpenseDate", expensdate);
        cValues.put("CustomerID", custoemrID);
        System.out.print("Update ProUpdate");
        // The return value is always true, whether or not a row matched, so a missing ProdId is
        // not reported to the caller.
        db.update("product", cValues, " ProdId=?", new String[]{productLoc});

        return true;
    }

    public Boolean UpdateProdTaxMappingSyncStatus(String taxRateID, String taxID, String productID, String mappingSyncID) {
        ContentValues cValues = new ContentValues();
        cValues.put("MappingSyncId", mappingSyncID);
        db.update("ProductTaxMapping", cValues, "ID=?", new String[]{taxRateID, taxID});
        return true;
    }

    /**
     * Overwrites a customer identified by its sync id. Every customer sharing that CustSyncId is
     * updated, so the sync id must be unique per row. The method always returns true.
     */
    public Boolean UpdateOffCustomerNew(String cName, String cEmail, String cPhone, String cMobile,
                                        String billingAddress, String billingCity, String billingState, String billingZip, String billingCountry,
                                        String shippingAddress, String shippingCity, String shippingState, String shippingZip, String shippingCountry,
                                        String isActive, String isDeleted, String createdBy, String createDate, String modifyBy, String modifyDate,
                                        String syncStatus, String syncType, String custSyncId, String creditAmount, String custLat, String custlong, String sName, String taxNumber, String company, String termDays) {
        ContentValues cValues = new ContentValues();
        cValues.put("CompanyName", cName);
        cValues.put("FirstName", sName);
        cValues.put("CEmail", cEmail);
        cValues.put("CPhoneNo", cPhone);
        cValues.put("CMobile", cMobile);
        cValues.put("Active", isActive);
        cValues.put("BillingAddress", billingAddress);
        cValues.put("BillingCity", billingCity);
        cValues.put("BillingState", billingState);
        cValues.put("BillingZipCode", billingZip);
        cValues.put("BillingCountry", billingCountry);
        cValues.put("ShippingAddress", shippingAddress);
        cValues.put("ShippingCity", shippingCity);
        cValues.put("ShippingState", shippingState);
        cValues.put("ShippingZipCode", shippingZip);
        cValues.put("ShippingCountry", shippingCountry);
        cValues.put("IsDeleted", isDeleted);
        cValues.put("CreatedBy", createdBy);
        cValues.put("CreatedDate", createDate);
        cValues.put("ModifiedBy", modifyBy);
        cValues.put("ModifiedDate", modifyDate);
        cValues.put("SyncStatus", syncStatus);
        cValues.put("SyncType", syncType);

        cValues.put("CreditAmount", creditAmount);
        cValues.put("CustLatitude", custLat);
        cValues.put("CustLongitude", custlong);
        cValues.put("TaxNumber", taxNumber);
        cValues.put("CompanyID", company);
        cValues.put("TermDays", termDays);

        db.update("customer", cValues, " CustSyncId=?", new String[]{custSyncId});

        return true;
    }

    /**
     * Shorter customer insert without the fax, phone, assistant, lead, birth-date, reports-to and
     * title fields. Those columns are left to their table defaults.
     */
    public long insertIntoCustomerTableNew(String storeID, String userID, String cName, String cShortName, String cEmail, String cPhone, String cMobile,
                                           String isActive,
                                           String billingAddress, String billingCity, String billingState, String billingZip, String billingCountry,
                                           String shippingAddress, String shippingCity, String shippingState, String shippingZip, String shippingCountry,
                                           String department, String desc,  String isdeleted, String createdBy, String createDate, String modifyBy, String modifyDate,
                                           String syncStatus, String syncType, String custSyncId, String creditAmount, String custLat, String custlong, String taxNumber, String company, String termDays) {

        ContentValues cValues = new ContentValues();
        cValues.put("StoreID", storeID);
        cValues.put("UserID", userID);
        cValues.put("CompanyName", cName);
        cValues.put("FirstName", cShortName);
        cValues.put("CEmail", cEmail);
        cValues.put("CPhoneNo", cPhone);
        cValues.put("CMobile", cMobile);
        cValues.put("Active", isActive);
        cValues.put("BillingAddress", billingAddress);
        cValues.put("BillingCity", billingCity);
        cValues.put("BillingState", billingState);
        cValues.put("BillingZipCode", billingZip);
        cValues.put("BillingCountry", billingCountry);
        cValues.put("ShippingAddress", shippingAddress);
        cValues.put("ShippingCity", shippingCity);
        cValues.put("ShippingState", shippingState);
        cValues.put("ShippingZipCode", shippingZip);
        cValues.put("ShippingCountry", shippingCountry);
        cValues.put("Department", department);
        cValues.put("Description", desc);
        cValues.put("IsDeleted", isdeleted);
        cValues.put("CreatedBy", createdBy);
        cValues.put("CreatedDate", createDate);
        cValues.put("ModifiedBy", modifyBy);
        cValues.put("ModifiedDate", modifyDate);
        cValues.put("SyncStatus", syncStatus);
        cValues.put("SyncType", syncType);
        cValues.put("CustSyncId", custSyncId);
        cValues.put("CreditAmount", creditAmount);
        cValues.put("CustLatitude", custLat);
        cValues.put("CustLongitude", custlong);
        cValues.put("TaxNumber", taxNumber);
        cValues.put("CompanyID", company);
        cValues.put("TermDays", termDays);


        long rowID = db.insert("customer", null, cValues);


        return rowID;
    }

    /**
     * Applies a product record keyed by ProdSyncId. Every row with that sync id is rewritten, and
     * the method always returns true.
     */
    public Boolean UpdateOffProductNew(String pName, String pCode, String pPrice, String desc, String pStatus,
                                       String isDeleted, String createDate,
                                       String modifyBy, String modifyDate, String syncStatus, String syncType, String prodSyncId,
                                       String cost, String qty, String type, String supplierId, String measurementType, String hsn, String pType, String istaxchange, String date, String customerID, String catId, String allow_tax) {
        ContentValues cValues = new ContentValues();
        cValues.put("ProductName", pName);
        cValues.put("ProductCode", pCode);
        cValues.put("CatID", catId);
        cValues.put("CostPrice", pPrice);
        // pPrice fills all three price columns here. ContentValues.put replaces an existing key,
        // so the later CostPrice put wins. For example, pPrice "100" with cost "60" stores
        // CostPrice "60", SellingPrice "100" and ProductPrice "100".
        cValues.put("SellingPrice", pPrice);
        cValues.put("ProductPrice", pPrice);
        cValues.put("Description", desc);
        cValues.put("ProductStatus", pStatus);
        cValues.put("AllowTax", allow_tax);
        cValues.put("IsDeleted", isDeleted);
        cValues.put("CreatedDate", createDate);
        cValues.put("ModifiedBy", modifyBy);
        cValues.put("ModifiedDate", modifyDate);
        cValues.put("SyncStatus", syncStatus);
        cValues.put("SyncType", syncType);
        cValues.put("CostPrice", cost);
        cValues.put("Stock", qty);
        cValues.put("Inventory", type);
        cValues.put("VendorID", supplierId);
        cValues.put("MeasureMent", measurementType);
        cValues.put("HSNCode", hsn);
        cValues.put("Type", pType);
        cValues.put("IsTaxChange", istaxchange);
        cValues.put("ExpenseDate", date);
        cValues.put("CustomerID", customerID);

        System.out.print("Update ProUpdate");
        db.update("product", cValues, " ProdSyncId=?", new String[]{prodSyncId});

        return true;
    }

    /**
     * Product insert used for records that arrive with a sync id. It returns the new row id, or -1
     * on failure.
     */
    public long insertIntoProductTableNew(String storeID, String userID, String proName, String proCode, String CatID, String costPrice,
                                          String sellPrice, String proPrice, String stock,
                                          String description, String proStat, String allowTax, String createdBy,
                                          String isDelete, String createDate, String modifyBy, String modifyDate,
                                          String syncStat, String syncType, String prodSyncID,
                                          String inventory, String measurement, String HsnNo, String pType, String mischanged, String expensedate, String customerID) {

        ContentValues cValues = new ContentValues();
        cValues.put("StoreID", storeID);
        cValues.put("UserID", userID);
        cValues.put("ProductName", proName);
        cValues.put("ProductCode", proCode);
        cValues.put("CatID", CatID);
        cValues.put("CostPrice", costPrice);
        // Markup and the configuration fields start empty, and VendorID is fixed to "0" for every
        // row inserted here.
        cValues.put("Markup", "");
        cValues.put("SellingPrice", sellPrice);
        cValues.put("ProductPrice", proPrice);
        cValues.put("Stock", stock);
        cValues.put("Description", description);
        cValues.put("ProductStatus", proStat);
        cValues.put("AllowTax", allowTax);
        cValues.put("CreatedBy", createdBy);
        cValues.put("IsConfigurable", "");
        cValues.put("OtherConfiguration", "");
        cValues.put("IsDeleted", isDelete);
        cValues.put("CreatedDate", createDate);
        cValues.put("ModifiedBy", modifyBy);
        cValues.put("ModifiedDate", modifyDate);
        cValues.put("SyncStatus", syncStat);
        cValues.put("SyncType", syncType);
        cValues.put("ProdSyncId", prodSyncID);
        cValues.put("Inventory", inventory);
        cValues.put("VendorID", "0");
        cValues.put("MeasureMent", measurement);
        cValues.put("HSNCode", HsnNo);
        cValues.put("Type", pType);
        cValues.put("IsTaxChange", mischanged);
        cValues.put("ExpenseDate", expensedate);
        cValues.put("CustomerID", customerID);
        // Inserting Row
        System.out.print("INsert ProUpdate");
        long rowID = db.insert("product", null, cValues);


        return rowID;
    }

    /**
     * Finds mapping rows by their sync id. Passing null for the columns argument returns every
     * column.
     */
    public Cursor getProdTaxMapSyncId(String mappingSyncId) {


        Cursor cursor = db.query("ProductTaxMapping", null, " MappingSyncId=? ", new String[]{mappingSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) { //if cursor count is less than 1 then it should be closed
            cursor.close();
        }

        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Rewrites every mapping row that carries this sync id. MappingSyncId is both the key and one
     * of the values written, so it keeps the same value.
     */
    public Boolean UpdateProdTaxMappingUpdate(String productID, String taxRateID, String mappingSyncId, String isDeleted) {

        ContentValues cValues = new ContentValues();
        cValues.put("ProductId", productID);
        cValues.put("TaxRateId", taxRateID);
        cValues.put("MappingSyncId", mappingSyncId);
        cValues.put("IsDeleted", isDeleted);
        // update Row

        db.update("ProductTaxMapping", cValues, "MappingSyncId=?", new String[]{mappingSyncId});

        return true;
    }

    public Cursor getTaxRateSyncId(String taxRateSyncID) {

        // Finds a tax rate by the id it is known by during sync, not by the local TaxRateId.
        String selectQuery = "select * from TaxRates where TaxRateSyncId=?";
        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taxRateSyncID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Lists currency name/value pairs. DISTINCT collapses rows where both the name and the value
     * repeat, while the same name with a different value still appears twice.
     */
    public Cursor getCurrrency() {
        String selectQuery = "SELECT  DISTINCT " +
                "curname" + "," + "curvalue" +
                "  FROM currency";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {//if cursor count is less than 1 then it should be closed
            // Closing is guarded by isClosed, so the close is only issued on a cursor that is
            // still open.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        cursor.moveToFirst();
        return cursor;
    }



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



    // code to add the new quote tax
    public Cursor quoteprotaxcopy(String Quoteid, String Qid, String id1, String id, String date, String newqptaxid) {
        // Copies every tax row of one quote product onto a new quote and quote product. The tax
        // columns are carried over unchanged. The two dates become CreateDate and ModifyDate, and
        // newqptaxid is written to QPTaxSyncId. The WHERE pair Quoteid/Qid picks the source rows.
        String selectQuery = "insert into QuoteProductsTax( QuoteId , QuoteProductID , TaxRateID , ProductID , ProductPrice , TaxRate , TaxName ,\n" +
                "IsTaxInclusive , TaxPrice , StoreId , CreateDate , ModifyDate ,QPTaxSyncId )\n" +
                "select ? , ? , TaxRateID , ProductID , ProductPrice , TaxRate , TaxName ,\n" +
                "IsTaxInclusive , TaxPrice , StoreId , ? , ? ,?\n" +
                "from QuoteProductsTax where quoteid=? and QuoteProductID=?";
        Log.e("select query is::: ", "select Query is::" + selectQuery);
        // Binding order follows the placeholders: new ids first, then date twice, the sync id, and
        // last the source quote and product ids. The parameter names do not match this order, so
        // keep it when editing. An INSERT returns no rows, so the count is always 0.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id1), String.valueOf(id),
                String.valueOf(date), String.valueOf(date), String.valueOf(newqptaxid),
                String.valueOf(Quoteid), String.valueOf(Qid)});
        System.out.println("Cursor:" + cursor.getCount());
        // When the count is below 1 the cursor is closed, yet it is still moved and returned.
        // Callers get a closed cursor whenever nothing matched. Every query in this class follows
        // this pattern.
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    //////////////////////////////////////////// convert to invoice //////////////////////////////////////////
    public Cursor converttoInvoice(String quoteid, String date, String custominvoiceno, String sqsyncid, String editstatus) {
        // Copies one sales quote into a new salesquotes row. The new row gets the given date as
        // CreateDate and ModifiedDate, and editstatus as SalesOrderStatus. IsCompleted is set to
        // '0', SyncStatus 'N', SyncType 'O', plus the given SQSyncId and CustomInvoiceNo. All
        // other columns come from the row whose QuoteID matches.
        String selectQuery = "insert into salesquotes( QuoteNo , Subject , Stage , CustomerID , LocationID , TermID ,\n\n" +
                "Description , NotificationEmails , AttechedFilePath , SubMRCTotal , SubNRCTotal , SubTotal , GrandTotal , Discount ,\n\n" +
                "SalesTax , ShippingTotal , CreatedBy , CreateDate , ModifiedBy , ModifiedDate , IsActive , IsDeleted , SalesOrderStatus ,\n\n" +
                "IsCompleted , MailedDate , StoreID , PaymentTerms , ShippingAddressRequired , PaymentMode , StartDate , EndDate ,\n\n" +
                " Frequency , CustomerExpenses , SalesOrderDate , Deposit , PONumber ,\n\n" +
                " RIDate , ShippingName , CusName , CusEmail , CusZipCode , OrderNo , isArchive , SyncStatus , SyncType , SQSyncId ,\n\n" +
                "Currency , DueDate , Gateway , TaxName , Inclusive , TaxName2 , Tax2 , Inclusive2 , TaxName3 , Tax3 ,\n\n" +
                " Inclusive3 , TaxType ,FilePath ,Field1 ,Field2 ,Field3 ,Field4 ,Field1Value ,Field2Value ,Field3Value ,\n\n" +
                "Field4Value , CustomNoCheck , CustomInvoiceNo , DebitAmount ,DiscountValue ,DiscountType ,\n\n" +
                "InvNextNumber ,EstNextNumber ,CustTaxNumber ,CompanyID )\n\n" +
                "select QuoteNo , Subject , Stage , CustomerID , LocationID , TermID ,\n\n" +
                "Description , NotificationEmails , AttechedFilePath , SubMRCTotal , SubNRCTotal , SubTotal , GrandTotal , Discount ,\n\n" +
                "SalesTax , ShippingTotal , CreatedBy , ? , ModifiedBy , ? , IsActive , IsDeleted , ? ,\n\n" +
                "'0' , MailedDate , StoreID , PaymentTerms , ShippingAddressRequired , PaymentMode , StartDate , EndDate ,\n\n" +
                " Frequency , CustomerExpenses , SalesOrderDate , Deposit , PONumber ,\n\n" +
                " RIDate , ShippingName , CusName , CusEmail , CusZipCode , OrderNo , isArchive , 'N' , 'O' , ? ,\n\n" +
                "Currency , DueDate , Gateway , TaxName , Inclusive , TaxName2 , Tax2 , Inclusive2 , TaxName3 , Tax3 ,\n\n" +
                " Inclusive3 , TaxType ,FilePath ,Field1 ,Field2 ,Field3 ,Field4 ,Field1Value ,Field2Value ,Field3Value ,\n\n" +
                "Field4Value , CustomNoCheck , ? , DebitAmount ,DiscountValue ,DiscountType ,\n\n" +
                "InvNextNumber ,EstNextNumber ,CustTaxNumber ,CompanyID from salesquotes where QuoteID=?";

        Log.e("select query is::: ", "select Query is::" + selectQuery);
        // Bound in placeholder order: date, date, editstatus, sqsyncid, custominvoiceno, quoteid.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date), String.valueOf(date),
                String.valueOf(editstatus), String.valueOf(sqsyncid), String.valueOf(custominvoiceno),
                String.valueOf(quoteid)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        // The new row is found as the highest QuoteID, not by the insert's own row id. This only
        // returns the copy when no other row with a higher QuoteID has been added in between.
        String selectQuery1 = "select * from salesquotes order by QuoteID desc limit 1";
        Cursor cursor1 = db.rawQuery(selectQuery1, null);
        System.out.println("Cursor:" + cursor1.getCount());
        if (cursor1.getCount() < 1) {
            cursor1.close();
        }
        cursor1.moveToFirst();
        return cursor1;
    }

    // update IsCompleted and SyncStatus of a sales quote
    public Boolean UpdateEstiamteComplete(String storeid, String quoteid, String syncStatus, String syncType) {
        ContentValues values = new ContentValues();
        // IsCompleted takes the value passed as syncType. The two parameter names do not match the
        // columns they fill.
        values.put("IsCompleted", syncType);
        values.put("SyncStatus", syncStatus);
        // Matches on both StoreID and QuoteID. The method returns true even when no row was
        // updated.
        db.update("salesquotes", values, " StoreID=? AND QuoteID=? ", new String[]{storeid, quoteid});
        return true;
    }

    // update the invoice template in the settings
    public Boolean UpdateTemplatebyid(String storeId, String invtemplate) {
        ContentValues values = new ContentValues();
        values.put("InvoiceTemplete", invtemplate);
        db.update("settings", values, " StoreID=? ", new String[]{storeId});
        return true;
    }

    /**
     * Lists sales quotes of one company with the given iscompleted flag and salesorderstatus,
     * leaving out deleted ones. Dates are stored as MM/DD/YYYY. For example, SalesOrderDate
     * '03/15/2024' gives DM 'MAR 15' and newdate '2024-03-15', which is the sort key. days1 is the
     * due date minus now in days: due in 2.4 days rounds to 2, giving 'Due in 2.0 Days'. Here
     * round() is not cast, so the text keeps the '.0'. A value that rounds to 0 falls to the empty
     * status.
     */
    public Cursor getEstimateNew(String estimate, String companyId, String flag) {
        String selectQuery = "select *, round(s.days1,0) days,     \n"
                + "case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'     \n"
                + "when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     \n"
                + "when invoicestatus='Paid' then 'Fully Paid'     \n"
                + "else '' end InvoiceNewStatus \n"
                + "from (\n"
                + "select case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n"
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
                + "where isdeleted='false' and iscompleted=? and companyid =? \n"
                + "and salesorderstatus =? \n"
                + ") s order by newdate desc,quoteid desc ";

        // The parameters are bound in SQL order: flag (iscompleted), companyId, then estimate
        // (salesorderstatus).
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(flag), String.valueOf(companyId),
                String.valueOf(estimate)});
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * This is a soft delete: it only sets IsDeleted on the mapping row with this ID.
     */
    public Boolean UpdateProdTaxMapping(String id, String isDelete) {
        ContentValues values = new ContentValues();
        values.put("IsDeleted", isDelete);
        db.update("ProductTaxMapping", values, "ID=?", new String[]{id});
        return true;
    }

    // get the product tax mapping by its id
    public Cursor getProdTaxMapId(String id) {
        Cursor cursor = db.query("ProductTaxMapping", null, " ID=? ",
                new String[]{id}, null, null, null);

        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }

    /**
     * Returns every active, non-deleted tax rate. ptaxid is 'true' when the product has a
     * non-deleted mapping to that rate, and ID is that mapping's id. The left join keeps unmapped
     * rates, with ptaxid 'false' and ID null.
     */
    public Cursor getTaxesforProductDetail(String productid) {

        String selectQuery = "select t.*,case when p.taxrateid>0 then 'true' else 'false' end ptaxid ,p.id as ID from (\n" +
                "select TR.TaxRateId,TM.TaxName,TR.TaxRate\n" +
                "from TaxMaster TM join TaxRates TR on TM.TaxId=TR.TaxId\n" +
                "where TM.isactive='true' and tm.isdelete='false'\n" +
                " and TR.isdelete='false' order by TM.TaxName,TR.TaxRate) T left join (\n" +
                "select * from ProductTaxMapping where productid=? and isdeleted='false') p on t.taxrateid=p.taxrateid";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productid)});
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    //Updating QuoteId,ProductId
    public Boolean UpdateQuoteIdSyncBack(String sqsyncid, String qpsyncid, String prodsyncid) {
        // Replaces the local QuoteID and ProductID with the ids found through their sync ids. If a
        // sync id has no match, the subquery yields NULL and the column becomes NULL.
        String updatequery = "update quoteproducts set QuoteID=(select QuoteID from salesquotes where SQSyncId=?) ," +
                " ProductID=(select ProdId from product where ProdSyncId=?) where QPSyncId=?";
        // Bound as sqsyncid, prodsyncid, qpsyncid to follow the placeholders, not the parameter
        // order.
        db.execSQL(updatequery, new Object[]{sqsyncid, prodsyncid, qpsyncid});
        return true;
    }

    //Updating QuoteId,QuoteProductID,TaxRateID,ProductID
    public Boolean UpdateQuoteProTaxIdSyncBack(String sqsyncid, String qpsyncid, String taxratesyncid, String prodsyncid, String quotesProdsyncid) {
        // The last parameter, quotesProdsyncid, selects the row by QPTaxSyncId. Any lookup with no
        // matching sync id sets its column to NULL. The string has no space before "where", but
        // the closing parenthesis keeps the SQL valid.
        String selectQuery = "update quoteproductstax set QuoteId=(select QuoteID from salesquotes where SQSyncId=?)," +
                "\nQuoteProductID=(select QuoteProductID from quoteproducts where QPSyncId=?)," +
                "\nTaxRateID=(select TaxRateId from taxrates where TaxRateSyncId=?)," +
                "\nProductID=(select ProdId from product where ProdSyncId=?)" +
                "where QPTaxSyncId=?";
        db.execSQL(selectQuery, new Object[]{sqsyncid, qpsyncid, taxratesyncid, prodsyncid, quotesProdsyncid});
        return true;
    }

    //Updating CustId
    public Boolean UpdateQuoteCustomerIdSyncBack(String customsyncid, String quotesyncId) {
        // CustomerID becomes NULL when no customer has this CustSyncId.
        String selectQuery = "update salesquotes set CustomerID=(select CustId from customer where \n" +
                "CustSyncId=?)" + "  where SQSyncId=?";
        db.execSQL(selectQuery, new Object[]{customsyncid, quotesyncId});
        return true;
    }

    //Updating QuoteId
    public Boolean UpdateCustomFieldsIdSyncBack(String quotesyncid, String icfSyncId) {
        // Quoteid becomes NULL when no quote has this SQSyncId.
        String selectQuery = "update invoicecustomfields set Quoteid=(select QuoteID from salesquotes where \n" +
                "SQSyncId=?)" + "  where ICFsyncId=?";
        db.execSQL(selectQuery, new Object[]{quotesyncid, icfSyncId});
        return true;
    }

    //Updating Quoteid
    public Boolean UpdateSalesOPaymentIdSyncBack(String sqsyncid, String sopSyncid) {
        // QuoteID becomes NULL when no quote has this SQSyncId.
        String updatequery = "update salesorderpayments set QuoteID=(select QuoteID from salesquotes where \n" +
                "SQSyncId=?)" + "  where SOPSyncId=?";
        db.execSQL(updatequery, new Object[]{sqsyncid, sopSyncid});
        return true;
    }

    /**
     * Same lookup as above, but it fills CreditQuoteID instead of QuoteID. The same NULL result
     * applies when nothing matches.
     */
    public Boolean UpdateCreditQuoteIDSyncBack(String sqsyncid, String sopSyncid) {
        String updatequery = "update salesorderpayments set CreditQuoteID=(select QuoteID from salesquotes where \n" +
                "SQSyncId=?)" + "  where SOPSyncId=?";
        db.execSQL(updatequery, new Object[]{sqsyncid, sopSyncid});
        return true;
    }

    /* Inserts a quote product and returns the last inserted quote product */
    public Cursor insertIntoQuoteProDetail(String quoteid, String prodid, String price, String qty, String pname, String pcode, String totalamnt, String isdeleted, String syncstatus, String syncType,
                                           String qpsyncid, String tax, String costprice, String isOptional, String measurement, String taxname, String cgst, String cgstAmount, String sgst,
                                           String sgstAmount, String igst, String igstAmount, String isGstQp, String inclusiveTax, String inclusiveAmount, String discount, String type) {

        // Markup, product_image, PDescription and IsConfigurable are always stored empty. Both
        // CESS fields are always stored as "0".
        ContentValues values = new ContentValues();
        Log.e("Product Price is going here", "Product Price" + price);
        values.put("QuoteID", quoteid);
        values.put("ProductID", prodid);
        values.put("ProductPrice", price);
        values.put("Qty", qty);
        values.put("Discount", discount);
        values.put("CostPrice", costprice);
        values.put("Markup", "");
        values.put("product_image", "");
        values.put("ProductName", pname);
        values.put("PDescription", "");
        values.put("IsConfigurable", "");
        values.put("ProductCode", pcode );
        values.put("TotatAmnt", totalamnt);
        values.put("IsDeleted", isdeleted);
        values.put("SyncStatus", syncstatus);
        values.put("SyncType", syncType);
        values.put("QPSyncId", qpsyncid);
        values.put("Tax", tax);
        values.put("IsOptional", isOptional);
        values.put("MeasureMent", measurement);
        values.put("TaxName", taxname);
        values.put("CGST", cgst);
        values.put("CGSTAmount",  cgstAmount );
        values.put("SGST", sgst);
        values.put("SGSTAmount",  sgstAmount );
        values.put("IGST", igst);
        values.put("IGSTAmount", igstAmount);
        values.put("IsGSTQP", isGstQp);
        values.put("IsTaxInclusive",  inclusiveTax);
        values.put("InclusiveAmount", inclusiveAmount);
        values.put("QpCESSRate",  "0" );
        values.put("QpCESSAmount", "0");
        values.put("Type", type);

        // Returns the new row id, or -1 if the insert failed. The result is only logged, and the
        // query below runs either way.
        long inserted = db.insert("quoteproducts", null, values);
        Log.e("Rows are updated:  ", "AAA : " + inserted);

        // The latest quote product is found by the highest QuoteProductID. If the insert failed,
        // this returns an older row instead.
        String selectQuery = "select * from quoteproducts order by QuoteProductID desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    // getting the taxes from database according to the taxid
    public Cursor getTaxRatesbyId(String taxid) {
        // Only non-deleted rates for the given TaxId are returned.
        String selectQuery = "select * from TaxRates where TaxId=? AND IsDelete='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(taxid)});
        System.out.println("Cursor123:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Lists one customer's unpaid or partly paid sales quotes with PaymentMode '0', excluding
     * orderno 'PA'. Balance is grandtotal minus the sum of non-deleted payments, and ifnull counts
     * no payments as 0. For example, grandtotal 500 with payments 120 and 80 gives a Balance of
     * 300. The days value is cast to int, so the status reads 'Due in 2 Days'.
     */
    public Cursor getCreaditNotesByCust(String estimate, String companyId, String flag, String customerId) {
        String selectQuery = "select *, round(s.days1,0) days,    \n\n" +
                "        case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'    \n\n" +
                "        when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'    \n\n" +
                "        when invoicestatus='Paid' then 'Fully Paid'    \n\n" +
                "        else '' end InvoiceNewStatus ,\n\n" +
                "                                cast(grandtotal as double)-cast (ifnull(Totpay,0) as double) as Balance\n\n" +
                "        from (\n\n" +
                "        select case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,    \n\n" +
                "        case substr(SalesOrderDate,1,2)    \n\n" +
                "        when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n\n" +
                "        when '06' then 'JUN'            \n\n" +
                "        when '07' then 'JUL'           \n\n" +
                "        when '08' then 'AUG'           \n\n" +
                "        when '09' then 'SEP'           \n\n" +
                "        when '10' then 'OCT'           \n\n" +
                "        when '11' then 'NOV'            \n\n" +
                "        when '12' then 'DEC'           \n\n" +
                "         ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,    \n\n" +
                "        Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,    \n\n" +
                "        quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,    \n\n" +
                "        case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,    \n\n" +
                "         Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,    \n\n" +
                "        Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n\n" +
                "        substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)              newdate,createdby,\n\n" +
                "        (select username from usermaster where s.createdby=webuserid) username ,\n\n" +
                "        Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n\n" +
                "                                ,(select sum(p.paymentamount) Totpay from salesorderpayments p where p.quoteid=s.quoteid\n\n" +
                "                and p.isdeleted='false') Totpay\n\n" +
                " \n\n" +
                "         from salesquotes s\n\n" +
                "        where isdeleted='false' and iscompleted=? and CustomerID=? and companyid =?  AND PaymentMode='0'\n\n" +
                "        and salesorderstatus =? and  orderno!='PA'\n\n" +
                "        ) s order by newdate desc,quoteid desc";
        // Bound in SQL order: flag, customerId, companyId, estimate.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(flag), String.valueOf(customerId),
                String.valueOf(companyId), String.valueOf(estimate)});
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    public Cursor getUnpaidInvoices(String estimate, String companyId, String excludeOrderNo, int count) {
        // Builds one page of open invoices: rows with iscompleted=0 for the company, the given
        // salesorderstatus and any orderno except excludeOrderNo. Pages are 50 rows, and count is
        // the number of rows to skip, so count=100 returns rows 101 to 150.
        String selectQuery = "select *, round(s.days1,0) days,     \n"
                + "case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     \n"
                + "when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     \n"
                + "when invoicestatus='Paid' then 'Fully Paid'     \n"
                + "else '' end InvoiceNewStatus \n"
                + "from (\n"
                + "select case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n"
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
                + "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)              newdate,createdby,\n"
                + "(select username from usermaster where s.createdby=webuserid) username ,\n"
                + "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n"
                + " from salesquotes s\n"
                + "where isdeleted='false' and iscompleted=0 and companyid =?  \n"
                + "and salesorderstatus =? and  orderno !=?\n"
                + ") s order by newdate desc,quoteid desc limit 50 offset '" + count + "'";
        // Only three values are bound here. The page offset is joined into the SQL text as a
        // quoted number. SQLite converts '100' to an integer for OFFSET.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(companyId), String.valueOf(estimate),
                String.valueOf(excludeOrderNo)});
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }



    /**
     * Returns up to 50 rows of credit notes (salesorderstatus 'C', PaymentMode '0') whose computed
     * CreditStatus equals status. limitValue is the number of rows to skip, not a page number, so
     * the caller steps it by 50.
     */
    public Cursor getOpenCreaditNotes(String status, String companyid,String isCompleted,int limitValue)
    {
        // A credit note counts as Open while grandtotal minus the sum of its undeleted payments is
        // above zero, and Close otherwise. A payment is matched by quoteid or by creditquoteid.
        // With no payments, TotCredit is null and ifnull turns it into 0. For example, a
        // grandtotal of 100 with payments of 30 and 20 gives a Balance of 50 and a status of Open.
        String selectQuery="select * from (\n" +
                "\n" +
                "select *, round(s.days1,0) days,     \n" +
                "\n" +
                "        case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'     \n" +
                "\n" +
                "        when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     \n" +
                "\n" +
                "        when invoicestatus='Paid' then 'Fully Paid'     \n" +
                "\n" +
                "        else '' end InvoiceNewStatus,\n" +
                "\n" +
                "                                case when cast(grandtotal as double)-cast (ifnull(TotCredit,0) as double)>0 then 'Open' else 'Close' end CreditStatus,\n" +
                "\n" +
                "                                cast(grandtotal as double)-cast (ifnull(TotCredit,0) as double) as Balance\n" +
                "\n" +
                "                               \n" +
                "\n" +
                "        from (\n" +
                "\n" +
                "                                select case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n" +
                "\n" +
                "        case substr(SalesOrderDate,1,2)     \n" +
                "\n" +
                "        when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
                "\n" +
                "        when '06' then 'JUN'             \n" +
                "\n" +
                "        when '07' then 'JUL'            \n" +
                "\n" +
                "        when '08' then 'AUG'            \n" +
                "\n" +
                "        when '09' then 'SEP'            \n" +
                "\n" +
                "        when '10' then 'OCT'            \n" +
                "\n" +
                "        when '11' then 'NOV'             \n" +
                "\n" +
                "        when '12' then 'DEC'            \n" +
                "\n" +
                "        ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n" +
                "\n" +
                "        Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n" +
                "\n" +
                "        quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n" +
                "\n" +
                "        case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n" +
                "\n" +
                "        Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n" +
                "\n" +
                "        Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n" +
                "\n" +
                "  substr(salesorderdate,7,4)||\"-\"||substr(salesorderdate,1,2)||\"-\"||substr(salesorderdate,4,2)              newdate,createdby,\n" +
                "\n" +
                "(select username from usermaster where s.createdby=webuserid) username ,\n" +
                "\n" +
                "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus,\n" +
                "\n" +
                "s.customerid,(select sum(p.paymentamount) TotCredit from salesorderpayments p where (p.quoteid=s.quoteid or p.creditquoteid=s.quoteid)\n" +
                "\n" +
                "                and p.isdeleted='false') TotCredit\n" +
                "\n" +
                "        from salesquotes s  where isdeleted='false'  AND PaymentMode='0'\n" +
                " and salesorderstatus ='C' and iscompleted=? and companyid=?\n" +
                " ) s ) c where c.creditstatus=?"+" order by newdate desc,quoteid desc limit 50 offset '" + limitValue + "'";

        // Binds fill the placeholders in order: iscompleted, companyid, then creditstatus. The
        // paging offset is spliced into the SQL text, so it is not a bind value.
        Cursor cursor   = db.rawQuery(selectQuery, new String[]{String.valueOf(isCompleted), String.valueOf(companyid), String.valueOf(status)});
        // On an empty result the cursor is closed here and then still moved and returned, so a
        // caller must not read from it when nothing matched.
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Searches unpaid or partly paid documents: orderno must differ from the given value. Each
     * keyword is matched as a substring of InvoiceNo, CusName or CusEmail. The filter keeps
     * companyid = 0 and also companyid = ?, so rows appear only when the given companyid matches
     * 0.
     */
    public Cursor getInvoicesSeachNew(String searckKeyword,String salesorderstatus, String companyid, String orderno,int limitValue) {

        // days1 is the due date minus now, in fractional days. Duedate is read as MM?DD?YYYY and
        // rebuilt as YYYY-MM-DD. For example, '03/15/2024' becomes '2024-03-15'. A due date 2.6
        // days ahead rounds to 3 and shows 'Due in 3 Days'. A past due date keeps its minus sign,
        // such as 'OverDue -4 Days'. A rounded value of exactly 0 falls through to an empty
        // status.
        String selectQuery = "select *, round(s.days1,0) days, case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     \n" +
                "when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     \n" +
                "when invoicestatus='Paid' then 'Fully Paid'     \n" +
                "else '' end InvoiceNewStatus from (\n" +
                "select case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n" +
                "case substr(SalesOrderDate,1,2)     \n" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
                "when '06' then 'JUN'             \n" +
                "when '07' then 'JUL'            \n" +
                "when '08' then 'AUG'            \n" +
                "when '09' then 'SEP'            \n" +
                "when '10' then 'OCT'            \n" +
                "when '11' then 'NOV'             \n" +
                "when '12' then 'DEC'            \n" +
                "ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n" +
                "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n" +
                "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n" +
                "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n" +
                "Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n" +
                "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n" +
                "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)newdate,createdby,\n" +
                "(select username from usermaster where s.createdby=webuserid) username ,\n" +
                "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n" +
                "from salesquotes s where isdeleted='false' and companyid =0 \n" +
                "and salesorderstatus =? and iscompleted=0 and companyid=? and  orderno !=?\n" +
                ") s where (invoiceno like '%' || ? || '%' or cusname like '%' || ? || '%' or cusemail like '%' || ? || '%')\n" +
                "order by newdate desc,quoteid desc limit 50 offset '" + limitValue + "'";

        // The same keyword is bound three times, once for each LIKE, in the order the placeholders
        // appear. A null keyword becomes the text "null" through String.valueOf.
        String keyword = String.valueOf(searckKeyword);
        // Bind order follows the placeholders: salesorderstatus, companyid, orderno, then the
        // keyword three times.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(salesorderstatus), String.valueOf(companyid), String.valueOf(orderno), keyword, keyword, keyword});
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Same as the unpaid search, except that orderno must equal the given value. Here days is
     * compared after rounding but without the int cast, so the status text shows the rounded real
     * value.
     */
    public Cursor getInvoicesPaidSeachNew(String searckKeyword,String salesorderstatus, String companyid, String orderno,int limitValue) {

        String selectQuery = "select *, round(s.days1,0) days, case  when invoicestatus='Unpaid' and round(s.days1,0)>0 then 'Due in '|| round(s.days1,0) || ' ' ||'Days'     \n" +
                "when invoicestatus='Unpaid' and round(s.days1,0)<0 then 'OverDue '|| round(s.days1,0)  || ' ' || 'Days'     \n" +
                "when invoicestatus='Paid' then 'Fully Paid'     \n" +
                "else '' end InvoiceNewStatus from (\n" +
                "select case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n" +
                "case substr(SalesOrderDate,1,2)     \n" +
                "when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY'\n" +
                "when '06' then 'JUN'             \n" +
                "when '07' then 'JUL'            \n" +
                "when '08' then 'AUG'            \n" +
                "when '09' then 'SEP'            \n" +
                "when '10' then 'OCT'            \n" +
                "when '11' then 'NOV'             \n" +
                "when '12' then 'DEC'            \n" +
                "ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM,     \n" +
                "Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as invoiceStatus,     \n" +
                "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,     \n" +
                "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus,     \n" +
                "Duedate,julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days1,     \n" +
                "Case when salesorderstatus='I' then 'Invoice' when salesorderstatus='P' then 'PurchaseOrder' else 'Estimate' end  as 'IE' ,\n" +
                "substr(salesorderdate,7,4)||'-'||substr(salesorderdate,1,2)||'-'||substr(salesorderdate,4,2)newdate,createdby,\n" +
                "(select username from usermaster where s.createdby=webuserid) username ,\n" +
                "Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus\n" +
                "from salesquotes s where isdeleted='false' and companyid =0  \n" +
                "and salesorderstatus =? and iscompleted=0 and companyid=? and  orderno =?\n" +
                ") s where (invoiceno like '%' || ? || '%' or cusname like '%' || ? || '%' or cusemail like '%' || ? || '%')\n" +
                "order by newdate desc,quoteid desc limit 50 offset '" + limitValue + "'";

        String keyword = String.valueOf(searckKeyword);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(salesorderstatus), String.valueOf(companyid), String.valueOf(orderno), keyword, keyword, keyword});
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Lists documents whose orderno equals the given value, with no keyword filter and no
     * iscompleted condition. Like the search queries, it returns only rows that satisfy both
     * companyid = 0 and companyid = ?.
     */
    public Cursor getPaidNewInvoices(String salesorderstatus, String companyid, String orderno,int limitValue) {

        // newdate is rebuilt as YYYY-MM-DD from the MM?DD?YYYY salesorderdate, so that sorting it
        // as text gives date order. For example, '12/01/2023' becomes '2023-12-01'. quoteid breaks
        // ties within the same date.
        String selectQuery = "select *, round(s.days1,0) days,     \n" +
                "case  when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)>0 then 'Due in '|| cast(round(s.days1,0)as int) || ' ' ||'Days'     \n" +
                "when invoicestatus='Unpaid' and cast(round(s.days1,0)as int)<0 then 'OverDue '|| cast(round(s.days1,0)as int)  || ' ' || 'Days'     \n" +
                "when invoicestatus='Paid' then 'Fully Paid'     \n" +
                "else '' end InvoiceNewStatus \n" +
                "from (\n" +
                "select case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,     \n" +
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
                "where isdeleted='false' and companyid =0  \n" +
                "and salesorderstatus =? and companyid=? and  orderno =?\n" +
                ") s " +
                "order by newdate desc,quoteid desc limit 50 offset '" + limitValue + "'";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(salesorderstatus), String.valueOf(companyid), String.valueOf(orderno)});
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Returns every matching row with no limit. The binds are companyid, salesorderstatus, then
     * IsCompleted. Unlike the other lists, IE here is only 'Invoice' or 'Estimate'.
     */
    public Cursor getPurchaseOrderListNew(String salesorderstatus, String companyid, String orderno,String isCompleted) {

        // The sort key joins year, then substr(4,2), then substr(1,2) with no separators, so its
        // order differs from the YYYY-MM-DD newdate used elsewhere. The 'Due in' and 'OverDue'
        // text casts the raw day difference to int rather than rounding it.
        String selectQuery = "select *, round(s.days,0) days,\n" +
                "case  when invoicestatus='Unpaid' and cast(s.days as int)>0 then 'Due in '|| cast(s.days as int) || ' ' ||'Days'\n" +
                "when invoicestatus='Unpaid' and cast(s.days as int)<0 then 'OverDue '|| cast(s.days as int)  || ' ' || 'Days'\n" +
                "when invoicestatus='Paid' then 'Fully Paid' else '' end InvoiceNewStatus from (select\n" +
                "case when customnocheck='true' and custominvoiceno !='' then custominvoiceno else 'QO'|| quoteno end as InvoiceNo,\n" +
                "case substr(SalesOrderDate,1,2) when '01' then 'JAN' when '02' then 'FEB' when '03' then 'MAR' when '04' then 'APR' when '05' then 'MAY' \n" +
                "when '06' then 'JUN' when '07' then 'JUL' when '08' then 'AUG' when '09' then 'SEP' when '10' then 'OCT' when '11' then 'NOV' when '12' then 'DEC'\n" +
                "ELSE '' END  ||' ' ||substr(SalesOrderDate,4,2) as DM, Case orderno when 'PP' then 'Unpaid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end\n" +
                "as invoiceStatus,Case orderno when 'PP' then 'Partial-Paid' when 'PA' then 'Paid' when 'UP' then 'Unpaid' else '' end as PaymentStatus,\n" +
                "quoteno,grandtotal,QuoteID,CusName,CusEmail,salesorderdate,salesorderstatus,maileddate,orderno,currency,customnocheck,custominvoiceno,\n" +
                "case when maileddate ='' then 'Unsent' else 'Sent' end mailStatus, Duedate,\n" +
                "julianday(substr(Duedate,7)||'-'||substr(Duedate,1,2)||'-'||substr (Duedate,4,2))-julianday() as days,\n" +
                "Case when salesorderstatus='I' then 'Invoice' else 'Estimate' end 'IE' from salesquotes where isdeleted='false' and companyid =?  AND PaymentMode='0'\n" +
                "and salesorderstatus =? and IsCompleted=?" +
                ") s order by DATE(substr(s.salesorderdate,7,4)||substr(s.salesorderdate,4,2)||substr(s.salesorderdate,1,2)) desc,s.quoteid desc";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(companyid), String.valueOf(salesorderstatus), String.valueOf(isCompleted)});
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }
    /**
     * Writes three tax name and rate pairs into the settings row for the store, and marks it
     * SyncStatus 'U'. The rates are stored as the given strings. It returns true even when no row
     * matched StoreID.
     */
    public Boolean UpdateTaxinSettings(String getStoreID, String getTaxName, String getTaxRateA, String getTaxNameA, String getTaxRateB, String getTaxNameB, String getTaxRateC) {
        ContentValues cv = new  ContentValues();
        cv.put("TaxName", getTaxName);
        cv.put("TaxAmount", getTaxRateA);
        cv.put("TaxName2", getTaxNameA);
        cv.put("Tax2", getTaxRateB);
        cv.put("SyncStatus", "U");
        cv.put("TaxName3", getTaxNameB);
        cv.put("Tax3", getTaxRateC);
        db.update("settings", cv, " StoreID=? ", new String[]{getStoreID});
        return true;
}
    /**
     * Keeps only active, undeleted products of the given Type, then matches the keyword against
     * name, code or price as a substring. Newest ProdId comes first. The outer OR clauses apply
     * only inside the filtered subquery.
     */
    public Cursor searchProductsNew(String searchkey, String producttype) {

        String selectQuery = "select * from (select * from product where Type=?"
                + " AND IsDeleted='false' and ProductStatus='1') as a where a.ProductName LIKE '%' || ? || '%' OR a.ProductCode LIKE '%' || ? || '%' OR a.ProductPrice LIKE '%' || ? || '%' order by ProdId desc";

        System.out.println("selectQuery:" + selectQuery);
        String keyword = String.valueOf(searchkey);
        // Binds in order: the product type, then the keyword for each of the three LIKE clauses.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(producttype), keyword, keyword, keyword});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Finds the TaxMaster row by TaxMasterSyncId and writes that same id back along with the name,
     * store and inclusive flag. It returns true whether or not a row was updated.
     */
    public Boolean UpdateTxMast(String getTaxName, String getStoreID, String getTaxMasterSyncId, String getIsTaxInclusive) {
        ContentValues cv = new  ContentValues();
        cv.put("TaxName", getTaxName);
        cv.put("StoreId", getStoreID);
        cv.put("TaxMasterSyncId", getTaxMasterSyncId);
        cv.put("IsTaxInclusive", getIsTaxInclusive);
        db.update("TaxMaster", cv, " TaxMasterSyncId=?", new String[]{getTaxMasterSyncId});
        return true;
    }
    /**
     * getTaxRateId is not used. The row is matched only by TaxRateSyncId.
     */
    public Boolean UpdateTaxRateEdit(String getTaxRateId, String getTaxRate, String getTaxRateSyncId) {
        ContentValues cv = new  ContentValues();
        cv.put("TaxRate", getTaxRate);
        cv.put("TaxRateSyncId", getTaxRateSyncId);
        db.update("TaxRates", cv, " TaxRateSyncId=?", new String[]{getTaxRateSyncId});
        return true;
    }
    /**
     * Copies Email and StoreID from the settings table of a database attached under the name
     * 'offlinedb.db' into this database's settings. That database must already be attached to db,
     * or the statement fails. The insert runs through rawQuery, so the rows are written only when
     * the cursor is first evaluated, which happens at the getCount call below.
     */
    public Cursor insertNewSettings() {
        String selectQuery = "INSERT INTO  settings(Email,StoreID) " +
                "SELECT Email,StoreID FROM 'offlinedb.db'.settings";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        // This call is what makes the insert actually run. The count it returns is that of an
        // INSERT statement, not the number of rows copied.
        System.out.println("Cursor overide Database:" + cursor.getCount());
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Returns every row of quoteproducts unfiltered, including rows a flag might mark as deleted.
     */
    public Cursor getQuoteProductallOveride() {
        String selectQuery = "select * from quoteproducts";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Returns the whole PurchaseOrder table with no filter or ordering.
     */
    public Cursor getPONumberAll() {
        String selectQuery = "select * from PurchaseOrder";

        System.out.println("selectQuery:" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) { // if Cursor is empty
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Returns every purchase order item row with no filter or ordering.
     */
    public Cursor getOfflinePOItemsNew() {

        String selectQuery = "select * from purchaseorderitem  ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }}

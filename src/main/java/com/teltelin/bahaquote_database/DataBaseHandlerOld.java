package com.teltelin.bahaquote_database;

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
}
